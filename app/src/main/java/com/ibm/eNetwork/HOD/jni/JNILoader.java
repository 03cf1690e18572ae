package com.ibm.eNetwork.HOD.jni;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.beans.HOD.trace.BeanTrace;
import com.ibm.eNetwork.beans.HOD.trace.TraceEvent;
import com.ibm.eNetwork.beans.HOD.trace.TraceListener;
import com.ibm.eNetwork.beans.HOD.trace.TraceProducer;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.beans.PropertyVetoException;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.StringTokenizer;

public class JNILoader implements TraceProducer {

    // the file separator character
    static final String fs = System.getProperty("file.separator");

    static final  int MAX_DLL_VERSIONS = 100;

    private static final int BUFFER_SIZE = 0x1000;

    public static final int NUM_PLATFORM_GROUPS = 6;

    /* Tells if the group has been downloaded */
    private static boolean loaded[] = new boolean[NUM_PLATFORM_GROUPS];

    /*
     *************************************************
     * START OF PUBLIC CONSTANTS
     * TO BE USED BY CLIENT APPLICATIONS
     *************************************************
     */

    public static final int SELECT_PRINTER = 0;

    public static final int SELECT_SSL = 1;

    public static final int PRINT_GDI = 2;

    public static final int PRINT_SPOOLER = 3;

    public static final int SINGLE_SIGNON = 4;

    public static final int SSO_KERBEROS = 5;

    /*
     * END OF PUBLIC CONSTANTS
     */

    //--- constants and emulator JNI classes for Windows OS
    final static int SELECT_PRINTER_WINDOWS = 0;

    final static int SELECT_SSL_WINDOWS = 1;
    final static int PRINT_GDI_WINDOWS = 2;
    final static int PRINT_SPOOLER_WINDOWS = 3;
    final static int SINGLE_SIGNON_WINDOWS = 4;
    final static int SSO_KERBEROS_WINDOWS = 5;

    static final String MYCLASSNAME = "com.ibm.eNetwork.HOD.jni.JNILoader.class";

    //--- This is to set up the class file path
    static String MSCAPI_CLASS_NAME = "com.ibm.hod5sslight.MSCAPI.class";

    //--------------------------------------------
    final static String CLASSNAMES[][] = {
        {
            "com.ibm.eNetwork.HOD.jni.WinPrint.class",
            "com.ibm.eNetwork.HOD.jni.NativePrinter.class"     // for selected Printer
        },

        {
            MSCAPI_CLASS_NAME         // for SSL
        },

        {
            "com.ibm.eNetwork.HOD.jni.HODPrinterDriver.class"  // for GDI printing
        },

        {
            "com.ibm.eNetwork.HOD.jni.HODSpoolerMode.class"    // for Spooler printing
        },

        {
            "com.ibm.eNetwork.HOD.OSUserInfo.OSUserInfo.class",
            "com.ibm.eNetwork.HOD.OSUserInfo.OSUserReturn.class"
        },

        {
            "com.ibm.eNetwork.HOD.jni.HODKerberos.class"       // for SSO/Kerberos
        }
    };

    /* Group of libraries to download for each group.
     * Only the first one of a group is loaded. */
    final static String LIBRARIES[][] = {
        {
            "hodprint.dll"
        },  // for selected Printer

        {
            "mscapi.dll"
        },  // for SSL

        {
            "hodprinterdriver.dll"
        },  //for GDI printing

        {
            "hodspoolermode.dll"
        },  //for Spooler printing

        {
            "isuserin.dll",
            "isuser32.dll",
            "isuser16.dll"
        },

        {
            "isuserin.dll"
        }      // for ssokrb
    };

    static final String JNI_MSG_FILE = "jniload";
    private String dllsToLoad[] = null;
    private Environment env = null;
    private String urlSource = null;
    /* path to download DLLs */
    private final String dllPath = "";

    // for traces
    protected int traceLevel;
    // for tracing: TraceListener
    private com.ibm.eNetwork.beans.HOD.trace.TraceListener traceListener = null;
    private String traceCorrelator = "A";

    private String className = getClass().getName();
    private static String SECURITY_MGR_NS = "NS";
    private static String SECURITY_MGR_IE = "IE";
    private static String SECURITY_MGR_NO = "NO";
    private static String useSecurityManager = null;

    private static boolean bNetscape4 = getUseSecurityManager().equals(SECURITY_MGR_NS);
    private static boolean bIE = getUseSecurityManager().equals(SECURITY_MGR_IE);
    private static boolean bWindows9x = BaseEnvironment.isWindows9x();

    public static String getUseSecurityManager() {
	String javaVendor=null;
	String javaVersion=null;

	if (useSecurityManager == null) {
	    try {
		javaVersion = System.getProperty("java.version");
		if (javaVersion != null) {
		    // for Java 1.2 and later none of the security managers used before are needed
                    if (javaVersion.trim().compareTo("1.2") >= 0) { 
			setUseSecurityManager(SECURITY_MGR_NO);
		    } else {
			// use NS privileges for Netscape and IBM vendors
			javaVendor = System.getProperty("java.vendor");
			if ( javaVendor.toUpperCase().startsWith("NETSCAPE") ||
				javaVendor.toUpperCase().startsWith("IBM")) {
			    setUseSecurityManager(SECURITY_MGR_NS);
			} else if (javaVendor.substring(2).toUpperCase().
				    startsWith("CROSOFT")) {
			    // use IE privileges
			    setUseSecurityManager(SECURITY_MGR_IE);
			} else {
			    System.out.println("getUseSecurityManager() got an unknown java.vendor. " +
				"Vendor=" + javaVendor +
				" \nSetting useSecurityManager to none.");
			    setUseSecurityManager(SECURITY_MGR_NO);
			}
		    }
		} else {
		    System.out.println("getUseSecurityManager() could not get java.version" +
			". Setting useSecurityManager to none.");
		    setUseSecurityManager(SECURITY_MGR_NO);
		}
	    }
	    catch (Throwable e) {
		System.out.println("getUseSecurityManager() tossed an exception...");
		System.out.println("vendor="+javaVendor);
		System.out.println("version="+javaVersion);
		e.printStackTrace();
	    }
	}

	return useSecurityManager;
    }

    private static void setUseSecurityManager(String str) {
	if (str != null)
	    useSecurityManager = str;
    }

    // converts a class file name to a file path, keeping the last dot. ex:
    // com.ibm.eNetwork.HOD.jni.JNILoader.class will be converted to com\ibm\...\JNILoader.class under Windows
    private static String getClassFile(String className) {
	return replaceParameterByString(className, ".", fs);
    }

    private static String getClassURL(String className) {
	return replaceParameterByString(className, ".", "/");
    }

    private static String replaceParameterByString(String text, String oldString, String newString) {
	int offset, nextOffset, oldLastIndex;
	int textLength = text.length();

	offset = text.indexOf(oldString);
	oldLastIndex = text.lastIndexOf(oldString);

	if (offset == oldLastIndex)
	    return text;

	StringBuffer newText = new StringBuffer(text.substring(0, offset)).append(newString);
	offset += oldString.length();

	while (offset < textLength && ((nextOffset = text.indexOf(oldString, offset)) != -1 &&
            nextOffset != oldLastIndex)) {
	    newText.append(text.substring(offset, nextOffset)).append(newString);
	    offset = nextOffset + oldString.length();
	}

	if (offset < textLength)
	    newText.append(text.substring(offset));

	return newText.toString();
    }

    JNILoader() {
	// this is used to set up the TraceListener.
	// if there is no TraceListener in the vector, then null
	if (BeanTrace.getTraceListeners().size() > 0) {
	    traceListener = (TraceListener)BeanTrace.getTraceListeners().elementAt(0);
	}

	if (traceListener != null) {
	    traceListener.traceEvent(new TraceEvent(this, this,
			0, traceCorrelator, "registered"));
	}
    }

    public JNILoader(Environment env) {
	this();
	this.env = env;
	urlSource = env.getCodeBase().toString();
    }

    public Class[] loadFiles(int platformGroup)  throws JNILoadException {

	Class retClasses[] = null;
	String err = null;

	String osName = System.getProperty("os.name").toUpperCase();

	if (File.separatorChar != '/'  && osName.startsWith("W")) {

	    int windowsGroup;

	    // Determine the windows group
	    switch (platformGroup) {
	    case SELECT_PRINTER:
		windowsGroup = SELECT_PRINTER_WINDOWS;
		break;
	    case SELECT_SSL:
		windowsGroup = SELECT_SSL_WINDOWS;
		break;
	    case PRINT_GDI:
		windowsGroup = PRINT_GDI_WINDOWS;
		break;
	    case PRINT_SPOOLER:
		windowsGroup = PRINT_SPOOLER_WINDOWS;
		break;
	    case SINGLE_SIGNON:
		windowsGroup = SINGLE_SIGNON_WINDOWS;
		break;
	    case SSO_KERBEROS:
		windowsGroup = SSO_KERBEROS_WINDOWS;
		break;
            default:
                throw new JNILoadException(
                        env.getMessage(JNI_MSG_FILE, "JNI_GROUP_INVALID_ERROR", (new Integer(platformGroup)).toString()));
	    }

	    retClasses = new Class[CLASSNAMES[windowsGroup].length];

	    //----------------------------------------------------------
	    // load the correct DLL(s) for the OS

	    try {
		// download the Library(s) and Class(s) from the server
		if (loaded[windowsGroup] == false) {
		    downloadDLLs(windowsGroup);
		    downloadWrapperClasses(windowsGroup);
		    loadLibraries(windowsGroup);
		    loaded[windowsGroup] = true;
		}
	    } catch (JNILoadException jle) {
		throw jle;
	    }

	    String className = null;
	    try {
		for (int i = 0; i < CLASSNAMES[platformGroup].length; i++) {
		    className = CLASSNAMES[platformGroup][i].substring(0,
			    CLASSNAMES[platformGroup][i].lastIndexOf("."));
		    Class cl = Class.forName(className);
		    retClasses[i] = cl;
		}

	    } catch (ClassNotFoundException e) {
		e.printStackTrace();
		err = env.getMessage(JNI_MSG_FILE, "JNI_CLASS_CREATION_ERROR", className);
		throw new JNILoadException(err);
	    }

	} else {
	    err = env.getMessage(JNI_MSG_FILE, "JNI_OS_INVALID_ERROR", osName);
	    throw new JNILoadException(err);
	}

	return retClasses;
    }

    // no longer supported
    public void deleteDLLs(int windowsGroup) {
        System.out.println("com.ibm.eNetwork.HOD.jni.JNILoader.deleteDLLs() is no longer supported.");
    }

    public void downloadDLLs(int windowsGroup) throws JNILoadException {
	if (bIE)
	    downloadDLLs_IE(windowsGroup);
	else
	    downloadDLLs_other(windowsGroup);
    }

    // Downloads the Libraries(s) for a particular group
    private void downloadDLLs_IE(int windowsGroup) throws JNILoadException {
	try {
	    com.ms.security.PolicyEngine.assertPermission(com.ms.security.PermissionID.FILEIO);
	    com.ms.security.PolicyEngine.assertPermission(com.ms.security.PermissionID.PROPERTY);
	} catch (Exception e) {
	    System.out.println("Enable file Privilege failed.");
	    e.printStackTrace();
	    // can't file privilege under this context - error will be in downloadDLL_work
	}
	downloadDLLs_work( windowsGroup );
    }

    private void downloadDLLs_other(int windowsGroup) throws JNILoadException {
	try {
	    if (bNetscape4) {
		Class privilegeManagerClass = Class.forName("netscape.security.PrivilegeManager");
		Method enablePrivilege = privilegeManagerClass.getMethod("enablePrivilege",
			new Class[] { "".getClass() });
		Object args[] = new Object[1];
		args[0] = "UniversalFileAccess";
		enablePrivilege.invoke(privilegeManagerClass, args); // change privileges for JRE
		args[0] = "UniversalPropertyRead";
		enablePrivilege.invoke(privilegeManagerClass, args); // change privileges for JRE
	    }
	} catch (Exception e) {
	    System.out.println("Enable file Privilege failed.");
	    e.printStackTrace();
	    // can't file privilege under this context - error will be in downloadDLL_work
	}
	downloadDLLs_work( windowsGroup );
    }

    private void downloadDLLs_work(int windowsGroup) throws JNILoadException {
	String destFileName;

	String ioTmpDir = env.getIOTmpDir();

	dllsToLoad = new String[LIBRARIES[windowsGroup].length]; // DLL filenames of this group

	// download Libraries from server
	for (int i = 0; i < LIBRARIES[windowsGroup].length; i++) {
	    destFileName = ((i != 0 && !bIE && bWindows9x) ?  new StringBuffer(".").append(fs).toString() : ioTmpDir)
		 + LIBRARIES[windowsGroup][i];
	    File destFile = new File(destFileName);
	    dllsToLoad[i] = destFileName;

	    // if the DLL file exists and is the latest then we use it
	    InputStream isDestFile = null;
	    boolean skip = false;

	    try {
				if (destFile.exists()) {
					isDestFile = new FileInputStream(destFile);
					skip = checkInputStream(isDestFile, LIBRARIES[windowsGroup][i]);
					isDestFile = null; // stream can only be used once

					if (skip) {
						if ( traceLevel >= 2 )
							traceMessage(className + ".downloadDLLs " + destFileName + " is latest.");

						continue; // continue to next class library filename
					}
				}
			} 
	    catch (java.io.IOException e) {
				if ( traceLevel >= 2 )
					traceMessage(className + ".downloadDLLs " + "IOException in checking existing DLL:" + e);
			}

	    // use the resource input stream first for reliable path
	    try {
		isDestFile = (jniLoaderClass==null?(jniLoaderClass = classForName("com.ibm.eNetwork.HOD.jni.JNILoader")):jniLoaderClass).
                               getResourceAsStream(convertDLLFileName("/" + LIBRARIES[windowsGroup][i]));
		skip = checkInputStream(isDestFile, LIBRARIES[windowsGroup][i]);
		isDestFile = null; // stream can only be used once

		if (skip) {
		    isDestFile = (jniLoaderClass==null?(jniLoaderClass = classForName("com.ibm.eNetwork.HOD.jni.JNILoader")):jniLoaderClass).
                                   getResourceAsStream(convertDLLFileName("/" + LIBRARIES[windowsGroup][i]));
		}
	    } catch ( java.io.IOException e ) {
		if ( traceLevel >= 2 )
		    traceMessage ( className + ".downloadDLLs " + "IOException in checking resource:" + e );
	    }

	    // save the library into the destination file
	    try {
		if ( null != isDestFile ) {
		    saveInputStreamToFile ( isDestFile, destFileName );
		    if ( traceLevel >= 2 )
			traceMessage (    className + ".downloadDLLs "
				+ "use the resource "
				+ convertDLLFileName("/" + LIBRARIES[windowsGroup][i]) );
		} else {
		    // get the dll from the server path
		    copyURL( urlSource + dllPath  + LIBRARIES[windowsGroup][i], destFileName );
				// the server URL has to be a real path minus the file name,
				// and with the seperator on the end
		    checkFile( destFileName );
		    if ( traceLevel >= 2 )
			traceMessage (	className + ".downloadDLLs "
				+ urlSource + dllPath  + LIBRARIES[windowsGroup][i]
				+ " copied to "
				+ destFileName );
		}
	    } catch ( java.io.IOException e ) {
		throw new JNILoadException(e.getMessage());
	    } catch (JNILoadException jle ) {
		throw jle;
	    }

	} //end for (int i)...
    }

    // Downloads the Class(s) for a particular group
    public void downloadWrapperClasses(int windowsGroup) throws JNILoadException {
	if (bIE)
	    downloadWrapperClasses_IE(windowsGroup);
	else
	    downloadWrapperClasses_other(windowsGroup);
    }

    public void downloadWrapperClasses_IE(int windowsGroup) throws JNILoadException {

	try {
	    com.ms.security.PolicyEngine.assertPermission(com.ms.security.PermissionID.FILEIO);
	} catch (Exception e) {
	    System.out.println("Enable file Privilege failed.");
	    e.printStackTrace();
	}
	downloadWrapperClasses_work( windowsGroup );
    }

    public void downloadWrapperClasses_other(int windowsGroup) throws JNILoadException {

	try {
	    if (bNetscape4) {
		Class privilegeManagerClass = Class.forName("netscape.security.PrivilegeManager");
		Method enablePrivilege = privilegeManagerClass.getMethod("enablePrivilege",
			new Class[] { "".getClass() });
		Object args[] = new Object[1];
		args[0] = "UniversalFileAccess";
		enablePrivilege.invoke(privilegeManagerClass, args); // change privileges for JRE
	    }
	} catch (Exception e) {
	    System.out.println("Enable file Privilege failed.");
	    e.printStackTrace();
	}
	downloadWrapperClasses_work( windowsGroup );
    }

    private void downloadWrapperClasses_work(int windowsGroup) throws JNILoadException {
	String classPathStr = parseClassPath();
	formJniClassPath( classPathStr );
	String tmpFile = null;
	String newFileName;

	String JNILoaderFileName = classPathStr + getClassFile(MYCLASSNAME);    // JNILoaderFileName will contain the full
										// path and name of the JNILoader class
	boolean safeToDeleteClasses = false;
	if (new File(JNILoaderFileName).exists())
	    safeToDeleteClasses = false;
	else
	    safeToDeleteClasses = true;

	boolean skip = false;
	InputStream isDestFile = null;
	for (int i = 0; i < CLASSNAMES[windowsGroup].length; i++) {
	    try {
		tmpFile = classPathStr + getClassFile(CLASSNAMES[windowsGroup][i]) + ".tmp";
		newFileName = classPathStr + getClassFile(CLASSNAMES[windowsGroup][i]);

		// check if the class file exists and its MD5
		try {
		    File destFile = new File(newFileName);
		    isDestFile = null;
		    // if the Class file exists then we use it, if it is latest
		    if (destFile.exists()) {
			// only Netscape 4 checks the existing class file
			if ( !bNetscape4 ) {
			    if (safeToDeleteClasses){
				destFile.delete();
			    }
			    continue; // skip downloading the classes
			} else {
			    isDestFile = new FileInputStream(destFile);
			    skip = checkInputStream(isDestFile, getClassFile(CLASSNAMES[windowsGroup][i]));
			}
			isDestFile = null; // stream can only be used once

			if (skip) {
			    if ( traceLevel >= 2 )
				traceMessage(className + ".downloadWrapperClasses " + newFileName + " is latest.");

			    continue; // continue to next class library filename
			}
		    }
		} catch (java.io.IOException e) {
		    if ( traceLevel >= 2 )
			traceMessage(className + ".downloadDLLs " + "IOException in checking existing DLL:" + e);
		}

		if ( bNetscape4 ) { // only Netscape 4 downloads the classes
		    try {
			// use the resource input stream first for reliable path
			isDestFile = (jniLoaderClass==null?(jniLoaderClass = classForName("com.ibm.eNetwork.HOD.jni.JNILoader")):jniLoaderClass).
			    getResourceAsStream(convertClassFileName("/" + getClassURL(CLASSNAMES[windowsGroup][i])));
			skip = checkInputStream(isDestFile, getClassFile(CLASSNAMES[windowsGroup][i]));
			isDestFile = null; // stream can only be used once

			if (skip) {
			    isDestFile = (jniLoaderClass==null?(jniLoaderClass = classForName("com.ibm.eNetwork.HOD.jni.JNILoader")):jniLoaderClass).
				getResourceAsStream(convertClassFileName("/" + getClassURL(CLASSNAMES[windowsGroup][i])));
			}
		    } catch (java.io.IOException e) {
			if ( traceLevel >= 2 )
			    traceMessage ( className + ".downloadWrapperClasses " + "IOException in checking resource:" + e );
		    }

		    // save the class into the temporary file
		    try {
			if ( null != isDestFile ) {
			    saveInputStreamToFile(isDestFile, tmpFile);
			    if ( traceLevel >= 2 )
				traceMessage ( className + ".downloadWrapperClasses " + "use the resource " + convertClassFileName("/" + CLASSNAMES[windowsGroup][i]) );
			} else {
			    copyURL(urlSource + getClassURL(CLASSNAMES[windowsGroup][i]), tmpFile);
			}
		    } catch (java.io.IOException e) {
			throw new JNILoadException(e.getMessage());
		    }

		    File tf = new File(tmpFile);
		    File nf = new File(newFileName);
		    if (nf.exists())
			nf.delete();
		    tf.renameTo(nf);
		    checkFile(classPathStr + getClassFile(CLASSNAMES[windowsGroup][i]));
		    if ( traceLevel >= 2 )
			traceMessage (    className + ".downWrapperClasses "
				+ urlSource + getClassURL(CLASSNAMES[windowsGroup][i])
				+ " copied to "
				+ classPathStr + getClassFile(CLASSNAMES[windowsGroup][i]) );
		}
	    } catch (JNILoadException jle) {
		throw jle;
	    }
	}
    }

    // it verifies the integrity of an input stream
    private boolean checkInputStream(InputStream f, String file) throws java.io.IOException {
	if ( null == f ) return false;
	BufferedInputStream bf = new BufferedInputStream(f);
	String fname = file.substring(file.lastIndexOf(fs)+1);

	String md5created = MD5FactoryJNI.makeMD5(bf);
	f.close();
	String md5stored = MD5LookupJNI.getMD5(fname);

	return (md5stored.equals(md5created));
    }

    // it verifies the integrity of a file
    public void checkFile(String file) throws JNILoadException {
	BufferedInputStream bf = null;
	FileInputStream fis = null;
	String md5stored;
	String md5created;
	String path = file;
	String fname = file.substring(file.lastIndexOf(fs)+1);
	File f = new File(path);
	try {
	    fis = new FileInputStream(f);
	} catch (java.io.FileNotFoundException e) {
	    throw new JNILoadException(env.getMessage(JNI_MSG_FILE, "JNI_FILE_NOT_FOUND_ERROR", path) + "\n" + e.toString() );
	}
	bf = new BufferedInputStream(fis);

	md5created = MD5FactoryJNI.makeMD5(bf);
	md5stored = MD5LookupJNI.getMD5(fname);

	boolean isFileOk = md5stored.equals(md5created);
	if (!isFileOk) {
	    // let's delete that file to avoid error on a damaged DLL
	    try {
		f.delete(); // destFile
	    } catch (SecurityException se) {
		if ( traceLevel >= 2 )
		    traceMessage (    className + ".checkFile "
			    + path +" not deleted - security exception." );
	    }

	    if ( traceLevel >= 2 )
		traceMessage (    className + ".checkFile "
			+ path + " file integrity error." );

	    throw new JNILoadException(env.getMessage(JNI_MSG_FILE, "JNI_FILE_INTEGRITY_ERROR", path));
	}
    }

    // Dynamically Load the Libraries
    public void loadLibraries(int windowsGroup) throws JNILoadException {
	if (bIE)
	    loadLibraries_IE(windowsGroup);
	else
	    loadLibraries_other(windowsGroup);
    }

    private void loadLibraries_IE( int windowsGroup ) throws JNILoadException {
	try {
	    com.ms.security.PolicyEngine.assertPermission(com.ms.security.PermissionID.NETIO); // enable Non Java files
	} catch (Exception e) {
	    System.out.println("Enable link Privilege failed.");
	    e.printStackTrace();
	}
	loadLibraries_work( windowsGroup );
    }

    private void loadLibraries_other( int windowsGroup ) throws JNILoadException {
	try {
	    if ( bNetscape4 ) {
		Class privilegeManagerClass = Class.forName("netscape.security.PrivilegeManager");
		Method enablePrivilege = privilegeManagerClass.getMethod("enablePrivilege",
			new Class[] { "".getClass() });
		Object args[] = new Object[1];
		args[0] = "UniversalLinkAccess";
		enablePrivilege.invoke( privilegeManagerClass, args ); // change privileges for JRE
	    }
	} catch (Exception e) {
	    System.out.println("Enable link Privilege failed.");
	    e.printStackTrace();
	}
	loadLibraries_work( windowsGroup );
    }

    private void loadLibraries_work( int windowsGroup ) throws JNILoadException {
	String err = null;
	// Load the primary DLL
	int i=0; // index of the DLL reported on error
	try {
	    System.load( dllsToLoad[0] );
	    if ( traceLevel >= 2 )
		traceMessage ( className + ".loadLibraries " + dllsToLoad[0] + " loaded.");
	} catch (Exception e) {
	    e.printStackTrace();
	    err = env.getMessage(JNI_MSG_FILE, "JNI_DLL_LOAD_ERROR", dllsToLoad[i]) + "\n" + e.toString();
	    throw new JNILoadException(err);
	} catch (Error er) {
	    // we have already determined the OS is Windows and installed the correct DLL
	    er.printStackTrace();
	    err = env.getMessage(JNI_MSG_FILE, "JNI_DLL_LOAD_ERROR", dllsToLoad[i]) + "\n" + er.toString();
	    throw new JNILoadException(err);
	}
    } // loadLibraries()


    // parses the java.class.path property to get the directory for the classes
    private String parseClassPath() {
	if ( bIE )
	    return parseClassPath_IE();
	else
	    return parseClassPath_other();
    }

    private String parseClassPath_IE() {
	try {
	    com.ms.security.PolicyEngine.assertPermission(com.ms.security.PermissionID.FILEIO);
	} catch (Exception e) {
	    System.out.println("Enable file Privilege failed.");
	    e.printStackTrace();
	}
	return parseClassPath_work();
    }

    private String parseClassPath_other() {
	try {
	    if ( bNetscape4 ) {
		Class privilegeManagerClass = Class.forName("netscape.security.PrivilegeManager");
		Method enablePrivilege =
		    privilegeManagerClass.getMethod("enablePrivilege",
			new Class[] { "".getClass() });
		Object args[] = new Object[1];
		args[0] = "UniversalPropertyRead";
		enablePrivilege.invoke(privilegeManagerClass, args); // change privileges for JRE
	    }
	} catch (Exception e) {
	    System.out.println("Enable file Privilege failed.");
	    e.printStackTrace();
	}
	return parseClassPath_work();
    }

    private String parseClassPath_work() {
	String retStr = "";
	String classpathStr = System.getProperty("java.class.path");
	String pathSep = System.getProperty("path.separator");
	String fileSep = System.getProperty("file.separator");
	String classesStr1 = "java" + fileSep + "classes";
	String classesStr2 = classesStr1 + "\\";
	String trustlibStr1 = "java" + fileSep + "trustlib";
	String trustlibStr2 = trustlibStr1 + "\\";

	boolean foundit = false;
	StringTokenizer st = new StringTokenizer(classpathStr, pathSep);
	while (st.hasMoreElements()) {
	    // at this point, we assume there is only 1 entry with
	    // our install name - must be for this build
	    retStr = st.nextToken();
	    if (retStr.endsWith(classesStr1) ||
		    retStr.endsWith(classesStr2)) {
		foundit = true;
		break;
	    }
	}
	// if we can't find java\classes,
	// it may be running as Java application with java\trustlib folder
	if (!foundit) {
	    st= new StringTokenizer(classpathStr, pathSep);
	    while (st.hasMoreElements()) {
		// at this point, we assume there is only 1 entry with
		// our install name - must be for this build
		retStr = st.nextToken();
		if (retStr.endsWith(trustlibStr1) ||
			retStr.endsWith(trustlibStr2)) {
		    foundit = true;
		    break;
		}
	    }
	}
	// if we can't find java\classes nor java\trustlib,
	// use the first writable directory of the class path
	if (!foundit) {
	    st= new StringTokenizer(classpathStr, pathSep);
	    while (st.hasMoreElements()) {
		retStr = st.nextToken();
		File f = new File(retStr);
		if ( f.isDirectory() && f.canWrite()) {
		    foundit = true;
		    break;
		}
	    }
	}
	if (!retStr.endsWith(fileSep))
	    retStr += fileSep;

	return retStr;
    }

    private void copyURL(String URLName, String filesrc) throws JNILoadException {
	if ( bIE )
	    copyURL_IE(URLName, filesrc);
	else
	    copyURL_other(URLName, filesrc);
    }

    private void copyURL_IE(String URLName, String filesrc) throws JNILoadException {
	try {
	    com.ms.security.PolicyEngine.assertPermission(com.ms.security.PermissionID.NETIO);
	} catch (Exception e) {
	    System.out.println("Enable file Privilege failed.");
	    e.printStackTrace();
	    // can't get permission in this context - error will be in copyURL_work
	}
	copyURL_work( URLName, filesrc );
    }

    private void copyURL_other(String URLName, String filesrc) throws JNILoadException {
	try {
	    if ( bNetscape4 ) {
		Class privilegeManagerClass = Class.forName("netscape.security.PrivilegeManager");
		Method enablePrivilege = privilegeManagerClass.getMethod("enablePrivilege",
			    new Class[] { "".getClass() });
		Object args[] = new Object[1];
		args[0] = "UniversalConnect";
		enablePrivilege.invoke( privilegeManagerClass, args ); // change privileges for JRE
	    }
	} catch (Exception e) {
	    System.out.println("Enable file Privilege failed.");
	    e.printStackTrace();
	    // can't file privilege under this context - error will be in copyURL_work
	}
	copyURL_work( URLName, filesrc );
    }

    private void copyURL_work(String URLName, String filesrc) throws JNILoadException {
	String err = null;
	String dllFile = null;
	URL URLObj = null;

	InputStream fileStream = null;
	try {
	    dllFile = convertDLLFileName(URLName);
	    URLObj = new URL(dllFile);
	    fileStream = URLObj.openConnection().getInputStream();

	    saveInputStreamToFile(fileStream, filesrc);

	} catch (MalformedURLException me) {
	    me.printStackTrace();
	    err = env.getMessage(JNI_MSG_FILE, "JNI_FILE_DOWNLOAD_ERROR", filesrc, URLName)
		+ "\n" +me.toString();
	    throw new JNILoadException(err);
	} catch (FileNotFoundException fnfe) {
	    fnfe.printStackTrace();
	    err = env.getMessage(JNI_MSG_FILE, "JNI_FILE_DOWNLOAD_ERROR", filesrc, URLName) + "\n"
		+ env.getMessage(JNI_MSG_FILE, "JNI_FILE_WRITE_ERROR", filesrc);
	    throw new JNILoadException(err);
	} catch (IOException ioe) {
	    ioe.printStackTrace();
	    err = env.getMessage(JNI_MSG_FILE, "JNI_FILE_DOWNLOAD_ERROR", filesrc, URLName) +"\n"+ioe.toString();
	    throw new JNILoadException(err);
	} finally {
	    fileStream = null;
	    URLObj = null;
	    System.gc();
	}
    }


    // forms the full path for the JNIClasses directory, given classpath
    private void formJniClassPath(String classPathStr) {
	if (bIE)
	    formJniClassPath_IE(classPathStr);
	else
	    formJniClassPath_other(classPathStr);
    }

    private void formJniClassPath_IE(String classPathStr) {
	try {
	    com.ms.security.PolicyEngine.assertPermission(com.ms.security.PermissionID.NETIO);
	    com.ms.security.PolicyEngine.assertPermission(com.ms.security.PermissionID.FILEIO); 
	} catch (Exception e) {
	    System.out.println("Enable file Privilege failed.");
	    e.printStackTrace();
	}
	formJniClassPath_work( classPathStr );
    }

    private void formJniClassPath_other(String classPathStr) {
	try {
	    if ( bNetscape4 ) {
		Class privilegeManagerClass = Class.forName("netscape.security.PrivilegeManager");
		Method enablePrivilege = privilegeManagerClass.getMethod("enablePrivilege",
			new Class[] { "".getClass() });
		Object args[] = new Object[1];
		args[0] = "UniversalConnect";
		enablePrivilege.invoke(privilegeManagerClass, args); // change privileges for JRE
		args[0] = "UniversalFileAccess";
		enablePrivilege.invoke(privilegeManagerClass, args);
	    }
	} catch (Exception e) {
	    System.out.println("Enable file Privilege failed.");
	    e.printStackTrace();
	}
	formJniClassPath_work( classPathStr );
    }

    private void formJniClassPath_work(String classPathStr) {
	File JNIClassPathDirObj = new File(classPathStr);
	JNIClassPathDirObj.mkdirs();
    }

    private String convertDLLFileName(String filename) {
        return ( filename.endsWith(".dll")? (filename.substring(0,(filename.length()-1)).concat("_")) : filename );
    }

    private String convertClassFileName(String filename) {
        return ( filename.endsWith(".class")? (filename.substring(0,(filename.length()-1)).concat("_")) : filename );
    }

    /*************** TRACE METHODS */

    protected void traceMessage(String tmsg) {
        if (traceListener != null) {
            traceListener.traceEvent(new TraceEvent(this, this,
                        4,
                        "JNILoad", tmsg));
        }
    }

    public void setTraceLevel(int n) throws java.beans.PropertyVetoException {
        traceLevel = n;
    }

    public int getTraceLevel() {
        return traceLevel;
    }

    public String getComponent() {
        return "JNILoad";
    }

    public String getFunction() {
        return "Host On-Demand";
    }

    /* cached JNILoader class, used to look up the bundled resources */
    static Class jniLoaderClass = null;

    /** saves bytes from an InputStream into a target file */
    private void saveInputStreamToFile(InputStream in, String targetFile) throws java.io.IOException {

	String path = targetFile.substring(0, targetFile.lastIndexOf(fs));
	String fileName = targetFile.substring(targetFile.lastIndexOf(fs)+1);

	File destDirectory = new File(path);
	destDirectory.mkdirs();

	File destFile = new File(destDirectory, fileName);
	FileOutputStream out = new FileOutputStream(destFile);

	int bytesRead = 0;
	int totalBytesRead = 0;
	byte[] bytes = new byte[BUFFER_SIZE];

	for (bytesRead = in.read(bytes); bytesRead != -1; bytesRead = in.read(bytes)) {
	    out.write(bytes, 0, bytesRead);
	    totalBytesRead += bytesRead;
	}

	in.close();
	out.flush();
	out.close();
    }

    /** resolves a class by name, failing like an unresolved class reference */
    static Class classForName(String className) {
	try {
 	    return Class.forName(className);
	} catch (ClassNotFoundException e) {
	    // use what's thrown when reference fails to resolve...
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
}
