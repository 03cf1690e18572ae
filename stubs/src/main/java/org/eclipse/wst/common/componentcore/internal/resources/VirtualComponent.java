// Stand-in for org.eclipse.wst.common.componentcore.internal.resources.VirtualComponent (Eclipse WTP, not on Maven
// Central): the module view of a project. Its root folder is the source folder that the project's component file
// (.settings/org.eclipse.wst.common.component) deploys at "/", or one linked in this session, else the project itself;
// the components that reference it are those whose component file names it a dependent module (its enterprise
// applications); meta properties are kept per project for the session.
package org.eclipse.wst.common.componentcore.internal.resources;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;

public class VirtualComponent implements IVirtualComponent {
    private static final Map<IProject, IPath> LINKED_ROOTS = new HashMap<>();
    private static final Map<IProject, Properties> META = new HashMap<>();
    private static final Pattern WB_RESOURCE = Pattern.compile("<wb-resource\\b([^>]*)>");
    private static final Pattern ATTR = Pattern.compile("([\\w-]+)\\s*=\\s*\"([^\"]*)\"");

    private final IProject project;

    public VirtualComponent(IProject project) { this.project = project; }

    public IProject getProject() { return project; }
    public String getName() { return project.getName(); }

    public IVirtualFolder getRootFolder() {
        return new IVirtualFolder() {
            public IContainer getUnderlyingFolder() {
                // (the folder the component file deploys at "/" comes first; a folder linked in only joins it)
                IPath root = readRootSourcePath();
                if (root == null) synchronized (LINKED_ROOTS) { root = LINKED_ROOTS.get(project); }
                if (root == null || root.segmentCount() == 0) return project;
                return project.getFolder(root);
            }
            public void createLink(IPath projectRelativePath, int updateFlags, IProgressMonitor monitor) {
                synchronized (LINKED_ROOTS) { LINKED_ROOTS.put(project, projectRelativePath.makeRelative()); }
            }
        };
    }

    /** The source-path of the wb-resource deployed at "/", from the project's component file. */
    private IPath readRootSourcePath() {
        IFile file = project.getFile(".settings/org.eclipse.wst.common.component");
        if (!file.exists()) return null;
        try (InputStream in = file.getContents()) {
            String xml = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            Matcher m = WB_RESOURCE.matcher(xml);
            while (m.find()) {
                String deploy = null, source = null;
                Matcher a = ATTR.matcher(m.group(1));
                while (a.find()) {
                    if ("deploy-path".equals(a.group(1))) deploy = a.group(2);
                    if ("source-path".equals(a.group(1))) source = a.group(2);
                }
                if ("/".equals(deploy) && source != null) return new org.eclipse.core.runtime.Path(source).makeRelative();
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    public IVirtualReference[] getReferences() { return new IVirtualReference[0]; }
    /** The components of the workspace's projects whose component file names this one a dependent module (its EARs). */
    public IVirtualComponent[] getReferencingComponents() {
        String handle = "handle=\"module:/resource/" + project.getName() + '/' + project.getName() + '"';
        List<IVirtualComponent> referencing = new ArrayList<>();
        for (IProject p : project.getWorkspace().getRoot().getProjects()) {
            IFile file = p.getFile(".settings/org.eclipse.wst.common.component");
            if (p.isAccessible() && file.exists())
                try (InputStream in = file.getContents()) {
                    if (new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains(handle))
                        referencing.add(new VirtualComponent(p));
                } catch (Exception e) {
                    // (a file that cannot be read names no module)
                }
        }
        return referencing.toArray(new IVirtualComponent[0]);
    }

    public Properties getMetaProperties() {
        synchronized (META) { return META.computeIfAbsent(project, p -> new Properties()); }
    }
    public void setMetaProperties(Properties properties) {
        synchronized (META) { META.put(project, properties); }
    }
    public void setMetaProperty(String name, String value) { getMetaProperties().setProperty(name, value); }
    public void clearMetaProperties() { getMetaProperties().clear(); }
}
