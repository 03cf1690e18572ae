// Stand-in for the DBCS language model of the service-flow tooling (com.ibm.etools.sfm.language.model.dbcs), not on any public registry: only the members this project calls.
package com.ibm.etools.sfm.language.model.dbcs;

import com.ibm.etools.msg.coremodel.MRMessageSetRep;

/** The DBCS representation of a message set. */
public interface DbcsMessageSetRep extends MRMessageSetRep {
	String NAME = "DBCS"; //$NON-NLS-1$
}
