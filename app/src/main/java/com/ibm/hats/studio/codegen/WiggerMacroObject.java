/*
 * A named macro with an ordered list of string parameters; int and boolean values are stored as
 * text, e.g. 5 becomes "5" and true becomes "true".
 */
package com.ibm.hats.studio.codegen;

import java.util.Enumeration;
import java.util.Vector;

public class WiggerMacroObject {
	
	private static final String Copyright =
		"© Copyright Example Software Co. 2007, 2013.";

	private String macroName;
	private Vector params;
	
	public WiggerMacroObject(String macroName) {
		this.macroName = macroName;
		this.params = new Vector();
	}
	
	public void setMacroName(String name) {
		this.macroName = name;
	}
	
	public String getMacroName() {
		return macroName;
	}
	
	public void addParam(String param) {
		params.add(param);
	}
	
	public void addParam(int param) {
		params.add(String.valueOf(param));
	}
	
	public void addParam(boolean param) {
		if(param) {
			params.add("true");
		} else {
			params.add("false");
		}
	}
	
	public Enumeration params() {
		return params.elements();
	}
	
	/**
	 * Returns the live list, so changes made through it alter this object; params enumerates the
	 * same list.
	 */
	public Vector getParams() {
		return params;
	}
}
