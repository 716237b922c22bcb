// Stand-in for the IntelliJ platform: the application, with its event thread and application services.
package com.intellij.openapi.application;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.SwingUtilities;

/**
 * Runs work on the Swing event thread and holds the application services the host registered
 * (from the applicationService entries of plugin.xml).
 */
public class Application {

    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    Application() {
    }

    /**
     * Runs the runnable later on the event thread.
     */
    public void invokeLater(Runnable runnable) {
        SwingUtilities.invokeLater(runnable);
    }

    /**
     * Host side: makes the service known under its class.
     */
    public <T> void registerService(Class<T> serviceClass, T service) {
        services.put(serviceClass, service);
    }

    /**
     * @return the registered service, null when none is registered under that class
     */
    public <T> T getService(Class<T> serviceClass) {
        return serviceClass.cast(services.get(serviceClass));
    }
}
