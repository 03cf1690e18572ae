/*
 * Implements a combo-like control that shows the chosen item's image and text beside a down-arrow
 * button, using an SWT Menu only as the store of items. Pressing the arrow builds a borderless
 * popup shell holding one row per MenuItem. Moving the mouse over a row highlights it, and a mouse
 * up on a row stores that row's index as the popup shell's data and disposes the shell. The
 * combo's dispose listener reads that index back and calls setSelected. setSelected only updates
 * the visible image and text while the parent shell is visible, so the combo's first paint applies
 * the stored selection again through loadDefaults.
 */
package com.ibm.hats.studio.misc;

import com.ibm.hats.studio.StudioFunctions;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.events.MouseTrackListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.events.ShellListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class ImageCombo extends ToggleComposite
	implements PaintListener, SelectionListener, ShellListener, DisposeListener {

	public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2008.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.misc.ImageCombo"; //$NON-NLS-1$
	
	private Button arrowButton;
	private Text selectedLabel;
	private Label selectedImage;
	
	/**
	 * Holds the items the popup lists; getMenu exposes it and clearMenu replaces it, so references
	 * taken before clearMenu point at a disposed menu.
	 */
	private Menu itemContainer;
	/**
	 * The popup currently built for this combo; getListShell disposes the previous one before
	 * making a new one, so at most one is open.
	 */
	private Shell openShell;
	
	/**
	 * Index into itemContainer's items, starting at 0; it may point past the end until items are
	 * added, and setSelected keeps it in range after that.
	 */
	int selectedItem = 0;
	
	/**
	 * One popup row mirroring a single MenuItem; it sends its own mouse events to the enclosing
	 * list, which does all highlighting and selection.
	 */
	private static class DropdownListItemComposite extends Composite
	implements PaintListener, MouseListener {
		
		DropdownListComposite dropdownParent;
		MenuItem referenceItem;
		
		private Label image;
		private Label text;
		
		public DropdownListItemComposite(MenuItem referenceItem, DropdownListComposite parent, int style) {
			super(parent, style);
			this.referenceItem = referenceItem;
			this.dropdownParent = parent;

			initGUI();
		}
				
		private void initGUI() {
			GridLayout mainLayout = new GridLayout(2, false);
			mainLayout.marginHeight = 2;
			mainLayout.marginWidth = 2;
			setLayout(mainLayout);
			
			GridData imageData = new GridData();
			imageData.widthHint = 13;
			image = new Label(this, SWT.CENTER);
			image.setLayoutData(imageData);
			text = new Label(this, SWT.LEAD);
			text.setText(referenceItem.getText());
			
			setBackground(getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND));
			setForeground(getDisplay().getSystemColor(SWT.COLOR_LIST_FOREGROUND));
		
			addListeners();
		}
		
		private void addListeners() {
			addPaintListener(this);
			
			image.addMouseListener(this);
			text.addMouseListener(this);
			
			// The list receives these events with coordinates relative to this row and adds the
			// row's location to convert them.
			addMouseListener(dropdownParent);
			addMouseTrackListener(dropdownParent);
			addMouseMoveListener(dropdownParent);
		}
		
		/**
		 * Overridden so the highlight colours set by the list reach the row's labels as well as
		 * the row itself.
		 */
		public void setBackground(Color color) {
			super.setBackground(color);
			setBackground(color, getChildren());
		}
		
		private void setBackground(Color color, Control[] controls) {
			if (controls == null || color == null)
				return;
			
			int numControls = controls.length;
			for (int i = 0; i < numControls; i++) {
				Control control = controls[i];
				control.setBackground(color);
				
				if (control instanceof Composite)
					setBackground(color, ((Composite)control).getChildren());
			}
		}
		
		public void setForeground(Color color) {
			super.setForeground(color);
			setForeground(color, getChildren());
		}
		
		private void setForeground(Color color, Control[] controls) {
			if (controls == null || color == null)
				return;
			
			int numControls = controls.length;
			for (int i = 0; i < numControls; i++) {
				Control control = controls[i];
				control.setForeground(color);
				
				if (control instanceof Composite)
					setForeground(color, ((Composite)control).getChildren());
			}
		}
		
		/**
		 * Reads the image and text from the MenuItem on every paint, so changes made to the item
		 * after the row was built still show.
		 */
		public void paintControl(PaintEvent event) {
			if (event.getSource() == this) {
				image.setImage(referenceItem.getImage());
				text.setText(referenceItem.getText());
			}
		}
		
		public void mouseDown(MouseEvent event) {}
		/**
		 * The forwarded event carries x and y of 0, so the list resolves the click at this row's
		 * top-left corner, which lies inside the row.
		 */
		public void mouseUp(MouseEvent event) {
			// forward clicks on the children as a mouse up on this composite
			if (event.getSource() == image || event.getSource() == text)
				notifyListeners(SWT.MouseUp, new Event());
		}
		public void mouseDoubleClick(MouseEvent event) {}
	}

	/**
	 * Body of the popup: one row per menu item, tracking which row is highlighted and closing the
	 * popup on a mouse up over a row.
	 */
	private static class DropdownListComposite extends Composite
	implements MouseListener, MouseMoveListener, MouseTrackListener {
		
		private Menu referenceMenu;
		private DropdownListItemComposite[] itemComposites;
		
		/**
		 * Starts at 0 and keeps its last value whenever the pointer is over no row.
		 */
		private int selectedComposite;
		
		public DropdownListComposite(Menu referenceMenu, Composite parent, int style) {
			super(parent, style);
			this.referenceMenu = referenceMenu;

			initGUI();
		}
				
		/**
		 * Rows are built once from the menu's current items; getListShell builds a new list each
		 * time the arrow is pressed, so newly added items appear on the next opening.
		 */
		public void initGUI() {
			GridLayout mainLayout = new GridLayout(1, false);
			mainLayout.marginWidth = 1;
			mainLayout.marginHeight = 1;
			mainLayout.horizontalSpacing = 1;
			mainLayout.verticalSpacing = 1;
			setLayout(mainLayout);
			
			int numItems = referenceMenu.getItemCount();
			itemComposites = new DropdownListItemComposite[numItems];
			for (int i = 0; i < numItems; i++) {
				MenuItem item = referenceMenu.getItem(i);
				GridData itemCompositeData = new GridData(GridData.FILL_HORIZONTAL);
				itemComposites[i] = new DropdownListItemComposite(item, this, SWT.NONE);
				itemComposites[i].setLayoutData(itemCompositeData);
			}
			
			addListeners();
		}
		
		private void addListeners() {
			addMouseMoveListener(this);
			addMouseTrackListener(this);
			addMouseListener(this);
		}
		
		public int getSelected() {
			return selectedComposite;
		}
		
		/**
		 * Only the y coordinate picks the row. With rows of height 19 at y 1 and y 21, a point at
		 * y 25 selects index 1. If several rows match, the last one wins.
		 */
		public void highlightList(Point mousePos) {
			if (itemComposites == null)
				return;
			
			int numComposites = itemComposites.length;
			
			Rectangle superBounds = getBounds();
			for (int i = 0; i < numComposites; i++) {
				Rectangle childBounds = itemComposites[i].getBounds();
				if (mousePos.x >= superBounds.x && mousePos.x < superBounds.x + superBounds.width &&
						mousePos.y >= childBounds.y && mousePos.y < childBounds.y + childBounds.height)
					selectedComposite = i;
			}
			
			// Recolours every row on each call, so exactly the highlighted row shows the list
			// selection background with list-background text.
			for (int i = 0; i < numComposites; i++)
				if (i == selectedComposite) {
					itemComposites[i].setBackground(getDisplay().getSystemColor(SWT.COLOR_LIST_SELECTION));
					itemComposites[i].setForeground(getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND));
				}
				else {
					itemComposites[i].setBackground(getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND));
					itemComposites[i].setForeground(getDisplay().getSystemColor(SWT.COLOR_LIST_FOREGROUND));
				}
		}
		
		public void mouseHover(MouseEvent event) {}
		/**
		 * Each handler does the same conversion: events from the list itself are already in list
		 * coordinates, and events from a row get the row's location added.
		 */
		public void mouseEnter(MouseEvent event) {
			if (event.getSource() == this) {
				highlightList(new Point(event.x, event.y));
			}
			else if (event.getSource() instanceof DropdownListItemComposite) {
				DropdownListItemComposite itemComposite = (DropdownListItemComposite)event.getSource();
				highlightList(new Point(event.x + itemComposite.getLocation().x,
						event.y + itemComposite.getLocation().y));
			}	
		}
		
		public void mouseExit(MouseEvent event) {
			if (event.getSource() == this) {
				highlightList(new Point(event.x, event.y));
			}
			else if (event.getSource() instanceof DropdownListItemComposite) {
				DropdownListItemComposite itemComposite = (DropdownListItemComposite)event.getSource();
				highlightList(new Point(event.x + itemComposite.getLocation().x,
						event.y + itemComposite.getLocation().y));
			}	
		}
		
		public void mouseMove(MouseEvent event) {
			if (event.getSource() == this) {
				highlightList(new Point(event.x, event.y));
			}
			else if (event.getSource() instanceof DropdownListItemComposite) {
				DropdownListItemComposite itemComposite = (DropdownListItemComposite)event.getSource();
				highlightList(new Point(event.x + itemComposite.getLocation().x,
						event.y + itemComposite.getLocation().y));
			}
		}
		
		public void mouseDown(MouseEvent event) {
			if (event.getSource() == this) {
				highlightList(new Point(event.x, event.y));
			}
			else if (event.getSource() instanceof DropdownListItemComposite) {
				DropdownListItemComposite itemComposite = (DropdownListItemComposite)event.getSource();
				highlightList(new Point(event.x + itemComposite.getLocation().x,
						event.y + itemComposite.getLocation().y));
			}
		}
		
		/**
		 * Only a mouse up coming from a row closes the popup; one on the list's own margins just
		 * updates the highlight.
		 */
		public void mouseUp(MouseEvent event) {
			if (event.getSource() == this) {
				highlightList(new Point(event.x, event.y));
			}
			else if (event.getSource() instanceof DropdownListItemComposite) {
				DropdownListItemComposite itemComposite = (DropdownListItemComposite)event.getSource();
				highlightList(new Point(event.x + itemComposite.getLocation().x,
						event.y + itemComposite.getLocation().y));
				
				// hand the chosen index to the shell's dispose listener
				getShell().setData(new Integer(selectedComposite));
				// Disposing fires ImageCombo.widgetDisposed, which reads the index stored just
				// above.
				getShell().dispose();
			}
		}
		
		public void mouseDoubleClick(MouseEvent event) {
			if (event.getSource() == this) {
				highlightList(new Point(event.x, event.y));
			}
			else if (event.getSource() instanceof DropdownListItemComposite) {
				DropdownListItemComposite itemComposite = (DropdownListItemComposite)event.getSource();
				highlightList(new Point(event.x + itemComposite.getLocation().x,
						event.y + itemComposite.getLocation().y));
			}
		}
	}
	
	/**
	 * SWT.BORDER is always added. initGUI must run before loadDefaults because setSelected reads
	 * itemContainer.
	 */
	public ImageCombo(Composite parent, int style) {
		super(parent, style | SWT.BORDER);
		
		initGUI();
		loadDefaults();
	}
	
	private void initGUI() {
		GridLayout mainLayout = new GridLayout(2, false);
		mainLayout.horizontalSpacing = 2;
		mainLayout.verticalSpacing = 0;
		mainLayout.marginHeight = 0;
		mainLayout.marginWidth = 0;
		setLayout(mainLayout);
		
		setBackground(getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND));
		setForeground(getDisplay().getSystemColor(SWT.COLOR_LIST_FOREGROUND));
		
		GridData textContainerData = new GridData(GridData.FILL_BOTH | GridData.VERTICAL_ALIGN_CENTER);
		Composite textContainer = new Composite(this, SWT.NONE);
		textContainer.setBackground(getBackground());
		GridLayout textContainerLayout = new GridLayout(2, false);
		textContainerLayout.marginHeight = 1;
		textContainerLayout.horizontalSpacing = 2;
		textContainerLayout.verticalSpacing = 1;
		textContainerLayout.marginWidth = 2;
		textContainer.setLayout(textContainerLayout);
		textContainer.setLayoutData(textContainerData);
		
		GridData selectedImageData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		selectedImageData.widthHint = 13;
		selectedImage = new Label(textContainer, SWT.CENTER);
		selectedImage.setLayoutData(selectedImageData);
		selectedImage.setBackground(getBackground());
		
		GridData selectedLabelData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
		selectedLabel = new Text(textContainer, SWT.LEAD | SWT.READ_ONLY);
		selectedLabel.setLayoutData(selectedLabelData);
		selectedLabel.setBackground(getBackground());
		
		GridData arrowButtonData = new GridData(GridData.HORIZONTAL_ALIGN_END | GridData.VERTICAL_ALIGN_BEGINNING);
		arrowButton = new Button(this, SWT.ARROW | SWT.DOWN);
		arrowButton.setLayoutData(arrowButtonData);
		
		// The height is the arrow's preferred height minus the top and bottom margins, so the text
		// row lines up with the button; an arrow 20 pixels high gives 18.
		textContainerData.heightHint = arrowButton.computeSize(-1, -1).y - 2 * textContainerLayout.marginHeight;
		selectedImageData.heightHint = textContainerData.heightHint;
		selectedLabelData.heightHint = textContainerData.heightHint;
		
		itemContainer = new Menu(arrowButton);
	
		addListeners();
	}
	
	private void addListeners() {
		// Used for the combo's first paint only; paintControl removes it after applying the
		// selection.
		addPaintListener(this);
		
		arrowButton.addSelectionListener(this);
	}
	
	public void loadDefaults() {
		setSelected(selectedItem);
	}
	
	public Menu getMenu() {
		return itemContainer;
	}
	
	public void clearMenu() {
		itemContainer.dispose();
		itemContainer = new Menu(arrowButton);
	}
	
	public void setDefaultMenuItem(MenuItem item) {
		getMenu().setDefaultItem(item);
	}
	
	/**
	 * Adding this combo as the listener has no effect on selection, because widgetSelected reacts
	 * only to the arrow button.
	 */
	public void setMenuItem(String text) {
		MenuItem item = new MenuItem(getMenu(), SWT.PUSH);
		item.setText(text);
		item.addSelectionListener(this);
	}
	
	public void setMenuItem(Image image, String text) {
		setMenuItem(image, text, this);
	}
	
	public MenuItem setMenuItem(String text, SelectionListener listener) {
		MenuItem item = new MenuItem(getMenu(), SWT.PUSH);
		item.setText(text);
		item.addSelectionListener(listener);
		
		return item;
	}
	
	public MenuItem setMenuItem(Image image, String text, SelectionListener listener) {
		MenuItem item = new MenuItem(getMenu(), SWT.PUSH);
		item.setImage(image);
		item.setText(text);
		item.addSelectionListener(listener);
		
		return item;
	}
	
	/**
	 * Indices outside the current item range are ignored. A valid index is stored even while the
	 * shell is hidden, but the label and image change only once the shell is visible.
	 */
	public void setSelected(int index) {
		if (!(index < 0 || index >= itemContainer.getItemCount())) {
			selectedItem = index;
			if (!getShell().isVisible())
				return;
			
			MenuItem item = itemContainer.getItem(index);
			selectedImage.setImage(item.getImage());
			selectedLabel.setText(item.getText());
		}
	}
	
	public int getSelected() {
		return selectedItem;
	}
	
	/**
	 * Returns null when there are no items or the stored index is out of range.
	 */
	public MenuItem getSelectedItem() {
		if (!(selectedItem < 0 || selectedItem >= itemContainer.getItemCount()))
			return itemContainer.getItem(selectedItem);
		else
			return null;
	}
	
	/**
	 * Whatever hHint is passed, the arrow button's preferred height is used instead, which fixes
	 * the combo's height.
	 */
	public Point computeSize(int wHint, int hHint, boolean changed) {
		Point returnPoint = super.computeSize(wHint, arrowButton.computeSize(-1, -1).y, changed);
		return returnPoint;
	}
	
	public void widgetSelected(SelectionEvent event) {
		if (event.getSource() == arrowButton) {
			// Places the popup just under the combo's bottom-left corner, shifted by the border
			// width so it meets the outer edge. It is converted to display coordinates because the
			// popup is a separate shell.
			Point menuPos = new Point(-getBorderWidth(), getSize().y - getBorderWidth());
			menuPos = toDisplay(menuPos);
			
			Shell listShell = getListShell();
            listShell.setLocation(menuPos);
   			
   			expandTo(listShell, 200);
		}
	}
	
	/**
	 * Disposing an older popup here fires widgetDisposed, but without stored data that leaves the
	 * selection unchanged. The new shell holds a vertical scroller, which holds the item list, and
	 * is as wide as the combo.
	 */
	private Shell getListShell() {
		if (openShell != null && !openShell.isDisposed()) {
			openShell.dispose();
		}
		
		openShell = new Shell(getShell(), SWT.NONE);
		
		GridLayout openShellLayout = new GridLayout(1, false);
		openShellLayout.marginHeight = 0;
		openShellLayout.marginWidth = 0;
		openShellLayout.horizontalSpacing = 0;
		openShellLayout.verticalSpacing = 0;
		openShell.setLayout(openShellLayout);
		
		HScrolledComposite scrollComposite = new HScrolledComposite(openShell, SWT.V_SCROLL);
		GridLayout scrollCompositeLayout = new GridLayout(1, true);
		scrollCompositeLayout.marginHeight = 0;
		scrollCompositeLayout.marginWidth = 0;
		scrollCompositeLayout.verticalSpacing = 0;
		scrollCompositeLayout.horizontalSpacing = 0;
		scrollComposite.setBackground(getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND));
		GridData scrollCompositeData = new GridData(GridData.FILL_BOTH);
		scrollComposite.setLayout(scrollCompositeLayout);
		scrollComposite.setLayoutData(scrollCompositeData);
		
		DropdownListComposite itemComposite = new DropdownListComposite(itemContainer, scrollComposite, SWT.NONE);
		GridData itemCompositeData = new GridData(GridData.FILL_BOTH | GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING);
		itemComposite.setLayoutData(itemCompositeData);
		itemComposite.setBackground(getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND));
		// Sizes the list to its preferred size first, then forces the width to the combo's width
		// while keeping the preferred height.
		itemComposite.setSize(itemComposite.computeSize(-1, -1));
		itemComposite.setSize(getSize().x, itemComposite.getSize().y);
		
		scrollComposite.setContent(itemComposite);
		StudioFunctions.prepareForScrolling(itemComposite);
		
		// Caps the popup at 75 pixels plus 1, so longer lists scroll inside it.
		int defaultHeight = openShell.computeSize(-1, -1).y;
		if (defaultHeight > 75)
			defaultHeight = 75;
		
		openShell.setBounds(0, 0, getSize().x, defaultHeight + 1);
		
   		// The paint listener activates the popup, the shell listener closes it when it loses
   		// activation, and the dispose listener applies the chosen index.
   		openShell.addPaintListener(this);
   		openShell.addShellListener(this);
   		openShell.addDisposeListener(this);
   		
   		return openShell;
	}
	
	private void expandTo(Control control, int total) {
		expandTo(control, 0, control.getBounds());
	}
	
	// grows the control in steps of 3 pixels up to its initial height
	private void expandTo(Control control, int expandVal, Rectangle initialBounds) {
		// With an initial height of 76, the heights set are 0, 3, up to 75, and the next step of
		// 78 ends the recursion.
		if (initialBounds.height <= expandVal || control == null)
			return;
		int amountHidden = initialBounds.height - expandVal;
		control.setBounds(initialBounds.x, initialBounds.y, initialBounds.width, expandVal);
		control.setVisible(true);
		
		expandTo(control, expandVal + 3, initialBounds);
	}
	
	/**
	 * Clicking outside the popup deactivates and disposes it. Because no index was stored, the
	 * selection stays as it was.
	 */
	public void shellDeactivated(ShellEvent event) {		
		if (event.getSource() == openShell) {
			openShell.removeShellListener(this);
			openShell.setVisible(false);
			openShell.dispose();
		}
	}
	
	/**
	 * Only an Integer stored by a row's mouse up changes the selection, and setSelected still
	 * checks that it is in range.
	 */
	public void widgetDisposed(DisposeEvent event) {
		if (event.getSource() == openShell) {
			openShell.removeDisposeListener(this);
			
			if (openShell.getData() instanceof Integer) {
				setSelected(((Integer)openShell.getData()).intValue());
			}
		}
	}
	
	public void shellActivated(ShellEvent event) {}
	public void shellClosed(ShellEvent event) {}
	public void shellIconified(ShellEvent event) {}
	public void shellDeiconified(ShellEvent event) {}
	
	public void widgetDefaultSelected(SelectionEvent event) {}
	
	/**
	 * The combo's first paint applies the stored selection once. Painting the popup activates it,
	 * so it can later receive the deactivation that closes it.
	 */
	public void paintControl(PaintEvent event) {
		if (event.getSource() == this) {
			loadDefaults();
			removePaintListener(this);
		}
		else if (event.getSource() == openShell)
			openShell.setActive();
	}
	
}
