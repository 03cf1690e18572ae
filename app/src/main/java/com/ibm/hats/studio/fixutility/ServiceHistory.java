/*
 * Keeps a per-project XML log of create, update and migrate actions, each stamped with a date and
 * the versions of a set of installed plugins. The constructor picks the log's location from the
 * project kind and builds the plugin list. addEntry parses the existing log or starts a new one,
 * appends one action element, and rewrites the whole file. It then refreshes the workspace
 * resource.
 */
package com.ibm.hats.studio.fixutility;

import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;
import org.osgi.framework.Constants;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ServiceHistory {

	public static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$
	
	public static final String CLASSNAME = ServiceHistory.class.getName();
	
	public static final String CREATE = "create"; //$NON-NLS-1$
	public static final String UPDATE = "update";  //$NON-NLS-1$
	public static final String MIGRATE = "migrate"; //$NON-NLS-1$
	
	/**
	 * Holds plugin IDs in the order their versions are written; any ID that is not installed is
	 * skipped when an entry is added.
	 */
	private Vector plugins; // list of the plugins
	
	private static final String SERVICEHISTORY_TAG = "servicehistory";  //$NON-NLS-1$
	private static final String ACTION_TAG = "action";  //$NON-NLS-1$
	private static final String TYPE_ATTR = "type";  //$NON-NLS-1$
	private static final String DATE_ATTR = "date";  //$NON-NLS-1$
	private static final String PLUGIN_TAG = "plugin";  //$NON-NLS-1$
	private static final String ID_ATTR = "id";  //$NON-NLS-1$
	private static final String VERSION_ATTR = "version"; //$NON-NLS-1$

	public static String serviceHistoryName = ".serviceHistory.xml"; //$NON-NLS-1$
	
	private String fullFileName;
	private String relativeFileName;
	
	private IProject project;

	/**
	 * The order of checks matters, since a runtime extension project is tested before the general
	 * plugin project case. Both plugin kinds add the two rcp IDs, but only the runtime extension
	 * moves the log to the project root.
	 */
	public ServiceHistory(IProject project) {
		this.project = project;
		plugins = new Vector();
		
		plugins.add("com.ibm.hats"); //$NON-NLS-1$
		plugins.add("com.ibm.hats.core"); //$NON-NLS-1$
		
		// This is the default location, kept when the project matches none of the kinds below or
		// is a non-extension plugin project.
		relativeFileName = PathFinder.getProfileFolder(project);
		
		if (StudioFunctions.isHatsRuntimeExtensionPluginProject(project)) {
			relativeFileName = "";   //$NON-NLS-1$
			plugins.add("com.ibm.hats.rcp.ui");   //$NON-NLS-1$
			plugins.add("com.ibm.hats.rcp.runtime"); //$NON-NLS-1$
		} else if (StudioFunctions.isPluginProject(project)) {
			plugins.add("com.ibm.hats.rcp.ui");   //$NON-NLS-1$
			plugins.add("com.ibm.hats.rcp.runtime"); //$NON-NLS-1$
		} else if (StudioFunctions.isEjbProject(project)) {
			relativeFileName = PathFinder.getEjbModuleFolder();
		} else if (StudioFunctions.isEarProject(project)) {
			relativeFileName = "";   //$NON-NLS-1$
		} else if (StudioFunctions.isAdminProject(project)) {
			relativeFileName = PathFinder.getWebInfFolder();
		}
		
		plugins.add("com.ibm.hsrendering"); //$NON-NLS-1$
		plugins.add("com.ibm.eNetwork.beans.HOD"); //$NON-NLS-1$
		plugins.add("com.ibm.etools.terminal.beans"); //$NON-NLS-1$
		
		// An empty folder still gets a separator, so an EAR project on Unix yields
		// "/.serviceHistory.xml" relative to the project.
		relativeFileName = relativeFileName + File.separator + serviceHistoryName; 
		fullFileName = project.getLocation().toString() + File.separator + relativeFileName; 
	}
	
	public String getFileName() {
		return fullFileName;
	}
			
	// add the new entry at the specified point (migrate, update, create)
	public void addEntry(String updateType) {
		
		String fileName = getFileName();
		
		Document doc = null;
		Element root = null;
		Element newEntry = null;
		Element pluginElement = null;
		// These features stop the parser from fetching external entities or DTDs. A parser that
		// rejects them is used unchanged.
		DocumentBuilderFactory factory=DocumentBuilderFactory.newInstance();

		// Do not resolve external entities or DTDs
		try {
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
		} catch (ParserConfigurationException e) {
			// parser does not support these features
		}

		File historyFile = new File(fileName);

		try {
			DocumentBuilder builder=factory.newDocumentBuilder();
			
			// An existing log is parsed, and its first servicehistory element becomes the parent.
			// Otherwise a fresh document with that root is built in memory.
			if (historyFile.exists()) {
				doc = builder.parse(historyFile);
				NodeList list = doc.getElementsByTagName(SERVICEHISTORY_TAG);
				root = (Element)list.item(0);
			} else {
				doc = builder.newDocument();
				root = doc.createElement(SERVICEHISTORY_TAG);
				doc.appendChild(root);
			}
		} catch (Exception e) {
			// A parse or parser setup failure abandons the call, so nothing is written and the
			// existing file stays as it was.
			e.printStackTrace();
			return;
		}
		
		newEntry = doc.createElement(ACTION_TAG);
		// updateType is written as given; CREATE, UPDATE and MIGRATE are the values this class
		// defines.
		newEntry.setAttribute(TYPE_ATTR, updateType);
       	
		// get the date
      	DateFormat formatter = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.FULL, Locale.ENGLISH);
      	// The date uses a long date, a full time and English names, so entries read alike whatever
      	// the user's locale.
      	String dateString = formatter.format(new Date());   
      	newEntry.setAttribute(DATE_ATTR, dateString);
			
		for (int i = 0; i < plugins.size(); i++) {
			String pluginId = (String)plugins.get(i);
			Bundle bundle = Platform.getBundle(pluginId);
            // Plugins that are not installed produce no element, so an entry may list fewer
            // plugins than the list holds.
            if (bundle != null) {
            	String version = bundle.getHeaders().get(Constants.BUNDLE_VERSION);
                pluginElement = doc.createElement(PLUGIN_TAG);
            	pluginElement.setAttribute(ID_ATTR, pluginId);
                pluginElement.setAttribute(VERSION_ATTR, version);
                try {
                	newEntry.appendChild(pluginElement);
                } catch (Exception e) {
                	e.printStackTrace();
                }
            }
		}
		root.appendChild(newEntry);
		
		// The whole document is serialised and written again on each call, not appended.
		String fileContents = ResourceLoader.convertDocumentToString(doc); 
		
		try {
			IFile theFile = project.getFile(relativeFileName);
			
			// On Windows a hidden file is unhidden first so that FileWriter can open it for
			// writing, and waitFor makes sure this finishes before the write.
			if (historyFile.isHidden() && Platform.OS_WIN32.equals(Platform.getOS())) {
				Process p = Runtime.getRuntime().exec("attrib -h \"" + theFile.getRawLocation().toOSString() + "\"");
				p.waitFor();
			}

			BufferedWriter bw = new BufferedWriter(new FileWriter(fileName));
			bw.write(fileContents);
			bw.close();
			// Refreshing the resource lets the workspace see the file that was written straight to
			// disk outside the resource API.
			theFile.refreshLocal(IResource.DEPTH_ZERO, null);
		
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
