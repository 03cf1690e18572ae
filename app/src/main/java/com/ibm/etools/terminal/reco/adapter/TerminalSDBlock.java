/*
 * Wraps an ECL block descriptor, a screen area from a start row and column to an end row and
 * column plus a list of strings. It can be converted to and from a block criterion of the EMF
 * terminal model. setElement copies the corners, strings, case flag and invert flag out of a model
 * block. createElement builds a model block from the descriptor once and caches it in eobj, which
 * setEobj can also supply. newcopy gives a separate copy that has no model object.
 */
package com.ibm.etools.terminal.reco.adapter;

import com.ibm.eNetwork.ECL.screenreco.ECLSDBlock;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.etools.terminal.common.TerminalSD;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalFactory;
import com.ibm.etools.terminal.model.ibmterminal.PositionReference;
import com.ibm.etools.terminal.model.ibmterminal.PresentationReference;
import com.ibm.etools.terminal.model.ibmterminal.TerminalBlock;
import com.ibm.etools.terminal.model.ibmterminal.TerminalString;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public class TerminalSDBlock
		extends ECLSDBlock
		implements TerminalSD {
	
	public static final String copyright = "Licensed Materials - Property of Acme Systems AIMCSFM00 5724T07 (C) Copyright Acme Systems 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";
	
	/**
	 * Cached model block. It is null until createElement builds it or setEobj supplies one.
	 */
	private TerminalBlock eobj;
	public TerminalSDBlock() {
		super();
		eobj = null;
	}
	
	public TerminalSDBlock(int BlockType, int Num,
			boolean CaseSense, boolean InvertMatch) {
		super(BlockType, Num, CaseSense, InvertMatch);
		eobj = null;
	}	
    public TerminalSDBlock(int SRow, int SCol, int ERow, int ECol,
            boolean CaseSense, boolean InvertMatch) {
         super(SRow, SCol, ERow, ECol,
     		    CaseSense, InvertMatch);
       eobj = null;
    }
	
	public org.eclipse.emf.ecore.EObject createElement(TerminalScreenDesc description) {
		if (eobj == null) {
			IBMTerminalFactory factory = IBMTerminalFactory.eINSTANCE;
			eobj = factory.createTerminalBlock();
			// The start reference is added before the end reference. setElement reads them back by
			// index in that order, so the order must be kept.
			EList posRefList = eobj.getPositionReference();
			PresentationReference startRef = factory.createPresentationReference();
			PresentationReference endRef = factory.createPresentationReference();
			startRef.setRow(new Integer(GetSRow()));
			startRef.setCol(new Integer(GetSCol()));
			endRef.setRow(new Integer(GetERow()));
			endRef.setCol(new Integer(GetECol()));
			posRefList.add(startRef);
			posRefList.add(endRef);

			EList termStrings = eobj.getTerminalString();

			String[] strings = GetStrings();
			for (int i = 0; i < strings.length; i++) {
				TerminalString termString = factory.createTerminalString();
				termString.setValue(new String(strings[i]));
				termStrings.add(termString);
			}

			// The optional flag is carried in neither direction for blocks; setElement does not
			// read it either.
			eobj.setExactCase(new Boolean(IsCaseSense()));
			eobj.setNegate(new Boolean(IsInvertMatch()));
		}
		return eobj;
	}

	/**
	 * Strings go into a new array, so the copy and the original can replace their lists
	 * independently. eobj stays null, so the copy builds its own model object.
	 */
	public ECLScreenDescriptor newcopy() {
		TerminalSDBlock sd = new TerminalSDBlock();
		sd.SetSRow(GetSRow());
		sd.SetSCol(GetSCol());
		sd.SetERow(GetERow());
		sd.SetECol(GetECol());
		String[] strings = GetStrings();
		String[] copies = new String[strings.length];
		for (int i = 0; i < strings.length; i++) {
			copies[i] = new String(strings[i]);
		}

		sd.SetStrings(copies);
		sd.SetCaseSense(IsCaseSense());
		sd.SetInvertMatch(IsInvertMatch());
		return sd;
	}
	/**
	 * @see com.ibm.etools.terminal.common.TerminalSD#setElement(com.ibm.etools.terminal.common.TerminalScreenDesc, org.eclipse.emf.ecore.EObject)
	 */
	public void setElement(TerminalScreenDesc description, EObject object) {
		TerminalBlock block = (TerminalBlock) object;
		EList posRefList = block.getPositionReference();
		// Only the first two references are used, as start and end. With fewer than two, or if
		// either is not a row and column reference, the corners keep their current values.
		if (posRefList.size() >= 2){
			PositionReference ref1 = (PositionReference)posRefList.get(0);
			PositionReference ref2 = (PositionReference)posRefList.get(1);
			if ((ref1 instanceof PresentationReference) && (ref2 instanceof PresentationReference)){
				PresentationReference startRef = (PresentationReference)ref1;
				PresentationReference endRef = (PresentationReference)ref2;
				SetSRow(startRef.getRow());
				SetSCol(startRef.getCol());
				SetERow(endRef.getRow());
				SetECol(endRef.getCol());
			}
			
		}

		// The model's strings replace the descriptor's whole list, and an empty model list gives
		// an empty array.
		EList termStrings = block.getTerminalString();
		String[] strings = new String[termStrings.size()];
		for (int i = 0; i < strings.length; i++) {
			TerminalString s = (TerminalString) termStrings.get(i);
			strings[i] = new String(s.getValue());
		}

		SetStrings(strings);
		SetCaseSense(block.getExactCase());
		SetInvertMatch(block.getNegate());

	}
	public void setEobj(EObject obj) {
		this.eobj = (TerminalBlock) obj;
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
	if (object instanceof TerminalSDBlock){
		TerminalSDBlock block = (TerminalSDBlock)object;
		// The invert flag is ignored. Strings must match one by one in the same order, so [A, B]
		// does not equal [A, C] or [B, A].
		if ((block.GetBlockType() == this.GetBlockType()) &&
			(block.GetECol() == this.GetECol()) &&
			(block.GetERow() == this.GetERow()) && 
			(block.GetSCol() == this.GetSCol()) && 
			(block.GetSRow() == this.GetSRow()) && 
			(block.IsCaseSense() == this.IsCaseSense())) {
			if(block.GetStrings().length == this.GetStrings().length) {
				rc = true;
				for ( int i=0 ; i<block.GetStrings().length;i++) {
					if(!block.GetStrings()[i].equals(this.GetStrings()[i])) {
						rc = false;
					}
				}
			}
		}
	}
	return rc;
}
private int hashCode = 0;
/* (non-Javadoc)
 * @see java.lang.Object#hashCode()
 */
public int hashCode() {
	// The hash adds the hashes of the fields compared in equals, then each string's hash. It is
	// computed again on every call.
	int hash = 0;
	if  (hash == 0 ) {
		hash = ( ( new Integer(GetBlockType()).hashCode() ) + 
				(new Integer(GetECol()).hashCode()) + 
				(new Integer(GetERow()).hashCode()) +
				(new Integer(GetSCol()).hashCode()) +
				(new Integer(GetSRow()).hashCode()) + 
				(new Boolean(IsCaseSense())).hashCode());
		for( int i=0 ;i<GetStrings().length;i++) {					
	         hash += GetStrings()[i].hashCode();
		}
		hashCode = hash;
		return hash;	
	}
	return hash;
}
}
