/*
 * Renders component elements as Dojo FilteringSelect widgets and describes the widget's settings
 * for an editor. drawHTML fills one template per element with an id, the element's JSON and a
 * settings JSON, then patches the buffer for visual bidi mode; expand fills the template with
 * settings only. The processSpecial field, set by drawHTML and expand before settings are
 * generated, gates generateSettingsSpecial, which adds global-variable lists either as resolved
 * values in a web context or as JSP expressions otherwise.
 */
package com.ibm.hats.transform.widgets.dojo;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.IContextDependent;
import com.ibm.hats.common.IGlobalVariable;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.context.WebContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.html.HTMLUniqueIDManager;
import com.ibm.hats.transform.json.JSONProperty;
import com.ibm.hats.transform.renderers.HTMLRenderer;
import com.ibm.hsr.screen.CommonScreenFunctions;

import java.util.Hashtable;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Logger;

public class FilteringSelectWidget extends ADojoWidget implements
		HTMLRenderer, IContextDependent {
	public static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2011.";

	public static final String CLASS_NAME = "com.ibm.hats.transform.widgets.dojo.FilteringSelectWidget";

	public static final String OUTPUT_TEMPLATE = "/com/ibm/hats/transform/widgets/dojo/FilteringSelectWidgetTemplate.Template";

	public static final String PROPERTY_AUTO_SUBMIT_ON_SELECT = "autoSubmitOnSelect";
	public static final String PROPERTY_SOURCE_STRING = "useString";
	public static final String PROPERTY_LIST_ITEMS = "stringListItems";
	public static final String PROPERTY_SOURCE_VARIABLE = "useGlobalVariable";
	public static final String PROPERTY_VALUE_VARIABLE = "valueVariable";
	public static final String PROPERTY_CAPTION_VARIABLE = "captionVariable";
	public static final String PROPERTY_SHARED_GVS = "sharedGVs";

	public static final String SPECIAL_GV_VALUE_LIST_STRING = "gvValueListString";
	public static final String SPECIAL_GV_CAPTION_LIST_STRING = "gvCaptionListString";

	/**
	 * Stays false until drawHTML or expand runs; while false, generateSettingsSpecial returns an
	 * empty string.
	 */
	private boolean processSpecial = false;

	/**
	 * Shared by every instance and returned as is by getDefaultValues, so a caller that edits it
	 * changes the defaults for all instances.
	 */
	public static Properties defaults = new Properties();
	static {
		defaults.put(PROPERTY_SOURCE_STRING, "true");
		defaults.put(PROPERTY_LIST_ITEMS, "");
		defaults.put(PROPERTY_AUTO_SUBMIT_ON_SELECT, "false");
		defaults.put(PROPERTY_SOURCE_VARIABLE, "false");
		defaults.put(PROPERTY_VALUE_VARIABLE, "");
		defaults.put(PROPERTY_CAPTION_VARIABLE, "");
		defaults.put(PROPERTY_SHARED_GVS, "false");
	}

	@Override
	public String[] getDojoRequires() {
		// AMD path names; bidi mode swaps index 0 for the visual-bidi class, and the non-AMD
		// branch repeats that swap after writing dotted names.
		String[] requires = { "dijit/form/FilteringSelect", "dojo/data/ItemFileReadStore" };
		if(isBidi)
			requires[0] = "bidi/FilteringSelectVisBidi";
		if (!isDojoAMD()) { 
			requires[0] = "dijit.form.FilteringSelect";
			requires[1] = "dojo.data.ItemFileReadStore";
			if(isBidi)
				requires[0] = "bidi.FilteringSelectVisBidi";
		}
		return requires;
	}

	public String[] getDojoStylesheets(String dojoThemeName,
			short dojoMajorVersion, short dojoMinorVersion) {
		// No stylesheets are needed; null, not an empty array, is returned.
		return null;
	}

	public FilteringSelectWidget(ComponentElement[] componentElements,
			Properties settings) {
		super(componentElements, settings);
	}

	public StringBuffer drawHTML() {

		if (ContextAttributes.anyLogging)
			try {
				((Logger) this.contextAttributes.get("hsrLogger")).entering(
						CLASS_NAME, "drawHTML");
			} catch (Exception ex) {
			}

		StringBuffer result = new StringBuffer();

		// A null or empty element array gives an empty buffer and no template output.
		if ((this.componentElements == null)
				|| (this.componentElements.length == 0)) {
			if (ContextAttributes.anyLogging)
				try {
					((Logger) this.contextAttributes.get("hsrLogger"))
							.exiting(CLASS_NAME, "drawHTML", new StringBuffer());
				} catch (Exception ex) {
				}
			return result;
		}

		String formId = this.contextAttributes.getFormID();
		HTMLUniqueIDManager idGen = null;
		String renderId = "";

		// Only a web context turns processSpecial on here, so the settings JSON can carry
		// global-variable lists only then; elsewhere the id also gets this widget's absolute hash
		// code to keep instances apart.
		if ((this.contextAttributes instanceof WebContextAttributes)) {
			WebContextAttributes contextattr = (WebContextAttributes) this.contextAttributes;
			idGen = contextattr.getRequestIDManager();
			renderId = idGen.makeFullRenderIdForWidget(formId, "_tag#");
			this.processSpecial = true;
		} else {
			idGen = new HTMLUniqueIDManager();
			renderId = idGen.makeFullRenderIdForWidget(formId, "_tag#")
					+ Math.abs(hashCode());
			this.processSpecial = false;
		}

		// Reversal and the LRO mark change the list and captions on the elements themselves, so a
		// second drawHTML call on the same widget reverses again and adds another mark. Reversal
		// comes before addLRO, so the mark is applied to the final caption.
		if (this.bidiTextReverse)
			reverseComboList();
		
		for (int i = 0; i < this.componentElements.length; i++) {
			ComponentElement ice = this.componentElements[i];
			if (this.bidiTextReverse)
				ice.setCaption(DojoWidgetUtilities.reverse(ice.getCaption()));
			if (this.isBidi)
				ice.setCaption(DojoWidgetUtilities.addLRO(ice.getCaption()));
			String elementId = idGen.makeFullComponentElementIdForWidget(
					renderId, i, "%_ce#");

			Properties tagReplacements = new Properties();
			tagReplacements.put("<HATS:ElementId/>", elementId);
			tagReplacements.put("<HATS:JSON/>", this.componentElements[i]
					.toJSON());
			tagReplacements.put("%%DOJOWidgetSettings%%", generateSettingsJSONData());

			result.append(
					DojoWidgetUtilities.generateDojoWidgetOutput(
							"/com/ibm/hats/transform/widgets/dojo/FilteringSelectWidgetTemplate.Template",
							tagReplacements)).append("\n");
			// The AMD update runs on the whole buffer after each element, so earlier output passes
			// through it again.
			updateTemplateDataForDojoAMD(result);
		}
		if(isBidi){
			DojoWidgetUtilities.stringReplace(result, "dijit.form.FilteringSelect", "bidi.FilteringSelectVisBidi");
			// Same two-step as the grid: the inserted text begins with the searched searchAttr
			// text, so the match becomes %%BIDI%% first and is expanded after, with dir taken from
			// getWidgetDir. Only the dotted widget name is swapped.
			DojoWidgetUtilities.stringReplace(result, "searchAttr:\"fullName\"", "%%BIDI%%");
			StringBuffer bidi_buf = new StringBuffer("searchAttr:\"fullName\", isVisualMode: true");
			bidi_buf.append(", dir: "+getWidgetDir());
			DojoWidgetUtilities.stringReplace(result, "%%BIDI%%", bidi_buf.toString());
		}
		if (ContextAttributes.anyLogging) {
			try {
				((Logger) this.contextAttributes.get("hsrLogger"))
				.exiting(CLASS_NAME, "drawHTML", result);
			} catch (Exception ex) {
			}
		}
		return result; 
	}

	public StringBuffer expand(String componentName, Properties widgetSettings) {
		// Forces processSpecial on, so a context that is not a web one reaches the JSP-expression
		// branch of generateSettingsSpecial; the settings passed in are the ones handed to
		// generateSettingsJSONData.
		this.processSpecial = true;
		Properties props = new Properties();
		props.put("%%DOJOWidgetSettings%%", generateSettingsJSONData(widgetSettings));
		StringBuffer result = new StringBuffer(
				DojoWidgetUtilities
						.generateDojoWidgetOutput(
								"/com/ibm/hats/transform/widgets/dojo/FilteringSelectWidgetTemplate.Template",
								props)).append("\n");
		updateTemplateDataForDojoAMD(result);
		return result;
	}

	public int getPropertyPageCount() {
		return 1;
	}

	public Properties getDefaultValues(int iPageNumber) {
		return defaults;
	}

	/**
	 * One page of seven properties in display order; the value-variable, shared and caption
	 * entries are children of useGlobalVariable, and the list items belong to useString. The
	 * bundle must hold every key read here, since ResourceBundle.getString throws for a missing
	 * one, while any failure in logging, including a missing logger, is swallowed.
	 */
	public Vector getCustomProperties(int iPageNumber, Properties properties,
			ResourceBundle bundle) {
		if (ContextAttributes.anyLogging)
			try {
				((Logger) this.contextAttributes.get("hsrLogger")).entering(
						CLASS_NAME, "getCustomProperties", new Object[] {
								new Integer(iPageNumber), properties, bundle });
			} catch (Exception ex) {
			}

		Vector v = new Vector();
		HCustomProperty c = null;

		c = HCustomProperty.new_Boolean(PROPERTY_SOURCE_VARIABLE,
				bundle.getString("FILL_FROM_GLOBAL_VARIABLE"), false, null,
				"com.ibm.hats.doc.hats5619");
		v.add(c);
		c = HCustomProperty.new_String(PROPERTY_VALUE_VARIABLE, bundle
				.getString("TEXT_WIDGET_GV_FOR_VALUES"), false, null, "", null,
				"com.ibm.hats.doc.hats5620");
		c.setParent(PROPERTY_SOURCE_VARIABLE);
		v.add(c);
		c = HCustomProperty.new_Boolean(PROPERTY_SHARED_GVS, bundle
				.getString("SHARED_GLOBAL_VARIABLE"), false, null,
				"com.ibm.hats.doc.hats5621");
		c.setParent(PROPERTY_SOURCE_VARIABLE);
		v.add(c);
		c = HCustomProperty.new_String(PROPERTY_CAPTION_VARIABLE, bundle
				.getString("TEXT_WIDGET_GV_FOR_CAPTIONS"), false, null, "",
				null, "com.ibm.hats.doc.hats5622");
		c.setParent(PROPERTY_SOURCE_VARIABLE);
		v.add(c);
		c = HCustomProperty.new_Boolean(PROPERTY_SOURCE_STRING, bundle
				.getString("FILL_FROM_STRING2"), true, null,
				"com.ibm.hats.doc.hats5601");
		v.add(c);
		c = HCustomProperty.new_String(PROPERTY_LIST_ITEMS, bundle
				.getString("TEXT_WIDGET_LIST_ITEMS"), false, null, "", null,
				"com.ibm.hats.doc.hats5602");
		c.setParent(PROPERTY_SOURCE_STRING);
		v.add(c);
		c = HCustomProperty.new_Boolean(PROPERTY_AUTO_SUBMIT_ON_SELECT, bundle
				.getString("AUTO_SUBMIT_ON_SELECT1"), false, null,
				"com.ibm.hats.doc.hats5603");
		v.add(c);

		if (ContextAttributes.anyLogging)
			try {
				((Logger) this.contextAttributes.get("hsrLogger")).exiting(
						CLASS_NAME, "getCustomProperties", v);
			} catch (Exception ex) {
			}

		return v;
	}

	/**
	 * Every property and every context is accepted.
	 */
	public boolean isPropertyAllowed(String property, ContextAttributes ca) {
		return true;
	}

	public boolean isAllowed(ContextAttributes ca) {
		return true;
	}

	/**
	 * Returns "" unless processSpecial is on, useGlobalVariable is true and a value-variable name
	 * is set; in a web context it also returns "" when the variable table or the named value
	 * variable is missing, whereas a missing caption variable only drops the caption entry.
	 */
	public String generateSettingsSpecial(Properties widgetSettings) {
		if (!processSpecial)
			return "";
		boolean tempUseGV = CommonScreenFunctions.getSettingProperty_boolean(
				widgetSettings, PROPERTY_SOURCE_VARIABLE, false);
		String gvValue = widgetSettings.getProperty(PROPERTY_VALUE_VARIABLE);
		if ((!tempUseGV) || (gvValue == null) || (gvValue.equals(""))) {
			return "";
		}
		String gvCaption = widgetSettings
				.getProperty(PROPERTY_CAPTION_VARIABLE);
		String gvStringValue = null;
		String gvStringCaption = null;
		boolean useSharedGV = CommonScreenFunctions
				.getSettingProperty_boolean(widgetSettings,
						PROPERTY_SHARED_GVS, false);
		if ((this.contextAttributes instanceof WebContextAttributes)) {
			// sharedGVs picks the table, "sharedGlobalVariables" when true and "globalVariables"
			// when false; the JSP getter name chosen below follows the same flag.
			Hashtable gvsTable = (Hashtable) getContextAttribute(useSharedGV ? "sharedGlobalVariables"
					: "globalVariables");
			if (gvsTable == null) {
				return "";
			}
			IGlobalVariable gv = (IGlobalVariable) gvsTable.get(gvValue);
			if (gv == null) {
				return "";
			}
			// Values are joined with ";", e.g. a variable holding A, B and C gives "A;B;C"; the
			// caption list is joined the same way.
			gvStringValue = gv.getString(";");
			if ((gvCaption != null) && (!gvCaption.equals(""))) {
				IGlobalVariable gv2 = (IGlobalVariable) gvsTable.get(gvCaption);
				if (gv2 != null) {
					gvStringCaption = gv2.getString(";");
				}
			}
		}
		String method = useSharedGV ? "getSharedGlobalVariable"
				: "getGlobalVariable";
		// The result is a single fragment "special":{"gvValueListString":"…"} with an optional
		// "gvCaptionListString" entry, carrying no outer braces and no leading comma.
		StringBuffer settings = new StringBuffer();
		settings.append('"').append("special").append(
				'"');
		settings.append(':').append('{');
		settings.append('"').append(SPECIAL_GV_VALUE_LIST_STRING).append('"')
				.append(':');
		settings.append('"');
		// In a web context the resolved string is encoded through JSONProperty and placed between
		// the quotes.
		if ((this.contextAttributes instanceof WebContextAttributes)) {
			if (gvStringValue != null) {
				settings.append(JSONProperty.newInstance(null, gvStringValue, false).toJSON());
			}
		} else {
			// Outside a web context, emit a JSP expression that resolves the variable at request time
			String gvNameWithMethod = "((com.ibm.hats.common.TransformInfo)request.getAttribute(com.ibm.hats.common.CommonConstants.REQ_TRANSFORMINFO))."
					+ method + "(\"" + gvValue + "\")";
			// The expression yields an empty string when the variable is absent at request time;
			// the variable name is written into the Java string literal as given.
			settings.append("<%=").append(gvNameWithMethod).append("==null?\"\":")
					.append(gvNameWithMethod).append(".getString(\";\")%>");
		}
		settings.append('"');
		// The caption entry appears when a caption name is set and either the context is not a web
		// one, where the JSP resolves it later, or its variable was found.
		if ((gvCaption != null)
				&& (!gvCaption.equals(""))
				&& ((!(this.contextAttributes instanceof WebContextAttributes)) || (gvStringCaption != null))) {
			settings.append(',');
			settings.append('"').append(SPECIAL_GV_CAPTION_LIST_STRING)
					.append('"').append(':');
			settings.append('"');
			if ((this.contextAttributes instanceof WebContextAttributes)) {
				if (gvStringCaption != null) {
					settings.append(JSONProperty.newInstance(null, gvStringCaption, false).toJSON());
				}
			} else {
				String gvNameWithMethod = "((com.ibm.hats.common.TransformInfo)request.getAttribute(com.ibm.hats.common.CommonConstants.REQ_TRANSFORMINFO))."
						+ method + "(\"" + gvCaption + "\")";
				settings.append("<%=").append(gvNameWithMethod).append(
						"==null?\"\":").append(gvNameWithMethod).append(
						".getString(\";\")%>");
			}
			settings.append('"');
		}
		settings.append('}');

		return settings.toString();
	}
}
