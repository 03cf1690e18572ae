package com.ibm.hats.transform.widgets;

import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.context.WebContextAttributes;
import com.ibm.hats.transform.elements.InputComponentElement;
import com.ibm.hats.transform.elements.ListItemComponentElement;
import com.ibm.hats.transform.html.AccessibilityLabelElement;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.html.HTMLElementFactory;
import com.ibm.hats.transform.html.InputElement;
import com.ibm.hats.util.EmbeddedTagParser;
import com.ibm.hsr.screen.HsrBidiServices;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 *
 * This class provides a set of static methods used often by HTMLWidgets.
 *
 * @hidden
 */

public class HTMLWidgetUtilities {

	public static final String CLASS_NAME =
		"com.ibm.hats.transform.widgets.HTMLWidgetUtilities";

	/**
	 * Sixteen classes indexed by foreground color number; callers rely on this order and count, so
	 * entries must not be reordered or removed.
	 */
	private static final String[] foregroundColorStyleClasses = {
		"HBLANK", "HBLUE", "HGREEN", "HCYAN",
		"HRED", "HMAGENTA", "HBROWN", "HWHITE",
		"HGRAY", "HLBLUE", "HLGREEN", "HLCYAN",
		"HLRED", "HLMAGENTA", "HLYELLOW", "HHWHITE" };

	/**
	 * Looked up only through getDefaultElementStyle; keys are element names and a missing key
	 * yields null.
	 */
	private static final Properties elementStyleMappings;

	// Maps element names to their default style classes
	static {
		elementStyleMappings = new Properties();
		elementStyleMappings.put("dropdown", "HATSDROPDOWN");
		elementStyleMappings.put("option", "HATSOPTION");
		elementStyleMappings.put("inputField", "HATSINPUT");
		elementStyleMappings.put("popupWindow", "HATSPOPUP");
		elementStyleMappings.put("popupTable", "HATSPOPUPTABLE");
		elementStyleMappings.put("popupTR", "HATSPOPUPTR");
		elementStyleMappings.put("popupTH", "HATSPOPUPTH");
		elementStyleMappings.put("popupTD", "HATSPOPUPTD");
		elementStyleMappings.put("link", "HATSLINK");
		elementStyleMappings.put("imageLink", "HATSBUTTON");
		elementStyleMappings.put("itemLink", "HATSPOPUPITEMLINK");
		elementStyleMappings.put("radioButton", "HATSRADIOBUTTON");
		elementStyleMappings.put("table", "HATSTABLE");
		elementStyleMappings.put("tableRow", "HATSTABLEROW");
		elementStyleMappings.put("tableCell", "HATSTABLECELL");
		elementStyleMappings.put("tableOddRow", "HATSTABLEODDROW");
		elementStyleMappings.put("tableEvenRow", "HATSTABLEEVENROW");
		elementStyleMappings.put("tableHeaderRow", "HATSTABLEHEADER");
		elementStyleMappings.put("tableCaptionCell", "HATSTABLECAPTIONCELL");
		elementStyleMappings.put("label", "HATSCAPTION");
		elementStyleMappings.put("description", "HATSTEXT");
		elementStyleMappings.put("button", "HATSBUTTON");
		elementStyleMappings.put("checkbox", "HATSCHECKBOX");
	}


	/**
	  * Create the initial Map that can hold CSS overrides. Clients may
	  * set values into this by using properties with the "StyleClass" suffix.
	  * For example, if one wants to override the default style for a dropdown
	  * widget, these values can be set via properties as follows:
	  * <ul>
	  *   <li>&lt;property name="dropdownStyleClass" value="class1"&gt;</li>
	  *   <li>&lt;property name="dropdownOptionStyleClass" value="class2"&gt;</li>
	  *
	  * </ul> This method processes the given properties
	  * and puts the values into a map that widgets can later use.
	  *
	  * @param p the Properties containing the CSS overrides
	  *
	  */

	public static Map processCSSOverrides(Properties p) {
		HashMap m = new HashMap(5);
		// Every key is cast to String, so a Properties holding a non-String key throws
		// ClassCastException here.
		Enumeration e = p.keys();
		// Suffix that marks a style class override
		String suffix = "StyleClass";
		int sl = suffix.length();
		while ( e.hasMoreElements() ) {
			String key = (String) e.nextElement();
			//assumes it looks linke xxxStyleClass
			if ( key.endsWith( suffix ) && key.length() > sl ) {
				// Strips the suffix, so "dropdownStyleClass" becomes key "dropdown"; the length
				// check skips a bare "StyleClass" key, which would otherwise map the empty string.
				m.put( key.substring( 0, key.length() - sl ), p.getProperty( key ) );
			}
		}
		return m;
	}



	// HTML Escapes

	public static String htmlEscape( String text) {
		return htmlEscape(text,true);
	}

	/**
	 * Escapes the text only when escape is true (see HTMLElementFactory.escapeHTML()).
	 */
	public static String htmlEscape(boolean escape, String text) {
		return escape ? htmlEscape(text) : text;
	}

	public static String htmlEscape(boolean escape, String text, boolean repBlank) {
		return escape ? htmlEscape(text, repBlank) : text;
	}

	/**
	 * Removes leading and trailing blanks, the SBCS space as well as the DBCS (ideographic) space
	 * and other white space. Null stays null.
	 */
	public static String trimAllSpace(String text) {
		if (text == null)
			return null;
		int start = 0, end = text.length();
		while (start < end && (Character.isWhitespace(text.charAt(start)) || Character.isSpaceChar(text.charAt(start))))
			start++;
		while (end > start && (Character.isWhitespace(text.charAt(end - 1)) || Character.isSpaceChar(text.charAt(end - 1))))
			end--;
		return text.substring(start, end);
	}

	public static String htmlEscape( String text,boolean repBlank) {
		if ( text == null )
			return null;
		if ( text.equals( "" ) ) {
			return text;
		}
		StringBuffer sb = new StringBuffer( text.length() );
		htmlEscape( text, sb, repBlank );
		return sb.toString();
	}


	public static void htmlEscape( String text, StringBuffer sb ) {
		htmlEscape( text, sb, true); // default value
	}

	/*
	 * This method escapes text for including in a HTML page. Methods embeds HTML are bypassed.
	 * The repBlank flag allow caler to tell the method if it should replace blanks and DBCS blanks into HTML entity.
	 */
	public static void htmlEscape( String text, StringBuffer sb,boolean repBlank ) {
		// Segments recognized as tags by EmbeddedTagParser are copied untouched, so embedded HTML
		// survives while surrounding text is escaped.
		if ( EmbeddedTagParser.potentiallyContainsTag( text ) ) {
			EmbeddedTagParser p = new EmbeddedTagParser( text );
			String[] segs = p.getSegments();
			int n = segs.length;
			for ( int i = 0; i < n; ++i ) {
				if ( p.isTagSegment( i ) )
					sb.append( segs[i] );
				else
					completeHtmlEscape( segs[i], sb, repBlank );
			}
		}
		else {
			completeHtmlEscape( text, sb ,repBlank);
		}

	}



	/**
	 * The single quote is not escaped here, so output is only fit for double-quoted attributes or
	 * element text.
	 */
	public static void completeHtmlEscape( String text, StringBuffer sb, boolean repBlank ) {
		char[] chars = text.toCharArray();
		for ( int i = 0; i < chars.length; i++ ) {
			switch( chars[i] ) {
				case '>' :
					sb.append( "&gt;" );
					break;
				case '<' :
					sb.append( "&lt;" );
					break;
				case '"' :
					sb.append( "&quot;" );
					break;
				case '&' :
					sb.append( "&amp;" );
					break;
				// With repBlank each space becomes its own entity, so runs of blanks keep their
				// width in HTML instead of collapsing to one.
				case (char)0x020 :        // Blank.
					if(repBlank)
						sb.append("&nbsp;");
					else
						sb.append( chars[i] );
					break;
				// A double-byte blank is as wide as two single blanks, hence two entities.
				case (char)0x03000 :      // Double byte Blank.
					if(repBlank)
						sb.append( "&nbsp;&nbsp;" );
					else
					    sb.append( chars[i]);
					break;
				default :
					sb.append( chars[i] );
			}
		}
	}

	public static String getReversedVideoClass( String cl ) {
		String ret = null;
		// Empty and "HATSFIELD" have no reversed form and yield null; otherwise "HBLUE" becomes
		// "RHBLUE".
		if ( cl != null &&
			 !cl.equalsIgnoreCase( "" ) &&
			 !cl.equalsIgnoreCase( "HATSFIELD" ) )
			ret = new StringBuffer().append( "R" ).append( cl ).toString();
		return ret;
	}


	public static String getReversedColor( String color ) {
		// Only the "#rrggbb" form is handled; anything else is returned unchanged, and non-hex
		// digits throw NumberFormatException.
		if ( color != null && color.length() == 7 && color.charAt( 0 ) == '#' ) {
			int red = 255 - Integer.parseInt( color.substring( 1, 3 ), 16 );
			int green = 255 - Integer.parseInt( color.substring( 3, 5 ), 16 );
			int blue = 255 - Integer.parseInt( color.substring( 5, 7 ), 16 );

			// The inverted components are written back, so "#0a0b0c" returns "#f5f4f3" with each
			// part padded to two digits by formatInt.
			return new StringBuffer().append( "#" ).append( formatInt( red ) ).append(
					   formatInt( green ) ).append( formatInt( blue ) ).toString();
		}
		return color;
	}


	private static String formatInt( int num ) {
		String ret = Integer.toHexString( num );
		// Pads single hex digits, so 10 gives "0a" rather than "a", keeping the color six digits
		// long.
		if ( ret.length() < 2 )
			ret = new StringBuffer().append( "0" ).append( ret ).toString();
		return ret;
	}

	/**
	 * Render a caption on the screen.
	 * NOTE: this adds the given styleClass to the class defined for the "label" element.
	 *
	 * @param text
	 * @param fact
	 * @param sb
	 */
	public static void renderCaption(String text, HTMLElementFactory fact, StringBuffer sb ) {
		renderCaption(text, fact, sb, null );
	}

	/**
	 * Render a caption on the screen.
	 * NOTE: this adds the given styleClass to the class defined for the "label" element
	 *
	 * @param text
	 * @param fact
	 * @param sb
	 * @param styleClass
	 */
	public static void renderCaption(String text, HTMLElementFactory fact, StringBuffer sb, String styleClass ) {
		if(text != null) {
			HTMLElement captionElement = null;
			String tempCap = (String) fact.getCSSMapping().get("label");
			// The SPAN wrapper is written only when a "label" CSS class or style overrides exist;
			// otherwise the text is emitted bare, and styleClass is then ignored.
			if (( tempCap != null &&
					!tempCap.trim().equals(""))
					||
					( fact.getStyleOverrides() != null &&
						!fact.getStyleOverrides().trim().equals("") ) )
			{
				captionElement = new HTMLElement("SPAN");
				fact.setClass( captionElement, "label");
				if(styleClass != null &&
					!styleClass.equals("")) {
					captionElement.appendClassName(styleClass);
				}
				fact.setStyle( captionElement );
				captionElement.render(sb);
			}
			// Escaping runs with blank replacement on, so spaces in captions become non-breaking.
			htmlEscape(text,sb);
			if (captionElement != null ) {
				captionElement.renderEndTag(sb);
			}
		}
	}

	// set the id in order to link a label/description to an element
	public static void makeAccessible(HTMLElement element, String text, HTMLElementFactory fact, ContextAttributes attributes, StringBuffer sb ) {
		// In VCT context nothing is rendered and the element id is left unchanged.
		if (attributes.isInVCTContext()) {
			return;
		}
		if(text != null && !text.trim().equals("")) {
			// The id is form id plus element name, so two elements with the same name in one form
			// get the same id.
			element.setId(new StringBuffer().append(attributes.getFormID()).append(element.getName()).toString()); 
			AccessibilityLabelElement desc = fact.createAccessibilityLabel(element, text);
			desc.render(sb);
			desc.renderEndTag(sb);
		}
		return;
	}


	/**
	 * Adds the default of the exact cursor positioning option to a widget's default properties,
	 * keeping a value the widget already set.
	 */
	public static void exactCursorDefaultProperties(Properties defaults) {
		if (defaults != null && !defaults.containsKey(PROPERTY_USE_EXACT_CURSOR))
			defaults.put(PROPERTY_USE_EXACT_CURSOR, "false");
	}

	/**
	 * Renders an input element with its accessibility label (when a description is given). With
	 * exact cursor positioning the element reports the caret position within its text when it is
	 * clicked, so the host cursor goes to that character rather than to the field start; the
	 * element's own onclick script still runs first. When labelAfter is true the label follows
	 * the element, otherwise it precedes it.
	 */
	public static void renderAccessibleAndExactCursor(InputElement element, HTMLElementFactory fact, ContextAttributes attributes,
			StringBuffer sb, boolean labelAfter, boolean useExactCursor, Properties defaults, Properties settings, String description) {
		if (useExactCursor && !attributes.isScriptingDisabled() && !attributes.isInVCTContext()) {
			String onClick = element.getOnClick();
			String exact = "exactCursor(this, this.selectionStart);";
			element.setOnClick(onClick == null || onClick.trim().length() == 0 ? exact : onClick + ";" + exact);
		}
		// The label sets the element id, so it is made before the element is rendered.
		StringBuffer label = new StringBuffer();
		makeAccessible(element, description, fact, attributes, label);
		if (!labelAfter)
			sb.append(label);
		element.render(sb);
		element.renderEndTag(sb);
		if (labelAfter)
			sb.append(label);
	}

	/** Widget setting that turns exact cursor positioning on in input fields */
	public static final String PROPERTY_USE_EXACT_CURSOR = "useCursorExactPositioningOption";

	static public String getStyleClassPropertyName(String key){
		return new StringBuffer().append(key).append("StyleClass").toString();
  }



	/**
	 * doSymSwap
	 * This method is used to preform the symetric swap for HTML reverse text.
	 * This method do the reverse in place.
	 * @param strBuff
	 */
	public static void doSymSwap (StringBuffer strBuff) {

		int length = strBuff.length();

		// Every bracket pair is mirrored in one pass; each position is read once, so swapped
		// characters are not swapped back.
		for (int i = 0; i < length ; i = i+1)
		{
		  char newChar = 0;
		  switch (strBuff.charAt(i)) {
			case '(' :
				newChar = ')';
				break;

			case ')' :
				newChar = '(';
				break;

			case '[' :
				newChar = ']';
				break;

			case ']' :
				newChar = '[';
				break;

			case '{' :
				newChar = '}';
				break;

			case '}' :
				newChar = '{';
				break;

			case '<' :
				newChar = '>';
				break;

			case '>' :
				newChar = '<';
				break;
		}

		if (newChar != 0)
			strBuff.setCharAt(i, newChar);

		newChar = 0;

	  }
	}


	private static String[] URL_START_INDICATORS = {"http:",
													"https:",
													"ftp:"};


	/**
	 * Return the default style to associate with some element.
	 * This is defined in HTMLWidgetUtilities properties.
	 * @param element the element for which the style should be looked for
	 * @return the name of the style to be associated with this element
	 *	or null if not found
	 * @see HTMLWidgetUtilities
	 */
	public final static String getDefaultElementStyle(String element){
		return elementStyleMappings.getProperty(element);
	}

	/**
	 * Return an array that corresponds to foreground color style class
	 * suffixes. There are 16 colors, so this array
	 * will contain "HBLANK", "HBLUE"...
	 * @return an array
	 */
	public static String[] getForegroundColorStyleClasses()
	{
		return foregroundColorStyleClasses;
	}

	
	public static boolean isIE(ContextAttributes attr){
		if(attr instanceof com.ibm.hats.transform.context.WebContextAttributes){
			return ((com.ibm.hats.transform.context.WebContextAttributes)attr).isInIEViewer();
		}
		return false;
	}

	
	public static String convertBidi(String str,  ContextAttributes attr){
		int codepage = attr.getCodePage();
		//only for the bidi code pages, return the result of BidiServices
		if(codepage == 420 || codepage == 424 || codepage == 803){
			// The leading override mark is added only for the IE viewer, and only when bidi
			// services exist; otherwise str is returned unchanged.
			String pre = isIE(attr)?"\u202d":"";
			HsrBidiServices hsrBidi = attr.getHsrBidiServices();
			if(hsrBidi != null){
				return new StringBuffer().append(pre).append(hsrBidi.convertVisualToLogical(str, true, true)).toString();
			}
		
		}
		// if we can't have bidi services, return the original string
		return str;

	}
		
	/**
	 * Convert the String from Visual to Logical if it supports Bidi.
	 */
	public static String convertBidi(String text, ContextAttributes attr,
				boolean rtl, String align, Properties p, String direction, int codepage ) {
		StringBuffer retBuff = null;
		retBuff = new StringBuffer( text );

		// Only presence of the "dirText" key matters, not its value.
		if ( p.containsKey( "dirText") )
		{	
			retBuff = HTMLWidgetUtilities.reverseWidget(retBuff, false);
		}

		if (rtl){

			// For code page 420, don't mirror the text, only reverse the characters
			if ( !(codepage == 420) && direction.equals("rtl") )
				doSymSwap(retBuff);
			
			// The processed text is appended after the incoming align string, and the result is
			// what gets returned, not align alone.
			align = new StringBuffer().append(align).append(retBuff.toString()).toString();
		}else{
			// Without bidi services in the non-rtl branch, align is returned without the text
			// added.
			HsrBidiServices hsrBidi = attr.getHsrBidiServices();
			if(hsrBidi != null){
				align = new StringBuffer().append("\u202d").append(hsrBidi.convertVisualToLogical(retBuff.toString(), true, true, true)).toString();
			}
		}
		align = HandleRTLReplacement(align, false);
		return align;
	}

	/**
	 * This method is used to fix the reverse of Hebrew text into HTML.
	 * @param strBuff
	 * @param swap
	 */
	public static StringBuffer fixReversedHTMLSegment (StringBuffer strBuff, boolean swap, boolean reverseFlChange)
	{
		return new StringBuffer (fixReversedHTMLSegment(strBuff.toString(), swap, reverseFlChange));
	}


	public static String fixReversedHTMLSegment (String strBuff, boolean swap, boolean reverseFlChange)
	{
		StringBuffer sBuff = null;
		String firstStr, middleStr, endStr;
		int start, stop = 0;


		// Each pass rewrites one marked span and drops its two-character markers, so the loop ends
		// once no start or stop marker remains; a stop marker placed before the start makes
		// substring throw.
		while ( (start = strBuff.indexOf("\u25e6\u25cc")) != -1 &&
					(stop = strBuff.indexOf("\u25e6\u25cb")) != -1)
		{
			// Get the three segments in the original string
			firstStr = strBuff.substring(0, start);

			middleStr = strBuff.substring(start + 2, stop);

			endStr = strBuff.substring(stop + 2, strBuff.length());

			sBuff = new StringBuffer(firstStr);


			// Entities are turned back to characters before reversing so that "&lt;" is not
			// reversed into ";tl&".
			if (reverseFlChange) {
				middleStr = replaceToken(middleStr, "&amp;", "&");
				middleStr = replaceToken(middleStr, "&lt;", "<");
				middleStr = replaceToken(middleStr, "&gt;", ">");
				middleStr = replaceToken(middleStr, "&quot;", "\"");
				middleStr = replaceToken(middleStr, "\\&apos;", "'");
			}

			StringBuffer midStrBuff = new StringBuffer(middleStr);

			if (swap)
			{
				doSymSwap(midStrBuff);
			}

			// Only the span between the markers is reversed; text outside it keeps its order.
			sBuff.append(midStrBuff.reverse().toString());
			sBuff.append(endStr);

			strBuff = sBuff.toString();
		}

		return strBuff;
	}


	public static StringBuffer HandleRTLReplacement( StringBuffer retBuff, boolean isRTL )
	{
		return new StringBuffer(HTMLWidgetUtilities.HandleRTLReplacement(retBuff.toString(), isRTL));
	}

	public static String HandleRTLReplacement( String oldStr, boolean isRTL )
	{
		if (isRTL)
		{
			// cursor char
			oldStr = HTMLWidgetUtilities.replaceToken(oldStr, "\u25e0", "</bdo><bdo dir=rtl>");
			oldStr = HTMLWidgetUtilities.replaceToken(oldStr, "\u25e1", "</bdo><bdo dir=rtl>");

			// directional attributes char
			oldStr = HTMLWidgetUtilities.replaceToken(oldStr, "\u25cd", "</bdo>\t<span dir=ltr>" );
			// This token is two characters, the marker followed by the letter 'e'.
			oldStr = HTMLWidgetUtilities.replaceToken(oldStr, "\u25dce", "</span>\t<bdo dir=ltr>" );
		}
		else
		{
			if (oldStr.indexOf("\u25e0") >= 0 ) {
				// Cursor char
				oldStr = new StringBuffer().append("\u202b").append(oldStr).toString();
				oldStr = HTMLWidgetUtilities.replaceToken(oldStr, "\u25e0", "\u202c\u202e");
				oldStr = HTMLWidgetUtilities.replaceToken(oldStr, "\u25e1", "\u202c\u202e");
			} else if (oldStr.indexOf("\u25cd") >= 0) {
				oldStr = new StringBuffer().append("\u202a").append(oldStr).toString();
				// directional attributes char
				oldStr = HTMLWidgetUtilities.replaceToken(oldStr, "\u25cd", "\u202c\t" );
				oldStr = HTMLWidgetUtilities.replaceToken(oldStr, "\u25dce", "\t\u202d" );
			}
		}
		return oldStr;
	}

	/*
	 *  Replace token in a string
	 */
	public static String replaceToken (String inputStr, String oldToken, String newToken)
	{

		int tokenLoc;

		// The search restarts from the beginning each time, so a newToken that contains oldToken
		// never terminates.
		while ((tokenLoc = inputStr.indexOf(oldToken)) >= 0)
		{
			inputStr = new StringBuffer()
				   .append(inputStr.substring(0,tokenLoc))
				   .append(newToken)
				   .append(inputStr.substring(tokenLoc+oldToken.length()))
				   .toString();
		}

		return inputStr;
	}


	/**
	 * Turns image tags that visual reordering reversed (">... =CRS GMI<") back into
	 * "<IMG SRC=... >", so the image can still be found in text converted for a right-to-left
	 * screen or for reversed ("dirText") text.
	 */
	public static String reverseImageLink(String in, boolean isRtl, boolean dirText)
	{
		int end, start;
		while (in != null && (isRtl || dirText) && (end = in.indexOf("CRS GMI<")) >= 0
				&& (start = in.lastIndexOf(">", end)) >= 0)
		{
			end += 8;
			in = in.substring(0, start) + new StringBuffer(in.substring(start, end)).reverse() + in.substring(end);
		}
		return in;
	}

	/**
	 * Converts, for a bidirectional code page, the descriptions of the field's hints (the list
	 * items of a selection widget) from visual to logical order; with "dirText" set the text is
	 * reversed first. Items marked to disable reordering are left as they are.
	 */
	public static void bidiTransformWidgetDescription(InputComponentElement ice, Properties settings, ContextAttributes attr)
	{
		if (ice == null || ice.getHints() == null)
			return;
		for (java.util.Iterator it = ice.getHints().getElements().iterator(); it.hasNext();) {
			Object o = it.next();
			if (!(o instanceof ListItemComponentElement) || ((ListItemComponentElement) o).isDisableReordering()
					|| ((ListItemComponentElement) o).getDescription() == null)
				continue;
			ListItemComponentElement item = (ListItemComponentElement) o;
			String desc = item.getDescription();
			if (settings != null && settings.containsKey("dirText"))
				desc = reverseWidget(desc, false).toString();
			item.setDescription(convertBidi(desc, attr));
		}
	}

	/*
	 * This method reverse a string and process it to remove the HTML started characters.
	 */
	public static StringBuffer reverseWidget(StringBuffer strBuff, boolean swap)
	{
		return HTMLWidgetUtilities.reverseWidget(strBuff.toString(), swap);
	}

	public static StringBuffer reverseWidget(String strBuff, boolean swap)
	{
		// The whole string is reversed first, so marked spans come out with their original order
		// restored after fixReversedHTMLSegment reverses them again.
		return HTMLWidgetUtilities.fixReversedHTMLSegment(new StringBuffer(strBuff).reverse(), swap, false);
	}

}
