/*
 * Copies a fixed set of eleven runtime jars from several installed plug-in bundles into the
 * destination container named by the data model, then refreshes the container. Each bundle's
 * install directory is looked up by its symbolic name through
 * StudioFunctions.getBundleInstallLocalDir. Each jar keeps its file name but loses any subfolder,
 * landing directly in the container. No jar is checked for existence first, so each run copies
 * every jar again. CopyJarDataModelProvider creates this operation and defaults the destination to
 * the project's root folder.
 */
package com.ibm.hats.wtp.operations;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.studio.StudioFunctions;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Operation that will copy the hod bean, ibmjlog and the other hats runtime
 * jars from the hats plugins to the desired container.
 * 
 */
public class CopyJarDataModelOperation extends AbstractDataModelOperation {
	private static final String COPYRIGHT = "\u00A9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	/**
	 * Constructs the copy jar operation.
	 * 
	 * @param dataModel -
	 *            data model this operation should use
	 */
	public CopyJarDataModelOperation(IDataModel dataModel) {
		super(dataModel);
	}

	/**
	 * Copies the jars into the destination container.
	 * 
	 * @param monitor -
	 *            monitor that reflects the progress of the operation
	 * @exception ExecutionException
	 * @exception CoreException
	 * @exception InvocationTargetException -
	 *                when no destination is set
	 * @return IStatus of the result
	 */
	protected IStatus performExecute(IProgressMonitor monitor)
			throws ExecutionException, CoreException, InvocationTargetException {
		IContainer container = (IContainer) model
				.getProperty("IDestinationDataModelProperties.destination");
		if (container != null) {
			// All bundle directories are resolved up front, before any copy, so each copy below
			// only joins a directory and a relative file path.
			String hats_core_dir = StudioFunctions
					.getBundleInstallLocalDir("com.ibm.hats.core");
			String hsr_install_dir = StudioFunctions
					.getBundleInstallLocalDir("com.ibm.hsrendering");
			String hod_bean_dir = StudioFunctions
					.getBundleInstallLocalDir("com.ibm.eNetwork.beans.HOD");
			String hasslite_dir = StudioFunctions
					.getBundleInstallLocalDir("com.ibm.etools.hasslite");
			
			String hostsim_install_dir = StudioFunctions
					.getBundleInstallLocalDir("com.ibm.hostsim");
			
			String wfcommon_dir = StudioFunctions.getBundleInstallLocalDir("com.ibm.etools.iseries.wfcommon");
			
			// Targets are built from the container's file system location; for example, a
			// container at /ws/app/WebContent gives /ws/app/WebContent/hatscommon.jar.
			String destFolder = container.getLocation().toOSString();
			String fromFile, toFile;

            fromFile = hsr_install_dir+File.separator+"hsrendering.jar";
			toFile = destFolder + File.separator + "hsrendering.jar";
			CommonFunctions.copyFile(fromFile, toFile);
			
			fromFile = hod_bean_dir+File.separator+"habeansnlv2.jar";
			toFile = destFolder + File.separator + "habeansnlv2.jar";
			CommonFunctions.copyFile(fromFile, toFile);

            // Sources may sit in subfolders such as runtime/ or lib/, but every target is flat:
            // hats_core_dir + "/lib/bidibean.jar" becomes destFolder + "/bidibean.jar". The
            // forward slash inside these relative paths is accepted by java.io alongside
            // File.separator.
            fromFile = wfcommon_dir+File.separator+"runtime/WFCommon.jar";
            toFile = destFolder + File.separator + "WFCommon.jar";
            CommonFunctions.copyFile(fromFile, toFile);
            
            fromFile = hasslite_dir+File.separator+"hasslite.jar";
            toFile = destFolder+File.separator+"hasslite.jar";
            CommonFunctions.copyFile(fromFile, toFile);
            
            fromFile = hats_core_dir+File.separator+"lib/bidibean.jar";
            toFile = destFolder+File.separator+"bidibean.jar";
            CommonFunctions.copyFile(fromFile, toFile);
            
			fromFile = hats_core_dir+File.separator+"lib/hatscommon.jar";
            toFile = destFolder+File.separator+"hatscommon.jar";
            CommonFunctions.copyFile(fromFile, toFile);
            
            fromFile = hats_core_dir+File.separator+"lib/hatsruntime.jar";
            toFile = destFolder+File.separator+"hatsruntime.jar";
            CommonFunctions.copyFile(fromFile, toFile);
            
            fromFile = hats_core_dir+File.separator+"lib/hodwel.jar";
            toFile = destFolder+File.separator+"hodwel.jar";
            CommonFunctions.copyFile(fromFile, toFile);
            
            fromFile = hats_core_dir+File.separator+"lib/ibmjlog.jar";
            toFile = destFolder+File.separator+"ibmjlog.jar";
            CommonFunctions.copyFile(fromFile, toFile);
            
            fromFile = hats_core_dir+File.separator+"lib/HatsService.jar";
            toFile = destFolder+File.separator+"HatsService.jar";
            
            CommonFunctions.copyFile(fromFile, toFile);
            
            fromFile = hostsim_install_dir+File.separator+"hostsim.jar";
            toFile = destFolder+File.separator+"hostsim.jar";
            CommonFunctions.copyFile(fromFile, toFile);
            
            // Refreshing after all the copies lets the workspace see jars written through the file
            // system; until then, resources under the container do not reflect them.
            container.refreshLocal(IContainer.DEPTH_INFINITE, monitor);
			
		} else {
			// As in the EAR artifact copy, a null destination is raised as an
			// InvocationTargetException around a NullPointerException.
			throw new InvocationTargetException(new NullPointerException());
		}
		return OK_STATUS;
	}
}
