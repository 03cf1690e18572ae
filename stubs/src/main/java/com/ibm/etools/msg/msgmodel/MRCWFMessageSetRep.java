// Stand-in for the message model of the message-set tooling (com.ibm.etools.msg.msgmodel), not on any public registry: only the members this project calls.
package com.ibm.etools.msg.msgmodel;

import com.ibm.etools.msg.coremodel.MRMessageSetRep;

/** The representation of a message set in a custom wire format. */
public interface MRCWFMessageSetRep extends MRMessageSetRep {
}
