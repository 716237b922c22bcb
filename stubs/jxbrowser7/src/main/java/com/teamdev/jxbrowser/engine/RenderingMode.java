// Stand-in for the embedded browser, newer API: how the engine draws pages.
package com.teamdev.jxbrowser.engine;

/**
 * The stand-in always draws through Swing's HTML view, whatever mode is asked for.
 */
public enum RenderingMode {
    HARDWARE_ACCELERATED
}
