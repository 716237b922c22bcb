// Stand-in for the IntelliJ platform: the Settings dialog, listing the registered settings pages.
package com.intellij.openapi.options;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Host side. A tree of the pages (a Composite's children beneath it) and the selected page's
 * component. OK takes the shown pages that are modified, applies them, then closes; Cancel closes.
 */
public class SettingsDialog extends JDialog {

    private static final long serialVersionUID = 1L;

    private final CardLayout cards = new CardLayout();
    private final JPanel pagePanel = new JPanel(cards);
    private final List<Configurable> shown = new ArrayList<>();
    private final List<Configurable> all = new ArrayList<>();

    public SettingsDialog(Window owner, List<Configurable> configurables) {
        super(owner, "Settings", ModalityType.APPLICATION_MODAL);
        DefaultMutableTreeNode root = new DefaultMutableTreeNode();
        for (Configurable configurable : configurables) {
            root.add(node(configurable));
        }
        JTree tree = new JTree(root);
        tree.setRootVisible(false);
        for (int i = 0; i < tree.getRowCount(); i++) {
            tree.expandRow(i);
        }
        tree.addTreeSelectionListener(e -> {
            Object page = ((DefaultMutableTreeNode) e.getPath().getLastPathComponent()).getUserObject();
            show(((Page) page).configurable);
        });

        JButton ok = new JButton("OK");
        ok.addActionListener(e -> {
            if (applyShown()) {
                close();
            }
        });
        // Only OK and Cancel are offered here, unlike the IntelliJ Settings dialog, which also has
        // an Apply button that saves the modified pages and stays open.
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(e -> close());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);

        JScrollPane treeScroll = new JScrollPane(tree);
        treeScroll.setMinimumSize(new Dimension(200, 100));
        pagePanel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, treeScroll, pagePanel), BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setSize(900, 560);
        setLocationRelativeTo(owner);
        tree.setSelectionPath(new TreePath(((DefaultMutableTreeNode) root.getFirstChild()).getPath()));
    }

    private DefaultMutableTreeNode node(Configurable configurable) {
        all.add(configurable);
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(new Page(configurable));
        if (configurable instanceof Configurable.Composite) {
            for (Configurable child : ((Configurable.Composite) configurable).getConfigurables()) {
                node.add(node(child));
            }
        }
        return node;
    }

    /**
     * Shows the page, creating and resetting its component the first time.
     */
    private void show(Configurable configurable) {
        String key = String.valueOf(System.identityHashCode(configurable));
        if (!shown.contains(configurable)) {
            JComponent component = configurable.createComponent();
            configurable.reset();
            pagePanel.add(component == null ? new JPanel() : component, key);
            shown.add(configurable);
        }
        cards.show(pagePanel, key);
    }

    /**
     * @return false when a page refused its values (the user was told why)
     */
    private boolean applyShown() {
        List<Configurable> modified = new ArrayList<>();
        for (Configurable configurable : shown) {
            if (configurable.isModified()) {
                modified.add(configurable);
            }
        }
        for (Configurable configurable : modified) {
            try {
                configurable.apply();
            } catch (ConfigurationException e) {
                JOptionPane.showMessageDialog(this, e.getMessage(), configurable.getDisplayName(), JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }
        return true;
    }

    private void close() {
        for (Configurable configurable : all) {
            configurable.disposeUIResources();
        }
        dispose();
    }

    private static class Page {

        final Configurable configurable;

        Page(Configurable configurable) {
            this.configurable = configurable;
        }

        @Override
        public String toString() {
            return configurable.getDisplayName();
        }
    }
}
