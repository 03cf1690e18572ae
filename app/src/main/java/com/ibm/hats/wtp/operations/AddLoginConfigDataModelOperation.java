/*
 * Adds a FORM login configuration pointing at /hatsadmin/login.jsp and /hatsadmin/login_error.jsp
 * to a web project's deployment descriptor. performExecute runs the edit inside the model
 * provider's modify call, which fetches the writable model object again and picks a branch by its
 * type: the Java EE WebApp model or the J2EE WebApp model. Both branches build the same form pages
 * and auth method with their own factories, and the operation returns OK_STATUS in either case.
 */
package com.ibm.hats.wtp.operations;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jst.j2ee.model.IModelProvider;
import org.eclipse.jst.j2ee.model.ModelProviderManager;
import org.eclipse.jst.j2ee.webapplication.AuthMethodKind;
import org.eclipse.jst.j2ee.webapplication.WebapplicationFactory;
import org.eclipse.jst.javaee.web.FormLoginConfig;
import org.eclipse.jst.javaee.web.LoginConfig;
import org.eclipse.jst.javaee.web.WebApp;
import org.eclipse.jst.javaee.web.WebFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class AddLoginConfigDataModelOperation extends AbstractDataModelOperation {

    public AddLoginConfigDataModelOperation(IDataModel model) {
        super(model);
    }

    protected IStatus performExecute(IProgressMonitor monitor) throws ExecutionException, CoreException, InvocationTargetException {
        final IProject project = (IProject)model.getProperty("IProjectDataModelProperties.project");
        IModelProvider webModel = ModelProviderManager.getModelProvider(project);
        webModel.modify(new Runnable() {
            public void run() {
                IModelProvider writableModel = ModelProviderManager.getModelProvider(project);
                Object modelObject = writableModel.getModelObject();
                // In the Java EE model login configs form a list, so this appends one, and running
                // the operation again adds a second entry.
                if (modelObject instanceof WebApp) {
                    FormLoginConfig formLoginConfig = WebFactory.eINSTANCE.createFormLoginConfig();
                    formLoginConfig.setFormLoginPage("/hatsadmin/login.jsp");
                    formLoginConfig.setFormErrorPage("/hatsadmin/login_error.jsp");
                    
                    LoginConfig loginConfig = WebFactory.eINSTANCE.createLoginConfig();
                    loginConfig.setFormLoginConfig(formLoginConfig);
                    // Here the auth method is a plain string, whereas the J2EE branch uses the
                    // AuthMethodKind enum.
                    loginConfig.setAuthMethod("FORM");
                    
                    WebApp webApp = (WebApp)modelObject;
                    webApp.getLoginConfigs().add(loginConfig);
                } else {
                    AuthMethodKind authMethodKind = AuthMethodKind.FORM_LITERAL;
                    org.eclipse.jst.j2ee.webapplication.FormLoginConfig formLoginConfig = WebapplicationFactory.eINSTANCE.createFormLoginConfig();
                    formLoginConfig.setFormLoginPage("/hatsadmin/login.jsp");
                    formLoginConfig.setFormErrorPage("/hatsadmin/login_error.jsp");
                    
                    org.eclipse.jst.j2ee.webapplication.LoginConfig loginConfig = WebapplicationFactory.eINSTANCE.createLoginConfig();
                    loginConfig.setAuthMethod(authMethodKind);
                    loginConfig.setFormLoginConfig(formLoginConfig);
                    
                    org.eclipse.jst.j2ee.webapplication.WebApp webApp = (org.eclipse.jst.j2ee.webapplication.WebApp)modelObject;
                    // setLoginConfig replaces whatever login config the J2EE descriptor already
                    // had.
                    webApp.setLoginConfig(loginConfig);
                }
            }
        }, null);
        return OK_STATUS;
    }
}
