/*
 * Holds one named element with string attributes in a Properties table and an optional text body,
 * so a caller can build up the element's content before it is written out.
 */
package com.ibm.hats.studio.rcp.codegen;

import java.util.Enumeration;
import java.util.Properties;

public class NewNestedElementInfo {
	private String name;
	private Properties attributes;
	private String text;
	
    public NewNestedElementInfo(String name) {
    	this.name = name;
    	this.attributes = new Properties();
    }
	
	public String getName() {
		return name;
	}
	
	public void setAttribute(String name, String value) {
		attributes.setProperty(name, value);
	}
	
	public String getAttribute(String name) {
		return attributes.getProperty(name);
	}
	
	/**
	 * Names come back in the Properties table's hash order, not the order they were set.
	 */
	public Enumeration attributes() {
		return attributes.keys();
	}
	
	public String getText() {
		return text;
	}
	
	public void setText(String text) {
		this.text = text;
	}
}
