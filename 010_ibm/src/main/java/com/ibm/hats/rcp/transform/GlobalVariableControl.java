/*
 * Shows a global variable in a composite as either a wrapping label or, when style bit 0x20000000
 * is set, a bordered text field. The choice is made once at construction. Most widget calls (text,
 * tooltip, font, data, focus, accessibility) go to whichever child exists and fall back to the
 * composite itself. Setting the variable's name or its value replaces the displayed text, so the
 * display shows whichever was set last. The index, separator, sharing and initial-value settings
 * are only stored here, as plain properties for callers.
 */
package com.ibm.hats.rcp.transform;

import com.ibm.hats.common.HatsBIDIServices;
import com.ibm.hats.rcp.ui.misc.VisualText;

import java.util.Locale;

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

public class GlobalVariableControl extends Composite implements SwtTransformationConstants {
	private static final String COPYRIGHT = "© Copyright IBM Corp. 2007."; //$NON-NLS-1$
	private static final char ASTARISK_CHAR = '*';
	private static final char NULL_CHAR = '\0';
	private static final String SPACE_GT_SPACE = " > "; //$NON-NLS-1$
	private static final String SPACE_LT_SPACE = " < "; //$NON-NLS-1$
	
	/**
	 * Style bits as passed by the caller. The composite itself is always created with SWT.NONE,
	 * and these bits go to the child widget instead.
	 */
	private int style;
	private Label label;
	private Text text;
	private String globalVariableName;
	private String globalVariableValue;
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
		setLayout(new FillLayout());
		
		// Style bit 0x20000000 selects an editable text field instead of a label
		if((style & 0x20000000) != 0) {
			// The mask 0xdfffffff clears the selector bit 0x20000000, so only the caller's other
			// style bits reach the Text.
			text = new Text(this, SWT.BORDER | (style & 0xdfffffff));
		} else {
			// The mask 0xefffffff clears bit 0x10000000 from the caller's style, and SWT.WRAP is
			// added.
			label = new Label(this, SWT.WRAP | (style & 0xefffffff));
		}			
	}
	
	/**
	 * Replaces the text field with a VisualText set up for visual-order BiDi input. Call this only
	 * on a text-mode control, because the current field is disposed first. On GTK, Arabic also
	 * turns on shaping.
	 */
	public void renderControlBiDi(boolean isArabic) {
		text.dispose();
		
		text = new VisualText(this, SWT.BORDER | (style & 0xdfffffff) | SWT.LEFT_TO_RIGHT);
		// The new widget does not carry over the old field's echo character, so the password
		// setting is applied again here.
		text.setEchoChar(passwordField ? ASTARISK_CHAR : NULL_CHAR);
		// Host code page 420 for Arabic, 424 for Hebrew
		((VisualText)text).setCodePage(isArabic ? 420 : 424);
		if(isArabic && SWT.getPlatform().equalsIgnoreCase("gtk")) {
			((VisualText)text).setShapeNeeded(true);
		}
	}
	
	public int getStyle() {
		return style;
	}
	
	/**
	 * Disposes the one child that exists and clears its reference before disposing the composite.
	 */
	public void dispose() {
		if(label != null) {
			label.dispose();
			label = null;
		} else if(text != null) {
			text.dispose();
			text = null;
		}
		super.dispose();
	}
	
	/**
	 * This method, setFocus and most getters below report on the child widget rather than the
	 * composite whenever a child exists.
	 */
	public Accessible getAccessible() {
		return label != null ? label.getAccessible() : (text != null ? text.getAccessible() : super.getAccessible());
	}	
	
	public boolean setFocus() {
		return label != null ? label.setFocus() : (text != null ? text.setFocus() : super.setFocus());
	}	

	public void addSelectionListener(SelectionListener listener) {
		if(text != null) {
			text.addSelectionListener(listener);
		}
	}
	
	public void removeSelectionListener(SelectionListener listener) {
		if(text != null) {
			text.removeSelectionListener(listener);
		}	
	}
	
	/**
	 * In label mode, the text is converted from visual to logical order when the lowercased
	 * default locale string contains "ar", "he" or "iw" (for example "ar_EG" becomes "ar_eg",
	 * which matches). Then pack() resizes the composite to fit the new label. In text mode the
	 * string is stored unchanged.
	 */
	public void setText(String txt) {
		if(label != null) {
			String locale = Locale.getDefault().toString().toLowerCase();
			if(locale.indexOf("ar") != -1 || locale.indexOf("he") != -1 || locale.indexOf("iw") != -1) { //$NON-NLS-1$
				HatsBIDIServices hatsBidi = new HatsBIDIServices();
				txt = hatsBidi.convertVisualToLogical(txt, true, true);
			}
			label.setText(txt);
			pack();
		} else if(text != null) {
			text.setText(txt);
		}
	}
	
	public String getText() {
		return label != null ? label.getText() : (text != null ? text.getText() : null);
	}
	
	public void setToolTipText(String toolTipText) {
		if(label != null) {
			label.setToolTipText(toolTipText);
		} else if(text != null) {
			text.setToolTipText(toolTipText);
		} else {
			super.setToolTipText(toolTipText);
		}
	}
	
	public String getToolTipText() {
		return label != null ? label.getToolTipText() : (text != null ? text.getToolTipText() : super.getToolTipText());
	}	
	
	/**
	 * The data is stored on both the composite and the child, while getData reads the child's
	 * copy.
	 */
	public void setData(Object data) {
		super.setData(data);
		if(label != null) {
			label.setData(data);
		} else if(text != null) {
			text.setData(data);
		}
	}
	
	public void setData(String key, Object data) {
		super.setData(key, data);
		if(label != null) {
			label.setData(key, data);
		} else if(text != null) {
			text.setData(key, data);
		}
	}	
	
	public Object getData() {
		return label != null ? label.getData() : (text != null ? text.getData() : super.getData());
	}	
	
	public Object getData(String key) {
		return label != null ? label.getData(key) : (text != null ? text.getData(key) : super.getData(key));
	}

	/**
	 * Only a label child gets the background. getBackground returns the composite's colour, which
	 * this method always sets.
	 */
	public void setBackground(Color color) {
		super.setBackground(color);
		if(label != null) label.setBackground(color);
	}
	
	public Color getBackground() {
		return super.getBackground();
	}
	
	public void setBackgroundImage(Image image) {
		if(label != null) {
			label.setBackgroundImage(image);
		} else if(text != null) {
			text.setBackgroundImage(image);
		} else {
			super.setBackgroundImage(image);
		}
	}
	
	public Image getBackgroundImage() {
		return label != null ? label.getBackgroundImage() : (text != null ? text.getBackgroundImage() : super.getBackgroundImage());
	}	

	public void setFont(Font font) {
		if(label != null) {
			label.setFont(font);
		} else if(text != null) {
			text.setFont(font);
		} else {
			super.setFont(font);
		}
	}
	
	public Font getFont() {
		return label != null ? label.getFont() : (text != null ? text.getFont() : super.getFont());
	}		
	
	/**
	 * The foreground goes to both the composite and the child, while getForeground reads the
	 * composite's.
	 */
	public void setForeground(Color color) {
		super.setForeground(color);
		if(label != null) {
			label.setForeground(color);
		} else if(text != null) {
			text.setForeground(color);
		}
	}
	
	public Color getForeground() {
		return super.getForeground();
	}
	
	/**
	 * Images apply only to a label. In text mode the call is ignored and getImage returns null.
	 */
	public void setImage(Image image) {
		if(label != null) {
			label.setImage(image);
		}
	}
	
	public Image getImage() {
		return label != null ? label.getImage() : null;
	}	
	
	public String getGlobalVariableName() {
		return globalVariableName;
	}
	/**
	 * Shows the name wrapped in spaced angle brackets, e.g. "acct" displays as " < acct > ". This
	 * replaces any value shown before.
	 */
	public void setGlobalVariableName(String globalVariableName) {
		this.globalVariableName = globalVariableName;

		setText(new StringBuffer().append(SPACE_LT_SPACE).append(globalVariableName).append(SPACE_GT_SPACE).toString());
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
	 * '*' masks the input, while '\0' clears the echo character so text shows as typed. In label
	 * mode only the flag is stored.
	 */
	public void setPasswordField(boolean isPasswordField) {
		this.passwordField = isPasswordField;
		if(text != null) {
			text.setEchoChar(isPasswordField ? ASTARISK_CHAR : NULL_CHAR);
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
	 * Replaces the displayed text, including a name placeholder set earlier by
	 * setGlobalVariableName.
	 */
	public void setGlobalVariableValue(String globalVariableValue) {
		this.globalVariableValue = globalVariableValue;
		setText(globalVariableValue);
	}
	
	/**
	 * Returns the label or text child, or null once dispose has cleared it.
	 */
	public Control getControl() {
		return label != null ? (Control)label : (text != null ? (Control)text : null);
	}
}
