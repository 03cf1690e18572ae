/*
 * Static helpers that migrate existing workspace projects to the current tooling. They rewrite a
 * Java project's raw classpath, swap one graph edge-provider class name for another in graph
 * files, pick and assign a supported server runtime, fill in a missing runtime setting, classify
 * an application's theme, strip listed builders and natures from a project description, and test
 * which natures a project carries. setRuntime asks hasSupportedRuntime first and falls back to
 * getLowestSupportedRuntime only when the answer is no; it logs the change through
 * MaintenanceInstaller's message handler and the project's migration report. fixStrutsGraphs
 * gathers each fixStrutsGraph status into one MultiStatus, and every member is static, so no state
 * is kept between calls.
 */
package com.ibm.hats.studio.fixutility;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.RuntimeSettings;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.rcp.transform.widgets.SwtFieldWidget;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.hpMigration.MigrationStatus;
import com.ibm.hats.studio.wizards.model.ProjectThemeDataModel;
import com.ibm.hats.wtp.J2eeUtils;
import com.ibm.hats.wtp.operations.DefaultDataModelProviderFactory;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.TreeMap;
import java.util.Vector;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

/**
 * This utility class aids the fix installer. It contains the core code.
 */
public class FixUtil implements StudioConstants {

    public static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";

    public static final String CLASS_NAME = "com.ibm.hats.studio.fixutility.FixUtil";

    /**
     * The text fixStrutsGraph passes to StudioFunctions.replaceStringInFile as the string to
     * replace; it shares its package with newForwardType and differs only in the simple class
     * name.
     */
    public static final String oldForwardType = "com.ibm.etools.struts.graphical."
    + "providers.edge.ActionMappingLocalForwardEdgeProvider";

    /**
     * Replacement text paired with oldForwardType in fixStrutsGraph.
     */
    public static final String newForwardType = "com.ibm.etools.struts.graphical."
    + "providers.edge.ActionMappingForwardEdgeProvider";

    /**
     * Gets the classpath for all the Hats4 jar files
     *
     * @param project - the project
     * @return the classpath
     */
    public static IClasspathEntry[] getHats4Classpath(IProject project) {
        // Exactly ten entries: nine variable entries, each resolved through a classpath variable
        // and built with no source attachment, plus one source folder. The array is built from
        // scratch, so the project's current classpath plays no part; only the project's name is
        // read.
        IClasspathEntry[] cp = new IClasspathEntry[10];
        cp[0] = JavaCore.newVariableEntry(new Path("SERVERJDK_PLUGINDIR/jre/lib/rt.jar"), null, null); //$NON-NLS-1$
        cp[1] = JavaCore.newVariableEntry(new Path("WAS_PLUGINDIR/lib/j2ee.jar"), null, null); //$NON-NLS-1$
        cp[2] = JavaCore.newVariableEntry(new Path("WAS_PLUGINDIR/lib/webcontainer.jar"), null, null); //$NON-NLS-1$
        cp[3] = JavaCore.newVariableEntry(new Path("WAS_PLUGINDIR/lib/ivjejb35.jar"), null, null); //$NON-NLS-1$
        cp[4] = JavaCore.newVariableEntry(new Path("WAS_PLUGINDIR/lib/websphere.jar"), null, null); //$NON-NLS-1$
        cp[5] = JavaCore.newVariableEntry(new Path("HATS_PLUGINDIR/lib/hatsruntime.jar"), null, null); //$NON-NLS-1$
        cp[6] = JavaCore.newVariableEntry(new Path("HATS_PLUGINDIR/lib/xerces.jar"), null, null); //$NON-NLS-1$
        cp[7] = JavaCore.newVariableEntry(new Path("HATS_PLUGINDIR/lib/ibmjlog.jar"), null, null); //$NON-NLS-1$
        cp[8] = JavaCore.newVariableEntry(new Path("HATS_PLUGINDIR/lib/habeansnlv.jar"), null, null); //$NON-NLS-1$
        // The source entry is workspace-absolute, so for a project named Foo it becomes
        // /Foo/source.
        cp[9] = JavaCore.newSourceEntry(new Path("/" + project.getName() + "/source")); //$NON-NLS-1$ //$NON-NLS-2$

        return cp;
    }

    /**
     * Gets the classpath for all the Hats5 jar files
     *
     * @return the classpath
     */
    public static IClasspathEntry[] getHats5Classpath() {
        // All twenty slots are filled below. No project is passed in, so unlike getHats4Classpath
        // this array contains no source entry.
        IClasspathEntry[] cp = new IClasspathEntry[20];
        cp[0] = JavaCore.newVariableEntry(new Path("SERVERJDK_50_PLUGINDIR/jre/lib/rt.jar"), null, null); //$NON-NLS-1$
        cp[1] = JavaCore.newVariableEntry(new Path("WAS_50_PLUGINDIR/lib/j2ee.jar"), null, null); //$NON-NLS-1$
        cp[2] = JavaCore.newVariableEntry(new Path("WAS_50_PLUGINDIR/lib/servletevent.jar"), null, null); //$NON-NLS-1$
        cp[3] = JavaCore.newVariableEntry(new Path("WAS_50_PLUGINDIR/lib/ivjejb35.jar"), null, null); //$NON-NLS-1$
        cp[4] = JavaCore.newVariableEntry(new Path("WAS_50_PLUGINDIR/lib/runtime.jar"), null, null); //$NON-NLS-1$
        cp[5] = JavaCore.newVariableEntry(new Path("WAS_PLUGINDIR/lib/websphere.jar"), null, null); //$NON-NLS-1$
        cp[6] = JavaCore.newVariableEntry(new Path("HATS_PLUGINDIR/lib/hatsruntime.jar"), null, null); //$NON-NLS-1$
        cp[7] = JavaCore.newVariableEntry(new Path("HATS_PLUGINDIR/lib/hatscommon.jar"), null, null); //$NON-NLS-1$
        cp[8] = JavaCore.newVariableEntry(new Path("HATS_PLUGINDIR/lib/bidibean.jar"), null, null); //$NON-NLS-1$
        cp[9] = JavaCore.newVariableEntry(new Path("HATS_PLUGINDIR/lib/ibmjlog.jar"), null, null); //$NON-NLS-1$
        cp[10] = JavaCore.newVariableEntry(new Path("HATS_PLUGINDIR/lib/habeansnlv2.jar"), null, null); //$NON-NLS-1$
        cp[11] = JavaCore.newVariableEntry(new Path("HATS_PLUGINDIR/lib/hodwel.jar"), null, null); //$NON-NLS-1$
        cp[12] = JavaCore.newVariableEntry(new Path("WPS_V5_PLUGINDIR/portlet-api.jar"), null, null); //$NON-NLS-1$
        cp[13] = JavaCore.newVariableEntry(new Path("WPS_V5_PLUGINDIR/wps.jar"), null, null); //$NON-NLS-1$
        cp[14] = JavaCore.newVariableEntry(new Path("WPS_V5_PLUGINDIR/wpsportlets.jar"), null, null); //$NON-NLS-1$
        cp[15] = JavaCore.newVariableEntry(new Path("WPS_V5_PLUGINDIR/shared/app/portlet-api.jar"), null, null); //$NON-NLS-1$
        cp[16] = JavaCore.newVariableEntry(new Path("WPS_V5_PLUGINDIR/shared/app/wps.jar"), null, null); //$NON-NLS-1$
        // The three jar names in cp[12] to cp[14] repeat here under shared/app, so both locations
        // end up on the path.
        cp[17] = JavaCore.newVariableEntry(new Path("WPS_V5_PLUGINDIR/shared/app/wpsportlets.jar"), null, null); //$NON-NLS-1$
        // Portal classpath container
        cp[18] = JavaCore.newContainerEntry(new Path("com.ibm.etools.portal.tools.PORTAL_CLASSPATH_CONTAINER")); //$NON-NLS-1$
        // Placed after the container, so it comes after every portal entry in classpath search
        // order.
        cp[19] = JavaCore.newVariableEntry(new Path("WAS_50_PLUGINDIR/lib/dynacache.jar"), null, null); //$NON-NLS-1$
        return cp;
    }

    /**
     * Replaces com.ibm.etools.struts.graphical.providers.edge.ActionMappingLocalForwardEdgeProvider
     * with com.ibm.etools.struts.graphical.providers.edge.ActionMappingForwardEdgeProvider in a
     * struts-graph file.
     *
     * @param file - the struts-graph file
     * @return a status object whether the operation succeeded or not
     */
    public static IStatus fixStrutsGraph(IFile file) {
        // A null file and a file that does not exist both fall through to the error status below.
        // OK_STATUS is returned once the replace call returns normally.
        if (file != null && file.exists()) {
            StudioFunctions.replaceStringInFile(file, oldForwardType, newForwardType);
            return Status.OK_STATUS;
        }

        // Fallback name for the message, so a null file produces "file does not exist." instead of
        // dereferencing null.
        String name = "file"; //$NON-NLS-1$
        if (file != null) {
            name = file.getName();
        }
        // Error severity with plugin id com.ibm.hats and code -1. When fixStrutsGraphs adds this
        // status to its MultiStatus, the parent is raised to ERROR.
        return new Status(IStatus.ERROR, "com.ibm.hats", -1, name + " does not exist.", null); //$NON-NLS-1$
    }

    /**
     * Replaces com.ibm.etools.struts.graphical.providers.edge.ActionMappingLocalForwardEdgeProvider
     * with com.ibm.etools.struts.graphical.providers.edge.ActionMappingForwardEdgeProvider in all
     * the struts-graph files in a project.
     *
     * @param project - the project
     * @return a multi-status object whether the operation succeeded or not
     */
    public static MultiStatus fixStrutsGraphs(IProject project) {
        // PathFinder supplies the folder path relative to the project root.
        IFolder strutsFolder = project.getFolder(PathFinder.getStrutsFolder());
        if (strutsFolder == null || !strutsFolder.exists()) {
            // A MultiStatus built with no children has OK severity, so a caller that checks only
            // the severity sees success here; the message is the only sign that the folder is
            // missing.
            return new MultiStatus("com.ibm.hats", -1, "Struts folder does not exist.", null);
        }

        // The parent starts at OK and takes on the highest severity among the children added
        // below. It therefore turns ERROR only if one of the listed files is missing.
        MultiStatus multiStatus = new MultiStatus("com.ibm.hats", -1, "Errors migrating struts graphs.", null);
        // Elements are file names, cast to String, and each is resolved inside strutsFolder rather
        // than the project root.
        Vector vector = StudioFunctions.getStrutsGraphs(project);
        for (Enumeration enumFileNames = vector.elements(); enumFileNames.hasMoreElements();) {
            String filename = (String) enumFileNames.nextElement();
            IFile file = strutsFolder.getFile(filename);
            multiStatus.add(fixStrutsGraph(file));
        }
        return multiStatus;
    }

    /**
     * Makes sure the project targets a supported runtime and returns that runtime. If
     * hasSupportedRuntime accepts the current one, it is only read back through J2eeUtils.
     * Otherwise the first installed candidate from getLowestSupportedRuntime is assigned, and a
     * warning goes to both the installer's message handler and the project's migration report. If
     * no candidate is installed, the result is null and the project is left unchanged.
     */
    public static IRuntime setRuntime(HatsProject hatsProject, IProgressMonitor monitor) {
        IRuntime runtime = null;
        boolean hasSupportedRuntime = FixUtil.hasSupportedRuntime(hatsProject, monitor);
        if (hasSupportedRuntime) {
            runtime = J2eeUtils.getRuntime(hatsProject.getProject());
        } else {
            IProject project = hatsProject.getProject();

            // try the runtimes in order to pick the lowest supported one
            runtime = FixUtil.getLowestSupportedRuntime(hatsProject);

            // A null runtime means none of the candidate ids resolved to an installed runtime, so
            // nothing is set and nothing is reported.
            if (runtime != null) {
                J2eeUtils.setRuntime(project, runtime, monitor);

                String message = HatsPlugin.getString("warning_runtime_changed", project.getName(), runtime
                        .getLocalizedName());
                MaintenanceInstaller.messageHandler.writeMessage(message);
                // The same localized message is recorded in the report with WARNING severity,
                // keyed by the project name.
                hatsProject.getMigrationReport().add(new MigrationStatus(IStatus.WARNING, project.getName(), message)); //$NON-NLS-1$
            }
        }

        return runtime;
    }

    /**
     * Tries the candidate ids in the listed order and returns the first one J2eeUtils resolves.
     * For example, a web project in a workspace that has only was.base.v7 and was.base.v8
     * installed gets the was.base.v7 runtime. Portlet projects use the wps list instead, and the
     * result is null when nothing resolves.
     */
    public static IRuntime getLowestSupportedRuntime(HatsProject hatsProject) {
        IRuntime runtime = null;
        String[] webRuntimes = new String[] { "was.base.v61", "was.base.v7",
                "was.base.v8", "was.base.v85" };
        String[] portalRuntimes = new String[] { "wps.base.v61", "wps.base.v61.was7",
                "wps.base.v70", "wps.base.v80" };

        String[] potentialRuntimes = webRuntimes;
        if (hatsProject.isPORTLETProject()) {
            potentialRuntimes = portalRuntimes;
        }

        // The runtime == null condition ends the loop at the first hit, which keeps the lowest
        // listed runtime.
        for (int i = 0; i < potentialRuntimes.length && runtime == null; i++) {
            runtime = J2eeUtils.getRuntimeFromDefaultName(potentialRuntimes[i]);
        }
        return runtime;
    }

    /**
     * Returns the id of the server the project targets: its runtime's id, else the runtime-id of
     * its .runtime file, else the id of the lowest installed supported WAS (or, for a portlet,
     * portal) runtime; an empty string when none is found.
     */
    public static String getTargetServerFromRuntime(IProject project, boolean isPortlet) {
        String targetServer = J2eeUtils.getRuntimeId(project);
        // An empty id is treated like null, so a blank value from one source falls through to the
        // next source.
        if (targetServer == null || targetServer.length() == 0) {
            targetServer = StudioFunctions.getTargetServer(project);
        }
        if (targetServer == null || targetServer.length() == 0) {
            // Same candidate lists, in the same order, as getLowestSupportedRuntime.
            String[] ids = isPortlet ? new String[] { "wps.base.v61", "wps.base.v61.was7", "wps.base.v70", "wps.base.v80" }
                    : new String[] { "was.base.v61", "was.base.v7", "was.base.v8", "was.base.v85" };
            // Reset to empty so the loop condition can call length(). If no candidate is installed
            // it stays empty, which is the documented result.
            targetServer = "";
            for (int i = 0; i < ids.length && targetServer.length() == 0; i++) {
                IRuntime runtime = J2eeUtils.getRuntimeFromDefaultName(ids[i]);
                // Returns the candidate default name that resolved, not an id read from the
                // runtime object.
                if (runtime != null) targetServer = ids[i];
            }
        }
        return targetServer;
    }

    /**
     * Decides whether the project's current runtime may stay. A primary runtime from the faceted
     * project is tested directly against the portal or WAS check. Without one, the answer depends
     * on the project's class: Hats4Project through Hats6EjbProject report unsupported, the 7
     * through 85 classes are judged by their runtime id, legacy EAR projects by their version
     * prefix, and any other class keeps the initial true.
     */
    public static boolean hasSupportedRuntime(HatsProject hatsProject, IProgressMonitor monitor) {
        // Starts as true so that project classes matched by none of the branches below count as
        // supported.
        boolean hasSupportedRuntime = true;
        String currentRuntimeId = "";
        IProject project = hatsProject.getProject();
        IRuntime runtime = null;
        try {
            // Passing true converts the project to a faceted project if it is not one already. A
            // CoreException is printed and treated as having no primary runtime.
            IFacetedProject facetedProject = ProjectFacetsManager.create(project, true, monitor);
            if (facetedProject != null) {
                runtime = facetedProject.getPrimaryRuntime();
            }
        } catch (CoreException e) {
            e.printStackTrace();
        }

        if (runtime != null) {
            // A portlet project is checked against the portal runtimes; every other project is
            // checked against the WAS runtimes.
            if (hatsProject.isPORTLETProject()) {
                hasSupportedRuntime = J2eeUtils.isSupportedPortalRuntime(runtime);
            } else {
                hasSupportedRuntime = J2eeUtils.isSupportedWasRuntime(runtime);
            }
        } else if (hatsProject instanceof Hats4Project || hatsProject instanceof Hats5Project
                || hatsProject instanceof Hats5EjbProject || hatsProject instanceof Hats6Project
                || hatsProject instanceof Hats6EjbProject) {
            // With no primary runtime, these classes report unsupported without further checks,
            // which makes setRuntime choose a new runtime.
            hasSupportedRuntime = false;
        } else if (hatsProject instanceof Hats7Project || hatsProject instanceof Hats7EjbProject
                || hatsProject instanceof Hats71Project || hatsProject instanceof Hats71EjbProject
                || hatsProject instanceof Hats75Project || hatsProject instanceof Hats75EjbProject
                || hatsProject instanceof Hats8Project || hatsProject instanceof Hats8EjbProject
                || hatsProject instanceof Hats85Project || hatsProject instanceof Hats85EjbProject) {
            // There is no IRuntime object to test, so the id is looked up through J2eeUtils and
            // checked with the id-based variants.
            currentRuntimeId = J2eeUtils.getRuntimeId(project);
            if (hatsProject.isPORTLETProject()) {
                hasSupportedRuntime = J2eeUtils.isSupportedPortalRuntimeId(currentRuntimeId);
            } else {
                hasSupportedRuntime = J2eeUtils.isSupportedWasRuntimeId(currentRuntimeId);
            }
        } else if (hatsProject instanceof HatsLegacyEarProject) {
            HatsLegacyEarProject earProject = (HatsLegacyEarProject) hatsProject;
            // getHatsVersion must return non-null here. A version such as 6.0.4 matches the 6.
            // prefix and is unsupported, while 7.0 goes on to the id check.
            String version = earProject.getHatsVersion();
            if (version.startsWith("4.") || version.startsWith("5.") || version.startsWith("6.")) {
                hasSupportedRuntime = false;
            } else {
                currentRuntimeId = J2eeUtils.getRuntimeId(project);
                // Legacy EAR projects are checked against the WAS ids only; the portlet flag is
                // not consulted in this branch.
                hasSupportedRuntime = J2eeUtils.isSupportedWasRuntimeId(currentRuntimeId);
            }
        }

        return hasSupportedRuntime;

    }

    /**
     * Rewrites the raw classpath so that every entry whose OS path contains WFCommon.jar becomes a
     * variable entry under WFCOMMON_PLUGINDIR. All other entries keep their positions. Returns
     * false if the classpath cannot be read, in which case nothing changes, or if it cannot be
     * written.
     */
    public static boolean migrateV7Classpath(HatsProject theProject, IProgressMonitor monitor) {
        boolean rc = true;
        IProject project = theProject.getProject();
        IJavaProject javaProj = JavaCore.create(project);
        List list = new ArrayList();
        IClasspathEntry[] classpath = null;
        try {
            classpath = javaProj.getRawClasspath();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        for (int i = 0; i < classpath.length; i++) {
            String path = classpath[i].getPath().toOSString();
            // This is a substring test, so a library entry /lib/WFCommon.jar and a variable entry
            // OTHERVAR/runtime/WFCommon.jar both match. The replacement takes the same slot in the
            // list, which preserves classpath order.
            if (path.contains("WFCommon.jar")) { //$NON-NLS-1$
                list.add(JavaCore
                        .newVariableEntry(new Path("WFCOMMON_PLUGINDIR/runtime/WFCommon.jar"), null, null));
            } else {
                list.add(classpath[i]);
            }
        }

        // A correctly sized typed array lets toArray fill it in place and return an
        // IClasspathEntry[] rather than Object[].
        IClasspathEntry[] classpathEntries = new IClasspathEntry[list.size()];
        classpathEntries = (IClasspathEntry[]) list.toArray(classpathEntries);
        try {
            javaProj.setRawClasspath(classpathEntries, monitor);
        } catch (Exception e) {
            e.printStackTrace();
            rc = false;
        }
        return rc;
    }

    /**
     * Cuts the raw classpath down to its basics, then rebuilds it through the classpath data
     * model. Every variable entry is dropped, along with every container whose path starts with
     * com.ibm.wtp.server.java.core.container; other entries keep their order. A Hats4Project also
     * loses all its source folders, gains a single Java Source folder and has its output moved
     * under WEB-INF/classes. Returns false on any failure, and a failure in the first phase
     * returns at once, skipping the data-model step.
     */
    public static boolean setClasspath(HatsProject theProject, IProgressMonitor monitor) {
        boolean rc = true;
        IProject project = theProject.getProject();
        IJavaProject javaProject;
        IClasspathEntry[] existingEntries = null;
        try {
            javaProject = JavaCore.create(project);
            ArrayList entriesToSave = new ArrayList();
            existingEntries = javaProject.getRawClasspath();
            boolean keepEntry;
            for (int i = 0; i < existingEntries.length; i++) {
                IClasspathEntry entry = existingEntries[i];
                keepEntry = true;
                // Every variable entry is removed, including any of the kind getHats4Classpath or
                // getHats5Classpath would build.
                if (entry.getEntryKind() == IClasspathEntry.CPE_VARIABLE) {
                    keepEntry = false;
                } else if (entry.getEntryKind() == IClasspathEntry.CPE_CONTAINER) {
                    // Only containers with this id prefix are removed; other containers, such as
                    // the JRE container, are kept.
                    if (entry.getPath().toString().startsWith("com.ibm.wtp.server.java.core.container")) { //$NON-NLS-1$
                        keepEntry = false;
                    }
                }
                if (keepEntry) {
                    entriesToSave.add(entry);
                }
            }

            // Runs after filtering, so the Java Source folder added next becomes the only source
            // entry and sits last.
            if (theProject instanceof Hats4Project) {
                for (Iterator iterator = entriesToSave.iterator(); iterator.hasNext();) {
                    IClasspathEntry entry = (IClasspathEntry) iterator.next();
                    if (entry.getEntryKind() == IClasspathEntry.CPE_SOURCE) {
                        iterator.remove();
                    }
                }
                entriesToSave.add(JavaCore.newSourceEntry(new Path("/" + project.getName() + "/Java Source"))); //$NON-NLS-1$

                // For a project named Foo the output folder becomes /Foo/Web
                // Content/WEB-INF/classes.
                javaProject.setOutputLocation(new Path("/" + project.getName() + "/Web Content/WEB-INF/classes"), monitor); //$NON-NLS-1$
            }

            IClasspathEntry[] cp = (IClasspathEntry[]) entriesToSave.toArray(new IClasspathEntry[entriesToSave
                    .size()]);

            javaProject.setRawClasspath(cp, monitor);

            javaProject.save(monitor, true);
        } catch (Exception e) {
            // Any failure while reading, filtering or writing the classpath ends the method here,
            // before the data-model step runs.
            e.printStackTrace();
            return false;
        }

        // After setting the classpath to just the basics, we need to set it back using the j2ee
        // utilities
        // so they will configure how the container classpath gets deployed
        DefaultDataModelProviderFactory factory = new DefaultDataModelProviderFactory(project);
        IDataModel model = factory.getClasspathDataModel();
        IClasspathEntry[] newEntries = (IClasspathEntry[]) model
                .getProperty("IClasspathDataModelProperties.classpaths");
        model.setProperty("IClasspathDataModelProperties.classpaths", newEntries);
        try {
            // A failure here only sets rc to false; the reduced classpath already written above
            // stays in place.
            J2eeUtils.runOperation(model, monitor);
        } catch (CoreException e) {
            e.printStackTrace();
            rc = false;
        }
        return rc;
    }

    /**
     * Set the default value of enableArrowKeyNavigation based on whether the application uses the
     * classic terminal theme.
     *
     * @param application app to migrate
     * @return true if successful, false if there was a problem
     */
    public static boolean migrateV7RCPHapToCurrent(Application application) {
        boolean rc = true;
        Properties settings = application.getDefaultSettings(RuntimeSettings.CLASS_NAME);
        String currentValue = settings.getProperty("enableArrowKeyNavigation");
        // Only a missing key is filled in. An existing true or false is left as it is, so running
        // the migration twice changes nothing.
        if (currentValue == null) {
            String value = "false"; //$NON-NLS-1$
            if (usesClassicTerminalTheme(application)) {
                value = "true"; //$NON-NLS-1$
            }

            settings.setProperty("enableArrowKeyNavigation", value);
            // The settings are written back only when the key was added.
            application.setDefaultSettings(RuntimeSettings.CLASS_NAME, settings);
        }
        return rc;
    }

    /**
     * Determines whether the application settings match the classic terminal theme.
     *
     * @param application app to check
     * @return true if the classic terminal theme settings are used
     */
    private static boolean usesClassicTerminalTheme(Application application) {
        // Walks several settings groups and returns false at the first property set to exactly
        // "false". A missing property, or any other value, passes. For example, enableAutoAdvance
        // absent and enableOverwriteMode set to "FALSE" both pass, because equals is
        // case-sensitive.
        String value;
        Properties settings;

        settings = application.getDefaultSettings(RuntimeSettings.CLASS_NAME);

        value = settings.getProperty("enableAutoAdvance");
        if ("false".equals(value)) { //$NON-NLS-1$
            return false;
        }

        value = settings.getProperty("enableOverwriteMode");
        if ("false".equals(value)) { //$NON-NLS-1$
            return false;
        }

        // Read now because settings is reassigned to the widget group next. The value is checked
        // only at the end, and only for the codepages treated as bidirectional.
        String autoPushValue = settings.getProperty("autopush");

        settings = application.getDefaultSettings(SwtFieldWidget.CLASS_NAME);

        value = settings.getProperty("showLinksForProtectedFields");
        if ("false".equals(value)) { //$NON-NLS-1$
            return false;
        }

        value = settings.getProperty("mapExtendedAttributes");
        if ("false".equals(value)) { //$NON-NLS-1$
            return false;
        }

        value = settings.getProperty("usingMonospaceFont");
        if ("false".equals(value)) { //$NON-NLS-1$
            return false;
        }

        settings = application.getDefaultSettings("com.ibm.hats.common.HostKeypadTag");

        value = settings.getProperty("show");
        if ("false".equals(value)) { //$NON-NLS-1$
            return false;
        }

        settings = application.getDefaultSettings("com.ibm.hats.common.OIA");

        value = settings.getProperty("active");
        if ("false".equals(value)) { //$NON-NLS-1$
            return false;
        }

        settings = application.getDefaultSettings("com.ibm.hats.common.KeyboardSupport");

        value = settings.getProperty("enable");
        if ("false".equals(value)) { //$NON-NLS-1$
            return false;
        }

        // Default codepage used when the application has no default connection or the connection
        // cannot be found.
        String codepage = "037";
        String connectionName = application.getDefaultHostConnectionName();
        if (connectionName != null) {
            // The cast expects the resource loader to return a HodPoolSpec for this connection
            // name.
            HodPoolSpec spec = (HodPoolSpec) HatsPlugin.getDefault().getResourceLoader().getConnection(
                    application.getName(), connectionName);
            if (spec != null) {
                codepage = spec.getCodePage();
            }
        }

        // With codepage 424 and autopush set to "false" the method returns false; with 037 the
        // autopush value is never consulted.
        boolean isBidi = "424".equalsIgnoreCase(codepage) || "420".equalsIgnoreCase(codepage)
                || "803".equalsIgnoreCase(codepage);
        if (isBidi && "false".equals(autoPushValue)) {
            return false;
        }
        return true;
    }

    /**
     * Names the built-in theme whose enabled attributes equal the application's, checking
     * STANDARD, then TERMINAL, then MODERN, and returns CUSTOM_THEME when none match. TreeMap
     * equality requires every key and value to agree, so one extra enabled attribute is enough to
     * give CUSTOM_THEME.
     */
    public static String getCurrentTheme(Application application, int deployment) {
        // Same codepage fallback as usesClassicTerminalTheme. The theme models are built for this
        // codepage and deployment value, so they may differ between codepages.
        String codepage = "037";
        String connectionName = application.getDefaultHostConnectionName();
        if (connectionName != null) {
            HodPoolSpec spec = (HodPoolSpec) HatsPlugin.getDefault().getResourceLoader().getConnection(
                    application.getName(), connectionName);
            if (spec != null) {
                codepage = spec.getCodePage();
            }
        }
        ProjectThemeDataModel themeSettings = new ProjectThemeDataModel(deployment, codepage);
        TreeMap appTheme = themeSettings.getEnabledAttributesFromApplication(application);
        TreeMap standard_theme = themeSettings.getThemeModel("STANDARD_THEME")
                .getEnabledAttributes();
        TreeMap terminal_theme = themeSettings.getThemeModel("TERMINAL_THEME")
                .getEnabledAttributes();
        TreeMap modern_theme = themeSettings.getThemeModel("MODERN_THEME").getEnabledAttributes();

        String currentTheme = "CUSTOM_THEME";
        // The order of the checks matters only if two theme models have identical attribute maps;
        // in that case the earlier name wins.
        if (standard_theme.equals(appTheme)) {
            currentTheme = "STANDARD_THEME";
        } else if (terminal_theme.equals(appTheme)) {
            currentTheme = "TERMINAL_THEME";
        } else if (modern_theme.equals(appTheme)) {
            currentTheme = "MODERN_THEME";
        }

        return currentTheme;
    }

    /**
     * Removes a fixed set of builder ids and nature ids from the project description, keeping all
     * others in their existing order. If the description cannot be read, nothing happens. A
     * failure to write it back is printed and ignored.
     */
    public static void cleanupMigrationBug(IProject project) {
        List buildersToKeep = new ArrayList();
        List buildersToRemove = new ArrayList();
        buildersToRemove.add("com.ibm.etools.ctc.serviceprojectbuilder");
        buildersToRemove.add("com.ibm.etools.j2ee.LibCopyBuilder");
        buildersToRemove.add("com.ibm.etools.struts.StrutsBuilder");
        buildersToRemove.add("com.ibm.etools.validation.validationbuilder");
        buildersToRemove.add("com.ibm.etools.webtools.LibDirBuilder");
        buildersToRemove.add("org.eclipse.jst.j2ee.LibCopyBuilder");
        buildersToRemove.add("com.ibm.etools.j2ee.ui.LibDirBuilder");
        buildersToRemove.add("com.ibm.sse.model.structuredbuilder");
        buildersToRemove.add("com.ibm.wtp.j2ee.LibCopyBuilder");
        buildersToRemove.add("com.ibm.wtp.migration.MigrationBuilder");

        List naturesToKeep = new ArrayList();
        List naturesToRemove = new ArrayList();
        naturesToRemove.add("com.ibm.etools.beaninfo.BeaninfoNature");
        naturesToRemove.add("com.ibm.etools.ctc.javaprojectnature");
        naturesToRemove.add("com.ibm.etools.j2ee.WebNature");
        naturesToRemove.add("com.ibm.etools.jsf.JSFNature");
        naturesToRemove.add("com.ibm.etools.struts.StrutsNature");
        naturesToRemove.add("com.ibm.hats.HATS6Nature");
        naturesToRemove.add("com.ibm.hats.studio.HATS5Nature");
        naturesToRemove.add("com.ibm.hats.studio.HatsNature");
        naturesToRemove.add("com.ibm.wtp.web.WebNature");

        IProjectDescription desc = null;
        try {
            desc = project.getDescription();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (desc == null)
            return;
        ICommand[] currentBuilders = desc.getBuildSpec();
        for (int i = 0; i < currentBuilders.length; i++) {
            ICommand builder = currentBuilders[i];
            // Matching uses exact builder names through List.contains, so builders that are not
            // listed, including unknown ones, are kept.
            if (!buildersToRemove.contains(builder.getBuilderName())) {
                buildersToKeep.add(builder);
            }
        }
        ICommand[] newBuilders = (ICommand[]) buildersToKeep.toArray(new ICommand[buildersToKeep.size()]);
        String[] currentNatures = desc.getNatureIds();
        for (int i = 0; i < currentNatures.length; i++) {
            if (!naturesToRemove.contains(currentNatures[i])) {
                naturesToKeep.add(currentNatures[i]);
            }
        }
        String[] newNatures = (String[]) naturesToKeep.toArray(new String[naturesToKeep.size()]);
        // Both arrays are set on the same description and written in a single setDescription call,
        // so builders and natures change together.
        desc.setBuildSpec(newBuilders);
        desc.setNatureIds(newNatures);
        try {
            project.setDescription(desc, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when the web.hats module version is exactly 7.1 and one of the version 4, 5 or 6
     * checks also holds. The HATS5Nature and HATS6Nature ids tested by those checks are also on
     * cleanupMigrationBug's removal list.
     */
    public static boolean isMigrationBugProject(IProject project) {
        boolean rc = false;
        String hatsVersion = J2eeUtils.getModuleVersion(project, "web.hats");
        if (hatsVersion.equals("7.1")) {
            rc = isHats4Project(project) || isHats5Project(project) || isHats6Project(project);
        }
        return rc;
    }
            
    public static boolean isHats4Project(IProject project) {
        boolean rc = false;
        return rc;
    }
    
    /**
     * Each version check asks the project for a single nature id. A CoreException, which Eclipse
     * raises for a closed or missing project, becomes false instead of propagating.
     */
    public static boolean isHats5Project(IProject project) {
        try {
            return project.hasNature("com.ibm.hats.studio.HATS5Nature");
        } catch (CoreException e) {
            return false;
        }
    }
    
    public static boolean isHats6Project(IProject project) {
        try {
            return project.hasNature("com.ibm.hats.HATS6Nature");
        } catch (CoreException e) {
            return false;
        }
    }
    
    public static boolean isHats7Project(IProject project) {
        try {
            return project.hasNature("com.ibm.hats.HATS7Nature");
        } catch (CoreException e) {
            return false;
        }
    }
    
    public static boolean isHats71Project(IProject project) {
        try {
            return project.hasNature("com.ibm.hats.HATS71Nature");
        } catch (CoreException e) {
            return false;
        }
    }

    public static boolean isHats75Project(IProject project) {
        try {
            return project.hasNature("com.ibm.hats.HATS75Nature");
        } catch (CoreException e) {
            return false;
        }
    }

    /**
     * The id checked here is HATS80Nature, not HATS8Nature.
     */
    public static boolean isHats8Project(IProject project) {
        try {
            return project.hasNature("com.ibm.hats.HATS80Nature");
        } catch (CoreException e) {
            return false;
        }
    }

    public static boolean isHats85Project(IProject project) {
        try {
            return project.hasNature("com.ibm.hats.HATS85Nature");
        } catch (CoreException e) {
            return false;
        }
    }

    /**
     * The version 5 EJB check uses the unversioned HatsEjbNature id.
     */
    public static boolean isHats5EjbProject(IProject project) {
        try {
            return project.hasNature("com.ibm.hats.studio.HatsEjbNature");
        } catch (CoreException e) {
            return false;
        }
    }
    
    public static boolean isHats6EjbProject(IProject project) {
        try {
            return project.hasNature("com.ibm.hats.studio.Hats6EjbNature");
        } catch (CoreException e) {
            return false;
        }
    }
    
    public static boolean isHats7EjbProject(IProject project) {
        try {
            return project.hasNature("com.ibm.hats.studio.Hats7EjbNature");
        } catch (CoreException e) {
            return false;
        }
    }
    
    public static boolean isHats71EjbProject(IProject project) {
        try {
            return project.hasNature("com.ibm.hats.studio.Hats71EjbNature");
        } catch (CoreException e) {
            return false;
        }
    }

    public static boolean isHats75EjbProject(IProject project) {
        try {
            return project.hasNature("com.ibm.hats.studio.Hats75EjbNature");
        } catch (CoreException e) {
            return false;
        }
    }

    /**
     * The id checked here is Hats80EjbNature, following the same 80 spelling as isHats8Project.
     */
    public static boolean isHats8EjbProject(IProject project) {
        try {
            return project.hasNature("com.ibm.hats.studio.Hats80EjbNature");
        } catch (CoreException e) {
            return false;
        }
    }

    public static boolean isHats85EjbProject(IProject project) {
        try {
            return project.hasNature("com.ibm.hats.studio.Hats85EjbNature");
        } catch (CoreException e) {
            return false;
        }
    }
    
    /**
     * The RCP checks require both a plugin project, as judged by StudioFunctions.isPluginProject,
     * and the matching version nature. A non-plugin project that has HATS7Nature returns false
     * here.
     */
    public static boolean isHats7RcpProject(IProject project) {
        return StudioFunctions.isPluginProject(project) && isHats7Project(project);
    }
    
    public static boolean isHats71RcpProject(IProject project) {
        return StudioFunctions.isPluginProject(project) && isHats71Project(project);
    }

    public static boolean isHats75RcpProject(IProject project) {
        return StudioFunctions.isPluginProject(project) && isHats75Project(project);
    }

    public static boolean isHats8RcpProject(IProject project) {
        return StudioFunctions.isPluginProject(project) && isHats8Project(project);
    }

    public static boolean isHats85RcpProject(IProject project) {
        return StudioFunctions.isPluginProject(project) && isHats85Project(project);
    }

}
