/*
 * Holds the input of the new EJB project wizard as named fields in the inherited data model.
 * setDefault seeds the name, location, description, target server and connection. The target
 * server and the connection values come from the plugin's dialog settings, so earlier choices are
 * offered again.
 */
package com.ibm.hats.studio.wizards.model;

import com.ibm.hats.common.HatsException;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.datamodel.AbstractModel;

import org.eclipse.jface.dialogs.IDialogSettings;

/**
 * Contains information for the new EJB project wizard.
 *
 */

public class NewEjbProjectModel extends AbstractModel
{
	public static final String NAME_FIELD = "NAME_FIELD";
	public static final String PROJECT_FIELD = "PROJECT_FIELD";
	public static final String LOCATION_FIELD = "LOCATION_FIELD";
	public static final String DESCRIPTION_FIELD = "DESCRIPTION_FIELD";
	public static final String TARGET_SERVER_FIELD = "TARGET_SERVER_FIELD";
	public static final String EAR_PROJECT_NAME_FIELD = "EAR_PROJECT_NAME_FIELD";	
	public static final String CONNECTION_FIELD = "CONNECTION_FIELD";	
	
	/**
	 * Sets default values
	 */
	public void setDefault()
	{
		updateData(NAME_FIELD, "");
		// The default location is the workspace root object itself, not an IPath.
		updateData(LOCATION_FIELD, HatsPlugin.getWorkspace().getRoot());
		updateData(DESCRIPTION_FIELD, "");
		//preselect the previously chosen target server
		updateData(TARGET_SERVER_FIELD, 
				HatsPlugin.getDefault().getDialogSettings().get(
						"DS_PREV_SELECTED_TARGET_SERVER"));
		// The connection field may hold null when the pool spec cannot be created.
		updateData(CONNECTION_FIELD, loadDefaultConnection());
	}
	
	/**
	 * Loads the connection information for the new bean with default values.
	 * Default values are from the settings file.
	 * @return the default connection, or null if it could not be created
	 */
	private HodPoolSpec loadDefaultConnection(){
		HodPoolSpec myConnection = null;
		try {
			// Creation can throw HatsException; the caller then gets null instead of a partly set
			// connection.
			myConnection = new HodPoolSpec("main");
		} catch (HatsException e) {
			return null;
		}

		myConnection.setBlankScreen("timeout");
		// load default connection values from settings file
			IDialogSettings settings = HatsPlugin.getDefault().getDialogSettings();
			String storedValue = settings.get("CONNECTION_HOST");
			// Each setting is applied only when stored and non-empty; otherwise the pool spec
			// keeps its own value.
			if(storedValue != null && !storedValue.equals(""))
				myConnection.setHostName(storedValue);
			storedValue = settings.get("CONNECTION_PORT");
			// A non-numeric stored port makes Integer.parseInt throw NumberFormatException, which
			// is not caught here.
			if(storedValue != null && !storedValue.equals(""))
				myConnection.setPort(Integer.parseInt(storedValue));
			storedValue = settings.get("CONNECTION_TYPE");
			// The enhanced flag is read only when a session type is stored.
			if(storedValue != null && !storedValue.equals("")){
				myConnection.setSessionType(storedValue);
				storedValue = settings.get("CONNECTION_ENHANCED");
				if(storedValue != null && !storedValue.equals("")){
					myConnection.setEnhanced(settings.getBoolean("CONNECTION_ENHANCED"));
				}		
			} else {
				// With no stored type, the session type is set to the plugin string looked up by
				// key CONN_SETTINGS_CHOOSE.
				myConnection.setSessionType(HatsPlugin.getString("CONN_SETTINGS_CHOOSE"));				
			}
			storedValue = settings.get("CONNECTION_SCREENSIZE");
			if(storedValue != null && !storedValue.equals(""))
				myConnection.setScreenSize(storedValue);
			storedValue = settings.get("CONNECTION_CODEPAGE");
			if(storedValue != null && !storedValue.equals(""))
				myConnection.setCodePage(storedValue);
			storedValue = settings.get("CONNECTION_CODEPAGEKEY");
 		    if(storedValue != null && !storedValue.equals("")){
		    	myConnection.setCodePageKey(storedValue);
		    }
			return myConnection;	
	}	
}
