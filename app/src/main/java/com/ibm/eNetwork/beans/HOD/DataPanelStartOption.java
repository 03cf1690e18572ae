/*
 * Builds the start options panel: a session ID choice, auto launch and embedded switches, and, for
 * session types "1" to "4", an autostart group with an applet or macro choice, name and parameter
 * fields, and an HLLAPI enabler switch. Every control except the HLLAPI switch loads its value
 * from the "Icon" configuration properties read in the constructor. The autostart choice enables
 * or disables the name and parameter fields through slave rules.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODConstants;
import com.ibm.eNetwork.HOD.common.PkgCapability;

import java.beans.PropertyChangeListener;
import java.util.Properties;
import java.util.Vector;

public class DataPanelStartOption extends DataPanel implements HODConstants, PropertyChangeListener
{
	private String sessionType;
	private Config config;
	private DataPanel dataPanel;
	private Properties iconProperties;


	public DataPanelStartOption(String strSessionType, Environment env, Config cfg, DataPanel parent)
	{
		super(env);

		sessionType = strSessionType;
		config = cfg;
		dataPanel = parent;
		// Read before addIDs and addAutoStart, which load their controls from these properties.
		iconProperties = config.get("Icon");

		addIDs();

		// Other session types get only the session ID, auto launch and embedded controls.
		if (sessionType.equals("1")
				|| sessionType.equals("2")
				|| sessionType.equals("4")
				|| sessionType.equals("3")) {
			addAutoStart();
		}
	}


	private void addIDs()
	{
		Vector<String> v = new Vector<String>();
		v.addElement( env.getMessage("hod", "KEY_AUTOMATIC"));
		// The list holds the localized automatic entry followed by the letters A to Z, 27 entries
		// in all.
		for(char ch = 'A'; ch <= 'Z'; ch++)
			v.addElement(String.valueOf(ch));

		DataChoice sessionID = new DataChoice("KEY_SESSION_ID", "RequestedID", v.elements(), false, env);
		sessionID.setProperties(iconProperties);
		addData(sessionID, env.getMessage("hod", "KEY_SESS_ID_DESC"));

		DataBoolean nAutoLaunch = new DataBoolean("KEY_AUTO_LAUNCH", "autoLaunch", "KEY_YES", "KEY_NO", env, env.getMessage("hod", "KEY_AUTO_LAUNCH_Y_DESC"), env.getMessage("hod", "KEY_AUTO_LAUNCH_N_DESC"));
		// The default is set before the stored properties are loaded.
		nAutoLaunch.setValue("false");
		nAutoLaunch.setProperties(iconProperties);

		addData(nAutoLaunch);

		DataBoolean cEmbedded = new DataBoolean("KEY_EMBEDDED", "Embedded", "KEY_YES", "KEY_NO", true, env,  env.getMessage("hod", "KEY_EMBEDDED_Y_DESC"),  env.getMessage("hod", "KEY_EMBEDDED_N_DESC"));
		cEmbedded.setValue("false");
		cEmbedded.setProperties(iconProperties);
		addData(cEmbedded);
	}


	private void addAutoStart()
	{
		// Create choice list of applet/macro
		Properties list = new Properties();
		// "none" is always offered; applet needs capability 15 and macro needs capability 8.
		list.put("KEY_NONE", "none");
		if (PkgCapability.hasSupport(15))
			list.put("KEY_APPLET", "applet");
		if (PkgCapability.hasSupport(8))
			list.put("KEY_MACRO", "macro");

		// Autostart group box starts here
		DataChoice autostart = new DataChoice("KEY_APPLET_MACRO", "autostart", list , false, false, env);
		autostart.setAccessName(env.getMessage("hod", "KEY_AUTO_START_OPTIONS") + env.getMessage("hod", "KEY_APPLET_MACRO"));
		DataText startName = new DataText("KEY_LABEL_NAME", "autostartName", env);
		DataText parameter = new DataText("KEY_PARAM_OPTIONAL", "autostartParam", env);

		Properties enableSelection = new Properties();
		// The name field is disabled for "none" and given "enable" as the fallback, so e.g.
		// "macro" enables it.
		enableSelection.put("none","disable");
		Properties disableSelection = new Properties();
		// The parameter field is enabled for "applet" or "macro" and given "disable" as the
		// fallback.
		disableSelection.put("applet","enable");
		disableSelection.put("macro","enable");

		autostart.addSlave(startName, enableSelection, "enable");
		autostart.addSlave(parameter, disableSelection, "disable");

		autostart.setProperties(iconProperties);
		startName.setProperties(iconProperties);

		parameter.setProperties(iconProperties);

		// Runs after all three controls have loaded their stored values, so the first enablement
		// matches the loaded autostart choice.
		autostart.initSlave();
		addData(autostart, env.getMessage("hod", "KEY_AUTOSTART_DESC"));

		addData(startName, env.getMessage("hod", "KEY_STARTNAME_DESC"));
		addData(parameter, env.getMessage("hod", "KEY_STARTPARAM_DESC"));

		// Created after the autostart controls are added; its count of 3 equals the number of
		// controls added just above.
		DataGroup group = new DataGroup(env.getMessage("hod", "KEY_AUTO_START_OPTIONS"), "autostart", 3 );

		addGroup(group);

		addData(new DataBoolean("KEY_AUTOSTART_HLLAPIENABLER", "startHLLAPIEnabler", "KEY_YES", "KEY_NO",
                		env,
                		env.getMessage("hod", "KEY_AUTOSTART_HLLAPIENABLER_Y_DESC"),
                		env.getMessage("hod", "KEY_AUTOSTART_HLLAPIENABLER_Y_DESC")));

		// Autostart group box ends here
	}
}
