/*
 * Declares the destination property for the EAR artifact copy and supplies
 * CopyHatsArtifactToEarDataModelOperation as the default operation, so running the data model
 * copies the artifacts into whatever container the destination resolves to.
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
 * Provides the destination property and the operation that copies the
 * Hats artifacts to the ear.
 * <p>
 * Properties
 * <ul>
 * <li>IDestinationDataModelProperties.destination</li>
 * </ul>
 */
public class CopyHatsArtifactToEarDataModelProvider extends SimpleDataModelProvider {
	private static final String COPYRIGHT = "\u00A9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	/**
	 * Creates a new instance of CopyHatsArtifactToEarDataModelProvider.
	 */
	public CopyHatsArtifactToEarDataModelProvider() {
		super();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider#getPropertyNames()
	 */
	public Set getPropertyNames() {
		// Adds the destination key to the inherited names so the data model accepts and stores a
		// value for it.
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
		return new CopyHatsArtifactToEarDataModelOperation(getDataModel());
	}

	/**
	 * When destination has no explicit value, it defaults to the workspace folder under the root
	 * of the project's virtual component. If no project is set, or for any other property, the
	 * superclass default applies.
	 */
	public Object getDefaultProperty(String propertyName) {

		if (propertyName.equals("IDestinationDataModelProperties.destination")) {
			IProject project = (IProject) getProperty("IProjectDataModelProperties.project");
			if (project != null) {
				IVirtualComponent component = ComponentCore
						.createComponent(project);
				IVirtualFolder vFolder = component.getRootFolder();
				IContainer container = vFolder.getUnderlyingFolder();
				return container;
			}
		}
		return super.getDefaultProperty(propertyName);
	}

}
