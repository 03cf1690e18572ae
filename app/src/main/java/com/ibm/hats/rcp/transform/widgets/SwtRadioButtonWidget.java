/*
 * Renders a group of radio-button selections into SWT controls. drawSwt stacks one selection per
 * input element in a vertical container. For each element it builds a SelectionComponentElement
 * whose items come from DropdownWidget.createListItems, using the element text, the settings, a
 * global-variable table and the element hints. It then picks a caption and passes both to
 * SwtSLRadioButtonWidget.createSelection. getCustomProperties and getDefaultValues describe the
 * settings an editor can change, and elementFactory is created again on every drawSwt call.
 */
package com.ibm.hats.rcp.transform.widgets;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.IContextDependent;
import com.ibm.hats.rcp.transform.SwtElementFactory;
import com.ibm.hats.rcp.transform.renderers.SwtRenderer;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.InputComponentElement;
import com.ibm.hats.transform.elements.SelectionComponentElement;
import com.ibm.hats.transform.widgets.AbstractRadioButtonWidget;
import com.ibm.hats.transform.widgets.DropdownWidget;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;
import com.ibm.hsr.screen.CommonScreenFunctions;

import java.util.Hashtable;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Logger;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class SwtRadioButtonWidget extends AbstractRadioButtonWidget implements
		SwtRenderer, IContextDependent {

	private static final String COPYRIGHT = "\u00A9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	/**
	 * Fallback values for each setting. The table is static, so all instances share it, and
	 * getDefaultValues returns this same object rather than a copy.
	 */
	protected static Properties defaults = null;
    static {
		defaults = new Properties();
		defaults.put("useGlobalVariable", "false");
		defaults.put("valueVariable", "");
		defaults.put("captionVariable", "");
		defaults.put("useString", "true");
		defaults.put("stringListItems", "");
		defaults.put("sharedGVs", "false");
		defaults.put("useHints", "true");
		defaults.put("columnsPerRow", "1");
		defaults.put("captionSource", "COMPONENT");
		defaults.put("caption", "");
		defaults.put("trimCaptions", "true");
		defaults.put("autoSubmitOnSelect", "false");
		defaults.put("showSubmitButton", "false");
		defaults.put("captionType", "DESCRIPTION");
		defaults.put("inputSpacing", "3");
		defaults.put("overrideFont","false");
		defaults.put("font","(default)-(default)-(default)");
	}
	
	protected SwtElementFactory elementFactory;
	
	public SwtRadioButtonWidget( ComponentElement[] componentElements, Properties settings) {
	    super(componentElements, settings);
	}

	@Override
	public Control[] drawSwt(Composite parent) {
		
		// With no elements an empty array is returned before any factory or composite is created.
		if(componentElements == null || componentElements.length == 0)
			return new Control[0];


		// The factory must exist before the loop because component captions go through its
		// handleAmpersands.
		elementFactory = SwtElementFactory.newInstance(getContextAttributes(), getSettings(), parent.getDisplay());
		
		Composite mainC = new Composite(parent, SWT.NONE);

		RowLayout rl = new RowLayout();
		rl.fill = true;
		rl.justify = false;
		rl.marginLeft = 0;
		rl.marginBottom = 0;
		rl.marginRight = 0;
		rl.marginTop = 0;
		// The gap between stacked radio groups is taken from the inputSpacing setting.
		rl.spacing = CommonScreenFunctions.getSettingProperty_int(settings,
				"inputSpacing", 0);
		rl.type = SWT.VERTICAL;
		rl.wrap = false;

		mainC.setLayout(rl);

		// sharedGVs decides which context attribute supplies the global-variable table used when
		// building list items.
		boolean sharedGVs = CommonScreenFunctions.getSettingProperty_boolean(settings, "sharedGVs", false);
		
		// The cast assumes the context attribute is a Hashtable or null.
		Hashtable globalVariables = (Hashtable) getContextAttribute(sharedGVs ? "sharedGlobalVariables" : "globalVariables");
		
		// captionSource is read once for all elements. "COMPONENT" uses each element's own
		// caption, and any other value (the editor offers "VALUE") gives every element the same
		// custom caption setting.
		String captionSource = settings.getProperty("captionSource", defaults.getProperty("captionSource"));
		String caption = null;
		
		for (int i = 0; i < componentElements.length; i++) {

			// Each element is cast to InputComponentElement, so an element of any other type
			// throws ClassCastException here.
			InputComponentElement ice = (InputComponentElement) componentElements[i];

			// For BiDi code pages the element description is transformed before its text and hints
			// are read below.
			if (SwtElementFactory.isBiDi(contextAttributes.getCodePage())) {
    			HTMLWidgetUtilities.bidiTransformWidgetDescription(ice, settings, contextAttributes);
			}
			
			SelectionComponentElement sel = new SelectionComponentElement(
					ice, DropdownWidget.createListItems(ice.getText(), settings,
							globalVariables, ice.getHints()));
			
			if(captionSource.equals("COMPONENT"))
				caption = elementFactory.handleAmpersands(ice.getCaption());
			else
				caption = settings.getProperty("caption",defaults.getProperty("caption"));
			
			// The comparison ignores case, so "TRUE" also trims.
			if (settings.getProperty("trimCaptions",
					defaults.getProperty("trimCaptions")).equalsIgnoreCase("true"))
				caption = HTMLWidgetUtilities.trimAllSpace(caption);
					
			SwtSLRadioButtonWidget.createSelection(mainC, sel, caption, settings, contextAttributes);
			
        }
		
		// Only the container is returned; the radio groups are its children.
		return new Control[] { mainC };	
	}
	

	/**
	 * Builds the editor's property list. setParent ties a property to the property that controls
	 * it. The caption property is further limited to the captionSource value "VALUE" through
	 * setChildEnablementValues.
	 */
	public Vector getCustomProperties(int iPageNumber, Properties properties, ResourceBundle bundle) {
		if (ContextAttributes.anyLogging) {
			try {
				Logger logger = (Logger) contextAttributes.get("hsrLogger");
				logger.entering("com.ibm.hats.transform.widgets.Widget", "getCustomProperties", new Object[] { new Integer(iPageNumber),  properties, bundle });
			} catch (Exception ex) {
				// if the logger is not found, skip the logging
			}
		}
		HCustomProperty c;
		Vector v = new Vector();
		c = HCustomProperty.new_Boolean("useGlobalVariable", bundle
				.getString("FILL_FROM_GLOBAL_VARIABLE"), false, null, "com.ibm.hats.doc.hats1345");
		v.add(c);
		c = HCustomProperty.new_String("valueVariable", bundle
				.getString("TEXT_WIDGET_GV_FOR_VALUES"), false, null, "", null, "com.ibm.hats.doc.hats1346");
		c.setParent("useGlobalVariable");
		v.add(c);
		c = HCustomProperty.new_Boolean("sharedGVs", bundle
				.getString("SHARED_GLOBAL_VARIABLE"), false, null, "com.ibm.hats.doc.hats2888");
		c.setParent("useGlobalVariable");
		v.add(c);

		c = HCustomProperty.new_String("captionVariable",
				bundle.getString("TEXT_WIDGET_GV_FOR_CAPTIONS"), false, null,
				"", null, "com.ibm.hats.doc.hats1347"); //$NON-NLS-1$
		c.setParent("useGlobalVariable");
		v.add(c);

		c = HCustomProperty.new_Boolean("useString", bundle
				.getString("FILL_FROM_STRING"), false, null, "com.ibm.hats.doc.hats1348");
		v.add(c);
		c = HCustomProperty.new_String("stringListItems", bundle
				.getString("TEXT_WIDGET_LIST_ITEMS"), false, null, "", null, "com.ibm.hats.doc.hats1349");
		c.setParent("useString");
		v.add(c);

		c = HCustomProperty.new_Boolean("useHints", bundle
				.getString("FILL_FROM_HINTS"), false, null, "com.ibm.hats.doc.hats1350");
		v.add(c);

		v.add(HCustomProperty.new_Separator());

		// Display labels and stored values pair by position: the extract label stores "COMPONENT"
		// and the custom label stores "VALUE".
		c = HCustomProperty.new_Enumeration("captionSource", bundle
				.getString("CAPTION_SOURCE2"), false, new String[] {
				bundle.getString("CAPTION_EXTRACT"),
				bundle.getString("CAPTION_CUSTOM") }, new String[] {
				"COMPONENT",
				"VALUE" },
				defaults.getProperty("captionSource"), null,
					"com.ibm.hats.doc.hats1264");
		v.add(c);

		c = HCustomProperty.new_String("caption", bundle
				.getString("CUSTOM_CAPTION"), false, null, defaults
				.getProperty("caption"), null, "com.ibm.hats.doc.hats1388");
		c.setParent("captionSource");
		c.setChildEnablementValues(new String[]{"VALUE"});
		v.add(c);

		v.add(HCustomProperty.new_Boolean("trimCaptions", bundle
				.getString("Trim_caption"), true, null, "com.ibm.hats.doc.hats1377"));
		
		v.add(new HCustomProperty("columnsPerRow", 8, bundle
				.getString("NUMBER_COLUMNS_PER_ROW"), true, null, null, "1",
				null, "com.ibm.hats.doc.hats1271")); //$NON-NLS-1$

		v.add(HCustomProperty.new_Separator());

		v.add(HCustomProperty.new_Boolean("overrideFont", bundle.getString("OVERRIDE_FONT"), false, null, "com.ibm.hats.doc.hats4744"));
		c = new HCustomProperty("font", 20, bundle
				.getString("FONT_LABEL"), false, null, null, defaults
				.getProperty("font"), null, "com.ibm.hats.doc.hats4745");
		c.setParent("overrideFont");
		v.add(c);

	    if (ContextAttributes.anyLogging) {
	        try {
	            Logger logger = (Logger)contextAttributes.get("hsrLogger");
	            logger.exiting("com.ibm.hats.transform.widgets.Widget", "getCustomProperties", v);
	        } catch (Exception ex) {
	            // if the logger is not found, skip the logging
	        }
	    }
		return v;
	}

	/**
	 * The page number is ignored, and the shared static table is returned.
	 */
	public Properties getDefaultValues(int iPageNumber) {
	    return defaults;
	}

}
