/*
 * Holds the editing context for one transformation: a workspace path, a project name and a screen
 * capture name, plus the Application loaded for that workspace and project at construction.
 * toString joins the three strings with "|" in the same order that
 * JveEditingInfoProvider.parseJveEditingInfo splits them back.
 */
package com.ibm.hats.rcp.ui.jve;

import com.ibm.hats.common.Application;

import java.io.File;

public class JveEditingInfo
{
    private static final String COPYRIGHT = "\u00a9 Copyright Example Holdings 2007, 2011."; //$NON-NLS-1$
    
    private Application application;
    private String workspacePath;
    private String project;
    private String associatedScreenCapture;
 
	/**
	 * Constructor for JveEditingInfo.
	 */
	public JveEditingInfo(String workspacePath, String project, String screenCaptureName)
	{
        this.workspacePath = workspacePath;
        this.project = project;
        // Loaded through ResourceCache, so infos built for an unchanged application.hap share one
        // cached Application; setProjectName later does not reload it.
        this.application = ResourceCache.getApplication(workspacePath, project);
        this.associatedScreenCapture = screenCaptureName;
    }

    public Application getApplication()
    {
        return application;
    }

    public void setApplication(Application application)
    {
        this.application = application;
    }

    public String getAssociatedScreenCaptureFullPath()
    {
        // Example: workspace "ws", project "P" and capture "s1" give "ws", separator, "P",
        // separator, "s1".
        return new StringBuffer().append(workspacePath).append(File.separator).append(project).append(File.separator).append(associatedScreenCapture).toString();
    }

    public String getAssociatedScreenCapture()
    {
        return associatedScreenCapture;
    }

    public String getProjectName()
    {
        return project;
    }
    
    public void setProjectName(String projectName)
    {
        project = projectName;
    }

    public String getWorkspacePath()
    {
        return workspacePath;
    }

    public String toString()
    {
        return new StringBuffer().append(workspacePath).append("|").append(project).append("|").append(associatedScreenCapture).toString(); //$NON-NLS-1$ //$NON-NLS-2$
    }
}
