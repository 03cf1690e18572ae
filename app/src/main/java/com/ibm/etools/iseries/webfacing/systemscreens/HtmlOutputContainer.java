package com.ibm.etools.iseries.webfacing.systemscreens;

import com.ibm.as400ad.webfacing.common.WebfacingConstants;
import com.ibm.as400ad.webfacing.runtime.controller.WFClient;
import com.ibm.as400ad.webfacing.runtime.controller.WFSession;

import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

/**
 * This is a java bean to hold the HTML generated from the rendering of System Displays
 *
 */
public class HtmlOutputContainer implements Serializable, IHtmlBean {
    
    /* external fields -------------------------------------------------------------------------------------------------------------------------------*/
	
	// name of this bean
	public static final String HTML_BEAN = "htmlBean";	
	
	// private fields ----------------------------------------------------------------------------------------------------------------------------------
	
	/**
	 * EBCDIC Coded Character Set Identifier (CCSID), taken from the rendering interaction.
	 */
	private int _ccsid;
	
	/**
	 * the actual HTML page that this bean represents
	 */
	private String _html;
	
	/**
	 * the rendering interaction
	 */
	private ISystemScreenRenderingInteraction _hsri;
	
	/**
    * the controlling WFClient for this container
    */
    private WFClient _wfclient;
    
    /**
     * Cached style-to-class mappings
     */
    private static Properties styleMapping = null;    
    
    public static final String COPYRIGHT    = "(C) Copyright IBM Corp. 2004-2006.  All Rights Reserved.";
    
    // the protocol to be used
    private int _protocol = 29;
	
	// the opcode for the current message
	private byte _opcode;
	
	//----------------------------------------------------------------------------------------------------------------------
	// Construction
	//----------------------------------------------------------------------------------------------------------------------
	
	/**
	 * Constructor
	 */
	public HtmlOutputContainer( ISystemScreenRenderingInteraction hsri, WFClient wfclient) {
		super();
		
		_hsri = hsri;
		_wfclient = wfclient;		
		// The CCSID is read once here, so a later change on the rendering interaction does not
		// reach decompose; a null interaction fails at this line.
		_ccsid = _hsri.getCCSID();
	}
	
	//----------------------------------------------------------------------------------------------------------------------
	// Operations
	//----------------------------------------------------------------------------------------------------------------------	
	
	/**
	 * Save the HTML representation of this container
	 * @param html
	 */
	public void saveHTML(String html) {
		// Only the rewritten markup is stored; the raw HTML passed in is not kept, so toString
		// never returns it.
		_html = decompose(html);
	}
	
	/**
	 * Get the HTML representation of this container
	 * @return html
	 */
	public String toString() {
		// Null until saveHTML has been called.
		return _html;
	}		
	
	/**
	 * get the page id of the current web page
	 */
	public int getPageId(){
	    return _wfclient.getPageID();	    
	}
	
	/**
	 * decompose/manipulate the HTML into a format suitable for WAS Portal
	 * @param html
	 * @return html
	 */
	private String decompose(String html){
	    
	    // replace language="javascript" src="common/" 
	    String javaPrefix = "language=\"javascript\" src=\"common/";
	    // Script paths under common/ are rebased onto the client's URL encoding plus
	    // ClientScript/systemscreens/. This must run before the image rewrite so both prefixes are
	    // matched against the untouched input.
	    html = WebfacingConstants.replaceSubstring(html, javaPrefix, "language=\"javascript\" src=\""+_wfclient.getUrlEncoding()+"ClientScript/systemscreens/");	 	    

	    // replace the common/images dir as well
	    String imgPrefix = "common/images";
	    // Every occurrence of common/images is rewritten, inside attributes or plain text alike,
	    // e.g. "common/images/x.gif" becomes the URL encoding followed by
	    // "images/IBM/systemscreens/x.gif".
	    html = WebfacingConstants.replaceSubstring(html, imgPrefix, _wfclient.getUrlEncoding()+"images/IBM/systemscreens");
	    
	    // remap the styles to websphere styles
	    Properties mapping = getStyleMapping();
        // Matching is by prefix on class="KEY, so keys are applied in reverse sorted order; a
        // longer key is then rewritten before any shorter key that is its prefix.
        if (null != mapping) {
            List keyList = new ArrayList(mapping.keySet());
            Collections.sort(keyList, Collections.reverseOrder());
            Enumeration keys = Collections.enumeration(keyList);
            while (keys.hasMoreElements()) {
                String styleKey = (String) keys.nextElement();
                String styleValue = mapping.getProperty(styleKey);
                
                // replace this style
                html = WebfacingConstants.replaceSubstring(html, "class=\""+styleKey, "class=\""+styleValue);
            }
        }
	    
	    // is there a need for a hidden variable/javascript
	    switch(_ccsid){
	        // CCSID 420 adds an orientation field and then falls through, so it also gets the
	        // right-to-left scripts that 424 and 803 get.
	        case 420:
	            html = "<INPUT TYPE=\"HIDDEN\" ID=\"ARABICORIENTATION\" NAME=\"ARABICORIENTATION\" VALUE=\"ltr\"/>" + html;
	            // falls through
	        case 424:
	        case 803:
                // Each prepend goes in front of what is already there, so for 420 the orientation
                // field ends up after the script block.
                html = ("<INPUT TYPE=\"HIDDEN\" ID=\"LAYERGUESS\" NAME=\"LAYERGUESS\" VALUE=\"\"/>" +
                        "<script type=\"text/javascript\" language=\"javascript\" src=\""+_wfclient.getUrlEncoding() +"ClientScript/systemscreens/visualfield.js\">"+
	                        "initVIF(\""+_wfclient.getUniqueId()+"\",\"rtl\","+_ccsid+",false,true);</script>"+
	                        "<INPUT TYPE=\"HIDDEN\" ID=\"AUTOPUSH\" NAME=\"AUTOPUSH\" VALUE=\"\"/>" +
                        "<script type=\"text/javascript\" language=\"javascript\" src=\""+_wfclient.getUrlEncoding()+"ClientScript/systemscreens/KBS.js\"></script>") + html;
                break;
	        default:
	            break;
	    }				
	    
	    // The trailing comment makes the CCSID used for rendering visible in the page source; it
	    // is added for every CCSID, including default.
	    return html + "\n<!-- ccsid= "+_ccsid+" -->";
	}	
	
	/**
	 * Return a character which will ignore CCSID translation
	 * @return the UTF8CheckChar
	 */
	public char getUTF8CheckChar() {
		return WebfacingConstants.UTF8_CHECK_CHAR;
	}	

	public String getUniqueId(){
	    return _wfclient.getUniqueId();
	}
	
	/*
	 * @see com.ibm.etools.iseries.webfacing.systemscreens.IHtmlBean#postScreenBuild()
	 */
	public void postScreenBuild() {
	    
	    // clear the WF Session data since the page is done being built
	    WFSession.clearSessionData(); 
	}	    	
	
	/**
	 * Load and return the style mapping properties
	 * @return the styleMapping properties
	 */
	private Properties getStyleMapping() {
		
		// set a reference to the style map
		Properties mapping = styleMapping;
		
		// if the style map has not been loaded yet
		if (null == mapping) {
			
			// construct new Properties
			mapping = new Properties();
			
			// load the hard-coded map values

			// color styles
			
			mapping.put("HBLANK", "wpsLabelText wf_default wf_field");
			// Values are space-separated CSS class lists substituted after class=", so they
			// replace only the key's prefix and any trailing text of the original class stays.
			mapping.put("HBLUE", "wpsLabelText wf_blue wf_field");
			mapping.put("HGREEN", "wpsLabelText wf_green wf_field");
			mapping.put("HCYAN", "wpsLabelText wf_turquoise wf_field");
			mapping.put("HRED", "wpsLabelText wf_red wf_field");
			mapping.put("HMAGENTA", "wpsLabelText wf_pink wf_field");
			mapping.put("HBROWN", "wpsLabelText wf_yellow wf_field");
			mapping.put("HWHITE", "wpsLabelText wf_white wf_field");
			mapping.put("HGRAY", "wpsLabelText wf_white wf_field");
			mapping.put("HYELLOW", "wpsLabelText wf_yellow wf_field");
			mapping.put("HLBLUE", "wpsLabelText wf_hi wf_blue wf_field");
			mapping.put("HLGREEN", "wpsLabelText wf_hi wf_green wf_field");
			mapping.put("HLCYAN", "wpsLabelText wf_hi wf_turquoise wf_field");
			mapping.put("HLRED", "wpsLabelText wf_hi wf_red wf_field");
			mapping.put("HLMAGENTA", "wpsLabelText wf_hi wf_pink wf_field");
			mapping.put("HLYELLOW", "wpsLabelText wf_hi wf_yellow wf_field");
			mapping.put("HHWHITE", "wpsLabelText wf_hi wf_white wf_field");
			
			// HATS styles
			mapping.put("HATSTABLE", "wpsLabelText wf_default wf_field trstyle");
			mapping.put("HATSTABLEHEADER", "wpsLabelText wf_tableheader wf_hi wf_white wf_field trstyle");
			mapping.put("HATSTABLEODDROW", "wpsLabelText subfileRecord1 wf_default wf_field trstyle");
			mapping.put("HATSTABLEEVENROW", "wpsLabelText subfileRecord2 wf_default wf_field trstyle");
			mapping.put("HATSDROPDOWN", "wpsLabelText wf_default wf_field wf_dropdown");
			mapping.put("HATSOPTION", "wpsLabelText wf_default wf_field wf_option");
			mapping.put("HATSLINK", "wpsLabelText wf_link wf_default wf_field");
			mapping.put("HATSBUTTON", "wpsLabelText wf_default wf_field");
			mapping.put("HATSCAPTION", "wpsLabelText wf_default wf_field");
			mapping.put("HATSBUTTONTABLECELL", "wpsLabelText wf_default wf_field");
			
			// HATSCAPTION is put twice with the same value; the later put simply overwrites it.
			mapping.put("HATSTABLEROW", "wpsLabelText wf_default wf_field trstyle");
			mapping.put("HATSINPUT", "wpsLabelText wf_default wf_field");
			mapping.put("HATSCHECKBOX", "wpsLabelText wf_default wf_field");
			mapping.put("HATSPROTLINK", "wpsLabelText wf_default wf_field");
			mapping.put("HATSFIELDTABLE", "wpsLabelText wf_default wf_field");
			mapping.put("HATSMENUBAR", "wpsLabelText wf_default wf_field");
			mapping.put("HATSOPPUPITEMLINK", "wpsLabelText wf_default wf_field");
			mapping.put("HATSPOPUPTD", "wpsLabelText wf_default wf_field trstyle");
			mapping.put("HATSPOPUPTH", "wpsLabelText wf_default wf_field trstyle  wdwTitleBar");
			mapping.put("HATSPOPUPTR", "wpsLabelText wf_default wf_field trstyle");
			mapping.put("HATSPOPUPTABLE", "wpsLabelText wf_default wf_field");
			mapping.put("HATSPOPUP", "wpsLabelText wf_default wf_field");
			
			mapping.put("HATSTEXT", "wpsLabelText wf_default wf_field");
			mapping.put("HATSRADIOBUTTON", "wpsLabelText wf_default wf_field");
			mapping.put("HATSCAPTION", "wpsLabelText wf_default wf_field");
            
			// try to load the custom style mapping file
            try {
				
                // load the custom style mapping properties file, if one exists
            	ClassLoader cl = this.getClass().getClassLoader();
            	// A class loaded by the bootstrap loader reports a null loader, so the system
            	// loader is used in its place.
            	if (null == cl) {
					cl = ClassLoader.getSystemClassLoader();
            	}
				InputStream is = cl.getResourceAsStream("conf/systemscreens.stylemapping");
				// Entries from the resource override the built-in ones with the same key and can
				// add new ones; a missing resource leaves only the built-ins.
				if (null != is) mapping.load(is);
				
			} catch (Throwable t) {
				
				// ignore; keep the hard-coded mappings
				
			} 
			finally
			{
				// Runs even if loading fails, so the cache is set once and the resource is not
				// read again. Two threads arriving together may each build a map; the last one
				// stored wins.
				styleMapping = mapping;    
			}
		}
		
		// return the style map
		return mapping;
	}



	//----------------------------------------------------------------------------------------------------------------------
	// Protocol Support
	//----------------------------------------------------------------------------------------------------------------------
	
	/**
     * @return the protocol
     */
    public int getProtocol() {
        return _protocol;
    }

    /**
     * @param protocol the protocol to set
     */
    public void setProtocol(int protocol) {
        _protocol = protocol;
    }	
    
    
    public byte getOpcode() {
		return _opcode;
	}

	/**
	 * @param opcode the opcode to set
	 */
	public void setOpcode(byte opcode) {
		_opcode = opcode;
	}
}
