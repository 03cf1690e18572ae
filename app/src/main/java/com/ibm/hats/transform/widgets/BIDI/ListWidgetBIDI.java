package com.ibm.hats.transform.widgets.BIDI;

import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.renderers.HTMLRenderer;

import java.util.Properties;

/**
 * Widget that renders a HTML list.
 */
public class ListWidgetBIDI extends DropdownWidgetBIDI implements HTMLRenderer {
    private static final String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007, 2011.";
    public static final String CLASS_NAME = "com.ibm.hats.transform.widgets.ListWidget";

    // Set list attributes
    static {
        // This static block changes the shared defaults once, when the class loads, giving a
        // visible list height of 5.
        defaults.put("size", "5");
    }

    public ListWidgetBIDI(ComponentElement[] elements, Properties settings) {
        super(elements, settings);
        
        // render as a list instead of a dropdown
        displayAsList = true;
    }
    protected boolean renderTable() {
        return true;		
    }    
    
}
