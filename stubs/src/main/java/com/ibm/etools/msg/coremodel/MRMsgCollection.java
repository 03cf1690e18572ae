// Stand-in for the message-set core model (com.ibm.etools.msg.coremodel) of the message-set tooling, not on any public registry: only the members this project calls.
package com.ibm.etools.msg.coremodel;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDSchema;

/** The message model of one schema: its messages and the model objects of its components. */
public interface MRMsgCollection extends org.eclipse.emf.ecore.EObject {
	XSDSchema getXSDSchema();
	void setXSDSchema(XSDSchema value);
	EList getMRMessage();
	EList getMrObject();
}
