/*
 * Makes the field widget bidi-aware by computing orientation state before the base class draws a
 * field. drawField reads the runtime text orientation and code page from the context attributes,
 * and on code page 420 also the swapping flags and Arabic orientation. It then picks the rtl or
 * ltr direction marker and delegates to the base drawField.
 */
package com.ibm.hats.rcp.transform.widgets.BIDI;

import com.ibm.hats.rcp.transform.widgets.SwtFieldWidget;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.FieldComponentElement;

import java.util.Properties;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class SwtFieldWidgetBIDI extends SwtFieldWidget 
{
    private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2011."; //$NON-NLS-1$
    

    
    /**
     * Set on every drawField call from the current screen orientation.
     */
    protected String dirMarker = ""; //$NON-NLS-1$
     
    protected String screenOrientation;
    protected int codepage;
  
    protected boolean isSymmetricSwapping;
    protected boolean isNumericSwapping;
    protected String arabicOrientation;
    protected boolean isTextOrientationRtl;
    
    public SwtFieldWidgetBIDI(ComponentElement[] componentElements,Properties settings)
    {
	super(componentElements,settings);
    }

    protected Control[] drawField(Composite parent, FieldComponentElement fce)
    {
	screenOrientation = getContextAttributes().getRuntimeTextOrientation();
	codepage = contextAttributes.getCodePage();
	
	boolean isRtl = screenOrientation.equals("rtl");
	isTextOrientationRtl = isRtl;
	if (codepage == 420) {
	    isSymmetricSwapping = ((Boolean)getContextAttribute("symmetricSwapping")).booleanValue();
	    isNumericSwapping = ((Boolean)getContextAttribute("numericSwapping")).booleanValue();
	    arabicOrientation = (String)getContextAttribute("arabicOrientation");
	    // dirText inverts the text direction relative to the screen, so an ltr screen gives an rtl
	    // text direction.
	    if (settings.containsKey("dirText")){
		isTextOrientationRtl = screenOrientation.equals("ltr") ? true : false;
	    }
	}
	 // The marker follows the screen orientation, not the direction as adjusted by dirText.
	 dirMarker = isRtl ?
		    "\u202e\u200f" : "\u202d\u200e";
	return super.drawField(parent,fce);
    }
}
