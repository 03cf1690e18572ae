/*
 * Runs the in-place migration of a web project through one progress monitor. The steps run in
 * order: restructure, apply fix files, clean up mobile templates, migrationCommon, certificates,
 * the web module migrator and, for portlet projects, portlet conversion. A shared rc flag gates
 * most steps, so the first failure skips the rest. The mobile cleanup and the final refresh run
 * whatever rc is. Each failure is written to MaintenanceInstaller.messageHandler and appended to
 * migrationReport. Several of the hook methods here only return true, and migrationCommon runs its
 * file refreshes and label translation around them.
 */
package com.ibm.hats.studio.fixutility;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.hpMigration.MigrationStatus;
import com.ibm.hats.studio.wizards.model.NewProjectModel;
import com.ibm.hats.wtp.J2eeUtils;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;

public class HatsWebProject extends HatsProject {
    public static final String COPYRIGHT = "\u00a9 Copyright Example Company 2007, 2013.";
    public static final String CLASSNAME = HatsWebProject.class.getName();

    public HatsWebProject(IProject theProject, String type, String backupDirRoot) {
        super(theProject, type, backupDirRoot);
    }

    public HatsWebProject(IProject theProject, String type) {
        super(theProject, type);
    }

    /**
     * Returns true with no work, so the restructure error branch in migrateInPlace is reached only
     * through an override.
     */
    public boolean restructure(IProgressMonitor monitor) {
        return true;
    }

    public void migrateCertificates(IProgressMonitor monitor) {
    }
    
    public boolean isMobile() {
        return J2eeUtils.hasFacet(project, "web.hats.mobile");
    }

    /**
     * Hands the shared migrationReport to MigrateWebModule. Any exception from the migrator is
     * printed and turned into false rather than thrown, so migrateInPlace can still log its own
     * error message.
     */
    public boolean migrateWebModule(IProgressMonitor monitor) {
        boolean rc = false;
        MigrateWebModule migrator = new MigrateWebModule(this, migrationReport);
        try {
          rc = migrator.migrate(monitor);
        } catch (Exception e) {
          rc = false;
          e.printStackTrace();
        }
        return rc;
    }
    
    public boolean migrateApplicationHap(IProgressMonitor monitor) {
      boolean rc = true;
      // Do something in derived class
      return rc;
    }
    
    public boolean migratePrintSettings(IProgressMonitor monitor) {
      boolean rc = true;
      // Do something in derived class
      return rc;
    }
    
    public boolean migrateTransformations(IProgressMonitor monitor) {
      boolean rc = true;
      // Do something in derived class
      return rc;
    }
    
    public boolean migrateTcsREG(IProgressMonitor monitor) {
      boolean rc = true;
      // Do something in derived class
      return rc;
    }
    

    @Override
    public boolean migrateInPlace(IProgressMonitor monitor) {
        String taskHeader = HatsPlugin.getString("migratingProject", getProjectName());
        MaintenanceInstaller.messageHandler.writeMessage(taskHeader);
        monitor.beginTask(taskHeader, 11);
        String message = null;

        // monitor is divided into 11 tasks
        boolean rc = true;
        // Set before any step runs; e.g. a project location of /ws/p gives /ws/p/MigrationBackup.
        backupDirectory = getProjectLocation() + '/' + MaintenanceInstaller.MIGRATION_BACKUP_FOLDER;

        if (rc) {
            rc = restructure(new SubProgressMonitor(monitor, 1));
            if (!rc) {
                message = HatsPlugin.getString("error_restructure", getProjectName());
                MaintenanceInstaller.messageHandler.writeMessage(message);
                migrationReport.add(new MigrationStatus(4, getProjectName(), message));
            }
        }
        if (rc) {
            // Applies this project's fix-file list with the apply action code. The monitor
            // advances one unit whether the call succeeds or not.
            rc = applyFixFiles(MaintenanceInstaller.ACTION_APPLY, getFixFiles());
            if (!rc) {
                message = HatsPlugin.getString("error_applyFixFiles", getProjectName());
                MaintenanceInstaller.messageHandler.writeMessage(message);
                migrationReport.add(new MigrationStatus(4, getProjectName(), message));
            }
            monitor.worked(1);
        }
        
        // Mobile projects cannot contain the mobile-incompatible templates
        refresh(new SubProgressMonitor(monitor, 1));
        // Runs even when rc is false. After a refresh, each name in MOBILE_INCOMPATIBLE_TEMPLATES
        // is looked up under the template folder and deleted if it exists. A failed delete is
        // swallowed, so the loop goes on to the next name.
        if (isMobile()) {
            String templatePath = PathFinder.getTemplateFolder(project) + File.separator;
            for (int i = 0; i < NewProjectModel.MOBILE_INCOMPATIBLE_TEMPLATES.length; i++) {
                IFile theFile = project.getFile(templatePath + NewProjectModel.MOBILE_INCOMPATIBLE_TEMPLATES[i]);
                if (theFile != null && theFile.exists()) {
                    try {
                        theFile.delete(true, monitor);
                    } catch (Exception e) {
                    }
                }
            }
        }

        // migrationCommon gets the parent monitor itself and builds its own one-unit sub-monitors
        // from it.
        if (rc) {
            rc = migrationCommon(monitor);
        }
        if (rc) {
            migrateCertificates(new SubProgressMonitor(monitor, 1));
        }
        if (rc) {
            rc = migrateWebModule(new SubProgressMonitor(monitor, 1));
            if (!rc) {
                message = HatsPlugin.getString("error_migrateWebModule", getProjectName());
                MaintenanceInstaller.messageHandler.writeMessage(message);
                migrationReport.add(new MigrationStatus(4, getProjectName(), message));
            }
        }
        // Runs only if every earlier gated step succeeded. The PageCodeBase.java path is built
        // under the source folder, and a delete exception is ignored, so portlet conversion still
        // runs.
        if (rc && isPORTLETProject()) {
            // for a portlet project, remove PageCodeBase.java
            IFile pagecode = project.getFile(PathFinder.getSourceFolder(project) + File.separator + "pagecode" + File.separator + "PageCodeBase.java");
            try {
                pagecode.delete(true, monitor);
            }
            catch (Exception e) {
            }
            // convert WAR to PORTLET project - after all WAR processes were done
            MaintenanceInstaller.convertToPortlet(getProject(), getFixFiles(), new SubProgressMonitor(monitor, 1));
        }
        // Runs even after a failure, so the workspace picks up files changed by whichever steps
        // did run.
        refresh(new SubProgressMonitor(monitor, 1));
        monitor.done();
        return rc;
    }

    /**
     * Shared sequence: hap migration, refresh of application.hap and main.hco, print settings,
     * transformations, label translation and the tcs REG step. rc takes the hap result, so a hap
     * failure skips print settings, transformations, translation and REG, and false is returned.
     * Only the transformations step can also turn rc false later on.
     */
    protected boolean migrationCommon(IProgressMonitor monitor) {
        boolean rc = true;
        
        rc = migrateApplicationHap(new SubProgressMonitor(monitor, 1));
        if (!rc) {
            String message = HatsPlugin.getString("error_migrate_hap");
            MaintenanceInstaller.messageHandler.writeMessage(message);
            migrationReport.add(new MigrationStatus(4, getProjectName(), message));
        }
        
        // Refresh the profile and host connection files
        try {
            String hapName = "/" + PathFinder.getProfileFolder(project) + "/" + "application.hap";
            String connName = "/" + PathFinder.getConnectionFolder(project) + "/" + "main.hco";

            IFile theFile = project.getFile(hapName);
            // Each file is refreshed only when it is out of sync with disk, at depth zero so only
            // that file is touched. An exception from either file is printed and does not change
            // rc.
            if (!theFile.isSynchronized(IResource.DEPTH_ZERO)) {
                theFile.refreshLocal(IResource.DEPTH_ZERO, new SubProgressMonitor(monitor, 1));
            }
            
            theFile = project.getFile(connName);
            if (!theFile.isSynchronized(IResource.DEPTH_ZERO)) {
                theFile.refreshLocal(IResource.DEPTH_ZERO, new SubProgressMonitor(monitor, 1));
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        
        // A print settings failure is reported with status 2 instead of the 4 used by the gated
        // steps, and rc stays true.
        if (rc && !migratePrintSettings(new SubProgressMonitor(monitor, 1))) {
            String message = HatsPlugin.getString("error_migrate_print_settings");
            MaintenanceInstaller.messageHandler.writeMessage(message);
            migrationReport.add(new MigrationStatus(2, getProjectName(), message));
            // doesn't stop the migration
        }
        
        if (rc) {
            rc = migrateTransformations(new SubProgressMonitor(monitor, 1));
            if (!rc) {
                String message = HatsPlugin.getString("error_migrate_transformations");
                MaintenanceInstaller.messageHandler.writeMessage(message);
                migrationReport.add(new MigrationStatus(4, getProjectName(), message));
            }
        }
        // translate the labels in the application profile
        if (rc) {
            // Reads the whole profile text, passes it through translateLabels and writes the
            // result back to the same file, then counts one monitor unit.
            IFile hapFile = project.getFolder(PathFinder.getProfileFolder(project)).getFile("application.hap");
            String hapContents = StudioFunctions.getContentFromFile(hapFile);
            hapContents = StudioFunctions.translateLabels(hapContents);
            StudioFunctions.saveContent2File(hapFile, hapContents);
            monitor.worked(1);
        }
        
        if (rc) {
          // The result of migrateTcsREG is ignored, so this step cannot make migrationCommon
          // return false.
          migrateTcsREG(new SubProgressMonitor(monitor, 1));
        }
        return rc;
    }
    

}
