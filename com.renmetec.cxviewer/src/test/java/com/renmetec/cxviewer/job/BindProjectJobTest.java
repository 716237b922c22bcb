/*
 * Drives the plug-in end to end against the StubServer of a shared ServerFixture: a test scans a
 * small Java source into a server project, binds a workspace project to it by running
 * BindProjectJob, then checks the model, the project store, a result job or a view built in a real
 * SWT shell. Jobs run on worker threads while the test's thread, the display thread, keeps
 * dispatching events so UI work a job posts can finish. Helpers build minimal interface proxies
 * for the workbench parts a view needs and walk widget and figure trees to find what a view drew.
 * All tests share one fixture and one plug-in model, and most use a project name of their own so
 * their scans stay apart.
 */
package com.renmetec.cxviewer.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.CALLS_REAL_METHODS;
import static org.mockito.Mockito.mockStatic;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.part.ViewPart;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mockito.MockedStatic;

import com.renmetec.cxviewer.CxController;
import com.renmetec.cxviewer.CxModel;
import com.renmetec.cxviewer.CxViewerPlugin;
import com.renmetec.cxviewer.PluginFixture;
import com.renmetec.cxviewer.ServerFixture;
import com.renmetec.cxviewer.data.ScanResult;
import com.renmetec.cxviewer.data.ScanResultPathNode;
import com.renmetec.cxviewer.data.ScanResultPoint;
import com.renmetec.cxviewer.data.ScanResultQuery;
import com.renmetec.cxviewer.job.result.GetRemarkHistoryJob;
import com.renmetec.cxviewer.job.result.UpdateAssignedUserJob;
import com.renmetec.cxviewer.job.result.UpdateRemarkJob;
import com.renmetec.cxviewer.job.result.UpdateStatusJob;
import com.renmetec.cxviewer.popup.actions.BindProjectAction;
import com.renmetec.cxviewer.preferences.PreferenceConstants;
import com.renmetec.cxviewer.ui.dialogs.BindProjectDialog;
import com.renmetec.cxviewer.ui.views.CxViewerFullGraph;
import com.renmetec.cxviewer.ui.views.CxViewerGraph;
import com.renmetec.cxviewer.ui.views.CxViewerPath;
import com.renmetec.cxviewer.ui.views.CxViewerTableResults;
import com.renmetec.cxviewer.ui.views.TableResults;
import com.renmetec.cxviewer.ui.views.table.CxViewerTableModel;
import com.renmetec.cxviewer.utils.ProjectsStore;
import com.renmetec.cxviewer.utils.ScanResultSeverety;
import com.renmetec.cxviewer.utils.Utils;
import com.renmetec.cxviewer.ws.generated.eclipsews.ProjectDisplayData;
import com.renmetec.cxviewer.ws.generated.eclipsews.ResultState;
import com.renmetec.cxviewer.ws.generated.eclipsews.UserData;

import de.kupzog.ktable.KTable;

/**
 * Binding a workspace project to a server project and working on the bound results, as the
 * controller joins the dialog, {@link BindProjectJob}, the project store, the result jobs and the
 * result views, against the stand-in server.
 */
public class BindProjectJobTest {

	/**
	 * The tests rely on a scan of this source giving its first query two results: the graph tests
	 * count two edges and several tests take results 0 and 1.
	 */
	private static final String DB = "class Db {\n\tvoid open() {\n\t\tString dbPassword = \"s3cret\";\n"
			+ "\t\tconnect(dbPassword);\n\t\tString adminPassword = \"root\";\n\t\tconnect(adminPassword);\n\t}\n}\n";
	/**
	 * Adds a third password field, so the same query reports three results, which the retrieve and
	 * results-table tests assert.
	 */
	private static final String DB_AND_MAIL = DB + "class Mail {\n\tString mailPassword = \"x\";\n}\n";

	/**
	 * Shared by every test; the last test replaces it because it logs the fixture's session out.
	 */
	private static ServerFixture fixture;

	@BeforeClass
	public static void start() throws Exception {
		fixture = new ServerFixture();
	}

	@AfterClass
	public static void stop() throws Exception {
		fixture.stop();
	}

	@Test
	public void projectChosenInTheDialogIsStoredAsTheBinding() throws Exception {
		fixture.scan("Shop", "src/shop/Db.java", DB);
		List<ProjectDisplayData> projects = new ArrayList<ProjectDisplayData>(
				fixture.wsMgr.getProjectsDisplayData(fixture.sessionId).getProjectData());
		// The real dialog is opened without blocking, so the test can select a row and press Bind
		// itself and then read the id the dialog reports.
		BindProjectDialog dialog = new BindProjectDialog(new Shell(Display.getDefault()), projects);
		dialog.setBlockOnOpen(false);
		dialog.open();
		Table table = find(dialog.getShell(), Table.class, null);
		// setSelection replaces the selection, so with several rows named Shop the last one wins.
		for (int i = 0; i < table.getItemCount(); i++) {
			if ("Shop".equals(table.getItem(i).getText(0))) {
				table.setSelection(i);
			}
		}
		// Firing Selection runs the Bind button's listeners without a real click;
		// getSelectedProjectId is read only afterwards.
		find(dialog.getShell(), Button.class, "Bind").notifyListeners(SWT.Selection, new Event());
		long projectId = dialog.getSelectedProjectId();

		IProject prj = ServerFixture.project("Shop");
		assertTrue(bind(prj, projectId).isOK());
		assertTrue(ProjectsStore.isProjectBound(prj));
		// The result's source file is the bare name, not the src/shop/ path of the zip entry.
		assertEquals("Db.java", fixture.controller.getModel().getScanResults().get(0).getQueries().get(0)
				.getQueryResults().get(0).getSrcFileName());

		// An empty Action only to receive the label selectionChanged sets; "Unbind Project" shows
		// the store now counts the project as bound.
		Action action = new Action() {
		};
		new BindProjectAction().selectionChanged(action, new StructuredSelection(prj));
		assertEquals("Unbind Project", action.getText());
	}

	@Test
	public void retrieveShowsTheLatestScanAndStoresItForLater() throws Exception {
		fixture.scan("Billing", "src/Pay.java", DB);
		long projectId = fixture.projectId("Billing");
		IProject prj = ServerFixture.project("Billing");
		// The first bind sees only the first scan; the second scan comes after it, so binding
		// again must pick up the newer one.
		bind(prj, projectId);
		long latest = fixture.scan("Billing", "src/Pay.java", DB_AND_MAIL).getScanId();

		// Binding again fetches from the server: the model's first scan must be the latest, with
		// the three-result query of DB_AND_MAIL.
		assertTrue(bind(prj, projectId).isOK());
		ScanResult shown = fixture.controller.getModel().getScanResults().get(0);
		assertEquals(latest, shown.getScanId());
		assertEquals(3, shown.getQueries().get(0).getResultsAmount());

		// The store, not only the model, must hold that scan, matched by its id and result count.
		List<ScanResult> stored = ProjectsStore.getProjectBoundScanData(prj);
		assertTrue(stored.stream().anyMatch(s -> s.getScanId() == latest && s.getQueries().get(0).getResultsAmount() == 3));
	}

	@Test
	public void stateOfSeveralResultsIsChangedOnTheServer() throws Exception {
		ScanResultQuery query = boundQuery("Orders");
		long[] pathIds = { query.getQueryResults().get(0).getPathId(), query.getQueryResults().get(1).getPathId() };
		// State id 2 named Confirmed, sent by the job for both paths at once.
		ResultState confirmed = new ResultState();
		confirmed.setResultID(2);
		confirmed.setResultName("Confirmed");

		assertTrue(run(new UpdateStatusJob(pathIds, confirmed)).isOK());
		long scanId = fixture.controller.getModel().getScanResult().getScanId();
		// Results are read back from the server, so the check does not rest on the local model;
		// every one must report state 2, which holds because DB gives this query just the two
		// updated results.
		for (ScanResultPoint point : fixture.wsMgr.getResultsForQuery(fixture.sessionId, scanId, query.getId())
				.getResultModels()) {
			assertEquals("2", point.getState());
		}
		// The local model is changed as well, checked on the second result.
		assertEquals("2", query.getQueryResults().get(1).getState());
	}

	@Test
	public void refusedAssignmentIsReportedAndNotApplied() throws Exception {
		ScanResultQuery query = boundQuery("Stock");
		ScanResultPoint point = query.getQueryResults().get(0);
		// A user name the server does not know: the job must fail with the server's message and
		// leave the local assignment empty.
		UserData nobody = new UserData();
		nobody.setUserName("nobody");

		IStatus status = run(new UpdateAssignedUserJob(new long[] { point.getPathId() }, nobody));
		assertFalse(status.isOK());
		assertTrue(status.getMessage(), status.getMessage().contains("nobody does not exist"));
		assertEquals("", point.getAssignedUser());
	}

	@Test
	public void treeQueryIsGroupedBySeverityAndItsDescriptionLoads() throws Exception {
		ScanResultQuery query = boundQuery("Ledger");
		// The first query of the DB scan falls in the high-severity category.
		assertEquals(ScanResultSeverety.SEVERETY_HIGH, ScanResultSeverety.forCategory(query.getSeverity()));

		// the call CxController.getQueryDescription makes for the query chosen in the tree
		CxModel model = fixture.controller.getModel();
		String description = fixture.controller.getWSMgr()
				.getQueryDescription(model.getWSData().getSessionId(), (int) query.getId()).getDescription();
		// Only checks that the returned text mentions the query's name.
		assertTrue(description, description.contains(query.getName()));
	}

	@Test
	public void attackVectorGraphHasAnEdgePerResultPath() throws Exception {
		boundQuery("Catalog");
		Shell shell = new Shell(Display.getCurrent());
		// createPartControl alone, without init, builds the graph for the query latestQuery
		// selected.
		new CxViewerGraph().createPartControl(shell);
		// One PolylineConnection per result of the query, searched through the canvas's whole
		// figure tree.
		assertEquals(2, count(find(shell, FigureCanvas.class, null).getContents(), PolylineConnection.class));
		shell.dispose();
	}

	@Test
	public void fullGraphHasANodePerPathNodeAndAnEdgePerStep() throws Exception {
		boundQuery("Audit");
		Shell shell = new Shell(Display.getCurrent());
		// the view fetches the graph of the selected query with a RetrieveFullGraphJob
		CxViewerFullGraph graph = open(new CxViewerFullGraph(), shell);
		// The graph is filled by a job, so events are pumped until zestGraph is set, giving up
		// after 1000 rounds of at most 10 ms sleep, about ten seconds.
		for (int waits = 0; graph.zestGraph == null && waits < 1000; waits++) {
			if (!Display.getCurrent().readAndDispatch()) {
				Thread.sleep(10);
			}
		}
		// Counts fixed by the DB source: four nodes and two connections.
		assertEquals(4, graph.zestGraph.getNodes().size());
		assertEquals(2, graph.zestGraph.getConnections().size());
		shell.dispose();
	}

	@Test
	public void editedRemarkIsInTheResultsHistory() throws Exception {
		ScanResultPoint point = boundQuery("Notes").getQueryResults().get(0);

		// The update runs to its end before the history is fetched, so the history's last entry
		// must end with ": checked".
		assertTrue(run(new UpdateRemarkJob(point, "checked")).isOK());
		assertTrue(run(new GetRemarkHistoryJob(point)).isOK());
		assertEquals("checked", point.getRemark());
		assertTrue(point.getRemarkHistory(), point.getRemarkHistory().endsWith(": checked"));
	}

	@Test
	public void resultsTableShowsTheRowsOfTheQueryOfANewScan() throws Exception {
		boundQuery("Rows");
		Shell shell = new Shell(Display.getCurrent());
		// The static Utils mock lives only while the view is opened and refreshed; closing it
		// brings back the real methods before the assertions.
		try (MockedStatic<Utils> workspace = freshWorkspace()) {
			CxViewerTableResults table = open(new CxViewerTableResults(), shell);
			// The second scan comes after the view is open, so updateContent must switch to the
			// new scan's three rows instead of the first scan's two.
			fixture.scan("Rows", "src/Db.java", DB_AND_MAIL);
			// Retrieve Server Results, then the tree selects the query of the new scan: the same id
			latestQuery("Rows");
			table.updateContent();
		}
		// The KTable's model holds the displayed rows; three for DB_AND_MAIL.
		assertEquals(3, ((CxViewerTableModel) find(shell, KTable.class, null).getModel()).getDisplayedResults().size());
		shell.dispose();
	}

	@Test
	public void resultsTableOffersTheServersStatesAndUsersInAFreshWorkspace() throws Exception {
		boundQuery("Triage");
		// With valid credentials the view loads the state and user lists from the server through
		// the workbench's progress service, which PluginFixture.workbench runs at once on this
		// thread.
		fixture.controller.getModel().setCurrCredentialsValid(true);
		Shell shell = new Shell(Display.getCurrent());
		// Both resources close in reverse order right after the view is built, before the combos
		// are read.
		try (MockedStatic<Utils> workspace = freshWorkspace(); AutoCloseable workbench = PluginFixture.workbench(shell)) {
			open(new CxViewerTableResults(), shell);
		}
		List<CCombo> combos = all(shell, CCombo.class);
		// The state combo holds the placeholder, the two local states and the server's further
		// states with no name repeated; index 2 is the user combo.
		assertEquals("[Change State, To Verify, Not Exploitable, Confirmed, Urgent, Proposed Not Exploitable]",
				Arrays.toString(combos.get(0).getItems()));
		assertEquals("[Assign User, None, admin]", Arrays.toString(combos.get(2).getItems()));
		shell.dispose();
	}

	@Test
	public void resultChosenWithoutANodeKeepsANodeOfItsPath() throws Exception {
		ScanResultPoint point = boundQuery("Steps").getQueryResults().get(0);
		List<ScanResultPathNode> nodes = point.getPath().getPathNodes();
		CxModel model = fixture.controller.getModel();

		// With no node given, the first node of the result's path is chosen.
		model.setSelectedScanResultPoint(point);
		assertSame(nodes.get(0), model.getSelectedPathNode());
		// Once a node of this result has been chosen, selecting the same result again without a
		// node keeps that node instead of going back to the first.
		model.setSelectedScanResultPoint(point, nodes.get(1));
		model.setSelectedScanResultPoint(point);
		assertSame(nodes.get(1), model.getSelectedPathNode());
	}

	@Test
	public void pathViewShowsNoStepsForAResultWithoutPathNodes() throws Exception {
		List<ScanResultPoint> points = boundQuery("Bare").getQueryResults();
		// The first result loses its path nodes after the second result's first node was selected,
		// so the view must not carry over that other result's node.
		points.get(0).getPath().setPathNodes(null);
		CxModel model = fixture.controller.getModel();
		model.setSelectedScanResultPoint(points.get(1), points.get(1).getPath().getPathNodes().get(0));
		model.setSelectedScanResultPoint(points.get(0));
		Shell shell = new Shell(Display.getCurrent());
		new CxViewerPath().createPartControl(shell);
		// Not a single step button is drawn.
		assertTrue(all(shell, Button.class).isEmpty());
		shell.dispose();
	}

	@Test
	public void pathViewShowsAStepWithoutAName() throws Exception {
		ScanResultPoint point = boundQuery("Unnamed").getQueryResults().get(0);
		List<ScanResultPathNode> nodes = point.getPath().getPathNodes();
		// A step with a null name must still appear, as a button with empty text.
		nodes.get(0).setName(null);
		CxModel model = fixture.controller.getModel();
		model.setSelectedScanResultPoint(point);
		Shell shell = new Shell(Display.getCurrent());
		// the selected step's file is not looked for, as while a project is being chosen
		model.setShowingProjectSelectionDialog(true);
		try {
			new CxViewerPath().createPartControl(shell);
		} finally {
			model.setShowingProjectSelectionDialog(false);
		}
		List<Button> steps = all(shell, Button.class);
		// One button per path node, the unnamed one included.
		assertEquals(nodes.size(), steps.size());
		assertEquals("", steps.get(0).getText());
		shell.dispose();
	}

	@Test
	public void fontOfADisabledRowIsReleasedWithTheResultsTable() throws Exception {
		for (ScanResultPoint point : boundQuery("Dismissed").getQueryResults()) {
			// State 1 on every result makes each row show as disabled, in an italic font.
			point.setState("1");
		}
		Shell shell = new Shell(Display.getCurrent());
		Font italic;
		try (MockedStatic<Utils> workspace = freshWorkspace()) {
			open(new TableResults(), shell);
			// The result rows are the VIRTUAL table; other tables of the view are skipped.
			Table rows = all(shell, Table.class).stream().filter(t -> (t.getStyle() & SWT.VIRTUAL) != 0).findFirst().get();
			// Read while the mock is open, the font is kept to check after the shell is gone.
			italic = rows.getItem(0).getFont();
		}
		assertEquals(SWT.ITALIC, italic.getFontData()[0].getStyle());
		shell.dispose();
		// Checked after shell.dispose(): the italic font goes with the table, so disposing the
		// view must release it.
		assertTrue(italic.isDisposed());
	}

	@Test
	public void attackVectorGraphIsBuiltAgainWhenItsQueryIsChosenAgain() throws Exception {
		boundQuery("Again");
		CxModel model = fixture.controller.getModel();
		long scanId = model.getScanResult().getScanId();
		Shell shell = new Shell(Display.getCurrent());
		CxViewerGraph graph = new CxViewerGraph();
		graph.createPartControl(shell);
		// a scan chosen in the tree leaves no query selected, then the scan's query is chosen again
		model.selectScanResult(-1);
		graph.updateContent();
		model.selectScanResult(scanId);
		graph.updateContent();
		// Still two edges after the -1 pass, so choosing the query again rebuilds the graph rather
		// than leaving it empty.
		assertEquals(2, count(find(shell, FigureCanvas.class, null).getContents(), PolylineConnection.class));
		shell.dispose();
	}

	@Test
	public void resultsTableEmptiesForAQueryWithoutResults() throws Exception {
		boundQuery("Clean");
		CxModel model = fixture.controller.getModel();
		// An extra query with an empty result list is added to the current scan so it can be
		// selected without any server data.
		ScanResultQuery empty = new ScanResultQuery(99, "Empty", 1, 3, 0);
		empty.setQueryResults(new ArrayList<ScanResultPoint>());
		model.getScanResult().getQueries().add(empty);
		Shell shell = new Shell(Display.getCurrent());
		try (MockedStatic<Utils> workspace = freshWorkspace()) {
			TableResults table = open(new TableResults(), shell);
			model.setSelectedScanResultQuery(empty);
			table.updateContent();
		}
		for (Table table : all(shell, Table.class)) {
			if ((table.getStyle() & SWT.VIRTUAL) != 0) {
				// Every VIRTUAL table, which is the rows table, must be empty after switching to
				// the empty query.
				assertEquals(0, table.getItemCount());
			}
		}
		shell.dispose();
	}

	@Test
	public void bindingEndsWhenTheChosenProjectsScansCannotBeFetched() throws Exception {
		fixture.scan("Stock", "src/Db.java", DB);
		IProject prj = ServerFixture.project("Stock");
		// The project is made current but not bound, and the job gets a null project id, so it
		// must ask for a project through the dialog.
		fixture.controller.getModel().setCurrentProject(prj);
		Display display = Display.getCurrent();
		Shell shell = new Shell(display);
		// no reconnect attempts before the user is asked
		IPreferenceStore prefs = CxViewerPlugin.getDefault().getPreferenceStore();
		prefs.setValue(PreferenceConstants.SCAN_RECONNECT_ATTEMPTS, 0);
		// the session ends while the project is chosen, and the error dialog that follows is cancelled
		Runnable[] answer = new Runnable[1];
		// Reruns itself every 50 ms on the display thread: in a child shell with a table, the
		// project dialog, it picks the first row, ends the fixture's session on the server and
		// presses Bind; any other child shell gets Cancel.
		answer[0] = () -> {
			for (Shell dialog : shell.getShells()) {
				Table table = find(dialog, Table.class, null);
				if (table != null) {
					table.setSelection(0);
					fixture.server.getStore().logout(fixture.sessionId);
					find(dialog, Button.class, "Bind").notifyListeners(SWT.Selection, new Event());
				} else {
					find(dialog, Button.class, IDialogConstants.CANCEL_LABEL).notifyListeners(SWT.Selection, new Event());
				}
			}
			// Rescheduling keeps later dialogs answered until the finally block cancels the timer.
			display.timerExec(50, answer[0]);
		};
		try (AutoCloseable workbench = PluginFixture.workbench(shell)) {
			display.timerExec(50, answer[0]);
			// run pumps the events that let the timer answer the dialogs; cancelling the error
			// dialog must end the job with CANCEL.
			assertEquals(IStatus.CANCEL, run(new BindProjectJob("bind", prj, null)).getSeverity());
		} finally {
			// A negative delay cancels the pending timer, so no answer runs during later tests.
			display.timerExec(-1, answer[0]);
			prefs.setToDefault(PreferenceConstants.SCAN_RECONNECT_ATTEMPTS);
			shell.dispose();
			// The session was logged out, so a new server and fixture give the later tests a
			// signed-in session.
			fixture.stop();
			fixture = new ServerFixture();
		}
	}

	/**
	 * Runs the bind job for a known server project as the controller does for a bound project.
	 */
	private static IStatus bind(IProject prj, long projectId) throws InterruptedException {
		CxModel model = fixture.controller.getModel();
		model.setCurrentProject(prj);
		// Marked current and bound before scheduling, as the controller does for a bound project.
		model.setProjectBound(true);
		// skips the synchronous load of the state and user lists, which runs in the workbench's
		// progress service
		model.setCurrCredentialsValid(false);
		return run(new BindProjectJob("bind", prj, projectId));
	}

	/**
	 * Schedules the job and keeps the UI thread's events going until it ends.
	 */
	private static IStatus run(Job job) throws InterruptedException {
		// getResult stays null until the job ends; readAndDispatch runs UI work the job posts, and
		// the sleep keeps an idle loop from spinning. There is no time limit, so a job that never
		// ends keeps the test waiting.
		job.schedule();
		while (job.getResult() == null) {
			if (!Display.getCurrent().readAndDispatch()) {
				Thread.sleep(10);
			}
		}
		return job.getResult();
	}

	/**
	 * A bound project with one scan, its scan and first query selected as the results tree does.
	 */
	private static ScanResultQuery boundQuery(String name) throws Exception {
		// Always scans first, so the query returned belongs to a fresh scan.
		fixture.scan(name, "src/Db.java", DB);
		return latestQuery(name);
	}

	/**
	 * Binds a workspace project to the server project of that name, and selects its latest scan and
	 * that scan's first query as the results tree does.
	 */
	private static ScanResultQuery latestQuery(String name) throws Exception {
		// A new workspace project, in a new temporary folder, on every call.
		IStatus status = bind(ServerFixture.project(name), fixture.projectId(name));
		assertTrue(status.getMessage(), status.isOK());
		CxModel model = fixture.controller.getModel();
		// The first scan in the model is the latest, as
		// retrieveShowsTheLatestScanAndStoresItForLater asserts.
		model.selectScanResult(model.getScanResults().get(0).getScanId());
		ScanResultQuery query = model.getScanResult().getQueries().get(0);
		model.setSelectedScanResultQuery(query);
		return query;
	}

	/**
	 * Opens the view in the shell as the workbench does, on a page that shows it.
	 */
	private static <T extends ViewPart> T open(T view, Shell shell) throws Exception {
		// Only isPartVisible answers on the page, getMenuManager and getToolBarManager on the
		// bars, and getPage and getActionBars on the site; any other call throws, which shows at
		// once what a view touches in init and createPartControl.
		IWorkbenchPage page = stub(IWorkbenchPage.class, "isPartVisible", true);
		IActionBars bars = stub(IActionBars.class, "getMenuManager", new MenuManager(), "getToolBarManager",
				new ToolBarManager());
		view.init(stub(IViewSite.class, "getPage", page, "getActionBars", bars));
		view.createPartControl(shell);
		return view;
	}

	/**
	 * @return a stand-in of the interface whose methods of these names answer these values
	 */
	private static <T> T stub(Class<T> type, Object... answers) {
		// answers holds name and value pairs: an even index is a method name, the next one its
		// return value. For stub(IWorkbenchPage.class, "isPartVisible", true), isPartVisible
		// returns true and every other method, equals and hashCode included, throws.
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			for (int i = 0; i < answers.length; i += 2) {
				if (answers[i].equals(method.getName())) {
					return answers[i + 1];
				}
			}
			throw new UnsupportedOperationException(method.getName());
		}));
	}

	/**
	 * The plug-in as in a fresh workspace, for the test's thread: no state or user list from the
	 * server yet, and the lists kept in the workspace's preferences (which need OSGi) hold only the
	 * two built-in states and no user.
	 */
	private static MockedStatic<Utils> freshWorkspace() throws Exception {
		// Clears the controller's cached lists by reflection so an opened view has to load them
		// again.
		for (String list : new String[] { "stateList", "userList" }) {
			Field field = CxController.class.getDeclaredField(list);
			field.setAccessible(true);
			field.set(fixture.controller, null);
		}
		List<ResultState> states = new ArrayList<ResultState>();
		// Ids come from the list size: To Verify gets 0, Not Exploitable 1.
		for (String name : new String[] { "To Verify", "Not Exploitable" }) {
			ResultState state = new ResultState();
			state.setResultID(states.size());
			state.setResultName(name);
			states.add(state);
		}
		// CALLS_REAL_METHODS keeps every other Utils method real; only the two loads and two
		// stores are replaced, the stores doing nothing. A static mock acts only on the thread
		// that opened it, and the caller must close it.
		MockedStatic<Utils> utils = mockStatic(Utils.class, CALLS_REAL_METHODS);
		utils.when(Utils::loadLocalStateList).thenReturn(states);
		utils.when(Utils::loadLocalUserList).thenReturn(new ArrayList<UserData>());
		utils.when(() -> Utils.storeStateList(any())).thenAnswer(call -> null);
		utils.when(() -> Utils.storeUserList(any())).thenAnswer(call -> null);
		return utils;
	}

	private static int count(IFigure figure, Class<?> type) {
		// The figure itself counts, then all descendants depth first; each child is cast to
		// IFigure.
		int count = type.isInstance(figure) ? 1 : 0;
		for (Object child : figure.getChildren()) {
			count += count((IFigure) child, type);
		}
		return count;
	}

	private static <T extends Control> List<T> all(Composite parent, Class<T> type) {
		List<T> found = new ArrayList<T>();
		// Collects matches at every depth in child order, a parent before its children.
		for (Control child : parent.getChildren()) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
			if (child instanceof Composite) {
				found.addAll(all((Composite) child, type));
			}
		}
		return found;
	}

	private static <T extends Control> T find(Composite parent, Class<T> type, String text) {
		for (Control child : parent.getChildren()) {
			// A non-null text is compared after a cast to Button, so text is only given when type
			// is Button; with null text the first control of the type in depth-first order wins.
			if (type.isInstance(child) && (text == null || text.equals(((Button) child).getText()))) {
				return type.cast(child);
			}
			if (child instanceof Composite) {
				T found = find((Composite) child, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
