// Stand-in for the message-set core model (com.ibm.etools.msg.coremodel) of the message-set tooling, not on any public registry: only the members this project calls.
package com.ibm.etools.msg.coremodel.utilities.resource;

import org.eclipse.core.resources.IFile;

/** File name helpers for message set resources. */
public class CoreModelResourceHelper {
	private CoreModelResourceHelper() {
	}

	/** The file beside file with the same name and extension ext ("a/b.mxsd" to "a/b.msd"). */
	public static IFile getABCFileFromXYZFile(IFile file, String ext) {
		return file.getWorkspace().getRoot().getFile(file.getFullPath().removeFileExtension().addFileExtension(ext));
	}
}
