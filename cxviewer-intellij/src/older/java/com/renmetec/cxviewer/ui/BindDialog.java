/*
 * Shows a resizable dialog listing the projects from a ProjectDetails in a sortable,
 * single-selection table of name and team. OK starts disabled and is enabled only while a row is
 * selected. Clicking a cell selects its project instead of editing it. On OK, a
 * RetrieveProjectsTask for the selected project's id is queued later on the application thread,
 * and the dialog is disposed. Cancel only disposes.
 */
package com.renmetec.cxviewer.ui;

import com.renmetec.cxviewer.tasks.ProjectDetails;
import com.renmetec.cxviewer.tasks.ProjectDetails.ProjectDto;
import com.bridenix.renmetec.cxviewer.dialog.RetrieveProjectsTask;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.ui.components.JBLabel;
import com.intellij.ui.components.JBScrollPane;
import com.intellij.ui.table.TableView;
import com.intellij.util.ui.ListTableModel;
import com.intellij.util.xml.ui.StringColumnInfo;

import java.awt.Dimension;
import java.util.Comparator;
import java.util.EventObject;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.SortOrder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

import net.miginfocom.swing.MigLayout;

import org.jetbrains.annotations.Nullable;

public class BindDialog extends DialogWrapper {
/**
 * Built in createCenterPanel and returned as the dialog's content.
 */
private JPanel centeralPanel;
    private final ProjectDetails projectsData;
    /**
     * Row count and cell values come straight from the list passed in, not from the superclass's
     * item list.
     */
    private class ProjectDisplayTableModel extends ListTableModel<ProjectDetails.ProjectDto> {
        final List<ProjectDetails.ProjectDto> projectsData;

        public ProjectDisplayTableModel(List<ProjectDetails.ProjectDto> projectDisplayDatas) {
            // Header texts must equal PROJECT_NAME_COLUMN and TEAM_COLUMN, because the comparator
            // picks its sort key by column name. Rows start sorted by column 0, ascending.
            super(new CxStrColumnInfo[]{
                new CxStrColumnInfo("Project Name"), new CxStrColumnInfo("Team")
            }, projectDisplayDatas, 0, SortOrder.ASCENDING);
            this.projectsData = projectDisplayDatas;
        }

        public int getRowCount() {
            return this.projectsData.size();
        }

        public boolean isSortable() {
            return true;
        }

        /**
         * Column 0 is the project name and column 1 the team. Any other index yields an empty
         * string.
         */
        public Object getValueAt(int rowIndex, int columnIndex) {
            ProjectDto projectDisplayData = this.projectsData.get(rowIndex);
            if (columnIndex == 0) {
                return projectDisplayData.getProjectName();
            } else {
                return columnIndex == 1 ? projectDisplayData.getTeam() : "";
            }
        }
    }

    private class CxStrColumnInfo extends StringColumnInfo {
        public CxStrColumnInfo(String name) {
            super(name);
        }

        @Nullable
        public Comparator getComparator() {
            // A single comparator class serves both columns, choosing its sort key by comparing
            // the column's name with the two constants.
            return new Comparator<ProjectDetails.ProjectDto>() {
                public int compare(ProjectDto pdd1, ProjectDto pdd2) {
                    if (CxStrColumnInfo.this.getName().equals(BindDialog.PROJECT_NAME_COLUMN)) {
                        return pdd1.getProjectName().compareTo(pdd2.getProjectName());
                    } else {
                        // A column matching neither name always compares as -1, so it imposes no
                        // consistent order.
                        return CxStrColumnInfo.this.getName().equals(BindDialog.TEAM_COLUMN) ? pdd1.getTeam().compareTo(pdd2.getTeam()) : -1;
                    }
                }
            };
        }
    }

    private TableView<ProjectDetails.ProjectDto> tableView;
private final Project project;

    private static final String PROJECT_NAME_COLUMN = "Project Name";
    private static final String TEAM_COLUMN = "Team";

    /**
     * All fields must be set before init(), because DialogWrapper.init() calls createCenterPanel,
     * which reads projectsData.
     */
    public BindDialog(Project project, final ProjectDetails projectsData) {
        super(project);
        setTitle("Renmetec Projects");
        this.project = project;
        this.projectsData = projectsData;
        setResizable(true);

        init();
    }

    @Nullable
    @Override
    protected JComponent createCenterPanel() {
        centeralPanel = new JPanel();
        JBLabel titleMessage = new JBLabel("Select Project:");
        ProjectDisplayTableModel projectDisplayTableModel = new ProjectDisplayTableModel(projectsData.getProjects());
        // Disabled until the selection listener below sees a selected row.
        getOKAction().setEnabled(false);
        tableView = new TableView<ProjectDto>(projectDisplayTableModel) {
            DefaultTableCellRenderer defaultTableCellRenderer = new DefaultTableCellRenderer();

            // All cells are read-only; editCellAt below turns edit attempts into selection.
            public boolean isCellEditable(int row, int column) {
                return false;
            }

            public TableCellRenderer getCellRenderer(int row, int column) {
                return this.defaultTableCellRenderer;
            }

            // Maps the clicked view row to its model index, so a sorted table still selects the
            // right project. It then returns false so no editor opens.
            public boolean editCellAt(int row, int column, EventObject e) {
                Set<ProjectDetails.ProjectDto> projectDisplayDatas = new HashSet<>();
                projectDisplayDatas.add(projectsData.getProjects().get(convertRowIndexToModel(row)));
                setSelection(projectDisplayDatas);
                return false;
            }
        };

        tableView.setRowSelectionAllowed(true);
        tableView.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // getSelectedRow is -1 when nothing is selected, which disables OK again.
                getOKAction().setEnabled(tableView.getSelectedRow() >= 0);
            }
        });
        tableView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        tableView.setDefaultRenderer(String.class, new DefaultTableCellRenderer());
        tableView.setMinimumSize(new Dimension(400, 400));

        // A single column with 4-pixel gaps around the cells and rows.
        centeralPanel.setLayout(new MigLayout("", "4[]4", "4[]4"));
        JBScrollPane jbScrollPane = new JBScrollPane(tableView);
        jbScrollPane.setMinimumSize(new Dimension(500, 400));

        centeralPanel.add(titleMessage, "left,wrap");
        // grow lets the scroll pane fill the space when the dialog is resized.
        centeralPanel.add(jbScrollPane, "grow,wrap");

        JPanel buttonPanel = new JPanel(new MigLayout("", "", "1[]1"));

        centeralPanel.add(buttonPanel, "right,wrap");

        return centeralPanel;
    }

    @Override
    public void doCancelAction() {
        dispose();
    }

    @Override
    protected void doOKAction() {
        try {
            // The selection is read inside the deferred runnable, which runs after the dispose in
            // the finally block.
            ApplicationManager.getApplication().invokeLater(
                    () -> {
                        ProjectDetails.ProjectDto projectDisplayData = tableView.getSelectedObject();
                        // The chosen project's id is handed to the task, which queue() schedules
                        // in the background.
                        new RetrieveProjectsTask(project, projectDisplayData.getProjectId()).queue();
                    }
            );
        } finally {
            // In finally, so the dialog closes even if scheduling the runnable throws.
            dispose();
        }
    }

}
