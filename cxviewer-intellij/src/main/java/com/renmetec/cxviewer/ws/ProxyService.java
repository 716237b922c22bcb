package com.renmetec.cxviewer.ws;

import com.cx.sdk.domain.entities.ProxyParams;
import com.intellij.util.net.HttpConfigurable;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.Optional;

import org.apache.commons.lang.StringUtils;

/**
 * The IDE's HTTP proxy, for the plug-in's connections to the server.
 */
public class ProxyService {

    /**
     * @param url the address to reach
     * @return the IDE's proxy, empty when the IDE has none set
     */
    public static Optional<Proxy> getIntelliJProxyFor(String url) {
        HttpConfigurable proxySettings = HttpConfigurable.getInstance();
        // Only the IDE's single proxy host and port are read. A null or empty host means no proxy.
        if (StringUtils.isEmpty(proxySettings.PROXY_HOST)) {
            return Optional.empty();
        }
        // The type is always HTTP here.
        return Optional.of(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxySettings.PROXY_HOST, proxySettings.PROXY_PORT)));
    }

    /**
     * @param url the address to reach
     * @return the IDE's proxy with its user for the SDK, null when the IDE has none set
     */
    static ProxyParams getProxyParams(String url) {
        Optional<Proxy> proxy = getIntelliJProxyFor(url);
        if (!proxy.isPresent()) {
            return null;
        }
        HttpConfigurable proxySettings = HttpConfigurable.getInstance();
        ProxyParams proxyParams = new ProxyParams();
        // Proxy.Type.HTTP.name() gives "HTTP".
        proxyParams.setType(proxy.get().type().name());
        proxyParams.setServer(proxySettings.PROXY_HOST);
        proxyParams.setPort(proxySettings.PROXY_PORT);
        // Login and password are copied only when the IDE marks the proxy as authenticating;
        // otherwise they stay unset.
        if (proxySettings.PROXY_AUTHENTICATION) {
            proxyParams.setUsername(proxySettings.getProxyLogin());
            proxyParams.setPassword(proxySettings.getPlainProxyPassword());
        }
        return proxyParams;
    }
}
