// Stand-in for the embedded browser, newer API: the engine, holding the browsers, their network callbacks and cookies.
package com.teamdev.jxbrowser.engine;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.teamdev.jxbrowser.browser.Browser;
import com.teamdev.jxbrowser.cookie.CookieStore;
import com.teamdev.jxbrowser.net.Network;

/**
 * The browsers of one engine share its network callbacks, user agent and cookies. The stand-in's
 * engine and browsers are never closed; they end with the process.
 */
public final class Engine {

    private final EngineOptions options;
    private final Network network = new Network();
    private final CookieManager cookieManager = new CookieManager(null, CookiePolicy.ACCEPT_ALL);
    private final List<Browser> browsers = new CopyOnWriteArrayList<>();

    private Engine(EngineOptions options) {
        this.options = options;
    }

    public static Engine newInstance(EngineOptions options) {
        return new Engine(options);
    }

    public boolean isClosed() {
        return false;
    }

    public Network network() {
        return network;
    }

    public CookieStore cookieStore() {
        return new CookieStore(cookieManager.getCookieStore());
    }

    public List<Browser> browsers() {
        return List.copyOf(browsers);
    }

    public Browser newBrowser() {
        Browser browser = new Browser(this);
        browsers.add(browser);
        return browser;
    }

    /**
     * Stand-in internal.
     */
    public EngineOptions options() {
        return options;
    }

    /**
     * Stand-in internal: the cookies the engine's requests send and receive.
     */
    public CookieManager cookieManager() {
        return cookieManager;
    }
}
