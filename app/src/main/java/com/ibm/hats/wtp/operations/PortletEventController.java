package com.ibm.hats.wtp.operations;

import com.ibm.etools.portal.model.app20.EventDefinitionType;
import com.ibm.etools.portal.model.app20.PortletAppType;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.hats.wtp.actions.UpdatePortletEventOperation;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jst.j2ee.common.QName;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Tracks event additions, removals, renames and edits for a project's portlet, applies them to a
 * cached map of event name to type, and writes them on save.
 */
public class PortletEventController {
	private static final String Copyright = "© Copyright Sample Vendor 2007, 2013."; //$NON-NLS-1$

	private IProject project;
	private boolean isReceive;

	/**
	 * Static cache of event maps, one per project, shared by every controller. Unsaved additions
	 * made through one controller are visible to the others.
	 */
	private static Hashtable models;
	private Hashtable actions;
	private Hashtable addedEvents;

	private Hashtable model;

	private Hashtable bidiConvert;

	private boolean debug = false;
	
	/*
	 
	NOTE:  
	<portletModel> represents each artifact currently configured for this portlet;
	<add, remove, rename edit> represents all current actions requested for saving;   
	<undo> removes all <add> actions saved since last save operation

	 */

	public PortletEventController(IProject project, boolean isReceive) {
		this.project = project;
		this.isReceive = isReceive;
		actions = new Hashtable();
		addedEvents = new Hashtable();
		model = getModel(project); 
	}
	
	
	/**
	 * A name already in the model can be reused only when a REMOVE action for it is pending.
	 */
	public boolean eventNameAvailableForUse(String name) {
		boolean available = true;

		if (model.containsKey(name) ) { // name already exists
			available = false;
			
			// if the requested name was previously removed, name is reusable
			EventAction action = (EventAction) actions.get(name);
			if (null != action && action.getAction() == EventAction.REMOVE  ) {
				available = true; 
			}
		}
		return available;
	}

	/**
	 * The ADD action is recorded even when the name already exists; it replaces any earlier action
	 * for that name, so the type is overwritten on save.
	 */
	public void addEvent(String name, String type) { 
		if (debug) System.err.println("addEvent(" + name + "," + type + ")" );
		
			if (!model.containsKey(name)) {  // skip if already in model
				model.put(name, type);       // add to model
				addedEvents.put(name, type); // add to added list
			} 
		
			// register the action to support undo, rename, etc
			actions.put(name, new EventAction(name, type, EventAction.ADD));
		
		if (debug) {
			showEvents("After add - Model");
			showActions("After add - Actions");
		}
	}

	/**
	 * Remove runs before add so that renaming to the same name ends as an ADD action rather than a
	 * REMOVE.
	 */
	public void renameEvent(String originalName, String newName, String type) {
		if (debug) System.err.println("renameEvent(" + originalName + "," + newName + "," + type  + ")" );
		// require 2 actions: remove the old name; add the new name
		removeEvent(originalName);
		addEvent(newName, type);
		
		if (debug) {
			showEvents("After rename - Model");
			showActions("After rename - Actions");
		}
	}

	/**
	 * Only the action list changes; the model gets the new type when save applies the UPDATE.
	 */
	public void editEvent(String name, String type) {
		if (debug) System.err.println("editEvent(" + name + "," + type  + ")" );
		// By definition,  we are editing an existing event, which we know is already in the model
			
		// overwrite any previous action for this value
		actions.put(name, new EventAction(name, type, EventAction.UPDATE));

		if (debug) {
			showEvents("After edit - Model");	
			showActions("After edit - Actions");
		}
	}

	/**
	 * An event added since the last save is dropped outright, leaving no action behind. A saved
	 * event gets a REMOVE action, and its type "not_needed" is never read by apply.
	 */
	public void removeEvent(String name) {
		if (debug) System.err.println("removeEvent(" + name  + ") - update action list only");
				
		// if this event was added previously in this session, remove it
		if (addedEvents.containsKey(name)) {
			addedEvents.remove(name);
			actions.remove(name);
			// remove it from the model as well
			model.remove(name);
		} else {    // event is already saved;  don't remove it until save action is confirmed
			// set a remove action to remove it on save
			actions.put(name, new EventAction(name, "not_needed", EventAction.REMOVE));
		}
		
		if (debug) {
			showEvents("After remove - Model");
			showActions("After remove - Actions");
		}
	}

	/**
	 * Actions are applied to the cached model first, then the operation writes them. Any failure
	 * is only printed, and the actions are still cleared, so the cache can differ from the saved
	 * file.
	 */
	public void save(IProgressMonitor monitor) {
		if (debug) System.err.println("Save changes");
		if (!actions.isEmpty()) {
			try {
				
				// apply all stored actions to model
				for (Enumeration e = actions.keys(); e.hasMoreElements();) {
					String key = (String)e.nextElement();
					EventAction anEventAction = (EventAction) actions.get(key);
					anEventAction.apply(model);
						
				}
				UpdatePortletEventOperation op = new UpdatePortletEventOperation(project, isReceive, actions);
				op.run(monitor);
				
			} catch (Exception e) {
				e.printStackTrace();	
			}
			actions.clear();
			
		}
		addedEvents.clear();
		
		if (debug) {
			showEvents("After save - Model");
			showActions("After save - Actions");
		}		
	}


	/**
	 * Undo reverses only additions. Pending removes and edits are discarded, and additions made
	 * before the last save stay.
	 */
	public void undo() {
		if (debug) System.err.println("Undo changes");
		// undo removes all events added since last save
		if (!addedEvents.isEmpty()) {
			// remove these items from the model
			for (Enumeration e = addedEvents.keys(); e.hasMoreElements();) {
				String eventName = (String)e.nextElement();
				model.remove(eventName);
			}
			addedEvents.clear();
		}
		actions.clear();
		if (debug) {
			showEvents("After undo - Model");
			showActions("After undo - Actions");
		}	
	}

	/**
	 * Reads the events from the portlet descriptor. Each event is stored under its plain name and
	 * again under its combined QName when present; a null value type becomes "". The edit is
	 * disposed even when reading fails.
	 */
	static public Hashtable getEvents(IProject project) { 
		Hashtable events = new Hashtable(); 
		IVirtualComponent component = ComponentCore.createComponent(project);
		PortletArtifactEdit portletModel = null;
		try {
		    portletModel = PortletArtifactEdit.getPortletArtifactEditForRead(component); 
			PortletAppType appType = (PortletAppType)portletModel.getPortletAppModel();
			for (Iterator i = appType.getEventDefinition().iterator(); i.hasNext();) {
				EventDefinitionType eventType = (EventDefinitionType)i.next();
				String valueType = eventType.getValueType();
				if (null == valueType ) valueType = "";
				if (null != eventType.getName()) events.put(eventType.getName(), valueType);
				if (null != eventType.getQname()) {
					QName qname = eventType.getQname();
					events.put(qname.getCombinedQName(), valueType);
				}
			}
		} finally {
		    if (portletModel != null) {
				   portletModel.dispose();
			   }
		   }
		return  events;
	}
	
	/**
	 * Loads a project's events only the first time; later calls return the same cached map.
	 */
	static private Hashtable getModel(IProject project) { 
		Hashtable theModel = null;
		if (models == null) {
			models = new Hashtable();
			theModel = getEvents(project);
			models.put(project, theModel);
		} else {
			theModel = (Hashtable)models.get(project);
			if (null == theModel) {
				theModel = getEvents(project);
				models.put(project, theModel);
			}
		}
		return theModel;
	}

	public void showEvents(String header) {
		System.out.println(header);
		if (null == model || model.isEmpty()) {
			System.out.println("No Events are configured" );
		} else {
			for (Enumeration e = model.keys(); e.hasMoreElements();) {
				String name = (String)e.nextElement();
				String value = (String)model.get(name);
				System.out.println("Event: " + name + " type: " + value );
			}
		}
	}
	public void showActions(String header) {
		System.out.println(header);
		if (actions.isEmpty()) {
			System.out.println("No Actions are configured" );
		} else {
			for (Enumeration e = actions.keys(); e.hasMoreElements();) {
				String name = (String)e.nextElement();
				EventAction value = (EventAction)actions.get(name);
				System.out.println("Event: " + name + " action: " + value.toString() );
			}
		}
	}
	
	/**
	 * Inner class: each instance is tied to a controller. Any action other than REMOVE puts name
	 * and type into the model.
	 */
	public  class EventAction {
		public static final int ADD = 1;
		public static final int REMOVE = 2;
		public static final int UPDATE = 3;
		
		private String name;
		private String type;
		private int action;
		
		public EventAction(String name, String type, int action) {
			this.name = name;
			this.type = type;
			this.action = action;
		}
		
		public String getName() { return name; }
		public String getType() { return type; }
		public int getAction() { return action; }
		
		public void apply(Hashtable aModel) {
			if (this.action == REMOVE) {
				aModel.remove(name);
			} else {
				aModel.put(name, type);
			}
		}
		public String toString() {
			String sAction = "Add";
			if (action == REMOVE) { sAction = "Remove"; } else if (action == UPDATE) { sAction = "Update"; };
			String s = "EventAction: "+" name: " + name + " type: " + type + " action: " + sAction; 
			return s;
		}
	}

	/**
	 * The flag is stored as the string "true" or "false" in a map created on first use.
	 */
	public void setBidiConversion(String name, boolean bidiConversion) {
		if (null == bidiConvert)
			bidiConvert = new Hashtable();
		bidiConvert.put(name, "" + bidiConversion);
	}
}
