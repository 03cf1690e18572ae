package com.ibm.hats.transform;

import com.ibm.hats.transform.regions.BlockScreenRegion;

import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class stores and manages a rendering rule. A rendering rule contains a
 * component class, a set of component settings (for this class, and their
 * values), designation for the part of the screen at which the component will
 * look, and a transformation fragment to use when a component instance is found
 * at this part of a host for a given screen.
 * 
 */
public class RenderingRule implements Cloneable, IRenderingRule {

    private static final String Copyright = "(C) Copyright Example Corp. 2003.";

    public final static String TAG_RULE = "rule";

    public final static String ATTR_TRANFORMATION_FRAGMENT = "transformationFragment";

    private String name;

    private String description;

    private String componentClassName;

    /**
     * Default region starting at row 1, column 1; the -1 ends are kept as given and are also the
     * fallback when reading from XML.
     */
    private BlockScreenRegion region = new BlockScreenRegion(1, 1, -1, -1);

    private Properties componentSettings;

    private String associatedScreen;

    private boolean enabled;

    private String transformationFragment;

    public RenderingRule(String name, String componentClassName,
	    BlockScreenRegion region, Properties componentSettings,
	    String transformationFragment) {
	// The description starts as "" so toElement always has a string for that attribute; associated
	// screen is left null and enabled is left false.
	setName(name);
	setComponentClassName(componentClassName);
	setRegion(region);
	setComponentSettings(componentSettings);
	setTransformationFragment(transformationFragment);
	setDescription("");
    }
    
    /**
     * Copy of this rule. The region and the component settings are shared
     * with the original.
     * @return a copy of this RenderingRule
	 */
	public Object clone(){
		// Built through the public constructor, so a null region here keeps the default region
		// rather than copying null.
		RenderingRule gr = new RenderingRule(this.getName(), 
			this.getComponentClassName(), 
			this.getRegion(),
			this.getComponentSettings(),
			this.getTransformationFragment());
		gr.setAssociatedScreen(this.getAssociatedScreen());
		gr.setDescription(this.getDescription());
		gr.setEnabled(this.isEnabled());
		return gr;
	}

    /**
     * Reads a rule written by toElement. With DOM, a missing attribute comes back as "", so each
     * parse below falls back to its default instead of failing.
     */
    public RenderingRule(Element item) {
	setComponentClassName(item.getAttribute("type"));
	setName(item.getAttribute("name"));
	setDescription(item.getAttribute("description"));
	// Only "true", in any letter case, enables the rule; an empty or missing attribute gives
	// false.
	setEnabled((new Boolean(item.getAttribute("enabled")))
		.booleanValue());
	int startRow, startCol, endRow, endCol;
	try {
	    // Any value that is not a plain integer, "" included, falls back to 1 (rows) or -1 (ends).
	    startRow = Integer.parseInt(item
		    .getAttribute("startRow"));
	} catch (Exception e) {
	    startRow = 1;
	}
	try {
	    startCol = Integer.parseInt(item
		    .getAttribute("startCol"));
	} catch (Exception e) {
	    startCol = 1;
	}
	try {
	    endRow = Integer.parseInt(item
		    .getAttribute("endRow"));
	} catch (Exception e) {
	    endRow = -1;
	}
	try {
	    endCol = Integer.parseInt(item
		    .getAttribute("endCol"));
	} catch (Exception e) {
	    endCol = -1;
	}
	setRegion(new BlockScreenRegion(startRow, startCol, endRow, endCol));
	setAssociatedScreen(item
		.getAttribute("associatedScreen"));
	setTransformationFragment(item.getAttribute(ATTR_TRANFORMATION_FRAGMENT));

	// Settings are collected from every descendant "setting" element, so the componentSettings
	// wrapper written by toElement is looked through. For a repeated name, the last one wins.
	componentSettings = new Properties();
	NodeList componentSettingsList = item
		.getElementsByTagName("setting");
	for (int j = 0; j < componentSettingsList.getLength(); j++) {
	    Element p = (Element) componentSettingsList.item(j);
	    componentSettings.put(p.getAttribute("name"), p
		    .getAttribute("value"));
	}
	setComponentSettings(componentSettings);
    }

    public String getAssociatedScreen() {
	return associatedScreen;
    }

    /**
     * @return description.
     */
    public String getDescription() {
	return description;
    }

    /**
     * @return ScreenRegion.
     */
    public BlockScreenRegion getRegion() {
	return region;
    }

    public void setAssociatedScreen(String associatedScreen) {
	this.associatedScreen = associatedScreen;
    }

    /**
     * @param description
     */
    public void setDescription(String description) {
	this.description = description;
    }

    /**
     * Sets the region; a null region is ignored.
     * @param region
     */
    public void setRegion(BlockScreenRegion region) {
	// A null region keeps the current one, which is the default region when called from a
	// constructor.
	if (region != null) {
	    this.region = region;
	}
    }

    public boolean isEnabled() {
	return enabled;
    }

    public void setEnabled(boolean enabled) {
	this.enabled = enabled;
    }

    public String getTransformationFragment() {
	return transformationFragment;
    }

    public void setTransformationFragment(String transformationFragment) {
	this.transformationFragment = transformationFragment;
    }

    /**
     * Return an XML element used to represent this object.
     * @param doc
     * @return the element
     */
    public Element toElement(Document doc) {
	// Produces the form read back by RenderingRule(Element); keep attribute names in step with
	// that constructor.
	Element item = doc.createElement(TAG_RULE);
	item.setAttribute("type", componentClassName);
	item.setAttribute("name", name);
	item.setAttribute("description", description);
	item.setAttribute("enabled", String.valueOf(enabled));
	item.setAttribute("startRow", String
		.valueOf(region.startRow));
	item.setAttribute("startCol", String
		.valueOf(region.startCol));
	item.setAttribute("endRow", String
		.valueOf(region.endRow));
	item.setAttribute("endCol", String
		.valueOf(region.endCol));
	item.setAttribute("associatedScreen",
		associatedScreen);
	item.setAttribute(ATTR_TRANFORMATION_FRAGMENT, transformationFragment);

	Element componentSettingsElement = doc
		.createElement("componentSettings");
	Iterator lister = componentSettings.entrySet().iterator();
	while (lister.hasNext()) {
	    Map.Entry next = (Map.Entry) lister.next();
	    String key = (String) next.getKey();
	    // Entries with an empty key are not written, so they do not come back on reload.
	    if (key.equals(""))
		continue;
	    Element setting = doc.createElement("setting");
	    setting.setAttribute("name", key);
	    setting.setAttribute("value", (String) next
		    .getValue());
	    componentSettingsElement.appendChild(setting);
	}
	item.appendChild(componentSettingsElement);
	return item;
    }

    /**
     * @return componentClassName
     */
    public String getComponentClassName() {
	return componentClassName;
    }

    /**
     * Sets the componentClassName.
     * 
     * @param componentClassName
     *            The componentClassName to set
     */
    public void setComponentClassName(String componentClassName) {
	this.componentClassName = componentClassName;
    }

    /**
     * @return componentSettings
     */
    public Properties getComponentSettings() {
	return componentSettings;
    }

    /**
     * Sets the componentSettings.
     * 
     * @param componentSettings
     *            The componentSettings to set
     */
    public void setComponentSettings(Properties componentSettings) {
	this.componentSettings = componentSettings;
    }

    /**
     * @return name.
     */
    public String getName() {
	return name;
    }

    /**
     * Sets the name.
     * 
     * @param name
     *            The name to set
     */
    public void setName(String name) {
	this.name = name;
    }
}
