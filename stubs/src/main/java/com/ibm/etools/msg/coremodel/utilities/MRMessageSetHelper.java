// Stand-in for the message-set core model (com.ibm.etools.msg.coremodel) of the message-set tooling, not on any public registry: only the members this project calls.
package com.ibm.etools.msg.coremodel.utilities;

import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;

/** The message set of a message set folder, or of the folder a message file lies in. */
public class MRMessageSetHelper {
	private final IFolder fFolder;
	private final ResourceSetHelper fHelper;
	private MRMessageSet fMessageSet;

	public MRMessageSetHelper(IFolder messageSetFolder) {
		this(messageSetFolder, MSGResourceSetHelperFactory.getResourceSetHelper(messageSetFolder));
	}

	/** For a message file: its message set is the nearest enclosing folder with a message set file. */
	public MRMessageSetHelper(IFile file, ResourceSetHelper helper) {
		this(findMessageSetFolder(file), helper);
	}

	private MRMessageSetHelper(IFolder folder, ResourceSetHelper helper) {
		fFolder = folder;
		fHelper = helper;
	}

	public static IFolder findMessageSetFolder(IFile file) {
		for (IContainer c = file == null ? null : file.getParent(); c instanceof IFolder; c = c.getParent()) {
			if (((IFolder) c).getFile(ResourceSetHelper.MESSAGE_SET_FILE).exists()) return (IFolder) c;
		}
		return file != null && file.getParent() instanceof IFolder ? (IFolder) file.getParent() : null;
	}

	public IFolder getMessageSetFolder() {
		return fFolder;
	}

	/** The message set (loaded once), or null when the folder holds none. */
	public synchronized MRMessageSet getMessageSet() {
		if (fMessageSet == null && fFolder != null && fHelper != null) fMessageSet = fHelper.loadMessageSet(fFolder);
		return fMessageSet;
	}
}
