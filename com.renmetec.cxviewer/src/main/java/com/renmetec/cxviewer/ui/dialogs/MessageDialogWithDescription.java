/*
 * Extends the standard message dialog with a block of italic, read-only description text. The text
 * is placed in the custom area the base class asks for.
 */
package com.renmetec.cxviewer.ui.dialogs;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class MessageDialogWithDescription extends MessageDialog {

    /**
     * Must not be null when the dialog opens, since createCustomArea reads its length.
     */
    String description;

	public MessageDialogWithDescription(Shell parentShell, String dialogTitle, Image dialogTitleImage,
			String dialogMessage, String description, int dialogImageType, String[] dialogButtonLabels,
			int defaultIndex) {
		super(parentShell, dialogTitle, dialogTitleImage, dialogMessage, dialogImageType, dialogButtonLabels,
				defaultIndex);
		this.description = description;
	}
	
	protected Control createCustomArea(Composite parent) {
	    Composite comp = new Composite(parent, SWT.NONE);
	    comp.setLayout(new GridLayout());

	    StyledText styledText = new StyledText(parent, SWT.BORDER | SWT.READ_ONLY | SWT.WRAP);
	    styledText.setText(description);
	    styledText.setFont(parent.getFont());
	    StyleRange style = new StyleRange();
	    style.start = 0;
	    // A single range over the whole string makes all of it italic.
	    style.length = description.length();
	    style.fontStyle = SWT.ITALIC;
	    styledText.setStyleRange(style);
	    // With no caret, no double-click selection, selection colors equal to the normal ones and
	    // an arrow cursor, the text behaves like a label.
	    styledText.setCaret(null);
	    styledText.setDoubleClickEnabled(false);
	    styledText.setBackground(parent.getBackground());
	    styledText.setSelectionBackground(parent.getBackground());
	    styledText.setSelectionForeground(parent.getForeground());
	    styledText.setCursor(parent.getDisplay().getSystemCursor(SWT.CURSOR_ARROW));
	    styledText.setWordWrap(true);

	    return comp;
	  }
}
