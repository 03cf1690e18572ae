package com.ibm.hats.transform.widgets;

import com.ibm.hats.transform.elements.ComponentElement;

import java.util.Properties;

/**
 * Dialog widget whose field widgets are created through createFieldWidget(elements, settings),
 * so that a subclass can choose the field widget from the elements and the settings it is given.
 */
public class BasicDialogWidget extends DialogWidget {

    public static final String CLASS_NAME = "com.ibm.hats.transform.widgets.BasicDialogWidget";

    public BasicDialogWidget(ComponentElement[] componentElements, Properties settings) {
        super(componentElements, settings);
    }

    /**
     * Creates the field widgets of the borders, disabled areas and inner fields with this
     * dialog's settings.
     */
    protected FieldWidget createFieldWidget(ComponentElement[] elements) {
        // The one-argument form always passes this dialog's own settings. A subclass can therefore
        // override only the two-argument form to change every field widget created.
        return createFieldWidget(elements, settings);
    }

    /**
     * Creates a field widget for the given elements and settings.
     */
    protected FieldWidget createFieldWidget(ComponentElement[] elements, Properties settings) {
        // The base dialog uses a plain FieldWidget whatever the elements.
        return new FieldWidget(elements, settings);
    }
}
