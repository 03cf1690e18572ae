/*
 * Builds the FTP session's proxy settings panel: proxy type, server name and port, plus
 * authentication method, user ID and password. Fixed enable rules are registered as slaves of the
 * proxy-type choice. propertyChange handles what those rules cannot: it resets the port and
 * reloads the authentication list when the type changes, and tells an attached connection panel
 * whether its data connection mode is enabled. It also enables or clears the proxy credentials
 * according to the current authentication method. The connection panel is optional and is set
 * through setDataPanelConnection.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Properties;

public class DataPanelFTPProxy extends DataPanel implements PropertyChangeListener, FocusListener
{
  private DataChoice proxyType;
  private DataText proxyServerName;
  private DataText proxyServerPort;  
  private DataChoice authMethod;
  private DataText proxyuid;
  private DataPassword proxypword;
  private DataGroup hostGroup,socksGroup;

  /**
   * Authentication choices offered for SOCKS types; HTTP uses httpProxyAuthMethodsChoiceProperties
   * instead, which offers basic in place of clear text.
   */
  private Properties socksProxyAuthMethodsChoiceProperties = new Properties();
  private Properties httpProxyAuthMethodsChoiceProperties;
  private DataPanelFTPConnection dpconn;

  public DataPanelFTPProxy (Environment env)
  {
	super(env);

	// Session Proxy Authentication Methods choice:
	// Socks proxy:
	socksProxyAuthMethodsChoiceProperties.put("KEY_AUTHEN_NONE",
		  "SESSION_PROXY_AUTHEN_NONE");
	socksProxyAuthMethodsChoiceProperties.put("KEY_AUTHEN_CLEAR_TEXT",
		  "SESSION_PROXY_AUTHEN_CLEAR_TEXT");

	// http proxy only:
	httpProxyAuthMethodsChoiceProperties = new Properties();
	httpProxyAuthMethodsChoiceProperties.put("KEY_AUTHEN_NONE",
		  "SESSION_PROXY_AUTHEN_NONE");
	httpProxyAuthMethodsChoiceProperties.put("KEY_AUTHEN_BASIC",
		  "SESSION_PROXY_AUTHEN_BASIC");

	// Session Proxy Type choice:
	Properties proxyChoiceVals = new Properties();
	// The values, not the message keys, are what propertyChange later compares the new proxy type
	// against.
	proxyChoiceVals.put("KEY_PROXY_DEFAULT",    "SESSION_PROXY_BROWSER_DEFAULT");
	proxyChoiceVals.put("KEY_SOCKS_V5_THEN_V4", "SESSION_PROXY_SOCKS_V5_THEN_V4");
	proxyChoiceVals.put("KEY_SOCKSV4",          "SESSION_PROXY_SOCKS_V4");
	proxyChoiceVals.put("KEY_SOCKSV5",          "SESSION_PROXY_SOCKS_V5");
	proxyChoiceVals.put("KEY_HTTP_PROXY",       "SESSION_PROXY_HTTP");
	proxyType = new DataChoice("KEY_PROXY_TYPE","proxyType", proxyChoiceVals,
				   true, false, env);

	proxyServerName = new DataText("KEY_PROXY_SERVER_NAME","proxyServerName",
            env);
	proxyServerPort = new DataText("KEY_PROXY_SERVER_PORT","proxyServerPort",
            true, env);

	hostGroup = new
        DataGroup(env.getMessage("hod", "KEY_PROXY_PROPERTIES"),"proxyType", 3);
	// Authentication method and username for authentication
	authMethod = new
	DataChoice("KEY_AUTHEN_METHOD","proxyAuthenMethod", socksProxyAuthMethodsChoiceProperties,
               true, false, env);     
	proxyuid = new DataText("KEY_PROXY_USERSID", "proxyUserID", env);

	// Password for authentication
	proxypword = new
	DataPassword("KEY_PROXY_PASSWORD" , "proxyUserPassword", env);
	proxypword.setEchoChar('*');
	proxypword.setUseEncryption(true);

	socksGroup = new 
        DataGroup(env.getMessage("hod", "KEY_PROXY_AUTH_PROP"),"proxyAuthenMethod",3);

	// Enable or disable dependent fields by proxy type
	Properties proxyServerChoiceVals = new Properties();
	// Server name and port are enabled for every proxy type except browser default.
	proxyServerChoiceVals.put( "SESSION_PROXY_BROWSER_DEFAULT", "disable" );
	proxyServerChoiceVals.put( "SESSION_PROXY_SOCKS_V4", "enable" );
	proxyServerChoiceVals.put( "SESSION_PROXY_SOCKS_V5", "enable" );
	proxyServerChoiceVals.put( "SESSION_PROXY_SOCKS_V5_THEN_V4", "enable" );
	proxyServerChoiceVals.put( "SESSION_PROXY_HTTP", "enable" );
	proxyType.addSlave(proxyServerName, proxyServerChoiceVals,
		"disable");
	proxyType.addSlave(proxyServerPort, proxyServerChoiceVals,
		"disable");

	// Browser default is not listed, so it takes the "disable" default, as SOCKS V4 does
	// explicitly; the method is enabled only for SOCKS V5, V5-then-V4 and HTTP.
	Properties authChoiceVals = new Properties();
	authChoiceVals.put( "SESSION_PROXY_SOCKS_V4", "disable" );
	authChoiceVals.put( "SESSION_PROXY_SOCKS_V5", "enable" );
	authChoiceVals.put( "SESSION_PROXY_SOCKS_V5_THEN_V4", "enable" );
	authChoiceVals.put( "SESSION_PROXY_HTTP", "enable" );
	proxyType.addSlave(authMethod, authChoiceVals,
		"disable");

	addData( proxyType, env.getMessage("hod", "KEY_PROXYTYPE_DESC") );
 	addData( proxyServerName, env.getMessage("hod", "KEY_PROXYNAME_DESC") );
 	addData( proxyServerPort, env.getMessage("hod", "KEY_PROXYPORT_DESC") );
 	addData( authMethod, env.getMessage("hod", "KEY_AUTHMETH_DESC") );
 	addData( proxyuid, env.getMessage("hod", "KEY_PROXYUID_DESC") );
 	addData( proxypword, env.getMessage("hod", "KEY_PROXYPWD_DESC") );

	addGroup(socksGroup);
	addGroup(hostGroup);
  
	// Both choices report here so the credential fields can follow a change to either one.
	authMethod.addPropertyChangeListener (this);
	proxyType.addPropertyChangeListener (this);
  
  }

  public void propertyChange(PropertyChangeEvent pce)
  {
  	super.propertyChange(pce);
	
	if (pce.getPropertyName().equals("proxyType"))
	{
	    // HTTP gets port 8080 and the HTTP method list, other explicit types get 1080 and the
	    // SOCKS list, and browser default only resets the port to 1080. Reloading replaces the
	    // method list, and item 1 is selected afterwards.
	    if ( pce.getNewValue().toString().equals("SESSION_PROXY_HTTP") )
	    {
		proxyServerPort.setValue( "8080" );
		authMethod.loadList (httpProxyAuthMethodsChoiceProperties);
		authMethod.selectItem (1);
	    }
	    else if ( ! pce.getNewValue().toString().equals("SESSION_PROXY_BROWSER_DEFAULT") )                                      
	    {
		proxyServerPort.setValue( "1080" );
		authMethod.loadList (socksProxyAuthMethodsChoiceProperties);
		authMethod.selectItem (1);
	    }
	    else 
		proxyServerPort.setValue( "1080" );

	    // Any explicit proxy type passes false to the connection panel's enableDataConnectionMode,
	    // while browser default passes true.
	    if ( ! pce.getNewValue().toString().equals("SESSION_PROXY_BROWSER_DEFAULT") )
	    {
		if (dpconn != null)
		    dpconn.enableDataConnectionMode(false);		
	    }
	    else
	    {
		if (dpconn != null)
		    dpconn.enableDataConnectionMode(true);		
	    }
	}  	
    // This check runs on every event, not only proxyType changes. Credentials are usable only
    // while the method is enabled and not SESSION_PROXY_AUTHEN_NONE; otherwise both fields are
    // disabled and blanked, so choosing NONE wipes any typed user ID and password.
    if (authMethod.isEnabled() && ! authMethod.getValue().equals("SESSION_PROXY_AUTHEN_NONE"))
    {
        proxyuid.setEnabled(true);
        proxypword.setEnabled(true);
    }
    else
    {
        proxyuid.setEnabled(false);
        proxypword.setEnabled(false);
        proxyuid.setValue("");
        proxypword.setValue("");
    }
  }

  public void focusGained(FocusEvent fe)
  {
  }
  public void focusLost(FocusEvent fe)
  {      
  }

  public void setProperties (Properties props)
  {
  	super.setProperties(props);
  }

  public Properties getProperties(Properties props)
  {
	super.getProperties();

	// A blank proxy port is stored as 1080, whatever the proxy type.
	if (properties.getProperty("proxyServerPort").trim().equals(""))
	    properties.put("proxyServerPort", "1080");

	return properties;
  }

  public void setDataPanelConnection (DataPanelFTPConnection d)
  {
	// May stay null; propertyChange checks it before each use.
	dpconn = d;
  }

}
