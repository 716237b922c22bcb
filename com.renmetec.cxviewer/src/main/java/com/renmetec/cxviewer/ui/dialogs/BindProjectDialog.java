/*
 * Shows the given projects in a three-column table of name, owner and group, and lets the user
 * pick one to bind. The constructor sorts the caller's list in place with
 * ProjectDisplayDataComparator. Table rows are then added in that same order, so a row index from
 * the table is also an index into the list. Pressing Bind with a row selected stores that
 * project's ID and closes with OK; with nothing selected it shows a notice and stays open. Callers
 * use openDialog and then read getSelectedProjectId.
 */
package com.renmetec.cxviewer.ui.dialogs;

import com.renmetec.cxviewer.utils.ProjectDisplayDataComparator;
import com.renmetec.cxviewer.ws.generated.eclipsews.ProjectDisplayData;

import java.util.Collections;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * Bind Project Dialog. Let user select project from project list.
 * 
 */
public class BindProjectDialog extends Dialog {
	private Table table;
	/**
	 * Holds the columns so the resize listener can set their widths; index order matches the
	 * titles array.
	 */
	private TableColumn[] cols = new TableColumn[3];
	private List<ProjectDisplayData> projectsData;
	/**
	 * Stays null until okPressed finds a selected row, so it is still null after Cancel or close.
	 */
	private Long selectedProjectId = null;
	
	public BindProjectDialog(Shell parentShell, List<ProjectDisplayData> projectsData) {
		super(parentShell);
		this.projectsData = projectsData;
		// Sorts the passed list itself, so the caller's list is reordered too; okPressed depends
		// on this order matching the rows.
		Collections.sort(this.projectsData, new ProjectDisplayDataComparator());
	}
	
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText("Bind Project");
	}
	
	@Override
	protected Control createDialogArea(Composite parent) {
		Composite container = (Composite) super.createDialogArea(parent);
		Composite main = new Composite(container, SWT.NONE);
		GridData gdMain = new GridData(SWT.FILL, SWT.FILL, true, true);
		// Asks for 250 pixels of height for the label and table area while still filling and
		// grabbing space.
		gdMain.heightHint = 250;
		main.setLayoutData(gdMain);

		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
		layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
		layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);

		main.setLayout(layout);
		Label label = new Label(main, SWT.LEFT);
		label.setText("Select project to bind to:");
		
		final Composite tableComposite = new Composite(main, SWT.NONE);
		tableComposite.setLayoutData(getMultiLineTextFieldGridData());
		tableComposite.setLayout(new FillLayout(SWT.HORIZONTAL | SWT.VERTICAL));
		
		table = new Table(tableComposite, SWT.BORDER | SWT.FULL_SELECTION | SWT.V_SCROLL | SWT.H_SCROLL);
		cols = new TableColumn[3];
		table.setLinesVisible(false);
		table.setHeaderVisible(true);
		
		final String[] titles = {"Project Name", "Owner", "Group"};
		for (int i = 0; i < titles.length; i++) {
		  cols[i] = new TableColumn(table, SWT.NONE);
		  cols[i].setText(titles[i]);
		}
		
		// On each resize of the table's holder, gives half the usable width to the name column and
		// a quarter each to owner and group.
		tableComposite.addControlListener(new ControlListener() {
			
			@Override
			public void controlResized(ControlEvent e) {
				Point area = tableComposite.getSize();
			    Point size = table.computeSize(SWT.DEFAULT, SWT.DEFAULT);
			    ScrollBar vBar = table.getVerticalBar();
			    // Keeps 5 pixels spare; e.g. a 405-pixel holder gives width 400 and columns of
			    // 200, 100 and 100 when no vertical bar is needed.
			    int width = area.x - 5;
			    // A vertical bar is expected when the table's preferred height is more than the
			    // holder height plus the header height; its width is then taken off the total so
			    // the columns fit beside it.
			    if (size.y > area.y + table.getHeaderHeight()) {
			      // Subtract the scrollbar width from the total column width
			      // if a vertical scrollbar will be required
			      Point vBarSize = vBar.getSize();
			      width -= vBarSize.x;
			    }
			    cols[0].setWidth(width/2);
			    cols[1].setWidth(width/4);
			    cols[2].setWidth(width/4);
			    
			}
			
			@Override
			public void controlMoved(ControlEvent e) { }
		});
		
		
		// Rows are added in sorted list order, keeping row index equal to list index.
		for (ProjectDisplayData pojectData : projectsData) {
			TableItem item = new TableItem(table, SWT.NONE);
			item.setText(0, pojectData.getProjectName());
			item.setText(1, pojectData.getOwner());
			item.setText(2, pojectData.getGroup());
		}
		
		// Packs each column to its content once; later resize events replace these widths with the
		// proportional split.
		for (int i = 0; i < titles.length; i++) {
			table.getColumn(i).pack();
		}  
	    
		return container;
	}

	private GridData getMultiLineTextFieldGridData() {
		int margin =  0;
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.verticalAlignment = GridData.FILL;
		data.widthHint = 200;
		data.horizontalIndent = margin;
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		return data;
	}
	
	
	@Override
	protected void okPressed() {
		// getSelectionIndex returns -1 when no row is selected.
		int  index = table.getSelectionIndex();
		if (index >= 0) {
			// Valid because the rows were created from projectsData in the same order.
			ProjectDisplayData selectedPrj = projectsData.get(index);
			selectedProjectId = selectedPrj.getProjectID();
			super.okPressed();
		} else {
			// The dialog stays open because super.okPressed is not called on this path.
			MessageDialog.openInformation(this.getShell(), "Warning", "Please select project from list");
		}
	}
	
	
	
	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		createButton(parent, OK, "Bind", true);
		createButton(parent, CANCEL, IDialogConstants.CANCEL_LABEL, false);
	}
	
	protected Point getInitialSize() {
		return new Point(500, 300);
	}

	public boolean openDialog() {
		// Blocks until the dialog closes; only Bind with a selected row yields OK.
		int returnCode = open();
		if (returnCode == OK) {
			return true;
		} else {
			return false;
		}
	}
	
	public Long getSelectedProjectId() {
		return selectedProjectId;
	}
	
	@Override
	 protected boolean isResizable() {
	  return true;
	 }

	


}
