/*
 * Loads a project update XML file and sorts each listed fix into per-project-type vectors, plus a
 * table of per-locale vectors, for callers to read through the getters. The constructor computes
 * the locale folder list first, and readFile depends on it to route language files. readFile gets
 * the date and version, then builds one FixFile for each usable item element. It files each one by
 * locale folder or by project type. After that pass it derives portlet copies of EAR fixes and the
 * portlet subsets of WAR fixes.
 */
package com.ibm.hats.studio.fixutility;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.util.HatsLocale;

import java.io.File;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class creates a data structure by reading the project update XML file. The hierarchy of FixFiles elements is:
 *	- Build Date
 *	- Version
 *	- EarFixfiles - Fixes for EAR projects
 *	- AdminFixFiles - Fixes for admin projects
 *	- IBMPortletFixFiles - Fixes for IBM Portlet projects, including the portlet copies of EAR fixes
 *	- OtherIBMPortletFixFiles - WAR fixes that also apply to IBM Portlet projects
 *	- JSRPortletFixFiles - Fixes for JSR Portlet projects, including the portlet copies of EAR fixes
 *	- OtherJSRPortletFixFiles - WAR fixes that also apply to JSR Portlet projects
 *	- War Fix Files - Fixes for WAR projects
 *	- Ejb Fix Files - Fixes for EJB projects
 *	- Rex Fix Files - Fixes for runtime extension projects
 *	- Locale Fix Files - Fixes for MRI files
 **/
public class ProjectUpdateXMLFile extends XMLFile {

	public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$
	
	public static final String CLASSNAME = "com.ibm.hats.studio.fixutility.ProjectUpdateXMLFile"; //$NON-NLS-1$
	
	public static final String BUILD_DATE = "date"; //$NON-NLS-1$
	public static final String VERSION = "version"; //$NON-NLS-1$
	public static final String ITEM = "item"; //$NON-NLS-1$
	public static final String ITEM_ACTION = "action"; //$NON-NLS-1$
	public static final String ITEM_TYPE = "type"; //$NON-NLS-1$
	public static final String ITEM_PLUGINID = "pluginid"; //$NON-NLS-1$
	public static final String ITEM_SOURCE = "source"; //$NON-NLS-1$
	public static final String ITEM_TARGET = "target"; //$NON-NLS-1$
	public static final String ITEM_CHECKSUMS = "checksums"; //$NON-NLS-1$
	
	/**
	 * Both stay null until readFile finds a root element.
	 */
	private String buildDate = null;
	private String version = null;
	/**
	 * readFile only appends to these vectors and never clears them, so calling it twice on one
	 * object adds every fix twice.
	 */
	private Vector earFixFiles = new Vector();
	private Vector warFixFiles = new Vector();
	private Vector adminFixFiles = new Vector();
	private Vector ibmPortletFixFiles = new Vector();
	private Vector otherIbmPortletFixFiles = new Vector();
	private Vector jsrPortletFixFiles = new Vector();
	private Vector otherJsrPortletFixFiles = new Vector();
	private Vector ejbFixFiles = new Vector();
	private Vector rexFixFiles = new Vector();
	/**
	 * Maps a locale folder key such as "/de/" to the vector of FixFiles whose source path contains
	 * that folder.
	 */
	private Hashtable mriFiles = new Hashtable();
	private Vector mriDirs = null;
	private String currentLocale = null;
	
	public ProjectUpdateXMLFile(String name) {
		super(name);
		// This must be set before readFile runs, because getLanguageFolder walks this list for
		// every item.
		mriDirs = getMRIDirs();
		currentLocale = "/" + getCurrentLocaleAsString() + "/"; //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	public boolean readFile() {
		boolean rc = true;
		// A null root makes readFile return false and leaves every vector empty.
		rootElement = readXMLFile();
		if (rootElement != null) {
			buildDate = getXMLvalue(BUILD_DATE);
			version = getXMLvalue(VERSION);
			
			// Every "item" element below the root is returned in document order, whatever its
			// depth.
			NodeList nodeList = rootElement.getElementsByTagName(ITEM);
			int numItems = nodeList.getLength();
			for (int i=0; rc && i<numItems; i++) {
				Node node = nodeList.item(i);
				String action = getAttributeString(node, ITEM_ACTION);
				String type = getAttributeString(node, ITEM_TYPE);
				String pluginId = getAttributeString(node, ITEM_PLUGINID);
				String source = getAttributeString(node, ITEM_SOURCE);
				String target = getAttributeString(node, ITEM_TARGET);
				String csums = getAttributeString(node, ITEM_CHECKSUMS);
				// Locale routing takes priority over project type: a source containing a folder
				// such as "/fr/" goes only to mriFiles, never to the typed vectors.
				String languageFolder = getLanguageFolder(source, mriDirs);
				
				// Items missing any of the four required attributes are silently skipped; pluginid
				// and checksums may be empty.
				if (!action.equals("") && !type.equals("") && !source.equals("") && !target.equals("")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
					FixFile aFixFile = new FixFile(action, type, pluginId, source, target, csums);
					if (languageFolder != null) {
						addLanguageFile(languageFolder, aFixFile);
					} else {
						addToVector(aFixFile);
					}
				}
            }
			// Populate IBM and JSR Portlet Vectors with files from EAR folders
			Vector earFixFilesForPortlet = getEarFixFilesForPortlet(earFixFiles);
			// The same portlet copies are added to both the legacy and JSR vectors after any
			// portlet fixes declared directly in the file.
			if (earFixFilesForPortlet.size() > 0) {
				ibmPortletFixFiles.addAll(earFixFilesForPortlet);
				jsrPortletFixFiles.addAll(earFixFilesForPortlet);
			}
			// This must run after the item loop because it reads the filled warFixFiles; a single
			// WAR fix may end up in both "other" vectors.
			getWarFixFilesForPortlet(warFixFiles, otherIbmPortletFixFiles, otherJsrPortletFixFiles);
		} else {
			rc = false;
		}
		return rc;
	}
	
	/*
	 * Adds FixFile object to Vector of locale files. 
	 */
	private void addLanguageFile(String language, FixFile aFixFile) {
		// Creates the vector the first time a folder is seen, so every key present always maps to
		// a non-empty vector.
		Vector v = (Vector) mriFiles.get(language);
		if (v == null) {
			v = new Vector();
			v.add(aFixFile);
			mriFiles.put(language, v);
		} else {
			v.add(aFixFile);
		}
	}
	
	/**
	 * Type matching ignores case, and a fix whose type matches none of the branches is dropped
	 * without notice.
	 */
	private void addToVector(FixFile aFixFile) {
		String type = aFixFile.getProjectType();
		if (type.equalsIgnoreCase("ear")) { //$NON-NLS-1$
			earFixFiles.addElement(aFixFile);
		} else if (type.equalsIgnoreCase("admin")) { //$NON-NLS-1$
			adminFixFiles.addElement(aFixFile);
		} else if (type.equalsIgnoreCase("portlet")) { //$NON-NLS-1$
			// Portlet fixes are split by path: a source containing "/jsr/" is treated as JSR, and
			// every other portlet source as legacy.
			if (aFixFile.getSource().contains("/jsr/")) { //$NON-NLS-1$
				jsrPortletFixFiles.addElement(aFixFile);
			} else
				ibmPortletFixFiles.addElement(aFixFile);
		} else if (type.equalsIgnoreCase("war")) { //$NON-NLS-1$
			warFixFiles.addElement(aFixFile);
		} else if (type.equalsIgnoreCase("ejb")) { //$NON-NLS-1$
			ejbFixFiles.addElement(aFixFile);
		} else if (type.equalsIgnoreCase("rex")) { //$NON-NLS-1$
			rexFixFiles.addElement(aFixFile);
		}
		
	}
	
	/**
	 * Builds portlet copies of EAR fixes that name a jar, product.xml or .policy file, and ignores
	 * all others. For example, a jar target "/x.jar" becomes "/Web Content/WEB-INF/lib/x.jar". A
	 * match at index 0 of the target name does not count.
	 */
	private Vector getEarFixFilesForPortlet(Vector earFixFiles) {
		Vector fixFiles = new Vector();
		
		if (earFixFiles == null || earFixFiles.size() == 0)
			return fixFiles;
			
		Iterator i = earFixFiles.iterator();
		while (i.hasNext()) {
			FixFile aFixFile = (FixFile)i.next();	
			String newTarget = null;
			if (aFixFile.getTargetName().indexOf(".jar") > 0) { //$NON-NLS-1$
				newTarget = "/Web Content/WEB-INF/lib" + aFixFile.getTarget(); //$NON-NLS-1$
			} else if (aFixFile.getTargetName().indexOf("product.xml") > 0) { //$NON-NLS-1$
				newTarget = "/Web Content/WEB-INF" + aFixFile.getTarget(); //$NON-NLS-1$
			} else if (aFixFile.getTargetName().indexOf(".policy") > 0) { //$NON-NLS-1$
				newTarget = "/Web Content/" + aFixFile.getTarget(); //$NON-NLS-1$
			} 
			
			if (newTarget != null) {
				// Copies are retyped as "portlet" and keep the original source and checksums, so
				// only the target path differs from the EAR fix.
				FixFile newFixFile = new FixFile(aFixFile.getAction(), "portlet", aFixFile.getPluginId(), aFixFile.getOriginalSource(), newTarget, aFixFile.getChecksums()); //$NON-NLS-1$
				fixFiles.add(newFixFile);
			}
		}
		return fixFiles;
	}
	
	/**
	 * Fills the two "other" vectors with WAR fixes whose target is not already shipped by the
	 * matching predefined portlet project, checked separately for the JSR and legacy folders.
	 */
	private void getWarFixFilesForPortlet(Vector warFixFiles, Vector otherIbmPortletFixFiles, Vector otherJsrPortletFixFiles) {
		if (warFixFiles == null || warFixFiles.size() == 0)
			return;
		
		// Get JSR portlet exclude files
		File jsrPredefinedFolder = new File(HatsPlugin.getInstallLocalDir() + "predefined/projects/portlet/jsr"); //$NON-NLS-1$
        // getExcludeList treats each entry as a path string and turns it into a target in the same
        // form FixFile targets use.
        Vector jsrPortletFiles = StudioFunctions.getFiles(jsrPredefinedFolder,null, true);
        Vector jsrExcludeFiles = getExcludeList(jsrPortletFiles);
		
        // Get IBM portlet exclude files
        File legacyPredefinedFolder = new File(HatsPlugin.getInstallLocalDir() + "predefined/projects/portlet/legacy");//$NON-NLS-1$
        Vector legacyPortletFiles = StudioFunctions.getFiles(legacyPredefinedFolder, null, true);
        Vector legacyExcludeFiles = getExcludeList(legacyPortletFiles);
                
		Iterator i = warFixFiles.iterator();
		while (i.hasNext()) {
			FixFile aFixFile = (FixFile)i.next();	
			String target = aFixFile.getTarget();
			// The match is an exact, case-sensitive string comparison with the exclude entries.
			if (!jsrExcludeFiles.contains(target)) {
				otherJsrPortletFixFiles.add(aFixFile);
			} 
			if (!legacyExcludeFiles.contains(target)) {
				otherIbmPortletFixFiles.add(aFixFile);
			}
		}
	}
	
	/**
	 * Normalises separators and roots each path, so "Web Content\index.jsp" becomes "/Web
	 * Content/index.jsp". The fixed web pages and applet archives are excluded whatever the folder
	 * holds, and duplicate entries do no harm to contains.
	 */
	private Vector getExcludeList(Vector portletFiles) {
		Vector excludeFiles = new Vector();
		Iterator i = portletFiles.iterator();
		
		while (i.hasNext()) {
			String filename = (String)i.next();
			filename = StudioFunctions.replaceString(filename, "\\","/"); //$NON-NLS-1$ //$NON-NLS-2$
			excludeFiles.add("/"+filename); //$NON-NLS-1$
		}
		
		excludeFiles.add("/Web Content/checkTerm.jsp"); //$NON-NLS-1$
		excludeFiles.add("/Web Content/HATSApplet.cab"); //$NON-NLS-1$
		excludeFiles.add("/Web Content/HATSApplet.jar"); //$NON-NLS-1$
		excludeFiles.add("/Web Content/hiddenFrame.jsp"); //$NON-NLS-1$
		excludeFiles.add("/Web Content/index.jsp"); //$NON-NLS-1$
		excludeFiles.add("/Web Content/login.jsp"); //$NON-NLS-1$
		excludeFiles.add("/Web Content/login_error.jsp"); //$NON-NLS-1$
		return excludeFiles;
	}
	
	public String getCurrentLocaleAsString(){
		HatsLocale hl = HatsLocale.getInstance();
		// Maps the JVM default locale to a locale the locale helper fully supports, then uses its
		// toString form, such as "de".
		Locale clientLocale = hl.getFullySupportedLocale(Locale.getDefault());
		return clientLocale.toString();
	}
	
	/**
	 * Returns "/locale/" keys for each supported locale, and ensures "/ar/" and "/he/" are present
	 * exactly once. For example, supported {de, ar} gives "/de/", "/ar/", "/he/".
	 */
	public Vector getMRIDirs(){
		boolean addArabic = true;
		boolean addHebrew = true;
		
		Vector dirs = new Vector();
		
		// get supported locales directory
		HatsLocale hl = HatsLocale.getInstance();
		Locale[] locales = hl.getSupportedLocales();
		for (int k=0; k<locales.length; k++) {
			String locale = locales[k].toString();
			if (locale.equals("ar")) { //$NON-NLS-1$
				addArabic = false;
			} else if (locale.equals("he")) { //$NON-NLS-1$
				addHebrew = false;
			}
			dirs.addElement("/"+locale+"/"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		if (addArabic) {
			dirs.addElement("/ar/"); //$NON-NLS-1$
		}
		if (addHebrew) {
			dirs.addElement("/he/"); //$NON-NLS-1$
		}
		
		return dirs;
	}
	
	/**
	 * Returns the first folder in mriDirs order whose "/xx/" text appears anywhere in the path, or
	 * null if none does. For example, "/msgs/de/a.properties" gives "/de/".
	 */
	private String getLanguageFolder(String file, Vector mriDirs) {
		String languageFolder = null;
		
		int numDirs = mriDirs.size();
		
		boolean found = false;
		for (int i=0; !found && i<numDirs; i++) {
			if (file.indexOf((String)mriDirs.elementAt(i)) != -1) {
				languageFolder = (String)mriDirs.elementAt(i);
				found = true;
			}
		}
		return languageFolder;
	}
	
	
	public String getBuildDate() {
		return buildDate;
	}
	
	public String getVersion() {
		return version;
	}
	
	/**
	 * These getters return the live vectors, so any change a caller makes is seen by this object.
	 */
	public Vector getEarFixFiles() {
		return earFixFiles;
	}
	
	public Vector getWarFixFiles() {
		return warFixFiles;
	}
	
	public Vector getAdminFixFiles() {
		return adminFixFiles;
	}
	
	public Vector getIBMPortletFixFiles() {
		return ibmPortletFixFiles;
	}
	
	public Vector getOtherIBMPortletFixFiles() {
		return otherIbmPortletFixFiles;
	}
	
	public Vector getJSRPortletFixFiles() {
		return jsrPortletFixFiles;
	}
	
	public Vector getOtherJSRPortletFixFiles() {
		return otherJsrPortletFixFiles;
	}
	
	public Vector getEjbFixFiles() {
		return ejbFixFiles;
	}
	
	public Vector getRexFixFiles() {
		return rexFixFiles;
	}
	
	/**
	 * Wraps the locale to match the mriFiles keys, so "de" looks up "/de/". It never returns null:
	 * a locale with no fixes gets a new empty vector that is not stored.
	 */
	public Vector getLocaleFixFiles(String locale) {
		String key = "/" + locale + "/"; //$NON-NLS-1$ //$NON-NLS-2$
		Vector v = (Vector) mriFiles.get(key);
		if (v == null) {
			v = new Vector();
		}
		return v;
	}
}
