/*
 * Converts a text-match screen descriptor to an EMF TerminalText element and back, using one of
 * two ways to locate the text. When an xmlField is attached, createElement writes a FieldReference
 * whose regex-style pattern pads the text to cover the rest of that field. Otherwise it writes a
 * PresentationReference holding row and column and records every field the text spans. setElement
 * parses these references back into row, column and string, finds the field by name on the screen,
 * and sets customized when the stored text differs from the field's current text. field,
 * associatedField and associatedFields are shared by these paths and by setField.
 */
package com.ibm.etools.terminal.reco.adapter;

import com.ibm.eNetwork.ECL.screenreco.ECLSDString;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.eNetwork.xml.xmlField;
import com.ibm.eNetwork.xml.xmlScreen;
import com.ibm.etools.terminal.common.ScreenDimension;
import com.ibm.etools.terminal.common.TerminalSD;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.model.ibmterminal.FieldReference;
import com.ibm.etools.terminal.model.ibmterminal.PositionReference;
import com.ibm.etools.terminal.model.ibmterminal.PresentationReference;
import com.ibm.etools.terminal.model.ibmterminal.TerminalText;
import com.ibm.etools.terminal.model.ibmterminal.impl.IBMTerminalFactoryImpl;
import com.ibm.etools.terminal.model.ibmterminal.impl.TerminalTextImpl;

import java.util.Vector;

import org.eclipse.emf.ecore.EObject;

public class TerminalSDString extends ECLSDString implements TerminalSD {
	
	static public final String copyright = "Licensed Materials - Property of Examplesoft 5724-E115724-E26AIMCSFM00 5724T07 (C) Copyright Examplesoft 2002, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

	
	public TerminalText eobj = null;
	private xmlField field;
	private xmlField associatedField;
	private boolean customized;
	private Vector<xmlField> associatedFields;
	
public TerminalSDString() {
	super();
}
public TerminalSDString(String text,
		                int sRow, int sCol, 
		                int eRow,int eCol,
		                boolean wrap,
		                boolean caseSense) {
	super(text,sRow,sCol,eRow,eCol,wrap, caseSense);
}
public TerminalSDString(String text, 
		                int sRow, int sCol, 
		                boolean wrap,
		                boolean caseSense) {
	super(text,sRow,sCol, wrap, caseSense);
}
public EObject createElement(TerminalScreenDesc description)
{	
	// An existing eobj is reused, so a position reference of the matching kind is updated in place
	// rather than replaced.
	if( eobj == null || !(eobj instanceof TerminalText))
	{
		eobj =  new IBMTerminalFactoryImpl().createTerminalText();
	}
	// Replacing field name with pattern
	String pattern = null;
	int position = 0, length = 0;	
	String negate = this.IsInvertMatch() ? "true" : "false";
	String caseSense = this.IsCaseSense() ? "true" : "false";
	int row = GetSRow();
	int col = GetSCol();
	int descLen = GetString().length();
	int descPos = 0;
	String value = GetString();
	PositionReference ref = null;
	
	// A non-null field selects pattern matching. The descriptor's row and column are turned into a
	// linear screen position and compared with where the field starts.
	if (getField() != null) {
		
		position = getField().getPosition();
		length = getField().getLength();  
		ScreenDimension dim = description.getScreen().getDimensions();
		descPos = dim.getPosition(row, col); 
		int offset = descPos - position;
	
		// cover the field characters preceding the text
		if (descPos > position) {
			// Example: the field starts at position 100 and the text at position 103, so offset is
			// 3 and the pattern begins ".{0,3}ABC".
			pattern = ".{0,"+String.valueOf(offset)+"}" + value;
		} else {
			pattern = value;
		}
	
		// The trailing group covers what is left of the field after the leading gap and the text.
		// With field length 10, text length 3 and offset 3, it appends ".{0,4}", giving
		// ".{0,3}ABC.{0,4}".
		if (descLen < length) {
			pattern += ".{0,"+String.valueOf(length - descLen - offset)+"}";
		}
	
		FieldReference fieldRef = null;
		if ((eobj.getPositionReference()!= null) && (eobj.getPositionReference() instanceof FieldReference)) {
			fieldRef = (FieldReference)eobj.getPositionReference();
		} else {
			fieldRef = (new IBMTerminalFactoryImpl()).createFieldReference();
		}
		ref = fieldRef;
		fieldRef.setPattern(pattern);
		// The name is stored with the "xsd1:" prefix, and setElement later takes everything after
		// the first colon to look the field up again.
		if(getField().getName()!=null)
			fieldRef.setRef("xsd1:"+getField().getName()); 
	} else {
		PresentationReference psRef = null;
		if ((eobj.getPositionReference() != null) && (eobj.getPositionReference() instanceof PresentationReference)) {
			psRef = (PresentationReference)eobj.getPositionReference();
		} else {
			psRef = (new IBMTerminalFactoryImpl()).createPresentationReference();
		}
		ref = psRef;
		psRef.setRow(new Integer(row));
		psRef.setCol(new Integer(col));
		psRef.setLength(new Integer(length));

		// Records the distinct fields that the text's characters overlap, starting with the field
		// that contains the first cell.
		setAssociatedFields(row, col, value.length(), description.getScreen());
	}
	
	eobj.setValue( value );
	eobj.setPositionReference( ref );
	// new Boolean(String) parses the "true"/"false" strings built above, so the flags carry over
	// unchanged.
	eobj.setNegate(new Boolean(negate));
	eobj.setExactCase(new Boolean(caseSense));
	return eobj;
}

public xmlField getField() {
	return field;
}

public xmlField getAssociatedField()
{
	return associatedField;
}

public boolean isCustomized()
{
	return customized;
}

/**
 * The copy keeps the start position, text, invert and case flags, and the field, and forces string
 * type 1. The end row and column, the wrap flag and the cached eobj are not copied.
 */
public ECLScreenDescriptor newcopy() {
TerminalSDString sd = new TerminalSDString();
 sd.SetSRow(GetSRow());
 sd.SetSCol(GetSCol());
 sd.SetString(GetString());
 sd.SetInvertMatch(IsInvertMatch());
 sd.SetCaseSense(IsCaseSense());
 sd.SetStringType(1);
 sd.setField(getField());
 return sd;
}

public void setCustomized(boolean newCustomized)
{
	customized = newCustomized;
}

public void setElement(TerminalScreenDesc description, EObject object) {
	
	xmlScreen screen = description.getScreen(); 
	TerminalTextImpl emf = (TerminalTextImpl)object;
	ScreenDimension dim = screen.getDimensions(); 
	String text = "";
	int row = 0, col = 0;
	PositionReference ref = emf.getPositionReference();
	
	if (ref instanceof FieldReference) {
		String pattern = ((FieldReference)ref).getPattern();
		int end = 0, offset = 0;
		// checking optional cover-over text
		if (pattern.startsWith(".")) {
			// Parses a leading ".{0,N}" group. For ".{0,3}ABC.{0,4}" the comma is at 3, the
			// closing brace at 5 and offset becomes 3, and end moves to 6, where the text begins.
			int start = pattern.indexOf("{");
			int comma = pattern.indexOf(",",start);
			if (comma > 0) {
				comma++;
				end = pattern.indexOf("}", comma);
				offset = Integer.valueOf(pattern.substring(comma, end)).intValue();
				end++;
			}
		}
	
		// checking optional trailing cover-over text
		int next = pattern.lastIndexOf(".");
		int range = pattern.lastIndexOf("{");
		// A trailing group exists only when the last "{" directly follows the last ".". In the
		// example next is 9, so the text is the substring from 6 to 9, "ABC". Text such as "A.B"
		// with no brace makes next fall back to end, so the whole remainder is kept.
		if (range != next+1) {
			next = end;
		}
	
		if ((next > 0) && (next > end)) {
			// should never take the last characters of the pattern!
			text = pattern.substring(end, next);
		} else {
			text = pattern.substring(end);
		}

		// retrieving field and position information
		String fieldref = ((FieldReference)ref).getRef();

		fieldref.indexOf(":");
		String fieldName = fieldref.substring(fieldref.indexOf(":")+1);
		field = screen.getFieldByName(fieldName);

		// The text's start is the field start plus the leading offset, converted back to row and
		// column through the screen dimensions.
		int pos = field.getPosition() + offset;
		row = dim.getRow(pos);
		col = dim.getCol(pos);

		String value = (String)field.get("Text");
		int textLen = text.length();
		// If the field's text is too short for offset plus text length, the exception is ignored
		// and value stays as the whole field text for the comparison below.
		try {
			value = value.substring( offset, offset+textLen );
		} catch (StringIndexOutOfBoundsException e) {
		}

		// The descriptor counts as not customized only when the pattern text still equals the
		// field's characters at that offset.
		if( text.equals( value ) ) {
			this.setCustomized( false );
		} else {
			this.setCustomized( true );
		}

		this.associatedField = field;
		
	} else if (ref instanceof PresentationReference) {
		
		row = ((PresentationReference)ref).getRow();
		col = ((PresentationReference)ref).getCol();
		if (((PresentationReference)ref).getLength() != null) {
			int length = ((PresentationReference)ref).getLength().intValue();
		}
		text = emf.getValue();
		this.setCustomized( false );
		// For a position reference, the associated field is the one containing the start cell, and
		// the spanned fields are worked out again from the stored text length.
		this.associatedField = screen.getContainingField(row, col);
		setAssociatedFields(row,col,text.length(),screen);
	}
	
	// These setters run after either branch. If the reference is neither kind, row and column stay
	// 0 and the string is empty.
	this.SetInvertMatch(emf.getNegate());
	this.SetSRow(row);
	this.SetSCol(col);
	this.SetString(text);	
	this.SetCaseSense(emf.getExactCase());
	this.SetStringType(1);
}

/**
 * Setting the field also makes it the associated field, and a non-null field sends the next
 * createElement call down the pattern branch.
 */
public void setField(xmlField newField)
{
	field = newField;
	associatedField = field;
}

public void setEobj(EObject obj) {
	eobj = (TerminalText) obj;
}

public EObject getEobj() {
	return eobj;
}

/**
 * Returns true if this TerminalSDString contains the same values as in the object provided.
 */
public boolean equals(Object object)
{
	if(object == this){ return true;}
	boolean rc=false;
	if(object instanceof TerminalSDString )
	{
		 TerminalSDString str = (TerminalSDString) object;
	 	 // Layout, format, string type and text must all match, and then both attached fields must
	 	 // be null or equal. The invert and case flags take no part in the comparison.
	 	 if(str.IsWrap() == this.IsWrap()
	 	 	&& str.GetECol() == this.GetECol()
	 	 	&& str.GetERow() == this.GetERow()
	 	 	&& str.getFormat() == this.getFormat()
	 	 	&& str.GetSCol() == this.GetSCol()
	 	 	&& str.GetSRow() == this.GetSRow()
	 	 	&& str.GetStringType() == this.GetStringType()
	 	 	&& str.GetString().equals(this.GetString()))
	 	 {
	 	 	rc=true;
	 	 	if (str.getField() == null) {
	 	 		rc = (this.getField() == null);
	 	 	} else {
	 	 		rc = str.getField().equals(this.getField());
	 	 	}
	 	 }
	 }
	return rc;
}

private int hashCode = 0;
public int hashCode() {
	int hash = 0;
	// Recomputed on every call, so later position or text changes are reflected. The field is not
	// hashed, which is consistent with equals.
	if (hash==0) {
		hash = new Boolean(this.IsWrap()).hashCode()
			+ new Integer(this.GetECol()).hashCode()
 	 	 	+ new Integer(this.GetERow()).hashCode()
 	 	 	+ new Integer(this.getFormat()).hashCode()
 	 	 	+ new Integer(this.GetSCol()).hashCode()
 	 	 	+ new Integer(this.GetSRow()).hashCode()
 	 	 	+ new Integer(this.GetStringType()).hashCode()
 	 	 	+ this.GetString().hashCode();
		hashCode = hash;
	}
	return hash;
}

/**
 * The vector is created once and cleared on later calls, so it only ever holds the result of the
 * latest call.
 */
private void setAssociatedFields(int row, int col, int len, xmlScreen screen)
{
	if (associatedFields == null) {
		associatedFields = new Vector<xmlField>();
	} else {
		associatedFields.clear();
	}

	int start = screen.getDimensions().getPosition(row, col);
	xmlField current = screen.getContainingField(row, col);
	associatedFields.add(current);
	// Each position after the start is checked, and a field is added whenever it differs from the
	// last one added. For example, five characters starting in field A whose last three lie in
	// field B give [A, B]. Positions with no field are skipped without resetting current.
	for (int i=1; i<len; i++) {
		xmlField next = screen.getFieldByPosition(start+i);
		if (next != null && !next.equals(current)) {
			associatedFields.add(next);
			current = next;
		}
	}
}

/**
 * This returns the live vector, which stays null until setAssociatedFields has run through a
 * presentation-reference path.
 */
public Vector<xmlField> getAssociatedFields()
{
	return associatedFields;
}

}
