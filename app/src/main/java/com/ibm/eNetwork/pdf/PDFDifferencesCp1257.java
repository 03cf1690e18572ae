package com.ibm.eNetwork.pdf;

class PDFDifferencesCp1257 extends PDFDifferences
{
  public String toString()
  {
    // Names run consecutively from code 127. The comments give Unicode values, not code positions.
    return "" +
      "[127  " +                  /* ctrl-chars */
      "/.notdef " +               /* 00 7F - undefined */
      "/Euro " +                  /* 20 AC - euro */
      "/.notdef " +               /* 00 81 - undefined */
      "/quotesinglbase " +        /* 20 1A - single low quotation */
      "/.notdef " +               /* 00 83 - undefined */
      "/quotedblbase " +          /* 20 1E - double low quotation */
      "/ellipsis " +              /* 20 26 - ellipsis */
      "/dagger " +                /* 20 20 - dagger */
      "/daggerdbl " +             /* 20 21 - double dagger */
      "/.notdef " +               /* 00 88 - undefined */
      "/perthousand " +           /* 20 30 - per mille */
      "/.notdef " +               /* 00 8A - undefined */
      "/guilsinglleft " +         /* 20 39 - left single guille */
      "/.notdef " +               /* 00 8C - undefined */
      "/.notdef " +               /* 00 8D - undefined */
      "/.notdef " +               /* 00 8E - undefined */
      "/.notdef " +               /* 00 8F - undefined */
      "/.notdef " +               /* 00 90 - undefined */
      "/quoteleft " +             /* 20 18 - left single quote */
      "/quoteright " +            /* 20 19 - right single quote */
      "/quotedblleft " +          /* 20 1C - left double quote */
      "/quotedblright " +         /* 20 1D - right double quote */
      "/bullet " +                /* 20 22 - Bullet */
      "/endash " +                /* 20 13 - endash */
      "/emdash " +                /* 20 14 - emdash */
      "/.notdef " +               /* 00 98 - undefined */
      "/trademark " +             /* 21 22 - trademark */
      "/.notdef " +               /* 00 9A - undefined */
      "/guilsinglright " +        /* 20 3A - right single guille */
      "/.notdef " +               /* 00 9C - undefined */
      "/.notdef " +               /* 00 9D - undefined */
      "/.notdef " +               /* 00 9E - undefined */
      "/.notdef " +               /* 00 9F - undefined */
      "/space " +                 /* 00 A0 - nonbreaking space */
      "/.notdef " +               /* 00 A1 - undefined */
      "/cent " +                  /* 00 A2 - cent sign */
      "/sterling " +              /* 00 A3 - pound sign */
      "/currency " +              /* 00 A4 - currency sign */
      "/.notdef " +               /* 00 A5 - undefined */
      "/brokenbar " +             /* 00 A6 - broken bar */
      "/section " +               /* 00 A7 - section symbol */
      "/Oslash " +                /* 00 D8 - slash o */
      "/copyright " +             /* 00 A9 - copyright sign */
      "/Rcommaaccent " +          /* 01 56 - R comma */
      "/guillemotleft " +         /* 00 AB - left guille */
      "/logicalnot " +            /* 00 AC - not sign */
      "/hyphen " +                /* 00 AD - hyphen */
      "/registered " +            /* 00 AE - registered sign */
      "/AE " +                    /* 00 C6 - ae */
      "/degree " +                /* 00 B0 - degree */
      "/plusminus " +             /* 00 B1 - plusminus */
      "/twosuperior " +           /* 00 B2 - superscript two */
      "/threesuperior " +         /* 00 B3 - superscript three */
      "/.notdef " +               /* 00 B4 - undefined */
      "/mu " +                    /* 00 B5 - micro sign */
      "/paragraph " +             /* 00 B6 - pilcrow sign */
      "/periodcentered " +        /* 00 B7 - middle dot */
      "/oslash " +                /* 00 F8 - slash o */
      "/onesuperior " +           /* 00 B9 - superscript one */
      "/rcommaaccent " +          /* 01 57 - r cedilla */
      "/guillemotright " +        /* 00 BB - right french quotemark */
      "/onequarter " +            /* 00 BC - one quarter */
      "/onehalf " +               /* 00 BD - one half */
      "/threequarters " +         /* 00 BE - three quarters */
      "/ae " +                    /* 00 E6 - ae */
      "/Aogonek " +               /* 01 04 - A ogonek */
      "/Iogonek " +               /* 01 2E - I ogonek */
      "/Amacron " +               /* 01 00 - A macron */
      "/Cacute " +                /* 01 06 - C acute */
      "/Adieresis " +             /* 00 C4 - A dieresis */
      "/Aring " +                 /* 00 C5 - A ring */
      "/Eogonek " +               /* 01 18 - E ogonek */
      "/Emacron " +               /* 01 12 - E macron */
      "/Ccaron " +                /* 01 0C - C caron */
      "/Eacute " +                /* 00 C9 - E acute */
      "/Zacute " +                /* 01 79 - Z acute */
      "/Edotaccent " +            /* 01 16 - E dot accent */
      "/Gcommaaccent " +          /* 01 22 - G cedilla */
      "/Kcommaaccent " +          /* 01 36 - K cedilla */
      "/Imacron " +               /* 01 2A - I macron */
      "/Lcommaaccent " +          /* 01 3B - L cedilla */
      "/Scaron " +                /* 01 60 - S caron */
      "/Nacute " +                /* 01 43 - N acute */
      "/Ncommaaccent " +          /* 01 45 - N cedilla */
      "/Oacute " +                /* 00 D3 - O acute */
      "/Omacron " +               /* 01 4C - O macron */
      "/Otilde " +                /* 00 D5 - O tilde */
      "/Odieresis " +             /* 00 D6 - O dieresis */
      "/multiply " +              /* 00 D7 - multiply sign */
      "/Uogonek " +               /* 01 72 - U ogonek */
      "/Lslash " +                /* 01 41 - L slash */
      "/Sacute " +                /* 01 5A - S acute */
      "/Umacron " +               /* 01 6A - U macron */
      "/Udieresis " +             /* 00 DC - U dieresis */
      "/Zdotaccent " +            /* 01 7B - Z accent */
      "/Zcaron " +                /* 01 7D - Z caron */
      "/germandbls " +            /* 00 DF - German double s */
      "/aogonek " +               /* 01 05 - a ogonek */
      "/iogonek " +               /* 01 2F - i ogonek */
      "/amacron " +               /* 01 01 - a macron */
      "/cacute " +                /* 01 07 - c acute */
      "/adieresis " +             /* 00 E4 - a dieresis */
      "/aring " +                 /* 00 E5 - a ring */
      "/eogonek " +               /* 01 19 - e ogonek */
      "/emacron " +               /* 01 13 - e macron */
      "/ccaron " +                /* 01 0D - c caron */
      "/eacute " +                /* 00 E9 - e acute */
      "/zacute " +                /* 01 7A - z acute */
      "/edotaccent " +            /* 01 17 - e dot accent */
      "/gcommaaccent " +          /* 01 23 - g cedilla */
      "/kcommaaccent " +          /* 01 37 - k cedilla */
      "/imacron " +               /* 01 2B - i macron */
      "/lcommaaccent " +          /* 01 3C - l cedilla */
      "/scaron " +                /* 01 61 - s caron */
      "/nacute " +                /* 01 44 - n acute */
      "/ncommaaccent " +          /* 01 46 - n cedilla */
      "/oacute " +                /* 00 F3 - o acute */
      "/omacron " +               /* 01 4D - o macron */
      "/otilde " +                /* 00 F5 - o tilde */
      "/odieresis " +             /* 00 F6 - o dieresis */
      "/divide " +                /* 00 F7 - divide sign */
      "/uogonek " +               /* 01 73 - u ogonek */
      "/lslash " +                /* 01 42 - l slash */
      "/sacute " +                /* 01 5B - s acute */
      "/umacron " +               /* 01 6B - u macron */
      "/udieresis " +             /* 00 FC - u dieresis */
      "/zdotaccent " +            /* 01 7C - z dotaccent */
      "/zcaron " +                /* 01 7E - z caron */
      "/.notdef" +                /* 00 FF - undefined */
      "]"
    ;
  }
}
