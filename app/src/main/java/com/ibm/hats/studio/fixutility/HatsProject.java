/*
 * Upgrades workspace projects in place. Each instance wraps an Eclipse project and a type string
 * such as "war", "le", "rcp", "ear", "ejb", "admin", "portlet" or "rex", and that string decides
 * which fix files apply and which steps are skipped. Subclasses supply migrateInPlace, and the
 * shared steps back a project up to a zip, refresh it, apply fix files, import certificates,
 * migrate transformations, and turn a customized CA class into a PKCS#12 file that is copied into
 * referencing EARs and named in SSL connections. Static helpers follow project and EAR references
 * to collect related projects and sort them into unusable ones and recognized legacy ones. Call
 * setMigrationReport before migrateCustomizedCAs or migrateTransformations, because both write to
 * the report.
 */
package com.ibm.hats.studio.fixutility;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.ResourceProvider;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.common.connmgr.PoolSpec;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.StudioResourceProvider;
import com.ibm.hats.studio.hpMigration.MigrationStatus;
import com.ibm.hats.studio.hpMigration.MigrationStatusReport;
import com.ibm.hats.wtp.J2eeUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Properties;
import java.util.Vector;
import java.util.jar.JarFile;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Hats Project - abstract class for all projects         <br>
 */
abstract public class HatsProject
{
	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";

	static final public String CLASS_NAME = "com.ibm.hats.studio.fixutility.HatsProject";

	/**
	 * Positions of the two vectors in the list that getAssociatedProjectsStatus returns: index 0
	 * holds the projects that are missing or closed, and index 1 holds the recognized ones.
	 */
	static public int BAD_PROJECTS_INDEX = 0;
	static public int GOOD_PROJECT_INDEX = 1;

	static public String INVALID_NOT_OPEN = "INVALID_NOT_OPEN";
	static public String INVALID_NOT_V4 = "INVALID_NOT_V4";
	static public String INVALID_DOES_NOT_EXIST = "INVALID_DOES_NOT_EXIST";

	protected IProject project = null;

	/**
	 * Compared case-insensitively by the is...Project methods and by applyFixFile against each fix
	 * file's own type. Defaults to "war" until the constructor assigns it.
	 */
	protected String projectType = "war";

	/**
	 * Decided once, in the constructor. A later setProjectType does not recompute it.
	 */
	protected boolean hasAdminSupport = true;

	/**
	 * Passed to FixFile.apply as the place for per-file backups. It stays null when no backup root
	 * was given and setBackupDirectory is never called.
	 */
	protected String backupDirectory = null;

	/**
	 * ORed across every applied fix file, so it stays true once any single file reports that it
	 * made a backup.
	 */
	protected boolean fileBackupDone = false;

	protected boolean migrateComponentsAndWidgets = false;

	protected boolean componentAndWidgetMigrationNeeded = false;

	protected Vector fixFiles = null;

	protected Vector associatedProjects = null;

	protected int action = 1;

	protected boolean backup = false;

	protected MigrationStatusReport migrationReport;

	/**
	 * HATS project constructor.
	 * 
	 * @param theProject
	 *            the project
	 * @param type
	 *            the type of project (WAR, RCP, EJB)
	 */
	public HatsProject(IProject theProject, String type, String backupDirRoot)
	{
		// project and projectType must be assigned first, because getProjectName and isEARProject
		// below read them.
		this.project = theProject;
		this.projectType = type;

		if (backupDirRoot != null)
		{
			// The root and the project name are joined with no separator, so the root needs its
			// own trailing slash. For example, "/bk/" plus "MyApp" gives "/bk/MyApp", while "/bk"
			// gives "/bk/MyApp" without the slash, as "/bkMyApp".
			this.backupDirectory = new String(backupDirRoot + getProjectName());
		}

		// EAR projects never get admin support. Every other type gets it only when the admin JSP
		// already exists under Web Content.
		if (isEARProject())
		{
			hasAdminSupport = false;
		}
		else
		{
			IFile theFile = project.getFile("Web Content/hatsadmin/admin.jsp");
			hasAdminSupport = theFile.exists();
		}
	}

	/**
	 * HATS project constructor (wrapper).
	 * 
	 * @param theProject
	 *            the project
	 * @param type
	 *            the type of project (WAR, RCP, EJB)
	 */
	public HatsProject(IProject theProject, String type)
	{
		this(theProject, type, null);

	}

	public void setBackupDirectory(String backupDir)
	{
		backupDirectory = backupDir;
	}

	public String getProjectType()
	{
		return projectType;
	}

	public void setProjectType(String type)
	{
		projectType = type;
	}

	public boolean isWARProject()
	{
		boolean rc = false;
		// Both "war" and "le" count as web projects. This matters for the admin fix-file rule in
		// applyFixFile.
		if (projectType.equalsIgnoreCase("war") || projectType.equalsIgnoreCase("le"))
		{
			rc = true;
		}
		return rc;
	}

	public boolean isRCPProject()
	{
		return (projectType.equalsIgnoreCase("rcp"));
	}

	public boolean isEARProject()
	{
		return (projectType.equalsIgnoreCase("ear"));
	}

	public boolean isEJBProject()
	{
		return (projectType.equalsIgnoreCase("ejb"));
	}

	public boolean isADMINProject()
	{
		return (projectType.equalsIgnoreCase("admin"));
	}

	public boolean hasAdminSupport()
	{
		return hasAdminSupport;
	}

	public boolean isPORTLETProject()
	{
		return (projectType.equalsIgnoreCase("portlet"));
	}

	public boolean isIBMPORTLETProject()
	{
		// Needs both the "portlet" type and the matching project facet. A portlet project that has
		// neither facet is a portlet for isPORTLETProject but for neither of these two methods.
		return (projectType.equalsIgnoreCase("portlet") && (J2eeUtils.hasFacet(getProject(), "ibmportlet.base")));
	}

	public boolean isJSRPORTLETProject()
	{
		return (projectType.equalsIgnoreCase("portlet") && (J2eeUtils.hasFacet(getProject(), "jsr.base")));
	}

	public boolean isRuntimeExtensionProject()
	{
		return (projectType.equalsIgnoreCase("rex"));
	}

	public String getProjectName()
	{
		return project.getName();
	}

	public String getProjectLocation()
	{
		return project.getLocation().toString();
	}

	public IProject getProject()
	{
		return project;
	}

	public Vector getFixFiles()
	{
		return fixFiles;
	}

	public boolean wasBackupCreated()
	{
		return fileBackupDone;
	}

	public void setMigrationReport(MigrationStatusReport migrationReport)
	{
		this.migrationReport = migrationReport;
	}

	public MigrationStatusReport getMigrationReport()
	{
		return migrationReport;
	}

	abstract public boolean migrateInPlace(IProgressMonitor monitor);

	/**
	 * Returns true without doing anything when no customized CA file exists. Otherwise it converts
	 * the CA class to PKCS#12 in the project, copies the result into each referencing EAR, and
	 * updates every HOD connection. The monitor is split into 15 units.
	 */
	public boolean migrateCustomizedCAs(IProgressMonitor monitor)
	{
		String taskHeader = HatsPlugin.getString("migrateCustomizedCAs", getProjectName());
		MaintenanceInstaller.messageHandler.writeMessage(taskHeader);
		monitor.beginTask(taskHeader, 15);
		boolean rc = true;
		// This compares case-sensitively with equals, unlike isEJBProject. An EJB project reads a
		// standalone class file, and every other type reads a jar.
		boolean ejbProject = getProjectType().equals("ejb");

		IFile customizedCAsFile = null;
		if (ejbProject)
			customizedCAsFile = StudioFunctions.getEJBCertificateClassFile(getProject());
		else
			customizedCAsFile = StudioFunctions.getCertificateJarFile(getProject());

		if (customizedCAsFile != null)
		{
			try
			{
				// Refreshing first lets exists() below see a file that was created on disk outside
				// the workspace.
				customizedCAsFile.refreshLocal(IResource.DEPTH_ZERO, new SubProgressMonitor(monitor, 1));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		if (customizedCAsFile != null && customizedCAsFile.exists())
		{

			String jarFilename = customizedCAsFile.getLocation().toString();
			InputStream is = null;
			try
			{
				// EJB projects hold the class file directly. For other projects, the
				// CustomizedCAs.class entry is read out of the certificate jar.
				if (ejbProject)
				{
					is = customizedCAsFile.getContents();
				}
				else
				{
					JarFile theJarFile = new JarFile(jarFilename);
					is = theJarFile.getInputStream(theJarFile.getJarEntry("CustomizedCAs.class"));
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			monitor.worked(1);

			// For example, project "MyApp" gives "MyApp-CustomizedCAs.p12". The same name is later
			// written into each SSL connection's file path property.
			String p12Filename = getProject().getName() + "-" + "CustomizedCAs" + ".p12";
			customizedCAsFile.getProjectRelativePath();
			IFolder targetFolder = null;
			// Portlets put the PKCS#12 file two folders above the CA file, and other types put it
			// in the CA file's own folder. For example, a file at "a/b/lib/x.jar" gives "a/b" for
			// a portlet and "a/b/lib" otherwise.
			if (isPORTLETProject())
				targetFolder = getProject().getFolder(customizedCAsFile.getProjectRelativePath().removeLastSegments(2));
			else
				targetFolder = getProject().getFolder(customizedCAsFile.getProjectRelativePath().removeLastSegments(1));

			String projectP12Filename = targetFolder.getLocation().toString() + '/' + p12Filename;

			// The project's class loader is used so that the CA class, which lives in the project,
			// can be resolved during conversion. The same fixed password is set later as
			// SSLP12Password on the connections.
			ConvertToPkcs12 converter = new ConvertToPkcs12(StudioFunctions.createProjectClassLoader(getProject(),
					this.getClass().getClassLoader()));
			rc = converter.convert(is, projectP12Filename, "hats");
			monitor.worked(3);

			try
			{
				is.close();
			}
			catch (Exception e)
			{
			}
			// When conversion fails, nothing is copied into EARs and no connection is modified.
			if (!rc)
			{
				monitor.done();
				return false;
			}

			try
			{
				// Makes the newly written PKCS#12 file visible to the workspace before getFile and
				// getLocation are used on it.
				targetFolder.refreshLocal(IResource.DEPTH_ONE, new SubProgressMonitor(monitor, 1));
			}
			catch (Exception e)
			{
			}

			IFile p12File = targetFolder.getFile(p12Filename);
			String sourceName = p12File.getLocation().toString();
			String earTargetName = null;
			// copy the p12 file into each referencing EAR project

			List ears = getReferencingEarProjectList(getProject());
			// rc is overwritten by each copy, so after this loop it reflects only the last EAR. A
			// failed copy is logged and added to the report with severity 2, and the loop moves on
			// to the next EAR.
			Iterator earIterator = ears.iterator();
			while (earIterator.hasNext())
			{
				IProject earProject = (IProject) earIterator.next();
				IVirtualComponent component = ComponentCore.createComponent(earProject);
				// For a flexible component, the file goes into the EAR's root content folder.
				// Otherwise it goes into the EAR project's own directory.
				if (component != null)
				{
					IContainer earFolder = component.getRootFolder().getUnderlyingFolder();
					earTargetName = earFolder.getLocation().toString() + '/' + p12Filename;
				}
				else
				{
					earTargetName = earProject.getLocation().toString() + '/' + p12Filename;
				}

				rc = CommonFunctions.copyFile(sourceName, earTargetName);
				if (!rc)
				{
					String message = HatsPlugin.getString("error_copy_file", sourceName, earTargetName);
					MaintenanceInstaller.messageHandler.writeMessage(message);
					migrationReport.add(new MigrationStatus(2, getProjectName(), message));
				}
				try
				{

					earProject.refreshLocal(IProject.DEPTH_INFINITE, new SubProgressMonitor(monitor, 1));
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			monitor.worked(5);

			IFolder connectionsFolder = getProject().getFolder(PathFinder.getConnectionFolder(getProject()));
			Vector v = StudioFunctions.getConnections(getProject());

			// Walks every connection named in the project. Connections that cannot be loaded, or
			// that are not HOD connections, are skipped.
			if (v != null)
			{
				ResourceLoader resLoader = HatsPlugin.getDefault().getResourceLoader();
				for (int i = 0; i < v.size(); i++)
				{
					boolean fileChanged = false;
					String hcoFilename = (String) v.get((i));
					// get the connection

					IFile file = connectionsFolder.getFile(hcoFilename + ".hco");
					PoolSpec theConnection = resLoader.getConnection(getProject().getName(), hcoFilename);

					if (theConnection != null && theConnection instanceof HodPoolSpec)
					{
						HodPoolSpec hodConnection = (HodPoolSpec) theConnection;
						if (hodConnection.getEnableSSL())
						{
							Properties otherParameters = hodConnection.getOtherParameters();
							// Properties.setProperty returns the previous value. Each value is
							// compared case-insensitively, so the .hco file is rewritten only when
							// the password or the file path actually changes.
							String previousValue = (String) otherParameters.setProperty(
									"SSLP12Password", "hats");
							if (previousValue == null || !previousValue.equalsIgnoreCase("hats"))
								fileChanged = true;
							previousValue = (String) otherParameters.setProperty("SSLP12FilePath",
									p12Filename);
							if (previousValue == null || !previousValue.equalsIgnoreCase(p12Filename))
								fileChanged = true;

							if (fileChanged)
							{
								String xmlString = hodConnection.toXMLString();
								StudioFunctions.saveContent2File(file, xmlString);

								try
								{
									if (!file.isSynchronized(IResource.DEPTH_ZERO))
										file.refreshLocal(IResource.DEPTH_ZERO, new SubProgressMonitor(monitor, 1));
								}
								catch (Exception e)
								{
									e.printStackTrace();
								}
							}
						}

						// This runs for every HOD connection, with or without SSL. It reparses the
						// .hco file from disk, drops the certificateFile attribute, and writes the
						// file back. A failure here makes the whole method return false.
						Document doc = null;
						try
						{
							doc = StudioResourceProvider.getDocumentFromStream(file.getContents());
							Element hodconnectionElement = ResourceLoader.getElement("hodconnection", doc);
							hodconnectionElement.removeAttribute("certificateFile");
							file.setContents(ResourceProvider.getStreamFromDocument(doc), true, true, new SubProgressMonitor(
									monitor, 1));
						}
						catch (Exception e)
						{
							e.printStackTrace();
							rc = false;
						}
					}
				}
			}
			monitor.done();
			return rc;
		}
		monitor.done();
		return true;
	}

	/**
	 * Creates <root>/<project>/<project>.zip from the project's location on disk. For example,
	 * root "C:/bk" and project "MyApp" give "C:/bk/MyApp/MyApp.zip". An existing plain file at the
	 * directory path, or a failed mkdirs, returns false without zipping.
	 */
	public boolean backupToZip(String backupDirRoot, IProgressMonitor monitor)
	{
		String taskHeader = HatsPlugin.getString("migrationBackup", getProjectName());
		MaintenanceInstaller.messageHandler.writeMessage(taskHeader);
		monitor.beginTask(taskHeader, 2);
		boolean rc = true;
		String backupDir;
		// A slash is added only when the root lacks one, so "C:/bk" and "C:/bk/" give the same
		// directory.
		if (backupDirRoot.endsWith("/"))
			backupDir = backupDirRoot + getProjectName();
		else
			backupDir = backupDirRoot + "/" + getProjectName();

		File fBackupDir = new File(backupDir);
		if (fBackupDir.exists())
		{
			if (!fBackupDir.isDirectory())
			{
				MaintenanceInstaller.messageHandler.writeMessage(HatsPlugin.getString("errorBackupDirIsFile", backupDir));
				rc = false;
			}
		}
		else
		{
			if (!fBackupDir.mkdirs())
			{
				MaintenanceInstaller.messageHandler.writeMessage(HatsPlugin.getString("errorBackupDirCreate", backupDir));
				rc = false;
			}
		}
		monitor.worked(1);
		if (rc)
		{
			String backupName = backupDir + "/" + getProjectName() + ".zip";
			HatsZipTool zipTool = new HatsZipTool(getProjectLocation(), backupName);
			try
			{
				zipTool.zip();
			}
			catch (Exception e)
			{
				StudioFunctions.setDetailedErrorMessage(e.getLocalizedMessage());
				MaintenanceInstaller.messageHandler.writeMessage(HatsPlugin.getString("errorZipFailed", backupName));
				rc = false;
			}
		}
		monitor.worked(1);
		monitor.done();
		return rc;
	}

	/**
	 * Returns the parsed application.hap from the profile folder, or null when reading or parsing
	 * fails or the refresh is cancelled. Cancellation writes no message.
	 */
	public Document readApplicationHap(IProgressMonitor monitor)
	{

		String taskHeader = HatsPlugin.getString("readAppplicationHAP", getProjectName());
		MaintenanceInstaller.messageHandler.writeMessage(taskHeader);
		monitor.beginTask(taskHeader, 10);
		String baseName = "/" + PathFinder.getProfileFolder(project) + "/" + "application.hap";

		BufferedReader fr = null;
		Document doc = null;

		try
		{
			IFile theFile = project.getFile(baseName);
			// The workspace resource is refreshed, but the content is read straight from disk with
			// java.io, one character at a time, decoded as UTF-8.
			if (!theFile.isSynchronized(IResource.DEPTH_ZERO))
				theFile.refreshLocal(IResource.DEPTH_ZERO, new SubProgressMonitor(monitor, 1));
			fr = new BufferedReader(new InputStreamReader(
					new FileInputStream(getProjectLocation() + baseName), "UTF-8"));
			StringWriter sw = new StringWriter();
			int c = 0;
			while ((c = fr.read()) != -1)
				sw.write(c);
			String strsrc = sw.toString();
			doc = ResourceLoader.convertStringToDocument(strsrc);
		}
		catch (OperationCanceledException oce)
		{
		}
		catch (Exception e)
		{
			e.printStackTrace();
			StudioFunctions.setDetailedErrorMessage(e.getLocalizedMessage());
			MaintenanceInstaller.messageHandler.writeMessage(HatsPlugin.getString("error_reading_file", getProjectLocation()
					+ baseName));
		}
		// Runs on success and on failure alike, so the reader is closed on every path that opened
		// it.
		if (fr != null)
		{
			try
			{
				fr.close();
			}
			catch (Exception e)
			{
			}
		}
		return doc;
	}

	/**
	 * A null name means there is nothing to import, so the method returns true. A path that does
	 * not exist returns false before the monitor starts.
	 */
	public boolean importCertificate(String theCertificateName, IProgressMonitor monitor)
	{
		if (theCertificateName == null)
			return true;

		File theCertificate = new File(theCertificateName);
		if (!theCertificate.exists())
		{
			MaintenanceInstaller.messageHandler.writeMessage(HatsPlugin.getString("error_certificate_file", theCertificateName));
			return false;
		}

		boolean rc = true;
		// Only the part after the last forward slash is shown in messages. For example,
		// "/certs/ca.cer" gives "ca.cer", but a path with only backslashes is shown whole.
		String certificate = theCertificateName.substring(theCertificateName.lastIndexOf("/") + 1);

		String taskHeader = HatsPlugin.getString("importingCertificate", certificate, getProjectName());

		MaintenanceInstaller.messageHandler.writeMessage(taskHeader);
		monitor.beginTask(taskHeader, 10);
		try
		{
			// Of the 10 monitor units, 7 go to refreshing the whole project and 3 to the import
			// itself.
			if (!getProject().isSynchronized(IResource.DEPTH_INFINITE))
				getProject().refreshLocal(IResource.DEPTH_INFINITE, new SubProgressMonitor(monitor, 7));

			rc = StudioFunctions.importCertificateFile(theCertificateName, getProject(), new SubProgressMonitor(monitor, 3));
		}
		catch (OperationCanceledException oce)
		{
			rc = false;
		}

		catch (Exception e)
		{
			e.printStackTrace();
			StudioFunctions.setDetailedErrorMessage(e.getLocalizedMessage());
			rc = false;
		}
		monitor.done();
		if (rc)
		{
			MaintenanceInstaller.messageHandler.writeMessage(HatsPlugin.getString(
					"IMPORT_CERTIFICATE_SUCCESS_MESSAGE", certificate));
		}
		else
		{
			MaintenanceInstaller.messageHandler.writeMessage(HatsPlugin.getString(
					"IMPORT_CERTIFICATE_FAIL_MESSAGE_WIZARD", certificate));
		}

		return rc;
	}

	/**
	 * EAR projects have no transformations and return true at once. Any other failure during the
	 * refresh returns false before the migrator runs.
	 */
	public boolean migrateTransformations(TransformationMigrator transformationMigrator, IProgressMonitor monitor)
	{
		if (isEARProject())
			return true;

		String taskHeader = HatsPlugin.getString("migratingWidgets", getProjectName());
		MaintenanceInstaller.messageHandler.writeMessage(taskHeader);
		monitor.beginTask(taskHeader, 10);
		boolean rc = true;

		try
		{
			if (!project.isSynchronized(IResource.DEPTH_INFINITE))
			{
				project.refreshLocal(IResource.DEPTH_INFINITE, new SubProgressMonitor(monitor, 1));
			}
		}
		catch (OperationCanceledException oce)
		{
			rc = false;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			StudioFunctions.setDetailedErrorMessage(e.getLocalizedMessage());
			monitor.done();
			return false;
		}

		// The migrator shares this project's report, so its entries end up next to the ones from
		// migrateCustomizedCAs.
		transformationMigrator.setMigrationReport(this.migrationReport);
		rc = transformationMigrator.migrate(new SubProgressMonitor(monitor, 9));

		monitor.done();
		return rc;
	}

	/**
	 * Moves rather than copies. The source tree is copied into the target, emptied, and then
	 * deleted, and the result comes from that final delete. A missing source counts as success. A
	 * source that is a file, or a target that is an existing file, returns false with a message.
	 */
	public boolean copyFolder(String source, String target)
	{
		boolean rc = false;
		File fSource = new File(source);
		File fTarget = new File(target);
		if (!fSource.exists())
			return true;
		if (fSource.isDirectory())
		{
			if (!fTarget.exists() || (fTarget.exists() && fTarget.isDirectory()))
			{
				try
				{
					if (!fTarget.exists())
						fTarget.mkdirs();

					CommonFunctions.copyFolder(source, target);
					CommonFunctions.cleanFolder(fSource);
					// Delete the source directory now that contents were deleted.
					rc = fSource.delete();
				}
				catch (Exception e)
				{
					e.printStackTrace();
					StudioFunctions.setDetailedErrorMessage(e.getLocalizedMessage());
					rc = false;
				}
			}
		}
		if (!rc)
		{
			MaintenanceInstaller.messageHandler.writeMessage(HatsPlugin.getString("error_copy_folder", source, target));
		}
		return rc;
	}

	/**
	 * Copies only the regular files directly inside the source, not its subfolders, and leaves the
	 * source in place. A missing source returns true. An empty source folder leaves rc false, so
	 * it is reported as a failure.
	 */
	public boolean copyFiles(String source, String target)
	{
		String errorMessage = null;
		boolean rc = false;
		File fSource = new File(source);
		File fTarget = new File(target);
		if (!fSource.exists())
			return true;
		if (fSource.isDirectory())
		{
			File[] fileList = fSource.listFiles();
			if (fileList.length > 0)
			{
				if (fTarget.exists() && !fTarget.isDirectory())
				{
					errorMessage = HatsPlugin.getString("error_not_folder", target);
					rc = false;
				}
				else
					rc = true;
			}
			if (rc)
			{
				try
				{
					if (!fTarget.exists())
						fTarget.mkdirs();
					// rc is reassigned on each file, so the value returned is the result of the
					// last file copied.
					for (int i = 0; i < fileList.length; i++)
					{
						if (fileList[i].isFile())
						{
							rc = CommonFunctions.copyFile(fileList[i].getAbsolutePath(), fTarget.getAbsolutePath() + "/"
									+ fileList[i].getName());
						}
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
					StudioFunctions.setDetailedErrorMessage(e.getLocalizedMessage());
					rc = false;
				}
			}
		}
		else
		{
			errorMessage = HatsPlugin.getString("error_not_folder", source);
		}
		if (!rc)
		{
			MaintenanceInstaller.messageHandler
					.writeMessage(HatsPlugin.getString("error_copy_folder_files", source, target));
			if (errorMessage != null)
			{
				MaintenanceInstaller.messageHandler.writeMessage(errorMessage);
			}
		}
		return rc;
	}

	public void setFixFiles(Vector theFiles)
	{
		fixFiles = theFiles;
	}

	/**
	 * Only "admin" fix files can be admin-only. They match when the source path contains
	 * "web.xml", ".classpath" or ".websettings" anywhere. For example, "x/WEB-INF/web.xml"
	 * matches.
	 */
	private boolean isAdminOnlyFile(FixFile theFile)
	{
		boolean rc = false;
		if (theFile.getProjectType().equalsIgnoreCase("admin"))
		{
			if (theFile.getSource().indexOf("web.xml") != -1)
			{
				rc = true;
			}
			else if (theFile.getSource().indexOf(".classpath") != -1)
			{
				rc = true;
			}
			else if (theFile.getSource().indexOf(".websettings") != -1)
			{
				rc = true;
			}
		}
		return rc;
	}

	/**
	 * Only actions 2 and 3 touch files. Any other action returns true and does nothing.
	 */
	public boolean applyFixFile(int action, FixFile theFile)
	{
		boolean applyOK = true;

		if (action == 2 || action == 3)
		{
			boolean applyThisFile = true;

			// don't replace files/folders that the customer may
			// have customized.

			String fileName = theFile.getTargetName();
			// Stylesheets, images and templates that already exist on disk are left alone, so
			// local edits survive. These files are applied only when they are missing.
			if (fileName.startsWith("/Web Content/common/stylesheets")
					|| fileName.startsWith("/Web Content/common/images") || fileName.startsWith("/Web Content/templates"))
			{
				File existingFile = new File(getProjectLocation() + fileName);
				if (existingFile.exists())
				{
					applyThisFile = false;
				}
			}
			if (applyThisFile)
			{
				String fileType = theFile.getProjectType();
				// A file applies when its type equals the project's type. An "admin" file also
				// applies to a web project with admin support unless it is admin-only. A portlet
				// project takes every file except admin-only "admin" files.
				applyThisFile = fileType.equalsIgnoreCase(this.projectType);
				applyThisFile |= (fileType.equalsIgnoreCase("admin") && isWARProject() && hasAdminSupport() && !isAdminOnlyFile(theFile));
				applyThisFile |= (isPORTLETProject() && !(fileType.equalsIgnoreCase("admin") && isAdminOnlyFile(theFile)));
			}
			if (applyThisFile)
			{
				// The target root must be set before apply, so the file's target name resolves
				// under this project's location.
				theFile.setTargetRoot(getProjectLocation());
				applyOK = theFile.apply(action, project, backupDirectory);
				fileBackupDone |= theFile.wasBackupCreated();
			}
		}
		return applyOK;
	}

	public boolean applyFixFiles(int action, Vector theFiles)
	{
		boolean applyOk = true;
		// Stops at the first file that fails, so later files in the vector are not applied.
		for (int i = 0; i < theFiles.size() && applyOk; i++)
		{
			FixFile aFixFile = (FixFile) theFiles.elementAt(i);
			applyOk = applyFixFile(action, aFixFile);
		}
		return applyOk;
	}

	/**
	 * Refreshes the whole project from disk only when it is out of sync. Cancellation or any error
	 * returns false and logs an error message.
	 */
	public boolean refresh(IProgressMonitor monitor)
	{
		String taskHeader = HatsPlugin.getString("refresh", getProjectName());
		MaintenanceInstaller.messageHandler.writeMessage(taskHeader);
		monitor.beginTask(taskHeader, 1);
		boolean rc = true;
		try
		{
			if (!project.isSynchronized(IResource.DEPTH_INFINITE))
			{
				project.refreshLocal(IResource.DEPTH_INFINITE, new SubProgressMonitor(monitor, 1));
			}
			else
			{
				monitor.worked(1);
			}
			monitor.worked(1);
		}
		catch (OperationCanceledException oce)
		{
			rc = false;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			StudioFunctions.setDetailedErrorMessage(e.getLocalizedMessage());
			rc = false;
		}
		if (!rc)
		{
			MaintenanceInstaller.messageHandler.writeMessage(HatsPlugin.getString("errorRefresh", getProjectName()));
		}
		monitor.done();
		return rc;
	}

	/*
	 * look for associated projects and returns as a List
	 */
	public List getAssociatedProjectsList()
	{
		IWorkspaceRoot root = HatsPlugin.getWorkspace().getRoot();
		// Serves as the visited set. A name is added once, when first seen, which guarantees the
		// breadth-first loop ends and the result has no duplicates.
		Hashtable associatedProjects = new Hashtable();
		List projectList = new ArrayList();
		List warList = new ArrayList();
		List newWarList = new ArrayList();

		if (isEARProject())
		{
			return projectList;
		}
		// we start by adding the existing project into the warList. We
		// will then loop around processing each project in the list and adding any
		// new projects that model refers to into both the list and hash table. Any newly
		// added projects also added to the new list. When the new list empties, exit loop
		String warProjectName = getProject().getName();
		warList.add(warProjectName);
		associatedProjects.put(warProjectName, warProjectName);
		boolean done = false;
		while (!done)
		{
			Iterator warIterator = warList.iterator();
			while (warIterator.hasNext())
			{
				warProjectName = (String) warIterator.next();
				IProject warProject = root.getProject(warProjectName);
				// Names of projects that are not in the workspace stay in the result, but their
				// references are not followed.
				if (warProject.exists())
				{
					try
					{
						IProject[] referencedProjects = warProject.getReferencedProjects();
						for (int i = 0; i < referencedProjects.length; i++)
						{
							IProject refProject = referencedProjects[i];
							String tempProjectName = refProject.getName();
							if (!associatedProjects.containsKey(tempProjectName))
							{
								associatedProjects.put(tempProjectName, tempProjectName);
								newWarList.add(tempProjectName);
							}
						}
					}
					catch (Exception e)
					{
					}
					List earList = getReferencingEarProjectList(warProject);
					Iterator earIterator = earList.iterator();
					while (earIterator.hasNext())
					{
						IProject earProject = (IProject) earIterator.next();
						String earProjectName = earProject.getName();
						// Each EAR is expanded only once, on first sight. The EAR's own name goes
						// into the result as well.
						if (!associatedProjects.containsKey(earProjectName))
						{
							associatedProjects.put(earProjectName, earProjectName);
							List tempWarList = StudioFunctions.findAllReferencedResources(earProject);
							Iterator tempWarIterator = tempWarList.iterator();
							while (tempWarIterator.hasNext())
							{
								String tempWarProjectName = (String) tempWarIterator.next();
								if (!associatedProjects.containsKey(tempWarProjectName))
								{
									// this is a new project, we will add it to the hash
									// table and newMemberList so that it's members will be processed
									associatedProjects.put(tempWarProjectName, tempWarProjectName);
									newWarList.add(tempWarProjectName);
								}
							}
						}
					}
				}
			}
			// Each pass processes only the names found in the previous pass. The loop ends on the
			// first pass that adds no new name.
			if (!newWarList.isEmpty())
			{
				warList.clear();
				warList.addAll(newWarList);
				newWarList.clear();
			}
			else
				done = true;
		}
		projectList.addAll(associatedProjects.values());
		// Plain String.compareTo, so the order is case-sensitive: "Zeta" sorts before "alpha".
		Collections.sort(projectList, new Comparator()
		{
			public int compare(Object o1, Object o2)
			{
				String s1 = (String) o1;
				String s2 = (String) o2;
				return s1.compareTo(s2);
			}
		});
		return projectList;
	}

	/**
	 * Classifies every associated project by name. Missing or closed projects go into the bad
	 * vector. Recognized legacy modules and then legacy EARs go into the good vector. Any project
	 * that matches none of these is left out of both vectors.
	 */
	public ArrayList getAssociatedProjectsStatus()
	{
		List associatedProjects = this.getAssociatedProjectsList();

		Vector badProjects = new Vector();
		Vector goodProjects = new Vector();
		Vector warProjects = new Vector();
		Vector earProjects = new Vector();
		ArrayList projectStatus = new ArrayList(3);
		projectStatus.add(BAD_PROJECTS_INDEX, badProjects);
		projectStatus.add(GOOD_PROJECT_INDEX, goodProjects);

		IWorkspaceRoot root = HatsPlugin.getWorkspace().getRoot();
		Iterator iterator = associatedProjects.iterator();
		while (iterator.hasNext())
		{
			String projectName = (String) iterator.next();
			IProject prj = root.getProject(projectName);

			if (!prj.exists() || !prj.isOpen())
			{
				// A project that is not there cannot be examined, so it is wrapped with type "war"
				// just to carry its name.
				badProjects.add(new HatsCurrentProject(prj, "war"));
				continue;
			}
			else
			{
				if (StudioFunctions.isLegacyProject(prj) || StudioFunctions.isLegacyEjbProject(prj)
						|| StudioFunctions.isLegacyHatsPluginProject(prj))
				{
					// The version checks run in this order and the first match wins. Each version
					// check also separates RCP, portlet and plain web projects.
					if (FixUtil.isHats4Project(prj))
					{
						warProjects.add(new Hats4Project(prj, "war"));
					}
					else if (FixUtil.isHats5Project(prj))
					{
						String type = "war";
						if (StudioFunctions.isPortletProject(prj))
						{
							type = "portlet";
						}
						warProjects.add(new Hats5Project(prj, type));
					}
					else if (FixUtil.isHats6Project(prj))
					{
						String type = "war";
						if (StudioFunctions.isPortletProject(prj))
						{
							type = "portlet";
						}
						warProjects.add(new Hats6Project(prj, type));
					}
					else if (FixUtil.isHats7Project(prj))
					{
						if (FixUtil.isHats7RcpProject(prj))
						{
							warProjects.add(new Hats7RcpProject(prj, "rcp"));
						}
						else
						{
							String type = "war";
							if (StudioFunctions.isPortletProject(prj))
							{
								type = "portlet";
							}
							warProjects.add(new Hats7Project(prj, type));
						}
					}
					else if (FixUtil.isHats71Project(prj))
					{
						if (FixUtil.isHats71RcpProject(prj))
						{
							warProjects.add(new Hats71RcpProject(prj, "rcp"));
						}
						else
						{
							String type = "war";
							if (StudioFunctions.isPortletProject(prj))
							{
								type = "portlet";
							}
							warProjects.add(new Hats71Project(prj, type));
						}
					}
					else if (FixUtil.isHats75Project(prj))
					{
						if (FixUtil.isHats75RcpProject(prj))
						{
							warProjects.add(new Hats75RcpProject(prj, "rcp"));
						}
						else
						{
							String type = "war";
							if (StudioFunctions.isPortletProject(prj))
							{
								type = "portlet";
							}
							warProjects.add(new Hats75Project(prj, type));
						}
					}
					else if (FixUtil.isHats8Project(prj))
					{
						if (FixUtil.isHats8RcpProject(prj))
						{
							warProjects.add(new Hats8RcpProject(prj, "rcp"));
						}
						else
						{
							String type = "war";
							if (StudioFunctions.isPortletProject(prj))
							{
								type = "portlet";
							}
							warProjects.add(new Hats8Project(prj, type));
						}
					}
					else if (FixUtil.isHats85Project(prj))
					{
						if (FixUtil.isHats85RcpProject(prj))
						{
							warProjects.add(new Hats85RcpProject(prj, "rcp"));
						}
						else
						{
							String type = "war";
							if (StudioFunctions.isPortletProject(prj))
							{
								type = "portlet";
							}
							warProjects.add(new Hats85Project(prj, type));
						}
					}
					else if (FixUtil.isHats5EjbProject(prj))
					{
						warProjects.add(new Hats5EjbProject(prj, "ejb"));
					}
					else if (FixUtil.isHats6EjbProject(prj))
					{
						warProjects.add(new Hats6EjbProject(prj, "ejb"));
					}
					else if (FixUtil.isHats7EjbProject(prj))
					{
						warProjects.add(new Hats7EjbProject(prj, "ejb"));
					}
					else if (FixUtil.isHats71EjbProject(prj))
					{
						warProjects.add(new Hats71EjbProject(prj, "ejb"));
					}
					else if (FixUtil.isHats75EjbProject(prj))
					{
						warProjects.add(new Hats75EjbProject(prj, "ejb"));
					}
					else if (FixUtil.isHats8EjbProject(prj))
					{
						warProjects.add(new Hats8EjbProject(prj, "ejb"));
					}
					else if (FixUtil.isHats85EjbProject(prj))
					{
						warProjects.add(new Hats85EjbProject(prj, "ejb"));
					}
				}
				else
				{
					// A project that is not a legacy module is kept only if it is a legacy EAR.
					if (isLegacyEarProject(prj))
					{
						earProjects.add(new HatsLegacyEarProject(prj, "ear"));
					}
				}
			}
		}
		// Modules come before EARs in the good vector, whatever order they had in the sorted name
		// list.
		goodProjects.addAll(warProjects);
		goodProjects.addAll(earProjects);

		return projectStatus;
	}

	/**
	 * Returns the EAR projects that include the given project. The flexible component model is
	 * used when the project has a component. Otherwise every open EAR in the workspace is checked
	 * for a reference to the project by name.
	 */
	public static List getReferencingEarProjectList(IProject project)
	{
		List earProjects = new ArrayList();

		IVirtualComponent component = ComponentCore.createComponent(project);
		if (component != null)
		{
			IVirtualComponent[] refComponents = component.getReferencingComponents();
			for (int i = 0; i < refComponents.length; i++)
			{
				IProject tempProject = refComponents[i].getProject();
				// Referencing components that are not EAR projects are left out.
				if (J2eeUtils.isEarProject(tempProject))
					earProjects.add(tempProject);
			}
		}
		else
		{
			String projectName = project.getName();
			IWorkspaceRoot root = HatsPlugin.getWorkspace().getRoot();
			IProject[] projList = root.getProjects();

			if (projList != null)
			{
				for (int i = 0; i < projList.length; i++)
				{
					if (projList[i].isOpen() && (StudioFunctions.isEarProject(projList[i])))
					{
						earProjects.add(projList[i]);
					}
				}
			}

			// see if any of the ear projects actually have projectName as a member
			ListIterator li = earProjects.listIterator();
			// Removing through the ListIterator keeps the loop over earProjects valid while
			// entries are dropped.
			while (li.hasNext())
			{
				IProject p = (IProject) li.next();
				List referenced = StudioFunctions.findAllReferencedResources(p);
				boolean found = false;

				Iterator i = referenced.iterator();
				// traverse the referenced projects until we see ours
				while (i.hasNext() && !found)
				{
					String refName = (String) i.next();
					if (projectName.equals(refName))
					{
						found = true;
					}
				}
				if (!found)
					// remove it
					li.remove();
			}
		}
		return earProjects;
	}

	/**
	 * True only for an existing runtime-extension plugin project whose product.xml can be read and
	 * has a version starting with "7." or "8.". A null or missing project returns false.
	 */
	public static boolean isLegacyRexProject(IProject rexProject)
	{
		boolean isLegacyRex = false;
		boolean isRexProject = false;
		if ((rexProject != null) && (rexProject.exists()))
		{
			isRexProject = StudioFunctions.isHatsRuntimeExtensionPluginProject(rexProject);
			if (isRexProject)
			{
				IFile productXML = StudioFunctions.getProjectFile(rexProject, "product.xml");
				if (productXML.exists())
				{
					ProductXMLFile p = new ProductXMLFile(productXML.getLocation().toString());
					if (p.readFile())
					{
						String version = p.getVersion();
						if (version.startsWith("7.") || version.startsWith("8."))
						{
							isLegacyRex = true;
						}
					}
				}
			}
			return isLegacyRex;
		}
		return false;
	}

	/**
	 * Tries the major versions from 8 down to 4. The check is a string prefix, so an EAR with
	 * version "8.5" matches at "8".
	 */
	public static boolean isLegacyEarProject(IProject earProject)
	{
		if (isHatsEarProject(earProject, "8"))
		{
			return true;
		}
		if (isHatsEarProject(earProject, "7"))
		{
			return true;
		}
		if (isHatsEarProject(earProject, "6"))
		{
			return true;
		}
		if (isHatsEarProject(earProject, "5"))
		{
			return true;
		}
		if (isHatsEarProject(earProject, "4"))
		{
			return true;
		}
		return false;
	}

	/**
	 * Looks for product.xml at the project root first, then for hats_product.xml through
	 * getProjectFile. The check is a prefix match, so version "7" accepts "7.5.1". An exception
	 * from the EAR check is treated as not an EAR.
	 */
	public static boolean isHatsEarProject(IProject earProject, String version)
	{
		boolean isHatsEar = false;
		boolean isEarProject = false;
		try
		{
			isEarProject = StudioFunctions.isEarProject(earProject);
		}
		catch (Exception e)
		{
		}
		if (isEarProject)
		{
			IFile productXML = earProject.getFile("product.xml");
			if (!productXML.exists())
			{
				productXML = StudioFunctions.getProjectFile(earProject, "hats_product.xml");
			}
			if (productXML.exists())
			{
				ProductXMLFile p = new ProductXMLFile(productXML.getLocation().toString());
				if (p.readFile())
				{
					String hatsVersion = p.getVersion();
					if (hatsVersion.startsWith(version))
					{
						isHatsEar = true;
					}
				}
			}
		}
		return isHatsEar;
	}

	/**
	 * Renames runOnServer.properties to runtime-debug.properties only when the new name does not
	 * already exist, so an existing target is never overwritten. A failed move is printed and
	 * ignored.
	 */
	public void renamePropertiesFile(IProject theProject, IProgressMonitor monitor)
	{
		IFile srcFile = StudioFunctions.getProjectFile(theProject, "runOnServer.properties");
		IFile trgFile = StudioFunctions.getProjectFile(theProject, "runtime-debug.properties");
		if (srcFile != null && srcFile.exists() && trgFile != null && (!trgFile.exists()))
		{
			try
			{
				// force=true lets the move go ahead even when the resource is out of sync with
				// disk, and keepHistory=false keeps no local history copy.
				srcFile.move(trgFile.getFullPath(), true, false, monitor);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Dumps the main fields to standard output for debugging. No message handler is involved.
	 */
	public void showProject()
	{
		System.out.println("-------------------------------- HATSProject ------------------------");
		System.out.println("projectName       = " + getProjectName());
		System.out.println("projectLocation   = " + getProjectLocation());
		System.out.println("projectType       = " + this.projectType);
		System.out.println("has Admin support = " + this.hasAdminSupport);
		System.out.println("backupDirectory   = " + this.backupDirectory);
		System.out.println("-------------------------------- HATSProject ------------------------");
	}

}
