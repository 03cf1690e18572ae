package com.ibm.eNetwork.pdf;

/**
 * Turkish (Cp1254): the six letters that replace Eth, Yacute, Thorn and their lower case forms
 * of WinAnsiEncoding.
 */
class PDFDifferencesCp1254 extends PDFDifferences
{
  public String toString()
  {
    // In a Differences array a number sets the code of the name that follows it. Names that follow
    // without a number take the next codes in turn.
    return "" +
      "[127  " +    /* ctrl-chars */
      "208 " +    /* LATIN CAPITAL LETTER G WITH BREVE */
      "/Gbreve " +
      "221 " +    /* LATIN CAPITAL LETTER I WITH DOT ABOVE */
      "/Idotaccent " +
      "222 " +    /* LATIN CAPITAL LETTER S WITH CEDILLA */
      "/Scedilla " +
      "240 " +    /* LATIN SMALL LETTER G WITH BREVE */
      "/gbreve " +
      "253 " +    /* LATIN SMALL LETTER DOTLESS I */
      "/dotlessi " +
      "254 " +    /* LATIN SMALL LETTER S WITH CEDILLA */
      "/scedilla" +
      "]"
    ;
  }
}
