/*
 * Stores a block's starting index and span, an end index that callers can move, and a vector of
 * indexes, so the number of covered indexes can be computed.
 */
package com.ibm.hats.component;

import java.util.Vector;

/**
 * Holds a block index, its span and the range of indexes it covers.
 */
class Reference {

   int span;
	int index;
   int endIndex;
   Vector indexVector = new Vector();
	
	public Reference (int index, int span)
	{
      this.span = span;
      this.index = index;
      this.endIndex = index;
      indexVector = new Vector();
	}

	public int getIndex() {
		return index;
	}
	
	public int getSpan() {
		return span;
	}

   public int getCoveredSize() {
      // Counts both ends, so index 4 with endIndex 6 covers 3; until setEndIndex is called the
      // result is 1.
      return (endIndex - index) + 1;
   }

   public void setEndIndex(int endIndex) {
      this.endIndex = endIndex;
   }

   public int getEndIndex() {
      return endIndex;
   }

   public void setIndexVector(Vector indexVector) {
      this.indexVector = indexVector;
   }

   public Vector getIndexVector() {
      return indexVector;
   }


   
} // end class
