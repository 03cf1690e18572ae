/*
 * Holds a printer definition table: a 519-slot command table of byte sequences indexed by host
 * code, one attribute byte per slot, and a table of string parameters. Instances are usually
 * obtained from createPDT, which restores a GZIP-compressed serialized PDT from a class resource,
 * then from the applet code base, then from a local file. setCodePage then fills slots 64 to 255
 * with the host-to-PC translation, applies the stored character substitutions and EBCDIC
 * assignments, copies session properties into the parameters and fills in missing defaults. Static
 * tables map session property names to parameter keys, so getParameter accepts either form.
 * Property change events update parameters the same way.
 */
package com.ibm.eNetwork.ECL.print;

import com.ibm.eNetwork.ECL.ECLHostPrintSession;
import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODLocaleInfo;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Provides the basic functions of the PDT design.
 * The user can modify a PDT object to satisfy the requirements
 * of their printer by changing the command bytes.
 */

public class PDT implements PDTConstants, Serializable, PropertyChangeListener {

    transient FileInputStream inputStream;

    /**
     * Set and cleared by setCompileMode and resetCompileMode; setParameter is the only reader.
     */
    transient boolean bCompileMode;

    transient Properties properties;
    transient CodePage theCodepage;

    /* Used to determine if a particular host command was compiled with
     * the character substitution values.
     */
    transient boolean changed[];

    /**
     * this value is TRUE if the print driver is using GDI and false
     * if UPD
     */
    private transient boolean isGDIMode;

    /**
     * One attribute byte per command slot, the same length as theCommands; indexes are not range
     * checked, so an index outside 0 to 518 throws.
     */
    byte [] theAttributes;

    /**
     * Slot i holds the byte sequence sent for host code i, or null; constructEmptyPDT fills all
     * 519 slots with null so setElementAt can reach any index.
     */
    Vector theCommands;
    /**
     * Values for EBCDIC assignments; element k pairs with element k of ebcdicAssignmentsIndex, so
     * both vectors must grow together.
     */
    Vector ebcdicAssignments;
    Vector ebcdicAssignmentsIndex;
    /**
     * Indexes for character substitutions; element k pairs with element k of
     * characterSubstitutions.
     */
    Vector characterSubstitutionsIndex;
    Vector characterSubstitutions;

    /**
     * Maps parameter keys to string values; readers normalize the key first, so values stored
     * under a session property name are not found by getParameter.
     */
    Hashtable theParameters;
    /**
     * Parameter key to session property name, filled by addParameterNames.
     */
    static Hashtable propertiesNames;
    /**
     * Session property name to parameter key; normalizeName reads this table.
     */
    static Hashtable parameterNames;
    /**
     * Initialized before the static block below runs, because static initializers run in textual
     * order. The session property names that restoreOperatorOverloads and propertyChange look for;
     * shared by every instance and replaceable through setPropertyNamesVector.
     */
    static Vector propertyNames = new Vector();

    /**
     * Element 0 is the version string read by getPDTVersion and replaced by setVersion.
     */
    Vector PDTObjects;

    // Upper limits for some parameters.
    static Hashtable parameterLimits;

    /**
     * Created on the first addPropertyChangeListener call, so it stays null until a listener is
     * added.
     */
    private PropertyChangeSupport changes;

    /**
     * Must stay unchanged so that PDT files written earlier by savePDT still deserialize.
     */
    static final long serialVersionUID = 8329899972900027603L;

    // Logging fields

    /**
     * class name
     */
    protected String className = this.getClass().getName();

    /**
     * holds the log object
     */
    protected transient ECLLogInterface logRASObj = null;

    /**
     * true or false, if true write class specific debug info
     */
    protected static boolean trace = false; // Turn tracing off.

    /**
     * current trace level
     */
    protected static int traceLevel = 0;


    /**
     * setDefaultParameters runs after the empty table exists, so every default lands in a fresh
     * parameter table.
     */
    public PDT() {
        // Builds an empty PDT with default parameters.
        constructEmptyPDT();
        setDefaultParameters();
    }

    /**
     * Restores the PDT through deSerialize and then fills any parameter the file did not set; code
     * page and properties are left as stored.
     */
    public static PDT createPDT(String resFileName) throws Exception 
    /*
     * Pre: resFileName is not null
     * Post: returns a PDT object for the filename passed in.
     */ 
    {
	// Throws when the resource, the code base and the local file all fail.
	PDT myPDT = deSerialize(resFileName);
	myPDT.setDefaultParameters();
	return myPDT;
    }

    /**
     * Defaults are filled only through setCodePage, so with a null codePage any parameter absent
     * from the file and the properties stays null.
     */
    public static PDT createPDT(String resFileName, CodePage codePage, Properties p) throws Exception 
    /*
     * Pre:  resFileName is not null
     * Post: returns a PDT object for the filename and the Properties passed in. 
     */ 
    {
	PDT myPDT = deSerialize(resFileName);
	if (p != null) {
	    // Runs before isGDIMode is set below, and copies the properties into the parameters under
	    // the rules of restoreOperatorOverloads.
	    myPDT.setProperties(p);
	    String s_usePDT = p.getProperty("usePDT");
	    // use Environment to give us the OS type
	    Environment e = Environment.createEnvironment();
            // A missing usePDT property counts as true; any other text goes through
            // Boolean.valueOf, so only a case-insensitive "true" is true.
            boolean usePDT = (s_usePDT == null) ? true
                                  : Boolean.valueOf(s_usePDT).booleanValue();
	    // GDI mode is on only when usePDT is false and the platform is Windows; it is transient,
	    // so a PDT restored without properties always has it false.
	    myPDT.isGDIMode = usePDT == false && BaseEnvironment.isWindows();
	}
	if (codePage != null)
	    myPDT.setCodePage(codePage);
	return myPDT;
    }

    /**
     * Copies matching properties into the parameters immediately, so the parameters reflect the
     * new properties even before a code page is set.
     */
    public void setProperties(Properties p) {
	properties = p;
	restoreOperatorOverloads();
    }


    /**
     * Tries three sources in order: a class resource, the applet code base and a local file; only
     * the last failure reaches the caller.
     */
    static private PDT deSerialize(String resFileName) throws Exception
    /*
     * Pre: resFileName is a PDT file name
     * Post: returns a PDT object for the filename passed in.
     *       The PDT is first looked up as a class resource, then
     *       through the code base or a local file.
     */
    {
        InputStream stream;
        boolean deserialized = false;

	// Placeholder returned or passed on; a successful read replaces it.
	PDT output = new PDT();
	  try {

	    String resourceName = resFileName;
	    // A leading slash makes getResourceAsStream search from the class path root instead of
	    // this class's package; for example "pdt/x" becomes "/pdt/x".
	    if (!resourceName.startsWith("/"))
		resourceName = "/" + resourceName;

        // Class object cached in the static pdtClass after the first lookup.
        if (pdtClass == null)
            pdtClass = classForName("com.ibm.eNetwork.ECL.print.PDT");
        // A missing resource gives a null stream, which makes the GZIPInputStream constructor
        // throw; the catch below then turns that into the next lookup.
        stream = pdtClass.getResourceAsStream(resourceName);
	    // The data must be GZIP-compressed Java serialization, the format savePDT writes.
	    ObjectInputStream os = new ObjectInputStream(new GZIPInputStream(stream));
	    output = (PDT)os.readObject();
	    deserialized=true;
	  } catch (Exception e) {
	      // Swallow exception from above, the PDT is looked up elsewhere.
	  }

	  // If we already deserialized the PDT, just return it.
	  if (deserialized)
	      return output;
      
	  // Otherwise, try to get the PDT serialized from online code base.
	  Environment e = Environment.createEnvironment();
	  // The security manager string picks how file and network permission is requested before the
	  // shared code base and file lookup.
	  if (BaseEnvironment.getUseSecurityManager().equals("IE"))
	      return deSerialize_IE(resFileName, output, e);
	  else
	      return deSerialize_other(resFileName, output, e);
    }

    /*
     * This loading operation requires files/http access.
     * But it should still work even when the PDT Resource is specified
     * as a file instead of an URL, even when the applet is running Online.
     */
  static private PDT deSerialize_IE(String resFileName, PDT output, Environment e) throws Exception

    {
        try {
            // Requests network and file access in turn; any failure, including missing classes, is
            // printed and loading still goes on.
            PolicyEngine.assertPermission(PermissionID.NETIO);
            PolicyEngine.assertPermission(PermissionID.FILEIO);
        }
        catch (Throwable t) {
            // Ignore for now.
            System.out.println("Caught Exception: " + t);
        }
        return deSerialize_tail(resFileName, output, e);
    }

  static private PDT deSerialize_other(String resFileName, PDT output, Environment e) throws Exception
    {
        try {
           // Only for the "NS" security manager: the privilege class is looked up by reflection
           // and its enablePrivilege method is called once for each of two privilege names.
           if (BaseEnvironment.getUseSecurityManager().equals("NS")) {
             Class clsPrivilege = Class.forName("netscape.security.PrivilegeManager");
             Class parmTypes[] = new Class[1];
             parmTypes[0] = "".getClass();
             Method m = clsPrivilege.getMethod("enablePrivilege", parmTypes);
             Object o[] = { "UniversalConnect" };
             // enablePrivilege is found by reflection and invoked with the Class object as
             // receiver; for a static method Java ignores the receiver argument.
             m.invoke(clsPrivilege, o);
             Object o2[] = { "UniversalFileAccess" };
             m.invoke(clsPrivilege, o2);
           }
        }
        catch (Throwable t) {
            // Ignore for now.
            System.out.println("Caught Exception: " + t);
        }
        // Any failure in the privilege step has been printed and ignored, so loading always goes
        // on to deSerialize_tail.
        return deSerialize_tail(resFileName, output, e);
    }

    /**
     * Tries the applet code base first, then a local file; both failing gives one generic
     * Exception naming the file.
     */
    static private PDT deSerialize_tail(String resFileName, PDT output, Environment e) throws Exception

    {
	  try {
	      String codebase = e.getApplet().getCodeBase().toString();
	      // Drops a trailing slash so that a name that starts with a slash joins cleanly; for
	      // example a code base ending in "app/" plus "/pdt/x" gives "app/pdt/x".
	      if (codebase.endsWith("/"))
		  codebase = codebase.substring(0, codebase.length() - 1);
	      
	      // Joined by plain concatenation, so a name without a leading slash is appended directly
	      // to the last part of the code base.
	      codebase += resFileName;
	      
          // Read the PDT from the code base, honouring offline support.
          InputStream is = Environment.UrlForOfflineSupport(new URL(codebase)).openStream();
          // Reads the same GZIP-compressed serialized form as the resource path.
          ObjectInputStream os = new ObjectInputStream(new GZIPInputStream(is));
          
          output = (PDT)os.readObject();
          
	  } catch (Exception e2) {
            // Reached when any step of the code-base path throws, including when no applet is
            // available.
            try {
                // Fall back to a local file.
                String correctedString = resFileName;
                // Now lets point to the Local Case
                correctedString = correctedString.replace('/', File.separator.charAt(0));

                // A name that now starts with the separator is made relative to the working
                // directory; on Windows "/pdt/x" becomes "\pdt\x" and then ".\pdt\x".
                if (correctedString.indexOf(File.separator) == 0)
                {
                    correctedString = "." + correctedString;
                }

                FileInputStream fis = new FileInputStream(correctedString);

                ObjectInputStream os = new ObjectInputStream(new GZIPInputStream(fis));
                output = (PDT)os.readObject();
            } catch (Exception gnp) {
                // Let the calling logic handle the failure.
                Object o = null;
                // Only the file name is reported; the exception that stopped the local read is not
                // passed on.
                throw new Exception("PDT Deserialization Failed, PDT=" + resFileName);
            }
	  }
	  return output;
    }

    public PDT(CodePage codePage) {
        // Builds an empty PDT; the code page is not used here.
        constructEmptyPDT();
    }


    /**
     * Sets up empty containers for all 519 command slots and records a fixed version string as
     * PDTObjects element 0.
     */
    private void constructEmptyPDT() {
        theAttributes = new byte [519];
        theCommands = new Vector(519);
        theParameters = new Hashtable();
        PDTObjects = new Vector();
        ebcdicAssignments = new Vector();
        ebcdicAssignmentsIndex = new Vector();
        characterSubstitutions = new Vector();
        characterSubstitutionsIndex = new Vector();
        int i = 0;
	Object o = null;
        // Pre-fills every slot with null; Vector.setElementAt throws for an index at or past size,
        // so setCmd relies on these placeholders.
        while (i < 519) {
            theCommands.addElement(o);
            i++;
        }
        String date = "1998";
        StringBuffer sb = new StringBuffer();
        sb.append("Version 1.0 Thursday June 11,");
        sb.append(" ");
        sb.append(date);
        // Stored at index 0, the position getPDTVersion reads and setVersion replaces.
        PDTObjects.addElement(sb.toString());
    }

    static {
	// Both maps must exist before initializeNameTables, since addParameterNames writes into both.
	propertiesNames = new Hashtable();
	parameterNames = new Hashtable();
	parameterLimits = new Hashtable();
	initializeNameTables();
    }

    /**
     * Registers each parameter key with its session property name and lists that name in
     * propertyNames. A later mapping of the same property name replaces an earlier one:
     * "printNullsAsSpaces" is registered twice, so it ends up normalizing to
     * "OVERRIDE_FORMATTED_PRINT?" and appears twice in propertyNames.
     */
    private static void initializeNameTables() {
	addParameterNames("graphicsVisible", "graphicsVisible");
	propertyNames.addElement("graphicsVisible");
	addParameterNames("printerName", "printerName");
	propertyNames.addElement("printerName");
	addParameterNames("printNullsAsSpaces", "printNullsAsSpaces");
	propertyNames.addElement("printNullsAsSpaces");
	addParameterNames("concatTime", "concatTime");
	propertyNames.addElement("concatTime");
	addParameterNames("termTime", "termTime");
	propertyNames.addElement("termTime");
	addParameterNames("COMPRESS_LINE_SPACING?","suppressNullLines");
	propertyNames.addElement("suppressNullLines");
	addParameterNames("PDT_FILE_NAME_STR", "PDTFile");
	propertyNames.addElement("PDTFile");
	addParameterNames("DEFAULT_CPI?", "charsPerInch");
	propertyNames.addElement("charsPerInch");
	addParameterNames("DEFAULT_LPI?", "linesPerInch");
	propertyNames.addElement("linesPerInch");
	addParameterNames("MAXIMUM_PAGE_LENGTH", "maxLinesPerPage");
	propertyNames.addElement("maxLinesPerPage");
	addParameterNames("MAXIMUM_PRINT_POSITION", "maxCharsPerLine");
	propertyNames.addElement("maxCharsPerLine");
	addParameterNames("IGNORE_FORM_FEED_AT_FIRST_POS?", "ignoreFFFirstPos");
	propertyNames.addElement("ignoreFFFirstPos");
	addParameterNames("FORM_FEED_TAKES_POSITION?", "FFTakesPrintPos");
	propertyNames.addElement("FFTakesPrintPos");
	addParameterNames("FORM_FEED_ANY_POSITION?", "formFeedPosition");
	propertyNames.addElement("formFeedPosition");
	addParameterNames("IGNORE_ATTRIBUTES?", "ignoreAttr");
	propertyNames.addElement("ignoreAttr");
	addParameterNames("DRAW_FIELD_ATTRIBUTE_BYTE_STR", "drawFieldAttr");
	propertyNames.addElement("drawFieldAttr");
	addParameterNames("SEND_SENSE_CODE?", "SCSSense");
	propertyNames.addElement("SCSSense");
	addParameterNames("INHERIT_PARAMETERS?", "inheritParms");
	propertyNames.addElement("inheritParms");
	addParameterNames("TRACTOR?", "tractor");
	propertyNames.addElement("tractor");
	addParameterNames("PRINTER_FONT_CODE_PAGE", "printerFontCodePage");
	propertyNames.addElement("printerFontCodePage");
	addParameterNames("OVERRIDE_FORMATTED_PRINT?", "printNullsAsSpaces");
	propertyNames.addElement("printNullsAsSpaces");
	addParameterNames("NO_AUTO_NL_IF_CR_AT_MPP_PLUS_1?","suppressAutoNewlineCR");
	propertyNames.addElement("suppressAutoNewlineCR");
	addParameterNames("NO_AUTO_NL_IF_NL_AT_MPP_PLUS_1?", "suppressAutoNewlineNL");
	propertyNames.addElement("suppressAutoNewlineNL");
        // These keys map to themselves and are not added to propertyNames, so properties and
        // property events never set them; they change only through setParameter or defaults.
        addParameterNames( "PRINTER_NAME_STR",           "PRINTER_NAME_STR" );
        addParameterNames( "PRINT_TO_DISK_SEPARATE?",    "PRINT_TO_DISK_SEPARATE?" );
        addParameterNames( "COMPRESS_LINE_SPACING?",     "COMPRESS_LINE_SPACING?" );
        addParameterNames( "NO_AUTO_NL_IF_CR_AT_MPP_PLUS_1?",
                           "NO_AUTO_NL_IF_CR_AT_MPP_PLUS_1?" );
        addParameterNames( "NO_AUTO_NL_IF_NL_AT_MPP_PLUS_1?",
                           "NO_AUTO_NL_IF_NL_AT_MPP_PLUS_1?" );
        addParameterNames( "HORIZONTAL_PEL",                "HORIZONTAL_PEL" );
        addParameterNames( "VERTICAL_PEL",                  "VERTICAL_PEL" );
        addParameterNames( "CUSTOM_CONTROL_CODES?",         "CUSTOM_CONTROL_CODES?" );
        addParameterNames( "CUSTOM_CONTROL_CODES_LENGTH",   "CUSTOM_CONTROL_CODES_LENGTH" );
	addParameterNames("OVERRIDE_DEFAULTS?", "OVERRIDE_DEFAULTS?");
	// Limits are keyed by session property name, so getParameterIntLimit("maxLinesPerPage") gives
	// 255 while the parameter key gives -1.
	parameterLimits.put("maxLinesPerPage", "255");
	parameterLimits.put("maxCharsPerLine", "255");
    }

    /**
     * The order matters: translation fills slots 64 to 255, substitutions then match against those
     * translated single bytes, assignments overwrite specific slots last, properties are copied
     * next, and defaults fill only what is still unset.
     */
    public void setCodePage(CodePage codePage) {
        initializeEbcdicAsciiTranslationTable(codePage);
        performCharacterSubstitutions();
        performEbcdicAssignments();
	restoreOperatorOverloads();
	setDefaultParameters();
    }

    /**  A set of property names only get propagated when OVERRIDE_DEFAULTS? is set to false.
      */
    private void restoreOperatorOverloads() {
	// A missing OVERRIDE_DEFAULTS? gives Boolean.valueOf(null), which is false, so every listed
	// property is copied.
	boolean overideDefaults = Boolean.valueOf((String) theParameters.get("OVERRIDE_DEFAULTS?")).booleanValue();
	if (properties != null &&  propertyNames != null) {
	    for (int i = 0; i <  propertyNames.size(); i++) {
		// When OVERRIDE_DEFAULTS? is true, properties whose parameter key is in the list below are
		// skipped and the PDT file's values stay; for example charsPerInch normalizes to
		// DEFAULT_CPI? and is kept from the file, while printerName normalizes to itself and is
		// still copied.
		String propertyName = (String)  propertyNames.elementAt(i);
		// set the property unless OVERRIDE_DEFAULTS? is true and
		// this is one of the entries listed below
		if ( !overideDefaults ||
		     ( !normalizeName(propertyName).equals("MAXIMUM_PAGE_LENGTH") &&
		       !normalizeName(propertyName).equals("MAXIMUM_PRINT_POSITION") &&
		       !normalizeName(propertyName).equals("DEFAULT_CPI?") &&
		       !normalizeName(propertyName).equals("DEFAULT_LPI?") &&
		       !normalizeName(propertyName).equals("COMPRESS_LINE_SPACING?") &&
		       !normalizeName(propertyName).equals("OVERRIDE_FORMATTED_PRINT?") &&
		       !normalizeName(propertyName).equals("NO_AUTO_NL_IF_CR_AT_MPP_PLUS_1?") &&
		       !normalizeName(propertyName).equals("NO_AUTO_NL_IF_NL_AT_MPP_PLUS_1?") &&
		       !normalizeName(propertyName).equals("FORM_FEED_ANY_POSITION?") &&
		       !normalizeName(propertyName).equals("IGNORE_FORM_FEED_AT_FIRST_POS?") &&
		       !normalizeName(propertyName).equals("FORM_FEED_TAKES_POSITION?") &&
		       !normalizeName(propertyName).equals("DRAW_FIELD_ATTRIBUTE_BYTE_STR") &&
		       !normalizeName(propertyName).equals("IGNORE_ATTRIBUTES?") &&
		       !normalizeName(propertyName).equals("INHERIT_PARAMETERS?") &&
		       !normalizeName(propertyName).equals("SEND_SENSE_CODE?") &&
		       !normalizeName(propertyName).equals("TRACTOR?") &&
		       !normalizeName(propertyName).equals("PRINTER_FONT_CODE_PAGE")) ) {
		    // Looked up by property name but stored under the normalized parameter key; missing
		    // properties leave the parameter untouched.
		    String myProperty = properties.getProperty(propertyName);
		    if (myProperty != null) {
			setParameter(normalizeName(propertyName), myProperty);
		    }
		}
	    }
	}
    }

    /**
     * Replaces the static list, so the change applies to every PDT instance.
     */
    public void setPropertyNamesVector(Vector collection) {
	propertyNames = collection;
  }

    private void initializeEbcdicAsciiTranslationTable(CodePage codePage) {
        // The EBCDIC side of a PDT is language specific,
        // i.e. it uses the contents of the PC codepage to translate
        // each EBCDIC code point from 64 up to its PC value.
	if(codePage != null) {
	    // Code page 1388 converts each host byte separately to a sequence of up to four bytes; all
	    // other code pages convert the whole 64 to 255 range in one buffer call.
	    if (codePage.getCodePage().equals("1388"))
		{
		    // Each host byte converts to a GB sequence of up to four bytes.
		    byte one[]=new byte[1];
		    byte four[]=new byte[4];
		    // 192 iterations, one for each host byte 64 to 255; i is the offset from 64.
		    for (int i=0; i<(255-64+1);i++){
			one[0] = (byte)(i+64);
			// j is the number of output bytes written into four for this host byte.
			int j=codePage.convBuffH2GB(one,0,1,four);
			
			if (j==1)
			    {
				byte[] charArray=new byte[1];
				charArray[0]=four[0];
				if (charArray[0]==0x00)
				    charArray[0]=45; // Null becomes Hyphen
				if (charArray[0]==0x007F)
				    charArray[0]=32; // DEL char becomes Space
				setCmd(i+64, charArray);	    
			    }
			else if(four[0]==(byte)0x84 && four[1]==0x31 && four[2]==(byte)0xA4 && four[3]==0x37 && j==4){ // This four-byte sequence becomes Space
			    byte[] charArray=new byte[1];
			    charArray[0]=32;
			    setCmd(i+64, charArray);	    
			}
			else
			    {
				// Copies exactly j converted bytes, so a result of two bytes gives a two-byte
				// command.
				byte[] charArray=new byte[j]; // multi-byte sequence copied over
				System.arraycopy(four, 0, charArray, 0, j);
				setCmd(i+64, charArray);
			    }
		    }	
		}
	    else // single-byte code pages
		{
		    // 192 entries where temp[i] starts as host byte i+64; the cast keeps the low eight
		    // bits, so 200 becomes the byte 0xC8.
		    byte[] temp = new byte [(255-64+1)];
		    int i = 0;
		    while (i < temp.length) {
			temp[i] = (byte)(i+64);
			i++;
		    }
		    // Converts in place, so afterwards temp[i] holds the PC value for host byte i+64.
		    codePage.convBuffH2P(temp, 0, temp.length);
		    i = 0;
		    while (i < temp.length) {
			byte[] charArray = new byte[1];
			if (temp[i] == 0x00)
			    temp[i] = 0x2D;	     // Null characters become Hyphen
			if (temp[i] == 0x007F)
			    temp[i] = 0x20;        // DEL character becomes Space
			charArray[0] = temp[i];
			// Slot i+64 gets a one-byte command; for example temp[0] fills slot 64.
			setCmd(i+64, charArray);
			i++;
		    }
		}
	}
    }

    /**
     * Stores each assigned sequence into its slot; these run after substitutions in setCodePage,
     * so an assignment replaces whatever a substitution put there.
     */
    private void performEbcdicAssignments(){
        // Applies the EBCDIC assignments; indices below 64 are moved up by 432.
        int i = 0;
        int temp = 0;
        while(i < ebcdicAssignments.size()) {
            temp = ((Integer)ebcdicAssignmentsIndex.elementAt(i)).intValue();
            // For example index 10 goes to slot 442 and 63 to slot 495; indexes 64 and above are
            // used as given, and an out-of-range slot is ignored by setCmd.
            if (temp < (63 + 1))
                temp = temp + 432;
            setCmd(temp, (byte [])ebcdicAssignments.elementAt(i));
            i++;
        }

    }

    public void setVersion(String version) {
        // Sets the version string within the PDT
        PDTObjects.setElementAt(version, 0);
    }

    /**
     * Only queues the pair; nothing changes in the command table until
     * performCharacterSubstitutions runs from setCodePage.
     */
    public void setCharacterSubstitution(Integer subterfuge, byte [] yahwahParam) {
        // Just adds another sub to the array.
        characterSubstitutionsIndex.addElement(subterfuge);
        characterSubstitutions.addElement(yahwahParam);
    }

    /**
     * For each queued substitution in order, every slot 64 to 255 whose command is a single byte
     * equal to the index value gets the substitution sequence. A slot changed once is flagged and
     * no later substitution touches it, so the earliest matching substitution wins.
     */
    private void performCharacterSubstitutions(){
        // Replaces single-byte commands that match each substitution target.
        changed = new boolean[255 - 64 + 1];
        int i = 0;
        while (i < changed.length) {
            changed[i] = false;
            i++;
        }
        int k = 0;
        int target;
	Integer last = null;
        int jLength = characterSubstitutions.size();
        while (k < jLength) {
	    byte[] seq = null;
            try {
		seq = (byte[]) characterSubstitutions.elementAt(k);
		// The first byte of the sequence, read unsigned, is compared with the index below.
		target = seq[0] & 0xff;
		last = (Integer)characterSubstitutionsIndex.elementAt(k);
		// Skipped when the sequence starts with the index value itself; for example index 200 with
		// a sequence starting 0xC8 changes nothing.
		if (target != last.intValue()) {
		    int j = 64;
		    while (j < 256) {
			replaceIfTarget(j, last, seq);
			j++;
		    }
		}	     
            }
	    catch (Exception ex) {
		// A bad entry, such as an empty or null sequence, is printed and the loop goes on with the
		// next substitution.
		ex.printStackTrace();
	    }
	    k++;
	}
        // Emptied after use, so replaceIfTarget works only during this method.
        changed = new boolean[0];
    }

  /**
   * Precondition: index is 64 to 255 and changed has been allocated by
   * performCharacterSubstitutions.
   */
  private void replaceIfTarget(int index, Integer last, byte[] seq){
        if (!changed[index - 64]) {
            // byteValue keeps the low eight bits, so index 200 compares as the byte 0xC8, matching
            // a translated command of that value.
            byte target = last.byteValue();
            byte[] master = getCmd(index);
            if ( master != null && master.length == 1 && master[0] == target ) {
                // The same array object is stored in every matching slot, so changing one slot's
                // bytes in place changes all of them.
                setCmd(index, seq);
                changed[index - 64] = true;
            }
        }
	        
    }

    /**
     * Only queues the pair; performEbcdicAssignments applies it during setCodePage.
     */
    public void setEbcdicAssignment(Integer ebcdic, byte [] yahwahParam) {
        // Just adds another sub to the array.
        ebcdicAssignmentsIndex.addElement(ebcdic);
        ebcdicAssignments.addElement(yahwahParam);
    }

    /**
     * Stores the array reference itself; an index outside 0 to 518 makes setElementAt throw, which
     * is printed and ignored, leaving the table unchanged.
     */
    public void setCmd(int index, byte [] seq) {
        try {
            theCommands.setElementAt(seq, index);
        }
        catch (Exception ex) { 
	    ex.printStackTrace();
	}
    }

    public byte[] getCmd(int key)
      // Returns the command for the index entered.
      {
	  byte[] val = null;

	  // An index at or beyond the table size gives null, as an empty slot does; a negative index
	  // still makes elementAt throw.
	  if (key < theCommands.size())
	      val = (byte[]) theCommands.elementAt(key);

	  return val;
      }

    public boolean isGDIMode(){
        return isGDIMode;
    }

    /**
     * An empty slot counts as length 0; the index is not range checked.
     */
    public int getCmdSize(int index) {
        byte [] phalanx = (byte [])theCommands.elementAt(index);
        if (phalanx != null)
            return phalanx.length;
        else
            return 0;
    }

    public byte getCmdAttributes(int parmIndex) {
        // Returns the cmd attribs for the index.
        return theAttributes[parmIndex];
    }

    public void setCmdAttributes(int parmIndex,byte attributes) {
        // Sets the cmd attribs for the index.
        theAttributes[parmIndex]= attributes;
    }

    /**
     * Writes both directions; a repeated property name keeps its last key in parameterNames, and a
     * repeated key keeps its last property name in propertiesNames.
     */
    public static void addParameterNames(String key,String translatedKey)
      {
	  propertiesNames.put(key,translatedKey);
	  parameterNames.put(translatedKey,key);
      }
    
    public void setParameter(String name, String value) {

        // Stored under the name as given, not normalized, so callers pass parameter keys;
        // Hashtable rejects a null value with NullPointerException.
        theParameters.put(name, value);

	if (bCompileMode)
            if (propertiesNames.containsKey(name))
            {}
    }

    public void setIntParameter(String name, int value)	{

        // Stored as decimal text, for example 10 becomes "10", which getIntParameter parses back.
        theParameters.put(name, String.valueOf(value));
    }

    public void setBooleanParameter(String name, boolean value)	{

        // Stored as "true" or "false", both understood by getBooleanParameter.
        theParameters.put(name, String.valueOf(value));
    }

    public boolean getBooleanParameter(String name)	{
	String baseName= normalizeName(name);
	// getParameter normalizes the name, so a session property name reads its parameter key.
	String value = getParameter(name);
	// The GDI override compares the name as passed, so only the literal key INHERIT_PARAMETERS? is
	// forced to false.
	if (isGDIMode && name.equals("INHERIT_PARAMETERS?")){
	    return false;
	}
	// Only "1" and the listed spellings of true and yes count; anything else, such as "Y" or "on",
	// is false.
	if (value.equals("1") |
	    value.equals("true") |
	    value.equals("Yes") |
	    value.equals("YES") |
	    value.equals("yes") |
	    value.equals("TRUE") |
	    value.equals("True"))
	    return true;
	else
	    return false;
    }

    public int getIntParameter(String name)	{
        // Tries to return an integer, will throw NumberFormatException on failure.
	String baseName= normalizeName(name);
	// Normalized, so getIntParameter("charsPerInch") reads DEFAULT_CPI?; a missing value returns
	// 0.
	String value = getParameter(baseName);
	if(value == null) return 0;
	// For example "0080" becomes "80" and parses to 80.
	value=removeLeadingZeros(value); //Removing Leading Zero with "00"
	int val=Integer.valueOf(value).intValue();	
	return val;
    }

    /**
     * Strips leading zeros but always keeps the last character, so "000" becomes "0" and an empty
     * string stays empty.
     */
    private String removeLeadingZeros(String input){
	String tempStr=input;
	while(tempStr.startsWith("0")){
	    if(tempStr.length() >1){
		tempStr=tempStr.substring(1);
	    } else{
		break;
	    }
	}
	return tempStr;
    }
    public byte getByteCommand(int index) {
        // Returns the first byte of the slot, so the slot must hold a non-empty command.
        return (getCmd(index)[0]);
    }

    public boolean getBooleanCommand(int index) {

        byte[] output = getCmd(index);
        // Java bytes are signed, so a first byte from 0x80 to 0xFF is negative and also reads as
        // false.
        if(output == null || output[0] <= 0) {
            return false;
        }
        else {
            return true;
        }
    }

    /**
     * Accepts either a parameter key or a session property name; getParameter("linesPerInch")
     * reads DEFAULT_LPI?.
     */
    public String getParameter(String key) {
	String baseName= normalizeName(key);
        return (String) theParameters.get(baseName);
    }

    public String getPDTVersion() {
        return (String) PDTObjects.elementAt(0);
    }

    public Vector extendedFunction(int opcode, Vector parameters) {

        Vector retval = new Vector();
    	return retval;
    }

    public void setCompileMode() {

	bCompileMode = true;
    }

    public void resetCompileMode() {

	bCompileMode =  false;
    }

    /**
     * Property names become parameter keys; any other string, including a parameter key, is
     * returned unchanged.
     */
    private String normalizeName(String key){
	String out=(String)parameterNames.get(key);
	if (out==null) out=key;
	return out;
    }

    /**
     * This method writes this PDT object to a file, and compresses it using GZIP.
     */
    public void savePDT(String fileName) throws IOException {
	// Writes the GZIP-compressed serialized form that deSerialize reads, so a saved file can be
	// loaded back with createPDT. Transient fields such as isGDIMode, properties and the log
	// object are not saved.
	FileOutputStream  fis = new FileOutputStream(fileName);
	GZIPOutputStream gzs = new GZIPOutputStream(fis);
	ObjectOutputStream out = new ObjectOutputStream(gzs);
	out.writeObject(this);
	// Closing the GZIP stream writes its trailer and closes the file stream.
	gzs.close();
    }

   private void writeObject(ObjectOutputStream s)
   throws IOException {
     s.defaultWriteObject();
   }
 
  private void readObject(ObjectInputStream s)
      throws Exception {
    // Transient fields come back as false or null, so isGDIMode, properties and the log object
    // must be set again after loading.
    s.defaultReadObject();
   }

    /**
       * Set the default parameters for any parameter that is not yet set.
     */
    private void setDefaultParameters( ) {
	// Enforce certain defaults to this object, so the same object
	// gets the same defaults when this is called more than once.
	String propName;

	// Each default below is stored only when the normalized key has no value, so values from the
	// file or properties are kept and repeated calls give the same result.
	propName = "TRACTOR?";
	setParamToDefaultIfNull(propName, ECLHostPrintSession.SESSION_PRINT_3270_TRACTOR_DEFAULT);
	propName = "SEND_SENSE_CODE?";
	setParamToDefaultIfNull(propName, ECLHostPrintSession.SESSION_PRINT_3270_SCS_SENSE_DEFAULT);
	propName = "PRINTER_FONT_CODE_PAGE";
	setParamToDefaultIfNull(propName, "0");
	propName = "INHERIT_PARAMETERS?";
	setParamToDefaultIfNull(propName, "inheritParms");
	propName = "IGNORE_ATTRIBUTES?";
	setParamToDefaultIfNull(propName, ECLHostPrintSession.SESSION_PRINT_3270_IGNORE_ATTR_DEFAULT);
	propName = "DRAW_FIELD_ATTRIBUTE_BYTE_STR";
	setParamToDefaultIfNull(propName, "0");
	propName = "PRINT_TO_DISK_SEPARATE?";
	setParamToDefaultIfNull(propName, ECLHostPrintSession.SESSION_PRINT_SESSION_PRINT_SEPARATE_FILES_DEFAULT);
	propName = "FORM_FEED_TAKES_POSITION?";
	setParamToDefaultIfNull(propName, "true");
	propName = "IGNORE_FORM_FEED_AT_FIRST_POS?";
	setParamToDefaultIfNull(propName, "false");
	propName = "FORM_FEED_ANY_POSITION?";
	setParamToDefaultIfNull(propName, ECLHostPrintSession.SESSION_PRINT_3270_FORM_FEED_POS_DEFAULT);
	propName = "FORM_FEED_AT_END_OF_JOB?";
	setParamToDefaultIfNull(propName, "false");
	propName = "NO_AUTO_NL_IF_NL_AT_MPP_PLUS_1?";
	setParamToDefaultIfNull(propName, ECLHostPrintSession.SESSION_PRINT_3270_SUPPRESS_AUTO_NEWL_NL_DEFAULT);
	propName = "NO_AUTO_NL_IF_CR_AT_MPP_PLUS_1?";
	setParamToDefaultIfNull(propName, ECLHostPrintSession.SESSION_PRINT_3270_SUPPRESS_AUTO_NEWL_CR_DEFAULT);
	propName = "OVERRIDE_FORMATTED_PRINT?";
	setParamToDefaultIfNull(propName, ECLHostPrintSession.SESSION_PRINT_3270_PRINT_NULLS_AS_SPACES_DEFAULT);
	propName = "COMPRESS_LINE_SPACING?";
	setParamToDefaultIfNull(propName, ECLHostPrintSession.SESSION_PRINT_3270_SUPPRESS_NULL_LINES_DEFAULT);
	propName = "DEFAULT_LPI?";
	setParamToDefaultIfNull(propName, "6");
        // US and Canada get 10 characters per inch and every other country gets 12, unless
        // DEFAULT_CPI? already has a value.
        String country = HODLocaleInfo.getCurrentLocale().getCountry();
        if(country.equals(Locale.US.getCountry()) || country.equals(Locale.CANADA.getCountry())) {
	    propName = "DEFAULT_CPI?";
	    setParamToDefaultIfNull(propName, "10");
        }
        else {
	    propName = "DEFAULT_CPI?";
	    setParamToDefaultIfNull(propName, "12");
        }
	propName = "MAXIMUM_PRINT_POSITION";
	setParamToDefaultIfNull(propName, "80");
	propName = "MAXIMUM_PAGE_LENGTH";
	setParamToDefaultIfNull(propName, "60");
	propName = "suppressNullLines";
	setParamToDefaultIfNull(propName, ECLHostPrintSession.SESSION_PRINT_3270_SUPPRESS_NULL_LINES_DEFAULT);
	propName = "printNullsAsSpaces";
	setParamToDefaultIfNull(propName, ECLHostPrintSession.SESSION_PRINT_3270_PRINT_NULLS_AS_SPACES_DEFAULT);
	propName = "printerFontCodePage";
	setParamToDefaultIfNull(propName, "0");
	propName = "CUSTOM_CONTROL_CODES?";
	setParamToDefaultIfNull(propName, "false");
	propName = "CUSTOM_CONTROL_CODES_LENGTH";
	setParamToDefaultIfNull(propName, "1");
	propName = "OVERRIDE_DEFAULTS?";
	setParamToDefaultIfNull(propName, "false");
    }

    private void setParamToDefaultIfNull(String propName, String defaultVal)	{
        // The check goes through getParameter, which normalizes the name, while the store uses the
        // name as passed.
        if(getParameter(propName) == null) setParameter( propName, defaultVal);
    }

    public void print() {
	// Each of the three methods writes only when traceLevel is at least 3 and a log object is set.
	printVersion();
	printParameters();
	printCommandTable();
    }

    public void printVersion() {
	if(traceLevel >= 3 && logRASObj != null)
	    logRASObj.traceMessage("PDT Version: " + getPDTVersion());

    }

    public void printParameters() {
	 if(traceLevel >= 3 && logRASObj != null) {
	    logRASObj.traceMessage("***********************************************************************");
	    logRASObj.traceMessage("The following is a list of all parameters defined for this PDT object");
	    logRASObj.traceMessage("***********************************************************************");
	    // Hashtable enumeration order is not defined, so the listing order can vary.
	    Enumeration e = theParameters.keys();
	    while(e.hasMoreElements()) {
		String key = (String) e.nextElement();
		logRASObj.traceMessage(key + ": " + getParameter(key));
	    }
	}
    }

    /**
     * Each line shows the slot index in hex and each byte as two hex digits; for example slot 10
     * holding 0x1B 0x05 prints "Command Index: a   1b 05 ". A nonzero attribute is added as a
     * signed decimal, and empty slots print "-Null-".
     */
    public void printCommandTable() {
	// Prints the command table with an index and the hex contents of the commands.
	 if(traceLevel >= 3 && logRASObj != null) {
	    logRASObj.traceMessage("***********************************************************************");
	    logRASObj.traceMessage("The following is a list of all commands defined for this PDT object");
	    logRASObj.traceMessage("***********************************************************************");
	    int commandIndex = 0; 
	    while(commandIndex < theCommands.size()) {
		StringBuffer msg = new StringBuffer("Command Index: " + Integer.toHexString(commandIndex) + "  ");
		byte[] hostCode = getCmd(commandIndex);
		if(hostCode != null) {
		    for(int i = 0; i < hostCode.length; i++) {
			// Masking with 0xff turns a negative byte such as -1 into 255 before the hex
			// conversion.
			int val = 0xff & hostCode[i];
			if(val < 16) {
			    msg.append( " 0" +  Integer.toHexString(val));
			}
			else {
			    msg.append(" " + Integer.toHexString(val));
			}
		    }
		    msg.append(" ");
		    // Now append attributes 
		    byte attrib = getCmdAttributes(commandIndex);
		    if(attrib != (byte) 0) {
			msg.append("     ATTRIBUTE: " + attrib);
		    }
		}
		else { 
		    msg.append(" -Null-");
		}
		logRASObj.traceMessage(msg.toString());
		commandIndex++;
	    }
	    logRASObj.traceMessage("*************************END OF PDT***********************************");
	}
    }

    public int getParameterIntLimit(String key) {
	// Only the session property names registered in initializeNameTables have limits; any other
	// key returns -1.
	String limitVal = (String) parameterLimits.get(key);
	if(limitVal == null) {
	    return -1;
	}
	else {
	    return new Integer(limitVal).intValue();
	}
    }


    private void printByteArray(byte[] bytes) {
    }

    /**
     * Static, so the level applies to every PDT; trace turns on at level 1, but the print methods
     * need level 3.
     */
    public static void setTraceLevel(int level){
	traceLevel=level;
	if ( traceLevel >= 1)
	    trace=true;
	else
	    trace=false;
    }    

    /**
     * The log field is transient, so this must be called again after a PDT is deserialized.
     */
    public void setECLLog(ECLLogInterface logObj){
	logRASObj = logObj;
    }    

    /**
     * add a property change listener to this object
     * @param listener The property change listener to add.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
	// Created on demand, so a PDT with no listeners carries no support object.
	if (changes == null)
	    changes = new PropertyChangeSupport(this);
	changes.addPropertyChangeListener(listener);
    }

    /**
     * remove a property change listener from this object
     * @param listener The property change listener to remove.
     */
    public void removePropertyChangeListener(PropertyChangeListener listener)
    {     
	if (changes != null)
	    changes.removePropertyChangeListener(listener);
    }

    /**
     * listen for properties changes on this object
     */
    public void propertyChange(PropertyChangeEvent e)  
    {
	String propertyName = e.getPropertyName();
	// The cast requires a String value; any other value type makes it throw ClassCastException.
	String newPropertyValue = (String) e.getNewValue();
	    if (propertyNames != null) {
		for (int i = 0; i < propertyNames.size(); i++) {
		    String propName = (String) propertyNames.elementAt(i);
		    // Only names in propertyNames with non-null values are stored, under the normalized
		    // key; for example linesPerInch with "8" sets DEFAULT_LPI? to "8". OVERRIDE_DEFAULTS?
		    // is not checked here.
		    if (propName.equals(propertyName) && newPropertyValue!= null ){
			setParameter(normalizeName(propName), newPropertyValue);
		    }
		}
	    }
    }

    /**
     * Filled on the first resource lookup in deSerialize and reused afterwards.
     */
    static transient Class pdtClass = null;
    static Class classForName(String forName) {
      try { return Class.forName(forName); }
      catch (ClassNotFoundException e) {
        // The checked ClassNotFoundException is rethrown as an unchecked error carrying the same
        // message.
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
}
