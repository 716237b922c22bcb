// Stand-in for the embedded browser, newer API: the event of a frame that finished loading a page.
package com.teamdev.jxbrowser.navigation.event;

import com.teamdev.jxbrowser.frame.Frame;

public final class FrameLoadFinished {

    private final Frame frame;
    private final String url;

    /**
     * Stand-in internal.
     */
    public FrameLoadFinished(Frame frame, String url) {
        this.frame = frame;
        this.url = url;
    }

    public Frame frame() {
        return frame;
    }

    public String url() {
        return url;
    }
}
