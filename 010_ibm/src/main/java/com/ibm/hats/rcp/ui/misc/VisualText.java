/*
 * Wraps the editor library's visual text field so that each instance turns autopush on right after
 * the superclass constructor runs.
 */
package com.ibm.hats.rcp.ui.misc;

import org.eclipse.swt.widgets.Composite;

/**
 * A visual text field with autopush enabled
 */
public class VisualText extends com.ibm.editors.swt.VisualText
{
    private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007.";

    public VisualText(Composite i_Parent, int i_Style)
    {
        super(i_Parent, i_Style);
        super.setAutopush(true);
    }

}
