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

/**
 * This class is a wizard allowing to choose the RCP applications to gather the
 * information from. The backing class is GatherInfoBundlePage.
 * 
 * @see GatherInfoBundlePage
 * @see RcpUiPlugin
 */
public class GatherInfoBundleWizard extends Wizard {
	public static final String COPYRIGHT = "\u00a9 Copyright Sample Vendor 2007, 2011."; //$NON-NLS-1$
	public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.GatherInfoBundleWizard"; //$NON-NLS-1$

	public final static String IMG_GATHERINFOBUNDLE_WIZARD = "images/infobundler_wiz.png"; //$NON-NLS-1$

	private GatherInfoBundlePage gatherInfoBundlePage;

	/*
	 * Creates a new GatherInfoBundleWizard
	 */
	public GatherInfoBundleWizard() {
		super();
		setWindowTitle(RcpUiPlugin.getString("Gather_infobundle_wizard_title")); //$NON-NLS-1$
		setDefaultPageImageDescriptor(RcpUiPlugin
				.createImageDescriptor(IMG_GATHERINFOBUNDLE_WIZARD));
		setNeedsProgressMonitor(true);
	}

	/*
	 * Called to add pages to the wizard.
	 */
	public void addPages() {
		super.addPages();
		gatherInfoBundlePage = new GatherInfoBundlePage();
		addPage(gatherInfoBundlePage);
	}

	/*
	 * Called when the user finishes the wizard by clicking on the 'Finish'
	 * button.
	 */
	public boolean performFinish() {
		// The returned location is not used.
		Platform.getLocation();
		try {
			// Runs the zip work in a separate thread and lets the user cancel it; selections are
			// read here on the UI thread first, because the worker must not touch the page
			// widgets.
			getContainer().run(
					true,
					true,
					createFinishOperation(gatherInfoBundlePage
							.getSelectedApplications(),
							gatherInfoBundlePage.getZipFileName()));
		} catch (Exception e) {
			e.printStackTrace();
			// Returning false keeps the wizard open when the operation fails or is cancelled.
			return false;
		}
		// The file's existence is the only sign of success, since createInfoBundle reports its
		// errors by printing them rather than throwing.
		File zipFile = new File(gatherInfoBundlePage.getZipFileName());
		if (zipFile.exists()) {
			if (MessageDialog.openQuestion(this.getShell(), RcpUiPlugin
					.getString("Gather_infobundle_wizard_title"), //$NON-NLS-1$
					RcpUiPlugin.getString("FILE_CREATION_SUCCESS_MESSAGE") + "\n\n" //$NON-NLS-1$ //$NON-NLS-2$
							+ RcpUiPlugin.getString("OPEN_FILE_MESSAGE"))) { //$NON-NLS-1$
				try {
					// Opens the archive with whatever program the system associates with .zip
					// files; a failure here does not stop the wizard from closing.
					Program.launch(zipFile.getAbsolutePath());
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		} else {
			MessageDialog.openError(this.getShell(), RcpUiPlugin
					.getString("Gather_infobundle_wizard_title"), RcpUiPlugin //$NON-NLS-1$
					.getString("ERROR_CREATING_FILE_MESSAGE")); //$NON-NLS-1$
		}
		return true;
	}

	/**
	 * Creates and returns a new IRunnableWithProgress containing the operation
	 * to be performed after the call to performFinish().
	 * 
	 * @param applicationList
	 *            the array containing the list of bundle names of the selected
	 *            RCP projects.
	 * @param zipFileName
	 *            the name of the zip file to be created.
	 * @return A IRunnableWithProgress to be invoked using the gui runnable
	 *         context.
	 */
	public IRunnableWithProgress createFinishOperation(
			final String[] applicationList, final String zipFileName) {
		return new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) {
				GatherInfoBundleWizard.this.createInfoBundle(applicationList,
						zipFileName, monitor);
			}
		};
	}

	/*
	 * Creates a zip file containing information for support.
	 * 
	 * @param applicationList the bundle names of RCP application to gather
	 * information from.
	 * 
	 * @param zipFileName the zip file to be created.
	 * 
	 * @param monitor the progress monitor
	 */
	private void createInfoBundle(final String[] applicationList,
			final String zipFileName, IProgressMonitor monitor) {
		// Each top-level file is copied through this buffer in chunks; its size only sets the
		// chunk length, not any limit on file size.
		byte[] buffer = new byte[18024];
		// A set, so a path reached twice (for example two selected bundles that resolve to the
		// same location) is zipped only once.
		Set fileList = new HashSet();

		String logFile = (Platform.getLogFileLocation()).toString();
		fileList.add(logFile);
		// The extra slot holds the runtime extension bundle, so its contents are gathered even
		// when the user checks no application.
		String[] newApplicationList = new String[applicationList.length + 1];
		System.arraycopy(applicationList, 0, newApplicationList, 0,
				applicationList.length);
		newApplicationList[newApplicationList.length - 1] = "com.ibm.hats.rcp.runtime.extension"; //$NON-NLS-1$

		for (int i = 0; i < newApplicationList.length; i++) {
			String appBundleId = newApplicationList[i];
			try {
				// A bundle id that is not installed, or any failure to resolve it, is printed and
				// skipped, so one bad id does not stop the rest of the bundle.
				URL url = Platform.find(Platform.getBundle(appBundleId), new Path(""));
				url = Platform.resolve(url);
				url.toExternalForm();
				String path = url.getPath();
				// A trailing separator is dropped so that a directory path ends with its own name;
				// zipDirectory then strips the parent's path and keeps that name as the top folder
				// of each entry.
				if (path.endsWith("/") || path.endsWith("\\"))
					path = path.substring(0, path.length() - 1);
				path = path.replace('\\', File.separatorChar);
				path = path.replace('/', File.separatorChar);
				fileList.add(path);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		// One unit of work per collected path, matching the single worked(1) call made for each
		// entry in the loop below.
		monitor.beginTask("", fileList.size());
		FileOutputStream fileOut = null;
		try {
			fileOut = new FileOutputStream(zipFileName);
			ZipOutputStream out = new ZipOutputStream(fileOut);
			out.setLevel(Deflater.DEFAULT_COMPRESSION);

			Iterator it = fileList.iterator();
			while (it.hasNext()) {
				String resourceName = (String) it.next();
				File resourceToZip = new File(resourceName);
				monitor.setTaskName(resourceToZip.getAbsolutePath());
				// Paths that no longer exist still count as worked, so the progress bar reaches
				// its end.
				if (resourceToZip.exists()) {
					if (resourceToZip.isDirectory()) {
						// Passing the parent folder as the base keeps the directory's own name in
						// every entry, e.g. /p/plugins/foo/a.txt becomes foo/a.txt.
						zipDirectory(out, resourceName, resourceToZip
								.getParentFile().getAbsolutePath());
					} else {
						FileInputStream in = new FileInputStream(resourceName);
						// A plain file goes in under its bare name at the root of the archive, so
						// two files with the same name in different folders would collide.
						String zipEntryPath = resourceToZip.getName();
						ZipEntry zipEntry = new ZipEntry(zipEntryPath);
						out.putNextEntry(zipEntry);

						int len;
						while ((len = in.read(buffer)) > 0)
							out.write(buffer, 0, len);

						out.closeEntry();
						in.close();
					}
				}
				monitor.worked(1);
			}
			// After an exception the partial zip's file is closed (closing the zip stream would
			// try to write again) and deleted, since performFinish judges success only by whether
			// the file exists.
			out.close();
		} catch (Exception ex) {
			ex.printStackTrace();
			if (fileOut != null) {
				try {
					fileOut.close();
				} catch (Exception closeEx) {
					closeEx.printStackTrace();
				}
			}
			new File(zipFileName).delete();
		}
	}

	/*
	 * Creates a recursive zip of folders.
	 * 
	 * @param out the zip output stream
	 * 
	 * @param folderToZip the folder to be zipped
	 * 
	 * @param baseDir the current base folder
	 */
	private void zipDirectory(ZipOutputStream out, String folderToZip,
			String baseDir) {
		try {
			File zipDir = new File(folderToZip);
			String[] dirList = zipDir.list();
			byte[] readBuffer = new byte[2156];
			int bytesIn = 0;

			// list() returns null when the folder cannot be read, which ends up in the catch below
			// and skips the remaining entries of this folder.
			for (int i = 0; i < dirList.length; i++) {
				File f = new File(zipDir, dirList[i]);
				if (f.isDirectory()) {
					String filePath = f.getPath();
					// Recursion keeps the same base directory, so nested entries keep their full
					// relative path beneath it.
					zipDirectory(out, filePath, baseDir);
				} else {
					FileInputStream fis = new FileInputStream(f);
					// The entry name is the file path with the base directory prefix cut off; the
					// leading separator is then removed so the names are relative.
					String zipEntryPath = f.getPath().substring(
							baseDir.length());
					if (zipEntryPath.startsWith(File.separator))
						zipEntryPath = zipEntryPath.substring(1);
					ZipEntry anEntry = new ZipEntry(zipEntryPath);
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
