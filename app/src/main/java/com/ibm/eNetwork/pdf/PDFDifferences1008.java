/*
 * Returns a Differences array holding only the start code 127 and no names.
 */
package com.ibm.eNetwork.pdf;

class PDFDifferences1008 extends PDFDifferences
{
  public String toString()
  {
    return "" +
      "[127 " +    /* ctrl-chars */
      "]"
    ;
  }
}
