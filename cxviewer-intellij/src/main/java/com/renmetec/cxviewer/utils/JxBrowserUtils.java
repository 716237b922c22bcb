package com.renmetec.cxviewer.utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Helpers for the embedded browser.
 */
public class JxBrowserUtils {

    /**
     * @param html a page
     * @return a data: URL holding the page, for Frame.loadUrl
     */
    public static String createDataURL(String html) {
        // Base64 over the UTF-8 bytes keeps every character intact in the URL. A null html throws
        // NullPointerException.
        return "data:text/html;charset=utf-8;base64," + Base64.getEncoder().encodeToString(html.getBytes(StandardCharsets.UTF_8));
    }
}
