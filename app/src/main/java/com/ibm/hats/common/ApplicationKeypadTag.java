/*
 * Renders an application keypad (reset, default, refresh, disconnect, print jobs, keyboard toggle
 * and bidi reverse) as HTML buttons or links inside a one-table form. It is reached three ways: as
 * a JSP tag through doStartTag, which reads its settings from the request's TransformInfo; through
 * the public draw overloads that take explicit properties; and through
 * outputCustomApplicationKeypad. Each route ends in the private draw, which stores the writer,
 * properties and output mode in fields and then calls VerticalLayout or HorizontalLayout. The
 * layouts read those fields while walking ButtonSets. It also supplies the studio's custom
 * composite class and its default property values.
 */
package com.ibm.hats.common;

import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.HatsMsgs;
import com.ibm.hats.util.ProductMsgs;
import com.ibm.hats.util.Ras;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class ApplicationKeypadTag extends HatsBaseTag implements ICustomPropertySupplier, HatsConstants {

	private final static String Copyright = "(C) Copyright IBM Corp. 2003.";
    public static final String CLASS_NAME = "com.ibm.hats.common.ApplicationKeypadTag";
	private static final String CUSTOM_COMPOSITE_CLASS_NAME = "com.ibm.hats.studio.composites.ApplicationKeypadComposite";

    // Custom composite Properties
    public static final String PROPERTY_SHOW = "show";
    public static final String PROPERTY_SHOW_ALL = "showAll";
    public static final String PROPERTY_STYLE = "style";
    public static final String PROPERTY_SHOW_KEYBOARD_TOGGLE = "showKeyboardToggle";
    public static final String PROPERTY_SHOW_DEFAULT = "showDefault";
    public static final String PROPERTY_SHOW_RESET = "showReset";
    public static final String PROPERTY_SHOW_REFRESH = "showRefresh";
    public static final String PROPERTY_SHOW_DISCONNECT = "showDisconnect";
    public static final String PROPERTY_SHOW_PRINT_JOBS = "showPrintJobs";
    public static final String PROPERTY_SHOW_REVERSE = "showReverse";
    public static final String PROPERTY_LAYOUT = "layout";
    public static final String PROPERTY_DEFAULT_TEMPLATE = "defaultTemplate";
    public static final String PROPERTY_CAPTION_OVERRIDES = "captionOverrides";

    /**
     * Writer shared by every drawing helper; it is replaced on each draw call and by setWriter, so
     * helpers must only run after one of those.
     */
    PrintWriter     out;
    int smallBtnSize=10;
    int bigBtnSize = 15;
    String drawType = "buttons";
    String keypadSettings = "";
	Properties appProperties=new Properties();
	String layout = "vertical";
	  // Client locale for language compliance
      Locale clientLocale;

    // Property set component
    final String MSG_COMPONENT = "runtime";
    
// Messages
    HatsMsgs msg;

    /**
     * Output modes stored in outputType; drawPrintButton and drawReverseButton branch on them to
     * choose how a special button is produced and whether a session check applies.
     */
    final int outputHTML = 1;
    final int outputCustomKeypad = 2;
    final int calledFromRuntime  = 3;
    int outputType =  calledFromRuntime;
    boolean PrintSuport = false;
    /**
     * Code page passed to the bidi session check and reverse button when the mode is neither
     * runtime nor custom keypad.
     */
    int codepage = 31;
	String strBigBtnSize=Integer.toString(bigBtnSize);
	String strSmallBtnSize=Integer.toString(smallBtnSize);
    /**
     * One row per keypad entry, drawn in this order: element name, message key for the caption,
     * JavaScript call prefix, caption width, and the property that must be "true" for the entry to
     * appear. The width column is fixed from smallBtnSize's value when the instance is built. The
     * printjobs, toggle and reverse rows are dispatched to their own helpers, so only the other
     * rows use the prefix column directly.
     */
    public final String [][]ButtonSets={
		{"ResetButton",	"RESET_CAPTION",	"ms('ResetButton','",strSmallBtnSize, PROPERTY_SHOW_RESET},	
		{"default",		"DEFAULT_CAPTION",	"ms('default','",strSmallBtnSize, PROPERTY_SHOW_DEFAULT}, 
		{"refresh",		"REFRESH_CAPTION",	"ms('refresh','",strSmallBtnSize, PROPERTY_SHOW_REFRESH},
		{"disconnect",	"DISCONNECT_CAPTION","ms('disconnect','",strSmallBtnSize, PROPERTY_SHOW_DISCONNECT},
		{"printjobs",	"VIEW_PRINT_JOBS_CAPTION","openPrintWindow(PrintURL)",strSmallBtnSize, PROPERTY_SHOW_PRINT_JOBS},
		{"toggle",		"KEYBOARD_OFF",	"toggleKeyboard('",strSmallBtnSize, PROPERTY_SHOW_KEYBOARD_TOGGLE},
		{"reverse",		"REVERSE_CAPTION",	"ms('reverse','", strSmallBtnSize, PROPERTY_SHOW_REVERSE}} ;        
	
    TransformInfo tInfo;

	/**
	 * A value of -1 together with the null from getCustomProperties leaves all property pages to
	 * the composite returned by getCustomComposite.
	 */
	public int getPropertyPageCount() { 
		return -1;
	}
	
	public Vector getCustomProperties(int iPageNumber, Properties properties, ResourceBundle msgResources) {
		// Do not generate any properties than the ones implemented 
		// in the customized composite and properties.
		return null;
	}

	/**
	 * Get the custom composite that will provide values for the 
	 * custom properties of this Custom Value Supplier 
	 * @return The defined class for the custom composite, or null if it cannot be loaded
	 */
	public Class getCustomComposite() {
	  try {
		// The composite is loaded by name, so this works only where that studio class is on the
		// classpath; otherwise the exception is printed and null is returned.
		return Class.forName(CUSTOM_COMPOSITE_CLASS_NAME);
	  }
	  catch (Exception ex) {
		System.out.println("Exception in getCustomValueSupplier: " + ex);
	  }
	  return null;
	}


	// Get the default values for the properties on the custom composite pages.
	// As the custom composite has only one page, we return the set of default values
	// for all the properties in the custom composite regardless which page number has 
	// been passed.
	
	public Properties getDefaultValues(int iPageNumber) {
	  	// The page number is ignored, so every page gets this same set.
	  	Properties p = new Properties();
		p.put(PROPERTY_SHOW, "true");
		p.put(PROPERTY_STYLE, "buttons");
		p.put(PROPERTY_SHOW_KEYBOARD_TOGGLE, "true");
		p.put(PROPERTY_SHOW_DEFAULT, "true");
		p.put(PROPERTY_SHOW_RESET, "true");
		p.put(PROPERTY_SHOW_REFRESH, "true");
		p.put(PROPERTY_SHOW_DISCONNECT, "true");
		p.put(PROPERTY_SHOW_PRINT_JOBS, "true");
		p.put(PROPERTY_SHOW_REVERSE, "true");
		p.put(PROPERTY_LAYOUT, "vertical");
	  	return p;
	}

	public int doStartTag() throws JspException {


		// The keypad is drawn only when none of these four request attributes is present;
		// otherwise the tag produces nothing and its body is skipped.
		if (pageContext.getRequest().getAttribute("Redirection") == null &&
			 pageContext.getRequest().getAttribute("MacroExtracts") == null &&
			 pageContext.getRequest().getAttribute("MacroPrompts") == null &&
			 pageContext.getRequest().getAttribute("DoNotShowAppKeypad") == null){
	
	
		 	skipbody = true;
			// start() runs before drawing and its return value becomes the tag's result.
			int resp = start();
			draw(pageContext.getOut());
			return resp;
    	}else{
			return SKIP_BODY;
		}

	}
    public void drawButton(String name,
			String btnText,
			String btnFunction,
			String type,
			int btnSize, String appSetting) throws IOException {        
        StringBuffer sb = new StringBuffer();
        // Any value other than a case-insensitive "true", including null, marks the control as
        // disabled.
        boolean disabled = !Boolean.valueOf(appSetting).booleanValue() ;
		// Pads the caption to btnSize by adding spaces on alternate sides: a length-5 "Reset" with
		// width 10 goes to "Reset ", " Reset ", " Reset  ", "  Reset  " and finally "  Reset   ".
		// Captions already at or over the width are left unchanged.
		if (btnText.length() < btnSize) {
			while (btnText.length() < btnSize) {
				if (btnText.length()%2 == 1) { // Pad alternately on the right and left to center the text
					btnText = btnText + " ";
				} else {
					btnText = " " + btnText ;
				}
			}
		}
        // A disabled link gets no href, so it cannot be activated. When type is neither "links"
        // nor "buttons", an empty line is printed.
        if(type.equalsIgnoreCase("links")){
	        if(disabled){
	            sb.append("<a name='").append(name).append("' class='D_ApplicationKeyLink'")
	                     .append(" accesskey=\"").append(formID).append("\">").append(btnText).append("</a>");
	        } else {
	            sb.append("<a name='").append(name).append("' class='ApplicationKeyLink'")
	            		 .append(" accesskey=\"").append(formID).append("\"")
	                     .append(" href=\"javascript:").append(btnFunction).append(";\">").append(btnText).append("</a>");
	        }
        } else if (type.equalsIgnoreCase("buttons")){
	        if(disabled){
	     	sb.append("<input type='button' disabled name='").append(name)
	     	          .append("' class='D_ApplicationButton'")
	                  .append(" accesskey=\"").append(formID).append("\"")
	                  .append(" value='").append(btnText)
                      .append("' onclick=\"").append(btnFunction)
                      .append("\" />") ;
	       	
	        } else {
	        sb.append("<input type='button' name='").append(name)
                .append("' class='ApplicationButton'")
                .append(" accesskey=\"").append(formID).append("\" ")
                .append(" value='").append(btnText)
                .append("' onclick=\"").append(btnFunction)
                .append("\" />") ;
	        }
        }
        out.println(sb.toString());
    }

	public void setSettings (String keypadSettings) {
		this.keypadSettings = keypadSettings;
	}
	public String getAPsetting(String name){
       // Unset properties default to "true", so with empty properties every entry is shown and
       // enabled.
       String value = appProperties.getProperty(name,"true");
       return value;  
    }    

    /**
     * Only the print and reverse button properties read this later. The captions in ButtonSets
     * keep the width captured at construction.
     */
    public void setSmallButtonSize(int size){
        smallBtnSize=size;
    }
    
    public void setBigButtonSize(int size){
        bigBtnSize=size;
    }

      private Properties getTagProperties() {
		ServletRequest r = pageContext.getRequest();
		Properties settings;
		try {
			// Get the TransformInfo for repeated use
			tInfo = (TransformInfo) r.getAttribute("TransformInfo");
			clientLocale = tInfo.getClientLocale();
			Hashtable class_properties_in_a_hashtable = tInfo.getClassProperties();
			Properties classProperties = (Properties) class_properties_in_a_hashtable.get("com.ibm.hats.common.ApplicationKeypadTag");
			// Works on a clone, so merging keypadSettings into it does not change the shared class
			// properties kept in TransformInfo.
			settings = (Properties)classProperties.clone();
			settings = CommonFunctions.stringToProperties( keypadSettings, settings );
		} catch (Exception e) {
			clientLocale = Locale.getDefault();
			settings = new Properties();
		}
		return settings;
	}

	public void draw(OutputStream os, Properties tagProperties, Locale clientLocale, boolean PrintSupport, int codepage) {
      this.clientLocale = clientLocale;
      this.PrintSuport = PrintSupport;
      this.codepage = codepage;
      // The PrintWriter wraps the stream without a charset argument, so the platform default
      // encoding applies.
      draw(new PrintWriter(os), tagProperties, outputHTML);
	}

	public void draw(Writer w, Properties tagProperties, Locale clientLocale, boolean PrintSupport, int codepage) {
      this.clientLocale = clientLocale;
      this.PrintSuport = PrintSupport;
      this.codepage = codepage;
      draw(w, tagProperties, outputHTML);
	}
	
	
	/**
	 * Outputs the keypad as a custom application keypad
	 * @param os
	 * @param tagProperties
	 * @param clientLocale
	 */
	public void outputCustomApplicationKeypad(OutputStream os, Properties tagProperties, Locale clientLocale) {
		this.clientLocale = clientLocale;
		draw(new PrintWriter(os), tagProperties, outputCustomKeypad);
	}
	
	/**
	 * Outputs the keypad as a custom application keypad
	 * @param w
	 * @param tagProperties
	 * @param clientLocale
	 */
	public void outputCustomApplicationKeypad(Writer w, Properties tagProperties, Locale clientLocale) {
		this.clientLocale = clientLocale;
		draw(w, tagProperties, outputCustomKeypad);
	}

	/**
	 * Outputs the keypad as a custom application keypad for a session of the given code page
	 * (which decides, for example, whether the bidi reverse key is drawn)
	 */
	public void outputCustomApplicationKeypad(Writer w, Properties tagProperties, Locale clientLocale, int codepage) {
		this.codepage = codepage;
		outputCustomApplicationKeypad(w, tagProperties, clientLocale);
	}
	
    /**
     * Draw (runtime only)
     */
	public void draw(Writer wout) {
		// Runtime drawing needs the page context for the request's TransformInfo; without it
		// nothing is written.
		if(pageContext==null){
			System.err.println("ApplicationKeypad::draw(Writer) need called by runtime.");
			return ;
		}
      	draw(wout, getTagProperties(), calledFromRuntime);
	}
	
	/**
	 * 
	 * @param wout
	 * @param tagProperties
	 * @param outputType  one of outputHTML,outputCustomKeypad or calledFromRuntime
	 */
	private void draw(Writer wout, Properties tagProperties, int outputType) {
		out = new PrintWriter(wout);
	
		appProperties=tagProperties;
		this.outputType = outputType;
		
		// Parsing with Boolean means any value other than a case-insensitive "true" hides the
		// whole keypad.
		Boolean keypadEnable = new Boolean(getAPsetting(PROPERTY_SHOW));

		// Don't output anything
		if(keypadEnable.booleanValue()==false){	
			return ;
		}
		
		//Get message resources
		if(clientLocale == null){
			msg = new HatsMsgs(MSG_COMPONENT);
			clientLocale = msg.getLocale();
		}else
			msg = new HatsMsgs(MSG_COMPONENT, clientLocale);
		
        drawType = appProperties.getProperty(PROPERTY_STYLE, "buttons");
        
        // An unknown style is logged and replaced by "buttons", so drawButton always receives one
        // of the two types it handles.
        if(!(drawType.equalsIgnoreCase("buttons")
                |drawType.equalsIgnoreCase("links")) ) {
        	String parms[]={PROPERTY_STYLE, drawType, "buttons"};
			Ras.logMessage(4L, CLASS_NAME,
				"draw", 1, msg, "ERROR_KEYPAD_TAG_ATTRIBUTE", parms);
	        drawType = "buttons";
        }
        layout = appProperties.getProperty(PROPERTY_LAYOUT, "vertical");
		// An unknown layout is logged and drawn vertically.
		if(layout.equalsIgnoreCase("vertical")) {
            VerticalLayout();
        }
    	else if(layout.equalsIgnoreCase("horizontal")) {
    		HorizontalLayout();
        }
    	else{
        	String parms[]={PROPERTY_LAYOUT, layout, "vertical"};
			Ras.logMessage(4L, CLASS_NAME,
				"draw", 2, msg, "ERROR_KEYPAD_TAG_ATTRIBUTE", parms);
	        VerticalLayout();
        }
	}
    
	/**
	 * Called from inside a layout loop. In vertical layout the cell is wrapped in its own row; in
	 * horizontal layout it joins the row that HorizontalLayout opened.
	 */
	private void drawPrintButton(){
	PrintButtonTag printTag=  new PrintButtonTag();
	Properties printTagPro = new Properties();
	  printTagPro.setProperty("style", drawType);
	  printTagPro.setProperty("btnSize", Integer.toString(smallBtnSize));
	  // The print jobs show setting is passed on under the key "disabled".
	  printTagPro.setProperty("disabled", getAPsetting(PROPERTY_SHOW_PRINT_JOBS));
	  // At runtime the button appears only when a print session exists. The custom keypad mode
	  // always emits the print tag's own output. The remaining mode draws it only when print
	  // support was passed to the public draw overload.
	  if(outputType==calledFromRuntime) {
		  printTag.setPageContext(pageContext);
		  printTag.setTagProperties(printTagPro);
		  if(printTag.isPrintSessionExist()){
			  if(layout.equalsIgnoreCase("vertical")) {
				  out.println("<tr>");                
			      }
			      out.println ("<td colspan='1' class='ApplicationKeypad'>");
			      printTag.draw(out);
			      out.println("</td>");
			      if(layout.equalsIgnoreCase("vertical")){
			        out.println("</tr>");
			      }
		  }
	  }
	  else if(outputType==outputCustomKeypad){          
	        if(layout.equalsIgnoreCase("vertical")){
	            out.println("<tr>");                
	        }
	        out.println ("<td colspan='1'>");
	        printTag.outputPrintButtonTag(out);
	        out.println("</td>");
	        if(layout.equalsIgnoreCase("vertical")){
	            out.println("</tr>");
	        }
	  }
	  else if(PrintSuport==true) {
	        if(layout.equalsIgnoreCase("vertical")){
	            out.println("<tr>");                
	        }
	        out.println ("<td colspan='1'>");
			  printTag.draw(out, printTagPro, clientLocale, true);
	      out.println("</td>");
	      if(layout.equalsIgnoreCase("vertical")){
	          out.println("</tr>");
	      }
	  }
	  printTag = null;
    }

	private void drawReverseButton(){
	
	// Same three-way choice as the print button, except the non-runtime, non-custom path draws
	// only when the stored code page is a bidi session.
	BidiReverseButtonTag reverseTag = new BidiReverseButtonTag();
    Properties reverseTagPro = new Properties();
    reverseTagPro.setProperty("style", drawType);
    reverseTagPro.setProperty("btnSize",Integer.toString(smallBtnSize));
    reverseTagPro.setProperty("disabled", getAPsetting(PROPERTY_SHOW_REVERSE));
	if(outputType==calledFromRuntime) {
      reverseTag.setPageContext(pageContext);
      reverseTag.setTagProperties(reverseTagPro);

      if(reverseTag.isBidiSession()){
          if(layout.equalsIgnoreCase("vertical")){
            out.println("<tr>");                
          }
          out.println ("<td class='ApplicationKeypad'>");
          reverseTag.draw(out);
       // Uses print rather than println, so the closing cell tag shares a line with the next tag.
       out.print("</td>");
        if(layout.equalsIgnoreCase("vertical")){
          out.println("</tr>");
        }
      }
	} else if(outputType==outputCustomKeypad){          
        if(layout.equalsIgnoreCase("vertical")){
            out.println("<tr>");                
        }
        out.println ("<td class='ApplicationKeypad'>");
        reverseTag.outputBidiReverseButtonTag(out);
        out.print("</td>");
        if(layout.equalsIgnoreCase("vertical")){
            out.println("</tr>");
        }
	}
	else if(reverseTag.isBidiSession(codepage)) {
        if(layout.equalsIgnoreCase("vertical")){
            out.println("<tr>");                
        }
        out.println ("<td class='ApplicationKeypad'>");
		reverseTag.draw(out, reverseTagPro, clientLocale, codepage);
     out.print("</td>");
      if(layout.equalsIgnoreCase("vertical")){
        out.println("</tr>");
      }
	}
	reverseTag = null;
	}

	   /**
	    * Wraps the toggle button in a cell, adding a row only for vertical layout, in the same way
	    * as the print and reverse buttons.
	    */
	   private void layoutToggleButton(int index){
	           if(layout.equalsIgnoreCase("vertical")){
	             out.println("<tr>");                
	           }
	           out.println ("<td class='ApplicationKeypad'>");
	           drawToggleKeyboardButton(index);
	           out.println("</td>");
	           if(layout.equalsIgnoreCase("vertical")){
	               out.println("</tr>");
	           }
	   }
    /**
     * Vertical Layout for the application keypad buttons
     *
     */
    void VerticalLayout(){
        // Appended after formID to close the call, so an entry like the reset row produces
        // ms('ResetButton','<formID>').
        String closeFunction="')"; //end string
        
        try{
            // Each shown entry occupies its own row. Entries whose show property is not "true" are
            // skipped entirely instead of being drawn disabled.
            out.println("<form><table  class='ApplicationKeypad'>");
            for(int i=0; i<ButtonSets.length; i++){
            	if (Boolean.valueOf(getAPsetting(ButtonSets[i][4])).booleanValue()){
                    if(ButtonSets[i][0].equals("printjobs")){
						drawPrintButton();
				} else if(ButtonSets[i][0].equals("reverse")){
					drawReverseButton();
				} else if(ButtonSets[i][0].equals("toggle")){
					layoutToggleButton(i);
				}else{
		            out.println("<tr><td class='ApplicationKeypad'>");
		            drawButton(ButtonSets[i][0],
		                    ((ProductMsgs)msg).get(ButtonSets[i][1]),
		                    ButtonSets[i][2]+ formID +closeFunction,
		                    drawType,
		                    Integer.parseInt(ButtonSets[i][3]),
		                    getAPsetting(ButtonSets[i][4])
		                );
							out.println("</td></tr>");
          	}
            	}
			}
            out.println("</table></form>");
            // Flushing here is what pushes the buffered markup to the underlying writer. An
            // IOException from drawButton ends the loop silently, leaving the table unclosed.
            out.flush();
        }catch(IOException e){
        }
    }
    /**
     * Horizontal Layout for the application keypad buttons
     *
     */
    void HorizontalLayout(){
        String closeFunction = "')"; //end string
        try{
            // Every shown entry becomes a cell in the single row opened here and closed after the
            // loop.
            out.println("<form><table  class='ApplicationKeypad'><tr>");
            for(int i=0; i<ButtonSets.length; i++){
            	if (Boolean.valueOf(getAPsetting(ButtonSets[i][4])).booleanValue()){
                    if(ButtonSets[i][0].equals("printjobs")){
						drawPrintButton();
				} else if(ButtonSets[i][0].equals("reverse")){
					drawReverseButton();
				} else if(ButtonSets[i][0].equals("toggle")){
					layoutToggleButton(i);
				}else{
					out.println("<td class='ApplicationKeypad'>");
		            drawButton(ButtonSets[i][0],
		                    ((ProductMsgs)msg).get(ButtonSets[i][1]),
		                    ButtonSets[i][2]+ formID +closeFunction,
		                    drawType,
		                    Integer.parseInt(ButtonSets[i][3]),
		                    getAPsetting(ButtonSets[i][4])
		               );
					out.println("</td>");
            	}
            	}
            }
            out.println("</tr></table></form>");
            // Flushed for the same reason as the vertical layout; an IOException likewise stops
            // output with the row and table left open.
            out.flush();
        }catch(IOException e){
        }
    }
    

    /**
     * Lets drawToggleKeyboardButton be called directly, since drawing otherwise needs a writer set
     * by one of the draw paths.
     */
    public void setWriter(java.io.Writer wout) {
        out = new PrintWriter(wout);
    }
    public void drawToggleKeyboardButton(int index){
        try{
            String closeFunction = "')"; //end string
            // Created lazily so the button can be drawn when no draw call has prepared the
            // messages; this path always uses the default locale.
            if(msg==null){
                msg = new HatsMsgs(MSG_COMPONENT);
            }
            // Publishes both localized captions as page script variables, presumably so the page
            // script can switch the caption between them.
            out.println("<SCRIPT>");
            out.println("keyboardOffString = \"" + ((ProductMsgs)msg).get("KEYBOARD_OFF") + "\";" );
            out.println("keyboardOnString = \"" + ((ProductMsgs)msg).get("KEYBOARD_ON") + "\";" );
            out.println("</SCRIPT>");
            
            String buttonText = "KEYBOARD_OFF";
            ServletRequest request = null;
			TransformInfo tInfo = null;
			// Starts as the localized "off" caption, which is not "0". If the page context or
			// TransformInfo is missing, the exception is swallowed and the button shows the "off"
			// caption.
			String keyboardToggle = ((ProductMsgs)msg).get("KEYBOARD_OFF");            
			
			try
			{
				request = this.pageContext.getRequest();
				tInfo = (TransformInfo) request.getAttribute("TransformInfo");
				keyboardToggle = tInfo.getKeyboardToggle();
			}
			catch (Exception ex)
			{
				//null exceptions pop
			}
            
            // A toggle value of "0" shows the "on" caption; any other value keeps the "off"
            // caption.
            if(keyboardToggle.equals("0"))
			{
                buttonText = "KEYBOARD_ON";
            }
            
            
            
			// Uses the toggle row of ButtonSets for the name, call prefix, width and enabled
			// state, so the index passed in must point to that row.
			drawButton(
   			  ButtonSets[index][0],
				((ProductMsgs)msg).get(buttonText),
				ButtonSets[index][2]+formID+closeFunction,
				drawType,
				Integer.parseInt(ButtonSets[index][3]),
				getAPsetting(ButtonSets[index][4])
	        );
        }catch(IOException e){
        }
    }
}
