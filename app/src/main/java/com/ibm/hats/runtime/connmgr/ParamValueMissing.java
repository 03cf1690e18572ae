/*
 * Checked exception whose two constructors pass straight through to Exception.
 */
package com.ibm.hats.runtime.connmgr;

public class ParamValueMissing extends Exception {

    private static final String Copyright = 
        "(C) Copyright Example Software 2003.";
	public ParamValueMissing() {
		super();
	}

	public ParamValueMissing(String s) {
		super(s);
	}

}
