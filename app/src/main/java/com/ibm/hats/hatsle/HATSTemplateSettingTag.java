/*
 * Prints one template setting's value into the page. The attribute setters fill a
 * TemplateSettingInfo. doStartTag then takes the settings Properties from the TransformInfo
 * request attribute during template preview, or else from the default settings of the application
 * found by context path. It looks up the setting by name, falls back to its default value, and
 * passes the result to drawOutput, which formats it by setting type.
 */
package com.ibm.hats.hatsle;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.BaseInfo;
import com.ibm.hats.common.TransformInfo;
import com.ibm.hats.runtime.AppManager;

import java.util.Hashtable;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * The JSP tag handler to process template information.
 */
public class HATSTemplateSettingTag extends TagSupport {
	private static final String Copyright = "(C) Copyright Acme Systems 2003.";
    public static final String CLASS_NAME = "com.ibm.hats.hatsle.HATSTemplateSettingTag";
    public static final String TAG_NAME	 = "HATS:TemplateSetting";
    
    /**
     * Holds the tag's attributes; whichever of setName, setCaption, setDefaultValue, setType or
     * setHelpID the container calls first creates it.
     */
    private TemplateSettingInfo tsi = null;

    public static final String STYLE_SHEET_PATH			= "/common/stylesheets";
    public static final String IMAGE_PATH				= "/common/images";
    public static final String TEMPLATE_PATH				= "/templates";
    public static final String SCREEN_CAPTURE_PATH		= "/WEB-INF/classes/profiles/screens/";
    public static final String CERTIFICATE_PATH		= "/WEB-INF/classes/profiles/certificates";
    
    /**
     * When the func request parameter equals this value, doStartTag reads the preview settings
     * instead of the application defaults.
     */
    public static final String FUNCTION_TEMPLATE_PREVIEW = "templatePreview";
    
   /**
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    public int doStartTag() {
    	HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
    	Properties p = null;
    	
    	if (FUNCTION_TEMPLATE_PREVIEW.equals(request.getParameter("func"))) {
    		// we are in template preview, so try to find the template on the fly modified settings
    		TransformInfo ti = (TransformInfo) request.getAttribute("TransformInfo");
    		Hashtable ht = null;
    		if (ti != null) {
	    		ht = (((BaseInfo) ti).getClassProperties());
	    		Properties temp = (Properties) ht.get("com.ibm.hats.hatsle.TemplateSettings");
	    		// A missing TemplateSettings entry leaves p null, so the setting's default value
	    		// is drawn.
	    		p = temp == null ? null : (Properties) temp.clone();
    		}
    	} else {
	        String appName = request.getContextPath();
    		Application app = AppManager.getInstance().getApplication(appName);
    		// If no application is registered for this context path, nothing is printed.
    		if (app == null) return SKIP_BODY; // something is wrong
    		
   			p = (Properties)
				app.getDefaultSettings("com.ibm.hats.hatsle.TemplateSettings").clone();
    	}
    	
    	if (p != null) {
    		String value = p.getProperty(tsi.getName());
    		// A missing key and an empty string both fall back, so a name mapped to "" prints the
    		// default value.
    		if (value == null || value.equals("")) value = tsi.getDefaultValue();
			drawOutput(pageContext.getOut(), value, tsi.getType(), request);
    	} else {
			drawOutput(pageContext.getOut(), tsi.getDefaultValue(), tsi.getType(), request);
    	}

        return SKIP_BODY;
    }
    
    private static void drawOutput(JspWriter out, String value, String type,
			HttpServletRequest request) {
		// A null type prints nothing; an unknown type also falls through every branch without
		// output.
		if (type == null) {
			return;
		}
		try {
			if (type.equals("string")) {
				/*
				*	For string type, value can either be a literal or a default internationalized string.
				*	The value is an internationalized default string only if the first character is % (percent sign).
				*/
				if (value.startsWith("%")) {
					// The translation is resolved against the message set for this request.
					value = ConfigServlet.getTranslatedString(value,
							ConfigServlet.getMessages(request));
				} 
				
				out.print(value);
			} else if (type.equals("image")) {
				// The URL is built from the context path, e.g. context /app and value logo.gif
				// give /app/common/images/logo.gif.
				out.print(request.getContextPath() + IMAGE_PATH + "/" + value);
			}
			else if (type.equals("stylesheet")) {
				out.print(request.getContextPath() + STYLE_SHEET_PATH + "/"
						+ value);
			}
		} catch (Exception ex) {
			// Write failures are only logged, so the page keeps rendering without this value.
			ex.printStackTrace();
		}
	}
    
    /**
	 * @param newName
	 */
	public void setName(String newName) {
		// These five setters create tsi on first use, so their relative order does not matter.
		if (tsi == null) tsi = new TemplateSettingInfo();
		tsi.setName(newName);
	}
	/**
	 * @param newCaption
	 */
	public void setCaption(String newCaption) {
		if (tsi == null) tsi = new TemplateSettingInfo();
		tsi.setCaption(newCaption);
	}
	/**
	 * @param newDefaultValue
	 */
	public void setDefaultValue(String newDefaultValue) {
		if (tsi == null) tsi = new TemplateSettingInfo();
		tsi.setDefaultValue(newDefaultValue);
	}
	/**
	 * @param newType
	 */
	public void setType(String newType) {
		if (tsi == null) tsi = new TemplateSettingInfo();
		tsi.setType(newType);
	}
	
	/**
	 * @param newHelpID
	 */
	public void setHelpID(String newHelpID) {
		if (tsi == null) tsi = new TemplateSettingInfo();
		tsi.setHelpID(newHelpID);
	}
	/**
	 * @param newConfigurable
	 */
	public void setConfigurable(String newConfigurable) {
		// Boolean parsing yields true only for "true" in any case; any other text, including null,
		// gives false.
		tsi.setConfigurable((new Boolean(newConfigurable)).booleanValue());
	}
	
	/**
	 * @param priority
	 */
	public void setPriority(String priority) {
		tsi.setPriority(priority);
	}
	
	/**
	 * @param percentFill
	 */
	public void setPercentFill(String percentFill) {
		tsi.setPercentFill(percentFill);
	}

	/**
	 * @param approxWidth
	 */
	public void setApproxWidth(String approxWidth) {
		tsi.setApproxWidth(approxWidth);
	}

	/**
	 * @param approxHeight
	 */
	public void setApproxHeight(String approxHeight) {
		tsi.setApproxHeight(approxHeight);
	}


}
