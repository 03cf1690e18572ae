package com.ibm.eNetwork.pdf;

class PDFDifferencesCp1255 extends PDFDifferences
{
  public String toString()
  {
    // Only codes 224 to 250 are remapped, each set explicitly by its own number. Everything else,
    // including code 127, keeps the base encoding.
    return "" +
      "[127  " +    /* ctrl-chars */
      "224 " +    /* HEBREW LETTER ALEF */
      "/afii57664 " +
      "225 " +    /* HEBREW LETTER BET */
      "/afii57665 " +
      "226 " +    /* HEBREW LETTER GIMEL */
      "/afii57666 " +
      "227 " +    /* HEBREW LETTER DALET */
      "/afii57667 " +
      "228 " +    /* HEBREW LETTER HE */
      "/afii57668 " +
      "229 " +    /* HEBREW LETTER VAV */
      "/afii57669 " +
      "230 " +    /* HEBREW LETTER ZAYIN */
      "/afii57670 " +
      "231 " +    /* HEBREW LETTER HET */
      "/afii57671 " +
      "232 " +    /* HEBREW LETTER TET */
      "/afii57672 " +
      "233 " +    /* HEBREW LETTER YOD */
      "/afii57673 " +
      "234 " +    /* HEBREW LETTER FINAL KAF */
      "/afii57674 " +
      "235 " +    /* HEBREW LETTER KAF */
      "/afii57675 " +
      "236 " +    /* HEBREW LETTER LAMED */
      "/afii57676 " +
      "237 " +    /* HEBREW LETTER FINAL MEM */
      "/afii57677 " +
      "238 " +    /* HEBREW LETTER MEM */
      "/afii57678 " +
      "239 " +    /* HEBREW LETTER FINAL NUN */
      "/afii57679 " +
      "240 " +    /* HEBREW LETTER NUN */
      "/afii57680 " +
      "241 " +    /* HEBREW LETTER SAMEKH */
      "/afii57681 " +
      "242 " +    /* HEBREW LETTER AYIN */
      "/afii57682 " +
      "243 " +    /* HEBREW LETTER FINAL PE */
      "/afii57683 " +
      "244 " +    /* HEBREW LETTER PE */
      "/afii57684 " +
      "245 " +    /* HEBREW LETTER FINAL TSADI */
      "/afii57685 " +
      "246 " +    /* HEBREW LETTER TSADI */
      "/afii57686 " +
      "247 " +    /* HEBREW LETTER QOF */
      "/afii57687 " +
      "248 " +    /* HEBREW LETTER RESH */
      "/afii57688 " +
      "249 " +    /* HEBREW LETTER SHIN */
      "/afii57689 " +
      "250 " +    /* HEBREW LETTER TAV */
      "/afii57690" +
      "]"
    ;
  }
}
