// Stand-in for com.ibm.etools.struts.portlet.wizards.project.StrutsIBMPortletCreationOperation (IDE tooling plug-in, not
// on Maven Central): creates the Struts portlet project its data model describes (StrutsIBMPortletCreationDataModelProvider):
// after the model's checks, a faceted Java web project in its folder (with the Java nature, of its natures the one this
// platform defines), the web, portlet and Struts portlet facets and the facet the model names, the JavaSource and
// WebContent folders, and the descriptors: web.xml (the portlet's servlet of the portlet super class, with the Struts
// configuration parameters), portlet.xml (the portlet, pointing at that servlet) and struts-config.xml.
package com.ibm.etools.struts.portlet.wizards.project;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jst.common.project.facet.core.JavaFacet;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

import com.ibm.etools.struts.strutsconfig.StrutsConfigFileCreator;

public class StrutsIBMPortletCreationOperation extends org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation {
    /** The facets of a Struts portlet project, as the portlet tools define them. */
    private static final IProjectFacetVersion WEB = ProjectFacetsManager.registerProjectFacet("jst.web", "Dynamic Web Module", "2.4").getVersion("2.4");
    private static final IProjectFacetVersion PORTLET = ProjectFacetsManager.registerProjectFacet("ibmportlet.base", "IBM Portlet", "1.0").getVersion("1.0");
    private static final IProjectFacetVersion STRUTS = ProjectFacetsManager.registerProjectFacet("ibmportlet.struts", "Struts IBM Portlet", "1.0").getVersion("1.0");

    public StrutsIBMPortletCreationOperation(IDataModel model) { super(model); }

    public IStatus execute(IProgressMonitor monitor, IAdaptable info) {
        IDataModel m = getDataModel();
        IStatus status = StrutsIBMPortletCreationDataModelProvider.validate(m, null);
        if (!status.isOK()) return status;
        String name = m.getStringProperty(StrutsIBMPortletCreationDataModelProvider.PROJECT_NAME).trim();
        String parent = m.getStringProperty(StrutsIBMPortletCreationDataModelProvider.LOCATION);
        String portlet = m.getStringProperty(StrutsIBMPortletCreationDataModelProvider.PORTLET_NAME);
        try {
            IFacetedProject fp = ProjectFacetsManager.create(name, parent.length() == 0 ? null : new Path(parent).append(name), monitor);
            IProject project = fp.getProject();
            IProjectDescription desc = project.getDescription();
            desc.setNatureIds(new String[] { JavaCore.NATURE_ID });
            project.setDescription(desc, monitor);
            fp.installProjectFacet(JavaFacet.FACET.getLatestVersion(), null, monitor);
            fp.installProjectFacet(WEB, null, monitor);
            fp.installProjectFacet(PORTLET, null, monitor);
            fp.installProjectFacet(STRUTS, null, monitor);
            fp.installProjectFacet(ProjectFacetsManager.getProjectFacet(m.getStringProperty(StrutsIBMPortletCreationDataModelProvider.FACET_ID))
                .getVersion(m.getStringProperty(StrutsIBMPortletCreationDataModelProvider.FACET_VERSION)), m, monitor);

            IFolder src = project.getFolder("JavaSource"), web = project.getFolder("WebContent");
            src.create(true, true, monitor);
            web.create(true, true, monitor);
            web.getFolder("META-INF").create(true, true, monitor);
            web.getFolder("WEB-INF").create(true, true, monitor);
            web.getFolder("WEB-INF/lib").create(true, true, monitor);
            JavaCore.create(project).setRawClasspath(new IClasspathEntry[] { JavaCore.newSourceEntry(src.getFullPath()),
                JavaCore.newContainerEntry(new Path("org.eclipse.jdt.launching.JRE_CONTAINER")) },
                web.getFolder("WEB-INF/classes").getFullPath(), monitor);
            write(web.getFile("WEB-INF/web.xml"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<web-app id=\"WebApp_ID\" version=\"2.4\" xmlns=\"http://java.sun.com/xml/ns/j2ee\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
                + " xsi:schemaLocation=\"http://java.sun.com/xml/ns/j2ee http://java.sun.com/xml/ns/j2ee/web-app_2_4.xsd\">\n"
                + "\t<display-name>" + name + "</display-name>\n"
                + "\t<servlet id=\"Servlet_1\">\n\t\t<servlet-name>" + portlet + "</servlet-name>\n"
                + "\t\t<servlet-class>" + m.getStringProperty(StrutsIBMPortletCreationDataModelProvider.PORTLET_SUPER_CLASS) + "</servlet-class>\n"
                + "\t\t<init-param>\n\t\t\t<param-name>config</param-name>\n\t\t\t<param-value>/WEB-INF/struts-config.xml</param-value>\n\t\t</init-param>\n"
                + "\t\t<init-param>\n\t\t\t<param-name>struts-servlet-mapping</param-name>\n\t\t\t<param-value>*.do</param-value>\n\t\t</init-param>\n"
                + "\t</servlet>\n\t<servlet-mapping>\n\t\t<servlet-name>" + portlet + "</servlet-name>\n\t\t<url-pattern>/" + portlet
                + "/*</url-pattern>\n\t</servlet-mapping>\n</web-app>\n", monitor);
            write(web.getFile("WEB-INF/portlet.xml"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<portlet-app-def>\n"
                + "\t<portlet-app uid=\"" + name + "\">\n\t\t<portlet-app-name>" + name + "</portlet-app-name>\n"
                + "\t\t<portlet id=\"Portlet_1\" href=\"WEB-INF/web.xml#Servlet_1\">\n\t\t\t<portlet-name>" + portlet + "</portlet-name>\n"
                + "\t\t</portlet>\n\t</portlet-app>\n</portlet-app-def>\n", monitor);
            new StrutsConfigFileCreator(1).writeTo(web.getFile("WEB-INF/struts-config.xml"), monitor);
            return Status.OK_STATUS;
        } catch (CoreException e) {
            return e.getStatus();
        }
    }

    private static void write(org.eclipse.core.resources.IFile file, String text, IProgressMonitor monitor) throws CoreException {
        file.create(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), true, monitor);
    }
}
