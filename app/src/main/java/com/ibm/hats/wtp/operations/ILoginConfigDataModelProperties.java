package com.ibm.hats.wtp.operations;

/**
 * Keys for form-login configuration; the project key is inherited from
 * IProjectDataModelProperties.
 */
public interface ILoginConfigDataModelProperties extends IProjectDataModelProperties {
	final static String COPYRIGHT = "© Copyright Sample Vendor 2007, 2013."; //$NON-NLS-1$        

	/**
	 * login page - String
	 */
	public static final String loginPage = "ILoginConfigDataModelProperties.formLoginPage"; //$NON-NLS-1$

	/**
	 * error page - String
	 */
	public static final String errorPage = "ILoginConfigDataModelProperties.formErrorPage"; //$NON-NLS-1$

}
