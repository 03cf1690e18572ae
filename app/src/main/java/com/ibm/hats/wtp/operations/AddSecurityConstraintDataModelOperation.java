/*
 * Adds one security constraint, plus any security roles it names, to a web project's deployment
 * descriptor, built from nested data models. The top-level data model holds the project, a display
 * name and three sub-models for the web resource collection, the auth constraint and the user data
 * constraint. performExecute runs the edit inside the model provider's modify call and branches on
 * the model object's type: the Java EE WebApp branch and the J2EE WebApp branch build the same
 * structure with their own factories. Both branches do nothing if the descriptor already has a
 * constraint, and the operation returns OK_STATUS either way.
 */
package com.ibm.hats.wtp.operations;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jst.j2ee.common.CommonFactory;
import org.eclipse.jst.j2ee.model.IModelProvider;
import org.eclipse.jst.j2ee.model.ModelProviderManager;
import org.eclipse.jst.j2ee.webapplication.HTTPMethodTypeEnum;
import org.eclipse.jst.j2ee.webapplication.WebapplicationFactory;
import org.eclipse.jst.javaee.core.Description;
import org.eclipse.jst.javaee.core.DisplayName;
import org.eclipse.jst.javaee.core.JavaeeFactory;
import org.eclipse.jst.javaee.core.SecurityRole;
import org.eclipse.jst.javaee.core.UrlPatternType;
import org.eclipse.jst.javaee.web.AuthConstraint;
import org.eclipse.jst.javaee.web.SecurityConstraint;
import org.eclipse.jst.javaee.web.TransportGuaranteeType;
import org.eclipse.jst.javaee.web.UserDataConstraint;
import org.eclipse.jst.javaee.web.WebApp;
import org.eclipse.jst.javaee.web.WebFactory;
import org.eclipse.jst.javaee.web.WebResourceCollection;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class AddSecurityConstraintDataModelOperation extends AbstractDataModelOperation {

    public AddSecurityConstraintDataModelOperation(IDataModel model) {
        super(model);
    }

    protected IStatus performExecute(IProgressMonitor monitor) throws ExecutionException, CoreException, InvocationTargetException {
        final IProject project = (IProject)model.getProperty("IProjectDataModelProperties.project");
        IModelProvider webModel = ModelProviderManager.getModelProvider(project);
        webModel.modify(new Runnable() {
            public void run() {
                IModelProvider writableModel = ModelProviderManager.getModelProvider(project);
                Object modelObject = writableModel.getModelObject();
                // Java EE branch: text values such as display names and descriptions are wrapped
                // in their own objects here, and blank ones are skipped.
                if (modelObject instanceof WebApp) {
                    WebApp webApp = (WebApp)modelObject;
                    // Any existing constraint, whatever it covers, makes this a no-op, so running
                    // the operation twice adds the constraint only once.
                    if(webApp.getSecurityConstraints().size() > 0) return; // already set
                    
                    SecurityConstraint securityConstraint = WebFactory.eINSTANCE.createSecurityConstraint();
                    // A display name that is null or only whitespace is left out rather than added
                    // as an empty element.
                    String temp = model.getStringProperty("ISecurityConstraintDataModelProperties.displayName");
                    if(temp != null && temp.trim().length() > 0) {
                        DisplayName displayName = JavaeeFactory.eINSTANCE.createDisplayName();
                        displayName.setValue(temp);
                        securityConstraint.getDisplayNames().add(displayName);
                    }
                    
                    // Each sub-model is read with getProperty and cast to IDataModel; its own keys
                    // hold the collection's description, name, URL patterns and HTTP methods.
                    IDataModel webResourceCollectionModel = (IDataModel)model.getProperty("ISecurityConstraintDataModelProperties.webResourceCollection");
                    WebResourceCollection webResourceCollection = WebFactory.eINSTANCE.createWebResourceCollection();
                    temp = webResourceCollectionModel.getStringProperty("IWebResourceCollectionDataModelProperties.description");
                    if(temp != null && temp.trim().length() > 0) {
                        Description description = JavaeeFactory.eINSTANCE.createDescription();
                        description.setValue(temp);
                        webResourceCollection.getDescriptions().add(description);
                    }
                    webResourceCollection.setWebResourceName(webResourceCollectionModel.getStringProperty("IWebResourceCollectionDataModelProperties.name"));
                    // URL patterns, HTTP methods and role names are lists whose elements are
                    // converted with toString; an empty list adds nothing.
                    List urlPatterns = (List)webResourceCollectionModel.getProperty("IWebResourceCollectionDataModelProperties.urlPatterns");
                    Iterator iterator = urlPatterns.iterator();
                    while(iterator.hasNext()) {
                        // Each URL pattern needs its own UrlPatternType wrapper in the Java EE
                        // model, whereas HTTP methods below are added as plain strings.
                        UrlPatternType urlPatternType = JavaeeFactory.eINSTANCE.createUrlPatternType();
                        urlPatternType.setValue(iterator.next().toString());
                        webResourceCollection.getUrlPatterns().add(urlPatternType);
                    }
                    List httpMethods = (List)webResourceCollectionModel.getProperty("IWebResourceCollectionDataModelProperties.httpMethods");
                    iterator = httpMethods.iterator();
                    while(iterator.hasNext()) {
                        webResourceCollection.getHttpMethods().add(iterator.next().toString());
                    }
                    securityConstraint.getWebResourceCollections().add(webResourceCollection);
                    
                    IDataModel authConstraintModel = (IDataModel)model.getProperty("ISecurityConstraintDataModelProperties.authConstraint");
                    AuthConstraint authConstraint = WebFactory.eINSTANCE.createAuthConstraint();
                    temp = authConstraintModel.getStringProperty("IAuthConstraintDataModelProperties.description");
                    if(temp != null && temp.trim().length() > 0) {
                        Description description = JavaeeFactory.eINSTANCE.createDescription();
                        description.setValue(temp);
                        authConstraint.getDescriptions().add(description);
                    }
                    // roleNames is kept in a local because it is walked a second time below to
                    // create matching security roles.
                    List roleNames = (List)authConstraintModel.getProperty("IAuthConstraintDataModelProperties.roleNames");
                    iterator = roleNames.iterator();
                    while(iterator.hasNext()) {
                        authConstraint.getRoleNames().add(iterator.next().toString());
                    }
                    securityConstraint.setAuthConstraint(authConstraint);
                    
                    IDataModel userDataConstraintModel = (IDataModel)model.getProperty("ISecurityConstraintDataModelProperties.userDataConstraint");
                    UserDataConstraint userDataConstraint = WebFactory.eINSTANCE.createUserDataConstraint();
                    // The integer property is looked up as a value of TransportGuaranteeType, so
                    // it has to equal one of that enum's values.
                    userDataConstraint.setTransportGuarantee(TransportGuaranteeType.get(userDataConstraintModel.getIntProperty("IUserDataConstraintDataModelProperties.transportGuarantee")));
                    securityConstraint.setUserDataConstraint(userDataConstraint);
                    
                    webApp.getSecurityConstraints().add(securityConstraint);
                    
                    // add and create roles if needed
                    iterator = roleNames.iterator();
                    // securityRoles is the WebApp's own list, so roles added in this loop are seen
                    // by later checks: roleNames of [admin, admin] creates one admin role, and a
                    // role already declared is not added again.
                    List securityRoles = webApp.getSecurityRoles();
                    while(iterator.hasNext()) {
                        String roleName = iterator.next().toString();
                        if (!containsSecurityRoleNamed(securityRoles, roleName)) {
                            SecurityRole securityRole = JavaeeFactory.eINSTANCE.createSecurityRole();
                            securityRole.setRoleName(roleName);
                            webApp.getSecurityRoles().add(securityRole);
                        }
                    }
                } else {
                    org.eclipse.jst.j2ee.webapplication.WebApp webApp = (org.eclipse.jst.j2ee.webapplication.WebApp)modelObject;
                    if(webApp.getConstraints().size() > 0) return; // already set
                    org.eclipse.jst.j2ee.webapplication.SecurityConstraint securityConstraint = WebapplicationFactory.eINSTANCE.createSecurityConstraint();
                    // Unlike the Java EE branch, display name and descriptions are set directly
                    // with no blank check, so an empty value is stored as given.
                    securityConstraint.setDisplayName(model.getStringProperty("ISecurityConstraintDataModelProperties.displayName"));
                    
                    IDataModel webResourceCollectionModel = (IDataModel)model.getProperty("ISecurityConstraintDataModelProperties.webResourceCollection");
                    org.eclipse.jst.j2ee.webapplication.WebResourceCollection webResourceCollection = WebapplicationFactory.eINSTANCE.createWebResourceCollection();
                    webResourceCollection.setDescription(webResourceCollectionModel.getStringProperty("IWebResourceCollectionDataModelProperties.description"));
                    webResourceCollection.setWebResourceName(webResourceCollectionModel.getStringProperty("IWebResourceCollectionDataModelProperties.name"));
                    List urlPatterns = (List)webResourceCollectionModel.getProperty("IWebResourceCollectionDataModelProperties.urlPatterns");
                    Iterator iterator = urlPatterns.iterator();
                    while(iterator.hasNext()) {
                        webResourceCollection.getUrlPattern().add(iterator.next().toString());
                    }
                    List httpMethods = (List)webResourceCollectionModel.getProperty("IWebResourceCollectionDataModelProperties.httpMethods");
                    iterator = httpMethods.iterator();
                    while(iterator.hasNext()) {
                        // J2EE HTTP methods are enum values; each string is mapped with
                        // HTTPMethodTypeEnum.get, so it must match one of the enum's literals such
                        // as GET or POST.
                        webResourceCollection.getHttpMethod().add(HTTPMethodTypeEnum.get(iterator.next().toString()));
                    }
                    securityConstraint.getWebResourceCollections().add(webResourceCollection);
                    
                    IDataModel authConstraintModel = (IDataModel)model.getProperty("ISecurityConstraintDataModelProperties.authConstraint");
                    org.eclipse.jst.j2ee.webapplication.AuthConstraint authConstraint = WebapplicationFactory.eINSTANCE.createAuthConstraint();
                    authConstraint.setDescription(authConstraintModel.getStringProperty("IAuthConstraintDataModelProperties.description"));
                    List roleNames = (List)authConstraintModel.getProperty("IAuthConstraintDataModelProperties.roleNames");
                    iterator = roleNames.iterator();
                    while(iterator.hasNext()) {
                        // J2EE roles are stored as strings on getRoles, the counterpart of
                        // getRoleNames in the Java EE branch.
                        authConstraint.getRoles().add(iterator.next().toString());
                    }
                    securityConstraint.setAuthConstraint(authConstraint);
                    
                    IDataModel userDataConstraintModel = (IDataModel)model.getProperty("ISecurityConstraintDataModelProperties.userDataConstraint");
                    org.eclipse.jst.j2ee.webapplication.UserDataConstraint userDataConstraint = WebapplicationFactory.eINSTANCE.createUserDataConstraint();
                    // Same integer-to-enum lookup as the Java EE branch, but against the J2EE
                    // TransportGuaranteeType.
                    userDataConstraint.setTransportGuarantee(org.eclipse.jst.j2ee.webapplication.TransportGuaranteeType.get(userDataConstraintModel.getIntProperty("IUserDataConstraintDataModelProperties.transportGuarantee")));
                    securityConstraint.setUserDataConstraint(userDataConstraint);
                    
                    webApp.getConstraints().add(securityConstraint);
                    
                    // add and create roles if needed
                    iterator = roleNames.iterator();
                    while(iterator.hasNext()) {
                        String roleName = iterator.next().toString();
                        // The J2EE WebApp has its own containsSecurityRole check, so the local
                        // helper below is used only by the Java EE branch.
                        if(!webApp.containsSecurityRole(roleName)) {
                            org.eclipse.jst.j2ee.common.SecurityRole securityRole = CommonFactory.eINSTANCE.createSecurityRole();
                            securityRole.setRoleName(roleName);
                            webApp.getSecurityRoles().add(securityRole);
                        }
                    }
                }
            }
        }, null);
        // An early return inside the runnable still leads here, so callers get OK_STATUS even when
        // no constraint was added.
        return OK_STATUS;
    }
    
    /**
     * Scans the roles in order and returns true at the first whose name equals roleName exactly,
     * case included; each element is cast to the Java EE SecurityRole, and an empty list gives
     * false.
     */
    private static boolean containsSecurityRoleNamed (List roles, String roleName) {
        for (int i = 0; i < roles.size(); ++ i) {
            SecurityRole role = (SecurityRole)roles.get(i);
            if (role.getRoleName().equals(roleName))
                return true;
        }
        return false;
    }
}
