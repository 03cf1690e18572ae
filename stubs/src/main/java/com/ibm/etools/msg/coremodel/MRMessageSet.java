// Stand-in for the message-set core model (com.ibm.etools.msg.coremodel) of the message-set tooling, not on any public registry: only the members this project calls.
package com.ibm.etools.msg.coremodel;

import org.eclipse.emf.common.util.EList;

/** A message set: its IDs, its physical representations (one the default) and settings. */
public interface MRMessageSet extends MRBase {
	EList getMRMessageSetID();
	MRMessageSetID getCurrentMessageSetId();
	void setCurrentMessageSetId(MRMessageSetID value);
	EList getMRMessageSetRep();
	MRMessageSetRep getDefaultRep();
	void setDefaultRep(MRMessageSetRep value);
	boolean isNamespacesEnabled();
	void setNamespacesEnabled(boolean value);
	String getMsetVersionNo();
	void setMsetVersionNo(String value);
}
