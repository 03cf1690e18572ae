/*
 * Holds three boolean matching flags, reports whether all are set, and copies them into a fresh
 * instance.
 */
package com.ibm.hats.transform.components;

class BidiSettings
{
	public boolean matchLTR, matchRTL, matchScrRev;
	
	public BidiSettings(boolean matchLTR, boolean matchRTL, boolean matchScrRev)
	{
		this.matchLTR = matchLTR;
		this.matchRTL = matchRTL;
		this.matchScrRev = matchScrRev;
	}
	
	public boolean isAllBidiOptionsSelected()
	{
		return (this.matchLTR && this.matchRTL && this.matchScrRev);
	}
	
	/**
	 * Builds the copy through the constructor instead of super.clone(), so no Cloneable is needed.
	 */
	public Object clone()
	{
		return new BidiSettings(this.matchLTR, this.matchRTL, this.matchScrRev);
	}
}
