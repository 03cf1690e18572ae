/*
 * Wraps a ColorStatusLabel as a Data form field that previews a color pair. It shows either sample
 * text in a foreground over a background or, from the four-argument constructor, a plain swatch.
 * The value methods return null or do nothing.
 */
package com.ibm.eNetwork.beans.HOD.colormap;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.beans.HOD.Data;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

/**
 * A Data form component previewing a color pair.
 */
public class DataColorPrev extends Data {
    private ColorStatusLabel statLabel;
    private Color fgColor;
    private Color bgColor;
    
    public DataColorPrev(String nameID,
			 String label,
			 Environment env,
			 Color fgColor, 
			 Color bgColor	 
			 ) {
	super(nameID, label, env);
	this.fgColor = fgColor;
	this.bgColor = bgColor;
        // Sample text is drawn in fgColor over bgColor, and the label centers it using its fixed
        // 175 by 30 preferred size.
        statLabel = new ColorStatusLabel(env.getMessage("clrmp", "KEY_CLRMAP_SAMPLE"),
					 this.fgColor,
					 this.bgColor);
	statLabel.setFont(new Font("Dialog", Font.PLAIN, 16));
	statLabel.setTextEnabled(true);

    }

    public DataColorPrev(String nameID,
             String label,
             Environment env,
             Color c) {
    super(nameID, label, env);
    this.fgColor = c;
    this.bgColor = c;
        // Empty text with one color for both sides makes the label a solid swatch.
        statLabel = new ColorStatusLabel("",
                     c,
                     c);
        statLabel.setFont(new Font("Dialog", Font.PLAIN, 16));
        statLabel.setTextEnabled(true);

    }

    public void setPreferredSize(Dimension dims) {
	// The dims are passed on, but ColorStatusLabel overrides getPreferredSize to return a fixed
	// 175 by 30, so getPreferredSize below still reports that size.
	statLabel.setPreferredSize(dims);
    }

    public Dimension getPreferredSize() {
        return statLabel.getPreferredSize();
    }

    public Component getDataField() {
        return statLabel;
    }

    public void setDataFieldEnabled(boolean enabled) {
	statLabel.setEnabled(enabled);
    }

    public String getPreviousValue() {
        return null;
    }	

    public String getValue() {
        return null;
    }

    public void setValue(String val) {}

    public void setAccessDesc(String accessDesc) {}
}
