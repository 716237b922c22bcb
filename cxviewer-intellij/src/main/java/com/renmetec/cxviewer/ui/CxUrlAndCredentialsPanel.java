package com.renmetec.cxviewer.ui;

import com.renmetec.cxviewer.CxViewerPlugin;
import com.renmetec.cxviewer.settings.AuthenticationData;
import com.renmetec.cxviewer.toolwindow.CxEngine;
import com.renmetec.cxviewer.ws.CxWebService;
import com.intellij.openapi.project.Project;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import org.jetbrains.annotations.Nullable;

/**
 * Holds Cx URL/Credentials information
 */
public class CxUrlAndCredentialsPanel extends JPanel {

    static final Icon APP_ICON = new ImageIcon(CxUrlAndCredentialsPanel.class.getResource("/com/renmetec/cxviewer/resources/AppIcon16x16.png"));
    private static final Icon OK_ICON = new ImageIcon(CxUrlAndCredentialsPanel.class.getResource("/com/renmetec/cxviewer/resources/Success16x16.png"));
    private static final Icon FAIL_ICON = new ImageIcon(CxUrlAndCredentialsPanel.class.getResource("/com/renmetec/cxviewer/resources/Warning16x16.png"));
    private static final Icon ACTIVITY_INDICATOR_ICON = new ImageIcon(CxUrlAndCredentialsPanel.class.getResource("/com/renmetec/cxviewer/resources/ActivityIndicator.gif"));
    private static final String URL_VALIDATED = "Server URL Validated";

    private JPanel topLevelPanel;
    private JTextField urlField;
    private JLabel urlStatusLabel;
    private JPanel errorMessagePanel;
    private JTextArea errorMessageTextArea;
    private JButton logoutButton;
    private JButton testConnectionBtn;
    private JCheckBox certTrustBox;
    private ValidateServerTask validateServerTask;
    @SuppressWarnings("CanBeFinal")
    private AuthenticationData authenticationData;

    /**
     * CxUrlAndCredentialsPanel CTOR
     *
     * @param errorMessage The error message for the 'Error' text area
     * @param project The project whose plugin state is reset on logout
     */
    CxUrlAndCredentialsPanel(@Nullable String errorMessage, Project project) {

        super(new BorderLayout());

        this.$$$setupUI$$$();

        this.authenticationData = new AuthenticationData();
        this.add(this.topLevelPanel, BorderLayout.CENTER);
        this.setMaximumSize(this.topLevelPanel.getMaximumSize());
        this.setMinimumSize(this.topLevelPanel.getMinimumSize());
        this.setPreferredSize(this.topLevelPanel.getPreferredSize());

        this.certTrustBox.setEnabled(this.isHttpsPrefix(this.authenticationData.getServerUrl()));
        this.certTrustBox.setSelected(this.authenticationData.isTrustAllHosts());
        this.logoutButton.setEnabled(this.isLoggedIn());
        this.urlField.setEnabled(!this.isLoggedIn());

        if (errorMessage != null) {
            this.errorMessageTextArea.setText(errorMessage);
            this.errorMessagePanel.setVisible(true);
        } else {
            this.errorMessagePanel.setVisible(false);
        }

        this.testConnectionBtn.addActionListener(actionEvent -> this.checkServerConnection());

        this.logoutButton.addActionListener(actionEvent -> {
            this.logoutButton.setEnabled(false);
            this.urlField.setEnabled(true);
            CxEngine.resetBrowsers();
            CxViewerPlugin.getInstance(project).getScans().setScans(null);
            CxViewerPlugin.getInstance(project).getCxWebService();
            CxWebService.resetClient();
            CxViewerPlugin.getInstance(project).getCxWebService();
            CxWebService.cancelScheduledJob();
        });

        this.urlField.addKeyListener(new KeyAdapter()
        {
            @Override
            public void keyReleased(KeyEvent e) {
                CxUrlAndCredentialsPanel.this.certTrustBox.setEnabled(CxUrlAndCredentialsPanel.this.isHttpsPrefix(CxUrlAndCredentialsPanel.this.urlField.getText()));
                CxUrlAndCredentialsPanel.this.enableTrustBoxOnHttps(CxUrlAndCredentialsPanel.this.urlField.getText()) ;
            }
        });

        this.setVisible(true);
    }

    private void enableTrustBoxOnHttps(String url) {
        if (this.isHttpsPrefix(url)) {
            this.certTrustBox.setEnabled(true);
        } else if (this.isHttpPrefix(url)){
            this.certTrustBox.setSelected(false);
            this.certTrustBox.setEnabled(false);
        }
    }

    private boolean isHttpPrefix(String url) {
        return url.startsWith("http");
    }

    private boolean isHttpsPrefix(String url) {
        return url.startsWith("https");
    }

    private String getTrimmedUrlField() {
        return this.urlField.getText().trim();
    }

    /**
     * Save configuration
     */
    void save() {

        this.authenticationData.setServerUrl(this.getTrimmedUrlField());
        this.authenticationData.setTrustAllHosts(this.certTrustBox.isSelected());
    }

    private void checkServerConnection() {

        String serverUrl = this.getTrimmedUrlField();

        if (this.isValidUrl(serverUrl)) {
            this.setConnectingToServerView(this.urlStatusLabel);
            this.validateServerTask = new ValidateServerTask(this, serverUrl);
            this.validateServerTask.execute();
        }
    }

    private void setConnectingToServerView(JLabel label) {

        label.setText("Communicating with the server...");
        label.setIcon(ACTIVITY_INDICATOR_ICON);

        if (this.validateServerTask != null) {
            this.validateServerTask.cancel(true);
        }
    }

    private boolean isValidUrl(String serverUrl) {

        if (!this.authenticationData.isServerUrlValid(serverUrl)) {
            this.urlStatusLabel.setText("Url syntax: <protocol>://<host>");
            this.urlStatusLabel.setIcon(FAIL_ICON);
            return false;
        }

        return true;
    }

    /**
     * Checks if dialog's data is modified
     *
     * @return True is data is modified, otherwise false
     */
    boolean isModified() {
        return  (!this.authenticationData.getServerUrl().equals(this.getTrimmedUrlField())) ||
                (this.authenticationData.isTrustAllHosts() != this.certTrustBox.isSelected());
    }

    /**
     * Resets the panel data to how we found it
     *
     * @param resetAll Currently unused param. Reset all if true.
     */
    void resetView(boolean resetAll) {
        this.urlField.setText(this.authenticationData.getServerUrl());
        this.certTrustBox.setSelected(this.authenticationData.isTrustAllHosts());
        this.urlStatusLabel.setText("");
        this.urlStatusLabel.setIcon(null);
    }

    /**
     * Disposes of dialog. Currently only used for disposing of the ValidateServerTask
     */
    void dispose() {
        if (this.validateServerTask != null) {
            this.validateServerTask.cancel(true);
            this.validateServerTask = null;
        }
    }

    /**
     * Callback from the ValidateServerTask thread after determining whether the server is reachable
     * @param serverReachable True if the Server URL is valid/reachable, otherwise false
     */
    void setServerReachable (boolean serverReachable) {

        if (serverReachable) {
            this.urlStatusLabel.setText(URL_VALIDATED);
            this.urlStatusLabel.setIcon(OK_ICON);
        } else {
            this.urlStatusLabel.setText("Server Unreachable");
            this.urlStatusLabel.setIcon(FAIL_ICON);
        }

        SwingUtilities.getWindowAncestor(this).setVisible(true);
    }

    private boolean isLoggedIn() {
        return CxWebService.sessionData != null;
    }

    /**
     * Method generated by IntelliJ IDEA GUI Designer
     * >>> IMPORTANT!! <<<
     * DO NOT edit this method OR call it in your code!
     *
     * @noinspection ALL
     */
    public JComponent $$$getRootComponent$$$() {
        return this.topLevelPanel;
    }

    public boolean isAcceptAllCertChecked(){
        return certTrustBox.isSelected();
    }

    /**
     * Method generated by IntelliJ IDEA GUI Designer
     * >>> IMPORTANT!! <<<
     * DO NOT edit this method OR call it in your
     * code!
     *
     * @noinspection ALL
     */
    private void $$$setupUI$$$() {
        final JPanel panel1 = new JPanel();
        this.topLevelPanel = panel1;
        panel1.setLayout(new GridLayoutManager(9, 5, new Insets(0, 0, 0, 0), -1, -1, false, false));
        panel1.setEnabled(true);
        panel1.setMaximumSize(new Dimension(700, 500));
        panel1.setMinimumSize(new Dimension(250, 260));
        panel1.setPreferredSize(new Dimension(500, 400));
        panel1.putClientProperty("html.disable", Boolean.FALSE);
        panel1.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Renmetec Server", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, new Color(-16777216)));
        final JTextField textField1 = new JTextField();
        this.urlField = textField1;
        panel1.add(textField1, new GridConstraints(2, 1, 1, 4, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(400, -1), new Dimension(420, -1), 0, false));
        final JLabel label1 = new JLabel();
        label1.setText("Server URL");
        panel1.add(label1, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_EAST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 1, false));
        final JLabel label2 = new JLabel();
        this.urlStatusLabel = label2;
        label2.setText("URL Status");
        panel1.add(label2, new GridConstraints(1, 1, 1, 4, GridConstraints.ANCHOR_SOUTHWEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 1, false));
        final JPanel panel2 = new JPanel();
        this.errorMessagePanel = panel2;
        panel2.setLayout(new GridLayoutManager(1, 1, new Insets(3, 8, 3, 8), -1, -1, false, false));
        panel2.setBackground(new Color(-13210));
        panel1.add(panel2, new GridConstraints(0, 1, 1, 4, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        panel2.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(-10066330)), null, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
        final JTextArea textArea1 = new JTextArea();
        this.errorMessageTextArea = textArea1;
        textArea1.setBackground(new Color(-13210));
        textArea1.setEditable(false);
        textArea1.setLineWrap(true);
        textArea1.setText("ErrorMessage");
        panel2.add(textArea1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, new Dimension(150, 15), null, 0, false));
        final Spacer spacer1 = new Spacer();
        panel1.add(spacer1, new GridConstraints(8, 4, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
        final JLabel label3 = new JLabel();
        label3.setText("");
        panel1.add(label3, new GridConstraints(8, 3, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(31, 14), null, 0, false));
        final JButton button1 = new JButton();
        this.testConnectionBtn = button1;
        button1.setText("Test Connection");
        panel1.add(button1, new GridConstraints(4, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(20, -1), null, 0, false));
        final JButton button2 = new JButton();
        this.logoutButton = button2;
        button2.setText("            Logout            ");
        panel1.add(button2, new GridConstraints(4, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(20, -1), null, 0, false));
        final JCheckBox checkBox1 = new JCheckBox();
        this.certTrustBox = checkBox1;
        checkBox1.setEnabled(true);
        checkBox1.setSelected(true);
        checkBox1.setText("Accept non trusted certificates");
        panel1.add(checkBox1, new GridConstraints(5, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        final ButtonGroup buttonGroup1;
        buttonGroup1 = new ButtonGroup(); }
}
