/*
 * Describes one transformation component for the studio: its class name, display name, the Vector
 * of WidgetInfo objects it can be rendered with, an image, a help ID and three flags. Equality is
 * decided by class name alone, and a ComponentInfo can also be matched directly against a
 * class-name String. Static alias tables turn short names into fully qualified class names, which
 * isLegacyComponent and isLegacyWidget load to test against the Component and Widget types.
 * ComponentInfoComparator orders instances by display name, and toElement writes the instance out
 * as a "component" XML element.
 */
package com.ibm.hats.studio.misc;

import com.ibm.hats.transform.components.Component;
import com.ibm.hats.transform.widgets.Widget;

import java.text.Collator;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;

public class ComponentInfo {

	private static final String Copyright =
	"© Copyright IBM Corp. 2007, 2013.";

	private String className;
	private String displayName;
	private Vector associatedWidgets; // associated WidgetInfo objects
	private String image;
	private boolean isLegacy;
	private boolean isPatternComponent;
	private boolean isCustom;
	private String defaultWidgetClassName;
	private String helpID;

	/**
	 * The default widget class name is not a constructor argument, so it stays null until
	 * setDefaultWidgetClassName is called. The Vector reference is stored as given, not copied.
	 */
	public ComponentInfo(String className, String displayName, Vector /*WidgetInfo*/ associatedWidgets, String image, boolean isLegacy, boolean isPatternComponent, boolean isCustom, String helpID) {
		this.className = className;
		this.displayName = displayName;
		this.associatedWidgets = associatedWidgets; 
		this.image = image;
		this.isLegacy = isLegacy;
		this.isPatternComponent = isPatternComponent;
		this.isCustom = isCustom;
		this.helpID = helpID;
	}
	
	/**
	 * Two ComponentInfo objects are equal only when the other one has a non-null class name equal
	 * to this one's. A String argument is compared with this class name, so equals("com.x.Foo") is
	 * true when className is "com.x.Foo".
	 */
	public boolean equals(Object o) {
		if ((o instanceof ComponentInfo) && o != null)  {
			ComponentInfo c = (ComponentInfo) o;
			if (c.className != null && c.className.equals(className))
				return true;
		} else if (o instanceof String) {
			return className.equals((String)o);
		}
		return false;
	}

	public String toString() {
		return displayName;
	}

	public String getClassName() {
		return className;
	}

	public String getDisplayName() {
		return displayName;
	}

	/**
	 * Returns the stored Vector itself, so changes made by a caller also show up in this object
	 * and in toElement output.
	 */
	public Vector getAssociatedWidgets() {
		return associatedWidgets;
	}

	public boolean isLegacy() {
		return isLegacy;
	}

	public void setLegacy(boolean legacy) {
		isLegacy = legacy;
	}
	
	/**
	 * Keys are short aliases and values are fully qualified class names, filled once by the static
	 * block below. Both tables are public and can be changed by any caller.
	 */
	public static Hashtable componentAliases = new Hashtable();
	public static Hashtable widgetAliases;
	static {
		componentAliases.put("CommandLine", "com.ibm.hats.component.CommandLineExtract");
		componentAliases.put("Default", "com.ibm.hats.component.DefaultExtract");
		componentAliases.put("Field", "com.ibm.hats.component.FieldExtract");
		componentAliases.put("FieldTable", "com.ibm.hats.component.FieldTableExtract");
		componentAliases.put("FunctionKey", "com.ibm.hats.component.FunctionKeyExtract");
		componentAliases.put("InputField", "com.ibm.hats.component.InputFieldExtract");
		componentAliases.put("Menu", "com.ibm.hats.component.MenuExtract");
		componentAliases.put("SelectionList", "com.ibm.hats.component.SelectionListExtract");
		componentAliases.put("Text", "com.ibm.hats.component.TextExtract");
		componentAliases.put("VisualTable", "com.ibm.hats.component.VisualTableExtract");
		componentAliases.put("Subfile", "com.ibm.hats.component.SubfileExtract");
		
		widgetAliases = new Hashtable();
		widgetAliases.put("ButtonTable", "com.ibm.hats.widget.ButtonTableWidget");
		widgetAliases.put("Button", "com.ibm.hats.widget.ButtonWidget");
		widgetAliases.put("Default", "com.ibm.hats.widget.DefaultWidget");
		widgetAliases.put("DropDownList", "com.ibm.hats.widget.DropDownListWidget");
		widgetAliases.put("Field", "com.ibm.hats.widget.FieldWidget");
		widgetAliases.put("HorizontalBarGraph", "com.ibm.hats.widget.HorizontalBarGraphWidget");
		widgetAliases.put("Label", "com.ibm.hats.widget.LabelWidget");
		widgetAliases.put("LineGraph", "com.ibm.hats.widget.LineGraphWidget");
		widgetAliases.put("Link", "com.ibm.hats.widget.LinkWidget");
		widgetAliases.put("OptionList", "com.ibm.hats.widget.OptionListWidget");
		widgetAliases.put("Subfile", "com.ibm.hats.widget.SubfileWidget");
		widgetAliases.put("TextInput", "com.ibm.hats.widget.TextInputWidget");
		widgetAliases.put("Table", "com.ibm.hats.widget.TableWidget");
		widgetAliases.put("VerticalBarGraph", "com.ibm.hats.widget.VerticalBarGraphWidget");
	}
	
	/**
	 * Given componentClassName, determine whether it's a legacy component.
	 * It can be aliases such as "Default" etc.
	 */
	public static boolean isLegacyComponent(String componentClassName, ClassLoader classLoader) {
		// An alias is swapped for its full name first, so "Default" becomes
		// com.ibm.hats.component.DefaultExtract. A name that is not an alias is used unchanged. A
		// null name throws NullPointerException from the Hashtable here, outside the try.
		if (componentAliases.containsKey(componentClassName))
			componentClassName = (String)componentAliases.get(componentClassName);
		try {
			// Passing false means the class is loaded without running its static initializers.
			Class c = Class.forName(componentClassName, false, classLoader);
			boolean rc = !Component.class.isAssignableFrom(c);
			return rc;
		} catch (Throwable e) {
			return true;
		}
	}
	
	/**
	 * Given widgetClassName, determine whether it's a legacy widget.
	 * It can be aliases such as "Button" etc.
	 */
	public static boolean isLegacyWidget(String widgetClassName, ClassLoader classLoader) {
		// Resolves aliases the same way as isLegacyComponent, so "Button" becomes
		// com.ibm.hats.widget.ButtonWidget.
		if (widgetAliases.containsKey(widgetClassName))
			widgetClassName = (String)widgetAliases.get(widgetClassName);
		try {
			Class c = Class.forName(widgetClassName, false, classLoader);
			// A class that loads but does not implement or extend Widget is legacy.
			boolean rc = !Widget.class.isAssignableFrom(c);
			return rc;
		} catch (Throwable t) {
			return true;
		}
	}
	
	public void setAssociatedWidgets(Vector associatedWidgets) {
		this.associatedWidgets = associatedWidgets;
	}
	
	public void setClassName(String className) {
		this.className = className;
	}
	
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	
	/**
	 * Sets the same field as setLegacy.
	 */
	public void setIsLegacy(boolean isLegacy) {
		this.isLegacy = isLegacy;
	}
	
	public String getImage() {
		return image;
	}
	
	public void setImage(String image) {
		this.image = image;
	}
	
	public boolean isPatternComponent() {
		return isPatternComponent;
	}
	
	public void setPatternComponent(boolean patternComponent) {
		this.isPatternComponent = patternComponent;
	}
	
	public boolean isCustom() {
		return isCustom;
	}
	
	public void setIsCustom(boolean custom) {
		this.isCustom = custom;
	}
	
	public String getDefaultWidgetClassName() {
		return defaultWidgetClassName;
	}
	
	public void setDefaultWidgetClassName(String defaultWidgetClassName) {
		this.defaultWidgetClassName = defaultWidgetClassName;
	}

	public String getHelpID() {
		return helpID;
	}

	public void setHelpID(String helpID) {
		this.helpID = helpID;
	}

	public static class ComponentInfoComparator implements Comparator {
		/**
		 * Uses the default locale's collator, created once for each comparator instance.
		 */
		private Collator collator = Collator.getInstance();
		public int compare(Object a, Object b) {
			// Both arguments must be ComponentInfo objects, otherwise the cast throws
			// ClassCastException.
			return collator.compare(((ComponentInfo)a).getDisplayName(),((ComponentInfo)b).getDisplayName());
		}
	}

	/**
	 * Convert the data in this object to an xml element, which is then appended as a child to the given parent element.
	 */
	public Element toElement(Element parent) {
		// Only className, displayName, image, helpID and the class name of each associated widget
		// are written. The flags and the default widget class name are left out. The parent must
		// belong to a document, because every new element is created from its owner document.
		Element e = parent.getOwnerDocument().createElement("component");
		parent.appendChild(e);
		e.setAttribute("className", className);
		e.setAttribute("displayName", displayName);
		if (image != null)
			e.setAttribute("image", image);
		if (helpID != null)
			e.setAttribute("helpID", helpID);
			
		Element associatedWidgetsElement = parent.getOwnerDocument().createElement("associatedWidgets");
		e.appendChild(associatedWidgetsElement);
		// associatedWidgets must be non-null here and may hold only WidgetInfo objects. Each
		// widget becomes one "widget" element under "associatedWidgets", in Vector order.
		Enumeration en = associatedWidgets.elements();
		while (en.hasMoreElements()) {
			WidgetInfo wi = (WidgetInfo)en.nextElement();
			Element w = parent.getOwnerDocument().createElement("widget");
			associatedWidgetsElement.appendChild(w);
			w.setAttribute("className", wi.getClassName());
		}
		
		return e;
	}
}
