package com.ibm.eNetwork.pdf;

class PDFDifferencesCp1251 extends PDFDifferences
{
  public String toString()
  {
    // Names are assigned to consecutive codes from 127. Each comment gives the Unicode value of
    // the character placed at that code.
    return "" +
      "[127  " +
      "/.notdef " +
      "/afii10051 " +    /* 04 02 - CYRILLIC CAPITAL LETTER DJE */
      "/afii10052 " +    /* 04 03 - CYRILLIC CAPITAL LETTER GJE */
      "/quotesinglbase " +    /* 20 1A - SINGLE LOW-9 QUOTATION MARK */
      "/afii10100 " +    /* 04 53 - CYRILLIC SMALL LETTER GJE */
      "/quotedblbase " +    /* 20 1E - DOUBLE LOW-9 QUOTATION MARK */
      "/ellipsis " +    /* 20 26 - HORIZONTAL ELLIPSIS */
      "/dagger " +    /* 20 20 - DAGGER */
      "/daggerdbl " +    /* 20 21 - DOUBLE DAGGER */
      "/Euro " +    /* 20AC - EURO SIGN */
      "/perthousand " +    /* 20 30 - PER MILLE SIGN */
      "/afii10058 " +    /* 04 09 - CYRILLIC CAPITAL LETTER LJE */
      "/guilsinglleft " +    /* 20 39 - SINGLE LEFT-POINTING ANGLE QUOTATION MARK */
      "/afii10059 " +    /* 04 0A - CYRILLIC CAPITAL LETTER NJE */
      "/afii10061 " +    /* 04 0C - CYRILLIC CAPITAL LETTER KJE */
      "/afii10060 " +    /* 04 0B - CYRILLIC CAPITAL LETTER TSHE */
      "/afii10145 " +    /* 04 0F - CYRILLIC CAPITAL LETTER DZHE */
      "/afii10099 " +    /* 04 52 - CYRILLIC SMALL LETTER DJE */
      "/quoteleft " +    /* 20 18 - LEFT SINGLE QUOTATION MARK */
      "/quoteright " +    /* 20 19 - RIGHT SINGLE QUOTATION MARK */
      "/quotedblleft " +    /* 20 1C - LEFT DOUBLE QUOTATION MARK */
      "/quotedblright " +    /* 20 1D - RIGHT DOUBLE QUOTATION MARK */
      "/bullet " +    /* 20 22 - BULLET */
      "/endash " +    /* 20 13 - EN DASH */
      "/emdash " +    /* 20 14 - EM DASH */
      "/.notdef " +    /* 00 98 - UNDEFINED in CP1251!*/
      "/trademark " +    /* 21 22 - TRADE MARK SIGN */
      "/afii10106 " +    /* 04 59 - CYRILLIC SMALL LETTER LJE */
      "/guilsinglright " +    /* 20 3A - SINGLE RIGHT-POINTING ANGLE QUOTATION MARK */
      "/afii10107 " +    /* 04 5A - CYRILLIC SMALL LETTER NJE */
      "/afii10109 " +    /* 04 5C - CYRILLIC SMALL LETTER KJE */
      "/afii10108 " +    /* 04 5B - CYRILLIC SMALL LETTER TSHE */
      "/afii10193 " +    /* 04 5F - CYRILLIC SMALL LETTER DZHE */
      "/space " +    /* 00 A0 - NO-BREAK SPACE */
      "/afii10062 " +    /* 04 0E - CYRILLIC CAPITAL LETTER SHORT U (Byelorussian) */
      "/afii10110 " +    /* 04 5E - CYRILLIC SMALL LETTER SHORT U (Byelorussian) */
      "/afii10057 " +    /* 04 08 - CYRILLIC CAPITAL LETTER JE */
      "/currency " +    /* 00 A4 - CURRENCY SIGN */
      "/afii10050 " +    /* 04 90 - CYRILLIC CAPITAL LETTER GHE WITH UPTURN */
      "/brokenbar " +    /* 00 A6 - BROKEN BAR */
      "/section " +    /* 00 A7 - SECTION SIGN */
      "/afii10023 " +    /* 04 01 - CYRILLIC CAPITAL LETTER IO */
      "/copyright " +    /* 00 A9 - COPYRIGHT SIGN */
      "/afii10053 " +    /* 04 04 - CYRILLIC CAPITAL LETTER UKRAINIAN IE */
      "/guillemotleft " +    /* 00 AB - LEFT-POINTING DOUBLE ANGLE QUOTATION MARK */
      "/logicalnot " +    /* 00 AC - NOT SIGN */
      "/hyphen " +    /* 00 AD - SOFT HYPHEN */
      "/registered " +    /* 00 AE - REGISTERED SIGN */
      "/afii10056 " +    /* 04 07 - CYRILLIC CAPITAL LETTER YI (Ukrainian) */
      "/degree " +    /* 00 B0 - DEGREE SIGN */
      "/plusminus " +    /* 00 B1 - PLUS-MINUS SIGN */
      "/afii10055 " +    /* 04 06 - CYRILLIC CAPITAL LETTER BYELORUSSIAN-UKRAINIAN I */
      "/afii10103 " +    /* 04 56 - CYRILLIC SMALL LETTER BYELORUSSIAN-UKRAINIAN I */
      "/afii10098 " +    /* 04 91 - CYRILLIC SMALL LETTER GHE WITH UPTURN */
      "/mu " +    /* 00 B5 - MICRO SIGN */
      "/paragraph " +    /* 00 B6 - PILCROW SIGN */
      "/periodcentered " +    /* 00 B7 - MIDDLE DOT */
      "/afii10071 " +    /* 04 51 - CYRILLIC SMALL LETTER IO */
      "/afii61352 " +    /* 21 16 - NUMERO SIGN */
      "/afii10101 " +    /* 04 54 - CYRILLIC SMALL LETTER UKRAINIAN IE */
      "/guillemotright " +    /* 00 BB - RIGHT-POINTING DOUBLE ANGLE QUOTATION MARK */
      "/afii10105 " +    /* 04 58 - CYRILLIC SMALL LETTER JE */
      "/afii10054 " +    /* 04 05 - CYRILLIC CAPITAL LETTER DZE */
      "/afii10102 " +    /* 04 55 - CYRILLIC SMALL LETTER DZE */
      "/afii10104 " +    /* 04 57 - CYRILLIC SMALL LETTER YI (Ukrainian) */
      "/afii10017 " +    /* 04 10 - CYRILLIC CAPITAL LETTER A */
      "/afii10018 " +    /* 04 11 - CYRILLIC CAPITAL LETTER BE */
      "/afii10019 " +    /* 04 12 - CYRILLIC CAPITAL LETTER VE */
      "/afii10020 " +    /* 04 13 - CYRILLIC CAPITAL LETTER GHE */
      "/afii10021 " +    /* 04 14 - CYRILLIC CAPITAL LETTER DE */
      "/afii10022 " +    /* 04 15 - CYRILLIC CAPITAL LETTER IE */
      "/afii10024 " +    /* 04 16 - CYRILLIC CAPITAL LETTER ZHE */
      "/afii10025 " +    /* 04 17 - CYRILLIC CAPITAL LETTER ZE */
      "/afii10026 " +    /* 04 18 - CYRILLIC CAPITAL LETTER I */
      "/afii10027 " +    /* 04 19 - CYRILLIC CAPITAL LETTER SHORT I */
      "/afii10028 " +    /* 04 1A - CYRILLIC CAPITAL LETTER KA */
      "/afii10029 " +    /* 04 1B - CYRILLIC CAPITAL LETTER EL */
      "/afii10030 " +    /* 04 1C - CYRILLIC CAPITAL LETTER EM */
      "/afii10031 " +    /* 04 1D - CYRILLIC CAPITAL LETTER EN */
      "/afii10032 " +    /* 04 1E - CYRILLIC CAPITAL LETTER O */
      "/afii10033 " +    /* 04 1F - CYRILLIC CAPITAL LETTER PE */
      "/afii10034 " +    /* 04 20 - CYRILLIC CAPITAL LETTER ER */
      "/afii10035 " +    /* 04 21 - CYRILLIC CAPITAL LETTER ES */
      "/afii10036 " +    /* 04 22 - CYRILLIC CAPITAL LETTER TE */
      "/afii10037 " +    /* 04 23 - CYRILLIC CAPITAL LETTER U */
      "/afii10038 " +    /* 04 24 - CYRILLIC CAPITAL LETTER EF */
      "/afii10039 " +    /* 04 25 - CYRILLIC CAPITAL LETTER HA */
      "/afii10040 " +    /* 04 26 - CYRILLIC CAPITAL LETTER TSE */
      "/afii10041 " +    /* 04 27 - CYRILLIC CAPITAL LETTER CHE */
      "/afii10042 " +    /* 04 28 - CYRILLIC CAPITAL LETTER SHA */
      "/afii10043 " +    /* 04 29 - CYRILLIC CAPITAL LETTER SHCHA */
      "/afii10044 " +    /* 04 2A - CYRILLIC CAPITAL LETTER HARD SIGN */
      "/afii10045 " +    /* 04 2B - CYRILLIC CAPITAL LETTER YERU */
      "/afii10046 " +    /* 04 2C - CYRILLIC CAPITAL LETTER SOFT SIGN */
      "/afii10047 " +    /* 04 2D - CYRILLIC CAPITAL LETTER E */
      "/afii10048 " +    /* 04 2E - CYRILLIC CAPITAL LETTER YU */
      "/afii10049 " +    /* 04 2F - CYRILLIC CAPITAL LETTER YA */
      "/afii10065 " +    /* 04 30 - CYRILLIC SMALL LETTER A */
      "/afii10066 " +    /* 04 31 - CYRILLIC SMALL LETTER BE */
      "/afii10067 " +    /* 04 32 - CYRILLIC SMALL LETTER VE */
      "/afii10068 " +    /* 04 33 - CYRILLIC SMALL LETTER GHE */
      "/afii10069 " +    /* 04 34 - CYRILLIC SMALL LETTER DE */
      "/afii10070 " +    /* 04 35 - CYRILLIC SMALL LETTER IE */
      "/afii10072 " +    /* 04 36 - CYRILLIC SMALL LETTER ZHE */
      "/afii10073 " +    /* 04 37 - CYRILLIC SMALL LETTER ZE */
      "/afii10074 " +    /* 04 38 - CYRILLIC SMALL LETTER I */
      "/afii10075 " +    /* 04 39 - CYRILLIC SMALL LETTER SHORT I */
      "/afii10076 " +    /* 04 3A - CYRILLIC SMALL LETTER KA */
      "/afii10077 " +    /* 04 3B - CYRILLIC SMALL LETTER EL */
      "/afii10078 " +    /* 04 3C - CYRILLIC SMALL LETTER EM */
      "/afii10079 " +    /* 04 3D - CYRILLIC SMALL LETTER EN */
      "/afii10080 " +    /* 04 3E - CYRILLIC SMALL LETTER O */
      "/afii10081 " +    /* 04 3F - CYRILLIC SMALL LETTER PE */
      "/afii10082 " +    /* 04 40 - CYRILLIC SMALL LETTER ER */
      "/afii10083 " +    /* 04 41 - CYRILLIC SMALL LETTER ES */
      "/afii10084 " +    /* 04 42 - CYRILLIC SMALL LETTER TE */
      "/afii10085 " +    /* 04 43 - CYRILLIC SMALL LETTER U */
      "/afii10086 " +    /* 04 44 - CYRILLIC SMALL LETTER EF */
      "/afii10087 " +    /* 04 45 - CYRILLIC SMALL LETTER HA */
      "/afii10088 " +    /* 04 46 - CYRILLIC SMALL LETTER TSE */
      "/afii10089 " +    /* 04 47 - CYRILLIC SMALL LETTER CHE */
      "/afii10090 " +    /* 04 48 - CYRILLIC SMALL LETTER SHA */
      "/afii10091 " +    /* 04 49 - CYRILLIC SMALL LETTER SHCHA */
      "/afii10092 " +    /* 04 4A - CYRILLIC SMALL LETTER HARD SIGN */
      "/afii10093 " +    /* 04 4B - CYRILLIC SMALL LETTER YERU */
      "/afii10094 " +    /* 04 4C - CYRILLIC SMALL LETTER SOFT SIGN */
      "/afii10095 " +    /* 04 4D - CYRILLIC SMALL LETTER E */
      "/afii10096 " +    /* 04 4E - CYRILLIC SMALL LETTER YU */
      "/afii10097" +    /* 04 4F - CYRILLIC SMALL LETTER YA */
      "]"
    ;
  }
}
