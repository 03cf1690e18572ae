/*
 * Renders a dialog region of a screen as HTML. The component elements are sorted into disabled
 * areas outside the dialog, up to eight border pieces and one list of inner fields, and these are
 * laid out in nested tables. Each piece is drawn by handing its field elements to a FieldWidget
 * and appending the markup it returns. Border pieces can be wrapped in a styled DIV or TD that
 * carries a per-side class ID and inline style. Call setSettings and setContextAttributes before
 * drawHTML, since they set the styles, flags and rendering mode; blanking of border or disabled
 * text rewrites the field elements in place.
 */
package com.ibm.hats.transform.widgets;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.IContextDependent;
import com.ibm.hats.common.TextReplacementPair;
import com.ibm.hats.transform.TextReplacementEngine;
import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.ComponentElementList;
import com.ibm.hats.transform.elements.DialogRowComponentElement;
import com.ibm.hats.transform.elements.DisabledAreaComponentElement;
import com.ibm.hats.transform.elements.FieldComponentElement;
import com.ibm.hats.transform.elements.FieldRowComponentElement;
import com.ibm.hats.transform.html.HTMLElementFactory;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.renderers.HTMLRenderer;

import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

public class DialogWidget extends Widget implements HTMLRenderer,
		IContextDependent {
	private static final String Copyright = "(C) Copyright IBM Corp. 2003.";
	public static final String CLASS_NAME = "com.ibm.hats.transform.widgets.DialogWidget";
	private HTMLElementFactory htmlElementFactory = null;
	/**
	 * Fallback values for every setting key, filled once by the static block; setSettings takes
	 * its string fallbacks from here and getDefaultValues returns this same shared object.
	 */
	protected static Properties defaults;
	public static final String PROPERTY_BORDER_CLASS = "borderClass";
	public static final String PROPERTY_DISABLED_CLASS = "disabledClass";
	public static final String PROPERTY_LEFTBORDER_STYLE = "leftBorderStyle";
	public static final String PROPERTY_RIGHTBORDER_STYLE = "rightBorderStyle";
	public static final String PROPERTY_BORDERFOOTER_STYLE = "borderFooterStyle";
	public static final String PROPERTY_BORDERHEADER_STYLE = "borderHeaderStyle";
	public static final String PROPERTY_BORDERTLCORNER_STYLE = "borderTLCornerStyle";
	public static final String PROPERTY_BORDERTRCORNER_STYLE = "borderTRCornerStyle";
	public static final String PROPERTY_BORDERBLCORNER_STYLE = "borderBLCornerStyle";
	public static final String PROPERTY_BORDERBRCORNER_STYLE = "borderBRCornerStyle";
	public static final String PROPERTY_SPECIALBORDERS = "specialBorders";
	public static final String PROPERTY_REMOVEBORDERCHARS = "removeBorderCharacters";

	public static final String PROPERTY_REMOVEDISABLEDCHARS = "removeDisabledCharacters";

	/**
	 * Inline CSS for each border side and corner, chosen by border type in drawSpecialBorderPre;
	 * an empty or blank value writes no STYLE attribute.
	 */
	String leftBorderStyle = "";
	String rightBorderStyle = "";
	String borderHeaderStyle = "";
	String borderFooterStyle = "";
	String borderTRCornerStyle = "";
	String borderBRCornerStyle = "";
	String borderTLCornerStyle = "";
	String borderBLCornerStyle = "";
	/**
	 * CSS class for the border table and the border wrappers, and also the prefix of wrapper IDs,
	 * e.g. "dlg" plus "_TOP" gives ID="dlg_TOP".
	 */
	String borderClass = "";
	/**
	 * Used as fieldStyleClass for disabled-area fields; it matches the "HDF" default in the
	 * defaults table.
	 */
	String disabledClass = "HDF";
	/**
	 * These flags map to the keys "specialBorders", "removeBorderCharacters" and
	 * "removeDisabledCharacters" in that order, so the field names differ from their setting keys.
	 */
	public boolean specialBorders = true;
	public boolean modifyBorders = false;
	public boolean removeDisabledText = false;

	/**
	 * When true, border wrappers become a spanning TD holding an inner table instead of a DIV.
	 */
	boolean inDefaultRendering = false;

	static {
		defaults = new Properties();
		defaults.put(PROPERTY_BORDER_CLASS, "");
		defaults.put(PROPERTY_DISABLED_CLASS, "HDF");
		defaults.put(PROPERTY_LEFTBORDER_STYLE, "");
		defaults.put(PROPERTY_RIGHTBORDER_STYLE, "");
		defaults.put(PROPERTY_BORDERFOOTER_STYLE, "");
		defaults.put(PROPERTY_BORDERHEADER_STYLE, "");
		defaults.put(PROPERTY_BORDERTLCORNER_STYLE, "");
		defaults.put(PROPERTY_BORDERTRCORNER_STYLE, "");
		defaults.put(PROPERTY_BORDERBLCORNER_STYLE, "");
		defaults.put(PROPERTY_BORDERBRCORNER_STYLE, "");
		defaults.put(PROPERTY_SPECIALBORDERS, "true");
		defaults.put(PROPERTY_REMOVEBORDERCHARS, "false");
		defaults.put(PROPERTY_REMOVEDISABLEDCHARS, "false");
	}

	/**
	 * The superclass stores the attributes first, then the default-rendering flag is cached; a
	 * null map keeps the previous flag.
	 */
	public void setContextAttributes(Hashtable contextAttributes) {
		super.setContextAttributes(contextAttributes);

		if (contextAttributes != null) {
			inDefaultRendering = TransformationFunctions
					.isInDefaultRendering(contextAttributes);
		}
	}

	/**
	 * Only when the inherited settings are non-null are all fields re-read; a key absent from the
	 * new settings falls back to its default, so each call resets unset keys rather than keeping
	 * earlier values.
	 */
	public void setSettings(Properties newSettings) {
		super.setSettings(newSettings);
		if (settings != null) {
			borderFooterStyle = CommonFunctions.getSettingProperty_String(
					settings, PROPERTY_BORDERFOOTER_STYLE, defaults
							.getProperty(PROPERTY_BORDERFOOTER_STYLE));
			borderHeaderStyle = CommonFunctions.getSettingProperty_String(
					settings, PROPERTY_BORDERHEADER_STYLE, defaults
							.getProperty(PROPERTY_BORDERHEADER_STYLE));
			leftBorderStyle = CommonFunctions.getSettingProperty_String(
					settings, PROPERTY_LEFTBORDER_STYLE, defaults
							.getProperty(PROPERTY_LEFTBORDER_STYLE));
			rightBorderStyle = CommonFunctions.getSettingProperty_String(
					settings, PROPERTY_RIGHTBORDER_STYLE, defaults
							.getProperty(PROPERTY_RIGHTBORDER_STYLE));
			borderTLCornerStyle = CommonFunctions.getSettingProperty_String(
					settings, PROPERTY_BORDERTLCORNER_STYLE, defaults
							.getProperty(PROPERTY_BORDERTLCORNER_STYLE));
			borderTRCornerStyle = CommonFunctions.getSettingProperty_String(
					settings, PROPERTY_BORDERTRCORNER_STYLE, defaults
							.getProperty(PROPERTY_BORDERTRCORNER_STYLE));
			borderBLCornerStyle = CommonFunctions.getSettingProperty_String(
					settings, PROPERTY_BORDERBLCORNER_STYLE, defaults
							.getProperty(PROPERTY_BORDERBLCORNER_STYLE));
			borderBRCornerStyle = CommonFunctions.getSettingProperty_String(
					settings, PROPERTY_BORDERBRCORNER_STYLE, defaults
							.getProperty(PROPERTY_BORDERBRCORNER_STYLE));
			borderClass = CommonFunctions.getSettingProperty_String(settings,
					PROPERTY_BORDER_CLASS, defaults
							.getProperty(PROPERTY_BORDER_CLASS));
			disabledClass = CommonFunctions.getSettingProperty_String(settings,
					PROPERTY_DISABLED_CLASS, defaults
							.getProperty(PROPERTY_DISABLED_CLASS));
			// The boolean fallbacks are given literally and match the "true"/"false" strings
			// stored in defaults.
			specialBorders = CommonFunctions.getSettingProperty_boolean(
					settings, PROPERTY_SPECIALBORDERS, true);
			modifyBorders = CommonFunctions.getSettingProperty_boolean(
					settings, PROPERTY_REMOVEBORDERCHARS, false);
			removeDisabledText = CommonFunctions
					.getSettingProperty_boolean(settings,
							PROPERTY_REMOVEDISABLEDCHARS, false);
		}
	}

	public DialogWidget(ComponentElement[] componentElements,
			Properties settings) {
		super(componentElements, settings);
	}

	/**
	 * A null array yields an empty buffer. Any length other than one, including zero, takes the
	 * whole-dialog path; an empty array yields just the empty table frame. Exactly one element is
	 * drawn alone according to its type.
	 */
	public StringBuffer drawHTML() {
		htmlElementFactory = HTMLElementFactory.newInstance(contextAttributes,
				settings);
		StringBuffer buffer = new StringBuffer(256);
		if (componentElements == null) {
			return buffer;
		}
		if (componentElements.length != 1) {
			// outside is indexed by getSide() and archive by getBorderType(), so sides must be
			// 0..3 and border types 0..7 or the store throws ArrayIndexOutOfBoundsException. A
			// repeated side or type replaces the earlier element, and if there are several lists
			// the last one wins.
			StringBuffer[] outside = new StringBuffer[4];
			ComponentElementList internal = null;
			DialogRowComponentElement[] archive = new DialogRowComponentElement[8];
			for (int i = 0; i < componentElements.length; ++i) {

				if (componentElements[i] instanceof DisabledAreaComponentElement) {
					DisabledAreaComponentElement dace = (DisabledAreaComponentElement) componentElements[i];
					outside[dace.getSide()] = new StringBuffer();
					drawDisabledArea(dace, outside[dace.getSide()]);
				} else if (componentElements[i] instanceof DialogRowComponentElement) {
					DialogRowComponentElement bce = (DialogRowComponentElement) componentElements[i];
					archive[bce.getBorderType()] = bce;
				} else if (componentElements[i] instanceof ComponentElementList) {
					internal = (ComponentElementList) componentElements[i];
				}
			}
			// Outer grid: the top row spans three cells for side 1, the middle row holds side 0,
			// the bordered dialog and side 2, and the bottom row spans three cells for side 3.
			buffer.append("<table><tr><td colspan=\"3\">");
			if (outside[1] != null) {
				buffer.append(outside[1].toString());
			}
			buffer.append("</td></tr><tr><td>");
			if (outside[0] != null) {
				buffer.append(outside[0].toString());
			}
			buffer.append("</td><td>");
			if (archive != null) {
				designBorders(archive, internal, buffer);
			}
			buffer.append("</td><td>");
			if (outside[2] != null) {
				buffer.append(outside[2].toString());
			}
			buffer.append("</td></tr><tr><td colspan=\"3\">");
			if (outside[3] != null) {
				buffer.append(outside[3].toString());
			}
			buffer.append("</td></tr></table>");
			return buffer;
		}
		// DisabledAreaComponentElement is tested before ComponentElementList, because
		// drawDisabledArea treats it as a list and the later branch would otherwise take it. A
		// lone FieldRowComponentElement passes the whole one-element array. An element of any
		// other type leaves the buffer empty.
		if (componentElements[0] instanceof DisabledAreaComponentElement) {
			DisabledAreaComponentElement dace = (DisabledAreaComponentElement) componentElements[0];
			drawDisabledArea(dace, buffer);
		} else if (componentElements[0] instanceof DialogRowComponentElement) {
			drawBorderArea((DialogRowComponentElement) componentElements[0],
					buffer);
		} else if (componentElements[0] instanceof FieldRowComponentElement) {
			drawDisabledArea(componentElements, buffer);
		} else if (componentElements[0] instanceof ComponentElementList) {
			drawInternalFields((ComponentElementList) componentElements[0],
					buffer);
		}
		return buffer;
	}

	/**
	 * Lays out a three-by-three table: corners 4, 1 and 5 across the top, then 0, the inner fields
	 * and 2, then 6, 3 and 7. A null archive slot gives an empty cell because drawBorderArea
	 * returns on null.
	 */
	public void designBorders(DialogRowComponentElement[] archive,
			ComponentElementList cel, StringBuffer internal) {
		// 0 left, 1 top, 2 right, 3 bottom, 4 top left, 5 top right, 6 bottom
		// left, 7 bottom right
		if (internal == null) {
			internal = new StringBuffer();
		}
		internal.append(new StringBuffer()
				.append("<table CLASS=\"" + borderClass + "\"><tr><td>")
				.toString());
		drawBorderArea(archive[4], internal);
		internal.append("</td><td>");
		drawBorderArea(archive[1], internal);
		internal.append("</td><td>");
		drawBorderArea(archive[5], internal);
		internal.append("</td></tr><tr><td>");
		drawBorderArea(archive[0], internal);
		internal.append("</td><td>");
		drawInternalFields(cel, internal);
		internal.append("</td><td>");
		drawBorderArea(archive[2], internal);
		internal.append("</td></tr><tr><td>");
		drawBorderArea(archive[6], internal);
		internal.append("</td><td>");
		drawBorderArea(archive[3], internal);
		internal.append("</td><td>");
		drawBorderArea(archive[7], internal);
		internal.append("</td></tr></table>");
	}

	/**
	 * Opens the wrapper that drawSpecialBorderPost closes, so the two calls must be paired. In
	 * default rendering it is a TD spanning the consumed region; for example, a region 1 row high
	 * and 78 columns wide gives rowspan=1 colspan=78. It is followed by an inner TABLE and TR.
	 */
	protected void drawSpecialBorderPre(int type,
			BlockScreenRegion consumedRegion, StringBuffer buffer) {
		if (buffer == null) {
			buffer = new StringBuffer();
		}
		if (inDefaultRendering) {
			buffer.append("<TD rowspan=");
			buffer.append(consumedRegion.height());
			buffer.append(" colspan=");
			buffer.append(consumedRegion.width());
		} else {
			buffer.append("<DIV");
		}
		// Class and ID are written only for a non-blank borderClass; for example, class "dlg" with
		// type 4 gives ID="dlg_TOPLEFT". A type outside 0..7 gets the class but no ID and no
		// style.
		if (borderClass != null && borderClass.trim().length() > 0) {
			buffer.append(" CLASS=\"");
			buffer.append(borderClass);
			buffer.append("\" ");
			String id = "";
			if (type == 1) {
				id = "_TOP";
			} else if (type == 0) {
				id = "_LEFT";
			} else if (type == 2) {
				id = "_RIGHT";
			} else if (type == 3) {
				id = "_BOTTOM";
			} else if (type == 4) {
				id = "_TOPLEFT";
			} else if (type == 5) {
				id = "_TOPRIGHT";
			} else if (type == 6) {
				id = "_BOTTOMLEFT";
			} else if (type == 7) {
				id = "_BOTTOMRIGHT";
			}
			if (id.trim().length() > 0) {
				buffer.append(" ID=\"");
				buffer.append(borderClass);
				buffer.append(id);
				buffer.append("\" ");
			}
		}
		String style = null;

		if (type == 1) {
			style = borderHeaderStyle;
		} else if (type == 0) {
			style = leftBorderStyle;
		} else if (type == 2) {
			style = rightBorderStyle;
		} else if (type == 3) {
			style = borderFooterStyle;
		} else if (type == 4) {
			style = borderTLCornerStyle;
		} else if (type == 5) {
			style = borderTRCornerStyle;
		} else if (type == 6) {
			style = borderBLCornerStyle;
		} else if (type == 7) {
			style = borderBRCornerStyle;
		}
		if (style != null && style.trim().length() > 0) {
			buffer.append(" STYLE=\"");
			buffer.append(style);
			buffer.append("\" ");
		}
		buffer.append(">");
		if (inDefaultRendering) {
			buffer.append("<TABLE><TR>");
		}
	}

	/**
	 * Closes in reverse order what drawSpecialBorderPre opened, choosing markup by the same
	 * inDefaultRendering flag, so that flag must not change between the two calls.
	 */
	protected void drawSpecialBorderPost(StringBuffer buffer) {
		if (buffer != null) {
			if (inDefaultRendering) {
				buffer.append("</TR></TABLE></TD>");
			} else {
				buffer.append("</DIV>");
			}
		} else {
			buffer = new StringBuffer();
		}
	}

	/**
	 * The replacement is a run of spaces as long as strborder (at least one), so each match is
	 * swapped for the same number of characters; for example, border "*-" becomes two spaces. The
	 * result is appended to buffer, and null text appends nothing.
	 */
	protected void removeBorderText(String strborder, String text,
			StringBuffer buffer) {
		if (buffer == null) {
			buffer = new StringBuffer();
		}
		if (text == null) {
			return;
		}
		if (text.length() < 0) {
			return;
		}
		String repl = " ";
		while (repl.length() < strborder.length()) {
			repl = repl + " ";
		}
		TextReplacementPair pair = new TextReplacementPair(strborder, repl,
				null, true);
		String newText = TextReplacementEngine.replaceText(text, pair, true,
				contextAttributes);
		buffer.append(newText);
	}

	/**
	 * Walks the rows, then each row's fields, and rewrites each field's text in place with the
	 * border string blanked. List entries must be FieldRowComponentElement and
	 * FieldComponentElement or the casts throw; null entries and null texts are skipped.
	 */
	protected void modifyBorderText(DialogRowComponentElement cel) {
		if (cel == null) {
			return;
		}
		List l = cel.getElements();
		if (l == null) {
			return;
		}
		String strborder = cel.getBorder();
		if (strborder == null) {
			return;
		}
		for (int i = 0; i < l.size(); i++) {
			FieldRowComponentElement frce = (FieldRowComponentElement) l.get(i);
			if (frce == null) {
				continue;
			}
			List f = frce.getElements();
			if (f == null) {
				continue;
			}
			for (int j = 0; j < f.size(); j++) {
				// A fresh buffer for each field, so the text set back holds only that field's
				// replaced text.
				StringBuffer sb = new StringBuffer();
				FieldComponentElement fce = (FieldComponentElement) f.get(j);
				if (fce == null) {
					continue;
				}
				String text = fce.getText();
				if (text == null) {
					continue;
				}
				removeBorderText(strborder, text, sb);
				fce.setText(sb.toString());
			}
		}
	}

	/**
	 * Replaces each field's text with the same number of spaces, e.g. "F3=Exit" becomes seven
	 * spaces, keeping the field width. Every array entry must be a FieldRowComponentElement; null
	 * rows, lists, fields and texts are skipped.
	 */
	protected void removeDisabledText(ComponentElement[] cef) {
		if (cef == null) {
			return;
		}
		for (int i = 0; i < cef.length; i++) {
			FieldRowComponentElement frce = (FieldRowComponentElement) cef[i];
			if (frce == null) {
				continue;
			}
			List f = frce.getElements();
			if (f == null) {
				continue;
			}
			for (int j = 0; j < f.size(); j++) {
				StringBuffer sb = new StringBuffer();
				FieldComponentElement fce = (FieldComponentElement) f.get(j);
				if (fce == null) {
					continue;
				}
				String text = fce.getText();
				if (text == null) {
					continue;
				}
				while (sb.length() < text.length()) {
					sb.append(" ");
				}
				fce.setText(sb.toString());
			}
		}
	}

	/**
	 * Draws one border piece: it optionally blanks border characters in the elements first, then
	 * renders them with a FieldWidget using this widget's settings, and wraps the result when
	 * specialBorders is set. A null element draws nothing.
	 */
	protected void drawBorderArea(DialogRowComponentElement cel,
			StringBuffer buffer) {
		if (buffer == null) {
			buffer = new StringBuffer();
		}
		if (cel == null) {
			return;
		}
		if (modifyBorders) {
			modifyBorderText(cel);
		}
		Properties p = new Properties();
		p.setProperty("readOnly", new Boolean(true).toString());
		if (borderClass != null && borderClass.trim().length() > 0) {
			p.setProperty("fieldStyleClass", borderClass);
		}
		p = CommonFunctions.combineProperties(p, settings);
		// Unlike modifyBorderText, the element list is not null-checked here, so cel must have
		// one.
		List l = cel.getElements();
		ComponentElement[] cef = (ComponentElement[]) l
				.toArray(new ComponentElement[l.size()]);
		FieldWidget fw = new FieldWidget(cef, settings);
		fw.setContextAttributes(contextAttributes);
		StringBuffer sb = fw.drawHTML();
		// The wrapper is written only around non-null markup, so a null result adds nothing at
		// all.
		if (sb != null) {
			if (specialBorders) {
				drawSpecialBorderPre(cel.getBorderType(),
						(BlockScreenRegion) cel.getConsumedRegion(), buffer);
			}
			buffer.append(sb.toString());
			if (specialBorders) {
				drawSpecialBorderPost(buffer);
			}
		}
	}

	/**
	 * Delegates through the list overload, which pulls out the elements and draws them as one
	 * disabled block.
	 */
	protected void drawDisabledArea(DisabledAreaComponentElement cel,
			StringBuffer buffer) {
		drawDisabledArea((ComponentElementList) cel, buffer);
	}

	/**
	 * Converts the element list to an array for the array overload; the list itself must be
	 * non-null.
	 */
	protected void drawDisabledArea(ComponentElementList cel,
			StringBuffer buffer) {
		if (buffer == null) {
			buffer = new StringBuffer();
		}
		if (cel == null) {
			return;
		}
		List l = cel.getElements();
		ComponentElement[] cef = (ComponentElement[]) l
				.toArray(new ComponentElement[l.size()]);
		drawDisabledArea(cef, buffer);
	}

	/**
	 * Disabled fields are rendered read-only with their own small property set holding
	 * disabledClass, not with this widget's settings. When enabled, blanking runs before
	 * rendering, so the output shows spaces of the original width.
	 */
	protected void drawDisabledArea(ComponentElement[] cef, StringBuffer buffer) {
		if (buffer == null) {
			buffer = new StringBuffer();
		}
		if (cef == null) {
			return;
		}
		Properties p = new Properties();
		p.setProperty("readOnly", new Boolean(true).toString());
		if (disabledClass != null && disabledClass.trim().length() > 0) {
			p.setProperty("fieldStyleClass", disabledClass);
		}
		if (removeDisabledText) {
			removeDisabledText(cef);
		}
		FieldWidget fw = new FieldWidget(cef, p);
		fw.setContextAttributes(contextAttributes);
		StringBuffer sb = fw.drawHTML();
		if (sb != null) {
			buffer.append(sb.toString());
		}
	}

	/**
	 * Inner dialog fields are rendered with this widget's settings and context, with no read-only
	 * property or field class added.
	 */
	protected void drawInternalFields(ComponentElementList cel,
			StringBuffer buffer) {
		if (buffer == null) {
			buffer = new StringBuffer();
		}
		if (cel == null) {
			return;
		}
		List l = cel.getElements();
		ComponentElement[] cef = (ComponentElement[]) l
				.toArray(new ComponentElement[l.size()]);
		FieldWidget fw = new FieldWidget(cef, settings);
		fw.setContextAttributes(contextAttributes);
		StringBuffer sb = fw.drawHTML();
		if (sb != null) {
			buffer.append(sb.toString());
		}
	}

	/**
	 * Returns a new empty Vector for any page, so no custom properties are offered.
	 */
	public Vector getCustomProperties(int iPageNumber, Properties properties,
			ResourceBundle bundle) {
		Vector v = new Vector();
		return v;
	}

	/**
	 * A single property page, which getDefaultValues serves whatever page number is passed.
	 */
	public int getPropertyPageCount() {
		return 1;
	}

	/**
	 * Returns the shared static defaults for any page number, so a change made by a caller is seen
	 * by every instance.
	 */
	public Properties getDefaultValues(int iPageNumber) {
		return defaults;
	}

	/**
	 * The name is ignored: every property is allowed exactly when the context is in default
	 * rendering, and a null map gives false.
	 */
	public boolean isPropertyAllowed(String name, Hashtable contextAttributes) {
		boolean isDefaultRendering = false;
		if (contextAttributes != null) {
			isDefaultRendering = TransformationFunctions
					.isInDefaultRendering(contextAttributes);
		}
		return isDefaultRendering;
	}

	/**
	 * Allowed only in default rendering, decided the same way as isPropertyAllowed; a null map
	 * gives false.
	 */
	public boolean isAllowed(Hashtable contextAttributes) {
		boolean isDefaultRendering = false;
		if (contextAttributes != null) {
			isDefaultRendering = TransformationFunctions
					.isInDefaultRendering(contextAttributes);
		}
		return isDefaultRendering;
	}
}
