/*
 * Registers a cooperative-portlet message for one property in a workspace project, and skips it if
 * a matching message is already declared. A caller sets the project and property name, then runs
 * the operation. execute builds a data model through createDataModel, taking the target flag and
 * action value from the subclass hooks isTarget and getActionType. propertyExist then reads those
 * same values back from the model to query the portlet enabler. Only when it finds no match is the
 * model's default operation run.
 */
package com.ibm.hats.studio.portlet.jsr.pb.actions;

import com.ibm.etools.portlet.cooperative.project.C2AMessageInfo;
import com.ibm.etools.portlet.cooperative.project.C2APortletInfo;
import com.ibm.etools.portlet.cooperative.utils.C2AWizardUtil;
import com.ibm.etools.portlet.cooperative.wizard.CooperativeDataModelProvider;
import com.ibm.hats.studio.portlet.PortletUtil;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public abstract class PBAbstractAction extends WorkspaceModifyOperation {
	
	public static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013.";
	
	protected Shell shell;
    protected String propertyName;
    protected IProject project;

    /**
     * A null shell falls back to the active shell of the display bound to the calling thread.
     */
    public PBAbstractAction(Shell shell) {
        
        if (shell == null) {
            this.shell = Display.getCurrent().getActiveShell();
        } else {
            this.shell = shell;
        }
    }

    @Override
    protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {

        // With no project set, execute does nothing.
        if (project != null) {    
        	IVirtualComponent module = ComponentCore.createComponent(project);

            // One model holds both the inputs for the add operation and the values propertyExist
            // reads back, so the check and the add use the same namespace, type and action.
            IDataModel model = createDataModel(module);                            

            // check if the property already exists
            if (!propertyExist(model)) {
                // Any failure from the default operation is wrapped, so whoever runs this
                // WorkspaceModifyOperation receives it as an InvocationTargetException.
                try {
                    // add the property
                    model.getDefaultOperation().execute(monitor, null);
                }  catch (Exception e) {
                    throw new InvocationTargetException(e);
                }
            }
        }
    }
    
    /**
     * Returns true when the portlet enabler finds a message for the model's portlet id that
     * matches the WSDL file, namespace, type name, action value and target flag stored in the
     * model.
     */
    protected boolean propertyExist(IDataModel model) {

    	C2AWizardUtil util = (C2AWizardUtil)model.getProperty("ICooperativeDataModelProperties.c2aWizardUtil");
    	
    	boolean isTarget = model.getBooleanProperty("ICooperativeDataModelProperties.isTarget");
    	String namespace = model.getStringProperty("ICooperativeDataModelProperties.namespace");
    	String type = model.getStringProperty("ICooperativeDataModelProperties.typeName");
    	
    	String action = model.getStringProperty("ICooperativeDataModelProperties.actionValue");
    	String id = model.getStringProperty("ICooperativeDataModelProperties.portletID");
    	
    	IContainer moduleRoot = util.getModule().getRootFolder().getUnderlyingFolder();
    	// The WSDL file path is resolved relative to the module's root folder.
    	IFile file = moduleRoot.getFile(new Path(util.getWSDLFileName(id)));
    	
    	C2APortletInfo pInfo = util.getC2APortletEnabler().getPortletInfo(id);
    	
        // check if the message already exist
        C2AMessageInfo msgInfo =
            util.getC2APortletEnabler().getMessageInfo(
                pInfo,
                file,
                namespace,
                type,
                action,
                isTarget);
        
        return (msgInfo != null);
    }
    
    abstract protected boolean isTarget();
    
    abstract protected String getActionType();
    
    /**
     * Example: a property named account yields the type name accountType, and a null name yields
     * nullType by Java string concatenation.
     */
    public String getPropertyType() {
    	return getPropertyName()+"Type";
    } 
    
    /**
     * Builds a fresh wizard util and cooperative data model for the module each time execute runs.
     */
    protected IDataModel createDataModel(IVirtualComponent module) {
        

        // The wizard
        C2AWizardUtil util = new C2AWizardUtil(module);
        
        // The data model
        CooperativeDataModelProvider provider = new CooperativeDataModelProvider();
        IDataModel model = DataModelFactory.createDataModel(provider);
        
        // The util
        model.setProperty("ICooperativeDataModelProperties.c2aWizardUtil", util);
    	
    	// The target flag and action value come from the subclass, and they are what set send
    	// registrations apart from receive registrations.
    	model.setBooleanProperty("ICooperativeDataModelProperties.isTarget", this.isTarget());
    	model.setStringProperty("ICooperativeDataModelProperties.c2aType", "general");
    	// All messages built here share this one fixed namespace.
    	model.setStringProperty("ICooperativeDataModelProperties.namespace", "http://com.ibm.hats.portlet.pb");
        model.setStringProperty("ICooperativeDataModelProperties.typeName", getPropertyType());
        model.setStringProperty("ICooperativeDataModelProperties.actionName", "PB_ACTION");
        model.setStringProperty("ICooperativeDataModelProperties.actionValue", getActionType());
        model.setStringProperty("ICooperativeDataModelProperties.propertyParam", getPropertyName());
        model.setIntProperty("ICooperativeDataModelProperties.PropLocation", 2);
        
        // The bundle where to store message to localize
        String propertyFile = PortletUtil.getProjectPortletResourceBundle(module.getProject());
        // Falls back to the default bundle name when the project has no portlet resource bundle of
        // its own.
        if (propertyFile == null) {
            propertyFile = PortletUtil.getDefaultPortletResourceBundleName(module.getProject());
        }
        model.setStringProperty("ICooperativeDataModelProperties.bundle", propertyFile);
                    
        return model;
    }

	public String getPropertyName() {
		return propertyName;
	}

	/**
	 * Must be set before execute, since createDataModel reads it for the type name and property
	 * parameter, and the receive subclass also reads it for the action value.
	 */
	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}

	public IProject getProject() {
		return project;
	}

	/**
	 * If the project is left null, execute becomes a no-op.
	 */
	public void setProject(IProject project) {
		this.project = project;
	}

    
}
