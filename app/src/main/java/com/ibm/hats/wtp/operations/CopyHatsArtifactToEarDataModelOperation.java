/*
 * Copies HATS runtime artifacts from the HATS install directory into the destination container
 * named by the data model, then refreshes that container so the workspace sees files written
 * through java.io paths. Most files are copied only when absent, as seen through the workspace
 * resource view. The was.policy copy is instead controlled by which server descriptors the
 * container's META-INF holds. CopyHatsArtifactToEarDataModelProvider creates this operation and
 * defaults the destination to the project's root folder.
 */
package com.ibm.hats.wtp.operations;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.studio.HatsPlugin;

import java.io.File;
import java.io.FileFilter;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Operation that will copy the runtime properties, was.policy, product.xml
 * and the software tag files from the hats install directory to the desired
 * ear container, skipping files that already exist.
 * 
 */
public class CopyHatsArtifactToEarDataModelOperation extends
		AbstractDataModelOperation {
	private static final String COPYRIGHT = "\u00A9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	/**
	 * Constructs the copy operation.
	 * 
	 * @param dataModel
	 *            Containing properties necessary for execution.
	 */
	public CopyHatsArtifactToEarDataModelOperation(IDataModel dataModel) {
		super(dataModel);
	}

	/**
	 * Each copy builds a source path under HatsPlugin.getInstallLocalDir() and a target under
	 * container.getLocation(), so the container must have a file system location.
	 */
	protected IStatus performExecute(IProgressMonitor monitor)
			throws ExecutionException, CoreException, InvocationTargetException {
		IContainer container = (IContainer) model
				.getProperty("IDestinationDataModelProperties.destination");
		if (container != null) {

			// Existence is checked through the workspace resource, so a file present on disk but
			// not yet refreshed into the workspace counts as absent and is copied again.
			if (!container.getFile(new Path("runtime.properties")).exists()) {
				String toFile = container.getLocation().toOSString()
						+ File.separator + "runtime.properties";
				String fromFile = HatsPlugin.getInstallLocalDir()
						+ File.separator + "predefined/projects/earProject"
						+ File.separator + "runtime.properties";
				CommonFunctions.copyFile(fromFile, toFile);
			}

			if (!container.getFile(new Path("runtime-debug.properties"))
					.exists()) {
				String toFile = container.getLocation().toOSString()
						+ File.separator + "runtime-debug.properties";
				String fromFile = HatsPlugin.getInstallLocalDir()
						+ File.separator + "predefined/projects/earProject"
						+ File.separator + "runtime.properties";
				CommonFunctions.copyFile(fromFile, toFile);
			}

			// The was.policy copy runs only when neither a WebLogic nor a Geronimo application
			// descriptor is in META-INF, and it does not first check whether was.policy already
			// exists.
			if (!container.exists(new Path("/META-INF/weblogic-application.xml"))
					&& !container.exists(new Path("/META-INF/geronimo-application.xml")))
			{
				String toFile = container.getLocation().toOSString()
						+ File.separator + "META-INF" + File.separator
						+ "was.policy";
				String fromFile = HatsPlugin.getInstallLocalDir()
						+ File.separator + "predefined/projects/earProject"
						+ File.separator + "META-INF" + File.separator
						+ "was.policy";
				CommonFunctions.copyFile(fromFile, toFile);
			}
			
			if (!container.getFile(new Path("product.xml")).exists()) {
				String toFile = container.getLocation().toOSString()
						+ File.separator + "product.xml";
				String fromFile = HatsPlugin.getInstallLocalDir()
						+ File.separator + "product.xml";
				CommonFunctions.copyFile(fromFile, toFile);
			}

			// software tag files in the install directory
			File[] sysFiles = (new File(HatsPlugin.getInstallLocalDir()))
					.listFiles(new FileFilter() {
						// Matches names ending in .SWTAG or .swtag only, so a mixed-case suffix
						// such as .SwTag is not matched.
						public final boolean accept(File pathname) {
							String fileName = pathname.getName();
							if (fileName.endsWith(".SWTAG")
									|| fileName.endsWith(".swtag")) {
								return true;
							}
							return false;
						}
					});

			// listFiles returns null when the install directory cannot be listed, and the null
			// test keeps the loop from failing; with no tag files the itlm folder is never
			// created.
			if (null != sysFiles && sysFiles.length > 0) {
				String ITLM_DIR = "itlm";
				IFolder itlmTagFolder = container.getFolder(new Path(ITLM_DIR));
				File itlmFolder = itlmTagFolder.getLocation().toFile();
				if (!itlmFolder.exists()) {
					// mkdir creates only the itlm level itself, relying on the container directory
					// already existing, and its result is not checked.
					itlmFolder.mkdir();
				}
				for (int i = 0; i < sysFiles.length; i++) {
					String fn = sysFiles[i].getName();
					if ("".equals(fn)) {
						continue;
					} else {
						IFile tf = container.getFile(new Path(ITLM_DIR
								+ File.separator + fn));
						// Tag files already in itlm are left untouched, so running the operation
						// again copies only new ones.
						if (tf.exists()) {
							continue;
						} else {
							String toFile = container.getLocation()
									.toOSString()
									+ File.separator
									+ ITLM_DIR
									+ File.separator + fn;
							String fromFile = HatsPlugin.getInstallLocalDir()
									+ File.separator + fn;
							CommonFunctions.copyFile(fromFile, toFile);
						}
					}
				}
			}

			// Without this refresh the files written directly to disk stay invisible to the
			// workspace, and later exists() checks on these resources would not see them.
			container.refreshLocal(IContainer.DEPTH_INFINITE, monitor);
		} else {
			// A missing destination is reported as an InvocationTargetException wrapping a
			// NullPointerException rather than as a failed status.
			throw new InvocationTargetException(new NullPointerException());
		}
		return OK_STATUS;
	}
}
