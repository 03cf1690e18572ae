// Stand-in for the BiDi language model of the service-flow tooling (com.ibm.etools.sfm.language.model.bidi), not on any public registry: only the members this project calls.
package com.ibm.etools.sfm.language.model.bidi;

import com.ibm.etools.msg.coremodel.MRMessageRep;

/** The BiDi properties of a message: text type and orientation, swapping, and which attribute set applies. */
public interface BidiMessageRep extends MRMessageRep {
	TextTypeEnum getTextType();
	void setTextType(TextTypeEnum value);
	TextOrientationEnum getTextOrientation();
	void setTextOrientation(TextOrientationEnum value);
	boolean isSymmetricSwapping();
	void setSymmetricSwapping(boolean value);
	boolean isNumericSwapping();
	void setNumericSwapping(boolean value);
	SetBidiAttributesEnum getSetBidiAttributes();
	void setSetBidiAttributes(SetBidiAttributesEnum value);
}
