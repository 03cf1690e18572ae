/*
 * Macro input action that keeps the screen field it fills. ScreenActions.copy duplicates instances
 * with the inherited clone(), not with this class's copy(), and getInputAction never selects this
 * type.
 */
package com.ibm.etools.terminal.parse;

import com.ibm.eNetwork.beans.HOD.MacroActionInput;
import com.ibm.eNetwork.xml.xmlField;

public class ScreenActionInput extends MacroActionInput implements IScreenAction {
	public static final String copyright = 
"Licensed Materials - Property of IBM " //$NON-NLS-1$
+ "AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2005, 2007 All Rights Reserved. " //$NON-NLS-1$
+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA " //$NON-NLS-1$
+ "ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	public xmlField field;

public ScreenActionInput() {
	super();
}

public static void main(String[] args) {
}
/**
 * Sets only the field, row, column and text on the new action; the field reference is shared
 * rather than duplicated.
 */
public Object copy() {
	ScreenActionInput newInput = null;
	newInput = new ScreenActionInput();
	newInput.setField( this.getField() );
	newInput.setRow( this.getRow() );
	newInput.setCol( this.getCol() );
	newInput.setText( this.getText() );
	return newInput;
}
public xmlField getField() {
	return field;
}
public void setField(xmlField newField) {
	field = newField;
}
}
