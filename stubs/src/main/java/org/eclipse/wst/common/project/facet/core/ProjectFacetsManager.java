// Stand-in for org.eclipse.wst.common.project.facet.core.ProjectFacetsManager (Eclipse WTP faceted projects, not on
// Maven Central): a registry of facets (those the plug-ins declare in extensions of
// org.eclipse.wst.common.project.facet.core.facets, with their versions and action delegates, and those
// registerProjectFacet defines) and of the faceted projects; installing a facet version runs the install delegate its
// plug-in names. As in WTP, a faceted project has the faceted-project nature and keeps its installed and fixed facets and
// targeted runtimes in .settings/org.eclipse.wst.common.project.facet.core.xml, read back in a later session.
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
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

/**
 * Keeps facets, versions and faceted projects in maps inside this class, filled from plug-in
 * extensions, from code and from each project's settings file, and checks none of the constraints
 * between facets that WTP's facet framework enforces.
 */
public class ProjectFacetsManager {
    private static final Map<String, Facet> FACETS = new LinkedHashMap<>();
    private static final Map<IProject, Faceted> PROJECTS = new java.util.HashMap<>();
    private static final String FACETS_POINT = "org.eclipse.wst.common.project.facet.core.facets";
    private static final String NATURE = "org.eclipse.wst.common.project.facet.core.nature";
    private static final String SETTINGS = ".settings/org.eclipse.wst.common.project.facet.core.xml";
    private static boolean extensionsRead;

    static {
        // the facets of WTP's Java EE and JSF tools, which this stand-in includes (jst.java: JavaFacet)
        registerProjectFacet("jst.web", "Dynamic Web Module", "2.2", "2.3", "2.4", "2.5", "3.0", "3.1");
        registerProjectFacet("jst.ear", "EAR", "1.2", "1.3", "1.4", "5.0", "6.0", "7.0");
        registerProjectFacet("web.jstl", "JSTL", "1.1", "1.2");
        registerProjectFacet("jst.jsf", "JavaServer Faces", "1.1", "1.2", "2.0", "2.1", "2.2");
        registerProjectFacet("jst.ejb", "EJB Module", "1.1", "2.0", "2.1", "3.0", "3.1", "3.2");
        // the server tools' facets of modules that run on (coexistence) or use the extensions of the application server
        for (String module : new String[] { "web", "ear", "ejb" }) {
            registerProjectFacet("com.ibm.websphere.coexistence." + module, "WebSphere " + module + " (Co-existence)", "6.0", "6.1", "7.0", "8.0", "8.5");
            registerProjectFacet("com.ibm.websphere.extended." + module, "WebSphere " + module + " (Extended)", "6.0", "6.1", "7.0", "8.0", "8.5");
        }
    }

    /** Reads, once the platform's registry is there, the facets, versions and actions the plug-ins declare. */
    private static synchronized void readExtensions() {
        IExtensionRegistry registry = RegistryFactory.getRegistry();
        if (extensionsRead || registry == null) return;
        extensionsRead = true;
        List<IConfigurationElement> elements = declared(registry, FACETS_POINT);
        for (IConfigurationElement e : elements)
            if (e.getName().equals("project-facet")) {
                IConfigurationElement[] label = e.getChildren("label");
                registerProjectFacet(e.getAttribute("id"), label.length > 0 ? label[0].getValue() : null);
            }
        for (IConfigurationElement e : elements) {
            String facet = e.getAttribute("facet"), version = e.getAttribute("version");
            if (facet == null || version == null) continue;
            Version v = (Version) registerProjectFacet(facet, null, version).getVersion(version);
            if (e.getName().equals("action")) v.actions.put(e.getAttribute("type"), e);
            else if (e.getName().equals("project-facet-version"))
                for (IConfigurationElement a : e.getChildren("action")) v.actions.put(a.getAttribute("type"), a);
        }
    }

    /** The elements of the extensions to the point (also when no installed plug-in declares the point itself). */
    private static List<IConfigurationElement> declared(IExtensionRegistry registry, String point) {
        List<IConfigurationElement> elements = new ArrayList<>();
        IExtensionPoint p = registry.getExtensionPoint(point);
        List<IExtension> extensions = new ArrayList<>();
        if (p != null) extensions.addAll(java.util.Arrays.asList(p.getExtensions()));
        else {
            org.osgi.framework.Bundle self = org.osgi.framework.FrameworkUtil.getBundle(ProjectFacetsManager.class);
            if (self != null && self.getBundleContext() != null)
                for (org.osgi.framework.Bundle b : self.getBundleContext().getBundles())
                    for (IExtension x : registry.getExtensions(org.eclipse.core.runtime.ContributorFactoryOSGi.createContributor(b)))
                        if (point.equals(x.getExtensionPointUniqueIdentifier())) extensions.add(x);
        }
        for (IExtension x : extensions) elements.addAll(java.util.Arrays.asList(x.getConfigurationElements()));
        return elements;
    }

    /** Defines a facet with its versions in ascending order. */
    public static synchronized IProjectFacet registerProjectFacet(String id, String label, String... versions) {
        Facet f = FACETS.computeIfAbsent(id, k -> new Facet(k, label));
        for (String v : versions) f.versions.computeIfAbsent(v, k -> new Version(f, k));
        return f;
    }
    /** Gives a facet defined in code (by the tools this stand-in includes) the delegate of an action, for all its versions. */
    public static synchronized void registerActionDelegate(String facetId, IFacetedProject.Action.Type type, IDelegate delegate) {
        ((Facet) getProjectFacet(facetId)).delegates.put(type.name(), delegate);
    }
    public static synchronized boolean isProjectFacetDefined(String id) {
        readExtensions();
        return FACETS.containsKey(id);
    }
    public static synchronized Set getProjectFacets() {
        readExtensions();
        return new HashSet<IProjectFacet>(FACETS.values());
    }
    public static synchronized IProjectFacet getProjectFacet(String id) {
        readExtensions();
        Facet f = FACETS.get(id);
        if (f == null) {
            // (a plug-in resolved after the first read, such as one installed beside the toolkit, declares it)
            extensionsRead = false;
            readExtensions();
            f = FACETS.get(id);
        }
        if (f == null) throw new IllegalArgumentException("Project facet " + id + " is not defined.");
        return f;
    }
    /** The faceted view of a project, or null when the project has not been made faceted. */
    public static synchronized IFacetedProject create(IProject project) throws CoreException {
        Faceted fp = PROJECTS.get(project);
        if (fp == null && project.isAccessible() && project.hasNature(NATURE)) {
            fp = new Faceted(project);
            fp.read();
            PROJECTS.put(project, fp);
        }
        return fp;
    }
    /** The faceted view of a project; with {@code convertIfNecessary} a project without one gets the faceted nature. */
    public static IFacetedProject create(IProject project, boolean convertIfNecessary, IProgressMonitor monitor)
            throws CoreException {
        IFacetedProject fp = create(project);
        if (fp != null || !convertIfNecessary) return fp;
        org.eclipse.core.resources.IProjectDescription description = project.getDescription();
        String[] natures = description.getNatureIds();
        String[] more = java.util.Arrays.copyOf(natures, natures.length + 1);
        more[natures.length] = NATURE;
        description.setNatureIds(more);
        project.setDescription(description, monitor);
        return create(project);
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
        final Map<String, IDelegate> delegates = new java.util.HashMap<>();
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
        /**
         * Ignores the runtime and answers the latest version overall, where WTP answers the latest
         * version that the given runtime supports.
         */
        public IProjectFacetVersion getLatestSupportedVersion(IRuntime runtime) { return getLatestVersion(); }
        public String toString() { return id; }
    }

    static final class Version implements IProjectFacetVersion {
        final Facet facet;
        final String version;
        /** The plug-ins' action elements by type (INSTALL, UNINSTALL, VERSION_CHANGE), each naming a delegate. */
        final Map<String, IConfigurationElement> actions = new java.util.HashMap<>();
        Version(Facet facet, String version) { this.facet = facet; this.version = version; }
        /** Runs the delegate of the action of that type that the facet's plug-in names, or else the one registered for it. */
        void run(IFacetedProject.Action.Type type, IProject project, Object config, IProgressMonitor monitor) throws CoreException {
            IConfigurationElement action = actions.get(type.name());
            IConfigurationElement[] delegate = action == null ? new IConfigurationElement[0] : action.getChildren("delegate");
            if (delegate.length > 0)
                ((IDelegate) delegate[0].createExecutableExtension("class")).execute(project, this, config, monitor);
            else if (facet.delegates.containsKey(type.name()))
                facet.delegates.get(type.name()).execute(project, this, config, monitor);
        }
        public IProjectFacet getProjectFacet() { return facet; }
        public String getVersionString() { return version; }
        /**
         * Always answers, with an id made of the facet, the version and the lower-case action
         * type, such as "jst.web#3.0#install"; WTP instead looks up the action definitions that
         * plug-ins declare and throws CoreException when there is none.
         */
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
        /** Runs the version's install delegate (outside this project's lock: it works on the workspace) and records it. */
        public void installProjectFacet(IProjectFacetVersion v, Object config, IProgressMonitor monitor)
                throws CoreException {
            IProjectFacetVersion old = getInstalledVersion(v.getProjectFacet());
            if (old != null && !old.equals(v)) {
                throw new CoreException(new Status(IStatus.ERROR, "org.eclipse.wst.common.project.facet.core",
                    v.getProjectFacet().getId() + " is already installed at version " + old.getVersionString()));
            }
            if (old == null) ((Version) v).run(Action.Type.INSTALL, project, config, monitor);
            synchronized (this) { installed.put(v.getProjectFacet(), v); }
            save(monitor);
        }
        public void uninstallProjectFacet(IProjectFacetVersion v, Object config, IProgressMonitor monitor) throws CoreException {
            if (hasProjectFacet(v)) ((Version) v).run(Action.Type.UNINSTALL, project, config, monitor);
            synchronized (this) { installed.remove(v.getProjectFacet(), v); }
            save(monitor);
        }
        /**
         * Runs the actions in the set's iteration order without validating the set as a whole,
         * where WTP checks the action set against the facets' constraints and orders it before
         * running it.
         */
        public void modify(Set actions, IProgressMonitor monitor) throws CoreException {
            for (Object o : actions) {
                Action a = (Action) o;
                IProjectFacetVersion v = a.getProjectFacetVersion();
                switch (a.getType()) {
                    case INSTALL: installProjectFacet(v, a.getConfig(), monitor); break;
                    case UNINSTALL: uninstallProjectFacet(v, a.getConfig(), monitor); break;
                    case VERSION_CHANGE:
                        ((Version) v).run(a.getType(), project, a.getConfig(), monitor);
                        synchronized (this) { installed.put(v.getProjectFacet(), v); }
                        save(monitor);
                        break;
                }
            }
        }
        public synchronized Set getFixedProjectFacets() { return Collections.unmodifiableSet(fixed); }
        public void setFixedProjectFacets(Set facets) throws CoreException {
            synchronized (this) { fixed = new HashSet(facets); }
            save(null);
        }
        public synchronized IRuntime getPrimaryRuntime() { return runtimes.isEmpty() ? null : runtimes.get(0); }
        public synchronized Set getTargetedRuntimes() { return new HashSet<>(runtimes); }
        public void setTargetedRuntimes(Set rs, IProgressMonitor monitor) throws CoreException {
            synchronized (this) {
                runtimes.clear();
                for (Object r : rs) runtimes.add((IRuntime) r);
            }
            save(monitor);
        }

        /** Writes the targeted runtimes, fixed and installed facets into the project's facet settings, as WTP does. */
        private void save(IProgressMonitor monitor) throws CoreException {
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<faceted-project>\n");
            synchronized (this) {
                for (IRuntime r : runtimes)
                    xml.append("  <runtime name=\"").append(r.getName().replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;")).append("\"/>\n");
                for (Object f : fixed) xml.append("  <fixed facet=\"").append(((IProjectFacet) f).getId()).append("\"/>\n");
                for (IProjectFacetVersion v : installed.values())
                    xml.append("  <installed facet=\"").append(v.getProjectFacet().getId()).append("\" version=\"")
                        .append(v.getVersionString()).append("\"/>\n");
            }
            xml.append("</faceted-project>\n");
            org.eclipse.core.resources.IFile file = project.getFile(SETTINGS);
            java.io.ByteArrayInputStream in = new java.io.ByteArrayInputStream(xml.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            if (file.exists()) file.setContents(in, true, false, monitor);
            else {
                org.eclipse.core.resources.IFolder settings = (org.eclipse.core.resources.IFolder) file.getParent();
                if (!settings.exists()) settings.create(true, true, monitor);
                file.create(in, true, monitor);
            }
        }

        /** Reads what {@link #save} wrote (facets and runtimes no longer defined are left out). */
        private void read() throws CoreException {
            java.io.File file = project.getFile(SETTINGS).getLocation().toFile();
            if (!file.isFile()) return;
            org.eclipse.jst.common.project.facet.core.JavaFacet.FACET.getId(); // (defines jst.java with its delegate)
            org.w3c.dom.NodeList nodes;
            try {
                nodes = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement().getChildNodes();
            } catch (Exception e) {
                throw new CoreException(new Status(IStatus.ERROR, "org.eclipse.wst.common.project.facet.core", "cannot read " + file, e));
            }
            for (int i = 0; i < nodes.getLength(); i++) {
                if (!(nodes.item(i) instanceof org.w3c.dom.Element)) continue;
                org.w3c.dom.Element e = (org.w3c.dom.Element) nodes.item(i);
                String facet = e.getAttribute("facet");
                if (e.getTagName().equals("runtime")) {
                    for (Object r : org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager.getRuntimes())
                        if (e.getAttribute("name").equals(((IRuntime) r).getName())) runtimes.add((IRuntime) r);
                } else if (isProjectFacetDefined(facet)) {
                    IProjectFacet f = getProjectFacet(facet);
                    if (e.getTagName().equals("fixed")) fixed.add(f);
                    else if (e.getTagName().equals("installed") && f.hasVersion(e.getAttribute("version")))
                        installed.put(f, f.getVersion(e.getAttribute("version")));
                }
            }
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
                // Checks only that each facet appears at no more than one version; WTP's validate
                // also checks the facets' constraints and the targeted runtimes.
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
                // Records the added versions without running their install delegates, where WTP's
                // commit runs the install actions; removed versions do run their uninstall
                // delegates through uninstallProjectFacet.
                public void commitChanges(IProgressMonitor monitor) throws CoreException {
                    for (IProjectFacetVersion v : removed) target.uninstallProjectFacet(v, null, monitor);
                    synchronized (target) { for (IProjectFacetVersion v : added) target.installed.put(v.getProjectFacet(), v); }
                    target.save(monitor);
                    added.clear();
                    removed.clear();
                }
                public void dispose() { added.clear(); removed.clear(); }
            };
        }
    }
}
