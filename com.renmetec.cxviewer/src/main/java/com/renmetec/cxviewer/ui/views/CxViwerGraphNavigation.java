/*
 * Shows a scrollable thumbnail of the controller's current graph, drawn on a canvas inside this
 * view. createPartControl stores the parent composite and then calls updateContent, which must not
 * run before the container is set. updateContent rebuilds the canvas only when the controller
 * hands back a different graph object; a null graph leaves an empty canvas.
 */
package com.renmetec.cxviewer.ui.views;

import com.renmetec.cxviewer.CxViewerPlugin;
import com.renmetec.cxviewer.preferences.PreferenceConstants;

import org.eclipse.draw2d.LightweightSystem;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.parts.ScrollableThumbnail;
import org.eclipse.draw2d.parts.Thumbnail;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.zest.core.widgets.Graph;

public class CxViwerGraphNavigation extends ViewPart implements IContentView {

	private Canvas canvas;
	private Graph graph;
	private Composite container;
	
	@Override
	public void updateContent() {
		Graph gViewGraph = CxViewerPlugin.getDefault().getController().getGraph();
		// Identity comparison, so calling again with the same graph instance does nothing.
		if (gViewGraph != graph) {
			graph = gViewGraph;	if (graph != null) {
				if (canvas != null && ! canvas.isDisposed()) {
					// The old canvas is disposed first, so the container keeps a single canvas
					// child.
					canvas.dispose();
				}
				canvas = new Canvas(container, SWT.NONE);
				canvas.setBounds(0, 0, container.getSize().x, container.getSize().y);
				LightweightSystem lws = new LightweightSystem(canvas);
				IPreferenceStore store = CxViewerPlugin.getDefault().getPreferenceStore();
		        int maxNodesLimitation = store.getInt(PreferenceConstants.MAX_GRAPH_NODES_RENDERED);
				// Too many nodes: leave the navigation canvas empty
				if (graph.getNodes().size() >= maxNodesLimitation) {
					// The graph field is already updated, so later calls with the same graph stop
					// at the identity check and the canvas stays blank; a limit of 0 blanks every
					// graph, since size >= 0 always holds.
					return;
				}
				// The thumbnail follows the graph's viewport for scrolling and paints the root
				// layer.
				Thumbnail thumbnail = new ScrollableThumbnail(graph.getViewport());
				thumbnail.setBorder(new MarginBorder(3));
				thumbnail.setSource(graph.getRootLayer());
				lws.setContents(thumbnail);
			}
			else {
				if (canvas != null && ! canvas.isDisposed()) {
					canvas.dispose();
				}
				canvas = new Canvas(container, SWT.NONE);
			}
		}
	}
	
	@Override
	public void createPartControl(Composite parent) {
		// updateContent creates its canvas in this container.
		this.container = parent;
		updateContent();
	}

	@Override
	public void setFocus() {
		
	}
	
}
