/*
 * Registers an action labelled "Scan Module" that is always visible and is enabled only when the
 * event carries a project and exactly one selected file or folder. Performing it hands the project
 * and the whole event to a queued LoadServerDataTask.
 */
package com.renmetec.cxviewer.tasks;

import com.intellij.openapi.actionSystem.ActionUpdateThread;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;

public class ScanModule extends AnAction {
    public ScanModule() {
        super("Scan Module");
    }

    @Override
    public void update(AnActionEvent e) {
        super.update(e);

        Project project = e.getProject();
        VirtualFile[] virtualFiles = e.getData(PlatformDataKeys.VIRTUAL_FILE_ARRAY);

        // Zero or several selected items disable the action but leave it visible.
        e.getPresentation().setEnabled(project != null && virtualFiles != null && virtualFiles.length == 1);
        e.getPresentation().setVisible(true);
    }

    @Override
    public @NotNull ActionUpdateThread getActionUpdateThread() {
        // BGT lets the platform call update off the UI thread.
        return ActionUpdateThread.BGT;
    }

    public void actionPerformed(AnActionEvent event) {

        Project project = event.getProject();

        new LoadServerDataTask(project, event).queue();
    }


}
