package com.renmetec.cxviewer.ui.views;

import com.renmetec.cxviewer.CxController;
import com.renmetec.cxviewer.CxLogger;
import com.renmetec.cxviewer.CxModel;
import com.renmetec.cxviewer.CxResources;
import com.renmetec.cxviewer.CxView;
import com.renmetec.cxviewer.CxViewerPlugin;
import com.renmetec.cxviewer.WSConstants;
import com.renmetec.cxviewer.data.ResultStateList;
import com.renmetec.cxviewer.data.ScanResultPoint;
import com.renmetec.cxviewer.data.ScanResultQuery;
import com.renmetec.cxviewer.data.UsersList;
import com.renmetec.cxviewer.job.result.GetRemarkHistoryJob;
import com.renmetec.cxviewer.job.result.UpdateAssignedUserJob;
import com.renmetec.cxviewer.job.result.UpdateRemarkJob;
import com.renmetec.cxviewer.job.result.UpdateRemarksJob;
import com.renmetec.cxviewer.job.result.UpdateSeverityJob;
import com.renmetec.cxviewer.job.result.UpdateStatusJob;
import com.renmetec.cxviewer.preferences.PreferenceConstants;
import com.renmetec.cxviewer.ui.dialogs.EditRemarkDialog;
import com.renmetec.cxviewer.ui.dialogs.EditRemarksDialog;
import com.renmetec.cxviewer.ui.views.table.CxResizibleKTable;
import com.renmetec.cxviewer.ui.views.table.CxViewerTableModel;
import com.renmetec.cxviewer.utils.Utils;
import com.renmetec.cxviewer.ws.results.SeverityEnum;

import de.kupzog.ktable.KTable;
import de.kupzog.ktable.KTableClickInterceptionListener;

import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ViewPart;

/**
 * This is the table results viewer.
 */

public class CxViewerTableResults extends ViewPart implements IContentView
{
	public static final int SEL_COL = 0;
	public static final int NO_COL = 1;
	public static final int STATUS_COL = 2;
	public static final int SRC_FOLDER_COL = 3;
	public static final int SRC_FILE_COL = 4;
	public static final int SRC_LINE_COL = 5;
	public static final int SRC_OBJ_COL = 6;
	public static final int DES_FOLDER_COL = 7;
	public static final int DES_FILE_COL = 8;
	public static final int DES_LINE_COL = 9;
	public static final int DES_OBJ_COL = 10;
	public static final int STATE_COL = 11;
	public static final int SEVERITY_COL = 12;
	public static final int ASSIGN_COL = 13;
	public static final int REMARK_COL = 14;
	
	public static final String ITEMKEY_FALSEPOS = "false_positive_flag";
	public static final String ITEMKEY_QPOINT = "query_res_point";
	public static final String ITEMKEY_IS_SELECTED = "query_res_selected";

	public static final String fpFlagEnabled = "Enabled";
	public static final String fpFlagDisabled = "Disabled";
	public static final String fpFlagAll = "All";
	
 	
	private static String[] titles = 
	{
			"",
			"No.",
			"Status", 
			"Source Folder",
			"Source Filename", 
			"Source Line", 
			"Source Object",
			"Destination Folder",
			"Destination Filename", 
			"Destination Line", 
			"Destination Object",
			"Result State", 
			"Result Severity",
			"Assigned User",
			"Comment",
			""
	};

	// Main container
	private Composite container;
	
	// Compostie contain the menu items above the table
	private Composite menuComp;

	// Composite contain the results table
	private Composite tableComp;
	
	// Result table
	private KTable table;
	
	// Selected Query
	private ScanResultQuery selectedQuery;
	
	// Contols on the Menu 
	private CCombo stateCombo;
	private CCombo severityCombo;
	private CCombo userCombo;
	private Button commentBtn;
	
	// Column Filters
	private String [] coulmnFilters = new String[titles.length-1];
	private CCombo stateFilterCombo;
	private CCombo severFilterCombo; 
	
	// Controller
	private CxController	cxController;
	
	// List of result states
	private String[] stateLabels;
	
	// Array of the severity labels
	private String[] severityLabels;
	
	/**
	 * Constructor
	 */
	public CxViewerTableResults()
	{
		super();
		// The controller is fetched once here; later code sometimes reads it from the plugin
		// again, which returns the same default instance.
		cxController = CxViewerPlugin.getDefault().getController();	
	}
	
	/**
	 * Update the table
	 * This method will be called from the UI thread
	 */
	public void updateContent()
	{
		CxViewerPlugin.getDefault().getController().checkToken();
		
		// Don't update if you don't see this tab
		if (getViewSite().getPage().isPartVisible(this) == false)
		{
			CxLogger.getLogger().debug("Table Result part is not visible. Ignore update.");

			return;
		}
		
		CxModel cxModel = cxController.getModel();
		ScanResultQuery modelSelectedQuery = cxModel.getSelectedScanResultQuery();
		
		// No selection - don't display anything
		if (cxModel.getSelectedScanResultQuery() == null)
		{
			selectedQuery = null;
			
			// Clear the table
			clearTable();
			
			return;
		}
		
		// Selection did not change and also the data. Just update the scan progress information
		if (modelSelectedQuery != null &&
			this.selectedQuery != null && 
			this.selectedQuery.equals(modelSelectedQuery))
		{
			// Refersh the statuses data
			if (cxController.isStateListLocal() == true)
			{
				cxController.startGetResultStatusesJob(true);
				
				// Refill the states and the users combos
				fillStateCombo();
				fillUsersCombo();
			}
			
			// Initialize the buttons (enabled / disabled
			validateAllowedActions();
			
			// Apply all filters. 
			((CxViewerTableModel)table.getModel()).applyFilters();
			
			// Repaint the table
			table.redraw();
			
			// No more needed to do. Leave. 
			return;
		}

		// Refersh the statuses data
		if (cxController.isStateListLocal() == true)
		{
			cxController.startGetResultStatusesJob(true);
			
			// Refill the states and the users combos
			fillStateCombo();
			fillUsersCombo();
		}

		// Initialize the buttons (enabled / disabled
		validateAllowedActions();
		
		// Query changed. Reset all filters
		if (selectedQuery != null && cxModel.getSelectedScanResultQuery().getId() != selectedQuery.getId())
		{
			this.resetFilters();
		}
		
		// selectedQuery must be updated before addTable, which builds the model from it.
		this.selectedQuery = cxModel.getSelectedScanResultQuery();
		
		// Clear the table
		clearTable();
		
		// Add table
		addTable();
		
		boolean validResults = Utils.checkResultsValidity(selectedQuery);
		
		// If stamp is different, table cannot display results
		if (!validResults) 
		{
			cxController.getView()
				.showWarningMessage("Scan Results Warning", 
						"Unable to display scan results: scan results format is obsolete.\n" +
						"Please rescan project.");
		}

		
		// Re-create the user combo and the comment button if they are missing
		if (userCombo == null && commentBtn == null)
		{
			reinitNonSaaSControls();
		}
		
		// Refresh the container
		tableComp.layout(true);
	}

	/**
	 * Clear the table
	 */
	private void clearTable()
	{
		// No table
		if (table == null || table.isDisposed())
			return;

		// Child controls of the table, such as cell editors, are disposed before the model is
		// detached and the table itself disposed.
		for (Control c : table.getChildren())
		{
			c.dispose();
			c = null;
		}
		
		table.setModel(null);
		table.dispose();
	
		// Repaint the table
		tableComp.redraw();
	}

	
	/**
	 * This is the place were we construct the panel.
	 *
	 */
    public void createPartControl(Composite parent) 
    {
    	container = new Composite(parent, SWT.NONE);
		container.addMouseListener(new MouseListener()
		{
			@Override
			public void mouseUp(MouseEvent e) 
			{
				cxController.checkToken();	
			}
			
			@Override
			public void mouseDown(MouseEvent e) {}
			
			@Override
			public void mouseDoubleClick(MouseEvent e) {}
		});

    	GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		gridLayout.verticalSpacing = 0;
		container.setLayout(gridLayout);

		// Add the menu composite that will contain the user actions	
		menuComp = new Composite(container, SWT.NONE);
		menuComp.setLayout(new GridLayout(4, false));
		
		// Create controls and add them to the menu composite
		stateCombo = new CCombo(menuComp, SWT.READ_ONLY | SWT.BORDER);
		severityCombo = new CCombo(menuComp, SWT.READ_ONLY | SWT.BORDER);
		userCombo = new CCombo(menuComp, SWT.READ_ONLY | SWT.BORDER);
		commentBtn = new Button(menuComp, SWT.NONE);
		
		// Add pre defined layout  data to the menu composite 
		GridData menuGridData = new GridData();
		menuGridData.grabExcessHorizontalSpace = true;
		menuGridData.horizontalAlignment = GridData.FILL;
		menuGridData.verticalAlignment = GridData.BEGINNING;
		menuComp.setLayoutData(menuGridData);
		
		// Add the table composite
		tableComp = new Composite(container, SWT.NONE);	
		
		// Add pre defined layout  data to the teble composite 
		GridData tableGridData = new GridData();
		tableGridData.grabExcessHorizontalSpace = true;
		tableGridData.grabExcessVerticalSpace = true;
		tableGridData.horizontalAlignment = GridData.FILL;
		tableGridData.verticalAlignment = GridData.FILL;
		tableComp.setLayoutData(tableGridData);	
		tableComp.setLayout(new FillLayout(SWT.VERTICAL));
		
		createControls();
		
		updateContent();
    }
	
    /**
     * Init Non SaaS controls
     */
    private void reinitNonSaaSControls()
    {
    	// Create controls and add them to the menu composite
 		userCombo = new CCombo(menuComp, SWT.READ_ONLY | SWT.BORDER);
 		commentBtn = new Button(menuComp, SWT.NONE);
 		
 		fillUsersCombo();
 		userCombo.addSelectionListener(createUserComboListener());
 		commentBtn.setImage(CxResources.getImageEdit());
 		commentBtn.setText("Comments");
 		commentBtn.addSelectionListener(createRemarkBtnListener());
    }
	
	/**
	 * Create the table
	 */
	private void addTable()
	{
		table = new CxResizibleKTable(tableComp, SWT.FULL_SELECTION | SWT.V_SCROLL | SWT.H_SCROLL);
		table.setModel(new CxViewerTableModel(table, selectedQuery, stateLabels, severityLabels, false));
		
		// Add Click listener
		table.addClickInterceptionListener(new KTableClickInterceptionListener()
		{
			/**
			 * The main row processing method
			 */
			@Override
			public boolean cellClicked(final int col, int row, Rectangle cellRect, int x, int y, int button, KTable table) 
			{
				// Get the current displayed rows
				final List<ScanResultPoint> displayedResults = ((CxViewerTableModel)table.getModel()).getDisplayedResults();
			
				// Non-header
				if (row > 1 && col == CxViewerTableResults.REMARK_COL)
				{
					// Not containing any pointers
					if (displayedResults == null)
						return false;	
					
					// The marker hot zone is the rightmost 22 pixels of the comment cell, and only
					// a button 1 (left) click there opens the comment history; clicks elsewhere in
					// the cell fall through to nothing and return false.
					if (x > (cellRect.x + cellRect.width - 22) && button == 1)
					{
						// Something is wrong
						if (selectedQuery == null || displayedResults == null || (row - 2) > displayedResults.size())
							return false;
						
						// Rows 0 and 1 are headers, so data row r maps to displayed result r - 2;
						// for example, row 5 is displayedResults index 3.
						final ScanResultPoint resultPoint = displayedResults.get(row - 2);
						
						// Something is wrong
						if (resultPoint.getPath() == null)
						{
							return false;
						}
						
						GetRemarkHistoryJob remarkHistoryJob = new GetRemarkHistoryJob(resultPoint);
						// Display.getCurrent is captured here, on the UI thread, because it
						// returns null when called from the job's worker thread.
						final Display displayremarkHistory = Display.getCurrent();
						
						remarkHistoryJob.addJobChangeListener(new JobChangeAdapter() 
						{
							public void done(IJobChangeEvent event) 
							{
								// The listener removes itself first so a job that is rescheduled
								// or reused does not fire this handler twice.
								event.getJob().removeJobChangeListener(this);
								
								final IStatus status = event.getResult();
								
								// Excecute in UI thread					
								displayremarkHistory.syncExec(new Runnable() 
								{
									public void run() 
									{
										if (status.isOK())
										{
											onGetResultRemarkHistoryOK(resultPoint);
	
										}
										else
										{
											onGetResultRemarkHistoryFailed(status);
										}
									}
								});
							}
						});
	
						remarkHistoryJob.schedule();						
					}
				}
				// Single mouse click on the cell
				else if (row > 1)
				{
					// First two rows are titles
					int resPointIx = row - 2;
					
					// Not containing any pointers
					if (displayedResults == null)
						return false;	
					
					// Returning false from the interceptor lets KTable carry on with its own click
					// handling, such as selection, after the path is shown.
					cxController.showScanPathPointAndNode(displayedResults.get(resPointIx), null, false);				
				}

				return false;
			}
		});		
	}
	
	
	/**
	 * Fill the combos
	 */
	private void createControls()
	{
		// Create the state combo
		fillStateCombo();
		stateCombo.addSelectionListener(createStateComboListener());
		
		// Create the severity combo
		severityCombo.removeAll();
		severityCombo.add("Change Severity");
		severityCombo.select(0);
		
		// Add all severities except for Undefined
		for (SeverityEnum sv : SeverityEnum.values())
		{
			if (sv != SeverityEnum.Undefined)
			{
				severityCombo.add(sv.name());
			}
		}
		
		// Put the severity labels in the array
		severityLabels = new String[SeverityEnum.values().length];
		for (int ix = 0; ix < severityLabels.length; ix++) 
		{
			severityLabels[ix] = SeverityEnum.values()[ix].name();
		}
		
		severityCombo.addSelectionListener(createSeverityComboListener());
		
		// Create the users combo (Non SaaS)
		fillUsersCombo();
		userCombo.addSelectionListener(createUserComboListener());
		
		// Create the comment Edit buton (Non SaaS)
		commentBtn.setImage(CxResources.getImageEdit());
		commentBtn.setText("Comments");
		commentBtn.addSelectionListener(createRemarkBtnListener());
		
	}
	
	
	/**
	 * Fill the state combo
	 */
	private void fillStateCombo()
	{
		stateCombo.removeAll();
		
		ResultStateList statesList = cxController.getStateList(); 
		
		// Index 0 is a prompt entry; the selection listener ignores index 0, so choosing it
		// changes nothing.
		stateCombo.add("Change State");
		stateCombo.select(0);
		
		stateLabels = statesList.getStateLabes();
		
		// Not exploitable only visible to users with permissions
		int notExploitableStateId = 1;
		String notExploitableState = statesList.getStateById(notExploitableStateId).getResultName();
		
		Boolean isAllowedToChangeNotExploitable = CxViewerPlugin.getDefault().getPreferenceStore().getBoolean(PreferenceConstants.ALLOW_TO_CHANGE_NOT_EXPLOITABLE);
		for (String s : stateLabels)
		{	
			// Not exploitable only visible to users with permissions
			if (isAllowedToChangeNotExploitable || !s.equals(notExploitableState))
			{
				stateCombo.add(s);
			}
		}
	}
	
    /**
     * Fills the user combo from the controller's user list; does nothing when the combo does not
     * exist.
     */
    private void fillUsersCombo()
    {
    	 if (userCombo != null)
    	 {
	    	 userCombo.removeAll();
	    		
	    	 UsersList userList = cxController.getUserList(); 
	 		
	    	 String[] labels = userList.getUsersAsArray();
	 		
	    	 // Index 0 is the prompt and index 1 is "None", which the listener maps to an empty
	    	 // user name to clear the assignment.
	    	 userCombo.add("Assign User");
	    	 userCombo.add("None");
	    	 userCombo.select(0);
	 		
			for (String s : labels)
			{
				userCombo.add(s);
			}
    	 }
    }
    
	
	/**
	 * Create state combo listener
	 */
	private SelectionAdapter createStateComboListener()
	{
		return new SelectionAdapter()
		{
		    public void widgetSelected(SelectionEvent e) 
		    {
		    	super.widgetSelected(e);
		    	
		    	if (stateCombo.getSelectionIndex() == 0)
		    		return;

		    	final String stateName = stateCombo.getItem(stateCombo.getSelectionIndex());
		    	final long[] pathIds = getSelectedIds();
		    	
		    	if (pathIds.length == 0)
		    		return;
		    	
				UpdateStatusJob job = new UpdateStatusJob(pathIds, cxController.getStateList().getStateByLabel(stateName));
				final Display display = Display.getCurrent();

				job.addJobChangeListener(new JobChangeAdapter()
				{
					public void done (IJobChangeEvent event) 
					{
						event.getJob().removeJobChangeListener(this);
						
						final IStatus status = event.getResult();
							
						display.syncExec(new Runnable()
						{
							public void run() 
							{
								if (status.isOK())
								{
									onSetResultStateOK(pathIds, "" + cxController.getStateList().getStateByLabel(stateName).getResultID());
								}
								else
								{
									onSetResultStateFailed(status, pathIds);
								}
			
								// The prompt entry is re-selected and the rows unchecked whether
								// the update succeeded or failed, so the next choice always starts
								// clean.
								stateCombo.select(0);
								deselectItems();
							} 
						});
					}
		        });
		        	
				job.schedule();
		    }	 
		};
	}
	
	/**
	 * Create severity combo listener
	 */
	private SelectionAdapter createSeverityComboListener()
	{
		return new SelectionAdapter()
		{
		    public void widgetSelected(SelectionEvent e) 
		    {
		    	super.widgetSelected(e);
		    	
		    	if (severityCombo.getSelectionIndex() == 0)
		    		return;

		    	final String severityName = severityCombo.getItem(severityCombo.getSelectionIndex());
		    	final long[] pathIds = getSelectedIds();
		    	
		    	if (pathIds.length == 0)
		    		return;
		    	
				// The combo shows enum names, so valueOf maps the choice straight back to the
				// constant.
				UpdateSeverityJob job = new UpdateSeverityJob(pathIds, SeverityEnum.valueOf(severityName));
				final Display display = Display.getCurrent();
			       	
				job.addJobChangeListener(new JobChangeAdapter()
				{
					public void done (IJobChangeEvent event) 
					{
						event.getJob().removeJobChangeListener(this);
						
						final IStatus status = event.getResult();
							
						display.syncExec(new Runnable()
						{
							public void run() 
							{
								if (status.isOK())
								{
									onSetResulSeverityOK(pathIds, SeverityEnum.valueOf(severityName));
								}
								else
								{
									onSetResultSeverityFailed(status, pathIds);
								}
			
								severityCombo.select(0);
								deselectItems();
							} 
						});
					}
		        });
		        	
				job.schedule();
		    }	 

		};
	}
	
	
	/**
	 * Create user combo listener
	 */
	private SelectionAdapter createUserComboListener()
	{
		return new SelectionAdapter()
		{
		    public void widgetSelected(SelectionEvent e) 
		    {
		    	super.widgetSelected(e);
		    	
		    	if (userCombo.getSelectionIndex() == 0)
		    		return;

		    	final UsersList userList = cxController.getUserList(); 
		    	String userName = userCombo.getItem(userCombo.getSelectionIndex());
		    	// Choosing "None" sends the user whose label is the empty string, so the user list
		    	// must hold such an entry.
		    	if (userCombo.getSelectionIndex() == 1)
		    	{
		    		userName = "";
		    	}
		    	
		    	final long[] pathIds = getSelectedIds();
		    	
		    	if (pathIds.length == 0)
		    		return;
		    	
		    	// The user name is read before the job runs so the table can be updated with it
		    	// once the job succeeds.
		    	final String selectedUser = userList.getUserByLabel(userName).getUserName();
		    	
				UpdateAssignedUserJob job = new UpdateAssignedUserJob(pathIds, userList.getUserByLabel(userName));
				final Display display = Display.getCurrent();

				job.addJobChangeListener(new JobChangeAdapter()
				{
					public void done (IJobChangeEvent event) 
					{
						event.getJob().removeJobChangeListener(this);
						
						final IStatus status = event.getResult();
							
						display.syncExec(new Runnable()
						{
							public void run() 
							{
								if (status.isOK())
								{
									onSetUserOK(pathIds, selectedUser);
								}
								else
								{
									onSetUserFailed(status, pathIds);
								}
			
								userCombo.select(0);
								deselectItems();
							} 
						});
					}
		        });
		        	
				job.schedule();
		    }	 
		};
	}
	
	
	/**
	 * Create remark button listener
	 * @return SelectionAdapter
	 */
	private SelectionAdapter createRemarkBtnListener()
	{
		return new SelectionAdapter()
		{
		    public void widgetSelected(SelectionEvent e) 
		    {
		    	super.widgetSelected(e);

		    	// Get the selected lines ids
		    	final long[] pathIds = getSelectedIds();
		    	
		    	if (pathIds.length == 0)
		    		return;

		    	IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		    	final EditRemarksDialog editDlg = new EditRemarksDialog(window.getShell());
		    	int userChoose  = editDlg.openDialog();
		    	
		    	// Cancel was pressed
		    	if (userChoose == Window.CANCEL)
		    		return;
		    	
		    	// Run the update comment job for each result point
		    	UpdateRemarksJob job = new UpdateRemarksJob(pathIds, editDlg.getRemark());
		    	
				final Display display = Display.getCurrent();

				job.addJobChangeListener(new JobChangeAdapter()
				{
					public void done (IJobChangeEvent event) 
					{
						event.getJob().removeJobChangeListener(this);
						
						final IStatus status = event.getResult();
							
						display.syncExec(new Runnable()
						{
							public void run() 
							{
								if (status.isOK())
								{
									onSetResulRemarkOK(pathIds, editDlg.getRemark());
								}
								else
								{
									onSetResultRemarkFailed(status);
								}
			
								deselectItems();
							} 
						});
					}
		        });
		        	
				job.schedule();
		    }	 
		};
	}
	
	
	/**
	 *  Set relevant enabled / disabled flags to the buttons - Severity and State
	 *
	 */
	private void validateAllowedActions()
	{
		if (stateCombo != null)
		{
			// State and severity changes share one permission; user assignment needs scan
			// permission, while comments are always enabled.
			stateCombo.setEnabled(cxController.getModel().isChangeResultStateSeverityPermitted());
		}
			
		if (severityCombo != null)
		{
			severityCombo.setEnabled(cxController.getModel().isChangeResultStateSeverityPermitted());
		}
		
		if (userCombo != null)
		{
			userCombo.setEnabled(cxController.getModel().isScanPermitted());
		}
		
		if (commentBtn != null)
		{
			commentBtn.setEnabled(true);
		}
	}

	/**
	 * Clean all table filters (if any)
	 */
	private void resetFilters()
	{
		for (int ix=0; ix < coulmnFilters.length; ix++)
		{
			coulmnFilters[ix] = null;
		}

		// Clear the false positive flag from the combo
		if (stateFilterCombo != null)
		{
			stateFilterCombo.select(0);
		}
		
		// Clear the severity arg from the combo
		if (severFilterCombo != null)
		{
			severFilterCombo.select(0);
		}
	}
	
	/**
	 * Get the selected rows ids
	 * @return the path ids of the selected rows
	 */
	private long[] getSelectedIds()
	{
		// Ids come from the checked rows in the model, not from SWT selection; an empty array
		// means nothing is checked and every action returns early.
		Long[] lst = ((CxViewerTableModel)table.getModel()).getSelectedResultIds();
		long[] ids = new long[lst.length];
		for (int ix = 0; ix < lst.length; ix++)
		{
			ids[ix] = lst[ix].longValue();
		}
		
		return ids;
	}
	
	/**
	 * Deselect all the selected rows
	 */
	private void deselectItems()
	{
		// Uncheck all the rows
		((CxViewerTableModel)table.getModel()).deselectAll();
		
		// Repaint the table
		table.redraw();
	}
	
	/**
	 * Event handling
	 */
	/*****************/

	private void onSetResultStateOK(long[] pathIds, String state)
	{
		CxView view = CxViewerPlugin.getDefault().getController().getView();
		
		// Update the table items
		updateTableItems(pathIds, ResultUpdateField.STATE, state);

		// Update the tree view
		view.updateResultsTreeView();
	}

	/**
	 * Update the state, severity, assigned user or the selected table items. 
	 */
	public enum ResultUpdateField 
	{
		STATE,
		SEVERITY,
		USER,
		COMMENT
	}
	
	/**
	 * Update the items on the table
	 * @param pathIds
	 * @param updateField
	 * @param value
	 */
	private void updateTableItems(long[] pathIds, ResultUpdateField updateField, final Object value)
	{
		if (selectedQuery == null)
			return;
		
		// Update the table result point immediately
		for (ScanResultPoint resPoint : selectedQuery.getQueryResults())
		{
			for (long pathId : pathIds)
			{
				if (resPoint.getPathId() == pathId)
				{
					switch (updateField)
					{
						case STATE:
						{
							resPoint.setState(value.toString());
							break;
						}
						case SEVERITY:
						{
							resPoint.setSeverity((SeverityEnum)value);
							break;
						}
						case USER:
						{
							resPoint.setAssignedUser(value.toString());
							break;
						}
						case COMMENT:
						{
							// Get the current remark
							String current = resPoint.getRemark();
							
							// Append the new remark after the separator
							resPoint.setRemark(current + WSConstants.REMARK_SEPARATOR_CHAR + value);
							break;
						}
						default:
							break;
					}
					
					// A result point matches at most one path id, so the inner loop stops at the
					// first match.
					break;
				}	
			}
		}
		
		// Only a state change affects the per-query result counts, so counts are recomputed
		// locally just in that case.
		if (updateField == ResultUpdateField.STATE)
			selectedQuery.updateResultsNumLocally();

		// Repaint the table
		if (table != null && table.isDisposed() == false)
			table.redraw();	
	}
	
	private void onSetResultStateFailed(IStatus status, long[] pathsIds)
	{
		CxView view = CxViewerPlugin.getDefault().getController().getView();
		
		// A warning status is reported as an internal error; any other failure is shown to the
		// user with the status message.
		if (status.getSeverity() == IStatus.WARNING)
		{
			view.internalError(status.getMessage());
		}
		else
		{
			view.showErrorMessage("Change Result State", "Failed to change result state.\n" + status.getMessage());
		}
	}
	
	private void onSetUserOK(long[] pathIds, String user)
	{
		// Update the table items
		updateTableItems(pathIds, ResultUpdateField.USER, user);
	}
	
	private void onSetUserFailed(IStatus status, long[] pathIds)
	{
		CxView view = CxViewerPlugin.getDefault().getController().getView();
		view.showErrorMessage("Assign User to Result", "Failed to assign user to result.\n" + status.getMessage());
	}
	
	/**
	 * Set result severity - OK 
	 * @param pathIds
	 * @param severity
	 */
	private void onSetResulSeverityOK(long[] pathIds, SeverityEnum severity)
	{
		// Update the table items
		updateTableItems(pathIds, ResultUpdateField.SEVERITY, severity);
	}
	
	/**
	 * Set result severity failed
	 * @param status
	 */
	private void onSetResultSeverityFailed(IStatus status, long[] pathIds)
	{
		CxView view = CxViewerPlugin.getDefault().getController().getView();
		if (status.getSeverity() == IStatus.WARNING)
		{
			view.internalError(status.getMessage());
		}
		else
		{
			view.showErrorMessage("Change Result Severity", "Failed to change result severity.\n" + status.getMessage());
		}
	}
	
	/**
	 * Set result remark - OK 
	 * @param resultPoint
	 * @param comment
	 */
	private void onSetResulRemarkOK(final ScanResultPoint resultPoint, String comment)
	{
		// The single-result overload wraps the one path id so the same table update path is used
		// as for bulk remarks.
		long[] pathIds = new long[] {resultPoint.getPathId()};
		
		// Update the table items
		updateTableItems(pathIds, ResultUpdateField.COMMENT, comment);
	}

	/**
	 * Set result remark - OK 
	 * @param pathIds
	 * @param comment
	 */
	private void onSetResulRemarkOK(final long[] pathIds, String comment)
	{
		// Update the table items
		updateTableItems(pathIds, ResultUpdateField.COMMENT, comment);
	}

	
	/**
	 * Get result remark history successfully
	 * @param resultPoint
	 */
	private void onGetResultRemarkHistoryOK(final ScanResultPoint resultPoint)
	{
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		final EditRemarkDialog editDlg = new EditRemarkDialog(window.getShell(), resultPoint.getRemarkHistory());

		int userChoose  = editDlg.openDialog();
    	
    	// Cancel was pressed
    	if (userChoose == Window.CANCEL)
    		return;
		
		// Run the update comment job
    	UpdateRemarkJob updateJob = new UpdateRemarkJob(resultPoint, editDlg.getRemark());
    	
		final Display updateResultDisplay = Display.getCurrent();

		// View update
		updateJob.addJobChangeListener(new JobChangeAdapter()
		{
			public void done (IJobChangeEvent event) 
			{
				event.getJob().removeJobChangeListener(this);
				
				final IStatus status = event.getResult();
					
				updateResultDisplay.syncExec(new Runnable()
				{
					public void run() 
					{
						if (status.isOK())
						{
							onSetResulRemarkOK(resultPoint, editDlg.getRemark());
						}
						else
						{					
							onSetResultRemarkFailed(status);
						}
					} 
				});
			}
        });
        	
		updateJob.schedule();
	}
	
	
	/**
	 * Get result remark history failed
	 */
	private void onGetResultRemarkHistoryFailed(IStatus status)
	{
		CxView view = CxViewerPlugin.getDefault().getController().getView();
		view.showErrorMessage("Get Result Comment history", "Failed to get result comment history.\n" + status.getMessage());
	}
	
	
	/**
	 * Set result remark failed
	 * @param status
	 */
	private void onSetResultRemarkFailed(IStatus status)
	{
		CxView view = CxViewerPlugin.getDefault().getController().getView();

		view.showErrorMessage("Change Result Comment", "Failed to change result comment.\n" + status.getMessage());
	}
	
	
	/**
	 * Asking this composite to take focus.
	 */
	public void setFocus() 
	{
		// Content is refreshed only when focus is actually moving to the view, not on every
		// request while it already holds focus.
		if (container != null && container.isFocusControl() == false)
		{
			updateContent();
			container.setFocus();
		}
	}
}
