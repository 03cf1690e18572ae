/*
 * A structure-tree label provider that keeps the inherited name-and-attribute labelling: both
 * constructors just forward to the superclass, and getText returns the inherited text.
 */
package com.ibm.hats.jve;

import org.eclipse.ve.internal.java.core.DefaultLabelProviderWithNameAndAttribute;

/**
 * Label provider for ComponentRendering nodes in the structure tree.
 */
public class ComponentRenderingLabelProvider extends DefaultLabelProviderWithNameAndAttribute {

    // =================================================
    // class info
    // =================================================
    public static final String COPYRIGHT = "\u00a9 Copyright Example Vendor 2007, 2008."; //$NON-NLS-1$
    public static final String CLASSNAME = ComponentRenderingLabelProvider.class.getName();

    public ComponentRenderingLabelProvider() {
        super();
    }

    public ComponentRenderingLabelProvider(String attributeName) {
        super(attributeName);
    }

    /**
     * Overriding here lets ComponentRendering labels change without affecting other node types;
     * for now the superclass label is returned untouched.
     */
    public String getText(Object element) {
        String label = super.getText(element);
        
        return label;
    }

}
