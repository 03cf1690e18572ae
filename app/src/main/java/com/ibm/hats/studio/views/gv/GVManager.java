/*
 * Collects the global variables a project uses by scanning its application events, screen
 * recognition and combination events and macros, plus receive properties for JSR portlet projects.
 * One shared instance is reached through getManager. Event scanning also fills two static vectors
 * with remove-all references, which updateRemoveAllRefs then applies to the collected items, so
 * getGlobalVariables must run before updateRemoveAllRefs for the same project.
 */
package com.ibm.hats.studio.views.gv;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.GVItem;
import com.ibm.hats.common.GVRef;
import com.ibm.hats.common.HMacro;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.actions.HActionList;
import com.ibm.hats.common.events.HEvent;
import com.ibm.hats.common.events.HScreenRecognizeEvent;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.wtp.J2eeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;

public class GVManager {
	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	public final static String CLASS_NAME = "com.ibm.hats.studio.views.gv.GVManager"; //$NON-NLS-1$
	private static GVManager manager = new GVManager();
	/**
	 * Parallel to removeAllTypeRefs: entry k here is the GVRef for the remove-all kind stored at
	 * index k there. Both are static, so every caller shares them, and they hold what the most
	 * recent non-EJB event scan put there.
	 */
	private static Vector removeAllEventRefs = new Vector();
	/**
	 * Holds the kind string for each remove-all reference; updateRemoveAllRefs acts on allLocal,
	 * allShared and all.
	 */
	private static Vector removeAllTypeRefs = new Vector();
	
	private GVManager() {
	}

	public static GVManager getManager() {
		return manager;
	}

	public List getGlobalVariables(IProject project) {
		List list = new ArrayList();
		// A null or missing project yields an empty list; otherwise event variables come first,
		// then macro variables, then portlet receive properties.
		if (project != null && project.exists()) {
		    getGVsFromEvents(project, list);
		    getGVsFromMacros(project, list);
		    
		    if (J2eeUtils.isJsrPortletProject(project)) {
		    	StudioFunctions.getGlobalVariablesInReceiveProperties(project, list);
		    	}
		}
		return list;
	}
	
	public void getGVsFromEvents(IProject project, List list){
		ResourceLoader loader = HatsPlugin.getDefault().getResourceLoader();	
		boolean isEjbProject = StudioFunctions.isEjbProject(project);
		String appName = project.getName();
		String appEventFolderPath = PathFinder.getApplicationEventFolder(project) + File.separator;
		String screenEventFolderPath = PathFinder.getScreenRecognizeEventFolder(project) + File.separator;
		String screenCombinationEventFolderPath = PathFinder.getScreenCombinationEventFolder(project) + File.separator;
		// EJB projects skip event scanning entirely, including the clearing of the remove-all
		// vectors.
		if (!isEjbProject) {
		    // The vectors are cleared before any event is read so that remove-all references from
		    // an earlier scan are not applied again.
		    removeAllEventRefs.clear();
		    removeAllTypeRefs.clear();
			// The seven application events are read by fixed names, each with a file path built
			// from the event folder; for example, the start event maps to the application event
			// folder plus start.evnt.
			updateGVsFromEvent(loader.getApplicationEvent(appName, "start"),appName, "start", appEventFolderPath + "start.evnt", list); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			updateGVsFromEvent(loader.getApplicationEvent(appName, "stop"), appName, "stop", appEventFolderPath + "stop.evnt", list); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			updateGVsFromEvent(loader.getApplicationEvent(appName, "error"), appName, "error",	appEventFolderPath + "error.evnt", list); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			updateGVsFromEvent(loader.getApplicationEvent(appName, "connect"), appName, "connect", appEventFolderPath + "connect.evnt", list); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			updateGVsFromEvent(loader.getApplicationEvent(appName, "disconnect"), appName, "disconnect", appEventFolderPath+"disconnect.evnt", list); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			updateGVsFromEvent(loader.getApplicationEvent(appName, "unmatchedScreen"), appName, "unmatchedScreen", appEventFolderPath+"unmatchedScreen.evnt", list); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			updateGVsFromEvent(loader.getApplicationEvent(appName, "blankScreen"), appName, "blankScreen", appEventFolderPath+"blankScreen.evnt", list); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

            Vector eventList = StudioFunctions.getScreenRecognizeEvents(project);
            Enumeration enumEvents = eventList.elements();
            HScreenRecognizeEvent nextEvent;
            while (enumEvents.hasMoreElements()) {
            	nextEvent = loader.getScreenRecognizeEvent(appName,
                        (String) enumEvents.nextElement());
                // An event that fails to load is skipped here, because getName is
                // called before updateGVsFromRecoEvent's null check.
                if (nextEvent == null) {
                    continue;
                }
                updateGVsFromRecoEvent(nextEvent, project.getName(), 
                        nextEvent.getName(), screenEventFolderPath
                        + nextEvent.getName() + ".evnt", list); //$NON-NLS-1$
            }
		    // Screen combination events take the same path as screen recognition events, including
		    // the custom recognition scan, but use their own folder.
		    eventList = StudioFunctions.getScreenCombinationEvents(project);
		    enumEvents = eventList.elements();
		    while (enumEvents.hasMoreElements()) {
		    	nextEvent = loader.getScreenCombinationEvent(appName,
                        (String) enumEvents.nextElement());
                if (nextEvent == null) {
                    continue;
                }
                updateGVsFromRecoEvent(nextEvent, project.getName(), 
                        nextEvent.getName(), screenCombinationEventFolderPath
                        + nextEvent.getName() + ".evnt", list); //$NON-NLS-1$
            }
		}
	}	
	
	public void getGVsFromMacros(IProject project, List list){
		ResourceLoader loader = HatsPlugin.getDefault().getResourceLoader();	
		String macroFolderPath = PathFinder.getMacroFolder(project) + File.separator;
        HMacro tempMacro = null;
		Vector macroVector = StudioFunctions.getMacros(project);
        Enumeration enumMacros = macroVector.elements();
        String sName;
        while (enumMacros.hasMoreElements())
        {
        	sName = (String) enumMacros.nextElement();
        	// A macro that throws while loading is treated like a missing one: it becomes null and
        	// contributes nothing.
        	try
        	{
        		tempMacro = loader.getMacro(project.getName(), sName);
        	}
        	catch (Exception e)
        	{
        		tempMacro = null;
        	}
            // Unlike event paths, the macro path is the folder plus the name as listed, with no
            // extension appended.
            updateGVsFromMacro(tempMacro, project.getName(), 
                macroFolderPath + sName, list);
        }	
	}
	
	/**
	 * Populates returnList with a list of GVItems and GVRefs that
	 * represent Global Variables in the given event
	 */
	private static void updateGVsFromEvent(HEvent tempEvent, String appName,
	        String filename, String filePath, List returnList) {
	    
		if (tempEvent == null) {
			return;
		}

		HActionList tempList = tempEvent.getActionList();

		// An event with no action list, or an empty one, adds nothing to the result or to the
		// remove-all vectors.
		if (tempList == null || tempList.isEmpty()) {
			return;
		}
		
		tempList.getAllGVItems(appName, filename, filePath, returnList, 
		        removeAllTypeRefs, removeAllEventRefs);
	}
	
	private static void updateGVsFromRecoEvent(HScreenRecognizeEvent tempEvent, String appName,
	        String filename, String filePath, List returnList) {
	    
		if (tempEvent == null) {
			return;
		}
		updateGVsFromEvent(tempEvent, appName, filename, filePath, returnList);
		// After the action list, the event's custom recognition is scanned for variables into the
		// same list.
		StudioFunctions.getGVsInCustomReco(tempEvent, appName, filename, filePath, returnList);
	}


	/**
	 * Populates returnList with a list of GVItems and GVRefs that
	 * represent Global Variables in the given macro
	 */
	private static void updateGVsFromMacro(HMacro tempMacro, String appName,
			String filePath, List returnList) {

		if (tempMacro == null) {
			return;
		}
		
		tempMacro.getAllGVItems(appName, filePath, returnList);
	}
	
	public void updateRemoveAllRefs(IProject project, List returnList){
	    String appName = project.getName();
		// The size is read once, so only items present on entry are checked even if entries are
		// added during the loop; every entry must be a GVItem or the cast fails.
		int size = returnList.size();
		for(int i=0;i<size;i++){
			GVItem gvItem = (GVItem)returnList.get(i);
		    int typeSize = removeAllTypeRefs.size();
		    // Each item is tested against every remove-all entry; for example, with kinds
		    // allShared and all, a shared item goes to addGVItem twice, once with each entry's
		    // GVRef, while a local item goes once.
		    for (int k =0; k<typeSize; k++){
		        if (removeAllTypeRefs.get(k).equals("allLocal")){ //$NON-NLS-1$
		            if (gvItem.isShared() == false){
		                CommonFunctions.addGVItem(gvItem.getName(), gvItem.isShared(), appName, (GVRef) removeAllEventRefs.get(k), returnList);
		            }
		        }
		        else if (removeAllTypeRefs.get(k).equals("allShared")){ //$NON-NLS-1$
		            if (gvItem.isShared() == true){
		                CommonFunctions.addGVItem(gvItem.getName(), gvItem.isShared(), appName, (GVRef) removeAllEventRefs.get(k), returnList);
		            }		            
		        }
		        else if (removeAllTypeRefs.get(k).equals("all")){ //$NON-NLS-1$
		            CommonFunctions.addGVItem(gvItem.getName(), gvItem.isShared(), appName, (GVRef) removeAllEventRefs.get(k), returnList);
		        }
		    }
		}
	}
	
}
