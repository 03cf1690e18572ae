// Stand-in for org.eclipse.wst.common.project.facet.core.ProjectFacetsManager (Eclipse WTP faceted projects, not on
// Maven Central): a registry of facets (filled by registerProjectFacet, as WTP fills it from plug-in extensions) and
// of the faceted projects of this session.
package org.eclipse.wst.common.project.facet.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

public class ProjectFacetsManager {
    private static final Map<String, Facet> FACETS = new LinkedHashMap<>();
    private static final Map<IProject, Faceted> PROJECTS = new java.util.HashMap<>();

    /** Defines a facet with its versions in ascending order. */
    public static synchronized IProjectFacet registerProjectFacet(String id, String label, String... versions) {
        Facet f = FACETS.computeIfAbsent(id, k -> new Facet(k, label));
        for (String v : versions) f.versions.computeIfAbsent(v, k -> new Version(f, k));
        return f;
    }
    public static synchronized boolean isProjectFacetDefined(String id) { return FACETS.containsKey(id); }
    public static synchronized Set getProjectFacets() { return new HashSet<IProjectFacet>(FACETS.values()); }
    public static synchronized IProjectFacet getProjectFacet(String id) {
        Facet f = FACETS.get(id);
        if (f == null) throw new IllegalArgumentException("Project facet " + id + " is not defined.");
        return f;
    }
    /** The faceted view of a project, or null when the project has not been made faceted. */
    public static synchronized IFacetedProject create(IProject project) throws CoreException {
        return PROJECTS.get(project);
    }
    public static synchronized IFacetedProject create(IProject project, boolean convertIfNecessary, IProgressMonitor monitor)
            throws CoreException {
        Faceted fp = PROJECTS.get(project);
        if (fp == null && convertIfNecessary) {
            fp = new Faceted(project);
            PROJECTS.put(project, fp);
        }
        return fp;
    }

    /** Creates (when missing) and opens the workspace project of that name, at the given location or the default one. */
    public static synchronized IFacetedProject create(String name, org.eclipse.core.runtime.IPath location, IProgressMonitor monitor)
            throws CoreException {
        org.eclipse.core.resources.IWorkspace ws = org.eclipse.core.resources.ResourcesPlugin.getWorkspace();
        IProject project = ws.getRoot().getProject(name);
        if (!project.exists()) {
            org.eclipse.core.resources.IProjectDescription desc = ws.newProjectDescription(name);
            desc.setLocation(location);
            project.create(desc, monitor);
        }
        if (!project.isOpen()) project.open(monitor);
        return create(project, true, monitor);
    }

    static final class Facet implements IProjectFacet {
        final String id;
        final String label;
        final Map<String, Version> versions = new LinkedHashMap<>();
        Facet(String id, String label) { this.id = id; this.label = label == null ? id : label; }
        public String getId() { return id; }
        public String getLabel() { return label; }
        public Set getVersions() { return new HashSet<IProjectFacetVersion>(versions.values()); }
        public IProjectFacetVersion getVersion(String v) {
            Version ver = versions.get(v);
            if (ver == null) throw new IllegalArgumentException("Version " + v + " of project facet " + id + " is not defined.");
            return ver;
        }
        public boolean hasVersion(String v) { return versions.containsKey(v); }
        public IProjectFacetVersion getLatestVersion() {
            Version last = null;
            for (Version v : versions.values()) last = v;
            return last;
        }
        public IProjectFacetVersion getLatestSupportedVersion(IRuntime runtime) { return getLatestVersion(); }
        public String toString() { return id; }
    }

    static final class Version implements IProjectFacetVersion {
        final Facet facet;
        final String version;
        Version(Facet facet, String version) { this.facet = facet; this.version = version; }
        public IProjectFacet getProjectFacet() { return facet; }
        public String getVersionString() { return version; }
        public IActionDefinition getActionDefinition(Set base, IFacetedProject.Action.Type type) {
            String id = facet.id + "#" + version + "#" + type.name().toLowerCase();
            return () -> id;
        }
        public String toString() { return facet.id + " " + version; }
    }

    static final class Faceted implements IFacetedProject {
        private final IProject project;
        private final Map<IProjectFacet, IProjectFacetVersion> installed = new LinkedHashMap<>();
        private Set fixed = new HashSet();
        private final List<IRuntime> runtimes = new ArrayList<>();
        Faceted(IProject project) { this.project = project; }
        public IProject getProject() { return project; }
        public synchronized Set getProjectFacets() { return new HashSet<>(installed.values()); }
        public synchronized boolean hasProjectFacet(IProjectFacet facet) { return installed.containsKey(facet); }
        public synchronized boolean hasProjectFacet(IProjectFacetVersion v) {
            return v != null && v.equals(installed.get(v.getProjectFacet()));
        }
        public synchronized IProjectFacetVersion getInstalledVersion(IProjectFacet facet) { return installed.get(facet); }
        public IProjectFacetVersion getProjectFacetVersion(IProjectFacet facet) { return getInstalledVersion(facet); }
        public synchronized void installProjectFacet(IProjectFacetVersion v, Object config, IProgressMonitor monitor)
                throws CoreException {
            IProjectFacetVersion old = installed.get(v.getProjectFacet());
            if (old != null && !old.equals(v)) {
                throw new CoreException(new Status(IStatus.ERROR, "org.eclipse.wst.common.project.facet.core",
                    v.getProjectFacet().getId() + " is already installed at version " + old.getVersionString()));
            }
            installed.put(v.getProjectFacet(), v);
        }
        public synchronized void uninstallProjectFacet(IProjectFacetVersion v, Object config, IProgressMonitor monitor) {
            installed.remove(v.getProjectFacet(), v);
        }
        public synchronized void modify(Set actions, IProgressMonitor monitor) throws CoreException {
            for (Object o : actions) {
                Action a = (Action) o;
                IProjectFacetVersion v = a.getProjectFacetVersion();
                switch (a.getType()) {
                    case INSTALL: installProjectFacet(v, a.getConfig(), monitor); break;
                    case UNINSTALL: uninstallProjectFacet(v, a.getConfig(), monitor); break;
                    case VERSION_CHANGE: installed.put(v.getProjectFacet(), v); break;
                }
            }
        }
        public synchronized Set getFixedProjectFacets() { return Collections.unmodifiableSet(fixed); }
        public synchronized void setFixedProjectFacets(Set facets) { fixed = new HashSet(facets); }
        public synchronized IRuntime getPrimaryRuntime() { return runtimes.isEmpty() ? null : runtimes.get(0); }
        public synchronized Set getTargetedRuntimes() { return new HashSet<>(runtimes); }
        public synchronized void setTargetedRuntimes(Set rs, IProgressMonitor monitor) {
            runtimes.clear();
            for (Object r : rs) runtimes.add((IRuntime) r);
        }
        public IFacetedProjectWorkingCopy createWorkingCopy() {
            final Faceted target = this;
            return new IFacetedProjectWorkingCopy() {
                private final Set<IProjectFacetVersion> added = new HashSet<>();
                private final Set<IProjectFacetVersion> removed = new HashSet<>();
                public void addProjectFacet(IProjectFacetVersion v) { removed.remove(v); added.add(v); }
                public void removeProjectFacet(IProjectFacetVersion v) { added.remove(v); removed.add(v); }
                public Set getProjectFacets() {
                    Set<IProjectFacetVersion> s = new HashSet<>(target.getProjectFacets());
                    s.removeAll(removed);
                    s.addAll(added);
                    return s;
                }
                public IStatus validate() {
                    Set<IProjectFacet> seen = new HashSet<>();
                    for (Object o : getProjectFacets()) {
                        IProjectFacetVersion v = (IProjectFacetVersion) o;
                        if (!seen.add(v.getProjectFacet())) {
                            return new Status(IStatus.ERROR, "org.eclipse.wst.common.project.facet.core",
                                "More than one version of " + v.getProjectFacet().getId() + " is selected.");
                        }
                    }
                    return Status.OK_STATUS;
                }
                public void commitChanges(IProgressMonitor monitor) throws CoreException {
                    for (IProjectFacetVersion v : removed) target.uninstallProjectFacet(v, null, monitor);
                    for (IProjectFacetVersion v : added) target.installed.put(v.getProjectFacet(), v);
                    added.clear();
                    removed.clear();
                }
                public void dispose() { added.clear(); removed.clear(); }
            };
        }
    }
}
