// Stand-in for the IntelliJ platform: the frame of an open project (project view, tool windows, menus, status bar).
package com.intellij.openapi.wm;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import com.intellij.openapi.actionSystem.ActionUpdateThread;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.options.SettingsDialog;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.openapi.vfs.VirtualFile;

/**
 * Host side. The project view is a tree of the project's folder; its selection is the
 * VIRTUAL_FILE_ARRAY data of the actions. Actions of the group "ToolsMenu" go to the Tools menu,
 * those of "ProjectViewPopupMenu" to the project view's context menu; File > Settings opens the
 * registered settings pages. Tool windows anchored "right" are tabs on the right, all others
 * tabs at the bottom. Background tasks show in the status bar.
 */
public class IdeFrame extends JFrame {

    private static final long serialVersionUID = 1L;
    private static final Map<Project, IdeFrame> FRAMES = new ConcurrentHashMap<>();

    private final Project project;
    private final JTree tree;
    private final JTabbedPane rightTabs = new JTabbedPane();
    private final JTabbedPane bottomTabs = new JTabbedPane();
    private final JMenu toolsMenu = new JMenu("Tools");
    private final JPopupMenu projectViewPopup = new JPopupMenu();
    private final Map<JMenuItem, AnAction> actionItems = new LinkedHashMap<>();
    private final List<Configurable> configurables = new ArrayList<>();
    private final JPanel statusBar = new JPanel(new FlowLayout(FlowLayout.LEFT, 8, 2));

    public IdeFrame(Project project) {
        super(project.getName() + " - [" + project.getBasePath() + "]");
        this.project = project;
        FRAMES.put(project, this);

        tree = new JTree(new DefaultTreeModel(fileNode(new File(project.getBasePath()))));
        tree.addTreeWillExpandListener(new TreeWillExpandListener() {
            @Override
            public void treeWillExpand(TreeExpansionEvent event) {
                loadChildren((DefaultMutableTreeNode) event.getPath().getLastPathComponent());
            }

            @Override
            public void treeWillCollapse(TreeExpansionEvent event) {
            }
        });
        loadChildren((DefaultMutableTreeNode) tree.getModel().getRoot());
        tree.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                popup(e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                popup(e);
            }
        });
        projectViewPopup.addPopupMenuListener(new PopupMenuListener() {
            @Override
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                updateActions();
            }

            @Override
            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            }

            @Override
            public void popupMenuCanceled(PopupMenuEvent e) {
            }
        });
        toolsMenu.addMenuListener(new MenuListener() {
            @Override
            public void menuSelected(MenuEvent e) {
                updateActions();
            }

            @Override
            public void menuDeselected(MenuEvent e) {
            }

            @Override
            public void menuCanceled(MenuEvent e) {
            }
        });

        JMenu fileMenu = new JMenu("File");
        JMenuItem settings = new JMenuItem("Settings...");
        settings.addActionListener(e -> new SettingsDialog(this, configurables).setVisible(true));
        fileMenu.add(settings);
        JMenuItem exit = new JMenuItem("Exit");
        exit.addActionListener(e -> close());
        fileMenu.add(exit);
        JMenuBar menuBar = new JMenuBar();
        menuBar.add(fileMenu);
        menuBar.add(toolsMenu);
        setJMenuBar(menuBar);

        JScrollPane projectView = new JScrollPane(tree);
        projectView.setPreferredSize(new Dimension(260, 600));
        JLabel editorArea = new JLabel("<html><center>Select a file or folder in the project view,<br>"
                + "then Tools or its right-click menu</center></html>", SwingConstants.CENTER);
        rightTabs.setPreferredSize(new Dimension(420, 400));
        bottomTabs.setPreferredSize(new Dimension(800, 330));
        JSplitPane top = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, editorArea, rightTabs);
        top.setResizeWeight(1.0);
        JSplitPane main = new JSplitPane(JSplitPane.VERTICAL_SPLIT, top, bottomTabs);
        main.setResizeWeight(0.5);
        add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, projectView, main), BorderLayout.CENTER);
        statusBar.add(new JLabel(project.getBasePath()));
        add(statusBar, BorderLayout.SOUTH);

        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                close();
            }
        });
        setSize(1300, 850);
    }

    /**
     * @return the project's frame, null when it has none
     */
    public static IdeFrame getInstance(Project project) {
        // A static lookup on a Swing frame, unlike IntelliJ, where IdeFrame is an interface and a
        // project's frame is found through WindowManager.
        return project == null ? null : FRAMES.get(project);
    }

    /**
     * Registers the tool window, lets the factory fill it and adds it as a tab.
     */
    public void addToolWindow(String id, String anchor, ToolWindowFactory factory) {
        // Any anchor other than "right", such as "left" or "top", becomes a bottom tab, unlike
        // IntelliJ, which places a tool window on the side its anchor names.
        ToolWindow toolWindow = ToolWindowManager.getInstance(project).registerToolWindow(id, factory);
        ("right".equals(anchor) ? rightTabs : bottomTabs).addTab(id, toolWindow.getComponent());
    }

    /**
     * Adds the action to the group's menu ("ToolsMenu" or "ProjectViewPopupMenu").
     */
    public void addAction(String groupId, AnAction action) {
        JMenuItem item = new JMenuItem(action.getTemplateText());
        item.addActionListener(e -> {
            AnActionEvent event = update(action);
            if (event.getPresentation().isEnabled()) {
                action.actionPerformed(event);
            }
        });
        // Any group id other than "ProjectViewPopupMenu" lands in the Tools menu, unlike IntelliJ,
        // where an action joins the group its id names.
        actionItems.put(item, action);
        ("ProjectViewPopupMenu".equals(groupId) ? projectViewPopup : toolsMenu).add(item);
    }

    /**
     * Adds a page to the Settings dialog.
     */
    public void addConfigurable(Configurable configurable) {
        configurables.add(configurable);
    }

    public void addProgress(JComponent progress) {
        statusBar.add(progress);
        statusBar.revalidate();
    }

    public void removeProgress(JComponent progress) {
        statusBar.remove(progress);
        statusBar.revalidate();
        statusBar.repaint();
    }

    private void popup(MouseEvent e) {
        if (e.isPopupTrigger()) {
            int row = tree.getRowForLocation(e.getX(), e.getY());
            if (row >= 0 && !tree.isRowSelected(row)) {
                tree.setSelectionRow(row);
            }
            projectViewPopup.show(tree, e.getX(), e.getY());
        }
    }

    private void updateActions() {
        actionItems.forEach((item, action) -> {
            AnActionEvent event = update(action);
            item.setEnabled(event.getPresentation().isEnabled());
            item.setVisible(event.getPresentation().isVisible());
        });
    }

    /**
     * Runs the action's update with the project view's selection, on a pooled thread when the
     * action asks for the background thread.
     */
    private AnActionEvent update(AnAction action) {
        VirtualFile[] selection = selectedFiles();
        String key = PlatformDataKeys.VIRTUAL_FILE_ARRAY.getName();
        // Only VIRTUAL_FILE_ARRAY is answered and any other data id gives null, unlike IntelliJ's
        // project view, which also supplies keys such as VIRTUAL_FILE for its selection.
        AnActionEvent event = new AnActionEvent(project, dataId -> key.equals(dataId) ? selection : null);
        if (action.getActionUpdateThread() == ActionUpdateThread.BGT) {
            CompletableFuture.runAsync(() -> action.update(event)).join();
        } else {
            action.update(event);
        }
        return event;
    }

    /**
     * @return the selected files and folders, null when nothing is selected
     */
    private VirtualFile[] selectedFiles() {
        TreePath[] paths = tree.getSelectionPaths();
        if (paths == null) {
            return null;
        }
        return Arrays.stream(paths)
                .map(path -> new VirtualFile((File) ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject()))
                .toArray(VirtualFile[]::new);
    }

    private static DefaultMutableTreeNode fileNode(File file) {
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(file) {
            private static final long serialVersionUID = 1L;

            @Override
            public String toString() {
                return file.getName();
            }
        };
        if (file.isDirectory()) {
            node.add(new DefaultMutableTreeNode("..."));
        }
        return node;
    }

    /**
     * Replaces a folder's placeholder child by its files, folders first.
     */
    private void loadChildren(DefaultMutableTreeNode node) {
        File dir = (File) node.getUserObject();
        if (node.getChildCount() != 1 || ((DefaultMutableTreeNode) node.getFirstChild()).getUserObject() instanceof File) {
            return;
        }
        node.removeAllChildren();
        File[] files = dir.listFiles();
        if (files != null) {
            Arrays.sort(files, (a, b) -> a.isDirectory() != b.isDirectory() ? (a.isDirectory() ? -1 : 1)
                    : a.getName().compareToIgnoreCase(b.getName()));
            for (File file : files) {
                node.add(fileNode(file));
            }
        }
        ((DefaultTreeModel) tree.getModel()).nodeStructureChanged(node);
    }

    private void close() {
        if (ProjectManager.getInstance().closeProject(project)) {
            FRAMES.remove(project);
            dispose();
            // Closing the frame ends the whole JVM once the project closes, unlike IntelliJ, where
            // closing a project frame leaves the IDE running.
            System.exit(0);
        }
    }
}
