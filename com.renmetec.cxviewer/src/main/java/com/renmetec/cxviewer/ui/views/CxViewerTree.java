/*
 * Shows the queries of the current scan result as a tree under four severity nodes. When the
 * project is bound, a combo above the tree lists the queued times of its scans. updateContent
 * resets currentQueryTreeNodes and installs a new content provider before setInput; that provider
 * builds the tree lazily, and each query node adds itself to the list so findItem can find the
 * model's selected query by id. Selecting a query node after a left press, or in code before any
 * press, asks the controller for its results and runs showQueryAction. That action shows the graph
 * only after a mouse press in the tree has set updateOtherViews; selectTreePathPoint clears the
 * flag again. The context menu offers the description, expand all and collapse all.
 */
package com.renmetec.cxviewer.ui.views;

import com.renmetec.cxviewer.CxController;
import com.renmetec.cxviewer.CxMessages;
import com.renmetec.cxviewer.CxModel;
import com.renmetec.cxviewer.CxResources;
import com.renmetec.cxviewer.CxViewerPlugin;
import com.renmetec.cxviewer.data.ScanResult;
import com.renmetec.cxviewer.data.ScanResultPoint;
import com.renmetec.cxviewer.data.ScanResultQuery;
import com.renmetec.cxviewer.utils.CxWebServiceException;
import com.renmetec.cxviewer.utils.ScanResultSeverety;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ViewPart;

public class CxViewerTree extends ViewPart implements IContentView
{
	private TreeViewer viewer;
	private Combo boundProjectScans;
		
	private Action queryDescription;
	private Action showQueryAction;
	private Action expandAllAction;
	private Action collapseAllActipon;
	/**
	 * Filled by the TreeParentQuery constructor while the tree is built; updateContent replaces it
	 * with a new list.
	 */
	private List<TreeParentQuery> currentQueryTreeNodes;
	
	/**
	 * Taken when the view is constructed, so the plugin and its controller must already exist.
	 */
	private CxController controller = CxViewerPlugin.getDefault().getController();
	
	/**
	 * Starts true, so selections made in code before any mouse press still request query results.
	 */
	private boolean isLeftMouseClicked = true;
	/**
	 * True only after a mouse press in the tree; it gates the graph display in showQueryAction.
	 */
	private boolean updateOtherViews = false;
	
	/*
	 * A named tree node with an optional image.
	 */
	class TreeObject implements IAdaptable 
	{
		private String name;
		private TreeParent parent;
		protected Image image;

		public TreeObject(String name) 
		{
			this.name = name;
		}
		
		public String getName() 
		{
			return name;
		}
		
		public void setParent(TreeParent parent) 
		{
			this.parent = parent;
		}
		
		public TreeParent getParent() 
		{
			return parent;
		}
		
		public String toString() 
		{
			return getName();
		}
		
		/**
		 * No adapters are offered for tree nodes.
		 */
		@SuppressWarnings("rawtypes")
		public Object getAdapter(Class key) 
		{
			return null;
		}
		
		public Image getImage()
		{
			return image;
		}
	}

	/**
	 * Node with children. Its category sets its sort position in NameSorter.
	 */
	class TreeParent extends TreeObject 
	{
		private int category = 0;
		private ArrayList<TreeObject> children = new ArrayList<TreeObject>();
		
		public TreeParent(String name) 
		{
			super(name);
		}
		
		public void addChild(TreeObject child) 
		{
			children.add(child);
			// The back link set here is what ViewContentProvider.getParent returns.
			child.setParent(this);
		}
		
		public void removeChild(TreeObject child) 
		{
			children.remove(child);
			child.setParent(null);
		}
		
		public TreeObject [] getChildren() 
		{
			// Returns a new array, so callers cannot change the child list through it.
			return  children.toArray(new TreeObject[children.size()]);
		}
		
		public int getCategory()
		{
			return category;
		}
		
		public void setCategory(int category)
		{
			this.category = category;
		}
		
		public boolean hasChildren() 
		{
			if(children.size() > 0)
			{
				return true;
			}
			
			return false;
		}
		
		/**
		 * Each of the four known severities maps to its own image; any other value gets the
		 * workbench's generic element icon.
		 */
		protected Image getSeveretyImage(ScanResultSeverety severety)
		{
			if(ScanResultSeverety.SEVERETY_HIGH == severety)
			{
				return CxResources.getImageCritical();
			} 
			else if(ScanResultSeverety.SEVERETY_MEDIUM == severety)
			{
				return CxResources.getImageSerious();
			}
			else if(ScanResultSeverety.SEVERETY_LOW == severety)
			{
				return CxResources.getImageWarning();
			}
			else if(ScanResultSeverety.SEVERETY_INFO == severety)
			{
				return CxResources.getImageInformation();
			}
			
			return PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJ_ELEMENT);
		}
	}

	/**
	 * Tree node for one query. Creating it also registers it in currentQueryTreeNodes for
	 * findItem.
	 */
	class TreeParentQuery extends TreeParent
	{	
		private ScanResultQuery scanResultQuery;
		
		public ScanResultQuery getScanResultQuery()
		{
			return this.scanResultQuery;
		}
		
		public TreeParentQuery(ScanResultQuery scanResultQuery, int vulNum, Image parentImage)
		{
			// For example, a query named "Input" with 3 results is labelled "Input (3 found)".
			super(scanResultQuery.getName() + " (" + vulNum + " found)"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			this.scanResultQuery = scanResultQuery;
			this.image = parentImage;	
			
			// Needs currentQueryTreeNodes to be non-null; updateContent sets it before the
			// provider builds the tree.
			currentQueryTreeNodes.add(this);
		}
	}

	class QuerySeveretyNode extends TreeParent
	{
		public QuerySeveretyNode(ScanResultSeverety severety, List<ScanResultQuery> scanResults)
		{
			super(severety.toString());

			this.image = getSeveretyImage(severety);
			// Inverting the severity category makes a higher category sort earlier, since the
			// sorter orders categories from low to high.
			this.setCategory(5 - severety.getCategory());
			
			for(ScanResultQuery scanResultQuery: scanResults)
			{
				// A query whose severity matches none of the four nodes appears nowhere in the
				// tree.
				if(severety == ScanResultSeverety.forCategory(scanResultQuery.getSeverity()))
				{
					addChild(new TreeParentQuery(scanResultQuery, scanResultQuery.getResultsAmount(), this.image));
				}
			}
		}
	}
	/*
	 * The content provider class is responsible for
	 * providing objects to the view. It can wrap
	 * existing objects in adapters or simply return
	 * objects as-is. These objects may be sensitive
	 * to the current input of the view.
	 */
	class ViewContentProvider implements IStructuredContentProvider, ITreeContentProvider 
	{
		/**
		 * Built on the first getElements call and never rebuilt; updateContent installs a whole
		 * new provider instead.
		 */
		private TreeParent invisibleRoot;
		
		@Override
		public void inputChanged(Viewer v, Object oldInput, Object newInput) 
		{
		}
		@Override
		public void dispose() 
		{
		}
		@Override
		public Object[] getElements(Object parent) 
		{
			// The view site is the input given by updateContent, so it maps to the hidden root's
			// children.
			if (parent.equals(getViewSite())) 
			{
				if (invisibleRoot==null) initialize();
				return getChildren(invisibleRoot);
			}
			
			return getChildren(parent);
		}
		@Override
		public Object getParent(Object child) 
		{
			if (child instanceof TreeObject) 
			{
				return ((TreeObject)child).getParent();
			}
			
			return null;
		}
		@Override
		public Object[] getChildren(Object parent) 
		{
			if (parent instanceof TreeParent) 
			{
				return ((TreeParent)parent).getChildren();
			}
			
			return new Object[0];
		}
		@Override
		public boolean hasChildren(Object parent) 
		{
			if (parent instanceof TreeParent)
			{
				return ((TreeParent)parent).hasChildren();
			}
			
			return false;
		}
		
		private void initialize() 
		{
			// The root exists even without a scan result, which yields an empty tree.
			invisibleRoot = new TreeParent(""); //$NON-NLS-1$

			CxModel cxModel = CxViewerTree.this.controller.getModel();	
			if(cxModel.hasScanResult())
			{
				// The full query list is scanned once for each of the four severity nodes.
				List<ScanResultQuery> scanResults = cxModel.getScanResult().getQueries();		
				invisibleRoot.addChild(new QuerySeveretyNode(ScanResultSeverety.SEVERETY_HIGH, scanResults));		
				invisibleRoot.addChild(new QuerySeveretyNode(ScanResultSeverety.SEVERETY_MEDIUM, scanResults));		
				invisibleRoot.addChild(new QuerySeveretyNode(ScanResultSeverety.SEVERETY_LOW, scanResults));		
				invisibleRoot.addChild(new QuerySeveretyNode(ScanResultSeverety.SEVERETY_INFO, scanResults));
			}
		}
	}

	class ViewLabelProvider extends LabelProvider 
	{
		public String getText(Object obj) 
		{
			return obj.toString();
		}
		public Image getImage(Object obj) 
		{
			if (obj instanceof TreeObject)
			{
				return ((TreeObject)obj).getImage();
			}
			
			return PlatformUI.getWorkbench().getSharedImages().getImage(
					ISharedImages.IMG_OBJ_FOLDER);
		}
	}

	/**
	 * Sorts nodes first by category and then, as ViewerSorter does for equal categories, by label
	 * text.
	 */
	class NameSorter extends ViewerSorter 
	{
		public int category(Object element) 
		{
			if (element instanceof TreeParent)
			{
				return ((TreeParent)element).getCategory();
			}
			else
			{
				return 0;
			}
		}
	}

	/**
	 * The constructor.
	 */
	public CxViewerTree() 
	{
	}

	public void createPartControl(Composite parent) 
	{
		Composite viewMain = new Composite(parent, SWT.NONE);
		// A mouse release on the view's main area triggers the controller's token check.
		viewMain.addMouseListener(new MouseListener(){

			@Override
			public void mouseUp(MouseEvent event) 
			{
				CxViewerTree.this.controller.checkToken();
				
			}

			@Override
			public void mouseDown(MouseEvent event) { }

			@Override
			public void mouseDoubleClick(MouseEvent event) {}});
		
		
		GridLayout layout = new GridLayout();
		layout.numColumns = 1; 
		viewMain.setLayoutData(getLayoutData());
		viewMain.setLayout(layout);
		
		this.boundProjectScans = new Combo(viewMain, SWT.BORDER);
		GridData gd_main = new GridData(GridData.FILL_HORIZONTAL);
		boundProjectScans.setLayoutData(gd_main);
		boundProjectScans.addSelectionListener(new SelectionAdapter() 
		{
			@Override
			public void widgetSelected(SelectionEvent e) 
			{
				if (e.getSource() instanceof Combo)
				{
					Combo source = (Combo) e.getSource();
					int selectedIndex = source.getSelectionIndex();
					// The combo index matches the order in which updateContent added the scan
					// results.
					CxViewerTree.this.controller.setSelectedBoundResult(selectedIndex);
				}
				
				super.widgetSelected(e);
			}
		});
		
		viewer = new TreeViewer(viewMain, SWT.SINGLE | SWT.H_SCROLL
				| SWT.V_SCROLL);
		
		viewer.getControl().setLayoutData(getTreeLayoutData());
		
		// Runs before the listeners are hooked, so the first selection made here requests nothing.
		// makeActions must also run before hookClickAction, because the listener calls
		// showQueryAction.
		updateContent();
		
		makeActions();
		hookContextMenu();
		hookDoubleClickAction();
		hookClickAction();
		hookMouseClick();
	}
	
	private GridData getLayoutData()
	{
		return new GridData(GridData.FILL_BOTH);
	}
	
	private GridData getTreeLayoutData()
	{
		GridData data = new GridData(GridData.FILL_BOTH);
		data.horizontalAlignment = GridData.FILL;
		data.verticalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		
		return data;
	}
	
	@Override
	public void updateContent()
	{
		// Must be reset before setInput, because the new provider's lazy build fills it.
		currentQueryTreeNodes = new ArrayList<TreeParentQuery>();
		viewer.setContentProvider(new ViewContentProvider());
		viewer.setLabelProvider(new ViewLabelProvider());
		viewer.setSorter(new NameSorter());
		// Setting the input makes the viewer ask for elements, which builds the tree and fills
		// currentQueryTreeNodes.
		viewer.setInput(getViewSite());
		
		ScanResultQuery currSelectedQuery = controller.getModel().getSelectedScanResultQuery();
		// Done after setInput, since before it the list of query nodes is still empty.
		TreeParentQuery treePoint = findItem(currSelectedQuery);
		if(treePoint != null)
		{
			// On later updates this selection fires the selection listener, which may request the
			// query's results.
			viewer.setSelection(new StructuredSelection(treePoint), true);
			viewer.setExpandedState(treePoint, true);
		}
		
		CxModel cxModel = controller.getModel();
		if(cxModel.isProjectBound())
		{
			this.boundProjectScans.removeAll();
			this.boundProjectScans.setVisible(true);
			
			List<ScanResult> results = cxModel.getScanResults();
			if( results != null && !results.isEmpty())
			{
				for(ScanResult result: results)
				{
					// One combo entry per scan, in the same order as the model's list.
					final DateFormat dfm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); //$NON-NLS-1$
					String date = dfm.format(result.getQueuedTime());
					this.boundProjectScans.add(date);
				}
				
				// -1 means no scan has been chosen, and the first entry is shown instead.
				if(cxModel.getSelectedScanIndex() != -1)
				{
					this.boundProjectScans.select(cxModel.getSelectedScanIndex());
				}
				else
				{
					this.boundProjectScans.select(0);	
				}
			}
		}
		else
		{
			this.boundProjectScans.removeAll();
			this.boundProjectScans.setVisible(false);
		}
	
		viewer.refresh();
	}
	
	public void selectTreePathPoint()
	{
		// Clearing the flag keeps the selection below from opening the graph.
		updateOtherViews = false;
		ScanResultQuery currSelectedQuery = controller.getModel().getSelectedScanResultQuery();
			
		if(currSelectedQuery != null)
		{
			TreeParentQuery treePoint = findItem(currSelectedQuery);
			if(treePoint != null)
			{
				viewer.setSelection(new StructuredSelection(treePoint), true);
				viewer.setExpandedState(treePoint, true);
				viewer.refresh();
			}
		}
		
	}
	
	private TreeParentQuery findItem(ScanResultQuery query)
	{
		if(currentQueryTreeNodes != null && query != null)
		{
			for(TreeParentQuery point: currentQueryTreeNodes)
			{
				// The first node with the same id is returned; a null query or list gives null.
				if(point.getScanResultQuery().getId() == query.getId())
				{
					return point;
				}
			}
		}	
		return null;
	}
	
	private void hookContextMenu() 
	{
		MenuManager menuMgr = new MenuManager("#PopupMenu"); //$NON-NLS-1$
		// The menu is emptied and refilled each time it opens, so the enabled state follows the
		// current selection.
		menuMgr.setRemoveAllWhenShown(true);
		menuMgr.addMenuListener(new IMenuListener() 
		{
			public void menuAboutToShow(IMenuManager manager) 
			{
				fillContextMenu(manager);
			}
		});
		Menu menu = menuMgr.createContextMenu(viewer.getControl());
		viewer.getControl().setMenu(menu);
		getSite().registerContextMenu(menuMgr, viewer);
	}

	private void fillContextMenu(IMenuManager manager) 
	{
		ISelection selection = viewer.getSelection();
		// The tree is single-selection, so the first element is the whole selection; an empty
		// selection gives null and disables the query actions.
		Object obj = ((IStructuredSelection) selection).getFirstElement();
		if(obj instanceof TreeParentQuery)
		{
			queryDescription.setEnabled(true);
			showQueryAction.setEnabled(true);
		}
		else
		{
			queryDescription.setEnabled(false);
			showQueryAction.setEnabled(false);
		}
		
		manager.add(queryDescription);
		manager.add(expandAllAction);
		manager.add(collapseAllActipon);
		
		manager.add(new Separator("additions")); //$NON-NLS-1$
	}

	private void makeActions() 
	{
		this.expandAllAction = new Action() 
		{
			@Override
			public void run() 
			{
				viewer.expandAll();
			}
		};
		expandAllAction.setText(CxMessages.CxViewerTree_0_ActionText);
		expandAllAction.setToolTipText("Expand all"); //$NON-NLS-1$
		
		this.collapseAllActipon = new Action() 
		{
			@Override
			public void run() 
			{
				viewer.collapseAll();
			}
		};
		collapseAllActipon.setText(CxMessages.CxViewerTree_2_ActionText);
		collapseAllActipon.setToolTipText("Collapse all"); //$NON-NLS-1$
		
		
		this.queryDescription = new Action() 
		{
			@Override
			public void run() 
			{
				ISelection selection = viewer.getSelection();
				Object obj = ((IStructuredSelection) selection).getFirstElement();
				if(obj instanceof TreeParentQuery)
				{
					TreeParentQuery treeObj = ((TreeParentQuery)obj);
					controller.getQueryDescription(treeObj.getScanResultQuery());
				}
			}
		};
		
		this.queryDescription.setText(CxMessages.CxViewerTree_1_ActionText);
		this.queryDescription.setToolTipText("Show Description"); //$NON-NLS-1$

		this.showQueryAction = new Action() 
		{
			@Override
			public void run() 
			{
				ISelection selection = viewer.getSelection();
				Object obj = ((IStructuredSelection) selection).getFirstElement();
				if(obj instanceof TreeParentQuery)
				{
					TreeParentQuery treeObj = ((TreeParentQuery)obj);
					// The graph opens with the first result point, or with null when the query has
					// no results.
					if(updateOtherViews)
					{
						List<ScanResultPoint> pathsPoints = treeObj.getScanResultQuery().getQueryResults();
						if(pathsPoints != null && pathsPoints.size() > 0)
						{
							controller.showScanQueryGraph(treeObj.getScanResultQuery(), 
									pathsPoints.get(0));					
						}	
						else
						{
							controller.showScanQueryGraph(treeObj.getScanResultQuery(), null);
						}
					}
				}
			}
		};
		
		this.showQueryAction.setText("Show Graph"); //$NON-NLS-1$
		this.showQueryAction.setToolTipText("Show Graph"); //$NON-NLS-1$
		this.showQueryAction.setImageDescriptor(PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_OBJS_INFO_TSK));
		
	}

	private void hookDoubleClickAction() 
	{
		viewer.addDoubleClickListener(new IDoubleClickListener() 
		{
			public void doubleClick(DoubleClickEvent event) 
			{
				ISelection selection = viewer.getSelection();
				Object obj = ((IStructuredSelection) selection).getFirstElement();
				// Double-click opens or closes one level of any parent node, severity nodes
				// included.
				if (obj instanceof TreeParent)
				{
					if(viewer.getExpandedState(obj))
					{
						viewer.collapseToLevel(obj, 1);
					}
					else
					{
						viewer.expandToLevel(obj, 1);
					}
				}
			}
		});
	}
	
	private void hookClickAction() 
	{
		viewer.addSelectionChangedListener(new ISelectionChangedListener() 
		{
			public void selectionChanged(SelectionChangedEvent event) 
			{
				ISelection selection = event.getSelection();

			    Object obj = ((IStructuredSelection) selection).getFirstElement();
				// A right press clears isLeftMouseClicked, so selecting by right-click for the
				// context menu requests no results.
				if (obj instanceof TreeParentQuery && isLeftMouseClicked)
				{
					CxController controller = CxViewerPlugin.getDefault().getController();
					try 
					{
						controller.requestQueryResults(((TreeParentQuery)obj).getScanResultQuery().getId());
						showQueryAction.run();
					} 
					catch(CxWebServiceException e) 
					{
						// A web service failure is passed to the controller as an internal error
						// with its status message.
						controller.internalError(e.getErrorStatus().getMessage());
					} 
				}
			}
		});
	}
	
	private void hookMouseClick()
	{
		viewer.getTree().addMouseListener(new MouseListener() 
		{
			public void mouseUp(MouseEvent e) {}

			public void mouseDown(MouseEvent e) 
			{
				// Any mouse press in the tree counts as user interaction, whichever button is
				// used.
				updateOtherViews = true;
				if(e.button == 1)
				{
					isLeftMouseClicked = true;
				}
				else
				{
					isLeftMouseClicked = false;
				}
			}

			public void mouseDoubleClick(MouseEvent e) { }
		});
	}

	/**
	 * Passing the focus request to the viewer's control.
	 */
	public void setFocus() 
	{
		viewer.getControl().setFocus();
	}
}
