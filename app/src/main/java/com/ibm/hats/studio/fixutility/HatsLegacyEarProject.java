/*
 * Migrates a legacy HATS EAR project in place. migrateInPlace deletes obsolete files through
 * restructure and assigns a server runtime when the project has none. It then runs WTP data-model
 * operations that add security roles and copy HATS artifacts and jars into the EAR, and finally
 * installs two WebSphere EAR facets. A project counts as a linked EAR when wfhats.xml sits at its
 * root; only then is hostsim.jar removed, product.xml renamed to hats_product.xml and the
 * wfhats-app version attribute rewritten. Most failures are printed and skipped; only an exception
 * in the copy block or a facet failure makes the result false.
 */
package com.ibm.hats.studio.fixutility;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.hpMigration.MigrationStatus;
import com.ibm.hats.wtp.J2eeUtils;
import com.ibm.hats.wtp.operations.AddSecurityRoleToEarDataModelProvider;
import com.ibm.hats.wtp.operations.CopyHatsArtifactToEarDataModelProvider;
import com.ibm.hats.wtp.operations.CopyJarDataModelProvider;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The migration code for a legacy Hats EAR project.
 * 
 */
public class HatsLegacyEarProject extends HatsProject {

  public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2008.";

  public static final String CLASS_NAME = "com.ibm.hats.studio.fixutility.HatsLegacyEarProject";

  /**
   * Set at the start of migrateInPlace from the existence of wfhats.xml; until then it is false,
   * and it gates the linked-EAR steps.
   */
  private boolean isLinkedEar = false;

  /**
   * Target value written into the wfhats-app version attribute by migrateWfHatsXml; static, so
   * every instance shares it.
   */
  private static String version = "7.1.0";

  private static String versionAttribute = "version";

  /**
   * Id of the server the EAR targets, used when the project has no runtime yet.
   */
  private String targetServer;

  /**
   * Returns the version attribute of the wfhats-app element in wfhats.xml, or an empty string
   * when the file or attribute is missing.
   */
  public String getHatsVersion() {
    // Only the file at the project root is read; a missing file or one without a local location
    // yields "".
    IFile theFile = project.getFile("wfhats.xml");
    if (theFile == null || !theFile.exists() || theFile.getLocation() == null) {
      return "";
    }
    try {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      // External general and parameter entities are switched off, so parsing reads only the file
      // itself.
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      factory.setExpandEntityReferences(false);
      Document doc = factory.newDocumentBuilder().parse(theFile.getLocation().toFile());
      // Only the first wfhats-app element counts; when there is none, item(0) gives null and the
      // result is "".
      Element root = (Element) doc.getElementsByTagName("wfhats-app").item(0);
      return root == null ? "" : root.getAttribute(versionAttribute);
    } catch (Exception e) {
      // Any parse or I/O failure also yields "", so a caller cannot tell a broken file from a
      // missing one.
      e.printStackTrace();
      return "";
    }
  }

  /**
   * Constructor
   * 
   * @param theProject
   * @param type
   * @param backupDirRoot
   */
  public HatsLegacyEarProject(IProject theProject, String type,
      String backupDirRoot) {
    super(theProject, type, backupDirRoot);
    // Read once here so migrateInPlace can fall back to this server id when the project has no
    // runtime.
    targetServer = FixUtil.getTargetServerFromRuntime(theProject, false);
  }

  /**
   * Constructor
   * 
   * @param theProject
   * @param type
   */
  public HatsLegacyEarProject(IProject theProject, String type) {
    super(theProject, type);
    targetServer = FixUtil.getTargetServerFromRuntime(theProject, false);
  }

  /**
   * Overrides HatsProject.migrateInPlace() to add migration code for a
   * legacy Ear project.
   */
  public boolean migrateInPlace(IProgressMonitor monitor) {

    String taskHeader = HatsPlugin.getString("migratingProject",
        getProjectName());
    MaintenanceInstaller.messageHandler.writeMessage(taskHeader);
    // Eight units: one each for restructure, setting the runtime, the security roles, the artifact
    // copy, the jar copy, the hostsim.jar delete, the refresh and the facets. Conditional steps
    // that are skipped leave their unit unclaimed until done().
    monitor.beginTask(taskHeader, 8);

    // Inherited field; for a project at /ws/MyEar this becomes /ws/MyEar/MigrationBackup.
    backupDirectory = getProjectLocation() + '/'
        + "MigrationBackup";

    IFile wfHatsXmlFile = project.getFile("wfhats.xml");
    // Decided before any step changes the project, and read later to choose the linked-EAR work.
    isLinkedEar = wfHatsXmlFile != null && wfHatsXmlFile.exists();

    boolean rc = true;

    // restructure project
    restructure(new SubProgressMonitor(monitor, 1));

    IRuntime runtime = J2eeUtils.getRuntime(getProject());

    // The lookup by targetServer happens only when no runtime is set; if it also finds nothing,
    // migration carries on without assigning one.
    if (runtime == null) {
      //set WAS runtime
      runtime = J2eeUtils.getRuntimeFromDefaultName(targetServer);
      if (runtime != null) {
        J2eeUtils.setRuntime(getProject(), runtime,
          new SubProgressMonitor(monitor, 1));
      }
    }

    // Kept in its own try so a failure to add roles is only printed and leaves rc true.
    try {
      // add default roles
      AddSecurityRoleToEarDataModelProvider tempProvider = new AddSecurityRoleToEarDataModelProvider();
      IDataModel tempModel = tempProvider.createDataModel();
      // Each operation takes its target project from this property key.
      tempModel.setProperty("IProjectDataModelProperties.project", getProject());
      J2eeUtils.runOperation(tempModel,
        new SubProgressMonitor(monitor, 1));
    } catch (Exception e) {
      e.printStackTrace();
    }

    // An exception anywhere in this block sets rc to false, which later skips the facet step.
    try {
      // copy HATS artifacts to the EAR
      CopyHatsArtifactToEarDataModelProvider tempProvider = new CopyHatsArtifactToEarDataModelProvider();
      IDataModel tempModel = tempProvider.createDataModel();
      tempModel.setProperty("IProjectDataModelProperties.project", getProject());
      J2eeUtils.runOperation(tempModel,
        new SubProgressMonitor(monitor, 1));
      // copy jars
      CopyJarDataModelProvider tempProvider2 = new CopyJarDataModelProvider();
      IDataModel tempModel2 = tempProvider2.createDataModel();
      tempModel2.setProperty("IProjectDataModelProperties.project", getProject());
      J2eeUtils.runOperation(tempModel2,
        new SubProgressMonitor(monitor, 1));
      // if linked Ear, remove jars that are not required
      if (isLinkedEar) {
        IFile theFile = J2eeUtils.getFileFromEarContent(getProject(), "hostsim.jar");
        // A failed delete of hostsim.jar is swallowed, so it does not affect rc.
        if (theFile != null && theFile.exists()) {
          try {
            theFile.delete(true, new SubProgressMonitor(monitor, 1));
          } catch (Exception e) {
          }
        }
        // rename product.xml -> hats_product.xml
        renameProductXML();
        // migrate wfhats.xml
        // update version number
        migrateWfHatsXml(wfHatsXmlFile);
      }
    } catch (Exception e) {
      e.printStackTrace();
      rc = false;
    }

    // Runs whatever rc is, so the workspace picks up files changed on disk through java.io by the
    // linked-EAR steps.
    refresh(new SubProgressMonitor(monitor, 1));

    // add WebSphere facets
    if (rc) rc = addWebSphereFacets(getProject(), new SubProgressMonitor(
        monitor, 1));

    monitor.done();
    return rc;
  }

  /**
   * Overrides HatsProject.restructure(). Added code to delete unnecessary files
   */
  public boolean restructure(IProgressMonitor monitor) {
    String taskHeader = HatsPlugin.getString(
      "migrationRestructure", getProjectName());
    MaintenanceInstaller.messageHandler.writeMessage(taskHeader);

    boolean rc = true;

    // Paths are resolved through J2eeUtils.getFileFromEarContent; both the ITLM and itlm spellings
    // are listed so either case is found. Entries that do not exist are skipped.
    String[] filesToDelete = { ".j2ee", ".compatibility", ".runtime", "bidibean.jar",
        "habeansnlv.jar", "habeansnlv2.jar", "hasslite.jar", "hatscommon.jar",
        "HATSE060000.SYS", "hatsruntime.jar", "HatsService.jar",
        "hodwel.jar", "hsrendering.jar", "ibmjlog.jar", "WFCommon.jar",
        "product.xml", "hats_product.xml", "ITLM/HATS0700.sys2",
        "itlm/HATS0700.sys2", "itlm/WDHT0700.sys2", "META-INF/was.policy" };

    // 21 names plus 2 gives 23 units, but only files actually deleted report work, so the bar may
    // not reach its end before done().
    monitor.beginTask(taskHeader, filesToDelete.length + 2);

    for (int i = 0; i < filesToDelete.length; i++) {

      IFile theFile = J2eeUtils.getFileFromEarContent(project, filesToDelete[i]);

      if (theFile != null && theFile.exists()) {
        try {
          // force=true deletes the file even when the workspace is out of sync with the file
          // system.
          theFile.delete(true, monitor);
          monitor.worked(1);
        } catch (Exception e) {
          // A failed delete is printed and the loop moves on; rc is never set to false, so this
          // method returns true whenever it returns.
          e.printStackTrace();
        }
      }
    }

    // rename the properties file
    renamePropertiesFile(getProject(), monitor);
    monitor.worked(1);

    // refresh only for this project
    refresh(monitor);
    monitor.worked(1);

    monitor.done();
    return rc;
  }

  /**
   * Installs the coexistence and extended EAR facets when missing, at the latest version the
   * project's runtime supports.
   */
  private boolean addWebSphereFacets(IProject project,
      IProgressMonitor monitor) {

    boolean rc = true;
    IRuntime runtime = J2eeUtils.getRuntime(project);
    IFacetedProject ifp = null;

    // get the facet runtime and faceted project
    try {
      ifp = ProjectFacetsManager.create(project);
    } catch (Exception e) {
      String message = HatsPlugin.getString("error_createFacetedProject", project.getName());
      MaintenanceInstaller.messageHandler.writeMessage(message);
      migrationReport.add(new MigrationStatus(
          4, project.getName(), message));
      // Without a faceted project neither facet can be installed, so this returns at once; the
      // other branches record the error and go on.
      return false;
    }

    // add earCoexistence Facet
    if (!J2eeUtils.hasFacet(project, "com.ibm.websphere.coexistence.ear")) {
      IProjectFacet earCoexistenceFacet = ProjectFacetsManager.getProjectFacet("com.ibm.websphere.coexistence.ear");
      try {
        ifp.installProjectFacet(earCoexistenceFacet.getLatestSupportedVersion(runtime), null,
          monitor);
      } catch (Exception e) {
        String message = HatsPlugin.getString("error_installFacet", earCoexistenceFacet.getLabel());
        MaintenanceInstaller.messageHandler.writeMessage(message);
        migrationReport.add(new MigrationStatus(
            2, project.getName(), message));
        rc = false;
      }
    }

    // add earExtended Facet
    if (!J2eeUtils.hasFacet(project, "com.ibm.websphere.extended.ear")) {
      IProjectFacet earExtendedFacet = ProjectFacetsManager.getProjectFacet("com.ibm.websphere.extended.ear");
      try {
        ifp.installProjectFacet(earExtendedFacet.getLatestSupportedVersion(runtime), null,
          monitor);
      } catch (Exception e) {
        String message = HatsPlugin.getString("error_installFacet", earExtendedFacet.getLabel());
        MaintenanceInstaller.messageHandler.writeMessage(message);
        migrationReport.add(new MigrationStatus(
            2, project.getName(), message));
        rc = false;
      }
    }

    return rc;
  }

  /**
   * Sets the wfhats-app version attribute to version and writes the file only when it changed. For
   * example "7.0.0" is replaced by "7.1.0" and saved, while a file already at "7.1.0" is left
   * untouched.
   */
  private void migrateWfHatsXml(IFile theFile) {
    String fileName = theFile.getLocation().toString();
    Document doc = null;
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    try {
      // do not resolve external entities
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      factory.setExpandEntityReferences(false);
      DocumentBuilder builder = factory.newDocumentBuilder();
      File xmlFile = new File(fileName);
      // When the file is absent on disk nothing is parsed or written.
      if (xmlFile.exists()) {
        boolean saveFile = false;
        doc = builder.parse(xmlFile);
        NodeList list = doc.getElementsByTagName("wfhats-app"); // should be only
        // one element
        Element root = (Element) list.item(0);
        if (root != null) {
          String value = root.getAttribute(versionAttribute);
          if (!version.equals(value)) {
            root.setAttribute(versionAttribute, version);
            saveFile = true;
          }
        }
        if (saveFile) {
          String fileContents = ResourceLoader.convertDocumentToString(doc);
          // Written with java.io outside the workspace API, so the refreshLocal call below is
          // needed for the workspace to see the change.
          BufferedWriter bw = new BufferedWriter(new FileWriter(fileName));
          bw.write(fileContents);
          bw.close();
          theFile.refreshLocal(IResource.DEPTH_ZERO, null);
        }
      }
    } catch (Exception e) {
      // Errors are only printed; migrateInPlace's result does not depend on this method.
      e.printStackTrace();
    }
  }

  /**
   * Copies product.xml at the project root to hats_product.xml, deletes the original, then
   * refreshes only the new file.
   */
  private void renameProductXML() {
    IFile linkedEarFile = getProject().getFile("hats_product.xml");
    File productXML = new File(getProjectLocation() + File.separator + "product.xml");
    if (productXML.exists()) {
      CommonFunctions.copyFile(productXML.getPath(), linkedEarFile.getLocation().toOSString());
      productXML.delete();
      try {
        linkedEarFile.refreshLocal(IResource.DEPTH_ZERO, null);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
