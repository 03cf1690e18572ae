/*
 * Builds a zip bundle of diagnostic material from a one-page wizard. The page supplies the chosen
 * project names and a zip path, and performFinish runs a workspace operation in the wizard's
 * container with a progress monitor. That operation calls createInfoBundle, which collects the
 * install directory's plugin.xml, the platform log, each chosen project folder and every project
 * it references or is referenced by. Plain files are stored under their bare names, while folders
 * are walked by zipDirectory, which names each entry by its path relative to the workspace root.
 * An exception that escapes the operation is shown in an error dialog, and finish returns false.
 */
package com.ibm.hats.studio.wizards;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioMsgDlg;
import com.ibm.hats.studio.wizards.pages.GatherInfoBundlePage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class GatherInfoBundleWizard extends HWizard
{
	public static final String Copyright =
		"\u00a9 Copyright IBM Corp. 2007, 2013.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.GatherInfoBundleWizard"; //$NON-NLS-1$
	public static final String IMG_GATHERINFOBUNDLE_WIZARD = "images/infobundler_wiz.png"; //$NON-NLS-1$

	/**
	 * Set in addPages and read by performFinish, so the page must be added before the wizard can
	 * finish.
	 */
	private GatherInfoBundlePage gatherInfoBundlePage;

	/**
	 * Create a GatherInfoBundleWizard Wizard.
	 */
	public GatherInfoBundleWizard()
	{
		setWindowTitle(HatsPlugin.getString("Gather_infobundle_wizard_title")); //$NON-NLS-1$
		setDefaultPageImageDescriptor(HatsPlugin.createImageDescriptor(IMG_GATHERINFOBUNDLE_WIZARD));
		// Required because performFinish runs the bundle operation through getContainer().run,
		// which reports to the wizard's progress monitor.
		setNeedsProgressMonitor(true);
	}

	public void addPages()
	{
		super.addPages();

		gatherInfoBundlePage = new GatherInfoBundlePage();
		gatherInfoBundlePage.setDescription(HatsPlugin.getString("Gather_infobundle_wizard_desc")); //$NON-NLS-1$
		gatherInfoBundlePage.setTitle(HatsPlugin.getString("Gather_infobundle_wizard_title")); //$NON-NLS-1$
		addPage(gatherInfoBundlePage);
	}

	public boolean performFinish()
	{
		try
		{
			// The operation runs forked and can be cancelled; exceptions thrown inside it reach
			// this catch wrapped in InvocationTargetException.
			getContainer().run(true, true, createFinishOperation(gatherInfoBundlePage.getSelectedProjects(), gatherInfoBundlePage.getZipFileName()));
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Unwrapping lets the dialog show the underlying message, such as the one from the
			// RuntimeException that createInfoBundle throws on an I/O failure.
			if (e instanceof InvocationTargetException)
				StudioMsgDlg.error(getShell(), ((InvocationTargetException) e).getTargetException().getLocalizedMessage());
			else
				StudioMsgDlg.error(getShell(), e.getLocalizedMessage());
		}
		return false;
	}

	public WorkspaceModifyOperation createFinishOperation(final String[] projectList, final String zipFileName)
	{
		return new WorkspaceModifyOperation()
		{
			protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException
			{
				// monitor.done is reached only when createInfoBundle returns normally.
				createInfoBundle(projectList, zipFileName, monitor);
				monitor.done();
			}
		};
	}

	@SuppressWarnings("unchecked")
	private void createInfoBundle(String[] projectList, String zipFileName, IProgressMonitor monitor)
	{
		byte buf[] = new byte[18024];

		// The set keeps each path once, so a project that is both selected and referenced by
		// another selected project is zipped a single time.
		Set fileList = new HashSet();
		String pluginXml = HatsPlugin.getInstallLocalDir() + "plugin.xml";
		String workspaceDir = ResourcesPlugin.getWorkspace().getRoot().getLocation().toString();
		String logFile = Platform.getLogFileLocation().toString();
		fileList.add(pluginXml);
		fileList.add(logFile);
		for (int i = 0; i < projectList.length; i++)
		{
			// Every project path lies under the workspace root, which zipDirectory relies on when
			// it strips that root from entry names.
			String projectPath = workspaceDir + "/" + projectList[i];
			fileList.add(projectPath);
			try
			{
				IProject project = HatsPlugin.getWorkspace().getRoot().getProject(projectList[i]);

				IProject[] referencedProjects = project.getReferencedProjects();
				for (int j = 0; j < referencedProjects.length; j++)
				{
					fileList.add(workspaceDir + "/" + referencedProjects[j].getName());
				}
				IProject[] referencingProjects = project.getReferencingProjects();
				for (int j = 0; j < referencingProjects.length; j++)
				{
					fileList.add(workspaceDir + "/" + referencingProjects[j].getName());
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		// One unit of work per collected path; worked(1) runs for each path, including paths that
		// do not exist on disk.
		monitor.beginTask("", fileList.size());
		try
		{
			ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFileName));

			out.setLevel(Deflater.DEFAULT_COMPRESSION);

			Iterator it = fileList.iterator();
			while (it.hasNext())
			{
				String resourceName = (String) it.next();
				File resourceToZip = new File(resourceName);
				// Paths missing on disk, such as the folder of a deleted project, are skipped
				// without a message.
				if (resourceToZip.exists()){
					monitor.setTaskName(resourceToZip.getAbsolutePath());
					if (resourceToZip.isDirectory()){
						zipDirectory(out, resourceName);
					}
					else
					{
						FileInputStream in = new FileInputStream(resourceName);
						// Only the file name is kept, so plugin.xml and the log file sit at the
						// root of the zip.
						String zipEntryPath = resourceToZip.getName();
						ZipEntry zipEntry = new ZipEntry(zipEntryPath);
						out.putNextEntry(zipEntry);
						int len;
						while ((len = in.read(buf)) > 0)
						{
							out.write(buf, 0, len);
						}
						out.closeEntry();
						in.close();
					}
				}
				monitor.worked(1);
			}
			out.close();
		}
		catch (IllegalArgumentException iae)
		{
			iae.printStackTrace();
		}
		catch (FileNotFoundException fnfe)
		{
			fnfe.printStackTrace();
			// execute cannot declare IOException, so it is rethrown unchecked and reaches
			// performFinish as the cause of an InvocationTargetException.
			throw new RuntimeException(fnfe.getLocalizedMessage(), fnfe);
		}
		catch (IOException ioe)
		{
			ioe.printStackTrace();
			throw new RuntimeException(ioe.getLocalizedMessage(), ioe);
		}
	}

	/**
	 * Recurses through subfolders, adding each file under its workspace-relative path; any
	 * exception is printed and ends the walk of the current folder.
	 */
	private void zipDirectory(ZipOutputStream out, String folderToZip)
	{

		try{
			String workspaceDir = ResourcesPlugin.getWorkspace().getRoot().getLocation().toString();
			File zipDir = new File(folderToZip);
			// get a listing of the directory content
			String[] dirList = zipDir.list();
			byte[] readBuffer = new byte[2156];
			int bytesIn = 0;
			// loop through dirList, and zip the files
			for (int i = 0; i < dirList.length; i++){
				File f = new File(zipDir, dirList[i]);
				if (f.isDirectory())
				{
					// if the File object is a directory,  make a recursive call
					String filePath = f.getPath();
					zipDirectory(out, filePath);
					continue;
				}        // if we reached here, the File object f was not a directory        // create a FileInputStream on top of f
				 FileInputStream fis = new FileInputStream(f);        // create a new zip entry
				// For example, with workspace /ws, the file /ws/Proj/src/A.java gives
				// /Proj/src/A.java, and the leading separator is removed to give Proj/src/A.java.
				String zipEntryPath = f.getPath().substring(workspaceDir.length());
				if (zipEntryPath.startsWith(File.separator))
				{
					zipEntryPath = zipEntryPath.substring(1);
				}
				ZipEntry anEntry = new ZipEntry(zipEntryPath);        // place the zip entry in the ZipOutputStream object
				out.putNextEntry(anEntry);        // now write the content of the file to the ZipOutputStream
				while ((bytesIn = fis.read(readBuffer)) != -1)
				{
					out.write(readBuffer, 0, bytesIn);
				}        // close the InputStream
				fis.close();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

}
