/*
 * Preference page editing three packing settings held in the plugin preference store: ignored file
 * extensions and ignored folders as comma-separated lists, and the maximum packed size. Each field
 * gets a PreferenceValidator kept in validatres. performOk runs the validators in insertion order,
 * stops at the first failing one and shows its message; otherwise doStore writes only the fields
 * whose value differs from the store. The lists are compared as trimmed, de-duplicated sets, so
 * reordering or respacing alone is not saved.
 */
package com.renmetec.cxviewer.preferences;

import com.renmetec.cxviewer.CxMessages;
import com.renmetec.cxviewer.CxViewerPlugin;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.jface.fieldassist.FieldDecorationRegistry;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class PackSourcesPreferencePage extends PreferencePage
							implements IWorkbenchPreferencePage {

	/**
	 * Protected so the validators can read the widget text through their page reference.
	 */
	protected Text ignoredFiles = null;
	protected Text ignoredDirs = null;
	protected Text maxPackedSize = null;
	
	/**
	 * Assigned in createContents; performDefaults, doLoad and doStore all depend on it having run.
	 */
	private IPreferenceStore store;
	
	/**
	 * Holds the validators in field-creation order, which decides whose error shows when several
	 * fields fail.
	 */
	private List<PreferenceValidator> validatres = new ArrayList<PreferenceValidator>();
	
	@Override
	protected Control createContents(Composite parent) {

		store = CxViewerPlugin.getDefault().getPreferenceStore();
		final Composite top = new Composite(parent, SWT.LEFT);
		top.setLayoutData(new GridData(GridData.FILL_BOTH));

		final GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		top.setLayout(layout);
		
		// The two list validators accept any text and only clear the error.
		PreferenceValidator validator = new PreferenceValidator(this, CxMessages.PackSourcesPreferencePage_2) {
			
			@Override
			public void refreshValidState() {
				
				page.setErrorMessage(null);
				isValid = true;
			}
		};
		validatres.add(validator);
		ignoredFiles = addPreferenceField(CxMessages.PackSourcesPreferencePage_1, top, SWT.BORDER | SWT.MULTI, validator);
		
		validator = new PreferenceValidator(this, CxMessages.PackSourcesPreferencePage_3) {
			
			@Override
			public void refreshValidState() {
				
				page.setErrorMessage(null);
				isValid = true;
			}
		};
		validatres.add(validator);
		ignoredDirs = addPreferenceField(CxMessages.PackSourcesPreferencePage_0, top, SWT.BORDER | SWT.MULTI, validator);
		
		
		validator = new PreferenceValidator(this, CxMessages.PackSourcesPreferencePage_4) {
			
			@Override
			public void refreshValidState() {
				Integer value;
				try {
					// Reads the widget at validation time, so the current unsaved text is checked.
					value = Integer.parseInt(page.maxPackedSize.getText());
				} catch (NumberFormatException e) {
					setError();
					return;
				}
				
				// "0" and "-5" fail here, "200" passes; text that is not a number or exceeds the
				// int range fails in the parse above.
				if (value <= 0) {
					setError();
					return;
				}
				
				// Resolves to the enclosing page's setErrorMessage.
				setErrorMessage(null);
				isValid = true;
			}
			
			private void setError() {
				
				// Replaces the message built in the constructor, so performOk shows this one for
				// the size field.
				errorMessage = CxMessages.PackSourcesPreferencePage_5;
				page.setErrorMessage(errorMessage);
				isValid = false;
				
			}
		};
		validatres.add(validator);
		maxPackedSize = addPreferenceField(CxMessages.PackSourcesPreferencePage_6, top, SWT.BORDER | SWT.SINGLE, validator);
		
		doLoad();

		return top;
	}

	private void clearErrorMessage() {
		
		setErrorMessage(null);
		setValid(true);
	}

	private Text addPreferenceField(String text, Composite top, int flags, final PreferenceValidator validator) {

		Label label = new Label(top, SWT.NONE);
		label.setText(text);
		
		final Text control = new Text(top, flags);
		setTextLayoutData(control);

		// Every keypress clears the error and re-enables the page; fields are re-validated only
		// when OK is pressed.
		control.addKeyListener(new KeyAdapter() {

			public void keyPressed(KeyEvent e) {
				
				clearErrorMessage();
			}
		});
		
		return control;
	}

	private void setTextLayoutData(Control control) {
		
		// Indents the field by the widest field decoration and widens the hint by the same amount,
		// keeping 200 pixels of text width after the indent.
		int margin = FieldDecorationRegistry.getDefault().getMaximumDecorationWidth();
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.widthHint = 200 + margin;
		data.horizontalIndent = margin;
		data.grabExcessHorizontalSpace = true;
		control.setLayoutData(data);
	}

	public void init(IWorkbench workbench) {
	}

	@Override
	public boolean performOk() {

		for (PreferenceValidator validator : validatres) {
			validator.refreshValidState();
			// The first invalid validator blocks OK, and nothing is stored.
			if (!validator.isValid) {
				setErrorMessage(validator.errorMessage);
				return false;
			}
		}
		
		doStore();
		return super.performOk();
	}

	@Override
	protected void performDefaults() {

		// Fills the widgets only; the store changes when OK is pressed.
		String prefValue = store.getDefaultString(PreferenceConstants.PACK_IGNORED_FOLDERS);
		if (prefValue != null)
			ignoredDirs.setText(prefValue);

		prefValue = store.getDefaultString(PreferenceConstants.PACK_IGNORED_EXTENSIONS);
		if (prefValue != null)
			ignoredFiles.setText(prefValue);

		Integer intPrefValue = store.getDefaultInt(PreferenceConstants.MAX_PACKED_SIZE);
		if (intPrefValue != null)
			maxPackedSize.setText(intPrefValue.toString());

		super.performDefaults();
	}

	private void doLoad() {

		String prefValue = store.getString(PreferenceConstants.PACK_IGNORED_FOLDERS);
		if (prefValue != null)
			ignoredDirs.setText(prefValue);

		prefValue = store.getString(PreferenceConstants.PACK_IGNORED_EXTENSIONS);
		if (prefValue != null)
			ignoredFiles.setText(prefValue);

		Integer intPrefValue = store.getInt(PreferenceConstants.MAX_PACKED_SIZE);
		if (intPrefValue != null)
			maxPackedSize.setText(intPrefValue.toString());
	}

	private void doStore() {
		
		if (isIgnoredFilesChanged()) {
			store.setValue(PreferenceConstants.PACK_IGNORED_EXTENSIONS, ignoredFiles.getText());
		}
		
		if (isIgnoredDirsChanged()) {
			store.setValue(PreferenceConstants.PACK_IGNORED_FOLDERS, ignoredDirs.getText());
		}

		if (isMaxSizeChanged()) {
			// Written as the raw text; validation in performOk has already required a positive
			// integer.
			store.setValue(PreferenceConstants.MAX_PACKED_SIZE, maxPackedSize.getText());
		}
	}
	
	private boolean isIgnoredFilesChanged() {
		
		// "bin, obj" and "obj,bin,bin" both parse to {bin, obj}, so no write happens.
		Set<String> storedIgnoredList = parseString(store.getString(PreferenceConstants.PACK_IGNORED_EXTENSIONS));
		Set<String> changedIgnoredList = parseString(ignoredFiles.getText());
		
		// Checking containment both ways amounts to set equality.
		if ( ! storedIgnoredList.containsAll(changedIgnoredList)) {
			return true;
		}
		
		if ( ! changedIgnoredList.containsAll(storedIgnoredList)) {
			return true;
		}

		return false;
	}

	private boolean isIgnoredDirsChanged() {
		Set<String> storedIgnoredList = parseString(store.getString(PreferenceConstants.PACK_IGNORED_FOLDERS));
		Set<String> changedIgnoredList = parseString(ignoredDirs.getText());
		
		if ( ! storedIgnoredList.containsAll(changedIgnoredList)) {
			return true;
		}
		
		if ( ! changedIgnoredList.containsAll(storedIgnoredList)) {
			return true;
		}

		return false;
	}

	private boolean isMaxSizeChanged() {
		
		Integer oldVal = store.getInt(PreferenceConstants.MAX_PACKED_SIZE);
		Integer newVal;
		
		try {
			newVal = Integer.parseInt(maxPackedSize.getText());
		} catch (NumberFormatException e) {
			// A parse failure flags the page invalid and reports no change, so the size is not
			// written.
			setErrorMessage(CxMessages.PackSourcesPreferencePage_7);
			setValid(false);
			return false;
		}
		
		// Both values are boxed ints compared by value.
		return (!oldVal.equals(newVal));
	}

	protected Set<String> parseString(String stringList) {
		
		Set<String> extentionSet = new TreeSet<String>();
		// Splits on commas, trims, drops empty pieces and collects into a sorted, de-duplicated
		// set: " obj,,bin, obj" gives {bin, obj}.
		String[] ignoredExtentions = stringList.split(","); //$NON-NLS-1$
		if (ignoredExtentions != null) {
			for (String extention : ignoredExtentions) {
				extention = extention.trim();
				if (! extention.isEmpty()) {
					extentionSet.add(extention);
				}
			};
		} else if (!stringList.isEmpty()) {
			extentionSet.add(stringList);
		}

		return extentionSet;
	}
	
	/**
	 * Per-field check: subclasses set isValid and may replace errorMessage inside
	 * refreshValidState, which performOk calls and then reads.
	 */
	abstract class PreferenceValidator {
		
		protected PackSourcesPreferencePage page;
		
		protected boolean isValid;
		
		protected String errorMessage;
		
		public PreferenceValidator(PackSourcesPreferencePage owner, String preferenceName) {
			
			this.page = owner;
			// The default message joins a shared prefix with the field's own message.
			errorMessage = CxMessages.PackSourcesPreferencePage_9 + preferenceName;
		}
		
		public abstract void refreshValidState();
	}
	
}
