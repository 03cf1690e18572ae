// Stand-in for org.eclipse.jst.j2ee.application.internal.operations.AddComponentToEnterpriseApplicationDataModelProvider
// (Eclipse WTP Java EE tools, not on Maven Central): the data model that adds module components
// (ICreateReferenceComponentsDataModelProperties.TARGET_COMPONENT, a list) to an enterprise application's component
// (SOURCE_COMPONENT), and its operation: each module becomes a dependent module of the application's component file
// (.settings/org.eclipse.wst.common.component) and, when the application has a descriptor, a module of its
// application.xml (through ModelProviderManager): an EJB project (jst.ejb facet) as <ejb>NAME.jar</ejb>, a web
// project (jst.web) as a web module NAME.war with the context root NAME; other projects are utility jars of the
// component file only. Modules already there are left as they are.
package org.eclipse.jst.j2ee.application.internal.operations;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.j2ee.model.IModelProvider;
import org.eclipse.jst.j2ee.model.ModelProviderManager;
import org.eclipse.jst.javaee.application.Application;
import org.eclipse.jst.javaee.application.Module;
import org.eclipse.jst.javaee.application.Web;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public class AddComponentToEnterpriseApplicationDataModelProvider extends org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider {
    public IDataModelOperation getDefaultOperation() {
        return new AbstractDataModelOperation(model) {
            public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
                IVirtualComponent ear = (IVirtualComponent) model.getProperty("ICreateReferenceComponentsDataModelProperties.SOURCE_COMPONENT");
                Object targets = model.getProperty("ICreateReferenceComponentsDataModelProperties.TARGET_COMPONENT");
                if (ear == null || !(targets instanceof List)) return Status.OK_STATUS;
                try {
                    for (Object o : (List<?>) targets) {
                        IProject module = ((IVirtualComponent) o).getProject();
                        // Application client and connector projects fall under utility here, so
                        // they never reach application.xml; WTP lists those modules there as well.
                        String kind = kind(module);
                        String archive = module.getName() + (kind.equals("web") ? ".war" : ".jar");
                        addReference(ear.getProject(), module, archive, monitor);
                        if (!kind.equals("utility")) addToDescriptor(ear.getProject(), module.getName(), kind, archive);
                    }
                    return Status.OK_STATUS;
                } catch (Exception e) {
                    throw new ExecutionException("cannot add the modules to " + ear.getName() + ": " + e, e);
                }
            }
        };
    }

    /** "ejb", "web" or "utility", from the module project's facets. */
    private static String kind(IProject module) throws CoreException {
        IFacetedProject fp = ProjectFacetsManager.create(module);
        if (fp != null && fp.hasProjectFacet(ProjectFacetsManager.getProjectFacet("jst.ejb"))) return "ejb";
        if (fp != null && fp.hasProjectFacet(ProjectFacetsManager.getProjectFacet("jst.web"))) return "web";
        return "utility";
    }

    /** The module as a dependent module of the application's component file. */
    private static void addReference(IProject ear, IProject module, String archive, IProgressMonitor monitor) throws Exception {
        IFile file = ear.getFile(".settings/org.eclipse.wst.common.component");
        String handle = "module:/resource/" + module.getName() + '/' + module.getName();
        String xml;
        if (file.exists()) {
            try (InputStream in = file.getContents()) {
                xml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } else {
            xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<project-modules id=\"moduleCoreId\" project-version=\"1.5.0\">\n"
                + "  <wb-module deploy-name=\"" + ear.getName() + "\">\n  </wb-module>\n</project-modules>\n";
        }
        if (xml.contains("handle=\"" + handle + "\"")) return;
        int end = xml.lastIndexOf("</wb-module>");
        if (end < 0) throw new IllegalStateException(file.getFullPath() + " has no wb-module");
        xml = xml.substring(0, end) + "  <dependent-module archiveName=\"" + archive + "\" deploy-path=\"/\" handle=\"" + handle
            + "\">\n      <dependency-type>uses</dependency-type>\n    </dependent-module>\n  " + xml.substring(end);
        ByteArrayInputStream in = new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8));
        if (file.exists()) file.setContents(in, true, false, monitor);
        else {
            IFolder settings = ear.getFolder(".settings");
            if (!settings.exists()) settings.create(true, true, monitor);
            file.create(in, true, monitor);
        }
    }

    /** The module in the application's descriptor (an application without application.xml has none to change). */
    private static void addToDescriptor(IProject ear, String name, String kind, String archive) {
        IModelProvider provider = ModelProviderManager.getModelProvider(ear);
        if (provider == null || !(provider.getModelObject() instanceof Application)) return;
        Application application = (Application) provider.getModelObject();
        for (Object o : application.getModules()) {
            Module m = (Module) o;
            if (archive.equals(m.getEjb()) || (m.getWeb() != null && archive.equals(m.getWeb().getWebUri()))) return;
        }
        provider.modify(() -> {
            Module m = new Module();
            if (kind.equals("ejb")) m.setEjb(archive);
            else {
                Web web = new Web();
                web.setWebUri(archive);
                web.setContextRoot(name);
                m.setWeb(web);
            }
            application.getModules().add(m);
        }, null);
    }
}
