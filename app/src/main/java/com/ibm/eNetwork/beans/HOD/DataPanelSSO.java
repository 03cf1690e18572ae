/*
 * Builds the single sign-on settings panel: an enable switch, a Kerberos passticket switch on
 * is5250 panels, a user identity type choice and a CM server text field, all created only when
 * package capability 148 is supported. The session type string sets is5250, which decides how
 * enablement is wired. On other panels setSlaves ties the identity type and server field directly
 * to the enable switch. On is5250 panels the enable switch drives only the Kerberos switch, and
 * setProperties and propertyChange work out the other two fields' enablement from both switches.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Properties;

public class DataPanelSSO extends DataPanel implements PropertyChangeListener
{
	private DataBoolean ssoEnabled;
	private DataBoolean ssoUseKerberos;
	private DataChoice ssoUserIDType;
	private DataText ssoCMServer;
    private boolean is5250 = false;

	public DataPanelSSO(String strSessionType, Environment parent)
	{
		super(parent);

		if ( "2".equals(strSessionType) )
		    is5250 = true;
		else
		    is5250 = false;
		
		// is5250 must be set before this call because initSSO and setSlaves both read it.
		initSSO();
	}


	private void initSSO() 
	{
		if ( PkgCapability.hasSupport(148) )
		{
			ssoEnabled = new DataBoolean("KEY_ENABLE", "ssoEnabled", "KEY_YES", "KEY_NO", env, env.getMessage("hod", "KEY_ENABLE_SSO_Y_DESC"), env.getMessage("hod", "KEY_ENABLE_SSO_N_DESC"));

			if(is5250)
			    ssoUseKerberos = new DataBoolean("KEY_SSO_USE_KERBEROS", "ssoUseKerberosPassticket", "KEY_YES", "KEY_NO", env, env.getMessage("hod", "KEY_SSO_USE_KERBEROS_Y_DESC"), env.getMessage("hod", "KEY_SSO_USE_KERBEROS_N_DESC"));

			Properties props = new Properties();
			// Keys are the localized labels and values are fixed identifiers, so the stored
			// setting is the same whatever the display language.
			props.put(env.getMessage("hod", "KEY_SSO_LOCAL_ID"), "ssoLocalID");
			props.put(env.getMessage("hod", "KEY_SSO_NETWORK_ID"), "ssoNetworkID");
			props.put(env.getMessage("hod", "KEY_SSO_PORTAL_ID"), "ssoPortalID");
			ssoUserIDType = new DataChoice("KEY_SSO_USER_IDENTITY_TYPE", "ssoUserIdentityType", props, true, false, env);
			ssoCMServer = new DataText("KEY_SSO_CMSERVER", "ssoCMServer", env);

			addData(ssoEnabled);
			if(is5250)
			{
			    addData(ssoUseKerberos);
			    // The listeners are attached only on is5250 panels, so propertyChange's
			    // recomputation runs only there.
			    ssoEnabled.addPropertyChangeListener(this);
			    ssoUseKerberos.addPropertyChangeListener(this);
			}
			addData(ssoUserIDType, env.getMessage("hod", "KEY_SSO_USER_IDENTITY_TYPE_DESC"));
			addData(ssoCMServer);
			setSlaves();
		}
	}


	public void setSlaves() 
	{
		Properties ssoenabledProps = new Properties();
		// String.valueOf(true) is "true", so a slave is enabled when the master's value is "true"
		// and disabled when it is "false".
		ssoenabledProps.put(String.valueOf(true), "enable");
		ssoenabledProps.put(String.valueOf(false), "disable");

		if( is5250 )
		    ssoEnabled.addSlave(ssoUseKerberos, ssoenabledProps, "disable");
		else
		{
		    ssoEnabled.addSlave(ssoUserIDType, ssoenabledProps, "disable");
		    ssoEnabled.addSlave(ssoCMServer, ssoenabledProps, "disable");
		}
	}

	public void setProperties(Properties props)
	{
	    // The enablement below is set after the base call so that it is the last one applied.
	    super.setProperties(props);
	    if(is5250)
	    {
		// A missing property parses as false; e.g. ssoEnabled "true" with ssoUseKerberosPassticket
		// absent enables both fields.
		boolean isSSOEnabled = Boolean.valueOf(props.getProperty("ssoEnabled")).booleanValue();
		boolean useUIPath = Boolean.valueOf(props.getProperty("ssoUseKerberosPassticket")).booleanValue();
		// Both fields are enabled only when SSO is on and the passticket is off; the other three
		// combinations disable them.
		if(isSSOEnabled && !useUIPath)
		{
		    ssoUserIDType.setEnabled(true);
		    ssoCMServer.setEnabled(true);
		} else
		{
		    ssoUserIDType.setEnabled(false);
		    ssoCMServer.setEnabled(false);
		}
	    }
	}

	public void propertyChange(PropertyChangeEvent event)
	{
	    super.propertyChange(event);
	    if(is5250)
	    {
		// Reads the current control values rather than the event, so a change from either switch
		// gives the same result as setProperties.
		boolean useUIPath = Boolean.valueOf(ssoUseKerberos.getValue()).booleanValue();
		boolean isSSOEnabled = Boolean.valueOf(ssoEnabled.getValue()).booleanValue();
		if(isSSOEnabled && !useUIPath)
		{
		    ssoUserIDType.setEnabled(true);
		    ssoCMServer.setEnabled(true);
		} else
		{
		    ssoUserIDType.setEnabled(false);
		    ssoCMServer.setEnabled(false);
		}
	    }
	}
}
