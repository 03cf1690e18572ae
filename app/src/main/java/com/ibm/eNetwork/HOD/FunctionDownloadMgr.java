package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODFunctionTable;
import com.ibm.eNetwork.HOD.common.gui.HButton;

import java.applet.Applet;
import java.awt.event.ActionListener;
import java.awt.event.WindowListener;
import java.util.Enumeration;

/**
 * FunctionDownloadMgr checks whether the components that make up a HOD
 * function are present on the client and, if requested, posts a dialog
 * offering to install missing or out-of-date components.
 * <p>
 * isEnabled() tells whether a function is part of the current build or
 * package.  isDownloaded(), canRunFunction(), canRunOptional() and
 * canRunFunctions() check the installation status of the components of
 * one or more functions.
 * <p>
 * The FunctionDownloadMgr is a singleton.  Use the static method
 * createFunctionDownloadMgr() to obtain it, and call setEnv() before use.
 *
 * <p>
 * <b>See Also:</b>
 * <p>Constructor:
 * <ul>
 *   <li>{@link #createFunctionDownloadMgr()}</li>
 * </ul>
 *
 */
public class FunctionDownloadMgr 
    implements ActionListener, 
               com.ibm.eNetwork.beans.HOD.trace.TraceProvider,       
               com.ibm.eNetwork.beans.HOD.trace.TraceProducer,
               WindowListener
{
  public static final boolean DOWNLOAD_NOW = true;

  public static final boolean DOWNLOAD_LATER = false;

  /**
   * Download normal download dialog.
   */
  public static final int DOWNLOAD_NORMAL = 0;

  /**
   * Download (preload) multiple HOD functions from the server.
   *
   */
  public static final int DOWNLOAD_MULTIPLE = DOWNLOAD_NORMAL + 1;

  /*
   * Download of an optional function
   */

  public static final int DOWNLOAD_OPTIONAL = DOWNLOAD_MULTIPLE + 1;

  /**
   * For download MULTIPLE only
   */
  public static final String MULTIPLE = "MULTIPLE";

  /**
   * For download OPTIONAL only
   */
  public static final String OPTIONAL = "OPTIONAL";

  private static final String CACHED_CLIENT_PARAM = "CachedClient";

  private static final String PRELOAD_LIST_STRING = "PreloadComponentList";


  /* stores the HOD functions original requested by the client applet and is used
   * to translate componentNames to HOD function names 
   */
  private static java.util.Hashtable hodFunctions = null;

  /* user opted to run with HOD pkg caching if true */
  private static boolean isCachedClient = false;

  private static final String SEPARATOR = ";";

  private static com.ibm.eNetwork.HOD.FunctionDownloadMgr functionDownloadMgr= null;

  private HButton downloadFunction;
  private HButton downloadMultipleFunctions;
  private HButton downloadOptionalFunctions;
  private String downloadFunctionName           = "";
  private String downloadCompList               = "";
  private String downloadOptionalFunctionName   = "";

  private static final String  MSG_FILE = "policy";

  private static final String SHORT = "_SHORT";

  /* components already known to be installed, so their status
   * does not have to be queried again
   */
  private java.util.Hashtable statusHash;


  /* message keys chosen in setEnv() */
  private String normalDownloadString = "";
  private String multipleDownloadString = "";
  private String restartString = "";

  public static final int TRACE_NONE = 0;
  public static final int TRACE_MINIMUM = 1;
  public static final int TRACE_NORMAL = 2;
  public static final int TRACE_MAXIMUM = 3;

  private int traceLevel = TRACE_NONE;
  private com.ibm.eNetwork.beans.HOD.trace.TraceListener traceListener = null;
  private String traceCorrelator = null;

  private Environment env = null;

  private String j2Components = null;

  /**
   * Constant indicating that the component status is undefined.
   *
   */
  public static final int CS_UNDEFINED    = -1;

  /**
   * Constant indicating that the component is installed.
   *
   */
  public static final int CS_INSTALLED    = 0;

  /**
   * Constant indicating that the component is not installed.
   *
   */
  public static final int CS_NOTINSTALLED = CS_INSTALLED + 1;

  /**
   * Constant indicating that the component is currently installing
   *
   */
  public static final int CS_INSTALLING = CS_NOTINSTALLED + 1;

  /**
   * Constant indicating that the component is installed and requires a restart.
   *
   */
  public static final int CS_INSTALLED_RESTART = CS_INSTALLING + 1;

  /**
   * Constant indicating that the component is installed but out of date.
   *
   */
  public static final int CS_INSTALLEDOUTOFDATE = CS_INSTALLED_RESTART + 1;

  /**
   * Constant indicating that the component is not allowed to be installed.
   *
   */
  public static final int CS_INSTALL_NOT_ALLOWED = CS_INSTALLEDOUTOFDATE + 4;

  /**
   * Constant indicating that the component is not allowed to be installed in the J2 client.
   *
   */
  public static final int CS_J2_INSTALL_NOT_ALLOWED = CS_INSTALL_NOT_ALLOWED + 12;

  /**
   *  Returns the FunctionDownloadMgr singleton, creating it
   *  on the first call.
   *
   */    
  public static final synchronized FunctionDownloadMgr 
  createFunctionDownloadMgr()
  {
    // Synchronized so that concurrent first calls cannot create two instances.
    if (functionDownloadMgr == null) 
    {
      functionDownloadMgr = 
        new com.ibm.eNetwork.HOD.FunctionDownloadMgr();
    }
    return functionDownloadMgr;
  }

  /* Singleton class, use static
   * create factory method instead
   */    
  private FunctionDownloadMgr() 
  {
    functionDownloadMgr = this;
    statusHash = new java.util.Hashtable( 100, (float)0.75);

    // Only the first registered trace listener is used. Listeners registered after construction
    // are not picked up.
    if( !com.ibm.eNetwork.beans.HOD.trace.BeanTrace.getTraceListeners().isEmpty() )
    { traceListener=(com.ibm.eNetwork.beans.HOD.trace.TraceListener)com.ibm.eNetwork.beans.HOD.trace.BeanTrace.getTraceListeners().elementAt(0);  }

    if (traceListener != null) {
      traceListener.traceEvent(new com.ibm.eNetwork.beans.HOD.trace.TraceEvent(this, this, 0,
        traceCorrelator, "registered"));
    }
    if (traceListener != null)
      traceEntry(TRACE_MAXIMUM, this, "FunctionDownloadMgr constructor");

    // The correlator is assigned after the "registered" event and the entry trace have been built,
    // so those two events carry a null correlator.
    traceCorrelator = "FUDOMA";
    if (traceListener != null)
      traceExit(TRACE_MAXIMUM, this, "FunctionDownloadMgr constructor");
  }

	/**
	 * isEnabled() provides a simple way to determine if a 
	 * function is part of a given build or package.
	 * It does not do any type of downloading.  It also does not invoke
	 * security manager code.
	 *
	 * @param function The name of the function to check.
	 * @return true if the package supports the function.
	 */
  public boolean isEnabled(String function)
  {
      boolean rc = com.ibm.eNetwork.HOD.common.PkgCapability.hasSupport(function);
      traceMessage(TRACE_MAXIMUM, this, "isEnabled("+function+")=="+rc);
      return rc;
  }

  /**
   * isEnabled() provides a simple way to determine if a 
   * function is part of a given build or package.
   * It does not do any type of downloading.  It does NOT invoke
   * security manager code.
   * <p>
   * @param functionID Function ID value of the HOD Function to check
   * @return true if HOD is enabled with the function.
   */ 
  public boolean isEnabled(int functionID)
  {
      boolean rc = com.ibm.eNetwork.HOD.common.PkgCapability.hasSupport(functionID);
      traceMessage(TRACE_MAXIMUM, this, "isEnabled("+functionID+")=="+rc);
      return rc;
  }

  /**
   * Converts the function name to its ID and calls
   * isDownloaded(int, boolean, Frame, int).  Returns true when the
   * download client is used or the name cannot be converted.
   *
   * @param functionName The name of the function to check.
   * @param postDialog If true, a dialog is posted when the function is not available.
   * @param parent The parent frame of the dialog.
   * @param downloadType DOWNLOAD_NORMAL, DOWNLOAD_MULTIPLE or DOWNLOAD_OPTIONAL.
   * @return true if all components of the function are installed.
   */
  public boolean isDownloaded(String functionName, boolean postDialog, java.awt.Frame parent, int downloadType )
  {
    // With neither the cached client nor a preload list, every function counts as downloaded, and
    // the name is not even converted.
    if (isCachedClient == false && j2Components == null)  
    {
        traceMessage(TRACE_MAXIMUM, this, "isDownloaded() Using download client.");
        return true;
    }
    int index = HODFunctionTable.stringToID(functionName);
    // Names that stringToID cannot resolve count as available, so an unknown name never blocks the
    // caller.
    if( index > -1 )
    {
        return isDownloaded(index, postDialog, parent, downloadType);
    }
    else
    {
        traceMessage(TRACE_NORMAL, this, "isDownloaded() failed to convert string to int.");
        return true;
    }
  }

  private String lookupDialogMessage (String key)
  {
    return env.getMessage(FunctionDownloadMgr.MSG_FILE, key);
  }

  private String lookupDialogMessage (String key, String function)
  {
    // Insert the short display name of the function into the message
    String nlsFunctionName = null;
    nlsFunctionName = env.getMessage(FunctionDownloadMgr.MSG_FILE, HODFunctionTable.getFunctionKey(function) + SHORT);
    return env.getMessage(FunctionDownloadMgr.MSG_FILE, key, nlsFunctionName);
  }

  private String lookupMultipleDialogMessage (String key, String componentDownloadList )
  {
    String nlsFunctionNames = null;
    String componentName = null;
    String nlsFunctionName = null;
    String compareString = null;
    java.util.StringTokenizer list = new java.util.StringTokenizer(componentDownloadList, SEPARATOR);
    while (list.hasMoreTokens())
    {
      componentName = list.nextToken();
      // Relies on hodFunctions having been filled by canRunFunctions for these same components. A
      // component missing from the table yields a null function name.
      String functionName = (String) hodFunctions.get(componentName);
      String functionKey = HODFunctionTable.getFunctionKey(functionName);
      nlsFunctionName = env.getMessage(FunctionDownloadMgr.MSG_FILE, functionKey + SHORT);
      compareString = functionKey + SHORT;

      // Fall back to the component name when no short name is defined
      if (nlsFunctionName.equals(SHORT) || nlsFunctionName.equals(compareString) )
      {
        nlsFunctionName = componentName;
      }

      // Names are joined with ", ". For example, components a and b whose short names are A and B
      // give "A, B".
      if (nlsFunctionNames == null)
        nlsFunctionNames = nlsFunctionName;
      else
        nlsFunctionNames += ", " + nlsFunctionName;
    }
    traceMessage(TRACE_MAXIMUM, this, "lookupMultipleDialogMessage() nlsFunctionNames = " + nlsFunctionNames);

    return env.getMessage(FunctionDownloadMgr.MSG_FILE, key, nlsFunctionNames);
  }

  private void showDownloadDialog (java.awt.Frame parent, int downloadType, String argument, boolean outOfDate)
  {
    String key = null;
    HButton button = null;
    switch (downloadType)
    {
      case DOWNLOAD_NORMAL:
      if( outOfDate==true )
      { key = lookupDialogMessage("KEY_FUDOMA_ODNORM", argument); } 
      else
      { key = lookupDialogMessage(normalDownloadString, argument); } 

      button = downloadFunction;
      // The argument is kept in a field tied to this download type's button. When that button is
      // pressed, actionPerformed starts the matching download with this stored value.
      downloadFunctionName = argument;
      break;

      case DOWNLOAD_MULTIPLE:
      if( outOfDate==true )
      { key = lookupDialogMessage("KEY_FUDOMA_ODMULT"); } 
      else
      { key = lookupDialogMessage(multipleDownloadString); } 

      button = downloadMultipleFunctions;
      // For DOWNLOAD_MULTIPLE, the argument is a ";"-separated component list, not a function
      // name.
      downloadCompList = argument;
      break;

      case DOWNLOAD_OPTIONAL:
      if( outOfDate==true )
      { key = lookupDialogMessage("KEY_FUDOMA_ODOPT", argument); } 
      else
      { key = lookupDialogMessage("KEY_FUDOMA_NIOPT", argument); } 

      button = downloadOptionalFunctions;
      downloadOptionalFunctionName = argument;
      break;

      default: /* unknown download type */
      break;
    }

    if (key != null)
    {
      com.ibm.eNetwork.HOD.awt.HODDialog d = new com.ibm.eNetwork.HOD.awt.HODDialog(key, parent);

      if (d != null)
      {
        d.addButton(button);
        d.addButton(new HButton(env.nls("KEY_CANCEL")));
        d.setTitle( lookupDialogMessage("KEY_FUDOMA_TITLE") );
        d.setModal(true);
        // This listener disposes the dialog when its window is closed. The Cancel button has no
        // action listener here.
        d.addWindowListener(this);
        d.pack();
        com.ibm.eNetwork.HOD.awt.AWTUtil.center(d);

        traceMessage(TRACE_MAXIMUM, this, "showDownloadDialog() About to post a modal dialog.");
        traceMessage(TRACE_MAXIMUM, this, "showDownloadDialog() Modal dialog text = " + key);
        // Modal dialog: isDownloaded does not return until the user answers, and the download
        // itself runs from actionPerformed.
        d.show();
      }
    }
  }

  private void postNotInstalledDialog (boolean postDialog, java.awt.Frame parent, int downloadType, String argument) {
    if (postDialog)
    {
      if (env.checkWebServerAvailable() )
      {
        if( parent!=null )
        { showDownloadDialog(parent, downloadType, argument, false); }
        else
        {
          traceMessage(TRACE_MAXIMUM, this, "postNotInstalledDialog() null frame.");
          // no parent frame, start the download without asking
          download(argument, downloadType);
        }
      }
      else
      {
       // For DOWNLOAD_MULTIPLE, argument is a component list, so the function key lookup is made
       // with that list rather than with a single function name.
       String nlsFunctionName = env.getMessage(FunctionDownloadMgr.MSG_FILE, HODFunctionTable.getFunctionKey(argument) + SHORT);
       String errorMessage = env.getMessage(FunctionDownloadMgr.MSG_FILE, "KEY_FUDOMA_WEBSERVER_OFFLINE", new String[]{nlsFunctionName, env.getCodeBase().getHost()});
       env.showGenericDialogMessage(errorMessage);
      }
    }
  }

  private void postOutOfDateDialog (boolean postDialog, java.awt.Frame parent, int downloadType, String argument) {
    if (postDialog)
    {
      if( parent!=null )
      { showDownloadDialog(parent, downloadType, argument, true); }
      else
      {
        traceMessage(TRACE_MAXIMUM, this, "postOutOfDateDialog() null frame.");
        // no parent frame, start the download without asking
        download(argument, downloadType);
      }
    }
  }

  private void showDialog (String theMessage, String theTitle, java.awt.Frame parent )
  {
      com.ibm.eNetwork.HOD.awt.HODDialog d = new com.ibm.eNetwork.HOD.awt.HODDialog(theMessage, parent);
      d.setModal(true);
      d.addButton(new HButton(env.nls("KEY_OK")));
      d.setTitle(theTitle);
      d.addWindowListener(this);
      d.pack();
      com.ibm.eNetwork.HOD.awt.AWTUtil.center(d);

      d.show();
  }

  private void postInstallingDialog (boolean postDialog, java.awt.Frame parent)
  {
    if (postDialog && parent != null)
    {
      String theMessage = lookupDialogMessage("KEY_FUDOMA_BI");

      traceMessage( TRACE_MAXIMUM, this, "postInstallingDialog() About to post a modal dialog.");
      traceMessage( TRACE_MAXIMUM, this, "postInstallingDialog() Modal dialog text = " + theMessage);

      showDialog( theMessage, lookupDialogMessage("KEY_FUDOMA_TITLE"),  parent);
    }
  }

  private void postRestartDialog (boolean postDialog, java.awt.Frame parent)
  {
    if (postDialog && parent != null)
    {
      String theMessage = lookupDialogMessage(restartString);

      traceMessage( TRACE_MAXIMUM, this, "postRestartDialog() About to post a modal dialog.");
      traceMessage( TRACE_MAXIMUM, this, "postRestartDialog() Modal dialog text = " + theMessage);

      showDialog( theMessage, lookupDialogMessage("KEY_FUDOMA_TITLE"),  parent);
    }
  }

  private void postInstallMismatchedDialog (boolean postDialog, java.awt.Frame parent)
  {
    if (postDialog && parent != null)
    {
      String theMessage = lookupDialogMessage("KEY_FUDOMA_MISMATCH");

      traceMessage( TRACE_MAXIMUM, this, "postInstallMismatchedDialog() About to post a modal dialog.");
      traceMessage( TRACE_MAXIMUM, this, "postInstallMismatchedDialog() Modal dialog text = " + theMessage);

      showDialog( theMessage, lookupDialogMessage("KEY_FUDOMA_TITLE"),  parent);
    }
  }

  private void postJ2FunctionMissingDialog (boolean postDialog, java.awt.Frame parent, String functionName, boolean multiple )
  {
    if (postDialog && parent != null)
    {
      String theMessage = null;

      if( multiple==true )
      {
        traceMessage( TRACE_MAXIMUM, this, "postJ2FunctionMissingDialog() componentDownloadList = " + functionName);
        theMessage = lookupMultipleDialogMessage("KEY_J2_FUNCTION_MISSING", functionName);
      }
      else
      {
        traceMessage( TRACE_MAXIMUM, this, "postJ2FunctionMissingDialog() functionName = " + functionName);
        theMessage = lookupDialogMessage("KEY_J2_FUNCTION_MISSING", functionName);
      }

      traceMessage( TRACE_MAXIMUM, this, "postJ2FunctionMissingDialog() About to post a modal dialog.");
      traceMessage( TRACE_MAXIMUM, this, "postJ2FunctionMissingDialog() Modal dialog text = " + theMessage);

      showDialog( theMessage, lookupDialogMessage("KEY_FUDOMA_TITLE"),  parent);
    }
  }

  /**
   * isDownloaded() immediately returns true or false depending on whether all of the components
   * associated with the functionID are installed on the client.  When neither the cached client
   * nor a preload component list is in use, true is returned.
   * <p>
   * If the function is not available and postDialog is true, a dialog describing the state
   * is posted.  For components that are not installed or out of date, a null parent frame
   * starts the download without a dialog.
   *
   * @param functionID Function ID value of the HOD Function to check.
   * @param postDialog If true, a dialog is posted when the function is not available.
   * @param parent The parent frame of the dialog.
   * @param downloadType DOWNLOAD_NORMAL, DOWNLOAD_MULTIPLE or DOWNLOAD_OPTIONAL.
   * @return true if all components of the function are installed.
   *
   */
  public boolean isDownloaded(int functionID, boolean postDialog, java.awt.Frame parent, int downloadType)
  {
    if( isCachedClient==false && j2Components==null )
    {
        traceMessage(TRACE_MAXIMUM, this, "isDownloaded() Using download client.");
        return true;
    }
    
    boolean rc = false;
    String functionName = null;

    int savedState;
    savedState = CS_INSTALLED;

    functionName = HODFunctionTable.IDtoString(functionID);

    /* names shorter than two characters are treated as available */
    if (functionName == null || functionName.length() < 2 )
      return true;


    /*
     * the combined state of all components is built from getComponentStatus()
     */

    int componentState = 0;
    String funcStrings = null;

    // Build an enumeration for the desired function
    // using the array of components that make up the function

    funcStrings = this.getComponents( functionID );

    java.util.StringTokenizer funcSet = new java.util.StringTokenizer(funcStrings, SEPARATOR);
    String nextComponent;
    // Components are combined so that CS_NOTINSTALLED wins over the other install states, followed
    // by CS_INSTALLEDOUTOFDATE, CS_INSTALLING and CS_INSTALLED_RESTART. The two not-allowed states
    // overwrite whatever came before them, but a later not-installed component overwrites them in
    // turn.
    while ( funcSet.hasMoreTokens() &&  ((savedState != CS_INSTALLED) || (savedState!=  CS_INSTALLEDOUTOFDATE)) )
    {
      nextComponent = funcSet.nextToken();
      componentState = getComponentStatus(nextComponent);

      switch( componentState )
      {
      case CS_INSTALLED:
        {
            /* installed */
            continue;
        }
        case CS_NOTINSTALLED:
        {
            savedState = CS_NOTINSTALLED;
            continue;
        }

        case CS_INSTALLING:
        {
            if ((savedState != CS_INSTALLEDOUTOFDATE) && (savedState != CS_NOTINSTALLED) )
                savedState = CS_INSTALLING;
            continue;
        }

        case CS_INSTALLED_RESTART:
        {
            if ((savedState != CS_INSTALLEDOUTOFDATE) && (savedState != CS_NOTINSTALLED) && (savedState != CS_INSTALLING) )
                savedState = CS_INSTALLED_RESTART;
            continue;
        }

        case CS_INSTALLEDOUTOFDATE:
        {
            if ((savedState != CS_NOTINSTALLED) )
                savedState = CS_INSTALLEDOUTOFDATE;
            continue;
        }

        case CS_INSTALL_NOT_ALLOWED:
        {
            savedState = CS_INSTALL_NOT_ALLOWED;
            continue;
        }

        case CS_J2_INSTALL_NOT_ALLOWED:
        {
            savedState = CS_J2_INSTALL_NOT_ALLOWED;
            continue;
        }

        // Unknown values, including CS_UNDEFINED, leave savedState unchanged. A component whose
        // status cannot be read is therefore treated as installed when combining.
        default:
            continue;
      }
    }

    /* Dispatch on resulting state, trigger dialog operations */

    switch( savedState )
    {
        case CS_INSTALLED:
        {
            traceMessage(TRACE_MAXIMUM, this, HODFunctionTable.IDtoString( functionID ) + "=CS_INSTALLED" );
            rc = true;
            break;
        }
        case CS_NOTINSTALLED:
        {
            traceMessage(TRACE_MAXIMUM, this, HODFunctionTable.IDtoString( functionID ) + "=CS_NOTINSTALLED"  );
            rc = false;
            postNotInstalledDialog(postDialog, parent, downloadType, functionName);
            break;
        }
        case CS_INSTALLING:
        {
            traceMessage(TRACE_MAXIMUM, this, HODFunctionTable.IDtoString( functionID ) + "=CS_INSTALLING"  );
            rc = false;
            // Optional functions return false quietly while installing or awaiting restart. Normal
            // and multiple downloads show an informational dialog instead.
            if( downloadType!=DOWNLOAD_OPTIONAL )
            { postInstallingDialog(postDialog,parent ); }
            break;
        }

        case CS_INSTALLED_RESTART:
        {
            traceMessage(TRACE_MAXIMUM, this, HODFunctionTable.IDtoString( functionID ) + "=CS_INSTALLED_RESTART"  );
            rc = false;
            if( downloadType!=DOWNLOAD_OPTIONAL )
            { postRestartDialog(postDialog,parent ); }
            break;
        }

        case CS_INSTALLEDOUTOFDATE:
        {
            traceMessage(TRACE_MAXIMUM, this, HODFunctionTable.IDtoString( functionID ) + "=CS_INSTALLEDOUTOFDATE"  );
            rc = false;
            postOutOfDateDialog(postDialog, parent, downloadType, functionName);
            break;
        }

        case CS_INSTALL_NOT_ALLOWED:
        {
            traceMessage(TRACE_MAXIMUM, this, HODFunctionTable.IDtoString( functionID ) + "=CS_INSTALL_NOT_ALLOWED"  );
            rc = false;
            postInstallMismatchedDialog(postDialog,parent );
            break;
        }

        case CS_J2_INSTALL_NOT_ALLOWED:
        {
            traceMessage(TRACE_MAXIMUM, this, HODFunctionTable.IDtoString( functionID ) + "=CS_J2_INSTALL_NOT_ALLOWED"  );
            rc = false;
            postJ2FunctionMissingDialog(postDialog,parent, functionName, false );
            break;
        }

        // This branch is reached only if savedState holds a value outside the constants above.
        // getComponentStatus returning CS_UNDEFINED does not lead here, because the loop ignores
        // that value.
        default:
        {
            traceMessage(TRACE_MAXIMUM, this, HODFunctionTable.IDtoString( functionID ) + "=CS_UNDEFINED"  );

            rc = false;
            break;
        }
    }

    // functionName here is the converted name, not the ID passed in.
    traceMessage(TRACE_MAXIMUM, this, "isDownloaded("+functionName+") == "+rc);
    return rc;
  }

  /**
   * canRunFunction() is a wrapper around the
   * canRunFunction(int functionID ...) function.
   * Its parameter corresponds to the
   * string form of that same function.
   * <p>
   * @param fcn The name of the function to check.
   * @param postDialog If true, a dialog is posted when the function is not available.
   * @param parent The parent frame of the dialog.
   */
  public boolean canRunFunction (String fcn, boolean postDialog, java.awt.Frame parent)
  {
    return canRunFunction(HODFunctionTable.stringToID(fcn), postDialog, parent);
  }

  /**
   * canRunFunction() is a wrapper around the
   * isDownloaded(int functionID...) function using DOWNLOAD_NORMAL.
   * <p>
   * @param fcn Function ID value of the HOD Function to check
   * @param postDialog If true, the GUI dialog will be shown
   *                   if an error is present.
   * @param parent The parent frame of the dialog.
   * @return boolean true if all components of the function are installed.
   */
  public boolean canRunFunction (int fcn, boolean postDialog, java.awt.Frame parent)
  {
    boolean rc = isDownloaded(fcn,postDialog, parent, DOWNLOAD_NORMAL   );
    traceMessage(TRACE_NORMAL, this, "canRunFunction("+fcn+") == "+rc);
    return rc;
  }


  /**
   * To determine whether an function that is optional can be run
   *
   * <p>
   * @param fcn Function ID value of the optional HOD Function to check.
   * @param postDialog indicates whether a GUI dialog should be posted when
   *                   the function is not available.
   * @param parent The parent frame of the dialog.
   * @return boolean true if all components of the function are installed.
   */
  public boolean canRunOptional(int fcn, boolean postDialog, java.awt.Frame parent)
  {
    boolean rc = isDownloaded(fcn, postDialog, parent, DOWNLOAD_OPTIONAL );
    traceMessage(TRACE_NORMAL, this, "canRunOptional("+fcn+") == "+rc);
    return rc;
  }

  /**
   * To determine whether an array of functions that are multiple can be run
   * The functions under test are those listed in the vector parameter.
   * <p>
   * @param functionVector List of HOD Function IDs to check
   * @param postDialog boolean indicating to post GUI dialog
   * @param parent The parent frame of the dialog.
   * @return boolean true if all components of all functions are installed.
   */
  public boolean canRunFunctions(java.util.Vector functionVector, boolean postDialog, java.awt.Frame parent)
  {
    int functionID;
    int vectorSize = 0;
    String functionName;
    String componentName;
    String componentList = "";
    String componentDownloadList = "";

    boolean ok = true;

    // A null or empty vector counts as invalid. It posts the error dialog and returns false rather
    // than true.
    if( functionVector==null || functionVector.isEmpty() )
    {
      traceMessage(TRACE_NORMAL, this, "canRunFunctions() input vector is empty.");
      ok = false;
    }
    else
    {
        vectorSize = functionVector.size();

        /* Build up a hash table mapping each component name
         * to the name of the function it belongs to.
         */

        hodFunctions = new java.util.Hashtable();
        
        for (int i = 0; i < vectorSize; i++)
        {
            functionName = null;
            try
            {
              // A non-Integer element throws ClassCastException here. The catch below treats that
              // like an unknown ID: the whole vector is rejected.
              java.lang.Integer cleanup = (java.lang.Integer)functionVector.elementAt(i);
              functionID = cleanup.intValue();
              functionName = HODFunctionTable.IDtoString (functionID);
              if( functionName==null )
              {
                // index violation - abort
                ok = false;
                break;
              }

              // For the cached client or a preload list, collect the components
              // of the specified function
              if( isCachedClient==true || j2Components!=null )
              {
                  String list = HODFunctionTable.getComponentList(functionID);
                  
                  java.util.StringTokenizer token=new java.util.StringTokenizer(list, SEPARATOR);
              
                  while( token.hasMoreTokens() )
                  {
                      String key = token.nextToken();
                      hodFunctions.put( key , functionName);
                  }

                  if( componentList.equals("")==false )
                  {
                    componentList += SEPARATOR;
                  }
                  componentList += list;
                  
                  traceMessage(TRACE_MAXIMUM, this, "canRunFunctions() componentList = " + componentList + "; Function Name = " + functionName);
              }
            }
            catch (Exception cce)
            {
                // we took an exception
                traceMessage(TRACE_NORMAL, this, "canRunFunctions() input vector caused exception" + cce);
                ok = false;
                break;
            }
        }
    }

    if (ok == false)
    {
        traceMessage(TRACE_NORMAL, this, "canRunFunctions() invalid functionID vector.");
        // This text is fixed English and is not localized; only the title comes from the message
        // file.
        String theMessage = "The input vector passed into:\nFunctionDownloadMgr.canRunFunctions(Vector v...\nis not valid.";
        showDialog(theMessage, lookupDialogMessage("KEY_FUDOMA_TITLE"), parent);
        return false;
    }

    // These early returns come after the vector check, so an invalid vector still shows the error
    // dialog even when no status check would be made.
    if( isCachedClient==false && j2Components==null )
    {
        return true;
    }
    // With the cached client and no preload list, only functions without components return true
    // here; the others have their components' status queried, as isDownloaded(int, ...) does.
    if( isCachedClient==true && j2Components==null && componentList.equals("") )
    {
        return true;
    }
    
    /*
     *  Loop over all components of all functions that will be tested;
     *  components already checked are skipped
     */
    
    int savedState = CS_INSTALLED;
    int componentState = 0;
    java.util.Hashtable hashTable = new java.util.Hashtable(vectorSize);

    /* Collects the components that need to be downloaded
     */

    componentDownloadList = "";

    java.util.StringTokenizer token=new java.util.StringTokenizer(componentList, SEPARATOR);
    Integer stateObj;
    while ( token.hasMoreTokens() )
    {
      componentName = token.nextToken();

      // Components already seen in this call are skipped before the switch. This means a component
      // shared by two functions is added to componentDownloadList only once, and its state is not
      // applied twice.
      stateObj = (Integer)hashTable.get(componentName);

      if (stateObj != null) 
      {
        componentState = stateObj.intValue();
        continue;
      }
      else
      {
        // Query the status and remember it
        componentState = getComponentStatus(componentName);
        hashTable.put(componentName, new Integer(componentState));
      }

      switch( componentState )
      {
      case CS_INSTALLED:
      {
        continue;
      }
      case CS_NOTINSTALLED:
      {
        // In this loop, the two not-allowed states outrank every other state. NOTINSTALLED then
        // outranks OUTOFDATE, which outranks INSTALLING, which outranks RESTART. Between the two
        // not-allowed states, the last one seen wins.
        if ((savedState != CS_INSTALL_NOT_ALLOWED) && (savedState != CS_J2_INSTALL_NOT_ALLOWED) )
        {
          savedState = CS_NOTINSTALLED;
        }
        if( componentDownloadList.equals("") )
        {
          componentDownloadList = componentName;
        }
        else
        {
          componentDownloadList += SEPARATOR+componentName;
        }
        continue;
      }

      case CS_INSTALLING:
      {
        if ((savedState != CS_INSTALLEDOUTOFDATE) && (savedState != CS_NOTINSTALLED) && (savedState != CS_INSTALL_NOT_ALLOWED) && (savedState != CS_J2_INSTALL_NOT_ALLOWED) )
        {
          savedState = CS_INSTALLING;
        }
        continue;
      }

      case CS_INSTALLED_RESTART:
      {
        if ((savedState != CS_INSTALLEDOUTOFDATE) && (savedState != CS_NOTINSTALLED) && (savedState != CS_INSTALLING)  && (savedState != CS_INSTALL_NOT_ALLOWED) && (savedState != CS_J2_INSTALL_NOT_ALLOWED))
        {
          savedState = CS_INSTALLED_RESTART;
        }
        continue;
      }

      case CS_INSTALLEDOUTOFDATE:
      {
        if ((savedState != CS_NOTINSTALLED)  && (savedState != CS_INSTALL_NOT_ALLOWED) && (savedState != CS_J2_INSTALL_NOT_ALLOWED) )
        {
          savedState = CS_INSTALLEDOUTOFDATE;
        }
        if( componentDownloadList.equals("") )
        {
          componentDownloadList = componentName;
        }
        else
        {
          componentDownloadList += SEPARATOR+componentName;
        }
        continue;
      }

      case CS_INSTALL_NOT_ALLOWED:
      {
        savedState = CS_INSTALL_NOT_ALLOWED;
        continue;
      }

      case CS_J2_INSTALL_NOT_ALLOWED:
      {
        savedState = CS_J2_INSTALL_NOT_ALLOWED;
        if( componentDownloadList.equals("") )
        {
          componentDownloadList = componentName;
        }
        else
        {
          // indexOf checks for the name as a substring of the whole list text, so a name contained
          // in an earlier entry is not appended again.
          if( componentDownloadList.indexOf(componentName)==-1 )
          {
            componentDownloadList += SEPARATOR+componentName;
          }
        }
        continue;
      }

      default:
      {
        continue;
      }
      }
    }

    boolean rc = false;
    switch( savedState )
    {
      case CS_INSTALLED:
      {
        rc = true;
        break;
      }
      case CS_NOTINSTALLED:
      {
        rc = false;
        // The multiple-function dialog receives the collected component list of the not-installed
        // and out-of-date components, not function names.
        postNotInstalledDialog( postDialog, parent, DOWNLOAD_MULTIPLE, componentDownloadList );
        break;
      }
      case CS_INSTALLING:
      {
        rc = false;
        postInstallingDialog(postDialog, parent);

        break;
      }

      case CS_INSTALLED_RESTART:
      {
        rc = false;
        postRestartDialog(postDialog, parent);
        break;
      }

      case CS_INSTALLEDOUTOFDATE:
      {
        rc = false;
        postOutOfDateDialog( postDialog, parent, DOWNLOAD_MULTIPLE, componentDownloadList );
        break;
      }

      case CS_INSTALL_NOT_ALLOWED:
      {
        rc = false;
        postInstallMismatchedDialog(postDialog, parent);
        break;
      }

      case CS_J2_INSTALL_NOT_ALLOWED:
      {
        rc = false;
        // In this case the list holds the components that are not allowed.
        // lookupMultipleDialogMessage turns those names back into function short names through
        // hodFunctions.
        postJ2FunctionMissingDialog( postDialog, parent, componentDownloadList, true );
        break;
      }

      default:
      {
        rc = false;
        break;
      }
    }

    traceMessage(TRACE_NORMAL, this, "canRunFunctions("+componentList+") == "+rc);

    return rc;
  }

  /**
   * setEnv() must be called as part of the initialization
   * <br>
   */
  public synchronized void setEnv(Environment newEnv)
  {
    env = newEnv;
    // Each call creates new buttons and registers this object on them. actionPerformed compares
    // sources by identity, so a dialog built before a second setEnv call no longer triggers a
    // download.
    downloadFunction = new HButton(env.nls("KEY_OK"));
    downloadFunction.addActionListener(this);

    downloadMultipleFunctions = new HButton(env.nls("KEY_OK"));
    downloadMultipleFunctions.addActionListener(this);

    downloadOptionalFunctions = new HButton(env.nls("KEY_OK"));
    downloadOptionalFunctions.addActionListener(this);

    if( env.getApplet()!=null )
    {
        String id = env.getParameter( CACHED_CLIENT_PARAM );
        if( id==null )
        {
            isCachedClient = false;
        }
        else
        {
            // Boolean parsing gives true only for "true", ignoring case. Any other non-null value,
            // such as "yes" or "1", leaves caching off.
            isCachedClient = (new Boolean(id)).booleanValue();
        }

        // j2Components is read only when an applet exists. Outside an applet it keeps its previous
        // value, which is null unless setEnv was called earlier.
        j2Components = env.getParameter( PRELOAD_LIST_STRING );
    }
    else
    {
        isCachedClient = false;
    }

    // "localcache" selects the normal message keys; any other value or a missing parameter selects
    // the _J2 variants. The restart key also depends on whether WS is enabled.
    String type = env.getParameter("HODCacheType");
    if( type!=null && type.equals("localcache")==true )
    {
        normalDownloadString = "KEY_FUDOMA_NINORM";
        multipleDownloadString = "KEY_FUDOMA_NIMULT";
        if( env.isWSEnabled() )
        { restartString="KEY_FUDOMA_RS_WS"; }
        else
        { restartString="KEY_FUDOMA_RS"; }
    }
    else
    {
        normalDownloadString = "KEY_FUDOMA_NINORM_J2";
        multipleDownloadString = "KEY_FUDOMA_NIMULT_J2";
        restartString="KEY_FUDOMA_RS_J2";
    }
  }

  /**
   * Returns the environment set by setEnv().
   */
  public synchronized Environment getEnv() {return env;}

  private void download(String name, int downloadType)
  {
    String componentList = null;
    String componentDownloadList = null;
    String modalDlogKey = null;
    switch (downloadType)
    {
      case DOWNLOAD_NORMAL:
      {
        componentList = getComponents(name);
        // For NORMAL downloads, the localized short name is what is passed on as the second
        // argument of installComponent. componentDownloadList only has to be non-null for the
        // install to run.
        modalDlogKey = env.getMessage(FunctionDownloadMgr.MSG_FILE, HODFunctionTable.getFunctionKey(name) + SHORT);
        componentDownloadList = modalDlogKey;
        break;
      }

      case DOWNLOAD_MULTIPLE:
      {
        componentList  = name;
        // For a multiple download, the second argument is the fixed marker "MULTIPLE" rather than
        // any function name.
        modalDlogKey = MULTIPLE;
        componentDownloadList = modalDlogKey;
        break;
      }

      case DOWNLOAD_OPTIONAL:
      {
        componentList  = getComponents(name);
        // For optional downloads, the "OPTIONAL" prefix is added in front of the short name. For
        // example, a short name "Foo" is sent as "OPTIONALFoo".
        modalDlogKey = OPTIONAL + env.getMessage(FunctionDownloadMgr.MSG_FILE, HODFunctionTable.getFunctionKey(name) + SHORT);
        componentDownloadList = OPTIONAL + name;
        break;
      }

      default:
      {
        componentList = null;
        componentDownloadList = null;
        modalDlogKey = null;
        break;
      }
    }

    // An unknown download type leaves both values null, so nothing is installed and nothing is
    // traced.
    if (componentList != null && componentDownloadList != null)
    {
        if (installComponent(componentList, modalDlogKey) == false)
            traceMessage(TRACE_NORMAL, this, "download() installComponent failed.");
    }
  }

  public final String getComponents (String functionName)
  {
    return HODFunctionTable.getComponentList(functionName);
  }

  public final String getComponents (int functionID)
  {
    return HODFunctionTable.getComponentList(functionID);
  }

  private int getComponentStatus(String componentName)
  {
    // Only CS_INSTALLED results are ever cached in statusHash. Every other state, including
    // CS_INSTALLING and CS_INSTALLED_RESTART, is queried again on each call, so a component that
    // finishes installing is seen on the next check.
    if (statusHash.get(componentName) != null)
      return CS_INSTALLED;

    int theStatus = CS_UNDEFINED;
    // Without an environment, every component reports CS_UNDEFINED, which the combining loops
    // ignore.
    if (env == null)
      return theStatus;

    try 
    {
        // The privilege request is made only under the "NS" security manager setting. If it fails,
        // the failure is only traced and the status query goes ahead anyway.
        if (BaseEnvironment.getUseSecurityManager().equals("NS"))
        {
            // Netscape: request the class loader access privilege
            Class thePrivilegeManager = null;
            java.lang.reflect.Method theMethod = null;
            Object theObj = null;
            Class[] classList = new Class[1];
            Object[] params = new Object[1];
            thePrivilegeManager = Class.forName("netscape.security.PrivilegeManager");

	    // The parameter type is String, matching enablePrivilege(String), which is looked up by
	    // reflection.
	    classList[0] = "".getClass();
            theMethod = thePrivilegeManager.getMethod( "enablePrivilege", classList );
            params[0] = "UniversalClassLoaderAccess";
            // Invoking on the Class object works only because enablePrivilege is static; the
            // result is not used.
            theObj = theMethod.invoke(thePrivilegeManager, params);
        }
    }
    catch (Exception e)
    {
        traceMessage(TRACE_NORMAL, this, "getComponentStatus() couldn't enable UniversalClassLoaderAccess privelege : " + e);
    }

    // A Mac client without WS enabled does not query the support applet, even when isCachedClient
    // is true. It falls through to the preload list check below instead.
    if (isCachedClient==true && (BaseEnvironment.isMac()==false || env.isWSEnabled()==true ) )
    {
        // Assumes env has an applet whenever isCachedClient is true. setEnv only sets that flag
        // from applet parameters.
        Enumeration theApplets = env.getApplet().getAppletContext().getApplets();

        com.ibm.eNetwork.HOD.common.cached.CachedAppletSupportAppletInterface holdingClass = null;
        Applet theApplet = null;
        // CS_UNDEFINED is -1, so theStatus < 0 holds until a status is obtained. In practice the
        // loop ends at the first applet that implements the support interface, because that branch
        // always returns.
        while(theApplets.hasMoreElements() && theStatus < 0)
        {
            theApplet = (Applet)theApplets.nextElement();
            if (theApplet instanceof com.ibm.eNetwork.HOD.common.cached.CachedAppletSupportAppletInterface)
            {
                holdingClass = (com.ibm.eNetwork.HOD.common.cached.CachedAppletSupportAppletInterface)theApplet;
                // The returned status is passed through unchanged, and only CS_INSTALLED is
                // remembered in statusHash.
                theStatus = holdingClass.getComponentStatus(componentName);
                if (theStatus == CS_INSTALLED)
                    statusHash.put(componentName, new Integer(CS_INSTALLED));
                // Returns after the first support applet answers, whatever its status. Other
                // applets on the page are not consulted.
                return theStatus;
            }
        }
        traceMessage(TRACE_NORMAL, this, "getComponentStatus() failed for some reason.");
        return CS_UNDEFINED;
    }
    /*
    Otherwise only the components named in the preload component list
    are available; everything else may not be installed.
    */

    theStatus = CS_J2_INSTALL_NOT_ALLOWED;

    if( j2Components==null )
    { return theStatus; }

    java.util.StringTokenizer token = new java.util.StringTokenizer( j2Components, SEPARATOR);

    while( token.hasMoreTokens() )
    {
        // Matching is exact and case sensitive against each ";"-separated entry. For example, the
        // list "a;bc" matches "bc" but not "b".
        if( token.nextToken().equals(componentName)==true )
        {
            theStatus = CS_INSTALLED;
            statusHash.put(componentName, new Integer(CS_INSTALLED));
            break;
        }
    }
    return theStatus;
  }

  private boolean installComponent(String componentList, String componentDownloadList)
  {
    int theStatus = CS_UNDEFINED;

    if (env == null)
      return false;

    try 
    {
        // Same privilege request as in getComponentStatus. A failure here does not stop the
        // install attempt.
        if (BaseEnvironment.getUseSecurityManager().equals("NS"))
        {
            // Netscape: request the class loader access privilege
            Class thePrivilegeManager = null;
            java.lang.reflect.Method theMethod = null;
            Object theObj = null;
            Class[] classList = new Class[1];
            Object[] params = new Object[1];
            thePrivilegeManager = Class.forName("netscape.security.PrivilegeManager");

	    classList[0] = "".getClass();
            theMethod = thePrivilegeManager.getMethod( "enablePrivilege", classList );
            params[0] = "UniversalClassLoaderAccess";
            theObj = theMethod.invoke(thePrivilegeManager, params);
        }
    }
    catch (Exception e)
    {
        traceMessage(TRACE_NORMAL, this, "installComponent() couldn't enable UniversalClassLoaderAccess privelege : " + e);
    }

    // Requires env to hold an applet. Only the first applet that implements the support interface
    // is asked to install the components.
    Enumeration theApplets = env.getApplet().getAppletContext().getApplets();
    com.ibm.eNetwork.HOD.common.cached.CachedAppletSupportAppletInterface holdingClass = null;
    Applet theApplet = null;
    while(theApplets.hasMoreElements())
    {
        theApplet = (Applet)theApplets.nextElement();
        if (theApplet instanceof com.ibm.eNetwork.HOD.common.cached.CachedAppletSupportAppletInterface)
        {
            holdingClass = (com.ibm.eNetwork.HOD.common.cached.CachedAppletSupportAppletInterface)theApplet;
            boolean rc = holdingClass.installComponent(componentList, componentDownloadList);
            traceMessage(TRACE_NORMAL, this, "installComponent()"
                + " component name = " + componentList 
                + " function name = " + componentDownloadList 
                + " rc = " + rc);
            return rc;
        }
    }
    traceMessage(TRACE_NORMAL, this, "installComponent() failed for some reason.");
    // False is returned when no support applet is found. download() only traces that failure.
    return false;
  }

/**
 *
 * DEBUG ONLY
 *
 *
 */
  private void testComponentList()
  {
  }


/**
 * actionPerformed is implemented from the actionListener
 * interface.  When one of the download buttons of a posted
 * dialog is pressed, the matching download is started.
 * <p>
 * @param theEvent The actionEvent object created by the dialog's
 *        pressing of the default action button.
 */
 
  public void actionPerformed(java.awt.event.ActionEvent theEvent)
  {
    // Each of the three buttons maps to its own stored argument. An empty argument means no dialog
    // of that type set it, so nothing is downloaded.
    if (theEvent.getSource() == downloadFunction)
    {
      if(downloadFunctionName!=null && downloadFunctionName.length()>0 )
      { download(downloadFunctionName, DOWNLOAD_NORMAL); }
      return;
    }

    if (theEvent.getSource() == downloadMultipleFunctions)
    {
      if(downloadCompList!=null && downloadCompList.length()>0 )
      { download(downloadCompList, DOWNLOAD_MULTIPLE); }
      return;
    }

    if (theEvent.getSource() == downloadOptionalFunctions)
    {
      if(downloadOptionalFunctionName!=null && downloadOptionalFunctionName.length()>0 )
      { download(downloadOptionalFunctionName, DOWNLOAD_OPTIONAL); }
      return;
    }
  }

  /**
   * Required for window events.
   * <p>
   * @param evt WindowEvent being passed to the handler.
   */
  public void windowOpened(java.awt.event.WindowEvent evt)
  {
  }

  /**
   * Required for window events.
   * <p>
   * Disposes the window being closed.
   * @param evt WindowEvent being passed to the handler.
   */
  public void windowClosing(java.awt.event.WindowEvent evt)
  {
    ((java.awt.Window)evt.getSource()).dispose();
  }

  /**
   * Required for window events.
   * <p>
   * @param evt WindowEvent being passed to the handler.
   */
  public void windowClosed(java.awt.event.WindowEvent evt)
  {
  }

  /**
   * Required for window events.
   * <p>
   * @param evt WindowEvent being passed to the handler.
   */
  public void windowIconified(java.awt.event.WindowEvent evt)
  {
  }

  /**
   * Required for window events.
   * <p>
   * @param evt WindowEvent being passed to the handler.
   */
  public void windowDeiconified(java.awt.event.WindowEvent evt)
  {
  }

  /**
   * Required for window events.
   * <p>
   * @param evt WindowEvent being passed to the handler.
   */
  public void windowActivated(java.awt.event.WindowEvent evt)
  {
  }

  /**
   * Required for window events.
   * <p>
   * @param evt WindowEvent being passed to the handler.
   */
  public void windowDeactivated(java.awt.event.WindowEvent evt)
  {
  }

      
  /**
   * Specifies trace level. The valid range of trace levels are:
   * <dl><dd><tt>TRACE_NONE</tt> or <tt>0</tt> (no tracing)
   * <dd><tt>TRACE_MINIMUM</tt> or <tt>1</tt>
   * <dd><tt>TRACE_NORMAL</tt> or <tt>2</tt>
   * <dd><tt>TRACE_MAXIMUM</tt> or <tt>3</tt>
   * </dl>
   * Values outside the valid range will
   * cause tracing to go to the maximum trace level.<p>
   *
   * Tracing is disabled by default.<p>
   *
   * @param level The trace level as an integer.
   */
  public void setTraceLevel(int level) {
    // Out-of-range levels are clamped to TRACE_MAXIMUM rather than rejected. For example, 7 and -2
    // both become 3.
    traceLevel = (level >= TRACE_NONE && level <= TRACE_MAXIMUM ? level : TRACE_MAXIMUM);
  }

  /**
   * Retrieves current trace level. The trace level can be
   * <dl><dd><tt>TRACE_NONE</tt> or <tt>0</tt> (no tracing)
   * <dd><tt>TRACE_MINIMUM</tt> or <tt>1</tt>
   * <dd><tt>TRACE_NORMAL</tt> or <tt>2</tt>
   * <dd><tt>TRACE_MAXIMUM</tt> or <tt>3</tt>
   * </dl>
   *
   * @return trace level
   */
  public int getTraceLevel() {
    return traceLevel;
  }

  /**
   * Retrieves type of component. For this class, it's <tt>FUDOMA</tt>.
   *
   * @return <tt>FUDOMA</tt>
   * @see com.ibm.eNetwork.beans.HOD.trace.TraceProvider
   */
  public String getComponent() {
    return "FUDOMA";
  }

  /**
   * Retrieves the target application function for trace messages. For this class, it's
   * <pre>Host On-Demand</pre>
   *
   * @return <tt>Host On-Demand</tt>
   * @see com.ibm.eNetwork.beans.HOD.trace.TraceProvider
   */
  public String getFunction() {
    return "Host On-Demand";
  }

  /**
   * Retrieves a String representation of the provider object.
   *
   * @return provider representation
   */
  public String toString() {
    return traceCorrelator + " FunctionDownloadMgr";
  }

  /**
   * Traces a regular message. The message is sent only if a trace listener
   * is registered and <tt>level</tt> is between <tt>1</tt> and the current trace level.
   *
   * @param level The importance of the message (<tt>0</tt>..<tt>3</tt>).
   * @param where The object that generated the message.
   * @param message A free-form message to be traced.
   */
  public void traceMessage(int level, Object where, String message) {
    com.ibm.eNetwork.beans.HOD.trace.TraceEvent traceEvent = null;
    // Level 0 messages are never sent, even at TRACE_MAXIMUM. With traceLevel 2, messages at
    // levels 1 and 2 are traced and level 3 messages are dropped.
    if (traceListener != null && level <= traceLevel && level > TRACE_NONE) {
      traceEvent = new com.ibm.eNetwork.beans.HOD.trace.TraceEvent(where, this, 4, 
        traceCorrelator, message);

      traceListener.traceEvent(traceEvent);
    }
  }

  /**
   * Traces a method entry. The message is sent only if a trace listener
   * is registered and <tt>level</tt> is between <tt>1</tt> and the current trace level.
   *
   * @param level The importance of the message (<tt>0</tt>..<tt>3</tt>).
   * @param where The object that generated the message.
   * @param message The name of the method being entered.
   */
  public void traceEntry(int level, Object where, String message) {
    com.ibm.eNetwork.beans.HOD.trace.TraceEvent traceEvent = null;
    if (traceListener != null && level <= traceLevel && level > TRACE_NONE) {
      traceEvent = new com.ibm.eNetwork.beans.HOD.trace.TraceEvent(where, this, 2, traceCorrelator, message);
     
      traceListener.traceEvent(traceEvent);
    }
  }

  /**
   * Traces a method exit. The message is sent only if a trace listener
   * is registered and <tt>level</tt> is between <tt>1</tt> and the current trace level.
   *
   * @param level The importance of the message (<tt>0</tt>..<tt>3</tt>).
   * @param where The object that generated the message.
   * @param message The name of the method being exited.
   */
  public void traceExit(int level, Object where, String message) {
    com.ibm.eNetwork.beans.HOD.trace.TraceEvent traceEvent = null;
    if (traceListener != null && level <= traceLevel && level > TRACE_NONE) {
      traceEvent = new com.ibm.eNetwork.beans.HOD.trace.TraceEvent(where, this, 3, traceCorrelator, message);
      traceListener.traceEvent(traceEvent);
    }
  }
}
