// Stand-in for org.eclipse.jst.j2ee.internal.web.classpath.WebAppLibrariesContainerInitializer (Eclipse WTP Java EE
// tools, not on Maven Central; declared by the stand-in plug-in stubs/plugins/org.eclipse.jst.j2ee.web): the class path
// container org.eclipse.jst.j2ee.internal.web.container of a web project, "Web App Libraries", the jars in WEB-INF/lib of
// the folder its component file deploys at "/"; set again when a jar is added to or removed from such a folder.
package org.eclipse.jst.j2ee.internal.web.classpath;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.ClasspathContainerInitializer;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.wst.common.componentcore.ComponentCore;

public class WebAppLibrariesContainerInitializer extends ClasspathContainerInitializer {
    private static final IPath CONTAINER = new Path("org.eclipse.jst.j2ee.internal.web.container");
    private static boolean listening;

    public void initialize(IPath containerPath, IJavaProject project) throws CoreException {
        listen();
        update(project);
    }

    /** Sets the project's container to the jars now in its WEB-INF/lib. */
    private static void update(IJavaProject project) throws CoreException {
        List<IClasspathEntry> jars = new ArrayList<>();
        IFolder lib = ComponentCore.createComponent(project.getProject()).getRootFolder().getUnderlyingFolder().getFolder(new Path("WEB-INF/lib"));
        if (lib.exists())
            for (IResource r : lib.members())
                if (r.getType() == IResource.FILE && "jar".equalsIgnoreCase(r.getFileExtension()))
                    jars.add(JavaCore.newLibraryEntry(r.getFullPath(), null, null));
        IClasspathEntry[] entries = jars.toArray(new IClasspathEntry[0]);
        JavaCore.setClasspathContainer(CONTAINER, new IJavaProject[] { project }, new IClasspathContainer[] { new IClasspathContainer() {
            public IClasspathEntry[] getClasspathEntries() { return entries; }
            public String getDescription() { return "Web App Libraries"; }
            public int getKind() { return K_APPLICATION; }
            public IPath getPath() { return CONTAINER; }
        } }, null);
    }

    /** Once: updates the container of the Java projects that have it when a jar comes into or leaves a WEB-INF/lib. */
    private static synchronized void listen() {
        if (listening) return;
        listening = true;
        ResourcesPlugin.getWorkspace().addResourceChangeListener(event -> {
            Set<IProject> changed = new HashSet<>();
            if (event.getDelta() == null) return;
            try {
                event.getDelta().accept(d -> {
                    IResource r = d.getResource();
                    if (r.getType() == IResource.FILE && (d.getKind() & (IResourceDelta.ADDED | IResourceDelta.REMOVED)) != 0
                            && "jar".equalsIgnoreCase(r.getFileExtension()) && r.getParent().getFullPath().toString().endsWith("/WEB-INF/lib"))
                        changed.add(r.getProject());
                    return true;
                });
                for (IProject p : changed) {
                    if (!p.isAccessible() || !p.hasNature(JavaCore.NATURE_ID)) continue;
                    IJavaProject java = JavaCore.create(p);
                    for (IClasspathEntry e : java.getRawClasspath())
                        if (e.getEntryKind() == IClasspathEntry.CPE_CONTAINER && e.getPath().equals(CONTAINER)) update(java);
                }
            } catch (CoreException e) {
                ILog.of(WebAppLibrariesContainerInitializer.class).log(e.getStatus());
            }
        }, IResourceChangeEvent.POST_CHANGE);
    }
}
