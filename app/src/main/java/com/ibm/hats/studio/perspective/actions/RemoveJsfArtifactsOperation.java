/*
 * Removes JavaServer Faces support from a web project as one workspace operation. execute stops at
 * once unless the project has the JSF facet. Otherwise it drops three JSF keys from the
 * component's meta properties and uninstalls four facets. It then deletes the pagecode folder, the
 * JSF jars and faces-config.xml through removeJsfFiles and deleteResource. Next it edits the web
 * deployment model to strip JSF context params, servlets, servlet mappings and the JSF config
 * listener. Last it deletes the theme stylesheet and folder, all under one progress monitor.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.portlet.PortletUtil;
import com.ibm.hats.wtp.J2eeUtils;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jst.j2ee.model.IModelProvider;
import org.eclipse.jst.j2ee.model.ModelProviderManager;
import org.eclipse.jst.javaee.core.Listener;
import org.eclipse.jst.javaee.core.ParamValue;
import org.eclipse.jst.javaee.web.Servlet;
import org.eclipse.jst.javaee.web.ServletMapping;
import org.eclipse.jst.javaee.web.WebApp;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.internal.resources.VirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class RemoveJsfArtifactsOperation extends WorkspaceModifyOperation {
  private static final String Copyright = "© Copyright Sample Vendor 2007, 2013."; //$NON-NLS-1$

  /**
   * Target project, set once by the constructor and read by execute, the model-editing runnable
   * and removeJsfFiles.
   */
  private IProject project;

  /**
   * Context-param names that count as JSF settings; static, so every instance shares it, and
   * isJsfParam matches a name only by exact, case-sensitive equality with an entry.
   */
  static List jsfParamList = new ArrayList();
  static {
    jsfParamList.add("javax.faces.STATE_SAVING_METHOD");                                  //$NON-NLS-1$
    jsfParamList.add("javax.faces.CONFIG_FILES");                                         //$NON-NLS-1$
    jsfParamList.add("javax.faces.DEFAULT_SUFFIX");                                       //$NON-NLS-1$
    jsfParamList.add("com.sun.faces.NUMBER_OF_VIEWS_IN_SESSION");                         //$NON-NLS-1$
    jsfParamList.add("com.sun.faces.enableHighAvailability");                             //$NON-NLS-1$
    jsfParamList.add("com.sun.faces.COMPRESS_STATE");                                     //$NON-NLS-1$
    jsfParamList.add("com.ibm.ws.jsf.JSP_UPDATE_CHECK");                                  //$NON-NLS-1$
    jsfParamList.add("com.ibm.ws.jsf.LOAD_FACES_CONFIG_AT_STARTUP");                      //$NON-NLS-1$
    jsfParamList.add("com.ibm.faces.DISABLE_JWL_MULTIPART_CONTEXT");                      //$NON-NLS-1$
    jsfParamList.add("com.ibm.faces.RESOURCE_EXPIRE_MS");                                 //$NON-NLS-1$
    jsfParamList.add("com.ibm.faces.DATETIME_ASSIST_STRICTNESS");                         //$NON-NLS-1$
    jsfParamList.add("com.ibm.faces.NUMBER_ASSIST_STRICTNESS");                           //$NON-NLS-1$
    jsfParamList.add("com.ibm.faces.USE_UNENCODED_CONTEXT_PATH");                         //$NON-NLS-1$
    jsfParamList.add("com.ibm.faces.JS_RESOURCE_SERVLET_URL_PATTERN");                    //$NON-NLS-1$
    jsfParamList.add("com.ibm.faces.JS_RESOURCE_SERVLET_CACHE");                          //$NON-NLS-1$
    jsfParamList.add("com.ibm.faces.ENCODING_MAPPING");                                   //$NON-NLS-1$
    jsfParamList.add("com.ibm.faces.ENHANCED_SERVER_STATE_SAVING_SESSION_STORED_VIEWS");  //$NON-NLS-1$
    jsfParamList.add("com.ibm.faces.USE_HXCLIENT_FULL");                                  //$NON-NLS-1$
    jsfParamList.add("com.ibm.faces.ENCODE_DATA");                                        //$NON-NLS-1$
    jsfParamList.add("com.ibm.faces.TURN_OFF_AJAX_PORTAL_60_PATH");                       //$NON-NLS-1$
    jsfParamList.add("com.ibm.faces.MAX_REQUEST_CONTENT_SIZE");                           //$NON-NLS-1$
  }

  public RemoveJsfArtifactsOperation(IProject project) {
    this.project = project;
  }

  protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
    // Without the JSF facet the method returns before beginTask, so the monitor is never started
    // and nothing in the project changes.
    boolean hasJsfFacet = J2eeUtils.hasJsfFacet(project);
    if (!hasJsfFacet) return;

    // Ticks are handed out below as 1, 1, 3 and 1 for the four facets, 1 for removeJsfFiles and 1
    // each for the two theme deletions.
    monitor.beginTask("", 12); //$NON-NLS-1$

    IVirtualComponent component = ComponentCore.createComponent(project);
    Properties properties = component.getMetaProperties();
    // The size before removal shows whether any of the three keys was present; if none was, the
    // size is unchanged and the stored properties are left alone.
    int previousSize = properties.size();
    properties.remove("jsf.base"); //$NON-NLS-1$
    properties.remove("jsf.extended"); //$NON-NLS-1$
    properties.remove("jsf.ri"); //$NON-NLS-1$

    if (previousSize > properties.size()) {
      ((VirtualComponent) component).clearMetaProperties();
      component.setMetaProperties(properties);
    }

    J2eeUtils.uninstallFacet(project, "jsf.ibm", new SubProgressMonitor(monitor, 1)); //$NON-NLS-1$
    J2eeUtils.uninstallFacet(project, "jsf.base", new SubProgressMonitor(monitor, 1)); //$NON-NLS-1$
    J2eeUtils.uninstallFacet(project, "jst.jsf", new SubProgressMonitor(monitor, 3)); //$NON-NLS-1$
    J2eeUtils.uninstallFacet(project, "web.jstl", new SubProgressMonitor(monitor, 1)); //$NON-NLS-1$

    // removeJsfFiles gets one tick, and every delete it makes shares that single sub-monitor.
    removeJsfFiles(new SubProgressMonitor(monitor, 1));

    IModelProvider webModel = ModelProviderManager.getModelProvider(project);
    // All web.xml edits run inside modify's runnable so the provider applies them as one model
    // change.
    webModel.modify(new Runnable() {
      public void run() {
        // The provider is fetched again inside the runnable and its model object is edited there,
        // not the object read outside.
        IModelProvider writableModel = ModelProviderManager.getModelProvider(project);
        Object modelObject = writableModel.getModelObject();
        // A Java EE model uses getParamName and a mapping's own servlet name; the else branch
        // handles the older J2EE model, where names come from getName and from the mapping's
        // linked servlet.
        if (modelObject instanceof WebApp) {
          WebApp webApp = (WebApp) modelObject;

          // Remove context params whose name is in jsfParamList
          ListIterator iterator = webApp.getContextParams().listIterator();
          // Removal goes through the iterator itself; removing from the list directly while
          // looping would throw ConcurrentModificationException.
          while (iterator.hasNext()) {
            ParamValue paramValue = (ParamValue) iterator.next();
            if (isJsfParam(paramValue.getParamName()))
              iterator.remove();
          }

          // Remove Servlets whose ServletName equals "Faces Servlet", "JS Resource Servlet" or "JavaScript Resource Servlet"
          iterator = webApp.getServlets().listIterator();
          while (iterator.hasNext()) {
            Servlet servlet = (Servlet) iterator.next();
            String servletName = servlet.getServletName();
            if (servletName.equals("Faces Servlet") || //$NON-NLS-1$
                servletName.equals("JS Resource Servlet") || //$NON-NLS-1$
                servletName.equals("JavaScript Resource Servlet")) //$NON-NLS-1$
              iterator.remove();
          }

          // Remove ServletMappings whose ServletName equals "Faces Servlet", "JS Resource Servlet" or "JavaScript Resource Servlet"
          iterator = webApp.getServletMappings().listIterator();
          while (iterator.hasNext()) {
            ServletMapping servletMapping = (ServletMapping) iterator.next();
            String servletName = servletMapping.getServletName();
            if (servletName.equals("Faces Servlet") || //$NON-NLS-1$
                servletName.equals("JS Resource Servlet") || //$NON-NLS-1$
                servletName.equals("JavaScript Resource Servlet")) //$NON-NLS-1$
              iterator.remove();
          }

          // Remove Listeners whose ListenerClass equals "com.sun.faces.config.ConfigureListener"
          iterator = webApp.getListeners().listIterator();
          while (iterator.hasNext()) {
            Listener listener = (Listener) iterator.next();
            if (listener.getListenerClass().equals("com.sun.faces.config.ConfigureListener")) //$NON-NLS-1$
              iterator.remove();
          }
        }
        else {
          // Any model object that is not a Java EE WebApp is cast to the older J2EE WebApp type.
          org.eclipse.jst.j2ee.webapplication.WebApp webApp = (org.eclipse.jst.j2ee.webapplication.WebApp) modelObject;

          // Remove context params whose name is in jsfParamList
          ListIterator iterator = webApp.getContextParams().listIterator();
          while (iterator.hasNext()) {
            org.eclipse.jst.j2ee.common.ParamValue paramValue = (org.eclipse.jst.j2ee.common.ParamValue) iterator.next();
            if (isJsfParam(paramValue.getName()))
              iterator.remove();
          }

          // Remove Servlets whose ServletName equals "Faces Servlet", "JS Resource Servlet" or "JavaScript Resource Servlet"
          iterator = webApp.getServlets().listIterator();
          while (iterator.hasNext()) {
            org.eclipse.jst.j2ee.webapplication.Servlet servlet = (org.eclipse.jst.j2ee.webapplication.Servlet) iterator.next();
            String servletName = servlet.getServletName();
            if (servletName.equals("Faces Servlet") || //$NON-NLS-1$
                servletName.equals("JS Resource Servlet") || //$NON-NLS-1$
                servletName.equals("JavaScript Resource Servlet")) //$NON-NLS-1$
              iterator.remove();
          }

          // Remove ServletMappings whose ServletName equals "Faces Servlet", "JS Resource Servlet" or "JavaScript Resource Servlet"
          iterator = webApp.getServletMappings().listIterator();
          while (iterator.hasNext()) {
            org.eclipse.jst.j2ee.webapplication.ServletMapping servletMapping = (org.eclipse.jst.j2ee.webapplication.ServletMapping) iterator.next();
            // In this model a mapping holds a reference to its servlet, so the name is read
            // through getServlet().
            String servletName = servletMapping.getServlet().getServletName();
            if (servletName.equals("Faces Servlet") || //$NON-NLS-1$
                servletName.equals("JS Resource Servlet") || //$NON-NLS-1$
                servletName.equals("JavaScript Resource Servlet")) //$NON-NLS-1$
              iterator.remove();
          }

          // Remove Listeners whose ListenerClass equals "com.sun.faces.config.ConfigureListener"
          iterator = webApp.getListeners().listIterator();
          while (iterator.hasNext()) {
            org.eclipse.jst.j2ee.common.Listener listener = (org.eclipse.jst.j2ee.common.Listener) iterator.next();
            if (listener.getListenerClassName().equals("com.sun.faces.config.ConfigureListener")) //$NON-NLS-1$
              iterator.remove();
          }
        }
      }
    }, null);

    // remove theme stylesheet and folder
    try {
      // The paths are project-relative; the stylesheet is deleted before its folder, and each
      // delete is skipped if the resource is missing.
      IResource resource = project.getFile("Web Content/theme/stylesheets.css"); //$NON-NLS-1$
      if (resource.exists()) {
        resource.delete(true, new SubProgressMonitor(monitor, 1));
      }
      resource = project.getFolder("Web Content/theme"); //$NON-NLS-1$
      if (resource.exists()) {
        resource.delete(true, new SubProgressMonitor(monitor, 1));
      }
    }
    catch (Exception e) {
    }

    monitor.done();
  }

  // Return true if param is in jsfParamList
  private boolean isJsfParam(String param) {
    return jsfParamList.contains(param);
  }

  // Remove the pagecode folder, the JSF jars and faces-config.xml
  private void removeJsfFiles(IProgressMonitor monitor) {
    // pagecode
    IFolder pagecode = project.getFolder(PathFinder.getSourceFolder(project) + File.separator + "pagecode"); //$NON-NLS-1$
    // Pagecode gets a counter of 1, so it is attempted at most twice.
    deleteResource(pagecode, monitor, 1);

    // lib
    for (int i=0; i<PortletUtil.JSF_JARS.length; i++) {
      // Each jar name in PortletUtil.JSF_JARS is resolved under the web lib folder and deleted
      // separately.
      IFile jarToDelete = project.getFile(PathFinder.getWebLibFolder() + File.separator + PortletUtil.JSF_JARS[i]);
      // A counter of 10 means up to 11 delete attempts per jar before the failure is dropped.
      deleteResource(jarToDelete, monitor, 10);
    }

    // faces-config
    IFile facesConfig = project.getFile(PathFinder.getWebInfFolder() + File.separator + "faces-config.xml"); //$NON-NLS-1$
    // faces-config.xml sits under the WEB-INF folder and, like pagecode, gets one retry.
    deleteResource(facesConfig, monitor, 1);
  }

  // Delete the resource if it exists; on failure retry up to counterLeft more times
  private void deleteResource(IResource resource, IProgressMonitor monitor, int counterLeft) {
    try {
      // A resource that does not exist counts as done and is never retried.
      if (resource.exists()) {
        resource.delete(true, monitor);
      }
    }
    catch (Exception e) {
      // Each retry recurses with the counter lowered by one; once it reaches 0 the last exception
      // is swallowed and the caller never sees it.
      if (counterLeft>0) deleteResource(resource, monitor, counterLeft-1);
    }
  }
}
