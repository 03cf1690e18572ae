/*
 * Declares the properties a security-constraint data model carries. It also supplies factories for
 * three nested data models, which fill the web resource collection, auth constraint and user data
 * constraint parts. Each factory builds its model from a new anonymous provider, so every call
 * returns an independent model with its own property set. Executing the outer model runs an
 * AddSecurityConstraintDataModelOperation built on this provider's data model.
 */
package com.ibm.hats.wtp.operations;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

public class AddSecurityConstraintDataModelProvider extends SimpleDataModelProvider {
	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013.";

	/**
	 * Adds the four constraint properties to the set the superclass returns. The keys are plain
	 * strings, so callers must use these exact spellings when setting or reading values.
	 */
	public Set getPropertyNames() {
		Set properties = super.getPropertyNames();
		
		properties.add("ISecurityConstraintDataModelProperties.displayName");
		properties.add("ISecurityConstraintDataModelProperties.webResourceCollection");
		properties.add("ISecurityConstraintDataModelProperties.authConstraint");
		properties.add("ISecurityConstraintDataModelProperties.userDataConstraint");
		
		return properties;
	}

	public IDataModelOperation getDefaultOperation() {
		return new AddSecurityConstraintDataModelOperation(getDataModel());
	}

	public IDataModel createWebResourceCollectionDataModel() {
		return DataModelFactory.createDataModel(new AbstractDataModelProvider() {
			public Set getPropertyNames() {
				Set properties = new HashSet();
				
				properties.add("IWebResourceCollectionDataModelProperties.description");
				properties.add("IWebResourceCollectionDataModelProperties.name");
				properties.add("IWebResourceCollectionDataModelProperties.urlPatterns");
				properties.add("IWebResourceCollectionDataModelProperties.httpMethods");
				
				return properties;
			}
			
			// The description defaults to an empty string instead of falling through, so a fresh
			// nested model reports "" for it until it is set. Every other property gets
			// AbstractDataModelProvider's default.
			public Object getDefaultProperty(String propertyName) {
				if (propertyName.equals("IWebResourceCollectionDataModelProperties.description")) {
					return "";
				} else {
					return super.getDefaultProperty(propertyName);
				}
			}
		});
	}

	public IDataModel createAuthConstraintDataModel() {
		return DataModelFactory.createDataModel(new AbstractDataModelProvider() {
			public Set getPropertyNames() {
				Set properties = new HashSet();
				
				properties.add("IAuthConstraintDataModelProperties.description");
				properties.add("IAuthConstraintDataModelProperties.roleNames");
				
				return properties;
			}
			
			public Object getDefaultProperty(String propertyName) {
				if (propertyName.equals("IAuthConstraintDataModelProperties.description")) {
					return "";
				} else {
					return super.getDefaultProperty(propertyName);
				}
			}
		});
	}

	/**
	 * Only the transport guarantee is declared and no default is overridden, so that property
	 * keeps AbstractDataModelProvider's default.
	 */
	public IDataModel createUserDataConstraintDataModel() {
		return DataModelFactory.createDataModel(new AbstractDataModelProvider() {
			public Set getPropertyNames() {
				Set properties = new HashSet();
				properties.add("IUserDataConstraintDataModelProperties.transportGuarantee");
				return properties;
			}
		});
	}
}
