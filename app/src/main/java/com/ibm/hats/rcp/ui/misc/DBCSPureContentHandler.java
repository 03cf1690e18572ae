/*
 * Limits a Text or Combo to its original number of characters, counting a surrogate pair as one
 * character. The constructor reads the widget's text limit as the field length and doubles the
 * widget's own limit, and setControl then registers this handler for key and modify events on the
 * control. keyPressed and keyReleased record the key currently held down, so that modifyText can
 * tell a deletion from an insertion. After each insertion, modifyText recounts the text and then
 * trims the last character, tightens the limit or widens it again.
 */
package com.ibm.hats.rcp.ui.misc;

import com.ibm.hats.util.Util;

import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

public class DBCSPureContentHandler implements ModifyListener, KeyListener {

	private final static String COPYRIGHT = "© Copyright Acme Software 2007, 2011."; //$NON-NLS-1$

	private Control control;
	/**
	 * Field length in characters, with each surrogate pair counted once.
	 */
	private int fieldLength = 0;
	/**
	 * Key code of the key currently held down, reset to 0 on release.
	 */
	private int keycode = 0;

	public DBCSPureContentHandler(Control control) {
		if (control instanceof Text) {
			// Doubling leaves room for pairs: a limit of 5 becomes 10, which is enough for five
			// surrogate pairs.
			fieldLength = ((Text) control).getTextLimit();
			((Text) control).setTextLimit(2 * fieldLength);
		} else if (control instanceof Combo) {
			fieldLength = ((Combo) control).getTextLimit();
			((Combo) control).setTextLimit(2 * fieldLength);
		}
	}

	public void setControl(Control control) {
		// Returning early here stops the listeners from being added twice to the same control.
		if (control == this.control || control == null)
			return;

		this.control = control;
		control.addKeyListener(this);
		if (control instanceof Text)
			((Text) control).addModifyListener(this);
		else if (control instanceof Combo)
			((Combo) control).addModifyListener(this);
	}

	public void modifyText(ModifyEvent e) {

		Text t = null;
		Combo c = null;
		int ct = 0;
		if (e.widget instanceof Text) {
			t = (Text) e.widget;
			// The caret is saved before setText or setSelection moves it, so that it can be put
			// back afterwards.
			ct = t.getCaretPosition();
		} else if (e.widget instanceof Combo) {
			c = (Combo) e.widget;
		}
		// backspace and delete only widen the limit again
		if (keycode == 8 || keycode == 127) {
			if (t != null) {

				t.setTextLimit(2 * fieldLength);
			} else if (c != null) {
				c.setTextLimit(2 * fieldLength);
			}
			return;
		}
		String str = (t != null) ? t.getText() : (c != null) ? c.getText()
				: null;
		if (str.length() == 0)
			return;
		int surrogateCharCount = 0; // Because java counts surrogate pairs as 2
									// chars instead of 1
		StringBuffer tempdata = new StringBuffer(str.length());
		char ch[] = str.toCharArray();
		// A pair accepted by Util.isSurrogate is kept and counted once, while any other character
		// that Util.isHighSurrogate accepts is dropped.
		for (int i = 0; i < ch.length; i++) {
			// Add the character to the new string permanently
			if (i + 1 < ch.length && Util.isSurrogate(ch[i], ch[i + 1])) {
				tempdata.append(ch[i]).append(ch[i + 1]);
				surrogateCharCount++;
				// We've added 2 chars, increment i and move on.
				i++;
			} else if (!Util.isHighSurrogate(ch[i]))
				tempdata.append(ch[i]);
		}
		str = tempdata.toString();
		// For example, "ab", one pair and "cd" give a length of 6, one pair and a count of 5; with
		// fieldLength 5 the limit is set to 6.
		int countLength = str.length() - surrogateCharCount;
		// Only one trailing character or pair is removed on each event.
		if (countLength > fieldLength) {
			String s = new String(str);
			if (Util.isSurrogate(str.charAt(str.length() - 2), str
					.charAt(str.length() - 1))) {
				s = str.substring(0, str.length() - 2);
			} else {
				s = str.substring(0, str.length() - 1);
			}
			if (t != null) {
				t.setText(s);
				t.setSelection(ct);
			} else if (c != null) {
				c.setText(s);
			}
		} else if (countLength == fieldLength) {
			// The limit is set to the raw char length, so the widget accepts no further input
			// until text is deleted.
			if (t != null) {
				t.setTextLimit(str.length());
				t.setSelection(ct);
			} else if (c != null) {
				c.setTextLimit(str.length());

			}
		} else {
			if (t != null) {
				t.setTextLimit(2 * fieldLength);
				t.setSelection(ct);
			} else if (c != null) {
				c.setTextLimit(2 * fieldLength);

			}
		}
	}

	public void keyPressed(KeyEvent e) {
		keycode = e.keyCode;
	}

	public void keyReleased(KeyEvent e) {
		// Clearing the code here keeps a later modification from being taken as a deletion.
		keycode = 0;
	}

}
