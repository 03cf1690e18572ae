// Stand-in for org.eclipse.jst.j2ee.internal.ejb.project.operations.EjbFacetInstallDelegate (Eclipse WTP Java EE tools,
// not on Maven Central): installing the jst.ejb facet makes the project an EJB module: its module folder
// (IJ2EEFacetInstallDataModelProperties.CONFIG_FOLDER of the config, else ejbModule) with META-INF/MANIFEST.MF, the
// component file that deploys that folder at "/" under the project's name
// (.settings/org.eclipse.wst.common.component) and, with GENERATE_DD, a META-INF/ejb-jar.xml of the facet's version.
package org.eclipse.jst.j2ee.internal.ejb.project.operations;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class EjbFacetInstallDelegate implements IDelegate {
    public void execute(IProject project, IProjectFacetVersion fv, Object config, IProgressMonitor monitor) throws CoreException {
        IDataModel model = config instanceof IDataModel ? (IDataModel) config : null;
        String folder = model == null ? "" : model.getStringProperty("IJ2EEFacetInstallDataModelProperties.CONFIG_FOLDER");
        IFolder module = project.getFolder(folder.isEmpty() ? "ejbModule" : folder);
        create(module.getFolder("META-INF"), monitor);
        write(module.getFile("META-INF/MANIFEST.MF"), "Manifest-Version: 1.0\nClass-Path: \n\n", monitor);
        write(project.getFile(".settings/org.eclipse.wst.common.component"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<project-modules id=\"moduleCoreId\" project-version=\"1.5.0\">\n"
            + "  <wb-module deploy-name=\"" + project.getName() + "\">\n"
            + "    <wb-resource deploy-path=\"/\" source-path=\"/" + module.getProjectRelativePath() + "\"/>\n"
            + "  </wb-module>\n</project-modules>\n", monitor);
        if (model == null || model.getBooleanProperty("IJ2EEFacetInstallDataModelProperties.GENERATE_DD"))
            write(module.getFile("META-INF/ejb-jar.xml"), descriptor(project.getName(), fv.getVersionString()), monitor);
    }

    /** An EJB deployment descriptor without beans, of that EJB version (2.1 and later: the schema of its Java EE version). */
    private static String descriptor(String name, String version) {
        String head;
        if (version.compareTo("2.1") < 0)
            head = "<!DOCTYPE ejb-jar PUBLIC \"-//Sun Microsystems, Inc.//DTD Enterprise JavaBeans " + version + "//EN\" "
                + "\"http://java.sun.com/dtd/ejb-jar_" + version.replace('.', '_') + ".dtd\">\n<ejb-jar id=\"ejb-jar_ID\">\n";
        else {
            String ns = version.equals("2.1") ? "http://java.sun.com/xml/ns/j2ee"
                : version.compareTo("3.2") < 0 ? "http://java.sun.com/xml/ns/javaee" : "http://xmlns.jcp.org/xml/ns/javaee";
            head = "<ejb-jar xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns=\"" + ns + "\" xsi:schemaLocation=\""
                + ns + " " + ns + "/ejb-jar_" + version.replace('.', '_') + ".xsd\" id=\"ejb-jar_ID\" version=\"" + version + "\">\n";
        }
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + head + "  <display-name>" + name + "</display-name>\n</ejb-jar>\n";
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
