/*
 * Renders one host-screen component as markup inside a JSP. It reads the TransformInfo carried by
 * the request and builds one context map of request, page and screen data. It layers class-level
 * settings under the tag's own settings for both the component and the widget, then recognizes
 * component elements in a screen region. It optionally rewrites their text with a text replacement
 * engine and prints what the widget draws. The attribute setters must run before doStartTag, which
 * reads type, widget, the region coordinates and the settings strings, and the tag body is skipped
 * on every path.
 */
package com.ibm.hats.common;

import com.ibm.hats.transform.RenderingRulesEngine;
import com.ibm.hats.transform.TextReplacementEngine;
import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.util.HatsMsgs;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;

/**
 * This tag is used to insert a custom component to run with HATS applications.
 */
public class HATSComponentTag extends HatsBaseTag {

	private static final String Copyright = "(C) Copyright IBM Corp. 2003.";

	// **** private instance variables ****//
	private HttpSession session;

	private HttpServletRequest request;

	private HttpServletResponse response;

	private JspWriter out;


	/**
	 * Maps short component names to fully qualified component class names; being public and
	 * static, the table is shared by every tag instance and can be changed by any caller.
	 */
	public static Hashtable componentAliases = new Hashtable();
	static{
		// short names for the component classes
        componentAliases.put("CommandLine","com.ibm.hats.component.CommandLineExtract");
        componentAliases.put("Default","com.ibm.hats.component.DefaultExtract");
        componentAliases.put("Field","com.ibm.hats.component.FieldExtract");
        componentAliases.put("FieldTable","com.ibm.hats.component.FieldTableExtract");
        componentAliases.put("FunctionKey","com.ibm.hats.component.FunctionKeyExtract");
        componentAliases.put("InputField","com.ibm.hats.component.InputFieldExtract");
        componentAliases.put("Menu","com.ibm.hats.component.MenuExtract");
        componentAliases.put("SelectionList","com.ibm.hats.component.SelectionListExtract");
        componentAliases.put("Text","com.ibm.hats.component.TextExtract");
        componentAliases.put("VisualTable","com.ibm.hats.component.VisualTableExtract");
        componentAliases.put("Subfile","com.ibm.hats.component.SubfileExtract");		
		//*Add custom component types here
	}

	/**
	 * Maps short widget names to fully qualified widget class names, shared across instances in
	 * the same way as componentAliases.
	 */
	public static Hashtable widgetAliases = new Hashtable();
	static{
		// short names for the widget classes
		widgetAliases.put("ButtonTable","com.ibm.hats.widget.ButtonTableWidget");
        widgetAliases.put("Button","com.ibm.hats.widget.ButtonWidget");
        widgetAliases.put("Default","com.ibm.hats.widget.DefaultWidget");
        widgetAliases.put("DropDownList","com.ibm.hats.widget.DropDownListWidget");
        widgetAliases.put("Field","com.ibm.hats.widget.FieldWidget");
        widgetAliases.put("HorizontalBarGraph","com.ibm.hats.widget.HorizontalBarGraphWidget");
        widgetAliases.put("Label","com.ibm.hats.widget.LabelWidget");
        widgetAliases.put("LineGraph","com.ibm.hats.widget.LineGraphWidget");
        widgetAliases.put("Link","com.ibm.hats.widget.LinkWidget");
        widgetAliases.put("OptionList","com.ibm.hats.widget.OptionListWidget");
        widgetAliases.put("Subfile","com.ibm.hats.widget.SubfileWidget");
        widgetAliases.put("TextInput","com.ibm.hats.widget.TextInputWidget");
        widgetAliases.put("Table","com.ibm.hats.widget.TableWidget");
		widgetAliases.put("VerticalBarGraph","com.ibm.hats.widget.VerticalBarGraphWidget");
	}	

	
	public int doStartTag() {
		// A "Redirection" request attribute of any value makes the tag return at once, writing
		// nothing, not even the comment marker start() would print.
		Object redirect = pageContext.getRequest().getAttribute("Redirection");
		if ((redirect != null)) {
			return Tag.SKIP_BODY;
		}
		// Forcing skipbody before start() makes start() return SKIP_BODY whatever the skipBody
		// attribute says; start() still writes the opening comment marker when comment is enabled.
		skipbody = true;
		
		int resp = Tag.SKIP_BODY;
		// A failure in start(), such as an error writing the comment marker, is swallowed and
		// rendering continues with SKIP_BODY.
		try{
			resp = start();
		}catch(Exception e){
			resp = Tag.SKIP_BODY;			
		}

		// These fields are refreshed on every call, so they always hold the objects of the page
		// now being rendered.
		out = pageContext.getOut();
		session = pageContext.getSession();
		request = (HttpServletRequest) pageContext.getRequest();
		response = (HttpServletResponse) pageContext.getResponse();

		// The request must carry a TransformInfo under "TransformInfo"; it supplies the host
		// screen, text replacements, global variables and class-level settings used below.
		TransformInfo tInfo = (com.ibm.hats.common.TransformInfo) request.getAttribute("TransformInfo");
		HostScreen hostScreen = tInfo.getHostScreen();
		tInfo.getSessionNumber();
		TextReplacementList textReplacements = tInfo.getTextReplacement();
		Hashtable globalVariables = tInfo.getGlobalVariables();

		// store important info up front
		this.root = pageContext.getServletContext().getRealPath("/") + java.io.File.separator;
		// relativePath comes from the HATS_GV_ClientFolderPath global variable when present;
		// otherwise it is built from the session id, e.g. id "ABC" gives "temp" + separator +
		// "ABC", which is "temp/ABC" where the separator is "/".
		IGlobalVariable pathGV = (IGlobalVariable) globalVariables.get("HATS_GV_ClientFolderPath");
		if (pathGV != null) {
			this.relativePath = pathGV.getString();
		}
		else {
			this.relativePath = session.getId();
			this.relativePath = "temp" + java.io.File.separator + relativePath;
		}
		
		// bgroot points at the common/images folder under the web application's real root path,
		// with each part joined by the platform separator.
		bgroot = pageContext.getServletContext().getRealPath("/");
		bgroot = bgroot + java.io.File.separator + "common" +java.io.File.separator + "images" + java.io.File.separator;

		// The locale is fixed on the first call: when none is set, the message bundle's default
		// locale is stored and reused by later calls on this instance.
		if (clientLocale == null) {
			msg = new HatsMsgs(MSG_COMPONENT);
			clientLocale = msg.getLocale();
		}
		else {
			msg = new HatsMsgs(MSG_COMPONENT, clientLocale);
		}		
		getType();
		getWidget();
		
		try {
			
			// This one map is handed to the rendering-rules setting, component recognition, the
			// text replacement engine and the widget, so every key placed here is visible to all
			// of them.
			Hashtable contextAttributes = new Hashtable();
			contextAttributes.put("globalVariables", globalVariables);
			contextAttributes.put("sharedGlobalVariables", tInfo.getSharedGlobalVariables());

			contextAttributes.put("httpRequest", request);
			contextAttributes.put("httpResponse", response);
			contextAttributes.put("pageContext", pageContext);
			contextAttributes.put("servletContext", pageContext.getServletContext());
			contextAttributes.put("transformInfo", tInfo);
			contextAttributes.put("formID", this.formID);
			contextAttributes.put("scriptLanguage", getScriptLanguage());

			contextAttributes.put("classSettings", tInfo.getClassProperties());
			contextAttributes.put("componentClassName", type);
			contextAttributes.put("widgetClassName", widget);
			contextAttributes.put("codepage", new Integer(hostScreen.GetCodePage()));
			// Orientation and swapping keys are added only for BIDI sessions; arabicOrientation
			// and runtimeRTL are added only when their source values are non-null.
			if(hostScreen.isBIDISession()){
			contextAttributes.put("screen_orientation",new String(hostScreen.isRTLScreen()? "rtl" : "ltr"));
			contextAttributes.put("symmetricSwapping", new Boolean(hostScreen.isSymmetricSwapping()));
			contextAttributes.put("numericSwapping",new Boolean(hostScreen.isNumericSwapping()));
			if (hostScreen.getArabicOrientation() != null) {
				contextAttributes.put("arabicOrientation", hostScreen.getArabicOrientation());
			}
			
			if (tInfo.getScreenOrientation() != null) {
				contextAttributes.put("runtimeRTL", new String(tInfo.getScreenOrientation()));
			}	
			}
			
			// Settings are layered: empty Properties, then class-level settings keyed by the
			// component or widget class name, then this tag's own settings strings, so a key set
			// on the tag overrides the same key from class level.
			Properties componentSettings = new Properties();
			Properties widgetSettings = new Properties();

			// merge class-level settings first
			if (tInfo.getClassProperties() != null) {
				componentSettings = CommonFunctions.combineProperties(componentSettings, (Properties) tInfo.getClassProperties().get(type));
				widgetSettings = CommonFunctions.combineProperties(widgetSettings, (Properties) tInfo.getClassProperties().get(widget));
				// For the vertical bar graph and line graph widget class names, the horizontal bar
				// graph's class-level settings are merged in too, after the widget's own class
				// settings.
				if (widget
						.equalsIgnoreCase("com.ibm.hats.transform.widgets.VerticalBarGraphWidget")
						|| widget
								.equalsIgnoreCase("com.ibm.hats.transform.widgets.LineGraphWidget")) {
					widgetSettings = CommonFunctions
							.combineProperties(
									widgetSettings,
									(Properties) tInfo
											.getClassProperties()
											.get(
													"com.ibm.hats.transform.widgets.HorizontalBarGraphWidget"));
				}
			}

			// then add (and override) with instance-level settings
			CommonFunctions.stringToProperties(((this.componentSettings != null) ? this.componentSettings : ""), componentSettings);
			// A null settings string is parsed as empty, leaving the class-level settings as they
			// are.
			CommonFunctions.stringToProperties(((this.widgetSettings != null) ? this.widgetSettings : ""), widgetSettings);

			// get the block region for this component
			BlockScreenRegion bsr = null;

			// A non-blank dynamicRegion names a request attribute holding a ready-made
			// BlockScreenRegion; in that case global rendering rules are switched off for this
			// component regardless of applyGlobalRules.
			if ((getDynamicRegion() != null) && !(getDynamicRegion().trim().equals(""))) {
				bsr = (BlockScreenRegion)request.getAttribute(getDynamicRegion());
				RenderingRulesEngine.setApplyRenderingRules(false, contextAttributes);
			}
			else {
				// Without a dynamic region, the region is built from the row, col, erow and ecol
				// attributes, and applyGlobalRules decides whether rendering rules apply.
				bsr = new BlockScreenRegion(row, col, erow, ecol);
				RenderingRulesEngine.setApplyRenderingRules(getApplyGlobalRules(), contextAttributes);
			}
			// Recognition is given the component class name in type, this tag's class loader, the
			// region and the merged settings; type is passed exactly as set on the tag.
			ComponentElement[] cea = TransformationFunctions.doComponentRecognition(type, this.getClass().getClassLoader(), hostScreen, bsr, componentSettings, contextAttributes);

			// A null result writes nothing for this component and skips text replacement.
			if (cea != null) {

				// prepare text replacements
				TextReplacementList allTextReplacements = new TextReplacementList();

				// Replacements given on the tag are added first and the transformation's
				// replacements after them, so the combined list keeps that order.
				if (textReplacement != null) {
					TextReplacementList componentTextReplacements = new TextReplacementList(textReplacement);
					allTextReplacements.addAll(componentTextReplacements);
				}

				if (textReplacements != null) {
					allTextReplacements.addAll(textReplacements);
				}

				// process text replacements
				if (applyTextReplacement && allTextReplacements != null && allTextReplacements.size() > 0) {

					// Check for transform settings class name

					Properties transformSettings = tInfo.getClassProperties() == null ? null : (Properties)tInfo.getClassProperties().get("com.ibm.hats.transform");
					// The engine class comes from the textReplacementEngineClass property under
					// the com.ibm.hats.transform class settings; when either is absent, null is
					// passed to newInstance.
					String treClassName = null;
					if (transformSettings != null) {
						treClassName = transformSettings.getProperty("textReplacementEngineClass");
					}

					// The engine rewrites text in the recognized elements before the widget draws
					// them, so it must run ahead of drawWidget.
					TextReplacementEngine tre = TextReplacementEngine.newInstance(treClassName, null, allTextReplacements);
					tre.processComponentElements(cea, contextAttributes);
				}

				// draw the widget
				out.print(TransformationFunctions.drawWidget(widget, this.getClass().getClassLoader(), cea, widgetSettings, contextAttributes));
			}

		}
		catch (Exception e) {
			// Any failure in settings, recognition, replacement or drawing is printed and
			// swallowed, so the page keeps rendering and the tag still returns resp.
			e.printStackTrace();
		}


		// resp is SKIP_BODY on every path, because skipbody was forced true before start().
		return resp;
	}

	public void setRow(int r) {
		row = r;
	}

	public void setCol(int c) {
		col = c;
	}

	public void setErow(int er) {
		erow = er;
	}

	public void setEcol(int ec) {
		ecol = ec;
	}

	public void setLabel(String lab) {
		label = lab;
	}

	public void setType(String t) {
		type = t;
	}

	public void setWidget(String t) {
		widget = t;
	}

	public void setComponentSettings(String t) {
		componentSettings = t;
	}

	public void setWidgetSettings(String t) {
		widgetSettings = t;
	}

	public int getRow() {
		return row;
	}

	public int getCol() {
		return col;
	}

	public int getErow() {
		return erow;
	}

	public int getEcol() {
		return ecol;
	}

	public String getLabel() {
		return label;
	}

	public String getType() {
		return type;
	}

	public String getWidget() {
		return widget;
	}

	/**
	 * Only "xhtml" in any letter case is accepted, and it is stored in lower case; any other value
	 * leaves markup as it was, "html" by default.
	 */
	public void setMarkup(String markupString) {
		if (markupString.toLowerCase().equals("xhtml")) {
			markup = markupString.toLowerCase();
		}
	}

	public String getMarkup() {
		return markup;
	}

	public String getTextReplacement() {
		return textReplacement;
	}

	public void setTextReplacement(String textReplacement) {
		this.textReplacement = textReplacement;
	}

	public String getDynamicRegion() {
		return dynamicRegion;
	}

	public void setDynamicRegion(String dynamicRegion) {
		this.dynamicRegion = dynamicRegion;
	}

	public boolean getApplyGlobalRules() {
		return applyGlobalRules;
	}

	public void setApplyGlobalRules(boolean applyGlobalRules) {
		this.applyGlobalRules = applyGlobalRules;
	}

	public boolean getApplyTextReplacement() {
		return applyTextReplacement;
	}

	public void setApplyTextReplacement(boolean applyTextReplacement) {
		this.applyTextReplacement = applyTextReplacement;
	}

	public String getScriptLanguage() {
		return scriptLanguage;
	}

	public void setScriptLanguage(String scriptLanguage) {
		this.scriptLanguage = scriptLanguage;
	}

    /**
     * These are defaults for the region attributes; when no dynamic region is named, doStartTag
     * passes all four values straight to BlockScreenRegion.
     */
    private int row = 1;

    private int col = 1;

    private int erow = -1;

    private int ecol = -1;

	private String label = "";
	
	private String type = "";

	
	private String widget = "";
	
	private String componentSettings = "";

	private String widgetSettings = "";

	private String root = "";

	private String relativePath = "";
	
	private String bgroot = "";

	private String markup = "html"; // [xhtml, html*]
	
	private String scriptLanguage = "javascript";

	Locale clientLocale;

	final String MSG_COMPONENT = "runtime";

	HatsMsgs msg;

	private String textReplacement = "";

	private String dynamicRegion = "";
	
	private boolean applyGlobalRules = true;

	/**
	 * When false, no text replacement engine is created, even if replacements exist.
	 */
	private boolean applyTextReplacement = true;

}
