/*
 * Hands two fragment tables, plus a second string pair in the same order, to the ConverterFT
 * constructor and adds nothing else.
 */
package com.ibm.eNetwork.HOD.converters.th;

import com.ibm.eNetwork.HOD.common.ConverterFT;

public class ConverterFT1160 extends ConverterFT {
  private static final String firstFragmentTable = "";

  private static final String secondFragmentTable = "";

  public ConverterFT1160() {
    super(new String[] {firstFragmentTable, secondFragmentTable},
        new String[] { "", ""});
  }
}
