package com.ibm.hats.transform.widgets;

import com.ibm.hats.transform.html.AccessibilityLabelElement;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.html.HTMLElementFactory;
import com.ibm.hats.util.EmbeddedTagParser;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;

/**
 * Description – This class contains static methods used in a widge
 * class for HTML rendering.
 * 
 */
public class HTMLWidgetUtilities
{
    private static final String Copyright = "(C) Copyright IBM Corp. 2003.";

    private static final String [] foregroundColorStyleClasses;
    static
    {
        foregroundColorStyleClasses = new String[16];
        foregroundColorStyleClasses[0] = "HBLANK";
        foregroundColorStyleClasses[1] = "HBLUE";
        foregroundColorStyleClasses[2] = "HGREEN";
        foregroundColorStyleClasses[3] = "HCYAN";
        foregroundColorStyleClasses[4] = "HRED";
        foregroundColorStyleClasses[5] = "HMAGENTA";
        foregroundColorStyleClasses[6] = "HBROWN";
        foregroundColorStyleClasses[7] = "HWHITE";
        foregroundColorStyleClasses[8] = "HGRAY";
        foregroundColorStyleClasses[9] = "HLBLUE";
        foregroundColorStyleClasses[10] = "HLGREEN";
        foregroundColorStyleClasses[11] = "HLCYAN";
        foregroundColorStyleClasses[12] = "HLRED";
        foregroundColorStyleClasses[13] = "HLMAGENTA";
        foregroundColorStyleClasses[14] = "HLYELLOW";
        foregroundColorStyleClasses[15] = "HHWHITE";
    }
    
    private static final Properties elementStyleMappings;
    static
    {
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

    //URL scheme prefixes
    private static String [] URL_START_INDICATORS;
    static
    {
        URL_START_INDICATORS = new String[] { "http:", "https:", "ftp:" };
    }

    /**
     * This method checks for class customization overrides in
     * the passed in settings properties, and returns a map if any overrides
     * were found.
     * @param settings The specified Properties object that
     * is to be searched for overrides.
     * @return If any overrides were found in the specified settings, a Map that
     * maps element name to style class. If no overrides were found, an "empty"
     * Map (Map with no keys) is returned.
     */
    public static Map processCSSOverrides(Properties settings)
    {
        // The result is always a new map, which is empty when no key ends in the suffix, so
        // callers never get null.
        HashMap map = new HashMap(5);
        Enumeration e = settings.keys();
        String suffix = "StyleClass";
        int suffixLength = suffix.length();

        while( e.hasMoreElements() )
        {
            String s = (String)e.nextElement();
            // A key must be longer than the suffix itself, so a bare "StyleClass" key is skipped
            // instead of mapping the empty element name. For example, "popupTRStyleClass=X" maps
            // "popupTR" to "X".
            if( s.endsWith(suffix) && (s.length() > suffixLength) )
            {
                //String would be suitable as a Map key
                map.put(s.substring(0, s.length()-suffixLength), 
                        settings.getProperty(s));
            }
        }
        return map;
    }
    
    public static String htmlEscape(String s)
    {
        return htmlEscape(s, true);
    }

    /**
     * HTML escapes a String and return a new String with the
     * following substitutions:
     * <pre>
     * '&'/'"'/'<'/'>'/' ' -> '&amp;', '&quot;', '&lt;', '&gt;', '&nbsp;'
     * </pre>
     * 
     * @param s The input string to be HTML escaped.
     * @return The HTML escaped string. If the input string is
     * null, then null is returned. If the input string is
     * an empty String, then the input String is returned.
     */
    public static String htmlEscape(String s, boolean escapeSpaces)
    {
        // A null input gives null and an empty input is returned as it is, without building a
        // buffer.
        if( s == null ) return null;
        if( s.equals("") ) return s;
        final StringBuffer sb = new StringBuffer(s.length());
        htmlEscape(s, sb, escapeSpaces);
        return sb.toString();
    }

    public static void htmlEscape(
        String inString, 
        StringBuffer sb)
    {
        htmlEscape(inString, sb, true);
    }
    
    /**
     * HTML escapes a string and append the elements of the
     * array into the StringBuffer passed. Refer to the javadoc of
     * the "htmlEscape(String, boolean)" method for info on what
     * substitutions are made. The result, appended into the StringBuffer,
     * is the same as if you converted 'inString' and then used
     * the StringBuffer.append method.
     * 
     * @param inString The string to be HTML escaped.
     * @param sb The stringbuffer to append into.
     * @param escapeSpaces Whether or not to "escape" the spaces.
     * If true, to "escape" the spaces means convert them to the
     * HTML character entity "&nbsp;".
     */
    public static void htmlEscape(
        String inString, 
        StringBuffer sb, 
        boolean escapeSpaces)
    {
        // Text that may hold embedded tags is split into segments; tag segments are appended
        // verbatim and only the text between them is escaped, so tags survive while their
        // surrounding text is made safe for HTML.
        if( EmbeddedTagParser.potentiallyContainsTag(inString) )
        {
            EmbeddedTagParser tagParser = new EmbeddedTagParser(inString);
            String [] segs = tagParser.getSegments();
            int len = segs.length;
            for(int i=0; i<len; i++)
            {
                if( tagParser.isTagSegment(i) )
                {
                    sb.append(segs[i]);
                }
                else
                {
                    completeHtmlEscape(segs[i], sb, escapeSpaces);
                }
            }
        }
        else
        {
            // With no possible tag, the whole string is escaped in one pass, giving the same
            // result as a single text segment.
            completeHtmlEscape(inString, sb, escapeSpaces);
        }
    }
    
    public static void completeHtmlEscape(
        String inString, 
        StringBuffer sb, 
        boolean escapeSpaces)
    {
        // '&' is escaped along with the others in a single pass over the characters, so entities
        // produced here are never escaped a second time.
        final char [] ca = inString.toCharArray();
        for(int i=0; i<ca.length; i++)
        {
            switch( ca[i] )
            {
                case ' ' :
                    // With escapeSpaces false, spaces pass through, letting the browser collapse
                    // runs of blanks.
                    if( escapeSpaces )
                    {
                        sb.append("&nbsp;");
                    }
                    else
                    {
                        sb.append(ca[i]);
                    }
                    break;
                case '<' :
                    sb.append("&lt;");
                    break;
                case '>' :
                    sb.append("&gt;");
                    break;
                case '"' :
                    sb.append("&quot;");
                    break;
                case '&' :
                    sb.append("&amp;");
                    break;
                default :
                    sb.append(ca[i]);
                    break;
            }
        }
    }

    public static String getReversedVideoClass(String foregroundColor)
    {
        String returnColor = null;
        // The reverse class is "R" put before the foreground class, such as "HBLUE" becoming
        // "RHBLUE". Null, empty (in any case) or "HATSFIELD" gives null, meaning there is no
        // reverse class.
        if (foregroundColor!=null && !foregroundColor.equalsIgnoreCase("") && !foregroundColor.equalsIgnoreCase("HATSFIELD")) { 
    	    returnColor = new StringBuffer().append("R").append(foregroundColor).toString();
        }
        return returnColor;

    }
    


    /**
     * Process a color string in the "#RRGGBB" format and return its
     * inverse color, with its hex digits in lower-case.
     * Strings not in that format are returned unchanged.
     *
     */
    public static String getReversedColor(String htmlColor)
    {
        //"#RRGGBB" format
        if( htmlColor == null ) return htmlColor;
        // Only a 7-character string that starts with '#' is parsed; every other string comes back
        // unchanged.
        if( htmlColor.length() != 7 ) return htmlColor;
        if( htmlColor.charAt(0) != '#' ) return htmlColor;
        //so parse out the RR, GG, BB portions and convert
        int r = 255 - Integer.parseInt(htmlColor.substring(1, 3), 16);
        int g = 255 - Integer.parseInt(htmlColor.substring(3, 5), 16);
        int b = 255 - Integer.parseInt(htmlColor.substring(5, 7), 16);
        // The inverted values are re-emitted as two lower-case hex digits each, so "#0A0B0C" becomes
        // "#f5f4f3".
        return ("#" + formatInt(r) + formatInt(g) + formatInt(b));
    }

    private static String formatInt(int i)
    {
        String ret = Integer.toHexString(i);
        // Pads to two digits: 10 becomes "a" from toHexString and then "0a".
        if( ret.length() < 2 ) ret = ("0" + ret);
        return ret;
    }
    
    /**
     * Renders the caption for a widget (if it has one).
     * Will handle customized styleClass/style for the label
     * based on the setting's properties and CSSMapping
     * start and end span tags will be necessary
     */
    public static void renderCaption(
        String caption, 
        HTMLElementFactory htmlFactory, 
        StringBuffer buffer) 
    {
        if( caption != null)
        {
            HTMLElement font = null;

            String labelClass = 
                (String)htmlFactory.getCSSMapping().get("label");
            // A SPAN is only wrapped around the caption when a label class or inline style is set,
            // so a plain caption renders as bare escaped text.
            if((labelClass != null && 
                    !labelClass.trim().equals("")) ||
               (htmlFactory.getStyleOverrides() != null && 
                    !htmlFactory.getStyleOverrides().trim().equals("")))
            {
                font = new HTMLElement("SPAN");
                htmlFactory.setClass(font, "label");
                htmlFactory.setStyle(font);
                font.render(buffer);
            }
            
            htmlEscape(caption, buffer);
            
            // The end tag is written only if the start tag was, which keeps the markup balanced.
            if( font != null ) font.renderEndTag(buffer);
        }       
    }
    
    /**
     * Sets the ID of targetElement to the formID followed by the
     * element's name, and renders an AccessibilityLabelElement for it
     * using the passed in label. Does nothing if the label is null or blank.
     * @param targetElement the HTMLElement to be made accessible
     * @param label the text to use as the accessibility label
     * @param factory an HTMLElementFactory
     * @param contextAttributes Map that is passed to the rendering method. The map must
     * contain a "formID" key with the corresponding value to use as the formID.
     * @param buffer The buffer to render the label into.
     */
    public static void makeAccessible(
        HTMLElement targetElement,
        String label,
        HTMLElementFactory factory,
        Hashtable contextAttributes,
        StringBuffer buffer)
    {
        // A blank label means the target gets no id and no label element.
        if( label == null || label.trim().equals("") ) return;
        // The id is the "formID" value joined to the element name. When "formID" is missing, the
        // id starts with "null".
        targetElement.setId( ( (String)contextAttributes.get("formID") ) + 
                                targetElement.getName() );
        AccessibilityLabelElement ale = 
            factory.createAccessibilityLabel(targetElement, label);      
        //render the <label> start and end tags
        ale.render(buffer);
        ale.renderEndTag(buffer);
    }
    
    /**
     * Format a String to get the key of the CSS override property 
     * (which is specified in the widget panel)
     * Example: pass in "popupTR" and get back "popupTRStyleClass" etc
     */
    public static String getStyleClassPropertyName(String s)
    {
        return (s + "StyleClass");
    }
    
    /**
     * Swaps each bracket character for its mirror in place: {} [] () <> each turn into the other
     * half of the pair. The length never changes; "(a<b)" becomes ")a>b(".
     */
    public static void doSymSwap(StringBuffer s)
    {
        int len = s.length();
        for(int i=0; i<len; i++)
        {
            char c = s.charAt(i);
            switch(c)
            {
                case '{':
                {
                    c = '}';
                    break;
                }
                case '}':
                {
                    c = '{';
                    break;
                }
                case '[':
                {
                    c = ']';
                    break;
                }
                case ']':
                {
                    c = '[';
                    break;
                }
                case '(':
                {
                    c = ')';
                    break;
                }
                case ')':
                {
                    c = '(';
                    break;
                }
                case '<':
                {
                    c = '>';
                    break;
                }
                case '>':
                {
                    c = '<';
                    break;
                }
                default:
                    // Any other character is left as it is; continue skips the setCharAt below.
                    continue;
            }
            s.setCharAt(i, c);
        }
    }

    public static final String getDefaultElementStyle(String name)
    {
        return elementStyleMappings.getProperty(name);
    }
    
    /* (non-Javadoc)
     * get array of foreground color style classes 
     * @return the array of foreground color style classes
     */
    public static String[] getForegroundColorStyleClasses() {
        // This returns the shared static array itself, so any change a caller makes is seen by
        // every later caller.
        return foregroundColorStyleClasses;
    }
    
    
}
