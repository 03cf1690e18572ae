package com.ibm.hats.studio.fixutility;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.hpMigration.MigrationStatus;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;

/*
 * Class contains the migration code for migrating a HATS EJB project
 */
public class HatsEjbProject extends HatsProject {

  public static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2008.";

  public static final String CLASSNAME = HatsEjbProject.class.getName();

  /**
   * Constructor
   * 
   * @param theProject
   * @param type
   * @param backupDirRoot
   */
  public HatsEjbProject(IProject theProject, String type, String backupDirRoot) {
    super(theProject, type, backupDirRoot);
  }

  /**
   * Constructor
   * 
   * @param theProject
   * @param type
   */
  public HatsEjbProject(IProject theProject, String type) {
    super(theProject, type);
  }

  /**
   * Overrides HatsProject.restructure(). Nothing to restructure here.
   */
  public boolean restructure(IProgressMonitor monitor) {
    return true;
  }

  /**
   * Overrides HatsProject.migrateCertificates(). Nothing to do here.
   */
  public void migrateCertificates(IProgressMonitor monitor) {
    // nothing to do here. These kind of migration is happenned at
    // Web or RCP project level, which we dont have any certificates files.
  }

  /**
   * Overrides HatsProject.migrateClasspath(). We take care of classpath when we
   * process Web and Rcp project migration so, nothing to do here.
   */
  public boolean migrateClasspath(IProgressMonitor monitor) {
    return true;
  }

  /**
   * Overrides HatsProject.addFacets(). Nothing to do here.
   */
  public boolean addFacets(IProgressMonitor monitor) {
    return true;
  }

  /**
   * Overrides HatsProject.migrateManifest(). Nothing to do.
   */
  public boolean migrateManifest(IProgressMonitor monitor) {
    return true;
  }

  public boolean migrateInPlace(IProgressMonitor monitor) {
    String taskHeader = HatsPlugin.getString(
      "migratingProject", getProjectName());
    MaintenanceInstaller.messageHandler.writeMessage(taskHeader);
    // Seven units: restructure, two for fix files, refresh, certificates, classpath and facets;
    // the manifest step's tick goes beyond this total.
    monitor.beginTask(taskHeader, 7);
    String message = null;
    boolean rc = true;
    // Backups go into the project's own MigrationBackup folder, replacing any root given to the
    // constructor.
    backupDirectory = getProjectLocation() + '/'
        + "MigrationBackup";

    // restructure project .. removing not need files from Hats project
    rc = restructure(new SubProgressMonitor(monitor, 1));

    // apply fix files
    if (rc) {
      // Fix files are applied only when restructure succeeded; a failure here is logged and
      // reported with status 4 and stops every later step.
      rc = applyFixFiles(2, getFixFiles());
      if (!rc) {
        //migration is held up
        message = HatsPlugin.getString("error_applyFixFiles", getProjectName());
        MaintenanceInstaller.messageHandler.writeMessage(message);
        migrationReport.add(new MigrationStatus(
            4, getProjectName(), message));
      }
    }
    monitor.worked(1);

    // refresh for only this project
    refresh(new SubProgressMonitor(monitor, 1));

    // migrate certificates
    if (rc) migrateCertificates(monitor);
    monitor.worked(1);

    // migrate and validate classpath
    if (rc) rc = migrateClasspath(monitor);
    monitor.worked(1);

    // add facets
    if (rc) rc = addFacets(monitor);
    monitor.worked(1);

    // migrate the manifest file
    if (rc) rc = migrateManifest(monitor);
    monitor.worked(1);

    monitor.done();
    return rc;
  }
}
