/*
 * Writes one JavaScript snippet into the page, chosen by the type attribute that setType stores
 * before doStartTag runs. The help type emits showHelp, which opens a scrollable, resizable 500 by
 * 450 popup named by HELP_WINDOW_ID. The fieldChanged type emits a dirty flag and a fieldChanged
 * function that sets it. Other types write nothing, and the tag body is always skipped.
 */
package com.ibm.hats.hatsle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class HATSJavaScriptTag extends TagSupport {
	private static final String Copyright = "(C) Copyright Acme Systems 2003.";
	
	public static final String TYPE_HELP	= "help";
	public static final String TYPE_CHANGE	= "fieldChanged";
	
	public static final String HELP_WINDOW_ID = "helpWindow";
	
	private String type;
	
	public int doStartTag() {
		HttpServletRequest request	 = (HttpServletRequest) pageContext.getRequest();
		JspWriter 			output 	= pageContext.getOut();
		
		try {
			// Matching ignores case, so Help or HELP selects the same script.
			if(type.equalsIgnoreCase(TYPE_HELP)) {
				output.println("    function showHelp() {");
				output.println("        helpWindow = open(\"\",\"" + HELP_WINDOW_ID + "\", \"scrollbars=yes,locationbar=no,menubar=no,statusbar=yes,width=500,height=450,resizable=yes,screenX=0,screenY=0\");");
				output.println("        helpWindow.focus();");
				output.println("        return true;");
				output.println("    }");			
			} else if(type.equalsIgnoreCase(TYPE_CHANGE)) {
			   	output.println("\tvar dirty = false;");
			   	output.println("\tfunction fieldChanged(propertyName) {");
			   	output.println(" \t\tdirty = true;");
			   	output.println("\t}");
			}
		} catch (Exception e) { e.printStackTrace(); }
		
		return TagSupport.SKIP_BODY;
	}
	
    /**
	 * @param newType javascript function type
	 */
	public void setType(String newType) {
   	    type = newType;
    }
    
}
