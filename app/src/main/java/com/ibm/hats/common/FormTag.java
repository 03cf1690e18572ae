package com.ibm.hats.common;

import com.ibm.hats.runtime.RuntimeConstants;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class FormTag extends HatsBaseTag implements RuntimeConstants {
	private static final String				Copyright					= "(C) Copyright IBM Corp. 2003."; //$NON-NLS-1$

	int codepage;
	boolean is5250 = false;
	boolean ischkRTB  = false;
	int level       = 1;  		// Generate to this level
	boolean createform  = true; // create the form tag
	boolean createhidden = true; // Create the hidden values
	boolean createjs     = true; // create js
	boolean createinclude = true; // create includes 

	String sessID = null;
	
	// Variables used to optimize string appends
	static String name = new String("  <INPUT TYPE=\"HIDDEN\" NAME=\"");  //$NON-NLS-1$
	static String value = new String("\" VALUE=\"");  //$NON-NLS-1$
	static String close = new String("\" />\n");  //$NON-NLS-1$

	public static final String TEMPLATE_TYPE = "template"; //$NON-NLS-1$
	public static final String TRANSFORM_TYPE = "transform";  //$NON-NLS-1$
	public static final String SHOWURL_TYPE = "show";  //$NON-NLS-1$
	public static final String MACROHANDLER_TYPE = "macro";  //$NON-NLS-1$
	
	public int doStartTag() throws JspException {
		
		int resp = start();
		// A pooled tag is reused, so the flags that a redirection or macro page turned off are set
		// back to their defaults.
		createjs = true; createform = true; createinclude = true; createhidden = true;
		
		// A request attribute "submitFormURI" overrides the default action; otherwise the action
		// is the context path plus "/entry", passed through encodeURL so the session ID is added
		// when cookies are refused.
		String actionURI = (String)((HttpServletRequest)pageContext.getRequest()).getAttribute("submitFormURI");
		if (actionURI == null) {
			// Here the HTTP response object encodes the URL with the Session ID only 
			// if the browser is rejecting cookies. The URL string is retrieved from the HTTP request
			// object
			HttpServletResponse hres = (HttpServletResponse)pageContext.getResponse();
			actionURI = hres.encodeURL(((HttpServletRequest)pageContext.getRequest()).getContextPath()+"/"+"entry");
		}
		try {
			// Any failure reading the attribute, including a null attribute on toString, yields
			// "INVALID". The null check below therefore only applies if toString itself returns
			// null.
			sessID   = pageContext.getRequest().getAttribute("REQUESTED_SESSION_ID").toString();
		}
		catch(Exception e) {
			sessID = "INVALID";
		}
		if (sessID == null) {
			sessID     = pageContext.getSession().getId();
		}

		// Redirection and macro pages get only the form tag, a timestamp and the session ID, and
		// return early. The create flags are set false here so doEndTag emits only the closing
		// form tag.
		if((pageContext.getRequest().getAttribute("Redirection") != null) ||
			(pageContext.getRequest().getAttribute("MacroExtracts") != null)||
			(pageContext.getRequest().getAttribute("MacroPrompts") != null)) {
			createjs     = false;
			createform = true;  // always create the form tag in this case
			createinclude = false; // create includes 
			createhidden = false; // Create the hidden values
			try {
				pageContext.getOut().print(
					"<FORM NAME=\""+formID+"\" dir=\"ltr\" METHOD=\"POST\" ACTION=\"" + actionURI + "\">\n");
				
				pageContext.getOut().print(
					name+"PERF_TIMESTAMP" + value + "0"+ close);
				
				pageContext.getOut().print(name+"SESSIONID" + 
					value + sessID + close);   //$NON-NLS-1$
			}
			catch(IOException ioe) {
				throw new JspException(ioe.getMessage());
			}
			return resp;
		}

		TransformInfo tInfo = null;
		try {
			tInfo = (TransformInfo)pageContext.getRequest().getAttribute("TransformInfo");
		} catch (Exception e) {
	        throw new JspException(e.getMessage());
		}
		if (tInfo == null) {
	        throw new JspException("missing request attribute: TransformInfo");
		}
		HostScreen hScreen = tInfo.getHostScreen();
		if (hScreen == null) {
	        throw new JspException("TransformInfo: getHostScreen() is null"); //$NON-NLS-1$
		}
		String sessSize    = hScreen.getSessionSize();
		int cursorPos      = hScreen.getCursorPos();
		String kbdToggle   = tInfo.getKeyboardToggle();
		boolean windowStatus = tInfo.isWindowStatusEnabled();
		String sessNum = tInfo.getSessionNumber();

		StringBuffer buff=new StringBuffer(500);

		
		
		codepage=hScreen.GetCodePage();
		ischkRTB =hScreen.isRLTB();
		is5250=hScreen.isBIDI5250();
		String ScreenOrientation = ""; //$NON-NLS-1$
		String arabicOrientation= null ;
		
		// Code pages 420, 424 and 803 are the bidi pages; only for them is a dir attribute and the
		// Arabic orientation read. The literal string "null" is written when no orientation is
		// set.
		if (codepage ==420||codepage ==424||codepage==803){  
			ScreenOrientation=(tInfo.getScreenOrientation().equals("rtl") ? "dir=\"rtl\"" : "dir=\"ltr\""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$  //$NON-NLS-4$
			arabicOrientation=tInfo.getArabicOrientation();
			if(arabicOrientation==null) arabicOrientation= new String("null"); //$NON-NLS-1$
		}
		
	
		if ( createform ==  true ) {
			buff.append("<FORM NAME=\""+super.formID+"\" "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			buff.append(ScreenOrientation+" METHOD=\"POST\" ACTION=\""+actionURI+"\">\n");  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$	
			buff.append(name +"SESSIONNUMBER" + value + sessNum + close);
			buff.append(name+ "PERF_TIMESTAMP"+value+"0"+close);    //$NON-NLS-1$
		}
		if(createhidden  ==  true) {
			buff.append(name+"COMMAND"+value+"[enter]"+close);    //$NON-NLS-1$
			buff.append(name+"CURSORPOSITION" + value + cursorPos + close);
			buff.append(name+"KeyboardToggle" + value + kbdToggle + close);
			buff.append(name+"SESSIONID" + value + sessID + close);   //$NON-NLS-1$
			buff.append(name +"LINESIZE" + value + sessSize + close);
		}
		if ( windowStatus == false) {
			buff.append("\n<SCRIPT>windowStatusEnabled=false;</SCRIPT>\n"); //$NON-NLS-1$
		}
		else {
			buff.append("\n<SCRIPT>windowStatusEnabled=true;</SCRIPT>\n"); //$NON-NLS-1$
		}
		if (createjs  ==  true) {
			buff.append("<SCRIPT TYPE=\"text/javascript\" LANGUAGE=\"javascript\">\n");  //$NON-NLS-1$
			buff.append("HATSPortletKBInited['" + super.formID + "']=false;\n");  //$NON-NLS-1$  //$NON-NLS-2$
			buff.append("HATSTFInit(null,false,null,\"" + super.formID + "\");\n" ); //$NON-NLS-1$   //$NON-NLS-2$
			buff.append("</script>\n"); //$NON-NLS-1$
		}
		
		// Bidi support is only added for the bidi code pages
		if ( createinclude == true && (codepage ==420||codepage ==424||codepage==803)) {
			buff.append(
				"<DIV id=\"hint\" style=\"FONT-SIZE: x-small; Z-INDEX: 1; LEFT: 1px; VISIBILITY: hidden; WIDTH: 219px; BORDER-TOP-STYLE: groove; FONT-FAMILY: serif; BORDER-RIGHT-STYLE: groove; BORDER-LEFT-STYLE: groove; POSITION: absolute; TOP: 1px; HEIGHT: 107px; BACKGROUND-COLOR: #ffff80; BORDER-BOTTOM-STYLE: groove\">\n"+  //$NON-NLS-1$
			"Field reverse - \"Alt+Numpad Numlock\"<BR>\n"+  //$NON-NLS-1$
			"Auto field reverse - \"Alt+Numpad 5\"<BR>\n"+  //$NON-NLS-1$
			"Auto push - \"Alt+Numpad /\"<BR>\n"+  //$NON-NLS-1$
			"Push on - \"Shift+Numpad Numlock\"<BR>\n"+  //$NON-NLS-1$
			"Push off - \"Shift+Numpad /\"<BR>\n"+  //$NON-NLS-1$
			"Screen reverse - \"Alt+Enter\"</DIV>\n");  //$NON-NLS-1$
			String autopush =  pageContext.getRequest().getParameter("AUTOPUSH"); //$NON-NLS-1$
			String autoFldRev = tInfo.getAutoFldRev();
			if(autopush==null) autopush ="";  //$NON-NLS-1$
			// When auto field reverse is set, the AUTOPUSH value is rebuilt as
			// "autoreverse=<value>" followed by the request's text from "autopush" onward. For
			// example, with value "on" and no request value, the result is
			// "autoreverse=onautopush=off".
			if(!autoFldRev.equals("nul")) { //$NON-NLS-1$
				int autopushIndex = autopush.indexOf("autopush"); //$NON-NLS-1$
				if (autopushIndex < 0) {
					autopush = "autoreverse="+autoFldRev+"autopush=off";		      			      //$NON-NLS-1$ //$NON-NLS-2$
				}
				else {
					autopush = "autoreverse="+autoFldRev+autopush.substring(autopushIndex);		      			      //$NON-NLS-1$
				}
			}
			// Request parameters are escaped before being placed in the attribute; escapeAttribute
			// turns a missing value into the text "null".
			buff.append(name+"AUTOPUSH"+value+escapeAttribute(autopush)+close);
			if (codepage ==420){
				buff.append(name+"LAYERGUESS"	+ value + escapeAttribute(pageContext.getRequest().getParameter("LAYERGUESS"))+ close);   //$NON-NLS-1$
				// The Arabic orientation comes from TransformInfo, not the request, and is written
				// unescaped.
				buff.append(name+"ARABICORIENTATION" + value + arabicOrientation+ close);
			}
			
			
			buff.append(
				"<SCRIPT TYPE=\"text/javascript\" LANGUAGE=\"javascript\" SRC=\"../common/visualfield.js\" > \n  </SCRIPT>\n");//$NON-NLS-1$
		}
		
		try {
			pageContext.getOut().print(buff.toString());
		}
		catch(IOException ioe) {
			throw new JspException(ioe.getMessage());
		}
		return resp;
	}

	// Escapes a request value for use inside a double-quoted HTML attribute
	private static String escapeAttribute(String s) {
		if (s == null) return "null"; //$NON-NLS-1$
		StringBuffer out = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&': out.append("&amp;"); break; //$NON-NLS-1$
			case '<': out.append("&lt;"); break; //$NON-NLS-1$
			case '>': out.append("&gt;"); break; //$NON-NLS-1$
			case '"': out.append("&quot;"); break; //$NON-NLS-1$
			case '\'': out.append("&#39;"); break; //$NON-NLS-1$
			default: out.append(c);
			}
		}
		return out.toString();
	}

	public int doEndTag() throws JspException {
		int resp = this.end(); 						// inform the super class of this event
		try { 								// write out an end tag to the JSP page
			if ( createjs  ==  true ) {
					// Non-bidi pages append a single space in place of the initVIF call.
					String bidiInitialization=" ";  //$NON-NLS-1$
					if (codepage ==420 || codepage ==424 ||codepage==803)
						bidiInitialization="  initVIF(" + codepage + "," +ischkRTB+","+is5250+");\n";   //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$			
					StringBuffer buff = new StringBuffer(90);
					// If we started from a PORTLET-ACTION = POST action,
					// 'steal' hats focus from the portlet
					buff.append("<SCRIPT TYPE=\"text/javascript\" LANGUAGE=\"javascript\">\n"); //$NON-NLS-1$
					String act = (String) pageContext.getRequest().getAttribute("portletAction"); //$NON-NLS-1$
					// A portlet POST action takes focus away from the portlet; every other case
					// only sets the initial HATS focus.
					if (act != null && act.equals("POST")) { 
						// stealFocus from the portlet
						buff.append("stealHatsFocus('"+ super.formID + "');\n"); //$NON-NLS-1$  //$NON-NLS-2$
					}
					else
					{
						buff.append("setInitHatsFocus('"+ super.formID + "');\n"); //$NON-NLS-1$  //$NON-NLS-2$
					}

					buff.append(bidiInitialization);
					buff.append("</script>\n");  //$NON-NLS-1$
					pageContext.getOut().print(buff);
			}
			if (createform  ==  true)
				pageContext.getOut().print("</FORM>\n"); //$NON-NLS-1$

			TransformInfo tInfo = (TransformInfo)pageContext.getRequest().getAttribute("TransformInfo");
			if ( tInfo != null ) {
				HostScreen hs = tInfo.getHostScreen();
				if ( hs != null) {
					// A positive last OIA status adds a script that locks the screen, unless
					// ignoreOIA is set.
					if ( hs.getLastOIAStatus() > 0 ) {
						// Send sciptlet only if OIA is not ignorable
						if ( !ignoreOIA ) 
						pageContext.getOut().println("<script> setScreenLocked(true); </script>"); //$NON-NLS-1$
					}
				}
			}
		} catch (Exception e) {
			throw new JspException(e.getMessage());
		}
		return resp;
	}
	String _type = TRANSFORM_TYPE;
	public void setType(String type) {
		// The type is lower-cased so comparisons with the TYPE constants ignore case. A null type
		// throws NullPointerException.
		_type =type.toLowerCase();
	}
	public String getType() {
		return (_type);
	}
	/**
	 * Maps the type to the four create flags; an unknown type leaves the flags as they were.
	 */
	private void setupBooleans() {
		if (_type.equals(TEMPLATE_TYPE) ) {
			createjs     = false;
			createform   = true;  // always create the form tag in this case
			createinclude= false; // create includes 
			createhidden = false; // Create the hidden values
		} else if (_type.equals(TRANSFORM_TYPE) ) {
			createjs      = true;
			createform   = false;
			createinclude= true; // create includes 
			createhidden = true; // Create the hidden values
		} else if (_type.equals(SHOWURL_TYPE)) {
			createjs     = false;
			createform   = true;  // always create the form tag in this case
			createinclude= false; // create includes 
			createhidden = false; // Create the hidden values
		} else if (_type.equals(MACROHANDLER_TYPE)) {
			createjs     = false;
			createform   = true;  // always create the form tag in this case
			createinclude= false; // create includes 
			createhidden = false; // Create the hidden values		
		}
	}
	/**
	 * Whether the OIA status is ignored.
	 */
	boolean ignoreOIA=false;

	public boolean getIgnoreOIA() 
	{
		return ignoreOIA;
	}



	/**
	 * Sets the ignoreOIA field.
	 */
	public void setIgnoreOIA(boolean ignore) 
	{
		ignoreOIA = ignore;
	}
}
