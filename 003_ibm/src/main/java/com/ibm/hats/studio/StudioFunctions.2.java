package com.ibm.hats.studio;
import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonConstants;
import com.ibm.hats.common.HMacro;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.ResourceProvider;
import com.ibm.hats.common.actions.HActionList;
import com.ibm.hats.common.events.HEvent;
import com.ibm.hats.common.events.HEventList;
import com.ibm.hats.common.events.HScreenCombinationEvent;
import com.ibm.hats.common.events.HScreenRecognizeEvent;
import com.ibm.hats.common.events.PseudoScreenRecognizeEvent;
import com.ibm.hats.wtp.J2eeUtils;
import java.io.File;
import java.io.InputStream;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Vector;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.widgets.Display;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class StudioFunctions implements CommonConstants, com.ibm.hats.studio.StudioConstants {

	public static void refreshConnectionList(IProject project) {

		ResourceLoader loader = HatsPlugin.getDefault().getResourceLoader();

		Application app = null;
		// Get the application
		try {
			app = loader.getApplication(project.getName(), null, false, false, true);
		} catch (Exception e) {
			return;
		}

		// Connections are loaded before their count and names are read below; connectionsSize()
		// sizes removeItem.
		app.loadConnections(false);

		// Get a list of connection .hco files
		IResource[] members = null;

		try {
			members = project.getFolder(PathFinder.getConnectionFolder(project)).members();
		} catch (CoreException exception) {
			return;
		}

		Vector v = new Vector();
		IResource res = null;
		String hcoName = null;
		IPath connPath = new Path(PathFinder.getConnectionFolder(project));

		for (int i = 0; i < members.length; i++) {
			res = members[i];
			if (res.getType() == IResource.FILE) {
				// The connection folder's segments and the extension are stripped, so a file one
				// level below that folder named main.hco yields "main", the form in which
				// connection names are compared.
				hcoName = res.getProjectRelativePath().removeFirstSegments(connPath.segmentCount()).removeFileExtension().toString();
				v.addElement(hcoName);
			}
		}

		// indexFound is indexed like v, by file position; removeItem is indexed by position in the
		// application's connection enumeration.
		boolean[] indexFound = new boolean[v.size()];
		boolean[] removeItem = new boolean[app.connectionsSize()];

		// Determine deltas between connections list and connection files in the project
		Enumeration e = app.enumConnectionsNames();
		int j = 0;
		while (e.hasMoreElements()) {
			String name = (String) e.nextElement();
			int index = v.indexOf(name);
			if (index == -1)
				removeItem[j] = true;
			else
				indexFound[index] = true;
			j++;
		}

		boolean changesFound = false;

		// Remove deltas from connections list ...
		// Note: must remove in two loops; first get list of enums and remove
		// in second loop. This is necessary because e is iterator over the
		// connection names.
		int numRemoved = 0;
		int k = 0;
		Enumeration enumConnNames = app.enumConnectionsNames();
		while (enumConnNames.hasMoreElements()) {
			String s = (String) enumConnNames.nextElement();
			// removeItem[k] was filled from an earlier pass over enumConnectionsNames(), so this
			// relies on both enumerations returning names in the same order.
			if (removeItem[k]) {
				app.removeConnection(s);
				numRemoved++;
				changesFound = true;
			}
			k++;
		}

		// ... add deltas to connections list
		for (int i = 0; i < indexFound.length; i++) {
			if (!indexFound[i]) {
				app.addConnection((String) v.elementAt(i));
				changesFound = true;
			}
		}

		// Save app only if changes were found
		if (changesFound) {
			// The application is written back only when a connection was added or removed.
			loader.putApplication(project.getName(), app);
		}
	}

	/**
	 * Iterates over the 'next screen' lists associated with all the screen
	 * recognize events in the application, and with the event of the new name,
	 * and changes occurrences of the old screen name to the new screen name.
	 * 
	 * <p>
	 * Note: this method does the renaming and saves ALL modified screen
	 * recognize events in the parameter project.
	 */
	public static void refreshNextScreenLists(String oldName, String newName, IProject project) {

		// Get the application list of events contents
		ResourceLoader loader = HatsPlugin.getDefault().getResourceLoader();

		Application app = null;
		try {
			app = loader.getApplication(project.getName(), true, true);
		} catch (Exception e) {
			return;
		}

		HEventList eventList = app.getScreenRecognizeEventList();
		HScreenRecognizeEvent event = null;

		for (int i = 0; i < eventList.size(); ++i) {
			event = (HScreenRecognizeEvent) eventList.get(i);
			renameNextScreenInScreenRecoEvent(oldName, newName, project, event);
		}

		// The event named newName is fetched separately and renamed as well, so its own next
		// screen list gets the same update as the events in the list.
		HScreenRecognizeEvent newEvent = loader.getScreenRecognizeEvent(app.getName(), newName);
		renameNextScreenInScreenRecoEvent(oldName, newName, project, newEvent);
	}

	/**
	 * Removes from the 'next screen' lists associated with all the screen
	 * recognize events in the application all occurrences of the parameter
	 * name. Note that this method doesn't care about or otherwise consider the
	 * type of the parameter screen (basic, host, or macro).
	 */
	public static void updateNextScreenListsFromDelete(String deletedName, IProject project) {

		ResourceLoader loader = HatsPlugin.getDefault().getResourceLoader();

		Application app = null;
		try {
			app = loader.getApplication(project.getName(), true, true);
		} catch (Exception e) {
			return;
		}

		HEventList eventList = app.getScreenRecognizeEventList();
		HScreenRecognizeEvent event = null;

		// Each event whose next screen list changes is saved to its own file inside
		// removeNextScreenFromScreenRecoEvent.
		for (int i = 0; i < eventList.size(); ++i) {
			event = (HScreenRecognizeEvent) eventList.get(i);
			removeNextScreenFromScreenRecoEvent(deletedName, project, event);
		}
	}

	public static void refreshEventPriorityList(IProject project) {

		ResourceLoader loader = HatsPlugin.getDefault().getResourceLoader();

		Application app = null;
		// Get the application
		try {
			app = loader.getApplication(project.getName(), false, true);
		} catch (Exception e) {
			return;
		}

		HEventList eventList = (HEventList) app.getScreenRecognizeEventList();
		Vector v = getScreenRecognizeEvents(project);
		Vector v2 = getScreenCombinationEvents(project);

		boolean[] indexFound = new boolean[v.size()];
		boolean[] removeItem = new boolean[eventList.size()];
		boolean[] indexFound2 = new boolean[v2.size()];

		// Determine deltas between event priority list and event files in the project
		for (int i = 0; i < eventList.size(); i++) {
			HScreenRecognizeEvent event = (HScreenRecognizeEvent) eventList.get(i);
			String name = event.getName();

			int index = v.indexOf(name);
			if (index == -1) {
				// A name is looked up among the screen recognize event files first and only then
				// among the screen combination files, so a name present in both counts as a
				// recognize event.
				int index2 = v2.indexOf(name);
				if (index2 == -1) {
					removeItem[i] = true;
				} else
					indexFound2[index2] = true;
			} else
				indexFound[index] = true;
		}

		boolean changesFound = false;

		// add deltas to list
		for (int i = 0; i < indexFound.length; i++) {
			if (!indexFound[i]) {
				HScreenRecognizeEvent event = new PseudoScreenRecognizeEvent();
				event.setName((String) v.get(i));
				event.setEnabled(true);
				eventList.add(event);
				changesFound = true;
			}
		}
		for (int i = 0; i < indexFound2.length; i++) {
			if (!indexFound2[i]) {
				PseudoScreenRecognizeEvent event = new PseudoScreenRecognizeEvent();
				event.setName((String) v2.get(i));
				event.setEnabled(true);
				// The combination type is what marks this placeholder as a screen combination,
				// unlike the recognize placeholders added above.
				event.setType("screenCombination");
				eventList.add(event);
				changesFound = true;
			}
		}

		// remove deltas from list; the index shifts by the number already removed
		int numRemoved = 0;
		for (int i = 0; i < removeItem.length; i++) {
			if (removeItem[i]) {
				// Removals run after the additions, which only append, so the positions recorded
				// in removeItem still hold. Each earlier removal shifts later items down by one:
				// with removeItem true at 1 and 3, this removes index 1 and then index 3 - 1 = 2.
				eventList.remove(i - numRemoved);
				numRemoved++;
				changesFound = true;
			}
		}
		// Save app only if changes were found
		if (changesFound) {
			loader.putApplication(project.getName(), app);
		}
	}

	public static Vector getAllGlobalVariables(IProject project) {

		Vector returnVector = new Vector();

		// EJB projects only contribute the global variables of their macros
		boolean isEjbProject = isEjbProject(project);

		ResourceLoader loader = HatsPlugin.getDefault().getResourceLoader();

		// For EJB projects both load flags are false, and the application events are skipped
		// below.
		Application tempApp = loader.getApplication(project.getName(), !isEjbProject,
				!isEjbProject);

		if (!isEjbProject && tempApp != null) {

			updateGlobalVarsFromEvent(tempApp.getStartEvent(), returnVector);
			updateGlobalVarsFromEvent(tempApp.getStopEvent(), returnVector);
			updateGlobalVarsFromEvent(tempApp.getErrorEvent(), returnVector);
			updateGlobalVarsFromEvent(tempApp.getMacroErrorEvent(), returnVector);
			updateGlobalVarsFromEvent(tempApp.getConnectEvent(), returnVector);
			updateGlobalVarsFromEvent(tempApp.getDisconnectEvent(), returnVector);
			updateGlobalVarsFromEvent(tempApp.getUnmatchedScreenEvent(), returnVector);
			updateGlobalVarsFromEvent(tempApp.getBlankScreenEvent(), returnVector);
			HEventList tempEventList = tempApp.getScreenRecognizeEventList();
			for (Enumeration enumEvents = tempEventList.elements(); enumEvents.hasMoreElements();) {
				updateGlobalVarsFromEvent((com.ibm.hats.common.events.HEvent) enumEvents.nextElement(), returnVector);
			}
			if (J2eeUtils.isJsrPortletProject(project)) {
				getGlobalVariablesInReceiveProperties(tempApp, returnVector);
			}

		} // end if !isEjbProject

		// loop through macros
		Vector macroVector = getMacros(project);
		for (Enumeration enumMacros = macroVector.elements(); enumMacros.hasMoreElements();) {
			String sName = (String) enumMacros.nextElement();
			HashSet gvInMacro = getGlobalVariablesInMacro2(project, sName);
			int size = gvInMacro.size();
			if (size > 0) {
				String[] gv = (String[]) gvInMacro.toArray(new String[size]);
				// Duplicates are filtered only here, for macro variables. The list is sorted at
				// the end, so callers get names in ascending order.
				for (int i = 0; i < size; i++) {
					// Do not output duplicate global variables.
					// Duplicates occur when the same global variable
					// is used by multiple macros, or the same macro or
					// recognize event action list.
					if (returnVector.indexOf(gv[i]) == -1) {
						returnVector.add(gv[i]);
					}
				}
			}
		}
		// Sorting uses the natural String order, so the Vector must contain only Strings.
		Collections.sort(returnVector);
		return returnVector;
	}

	public static HashSet getGlobalVariablesInMacro(IProject theProject, String macroName) {
		String appName = theProject.getName();
		HashSet theSet = new HashSet();
		if (appName == null || macroName == null)
			return theSet;
		// The ".hma" extension is appended only when macroName lacks it, so "m1" and "m1.hma" name
		// the same file.
		String macroFilename = PathFinder.getMacroFolder(theProject) + File.separator + macroName;
		String extension = ".hma";
		if (!macroName.endsWith(extension)) {
			macroFilename = macroFilename.concat(extension);
		}
		IFile theMacroFile = theProject.getFile(macroFilename);
		if (theMacroFile == null || !theMacroFile.exists())
			return theSet;
		Document doc = null;
		try {
			InputStream stream = theMacroFile.getContents();
			doc = ResourceProvider.getDocumentFromStream(stream);
		} catch (Exception e) {
		}
		if (doc != null) {
			// <extracts>
			Element e = (Element) doc.getElementsByTagName("extracts").item(0);
			if (e != null) {
				NodeList list = e.getElementsByTagName("extract");
				for (int i = 0; i < list.getLength(); i++) {
					// <extract ... save="true" ... variableName="name1" >
					Element extractItem = (Element) list.item(i);
					// Boolean.valueOf accepts "true" in any letter case. A missing attribute
					// yields "" and counts as false.
					if (Boolean.valueOf(extractItem.getAttribute("save")).booleanValue()) {
						theSet.add(extractItem.getAttribute("variableName"));
					}
				}
			}

			// <prompts>
			e = (Element) doc.getElementsByTagName("prompts").item(0);
			if (e != null) {
				NodeList list = e.getElementsByTagName("prompt");
				for (int i = 0; i < list.getLength(); i++) {
					// <prompt ... source="variable" variableName="name2" />
					Element promptItem = (Element) list.item(i);
					// The source match ignores case, so "Variable" also counts.
					if ("variable".equalsIgnoreCase(promptItem.getAttribute("source"))) {
						theSet.add(promptItem.getAttribute("variableName"));
					}
				}
			}
		}
		return theSet;

	}

	public static HashSet getGlobalVariablesInMacro2(IProject theProject, String macroName) {
		String appName = theProject.getName();
		HashSet theSet = new HashSet();
		if (appName == null || macroName == null)
			return theSet;
		String macroFilename = PathFinder.getMacroFolder(theProject) + File.separator + macroName;
		String extension = ".hma";
		if (!macroName.endsWith(extension)) {
			macroFilename = macroFilename.concat(extension);
		}
		IFile theMacroFile = theProject.getFile(macroFilename);
		if (theMacroFile == null || !theMacroFile.exists())
			return theSet;

		// Unlike getGlobalVariablesInMacro, this version takes the macro from HatsResourceCache
		// instead of parsing the XML itself.
		HMacro macro = HatsResourceCache.getMacro(theMacroFile);
		if (macro != null) {
			Vector v = new Vector();
			macro.getAllGlobalVariables(v);
			theSet.addAll(v);
		}
		return theSet;

	}

	public static Vector updateGlobalVarsFromEvent(HEvent tempEvent, Vector returnVector) {

		HActionList tempList = null;

		// A null event or an empty action list leaves returnVector unchanged. The same vector is
		// returned so calls can be chained.
		if (tempEvent != null) {
			tempList = tempEvent.getActionList();
			if (tempList != null && !tempList.isEmpty()) {
				tempList.getAllGlobalVariables(returnVector);
			}
		}
		return returnVector;
	}


	/**
	 * Renames oldName to newName in every application event, recognize event, combination event
	 * and macro of the project. Each item that reports a change is written back to its own file.
	 */
	public static void renameGlobalVariable(String oldName, String newName, IProject project, boolean isShared) {

		// EJB projects are skipped
		if (isEjbProject(project))
			return;

		// The application events are read through a new loader on a StudioResourceProvider. The
		// macros below are read through the plugin's shared loader.
		ResourceLoader loader = new ResourceLoader(new StudioResourceProvider());

		Application app = loader.getApplication(project.getName(), true, true);

		if (app == null) {
			return;
		}

		// rename global variables in the application events
		renameGlobalVariableInAppEvent(oldName, newName, project, app.getStartEvent(), isShared);
		renameGlobalVariableInAppEvent(oldName, newName, project, app.getStopEvent(), isShared);
		renameGlobalVariableInAppEvent(oldName, newName, project, app.getErrorEvent(), isShared);
		renameGlobalVariableInAppEvent(oldName, newName, project, app.getMacroErrorEvent(), isShared);
		renameGlobalVariableInAppEvent(oldName, newName, project, app.getConnectEvent(), isShared);
		renameGlobalVariableInAppEvent(oldName, newName, project, app.getDisconnectEvent(), isShared);
		renameGlobalVariableInAppEvent(oldName, newName, project, app.getUnmatchedScreenEvent(), isShared);
		renameGlobalVariableInAppEvent(oldName, newName, project, app.getBlankScreenEvent(), isShared);
		HEvent thisEvent;
		HEventList tempEventList = app.getScreenRecognizeEventList();
		int numEvents = tempEventList.size();
		for (int i = 0; i < numEvents; i++) {
			thisEvent = (HEvent) tempEventList.get(i);
			// The combination test comes first because a combination event is also handled as an
			// HScreenRecognizeEvent. Testing the other way round would send it to the recognize
			// folder instead of the combination folder.
			if (thisEvent instanceof HScreenCombinationEvent) {
				renameGlobalVariableInComboEvent(oldName, newName, project, (HScreenCombinationEvent) thisEvent, isShared);
			} else if (thisEvent instanceof HScreenRecognizeEvent)
				renameGlobalVariableInRecoEvent(oldName, newName, project, (HScreenRecognizeEvent) thisEvent, isShared);
		}
		// rename global variables in the macros
		// get list of macros
		loader = HatsPlugin.getDefault().getResourceLoader();
		Vector macroVector = getMacros(project);
		HMacro tempMacro = null;

		for (Enumeration enumMacros = macroVector.elements(); enumMacros.hasMoreElements();) {
			String sName = (String) enumMacros.nextElement();
			try {
				tempMacro = loader.getMacro(project.getName(), sName);
			} catch (Exception e) {
				continue;
			}
			if (tempMacro != null)
				renameGlobalVariableInMacro(oldName, newName, project, tempMacro, isShared);
		}
	}

	private static void renameGlobalVariableInAppEvent(String oldName, String newName, IProject project, HEvent event, boolean isShared) {
		boolean dirty = event.getActionList().renameGlobalVariable(oldName, newName, isShared);
		if (dirty) {
			IFile file = project.getFile(PathFinder.getApplicationEventFolder(project) + File.separator + event.getName() + "." + "evnt");
			saveEventFile(event, file, true, null);
		}
	}

	/*
	 * This method renames all occurrences of oldName in the next screen list
	 * with newName
	 */
	private static void renameNextScreenInScreenRecoEvent(String oldName, String newName, IProject project, HScreenRecognizeEvent event) {

		String thisEvent = event.getName();

		// The event file is rewritten only when the rename reported a change. Unchanged events are
		// not saved.
		boolean dirty = event.getNextEvents().renameNextScreen(oldName, newName);

		if (dirty) {
			IFile file = project.getFile(PathFinder.getScreenRecognizeEventFolder(project) + File.separator + thisEvent + "." + "evnt");
			saveEventFile(event, file, true, null);
		}
	}

	/*
	 * This method deletes all occurrences of deletedName in the next screen
	 * list
	 */
	private static void removeNextScreenFromScreenRecoEvent(String deletedName, IProject project, HScreenRecognizeEvent event) {

		boolean dirty = event.getNextEvents().deleteNextScreen(deletedName);

		if (dirty) {
			IFile file = project.getFile(PathFinder.getScreenRecognizeEventFolder(project) + File.separator + event.getName() + "." + "evnt");
			saveEventFile(event, file, true, null);
		}
	}

	private static void renameGlobalVariableInRecoEvent(String oldName, String newName, IProject project, HScreenRecognizeEvent event, boolean isShared) {
		HActionList actionList = event.getActionList();
		boolean dirty1 = actionList.renameGlobalVariable(oldName, newName, isShared);
		// Both renames always run, so the custom recognition is updated even when the action list
		// already changed. The file is saved once if either reported a change.
		boolean dirty2 = renameGVsInCustomReco(event, oldName, newName, isShared);
		if (dirty1 || dirty2) {
			IFile file = project.getFile(PathFinder.getScreenRecognizeEventFolder(project) + File.separator + event.getName() + "." + "evnt");
			saveEventFile(event, file, true, null);
		}
	}

	private static void renameGlobalVariableInComboEvent(String oldName, String newName, IProject project, HScreenRecognizeEvent event, boolean isShared) {
		HActionList actionList = event.getActionList();
		boolean dirty1 = actionList.renameGlobalVariable(oldName, newName, isShared);
		if (dirty1) {
			IFile file = project.getFile(PathFinder.getScreenCombinationEventFolder(project) + File.separator + event.getName() + "." + "evnt");
			saveEventFile(event, file, true, null);
		}
	}

	private static void renameGlobalVariableInMacro(String oldName, String newName, IProject project, HMacro macro, boolean isShared) {
		boolean dirty = macro.renameGlobalVariable(oldName, newName, isShared);
		if (dirty) {
			IFile file = project.getFile(PathFinder.getMacroFolder(project) + File.separator + macro.getName() + "." + "hma");
			saveMacroFile(macro, file, true, null);
		}
	}

	/**
	 * Every caller passes overwrite true and a null monitor.
	 */
	private static boolean saveEventFile(HEvent event, IFile file, boolean overwrite, IProgressMonitor monitor) {

		Document doc = event.toDocument();
		return save2IFile(file, ResourceProvider.getStreamFromDocument(doc), overwrite, monitor);
	}

	private static boolean saveMacroFile(HMacro macro, IFile file, boolean overwrite, IProgressMonitor monitor) {

		Document doc = macro.toDocument();
		return save2IFile(file, ResourceProvider.getStreamFromDocument(doc), overwrite, monitor);
	}

	/*
	 * This method checks for invalid name for HATS - 1st trim the string, then
	 * check for invalid characters - /, :, *, ?, \ , | for JSP, check for Namespace of JAVA keywords return 0 if no error 1 if
	 * invalid character error 2 if it is a device name 3 if it is JAVA keyword
	 */
	public static int validateFilename(StringBuffer s, boolean bIsJSP, boolean bIsURL) {
		// Each check works on the result of the one before it, and the code returned is that of
		// the last check that changed the name. For example, a name altered by both the character
		// check and the device name check returns 2.
		int latest = 0;
		String temp;

		// check for invalid characters here ...
		temp = containsInvalidChar(s.toString(), bIsURL);
		// When the cleaned name differs, the caller's buffer is replaced in place, so the caller
		// sees the corrected name.
		if (!s.toString().equals(temp)) {
			s.delete(0, s.length());
			s.append(temp);
			latest = 1;
		}

		// check for invalid filename (for windows) here ...
		temp = checkForDeviceName(s.toString());
		if (!s.toString().equals(temp)) {
			s.delete(0, s.length());
			s.append(temp);
			latest = 2;
		}
		// check for JAVA keywords if the application is JSP
		if (bIsJSP) {
			temp = checkForJavaKey(s.toString());
			if (!s.toString().equals(temp)) {
				s.delete(0, s.length());
				s.append(temp);
				latest = 3;
			}

		}
		return latest;
	}

	/*
	 * This method checks for invalid name for HATS - removes the .evnt and .hco
	 * file extensions, then cuts the name at the first character that is not a
	 * letter, digit or underscore, or is a DBCS character; return 0 if no error
	 * 1 if invalid character error 2 if it is a device name
	 */
	public static int validateFilename2(StringBuffer s) {
		int latest = 0;
		String temp = s.toString();

		// remove file extension for evnt and hco ...
		int ext = temp.indexOf(".evnt");
		if (ext != -1)
			s.replace(ext, ext + 5, "");
		ext = temp.indexOf(".hco");
		if (ext != -1)
			s.replace(ext, ext + 4, "");

		// check for invalid characters here ...
		temp = s.toString();
		char[] arrayChars = temp.toCharArray();
		Character underscore = new Character('_');
		boolean bErrorFound = false;
		// The name is cut at the first character that is a DBCS character, or that is neither a
		// letter, a digit nor an underscore. For example, "ab-c" becomes "ab" and returns 1, and
		// "-ab" becomes empty. s and temp hold the same text here, so s.length() bounds
		// arrayChars.
		for (int i = 0; i < s.length() && bErrorFound == false; i++) {
			// isDBCSChar is given Display.getCurrent(), which is tied to the calling thread's
			// display.
			if (isDBCSChar(arrayChars[i], Display.getCurrent())) {
				temp = temp.substring(0, i);
				bErrorFound = true;
			} else {
				Character character1 = new Character(arrayChars[i]);
				if (!Character.isLetterOrDigit(arrayChars[i]) && !character1.equals(underscore)) {
					temp = temp.substring(0, i);
					bErrorFound = true;
				}
			}
		}

		if (!s.toString().equals(temp)) {
			s.delete(0, s.length());
			s.append(temp);
			latest = 1;
		}
		// check for invalid filename (for windows) here ...
		temp = checkForDeviceName(s.toString());
		if (!s.toString().equals(temp)) {
			s.delete(0, s.length());
			s.append(temp);
			latest = 2;
		}
		return latest;
	}

}
