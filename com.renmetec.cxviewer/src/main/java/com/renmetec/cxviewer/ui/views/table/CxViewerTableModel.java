/*
 * Supplies the cell contents, editors, renderers and sizes for a KTable that lists the results of
 * one ScanResultQuery, in either a fifteen-column full layout or a ten-column reduced layout
 * chosen by the isSaaS constructor flag. Row 0 holds column titles, and row 1 holds per-column
 * filter values plus a select-all checkbox in column 0. Each row from 2 on shows
 * resultsToDisplay[row - 2]. Editing a row-1 cell stores the text in coulmnFilters and calls
 * applyFilters, which rebuilds resultsToDisplay from the query, so every content, row-count and
 * selection lookup follows the last filter set. Checkbox state lives in the selection map keyed by
 * table row, and getSelectedResultIds turns it into result path ids.
 */
package com.renmetec.cxviewer.ui.views.table;

import com.renmetec.cxviewer.CxController;
import com.renmetec.cxviewer.CxResources;
import com.renmetec.cxviewer.CxViewerPlugin;
import com.renmetec.cxviewer.data.ResultStateList;
import com.renmetec.cxviewer.data.ScanResultPath;
import com.renmetec.cxviewer.data.ScanResultPathNode;
import com.renmetec.cxviewer.data.ScanResultPoint;
import com.renmetec.cxviewer.data.ScanResultQuery;
import com.renmetec.cxviewer.ui.views.table.editors.CxFilterTextEditor;
import com.renmetec.cxviewer.ui.views.table.editors.SingleClickComboCellEditor;
import com.renmetec.cxviewer.ui.views.table.renderer.CxFixedCellRenderer;
import com.renmetec.cxviewer.ui.views.table.renderer.FilterCellRenderer;
import com.renmetec.cxviewer.ui.views.table.renderer.RemarkRenderer;
import com.renmetec.cxviewer.ui.views.table.renderer.TextAdvancedRenderer;
import com.renmetec.cxviewer.utils.Utils;
import com.renmetec.cxviewer.ws.generated.eclipsews.ResultState;
import com.renmetec.cxviewer.ws.results.SeverityEnum;

import de.kupzog.ktable.KTable;
import de.kupzog.ktable.KTableCellEditor;
import de.kupzog.ktable.KTableCellRenderer;
import de.kupzog.ktable.SWTX;
import de.kupzog.ktable.editors.KTableCellEditorCheckbox2;
import de.kupzog.ktable.renderers.CheckableCellRenderer;
import de.kupzog.ktable.renderers.DefaultCellRenderer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;

public class CxViewerTableModel extends KTableNeverScrollModel
{
	/**
	 * Column indexes of the full layout; row 1 of each column carries that column's filter, and
	 * SEL_COL holds the row checkboxes.
	 */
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

	/**
	 * Column indexes of the reduced layout used when showAllCols is false; the same index means a
	 * different column here, e.g. 2 is Status in the full layout but Source Folder in this one, so
	 * every lookup picks its constant set by showAllCols.
	 */
	public static final int SAAS_SEL_COL = 0;
	public static final int SAAS_NO_COL = 1;
	public static final int SAAS_SRC_FOLDER_COL = 2;
	public static final int SAAS_SRC_FILE_COL = 3;
	public static final int SAAS_SRC_LINE_COL = 4;
	public static final int SAAS_DES_FOLDER_COL = 5;
	public static final int SAAS_DES_FILE_COL = 6;
	public static final int SAAS_DES_LINE_COL = 7;
	public static final int SAAS_STATE_COL = 8;
	public static final int SAAS_SEVERITY_COL = 9;

	/*
	 * Column widths as a fraction of the table size, one entry per column
	 */
	private static float[] colSizeRatio = new float[]
	{ 0.03f, 0.05f, 0.05f, 0.10f, 0.10f, 0.05f, 0.10f, 0.05f, 0.10f, 0.05f, 0.10f, 0.10f, 0.05f, 0.05f, 0.07f};

	/**
	 * Header texts for row 0 of the full layout; its length also sets the column count and the
	 * size of coulmnFilters.
	 */
	private static String[] TITLES = new String[]
	{ "", "No.", "Status", "Source Folder", "Source Filename", "Source Line", "Source Object",
			"Destination Folder", "Destination Filename", "Destination Line",
			"Destination Object", "Result State", "Result Severity", "Assigned User", "Comment" };

	/**
	 * Header texts for the reduced layout, one per SAAS_ column constant.
	 */
	private static String[] SAAS_TITLES = new String[]
	{ "", "No.", "Source Folder", "Source Filename", "Source Line",
			"Destination Folder", "Destination Filename", "Destination Line","Result State", "Result Severity" };

	private final CxFixedCellRenderer m_fixedRenderer = new CxFixedCellRenderer(DefaultCellRenderer.INDICATION_GRADIENT);
	private KTableCellRenderer m_CheckableRenderer = new CheckableCellRenderer(80);
	private final FilterCellRenderer m_filterRenderer = new FilterCellRenderer(DefaultCellRenderer.INDICATION_GRADIENT);
	private final TextAdvancedRenderer m_textRenderer = new TextAdvancedRenderer(DefaultCellRenderer.INDICATION_FOCUS_ROW);
	private final RemarkRenderer m_remarkRenderer = new RemarkRenderer(CxResources.getImageEdit());

	private ScanResultQuery query;
	/**
	 * Filtered subset of the query results in query order; data row r shows element r - 2, and
	 * applyFilters refills it in place.
	 */
	private List<ScanResultPoint> resultsToDisplay = new ArrayList<ScanResultPoint>();
	/**
	 * Current filter text per column, with null meaning no filter; it is sized for the full
	 * layout, so it also covers the shorter reduced layout, whose filters are stored at the
	 * reduced column indexes.
	 */
	private String[] coulmnFilters = new String[TITLES.length];

	private String[] stateLabels;
	private String[] severityLabels;

	/**
	 * True for the full layout; set once in the constructor and read by every content, filter,
	 * editor and column-count method.
	 */
	private boolean showAllCols = true;

	public CxViewerTableModel( KTable parentTable, ScanResultQuery query, String[] stateLabels, String[] severityLabels )
	{
		this(parentTable, query, stateLabels, severityLabels, false);
	}

	/**
	 * isSaaS selects the reduced layout, and filters are applied before initialize() so
	 * resultsToDisplay is already filled when the inherited setup runs.
	 */
	public CxViewerTableModel( KTable parentTable, ScanResultQuery query, String[] stateLabels, String[] severityLabels, boolean isSaaS )
	{
		super(parentTable);
		this.showAllCols = !isSaaS;

		this.query = query;
		this.stateLabels = stateLabels;
		this.severityLabels = severityLabels;

		applyFilters();
		initialize();
	}

	/**
	 * State of the select-all checkbox in row 1, reset whenever applyFilters rebuilds the list.
	 */
	private boolean isAllSelected = false;
	/**
	 * Checkbox state per data row, keyed by table row number (dataRowIndex + 2) and filled lazily
	 * with false when a row's checkbox is first read.
	 */
	private HashMap<Integer, Boolean> selection = new HashMap<>();

	/**
	 * Dispatches on row: titles for row 0, filter text for row 1 (with "All" shown for unset state
	 * and severity filters), the select-all flag at row 1 column 0, and result data from row 2 on.
	 */
	@Override
	public Object doGetContentAt( int col, int row )
	{
		if ( row == 0 )
		{
			return showAllCols ? TITLES[col] : SAAS_TITLES[col];
		}
		else if ( query == null )
		{
			return "";
		}
		else if ( (row == 1) && (col > 0) )
		{
			if ( showAllCols )
			{
				if ( (col == SEVERITY_COL) || (col == STATE_COL) )
				{
					return (coulmnFilters[col] == null) ? "All" : coulmnFilters[col];
				}
				return (coulmnFilters[col] == null) ? "" : coulmnFilters[col];
			}
			else
			{
				if ( (col == SAAS_SEVERITY_COL) || (col == SAAS_STATE_COL) )
				{
					return (coulmnFilters[col] == null) ? "All" : coulmnFilters[col];
				}
				return (coulmnFilters[col] == null) ? "" : coulmnFilters[col];
			}				
		}
		else if ( row == 1 )
		{
			return isAllSelected;
		}

		int dataRowIndex = row - 2;

		// Rows past the end of the filtered list, for example after a filter shrinks it, show an
		// empty string.
		if ( dataRowIndex >= resultsToDisplay.size() )
		{
			return "";
		}
		return showAllCols ? getRegularContent(row, col) : getSaaSContent(row, col);
	}

	/**
	 * Builds one reduced-layout cell from the result's path: the first node gives the source
	 * columns and the last node gives the destination columns, so a one-node path shows the same
	 * file and line on both sides. An empty path yields an empty string for every column,
	 * including the checkbox.
	 */
	protected Object getSaaSContent( int row, int col )
	{
		int dataRowIndex = row - 2;
		ScanResultPoint resultPoint = resultsToDisplay.get(dataRowIndex);

		ScanResultPath path = resultPoint.getPath();
		List<ScanResultPathNode> nodes = path.getPathNodes();
		if ( nodes.size() <= 0 )
		{
			return "";
		}
		ScanResultPathNode sourceNode = nodes.get(0);
		ScanResultPathNode targetNode = nodes.get(nodes.size() - 1);

		// File only splits each node's file name into parent folder and base name; a name without
		// a separator has no parent and shows an empty folder.
		File sourcefile = new File(sourceNode.getFileName());
		File destfile = new File(targetNode.getFileName());

		switch ( col )
		{
			case CxViewerTableModel.SAAS_SEL_COL:
				// Reading the checkbox also records a false entry, so selection gains a key for
				// every data row that has been drawn.
				if ( selection.get(row) == null )
				{
					selection.put(row, false);
				}
				return selection.get(row);
			case CxViewerTableModel.SAAS_NO_COL:
				// Numbering is 1-based within the filtered list, so the first visible row shows 1
				// whatever its position in the query.
				return dataRowIndex + 1;
			case CxViewerTableModel.SAAS_SRC_FOLDER_COL:
				return sourcefile.getParent() == null ? "" : sourcefile.getParent();
			case CxViewerTableModel.SAAS_SRC_FILE_COL:
				return "" + sourcefile.getName();
			case CxViewerTableModel.SAAS_SRC_LINE_COL:
				return "" + sourceNode.getLine();
			case CxViewerTableModel.SAAS_DES_FOLDER_COL:
				return destfile.getParent() == null ? "" : destfile.getParent();
			case CxViewerTableModel.SAAS_DES_FILE_COL:
				return "" + destfile.getName();
			case CxViewerTableModel.SAAS_DES_LINE_COL:
				return "" + targetNode.getLine();
			case CxViewerTableModel.SAAS_STATE_COL:
				// The state string is read as an index into stateLabels, e.g. state "2" shows
				// stateLabels[2].
				return stateLabels[Integer.parseInt(resultPoint.getState())];
			case CxViewerTableModel.SAAS_SEVERITY_COL:
				return "" + resultPoint.getSeverity().name();
		}
		return "";
	}

	/**
	 * Collects the path id of every row whose checkbox is true and skips keys that no longer map
	 * to a displayed result. Ids come out in the map's iteration order, not table order, and an
	 * empty array is returned when nothing is checked.
	 */
	public Long[] getSelectedResultIds()
	{
		List<Long> idsList = new LinkedList<Long>();

		for ( Integer index : selection.keySet() )
		{
			if ( selection.get(index) && ((index - 2) < resultsToDisplay.size()) )
			{
				idsList.add(resultsToDisplay.get(index - 2).getPathId());
			}
		}

		Long[] selected = new Long[idsList.size()];
		selected = idsList.toArray(selected);
		return selected;
	}

	/**
	 * Full-layout counterpart of getSaaSContent, adding the status, source and destination object,
	 * assigned user and first remark columns.
	 */
	protected Object getRegularContent( int row, int col )
	{
		int dataRowIndex = row - 2;
		ScanResultPoint resultPoint = resultsToDisplay.get(dataRowIndex);

		ScanResultPath path = resultPoint.getPath();
		List<ScanResultPathNode> nodes = path.getPathNodes();
		if ( nodes.size() <= 0 )
		{
			return "";
		}
		ScanResultPathNode sourceNode = nodes.get(0);
		ScanResultPathNode targetNode = nodes.get(nodes.size() - 1);

		File sourcefile = new File(sourceNode.getFileName());
		File destfile = new File(targetNode.getFileName());

		switch ( col )
		{
			case CxViewerTableModel.SEL_COL:
				if ( selection.get(row) == null )
				{
					selection.put(row, false);
				}
				return selection.get(row);
			case CxViewerTableModel.NO_COL:
				return dataRowIndex + 1;
			case CxViewerTableModel.STATUS_COL:
				return resultPoint.getStatusText();
			case CxViewerTableModel.SRC_FOLDER_COL:
				return sourcefile.getParent() == null ? "" : sourcefile.getParent();
			case CxViewerTableModel.SRC_FILE_COL:
				return "" + sourcefile.getName();
			case CxViewerTableModel.SRC_LINE_COL:
				return "" + sourceNode.getLine();
			case CxViewerTableModel.SRC_OBJ_COL:
				return "" + sourceNode.getName();

			case CxViewerTableModel.DES_FOLDER_COL:
				return destfile.getParent() == null ? "" : destfile.getParent();
			case CxViewerTableModel.DES_FILE_COL:
				return "" + destfile.getName();
			case CxViewerTableModel.DES_LINE_COL:
				return "" + targetNode.getLine();
			case CxViewerTableModel.DES_OBJ_COL:
				return "" + targetNode.getName();
			case CxViewerTableModel.STATE_COL:
				// A state that is not a number or has no matching label falls back to the raw
				// state string instead of failing the cell.
				try
				{
					return stateLabels[Integer.parseInt(resultPoint.getState())];
				}
				catch ( Exception e )
				{
					return resultPoint.getState();
				}
			case CxViewerTableModel.SEVERITY_COL:
				return "" + resultPoint.getSeverity().name();
			case CxViewerTableModel.ASSIGN_COL:
				// A missing assignee shows as N/A.
				return resultPoint.getAssignedUser() == null ? "N/A" : resultPoint
						.getAssignedUser();
			case CxViewerTableModel.REMARK_COL:
				// Only the first remark is shown in the cell, with its prefix stripped by
				// getFirstRemark.
				return getFirstRemark(resultPoint.getRemark());
		}
		return "";
	}

	/**
	 * Clears previous results and
	 * Apply filters to result data by criteria from comboboxes
	 */
	public void applyFilters()
	{
		// Without a query there is nothing to filter, and the list is left unchanged.
		if ( query == null )
		{
			return;
		}
		// Clearing the select-all flag here keeps row 1's checkbox from showing checked over a new
		// set of rows.
		isAllSelected = false;

		resultsToDisplay.clear();
		resultsToDisplay.addAll(query.getQueryResults());

		if ( resultsToDisplay.size() == 0 )
		{
			return;
		}

		// Walking backwards means removing element i never shifts elements not yet checked, so i
		// stays the result's position in the full query list. A No. filter of "1" therefore keeps
		// results 1, 10 to 19, 21 and so on by that original position.
		for ( int i = resultsToDisplay.size() - 1; i >= 0; i-- )
		{
			// compare results against filters and remove from result data if needed
			if ( !isItemPassed(resultsToDisplay.get(i), i) )
			{
				resultsToDisplay.remove(i);
			}
		}
	}

	/**
	 * Reports a data row as disabled when its result state string is exactly "1". When a query is
	 * present, row must be 2 or more and within the filtered list.
	 */
	public boolean isRowDisabed( int row )
	{
		if ( query == null )
		{
			return false;
		}
		if ( resultsToDisplay.get(row - 2).getState().equals("1") )
		{
			return true;
		}
		return false;
	}

	private boolean regularFilter( ScanResultPoint point, int rowIndex )
	{

		/**
		 * If a filter exists and it is not "All", then we need to see if the
		 * item matches it. If an item does not match, it is rejected
		 * immediately.
		 */
		if ( (coulmnFilters[STATE_COL] != null)
				&& !coulmnFilters[STATE_COL].equalsIgnoreCase("All") )
		{
			// The state filter parses the state as an integer id, looks up that state in the
			// controller's state list, and matches on the state's name rather than on the label
			// shown in the cell.
			CxController cxController = CxViewerPlugin.getDefault().getController();

			int stateId = Integer.parseInt(point.getState());
			ResultStateList statesList = cxController.getStateList();
			ResultState resultState = statesList.getStateById(stateId);
			if ( !resultState.getResultName().contains(coulmnFilters[STATE_COL]) )
			{
				return false;
			}
		}

		if ( (coulmnFilters[SEVERITY_COL] != null)
				&& !coulmnFilters[SEVERITY_COL].equalsIgnoreCase("All") )
		{
			SeverityEnum severity = point.getSeverity();
			// A result without a severity passes the severity filter.
			if ( (severity != null) && !severity.name().contains(coulmnFilters[SEVERITY_COL]) )
			{
				return false;
			}
		}

		String rowIdxText = "" + (rowIndex + 1);
		if ( (coulmnFilters[NO_COL] != null) && !rowIdxText.contains(coulmnFilters[NO_COL]) )
		{
			return false;
		}

		if ( (coulmnFilters[SRC_FOLDER_COL] != null)
				&& !point.getSrcDirectory().contains(coulmnFilters[SRC_FOLDER_COL]) )
		{
			return false;
		}
		if ( (coulmnFilters[SRC_FILE_COL] != null)
				&& !point.getSrcFileName().contains(coulmnFilters[SRC_FILE_COL]) )
		{
			return false;
		}
		if ( (coulmnFilters[SRC_LINE_COL] != null)
				&& !("" + point.getSrcLine()).contains(coulmnFilters[SRC_LINE_COL]) )
		{
			return false;
		}
		if ( (coulmnFilters[SRC_OBJ_COL] != null)
				&& !point.getSrcObject().contains(coulmnFilters[SRC_OBJ_COL]) )
		{
			return false;
		}

		if ( (coulmnFilters[DES_FOLDER_COL] != null)
				&& !point.getDestDirectory().contains(coulmnFilters[DES_FOLDER_COL]) )
		{
			return false;
		}
		if ( (coulmnFilters[DES_FILE_COL] != null)
				&& !point.getDestFileName().contains(coulmnFilters[DES_FILE_COL]) )
		{
			return false;
		}
		if ( (coulmnFilters[DES_LINE_COL] != null)
				&& !("" + point.getDestLine()).contains(coulmnFilters[DES_LINE_COL]) )
		{
			return false;
		}
		if ( (coulmnFilters[DES_OBJ_COL] != null)
				&& !point.getDestObject().contains(coulmnFilters[DES_OBJ_COL]) )
		{
			return false;
		}

		if ( (coulmnFilters[ASSIGN_COL] != null)
				&& !(point.getAssignedUser() == null ? "" : point.getAssignedUser()).contains(coulmnFilters[ASSIGN_COL]) )
		{
			return false;
		}
		if ( (coulmnFilters[REMARK_COL] != null)
				&& !(point.getRemark() == null ? "" : point.getRemark()).contains(coulmnFilters[REMARK_COL]) )
		{
			return false;
		}
		if ( (coulmnFilters[STATUS_COL] != null)
				&& !point.getStatusText().contains(coulmnFilters[STATUS_COL]) )
		{
			return false;
		}

		return true;
	}

	/**
	 * Same checks as regularFilter, limited to the reduced layout's columns and reading filters at
	 * the SAAS_ indexes.
	 */
	private boolean saasFilter( ScanResultPoint point, int rowIndex )
	{
		/**
		 * If a filter exists and it is not "All", then we need to see if the
		 * item matches it. If an item does not match, it is rejected
		 * immediately.
		 */
		if ( (coulmnFilters[SAAS_STATE_COL] != null)
				&& !coulmnFilters[SAAS_STATE_COL].equalsIgnoreCase("All") )
		{
			CxController cxController = CxViewerPlugin.getDefault().getController();
			int stateId = Integer.parseInt(point.getState());
			ResultStateList statesList = cxController.getStateList();
			ResultState resultState = statesList.getStateById(stateId);
			if ( !resultState.getResultName().contains(coulmnFilters[SAAS_STATE_COL]) )
			{
				return false;
			}
		}

		if ( (coulmnFilters[SAAS_SEVERITY_COL] != null)
				&& !coulmnFilters[SAAS_SEVERITY_COL].equalsIgnoreCase("All") )
		{
			SeverityEnum severity = point.getSeverity();
			if ( (severity != null) && !severity.name().contains(coulmnFilters[SAAS_SEVERITY_COL]) )
			{
				return false;
			}
		}

		String rowIdxText = "" + (rowIndex + 1);
		if ( (coulmnFilters[SAAS_NO_COL] != null) && !rowIdxText.contains(coulmnFilters[SAAS_NO_COL]) )
		{
			return false;
		}
		if ( (coulmnFilters[SAAS_SRC_FOLDER_COL] != null)
				&& !point.getSrcDirectory().contains(coulmnFilters[SAAS_SRC_FOLDER_COL]) )
		{
			return false;
		}
		if ( (coulmnFilters[SAAS_SRC_FILE_COL] != null)
				&& !point.getSrcFileName().contains(coulmnFilters[SAAS_SRC_FILE_COL]) )
		{
			return false;
		}
		if ( (coulmnFilters[SAAS_SRC_LINE_COL] != null)
				&& !("" + point.getSrcLine()).contains(coulmnFilters[SAAS_SRC_LINE_COL]) )
		{
			return false;
		}

		if ( (coulmnFilters[SAAS_DES_FOLDER_COL] != null)
				&& !point.getDestDirectory().contains(coulmnFilters[SAAS_DES_FOLDER_COL]) )
		{
			return false;
		}
		if ( (coulmnFilters[SAAS_DES_FILE_COL] != null)
				&& !point.getDestFileName().contains(coulmnFilters[SAAS_DES_FILE_COL]) )
		{
			return false;
		}
		if ( (coulmnFilters[SAAS_DES_LINE_COL] != null)
				&& !("" + point.getDestLine()).contains(coulmnFilters[SAAS_DES_LINE_COL]) )
		{
			return false;
		}

		return true;
	}

	/**
	 * Compare item from raw result data with filtering parameters from combobbox
	 * and return true in case  of match or false otherwise
	 * @param point - result item from table
	 * @param rowIndex - index of the item in the result data
	 * @return true in case  of match or false otherwise
	 */
	private boolean isItemPassed( ScanResultPoint point, int rowIndex )
	{
		return showAllCols ? regularFilter(point, rowIndex) : saasFilter(point, rowIndex);
	}

	/**
	 * Clears the select-all flag and writes false into column 0 of every data row through
	 * setContentAt.
	 */
	public void deselectAll()
	{
		isAllSelected = false;
		for ( int i = 2; i < getRowCount(); i++ )
		{
			setContentAt(0, i, false);
		}
	}

	/**
	 * Returns the live filtered list, not a copy; applyFilters refills it in place.
	 */
	public List<ScanResultPoint> getDisplayedResults()
	{
		return resultsToDisplay;
	}

	@Override
	public String getTooltipAt( int col, int row )
	{
		// The tooltip is the cell's content as text, e.g. "true" or "false" on checkbox cells.
		return doGetContentAt(col, row).toString();
	}

	/**
	 * Row 1 gets a checkbox in column 0, combo boxes over the state or severity labels in those
	 * columns, and a free-text filter editor elsewhere. Data rows are editable only through their
	 * column-0 checkbox, and every other cell returns null.
	 */
	@Override
	public KTableCellEditor doGetCellEditor( int col, int row )
	{

		if ( (col < getFixedColumnCount()) || (row < getFixedRowCount() - 1) )
		{
			return null;
		}

		if ( row == 1 )
		{ // filters

			if ( showAllCols )
			{
				if ( col == SEL_COL )
				{
					// The checkbox editor reacts only within an area the size of the checked
					// image, centred in the cell.
					Rectangle imgBounds = CheckableCellRenderer.IMAGE_CHECKED.getBounds();
					Point sensible = new Point(imgBounds.width, imgBounds.height);
					return new KTableCellEditorCheckbox2(sensible, SWTX.ALIGN_HORIZONTAL_CENTER, SWTX.ALIGN_VERTICAL_CENTER);
				}

				if ( col == STATE_COL )
				{
					return new SingleClickComboCellEditor(stateLabels);
				}

				if ( col == SEVERITY_COL )
				{
					return new SingleClickComboCellEditor(severityLabels);
				}
			}
			else
			{
				if ( col == SAAS_SEL_COL )
				{ // SAAS_SEL_COL = 0;
					Rectangle imgBounds = CheckableCellRenderer.IMAGE_CHECKED.getBounds();
					Point sensible = new Point(imgBounds.width, imgBounds.height);
					return new KTableCellEditorCheckbox2(sensible, SWTX.ALIGN_HORIZONTAL_CENTER, SWTX.ALIGN_VERTICAL_CENTER);
				}

				if ( col == SAAS_STATE_COL )
				{
					return new SingleClickComboCellEditor(stateLabels);
				}

				if ( col == SAAS_SEVERITY_COL )
				{
					return new SingleClickComboCellEditor(severityLabels);
				}
			}
			return new CxFilterTextEditor();
		}
		else if ( row > 1 && col == SEL_COL )
		{
			Rectangle imgBounds = CheckableCellRenderer.IMAGE_CHECKED.getBounds();
			Point sensible = new Point(imgBounds.width, imgBounds.height);
			return new KTableCellEditorCheckbox2(sensible, SWTX.ALIGN_HORIZONTAL_CENTER, SWTX.ALIGN_VERTICAL_CENTER);
		}

		return null;
	}

	@Override
	public void doSetContentAt( int col, int row, Object value )
	{
		// A row-1 filter edit stores the value's text and re-filters at once, then redraws later
		// on the display thread. The disposal check matters because the table may be gone by the
		// time the queued runnable runs.
		if ( (row == 1) && (col > 0) )
		{
			coulmnFilters[col] = value.toString();
			applyFilters();
			Display.getDefault().asyncExec(new Runnable()
			{

				@Override
				public void run()
				{
					if ( (parentTable != null) && !parentTable.isDisposed() )
					{
						parentTable.redraw();
					}
				}
			});
		}
		else if ( (row == 1) && col == 0 )
		{
			// The select-all cell toggles the flag and ignores the passed value. It then replaces
			// the selection with one entry per displayed row at table rows 2 onward, dropping
			// entries of filtered-out rows.
			isAllSelected = !isAllSelected;
			selection.clear();
			for ( int i = 0; i < resultsToDisplay.size(); i++ )
			{
				selection.put(2 + i, isAllSelected);
			}
			Display.getDefault().asyncExec(new Runnable()
			{

				@Override
				public void run()
				{
					if ( (parentTable != null) && !parentTable.isDisposed() )
					{
						parentTable.redraw();
					}
				}
			});
		}
		else if ( (col == 0) && (row > 1) )
		{
			// A data-row checkbox stores the value, which must be a Boolean.
			selection.put(row, (Boolean) value);
		}
	}

	@Override
	public int doGetRowCount()
	{
		// header + fixedrow
		if ( query != null )
		{
			// Row count is the fixed rows plus one per filtered result, e.g. 2 + 30 for thirty
			// visible results.
			return getFixedRowCount() + resultsToDisplay.size();
		}
		else
		{
			return getFixedRowCount();
		}
	}

	@Override
	public int getFixedHeaderRowCount()
	{
		// The title row plus the filter row.
		return 2;
	}

	@Override
	public int doGetColumnCount()
	{
		// Adds the title count for the active layout, 15 full or 10 reduced, to
		// getFixedColumnCount().
		return showAllCols ? getFixedColumnCount() + TITLES.length : 
			getFixedColumnCount() + SAAS_TITLES.length;
	}

	@Override
	public int getFixedHeaderColumnCount()
	{
		return 0;
	}

	@Override
	public int getFixedSelectableRowCount()
	{
		return 0;
	}

	@Override
	public int getFixedSelectableColumnCount()
	{
		return 0;
	}

	@Override
	public boolean isColumnResizable( int col )
	{
		return true;
	}

	@Override
	public boolean isRowResizable( int row )
	{
		return false;
	}

	@Override
	public int getRowHeightMinimum()
	{
		// Matches the data-row height given by getInitialRowHeight.
		return 18;
	}

	/**
	 * Fixed cells get the header renderer, except row 1, which uses the filter renderer with a
	 * checkbox renderer in column 0. Data cells use the checkbox renderer in column 0, the remark
	 * renderer in REMARK_COL and the text renderer otherwise.
	 */
	@Override
	public KTableCellRenderer doGetCellRenderer( int col, int row )
	{
		if ( isFixedCell(col, row) )
		{
			if ( row == 1 )
			{
				if ( col == SEL_COL )
				{
					return m_CheckableRenderer;
				}
				return m_filterRenderer;
			}
			return m_fixedRenderer;
		}
		else
		{
			if ( col == REMARK_COL )
			{
				return m_remarkRenderer;
			}
			else if ( col == SEL_COL )
			{
				return m_CheckableRenderer;
			}
		}
		return m_textRenderer;
	}

	@Override
	public Point doBelongsToCell( int col, int row )
	{
		// Returning null leaves cells unmerged.
		return null;
	}

	@Override
	public int getInitialColumnWidth( int column )
	{
		// Width is the column's share of FACTOR, e.g. column 3 gets 0.10 × FACTOR.
		return (int) (colSizeRatio[column] * FACTOR);
	}

	@Override
	public int getInitialRowHeight( int row )
	{
		if ( row == 0 )
		{
			return 23;
		}
		else if ( row == 1 )
		{
			return 25;
		}
		else
		{
			return 18;
		}
	}

	/**
	 * Turns the stored remark text into a one-line cell value: the first remark from
	 * Utils.parseComments, with everything up to its first "]:" removed and newlines replaced by
	 * spaces.
	 */
	private String getFirstRemark( String remarksStr )
	{
		if ( remarksStr == null )
		{
			return "";
		}
		List<String> remarks = Utils.parseComments(remarksStr);
		if ( remarks.size() > 0 )
		{
			String firstComment = remarks.get(0);
			// Splitting and then rejoining parts 1 onward with "]:" drops only the text before the
			// first separator, e.g. "[a]: fix]: ok" splits into "[a", " fix", " ok" and becomes "
			// fix]: ok".
			String[] parts = firstComment.split("]:");
			if ( (parts != null) && (parts.length > 1) )
			{
				StringBuilder sb = new StringBuilder();
				sb.append(parts[1]);
				for ( int i = 2; i < parts.length; i++ )
				{
					sb.append("]:");
					sb.append(parts[i]);
				}

				String comment = sb.toString();
				comment = comment.replace("\n", " ");
				return comment;
			}

			// A remark without the separator is shown whole.
			firstComment = firstComment.replace("\n", " ");
			return firstComment;
		}

		// If parsing finds no remarks, the raw text is shown instead.
		remarksStr = remarksStr.replace("\n", " ");
		return remarksStr;
	}

}
