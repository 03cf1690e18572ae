package com.ibm.eNetwork.pdf;

class PDFDifferencesCp1253 extends PDFDifferences
{
  public String toString()
  {
    // Names run consecutively from code 127. Each comment gives the Unicode value for the code at
    // that position.
    return "" +
      "[127  " +                  /* ctrl-chars */
      "/.notdef " +               /* 00 7F - undefined */
      "/Euro " +                  /* 20 AC - euro */
      "/.notdef " +               /* 00 81 - undefined */
      "/quotesinglbase " +        /* 20 1A - single low quotation */
      "/florin " +                /* 01 92 - function */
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
      "/dieresistonos " +         /* 03 85 - dialytika tonos */
      "/Alphatonos " +            /* 03 86 - Alpha/tone */
      "/sterling " +              /* 00 A3 - pound sign */
      "/currency " +              /* 00 A4 - currency sign */
      "/yen " +                   /* 00 A5 - yen */
      "/brokenbar " +             /* 00 A6 - broken bar */
      "/section " +               /* 00 A7 - section symbol */
      "/dieresis " +              /* 00 A8 - dieresis */
      "/copyright " +             /* 00 A9 - copyright sign */
      "/ordfeminine " +           /* 00 AA - superscript letter A */
      "/guillemotleft " +         /* 00 AB - left guille */
      "/logicalnot " +            /* 00 AC - not sign */
      "/hyphen " +                /* 00 AD - hyphen */
      "/registered " +            /* 00 AE - registered sign */
      "/afii00208 " +             /* 20 15 - horizontal bar */
      "/degree " +                /* 00 B0 - degree */
      "/plusminus " +             /* 00 B1 - plusminus */
      "/twosuperior " +           /* 00 B2 - superscript two */
      "/threesuperior " +         /* 00 B3 - superscript three */
      "/tonos " +                 /* 03 84 - tonos */
      "/mu " +                    /* 00 B5 - micro sign */
      "/paragraph " +             /* 00 B6 - pilcrow sign */
      "/periodcentered " +        /* 00 B7 - middle dot */
      "/Epsilontonos " +          /* 03 88 - Epsilon/tone */
      "/Etatonos " +              /* 03 89 - Eta/tone */
      "/Iotatonos " +             /* 03 8a - Iota/tone */
      "/guillemotright " +        /* 00 BB - right french quotemark */
      "/Omicrontonos " +          /* 03 8C - Omicron/tone */
      "/onehalf " +               /* 00 BD - one half */
      "/Upsilontonos " +          /* 03 8E - Upsilon/tone */
      "/Omegatonos " +            /* 03 8F - Omega/tone */
      "/iotadieresistonos " +     /* 03 90 - small iota dieresis tonos */
      "/Alpha " +                 /* 03 91 - Alpha */
      "/Beta " +                  /* 03 92 - Beta */
      "/Gamma " +                 /* 03 93 - Gamma */
      "/Delta " +                 /* 03 94 - Delta */
      "/Epsilon " +               /* 03 95 - Epsilon */
      "/Zeta " +                  /* 03 96 - Zeta */
      "/Eta " +                   /* 03 97 - Eta */
      "/Theta " +                 /* 03 98 - Theta */
      "/Iota " +                  /* 03 99 - Iota */
      "/Kappa " +                 /* 03 9A - Kappa */
      "/Lambda " +                /* 03 9B - Lambda */
      "/Mu " +                    /* 03 9C - Mu */
      "/Nu " +                    /* 03 9D - Nu */
      "/Xi " +                    /* 03 9E - Xi */
      "/Omicron " +               /* 03 9F - Omicron */
      "/Pi " +                    /* 03 A0 - Pi */
      "/Rho " +                   /* 03 A1 - Rho */
      "/.notdef " +               /* 00 D2 - undefined */
      "/Sigma " +                 /* 03 A3 - Sigma */
      "/Tau " +                   /* 03 A4 - Tau */
      "/Upsilon " +               /* 03 A5 - Upsilon */
      "/Phi " +                   /* 03 A6 - Phi */
      "/Chi " +                   /* 03 A7 - Chi */
      "/Psi " +                   /* 03 A8 - Psi */
      "/Omega " +                 /* 03 A9 - Omega */
      "/Iotadieresis " +          /* 03 AA - Iota dieresis */
      "/Upsilondieresis " +       /* 03 AB - Upsilon dieresis */
      "/alphatonos " +            /* 03 AC - alpha tonos */
      "/epsilontonos " +          /* 03 AD - epsilon tonos */
      "/etatonos " +              /* 03 AE - eta tonos */
      "/iotatonos " +             /* 03 AF - iota tonos */
      "/upsilondieresistonos " +  /* 03 B0 - upsilon dies. tonos */
      "/alpha " +                 /* 03 B1 - alpha */
      "/beta " +                  /* 03 B2 - beta */
      "/gamma " +                 /* 03 B3 - gamma */
      "/delta " +                 /* 03 B4 - delta */
      "/epsilon " +               /* 03 B5 - epsilon */
      "/zeta " +                  /* 03 B6 - zeta */
      "/eta " +                   /* 03 B7 - eta */
      "/theta " +                 /* 03 B8 - theta */
      "/iota " +                  /* 03 B9 - iota */
      "/kappa " +                 /* 03 BA - kappa */
      "/lambda " +                /* 03 BB - lambda */
      "/mu " +                    /* 03 BC - mu */
      "/nu " +                    /* 03 BD - nu */
      "/xi " +                    /* 03 BE - xi */
      "/omicron " +               /* 03 BF - omicron */
      "/pi " +                    /* 03 C0 - pi */
      "/rho " +                   /* 03 C1 - rho */
      "/sigma1 " +                /* 03 C2 - sigma final */
      "/sigma " +                 /* 03 C3 - sigma */
      "/tau " +                   /* 03 C4 - tau */
      "/upsilon " +               /* 03 C5 - upsilon */
      "/phi " +                   /* 03 C6 - phi */
      "/chi " +                   /* 03 C7 - chi */
      "/psi " +                   /* 03 C8 - psi */
      "/omega " +                 /* 03 C9 - omega */
      "/iotadieresis " +          /* 03 CA - iota dieresis */
      "/upsilondieresis " +       /* 03 CB - upsilon dieresis */
      "/omicrontonos " +          /* 03 CC - omicron tonos */
      "/upsilontonos " +          /* 03 CD - upsilon tonos */
      "/omegatonos " +            /* 03 CE - omega tonos */
      "/.notdef" +                /* 00 FF - undefined */
      "]"
    ;
  }
}
