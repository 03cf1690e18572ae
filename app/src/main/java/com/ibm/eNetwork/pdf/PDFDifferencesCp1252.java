/*
 * Builds a sparse Differences array in which each bare number resets the next code, so 127, 129,
 * 141, 143, 144 and 157 become /.notdef.
 */
package com.ibm.eNetwork.pdf;

class PDFDifferencesCp1252 extends PDFDifferences
{
  public String toString()
  {
    return "" +
      "[127 " +         /* ctrl-chars */
      "/.notdef " +     /* 007f */
      "129 " +
      "/.notdef " +     /* 0081 */
      "141 " +
      "/.notdef " +     /* 008d */
      "143 " +
      "/.notdef " +     /* 008f */
      "/.notdef " +     /* 0090 */
      "157 " +
      "/.notdef" +      /* 009d */
      "]"
    ;
  }
}
