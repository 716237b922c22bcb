// Stand-in for the IntelliJ platform: a settings page refusing what the user entered.
package com.intellij.openapi.options;

/**
 * The Settings dialog shows the message and stays open.
 */
public class ConfigurationException extends Exception {

    private static final long serialVersionUID = 1L;

    public ConfigurationException(String message) {
        super(message);
    }
}
