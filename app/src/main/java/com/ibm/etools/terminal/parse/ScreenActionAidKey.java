/*
 * Macro input action that keeps the screen field it targets, like ScreenActionInput, but of its
 * own type: ScreenActions.getInputAction looks for this class to pick a screen's input action.
 * ScreenActions.copy duplicates it with copy().
 */
package com.ibm.etools.terminal.parse;

import com.ibm.eNetwork.beans.HOD.MacroActionInput;
import com.ibm.eNetwork.xml.xmlField;

public class ScreenActionAidKey extends MacroActionInput implements IScreenAction {
	public static final String copyright = 
"Licensed Materials - Property of IBM " //$NON-NLS-1$
+ "AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2005, 2007 All Rights Reserved. " //$NON-NLS-1$
+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA " //$NON-NLS-1$
+ "ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	public xmlField field;

public ScreenActionAidKey() {
	super();
}

public static void main(String[] args) {
}
/**
 * Only the field, row, column and text are set on the new action; the field object is shared with
 * this one, not duplicated.
 */
public Object copy() {
	ScreenActionAidKey newInput = null;
	newInput = new ScreenActionAidKey();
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
