package com.renmetec.cxviewer;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.lang.reflect.Field;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.internal.Workbench;
import org.eclipse.ui.progress.IProgressService;

import com.renmetec.cxviewer.preferences.PreferenceInitializer;
import com.renmetec.stubs.server.Settings;
import com.renmetec.stubs.server.StubServer;

/**
 * The plug-in without OSGi, shared by the test classes of one test JVM: LoginDataHandler keeps the
 * model of the first controller, so there is one CxViewerPlugin, with an in-memory preference store
 * holding PreferenceInitializer's defaults, and one stand-in server on a free loopback port (tokens
 * live an hour, so no expiration prompt comes up during the tests); a stand-in for the workbench;
 * and a button finder for pages.
 */
public class PluginFixture {

	private static StubServer server;

	/**
	 * @return the controller of the one plug-in instance
	 */
	public static synchronized CxController controller() {
		// Built once per JVM; after that getDefault() returns it, so every test shares this
		// instance and its preference store.
		if (CxViewerPlugin.getDefault() == null) {
			new CxViewerPlugin() {
				private final IPreferenceStore preferences = new PreferenceStore();

				@Override
				public IPreferenceStore getPreferenceStore() {
					return preferences;
				}
			};
			// Runs after the plug-in exists, so the defaults land in its in-memory store.
			new PreferenceInitializer().initializeDefaultPreferences();
		}
		return CxViewerPlugin.getDefault().getController();
	}

	/**
	 * @return the URL of the stand-in server, started on first use
	 */
	public static synchronized String serverUrl() throws Exception {
		if (server == null) {
			// Port 0 lets the system pick a free port; getBaseUrl then gives the URL with the
			// chosen port.
			server = new StubServer(new Settings().set(Settings.HOST, "localhost").set(Settings.PORT, "0")
					.set(Settings.TOKEN_LIFETIME, "3600"));
			server.start();
		}
		return server.getBaseUrl();
	}

	/**
	 * Drops the session and clients of an earlier test, points the plug-in at the server and signs
	 * in as admin the way a server call does (CxController.login), the SDK taking the password from
	 * its properties instead of its window.
	 */
	public static IStatus signIn(String password) throws Exception {
		CxController controller = controller();
		controller.getModel().getWSData().setAccessToken(null);
		controller.resetExternalClients();
		controller.getModel().getWSData().setServerName(serverUrl());
		// These properties live only for the login call; clearing them in finally keeps them out
		// of later tests even if login throws.
		System.setProperty("cx.sdk.user", "admin");
		System.setProperty("cx.sdk.password", password);
		try {
			return controller.login();
		} finally {
			System.clearProperty("cx.sdk.user");
			System.clearProperty("cx.sdk.password");
		}
	}

	/**
	 * Puts a stand-in workbench where PlatformUI.getWorkbench() finds it: its progress service runs
	 * an operation at once on the calling thread, and its active window's shell is the given one.
	 * Closing the result takes it away again.
	 */
	public static AutoCloseable workbench(Shell shell) throws Exception {
		Workbench workbench = mock(Workbench.class);
		IWorkbenchWindow window = mock(IWorkbenchWindow.class);
		when(window.getShell()).thenReturn(shell);
		when(workbench.getActiveWorkbenchWindow()).thenReturn(window);
		IProgressService progress = mock(IProgressService.class);
		doAnswer(call -> {
			// The operation runs synchronously, so its effects are visible as soon as
			// busyCursorWhile returns.
			call.<IRunnableWithProgress>getArgument(0).run(new NullProgressMonitor());
			return null;
		}).when(progress).busyCursorWhile(any());
		when(workbench.getProgressService()).thenReturn(progress);
		// Workbench keeps its instance in a private static field; setting it by reflection makes
		// PlatformUI.getWorkbench() return the mock.
		Field instance = Workbench.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, workbench);
		// Closing puts null back, so a later test that does not use this fixture finds no
		// workbench.
		return () -> instance.set(null, null);
	}

	/**
	 * @return the first button inside parent with a style bit of style and this text (any text
	 *         for null)
	 */
	public static Button button(Composite parent, int style, String text) {
		for (Control child : parent.getChildren()) {
			// style may hold several bits and one matching bit is enough, e.g. SWT.CHECK |
			// SWT.RADIO finds either kind.
			if (child instanceof Button && (child.getStyle() & style) != 0
					&& (text == null || text.equals(((Button) child).getText()))) {
				return (Button) child;
			}
			// Depth-first: a child's own buttons are searched before its next sibling, so the
			// first match in tree order wins.
			Button inside = child instanceof Composite ? button((Composite) child, style, text) : null;
			if (inside != null) {
				return inside;
			}
		}
		return null;
	}
}
