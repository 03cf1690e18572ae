// Stand-in for the message-set core model (com.ibm.etools.msg.coremodel) of the message-set tooling, not on any public registry: only the members this project calls.
package com.ibm.etools.msg.coremodel;

/** The identity of a message set: repository ID, message set ID and level. */
public interface MRMessageSetID extends org.eclipse.emf.ecore.EObject {
	int getRepositoryId();
	void setRepositoryId(int value);
	short getMessageSetId();
	void setMessageSetId(short value);
	short getLevel();
	void setLevel(short value);
}
