/*
 * Builds a CxViewerTableModel from one query with three results, path ids 11 to 13 in two folders
 * with High, Medium and Low severity, and drives it as the table would through setContentAt. Row 1
 * is the filter row, also holding the header check box, and results start at row 2, as the row
 * count and the No. check show. Shown results are read through getDisplayedResults and the
 * selection through getSelectedResultIds. Rendering tests draw cells onto an off-screen image
 * through the model's cell renderers and inspect the GC's font or the pixels.
 */
package com.renmetec.cxviewer.ui.views.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renmetec.cxviewer.data.ScanResultPath;
import com.renmetec.cxviewer.data.ScanResultPathNode;
import com.renmetec.cxviewer.data.ScanResultPoint;
import com.renmetec.cxviewer.data.ScanResultQuery;
import com.renmetec.cxviewer.ws.results.SeverityEnum;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;
import org.junit.Before;
import org.junit.Test;

/**
 * The results table's filter row and check boxes as CxViewerTableModel implements them: every
 * filled filter must match as a case-sensitive substring, "All" lifts a drop-down filter, the No.
 * filter counts in the unfiltered results. Needs a display (DISPLAY set, e.g. Xvfb) for the
 * renderers.
 */
public class CxViewerTableModelTest {

	private CxViewerTableModel model;

	@Before
	public void setUp() {
		// Creates the display before the model, since the renderers need one.
		Display.getDefault();
		ScanResultQuery query = new ScanResultQuery(1, "Hardcoded_Password", 1, 3, 3);
		query.setQueryResults(new ArrayList<ScanResultPoint>(Arrays.asList(
				point(11, "src/a", "Login.java", SeverityEnum.High),
				point(12, "src/b", "Util.java", SeverityEnum.Medium),
				point(13, "src/a", "Logout.java", SeverityEnum.Low))));
		// The severity names in enum order supply the severity drop-down's values.
		String[] severities = new String[SeverityEnum.values().length];
		for (int i = 0; i < severities.length; i++) {
			severities[i] = SeverityEnum.values()[i].name();
		}
		model = new CxViewerTableModel(null, query, new String[] { "To Verify", "Not Exploitable" }, severities);
	}

	@Test
	public void everyFilledFilterMustMatchAsSubstring() {
		assertEquals(Arrays.asList(11L, 12L, 13L), shownIds());

		model.setContentAt(CxViewerTableModel.SRC_FILE_COL, 1, "Log");
		assertEquals(Arrays.asList(11L, 13L), shownIds());
		model.setContentAt(CxViewerTableModel.SEVERITY_COL, 1, "Low");
		assertEquals(Arrays.asList(13L), shownIds());
		// Two leading rows plus the one result left.
		assertEquals(2 + 1, model.getRowCount());
		model.setContentAt(CxViewerTableModel.SEVERITY_COL, 1, "All");
		assertEquals(Arrays.asList(11L, 13L), shownIds());
		model.setContentAt(CxViewerTableModel.SRC_FILE_COL, 1, "log");
		assertEquals("case-sensitive", Collections.emptyList(), shownIds());

		model.setContentAt(CxViewerTableModel.SRC_FILE_COL, 1, "");
		model.setContentAt(CxViewerTableModel.SRC_FOLDER_COL, 1, "src/a");
		// With folder src/a shown results are 11 and 13; the No. filter 3 counts in the unfiltered
		// list, where 13 is third, so only 13 remains.
		model.setContentAt(CxViewerTableModel.NO_COL, 1, "3");
		assertEquals(Arrays.asList(13L), shownIds());
		// In the shown list 13 sits at row 2, and its No. cell reads 1, its position among the
		// shown rows.
		assertEquals("shown as the first row", 1, model.getContentAt(CxViewerTableModel.NO_COL, 2));
	}

	@Test
	public void headerCheckBoxSelectsTheShownRowsAndSelectionStaysWithRowPositions() {
		// Setting the filter row's check box marks every shown result, here all three.
		model.setContentAt(CxViewerTableModel.SEL_COL, 1, Boolean.TRUE);
		assertEquals(new TreeSet<Long>(Arrays.asList(11L, 12L, 13L)), selectedIds());

		// Narrowing the list keeps the marks of table rows 2 and 3, now the two results left.
		model.setContentAt(CxViewerTableModel.SRC_FILE_COL, 1, "Lo");
		assertEquals(new TreeSet<Long>(Arrays.asList(11L, 13L)), selectedIds());

		// After narrowing, row 3 holds 13, the second shown result, so unmarking it leaves only
		// 11.
		model.setContentAt(CxViewerTableModel.SEL_COL, 3, Boolean.FALSE);
		assertEquals(new TreeSet<Long>(Arrays.asList(11L)), selectedIds());
		model.deselectAll();
		assertEquals(new TreeSet<Long>(), selectedIds());
	}

	@Test
	public void assigneeAndCommentFiltersLeaveOutResultsWithoutThem() {
		// The displayed results are the point objects the filters read, so setting the assignee
		// and remark on them takes effect at once.
		model.getDisplayedResults().get(0).setAssignedUser("admin");
		model.getDisplayedResults().get(1).setRemark("checked");

		// Results without an assignee are left out rather than matched by the filter.
		model.setContentAt(CxViewerTableModel.ASSIGN_COL, 1, "adm");
		assertEquals(Arrays.asList(11L), shownIds());
		model.setContentAt(CxViewerTableModel.ASSIGN_COL, 1, "");
		model.setContentAt(CxViewerTableModel.REMARK_COL, 1, "check");
		assertEquals(Arrays.asList(12L), shownIds());
	}

	@Test
	public void italicsOfADisabledRowStayOnThatRow() {
		model.getDisplayedResults().get(0).setState("1");
		Image image = new Image(Display.getDefault(), 100, 20);
		GC gc = new GC(image);
		Rectangle cell = new Rectangle(0, 0, 100, 20);
		// Row 2 holds the result given state "1"; row 3 is drawn last, so the GC's font after the
		// loop must have lost any italics set for row 2.
		for (int row = 2; row <= 3; row++) {
			for (int col : new int[] { CxViewerTableModel.SRC_FILE_COL, CxViewerTableModel.REMARK_COL }) {
				model.getCellRenderer(col, row).drawCell(gc, cell, col, row, "Login.java", false, false, false, model);
			}
		}
		assertEquals(0, gc.getFont().getFontData()[0].getStyle() & SWT.ITALIC);
		gc.dispose();
		image.dispose();
	}

	@Test
	public void shortRemarkIsDrawnInItsCell() {
		Image image = new Image(Display.getDefault(), 200, 20);
		GC gc = new GC(image);
		model.getCellRenderer(CxViewerTableModel.REMARK_COL, 2).drawCell(gc, new Rectangle(0, 0, 200, 20),
				CxViewerTableModel.REMARK_COL, 2, "ok", false, false, false, model);
		gc.dispose();
		ImageData pixels = image.getImageData();
		image.dispose();
		// the text sits at the left; the middle of the cell is only background
		int background = pixels.getPixel(100, 10);
		boolean drawn = false;
		// Any pixel in the left 40 columns that differs from the background shows the text was
		// drawn there.
		for (int x = 0; x < 40; x++) {
			for (int y = 0; y < 20; y++) {
				drawn |= pixels.getPixel(x, y) != background;
			}
		}
		assertTrue(drawn);
	}

	/**
	 * The list keeps row order, so the assertions also check the order of the shown results.
	 */
	private List<Long> shownIds() {
		List<Long> ids = new ArrayList<Long>();
		for (ScanResultPoint point : model.getDisplayedResults()) {
			ids.add(point.getPathId());
		}
		return ids;
	}

	/**
	 * A TreeSet compares the selected ids without regard to order.
	 */
	private TreeSet<Long> selectedIds() {
		return new TreeSet<Long>(Arrays.asList(model.getSelectedResultIds()));
	}

	/**
	 * Builds one result whose single path node's file name joins folder and file; source and
	 * destination use the same folder and file, and the state "0" differs from the "1" the italics
	 * test sets.
	 */
	private static ScanResultPoint point(long pathId, String folder, String file, SeverityEnum severity) {
		ScanResultPathNode node = new ScanResultPathNode();
		node.setFileName(folder + "/" + file);
		node.setName("password");
		ScanResultPath path = new ScanResultPath();
		path.setPathId(pathId);
		path.setPathNodes(Arrays.asList(node));
		ScanResultPoint point = new ScanResultPoint();
		point.setPathId(pathId);
		point.setPath(path);
		point.setSrcDirectory(folder);
		point.setSrcFileName(file);
		point.setDestDirectory(folder);
		point.setDestFileName(file);
		point.setState("0");
		point.setSeverity(severity);
		return point;
	}
}
