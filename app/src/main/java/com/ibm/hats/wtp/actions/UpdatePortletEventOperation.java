/*
 * Applies a table of requested portlet event changes to a project's portlet deployment descriptor
 * model, opened for write. The first pass walks the existing event definitions. Each definition
 * whose name is a key in the table is either removed or has its value type updated, and that key
 * is then dropped from the table. The second pass turns the keys that remain into new definitions
 * when their action calls for an add. The names added or removed are then pushed into every
 * portlet's supported processing or publishing event references. The model is saved and released
 * in the finally block.
 */
package com.ibm.hats.wtp.actions;

import com.ibm.etools.portal.model.app20.EventDefinitionReferenceType;
import com.ibm.etools.portal.model.app20.EventDefinitionType;
import com.ibm.etools.portal.model.app20.JSRPortlet20Factory;
import com.ibm.etools.portal.model.app20.PortletAppType;
import com.ibm.etools.portal.model.app20.PortletType;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.hats.wtp.operations.PortletEventController;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jst.j2ee.common.QName;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class UpdatePortletEventOperation extends WorkspaceModifyOperation {

    public static final String COPYRIGHT = "\u00a9 Copyright Example Software 2007, 2013.";
    private IProject project;
    private boolean isReceive;
    /**
     * Maps an event name to a PortletEventController.EventAction. It is the caller's table, and
     * execute removes entries from it as they are matched.
     */
    private Hashtable actionList;

    public UpdatePortletEventOperation (IProject project, boolean isReceive, Hashtable actionList) {
        this.project = project;
        this.isReceive = isReceive;
        this.actionList = actionList; 
    }

    protected void execute (IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
        // An empty table means there is nothing to do, so the descriptor is never opened for
        // write.
        if (this.actionList.isEmpty()) {
            return;
        }
        PortletArtifactEdit portletArtifactEdit = null;
        try {
            IVirtualComponent component = ComponentCore.createComponent(this.project);
            portletArtifactEdit = PortletArtifactEdit.getPortletArtifactEditForWrite(component);
            PortletAppType appType = (PortletAppType) portletArtifactEdit.getPortletAppModel();

            // This is the model's live list, so removing or adding through it changes the
            // descriptor itself.
            List currentEventList = appType.getEventDefinition();
            List eventsToRemove = new ArrayList();
            Iterator itr = currentEventList.iterator();
            while (itr.hasNext()) { // loop to find if any updates
                EventDefinitionType anEventDef = (EventDefinitionType)itr.next();
                // fall back to the combined QName when the event has no plain name
                String eventName = anEventDef.getName();
                if (eventName == null) {
                    QName qname = anEventDef.getQname();
                    eventName = qname.getCombinedQName();
                }
                // The lookup key is the plain name, or for unnamed definitions the combined QName,
                // so table keys must use the same form.
                if (this.actionList.containsKey(eventName)) {
                    PortletEventController.EventAction anEventAction = (PortletEventController.EventAction)this.actionList.get(eventName);
                    if (anEventAction.getAction() == 2) { // remove
                        // Removing through the iterator drops the definition from the model. The
                        // name is also collected so the references to it can be stripped from
                        // every portlet afterwards.
                        itr.remove();
                        eventsToRemove.add(eventName);
                    } else {
                        anEventAction.getName();
                        String newType = anEventAction.getType();
                        String existingType = anEventDef.getValueType();
                        // The value type is kept when the requested type is empty or already
                        // equal. For example, "" or the current type leaves it untouched, while
                        // any other string replaces it.
                        if (!newType.equals("") && !newType.equals(existingType)) {
                            anEventDef.setValueType(newType);
                        }
                    }
                    // Dropping the key, whatever the action, leaves only names with no existing
                    // definition for the add pass below. This removal is on the table, not on the
                    // list being iterated.
                    this.actionList.remove(eventName);
                }
            }

            List eventsToAdd = new ArrayList();
            if (!this.actionList.isEmpty()) { // loop to add new events
                Enumeration e = this.actionList.keys();
                while (e.hasMoreElements()) {
                    String eventName = (String) e.nextElement();
                    PortletEventController.EventAction eventAction = (PortletEventController.EventAction) this.actionList.get(eventName);
                    // Only action codes 1 and 3 create a definition. Entries with any other code
                    // that matched no existing definition are left in the table and ignored.
                    if (eventAction.getAction() == 1 || eventAction.getAction() == 3) { // add
                        EventDefinitionType eventDefinition = JSRPortlet20Factory.eINSTANCE.createEventDefinitionType();
                        eventDefinition.setName(eventName);
                        eventDefinition.setValueType(eventAction.getType());
                        // New definitions use the plain name and no QName.
                        currentEventList.add(eventDefinition);
                        eventsToAdd.add(eventName);
                    }
                }
            }
            // Portlet references are touched only when a definition was actually added or removed.
            // Value-type updates alone don't reach the portlets.
            if (!eventsToAdd.isEmpty() || !eventsToRemove.isEmpty()) { // updates to any portlets?
                updatePortlets(eventsToAdd, eventsToRemove, appType, this.isReceive);
            }

        } finally {
            if (portletArtifactEdit != null){
                // This runs even when an exception left the model partly updated, so those partial
                // changes are saved before the edit is disposed.
                portletArtifactEdit.saveIfNecessary(monitor);
                portletArtifactEdit.dispose();
            }
        }
    }

    /**
     * Every portlet in the application gets the same treatment. A removed name is stripped from
     * both its processing and its publishing lists. An added name goes only to the processing list
     * when isReceive is true, and otherwise only to the publishing list.
     */
    private void updatePortlets(List eventsToAdd, List eventsToRemove, PortletAppType appType, boolean isReceive) {
        boolean addEvents = !eventsToAdd.isEmpty();
        boolean removeEvents = !eventsToRemove.isEmpty();
        if (appType == null || !(addEvents || removeEvents)) {
            return;
        }
        List portlets = appType.getPortlet();
        if (portlets == null) {
            return;
        }
        Iterator i = portlets.iterator();
        while (i.hasNext()) {
            PortletType portlet = (PortletType)i.next();
            if (removeEvents) {
                removeEvents(eventsToRemove, portlet.getSupportedProcessingEvent());
                removeEvents(eventsToRemove, portlet.getSupportedPublishingEvent());
            }
            if (addEvents) {
                List supportedEvents;
                if (isReceive) {
                    supportedEvents = portlet.getSupportedProcessingEvent();
                }
                else {
                    supportedEvents = portlet.getSupportedPublishingEvent();
                }
                addEvents(eventsToAdd, supportedEvents);
            }
        }
    }

    /**
     * New references carry only the plain name. A name that eventExists already finds in the list
     * is skipped, so running twice adds no duplicates.
     */
    private void addEvents (List addList, List supportedEvents) {
        Iterator addListIterator = addList.iterator();
        if (addListIterator != null) {
            while (addListIterator.hasNext()) {
                String name = (String)addListIterator.next();
                if (!eventExists(name, supportedEvents)) {
                    EventDefinitionReferenceType eventDefRef = JSRPortlet20Factory.eINSTANCE.createEventDefinitionReferenceType();
                    eventDefRef.setName(name);
                    supportedEvents.add(eventDefRef);
                }
            }
        }
    }

    /**
     * Check for the event already existing in the supported events list
     * @param name
     * @param supportedEvents
     * @return boolean true if event already exists in the supportedEvents
     */
    private boolean eventExists (String name, List supportedEvents) {
        boolean found = false;
        String eventRefName = null;
        // Only the local copy is changed. Everything up to and including the first colon is
        // dropped, so "customns:orderPlaced" is compared as "orderPlaced".
        if (name.startsWith("customns")){
            int index = name.indexOf(":");
            name=name.substring(index+1);
        }

        Iterator eventListIterator = supportedEvents.iterator();
        if (eventListIterator != null) {
            // The loop stops at the first match. Null entries are skipped.
            while (!found && eventListIterator.hasNext()) {
                EventDefinitionReferenceType eventRef = (EventDefinitionReferenceType)eventListIterator.next();
                if (eventRef != null) {
                    // A reference with a QName is matched on its local part. One without a QName
                    // is matched on its plain name.
                    if (eventRef.getQname() != null) {
                        eventRefName = eventRef.getQname().getLocalPart();
                        if (name.equals(eventRefName)) {
                            found = true;
                        }
                    }
                    else {
                        eventRefName = eventRef.getName();
                        if (name.equals(eventRefName)) {
                            found = true;
                        }
                    }
                }
            }
        }
        return found;
    }

    /**
     * Each name is checked against every reference in the list and all matches are removed,
     * including duplicates. The match uses the QName local part when present, or else the plain
     * name.
     */
    private void removeEvents (List removeList, List supportedEvents) {
        Iterator removeListIterator = removeList.iterator();
        if (removeListIterator != null) {
            while (removeListIterator.hasNext()) {
                String name = (String)removeListIterator.next();
                Iterator eventListIterator = supportedEvents.iterator();
                while (eventListIterator.hasNext()) {
                    EventDefinitionReferenceType eventRef = (EventDefinitionReferenceType)eventListIterator.next();
                    if (eventRef != null) {
                        String existingEventName = null;
                        if (eventRef.getQname() != null) {
                            existingEventName = eventRef.getQname().getLocalPart();
                        }
                        else {
                            existingEventName = eventRef.getName();
                        }
                        if (name.equals(existingEventName)) {
                            // Removing through the iterator keeps the scan valid while the live
                            // list shrinks.
                            eventListIterator.remove();
                        }
                    }
                }
            }
        }
    }

}
