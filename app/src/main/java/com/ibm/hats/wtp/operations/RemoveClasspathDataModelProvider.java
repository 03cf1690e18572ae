/*
 * Configures the classpath removal model. It adds the classpaths property to the inherited
 * property names, defaults that property to an empty entry array, and creates a
 * RemoveClasspathDataModelOperation over its own model.
 */
package com.ibm.hats.wtp.operations;

import java.util.Set;

import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

public class RemoveClasspathDataModelProvider extends SimpleDataModelProvider
{
    private static final String COPYRIGHT = "\u00A9 Copyright Example Vendor 2007, 2013."; //$NON-NLS-1$

    @Override
    public Set getPropertyNames()
    {
        Set names = super.getPropertyNames();
        names.add("IClasspathDataModelProperties.classpaths"); //$NON-NLS-1$
        return names;
    }

    @Override
    public Object getDefaultProperty(String propertyName)
    {
        // An empty array default lets the operation read the property without a null check; all
        // other names fall through to the superclass defaults.
        if (propertyName.equals("IClasspathDataModelProperties.classpaths")) //$NON-NLS-1$
        {
            return new IClasspathEntry[0];
        }
        return super.getDefaultProperty(propertyName);
    }

    public IDataModelOperation getDefaultOperation()
    {
        return new RemoveClasspathDataModelOperation(getDataModel());
    }
}
