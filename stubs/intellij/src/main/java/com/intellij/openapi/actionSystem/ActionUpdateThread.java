// Stand-in for the IntelliJ platform: the thread an action's update runs on.
package com.intellij.openapi.actionSystem;

public enum ActionUpdateThread {
    /** The Swing event thread. */
    EDT,
    /** A background thread; update may only read data. */
    BGT
}
