// Stand-in for the message-set core model (com.ibm.etools.msg.coremodel) of the message-set tooling, not on any public registry: only the members this project calls.
package com.ibm.etools.msg.coremodel.utilities.resource;

import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDResourceImpl;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDSchema;

/** Creates message definition (.mxsd) files with their message models. */
public class MXSDResourceSetHelper extends ResourceSetHelper {
	public MXSDResourceSetHelper() {
		super();
	}

	public MXSDResourceSetHelper(ResourceSet resourceSet) {
		super(resourceSet);
	}

	/** Saves the schema of a message model to target. */
	public void saveMXSDFromMSD(IProgressMonitor monitor, int work, IFile target, MRMsgCollection collection, boolean overwrite)
			throws java.io.IOException {
		if (collection.getXSDSchema() == null || (!overwrite && target.exists())) return;
		saveEMFFile(monitor, collection.getXSDSchema(), target, 0);
	}

	/** A new message model, with an empty schema, in a new resource for file. */
	public MRMsgCollection createMRMsgCollection(IFile file) {
		XSDSchema schema = XSDFactory.eINSTANCE.createXSDSchema();
		schema.setSchemaForSchemaQNamePrefix("xsd"); //$NON-NLS-1$
		schema.getQNamePrefixToNamespaceMap().put("xsd", "http://www.w3.org/2001/XMLSchema"); //$NON-NLS-1$ //$NON-NLS-2$
		MXSDResourceImpl resource = (MXSDResourceImpl) createResource(file, schema);
		return resource.createMRMsgCollectionAndLoadMessageModel();
	}
}
