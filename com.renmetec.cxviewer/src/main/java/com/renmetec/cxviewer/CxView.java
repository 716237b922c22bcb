/*
 * Drives the plug-in's Eclipse workbench UI for a shared CxModel: it opens the source file and
 * position of the selected scan-result path node, refreshes and reveals the plug-in's views,
 * switches to its perspective, and shows message and decision dialogs. showPathPosition resolves
 * the node's file name to workspace files through getClosestPathsByPrefix, which tries a stored
 * prefix map, then a workspace-wide short-name search, then asks the user to pick a project, and
 * records the chosen location back in the map. It then picks an editor, derives a selection offset
 * and length from the node's line, column and length, and reveals it. The model's
 * project-selection-dialog flag is shared state: it is set while that dialog is open, and
 * showPathPosition returns at once while it is set. Most methods look up the active workbench
 * window and page again on each call.
 */
package com.renmetec.cxviewer;

import com.renmetec.cxviewer.data.ScanResultPathNode;
import com.renmetec.cxviewer.prefixes.PrefixStore;
import com.renmetec.cxviewer.prefixes.Prefixes;
import com.renmetec.cxviewer.ui.dialogs.ErrorDecisionDialog;
import com.renmetec.cxviewer.ui.dialogs.MessageDialogWithDescription;
import com.renmetec.cxviewer.ui.dialogs.ProjectFilesSelectionDialog;
import com.renmetec.cxviewer.ui.views.IContentView;
import com.renmetec.cxviewer.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.text.WordUtils;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.content.IContentDescription;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IPerspectiveRegistry;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.texteditor.IDocumentProvider;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * Convenient functions for showing/updating plug-in's views 
 */
public class CxView {

	/**
	 * Supplies the selected path node, the scan result's project id, and the
	 * project-selection-dialog flag that guards showPathPosition.
	 */
	private final CxModel model;

	public CxView(CxModel model) {
		this.model = model;
	}

	
	public void showPathPosition() {
		final ScanResultPathNode scanResultPath = model.getSelectedPathNode();
				
		// While the project selection dialog is open, no second lookup or dialog is started.
		if (model.isShowingProjectSelectionDialog()) {
			return;
		}
		
		List<IFile> closestPaths = getClosestPathsByPrefix(scanResultPath);
		
		if (closestPaths == null || closestPaths.isEmpty()) {
			showWarningMessage(CxMessages.CxView_fileNotFoundTitle,
					NLS.bind(CxMessages.CxView_fileNotFoundMessage, scanResultPath.getFileName()));

			return;
		}
		
		IFile selectedFile;

		// The first entry is taken because getClosestPathsByPrefix returns its matches best first.
		selectedFile = closestPaths.get(0);

		int offset = -1;
		int length = -1;
		// The scan column is 1-based and the editor offset is 0-based, so it is shifted down and
		// clamped; a column of 0 or 1 both become 0.
		int column = scanResultPath.getColumn() - 1;
		if (column < 0)
			column = 0;
		int original_length = scanResultPath.getLength();
		int fileLine = scanResultPath.getLine();
		String resultName = scanResultPath.getName();
		final String extension = selectedFile.getFileExtension();
		IContentType contentType = null;
		// The content type only refines the editor lookup; if the content cannot be read it stays
		// null and the lookup goes by file name alone.
		try {
			IContentDescription description = selectedFile.getContentDescription();
			if (description != null) {
				contentType = description.getContentType();
			}
		} catch (CoreException e) {
			// ignore exception if file's content is not accessible
		}
		// find editor
		IWorkbench workbench = PlatformUI.getWorkbench();
		IEditorDescriptor desc = workbench.getEditorRegistry().getDefaultEditor(selectedFile.getName(), contentType);
		// Editor choice order: the registry default if it is internal, else findInternalEditor,
		// else the system external editor as a last resort.
		if (desc == null) {
			// try to find some more internal editor for java
			desc = findInternalEditor(workbench, selectedFile, contentType);
		} else if (!desc.isInternal()) {
			// default editor is external (e.g. notepad), try force editor
			desc = findInternalEditor(workbench, selectedFile, contentType);
		}
		if (desc == null) {
			// no internal editor found -> try some more generic external editor (may not work on some systems)
			desc = workbench.getEditorRegistry().findEditor("org.eclipse.ui.systemExternalEditor");
		}
		String id = desc.getId();
		// open editor, potentially select line and column
		final IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if (window != null) {
			final IWorkbenchPage page = window.getActivePage();
			if (page != null) {
				try {
					// open editor
					IEditorPart editorPart = page.openEditor(new FileEditorInput(selectedFile), id, false);
					// select column and line
					if (fileLine > 0) {
						// get document and selection provider
						ITextEditor textEditor;
						// Editor parts that are not text editors themselves may still expose one
						// through getAdapter, for example a multi-page editor.
						if (editorPart instanceof ITextEditor)
							textEditor = (ITextEditor) editorPart;
						else
							textEditor = editorPart.getAdapter(ITextEditor.class);
						if (textEditor != null) {
							// get document
							IEditorInput input = editorPart.getEditorInput();
							IDocumentProvider provider = textEditor.getDocumentProvider();
							try {
								// The provider must be connected before getDocument returns the
								// document, and is disconnected once the offset is known; if
								// connecting fails the editor stays open with no selection.
								provider.connect(input);
							} catch (CoreException e) {
								CxLogger.getLogger().error(new StringBuilder("CxView.showPathPosition()").append(e).toString());
								return;
							}
							IDocument document = provider.getDocument(input);
							// calculate offset
							IRegion region = null;
							try {
								// IDocument lines are 0-based, hence fileLine - 1; a line past the
								// end of the document throws, leaves region null and leads to the
								// warning below.
								region = document.getLineInformation(fileLine - 1);
							} catch (BadLocationException e) {
								CxLogger.getLogger().error("CxView.showPathPosition()",e);
							}
							if (region == null) {
								showWarningMessage(CxMessages.CxView_Title_Error_selection_results,
										CxMessages.CxView_Unable_select_result);
							} else if ("apex".equalsIgnoreCase(extension)
									|| "apexp".equalsIgnoreCase(extension)) {
								// For these extensions the name is searched in the text: first
								// from line start plus column case-sensitively, then
								// case-insensitively, then from the line start in both ways. A hit
								// counts only if it begins before the line end. Example: line
								// offset 100, length 30, column 5, name found at 140, which is
								// past 130, so the caret goes to offset 100 with length 0.
								String str = document.get();
								String strL = str.toLowerCase();
								String resultNameL = resultName.toLowerCase();
								int idx = str.indexOf(resultName, region.getOffset() + column);
								if (idx == -1)
									idx = strL.indexOf(resultNameL, region.getOffset() + column);
								if (idx == -1)
									idx = str.indexOf(resultName, region.getOffset());
								if (idx == -1)
									idx = strL.indexOf(resultNameL, region.getOffset());
								if (idx > -1 && idx < region.getOffset() + region.getLength()) {
									offset = idx;
									length = resultName.length();
								} else {
									offset = region.getOffset();
									length = 0;
								}
							} else {
								// For other files a column inside the line is used directly. A
								// reported length of 1 with a longer name is read as the column
								// marking the end of the name: line offset 200, column 10, name
								// "userInput" (9 chars) gives offset 201, length 9. A column past
								// the line end falls back to the line start with length 0.
								if (column <= region.getLength()) {
									if (original_length == 1 && resultName.length() > 1) {
										offset = region.getOffset() + column - resultName.length();
										length = original_length = resultName.length();
									} else {
										offset = region.getOffset() + column;
										length = original_length;
									}
								} else {
									offset = region.getOffset();
									length = 0;
								}
							}
							provider.disconnect(input);

							// select column and line
							if (offset >= 0 && length >= 0) {
								textEditor.selectAndReveal(offset, length);
								activateWorkbenchPart(textEditor);
							}
						}
					}
				} catch (PartInitException e) {
					// Failure to open the editor is only logged; the user gets no dialog for it.
					CxLogger.error("CxView.showPathPosition()", e);
				}
			}
		}		
	}

	/**
	 * Find file in current Eclipse workspace that contains a potential location of 
	 * the concrete path from scan result.
	 *
	 * @param scanResultPath - {@link ScanResultPathNode} that stores the source location from scan results
	 * @return list of potentially matching files from workspace in their descending order of matching degree
	 */
	private List<IFile> getClosestPathsByPrefix(ScanResultPathNode scanResultPath) {
		// The scan result's file path is both the key into the prefix map and the source of the
		// path segments used for matching.
		final String locationString = scanResultPath.getFileName();
		final File locFileRepr = new File(locationString);
		// Splitting on either slash or backslash treats Windows and Unix scan paths the same; for
		// "src\main\A.java" the segments are src, main and A.java, and the last one is the bare
		// file name.
		final String locationPathSegments[] = locFileRepr.getPath().split("[\\\\/]");
		final String locationFileName = locationPathSegments[locationPathSegments.length - 1];
		List<IFile> closestPaths = new ArrayList<IFile>();
		
		try {
			final Prefixes prefixesList = PrefixStore.LoadPrefixes();
			final long projectId = model.getScanResult().getProjectId();
			// Looks up a workspace full path saved earlier for this scan project and scan file
			// path; null when none was saved.
			String fullPathWithinEclipse = prefixesList.get(projectId, locationString);

			IProject prefixProject = null;
			
			if (fullPathWithinEclipse != null) {
				// A stored location whose project is gone or closed is treated as a miss, so the
				// search falls through to the workspace.
				prefixProject = Utils.getProjectContainingFile(fullPathWithinEclipse);
				
				if (prefixProject != null && !prefixProject.isAccessible())
					prefixProject = null;
			}
			
			if (prefixProject != null) {
				// Project that previously contained this file was found
				closestPaths = Utils.getClosestPaths(prefixProject, new ArrayList<String>(),
						locationPathSegments, false);
	
				return closestPaths;
			}

			// If the project-prefix map failed to find the proper project, need to check workspace for the file name
			List<IFile> workspaceFileWithShortName = Utils.findFileShortNameInWorkspace(locationFileName);
			
			int shortNameCount = workspaceFileWithShortName.size();
			
			// Exactly one workspace file with the same short name is accepted without asking the
			// user.
			if (shortNameCount == 1)
				closestPaths = workspaceFileWithShortName;
			
			IProject projectSelection;
			
			// The user is asked when the short name matches several files or none; the message
			// text is wrapped at 80 characters before the fixed prompt is appended.
			if (shortNameCount > 1 || closestPaths.isEmpty()) {
				final String dialogTitle;
				final String dialogMessage;
				
				if (shortNameCount > 1) {
					dialogTitle = "File name not unique in worksapce";
					dialogMessage = WordUtils.wrap(NLS.bind(CxMessages.CxView_fileNotUniqueInWorkspaceMessage,
							new String[] { locationFileName, locationString }), 80, "\n", true)
						+ "\n\n" + CxMessages.CxView_selectAlternativeLocationFromWorkSpaceMessage;					
				} else {
					dialogTitle = CxMessages.CxView_fileNotFoundTitle;
					dialogMessage = WordUtils.wrap(NLS.bind(CxMessages.CxView_fileNotFoundMessage,
							locationString), 80, "\n", true)
						+ "\n\n" + CxMessages.CxView_selectAlternativeLocationFromWorkSpaceMessage;
				}
				
				// File could not be found either in map or in the workspace
				// User needs to select the location (project) from the workspace manually
				final ProjectFilesSelectionDialog fileDialog = new ProjectFilesSelectionDialog(dialogTitle, dialogMessage);			
				
				// The flag is set before the modal dialog opens and cleared on cancel, after a
				// selection, and in the catch block, so it does not stay set after this method
				// ends.
				model.setShowingProjectSelectionDialog(true);
							
				int dialogCode = fileDialog.open();
				
				// Cancelling returns an empty list and nothing is saved to the prefix map.
				if (dialogCode != Window.OK) {
					model.setShowingProjectSelectionDialog(false);
					return new ArrayList<IFile>();
				}
				
				projectSelection = fileDialog.getProjectSelection();
				
				model.setShowingProjectSelectionDialog(false);
				
				if (projectSelection == null){
					return new ArrayList<IFile>();
				}
					
				// Matching runs only within the project the user picked; if it yields nothing, an
				// empty list is returned and nothing is saved.
				closestPaths = Utils.getClosestPaths(projectSelection,
						new ArrayList<String>(), locationPathSegments,	false);
				
				if (closestPaths.isEmpty()) {
					return new ArrayList<IFile>();
				}									
				
				model.setShowingProjectSelectionDialog(false);
			} 
			
			// by this point, the user has made the decision of the best location, let's save this to the prefixes file
			String exactLocationWithinEclipseProject = closestPaths.get(0).getFullPath().toOSString();
			prefixesList.add(projectId, locationString, exactLocationWithinEclipseProject);
			PrefixStore.SavePrefixes(prefixesList);
				
		} catch (Exception e) {
			// Any failure, including in loading or saving prefixes, is logged and whatever matches
			// were already found are still returned, so the file can open even if saving failed.
			CxLogger.error("CxView.showPathPosition() - project prefixes", e);
			
			model.setShowingProjectSelectionDialog(false);
		}
			
		return closestPaths;
	}
	
	private IEditorDescriptor findInternalEditor(IWorkbench workbench, IFile ifile, IContentType contentType) {
		String textEditorId = "org.eclipse.ui.DefaultTextEditor"; 
		
        // if scan results came from a java file, try to open it with the
		// default java code editor instead of the generic text editor
		String codeEditorId = "org.eclipse.jdt.ui.CompilationUnitEditor"; 
		// Java files prefer the Java code editor and fall back to the default text editor when
		// that editor is not registered; any other file gets the default text editor. The content
		// type is not used in this choice.
		if ("java".equalsIgnoreCase(ifile.getFileExtension())) {
			IEditorDescriptor desc = workbench.getEditorRegistry().findEditor(codeEditorId);
			if (desc == null) {
				desc = workbench.getEditorRegistry().findEditor(textEditorId);
			}
			return desc;
		} else {
			return workbench.getEditorRegistry().findEditor(textEditorId);
		}
	}
	
	public IWorkbenchPart findView(String id) {
		return findView(id, false);
	}
	
	/**
	 * Searches the active page's view references by id; restorePart set to true lets getPart
	 * create a part that exists only as a reference. If no reference matches and restorePart is
	 * set, the view is opened, but this call still returns null. Errors are logged and null is
	 * returned.
	 */
	public IWorkbenchPart findView(String id, boolean restorePart) {
		try {
			IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
			if (window != null) {
				IWorkbenchPage page = window.getActivePage();
				if (page != null) {
					IViewReference[] views = page.getViewReferences();
					for (IViewReference view : views) {
						if (id.equals(view.getId())) {
							return view.getPart(restorePart);
						}
					}
					if (restorePart) {
						// force restore part which was not included in last perspective
						CxLogger.getLogger().info(String.format("Reopen view: %s", id));
						window.getActivePage().showView(id);
					}
				}
			}
		} catch (Exception e) {
			CxLogger.getLogger().error("Error occurred during navigating workbench views", e);
		}
		return null;
	}
	
	/**
	 * Refreshes every plug-in view without restoring closed ones; only the results tree is also
	 * activated.
	 */
	public void updateViews() {
		updateView("com.renmetec.cxviewer.ui.views.CxViewerTree", true);
		updateView("com.renmetec.cxviewer.ui.views.CxViewerDescription", false);
		updateView("com.renmetec.cxviewer.ui.views.CxViewerTableResults", false);
		updateView("com.renmetec.cxviewer.ui.views.CxViewerPath", false);
		updateView("com.renmetec.cxviewer.ui.views.FullGraphView", false);
		updateView("com.renmetec.cxviewer.ui.views.CxViwerGraphNavigation", false);
	}
	
	public void updateDescriptionView() {
		updateView("com.renmetec.cxviewer.ui.views.CxViewerDescription", true, true);
	}
	
	public void updatePathsView() {
		updateView("com.renmetec.cxviewer.ui.views.CxViewerPath", true);
	}
	
	public void updateResultsTreeView() {
		updateView("com.renmetec.cxviewer.ui.views.CxViewerTree", true);
	}
	
	public void updateGraphView(boolean jumpTo) {
		// The full graph view is restored if needed before its refresh; the navigation view is
		// refreshed only if already present.
		updateView("com.renmetec.cxviewer.ui.views.FullGraphView", false, true);	
		updateView("com.renmetec.cxviewer.ui.views.CxViwerGraphNavigation", false);
	}
	
	public void updateTableResultsView() {
		updateView("com.renmetec.cxviewer.ui.views.CxViewerTableResults", false, true);
	}
	
	public void updateNaviView() {
		updateView("com.renmetec.cxviewer.ui.views.CxViwerGraphNavigation", false);
	}	
	
	public void updateView(String id, boolean activate) {
		updateView(id, activate, false);
	}
	
	/**
	 * Only parts implementing IContentView are refreshed; a null from findView fails the
	 * instanceof test, so nothing happens for a view that is not open.
	 */
	public void updateView(String id, boolean activate, boolean restorePart) {
		IWorkbenchPart part = findView(id, restorePart);
		if (part instanceof IContentView) {
			IContentView view = (IContentView) part;		
			if (view != null) {
				view.updateContent();
				if (activate)
					activateWorkbenchPart(view);
			}
		}
	}
	
	public void showViews() {
		showViews(false);
	}
	
	public void showViews(boolean forceViews) {
		// Decision order: already in the plug-in perspective does nothing; "never" mode does
		// nothing unless forced; a missing perspective falls back to opening the views one by one;
		// otherwise the switch is confirmed and made. Forcing skips only the "never" check, not
		// the prompt.
		if(isCurrentPerspective("com.renmetec.cxviewer.ui.perspectives.CxViewerPerspective")) {			
			//If already in Renmetec perspective do no hide/show frameworks
			return;
		}		
			
		final String switchPerspMode = CxViewerPlugin.getDefault()
				.getPreferenceStore().getString("SwitchPerspMode");
		if (switchPerspMode.equals("never") && !forceViews) {			
			return;
		}
		
		final IPerspectiveRegistry reg = PlatformUI.getWorkbench().getPerspectiveRegistry();
		final IPerspectiveDescriptor finalPersp = reg.findPerspectiveWithId("com.renmetec.cxviewer.ui.perspectives.CxViewerPerspective");
		if (finalPersp == null) {
			CxLogger.getLogger().error("Unable to find persective com.renmetec.cxviewer.ui.perspectives.CxViewerPerspective");

			//if we get here then the perspective may have been deleted, if so let's atlest show the views
			showViewsInCurrentPerspective();
			return;
		}
		
		final IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		
		// With no active window the confirmation is skipped, and replaceCurrentPerspective then
		// does nothing either.
		if (window != null && !confirmPerspectiveSwitch(window, finalPersp))
			return;
		
		replaceCurrentPerspective(finalPersp);
	}
	
	private void showViewsInCurrentPerspective() {
		//this will show all Renmetec views event if closed
		showView("com.renmetec.cxviewer.ui.views.CxViewerTree");
		showView("com.renmetec.cxviewer.ui.views.CxViewerDescription");
		showView("com.renmetec.cxviewer.ui.views.CxViewerTableResults");
		showView("com.renmetec.cxviewer.ui.views.CxViewerPath");
		showView("com.renmetec.cxviewer.ui.views.FullGraphView");
		showView("com.renmetec.cxviewer.ui.views.CxViwerGraphNavigation");
	}
	
	/**
	 * Opens or brings forward one view in the active page; PartInitException is logged, not
	 * rethrown.
	 */
	private void showView(String viewId){
		final IWorkbenchWindow window = PlatformUI
				.getWorkbench().getActiveWorkbenchWindow();
		if (window == null)
			return;
		final IWorkbenchPage page = window.getActivePage();
		if (page == null)
			return;
		try {
			page.showView(viewId);
		} catch (PartInitException e) {
			CxLogger.getLogger().error("Show view " + viewId + " error.", e);
		}
	}

	/**
	 * Used both for text editors after a selection and for refreshed views; without a window or
	 * page it only logs.
	 */
	private void activateWorkbenchPart(IWorkbenchPart part) {
		final IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if (window == null) {
			CxLogger.getLogger().error("Activate "+part.getTitle()+" failed: no workbench window.");
			return;
		}
		final IWorkbenchPage page = window.getActivePage();
		if (page == null) {
			CxLogger.getLogger().error("Activate "+part.getTitle()+" failed: no active page.");
			return;
		}
		page.activate(part);
	}

	/**
	 * Returns false rather than failing when there is no active window or page.
	 */
	private boolean isCurrentPerspective(String perspId) {
		final IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if (window == null)
			return false;
		final IWorkbenchPage page = window.getActivePage();
		if (page == null)
			return false;
		return page.getPerspective().getId().equals(perspId);
	}
	
	private boolean confirmPerspectiveSwitch(IWorkbenchWindow window, IPerspectiveDescriptor finalPersp) {
		final IPreferenceStore store = CxViewerPlugin.getDefault()
				.getPreferenceStore();
		final String switchPerspMode = store.getString("SwitchPerspMode");
		// Only "prompt" asks the user; any other mode value switches straight away.
		if (!"prompt".equals(switchPerspMode))
			return true;

		String msg;
		final String desc = finalPersp.getDescription(); 
		if (desc != null && !desc.isEmpty()) {
			msg = NLS.bind(CxMessages.CxView_OpenAssociatedPerspective_MessageWithDescription,
					new String[] { finalPersp.getLabel(), desc });
		} else {
			msg = NLS.bind(CxMessages.CxView_OpenAssociatedPerspective_Message, finalPersp.getLabel());
		}
		
		// The toggle is bound to the same preference key, so when the user ticks it the dialog
		// stores the answer there, and later checks against "never" and "prompt" read that stored
		// choice.
		final MessageDialogWithToggle dialog = MessageDialogWithToggle
				.openYesNoQuestion(window.getShell(), CxMessages.CxView_OpenAssociatedPerspective_title,
						msg, null, false, store, "SwitchPerspMode");

		// Any result other than Yes, including closing the dialog, declines the switch.
		if (dialog.getReturnCode() == IDialogConstants.YES_ID)
			return true;
		
		return false;
	}
	
	/**
	 * Replaces the layout of the active page with the given perspective; without an active window
	 * or page it does nothing.
	 */
	private void replaceCurrentPerspective(IPerspectiveDescriptor persp) {
		final IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if (window == null)
			return;
		final IWorkbenchPage page = window.getActivePage();
		if (page == null)
			return;
		
		page.setPerspective(persp);

	}
	
	
	// Dialog returns true on Yes-press
	public boolean showReconnectDialog() {	
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		return MessageDialog.openQuestion(window.getShell(), CxMessages.CxView_ReconnectTitle, CxMessages.CxView_ReconnectMessage);
	}
	
	// Dialog returns true on Yes-press
	public boolean showGraphLayoutWarning() {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();				
		return MessageDialog.openQuestion(window.getShell(), 
				CxMessages.CxView_PerfWarn_Title, CxMessages.CxView_LayoutPerformanceWarnMsg);
	}
	
	// Dialog returns true on Yes-press
	public boolean showRetrieveBoundResultsWarning(String errorInfo) {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		return MessageDialog.openQuestion(window.getShell(), CxMessages.CxView_RETR_SERV_RESULTS_ERR,
				"The requested data cannot retrieved from server.\nDo you want to load last viewed result (project will be unbound)?");
	}
	
	public void showGraphIgnoreWarning() {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		MessageDialog.openWarning(window.getShell(), 
				CxMessages.CxView_RenderIgnoreTitle, CxMessages.CxView_RenderIgnoreWarnMsg);
	}
	
	/**
	 * Returns whatever code ErrorDecisionDialog.openDialog reports; this method does not interpret
	 * it.
	 */
	public int showErrorDecisionDialog(IStatus errorStatus, String projectName){
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		
		ErrorDecisionDialog dialog = new ErrorDecisionDialog(
				window.getShell(), errorStatus, projectName);
		
		return dialog.openDialog();
	}

	/**
	 * Same as the overload above, but passes the relogin and reconnect flags to the dialog instead
	 * of a project name.
	 */
	public int showErrorDecisionDialog(IStatus errorStatus, boolean relogin, boolean reconnect){
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		
		ErrorDecisionDialog dialog = new ErrorDecisionDialog(
				window.getShell(), errorStatus, relogin, reconnect);
		
		return dialog.openDialog();
	}	
	
	
	public void showErrorMessage(String caption, String message){
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		MessageDialog.openError(window.getShell(), caption, message);
	}
	
	public void showMessage(final String caption, final String message){
		// syncExec runs the dialog on the UI thread and blocks the caller until it is dismissed,
		// so this method can be called from a background thread. The other dialog methods here
		// open directly and so must already be on the UI thread.
		Display.getDefault().syncExec(new Runnable() { public void run() {
			IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
			MessageDialog.openInformation(window.getShell(), caption, message);	
		}});
	}
	
	public void showWarningMessage(final String caption, final String message){
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();		
		MessageDialog.openWarning(window.getShell(), caption, message);
	}
	
	public void showSucceedMessage(){
		showSucceedMessage(null);
	}
	
	public void showSucceedMessage(String msg){						
		// A null message passes this check and still opens the dialog, so the no-argument overload
		// always shows the completion dialog when a window exists.
		if (msg != null) {			
			// an "OK" or empty message shows nothing
			if (msg.equals("OK") || msg.isEmpty()) {
				return;
			}			
		}
		
		final IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if (window != null) {
			final Shell shell = window.getShell();
			// The window is restored and forced to the front so the completion notice is seen even
			// when the workbench was minimized.
			shell.setMinimized(false);
			shell.forceActive();
			
			MessageDialog.openInformation(shell, CxMessages.CxView_ScanComplete_title, msg);
		}
	}
	
	// Dialog returns true on Yes-press
	public boolean showQuestionMessage(String caption, String message){
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();				
		return MessageDialog.openQuestion(window.getShell(), caption, message);
	}
	
	// Dialog returns true on Yes-press
	public boolean showQuestionMessage(String caption, String message, String description){
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();				
		MessageDialogWithDescription messageDialog = new MessageDialogWithDescription(
				window.getShell(),
	            caption, null,
	            message, description,
	            MessageDialog.QUESTION,
	            new String[] {IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL}, 
	            0);
	    // Button index 0 is Yes; No or closing the dialog returns false.
	    if (messageDialog.open() == 0)
	    	return true;
	    
	    return false;
	}
	
	
	/**
	 * Notify that something bad has happened
	 */
	public void internalError(){
		internalError("Internal Error");
	}
	
	/**
	 * Notify that something bad has happened
	 */
	public void internalError(String msg){
		// When there is no active window, a temporary shell serves as the dialog parent and is
		// disposed after the modal dialog closes; the window's own shell is left alone.
		Shell shell;
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		
		if (window == null)
			shell = new Shell();
		else
			shell = window.getShell();
		
		MessageDialog.openInformation(shell, 
				"Internal Error", msg);
		if (window == null)
			shell.dispose();
	}
	
}
