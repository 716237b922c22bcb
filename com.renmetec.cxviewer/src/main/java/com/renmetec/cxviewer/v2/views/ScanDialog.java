/*
 * A JFace title-area dialog that gathers scan settings (project name, description, preset, team
 * and two privacy checkboxes) and writes each edit into the shared PreScanModel. createDialogArea
 * builds the widgets and then calls initialize, which registers the dialog as a model observer and
 * loads defaults, so the widgets must exist before initialize runs. When the model reports that
 * data has arrived, the team, preset and project combos are refilled and OK is enabled from the
 * model's validity; a reported error shows a message box and disables OK. Pressing OK hands
 * control to the controller's requestScanOperation rather than closing the dialog.
 */
package com.renmetec.cxviewer.v2.views;

import com.renmetec.cxviewer.CxMessages;
import com.renmetec.cxviewer.v2.controllers.PreScanController;
import com.renmetec.cxviewer.v2.eclipse.EclipseWrapper;
import com.renmetec.cxviewer.v2.models.PreScanModel;
import com.renmetec.cxviewer.v2.models.ProjectsDto;
import com.renmetec.cxviewer.v2.observers.PreScanDataObserver;
import com.cx.sdk.api.dtos.PresetDTO;
import com.cx.sdk.api.dtos.TeamDTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.fieldassist.FieldDecorationRegistry;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Implements the observer callbacks so the model can push pre-scan results or failures straight
 * into the widgets.
 */
public class ScanDialog extends TitleAreaDialog implements PreScanDataObserver {

    private PreScanModel model;
    private PreScanController controller;
    private Text description;
    private Combo projectNameCombo;
    private Combo presets;
    private Combo teams;
    private Button isPrivateProjectBtn;
    private Button isPrivateScanBtn;
    private Button okButton;
    private EclipseWrapper eclipseWrapper;
    /**
     * Last project list read from the model by fillProjects; projectNameUpdated searches it to map
     * a chosen name back to its id. It is null until fillProjects first runs.
     */
    private List<ProjectsDto> cachedProjectList;

    /**
     * The parent shell comes from the wrapper; no widgets are built here, they are created when
     * open() triggers createDialogArea.
     */
    public ScanDialog(EclipseWrapper eclipseWrapper, PreScanModel model,PreScanController controller) {
        super(eclipseWrapper.getShell());
        this.model = model;
        this.controller = controller;
        this.eclipseWrapper = eclipseWrapper;
    }

    /**
     * Must run after the widgets exist, because the fill methods dereference the description and
     * checkbox fields; createDialogArea calls it as its last step.
     */
    public void initialize() {
        model.registerObserver(this);
        fillDefaultIsPrivateProject();
        fillDefaultIsPrivateScan();
        fillDefaultProjectDescription();
    }

    public void show() {
        open();
    }

    public void hide() {
        close();
    }

    /**
     * Both toggles need the dialog contents to exist, since the checkbox field stays null until
     * createDialogArea runs.
     */
    public void enableIsPrivateScan() {
        isPrivateScanBtn.setEnabled(true);
    }

    public void disableIsPrivateScan() {
        isPrivateScanBtn.setEnabled(false);
    }

    /**
     * Teams and presets are filled first, each writing its first entry into the model as the
     * selection, before projects are loaded and validity is read.
     */
    @Override
    public void notifyPreScanDataHasArrived() {
        fillTeams();
        fillPresets();
        fillProjects();
        enableOk(model.isValid());
    }

    /**
     * Only the exception message is shown; OK stays disabled until a later validation or selection
     * turns it back on.
     */
    @Override
    public void notifyErrorOccured(Exception e) {
        MessageDialog.openError(eclipseWrapper.getShell(), "Error", e.getMessage());
        enableOk(false);
    }

    @Override
    protected void configureShell(Shell newShell) {
        super.configureShell(newShell);
        newShell.setText(CxMessages.UploadSourceDialog_title);
    }

    @Override
    protected Control createDialogArea(Composite parent) {
        // Fields go into a two-column grid, with the label on the left and the input on the right;
        // the checkboxes span both columns. Margins are converted from dialog units, so spacing
        // scales with the dialog font.
        Composite container = (Composite) super.createDialogArea(parent);

        Composite main = new Composite(container, SWT.NONE);
        main.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL));

        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        layout.marginHeight = convertVerticalDLUsToPixels( IDialogConstants.VERTICAL_MARGIN);
        layout.marginWidth = convertHorizontalDLUsToPixels( IDialogConstants.HORIZONTAL_MARGIN);
        layout.verticalSpacing = convertVerticalDLUsToPixels( IDialogConstants.VERTICAL_SPACING);
        layout.horizontalSpacing = convertHorizontalDLUsToPixels( IDialogConstants.HORIZONTAL_SPACING);

        main.setLayout(layout);
        createProjectComboField(main);
        createProjectDescriptionField(main);
        createPresetField(main);
        createTeamField(main);
        createPrivateProjectCheckbox(main);
        createPrivateScanCheckbox(main);
        initialize();

        return container;
    }

    private void createTeamField(Composite main) {
        Label label = new Label(main, SWT.LEFT);
        label.setText(CxMessages.UploadSourceDialog_label_Team);

        // Read-only, so the user can pick only names that the model supplied.
        teams = new Combo(main, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
        teams.setLayoutData(createGridLayoutData());
        // Both plain and default selection write the shown name into the model.
        teams.addSelectionListener(new SelectionListener() {
            @Override
            public void widgetSelected(SelectionEvent selectionEvent) {
                model.setSelectedTeamByName(teams.getText());
            }

            @Override
            public void widgetDefaultSelected(SelectionEvent selectionEvent) {
                model.setSelectedTeamByName(teams.getText());
            }
        });
    }

    /**
     * A null list leaves the current items untouched. A non-null list is expected to hold at least
     * one team, because the first one is selected and written to the model.
     */
    private void fillTeams() {
        List<TeamDTO> teamsData = model.getTeams();
        if (teamsData == null) return;

        teams.removeAll();

        for (TeamDTO team : teamsData) {
            teams.add(team.getName());
        }

        teams.select(0);
        model.setSelectedTeamByName(teamsData.get(0).getName());
    }

    private void createProjectComboField(Composite main) {
        Label label = new Label(main, SWT.LEFT);
        label.setText(CxMessages.UploadSourceDialog_label_ProjectName);

        // Unlike the preset and team combos this one is editable, so a new project name can be
        // typed and is then auto-completed against the list.
        projectNameCombo = new Combo(main, SWT.DROP_DOWN);
        projectNameCombo.setLayoutData(createGridLayoutData());
        addAutoCompleteFeature(projectNameCombo);
        projectNameCombo.addSelectionListener(new SelectionListener() {
            @Override
            public void widgetSelected(SelectionEvent selectionEvent) {
                projectNameUpdated();
            }

            @Override
            public void widgetDefaultSelected(SelectionEvent selectionEvent) {
                projectNameUpdated();
            }
        });
    }

    /**
     * Writes the typed name to the model, then decides between an existing project and a new one.
     * With items "Alpha" and "Beta", picking "Beta" stores Beta's id and enables OK without
     * validating. Typing "Gamma" gives selection index -1, so the id is cleared, and if OK is off
     * the controller validates and OK follows the model. Empty text always disables OK, and if OK
     * is already on for a new name, nothing is revalidated.
     */
    private void projectNameUpdated() {
        boolean exsistProject = false;
        model.setProjectName(projectNameCombo.getText());
        // The index is -1 when the text does not correspond to a selected list item, which skips
        // the id lookup.
        if (projectNameCombo.getSelectionIndex() != -1) {
            for (ProjectsDto pdd : cachedProjectList) {
                if (projectNameCombo.getText().equals(pdd.getProjectName())) {
                    model.setProjectId(pdd.getProjectId());
                    exsistProject = true;
                    break;
                }
            }
        }
        if (exsistProject) {
            enableOk(true);//need to check if project is valid?
        } else {
            model.setProjectId(null);
            if (projectNameCombo.getText().isEmpty()) {
                enableOk(false);
            } else if (!okButton.isEnabled()) {
                this.controller.validate();
                enableOk(model.isValid());
            }
        }
    }


    private void fillProjects() {
        // The combo is cleared before the empty check, so a null or empty result leaves no stale
        // names behind.
        cachedProjectList = model.getProjects();
        projectNameCombo.removeAll();

        if (CollectionUtils.isEmpty(cachedProjectList)) return;
        List<String> items = new ArrayList<>();

        for (ProjectsDto pdd : cachedProjectList) {
            items.add(pdd.getProjectName());
        }
        // Only the display strings are sorted; cachedProjectList keeps its order, which is
        // harmless because lookups go by name.
        Collections.sort(items);

        projectNameCombo.setItems(items.toArray(new String[0])); // toArray has param (type of array) the array items returned is converted to that type.

    }

    /**
     * On each key release the text is completed to the first matching item and the project state
     * is re-evaluated, so typing alone can switch between an existing and a new project.
     */
    public void addAutoCompleteFeature(Combo combo) {

        combo.addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent keyEvent) {
                Combo cmb = (Combo) keyEvent.getSource();
                setClosestMatch(cmb);
                projectNameUpdated();
            }

            @Override
            public void keyPressed(KeyEvent keyEvent) {
                // allow backspace
                if (keyEvent.keyCode == SWT.BS) {
                    Combo cmb = (Combo) keyEvent.getSource();
                    Point pt = cmb.getSelection();
                    cmb.setSelection(new Point(Math.max(0, pt.x - 1), pt.y));
                }
            }

            /**
             * attempt to match the text entered so far with an item in the
             * list using 'startsWith'. The case of the entered text is ignored.
             */
            private void setClosestMatch(Combo combo) {
                String str = combo.getText();
                String[] cItems = combo.getItems();
                // The index stays -1 when no item matches, and then the text is left as typed.
                int index = -1;
                for (int i = 0; i < cItems.length; i++) {

                    // Matching ignores case and the first item in list order wins, which with the
                    // sorted list is the alphabetically first match. An empty text matches every
                    // item, so the first item gets filled in.
                    if (cItems[i].toLowerCase().startsWith(str.toLowerCase())) {
                        index = i;
                        break;
                    }
                }

                if (index != -1) {
                    Point pt = combo.getSelection();
                    combo.select(index);
                    // Replacing the text also adopts the item's casing, so typed "al" becomes
                    // "Alpha".
                    combo.setText(cItems[index]);

                    // Selects from the caret to the end of the item, i.e. the completed suffix, so
                    // further typing overwrites it. For "Al" with the caret at 2 and the item
                    // "Alpha", "pha" is selected.
                    combo.setSelection(new Point(pt.x, cItems[index].length()));
                }
            }
        });
    }

    private void createPresetField(Composite main) {
        Label label = new Label(main, SWT.LEFT);
        label.setText(CxMessages.UploadSourceDialog_label_Preset);

        presets = new Combo(main, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
        presets.setLayoutData(createGridLayoutData());
        presets.addSelectionListener(new SelectionListener() {
            @Override
            public void widgetSelected(SelectionEvent selectionEvent) {
                model.setSelectedPresetByName(presets.getText());
            }

            @Override
            public void widgetDefaultSelected(SelectionEvent selectionEvent) {
                model.setSelectedPresetByName(presets.getText());
            }
        });
    }

    /**
     * Same contract as fillTeams: null is ignored, and a non-null list is expected to be non-empty
     * because its first preset becomes the model's selection.
     */
    private void fillPresets() {
        List<PresetDTO> presetsData = model.getPresets();
        if (presetsData == null) return;

        presets.removeAll();

        for (PresetDTO preset : presetsData) {
            presets.add(preset.getName());
        }

        presets.select(0);
        model.setSelectedPresetByName(presetsData.get(0).getName());
    }

    private void createProjectDescriptionField(Composite main) {
        Label label = new Label(main, SWT.LEFT);
        label.setText(CxMessages.UploadSourceDialog_label_Description);

        description = new Text(main, SWT.MULTI | SWT.WRAP | SWT.BORDER);
        description.setLayoutData(getMultiLineTextFieldGridData());
        // The model is updated on every modification, so it always holds the current text without
        // any explicit save step.
        description.addModifyListener(getModifyListenerForDescField());
    }

    private ModifyListener getModifyListenerForDescField() {
        return new ModifyListener() {

            @Override
            public void modifyText(ModifyEvent modifyEvent) {
                model.setProjectDescription(description.getText());
            }
        };
    }

    private void fillDefaultProjectDescription() {
        // setText fires the modify listener, which writes the same value back to the model.
        // Selecting all then lets the first keystroke replace the default text.
        description.setText(model.getProjectDescription());
        description.selectAll();
    }

    private MouseMoveListener getMouseMoveListener() {
        return new MouseMoveListener() {
            @Override
            public void mouseMove(MouseEvent mouseEvent) {
                controller.validate();
                enableOk(model.isValid());
            }
        };
    }

    private void createPrivateProjectCheckbox(Composite main) {
        isPrivateProjectBtn = new Button(main, SWT.CHECK);
        isPrivateProjectBtn.setText(CxMessages.ProjectIsPrivate);
        isPrivateProjectBtn.setToolTipText(CxMessages.DescriptionOfPrivate);
        isPrivateProjectBtn.setLayoutData(createGridLayoutDataWithSpan());
        // Checking "private project" forces "private scan" on and locks it. Unchecking only
        // unlocks the scan checkbox and leaves its checked state unchanged. The scan flag is
        // written to the model before the project flag.
        isPrivateProjectBtn.addSelectionListener(new SelectionListener() {


            @Override
            public void widgetSelected(SelectionEvent selectionEvent) {
                isPrivateScanBtn.setEnabled(!isPrivateProjectBtn.getSelection());
                if (isPrivateProjectBtn.getSelection()) {
                    isPrivateScanBtn.setSelection(isPrivateProjectBtn.getSelection());
                    model.setIsPrivateScan(isPrivateScanBtn.getSelection());
                }
                model.setIsPrivateProject(isPrivateProjectBtn.getSelection());
            }

            @Override
            public void widgetDefaultSelected(SelectionEvent selectionEvent) {
                isPrivateScanBtn.setEnabled(!isPrivateProjectBtn.getSelection());
                if (isPrivateProjectBtn.getSelection()) {
                    isPrivateScanBtn.setSelection(isPrivateProjectBtn.getSelection());
                    model.setIsPrivateScan(isPrivateScanBtn.getSelection());
                }
                model.setIsPrivateProject(isPrivateProjectBtn.getSelection());
            }
        });
    }

    private void fillDefaultIsPrivateProject() {
        // Only the checked state is loaded here; locking the scan checkbox to match is done in
        // fillDefaultIsPrivateScan, which initialize calls right after.
        isPrivateProjectBtn.setSelection(model.getIsPrivateProject());
    }

    private void createPrivateScanCheckbox(Composite main) {
        isPrivateScanBtn = new Button(main, SWT.CHECK);
        isPrivateScanBtn.setText(CxMessages.ScanIsPrivate);
        isPrivateScanBtn.setToolTipText(CxMessages.DescriptionOfPrivate);
        isPrivateScanBtn.setLayoutData(createGridLayoutDataWithSpan());
        isPrivateScanBtn.addSelectionListener(new SelectionListener() {
            @Override
            public void widgetSelected(SelectionEvent selectionEvent) {
                model.setIsPrivateScan(isPrivateScanBtn.getSelection());
            }

            @Override
            public void widgetDefaultSelected(SelectionEvent selectionEvent) {
                model.setIsPrivateScan(isPrivateScanBtn.getSelection());
            }
        });
    }

    private void fillDefaultIsPrivateScan() {
        isPrivateScanBtn.setSelection(model.getIsPrivateScan());
        // Applies the same rule as the project checkbox listener: a private project leaves the
        // scan checkbox locked.
        isPrivateScanBtn.setEnabled(!model.getIsPrivateProject());
    }

    private GridData getMultiLineTextFieldGridData() {
        // The maximum field-decoration width is added both to the width hint and as a left indent,
        // to leave room for decorations beside the field.
        int margin = FieldDecorationRegistry.getDefault().getMaximumDecorationWidth();
        GridData data = new GridData();
        data.horizontalAlignment = SWT.FILL;
        data.verticalAlignment = SWT.FILL;
        data.widthHint = 200 + margin;
        // FontData height is in points, so the hint is roughly five lines of dialog text rather
        // than an exact pixel count.
        data.heightHint = JFaceResources.getDialogFont().getFontData()[0].getHeight() * 5;
        data.horizontalIndent = margin;
        data.grabExcessHorizontalSpace = true;
        data.grabExcessVerticalSpace = true;
        return data;
    }

    private GridData createGridLayoutData() {
        int margin = FieldDecorationRegistry.getDefault().getMaximumDecorationWidth();
        GridData data = new GridData();
        data.horizontalAlignment = GridData.FILL;
        data.widthHint = 200 + margin;
        data.horizontalIndent = margin;
        data.grabExcessHorizontalSpace = true;
        return data;
    }

    private GridData createGridLayoutDataWithSpan() {
        GridData data = createGridLayoutData();
        // Checkboxes have no label cell, so they take both columns of the grid.
        data.horizontalSpan = 2;
        return data;
    }

    @Override
    protected void okPressed() {
        // The inherited behaviour, which closes the dialog, is not called, so the dialog stays
        // open after OK; it closes only through hide or Cancel.
        controller.requestScanOperation();
    }

    @Override
    protected void createButtonsForButtonBar(Composite parent) {
        // The OK button is kept so enableOk can toggle it. Neither button is made the shell's
        // default button.
        okButton = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, false);
        createButton(parent, IDialogConstants.CANCEL_ID,
                IDialogConstants.CANCEL_LABEL, false);

    }

    private void enableOk(boolean enable) {
        // The dialog area, and with it the observer registration, is created before the button
        // bar, so callbacks can arrive while okButton is still null.
        if (okButton == null) {
            return;
        }
        if (enable) {
            // A single space replaces any earlier warning in the title area.
            setMessage(" ");
        } else {
            setMessage("Please populate a valid project name");
        }
        okButton.setEnabled(enable);
    }
}
