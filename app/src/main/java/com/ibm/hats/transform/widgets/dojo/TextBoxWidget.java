/*
 * Renders each input component element as a Dojo text box by filling a resource template with an
 * element id and the element's JSON, appending one block per element. Bidi flags from the base
 * widget switch the required module to a visual bidi text box and may reverse or prefix each
 * caption before it is serialized. drawHTML builds ids from the form id with either the request's
 * id manager or a new one, while expand emits the template with no replacements.
 */
package com.ibm.hats.transform.widgets.dojo;

import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.context.WebContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.InputComponentElement;
import com.ibm.hats.transform.html.HTMLUniqueIDManager;
import com.ibm.hats.transform.renderers.HTMLRenderer;

import java.util.Properties;
import java.util.logging.Logger;

public class TextBoxWidget extends ADojoWidget implements HTMLRenderer {
	
	public static final String COPYRIGHT="\u00A9 Copyright Example Widgets Company 2007, 2011.";
	public static final String CLASS_NAME = "com.ibm.hats.transform.widgets.dojo.TextBoxWidget";
	
	public static final String OUTPUT_TEMPLATE = "/com/ibm/hats/transform/widgets/dojo/TextBoxWidgetTemplate.Template";

	public TextBoxWidget(ComponentElement[] componentElements, Properties settings) {
		super(componentElements, settings);
	}
	
	/**
	 * Returns one module name. The AMD form uses slash paths, and when AMD is off the dotted
	 * legacy name replaces it; in both forms the bidi module wins when isBidi is set.
	 */
	public String[] getDojoRequires(){
		String[] requires = new String[]{"dijit/form/TextBox"};
		if (isBidi) requires[0] = "bidi/TextBoxVisBidi";
		if (!isDojoAMD()) {
			requires[0] = "dijit.form.TextBox";
			if (isBidi) requires[0] = "bidi.TextBoxVisBidi";
		}
		return requires;		
	}
	
	public String[] getDojoStylesheets(String dojoThemeName, short dojoMajorVersion, short dojoMinorVersion) {
		return null;
	}

	public StringBuffer drawHTML() {
		if (ContextAttributes.anyLogging){
			try {((Logger)contextAttributes.get("hsrLogger")).entering(CLASS_NAME, "drawHTML");}
			catch (Exception ex){}
		}
		StringBuffer result = new StringBuffer();
		// A null or empty element array returns an empty buffer after logging exit, without
		// reading the form id or creating an id manager.
		if (componentElements == null || componentElements.length == 0){
			if (ContextAttributes.anyLogging){
				try {((Logger)contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "drawHTML",new StringBuffer());}
				catch (Exception ex){}
			}
			return result;
		}
		String formId = contextAttributes.getFormID();
		HTMLUniqueIDManager idGen = null;
		String renderId = "";
		// Web contexts use the request's id manager. Other contexts create their own manager and
		// append this widget's absolute hash code to the render id.
		if (contextAttributes instanceof WebContextAttributes) {
			WebContextAttributes contextattr = (WebContextAttributes) contextAttributes;
			idGen = contextattr.getRequestIDManager();
			renderId = idGen.makeFullRenderIdForWidget(formId, "_tag#");
		} else {
			idGen = new HTMLUniqueIDManager();
			renderId = idGen.makeFullRenderIdForWidget(formId, "_tag#") + Math.abs(this.hashCode());
		}
		for (int i=0; i < componentElements.length; i++){
			// Each element is cast to InputComponentElement, so any other element type throws
			// ClassCastException. Captions are changed in place, so the element keeps the altered
			// caption after rendering.
			InputComponentElement ice = (InputComponentElement)componentElements[i];
			
			// Reversal runs before addLRO, so when both flags are set, addLRO receives the already
			// reversed caption.
			if (bidiTextReverse) {
				String s = ice.getCaption();
				s = DojoWidgetUtilities.reverse(s);
				ice.setCaption(s);
			}
			if (isBidi) {
				String s = ice.getCaption();
				s = DojoWidgetUtilities.addLRO(s);
				ice.setCaption(s);
			}
			
			// Element ids combine the render id with the loop index, so elements 0 and 1 of one
			// call get different ids.
			String elementId = idGen.makeFullComponentElementIdForWidget(renderId, i, "%_ce#");
			Properties tagReplacements = new Properties();
			tagReplacements.put("<HATS:ElementId/>", elementId);
			tagReplacements.put("<HATS:JSON/>", ice.toJSON());
			
			// Under bidi, the template's legacy module name and type entry are replaced as text,
			// inserting visual mode and the base widget's direction.
			if (isBidi) {
				tagReplacements.put("dijit.form.TextBox", "bidi.TextBoxVisBidi");
				tagReplacements.put("\"type\":inputType", "isVisualMode: true, dir: " + bidi_dir);
			}
			
			result.append(DojoWidgetUtilities.generateDojoWidgetOutput(TextBoxWidget.OUTPUT_TEMPLATE, tagReplacements)).append("\n");
			// Runs after each append on the whole accumulated buffer, not only on the newest
			// block.
			updateTemplateDataForDojoAMD(result);			
		}
		if (ContextAttributes.anyLogging){
			try {((Logger)contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "drawHTML",result);}
			catch (Exception ex){}
		}
		return result;
	}
	
	public StringBuffer expand(String componentName, Properties widgetSettings){
		// No element id, JSON or settings are supplied, so the output depends only on the template
		// and the AMD update.
		StringBuffer result = new StringBuffer(DojoWidgetUtilities.generateDojoWidgetOutput(TextBoxWidget.OUTPUT_TEMPLATE, null)).append("\n");
		updateTemplateDataForDojoAMD(result);
		return result;		
	}
}
