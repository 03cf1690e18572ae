/*
 * Renders a single-line bidirectional text field, either as a one-row TEXTAREA with its text
 * between the tags (when isIE holds) or as the inherited input element. setValue chooses the text,
 * which in "reverse" mode may be a submitted request value. It applies symmetric swapping and
 * reversal according to the orientation flags, then stores the result for buildTag. setStyle uses
 * the same flags for direction and alignment, and in TEXTAREA mode size and maximum length map to
 * cols.
 */
package com.ibm.hats.transform.html;

import com.ibm.hats.transform.BaseTransformationFunctions;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.context.WebContextAttributes;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;

import java.util.Arrays;
import java.util.Map;

public class TextAreaElement extends TextInputElement {
	public static final String CLASSNAME = "com.ibm.hats.transform.html.TextAreaElement";
	public static final String ATTR_COLS = "cols";
	/**
	 * Stays true unless the context is a WebContextAttributes, so non-web contexts get the
	 * TEXTAREA form.
	 */
	private boolean isIE = true;
	private boolean screenOrientation = false;
	private boolean isNumeric = false;
	private boolean oppositeToScreen;
	private ContextAttributes contextAttributes;
	private String value = "";

	public TextAreaElement(boolean screenVisualOrientation, boolean numeric, boolean oppositeToScreenVisualOrientation, ContextAttributes contextAttr) {
		this.screenOrientation = screenVisualOrientation;
		this.isNumeric = numeric;
		this.contextAttributes = contextAttr;
		this.oppositeToScreen = oppositeToScreenVisualOrientation;
		if (contextAttr instanceof WebContextAttributes)
			isIE = ((WebContextAttributes) contextAttr).isInIEViewer();

		if (isIE) {
			setTagName("TEXTAREA  ROWS=1 WRAP=OFF");
		}
	}

	public void buildTag(StringBuffer sb, boolean b) {
		// The close flag is ignored and the start tag is never self-closed, because in TEXTAREA
		// mode the text and end tag follow it.
		super.buildTag(sb, false);
		if (isIE) {
			appendEscapedText(sb, value);
			sb.append("</TEXTAREA>");
		}

	}

	/**
	 * Escapes the five markup characters so the value is written as text content; a null text
	 * writes nothing.
	 */
	private static void appendEscapedText(StringBuffer sb, String text) {
		if (text == null)
			return;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
	}

	public void setSize(int newSize) {
		if (isIE) {
			setAttribute(ATTR_COLS, newSize + "");
		} else
			super.setSize(newSize);
	}

	public int getSize() {
		if (isIE) {
			// Unlike the superclass, a missing or non-numeric cols value is not caught and throws
			// NumberFormatException, so setSize or setMaxLength must come first.
			return (new Integer(getAttribute(ATTR_COLS))).intValue();
		}
		return super.getSize();
	}

	public void setMaxLength(int newMaxLength) {
		// In TEXTAREA mode the maximum length becomes the cols width and overwrites any earlier
		// setSize.
		if (isIE)
			setSize(newMaxLength);
		else
			super.setMaxLength(newMaxLength);
	}

	public void setValue(String newValueString) {
		// ---------------------------------------------
		// ------- Symmetric swapping required ---------------
		// ---------------------------------------------
		// look into numeric or reverse or both
		final String txtReverse = "reverse";
		// contextAttributes must be non-null. When COMMAND is "reverse", the submitted value keyed
		// by this element's name attribute replaces the passed-in value; array parameters use
		// their first entry.
		Map myParmsMap = contextAttributes.getTransformationHTMLParameters();
		if (myParmsMap != null) {
			String txtCommand = null;
			Object oTxtCommmand = myParmsMap.get("COMMAND");
			if (oTxtCommmand != null) {
				if (oTxtCommmand.getClass().isArray())
					txtCommand = ((String[]) oTxtCommmand)[0];
				else
					txtCommand = (String) oTxtCommmand;
			}
			if ((txtCommand != null) && (txtCommand.trim().equalsIgnoreCase(txtReverse))) {
				String valueFromEmeRequest = null;
				Object obParm = myParmsMap.get(getAttribute(ATTR_NAME));
				if (obParm != null) {
					if (obParm.getClass().isArray())
						valueFromEmeRequest = ((String[]) obParm)[0];
					else
						valueFromEmeRequest = (String) obParm;
				}
				if (valueFromEmeRequest != null) {
					// The submitted value is symmetric-swapped first only for code page 420 with
					// screenOrientation set.
					if ((contextAttributes.getCodePage() == 420) && (screenOrientation))
					{
						
						StringBuffer original = new StringBuffer(valueFromEmeRequest);
						//symmetrical swapping
						HTMLWidgetUtilities.doSymSwap(original);
						newValueString =  original.toString();
					}
					else
						newValueString = valueFromEmeRequest;
					// Each time a submitted value is taken, a space is appended to an existing
					// title; a null title stays unset.
					String alt = getAlt();
					if (alt != null)
						setAlt(alt + " ");
				}
			}
		}
		
		//symmetrical swapping
		if (!isNumeric)
		{   
			//logical (disconnected) orientation == "ltr" and visual orientation == "rtl" OR
			//logical (disconnected) orientation == "rtl" and visual orientation == "ltr"
			if(screenOrientation ^ oppositeToScreen)
			{	
				StringBuffer original = new StringBuffer(newValueString);
				HTMLWidgetUtilities.doSymSwap(original);
				newValueString = original.toString();
			}
		}
		
		//If TextField is numeric and the visual and logical orientations are not different, 
		// then the numeric string does not need to be swapped and reversed.
		if ((!oppositeToScreen) && ((!screenOrientation) || (!isNumeric)))
			value = BaseTransformationFunctions.rightTrimString(newValueString);
		else {
			// Reached when oppositeToScreen is set, or when the field is numeric with
			// screenOrientation set; the text is reversed and not right-trimmed.
			StringBuffer b = new StringBuffer(newValueString);
			b.reverse();
			String newString = b.toString();
			if (isIE) {
				int size = getSize();
				// Left-pads with spaces up to cols: "AB" with cols 5 reverses to "BA" and becomes
				// "   BA"; a longer string is kept whole.
				if (size > newString.length()) {
					char[] spaces = new char[size - newString.length()];
					Arrays.fill(spaces, (char) 32);
					newString = new String(spaces) + newString;
				}
			}
			value = newString;
		}
		if (!isIE)
			super.setValue(value);
	}

	public String getValue() {
		return value;
	}

	public void setStyle(String newStyle) {
		if (newStyle == null)
			newStyle="";
		String eff_direction = "ltr";
		String eff_align = "left ";
		// Right-to-left direction and right alignment apply only to non-numeric fields whose two
		// orientation flags differ; newStyle follows the alignment, and null counts as empty.
		if (!isNumeric && (screenOrientation ^ oppositeToScreen)) {
			eff_direction = "rtl";
			eff_align = "right ";
		}
		if (isIE) {
			setAttribute(ATTR_DIR, eff_direction);
			setAttribute(ATTR_STYLE, " OVERFLOW: hidden; POSITION: relative; unicode-bidi: bidi-override; DIRECTION: "
			   	+ eff_direction + ";  TEXT-ALIGN: " + eff_align + newStyle);
		} else
			setAttribute(ATTR_STYLE, " POSITION: relative; unicode-bidi: bidi-override; DIRECTION: "
				+ eff_direction + ";  TEXT-ALIGN: " + eff_align + newStyle);
	}

	public void setTextAreaActions(String textAreaActions) {
		// The text is stored as a flag, so buildTag writes it bare after the attributes, and
		// adding the same text twice keeps one copy.
		addFlag(textAreaActions);
	}
}
