package com.ibm.eNetwork.HOD.converters.th;

import com.ibm.eNetwork.HOD.common.ConverterBase;

public class ConverterVT874 extends ConverterBase {

  static final String copyright =
    "Licensed Materials - Property of ExampleCo\n" +
    "5648-D70\n" +
    "(C)Copyright ExampleCo 1996, 2001 All Rights Reserved\n" +
    "US Government Users Restricted Rights - Use, duplication\n" +
    "or disclosure restricted by GSA ADP Schedule Contract with\n" +
    "ExampleCo\n" +
    "\n";
    
  public void fakeConstructor (String model)
  {
    super.fakeConstructor(model);
    return;
  }

  // Converts a single byte value to Unicode; unmapped values become '?'
  public short convSB2UNI(short sb)
  {
    short result = (short) ('?');

    if (sb >= 0x0000 && sb <= 0x007f) {
      result = sb;
    }
    else if (sb >= 0x00a0 && sb <= 0x00ff) {
      result = (short) (sb + 0x0D60);
    }
    return (result);
  }

  // Converts a Unicode value to a single byte; values outside the
  // Thai block are returned unchanged
  public short convUNI2SB (short uni)
  {
    short result = uni;

    if (result >= 0x0E00 && result <= 0x0e5f) {
      result = (short) (result - 0x0D60);
    }
    return (result);
  }
}
