/*
 * Rewrites the Class-Path header of a project's META-INF/MANIFEST.MF from a list held in the data
 * model. performExecute finds the manifest in the project's virtual component and parses it. It
 * then replaces the class path with the list entries joined by single spaces and writes the result
 * back through the workspace. If the file is missing or cannot be parsed, nothing is written and
 * the operation still returns OK.
 */
package com.ibm.hats.wtp.operations;

import com.ibm.hats.wtp.J2eeUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jst.j2ee.commonarchivecore.internal.helpers.ArchiveManifest;
import org.eclipse.jst.j2ee.commonarchivecore.internal.helpers.ArchiveManifestImpl;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class UpdateManifestDataModelOperation extends AbstractDataModelOperation {
	private static final String COPYRIGHT = 
		  "\u00A9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	public UpdateManifestDataModelOperation(IDataModel model) {
		super(model);
	}

	/**
	 * Performs the execution for this DataModelOperation
	 * 
	 * @return OK_STATUS
	 */
	protected IStatus performExecute(IProgressMonitor monitor) throws ExecutionException, CoreException, InvocationTargetException {
		org.eclipse.core.resources.IFile mfFile = getArchiveManifestFile();
		ArchiveManifest mf = getArchiveManifest(mfFile);

		// mf is null when the file was not found or could not be read, and that skips the whole
		// update.
		if (mf != null) {
			StringBuffer classpathWithSpaceDelimeter= new StringBuffer();

			// Each entry is appended in its string form followed by a space, so ["a.jar", "b.jar"]
			// builds "a.jar b.jar ". trim then drops the trailing space, and an empty list gives
			// "".
			List list= (List) model.getProperty("IManifestDataModelProperties.classpaths"); //$NON-NLS-1$
			Iterator iterator= list.iterator();
			while (iterator.hasNext()) {
					classpathWithSpaceDelimeter.append(iterator.next()).append(" "); //$NON-NLS-1$
			}
		
			// This replaces the whole Class-Path value, so earlier entries that are not in the
			// list are dropped.
			mf.setClassPath(classpathWithSpaceDelimeter.toString().trim());
			
			saveArchiveManifest(mf, mfFile, monitor);
		}

		return OK_STATUS;
	}

	/**
	 * Looks up the manifest by its path relative to the component, using the project set on the
	 * model.
	 */
	private org.eclipse.core.resources.IFile getArchiveManifestFile() throws CoreException {
		org.eclipse.core.resources.IProject project = (org.eclipse.core.resources.IProject)model.getProperty("IProjectDataModelProperties.project"); //$NON-NLS-1$
		org.eclipse.wst.common.componentcore.resources.IVirtualComponent component = org.eclipse.wst.common.componentcore.ComponentCore.createComponent(project);

		org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities util = null;
		org.eclipse.core.runtime.IPath dir = new org.eclipse.core.runtime.Path("META-INF/MANIFEST.MF"); //$NON-NLS-1$
		return util.findFile(component, dir);
	}

	/**
	 * A failure while opening or parsing the contents is swallowed and returned as null, just like
	 * a missing file.
	 */
	private ArchiveManifest getArchiveManifest(org.eclipse.core.resources.IFile file) {
		java.io.InputStream is = null;
		try {
			if (file == null || !file.exists()) {
				return null;
			}
			is = file.getContents();
			return new ArchiveManifestImpl(is);

		} catch (java.lang.Exception e) {
			return null;
		} finally {
			com.ibm.hats.wtp.J2eeUtils.closeStream(is);
		}
	}

	/**
	 * Writes the manifest into memory first, then replaces the file's contents in one call with
	 * force and keep-history both true. Unlike a failed read, a failed write is rethrown
	 * unchecked, so it reaches the caller.
	 */
	private void saveArchiveManifest(ArchiveManifest archiveManifest, org.eclipse.core.resources.IFile file, IProgressMonitor monitor) {

		java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
		java.io.ByteArrayInputStream bais = null;

		try {
			archiveManifest.writeSplittingClasspath(baos);

			bais = new java.io.ByteArrayInputStream(baos.toByteArray());
			file.setContents(bais, true, true, monitor);

		} catch (java.lang.Exception e) {
			
			throw new RuntimeException(e);
		} finally {
			J2eeUtils.closeStream(baos);
			J2eeUtils.closeStream(bais);
		}
	}

}
