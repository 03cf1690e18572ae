/*
 * Wraps an ECL attribute descriptor so it can be built from, and turned back into, an attribute
 * criterion of the EMF terminal model. setElement reads a model criterion, resolves its position
 * from a field name or from a row and column, and packs its color or highlight into the single
 * attribute character on the matching plane. createElement goes the other way: it builds the model
 * object once and caches it in eobj. The light flag links the two directions, because setElement
 * adds 8 to a light color and determineForeColor strips it again.
 */
package com.ibm.etools.terminal.reco.adapter;

import com.ibm.eNetwork.ECL.screenreco.ECLSDAttrib;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.eNetwork.xml.xmlField;
import com.ibm.eNetwork.xml.xmlScreen;
import com.ibm.etools.terminal.common.ScreenDimension;
import com.ibm.etools.terminal.common.TerminalSD;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.model.ibmterminal.AttribColor;
import com.ibm.etools.terminal.model.ibmterminal.AttribExField;
import com.ibm.etools.terminal.model.ibmterminal.FieldReference;
import com.ibm.etools.terminal.model.ibmterminal.ForeGroundColor;
import com.ibm.etools.terminal.model.ibmterminal.PositionReference;
import com.ibm.etools.terminal.model.ibmterminal.PresentationReference;
import com.ibm.etools.terminal.model.ibmterminal.RecoColorType;
import com.ibm.etools.terminal.model.ibmterminal.RecoHighlightType;
import com.ibm.etools.terminal.model.ibmterminal.TerminalAttrib;
import com.ibm.etools.terminal.model.ibmterminal.impl.AttribColorImpl;
import com.ibm.etools.terminal.model.ibmterminal.impl.AttribExFieldImpl;
import com.ibm.etools.terminal.model.ibmterminal.impl.AttribFieldImpl;
import com.ibm.etools.terminal.model.ibmterminal.impl.IBMTerminalFactoryImpl;
import com.ibm.etools.terminal.model.ibmterminal.impl.TerminalAttribImpl;

import org.eclipse.emf.ecore.EObject;

public class TerminalSDAttrib
		extends ECLSDAttrib
		implements TerminalSD {
	
	public static final String copyright = "Licensed Materials - Property of Acme Systems AIMCSFM00 5724T07 (C) Copyright Acme Systems 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";
	
	/**
	 * Model object returned by createElement. Once it is set by createElement, by setEobj or
	 * directly through this public field, later createElement calls return it unchanged.
	 */
	public TerminalAttrib eobj;
	public TerminalSDAttrib() {
		super();
		eobj = null;
		light = false;
	}
	
	public TerminalSDAttrib(char attrib, int Row, int Col,
			int Plane, boolean InvertMatch) {
		super(attrib, Row, Col, Plane, InvertMatch);
		
		eobj = null;
		light = false;
	}
	public org.eclipse.emf.ecore.EObject createElement(TerminalScreenDesc description) {
		if (eobj == null) {
			// plane values: 16 = field, 2 = color, 32 = extended field
			switch (GetPlane()) {
			case 16 :
				eobj = new IBMTerminalFactoryImpl().createAttribField();
				break;
			case 2 :
			{
				eobj = new IBMTerminalFactoryImpl().createForeGroundColor();
				// determineForeColor also sets light, so it must run before setLight below. For
				// example, attribute 11 gives color 3 with light true, matching setElement's 3 +
				// 8.
				RecoColorType foreColor = determineForeColor(GetAttrib());
				((AttribColor) eobj).setColor(foreColor);
				((ForeGroundColor) eobj).setLight(light);
				
			}
			break;
			case 32 :
				eobj = new IBMTerminalFactoryImpl().createAttribExField();
				// The attribute holds the highlight value as a hex digit, as setElement stores it.
				((AttribExField) eobj).setHighlight(RecoHighlightType.get(Character.digit(GetAttrib(), 16)));
				break;
			// Any other plane gets a plain attribute criterion with no color or highlight set.
			default : 
		    	
				eobj = new IBMTerminalFactoryImpl().createTerminalAttrib();
			}
		
		
			String negate = (IsInvertMatch()) ? "true" : "false";
			String optional = (IsOptional()) ? "true" : "false";
	   	
			int row = GetRow();
			int col = GetCol();
			PositionReference ref = null;

			ScreenDimension dim = description.getScreen()
					.getDimensions();
			dim.getPosition( row, col);
		
			// A descriptor tied to a field refers to it by name with the xsd1: prefix, which
			// setElement strips again. A field with no name leaves the reference empty. Without a
			// field, the position is stored as row and column.
			if (getField() != null) {
				FieldReference fieldRef = new IBMTerminalFactoryImpl().createFieldReference();
				ref = fieldRef;
				if (getField().getName() != null){
					fieldRef.setRef("xsd1:" + getField().getName());
				}
			} else {
				PresentationReference psRef = new IBMTerminalFactoryImpl().createPresentationReference();
				ref = psRef;
				psRef.setRow(new Integer(row));
				psRef.setCol(new Integer(col));
			}
			eobj.setPositionReference(ref);
		   eobj.setInvertMatch(new Boolean(negate));
		   eobj.setOptional(new Boolean(optional));
		 
		}
		return eobj;
	}
	public xmlField getField() {
		return field;
	}

	/**
	 * The copy shares the same xmlField object and starts without a model object, so its
	 * createElement builds its own. light is not copied; for the color plane it is derived again
	 * from the attribute.
	 */
	public ECLScreenDescriptor newcopy() {
		TerminalSDAttrib sd = new TerminalSDAttrib();
		sd.SetRow(GetRow());
		sd.SetCol(GetCol());
		sd.SetAttrib(GetAttrib());
		sd.SetInvertMatch(IsInvertMatch());
		sd.SetOptional(IsOptional());
		sd.SetPlane(GetPlane());
		sd.setField(getField());
		return sd;
	}

	public void setElement(TerminalScreenDesc description, EObject object) {
		TerminalAttribImpl emf = (TerminalAttribImpl) object;
		
		xmlScreen screen = description.getScreen();
		    ScreenDimension dim = screen.getDimensions();
		    int row = 0, col = 0;
		    int pos = 0;
		    PositionReference ref = emf.getPositionReference();
		    // A field reference resolves through the screen's field list to a linear position,
		    // which the screen dimensions split into row and column. A presentation reference
		    // gives them directly. With neither, row and column stay 0.
		    if (ref instanceof FieldReference){
				String fieldref = ((FieldReference)ref).getRef();
				
				// Everything after the first colon is the field name. Without a colon, indexOf
				// returns -1 and the whole string is used, so xsd1:NAME and NAME both give NAME.
				String fieldName = fieldref.substring(fieldref.indexOf(":")+1);
				field = screen.getFieldByName(fieldName);
				pos = field.getPosition();
				row = dim.getRow(pos);
				col = dim.getCol(pos);
			}else if (ref instanceof PresentationReference){
				 row = ((PresentationReference)ref).getRow();
				 col = ((PresentationReference)ref).getCol();
			}

		SetRow(row);
		SetCol(col);
		char attrib = 0;
		if (emf instanceof AttribColorImpl) {
			SetPlane("COLOR_PLANE");
			int value = ((AttribColorImpl) emf).getColor().getValue();
			attrib = (char) value;
			light = ((ForeGroundColor) emf).isLight();
			if (light) {
				attrib = (char) (attrib + 0x08);
			}
		} else if (emf instanceof AttribExFieldImpl) {
			SetPlane("EXFIELD_PLANE");
			int value = ((AttribExFieldImpl) emf).getHighlight().getValue();
			// For example, highlight 10 is stored as 'a'. Character.forDigit returns the null
			// character for values of 16 or more.
			attrib = Character.forDigit(value, 16);
		
		} else if (emf instanceof AttribFieldImpl){
			SetPlane("FIELD_PLANE");
		}
	
		SetAttrib(attrib);
		
		SetInvertMatch(emf.getInvertMatch());
				SetOptional(emf.getOptional());
		
	}
	public void setField(xmlField newField) {
		field = newField;
	}
	public void setEobj(EObject obj) {
		this.eobj = (TerminalAttrib) obj;

	}
	
	public EObject getEobj() {
		return eobj;
	}
	private boolean light;
	private xmlField field;
	
	private RecoColorType determineBackColor(char colorChar){
		int back = colorChar;
		back = back >> 4;
		return RecoColorType.get(back);
	
	}
	/**
	 * Keeps the low four bits, and values 8 to 15 count as light colors mapped to 0 to 7. For
	 * example, 0x1B gives 0x0B, which means light with color 3.
	 */
	private RecoColorType determineForeColor(char colorChar){
		int fore = colorChar;
		fore &= 0x0F;
		light = false;
		
		if (fore > 7){
			light = true;
			fore -= 8;
		}
		return RecoColorType.get(fore);
		
		
	}
/* (non-Javadoc)
 * @see java.lang.Object#equals(java.lang.Object)
 */
public boolean equals(Object object) {
	if (object == this){
		return true;
	}
	boolean rc = false;
	// The invert flag, the optional flag and the field do not take part, so criteria differing
	// only there are equal. hashCode sums the same four values, which keeps the two consistent.
	if (object instanceof TerminalSDAttrib){
		TerminalSDAttrib attrib = (TerminalSDAttrib)object;
		if ((attrib.GetAttrib() == this.GetAttrib()) &&
			(attrib.GetCol() == this.GetCol()) &&
			(attrib.GetPlane() == this.GetPlane()) && 
			(attrib.GetRow() == this.GetRow())) 
			rc = true;
	}
	return rc;
}
private int hashCode = 0;
/* (non-Javadoc)
 * @see java.lang.Object#hashCode()
 */
public int hashCode() {
	// The hash is computed again on every call.
	int hash = 0;
	if  (hash == 0 ) {
		hash = ( ( new Character(GetAttrib()).hashCode() ) + 
				(new Integer(GetCol()).hashCode()) + 
				(new Integer(GetPlane()).hashCode()) +
				(new Integer(GetRow()).hashCode()));
		hashCode = hash;	
	}
	return hash;
}
}
