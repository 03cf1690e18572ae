package com.ibm.eNetwork.HOD.common;

import com.ibm.eNetwork.HOD.HODJVMProperties;
import com.ibm.eNetwork.HOD.SessionManager;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.help.HTMLHelpLookupFile;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.ImageProducer;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Base environment class for future common environment methods
 */
public class BaseEnvironment implements HelpListener
{
   // Parameter Keywords
   public static final String ARABICTERM = "ArabicTerm";

   public static final String LOCALE = "Locale";
      public static final String LOCAL = "Local";
      public static final String DEBUG = "Debug";
      public static final String DEBUG_CODE = "DebugCode";
      public static final String SHOW_DOCUMENT = "ShowDocument";
      public static final String MAX_SESSIONS = "MaxSessions";
      public static final String DISABLE = "Disable";
      public static final String MARK = "Mark";
      public static final String J21_KEYS = "J21Keys";
      public static final String BACKGROUND_IMAGE = "BackgroundImage";
      
      public static final String UNIX = "Unix";

      public static final String BETA = "Beta";
      public static final String DISABLE_HELP = "DisableHelp";
      public static final String DISABLE_SUPPORT = "DisableSupport";
      public static final String SUPPORT_HTML = "SupportHTML";
      public static final String ENABLE_URL = "EnableURL";
      public static final String PARAMETER_FILE = "ParameterFile";
      public static final String UDPARAMETER_FILE = "UserDefinedParameterFile";
      public static final String DISABLE_RELOAD = "DisableReload";
      public static final String APPLET_ID = "AppletID";
      public static final String DEF_APPLET_ID = "-1";
      public static final String SKIP_CONFIG_PROPERTIES = "SkipConfigProperties";
      public static final String HTTPS = "HTTPS";
      public static final String CONFIG_PROPERTIES = "config.properties";
      public static final String CONFIG_BASE = "ConfigBase";
      public static final String NVT_LOCAL_ECHO = "NVTLocalEcho";             
      public static final String NEGOTIATE_CRESOLUTION = "NegotiateCResolution";             
      public static final String MTU_SIZE = "MTUSize";             
      public static final String ALTSCREEN_SIZE = "AltScreenSize";             
      public static final String AUTO_SKIP = "AutoSkip";             
      public static final String SSL_IGNORE_WELLKNOWNTRUSTEDCA_CLASS = "ignoreWellKnownTrustedCAs";
      public static final String SSL_PROMPT_FIRST_CERTIFICATE = "PromptFirstCertificate"; 
      public static final String BIND7F_ARCHITECTURE_VIOLATION = "BIND7FArchitectureViolation";
      public static final String REAL_DOCUMENT_BASE = "RealDocumentBase";
      public static final String DEFAULT_IMAGE_NAME = "blankicon.gif";
      public static final String BROWSER_TYPE = "BrowserType";

      // SOCKS support
      public static final String SOCKS_V4_USERID = "SocksV4Userid";

	  // Support of remove EOF Char in font flag
	  public static final String REMOVE_EOF_CHAR = "RemoveEOFChar";
	  
      // Support of preserving Append mode for files tranferred by EOF Char (0x1A)
	  public static final String PRESERVE_APPEND_EOF_CHAR = "PreserveAppendEOFChar";

	  // Support of hiding session properties in customization mode
	  public static final String HIDE_DEST_ADDRESS = "HideDestAddress";
	  public static final String HIDE_LU = "HideLU";
	  public static final String HIDE_CERT_SOURCE = "HideCertSource";

      // Support for Windows L&F in portal mode
      public static final String USE_WIN_LOOK_AND_FEEL_IN_PORTAL = "UseWinLookAndFeelInPortal";

      // Support for associating MenuBar with CurrentWindow
      public static final String ASSOCIATE_EMBEDDED_MENU_BAR = "AssociateEmbeddedMenuBar";
      
      public static final String LIMIT_USE_OF_IMAGES = "LimitUseOfImages";

      public static final String SESSION_PERSIST= "SessionPersist";
      
      public static final String PORTAL_CREDENTIAL_PREFIX = "PortalCredential_";

   // Debug Levels
   public final static long FOUND_PARAMETERS = 0x01L;
   public final static long NOT_FOUND_PARAMETERS = 0x02L;
   public final static long URL_PARAMETERS = 0x04L;
   public final static long HTML_PARAMETERS = 0x08L;
   public final static long COMMAND_LINE_PARAMETERS = 0x010L;
   public final static long FILE_PARAMETERS = 0x020L;
   public final static long CODE_PARAMETERS = 0x040L;
   public final static long URL_INFORMATION = 0x080L;
   public final static long SHOW_DOCUMENT_CALLS = 0x100L;
   public final static long LOCALE_INFORMATION = 0x200L;
   public final static long SESSION_LAUNCHER_CONFIGS = 0x400L;
   public final static long CONFIGS_READ_WRITE = 0x800L;
   public final static long READ_WRITE_RC = 0x1000L;
   public final static long RELOAD = 0x2000L;
   public final static long LOCAL_SAVE = 0x4000L;
   public final static long APPLET_METHODS = 0x8000L;

   private boolean isDebug;
   private long debugCode;

   private Boolean isLocal;

   private String showDocTarget;

   private String backgroundImage;

   private String betaCode;
   private boolean disableHelp;

   private boolean urlEnabled;

   private static Boolean isUnix;
   private static Boolean isLinux;
   private static Boolean isWindows;
   private static Boolean isWindows9x;
   private static Boolean isOS2;
   private static Boolean isMac;
   private static Boolean isIE;
   private static boolean isDeployWiz;
   private boolean disableReload;
   private boolean isApplet;
   private Applet appletInstance;

   private URL codeBase;
   private URL documentBase;
   private URL configBase;
   private String urlSeparator;

   private String appletID;
   private String nvtLocalEcho;
   private String negotiateCResolution;
   private String mtuSize;
   private String socksV4Userid;
   private String ignoreWellKnownTrustedCAs;
   private String promptFirstCertificate;
   private String bind7FArchitectureViolation;
   protected String cicsRetryInterval;
   private String removeEOFChar;
   private String arabicTerm;
   private String preserveAppendEOFChar;
   private String hideDestAddress;
   private String hideLU;
   private String hideCertSource;
   
   private String altScreenSize;
   private String altRowSize;  // extracted from the AltScreenSize parameter
   private String altColSize;  // extracted from the AltScreenSize parameter
   private String autoSkip;
   private boolean isUseWinLookAndFeelInPortal;
   private boolean isAssociateEmbeddedMenuBar;
   private boolean isLimitUseOfImages;

   private BookmarkSupport bookmarkSupport;

   private Vector reloadables;

   private HPanel mainPanel;

   private Properties urlParameters;
   private Properties commandLineParameters;
   private Properties htmlParameters;
   private Properties codeParameters;
   private Vector fileParameters;
   private Vector disposables;

   /**
    *  Security manager types. Some operations are switched on the type in use.
    */
   public static final String SECURITY_MGR_NS = "NS";
   public static final String SECURITY_MGR_IE = "IE";
   public static final String SECURITY_MGR_NO  = "NO";

   private static String useSecurityManager = null;
   // constants to get correct os version
   private final double WINDOWS_2003_OR_XP_OS_VERSION = 5.1;

   private final String SOURCE_FILE_NAME = "SOURCEFILENAME";
   protected static Vector environments = new Vector();

   private Hashtable messageFiles;

   private HTMLHelpLookupFile htmlHelpLookupFile;

   private static Hashtable loadedImages = new Hashtable(128);

   private static boolean javaOS = false;

   private static String autoSysUnlock = null;
   private static String useBindScreenSize = null;
   private static String attnKey = null;
   private static String listOfAidsForUniqueProcessing = null;
   private static String inputAreaIndicationValues = null;

   private static boolean isDataBClientRunning = false; // Needs to be
							// static

   // Codebase used to launch help from the Deployment Wizard.
   private static String deploymentWizardCodebase = null;

   /**
    *  The most recently created or reloaded environment.
    */
   protected static BaseEnvironment environment = null;

   private static String userHome;
   private static String userName;
   private static String javaHome;
   private static String userDir;

    // HATS - Cache Client
	private boolean isCachedClient;
	// HATS - indicates offline resources are availble
	private boolean allowOfflineMode;
	// HATS - Web Server
	private boolean isWebServerAvailable;
	// Web Server Enable
	public static final String WS_ENABLED = "WSEnable";
	private boolean wsEnabled;

	private Hashtable loadedHelps = new Hashtable(5);

	   private Vector portalCredentials;

   /**
    *  Creates a new environment class.  This is for standalone clients and
    *  uses no command line parameters.
    */
   public BaseEnvironment()
   {
      this(new String[]{});
   }


   /**
    *  Creates a new environment class for standalone clients using command line
    *  parameters.
    *
    *@param  args  Command line parameters
    */
   public BaseEnvironment(String[] args)
   {
      init();
      
      bookmarkSupport.setBookmarking(false);
      try
      {
         // Set code and document to local to parse URL parameters
         setCodeBase(new URL("file", "", System.getProperty("user.dir")));
         documentBase = codeBase;
         configBase = getRelativeDocumentURL("");
      } catch (Exception e) {}
      
      // command line parameters
      commandLineParameters = getCommandLineParameters(args);
      
      readPrivilegedSystemProperties();

      // Now we have the language parameters...
      loadParameters();

   }


   /**
    *  Creates a new environment class for application emulators using a
    *  browser.
    *
    *@param  applet  Applet for this environment
    */
   public BaseEnvironment(Applet applet)
   {
      // beginning, just in case someone calls a method before applet is set
      isApplet = true;
      init();
      
      htmlParameters = new Properties();

      readPrivilegedSystemProperties();

      setApplet(applet);
      if (!isLocal())
      {
         setSocks();
      }
      environments.addElement(this);
   }
   
   /**
    * Used by both constructors
     */
   public void init()
   {
   	environment=this;
   	disableReload = false;
    appletID = DEF_APPLET_ID;
    HODLocaleInfo.setCurrentLocale(Locale.getDefault());
    reloadables = new Vector();
    disposables = new Vector();
    messageFiles = new Hashtable();
    bookmarkSupport = new BookmarkSupport(this);
    codeParameters = new Properties();
    fileParameters  = new Vector();
   }

   /**
	* Getter for bookmark support object
    * @return BookmarkSupport
    */
   public BookmarkSupport getBookmarkSupport()
   {
      return bookmarkSupport;
   }

   /**
    *  Read parameters from a parameter file. This is called by loadParameters().
    *
    *@param  filename  File name to load parameters from
    *@param  isRelativeToConfig  <b>true</b> if the file name is relative to the
    *      config base, <b>false</b> if it is relative to the codebase
    */
   private void readParameterFile(String filename, boolean isRelativeToConfig)
   {
      String urlName = replace("\\", URLSeparator(), filename);

      try
      {
         URL url = null;
         try
         {
            url = new URL(urlName);
         } catch (MalformedURLException e)
         {
            if (isRelativeToConfig)
               url = getRelativeConfigURL(urlName);
            else
               url = getRelativeCodeURL(urlName);
         }

         url = com.ibm.eNetwork.HOD.common.Environment.UrlForOfflineSupport(
               getErrorCorrectingURL(url));

         FileProperties p = new FileProperties(url);
         p.setLowerCaseKeys(true);
         p.load();

         // Convert it to a straight Hashtable structure (from PropertyTable)
         Hashtable ph = new Properties();
         for (Enumeration e = p.keys(); e.hasMoreElements(); )
         {
            String paramName = (String) e.nextElement();
            ph.put(paramName, p.getProperty(paramName));
         }

         // Add parameter filename
         ph.put(SOURCE_FILE_NAME, filename);
         // Save...
         fileParameters.addElement(ph);
      } catch (Exception e)
      {}
   }


   /**
    *  Read parameters from a parameter file relative to the config base.
    *
    *@param  filename  File name to load parameters from
    */
   private void readParameterFile(String filename)
   {
      readParameterFile(filename, true);
   }

   /**
    * @return true if any URL parameters have been received
    */
   public boolean hasURLParameters ()
   {
      return !urlParameters.isEmpty();
   }

   /**
    * Accessor for incoming URL parameter state
    * @return Properties
    */
   public Properties getURLParameters()
   {
      return urlParameters;
   }

   /**
    *  Load all the parameters for this environment
    */
   protected void loadParameters()
   {
      if (getUseSecurityManager().equals(SECURITY_MGR_IE))
      {
         loadParameters_IE();
      } else
         loadParameters_other();
   }
   /**
    * Loads incoming parameters on IE; nothing is loaded there
    */
   private void loadParameters_IE()
   {
   }

   /**
    * Loads incoming parameters
    */
   private void loadParameters_other()
   {
      loadParameters_work();
   }

   /**
    * Loads incoming parameters
    */
   private void loadParameters_work()
   {
      // The EnableURL flag itself is read with the current urlEnabled value, which is false on the
      // first load, so a URL parameter cannot switch URL parameters on; only HTML, command line or
      // code can.
      urlEnabled = Boolean.valueOf(getParameter(ENABLE_URL)).booleanValue();

      // Remove any old parameter file information
      fileParameters.removeAllElements();

      // CachedClient must be settled before the WSEnable, OfflineAllowed and WebServerAvailable
      // checks below, which only apply to a cached client.
      if ( PkgCapability.hasSupport (22) )
      {
         // This has to happen first, since some of the other parameters
         // are affected by this.
         setCachedClient(false);
         String str = getParameter("CachedClient");
         if (str != null)
         {
            setCachedClient(Boolean.valueOf(str).booleanValue());
         }

         // HATS - assume web server available as default unless set to false
         setWebServerAvailable(true);

         // HATS - assume offline mode not allowed as default
         setOfflineAllowed(false);

         if (isCachedClient())
         {
            setWSEnabled(false);
            String str2 = getParameter(WS_ENABLED);
            if (str2 != null)
            {
               setWSEnabled(Boolean.valueOf(str2).booleanValue());
            }

            // Offline mode is allowed when WSEnable is true or
            // OfflineAllowed is specified
            if (isWSEnabled())
            {
               setOfflineAllowed(true);
            } else if (getParameter("OfflineAllowed") != null)
            {
               setOfflineAllowed(true);
            }

            if (isOfflineAllowed())
            {
               String str3 = getParameter("WebServerAvailable");
               if (str3 != null)
               {
                  setWebServerAvailable(Boolean.valueOf(str3).booleanValue());
               }

               String s = System.getProperty("hod.OfflinePageLocation");
               if (s != null)
               {
                  // set the "is a bookmark" as this will always be a bookmark
                  bookmarkSupport.setBookmarkPage(s, true);
               }
            }
         } // end hats is cached client

         // HATS - the parameters the web server user passed to the applet (added to our own)
         String userdefinedParamFile = getParameter(UDPARAMETER_FILE);
         // Files are searched in the order read: user-defined file, then ParameterFile, then
         // config.properties, so an earlier file wins on a duplicate key.
         if (userdefinedParamFile != null)
         {
            readParameterFile(userdefinedParamFile);
         }

         String parameterFile = getParameter(PARAMETER_FILE);
         if (parameterFile != null)
         {
            readParameterFile(parameterFile);
         }

         String skipConfig = getParameter(SKIP_CONFIG_PROPERTIES);

         // config.properties is read relative to the codebase rather than the config base, and
         // only when SkipConfigProperties is absent or not "true".
         if (skipConfig == null
               || Boolean.valueOf(skipConfig).booleanValue() == false)
         {
            readParameterFile(CONFIG_PROPERTIES, false);
         }
      }

      // DebugCode is parsed with Integer.valueOf, so only values that fit in an int are accepted,
      // even though the debug code is a long bit mask; a bad value is logged and the previous code
      // kept.
      String debugCode = getParameter(DEBUG_CODE);

      if (debugCode != null)
      {
         try
         {
            setDebug(Integer.valueOf(debugCode).intValue());
         } catch (NumberFormatException e)
         {
            System.out.println("DebugCode parameter error: NumberFormatException");
         }
      }

      // Turn on or off logging (if not using the code)

      String debug = getParameter(DEBUG);
      if (debug != null)
      {
         setDebug(Boolean.valueOf(debug).booleanValue());
      }

      // Force Local Mode?

      String forceLocal = getParameter(LOCAL);
      if (forceLocal != null)
      {
         setLocal(Boolean.valueOf(forceLocal));
      }

      if ( isDebug(LOCALE_INFORMATION) )
      {
         System.out.println("Locale(System) = " + Locale.getDefault() );
      }

      String locale = getParameter(LOCALE);
      if (locale != null)
      {
         // The Locale parameter needs both a language and a country, for example "fr_FR"; a lone
         // "fr" makes the second nextElement throw and the default locale is kept.
         StringTokenizer tok = new StringTokenizer(locale, "_");
         try
         {
            Locale tempLocale = new Locale((String) tok.nextElement(),
                  (String) tok.nextElement());

            // The locale is not changed when the JVM default language is Arabic or Hebrew ("ar",
            // "he" or the older "iw" code).
            if (0 != Locale.getDefault().getLanguage().compareTo("ar")
                  && 0 != Locale.getDefault().getLanguage().compareTo("he")
                  && 0 != Locale.getDefault().getLanguage().compareTo("iw"))
            {
               setLocale(tempLocale);
            }
         } catch (Exception e)
         {
            System.out.println("Locale parameter error: Using default Locale");
         }
      }
      else
      {
        if ( isDebug(LOCALE_INFORMATION) )
        {
           System.out.println("Locale(HOD) = " + getLocale() );
        }
      }

      String maxSessions = getParameter(MAX_SESSIONS);
      if (maxSessions != null)
      {
         try
         {
            SessionManager.setMaxSessions(Integer.valueOf(maxSessions));
         } catch (NumberFormatException e)
         {
            System.out.println("MaxSessions parameter error: MaxSessions = "
                  + PkgCapability.getMaxSessions() );
         }
      }

      String document = getParameter(SHOW_DOCUMENT);
      if (document != null)
      {
         setShowDocTarget(document);
      }

      String disable = getParameter(DISABLE);
      if (disable != null)
      {
         PkgCapability.disableFnc(disable);
      }

      String autoSysUnlock = getParameter("autoSysUnlock");
      if (autoSysUnlock != null)
      {
         setAutoSysUnlock(autoSysUnlock);
      }

      String backgroundImage = getParameter(BACKGROUND_IMAGE);
      if (backgroundImage != null)
      {
         setBackgroundImage(backgroundImage);
      }

      String visualBellFlag = getParameter("useBindScreenSize");
      if (visualBellFlag != null)
      {
         setUseBindScreenSize(visualBellFlag);
      }

      String attnKey = getParameter("attnKeyOverride");
      if (attnKey != null)
      {
         setATTNkey(attnKey);
      }

      String aidList = getParameter("SessionManagerAlternativeAIDSupport");
      if (aidList != null)
      {
         setAIDList(aidList);
      }

      String inputAreaIndication = getParameter("3270InputAreaIndication");
      if (inputAreaIndication != null)
      {
         setInputAreaIndication(inputAreaIndication);
      }

      String help = getParameter(DISABLE_HELP);
      if (help != null)
      {
         setDisableHelp(Boolean.valueOf(help).booleanValue());
      }

      String disableReload = getParameter(DISABLE_RELOAD);
      if (disableReload != null)
      {
         setDisableReload(Boolean.valueOf(disableReload).booleanValue());
      }

		//ADD APPLET_ID PARAMETER
	  String appID = getParameter (APPLET_ID);
	  if (appID != null)
		 appletID = appID;

	  String nvtLocalEcho = getParameter(NVT_LOCAL_ECHO);
	  if(nvtLocalEcho != null)
	  	this.nvtLocalEcho = nvtLocalEcho;

	  String negotiateCResolution = getParameter(NEGOTIATE_CRESOLUTION);
	  if(negotiateCResolution != null)
	  	this.negotiateCResolution = negotiateCResolution;

      String bind7F = getParameter(BIND7F_ARCHITECTURE_VIOLATION);
      if (bind7F != null)
         bind7FArchitectureViolation = bind7F;

	  String mtuSize = getParameter(MTU_SIZE);
	  if(mtuSize != null)
	  {
		  // A non-numeric MTUSize is logged and ignored, leaving any earlier mtuSize in place.
		  try
		  {
		  int mtuToDenote = Integer.parseInt(mtuSize);
		  // Only values from 256 to 32767 inclusive are kept; for example 128 is logged and
		  // ignored, leaving any earlier mtuSize in place.
		  if (mtuToDenote >= (Integer.parseInt("256")) &&
		      mtuToDenote <= (Integer.parseInt("32767")) )
		  {
		  	System.out.println("BaseEnv:mtuSize html value = "+mtuToDenote);
		  	this.mtuSize = mtuSize;
		  }
		  else
		  {
		  	System.out.println("MTUSize html parm ignored, value = "+mtuToDenote+" out of range <256 - 32767>");
		  }
		  } catch (NumberFormatException e)
		  {
		  	System.out.println("MTUSize html parm ignored, value = "+mtuSize+" is not a number");
		  }
	  }

	  String altScreenSize = getParameter(ALTSCREEN_SIZE);
	  if(altScreenSize != null)
	  {		// ex: 27x132 (row column)
	  		// Rows and columns may be split by "x", "X" or a space, for example "27x132" gives row
	  		// "27" and column "132". All three fields are set together and only when two tokens
	  		// are present.
	  		StringTokenizer screenSizeTok = new StringTokenizer(altScreenSize,"x X",false);
			String screenSizeRow;
			String screenSizeColumn;
			if(screenSizeTok.hasMoreTokens() )
			{
				screenSizeRow = screenSizeTok.nextToken();
				if(screenSizeTok.hasMoreTokens() )
				{
					screenSizeColumn = screenSizeTok.nextToken();				
					int screenSize;
					// The product only serves to validate that both tokens are integers; a
					// non-numeric token is logged and the parameter ignored.
					try
					{
					screenSize = Integer.parseInt(screenSizeRow) * Integer.parseInt(screenSizeColumn);
					System.out.println("screenSize from html parm alt row = "+screenSizeRow+
					" alt column = "+screenSizeColumn);
					this.altScreenSize = altScreenSize;
					this.altRowSize = screenSizeRow;
					this.altColSize = screenSizeColumn;
					} catch (NumberFormatException e)
					{
						System.out.println("AltScreenSize html parm ignored, value = "+altScreenSize);
					}
				}
			}
	  }
	  
	  String autoSkip = getParameter(AUTO_SKIP);
	  if(autoSkip != null)
	  	this.autoSkip = autoSkip;

      String socksV4Userid = getParameter(SOCKS_V4_USERID);
      if (socksV4Userid != null)
      {
         this.socksV4Userid = socksV4Userid;
      }

      // HTTPS Support
      // =========================
      String ignoreWellKnownTrustedCAs = getParameter(SSL_IGNORE_WELLKNOWNTRUSTEDCA_CLASS);
      if (ignoreWellKnownTrustedCAs != null)
      {
         this.ignoreWellKnownTrustedCAs = ignoreWellKnownTrustedCAs;
      }

      // HTTPS Support
      // =========================
      String promptFirstCertificate = getParameter(SSL_PROMPT_FIRST_CERTIFICATE);
      if (promptFirstCertificate != null)
      {
         this.promptFirstCertificate = promptFirstCertificate;
      }

     // Begin SUPPORT for Remove EOF Char and Append mode preservation
      String removeEOFChar = getParameter(REMOVE_EOF_CHAR);
      if (removeEOFChar != null)
      {
         this.removeEOFChar = removeEOFChar;
      }

      // SUPPORT for Arabic Term ID
      String arabicTerm = getParameter(ARABICTERM);
      if (arabicTerm != null)
      {
         this.arabicTerm = arabicTerm;
      }


      String preserveAppendEOFChar = getParameter(PRESERVE_APPEND_EOF_CHAR);
      if (preserveAppendEOFChar != null)
      {
         this.preserveAppendEOFChar = preserveAppendEOFChar;
      }
    // End SUPPORT for Remove EOF Char and Append mode preservation


     //HATS Customization 
     String hideDestAddress = getParameter(HIDE_DEST_ADDRESS);
      if (hideDestAddress != null)
      {
         this.hideDestAddress = hideDestAddress;
      }

     String hideLU = getParameter(HIDE_LU);
      if (hideLU != null)
      {
         this.hideLU = hideLU;
      }

     String hideCertSource = getParameter(HIDE_CERT_SOURCE);
      if (hideCertSource != null)
      {
         this.hideCertSource = hideCertSource;
      }

      //Begin SUPPORT for Windows L&F in portal mode
      if (isWindows())
      {
         String useWinLandFInPortal= getParameter(USE_WIN_LOOK_AND_FEEL_IN_PORTAL);
         // Read only on Windows; elsewhere the flag keeps its previous value, false by default.
         isUseWinLookAndFeelInPortal = Boolean.valueOf(useWinLandFInPortal).booleanValue();

      }

     //Begin SUPPORT for associating MenuBar with CurrentWindow
     String associateEmbeddedMenuBar = getParameter(ASSOCIATE_EMBEDDED_MENU_BAR);
     // Unlike most flags this one defaults to true when the parameter is absent.
     isAssociateEmbeddedMenuBar = (associateEmbeddedMenuBar ==null) ? true : Boolean.valueOf(associateEmbeddedMenuBar).booleanValue();

      // Portal mode means an AppletID other than "-1" was given, so appletID must be assigned
      // above before this check.
      if (isInPortalMode())
      {
         // HATS: portal mode, get user credentials
         String credential = getParameter(PORTAL_CREDENTIAL_PREFIX+0);
         if (credential != null)
         {
            portalCredentials = new Vector();
            portalCredentials.addElement(credential);
            // Credentials are read as PortalCredential_0, _1, ... and stop at the first missing
            // index; a gap hides every later entry. Without _0 the vector stays null.
            int i=1;
            while ((credential = getParameter(PORTAL_CREDENTIAL_PREFIX+i++)) != null)
            {
               portalCredentials.addElement(credential);
            }
         }
      }

      String useImages = getParameter(LIMIT_USE_OF_IMAGES);
      if (useImages != null)
      {
         isLimitUseOfImages = Boolean.valueOf(useImages).booleanValue();
      }
   }


   /**
    *  Link an environment to an applet
    *
    *@param  applet  Applet to link to
    */
   public void setApplet(Applet applet)
   {
      // Clearing the old applet's components first keeps the shared main panel from staying
      // attached to a previous applet instance.
      if (appletInstance != null)
         appletInstance.removeAll();
      appletInstance = applet;

      // Set URLs
      setCodeBase(applet.getCodeBase());
      setDocumentBase(applet.getDocumentBase());
      // ConfigBase is looked up before urlParameters is set, so a URL parameter cannot supply it.
      String configBase = getParameter(CONFIG_BASE);
      try
      {
         if (configBase != null)
         {
            this.configBase = getStandardURL(
                  new URL(configBase + urlSeparator), false);
         } else
         {
            this.configBase = getRelativeDocumentURL("");
         }
      } catch (MalformedURLException e)
      {
         System.out.println("config base formatted wrong");
         System.out.println(e);
      }
      // Get URL parameters
      urlParameters = bookmarkSupport.getURLParameters();

      // Load the rest of the parameters
      loadParameters();


      if (isDebug(RELOAD))
         System.out.println("Environment[" + hashCode() + "] <> " + applet.getClass().getName() + "[" + applet.hashCode() + "]");

      // Re-adding the existing main panel moves it into the new applet after a reload.
      if (mainPanel != null)
         setMainPanel(mainPanel);

      // Reload everything
      for (int i = 0; i < reloadables.size(); i++)
         ((Reloadable) reloadables.elementAt(i)).reload();
   }


   /**
    *  Get the applet assigned to this applet
    *
    *@return    Applet assigned to this applet
    */
   public Applet getApplet()
   {
      return appletInstance;
   }


   /**
    *  Is an applet linked to this environment class?
    *
    *@return    <b>true</b> if an applet is linked <b>false</b> otherwise
    */
   public boolean isApplet()
   {
      return isApplet;
   }

   public void setDataBClientRunning()
   {
	   isDataBClientRunning = true;
   }

   public boolean isDataBClientRunning()
   {
	   return isDataBClientRunning;
   }

   /**
    *  Add an object that needs to be reloaded when overall environment
    *  changes.
    *
    *@param  r  Reloadable object
    */
   public void addReloadable(Reloadable r)
   {
      reloadables.addElement(r);
   }


   /**
    *  Remove an object that needed to be reloaded from the environment's reload
    *  list.
    *
    *@param  r  Reloadable object
    */
   public void removeReloadable(Reloadable r)
   {
      reloadables.removeElement(r);
   }


   /**
    *  Set the main panel for this environment. setApplet must be called first
    *  for applet reloading to occur.
    *
    *@param  c  Main panel/frame object
    */
   public void setMainPanel(HPanel c)
   {
      mainPanel = c;
      if (appletInstance != null)
      {
         appletInstance.removeAll();
         appletInstance.setLayout(new BorderLayout(0, 0));
         appletInstance.add("Center", mainPanel);
         AWTUtil.validateComponent(mainPanel);

      }
   }


   /**
    *  Get the main panel for this environment
    *
    *@return    Main panel/frame object
    */
   public HPanel getMainPanel()
   {
      return mainPanel;
   }


   /**
    *  Remove an environment
    *
    *@param  e  Environment to be removed
    */
   public static synchronized void remove(BaseEnvironment e)
   {
      environments.removeElement(e);
   }


   /**
    *  Try to reload any environment for a particular applet.
    *
    *@param  applet  Applet to compare against environments
    *@return         Corresponding environment.
    */
   public static synchronized BaseEnvironment reload(Applet applet)
   {
      Object ov = null;
      boolean hasAppletID = false;
      String aid = DEF_APPLET_ID;
      String db = "";

      try
      {
         db     = applet.getDocumentBase().toExternalForm();
         ov     = applet.getParameter(APPLET_ID);
      }
      catch (NullPointerException noDB)
      {
         // might get a null pointer exception when we try to set the applets become invalid
         return null;
      }

      if (ov != null)
      {
        hasAppletID = true;
        aid = (String)ov;
      }

      // The newest environment is tried first.
      int count = environments.size() - 1;
      while (count >= 0)
      {
         BaseEnvironment env = (BaseEnvironment) environments.elementAt(count--);
         try
         {
            // When the applet has an AppletID only the ID is compared; a match reloads even when
            // reload is disabled, and any other environment is skipped.
            if (hasAppletID)
            {
               if (aid.equals(env.appletID))
               {
                  if (env.isDebug(RELOAD))
                     System.out.println("Reloading by ID...");
                  env.setApplet(applet);
				  environment = env;
                  return (env);
               }
               continue;
            }
            if (env.appletInstance.getClass().equals(applet.getClass()))
            {
               // The stored document base must start with the new one, so a page reached with
               // extra query text still matches.
               if (env.appletInstance.getDocumentBase().toExternalForm().startsWith(db))
               {
                  // Only the keys this environment ever looked up are compared, and
                  // getHTMLParameters lower-cases them to match the stored keys. The sizes must
                  // also be equal.
                  Properties appletParameters = getHTMLParameters(applet,
                                                                  env.htmlParameters.keys());
                  if (propertiesEqual(env.htmlParameters, appletParameters))
                  {
                     if (!env.getDisableReload())
                     {
                        if (env.isDebug(RELOAD))
                           System.out.println("Reloading...");
                        env.setApplet(applet);
                        environment = env;
                        return (env);
                     }
                  }
               }
            }
         }
         catch (NullPointerException e)
         {  // field being checked is null.
         }
      }

      return null;
   }

   /**
    * Accessor to get all of the HTML parameters from an applet
    * @param app
    * @param appletKeys
    * @return Properties
    */
   private static Properties getHTMLParameters(Applet app,
                                               Enumeration appletKeys)
   {
      Properties result = new Properties();
      String key;
      String value;
      while (appletKeys.hasMoreElements())
      {
         key = (String) appletKeys.nextElement();
         value = app.getParameter(key);
         if (value != null)
            result.put(key.toLowerCase(), value);
      }
      return result;
   }

   /**
    * compare two properties objects to ensure they have the same keys and
    * values
    * @param p1 first Properties object
    * @param p2 second Properties object
    * @return boolean true if both have the same keys/values
    */
   private static boolean propertiesEqual(Properties p1, Properties p2)
   {
      if (p1.size() != p2.size())
         return false;

      String key;
      for (Enumeration e = p1.keys(); e.hasMoreElements(); )
      {
         key = (String) e.nextElement();
         // Values must be equal for every key; a key missing from p2 gives null there and fails
         // the check.
         if (!p1.getProperty(key).equals(p2.get(key)))
            return false;
      }
      return true;
   }


   /**
    *  Add a disposable object to the this environments disposables list. This
    *  list is invoked on the appletDestroyed method.
    *
    *@param  d  Object to be added to disposable list.
    */
   public void addDisposable(Object d)
   {
      // Disposables are tracked only when reload is disabled; otherwise the objects are kept to be
      // reused by a later reload.
      if (!disableReload)
         return;
      disposables.addElement(d);
   }


   /**
    *  Remove a disposable object to the this environments disposables list.
    *
    *@param  d  Object to be deleted form the disposable list.
    */
   public void removeDisposable(Object d)
   {
      disposables.removeElement(d);
   }


   /**
    *  Send a message to all disposables that an applet is being destroyed.
    */
   public void appletDestroyed()
   {
      if (!disableReload) {
         return;
      }
      Object d;
      // Each entry is removed before dispose is called, so an entry whose dispose fails is dropped
      // and the loop cannot spin on it.
      while (disposables.size() != 0)
      {
         d = disposables.firstElement();
         disposables.removeElementAt(0);
         try
         {
            // Any object with a public no-argument dispose method qualifies; objects without one
            // only get a logged stack trace.
            Method m = d.getClass().getMethod("dispose", null);
            m.invoke(d, null);
         } catch (Exception e)
         {
            System.out.println("failed to dispose " + d);
            e.printStackTrace();
         }
      }
   }


   /**
    *  Set the local flag
    *
    *@param  l  True if this is to be a local environment.
    */
   public void setLocal(boolean l)
   {
      isLocal = new Boolean(l);
   }


   /**
    *  Returns local state (if local must be loaded from a local directory, as
    *  opposed to across a browser or network).
    *
    *@return    <b>true</b> if local, <b>false</b> otherwise.
    */
   public boolean isLocal()
   {
      // When Local was not given, an environment counts as local when its codebase is a file URL
      // or is null.
      if (isLocal == null)
         isLocal = new Boolean(isURLLocal(codeBase));
      return isLocal.booleanValue();
   }

   /**
    *  getUseSecurityManager
    *    Returns a constant value indentifying which type security manager is
    *    use (if any).  If not determined, it is derived from java.version and
    *    java.vendor.
    *
    *  The catch is all Throwables.  This can't throw an exception and must
    *  return a value.
    *
    *@return    The useSecurityManager String, i.e., NS, IE or none.
    */
   public static String getUseSecurityManager()
   {
      String vendor = null;
      String version = null;

      try
      {
         if (useSecurityManager == null)
         {
            version = System.getProperty("java.version");
            if (version != null)
            {
               // This is a string comparison, not numeric: "1.2" and later, including "10" and
               // above, compare as at least "1.2" and select no security manager.
               if (version.trim().compareTo("1.2") >= 0)
               {
                  setUseSecurityManager(SECURITY_MGR_NO);
               } else
               {
                  vendor = System.getProperty("java.vendor").toUpperCase();
                  if (vendor.startsWith("NETSCAPE")
                        || vendor.startsWith("IBM")
                        || vendor.startsWith("SUN"))
                  {
                     setUseSecurityManager(SECURITY_MGR_NS);
                  } else if (vendor.substring(2).startsWith("CROSOFT"))
                  {
                     setUseSecurityManager(SECURITY_MGR_IE);
                  } else
                  {
                     System.out.println("getUseSecurityManager() got an " + "unknown java.vendor. Vendor="
                           + vendor
                           + " \nSetting useSecurityManager to none.");
                     setUseSecurityManager(SECURITY_MGR_NO);
                  }
               }
            } else
            {
               System.out.println("getUseSecurityManager() could not get jav"
                     + "a.version."
                     + " Setting useSecurityManager to none.");
               setUseSecurityManager(SECURITY_MGR_NO);
            }
         }
      } catch (Throwable t)
      {
         // This is ignored and just returns useSecurityManager
         System.out.println("getUseSecurityManager() tossed an exception...");
         System.out.println("vendor=" + vendor);
         System.out.println("version=" + version);
         t.printStackTrace();
      }
      return useSecurityManager;
   }


   public static void setUseSecurityManager(String usm)
   {
      // Null is ignored so the cached value can only change to another non-null value.
      if (usm != null)
         useSecurityManager = usm;
   }


   /**
    *  Set the overall debug flag
    *
    *@param  d  Debug state
    */
   public void setDebug(boolean d)
   {
      isDebug = d;
   }


   /**
    *  Get the overall debug flag
    *
    *@return    Debug flag
    */
   public boolean isDebug()
   {
      return isDebug;
   }


   /**
    *  Set the debug code
    *
    *@param  d  Debug code
    */
   public void setDebug(long d)
   {
      debugCode = d;

      // Setting the code also dumps the current URL and parameter state for every newly enabled
      // category.
      if (isDebug(URL_INFORMATION))
      {
         System.out.println("CodeBase = " + codeBase);
         System.out.println("DocumentBase = " + documentBase);
         System.out.println("Document path = " + getDocumentPath());
         System.out.println("Document = " + getDocument());
         System.out.println("Document ref = " + getDocumentRef());
         System.out.println("Document info = " + getDocumentInfo());
      }

      if (isDebug(HTML_PARAMETERS) && htmlParameters != null)
      {
         for (Enumeration e = htmlParameters.keys(); e.hasMoreElements(); )
         {
            String key = (String) e.nextElement();
            System.out.println("HTML: " + key + " = "
                  + htmlParameters.get(key));
         }
      }

      // Looked up again so that they get logged with the new debug code
      getParameter(DEBUG_CODE);
      getParameter(ENABLE_URL);
      getParameter(PARAMETER_FILE);
      getParameter(WS_ENABLED);

      getParameter("OfflineAllowed");

      getParameter("WebServerAvailable");

      if (isDebug(COMMAND_LINE_PARAMETERS) && commandLineParameters != null)
      {
         for (Enumeration e = commandLineParameters.keys(); e.hasMoreElements(); )
         {
            String key = (String) e.nextElement();
            System.out.println("Command Line: " + key + " = "
                  + commandLineParameters.get(key));
         }
      }

      if (isDebug(URL_PARAMETERS) && urlParameters != null && urlEnabled)
      {
         for (Enumeration e = urlParameters.keys(); e.hasMoreElements(); )
         {
            String key = (String) e.nextElement();
            System.out.println("URL: " + key + " = "
                  + urlParameters.get(key));
         }
      }

      if (isDebug(FILE_PARAMETERS) && fileParameters != null)
      {
         for (int i = 0; i < fileParameters.size(); i++)
         {
            Hashtable pt = (Properties) fileParameters.elementAt(i);
            System.out.println("Parameter File Name: "
                  + pt.get(SOURCE_FILE_NAME));
            for (Enumeration e = pt.keys(); e.hasMoreElements(); )
            {
               String key = (String) e.nextElement();
               System.out.println("Parameter File: " + key + " = "
                     + pt.get(key));
            }
         }
      }
   }


   /**
    *  Check for the appropriate debug code
    *
    *@param  c  Debug code
    *@return    <b>true</b> if any bit of the given code is set in the debug
    *      code, <b>false</b> otherwise
    */
   public boolean isDebug(long c)
   {
      // A set of bits matches when any one of them is set; for example a debug code of 0x201
      // matches LOCALE_INFORMATION (0x200) and FOUND_PARAMETERS (0x01).
      return (((debugCode & c) != 0));
   }


   /**
    *  Set the locale for the corresponding environment
    *
    *@param  l  Locale
    */
   public void setLocale(Locale l)
   {
      if (getUseSecurityManager().equals(SECURITY_MGR_IE))
         setLocale_IE(l);
      else
         setLocale_other(l);
   }

   /**
    * Set locale, when on IE
    * @param l locale to include in the locale requests
    */
   private void setLocale_IE(Locale l)
   {
   }
   /**
    * Set locale, when not on IE
    * @param l locale to include in the locale requests
    */
   private void setLocale_other(Locale l)
   {
      setLocale_work(l);
   }

   /**
    * Set the default and HOD locale
    * @param l locale to include in the locale requests
    */
   private void setLocale_work(Locale l)
   {
      try
      {
         // Locale.setDefault can fail under a security manager; the HOD locale below is set in any
         // case.
         Locale.setDefault(l);
      } catch (Exception e) {
         System.out.println("Caught Exception on Locale.setDefault("+ l.toString() +");");
      }

      HODLocaleInfo.setCurrentLocale(l);
      if ( isDebug(LOCALE_INFORMATION) )
      {
         System.out.println("Locale(HOD) = " + getLocale() );
      }
   }

   /**
    * are we running on IE
    * @return true if I.E., false otherwise
    */
   public boolean isIE()
   {
      if (isIE != null)
         return isIE.booleanValue();

      String browserType = getParameter(BROWSER_TYPE);
      if (browserType == null) {
         isIE = new Boolean(false);
      } else if (browserType.equals("MSIE") || browserType.equals("MacIE")) {
         isIE = new Boolean(true);
      } else {
         isIE = new Boolean(false);
      }
      // The value is cached statically on the first call, so a later BrowserType in another
      // environment has no effect.
      return isIE();
   }

   /**
    * Retrieve the current locale
    * @return Locale
    */
   public Locale getLocale()
   {
      return HODLocaleInfo.getCurrentLocale();
   }


   /**
    *  URL directory reference seperator
    *
    *@return    URL Seperator
    */
   public String URLSeparator()
   {
      return urlSeparator;
   }


   /**
    *  Set the codebase for the corresponding environment
    *
    *@param  u  Code URL/File
    */
   public void setCodeBase(URL u)
   {
      codeBase = getStandardURL(u, true);
      // For a local codebase the separator follows the platform when the standardized path
      // contains File.separator; remote URLs always use "/".
      if (isURLLocal(u))
      {
         if (codeBase.toString().indexOf(File.separator) != -1)
            urlSeparator = File.separator;
         else
            urlSeparator = "/";
      } else
         urlSeparator = "/";
   }


   /**
    *  Get the codebase URL/File
    *
    *@return    Code URL/File
    */
   public URL getCodeBase()
   {
      return codeBase;
   }


   /**
    *  Return a URL relative to the codebase
    *
    *@param  extension  File extension relative to the codebase.
    *@return            Relative URL
    */
   public URL getRelativeCodeURL(String extension)
   {
      try
      {
         // The extension is appended directly to the codebase path, which ends in a separator
         // because setCodeBase standardizes it with a trailing separator.
         return (new URL(codeBase.getProtocol(), codeBase.getHost(), codeBase.getPort(), codeBase.getFile() + extension));
      } catch (Exception e)
      {
         e.printStackTrace();
      }
      return null;
   }


   /**
    *  Get the configbase URL/File
    *
    *@return    Configbase URL/File
    */
   public URL getConfigBase()
   {
      return configBase;
   }

   /**
    * Accessor for a file relative to the config base
    * @param extension portion to append to the config base
    * @return URL path to requested file
    */
   public URL getRelativeConfigURL(String extension)
   {
      try
      {
         return (new URL(configBase.getProtocol(), configBase.getHost(), configBase.getPort(), configBase.getFile() + extension));
      } catch (Exception e)
      {
         e.printStackTrace();
      }
      return null;
   }

   /**
    *  Set the document base
    *
    *@param  u  Document base
    */
   public void setDocumentBase(URL u)
   {
      // RealDocumentBase overrides the applet's document base; a malformed value falls back to the
      // base the applet gave.
      String realDocumentBase = getParameter(REAL_DOCUMENT_BASE);
      if (realDocumentBase != null)
      {
         try
         {
            documentBase = getStandardURL(new URL(realDocumentBase), false);
         } catch (Exception e)
         {
            System.out.println("BaseEnvironment.setDocumentBase() has thrown exception "+e);
            documentBase = getStandardURL(u, false);
         }
      } else
      {
         documentBase = getStandardURL(u, false);
      }
   }


   /**
    *  Get the document base.
    *
    *@return    Document base
    */
   public URL getDocumentBase()
   {
      return documentBase;
   }


   /**
    *  Return the relative docbase
    *
    *@param  docbaseurl  docbase relative URL path.
    *@return             Relative URL
    */
   public URL getRelativeDocumentURL(String docbaseurl)
   {
      try
      {
         // Relative to the directory of the document, not to the document itself.
         return (new URL(documentBase.getProtocol(), documentBase.getHost(), documentBase.getPort(), getDocumentPath() + docbaseurl));
      } catch (Exception e)
      {
         e.printStackTrace();
      }
      return null;
   }


   /**
    *  Get the document path
    *
    *@return    Document path
    */
   public String getDocumentPath()
   {
      String file = documentBase.getFile();
      int lastIndex = file.lastIndexOf(urlSeparator);
      // A path with no separator is taken as the directory itself, with a separator added.
      if (lastIndex == -1)
         return file + urlSeparator;
      return file.substring(0, lastIndex) + urlSeparator;
   }


   /**
    *  Get the document file
    *
    *@return    Document file
    */
   public String getDocument()
   {
      String file = documentBase.getFile();
      int lastIndex = file.lastIndexOf(urlSeparator);
      if (lastIndex != -1)
         file = file.substring(lastIndex + urlSeparator.length());
      // Any query string is cut off, for example "page.html?x=1" gives "page.html".
      lastIndex = file.toLowerCase().indexOf("?");
      if (lastIndex != -1)
         try
         {
            file = file.substring(0, lastIndex);
         } catch (ArrayIndexOutOfBoundsException e)
         {}
      return file;
   }


   /**
    *  Get the document ref
    *
    *@return    Document ref
    */
   public String getDocumentRef()
   {
      return documentBase.getRef();
   }


   /**
    *  Get the document info
    *
    *@return    Document query part, including the "?"
    */
   public String getDocumentInfo()
   {
      String file = documentBase.getFile();
      int lastIndex = file.lastIndexOf("?");
      if (lastIndex == -1)
         return "";
      return file.substring(lastIndex);
   }


   /**
    *  Determine if specified resource is a local resource of a remote one
    *
    *@param  u  Url to check
    *@return    True if the resource is a local one
    */
   public static boolean isURLLocal(URL u)
   {
      if (u == null)
         return true;
      String protocol = u.getProtocol();
      // The protocol is matched case-insensitively; a null URL counts as local.
      return (protocol.toUpperCase().startsWith("FILE") || protocol.toLowerCase().startsWith("file"));
   }


   /**
    *  Replace all occurances of one string with another
    *
    *@param  oldStr     String to replace
    *@param  newStr     String to replace with
    *@param  baseString Base string to search through
    *@return            String with substitutions made
    */
   public static String replace(String oldStr, String newStr, String baseString)
   {
      // An empty oldStr would make indexOf return 0 forever and never end the loop, so callers
      // must pass a non-empty search string.
      String tempString = "";
      int current = baseString.indexOf(oldStr);
      while (current != -1)
      {
         tempString = tempString
               + baseString.substring(0, current)
               + newStr;
         baseString = baseString.substring(current + oldStr.length());
         current = baseString.indexOf(oldStr);
      }
      return tempString + baseString;
   }


   /**
    *  Generate a standard file URL from the URL argument. If it is a local
    *  file ensure that the following conditions occur: 1) Determine the
    *  correct separator to use for the file 2) Replace the &quot;|&quot;
    *  character to allow &quot;:&quot; 3) Remove redundant separators from the
    *  beginning and ending of the file.
    *
    *@param  u  Input URL
    *@param  e  Add ending separator to end of URL
    *@return    Standard URL
    */
   private URL getStandardURL(URL u, boolean e)
   {
      return (getStandardURL(u,e,false));
   }
   private URL getStandardURL(URL u, boolean e, boolean includeHost)
   {
      // Remote URLs are returned unchanged.
      if (!isURLLocal(u))
         return u;
      String file = u.getFile();

      // Both separators are normalized to the platform separator before trimming, so mixed paths
      // trim the same way.
      file = replace("\\", File.separator, file);

      file = replace("/", File.separator, file);

      if (HODJVMProperties.getMajorVersion() >= 14)
      {
         // 1.4 and later escape spaces in file URLs
         file = replace("%20", " ", file);
      }

      while (file.startsWith(File.separator))
         file = file.substring(1);
      while (file.endsWith(File.separator))
         file = file.substring(0, file.lastIndexOf(File.separator));
      // A drive letter written with "|" is turned back into ":", for example "C|/dir" becomes
      // "C:/dir" with platform separators.
      if (file.length() > 1 && file.charAt(1) == '|')
         if (file.length() > 2)
            file = file.charAt(0) + ":" + file.substring(2);
         else
            file = file.charAt(0) + ":";
      if (e)
         file = file + File.separator;

      if (u.getRef() != null)
         file = file + "#" + u.getRef();

      String host = "";
      if (includeHost)
      {
         host = u.getHost();
         if (!host.equals(""))
         {
            // When a host is kept the path must start with a separator so host and path do not run
            // together.
            if (!file.startsWith(File.separator))
            {
               file = File.separator + file;
            }
         }
      }

      try
      {
         return (new URL("file", host, u.getPort(), file));
      } catch (Exception e1)
      {
         // If the rebuilt URL is invalid the input URL is returned unchanged.
         return u;
      }
   }


   /**
    *  Tack on an extra file separators to URLs. This is meant for showDocument()
    *  calls. Double file separators tend to work better.
    *
    *@param  u  URL to correct
    *@return    Error Correcting URL
    */
   public URL getErrorCorrectingURL(URL u)
   {
      return (getErrorCorrectingURL(u, false));
   }

   /**
    *  Ensures that it is appropriately prefaced with the "slashes"
    *@param  u  URL to correct
    *@param  keepHostPath whether to keep the host port part of the url
    *@return    Error Correcting URL
    */
   public URL getErrorCorrectingURL(URL u, boolean keepHostPath)
   {
      if (!isURLLocal(u))
         return u;
      try
      {
         String leadIn = u.getProtocol() + "://";
         String host = u.getHost();
         String endFile = null;
         if (keepHostPath && !host.equals(""))
         {
            // the file already follows the host
            endFile = u.getFile();
         }
         else
         {
            endFile = "/" + u.getFile();
         }
         String ref = "";
         if (u.getRef() != null)
            ref = "#" + u.getRef();
         leadIn = (leadIn + host + endFile + ref);
         return (new URL(leadIn));
      } catch (Exception e)
      {
         return u;
      }
   }

   public void setShowDocTarget(String target)
   {
      showDocTarget = target;
   }

   public String getShowDocTarget()
   {
      // "_self" is the default target when ShowDocument is not set.
      if (showDocTarget == null)
         showDocTarget = "_self";
      return showDocTarget;
   }

   public void setBackgroundImage(String name)
   {
      backgroundImage = name;
   }

   public Image getBackgroundImage()
   {
      if (backgroundImage != null)
         return getImage(backgroundImage);
      else
         return getImage("hodbkgnd.gif");
   }


   public static boolean isUnix()
   {
      if (isUnix != null)
         return isUnix.booleanValue();
      // Not cached: any "/" separator platform other than macOS counts as Unix.
      return File.separator.equals("/") && !isMac();
   }

   public static boolean isLinux()
   {
       if (isLinux != null)
           return isLinux.booleanValue();
       boolean lin=false;
       String osname = System.getProperty("os.name");
       if ( osname != null)
       {
           lin = osname.toLowerCase().indexOf("linux") != -1;
       }
       isLinux = new Boolean(lin);
       return isLinux();
   }

   public static boolean isWindows()
   {
      if (isWindows != null)
         return isWindows.booleanValue();
      String os = System.getProperty("os.name");
      isWindows = (os == null ? new Boolean(false)
                              : new Boolean((((os.toUpperCase()).startsWith("W")))));
      return isWindows();
   }

   public static boolean isWindows9x()
   {
      if (isWindows9x != null)
         return isWindows9x.booleanValue();
      String os = System.getProperty("os.name");
      boolean win9x = false;
      if ( os != null)
      {
         String osname = os.toLowerCase();
         if (osname.indexOf("windows 95") != -1
             || osname.indexOf("windows 98") != -1
             || osname.indexOf("windows me") != -1 )
         {
            win9x = true;
         }
      }
      isWindows9x = new Boolean(win9x);
      return isWindows9x();
   }

   public static boolean isOS2()
   {
      if (isOS2 != null)
         return isOS2.booleanValue();
      String os = System.getProperty("os.name");
      isOS2 = (os == null ? new Boolean(false)
                          : new Boolean((((os.toUpperCase()).startsWith("OS/2")))));
      return isOS2();
   }

   private static boolean inWCT = false;
   private static boolean isAccessibleProperty = false;
   private Frame progHODParentFrame = null;

   /** Whether the emulator runs inside the rich client (WCT), which gives it its parent frame. */
   public static boolean inWCT()
   {
      return inWCT;
   }

   public static void setInWCT(boolean wct)
   {
      inWCT = wct;
   }

   /** The frame the embedding program gave as the parent of this emulator's dialogs, or null. */
   public Frame getProgHODParentFrame()
   {
      return progHODParentFrame;
   }

   public void setProgHODParentFrame(Frame frame)
   {
      progHODParentFrame = frame;
   }

   /** Whether screens give their text to assistive technologies (screen readers). */
   public static boolean getIsAccessibleProperty()
   {
      return isAccessibleProperty;
   }

   public static void setIsAccessibleProperty(boolean accessible)
   {
      isAccessibleProperty = accessible;
   }

   public static boolean isMac()
   {
      if (isMac != null)
         return isMac.booleanValue();
      String os = System.getProperty("os.name");
      isMac = (os == null ? new Boolean(false)
                          : new Boolean((((os).startsWith("Mac OS")))));
      return isMac();
   }

   /**
    * IsDeploymentWizard
    * setDeploymentWizard
    *
    * Deployment Wizard flag
    */
   public boolean isDeploymentWizard()
   {
      return isDeployWiz;
   }
   public void setDeploymentWizard(boolean flag)
   {
      isDeployWiz = flag;
   }

   /**
    * getDWcodebase
    * setDWcodebase
    *
    * Codebase used for launching help from the Deployment Wizard.
    */
   public String getDWcodebase()
   {
     return deploymentWizardCodebase;
   }

   /**
    * @param codebase
    */
   public void setDWcodebase(String codebase)
   {
      deploymentWizardCodebase = codebase;
   }

   public void setDisableReload(boolean b)
   {
      disableReload = b;
   }

   public boolean getDisableReload()
   {
      return disableReload;
   }

   public void setAutoSysUnlock(String auto)
   {
      autoSysUnlock = auto;
   }

   public String getAutoSysUnlock()
   {
      return autoSysUnlock;
   }

   public void setUseBindScreenSize(String useBindScreenSize)
   {
      BaseEnvironment.useBindScreenSize = useBindScreenSize;
   }

   public String getUseBindScreenSize()
   {
      return useBindScreenSize;
   }


   public void setATTNkey(String attn)
   {
      attnKey = attn;
   }

   public String getATTNkey()
   {
      return attnKey;
   }

   public void setAIDList(String oneOrMoreAids)
   {
      listOfAidsForUniqueProcessing = oneOrMoreAids;
   }

   public String getAIDList()
   {
      return listOfAidsForUniqueProcessing;
   }

   public void setInputAreaIndication(String inputAreaIndication)
   {
      BaseEnvironment.inputAreaIndicationValues = inputAreaIndication;
   }

   public String getInputAreaIndication()
   {
      return inputAreaIndicationValues;
   }

	public String getNVTLocalEcho()
	{
		return nvtLocalEcho;
	}

    public String getNegotiateCResolution()
	{
		return negotiateCResolution;
	}

	public String getBIND7FArchitectureViolation()
	{
		return bind7FArchitectureViolation;
	}

	public String getMTUSize()
	{
		return mtuSize;
	}
	public String getAltScreenSize()
	{
		return altScreenSize;
	}
	public String getAltScreenSizeRow()
	{
		return altRowSize;
	}
	public String getAltScreenSizeCol()
	{
		return altColSize;
	}

	public String getAutoSkip()
	{
		return autoSkip;
	}

	// getter for the REMOVE_EOF_CHAR support
	public String getRemoveEOFChar()
	{
	   return removeEOFChar;
	}
   // getter for the ARABICTERM support
   public String getArabicTerm()
   {
      return arabicTerm;
   }

	// getter for the PRESERVE_APPEND_EOF_CHAR support
	public String getPreserveAppendEOFChar()
	{
	   return preserveAppendEOFChar;
	}

	//HATS Customization 
	public String getHideDestAddress()
	{
		return hideDestAddress;
	}

	public String getHideLU()
	{
		return hideLU;
	}

	public String getHideCertSource()
	{
		return hideCertSource;
	}

	public boolean isUseWinLookAndFeelInPortal()
	{
		return isUseWinLookAndFeelInPortal;
	}

	public boolean isAssociateEmbeddedMenuBar()
	{
		return isAssociateEmbeddedMenuBar;
	}
	
	public boolean isLimitUseOfImages()
	{
		return isLimitUseOfImages;
	}

	/**
	 * Indicates whether we are in portal mode.
	 * 
	 * @return true if we are running with a specific APPLET_ID
	 */
	public boolean isInPortalMode()
	{
		return !DEF_APPLET_ID.equals(appletID);
	}
	
	/***
	 * @return the applet id if in portal mode, else null
	 */
	public String getAppletID()
	{
		return isInPortalMode() ? appletID : null;
	}

	/***
	 * @return the vector of identity tokens to try
	 */
	public Vector getPortalCredentials()
	{
		return portalCredentials;
	}

	public String getSocksV4UserID()
    {
      return socksV4Userid;
    } 

	/***
	 * HTTPS support
	 * ====================================================
	 * @return the ignoreWellKnownTrustedCAs parameter value
	 */
	public String getignoreWellKnownTrustedCAsOption()
	{
		return this.ignoreWellKnownTrustedCAs;
	}
	
	public void setignoreWellKnownTrustedCAsOption(String value)
	{
		this.ignoreWellKnownTrustedCAs = value;
	}


	/***
	 * HTTPS support
	 * ====================================================
	 * @return the PromptFirstCertificate parameter value
	 */
	public String getpromptFirstCertificate()
	{
		return this.promptFirstCertificate;
	}
	
	public void setpromptFirstCertificate(String value)
	{
		this.promptFirstCertificate = value;
	}


	/**
	 * Set the disableHelp flag, for existance check
	 * @param d whether to disable or not
	 */
	public void setDisableHelp(boolean d)
	{
		disableHelp = d;
	}

	/**
	 * disableHelp accessor
	 * @return true for disabled help, false otherwise
	 */
	public boolean disableHelp()
	{
		return disableHelp;
	}

	/**
	 * Set a new HTMLHelpLookupFile in the Environment
	 * @param h lookup file
	 */
	public void setHTMLHelpLookupFile(HTMLHelpLookupFile h)
	{
		htmlHelpLookupFile = h;
	}

	/**
	 * Get the (locale-specific) help lookup file
	 * @return HTMLHelpLookupFile
	 */
	public HTMLHelpLookupFile getHTMLHelpLookupFile()
	{
		if (htmlHelpLookupFile == null)
		{
			try
			{
				htmlHelpLookupFile = (HTMLHelpLookupFile) Class.forName("com.ibm.eNetwork.HOD.help.HODHelp").newInstance();
			}
			catch (Exception e)
			{
			}
		}
		return htmlHelpLookupFile;
	}

	/**
	 * @param name parameter name
	 * @param value parameter value
	 */
	public void setParameter(String name, String value)
	{
		if (value != null)
		{
			// Stored with a lower-cased key to match getParameter; null values are ignored.
			codeParameters.put(name.toLowerCase(), value);
			if (isDebug(CODE_PARAMETERS))
				System.out.println("Code: " + name.toLowerCase() + " = " + value);
		}
	}

	/***
	 * @param key
	 * @return the desired parameter value
	 */
	public String getParameter(String key)
	{
      return getParameter(key, urlEnabled);
	}

	/**
	 * Access a parameter.
	 * @param key feature for which its state is desired
	 * @param acceptUrl whether URL parameters are permitted or not
	 * @return value for desired parameter
	 */
	public String getParameter(String key, boolean acceptUrl)
	{
		// Keys are lower-cased here, and every store (file parameters, command line, code
		// parameters, cached HTML values) also uses lower-case keys, so lookups are
		// case-insensitive. Applet precedence is URL (only when acceptUrl), then HTML, then
		// parameter files in read order, then code parameters; standalone uses command line, then
		// files, then code.
		key = key.toLowerCase();
		String value = null;
		String type = "";
		if (isApplet())
		{
			if (acceptUrl)
			{
				value = urlParameters.getProperty(key);
				type = "URL";
			}
			if (value == null)
			{
				value = getHTMLParameter(key);
				type = "HTML";
			}
			if (value == null && fileParameters != null)
			{
				// getFileParameter always returns a two-element array; when no file has the key
				// both entries are null, so value stays null and the lookup falls through to code
				// parameters.
				String ar[] = getFileParameter(key);
				value = ar[1];
				type = "File: " + ar[0];
			}
		}
		else
		{
			value = commandLineParameters.getProperty(key);
			type = "Command Line";
			if (value == null && fileParameters != null)
			{
				String ar[] = getFileParameter(key);
				value = ar[1];
				type = "File: " + ar[0];
			}
		}
		if (value == null)
		{
			// Code parameters are the last fallback, so setParameter never overrides a value
			// supplied by URL, HTML, command line or file.
			value = codeParameters.getProperty(key, value);
			type = "Code";
		}

		if (value == null)
		{
			if (isDebug(NOT_FOUND_PARAMETERS))
				System.out.println("(Not Found) " + key);
		}
		else
		{
			if (isDebug(FOUND_PARAMETERS))
				System.out.println("(" + type + ") " + key + " = " + value);
		}

		return value;
	}

   /**
    * @param keyList
    * @return Properties object of key/values for all found parameters
    */
   public Properties getParameters( String[] keyList )
   {
      return getParameters( keyList, new Properties() );
   }

   /**
    * @param keyList
    * @param props - an optional Properties object
    * @return Properties object of key/values for all found parameters
    */
   public Properties getParameters( String[] keyList, Properties props )
   {
      for ( int i = 0; i < keyList.length; i++ )
      {
         String key = keyList[i];
         String value = getParameter(key);
         if ( value != null )
         {
            props.put( key, value );
         }
      }
      return props;
   }
	/**
	 * @param key parameter to search file parameters for its value
	 * @return String[] which cantains both the filename and the value
	 */
	private String[] getFileParameter(String key)
	{
		String value[] = { null, null };
		Properties pt = null;
		for (int i = 0; i < fileParameters.size(); i++)
		{
			pt = (Properties)fileParameters.elementAt(i);
			String temp = pt.getProperty(key);
			// The first file that defines the key wins; the source file name goes in element 0 and
			// the value in element 1.
			if (temp != null)
			{
				value[0] = pt.getProperty(SOURCE_FILE_NAME);
				value[1] = temp;
				return value;
			}
		}
		return value;
	}

	/**
	 * @param key parameter state desired
	 * @return value from parameter
	 */
	protected String getHTMLParameter(String key)
	{
		String value = htmlParameters.getProperty(key);
		if (value != null)
			return value;
		// HTML values are cached after the first lookup, so propertiesEqual in reload compares
		// only keys that were actually requested.
		value = appletInstance.getParameter(key);
		if (value != null)
		{
			htmlParameters.put(key, value);
			if (isDebug(HTML_PARAMETERS))
				System.out.println("HTML: " + key + " = " + value);
		}
		return value;
	}


   /**
    *  Store the command line parameters as properties
    *
    *@param  args  command line arguments
    *@return       command line properties
    */
   private Properties getCommandLineParameters(String[] args)
   {
      Properties temp = new Properties();
      for (int i = 0; i < args.length; i++)
      {
         try
         {
            StringTokenizer st = new StringTokenizer(args[i], "=", false);
            String key = st.nextToken();
            String value = st.nextToken();
            // Arguments take the form key=value; a token without "=" throws and is skipped, and
            // everything after a second "=" is dropped.
            temp.put(key.toLowerCase(), value);
         } catch (Exception e)
         {}
      }
      return temp;
   }

   /**
     * Get the showDocument() for the corresponding environment.
     *
     * @param  u  URL of document to show.
     */
   public void showDocument(URL u)
   {
      showDocument(u, getShowDocTarget());
   }


   /**
    * Get the showDocument() for the corresponding environment.
    *
    * @param  u URL of document to show.
    * @param  t Frame to display document in.
    */
   public void showDocument(URL u, String t)
   {
      if (isDebug(SHOW_DOCUMENT_CALLS))
         System.out.println("Show Document ( "+ t + " )\n\tOriginal: " + u);
      // The URL is standardized keeping its host, then given the "//" form, before it is handed to
      // the browser or the system.
      URL standardURL = getStandardURL(u, false, true);
      if (isDebug(SHOW_DOCUMENT_CALLS))
         System.out.println("\tStandard: " + standardURL);
      URL correctedUrl = getErrorCorrectingURL(standardURL,true);
      if (isDebug(SHOW_DOCUMENT_CALLS))
         System.out.println("\tError Corrected: " + correctedUrl);

      // AppletViewer disappears when calling showDocument.
      // While running from AppletViewer, code calls back through the
      // applet's getAppletContext().showDocument method to run the help file.
      if (!isApplet() && isWindows())
      {
         try
         {
            Runtime mRuntime= Runtime.getRuntime();
            try
            {
               // Windows XP / Server 2003 or later
               if ((Double.valueOf(System.getProperty("os.version")).doubleValue() >= WINDOWS_2003_OR_XP_OS_VERSION))
               {
                  String fValue = "";
                  if (correctedUrl.getProtocol().equals("file"))
                  {
                     String tempUrl = correctedUrl.toString();
                     int refIndex = tempUrl.indexOf("#");
                     if (refIndex > 0)
                     {
                        tempUrl = tempUrl.substring(0, refIndex);  
                     }
                     
                     if (!tempUrl.startsWith("file://") && tempUrl.startsWith("file:/"))
                     {
                        //Need to put an extra '/' to work properly
                          fValue = "file://"+(tempUrl.substring("file:/".length()));
                     }
                  }          
                  else
                  {
                     fValue = correctedUrl.toString();
                  }                      
                  mRuntime.exec("rundll32 url.dll,FileProtocolHandler "+fValue);              
                  return;
               }
            }
            catch (Exception e)
            {
               System.out.println("Warning:  Exception thrown loading help file.");
            }

            // If it is "anything" else, just execute.
            mRuntime.exec("rundll32 url.dll,FileProtocolHandler file://" + correctedUrl);         
         }
         catch (IOException e)
         {
            System.out.println("Can not display " + correctedUrl);
         }
      }
      else
      {
         // Requires an applet instance; a standalone client off Windows has none and fails with a
         // NullPointerException.
         appletInstance.getAppletContext().showDocument(correctedUrl, t);
      }
   }

   /* (non-Javadoc)
    * @see com.ibm.eNetwork.HOD.help.HelpListener#helpRequest(com.ibm.eNetwork.HOD.help.HelpEvent)
    */
   public void helpRequest(HelpEvent evt)
   {
      int isAbsURL = 0; 
      //Figure out if we can get to help (no presentation server)
      if (!isWebServerAvailable())
      {
      	String hostName = getCodeBase().getHost();
      	showGenericDialogMessage(getMessage("hod","HOD0011",hostName));

      }
      else
      {

      try
      {
         HTMLHelpLookupFile helpLookup;
         URL helpURL = null;

         helpLookup = getHTMLHelpLookupFile();
         String origHelpString = helpLookup.getHelpHTML(evt.getSource(),
                                               evt.getHelpContext());
         String helpString = origHelpString;
         // reuse an already loaded help url
         URL alreadyLoadedURL = (URL)loadedHelps.get(helpString);
         // Help pages are cached by the string returned from the lookup, so a page only resolves
         // once.
         if (null != alreadyLoadedURL)
         {
             helpURL   = alreadyLoadedURL;
             showDocument(helpURL, "_blank");
             return;
         }

         if (helpString.startsWith("http")) {
             helpURL = new URL(helpString);
             isAbsURL = 1; 
         } else {
            // append ".html" to the file name, before any "#" anchor
            //ie: - hlp2.htm#forward should be changed to hlp2.htm.html#forward
            //    - ca00202.0 should be changed to ca00202.0.html
            int h_fi = helpString.lastIndexOf("#");
            String strFileName;
            if (h_fi != -1) {
                 // ".html" goes in front of any "#" anchor, for example "hlp2.htm#forward" becomes
                 // "hlp2.htm.html#forward".
                 strFileName = helpString.substring(0, h_fi) + ".html" + helpString.substring(h_fi);
            }
            else {
                 strFileName = helpString + ".html";
            }

            if (strFileName.charAt(0) == '/') { // if it starts with a slash
                if (!"/".equals(urlSeparator)) {
                    strFileName = replace("/", urlSeparator, strFileName);
                }
                // The locale folder is put in front, for example "/a.html" becomes
                // "<locale>/a.html" with urlSeparator.
                helpString = HODLocaleInfo.getHODLocaleString() + strFileName;
            }
            else {
                // locale-specific lookup table added to ensure unique names for yet-to-be-named help pages
                helpString = HODLocaleInfo.getHODLocaleString() + urlSeparator + helpLookup.getHelpHTMLPath(urlSeparator) + strFileName;
            }
            if (isDeploymentWizard())
	    {
                String codebase = getDWcodebase();
	        if ((codebase!= null) && (!codebase.trim().equals("")))
	        {
	            // If applet has been launched, launch help by appending the codebase
                    launchRemoteHelp(codebase,helpString);
		    return;
		}
		else
		    helpURL = getRelativeCodeURL(helpString);
	    }
	    else
		helpURL = getRelativeCodeURL(helpString);
	 }
         // Provide a little more friendly message if file not found.
         if (null != helpURL)
         {
            boolean fileExists = false;
            if(isAbsURL == 1) {
               fileExists =  true;
            } else {
               // fileExist always returns true, so the not-found dialog below is never reached.
               if (fileExist(helpURL)) {
                  fileExists =  true;
               }
            }
            if (fileExists)
            {
               showDocument(helpURL, "_blank");
               // Only pages that were opened are cached, under the original lookup string.
               loadedHelps.put(origHelpString,helpURL);
            }
            else
            {
               helpURL= getErrorCorrectingURL(getStandardURL(helpURL, false));
               showGenericDialogMessage(getMessage("hod", "HOD0010", helpURL.toString()));
            }
         }
         else
         {
            System.out.println("helpRequest(): No Help Available.");
         }
      }
      catch (Exception e)
      {
         System.out.println("helpRequest(): Caught Exception: "+e);
      }
      }

   }

   /**
    * Display a generic modal dialog with an OK button
    * @param err error message string
    */
   public void showGenericDialogMessage(String err)
   {
      //make a dialog pop up w/OK button
      Frame frame = AWTUtil.findParentFrame(mainPanel);
      HODDialog dlg = new HODDialog(err, frame);
      dlg.setTitle(nls("KEY_HOD"));
      dlg.addButton(new HButton(nls("KEY_OK")));
      dlg.setModal(true);
      dlg.pack();
      AWTUtil.center(dlg);
      dlg.show();
   }

   /**
    * Does this file exist; always assumed true
    * @param filePath
    * @return boolean
    */
   private boolean fileExist(URL filePath)
   {
      return true;
   }

   /**
	* Does this file exist; always assumed true
    * @param filePath
    * @return boolean
    */
   private boolean fileExist_IE(URL filePath)
   {
      return true;
   }

   /**
	* Does this file exist; always assumed true
    * @param filePath
    * @return boolean
    */
   private boolean fileExist_other(URL filePath)
   {
      return true;
   }

   /**
	* Does this file exist; always assumed true
    * @param filePath
    * @return boolean
    */
   private boolean fileExist_work(URL filePath)
   {
      return true;
   }

   /**
	* Get a message from the given message file
    * @param msgFile message file name
    * @param key
    * @return String
    */
   public String getMessage(String msgFile, String key)
   {
      return getCorrectMessageLoader(msgFile).get(key);
   }
   public String getMessage(String msgFile, String key, String[] args)
   {
      return getCorrectMessageLoader(msgFile).get(key,args);
   }

   public String getMessageRAS(String msgFile, String key)
   {
      return getCorrectMessageLoader(msgFile).getRASMsg(key);
   }
   public String getMessageRAS(String msgFile, String key, String[] args)
   {
      return getCorrectMessageLoader(msgFile).getRASMsg(key,args);
   }

   /**
    * Provides a convenient interface to retrieve NCoD string resources
    * @param key
    * @return localized string
    */
   public String nls(String key)
   {
      return getMessage("hod", key);
   }

   /**
    * Provides a convenient interface to retrieve string resources
    * @param key
    * @return RAS string
    */
   public String RASMsg(String key)
   {
      return getMessageRAS("hod", key);
   }
   public String getMessage(String msgFile, String key, String arg0)
   {
      return getCorrectMessageLoader(msgFile).get(key, new String[]{arg0});
   }
   public String getMessage(String msgFile, String key, String arg0, String arg1)
   {
      return getCorrectMessageLoader(msgFile).get(key, new String[]{arg0,arg1});
   }
   public String getMessage(String msgFile, String key, String arg0, String arg1,
                            String arg2)
   {
      return getCorrectMessageLoader(msgFile).get(key, new String[]{arg0,arg1,arg2});
   }

   public String getMessageRAS(String msgFile, String key, String arg0)
   {
      return getCorrectMessageLoader(msgFile).getRASMsg(key, new String[]{arg0});
   }
   public String getMessageRAS(String msgFile, String key, String arg0, String arg1)
   {
      return getCorrectMessageLoader(msgFile).getRASMsg(key, new String[]{arg0,arg1});
   }
   public String getMessageRAS(String msgFile, String key, String arg0, String arg1,
                            String arg2)
   {
      return getCorrectMessageLoader(msgFile).getRASMsg(key, new String[]{arg0,arg1,arg2});
   }


   public String nls(String key, String arg0)
   {
      return getMessage("hod", key, new String[]{arg0});
   }
   public String nls(String key, String arg0, String arg1)
   {
      return getMessage("hod", key, new String[]{arg0,arg1});
   }

   public String RASMsg(String key, String arg0)
   {
      return getMessageRAS("hod", key, new String[]{arg0});
   }
   public String RASMsg(String key, String arg0, String arg1)
   {
      return getMessageRAS("hod", key, new String[]{arg0,arg1});
   }

   /**
    * Chooses one out of a set of loaded files
    * @param msgFile message file name
    * @return NCoDMsgLoader
    */
   private NCoDMsgLoader getCorrectMessageLoader(String msgFile)
   {
      // Message file names are lower-cased except "UDC", so "HOD" and "hod" share one loader.
      if (!msgFile.equals("UDC"))
         msgFile= msgFile.toLowerCase();

      NCoDMsgLoader msgs = null;
      msgs= (NCoDMsgLoader) messageFiles.get(msgFile);

      if (msgs == null)
      {
         // One loader per file name is kept for this environment and built from the codebase on
         // first use.
         msgs = new NCoDMsgLoader(codeBase, msgFile);
         messageFiles.put(msgFile, msgs);
      }

      return msgs;
   }

   /**
    * Set up the file(s) to use for messages
    *  need to remove, this is obsolete
    * @param msgFile
    */
   public void setMessages(String msgFile)
   {
      System.out.println("Environment.setMessages("+msgFile+");  REMOVE THIS FROM THE CODE!");
      try
      {
         throw new Exception();
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
      // do nothing, deprecated
   }

   /**
    *  Return an image for a particular environment
    *
    *@param  name  Image filename
    *@return       Loaded image for corresponding environment
    */
   public Image getImage(String name)
   {
      String imageDir = null;
      // Applets look up images relative to the codebase; standalone clients use the absolute
      // resource path "/images/".
      if (isApplet())
         imageDir = "images" + urlSeparator;
      else
         imageDir = "/images/";

      return getImage(imageDir, name);
   }


   /**
    *  Return an image for a particular environment
    *
    *@param  dir   Directory relative to corresponding codebase
    *@param  name  Image filename
    *@return       Loaded image for corresponding environment
    */
   public Image getImage(String dir, String name)
   {
      // A null name falls back to DEFAULT_IMAGE_NAME.
      if (name == null)
         name = DEFAULT_IMAGE_NAME;
      String imageName = dir + name;
      // The cache is static, so images are shared across all environments, keyed by dir plus name
      // (or by the URL).
      Image image = (Image) loadedImages.get(imageName);
      if (image != null)
         return image;

      if (isApplet())
         try
         {
            image = loadWebImage(getRelativeCodeURL(imageName));
         } catch (Exception e)
         {}
      else
         image = loadLocalImage(imageName, false);
      if (image != null)
         loadedImages.put(imageName, image);
      return image;
   }


   /**
    *  Return an image for a particular environment
    *
    *@param  u  URL of image to load
    *@return    Loaded image for corresponding environment
    */
   public Image getImage(URL u)
   {
      Image image = (Image) loadedImages.get(u);
      if (image != null)
         return image;

      // Load the image if necessary
      if (isApplet())
         image = loadWebImage(u);
      else
         image = Toolkit.getDefaultToolkit().getImage(u.getFile());

      if (image != null)
         loadedImages.put(u, image);
      return image;
   }


   /**
    *  Loacte a web image using all of the possible image loading tricks
    *
    *@param  u  Image URL target to try.
    *@return    Loaded image
    */
   private Image loadWebImage(URL u)
   {
      // Try locally first
      String file = u.getFile();
      // The path is cut just before "images", for example ".../lib/images/a.gif" becomes
      // "/images/a.gif", and loaded from the class path first; an index of 0 is skipped because
      // index-1 would be out of range.
      int index = file.lastIndexOf("images");
      if (index != -1 && index != 0)
      {
         Image image = loadLocalImage(replace(urlSeparator, "/", file.substring(index - 1)), true);
         if (image != null)
            return image;
      }
      // Local didn't work
      try
      {
         URL modifiedURL = getErrorCorrectingURL(getStandardURL(u, false));
         Image image = getImage(this, modifiedURL);
         int count = 0;
         // When this environment's applet cannot load the image, each registered environment's
         // applet is tried in turn.
         while (image == null && count < environments.size())
         {
            image = getImage((BaseEnvironment) environments.elementAt(count++), modifiedURL);
         }
         return image;
      } catch (Exception e)
      {}
      return null;
   }

   /**
    * Call the image retrieval from an environment
    * @param e environment to exercise
    * @param modifiedURL (corrected) URL to go get
    * @return Image described by URL
    */
   private Image getImage(BaseEnvironment e, URL modifiedURL)
   {
	   if (getUseSecurityManager().equals(SECURITY_MGR_IE))
		   return getImage_IE(e, modifiedURL);
	   else
		   return getImage_other(e, modifiedURL);
   }

   /**
    * Call the image retrieval from an environment (when on IE)
    * @param e environment to exercise
    * @param modifiedURL URL to go get
    * @return Image described by URL
    */
   private Image getImage_IE(BaseEnvironment e, URL modifiedURL)
   {

      return getImage_work(e, modifiedURL);
   }

   /**
    * Call the image retrieval from an environment
    * @param e environment to exercise
    * @param modifiedURL URL to go get
    * @return Image described by URL
    */
   private Image getImage_other(BaseEnvironment e, URL modifiedURL)
   {

      return getImage_work(e, modifiedURL);
   }

   /**
    * Call the image retrieval from an environment
    * @param e environment to exercise
    * @param modifiedURL URL to go get
    * @return Image described by URL
    */
   private Image getImage_work(BaseEnvironment e, URL modifiedURL)
   {
       try
       {
           return e.appletInstance.getImage(modifiedURL);
       }
       catch (Exception e1)
       {
          return null;
       }
   }

   /**
    *  Load a local image with local copies of classes
    *
    *@param  name  Relative URL
    *@param  tryLocal  <b>false</b> to first try loading through the resource URL
    *@return       Loaded image
    */
   private Image loadLocalImage(String name, boolean tryLocal)
   {
      Image ret = null;
      // With tryLocal false the resource URL is tried first; the stream read below is the
      // fallback.
      if (!tryLocal)
         ret = loadLocalImage(name);
      if (ret == null)
      {
         try {
            InputStream is = classForName("com.ibm.eNetwork.HOD.common.BaseEnvironment").getResourceAsStream(name);
            if (is != null)
               if (is.available() < 2)
                  ret = loadLocalImage(name);
         	  else
               {
               BufferedInputStream bis = new BufferedInputStream(is);
               // The buffer size comes from available(), and a single read may return fewer bytes;
               // len bounds the image data.
               byte[] buf = new byte[bis.available()];
               int len = bis.read(buf, 0, buf.length);
               ret = Toolkit.getDefaultToolkit().createImage(buf, 0, len);
               }

         }
         catch (Exception e)
         { }
      }
      return ret;
   }


   /**
    * Load a local image through its resource URL
    * @param name URL for image
    * @return Image to load
    */
   private Image loadLocalImage(String name)
   {
      Image image = null;
      java.net.URL imageURL = null;
      try {
         imageURL = classForName("com.ibm.eNetwork.HOD.common.BaseEnvironment").getResource(name);
         if (imageURL != null)
         {
            // This depends on the URL content handler returning an ImageProducer; anything else
            // fails the cast and gives null.
            ImageProducer source = (ImageProducer)imageURL.getContent();
            image = Toolkit.getDefaultToolkit().createImage(source);
         }
         return image;
      } catch (Exception e)
      {
      }
      return null;
   }


   /**
    * Launch Help dynamically given the correct codebase
    *
    * @param  codebase  codebase the help files are relative to
    * @param  docPath   help document path relative to the codebase
    */
   private void launchRemoteHelp(String codebase, String docPath) throws java.io.IOException
   {
      if ( (codebase == null) || codebase.equals("") ||
	   (docPath == null) || docPath.equals("") )
         throw new IOException ("Error: Path to the help files is empty.");
      else {
         codebase = codebase.replace('\\','/');
         docPath = docPath.replace('\\','/');
	 if (!codebase.endsWith("/")) {
	    codebase = codebase + "/";
	 }
	 String baseURL = codebase + docPath;
	 // The last letters of the extension are percent-encoded, for example "a.htm" becomes
	 // "a.ht%6D" and "a.html" becomes "a.ht%6D%6C". The ".htm" check ignores case, the ".html"
	 // check does not.
	 if (baseURL.toLowerCase().endsWith(".htm")) {
	    String tempURL = baseURL.substring(0,baseURL.length() - 1);
	    baseURL = tempURL + "%6D";
	 }
	 else if (baseURL.endsWith(".html")) {
	    String tempURL = baseURL.substring(0,baseURL.length()-2);
	    baseURL = tempURL + "%6D%6C";
	 }
         Runtime mRuntime = Runtime.getRuntime();
	 mRuntime.exec("rundll32 url.dll,FileProtocolHandler "+baseURL);
      }
      return;
   }

   /**
    *  Set socks proxy
    */
   public static void setSocks()
   {
      if (getUseSecurityManager().equals(SECURITY_MGR_IE))
         setSocks_IE();
      else
         setSocks_other();
   }
   /**
    *  Set socks proxy for Microsoft IE
    */
   private static void setSocks_IE()
   {
      setSocks_work();
   }

   /**
    *  Set socks proxy for other browsers
    */
   private static void setSocks_other()
   {
      setSocks_work();
   }

   /**
    *  Socks proxy setup; currently does nothing.
    */
   private static void setSocks_work()
   {

   }

   /**
    *  Browser preference lookup; not supported, always returns null.
    *
    @param  fileName - name of preferences file
    @return Hashtable  - always null
    */

   private static Hashtable getPrefsJs(String fileName)
   {
      return (null);
   }

   /**
    * Returns the string unchanged
    * @param temp1 string to fixup
    * @return the same string
    */
   private static String fixup(String temp1)
   {
      return temp1;
   }

    public static boolean isAbsolute( String fileName ) {
	if ( fileName == null || fileName.length() == 0 ) return false;
	return (new java.io.File(fileName)).isAbsolute();
    }

    /**
     * Test for JCE existence. An exception is thrown if JCE is not installed.
     * So, True will be returned if JCE is installed and False otherwise.
     */
	public static boolean isJCEInstalled()
	{
		try
		{
			Class cipher = Class.forName("javax.crypto.Cipher");
			// The String class is cached statically after the first lookup.
			Method getInstance = cipher.getDeclaredMethod("getInstance", new Class[] { cachedStringClass == null ? (cachedStringClass = classForName("java.lang.String")) : cachedStringClass });
			Object fail = getInstance.invoke(cipher, new Object[] { "DESede/CBC/NoPadding" });
			// Installed means a DESede/CBC/NoPadding cipher can be created; any exception counts
			// as not installed.
			return (fail != null);
		}
		catch (Exception ex) {}
		return false;
	}

   private static void readPrivilegedSystemProperties()
   {
     PrivilegedSystemProperties.readProperties();
     return;
   }

   public static String getUserHomeProperty()
   {
     return PrivilegedSystemProperties.userHome;
   }

   public static String getJavaLibraryPath()
   {
     return PrivilegedSystemProperties.javaLibPath;
   }

   public static String getUserNameProperty()
   {
      return PrivilegedSystemProperties.userName;
   }

   public static String getJavaHomeProperty()
   {
      return PrivilegedSystemProperties.javaHome;
   }

   public static String getUserDirProperty()
   {
      return PrivilegedSystemProperties.userDir;
   }

    //HATS - note a web server has declared that there is caching being used
	private void setCachedClient(boolean isCachedClient)
	{
		this.isCachedClient = isCachedClient;
	}
   public boolean isCachedClient()
	{
		return isCachedClient;
	}
	//HATS
	private void setOfflineAllowed(boolean allowOfflineMode)
	{
		this.allowOfflineMode = allowOfflineMode;
	}
   protected boolean isOfflineAllowed()
	{
		return this.allowOfflineMode;
	}
	public void setWSEnabled(boolean enabled)
	{
		wsEnabled = enabled;
	}
	public boolean isWSEnabled()
	{
		return wsEnabled;
	}
	protected void setWebServerAvailable(boolean isWebServerAvailable)
	{
		this.isWebServerAvailable = isWebServerAvailable;
	}
	public boolean isWebServerAvailable()
	{
		return isWebServerAvailable;
	}

   static Class classForName(String className)
   {
      Class clazz;
      try
      {
         clazz = Class.forName(className);
      }
      catch (ClassNotFoundException e)
      {
         // just rethrow it as a NoClassDefFoundError
         // more logical if you're checking for this error
         throw new NoClassDefFoundError(e.getMessage());
      }
      return clazz;
   }
	static Class cachedStringClass;
}
