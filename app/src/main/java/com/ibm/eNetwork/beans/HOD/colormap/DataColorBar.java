/*
 * Wraps a ColorBar as a Data form field, optionally paired with an image button shown as a third
 * component. The bar supplies the field component and its size. The value methods return null or
 * do nothing, so no color passes through the Data value interface.
 */
package com.ibm.eNetwork.beans.HOD.colormap;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.beans.HOD.Data;
import com.ibm.eNetwork.beans.HOD.DataImageButton;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

/**
 * A Data form component showing a color bar.
 */
public class DataColorBar extends Data {

    private ColorBar cb;

    private DataImageButton button;
    
    /**
     * Creates a color bar without an accompanying button.
     */ 
    public DataColorBar(String nameID,
			String label,
			Environment env,
			Color initColor, boolean fgBar,
			String descAccessID) {
	this(nameID, label, env, initColor, fgBar, descAccessID, null);
    }

    public DataColorBar(String nameID,
			String label,
			Environment env,
			Color initColor, boolean fgBar,
			String descAccessID, DataImageButton butt) {
	super(nameID, label, env, descAccessID);
	
	button = butt;
	// The bar is created with the initial color and then told whether it represents a foreground.
	cb = ColorBar.createInstance(initColor);
	cb.setFgBar(fgBar);
    }

    /**
     * Ignored; the size always comes from the bar.
     */
    public void setPreferredSize(Dimension dims) {}

    public Dimension getPreferredSize() {
	return cb.getPreferredSize();
    }
    
    public Component getDataField() {
	return cb;
    }

    public void setDataFieldEnabled(boolean enabled) {
	cb.setEnabled(enabled);
    }

    public String getPreviousValue() {
        return null;
    }

    public Component getThirdComponent() {
	// Needs the button from the seven-argument constructor; the shorter one leaves button null.
	return button.getButton();
    }

    public String getValue() {
	return null;
    }
    
    public void setValue(String val) {}
    
    public void setAccessDesc(String accessDesc) {}
}
