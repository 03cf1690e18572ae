/*
 * Migrates a rich client project in place. migrateInPlace opens an 11-unit progress task and sets
 * backupDirectory under the project location. It then runs migrateApplicationHap,
 * removeOldHatsNature, addNewHatsNature and refresh, each on a one-unit sub-monitor, and finally
 * updates launch configurations. The hap and old-nature steps do no work here, so the real effect
 * is setting the new nature and refreshing. A failed hap step is written to the shared message
 * handler and added to migrationReport, but the later steps still run.
 */
package com.ibm.hats.studio.fixutility;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.hpMigration.MigrationStatus;
import com.ibm.hats.studio.perspective.actions.RunWorkbenchActionDelegate;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;

public class HatsRcpProject extends HatsProject {
    public static final String COPYRIGHT = "\u00a9 Copyright Example Company 2007, 2013.";
    public static final String CLASSNAME = HatsRcpProject.class.getName();

    public HatsRcpProject(IProject theProject, String type, String backupDirRoot) {
        super(theProject, type, backupDirRoot);
    }

    public HatsRcpProject(IProject theProject, String type) {
        super(theProject, type);
    }

    /**
     * Returns true and does no work, so the hap error branch in migrateInPlace is reached only
     * through an override that returns false.
     */
    public boolean migrateApplicationHap(IProgressMonitor monitor) {
      boolean rc = true;
      // Don't migrate anything for HatsRcpProject
      return rc;
    }
    
    public void removeOldHatsNature(IProgressMonitor monitor) {
        // Don't remove old nature for HatsRcpProject
        return;
    }

    /**
     * Passes a one-element array holding only the new nature id to setProjectNature, and counts
     * one unit on the monitor for it.
     */
    public void addNewHatsNature(IProgressMonitor monitor) {
        String taskHeader = HatsPlugin.getString("addHatsNature", getProjectName());
        MaintenanceInstaller.messageHandler.writeMessage(taskHeader);
        monitor.beginTask(taskHeader, 1);

        String[] nature = new String[1];
        nature[0] = "com.ibm.hats.HATS90Nature";
        StudioFunctions.setProjectNature(getProject(), nature);
        monitor.worked(1);

        monitor.done();
    }
    
    @Override
    public boolean migrateInPlace(IProgressMonitor monitor) {
        String taskHeader = HatsPlugin.getString("migratingProject", getProjectName());
        MaintenanceInstaller.messageHandler.writeMessage(taskHeader);
        monitor.beginTask(taskHeader, 11);
        String message = null;

        // monitor is divided into 11 tasks
        boolean rc = true;
        // The backup path is rebuilt on each call, e.g. a project location of /ws/p gives
        // /ws/p/MigrationBackup.
        backupDirectory = getProjectLocation() + '/' + MaintenanceInstaller.MIGRATION_BACKUP_FOLDER;
        
        // rc is not checked again after this step, so the nature swap, refresh and launch update
        // run even after a hap failure, and false is still returned.
        rc = migrateApplicationHap(new SubProgressMonitor(monitor, 1));
        if (!rc) {
            message = HatsPlugin.getString("error_migrate_hap");
            MaintenanceInstaller.messageHandler.writeMessage(message);
            migrationReport.add(new MigrationStatus(4, getProjectName(), message));
        }
        removeOldHatsNature(new SubProgressMonitor(monitor, 1));
        addNewHatsNature(new SubProgressMonitor(monitor, 1));
        refresh(new SubProgressMonitor(monitor, 1));

        // Update Launch Configurations
        RunWorkbenchActionDelegate.updateLaunchConfigurations(getProject());

        monitor.done();
        return rc;
    }
}
