package com.ibm.eNetwork.HOD.converters.ru;

import com.ibm.eNetwork.HOD.common.ConverterFT;

public class ConverterFT1154 extends ConverterFT
{
	/**
	 * Each of these five constants fills the same index in both arrays given to the superclass, so
	 * changing one changes both arrays.
	 */
	private static final String reservedStringOne = "";
	private static final String reservedStringTwo = "";
	private static final String reservedStringThree = "";
	private static final String reservedStringFour = "";
	private static final String reservedStringFive = "";

	public ConverterFT1154()
	{
		// Passes two five-element arrays with the same constants in the same order; what the pairs
		// mean is left to the superclass constructor.
		super(
			new String[]{
				reservedStringOne,
				reservedStringTwo,
				reservedStringThree,
				reservedStringFour,
				reservedStringFive
			},
			new String[]{
				reservedStringOne,
				reservedStringTwo,
				reservedStringThree,
				reservedStringFour,
				reservedStringFive
			});
	}
}
