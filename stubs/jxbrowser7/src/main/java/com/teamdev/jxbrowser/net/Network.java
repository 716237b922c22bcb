// Stand-in for the embedded browser, newer API: the engine's network callbacks.
package com.teamdev.jxbrowser.net;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One callback of each type; setting one replaces the one before.
 */
public final class Network {

    private final Map<Class<?>, Object> callbacks = new ConcurrentHashMap<>();

    /**
     * Stand-in internal: engines build their own.
     */
    public Network() {
    }

    public <T> void set(Class<T> callbackType, T callback) {
        callbacks.put(callbackType, callback);
    }

    /**
     * Stand-in internal.
     *
     * @return the callback of that type, null when none is set
     */
    public <T> T callback(Class<T> callbackType) {
        return callbackType.cast(callbacks.get(callbackType));
    }
}
