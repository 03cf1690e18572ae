/*
 * Adapts a checksum-based screen descriptor to an EMF TerminalFieldsChecksum element and back.
 * createElement builds the model element from the current checksum value and invert flag and
 * caches it in eobj. setElement goes the other way and loads the invert flag, optional flag and
 * checksum from a model object. newcopy, equals and hashCode all work from the checksum value.
 */
package com.ibm.etools.terminal.reco.adapter;

import com.ibm.eNetwork.ECL.screenreco.ECLSDChecksum;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.etools.terminal.common.TerminalSD;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.model.ibmterminal.TerminalFieldsChecksum;
import com.ibm.etools.terminal.model.ibmterminal.impl.IBMTerminalFactoryImpl;
import com.ibm.etools.terminal.model.ibmterminal.impl.TerminalFieldsChecksumImpl;

import org.eclipse.emf.ecore.EObject;

public class TerminalSDFieldsChecksum extends ECLSDChecksum implements
		TerminalSD {
	
	static public final String copyright = "Licensed Materials - Property of Examplesoft 5724-E115724-E26AIMCSFM00 5724T07 (C) Copyright Examplesoft 2002, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";
	
	public TerminalFieldsChecksum eobj = null;	
	
public TerminalSDFieldsChecksum() {
	super();
}
public TerminalSDFieldsChecksum(int value, boolean invertMatch) {
	super(value,invertMatch);
}
public EObject createElement(TerminalScreenDesc description) {
	
	// The element is built only on the first call. Later SetValue or SetInvertMatch calls are not
	// copied into the cached eobj, so the same unchanged object keeps being returned.
	if( eobj == null )	{
		eobj = (new IBMTerminalFactoryImpl()).createTerminalFieldsChecksum();	  	
		eobj.setChecksum(new Integer(GetValue()));
		eobj.setInvertMatch(new Boolean(IsInvertMatch()));	
	}	
	return eobj;
}
/**
 * Only the value and the invert flag are copied into the fresh descriptor. The optional flag and
 * the cached eobj are not carried over.
 */
public ECLScreenDescriptor newcopy() {
	TerminalSDFieldsChecksum sd = new TerminalSDFieldsChecksum();
 	sd.SetValue(GetValue());
	sd.SetInvertMatch(IsInvertMatch());
	return sd;
   }
public void setElement(TerminalScreenDesc description, EObject object) {
	
	// The cast needs the concrete implementation class, so any other TerminalFieldsChecksum
	// implementation throws ClassCastException here.
	TerminalFieldsChecksumImpl emf = (TerminalFieldsChecksumImpl)object;
	
	SetInvertMatch(emf.getInvertMatch());
	SetOptional(emf.getOptional());
	SetValue(emf.getChecksum());
	}

	public void setEobj(EObject obj) {
	eobj = (TerminalFieldsChecksum) obj;
	}

	public EObject getEobj() {
		return eobj;
	}
	
	/**
	 * Returns true if this TerminalSDFieldsChecksum contains the same values as in the object provided.
	 */
	public boolean equals(Object object)
	{
		if(object == this){ return true;}
		boolean rc=false;
		// Only the checksum value is compared. Two descriptors with the same value but different
		// invert or optional flags count as equal, which matches hashCode hashing only the value.
		if(object instanceof TerminalSDFieldsChecksum )
		{
			 TerminalSDFieldsChecksum chsum = (TerminalSDFieldsChecksum) object;
		 	 if(chsum.GetValue() == this.GetValue())
		 	 {
		 	 	rc=true;
		 	 }
		 }
		return rc;
	}
	private int hashCode = 0;
	public int hashCode() {
		int hash = 0;
		// The hash is recomputed on every call, so a later SetValue is reflected.
		if (hash==0) {
			hash = new Integer(this.GetValue()).hashCode();
			hashCode = hash;
		}
		return hash;
	}
	
}
