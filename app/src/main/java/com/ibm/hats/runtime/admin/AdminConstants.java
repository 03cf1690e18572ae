/*
 * Shared constants for the admin component: separator and delimiter characters plus a message
 * prefix, all implicitly static and final as interface fields.
 */
package com.ibm.hats.runtime.admin;

/**
 * Constants used by the RTE Admin component
 */
public interface AdminConstants {
	public static final String Copyright = "\u00A9 Copyright Sample Vendor Ltd. 2007, 2013."; //$NON-NLS-1$

	public static final char ADMIN_NAME_SEPARATOR_CHAR = '|';
	/**
	 * String form of the preceding char, so the two must hold the same character.
	 */
	public static final String ADMIN_NAME_SEPARATOR = "|"; //$NON-NLS-1$
	public static final char WAS_SERVER_SEPARATOR_CHAR = '+';
	public static final String WAS_SERVER_SEPARATOR = "+"; //$NON-NLS-1$
	/**
	 * Equals WAS_SERVER_SEPARATOR followed by ADMIN_NAME_SEPARATOR.
	 */
	public static final String SERVER_ADMIN_NAME_SEPARATOR = "+|"; //$NON-NLS-1$

	// fields
	public static final char ASID_BEGIN_DELIMITER_CHAR = '<';
	public static final char ASID_END_DELIMITER_CHAR = '>';
	public static final char SCAFFOLD_ASID_BEGIN_DELIMITER_CHAR = '{';
	public static final char SCAFFOLD_ASID_END_DELIMITER_CHAR = '}';
	public static final String JVMSUFFIX_CREATIONTIME_DELIMITER = "@"; //$NON-NLS-1$

	
	public static final String ADMIN_EXCEPTION_PREFIX = "com_ibm_hats_runtime_admin_exception:"; //$NON-NLS-1$

}
