package com.ibm.hats.studio.misc;

/**
 * Supplies the transformation patterns a user can choose from when creating a transformation.
 */
public interface ITransformationPatternProvider {

	/**
	 * The default provider builds new pattern instances on every call.
	 */
	public ITransformationPattern[] getTransformationPatterns();
}
