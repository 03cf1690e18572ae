package com.ibm.hats.wtp.operations;

/**
 * For adding or editing an existing security constraint
 */
public interface ISecurityConstraintDataModelProperties extends IProjectDataModelProperties {
	final static String COPYRIGHT = "© Copyright Sample Vendor 2007, 2013."; //$NON-NLS-1$        

	/**
	 * The display name
	 */
	public static final String displayName = "ISecurityConstraintDataModelProperties.displayName"; //$NON-NLS-1$

	/**
	 * Keys for the three parts of a security constraint: web resource collection, auth constraint
	 * and user data constraint.
	 */
	public static final String webResourceCollection = "ISecurityConstraintDataModelProperties.webResourceCollection"; //$NON-NLS-1$

	public static final String authConstraint = "ISecurityConstraintDataModelProperties.authConstraint"; //$NON-NLS-1$

	public static final String userDataConstraint = "ISecurityConstraintDataModelProperties.userDataConstraint"; //$NON-NLS-1$

}
