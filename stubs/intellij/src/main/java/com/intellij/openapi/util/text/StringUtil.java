// Stand-in for the IntelliJ platform: string helpers.
package com.intellij.openapi.util.text;

public class StringUtil {

    /**
     * @return true for null and ""
     */
    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
