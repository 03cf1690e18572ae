// Stand-in for the message-set core model (com.ibm.etools.msg.coremodel) of the message-set tooling, not on any public registry: only the members this project calls.
package com.ibm.etools.msg.coremodel.rephelpers;

import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;

import java.util.Iterator;

/** Finds a message set's representations by name. */
public class MRBaseMessageSetRepHelper {
	protected MRMessageSet fMessageSet;

	public MRBaseMessageSetRepHelper(MRMessageSet messageSet) {
		fMessageSet = messageSet;
	}

	public MRMessageSet getMessageSet() {
		return fMessageSet;
	}

	/** The representation of the message set with this name, or null. */
	public MRMessageSetRep getMRMessageSetRep(String name) {
		if (fMessageSet == null || name == null) return null;
		for (Iterator i = fMessageSet.getMRMessageSetRep().iterator(); i.hasNext();) {
			MRMessageSetRep rep = (MRMessageSetRep) i.next();
			if (name.equals(rep.getName())) return rep;
		}
		return null;
	}
}
