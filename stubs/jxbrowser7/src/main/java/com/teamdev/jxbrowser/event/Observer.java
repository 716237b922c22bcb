// Stand-in for the embedded browser, newer API: a listener of browser events.
package com.teamdev.jxbrowser.event;

public interface Observer<E> {

    void on(E event);
}
