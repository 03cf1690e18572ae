package com.ibm.hats.vme.validation;

public class IValidationRuleManager {

	private static final String COPYRIGHT = "\u00A9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

}
