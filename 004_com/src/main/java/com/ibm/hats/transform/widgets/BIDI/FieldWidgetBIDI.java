package com.ibm.hats.transform.widgets.BIDI;

import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.widgets.FieldWidget;

import java.util.Properties;

/**
 * Bidirectional field widget. It fills the base class's direction and swapping fields, and the
 * base rendering then uses them.
 */
public class FieldWidgetBIDI extends FieldWidget
{
    private static final String Copyright = "(C) Copyright IBM Corp. 2003.";//$NON-NLS-1$
    
    private String screenOrientation;
   
    private String runtimertl = null;
    private boolean isruntime = false;
 
    /**
     * Constructor.
     * 
     * @param componentElements
     *            The list of host component elements to be configured with the
     *            widget.
     * @param settings
     *            The properties associated with a widget.
     */
    public FieldWidgetBIDI(ComponentElement[] componentElements, Properties settings)
    {
        super(componentElements, settings);
    }
    
    public StringBuffer drawHTML()
    {
        // These unboxings throw if "codepage", "symmetricSwapping" or "numericSwapping" are
        // absent.
        codepage = (Integer) contextAttributes.get("codepage"); //$NON-NLS-1$
        screenOrientation = new String((String) contextAttributes.get("screen_orientation")); //$NON-NLS-1$
        
        isSymmetricSwapping = (Boolean) contextAttributes.get("symmetricSwapping"); //$NON-NLS-1$
        isNumericSwapping = (Boolean) contextAttributes.get("numericSwapping"); //$NON-NLS-1$
        if (contextAttributes.get("arabicOrientation") != null) //$NON-NLS-1$
        {
            arabicOrientation = new String((String) contextAttributes.get("arabicOrientation")); //$NON-NLS-1$
        }
        if (contextAttributes.get("runtimeRTL") != null) //$NON-NLS-1$
        {
            runtimertl = new String((String) contextAttributes.get("runtimeRTL")); //$NON-NLS-1$
        }
        // An empty "runtimeRTL" counts as absent, so the screen orientation is used instead.
        if (runtimertl != null && !runtimertl.equals("")) //$NON-NLS-1$
            isruntime = true;
        
        // the runtime orientation, when present, takes precedence over the screen orientation
        dir = new String(""); //$NON-NLS-1$
        if (isruntime)
        {
            dir = new String(runtimertl);
        }
        else
        {    
            dir = new String(screenOrientation);
        }

        // dirText is derived before the "dirWidget" flip, so it reflects only the base orientation
        // and "dirText".
        if (settings.containsKey("dirText")) //$NON-NLS-1$
        {
            dirText = dir.equals("ltr") ? "rtl" : "ltr"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        } else
            dirText = new String(dir);

        if (settings.containsKey("dirWidget")) //$NON-NLS-1$
        {
            dir = dir.equals("ltr") ? "rtl" : "ltr"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }
        // reversed is set when exactly one flag flips: with both set, text and widget directions
        // agree again. It is never reset to false here.
        if (settings.containsKey("dirText") ^ settings.containsKey("dirWidget")) //$NON-NLS-1$ //$NON-NLS-2$
        {
            reversed = true;
        }

        return super.drawHTML();
    }
    
}
