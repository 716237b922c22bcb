package com.renmetec.cxviewer.utils;

import com.renmetec.cxviewer.Const;
import com.renmetec.cxviewer.CxViewerPlugin;
import com.cx.sdk.domain.entities.ProxyParams;

import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.handler.MessageContext;

import org.apache.cxf.configuration.jsse.TLSClientParameters;
import org.apache.cxf.frontend.ClientProxy;
import org.apache.cxf.message.Message;
import org.apache.cxf.transport.http.HTTPConduit;
import org.apache.cxf.transports.http.configuration.HTTPClientPolicy;
import org.apache.cxf.transports.http.configuration.ProxyServerType;

/**
 * Settings of the Apache CXF clients of the web services (the SOAP port proxies).
 */
public class CXFConfigurationUtils {

	/** Accepts every server certificate. */
	private static final TrustManager[] TRUST_ALL = new TrustManager[] { new X509TrustManager() {
		public void checkClientTrusted(X509Certificate[] chain, String authType) {
		}

		public void checkServerTrusted(X509Certificate[] chain, String authType) {
		}

		public X509Certificate[] getAcceptedIssuers() {
			return new X509Certificate[0];
		}
	} };

	/**
	 * Makes the port accept every server certificate and host name (the user's trust-all
	 * setting).
	 */
	public static void makeCxfWebServiceClientTrustEveryone(Object port) {
		// The port must be a CXF client proxy on an HTTP transport, or the lookup or the
		// HTTPConduit cast fails.
		HTTPConduit conduit = (HTTPConduit) ClientProxy.getClient(port).getConduit();
		TLSClientParameters tls = new TLSClientParameters();
		tls.setTrustManagers(TRUST_ALL);
		tls.setDisableCNCheck(true);
		// Replaces any TLS parameters the conduit already had, not merges with them.
		conduit.setTlsClientParameters(tls);
	}

	/**
	 * @return a socket factory that accepts every server certificate, for the connections made
	 *         outside CXF under the trust-all setting
	 */
	public static SSLSocketFactory getTrustAllSocketFactory() throws GeneralSecurityException {
		SSLContext context = SSLContext.getInstance("TLS");
		// Null key managers send no client certificate; a null SecureRandom lets the JVM pick its
		// default source.
		context.init(null, TRUST_ALL, null);
		return context.getSocketFactory();
	}

	/**
	 * Sends "Authorization: Bearer &lt;access token&gt;" with every request of the port, the
	 * token of the current login.
	 */
	public static void setAuthorizationHeader(Object port) {
		// The token is read once, now; a later login needs this method called again to send the
		// new token.
		String accessToken = CxViewerPlugin.getDefault().getController().getModel().getWSData().getAccessToken();
		// The map replaces any HTTP_REQUEST_HEADERS already in the request context, so headers put
		// there earlier are dropped.
		Map<String, List<String>> headers = new HashMap<String, List<String>>();
		headers.put(Const.AUTHORIZATION_HEADER, Collections.singletonList(Const.BEARER + accessToken));
		((BindingProvider) port).getRequestContext().put(MessageContext.HTTP_REQUEST_HEADERS, headers);
	}

	/**
	 * Lets the port read responses that the schema does not allow, such as unknown elements.
	 */
	public static void disableSchemaValidation(Object port) {
		Map<String, Object> context = ((BindingProvider) port).getRequestContext();
		context.put(Message.SCHEMA_VALIDATION_ENABLED, Boolean.FALSE);
		// With this CXF property off, the JAXB unmarshaller gets no validation event handler, so
		// unknown elements do not fail the read.
		context.put("set-jaxb-validation-event-handler", Boolean.FALSE);
	}

	/**
	 * Sends the port's requests through the proxy: a SOCKS proxy for type "SOCKS", else an HTTP
	 * proxy.
	 */
	public static void setProxySettings(Object port, ProxyParams proxyParams) {
		HTTPConduit conduit = (HTTPConduit) ClientProxy.getClient(port).getConduit();
		// The conduit's own policy object is changed in place, so its other client settings are
		// kept.
		HTTPClientPolicy policy = conduit.getClient();
		// proxyParams must not be null.
		policy.setProxyServer(proxyParams.getServer());
		policy.setProxyServerPort(proxyParams.getPort());
		// The type is compared ignoring case; null or any other text selects HTTP.
		policy.setProxyServerType("SOCKS".equalsIgnoreCase(proxyParams.getType()) ? ProxyServerType.SOCKS : ProxyServerType.HTTP);
	}
}
