/*
 * Opens a terminal emulator or a browser for the host item selected in the workbench. run maps the
 * selected resource, subsystem, connection or remote file to an object and passes it to the
 * four-argument processObject. That method keeps one settings file per system, named after the
 * system with the .hce extension, in a workspace project it creates on demand. Settings are read
 * back from that file when it exists; otherwise they are built from defaults and the selected
 * object and then saved. The two-argument processObject splits a command string into a command or
 * URL plus optional user ID and password field names, sending URLs to a browser and everything
 * else down the emulator path. The setting fields hold the values of the latest call and are
 * overwritten on each run.
 */
package com.ibm.etools.host.connect.actions;

import com.ibm.etools.host.connect.HostConnectConstants;
import com.ibm.etools.host.connect.HostConnectUtil;
import com.ibm.etools.systems.localfilesubsys.impl.LocalFileSubSystemImpl;
import com.ibm.etools.systems.model.SystemConnection;
import com.ibm.etools.systems.model.impl.SystemConnectionImpl;
import com.ibm.etools.systems.subsystems.RemoteCmdSubSystem;
import com.ibm.etools.systems.subsystems.SubSystem;
import com.ibm.etools.systems.universalfilesubsys.impl.UniversalFileImpl;
import com.ibm.ftt.projects.core.logical.ILogicalResource;
import com.ibm.ftt.resources.core.physical.IPhysicalResource;
import com.ibm.ftt.resources.zos.model.MVSFileResource;
import com.ibm.ftt.ui.menumanager.actions.AbstractISPFAction;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;
import java.util.StringTokenizer;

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

public class HostConnectAction extends AbstractISPFAction implements
	IObjectActionDelegate {

    /**
     * Set by selectionChanged and read by run, so run relies on a selection having been delivered
     * first; before that this field is null.
     */
    private IStructuredSelection selection;
    private IAction selectedAction;
    
    /**
     * Connection settings shared by processObject and extractHostConnectionProperties: they are
     * filled either from the saved file or from defaults, then handed to the emulator.
     */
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
     * Loaded from an existing settings file and read only by extractHostConnectionProperties.
     */
    private Properties hostConnectionProperties;

    /**
     * Set by the two-argument processObject; non-null after parsing means a token parsed as a URL
     * and the browser path is taken.
     */
    private URL commandURL;




    /**
     * No part-specific state is kept; the action works only from the selection.
     */
    public void setActivePart(IAction action, IWorkbenchPart targetPart)
    {
    }


    /**
     * Performs the action on the selected item
     */
    public void run(IAction action)
    {
        // Only the first selected element is used; any others in a multi-selection are ignored.
        Object selectedItem = selection.getFirstElement();

        // The branches are tested in order, so an object matching an earlier type never reaches a
        // later one. Resources are passed as they are; the helper methods take the system name and
        // host address from them.
        if(selectedItem instanceof ILogicalResource ||
           selectedItem instanceof IPhysicalResource)
            processObject(selectedItem,null,null,null);
        else
        if(selectedItem instanceof SubSystem)
        {
            // Local file subsystems are skipped, so nothing opens for the local machine.
            if(!(selectedItem instanceof LocalFileSubSystemImpl))
                {
                processObject((SubSystem)selectedItem,null,null,null);
                }
        }
        else
          if(selectedItem instanceof SystemConnection)
          {
              // The cast requires the selected connection to be a SystemConnectionImpl.
              SystemConnectionImpl sysCon = (SystemConnectionImpl) selectedItem;
              String sysType = sysCon.getSystemType();
              // Local connections are skipped; for the others, the connection's command subsystem
              // is what gets passed on.
              if( !sysType.equalsIgnoreCase("Local"))
                 {
                 RemoteCmdSubSystem remoteCmdSubSys = sysCon.getCmdSubSystem();
                 processObject(remoteCmdSubSys,null,null,null);
                 }

          }
        else
        if(selectedItem instanceof MVSFileResource)
        {
             MVSFileResource fileRes =
                 (MVSFileResource) selectedItem;
             
             // A data set or member passes its owning subsystem.
             processObject(fileRes.getSubSystem(),null,null,null);

        }
        else
        if(selectedItem instanceof UniversalFileImpl)
        {
             UniversalFileImpl fileRes =
                 (UniversalFileImpl) selectedItem;
             
             // A remote file passes the command subsystem of the connection it belongs to.
             RemoteCmdSubSystem remoteCmdSubSys = fileRes.getSystemConnection().getCmdSubSystem();
             processObject(remoteCmdSubSys,null,null,null);

        }

    }


	/**
	 * @see org.eclipse.ui.IActionDelegate#selectionChanged(IAction, ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
        // The cast requires a structured selection.
        this.selection = (IStructuredSelection) selection;
        this.selectedAction = action;
	}

    /**
     * Null command and field names mean no macro command and no login fields; run always passes
     * nulls here.
     */
    protected void processObject(Object selectedObject,String command,
            String userIdFieldName, String passwordFieldName)
    {
            // Every settings file goes into this one fixed project, whichever system it belongs
            // to.
            String projectName = "HostConnectProjectFiles";
            IProject project = 
                HostConnectUtil.createProject(projectName);

            // If the project could not be created or does not exist, the method returns without
            // doing anything.
            if (project != null && project.exists())
            {
                    IFile hostConnectFile = null;
                    //get the project container
                    IWorkspaceRoot root =
                        ResourcesPlugin.getWorkspace().getRoot();
                    IResource resource =
                        root.findMember(new Path(projectName));
                    if (resource.exists() && resource instanceof IContainer)
                    {
                            IContainer container = (IContainer) resource;

                            systemName = HostConnectUtil.getSystemName(selectedObject);
                            // One file per system name, e.g. system SYSA gives SYSA.hce, so
                            // different objects on the same system reuse the same file.
                            String fileName = systemName + ".hce";
                            hostConnectFile = container.getFile(new Path(
                                            fileName));

                            // These are set before loading, but for an existing file
                            // extractHostConnectionProperties overwrites both with the stored
                            // values, which is why the command is applied again after the branch.
                            autoPlayMacro = "yes";
                            if(command != null)
                              macroName = command.trim();
                            else
                              macroName = null;

                            if (hostConnectFile.exists())
                            {
                                    //** Host Connection File already exists **

                                hostConnectionProperties = HostConnectUtil.getHostConnectionProperties(hostConnectFile);
                                extractHostConnectionProperties();

					} 
                            else 
                            {
                                    //** Host Connection File does not yet exist **
                            
                                    hostName = HostConnectUtil.getHostIPAddress(selectedObject);
                                    // A new file gets port 23, the first session type and screen
                                    // size entries, an empty session name and a timeout of "0".
                                    hostPort = "23";
                                    sessionType = HostConnectConstants.ECL_SESSION_TYPES_TEXTS[0];
                                    screenSize = HostConnectConstants.ECL_SCREEN_SIZES_TEXTS[0];
                                    sessionName = "";
                                    connectionTimeout = "0";

                                    // A subsystem is asked for its code page directly; for any
                                    // other object, the first four characters of the returned
                                    // value are dropped.
                                    if(selectedObject instanceof SubSystem)
                                      codePage = HostConnectUtil.getSystemCodePage((SubSystem)selectedObject);
                                    else
                                      codePage = HostConnectUtil.getSystemCodePage(selectedObject).substring(4);


									// A null code page falls back to the default description;
									// otherwise a four-character or "Cp" prefix is stripped, e.g.
									// "Cp037" becomes "037", and the bare number is mapped to its
									// description.
									if( codePage == null)
										codePage = HostConnectConstants.defaultCodePageDescription;
									else {
											if(codePage.startsWith("IBM-"))
												codePage = codePage.substring(4);
											else if(codePage.startsWith("Cp"))
												codePage = codePage.substring(2);

											codePage = HostConnectConstants.getCodePageDescr(codePage);
										}
                                    
                                    // If saving fails, hostConnectFile is set to null so the
                                    // emulator is not opened for a file that could not be written.
                                    try
                                    {
                                                HostConnectUtil
                                                    .saveHostConnectionProperties(
		                                            hostConnectFile,
		                                            hostName,
		                                            hostPort,
		                                            screenSize,
		                                            codePage,
		                                            sessionType,
		                                            systemName,
                                                    command,
                                                    userIdFieldName,
                                                    passwordFieldName,
                                                    sessionName,
                                                    connectionTimeout,
                                                    macroName,
                                                    autoPlayMacro,
		                                            null);
                                    } catch (IOException e)
                                    {
                                            hostConnectFile = null;
                                    } catch (CoreException ce)
                                    {
                                            hostConnectFile = null;
                                    }
                            }

                            // Reapplied after loading so that an explicit command wins over the
                            // macro name and auto-play value stored in the file.
                            if(command != null)
                            {
                              autoPlayMacro = "yes";
                              macroName = command.trim();
                            }
 
                            // Null arguments are turned into empty strings before they reach the
                            // emulator.
                            if (hostConnectFile != null)
                            {
                                            if(command == null)
                                                    command = "";
                                            if(userIdFieldName == null)
                                                    userIdFieldName = "";
                                            if(passwordFieldName == null)
                                                    passwordFieldName = "";

                                            if(macroName == null)
                                                    macroName = "";
                                            if(autoPlayMacro == null)
                                                    autoPlayMacro = "";

                                            HostConnectUtil
                                            .openHostConnectEmulator(
                                                               hostConnectFile,
                                                               hostName,
                                                               hostPort,
                                                               screenSize,
                                                               codePage,
                                                               sessionType,
                                                               systemName,
                                                               command,
                                                               userIdFieldName,
                                                               passwordFieldName,
                                                               sessionName,
                                                               connectionTimeout,
                                                               macroName,
                                                               autoPlayMacro);
                            }
                    }
            }
    }


	protected void processObject(Object selectedObject, String cmd) {
		
		String command = null;
		String nextToken = null;
		String userIdFieldName = null;
		String passwordFieldName = null;
	
		StringTokenizer tokens = new StringTokenizer(cmd);
		String userId = null;
		String password = null;	
		// Reset on each call so that a URL from an earlier command cannot select the browser path.
		commandURL = null;
	
		while (tokens.hasMoreTokens()) {
			nextToken = tokens.nextToken();
						
			// Each token is tried as a URL only until the first one parses.
			if (commandURL == null) {
				try { commandURL = new URL(nextToken); 

						// a valid URL becomes the command
						command = nextToken;
						 // Clearing the token keeps the URL from also being taken as a field name.
						 nextToken = null;
						
				} catch (MalformedURLException e) { /* do nothing */ }
			}
						
			if(nextToken != null) {
				if(command == null)
					command = nextToken;
				else {
					// The second non-URL token names the user ID field and the third names the
					// password field; any further tokens replace the password field name and fetch
					// the password again.
					if(userIdFieldName == null) {
						userIdFieldName = nextToken;
	
						userId = HostConnectUtil.getUserID(selectedObject);
	
					} else {
						passwordFieldName = nextToken;
						password = HostConnectUtil.getPassword(selectedObject);
					}
				}	
			} 
		}
	
		// good url
		if (commandURL != null) {

			// The credentials are fetched again here for the browser path, which needs the values
			// themselves and not only the field names.
			if (userIdFieldName != null) {
				userId = HostConnectUtil.getUserID(selectedObject);
			}

			if (passwordFieldName != null) {
				password = HostConnectUtil.getPassword(selectedObject);
		}

			// The browser gets the URL, both field names and the fetched credentials; field names
			// not given stay null.
			HostConnectUtil.openHostConnectBrowser(command, userIdFieldName, userId, passwordFieldName, password);
		} else {
			// On the emulator path, missing field names become empty strings; command is still
			// null if cmd had no tokens.
			if(userIdFieldName == null)
						userIdFieldName = "";
					if(passwordFieldName == null)
						passwordFieldName = "";

				processObject(selectedObject, command,userIdFieldName,passwordFieldName);
		}	
	}


    /**
     * Requires hostConnectionProperties to be loaded. A missing systemName, sessionName or
     * macroName becomes "", and a missing autoPlayMacro becomes "no"; the other keys stay null
     * until the defaults below fill them.
     */
    private void extractHostConnectionProperties() {
            // Extract values of the host connection properties

            hostName = hostConnectionProperties.getProperty("hostName");
            hostPort = hostConnectionProperties.getProperty("hostPort");

            sessionType = hostConnectionProperties.getProperty("sessionType");

            codePage = hostConnectionProperties.getProperty("codePage");

            screenSize = hostConnectionProperties.getProperty("screenSize");

            systemName = hostConnectionProperties.getProperty("systemName","");

            sessionName = hostConnectionProperties.getProperty("sessionName","");
            connectionTimeout = hostConnectionProperties.getProperty("connectionTimeout");
            macroName = hostConnectionProperties.getProperty("macroName","");
            autoPlayMacro = hostConnectionProperties.getProperty("autoPlayMacro","no");

            // The port must parse as an integer no greater than 65535, so "70000" or "abc" becomes
            // null and later falls back to "23".
            if (hostPort != null) {
                    // Check if port is a number not above 65535
                    try {
                            Integer numField = new Integer(hostPort);
                            int portNumber = numField.intValue();
                            if (portNumber > 65535) {
                                    hostPort = null;
                            }
                    } catch (NumberFormatException e) {
                            hostPort = null;
                    }
            }

            // Defaults are applied only when one of these five values is missing; when all are
            // present, the loaded values are kept unchanged.
            if (hostName == null || hostPort == null || sessionType == null || codePage == null || screenSize == null) {

                    if (hostName == null) {
                            // A placeholder host name is used when the file has none.
                            hostName = "your.host.name.com";
                    }

                    if (hostPort != null) {
                            // Check if port is a number not above 65535
                            try {
                                    Integer numField = new Integer(hostPort);
                                    int portNumber = numField.intValue();
                                    if (portNumber > 65535) {
                                            hostPort = null;
                                    }
                            } catch (NumberFormatException e) {
                                    hostPort = null;
                            }
                    }

                    // Every branch yields port 23, whatever the session type.
                    if (hostPort == null) {
                            if (sessionType != null) {
                                    if (sessionType.equals("5250")) {
                                            hostPort = "23";
                                    } else if (sessionType.equals("3")) {
                                            hostPort = "23";
                                    } else {
                                            hostPort = "23";
                                    }
                            } else {
                                    hostPort = "23";
                            }
                    }

                    if (sessionType == null) {
                            sessionType = HostConnectConstants.ECL_SESSION_TYPES_TEXTS[0];
                    }

                    // The default code page depends on the session type: "3" gets the description
                    // for "1100", and any other type gets the general default.
                    if ((codePage == null) && (codePage == null)) {

                            if (sessionType.equals("3")) {
                                    codePage = HostConnectConstants
                                                    .getCodePageDescr("1100");
                            } else {
                                    codePage = HostConnectConstants.defaultCodePageDescription;
                            }
                    }

                    // Falls back to the first screen size entry.
                    if (screenSize == null) {
                            screenSize = HostConnectConstants.ECL_SCREEN_SIZES_TEXTS[0];
                    }
            }
    }
}
