/*
 * Removes the admin console from a web project in three steps. First it deletes the admin folder,
 * then the admin tag library descriptor under WEB-INF/tld, and then it edits the deployment
 * descriptor. The descriptor edit runs inside a Runnable passed to the project's model provider.
 * That Runnable reads the model object and branches on its type. A Java EE WebApp loses its login
 * configs, the admin servlet and its mappings, the admin welcome file, and the matching security
 * constraints and roles. Any other model object is cast to the older J2EE WebApp and edited there.
 */
package com.ibm.hats.wtp.operations;

import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.wtp.J2eeUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.ListIterator;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jst.j2ee.model.IModelProvider;
import org.eclipse.jst.j2ee.model.ModelProviderManager;
import org.eclipse.jst.j2ee.webapplication.WelcomeFile;
import org.eclipse.jst.javaee.core.SecurityRole;
import org.eclipse.jst.javaee.web.SecurityConstraint;
import org.eclipse.jst.javaee.web.Servlet;
import org.eclipse.jst.javaee.web.ServletMapping;
import org.eclipse.jst.javaee.web.WebApp;
import org.eclipse.jst.javaee.web.WebResourceCollection;
import org.eclipse.jst.javaee.web.WelcomeFileList;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Remove the admin console files and its configuration information.
 * 
 * <ul>
 * <li><b>required:</b> IProjectDataModelProperties.project</li>
 * </ul>
 */
public class RemoveAdminDataModelOperation extends AbstractDataModelOperation
{
    private static final String COPYRIGHT = "\u00A9 Copyright Example Vendor 2007, 2013."; //$NON-NLS-1$

    /**
     * Default Constructor.
     * 
     * @param dataModel
     *            Data model
     */
    public RemoveAdminDataModelOperation(final IDataModel dataModel)
    {
        super(dataModel);
    }

    /**
     * @return OK_STATUS
     */
    @Override
    protected IStatus performExecute(final IProgressMonitor monitor) throws ExecutionException, CoreException,
        InvocationTargetException
    {
        // The cast assumes the property holds an IProject; if it yields null, the getFolder call
        // below throws a NullPointerException.
        final IProject project = (IProject) model.getProperty("IProjectDataModelProperties.project"); //$NON-NLS-1$

        // Delete the admin folder

        final IFolder adminFolder = project.getFolder(PathFinder.getAdminFolder());
        // Any exception from deleting the admin folder is caught and discarded, so a failed delete
        // does not stop the tag library and descriptor steps.
        try
        {
            adminFolder.delete(true, monitor);
        }
        catch (Exception e)
        {
        }

        // Delete the admin taglib file

        final IFolder folder = project.getFolder(PathFinder.getWebContentFolder());
        // The path is relative to the web content folder returned by PathFinder, not to the
        // project root.
        final IFile adminTldFile = folder.getFile("WEB-INF/tld/hatsadmin.tld"); //$NON-NLS-1$
        // Unlike the folder delete, a CoreException here is not caught, so it ends the operation
        // before the descriptor is edited.
        if (adminTldFile.exists())
        {
            adminTldFile.delete(true, monitor);
        }

        // Remove the information from the web.xml file
        final IModelProvider webModel = ModelProviderManager.getModelProvider(project);
        // Every descriptor change happens inside this Runnable; the null second argument passes no
        // explicit model path to modify.
        webModel.modify(new Runnable()
        {
            public void run()
            {
                // The model object is read again inside the Runnable, and all edits below mutate
                // it in place instead of building a new descriptor.
                final IModelProvider writableModel = ModelProviderManager.getModelProvider(project);
                final Object modelObject = writableModel.getModelObject();
                // Java EE descriptors load as the javaee WebApp type; any other object falls to
                // the else branch, which casts it to the J2EE WebApp without a check.
                if (modelObject instanceof WebApp)
                {
                    final WebApp webApp = (WebApp)modelObject;

                    // Remove the login config

                    final ListIterator loginConfigIterator = webApp.getLoginConfigs().listIterator();
                    while (loginConfigIterator.hasNext())
                    {
                        loginConfigIterator.next();
                        loginConfigIterator.remove();
                    }

                    // Remove the admin servlet and servlet mapping

                    final Servlet adminServlet = (Servlet)J2eeUtils.getServletNamed(webApp, 
                            "HATSAdminServlet"); //$NON-NLS-1$
                    // Mappings are matched by servlet name, so if two url patterns map to the
                    // admin servlet, both mappings are removed. The servlet itself is removed only
                    // after its mappings.
                    if (adminServlet != null)
                    {
                        ListIterator iterator = webApp.getServletMappings().listIterator();
                        while (iterator.hasNext())
                        {
                            final ServletMapping mapping = (ServletMapping)iterator.next();
                            if ("HATSAdminServlet".equals(mapping.getServletName())) //$NON-NLS-1$
                            {
                                iterator.remove();
                            }
                        }
                        // Removing by object reference drops the exact servlet instance found
                        // above; other servlets are untouched.
                        webApp.getServlets().remove(adminServlet);
                    }

                    // Remove the hatsadmin/admin.jsp file from the Welcome File List

                    final ListIterator welcomeFileListsIterator = webApp.getWelcomeFileLists().listIterator();
                    while (welcomeFileListsIterator.hasNext())
                    {
                        final WelcomeFileList welcomeFileList = (WelcomeFileList)welcomeFileListsIterator.next();
                        final ListIterator iterator = welcomeFileList.getWelcomeFiles().listIterator();
                        while (iterator.hasNext())
                        {
                            final String welcomeFile = (String)iterator.next();
                            if (welcomeFile.equals("hatsadmin/admin.jsp")) //$NON-NLS-1$
                            {
                                iterator.remove();
                            }
                        }
                    }

                    // Remove the security constraints where a web-resource-name
                    // contains "HATSAdmin"

                    final ListIterator securityConstraintsIterator = webApp.getSecurityConstraints().listIterator();
                    while (securityConstraintsIterator.hasNext())
                    {
                        // Reset for each constraint. The inner loop stops at the first web
                        // resource collection whose name contains the marker, and the whole
                        // constraint is then removed, even if it also covers other collections.
                        boolean deleteConstraint = false;
                        final SecurityConstraint securityConstraint = (SecurityConstraint)securityConstraintsIterator
                            .next();
                        final ListIterator iterator = securityConstraint.getWebResourceCollections().listIterator();
                        while (iterator.hasNext() && !deleteConstraint)
                        {
                            final WebResourceCollection webResourceCollection = (WebResourceCollection)iterator.next();
                            if (webResourceCollection.getWebResourceName().contains("HATSAdmin")) //$NON-NLS-1$
                            {
                                deleteConstraint = true;
                            }
                        }
                        if (deleteConstraint)
                        {
                            securityConstraintsIterator.remove();
                        }
                    }

                    // Remove the security roles whose name contains "HATS"

                    final ListIterator securityRolesIterator = webApp.getSecurityRoles().listIterator();
                    while (securityRolesIterator.hasNext())
                    {
                        final SecurityRole securityRole = (SecurityRole)securityRolesIterator.next();
                        // This is a substring test, so a role is removed when the marker appears
                        // anywhere in its name, not only when the name equals it.
                        if (securityRole.getRoleName().contains("HATS")) //$NON-NLS-1$
                        {
                            securityRolesIterator.remove();
                        }
                    }
                }
                else // must be pre Java EE 5
                {
                    // Remove the login config

                    final org.eclipse.jst.j2ee.webapplication.WebApp webApp = (org.eclipse.jst.j2ee.webapplication.WebApp)modelObject;
                    // The older model holds a single login config reference, so setting it to null
                    // has the same effect as emptying the list in the Java EE branch.
                    webApp.setLoginConfig(null);

                    // Remove the admin servlet and servlet mapping

                    final org.eclipse.jst.j2ee.webapplication.Servlet adminServlet = webApp
                        .getServletNamed("HATSAdminServlet"); //$NON-NLS-1$
                    if (adminServlet != null)
                    {
                        // The older model returns one mapping for the servlet, so only that
                        // mapping is removed here, whereas the Java EE branch removes every
                        // mapping with the matching name.
                        final org.eclipse.jst.j2ee.webapplication.ServletMapping servletMapping = webApp
                            .getServletMapping(adminServlet);
                        if (servletMapping != null)
                        {
                            webApp.getServletMappings().remove(servletMapping);
                        }
                        webApp.getServlets().remove(adminServlet);
                    }

                    // Remove the hatsadmin/admin.jsp file from the Welcome File List

                    WelcomeFile targetWelcomeFile = null;
                    final org.eclipse.jst.j2ee.webapplication.WelcomeFileList welcomeFileList = webApp.getFileList();
                    if (welcomeFileList != null)
                    {
                        final ListIterator iterator = welcomeFileList.getFile().listIterator();
                        while (iterator.hasNext())
                        {
                            final WelcomeFile welcomeFile = (WelcomeFile)iterator.next();
                            // Entries here are WelcomeFile objects, so the path is compared
                            // through getWelcomeFile instead of as plain strings.
                            if (welcomeFile.getWelcomeFile().equals("hatsadmin/admin.jsp")) //$NON-NLS-1$
                            {
                                iterator.remove();
                            }
                        }
                    }

                    // Remove all security constraints and security roles
                    webApp.getConstraints().clear();
                    webApp.getSecurityRoles().clear();
                }
            }
        }, null);
        // OK_STATUS is returned whether or not any admin entry was found, so a project without the
        // admin console also succeeds.
        return OK_STATUS;
    }
}
