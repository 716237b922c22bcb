package com.renmetec.cxviewer.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.renmetec.cxviewer.CxModel;
import com.renmetec.cxviewer.ServerFixture;
import com.renmetec.cxviewer.data.ScanResult;
import com.renmetec.cxviewer.data.ScanResultPoint;
import com.renmetec.cxviewer.data.ScanResultQuery;
import com.renmetec.cxviewer.job.result.UpdateAssignedUserJob;
import com.renmetec.cxviewer.job.result.UpdateStatusJob;
import com.renmetec.cxviewer.popup.actions.BindProjectAction;
import com.renmetec.cxviewer.ui.dialogs.BindProjectDialog;
import com.renmetec.cxviewer.ui.views.CxViewerGraph;
import com.renmetec.cxviewer.utils.ProjectsStore;
import com.renmetec.cxviewer.utils.ScanResultSeverety;
import com.renmetec.cxviewer.ws.generated.eclipsews.ProjectDisplayData;
import com.renmetec.cxviewer.ws.generated.eclipsews.ResultState;
import com.renmetec.cxviewer.ws.generated.eclipsews.UserData;

/**
 * Binding a workspace project to a server project and working on the bound results, as the
 * controller joins the dialog, {@link BindProjectJob}, the project store and the result jobs,
 * against the stand-in server.
 */
public class BindProjectJobTest {

	private static final String DB = "class Db {\n\tvoid open() {\n\t\tString dbPassword = \"s3cret\";\n"
			+ "\t\tconnect(dbPassword);\n\t\tString adminPassword = \"root\";\n\t\tconnect(adminPassword);\n\t}\n}\n";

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
		BindProjectDialog dialog = new BindProjectDialog(new Shell(Display.getDefault()), projects);
		dialog.setBlockOnOpen(false);
		dialog.open();
		Table table = find(dialog.getShell(), Table.class, null);
		for (int i = 0; i < table.getItemCount(); i++) {
			if ("Shop".equals(table.getItem(i).getText(0))) {
				table.setSelection(i);
			}
		}
		find(dialog.getShell(), Button.class, "Bind").notifyListeners(SWT.Selection, new Event());
		long projectId = dialog.getSelectedProjectId();

		IProject prj = ServerFixture.project("Shop");
		assertTrue(bind(prj, projectId).isOK());
		assertTrue(ProjectsStore.isProjectBound(prj));
		assertEquals("Db.java", fixture.controller.getModel().getScanResults().get(0).getQueries().get(0)
				.getQueryResults().get(0).getSrcFileName());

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
		bind(prj, projectId);
		long latest = fixture.scan("Billing", "src/Pay.java", DB + "class Mail {\n\tString mailPassword = \"x\";\n}\n")
				.getScanId();

		assertTrue(bind(prj, projectId).isOK());
		ScanResult shown = fixture.controller.getModel().getScanResults().get(0);
		assertEquals(latest, shown.getScanId());
		assertEquals(3, shown.getQueries().get(0).getResultsAmount());

		List<ScanResult> stored = ProjectsStore.getProjectBoundScanData(prj);
		assertTrue(stored.stream().anyMatch(s -> s.getScanId() == latest && s.getQueries().get(0).getResultsAmount() == 3));
	}

	@Test
	public void stateOfSeveralResultsIsChangedOnTheServer() throws Exception {
		ScanResultQuery query = boundQuery("Orders");
		long[] pathIds = { query.getQueryResults().get(0).getPathId(), query.getQueryResults().get(1).getPathId() };
		ResultState confirmed = new ResultState();
		confirmed.setResultID(2);
		confirmed.setResultName("Confirmed");

		assertTrue(run(new UpdateStatusJob(pathIds, confirmed)).isOK());
		long scanId = fixture.controller.getModel().getScanResult().getScanId();
		for (ScanResultPoint point : fixture.wsMgr.getResultsForQuery(fixture.sessionId, scanId, query.getId())
				.getResultModels()) {
			assertEquals("2", point.getState());
		}
		assertEquals("2", query.getQueryResults().get(1).getState());
	}

	@Test
	public void refusedAssignmentIsReportedAndNotApplied() throws Exception {
		ScanResultQuery query = boundQuery("Stock");
		ScanResultPoint point = query.getQueryResults().get(0);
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
		assertEquals(ScanResultSeverety.SEVERETY_HIGH, ScanResultSeverety.forCategory(query.getSeverity()));

		// the call CxController.getQueryDescription makes for the query chosen in the tree
		CxModel model = fixture.controller.getModel();
		String description = fixture.controller.getWSMgr()
				.getQueryDescription(model.getWSData().getSessionId(), (int) query.getId()).getDescription();
		assertTrue(description, description.contains(query.getName()));
	}

	@Test
	public void attackVectorGraphHasAnEdgePerResultPath() throws Exception {
		boundQuery("Catalog");
		Shell shell = new Shell(Display.getCurrent());
		new CxViewerGraph().createPartControl(shell);
		assertEquals(2, count(find(shell, FigureCanvas.class, null).getContents(), PolylineConnection.class));
		shell.dispose();
	}

	/**
	 * Runs the bind job for a known server project as the controller does for a bound project.
	 */
	private static IStatus bind(IProject prj, long projectId) throws InterruptedException {
		CxModel model = fixture.controller.getModel();
		model.setCurrentProject(prj);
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
		fixture.scan(name, "src/Db.java", DB);
		IStatus status = bind(ServerFixture.project(name), fixture.projectId(name));
		assertTrue(status.getMessage(), status.isOK());
		CxModel model = fixture.controller.getModel();
		model.selectScanResult(model.getScanResults().get(0).getScanId());
		ScanResultQuery query = model.getScanResult().getQueries().get(0);
		model.setSelectedScanResultQuery(query);
		return query;
	}

	private static int count(IFigure figure, Class<?> type) {
		int count = type.isInstance(figure) ? 1 : 0;
		for (Object child : figure.getChildren()) {
			count += count((IFigure) child, type);
		}
		return count;
	}

	private static <T extends Control> T find(Composite parent, Class<T> type, String text) {
		for (Control child : parent.getChildren()) {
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
