package com.ibm.hats.common;

import com.ibm.hats.runtime.RuntimeConstants;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Custom Tag Handler for FORM tag <br>
 * Parent - NONE <br>
 * Attributes:<br>
 * type - a string containing one of the following
 *    transform - A screen, that is not a template, is to be rendered
 *    template - A template, not a normal screen, is to be rendered
 *    show - The screen is to be displayed (raw)
 *    macro - A macro handler page is to be rendered
 */
public class FormTag extends HatsBaseTag implements RuntimeConstants  {
	private static final String Copyright = "(C) Copyright Example Corp. 2003."; //$NON-NLS-1$

	int codepage;
	boolean is5250 = false;
	boolean ischkRTB = false;
	int level=1;
	boolean createform=true;	            // Write the FORM element
	boolean  createhidden=true;				// Write the hidden input fields
	boolean  createjs=true;						// Write the initialization scripts
	boolean  createinclude=true;						// Write the bidi hint and visual field include
	String sessID = null;

	static String name = new String("  <INPUT TYPE=\"HIDDEN\" NAME=\"");	
	static String value = new String("\" VALUE=\"");
	static String close = new String("\" />\n");
	
	public static final String TEMPLATE_TYPE = "template"; //$NON-NLS-1$
	public static final String TRANSFORM_TYPE = "transform"; //$NON-NLS-1$
	public static final String SHOWURL_TYPE = "show"; //$NON-NLS-1$
	public static final String MACROHANDLER_TYPE = "macro"; //$NON-NLS-1$
		
	/** Start Tag Method */
	public int doStartTag() throws JspException{
		// The return value of start() is passed back unchanged, so the body handling is decided by
		// the base class.
		int resp = start();
		// A pooled tag is reused, so the flags that a redirection or macro page turned off are set
		// back to their defaults.
		createjs=true; createform=true; createinclude=true; createhidden=true;
		
		String actionURI = (String) pageContext.getRequest()
			.getAttribute("submitFormURI"); //$NON-NLS-1$
		// With no submitFormURI request attribute, the form posts to "<contextPath>/entry",
		// encoded so the session id can be carried in the URL.
		if( actionURI == null) {
			actionURI = ((HttpServletResponse)pageContext.getResponse())
		      .encodeURL(((HttpServletRequest)pageContext.getRequest())
			      .getContextPath() + "/" + "entry"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		// A missing REQUESTED_SESSION_ID attribute makes toString() throw, so sessID becomes
		// "INVALID" instead of null; the session-id fallback below is reached only when toString()
		// itself returns null.
		try{
		    sessID = pageContext.getRequest().getAttribute("REQUESTED_SESSION_ID").toString();
		}catch(Exception ex){
		    sessID="INVALID";
		}
		if(sessID==null){
		    sessID=pageContext.getSession().getId();
		}
		// Redirection and macro prompt/extract pages have no TransformInfo to draw on, so they
		// receive only a minimal form in the else branch.
		if( pageContext.getRequest().getAttribute("Redirection")==null 
				&& pageContext.getRequest().getAttribute("MacroExtracts")==null
				&& pageContext.getRequest().getAttribute("MacroPrompts")==null ) { //$NON-NLS-1$
	
			TransformInfo tInfo = null;
			try {
				tInfo = (TransformInfo)pageContext.getRequest().getAttribute("TransformInfo"); //$NON-NLS-1$
			}
			catch( Exception e) {
				throw new JspException( e.getMessage());
			}
			
			if( tInfo == null) {
				throw new JspException("missing request attribute: TransformInfo" ); //$NON-NLS-1
			}
			HostScreen hScreen = tInfo.getHostScreen();
		
			if( hScreen == null) {
				throw new JspException("TransformInfo: getHostScreen() is null"); //$NON-NLS-1
			}
			String sessSize = hScreen.getSessionSize();
			int cursorPos = hScreen.getCursorPos();
			String kbdToggle  = tInfo.getKeyboardToggle();
			boolean windowStatus = tInfo.isWindowStatusEnabled();
			String sessNum = tInfo.getSessionNumber();
			StringBuffer buff = new StringBuffer(500);
	
			codepage = hScreen.GetCodePage();
			ischkRTB = hScreen.isRLTB();
			is5250 = hScreen.isBIDI5250();
			String screenOrientation = ""; //$NON-NLS-1$
			String arabicOrientation = null;
			// Bidi handling applies only to code pages 420, 424 and 803; for any other code page
			// screenOrientation stays empty and no dir attribute is written.
			if (codepage == 420 || codepage == 424 || codepage == 803){
				screenOrientation = tInfo.getScreenOrientation().equals("rtl") ? "dir=\"rtl\"" : "dir=\"ltr\""; //$NON-NLS-2$ //$NON-NLS-1$
				arabicOrientation = tInfo.getArabicOrientation();
				if(arabicOrientation == null){
					// Stored as the literal text "null", so the ARABICORIENTATION field below is
					// never empty.
					arabicOrientation = new String("null"); //$NON-NLS-1$
				}
			}

			// Both SESSIONNUMBER and PERF_TIMESTAMP are written only when this tag creates the
			// form itself.
			if( createform==true ) {
				buff.append("<FORM NAME=\""+super.formID+"\" ");
				buff.append(screenOrientation+ " METHOD=\"POST\" ACTION=");
                			buff.append("\""+actionURI+"\">\n");

				buff.append(name+"SESSIONNUMBER"+value+sessNum+close);
				//  Add a performance timestamp
				buff.append(name+ "PERF_TIMESTAMP"+value+"0"+close);	
			}
		
			if( createhidden==true) {								
				buff.append(name+"COMMAND"+value+"[enter]"+close); //$NON-NLS-1$ //$NON-NLS-2$
				buff.append(name+"CURSORPOSITION"+value+cursorPos+close);				 //$NON-NLS-1$			

				buff.append(name+"KeyboardToggle"+value+kbdToggle+close);		 //$NON-NLS-1$

				buff.append(name+"SESSIONID"+value+sessID+close); 
							
				buff.append(name+"LINESIZE"+value+sessSize+close); //$NON-NLS-1$
			}
		
			// windowStatusEnabled is always written, whatever the create* flags are set to.
			if( windowStatus != true ) {
				buff.append( "\n<SCRIPT>windowStatusEnabled=false;</SCRIPT>\n" ); //$NON-NLS-1$
			}
			else {
				buff.append( "\n<SCRIPT>windowStatusEnabled=true;</SCRIPT>\n" ); //$NON-NLS-1$
			}
				
			if( createjs==true) {		
				buff.append("<SCRIPT TYPE=\"text/javascript\" LANGUAGE=\"javascript\">\n"); //$NON-NLS-1$
				buff.append("HATSPortletKBInited['").append(super.formID).append("']=false;\n");
				buff.append("HATSTFInit(null,false,null,\"").append(super.formID).append("\");\n"); //$NON-NLS-1$ //$NON-NLS-2$
				buff.append("</script>\n"); //$NON-NLS-1$
			}
			
			// The hint box, AUTOPUSH field and visual-field script exist only for bidi code pages,
			// and they also require createinclude.
			if( createinclude==true && (codepage == 420 || codepage==424 || codepage==803)) {
				buff.append("<DIV id=\"hint\" style=\"FONT-SIZE: x-small; Z-INDEX: 1; LEFT: 1px; VISIBILITY: hidden; WIDTH: 219px; BORDER-TOP-STYLE: groove; FONT-FAMILY: serif; BORDER-RIGHT-STYLE: groove; BORDER-LEFT-STYLE: groove; POSITION: absolute; TOP: 1px; HEIGHT: 107px; BACKGROUND-COLOR: #ffff80; BORDER-BOTTOM-STYLE: groove\">\n" +
						"Field reverse - \"Alt+Numpad Numlock\"<BR>\n" +
						"Auto field reverse - \"Alt+Numpad 5\"<BR>\n" +
						"Auto push - \"Alt+Numpad /\"<BR>\n" +
					    "Push on - \"Shift+Numpad Numlock\"<BR>\n" +
					    "Push off - \"Shift+Numpad /\"<BR>\n" +
					    "Screen reverse - \"Alt+Enter\"</DIV>\n");
				
				String autopush = (String)
					pageContext.getRequest().getParameter("AUTOPUSH"); //$NON-NLS-1$
				String autoFldRev = tInfo.getAutoFldRev();
				if (autopush == null)
					autopush = ""; //$NON-NLS-1$
				// When autoFldRev is anything other than "nul", the value is rebuilt from the
				// current setting plus whatever follows "autopush" in the posted value. Example:
				// autoFldRev "on" with posted "x;autopush=1" gives "autoreverse=onautopush=1".
				if (autoFldRev.equals("nul") == false){
					// Keep only the autopush part of the previous value
					int autopushIndex = autopush.indexOf("autopush");  //$NON-NLS-1$
					if (autopushIndex < 0)
						autopush = "autoreverse=" + autoFldRev; //$NON-NLS-1$
					else
						autopush = "autoreverse=" + autoFldRev + autopush.substring(autopushIndex); //$NON-NLS-1$
				}
				// The value comes from request parameters, so it is escaped before being placed
				// inside the quoted attribute.
				buff.append(name+"AUTOPUSH"+value+escapeAttribute(autopush)+close); //$NON-NLS-1$
				
				if(codepage == 420) {
					buff.append(name+"LAYERGUESS"+value+escapeAttribute(pageContext.getRequest().getParameter("LAYERGUESS"))+close); //$NON-NLS-2$ //$NON-NLS-1$
					buff.append(name + "ARABICORIENTATION" + value + arabicOrientation + close); //$NON-NLS-1$
				}
											
				buff.append("<SCRIPT TYPE=\"text/javascript\" LANGUAGE=\"javascript\" SRC=\"../common/visualfield.js\" > \n" +  //$NON-NLS-1$
						"  </SCRIPT>\n"); //$NON-NLS-1$
			}	
						
			try {
				pageContext.getOut().print( buff.toString());
			}
			catch( IOException ioe ){
				throw new JspException( ioe.getMessage());
			}
		}
		else {
			
			// These flags are also read by doEndTag, so this form receives a closing </FORM> and
			// no initialization script.
			createjs=false;             // No Js
			createform=true;             // Create a Form
			createinclude=false;         // No include file for visual fields
			createhidden=false;          // No hidden fields		
			try {
				pageContext.getOut().print( "<FORM NAME=\""+super.formID+"\" dir=\"ltr\" METHOD=\"POST\" ACTION=\""+actionURI+"\">\n" ); //$NON-NLS-1$				
				pageContext.getOut().print( name+ "PERF_TIMESTAMP"+value+"0"+close); //$NON-NLS-1$				
				pageContext.getOut().print( name+"SESSIONID"+value+sessID+close); //$NON-NLS-1$
			}
			catch(IOException ioe) {
				throw new JspException(ioe.getMessage());
			}
		}
		return resp;
	}
	
	/** Escapes a value for use inside a double-quoted HTML attribute */
	private static String escapeAttribute(String s) {
		if (s == null)
			return "null"; //$NON-NLS-1$
		StringBuffer out = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '&': out.append("&amp;"); break; //$NON-NLS-1$
				case '"': out.append("&quot;"); break; //$NON-NLS-1$
				case '<': out.append("&lt;"); break; //$NON-NLS-1$
				case '>': out.append("&gt;"); break; //$NON-NLS-1$
				case '\'': out.append("&#39;"); break; //$NON-NLS-1$
				default: out.append(c);
			}
		}
		return out.toString();
	}
	
	public int doEndTag() throws JspException{
		int resp = end();
		try{

			// Focus and bidi initialization run after the form body, so the script can reach
			// fields already rendered.
			if( createjs==true) {	
				String bidiInitialization = " "; //$NON-NLS-1$
				if(codepage == 420 || codepage == 424 || codepage == 803){
					bidiInitialization = "  initVIF("+codepage+","+ischkRTB+","+is5250+");\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
				}
	        
				StringBuffer buff = new StringBuffer(90);
				buff.append("<SCRIPT TYPE=\"text/javascript\" LANGUAGE=\"javascript\">\n"); //$NON-NLS-1$	        	  			
				String act = (String)pageContext.getRequest().getAttribute("portletAction");
				// After a portlet POST, focus is taken by this form; on any other request it is
				// only given initial focus.
				if(act != null && act.equals("POST")){
					buff.append("stealHatsFocus('").append(super.formID).append("');\n");				
				}else{
					buff.append("setInitHatsFocus('").append(super.formID).append("');\n");
				}
				buff.append(bidiInitialization);
				buff.append("</script>\n");				
				pageContext.getOut().print(buff);		      		
			}
	
			if( createform==true) {			
				pageContext.getOut().print("</FORM>"+"\n"); //$NON-NLS-1$
			}			
			TransformInfo tInfo = (TransformInfo)pageContext.getRequest().getAttribute("TransformInfo"); //$NON-NLS-1$	
			if(tInfo!= null){
				HostScreen hs = tInfo.getHostScreen();
				if(hs != null){
					// A positive last OIA status marks the screen locked unless ignoreOIA is set.
					if(hs.getLastOIAStatus()>0 && !ignoreOIA)		
						pageContext.getOut().println("<script> setScreenLocked(true); </script>");
				}						
			}					
		}catch(Exception e){
			throw new JspException(e.getMessage());
		}
			
		return resp;
	}
	
	String _type = TRANSFORM_TYPE;
	/** 
	* Sets the type of html to be created (basically determines if JS, and hidden fields are written out
	* @param type what to create. 
	*/	  
	public void setType( String type) { 
		// Lower-casing the value lets setupBooleans match the type constants whatever case the tag
		// attribute uses.
		_type = type.toLowerCase();
	}
	/** 
	* Gets the type of html to be created (basically determines if JS, and hidden fields are written out
	* @return  String with one of 4 choices template, transform, show, macro
	*/	  
	public String getType() { 
		return _type;
	}
	/**
	 * Maps _type onto the create* flags; transform is the only type that leaves the form element
	 * to an enclosing page. An unrecognized type leaves the flags unchanged.
	 */
	private void setupBooleans() {
		if( _type.equals(TEMPLATE_TYPE) ) {
			createjs=false;
			createform=true;
			createinclude=false;
			createhidden=false;
		}
		else if( _type.equals(TRANSFORM_TYPE) ) {
			createjs=true;
			createform=false;
			createinclude=true;
			createhidden=true;
		}
		else if( _type.equals(SHOWURL_TYPE) ) {
			createjs=false;
			createform=true;
			createinclude=false;
			createhidden=false;
		}
		else if( _type.equals(MACROHANDLER_TYPE) ) {
			createjs=false;
			createform=true;
			createinclude=false;
			createhidden=false;
		}
	}

	boolean ignoreOIA = false;
	public boolean getIgnoreOIA(){
		return ignoreOIA;
	}

	public void setIgnoreOIA(boolean ignore){
		ignoreOIA = ignore;
	}
}
