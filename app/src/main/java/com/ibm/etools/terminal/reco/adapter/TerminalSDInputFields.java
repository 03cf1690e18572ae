/*
 * Adapts an input-field-count screen descriptor to an EMF TerminalInputFields element and back.
 * createElement lazily creates the model element from the current count and invert flag and keeps
 * it in eobj. setElement reloads the invert flag, optional flag and count from a model object.
 * Copies, equality and hashing are based on the count alone.
 */
package com.ibm.etools.terminal.reco.adapter;

import com.ibm.eNetwork.ECL.screenreco.ECLSDInputFields;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.etools.terminal.common.TerminalSD;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.model.ibmterminal.TerminalInputFields;
import com.ibm.etools.terminal.model.ibmterminal.impl.IBMTerminalFactoryImpl;
import com.ibm.etools.terminal.model.ibmterminal.impl.TerminalInputFieldsImpl;

import org.eclipse.emf.ecore.EObject;

public class TerminalSDInputFields extends ECLSDInputFields implements
		TerminalSD {
	
	static public final String copyright = "Licensed Materials - Property of Examplesoft 5724-E115724-E26AIMCSFM00 5724T07 (C) Copyright Examplesoft 2002, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

	
	public TerminalInputFields eobj = null;
	
	public TerminalSDInputFields() {
		super();
	}
	
	public TerminalSDInputFields(int num, boolean invertMatch) {
		super(num,invertMatch);

	}
	
	public EObject createElement(TerminalScreenDesc description)
	{
	  // The element is created once, and a count changed afterwards through SetNum is not written
	  // back into the cached eobj.
	  if( eobj == null )
	  {
		eobj =  new IBMTerminalFactoryImpl().createTerminalInputFields();
		
		eobj.setCount(new Integer(GetNum()));		 
		eobj.setInvertMatch(new Boolean(IsInvertMatch()));
	  }
	  
	  return eobj;
	}
	/**
	 * The count and invert flag are copied, but the optional flag and eobj are not, so the copy
	 * builds its own model element when asked.
	 */
	public ECLScreenDescriptor newcopy() {
    	TerminalSDInputFields sd = new TerminalSDInputFields();
    	sd.SetNum(GetNum());
    	sd.SetInvertMatch(IsInvertMatch());
    	return sd;
	}
	public void setElement(TerminalScreenDesc description, EObject object) {
	
		// setElement requires the concrete TerminalInputFieldsImpl; another implementation of the
		// interface would cause a ClassCastException.
		TerminalInputFieldsImpl emf = (TerminalInputFieldsImpl)object;
		SetInvertMatch(emf.getInvertMatch());
		SetOptional(emf.getOptional());
		SetNum(emf.getCount());
		
		
	}
	public void setEobj(EObject obj) {
		eobj = (TerminalInputFields) obj;
		
	}
	public EObject getEobj() {
		return eobj;
	}
	
	/**
	 * Returns true if this TerminalSDInputFields contains the same values as in the object provided.
	 */
	public boolean equals(Object object)
	{
		if(object == this){ return true;}
		boolean rc=false;
		// Equality depends only on GetNum. For example, two descriptors both expecting 4 input
		// fields are equal even if one has its match inverted.
		if(object instanceof TerminalSDInputFields )
		{
			 TerminalSDInputFields inFields = (TerminalSDInputFields) object;
		 	 if(inFields.GetNum() == this.GetNum())
		 	 {
		 	 	rc=true;
		 	 }
		 }
		return rc;
	}
	private int hashCode = 0;
	public int hashCode() {
		int hash = 0;
		// Recomputed on every call, so changing the count afterwards is reflected.
		if (hash==0) {
			hash = new Integer(this.GetNum()).hashCode();
			hashCode = hash;
		}
		return hash;
	}
}
