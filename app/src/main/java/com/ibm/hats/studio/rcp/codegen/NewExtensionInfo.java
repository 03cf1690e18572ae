/*
 * Holds one extension to add: its extension point id, element name, optional id, string
 * attributes, text and nested elements. Attributes live in a Properties map, so setting a key
 * again replaces its value.
 */
package com.ibm.hats.studio.rcp.codegen;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

public class NewExtensionInfo {
	
	private String extensionPointId;
	private String name;
	private String id;
	
	private Properties attributes;
	private String text;
	/**
	 * Created lazily by addNestedElement, so getNestedElements returns null until the first
	 * element is added.
	 */
	private Vector nestedElements;
	
	public NewExtensionInfo(String extensionPointId, String name) {
		this(extensionPointId, name, null);
	}
	
	public NewExtensionInfo(String extensionPointId, String name, String id) {
		this.extensionPointId = extensionPointId;
		this.name = name;
		this.id = id;
		
		attributes = new Properties();
	}
	
	public String getExtensionPointId() {
		return extensionPointId;
	}
	
	public String getName() {
		return name;
	}

	public void setAttribute(String key, String value) {
		// A null key or value throws NullPointerException, because Properties rejects nulls.
		attributes.setProperty(key, value);
	}
	
	public String getAttribute(String key) {
		
		return attributes.getProperty(key);
	}
	
	public Enumeration attributes() {
		// Keys come back in the Properties table's order, not in insertion order.
		return attributes.keys();
	}
	
	public String getText() {
		return text;
	}
	
	public void setText(String newText) {
		text = newText;
	}
	
	public void addNestedElement(NewNestedElementInfo elementInfo) {
		if (nestedElements == null)
			nestedElements = new Vector();
		nestedElements.add(elementInfo);
	}
	
	public Vector getNestedElements() {
		return nestedElements;
	}
	
	/**
	 * @return Returns the id.
	 */
	public String getId() {
		return id;
	}

	/**
	 * @param newId The id to set.
	 */
	public void setId(String newId) {
		id = newId;
	}
}
