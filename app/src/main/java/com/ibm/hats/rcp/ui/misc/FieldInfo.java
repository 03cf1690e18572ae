/*
 * Holds a field's description and its attribute list, which FieldInfoHandler attaches to controls
 * and hands on in focus events; both are stored and returned as passed.
 */
package com.ibm.hats.rcp.ui.misc;

import java.util.List;

/**
 * Information about a field: a description and its attributes
 */
public class FieldInfo {

	private final static String COPYRIGHT = "© Copyright Acme Software 2007, 2011."; //$NON-NLS-1$

	private String description;
	private List attributes;
	
	public FieldInfo(String description, List attributes) {
		super();
		this.description = description;
		this.attributes = attributes;
	}

	public List getAttributes() {
		return attributes;
	}
	
	public String getDescription() {
		return description;
	}
	
}
