/*
 * Shows a prompt and reads one key press at a time, passing each key through a chain of filters
 * before the label itself handles it. ModifierFixFilter feeds InputLabelFilter, which shows the
 * key's description and consumes the event. That filter feeds TypematicFilter, which feeds this
 * label. The label's keyPressed stores the event and fires an ActionEvent carrying the current
 * text. Listeners then read the key with getKeyEvent and the requesting component with getObject.
 * transferFocus returns focus to the component that asked for the key.
 */
package com.ibm.eNetwork.beans.HOD.keyremap.ui;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.LabelPanel;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.gui.HCanvas;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.beans.HOD.keyremap.Data;
import com.ibm.eNetwork.beans.HOD.keyremap.KeyFilter;
import com.ibm.eNetwork.beans.HOD.keyremap.ModifierFixFilter;
import com.ibm.eNetwork.beans.HOD.keyremap.TypematicFilter;

import java.awt.AWTEventMulticaster;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * A label that requests the user to enter keys from the keyboard.
 */
public class InputLabel extends HCanvas
                        implements FocusListener, KeyListener {


	/** The environment for language settings. */
	private BaseEnvironment env;

	/**
	 * Most recent key event that reached the end of the filter chain; null until the first such
	 * key.
	 */
	private KeyEvent lastPressed;
	private ActionListener actionListeners;
	/**
	 * Set in addNotify and read by getPreferredSize, so sizing needs the peer to exist first.
	 */
	private Insets insets;
	private String text;
	private String lostFocusText;
	private Component focusComponent;

	// attachment object
	private Object object;

	public InputLabel(BaseEnvironment env, Data data) {
		this.env = env;
		// 0. Fix modifiers
		KeyFilter modifierFix = new ModifierFixFilter();
		// 1. Get text information
		KeyFilter inputLabelFilter = new InputLabelFilter(this);
		// 2. Typematic key removal
		KeyFilter typematicFilter = new TypematicFilter(data);
		// Add filter chain
		addKeyListener(modifierFix);
		// Chain order: modifier fix, then text display and consume, then typematic removal, then
		// this label.
		modifierFix.addKeyListener(inputLabelFilter);
		inputLabelFilter.addKeyListener(typematicFilter);
		typematicFilter.addKeyListener(this);
		text = " "; // init text
		lostFocusText = "";
	}

	/**
	 * Behaves like requestFocus, but lets you set the component
	 * for which keys are being read.
	 */
	public void requestFocus(Component c) {
		// The focus component is stored before focus is requested, so a later transferFocus goes
		// back to c.
		setFocusComponent(c);
		requestFocus();
	}

	public boolean isManagingFocus() {
		return true;
	}

	/**
	 * Sets the component whose focus we return after a key is read.
	 */
	public void setFocusComponent(Component c) {
		focusComponent = c;
		// The focus component doubles as the attachment object, so action listeners can tell which
		// component asked for the key.
		setObject(c);
	}

	public void setObject(Object o) {
		object = o;
	}

	public Object getObject() {
		return object;
	}

	public void transferFocus() {
		if (focusComponent != null) {
			focusComponent.requestFocus();
		}
		else {
			// With no focus component set, normal AWT focus traversal applies.
			super.transferFocus();
		}
	}

	public void setText(String text) {
		this.text = text;
		// The label only grows, never shrinks. With insets 10 and 10 and text 350 wide, the
		// preferred width is 370; at a current width of 320 it resizes and revalidates, otherwise
		// it only repaints.
		if (getSize().width < getPreferredSize().width) {
			setSize(getPreferredSize());
			AWTUtil.validateComponent(this, true);
		}
		else {
			repaint();
		}
	}

	public void setLostFocusText(String text) {
		if (text == null) {
			this.lostFocusText = "";
		}
		else {
			this.lostFocusText = text;
		}	
	}

	public void addNotify() {
		super.addNotify();
		Font f = getFont();
		FontMetrics fm = getFontMetrics(f);
		// Insets come from the height of the plain font, measured before the switch to bold below.
		insets = LabelPanel.getInsets(fm.getHeight(), true, null);
		setFont(new Font(f.getName(), Font.BOLD, f.getSize()));
		addFocusListener(this);
	}

	public Dimension getPreferredSize() {
		FontMetrics fm = getFontMetrics(getFont());
		// The text area is at least 300 pixels wide even for short or empty text.
		return new Dimension(
			insets.left + Math.max(300, fm.stringWidth(text)) + insets.right,
			insets.top + fm.getHeight() + insets.bottom);
	}

	public Dimension getMiniumSize() {
		return getPreferredSize();
	}

	protected void myPaint(Graphics g) {
		Dimension size = getSize();
		FontMetrics fm = g.getFontMetrics();
		LabelPanel.drawGroupLabel(g,
			new Rectangle(new Point(0,0), new Dimension(size.width, size.height)),
			null, 1, true);
		int x = (size.width - fm.stringWidth(text)) / 2;
		// The baseline centres the text vertically: with height 40, font height 16 and descent 4,
		// y = 28 - 4 = 24.
		int y = (size.height + fm.getHeight()) / 2 - fm.getDescent();
		g.setColor(HSystemColor.textText);
		g.drawString(text, x, y);
	}

	public String getText() {
		return this.text;
	}

	public void eraseMessage() {
		setText("");
	}

	public KeyEvent getKeyEvent() {
		return lastPressed;
	}

	// ========== internal events ==========

	private void fireActionEvent() {
		if (actionListeners != null) {
			// The action command is the text at firing time, which InputLabelFilter has just set
			// to the key's description.
			actionListeners.actionPerformed(
				new ActionEvent(this, ActionEvent.ACTION_FIRST, text));
		}
	}

	public void addActionListener(ActionListener al) {
		actionListeners = AWTEventMulticaster.add(actionListeners, al);
	}

	public void removeActionListener(ActionListener al) {
		actionListeners = AWTEventMulticaster.remove(actionListeners, al);
	}

	public void focusGained(FocusEvent e) {
	}

	public void focusLost(FocusEvent e) {
		// Temporary focus losses keep the current text; only a permanent loss swaps in
		// lostFocusText.
		if (!e.isTemporary()) {
			setText(lostFocusText);
		}
	}

	public void keyPressed(KeyEvent e) {
		lastPressed = e;
		fireActionEvent();
	}

	public void keyTyped(KeyEvent e) {
	}

	public void keyReleased(KeyEvent e) {
	}

	// nested filter that shows the pressed key as text
	static class InputLabelFilter extends KeyFilter {
		private final InputLabel inputLabel;
		InputLabelFilter(InputLabel il) {
			inputLabel = il;
		}
		public void processKeyEvent(KeyEvent ke) {
			// consume the input first then forward it
			ke.consume();
			super.processKeyEvent(ke);
		}
		public void keyPressed(KeyEvent e) {
			// The text is set before forwarding, so it already describes the key when this label's
			// keyPressed fires.
			inputLabel.setText(Data.getText(e, inputLabel.env));
			processKeyEvent(e);
		}
	}
}
