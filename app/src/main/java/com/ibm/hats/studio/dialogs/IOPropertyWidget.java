/*
 * Holds a widget's name, an integer type and an optional requires string, with getters and setters
 * that store any value, including null, unchecked.
 */
package com.ibm.hats.studio.dialogs;

public class IOPropertyWidget {
	
	public static final String COPYRIGHT = 
		"\u00a9 Copyright Example Vendor 2007, 2013."; //$NON-NLS-1$
	
	public static final String CLASSNAME = IOPropertyWidget.class.getName();
	
	private String name;
	private String requires;
	private int type;
	
	public  IOPropertyWidget (String name, int type, String requires) {
		this.name = name;
		this.type = type;
		this.requires = requires;
	}
	
	/**
	 * Delegates to the three-argument constructor, so getRequires returns null for widgets built
	 * this way.
	 */
	public  IOPropertyWidget (String name, int type) {
		this(name, type, null);
	}
	
	public String getName() {
		return name;
	}

	public String getRequires() {
		return requires;
	}

	public int getType() {
		return type;
	}

	public void setName(String string) {
		name = string;
	}

	public void setRequires(String string) {
		requires = string;
	}

	public void setType(int i) {
		type = i;
	}

}
