package com.renmetec.cxviewer.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.dltk.core.IModelElement;
import org.eclipse.dltk.core.IProjectFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.junit.BeforeClass;
import org.junit.Test;

import com.cx.sdk.api.dtos.TeamDTO;
import com.renmetec.cxviewer.CxController;
import com.renmetec.cxviewer.CxMessages;
import com.renmetec.cxviewer.PluginFixture;
import com.renmetec.cxviewer.ProjectNameChangeListener;
import com.renmetec.cxviewer.ServerFixture;
import com.renmetec.cxviewer.data.ScanResult;
import com.renmetec.cxviewer.data.ScanResultQuery;
import com.renmetec.cxviewer.data.StartScanData;
import com.renmetec.cxviewer.popup.actions.PartScanAction;
import com.renmetec.cxviewer.ui.dialogs.UploadSourceDialog;
import com.renmetec.cxviewer.utils.ProjectsStore;
import com.renmetec.cxviewer.utils.pathadapters.IFilesetAdapter;
import com.renmetec.cxviewer.utils.pathadapters.PathAdapterFactory;
import com.renmetec.cxviewer.v2.commands.ValidateProjectNameCommand;
import com.renmetec.cxviewer.v2.controllers.PreScanController;
import com.renmetec.cxviewer.v2.eclipse.EclipseWrapper;
import com.renmetec.cxviewer.v2.factories.CommandsFactory;
import com.renmetec.cxviewer.v2.models.PreScanModel;
import com.renmetec.cxviewer.ws.data.PresetChild;
import com.renmetec.cxviewer.ws.data.TeamsChild;

/**
 * The scan jobs as the controller joins them against the stand-in server: the pre-scan dialog, the
 * packed sources, the scan request and its progress job; cancelling a running scan; an incremental
 * scan of a bound project; scanning a selected folder, and a selection without files; following a
 * renamed project. The test's thread is the UI thread.
 */
public class ScanJobsTest {

	/**
	 * LOGIN and DB each hold one password string and CART none. The tests count these as results
	 * of the first query.
	 */
	private static final String[] LOGIN = { "src/shop/Login.java",
			"class Login {\n\tString dbPassword = \"secret\";\n\tboolean check(String s) {\n\t\treturn dbPassword.equals(s);\n\t}\n}\n" };
	private static final String[] DB = { "src/shop/Db.java",
			"class Db {\n\tvoid open() {\n\t\tString adminPassword = \"root\";\n\t\tconnect(adminPassword);\n\t}\n}\n" };
	private static final String[] CART = { "src/shop/Cart.java", "class Cart {\n\tint total;\n}\n" };

	private static CxController controller;
	private static File sources;
	private static IProject project;
	private static long projectId;

	@BeforeClass
	public static void bindProject() throws Exception {
		// Creating the display on this thread makes it the UI thread for the whole class.
		Display.getDefault();
		assertTrue(PluginFixture.signIn("admin").isOK());
		controller = PluginFixture.controller();
		sources = Files.createTempDirectory("Shop").toFile();
		project = ServerFixture.project("JobsShop", sources);
		ProjectsStore.setProjectBound(project, true);
		controller.getModel().setCurrentProject(project);

		// the server project the workspace project is bound to, with one finished scan, stored as
		// a binding stores it
		StartScanData data = new StartScanData();
		data.setProjectNameOnWS("JobsShop");
		data.setTeamId("1");
		data.setPresetId("1");
		data.setConfigurationId("1");
		data.setZipFileLocation(zip(LOGIN, CART));
		// requestScanZip fills in the project and scan ids that are read from data afterwards.
		controller.requestScanZip(data, new NullProgressMonitor());
		projectId = data.getProjectId();
		assertEquals(IStatus.OK, waitForScan(data).getSeverity());
		ScanResult bound = new ScanResult();
		bound.setProjectId(projectId);
		bound.setScanId(data.getScanId());
		ProjectsStore.setProjectBoundScanData(project, new ArrayList<ScanResult>(Collections.singletonList(bound)));
	}

	@Test
	public void preScanDialogRefusesABlankNameAndTheNewProjectIsScanned() throws Exception {
		List<String> seen = new ArrayList<String>();
		StartScanData data = preScanDialog((dialog, controls, name, ok) -> {
			// reads the teams, types a blank and then a new project name, noting whether OK is
			// enabled, and presses OK
			seen.add(String.join(",", ((Combo) controls.stream().filter(c -> c instanceof Combo && c != name)
					.reduce((a, b) -> b).get()).getItems()));
			seen.add("blank " + type(name, "   ", ok));
			seen.add("new " + type(name, "JobsNew", ok));
			ok.notifyListeners(SWT.Selection, new Event());
		});

		// OK is disabled for a blank name and enabled once a name the server does not know is
		// typed.
		assertEquals("[Default Team,Second Team, blank false, new true]", seen.toString());
		assertEquals("JobsNew", data.getProjectNameOnWS());
		data.setZipFileLocation(zip(LOGIN, DB, CART));
		controller.requestScanZip(data, new NullProgressMonitor());
		assertEquals(IStatus.OK, waitForScan(data).getSeverity());
		ScanResultQuery query = controller.getQueriesForScan(CxController.session.getSessionId(), data.getScanId())
				.getQueryModels().get(0);
		// Two results: the passwords of Login and Db. Cart has none.
		assertEquals(2, query.getResultsAmount());
	}

	/**
	 * What a test does in the open pre-scan dialog.
	 */
	private interface PreScanAnswer {
		/**
		 * Called on the UI thread while the dialog is open.
		 */
		void answer(Shell dialog, List<Control> controls, Combo name, Button ok);
	}

	/**
	 * Opens the pre-scan dialog for the project "Shop" as the scan does and hands it, with its
	 * project name field and OK button, to the answer; a dialog the answer leaves open is closed.
	 *
	 * @return the scan data of the dialog, null when it was closed without OK going through
	 */
	private static StartScanData preScanDialog(PreScanAnswer answer) throws Exception {
		Display display = Display.getCurrent();
		Shell parent = new Shell(display);
		PreScanController preScan = new PreScanController("Shop", wrapper(parent), controller.getCxClient(),
				new CommandsFactory());
		preScan.initialize();
		// Queued to run once showPreScanView below opens its dialog and dispatches events. The
		// dialog is then the parent's only child shell.
		display.asyncExec(() -> {
			Shell dialog = parent.getShells()[0];
			try {
				List<Control> controls = controls(dialog);
				// The project name is the only editable combo; the other combos are read-only.
				Combo name = (Combo) controls.stream()
						.filter(c -> c instanceof Combo && (c.getStyle() & SWT.READ_ONLY) == 0).findFirst().get();
				Button ok = (Button) controls.stream()
						.filter(c -> c instanceof Button && "OK".equals(((Button) c).getText())).findFirst().get();
				answer.answer(dialog, controls, name, ok);
			} finally {
				// a dialog that did not close on OK must not hold the test
				if (!dialog.isDisposed()) {
					dialog.close();
				}
			}
		});
		// Blocks until the dialog closes.
		StartScanData data = preScan.showPreScanView();
		parent.dispose();
		return data;
	}

	@Test
	public void privateProjectInTheUploadDialogKeepsItsScanPrivate() throws Exception {
		Shell parent = new Shell(Display.getCurrent());
		StartScanData data = new StartScanData();
		data.setProjectNameOnWS("JobsPrivate");
		data.setTeamsList(Collections.singletonList(new TeamsChild("1", "Default Team")));
		data.setPresetsList(Collections.singletonList(new PresetChild("1", "Default")));
		UploadSourceDialog dialog = new UploadSourceDialog(parent, data);
		dialog.create();
		Button privateProject = PluginFixture.button(dialog.getShell(), SWT.CHECK, CxMessages.ProjectIsPrivate);
		Button privateScan = PluginFixture.button(dialog.getShell(), SWT.CHECK, CxMessages.ScanIsPrivate);
		// unchecks the project, then the scan, and checks the project again
		for (Button box : new Button[] { privateProject, privateScan, privateProject }) {
			// setSelection sends no event, so the listeners are called by hand.
			box.setSelection(!box.getSelection());
			box.notifyListeners(SWT.Selection, new Event());
		}
		PluginFixture.button(dialog.getShell(), SWT.PUSH, "OK").notifyListeners(SWT.Selection, new Event());
		parent.dispose();

		// After the three clicks the project is private again, and its scan is private with it.
		assertFalse(controller.getModel().isProjectPublic());
		assertFalse(controller.getModel().isScanPublic());
	}

	@Test
	public void preScanDialogStaysOpenForANameTheServerRefuses() throws Exception {
		List<String> seen = new ArrayList<String>();
		StartScanData data = preScanDialog((dialog, controls, name, ok) -> {
			// a valid name enables OK, which stays enabled while the name is changed to a blank one
			seen.add("new " + type(name, "JobsOther", ok));
			seen.add("blank " + type(name, "   ", ok));
			ok.notifyListeners(SWT.Selection, new Event());
			// Pressing OK with a blank name must leave the dialog open. The finally then closes
			// it, so data is null.
			seen.add("open " + !dialog.isDisposed());
		});

		assertEquals("[new true, blank true, open true]", seen.toString());
		assertNull(data);
	}

	@Test
	public void cancelledScanEndsAsCancelledOnTheServer() throws Exception {
		StartScanData data = boundScan(zip(LOGIN, DB));
		// run is called directly on this thread, not scheduled, so its status comes back here.
		IStatus status = new ExtendedScanJob("Scan", data, project).run(new NullProgressMonitor() {
			private int progressShown;

			@Override
			public void subTask(String name) {
				// cancels once the progress job is watching the server's scan
				if (name.startsWith("Project scan total progress") && ++progressShown == 2) {
					setCanceled(true);
				}
			}
		});

		// a silent cancel; the progress job stops the server's scan once it sees the cancel
		assertSame(Status.CANCEL_STATUS, status);
		// find(null) lists every job. The progress jobs are joined so the server's state is read
		// after the stop request.
		for (Job job : Job.getJobManager().find(null)) {
			if (job instanceof WaitScanCompletionJob) {
				job.join();
			}
		}
		assertTrue(controller.getWSMgr().getStatusOfScan(data.getRunId(), CxController.session.getSessionId())
				.isRunStatusCanceled());
	}

	@Test
	public void incrementalScanOfChangedFileKeepsTheOtherResults() throws Exception {
		// Only Cart.java is sent. The scan is incremental against the stored full scan of Login
		// and Cart.
		StartScanData data = boundScan(zip(new String[] { CART[0],
				"class Cart {\n\tString cardPassword = \"1234\";\n\tint n = cardPassword.length();\n}\n" }));
		data.setIncrementalScan(true);
		controller.requestScanZip(data, new NullProgressMonitor());
		assertEquals(IStatus.OK, waitForScan(data).getSeverity());

		// Login.java's result from the last full scan, Cart.java's from this one
		assertEquals(2, controller.getQueriesForScan(CxController.session.getSessionId(), data.getScanId())
				.getQueryModels().get(0).getResultsAmount());
	}

	@Test
	public void packingFailsOnAFileThatCannotBeRead() throws Exception {
		File folder = Files.createTempDirectory("Packed").toFile();
		Files.write(new File(folder, "A.java").toPath(), CART[1].getBytes(StandardCharsets.UTF_8));
		// a link left behind by a removed file
		Files.createSymbolicLink(new File(folder, "B.java").toPath(), new File(folder, "Gone.java").toPath());
		Shell shell = new Shell(Display.getCurrent());
		try (AutoCloseable workbench = PluginFixture.workbench(shell)) {
			Exception e = assertThrows(Exception.class, () -> controller.packProject(folder.getPath(), null));
			// The error names the missing target of the link.
			assertTrue(e.getMessage(), e.getMessage().contains("Gone.java"));
		} finally {
			shell.dispose();
		}
	}

	@Test
	public void selectedFolderPacksOnlyItsFiles() throws Exception {
		File shop = new File(sources, "src/shop");
		IFolder folder = folder(file(new File(shop, "Login.java")));
		IFilesetAdapter adapter = PathAdapterFactory.getInstance().getPathAdapter(folder);
		adapter.setAdaptible(new Object[] { folder });
		Set<File> files = adapter.collectFilePaths();

		assertEquals(project, adapter.extractProject());
		// Only the folder's one member, taken from its location.
		assertEquals(Collections.singleton(new File(shop, "Login.java")), files);
	}

	@Test
	public void projectNameIsCheckedAgainAfterACheckThatWasNotAnswered() throws Exception {
		PreScanModel model = new PreScanModel();
		model.setTeams(Collections.singletonList(new TeamDTO("1", "Default Team")));
		ValidateProjectNameCommand check = new ValidateProjectNameCommand(model, null);
		// typed before a team is chosen, so the check cannot be sent
		model.setProjectName("JobsChecked");
		// Thrown rather than false: no check is sent without a team.
		assertThrows(Exception.class, check::validateProjectName);
		model.setSelectedTeamByName("Default Team");
		assertTrue(check.validateProjectName());
		// cleared and typed again
		model.setProjectName("");
		// An empty name is refused.
		assertFalse(check.validateProjectName());
		model.setProjectName("JobsChecked");
		// The same name as before is checked again rather than taken from the earlier answer.
		assertTrue(check.validateProjectName());
	}

	@Test
	public void filesOfASiblingProjectWithTheSameStartAreNotPacked() throws Exception {
		File workspace = Files.createTempDirectory("ws").toFile();
		File shop = new File(workspace, "Shop");
		File shop2 = new File(workspace, "Shop2");
		// Shop2's path starts with Shop's as text, ws/Shop2/B.java against ws/Shop, yet lies
		// outside it.
		for (File file : new File[] { new File(shop, "A.java"), new File(shop2, "B.java") }) {
			file.getParentFile().mkdir();
			Files.write(file.toPath(), CART[1].getBytes(StandardCharsets.UTF_8));
		}
		Shell shell = new Shell(Display.getCurrent());
		List<String> entries = new ArrayList<String>();
		try (AutoCloseable workbench = PluginFixture.workbench(shell)) {
			// B.java is in the file set but not under the root, so it is left out. Entry names are
			// relative to the root.
			String zip = controller.packProject(shop.getPath(),
					new HashSet<File>(Arrays.asList(new File(shop, "A.java"), new File(shop2, "B.java"))));
			try (ZipFile packed = new ZipFile(zip)) {
				packed.stream().forEach(entry -> entries.add(entry.getName()));
			}
		} finally {
			shell.dispose();
		}
		assertEquals("[A.java]", entries.toString());
	}

	@Test
	public void sourceRootsAtTheProjectCollectTheProjectsFiles() throws Exception {
		File login = new File(sources, "src/shop/Login.java");
		IResource[] members = { file(new File(sources, "Rakefile")), folder(file(login)) };
		IProject root = (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(),
				new Class<?>[] { IProject.class }, (proxy, method, args) -> {
					if ("members".equals(method.getName())) {
						return members;
					}
					throw new UnsupportedOperationException(method.getName());
				});
		// a Ruby project fragment, adaptable as DLTK's model elements are
		IAdaptable fragment = (IAdaptable) Proxy.newProxyInstance(IProjectFragment.class.getClassLoader(),
				new Class<?>[] { IProjectFragment.class, IAdaptable.class },
				(proxy, method, args) -> "getElementType".equals(method.getName()) ? IModelElement.PROJECT_FRAGMENT : root);
		IFilesetAdapter adapter = PathAdapterFactory.getInstance().getPathAdapter(fragment);
		adapter.setAdaptible(new Object[] { fragment });
		// a Java source root that is the project itself
		IPackageFragmentRoot javaRoot = (IPackageFragmentRoot) Proxy.newProxyInstance(
				IPackageFragmentRoot.class.getClassLoader(), new Class<?>[] { IPackageFragmentRoot.class },
				(proxy, method, args) -> root);
		IFilesetAdapter javaAdapter = PathAdapterFactory.getInstance().getPathAdapter(javaRoot);
		javaAdapter.setAdaptible(new Object[] { javaRoot });

		Set<File> files = new HashSet<File>(Arrays.asList(new File(sources, "Rakefile"), login));
		// Both roots collect the project's own file and the file of its folder.
		assertEquals(files, adapter.collectFilePaths());
		assertEquals(files, javaAdapter.collectFilePaths());
	}

	@Test
	public void selectionWithoutFilesOnlyWarns() throws Exception {
		Display display = Display.getCurrent();
		Shell parent = new Shell(display);
		List<String> shown = new ArrayList<String>();
		// Closes the warning once the action shows it, so run can return.
		display.asyncExec(() -> {
			Shell warning = parent.getShells()[0];
			shown.add(warning.getText());
			warning.close();
		});
		PartScanAction scan = new PartScanAction();
		Action action = new Action() {
		};
		// A folder with no members.
		scan.selectionChanged(action, new StructuredSelection(folder()));
		try (AutoCloseable workbench = PluginFixture.workbench(parent)) {
			scan.run(action);
		}
		parent.dispose();

		assertEquals("[Files Scan]", shown.toString());
		assertFalse(controller.getModel().isScanProcessStarted());
	}

	@Test
	public void renamedProjectStaysTheCurrentOne() throws Exception {
		IProject renamed = ServerFixture.project("JobsShopRenamed", sources);
		// The old project's moved delta and a delta of the new project, under a workspace root
		// with no resource.
		changed(delta(null, moved(project, renamed), delta(renamed)));
		try {
			assertEquals(renamed, controller.getModel().getCurrentProject());
		} finally {
			// Restored so the other tests keep the original current project.
			controller.getModel().setCurrentProject(project);
		}
	}

	@Test
	public void currentProjectFollowsOnlyItsOwnRename() throws Exception {
		IProject other = ServerFixture.project("JobsOther", sources);
		IProject renamed = ServerFixture.project("AJobsShop", sources);
		try {
			// files of the current project and of another one changed
			changed(delta(null, delta(project), delta(other)));
			assertEquals(project, controller.getModel().getCurrentProject());
			// renamed to a name listed before the old one
			changed(delta(null, delta(renamed), moved(project, renamed)));
			assertEquals(renamed, controller.getModel().getCurrentProject());
		} finally {
			controller.getModel().setCurrentProject(project);
		}
	}

	/**
	 * Tells the rename listener of a workspace change with this root delta.
	 */
	private static void changed(IResourceDelta root) {
		// Every call on the event answers the root delta.
		new ProjectNameChangeListener().resourceChanged((IResourceChangeEvent) Proxy.newProxyInstance(
				IResourceChangeEvent.class.getClassLoader(), new Class<?>[] { IResourceChangeEvent.class },
				(proxy, method, args) -> root));
	}

	/**
	 * A scan of the bound project as the controller starts one.
	 */
	private static StartScanData boundScan(String zip) {
		StartScanData data = new StartScanData();
		data.setProject(project);
		// A bound scan of the project bound in the class setup, with its server id.
		data.setBoundScan(true);
		data.setProjectId(projectId);
		data.setZipFileLocation(zip);
		return data;
	}

	private static IStatus waitForScan(StartScanData data) throws InterruptedException {
		WaitScanCompletionJob job = new WaitScanCompletionJob("Scan progress", data);
		job.schedule();
		// join blocks the UI thread, so nothing the job hands to the display runs until events are
		// dispatched again.
		job.join();
		return job.getResult();
	}

	/**
	 * Types the text into the combo key by key, letting the UI thread hand each key's validation
	 * to the dialog before the next key, and tells whether OK is then enabled.
	 */
	private static boolean type(Combo combo, String text, Button ok) {
		for (int i = 1; i <= text.length(); i++) {
			combo.setText(text.substring(0, i));
			// Each step ends with a key release, the event the name field's validation is handed
			// on.
			combo.notifyListeners(SWT.KeyUp, new Event());
			// Runs every queued event, including the dialog's answer to this key, before the next
			// key.
			while (combo.getDisplay().readAndDispatch()) {
			}
		}
		return ok.isEnabled();
	}

	private static List<Control> controls(Composite parent) {
		List<Control> all = new ArrayList<Control>();
		for (Control child : parent.getChildren()) {
			all.add(child);
			if (child instanceof Composite) {
				all.addAll(controls((Composite) child));
			}
		}
		return all;
	}

	private static EclipseWrapper wrapper(Shell shell) {
		return new EclipseWrapper() {
			public void asyncExec(Runnable runnable) {
				shell.getDisplay().asyncExec(runnable);
			}

			public Display getDisplay() {
				return shell.getDisplay();
			}

			public IWorkbenchWindow getActiveWorkbenchWindow() {
				// No workbench window is offered, only the shell.
				return null;
			}

			public Shell getShell() {
				return shell;
			}

			// Information messages are dropped, so no dialog blocks the test.
			public void displayInformationMessageDialog(String title, String message) {
			}
		};
	}

	/**
	 * @return the path of a zip of these files (name and text each), as the packed sources are
	 */
	private static String zip(String[]... files) throws Exception {
		File zip = File.createTempFile("app", ".zip");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			for (String[] file : files) {
				// Entry names keep the paths as given, relative to the project root.
				out.putNextEntry(new ZipEntry(file[0]));
				out.write(file[1].getBytes(StandardCharsets.UTF_8));
			}
		}
		return zip.getPath();
	}

	/**
	 * A folder of the project with these members.
	 */
	private static IFolder folder(IResource... members) {
		return (IFolder) Proxy.newProxyInstance(IFolder.class.getClassLoader(), new Class<?>[] { IFolder.class },
				(proxy, method, args) -> {
					// toString is answered so the folder can appear in messages; other calls
					// throw.
					switch (method.getName()) {
					case "members":
						return members;
					case "getProject":
						return project;
					case "toString":
						return "folder";
					default:
						throw new UnsupportedOperationException(method.getName());
					}
				});
	}

	private static IFile file(File location) {
		return (IFile) Proxy.newProxyInstance(IFile.class.getClassLoader(), new Class<?>[] { IFile.class },
				(proxy, method, args) -> {
					if ("getLocation".equals(method.getName())) {
						return new Path(location.getPath());
					}
					throw new UnsupportedOperationException(method.getName());
				});
	}

	/**
	 * A delta of the resource with these changed children, visited from itself.
	 */
	private static IResourceDelta delta(IResource resource, IResourceDelta... children) {
		return (IResourceDelta) Proxy.newProxyInstance(IResourceDelta.class.getClassLoader(),
				new Class<?>[] { IResourceDelta.class }, (proxy, method, args) -> {
					switch (method.getName()) {
					// Visits only this delta. Children are reached through getAffectedChildren.
					case "accept":
						((IResourceDeltaVisitor) args[0]).visit((IResourceDelta) proxy);
						return null;
					case "getAffectedChildren":
						return children;
					case "getResource":
						return resource;
					case "getFlags":
						// No change flags, so this delta is not a move.
						return 0;
					default:
						throw new UnsupportedOperationException(method.getName());
					}
				});
	}

	/**
	 * The delta of a project renamed to the other one: the old project's, moved to the new path.
	 */
	private static IResourceDelta moved(IResource from, IResource to) {
		return (IResourceDelta) Proxy.newProxyInstance(IResourceDelta.class.getClassLoader(),
				new Class<?>[] { IResourceDelta.class }, (proxy, method, args) -> {
					switch (method.getName()) {
					case "getFlags":
						// Only the old project's delta carries MOVED_TO, pointing at the new
						// project's full path. accept is not answered, so this delta is reached
						// only as a child.
						return IResourceDelta.MOVED_TO;
					case "getMovedToPath":
						return to.getFullPath();
					case "getResource":
						return from;
					default:
						throw new UnsupportedOperationException(method.getName());
					}
				});
	}
}
