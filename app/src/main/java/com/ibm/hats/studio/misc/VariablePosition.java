/*
 * Holds a begin and end index pair, with INVALID (-1, -1) as a sentinel; equality compares both
 * indexes.
 */
package com.ibm.hats.studio.misc;

class VariablePosition 
{
	public static final VariablePosition INVALID = new VariablePosition(-1, -1);
	
	public int beginIndex, endIndex;
	
	public VariablePosition(int beginIndex, int endIndex) {
		this.beginIndex = beginIndex;
		this.endIndex = endIndex;
	}
	
	public boolean equals(Object obj) {
		VariablePosition varPos = (VariablePosition)obj;
		return (varPos.beginIndex == beginIndex && varPos.endIndex == endIndex);
	}



}
