/*
 * Draws one tab of a tab strip around a text component and tells action listeners when it is
 * selected or deselected. Containers set the selected, first, last, left and right flags, and each
 * setter repaints. myPaint uses these flags to draw either the raised selected outline or the
 * lower unselected one, and getInsets widens the outer end of the first and last tabs. Presses on
 * the text are re-sent as presses on the tab, and focus events are passed on to the text.
 */
package com.ibm.eNetwork.HOD.awt;

import com.ibm.eNetwork.HOD.common.gui.HSystemColor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

public class Tab extends BorderPanel implements FocusListener, MouseListener {
	/**
	 * These are the strings "true" and "false", the same text setSelected uses as its event
	 * command, so listeners can compare getActionCommand with them.
	 */
	public static final String SELECTED = String.valueOf(true);
	public static final String UN_SELECTED = String.valueOf(false);

	private TabText tabText;
	private boolean isSelected, isRight, isLeft, isFirst, isLast;
	private Vector actionListeners = new Vector();
	/**
	 * Captured at each paint and used to fill the corner pixels that fall outside the rounded tab
	 * outline.
	 */
	private Color parentColor;
	protected Image backgroundImage;

	public Tab (String text) {
		super (4);
		addFocusListener(this);
		tabText = new TabText(text);
		tabText.setBackground(HSystemColor.control);
		tabText.addMouseListener(this);
		setLayout(new BorderLayout(0, 0));
		add("Center", tabText);
	}

	public void addActionListener (ActionListener l) {
		actionListeners.addElement(l);
	}

	public void removeActionListener (ActionListener l) {
		actionListeners.removeElement(l);
	}

	/**
	 * Calls the listeners from the last registered to the first, so a listener that removes itself
	 * during dispatch does not shift any listener still waiting to be called.
	 */
	private void fireActionEvent (ActionEvent e) {
		for (int	i = actionListeners.size() - 1; i > -1; --i)
			((ActionListener) actionListeners.elementAt(i)).actionPerformed(e);
	}

	public boolean isFocusTraversable () {
		if (isSelected)
			return true;
		else
			return false;
	}

	public String getText () {
		return tabText.getText();
	}

	/**
	 * Fires an event on every call, even when the state does not change, with ACTION_FIRST as the
	 * id and "true" or "false" as the command.
	 */
	public void setSelected (boolean isSelected) {
		this.isSelected = isSelected;
		tabText.setSelected(isSelected);
		fireActionEvent(new ActionEvent(this, ActionEvent.ACTION_FIRST, String.valueOf(isSelected)));
		repaint();
	}

	public void setFirst (boolean isFirst) {
		this.isFirst = isFirst;
		repaint();
	}

	public void setLast (boolean isLast) {
		this.isLast = isLast;
		repaint();
	}

	public void setRight (boolean isRight) {
		this.isRight = isRight;
		repaint();
	}

	public void setLeft (boolean isLeft) {
		this.isLeft = isLeft;
		repaint();
	}

	/**
	 * Paints a 3 by 3 pixel rounded top-left corner at (x, y). The pixels outside the curve get
	 * the parent color, but when a background image is set they are left untouched so the image
	 * shows through.
	 */
	private void drawTabLeftCorner (Graphics g, int x, int y) {
		if (backgroundImage == null) {
			g.setColor(parentColor);
			g.fillRect(x, y, 1, 1);
			g.fillRect(x + 1, y, 1, 1);
		}
		g.setColor(color[0]);
		g.fillRect(x + 2, y, 1, 1);
		if (backgroundImage == null) {
			g.setColor(parentColor);
			g.fillRect(x, y + 1, 1, 1);
		}
		g.setColor(color[0]);
		g.fillRect(x + 1, y + 1, 1, 1);
		g.setColor(color[1]);
		g.fillRect(x + 2, y + 1, 1, 1);
		g.setColor(color[0]);
		g.fillRect(x, y + 2, 1, 1);
		g.setColor(color[1]);
		g.fillRect(x + 1, y + 2, 1, 1);
		g.setColor(color[2]);
		g.fillRect(x + 2, y + 2, 1, 1);
	}

	private void drawTabRightCorner (Graphics g, int x, int y) {
		g.setColor(color[0]);
		g.fillRect(x, y, 1, 1);
		if (backgroundImage == null) {
			g.setColor(parentColor);
			g.fillRect(x + 1, y, 1, 1);
			g.fillRect(x + 2, y, 1, 1);
		}
		g.setColor(color[1]);
		g.fillRect(x, y + 1, 1, 1);
		g.setColor(color[4]);
		g.fillRect(x + 1, y + 1, 1, 1);
		if (backgroundImage == null) {
			g.setColor(parentColor);
			g.fillRect(x + 2, y + 1, 1, 1);
		}
		g.setColor(color[2]);
		g.fillRect(x, y + 2, 1, 1);
		g.setColor(color[3]);
		g.fillRect(x + 1, y + 2, 1, 1);
		g.setColor(color[4]);
		g.fillRect(x + 2, y + 2, 1, 1);
	}

	/**
	 * Used for the tab just left of the selected one. It draws a left edge and a left corner at
	 * this tab's right end (width - 2) instead of at x, then two bottom pixels.
	 */
	private void drawTabLeftOfSelected (Graphics g, int x, int y, int width, int height) {
		drawLeft(g, width - 2, 3, height);
		drawTabLeftCorner(g, width - 2, 0);
		g.setColor(color[2]);
		g.fillRect(width - 1, height, 1, 1);
		g.fillRect(width - 2, height, 1, 1);
	}

	private void drawTabRightOfSelected (Graphics g, int x, int y, int width, int height) {
		drawRight(g, 3, 2, height);
		drawTabRightCorner(g, 0, 0);
		g.setColor(color[2]);
		g.fillRect(1, height, 1, 1);
		g.fillRect(2, height, 1, 1);
	}

	private void drawTabSelected (Graphics g, int x, int y, int width, int height) {
		drawTop(g, isFirst ? x + 3 : x, y, isLast ? width - 3 : width);
		if (isFirst) {
			drawLeft(g, x, y + 3, height);
			drawTabLeftCorner(g, x, y);
		}
		if (isLast) {
			drawRight(g, y + 3, width, height);
			drawTabRightCorner(g, width - 2, y);
			g.setColor(color[2]);
			g.fillRect(width, height, 1, 1);
			g.fillRect(width - 1, height, 1, 1);
		}
	}

	private void drawTab (Graphics g, int x, int y, int width, int height) {
		// The first and last tabs are drawn 2 pixels narrower on their outer side, which matches
		// the wider outer inset from getInsets.
		if (isFirst) x += 2;
		if (isLast) width -= 2;
		drawTop(g, x + 3, y, width - 3);
		drawRight(g, y + 3, width, height);
		drawLeft(g, x, y + 3, height);
		drawTabLeftCorner(g, x, y);
		drawTabRightCorner(g, width - 2, y);
		drawTop(g, 0, height - 1, width + 3);
		if (isLeft) drawTabLeftOfSelected(g, x, y, width, height);
		if (isRight) drawTabRightOfSelected(g, x, y, width, height);
		if (isFirst) drawTopLeftCorner (g, 0, height - 1);
	}

	protected void myPaint (Graphics g) {
	//  Save parent color for corner graphics usage within the class
		parentColor = getBackground();
		if (backgroundImage != null)
			g.drawImage(backgroundImage, 0, 0, this);
		int height = getSize().height - 1;
		int width = getSize().width - 1;
		if (isSelected) {
			g.setColor(HSystemColor.control);
			// Example: a first tab of 100 by 30 gives width 99 and height 29, so the fill is
			// fillRect(3, 3, 97, 27), which keeps clear of the rounded corner.
			if (isFirst)
				g.fillRect(3, 3, width - 2, height - 2);
			else
				if (isLast) 
					g.fillRect(0, 0, width - 2, height + 1);
				else
					g.fillRect(0, 0, width + 1, height + 1);
			drawTabSelected(g, 0, 0, width, height);
		} else
			drawTab(g, 0, 2, width, height);
	}

	/**
	 * The top inset is 5 and the bottom is 2. Left and right are 3, raised to 5 on the outer side
	 * of the first and last tab.
	 */
	public Insets getInsets () {
		int left = 3, right = 3;
		if (isFirst) left = 5;
		if (isLast) right = 5;
		return(new Insets (5, left, 2, right));
	}

	public void focusGained (FocusEvent e) {
		tabText.focusGained(e);
	}

	public void focusLost (FocusEvent e) {
		tabText.focusLost(e);
	}

	public void mouseClicked (MouseEvent e) {}

	/**
	 * Adds the text's location to the press so its coordinates are relative to the tab. For
	 * example, a press at (4, 1) in text placed at (3, 5) arrives as (7, 6).
	 */
	public void mousePressed (MouseEvent e) {
		dispatchEvent(new MouseEvent(this, e.getID(), e.getWhen(), e.getModifiers(),
			e.getX() + tabText.getLocation().x, e.getY() + tabText.getLocation().y,
			e.getClickCount(), e.isPopupTrigger()));
	}

	public void mouseReleased (MouseEvent e) {}

	public void mouseEntered (MouseEvent e) {}

	public void mouseExited (MouseEvent e) {}

}
