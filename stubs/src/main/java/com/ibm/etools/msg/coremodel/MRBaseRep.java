// Stand-in for the message-set core model (com.ibm.etools.msg.coremodel) of the message-set tooling, not on any public registry: only the members this project calls.
package com.ibm.etools.msg.coremodel;

/** A physical representation of a model object, tied to the message-set representation it defaults from. */
public interface MRBaseRep extends MRBaseModelElement {
	String getMessageSetDefaultRep();
	void setMessageSetDefaultRep(String value);
	MRMessageSetRep getMessageSetDefaults();
	void setMessageSetDefaults(MRMessageSetRep value);
}
