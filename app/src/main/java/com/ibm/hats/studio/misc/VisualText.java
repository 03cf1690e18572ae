package com.ibm.hats.studio.misc;

import com.ibm.icu.text.ArabicShaping;
import com.ibm.icu.text.ArabicShapingException;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * Text field for bidi text kept in visual order (the order of the host's visual code pages 420,
 * 424, 803): the widget shows the characters as stored, without bidi reordering.
 * <ul>
 * <li>The field's visual orientation decides where typed characters go: right to left keeps the
 * caret before each typed character, so a word typed right to left reads correctly.</li>
 * <li>Reversing the field (for a field whose direction changes) turns its text around.</li>
 * <li>Where the platform does not shape Arabic itself, the field can show the shaped letter
 * forms; getText still returns the base letters.</li>
 * </ul>
 */
public class VisualText extends Text {

	public static final String COPYRIGHT = "\u00a9 Copyright Example Vendor 2007, 2013."; //$NON-NLS-1$

	private int codePage;
	private boolean shapeNeeded;
	private boolean fieldReversed;
	private int visualOrientation = SWT.LEFT_TO_RIGHT;
	/**
	 * Set while setText runs, so text set by code is not reversed as if it had been typed.
	 */
	private boolean ignoreVerify;

	public VisualText(Composite parent, int style) {
		super(parent, style);
		addVerifyListener(new VerifyListener() {
			public void verifyText(VerifyEvent e) {
				handleVerify(e);
			}
		});
	}

	/** Allows this subclass of Text, which SWT otherwise rejects. */
	protected void checkSubclass() {
	}

	public void setCodePage(int codePage) {
		this.codePage = codePage;
	}

	public int getCodePage() {
		return codePage;
	}

	/** Whether Arabic letters are shown in their shaped forms (the platform does not shape them). */
	public void setShapeNeeded(boolean shapeNeeded) {
		// The text is read before the flag changes, so it is unshaped by the old setting; setText
		// then shapes it by the new one.
		String text = getText();
		this.shapeNeeded = shapeNeeded;
		setText(text);
	}

	public boolean isShapeNeeded() {
		return shapeNeeded;
	}

	/** Where typed characters go: SWT.RIGHT_TO_LEFT or SWT.LEFT_TO_RIGHT. */
	public void setVisualOrientation(int orientation) {
		this.visualOrientation = orientation;
	}

	public int getVisualOrientation() {
		return visualOrientation;
	}

	public boolean isFieldReversed() {
		return fieldReversed;
	}

	/**
	 * Reverses the field. With a source field, the source's text is reversed into this field
	 * whatever the field's state; without one, the field's own text is reversed only when the
	 * requested state differs from the current one.
	 */
	public void setFieldReverse(boolean reverse, Text source) {
		if (source != null) {
			String text = source.getText();
			// With a source, the state flips and the reverse argument is not used.
			fieldReversed = !fieldReversed;
			setText(reverse(text));
		} else if (reverse != fieldReversed) {
			fieldReversed = reverse;
			setText(reverse(getText()));
		}
	}

	public void setText(String text) {
		// Cleared in finally, so an exception from the widget cannot leave typing checks switched
		// off.
		ignoreVerify = true;
		try {
			super.setText(shapeNeeded ? shape(text) : text);
		} finally {
			ignoreVerify = false;
		}
	}

	public String getText() {
		String text = super.getText();
		return shapeNeeded ? unshape(text) : text;
	}

	/**
	 * Right to left typing: a typed run is inserted reversed and the caret stays in front of it.
	 */
	private void handleVerify(VerifyEvent e) {
		// Only typed, non-empty runs in a right-to-left field are reversed; deletions (empty text)
		// and text set by code pass unchanged.
		if (ignoreVerify || visualOrientation != SWT.RIGHT_TO_LEFT || e.text == null || e.text.length() == 0) {
			return;
		}
		// The start is kept for the later call, which runs after the widget has inserted the text,
		// and puts the caret back in front of it. For example, typing "ab" at 3 inserts "ba" and
		// leaves the caret at 3.
		final int start = e.start;
		e.text = reverse(e.text);
		getDisplay().asyncExec(new Runnable() {
			public void run() {
				// The widget can be disposed before the queued call runs.
				if (!isDisposed()) {
					setSelection(start);
				}
			}
		});
	}

	private static String reverse(String s) {
		// A null string gives an empty string.
		return s == null ? "" : new StringBuffer(s).reverse().toString(); //$NON-NLS-1$
	}

	private static String shape(String s) {
		if (s == null) {
			return ""; //$NON-NLS-1$
		}
		try {
			// LENGTH_FIXED_SPACES_NEAR keeps the length of the text, so indexes and caret
			// positions match between shaped and base text.
			return new ArabicShaping(ArabicShaping.LETTERS_SHAPE | ArabicShaping.TEXT_DIRECTION_VISUAL_LTR
					| ArabicShaping.LENGTH_FIXED_SPACES_NEAR).shape(s);
		} catch (ArabicShapingException e) {
			// If shaping fails, the base letters are shown.
			return s;
		}
	}

	private static String unshape(String s) {
		try {
			return new ArabicShaping(ArabicShaping.LETTERS_UNSHAPE | ArabicShaping.TEXT_DIRECTION_VISUAL_LTR
					| ArabicShaping.LENGTH_FIXED_SPACES_NEAR).shape(s);
		} catch (ArabicShapingException e) {
			return s;
		}
	}
}
