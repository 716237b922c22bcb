package com.renmetec.cxviewer.ws;

import com.renmetec.cxviewer.utils.CXFConfigurationUtils;
import com.renmetec.cxviewer.utils.CxWebServiceException;
import com.renmetec.cxviewer.ws.generated.resolver.CxClientType;
import com.renmetec.cxviewer.ws.generated.resolver.CxWSResolver;
import com.renmetec.cxviewer.ws.generated.resolver.CxWSResponseDiscovery;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.security.GeneralSecurityException;

import javax.net.ssl.HttpsURLConnection;
import javax.xml.namespace.QName;
import javax.xml.ws.BindingProvider;

import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * Finds the web service of a server: the server's resolver service, at
 * &lt;server&gt;/CxWebInterface/CxWSResolver.asmx, tells the URL of the web service for this client type
 * and version.
 */
public abstract class WSMgrBase {

	private static final String RESOLVER_PATH = "/CxWebInterface/CxWSResolver.asmx";

	private final CxClientType clientType;
	private final int clientVersion;

	public WSMgrBase(CxClientType clientType, int clientVersion) {
		this.clientType = clientType;
		this.clientVersion = clientVersion;
	}

	/**
	 * @return the local name of the web service in its WSDL
	 */
	public abstract String getWSName();

	/**
	 * Connects to the web service of the server.
	 */
	public abstract void initWS(String serverName) throws CxWebServiceException;

	/**
	 * Checks that the server answers as a resolver.
	 *
	 * @param serverName the server URL, such as http://localhost:8080
	 * @return the server URL without a trailing '/'
	 */
	public String resolveServiceLocation(String serverName) throws IOException {
		// Dropping the shared port forces a new one without trust-all, so an earlier trust-all
		// port is not reused.
		WSResolver.wService = null;
		// The URL is discarded; the call only checks that the resolver answers, throwing
		// IOException if it refuses.
		resolveServiceLocation(serverName, false);
		return baseOf(serverName);
	}

	/**
	 * Asks the server's resolver for the URL of the web service. The resolver's port is kept in
	 * {@link WSResolver#wService} until it is dropped, with the trust setting it was made with.
	 *
	 * @param serverName the server URL, such as http://localhost:8080
	 * @param trustAll true to accept every server certificate
	 * @return the URL of the web service
	 * @throws IOException if the server URL is malformed or the resolver refuses (a server that
	 *             cannot be reached gives a javax.xml.ws.WebServiceException)
	 */
	public String resolveServiceLocation(String serverName, boolean trustAll) throws IOException {
		URL resolverUrl = new URL(baseOf(serverName) + RESOLVER_PATH);
		// The port is shared across calls and servers, and trustAll only takes effect when the
		// port is made here.
		if (WSResolver.wService == null) {
			WSResolver.wService = new CxWSResolver((URL) null).getCxWSResolverSoap();
			if (trustAll) {
				CXFConfigurationUtils.makeCxfWebServiceClientTrustEveryone(WSResolver.wService);
			}
		}
		((BindingProvider) WSResolver.wService).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY,
				resolverUrl.toString());
		// The endpoint set just above is renewed on every call because the shared port may still
		// point at another server.
		CxWSResponseDiscovery response = WSResolver.wService.getWebServiceUrl(clientType, clientVersion);
		if (!response.isIsSuccesfull()) {
			throw new IOException("The server could not tell its web service URL: " + response.getErrorMessage());
		}
		return new URL(resolverUrl, response.getServiceURL()).toString();
	}

	/**
	 * @return the URL of the WSDL of the web service at this URL
	 */
	public URL makeWsdlLocation(String serviceUrl) throws CxWebServiceException {
		try {
			return new URL(serviceUrl + "?wsdl");
		} catch (MalformedURLException e) {
			throw new CxWebServiceException(e);
		}
	}

	/**
	 * Reads the target namespace of the WSDL.
	 *
	 * @param trustAll true to accept every server certificate
	 * @return the web service's name ({@link #getWSName()}) in that namespace
	 */
	public QName getWebServiceQName(URL wsdlLocation, boolean trustAll) throws CxWebServiceException {
		try {
			URLConnection connection = wsdlLocation.openConnection();
			// Plain HTTP connections ignore trustAll.
			if (trustAll && connection instanceof HttpsURLConnection) {
				((HttpsURLConnection) connection).setSSLSocketFactory(CXFConfigurationUtils.getTrustAllSocketFactory());
				((HttpsURLConnection) connection).setHostnameVerifier((host, session) -> true);
			}
			try (InputStream wsdl = connection.getInputStream()) {
				// A missing targetNamespace gives null, which QName treats as the empty namespace.
				String namespace = new SAXBuilder().build(wsdl).getRootElement().getAttributeValue("targetNamespace");
				return new QName(namespace, getWSName());
			}
		} catch (IOException | JDOMException | GeneralSecurityException e) {
			throw new CxWebServiceException(e);
		}
	}

	private static String baseOf(String serverName) {
		String base = serverName.trim();
		while (base.endsWith("/")) {
			base = base.substring(0, base.length() - 1);
		}
		return base;
	}
}
