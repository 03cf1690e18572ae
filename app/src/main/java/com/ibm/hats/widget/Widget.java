package com.ibm.hats.widget;

import com.ibm.hats.common.ComponentElementPool;
import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.ICustomPropertySupplier;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.Writer;
import java.util.Hashtable;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

/**
 * This class is the superclass of the widget classes.
 * The #draw() method renders a UI component on a Web page.
 */
public class Widget
	implements Serializable, ICustomPropertySupplier
 {
 	
	private static final String Copyright = "(C) Copyright Example Corp. 2003.";

	private static final String CLASSNAME = "com.ibm.hats.widget.Widget";
 	
	private Vector customProperties;
	
	public static final String PROPERTY_MARKUP = "markup";
	public static final String MARKUP_XHTML = "xhtml";
	
    private  String dirAttribute = " ";
	// markup attributes for a bidi override
	private  String bdoOverride = " "; 
 	
 	// property names
 	public static final String PROPERTY_CONTEXT_ROOT= "contextRoot";
 	public static final String PROPERTY_ROOT= "root";
    public static final String PROPERTY_RELATIVE_PATH = "relativePath";
    public static final String PROPERTY_BACKGROUND_ROOT = "bgroot";
    
    /**
	 * Global variables
	 */
	protected Hashtable globalVariables;
	/**
	 * Current "hats:form" ID.
	 */
	protected String formID;
	
	/**
	 * Only set when the COMMAND parameter of the request is "reverse".
	 */
	public HttpServletRequest request = null;
    
	/**
	 * Keeps the request if its COMMAND parameter is "reverse".
	 */
	public void setRequest(HttpServletRequest request) {
		// Cleared first, so a widget reused for a later request never keeps an earlier "reverse"
		// request.
		this.request = null;

		// Get hotkey from request
		String hotkey = ((ServletRequest) request).getParameter("COMMAND");
		// A request without a COMMAND parameter leaves the field null; a null request itself
		// throws here.
		if (hotkey != null) {
			hotkey = hotkey.trim();
			// Surrounding spaces and letter case are ignored, so " Reverse " also matches.
			if (hotkey.equalsIgnoreCase("reverse")) {
				this.request = request;
			}
		}
	}
	
	/**
	 * Perform rendering of the component on the Web page.
	 * 
	 * @param outputWriter
	 * The stream to write the output of the placeholder.
	 * @param hostComponentData
	 * The element pool that holds all the information for the current
	 * placeholder.
	 * @param settings
	 * The properties for this placeholder
	 */
	public void draw(Writer outputWriter,
			         ComponentElementPool hostComponentData, Properties settings) {
		// The PrintWriter wraps the caller's writer and is not flushed or closed here, so buffered
		// output depends on the caller.
		PrintWriter pw = new PrintWriter(outputWriter);
		draw(pw, hostComponentData, settings);
	}

	/**
	 * Perform rendering of the component on the Web page.
	 * 
	 * @param outputWriter
	 * The stream to write the output of the placeholder.
	 * @param hostComponentData
	 * The element pool that holds all the information for the current
	 * placeholder.
	 * @param settings
	 * The properties for this placeholder
	 */
	public void draw(PrintWriter outputWriter, ComponentElementPool hostComponentData,
		Properties settings) {
		
		// Any markup value other than exactly "xhtml" (case-sensitive), including a missing one,
		// selects HTML rendering.
		String markup = "";
		if (settings.getProperty(PROPERTY_MARKUP) != null) {
			markup = settings.getProperty(PROPERTY_MARKUP);
		}
		if (markup.equals(MARKUP_XHTML)) {
			drawXHTML(outputWriter, hostComponentData, settings);
		}
		else {
			drawHTML(outputWriter, hostComponentData, settings);
		}
	}
	
	/**
	 * Perform rendering of the component on the Web page.
	 * HTML markup is used.
	 * 
	 * @param outputWriter
	 * The stream to write the output of the placeholder.
	 * @param hostComponentData
	 * The element pool that holds all the information for the current
	 * placeholder.
	 * @param settings
	 * The properties for this placeholder
	 */
	public void drawHTML(PrintWriter outputWriter, ComponentElementPool hostComponentData,Properties settings){
	
	}

	/**
	 * Perform rendering of the component on the Web page.
	 * XHTML markup is used.
	 * 
	 * @param outputWriter
	 * The stream to write the output of the placeholder.
	 * @param hostComponentData
	 * The element pool that holds all the information for the current
	 * placeholder.
	 * @param settings
	 * The properties for this placeholder
	 */
	public void drawXHTML(PrintWriter outputWriter, ComponentElementPool hostComponentData,Properties settings){
	
	}

	/**
	 * Only the space character counts as blank; tabs and newlines do not. An empty string is
	 * blank, and null throws.
	 */
	public static boolean isBlank(String str)
	{
		int len = str.length();
		for (int i = 0; i < len; i++)
			if (str.charAt(i) != ' ')
				return false;
		return true;
	}

	/**
	 * Add the escape character for quotes and slashes before the input string
	 * for GS use
	 */
	public static String GSEscape(String inputString)
	{
		// Each double quote or backslash gets one backslash in front, for example a"b becomes
		// a\"b. Single quotes are left as they are.
		StringBuffer buffer = new StringBuffer();
		int size = inputString.length();
		char c;

		for (int i = 0; i < size; i++) 
		{
			c = inputString.charAt(i);
			
			switch (c) 
			{
				// No cases fall through; each break leaves the switch and the original character
				// is appended after it.
				case '\"' :
					buffer.append("\\");
					break;
				case '\\' :
					buffer.append("\\");
					break;
				default :
					break;
			}

			buffer.append(c);
		}

		return buffer.toString();
	}
	
	/**
	 * Convert problem characters to the corresponding HTML escape codes.
	 * 
	 * Escape HTML characters for use in HTML
	 * The following HTML codes are parsed
	 * space => &nbsp;
	 * " => &quot;
	 * & => &amp;
	 * < => &lt;
	 * > => &gt;
	 * @return HTML-valid String, based on the passed-in String
	 */
	public static String htmlEscape(String s)
	{
		int i;
		StringBuffer buffer = new StringBuffer();
		char c;

		// Spaces become &nbsp;, so runs of spaces keep their width in the browser. Single quotes
		// are not escaped.
		for (i = 0; i < s.length(); i++)
		{
			c = s.charAt(i);
			switch (c)
			{
				case ' ' :
					buffer.append("&nbsp;");
					break;
				case '\"' :
					buffer.append("&quot;");
					break;
				case '&' :
					buffer.append("&amp;");
					break;
				case '<' :
					buffer.append("&lt;");
					break;
				case '>' :
					buffer.append("&gt;");
					break;
				default :
					buffer.append(c);
					break;
			}
		}

		return buffer.toString();
	}
	
	/**
	 * Convert problem characters to the corresponding HTML escape codes.
	 * 
	 * Escape HTML double quote characters for use in HTML
	 * 
	 * @return HTML-valid String, based on the passed-in String
	 */
	public static String htmlEscapeDoubleQuote(String s)
	{
		int i;
		StringBuffer buffer = new StringBuffer();
		char c;

		// Only double quotes are replaced. Use it where &, < and > must be left as they are.
		for (i = 0; i < s.length(); i++)
		{
			c = s.charAt(i);
			switch (c)
			{
				case '\"' :
					buffer.append("&quot;");
					break;
				default :
					buffer.append(c);
					break;
			}
		}

		return buffer.toString();
	}
	
	/**
	 * Convert problem characters to the corresponding escape codes.
	 * 
	 * Escapes ' " \ for use in Javascript.
	 * 
	 * @return String with problem characters escaped
	 */
	public static String allQuoteEscape(String s)
	{
		// Example: it's "x"\ becomes it\'s \"x\"\\.
		StringBuffer buffer = new StringBuffer();
		int size = s.length();
		char c;

		for (int i = 0; i < size; i++) 
		{
			c = s.charAt(i);
			
			switch (c) 
			{
				case '\"' :
					buffer.append("\\");
					break;
				case '\'' :
					buffer.append("\\");
					break;
				case '\\' :
					buffer.append("\\");
					break;
				default :
					break;
			}

			buffer.append(c);
		}

		return buffer.toString();
	}
	
	/**
	 * Convert problem characters to the corresponding escape codes.
	 * 
	 * Escapes ' \ for use in Javascript.
	 * 
	 * @return String with problem characters escaped
	 */
	public static String singleQuoteEscape(String s)
	{
		// Double quotes pass through unchanged, so the result fits only inside single-quoted
		// script strings.
		StringBuffer buffer = new StringBuffer();
		int size = s.length();
		char c;

		for (int i = 0; i < size; i++) 
		{
			c = s.charAt(i);
			
			switch (c) 
			{
				case '\'' :
					buffer.append("\\");
					break;
				case '\\' :
					buffer.append("\\");
					break;
				default :
					break;
			}

			buffer.append(c);
		}

		return buffer.toString();
	}
	
	/**
	 * Convert problem characters to the corresponding escape codes.
	 * 
	 * Escapes " \ for use in Javascript.
	 * 
	 * @return String with problem characters escaped
	 */
	public static String quoteEscape(String s)
	{
		// Single quotes pass through unchanged, so the result fits only inside double-quoted
		// script strings.
		StringBuffer buffer = new StringBuffer();
		int size = s.length();
		char c;

		for (int i = 0; i < size; i++) 
		{
			c = s.charAt(i);
			
			switch (c) 
			{
				case '\"' :
					buffer.append("\\");
					break;
				case '\\' :
					buffer.append("\\");
					break;
				default :
					break;
			}

			buffer.append(c);
		}

		return buffer.toString();
	}
	
	/**
	 * Convert problem characters to the corresponding escape codes.
	 * 
	 * Escape HTML characters for use in HTML
	 * The following HTML codes are parsed
	 * space => &nbsp;
	 * " => &quot;
	 * & => &amp;
	 * < => &lt;
	 * > => &gt;
	 * @return HTML-valid String, based on the passed-in character
	 */
	public static String htmlEscape(char c)
	{
		// Gives the same mapping as htmlEscape(String), for a single character.
		StringBuffer buffer = new StringBuffer();

		switch (c)
		{
			case ' ' :
				buffer.append("&nbsp;");
				break;
			case '\"' :
				buffer.append("&quot;");
				break;
			case '&' :
				buffer.append("&amp;");
				break;
			case '<' :
				buffer.append("&lt;");
				break;
			case '>' :
				buffer.append("&gt;");
				break;
			default :
				buffer.append(c);
				break;
		}

		return buffer.toString();
	}	

	/**
	 * Swaps the symmetric characters ( ) < > [ ] { } in String s.
	 * @return modified string.
	 */
	public String doSymSwap(String s)
	{
		int len = s.length();
		char symbol;
		// Characters are swapped in place, so the length never changes. For example, a(b] becomes
		// a)b[.
		StringBuffer new_s = new StringBuffer(s);

		for (int i = 0; i < len; i++) 
		{
			symbol = s.charAt(i);
			switch(symbol) 
			{
				case '(':
					symbol = ')';
					break;
				case ')':
					symbol = '(';
					break;
				case '<':
					symbol = '>';
					break;
				case '>':
					symbol = '<';
					break;
				case '[':
					symbol = ']';
					break;
				case ']':
					symbol = '[';
					break;
				case '{':
					symbol = '}';
					break;
				case '}':
					symbol = '{';
					break;
				// Other characters skip setCharAt and are kept as they are.
				default:
					continue;
			}
			new_s.setCharAt(i, symbol);
		}
		return new_s.toString();
	}

	/**
	 * Bi-directional conversion hook, overridden in the BIDI subclasses.
	 * @return original string.
	 */
	public String convertBidi(String original)
	{
		// The base class does no conversion; the BIDI subclasses override this.
		return original;
	}

	/**
	 * The default value is a single space, so markup built with it stays well formed until a
	 * subclass sets a dir attribute.
	 */
	public String embedDir_Element()
	{
		return dirAttribute;
	}

	public void put_dirAttribute(String dirAttribStr)
	{
		dirAttribute = dirAttribStr;
		return;
	}

	public String embedbdoOverride()
	{
		return bdoOverride;
	}

	public void put_bdoOverride(String bdoOverrideMarkup)
	{
		bdoOverride=bdoOverrideMarkup;
		return;
	}
	
	// TRIM the white spaces only to the right of the string
	public static String itrimEnd(String intarget)
	{
		
		String outtarget = intarget;
		int poslen = intarget.length();
		// empty target return
		if (poslen <= 0)
			return outtarget;

		// read the string right to left skipping past all white spaces
		int i = poslen - 1;
		// Only spaces are trimmed. The loop ends on the last non-space index, or at -1 when the
		// string is all spaces.
		for (; ((i >= 0) && (intarget.charAt(i) == ' ')); i--);
		// keep everything up to the last non-space character
		if (i >= 0)
			outtarget = intarget.substring(0, i + 1);
		// if the string consists of white spaces only, return a ""
		else
			outtarget = "";
		return outtarget;

	}
	
	// TRIM the white space to the right of the String target only
	// CAPABLE of handling spaces in the middle of string

	public static String trimEnd(String intarget)
	{
		
		String outtarget = intarget;
		int poslen = intarget.length();
		// empty target return
		if (poslen <= 0)
			return outtarget;

		// read the string right to left skipping past all white spaces
		int i = poslen;
		// Here i counts characters to keep rather than an index. An all-space string gives i == 0,
		// so the result is "".
		for (; ((i > 0) && (intarget.charAt(i - 1) == ' ')); i--);

		// if there are trailing white spaces then cut them off
		if ((i < intarget.length()) && (i >= 0))
			outtarget = intarget.substring(0, i);

		return outtarget;

	}
	
	// general methods to convert a 1-based screen position to row and column
	public static int convertPosToRow(int pos,int numColumns) {
    		// Positions are 1-based. Example with 80 columns: pos 81 gives row 2, and pos 80 gives
    		// row 1.
    		return ((pos - 1) / numColumns) + 1;
    }
         
    public static int convertPosToCol(int pos,int numColumns) {       
		// Example with 80 columns: pos 81 gives column 1, and pos 80 gives column 80. numColumns
		// must not be zero.
		return ((pos - 1) % numColumns) + 1;
	}
	
	/**
	 * @return  -1
	 */
	public int getPropertyPageCount() {
		return -1;
	}
	
	/**
	 * @return  null
	 */
	public Vector getCustomProperties(int iPageNumber,
		Properties properties, ResourceBundle bundle) {
		return null;
	}
	
	/**
	 * @return  Always null
	 */
	public Class getCustomComposite() {
		return null;
	}

	/**
	 * Returns default values.
	 * Extracts all default values and puts them into Properties
	 * 
	 * @return  Properties
	 */
	public Properties getDefaultValues(int iPageNumber) {
		Properties p = new Properties();
		// Defaults are read from the componentWidget message bundle. A missing bundle throws
		// MissingResourceException.
		ResourceBundle bundle = ResourceBundle.getBundle("com.ibm.hats.msgs.componentWidget");
		Vector v = getCustomProperties(iPageNumber, p, bundle);
		if (v!=null) {
			for (int i=0; i<v.size(); i++) {
				HCustomProperty hcm = (HCustomProperty) v.get(i);
				// Null entries and null defaults are skipped, because Properties rejects null
				// values.
				if (hcm!=null && hcm.getDefaultValue()!=null) {
						p.put(hcm.getName(), hcm.getDefaultValue());
				}
			} 
			return p;
		}
		else
			return p;  
		
	}
	
	/**
	 * Sets global variables.
	 */
	public void setGlobalVariables(Hashtable newGlobalVariables) {
		globalVariables = newGlobalVariables;
	}
	
	/**
	 * Sets the ID of the current hats:form.
	 */
	public void setFormID(String id) {
		formID = id;
	}
}
