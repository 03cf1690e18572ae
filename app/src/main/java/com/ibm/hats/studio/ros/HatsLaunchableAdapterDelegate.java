/*
 * Turns a HatsDeployableObject into a HatsLaunchable for a given server. It marks the launch as
 * admin when the page is admin.jsp, as portlet from the project type, and as JSF by parsing the
 * page. It then builds the URL from the server's module root URL, or from host, first port and
 * project name when the server gives none, and appends the page path except for portlets. Other
 * artifacts, a null path or module, or an exception while building the URL give null.
 */
package com.ibm.hats.studio.ros;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.JsfPageUtil;
import com.ibm.hats.studio.portlet.PortletUtil;
import com.ibm.hats.studio.preview.PreviewUtilities;
import com.ibm.hats.wtp.J2eeUtils;

import java.net.URL;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IModuleArtifact;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.ServerPort;
import org.eclipse.wst.server.core.model.IURLProvider;
import org.eclipse.wst.server.core.model.LaunchableAdapterDelegate;
import org.w3c.dom.Document;

public class HatsLaunchableAdapterDelegate extends LaunchableAdapterDelegate {

    public final static String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";

    public final static String CLASS_NAME = "com.ibm.hats.studio.ros.HatsLaunchableAdapterDelegate";

    public Object getLaunchable(IServer server, IModuleArtifact moduleObject) throws CoreException {

    	if (!(moduleObject instanceof HatsDeployableObject))
            return null;
    	
    	HatsDeployableObject hatsObj = (HatsDeployableObject)moduleObject;
    	
        IPath path = hatsObj.getPath();
        if (path == null)
            return null;
        
        boolean isLaunchingAdmin = false;
        // An empty path, used for project-root launches, is never treated as the admin page.
        if (!path.isEmpty() && path.lastSegment().equals("admin.jsp"))
        	isLaunchingAdmin = true;

        // Also false when the module is null, so such artifacts give null.
        if (!(moduleObject.getModule() instanceof IModule))
            return null;

        boolean isLaunchingJSF = false;
        boolean isLaunchingPortlet = false;
        
        //determine if the file is contained in a portlet project
        IModule dProj = moduleObject.getModule();
        String portletName = "";
        // portletName stays empty for non-portlet projects and for portlet projects that are not
        // JSR.
        if (StudioFunctions.isPortletProject(dProj.getProject())){
        	isLaunchingPortlet = true;
        	if (J2eeUtils.isJsrPortletProject(dProj.getProject()))
        		portletName = PortletUtil.getProjectPortletName(dProj.getProject());
        }
  
        //determine if the file is a jsf page
        IFile jspFile = hatsObj.getIFile();
        Document doc = PreviewUtilities.parseJSPFileToDocument(jspFile);
        // Only a parsed document that is recognised as a JSF page sets the JSF flag.
        if (doc != null && JsfPageUtil.isJsfPage(doc)){
        	isLaunchingJSF = true;
        }

        try {
            URL url = null;
            String urlStr = "";
            HatsPlugin.getStudioLog().logInfo("server=" + server.getClass().getName());

            IURLProvider urlProvider = null;
            try {
                // A failure while getting the adapter is logged and returns null before any URL is
                // built.
                urlProvider = (IURLProvider) server
                        .getAdapter(IURLProvider.class);
            } catch (Exception e) {
                HatsPlugin.getStudioLog().logError(
                        "Exception caught in HatsLaunchableAdapterDelegate", e);
                return null;
            }
            HatsPlugin.getStudioLog().logInfo("URLProvider=" + (urlProvider == null));

            if (urlProvider != null) {
                // The server's own root URL for the module is preferred over the host and port
                // fallback.
                url = urlProvider.getModuleRootURL(moduleObject.getModule());
            }

            HatsPlugin.getStudioLog().logInfo("URL is null : " + (url == null));
            if (url == null) {
                
                String host = server.getHost();
                if (host == null) {
                    host = "localhost";
                } else if ((host.indexOf(":") != -1)&&(host.indexOf("[")==-1)) {
                    host = "[" + host + "]";
                }
				// 9080 is used only when the server reports no ports; otherwise the first reported
				// port is taken.
				int port = 9080;
				ServerPort[] ports = server.getServerPorts(null);
				if (ports != null && ports.length > 0) {
					port = ports[0].getPort();
				}
				urlStr = "http://" + host + ":" + port + "/" + dProj.getProject().getName() + "/";
            }

            String pathStr = hatsObj.getPath().toString();
            // One leading separator is dropped so that joining with the slash-terminated base does
            // not double it.
            if (pathStr.startsWith("/") || pathStr.startsWith("\\"))
                pathStr = pathStr.substring(1);

            if (urlStr =="" && url != null)
				urlStr = url.toExternalForm();
			if (!isLaunchingPortlet) {
                if (!urlStr.endsWith("/")) {
                    urlStr += "/";
                }
                urlStr += pathStr;
			}
			// A malformed result throws here and is caught below, which returns null.
			url = new URL(urlStr);
					
			return new HatsLaunchable(url, isLaunchingAdmin, isLaunchingJSF, isLaunchingPortlet, portletName);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
