package com.ibm.etools.host.connect;

import com.ibm.etools.host.connect.editors.HostConnectEmulatorEditorInput;
import com.ibm.etools.systems.model.SystemConnection;
import com.ibm.etools.systems.model.impl.SystemSignonInformation;
import com.ibm.etools.systems.subsystems.RemoteCmdSubSystem;
import com.ibm.etools.systems.subsystems.RemoteFileSubSystem;
import com.ibm.etools.systems.subsystems.SubSystem;
import com.ibm.etools.systems.universalcmdsubsys.impl.UniversalCmdSubSystemImpl;
import com.ibm.etools.zos.subsystem.jes.JESSubSystem;
import com.ibm.etools.zos.subsystem.uss.USSCmdSubSystem;
import com.ibm.etools.zos.subsystem.uss.USSFileSubSystem;
import com.ibm.etools.zos.system.zOSSystem;
import com.ibm.ftt.projects.core.logical.ILogicalResource;
import com.ibm.ftt.projects.zos.zoslogical.impl.LZOSProjectImpl;
import com.ibm.ftt.resources.core.physical.IOSImage;
import com.ibm.ftt.resources.core.physical.IPhysicalResource;
import com.ibm.ftt.resources.zos.PBResourceMvsUtils;
import com.ibm.ftt.resources.zos.filesystem.impl.MVSFileSystemImpl;
import com.ibm.ftt.resources.zos.mapping.MappingRoot;
import com.ibm.ftt.resources.zos.zosphysical.ZOSSystemImage;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSSystemImageImpl;
import com.ibm.ftt.rse.mvs.client.subsystems.MVSFileSubSystem;
import com.ibm.ftt.rse.mvs.client.subsystems.TSOCmdSubSystem;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.browser.IWebBrowser;
import org.eclipse.ui.browser.IWorkbenchBrowserSupport;
import org.eclipse.ui.ide.IDE;

/**
 * Static helpers that resolve the system name, host, credentials and code page from a selected
 * z/OS object, and that write, read and open host connection files.
 */
public class HostConnectUtil {

	// Host Connect editor
	public static final String HOST_CONNECT_EDITOR_ID = "com.ibm.etools.host.connect.editors.HostConnectEditor"; //$NON-NLS-1$

	/**
	 * Get system name of a selected object, which must be a z/OS System, z/OS Subsystem, Logical or Physical resources
	 * @return		system name
	 */
	public static String getSystemName(Object selectedObject) {
		
		// check for subsystem objects
		if (selectedObject instanceof SubSystem) {

			return getSystemName((SubSystem) selectedObject);
		} else {
			// get input resources' system (IOSImage)
			IOSImage system = HostConnectUtil.getSystem(selectedObject);
			
			// return the system name
			return system == null ? null : system.getName();
		}
	}

	/**
	 * Get system name of a selected sybsystem, which must be JES subsystem or z/OS system
	 * @return		system name
	 */
	public static String getSystemName(SubSystem subSys) {
		// A JES subsystem is resolved to the command subsystem of the same connection, and the
		// name is taken from that.
		SubSystem subSys2 = subSys;
		if (subSys instanceof JESSubSystem) {
			RemoteCmdSubSystem remoteCmdSubSys = (subSys.getSystemConnection()).getCmdSubSystem();
			subSys2 = remoteCmdSubSys;
		}
		return subSys2.getSystemConnectionName();
	}
	
	/**
	 * Get host IP address a selected object, which must be a z/OS System, z/OS Subsystem, Logical or Physical resources
	 * @return		host IP adress
	 */
	public static String getHostIPAddress(Object selectedObject) {
		
		// check for subsystem objects
		if (selectedObject instanceof SubSystem) {

			return getHostIPAddress((SubSystem) selectedObject);
		} else {
			// get input resources' system (IOSImage)
			IOSImage system = HostConnectUtil.getSystem(selectedObject);
			
			// return the host IP address
			return system == null ? null : system.getIpAddress();
		}
	}

	/**
	 * Get host IP address of a selected sybsystem, which must be z/OS System
	 * @return		host IP adress
	 */
	public static String getHostIPAddress(SubSystem subSys) {
		String hostName = ""; //$NON-NLS-1$
		
		// Universal command subsystems supply the host name themselves. Every other subsystem,
		// after the JES redirection, must belong to a zOSSystem or the cast below fails with
		// ClassCastException. The value returned is the configured host name.
		if (subSys instanceof UniversalCmdSubSystemImpl) {
			UniversalCmdSubSystemImpl system = (UniversalCmdSubSystemImpl) subSys;
			hostName = system.getHostName();
		} else {
			SubSystem subSys2 = subSys;
			if (subSys instanceof JESSubSystem) {
				RemoteCmdSubSystem remoteCmdSubSys = (subSys.getSystemConnection()).getCmdSubSystem();
				subSys2 = remoteCmdSubSys;
			}
			zOSSystem zSystem = (zOSSystem) subSys2.getSystem();
			hostName = zSystem.getHostName();
		}

		return hostName;
	}	
	
	/**
	 * Get user ID that is connected to the z/OS subsystem
	 * @return	user Id
	 */
	public static String getUserID(SubSystem subSys) {
		String userID = null;

		SubSystem subSys2 = subSys;
		if (subSys instanceof JESSubSystem) {
			RemoteCmdSubSystem remoteCmdSubSys = (subSys.getSystemConnection()).getCmdSubSystem();
			subSys2 = remoteCmdSubSys;
		}
		// After the JES redirection the subsystem must belong to a zOSSystem for this cast to
		// succeed.
		zOSSystem zSystem = (zOSSystem) subSys2.getSystem();
		userID = zSystem.getUserId();
		
		return userID;
	}

	/**
	 * Get password that is connected to the z/OS subsystem
	 * @return	password
	 */
	public static String getPassword(SubSystem subSys) {
		String password = null;
		
		SubSystem subSys2 = subSys;
		if (subSys instanceof JESSubSystem) {
			RemoteCmdSubSystem remoteCmdSubSys = (subSys.getSystemConnection()).getCmdSubSystem();
			subSys2 = remoteCmdSubSys;
		}
		zOSSystem zSystem = (zOSSystem) subSys2.getSystem();
		
		// Missing signon information yields null rather than an empty password.
		SystemSignonInformation userInfo = zSystem.getPasswordInformation();
		if (userInfo != null) {
			password = userInfo.getPassword();
		}

		return password;
	}

	/**
	 * Get user ID that is connected to a selected object
	 * @param selectedObject	subsystem, logical or physical resource, or system name
	 * @return	user Id
	 */
	public static String getUserID(Object selectedObject) {
		// Returns null when the object does not resolve to a z/OS system image, including any
		// unrecognized object type.
		String userID = null;

		// check for subsystem objects
		if (selectedObject instanceof SubSystem) {

			userID = getUserID((SubSystem) selectedObject);
		} else {
		
			// get input resources' system (IOSImage)
			IOSImage system = HostConnectUtil.getSystem(selectedObject);
		
			// check for z/OS System
			if (system instanceof ZOSSystemImage) {
				// A ZOSSystemImage is assumed here to be a ZOSSystemImageImpl.
				ZOSSystemImageImpl zSystemImage = (ZOSSystemImageImpl) system;
				SubSystem subSys = null;
				
				if (system.isConnected()) {
					// get connected MVS subsystem (User ID could be different after the last connection)
					MVSFileSystemImpl fileSys = zSystemImage.getMVSFileSystemImpl();
					subSys = fileSys.getSubSystem();
				} else {
					// get a MVS file subsystem, this does not connect to the z/OS System
					subSys = zSystemImage.getFileSubSystem(system);
				}
				zOSSystem zSystem = (zOSSystem) subSys.getSystem();
				userID = zSystem.getUserId();
			}
		}
		return userID;
	}

	/**
	 * Get password that is connected to a selected object
	 * @param selectedObject	subsystem, logical or physical resource, or system name
	 * @return	password
	 */
	public static String getPassword(Object selectedObject) {
		// Returns null when the object does not resolve to a z/OS system image, or when that
		// system has no signon information.
		String password = null;

		// check for subsystem objects
		if (selectedObject instanceof SubSystem) {

			password = getPassword((SubSystem) selectedObject);
		} else {
			
			// get input resources' system (IOSImage)
			IOSImage system = HostConnectUtil.getSystem(selectedObject);
			
			// check for z/OS System
			if (system instanceof ZOSSystemImage) {
				// A ZOSSystemImage is assumed here to be a ZOSSystemImageImpl.
				ZOSSystemImageImpl zSystemImage = (ZOSSystemImageImpl)system;
				SubSystem subSys = null;
				if (system.isConnected()) {
					// get connected MVS subsystem (User ID could be different after the last connection)
					MVSFileSystemImpl fileSys = zSystemImage.getMVSFileSystemImpl();
					subSys = fileSys.getSubSystem();
				} else {
					// get a MVS file subsystem, this does not connect to the z/OS System
					subSys = zSystemImage.getFileSubSystem(system);
				}
				zOSSystem zSystem = (zOSSystem) subSys.getSystem();

				SystemSignonInformation userInfo = zSystem.getPasswordInformation();
				if (userInfo != null) {
					password = userInfo.getPassword();
				}				
			}
		}
		return password;	
	}

	/**
	 * Get system code page encoding that the selected object is connected to,
	 * which can be z/OS System, z/OS Subsystem, Logical or Physical Resources
	 * @return	System code page
	 */
	public static String getSystemCodePage(Object selectedObject) {
		
		// Returns null for objects that do not resolve to a z/OS system image.
		String codePage = null;
		
		// check for subsystem objects
		if (selectedObject instanceof SubSystem) {

			codePage = getSystemCodePage((SubSystem) selectedObject);
		} else {
			
			// get input resources' system (IOSImage)
			IOSImage system = HostConnectUtil.getSystem(selectedObject);
			
			// check for z/OS System
			if (system instanceof ZOSSystemImage) {
				SubSystem subSys = null;
				ZOSSystemImageImpl zSystemImage = (ZOSSystemImageImpl)system;
				
				// A connected system reads the default host code page directly from its mapping
				// root. Otherwise the lookup goes through the subsystem overload, whose result
				// depends on the subsystem type returned.
				if (system.isConnected()) {
					// get code page from the MVS system mapping
					MappingRoot mapping = zSystemImage.getMVSFileSystemImpl().getMappingRoot();
					codePage = mapping.getDefaultHostCp();
				} else {
					// get code page from a MVS file subsystem that does not connect to the z/OS System
					subSys = zSystemImage.getFileSubSystem(system);
					codePage = getSystemCodePage(subSys);
				}
			}
		}	
		return codePage;
	}
	
	/**
	 * Get the system (IOSImage) of a selected object
	 * @param selectedObject	logical or physical resource, or system name
	 * @return	system of the selected object, or null
	 */
	public static IOSImage getSystem(Object selectedObject) {
		
		// Get resources if objects are projects, logical or physical resources
		if (selectedObject instanceof ILogicalResource) {

			// Checked before the general logical case: a z/OS project answers its system directly,
			// while all other logical resources go through their physical resource.
			if (selectedObject instanceof LZOSProjectImpl) {
				
				LZOSProjectImpl resource = (LZOSProjectImpl)selectedObject;
				return resource.getSystem();
			}

			// Get physical resource from logical resource
			ILogicalResource resource = (ILogicalResource) selectedObject;
			IPhysicalResource physicalResource = resource.getPhysicalResource();
			return physicalResource.getSystem();
		} else if (selectedObject instanceof IPhysicalResource) {
			
			IPhysicalResource resource = (IPhysicalResource) selectedObject;
			return resource.getSystem();
		} else if (selectedObject instanceof String) {
			
			// Get system from system name
			return PBResourceMvsUtils.findSystem((String) selectedObject);
		}
		// Any other type, including null, yields null.
		return null;
	}

	/**
	 * Get system code page encoding that the sybsystem is connected to
	 * @return	System code page
	 */
	public static String getSystemCodePage(SubSystem subSys) {

		// The first matching type wins, and any other subsystem type yields null.
		if (subSys instanceof USSCmdSubSystem) {
			return getSystemCodePage((USSCmdSubSystem) subSys);
		}
		if (subSys instanceof USSFileSubSystem) {
			return getSystemCodePage((USSFileSubSystem) subSys);
		}
		if (subSys instanceof JESSubSystem) {
			return getSystemCodePage((JESSubSystem) subSys);
		}
		if (subSys instanceof MVSFileSubSystem) {
			return getSystemCodePage((MVSFileSubSystem) subSys);
		}
		if (subSys instanceof TSOCmdSubSystem) {
			return getSystemCodePage((TSOCmdSubSystem) subSys);
		}

		return null;
	}

	public static String getSystemCodePage(JESSubSystem subSys) {
		
		String codePage = null;
		SystemConnection connection = subSys.getSystemConnection();
		// JES, TSO and USS subsystems report a code page only while connected, and null otherwise.
		// JES and TSO take the remote encoding from the connection's file subsystem.
		boolean connected = subSys.isConnected();	
		
		if (connected) {
			codePage = connection.getFileSubSystem().getRemoteEncoding(); // get the mapping from file subsystem
		}
		return codePage;
	}

	public static String getSystemCodePage(USSCmdSubSystem subSys) {
		
		String codePage = null;
		boolean connected = subSys.isConnected();	
		
		if (connected) {
			// A missing file subsystem leaves the code page null even while connected.
			RemoteFileSubSystem fileSubSys = subSys.getFileSubSystem();
			if (fileSubSys != null) {
				codePage = fileSubSys.getRemoteEncoding(); // get the mapping from file subsystem
			}
		}
		return codePage;
	}

	public static String getSystemCodePage(USSFileSubSystem subSys) {
		
		String codePage = null;
		boolean connected = subSys.isConnected();	
		
		if (connected) {
			codePage = subSys.getRemoteEncoding(); // get the mapping from subsystem
		}
		return codePage;
	}

	public static String getSystemCodePage(MVSFileSubSystem subSys) {

		String codePage = null;
		// Unlike the other overloads, this one does not check the connection. It reads the default
		// host code page from the file system's mapping root.
		MappingRoot mapping = subSys.getFileSystem().getMappingRoot();
		codePage = mapping.getDefaultHostCp();
		return codePage;
	}

	public static String getSystemCodePage(TSOCmdSubSystem subSys) {	
		
		String codePage = null;
		SystemConnection connection = subSys.getSystemConnection();
		boolean connected = subSys.isConnected();	
		
		if (connected) {
			codePage = connection.getFileSubSystem().getRemoteEncoding(); // get the mapping from file subsystem
		}
		return codePage;
	}

	/**
	 * Create a project with the input name in workspace
	 * @param projectName	name of the project
	 * @return	 the project, or null if it does not exist
	 */
	public static IProject createProject (String projectName) {
		
		// workspace
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		// workspace root
		IWorkspaceRoot root = workspace.getRoot();
		// create a project
		final IProject project = root.getProject(projectName);
		
		// if project does not exist
		if (!project.exists()) {
			// define create project operation
			WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
				// Creation and opening run inside one workspace operation. The null monitors mean
				// no progress is reported for either step.
				protected void execute(IProgressMonitor monitor) throws CoreException {
					project.create(null);
					project.open(null);	
				}
			};
			
			final ProgressMonitorDialog monitorDialog = new ProgressMonitorDialog(null);
			// run the create project
			Display display = Display.getDefault();
			// syncExec blocks the caller until the dialog has finished on the UI thread, so the
			// exists() check below sees the outcome.
			display.syncExec(new Runnable() {
				public void run() {
					try {
						// The operation is forked off the UI thread and cannot be cancelled. Any
						// failure is dropped here, and the caller learns of it only through a null
						// return.
						monitorDialog.run(true, false, op);
					} catch (InvocationTargetException e) {
						return;
					}
					catch (Exception e) {
						return;			
					}
				}
			});
		}
		// Returns null when creation failed. A project that already existed is returned as is,
		// without being opened.
		if (project.exists()) {
			return project;
		} else {
			return null;
		}
	}
	
	/**
	 * Return connection content in InputStream format
	 * @param hostName	host TCP/IP address
	 * @param hostPort	host port number
	 * @param screenSize	screen size: 24X80, 32X80, 43X80...
	 * @param codePage	host Code Page
	 * @param sessionType	session type: 3270, ...
	 * @return
	 */
	public static InputStream createContentStream(String hostName, String hostPort, String screenSize, String codePage,
			String sessionType) {
			
		// Optional fields default to empty strings and auto play to "no".
		return createContentStream(hostName, hostPort, screenSize, codePage, sessionType
				, "", "", "", "", "", "", "", "no"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
	}

	/**
	 * Return connection content in InputStream format
	 * @param hostName	host TCP/IP address
	 * @param hostPort	host port number
	 * @param screenSize	screen size: 24X80, 32X80, 43X80...
	 * @param codePage	host Code Page
	 * @param sessionType	session type: 3270, ...
	 * @param systemName	system name
	 * @param cmd	command to send to host at time of input screen, if not blank
	 * @param usrFieldName	name of field in input screen to insert user ID value
	 * @param pswdFieldName	name of field in input screen to insert password value
	 * @param sessionName	session name (A-Z)
	 * @param connectionTimeout	connection timeout
	 * @param macroLocation	name of macro to load
	 * @param autoPlay	auto play macro switch: "yes|no"
	 * @return
	 */
	public static InputStream createContentStream(String hostName, String hostPort, String screenSize, String codePage,
			String sessionType, String systemName, String cmd, String usrFieldName, String pswdFieldName, String sessionName, String connectionTimeout,
			String macroLocation, String autoPlay) {
		String command = cmd;
		String port = hostPort;
		String timeout = connectionTimeout;
		String userIdFieldName = usrFieldName;
		String passwordFieldName = pswdFieldName;
		String macroName = macroLocation;
		String autoPlayMacro = autoPlay;

		// make sure all nullable input arguments are not null passed in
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
		// an invalid or out-of-range port falls back to the default telnet port
		try {
			// A null, non-numeric or out-of-range port (outside 0 to 65535) is replaced by "23".
			// "8080" stays as given, while "abc" or "70000" becomes "23". Text with surrounding
			// spaces fails to parse and is replaced too.
			int numField = Integer.parseInt(hostPort);
			if (numField < 0 || numField > 65535) {
				throw new NumberFormatException();
			}
		} catch (NumberFormatException e)  {
			if (sessionType.equals("5250")) { //$NON-NLS-1$
				port="23"; //$NON-NLS-1$
			} else {
				port="23"; //$NON-NLS-1$
			}			
		} 		
		// an invalid timeout falls back to 0
		try {
			// A null, non-numeric or negative timeout becomes "0". Text beyond the int range also
			// fails to parse and becomes "0".
			int numField = Integer.parseInt(connectionTimeout);
			if (numField < 0 || numField > Integer.MAX_VALUE) {
				throw new NumberFormatException();
			}
		} catch (NumberFormatException e)  {
			timeout= "0"; //$NON-NLS-1$
		} 		
		
		// Each entry is written as "key = value" on its own line, the shape
		// getHostConnectionProperties(IFile) parses back by trimming around the first '='.
		// Parameters not defaulted above, such as systemName or sessionName, are written as the
		// text "null" when null, since string concatenation turns null into that word.
		String contents = //$NON-NLS-1$
			"hostName" + " = " + hostName + "\n" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			"hostPort" + " = " + port + "\n" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			"screenSize" + " = " + screenSize + "\n" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			"codePage" + " = " + codePage + "\n" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			"sessionType" + " = " + sessionType + "\n" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			"systemName" + " = " + systemName + "\n" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			"command" + " = " + command + "\n" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			"userIdFieldName" + " = " + userIdFieldName + "\n" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			"passwordFieldName" + " = " + passwordFieldName + "\n" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			"sessionName" + " = " + sessionName + "\n" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			"connectionTimeout" + " = " + timeout + "\n" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			"macroName" + " = " + macroName + "\n" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			"autoPlayMacro" + " = " + autoPlayMacro + "\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		
		// getBytes uses the platform default charset, so the bytes written depend on the running
		// JVM's default encoding.
		return new ByteArrayInputStream(contents.getBytes());
	}

	public static InputStream loadMacroFileContents (String macroFileName) {
		
		InputStream stream = null;
		// The whole file is read in 4096-character chunks with the platform default charset and
		// re-encoded with the same charset. A missing or unreadable file yields null.
		File newFile = new File(macroFileName);		

		try {			
			BufferedReader in = new BufferedReader(new FileReader(newFile));
			char[] buffer = new char[4096];
			String str_read = null;
			StringBuffer results = new StringBuffer();
			int byte_read = 0;
			
			while ((byte_read = in.read(buffer)) != -1)
			{
    			str_read = String.copyValueOf(buffer, 0, byte_read);
    			results.append(str_read);
  			}
			stream = new ByteArrayInputStream(results.toString().getBytes());
			in.close();
		
			return stream;
		} catch (FileNotFoundException e) {
			return stream;
		} catch (IOException e) {
			return stream;
		}	
	}
	
	/**
	 * Return Host connection properties from a file object
	 * @param file 
	 * @return Properties
	 */
	public static Properties getHostConnectionProperties (IFile file) {
		
		//Generate file contents string
		Properties hostConnectionProperties = new Properties();
		// On a read failure the properties gathered so far are returned, possibly none, and no
		// exception reaches the caller.
		try {
			
			BufferedReader in = new BufferedReader(new InputStreamReader(file.getContents()));
			String text;
			int equalIndex;
			String key = null;
			String value = null;
			
			// Read and process each line from file
			while ((text = in.readLine()) != null) {
				// Only the first '=' splits the line, so a value may itself hold '='. The line
				// "command = a=b" stores key "command" with value "a=b". A key repeated later in
				// the file replaces the earlier value.
				equalIndex = text.indexOf("=");  //$NON-NLS-1$
				// skip lines that are not key = value pairs
				if (equalIndex < 0) {
					continue;
				}
				key = text.substring(0, equalIndex).trim();
				value = text.substring(equalIndex + 1).trim();
				hostConnectionProperties.setProperty(key, value);
			}
			in.close();
			return hostConnectionProperties;
		} catch (CoreException e) {
			return hostConnectionProperties;
		} catch (IOException e) {
			return hostConnectionProperties;			
		}
	}
	
	/**
	 * Return Host connection properties from an emulator editor input
	 * @param input 
	 * @return Properties
	 */
	public static Properties getHostConnectionProperties (HostConnectEmulatorEditorInput input) {
		
		// Properties rejects null values with a NullPointerException, so every getter on the input
		// must return a non-null string.
		Properties hostConnectionProperties = new Properties();
		hostConnectionProperties.setProperty("systemName", input.getSystemName()); //$NON-NLS-1$
		hostConnectionProperties.setProperty("command", input.getCommand()); //$NON-NLS-1$
		hostConnectionProperties.setProperty("userIdFieldName", input.getUserIdFieldName()); //$NON-NLS-1$
		hostConnectionProperties.setProperty("passwordFieldName", input.getPasswordFieldName()); //$NON-NLS-1$
		hostConnectionProperties.setProperty("sessionName", input.getSessionName()); //$NON-NLS-1$
		hostConnectionProperties.setProperty("macroName", input.getMacroName()); //$NON-NLS-1$
		hostConnectionProperties.setProperty("hostName", input.getHostName()); //$NON-NLS-1$
		hostConnectionProperties.setProperty("hostPort", input.getHostPort()); //$NON-NLS-1$
		hostConnectionProperties.setProperty("sessionType", input.getSessionType()); //$NON-NLS-1$
		hostConnectionProperties.setProperty("codePage", input.getCodePage()); //$NON-NLS-1$
		hostConnectionProperties.setProperty("screenSize", input.getScreenSize()); //$NON-NLS-1$
		hostConnectionProperties.setProperty("connectionTimeout", input.getConnectionTimeout()); //$NON-NLS-1$
		hostConnectionProperties.setProperty("autoPlayMacro", input.getAutoPlayMacro()); //$NON-NLS-1$

		return hostConnectionProperties;
	}
	
	/**
	 * Save file with input content
	 * @param file	file to save	
	 * @param hostName	host TCP/IP address
	 * @param hostPort	host port number
	 * @param screenSize	screen size: 24X80, 32X80, 43X80...
	 * @param codePage	host Code Page
	 * @param sessionType	session type: 3270, ...
	 * @param monitor	monitor use to report file creation progress
	 * @throws CoreException
	 * @throws IOException
	 */
	public static void saveHostConnectionProperties (IFile file, String hostName, String hostPort,
			String screenSize, String codePage, String sessionType, IProgressMonitor monitor)  
		throws CoreException, IOException {
			
		// Uses the same defaults as the short createContentStream overload: empty optional fields
		// and auto play "no".
		saveHostConnectionProperties(file, hostName, hostPort, screenSize, codePage, sessionType
				, "", "", "", "", "", "", "", "no", monitor);  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
	}

	/**
	 * Save file with input content
	 * @param file	file to save	
	 * @param hostName	host TCP/IP address
	 * @param hostPort	host port number
	 * @param screenSize	screen size: 24X80, 32X80, 43X80...
	 * @param codePage	host Code Page
	 * @param sessionType	session type: 3270, ...
	 * @param systemName	system name
	 * @param command	command to send to host at time of input screen, if not blank
	 * @param userIdFieldName	name of field in input screen to insert user ID value
	 * @param passwordFieldName	name of field in input screen to insert password value
	 * @param sessionName	session name (A-Z)
	 * @param connectionTimeout	connection timeout
	 * @param macroName	name of macro to load
	 * @param autoPlayMacro	auto play macro switch: "yes|no"
	 * @param monitor	monitor use to report file creation progress
	 * @throws CoreException
	 * @throws IOException
	 */
	public static void saveHostConnectionProperties (IFile file, String hostName, String hostPort,
			String screenSize, String codePage, String sessionType, String systemName,
			String command, String userIdFieldName,  String passwordFieldName,
			String sessionName, String connectionTimeout, String macroName, String autoPlayMacro,  
			IProgressMonitor monitor) 
	throws CoreException, IOException {
		
		// Create content of new file from input values
		InputStream stream = createContentStream(hostName, hostPort, screenSize, codePage, sessionType
										, systemName, command, userIdFieldName, passwordFieldName, sessionName, connectionTimeout
										, macroName, autoPlayMacro);

		// setContents keeps local history. Both branches pass force, so the write proceeds even
		// when the workspace is out of sync with the local file system.
		if (file.exists()) {
			file.setContents(stream, true, true, monitor);
		} else {
			file.create(stream, true, monitor);
		}
			
		stream.close();
		
	}
	
	/**
	 * Open a host connect file to edit in editor
	 * @param file	file select to edit in host connect emulator editor
	 */
	public static void openHostConnectFile(final IFile file) {

		Display display = Display.getDefault();
		// Blocks the caller until the open attempt ends on the UI thread. A PartInitException
		// leaves no editor opened.
		display.syncExec(new Runnable() {
			public void run() {
				IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
				try {
					IDE.openEditor(page, file, true);
				} catch (PartInitException e) {
					return;
				}
			}
		});
	}
	
	/**
	 * Open a host connect emulator editor
	 * @param file	file to open in host connect emulator editor	
	 * @param hostName	host TCP/IP address
	 * @param hostPort	host port number
	 * @param screenSize	screen size
	 * @param codePage	host Code Page
	 * @param sessionType	session type: 3270, ...
	 * @param systemName	system name
	 * @param command	command to send to host at time of input screen, if not null
	 * @param userIdFieldName	name of field in input screen to insert user ID value
	 * @param passwordFieldName	name of field in input screen to insert password value
	 * @param sessionName	session name (A-Z)
	 * @param connectionTimeout	connection timeout
	 * @param macroName	name of macro to load at startup time
	 * @param autoPlayMacro	auto play macro switch
	 */
	public static void openHostConnectEmulator(final IFile file, final String hostName, final String hostPort, final String screenSize, final String codePage,
			final String sessionType, final String systemName, final String command, final String userIdFieldName,  final String passwordFieldName,
			final String sessionName, final String connectionTimeout,
			final String macroName, final String autoPlayMacro) {
			
		Display display = Display.getDefault();
		// Blocks the caller until the editor open attempt ends on the UI thread. A
		// PartInitException leaves no editor opened.
		display.syncExec(new Runnable() {
			public void run() {
				HostConnectEmulatorEditorInput emulatorInput = new HostConnectEmulatorEditorInput(file, hostName, hostPort, screenSize
											, codePage, sessionType, systemName, command, userIdFieldName, passwordFieldName, sessionName
											, connectionTimeout, macroName, autoPlayMacro);
				IWorkbenchPage	page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
				try {
					page.openEditor(emulatorInput, HOST_CONNECT_EDITOR_ID, true);
				} catch (PartInitException e) {
					return;
				}		
			}
		});		
	}
	
	/**
	 * Open a host connect browser emulator
	 * @param command	URL of the initiation request
	 * @param userIdFieldName	name of field in input screen to insert user ID value
	 * @param userId			user ID to be placed into userIdFieldName
	 * @param passwordFieldName	name of field in input screen to insert password value
	 * @param password			password to be placed into passwordFieldName
	 */
	public static void openHostConnectBrowser(final String command, final String userIdFieldName,  final String userId,
			final String passwordFieldName, final String password) {

			//assemble command parameters for input into URL
			final StringBuffer commandBuffer = new StringBuffer(command.trim());
			StringBuffer commandParms = new StringBuffer();
			if (userIdFieldName != null) {
				if (command.indexOf('?') == -1) {
					commandBuffer.append('?');
				} else {
					commandBuffer.append('&');
				}
				commandParms.append(userIdFieldName);
				commandParms.append('=');
				commandParms.append(userId);	
				// The password pair is added only together with the user ID pair, so a null
				// userIdFieldName drops both.
				if (passwordFieldName != null) {
					commandParms.append('&');
					commandParms.append(passwordFieldName);
					commandParms.append('=');
					commandParms.append(password);	
				}
				commandBuffer.append(commandParms);	
			}
				
			Display display = Display.getDefault();
			display.syncExec(new Runnable() {
					    
			    public void run() {
			        try {
			        	// A malformed URL, or a browser that cannot be created, leaves nothing
			        	// opened and reports no error.
			        	URL url = new URL(commandBuffer.toString());
						IWebBrowser browser = null;
			            IWorkbenchBrowserSupport support = PlatformUI.getWorkbench().getBrowserSupport();

			            try {
							browser = support.createBrowser(IWorkbenchBrowserSupport.LOCATION_BAR | IWorkbenchBrowserSupport.NAVIGATION_BAR, HOST_CONNECT_EDITOR_ID, null, null);
				            browser.openURL(url);
			            }
			            catch(PartInitException e) 
			            {           
			            }
			        } catch (MalformedURLException e) 
			        {
			        }
			    }
			});
	}
}
