/*
 * Shows the results of the query selected in the controller's model as a virtual SWT table,
 * beneath a filter row and a menu of bulk-edit controls. updateContent decides whether to rebuild.
 * applyFilters copies the query's points into resultsToDisplay, drops those failing the column
 * filters and sets the item count, so the SetData listener fills each row, with its checkbox and
 * edit-button editors, only when the row first needs drawing. Checking rows sets a flag on each
 * TableItem; the state, severity and user combos and the Comments button send the checked path ids
 * to background jobs. Their completion handlers return to the UI thread, refresh the affected rows
 * from the model and, for the combos, clear the checks. Column widths live in the static colWidths
 * array and are copied to both the header and item tables so they stay aligned, with
 * controlResizing keeping programmatic resizes away from the user-drag handler.
 */
package com.renmetec.cxviewer.ui.views;

import com.renmetec.cxviewer.CxController;
import com.renmetec.cxviewer.CxLogger;
import com.renmetec.cxviewer.CxModel;
import com.renmetec.cxviewer.CxResources;
import com.renmetec.cxviewer.CxView;
import com.renmetec.cxviewer.CxViewerPlugin;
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
import com.renmetec.cxviewer.ui.dialogs.EditRemarkDialog;
import com.renmetec.cxviewer.ui.dialogs.EditRemarksDialog;
import com.renmetec.cxviewer.utils.Utils;
import com.renmetec.cxviewer.ws.generated.eclipsews.ResultState;
import com.renmetec.cxviewer.ws.results.SeverityEnum;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.jface.resource.FontDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.resource.LocalResourceManager;
import org.eclipse.jface.resource.ResourceManager;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ViewPart;

/**
 * Table view of the results of the selected query.
 * 
 * supports filtering by 
 * result state
 * result severity
 * string contains in columns: source folder, source filename, line number, object,  destination 
 */
public class TableResults extends ViewPart implements IContentView {
	
	/**
	 * Column indices shared by headerTable, itemTable and coulmnFilters; their order must match
	 * the entries of titles, colSizeRatio and colWidths.
	 */
	public static final int SEL_COL = 0;
	public static final int NO_COL = 1;
	public static final int SRC_FOLDER_COL = 2;
	public static final int SRC_FILE_COL = 3;
	public static final int SRC_LINE_COL = 4;
	public static final int SRC_OBJ_COL = 5;
	public static final int DES_FOLDER_COL = 6;
	public static final int DES_FILE_COL = 7;
	public static final int DES_LINE_COL = 8;
	public static final int DES_OBJ_COL = 9;
	/**
	 * STATE_COL and SEVERITY_COL are filtered by combos in the filter row; every other column from
	 * NO_COL to REMARK_COL gets a Text filter instead.
	 */
	public static final int STATE_COL = 10;
	public static final int SEVERITY_COL = 11;
	public static final int ASSIGN_COL = 12;
	public static final int REMARK_COL = 13;

	
	/**
	 * Keys for TableItem.setData: ITEMKEY_FALSEPOS holds one of the fp flag strings,
	 * ITEMKEY_QPOINT holds the row's ScanResultPoint, and ITEMKEY_IS_SELECTED holds a Boolean
	 * toggled by the row checkbox.
	 */
	public static final String ITEMKEY_FALSEPOS = "false_positive_flag";
	public static final String ITEMKEY_QPOINT = "query_res_point";
	public static final String ITEMKEY_IS_SELECTED = "query_res_selected";
		
	/**
	 * Values stored under ITEMKEY_FALSEPOS, chosen by whether the point's state id is "1";
	 * fpFlagAll is reused as the first, no-filter entry of both filter combos.
	 */
	public static final String fpFlagEnabled = "Enabled";
	public static final String fpFlagDisabled = "Disabled";
	public static final String fpFlagAll = "All";
	
	/** The titles. */
	private static String titles[] = { "", "No.", "Source Folder", "Source Filename", "Source Line", "Source Object",
			"Destination Folder", "Destination Filename", "Destination Line", "Destination Object",
			"Result State", "Result Severity", "Assigned User", "Comment", "" };

	/**
	 * Current pixel widths of the 15 columns. The array is static, so every instance of this view
	 * shares it. applyPercentColumnWidth sets it from colSizeRatio, and a user drag on a header
	 * column adjusts it pairwise.
	 */
	static private int colWidths[] = new int[15];
	/**
	 * Fraction of the usable width for each column. The first 14 entries sum to 0.99, and the last
	 * entry is not read, because the final column receives whatever width remains.
	 */
	static private float[] colSizeRatio = new float[] { 0.03f, 0.04f, 0.1f, 0.1f, 0.03f,
				0.10f, 0.05f, 0.13f, 0.03f,	0.1f, 0.10f, 0.05f, 0.05f, 0.08f, 0.05f };
	

	/** The CxController. */
	private CxController cxController;

	/** The container. */
	private Composite container;

	/** The menu bar panel **/
	private Composite menuComp;
	
	/** The headers definitions panel **/
	private Composite headComp;
	
	/** The result items panel. */
	private Composite itemComp;

	/**
	 * Holds only the column headers and the single filterItem row, whose cells carry the filter
	 * editors; its columns are the ones the user can resize.
	 */
	private Table headerTable;
	
	/** The result items table */
	private Table itemTable;

	/** Fonts and colours of the rows, shared between rows and released with itemTable. */
	private ResourceManager itemResources;

	/**
	 * Single row of headerTable; each filter Text or CCombo is attached to its cell by a
	 * TableEditor.
	 */
	private TableItem filterItem;
	/** The selected query. */
	private ScanResultQuery selectedQuery;

	
	/** The height of the header table panel */
	private int headerTableHeight = 50;

	/**
	 * Starting values only; the container resize listener recomputes both heights from the
	 * Comments button and the header table metrics.
	 */
	private int menuPanelHeight = 40;
	
	/**
	 * Menu combo boxes
	 */
	private CCombo stateCombo;
	private CCombo severityCombo;
	private CCombo userCombo;
	private Button commentBtn;
	
	/**
	 * Table columns
	 */
	private TableColumn cols[] = new TableColumn[titles.length];
	/**
	 * Columns of itemTable, kept at the same widths as cols so row cells line up under the
	 * headers; they cannot be resized directly.
	 */
	private TableColumn itemCols[] = new TableColumn[titles.length];
	
	/**
	 * Filter content array
	 * Index corresponding to column 
	 */
	private String[] coulmnFilters = new String[titles.length-1];
	
	/**
	 * When true, the row selection listener returns before asking the controller to show the path.
	 */
	private boolean isActionDisabled = false;
	
	
	/**
	 * Set around every programmatic width change. The header column resize listeners also fire for
	 * those changes, and this flag stops them from treating such changes as user drags and
	 * redistributing widths again.
	 */
	private boolean controlResizing = false;
	
	/**
	 * Filter combos for state and severity
	 */
	private CCombo stateFilterCombo;
	private CCombo severFilterCombo;
	
	/**
	 * Filter text fields indexed by column; the entries stay null for SEL_COL, STATE_COL,
	 * SEVERITY_COL and the last column.
	 */
	private Text[] text = new Text[titles.length];
	
	
	/**
	 * editors Table
	 */
	private TableEditor[] selectResultBtnEds;
	/**
	 * Per-row editor arrays indexed like resultsToDisplay. applyFilters allocates them at the
	 * filtered size, and SetData fills an entry the first time its row is shown, so rows never
	 * shown hold null. disposeItemTableChildren disposes the entries and sets the arrays to null.
	 */
	private TableEditor[] editRemarkBtnEds;
	private TableEditor[] stateComboEds;
	private TableEditor[] severityComboEds;
	private TableEditor[] assignedComboEds;
	
	/**
	 * Filtered points backing the virtual itemTable: row i shows element i, so the list must be
	 * rebuilt before the item count is set.
	 */
	private List<ScanResultPoint> resultsToDisplay = new ArrayList<>();
	
	
	/**
	 * Instantiates a new table results view.
	 */
	public TableResults() {
		// The controller comes from the plugin singleton, so the plugin must be started before the
		// view is created.
		this.cxController = CxViewerPlugin.getDefault().getController();
	}

	/**
	 * @see IContentView#updateContent()
	 */
	@Override
	public void updateContent() {

		// if the part is not visible, do not update the contents
		if (!this.getViewSite().getPage().isPartVisible(this)) {
			// A hidden part is skipped here; setFocus calls updateContent again when the view
			// gains focus.
			CxLogger.getLogger().debug("Table Result part is not visible. Ignore update.");
			return;
		}
		
		// With no selected query, the view forgets its query, disposes the row editors and empties
		// the table. If the same query is already shown, only the combos and permissions are
		// refreshed, leaving rows, filters and checks as they are; any other query rebuilds the
		// table.
		CxModel cxModel = this.cxController.getModel();
		if(cxModel.getSelectedScanResultQuery() == null){
			this.selectedQuery = null;
			this.disposeItemTableChildren();
			this.itemTable.setItemCount(0);
			this.itemTable.clearAll();
			return;
		}
		
		/**
		 * Check if the query is already displayed
		 */
		if(cxModel.getSelectedScanResultQuery().equals(this.selectedQuery)){
			
			/**
			 *  If the state list is local, refresh it
			 *  and update the combos
			 **/
			if(this.cxController.isStateListLocal()){
				// Done only when the controller reports a local state list; fillStateCombo and
				// fillUsersCombo then rebuild both combos from the controller's current lists and
				// reset them to their prompt entry.
				this.cxController.startGetResultStatusesJob(true);
				this.fillStateCombo();
				this.fillUsersCombo();
			}
			
			this.validateAllowedActions();
			return;
		}
		
		/**
		 *  If the state list is local, refresh it
		 *  and update the combos
		 **/
		if(this.cxController.isStateListLocal()){
			this.cxController.startGetResultStatusesJob(true);
			this.fillStateCombo();
			this.fillUsersCombo();
		}
		
		this.validateAllowedActions();
		/**
		 * If different - reset filter and value from combo 
		 */
		if (this.selectedQuery != null && cxModel.getSelectedScanResultQuery().getId() != this.selectedQuery.getId()) {
			// Reached only when a previous query was shown and its id differs. The first query
			// ever shown, and a non-equal query with the same id, keep the current filters.
			this.resetFilters();
		}
		this.selectedQuery = cxModel.getSelectedScanResultQuery();
		
		// If the validity check fails, a warning is shown and the rows are not rebuilt for this
		// query.
		if(!Utils.checkResultsValidity(this.selectedQuery)){
			this.cxController.getView().showWarningMessage("Scan Results Warning", "Unable to display scan results: scan results format is obsolete.\nPlease rescan project.");
		}
		else{
			this.applyFilters();
		}
		// Widths are recomputed with controlResizing set, so the header listeners ignore the
		// resulting column resize events.
		this.controlResizing = true;
		this.applyPercentColumnWidth();
		this.controlResizing = false;
	}
	
	/**
	 * @see ViewPart#createPartControl(Composite)
	 */
	@Override
	public void createPartControl(Composite parent) {
		// Builds three stacked panels inside container: the menu of bulk-edit controls, the header
		// table with its filter row, and the item table. The tables are created after the panels,
		// and updateContent runs last so the current query can fill them.
		this.container = new Composite(parent, SWT.NONE);
		
		RowLayout rowLayout = new RowLayout();
		rowLayout.wrap = false;
		rowLayout.pack = false;
		rowLayout.justify = true;
		rowLayout.type = SWT.HORIZONTAL;
		rowLayout.marginLeft = 0;
		rowLayout.marginTop = 0;
		rowLayout.marginRight = 0;
		rowLayout.marginBottom = 0;
		rowLayout.spacing = 0;
		
		container.setLayout(new RowLayout());
		
		container.addControlListener(new ControlListener() {
			
			@Override
			public void controlResized(ControlEvent e) {
				// Each resize gives the three panels the full width less the side margins. The
				// menu and header heights come from current widget metrics, and the item panel
				// takes the rest. E.g. for an 800x600 container with the default RowLayout margins
				// of 3, the panels are 794 wide, and with a menu of 35 and a header of 45 the item
				// panel is 600-(35+45+6+3)=511 high.
				Composite comp = (Composite) e.widget;
				RowLayout layout = (RowLayout)comp.getLayout();
				
				headerTableHeight = headerTable.getHeaderHeight() + headerTable.getItemHeight() + 5;
				menuPanelHeight = commentBtn.computeSize(SWT.DEFAULT, SWT.DEFAULT).y + 5;
				
				menuComp.setLayoutData(new RowData(comp.getSize().x - (layout.marginRight + layout.marginLeft), menuPanelHeight));
				headComp.setLayoutData(new RowData(comp.getSize().x - (layout.marginRight + layout.marginLeft), headerTableHeight));
				int itemWidth = comp.getSize().x - (layout.marginRight + layout.marginLeft);
				int itemHeight = comp.getSize().y - ( menuPanelHeight + headerTableHeight  + (layout.marginTop * 2) + layout.marginBottom );
				itemComp.setLayoutData(new RowData(itemWidth, itemHeight));
			}
			
			@Override
			public void controlMoved(ControlEvent e) {				
			}
		});
		
		
		// A GridLayout with 4 columns keeps the three combos and the Comments button on one line.
		this.menuComp = new Composite(this.container, SWT.NONE);
		
		this.menuComp.setLayout(new GridLayout(4, false));
		this.stateCombo = new CCombo(menuComp, SWT.READ_ONLY | SWT.BORDER);
		this.severityCombo = new CCombo(menuComp, SWT.READ_ONLY | SWT.BORDER);
		this.userCombo = new CCombo(menuComp, SWT.READ_ONLY | SWT.BORDER);
		this.commentBtn = new Button(menuComp, SWT.NONE);
		
		this.headComp = new Composite(this.container, SWT.NONE);
		this.itemComp = new Composite(this.container, SWT.NONE);
		
		// Resizing the item panel recomputes every column width from colSizeRatio, so widths
		// follow the panel rather than earlier user drags.
		this.itemComp.addControlListener(new ControlListener() {
			
			@Override
			public void controlResized(ControlEvent e) {
				controlResizing = true;
				applyPercentColumnWidth();
				controlResizing = false;
			}
			
			@Override
			public void controlMoved(ControlEvent e) {				
			}
		});
		
		
		this.createTables();

		this.updateContent();
	}
	
	/**
	 * Creates the header and item tables and their listeners, fills the menu controls, and adds
	 * the 15 matching column pairs and the filter editors. Listeners registered here read fields
	 * such as resultsToDisplay and the editor arrays, which applyFilters sets later.
	 */
	private void createTables(){
		this.headerTable = new Table(this.headComp, SWT.BORDER | SWT.FULL_SELECTION | SWT.RESIZE);
		this.headerTable.setHeaderVisible(true);
		// Sets the row height to the filter combo's preferred height so the CCombo editors fit in
		// the filter row. stateFilterCombo stays null until createStateFilterEd runs, and until
		// then the default height applies.
		this.headerTable.addListener(SWT.MeasureItem, new Listener() {
		    @Override
		    public void handleEvent( Event event ){

		    	if(stateFilterCombo != null){
		    		Point size = stateFilterCombo.computeSize( SWT.DEFAULT, SWT.DEFAULT );
		    		event.height = size.y;
		    	}
		    }
		});
		
		
		// SWT.VIRTUAL means rows are populated only through the SetData listener below, when they
		// first need to be drawn.
		this.itemTable = new Table(this.itemComp, SWT.BORDER | SWT.FULL_SELECTION | SWT.V_SCROLL | SWT.VIRTUAL);
		this.itemResources = new LocalResourceManager(JFaceResources.getResources(), this.itemTable);
		this.itemTable.setLinesVisible(true);
		// Clicking a row asks the controller to show that result's path point; the point comes
		// from the ITEMKEY_QPOINT data set in SetData.
		this.itemTable.addListener(SWT.Selection, new Listener() {
			@Override
			public void handleEvent(Event event) {
				if(isActionDisabled ){
					return;
				}
				else{
					TableItem selsectedItem = (TableItem)event.item;
					ScanResultPoint resultPoint = (ScanResultPoint)selsectedItem.getData(ITEMKEY_QPOINT);
					cxController.showScanPathPointAndNode(resultPoint, null, false);
				}
			}
		});

		// Applies the same combo-based row height as the header table to the result rows.
		this.itemTable.addListener(SWT.MeasureItem, new Listener() {
		    @Override
		    public void handleEvent( Event event ){

		    	if(stateFilterCombo != null){
		    		Point size = stateFilterCombo.computeSize( SWT.DEFAULT, SWT.DEFAULT );
		    		event.height = size.y;
		    	}
		    }
		});

		// Add State Combo
		this.fillStateCombo();
		this.stateCombo.addSelectionListener(this.createStateComboListener());
		
		// Add Severity combo
		this.severityCombo.add("Change Severity");
		this.severityCombo.select(0);
		for(SeverityEnum label :  SeverityEnum.values() ){
			if(label != SeverityEnum.Undefined){
				this.severityCombo.add(label.name());
			}
		}
		this.severityCombo.addSelectionListener(this.createSeverityComboListener());
		
		// Add assigned user combo
		this.fillUsersCombo();
		this.userCombo.addSelectionListener(this.createUserComboListener());
		
		// Add Comment btn
		this.commentBtn.setImage(CxResources.getImageEdit());
		this.commentBtn.setText("Comments");
		
		this.commentBtn.addSelectionListener(this.createRemarkBtnListener());
		
		
		// Runs for each virtual row the first time it is drawn, and again for rows redrawn after
		// clearAll. The row index maps directly into resultsToDisplay, so the list and the editor
		// arrays must already match the item count set by applyFilters.
		this.itemTable.addListener(SWT.SetData, new Listener() {
			
			@Override
			public void handleEvent(Event e) {
				ResultStateList statesList = cxController.getStateList();
				// Reapplies the model's permissions to the menu controls on every row fill.
				validateAllowedActions();
				TableItem item = (TableItem) e.item;
				int index = itemTable.indexOf(item);
							
				ScanResultPoint point = resultsToDisplay.get(index);

				/**
				 * Set selected field - default is false
				 */
				item.setData(ITEMKEY_IS_SELECTED, false);
				// The flag must be set before the checkbox editor exists, because its listener
				// casts the stored value to Boolean and negates it.
				createChkBoxEditor(item, index);
				
				
				// Shows the 1-based position in the filtered list, e.g. the first displayed row
				// reads 1.
				item.setText( NO_COL, String.valueOf( index + 1 ) );

				item.setText(SRC_FOLDER_COL, point.getSrcDirectory());
				item.setText(SRC_FILE_COL, point.getSrcFileName());
				item.setText(SRC_LINE_COL, String.valueOf(point.getSrcLine()) );
				item.setText(SRC_OBJ_COL, point.getSrcObject());

				item.setText(DES_FOLDER_COL, point.getDestDirectory());
				item.setText(DES_FILE_COL, point.getDestFileName());
				item.setText(DES_LINE_COL, String.valueOf(point.getDestLine()));
				item.setText(DES_OBJ_COL, point.getDestObject());
				
				/**
				 * Set state
				 */
				String stateIdStr = point.getState();
				// The state is stored as a numeric id string, and parseInt throws on anything
				// else. The id is resolved to its display name through the controller's state
				// list.
				int stateId = Integer.parseInt(stateIdStr);
				item.setText(STATE_COL, statesList.getStateById(stateId).getResultName());
				
				/**
				 * Set severity
				 */
				SeverityEnum severity = point.getSeverity();
				item.setText(SEVERITY_COL, severity.name());
				
				/**
				 * Set assigned user
				 */
				String assignedUserStr = point.getAssignedUser();
				if(assignedUserStr != null){
					item.setText(ASSIGN_COL, assignedUserStr);
				}
				else{
					item.setText(ASSIGN_COL, "N/A");
				}
				
				// Rows whose state id is "1" are flagged fpFlagDisabled and drawn in grey italics;
				// other rows keep the table's default style here.
				if(point.getState().equals("1")){
					item.setData(ITEMKEY_FALSEPOS, fpFlagDisabled);
					setItemDisabled(item, index);
				}
				else{
					item.setData(ITEMKEY_FALSEPOS, fpFlagEnabled);
				}
				
				/**
				 * Set Result remark - first of the list
				 */
				item.setText(REMARK_COL, getFirstRemark(point.getRemark()) );
				// Stored after all cell texts; the selection, checkbox and edit listeners and
				// updateTableItems all read the point back from this key.
				item.setData(ITEMKEY_QPOINT, point);
				
				/**
				 * Create edit comments btn
				 */
				createEditBtnEditor(item, index);
			}
		});

		
		// The filter row is created before the columns, and its cells gain editors only after all
		// columns exist.
		this.filterItem = new TableItem(headerTable, SWT.NONE);
		
		this.cols = new TableColumn[titles.length];
		this.itemCols = new TableColumn[titles.length];
		
		// Each title yields one header column and one item column at the same index. Each column
		// is tagged with its index so its listener can find its width in colWidths.
		for (int i = 0; i < titles.length; i++) {
			this.cols[i] = new TableColumn(this.headerTable, SWT.NONE);
			this.cols[i].setText(titles[i]);
			this.cols[i].setResizable(true);
			this.cols[i].setToolTipText(titles[i]);
			this.cols[i].setData(i);

			this.itemCols[i] = new TableColumn(this.itemTable, SWT.NONE);
			this.itemCols[i].setResizable(false);
			this.itemCols[i].setData(i);
			
			// On Resize column - validate new width and sets other columns consistent
			this.cols[i].addControlListener(new ControlListener() {
				@Override
				public void controlResized(ControlEvent e) {
					// A user drag changes only one header column, and the total width is kept. The
					// difference is taken from, or given to, the neighbours: for inner columns it
					// is split between the previous and next column, with the odd pixel going to
					// the previous one. E.g. widening column 5 by 5 pixels takes 2 from column 6
					// and 3 from column 4.
					TableColumn col = (TableColumn) e.widget;
					int newWidth = col.getWidth();
					int colIndex = (int) col.getData();
					if (!controlResizing) {
						int minColWidth = 2;
						if (newWidth > colWidths[colIndex]) {
							
							int delta = newWidth - colWidths[colIndex];
							int nextColDelta = delta / 2;
							int prevColDelta = delta / 2;
							if(delta % 2 ==  1 || delta == 0){
								prevColDelta++;
							}
							
							// validate there are enough space to narrow neighbors
							if (colIndex > 0 && colIndex < titles.length - 1) {
								// checking next cell
								if (colWidths[colIndex + 1] - nextColDelta >= minColWidth
										// checking prev cell - there are enough
										// space to take
										&& colWidths[colIndex - 1] - prevColDelta >= minColWidth) {

									// Both neighbours must stay at least minColWidth wide. If
									// either would not, colWidths is left unchanged, and
									// applyColumnWidth below puts the dragged column back to its
									// old width.
									colWidths[colIndex + 1] = colWidths[colIndex + 1] - nextColDelta;
									colWidths[colIndex - 1] = colWidths[colIndex - 1] - prevColDelta;
									colWidths[colIndex] = newWidth;
								}
							} else if (colIndex > 0) {
								// last cell
								if (colWidths[colIndex - 1] - delta >= minColWidth) {
									// The last column can only borrow from its left neighbour, so
									// that neighbour gives up the whole delta.
									colWidths[colIndex - 1] = colWidths[colIndex - 1] - delta;
									colWidths[colIndex] = newWidth;
								}
							} else {
								// first cell
								if (colWidths[colIndex + 1] - delta >= minColWidth) {
									// The first column borrows the whole delta from column 1.
									colWidths[colIndex + 1] = colWidths[colIndex + 1] - delta;
									colWidths[colIndex] = newWidth;
								}
							}
						} else if (newWidth < colWidths[colIndex]) {
							// enlarge neighbors
							int delta = colWidths[colIndex] - newWidth;
							int nextColDelta = delta / 2;
							int prevColDelta = delta / 2;
							if(delta % 2 ==  1 || delta == 0){
								prevColDelta++;
							}
							
							
							// A narrowed column must keep at least minColWidth. The freed pixels
							// go to the neighbours, which therefore need no check. E.g. narrowing
							// column 5 from 100 to 93 adds 3 to column 6 and 4 to column 4.
							if (newWidth >= minColWidth) {
								if (colIndex > 0 && colIndex < titles.length - 1) {
									colWidths[colIndex + 1] = colWidths[colIndex + 1] + nextColDelta;
									colWidths[colIndex - 1] = colWidths[colIndex - 1] + prevColDelta;
									colWidths[colIndex] = newWidth;
								} else if (colIndex > 0) {
									// last cell
									colWidths[colIndex - 1] = colWidths[colIndex - 1] + delta;
									colWidths[colIndex] = newWidth;
								} else {
									// first cell
									colWidths[colIndex + 1] = colWidths[colIndex + 1] + delta;
									colWidths[colIndex] = newWidth;
								}
							}
						}
						// Copies colWidths to both tables with controlResizing set, so the resize
						// events this raises on cols do not rerun the handler.
						controlResizing = true;
						applyColumnWidth();
						controlResizing = false;
						
					}
				}
				
				@Override
				public void controlMoved(ControlEvent e) {
				}
			});
		}
		
		// Create text filter editors on the filter row for all columns
		// except selection, state, severity and the last one
		for (int i = 0; i < titles.length-1; i++) {
			// Text filters cover NO_COL through DES_OBJ_COL, ASSIGN_COL and REMARK_COL; the last
			// column has no filter because the loop stops before it.
			if( i != STATE_COL){
				
				if(i != STATE_COL  && i != SEVERITY_COL  && i != SEL_COL ){
					/**
					 * Only for those, which are text filters
					 */
					this.createFilterTextEd(i);
					
				}
			}
		}
		
		/**
		 * Create editor for comboes
		 */
		this.createStateFilterEd();
		this.createSeverityFilterEd();

	}

	/**
	 * Rebuilds the bulk state combo from the controller's state list with a "Change State" prompt
	 * at index 0. Label i of the list therefore sits at combo index i+1, and the selection returns
	 * to the prompt.
	 */
	private void fillStateCombo() {
		this.stateCombo.removeAll();
		ResultStateList statesList = this.cxController.getStateList();
		this.stateCombo.add("Change State");
		this.stateCombo.select(0);
		for(String label :  statesList.getStateLabes()){
			this.stateCombo.add(label);
		}
	}

	/**
	 * Index 0 is the prompt and index 1 is "None", which the user listener maps to an empty name;
	 * user labels start at index 2.
	 */
	private void fillUsersCombo() {
		this.userCombo.removeAll();
		UsersList userList = this.cxController.getUserList();
		String[] usersArr = userList.getUsersAsArray();
		this.userCombo.add("Assign User");
		this.userCombo.add("None");
		this.userCombo.select(0);
		for(String label : usersArr){
			this.userCombo.add(label);
		}
	}

	// **************************************************************************	
	// ITEM COMBOES
	// **************************************************************************	
	
	private SelectionAdapter createStateComboListener(){
		
		// On a non-prompt choice, sends the checked rows' path ids and the chosen state to an
		// UpdateStatusJob; nothing happens if no row is checked. The combo stays on the chosen
		// entry until the job finishes.
		return new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				super.widgetSelected(e);
				
				if(stateCombo.getSelectionIndex() == 0){
					return;
				}
				
				String stateName = stateCombo.getItem(stateCombo.getSelectionIndex());
				
				long[] pathIds = getSelectedIds();
				
				if(pathIds.length == 0){
					return;
				}
				
				final UpdateStatusJob job = new UpdateStatusJob(pathIds, cxController.getStateList().getStateByLabel(stateName));
				
				// get the current display - the listener will be called in different thread.
				final Display display = Display.getCurrent();
				
				// done runs on the job's thread. The listener therefore removes itself and hands
				// the result to the UI thread through the Display captured at click time; syncExec
				// blocks the job thread until the table is refreshed.
				job.addJobChangeListener(new JobChangeAdapter() {
					@Override
					public void done(IJobChangeEvent event) {
						event.getJob().removeJobChangeListener(this);

						final IStatus status = event.getResult();

						display.syncExec(new Runnable() {
							@Override
							public void run() {
								if (status.isOK()){
									onSetResultStateOK(pathIds);
								}
								else{
									onSetResultStateFailed(status, pathIds);
								}
								
								// Whatever the outcome, the combo returns to its prompt and all
								// checks are cleared, so the next action starts from an empty
								// selection.
								stateCombo.select(0);
								diselectItems();
							}
						});
					}
				});
				
				job.schedule();
			}
		};
	}
	
	/**
	 * Follows the same flow as the state combo, mapping the combo text back through
	 * SeverityEnum.valueOf; the entries are enum names, so valueOf finds each of them.
	 */
	private SelectionAdapter createSeverityComboListener(){
		
		return new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				super.widgetSelected(e);
				
				if(severityCombo.getSelectionIndex() == 0){
					return;
				}
				
				String severityName = severityCombo.getItem(severityCombo.getSelectionIndex());
				
				long[] pathIds = getSelectedIds();
				
				if(pathIds.length == 0){
					return;
				}
				
				final UpdateSeverityJob job = new UpdateSeverityJob(pathIds, SeverityEnum.valueOf(severityName));
				
				// get the current display - the listener will be called in different thread.
				final Display display = Display.getCurrent();
				
				job.addJobChangeListener(new JobChangeAdapter() {
					@Override
					public void done(IJobChangeEvent event) {
						event.getJob().removeJobChangeListener(this);

						final IStatus status = event.getResult();

						display.syncExec(new Runnable() {
							@Override
							public void run() {
								if (status.isOK()){
									onSetResulSeverityOK(pathIds);
								}
								else{
									onSetResultSeverityFailed(status, pathIds);
								}
								
								severityCombo.select(0);
								diselectItems();
							}
						});
					}
				});
				
				job.schedule();
			}
		};
	}
	
	/**
	 * Follows the same flow for assigning a user. Index 1 ("None") becomes an empty name before
	 * getUserByLabel, so the job receives whatever the user list returns for "".
	 */
	private SelectionAdapter createUserComboListener(){
		
		return new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				super.widgetSelected(e);
				
				if(userCombo.getSelectionIndex() == 0){
					return;
				}
				
				/**
				 * None means ""
				 */
				UsersList userList = cxController.getUserList();
				String userName = userCombo.getItem(userCombo.getSelectionIndex());
				
				if(userCombo.getSelectionIndex() == 1){
					userName = "";
				}
				
				long[] pathIds = getSelectedIds();
				
				if(pathIds.length == 0){
					return;
				}
				
				final UpdateAssignedUserJob job = new UpdateAssignedUserJob(pathIds, userList.getUserByLabel(userName));
				
				// get the current display - the listener will be called in different thread.
				final Display display = Display.getCurrent();
				
				job.addJobChangeListener(new JobChangeAdapter() {
					@Override
					public void done(IJobChangeEvent event) {
						event.getJob().removeJobChangeListener(this);

						final IStatus status = event.getResult();

						display.syncExec(new Runnable() {
							@Override
							public void run() {
								if (status.isOK()){
									onSetUserOK(pathIds);
								}
								else{
									onSetUserFailed(status, pathIds);
								}
								
								userCombo.select(0);
								diselectItems();
							}
						});
					}
				});
				
				job.schedule();
			}
		};
	}


	/**
	 * The Comments button opens EditRemarksDialog for all checked rows and sends the entered text
	 * to an UpdateRemarksJob. Cancelling, or having no checked row, does nothing. Unlike with the
	 * combos, the checks are kept after the job ends.
	 */
	private SelectionAdapter createRemarkBtnListener(){
		
		return new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				super.widgetSelected(e);
				
				long[] pathIds = getSelectedIds();
				
				if(pathIds.length == 0){
					return;
				}
				
				// Comments Dialog
				final IWorkbenchWindow window = PlatformUI.getWorkbench()
						.getActiveWorkbenchWindow();
				EditRemarksDialog editDlg = new EditRemarksDialog(window.getShell());
				
				int userChoose = editDlg.openDialog();
				
				if( userChoose == Window.CANCEL){
					return;
				}
				
				final UpdateRemarksJob job = new UpdateRemarksJob(pathIds, editDlg.getRemark());
				
				// get the current display - the listener will be called in different thread.
				final Display display = Display.getCurrent();
				
				job.addJobChangeListener(new JobChangeAdapter() {
					@Override
					public void done(IJobChangeEvent event) {
						event.getJob().removeJobChangeListener(this);

						final IStatus status = event.getResult();

						display.syncExec(new Runnable() {
							@Override
							public void run() {
								if (status.isOK()){
									onSetResulRemarkOK(pathIds);
								}
								else{
									onSetResultRemarkFailed(status);
								}
							}
						});
					}
				});
				
				job.schedule();
			}
		};
	}
	
	/**
	 * Enables the state and severity combos only when the model permits changing state and
	 * severity, and the user combo only when scanning is permitted. The Comments button and every
	 * existing row edit button are always enabled. The null checks let this run before the
	 * controls or editor arrays exist.
	 */
	private void validateAllowedActions(){

		if(this.stateCombo != null){
			this.stateCombo.setEnabled(this.cxController.getModel().isChangeResultStateSeverityPermitted());
		}
		
		if(this.severityCombo != null){
			this.severityCombo.setEnabled(this.cxController.getModel().isChangeResultStateSeverityPermitted());
		}
		
		if(this.userCombo != null){
			this.userCombo.setEnabled(this.cxController.getModel().isScanPermitted());
		}
		
		if(this.commentBtn != null){
			this.commentBtn.setEnabled(true);
		}
		
		if(this.editRemarkBtnEds != null){
			for( TableEditor edit : this.editRemarkBtnEds){
				if( edit != null && edit.getEditor() != null){
					edit.getEditor().setEnabled(true);
				}
			}
		}
		
	}
	
	/**
	 * Rebuilds the displayed results according to the column filters
	 */
	private void applyFilters(){
		
		// Starts from the query's full result list on each call, so filters never compound across
		// calls; with no selected query it does nothing.
		if(this.selectedQuery == null){
			return;
		}
		
		this.resultsToDisplay.clear();
		this.resultsToDisplay.addAll(this.selectedQuery.getQueryResults());

		// For an empty query the editor arrays stay null, which causes no problem because an item
		// count of 0 triggers no SetData.
		if(this.resultsToDisplay.size() == 0){
			this.disposeItemTableChildren();
			this.itemTable.setItemCount(0);
			return;
		}
		
		// Dispose the row editors
		this.disposeItemTableChildren();
		
		// Walks backwards so that remove(i) never shifts the entries still to be checked. It also
		// means i is each point's position in the full list, which the NO_COL filter compares
		// against.
		for(int i = this.resultsToDisplay.size() - 1; i >= 0; i--){
			if(!this.isItemPassed(this.resultsToDisplay.get(i), i)){
				this.resultsToDisplay.remove(i);
			}
		}
		
		// Fresh arrays sized to the filtered list, with one slot per row for SetData to fill.
		this.stateComboEds = new TableEditor[this.resultsToDisplay.size()];
		this.severityComboEds = new TableEditor[this.resultsToDisplay.size()];
		this.assignedComboEds = new TableEditor[this.resultsToDisplay.size()];
		this.editRemarkBtnEds = new TableEditor[this.resultsToDisplay.size()];
		this.selectResultBtnEds = new TableEditor[this.resultsToDisplay.size()];
		
		// Setting the count and calling clearAll makes every row request SetData again, which
		// recreates its editors against the new list.
		this.itemTable.setItemCount(this.resultsToDisplay.size());
		this.itemTable.clearAll();
		this.itemComp.layout(true);
	}
	
	/**
	 * Reset all filters 
	 * reset filter related values
	 */
	private void resetFilters(){
		// Clear old filter values
		for(int i = 0; i < this.coulmnFilters.length; i++){
			// Clears all text filters and puts both filter combos back on "All"; the Text widgets
			// keep whatever the user typed.
			this.coulmnFilters[i] = null;
		}
		
		if(this.stateFilterCombo != null){
			this.stateFilterCombo.select(0);
		}
		
		if(this.severFilterCombo != null){
			this.severFilterCombo.select(0);
		}
	}
	
	/**
	 * Checks the result point against the column filters
	 *
	 * @param point
	 * @param rowIndex - need to display index one-base
	 * @return true if the point passes all filters
	 */
	private boolean isItemPassed(ScanResultPoint point, int rowIndex){
		
		/**
		 * FILTER BY STATE
		 */
		if(this.coulmnFilters[STATE_COL] != null){
			// A row must match every active filter. All matches use case-sensitive
			// String.contains, so a filter matches anywhere inside the value, and a null filter
			// means the column is unfiltered. The state filter holds a full state label from the
			// combo and is compared with the name of the point's state id.
			int stateId = Integer.parseInt(point.getState());
			ResultStateList statesList = this.cxController.getStateList();
			ResultState resultState = statesList.getStateById(stateId);
			
			if(!resultState.getResultName().contains(this.coulmnFilters[STATE_COL])){
				return false;
			}
		}
		
		/**
		 * FILTER BY SEVERITY
		 */
		if(this.coulmnFilters[SEVERITY_COL] != null){
			// A point with no severity passes the severity filter.
			SeverityEnum severity = point.getSeverity();
			if(  severity != null && !severity.name().contains(this.coulmnFilters[SEVERITY_COL])){
				return false;
			}
		}
		
		/**
		 * Filter for each column with TEXT 
		 */
		String rowIdxText = String.valueOf(rowIndex+1);
		// rowIndex is 0-based, so the filter "1" keeps positions 1, 10 to 19, 21 and so on.
		if(this.coulmnFilters[NO_COL] != null && !rowIdxText.contains(this.coulmnFilters[NO_COL])){
			return false;
		}
		if(this.coulmnFilters[SRC_FOLDER_COL] != null && !point.getSrcDirectory().contains(this.coulmnFilters[SRC_FOLDER_COL])){
			return false;
		}
		if(this.coulmnFilters[SRC_FILE_COL] != null && !point.getSrcFileName().contains(this.coulmnFilters[SRC_FILE_COL])){
			return false;
		}
		if(this.coulmnFilters[SRC_LINE_COL] != null && !String.valueOf(point.getSrcLine()).contains(this.coulmnFilters[SRC_LINE_COL])){
			return false;
		}
		if(this.coulmnFilters[SRC_OBJ_COL] != null && !point.getSrcObject().contains(this.coulmnFilters[SRC_OBJ_COL])){
			return false;
		}
		if(this.coulmnFilters[DES_FOLDER_COL] != null && !point.getDestDirectory().contains(this.coulmnFilters[DES_FOLDER_COL])){
			return false;
		}
		if(this.coulmnFilters[DES_FILE_COL] != null && !point.getDestFileName().contains(this.coulmnFilters[DES_FILE_COL])){
			return false;
		}
		if(this.coulmnFilters[DES_LINE_COL] != null && !String.valueOf(point.getDestLine()).contains(this.coulmnFilters[DES_LINE_COL])){
			return false;
		}
		if(this.coulmnFilters[DES_OBJ_COL] != null && !point.getDestObject().contains(this.coulmnFilters[DES_OBJ_COL])){
			return false;
		}
		// An unassigned point (null user), or a point with no remark, fails any text filter on
		// that column.
		if(this.coulmnFilters[ASSIGN_COL] != null && (point.getAssignedUser() == null || !point.getAssignedUser().contains(this.coulmnFilters[ASSIGN_COL]))){
			return false;
		}
		if(this.coulmnFilters[REMARK_COL] != null && (point.getRemark() == null || !point.getRemark().contains(this.coulmnFilters[REMARK_COL]))){
			return false;
		}
		
		return true;
	}
	
	/**
	 * For each of the five editor arrays, disposes the hosted control and then its TableEditor for
	 * every filled slot, and sets the array to null. Callers must allocate new arrays before the
	 * table asks for rows again.
	 */
	private void disposeItemTableChildren(){
		
		if(this.stateComboEds != null){
			for(int i =0; i < this.stateComboEds.length; i++){
				if(this.stateComboEds[i] != null){
					this.stateComboEds[i].getEditor().dispose();
					this.stateComboEds[i].dispose();
				}
			}
			this.stateComboEds = null;
		}
		
		if(this.severityComboEds != null){
			for(int i =0; i < this.severityComboEds.length; i++){
				if(this.severityComboEds[i] != null){
					this.severityComboEds[i].getEditor().dispose();
					this.severityComboEds[i].dispose();
				}
			}
			this.severityComboEds = null;
		}
		
		if(this.assignedComboEds != null){
			for(int i =0; i < this.assignedComboEds.length; i++){
				if(this.assignedComboEds[i] != null){
					this.assignedComboEds[i].getEditor().dispose();
					this.assignedComboEds[i].dispose();
				}
			}
			this.assignedComboEds = null;
		}
		
		if(this.editRemarkBtnEds != null){
			for(int i =0; i < this.editRemarkBtnEds.length; i++){
				if(this.editRemarkBtnEds[i] != null){
					this.editRemarkBtnEds[i].getEditor().dispose();
					this.editRemarkBtnEds[i].dispose();
				}
			}
			this.editRemarkBtnEds = null;
		}
		
		if(this.selectResultBtnEds != null){
			for(int i =0; i < this.selectResultBtnEds.length; i++){
				if(this.selectResultBtnEds[i] != null){
					this.selectResultBtnEds[i].getEditor().dispose();
					this.selectResultBtnEds[i].dispose();
				}
			}
			this.selectResultBtnEds = null;
		}
		
	}
	
	/**
	 * Collects the rows whose ITEMKEY_IS_SELECTED flag is true. getItems covers every row of the
	 * virtual table; rows never filled by SetData have no flag and count as unchecked.
	 */
	private TableItem[] getSelectedItems(){
		TableItem[] items = new TableItem[0];
		
		List<TableItem> selecteedList = new ArrayList<TableItem>();
		

		for(TableItem item : this.itemTable.getItems()){
			Object selData = item.getData(ITEMKEY_IS_SELECTED);
			if(selData != null && (boolean)selData == true){
				selecteedList.add(item);
			}
		}

		items = new TableItem[selecteedList.size()];
		items = selecteedList.toArray(items);

		return items;
	}
	
	/**
	 * Maps each checked row to its point's path id, in table order; an empty array means nothing
	 * is checked, and callers stop there.
	 */
	private long[] getSelectedIds(){
		
		TableItem[] selected = getSelectedItems();
		long[] pathIds = new long[selected.length];
		for(int i = 0; i < selected.length; i++){
			pathIds[i] = ((ScanResultPoint)selected[i].getData(ITEMKEY_QPOINT)).getPathId(); 
		}
		return pathIds;
	}
	
	
	/**
	 * Puts an edit button in the last, untitled column of the row. Clicking it fetches the point's
	 * remark history in a GetRemarkHistoryJob and, back on the UI thread, opens the single-result
	 * comment dialog; points without a path are ignored.
	 */
	private void createEditBtnEditor(final TableItem item, final int row) {

		
		Button editB = new Button(this.itemTable, SWT.NONE);
		editB.setImage(CxResources.getImageEdit());
		editB.setToolTipText("Edit Comment");

		editB.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				super.widgetSelected(e);
				
				final ScanResultPoint resultPoint = (ScanResultPoint) item.getData(ITEMKEY_QPOINT);
				
				if (resultPoint.getPath() == null) {
					return;
				}
				
				final GetRemarkHistoryJob remarkHistoryJob = new GetRemarkHistoryJob(resultPoint);

				// get the current display - the listener will be called in
				// different thread.
				final Display displayremarkHistory = Display.getCurrent();

				remarkHistoryJob.addJobChangeListener(new JobChangeAdapter() {
					@Override
					public void done(IJobChangeEvent event) {
						event.getJob().removeJobChangeListener(this);

						final IStatus status = event.getResult();

						displayremarkHistory.syncExec(new Runnable() {
							@Override
							public void run() {
								if (status.isOK()) {
									onGetResultRemarkHistoryOK(resultPoint);
								} else {
									onGetResultRemarkHistoryFailed(status);
								}
							}
						});
					}
				});

				remarkHistoryJob.schedule();
			}
		});

		editB.setEnabled(true);
		editB.pack();

		TableEditor editor = new TableEditor(this.itemTable);

		// The button is right-aligned with a minimum width 10 pixels less than the packed button.
		editor.minimumWidth = editB.getSize().x - 10;
		editor.horizontalAlignment = SWT.RIGHT;

		editor.setEditor(editB, item, titles.length-1);
		
		// SetData can fire again for a row that already holds an editor, so the old button and
		// editor are disposed first and only one remains per row.
		if(this.editRemarkBtnEds[row] != null){
			CxLogger.getLogger().error("Item remark editor is being rewritten. Disposing current");
			try{
				this.editRemarkBtnEds[row].getEditor().dispose();
				this.editRemarkBtnEds[row].dispose();
			}
			catch(Exception ex){
				//ignore
			}
		}
		
		this.editRemarkBtnEds[row] = editor;
	}
	
	/**
	 * Create selection chkBox
	 * @param item
	 * @param row
	 */
	private void createChkBoxEditor(final TableItem item, final int row) {

		// Adds a checkbox in SEL_COL whose clicks toggle the row's ITEMKEY_IS_SELECTED flag;
		// getSelectedIds reads that flag, not the button state.
		Button editB = new Button(this.itemTable, SWT.CHECK);
		editB.setToolTipText("Select Result");

		editB.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				super.widgetSelected(e);
				/**
				 * Set reverse flag (selected/not selected) for current item
				 */
				boolean isSelected = (Boolean)item.getData(ITEMKEY_IS_SELECTED);
				item.setData(ITEMKEY_IS_SELECTED, !isSelected);
			}
		});

		editB.pack();

		TableEditor editor = new TableEditor(this.itemTable);

		editor.horizontalAlignment = SWT.LEFT;
		// set editor size to be same as checkbox
		editor.minimumWidth = editB.getSize().x;
		editor.minimumHeight = editB.getSize().y;

		editor.setEditor(editB, item, SEL_COL);
		
		// Follows the same replace-and-dispose rule as the edit button editor.
		if(this.selectResultBtnEds[row] != null){
			CxLogger.getLogger().error("Item select editor is being rewritten. Disposing current");
			try{
				this.selectResultBtnEds[row].getEditor().dispose();
				this.selectResultBtnEds[row].dispose();
			}
			catch(Exception ex){
				//ignore
			}
		}
		
		this.selectResultBtnEds[row] = editor;
	}
	
	/**
	 * Copies colWidths to the header and item columns at the same index so the two tables stay
	 * aligned.
	 */
	private synchronized void applyColumnWidth() {
		for (int i = 0; i < this.colWidths.length; i++) {
			this.cols[i].setWidth(this.colWidths[i]);
			this.itemCols[i].setWidth(this.colWidths[i]);
		}
	}
	
	
	/**
	 * Sets width of each column as percent of all items table
	 * @param onlyHeight 
	 */
	private synchronized void applyPercentColumnWidth(boolean onlyHeight) {
		
		// Sizes the item table and, unless onlyHeight is set, recomputes every column width from
		// colSizeRatio. The usable width is the item panel width less 5, and also less the
		// vertical scrollbar width when the table's preferred height exceeds the panel height plus
		// 15.
		Point targtSize = this.itemComp.getSize();
		Point requiredSize = this.itemTable.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		Point currSize = this.itemTable.getSize();
		ScrollBar vBar = this.itemTable.getVerticalBar();
		
		int width = targtSize.x - 5;
		int targetHeight = targtSize.y + 15;
		
		if(requiredSize.y > targetHeight){
			Point vBarSize = vBar.getSize();
			// reduce scroll bar width
			width = width - vBarSize.x;
		}
		
		
		// This height fits all rows plus 20 pixels, e.g. 10 rows of 20 pixels give 220. It is used
		// when the rows fit; otherwise the table fills the panel and scrolls.
		int height = this.itemTable.getItemCount() * this.itemTable.getItemHeight() + 20;
		int consumedSize = 0;
		
		// When the table is narrower than its panel, it is resized before the columns are widened;
		// otherwise the columns are set first and the table is resized afterwards.
		if(currSize.x < targtSize.x){
			this.headerTable.setSize(this.headComp.getClientArea().width,
					this.headComp.getClientArea().height);
			
			if(requiredSize.y <= targetHeight){
				this.itemTable.setSize(this.itemComp.getClientArea().width,height);
			}
			else{
				this.itemTable.setSize(this.itemComp.getClientArea().width,
					this.itemComp.getClientArea().height);
				
			}
			
		}
		
		if(!onlyHeight){
			for (int i = 0; i < titles.length-1; i++) {
				// Each of the first 14 columns gets its truncated share. E.g. at 1000 pixels they
				// take about 990 in total, and the last column gets the remaining pixels, so the
				// columns always add up to the full width.
				int colSize = (int)(width * this.colSizeRatio[i]);
				consumedSize += colSize;
				this.cols[i].setWidth(colSize);
				this.itemCols[i].setWidth(colSize);
				this.colWidths[i] = colSize;
			}
	
			// latest column - take reminder
			this.cols[titles.length-1].setWidth(width - consumedSize);
			this.itemCols[titles.length-1].setWidth(width - consumedSize);
			this.colWidths[titles.length-1] = width - consumedSize;
		}
		
		if(currSize.x >= targtSize.x){
			if(requiredSize.y <= targetHeight){
				this.itemTable.setSize(this.itemComp.getClientArea().width,height);
			}
			else{
				this.itemTable.setSize(this.itemComp.getClientArea().width,
					this.itemComp.getClientArea().height);
				
			}
		}
		
	}
	
	/**
	 * Sets width of each column as percent of all items table
	 */
	private synchronized void applyPercentColumnWidth() {

		// Full recompute, used on panel resizes and after rebuilding the rows; filter changes call
		// the height-only form instead, so user-chosen widths survive.
		applyPercentColumnWidth(false);
		
	}
	/**
	 * Add combo to filter rows for more complex filtering
	 */
	private void createStateFilterEd(){
		// Builds a filter combo with "All" first and then every state label. Choosing "All" clears
		// the state filter, and any other entry filters by that label. The rows are rebuilt at
		// once, and only the table height is resized, so column widths are kept.
		TableEditor editor = new TableEditor(headerTable);
		stateFilterCombo = new CCombo(this.headerTable, SWT.READ_ONLY | SWT.BORDER);
		ResultStateList statesList = this.cxController.getStateList();
		String[] labels = statesList.getStateLabes();
		stateFilterCombo.add(fpFlagAll);
		for(String label : labels){
			stateFilterCombo.add(label);
		}
		
		stateFilterCombo.select(0);
		stateFilterCombo.addSelectionListener(new SelectionAdapter(){
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				
				if(stateFilterCombo.getSelectionIndex() == 0){
					coulmnFilters[STATE_COL] = null;
				}
				else{
					coulmnFilters[STATE_COL] = stateFilterCombo.getItem(stateFilterCombo.getSelectionIndex());
				}
				applyFilters();
				controlResizing = true;
				applyPercentColumnWidth(true);
				controlResizing = false;
				
			}
		});
		
		editor.grabHorizontal = true;
		editor.setEditor(this.stateFilterCombo, filterItem, STATE_COL);
	}
	
	
	/**
	 * Add combo to filter rows for more complex filtering
	 */
	private void createSeverityFilterEd(){
		// Works like the state filter combo, but lists the severity names except Undefined.
		TableEditor editor = new TableEditor(headerTable);
		severFilterCombo = new CCombo(this.headerTable, SWT.READ_ONLY | SWT.BORDER);
		severFilterCombo.add(fpFlagAll);
		for(SeverityEnum value : SeverityEnum.values()){
			if(value != SeverityEnum.Undefined){
				severFilterCombo.add(value.name());
			}
		}
		
		severFilterCombo.select(0);
		severFilterCombo.addSelectionListener(new SelectionAdapter(){
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				
				if(severFilterCombo.getSelectionIndex() == 0){
					coulmnFilters[SEVERITY_COL] = null;
				}
				else{
					coulmnFilters[SEVERITY_COL] = severFilterCombo.getItem(severFilterCombo.getSelectionIndex());
				}
				applyFilters();
				controlResizing = true;
				applyPercentColumnWidth(true);
				controlResizing = false;
				
			}
		});
		
		editor.grabHorizontal = true;
		editor.setEditor(this.severFilterCombo, filterItem, SEVERITY_COL);
	}
	
	
	/**
	 * Add filter field to filter rows 
	 */
	private void createFilterTextEd(int index) {
		
		// Creates the Text for column index in the filter row. The filter is applied when the user
		// presses Enter in the field (default selection), unless the event reports a cancel; an
		// empty text removes that column's filter.
		TableEditor editor = new TableEditor(this.headerTable);
		
		// create a new editor
		editor = new TableEditor(this.headerTable);
		
		// create the new text control
		text[index] = new Text(this.headerTable, SWT.BORDER);
		
		text[index].addSelectionListener(new SelectionAdapter() {
			
			private int colIndex;
			
			{
				// The column index is copied into the listener, so each field writes to its own
				// slot of coulmnFilters.
				colIndex = index;
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				if(e.detail == SWT.CANCEL){
					return;
				}
				
				String filterText = text[colIndex].getText();
				
				if(filterText.isEmpty()){
					coulmnFilters[colIndex] = null;
				}
				else{
					coulmnFilters[colIndex] = filterText;
				}
				applyFilters();
				controlResizing = true;
				applyPercentColumnWidth(true);
				controlResizing = false;
			}
			
		});
		
		text[index].setText("");
		
		editor.grabHorizontal = true;
		editor.horizontalAlignment = SWT.LEFT;
		editor.setEditor(text[index], filterItem, index);
	}
	
	/**
	 * The Font and Color come from itemResources, so rows share them and they are released with
	 * the table.
	 */
	private void setItemDisabled(TableItem item, int row){
		// Derives an italic version of the row's current font and a grey foreground. setStyle
		// replaces the whole style, so any bold in the original font is lost.
		Font font = item.getFont();
		FontData[] fontData = font.getFontData();
		for( FontData fd : fontData ){
			fd.setStyle(SWT.ITALIC);
		}
		Color disabledColor = itemResources.createColor(new RGB(140, 140, 140));
		
		item.setFont(itemResources.createFont(FontDescriptor.createFrom(fontData)));
		item.setForeground(disabledColor);
	}
	
	/**
	 * Counterpart of setItemDisabled, giving normal style and a black foreground; used when an
	 * update moves a row away from state id "1".
	 */
	private void setItemEnabled(TableItem item, int row){
		Font font = item.getFont();
		FontData[] fontData = font.getFontData();
		for( FontData fd : fontData ){
			fd.setStyle(SWT.NORMAL);
		}
		Color enabled = itemResources.createColor(new RGB(0, 0, 0));
		
		item.setFont(itemResources.createFont(FontDescriptor.createFrom(fontData)));
		item.setForeground(enabled);
	}
	
	/**
	 * Unchecks every row checkbox and clears every selection flag, so the widgets and
	 * getSelectedItems agree that nothing is selected.
	 */
	private void diselectItems(){
		if(this.selectResultBtnEds != null ){
			for( TableEditor edit : this.selectResultBtnEds){
				// rows of the virtual table that were never shown have no editor
				if(edit == null){
					continue;
				}
				
				Control control = edit.getEditor();
				if(control != null){
					Button btn = (Button)control;
					if(btn.getSelection()){
						btn.setSelection(false);
					}
				}
			}
		}
		
		for(TableItem item : this.itemTable.getItems()){

			// reset the selected 
			if ( Boolean.TRUE.equals(item.getData(ITEMKEY_IS_SELECTED)) ){
				item.setData(ITEMKEY_IS_SELECTED, false);
			}
		}
	}
	
	
	// job completion handlers
	
	private void onSetResultStateOK(long[] pathIds) {
		// After a successful state change the results tree view is refreshed as well; the other
		// handlers refresh only the table.
		CxView view= CxViewerPlugin.getDefault().getController().getView();		
		updateTableItems(pathIds);
		view.updateResultsTreeView();
	}
	
	
	/**
	 * Sync changes to table items
	 * @param pathIds
	 */
	private void updateTableItems(long[] pathIds){
		// Handles each row whose point's path id is in pathIds. The row style follows the point
		// held by the row, while the state, severity, remark and user texts are reread from the
		// model's scan result, found by that path id. The cost grows with rows times ids.
		TableItem[] items = this.itemTable.getItems();
		for(int i = 0; i < items.length; i++){
			TableItem item = items[i];
			if(item.getData(ITEMKEY_QPOINT) != null){
				ScanResultPoint resPt = (ScanResultPoint) item.getData(ITEMKEY_QPOINT);
				for(int j =0; j < pathIds.length; j++){
					if(resPt.getPathId() == pathIds[j]){
						
						/**
						 * Set disable flag
						 */
						if(resPt.getState().equals("1")){
							item.setData(ITEMKEY_FALSEPOS, fpFlagDisabled);
							setItemDisabled(item, i);
						}
						else{
							item.setData(ITEMKEY_FALSEPOS, fpFlagEnabled);
							setItemEnabled(item, i);
						}
						/**
						 * Set state
						 */
						ResultStateList statesList = this.cxController.getStateList();
						// Requires the model's scan result to hold a point for every updated id,
						// since the result is used directly.
						ScanResultPoint modelResult = cxController.getModel().getScanResult().findPathPoint(pathIds[j]);
						int stateId = Integer.parseInt(modelResult.getState());
						item.setText(STATE_COL, statesList.getStateById(stateId).getResultName());
						
						/**
						 * Set severity
						 */
						item.setText(SEVERITY_COL, modelResult.getSeverity().name());
						
						/**
						 * Set first remark
						 */
						item.setText(REMARK_COL, getFirstRemark(modelResult.getRemark()));
						
						if(modelResult.getAssignedUser() != null){
							item.setText(ASSIGN_COL, modelResult.getAssignedUser());
						}
						else{
							item.setText(ASSIGN_COL, "N/A");
						}
					}
				}
			}
		}
	}
	
	/**
	 * A WARNING status is reported through internalError, and the rows are still refreshed from
	 * the model. Any other failure only shows an error dialog and leaves the rows as they were.
	 */
	private void onSetResultStateFailed( final IStatus status, long[] pathIds) {
		CxView view= CxViewerPlugin.getDefault().getController().getView();

		if (status.getSeverity() == IStatus.WARNING) {
			view.internalError(status.getMessage());
			
			updateTableItems(pathIds);
		} else {
			view.showErrorMessage("Change Result State", "Failed to change result state.\n" + status.getMessage());
		}
	}
	
	private void onSetUserOK(long[] pathIds) {
		this.updateTableItems(pathIds);
	}
	

	/**
	 * A failed assignment shows an error and leaves the rows untouched, whatever the status
	 * severity.
	 */
	private void onSetUserFailed(IStatus status, long[] pathIds) {
		CxView view= CxViewerPlugin.getDefault().getController().getView();
		view.showErrorMessage("Assign User to Result", "Failed to assign user to result.\n" + status.getMessage());
	}
	
	private void onSetResulSeverityOK(long[] pathIds) {
		this.updateTableItems(pathIds);
	}
	

	/**
	 * Applies the same WARNING handling as a failed state change.
	 */
	private void onSetResultSeverityFailed(IStatus status, long[] pathIds) {
		CxView view= CxViewerPlugin.getDefault().getController().getView();
		if (status.getSeverity() == IStatus.WARNING) {
			view.internalError(status.getMessage());
			updateTableItems(pathIds);
		} else {
			view.showErrorMessage("Change Result Severity", "Failed to change result severity.\n" + status.getMessage());
		}
	}
	
	

	/**
	 * Runs on the UI thread after the history job. It opens EditRemarkDialog with the point's
	 * remark history and, unless the user cancels, sends the new remark in an UpdateRemarkJob,
	 * whose result comes back through the same syncExec pattern.
	 */
	private void onGetResultRemarkHistoryOK(final ScanResultPoint resultPoint) {
		final IWorkbenchWindow window = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow();
		EditRemarkDialog editDlg = new EditRemarkDialog(window.getShell(), resultPoint.getRemarkHistory());

		int userChoose = editDlg.openDialog();

		if (userChoose == Window.CANCEL) {
			return;
		}

		final UpdateRemarkJob updateJob = new UpdateRemarkJob(resultPoint, editDlg.getRemark());

		// get the current display - the listener will be called in different
		// thread.
		final Display updateResultDisplay = Display.getCurrent();

		updateJob.addJobChangeListener(new JobChangeAdapter() {
			@Override
			public void done(IJobChangeEvent event) {
				event.getJob().removeJobChangeListener(this);

				final IStatus status = event.getResult();

				updateResultDisplay.syncExec(new Runnable() {
					@Override
					public void run() {
						if (status.isOK()) {
							onSetResulRemarkOK(resultPoint);
						} else {
							onSetResultRemarkFailed(status);
						}
					}
				});
			}
		});

		updateJob.schedule();
	}
	
	

	private void onGetResultRemarkHistoryFailed(IStatus status) {
		CxView view = CxViewerPlugin.getDefault().getController()
				.getView();
		view.showErrorMessage("Get Result Comment history",
				"Failed to get result comment history.\n" + status.getMessage());
	}
	
	/**
	 * Single-point and multi-point remark successes both refresh the affected rows from the model.
	 */
	private void onSetResulRemarkOK(ScanResultPoint resultPoint) {
		this.updateTableItems(new long[]{resultPoint.getPathId()});
	}
	
	private void onSetResulRemarkOK(long[] pathIds) {
		this.updateTableItems(pathIds);
	}
	

	private void onSetResultRemarkFailed(IStatus status) {
		CxView view= CxViewerPlugin.getDefault().getController().getView();
		view.showErrorMessage("Change Result Comment", "Failed to change result comment.\n" + status.getMessage());
	}
	
	/**
	 * @see ViewPart#setFocus()
	 */
	@Override
	public void setFocus() {	
		// Refreshes the content only when the container does not already hold focus, then moves
		// focus to the item panel.
		if( this.container != null && !this.container.isFocusControl() ){
			this.updateContent();
			if(this.itemComp != null){
				this.itemComp.setFocus();	
			}
			else{
				this.container.setFocus();
			}
		}
	}
	
	
	/**
	 * Parse comment string and returns the last parsed comment without its prefix
	 * @param remarksStr
	 * @return the comment text on a single line
	 */
	private String getFirstRemark(String remarksStr){
		// Takes the last entry that Utils.parseComments returns, drops everything up to the first
		// "]:" and rejoins the rest. E.g. "[a]: x]:y" becomes " x]:y". Newlines become spaces so
		// the text fits one cell. null gives "", and a string that parses to no entries is shown
		// whole.
		if(remarksStr == null){
			return "";
		}
		
		List<String> remarks = Utils.parseComments(remarksStr);
		if(  remarks.size() > 0 ){
			String firstComment = remarks.get(remarks.size() - 1);
			String[] parts = firstComment.split("]:");
			
			// split drops trailing empty strings, so an entry that ends right after its prefix,
			// like "[a]:", yields one part and is shown whole.
			if(parts == null || parts.length <= 1){
				firstComment = firstComment.replace("\n", " ");
				return firstComment;
			}
			else{
				StringBuilder sb = new StringBuilder();
				// skip the prefix; the comment text itself may contain "]:"
				sb.append(parts[1]);
				
				for(int i = 2; i < parts.length; i++){
					sb.append("]:");
					sb.append(parts[i]);
				}
				
				String comment = sb.toString();
				comment = comment.replace("\n", " ");
				return comment;
			}
		}
		else{
			remarksStr = remarksStr.replace("\n", " ");
			return remarksStr;
		}
		
		
	}
	
}
