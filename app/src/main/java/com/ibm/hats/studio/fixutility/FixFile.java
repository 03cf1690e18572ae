package com.ibm.hats.studio.fixutility;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;

import java.io.File;

import org.eclipse.core.resources.IProject;

/**
 * One file operation of a maintenance update: where its source comes from, where it goes, and
 * whether the existing copy must be backed up first.
 */
public class FixFile {
  public final static String Copyright = "\u00A9 Copyright IBM Corp. 2007, 2013.";
  public final static String CLASSNAME = "com.ibm.hats.studio.fixutility.FixFile";

  private String action = null;
  private String pluginId = null;
  private String source = null;
  private String originalSource = null;
  private String target = null;
  private String targetRoot = null;
  private String fileName = null;
  private String projectType = null;
  private String checksums = null;
  private boolean backupCreated = false;
  private boolean existsInProject = true;

  public FixFile(String act, String projType, String pluginId, String src, String trg,
      String cSums) {

    action = new String(act);

    originalSource = new String(src);

    this.pluginId = pluginId;

    String pluginDirectory = null;
    if (this.pluginId != null) {
      // The source lives under the named plug-in's install directory; if that is missing or empty
      // the com.ibm.hats directory is used.
      pluginDirectory = StudioFunctions.getBundleInstallLocalDir(this.pluginId);
    }
    // fall back to the main plug-in directory
    if (pluginDirectory == null || pluginDirectory.equals("")) {
      pluginDirectory = StudioFunctions.getBundleInstallLocalDir("com.ibm.hats");
    }

    // Drops a trailing slash so "dir/" + "/x" does not become "dir//x"; src is expected to start
    // with a separator.
    if (pluginDirectory.endsWith("/")) {
      source = new String(pluginDirectory.substring(0, (pluginDirectory.length() - 1)) + src);
    } else {
      source = new String(pluginDirectory + src);
    }

    target = new String(trg);

    File theFile = new File(target);

    fileName = theFile.getName();

    // Unknown project types, including empty strings, are treated as "war". A null projType
    // throws.
    if (projType.equalsIgnoreCase("ear")) {
      projectType = "ear";
    } else if (projType.equalsIgnoreCase("admin")) {
      projectType = "admin";
    } else if (projType.equalsIgnoreCase("ejb")) {
      projectType = "ejb";
    } else if (projType.equalsIgnoreCase("portlet")) {
      projectType = "portlet";
    } else if (projType.equalsIgnoreCase("rex")) {
      projectType = "rex";
    } else {
      projectType = "war";
    }

    if (cSums != null) {
      // Lower-cased so matches against checksum strings do not depend on case; CRC values are
      // decimal, so case does not change them.
      checksums = new String(cSums.toLowerCase());
    }
  }

  /**
   * Without a root the bare target is returned; apply, copy and delete instead concatenate
   * targetRoot directly, giving "null..." when no root is set.
   */
  public String getTargetName() {
    if (targetRoot == null) {
      return target;
    }

    return targetRoot + target;
  }

  public void setTargetRoot(String root) {
    targetRoot = root;
  }

  public String getPluginId() {
    return pluginId;
  }

  public String getSource() {
    return source;
  }

  public String getOriginalSource() {
    return originalSource;
  }

  public String getTarget() {
    return target;
  }

  public String getProjectType() {
    return projectType;
  }

  public String getChecksums() {
    return checksums;
  }

  public boolean wasBackupCreated() {
    return backupCreated;
  }

  public String getAction() {
    return action;
  }

  /**
   * A backup is made when no checksums are known, or when the existing file's CRC is not in the
   * list. A missing file is never backed up.
   */
  public boolean isBackupNeeded() {
    // Do not backup product.xml files.
    if (fileName.contains("product.xml")) {
      return false;
    }

    // Do not backup jar files.
    if (fileName.endsWith(".jar")) {
      return false;
    }

    // Skip the HATSApplet.cab
    if (fileName.endsWith("HATSApplet.cab")) {
      return false;
    }

    boolean backupNeeded = false;

    // always back up if no checksums are known
    if (checksums == null || checksums.equals("")) {
      backupNeeded = true;
    } else {
      String fullTargetName = getTargetName();

      // if the file doesn't exist there is nothing to backup, so
      // if the file exists calculate its checksum and compare it against
      // the known checksums.

      File f = new File(fullTargetName);
      if (f.exists()) {
        long lChecksum = ChecksumCRC32.calculateChecksum(fullTargetName);
        String fileChecksum = new String(Long.toString(lChecksum));

        // the file differs from every known version, so back it up
        if (checksums.indexOf(fileChecksum) == -1) {
          backupNeeded = true;
        }
      }
    }
    return backupNeeded;
  }

  public boolean backup(String backupDir) {
    boolean backupOK = true;

    if (backupDir == null) {
      // no backup location
      MaintenanceInstaller.messageHandler.writeMessage(HatsPlugin.getString("error_backup_dir_null"));
      return false;
    }

    String fullTargetName = getTargetName();
    // The backup mirrors the target's relative path under backupDir, so backupDir must end with a
    // separator.
    String fullBackupName = backupDir + target;

    File fd = new File(fullBackupName);
    File fullBackupDir = fd.getParentFile();
    if (fullBackupDir != null && !fullBackupDir.exists()) {
      fullBackupDir.mkdirs();
    }

    // backupCreated is set only after a successful copy, so wasBackupCreated reports real backups
    // only.
    backupOK = CommonFunctions.copyFile(fullTargetName, fullBackupName);

    if (backupOK) {
      backupCreated = true;
    } else {
      MaintenanceInstaller.messageHandler.writeMessage(HatsPlugin.getString(
          "error_backup_file", fullTargetName, fullBackupName));
    }

    return backupOK;
  }

  public boolean apply(int updateAction, IProject project, String backupDir) {
    // only update action 2 copies or deletes files; anything else is left alone
    if (updateAction != 2) {
      return true;
    }

    boolean actionOK = true;
    String fullTargetName = targetRoot + target;

    // check to see if the target file exists or not in the existing
    // project
    File fd = new File(fullTargetName);
    // Existence is recorded before the backup and copy, so "replaceifexists" decides on the state
    // before this update.
    existsInProject = fd.exists();

    // if the target file is in an ear file or if it doesn't exist, do
    // not create a backup of it.
    if (!projectType.equals("ear") && existsInProject) {
      // make sure a backup is needed for this file.
      boolean backupNeeded = isBackupNeeded();
      if (backupNeeded) {
        if (backupDir != null) {
          // create a backup of the changed file before we
          // replace it.
          actionOK = backup(backupDir);
        } else if (backupDir == null) {
          MaintenanceInstaller.messageHandler.writeMessage(HatsPlugin
              .getString("userFileNotUsed", getTargetName()));
        }
      }
    }

    // Do not continue if we had an error.
    if (!actionOK) {
      return false;
    }

    // process the file
    if (action.equals("add") || action.equals("replace")
        || action.equals("replaceifexists") && existsInProject) {
      actionOK = copy();
    } else if (action.equals("delete")) {
      actionOK = delete();
    }

    return actionOK;
  }

  public boolean copy() {
    boolean copyOK = true;
    String fullTargetName = targetRoot + target;

    // target directory may not exist, so create it
    File fd = new File(fullTargetName);
    File targetDir = fd.getParentFile();
    if (targetDir != null && !targetDir.exists()) {
      targetDir.mkdirs();
    }

    copyOK = CommonFunctions.copyFile(source, fullTargetName);
    if (!copyOK) {
      MaintenanceInstaller.messageHandler.writeMessage(HatsPlugin.getString(
          "error_copy_file", source, fullTargetName));
    }

    return copyOK;
  }

  public boolean delete() {
    boolean deleteOK = true;

    String fullTargetName = targetRoot + target;

    File fd = new File(fullTargetName);
    // Deleting a file that does not exist counts as success.
    if (fd != null && fd.exists()) {
      deleteOK = fd.delete();
    }

    if (!deleteOK) {
      MaintenanceInstaller.messageHandler.writeMessage(HatsPlugin.getString(
          "error_delete_file", fullTargetName));
    }

    return deleteOK;
  }

  @Override
  public String toString() {
    StringBuffer objectData = new StringBuffer(
        "-------------------------------- FixFile ------------------------");

    objectData.append("\nplug-in = " + pluginId);
    objectData.append("\nsource = " + source);
    objectData.append("\ntarget = " + target);
    objectData.append("\nfileName = " + fileName);
    objectData.append("\nproject type = " + projectType);

    objectData
        .append("\n-------------------------------- FixFile ------------------------");
    return objectData.toString();

  }
}
