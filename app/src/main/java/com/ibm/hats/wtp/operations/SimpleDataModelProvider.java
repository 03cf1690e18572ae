package com.ibm.hats.wtp.operations;

import java.util.Set;

import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Provides a simple deafult dataModel implementation
 * 
 *
 */
public class SimpleDataModelProvider extends AbstractDataModelProvider {
	private static final String COPYRIGHT = 
		  "\u00A9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

    public SimpleDataModelProvider() {
        super();
    }
    
    /**
	 * Returns a list of valid properties for this Dataodel
	 * 
	 * @see org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider#getPropertyNames()
	 */
	public Set getPropertyNames() {
		// Adds the project key to the inherited property set. Subclasses call this and then add
		// their own keys, so every model built from them accepts the project.
		Set propertyNames = super.getPropertyNames();
	    
	    propertyNames.add("IProjectDataModelProperties.project"); //$NON-NLS-1$
	    
	    return propertyNames;
	}

	/**
	 * Provides the default value for the given property name
	 * 
	 * @param propertyName
	 * @return default object for the property
	 */
	public Object getDefaultProperty(String propertyName) {
		return super.getDefaultProperty(propertyName);
	}
	
	/**
	 * Binds the new data model to this provider, so its valid properties and defaults come from
	 * the methods here.
	 */
	public IDataModel createDataModel() {
		return DataModelFactory.createDataModel(this);
	}
}
