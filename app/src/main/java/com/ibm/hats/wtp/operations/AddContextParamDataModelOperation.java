/*
 * Adds one context-param entry to a web project's deployment descriptor through the WTP model
 * provider. performExecute looks up the provider for the project and passes a Runnable to modify.
 * Inside that call the Runnable fetches the model object again and appends a parameter built from
 * the name, value and description properties. Two model shapes are handled: a Java EE WebApp
 * receives a javaee ParamValue, and any other object is cast to the older J2EE WebApp and receives
 * a common ParamValue.
 */
package com.ibm.hats.wtp.operations;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jst.j2ee.common.CommonFactory;
import org.eclipse.jst.j2ee.model.IModelProvider;
import org.eclipse.jst.j2ee.model.ModelProviderManager;
import org.eclipse.jst.javaee.core.Description;
import org.eclipse.jst.javaee.core.JavaeeFactory;
import org.eclipse.jst.javaee.core.ParamValue;
import org.eclipse.jst.javaee.web.WebApp;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class AddContextParamDataModelOperation extends
        AbstractDataModelOperation {
    
    	private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
    
    /**
     * @param model
     */
    public AddContextParamDataModelOperation(IDataModel model) {
        super(model);
    }

    /* (non-Javadoc)
     * @see AbstractDataModelOperation#performExecute(IProgressMonitor)
     */
    protected IStatus performExecute(IProgressMonitor monitor) throws ExecutionException,
            CoreException, InvocationTargetException {
        
        // Both locals are final so the anonymous Runnable below can capture them.
        final IDataModel model = getDataModel();
        final IProject project = (IProject)model.getProperty("IProjectDataModelProperties.project"); //$NON-NLS-1$
        
        IModelProvider provider = ModelProviderManager.getModelProvider(project);
        Runnable r = new Runnable() {
            /**
             * @see Runnable#run()
             */
            public void run() {                
                // The provider is looked up again inside run, and the edit goes to the model
                // object fetched here rather than to one read before modify was called.
                IModelProvider writableProvider = ModelProviderManager.getModelProvider(project);
                Object modelObject = writableProvider.getModelObject();
                if (modelObject instanceof WebApp) {
                    ParamValue contextParam = JavaeeFactory.eINSTANCE.createParamValue();
                    contextParam.setParamName(model.getStringProperty("IAddContextParamDataModelProperties.name")); //$NON-NLS-1$
                    contextParam.setParamValue(model.getStringProperty("IAddContextParamDataModelProperties.value")); //$NON-NLS-1$
                    String sDescription = model.getStringProperty("IAddContextParamDataModelProperties.description"); //$NON-NLS-1$
                    // A description is attached only when it has non-blank text, so the provider's
                    // empty default or a value such as "  ", which trims to length 0, leaves the
                    // Java EE entry without a description element.
                    if (sDescription != null && sDescription.trim().length() > 0) { 
                        Description description = JavaeeFactory.eINSTANCE.createDescription();
                        description.setValue(sDescription);
                        contextParam.getDescriptions().add(description);
                    }   
                    WebApp webApp = (WebApp) modelObject;
                    webApp.getContextParams().add(contextParam);
                } else {
                    org.eclipse.jst.j2ee.common.ParamValue contextParam = CommonFactory.eINSTANCE.createParamValue();
                    contextParam.setName(model.getStringProperty("IAddContextParamDataModelProperties.name")); //$NON-NLS-1$
                    contextParam.setValue(model.getStringProperty("IAddContextParamDataModelProperties.value")); //$NON-NLS-1$
                    // This branch sets the description unconditionally, so with the provider's
                    // default the entry gets an empty-string description even when none was given.
                    contextParam.setDescription(model.getStringProperty("IAddContextParamDataModelProperties.description")); //$NON-NLS-1$
                    // Every model object that is not a Java EE WebApp takes this cast, so this
                    // branch assumes the J2EE WebApp type.
                    org.eclipse.jst.j2ee.webapplication.WebApp webApp = (org.eclipse.jst.j2ee.webapplication.WebApp) modelObject;
                    webApp.getContextParams().add(contextParam);
                }
            }
        };
        
        // The parameter is added only when modify runs the Runnable; the provider from the first
        // lookup is used just to start that call.
        provider.modify(r, null);
                
        // OK_STATUS is returned whenever modify returns, because the Runnable reports no result
        // back.
        return OK_STATUS;
    }

}
