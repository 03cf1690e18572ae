/*
 * Forms a tree: each category has a name, a type code and two lists, one of IOPropertyWidget
 * entries and one of child categories, filled through addWidget and addCategory.
 */
package com.ibm.hats.studio.dialogs;

import java.util.ArrayList;
import java.util.List;

public class IOPropertyWidgetCategory {

	public static final String COPYRIGHT = 
		"\u00a9 Copyright Example Vendor 2007, 2013."; //$NON-NLS-1$

	public static final String CLASSNAME = IOPropertyWidgetCategory.class.getName();

	public static int TYPE_HTML = 1;
	public static int TYPE_DOJO = 2;
	public static int TYPE_OTHER = 3;
	
	private List widgets;
	private List categories;
	private String name = null;
	private int type;
	
	/**
	 * The other constructors call this first, so their lists are never null and the type stays
	 * TYPE_OTHER unless given.
	 */
	public IOPropertyWidgetCategory () {
		name = ""; // we use the empty string for the main category
		type = TYPE_OTHER;
		widgets = new ArrayList();
		categories = new ArrayList();
	}
	
	public IOPropertyWidgetCategory (String name) {
		this();
		this.name = name;
	}
	
	public IOPropertyWidgetCategory (String name, int type) {
		this();
		this.name = name;
		this.type = type;
	}
	
	public void addWidget(IOPropertyWidget widget) {
		widgets.add(widget);
	}
	
	public void addCategory(IOPropertyWidgetCategory category) {
		categories.add(category);
	}
	
	public String getName() {
		return name;
	}

	public void setName(String string) {
		name = string;
	}
	
	public int getType() {
		return type;
	}

	public void setType(int i) {
		type = i;
	}

	/**
	 * Returns the live list, so changes made through it alter this category.
	 */
	public List getWidgets() {
		return widgets;
	}

	public List getCategories() {
		return categories;
	}

}
