/*
 * Converts terminal-model recognition descriptors into screen descriptor wrappers that macro
 * screen recognition can use. One shared instance is created lazily by getInstance, and adapt
 * picks the wrapper class from the runtime type of the model object.
 */
package com.ibm.etools.terminal.macro.adapter;

import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.model.ibmterminal.impl.TerminalAttribImpl;
import com.ibm.etools.terminal.model.ibmterminal.impl.TerminalInputFieldsImpl;
import com.ibm.etools.terminal.model.ibmterminal.impl.TerminalNumFieldsImpl;
import com.ibm.etools.terminal.model.ibmterminal.impl.TerminalRecoDescImpl;
import com.ibm.etools.terminal.model.ibmterminal.impl.TerminalTextImpl;
import com.ibm.etools.terminal.reco.adapter.RecoAdapter;
import com.ibm.etools.terminal.reco.adapter.TerminalSDAttrib;
import com.ibm.etools.terminal.reco.adapter.TerminalSDFields;
import com.ibm.etools.terminal.reco.adapter.TerminalSDInputFields;
import com.ibm.etools.terminal.reco.adapter.TerminalSDString;

/**
 * Use converting an objects into an adapter to be able to use these objects in a macro.
 * 
 */
public class MacroAdapter extends RecoAdapter {
	static public final String copyright = "Licensed Materials - Property of IBM AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * Shared instance, null until the first getInstance call.
	 */
	static protected MacroAdapter instance = null;

	public MacroAdapter() {
		super();
	}
	/**
	 * Creates the instance on the first call and returns that same instance afterwards.
	 */
	public final static MacroAdapter getInstance() {
		if (instance==null)
			instance = new MacroAdapter();
		return instance;
	}
	/**
	 * Maps number-of-fields, input-field, text and attribute model objects to their matching
	 * wrapper. Each wrapper is initialised with both the screen description and the model object
	 * through setElement. Any other type, or a null object, yields null, so callers must handle a
	 * null result.
	 */
	public ECLScreenDescriptor adapt(TerminalScreenDesc description, TerminalRecoDescImpl object) {
		ECLScreenDescriptor desc = null;
        if (object instanceof TerminalNumFieldsImpl) {
      		TerminalSDFields ecl=new TerminalSDFields();
    		ecl.setElement(description, object);
    		desc = ecl;
        }
	    else if (object instanceof TerminalInputFieldsImpl) {
	    	TerminalSDInputFields ecl = new TerminalSDInputFields();
	    	ecl.setElement(description, object);
	    	desc = ecl;
	    }
		else if (object instanceof TerminalTextImpl) {
			TerminalSDString ecl = new TerminalSDString();
			ecl.setElement(description, object);
			desc = ecl;
		}
		else if (object instanceof TerminalAttribImpl) {
			TerminalSDAttrib ecl = new TerminalSDAttrib();
			ecl.setElement(description, object);
			desc = ecl;
		}
        return desc;
	}
}
