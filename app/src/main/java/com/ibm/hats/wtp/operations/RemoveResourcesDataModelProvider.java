/*
 * Adds the IResourceDataModelProperties.resources property to the inherited names. The file and
 * folder removal providers extend this class and supply the operation that uses that property.
 */
package com.ibm.hats.wtp.operations;

import java.util.Set;

public class RemoveResourcesDataModelProvider extends SimpleDataModelProvider
{
    private static final String COPYRIGHT = "\u00A9 Copyright Example Vendor 2007, 2013."; //$NON-NLS-1$

    /**
     * @return The property names
     */
    @Override
    public Set getPropertyNames()
    {
        Set names = super.getPropertyNames();
        names.add("IResourceDataModelProperties.resources"); //$NON-NLS-1$
        return names;
    }
}
