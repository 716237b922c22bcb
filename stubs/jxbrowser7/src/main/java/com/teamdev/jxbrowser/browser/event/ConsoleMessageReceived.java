// Stand-in for the embedded browser, newer API: the event of a console message.
package com.teamdev.jxbrowser.browser.event;

import com.teamdev.jxbrowser.js.ConsoleMessage;

public final class ConsoleMessageReceived {

    private final ConsoleMessage consoleMessage;

    /**
     * Stand-in internal.
     */
    public ConsoleMessageReceived(ConsoleMessage consoleMessage) {
        this.consoleMessage = consoleMessage;
    }

    public ConsoleMessage consoleMessage() {
        return consoleMessage;
    }
}
