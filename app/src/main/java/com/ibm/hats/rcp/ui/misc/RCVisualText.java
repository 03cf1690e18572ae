/*
 * Lets an emulated host field be shown and edited in either screen orientation, and reports
 * keyboard-layer, typing-orientation, push, autopush, Hindi, autoreverse and insert-mode changes
 * to a single OIA property listener. setText and getText convert between the field's host order
 * and what the widget shows. They reverse the characters when field and screen orientation differ,
 * and apply doSymSwap to right-to-left fields. Autoreverse, autopush, Hindi and overwrite toggles
 * spread from the field that received them to the editable RCVisualText controls found under the
 * rendering composite. focusGainedOccured resets the per-focus language-layer and
 * typing-orientation markers, and later keystrokes update them. The wrapped verify listener is
 * switched off around superclass calls that rearrange or insert text, then switched back on.
 */
package com.ibm.hats.rcp.ui.misc;

import com.ibm.hats.rcp.transform.DefaultRendering;
import com.ibm.hats.rcp.ui.RcpUiUtils;
import com.ibm.hats.transform.BaseTransformationFunctions;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.ISafeRunnable;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.util.SafeRunnable;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.internal.BidiUtil;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Text;

public class RCVisualText extends com.ibm.editors.swt.VisualText {
	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2011."; //$NON-NLS-1$

	/**
	 * Values of languageLayer and typingOrientation. INITIAL means nothing has been recorded since
	 * the last focus gain. typingOrientation only uses INITIAL versus not-INITIAL, as a
	 * reported-once marker.
	 */
	private static final int LAYER_INITIAL = 0;
	private static final int LAYER_LTR = 1;
	private static final int LAYER_RTL = 2;

	private boolean is5250 = false;
	private boolean isScreenRtl = false;
	/**
	 * When true, getText pads the returned value on the left with spaces up to the text limit.
	 */
	private boolean isOppositeToScreen = false;
	private boolean isNumeric = false;
	/**
	 * Wrapper created by addVerifyListener; only the most recently added wrapper is kept here.
	 */
	private BiDiCharacterVerifier bidiListener;
	/**
	 * Single OIA listener; several methods cast it to VisualTextListener to read autoreverse state
	 * or set runtimeScreen.
	 */
	private IPropertyChangeListener oiaListener;

	private int languageLayer = LAYER_INITIAL;
	private int typingOrientation = LAYER_INITIAL;
	/**
	 * Evaluated once at class load; it selects between the GTK paths and the native,
	 * reflection-based paths.
	 */
	private static boolean isGTK = SWT.getPlatform().equalsIgnoreCase("gtk");

	/**
	 * Static, so the first non-GTK instance rewrites the label and key binding for every instance
	 * created after it.
	 */
	private static String MENU_TEXT_AUTOFIELDREVERSE = "Auto field reverse - 'Alt+Numpad 5'";
	private static int STATE_MASK_AUTOFIELDREVERSE = SWT.ALT;
	private static int KEY_CODE_AUTOFIELDREVERSE = SWT.KEYPAD_5;

	/**
	 * When set, setHindi forces Hindi on whatever value it is given.
	 */
	private boolean disableWesternNumbersEntry = false;

	public RCVisualText(Composite parent, int style, boolean isScreenRtl, boolean isOppositeToScreen, boolean isNumeric) {
		super(parent, style);
		this.isScreenRtl = isScreenRtl;
		this.isOppositeToScreen = isOppositeToScreen;
		this.isNumeric = isNumeric;
		
		// Only one language listener is ever registered, on the handle of the first non-GTK
		// instance, because langListener is static and is checked for null.
		if (!isGTK) {
			if (langListener == null) {
				langListener = new Runnable() {
					public void run() {
						// A keyboard language of 1 is treated as the bidi layer; any other value
						// is treated as the LTR layer.
						processChangeKeyboardLayer(BidiUtil.getKeyboardLanguage() == 1);
					}
				};
				BidiUtil.addLanguageListener(super.handle, langListener);
				MENU_TEXT_AUTOFIELDREVERSE = "Auto field reverse - 'Shift+Numpad *'";
				STATE_MASK_AUTOFIELDREVERSE = SWT.SHIFT;
				KEY_CODE_AUTOFIELDREVERSE = SWT.KEYPAD_MULTIPLY;
			}
		}
	}

	/**
	 * Fires a "language layer" event whose old value is the negation of the new one. It then
	 * records the layer so keyPressedOccured can detect the next change.
	 */
	private void processChangeKeyboardLayer(boolean isBiDiLayer) {
		
		PropertyChangeEvent e = new PropertyChangeEvent(this, "language layer", new Boolean(!isBiDiLayer),
					new Boolean(isBiDiLayer));
		// runtimeScreen is set before the event fires, so the listener sees this field's screen
		// orientation when it handles it.
		if (oiaListener != null) {
			if (isScreenRtl)
				((VisualTextListener) oiaListener).runtimeScreen = new String("rtl");
			else
				((VisualTextListener) oiaListener).runtimeScreen = new String("ltr");
		}
			
		firePropertyChanged(e);
		languageLayer = isBiDiLayer ? LAYER_RTL : LAYER_LTR;
	}

	private void processChangeTypingOrientation(boolean isTypingOrientationRTL) {
		PropertyChangeEvent e = new PropertyChangeEvent(this, "typing orientation", new Boolean(!isTypingOrientationRTL),
				new Boolean(isTypingOrientationRTL));

		firePropertyChanged(e);
	}

	private void makeHindiMatchLayer(boolean isBiDiLayer) {
		if (super.getCodePage() == 420) {
			if (toggleHindi(isBiDiLayer)) {
				if (oiaListener != null) {
					PropertyChangeEvent e = new PropertyChangeEvent(this, "hindi", new Boolean(!isBiDiLayer), new Boolean(
							isBiDiLayer));
					firePropertyChanged(e);
				}
			}
		}
	}

	/**
	 * Cached alignment, refreshed by quieryAlignmentRight after focus gain, autoreverse and a
	 * direct field reverse.
	 */
	private boolean isAlignmentRight = false;

	public boolean isAlignmentRight() {
		return isAlignmentRight;
	}
	
	private static final int GWL_EXSTYLE = -20;
	private static final int WS_EX_RIGHT = 0x00001000;
	// On Windows the alignment is read from the native extended window style
	private void quieryAlignmentRight() {
		try {
			if (!isGTK) {
				// The Win32 OS class is reached by reflection, so no compile-time reference to it
				// is needed. The handle is passed as a long.
				Class osClass = Class.forName("org.eclipse.swt.internal.win32.OS");
				Class[] params = { Long.TYPE, Integer.TYPE };
				Method m = osClass.getMethod("GetWindowLong", params);					
				Object[] arg = { Long.valueOf(super.handle), new Integer(GWL_EXSTYLE) };
				int exStyle = ((Integer)m.invoke(null, arg)).intValue();
				// Right alignment is true when the WS_EX_RIGHT bit is set in the extended style.
				isAlignmentRight = ((exStyle & WS_EX_RIGHT) != 0);
			}
			else {
				// On GTK the SWT.RIGHT style bit is used instead.
				isAlignmentRight = ((getStyle() & SWT.RIGHT) != 0);
			}
		}
		catch (Exception e) {
		}
	}
	
	public void setText(String str) {
		boolean isFieldRtl = ((super.getOrientation() & SWT.RIGHT_TO_LEFT) != 0);
		
		// By operator precedence this reads (code page 420 and screen/field orientations differ)
		// or (other code page and field is RTL). getText tests the same condition, so a set/get
		// round trip applies doSymSwap on both sides.
		if (getCodePage() == 420 && 
				isScreenRtl ^ isFieldRtl ||
			getCodePage() != 420 && isFieldRtl) {
			StringBuffer lineReversed = new StringBuffer(str);
	        HTMLWidgetUtilities.doSymSwap(lineReversed); 
	        str = lineReversed.toString();
		}
		
		// Reverses when orientations differ. For example, "AB  " shown in an RTL field on an LTR
		// screen becomes "  BA", so padding turns into leading spaces. When orientations match,
		// only trailing spaces are trimmed.
		if (isScreenRtl ^ isFieldRtl) {
			StringBuffer lineReversed = new StringBuffer(str);
			lineReversed.reverse();
			str = lineReversed.toString();
		}
		else
			str = BaseTransformationFunctions.rightTrimString(str);
		
		super.setText(str);
	}

	/**
	 * Undoes setText in the opposite order: reverse first, then pad, then doSymSwap, reading the
	 * raw buffer rather than super.getText.
	 */
	public String getText() {
		String str = super.getTextBuffer();
		boolean isFieldRtl = ((super.getOrientation() & SWT.RIGHT_TO_LEFT) != 0);
				
		if (isFieldRtl ^ isScreenRtl) {
			StringBuffer lineReversed = new StringBuffer(str);
			lineReversed.reverse();
			
			str = lineReversed.toString();
		}
		
		if (isOppositeToScreen) {
			int size = getTextLimit();
			// Pads only for limits below 81 when text is shorter. For example, a limit of 10 with
			// "abc" gives seven spaces then "abc".
			if (size < 81 && size > str.length()) {
				char[] spaces = new char[size - str.length()];
				Arrays.fill(spaces, ' ');
				str = new StringBuffer().append(new String(spaces)).append(str).toString() ;
			}
		}
		
		if ((super.getCodePage() != 420 && isFieldRtl) ||
			(super.getCodePage() == 420 && (isFieldRtl ^ isScreenRtl))) {
			StringBuffer lineReversed = new StringBuffer(str);
	        HTMLWidgetUtilities.doSymSwap(lineReversed); 
	        str = lineReversed.toString();
		}
		
		return str;
	}
	
	protected Menu createContextMenu() {
		Menu menu = super.createContextMenu();
		// Read-only text fields are not currently auto-reversed
		int readOnlyMask = SWT.READ_ONLY;
		// Editable fields get a checkbox item whose selection state is set in mouseDownOccured.
		if ((getStyle() & readOnlyMask) == 0) {
			final MenuItem autoreverse = new MenuItem(menu, SWT.CHECK);
			autoreverse.setText(MENU_TEXT_AUTOFIELDREVERSE);
			autoreverse.addListener(SWT.Selection, new Listener() {
			      public void handleEvent(Event e) {
			    	  RCVisualText.this.processAutoreverse();
			      }
			    });
		}
		return menu;
	}

	public void set5250(boolean is5250Field) {
		is5250 = is5250Field;
	}

	/**
	 * Uses the parent if it is a DefaultRendering; otherwise the field is taken to sit three
	 * composites below it. Returns all controls under that ancestor, or null if the ancestor is
	 * null.
	 */
	private List getSiblings() {
		Composite parent;
		List allControls = null;
		
		if (getParent() instanceof DefaultRendering)
			parent = getParent();
		else {
			parent = getParent().getParent().getParent();
		}
		
		if (parent != null)
			allControls = RcpUiUtils.getAllControls(parent);	

		return allControls;
	}

	/**
	 * Flips the autoreverse state read from the listener, then flips field reverse on editable
	 * sibling fields. On an LTR screen it acts on non-numeric fields, on an RTL screen on numeric
	 * ones. Passing this as the control keeps each sibling from firing its own typing-orientation
	 * event.
	 */
	public void processAutoreverse() {
		if (oiaListener != null) {
			boolean isAutoreverse = ((VisualTextListener) oiaListener).isAutoreverse();
			setAutoreverse(!isAutoreverse);
		}	
	
		List siblings = this.getSiblings();
		Control control;
		for (int i = 0; i < siblings.size(); ++i) {
			control = (Control) siblings.get(i);
			if (control instanceof RCVisualText) {
				// Read-only text fields are not currently auto-reversed
				int readOnlyMask = SWT.READ_ONLY;
				if ((control.getStyle() & readOnlyMask) == 0) {
					RCVisualText element = (RCVisualText) control;
					if ((!isScreenRtl && !element.isNumeric()) ||
						(isScreenRtl && element.isNumeric()))	
						element.setFieldReverse(!element.getFieldReverse(), this);
				}
			}
		}
		// Alignment can change after the fields are reversed, so it is re-read.
		quieryAlignmentRight();
	}

	public void setAutoreverse(boolean autoreverseOn) {
		// Autoreverse on selects keyboard language 1, off selects 0.
		BidiUtil.setKeyboardLanguage(autoreverseOn ? 1 : 0);
		if (oiaListener != null) {
			PropertyChangeEvent e = new PropertyChangeEvent(this, "autoreverse", new Boolean(!autoreverseOn), new Boolean(
					autoreverseOn));
			
			firePropertyChanged(e);
		}
	}

	public boolean getAutoreverse() {
		boolean isAutoreverse = false;
		// Without a listener, autoreverse is reported as off.
		if (oiaListener != null)
			isAutoreverse = ((VisualTextListener) oiaListener).isAutoreverse();

		return isAutoreverse;
	}

	/**
	 * Calls the superclass directly, so siblings updated from setAutopush fire no event and do not
	 * spread the change further.
	 */
	public void toggleAutopush(boolean autoPush) {
		if (autoPush != super.getAutoPush()) {
			super.setAutopush(autoPush);
		}
	}

	public boolean setAutopush(boolean autoPush) {
		// Events and sibling updates only happen when the superclass reports a change and a
		// listener is present. The requested value is returned either way.
		if (super.setAutopush(autoPush)) {
			if (oiaListener != null) {
				PropertyChangeEvent e = new PropertyChangeEvent(this, "autopush", new Boolean(!autoPush), new Boolean(autoPush));
				firePropertyChanged(e);
				List siblings = this.getSiblings();
				Control control;
				for (int i = 0; i < siblings.size(); ++i) {
					control = (Control) siblings.get(i);
					if (control instanceof RCVisualText) {
						// Read-only text fields are not currently auto-pushed
						int readOnlyMask = SWT.READ_ONLY;
						if ((control.getStyle() & readOnlyMask) == 0) {
							RCVisualText element = (RCVisualText) control;
							if (element != this)
								element.toggleAutopush(autoPush);
						}
					}
				}
			}
		}
		return autoPush;
	}

	public boolean setPush(boolean pushOn) {
		if (super.setPush(pushOn)) {
			if (oiaListener != null) {
				boolean isTypingOrientationRTL = ((getStyle() & SWT.RIGHT_TO_LEFT) != 0);
				// The keyboard language is push XOR RTL style. For example, an RTL field with push
				// on gives 0 (the LTR layer), and with push off gives 1.
				BidiUtil.setKeyboardLanguage(pushOn ^ isTypingOrientationRTL ? 1 : 0);
				PropertyChangeEvent e = new PropertyChangeEvent(this, "typing orientation", new Boolean(!(pushOn ^ isTypingOrientationRTL)), new Boolean(pushOn ^ isTypingOrientationRTL));
				firePropertyChanged(e);
				e = new PropertyChangeEvent(this, "push on", new Boolean(!pushOn), new Boolean(pushOn));
				firePropertyChanged(e);
			}
		}
		return pushOn;
	}
	
	/**
	 * Returns false when the state already matches. Because it bypasses setHindi, a sibling's own
	 * western-numbers setting is not applied.
	 */
	public boolean toggleHindi(boolean hindi) {
		if (hindi != super.getHindi()) {
			return super.setHindi(hindi);
		}
		
		return false;
	}

	public boolean setHindi(boolean hindiOn) {
		if (isDisableWesternNumbersEntry()) {
			hindiOn = true;
		}
		
		if (super.setHindi(hindiOn)) {
			if (oiaListener != null) {
				PropertyChangeEvent e = new PropertyChangeEvent(this, "hindi", new Boolean(!hindiOn), new Boolean(hindiOn));
				firePropertyChanged(e);
				List siblings = this.getSiblings();
				Control control;
				for (int i = 0; i < siblings.size(); ++i) {
					control = (Control) siblings.get(i);
					if (control instanceof RCVisualText) {
						// Read-only text fields should not be changing Hindi state
						int readOnlyMask = SWT.READ_ONLY;
						if ((control.getStyle() & readOnlyMask) == 0) {
							RCVisualText element = (RCVisualText) control;
							if (element != this)
								element.toggleHindi(hindiOn);
						}
					}
				}
			}
		}
		return hindiOn;
	}

	public boolean setFieldReverse(boolean fieldreverse, Text control) {
		// The verifier is paused so the superclass can rearrange the text without the change being
		// filtered.
		if (bidiListener != null)
			bidiListener.setVerifyListenerEnabled(false);
		if (super.setFieldReverse(fieldreverse, control)) {
			if (oiaListener != null)
				if (control == null) {
					boolean isTypingOrientationRTL = ((getStyle() & SWT.RIGHT_TO_LEFT) != 0);
					processChangeTypingOrientation(isTypingOrientationRTL);
					BidiUtil.setKeyboardLanguage(isTypingOrientationRTL ? 1 : 0);
					PropertyChangeEvent e = new PropertyChangeEvent(this, "typing orientation", new Boolean(
							!isTypingOrientationRTL), new Boolean(isTypingOrientationRTL));
	
					firePropertyChanged(e);
					quieryAlignmentRight();
				}
		}
		if (bidiListener != null)
			bidiListener.setVerifyListenerEnabled(true);
		return fieldreverse;
	}

	public void addOIAListener(IPropertyChangeListener listener) {
		// Replaces any listener added earlier.
		oiaListener = listener;
	}

	protected void firePropertyChanged(PropertyChangeEvent event) {
		if (oiaListener != null) {
			final PropertyChangeEvent e = event;
			// Each notification runs through SafeRunnable, so an exception thrown by the listener
			// is handled by the platform instead of propagating into the widget's event handling.
			ISafeRunnable code = new SafeRunnable() {
				public void run() {
					oiaListener.propertyChange(e);
				}
			};
			Platform.run(code);
		}
	}

	protected void keyPressedOccured(KeyEvent keyEvent) {
		// Checks run in this order: the autoreverse shortcut (skipped for 5250 fields), Insert,
		// then printable characters (at or above 0x20, and off GTK also with a nonzero key code).
		// Everything else goes straight to the superclass.
		if (!is5250 && keyEvent.keyCode == KEY_CODE_AUTOFIELDREVERSE && ((keyEvent.stateMask & STATE_MASK_AUTOFIELDREVERSE) != 0)) {
			processAutoreverse();
			keyEvent.doit = false;
		} else if (keyEvent.keyCode == SWT.INSERT) {
			processToggleOverwrite(keyEvent);

		} else if (keyEvent.character >= 0x20 && (isGTK || keyEvent.keyCode != 0)) {
			int isBiDiKeyboard = languageLayer;
			
			// Strong LTR characters select the LTR layer, and RTL or Arabic characters select the
			// RTL layer. Neutral characters such as a space keep the current layer.
			int dir = Character.getDirectionality(keyEvent.character);
			if (dir == Character.DIRECTIONALITY_LEFT_TO_RIGHT) {
				isBiDiKeyboard = LAYER_LTR;
			}
			else if (dir == Character.DIRECTIONALITY_RIGHT_TO_LEFT || dir == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC) {
				isBiDiKeyboard = LAYER_RTL;
			}
			if (isBiDiKeyboard != languageLayer) {
				processChangeKeyboardLayer(isBiDiKeyboard == LAYER_RTL);
			}
			java.lang.String str;
			
			// The first printable key after focus reports the typing orientation once, from the
			// field's style bits.
			if (typingOrientation == LAYER_INITIAL) {
				processChangeTypingOrientation((getStyle() & SWT.RIGHT_TO_LEFT) != 0);
				typingOrientation = LAYER_RTL;
			}

			// In overwrite mode the character is first offered to the verifier as a synthetic
			// replacement at position 1. If no verifier exists, doit stays true. The verifier is
			// then paused so the superclass's insertion is not checked a second time.
			if (this.getOverWriteMode()) {
			    org.eclipse.swt.widgets.Event event = new org.eclipse.swt.widgets.Event();
			    event.doit = true;
			    event.text = ""+keyEvent.character;
			    event.end = 1;
			    event.start = 1;
			    event.widget = keyEvent.widget;
			    final org.eclipse.swt.events.VerifyEvent verifyEvent = new org.eclipse.swt.events.VerifyEvent(event);
			    if (bidiListener != null) {
			    	bidiListener.verifyText(verifyEvent);
			    }
			    if (bidiListener != null) {
			    	bidiListener.setVerifyListenerEnabled(false);
			    }
			    if (verifyEvent.doit) {
			    	super.keyPressedOccured(keyEvent);
			    }
			    if (bidiListener != null) {
			    	bidiListener.setVerifyListenerEnabled(true);
			    }
			} else {
				str = super.getTextBuffer();
				int textLength = str.length();
				// Insert mode in a field already at its limit drops the character that would fall
				// off, but only if it is a space. For example, with a limit of 5 and "ab   ", one
				// trailing space is removed before the key is applied. In a reversed field the
				// first character is removed instead, push is turned off and the caret moves left
				// by one.
				if (keyEvent.character != 0x7F && (getStyle() & 2) == 0 &&
					super.getTextLimit() <= textLength) {
					char trimmedValue = (super.getFieldReverse()) ? str.charAt(0) : str.charAt(textLength-1);
					if (trimmedValue == ' ') {
						Point p = super.getSelection();
						if (super.getFieldReverse()) {
							if (super.getPush()) setPush(false);
							super.setText(str.substring(1));
							p.x--; p.y--;
						} else {
							super.setText(str.substring(0, textLength-1));
						}   
						
						if (super.getPush()) {
							++super.pushEnd;
						}        
						
						super.setSelection(p.x);
					}
				}
				super.keyPressedOccured(keyEvent);
			}
		} else {
			super.keyPressedOccured(keyEvent);
		}
	}
	
	
	protected void performPaste() {
		// Only overwrite mode pre-checks the clipboard text with the verifier. If the verifier
		// rejects it, nothing is pasted. If it accepts it, the verifier is paused for the
		// superclass paste.
		if (this.getOverWriteMode()) {
			// The clipboard is disposed as soon as its text has been read.
			Clipboard clipboard = new Clipboard(super.getDisplay());
			TextTransfer transfer = TextTransfer.getInstance();
			String textData = (String) clipboard.getContents(transfer);
			clipboard.dispose();
			if (textData != null) {
			    org.eclipse.swt.widgets.Event event = new org.eclipse.swt.widgets.Event();
			    event.doit = true;
			    event.text = textData;
			    event.end = 1;
			    event.start = 1;
			    event.widget = this;
			    final org.eclipse.swt.events.VerifyEvent verifyEvent = new org.eclipse.swt.events.VerifyEvent(event);
			    if (bidiListener != null) {
			    	bidiListener.verifyText(verifyEvent);
			    }
			    if (!verifyEvent.doit) {
					return;
				} else {
					if (bidiListener != null) {
				    	bidiListener.setVerifyListenerEnabled(false);
				    }
				}
			}
		}
		super.performPaste();
		if (bidiListener != null) {
	    	bidiListener.setVerifyListenerEnabled(true);
	    }
	}

	private void processToggleOverwrite(KeyEvent keyEvent) {
		// The new overwrite state is the negation of the current one. The "insert mode" event
		// therefore carries old value = new overwrite state and new value = its negation. For
		// example, turning overwrite on sends false as the new insert-mode value.
		boolean isOverWriteMode = !super.getOverWriteMode();
	
		PropertyChangeEvent e = new PropertyChangeEvent(this, "insert mode", new Boolean(isOverWriteMode), new Boolean(
				!isOverWriteMode));
	
		firePropertyChanged(e);
	
		List siblings = this.getSiblings();
		Control control;
		for (int i = 0; i < siblings.size(); ++i) {
			control = (Control) siblings.get(i);
			if (control instanceof RCVisualText) {
				// Overwrite mode toggle should not propagate to read-only text fields
				int readOnlyMask = SWT.READ_ONLY;
				if ((control.getStyle() & readOnlyMask) == 0) {
					RCVisualText element = (RCVisualText) control;
					element.setOverWriteMode(isOverWriteMode);	
				}
			}
		}
	
		// The Insert key is consumed so the superclass does not also act on it.
		keyEvent.doit = false;
	}

	protected void focusGainedOccured(FocusEvent e) {
		super.focusGainedOccured(e);
		
		boolean isTypingOrientationRTL = ((getStyle() & SWT.RIGHT_TO_LEFT) != 0);
		// Each focus gain sets the keyboard language from the field's orientation and clears both
		// markers, so the next keystroke reports its layer and typing orientation afresh.
		BidiUtil.setKeyboardLanguage(isTypingOrientationRTL ? 1 : 0);
		
		languageLayer = LAYER_INITIAL;
		typingOrientation = LAYER_INITIAL;

		processChangeTypingOrientation(isTypingOrientationRTL);
		PropertyChangeEvent event = new PropertyChangeEvent(this, "numeric", new Boolean(!isNumeric), new Boolean(isNumeric));
		firePropertyChanged(event);
		quieryAlignmentRight();
	}

	public boolean isNumeric() {
		return isNumeric;
	}

	public void addVerifyListener(VerifyListener listener) {
		// Each listener is wrapped so that this class can switch checking on and off around its
		// own text changes.
		bidiListener = new BiDiCharacterVerifier(listener);
		super.addVerifyListener(bidiListener);
	}
	
	public void mouseDownOccured(MouseEvent e) {
		super.mouseDownOccured(e);
		// Applies only to right clicks on editable fields that do not have style bit 2.
		if ((getStyle() & 2) == 0 && (getStyle() & SWT.READ_ONLY) == 0 &&
			e.button == 3) {
			Menu menu = super.getMenu();
			// For right-to-left menus, each item's text is prefixed with two fixed characters.
			if ((menu.getStyle() & SWT.RIGHT_TO_LEFT) != 0) {
				int size = menu.getItemCount();
				for (int i = 0; i < size; ++i) {
					MenuItem item = menu.getItem(i);
					item.setText(new StringBuffer().append("\u202D\u200E").append(item.getText()).toString());
				}
			}
			
			// The item at index 11 is disabled for 5250 fields; otherwise its check mark follows
			// the listener's autoreverse state.
			MenuItem mi = menu.getItem(11);
			if (is5250) {
				mi.setEnabled(false);
			}
			else {
				boolean isAutoreverse = false;
				if (oiaListener != null)
					isAutoreverse = ((VisualTextListener) oiaListener).isAutoreverse();
				mi.setSelection(isAutoreverse);
			}
		}
	}
	
	public boolean isScreenRtl() {
		return isScreenRtl;
	}
	
	public void setCodePage(int codePage) {
		super.setCodePage(codePage);
		// On GTK, code page 420 also turns on shaping in the superclass.
		if (codePage == 420 && isGTK) {
			super.setShapeNeeded(true);
		}
	}

	public boolean isDisableWesternNumbersEntry() {
		return disableWesternNumbersEntry;
	}

	public void setDisableWesternNumbersEntry(boolean disableWesternNumbersEntry) {
		this.disableWesternNumbersEntry = disableWesternNumbersEntry;
	}
	
	
	/**
	 * Shared by all instances; it is set once by the first non-GTK instance.
	 */
	private static Runnable langListener = null;
}
