/*
 * Adds a portlet event declaration, either published or processed depending on isReceiveEvent, to
 * each portlet in a project's portlet application that lacks it. execute asks the event wizard
 * util for the portlet map. For each portlet id, eventExists checks that portlet's supported
 * processing or publishing events by name. Only where none matches does execute build an event
 * data model and run its default operation. Project, name and type must all be non-null, otherwise
 * execute does nothing.
 */
package com.ibm.hats.studio.portlet.jsr.pb.actions;

import com.ibm.etools.portal.model.app20.EventDefinitionReferenceType;
import com.ibm.etools.portal.model.app20.PortletAppType;
import com.ibm.etools.portal.model.app20.PortletType;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.event.EventDataModelProvider;
import com.ibm.etools.portlet.event.EventWizardUtil;
import com.ibm.etools.portlet.ibm.util.Portlet20Util;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public abstract class PBAbstractEventAction extends WorkspaceModifyOperation {
	
    public static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013.";
    
	public static final String CLASSNAME = PBAbstractEventAction.class.getName();
	protected IProject project;
    protected String name;
    protected String type;
    /**
     * true selects processing (receive) events and false selects publishing events; the value is
     * fixed at construction.
     */
    protected boolean isReceiveEvent;

    public PBAbstractEventAction(IProject project, String name, String type, boolean isReceiveEvent) {        
    	this.project = project;
        this.name = name;
        this.type = type;
        this.isReceiveEvent = isReceiveEvent;        
    }
    
    /**
     * Leaves name and type null, so execute does nothing until a subclass assigns them.
     */
    public PBAbstractEventAction(IProject project, boolean isReceiveEvent) {        
    	this.project = project;
        this.isReceiveEvent = isReceiveEvent;        
    }

    @Override
    protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {

        if (project != null && name != null && type != null) {    
        	IVirtualComponent module = ComponentCore.createComponent(project);
        	EventWizardUtil util = new EventWizardUtil(module);
        	Map portletMap = util.getEventPortletEnabler().getPortlets();
        	if (portletMap!=null){
            	// The map's keys are taken to be portlet id strings.
            	Iterator it = portletMap.keySet().iterator();                        
                while (it.hasNext()){
    
                	String portletId = (String)it.next();
                	// The check runs per portlet, so a portlet that already declares the event is
                	// skipped while the others still get it.
                	if(!eventExists(module, name, portletId, isReceiveEvent)){
                        try {
            				// A failure on one portlet ends the loop, so the remaining portlets
            				// are not processed.
            				IDataModel model = createDataModel(module, util, portletId);
                            model.getDefaultOperation().execute(monitor, null);
                        }  catch (Exception e) {
                            throw new InvocationTargetException(e);
                        }        		
                	}   
                }
        	}
    	}
   }
    
    /**
     * Matches only on the event's local name, never its namespace: a qname reference is compared
     * by its local part, and a plain reference by its name. Example: a supported event with qname
     * {ns}acct matches the name acct.
     */
    private boolean eventExists(IVirtualComponent module, String name, String portletID, boolean isReceiveEvent){
    	boolean eventExist = false;
        
        // Get the portlet app model
    	List supportedEvents =null;
      	PortletArtifactEdit portletModel=null;
    	try{
	        // Opens the portlet model read-only; the finally block disposes of it even if the
	        // lookup throws.
	        portletModel = PortletArtifactEdit.getPortletArtifactEditForRead(module);    
	        PortletType portlet = Portlet20Util.getPortlet(portletID ,(PortletAppType) portletModel.getPortletAppModel());
	        if (isReceiveEvent){
	    	    supportedEvents = portlet.getSupportedProcessingEvent();
	        }
	        else
	        	supportedEvents = portlet.getSupportedPublishingEvent();
        
	    	Iterator it = supportedEvents.iterator();   
	    	if (it !=null){
		        // Setting eventExist ends the loop, so the search stops at the first match.
		        while(!eventExist && it.hasNext()){ 
		        	EventDefinitionReferenceType eventRef = (EventDefinitionReferenceType)it.next();
		        	if (eventRef!=null){
		        		String existingEventName = null;
		        		if (eventRef.getQname() !=null){
		        			existingEventName = eventRef.getQname().getLocalPart();
		        			if (name.equals(existingEventName))
		        	    		eventExist = true;
		        		}
		        		else {
		        			existingEventName = eventRef.getName();
		        			if (name.equals(existingEventName))
		        		    		eventExist = true;    			
		        		}
		        	}
		        }
	    	}
    	}
        finally{
      	  if (portletModel!=null)
      		  portletModel.dispose();
      	}
        return eventExist;
    }
    
    /**
     * Builds the model for one portlet, and runs the provider's validation of the event name only
     * after every property is set.
     */
    protected IDataModel createDataModel(IVirtualComponent module, EventWizardUtil util, String portletID) {
        
        // The data model
    	EventDataModelProvider provider = new EventDataModelProvider();
        IDataModel model = DataModelFactory.createDataModel(provider);
        model.setProperty("IEventDataModelProperties.EventWizardUtil", util);
    	model.setStringProperty("IEventDataModelProperties.javaClass", type);
        model.setProperty("IEventDataModelProperties.portletID", portletID);        
        // The event gets the default namespace, so only the name and the Java type are supplied.
        model.setBooleanProperty("IEventDataModelProperties.isdefaultNamespace", true);        
        model.setBooleanProperty("IEventDataModelProperties.isrecieveEvent", isReceiveEvent);
        model.setStringProperty("IEventDataModelProperties.EventName", name);
        provider.validate("IEventDataModelProperties.EventName");            
        
        return model;
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("Project: ")
              .append(this.project.getName())
              .append(" Event: ")
              .append(this.name)
              .append(" Type: ")
              .append(this.type)
              .append(" isReceive: ")
              .append(this.isReceiveEvent);
        return buffer.toString();             
    }
}
