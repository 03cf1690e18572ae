package com.ibm.hats.studio.fixutility;

import com.ibm.hats.studio.HatsPlugin;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;

/**
 * Class to hold the migration code for existing HATS projects.
 * 
 */
public class HatsProjectMigrator extends MaintenanceInstaller {

  final public static String Copyright = "\u00a9 Copyright Example Corp. 2007, 2008.";

  public static final String CLASS_NAME = "com.ibm.hats.studio.fixutility.HatsProjectMigrator";

  /**
   * Constructor
   */
  public HatsProjectMigrator() {
    super();
    // The log goes under the plugin's migration folder; the parent sets pluginDirectory before
    // this runs.
    setLogFile(pluginDirectory + "migration/migration.log");
  }

  /**
   * Primary entry point for the HatsProjectMigrator
   * 
   * @param theProject
   * @param monitor
   * @return true if the migration succeeded
   */
  public boolean migrate(HatsProject theProject, IProgressMonitor monitor) {
    boolean rc = true;
    String header = HatsPlugin.getString("migrationStarting");
    Date now = new Date();
    SimpleDateFormat sdf = new SimpleDateFormat(
        "yyyy.MMMM.dd 'at' HH:mm:ss z");
    String startTime = sdf.format(now);
    messageHandler.writeMessage(header + " " + startTime);
    monitor.beginTask(header, 1);
    
    // execute the migrators for this original version of Hats
    rc = theProject.migrateInPlace(new SubProgressMonitor(monitor, 1));
    
    if(rc){
    	 messageHandler.writeMessage(HatsPlugin.getString("import_migrate_complete_ok"));
    }else{
    	 messageHandler.writeMessage(HatsPlugin.getString("import_migrate_complete_failed"));
    }
    
    // Recorded whatever the outcome, so callers know if a backup exists even after a failed
    // migration.
    backupCreated = theProject.wasBackupCreated();
    monitor.done();
    return rc;
  }
}
