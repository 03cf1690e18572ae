// Stand-in for the message-set utilities of the message-set tooling (com.ibm.etools.msg.msgmodel.utilities.msgmodel), not on any public registry: only the members this project calls.
package com.ibm.etools.msg.msgmodel.utilities.msgmodel;

import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;

/** Finds the message set folder of model objects. */
public class MSGMessageSetUtils {
	private MSGMessageSetUtils() {
	}

	/** The message set folder of the workspace file holding object, or null. */
	public static IFolder getMessageSetFolderFromEMFObject(EObject object) {
		if (object == null || object.eResource() == null) return null;
		URI uri = object.eResource().getURI();
		if (uri == null || !uri.isPlatformResource()) return null;
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(new org.eclipse.core.runtime.Path(uri.toPlatformString(true)));
		return MRMessageSetHelper.findMessageSetFolder(file);
	}
}
