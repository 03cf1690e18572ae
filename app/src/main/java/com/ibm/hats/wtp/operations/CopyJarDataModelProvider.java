/*
 * Declares the destination property for the jar copy, defaults it to the project's root folder,
 * and supplies CopyJarDataModelOperation as the default operation that copies the runtime jars
 * there.
 */
package com.ibm.hats.wtp.operations;

import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

/**
 * This class provides the destination property, defaulting to the project's
 * root folder, and the operation that copies the jars.
 * 
 */
public class CopyJarDataModelProvider extends SimpleDataModelProvider {
	private static final String COPYRIGHT = "\u00A9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	public CopyJarDataModelProvider() {
		super();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider#getPropertyNames()
	 */
	public Set getPropertyNames() {
		// Extends the inherited property names so the data model accepts a destination value.
		Set propertyNames = super.getPropertyNames();
		propertyNames
				.add("IDestinationDataModelProperties.destination");
		return propertyNames;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider#getDefaultOperation()
	 */
	public IDataModelOperation getDefaultOperation() {
		return new CopyJarDataModelOperation(getDataModel());
	}

	/**
	 * Computes a default only for destination and only when a project is set. In that case the
	 * project's virtual component is created and the workspace container underlying its root
	 * folder is returned. Every other case falls through to the superclass.
	 */
	public Object getDefaultProperty(String propertyName) {
		if (propertyName
				.equals("IDestinationDataModelProperties.destination")) {
			IProject project = (IProject) getProperty("IProjectDataModelProperties.project");
			if (project != null) {
				IVirtualComponent virturalComponent = ComponentCore
						.createComponent(project);
				IVirtualFolder vFolder = virturalComponent.getRootFolder();
				IContainer container = vFolder.getUnderlyingFolder();
				return container;
			}
		}
		return super.getDefaultProperty(propertyName);
	}

}
