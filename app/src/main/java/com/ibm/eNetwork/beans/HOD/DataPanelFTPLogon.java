/*
 * Builds the FTP session's logon settings panel and keeps each field's enabled state in line with
 * the anonymous-login choice. Once a protocol chooser is attached, it also keeps them in line with
 * whether that protocol is SSH. The constructor registers this panel as a listener on the
 * anonymous flag, and setDataChoiceProtocol registers it on the protocol chooser, so both feed
 * propertyChange. That method sends anonymous changes to updateFTPOptions and protocol changes to
 * updateSSHOptions, which falls back to updateFTPOptions when the protocol is not SSH.
 * setProperties reapplies the same rules after values are loaded, and getProperties supplies a
 * default port.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Properties;

/**
 * Panel for anonymous login Y/N, login, password, account, email address, and home directories
 */

public class DataPanelFTPLogon extends DataPanel implements PropertyChangeListener
{
  private DataBoolean anon;
  private DataText userid;
  private DataPassword password;
  private DataText email;
  private DataText account;

  private DataChoiceProtocol dcProtocol;

  /**
   * Counts property events received; only the first one is ignored, whichever field sends it.
   */
  private int count = 0;

  public DataPanelFTPLogon(Environment env)
  {
	super(env);

	anon = new DataBoolean ("FTP_CONN_ANON", "anonymousLogin", "KEY_YES",
              "KEY_NO", env, env.getMessage("hod", "KEY_ANONYMOUS_Y_DESC"),
              env.getMessage("hod", "KEY_ANONYMOUS_N_DESC"));

	anon.addPropertyChangeListener(this);

	email =    new DataText("FTP_CONN_EMAIL", "emailAddress", env);
	userid =   new DataText ("FTP_CONN_USERID", "userid", env);
	password = new DataPassword  ("FTP_CONN_PASSWORD", "password", env);
	password.setEchoChar('*');
	password.setUseEncryption(true);
	account = new DataText ("FTP_CONN_ACCOUNT", "account", env);
 	DataText dtLocal  = new DataText ("FTP_CONN_LOCAL", "localHome", env);
	DataText dtRemote = new DataText ("FTP_CONN_REMOTE", "remoteHome", env);

        DataBoolean showRemote = new DataBoolean ("FTP_CONN_SHOW_REMOTE", "showRemoteHome", 
                    "KEY_YES", "KEY_NO", env);  

        addData (anon);
	addData (email, env.getMessage("hod", "KEY_EMAIL_DESC"));
        addData (userid, env.getMessage("hod", "KEY_USERID_DESC"));
	addData (password, env.getMessage("hod", "KEY_PW_DESC"));
        addData (account, env.getMessage("hod", "KEY_ACCOUNT_DESC"));
	addData (dtLocal, env.getMessage("hod", "KEY_LOCAL_DESC"));
	addData (dtRemote, env.getMessage("hod", "KEY_REMOTE_DESC"));

        addData (showRemote, env.getMessage("hod", "KEY_SHOW_REMOTE_DESC"));
  }

  public void propertyChange(PropertyChangeEvent pce)
  {
  	super.propertyChange(pce);
	
	count++;
	if (count == 1)
	   return; // skip the first event

	String sPropertyName = pce.getPropertyName();

 	if (sPropertyName.equals("anonymousLogin") || sPropertyName.equals(DataChoiceProtocol.DUMMY_PROPERTY_NAME))
 	{
	    // set enabled states
	    if (sPropertyName.equals("anonymousLogin"))
		updateFTPOptions();
	    else
		updateSSHOptions();
	}
  }

  public void setProperties (Properties props)
  {
 	super.setProperties(props);
  
	// A panel with no protocol chooser attached is treated as plain FTP.
	if (dcProtocol != null && dcProtocol.isSSH())
	    updateSSHOptions();
	else
	    updateFTPOptions();
  }

  public Properties getProperties()
  {
	super.getProperties();

	// check empties
	if (properties.getProperty("port").trim().equals(""))
	    properties.put("port", Integer.toString(21));

	return properties;
  }
  
  void setDataChoiceProtocol(DataChoiceProtocol dcp)
  {
	dcProtocol = dcp;
	if (dcp != null)
	   dcp.addPropertyChangeListener(this);
  }

  /**
   * Requires setDataChoiceProtocol to have been given a non-null chooser, since dcProtocol is
   * dereferenced here; SSH disables the anonymous flag and account.
   */
  void updateSSHOptions()
  {
      boolean bSSH = dcProtocol.isSSH();
      anon.setEnabled(!bSSH);
      account.setEnabled(!bSSH);

      if (! bSSH)
	  updateFTPOptions();
      else
      {  
	  	// ssh uses userid and password ONLY
      	email.setEnabled(false);
      	userid.setEnabled(true);
      	password.setEnabled(true);
      }
  }

  private void updateFTPOptions()
  {
	boolean bAnon = (new Boolean(anon.getValue())).booleanValue();
	// If anon is "true", userid and password are disabled and email is enabled. If anon is "false"
	// and enabled, userid and password are enabled and email is disabled. If anon is disabled and
	// false, userid and password keep their state and only email is disabled.
	if (anon.isEnabled()||bAnon)
	{
		userid.setEnabled (bAnon ? false:true);
		password.setEnabled (bAnon ? false:true);
	}
	email.setEnabled (bAnon ? true:false);
  }
  
}
