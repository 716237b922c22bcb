// Stand-in for the embedded browser, newer API: a message of the page's console.
package com.teamdev.jxbrowser.js;

/**
 * The stand-in runs no script; its console tells of pages that failed to load.
 */
public final class ConsoleMessage {

    private final ConsoleMessageLevel level;
    private final String message;
    private final String source;
    private final int lineNumber;

    /**
     * Stand-in internal.
     */
    public ConsoleMessage(ConsoleMessageLevel level, String message, String source, int lineNumber) {
        this.level = level;
        this.message = message;
        this.source = source;
        this.lineNumber = lineNumber;
    }

    public ConsoleMessageLevel level() {
        return level;
    }

    public String message() {
        return message;
    }

    public String source() {
        return source;
    }

    public int lineNumber() {
        return lineNumber;
    }
}
