/*
 * Shows a dialog that lists projects in a two-column, sortable, read-only table and lets the user
 * pick one to bind. The constructor stores the project data and then calls init(), which builds
 * the table in createCenterPanel. A selection listener enables OK only while a row is selected. On
 * OK, the chosen row's project id goes to a background retrieve task that is queued on the UI
 * thread, and the dialog is disposed.
 */
package com.renmetec.cxviewer.ui;

import com.renmetec.cxviewer.tasks.ProjectDetails;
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
     * These names serve as the column headers and also as the keys the comparator uses to pick a
     * field, so renaming one here keeps both in step.
     */
    private static final String PROJECT_NAME_COLUMN = "Project Name";
    private static final String TEAM_COLUMN = "Team";
    /**
     * The Project.
     */
    private final Project project;
    private JPanel centeralPanel;
    /**
     * Holds the list that backs both the table model and the row lookup in editCellAt, so their
     * indices refer to the same list.
     */
    private final ProjectDetails projectsData;
    /**
     * Kept as a field because doOKAction reads the selected row from it after the panel is built.
     */
    private TableView<ProjectDetails.ProjectDto> tableView;

    /**
     * Instantiates a new Bind dialog.
     *
     * @param project the project
     * @param data the data
     */
    public BindDialog(Project project, ProjectDetails data) {
        super(project);
        setTitle("Renmetec Projects");
        this.project = project;
        this.projectsData = data;
        setResizable(true);
        // Called last because init() runs createCenterPanel, which reads projectsData; calling it
        // before the assignments above would build the table from a null field.
        init();
    }

    @Nullable
    @Override
    protected JComponent createCenterPanel() {
        centeralPanel = new JPanel();
        JBLabel titleMessage = new JBLabel("Select Project:");
        final ProjectDisplayTableModel model = new ProjectDisplayTableModel(projectsData.getProjects());
        // OK starts disabled and is only turned on by the selection listener below, so it cannot
        // be pressed until a row is picked.
        getOKAction().setEnabled(false);
        tableView = new TableView<ProjectDetails.ProjectDto>(model) {

            DefaultTableCellRenderer defaultTableCellRenderer = new DefaultTableCellRenderer();

            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }

            @Override
            public TableCellRenderer getCellRenderer(int row, int column) {
                return defaultTableCellRenderer;
            }

            @Override
            public boolean editCellAt(int row, int column, EventObject e) {
                // Double-clicking or typing on a row starts an edit; this selects that row instead
                // and returns false so no editor opens. The view row is turned into the project
                // list's index, so a sorted table selects the row that was clicked.
                Set<ProjectDetails.ProjectDto> projectDisplayDatas = new HashSet<>();
                projectDisplayDatas.add(projectsData.getProjects().get(convertRowIndexToModel(row)));
                setSelection(projectDisplayDatas);
                return false;
            }
        };

        //add selection listener
        tableView.setRowSelectionAllowed(true);
        tableView.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // OK is enabled while a row is selected.
                BindDialog.this.getOKAction().setEnabled(tableView.getSelectedRow() >= 0);
            }
        });
        // Allows at most one selected row, so getSelectedObject in doOKAction refers to a single
        // project.
        tableView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        tableView.setDefaultRenderer(String.class, new DefaultTableCellRenderer());
        tableView.setMinimumSize(new Dimension(400, 400));
        // One column and one row template, each with a 4-pixel gap on both sides; each added
        // component uses "wrap" to start a new row.
        centeralPanel.setLayout(new MigLayout("", "4[]4", "4[]4"));
        JBScrollPane jbScrollPane = new JBScrollPane(tableView);
        jbScrollPane.setMinimumSize(new Dimension(500, 400));
        centeralPanel.add(titleMessage, "left,wrap");
        // "grow" lets the scroll pane take the extra space when the resizable dialog is enlarged.
        centeralPanel.add(jbScrollPane, "grow,wrap");
        JPanel buttonPanel = new JPanel(new MigLayout("", "", "1[]1"));
        centeralPanel.add(buttonPanel, "right,wrap");
        return centeralPanel;
    }


    @Override
    public void doCancelAction() {
        this.dispose();
    }

    @Override
    protected void doOKAction() {
        try {
            // The task is queued later on the UI thread, using the id of whichever project the
            // table reports as selected at that moment.
            ApplicationManager.getApplication().invokeLater(() -> {
                ProjectDetails.ProjectDto projectDisplayData = tableView.getSelectedObject();
                new RetrieveProjectsTask(project, projectDisplayData.getProjectId()).queue();
            });
        } finally {
            // Dispose runs in finally, so the dialog closes even if scheduling the task throws.
            this.dispose();
        }
    }

    private class ProjectDisplayTableModel extends ListTableModel<ProjectDetails.ProjectDto> {

        final List<ProjectDetails.ProjectDto> projectsData;

        /**
         * Instantiates a new Project display table model.
         *
         * @param projectDisplayDatas the project display datas
         */
        public ProjectDisplayTableModel(List<ProjectDetails.ProjectDto> projectDisplayDatas) {
            // Two string columns; the last two arguments sort by column 0 in ascending order, so
            // the list first shows up ordered by project name.
            super(new CxStrColumnInfo[]{new CxStrColumnInfo(PROJECT_NAME_COLUMN), new CxStrColumnInfo(TEAM_COLUMN)}, projectDisplayDatas, 0, SortOrder.ASCENDING);
            this.projectsData = projectDisplayDatas;
        }


        @Override
        public int getRowCount() {
            return this.projectsData.size();
        }

        @Override
        public boolean isSortable() {
            return true;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            // rowIndex is a model index into the list passed in, not a view row; column 0 gives
            // the name, column 1 the team, and any other column gives an empty string.
            ProjectDetails.ProjectDto projectDisplayData = this.projectsData.get(rowIndex);
            if (columnIndex == 0) {
                return projectDisplayData.getProjectName();
            } else if (columnIndex == 1) {
                return projectDisplayData.getTeam();
            }

            return "";
        }
    }


    private class CxStrColumnInfo extends StringColumnInfo {
        public CxStrColumnInfo(String name) {
            super(name);
        }

        @Nullable
        public Comparator getComparator() {
            return new Comparator<ProjectDetails.ProjectDto>() {
                public int compare(ProjectDetails.ProjectDto pdd1, ProjectDetails.ProjectDto pdd2) {
                    // The field to compare is chosen by this column's header name; for example,
                    // names "Alpha" and "Beta" compare negative, so under ascending order "Alpha"
                    // comes first.
                    if (getName().equals(PROJECT_NAME_COLUMN)) {
                        return pdd1.getProjectName().compareTo(pdd2.getProjectName());
                    } else if (getName().equals(TEAM_COLUMN)) {
                        return pdd1.getTeam().compareTo(pdd2.getTeam());
                    }
                    return -1;
                }
            };
        }
    }
}
