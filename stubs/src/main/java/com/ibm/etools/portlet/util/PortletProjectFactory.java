// Stand-in for com.ibm.etools.portlet.util.PortletProjectFactory (portal tools plug-in, not on Maven Central): adds a
// portlet to an existing web project, as the toolkit's portlet conversion calls it: the data model comes from the
// provider that a plug-in registers for the portlet type (extension point com.ibm.etools.portlet.util.portletTypes,
// <portletType id="..." provider="..."/>); createPortletSpecifics installs the portlet API's facet (jsr.base 1.0 for
// JSR168, 2.0 for JSR286), writes WEB-INF/portlet.xml with the one portlet (its name, the class packagePrefix.classPrefix,
// view mode and the modes added for text/html) and runs the portlet type's operation. For the IBM portlet API (WP4) the
// facet is ibmportlet.base 1.0, the portlet is a servlet of web.xml (named classPrefix, class packagePrefix.classPrefix,
// mapped to /classPrefix/*) and portlet.xml (portlet-app-def) points at it, with view mode for html. Left out: custom
// portlet classes (the toolkit asks for none), resource bundles, the legacy descriptor's concrete portlet application,
// the target runtime.
package com.ibm.etools.portlet.util;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.jst.j2ee.model.ModelProviderManager;
import org.eclipse.jst.javaee.core.JavaeeFactory;
import org.eclipse.jst.javaee.core.UrlPatternType;
import org.eclipse.jst.javaee.web.Servlet;
import org.eclipse.jst.javaee.web.ServletMapping;
import org.eclipse.jst.javaee.web.WebApp;
import org.eclipse.jst.javaee.web.WebFactory;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

import com.ibm.etools.portlet.wizard.ext.CommonPortletModeSupport;

public class PortletProjectFactory {
    private final String apiType;
    private final String portletType;
    private String projectName, portletName, classPrefix, packagePrefix;
    private CommonPortletModeSupport fModeSupport = new CommonPortletModeSupport();
    private IDataModel dataModel;

    public PortletProjectFactory(java.lang.String apiType, boolean existingProject, java.lang.String portletType) {
        this.apiType = apiType;
        this.portletType = portletType;
    }

    /** Adds the portlet to the project, then runs the portlet type's operation; answers its status. */
    public java.lang.Object createPortletSpecifics(org.eclipse.core.runtime.IProgressMonitor monitor) throws Exception {
        IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
        boolean legacy = "WP4".equals(apiType);
        String version = "JSR286".equals(apiType) ? "2.0" : "1.0";
        IFacetedProject faceted = ProjectFacetsManager.create(project, true, monitor);
        String facet = legacy ? "ibmportlet.base" : "jsr.base";
        faceted.installProjectFacet(ProjectFacetsManager.getProjectFacet(facet).getVersion(version), null, monitor);
        IContainer content = ComponentCore.createComponent(project).getRootFolder().getUnderlyingFolder();
        String xml = legacy ? legacyDescriptor(addServlet(project)) : descriptor(version);
        write(content.getFile(new Path("WEB-INF/portlet.xml")), xml, monitor);
        return getDataModel().getDefaultOperation().execute(monitor, null);
    }

    /** The portlet type's data model (null when no plug-in registers the type). */
    public org.eclipse.wst.common.frameworks.datamodel.IDataModel getDataModel() {
        if (dataModel == null)
            for (IConfigurationElement e : RegistryFactory.getRegistry().getConfigurationElementsFor("com.ibm.etools.portlet.util.portletTypes"))
                if (portletType.equals(e.getAttribute("id")))
                    try {
                        dataModel = DataModelFactory.createDataModel(e.createExecutableExtension("provider"));
                    } catch (CoreException x) {
                        throw new IllegalStateException(x.getMessage(), x);
                    }
        return dataModel;
    }

    private String descriptor(String version) {
        String ns = "http://java.sun.com/xml/ns/portlet/portlet-app_" + version.replace('.', '_') + ".xsd";
        StringBuilder modes = new StringBuilder("      <portlet-mode>view</portlet-mode>\n");
        for (String m : fModeSupport.getSupportedModes("text/html"))
            if (!m.equals("view")) modes.append("      <portlet-mode>").append(m).append("</portlet-mode>\n");
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<portlet-app xmlns=\"" + ns + "\"\n"
            + "             xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"\n"
            + "             xsi:schemaLocation=\"" + ns + " " + ns + "\"\n"
            + "             version=\"" + version + "\">\n"
            + "  <portlet>\n"
            + "    <portlet-name>" + portletName + "</portlet-name>\n"
            + "    <display-name>" + portletName + "</display-name>\n"
            + "    <portlet-class>" + packagePrefix + "." + classPrefix + "</portlet-class>\n"
            + "    <supports>\n"
            + "      <mime-type>text/html</mime-type>\n" + modes
            + "    </supports>\n"
            + "    <portlet-info>\n"
            + "      <title>" + portletName + "</title>\n"
            + "    </portlet-info>\n"
            + "  </portlet>\n"
            + "</portlet-app>\n";
    }

    /** Adds the legacy portlet's servlet (and its mapping) to web.xml; answers its id. */
    private String addServlet(IProject project) {
        String id = "Servlet_" + classPrefix;
        ModelProviderManager.getModelProvider(project).modify(() -> {
            WebApp webApp = (WebApp) ModelProviderManager.getModelProvider(project).getModelObject();
            Servlet servlet = WebFactory.eINSTANCE.createServlet();
            servlet.setId(id);
            servlet.setServletName(classPrefix);
            servlet.setServletClass(packagePrefix + "." + classPrefix);
            webApp.getServlets().add(servlet);
            ServletMapping mapping = WebFactory.eINSTANCE.createServletMapping();
            mapping.setServletName(classPrefix);
            UrlPatternType pattern = JavaeeFactory.eINSTANCE.createUrlPatternType();
            pattern.setValue("/" + classPrefix + "/*");
            mapping.getUrlPatterns().add(pattern);
            webApp.getServletMappings().add(mapping);
        }, null);
        return id;
    }

    /** The IBM portlet API's portlet.xml: the portlet application with the one portlet, the servlet of web.xml it points at. */
    private String legacyDescriptor(String servletId) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<portlet-app-def>\n"
            + "  <portlet-app uid=\"" + projectName + "\" major-version=\"1\" minor-version=\"0\">\n"
            + "    <portlet-app-name>" + projectName + "</portlet-app-name>\n"
            + "    <portlet id=\"Portlet_1\" href=\"WEB-INF/web.xml#" + servletId + "\" major-version=\"1\" minor-version=\"0\">\n"
            + "      <portlet-name>" + portletName + "</portlet-name>\n"
            + "      <supports>\n"
            + "        <markup name=\"html\"><view/></markup>\n"
            + "      </supports>\n"
            + "    </portlet>\n"
            + "  </portlet-app>\n"
            + "</portlet-app-def>\n";
    }

    private static void write(IFile file, String text, IProgressMonitor monitor) throws CoreException {
        ByteArrayInputStream in = new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
        if (file.exists()) file.setContents(in, true, false, monitor);
        else file.create(in, true, monitor);
    }

    public com.ibm.etools.portlet.wizard.ext.CommonPortletModeSupport getModeSupport() { return fModeSupport; }
    public void setClassPrefix(java.lang.String classPrefix) { this.classPrefix = classPrefix; }
    public void setGenerateCustomClass(boolean a0) { }
    public void setModeSupport(com.ibm.etools.portlet.wizard.ext.CommonPortletModeSupport modeSupport) { this.fModeSupport = modeSupport; }
    public void setPackagePrefix(java.lang.String packagePrefix) { this.packagePrefix = packagePrefix; }
    public void setPortletName(java.lang.String portletName) { this.portletName = portletName; }
    public void setProjectName(java.lang.String projectName) { this.projectName = projectName; }
    public void setSilentMode(boolean a0) { }
    public void setTargetRuntime(java.lang.String a0) { }
}
