/*
 * Adapts a project's macros to the MacroIOProvider interface used for macro import and export.
 * Reads go through the plugin's resource loader and the project's macro list, both keyed by the
 * current project, which setProject can swap. putMacro stores nothing itself: it builds an HMacro
 * and hands it to every registered IMacroChangeListener, so saving the macro is up to those
 * listeners.
 */
package com.ibm.hats.studio.misc;

import com.ibm.eNetwork.beans.HOD.MacroIOProvider;
import com.ibm.hats.common.HMacro;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.events.IMacroChangeListener;
import com.ibm.hats.studio.events.MacroChangeEvent;

import java.util.Properties;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.ListenerList;

/**
 * 
 * Class for macro export/import
 * 
 * 
 */
public class StudioMacroProvider
	implements MacroIOProvider {
	private static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";

	private IProject project;

	private ListenerList listeners = new ListenerList();

	public StudioMacroProvider(IProject project) {
		super();
		this.project = project;
	}

	public void putMacro(Properties p) {
		try {
			// Only the macroName and code keys are read. Any exception is swallowed, including one
			// thrown by a listener, and then the listeners after the failing one are not notified.
			String name = p.getProperty("macroName");
			HMacro macro = new HMacro();
			macro.setName(name);
			macro.setMacro(p.getProperty("code"));

			fireMacroChangeEvent(new MacroChangeEvent(macro));

		} catch (Exception e) {
		}
	}

	public Properties getMacro(String macroName) {
		Properties p = new Properties();
		try {
			// Properties extends Hashtable, so putting a null description or code throws; the
			// catch then returns whatever keys were already set, for example only macroName when
			// the description is null.
			HMacro hMacro = HatsPlugin.getDefault().getResourceLoader().getMacro(project.getName(), macroName);
			p.put("macroName", macroName);
			p.put("macroDescription", hMacro.getDescription());
			p.put("code", hMacro.getMacro());
		} catch (Exception e) {
		}

		return p;
	}

	public void removeMacro(String macroName) {
	}

	public Vector listMacros() {
		Vector v = StudioFunctions.getMacros(project);
		Vector ret = new Vector(v.size());
		for (int i = 0; i < v.size(); i++) {
			Properties p = new Properties();
			// Each listed entry carries only macroName, with no description or code.
			p.put("macroName", (String) v.get(i));
			ret.add(p);
		}
		return ret;
	}

	public IProject getProject() {
		return project;
	}

	public void setProject(IProject newProject) {
		project = newProject;
	}

	/**
	 * Add macro change listener
	 * 
	 * @param l
	 */
	public void addListener(IMacroChangeListener l) {
		listeners.add(l);
	}

	/**
	 * Remove macro change listener
	 * 
	 * @param l
	 */
	public void removeListener(IMacroChangeListener l) {
		listeners.remove(l);
	}

	/**
	 * send out macro change event
	 * 
	 * @param e
	 */
	private void fireMacroChangeEvent(MacroChangeEvent e) {
		// getListeners returns a snapshot array, so a listener may add or remove listeners while
		// the event is being dispatched.
		Object[] array = listeners.getListeners();
		for (int i = 0; i < array.length; i++)
			((IMacroChangeListener) array[i]).macroChanged(e);
	}

	/* (non-Javadoc)
	 * @see com.ibm.eNetwork.beans.HOD.MacroIOProvider#putMacroWithRC(java.util.Properties)
	 */
	public boolean putMacroWithRC(Properties p) {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.eNetwork.beans.HOD.MacroIOProvider#removeMacroWithRC(java.lang.String)
	 */
	public boolean removeMacroWithRC(String name) {
		return false;
	}

}
