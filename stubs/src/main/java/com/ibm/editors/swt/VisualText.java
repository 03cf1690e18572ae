/*
 * Stand-in for com.ibm.editors.swt.VisualText of the "com.ibm.editors.swtbidiextension" plug-in (an outside
 * BiDi editing plug-in no Maven repository serves): an SWT Text field that holds text in visual order
 * and does the typing itself, so that it can offer push mode (a run typed in the opposite direction
 * grows from its start), automatic push, field reverse (typing right to left), overwrite mode and
 * Hindi (Arabic-Indic) digits. Arabic shaping is only recorded as a flag. Needs SWT on the class path.
 */
package com.ibm.editors.swt;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Text;

public class VisualText extends Text {

	private int codePage;
	private boolean autopush;
	private boolean push;
	private boolean hindi;
	private boolean fieldReverse;
	private boolean shapeNeeded;
	private boolean overWriteMode;

	/** Start and end (exclusive) of the run typed in push mode */
	protected int pushStart;
	protected int pushEnd;

	public VisualText(Composite parent, int style) {
		super(parent, style);
		addKeyListener(new KeyListener() {
			public void keyPressed(KeyEvent e) {
				keyPressedOccured(e);
			}

			public void keyReleased(KeyEvent e) {
			}
		});
		addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
				focusGainedOccured(e);
			}

			public void focusLost(FocusEvent e) {
				if (push)
					setPush(false);
			}
		});
		addMouseListener(new MouseAdapter() {
			public void mouseDown(MouseEvent e) {
				mouseDownOccured(e);
			}
		});
		setMenu(createContextMenu());
	}

	protected void checkSubclass() {
		// subclassing is what this widget is for
	}

	public int getCodePage() {
		return codePage;
	}

	public void setCodePage(int codePage) {
		this.codePage = codePage;
	}

	/** The text as held by the widget, in visual order. */
	public String getTextBuffer() {
		return super.getText();
	}

	public boolean getAutoPush() {
		return autopush;
	}

	/** @return true if the setting changed */
	public boolean setAutopush(boolean autopush) {
		if (this.autopush == autopush)
			return false;
		this.autopush = autopush;
		if (!autopush && push)
			setPush(false);
		return true;
	}

	public boolean getPush() {
		return push;
	}

	/**
	 * Starts or ends push mode; a push run starts at the caret.
	 * @return true if the mode changed
	 */
	public boolean setPush(boolean push) {
		if (this.push == push)
			return false;
		this.push = push;
		if (push && !isDisposed()) {
			pushStart = pushEnd = getSelection().x;
		} else if (!isDisposed()) {
			setSelection(pushEnd);
		}
		return true;
	}

	public boolean getHindi() {
		return hindi;
	}

	/** @return true if the setting changed */
	public boolean setHindi(boolean hindi) {
		if (this.hindi == hindi)
			return false;
		this.hindi = hindi;
		return true;
	}

	public boolean getFieldReverse() {
		return fieldReverse;
	}

	/**
	 * Turns right-to-left typing on or off for the field (the control is the field itself).
	 * @return true if the setting changed
	 */
	public boolean setFieldReverse(boolean fieldReverse, Text control) {
		if (this.fieldReverse == fieldReverse)
			return false;
		this.fieldReverse = fieldReverse;
		if (push)
			setPush(false);
		return true;
	}

	public boolean isShapeNeeded() {
		return shapeNeeded;
	}

	public void setShapeNeeded(boolean shapeNeeded) {
		this.shapeNeeded = shapeNeeded;
	}

	public boolean getOverWriteMode() {
		return overWriteMode;
	}

	public void setOverWriteMode(boolean overWriteMode) {
		this.overWriteMode = overWriteMode;
	}

	/** The pop-up menu: cut, copy, paste and select all. */
	protected Menu createContextMenu() {
		Menu menu = new Menu(this);
		MenuItem cut = new MenuItem(menu, SWT.PUSH);
		cut.setText("Cut"); //$NON-NLS-1$
		cut.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event e) {
				cut();
			}
		});
		MenuItem copy = new MenuItem(menu, SWT.PUSH);
		copy.setText("Copy"); //$NON-NLS-1$
		copy.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event e) {
				copy();
			}
		});
		MenuItem paste = new MenuItem(menu, SWT.PUSH);
		paste.setText("Paste"); //$NON-NLS-1$
		paste.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event e) {
				performPaste();
			}
		});
		new MenuItem(menu, SWT.SEPARATOR);
		MenuItem all = new MenuItem(menu, SWT.PUSH);
		all.setText("Select All"); //$NON-NLS-1$
		all.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event e) {
				selectAll();
			}
		});
		return menu;
	}

	protected void performPaste() {
		paste();
	}

	protected void focusGainedOccured(FocusEvent e) {
		if (push)
			setPush(false);
	}

	public void mouseDownOccured(MouseEvent e) {
		if (push)
			setPush(false);
	}

	/**
	 * Types printable characters itself (and stops the native handling); other keys are left to
	 * the Text.
	 */
	protected void keyPressedOccured(KeyEvent e) {
		if (!e.doit || (getStyle() & SWT.READ_ONLY) != 0)
			return;
		char c = e.character;
		if (c < 0x20 || c == 0x7F)
			return;
		if (hindi && c >= '0' && c <= '9')
			c = (char) ('\u0660' + (c - '0'));
		typeCharacter(c);
		e.doit = false;
	}

	private void typeCharacter(char c) {
		if (autopush) {
			boolean fieldRtl = fieldReverse ^ ((getStyle() & SWT.RIGHT_TO_LEFT) != 0);
			int dir = Character.getDirectionality(c);
			boolean rtl = dir == Character.DIRECTIONALITY_RIGHT_TO_LEFT || dir == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC;
			boolean ltr = dir == Character.DIRECTIONALITY_LEFT_TO_RIGHT;
			if ((fieldRtl && ltr) || (!fieldRtl && rtl))
				setPush(true);
			else if ((fieldRtl && rtl) || (!fieldRtl && ltr))
				setPush(false);
		}
		String s = String.valueOf(c);
		Point sel = getSelection();
		int before = getCharCount();
		if (push) {
			// each character of the run goes to the run's start, so the run reads the other way
			setSelection(pushStart);
			insert(s);
			if (getCharCount() > before)
				pushEnd++;
			setSelection(pushEnd);
		} else if (fieldReverse) {
			// right-to-left typing: the character goes at the caret and the caret stays
			if (overWriteMode && sel.x == sel.y && sel.x > 0) {
				setSelection(sel.x - 1, sel.x);
				insert(s);
				setSelection(sel.x - 1);
			} else {
				setSelection(sel.x, sel.y);
				insert(s);
				setSelection(sel.x);
			}
		} else if (overWriteMode && sel.x == sel.y && sel.x < before) {
			setSelection(sel.x, sel.x + 1);
			insert(s);
		} else {
			insert(s);
		}
	}
}
