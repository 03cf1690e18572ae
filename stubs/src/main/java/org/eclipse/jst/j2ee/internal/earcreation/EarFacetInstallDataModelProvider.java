// Stand-in for org.eclipse.jst.j2ee.internal.earcreation.EarFacetInstallDataModelProvider (Eclipse WTP Java EE tools,
// not on Maven Central): the data model of an EAR facet install (IFacetDataModelProperties.FACET_PROJECT_NAME and
// FACET_VERSION_STR, IEarFacetInstallDataModelProperties.J2EE_PROJECTS_LIST, IJ2EEFacetInstallDataModelProperties.
// GENERATE_DD) and its operation, which creates the enterprise application project with the jst.ear facet, its
// component file (EarContent deployed at "/") and, with GENERATE_DD, its EarContent/META-INF/application.xml, then adds
// the module projects to it as AddComponentToEnterpriseApplicationDataModelProvider's operation does.
package org.eclipse.jst.j2ee.internal.earcreation;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.j2ee.application.internal.operations.AddComponentToEnterpriseApplicationDataModelProvider;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public class EarFacetInstallDataModelProvider extends org.eclipse.wst.common.componentcore.datamodel.FacetInstallDataModelProvider {
    public IDataModelOperation getDefaultOperation() {
        return new AbstractDataModelOperation(model) {
            public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
                try {
                    String version = model.getStringProperty("IFacetDataModelProperties.FACET_VERSION_STR");
                    IFacetedProject ear = ProjectFacetsManager.create(
                        model.getStringProperty("IFacetDataModelProperties.FACET_PROJECT_NAME"), null, monitor);
                    ear.installProjectFacet(ProjectFacetsManager.getProjectFacet("jst.ear").getVersion(version), model, monitor);
                    IFolder content = ear.getProject().getFolder("EarContent");
                    if (!content.exists()) content.create(true, true, monitor);
                    writeComponent(ear.getProject(), monitor);
                    if (model.getBooleanProperty("IJ2EEFacetInstallDataModelProperties.GENERATE_DD"))
                        writeDescriptor(content, version, monitor);
                    addModules(ear.getProject(), monitor);
                    return Status.OK_STATUS;
                } catch (Exception e) {
                    throw new ExecutionException("cannot create the enterprise application project: " + e, e);
                }
            }
        };
    }

    /** The component file: EarContent deployed at "/". */
    private void writeComponent(IProject ear, IProgressMonitor monitor) throws CoreException {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<project-modules id=\"moduleCoreId\" ")
            .append("project-version=\"1.5.0\">\n  <wb-module deploy-name=\"").append(ear.getName()).append("\">\n")
            .append("    <wb-resource deploy-path=\"/\" source-path=\"/EarContent\"/>\n");
        xml.append("  </wb-module>\n</project-modules>\n");
        IFolder settings = ear.getFolder(".settings");
        if (!settings.exists()) settings.create(true, true, monitor);
        IFile file = settings.getFile("org.eclipse.wst.common.component");
        ByteArrayInputStream in = new ByteArrayInputStream(xml.toString().getBytes(StandardCharsets.UTF_8));
        if (file.exists()) file.setContents(in, true, false, monitor);
        else file.create(in, true, monitor);
    }

    /** The module projects in the component file and the descriptor. */
    private void addModules(IProject ear, IProgressMonitor monitor) throws ExecutionException {
        java.util.List<Object> components = new java.util.ArrayList<>();
        for (IProject m : modules()) components.add(ComponentCore.createComponent(m));
        if (components.isEmpty()) return;
        IDataModel add = DataModelFactory.createDataModel(new AddComponentToEnterpriseApplicationDataModelProvider());
        add.setProperty("ICreateReferenceComponentsDataModelProperties.SOURCE_COMPONENT", ComponentCore.createComponent(ear));
        add.setProperty("ICreateReferenceComponentsDataModelProperties.TARGET_COMPONENT", components);
        add.getDefaultOperation().execute(monitor, null);
    }

    private java.util.List<IProject> modules() {
        java.util.List<IProject> list = new java.util.ArrayList<>();
        Object modules = model.getProperty("IEarFacetInstallDataModelProperties.J2EE_PROJECTS_LIST");
        if (modules instanceof java.util.List)
            for (Object m : (java.util.List<?>) modules) list.add((IProject) m);
        return list;
    }

    private void writeDescriptor(IFolder content, String version, IProgressMonitor monitor) throws Exception {
        IFolder metaInf = content.getFolder("META-INF");
        if (!metaInf.exists()) metaInf.create(true, true, monitor);
        String ns = version.startsWith("1.") ? "http://java.sun.com/xml/ns/j2ee"
            : version.equals("7.0") ? "http://xmlns.jcp.org/xml/ns/javaee" : "http://java.sun.com/xml/ns/javaee";
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<application xmlns=\"")
            .append(ns).append("\" version=\"").append(version.replace(".0", "")).append("\">\n  <display-name>")
            .append(content.getProject().getName()).append("</display-name>\n");
        xml.append("</application>\n");
        IFile dd = metaInf.getFile("application.xml");
        ByteArrayInputStream in = new ByteArrayInputStream(xml.toString().getBytes(StandardCharsets.UTF_8));
        if (dd.exists()) dd.setContents(in, true, false, monitor);
        else dd.create(in, true, monitor);
    }
}
