package com.ibm.hats.studio.wizards.model;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.datamodel.AbstractModel;

/**
 * Contains information for the new admin project wizard.
 *
 */

public class NewAdminProjectModel extends AbstractModel
{
	public static final String PROJECT_FIELD = "PROJECT_FIELD";
	public static final String DESCRIPTION_FIELD = "DESCRIPTION_FIELD";
	public static final String LOCATION_PATH_FIELD = "LOCATION_PATH_FIELD";
	public static final String TARGET_SERVER_FIELD = "TARGET_SERVER_FIELD";
	public static final String EAR_PROJECT_NAME_FIELD = "EAR_PROJECT_NAME_FIELD";
	
	/**
	 * Sets default values
	 */
	public void setDefault()
	{
		updateData(DESCRIPTION_FIELD, "");
		//preselect the previously chosen target server
		updateData(TARGET_SERVER_FIELD, HatsPlugin.getDefault()
				.getDialogSettings()
				.get("DS_PREV_SELECTED_TARGET_SERVER")); 
	}
}
