// Stand-in for the message-set core model (com.ibm.etools.msg.coremodel) of the message-set tooling, not on any public registry: only the members this project calls.
package com.ibm.etools.msg.coremodel;

import org.eclipse.emf.common.util.EList;

/** A message: a global element with its message reps. */
public interface MRMessage extends MRBaseModelElement {
	MRGlobalElement getMessageDefinition();
	void setMessageDefinition(MRGlobalElement value);
	EList getMRMessageRep();
}
