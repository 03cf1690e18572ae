/*
 * Renders a one-row, no-wrap textarea for bidirectional screen text, adjusting value and direction
 * from three constructor flags: right-to-left screen, numeric, and opposite to screen. setStyle
 * fixes dir and the style attribute, and setSize or setMaxLength stores the column count. setValue
 * transforms and stores the text, possibly using the HTTP request and code page from the context
 * table. buildTag then writes the tag with the attributes, the raw action text, dir and the
 * escaped value.
 */
package com.ibm.hats.transform.html;

import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

public class TextAreaElement extends TextInputElement {
	private static final String Copyright = "(C) Copyright IBM Corp. 2003.";

	private boolean screenOrientation = false;
	private boolean isNumeric = false;
	private boolean oppositeToScreen;
	/**
	 * Read by setValue under the keys httpRequest and codepage; codepage must hold an Integer
	 * whenever a reverse command supplies a value for this field.
	 */
	private Hashtable contextAttributes;
	private String dir;
	private String value = "";
	private String actions = "";

	public static final String ATTR_COLS = "cols";

	public TextAreaElement(boolean isRTL, boolean isNumeric,
			boolean oppositeToScreen, Hashtable contextAttributes) {
		this.screenOrientation = isRTL;
		this.isNumeric = isNumeric;
		this.contextAttributes = contextAttributes;
		this.oppositeToScreen = oppositeToScreen;
	}

	public void buildTag(StringBuffer buff) {
		buff.append("<TEXTAREA ");
		buff.append(" ROWS=1 WRAP=OFF ");

		// An attribute whose value is null is written as a bare name.
		Iterator attrs = attributes.keySet().iterator();
		while (attrs.hasNext()) {
			String attr = (String) attrs.next();
			String value = getAttribute(attr);
			buff.append(" ");
			buff.append(attr);

			if (value != null) {
				buff.append("=\"");
				buff.append(value);
				buff.append("\"");
			}
		}

		buff.append(actions);
		// dir is assigned only in setStyle, so that call must come before buildTag.
		buff.append(" dir=\"" + dir + "\" >" + encodeText(this.value) + "</TEXTAREA>");
	}

	/**
	 * Returns null for null input. Example: a<b becomes a&lt;b.
	 */
	private static String encodeText(String text) {
		if (text == null)
			return null;
		StringBuffer out = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&': out.append("&amp;"); break;
			case '<': out.append("&lt;"); break;
			case '>': out.append("&gt;"); break;
			case '"': out.append("&quot;"); break;
			case '\'': out.append("&#39;"); break;
			default: out.append(c);
			}
		}
		return out.toString();
	}

	/**
	 * The column count is stored as cols rather than size; setMaxLength delegates here, so
	 * whichever of the two runs last wins.
	 */
	public void setSize(int size) {
		setAttribute(ATTR_COLS, size + "");
	}

	public void setMaxLength(int maxLength) {
		setSize(maxLength);
	}

	public void setValue(String value) {
		// If the request carries COMMAND=reverse, take the value submitted
		// for this field instead
		HttpServletRequest request = (HttpServletRequest) this.contextAttributes
				.get("httpRequest");
		if (request != null) {
			String cmd = ((ServletRequest) request).getParameter("COMMAND");
			if (cmd != null) {
				cmd = cmd.trim();
				if (cmd.equalsIgnoreCase("reverse")) {
					String oldValue = ((ServletRequest) request).getParameter(getAttribute("name"));
					if (oldValue != null) { 
						
						int codePageNumber = ((Integer)this.contextAttributes.get("codepage")).intValue();
						// Codepage 420 with a right-to-left screen needs a symmetric swap
						if ((codePageNumber == 420)
								&& (screenOrientation)) {
							StringBuffer temp = new StringBuffer(oldValue);
							HTMLWidgetUtilities.doSymSwap(temp);
							value = temp.toString();
						} else
							value = oldValue;

						// mark the textarea as changed by the reverse command
						String alt = this.getAlt();
						if (alt != null)
							this.setAlt(alt + "dirty");
					}
				}
			}
		}

		// if encountered adjusted portions of screen text and user's
		// preferences don't match run symswap.
		if (!isNumeric) {
			// The swap runs when exactly one of orientation and opposite is true, for example a
			// right-to-left screen with a field that is not opposite to it.
			if (screenOrientation ^ oppositeToScreen) {
				StringBuffer temp = new StringBuffer(value);
				HTMLWidgetUtilities.doSymSwap(temp);
				value = temp.toString();
			}
		}

		if (!(oppositeToScreen || (screenOrientation && isNumeric))) {
			// No reversal needed: just trim trailing blanks
			this.value = TransformationFunctions.rightTrimString(value);
		} else {
			// reverse String
			StringBuffer buf = new StringBuffer(value);
			buf = buf.reverse();
			value = buf.toString();
			// pad with blanks on the left up to the column count
			int length = (new Integer(getAttribute(ATTR_COLS))).intValue();
			if (length > value.length()) {
				char[] paddingString = new char[length - value.length()];
				Arrays.fill(paddingString, ' ');
				value = new String(paddingString) + value;
			}
			this.value = value;
		}
	}

	public void setStyle(String style) {
		if (style == null)
			style = "";

		String align;

		// Direction is ltr for numeric fields or when orientation and opposite agree. For example,
		// a right-to-left screen, not opposite, non-numeric gives rtl with right alignment. The
		// caller's style is appended after these fixed rules.
		if ((isNumeric == true) || ((screenOrientation ^ oppositeToScreen) == false)) {
			dir = "ltr";
			align = "left ";
		} else {
			dir = "rtl";
			align = "right ";
		}
		setAttribute("style",
				"OVERFLOW: hidden; POSITION: relative; unicode-bidi: bidi-override; DIRECTION: "
						+ dir + ";  TEXT-ALIGN: " + align + style);
	}

	public void setTextAreaActions(String actions) {
		this.actions = actions;
	}
}
