// Stand-in for org.eclipse.jst.j2ee.internal.wizard.EARComponentExportWizard (Eclipse WTP Java EE tools, not on Maven
// Central), the EAR export wizard: the selected enterprise application project (jst.ear) to a .ear file: each module its
// application.xml lists, under the module's URI, as the archive of the project the application's component file names
// for that URI (else the project of the URI's name): a web module's .war with its compiled classes in WEB-INF/classes,
// an EJB module's jar with them at its root (J2EEArtifactExportWizard); then the files of its content folder
// (META-INF/application.xml, the jars, a module's archive where the module has no project).
package org.eclipse.jst.j2ee.internal.wizard;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Path;
import org.eclipse.jst.j2ee.model.IModelProvider;
import org.eclipse.jst.j2ee.model.ModelProviderManager;
import org.eclipse.jst.javaee.application.Application;
import org.eclipse.jst.javaee.application.Module;
import org.eclipse.wst.common.componentcore.ComponentCore;

public class EARComponentExportWizard extends J2EEArtifactExportWizard {
    private static final Pattern DEPENDENT = Pattern.compile(
        "<dependent-module\\b(?=[^>]*\\barchiveName=\"([^\"]*)\")(?=[^>]*\\bhandle=\"module:/resource/([^/\"]*)/)");

    public EARComponentExportWizard() {
        super("EAR Export", "jst.ear", "Enterprise application", ".ear");
    }

    protected void export(IProject ear, ZipOutputStream zip) throws Exception {
        Set<String> written = new HashSet<>();
        IContainer content = ComponentCore.createComponent(ear).getRootFolder().getUnderlyingFolder();
        IModelProvider provider = ModelProviderManager.getModelProvider(ear);
        Map<String, String> projects = modules(ear);
        // Only the modules application.xml lists are built from projects here; WTP also packs the
        // utility projects the component file names.
        for (Object o : provider != null && provider.getModelObject() instanceof Application
                ? ((Application) provider.getModelObject()).getModules() : java.util.List.of()) {
            Module m = (Module) o;
            String uri = m.getWeb() != null ? m.getWeb().getWebUri() : m.getEjb();
            if (uri == null || written.contains(uri)) continue;
            IProject module = ear.getWorkspace().getRoot().getProject(projects.getOrDefault(uri, uri.replaceFirst("\\.[^./]*$", "")));
            // (a module of no project is an archive of the content folder, written with it)
            if (!module.isAccessible()) {
                if (!content.getFile(new Path(uri)).exists()) throw new FileNotFoundException("the module " + uri + " has no project " + module.getName());
                continue;
            }
            module.refreshLocal(IResource.DEPTH_INFINITE, null);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream archive = new ZipOutputStream(bytes)) {
                writeModule(module, m.getWeb() != null ? "WEB-INF/classes/" : "", archive);
            }
            written.add(uri);
            zip.putNextEntry(new ZipEntry(uri));
            bytes.writeTo(zip);
            zip.closeEntry();
        }
        write(content, "", zip, written);
    }

    /** The project of each module archive the application's component file names. */
    private static Map<String, String> modules(IProject ear) throws Exception {
        Map<String, String> projects = new HashMap<>();
        IFile file = ear.getFile(".settings/org.eclipse.wst.common.component");
        if (!file.exists()) return projects;
        try (InputStream in = file.getContents(true)) {
            Matcher m = DEPENDENT.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            while (m.find()) projects.put(m.group(1), m.group(2));
        }
        return projects;
    }
}
