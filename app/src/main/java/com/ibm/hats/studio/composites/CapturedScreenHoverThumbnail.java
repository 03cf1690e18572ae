package com.ibm.hats.studio.composites;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.views.nodes.BMSMapsFileNode;
import com.ibm.hats.studio.views.nodes.CapturedScreenFileNode;

import org.eclipse.core.resources.IFile;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseTrackAdapter;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.Widget;

/**
 * Convenience class to display a host screen thumbnail when hovering the cursor over
 * certain tree items.  This tooltip behavior works on tree items that have a host screen
 * file node assigned as tree item data. The expected behaviors is:
 * - mouse hovering allows for thumbnail to be shown
 * - mouse-down click or cursor leaving widget that captures the hover hides the thumbnail.
 */
public class CapturedScreenHoverThumbnail {
	
	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";
    public static final String CLASS_NAME = "com.ibm.hats.studio.composites.CapturedScreenHoverThumbnail";
    private Shell tipShell;
	private Widget tipWidget;
	private Point tipPosition;
	HostScreenComposite thumbnail;
	
	/**
	 * Constructs a hover that displays a Host Screen Thumbnail.
	 * @param parent The parent shell.
	 */
	public CapturedScreenHoverThumbnail(Shell parent) {
		// The result is discarded.
		parent.getDisplay();
		tipShell = new Shell(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		tipShell.setLayout(gridLayout);

		// The -1 and flag arguments configure a read-only thumbnail; their meaning lies in
		// HostScreenComposite.
		thumbnail = new HostScreenComposite(tipShell, null, false, -1, true, true);
		thumbnail.setLayout(new GridLayout());
		GridData gridData = new GridData (GridData.FILL_BOTH);
		// 402 by 194 must match the size set in displayThumbnail and the mirrored offset in
		// setHoverLocation.
		gridData.widthHint = 402;
		gridData.heightHint = 194;
		thumbnail.setLayoutData(gridData);		
	}
	
	/**
	 * Registers mouse track/mouse listeners to the given host screen composite
	 * in order to display the host screen tooltips in the right moment.
	 * @param control The host screen composite to register the listeners to.
	 */
	public void addHoverListener (Control control) {
		/* hide tip if mouse down occurs */
		control.addMouseListener(new MouseAdapter () {
			public void mouseDown(MouseEvent e) {
				hideThumbnail();
			}
		});
		/* handle mouse track listeners to properly display/hide the given thumbnail */
		control.addMouseTrackListener(new MouseTrackAdapter() {
				/* hide tool tip */
				public void mouseExit(MouseEvent e){
					hideThumbnail();
				}
				/* when the mouse hovers over a tree item, if there is extra information
				 * that can be presented in a tooltip, then the method #displayThumbnail
				 * will be called to show the tooltip window on the right position
				 */
				public void mouseHover (MouseEvent event) {
					if (event.widget instanceof Tree)
						displayThumbnail((Tree)event.widget,new Point(event.x, event.y));
				}	
			}
		);
	}
	
	/**
	 * Hide thumbnail.
	 */
	protected void hideThumbnail(){
		if (tipShell.isVisible())
			tipShell.setVisible(false);
		tipWidget = null;
	}
	
	/**
	 * Displays thumbnail.
	 * @param tree get data for thumbnail display.
	 * @param location is the current mouse location.
	 */
	protected void displayThumbnail(Tree tree, Point location){
		
		Widget widget = tree.getItem (location);
		// Hovering again over the item already shown hides the thumbnail rather than redisplaying
		// it.
		if (widget == null || widget == tipWidget) {
			hideThumbnail();
			return;
		}
		
		// Recorded before the data check so a repeated hover over a non-screen item also takes the
		// early hide path.
		tipWidget = widget; 
		Object element = tipWidget.getData();
		if (!(element instanceof CapturedScreenFileNode) && !(element instanceof BMSMapsFileNode)) {
			hideThumbnail();
			return;
		}
		IFile res;
		if (element instanceof CapturedScreenFileNode) 
			res =((CapturedScreenFileNode)element).getFile();
		else
			res =((BMSMapsFileNode)element).getFile();
		
		try {
			HostScreen hostScreen = HatsResourceCache.getHostScreen(res);
			if (null != hostScreen ) { 
				thumbnail.setHostScreen(hostScreen);
                tipPosition = tree.toDisplay(location);
                tipShell.setSize(402, 194);
                setHoverLocation(tipShell, tipPosition);
				tipShell.setVisible(true);
			} else {
				tipShell.setVisible(false);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Updates the hover shell location so that it fits in the screen and not too close to the mouse.
	 * @param shell The hover shell to be located.
	 * @param position The current mouse position.
	 */
	private void setHoverLocation(Shell shell, Point position) {
		Rectangle displayBounds = shell.getDisplay().getBounds();
		Rectangle shellBounds = shell.getBounds();
		if (StudioFunctions.isMirroredHATS())
			shellBounds.x = position.x - 402;
		else			 
			shellBounds.x = position.x;
		// 16 pixels below the pointer keeps the tip clear of the cursor; if that overflows the
		// display bottom it is placed fully above the pointer instead.
		shellBounds.y = position.y + 16;
		if (shellBounds.y + shellBounds.height >= displayBounds.height) {
			shellBounds.y = position.y - shellBounds.height;
		}
		shell.setBounds(shellBounds);
	}
	
	/**
	 * Disposes resources used by this hover control.
	 */
	public void dispose() {
		// Only the thumbnail is disposed; tipShell stays alive until its parent shell is disposed.
		thumbnail.dispose(); 
	}
}
