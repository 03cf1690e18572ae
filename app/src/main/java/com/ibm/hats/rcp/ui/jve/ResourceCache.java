/*
 * Returns Application and HostScreen objects loaded from disk, caching each in a shared CachedHash
 * along with the backing file's modification time. A cached entry is returned only while that time
 * still equals the file's current lastModified; otherwise the file is loaded again and the entry
 * replaced. Applications are loaded through a ResourceLoader over a JveEditingResourceProvider,
 * whose workspace path plus the application name locate the profiles folder.
 */
package com.ibm.hats.rcp.ui.jve;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.ResourceLoader;

import java.io.File;

public class ResourceCache
{
    private static final String COPYRIGHT = "\u00a9 Copyright Example Holdings 2007, 2011."; //$NON-NLS-1$

    public static Application getApplication(String workspacePath, String projectName)
    {
		JveEditingUtil.debugLog("ResourceCache::getApplication", new StringBuffer().append(workspacePath).append(",").append(projectName).toString());  // $NON-NLS-1$ //$NON-NLS-2$
        File hapFile = JveEditingUtil.getApplicationFile(workspacePath, projectName);
        // Example key: workspace "C:\ws" and project "P" give "C:\ws\P".
        String searchId = constructApplicationSearchId(workspacePath, projectName);
        CachedObject cachedObject = cachedHash.getCachedObject(searchId);

		JveEditingUtil.debugLog("ResourceCache::getApplication", new StringBuffer().append("cachedObject is null : ").append(cachedObject == null).toString());  // $NON-NLS-1$ //$NON-NLS-2$

        // Staleness is judged only against application.hap; a missing file's lastModified of 0
        // matches an entry stored with 0.
        if (cachedObject != null && cachedObject.timestamp == hapFile.lastModified())
        {
            return (Application)cachedObject.object;
        }
        else
        {
			// The provider receives the workspace and the loader the project name, so resources
			// resolve under workspace, project, "profiles".
			ResourceLoader resLoader = new ResourceLoader(new JveEditingResourceProvider(workspacePath));
			Application application = resLoader.getApplication(projectName, null, false, false, false);
            cachedHash.putCachedObject(searchId, new CachedObject(application, hapFile.lastModified()));
            
            return application;
        }
    }

    public static Application getApplication(String projectPath)
    {
        File hapFile = JveEditingUtil.getApplicationFile(projectPath);
        CachedObject cachedObject = cachedHash.getCachedObject(projectPath);

        if (cachedObject != null && cachedObject.timestamp == hapFile.lastModified())
        {
            return (Application)cachedObject.object;
        }
        else
        {
			// An empty workspace path makes the provider use projectPath as given, so profiles
			// resolve under projectPath, "profiles".
			ResourceLoader resLoader = new ResourceLoader(new JveEditingResourceProvider("")); // $NON-NLS-1$
            Application application = resLoader.getApplication(projectPath, null, false, false, false);
            cachedHash.putCachedObject(projectPath, new CachedObject(application, hapFile.lastModified()));        
            return application;
        }
    }

    public static HostScreen getHostScreen(String screenCapture)
    {
        File screenCaptureFile = new File(screenCapture);
        CachedObject cachedObject = cachedHash.getCachedObject(screenCapture);

        if (cachedObject != null && cachedObject.timestamp == screenCaptureFile.lastModified())
        {
            return (HostScreen)cachedObject.object;
        }
        else
        {
            HostScreen hostScreen = JveEditingUtil.getHostScreenFromFile(screenCaptureFile);
            
            // Only a successfully read screen is cached, so a failed read is retried on the next
            // call.
            if (hostScreen != null)
            {
                cachedHash.putCachedObject(screenCapture, new CachedObject(hostScreen, screenCaptureFile.lastModified()));
            }
            
            return hostScreen;
        }
    }

    private static String constructApplicationSearchId(String workspacePath, String projectName)
    {
        return new StringBuffer().append(workspacePath).append("\\").append(projectName).toString();  // $NON-NLS-1$
    }

    private static CachedHash cachedHash = new CachedHash();
}
