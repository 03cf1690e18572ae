/*
 * Decides whether a text replacement pair may be applied to a component element. Image
 * replacements are refused for six SWT widget classes, identified through the "widgetClassName"
 * context attribute. Every replacement is refused for SubfileHeaderComponentElementV6 and
 * SubfileDataComponentElementV6 elements. All other cases are allowed.
 */
package com.ibm.hats.rcp.transform;

import com.ibm.hats.common.TextReplacementPair;
import com.ibm.hats.transform.ITextReplacementFilter;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.SubfileDataComponentElementV6;
import com.ibm.hats.transform.elements.SubfileHeaderComponentElementV6;

import java.util.HashSet;

/**
 * Filters text replacement by applying replaced text but not applying images.
 * 
 *
 */

public class SwtTextReplacementFilter implements ITextReplacementFilter {
	
    public boolean allowReplacement(TextReplacementPair pair, ContextAttributes contextAttributes, ComponentElement ce) {
    	boolean ret = true;
    	if (contextAttributes != null && pair != null) {
    		String widgetClassName = (String)contextAttributes.get("widgetClassName");
    		// A pair whose image name is null or empty is text-only and passes. For example,
    		// widget class SwtToolbarWidget with image "x.gif" gives false, while the same pair on
    		// an unlisted widget gives true.
    		if (widgetClassName != null && pair.getImageName() != null && !pair.getImageName().equals("") && restrictedImageReplacementWidgets.contains(widgetClassName)) {
    			ret = false;
    		}
    	}
    	// This check runs even when contextAttributes or pair is null, and it overrides the result
    	// of the check above.
    	if (ce instanceof SubfileHeaderComponentElementV6 || ce instanceof SubfileDataComponentElementV6) {
    		ret = false;
    	}
        return ret;
    }
    
    
    /**
     * The shared instance is created on the first call. The public constructor can still make
     * separate instances, and these all use the same static restricted set.
     */
    public static SwtTextReplacementFilter getInstance() {
        if (instance == null) {
        	instance = new SwtTextReplacementFilter ();
        }
        return instance;
    }
    
    public SwtTextReplacementFilter () {
    }
    
    private static SwtTextReplacementFilter instance;
    private static HashSet restrictedImageReplacementWidgets = new HashSet ();
    static {
    	restrictedImageReplacementWidgets.add(com.ibm.hats.rcp.transform.widgets.SwtToolbarWidget.class.getName());
    	restrictedImageReplacementWidgets.add(com.ibm.hats.rcp.transform.widgets.SwtSLDropdownWidget.class.getName());
    	restrictedImageReplacementWidgets.add(com.ibm.hats.rcp.transform.widgets.SwtHorizontalBarGraphWidget.class.getName());
    	restrictedImageReplacementWidgets.add(com.ibm.hats.rcp.transform.widgets.SwtVerticalBarGraphWidget.class.getName());
    	restrictedImageReplacementWidgets.add(com.ibm.hats.rcp.transform.widgets.SwtLineGraphWidget.class.getName());
    	restrictedImageReplacementWidgets.add(com.ibm.hats.rcp.transform.widgets.SwtLinkWidget.class.getName());
    }
    private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2011.";
}
