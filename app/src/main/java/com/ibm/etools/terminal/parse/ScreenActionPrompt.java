/*
 * Macro prompt action built from a parsed screen field. createScreenActionPrompt turns the field's
 * linear start position into a row and column through ScreenDimension and marks hidden fields as
 * encrypted. It keeps both the field and the linear position on the prompt. copy rebuilds the
 * prompt through the full constructor and carries over the field and position. getPosition falls
 * back to the field's own position while none is set.
 */
package com.ibm.etools.terminal.parse;

import com.ibm.eNetwork.beans.HOD.MacroActionPrompt;
import com.ibm.eNetwork.xml.xmlField;
import com.ibm.etools.terminal.common.ScreenDimension;

public class ScreenActionPrompt extends MacroActionPrompt implements IScreenAction {
	public static final String copyright = 
"Licensed Materials - Property of IBM 5724-B75 " //$NON-NLS-1$
+ "AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2001, 2007 All Rights Reserved. " //$NON-NLS-1$
+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA " //$NON-NLS-1$
+ "ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	public xmlField field;
	/**
	 * Linear offset of the field on the screen; 0 means unset, as getPosition treats it.
	 */
	public int position;

public ScreenActionPrompt() {
	super();
}

public ScreenActionPrompt( int row, int column, int length, String name, 
								String description, String defaultValue,
								boolean clearField, boolean encrypted, 
								boolean moveCursor, boolean translateHostKeys ) {
	super( row, column, length, name, description, defaultValue, 
					clearField, encrypted, moveCursor, translateHostKeys );
}
public Object copy() {
	ScreenActionPrompt newPrompt = null;
	
	// All ten constructor settings are read back from this prompt, so the copy behaves
	// identically; the field object itself is shared.
	newPrompt = new ScreenActionPrompt( this.getRow(), this.getColumn(), 
									this.getLength(), this.getName(),
									this.getDescription(), this.getDefault(),
									this.isClearField(), this.isEncrypted(),
									this.isMoveCursor(), this.isTranslateHostKeys() );
	newPrompt.setField(this.getField());
	newPrompt.setPosition(this.getPosition());

	return newPrompt;
}
/**
 * Builds a prompt action for the given screen field.
 * @param scrnfield com.ibm.eNetwork.xml.xmlField
 * @param scrnsize com.ibm.etools.terminal.common.ScreenDimension
 */
public static ScreenActionPrompt createScreenActionPrompt( xmlField scrnfield, 
									ScreenDimension scrnsize ) {
	ScreenActionPrompt prompt = null;
	// StartPosition and Length are stored as strings; a missing or non-numeric value makes
	// Integer.valueOf throw NumberFormatException.
	int position = Integer.valueOf( (String)scrnfield.get("StartPosition") ).intValue();
	int length = Integer.valueOf( (String)scrnfield.get("Length") ).intValue();
	boolean hidden = false;
	// Only the exact string "true" marks the field as hidden; "TRUE" or an absent value leaves
	// hidden false.
	String hiddenString = (String)scrnfield.get("Hidden");
	if ( hiddenString != null && 
			hiddenString.equals("true") ) hidden = true;
	
	// The field's Text becomes the prompt's default value; the prompt always clears the field and
	// never moves the cursor or translates host keys.
	prompt = new ScreenActionPrompt( 
								scrnsize.getRow( position ),		// row
								scrnsize.getCol( position ),		// col 
								length,	// length
								scrnfield.getName(),	// name
								"",		// description,
								(String)scrnfield.get("Text"),
								true,					// clear field
								hidden,	// encrypt field
								false,					// move cursor
								false );				// translate host keys
	prompt.setField(scrnfield);
	prompt.setPosition(position);
	
	return prompt;
}
public xmlField getField() {
	return field;
}
/**
 * Returns the position, taken from the field when not yet set.
 * @return int
 */
public int getPosition() {
	// Zero counts as unset, so the field's position is read and cached here; field must already be
	// set in that case.
	if ( position==0 ) position = field.getPosition();

	return position;
}
public void setField(xmlField newField) {
	field = newField;
}
public void setPosition(int newPosition) {
	position = newPosition;
}
}
