// Stand-in for org.eclipse.jst.j2ee.web.project.facet.WebFacetInstallDelegate (Eclipse WTP Java EE tools, not on Maven
// Central): installing the jst.web facet makes the project a web module: its content folder
// (IJ2EEFacetInstallDataModelProperties.CONFIG_FOLDER of the config, else WebContent) with WEB-INF/lib and
// META-INF/MANIFEST.MF, the component file that deploys that folder at "/" under the project's name as context root
// (.settings/org.eclipse.wst.common.component), with GENERATE_DD a WEB-INF/web.xml of the facet's version and, in a Java
// project, the web app libraries (the jars of WEB-INF/lib, container org.eclipse.jst.j2ee.internal.web.container) on its
// class path.
package org.eclipse.jst.j2ee.web.project.facet;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class WebFacetInstallDelegate implements IDelegate {
    public void execute(IProject project, IProjectFacetVersion fv, Object config, IProgressMonitor monitor) throws CoreException {
        IDataModel model = config instanceof IDataModel ? (IDataModel) config : null;
        String folder = model == null ? "" : model.getStringProperty("IJ2EEFacetInstallDataModelProperties.CONFIG_FOLDER");
        IFolder content = project.getFolder(folder.isEmpty() ? "WebContent" : folder);
        create(content.getFolder("WEB-INF/lib"), monitor);
        create(content.getFolder("META-INF"), monitor);
        write(content.getFile("META-INF/MANIFEST.MF"), "Manifest-Version: 1.0\nClass-Path: \n\n", monitor);
        write(project.getFile(".settings/org.eclipse.wst.common.component"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<project-modules id=\"moduleCoreId\" project-version=\"1.5.0\">\n"
            + "  <wb-module deploy-name=\"" + project.getName() + "\">\n"
            + "    <wb-resource deploy-path=\"/\" source-path=\"/" + content.getProjectRelativePath() + "\"/>\n"
            + "    <property name=\"context-root\" value=\"" + project.getName() + "\"/>\n"
            + "  </wb-module>\n</project-modules>\n", monitor);
        if (model == null || model.getBooleanProperty("IJ2EEFacetInstallDataModelProperties.GENERATE_DD"))
            write(content.getFile("WEB-INF/web.xml"), descriptor(project.getName(), fv.getVersionString()), monitor);
        if (project.hasNature(JavaCore.NATURE_ID)) {
            IJavaProject java = JavaCore.create(project);
            IClasspathEntry libraries = JavaCore.newContainerEntry(new Path("org.eclipse.jst.j2ee.internal.web.container"));
            IClasspathEntry[] raw = java.getRawClasspath();
            if (!Arrays.asList(raw).contains(libraries)) {
                IClasspathEntry[] more = Arrays.copyOf(raw, raw.length + 1);
                more[raw.length] = libraries;
                java.setRawClasspath(more, monitor);
            }
        }
    }

    /** An empty deployment descriptor of that servlet version (2.4 and later: the schema of its Java EE version). */
    private static String descriptor(String name, String version) {
        String head;
        if (version.compareTo("2.4") < 0)
            head = "<!DOCTYPE web-app PUBLIC \"-//Sun Microsystems, Inc.//DTD Web Application " + version + "//EN\" "
                + "\"http://java.sun.com/dtd/web-app_" + version.replace('.', '_') + ".dtd\">\n<web-app id=\"WebApp_ID\">\n";
        else {
            String ns = version.equals("2.4") ? "http://java.sun.com/xml/ns/j2ee"
                : version.compareTo("3.1") < 0 ? "http://java.sun.com/xml/ns/javaee" : "http://xmlns.jcp.org/xml/ns/javaee";
            head = "<web-app xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns=\"" + ns + "\" xsi:schemaLocation=\""
                + ns + " " + ns + "/web-app_" + version.replace('.', '_') + ".xsd\" id=\"WebApp_ID\" version=\"" + version + "\">\n";
        }
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + head + "  <display-name>" + name + "</display-name>\n</web-app>\n";
    }

    private static void write(IFile file, String text, IProgressMonitor monitor) throws CoreException {
        if (file.exists()) return;
        create(file.getParent(), monitor);
        file.create(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), true, monitor);
    }

    private static void create(IContainer folder, IProgressMonitor monitor) throws CoreException {
        if (folder.exists() || !(folder instanceof IFolder)) return;
        create(folder.getParent(), monitor);
        ((IFolder) folder).create(true, true, monitor);
    }
}
