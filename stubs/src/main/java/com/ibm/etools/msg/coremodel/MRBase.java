// Stand-in for the message-set core model (com.ibm.etools.msg.coremodel) of the message-set tooling, not on any public registry: only the members this project calls.
package com.ibm.etools.msg.coremodel;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.xsd.XSDComponent;

/** The root of the message model objects: a named element tied to an XML schema component. */
public interface MRBase extends ENamedElement {
	String getDescription();
	void setDescription(String value);
	EList getAlternateDescription();
	XSDComponent getSchemaObject();
	void setSchemaObject(XSDComponent value);
	MRBaseAuxiliaryInfo getMRBaseAuxiliaryInfo();
	void setMRBaseAuxiliaryInfo(MRBaseAuxiliaryInfo value);
	MRHistory getChangeHistory();
	void setChangeHistory(MRHistory value);
	MRBaseLogicalModelextension getLogicalModelExtension();
	void setLogicalModelExtension(MRBaseLogicalModelextension value);
}
