// Stand-in for the DBCS language model of the service-flow tooling (com.ibm.etools.sfm.language.model.dbcs), not on any public registry: only the members this project calls.
package com.ibm.etools.sfm.language.model.dbcs;

import com.ibm.etools.msg.coremodel.MRMessageRep;

/** The DBCS representation of a message. */
public interface DbcsMessageRep extends MRMessageRep {
}
