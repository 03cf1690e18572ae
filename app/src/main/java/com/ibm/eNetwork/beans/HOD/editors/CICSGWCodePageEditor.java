package com.ibm.eNetwork.beans.HOD.editors;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.beans.HOD.DataChoice;
import com.ibm.eNetwork.beans.HOD.Session;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditorSupport;

/**
 * Property editor for code page.
 */
public class CICSGWCodePageEditor extends PropertyEditorSupport
                          implements PropertyChangeListener
{
    private Environment env = Environment.createEnvironment();
    private CardLayout layout;
    private HPanel codePagePanel;
    private HPanel editorPanel;
 
    private DataChoice cpcics;

    /**
     * Create a CICS Gateway property editor
     */
    public CICSGWCodePageEditor()
    {
        // The value lives only in cpcics, not in PropertyEditorSupport's own field, so every
        // getter and setter below goes through it.
        cpcics  = new DataChoice("","",
                 Session.listCodePagesNLS("4"),
                 true,
                 true,
                 false,
                 env);

        // add listeners
        cpcics.addPropertyChangeListener(this);
    }

    /**
     * Set the value of the property.
     * @param o  the value as a String
     */
    public void setValue(Object o) {
        // A non-String argument throws ClassCastException.
        cpcics.setValue((String) o);
    }
    
    /**
     * @return the value of the property as an Object
     */
    public Object getValue() {
        return cpcics.getValue();
    }

    /** 
     * Set the value of the property from its text.
     */
    public void setAsText(String value)
    {
        cpcics.setValue(value);
    }

    /**
     * @return the value of the property as a String 
     */
    public String getAsText()
    {
        return cpcics.getValue();
    }

    /**
     * @return true indicating that the property should be painted in a properties table row
     */
    public boolean isPaintable()
    {
        return true;
    }

    /** 
     * Paint the value of the property
     * @param gfx graphics to draw it with
     * @param display rectangle to draw it in
     */
    public void paintValue(Graphics gfx, Rectangle display)
    {
        gfx.setColor(Color.black);

        gfx.setClip(display.x, display.y, display.width, display.height);

        // Now draw the text, vertically centred in the rectangle

        int vpos = (display.y + display.height / 2) 
                      + (gfx.getFontMetrics().getAscent() / 2);

        // The baseline is the middle plus half the ascent: y 10, height 20 and ascent 12 give 10 +
        // 10 + 6 = 26. The x + 1 leaves a one-pixel margin.
        gfx.drawString(cpcics.getValue(), display.x + 1, vpos);
    }

    /**
     * Generate the Java text which would initialize the value
     *
     * @return the text representing the Java statements
     */
    public String getJavaInitializationString()
    {
        // The value is placed between quotes as is; a null value yields "null" through string
        // concatenation.
        return "\"" + (String) getValue() + "\"";
    }

    /**
     * @return true indicating that this property editor supplies a custom editor
     */
    public boolean supportsCustomEditor()
    {
        return true;
    }

    /**
     * @return the custom editor for this property
     */
    public Component getCustomEditor()
    {
        // Each call returns the same field component, not a new one.
        return cpcics.getDataField();
    }

    /**
     * Capture a property change event
     *
     * @param evt the PropertyChangeEvent
     */
    public void propertyChange(PropertyChangeEvent evt)
    {
        // The no-argument form sends an event with null old and new values, so listeners must call
        // getValue.
        firePropertyChange();
    }
}
