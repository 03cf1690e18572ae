/*
 * Extends ConnStats with one communication status value that is set once in the constructor and
 * then only read. State, last-used timestamp and bean class name go to the superclass.
 */
package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.util.HatsConstants;

import java.io.Serializable;

public class HodConnStats extends ConnStats implements HatsConstants, Serializable
{
    
    private static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2011."; //$NON-NLS-1$
	private static final String CLASSNAME = "com.ibm.hats.runtime.connmgr.HodConnStats"; //$NON-NLS-1$
	private int commStatus;
	
	public HodConnStats(int state, long lastUsedTimestamp, int commStatus, String beanClassName)
	{
		super(state, lastUsedTimestamp, beanClassName);
		this.commStatus = commStatus;
	}

	public int getCommStatus() { return commStatus; }

}
