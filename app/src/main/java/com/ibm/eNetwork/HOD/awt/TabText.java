package com.ibm.eNetwork.HOD.awt;

import com.ibm.eNetwork.HOD.common.gui.HCanvas;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;

/**
 * For the tabs, only draws the text of the tab.
 */
class TabText extends HCanvas {
	// Spacing
	private static final Dimension PADDING = new Dimension(3, 3);

	private boolean haveFocus;
	private boolean isSelected;
	private String text;

	/**
	 * This font is used only when neither the canvas nor its parent supplies one.
	 */
	private static final Font defaultFont = new Font("dialog", Font.PLAIN, 10);

	/**
	 * Initializes a new TabText with the specified name.
	 */
	TabText(String str) {
		text = str;
	}

	/**
	 * Return text of the tab.
	 */
	public String getText() {
		return text;
	}

	protected void myPaint(Graphics g) {

		int width = getSize().width;
		int height = getSize().height;

		g.setColor(HSystemColor.textText);
		if (isSelected)
			height -= PADDING.height;

		// Example: height 20 unselected gives baseline 17; selected gives 14.
		int textBaseline = height - PADDING.height;

		// Subtracting the descent keeps letters with descenders above the baseline line, and the
		// focus box ends there.
		g.drawString(text, PADDING.width, textBaseline - g.getFontMetrics().getDescent());
		if (haveFocus)
			BorderPanel.drawDottedBox(g, new Rectangle(0, 0, width - 1, textBaseline - 1));
	}

	/**
	 * Sets whether this tab is selected.
	 *
	 * @param b true if this tab is selected; otherwise, false.
	 */
	public void setSelected(boolean b) {
		isSelected = b;
		repaint();
	}

	/**
	 * Gets the preferred size of this tab.
	 *
	 * @return the preferred size
	 */
	public Dimension getPreferredSize() {
		FontMetrics fontMetrics = getFontMetrics(getFont());
		// Example: text 40 pixels wide with font height 12 gives a preferred size of 46 by 18.
		int width = PADDING.width + fontMetrics.stringWidth(text) + PADDING.width;
		int height = PADDING.height + fontMetrics.getHeight() + PADDING.height;
		return new Dimension(width, height);
	}

	/**
	 * Gets the font for this tab, falling back to a default font.
	 *
	 * @return the font
	 */
	public Font getFont() {
		Font f = super.getFont();
		if (f == null)
			f = defaultFont;
		return f;
	}

	/**
	 * Handles a focus gained event.
	 *
	 * @param e the focus gained event
	 */
	public void focusGained(FocusEvent e) {
		haveFocus = true;
		repaint();
	}

	/**
	 * Handles a focus lost event.
	 *
	 * @param e the focus lost event
	 */
	public void focusLost(FocusEvent e) {
		haveFocus = false;
		repaint();
	}

} // TabText
