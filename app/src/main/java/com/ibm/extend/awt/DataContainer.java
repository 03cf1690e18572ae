package com.ibm.extend.awt;

import com.ibm.eNetwork.HOD.HODJVMProperties;
import com.ibm.eNetwork.HOD.common.gui.HCanvas;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HScrollbar;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.extend.awt.support.DetailsCanvas;
import com.ibm.extend.awt.support.IconCanvas;
import com.ibm.extend.awt.support.ListCanvas;
import com.ibm.extend.awt.support.TreeCanvas;
import com.ibm.extend.awt.support.Utilities;
import com.ibm.extend.awt.support.ViewCanvas;
import com.ibm.extend.util.Item;
import com.ibm.extend.util.ItemProcessor;

import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.ItemSelectable;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.Serializable;
import java.lang.reflect.Method;

import javax.swing.JComponent;

// Define a container class for handling ContainerItem's.

public class DataContainer extends HPanel implements ItemProcessor,
       Serializable, ItemSelectable, AdjustmentListener, MouseListener,
       MouseMotionListener, KeyListener, FocusListener {

	private static String Copyright= "\r\n\r\nLicensed Materials - Property of Sample Vendor.\r\n(C) Copyright Sample Vendor 1997.\r\nAll Rights Reserved US Government Users Restricted Rights -\r\nUse, duplication or disclosure\r\nrestricted by GSA ADP Schedule Contract\r\nwith Sample Vendor.\r\n\r\n";

// Define instance variables.

	private ContainerItem root= null;    // This is root data element.
	private HScrollbar hScrollLeft;
	private HScrollbar hScrollRight;
	private HScrollbar hScrollTree;
	private HScrollbar hScrollList;
	private HScrollbar vScroll;
	private ViewCanvas currentCanvas;
	private IconCanvas iconView;
	private ListCanvas listView;
	private TreeCanvas treeView;
	private DetailsCanvas detailsLeftView;
	private DetailsCanvas detailsRightView;
	private HCanvas splitBar;
	private Color colors[];
	private Object titles[];
	private int attributes[];
	private Object title;
	private int view;
	private int first;
	private int top;
	private HotSpot splitBarSpot;
	private HotSpot firstHotSpot;
	private HotSpot columnSpots;
	private int selectionType;
	private ContainerItem selected[];
	private boolean newSelectionState;
	private int splitBarColumn;
	private int splitBarPosition;
	private ContainerItem search;
	private ActionListener actionListener;
	private ItemListener itemListener;
	private Dimension gutter;
	private int splitWidth= 4;
	private int threeD= 2;
	private int ignoreClick;

	private int visibleLines= 0;
	private ContainerItem cursor= null;   // Where the cursor is now.
	private ContainerItem anchor= null;   // Where the multiselection begins.
		private boolean haveFocus= false;          // Does it have the focus?
				private boolean space= false;                 // Was it a space?

	private int whichPane= 0;                  // Which pane, 0= left, 1= right.
	private int starts[];               // Definition for starts for ico view.

// Define the keyListener variables.

	private KeyListener keyListener= null;

// Define the hScroll variables.

	private boolean haveHScroll= false;    // Are hScrollbars in the container?

// Define constants.

	public static final int Tree_Button= 1;  // Definitions of hot spot types.
	public static final int Selectable= 2;
	public static final int Split_Bar= 3;
	public static final int Column_Title= 4;

	private static final int Finding_Selected= 1;   // Selection special types.
	private static final int Setting_Selection= 2;
	private static final int Item_Search= 3;

	public static final int Details_View= 1;       // Definitions of view type.
	public static final int List_View= 2;
	public static final int Tree_View= 4;
	public static final int Icon_View= 8;
	public static final int List_View_With_Icons= List_View+8;  // List+Icon.
	public static final int Tree_View_With_Icons= Tree_View+8;  // Tree+Icon.

	public static final int Left_Justify= 0;                   // 0- Bits 0-1.
	public static final int Center_Justify= 1;                 // 1- Bits 0-1.
	public static final int Right_Justify= 2;                  // 2- Bits 0-1.
	public static final int No_Vertical_Line= 0;               // 0- Bits 2-3.
	public static final int Vertical_Line= 4;                  // 4- Bits 2-3.

	public static final int Tree_Lines= 0;               // Definitions of the
																													// available viewLines.
	public static final int No_Tree_Lines= 1;

	public static final int Single_Selection= 0;          // Definitions valid
	public static final int Forced_Single_Selection= 1;   // for viewSelection.
	public static final int Multiple_Selection= 2;
	public static final int Extended_Selection= 3;

	public static final int No_Split_Bar= -1;              // Definitions for
																												// splitBar position.
	public static final int Background_Color= 0;  // Define the color entries.
	public static final int Foreground_Color= 1;
	public static final int Selected_Background_Color= 2;
	public static final int Selected_Foreground_Color= 3;
	public static final int Vertical_Line_Color= 4;

// Construct the data container object.

public DataContainer() {
	this(Details_View);
}

public DataContainer(int view) {
	super();

																// Set up the object that is a container.

	setLayout(null);
	setBackground(HSystemColor.control);
	gutter= new Dimension(15,15);

	hScrollLeft= new HScrollbar(0);   // Horizontal.
	hScrollRight= new HScrollbar(0);

	vScroll= new HScrollbar(1);       // Vertical.
	// Keep the vertical scrollbar out of the focus cycle where supported.
	if (HODJVMProperties.getMajorVersion() >= 14) {
		// setFocusable is called by reflection; any failure only prints a stack trace and leaves
		// the scrollbar focusable.
		try {
			Class [] sig = {boolean.class};
			Method setFocus = vScroll.getClass().getMethod("setFocusable", sig);
			if (setFocus != null) {
				Object [] args= {new Boolean(false)};
				setFocus.invoke(vScroll, args);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	hScrollTree= new HScrollbar(0);
	hScrollList= new HScrollbar(0);

	iconView= new IconCanvas(this);
	listView= new ListCanvas(this,hScrollList);
	treeView= new TreeCanvas(this,hScrollTree);
	detailsLeftView= new DetailsCanvas(this,hScrollLeft);
	detailsRightView= new DetailsCanvas(this,hScrollRight);

	splitBar= new HCanvas();
	splitBar.setBackground(Color.darkGray);

	add(splitBar);
	add(hScrollLeft);
	add(hScrollRight);

	add(hScrollTree);
	add(hScrollList);
	add(vScroll);

	add(iconView);
	add(listView);
	add(treeView);

	add(detailsLeftView);
	add(detailsRightView);

																	// Set local fields to standard values.

	title= null;
	titles= null;
	attributes= null;
	first= 0;
	firstHotSpot= null;
	columnSpots= null;
	selectionType= Single_Selection;
	splitBarColumn= No_Split_Bar;
	ignoreClick= 0;

	// The array must exist before setColor stores into it. A null color picks the system default
	// for that entry.
	colors= new Color [5];
	setColor(Background_Color,null);
	setColor(Foreground_Color,null);
	setColor(Selected_Background_Color,null);
	setColor(Selected_Foreground_Color,null);
	setColor(Vertical_Line_Color,null);

	treeView.setTreeLines(Tree_Lines);

// Set up the listeners for this object.

	vScroll.addAdjustmentListener(this);
	hScrollLeft.addAdjustmentListener(this);
	hScrollRight.addAdjustmentListener(this);

	hScrollTree.addAdjustmentListener(this);
	hScrollList.addAdjustmentListener(this);

	addMouseListener(this);
	addMouseMotionListener(this);
	addFocusListener(this);
	// The class's own addKeyListener only stores listeners in keyListener, so the container
	// registers itself through the superclass. Going through the override would put this object
	// into its own multicaster, and dispatchKeyEvent would then call keyPressed again without end.
	super.addKeyListener(this);

	iconView.addMouseListener(this);
	listView.addMouseListener(this);
	treeView.addMouseListener(this);
	detailsLeftView.addMouseListener(this);
	detailsLeftView.addMouseMotionListener(this);
	detailsRightView.addMouseListener(this);
	detailsRightView.addMouseMotionListener(this);

	splitBar.addMouseListener(this);
	splitBar.addMouseMotionListener(this);

// Dispatch to the initial view.

	setView(view);
}

// Define the method to change type of view.

public void setView(int view) {
	switch (view) {
		case Details_View:
			setDetailsView();
			break;

		case List_View:
		case List_View_With_Icons:
			setListView();
			break;

		case Tree_View:
		case Tree_View_With_Icons:
			setTreeView();
			break;

		case Icon_View:
			setIconView();
			break;

		default:
			throw new IllegalArgumentException("Invalid view selection");
	}

	// Assigned after the set*View call, so setTreeView's setSelectionType check still sees the
	// previous view. Leaving tree view keeps Forced_Single_Selection.
	this.view= view;
	doLayout();
}

// Define the methods to get and set the hscroll access.

public boolean getHScroll() {
	return(haveHScroll);
}

public void setHScroll(boolean what) {
	haveHScroll= what;
}

// Define the method to query the current view.

public int getView() {
	return(view);
}

// Hide all of the view components.

private void hideTheComponents() {
	
	((JComponent) iconView).setVisible(false);
	((JComponent) listView).setVisible(false);
	((JComponent) treeView).setVisible(false);
	((JComponent) detailsLeftView).setVisible(false);
	((JComponent) detailsRightView).setVisible(false);
	splitBar.setVisible(false);
	hScrollLeft.setVisible(false);
	hScrollRight.setVisible(false);
	hScrollTree.setVisible(false);
	hScrollList.setVisible(false);
}

// Set the view to the Icon View.

private void setIconView() {
	hideTheComponents();

	((JComponent) iconView).setVisible(true);
	currentCanvas= iconView;
}

// Set the view to the List View.

private void setListView() {
	hideTheComponents();
	
	((JComponent) listView).setVisible(true);
	hScrollList.setVisible(true);
	currentCanvas= listView;
}

// Set the view to the Tree View.

private void setTreeView() {
	hideTheComponents();
	
	((JComponent) treeView).setVisible(true);
	hScrollTree.setVisible(true);
	currentCanvas=treeView;
	setSelectionType(Forced_Single_Selection);
}

// Set the view to the Details View.

private void setDetailsView() {
	hideTheComponents();
	
	((JComponent) detailsLeftView).setVisible(true);
	hScrollLeft.setVisible(true);
	currentCanvas= detailsLeftView;
	
	// The split column stays in the left pane, and the right pane runs from the next column to the
	// end (-1). For example, a split at column 1 shows 0..1 on the left and 2.. on the right.
	if (splitBarColumn == No_Split_Bar) {
		detailsLeftView.setColumns(0,-1);
	} else {
		((JComponent) detailsRightView).setVisible(true);
		hScrollRight.setVisible(true);
		detailsLeftView.setColumns(0,splitBarColumn);
		detailsRightView.setColumns(splitBarColumn+1,-1);
	}
}

// Define the methods to modify and query the effect of the treeLines
// parameter in the Tree View.

public void setTreeLines(int what) {
	treeView.setTreeLines(what);
}

public int getTreeLines() {
	return(treeView.getTreeLines());
}

// Set ContainerItem root.  That is, the data element that is actually where
// we're going to start, in an hierarchical sense.

public void setRoot(ContainerItem root) {

// Initialize the root of the container.

	this.root= root;
	// The stored root is the first item of the given item's chain, not the item passed in. A null
	// argument clears the root but leaves first, cursor and the selection state untouched.
	if (this.root != null) {
		this.root= (ContainerItem) this.root.getFirst();
		first= 0;
		cursor= null;  // We rebase the tree, so reset cursor.

// Now, using the selectionType, front-end the root.

		adjustSelectedItems();
	}
}

// Define the routine to clean up the display as to selections, cursors,
// etc...

private void adjustSelectedItems() {
	if (root != null) {
		boolean tree= false;
		if ((view == Tree_View) || (view == Tree_View_With_Icons)) {
			tree= true;  // Modify the methods accordingly.
		}

		// Only Forced_Single_Selection creates a selection when there is none: the first visible
		// item is selected, or the root if nothing is visible. The cursored mark is set only while
		// the container has focus.
		ContainerItem data[]= (ContainerItem []) getSelectedObjects();
		if (data == null) {  // Nothing is selected.
			if (selectionType == Forced_Single_Selection) {
						// Get first item and select it.

				ContainerItem item= root.getFirstVisible(tree);
				if (item == null) {  // No visible item at all.
					item= root;   // At least, select the root node.
				}

				item.setSelected(true);
				if (haveFocus) {
					item.setCursored(true);
				}
				if ((cursor != null) && (cursor != item)) {
					cursor.setCursored(false);
				}

				cursor= item;
				anchor= cursor;
			} else {
			if (cursor == null) {  // Nothing is cursored either.

				ContainerItem item= root.getFirstVisible(tree);
				if (item == null) {
					item= root;
				}
				if (haveFocus) {
					item.setCursored(true);
				}

				cursor= item;
				anchor= cursor;
			}}
		} else {
			// Single modes keep the topmost selected item and clear the rest. Multiple and
			// Extended selections are left as they are.
			if (((data != null) && (selectionType == Forced_Single_Selection))
			||  ((data != null) && (selectionType == Single_Selection))
			) {  // There's a selection, but of the wrong type or number.

				if (data.length >1) {  // Too much is selected, deselect.
					for (int scan= 1; scan < data.length; scan++) {
						data[scan].setSelected(false);
						data[scan].setCursored(false);
					}
				}
			}
		}
	}
}

// Define routine to return the root item.

public ContainerItem getRoot() {
	return(root);
}

// Set the title object that the user wishes to affix to this object if
// feasible.

public void setTitle(Object title) {
	this.title= title;
}

// Return the title object that the user set, or null if none.

public Object getTitle() {
	return(title);
}

// Define the routine to set the selection type.

public void setSelectionType(int selectionType) {
	if ((selectionType != Single_Selection)
	&&  (selectionType != Forced_Single_Selection)
	&&  (selectionType != Multiple_Selection)
	&&  (selectionType != Extended_Selection)
	) {
		throw new IllegalArgumentException("Invalid selection type");
	}

	// Tree views accept only Forced_Single_Selection; any other type throws while a tree view is
	// active.
	if (((view == Tree_View) || (view == Tree_View_With_Icons))
	&&  (selectionType != Forced_Single_Selection)
	) {
		throw new IllegalArgumentException("Invalid selection type");
	}

	this.selectionType= selectionType;
	// Changing the type immediately normalises the current selection, for example trimming to one
	// item or forcing one.
	adjustSelectedItems();
}

public int getSelectionType() {
	return(selectionType);
}

// Define the routine call to specify the details column attributes and
// titles.

public void setColumnData(Object columnObject,int alignment,int vertical) {
	if (((alignment != Left_Justify)
		&&  (alignment != Center_Justify)
		&&  (alignment != Right_Justify)
		)
	||  ((vertical != No_Vertical_Line)
		&&  (vertical != Vertical_Line)
		)
	)
		throw new IllegalArgumentException("Invalid column attribute");

	// Columns grow by one per call in call order, and there is no way to remove one. The attribute
	// packs alignment and line bits; for example, Right_Justify+Vertical_Line is 6.
	Object newTitles[]= new Object [((titles == null) ? 1 : (titles.length+1))];
	int newAttributes[]= new int [newTitles.length];
	if (titles != null) {
		System.arraycopy(titles,0,newTitles,0,titles.length);
		System.arraycopy(attributes,0,newAttributes,0,titles.length);
	}

	titles= newTitles;
	attributes= newAttributes;
	titles[titles.length-1]= columnObject;
	attributes[titles.length-1]=alignment+vertical;
}

// Define the split bar call to allow vertical splits on the details view.

public void setSplitBar(int column,int position) {
	// Without columns only No_Split_Bar is accepted. Otherwise the column must be -1 or a valid
	// index, and the position is a percentage from 10 to 90.
	if (titles == null) {
		if (column != No_Split_Bar) {
			throw new IllegalArgumentException("No columns in container");
		}
	}

	if ((column < No_Split_Bar) || ((titles != null) && (column >= titles.length))) {
		throw new IllegalArgumentException("Column out of range");
	}

	if ((position < 10) || (position > 90)) {
		throw new IllegalArgumentException("Split bar position out of range");
	}

	splitBarColumn= column;
	splitBarPosition= position;

	// In other views the split takes effect the next time details view is set.
	if (view == Details_View) {
		setDetailsView();
		doLayout();
	}
}

public int getSplitBarColumn() {
	return(splitBarColumn);
}

public int getSplitBarPosition() {
	return(splitBarPosition);
}

// Define the set and get color routines.

public void setColor(int which,Color to) {
	switch (which) {
		case Background_Color:
			if (to == null) {
				colors[Background_Color]= HSystemColor.window;
			break;
			} else {
				colors[Background_Color]= to;
			break;
			}

			case Foreground_Color:
			if (to == null) {
				colors[Foreground_Color]= HSystemColor.windowText;
				break;
			} else {
				colors[Foreground_Color]= to;
				break;
			}

			case Selected_Background_Color:
			if (to == null) {
				colors[Selected_Background_Color]= HSystemColor.activeCaption;
				break;
			} else {
				colors[Selected_Background_Color]= to;
				break;
			}

			case Selected_Foreground_Color:
			if (to == null) {
				colors[Selected_Foreground_Color]= HSystemColor.textHighlightText;
				break;
			} else {
				colors[Selected_Foreground_Color]= to;
				break;
			}

			case Vertical_Line_Color:
			if (to == null) {
				colors[Vertical_Line_Color]= HSystemColor.windowText;
				break;
			} else {
				colors[Vertical_Line_Color]= to;
				break;
			}

			default:
				throw new IllegalArgumentException("Invalid color entry specified");
		}
	}

	public Color getColor(int which) {
		if ((which != Background_Color)
		&&  (which != Foreground_Color)
		&&  (which != Selected_Background_Color)
		&&  (which != Selected_Foreground_Color)
		&&  (which != Vertical_Line_Color)
		) {
			throw new IllegalArgumentException("Invalid color entry specified");
		}

		return(colors[which]);
	}

// Define routine to cause a refresh of the display.

	public void refresh() {
		adjustSelectedItems();  // Ensure display is ok for items.
		this.repaint();
	}

// Size reasonably the container contents.

	public void doLayout(){
		Dimension size= getSize();
		Font font= getFont();
		FontMetrics fontMetrics= (font == null) ? null : getFontMetrics(font);

		// One 3D border width on each side.
		int deltaSize= 2*threeD;
		// Space for the title row is font height plus 6. It is zero when there is no title or no
		// font yet.
		top= ((title == null) || (fontMetrics == null)) ? 0
			: (fontMetrics.getHeight()+6);
		splitBarSpot= null;

		// taking is 1 when a horizontal scrollbar row sits at the bottom, and the vertical
		// scrollbar is then shortened by the gutter height. Details view always has that row; tree
		// and list views have it only with haveHScroll; icon view never does.
		int taking= 0;
		if (haveHScroll) {
			if (((view == Details_View)
				|| ((view == Tree_View) || (view == Tree_View_With_Icons))
				|| ((view == List_View) || (view == List_View_With_Icons))
				)
			) {
				taking= 1;
			}
		} else {
			if (view == Details_View) {
				taking= 1;
			}
		}

		vScroll.setBounds(size.width-gutter.width-threeD,top+threeD,gutter.width,
			size.height-top-2-threeD-(taking != 0 ? (gutter.height) : 0));

		if (view == Details_View) {
			int calcWidth= size.width-gutter.width-deltaSize;
			if (splitBarColumn != No_Split_Bar) {
				// The left pane takes splitBarPosition percent of the usable width. For example,
				// width 515, gutter 15 and deltaSize 4 give 496, and position 50 gives 248. The
				// right pane then starts at 248+4+2=254 and is 515-248-15-4-4=244 wide.
				calcWidth= (splitBarPosition*calcWidth)/100;
				detailsRightView.setBounds(calcWidth+splitWidth+threeD,top+threeD,
					size.width-calcWidth-gutter.width-splitWidth-deltaSize,
					size.height-top-gutter.height-deltaSize);
				hScrollRight.setBounds(calcWidth+splitWidth+threeD,size.height-
					gutter.height-threeD,size.width-calcWidth-gutter.width-
					splitWidth-deltaSize,gutter.height);

				splitBarSpot= new HotSpot(new Rectangle(calcWidth+threeD,top+
					threeD,splitWidth,size.height-top-deltaSize),null,Split_Bar);
					splitBar.setBounds(calcWidth+threeD,top+threeD,splitWidth,
					size.height-top-deltaSize);
			}

			detailsLeftView.setBounds(threeD,top+threeD,calcWidth,size.height-
				top-gutter.height-deltaSize);
				hScrollLeft.setBounds(threeD,size.height-gutter.height-threeD,calcWidth,
					gutter.height);
		} else
		if (((view == Tree_View) || (view == Tree_View_With_Icons))
		&&  (haveHScroll)
		) {
			int calcWidth= size.width-gutter.width-deltaSize;
			((Component) currentCanvas).setBounds(threeD,top+threeD,calcWidth,
				size.height-top-gutter.height-deltaSize);
			hScrollTree.setBounds(threeD,size.height-gutter.height-threeD,
				calcWidth,gutter.height);
		} else
		if (((view == List_View) || (view == List_View_With_Icons))
		&&  (haveHScroll)
		) {
			int calcWidth= size.width-gutter.width-deltaSize;
			((Component) currentCanvas).setBounds(threeD,top+threeD,calcWidth,
				size.height-top-gutter.height-deltaSize);
			hScrollList.setBounds(threeD,size.height-gutter.height-threeD,
				calcWidth,gutter.height);
		} else {
			((Component) currentCanvas).setBounds(threeD,top+threeD,
				size.width-gutter.width-deltaSize,size.height-top-deltaSize);
		}
	}

// Define the updater to handle all number of change events.

	public boolean imageUpdate(Image image,int infoFlags,int left,int top,
	int width,int height) {
		boolean stillGoing= super.imageUpdate(image,infoFlags,left,top,
			width,height);

		// Repaints once the image is fully loaded.
		if ((infoFlags & ALLBITS) != 0) {
			repaint();  // Everything is here, so full frame repaint.
		}

		return(stillGoing);
	}

// Define the setBounds routines for this item to require a relayout of the
// object.

	public void setBounds(int x,int y,int width,int height) {
		super.setBounds(x,y,width,height);
		doLayout();
	}

	public void setBounds(Rectangle rectangle) {
		super.setBounds(rectangle);
		doLayout();
	}

// Swing paints the panel here; myPaint draws the frame and title and restarts the hot spots.

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		myPaint(g);
	}

// Define the myPaint routine to be called from the update routine to do
// the paint for us.  This allows us to control who calls us and when.

	protected void myPaint(Graphics g) {
		FontMetrics fontMetrics= getFontMetrics(getFont());
		Dimension location= getSize();  // Rectangle is at 0,0.
		int calcTop= 0;

		// Hot spots are rebuilt on every paint. The list restarts from the split bar spot, or from
		// empty, and addHotSpot, addTitleSpot and addColumnSpot then append to it. Mouse hit tests
		// only see spots added since the last paint.
		firstHotSpot= splitBarSpot;  // Prebuild with the splitBar, if it's on.
		if (firstHotSpot != null) {
			firstHotSpot.remove();
		}

		columnSpots= null;

		g.setColor(HSystemColor.controlShadow);
		g.drawLine(0,0,location.width-2,0);
		g.drawLine(0,1,0,location.height-2);

		g.setColor(HSystemColor.controlDkShadow);
		g.drawLine(1,1,location.width-3,1);
		g.drawLine(1,2,1,location.height-3);

		g.setColor(HSystemColor.controlLtHighlight);
		g.drawLine(0,location.height-1,location.width-1,location.height-1);
		g.drawLine(location.width-1,0,location.width-1,location.height-2);

		g.setColor(HSystemColor.control);
		g.drawLine(1,location.height-2,location.width-3,location.height-2);
		g.drawLine(location.width-2,1,location.width-2,location.height-3);

		if (title != null) {
			calcTop= fontMetrics.getHeight()+6;
			g.drawString(title.toString(),(location.width-fontMetrics.stringWidth
				(title.toString()))/2,Utilities.baseLineFromTop(fontMetrics,0,calcTop));
		}

		if ((view == Details_View) && (splitBarColumn != No_Split_Bar)) {
			drawSplitBar(g,location,calcTop);
		}

		((Component) currentCanvas).repaint();
		if ((view == Details_View) && (splitBarColumn != No_Split_Bar)) {
			((Component) detailsRightView).repaint();
		}
	}

// Draw the splitBar when the details view is selected and we have one.

	private void drawSplitBar(Graphics g,Dimension size,int calcTop) {
		// Uses the same formula as calcWidth in doLayout plus threeD, so the drawn bar lands on
		// the split bar rectangle.
		int x= (splitBarPosition*(size.width-gutter.width-(2*threeD)))/100+
			threeD;
		// The bar is splitWidth (4) pixels wide: outer lines at x and x+3 in the line color, with
		// the two middle lines in the background color.
		g.setColor(colors[Vertical_Line_Color]);  // Double line offset.
		g.drawLine(x,calcTop+threeD,x,size.height-threeD-1);
		g.drawLine(x+3,calcTop+threeD,x+3,size.height-threeD-1);

		g.setColor(colors[Background_Color]);  // Double wide for the split bar.
		g.drawLine(x+1,calcTop+threeD,x+1,size.height-threeD-1);
		g.drawLine(x+2,calcTop+threeD,x+2,size.height-threeD-1);
	}

// Define routine to set the number of lines, so we can adjust first properly.

	public void setLines(int lines) {
		int total= currentCanvas.getItemRows();
		visibleLines= lines;

// Reset it to 0 and disable, if there aren't enough to worry about.

		if (total <= lines) {
			first= 0;
			vScroll.setEnabled(false);
		} else {  // Calculate what it should be.
			vScroll.setEnabled(true);
			// Scrollbar value first, visible amount lines, range 0 to total. For example, 30 rows
			// with 10 lines gives a thumb over a third of the track. When all rows fit, first is
			// reset to 0 and scrolling is disabled.
			vScroll.setValues(first,lines,0,total);
		}
	}

// Define routine to collect up where the starts are.

	public void setIconStarts(int starts[]) {
		this.starts= starts;
	}

// Define routine to allow query of visible lines in current view we are in.

	public int getVisibleLines() {
		return(visibleLines);
	}

// Routine to add a hot spot to the firstHotSpot linked list.

	public void addHotSpot(int left,int top,int width,int height,
	ContainerItem data,int type,Component transform) {
		// Spot rectangles are shifted by the child component's location into container
		// coordinates. This matches adjustMouseLocation, so getTarget compares points and
		// rectangles in the same space.
		Point point= (transform == null) ? new Point(0,0) : transform.getLocation();
		left+= point.x;
		top+= point.y;

		HotSpot hotSpot= new HotSpot(new Rectangle(left,top,width,height),
			data,type);
		if (firstHotSpot == null) {
			firstHotSpot= hotSpot;
		} else {
			hotSpot.addLast(firstHotSpot);
		}
	}

// Routine to add a columnSpot to the hot spots.

	public void addColumnSpot(int left,int top,int width,int height,
	int column,Component transform) {
		Point point= (transform == null) ? new Point(0,0) : transform.getLocation();
		left+= point.x;
		top+= point.y;

		// For column spots the type field carries the column index, not a hot spot type.
		// setFocusColumn reads it back with getType().
		HotSpot hotSpot= new HotSpot(new Rectangle(left,top,width,height),null,column);
		if (columnSpots == null) {
			columnSpots= hotSpot;
		} else {
			hotSpot.addLast(columnSpots);
		}
	}

// Routine to add a column title hot spot to the firstHotSpot linked list.

	public void addTitleSpot(int left,int top,int width,int height,
	int column,Component transform) {
		Point point= (transform == null) ? new Point(0,0) : transform.getLocation();
		left+= point.x;
		top+= point.y;

		// The column index travels as an Integer in the data field; columnClick casts it back.
		HotSpot hotSpot= new HotSpot(new Rectangle(left,top,width,height),new Integer(column),Column_Title);
		if (firstHotSpot == null) {
			firstHotSpot= hotSpot;
		} else {
			hotSpot.addLast(firstHotSpot);
		}
	}

// Define routine to get the object array of columnTitles if present.
// Otherwise, a null is returned.

	public Object[] getTitles() {
		return(titles);
	}

// Corresponding routine to return the attributes as well.
// Otherwise, a null is returned.

	public int[] getAttributes() {
		return(attributes);
	}

// Define routine to move the cursor to the desired item, if applicable.

	public void scrollTo(ContainerItem item) {
		if (item == null) {
			throw new IllegalArgumentException("Cannot scroll to a null item.");
		}

		if (root != null) {
			if ((view == Tree_View) || (view == Tree_View_With_Icons))	{
				first= 0;
				search= item;
				root.traverse(this,new Integer(Item_Search),false);
			} else {
				// Outside tree views the position comes from the item. A position past the last
				// visible item, or a negative one, makes this throw. With no root this method does
				// nothing.
				first= item.getVisibleItemPosition(false);
				if (first > (root.getVisibleItemCount(false)-1)) {
					first= -1;
				}
			}

			if (first < 0) {
				throw new IllegalArgumentException("Specified item cannot be scrolled to.");
			}

			if (vScroll.isEnabled()) {
				vScroll.setValue(first);
			}

			refresh();
		}
	}

// Routine to return the position of the top visible item, in the view.

	public int getFirstVisibleItem() {
		return(first);
	}

// Routine to return the cursored item in the container, if any.

	public Object getCursoredObject() {
		return(cursor);
	}

// Routine to allow the cursored item to be set from an external source.

	public void setCursoredObject(Object item) {
		cursor= (ContainerItem) item;
	}

// Routine to return all of the items which are selected.  If none are
// selected, then null is returned.  If only one is selected, you get an
// array of length 1. They are top to bottom order, regardless of tree
// structure.  That is, by position only.

	public Object[] getSelectedObjects() {
		selected= null;
		if (root != null) {
			root.traverse(this,new Integer(Finding_Selected));
		}

		return(selected);
	}

// Define the setALLSelection routine to have all items selected or NOT
// selected.  The Boolean indicates whether to set or reset them.

	public void setAllSelection(boolean state) {
		// Clearing all is allowed in every mode; selecting all only in Multiple and Extended. No
		// normalisation runs here, so Forced_Single_Selection can be left with nothing selected
		// until the next refresh.
		if ((selectionType != Multiple_Selection)
		&&  (selectionType != Extended_Selection)
		&&  (state == true)
		) {
			throw new IllegalArgumentException("Cannot set all items to selected.");
		}

		newSelectionState= state;
		if (root != null) {
			root.traverse(this,new Integer(Setting_Selection));
		}

		repaint();
	}

// Define method to handle the ItemProcessor callback.

	public boolean processItem(Item item,Object specialData) {
		switch (((Integer) specialData).intValue()) {
			case Finding_Selected:
				if ((((ContainerItem) item).isSelected())
				&&  (((ContainerItem) item).isVisible())
				) {
					// The array is created as ContainerItem[], not Object[], so callers can cast
					// the result of getSelectedObjects to ContainerItem[]. It grows by one per
					// match, so items keep traversal order. Only items that are both selected and
					// visible are counted.
					ContainerItem temp[]= new ContainerItem [(selected == null) ? 1
						: (selected.length+1)];
					if (selected != null) {
						System.arraycopy(selected,0,temp,0,selected.length);
					}

					selected= temp;
					selected[selected.length-1]= (ContainerItem) item;
				}
				break;

			case Setting_Selection:
				((ContainerItem) item).setSelected(newSelectionState);
				break;

			case Item_Search:
				// The traversal visits the root first, and first is decremented once per visited
				// item. When the match is found, the negative count becomes a positive position.
				// For example, matching the third visited item gives 0, -1, -2, -3, which becomes
				// 3. If the item is never reached, first stays at or below zero, and scrollTo
				// throws on any negative value.
				first--;  // rule out the root entry.
				if (item == search) {
					first= -first;  // Transform magnitude into a location.
					return(false);  // Terminate the search now.
				}
				break;

			default:
				break;
		}

		return(true);
	}

// Stub required by the ItemProcessor interface; items always compare equal.

	public int compareItems(Item one,Item two) {
		return(0);
	}

// Define the initial entry point for the scrollbar.

	public void adjustmentValueChanged(AdjustmentEvent e) {
		HScrollbar scrollbar= (HScrollbar) e.getAdjustable();
		// The vertical bar sets the first shown row. Each horizontal bar scrolls only its own
		// canvas.
		if (scrollbar == vScroll) {
			first= e.getValue();
		}

		if (scrollbar == hScrollLeft) {
			detailsLeftView.horizontalScroll();
		}

		if (scrollbar == hScrollRight) {
			detailsRightView.horizontalScroll();
		}

		if (scrollbar == hScrollTree) {
			treeView.horizontalScroll();
		}

		if (scrollbar == hScrollList) {
			listView.horizontalScroll();
		}

		repaint();
	}

// Define routine to translate a mouse event from a child component into
// the coordinates of the data container.

	private void adjustMouseLocation(MouseEvent e) {
		Component destination= e.getComponent();
		Point location= destination.getLocation();

		// Events from the container itself are already in its coordinates. Events from a child are
		// shifted by the child's location.
		if (!(destination instanceof DataContainer)) {
			e.translatePoint(location.x,location.y);
		}
	}

// Clicks are handled on press and release instead.

	public void mouseClicked(MouseEvent e) {
		return;
	}

// Handle popup menu.

	private void popupClick(ContainerItem item,Point location) {
		ContainerItemActionEvent event= new ContainerItemActionEvent(this,
			3,item);  // Popup menu request.
		event.setPopupLocation(location);
		setFocusColumn(item,location);
		processActionEvent(event);
	}

	private void popupClick(ContainerItem item,MouseEvent e) {
		ContainerItemActionEvent event= new ContainerItemActionEvent(this,
			3,item,e.getModifiers());  // Popup menu request.
		event.setPopupLocation(e.getPoint());
		setFocusColumn(item,e.getPoint());
		processActionEvent(event);
	}

	private void setFocusColumn(ContainerItem item,Point location) {
		// -1 means no column. It is only replaced in details view, when a column spot lies under
		// the point.
		int focusColumn= -1;
		if ((view == Details_View) && (columnSpots != null)) {
			HotSpot theSpot= columnSpots.getTarget(location);
			if (theSpot != null) {
				focusColumn= theSpot.getType();
			}
		}

		if (item != null) {
			item.setFocusColumn(focusColumn);
		}
	}

// Handle tree logic.

	private void treeButtonClick(ContainerItem item) {
			// Determine which event to report: collapsing (1) or expanding (2).

		int code= (item.isChildrenVisible()) ? 1 : 2;

			// Now, change the state.

		item.setChildrenVisible(!item.isChildrenVisible());
		item.setFocusColumn(-1);  // Not on a column.

			// Inform the user.

		processActionEvent(new ContainerItemActionEvent(this,code,item));
	}

// Handle item logic.

	private void itemClick(ContainerItem item,MouseEvent event) {
		boolean range= false;  // Assume no range specified.
		boolean toggle= false;  // Assume no toggle specified.
		boolean select= false;  // Assume not in select from multiselection.
		boolean tree= false;  // Assume that we are not in a tree structure.
		ContainerItem old= null;  // What is the old item that was selected?

		if (event.isShiftDown()) {  // See if Shift is specified in the event.
			range= true;
		}

		if (event.isControlDown()) {  // See if Ctrl is specified in the event.
			toggle= true;
		}

		if (item != null) {
			if ((view == Tree_View) || (view == Tree_View_With_Icons)) {
				tree= true;  // Modify the methods accordingly.
			}

			if ((selectionType == Single_Selection)  // Free-for-all selection.
			||  (selectionType == Forced_Single_Selection)
			) {
				ContainerItem data[]= (ContainerItem []) getSelectedObjects();
				old= (data == null) ? null : data[0];

				// In Single_Selection, clicking the already selected item deselects it, and the
				// test below then skips it, so the item ends up deselected. In
				// Forced_Single_Selection the old item is kept when it is the one clicked, so one
				// item always stays selected.
				if ((old != null) && (event.getClickCount() == 1)
				&&  ((selectionType == Single_Selection) || (old != item))
				) {  // Deselect the old item.

					old.setSelected(false);
					processItemEvent(new ItemEvent(this,ItemEvent.ITEM_STATE_CHANGED,old,ItemEvent.DESELECTED));
				}
			}

			// old is only set in the single-selection modes. A repeated single click on the
			// current selection does nothing here, but a double click always gets through and
			// reports action code 4.
			if ((old != item) || (event.getClickCount() > 1)) {
				if ((!item.isSelected()) || (event.getClickCount() == 1)) {  // Allow the selection to occur.
					select= true;
				}

				if (select) {
					if (selectionType == Extended_Selection) {
						boolean isSelected= item.isSelected();
						item.setSelected(true);

						// A plain extended click leaves only this item selected. A click
						// synthesized from the SPACE key then flips the item relative to its state
						// before the click.
						if ((range == false) && (toggle == false)) {
							ContainerItem temp[]= (ContainerItem []) getSelectedObjects();
							boolean reSelect= false;
							if ((temp != null) && (temp.length > 1)) {
								for (int scan= 0; scan < temp.length; scan++) {
									if (temp[scan] != item) {
										temp[scan].setSelected(false);
										reSelect= true;
									}
								}
							}

// When the click comes from the SPACE key, set the item to the reverse of
// its prior state so that the key toggles the selection.

							if (space) {
								item.setSelected(!isSelected);
							}
						} else
						if (range) {  // User wants a range of selection.
							// The local anchor holds a position and shadows the field; this.anchor
							// is the item. Items from the anchor up to, but not including, the
							// clicked item are selected (the clicked item was already selected
							// above). Everything past the item and everything on the far side of
							// the anchor is cleared. The clicked item must be reachable from the
							// anchor by walking visible items in the scan direction.
							ContainerItem scan= anchor;
							int anchor= this.anchor.getItemPosition();

							if (item.getItemPosition() > anchor) {  // Scan forward.
								while (scan != item) {
									scan.setSelected(true);
									scan= scan.getNextVisible(tree);
								}

								scan= scan.getNextVisible(tree);
								while (scan != null) {
									scan.setSelected(false);
									scan= scan.getNextVisible(tree);
								}

								for (scan= this.anchor.getPreviousVisible(tree); scan != null;
								scan= scan.getPreviousVisible(tree)) {
									scan.setSelected(false);
								}
							} else {  // Backward range selection, scan backward.
								while (scan != item) {
									scan.setSelected(true);
									scan= scan.getPreviousVisible(tree);
								}

								scan= scan.getPreviousVisible(tree);
								while (scan != null) {
									scan.setSelected(false);
									scan= scan.getPreviousVisible(tree);
								}

								for (scan= this.anchor.getNextVisible(tree); scan != null;
								scan= scan.getNextVisible(tree)) {
									scan.setSelected(false);
								}
							}
						} else {  // Handle toggle logic, Ctrl.
							if (toggle) {
								item.setSelected(!isSelected);
							}
						}
					} else {
						// Outside extended mode a click toggles the item. After the
						// single-selection deselect above, this selects the newly clicked item. In
						// Multiple_Selection it flips each clicked item independently.
						item.setSelected(!item.isSelected());
					}

						// Now, we need to determine whether the cursored item needs
						// moving, too.

					if (item != cursor) {
						((HPanel) currentCanvas).requestFocus();
						if (cursor != null) {
							cursor.setCursored(false);
						}

						if (haveFocus) {
							item.setCursored(true);
						}

						cursor= item;
					}

					// Multiple_Selection always moves the anchor to the cursor. Extended_Selection
					// keeps the anchor during a Shift range, so successive Shift clicks extend
					// from the same start.
					if (selectionType == Multiple_Selection) {
						anchor= cursor;
					} else
					if (selectionType == Extended_Selection) {
						if (range == false) {
							anchor= cursor;
						}
					}
				}

				setFocusColumn(item,event.getPoint());  // Set focus column.

				if (event.getClickCount() == 1) {
					int code= item.isSelected()
						? ItemEvent.SELECTED : ItemEvent.DESELECTED;

					processItemEvent(new ItemEvent(this,ItemEvent.ITEM_STATE_CHANGED,
						item,code));
				} else {
					processActionEvent(new ContainerItemActionEvent(this,
						4,item));  // Item double-clicked.
				}
			}
		}
// Reset after every click so that only the click synthesized by the SPACE key gets the toggle
// behaviour.
space= false;
	}

// Handle column heading clicks.

	private void columnClick(Integer column) {
		if (column != null) {
			processActionEvent(new ContainerItemActionEvent(this,5,column));  // Column clicked.
		}
	}

// Handle single clicks in the display field and take the appropriate action.

	public void mousePressed(MouseEvent e) {
		e.consume();
		adjustMouseLocation(e);

		ignoreClick= 0;
		HotSpot theSpot= (firstHotSpot == null) ? null : firstHotSpot.getTarget(e.getPoint());

		// Popup triggers are checked on both press and release because AWT reports them on either
		// one, depending on the platform. On release the item is first clicked so that it is
		// selected before the popup request.
		if (e.isPopupTrigger()) {
			popupClick((theSpot != null) ? ((ContainerItem) theSpot.getData()) : null,e);
			return;
		}

		// With Meta or Alt held, tree-button, item and column-title spots are ignored. Split bar
		// handling above is not affected.
		boolean basic= ((e.isMetaDown() | e.isAltDown()) == false);

		if (theSpot != null) {
			this.requestFocus();
			// Pressing on the split bar shows the splitBar canvas. Its visibility is the drag-mode
			// flag read by mouseDragged and mouseReleased, and mouseMoved clears it.
			if (theSpot.getType() == Split_Bar) {
				splitBar.setVisible(true);
				ignoreClick= 1;
			} else 
			if (basic) {  // Perform only the allowed actions.
				switch (theSpot.getType()) {
					case Tree_Button:
						treeButtonClick((ContainerItem) theSpot.getData());
						refresh();
						break;
					case Selectable:
						itemClick((ContainerItem) theSpot.getData(),e);
						refresh();
						break;
					case Column_Title:
						columnClick((Integer) theSpot.getData());
						break;
				}
			}
		}
	}

	public void mouseReleased(MouseEvent e) {
		e.consume();
		adjustMouseLocation(e);

		Item theSpot= (firstHotSpot == null) ? null : firstHotSpot.getTarget(e.getPoint());
		if (e.isPopupTrigger()) {
			itemClick((theSpot == null) ? null : ((ContainerItem) theSpot.getData()),e);
			refresh();
			popupClick((theSpot == null) ? null : ((ContainerItem) theSpot.getData()),e);
		} else
		if (splitBar.isVisible()) {
			// The percentage is taken of the whole container width, and the +1 makes up for
			// integer truncation. For example, a release at x=250 in a 1000-pixel container gives
			// 25+1=26. Values outside 10 to 90 are dropped and the bar keeps its old position.
			int x= 1+(e.getX()*100)/getSize().width;  // Round to nearest unit.
			splitBar.setVisible(false);

			if ((x >= 10) && (x <= 90)) {  // Only allow valid positions.
				splitBarPosition= x;
				doLayout();
			}
		}
	}

	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e) {}

// Handle mouse dragging in the display field.

	public void mouseDragged(MouseEvent e) {
		adjustMouseLocation(e);
		if (splitBar.isVisible()) {
			int x= 1+(e.getX()*100)/getSize().width;  // Round to nearest unit.
			if ((x >= 10) && (x <= 90)) {  // Only allow valid positions.
				splitBar.setLocation(e.getX(),splitBar.getLocation().y);
			}
		}
	}

// Handle moving of the mouse in the display field per dragging rules.

	public void mouseMoved(MouseEvent e) {
		adjustMouseLocation(e);
		int cursorType= 0;  // Assume that this is the default.

		if (splitBar.isVisible()) {
			splitBar.setVisible(false);
		}

		if (splitBarSpot != null) {
			if (splitBarSpot.contains(e.getPoint())) {
				// 11 is Cursor.E_RESIZE_CURSOR and 0 is DEFAULT_CURSOR. The cursor is only
				// replaced when it differs, and not at all when getCursor returns null.
				cursorType= 11;  // Change the default cursor.
			}
		}

		Cursor cursor= new Cursor(cursorType);
		if (getCursor() != null) {
			if (!getCursor().equals(cursor)) {
				setCursor(cursor);
			}
		}
	}

//Support method to allow automatic expansion of a particular object.

	public void expandItem(ContainerItem item) {
		// Does nothing outside tree views, on leaves, or when the item is already in the requested
		// state. Otherwise it reports the same event as a tree-button click.
		if (item == null) return;

		if ((view == Tree_View) || (view == Tree_View_With_Icons)) {
			int children= item.getChildCount();
			if ((children > 0) && (!item.isChildrenVisible())) {
				treeButtonClick(item);
				refresh();
			}
		}
	}

//Support method to allow automatic collapse of a particular object.

	public void collapseItem(ContainerItem item) {
		if (item == null) return;

		if ((view == Tree_View) || (view == Tree_View_With_Icons)) {
			int children= item.getChildCount();
			if ((children > 0) && (item.isChildrenVisible())) {
				treeButtonClick(item);
				refresh();
			}
		}
	}

//Support method to allow automatic expantion of all items in the tree.

	public void expandAll() {
		if (root == null) return;

		boolean changed= false;
		if ((view == Tree_View) || (view == Tree_View_With_Icons)) {

			// Walking with tree visibility visits children as soon as their parent is expanded, so
			// one pass expands the whole tree. One expand event is reported, on the root.
			for (ContainerItem scan= root; scan != null; scan= scan.getNextVisible(true)) {
				int children= scan.getChildCount();
				if ((children > 0) && (!scan.isChildrenVisible())) {
					changed= true;
					scan.setChildrenVisible(true);
				}
			}

			if (changed) {
				root.setFocusColumn(-1);
				processActionEvent(new ContainerItemActionEvent(this,2,root));  // Expanding.
				refresh();
			}
		}
	}

//Support method to allow automatic collapse of all items in the tree.

	public void collapseAll() {
		if (root == null) return;

		boolean changed= false;
		if ((view == Tree_View) || (view == Tree_View_With_Icons)) {

			// Walks from the bottom up so that children are collapsed before their parents hide
			// them. One collapse event is reported, on the root.
			for (ContainerItem scan= root.getLastVisible(true); scan != null; scan= scan.getPreviousVisible(true)) {
				int children= scan.getChildCount();
				if ((children > 0) && (scan.isChildrenVisible())) {
					changed= true;
					scan.setChildrenVisible(false);
				}
			}

			if (changed) {
				root.setFocusColumn(-1);
				processActionEvent(new ContainerItemActionEvent(this,1,root));  // Collapsing.
				refresh();
			}
		}
	}

// Handle key logic by forwarding as necessary.

	public void keyPressed(KeyEvent e) {
		int code= 0;  // Where we will store the values.
		boolean range= false;  // Assume no range specified.
		boolean toggle= false;  // Assume no toggle specified.
		boolean tree= false;  // Modify the methodology.
		ContainerItem temp= null;

		code= e.getKeyCode();  // Get the code itself.

		if (e.isShiftDown()) {  // See if Shift is specified in the event.
			range= true;
		}

		if (e.isControlDown()) {  // See if Ctrl is specified in the event.
			toggle= true;
		}

		if ((view == Tree_View) || (view == Tree_View_With_Icons)) {
			tree= true;  // Modify the methods accordingly.
		}

// Translate the keys into the equivalent cursor moves and synthesized
// mouse clicks; the key event is still dispatched afterwards.

		switch (code) {
			case KeyEvent.VK_ADD:            // Treeview expand, +.
			case KeyEvent.VK_RIGHT:
				if (tree) {
					temp= (cursor != null) ? cursor : root;
					if ((temp.getChildCount() > 0)  // Expand it?
					&&  (!temp.isChildrenVisible())) {
						treeButtonClick(temp);
						refresh();
					}
				}
				break;

			case KeyEvent.VK_SUBTRACT:       // Treeview collapse, -.
			case KeyEvent.VK_LEFT:
				if (tree) {
					temp= (cursor != null) ? cursor : root;
					if ((temp.getChildCount() > 0)  // Collapse it?
					&&  (temp.isChildrenVisible())) {
						treeButtonClick(temp);
						refresh();
					}
				}
				break;

			case KeyEvent.VK_SPACE:          // Selection event.
				if (view != Icon_View) {
					temp= (cursor != null) ? cursor : root;
					space= true;
					// SPACE acts as a single click and ENTER as a double click on the cursor item,
					// or on the root when there is no cursor.
					itemClick(temp,new MouseEvent(this,MouseEvent.MOUSE_PRESSED,0,e.getModifiers(),0,0,1,false));
					refresh();
				}
				break;

			case KeyEvent.VK_ENTER:          // Double-click event.
				if (view != Icon_View) {
					temp= (cursor != null) ? cursor : root;
					itemClick(temp,new MouseEvent(this,MouseEvent.MOUSE_PRESSED,0,e.getModifiers(),0,0,2,false));
					refresh();
				}
				break;

			case KeyEvent.VK_UP:             // Move cursor up one.
				if (view != Icon_View) {
					temp= (cursor != null) ? cursor.getPreviousVisible(tree) : root;
					if ((temp != null) && (temp != cursor)) {
						((HPanel) currentCanvas).requestFocus();
						if (cursor != null) {
							cursor.setCursored(false);
						}

						temp.setCursored(true);
						cursor= temp;

// Position first if the object isn't visible.

						if (cursor.getVisibleItemPosition(tree)-first < 0) {
							first--;
						}

						if (vScroll.isEnabled()) {
							vScroll.setValue(first);
						}

						// Keyboard moves also select the new cursor item in the single-selection
						// modes and in extended mode without Ctrl. Multiple_Selection, and Ctrl in
						// extended mode, move only the cursor.
						if ((selectionType == Single_Selection)
						||  (selectionType == Forced_Single_Selection)
						||  ((selectionType == Extended_Selection)
							&& (toggle == false)
							)
						) {  // Force selection.
							// The synthesized click passes the key's modifiers, so Shift in
							// extended mode makes the move a range selection.
							itemClick(cursor,new MouseEvent(this,MouseEvent.MOUSE_PRESSED,0,e.getModifiers(),0,0,1,false));
						}

						refresh();
					}
				}
				break;

			case KeyEvent.VK_DOWN:           // Move cursor down one.
				if (view != Icon_View) {
					temp= (cursor != null) ? cursor.getNextVisible(tree) : root;
					if ((temp != null) && (temp != cursor)) {
						((HPanel) currentCanvas).requestFocus();
						if (cursor != null) {
							cursor.setCursored(false);
						}

						temp.setCursored(true);
						cursor= temp;

// Position last if the object isn't visible.

						if ((cursor.getVisibleItemPosition(tree)-first+1) > visibleLines) {
							first++;
						}

						if (vScroll.isEnabled()) {
							vScroll.setValue(first);
						}

						if ((selectionType == Single_Selection)
						||  (selectionType == Forced_Single_Selection)
						||  ((selectionType == Extended_Selection)
							&& (toggle == false)
							)
						) {  // Force selection.
							itemClick(cursor,new MouseEvent(this,MouseEvent.MOUSE_PRESSED,0,e.getModifiers(),0,0,1,false));
						}

						refresh();
					}
				}
				break;

			case KeyEvent.VK_HOME:           // Move cursor to top.
				if (view != Icon_View) {
					temp= root.getFirstVisible(tree);
					if ((temp != null) && (temp != cursor)) {
						((HPanel) currentCanvas).requestFocus();
						if (cursor != null) {
							cursor.setCursored(false);
						}

						temp.setCursored(true);
						cursor= temp;
						first= 0;

						if (vScroll.isEnabled()) {
							vScroll.setValue(first);
						}

						if ((selectionType == Single_Selection)
						||  (selectionType == Forced_Single_Selection)
						||  ((selectionType == Extended_Selection)
							&& (toggle == false)
							)
						) {  // Force selection.
							itemClick(cursor,new MouseEvent(this,MouseEvent.MOUSE_PRESSED,0,e.getModifiers(),0,0,1,false));
						}

						refresh();
					}
				}
				break;

			case KeyEvent.VK_END:            // Move cursor to end.
				if (view != Icon_View) {
					temp= root.getLastVisible(tree);
					if ((temp != null) && (temp != cursor)) {
						((HPanel) currentCanvas).requestFocus();
						if (cursor != null) {
							cursor.setCursored(false);
						}

						temp.setCursored(true);
						cursor= temp;
						// Places the cursor row at the bottom of the page. For example, position
						// 25 with 10 visible lines gives first 16.
						first= cursor.getVisibleItemPosition(tree)-visibleLines+1;
						if (first < 0) {
							first= 0;
						}

						if (vScroll.isEnabled()) {
							vScroll.setValue(first);
						}

						if ((selectionType == Single_Selection)
						||  (selectionType == Forced_Single_Selection)
						||  ((selectionType == Extended_Selection)
							&&  (toggle == false)
							)
						) {  // Force selection.
							itemClick(cursor,new MouseEvent(this,MouseEvent.MOUSE_PRESSED,0,e.getModifiers(),0,0,1,false));
						}

						refresh();
					}
				}
				break;

			case KeyEvent.VK_PAGE_UP:        // Page up one less one.
				if (view != Icon_View) {
					if (cursor != null) {
						temp= cursor.getPreviousVisible(tree);
						// One step plus visibleLines-1 more steps moves a full page of items. If
						// the top is reached first, the cursor goes to the root.
						for (int count= visibleLines-1; (temp != null) && (count > 0); temp= temp.getPreviousVisible(tree),count--);
						if (temp == null) {
							temp= root;  // Default to the very top of tree.
						}
					} else {
						temp= root;
					}

					if (toggle == false) {  // Just move on up as before.
						if ((temp != null) && (temp != cursor)) {
							((HPanel) currentCanvas).requestFocus();
							if (cursor != null) {
								cursor.setCursored(false);
							}

							temp.setCursored(true);
							cursor= temp;
							// The view scrolls a full page, clamped at 0.
							first-= visibleLines;

							if (first < 0) {
								first= 0;
							}

							if (vScroll.isEnabled()) {
								vScroll.setValue(first);
							}

							if ((selectionType == Single_Selection)
							||  (selectionType == Forced_Single_Selection)
							||  ((selectionType == Extended_Selection)
								&&  (toggle == false)
								)
							) {  // Force selection.
								itemClick(cursor,new MouseEvent(this,MouseEvent.MOUSE_PRESSED,
									0,e.getModifiers(),0,0,1,false));
							}
						}
					} else {  // Let's move the container horizontally.
						if (whichPane == 0) {
							int position= hScrollLeft.getValue()-hScrollLeft.getBlockIncrement();
							if (position < 0) {
								position= 0;
							}

							hScrollLeft.setValue(position);
							detailsLeftView.horizontalScroll();
						} else {
							int position= hScrollRight.getValue()-hScrollRight.getBlockIncrement();
							if (position < 0) {
								position= 0;
							}

							hScrollRight.setValue(position);
							detailsRightView.horizontalScroll();
						}
					}

					refresh();
				}
				break;

			case KeyEvent.VK_PAGE_DOWN: // Page down one less one.
				if (view != Icon_View) {
					if (cursor != null) {
						temp= cursor.getNextVisible(tree);
						for (int count= visibleLines-1; (temp != null) && (count > 0); temp= temp.getNextVisible(tree),count--);
						if (temp == null) {
							temp= root.getLastVisible(tree);
						}
					} else {
						temp= root;
					}

					if (toggle == false) {  // Just move on down as before.
						if ((temp != null) && (temp != cursor)) {
							((HPanel) currentCanvas).requestFocus();
							if (cursor != null) {
								cursor.setCursored(false);
							}

							temp.setCursored(true);
							cursor= temp;
							// Clamped so the last page stays full. For example, 50 items and 10
							// visible lines limit first to 40.
							first+= visibleLines;
							int items= root.getVisibleItemCount(tree);
							if (first > (items-visibleLines)) {
								first= items-visibleLines;
							}

							if (vScroll.isEnabled()) {
								vScroll.setValue(first);
							}

							if ((selectionType == Single_Selection)
							||  (selectionType == Forced_Single_Selection)
							||  ((selectionType == Extended_Selection)
								&&  (toggle == false)
								)
							) {  // Force selection.
								itemClick(cursor,new MouseEvent(this,MouseEvent.MOUSE_PRESSED,
									0,e.getModifiers(),0,0,1,false));
							}
						}
					} else {  // Let's move the container horizontally.
						if (whichPane == 0) {
							int position= hScrollLeft.getValue()+hScrollLeft.getBlockIncrement();
							int max= hScrollLeft.getMaximum();
							if (position > max) {
								position= max;
							}

							hScrollLeft.setValue(position);
							detailsLeftView.horizontalScroll();
						} else {
							int position= hScrollRight.getValue()+hScrollRight.getBlockIncrement();
							int max= hScrollRight.getMaximum();
							if (position > max) {
								position= max;
							}

							hScrollRight.setValue(position);
							detailsRightView.horizontalScroll();
						}
					}

					refresh();
				}
				break;

			case KeyEvent.VK_F10: // Shift+F10, context menu coming.
				if (e.isShiftDown() == true) {
					temp= (cursor != null) ? cursor : root;
					int x= hScrollLeft.getValue();
					int y= temp.getVisibleItemPosition(tree)-first;
					ContainerItem item= temp;
					popupClick(item,new Point(y,x));
					// Consumed so that dispatchKeyEvent does not also pass Shift+F10 on to the
					// parent.
					e.consume();
				}
				break;

			case KeyEvent.VK_F6:  // Switch active pane.
				// Switching panes only works when a split bar is set; otherwise the left pane
				// stays active.
				if (splitBarColumn != No_Split_Bar) {
					if (whichPane == 0) {
						whichPane= 1;
					} else {
						whichPane= 0;
					}
				}
				break;

			default:
				break;
		}

		// Every key press, whether handled above or not, still goes to registered key listeners
		// and, unless consumed, to the parent.
		dispatchKeyEvent(e);
	}

	public void keyReleased(KeyEvent e) {
		dispatchKeyEvent(e);
	}

	public void keyTyped(KeyEvent e) {
		dispatchKeyEvent(e);
	}

// Handle key dispatch logic.

	private void dispatchKeyEvent(KeyEvent e) {
		if (keyListener != null) {
			switch (e.getID())  {
				case KeyEvent.KEY_PRESSED:
					keyListener.keyPressed(e);
					break;
				case KeyEvent.KEY_RELEASED:
					keyListener.keyReleased(e);
					break;
				case KeyEvent.KEY_TYPED:
					keyListener.keyTyped(e);
					break;
				default:
					break;
			}
		}

		if (!e.isConsumed()) {
			Component parent= this.getParent();
			// Enclosing HPanels are skipped; unconsumed keys go to the first ancestor that is not
			// an HPanel. Arrow keys are never forwarded to it.
			while ((parent != null) && (parent instanceof HPanel)) {
				parent= parent.getParent();
			}
			if (parent != null) {
				switch(e.getKeyCode()) {
					case KeyEvent.VK_UP:
					case KeyEvent.VK_DOWN:
					case KeyEvent.VK_LEFT:
					case KeyEvent.VK_RIGHT:
						break;
					default:
						parent.dispatchEvent(e);
						break;
				}
			}
		}
	}

// Handle focus traversal and focus gained processing.

	public boolean isFocusTraversable() {
		return true;
	}

	public void focusGained(FocusEvent e) {
		if (root != null) {
			if (cursor == null) {  // Set first, top item, which is in view.
				// Without a cursor, the first visible item in non-tree order is used. Gaining
				// focus both selects and cursors it.
				cursor= root.getFirstVisible(false);  // We're not a tree.
			}

			cursor.setSelected(true);
			cursor.setCursored(true);
			this.repaint();
		}

		haveFocus= true;
	}

// Handle focus lost processing.

	public void focusLost(FocusEvent e) {
		if (HODJVMProperties.getMajorVersion() >= 14) {
			try {
				Class cArray[] = new Class[0];
				Method oppComp = e.getClass().getMethod("getOppositeComponent", cArray);
				if (oppComp != null) {
					Component aComp = null;
					aComp = (Component)oppComp.invoke(e);
					if (aComp != null) {
						// If focus moves to a component of the current canvas's class, the focus
						// state and cursor marking are left unchanged. getOppositeComponent is
						// looked up by reflection; any failure only prints a stack trace and focus
						// is treated as lost.
						if (aComp.getClass().equals(currentCanvas.getClass())) {
							return;
						}
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		if (root != null) {
			if (cursor == null) {  // Set first, top item, which is in view.
				cursor= root.getFirstVisible(false);  // We're not a tree.
			}

			cursor.setCursored(false);
			this.repaint();
		}

		haveFocus= false;
	}

// Define the listener definitions.

// Define ActionListener interface to support the AWT.

	public void addActionListener(ActionListener listener) {
		actionListener= AWTEventMulticaster.add(actionListener,listener);
	}

	public void removeActionListener(ActionListener listener) {
		actionListener= AWTEventMulticaster.remove(actionListener,listener);
	}

	protected void processActionEvent(ActionEvent e) {
		if (actionListener != null) {
			actionListener.actionPerformed(e);
		}
	}

// Define ItemListener interface to support the AWT.

	public void addItemListener(ItemListener listener) {
		itemListener= AWTEventMulticaster.add(itemListener,listener);
	}

	public void removeItemListener(ItemListener listener) {
		itemListener= AWTEventMulticaster.remove(itemListener,listener);
	}

	protected void processItemEvent(ItemEvent e) {
		if (itemListener != null) {
			itemListener.itemStateChanged(e);
		}
	}

// Define KeyListener interface to support the AWT.

	public void addKeyListener(KeyListener listener) {
		keyListener= AWTEventMulticaster.add(keyListener,listener);
	}

	public void removeKeyListener(KeyListener listener) {
		keyListener= AWTEventMulticaster.remove(keyListener,listener);
	}
}
