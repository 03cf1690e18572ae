// Stand-in for org.eclipse.wst.common.project.facet.core.IFacetedProject (Eclipse WTP faceted projects, not on Maven
// Central): a project with installed facet versions and targeted runtimes.
package org.eclipse.wst.common.project.facet.core;

import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

public interface IFacetedProject {

    /** A change to apply with {@link IFacetedProject#modify}. */
    public static class Action {
        public enum Type { INSTALL, UNINSTALL, VERSION_CHANGE }

        private final Type type;
        private final IProjectFacetVersion version;
        private final Object config;

        public Action(Type type, IProjectFacetVersion version, Object config) {
            this.type = type;
            this.version = version;
            this.config = config;
        }
        public Type getType() { return type; }
        public IProjectFacetVersion getProjectFacetVersion() { return version; }
        public Object getConfig() { return config; }
    }

    IProject getProject();
    Set getProjectFacets();
    boolean hasProjectFacet(IProjectFacet facet);
    boolean hasProjectFacet(IProjectFacetVersion version);
    IProjectFacetVersion getInstalledVersion(IProjectFacet facet);
    IProjectFacetVersion getProjectFacetVersion(IProjectFacet facet);
    void installProjectFacet(IProjectFacetVersion version, Object config, IProgressMonitor monitor) throws CoreException;
    void uninstallProjectFacet(IProjectFacetVersion version, Object config, IProgressMonitor monitor) throws CoreException;
    void modify(Set actions, IProgressMonitor monitor) throws CoreException;
    Set getFixedProjectFacets();
    void setFixedProjectFacets(Set facets) throws CoreException;
    IRuntime getPrimaryRuntime();
    Set getTargetedRuntimes();
    void setTargetedRuntimes(Set runtimes, IProgressMonitor monitor) throws CoreException;
    IFacetedProjectWorkingCopy createWorkingCopy();
}
