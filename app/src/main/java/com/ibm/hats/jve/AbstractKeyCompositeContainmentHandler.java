/*
 * Base for containment handlers of key composite widgets, adding nothing to
 * WidgetContainmentHandler.
 */
package com.ibm.hats.jve;

import org.eclipse.ve.internal.swt.WidgetContainmentHandler;

public abstract class AbstractKeyCompositeContainmentHandler extends WidgetContainmentHandler {

    public AbstractKeyCompositeContainmentHandler(Object model) {
        super(model);
    }

}
