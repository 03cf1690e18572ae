// Stand-in for the message model of the message-set tooling (com.ibm.etools.msg.msgmodel), not on any public registry: only the members this project calls.
package com.ibm.etools.msg.msgmodel.utilities.rephelpers;

import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.rephelpers.MRBaseMessageSetRepHelper;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.impl.MRCWFMessageSetRepImpl;

/** Creates the wire format representations of a message set. */
public class MRMessageSetRepHelper extends MRBaseMessageSetRepHelper {
	public MRMessageSetRepHelper(MRMessageSet messageSet) {
		super(messageSet);
	}

	/** A new custom wire format representation with this name (not yet added to the set). */
	public MRCWFMessageSetRep createMRCWFMessageSetRep(String wireFormat) {
		MRCWFMessageSetRep rep = new MRCWFMessageSetRepImpl();
		rep.setName(wireFormat);
		return rep;
	}
}
