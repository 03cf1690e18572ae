/*
 * Supplies the data model for the new host simulation wizard, adding source-option and reference
 * fields to the inherited name, project, package and location fields. The constructor fixes the
 * project and derives package and location from it.
 */
package com.ibm.hats.studio.wizards.model;

import com.ibm.hats.studio.StudioFunctions;

import org.eclipse.core.resources.IProject;

public class NewHostSimulationModel extends AbstractNewResourceModel
{
	/**
	 * Values stored under HOST_SIMULATION_SOURCE_OPTION.
	 */
	public static final int BLANK_OPTION = 0;
	public static final int PROJECT_HOST_SIMULATION_OPTION = 1;
	public static final int EXTERNAL_HOST_SIMULATION_OPTION = 2;
	public static final String PROJECT_HOST_SIMULATION = "PROJECT_HOST_SIMULATION";
	public static final String EXTERNAL_HOST_SIMULATION = "EXTERNAL_HOST_SIMULATION";
	public static final String HOST_SIMULATION_SOURCE_OPTION = "HOST_SIMULATION_SOURCE_OPTION";
	public static final String HOST_SIMULATION_CONNECTION_REFERENCE = "HOST_SIMULATION_CONNECTION_REFERENCE";
	
	public NewHostSimulationModel(IProject p)
	{
		// Setting the project through the overridden updateData already derives package and
		// location; the lines below then store them again.
		updateData(PROJECT_FIELD, p);
		String pkg = StudioFunctions.getDefaultPackageNameForResource(p, getResourceType());
		if (pkg.length() == 0) {
			pkg = StudioFunctions.getDefaultPackageNameForResource(getResourceType());
		}		
		updateData(PACKAGE_FIELD, pkg);
		updateData(LOCATION_FIELD, getDefaultLocation());
	}

	/**
	 * Sets default values
	 */
	public void setDefault()
	{
		updateData(NAME_FIELD, "");
		updateData(DESCRIPTION_FIELD, "");
		// New simulations start on the blank option.
		updateData(HOST_SIMULATION_SOURCE_OPTION, new Integer(BLANK_OPTION));
		updateData(PROJECT_HOST_SIMULATION, ""); 
		updateData(EXTERNAL_HOST_SIMULATION, "");
		updateData(HOST_SIMULATION_CONNECTION_REFERENCE, "");
	}

	/* (non-Javadoc)
	 * @see com.ibm.hats.studio.wizards.model.AbstractNewResourceModel#getResourceType()
	 */
	public int getResourceType() {
		// This constant selects the folder, file extension and default package used by the
		// inherited location logic.
		return 21;
	}
}
