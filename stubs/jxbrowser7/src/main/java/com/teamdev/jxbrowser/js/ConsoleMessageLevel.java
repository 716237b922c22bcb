// Stand-in for the embedded browser, newer API: the level of a console message.
package com.teamdev.jxbrowser.js;

public enum ConsoleMessageLevel {
    DEBUG,
    LOG,
    WARNING
}
