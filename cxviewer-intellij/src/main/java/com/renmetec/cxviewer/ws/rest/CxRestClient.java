package com.renmetec.cxviewer.ws.rest;

import java.util.Map;

/**
 * What the plug-in adds to each of its requests to the server, from the REST calls and from the
 * result pages alike.
 */
public class CxRestClient {

    /**
     * The origin header tells the server which client sent a request.
     */
    private static final Map<String, String> CUSTOM_HEADERS = Map.of("cxOrigin", "cx-intellij");

    /**
     * @return header name to value
     */
    public Map<String, String> getCustomHeaders() {
        // Map.of is immutable, so callers cannot change the shared headers through this map.
        return CUSTOM_HEADERS;
    }
}
