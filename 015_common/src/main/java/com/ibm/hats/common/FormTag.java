/*
 * Renders the HTML form that wraps a host-screen page, then closes it. doStartTag reads the
 * TransformInfo request attribute, its HostScreen and the DBCS and client settings in its class
 * properties. It writes the FORM element, hidden fields holding session, cursor and keyboard
 * state, and inline script assignments, plus extra script includes for bidi or double-byte code
 * pages. Redirection and macro pages get only a minimal form with no script. doEndTag relies on
 * fields doStartTag set (codepage, the bidi flags, the create flags, ScreenOrientation,
 * hatsportletid), so both must run in that order on the same instance.
 */
package com.ibm.hats.common;

import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.hats.runtime.RuntimeConstants;
import com.ibm.hats.runtime.RuntimeFunctions;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Properties;

import javax.portlet.PortletRequest;
import javax.portlet.RenderRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;

/**
 * HATS Form Tags
 */
public class FormTag extends HatsBaseTag implements RuntimeConstants 
{
	
	public static final String CLASSNAME = "com.ibm.hats.common.FormTag";

	private static final long serialVersionUID=-6932563662949008822L;
	/**
	 * Host code page number stored by the full doStartTag path; doEndTag tests it for 420, 424 or
	 * 803 to decide whether to emit the initVIF bidi call.
	 */
	int codepage;
	
	/**
	 * Bidi status variables
	 */
	boolean is5250 = false;
	/**
	 * Read from the host screen only when the code page is 420, 424 or 803; otherwise it keeps the
	 * value it already held, and doEndTag passes it to initVIF.
	 */
	boolean ischkRTB = false;
	boolean enableKeyboardLayerSwitch = false;
	int level = 1;
	
	/**
	 * indicates whether the HTML FORM should be created
	 */
	boolean createform = true;
	/**
	 * indicates whether the HTML HIDDEN fields should be created
	 */
	boolean createhidden = true;
	/**
     * indicates whether the js initialization code should be created
     */
    boolean createjs = true;
	/**
     * indicates whether the js include code should be created
     */
    boolean createinclude = true;
	/**
	 * Written into the SESSIONID hidden field on both the full and the minimal form path.
	 */
	String sessID = null;
	/**
	 * Temporary vars used in doStartTag method
	 */
	static final String name = "  <INPUT TYPE=\"HIDDEN\" NAME=\"";
	/**
	 * name, value and close surround a field name and value to make one hidden input, e.g. name +
	 * COMMAND + value + [enter] + close gives <INPUT TYPE="HIDDEN" NAME="COMMAND" VALUE="[enter]"
	 * >.
	 */
	static final String value = "\" VALUE=\"";
	static final String close = "\" >\n";
	static final String OPEN_SCRIPT="\n<SCRIPT type=\"text/javascript\">";
	static final String CLOSE_SCRIPT = "</SCRIPT>\n";
	static final String OPEN_EXTERNAL_SCRIPT="\n<SCRIPT TYPE=\"text/javascript\" SRC=\"";
	/**
	 * Text direction taken from TransformInfo; used as the FORM dir attribute and, in doEndTag,
	 * copied to document.body.dir on non-portal pages.
	 */
	String ScreenOrientation = "";
	/**
	 * Set only on the bidi and DBCS include paths from the hatsportletid request attribute;
	 * non-null means a portal page, which changes how script URLs are built and suppresses the
	 * body-direction script in doEndTag.
	 */
	String hatsportletid = null;
	/**
	 * Template types accepted by setType
	 */
	public static final String TEMPLATE_TYPE = "template";
	public static final String TRANSFORM_TYPE = "transform";
	public static final String SHOWURL_TYPE = "show";
	public static final String MACROHANDLER_TYPE = "macro";
	
	/**
	 * Outputs FORM start tag
	 *
	 * @exception JspException 
	 */
	public int doStartTag()
			throws JspException {
		// start() is inherited from HatsBaseTag; its value is what doStartTag returns, unchanged.
		int resp = start();
		// A pooled tag is reused, so the flags that a redirection or macro page turned off are set
		// back to their defaults.
		createjs = true; createform = true; createinclude = true; createhidden = true;

		// An alternate action may be set in the request attribute submitFormURI
		String actionURI = (String) pageContext.getRequest().getAttribute("submitFormURI");
        // Without an override the form posts to the relative entry path, passed through encodeURL
        // so the container can add session tracking to it.
        if (actionURI == null) {
            HttpServletResponse httpServletResponse = (HttpServletResponse) pageContext.getResponse();
            actionURI = httpServletResponse.encodeURL("../entry");
        }
        try
        {
            // A missing REQUESTED_SESSION_ID attribute makes toString throw, and the catch records
            // INVALID in its place.
            sessID = pageContext.getRequest().getAttribute(
                    "REQUESTED_SESSION_ID").toString();
        }
        catch (Exception e)
        {
            sessID = "INVALID";
        }

        // Only reached when toString returned null; the HTTP session id is then used.
        if(sessID == null)
        {
            sessID = pageContext.getSession().getId();
        }
		// Redirection and macro pages only get a minimal form
		if (pageContext.getRequest().getAttribute("Redirection") == null
				&& pageContext.getRequest().getAttribute("MacroExtracts") == null 
				&& pageContext.getRequest().getAttribute("MacroPrompts") == null) {
			TransformInfo tInfo = null;
			try
			{
			    // A request attribute of the wrong type throws ClassCastException here, which is
			    // rethrown as a JspException carrying only its message.
			    tInfo = (TransformInfo)pageContext.getRequest().getAttribute("TransformInfo");
			}
			catch (Exception e)
			{
			    throw new JspException(e.getMessage());
			}	
			// The full path requires both TransformInfo and its HostScreen; either one missing
			// aborts the tag with a JspException.
			if (tInfo==null)
				throw new JspException("missing request attribute: TransformInfo");
					
			HostScreen hScreen = tInfo.getHostScreen();
			if (hScreen==null)
				throw new JspException("TransformInfo: getHostScreen() is null");					

			String sessSize = hScreen.getSessionSize();
			int cursorPos = hScreen.getCursorPos();				
			String kbdToggle = tInfo.getKeyboardToggle();
			boolean windowStatus = tInfo.isWindowStatusEnabled();
			String sessNum = tInfo.getSessionNumber();
	        boolean kbdSupportAll = tInfo.getSupportAllKeys();
	        boolean autoErase = tInfo.getAutoEraseFields();
	        boolean suppressUnchanged = tInfo.getSuppressUnchangedData();
	        // A kbdSupportAllKeys value set on the tag overrides the TransformInfo value, an
	        // explicit false included, because kbdOverride records that the setter ran.
	        if(kbdOverride)
	            kbdSupportAll = kbdSupportAllKeys;
		
			/*
			 * Get DBCS data
			 */
			codepage = hScreen.GetCodePage();
			// CodePage classifies code pages by their string form; the euro flag can only be true
			// for a DBCS code page.
			String codePage = Integer.toString(codepage);
			boolean enableDBCSSession=CodePage.isDBCSCodePage(codePage);
			boolean enableDBCSEuro=CodePage.isEUROCodePage(codePage) && enableDBCSSession;
			boolean enableAutoConvertSBCStoDBCS=false;
			boolean showUnProtectedSosiAsSpace=true;
			
			Hashtable classSettings = tInfo.getClassProperties();
			// Runtime client settings
	        boolean enableAutoAdvance = false;
	        boolean nextFieldForDropDown = true;
		    boolean enableAutoTabOn = false;
	        boolean enableOverwriteMode = true;
	        boolean enableBusyPage = false;
	        boolean selectAllonFocus = true;			
	        boolean usePageUID = false;
			// -1 means no page submit timeout; any other string is written into a
			// setPageSubmitTimeout call further down.
			String pageSubmitTimeout = "-1";
			// The defaults above apply only when the class properties or a settings group are
			// absent. Once a group exists, a key missing from it falls back to false, so
			// nextFieldForDropDown becomes false rather than its true default.
			if (classSettings!=null) {
				Properties dbcsSettings = (Properties)classSettings.get("com.ibm.hats.common.DBCSSettings");
				if (dbcsSettings!=null) {
					enableAutoConvertSBCStoDBCS=CommonFunctions.getSettingProperty_boolean(dbcsSettings, "autoConvertSBCStoDBCS", false);
					showUnProtectedSosiAsSpace=CommonFunctions.getSettingProperty_boolean(dbcsSettings, "showUnprotectedSISOSpace", false);
				}
				Properties clientSettings = (Properties)classSettings.get(RuntimeSettings.CLASS_NAME);
				if (clientSettings!=null) {
                	enableAutoAdvance = CommonFunctions.getSettingProperty_boolean(clientSettings, "enableAutoAdvance", false);
				  	nextFieldForDropDown = CommonFunctions.getSettingProperty_boolean(clientSettings, "nextFieldForDropDown", false);
				  	enableAutoTabOn = CommonFunctions.getSettingProperty_boolean(clientSettings, "enableAutoTabOn", false);
                	enableOverwriteMode = CommonFunctions.getSettingProperty_boolean(clientSettings, "enableOverwriteMode", false);
                	enableBusyPage = CommonFunctions.getSettingProperty_boolean(clientSettings, "enableBusyPage", false);
                	selectAllonFocus = CommonFunctions.getSettingProperty_boolean(clientSettings, "selectAllOnFocus", false);
                	enableKeyboardLayerSwitch =  CommonFunctions.getSettingProperty_boolean(clientSettings, "automaticKeyboardLayerSwitch", false);					
					usePageUID = CommonFunctions.getSettingProperty_boolean(clientSettings, "usePageUID", false);
					pageSubmitTimeout = CommonFunctions.getSettingProperty_String(clientSettings, "pageSubmitTimeout", "-1");	
				}
			}

			boolean useAccentedCharacters = hScreen.isAccentedCharacter();
			    
			StringBuffer buff = new StringBuffer(500);
	
			// Retrieving the screen reverse orientation data
			ScreenOrientation = tInfo.getScreenOrientation();

	    	// The same three bidi code pages select the bidi include path below and the initVIF
	    	// call in doEndTag.
	    	if ((codepage == 420) || (codepage == 424) || (codepage == 803))	{
				ischkRTB = hScreen.isRLTB();
				is5250 = hScreen.isBIDI5250();
			}
			
			// All four create flags are true on this path, since they were reset at the top of the
			// method and nothing changes them before here.
			if(createform) {
			    buff.append("<FORM NAME=\"").append(formID).append("\" ");
			    buff.append("dir=\"").append(ScreenOrientation).append("\"").append(" METHOD=\"POST\" ACTION=\"")
					.append(actionURI).append("\">\n");
			    // SESSIONNUMBER and a PERF_TIMESTAMP of 0 sit directly after the FORM start tag.
			    buff.append(name).append("SESSIONNUMBER").append(value).append(sessNum).append(close);
			    buff.append(name).append("PERF_TIMESTAMP").append(value).append("0").append(close);			    
			}
			if(createhidden) {
				// Page UID is carried in a hidden field when enabled
	        	if (usePageUID)
					{
					// The pageUID attribute is written as is; if it is absent, StringBuffer.append
					// writes the text null into the field.
					String pageUID = (String) pageContext.getRequest().getAttribute("pageUID");
    				buff.append(name).append("PAGEUID").append(value).append(pageUID).append(close);	
	    			}
    			// COMMAND starts as [enter] and CARETPOS as -1, while cursor position, keyboard
    			// toggle, session id and line size come from the screen and TransformInfo.
    			buff.append(name).append("COMMAND").append(value).append("[enter]").append(close);
    			buff.append(name).append("CURSORPOSITION").append(value).append(cursorPos).append(close);
    			buff.append(name).append("KeyboardToggle").append(value).append(kbdToggle).append(close);
    			buff.append(name).append("SESSIONID").append(value).append(sessID).append(close);
    			buff.append(name).append("CARETPOS").append(value).append("-1").append(close);
    			buff.append(name).append("LINESIZE").append(value).append(sessSize).append(close);
				// this hidden field is needed on JSR168 Portal pages
				if (RuntimeFunctions.isJsr168Portlet((HttpServletRequest)pageContext.getRequest()))
           			buff.append(name).append("PB_ACTION").append(value).append("pb_action_send").append(close);
			}
			// windowStatusEnabled is written on every full-path page, whatever the create flags
			// are.
			if (!windowStatus) {
			    buff.append(OPEN_SCRIPT);
				buff.append("windowStatusEnabled=false;");
				buff.append(CLOSE_SCRIPT);
			}
			else {
			    buff.append(OPEN_SCRIPT);
				buff.append("windowStatusEnabled=true;");
				buff.append(CLOSE_SCRIPT);
			}
			if(createjs) {
				buff.append(OPEN_SCRIPT).append("\n");
				//If this form tag code is in JSR168 Portlet page, set HATSPortletKBInited to false so it will be reinitialized
				buff.append("HATSPortletKBInited['").append(formID).append("']=false;\n"); 

			    buff.append("HATSTFInit(null,false,null,\"").append(formID).append("\");\n");
			    // Booleans are appended as the JavaScript literals true or false and the code page
			    // as a bare number, e.g. CodePage=420;.
			    buff.append("kbdSupportAll=").append(kbdSupportAll+"").append(";\n");
			    buff.append("autoEraseFields=").append(autoErase+"").append(";\n");
			    buff.append("suppressUnchangedData=").append(suppressUnchanged+"").append(";\n");
				buff.append("enableDBCSSession=").append(enableDBCSSession+"").append(";\n");
				buff.append("enableDBCSEuro=").append(enableDBCSEuro+"").append(";\n");
				buff.append("enableAutoConvertSBCStoDBCS=").append(enableAutoConvertSBCStoDBCS+"").append(";\n");
				buff.append("useAccentedCharacters=").append(useAccentedCharacters+"").append(";\n");
				buff.append("showUnProtectedSosiAsSpace=").append(showUnProtectedSosiAsSpace+"").append(";\n");
				buff.append("CodePage=").append(codepage+"").append(";\n");
				buff.append(CLOSE_SCRIPT);
			}

			// This client-settings script block is written on every full-path page, independent of
			// createjs.
			buff.append(OPEN_SCRIPT).append("\n");
            if (enableAutoAdvance)
              buff.append("autoAdvance=true;\n");
            else
                buff.append("autoAdvance=false;\n");
 			// autoTabInputFields is true only when auto advance and auto tab are both on; auto tab
 			// alone yields false.
 			if (enableAutoAdvance && enableAutoTabOn)	
              buff.append("autoTabInputFields=true;\n");
            else
                buff.append("autoTabInputFields=false;\n");
			if (nextFieldForDropDown) buff.append("nextFieldForDropDown=true;\n");
			else buff.append("nextFieldForDropDown=false;\n");
			if (enableOverwriteMode) buff.append("overwritemodeenabled=true;\n");
    		else buff.append("overwritemodeenabled=false;\n");
			if (selectAllonFocus) buff.append("selectAllonFocus=true;\n");
			else buff.append("selectAllonFocus=false;\n");
		   
		   	if (enableBusyPage)	{
		   		buff.append("enableBusyPage=true;\n");
		   	} else	buff.append("enableBusyPage=false;\n");

			// The timeout string goes into the call unquoted, e.g. 30 gives
			// setPageSubmitTimeout(30);.
			if (!"-1".equals(pageSubmitTimeout)) {
		   		buff.append("setPageSubmitTimeout("+pageSubmitTimeout+");");			
		   	}
			buff.append(CLOSE_SCRIPT);
			if (createinclude) {
		    	// Bidi code pages take this branch and DBCS code pages the else-if below; other
		    	// code pages get no extra includes.
		    	if ((codepage == 420) || (codepage == 424) || (codepage == 803))	{// Bidi code pages
		    		HttpServletRequest request = (HttpServletRequest)pageContext.getRequest(); 

		    		// The agent string picks the key list: agents without Linux get the Alt and
		    		// Numpad combinations, others the Shift combinations.
		    		String user = request.getHeader("User-Agent");
		    		String hint = "";
		    		// The auto field reverse line is added only for non-5250 sessions.
		    		if (!is5250) 
		    			hint = (user.indexOf("Linux") < 0) ? 
		    					" Auto field reverse - \"Alt+Numpad 5\"<BR>\n" : 
	    						" Auto field reverse - \"Shift+Numpad 5\"<BR>\n";
	    					
		    		hint = (user.indexOf("Linux") < 0) ?
		    				"Field reverse - \"Alt+Numpad Numlock\"<BR>\n"
	       					+hint
	       					+" Auto push - \"Alt+Numpad /\"<BR>\n"
							+"Push on - \"Shift+Numpad Numlock\"<BR>\n"
							+"Push off - \"Shift+Numpad /\"<BR>\n":
	       					 "Field reverse - \"Shift+Numpad 4\"<BR>\n"
		       					+hint
		       					+" Auto push - \"Shift+Numpad 6\"<BR>\n"
								+"Push on - \"Shift+Numpad 7\"<BR>\n"
								+"Push off - \"Shift+Numpad 8\"<BR>\n";
		    			
		    		// The hint box starts hidden and always ends with the screen reverse shortcut.
		    		buff.append("<DIV dir=ltr id=\"hint\" style=\"FONT-SIZE: x-small; Z-INDEX: 1; LEFT: 1px; VISIBILITY: hidden; WIDTH: 219px; BORDER-TOP-STYLE: groove; FONT-FAMILY: serif; BORDER-RIGHT-STYLE: groove; BORDER-LEFT-STYLE: groove; POSITION: absolute; TOP: 1px; HEIGHT: 107px; BACKGROUND-COLOR: #ffff80; BORDER-BOTTOM-STYLE: groove\">\n")
					.append(hint).append("Screen reverse - \"Alt+Enter\"</DIV>\n");
		    		String autopush = tInfo.getAutoFldRev();
		    		// A value of nul from getAutoFldRev is written as an empty AUTOPUSH field.
		    		if ("nul".equals(autopush)) 
		    			autopush = "";
		    		buff.append("  <INPUT TYPE=\"HIDDEN\" NAME=\"AUTOPUSH\" VALUE=\"").append(autopush).append("\" >\n");
		    		hatsportletid = (String)pageContext.getRequest().getAttribute("hatsportletid");
    				String contextPath = "";
    				// On a JSR168 portal page the context path comes from the RenderRequest itself
    				// or from the portlet request stored under javax.portlet.request; in every
    				// other case it stays empty.
    				if (hatsportletid != null) {
    					if (RuntimeFunctions.isJsr168Portlet(request)) {
    						if (request instanceof RenderRequest) {
    							contextPath = ((RenderRequest)request).getContextPath();	
    						}
    						else {
    							PortletRequest portletRequest = (PortletRequest) request.getAttribute("javax.portlet.request");
    							contextPath = portletRequest.getContextPath();
    						}
    					}
    				}
    				// Agents without MSIE get a hidden IFRAME loading SignedJs.htm from
    				// SignedJs.jar through a jar URL. Outside a portal the base is the request URL
    				// cut before templates, so a URL ending .../app/templates/page.jsp gives
    				// jar:.../app/SignedJs.jar!/SignedJs.htm; without templates no IFRAME is
    				// written.
    				if (user.indexOf("MSIE")==-1) {
    					String URL = (contextPath.length()==0) ? request.getRequestURL().toString() : contextPath;
    					if (hatsportletid==null) {
	        				int index = URL.indexOf("templates"); 
	    					if (index != -1)
	    			           	buff.append("<IFRAME SRC=\"jar:").append(URL.substring(0,index)).append("SignedJs.jar!/SignedJs.htm\" NAME=\"SignedJs\" WIDTH=0 HEIGHT=0 ></IFRAME> \n");
    					} 
    					else {
	        				// On portal pages the base is the URL up to /wps, or the whole URL or
	        				// context path when /wps is absent, followed by the encoded
	        				// /SignedJs.jar.
	        				int index = URL.indexOf("/wps"); 
	    					String srcFileURL = ((HttpServletResponse)pageContext.getResponse()).encodeURL("/SignedJs.jar");
	    					if (index != -1)
	    			           	buff.append("<IFRAME SRC=\"jar:").append(URL.substring(0,index)).append(srcFileURL).append("!/SignedJs.htm\" NAME=\"SignedJs\" WIDTH=0 HEIGHT=0 ></IFRAME> \n");
	    					else
	    			           	buff.append("<IFRAME SRC=\"jar:").append(URL).append(srcFileURL).append("!/SignedJs.htm\" NAME=\"SignedJs\" WIDTH=0 HEIGHT=0 ></IFRAME> \n");
    					}
    				}
    	    	    
    	            buff.append("  <INPUT TYPE=\"HIDDEN\" NAME=\"").append("LAYERGUESS");
    	            // The LAYERGUESS parameter is echoed back escaped so quotes or angle brackets
    	            // cannot end the attribute; a missing parameter appends the text null.
    	            buff.append("\" VALUE=\"").append(escapeAttribute(pageContext.getRequest().getParameter("LAYERGUESS")));
		            buff.append("\" >\n");
			            
		    	    // Arabic shaping on Linux uses the JavaScript approach
		    	    if (codepage == 420 && user.indexOf("Linux") > 0)
		    	    {
		    	        // Portal pages build script URLs from the portlet context path through
		    	        // encodeURL; other pages use a path relative to the current page.
		    	        if (hatsportletid != null) {
		    	            String srcFileURL = ((HttpServletResponse)pageContext.getResponse()).encodeURL(contextPath+"/common/bidishape.js");
		    	            buff.append("\n<SCRIPT TYPE=\"text/javascript\" SRC=\"").append(srcFileURL).append("\" >\n").append(CLOSE_SCRIPT);
		    	        }
		    	        else {
		    	            buff.append("\n<SCRIPT TYPE=\"text/javascript\" SRC=\"").append("../common/bidishape.js").append("\" >\n").append(CLOSE_SCRIPT);
		    	        }
	    	        }
		    		
		    		//VisualField
		    		if (hatsportletid != null) {
		    			String srcFileURL = ((HttpServletResponse)pageContext.getResponse()).encodeURL(contextPath+"/common/visualfield.js");
		    			buff.append("\n<SCRIPT TYPE=\"text/javascript\" SRC=\"").append(srcFileURL).append("\" >\n").append(CLOSE_SCRIPT);
		    		}
		    		else {
		             	buff.append("\n<SCRIPT TYPE=\"text/javascript\" SRC=\"").append("../common/visualfield.js").append("\" >\n").append(CLOSE_SCRIPT);
		            }

					// Number swap setting for Arabic
					if (codepage == 420) {
					    // For Arabic, the host screen setting tells the page script whether to
					    // disable number swapping when the form is submitted.
					    buff.append("\n<SCRIPT type=\"text/javascript\">").append("\n");
					    if(hScreen.isDisableWesternNumbersEntry())
					    	buff.append("disableNumSwapWhenSubmit=true;\n");
					    else
					    	buff.append("disableNumSwapWhenSubmit=false;\n");
						buff.append(CLOSE_SCRIPT);
					}
				}
			// Double byte sessions need the DBCS script
		        else if (enableDBCSSession) {
		            // The DBCS path reads hatsportletid again because the bidi branch, which also
		            // sets it, did not run.
		            hatsportletid = (String)pageContext.getRequest().getAttribute("hatsportletid");
		            if(hatsportletid != null) {
		                HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
		                String contextPath = "";
		                if (RuntimeFunctions.isJsr168Portlet(request)) 
		                {
		                    if (request instanceof RenderRequest)
		                    {
		                        contextPath = ((RenderRequest)request).getContextPath();        
		                    }
		                    else
		                    {
		                        PortletRequest portletRequest = (PortletRequest) request.getAttribute("javax.portlet.request");
		                        contextPath = portletRequest.getContextPath();
		                    }
		                }
		                String srcFileURL = ((HttpServletResponse)pageContext.getResponse()).encodeURL(contextPath+"/common/dbcs.js");
		                buff.append("\n<SCRIPT TYPE=\"text/javascript\" SRC=\"").append(srcFileURL).append("\" >\n").append(CLOSE_SCRIPT);
		            }
		            else
		            {
		                buff.append("\n<SCRIPT TYPE=\"text/javascript\" SRC=\"").append("../common/dbcs.js").append("\" >\n").append(CLOSE_SCRIPT);
		            }
			    }
	    	}
	    	try {
	    		// The whole buffer is printed in one call; an IOException becomes a JspException
	    		// with only its message.
	    		pageContext.getOut().print (buff.toString());
	    	}
	    	catch (IOException ioe) {
		    	throw new JspException (ioe.getMessage());
		    }
		}
		else 
		{
		    // Minimal path: clearing createjs, createinclude and createhidden makes doEndTag skip
		    // the focus script, while createform stays true so the closing FORM tag is still
		    // written.
		    createjs = false;
		    createform = true;
		    createinclude = false;
		    createhidden = false;
	    	try {
	    	    // The form direction is fixed to ltr here instead of using the screen orientation.
	    	    pageContext.getOut().print("<FORM NAME=\""+formID+"\" dir=\"ltr\" METHOD=\"POST\" ACTION=\""+actionURI+"\">\n");
	    	    pageContext.getOut().print("  <INPUT TYPE=\"HIDDEN\" NAME=\"PERF_TIMESTAMP\" VALUE=\"0\" >\n");
	    	    pageContext.getOut().print("  <INPUT TYPE=\"HIDDEN\" NAME=\"SESSIONID\" VALUE=\""+sessID+"\" >\n");
	    	    // Unlike the full path, PAGEUID is written whenever the attribute exists, without
	    	    // consulting usePageUID.
	    	    String pageUID = (String) pageContext.getRequest().getAttribute("pageUID");
				if (pageUID != null)
    				pageContext.getOut().print("  <INPUT TYPE=\"HIDDEN\" NAME=\"PAGEUID\" VALUE=\""+pageUID+"\" >\n");
	    	}
	    	catch (IOException ioe) {
			    throw new JspException (ioe.getMessage());
		    }
		}
		return (resp);
	}
		
	/**
	 * Outputs HTML FORM end element
	 *
	 * @exception JspException 
	 */
	public int doEndTag()
			throws JspException {
		// end() is inherited from HatsBaseTag; its value is returned unchanged.
		int resp = end();
		String user = null;	
		try {
		    HttpServletRequest request = (HttpServletRequest)pageContext.getRequest(); 
		    user = request.getHeader("User-Agent");
		    // A request without a User-Agent header makes indexOf throw; the catch at the end
		    // turns that, and any IOException from printing, into a JspException with only its
		    // message.
		    boolean isWindowsCE = (user.indexOf("Windows CE") != -1) ? true : false;
    		if (createjs) {
    				String bidiInitialization = " ";
    				// initVIF receives the form id, code page and the flags gathered in
    				// doStartTag, e.g. initVIF('f',420,true,false,false); other code pages get a
    				// single space instead.
    				if ((codepage == 420) || (codepage == 424) || (codepage == 803))	
    					bidiInitialization = "  initVIF('"+formID+"',"+codepage+","+ischkRTB+","+is5250+","+enableKeyboardLayerSwitch+");\n";
	
    				StringBuffer buff = new StringBuffer(90);
    				buff.append("\n<SCRIPT type=\"text/javascript\">").append("\n");
    				// Any bidi initialization has to run first, before focus is moved
    				buff.append(bidiInitialization);

    				// Focus choice, first match wins: a portletAction of POST, or a stealFocus
    				// attribute on a JSR168 page, calls stealHatsFocus; agents with MSIE other
    				// than Windows CE wait for ready state unless the screen is locked; everything
    				// else calls setInitHatsFocus at once.
    				String act = (String)pageContext.getRequest().getAttribute("portletAction");
    				String stealFocus = (String)pageContext.getRequest().getAttribute("stealFocus");
    				if (act!=null && "POST".equals(act)) {
    					buff.append("stealHatsFocus('").append(formID).append("');\n");						
    				}
    				else if ((stealFocus != null) && (RuntimeFunctions.isJsr168Portlet((HttpServletRequest)pageContext.getRequest())))
    				{
    					buff.append("stealHatsFocus('").append(formID).append("');\n");
    				}
    				else if ((user.indexOf("MSIE")!=-1)&&!isWindowsCE) {
    					// The screen counts as locked when the last OIA status is above zero and
    					// ignoreOIA is off; focus is then set immediately instead of on
    					// readystatechange.
    					boolean setScreenLocked = false;
    					TransformInfo tInfo = (TransformInfo)pageContext.getRequest().getAttribute("TransformInfo");
    					if (tInfo !=null){
    						HostScreen hs = tInfo.getHostScreen();
    						if (hs!=null && hs.getLastOIAStatus() > 0 && !ignoreOIA) {
    							setScreenLocked = true;
    						}
    					}
    					if (!setScreenLocked) {
    						buff.append("var formHATSID='").append(formID).append("';");
    						buff.append("document.onreadystatechange=setInitHatsFocusOnReadyState;");
    					} else {
    						buff.append("setInitHatsFocus('").append(formID).append("');\n");
    					}
    				}
    				else {
    					buff.append("setInitHatsFocus('").append(formID).append("');\n");
    				}
    				buff.append(CLOSE_SCRIPT);
    				pageContext.getOut().print (buff);
    			}
    		
    		    // The lock script does not depend on createjs, so a minimal page that still
    		    // carries a TransformInfo can also get setScreenLocked(true).
    		    TransformInfo tInfo = (TransformInfo)pageContext.getRequest().getAttribute("TransformInfo");
    		    if (tInfo!=null){
    		    	HostScreen hs = tInfo.getHostScreen();
    		    	if (hs!=null && hs.getLastOIAStatus() > 0 && !ignoreOIA) {
    		    		pageContext.getOut().print("\n<SCRIPT type=\"text/javascript\">"+"setScreenLocked(true);"+CLOSE_SCRIPT);
    		    	}
    		    }
    		    if (createform) 
    		    	pageContext.getOut().print("</FORM>\n");
    			// Not included on portal pages
    		    if (createform && ScreenOrientation != "" && hatsportletid == null && !isWindowsCE) {
    		    	pageContext.getOut().print("\n<SCRIPT type=\"text/javascript\">document.body.dir=\""+ScreenOrientation+"\";"+CLOSE_SCRIPT);
    		    }			
    		}
		catch (Exception e){
		    throw new JspException(e.getMessage());
		}
		return (resp);
	}

	/**
	 * Escapes characters that would end or break an HTML attribute value
	 */
	private static String escapeAttribute(String text) {
		// Null passes through, and callers appending it to a StringBuffer get the text null.
		if (text == null)
			return null;
		StringBuffer escaped = new StringBuffer(text.length());
		// Each of & " ' < > becomes its entity, e.g. a"<b becomes a&quot;&lt;b; every other
		// character is copied unchanged.
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '&': escaped.append("&amp;"); break;
				case '"': escaped.append("&quot;"); break;
				case '\'': escaped.append("&#39;"); break;
				case '<': escaped.append("&lt;"); break;
				case '>': escaped.append("&gt;"); break;
				default: escaped.append(c);
			}
		}
		return escaped.toString();
	}
	
	/**
	 * Available template type includes
	 *  TRANSFORM_TYPE, TEMPLATE_TYPE, 
	 *  SHOWURL_TYPE, MACROHANDLER_TYPE
	 */
	String _type = TRANSFORM_TYPE;
	/**
	 * Stored lower-cased, so Template and TEMPLATE both match TEMPLATE_TYPE; a null argument
	 * throws NullPointerException.
	 */
	public void setType(String type){
		_type = type.toLowerCase();
	}
	
	public String getType(){
		return _type;
	}
	
	/**
	 * When true, doEndTag disregards a positive OIA status: no setScreenLocked script and no
	 * locked-screen focus choice.
	 */
	boolean ignoreOIA = false;
	public boolean getIgnoreOIA(){
		return ignoreOIA;
	}
	
	public void setIgnoreOIA(boolean ignore){
		ignoreOIA = ignore;
	}

	/**
	 * kbdOverride records that the setter ran at all, so doStartTag can tell an explicit false
	 * apart from the unset default.
	 */
	private boolean kbdOverride = false;
	private boolean kbdSupportAllKeys = false;
	public boolean getKbdSupportAllKeys(){
		return kbdSupportAllKeys;
	}
	
	public void setKbdSupportAllKeys(boolean supportAll){
	    kbdOverride = true;
		kbdSupportAllKeys = supportAll;
	}	
}
