/*
 * Builds the screen settings panel: a block or underline cursor switch for every handled session
 * type, a light pen switch for types "1" and "4" when capability 67 is supported, and, in the
 * four-argument constructor, a GUI emulation choice for types "1", "2" and "4". The GUI emulation
 * choice reads the "Icon" configuration properties and fills in their defaults, and it offers
 * different entries in admin and non-admin mode. It is also handled by this panel's
 * propertyChange, which on each change rebuilds the file transfer type list on the connection
 * panel of the enclosing session panel, so that panel must be a DataPanelSession.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.icons.config.TerminalIconConfig;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Properties;

public class DataPanelScreen extends DataPanel implements PropertyChangeListener 
{
    Config config;
    DataPanel dataPanel;
    Properties iconProperties;
    DataChoice useGUIEmulation;
    /**
     * Starts true and is cleared by addGuiEmulation when the Admin parameter is absent or equals
     * "false" in any letter case.
     */
    boolean bAdminMode = true;


    public DataPanelScreen(String strSessionType, Environment environment) 
    {
	super(environment);

	addCursorStyle();

	// In this constructor, types other than "1" and "4" get only the cursor style switch.
	if (strSessionType.equals("1"))
	    addLightpen();
	else if  (strSessionType.equals("4"))
	    addLightpen();
    }

    

    public DataPanelScreen(String strSessionType, Environment environment, Config cfg, DataPanel dataPn) 
    {
	super(environment);

	config = cfg;
	dataPanel = dataPn;

	// Must be read before addGuiEmulation, which fills in defaults in these properties and then
	// reads them.
	iconProperties = config.get("Icon");

	if (strSessionType.equals("1")) {
	    addGuiEmulation();
	    addCursorStyle();
	    addLightpen();
	} else if (strSessionType.equals("2")) {
	    addGuiEmulation();
	    addCursorStyle();
	} else if (strSessionType.equals("4")) {
	    addGuiEmulation();
	    addCursorStyle();
	    addLightpen();
	} else if (strSessionType.equals("3")) {
	    addCursorStyle();
	}

    }

    
    private void addCursorStyle() 
    {
	addData(new DataBoolean("KEY_CURSOR_STYLE", "blockCursor", "KEY_BLOCK_CURSOR", "KEY_UNDER_CURSOR", env,
				env.getMessage("hod", "KEY_BLK_CRSR_DESC"), env.getMessage("hod", "KEY_UNDRLINE_CRSR_DESC")));
    }

    private void addLightpen() 
    {
	if (PkgCapability.hasSupport(67)) {
	    addData(new DataBoolean("KEY_TOGGLE_LIGHT_PEN_MODE", "lightPenMode", "KEY_YES", "KEY_NO", env,
		    	env.getMessage("hod", "KEY_LIGHTPEN_Y_DESC"), env.getMessage("hod", "KEY_LIGHTPEN_N_DESC")));
	}
    }

    private void addGuiEmulation() 
    {
	if (PkgCapability.hasSupport(13)) 
	{
	    if(env.getParameter("Admin") == null ||
		 env.getParameter("Admin").equalsIgnoreCase("false"))
	    {
		bAdminMode = false;
	    }
	    
	    // Defaults when no GUI emulation value is stored: "false" with guiSelectedAdmin "false"
	    // outside admin mode, and "admin" with "true" in admin mode.
	    if(null == iconProperties.get("guiEmulation"))
	    {
		if(!bAdminMode)
		{
	    	    iconProperties.put("guiEmulation", "false");
	    	    iconProperties.put("guiSelectedAdmin", String.valueOf(false));
		}
		else
		{
		    iconProperties.put("guiEmulation", "admin");
		    iconProperties.put("guiSelectedAdmin", String.valueOf(true));
		}
	    }
	    // A stored guiEmulation without guiSelectedAdmin gets the flag derived from it: "admin"
	    // gives "true", any other value gives "false".
	    if(null == iconProperties.get("guiSelectedAdmin"))
	    {
		boolean guiSelectedAdmin = false;
		if(iconProperties.getProperty("guiEmulation").equals("admin"))
		    guiSelectedAdmin = true;
		iconProperties.put("guiSelectedAdmin", String.valueOf(guiSelectedAdmin));
	    }
	    Properties props = new Properties();
	    
	    // Admin mode offers admin and client entries. Outside admin mode the single enabled entry
	    // stores "admin" when the configuration was set up as admin (e.g. guiSelectedAdmin
	    // "true"), so picking it stores "admin" again; otherwise it stores "true".
	    if(bAdminMode)
	    {
		props.put("KEY_GUI_EMU_ADMIN", "admin");
		props.put("KEY_GUI_EMU_CLIENT", "true");
	    }
	    else if(iconProperties.getProperty("guiEmulation").equals("admin") || 
			      iconProperties.getProperty("guiSelectedAdmin").equals(String.valueOf(true)))
	    {
		props.put("KEY_GUI_EMU_ENABLED", "admin");
	    }
	    else
	    {
		props.put("KEY_GUI_EMU_ENABLED", "true");
	    }
	    props.put("KEY_GUI_EMU_DISABLED", "false");

	    useGUIEmulation = new DataChoice("KEY_GUI_EMULATION", "guiEmulation", props, false, false, env);
	    useGUIEmulation.setProperties(iconProperties);
	    useGUIEmulation.addPropertyChangeListener(this);

	    // Called directly once so the file transfer list is rebuilt for the loaded value at
	    // construction; the listener added above only covers later changes.
	    propertyChange(new PropertyChangeEvent(useGUIEmulation, "guiEmulation",  useGUIEmulation.getValue(), useGUIEmulation.getValue()));
	    addData(useGUIEmulation, env.getMessage("hod", "KEY_SCRNCUST_DESC"));
	}
    }

    public void setSlaves() 
    {
	// Hands slave wiring to TerminalIconConfig with the session panel, the GUI emulation choice
	// and the admin flag; the cast requires dataPanel to be a DataPanelSession.
	TerminalIconConfig.setSlave((DataPanelSession) dataPanel, useGUIEmulation, bAdminMode);
    }

    
    public void propertyChange(PropertyChangeEvent e) 
    {
	DataPanelSession session = (DataPanelSession) dataPanel;

	if (e.getSource() == useGUIEmulation) {
	    DataPanelConnection connection = session.getDataPanelConnection();

	    // If the connection panel has no FileTransferType control, nothing is rebuilt.
	    DataChoice sessionText = (DataChoice)connection.getDataObject("FileTransferType");
	    if (sessionText != null) {
		Properties s = new Properties();
		// Saved before loadList replaces the entries, so the previous selection can be restored
		// afterwards.
		String currentValue = sessionText.getValue();
		s.put("KEY_HOST_FILE_TRANSFER", "HostFileTransfer");

		// Host file transfer is always listed; FTP is added only when capability 119 is supported.
		if (PkgCapability.hasSupport(119)) 
		    s.put("KEY_FTP", "FTPFileTransfer");

		sessionText.loadList(s);

		sessionText.setValue(currentValue);
	    }
	}
    }
}
