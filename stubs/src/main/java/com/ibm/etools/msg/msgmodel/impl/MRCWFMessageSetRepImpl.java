// Stand-in for the message model of the message-set tooling (com.ibm.etools.msg.msgmodel), not on any public registry: only the members this project calls.
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.coremodel.impl.MRMessageSetRepImpl;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;

public class MRCWFMessageSetRepImpl extends MRMessageSetRepImpl implements MRCWFMessageSetRep {
	public MRCWFMessageSetRepImpl() {
		super();
	}
}
