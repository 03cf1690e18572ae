package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.common.Environment;

/**
 * The backup servers of a session: host, port and (for 3270, where TN enhanced enables it) LU
 * or pool name of backup server 1 and backup server 2, tried in turn when the primary host
 * cannot be reached. The LU fields are slaves of the connection panel's TN enhanced field.
 */
public class DataPanelBackupServer extends DataPanel
{
	private String sessionType;
	private Config config;
	private DataPanel dataPanel;

	public DataPanelBackupServer(String sessionType, Environment env, Config config, DataPanel dataPanel)
	{
		super(env);
		this.sessionType = sessionType;
		this.config = config;
		this.dataPanel = dataPanel;

		// The number is the suffix of the property names (hostBackup1, portBackup2, ...) and of
		// the message keys.
		addBackup("1");
		addBackup("2");
	}

	private void addBackup(String n)
	{
		DataText host = new DataText("KEY_HOST_SERVER", "hostBackup" + n, env);
		addData(host, env.getMessage("hod", "KEY_DEST_ADDR_DESC_BACKUP" + n));
		DataText port = new DataText("KEY_HOST_PORT_NUMBER", "portBackup" + n, true, env);
		addData(port, env.getMessage("hod", "KEY_DEST_PORT_DESC_BACKUP" + n));
		int count = 2;
		// Session type "1" is 3270. Only there is the LU row added, which makes the group three
		// rows instead of two.
		if (sessionType.equals("1"))
		{
			DataText lu = new DataText("KEY_LU_NAME", "LUNameBackup" + n, env);
			addData(lu, env.getMessage("hod", "KEY_LUNAME_DESC_BACKUP" + n));
			count = 3;
		}
		// The group starts at the host row and takes in count rows, so host, port and LU must stay
		// added in this order, one after the other.
		addGroup(new DataGroup(env.getMessage("hod", "KEY_BACKUP_SERVER" + n), "hostBackup" + n, count));
	}

	public DataPanel getParentDataPanel()
	{
		return dataPanel;
	}
}
