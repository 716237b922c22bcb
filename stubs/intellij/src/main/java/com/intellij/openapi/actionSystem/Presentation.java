// Stand-in for the IntelliJ platform: how an action is shown.
package com.intellij.openapi.actionSystem;

public class Presentation {

    private boolean enabled = true;
    private boolean visible = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
