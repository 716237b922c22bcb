package com.bridenix.renmetec.cxviewer.settings;

import com.intellij.openapi.options.ConfigurationException;

/**
 * Checks of the values entered on the settings pages.
 */
public class UIUtils {

    /**
     * @param name the setting's name, for the message
     * @throws ConfigurationException when the value is null
     */
    public static void validateNotNull(Object value, String name) throws ConfigurationException {
        if (value == null) {
            throw new ConfigurationException(name + " must be set");
        }
    }

    /**
     * @param message shown when the text is not a whole number
     * @throws ConfigurationException when the text is not a whole number
     */
    public static void validateNumber(String value, String message) throws ConfigurationException {
        try {
            // The parsed value is discarded, so only the form is checked. For example, " 12" with
            // a space, "" or null all fail.
            Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new ConfigurationException(message);
        }
    }
}
