/*
 * Wraps an ECL field-count descriptor so it can be converted to and from a field-count criterion
 * of the EMF terminal model. setElement copies the count and the invert and optional flags from
 * the model object. createElement builds the model object from the count and invert flag once,
 * caching it in eobj.
 */
package com.ibm.etools.terminal.reco.adapter;

import com.ibm.eNetwork.ECL.screenreco.ECLSDFields;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.etools.terminal.common.TerminalSD;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.model.ibmterminal.TerminalNumFields;
import com.ibm.etools.terminal.model.ibmterminal.impl.IBMTerminalFactoryImpl;
import com.ibm.etools.terminal.model.ibmterminal.impl.TerminalNumFieldsImpl;

import org.eclipse.emf.ecore.EObject;

public class TerminalSDFields
		extends ECLSDFields
		implements TerminalSD {
	
	public static final String copyright = "Licensed Materials - Property of Acme Systems 5724-E115724-E26AIMCSFM00 5724T07 (C) Copyright Acme Systems 2002, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";
	
	/**
	 * Public, so callers can read or replace the cached model object directly as well as through
	 * setEobj.
	 */
	public TerminalNumFields eobj;
	public TerminalSDFields() {
		super();
		eobj = null;	
	}

	public TerminalSDFields(int Num, boolean InvertMatch) {
		super(Num, InvertMatch);
		eobj = null;

	}
	public org.eclipse.emf.ecore.EObject createElement(TerminalScreenDesc description) {
		// Later calls return the cached object, and the optional flag is not written to it.
		if (eobj == null) {
			eobj = new IBMTerminalFactoryImpl()
					.createTerminalNumFields();
			Integer num = new Integer(GetNum());
			eobj.setCount(num);
			eobj.setInvertMatch(new Boolean(IsInvertMatch()));
		}
		return eobj;
	}

	/**
	 * The copy has no model object and does not carry the optional flag.
	 */
	public ECLScreenDescriptor newcopy() {
		TerminalSDFields sd = new TerminalSDFields();
		sd.SetNum(GetNum());
		sd.SetInvertMatch(IsInvertMatch());
		return sd;
	}
	public void setElement(TerminalScreenDesc description, EObject object) {
		TerminalNumFieldsImpl emf = (TerminalNumFieldsImpl) object;
		SetNum(emf.getCount()); 
		SetInvertMatch(emf.getInvertMatch());
		SetOptional(emf.getOptional());
	}
	
	public void setEobj(EObject obj) {
		this.eobj = (TerminalNumFields)obj;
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
	// Only the count is compared, so two descriptors counting 5 fields are equal whatever their
	// invert flags.
	if (object instanceof TerminalSDFields){
		TerminalSDFields fields = (TerminalSDFields)object;
		if (fields.GetNum() == this.GetNum()) 
			rc = true;
	}
	return rc;
}
private int hashCode = 0;
/* (non-Javadoc)
 * @see java.lang.Object#hashCode()
 */
public int hashCode() {
	// The hash is the count itself, since Integer.hashCode returns the value. It is recomputed on
	// every call.
	int hash = 0;
	if  (hash == 0 ) {
		hash = (new Integer(GetNum()).hashCode());
		hashCode = hash;	
	}
	return hash;
}
}
