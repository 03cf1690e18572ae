package com.ibm.hats.studio.prefilledX;

import com.ibm.hats.common.HostScreen;

import java.util.Arrays;
import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FocusEvent;
import org.eclipse.draw2d.FocusListener;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Draw2d canvas that lays host screen elements on a character grid: each column is wOffset pixels
 * wide and each row hOffset high, placed by absolute bounds in an XYLayout.
 */
public class CustomizedScreen extends Figure implements FocusListener {
	public final static String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	public static final String CLASS_NAME = "com.ibm.hats.studio.prefilledX.CustomizedScreen";

	private int wOffset; // screen width unit for X-position
	private int hOffset; // screen height unit for Y-position
	private boolean isDragging = false; // dragging event flag
	private ElementFigure draggingFigure; // current dragging element
	private boolean isPressedOnFigure = false; // last press hit an element
	private ElementFigure focusFigure; // current focus element

	// Constructor
	public CustomizedScreen(HostScreen hostScreen) {
		setScreenLayout();
		addListeners();
		resetHostScreen(hostScreen);
		addFocusListener(this);
	}

	// Set the screen layout
	protected void setScreenLayout() {
		setBackgroundColor(ColorConstants.white);
		setOpaque(true);
		setLayoutManager(new XYLayout());
	}

	// Set the customized screen dimension
	protected void setScreenDimension(int cols, int rows) {
		Dimension dim = PrefilledXUtil.getOffsetDimension();
		wOffset = dim.width;
		hOffset = dim.height;

		// Pixel size is cells times offset; with an 8-pixel column offset, 80 columns give 640
		// pixels.
		setSize(cols * wOffset, rows * hOffset);
	}

	// Add required screen event listeners
	protected void addListeners() {
		this.addMouseMotionListener(new MouseMotionAdapter() {
			public void mouseDragged(MouseEvent event) {
				// Any movement with the button down marks the gesture as a drag; mouseReleased
				// uses this to decide whether to move the figure.
				isDragging = true;
			}
		});

		this.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent event) {
				IFigure figure = (Figure) (findFigureAt(event.x, event.y));
				ElementFigure oldFocusFigure = focusFigure;
				isPressedOnFigure = figure instanceof Label || figure instanceof ElementFigure;

				// A hit on a Label is the text inside a LabelFigure, so its parent is taken as the
				// element. A hit on the background leaves both fields unchanged.
				if (figure instanceof Label) {
					draggingFigure = (LabelFigure) figure.getParent();
					focusFigure = (LabelFigure) figure.getParent();
				} else if (figure instanceof ElementFigure) {
					draggingFigure = (ElementFigure) figure;
					focusFigure = (ElementFigure) figure;
				}
				// Borders change only when a different figure is hit; the old one loses focus
				// after the new one gains it.
				if (focusFigure != null && focusFigure != oldFocusFigure) {
					focusFigure.setFocus(true);
					if (oldFocusFigure != null) {
						oldFocusFigure.setFocus(false);
					}

				}
			}

			public void mouseReleased(MouseEvent event) {
				boolean wasDragging = isDragging;
				// Cleared before moving so the next plain click is not taken as a drag.
				isDragging = false;

				// Only a drag that started on an element moves it; draggingFigure stays set for
				// removeFocusFigure after a press on the background.
				if (wasDragging && isPressedOnFigure && draggingFigure != null) {
					// The drop point is snapped to the nearest cell corner.
					draggingFigure.setLocation(normalizePosition(event
							.getLocation()));
				}
			}
		});
	}

	protected void generateFiguresFromHS(HostScreen hostScreen) {
		ElementFiguresGenerator efg = new ElementFiguresGenerator(hostScreen);
		ElementFigure[] figures = efg.generate();
		for (int i = 0; i < figures.length; i++) {
			Element element = figures[i].getElement();
			// Element locations are host columns and rows; add converts them to pixels.
			add(figures[i], element.getLocation());
			figures[i].setFocusTraversable(true);
		}
	}

	// Initialize the customized screen to show the element figures generated from the host screen object.
	public void resetHostScreen(HostScreen hostScreen) {
		// All figures are dropped first; a null host screen leaves an empty 0 by 0 screen.
		removeAll();
		if (hostScreen == null) {
			setScreenDimension(0, 0);

		} else {
			setScreenDimension(hostScreen.getSizeCols(), hostScreen.getSizeRows());

			generateFiguresFromHS(hostScreen);
		}
	}

	// Remove from screen the current selected element
	public void removeFocusFigure() {
		// Removes the figure last pressed with the mouse; before any press on an element nothing
		// is removed.
		if (draggingFigure != null && draggingFigure instanceof ElementFigure) {
			remove(draggingFigure);
			draggingFigure = null;
		}
	}

	// Add a specified ElementFigure to the specified (fixed) location on the
	// screen.
	public void add(ElementFigure figure, int x, int y) {

		add(figure, new Point(x, y));
	}

	// Add a specified ElementFigure to the specified (fixed) location on the
	// screen.
	public void add(ElementFigure figure, Point location) {
		// convert the host screen position to screen position
		Point p = convertToFigureScreenPosition(location);

		if (figure instanceof LabelFigure) {
			// Blank labels are never added, so whitespace takes no figure.
			if (((LabelFigure) figure).getText().trim().length() == 0) {
				return;
			}
			// Width is text length in cells, spaces included: 5 characters at 8 pixels give 40.
			// Every other figure is cast to TextboxFigure and sized by its column width.
			figure.setBounds(new Rectangle(p.x, p.y,
					((LabelFigure) (figure)).getText().length() * wOffset,
					hOffset));
		} else {
			figure.setBounds(new Rectangle(p.x, p.y,
					((((TextboxFigure) (figure)).getWidth()) * wOffset),
					hOffset));
		}
		add(figure);
	}

	public void setDragging(boolean dragging) {
		isDragging = dragging;
	}

	public boolean isDragging() {
		return isDragging;
	}

	// Get the children figures of the figure
	public ElementFigure[] getSortedChildren() {
		// Every child must be an ElementFigure; the result is ordered top to bottom, then left to
		// right.
		List list = getChildren();
		int size = list.size();
		ElementFigure[] figures = new ElementFigure[size];
		System.arraycopy(list.toArray(), 0, figures, 0, size);
		Arrays.sort(figures, new ElementFigureComparator());
		return figures;
	}

	// Convert the screen location to the host screen position.
	public Point convertToHostScreenPosition(Point fPoint) {
		// Integer division truncates: pixel 17 with an 8-pixel offset is column 2.
		Point hPoint = new Point(fPoint.x / wOffset, fPoint.y / hOffset);
		return hPoint;
	}

	// Convert the host screen location to the screen position.
	public Point convertToFigureScreenPosition(Point hPoint) {
		Point fPoint = new Point(hPoint.x * wOffset, hPoint.y * hOffset);
		return fPoint;
	}

	// Normalize the screen position to host screen location
	public Point normalizePosition(Point point) {
		int x = normalizePosition(wOffset, point.x);
		int y = normalizePosition(hOffset, point.y);
		return new Point(x, y);
	}

	/**
	 * Rounds to the nearest multiple of offsetUnit, exact halves down: with 8, 12 gives 8 and 13
	 * gives 16. offsetUnit must be nonzero.
	 */
	private int normalizePosition(int offsetUnit, int curPos) {
		int offPos = curPos % offsetUnit;
		if (offPos == 0) {
			return curPos;
		}

		int div = offsetUnit / 2;
		if (offPos > div) {
			return curPos + (offsetUnit - offPos);
		} else {
			return curPos - offPos;
		}
	}

	public void focusGained(FocusEvent event) {
		System.out.println("Bif focusGained");
		// When nothing has been chosen yet, focus goes to the top-left element; an empty screen
		// takes no focus.
		if (focusFigure == null) {
			ElementFigure[] ef = getSortedChildren();
			if (ef == null || ef.length==0) {
				return ;
			}
			focusFigure = ef[0];
			focusFigure.setFocus(true);
		} else {
			focusFigure.setFocus(true);
		}

	}

	public void focusLost(FocusEvent event) {
		System.out.println("Big focus Lost");
		if (focusFigure != null) {
			focusFigure.setFocus(false);
		}
	}


	public void handleTraversal ()
	{
		System.out.println("handleTraversal");
	}
}
