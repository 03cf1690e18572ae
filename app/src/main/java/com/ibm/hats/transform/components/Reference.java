/*
 * Records a start index, a span and an end index, plus a vector of indexes; the end index starts
 * equal to the start index.
 */
package com.ibm.hats.transform.components;

import java.util.Vector;

class Reference {
    int index;
 	int span;
 	int endIndex;
 	Vector indexVector = new Vector();

 	public Reference(int index, int span)
 	{
 		this.span = span;
 		this.index = index;
		endIndex = index;
		indexVector = new Vector();
 	}

 	public int getIndex()
 	{
 		return(index);
 	}
 	public int getSpan()
 	{
 		return(span);
 	}
 	/**
 	 * Counts both ends: an index of 3 and an endIndex of 5 give 3, and a fresh instance gives 1.
 	 */
 	public int getCoveredSize()
 	{
 		return(endIndex-index+1);
 	}
 	public void setEndIndex(int endIndex)
 	{
 		this.endIndex = endIndex;
 	}
 	public int getEndIndex()
 	{
 		return(endIndex);
 	}
 	public void setIndexVector(Vector indexVector)
 	{
 		this.indexVector = indexVector;
 	}
 	public Vector getIndexVector()
 	{
 		return(indexVector);
 	}
 }
