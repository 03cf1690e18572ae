/*
 * Reports and applies HATS license enablement for workspace projects through the
 * IEnablementHandler contract. Resource type code 1 covers open HATS web and EJB projects that are
 * not plugin projects. Code 2 covers the RCP runtime extension project. These are the codes
 * returned by getResourceTypeDescriptors. The array methods first list candidate project names
 * with getEnablementResourceNames, then call the single-name method for each and drop null
 * results. Reading takes license properties from a project's runtime file, while enabling writes
 * the given LicenseInfo to both the runtime file and the run-on-server file.
 */
package com.ibm.hats.studio;

import com.ibm.wdht.enablement.EnablementInfo;
import com.ibm.wdht.enablement.EnablementResourceTypeDescriptor;
import com.ibm.wdht.enablement.EnablementResult;
import com.ibm.wdht.enablement.EnablementUtils;
import com.ibm.wdht.enablement.IEnablementHandler;
import com.ibm.wdht.enablement.IEnablementInfo;
import com.ibm.wdht.enablement.IEnablementResourceTypeDescriptor;
import com.ibm.wdht.enablement.LicenseInfo;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Status;

/**
 * This class provides the handling required for 'HATS Toolkit Enablement' for projects in workspace.
 * 
 */
public class HatsEnablementHandler implements IEnablementHandler {
    public static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013.";

    /* (non-Javadoc)
     * @see com.ibm.wdht.enablement.IEnablementHandler#getEnablementInfo()
     */
    public IEnablementInfo[] getEnablementInfo() {
        List ret = new ArrayList();

        // No type filter is passed here, so names of both resource types are gathered.
        String[] projectNames = getEnablementResourceNames();
        if (projectNames != null) {
            for (int i=0; i<projectNames.length ; i++) {
                String name = projectNames[i];
                IEnablementInfo ei = getEnablementInfo(name);
                // The single-name lookup returns null for a project that is absent or closed; such
                // names are skipped, so the array can be shorter than the name list.
                if (ei != null) ret.add(ei);
            }
        }

        // Gives an empty array, not null, when no project qualifies.
        return (IEnablementInfo[])ret.toArray(new IEnablementInfo[ret.size()]);
    }

    /* (non-Javadoc)
     * @see com.ibm.wdht.enablement.IEnablementHandler#getEnablementInfo(java.lang.String)
     */
    public IEnablementInfo getEnablementInfo(String resourceName) {
        EnablementInfo ei = null;

        if (resourceName != null) {
            IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(resourceName);
            // Anything other than an existing, open project leaves ei null.
            if (project != null && project.exists() && project.isOpen()) {
                IFile file = StudioFunctions.getRuntimeFile(project);
                // Plugin projects get code 2 (RCP) and all others code 1 (web/EJB), matching the
                // codes getResourceTypeDescriptors publishes.
                int resourceType = StudioFunctions.isPluginProject(project) ? 2 : 1;

                // Starts from an empty LicenseInfo, so a project with no runtime file, or one that
                // fails to load, is still reported.
                ei = new EnablementInfo(resourceName, resourceType, new LicenseInfo());

                if (file != null && file.exists()) {
                    try {
                        Properties props = new Properties();
                        // License fields are read as key/value properties from the runtime file;
                        // on any failure the trace is printed and the empty LicenseInfo stays in
                        // place.
                        props.load(file.getContents());
                        ei.setLicenseInfo(new LicenseInfo(props));
                    } catch(Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }

        return ei;
    }

    /* (non-Javadoc)
     * @see com.ibm.wdht.enablement.IEnablementHandler#performEnablement(int, com.ibm.wdht.enablement.LicenseInfo)
     */
    public EnablementResult[] performEnablement(int resourceType, LicenseInfo licenseInfo) {
        List results = new ArrayList();

        // Only names of the requested type are enabled; a type of -1 selects both kinds.
        String[] projectNames = getEnablementResourceNames(resourceType);
        if (projectNames != null) {
            for (int i=0; i<projectNames.length ; i++) {
                String name = projectNames[i];
                EnablementResult result = performEnablement(name, licenseInfo);
                if (result != null) results.add(result);
            }
        }

        return (EnablementResult[])results.toArray(new EnablementResult[results.size()]);
    }

    /* (non-Javadoc)
     * @see com.ibm.wdht.enablement.IEnablementHandler#performEnablement(java.lang.String, com.ibm.wdht.enablement.LicenseInfo)
     */
    public EnablementResult performEnablement(String resourceName, LicenseInfo licenseInfo) {
        EnablementResult result = null;

        if (resourceName != null) {
            IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(resourceName);
            if (project != null && project.exists() && project.isOpen()) {
                IFile runtimeFile = StudioFunctions.getRuntimeFile(project);
                IFile runOnServerFile = StudioFunctions.getRunOnServerFile(project);
                // Both files are updated before the results are combined, so the run-on-server
                // file is still written when the runtime file update fails.
                boolean r1 = EnablementUtils.updateLicenseInfo(runtimeFile, licenseInfo);
                boolean r2 = EnablementUtils.updateLicenseInfo(runOnServerFile, licenseInfo);
                // The status is OK_STATUS only when both updates succeed; for example r1 true and
                // r2 false gives a result whose status is null.
                result = new EnablementResult(resourceName, r1 && r2 ? Status.OK_STATUS : null);
            }
        }

        return result;
    }

    /* (non-Javadoc)
     * @see org.eclipse.core.runtime.IExecutableExtension#setInitializationData(org.eclipse.core.runtime.IConfigurationElement, java.lang.String, java.lang.Object)
     */
    public void setInitializationData(IConfigurationElement config, String propertyName, Object data) throws CoreException {
    }

    private String[] getEnablementResourceNames() {
        // -1 stands for every resource type.
        return getEnablementResourceNames(-1);
    }

    private String[] getEnablementResourceNames(int resourceType) {
        List projectNames = new ArrayList();

        // WAS resources - web projects and/or EJB projects - if resource not specified
        if (resourceType == -1 || resourceType == 1) {
            // some projects are both WEB and EJB projects, so first collect
            // all open Hats web and ejb projects, then skip the plugin projects
            Vector v = new Vector();

            IWorkspaceRoot root = HatsPlugin.getWorkspace().getRoot();
            IProject[] projects = root.getProjects();
            if (projects != null) {
                for (int i = 0; i < projects.length; i++) {
                    IProject project = projects[i];
                    // Each project is tested once, so a project that is both HATS and EJB lands in
                    // the vector only once; closed projects are left out.
                    if (project.isOpen() && (StudioFunctions.isHatsProject(project) || StudioFunctions.isEjbProject(project))) {
                        v.add(project);
                    }
                }
            }

            Enumeration e = v.elements();
            while (e.hasMoreElements()) {
                IProject project = (IProject)e.nextElement();
                // Plugin projects are dropped from the web/EJB list.
                if (!StudioFunctions.isPluginProject(project)) {
                    projectNames.add(project.getName());
                }
            }
        }

        // RCP resources - runtime extension project - if resource not specified
        if (resourceType == -1 || resourceType == 2) {
            try {
                // The RCP resource is a single project with a fixed name; it is listed whenever it
                // exists, even if closed, and any exception simply leaves it out.
                IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("com.ibm.hats.rcp.runtime.extension");
                if (project != null && project.exists()) {
                    projectNames.add(project.getName());
                }
            } catch(Exception ex) {
            }
        }

        return (String[])projectNames.toArray(new String[projectNames.size()]);
    }

    /* (non-Javadoc)
     * @see com.ibm.wdht.enablement.IEnablementHandler#getProductShortName()
     */
    public String getProductShortName() {
        return "HATS";
    }

    /* (non-Javadoc)
     * @see com.ibm.wdht.enablement.IEnablementHandler#getResourceTypeDescriptors()
     */
    public IEnablementResourceTypeDescriptor[] getResourceTypeDescriptors() {
        // Descriptor codes 1 and 2 must stay in step with the codes used by getEnablementInfo and
        // getEnablementResourceNames.
        IEnablementResourceTypeDescriptor[] ret = new IEnablementResourceTypeDescriptor[2];
        ret[0] = new EnablementResourceTypeDescriptor(HatsPlugin.getString("HATS_WEB_PROJECT_TYPE"), 1);
        ret[1] = new EnablementResourceTypeDescriptor(HatsPlugin.getString("HATS_RCP_PROJECT_TYPE"), 2);
        return ret;
    }
}
