/*
 * A composite that shows a global variable through a single child, a Label or a Text, chosen at
 * construction by a style bit. Most widget methods are forwarded to whichever child exists and
 * fall back to the composite itself. Setting the name or value pushes text into the child, and the
 * password flag sets the Text's echo character. For a label in Arabic or Hebrew locales, setText
 * treats the first character as a marker. renderControlBiDi swaps the Text for a VisualText that
 * handles code page and shaping.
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

public class GlobalVariableControl extends Composite implements
		SwtTransformationConstants {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Vendor 2007, 2008.";

	/**
	 * Echo character for password fields; NULL_CHAR clears the echo character, so input shows
	 * normally.
	 */
	private static final char ASTARISK_CHAR = '*';

	private static final char NULL_CHAR = '\0';

	/**
	 * The name is framed as " < name > " when shown, so the first character is a space.
	 */
	private static final String SPACE_GT_SPACE = " > ";

	private static final String SPACE_LT_SPACE = " < ";

	/**
	 * The caller's style is kept here because the composite itself is created with SWT.NONE;
	 * getStyle() returns this value, not the composite's.
	 */
	private int style;

	/**
	 * After initialize() exactly one of label and text is non-null, until dispose() clears it.
	 */
	private Label label;

	private Text text;

	private String globalVariableName;

	private String globalVariableValue;

	private boolean visualStaticGlobalVariable;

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

		// style bit 0x20000000 selects a text field instead of a label
		if ((style & 0x20000000) != 0) {
			text = new Text(this,
					SWT.BORDER | style & ~0x20000000);

		} else {
			// In this branch 0x20000000 is already clear; the label always wraps.
			label = new Label(this,
					SWT.WRAP | style & ~0x10000000);
		}
	}

	public void renderControlBiDi(boolean isArabic) {
		// Precondition: the control was built as a text field, since text is dereferenced
		// unchecked. The old widget is disposed, so anything set on it before, such as listeners,
		// font or data, is gone. The echo character is set again on the new widget for the same
		// reason.
		text.dispose();

		text = new VisualText(this,
				SWT.BORDER | style & ~0x20000000 | SWT.LEFT_TO_RIGHT);
		text.setEchoChar(passwordField ? ASTARISK_CHAR : NULL_CHAR);
		
		((VisualText)text).setCodePage(isArabic ? 420 : 424);		// 420 = Arabic, 424 = Hebrew code page
		// Arabic shaping is turned on only on GTK.
		if(isArabic && SWT.getPlatform().equalsIgnoreCase("gtk"))
			((VisualText) text).setShapeNeeded(true);
		
	}

	public int getStyle() {
		return style;
	}

	public void dispose() {
		// Only the one existing child is disposed and nulled before the composite itself.
		if (label != null) {
			label.dispose();
			label = null;
		} else if (text != null) {
			text.dispose();
			text = null;
		}
		super.dispose();
	}

	/**
	 * This and the other forwarding getters ask the child first and use the composite only when
	 * neither child exists.
	 */
	public Accessible getAccessible() {
		Accessible accessible = null;
		if (label != null)
			accessible = label.getAccessible();
		else if (text != null)
			accessible = text.getAccessible();
		else
			accessible = super.getAccessible();

		return accessible;
	}

	public boolean setFocus() {
		boolean focus = false;
		if (label != null)
			focus = label.setFocus();
		else if (text != null)
			focus = text.setFocus();
		else
			focus = super.setFocus();

		return focus;
	}

	public void addSelectionListener(SelectionListener listener) {
		// Only a text field fires selection events; with a label the listener is silently ignored.
		if (text != null)
			text.addSelectionListener(listener);
	}

	public void removeSelectionListener(SelectionListener listener) {
		if (text != null)
			text.removeSelectionListener(listener);
	}

	public void setText(String string) {
		if (label != null) {
			// The match is a substring test on the lowercased default locale, so "ar_eg", "he_il"
			// and "iw_il" all qualify.
			String mylocale = Locale.getDefault().toString().toLowerCase();
			if (mylocale.indexOf("ar") != -1 || mylocale.indexOf("he") != -1
					|| mylocale.indexOf("iw") != -1) {
				if (isVisualStaticGlobalVariable()) {
					// The first character is a marker and is dropped, so the string must be
					// non-empty.
					string = string.substring(1);
					char[] str = string.toCharArray();
					// After each run of newlines, U+202D (left-to-right override) replaces the
					// character that follows the run. A run at the very end is left as it
					// is.
					for ( int i=0; i<str.length; i++ ) {
						if ( str[i]=='\n' ) {
							int k=1;
							while ( i+k<str.length && str[i+k]=='\n' ) k++;
							if ( i+k<str.length )
								string = new String(string.substring(0,i+k) +
													"\u202D" +
													string.substring(i+k+1));
							i+=k+1;
						}
					}
					// One more left-to-right override goes in front, so the first line is covered
					// too.
					string = new String("\u202D"+string);

					// The os.name match is exact apart from case; only on that system and an
					// Arabic locale is the text shaped here.
					boolean isVista = System.getProperties().getProperty("os.name").equalsIgnoreCase("Windows Vista");
					if ( isVista && mylocale.indexOf("ar")!=-1 ) {
						HatsBIDIServices hsrBidi = new HatsBIDIServices();
						string = hsrBidi.shapeLinuxArabicData(string, false);
					}
				} else {
					boolean rtlscreen=false;
					// A leading 'r' marks a right-to-left screen; any other first character means
					// left-to-right. Either way it is dropped before conversion to logical order.
					if(string.charAt(0) == 'r')
						rtlscreen = true;

					string = string.substring(1);
					HatsBIDIServices hatsBidi = new HatsBIDIServices();
					string = hatsBidi.convertVisualToLogical(string, true,
							rtlscreen);
				}
			}
			label.setText(string);
			// The composite is resized to fit the new label text.
			pack();
		}
		else if (text != null)
			text.setText(string);
	}

	public String getText() {
		if (label != null)
			return label.getText();
		else if (text != null)
			return text.getText();
		// Null is returned only once dispose() has cleared both children.
		return null;
	}

	public void setToolTipText(String string) {
		if (label != null)
			label.setToolTipText(string);
		else if (text != null)
			text.setToolTipText(string);
		else
			super.setToolTipText(string);
	}

	public String getToolTipText() {
		String dataObj = null;
		if (label != null)
			dataObj = label.getToolTipText();
		else if (text != null)
			dataObj = text.getToolTipText();
		else
			dataObj = super.getToolTipText();
		return dataObj;
	}

	public void setData(Object data) {
		// Data is stored on both the composite and the child, but getData reads the child first,
		// so a value set directly on the child wins.
		super.setData(data);
		if (label != null)
			label.setData(data);
		else if (text != null)
			text.setData(data);
	}

	public void setData(String key, Object value) {
		super.setData(key, value);
		if (label != null)
			label.setData(key, value);
		else if (text != null)
			text.setData(key, value);
	}

	public Object getData() {
		Object dataObj = null;
		if (label != null)
			dataObj = label.getData();
		else if (text != null)
			dataObj = text.getData();
		else
			dataObj = super.getData();
		return dataObj;
	}

	public Object getData(String key) {
		Object dataObj = null;
		if (label != null)
			dataObj = label.getData(key);
		else if (text != null)
			dataObj = text.getData(key);
		else
			dataObj = super.getData(key);
		return dataObj;
	}

	public void setBackground(Color color) {
		// The background goes to the composite and a label but not to a text field; getBackground
		// always reports the composite's color.
		super.setBackground(color);
		if (label != null)
			label.setBackground(color);
	}

	public Color getBackground() {
		Color color = null;
		color = super.getBackground();
		return color;
	}

	public void setBackgroundImage(Image image) {
		if (label != null)
			label.setBackgroundImage(image);
		else if (text != null)
			text.setBackgroundImage(image);
		else
			super.setBackgroundImage(image);
	}

	public Image getBackgroundImage() {
		Image image = null;
		if (label != null)
			image = label.getBackgroundImage();
		else if (text != null)
			image = text.getBackgroundImage();
		else
			image = super.getBackgroundImage();

		return image;
	}

	public void setFont(Font font) {
		if (label != null)
			label.setFont(font);
		else if (text != null)
			text.setFont(font);
		else
			super.setFont(font);
	}

	public Font getFont() {
		Font font = null;
		if (label != null)
			font = label.getFont();
		else if (text != null)
			font = text.getFont();
		else
			font = super.getFont();
		return font;
	}

	public void setForeground(Color color) {
		// Unlike the background, the foreground also reaches a text field.
		super.setForeground(color);
		if (label != null)
			label.setForeground(color);
		else if (text != null)
			text.setForeground(color);
	}

	public Color getForeground() {
		Color color = null;
		color = super.getForeground();
		return color;
	}

	public void setImage(Image image) {
		// Images apply only to a label; with a text field this call does nothing and getImage
		// returns null.
		if (label != null)
			label.setImage(image);
	}

	public Image getImage() {
		Image image = null;
		if (label != null)
			image = label.getImage();
		return image;
	}

	/**
	 * @return Returns the globalVariableName.
	 */
	public String getGlobalVariableName() {
		return globalVariableName;
	}

	/**
	 * @param globalVariableName
	 *            The globalVariableName to set.
	 */
	public void setGlobalVariableName(String globalVariableName) {
		this.globalVariableName = globalVariableName;
		// The framed name goes through setText, so in a bidi locale its leading space is the
		// dropped marker. Example: "X" becomes " < X > "; as a non-visual variable the space is
		// not 'r', so it is treated as left-to-right.
		setText(SPACE_LT_SPACE + globalVariableName + SPACE_GT_SPACE);
	}

	/**
	 * @return Returns the index.
	 */
	public int getIndex() {
		return index;
	}

	/**
	 * @param index
	 *            The index to set.
	 */
	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * @return Returns the globalVariableIndexed.
	 */
	public boolean isGlobalVariableIndexed() {
		return globalVariableIndexed;
	}

	/**
	 * @param isGlobalVariableIndexed
	 *            The globalVariableIndexed to set.
	 */
	public void setGlobalVariableIndexed(boolean isGlobalVariableIndexed) {
		this.globalVariableIndexed = isGlobalVariableIndexed;
	}

	/**
	 * @return Returns the visualStaticGlobalVariable.
	 */
	public boolean isVisualStaticGlobalVariable() {
		return visualStaticGlobalVariable;
	}

	/**
	 * @param isVisualStaticGlobalVariable
	 *            The visualStaticGlobalVariable to set.
	 */
	public void setVisualStaticGlobalVariable(
			boolean isVisualStaticGlobalVariable) {
		this.visualStaticGlobalVariable = isVisualStaticGlobalVariable;
	}

	/**
	 * @return Returns the initialValueFromGlobalVariable.
	 */
	public boolean isInitialValueFromGlobalVariable() {
		return initialValueFromGlobalVariable;
	}

	/**
	 * @param isInitialValueFromGlobalVariable
	 *            The initialValueFromGlobalVariable to set.
	 */
	public void setInitialValueFromGlobalVariable(
			boolean isInitialValueFromGlobalVariable) {
		this.initialValueFromGlobalVariable = isInitialValueFromGlobalVariable;
	}

	/**
	 * @return Returns the passwordField.
	 */
	public boolean isPasswordField() {
		return passwordField;
	}

	/**
	 * @param isPasswordField
	 *            The passwordField to set.
	 */
	public void setPasswordField(boolean isPasswordField) {
		this.passwordField = isPasswordField;
		// The echo character is applied at once when a text field exists and is set again by
		// renderControlBiDi.
		if (text != null)
			text.setEchoChar(isPasswordField ? ASTARISK_CHAR : NULL_CHAR);

	}

	/**
	 * @return Returns the shared.
	 */
	public boolean isShared() {
		return shared;
	}

	/**
	 * @param isShared
	 *            The shared to set.
	 */
	public void setShared(boolean isShared) {
		this.shared = isShared;
	}

	/**
	 * @return Returns the separator.
	 */
	public String getSeparator() {
		return separator;
	}

	/**
	 * @param separator
	 *            The separator to set.
	 */
	public void setSeparator(String separator) {
		this.separator = separator;
	}

	/**
	 * @return Returns the useAllIndices.
	 */
	public boolean isUseAllIndices() {
		return useAllIndices;
	}

	/**
	 * @param useAllIndices
	 *            The useAllIndices to set.
	 */
	public void setUseAllIndices(boolean useAllIndices) {
		this.useAllIndices = useAllIndices;
	}

	/**
	 * @return Returns the globalVariableValue.
	 */
	public String getGlobalVariableValue() {
		return globalVariableValue;
	}

	/**
	 * @param globalVariableValue
	 *            The globalVariableValue to set.
	 */
	public void setGlobalVariableValue(String globalVariableValue) {
		this.globalVariableValue = globalVariableValue;
		// The value goes through setText, so it is subject to the same first-character marker
		// handling as any label text.
		setText(globalVariableValue);
	}
	
	public Control getControl(){
		// Returns the one live child, or null after dispose().
		return (label!=null) ? label :((text!=null) ? text : null);
	}
}
