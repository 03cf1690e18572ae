/*
 * Adds a bidi step to the checkbox widget: before the base class draws, the settings are marked as
 * logical text unless the caption comes from the component.
 */
package com.ibm.hats.rcp.transform.widgets.BIDI;

import com.ibm.hats.rcp.transform.widgets.SwtCheckboxWidget;
import com.ibm.hats.transform.elements.ComponentElement;

import java.util.Properties;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class SwtCheckboxWidgetBIDI extends SwtCheckboxWidget {
    
    private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2011."; //$NON-NLS-1$
    
    public SwtCheckboxWidgetBIDI(ComponentElement[] componentElements, Properties settings) {
	super(componentElements, settings);
    }
    
    public Control[] drawSwt(Composite parent) {
	// The widget setting wins over the default. The value must not be null, since equals is called
	// on it.
	String captionSource = (String)settings.getProperty("captionSource", defaults.getProperty("captionSource"));
	if (!captionSource.equals("COMPONENT")) {
	    // captions not taken from the component are treated as logical text
	    settings.put("logical", new Object());
	}
	// The "logical" key was put into the settings object this widget keeps, so it stays there
	// after drawing.
	return super.drawSwt(parent);
    }

}
