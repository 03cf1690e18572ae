package com.ibm.hats.transform;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.TextReplacementList;
import com.ibm.hats.internal.timekeeper.TimeKeeperHelper;
import com.ibm.hats.transform.components.Component;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.LinearScreenRegion;
import com.ibm.hats.transform.regions.ScreenRegion;
import com.ibm.hats.transform.renderers.HTMLRenderer;
import com.ibm.hats.transform.widgets.Widget;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Each rendering item corresponds to one item specified from the user
 * Essentially, a stat sheet contains a table of rendering items
 * 
 */

public class RenderingItem implements Cloneable {
	
	private static final String Copyright = "" +
			"(C) Copyright IBM Corp. 2003.";
	
	
	// Constants for XML import/export
	public static final String TAG_RENDERING_ITEM = "renderingItem";
	public static final String TAG_COMPONENT_SETTINGS = "componentSettings";
	public static final String TAG_WIDGET_SETTINGS = "widgetSettings";
	public static final String TAG_SETTING = "setting";	
	
	public static final String ATTR_DESCRIPTION = "description";	
	public static final String ATTR_ENABLED = "enabled";	
	public static final String ATTR_COMPONENT_CLASS = "type";	
	public static final String ATTR_WIDGET_CLASS = "widget";					
	public static final String ATTR_START_ROW = "startRow";
	public static final String ATTR_START_COL = "startCol";
	public static final String ATTR_END_ROW = "endRow";
	public static final String ATTR_END_COL = "endCol";	
	public static final String ATTR_DYNAMIC_REGION	= "dynamicRegion";
	public static final String ATTR_ASSOCIATED_SCREEN = "associatedScreen";	
	public static final String ATTR_NAME = "name";
	public static final String ATTR_VALUE = "value";    
	
	/** component class name for this rendering item */
	public String componentClassName = null;	
	
	/** widget name for choosing the proper component renders */
	public String widgetClassName = null;	
	
	/** list of settings */
	public Properties componentSettings = null;
	
	/** list of settings */
	public Properties widgetSettings = null;
	
	/** text replacement information */
	public TextReplacementList textReplacementList = null;
	
	/** component for this rendering item */
	public Component component = null;	
	
	/** widget for this rendering item */
	public Widget widget = null;
	
	/** component element array to process */
	public ComponentElement[] cearray = null;
	
	/** widget output buffer */	
	public StringBuffer widgetbuffer = null;	
	
	/** the region that this item will process on */
	
	public ScreenRegion searchRegion = null;
	
	/** dynamic region */
	
	public String dynamicRegionName = null;
	
	/** context attributes for this rendering item */
	public Hashtable contextAttributes = null;	
	
	/** The associated screen for this item */
	private String associatedScreen = null;	
	
	/** The description for this item **/
	private String description;
	
	/** Enabled or disabled? **/
	private boolean enabled; 
	
	/**
	 * Constructor for a rendering item
	 *
	 * @param type Component class name
	 * @param widget Widget class name 	
	 * @param sr screen region for this item
	 * @param cs component settings
	 * @param ws widget settings
	 * @param trl text replacement list
	 */

	public RenderingItem(String type, String widget, ScreenRegion sr, 
			Properties cs, Properties ws, TextReplacementList trl) {
		
		setItem(type, widget, sr, cs, ws, trl);
	}
	
	/**
	 * Constructor for a rendering item with a block region on an 80 column screen
	 *
	 * @param type Component class name
	 * @param widget Widget class name 	
	 * @param sr start row for this item
	 * @param sc start col for this item
	 * @param er end row for this item
	 * @param ec end col for this item
	 * @param cs component settings
	 * @param ws widget settings
	 * @param trl text replacement list
	 */	
	public RenderingItem(String type, String widget, int sr, int sc, int er, int ec, 
			Properties cs, Properties ws, TextReplacementList trl) {
		// Fixes the screen width at 80 columns and builds a block region.
		this(type, widget, sr, sc, er, ec, 80, false, cs, ws, trl);
	}

	/**
	 * Constructor for a rendering item
	 *
	 * @param type Component class name
	 * @param widget Widget class name 	
	 * @param sr start row for this item
	 * @param sc start col for this item
	 * @param er end row for this item
	 * @param ec end col for this item
	 * @param columns number of screen columns
	 * @param isLinear true for a linear region, false for a block region
	 * @param cs component settings
	 * @param ws widget settings
	 * @param trl text replacement list
	 */	
	public RenderingItem(String type, String widget, int sr, int sc, int er, int ec, int columns,
			boolean isLinear, Properties cs, Properties ws, TextReplacementList trl) {
		ScreenRegion sre = null;
		if (isLinear == true) {
			sre = new LinearScreenRegion(sr, sc, er, ec, columns);			
		} else {
			sre = new BlockScreenRegion(sr, sc, er, ec);
		}

		setItem(type, widget, sre, cs, ws, trl);
	}	
	
	/**
	 * Constructor for a rendering item
	 *
	 * @param type Component class name
	 * @param widget Widget class name 	
	 * @param sr start row for this item
	 * @param sc start col for this item
	 * @param er end row for this item
	 * @param ec end col for this item
	 * @param columns number of screen columns
	 * @param isLinear true for a linear region, false for a block region
	 * @param cs component settings
	 * @param ws widget settings
	 * @param trl text replacement list
	 * @param initialScreen initial screen for this rendering item 
	 */
	public RenderingItem(String type, String widget, int sr, int sc, int er, int ec, int columns,
			boolean isLinear, Properties cs, Properties ws, TextReplacementList trl, 
			HostScreen initialScreen) {
		
		this(type, widget, sr, sc, er, ec, columns, isLinear, cs, ws, trl);
		createClasses(initialScreen);
	}	
	
	/**
	 * Constructor for a rendering item with a block region
	 *
	 * @param type Component class name
	 * @param widget Widget class name 	
	 * @param sr start row for this item
	 * @param sc start col for this item
	 * @param er end row for this item
	 * @param ec end col for this item
	 * @param cs component settings
	 * @param ws widget settings
	 * @param trl text replacement list
	 * @param initialScreen initial screen for this rendering item 
	 */
	public RenderingItem(String type, String widget, int sr, int sc, int er, int ec,
			Properties cs, Properties ws, TextReplacementList trl, 
			HostScreen initialScreen) {
		
		// initialScreen must be non-null because its column count is read before createClasses
		// runs.
		this(type, widget, sr, sc, er, ec, initialScreen.getSizeCols(), false, cs, ws, trl);
		createClasses(initialScreen);
	}
	
	/**
	 * Constructor for a rendering item 
	 *
	 * @param type Component class name
	 * @param widget Widget class name 
	 * @param sre screen region
	 * @param cs component settings
	 * @param ws widget settings
	 * @param trl text replacement list
	 * @param initialScreen initial screen for this rendering item
	 */
	public RenderingItem(String type, String widget, ScreenRegion sre, 
			Properties cs, Properties ws, TextReplacementList trl, 
			HostScreen initialScreen) {
		// contextAttributes is still null here unless already set, so the "classLoader" lookup in
		// createClasses fails and is caught there, leaving component null.
		setItem(type, widget, sre, cs, ws, trl);
		createClasses(initialScreen);	
	}
	
	/**
	 * Constructor for a rendering item 
	 *
	 * @param type Component class name
	 * @param widget Widget class name 
	 * @param dynamicRegion name of the dynamic region
	 * @param cs component settings
	 * @param ws widget settings
	 * @param trl text replacement list
	 */
	public RenderingItem(String type, String widget, String dynamicRegion, 
			Properties cs, Properties ws, TextReplacementList trl) {
		setItem(type, widget, dynamicRegion, cs, ws, trl);
	}
	
	/**
	 * set the item
	 *
	 * @param type Component class name
	 * @param widget Widget class name 
	 * @param sre screen region for this item
	 * @param cs component settings
	 * @param ws widget settings
	 * @param trl text replacement list
	 */
	private void setItem(String type, String widget, ScreenRegion sre, 
			Properties cs, Properties ws, TextReplacementList trl) {
		
		componentClassName = type;
		widgetClassName = widget;
		searchRegion = sre;
		componentSettings = cs;
		widgetSettings = ws;
		textReplacementList = trl;

		enabled = true;
	}
	 

	/**
	 * set the item, using a default region covering the whole screen
	 * 
	 * @param type Component class name
	 * @param widget Widget class name
	 * @param dynamicRegion name of the dynamic region
	 * @param cs component settings
	 * @param ws widget settings
	 * @param trl text replacement list
	 */
	private void setItem(String type, String widget, String dynamicRegion, 
			Properties cs, Properties ws, TextReplacementList trl) {
		
		componentClassName = type;
		widgetClassName = widget;
		dynamicRegionName = dynamicRegion;
		// A dynamic-region item searches the whole screen: -1 end row and column are meant to be
		// resolved later by adjustForDefault.
		searchRegion = new BlockScreenRegion(1, 1, -1, -1);
		componentSettings = cs;
		widgetSettings = ws;
		textReplacementList = trl;

		enabled = true;
	}

	/**
	 * Constructor for loading from Xml
	 *
	 * @param item XML element for this item
	 */
	public RenderingItem(Element item) {

		setDescription(item.getAttribute(ATTR_DESCRIPTION));
		// Any value other than "true" (case-insensitive), including a missing attribute, gives
		// false.
		setEnabled(new Boolean(item.getAttribute(ATTR_ENABLED)).booleanValue());
		setComponentClassName(item.getAttribute(ATTR_COMPONENT_CLASS));
		setWidgetClassName(item.getAttribute(ATTR_WIDGET_CLASS));
		int sr; 
		// Unparseable or missing coordinates fall back to the whole-screen defaults: start 1,1 and
		// end -1,-1.
		try {
	   	 	sr = Integer.parseInt(item.getAttribute(ATTR_START_ROW));
		} catch (Exception e) {
			sr = 1; 
		}
    	
    	int sc; 
		try {
    	 	sc = Integer.parseInt(item.getAttribute(ATTR_START_COL));
		} catch (Exception e) {
			sc = 1; 
		}
		
    	int er; 
		try {
    	 	er = Integer.parseInt(item.getAttribute(ATTR_END_ROW));
		} catch (Exception e) {
			er = -1; 
		}
		
    	int ec; 
		try {
    	 	ec = Integer.parseInt(item.getAttribute(ATTR_END_COL));
		} catch (Exception e) {
			ec = -1; 
		}    	
		
		ScreenRegion sre = new BlockScreenRegion(sr, sc, er, ec);

		setRegion(sre);        
        
		// getAttribute returns an empty string rather than null for a missing attribute, so this
		// test always passes and a missing screen becomes "".
		if (item.getAttribute(ATTR_ASSOCIATED_SCREEN) != null) {
			setAssociatedScreen(item.getAttribute(ATTR_ASSOCIATED_SCREEN));	
		}

		componentSettings = new Properties();
		// Only the first componentSettings element is read; getElementsByTagName searches all
		// descendants, not just direct children.
		Element componentSettingsElement = (Element) item.getElementsByTagName(TAG_COMPONENT_SETTINGS).item(0);
		
		if (componentSettingsElement != null) {
			NodeList componentSettingsList = componentSettingsElement.getElementsByTagName(TAG_SETTING);
			for (int j = 0; j < componentSettingsList.getLength(); j++) {
				Element p = (Element) componentSettingsList.item(j);
				// A repeated setting name keeps the last value read.
				componentSettings.put(p.getAttribute(ATTR_NAME), p.getAttribute(ATTR_VALUE));
			}
		}

		widgetSettings = new Properties();
		Element widgetSettingsElement = (Element) item.getElementsByTagName(TAG_WIDGET_SETTINGS).item(0);
		
		if (widgetSettingsElement != null) {
			NodeList widgetSettingsList = widgetSettingsElement.getElementsByTagName(TAG_SETTING);
			for (int j = 0; j < widgetSettingsList.getLength(); j++) {
				Element p = (Element) widgetSettingsList.item(j);
				widgetSettings.put(p.getAttribute(ATTR_NAME), p.getAttribute(ATTR_VALUE));
			}
		}
	}

	/**
	 * Returns the component class name
	 * 
	 * @return the component class name
	 */
	public String getComponentClassName() {
		return componentClassName;
	}

	/**
	 * Returns the component settings
	 * 
	 * @return the component settings
	 */
	public Properties getComponentSettings() {
		return componentSettings;
	}

	/**
	 * Returns enabled
	 * 
	 * @return enabled
	 */
	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * get the region
	 *
	 * @return ScreenRegion
	 */
	public ScreenRegion getRegion() {
		return searchRegion;
	}
	
	/**
	 * get the dynamicRegion name 
	 *
	 * @return the DynamicRegion name for a component
	 */
	public String getDynamicRegionName() { 
		return dynamicRegionName; 
	} 	
		

	/**
	 * get the widget class name
	 *
	 * @return the widget name for this rendering item
	 */
	public String getWidgetClassName() {
		return widgetClassName;
	}

	/**
	 * Returns the widget settings
	 * 
	 * @return the widget settings
	 */
	public Properties getWidgetSettings() {
		return widgetSettings;
	}

	/**
	 * Sets the component class name
	 * 
	 * @param type component class name string
	 */
	public void setComponentClassName(String type) {
		componentClassName = type;
		// The cached component is dropped so the next createComponent builds it from the new class
		// name.
		component = null;
	}

	/**
	 * Sets the component settings 
	 * 
	 * @param settings component class settings
	 */
	public void setComponentSettings(Properties settings) {
		componentSettings = settings;
	}

	/**
	 * Sets enabled or not
	 * 
	 * @param enable new value for enabled
	 */
	public void setEnabled(boolean enable) {
		enabled = enable;
	}

	/**
	 * Sets the region start and end row and col
	 *
	 * @param sr the new screen region
	 */
	public void setRegion(ScreenRegion sr) {
		searchRegion = sr;
	}

	/**
	 * Sets the dynamic region name, ignoring null
	 *
	 * @param name the new dynamic region name
	 */
	public void setDynamicRegionName(String name) {
		if (name != null) {
			dynamicRegionName = name;
		}		
	}

	/**
	 * Sets the widget 
	 * 
	 * @param widget
	 */
	public void setWidgetClassName(String widget) {
		widgetClassName = widget;
		// Dropping the widget makes runWidget create a fresh one of the new class.
		this.widget = null;
	}

	/**
	 * Sets the widget settings
	 * 
	 * @param widgetSettings
	 */
	public void setWidgetSettings(Properties widgetSettings) {
		this.widgetSettings = widgetSettings;
		if (widget != null) {
			// Keeps an already built widget in step with the new settings.
			widget.setSettings(widgetSettings);
		}
	}	
	
	/**
	 * Returns the text replacement list
	 * 
	 * @return the text replacement list
	 */
	public TextReplacementList getTextReplacementList() {
		return textReplacementList;
	}
	
	/**
	 * Sets the text replacement list
	 * 
	 * @param trl textReplacementList
	 */
	public void setTextReplacementList(TextReplacementList trl) {
	    textReplacementList = trl;
	} 

	/**
	 * gets context attributes
	 * 
	 * @return the context attributes
	 */
	public Hashtable getContextAttributes() {
		return contextAttributes;
	}	
    
	/**
	 * Sets context attributes
	 * 
	 * @param contextAttrib
	 */
	public void setContextAttributes(Hashtable contextAttrib) {
		contextAttributes = contextAttrib;
		// A null argument is replaced by an empty table so later put calls in runComponent and
		// runWidget do not fail.
		if (contextAttributes == null) {
			contextAttributes = new Hashtable();
		}
		if (component != null) {
			component.setContextAttributes(contextAttributes);
		}
		if (widget != null) {
			widget.setContextAttributes(contextAttributes);
		}
	}

	/*
	 * Returns the name of the associated screen for this rendering item
	 */
	public String getAssociatedScreen() {
		return associatedScreen;
	}

	/*
	 * Sets the associated screen for this rendering item
	 */
	public void setAssociatedScreen(String associatedScreen) {
		this.associatedScreen = associatedScreen;
	}

	/**
	 * toString
	 * 
	 * @return stringrep
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();

		buffer.append("type: ").append(componentClassName).append(" widget: ").append(widgetClassName).append(" region: ").append(searchRegion).append('\n');

		// Component Settings
		buffer.append("component settings: ").append(componentSettings).append('\n');

		// Widget Settings
		buffer.append("widget settings: ").append(widgetSettings).append('\n');
	
		// Text Replacement List
		buffer.append("text replacement: ").append(textReplacementList).append('\n');
		
		// Associated Screen
		buffer.append("associated screen: ").append(associatedScreen).append('\n');		
		
		return buffer.toString();
	}
	
	/**
	 * Makes and returns an Element version of this RenderingItem.
	 * 
	 * @param doc  Owning Document object
	 * @return    Element containing this RenderingItem's settings
	 */
	public Element toElement(Document doc) {
		
		// Make the item element
		Element item = doc.createElement(TAG_RENDERING_ITEM);
		item.setAttribute(ATTR_DESCRIPTION, description);		
		item.setAttribute(ATTR_ENABLED, String.valueOf(enabled));		
		item.setAttribute(ATTR_COMPONENT_CLASS, componentClassName);
		item.setAttribute(ATTR_WIDGET_CLASS, widgetClassName);
		item.setAttribute(ATTR_START_ROW, String.valueOf(searchRegion.startRow));
		item.setAttribute(ATTR_START_COL, String.valueOf(searchRegion.startCol));
		item.setAttribute(ATTR_END_ROW, String.valueOf(searchRegion.endRow));
		item.setAttribute(ATTR_END_COL, String.valueOf(searchRegion.endCol));
		// setAttribute with a null value, as for an unset description or associated screen,
		// depends on the DOM implementation.
		item.setAttribute(ATTR_ASSOCIATED_SCREEN, associatedScreen);			
		
		// Make the component settings element
		Element componentSettingsElement = doc.createElement(TAG_COMPONENT_SETTINGS);
		if (componentSettings != null) {
			Iterator lister = componentSettings.entrySet().iterator();
			while (lister.hasNext()) {
				Map.Entry next = (Map.Entry) lister.next();
				String key = (String) next.getKey();
				// Entries with an empty key are left out of the XML; a non-String key or value
				// would throw ClassCastException here.
				if (key.equals("")) {
					continue;
				}
				Element setting = doc.createElement(TAG_SETTING);
				setting.setAttribute(ATTR_NAME, key);
				setting.setAttribute(ATTR_VALUE, (String) next.getValue());
				componentSettingsElement.appendChild(setting);
			}
		}
		item.appendChild(componentSettingsElement);

		// Make the widget settings element
		Element widgetSettingsElement = doc.createElement(TAG_WIDGET_SETTINGS);
		if (widgetSettings != null) {
			Iterator lister = widgetSettings.entrySet().iterator();
			while (lister.hasNext()) {
				Map.Entry next = (Map.Entry) lister.next();
				String key = (String) next.getKey();
				if (key.equals("")) {
					continue;
				}
				Element setting = doc.createElement(TAG_SETTING);
				setting.setAttribute(ATTR_NAME, key);
				setting.setAttribute(ATTR_VALUE, (String) next.getValue());
				widgetSettingsElement.appendChild(setting);
			}
		}
		item.appendChild(widgetSettingsElement);
		return item;
	}
	
		
	/**
	 * Initializes the rendering item
	 * 
	 * @param currentScreen
	 * @param contextAttributes
	 * @param classSettings
	 */
	public void init(HostScreen currentScreen, Hashtable contextAttributes, Hashtable classSettings) {
		// Class-wide settings are the base and the item's own settings are combined over a copy,
		// so the shared class table is not changed; this replaces componentSettings, so calling
		// init twice merges again.
		if (classSettings.containsKey(componentClassName)) {
			Properties compClassSettings = (Properties) classSettings.get(componentClassName);
			compClassSettings = CommonFunctions.combineProperties((Properties)compClassSettings.clone(), componentSettings);
			componentSettings = compClassSettings;
		}
		if (classSettings.containsKey(widgetClassName)) {
			Properties widgetClassSettings = (Properties) classSettings.get(widgetClassName);
			widgetClassSettings = CommonFunctions.combineProperties((Properties)widgetClassSettings.clone(), widgetSettings);
			widgetSettings = widgetClassSettings;
		}

		// Context attributes must be in place before createClasses, which reads "classLoader" from
		// them.
		setContextAttributes(contextAttributes);
		createClasses(currentScreen);
	}

	/**
	 * Creates the component and widget classes for this item
	 *
	 * @param hs HostScreen for the create classes click
	 */
	public void createClasses(HostScreen hs) {
		createComponent(hs);  
		createWidget(hs);	 
	}
	
	/**
	 * Creates the component class for this item
	 *
	 * @param hs HostScreen for the createComponent click
	 */
	public void createComponent(HostScreen hs) {
		try {
			// On failure the stack trace is printed and the widget, not the component, is cleared,
			// so an earlier component instance stays in place.
			component = Component.newInstance(componentClassName, (ClassLoader) contextAttributes.get("classLoader"), hs);
			component.setContextAttributes(contextAttributes);
		} catch (Throwable t) {
			t.printStackTrace();
			widget = null;
		}		
	}

	/**
	 * Creates the widget class for this item
	 *
	 * @param hs HostScreen for the createWidget click
	 */
	public void createWidget(HostScreen hs) {
		try {
			widget = Widget.newInstance(widgetClassName, (ClassLoader) contextAttributes.get("classLoader"), cearray, widgetSettings);
			if(hs!=null && hs.isBIDISession() == true) {
				// In a BIDI session prefer the matching widget from the BIDI subpackage, if present
				int compIndex = widgetClassName.lastIndexOf(".");
				if(compIndex > 0) {
					// For "a.b.Foo" this builds "a.b.BIDI.FooBIDI"; names without a package are
					// left as is.
					String bidiWidgetClassName = new String(widgetClassName.substring(0, compIndex)+".BIDI"+widgetClassName.substring(compIndex)+"BIDI");
					Widget bidi_widget = Widget.newInstance(bidiWidgetClassName, (ClassLoader) contextAttributes.get("classLoader"), cearray, widgetSettings);		
					// If the BIDI variant is absent the normal widget stays; a thrown exception
					// there falls to the catch and clears both.
					if(bidi_widget != null) {
						widget = bidi_widget;
					}			
				}		
			}
			// A null widget from newInstance throws here and ends in the catch with widget null.
			widget.setContextAttributes(contextAttributes);
		} catch (Throwable t) {
			t.printStackTrace();
			widget = null;
		}
	}	
	
	/**
	 * Uses the recognized settings to run the component
	 *
	 * @return componentelement array
	 */	
	public ComponentElement[] runComponent() {
		return runComponent(searchRegion);	
	}
	
	/**
	 * Uses the recognized settings to run the component
	 *
	 * @param tempRegion the region to recognize on
	 * @return componentelement array
	 */	
	public ComponentElement[] runComponent(ScreenRegion tempRegion) {
		
		// Start our timer (component recognition)
		TimeKeeperHelper.start(8);
		
		if (component == null) {
			TimeKeeperHelper.stop(8);
			return null;
		}
			
		// Fills in default bounds such as -1 ends from the component's screen; this changes the
		// passed region in place, including searchRegion itself.
		tempRegion.adjustForDefault(component.getHostScreen());
	
		// Record the current item's class names in the context attributes
		contextAttributes.put("componentClassName", componentClassName);
		contextAttributes.put("widgetClassName", widgetClassName);
		
		try {
			// The result is kept in cearray, which createWidget later passes to new widgets.
			cearray = component.recognize(tempRegion, componentSettings);
		} catch (Exception ex) {
			ex.printStackTrace();
			
			TimeKeeperHelper.stop(8);
			return null;	
		}
		
		if (cearray == null) {	
			TimeKeeperHelper.stop(8);
			return null;	
		}	
		
		TimeKeeperHelper.stop(8);
		return cearray;
	}
	
	/**
	 * Uses the recognized settings to run the widget
	 *
	 * @param ce_array the component elements to render 
	 * @param sb the stringbuffer for this widget's output
	 * @return a StringBuffer with the output for this widget
	 */	
	public StringBuffer runWidget(ComponentElement [] ce_array, StringBuffer sb) {
		widgetbuffer = sb;
		return runWidget(ce_array);
	}
	
	/**
	 * Uses the recognized settings to run the widget
	 *
	 * @param ce_array the component elements to render 
	 * @return a StringBuffer with the output for this widget
	 */	
	public StringBuffer runWidget(ComponentElement [] ce_array) {
		
		// Start our timer (widget drawing)
		TimeKeeperHelper.start(10);
		
		// Timer 10 is started but not stopped on this path.
		if (ce_array == null) {
 			// Just return, don't stop the timer
			return new StringBuffer();
		}
		if (widget == null) {
			// A missing widget is rebuilt without a screen, so the BIDI variant is never chosen
			// here.
			createWidget(null);
		} else {
			widget.setSettings(widgetSettings);
		}
		if (widget != null) {	
			// Record the current item's class names in the context attributes
			contextAttributes.put("componentClassName", componentClassName);
			contextAttributes.put("widgetClassName", widgetClassName);
			
			widget.setComponentElements(ce_array);			
			// HTML renderers use drawHTML; other widgets use draw.
			if (widget instanceof HTMLRenderer) {
			    widgetbuffer = ((HTMLRenderer)widget).drawHTML();
			} else {
			    widgetbuffer = widget.draw();
			}
		}

		// If the widget could not be built, widgetbuffer keeps the value from runWidget(ce_array,
		// sb) or a previous call.
		if (widgetbuffer == null) {		
			TimeKeeperHelper.stop(10);
			return new StringBuffer();
		} else {
			TimeKeeperHelper.stop(10);
			return widgetbuffer;
		}
	}	

	public String getDescription() {
		return description;
	}

	public void setDescription(String string) {
		description = string;
	}
	
	public Object clone() {
		// Region and both settings tables must be non-null; they are cloned so the copy can be
		// edited alone, while component, widget and context attributes are not copied.
		RenderingItem clone = new RenderingItem(getComponentClassName(), getWidgetClassName(),
			(ScreenRegion) getRegion().clone(), (Properties) getComponentSettings().clone(), 
			(Properties) getWidgetSettings().clone(), null);
		clone.setDescription(getDescription());
		clone.setEnabled(isEnabled());
		clone.setAssociatedScreen(getAssociatedScreen());
		// A null dynamic region name is ignored by the setter, so the clone keeps null as well.
		clone.setDynamicRegionName(getDynamicRegionName());
		if (getTextReplacementList() != null) {
		    clone.setTextReplacementList((TextReplacementList)getTextReplacementList().clone());		    
		}
		return clone;
	}

}
