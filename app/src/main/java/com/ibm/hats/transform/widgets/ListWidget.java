/*
 * Renders component elements as a list by reusing the dropdown widget with list display switched
 * on and a default size of five.
 */
package com.ibm.hats.transform.widgets;

import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.renderers.HTMLRenderer;

import java.util.Properties;

public class ListWidget extends DropdownWidget implements HTMLRenderer {

	private static final String COPYRIGHT = "© Copyright Sample Vendor 2007, 2011.";
	
	public static final String CLASS_NAME = "com.ibm.hats.transform.widgets.ListWidget";

	static {
		// Runs once at class load, adding the size to the inherited defaults map.
		defaults.put("size","5");
	}
	
    public ListWidget(ComponentElement[] as_compElements, Properties p) {
        super(as_compElements,  p);
        // Set after the superclass constructor has run, so the inherited dropdown state is already
        // built.
        this.displayAsList = true;
    }


    protected boolean renderTable() {
        return true;        
    }
}
