// Stand-in for the IntelliJ platform: a user action shown in the host's menus.
package com.intellij.openapi.actionSystem;

/**
 * Before showing the action the host calls update (on the thread getActionUpdateThread names)
 * and shows the action as the event's presentation says; choosing it calls actionPerformed.
 */
public abstract class AnAction {

    private final String text;

    public AnAction(String text) {
        this.text = text;
    }

    /**
     * @return the text the menus show
     */
    public String getTemplateText() {
        return text;
    }

    /**
     * Leaves the presentation as it is: enabled and visible.
     */
    public void update(AnActionEvent e) {
    }

    public ActionUpdateThread getActionUpdateThread() {
        return ActionUpdateThread.EDT;
    }

    public abstract void actionPerformed(AnActionEvent e);
}
