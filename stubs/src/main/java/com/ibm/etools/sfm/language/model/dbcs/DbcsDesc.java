// Stand-in for the DBCS language model of the service-flow tooling (com.ibm.etools.sfm.language.model.dbcs), not on any public registry: only the members this project calls.
package com.ibm.etools.sfm.language.model.dbcs;

import com.ibm.etools.msg.coremodel.MRInclusionRep;

/** The DBCS properties of a field: its DBCS array, national symbol and field attribute. */
public interface DbcsDesc extends MRInclusionRep {
	String getFieldDBCSArray();
	void setFieldDBCSArray(String value);
	NSymbolEnumeration getNSymbol();
	void setNSymbol(NSymbolEnumeration value);
	FieldAttributeEnumeration getFieldAttribute();
	void setFieldAttribute(FieldAttributeEnumeration value);
}
