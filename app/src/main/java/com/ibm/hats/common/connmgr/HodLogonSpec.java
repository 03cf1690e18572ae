/*
 * Holds the named settings used to log on to and off a host session: logon, logoff and alternate
 * logon macros with their file names, plus a checkin screen description that is either embedded in
 * the settings XML or read from a file. A spec is built from a Hashtable through the static
 * create, which validates the entries and rejects names LogonSpec.lookup already knows, or from a
 * DOM document through setFromDocument, which reads file-name attributes and the embedded checkin
 * element. updateXML writes those same attributes back. For a file-based screen,
 * getCheckinScreenDesc returns a description only after createCheckinScreen has loaded it or
 * create has supplied one. Parsed macros live in transient fields behind synchronized accessors,
 * so serialization drops them.
 */
package com.ibm.hats.common.connmgr;

import com.ibm.eNetwork.beans.HOD.MacroScreens;
import com.ibm.hats.common.HatsException;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.util.ProductMsgs;
import com.ibm.hats.util.Ras;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Properties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Settings to logon/logoff the host and show the checkin screen.
 * 
 */
public class HodLogonSpec extends LogonSpec implements Serializable {
	private static final String Copyright = "(C) Copyright IBM Corp. 2003.";

	private static final String CLASSNAME = "com.ibm.hats.common.connmgr.HodLogonSpec";

	/* XML keys */
	public static final String KEY_TYPE = "hodlogonspec";

	/**
	 * Used both as the Hashtable key for the macro contents in create and as the XML attribute
	 * that holds the logon macro file name in setFromDocument and updateXML.
	 */
	public static final String KEY_LOGON_MACRO = "logonmacro";

	/**
	 * Only a Hashtable key for create; the XML form stores the file name under KEY_LOGON_MACRO
	 * instead.
	 */
	public static final String KEY_LOGON_MACRO_FILE_NAME = "logonmacrofilename";

	public static final String KEY_LOGOFF_MACRO = "logoffmacro";

	public static final String KEY_LOGOFF_MACRO_FILE_NAME = "logoffmacrofilename";

	/**
	 * Hashtable key only; in XML the checkin file name is read from and written to the
	 * KEY_CHECKIN_SCREEN_NAME attribute.
	 */
	public static final String KEY_CHECKIN_SCREEN_DESC = "checkinscreendesc";

	public static final String KEY_CHECKIN_SCREEN_DESC_FILE_NAME = "checkinscreendescfilename";

	public static final String KEY_ALT_LOGON_MACRO = "altlogonmacro";

	public static final String KEY_ALT_LOGON_MACRO_FILE_NAME = "altlogonmacrofilename";

	/**
	 * Names the child element holding the embedded description in XML, and is also the Hashtable
	 * key for the embedded description in create.
	 */
	public static final String KEY_EMBEDDED_CHECKIN_SCREEN_DESC = "checkinscreen";

	public static final String KEY_CHECKIN_SCREEN_NAME = "checkinscreenname";

	/**
	 * Attribute placed on the embedded checkin element, read by loadCheckinFromEmbedded and
	 * written by updateXML.
	 */
	public static final String KEY_RELATED_SCREENCAPTURE_NAME = "screencapturename";

	/* LogonSpec Types */
	public static final int TYPE_LOGON_MACRO = 0x00000001;

	public static final int TYPE_LOGOFF_MACRO = 0x00000002;

	public static final int TYPE_ALTLOGON_MACRO = 0x00000003;

	/* The macros contents */
	private String logonMacro = null;

	/**
	 * Stored without a trailing .hma, which setLogonMacroFileName removes.
	 */
	private String logonMacroFileName = null;

	private String logoffMacro = null;

	private String logoffMacroFileName = null;

	/**
	 * Resolved description, set by create or createCheckinScreen; getCheckinScreenDesc prefers it
	 * over the embedded text.
	 */
	private String checkinScreenDesc = null;

	/**
	 * Serialized description element read from the settings document; when non-empty,
	 * originOfCheckinScreen reports an embedded screen even if a file name is also set.
	 */
	private String embeddedCheckinScreenDesc = null;

	private String checkinScreenDescFileName = null;

	private String altLogonMacro = null;

	/**
	 * Unlike the logon and logoff names, this one keeps any .hma extension because its setter does
	 * not trim it.
	 */
	private String altLogonMacroFileName = null;

	/* Parsed logon macro */
	private transient MacroScreens parsedLogonMacro = null;

	/**
	 * Transient like the other parsed macros, so a deserialized instance holds null here until the
	 * setter runs again.
	 */
	private transient MacroScreens parsedLogoffMacro = null;

	private transient MacroScreens parsedAltLogonMacro = null;

	/* relatedScreenCapture */
	private String relatedScreenCaptureName = null;

	/**
	 * @return the name of the related screen capture
	 */
	public String getRelatedScreenCaptureName() {
		return relatedScreenCaptureName;
	}

	/**
	 * @param _rscn
	 *            the name of the related screencapture (screen with image)
	 */
	public void setRelatedScreenCaptureName(String _rscn) {
		relatedScreenCaptureName = _rscn;
	}

	/**
	 * This method creates a new logon spec with the settings specified.
	 * 
	 * @param ht
	 *            a Hashtable of settings, it consists of the name of the new
	 *            logon spec and the other settings as <key,value> pairs.
	 */
	public static synchronized LogonSpec create(Hashtable ht)
			throws HatsException {

		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "create", ht);
		// Reads from a shallow copy of the caller's table; the String values are the same objects.
		ht = (Hashtable) ht.clone();

		HodLogonSpec hodLogonSpec = null;
		String name = (String) ht.get("name");
		String logonMacro = (String) ht.get(KEY_LOGON_MACRO);
		String logonMacroFileName = (String) ht.get(KEY_LOGON_MACRO_FILE_NAME);
		String logoffMacro = (String) ht.get(KEY_LOGOFF_MACRO);
		String logoffMacroFileName = (String) ht.get(KEY_LOGOFF_MACRO_FILE_NAME);
		String checkinScreenDesc = (String) ht.get(KEY_CHECKIN_SCREEN_DESC);
		String embeddedCheckinScreenDesc = (String) ht
				.get(KEY_EMBEDDED_CHECKIN_SCREEN_DESC);
		String checkinScreenDescFileName = (String) ht
				.get(KEY_CHECKIN_SCREEN_DESC_FILE_NAME);
		String altLogonMacro = (String) ht.get(KEY_ALT_LOGON_MACRO);
		String altLogonMacroFileName = (String) ht
				.get(KEY_ALT_LOGON_MACRO_FILE_NAME);

		// A name is mandatory; without one the problem is logged and thrown as a HatsException.
		if (name == null) {
			Ras.logMessage(4L, CLASSNAME, "create", 1, Spec.getMsgs(),
					"MISSING_MANDATORY_ATTRIBUTE", "name", KEY_TYPE);
			throw new HatsException(((ProductMsgs) Spec.getMsgs())
					.get("MISSING_MANDATORY_ATTRIBUTE", "name", KEY_TYPE));
		}
		// Macro contents without a file name are rejected, but a file name alone is accepted: for
		// example {name=a, logonmacrofilename=x.hma} passes and later stores x.
		if (logonMacro != null && logonMacroFileName == null) {
			Ras.logMessage(4L, CLASSNAME, "create", 2,
					Spec.getMsgs(), "NO_FILENAME_SPECIFIED", KEY_LOGON_MACRO);
			throw new HatsException(((ProductMsgs) Spec.getMsgs()).get(
					"NO_FILENAME_SPECIFIED", KEY_LOGON_MACRO));
		}
		if (logoffMacro != null && logoffMacroFileName == null) {
			Ras.logMessage(4L, CLASSNAME, "create", 3,
					Spec.getMsgs(), "NO_FILENAME_SPECIFIED",
					KEY_LOGOFF_MACRO);
			throw new HatsException(((ProductMsgs) Spec.getMsgs()).get(
					"NO_FILENAME_SPECIFIED", KEY_LOGOFF_MACRO));
		}
		if (altLogonMacro != null && altLogonMacroFileName == null) {
			Ras.logMessage(4L, CLASSNAME, "create", 4,
					Spec.getMsgs(), "NO_FILENAME_SPECIFIED",
					KEY_ALT_LOGON_MACRO);
			throw new HatsException(((ProductMsgs) Spec.getMsgs()).get(
					"NO_FILENAME_SPECIFIED", KEY_ALT_LOGON_MACRO));
		}
		// A checkin description must come with an embedded description or a file name; with
		// neither, create fails.
		if (checkinScreenDesc != null) {
			if (embeddedCheckinScreenDesc == null
					&& checkinScreenDescFileName == null) {
				Ras.logMessage(4L, CLASSNAME, "create", 5,
						Spec.getMsgs(), "NO_FILENAME_SPECIFIED",
						KEY_CHECKIN_SCREEN_DESC);
				throw new HatsException(((ProductMsgs) Spec.getMsgs()).get(
						"NO_FILENAME_SPECIFIED", KEY_CHECKIN_SCREEN_DESC));
			}
		}

		// Names must be unique among the specs lookup can find; a duplicate throws
		// OBJ_ALREADY_DEFINED.
		if (LogonSpec.lookup(name) != null) {
			Ras.logMessage(4L, CLASSNAME, "create", 6,
					Spec.getMsgs(), "OBJ_ALREADY_DEFINED", name);
			throw new HatsException(((ProductMsgs) Spec.getMsgs()).get(
					"OBJ_ALREADY_DEFINED", name));
		} else {
			hodLogonSpec = new HodLogonSpec(name);
			hodLogonSpec.setLogonMacro(logonMacro);
			hodLogonSpec.setLogonMacroFileName(logonMacroFileName);
			hodLogonSpec.setLogoffMacro(logoffMacro);
			hodLogonSpec.setLogoffMacroFileName(logoffMacroFileName);
			// Checkin values are applied only when present, while the macro setters above take
			// null as given; the logon and logoff file name setters strip a trailing .hma here.
			if (checkinScreenDesc != null)
				hodLogonSpec.setCheckinScreenDesc(checkinScreenDesc);
			if (checkinScreenDescFileName != null)
				hodLogonSpec
						.setCheckinScreenDescFileName(checkinScreenDescFileName);
			if (embeddedCheckinScreenDesc != null)
				hodLogonSpec
						.setEmbeddedCheckinScreenDesc(embeddedCheckinScreenDesc);
			hodLogonSpec.setAltLogonMacro(altLogonMacro);
			hodLogonSpec.setAltLogonMacroFileName(altLogonMacroFileName);
		}
		if (Ras.anyTracing)
			Ras.traceExit(CLASSNAME, "create");
		// Non-null whenever the method returns normally, since every failed check throws.
		return hodLogonSpec;
	}

	/**
	 * Returns an array of <code>String</code> which are the names of all
	 * previously defined <code>LogonSpec</code> instances of this type.
	 */
	public static String[] getNames() {
		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "getNames");
		// Passes this class name to Spec.getSpecNames together with the table shared by LogonSpec.
		return Spec.getSpecNames(LogonSpec.instanceTable, CLASSNAME);
	}

	/**
	 * Creates a new HoD logon spec from XML
	 * @param doc Document where data is stored
	 * @param modifiers Properties holding modifiers for these settings
	 * @param name the name of the logon spec
	 * @throws Exception if doc is null
	 */
	public HodLogonSpec(Document doc, Properties modifiers, String name) throws Exception {
		super(name);
		// Fields still hold their declared nulls when setFromDocument starts filling them.
		setFromDocument(doc, modifiers, name);
	}

	/**
	 * Fills this spec from the first hodlogonspec element of doc and returns without changing any
	 * field when that element is absent.
	 */
	public void setFromDocument (Document doc, Properties modifiers, String name) throws Exception {
		if (doc == null) {
			// A null document fails at once, as the constructor's documentation states.
			throw new NullPointerException();
		}
		if (modifiers == null)
			modifiers = new Properties();

		Element logonSettings = Spec.getFirstElementByTagName(doc, KEY_TYPE);
		if (logonSettings == null) return;
		// Attributes hold only file names; macro contents are never read from XML, and the checkin
		// file name comes from checkinscreenname rather than checkinscreendescfilename.
		setLogonMacroFileName(Spec.getStringElementAttribute(logonSettings, KEY_LOGON_MACRO));
		setAltLogonMacroFileName(Spec.getStringElementAttribute(logonSettings, KEY_ALT_LOGON_MACRO));
		setLogoffMacroFileName(Spec.getStringElementAttribute(logonSettings, KEY_LOGOFF_MACRO));
		setCheckinScreenDescFileName(Spec.getStringElementAttribute(logonSettings, KEY_CHECKIN_SCREEN_NAME));
		// Also sets relatedScreenCaptureName as a side effect; a null result clears any earlier
		// embedded description.
		setEmbeddedCheckinScreenDesc(loadCheckinFromEmbedded(logonSettings));
	}

	/**
	 * Creates a new HoD logon spec using the specified name
	 * 
	 * @param logonSpecName
	 *            the name of the logon spec to create
	 */
	public HodLogonSpec(String logonSpecName) throws HatsException {
		super(logonSpecName);
		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "HodLogonSpec", logonSpecName);
		if (Ras.anyTracing)
			Ras.traceExit(CLASSNAME, "HodLogonSpec");
	}

	public String getLogonMacro() {
		return logonMacro;
	}

	public void setLogonMacro(String logonMacro) {
		this.logonMacro = logonMacro;
	}

	public String getLogonMacroFileName() {
		return logonMacroFileName;
	}

	public void setLogonMacroFileName(String logonMacroFileName) {
		// Strips one trailing .hma: logon.hma becomes logon, while LOGON.HMA or logon.hma.bak stay
		// unchanged because endsWith is case-sensitive and checks only the end.
		String trimExtension = ".hma";
		if (logonMacroFileName != null) {
			// After endsWith matches, lastIndexOf finds the suffix at the very end, so substring
			// removes exactly those four characters.
			if (logonMacroFileName.endsWith(trimExtension))
				logonMacroFileName = logonMacroFileName.substring(0,
						logonMacroFileName.lastIndexOf(trimExtension));
		}
		this.logonMacroFileName = logonMacroFileName;
	}

	public String getLogoffMacro() {
		return logoffMacro;
	}

	public void setLogoffMacro(String logoffMacro) {
		this.logoffMacro = logoffMacro;
	}

	public String getLogoffMacroFileName() {
		return logoffMacroFileName;
	}

	public void setLogoffMacroFileName(String logoffMacroFileName) {
		// Same trimming rule as setLogonMacroFileName.
		String trimExtension = ".hma";
		if (logoffMacroFileName != null) {
			if (logoffMacroFileName.endsWith(trimExtension))
				logoffMacroFileName = logoffMacroFileName.substring(0,
						logoffMacroFileName.lastIndexOf(trimExtension));
		}
		this.logoffMacroFileName = logoffMacroFileName;
	}

	/**
	 * getCheckinScreenDesc - This will return the screen desc of the checkin
	 * screen as set by createCheckinScreen or create, else the one embedded in the settings
	 */
	public String getCheckinScreenDesc() {
		// Falls back to the embedded XML text when no resolved description is set, so an embedded
		// screen is visible before createCheckinScreen runs, while a file-based one is not.
		return checkinScreenDesc != null ? checkinScreenDesc : embeddedCheckinScreenDesc;
	}

	/**
	 * Private, so the resolved description changes only through create and createCheckinScreen.
	 */
	private void setCheckinScreenDesc(String checkinScreenDesc) {
		this.checkinScreenDesc = checkinScreenDesc;
	}

	public String getEmbeddedCheckinScreenDesc() {
		return embeddedCheckinScreenDesc;
	}

	public void setEmbeddedCheckinScreenDesc(String embeddedCheckinScreenDesc) {
		this.embeddedCheckinScreenDesc = embeddedCheckinScreenDesc;
	}

	public String getCheckinScreenDescFileName() {
		return checkinScreenDescFileName;
	}

	public void setCheckinScreenDescFileName(String checkinScreenDescFileName) {
		this.checkinScreenDescFileName = checkinScreenDescFileName;
	}

	/**
	 * Returns 1 if the checkin screen is embedded, 2 if it comes from a file,
	 * 0 if there is none
	 */
	public int originOfCheckinScreen() {
		// The embedded description takes precedence over a file name, and a value equal to the
		// empty string counts the same as null; for example, embedded null with file name chk
		// gives 2.
		if (embeddedCheckinScreenDesc != null
				&& !embeddedCheckinScreenDesc.equals("")) {
			return 1;
		} else {
			if (checkinScreenDescFileName != null
					&& !checkinScreenDescFileName.equals("")) {
				return 2;
			} else {
				return 0;
			}
		}
	}

	public boolean isCheckinScreenFromFile() {
		return originOfCheckinScreen() == 2;
	}

	public boolean isCheckinScreenFromEmbedded() {
		return originOfCheckinScreen() == 1;
	}

	public boolean checkinScreenExists() {
		return originOfCheckinScreen() != 0;
	}

	/**
	 * Resolves checkinScreenDesc from whichever source originOfCheckinScreen picks, using rl to
	 * read a file-based screen for the given application.
	 */
	public void createCheckinScreen(ResourceLoader rl, String application) {
		if (!checkinScreenExists())
			return;
		if (isCheckinScreenFromEmbedded()) {
			// The embedded XML text is copied unchanged into the resolved description.
			setCheckinScreenDesc(getEmbeddedCheckinScreenDesc());
		} else if (isCheckinScreenFromFile()) {
			String str = loadCheckinFromFile(rl, application,
					getCheckinScreenDescFileName());
			// When the file cannot be read, the earlier resolved description is kept rather than
			// cleared.
			if (str != null) {
				setCheckinScreenDesc(str);
			}
			return;
		}
	}
	
	/**
	 * @return the string containing the checkin screen description, or null
	 *         if it could not be loaded
	 */
	public String loadCheckinFromFile(ResourceLoader rl, String application, String filename) {
		String res = null;
		try {	 		
			// Any exception from the loader, including a NullPointerException when rl is null,
			// turns into a null result.
			res = rl.getCheckinScreenAsString(application, filename);
		} catch (Exception e) {
			res = null;
		}
		return res;
	}

	/**
	 * Reads the embedded checkin screen description and its related screen
	 * capture name from the logon settings element.
	 */
	public String loadCheckinFromEmbedded(Element logonSettings) {
		// getElementsByTagName searches all descendants, not just direct children, and only the
		// first match is used.
		NodeList eList = logonSettings.getElementsByTagName(KEY_EMBEDDED_CHECKIN_SCREEN_DESC);
		if (eList.getLength() > 0) {
			Element el = (Element) eList.item(0);					
			// The capture name is set whenever a checkinscreen element exists, even when that
			// element has no description child.
			setRelatedScreenCaptureName(Spec.getStringElementAttribute(el,KEY_RELATED_SCREENCAPTURE_NAME));					
			NodeList eList2 = el.getElementsByTagName("description");
			if (eList2.getLength() > 0) {
				Element hel = (Element) eList2.item(0);
				// Returns the whole description element as text, which updateXML later parses back
				// into a node.
				String esdstr = ResourceLoader.convertElementToString(hel);
				return esdstr;
			}
		}
		return null;
	}

	public String getAltLogonMacro() {
		return altLogonMacro;
	}

	public void setAltLogonMacro(String altLogonMacro) {
		this.altLogonMacro = altLogonMacro;
	}

	public String getAltLogonMacroFileName() {
		return altLogonMacroFileName;
	}

	public void setAltLogonMacroFileName(String altLogonMacroFileName) {
		this.altLogonMacroFileName = altLogonMacroFileName;
	}

	/**
	 * @return the parsedLogonMacro
	 */
	public synchronized MacroScreens getParsedLogonMacro() {
		// Synchronized on this instance, so a macro set by one thread is visible to other threads
		// that read it through these accessors.
		if (Ras.anyTracing)
			Ras.traceExit(CLASSNAME, "getParsedLogonMacro", parsedLogonMacro);
		return parsedLogonMacro;
	}

	/**
	 * @param parsedLogonMacro
	 *            the parsedLogonMacro to set
	 */
	public synchronized void setParsedLogonMacro(MacroScreens parsedLogonMacro) {
		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "setParsedLogonMacro", parsedLogonMacro);
		this.parsedLogonMacro = parsedLogonMacro;
	}

	/**
	 * @return the parsedLogoffMacro
	 */
	public synchronized MacroScreens getParsedLogoffMacro() {
		if (Ras.anyTracing)
			Ras
					.traceExit(CLASSNAME, "getParsedLogoffMacro",
							parsedLogoffMacro);
		return parsedLogoffMacro;
	}

	/**
	 * @param parsedLogoffMacro
	 *            the parsedLogoffMacro to set
	 */
	public synchronized void setParsedLogoffMacro(
			MacroScreens parsedLogoffMacro) {
		if (Ras.anyTracing)
			Ras
					.traceEntry(CLASSNAME, "setParsedLogoffMacro",
							parsedLogoffMacro);
		this.parsedLogoffMacro = parsedLogoffMacro;
	}

	/**
	 * @return the parsedAltLogonMacro
	 */
	public synchronized MacroScreens getParsedAltLogonMacro() {
		return parsedAltLogonMacro;
	}

	/**
	 * @param parsedAltLogonMacro
	 *            the parsedAltLogonMacro to set
	 */
	public synchronized void setParsedAltLogonMacro(
			MacroScreens parsedAltLogonMacro) {
		this.parsedAltLogonMacro = parsedAltLogonMacro;
	}

	/**
	 * Writes these settings as an element under the given parent element.
	 */
	public void updateXML(Document doc, Element parentElement) {

		// Only non-null values become attributes, using the same attribute names that
		// setFromDocument reads.
		Element logonSettings = ResourceLoader.getElement(KEY_TYPE,
				parentElement);
		if (logonMacroFileName != null)
			logonSettings.setAttribute(KEY_LOGON_MACRO, logonMacroFileName);
		if (logoffMacroFileName != null)
			logonSettings.setAttribute(KEY_LOGOFF_MACRO, logoffMacroFileName);
		if (altLogonMacroFileName != null)
			logonSettings.setAttribute(KEY_ALT_LOGON_MACRO,
					altLogonMacroFileName);
		if (checkinScreenDescFileName != null)
			logonSettings.setAttribute(KEY_CHECKIN_SCREEN_NAME,
					checkinScreenDescFileName);
		// The embedded description is stored as a nested element under a checkinscreen child, not
		// as an attribute.
		if (embeddedCheckinScreenDesc != null) {

			Element ecsdesc = ResourceLoader.getElement(
					KEY_EMBEDDED_CHECKIN_SCREEN_DESC, logonSettings);
			if (relatedScreenCaptureName != null)
				ecsdesc.setAttribute(KEY_RELATED_SCREENCAPTURE_NAME,
						relatedScreenCaptureName);
			// parse the embedded description and import it into this document
			Document sdDoc = null;
			try {
				// The text is parsed into its own document and its root imported deeply, because a
				// DOM node from another document must go through importNode before it can be
				// appended.
				sdDoc = ResourceLoader.convertStringToDocument(embeddedCheckinScreenDesc);
				Element docElement = sdDoc.getDocumentElement();				
				Element importedElement = (Element)doc.importNode(docElement, true);
				ecsdesc.appendChild(importedElement);
			} catch (Exception e) {
				// A parse or import failure ends the method quietly; attributes already set stay
				// on the element.
				return;
			}

		}

	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Lists the file names and both checkin descriptions but not the macro contents.
		StringBuffer bfr = new StringBuffer(CLASSNAME);
		bfr.append(" '" + getName() + "'");
		bfr.append(" logonMacro=" + getLogonMacroFileName());
		bfr.append(" logoffMacro=" + getLogoffMacroFileName());
		bfr.append(" altLogonMacro=" + getAltLogonMacroFileName());
		bfr.append(" checkinScreenName=" + getCheckinScreenDescFileName());
		bfr.append(" embeddedCheckinScreenDesc="
				+ getEmbeddedCheckinScreenDesc());
		// Goes through the getter, so this shows the embedded text when no resolved description is
		// set.
		bfr.append(" checkinScreenDesc=" + getCheckinScreenDesc());
		return bfr.toString();
	}

	
}
