// Stand-in for the message-set core model (com.ibm.etools.msg.coremodel) of the message-set tooling, not on any public registry: only the members this project calls.
package com.ibm.etools.msg.coremodel.utilities.resource;

import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDResourceImpl;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

/** Loads existing message definition files with their message models. */
public class MSDResourceSetHelper extends ResourceSetHelper {
	public MSDResourceSetHelper() {
		super();
	}

	public MSDResourceSetHelper(ResourceSet resourceSet) {
		super(resourceSet);
	}

	/** The message model of file, or null when the file is not a message definition. */
	public MRMsgCollection loadMRMsgCollection(IFile file) {
		Resource resource = loadResource(file);
		if (!(resource instanceof MXSDResourceImpl)) return null;
		MXSDResourceImpl mxsd = (MXSDResourceImpl) resource;
		return mxsd.getMRMsgCollection() != null ? mxsd.getMRMsgCollection() : mxsd.createMRMsgCollectionAndLoadMessageModel();
	}
}
