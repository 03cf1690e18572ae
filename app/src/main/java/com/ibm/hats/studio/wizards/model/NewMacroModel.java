/*
 * Seeds the field values a new-macro wizard starts from: the constructor records the project, a
 * default package and location, and clears the create-all-screens flag, while setDefault blanks
 * the name and description.
 */
package com.ibm.hats.studio.wizards.model;

import org.eclipse.core.resources.IProject;

public class NewMacroModel extends AbstractNewResourceModel {

	public final static String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013.";
	public static final String CREATE_ALL_SCREENS = "CREATE_ALL_SCREENS";

	public NewMacroModel(IProject project) {
		this.updateData("PROJECT_FIELD", project);
		String p = com.ibm.hats.studio.StudioFunctions
				.getDefaultPackageNameForResource(project, getResourceType());
		// An empty project-specific package falls back to the default that depends only on the
		// resource type.
		if (p.length() == 0) {
			p = com.ibm.hats.studio.StudioFunctions
					.getDefaultPackageNameForResource(getResourceType());
		}
		this.updateData("PACKAGE_FIELD", p);
		this.updateData("LOCATION_FIELD", getDefaultLocation());
		this.updateData(CREATE_ALL_SCREENS, Boolean.FALSE);
	}

	@Override
	public void setDefault() {
		updateData("NAME_FIELD", "");
		updateData("DESCRIPTION_FIELD", "");
	}

	// resource type of macros
	@Override
	public int getResourceType() {
		return 8;
	}
}
