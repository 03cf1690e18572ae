/*
 * Builds the FTP session's single sign-on panel: an enable flag, a user identity type choice and a
 * server text field, where the flag enables or disables the other two. The components are created
 * and added only when the package capability check passes; otherwise the panel has no fields and
 * its members stay null.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;

import java.util.Properties;

public class DataPanelFTPSSO extends DataPanel
{
   private DataBoolean ssoEnabled;
   private DataChoice ssoUserIDType;
   private DataText ssoCMServer;

  public DataPanelFTPSSO (Environment env)
  {
	super(env);

	   initSSO();
  }
  
  // Method to initialize SSO panel
  private void initSSO()
  {
	if ( ! PkgCapability.hasSupport(148))
	  return;

	/** Build Single Sign On components and add to panel ********/
	ssoEnabled = new DataBoolean( "KEY_ENABLE", "ssoEnabled",
								  "KEY_YES", "KEY_NO", env,
								  env.getMessage("hod", "KEY_ENABLE_SSO_Y_DESC"), 
						  		  env.getMessage("hod", "KEY_ENABLE_SSO_N_DESC") );
	
	Properties ssoChoices = new Properties();  
	// Here the keys are already translated messages, each mapped to a fixed stored identity type
	// value.
	ssoChoices.put(env.getMessage("hod", "KEY_SSO_LOCAL_ID"),  "ssoLocalID");
	ssoChoices.put(env.getMessage("hod", "KEY_SSO_NETWORK_ID"), "ssoNetworkID");
	ssoChoices.put(env.getMessage("hod", "KEY_SSO_PORTAL_ID"), "ssoPortalID"); 
  
	ssoUserIDType = new DataChoice("KEY_SSO_USER_IDENTITY_TYPE", "ssoUserIdentityType", ssoChoices, 
								  true, false, env); 

	ssoCMServer = new DataText("KEY_SSO_CMSERVER", "ssoCMServer", env); 
 
	addData(ssoEnabled);
	addData(ssoUserIDType, env.getMessage("hod", "KEY_SSO_USER_IDENTITY_TYPE_DESC"));  
	addData(ssoCMServer);

	setSlaves();  
  }
  
  // Sets the enable/disable state of the SSO components from ssoEnabled
  public void setSlaves()
  {
		Properties ssoEnabOpt = new Properties();
		ssoEnabOpt.put(String.valueOf(true), "enable");
		ssoEnabOpt.put(String.valueOf(false), "disable");
		ssoEnabled.addSlave(ssoUserIDType, ssoEnabOpt, "disable");
		ssoEnabled.addSlave(ssoCMServer, ssoEnabOpt, "disable");
  }
}
