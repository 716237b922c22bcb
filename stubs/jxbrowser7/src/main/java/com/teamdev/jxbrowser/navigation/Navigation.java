// Stand-in for the embedded browser, newer API: the navigation of a browser.
package com.teamdev.jxbrowser.navigation;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.teamdev.jxbrowser.browser.Browser;
import com.teamdev.jxbrowser.event.Observer;
import com.teamdev.jxbrowser.navigation.callback.StartNavigationCallback;
import com.teamdev.jxbrowser.navigation.event.FrameLoadFinished;

public final class Navigation {

    private final Browser browser;
    private final List<Observer<FrameLoadFinished>> loadFinishedObservers = new CopyOnWriteArrayList<>();
    private volatile StartNavigationCallback startNavigationCallback;

    /**
     * Stand-in internal: browsers build their own.
     */
    public Navigation(Browser browser) {
        this.browser = browser;
    }

    public void set(Class<StartNavigationCallback> callbackType, StartNavigationCallback callback) {
        startNavigationCallback = callback;
    }

    /**
     * Returns nothing in this stub, unlike JxBrowser, whose on gives a Subscription for removing
     * the observer.
     */
    public void on(Class<FrameLoadFinished> eventType, Observer<FrameLoadFinished> observer) {
        loadFinishedObservers.add(observer);
    }

    /**
     * Starts loading the URL on a worker thread, the extra headers going with its first request.
     */
    public void loadUrl(LoadUrlParams params) {
        browser.loadInBackground(params.url(), params.extraHeaders());
    }

    /**
     * Loads the URL on the calling thread, the extra headers going with its first request.
     *
     * @throws NavigationException when the page cannot be loaded within the timeout
     */
    public void loadUrlAndWait(LoadUrlParams params, Duration timeout) {
        browser.load(params.url(), params.extraHeaders(), timeout);
    }

    /**
     * Stand-in internal.
     *
     * @return whether the callback lets the browser go to the URL (true when none is set)
     */
    public boolean mayStart(String url) {
        StartNavigationCallback callback = startNavigationCallback;
        return callback == null || callback.on(new StartNavigationCallback.Params(url)).isStart();
    }

    /**
     * Stand-in internal.
     */
    public void fireLoadFinished(FrameLoadFinished event) {
        loadFinishedObservers.forEach(observer -> observer.on(event));
    }
}
