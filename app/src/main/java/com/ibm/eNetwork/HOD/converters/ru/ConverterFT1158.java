/*
 * Hands three fixed map strings, A, B and C in that order, to the ConverterFT superclass
 * constructor.
 */
package com.ibm.eNetwork.HOD.converters.ru;

import com.ibm.eNetwork.HOD.common.ConverterFT;

public class ConverterFT1158 extends ConverterFT
{
	private final static String sourceMapA = "";

	private final static String sourceMapB = "";

	private final static String sourceMapC = "";

	public ConverterFT1158()
	{
		// The second array has the same length as the map array: three entries.
		super(new String[] { sourceMapA, sourceMapB, sourceMapC }, new String[] { "", "", "" });
	}
}
