// Stand-in for the embedded browser, newer API: the options an engine starts with.
package com.teamdev.jxbrowser.engine;

public final class EngineOptions {

    private final String userAgent;

    private EngineOptions(String userAgent) {
        this.userAgent = userAgent;
    }

    /**
     * @param renderingMode unused: the stand-in draws through Swing's HTML view
     */
    public static Builder newBuilder(RenderingMode renderingMode) {
        return new Builder();
    }

    /**
     * Stand-in internal: the User-Agent header of the engine's requests, null for Java's own.
     */
    public String userAgent() {
        return userAgent;
    }

    public static final class Builder {

        private String userAgent;

        public Builder userAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        public EngineOptions build() {
            return new EngineOptions(userAgent);
        }
    }
}
