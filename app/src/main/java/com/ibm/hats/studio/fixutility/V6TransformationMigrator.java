/*
 * Carries a version 6 project forward. migrate updates the registry and class settings, fixes
 * portlet script tags, then runs commonMigrationTasks, while v6Migration runs only that shared
 * part and is what the version 5 migrator calls. The shared part drops legacy class settings,
 * inserts env.js and HatsJS.js script references into transformation files, and then always calls
 * v71Migration. Application changes go through the plugin resource loader, registry changes
 * through CWRegistry.writeFile, and file edits through writeFile or saveContent2File.
 */
package com.ibm.hats.studio.fixutility;

import com.ibm.hats.common.Application;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.CWRegistry;
import com.ibm.hats.studio.misc.EncodingStringBuffer;
import com.ibm.hats.studio.misc.WidgetInfo;
import com.ibm.hats.studio.portlet.PortletUtil;
import com.ibm.hats.studio.preview.PreviewUtilities;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IProgressMonitor;

public class V6TransformationMigrator 
extends V71TransformationMigrator{

    public static final String COPYRIGHT = "© Copyright Sample Works 2007, 2013.";
    
    public V6TransformationMigrator (HatsProject hatsProject) {
        super(hatsProject);
    }
    
    public boolean v6Migration (IProgressMonitor monitor) {
        boolean rc = true;
        
        rc = commonMigrationTasks(monitor);

        return rc;
    }
    
    /**
     * Only checkTransformations and the two registry calls feed rc, joined with |=. The
     * display-name, class-settings and portlet steps report nothing. The portlet fix runs before
     * hsrMigration, which picks its script tag form from the same isPortlet flag.
     */
    public boolean migrate(IProgressMonitor monitor) {
        boolean rc = true;
		rc = checkTransformations(monitor);
		rc |= removeLegacyReferencesFromRegistry (monitor);
		rc |= addNewReferencesToRegistry (monitor);
        setSubfileWidgetDisplayName();
		addNewClassSettings();
		if (isPortlet)
			fixPortletTransformations();
		rc |= commonMigrationTasks(monitor);
        return rc;
    }
    
    /**
	 * Separates the lxgwfunctions.js and kbs.js script tags in the portlet
	 * transformations, except the default ones.
	 */
	private void fixPortletTransformations() {
		Vector v = StudioFunctions.getTransformations(project);
		IFolder transformationsFolder = project.getFolder(PathFinder.getTransformationFolder(project));
		if (v!=null){
			for (int i = 0; i<v.size(); i++){
				String filename = (String) v.get(i);
				IFile file = transformationsFolder.getFile(filename);
				// The two default transformations are skipped. Every other existing file is read,
				// passed through PortletUtil for both script paths and saved, whether or not its
				// content changed.
				if (file.exists() && 
						!file.getName().equals("default.jsp") && !file.getName().equals("default_transformation.jsp")){
					String tmp = StudioFunctions.getContentFromFile(file);
					tmp = PortletUtil.separateScriptBodyTag(tmp, "/common/lxgwfunctions.js");
					tmp = PortletUtil.separateScriptBodyTag(tmp, "/common/kbs.js");
					StudioFunctions.saveContent2File(file, tmp);
				}
			}
		}
	}
    
    private boolean commonMigrationTasks (IProgressMonitor monitor) {
        boolean rc = true;
		removeLegacyClassSettings();
		hsrMigration();
		// rc is never set to false, so v71Migration always runs and the method always returns
		// true.
		if (rc)
		    v71Migration(monitor);
		return rc;
    }

	/**
	 * Writes the registry only when the V6 subfile widget exists and its display name is not
	 * already "%SUBFILE_WIDGET".
	 */
	private void setSubfileWidgetDisplayName() {
		CWRegistry r = new CWRegistry(project, true, false, true, false);
		
		if (r == null) 
			return;
		Hashtable t = r.getAllWidgets();
		if (t.containsKey("com.ibm.hats.transform.widgets.SubfileWidgetV6")){
			WidgetInfo w = (WidgetInfo) t.get("com.ibm.hats.transform.widgets.SubfileWidgetV6");
			String str = w.getDisplayName();
			if (!str.equals("%SUBFILE_WIDGET")){
				w.setDisplayName("%SUBFILE_WIDGET");
				r.writeFile();
			}
		} ;		
	}

    /**
	 * removing the legacy classsettings
	 *  */
	private void removeLegacyClassSettings() {
		Application app = HatsPlugin.getDefault().getResourceLoader()
        .getApplication(project.getName(), false, true);
        Hashtable classSettings =  app.getDefaultSettings();
        if (classSettings != null) {
        	boolean appChanged = false;
	   	    Enumeration e = classSettings.keys();
	   	    while (e.hasMoreElements()) {
	   	        String className = (String)e.nextElement();
	   	        // Any class listed in the inherited classMappings table is removed from the
	   	        // project's settings. The application is stored only when at least one class was
	   	        // removed.
	   	        if(classMappings.containsKey(className)){
	   	       	    classSettings.remove(className);
	   	       	    appChanged = true;
	   	        }
	   	    }
	   	    if (appChanged) {    // replace app if we made changes
	   	        app.setDefaultSettings(classSettings
	   	          );
	   	        HatsPlugin.getDefault().getResourceLoader().putApplication(app.getName(),
	                    app);
	   	    }
	   	}
        
	}
	
	/**
	 * Check if all transformations contain a reference to env.js and HatsJS.js
	 */
	public void hsrMigration() {
		boolean rc = true;
		String startTag = "<script type=\"text/javascript\" language=\"javascript\" src=\"";
		String envTag = startTag;
		String hatsjsTag = startTag;
		// Portlet transformations get a JSP expression that passes each path through
		// response.encodeURL, and other transformations get a relative ../common path.
		if (isPortlet) {
			envTag += "<%=response.encodeURL(\"/common/env.js\")%>\">\n</script>\n";
			hatsjsTag += "<%=response.encodeURL(\"/common/HatsJS.js\")%>\">\n</script>\n";
		}
		else {
			envTag += "../common/env.js\">\n</script>\n";
			hatsjsTag += "../common/HatsJS.js\">\n</script>\n";
		}
		
		Vector v = StudioFunctions.getTransformations(project);
		if (v != null) {
			for (int i = 0; i < v.size() && rc; ++i) {
				String filename = (String) v.get(i);
				IFile file = PathFinder.getTransformationFile(project, filename);
				if (file.exists()) {
					boolean writeFile = false;
					EncodingStringBuffer esb = PreviewUtilities.readFile(file.getLocation().toFile());
					StringBuffer buffer = esb.getBuffer();
					String testStr = buffer.toString().toUpperCase();
					// Check for env.js and insert it before the lxgwfunctions.js script if not found
					int tagIndex = testStr.indexOf("/COMMON/ENV.JS");
					if (tagIndex == -1) {
				    	int index = testStr.indexOf("/COMMON/LXGWFUNCTIONS.JS");
				    	if (index != -1) {
					    	writeFile = true;
					    	// The env.js tag goes in front of the script element that loads
					    	// lxgwfunctions.js. The text before the path is cut off, and its last
					    	// "<SCRIPT" is that element's start. Example: for <script
					    	// src="../common/lxgwfunctions.js">, the insert lands just before
					    	// "<script".
					    	String temp = testStr.substring(0, index);
					    	index = temp.lastIndexOf("<SCRIPT");
					    	buffer.insert(index, envTag);
				    	}
					}
					if (writeFile)
						testStr = buffer.toString().toUpperCase();  // Refresh test string
					// Check for hatsjs.js and insert if not found
					tagIndex = testStr.indexOf("/COMMON/HATSJS.JS");
					if (tagIndex == -1) {
						// HatsJS.js is inserted directly before <HATS:FORM>, matched without case
						// and with no attributes. If that tag is absent, the file is left without
						// the reference.
						int index = testStr.indexOf("<HATS:FORM>");
				    	if (index != -1) {
					    	writeFile = true;
					    	buffer.insert(index, hatsjsTag);
				    	}
					}
					// A failed write ends the loop over the remaining files, although the method
					// itself returns nothing.
					if (writeFile)
						rc = writeFile(file, esb);
				}
			}
		}
	}
	
}
