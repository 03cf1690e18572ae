/*
 * Supplies interoperability data about HATS web projects in the workspace. getAllHatsProjects
 * scans the workspace and keeps HATS projects that are not plugin, legacy plugin or portlet
 * projects. It asks getConnectionInfo for each one's default host connection and records a
 * ProjectInfo only when that connection is supported and a referencing EAR without the
 * interop-only file exists. getProjectInfo copies that list into an array.
 */
package com.ibm.hats.studio;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.wtp.J2eeUtils;
import com.ibm.wdht.interop.ConnectionInfo;
import com.ibm.wdht.interop.IProjectInfoCollector;
import com.ibm.wdht.interop.ProjectInfo;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.IConfigurationElement;

/**
 * An HatsProjectInfoCollector that provides an implementation of the 
 * <code>com.ibm.wdht.interop.IProjectInfoCollector</code> interface, that will 
 * return
 * information about Hats projects.
 */
public class HatsProjectInfoCollector implements IProjectInfoCollector
{
	public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";

	public static final String CLASSNAME = "com.ibm.hats.studio.HatsProjectInfoCollector"; //$NON-NLS-1$

	public ProjectInfo[] getProjectInfo() {
		Vector projects = getAllHatsProjects();
		// An empty scan gives null rather than an empty array.
		if (projects.size() > 0) {
			ProjectInfo[] proj = new ProjectInfo[projects.size()];
			Enumeration enumProjs = projects.elements();
			int i = 0;
			while (enumProjs.hasMoreElements())
				proj[i++] = (ProjectInfo) enumProjs.nextElement();
			return proj;
		} else {
			return null;			
		}
	}

    public Vector getAllHatsProjects()
    {
    	Vector v = new Vector();
        try
        {
        	// First do a loop through all the projects in the workspace
            // and check for HATS projects
            IWorkspaceRoot root = HatsPlugin.getWorkspace().getRoot();
            IProject[] projects = root.getProjects();
            // A null project array yields an empty vector.
            if (projects == null) return v;

            for (int i = 0; i < projects.length; i++)
            {
                IProject project = projects[i];

                // only HATS web projects, no plugin or portlet projects
                if (StudioFunctions.isHatsProject(project)
                	&& !StudioFunctions.isHatsPluginProject(project)
                	&& !StudioFunctions.isLegacyHatsPluginProject(project)
                	&& !StudioFunctions.isPortletProject(project))
                {
                	// A null result means the default connection's session type is not "2"; such
                	// projects are skipped.
                	ConnectionInfo connInfo = getConnectionInfo(project);
                	if (connInfo != null){
                		// if this project has a HATS EAR, then include it in the list
                		// for interop.
                		ArrayList earList = (ArrayList)J2eeUtils.getReferencingEarProjectList(project);
                		boolean hatsEarFound = false;
                		String associatedEarName = null;
                		// The loop stops at the first referencing EAR that lacks the interop-only
                		// file; its name becomes the associated EAR and later EARs are not
                		// examined.
                		for (int j = 0; j < earList.size() &&!hatsEarFound; j++) {
                			IProject earProject = (IProject)earList.get(j);
							if (!StudioFunctions.containsInteropOnlyFile(earProject) ) {
								associatedEarName = earProject.getName();
								hatsEarFound = true;
							}
						}
                		// Projects with no such EAR, including those with no referencing EAR at
                		// all, are left out.
                		if(hatsEarFound){
                			ProjectInfo projInfo = new ProjectInfo(project.getName(), connInfo, associatedEarName);
                			v.add(projInfo);
                		}
                	}
                }
            }
        }
        catch (Exception e)
        {
            // Any exception, including one from getConnectionInfo or the EAR lookup, ends the
            // scan; the projects collected before it are still returned.
            e.printStackTrace();
        }
        return v;
    }

    public ConnectionInfo getConnectionInfo(IProject project) {
		// The application is loaded without events; its default host connection name selects which
		// connection definition is read.
		Application app = HatsPlugin.getDefault().getResourceLoader().getApplication(project.getName(), false, false);
		String connName = app.getDefaultHostConnectionName();
		HodPoolSpec conn = (HodPoolSpec)HatsPlugin.getDefault().getResourceLoader().getConnection(project.getName(), connName);					
		Integer port = new Integer(conn.getPort());
		// The numeric port is passed as text, for example 23 becomes "23".
		String portName = port.toString();		
		String sessionType = conn.getSessionType();
		// only session type "2" is supported
		if("2".equals(sessionType)){
			Properties otherProperties = new Properties();
			// The session type and the WfEnabled flag travel as string properties, the flag as
			// "true" or "false".
			otherProperties.put("SESSION_TYPE", sessionType); //$NON-NLS-1$
			String wfEnabled = "false"; //$NON-NLS-1$
			if(conn.getWfEnabled()){
				wfEnabled = "true"; //$NON-NLS-1$
			}
			otherProperties.put("WF_ENABLED", wfEnabled); //$NON-NLS-1$			
			ConnectionInfo connInfo = new ConnectionInfo(conn.getHostName(), portName, conn.getCodePage(), conn.getCodePageKey(), conn.getScreenSize(),otherProperties);
			return connInfo;
		} else {
			return null;
		}
    }
    
    public void setInitializationData(IConfigurationElement config, String propertyName, Object data) {
    }
}
