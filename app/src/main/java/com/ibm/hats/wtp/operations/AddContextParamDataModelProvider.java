/*
 * Provider for the context-param operation. It registers the name, value and description keys
 * beside the inherited ones, gives description an empty-string default and creates
 * AddContextParamDataModelOperation on the same model, which reads these three keys when it writes
 * the entry.
 */
package com.ibm.hats.wtp.operations;

import java.util.Set;

import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

/**
 * Data model provider for <code>AddContextParamDataModelOperation</code>.
 */
public class AddContextParamDataModelProvider extends SimpleDataModelProvider {
    
    	private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
    
    /* (non-Javadoc)
     * @see SimpleDataModelProvider#getPropertyNames()
     */
    public Set getPropertyNames() {
        Set propertyNames = super.getPropertyNames();
        propertyNames.add("IAddContextParamDataModelProperties.name");          // String //$NON-NLS-1$
        propertyNames.add("IAddContextParamDataModelProperties.value");         // String //$NON-NLS-1$
        propertyNames.add("IAddContextParamDataModelProperties.description");   // String //$NON-NLS-1$
        return propertyNames;
    }

    /* (non-Javadoc)
     * @see SimpleDataModelProvider#getDefaultProperty(String)
     */
    public Object getDefaultProperty(String propertyName) {
        if (propertyName.equals("IAddContextParamDataModelProperties.description")) { //$NON-NLS-1$
            // With this empty default, an unset description is skipped by the operation's Java EE
            // branch, which adds one only for non-blank text, while its J2EE branch stores the
            // empty string as is.
            return ""; //$NON-NLS-1$
        } else {
            // Name and value get no default here, so they take whatever the parent provider
            // returns.
            return super.getDefaultProperty(propertyName);
        }
    }
    
    /* (non-Javadoc)
     * @see SimpleDataModelProvider#getDefaultOperation()
     */
    public IDataModelOperation getDefaultOperation() {
        return new AddContextParamDataModelOperation(getDataModel());
    }
}
