/*
 * Shows the path of the selected scan result point as a single column of toggle buttons, one per
 * path node, with an arrow image between neighbouring buttons, inside a scrolled area.
 * createPartControl builds the scrolled area and its one-column grid, then calls updateContent.
 * updateContent throws away every child and rebuilds the column from the controller's model. It
 * also selects one button and reports that node to the controller. A press on a button goes
 * through PathButtonListener, which turns off the previous toggle, records the pressed button in
 * the shared currSelectedButton field, and reports the pressed node.
 */
package com.renmetec.cxviewer.ui.views;

import com.renmetec.cxviewer.CxModel;
import com.renmetec.cxviewer.CxResources;
import com.renmetec.cxviewer.CxViewerPlugin;
import com.renmetec.cxviewer.data.ScanResultPath;
import com.renmetec.cxviewer.data.ScanResultPathNode;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.part.ViewPart;

public class CxViewerPath extends ViewPart  implements IContentView
{
	private ScrolledComposite scrolledComposite;
	private Composite pathButtonsContainer;
	private GridLayout pathButtonsContainerLayout;
	
	/**
	 * Button shown as selected; it is written both by updateContent and by PathButtonListener.
	 */
	private Button currSelectedButton;
	
	/**
	 * Selects the path node of the pressed button and deselects the previously selected one.
	 */
	class PathButtonListener implements Listener
	{	
		private ScanResultPathNode pathNode;
		
		public PathButtonListener(ScanResultPathNode pathNode)
		{
			this.pathNode = pathNode;
		}
		
		@Override
		public void handleEvent(Event event) 
		{
			// The token check runs before the selection state changes.
			CxViewerPlugin.getDefault().getController().checkToken();
			Button pressedButt = (Button)event.widget;

			// Null until a button has been selected, so the first press has nothing to turn off.
			if(currSelectedButton != null)
			{
				// SWT has already flipped the pressed toggle by itself, so only the old one needs
				// turning off here.
				currSelectedButton.setSelection(false);
			}

			currSelectedButton = pressedButt;
			
			CxViewerPlugin.getDefault().getController().onScanResultPathSelected(pathNode);					
		}
	}
	
	@Override
	public void createPartControl(Composite parent)
	{
		Composite container = new Composite(parent, SWT.NONE);
		container.setLayout(new FillLayout(SWT.HORIZONTAL));

		scrolledComposite = new ScrolledComposite(container, SWT.V_SCROLL | SWT.H_SCROLL);
		scrolledComposite.setExpandVertical(true);
		scrolledComposite.setExpandHorizontal(true);
		
		pathButtonsContainer = new Composite(scrolledComposite, SWT.NONE);
		pathButtonsContainerLayout = new GridLayout();
		pathButtonsContainerLayout.marginWidth = 0;
		pathButtonsContainerLayout.marginHeight = 0;
		pathButtonsContainerLayout.verticalSpacing = 1;	
		pathButtonsContainerLayout.horizontalSpacing = 1;	
		pathButtonsContainerLayout.numColumns = 1;
		
		pathButtonsContainer.setLayout(pathButtonsContainerLayout);
		
		updateContent();
	}
	
	@Override
	public void updateContent()
	{
		// Disposing the old buttons and arrow labels makes each update start from an empty column.
		Control[] pathButtons = pathButtonsContainer.getChildren();
		for(int i = 0; i < pathButtons.length; i++)
		{
			pathButtons[i].dispose();
		}
				
		CxModel cxModel = CxViewerPlugin.getDefault().getController().getModel();
		// Without a selected point the column stays empty and the scroll size is left as it was.
		if(cxModel.getSelectedScanResultPoint() != null)
		{
			int buttonWidth = 200;
			int buttonHeight = 28;
			int scrolledCompositeHeight = 0;
					
			// One layout data object is set on every button, so all buttons share the fixed 200 by
			// 28 size and are centred.
			GridData layoutDataBtn = new GridData();
			layoutDataBtn.horizontalAlignment = GridData.CENTER;
			layoutDataBtn.grabExcessHorizontalSpace = true;
			layoutDataBtn.widthHint = buttonWidth;
			layoutDataBtn.heightHint = buttonHeight;
				
			Image img = CxResources.getImageArrow();
			int imgW = img.getBounds().width;
			int imgH = img.getBounds().height;
				
			GridData layoutDataImg = new GridData();
			layoutDataImg.horizontalAlignment = GridData.CENTER;
			layoutDataImg.grabExcessHorizontalSpace = true;
			layoutDataImg.widthHint = imgW;
			layoutDataImg.heightHint = imgH;
		
			ScanResultPath scanResultPath = cxModel.getSelectedScanResultPoint().getPath();
			if(scanResultPath != null)
			{
				List<ScanResultPathNode> pathNodes = scanResultPath.getPathNodes();
				ScanResultPathNode nodeToSelect = null;
				
				// The model's selected node wins; only when none is set does the first node of the
				// path get selected.
				if(cxModel.getSelectedPathNode() != null)
				{
					nodeToSelect = cxModel.getSelectedPathNode();
				}
				else if(pathNodes != null && pathNodes.size() > 0)
				{
					nodeToSelect = pathNodes.get(0);
				} 
				
				if(pathNodes != null)
				{
					for(int i = 0; i < pathNodes.size(); i++)
					{	
						// Matching uses equals, so if the model's selected node is not in this
						// path, no button is selected.
						if(pathNodes.get(i).equals(nodeToSelect))
						{
							Button selButt = makeButton(pathNodes.get(i), layoutDataBtn);
							selButt.setFocus();
							selButt.setSelection(true);
							currSelectedButton = selButt;
							// Rebuilding the view reports the selected node to the controller,
							// just as a click would.
							CxViewerPlugin.getDefault().getController().onScanResultPathSelected(pathNodes.get(i));
						}
						else 
						{
							makeButton(pathNodes.get(i), layoutDataBtn);
						}
										
						// Height trace: three nodes with a 16-pixel arrow give 3*28 + 2*(16 + 1*2)
						// + 0*2 = 120.
						scrolledCompositeHeight += buttonHeight;
	
						// arrow image between consecutive path nodes
						if(i < pathNodes.size() - 1)
						{
							Label label = new Label(pathButtonsContainer, SWT.NONE);
							label.setImage(img);
							label.setLayoutData(layoutDataImg);
								
							scrolledCompositeHeight += imgH;
							// Each arrow adds the spacing above and below it to the height.
							scrolledCompositeHeight += pathButtonsContainerLayout.verticalSpacing * 2;
						} 
					}
				}
					
				scrolledCompositeHeight += pathButtonsContainerLayout.marginHeight * 2;
				// The minimum size makes scroll bars appear once the view is smaller than 200
				// pixels wide or the summed height.
				scrolledComposite.setMinSize(buttonWidth, scrolledCompositeHeight);
				scrolledComposite.setContent(pathButtonsContainer);
			}
		}
	}
	
	private Button makeButton(ScanResultPathNode pathNode, GridData layoutDataBtn)
	{
		// TOGGLE style lets a button stay pressed to show the selected node.
		Button button = new Button(pathButtonsContainer, SWT.TOGGLE);
	    button.setLayoutData(layoutDataBtn);
	    // Each button gets its own listener bound to its node.
	    button.addListener(SWT.Selection, new PathButtonListener(pathNode));
	    
	    String buttonLabel = pathNode.getName();
	    
	    // Names of 20 characters or more are cut to their first 18 characters plus "...". A null
	    // name gives an empty label.
	    if(buttonLabel != null && buttonLabel.length() >= 20)
	    {
	    	buttonLabel = buttonLabel.subSequence(0, 18) + "..."; //$NON-NLS-1$
	    }
	    
	    button.setText(buttonLabel == null ? "" : buttonLabel);
	    return button;
	}
	
	@Override
	public void setFocus() 
	{
	}

}
