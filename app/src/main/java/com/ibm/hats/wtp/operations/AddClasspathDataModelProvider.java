/*
 * Provider for the build-path operation. It declares the IClasspathDataModelProperties.classpaths
 * key on top of the inherited ones, supplies a default for it and creates
 * AddClasspathDataModelOperation over the same model, which merges the entries into the project's
 * raw classpath.
 */
package com.ibm.hats.wtp.operations;

import java.util.Set;

import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

/**
 * Data model provider for <code>AddClasspathDataModelOperation</code>.
 */

public class AddClasspathDataModelProvider extends SimpleDataModelProvider {
	
	private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
    
    /* (non-Javadoc)
     * @see SimpleDataModelProvider#getPropertyNames()
     */
    public Set getPropertyNames() {
        Set propertyNames = super.getPropertyNames();
        propertyNames.add("IClasspathDataModelProperties.classpaths"); //$NON-NLS-1$
        return propertyNames;
    }

    /* (non-Javadoc)
     * @see SimpleDataModelProvider#getDefaultProperty(String)
     */
    public Object getDefaultProperty(String propertyName) {
        if (propertyName.equals("IClasspathDataModelProperties.classpaths")){ //$NON-NLS-1$
            // A new empty array is returned on each call, so a model whose classpaths were never
            // set hands the operation zero entries to merge instead of null.
            return new IClasspathEntry[0];
        } else {               
            // Every other key falls back to the parent provider's default.
            return super.getDefaultProperty(propertyName);
        }
    }
    
    /* (non-Javadoc)
     * @see SimpleDataModelProvider#getDefaultOperation()
     */
    public IDataModelOperation getDefaultOperation() {
        return new AddClasspathDataModelOperation(getDataModel());
    }
    
}
