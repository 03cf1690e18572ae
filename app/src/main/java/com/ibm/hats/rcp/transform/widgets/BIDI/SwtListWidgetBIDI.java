/*
 * Gives the list widget bidirectional text conversion. createControls stores orientation, code
 * page and, on code page 420, the swapping flags and Arabic orientation, then picks the direction
 * marker before the base class builds the list. convertBidi uses that stored state for the shared
 * bidi conversion and image-link reversal, and on code page 420 for the Arabic data exchange.
 * convertBidi assumes createControls has already set screenOrientation.
 */
package com.ibm.hats.rcp.transform.widgets.BIDI;

import com.ibm.hats.rcp.transform.SwtBiDiFactory;
import com.ibm.hats.rcp.transform.widgets.SwtListWidget;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.InputComponentElement;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;

import java.util.Properties;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * BIDI-enabled SWT Widget class
 */

public class SwtListWidgetBIDI extends SwtListWidget {
    
    private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2011."; //$NON-NLS-1$
    
    /**
     * Empty until createControls picks the rtl or ltr marker pair from the screen orientation.
     */
    protected String dirMarker = ""; //$NON-NLS-1$
    protected String screenOrientation;
    protected int codepage;
    
    protected boolean isSymmetricSwapping;
    protected boolean isNumericSwapping;
    protected String arabicOrientation;
    /**
     * Used only by the code page 420 exchange flags in convertBidi.
     */
    protected boolean isTextOrientationRtl;
    
    public SwtListWidgetBIDI(ComponentElement[] componentElements, Properties settings) {
	super(componentElements, settings);
    }
    
    protected Control[] createControls(Composite parent, InputComponentElement ice, boolean createLabel) {
	Control label = null;
	
	screenOrientation = getContextAttributes().getRuntimeTextOrientation();
	boolean isRtl = screenOrientation.equals("rtl");
	codepage = contextAttributes.getCodePage();
	isTextOrientationRtl = isRtl;
	if (codepage == 420) {
	    isSymmetricSwapping = ((Boolean)getContextAttribute("symmetricSwapping")).booleanValue();
	    isNumericSwapping = ((Boolean)getContextAttribute("numericSwapping")).booleanValue();
	    arabicOrientation = (String)getContextAttribute("arabicOrientation");
	    if (settings.containsKey("dirText")) {
		// Inverts the direction when dirText is set: an ltr screen gives rtl text, and anything
		// else gives ltr text.
		isTextOrientationRtl = screenOrientation.equals("ltr") ? true : false;
	    }
	}
	
	dirMarker = isRtl ? "\u202e\u200f" : "\u202d\u200e";
	
	return super.createControls(parent, ice, createLabel);
    }
    
    /**
     * Null input returns null. Each later step works on the output of the previous one.
     */
    public String convertBidi(String in, boolean disableReordering) {
	if (in == null) return null;
	
	in = HTMLWidgetUtilities.convertBidi(in, contextAttributes, disableReordering, dirMarker,
                                             settings, screenOrientation, codepage);
	
	in = HTMLWidgetUtilities.reverseImageLink(in, screenOrientation.equals("rtl"), settings.containsKey("dirText"));
	    
	// For rtl text, symmetric swapping is requested exactly when the context turns it off, and
	// numeric swapping when the context turns it on.
	if (codepage == 420) {
	    in = SwtBiDiFactory.ArabicDataExchange(in, !isTextOrientationRtl,
						arabicOrientation, isTextOrientationRtl && !isSymmetricSwapping,
						isTextOrientationRtl && isNumericSwapping,
						settings.containsKey("dirText"),
						contextAttributes);
	}
	
	return in;
    }
}
