/*
 * Supplies a PDF font-encoding Differences array as text. The leading 127 sets the code of the
 * first name, and each later name takes the next code. The 129 names therefore cover codes 127
 * through 255 with no gaps, and /.notdef fills codes given no glyph. The trailing comments give
 * each name's code from 204 onward.
 */
package com.ibm.eNetwork.pdf;

class PDFDifferencesCp1250 extends PDFDifferences
{
  public String toString()
  {
    // Counting from 127 gives /.notdef 127, /Euro 128, /.notdef 129 and /quotesinglbase 130, up to
    // /Edieresis at 203, just before the annotated /Ecaron at 204. Adding or removing a name
    // shifts every later code by one, so the list must stay exactly 129 names long. The last name
    // needs no trailing space because ] is a PDF delimiter.
    return "" +
      "[127  " +       /* ctrl-chars */
      "/.notdef " +
      "/Euro " +
      "/.notdef " +
      "/quotesinglbase " +
      "/.notdef " +
      "/quotedblbase " +
      "/ellipsis " +
      "/dagger " +
      "/daggerdbl " +
      "/.notdef " +
      "/perthousand " +
      "/Scaron " +
      "/guilsinglleft " +
      "/Sacute " +
      "/Tcaron " +
      "/Zcaron " +
      "/Zacute " +
      "/.notdef " +
      "/quoteleft " +
      "/quoteright " +
      "/quotedblleft " +
      "/quotedblright " +
      "/bullet " +
      "/endash " +
      "/emdash " +
      "/.notdef " +
      "/trademark " +
      "/scaron " +
      "/guilsinglright " +
      "/sacute " +
      "/tcaron " +
      "/zcaron " +
      "/zacute " +
      "/space " +
      "/caron " +
      "/breve " +
      "/Lslash " +
      "/currency " +
      "/Aogonek " +
      "/brokenbar " +
      "/section " +
      "/dieresis " +
      "/copyright " +
      "/Scedilla " +
      "/guillemotleft " +
      "/logicalnot " +
      "/hyphen " +
      "/registered " +
      "/Zdotaccent " +
      "/degree " +
      "/plusminus " +
      "/ogonek " +
      "/lslash " +
      "/acute " +
      "/mu " +
      "/paragraph " +
      "/periodcentered " +
      "/cedilla " +
      "/aogonek " +
      "/scedilla " +
      "/guillemotright " +
      "/Lcaron " +
      "/hungarumlaut " +
      "/lcaron " +
      "/zdotaccent " +
      "/Racute " +
      "/Aacute " +
      "/Acircumflex " +
      "/Abreve " +
      "/Adieresis " +
      "/Lacute " +
      "/Cacute " +
      "/Ccedilla " +
      "/Ccaron " +
      "/Eacute " +
      "/Eogonek " +
      "/Edieresis " +
      "/Ecaron " +         /* 204 */
      "/Iacute " +         /* 205 */
      "/Icircumflex " +    /* 206 */
      "/Dcaron " +         /* 207 */
      "/Dcroat " +         /* 208 */
      "/Nacute " +         /* 209 */
      "/Ncaron " +         /* 210 */
      "/Oacute " +         /* 211 */
      "/Ocircumflex " +    /* 212 */
      "/Ohungarumlaut " +  /* 213 */
      "/Odieresis " +      /* 214 */
      "/multiply " +       /* 215 */
      "/Rcaron " +         /* 216 */
      "/Uring " +          /* 217 */
      "/Uacute " +         /* 218 */
      "/Uhungarumlaut " +  /* 219 */
      "/Udieresis " +      /* 220 */
      "/Yacute " +         /* 221 */
      "/Tcommaaccent " +   /* 222 */
      "/germandbls " +     /* 223 */
      "/racute " +         /* 224 */
      "/aacute " +         /* 225 */
      "/acircumflex " +    /* 226 */
      "/abreve " +         /* 227 */
      "/adieresis " +      /* 228 */
      "/lacute " +         /* 229 */
      "/cacute " +         /* 230 */
      "/ccedilla " +       /* 231 */
      "/ccaron " +         /* 232 */
      "/eacute " +         /* 233 */
      "/eogonek " +        /* 234 */
      "/edieresis " +      /* 235 */
      "/ecaron " +         /* 236 */
      "/iacute " +         /* 237 */
      "/icircumflex " +    /* 238 */
      "/dcaron " +         /* 239 */
      "/dcroat " +         /* 240 */
      "/nacute " +         /* 241 */
      "/ncaron " +         /* 242 */
      "/oacute " +         /* 243 */
      "/ocircumflex " +    /* 244 */
      "/ohungarumlaut " +  /* 245 */
      "/odieresis " +      /* 246 */
      "/divide " +         /* 247 */
      "/rcaron " +         /* 248 */
      "/uring " +          /* 249 */
      "/uacute " +         /* 250 */
      "/uhungarumlaut " +  /* 251 */
      "/udieresis " +      /* 252 */
      "/yacute " +         /* 253 */
      "/tcommaaccent " +   /* 254 */
      "/dotaccent" +       /* 255 */
      "]"
    ;
  }
}
