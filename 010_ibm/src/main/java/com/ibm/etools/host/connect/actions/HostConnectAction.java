/*
 * Opens a host terminal emulator for the object selected in a workbench view, using connection
 * settings kept in a per-system .hce file inside a workspace project. run takes the first selected
 * element and hands it to processObject. processObject resets the security fields and finds or
 * creates the project. It then either loads the system's file through
 * extractHostConnectionProperties, or derives defaults from the selected object and saves them as
 * a new file. All settings live in instance fields shared between these methods, so each launch
 * overwrites the previous launch's values before the emulator is opened with them.
 */
package com.ibm.etools.host.connect.actions;

import com.ibm.etools.host.connect.HostConnectConstants;
import com.ibm.etools.host.connect.HostConnectUtil;

import java.io.IOException;
import java.util.Properties;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Action delegate to host from the RSE
 */
public class HostConnectAction implements IObjectActionDelegate
{
	/**
	 * Values stored in securityProtocol; processObject resets it to TLS, and the emulator receives
	 * the number as a decimal string, e.g. SSL is sent as "1".
	 */
	public static final int TLS = 0;
	public static final int SSL = 1;
	
  /**
   * Set by selectionChanged and read by run, which takes only its first element, so run relies on
   * a selection having been delivered first.
   */
  private IStructuredSelection selection;
  
  // host connection properties
  private String hostName;
  private String hostPort;
  private String screenSize;
  private String codePage;
  private String sessionType;
  private String systemName;
  private String sessionName;
  private String connectionTimeout;
  private String macroName;
  private String autoPlayMacro;
  
  /**
   * Filled from an existing .hce file and read only by extractHostConnectionProperties.
   */
  private Properties hostConnectionProperties;

  private boolean isSSL;
  private int  securityProtocol;
  private boolean validateServer;
  private boolean clientAuth;
  private String personalCertLoc;
  private String personalCertPassword;
  private String customizedCAsCertLoc;
  private String customizedCAsCertPassword;
  private boolean mscapiClientAuth;               // Is MSCAPI used for client authentication on Windows?
  private boolean useCACertsFromPrefs;            // use CA certs from pref
  private boolean useClientCertsFromPrefs;        // use client certs from pref
  private String  trustStoreProviderName;
  private String  trustStoreTypeName;
  
  private boolean enableHostGraphics;
  
  /**
   * @see IObjectActionDelegate#setActivePart
   */
  public void setActivePart(IAction action, IWorkbenchPart targetPart) {
  }

  /**
   * @see IActionDelegate#run
   */
  public void run(IAction action) {
 
    Object selectedItem = selection.getFirstElement();
    processObject(selectedItem,null,null,null);
    
  }

  /**
   * @see IActionDelegate#selectionChanged
   */
  public void selectionChanged(IAction action, ISelection selection) {
    // The cast assumes the workbench delivers a structured selection; any other ISelection type
    // throws ClassCastException here.
    this.selection = (IStructuredSelection) selection;
  }
  
  /**
   * command, userIdFieldName and passwordFieldName may be null, and run passes all three as null.
   * A non-null command becomes the macro name and turns autoplay on for this launch.
   */
  protected void processObject(Object selectedObject,String command,String userIdFieldName,String passwordFieldName){
	  // reset the security settings to their defaults
	  isSSL = false;
	  securityProtocol = TLS;
	  validateServer = false;
	  clientAuth = false;
	  personalCertLoc = "";
	  personalCertPassword = "";
	  customizedCAsCertLoc = "";
	  customizedCAsCertPassword = "";
	  mscapiClientAuth = false;
	  useCACertsFromPrefs = false;
	  useClientCertsFromPrefs = false;
	  trustStoreProviderName = "SunMSCAPI";
	  trustStoreTypeName = "Windows-ROOT";
	  enableHostGraphics = false;
	  
    String projectName = "HostConnectProjectFiles"; //$NON-NLS-1$
   //create hostconnectProjectfiles project if it does not exist.
	  IProject project = HostConnectUtil.createProject( projectName);
	  // If the project cannot be created or does not exist, nothing further happens and no
	  // emulator opens.
	  if (project!=null && project.exists()){
		  
	  // attempt to read the system properties from the file,
		  IFile hostConnectFile = null;
		  IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
    IResource resource = root.findMember(new Path(projectName));
    if (resource.exists() && (resource instanceof IContainer)) {
    	IContainer container = (IContainer)resource;
    	
    	// Extract system name
    	systemName = HostConnectUtil.getSystemName(selectedObject);
    	// Stripping every non-word character keeps the name usable as a file name, e.g. a system
    	// named "dev-sys.01" gives "devsys01" and the file devsys01.hce. Different names that
    	// strip to the same text share one file.
    	systemName = systemName.replaceAll("[\\W]", ""); //$NON-NLS-1$ //$NON-NLS-2$
      StringBuilder fileName = new StringBuilder(systemName);
      fileName.append(".hce"); //$NON-NLS-1$
    	hostConnectFile = container.getFile(new Path(fileName.toString()));
    	
    	// Default: Do not autoplay macro
    	autoPlayMacro = "no"; //$NON-NLS-1$
        // macroName is set before the save below, so a newly created file records the command as
        // its macro while autoPlayMacro is still "no".
        if (command != null){
        	macroName = command.trim();
        } else {
        	macroName = null;
        }	        
    	// look for fileName.hce, and use if found
      if( hostConnectFile.exists()) {
      	  // An existing file takes precedence over anything derived from the selected object, and
      	  // it is not rewritten here.
      	  hostConnectionProperties = HostConnectUtil.getHostConnectionProperties(hostConnectFile);
          extractHostConnectionProperties();
      } else {
      	hostName =HostConnectUtil.getHostIPAddress(selectedObject);
      	// Defaults for a system without a file: port 23, the first listed session type and screen
      	// size, an empty session name and a connection timeout of 10.
      	hostPort = "23"; //$NON-NLS-1$
      	sessionType = HostConnectUtil.getDefaultSessionType( selectedObject);
      	if (sessionType==null ||sessionType.trim().length()==0)
      		sessionType = HostConnectConstants.ECL_SESSION_TYPES_TEXTS[0];
      	String sessionTypeCode = HostConnectConstants.getSessionTypeCode( sessionType);
      	screenSize = HostConnectConstants.ECL_SCREEN_SIZES_TEXTS[0];
      	sessionName = ""; //$NON-NLS-1$
      	connectionTimeout = "10"; //$NON-NLS-1$
        codePage = HostConnectUtil.getSystemCodePage(selectedObject, sessionTypeCode);
        if (codePage != null) {
        	// The reported code page is reduced to its number before lookup, e.g. "IBM-037" and
        	// "Cp037" both become "037", which getCodePageDescr then maps to a description.
        	if(codePage.startsWith("IBM-")) { //$NON-NLS-1$
        		codePage = codePage.substring(4);
        	} else if (codePage.startsWith("Cp")) { //$NON-NLS-1$
        		codePage = codePage.substring(2);
        	}
        	codePage = HostConnectConstants.getCodePageDescr(codePage);
        }
        // Covers both a code page the object does not report and one the lookup cannot describe.
        if (codePage==null || codePage.trim().length()==0) {
        	// VT sessions get the VT default code page, all others the general default
        	if(sessionTypeCode.equals("3")) {		// VT //$NON-NLS-1$
        		codePage = HostConnectConstants.defaultVTCodePageDescription;
        	} else {
        		codePage = HostConnectConstants.defaultCodePageDescription;
        	}
        }
        // The new file is saved before the emulator opens; if saving fails, hostConnectFile
        // becomes null and the emulator is not opened at all.
        try {
         	// create hostConnectionName.hce  file
	        HostConnectUtil.saveHostConnectionProperties(	hostConnectFile,hostName, hostPort, screenSize,
	        		codePage, sessionType, systemName,command,userIdFieldName,passwordFieldName,
	        		sessionName, connectionTimeout, macroName, autoPlayMacro, null /*macroPath*/,
	        		isSSL, securityProtocol, validateServer, clientAuth,
	        		personalCertLoc, personalCertPassword,
	        		customizedCAsCertLoc, customizedCAsCertPassword,
	        		mscapiClientAuth, useCACertsFromPrefs, useClientCertsFromPrefs,
	        		trustStoreProviderName, trustStoreTypeName, enableHostGraphics);
        } catch (IOException e) {
        	hostConnectFile = null;
		} catch (CoreException e) {
			hostConnectFile = null;
		}
      }
      // Applied after loading or saving, so a given command always autoplays for this launch while
      // the stored file keeps its own autoPlayMacro value.
      if (command != null){
    	  autoPlayMacro = "yes"; //$NON-NLS-1$
      	  macroName = command.trim();
      }
        
        // Null arguments are replaced by empty strings so the emulator gets a value for each;
        // booleans are likewise passed as "yes" or "no" text.
        if (hostConnectFile != null) {
        	if (command == null) {
        		command = ""; //$NON-NLS-1$
        	}
        	if (userIdFieldName == null) {
        		userIdFieldName = ""; //$NON-NLS-1$
        	}
        	if (passwordFieldName == null) {
        		passwordFieldName = ""; //$NON-NLS-1$
        	}
        	if (macroName == null) {
        		macroName = ""; //$NON-NLS-1$
        	}
        	if (autoPlayMacro == null) {
        		autoPlayMacro = ""; //$NON-NLS-1$
        	}

		  	// open ECLIPSE editor for the selected host connection.
        	HostConnectUtil.openHostConnectEmulator( hostConnectFile, hostName, hostPort, screenSize, 
        			codePage, sessionType,systemName, command,userIdFieldName,passwordFieldName,
        			sessionName, connectionTimeout, macroName, autoPlayMacro,
        			isSSL? "yes" : "no", new Integer(securityProtocol).toString(), validateServer? "yes" : "no",
        			clientAuth? "yes" : "no", personalCertLoc, personalCertPassword,
        			customizedCAsCertLoc, customizedCAsCertPassword,
        			mscapiClientAuth? "yes" : "no", useCACertsFromPrefs? "yes" : "no", useClientCertsFromPrefs? "yes" : "no",
        			trustStoreProviderName, trustStoreTypeName, enableHostGraphics? "yes" : "no");
		  }
      } // if container exists
	}// if project.exists()
  }
  
  
  /**
   * Copies the loaded properties into the fields, then repairs missing or invalid core settings.
   * Optional keys get defaults through getProperty. Boolean keys are true only for the exact text
   * "yes", so "Yes" or "true" read as false.
   */
  private void extractHostConnectionProperties()
  {
    hostName = hostConnectionProperties.getProperty( "hostName"); //$NON-NLS-1$
    hostPort = hostConnectionProperties.getProperty( "hostPort"); //$NON-NLS-1$
    sessionType = hostConnectionProperties.getProperty( "sessionType"); //$NON-NLS-1$
    codePage = hostConnectionProperties.getProperty( "codePage"); //$NON-NLS-1$
    screenSize = hostConnectionProperties.getProperty( "screenSize"); //$NON-NLS-1$
    systemName = hostConnectionProperties.getProperty( "systemName", ""); //$NON-NLS-1$ //$NON-NLS-2$
    sessionName = hostConnectionProperties.getProperty( "sessionName", ""); //$NON-NLS-1$ //$NON-NLS-2$
    connectionTimeout = hostConnectionProperties.getProperty( "connectionTimeout"); //$NON-NLS-1$
	macroName= hostConnectionProperties.getProperty( "macroName", ""); //$NON-NLS-1$ //$NON-NLS-2$
	autoPlayMacro = hostConnectionProperties.getProperty( "autoPlayMacro", "no"); //$NON-NLS-1$ //$NON-NLS-2$
	String tmp = hostConnectionProperties.getProperty( "isSSL", "no");
	isSSL = "yes".equals(tmp);
	try {
		// A missing key yields "0"; an empty value gives 0 directly, and an unparsable one also
		// falls back to 0 (TLS) after printing the exception.
		String _securityProtocol = hostConnectionProperties.getProperty("securityProtocol", "0");
		if (_securityProtocol != null && _securityProtocol.length() != 0) {
			securityProtocol = Integer.parseInt(_securityProtocol);
		} else {
			securityProtocol = 0;
		}
	} catch (Exception e) {
		e.printStackTrace();
		securityProtocol = 0;
	}
	
	tmp = hostConnectionProperties.getProperty( "validateServer", "no");
	validateServer = "yes".equals(tmp);
	
	tmp = hostConnectionProperties.getProperty( "clientAuth", "no");
	clientAuth = "yes".equals(tmp);
	
	personalCertLoc = hostConnectionProperties.getProperty( "personalCertLoc", "");
	personalCertPassword = hostConnectionProperties.getProperty( "personalCertPassword", "");
	
	customizedCAsCertLoc = hostConnectionProperties.getProperty( "customizedCAsCertLoc", "");
	customizedCAsCertPassword = hostConnectionProperties.getProperty( "customizedCAsCertPassword", "");
	
	tmp = hostConnectionProperties.getProperty( "macapiClientAuth", "no");
	mscapiClientAuth = "yes".equals(tmp);

	tmp = hostConnectionProperties.getProperty( "useCACertsFromPrefs", "no");
	useCACertsFromPrefs = "yes".equals(tmp);
	
	tmp = hostConnectionProperties.getProperty( "useClientCertsFromPrefs", "no");
	useClientCertsFromPrefs = "yes".equals(tmp);
	
	// Files without these keys fall back to the same provider and type names that processObject
	// sets as defaults.
	trustStoreProviderName = hostConnectionProperties.getProperty( "CACertsTrustProvider", "SunMSCAPI");
	trustStoreTypeName = hostConnectionProperties.getProperty( "CACertsTrustType", "Windows-ROOT");
	
    tmp = hostConnectionProperties.getProperty( "enableHostGraphics", "no");
    enableHostGraphics = "yes".equals(tmp);

    // A port that is not a whole number or exceeds 65535 is discarded, e.g. "70000" or "abc"
    // becomes null and is later replaced with 23.
    if( hostPort!=null) {
      try {
        Integer numField = new Integer( hostPort);
        int portNumber = numField.intValue();
        if( portNumber>65535)
          hostPort = null;
      } catch (NumberFormatException e) {
        hostPort = null;
      }
    }
    
    // Defaults are filled only when one of these five core settings is missing; all other fields
    // keep what the file gave.
    if( hostName==null ||
        hostPort==null ||
        sessionType==null ||
        codePage==null ||
        screenSize==null) {

      if( hostName==null)
        hostName = "your.host.name.com"; //$NON-NLS-1$
      
      if( hostPort!=null) {
        try {
          Integer numField = new Integer( hostPort);
          int portNumber = numField.intValue();
          if( portNumber>65535)
            hostPort = null;
        } catch (NumberFormatException e) {
          hostPort = null;
        }
      }
      // Every branch yields port 23, whatever the session type.
      if( hostPort==null) {
        if( sessionType!=null)
          if( sessionType.equals("5250")) //$NON-NLS-1$
            hostPort = "23"; //$NON-NLS-1$
          else if( sessionType.equals("3")) //$NON-NLS-1$
            hostPort = "23"; //$NON-NLS-1$
          else
          	hostPort = "23"; //$NON-NLS-1$
        else
          hostPort = "23"; //$NON-NLS-1$
      }

      if( sessionType==null)
        sessionType = HostConnectConstants.ECL_SESSION_TYPES_TEXTS[0];
      
      // Here the session type text itself is compared with "3", and such a session gets the
      // description looked up for code page 1100.
      if( codePage==null && codePage==null) {
      	// VT sessions default to code page 1100, all others to the general default
      	if(sessionType.equals("3")) {		// VT //$NON-NLS-1$
      		codePage = HostConnectConstants.getCodePageDescr("1100"); //$NON-NLS-1$
        } else {
			codePage = HostConnectConstants.defaultCodePageDescription;
        }
      }

      if (screenSize==null) 
        screenSize = HostConnectConstants.ECL_SCREEN_SIZES_TEXTS[0];
    }
  }
 
}
