package com.renmetec.cxviewer;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.runtime.CoreException;

/**
 * Keeps the model's current project pointing at the same project after a rename in the workspace.
 */
public class ProjectNameChangeListener implements IResourceChangeListener {

	@Override
	public void resourceChanged(IResourceChangeEvent event) {
		try {
			IResourceDelta delta = event.getDelta();
			delta.accept(new DeltaVisitor(), IContainer.EXCLUDE_DERIVED);
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}

	private static class DeltaVisitor implements IResourceDeltaVisitor {

		public boolean visit(IResourceDelta delta) {
			// Treated as a rename only when exactly two children changed and both are projects;
			// the old resource is the child moved to the other one's path, in either order.
			if (delta.getAffectedChildren().length == 2) {
				if (isProject(delta.getAffectedChildren()[0])
						&& isProject(delta.getAffectedChildren()[1])) {
					// Relies on getDefault being non-null, so this only works while the plugin is
					// running.
					CxModel model = CxViewerPlugin.getDefault().getController()
							.getModel();
					for (int i = 0; i < 2; i++) {
						IResourceDelta from = delta.getAffectedChildren()[i];
						IResource to = delta.getAffectedChildren()[1 - i].getResource();
						if ((from.getFlags() & IResourceDelta.MOVED_TO) != 0
								&& to.getFullPath().equals(from.getMovedToPath())
								&& from.getResource().equals(model.getCurrentProject())) {
							// the current project was renamed: follow it to its new resource
							model.setCurrentProject((IProject) to);
						}
					}
				}
			}
			// Returning false stops the visitor from descending, so only the top-level delta is
			// inspected.
			return false;
		}

		private boolean isProject(IResourceDelta delta) {
			if (delta.getResource().getType() == IResource.PROJECT) {
				return true;
			} else {
				return false;
			}
		}
	}
}
