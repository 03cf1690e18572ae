/*
 * Wraps a single SWT Label or Text, chosen from the constructor's style bits, in a fill-layout
 * composite. Text, font, tooltip, data, focus and accessibility calls are forwarded to that inner
 * widget, falling back to the composite when neither exists. It also stores global variable
 * settings (name, value, index, separator, sharing and indexing flags) for callers to read back,
 * and setting the name or value updates the displayed text. For bidi, setText marks visual label
 * text left to right and reverses visual text in right-to-left fields. renderControlBiDi rebuilds
 * the Text as a VisualText, so setFieldRtl must be called before it.
 */
package com.ibm.hats.rcp.transform;

import com.ibm.hats.rcp.ui.misc.VisualText;

import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.Accessible;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * This class is used to render Global Variables. This is used variously during
 * screen-change approach where Global Variables are the only representative
 * HTML elements for a host field. For instance, radio button group, check box
 * group, horizontal/vertical button groups, HTML tables, HTML tables headers,
 * list boxes. These elements are first rendered into a shell and the contents
 * are parsed and replaced with elements that have global variables. This enables
 * the engine to determine the HTML elements and their corresponding host fields
 * before making actual rendering decision.
 */
public class GlobalVariableControl extends Composite implements SwtTransformationConstants {

	private static final String COPYRIGHT = "\u00A9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	/**
	 * Echo character applied to the text field when it holds a password.
	 */
	private static final char ASTARISK_CHAR = '*';

	/**
	 * Echo character passed to setEchoChar in place of the asterisk when the field is not a
	 * password.
	 */
	private static final char NULL_CHAR = '\0';
	
	/**
	 * Wrapped around the variable name by setGlobalVariableName, so a name "total" displays as " <
	 * total > ".
	 */
	private static final String SPACE_GT_SPACE = " > "; //$NON-NLS-1$

	private static final String SPACE_LT_SPACE = " < "; //$NON-NLS-1$
	
	/**
	 * Values for globalVariableType: setVisualStaticGlobalVariable stores VISUAL for true and
	 * NOT_BIDI for false, and setText applies its bidi handling for any value other than NOT_BIDI.
	 */
	private static final int NOT_BIDI = 0;

	private static final int VISUAL = 1;

	/**
	 * initialize creates exactly one of label and text and leaves the other null; dispose nulls
	 * whichever was present.
	 */
	private Label label;

	private Text text;

	private String globalVariableName;

	private String globalVariableValue;

	private int globalVariableType = NOT_BIDI;

	/**
	 * Style passed by the caller, kept unchanged for getStyle and for rebuilding the text in
	 * renderControlBiDi, while the composite itself is created with SWT.NONE.
	 */
	private int style;

	/**
	 * True when the field reads right to left. renderControlBiDi flips it against the screen
	 * direction, and setText reverses visual text while it is set.
	 */
	private boolean fieldRtl = false;

	private boolean initialValueFromGlobalVariable;

	private boolean passwordField;

	private boolean globalVariableIndexed;

	private boolean useAllIndices;

	private String separator;

	private int index;

	private boolean shared;

	public GlobalVariableControl(Composite parent, int style) {
		super(parent, SWT.NONE);
		this.style = style;
		initialize();
	}

	private void initialize() {
		this.setLayout(new FillLayout());
		// Bit 0x20000000 selects an editable text instead of a label
		if ((style & 0x20000000) != 0) {
			// The mask 0xdfffffff clears the selector bit, so only the caller's remaining style
			// bits, plus a border, reach the Text.
			text = new Text(this, SWT.BORDER | style & 0xdfffffff);
		} else {
			label = new Label(this, SWT.WRAP | style & 0xefffffff);
		}
	}

	public void renderControlBiDi(boolean isArabic, boolean isScreenRtl) {
		// Assumes the control was built as a text field. The plain Text is disposed and replaced,
		// so echo char, code page and shaping must be applied again to the new widget.
		text.dispose();
		// The field direction is flipped when the screen is RTL
		fieldRtl = (fieldRtl ^ isScreenRtl );
		// Because the XOR above toggles, fieldRtl true on an RTL screen yields false and a
		// left-to-right widget, and a second call flips it back; the resulting flag picks the
		// widget direction here.
		int bidiStyle = (fieldRtl) ? SWT.RIGHT_TO_LEFT : SWT.LEFT_TO_RIGHT;
		text = new VisualText(this, SWT.BORDER | style & 0xdfffffff | bidiStyle);
		// Reapplies the password echo from the stored flag, because the replacement widget starts
		// without it.
		text.setEchoChar((passwordField) ? ASTARISK_CHAR : NULL_CHAR);
		((VisualText) text).setCodePage((isArabic) ? 420 : 424);
		// Arabic selects code page 420 and anything else 424; shaping is turned on only for Arabic
		// on the GTK platform.
		if (isArabic && SWT.getPlatform().equalsIgnoreCase("gtk"))//$NON-NLS-1$
			((VisualText) text).setShapeNeeded(true);
	}

	public int getStyle() {
		// Override: Return style bit-mask that is given
		return this.style;
	}

	/**
	 * Disposes the inner widget and clears its reference, so the forwarding methods stop reaching
	 * it, before the composite itself is disposed.
	 */
	public void dispose() {
		if (label != null) {
			label.dispose();
			label = null;
		} else if (text != null) {
			text.dispose();
			text = null;
		}
		super.dispose();
	}

	public Accessible getAccessible() {
		// Override: Return internal accessible components
		return (label != null) ? label.getAccessible()
				: ((text != null) ? text.getAccessible() : super.getAccessible());
	}

	/**
	 * Focus goes to the inner widget, so keyboard input lands in the label or text rather than in
	 * the wrapping composite.
	 */
	public boolean setFocus() {
		return (label != null) ? label.setFocus() : ((text != null) ? text.setFocus() : super.setFocus());
	}

	/**
	 * Selection listeners are supported only on the text form; on a label the call is ignored.
	 */
	public void addSelectionListener(SelectionListener listener) {
		if (text != null) {
			text.addSelectionListener(listener);
		}
	}

	public void removeSelectionListener(SelectionListener listener) {
		if (text != null) {
			text.removeSelectionListener(listener);
		}
	}

	/**
	 * Label text also triggers a pack so the composite resizes to fit it; text fields are not
	 * packed.
	 */
	public void setText(String string) {
		if (label != null) {
			if (globalVariableType != NOT_BIDI) {
				/*
				 * A Visual Text may contain multiple paragraphs so we need to 
				 * ensure each paragraph begins with a left-to-right override
				 */
				string = string.replace("\n", "\n\u202D"); //$NON-NLS-1$ //$NON-NLS-2$
				string = new String("\u202D" + string); //$NON-NLS-1$
			}
			label.setText(string);
			this.pack();
		} else if (text != null) {
			if (globalVariableType != NOT_BIDI) {
				/*
				 * Visual text in an RTL field is stored reversed
				 */
				if (fieldRtl){
					// Example: with fieldRtl set, "abc" is stored as "cba" before the
					// symmetric-character swap.
					StringBuffer strBuff = new StringBuffer(string);
					string = strBuff.reverse().toString();
					/*
					 * Swap the symmetric characters.
					 */
					string = SwtBiDiFactory.symSwap(string);
				}
			}
			text.setText(string);
		}
	}

	public String getText() {
		return (label != null) ? label.getText() : ((text != null) ? text.getText() : null);
	}

	public void setToolTipText(String string) {
		if (label != null) {
			label.setToolTipText(string);
		} else if (text != null) {
			text.setToolTipText(string);
		} else {
			super.setToolTipText(string);
		}
	}

	public String getToolTipText() {
		return (label != null) ? label.getToolTipText() : ((text != null) ? text.getToolTipText() : super
				.getToolTipText());
	}

	/**
	 * Data is stored on both the composite and the inner widget, so lookups through either one
	 * find it; the getters read the inner widget first.
	 */
	public void setData(Object data) {
		super.setData(data);
		if (label != null) {
			label.setData(data);
		} else if (text != null) {
			text.setData(data);
		}
	}

	public void setData(String key, Object value) {
		super.setData(key, value);
		if (label != null) {
			label.setData(key, value);
		} else if (text != null) {
			text.setData(key, value);
		}
	}

	public Object getData() {
		return (label != null) ? label.getData() : ((text != null) ? text.getData() : super.getData());
	}

	public Object getData(String key) {
		return (label != null) ? label.getData(key) : ((text != null) ? text.getData(key) : super.getData(key));
	}

	/**
	 * Only the label takes the background and a text field keeps its own, while getBackground
	 * reports the composite's color.
	 */
	public void setBackground(Color color) {
		super.setBackground(color);
		if (label != null) {
			label.setBackground(color);
		}
	}

	public Color getBackground() {
		return super.getBackground();
	}

	/**
	 * The composite's own branch is reached only when neither inner widget exists, as after
	 * dispose.
	 */
	public void setBackgroundImage(Image image) {
		if (label != null) {
			label.setBackgroundImage(image);
		} else if (text != null) {
			text.setBackgroundImage(image);
		} else {
			super.setBackgroundImage(image);
		}
	}

	public Image getBackgroundImage() {
		return (label != null) ? label.getBackgroundImage() : ((text != null) ? text.getBackgroundImage() : super
				.getBackgroundImage());
	}

	public void setFont(Font font) {
		if (label != null) {
			label.setFont(font);
		} else if (text != null) {
			text.setFont(font);
		} else {
			super.setFont(font);
		}
	}

	public Font getFont() {
		return (label != null) ? label.getFont() : ((text != null) ? text.getFont() : super.getFont());
	}

	public void setForeground(Color color) {
		super.setForeground(color);
		if (label != null) {
			label.setForeground(color);
		} else if (text != null) {
			text.setForeground(color);
		}
	}

	public Color getForeground() {
		return super.getForeground();
	}

	/**
	 * Images apply only to the label form; a text field ignores them and getImage returns null.
	 */
	public void setImage(Image image) {
		if (label != null) {
			label.setImage(image);
		}
	}

	public Image getImage() {
		return (label != null) ? label.getImage() : null;
	}

	public String getGlobalVariableName() {
		return globalVariableName;
	}

	/**
	 * Shows the name as a placeholder between angle markers through setText, so visual bidi
	 * handling applies to it as well.
	 */
	public void setGlobalVariableName(String globalVariableName) {
		this.globalVariableName = globalVariableName;
		this.setText(SPACE_LT_SPACE + globalVariableName + SPACE_GT_SPACE);
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public boolean isGlobalVariableIndexed() {
		return globalVariableIndexed;
	}

	public void setGlobalVariableIndexed(boolean isGlobalVariableIndexed) {
		this.globalVariableIndexed = isGlobalVariableIndexed;
	}

	public boolean isFieldRtl() {
		return this.fieldRtl;
	}

	public void setFieldRtl(boolean fieldRtl) {
		this.fieldRtl = fieldRtl ;
	}

	public void setVisualStaticGlobalVariable(boolean isVisualStaticGlobalVariable) {
		this.globalVariableType = (isVisualStaticGlobalVariable) ? VISUAL : NOT_BIDI;
	}

	public boolean isInitialValueFromGlobalVariable() {
		return initialValueFromGlobalVariable;
	}

	public void setInitialValueFromGlobalVariable(boolean isInitialValueFromGlobalVariable) {
		this.initialValueFromGlobalVariable = isInitialValueFromGlobalVariable;
	}

	public boolean isPasswordField() {
		return passwordField;
	}

	/**
	 * The flag is stored even for a label, so renderControlBiDi can reapply it to a rebuilt text
	 * field.
	 */
	public void setPasswordField(boolean isPasswordField) {
		this.passwordField = isPasswordField;
		if (text != null) {
			text.setEchoChar((isPasswordField) ? ASTARISK_CHAR : NULL_CHAR);
		}
	}

	public boolean isShared() {
		return shared;
	}

	public void setShared(boolean isShared) {
		this.shared = isShared;
	}

	public String getSeparator() {
		return separator;
	}

	public void setSeparator(String separator) {
		this.separator = separator;
	}

	public boolean isUseAllIndices() {
		return useAllIndices;
	}

	public void setUseAllIndices(boolean useAllIndices) {
		this.useAllIndices = useAllIndices;
	}

	public String getGlobalVariableValue() {
		return globalVariableValue;
	}

	/**
	 * Also displays the value through setText, replacing any name placeholder shown earlier.
	 */
	public void setGlobalVariableValue(String globalVariableValue) {
		this.globalVariableValue = globalVariableValue;
		this.setText(globalVariableValue);
	}

	/**
	 * Returns the label when present, otherwise the text, or null after dispose.
	 */
	public Control getControl() {
		return (label != null) ? label : ((text != null) ? text : null);
	}

}
