// Stand-in for the scanning server maker's REST client: the client refusing a scan before it reaches the server.
package com.cx.restclient.exception;

public class CxClientException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public CxClientException(String message) {
        super(message);
    }
}
