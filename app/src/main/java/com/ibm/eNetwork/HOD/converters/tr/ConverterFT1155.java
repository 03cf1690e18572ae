/*
 * Builds a ConverterFT from three fixed marker strings; this class adds no other members, so its
 * behaviour comes from the base class.
 */
package com.ibm.eNetwork.HOD.converters.tr;

import com.ibm.eNetwork.HOD.common.ConverterFT;

/**
 * <p>Concrete ConverterFT class for Turkey.</p>
 *
 */
public class ConverterFT1155 extends ConverterFT
{

private static final String markerOne   = "";
private static final String markerTwo   = "";
private static final String markerThree = "";

public ConverterFT1155()
{
  // Both arrays hold the same markers in the same order.
  super(new String[]{markerOne, markerTwo, markerThree},
        new String[]{markerOne, markerTwo, markerThree});
}

}
