// Stand-in for the BiDi language model of the service-flow tooling (com.ibm.etools.sfm.language.model.bidi), not on any public registry: only the members this project calls.
package com.ibm.etools.sfm.language.model.bidi;

import com.ibm.etools.msg.coremodel.MRInclusionRep;

/** The BiDi properties of a field: its text orientation. */
public interface BidiDesc extends MRInclusionRep {
	FieldOrientationEnum getTextOrientation();
	void setTextOrientation(FieldOrientationEnum value);
}
