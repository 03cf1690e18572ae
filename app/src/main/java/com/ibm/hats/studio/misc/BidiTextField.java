package com.ibm.hats.studio.misc;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.internal.BidiUtil;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Text;

public class BidiTextField extends Text {

	public static final String COPYRIGHT = "© Copyright Example Vendor 2007, 2013.";


	private KeyAdapter keyListener;

	private MouseAdapter mouseListener;

	// Hindi support

	boolean hindiOn = false;

	int codePage = 0;

	// -------------------------------------------------

	// I18N : Hindi Swapping

	private static int KEY_CODE_HINDI = 0x100002a; // This is for Alt+num *

	private static int STATE_MASK_HINDI = 0x10000;

	int textLength;

	// -------------------------------------------------

	private static String MENU_TEXT_PUSH_HINDI = "'Alt+Numpad *'"; //$NON-NLS-1$

	public BidiTextField(Composite parent, int style) {
		super(parent, style);
		initializeControl();
	}

	/**
	 * Left empty so this subclass of Text is allowed; SWT otherwise rejects subclassing of its
	 * widgets.
	 */
	protected void checkSubclass() {
	}

	public void setCodePage(int codepage) {
		this.codePage = codepage;
	}

	protected Menu createContextMenu() {
		Menu menu = new Menu(this);

		if ((getStyle() & SWT.READ_ONLY) == 0) {
			MenuItem hindi = new MenuItem(menu, SWT.CHECK);
			hindi.setText("Toggle Hindi - " + MENU_TEXT_PUSH_HINDI); //$NON-NLS-1$
			hindi.addListener(SWT.Selection, new Listener() {
				public void handleEvent(Event e) {
					if (BidiTextField.this.codePage == 420) {
						BidiTextField.this.setHindi(!BidiTextField.this.hindiOn);
					}
				}
			});
		}
		return menu;
	}

	protected void initializeControl() {
		keyListener = new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				keyPressedOccured(e);
			}
		};
		addKeyListener(keyListener);
		mouseListener = new MouseAdapter() {
			public void mouseDown(MouseEvent e) {
				mouseDownOccured(e);
			}
		};
		addMouseListener(mouseListener);
		setMenu(createContextMenu());
	}

	protected void mouseDownOccured(MouseEvent e) {
		if (e.button == 3) {
			Menu menu = getMenu();

			if ((getStyle() & SWT.READ_ONLY) == 0) {
				// hindi

				MenuItem mi = menu.getItem(0);
				mi.setSelection(hindiOn);
				// The menu item stays visible on other code pages but is disabled, and its handler
				// also ignores clicks unless the code page is 420.
				mi.setEnabled(codePage == 420);
			}
		}
	}

	/**
	 * Handles keys hit 
	 */
	protected void keyPressedOccured(KeyEvent keyEvent) {
		boolean isRTL = (getStyle() & SWT.RIGHT_TO_LEFT) != 0;
		// Alt+Numpad * toggles Hindi digits only when the code page is 420, but the key is always
		// consumed so no character is inserted on any code page.
		if ((keyEvent.keyCode == KEY_CODE_HINDI)
				&& ((keyEvent.stateMask & STATE_MASK_HINDI) != 0)) {

			if (codePage == 420)
				setHindi(!hindiOn);
			keyEvent.doit = false;
			return;
		}

		// Insert the mirrored symbol when the keyboard language does not match the text direction.
		if (((isRTL && BidiUtil.getKeyboardLanguage() == BidiUtil.KEYBOARD_NON_BIDI) || (!isRTL && BidiUtil
				.getKeyboardLanguage() == BidiUtil.KEYBOARD_BIDI))
				&& keyEvent.character != internalSwap(keyEvent.character)) {
			super.insert(""
					+ internalSwap(keyEvent.character));
			keyEvent.doit = false;
		} else if (codePage == 420) {
			// On code page 420, digits are swapped in the direction given by hindiOn: with hindiOn
			// true '5' becomes U+0665, with it false U+0665 becomes '5'. Other characters pass
			// through unchanged.
			char c = hindiArabicSwap(keyEvent.character, hindiOn);
			if (keyEvent.character != c) {
				super.insert(""
						+ (c));
				keyEvent.doit = false;
			}
		}

	}

	/**
	 * Sets the current Hindi setting. <br>
	 * @param <i>hindi</i> desired value
	 * @return true if value was changed.
	 */
	public boolean setHindi(boolean hindi) {
		// Returns false when the value is unchanged, so callers can tell whether a toggle took
		// effect.
		if (hindi != hindiOn) {
			hindiOn = hindi;
			return true;
		}
		return false;
	}

	/**
	 * Gets current Hindi setting
	 * @return current Hindi flag.
	 */
	public boolean getHindi() {
		return hindiOn;
	}

	/**
	 * What this character will be if the keyboard is in complemetary state.
	 * Complementary state means: if keboard RTL then LTR or vise versa.
	 * @return swapped character.
	 */
	private char internalSwap(char c) {
		char[][] symSwapArray = { { '[', ']' }, { '{', '}' }, { '<', '>' },
				{ '(', ')' } };

		for (int i = 0; i < symSwapArray.length; i++) {
			if (c == symSwapArray[i][0])
				return symSwapArray[i][1];
			else if (c == symSwapArray[i][1])
				return symSwapArray[i][0];
		}
		return c;
	}



	/**
	 * Swaps between Hindi and Arabic numerics
	 * @return new character
	 */
	private char hindiArabicSwap(char c, boolean toHindi) {
		char[] h = { 0x660, 0x661, 0x662, 0x663, 0x664, 0x665, 0x666, 0x667,
				0x668, 0x669 };
		char[] a = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9' };
		// Both tables have exactly ten entries, matching this fixed bound.
		for (int i = 0; i < 10; i++) {
			if (toHindi && c == a[i])
				return h[i];
			else if (!toHindi && c == h[i])
				return a[i];
		}
		return c;
	}
}
