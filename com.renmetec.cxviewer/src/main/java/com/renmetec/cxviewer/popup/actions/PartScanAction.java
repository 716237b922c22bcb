/*
 * Popup-menu delegate that scans only the files behind the current selection. selectionChanged
 * asks PathAdapterFactory for an adapter that fits the first selected item and hands it every
 * selected item. It then takes the project and file set from that adapter. run sends the stored
 * project and files to startScan with false. When the set is empty it shows a warning instead, and
 * without a project it reports an internal error.
 */
package com.renmetec.cxviewer.popup.actions;

import com.renmetec.cxviewer.CxLogger;
import com.renmetec.cxviewer.CxViewerPlugin;
import com.renmetec.cxviewer.utils.pathadapters.IFilesetAdapter;
import com.renmetec.cxviewer.utils.pathadapters.PathAdapterFactory;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class PartScanAction implements IObjectActionDelegate {
	private IProject prj;
	/**
	 * Replaced by a new set on each non-empty structured selection; the HashSet drops duplicate
	 * File entries returned by the adapter.
	 */
	private Set<File> files = new HashSet<>();

	@Override
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
	}

	@Override
	public void run(IAction action) {
		if (this.prj != null) {
			// An empty file set only shows a warning, and no scan is started.
			if (files.isEmpty()) {
				CxViewerPlugin.getDefault().getController().getView()
						.showWarningMessage("Files Scan",
								"Unable to scan selection entries");
				return;
			}
			CxViewerPlugin.getDefault().getController()
					.startScan(this.prj, this.files, false);
		} else {
			CxViewerPlugin.getDefault().getController().internalError();
		}
	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) {
		if ((selection == null) || (!(selection instanceof IStructuredSelection))
				|| (((IStructuredSelection) selection).isEmpty())) {
			return;
		}
		// The set is cleared before the adapter lookup, so every failure path below leaves it
		// empty. prj, however, keeps the project from an earlier selection, and run then shows the
		// warning rather than an internal error.
		this.files = new HashSet<>();

		IFilesetAdapter pathAdapter = null;
		try {
			Object[] selectedItems = ((IStructuredSelection) selection).toArray();
			if ((selectedItems == null) || (selectedItems.length == 0)) {
				return;
			}
			// Only the first item chooses the adapter; all items are given to it on the
			// setAdaptible call below.
			IAdaptable adaptible = (IAdaptable) selectedItems[0];

			PathAdapterFactory factory = PathAdapterFactory.getInstance();
			pathAdapter = factory.getPathAdapter(adaptible);
			// Without a matching adapter, the failure is logged with the item's class name and no
			// files are collected.
			if (pathAdapter == null) {
				CxLogger.getLogger().error(
						new StringBuilder().append("Unable find path adapter for object ")
								.append(adaptible.getClass().getCanonicalName())
								.toString());
				return;
			}

			pathAdapter.setAdaptible(selectedItems);

			// The project is taken before the files. If collectFilePaths throws, prj is already
			// updated but files stays empty.
			this.prj = pathAdapter.extractProject();

			this.files.addAll(pathAdapter.collectFilePaths());
		} catch (Throwable e) {
			CxLogger.getLogger().error("Part Scan Error", e);
			return;
		}

		// Logs, for example, "Found 3 files in <selection text> using <adapter class name>".
		CxLogger.getLogger().info(
				new StringBuilder().append("Found ").append(this.files.size())
						.append(" files in ").append(selection).append(" using ")
						.append(pathAdapter.getClass().getSimpleName()).toString());
	}
}
