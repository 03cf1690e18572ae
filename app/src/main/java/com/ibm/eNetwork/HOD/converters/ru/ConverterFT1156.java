/*
 * Hands two fixed map strings, source then target, to the ConverterFT superclass constructor each
 * time an instance is built.
 */
package com.ibm.eNetwork.HOD.converters.ru;

import com.ibm.eNetwork.HOD.common.ConverterFT;

public class ConverterFT1156 extends ConverterFT
{
	private final static String sourceMap =
		"";
	private final static String targetMap =
		"";

	public ConverterFT1156()
	{
		super(new String[] { sourceMap, targetMap }, new String[] { "", "" });
	}
}
