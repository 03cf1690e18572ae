// Stand-in for org.eclipse.wst.server.ui.internal.actions.RunOnServerActionDelegate (Eclipse WTP server tools, not on
// Maven Central): Run on Server for the web module of the selection. As the server tools do, the action is enabled for
// one selected element that is, or adapts to, a resource of a web project (facet jst.web); run serves the module on a
// server of this machine and opens the module's root in the workbench's browser. The server is Jetty, the build's
// servlet container: one for each project, on 127.0.0.1 and a free port of its own, started by the first run and kept
// until the workbench closes (a later run opens the page again). It serves the module's web content folder (the root of
// its component) at the module's context root, with the project's output folder and the jars that the module's
// manifest Class-Path names in the content of its enterprise applications; above the module's class loader it gives
// what an application server does, the servlet, JSP and EJB APIs, the com.ibm.websphere stand-ins and Xerces, and
// nothing else of the workbench's class path. Every launch mode (run, debug, profile) starts the same server.
package org.eclipse.wst.server.ui.internal.actions;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.Manifest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.tomcat.InstanceManager;
import org.apache.tomcat.SimpleInstanceManager;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jetty.annotations.ServletContainerInitializersStarter;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.plus.annotation.ContainerInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppClassLoader;
import org.eclipse.jetty.webapp.WebAppContext;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchListener;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.browser.IWorkbenchBrowserSupport;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public class RunOnServerActionDelegate {
    /** The packages of the workbench's class path that the server gives its modules. */
    private static final String[] SERVER_PACKAGES = { "javax.servlet.", "javax.el.", "javax.ejb.", "org.apache.jasper.",
        "org.apache.tomcat.", "org.apache.juli.", "org.apache.el.", "org.eclipse.jetty.", "com.ibm.websphere.",
        "org.apache.xerces.", "org.apache.xml.serialize." };
    private static final Pattern CONTEXT_ROOT = Pattern.compile("<property name=\"context-root\" value=\"([^\"]*)\"");
    /** The running servers, by project. */
    private static final Map<IProject, Server> SERVERS = new HashMap<>();

    protected java.lang.String launchMode = "run";
    protected org.eclipse.ui.IWorkbenchWindow window;
    /** The project of the selected web module; null when the selection holds none. */
    private IProject project;

    public void setLaunchMode(java.lang.String launchMode) { this.launchMode = launchMode; }

    public void selectionChanged(IAction action, ISelection selection) {
        project = null;
        if (selection instanceof IStructuredSelection && ((IStructuredSelection) selection).size() == 1) {
            IResource resource = Adapters.adapt(((IStructuredSelection) selection).getFirstElement(), IResource.class);
            if (resource != null && isWebModule(resource.getProject())) project = resource.getProject();
        }
        action.setEnabled(project != null);
    }

    public void run(IAction action) {
        if (project == null) return;
        IWorkbenchWindow w = window != null ? window : PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        try {
            URL url = serve(project);
            PlatformUI.getWorkbench().getBrowserSupport().createBrowser(IWorkbenchBrowserSupport.LOCATION_BAR
                | IWorkbenchBrowserSupport.NAVIGATION_BAR, "org.eclipse.wst.server.ui." + project.getName(),
                project.getName(), url.toString()).openURL(url);
        } catch (Exception e) {
            Platform.getLog(RunOnServerActionDelegate.class).error("Run on Server: " + project.getName(), e);
            MessageDialog.openError(w != null ? w.getShell() : Display.getDefault().getActiveShell(), "Run on Server",
                "Could not run " + project.getName() + " on the server: " + e);
        }
    }

    private static boolean isWebModule(IProject project) {
        try {
            IFacetedProject faceted = project.isAccessible() ? ProjectFacetsManager.create(project) : null;
            return faceted != null && faceted.hasProjectFacet(ProjectFacetsManager.getProjectFacet("jst.web"));
        } catch (Exception e) {
            return false;
        }
    }

    /** Serves the project's web module (on its server, started if it does not run); answers the module's root URL. */
    private static synchronized URL serve(IProject project) throws Exception {
        IVirtualComponent module = ComponentCore.createComponent(project);
        String contextPath = "/" + contextRoot(project);
        Server server = SERVERS.get(project);
        if (server == null) {
            WebAppContext context = new WebAppContext(module.getRootFolder().getUnderlyingFolder().getLocation().toOSString(), contextPath);
            List<String> classPath = new ArrayList<>();
            classPath.add(project.getWorkspace().getRoot().getFolder(JavaCore.create(project).getOutputLocation()).getLocation().toOSString());
            for (String jar : manifestClassPath(module))
                for (IVirtualComponent ear : module.getReferencingComponents()) {
                    IFile file = ear.getRootFolder().getUnderlyingFolder().getFile(new Path(jar));
                    if (file.exists()) classPath.add(file.getLocation().toOSString());
                }
            context.setExtraClasspath(String.join(";", classPath));
            context.setClassLoader(new WebAppClassLoader(new ServerClassLoader(RunOnServerActionDelegate.class.getClassLoader()), context));
            context.setThrowUnavailableOnStartupException(true);
            // the JSP engine, as the container starts it
            context.setAttribute("org.eclipse.jetty.containerInitializers",
                Collections.singletonList(new ContainerInitializer(new JettyJasperInitializer(), null)));
            context.setAttribute(InstanceManager.class.getName(), new SimpleInstanceManager());
            context.addBean(new ServletContainerInitializersStarter(context), true);
            server = new Server(new InetSocketAddress("127.0.0.1", 0));
            server.setHandler(context);
            try {
                server.start();
            } catch (Exception e) {
                server.stop();
                throw e;
            }
            if (SERVERS.isEmpty())
                PlatformUI.getWorkbench().addWorkbenchListener(new IWorkbenchListener() {
                    public boolean preShutdown(IWorkbench workbench, boolean forced) { return true; }
                    public void postShutdown(IWorkbench workbench) { stopServers(); }
                });
            SERVERS.put(project, server);
        }
        return new URL("http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + contextPath + "/");
    }

    private static synchronized void stopServers() {
        for (Server server : SERVERS.values())
            try {
                server.stop();
            } catch (Exception e) {
                Platform.getLog(RunOnServerActionDelegate.class).error("cannot stop the server", e);
            }
        SERVERS.clear();
    }

    /** The module's context root, from its component file; the project's name when that names none. */
    private static String contextRoot(IProject project) throws Exception {
        IFile file = project.getFile(".settings/org.eclipse.wst.common.component");
        if (file.exists())
            try (InputStream in = file.getContents()) {
                Matcher m = CONTEXT_ROOT.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                if (m.find()) return m.group(1);
            }
        return project.getName();
    }

    /** The jars that the Class-Path of the module's META-INF/MANIFEST.MF names. */
    private static List<String> manifestClassPath(IVirtualComponent module) throws Exception {
        IFile file = module.getRootFolder().getUnderlyingFolder().getFile(new Path("META-INF/MANIFEST.MF"));
        List<String> jars = new ArrayList<>();
        if (file.exists())
            try (InputStream in = file.getContents()) {
                String classPath = new Manifest(in).getMainAttributes().getValue("Class-Path");
                if (classPath != null)
                    for (String jar : classPath.trim().split("\\s+"))
                        if (!jar.isEmpty()) jars.add(jar);
            }
        return jars;
    }

    /** The server's own classes under its modules: the JDK's, and the server packages of the workbench's class path. */
    private static final class ServerClassLoader extends ClassLoader {
        private final ClassLoader host;

        ServerClassLoader(ClassLoader host) {
            super(ClassLoader.getPlatformClassLoader());
            this.host = host;
        }

        private static boolean served(String name) {
            for (String p : SERVER_PACKAGES)
                if (name.startsWith(p)) return true;
            return false;
        }

        protected Class<?> findClass(String name) throws ClassNotFoundException {
            if (served(name)) return host.loadClass(name);
            throw new ClassNotFoundException(name);
        }

        protected URL findResource(String name) {
            return served(name.replace('/', '.')) ? host.getResource(name) : null;
        }

        protected Enumeration<URL> findResources(String name) throws IOException {
            return served(name.replace('/', '.')) ? host.getResources(name) : Collections.emptyEnumeration();
        }
    }
}
