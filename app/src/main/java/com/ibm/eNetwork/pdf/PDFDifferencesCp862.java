package com.ibm.eNetwork.pdf;

class PDFDifferencesCp862 extends PDFDifferences
{
  public String toString()
  {
    // Names run consecutively from code 127. The comments give the code in hex and then either the
    // Unicode value or a description.
    return "" +
      "[127  " +
      "/SM790000 " +       /* 7F - long vertical line */
      "/afii57664 " +      /* 80 - 05D0 */
      "/afii57665 " +      /* 81 - 05D1 */
      "/afii57666 " +      /* 82 - 05D2 */
      "/afii57667 " +      /* 83 - 05D3 */
      "/afii57668 " +      /* 84 - 05D4 */
      "/afii57669 " +      /* 85 - 05D5 */
      "/afii57670 " +      /* 86 - 05D6 */
      "/afii57671 " +      /* 87 - 05D7 */
      "/afii57672 " +      /* 88 - 05D8 */
      "/afii57673 " +      /* 89 - 05D9 */
      "/afii57674 " +      /* 8A - 05DA */
      "/afii57675 " +      /* 8B - 05DB */
      "/afii57676 " +      /* 8C - 05DC */
      "/afii57677 " +      /* 8D - 05DD */
      "/afii57678 " +      /* 8E - 05DE */
      "/afii57679 " +      /* 8F - 05DF */
      "/afii57680 " +      /* 90 - 05E0 */
      "/afii57681 " +      /* 91 - 05E1 */
      "/afii57682 " +      /* 92 - 05E2 */
      "/afii57683 " +      /* 93 - 05E3 */
      "/afii57684 " +      /* 94 - 05E4 */
      "/afii57685 " +      /* 95 - 05E5 */
      "/afii57686 " +      /* 96 - 05E6 */
      "/afii57687 " +      /* 97 - 05E7 */
      "/afii57688 " +      /* 98 - 05E8 */
      "/afii57689 " +      /* 99 - 05E9 */
      "/afii57690 " +      /* 9A - 05EA */
      "/cent " +          /* 9B - 00A2 */
      "/sterling " +      /* 9C - 00A3 */
      "/yen " +           /* 9D - 00A5 */
      "/Pts " +           /* 9E - 20A7 */
      "/florin " +        /* 9F - 0192 */
      "/aacute " +        /* A0 - 00E1 */
      "/iacute " +        /* A1 - 00ED */
      "/oacute " +        /* A2 - 00F3 */
      "/uacute " +        /* A3 - 00FA */
      "/ntilde " +        /* A4 - 00F1 */
      "/Ntilde " +        /* A5 - 00D1 */
      "/ordfeminine " +   /* A6 - 00AA */
      "/ordmasculine " +  /* A7 - 00BA */
      "/questiondown " +  /* A8 - 00BF */
      "/SM680000 " +       /* A9 - reversed not */
      "/logicalnot " +    /* AA - 00AC */
      "/onehalf " +       /* AB - 00BD */
      "/onequarter " +    /* AC - 00BC */
      "/exclamdown " +    /* AD - 00A1 */
      "/guillemotleft " + /* AE - 00AB */
      "/guillemotright " +/* AF - 00BB */
      "/SF140000 " +       /* B0 - light grey box */
      "/SF150000 " +       /* B1 - medium grey box */
      "/SF160000 " +       /* B2 - dark grey box */
      "/SF110000 " +       /* B3 - vertical */
      "/SF090000 " +       /* B4 - vert. two left */
      "/SF190000 " +       /* B5 - vert. one left */
      "/SF200000 " +       /* B6 - vert. dbl left */
      "/SF210000 " +       /* B7 - vert. dbl-left one */
      "/SF220000 " +       /* B8 - dbl vert left */
      "/SF230000 " +       /* B9 - vert. dbl-right one */
      "/SF240000 " +       /* BA - double vertical */
      "/SF250000 " +       /* BB - double upper right */
      "/SF260000 " +       /* BC - double bottom right */
      "/SF270000 " +       /* BD - upper one right */
      "/SF280000 " +       /* BE - bottom right one */
      "/SF030000 " +       /* BF - upper right */
      "/SF020000 " +       /* C0 - bottom left */
      "/SF070000 " +       /* C1 - horz. one up */
      "/SF060000 " +       /* C2 - horz. one down */
      "/SF080000 " +       /* C3 - vert. one right */
      "/SF100000 " +       /* C4 - horiz. */
      "/SF050000 " +       /* C5 - intersection */
      "/SF360000 " +       /* C6 - vert. dbl-R one */
      "/SF370000 " +       /* C7 - double vert. with dbl right */
      "/SF380000 " +       /* C8 - double lower left */
      "/SF390000 " +       /* C9 - double upper left */
      "/SF400000 " +       /* CA - dbl horiz. up */
      "/SF410000 " +       /* CB - dbl horiz. down */
      "/SF420000 " +       /* CC - vert. dbl-L one */
      "/SF430000 " +       /* CD - double horiz. */
      "/SF440000 " +       /* CE - dbl vert L one */
      "/SF450000 " +       /* CF - horiz. one vert. one */
      "/SF460000 " +       /* D0 - dbl horiz. up */
      "/SF470000 " +       /* D1 - dbl horiz. down */
      "/SF480000 " +       /* D2 - horiz. one down */
      "/SF490000 " +       /* D3 - lower-left one */
      "/SF500000 " +       /* D4 - lower-left dbl-horiz. */
      "/SF510000 " +       /* D5 - vertical one intersection */
      "/SF520000 " +       /* D6 - dbl vert. intersection */
      "/SF530000 " +       /* D7 - dbl horiz. intersection */
      "/SF540000 " +       /* D8 - horiz. one intersection */
      "/SF040000 " +       /* D9 - lower-right */
      "/SF010000 " +       /* DA - upper left */
      "/SF610000 " +       /* DB - full box */
      "/SF570000 " +       /* DC - lower half box */
      "/SF580000 " +       /* DD - vertical left half */
      "/SF590000 " +       /* DE - vertical right half */
      "/SF600000 " +       /* DF - upper half box */
      "/alpha " +          /* E0 - 03B1 */
      "/germandbls " +     /* E1 - 00DF */
      "/Gamma " +          /* E2 - 0393 */
      "/pi " +             /* E3 - 03C0 */
      "/Sigma " +         /* E4 - 03A3 */
      "/sigma " +          /* E5 - 03C3 */
      "/mu " +            /* E6 - 00B5 */
      "/tau " +           /* E7 - 03C4 */
      "/Phi " +           /* E8 - 03A6 */
      "/Theta " +         /* E9 - 0398 */
      "/Omega " +         /* EA - 2126 */
      "/delta " +         /* EB - 03B4 */
      "/infinity " +      /* EC - 221E */
      "/phi " +           /* ED - 03C6 */
      "/epsilon " +       /* EE - 03B5 */
      "/intersection " +  /* EF - 2229 */
      "/equivalence " +   /* F0 - 2261 */
      "/plusminus " +     /* F1 - 00B1 */
      "/greaterequal " +  /* F2 - 2265 */
      "/lessequal " +     /* F3 - 2264 */
      "/SS260000 " +       /* F4 - top half of integral */
      "/SS270000 " +       /* F5 - bottom half of integral */
      "/divide " +        /* F6 - 00F7 */
      "/approxequal " +   /* F7 - 2248 */
      "/degree " +        /* F8 - 00B0 */
      "/productdot " +     /* F9 - mult. sign - smaller */
      "/periodcentered " +/* FA - 00B7 */
      "/radical " +        /* FB - 221A */
      "/nsuperior " +      /* FC - superscripted n */
      "/twosuperior " +    /* FD - 00B2 */
      "/filledbox " +      /* FE - large full box */
      "/.notdef" +         /* FF - NBSP */
      "]"
    ;
  }
}
