/*
 * Collects diagnostic files into one zip archive from a single-page wizard: the platform log file,
 * the install location of each bundle picked on the page, and one fixed extra bundle.
 * performFinish runs the operation from createFinishOperation in the wizard container; it calls
 * createInfoBundle, which gathers paths and writes files directly or through the recursive
 * zipDirectory. Success is judged afterwards only by whether the zip file exists, and the user is
 * then offered to open it. addPages must have run before performFinish, because the page it
 * creates supplies the selection and the target file name.
 */
package com.ibm.hats.rcp.ui.wizards;

import com.ibm.hats.rcp.ui.RcpUiPlugin;
import com.ibm.hats.rcp.ui.wizards.pages.GatherInfoBundlePage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.program.Program;

public class GatherInfoBundleWizard extends Wizard {
	public static final String COPYRIGHT = "\u00a9 Copyright Sample Company 2007.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.GatherInfoBundleWizard";
	public static final String IMG_GATHERINFOBUNDLE_WIZARD = "images/infobundler_wiz.png";

	private GatherInfoBundlePage gatherInfoBundlePage;

	/**
	 * GatherInfoBundleWizard constructor
	 */
	public GatherInfoBundleWizard() {
		super();
		setWindowTitle(RcpUiPlugin.getString("Gather_infobundle_wizard_title"));
		setDefaultPageImageDescriptor(RcpUiPlugin.createImageDescriptor(IMG_GATHERINFOBUNDLE_WIZARD));
		// Required so that getContainer().run in performFinish can show progress for the zipping
		// work.
		setNeedsProgressMonitor(true);
	}

	public void addPages() {
		super.addPages();

		gatherInfoBundlePage = new GatherInfoBundlePage();
		addPage(gatherInfoBundlePage);
	}

	public boolean performFinish() {
		Platform.getLocation();
		try {
			// Runs the operation forked and cancellable; any exception from run leaves the wizard
			// open by returning false.
			getContainer().run(true, true, createFinishOperation(gatherInfoBundlePage.getSelectedApplications(), gatherInfoBundlePage.getZipFileName()));
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		// createInfoBundle deletes the zip when writing fails, so existence of the file stands in
		// for success here.
		File zipFile = new File(gatherInfoBundlePage.getZipFileName());
		if (zipFile.exists()) {
			if (MessageDialog.openQuestion(getShell(), RcpUiPlugin.getString("Gather_infobundle_wizard_title"), RcpUiPlugin.getString("FILE_CREATION_SUCCESS_MESSAGE") + "\n\n" + RcpUiPlugin.getString("OPEN_FILE_MESSAGE"))) {
				try{
					// Opens the archive with the program the operating system associates with its
					// file type; a launch failure is only printed.
					Program.launch(zipFile.getAbsolutePath());
				}catch(Exception ex){
					ex.printStackTrace();
				}
			}

		} else {
			MessageDialog.openError(getShell(), RcpUiPlugin.getString("Gather_infobundle_wizard_title"), RcpUiPlugin.getString("ERROR_CREATING_FILE_MESSAGE"));
		}

		// Returned in both branches, so the wizard closes even when the error dialog was shown.
		return true;
	}

	/**
	 * Arguments are captured as finals so the runnable can pass them to createInfoBundle on
	 * whatever thread the container uses.
	 */
	public IRunnableWithProgress createFinishOperation(final String[] applicationList, final String zipFileName) {
		IRunnableWithProgress runnable = new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) {
				createInfoBundle(applicationList, zipFileName, monitor);
			}
		};

		return runnable;
	}

	private void createInfoBundle(String[] applicationList, String zipFileName, IProgressMonitor monitor) {
		byte[] buffer = new byte[18024];
		// A set of path strings, so a path gathered twice is zipped once; iteration order, and so
		// entry order in the zip, is not the order of gathering.
		Set fileList = new HashSet();
		
		String logFile = Platform.getLogFileLocation().toString();
		fileList.add(logFile);
		
		// the runtime extension bundle is always gathered along with the selected applications
		String []newApplicationList = new String[applicationList.length+1];
		// Copies into an array one longer, e.g. two selected bundles give three ids with the fixed
		// bundle last.
		System.arraycopy(applicationList, 0, newApplicationList, 0, applicationList.length);
		newApplicationList[newApplicationList.length-1] = "com.ibm.hats.rcp.runtime.extension";

		for (int i = 0; i < newApplicationList.length; i++) {
			String appBundleId = newApplicationList[i];
			try {
				// An empty path yields the bundle's root URL, and resolve turns it into a local
				// URL whose path can be used as a file path; any exception for one bundle is
				// printed and only that bundle is skipped.
				URL url = Platform.find(Platform.getBundle(appBundleId), new Path(""));
				url = Platform.resolve(url);
				url.toExternalForm();
				
				String resPath = url.getPath();
				
				// Strips one trailing separator so getParentFile later returns the folder holding
				// the bundle, e.g. "/eclipse/plugins/a.b/" becomes "/eclipse/plugins/a.b".
				if (resPath.endsWith("/") || resPath.endsWith("\\")) {
					resPath = resPath.substring(0, resPath.length() - 1);
				}
				// Both separator kinds are mapped to the local one so File treats the path
				// correctly on either platform.
				resPath = resPath.replace('\\', File.separatorChar);
				resPath = resPath.replace('/', File.separatorChar);
				fileList.add(resPath);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		
		

		// Total work equals the number of distinct paths; worked(1) runs for each, even for paths
		// that do not exist, so the monitor reaches its total.
		monitor.beginTask("", fileList.size());
 
		try {
			ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFileName));

			out.setLevel(Deflater.DEFAULT_COMPRESSION);
			Iterator it = fileList.iterator();
			while (it.hasNext()) {
				String resourceName = (String) it.next();
				
				
				File resourceToZip = new File(resourceName);
				monitor.setTaskName(resourceToZip.getAbsolutePath());
				// Missing paths are skipped without a message but still counted as work.
				if (resourceToZip.exists()) {
					if (resourceToZip.isDirectory()) {
						// Using the parent as base keeps the bundle folder's own name as the top
						// level of its entries in the zip.
						zipDirectory(out, resourceName, resourceToZip.getParentFile().getAbsolutePath());
					} else {
						FileInputStream in = new FileInputStream(resourceName);
						// Plain files go to the zip root under their bare name; a second file with
						// the same name makes putNextEntry throw, which aborts the whole archive
						// through the catch below.
						String zipEntryPath = resourceToZip.getName();
						ZipEntry zipEntry = new ZipEntry(zipEntryPath);
						out.putNextEntry(zipEntry);

						int len; 
						while ((len = in.read(buffer)) > 0) {
							out.write(buffer, 0, len);
						}

						out.closeEntry();
						in.close();
					}					
				}
				
				monitor.worked(1);
			}
			out.close();
		} catch (Exception ex) {
			ex.printStackTrace();
			new File(zipFileName).delete();
		}

	}

	/**
	 * Recursively adds every file under folderToZip, naming each entry by its path relative to
	 * baseDir: with base "/p", "/p/a.b/x/y.txt" gives "/a.b/x/y.txt" and then "a.b/x/y.txt" once
	 * the leading separator is dropped. Errors are caught inside each call, so a failure stops
	 * only the remaining entries of that folder and the caller keeps going.
	 */
	private void zipDirectory(ZipOutputStream out, String folderToZip, String baseDir) {
		try {
			File zipDir = new File(folderToZip);
			String[] dirList = zipDir.list();
			byte[] readBuffer = new byte[2156];
			int bytesIn = 0;

			// loop through dirList, and zip the files
			for (int i = 0; i < dirList.length; i++) {
				File f = new File(zipDir, dirList[i]);
				if (f.isDirectory()) {
					String filePath = f.getPath();
					// The same baseDir is passed down so nested entries stay relative to the top
					// folder.
					zipDirectory(out, filePath, baseDir);
				} else {
					FileInputStream fis = new FileInputStream(f);
					String zipEntryPath = f.getPath().substring(baseDir.length());
					
					if (zipEntryPath.startsWith(File.separator)) {
						zipEntryPath = zipEntryPath.substring(1);
					}
					
					ZipEntry anEntry = new ZipEntry(zipEntryPath);
					// The entry is left open; the next putNextEntry or the stream's close finishes
					// it.
					out.putNextEntry(anEntry);
					while ((bytesIn = fis.read(readBuffer)) != -1) {
						out.write(readBuffer, 0, bytesIn);
					}
					fis.close(); 
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
