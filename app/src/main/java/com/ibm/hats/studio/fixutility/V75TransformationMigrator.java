/*
 * Applies the version 7.5 changes, the last link of the migrator chain. v75Migration runs only the
 * shared step, which copies the predefined application's dojo widget class settings into the
 * project application. migrate first adds new registry references and rewrites transformation
 * scripts. Each step uses the project and the helpers inherited from TransformationMigrator.
 */
package com.ibm.hats.studio.fixutility;

import com.ibm.hats.common.Application;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IProgressMonitor;

public class V75TransformationMigrator extends TransformationMigrator {
    public static final String COPYRIGHT = "© Copyright Sample Works 2007, 2013.";

    public V75TransformationMigrator(HatsProject hatsProject) {
        super(hatsProject);
    }

    public boolean v75Migration(IProgressMonitor monitor) {
        boolean rc = commonMigrationTasks(monitor);

        return rc;
    }

    /**
     * rc joins the three results with |=, but updateTransformations and migrateApplicationHap
     * always return true, so migrate always returns true.
     */
    public boolean migrate(IProgressMonitor monitor) {
        boolean rc = addNewReferencesToRegistry(monitor);
        rc |= updateTransformations(monitor);
        rc |= commonMigrationTasks(monitor);
        return rc;
    }

    private boolean commonMigrationTasks(IProgressMonitor monitor) {
        boolean rc = migrateApplicationHap(monitor);
        return rc;
    }

    /**
     * Only non-portlet projects are changed. Every match of browserRefreshEnabled=false, in any
     * case and with any whitespace around the equals sign, becomes disableBrowserRefresh(formID).
     * For example, "BrowserRefreshEnabled = FALSE;" becomes "disableBrowserRefresh(formID);". A
     * file is backed up and saved only when it had at least one match, and the method always
     * returns true.
     */
    public boolean updateTransformations(IProgressMonitor monitor) {
        boolean rc = true;
        if (!isPortlet) {
            Vector transformations = StudioFunctions.getTransformations(project);
            IFolder transformationsFolder = project.getFolder(PathFinder.getTransformationFolder(project));
            if (transformations != null && transformations.size() > 0) {
                String replacement = "disableBrowserRefresh(formID)";
                Pattern p = Pattern.compile("browserRefreshEnabled\\s*=\\s*false", Pattern.CASE_INSENSITIVE);
                for (int i = 0; i < transformations.size(); i++) {
                    String filename = (String) transformations.get(i);
                    IFile file = transformationsFolder.getFile(filename);
                    if (file.exists()) {
                        String contents = StudioFunctions.getContentFromFile(file);
                        Matcher matcher = p.matcher(contents);
                        if (matcher.find()) {
                            contents = matcher.replaceAll(replacement);
                            backupTransformation(file);
                            StudioFunctions.saveContent2File(file, contents, monitor);
                        }
                    }
                }
            }
        }
    
        return rc;
    }

    /**
     * Every predefined class setting whose key starts with the dojo widget package prefix is put
     * into the project's settings table, replacing any entry with the same key. The application is
     * stored only if there was at least one such key.
     */
    private boolean migrateApplicationHap(IProgressMonitor monitor) {
        boolean rc = true;
        
        try {
            Application app = HatsPlugin.getDefault().getResourceLoader()
                    .getApplication(project.getName(), null, false, false, false);

            // get all new dojo widget settings from default hats application hap
            Hashtable settingsToAdd = new Hashtable();
            Application predefinedApp = getPredefinedApplication();
            Hashtable predefinedAppClassSettings = predefinedApp.getDefaultSettings();
            
            Enumeration e = predefinedAppClassSettings.keys();
            while (e.hasMoreElements()) {
                String key = (String) e.nextElement();
                if (key.startsWith("com.ibm.hats.transform.widgets.dojo.")) {
                    settingsToAdd.put(key, predefinedAppClassSettings.get(key));
                }
            }
            
            if (!settingsToAdd.isEmpty()) {
                Hashtable currentClassSettings = app.getDefaultSettings();

                // The entries are added to the table that getDefaultSettings returned, with no
                // setDefaultSettings call, before putApplication stores the application.
                currentClassSettings.putAll(settingsToAdd);

                HatsPlugin.getDefault().getResourceLoader()
                        .putApplication(project.getName(), app);
            }

        } catch (Exception e) {
            // Exceptions are printed and swallowed, so rc stays true even when the settings could
            // not be migrated.
            e.printStackTrace();
        }

        return rc;
    }
}
