/*
 * Shows a scrollable, wrapping grid of image-and-caption tiles with a single selection, driven by
 * mouse clicks, arrow, page, Home and End keys, and first-letter type-ahead. Each added
 * ThumbnailItem is wrapped in a private InternalThumbnailItem that owns its tile and a lazily
 * built highlighted image. The tile, both labels and the preview menu item carry that wrapper as
 * their data, so event handlers can get back to it. Every selection change goes through
 * setSelection(InternalThumbnailItem), which restyles tiles, scrolls the tile into view and
 * notifies listeners in order. Enter and double-click fire default selection, and the highlighted
 * images are disposed with the composite.
 */
package com.ibm.hats.vme.thumbnails;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.vme.Messages;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.osgi.util.TextProcessor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.MouseTrackAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;

/**
 * A <code>ThumbnailsComposite</code> displays thumbnails and descriptions for
 * specific choices.
 */
public class ThumbnailsComposite extends ScrolledComposite implements
		SelectionListener, MouseListener, KeyListener, DisposeListener,
		TraverseListener {
    
	
private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$
	
	/**
	 * Wrappers in insertion order; keyPressed uses index 0 as the fallback origin and as the size
	 * reference for page and Home/End steps.
	 */
	private java.util.List /*<InternalThumbnailItem>*/ items;
	private java.util.List /*<IThumbnailListener>*/ listeners;
	/**
	 * Checked against each item's id only in addItem, so it selects an item only at the moment
	 * that item is added.
	 */
	private String defaultSelection;
	/**
	 * Null until the first selection; the code here replaces it but never clears it.
	 */
	private InternalThumbnailItem selectedInternalItem;
	/**
	 * May be null, in which case createItem builds no preview menu and widgetSelected is never
	 * reached from a menu item.
	 */
	private IPreviewHandler previewHandler;

	/**
	 * Creates a thumbnail composite.
	 * 
	 * @param parent -
	 *            The parent.
	 * @param style -
	 *            The style.
	 * @param previewHandler -
	 *            Implementation of <code>IPreviewHandler</code> that handles
	 *            preview of thumbnails. Pass null to disable preview.
	 * @param defaultSelection -
	 *            The default selection -- this is the ID of the item to be
	 *            selected when it is added.
	 */
	public ThumbnailsComposite(Composite parent, int style,
			IPreviewHandler previewHandler, String defaultSelection) {
		// Vertical scrolling and a border are always added to the caller's style bits.
		super(parent, SWT.V_SCROLL | style | SWT.BORDER);

		this.previewHandler = previewHandler;
		this.defaultSelection = defaultSelection;
		items = new ArrayList();
		listeners = new ArrayList();

		// Tiles flow left to right and wrap into rows at their packed size. Arrow keys step by the
		// current tile's own width or height, so they land on neighbours only when tiles are
		// roughly the same size.
		final RowLayout rowLayout = new RowLayout();
		rowLayout.wrap = true;
		rowLayout.justify = false;
		rowLayout.pack = true;
		rowLayout.spacing = 0;

		// The inner composite is the scrolled content and the focus target, and keyPressed only
		// acts while it holds focus.
		Composite c = new Composite(this, SWT.NONE);
		c.setBackground(getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND));
		c.setLayout(rowLayout);
		c.addKeyListener(this);
		c.addTraverseListener(this);

		setAlwaysShowScrollBars(true);
		setContent(c);
		setBackground(getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND));
		setExpandHorizontal(true);
		setExpandVertical(true);
		// Makes one scroll-arrow click move 15 times the default increment.
		getVerticalBar().setIncrement(getVerticalBar().getIncrement() * 15);

		// Recomputes the minimum size at the current client width, so the row layout re-wraps to
		// the new width and the vertical scroll range matches the wrapped height.
		addControlListener(new ControlAdapter() {
			public void controlResized(ControlEvent e) {
				Rectangle r = getClientArea();
				setMinSize(getContent().computeSize(r.width, SWT.DEFAULT));
			}
		});

		addDisposeListener(this);
		// Scrolls the selected tile back into view whenever the control is activated.
		addListener(SWT.Activate, new Listener() {
			public void handleEvent(Event event) {
				revealSelection();
			}
		});

		// Setting doit to true lets Tab and Shift+Tab traverse focus out of the content composite.
		c.addTraverseListener(new TraverseListener() {
			public void keyTraversed(TraverseEvent e) {
				if (e.detail == SWT.TRAVERSE_TAB_NEXT
						|| e.detail == SWT.TRAVERSE_TAB_PREVIOUS) {
					e.doit = true;
				}
			}
		});
	}

	/**
	 * Adds an item to this selection.
	 * 
	 * @param item -
	 *            The item to add.
	 */
	public void addItem(ThumbnailItem item) {
		// The wrapper copies the caller's fields and keeps the caller's object. Its tile is
		// created before it joins the list.
		InternalThumbnailItem internalItem = new InternalThumbnailItem(item);
		internalItem.composite = createItem((Composite) getContent(),
				internalItem);
		items.add(internalItem);

		// getId() must not return null here. The item is already in the list when it is selected.
		if (item.getId().equals(defaultSelection)) {
			setSelection(internalItem);
		}
	}

	/**
	 * Builds one tile for the wrapper, wires the mouse and key handlers, optionally adds the
	 * preview menu, and lays out the parent again.
	 */
	private ItemComposite createItem(Composite parent,
			InternalThumbnailItem item) {

		ItemComposite c = new ItemComposite(parent);

		c.setData(item);
		c.imageLabel.setImage(item.image);
		// In a bidi locale, TextProcessor.process with the path delimiters keeps path-like
		// captions in readable order.
		if (StudioFunctions.isBidiLocale()) {
			c.captionLabel.setText(TextProcessor.process(item.caption, StudioFunctions.PATH_DELIMITERS));
		} else {
			c.captionLabel.setText(item.caption);
		}

		c.imageLabel.addMouseListener(this);
		c.imageLabel.addKeyListener(this);
		c.imageLabel.addMouseTrackListener(new MouseTrackAdapter() {
			private Shell hoverShell;

			public void mouseHover(MouseEvent e) {

				
			}

			private void hideHoverImage() {
				if (hoverShell != null && hoverShell.isVisible()) {
					hoverShell.setVisible(false);
					hoverShell.dispose();
					hoverShell = null;
				}

			}

			public void mouseExit(MouseEvent e) {
				hideHoverImage();
			}

		});
		c.captionLabel.addMouseListener(this);
		c.captionLabel.addKeyListener(this);

		// The labels carry the wrapper so mouseDown can recover it straight from the event source.
		c.imageLabel.setData(item);
		c.captionLabel.setData(item);

		// The preview menu is attached only to the image label, not to the caption.
		if (previewHandler != null) {
			Menu menu = new Menu(c);
			MenuItem menuItem = new MenuItem(menu, SWT.NONE);
			menuItem.setText(Messages
					.getString("ThumbnailsComposite.preview_caption")); //$NON-NLS-1$
			menuItem.setData(item);
			menuItem.setImage(HatsPlugin.getDefault().getImageRegistry().get(
					"images/preview.gif")); //$NON-NLS-1$

			c.imageLabel.setMenu(menu);
			menuItem.addSelectionListener(this);
		}

		// Lays out the parent at once so the new tile has real bounds, which keyboard navigation
		// and revealSelection depend on.
		parent.layout(true);
		return c;
	}

	/**
	 * Default selection events are ignored.
	 */
	public void widgetDefaultSelected(SelectionEvent event) {
		// ignore
	}

	/**
	 * This event is fired whenever the application clicks on the
	 * "preview thumbnail" menu item.
	 */
	public void widgetSelected(SelectionEvent event) {
		// Only menu item events act. handlePreview receives the internal wrapper, not the caller's
		// original item object.
		if (event.getSource() instanceof Label) {
			// ---Nothing to do for now
		} else if (event.getSource() instanceof MenuItem) {
			InternalThumbnailItem item = (InternalThumbnailItem) event.widget.getData();
			if (item != null) {
				previewHandler.handlePreview(this, item);
			}
		}
	}

	/**
	 * Arrow, page and Home/End keys turn the current tile's bounds into a target point, and the
	 * child tile containing that point becomes the selection.
	 */
	public void keyPressed(KeyEvent event) {
		// Ignore key strokes if the composite is empty
		if (getItemCount() == 0) {
			return;
		}

		// Handle keyboard selection only if the client area has focus
		if (getContent().isFocusControl()) {
			// Handle the "Enter" key
			if (event.keyCode == 13) {
				fireItemDefaultSelected();
				return;
			}
			// With nothing selected, navigation starts from the first tile.
			InternalThumbnailItem originItem = selectedInternalItem != null ? selectedInternalItem
					: (InternalThumbnailItem) items.get(0);
			Rectangle current = originItem.composite.getBounds();
			Point newPoint = null;

			// Example: a 100x80 tile at (0,0) gives, for Down, the point (0,80), which lies inside
			// the tile directly below.
			if (event.keyCode == SWT.ARROW_DOWN) {
				newPoint = new Point(current.x, current.y + current.height);
			} else if (event.keyCode == SWT.ARROW_UP) {
				newPoint = new Point(current.x, current.y - current.height);
			} else if (event.keyCode == SWT.ARROW_RIGHT) {
				newPoint = new Point(current.x + current.width, current.y);
			} else if (event.keyCode == SWT.ARROW_LEFT) {
				newPoint = new Point(current.x - current.width, current.y);
			} else if (event.keyCode == SWT.PAGE_DOWN) {
				// calculate client area rows
				int numRowsShowing = (int) Math.floor(getClientArea().height
						/ ((InternalThumbnailItem) items.get(0)).composite
								.getBounds().height);
				// look for control Y axis numRowsShowing below
				for (int i = numRowsShowing; i >= 0; i--) {
					// Rows are the client height divided by the first tile's height, for example
					// 400/80 = 5. Offsets 5, 4, … 0 rows down are tried, and the farthest one with
					// a tile wins. Offset 0 is the current tile, so a point is always found.
					Point tempPoint = new Point(current.x, current.y
							+ (current.height * i));
					Control newControl = findControlAtPosition(
							(Composite) getContent(), tempPoint);
					if (newControl != null) {
						newPoint = tempPoint;
						break;
					}
				}
			} else if (event.keyCode == SWT.PAGE_UP) {
				// calculate client area rows
				int numRowsShowing = (int) Math.floor(getClientArea().height
						/ ((InternalThumbnailItem) items.get(0)).composite
								.getBounds().height);
				// Mirror of Page Down, searching upward from the farthest visible row.
				for (int i = numRowsShowing; i >= 0; i--) {
					Point tempPoint = new Point(current.x, current.y
							- (current.height * i));
					Control newControl = findControlAtPosition(
							(Composite) getContent(), tempPoint);
					if (newControl != null) {
						newPoint = tempPoint;
						break;
					}
				}
			} else if (event.keyCode == SWT.HOME
					&& event.stateMask == SWT.CTRL) {
				// Needs exactly Ctrl. Any other modifier combination with Home or End falls
				// through to the row-based branches below.
				setSelection((InternalThumbnailItem) items.get(0));
				return;
			} else if (event.keyCode == SWT.END && event.stateMask == SWT.CTRL) {
				setSelection((InternalThumbnailItem) items.get(items.size() - 1));
				return;
			} else if (event.keyCode == SWT.END) {
				// Columns are the client width divided by the first tile's width, for example
				// 350/100 = 3. Offsets 4, 3, 2, 1, 0 tiles to the right are tried, so the last
				// tile in the current row is chosen.
				int numColsShowing = (int) Math.floor(getClientArea().width
						/ ((InternalThumbnailItem) items.get(0)).composite
								.getBounds().width);
				for (int i = numColsShowing + 1; i >= 0; i--) {
					Point tempPoint = new Point(current.x + (current.width * i),
							current.y);
					Control newControl = findControlAtPosition(
							(Composite) getContent(), tempPoint);
					if (newControl != null) {
						newPoint = tempPoint;
						break;
					}
				}
			} else if (event.keyCode == SWT.HOME) {
				// Mirror of End, moving to the leftmost reachable tile in the current row.
				int numColsShowing = (int) Math.floor(getClientArea().width
						/ ((InternalThumbnailItem) items.get(0)).composite
								.getBounds().width);
				for (int i = numColsShowing + 1; i >= 0; i--) {
					Point tempPoint = new Point(current.x - (current.width * i),
							current.y);

					Control newControl = findControlAtPosition(
							(Composite) getContent(), tempPoint);
					if (newControl != null) {
						newPoint = tempPoint;
						break;
					}
				}
			} else if (Character.isLetterOrDigit(event.keyCode)) {
				// Type-ahead starts just after the selection and wraps around, stopping before it
				// returns to the start. Example: Apple (selected), Banana, Avocado: pressing 'a'
				// checks Banana, then selects Avocado, and pressing it again wraps to Apple.
				int firstSearchIndex = -1;
				int i = -1;
				if (selectedInternalItem == null) {
					firstSearchIndex = 0;
					i = 0;
				} else {
					firstSearchIndex = items.indexOf(selectedInternalItem);
					i = (firstSearchIndex + 1 == items.size()) ? 0 : firstSearchIndex + 1;
				}
				do { // loop through
					InternalThumbnailItem item = (InternalThumbnailItem) items
							.get(i);
					// Assumes every caption is non-empty, since charAt(0) is read.
					if (item.caption.toLowerCase().charAt(0) == Character
							.toLowerCase(event.keyCode)) {
						setSelection(item);
						break;
					}
					i++;
					if (i == items.size()) {
						i = 0;
					}
				} while (i != firstSearchIndex); // exit when where we started
												 // from
			}
			// At this point, we should have a new point to find...
			if (newPoint != null) {
				// Maps the target point back to a tile, and through its data to the wrapper.
				Control newControl = findControlAtPosition(
						(Composite) getContent(), newPoint);
				if (newControl != null && newControl instanceof ItemComposite) {
					ItemComposite ic = (ItemComposite) newControl;
					setSelection((InternalThumbnailItem) ic.getData());
				}
			}
		}
	}

	public void keyReleased(KeyEvent event) {
		// ignored for now
	}

	/**
	 * Selects the clicked tile first, so the default-selection event reports the item that was
	 * clicked.
	 */
	public void mouseDoubleClick(MouseEvent event) {
		mouseDown(event);
		fireItemDefaultSelected();
	}

	/**
	 * Forcing focus onto the content lets the following key presses pass the focus check in
	 * keyPressed.
	 */
	public void mouseDown(MouseEvent event) {
		if (event.getSource() instanceof Label) {
			Label l = (Label) event.getSource();
			if (l.getData() instanceof InternalThumbnailItem) {
				InternalThumbnailItem internalItem = (InternalThumbnailItem) l
						.getData();
				setSelection(internalItem);
				if (!getContent().isFocusControl()) {
					getContent().forceFocus();
				}
			}
		}
	}

	public void mouseUp(MouseEvent event) {
		// Ignored for now
	}

	/**
	 * Adds a thumbnail listener.
	 * 
	 * @param listener -
	 *            The listener to add. The listeners are called in the order in
	 *            which they are added.
	 */
	public void addThumbnailListener(IThumbnailListener listener) {
		// Duplicates are not rejected, so a listener added twice is called twice. List.remove
		// drops only one occurrence.
		listeners.add(listener);
	}

	/**
	 * Removes a thumbnail listener.
	 * 
	 * @param listener -
	 *            The listener to remove.
	 */
	public void removeThumbnailListener(IThumbnailListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Returns the currently selected item.
	 * 
	 * @return -The currently selected item.
	 */
	public ThumbnailItem getSelectedItem() {
		// Returns the caller's own object, not the internal copy.
		return (selectedInternalItem != null) ? selectedInternalItem.originalItem
				: null;
	}

	/**
	 * Only the highlighted images are disposed, because they are the only images created here. The
	 * item images come from the caller.
	 */
	public void widgetDisposed(DisposeEvent event) {
		if (event.getSource() == this) {
			Iterator it = items.iterator();
			while (it.hasNext()) {
				InternalThumbnailItem internalItem = (InternalThumbnailItem) it
						.next();
				if (internalItem.selectedImage != null
						&& !internalItem.selectedImage.isDisposed()) {
					internalItem.selectedImage.dispose();
				}
			}
		}
	}
 
	/**
	 * One tile: a single-column grid with the image centred above the caption.
	 */
	private static class ItemComposite extends Composite {
		public Label imageLabel;
		public Label captionLabel;

		public ItemComposite(Composite parent) {
			super(parent, SWT.NONE);
			setBackground(getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND));
			setForeground(getDisplay().getSystemColor(SWT.COLOR_LIST_FOREGROUND));

			GridLayout layout = new GridLayout(1, false);
			layout.verticalSpacing = 7;
			setLayout(layout);
			setLayoutData(new RowData());

			imageLabel = new Label(this, SWT.NONE);
			imageLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_CENTER));
			imageLabel.setBackground(getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND));

			captionLabel = new Label(this, SWT.NONE);
			captionLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_CENTER));
			captionLabel.setBackground(getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND));
			captionLabel.setForeground(getDisplay().getSystemColor(SWT.COLOR_LIST_FOREGROUND));
		}
	}

	/**
	 * A copy of the caller's item that also holds the original, the cached highlighted image and
	 * its tile.
	 */
	private static class InternalThumbnailItem extends ThumbnailItem {
		protected ThumbnailItem originalItem;
		protected Image selectedImage;
		protected ItemComposite composite;

		public InternalThumbnailItem(ThumbnailItem item) {
			super(item.id, item.caption, item.image, item.hoverImage, item.data);
			originalItem = item;
		}
	}

	/**
	 * Sets the selection to the item with the given ID.
	 * 
	 * @param id -
	 *            ID of the item to select.
	 */
	public void setSelection(String id) {
		// A null id is ignored, and the first item with a matching id wins.
		if (id == null) {
			return;
		}

		Iterator it = items.iterator();
		while (it.hasNext()) {
			Object o = it.next();
			if (o instanceof InternalThumbnailItem) {
				if (((InternalThumbnailItem) o).getId().equals(id)) {
					setSelection((InternalThumbnailItem) o);
					break;
				}
			}
		}

	}

	protected void setSelection(InternalThumbnailItem internalItem) {
		// Reselecting the current item does nothing, so listeners are not notified again.
		if (internalItem != selectedInternalItem) {
			internalItem.composite.captionLabel.setBackground(getDisplay()
					.getSystemColor(SWT.COLOR_LIST_SELECTION));
			internalItem.composite.captionLabel.setForeground(getDisplay()
					.getSystemColor(SWT.COLOR_LIST_SELECTION_TEXT));

            //	Create the selected image if needed
			if (internalItem.selectedImage == null && internalItem.image != null) {
				Image selectedImage = new Image(getDisplay(), internalItem.image, SWT.NONE);

				GC gc = new GC(selectedImage);
				gc.setBackground(getDisplay().getSystemColor(SWT.COLOR_LIST_SELECTION));
				gc.setXORMode(true);
				gc.fillRectangle(0, 0, selectedImage.getBounds().width, selectedImage.getBounds().height);
				gc.dispose();

				internalItem.selectedImage = selectedImage;
			}

			internalItem.composite.imageLabel.setImage(internalItem.selectedImage);

			// The previous tile gets its normal colours and original image back before the new one
			// is recorded.
			if (selectedInternalItem != null) {
				selectedInternalItem.composite.captionLabel
						.setBackground(getDisplay().getSystemColor(
								SWT.COLOR_LIST_BACKGROUND));
				selectedInternalItem.composite.captionLabel
						.setForeground(getDisplay().getSystemColor(
								SWT.COLOR_LIST_FOREGROUND));
				selectedInternalItem.composite.imageLabel
						.setImage(selectedInternalItem.image);
			}

			selectedInternalItem = internalItem;
			revealSelection();

			// Listeners run in the order they were added and receive the caller's original item.
			Iterator it = listeners.iterator();
			while (it.hasNext()) {
				IThumbnailListener tl = (IThumbnailListener) it.next();
				tl.itemSelected(this, internalItem.originalItem);
			}
		}
	}

	/**
	 * Sets focus on the content of this composite.
	 * 
	 * @return -Always true.
	 */
	public boolean setFocus() {
		getContent().setFocus();
		return true;
	}

	/**
	 * Loops children to find a control at a certain position and returns it.
	 * 
	 * @param parent -
	 *            Where to look
	 * @param point -
	 *            Where to find
	 * @return - if found, the control. Otherwise null.
	 */
	private static Control findControlAtPosition(Composite parent, Point point) {
		// Returns the first child, in child order, whose bounds contain the point. Child bounds
		// share the content's coordinate space with the points built in keyPressed.
		Control[] children = parent.getChildren();
		for (int i = 0; i < children.length; i++) {
			Rectangle r = children[i].getBounds();
			if (r.contains(point)) {
				return children[i];
			}
		}
		return null;
	}

	public int getItemCount() {
		return items != null ? items.size() : 0;
	}

	/**
	 * Scrolls vertically only, by the least amount needed. Example: origin y=0, client height 300,
	 * tile y=320, height 80; since 400 > 300, the origin becomes 100.
	 */
	public void revealSelection() {
		if (selectedInternalItem == null || getItemCount() == 0) {
			return;
		}
		Rectangle itemBounds = selectedInternalItem.composite.getBounds();

		if (itemBounds.y < getOrigin().y) {
			setOrigin(getOrigin().x, itemBounds.y);
		} else if (itemBounds.y + itemBounds.height > getOrigin().y
				+ getClientArea().height) {
			setOrigin(getOrigin().x, itemBounds.y + itemBounds.height
					- getClientArea().height);
		}
	}

	/**
	 * Scrolls the selected tile into view each time the control is shown.
	 */
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible) {
			revealSelection();
		}
	}

	/**
	 * Unlike itemSelected, listeners here receive the internal wrapper rather than the original
	 * item.
	 */
	private void fireItemDefaultSelected() {

		if (selectedInternalItem != null) {

			Iterator it = listeners.iterator();
			while (it.hasNext()) {
				IThumbnailListener tl = (IThumbnailListener) it.next();
				tl.itemDefaultSelected(this, selectedInternalItem);
			}
		}
	}

	/**
	 * Lets Escape traversal proceed from the content composite.
	 */
	public void keyTraversed(TraverseEvent event) {
		if (event.detail == SWT.TRAVERSE_ESCAPE) {
			event.doit = true;
		}
	}
}
