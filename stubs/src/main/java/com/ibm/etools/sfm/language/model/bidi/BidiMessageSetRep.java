// Stand-in for the BiDi language model of the service-flow tooling (com.ibm.etools.sfm.language.model.bidi), not on any public registry: only the members this project calls.
package com.ibm.etools.sfm.language.model.bidi;

import com.ibm.etools.msg.coremodel.MRMessageSetRep;

/** The BiDi representation of a message set. */
public interface BidiMessageSetRep extends MRMessageSetRep {
	String NAME = "BiDi"; //$NON-NLS-1$
}
