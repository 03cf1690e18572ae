/*
 * Wraps an ECL cursor descriptor, which holds one row and column and an invert flag, so it can be
 * converted to and from a cursor-position criterion of the EMF terminal model. createElement
 * builds the model object once and caches it in eobj. setElement copies row, column and invert
 * flag back from a model object.
 */
package com.ibm.etools.terminal.reco.adapter;

import com.ibm.eNetwork.ECL.screenreco.ECLSDCursor;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.etools.terminal.common.TerminalSD;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalFactory;
import com.ibm.etools.terminal.model.ibmterminal.PresentationReference;
import com.ibm.etools.terminal.model.ibmterminal.TerminalCurPos;

import org.eclipse.emf.ecore.EObject;

public class TerminalSDCurPos extends ECLSDCursor implements TerminalSD {
	public static final String copyright = "Licensed Materials - Property of Acme Systems AIMCSFM00 5724T07 (C) Copyright Acme Systems 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";
	private TerminalCurPos eobj;

	public TerminalSDCurPos() {
		super();
		eobj = null;
	}

	public TerminalSDCurPos(int Row, int Col, boolean InvertMatch) {
		super(Row, Col, InvertMatch);
		eobj = null;
	}
	
	public org.eclipse.emf.ecore.EObject createElement(
            TerminalScreenDesc description) {
		// After the first call, the cached object is returned as is, even if row or column have
		// changed since.
		if (eobj == null) {
			IBMTerminalFactory factory = IBMTerminalFactory.eINSTANCE;
			eobj = factory.createTerminalCurPos();
			PresentationReference posRef = factory
					.createPresentationReference();
			posRef.setRow(new Integer(GetRow()));
			posRef.setCol(new Integer(GetCol()));
			eobj.setPositionReference(posRef);
			eobj.setInvertMatch(new Boolean(IsInvertMatch()));
		}
		return eobj;
	}
	/**
	 * The copy leaves eobj null and does not carry the optional flag.
	 */
	public ECLScreenDescriptor newcopy() {
		TerminalSDCurPos sd = new TerminalSDCurPos();
		sd.SetRow(GetRow());
		sd.SetCol(GetCol());
		sd.SetInvertMatch(IsInvertMatch());
		return sd;
	}

	public void setElement(TerminalScreenDesc description, EObject object) {
	   	TerminalCurPos curPos = (TerminalCurPos) object;
	   	// The position must be a row and column reference; any other kind fails this cast with a
	   	// ClassCastException.
	   	PresentationReference posRef = (PresentationReference)curPos.getPositionReference();
	   	SetRow(posRef.getRow());
	   	SetCol(posRef.getCol());
	   	SetInvertMatch(curPos.getInvertMatch());
	}
	public void setEobj(EObject obj) {
		this.eobj = (TerminalCurPos)obj;
	}
	public EObject getEobj() {
		return eobj;
	}
/* (non-Javadoc)
 * @see java.lang.Object#equals(java.lang.Object)
 */
public boolean equals(Object object) {
	if (object == this){
		return true;
	}
	boolean rc = false;
	// Only row and column are compared, so descriptors differing only in the invert flag are equal
	// and share a hash.
	if (object instanceof TerminalSDCurPos){
		TerminalSDCurPos pos = (TerminalSDCurPos)object;
		if ((pos.GetCol() == this.GetCol()) &&
		    (pos.GetRow() == this.GetRow())) 
		    rc = true;
	}
	return rc;
}
private int hashCode = 0;
/* (non-Javadoc)
 * @see java.lang.Object#hashCode()
 */
public int hashCode() {
	// The hash is the sum of the row and column hashes. For example, row 2 and column 5 give 7. It
	// is recomputed on each call.
	int hash = 0;
	if  (hash == 0 ) {
		hash = ( ( new Integer(GetCol()).hashCode() ) +  (new Integer(GetRow()).hashCode()) );
		hashCode = hash;	
	}
	return hash;
}
}
