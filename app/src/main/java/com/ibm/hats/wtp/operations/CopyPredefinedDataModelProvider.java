/*
 * Declares the six extra property names that CopyPredefinedDataModelOperation reads, gives
 * defaults to three of them, and returns that operation, bound to the same data model, as the
 * model's default operation.
 */
package com.ibm.hats.wtp.operations;

import java.util.Set;

import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

public class CopyPredefinedDataModelProvider extends SimpleDataModelProvider {
	
	protected static final String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007, 2013.";

	/**
	 * The names are added to the set inherited from the superclass, so its own properties stay
	 * declared.
	 */
	public Set getPropertyNames() {
		Set properties = super.getPropertyNames();
		properties.add("ICopyPredefinedDataModelProperties.application"); //$NON-NLS-1$
		properties.add("ICopyPredefinedDataModelProperties.isCreateMainConnection"); //$NON-NLS-1$
		properties.add("ICopyPredefinedDataModelProperties.mainConnection"); //$NON-NLS-1$
		properties.add("ICopyPredefinedDataModelProperties.projectDescription"); //$NON-NLS-1$
		properties.add("ICopyPredefinedDataModelProperties.isMobileSupport"); //$NON-NLS-1$
		properties.add("ICopyPredefinedDataModelProperties.isAdminSupport"); //$NON-NLS-1$
		return properties;
	}

	/**
	 * With these defaults a model that sets nothing keeps its main connection
	 * (isCreateMainConnection true), gets an empty description and no mobile exclusions; every
	 * other name is passed to the superclass.
	 */
	public Object getDefaultProperty(String propertyName) {
		if (propertyName
				.equals("ICopyPredefinedDataModelProperties.projectDescription")) { //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
		if (propertyName
				.equals("ICopyPredefinedDataModelProperties.isCreateMainConnection")) { //$NON-NLS-1$
			return Boolean.TRUE;
		}
		if (propertyName
				.equals("ICopyPredefinedDataModelProperties.isMobileSupport")) { //$NON-NLS-1$
			return Boolean.FALSE;
		}
		return super.getDefaultProperty(propertyName);
	}

	public IDataModelOperation getDefaultOperation() {
		return new CopyPredefinedDataModelOperation(getDataModel());
	}
}
