// Stand-in for the IntelliJ platform: the access point to the running application.
package com.intellij.openapi.application;

/**
 * Gives the one application of this process.
 */
public class ApplicationManager {

    private static final Application APPLICATION = new Application();

    public static Application getApplication() {
        return APPLICATION;
    }
}
