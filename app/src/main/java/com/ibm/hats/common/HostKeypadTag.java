/*
 * Renders a host keypad as an HTML table of key controls that call a script function `ms` with the
 * key name and the form id. A JSP start tag reads this tag's class properties from the request's
 * `TransformInfo` and merges in the `settings` string, while the public `draw` and
 * `outputCustomHostKeypad` overloads take properties directly. Every path ends in the private
 * `draw`, which stores the writer and properties in fields and then emits rows in a fixed order.
 * The order is PF keys, the two standard key tables, the advanced row, then parsed extra keys,
 * each placed through `drawButton`. Shared state (`out`, `appProperties`, `clientLocale`, message
 * bundles) is reset per call, so one instance should not draw concurrently.
 */
package com.ibm.hats.common;

import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.HatsMsgs;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.JspException;

/**
 * JSP tag and property supplier for the keypad; an unset show property counts as true, so keys
 * appear unless settings turn them off.
 */
public class HostKeypadTag extends HatsBaseTag implements ICustomPropertySupplier, HatsConstants {

     private static final String Copyright = "(C) Copyright IBM Corp. 2003.";

     public static final String CLASS_NAME =
    "com.ibm.hats.common.HostKeypadTag";
    private static final String CUSTOM_COMPOSITE_CLASS_NAME =
    "com.ibm.hats.studio.composites.HostKeypadComposite";
    public static final String PROPERTY_SHOW = "show";
    public static final String PROPERTY_SHOW_ALL = "showAll";
	public static final String PROPERTY_STYLE = "style";

    public static final String PROPERTY_SHOW_ATTENTION = "showAttention";
    public static final String PROPERTY_SHOW_CLEAR = "showClear";
    public static final String PROPERTY_SHOW_ENTER = "showEnter";

    public static final String PROPERTY_SHOW_F1 = "showF1";
    public static final String PROPERTY_SHOW_F2 = "showF2";
    public static final String PROPERTY_SHOW_F3 = "showF3";
    public static final String PROPERTY_SHOW_F4 = "showF4";
    public static final String PROPERTY_SHOW_F5 = "showF5";
    public static final String PROPERTY_SHOW_F6 = "showF6";
    public static final String PROPERTY_SHOW_F7 = "showF7";
    public static final String PROPERTY_SHOW_F8 = "showF8";
    public static final String PROPERTY_SHOW_F9 = "showF9";
    public static final String PROPERTY_SHOW_F10 = "showF10";
    public static final String PROPERTY_SHOW_F11 = "showF11";
    public static final String PROPERTY_SHOW_F12 = "showF12";
    public static final String PROPERTY_SHOW_F13 = "showF13";
    public static final String PROPERTY_SHOW_F14 = "showF14";
    public static final String PROPERTY_SHOW_F15 = "showF15";
    public static final String PROPERTY_SHOW_F16 = "showF16";
    public static final String PROPERTY_SHOW_F17 = "showF17";
    public static final String PROPERTY_SHOW_F18 = "showF18";
    public static final String PROPERTY_SHOW_F19 = "showF19";
    public static final String PROPERTY_SHOW_F20 = "showF20";
    public static final String PROPERTY_SHOW_F21 = "showF21";
    public static final String PROPERTY_SHOW_F22 = "showF22";
    public static final String PROPERTY_SHOW_F23 = "showF23";
    public static final String PROPERTY_SHOW_F24 = "showF24";
	
    public static final String PROPERTY_SHOW_HELP = "showHelp";
    public static final String PROPERTY_SHOW_PA1 = "showPA1";
    public static final String PROPERTY_SHOW_PA2 = "showPA2";
    public static final String PROPERTY_SHOW_PA3 = "showPA3";
    public static final String PROPERTY_SHOW_PAGE_UP = "showPageUp";
    public static final String PROPERTY_SHOW_PAGE_DOWN = "showPageDown";
    public static final String PROPERTY_SHOW_PRINT = "showPrint";
    public static final String PROPERTY_SHOW_SYSTEM_REQUEST = "showSystemRequest";
    public static final String PROPERTY_SHOW_ALT_VIEW = "showAltView";

    public static final String PROPERTY_EXTRA_KEYS  = "extraKeys";

    public static final String PROPERTY_SHOW_RESET = "showReset";
    public static final String PROPERTY_SHOW_FIELD_EXIT = "showFieldExit";
    public static final String PROPERTY_SHOW_FIELD_PLUS = "showFieldPlus";
    public static final String PROPERTY_SHOW_FIELD_MINUS = "showFieldMinus";

    /**
     * Minimum label widths in characters; `drawButton` pads shorter labels with spaces up to these
     * widths.
     */
    public static final int DEFAULT_SMALL_BUTTON_SIZE = 4;
    public static final int DEFAULT_BIG_BUTTON_SIZE = 6;

    int smallBtnSize = DEFAULT_SMALL_BUTTON_SIZE;
    int bigBtnSize = DEFAULT_BIG_BUTTON_SIZE;
	/**
	 * Set from the `style` property on each draw; the value "links" selects anchors, and anything
	 * else selects input buttons.
	 */
	String drawType  = "buttons";  //can also be links

    /**
     * Writer for all HTML output; the private `draw` replaces it on every call.
     */
    PrintWriter out;
    String keypadSettings = "";
    /**
     * Properties consulted by `getAPsetting`; the private `draw` replaces this with the caller's
     * properties.
     */
    Properties appProperties = new Properties();
    /**
     * CSS class names: PF keys use `HostPFKey`, and the other keys use `HostButton`.
     */
    String HostPFKey = "HostPFKey";
    public static String HostButton = "HostButton";
    /**
     * Locale used for captions; a null value at draw time falls back to the runtime bundle's
     * default locale and is then stored here.
     */
    Locale clientLocale;
    
	static final String MSG_COMPONENT = "runtime";
	final static String MSG_STUDIO = "studio";
    /**
     * `msg` supplies captions for PF and standard keys, and `studioMsg` supplies captions for the
     * advanced row.
     */
    HatsMsgs msg;
	HatsMsgs studioMsg;    

	/**
	 * These strings are computed at construction from the default sizes, so the key tables keep
	 * width 6 even if the setters are called later.
	 */
	String strBigBtnSize = Integer.toString(bigBtnSize);
	String strSmallBtnSize = Integer.toString(smallBtnSize);

//	 * [0] = button name
//	 * [1] = button label MSG key - Use bundle to get Button Label
//	 * [2] = button function
//	 * [3] = CSS Class
//	 * [4] = button size
//   * [5] = Configuration property name

	int cols_in_Row = 6;	
	
	/**
	 * Columns follow the index legend above; column [2] is only a prefix, and `draw` completes it
	 * with the form id and "')".
	 */
	final String [][] ButtonSetsRow3 =  {
									{"[enter]", "ENTER_CAPTION", "ms('[enter]','", HostButton, strBigBtnSize,   PROPERTY_SHOW_ENTER},
									{"[clear]", "CLEAR_CAPTION", "ms('[clear]','", HostButton, strBigBtnSize,  PROPERTY_SHOW_CLEAR},
									{"[sysreq]", "SYSTEM_REQUEST_CAPTION", "ms('[sysreq]','", HostButton, strBigBtnSize,  PROPERTY_SHOW_SYSTEM_REQUEST},
									{"[attn]", "ATTENTION_CAPTION", "ms('[attn]','", HostButton, strBigBtnSize,  PROPERTY_SHOW_ATTENTION},
									{"[pageup]", "PAGE_UP_CAPTION", "ms('[pageup]','", HostButton, strBigBtnSize,  PROPERTY_SHOW_PAGE_UP},
									{"[pagedn]", "PAGE_DOWN_CAPTION","ms('[pagedn]','", HostButton, strBigBtnSize,  PROPERTY_SHOW_PAGE_DOWN}
								};

	final String [][] ButtonSetsRow4 =  {
									{"[help]", "HELP_CAPTION", "ms('[help]','", HostButton, strBigBtnSize,  PROPERTY_SHOW_HELP},
									{"[printhost]", "PRINT_CAPTION", "ms('[printhost]','", HostButton, strBigBtnSize,  PROPERTY_SHOW_PRINT},
									{"[pa1]", "PA1_CAPTION", "ms('[pa1]','", HostButton, strBigBtnSize,  PROPERTY_SHOW_PA1},
									{"[pa2]", "PA2_CAPTION", "ms('[pa2]','", HostButton, strBigBtnSize,  PROPERTY_SHOW_PA2},
									{"[pa3]", "PA3_CAPTION", "ms('[pa3]','", HostButton, strBigBtnSize,  PROPERTY_SHOW_PA3},
									{"[altview]", "ALTERNATE_VIEW_CAPTION", "ms('[altview]','", HostButton, strBigBtnSize,  PROPERTY_SHOW_ALT_VIEW}
								};

//	ADVANCED
	public final String [][] ButtonSetsRow5 =  {
									{"[reset]", "RESET_CAPTION", "ms('[reset]','", HostButton, strBigBtnSize,  PROPERTY_SHOW_RESET},
									{"[fldext]", "Host_key_Field_exit", "ms('[fldext]','", HostButton, strBigBtnSize,  PROPERTY_SHOW_FIELD_EXIT},
									{"[field+]", "Host_key_Field_plus", "ms('[field+]','", HostButton, strBigBtnSize,  PROPERTY_SHOW_FIELD_PLUS},
									{"[field-]", "Host_key_Field_minus", "ms('[field-]','", HostButton, strBigBtnSize,  PROPERTY_SHOW_FIELD_MINUS},
								};

	/**
	 * Drawn in this order by the loop that reads exactly `cols_in_Row` (6) entries per set, so
	 * each set must hold at least 6 rows.
	 */
	public final Object[] nonPFkeySets = {ButtonSetsRow3, ButtonSetsRow4};

    /**
     * No property pages: the count is -1 and no custom properties are supplied.
     */
    public int getPropertyPageCount() {return -1;}
    public Vector getCustomProperties(int iPageNumber, Properties  tag_settings, ResourceBundle tag_resource)  { return null; }

    /**
     * Gets the Class for the composite to be used for this tag
     *
     * @return Class the class for the custom composite
     *
     */
    public Class getCustomComposite() {
        Class retVal = null;
        try {
            // Loads the composite by name; any failure is printed and yields null.
            retVal = Class.forName(CUSTOM_COMPOSITE_CLASS_NAME);
        } catch (Exception ex) {
            System.out.println("Exception in getCustomValueSupplier: " + ex);
        }
        return retVal;
    }

    /**
     * Method to get the default property values for a property page.
     * 
     * @param iPageNumber the page for retrieving default values
     * @return Properties the default values
     */
    public Properties getDefaultValues(int iPageNumber) {
        // Returns an empty set for every page number.
        Properties pList = new Properties();
        return pList;
    }

	public int doStartTag() throws JspException {
		// When the request carries a `Redirection` attribute, the keypad is not drawn at all.
		if (pageContext.getRequest().getAttribute("Redirection") != null) {
			return SKIP_BODY;
		}
		skipbody = true;
		int resp = start();
		
	    // Draws through the page's writer, which makes `draw(Writer)` load the settings from the
	    // request.
	    draw(pageContext.getOut());
        return resp;
	}

    /**
     * Pads `btnText` to `btnSize` by alternately adding spaces. An odd length gets a trailing
     * space and an even length gets a leading one. For example, "ab" with size 6 becomes " ab",
     * then " ab ", then "  ab ", then "  ab  ". Both output forms use the tag's form id as the
     * access key.
     */
    public void drawButton ( String name, String btnText, String btnFunction, String cssClass, String type, int btnSize) throws IOException {                      
        if ( btnText.length() < btnSize )   {
			while (btnText.length() < btnSize )   {
				if ((btnText.length() % 2)  == 1)  { btnText = btnText + " "; } else  { btnText = " " + btnText; }
			 }
		}                   
		// The text is case-insensitive, so "LINKS" also produces anchors.
		if (type.equalsIgnoreCase("links")) { 
			out.println("<a name='"  + name + "' class='HostKeyLink" + "' accesskey=\"" + super.formID + "\" " + " href=\"javascript:" + btnFunction  + "\">" + btnText + " " + "</a>");

		} 
		else {
			out.println("<input type='button' name='"  + name + "' class='" + cssClass + "' accesskey=\"" + super.formID + "\" " + "value='" + btnText + "' onclick=\"" + btnFunction  + "\" />");
		}
    }

    /**
     * The comma-separated string stored here is merged over the class properties in
     * `getTagProperties` on each runtime draw.
     */
    public void setSettings(String keypadSettings) {
        this.keypadSettings = keypadSettings;
    }

    /**
     * Literal "true" or "false" are returned unchanged. This lets the extra-key rows, whose column
     * [5] already holds the flag, pass through the same check. Any other name is looked up, and
     * missing keys default to "true".
     */
    public String getAPsetting(String name) {
		if (name != null && (name.equals("true") || name.equals("false"))) {
			return name;
		}
        String value = appProperties.getProperty(name, "true");
        return value;
    }
    /**
     * These setters change only the int fields, and `draw` reads only `smallBtnSize`, for PF keys.
     */
    public void setSmallButtonSize(int size) {
        smallBtnSize = size;
	}
    public void setBigButtonSize(int size) {
        bigBtnSize = size;
	}

	/**
	 * method getTagProperties
	 * @return
	 */
	private Properties getTagProperties() {
		// Requires a `TransformInfo` request attribute that holds properties under `CLASS_NAME`;
		// it also records the client locale.
		ServletRequest request = pageContext.getRequest();
  		TransformInfo tInfo = (TransformInfo)request.getAttribute("TransformInfo");
  		this.clientLocale = tInfo.getClientLocale();
		Hashtable class_properties_in_a_hashtable =
    		tInfo.getClassProperties();
		Properties classProperties = (Properties)class_properties_in_a_hashtable.get(CLASS_NAME);
		
// Need to clone this object since we don't want changes that are made below 
// to be persisted.
		Properties settings = (Properties)classProperties.clone();
		// Values from the tag's settings string override the cloned class defaults.
		settings = CommonFunctions.stringToProperties(keypadSettings, settings);
		// When the host screen reports connection type 1, print, help and the three field keys are
		// forced off.
		if (tInfo.getHostScreen().GetConnType() == 1) {
			settings.setProperty(PROPERTY_SHOW_PRINT, "false");
			settings.setProperty(PROPERTY_SHOW_HELP, "false");
			settings.setProperty(PROPERTY_SHOW_FIELD_EXIT, "false");
			settings.setProperty(PROPERTY_SHOW_FIELD_PLUS, "false");
			settings.setProperty(PROPERTY_SHOW_FIELD_MINUS, "false");
		}
		
		return settings;
	}
	
	/**
	 * The PrintWriter wrapper is flushed at the end of the private `draw`, which pushes the output
	 * to the stream.
	 */
	public void draw(OutputStream os, Properties tagProperties)
	{
		draw(new PrintWriter(os), tagProperties, false);
	}
	
	public void draw(Writer w, Properties tagProperties)
	{
		draw(w, tagProperties, false);
	}
	
	/**
	 * Only valid inside a JSP, because the properties come from the page's request; without a page
	 * context it logs and draws nothing.
	 */
	public void draw(Writer wout)
	{
		if (pageContext == null) {
			System.err.println("HostKeypad::draw(Writer) need called by runtime.");
			return;
		}
		draw(wout, getTagProperties(), true);
	}
	
   /**
    * Sets the locale before drawing; the two-argument overloads reuse whatever locale was set
    * last.
    */
   public void draw(OutputStream os, Properties tagProperties, Locale clientLocale)
	{
	    this.clientLocale = clientLocale;
		draw(os, tagProperties);
    } //end of draw method

	public void draw(Writer w, Properties tagProperties, Locale clientLocale)
	{
	    this.clientLocale = clientLocale;
		draw(w, tagProperties);
    } //end of draw method

    private void draw( Writer wout, Properties tagProperties, boolean calledFromRuntime) {
		this.out = new PrintWriter (wout);

		// `getAPsetting` reads these properties from here on.
		this.appProperties = tagProperties;

		// Test that the show property is set to true.
		Boolean keypadEnable = new Boolean(getAPsetting(PROPERTY_SHOW));
		// `showAll` is read only when its key is present, so its "true" default cannot turn it on
		// by accident.
		boolean showAll = false;
		if (appProperties.containsKey(PROPERTY_SHOW_ALL )) {
			showAll = (new Boolean(getAPsetting(PROPERTY_SHOW_ALL ))).booleanValue();
		}
		// Nothing is written when `show` is anything but "true", in any case, unless `showAll` is
		// true.
		if (keypadEnable == false  && showAll == false ) {          
			return;
		}

		// Without a client locale the default message locale is used
		if (clientLocale == null) {
			msg = new HatsMsgs(MSG_COMPONENT);
			clientLocale = msg.getLocale();
			studioMsg = new HatsMsgs(MSG_STUDIO);
		}else {
			msg = new HatsMsgs(MSG_COMPONENT, clientLocale);
			studioMsg = new HatsMsgs(MSG_STUDIO, clientLocale);
		}

		// Falls back to "buttons" when no style is set.
		drawType = appProperties.getProperty(PROPERTY_STYLE, "buttons");
		try {
			out.println("<table class='HostKeypad'>");
			
			// PF keys fill rows of 12 cells. A row opens before the 1st, 13th, ... shown key and
			// closes after the 12th and 24th.
			int PFdrawed = 0;
			for ( int i = 1; i <= 24; i++) {
				if ((new Boolean(getAPsetting("showF" +i))).booleanValue() || showAll) {
					
					PFdrawed++;
					if ( PFdrawed % 12 == 1 )   {  out.println("<tr>"); }
					out.println("<td align='left' class='HostKeypad'>");								
					// The PF label and function are built from the index; for example, i = 5 gives
					// name "[pf5]", caption key "PF5_CAPTION" and `ms('[pf5]','<formID>')`.
					drawButton("[pf" + i + "]", msg.get("PF" + i + "_CAPTION"), "ms('[pf" + i + "]','" + super.formID + "')", HostPFKey, drawType, smallBtnSize);
					out.println("</td>");
					
					if ( PFdrawed % 12 == 0 )   {  out.println("</tr>"); }
				}
			}

			// Pads an unfinished PF row. For example, 14 shown keys leave 14 % 12 = 2 cells, so 10
			// empty cells are added before closing the row. Zero, 12 or 24 keys give 12 and need
			// no padding.
			int fillCol = 12 - (PFdrawed % 12);
			if ( fillCol != 12) {
				for (int i=0; i <fillCol; i++) {
					out.println("<td align='left' class='HostKeypad'></td>");
				}
				out.println("</tr>"); 
			}
			
			// Each standard key spans 2 columns, so 6 keys fill the same 12-column width as the PF
			// rows.
			for ( int k = 0; k < nonPFkeySets.length; k++)     {
				String[][] drawingSet = (String[][])nonPFkeySets[k]; 
				int BtnDrawed = 0;
				for (int i = 0; i < cols_in_Row; i++)   	{
					// Column [5] names the show property checked for that key.
					if ((new Boolean(getAPsetting(drawingSet[i][5]))).booleanValue() || showAll)  {
						BtnDrawed++;
						if ( BtnDrawed % 6 == 1)      {  out.println("<tr>"); }
						out.println("<td align='left' class='HostKeypad' colspan='2'>");
						drawButton(drawingSet[i][0], msg.get(drawingSet[i][1]), drawingSet[i][2]+ super.formID +"')", drawingSet[i][3], drawType, Integer.parseInt(drawingSet[i][4]));
						out.println("</td>");					
						if ( BtnDrawed % 6 == 0)     {   out.println("</tr>"); } 
					}
				}
			}

			// The advanced row is always opened and closed, even if none of its four keys is
			// shown; it ends with two empty cells.
			out.println("<tr>");	
			for ( int i = 0; i < 4; i++) {
				if ((new Boolean(getAPsetting(ButtonSetsRow5[i][5]))).booleanValue() || showAll)  { 
					out.println("<td align='left' class='HostKeypad' colspan='2'>");
					// Advanced captions come from the studio bundle, not the runtime one.
					drawButton(ButtonSetsRow5[i][0], studioMsg.get(ButtonSetsRow5[i][1]), ButtonSetsRow5[i][2]+ super.formID +"')", ButtonSetsRow5[i][3], drawType, Integer.parseInt(ButtonSetsRow5[i][4]));
					out.println("</td>");
				}
			}
			out.println("<td></td><td></td></tr>");

			// extraKeys is null when the setting defines no keys
			String [][] extraKeys = parseExtraKeys(getAPsetting(PROPERTY_EXTRA_KEYS));
			// An unset `extraKeys` returns the default "true", which has no '=' and therefore
			// parses to null, so no extra rows appear.
			if (extraKeys != null) {
				int BtnDrawed = 0;
				for ( int i = 0; i < extraKeys.length; i++) {
					// Here `getAPsetting` receives the parsed "true"/"false" flag and returns it
					// as is; a key marked with '!' therefore shows only when `showAll` is true.
					if ((new Boolean(getAPsetting(extraKeys[i][5]))).booleanValue() || showAll)  { 
						BtnDrawed++;
						if ( BtnDrawed % 6 == 1)     {  out.println("<tr>"); }
						out.println("<td align='left' class='HostKeypad' colspan='2'>");
						// Extra-key labels are written as given, without a bundle lookup.
						drawButton(extraKeys[i][0], extraKeys[i][1], extraKeys[i][2]+ super.formID +"')", extraKeys[i][3], drawType, Integer.parseInt(extraKeys[i][4]));
						out.println("</td>");
						if ( BtnDrawed % 6 == 0)     {   out.println("</tr>"); } 
					}
				}
			}
			out.println("</table>");
			
	        out.flush();      
		} catch (IOException e) {
	    } 
    } //end of draw method

	/**
	 * Any writer set here is replaced by the next draw call.
	 */
	public void setWriter(Writer wout) {
       out = new PrintWriter(wout);
	}

   /**
    * Same as the locale-taking `draw` overloads, but calls the private `draw` directly.
    */
   public void outputCustomHostKeypad(OutputStream os,
                                Properties tagProperties,  Locale clientLocale) {
      this.clientLocale = clientLocale;
  	  draw(new PrintWriter(os), tagProperties, false);
   } //end of outputCustomHostKeypad method
   public void outputCustomHostKeypad(Writer w, Properties tagProperties,  Locale clientLocale) {
      this.clientLocale = clientLocale;
  	  draw(w, tagProperties, false);
   } //end of outputCustomHostKeypad method

    /*****************************************************************************
     * Parses the extra keys setting, a comma separated list of label=key pairs.
     * A label ending in '!' is hidden unless all keys are shown.
     * Each returned element holds:
     * [0] The key sent to the host (button name)
     * [1] The text of the button
     * [2] The function that will be executed when the button is pressed
     * [3] The class of the button
     * [4] The size of the button
     * [5] Whether the button is shown
     * Returns null when the value contains no '='.
     *****************************************************************************/
     public static String[][] parseExtraKeys(String value) 
     {  
		// Returns null for null input or input with no '='. Otherwise at least one token contains
		// '=', so the array is never empty.
		if (value != null && value.indexOf('=') != -1)
		{
			 ArrayList customKeys = new ArrayList();
			 // Splitting only on commas means labels and keys cannot contain commas, and tokens
			 // without '=' are skipped.
			 StringTokenizer tokens = new StringTokenizer(value, ",");
			 String [] custom;
			 String token;
			 int index;
			 String first;     
			 int i=0;
	         while (tokens.hasMoreTokens())
	         {
				try
				{
					custom = new String[6];
					token = tokens.nextToken();
		
					// Only the first '=' splits the token, so a key may itself contain '='.
					if ( (index = token.indexOf('=')) != -1)
					{
						first = token.substring(0, index);
						// A trailing '!' is removed from the label and hides the key unless
						// `showAll` is true.
						if (first.endsWith("!"))
						{
							custom[5] = "false";
							first =  first.substring(0,first.length()-1);
						}
						else
						{
							custom[5] = "true";
						}
					
						custom[1] = first;
						custom[0] = token.substring(index+1);
						// For example, "Copy=[copy]" gives name "[copy]", label "Copy", prefix
						// "ms('[copy]','", class `HostButton`, size "6" and flag "true".
						custom[2] = "ms('"+custom[0]+"','";
					        custom[3] = HostButton;  
						custom[4] = Integer.toString(DEFAULT_BIG_BUTTON_SIZE);  
						customKeys.add(custom);
					}
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				i++;
			}
			// The zero-length array only sets the element type; `toArray` allocates the result
			// array.
			String[][] customKeysStr = new String[0][];
			return (String[][])customKeys.toArray(customKeysStr); 
		}
		return null;
	} 
    
} //end of HostKeypadTag
