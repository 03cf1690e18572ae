/*
 * Adds a stateful, bean-managed session EJB to a project's EJB deployment descriptor and binds it
 * to a JNDI name built from the project name. performExecute reads the project from the data
 * model, then does all edits inside the model provider's modify call, whose runnable fetches the
 * writable model object again. The bean, its environment entry, its resource ID and its binding
 * are created only when that object is not a Java EE EJBJar; it is then cast to the J2EE EJBJar
 * type. The operation returns OK_STATUS whether or not anything was added.
 */
package com.ibm.hats.wtp.operations;

import com.ibm.ejs.models.base.bindings.ejbbnd.EJBBindingsHelper;
import com.ibm.ejs.models.base.bindings.ejbbnd.EJBJarBinding;
import com.ibm.ejs.models.base.bindings.ejbbnd.EnterpriseBeanBinding;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jst.j2ee.common.CommonFactory;
import org.eclipse.jst.j2ee.common.EnvEntry;
import org.eclipse.jst.j2ee.common.EnvEntryType;
import org.eclipse.jst.j2ee.ejb.EjbFactory;
import org.eclipse.jst.j2ee.ejb.Session;
import org.eclipse.jst.j2ee.ejb.SessionType;
import org.eclipse.jst.j2ee.ejb.TransactionType;
import org.eclipse.jst.j2ee.internal.common.XMLResource;
import org.eclipse.jst.j2ee.model.IModelProvider;
import org.eclipse.jst.j2ee.model.ModelProviderManager;
import org.eclipse.jst.javaee.ejb.EJBJar;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class AddHatsEjbBeanDataModelOperation extends AbstractDataModelOperation {

    public AddHatsEjbBeanDataModelOperation(IDataModel model) {
        super(model);
    }

    protected IStatus performExecute(IProgressMonitor monitor) throws ExecutionException, CoreException, InvocationTargetException {
        final IProject project = (IProject)model.getProperty("IProjectDataModelProperties.project");
        IModelProvider webModel = ModelProviderManager.getModelProvider(project);
        webModel.modify(new Runnable() {
            public void run() {
                IModelProvider writableModel = ModelProviderManager.getModelProvider(project);
                Object modelObject = writableModel.getModelObject();
                if (!(modelObject instanceof EJBJar)) {
                    // Description, display name and bean name all take the project name, so a
                    // project called MyApp yields a session bean named MyApp.
                    Session sessionBean = EjbFactory.eINSTANCE.createSession();
                    sessionBean.setDescription(project.getName());
                    sessionBean.setDisplayName(project.getName());
                    sessionBean.setName(project.getName());
                    sessionBean.setHomeInterfaceName("com.ibm.HostPublisher.EJB.HPubEJB2Home");
                    sessionBean.setRemoteInterfaceName("com.ibm.HostPublisher.EJB.HPubEJB2");
                    sessionBean.setEjbClassName("com.ibm.HostPublisher.EJB.HPubEJB2Bean");
                    sessionBean.setSessionType(SessionType.STATEFUL_LITERAL);
                    sessionBean.setTransactionType(TransactionType.BEAN_LITERAL);
                    
                    EnvEntry envEntry = CommonFactory.eINSTANCE.createEnvEntry();
                    envEntry.setName("HATS_EJB_APPNAME");
                    envEntry.setType(EnvEntryType.STRING_LITERAL);
                    envEntry.setValue(project.getName());
                    // The env entry passes the project name to the bean under HATS_EJB_APPNAME in
                    // its component environment.
                    sessionBean.getEnvironmentProperties().add(envEntry);

                    org.eclipse.jst.j2ee.ejb.EJBJar ejbJar = (org.eclipse.jst.j2ee.ejb.EJBJar)modelObject;
                    ejbJar.getEnterpriseBeans().add(sessionBean);
                    
                    // assign xmi:id
                    XMLResource aResource = sessionBean.eResource();
                    // The bean must already be in the jar's enterprise beans list here, because
                    // eResource() only returns a resource once the object is contained in one;
                    // every bean added this way gets the same fixed ID, Session_1.
                    aResource.setID(sessionBean, "Session_1");

                    // assign jndi name for server
                    EJBJarBinding ejbJarBinding = EJBBindingsHelper.getEJBJarBinding(ejbJar);
                    // The default binding is made from the bean after its ID is set; for project
                    // MyApp the JNDI name becomes com/ibm/HostPublisher/EJB/MyApp.
                    EnterpriseBeanBinding enterpriseBeanBinding = ejbJarBinding.createDefaultEjbBinding(sessionBean);
                    enterpriseBeanBinding.setJndiName("com/ibm/HostPublisher/EJB/" + project.getName());
                    ejbJarBinding.getEjbBindings().add(enterpriseBeanBinding);
                }
            }
        }, null);
        return OK_STATUS;
    }
}
