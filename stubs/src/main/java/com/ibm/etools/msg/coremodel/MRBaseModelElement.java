// Stand-in for the message-set core model (com.ibm.etools.msg.coremodel) of the message-set tooling, not on any public registry: only the members this project calls.
package com.ibm.etools.msg.coremodel;

import org.eclipse.emf.common.util.EList;

/** A model element that carries schema rules. */
public interface MRBaseModelElement extends MRBase {
	EList getSchemaRules();
	MRBaseModelElementAuxiliaryInfo getMRBaseModelElementAuxiliaryInfo();
	void setMRBaseModelElementAuxiliaryInfo(MRBaseModelElementAuxiliaryInfo value);
}
