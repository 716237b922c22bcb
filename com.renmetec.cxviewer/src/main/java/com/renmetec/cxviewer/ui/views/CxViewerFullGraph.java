/*
 * Draws the data-flow graph of the query selected in the model with Zest, and keeps its
 * highlighted path and node in step with the model. updateContent does a full rebuild when the
 * query or the not-exploitable option changed, by resetting the container and scheduling a
 * RetrieveFullGraphJob; otherwise it only re-syncs the path and node highlighting.
 * processGraphUpdate takes the graph data, rejects graphs at or above the node limit, sizes the
 * scroll area, restores the selection and may schedule a layout job. Clicks on the graph flow back
 * through WidgetSelectionAdapter and a mouse listener, which report the choice to the controller
 * and the model.
 */
package com.renmetec.cxviewer.ui.views;

import com.renmetec.cxviewer.CxLogger;
import com.renmetec.cxviewer.CxMessages;
import com.renmetec.cxviewer.CxModel;
import com.renmetec.cxviewer.CxViewerPlugin;
import com.renmetec.cxviewer.data.ScanResultPathNode;
import com.renmetec.cxviewer.data.ScanResultPoint;
import com.renmetec.cxviewer.data.ScanResultQuery;
import com.renmetec.cxviewer.job.result.RetrieveFullGraphJob;
import com.renmetec.cxviewer.preferences.PreferenceConstants;
import com.renmetec.cxviewer.ws.generated.eclipsews.CxWSResponseResultGraph;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.zest.core.widgets.Graph;
import org.eclipse.zest.core.widgets.GraphConnection;
import org.eclipse.zest.core.widgets.GraphNode;

/**
 * Full graph view.
 *
 */
public class CxViewerFullGraph extends ViewPart implements IContentView {

	// graph relation colors
    public static final Color COLOR_NODE = new Color(Display.getCurrent(), new RGB(230, 245, 250));
    /**
     * These colours are created once when the class loads, on the display that is current at that
     * moment, and all instances share them.
     */
    public static final Color COLOR_NODE_SELECTED = new Color(Display.getCurrent(), new RGB(120, 250, 140));
    public static final Color COLOR_NODE_ATTACK = new Color(Display.getCurrent(), new RGB(250, 80, 80));
    public static final Color COLOR_CONNECTION_SELECTED = new Color(Display.getCurrent(), new RGB(0,0,0));

    
    private ScrolledComposite scrolledComposite;

    private Composite graphContainer;	
	
	/**
	 * The node currently highlighted; selectNode and deselectNode set and clear it.
	 */
	protected GraphNode selectedGraphNode;
	protected GraphConnection selectedConnection;
	/**
	 * A value of 0 means no path is highlighted; deselectPath tests for it and restores it.
	 */
	protected long selectedPathId = 0;
	
    // The whole graph
    public Graph zestGraph;
    
	// When layout warning is shown? 
	public static final int LAYOUT_WARN_MAX_NODES_COUNT = 300;
	
	// selected item
	protected ScanResultQuery selectedQuery;
	/**
	 * Holds the query whose graph went over the node limit, so reselecting that same query does
	 * not reset isGraphIgnoreWarnShown and the warning is not shown twice.
	 */
	protected ScanResultQuery oldSelectedQuery;
	protected ScanResultPathNode selectedPathNode;
	protected ScanResultPoint selectedPathPoint;

	// Connections of a path
	protected List<GraphConnection> selectedGraphPath = new ArrayList<GraphConnection>();
	protected List<GraphNode> selectedGraphPathNodes = new ArrayList<GraphNode>();
	
	// The whole graph
	protected Graph graph;
	
	
	private boolean isGraphIgnoreWarnShown = false;
	
	/**
	 * WidgetSelectionAdapter sets this and every mouse-down clears it; a mouse-down that finds it
	 * false treats the click as empty space and clears the path and node selection.
	 */
	private boolean graphSelectionPerformed;

    /**
     * The tool bar action toggles this, and it is handed to each new RetrieveFullGraphJob.
     */
    boolean showNotExploitable = false;

	@Override
	public synchronized void updateContent() {
		updateContent(false);
	}
	
	/**
	 * graphOptionsChange forces a rebuild even when the selected query is unchanged.
	 */
	public synchronized void updateContent(boolean graphOptionsChange) {

		// check if the view is visible and its needed to update this view. 
		if(!getViewSite().getPage().isPartVisible(this)) {
			// Hidden views skip the work; setFocus calls this again once the view is shown and the
			// model has moved on.
			return;
		}

        CxModel cxModel = CxViewerPlugin.getDefault().getController().getModel();
		if (cxModel.getSelectedScanResultQuery() != null) {
			IPreferenceStore store = CxViewerPlugin.getDefault().getPreferenceStore();

			ScanResultQuery modelQuery = cxModel.getSelectedScanResultQuery();
			// Because equals returns false for null, a query nulled by processGraphUpdate after an
			// oversized graph is rebuilt on the next call.
			if (!modelQuery.equals(selectedQuery) || graphOptionsChange) {
				if (!modelQuery.equals(oldSelectedQuery)) {
					// other query selected, reset the flag
					isGraphIgnoreWarnShown = false;
				}

				// The old container and its graph are disposed before the job starts, so the old
				// graph is gone while the job runs.
				resetView();

				selectedQuery = modelQuery;
				selectedPathPoint = cxModel.getSelectedScanResultPoint();
				selectedPathNode = cxModel.getSelectedPathNode();

				CxLogger.getLogger().debug("Constructing new graph.");

				// 获取SETTING中图表节点数量的最大值
				int maxNodes = store.getInt(PreferenceConstants.MAX_GRAPH_NODES_RENDERED);

				// No graph is built here; the job gets the node limit, the query id and this view,
				// the same inputs that processGraphUpdate takes.
				RetrieveFullGraphJob graphJob = new RetrieveFullGraphJob(
				        "Constructing new graph",
				        maxNodes, selectedQuery.getId(), this);
                graphJob.setShowNotExploitable(showNotExploitable);
				graphJob.setUser(true);
				graphJob.setSystem(false);
				graphJob.schedule();


			} else {
				CxLogger.getLogger().debug("Graph wasn't changed.");

				ScanResultPathNode modelSelNode = cxModel.getSelectedPathNode();
				ScanResultPoint modelSelPath = cxModel.getSelectedScanResultPoint();

				// With the same query, only the highlighting follows the model's current path and
				// node.
				if(modelSelPath == null) {
					deselectPath();
				} else {
					selectPath(modelSelPath);
				}

				// The node is cleared first when the model has none, or when the stored node is
				// not on the current path; selectNode then matches nothing for a null node.
				if (modelSelNode == null || (selectedPathPoint != null && !selectedPathPoint.containsNode(selectedPathNode))) {
					deselectNode();
					selectNode(modelSelNode);
				} else {
					selectNode(modelSelNode);
					// Selecting a node while no path is highlighted also highlights the model's
					// path.
					if (selectedPathId == 0) {
						selectPath(modelSelPath);
					}
				}
			}
		} else {
			// With no query in the model, the view is left with an empty container.
			resetView();
		}
	}

	public void processGraphUpdate(CxModel cxModel, int maxNodesLimitation, CxWSResponseResultGraph graphData) {
		// Checks the token first, then clears the selection in the controller unless a graph item
		// was just selected; the flag is reset either way.
		MouseListener mouseListener = new MouseAdapter() {
            @Override
            public void mouseDown(MouseEvent e) {
            	CxViewerPlugin.getDefault().getController().checkToken();
				if (!graphSelectionPerformed) {
					CxViewerPlugin.getDefault().getController().showScanPathPointAndNode(null, null);
				}
				graphSelectionPerformed = false;
			}
		};
		// The adapter keeps the query as of this build, so later clicks search paths in the query
		// that this graph shows.
		SelectionAdapter selectionAdapter = new WidgetSelectionAdapter(selectedQuery);

		GraphVisualizer gConstructor = new GraphVisualizer(selectedQuery, graphData);
		graph = gConstructor.constructGraph(graphContainer, selectionAdapter, mouseListener);

		zestGraph = graph;

		CxLogger.getLogger().debug("Graph nodes count" + zestGraph.getNodes().size());

		// The limit is inclusive: with a limit of 500, a graph of exactly 500 nodes is rejected.
		// selectedQuery is nulled so the next update rebuilds.
		if (zestGraph.getNodes().size() >= maxNodesLimitation) {
			CxLogger.getLogger().debug("Max nodes limitation exceeded.");
			// control nodes limit per graph
			oldSelectedQuery = selectedQuery;
			selectedQuery = null;
			if (!isGraphIgnoreWarnShown) {
				CxLogger.getLogger().debug("Graph warn wasn't show .");
				isGraphIgnoreWarnShown = true;
				CxViewerPlugin.getDefault().getController().getView().showGraphIgnoreWarning();
			}
			return;
		}

		// Only one graph exists, so these values reduce to its node count and size; a graph of 300
		// nodes or more asks the user whether to run the layout.
		int maxGSize = 0;
		int totalwidth = 0;
		int totlaheight = 0;

		if (graph != null) {
			if (maxGSize < graph.getNodes().size()) {
				maxGSize = graph.getNodes().size();
			}
			totalwidth += graph.getSize().x;
			totlaheight += graph.getSize().y;
		}

		// show layout warning
		boolean doLayout = true;
		if (maxGSize >= LAYOUT_WARN_MAX_NODES_COUNT) {
			doLayout = CxViewerPlugin.getDefault().getController().getView().showGraphLayoutWarning();
		}

		scrolledComposite.setContent(graphContainer);
		// The minimum size is the graph's size, so the scrolled composite shows scroll bars when
		// the view is smaller than the graph.
		scrolledComposite.setMinSize(totalwidth, totlaheight);


		// select path and node
		if (selectedPathPoint != null) {
			// The fields saved in updateContent decide whether to restore a selection, but the
			// model's current point and node are what get selected.
			selectPath(cxModel.getSelectedScanResultPoint());
		}
		if (selectedPathNode != null) {
			selectNode(cxModel.getSelectedPathNode());
		}

		// The layout job is always created, but it is scheduled only when the user did not decline
		// the layout.
		GraphLayoutJob layoutJob = new GraphLayoutJob(CxMessages.CxViewerFullGraph_1, graph);
		if (doLayout) {
			// start layout job (async)
			CxLogger.getLogger().debug("Sheduling layout job.");
			layoutJob.setUser(true);
			layoutJob.schedule();
		}

	}

	/** 
	 * Dispose and recreate graph container.
	 * 
	 */
	private void resetView() {

		CxLogger.getLogger().debug("Resetting view.");

		// Disposing the container disposes the graph inside it; the new container becomes the
		// scrolled content so that a fresh graph can be built into it.
		if(graphContainer != null && !graphContainer.isDisposed()) {
			graphContainer.dispose();
		}

		graphContainer = new Composite(scrolledComposite, SWT.NONE);
		FillLayout fillLayout = new FillLayout(SWT.HORIZONTAL);
		graphContainer.setLayout(fillLayout);

		scrolledComposite.setContent(graphContainer);
	}

	/**
	 * This is a callback that will allow us to create the viewer and initialize
	 *         it.
	 */
	@Override
	public void createPartControl(Composite parent) {
		// The action bar is built first; updateContent at the end builds the initial graph if the
		// view is visible.
		createActionBar();

		Composite container = new Composite(parent, SWT.NONE);
		FillLayout containerLayout = new FillLayout();
		// Only the vertical margin is set, giving 20 pixels above and below the scroll area.
		containerLayout.marginHeight = 20;
		container.setLayout(containerLayout);

		scrolledComposite = new ScrolledComposite(container, SWT.H_SCROLL | SWT.V_SCROLL);
		scrolledComposite.setExpandVertical(true);
		scrolledComposite.setExpandHorizontal(true);

		graphContainer = new Composite(scrolledComposite, SWT.NONE);
		FillLayout fillLayout = new FillLayout();
		graphContainer.setLayout(fillLayout);

		updateContent();
	}
	
	private void createActionBar() {
        Action notExploitable = new Action("Show Not Exploitable", Action.AS_CHECK_BOX) {
            @Override
            public void run() {
                // Flips the option and forces a rebuild with the new setting, then refreshes the
                // navigation view and returns focus to the graph.
                showNotExploitable = !showNotExploitable;
                updateContent(true);

                CxViewerPlugin.getDefault().getController().getView().updateNaviView();
                graphContainer.setFocus();
            }
        };

        IActionBars actionBars = getViewSite().getActionBars();

        IMenuManager dropDownMenu = actionBars.getMenuManager();
        IToolBarManager toolBar = actionBars.getToolBarManager();

        // Starts unchecked to match showNotExploitable; the menu and the tool bar hold the same
        // action, so they share one checked state.
        notExploitable.setChecked(false);
        notExploitable.setText("Show Not Exploitable");

        dropDownMenu.add(notExploitable);
        toolBar.add(notExploitable);
    }

	@Override
	public void setFocus() {
		// Acts only when focus is arriving; queries and points are compared by reference here,
		// unlike the equals test in updateContent.
		if (graphContainer != null && !graphContainer.isFocusControl()) {
        	CxModel cxModel = CxViewerPlugin.getDefault().getController().getModel();
			ScanResultQuery modelQuery = cxModel.getSelectedScanResultQuery();
			if (modelQuery != selectedQuery) {
				updateGraph();
			} else if (selectedQuery != null) {
				if (selectedPathPoint != null) {
					if (cxModel.getSelectedScanResultPoint() != selectedPathPoint) {
						updateGraph();
					}
    			}
			}
			graphContainer.setFocus();
		}
	}

    private void updateGraph() {
        updateContent();
        CxViewerPlugin.getDefault().getController().getView().updateNaviView();
    }


	/**
	 * Path id 0 means no path is selected, so there is nothing to unhighlight.
	 */
	private void deselectPath() {
		if(selectedPathId == 0) {
			return;
		}

		for(GraphConnection conn : selectedGraphPath) {
			conn.unhighlight();
		}

		selectedGraphPath.clear();
		selectedGraphPathNodes.clear();
		selectedPathPoint = null;
		selectedPathId = 0;


	}

	/**
	 * Each connection's data is a set of path ids; e.g. with path 7 selected, a connection tagged
	 * {3, 7} is highlighted and one tagged {3} is not. The id is boxed to a Long for the lookup.
	 */
	private void selectPath(ScanResultPoint pathPoint) {
		deselectPath();

		
		selectedPathPoint = pathPoint;
		selectedPathId = selectedPathPoint.getPath().getPathId();
		
		if (graph != null) {
			@SuppressWarnings("rawtypes")
			Iterator connIterator = graph.getConnections().iterator();
			while (connIterator.hasNext()) {
				GraphConnection connection = (GraphConnection) connIterator.next();
				if (((Set<?>)connection.getData()).contains(selectedPathId)) {
					zestGraph = graph;
					connection.highlight();
					selectedGraphPath.add(connection);
				}
			}
		}
	}

	/**
	 * Highlights the edges of the currently selected path again.
	 * 
	 */
	private void refreshCurrPath() {
		// Called when the already selected node is clicked again, to restore the highlight of its
		// path.
		if(selectedPathPoint != null && selectedGraphPath != null) {
			for(GraphConnection conn : selectedGraphPath) {
				conn.highlight();
			}
		}
	}
	
	/**
	 * Deselect currently selected node. 
	 * 
	 */
	private void deselectNode() {
		
		selectedPathNode = null;
				
		// The disposed check covers a node whose graph was thrown away by resetView.
		if (selectedGraphNode != null && !selectedGraphNode.isDisposed()) {
			selectedGraphNode.unhighlight();
			selectedGraphNode = null;
		}
	}

	/**
	 * Find GraphNode shape from model graph by node data.<br>
	 * Will also highlight selected node.
	 * 
	 */
	private void selectNode(ScanResultPathNode node) {
		
		deselectNode();
			
		if (graph != null) {
			// find corresponding shape
			for (Object nobj : graph.getNodes()) {
				GraphNode gNode = (GraphNode) nobj;
				// Matches on the node's data, not its shape; the first match wins and is scrolled
				// into view if needed.
				if (gNode.getData().equals(node)) {
					selectedGraphNode = gNode;
					selectedPathNode = node;
					
					scrolledComposite.redraw();
					
					selectedGraphNode.highlight();
					
					focusOnSelectedNode();
					
					break;
				}
			}
		}
	}
	
	private void focusOnSelectedNode() {

		Point nodeUpLeft = selectedGraphNode.getLocation();
		Dimension nodeSize = selectedGraphNode.getSize();

		// viewport location & size
		Rectangle currViewport = new Rectangle(zestGraph.getViewport().getViewLocation(),
				zestGraph.getViewport().getSize());

		// current node rectangle
		Rectangle currNodeRect = new Rectangle(nodeUpLeft, nodeSize);

		// When the node is not wholly visible, its top-left corner is scrolled to the viewport
		// centre; e.g. a node at (900, 400) in a 600 by 300 viewport scrolls to (600, 250).
		if (!currViewport.contains(currNodeRect) && !zestGraph.isDisposed()) {
			zestGraph.scrollTo(currNodeRect.x - currViewport.width / 2, currNodeRect.y - currViewport.height / 2);
			
		}
	}


	/**
	 * Turns Zest selections into controller and model calls for the query the graph was built
	 * from.
	 */
	private class WidgetSelectionAdapter extends SelectionAdapter {
		private ScanResultQuery query;
		
		WidgetSelectionAdapter(ScanResultQuery query) {
			this.query = query;
		}
		
	    @SuppressWarnings({ "rawtypes", "unchecked" })
		@Override
	    public void widgetSelected(SelectionEvent e) {
	    	// Tells the mouse-down listener that this click selected something, so it does not
	    	// clear the selection.
	    	graphSelectionPerformed = true;
	        List selectegGraphItems = ((Graph)e.widget).getSelection();

	        CxModel cxModel = CxViewerPlugin.getDefault().getController().getModel();
	        
	        if (selectegGraphItems.size() == 1) {
	            Object selectedWidget = selectegGraphItems.get(0);

	            if (selectedWidget instanceof GraphNode) {

	                GraphNode currSelGraphNode = (GraphNode) selectedWidget;

	                // Clicking the node that is already selected only re-highlights its path.
	                if (currSelGraphNode.equals(selectedGraphNode)) {
	                	refreshCurrPath();
	                } else {
	                    ScanResultPathNode currSelNode = (ScanResultPathNode) currSelGraphNode.getData();
	                    // Any path through the node is chosen, and both the controller and the
	                    // model receive it together with the node.
	                    ScanResultPoint currSelPath = query.findAnyPathByNode(currSelNode);

	                    CxViewerPlugin.getDefault().getController().showScanPathPointAndNode(currSelPath, currSelNode);
	                    cxModel.setSelectedScanResultPoint(currSelPath, currSelNode);
	                } 
	            } else if (selectedWidget instanceof GraphConnection) {
	            	GraphConnection connection = (GraphConnection) selectedWidget;

	            	// A connection may belong to several paths; the first id the set yields is
	            	// used, converted to int for the lookup, and the model is not updated here.
	            	Set<Long> pathIds = (Set<Long>) connection.getData();
	                ScanResultPoint point = cxModel.getScanResult().findPathPoint(pathIds.iterator().next().intValue());
	            	if(point != null) {
	            		CxViewerPlugin.getDefault().getController().showScanPathPointAndNode(point, null);
	            	}
	            }
	        } else {
	            // Selecting no item, or several items, clears the selection in both the controller
	            // and the model.
	            CxViewerPlugin.getDefault().getController().showScanPathPointAndNode(null, null);
	            cxModel.setSelectedScanResultPoint(null, null);
	        }
	    }
	}
}
