/*
 * Dialog widget variant whose only change is createFieldWidget, which returns a FieldWidgetBIDI.
 * Fields created through that method therefore get the bidirectional variant.
 */
package com.ibm.hats.transform.widgets.BIDI;

import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.widgets.BasicDialogWidget;
import com.ibm.hats.transform.widgets.FieldWidget;

import java.util.Properties;

public class BasicDialogWidgetBIDI
        extends BasicDialogWidget {
    private final static String COPYRIGHT = "© Copyright IBM Corp. 2007, 2011."; //$NON-NLS-1$

    private final static String CLASSNAME = "com.ibm.hats.transform.widgets.BIDI.BasicDialogWidgetBIDI"; //$NON-NLS-1$

    public BasicDialogWidgetBIDI(ComponentElement[] componentElements, Properties settings) {
        super(componentElements, settings);
    }

    /**
     * Each call builds a new FieldWidgetBIDI from the given elements and settings.
     */
    protected FieldWidget createFieldWidget(ComponentElement[] cef, Properties settings) {
        return new FieldWidgetBIDI(cef, settings);
    }

}
