// Stand-in for the message-set core model (com.ibm.etools.msg.coremodel) of the message-set tooling, not on any public registry: only the members this project calls.
package com.ibm.etools.msg.coremodel.resource.mxsd;

import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.MSGCoreModelFactory;

import org.eclipse.emf.common.util.URI;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDResourceImpl;

/**
 * A message definition (.mxsd) file: an XML Schema resource that also carries the message
 * model (MRMsgCollection) of its schema.
 */
public class MXSDResourceImpl extends XSDResourceImpl {
	protected MRMsgCollection fMRMsgCollection;

	public MXSDResourceImpl() {
		super();
	}

	public MXSDResourceImpl(URI uri) {
		super(uri);
	}

	/** The message model of this resource, or null before one is created. */
	public MRMsgCollection getMRMsgCollection() {
		return fMRMsgCollection;
	}

	/** Creates the message model of this resource's schema (replacing any earlier one). */
	public MRMsgCollection createMRMsgCollectionAndLoadMessageModel() {
		fMRMsgCollection = MSGCoreModelFactory.eINSTANCE.createMRMsgCollection();
		fMRMsgCollection.setXSDSchema(getSchema());
		return fMRMsgCollection;
	}

	/** The schema of this resource, or null when it holds none. */
	public XSDSchema getSchema() {
		return getContents().isEmpty() || !(getContents().get(0) instanceof XSDSchema) ? null : (XSDSchema) getContents().get(0);
	}
}
