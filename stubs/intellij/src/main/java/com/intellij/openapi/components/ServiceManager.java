// Stand-in for the IntelliJ platform: application service lookup.
package com.intellij.openapi.components;

import com.intellij.openapi.application.ApplicationManager;

public class ServiceManager {

    /**
     * @return the application service the host registered under the class, null when none
     */
    public static <T> T getService(Class<T> serviceClass) {
        return ApplicationManager.getApplication().getService(serviceClass);
    }
}
