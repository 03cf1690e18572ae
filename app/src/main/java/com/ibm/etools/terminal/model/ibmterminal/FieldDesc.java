package com.ibm.etools.terminal.model.ibmterminal;

import com.ibm.etools.msg.coremodel.MRInclusionRep;

/**
 * A representation of the model object '<em><b>Field Desc</b></em>' of the terminal model.
 */
public interface FieldDesc extends MRInclusionRep {
	/**
	 * These values are boxed and may be null, and unboxing a null one throws NullPointerException.
	 */
	Boolean getFieldBiDi();
	void setFieldBiDi(Boolean newFieldBiDi);
	/**
	 * ScreenDimension.getRow and getCol turn a 1-based linear position like this into a row and
	 * column.
	 */
	Integer getFieldPosition();
	void setFieldPosition(Integer newFieldPosition);
	Boolean getFieldHidden();
	void setFieldHidden(Boolean newFieldHidden);
	Boolean getFieldProtected();
	void setFieldProtected(Boolean newFieldProtected);
}
