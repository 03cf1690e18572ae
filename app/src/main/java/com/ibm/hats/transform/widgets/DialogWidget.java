/*
 * Renders a dialog-shaped screen region as HTML: a bordered body of fields, with optional disabled
 * areas drawn around it. drawHTML sorts its elements by type. A single element is drawn directly.
 * Several elements are split into four side buffers, eight border slots and one inner list, then
 * placed in a three-row outer table whose middle cell holds the 3x3 grid built by designBorders.
 * Every piece of text is finally rendered by a FieldWidget obtained from createFieldWidget.
 * setSettings copies styles, classes and flags into fields, and setContextAttributes records
 * whether default rendering is active, which switches border wrappers between TD cells and DIV
 * elements. Optional steps blank border characters or disabled text in the elements themselves
 * before they are drawn.
 */
package com.ibm.hats.transform.widgets;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.IContextDependent;
import com.ibm.hats.common.TextReplacementPair;
import com.ibm.hats.transform.TextReplacementEngine;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.ComponentElementList;
import com.ibm.hats.transform.elements.DialogRowComponentElement;
import com.ibm.hats.transform.elements.DisabledAreaComponentElement;
import com.ibm.hats.transform.elements.FieldComponentElement;
import com.ibm.hats.transform.elements.FieldRowComponentElement;
import com.ibm.hats.transform.html.HTMLElementFactory;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.renderers.HTMLRenderer;
import com.ibm.hsr.screen.CommonScreenFunctions;

import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * DialogWidget renders contiguous sets of elements as a concept of dialog.
 */
public class DialogWidget extends Widget implements HTMLRenderer, IContextDependent
{
	/**
	 * Fully qualified class name passed as the source class to the logger's entering and exiting
	 * calls in each method here.
	 */
	public static final String CLASS_NAME = "com.ibm.hats.transform.widgets.DialogWidget";

	/**
	 * The HTML element factory, retrieved each time the widget is drawn.
	 */
	private HTMLElementFactory htmlElementFactory = null;

	/** default values of all properties */
	protected static Properties defaults = new Properties();

	/**
	 * CSS class for border rows, and also the stem of the per-slot IDs built in
	 * drawSpecialBorderPre; for example "dlg" with the top border gives ID "dlg_TOP".
	 */
	public final static String PROPERTY_BORDER_CLASS = "borderClass";
	/**
	 * CSS class given to the fields of disabled areas when not blank; defaults to "HDF".
	 */
	public final static String PROPERTY_DISABLED_CLASS = "disabledClass";

	/**
	 * Keys of the inline STYLE text for the eight border slots; drawSpecialBorderPre picks one by
	 * border type and emits it only when it is not blank.
	 */
	public final static String PROPERTY_LEFTBORDER_STYLE = "leftBorderStyle";
	public final static String PROPERTY_RIGHTBORDER_STYLE = "rightBorderStyle";
	public final static String PROPERTY_BORDERFOOTER_STYLE = "borderFooterStyle";
	public final static String PROPERTY_BORDERHEADER_STYLE = "borderHeaderStyle";
	public final static String PROPERTY_BORDERTLCORNER_STYLE = "borderTLCornerStyle";
	public final static String PROPERTY_BORDERTRCORNER_STYLE = "borderTRCornerStyle";
	public final static String PROPERTY_BORDERBLCORNER_STYLE = "borderBLCornerStyle";
	public final static String PROPERTY_BORDERBRCORNER_STYLE = "borderBRCornerStyle";

	/**
	 * Key names differ from the fields they feed: "removeBorderCharacters" sets modifyBorders and
	 * "removeDisabledCharacters" sets removeDisabledText.
	 */
	public final static String PROPERTY_SPECIALBORDERS = "specialBorders";
	public final static String PROPERTY_REMOVEBORDERCHARS = "removeBorderCharacters";
	public final static String PROPERTY_REMOVEDISABLEDCHARS = "removeDisabledCharacters";

	/* initialize the default properties */
	static
	{
		// Shared defaults, used as fallbacks by setSettings and returned as-is by
		// getDefaultValues, so a change made through that returned object reaches every instance.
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
	 * Per-instance values, initialised to the same values as the defaults table so rendering has
	 * sensible values until setSettings reads real ones.
	 */
	String leftBorderStyle = "";
	String rightBorderStyle = "";
	String borderHeaderStyle = "";
	String borderFooterStyle = "";
	String borderTRCornerStyle = "";
	String borderBRCornerStyle = "";
	String borderTLCornerStyle = "";
	String borderBLCornerStyle = "";
	String borderClass = "";
	String disabledClass = "HDF";

	/**
	 * Filled from specialBorders, removeBorderCharacters and removeDisabledCharacters; read by
	 * drawBorderArea and drawDisabledArea at draw time.
	 */
	public boolean specialBorders = true;
	public boolean modifyBorders = false;
	public boolean removeDisabledText = false;

	/** keeps track of whether we are rendering in the default case. */
	boolean inDefaultRendering = false;

	/*
	 * (non-Javadoc)
	 * @see com.ibm.hats.common.IContextDependent#setContextAttributes(com.ibm.hats.transform.context.ContextAttributes)
	 */
	public void setContextAttributes(ContextAttributes _contextAttributes)
	{
		// The parent call runs first; a null argument leaves inDefaultRendering at its previous
		// value.
		super.setContextAttributes(_contextAttributes);
		if (_contextAttributes != null) {
			// This flag decides whether drawSpecialBorderPre and drawSpecialBorderPost emit table
			// cells or DIV elements, so it must not change between those two calls.
			inDefaultRendering =
			_contextAttributes.isInDefaultRendering();
	   }
	}

	/**
	 * @param _settings
	 *            the settings to set
	 */
	public void setSettings(Properties _settings)
	{
		// After the parent has handled the new settings, the fields are read from the inherited
		// settings field, so a null settings object leaves every field at its previous value.
		super.setSettings(_settings);
		if (settings != null) {
			// Each string lookup passes the shared default as the fallback value.
			borderFooterStyle = CommonScreenFunctions.getSettingProperty_String(settings, PROPERTY_BORDERFOOTER_STYLE, defaults.getProperty(PROPERTY_BORDERFOOTER_STYLE));
			borderHeaderStyle = CommonScreenFunctions.getSettingProperty_String(settings, PROPERTY_BORDERHEADER_STYLE, defaults.getProperty(PROPERTY_BORDERHEADER_STYLE));
			leftBorderStyle = CommonScreenFunctions.getSettingProperty_String(settings, PROPERTY_LEFTBORDER_STYLE, defaults.getProperty(PROPERTY_LEFTBORDER_STYLE));
			rightBorderStyle = CommonScreenFunctions.getSettingProperty_String(settings, PROPERTY_RIGHTBORDER_STYLE, defaults.getProperty(PROPERTY_RIGHTBORDER_STYLE));
			borderTLCornerStyle = CommonScreenFunctions.getSettingProperty_String(settings, PROPERTY_BORDERTLCORNER_STYLE, defaults.getProperty(PROPERTY_BORDERTLCORNER_STYLE));
			borderTRCornerStyle = CommonScreenFunctions.getSettingProperty_String(settings, PROPERTY_BORDERTRCORNER_STYLE, defaults.getProperty(PROPERTY_BORDERTRCORNER_STYLE));
			borderBLCornerStyle = CommonScreenFunctions.getSettingProperty_String(settings, PROPERTY_BORDERBLCORNER_STYLE, defaults.getProperty(PROPERTY_BORDERBLCORNER_STYLE));
			borderBRCornerStyle = CommonScreenFunctions.getSettingProperty_String(settings, PROPERTY_BORDERBRCORNER_STYLE, defaults.getProperty(PROPERTY_BORDERBRCORNER_STYLE));

			borderClass = CommonScreenFunctions.getSettingProperty_String(settings, PROPERTY_BORDER_CLASS, defaults.getProperty(PROPERTY_BORDER_CLASS));
			disabledClass = CommonScreenFunctions.getSettingProperty_String(settings, PROPERTY_DISABLED_CLASS, defaults.getProperty(PROPERTY_DISABLED_CLASS));

			// The boolean lookups use literal fallbacks that match the defaults table: true, false
			// and false.
			specialBorders = CommonScreenFunctions.getSettingProperty_boolean(settings, PROPERTY_SPECIALBORDERS, true);
			modifyBorders = CommonScreenFunctions.getSettingProperty_boolean(settings, PROPERTY_REMOVEBORDERCHARS, false);
			removeDisabledText = CommonScreenFunctions.getSettingProperty_boolean(settings, PROPERTY_REMOVEDISABLEDCHARS, false);
		}
	}

	/**
	 * Constructor
	 * 
	 * @param _componentElements
	 *            an array of ComponentElements
	 * @param _settings
	 *            A properties object
	 */
	public DialogWidget(ComponentElement[] _componentElements, Properties _settings)
	{
		// Element storage and settings handling are left to the parent constructor.
		super(_componentElements, _settings);

	}

	/**
	 * draw the widget (DialogWidget) in HTML
	 * 
	 * @return StringBuffer which contains the rendered widget in HTML
	 */
	public StringBuffer drawHTML()
	{
		// Logging is guarded by the static flag and wrapped in try/catch, so a missing or wrongly
		// typed "hsrLogger" attribute is ignored and rendering goes on.
		if (ContextAttributes.anyLogging) {
			try {
				((Logger) contextAttributes.get("hsrLogger")).entering(
					DialogWidget.CLASS_NAME, "drawHTML", "Rendering " + ((componentElements == null) ? "0" : "" + componentElements.length) + " element(s)");
			} catch (Exception e) {
			}
		}
		/* Retrieve the HTML element factory */
		htmlElementFactory = HTMLElementFactory.newInstance(contextAttributes, settings);

		// 256 is only an initial capacity hint; the buffer grows as needed.
		StringBuffer sb = new StringBuffer(256);
		// A null element array yields an empty buffer rather than an empty table.
		if (componentElements == null) {
			if (ContextAttributes.anyLogging) {
				try {
					((Logger) contextAttributes.get("hsrLogger")).exiting(DialogWidget.CLASS_NAME, "drawHTML", "componentElements==null");
				} catch (Exception e) {
				}
			}
			return sb;
		}
		// A single element is drawn without the outer table; an element that matches none of the
		// four types produces no output at all.
		if (componentElements.length == 1) {
			if (componentElements[0] instanceof DisabledAreaComponentElement) {
				drawDisabledArea((DisabledAreaComponentElement) componentElements[0], sb);
			}
			else if (componentElements[0] instanceof DialogRowComponentElement) {
				drawBorderArea((DialogRowComponentElement) componentElements[0], sb);
			}
			else if (componentElements[0] instanceof FieldRowComponentElement) {
				// A lone field row is passed on as the whole one-element array, so it is drawn
				// read-only with the disabled-area style.
				drawDisabledArea(componentElements, sb);
			}
			else if (componentElements[0] instanceof ComponentElementList) {
				// A lone element list is drawn as the dialog body, with no border and no read-only
				// override.
				drawInternalFields((ComponentElementList) componentElements[0], sb);
			}
		}
		else {
			// disabled areas by side: 0 left, 1 top, 2 right, 3 bottom
			StringBuffer[] psb = new StringBuffer[4];
			// Holds the dialog body; if several lists appear, the last one wins, and if none
			// appears the body cell stays empty.
			ComponentElementList cel = null;
			// Eight slots indexed by getBorderType: 0 left, 1 top, 2 right, 3 bottom, 4 top-left,
			// 5 top-right, 6 bottom-left, 7 bottom-right, matching the order designBorders reads
			// and the ID suffixes in drawSpecialBorderPre; empty slots stay null and give empty
			// cells.
			DialogRowComponentElement[] cell = new DialogRowComponentElement[8];
			// Elements of other types are skipped in the multi-element case.
			for (int i = 0; i < componentElements.length; i++) {
				if (componentElements[i] instanceof DisabledAreaComponentElement) {
					DisabledAreaComponentElement dace = (DisabledAreaComponentElement) componentElements[i];
					// Each side gets its own buffer indexed by getSide; a later area for the same
					// side replaces the earlier one.
					psb[dace.getSide()] = new StringBuffer();
					drawDisabledArea(dace, psb[dace.getSide()]);
				}
				else if (componentElements[i] instanceof DialogRowComponentElement) {
					DialogRowComponentElement dece = (DialogRowComponentElement) componentElements[i];
					// A later row with the same border type replaces the earlier one in its slot.
					cell[dece.getBorderType()] = dece;

				}
				else if (componentElements[i] instanceof ComponentElementList) {
					cel = (ComponentElementList) componentElements[i];
				}
			}
			// Outer layout: row one spans three columns for the top area, row two holds the left
			// area, the bordered body and the right area, and row three spans the bottom area; a
			// side with no disabled area gives an empty cell.
			sb.append("<table><tr><td colspan=\"3\">");
			if (psb[1] != null) {
				sb.append(psb[1].toString());
			}
			sb.append("</td></tr><tr><td>");
			if (psb[0] != null) {
				sb.append(psb[0].toString());
			}
			sb.append("</td><td>");
			// The border grid and body go into the middle cell even when no border rows were
			// found, in which case only the empty grid and the body are written.
			if (cell != null) {
				designBorders(cell, cel, sb);
			}
			sb.append("</td><td>");
			if (psb[2] != null) {
				sb.append(psb[2].toString());
			}
			sb.append("</td></tr><tr><td colspan=\"3\">");
			if (psb[3] != null) {
				sb.append(psb[3].toString());

			}
			sb.append("</td></tr></table>");
		}
		if (ContextAttributes.anyLogging) {
			try {
				((Logger) contextAttributes.get("hsrLogger")).exiting(DialogWidget.CLASS_NAME, "drawHTML");
			} catch (Exception e) {
			}
		}
		return sb;
	}

	/**
	 * draw the border of the dialog
	 * 
	 * @param celArray
	 * @param cel
	 * @param _sb
	 */
	protected void designBorders(DialogRowComponentElement[] celArray, ComponentElementList cel, StringBuffer _sb)
	{
		if (ContextAttributes.anyLogging) {
			try {
				((Logger) contextAttributes.get("hsrLogger")).entering(DialogWidget.CLASS_NAME, "designBorders", new Object[] { celArray, cel, _sb });
			} catch (Exception e) {
			}
		}

		// A null buffer is swapped for a local one, so the output is then lost to the caller; the
		// same rule holds in the other draw helpers.
		if (_sb == null) {
			_sb = new StringBuffer();
		}

		// Builds a 3x3 grid reading slots 4, 1, 5 across the top, 0, body, 2 across the middle and
		// 6, 3, 7 across the bottom; CLASS is written even when borderClass is empty, giving
		// CLASS="".
		_sb.append("<table CLASS=\"" + borderClass + "\">" + "<tr>" + "<td>");
		// TopLeft
		drawBorderArea(celArray[4], _sb);
		_sb.append("</td>" + "<td>");
		// Top
		drawBorderArea(celArray[1], _sb);
		_sb.append("</td>" + "<td>");
		// TopRight
		drawBorderArea(celArray[5], _sb);
		_sb.append("</td>" + "</tr>" + "<tr>" + "<td>");
		// Left
		drawBorderArea(celArray[0], _sb);
		_sb.append("</td>" + "<td>");
		// TextArea
		drawInternalFields(cel, _sb);
		_sb.append("</td>" + "<td>");
		// Right
		drawBorderArea(celArray[2], _sb);
		_sb.append("</td>" + "</tr>" + "<tr>" + "<td>");
		// BottomLeft
		drawBorderArea(celArray[6], _sb);
		_sb.append("</td>" + "<td>");
		// Bottom
		drawBorderArea(celArray[3], _sb);
		_sb.append("</td>" + "<td>");
		// BottomRight
		drawBorderArea(celArray[7], _sb);
		_sb.append("</td>" + "</tr>" + "</table>");
		if (ContextAttributes.anyLogging) {
			try {
				((Logger) contextAttributes.get("hsrLogger")).exiting(DialogWidget.CLASS_NAME, "designBorders");
			} catch (Exception e) {
			}
		}
	}

	/**
	 * generates the START of special border options<br>
	 * Call this before drawSpecialBorderPost
	 * 
	 * @param borderType
	 * @param consume -
	 *            region consumed
	 * @param _sb
	 * <br>
	 *          i.e. <br>
	 *          <br>
	 *          <br>
	 *          
	 * <pre>
	 *  &lt;DIV CLASS=&quot;borderClass&quot; ID=&quot;borderClass_TOP&quot;&gt;
	 * </pre>
	 */
	protected void drawSpecialBorderPre(int borderType, BlockScreenRegion consume, StringBuffer _sb)
	{
		if (ContextAttributes.anyLogging) {
			try {
				((Logger) contextAttributes.get("hsrLogger")).entering(DialogWidget.CLASS_NAME, "drawSpecialBorderPre",
					"type+" + borderType + " consume=" + consume);
			} catch (Exception e) {
			}
		}
		// A null buffer is swapped for a local one, which discards this opening tag.
		if (_sb == null) {
			_sb = new StringBuffer();
		}
		// In default rendering the wrapper is a table cell spanning the consumed region; a region
		// 1 row high and 20 columns wide gives "<TD rowspan=1 colspan=20". consume must be
		// non-null in this mode and is not read otherwise.
		if(inDefaultRendering) {
		   _sb.append("<TD rowspan=");
		   _sb.append(consume.height());
		   _sb.append(" colspan=");
		   _sb.append(consume.width());
		}
		else {
		  _sb.append("<DIV");
		}
		// CLASS and ID are written only when borderClass is not blank; the ID is borderClass plus
		// a slot suffix, so "dlg" with type 5 gives ID="dlg_TOPRIGHT", and a type outside 0 to 7
		// gets CLASS but no ID.
		if (borderClass != null && borderClass.trim().length() > 0) {
			_sb.append(" CLASS=\"");
			_sb.append(borderClass);
			_sb.append("\" ");

			String positionExt = "";
			if (borderType == 1) {
				positionExt = "_TOP";
			}
			else if (borderType == 0) {
				positionExt = "_LEFT";
			}
			else if (borderType == 2) {
				positionExt = "_RIGHT";
			}
			else if (borderType == 3) {
				positionExt = "_BOTTOM";
			}
			else if (borderType == 4) {
				positionExt = "_TOPLEFT";
			}
			else if (borderType == 5) {
				positionExt = "_TOPRIGHT";
			}
			else if (borderType == 6) {
				positionExt = "_BOTTOMLEFT";
			}
			else if (borderType == 7) {
				positionExt = "_BOTTOMRIGHT";
			}
			if (positionExt.trim().length() > 0) {
				_sb.append(" ID=\"");
				_sb.append(borderClass).append(positionExt);
				_sb.append("\" ");
			}

		}
		// develop style modifier
		String stl = null;
		// The style uses the same type-to-slot mapping as the ID suffix; for a type outside 0 to 7
		// stl stays null and no STYLE attribute is written.
		if (borderType == 1) {
			stl = borderHeaderStyle;
		}
		else if (borderType == 0) {
			stl = leftBorderStyle;
		}
		else if (borderType == 2) {
			stl = rightBorderStyle;
		}
		else if (borderType == 3) {
			stl = borderFooterStyle;
		}
		else if (borderType == 4) {
			stl = borderTLCornerStyle;
		}
		else if (borderType == 5) {
			stl = borderTRCornerStyle;
		}
		else if (borderType == 6) {
			stl = borderBLCornerStyle;
		}
		else if (borderType == 7) {
			stl = borderBRCornerStyle;
		}
		if (stl != null && stl.trim().length() > 0) {
			_sb.append(" STYLE=\"");
			_sb.append(stl);
			_sb.append("\" ");
		}
		// Closes the opening tag; in default rendering a nested table and row are also opened, and
		// drawSpecialBorderPost closes them.
		_sb.append( ">");
		if(inDefaultRendering) {
		   _sb.append("<TABLE><TR>");
		}
		if (ContextAttributes.anyLogging) {
			try {
				((Logger) contextAttributes.get("hsrLogger")).exiting(DialogWidget.CLASS_NAME, "drawSpecialBorderPre");
			} catch (Exception e) {
			}
		}
	}

	/**
	 * generates END of special border options<br>
	 * Call this after drawSpecialBorderPre<br>
	 * 
	 * @param sb -
	 *            StringBuffer
	 *            <br>
	 *            i.e. <br>
	 *            <br>
	 *            <br>
	 * 
	 *            <pre>
	 *                  &lt;/DIV&gt;
	 *                </pre>
	 */
	protected void drawSpecialBorderPost(StringBuffer sb)
	{
		// The closing tags chosen here must pair with those opened by drawSpecialBorderPre, which
		// holds only while inDefaultRendering is unchanged between the two calls.
		if (sb != null) {
	       if(inDefaultRendering) {
		      sb.append("</TD></TR></TABLE></TD>");
	       }
	       else {
		      sb.append("</DIV>");
		   }
		}
		else {
			sb = new StringBuffer();
		}
	}

	/**
	 * Replaces every occurrence of the border string in the text with blanks
	 * of the same length and appends the result to the buffer.
	 * 
	 * @param strborder
	 * @param text
	 * @param sb
	 */
	protected void removeBorderText(String strborder, String text, StringBuffer sb)
	{
		if (ContextAttributes.anyLogging) {
			try {
				((Logger) contextAttributes.get("hsrLogger")).entering(DialogWidget.CLASS_NAME, "removeBorderText",
					"strborder=" + strborder + " text=" + text);
			} catch (Exception e) {
			}
		}
		// A null buffer is swapped for a local one, so the blanked text would not reach the
		// caller.
		if (sb == null) {
			sb = new StringBuffer();
		}

		if (text == null)
		{
			if (ContextAttributes.anyLogging) {
				try {
					((Logger) contextAttributes.get("hsrLogger")).exiting(DialogWidget.CLASS_NAME, "removeBorderText", "text==null");
				} catch (Exception e) {
				}
			}
			return;
		}
		if (text.length() < 0)
		{
			if (ContextAttributes.anyLogging) {
				try {
					((Logger) contextAttributes.get("hsrLogger")).exiting(DialogWidget.CLASS_NAME, "removeBorderText", "text.length()<0");
				} catch (Exception e) {
				}
			}
			return;
		}
		
		
		String replaceWith;
		// Builds a run of blanks as long as strborder, with at least one: "==" gives two blanks,
		// and an empty border string still gives one; strborder must be non-null.
		for (replaceWith=" "; replaceWith.length()<strborder.length(); replaceWith+=" ");
		// The result is appended rather than replacing the buffer's contents, so callers pass an
		// empty buffer for each field.
		sb.append(TextReplacementEngine.replaceText(text, new TextReplacementPair(strborder, replaceWith, null, true), true, contextAttributes));
		if (ContextAttributes.anyLogging) {
			try {
				((Logger) contextAttributes.get("hsrLogger")).exiting(DialogWidget.CLASS_NAME, "removeBorderText");
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Blanks out the border string in the text of every field of the
	 * given border row.
	 * 
	 * @param cel
	 */
	protected void modifyBorderText(DialogRowComponentElement cel)
	{
		if (ContextAttributes.anyLogging) {
			try {
				((Logger) contextAttributes.get("hsrLogger")).entering(DialogWidget.CLASS_NAME, "modifyBorderText", new Object[] { cel });
			} catch (Exception e) {
			}
		}
		
		// Returns early, changing nothing, when the row, its element list or its border string is
		// null.
		if (cel == null) {
			if (ContextAttributes.anyLogging) {
				try {
					((Logger) contextAttributes.get("hsrLogger")).exiting(DialogWidget.CLASS_NAME, "modifyBorderText", "cel==null");
				} catch (Exception e) {
				}
			}
			return;
		}

		List l = cel.getElements();
		if (l == null) {
			if (ContextAttributes.anyLogging) {
				try {
					((Logger) contextAttributes.get("hsrLogger")).exiting(DialogWidget.CLASS_NAME, "modifyBorderText", "l==null");
				} catch (Exception e) {
				}
			}
			return;
		}

		// The row's border string is the text that removeBorderText blanks in each field.
		String strborder = cel.getBorder();
		if (strborder == null) {
			if (ContextAttributes.anyLogging) {
				try {
					((Logger) contextAttributes.get("hsrLogger")).exiting(DialogWidget.CLASS_NAME, "modifyBorderText", "strborder==null");
				} catch (Exception e) {
				}
			}
			return;
		}
		// Each element of the row must be a FieldRowComponentElement, and each of its elements a
		// FieldComponentElement, or the cast throws ClassCastException; null entries are skipped.
		for (int i = 0; i < l.size(); i++) {
			FieldRowComponentElement fce = (FieldRowComponentElement) l.get(i);
			if (fce != null) {
				List fl = fce.getElements();
				if (fl != null) {
					for (int ii = 0; ii < fl.size(); ii++) {
						// A fresh buffer per field is needed because removeBorderText appends to
						// whatever it is given.
						StringBuffer sb = new StringBuffer();
						FieldComponentElement fd = (FieldComponentElement) fl.get(ii);
						if (fd != null) {
							String text = fd.getText();
							if (text != null) {
								removeBorderText(strborder, text, sb);
								// The element's text is rewritten in place, so the blanked border
								// stays in that element after this widget has drawn it.
								fd.setText(sb.toString());
							}
						}
					}
				}
			}
		}
		if (ContextAttributes.anyLogging) {
			try {
				((Logger) contextAttributes.get("hsrLogger")).exiting(DialogWidget.CLASS_NAME, "modifyBorderText");
			} catch (Exception e) {
			}
		}
	}

	/**
	 * replaces any text contained within the field rows with blanks
	 * 
	 * @param cef
	 */
	protected void removeDisabledText(ComponentElement[] cef)
	{
		if (ContextAttributes.anyLogging) {
			try {
				((Logger) contextAttributes.get("hsrLogger")).entering(DialogWidget.CLASS_NAME, "removeDisabledText", new Object[] { cef });
			} catch (Exception e) {
			}
		}
		// A null array leaves everything unchanged.
		if (cef == null) {
			if (ContextAttributes.anyLogging) {
				try {
					((Logger) contextAttributes.get("hsrLogger")).exiting(DialogWidget.CLASS_NAME, "removeDisabledText", "cef==null");
				} catch (Exception e) {
				}
			}
			return;
		}

		// Each entry must be a FieldRowComponentElement or the cast throws; null rows and null
		// field texts are skipped.
		for (int i = 0; i < cef.length; i++) {
			FieldRowComponentElement fce = (FieldRowComponentElement) cef[i];
			if (fce != null) {
				List fl = fce.getElements();
				if (fl != null) {
					for (int ii = 0; ii < fl.size(); ii++) {
						StringBuffer sb = new StringBuffer();
						FieldComponentElement fd = (FieldComponentElement) fl.get(ii);
						if (fd != null) {
							String text = fd.getText();
							if (text != null) {
								// Replaces the text with blanks of equal length, so "ABC" becomes
								// three spaces and layout widths are kept; empty text stays empty.
								while (sb.length() < text.length()) {
									sb.append(" ");
								}
								fd.setText(sb.toString());
							}
						}
					}
				}
			}
		}
		if (ContextAttributes.anyLogging) {
			try {
				((Logger) contextAttributes.get("hsrLogger")).exiting(DialogWidget.CLASS_NAME, "removeDisabledText");
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Single factory for every FieldWidget drawn here, so a subclass can override it to change how
	 * borders, disabled areas and body fields are rendered; the new widget starts with this
	 * widget's settings.
	 */
	protected FieldWidget createFieldWidget(ComponentElement[] elements)
	{
		return new FieldWidget(elements, settings);
	}

	/**
	 * write out border through DialogRowComponentElement
	 * 
	 * @param DialogRowComponentElement
	 *            cel
	 * @param _sb
	 */
	protected void drawBorderArea(DialogRowComponentElement cel, StringBuffer _sb)
	{
		if (ContextAttributes.anyLogging) {
			try {
				((Logger) contextAttributes.get("hsrLogger")).entering(DialogWidget.CLASS_NAME, "drawBorderArea", new Object[] { cel, _sb });
			} catch (Exception e) {
			}
		}
		if (_sb == null) {
			_sb = new StringBuffer();
		}
		// A null row draws nothing.
		if (cel == null) {
			if (ContextAttributes.anyLogging) {
				try {
					((Logger) contextAttributes.get("hsrLogger")).exiting(DialogWidget.CLASS_NAME, "drawBorderArea", "cel==null");
				} catch (Exception e) {
				}
			}
			return;
		}
		// Border characters are blanked in the row's elements before the field widget reads their
		// text.
		if (modifyBorders) {
			modifyBorderText(cel);
		}

		/* Read-only field properties for the border */
		Properties props = new Properties();
		props.setProperty("readOnly", new Boolean(true).toString());
		if (borderClass != null && borderClass.trim().length() > 0) {
			props.setProperty("fieldStyleClass", borderClass);
		}
		CommonScreenFunctions.combineProperties(props, settings);

		// getElements must return a non-null list here, unlike in modifyBorderText, which checks
		// for null.
		List l = cel.getElements();
		FieldWidget widget = createFieldWidget((ComponentElement[]) l.toArray(new ComponentElement[l.size()]));
		widget.setContextAttributes(contextAttributes);
		// The fields are rendered first; the border wrapper is emitted only around non-null
		// output, so a null result writes nothing even when specialBorders is on.
		StringBuffer widgetSb = widget.drawHTML();

		if (widgetSb != null) {
			if (specialBorders) {
				// The consumed region must be a BlockScreenRegion or the cast throws; its height
				// and width feed the TD spans in default rendering.
				drawSpecialBorderPre(cel.getBorderType(), (BlockScreenRegion) cel.getConsumedRegion(), _sb);
			}
			_sb.append(widgetSb.toString());
			if (specialBorders) {
				drawSpecialBorderPost(_sb);
			}
		}
		if (ContextAttributes.anyLogging) {
			try {
				((Logger) contextAttributes.get("hsrLogger")).exiting(DialogWidget.CLASS_NAME, "drawBorderArea");
			} catch (Exception e) {
			}
		}
	}

	/**
	 * write out text through DisabledComponentElement
	 * 
	 * @param DisabledAreaComponentElement
	 *            dace
	 * @param _sb
	 */
	protected void drawDisabledArea(DisabledAreaComponentElement dace, StringBuffer _sb)
	{
		// The cast selects the ComponentElementList overload, so a disabled area follows the same
		// path as a plain list.
		drawDisabledArea((ComponentElementList) dace, _sb);

	}

	/**
	 * write out text through ComponentElementList
	 * 
	 * @param ComponentElementList
	 *            cel
	 * @param _sb
	 */
	protected void drawDisabledArea(ComponentElementList cel, StringBuffer _sb)
	{
		if (ContextAttributes.anyLogging) {
			try {
				((Logger) contextAttributes.get("hsrLogger")).entering(DialogWidget.CLASS_NAME, "drawDisabledArea", new Object[] { cel, _sb });
			} catch (Exception e) {
			}
		}

		if (_sb == null) {
			_sb = new StringBuffer();
		}
		// A null list draws nothing; otherwise its elements must be non-null and are copied to an
		// array for the array overload.
		if (cel == null) {
			if (ContextAttributes.anyLogging) {
				try {
					((Logger) contextAttributes.get("hsrLogger")).exiting(DialogWidget.CLASS_NAME, "drawDisabledArea", "cel==null");
				} catch (Exception e) {
				}
			}
			return;
		}
		List l = cel.getElements();
		drawDisabledArea((ComponentElement[]) l.toArray(new ComponentElement[l.size()]), _sb);

		if (ContextAttributes.anyLogging) {
			try {
				((Logger) contextAttributes.get("hsrLogger")).exiting(DialogWidget.CLASS_NAME, "drawDisabledArea");
			} catch (Exception e) {
			}
		}
	}

	/**
	 * write out disabled through _cef
	 * 
	 * @param _cef
	 * @param _sb
	 */
	protected void drawDisabledArea(ComponentElement[] _cef, StringBuffer _sb)
	{
		if (ContextAttributes.anyLogging) {
			try {
				((Logger) contextAttributes.get("hsrLogger")).entering(DialogWidget.CLASS_NAME, "drawDisabledArea", new Object[] { _cef, _sb });
			} catch (Exception e) {
			}
		}
		if (_sb == null) {
			_sb = new StringBuffer();
		}
		// A null array draws nothing and leaves all elements unchanged.
		if (_cef == null) {
			if (ContextAttributes.anyLogging) {
				try {
					((Logger) contextAttributes.get("hsrLogger")).exiting(DialogWidget.CLASS_NAME, "drawDisabledArea", "cef==null");
				} catch (Exception e) {
				}
			}
			return;
		}
		Properties props = new Properties();
		// The widget settings are copied first, so the read-only and disabled style set below win.
		CommonScreenFunctions.combineProperties(props, settings);
		// readOnly is always forced to true; fieldStyleClass is replaced only when disabledClass
		// is not blank, otherwise whatever the widget settings hold is kept.
		props.setProperty("readOnly", new Boolean(true).toString());
		if (disabledClass != null && disabledClass.trim().length() > 0) {
			props.setProperty("fieldStyleClass", disabledClass);
		}
		/*
		 * does the user specify to remove DisabledArea Text?
		 */
		if (removeDisabledText) {
			// Blanking changes the elements in place before the field widget is created, so the
			// widget only ever sees blanks.
			removeDisabledText(_cef);
		}

		FieldWidget widget = createFieldWidget(_cef);
		// Only this path hands the derived read-only properties to the field widget;
		// drawBorderArea and drawInternalFields leave the widget with this widget's own settings.
		widget.setSettings(props);
		widget.setContextAttributes(contextAttributes);
		StringBuffer widgetSb = widget.drawHTML();
		if (widgetSb != null) {
			_sb.append(widgetSb.toString());
		}
		if (ContextAttributes.anyLogging) {
			try {
				((Logger) contextAttributes.get("hsrLogger")).exiting(DialogWidget.CLASS_NAME, "drawDisabledArea");
			} catch (Exception e) {
			}
		}
	}

	/**
	 * write out text through ComponentElementList
	 * 
	 * @param ComponentElementList
	 *            cel
	 * @param _sb
	 */
	protected void drawInternalFields(ComponentElementList cel, StringBuffer _sb)
	{
		if (ContextAttributes.anyLogging) {
			try {
				((Logger) contextAttributes.get("hsrLogger")).entering(DialogWidget.CLASS_NAME, "drawInternalFields", new Object[] { cel, _sb });
			} catch (Exception e) {
			}
		}
		if (_sb == null) {
			_sb = new StringBuffer();
		}
		if (cel == null) {
			if (ContextAttributes.anyLogging) {
				try {
					((Logger) contextAttributes.get("hsrLogger")).exiting(DialogWidget.CLASS_NAME, "drawInternalFields", "cel==null");
				} catch (Exception e) {
				}
			}
			return;
		}
		// The dialog body is rendered with this widget's settings and no read-only override is
		// added; getElements must return a non-null list.
		List l = cel.getElements();
		FieldWidget widget = createFieldWidget((ComponentElement[]) l.toArray(new ComponentElement[l.size()]));
		widget.setContextAttributes(contextAttributes);
		StringBuffer widgetSb = widget.drawHTML();
		if (widgetSb != null) {
			_sb.append(widgetSb.toString());
		}
		if (ContextAttributes.anyLogging) {
			try {
				((Logger) contextAttributes.get("hsrLogger")).exiting(DialogWidget.CLASS_NAME, "drawInternalFields");
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Returns the custom properties shown for this widget.
	 */
	public Vector getCustomProperties(int pageNum, Properties curValues, ResourceBundle rb)
	{
		// Options are listed in display order: the disabled-area options, a separator, then the
		// border options; pageNum and curValues are not read, and rb must contain every key used
		// or getString throws.
		Vector _cpv = new Vector();
		_cpv.add(HCustomProperty.new_Boolean(PROPERTY_REMOVEDISABLEDCHARS, rb.getString("DIALOG_REMOVEDISABLEDCHARS"),
										     new Boolean(defaults.getProperty(PROPERTY_REMOVEDISABLEDCHARS)).booleanValue(), null, "com.ibm.hats.doc.hats2811"));
		_cpv.add(new HCustomProperty(PROPERTY_DISABLED_CLASS, 16, rb.getString("DIALOG_DISABLED_CLASS"),
										     false,null,null,defaults.getProperty(DialogWidget.PROPERTY_DISABLED_CLASS),null, "com.ibm.hats.doc.hats2812"));

		_cpv.add(HCustomProperty.new_Separator());

		// Border
		_cpv.add(HCustomProperty.new_Boolean(PROPERTY_SPECIALBORDERS, rb.getString("DIALOG_SPECIALBORDERS"), new Boolean(defaults
				.getProperty(PROPERTY_SPECIALBORDERS)).booleanValue(), null, "com.ibm.hats.doc.hats2813"));
		_cpv.add(HCustomProperty.new_Boolean(PROPERTY_REMOVEBORDERCHARS, rb.getString("DIALOG_REMOVEBORDERCHARS"),
				new Boolean(defaults.getProperty(PROPERTY_REMOVEBORDERCHARS)).booleanValue(), null, "com.ibm.hats.doc.hats2814"));
		_cpv.add(new HCustomProperty(PROPERTY_BORDER_CLASS, 16, rb.getString("DIALOG_BORDER_CLASS"),false,null,null,
				                     "",null, "com.ibm.hats.doc.hats2815"));
		_cpv.add(new HCustomProperty(PROPERTY_LEFTBORDER_STYLE, 17, rb.getString("DIALOG_LEFTBORDER_STYLE"),false,null,null,
									 "",null, "com.ibm.hats.doc.hats2816"));
		_cpv.add(new HCustomProperty(PROPERTY_RIGHTBORDER_STYLE, 17, rb.getString("DIALOG_RIGHTBORDER_STYLE"),false,null,null,
									 "",null, "com.ibm.hats.doc.hats2817"));
		_cpv.add(new HCustomProperty(PROPERTY_BORDERFOOTER_STYLE, 17, rb.getString("DIALOG_BORDERFOOTER_STYLE"),false,null,null,
									 "",null, "com.ibm.hats.doc.hats2818"));
		_cpv.add(new HCustomProperty(PROPERTY_BORDERHEADER_STYLE, 17, rb.getString("DIALOG_BORDERHEADER_STYLE"),false,null,null,
									 "",null, "com.ibm.hats.doc.hats2819"));
		_cpv.add(new HCustomProperty(PROPERTY_BORDERTLCORNER_STYLE, 17, rb.getString("DIALOG_BORDERTLCORNER_STYLE"),false,null,null,
									 "",null, "com.ibm.hats.doc.hats2820"));
		_cpv.add(new HCustomProperty(PROPERTY_BORDERTRCORNER_STYLE, 17, rb.getString("DIALOG_BORDERTRCORNER_STYLE"),false,null,null,
									 "",null, "com.ibm.hats.doc.hats2821"));
		_cpv.add(new HCustomProperty(PROPERTY_BORDERBLCORNER_STYLE, 17, rb.getString("DIALOG_BORDERBLCORNER_STYLE"),false,null,null,
									 "",null, "com.ibm.hats.doc.hats2822"));
		_cpv.add(new HCustomProperty(PROPERTY_BORDERBRCORNER_STYLE, 17,rb.getString("DIALOG_BORDERBRCORNER_STYLE"),false,null,null,
									 "",null, "com.ibm.hats.doc.hats2823"));
		return _cpv;
	}

	/**
	 * All options fit on one page, the same single list returned by getCustomProperties.
	 */
	public int getPropertyPageCount()
	{
		return 1;
	}

	/**
	 * Returns the shared static defaults object itself, for any page number, rather than a copy.
	 */
	public Properties getDefaultValues(int pageNum)
	{
		return defaults;
	}
		/** This method is called to find out whether a property is allowed in the current context.
	 * @param propertyName - (String) the name of the property
	 * @param contextAttr - (com.ibm.hats.transform.context.ContextAttributes)
	 * @return Boolean = true iff the property is allowed in this context
	 * @see IContextDependent
	 */
	public boolean isPropertyAllowed(String propertyName, ContextAttributes contextAttr)
	{
		// The answer depends only on the context, never on propertyName: every property is allowed
		// exactly when default rendering is active, and a null context gives false.
		boolean result = false;
		if (contextAttr != null) {
			result = contextAttr.isInDefaultRendering();
		}
		return (result);
	}

	/** This method is called to find out whether the object is allowed in the current context.
	 * @param contextAttr - (com.ibm.hats.transform.context.ContextAttributes)
	 * @return Boolean = true iff the property is allowed in this context
	 * @see IContextDependent
	 */
	public boolean isAllowed(ContextAttributes contextAttr)
	{
		// The widget itself follows the same rule as its properties: allowed only in default
		// rendering, and never for a null context.
		boolean result = false;
		if (contextAttr != null) {
			result = contextAttr.isInDefaultRendering();
		}
		return (result);
	}

}
