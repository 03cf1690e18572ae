package com.ibm.hats.util;

import com.ibm.hats.common.connmgr.ConnMgrConstants;

public interface HatsConstants
		extends HatsCopyright,  RasConstants,  ConnMgrConstants {

	/**
	 * Every class implementing this interface inherits these constants together with those of
	 * RasConstants and ConnMgrConstants.
	 */
	public static final String HatsConstantsC = "\u00a9 Copyright Example Vendor 2007, 2011.";

	/**
	 * Key used to store/retrieve the locale currently being used in the
	 * session.
	 */
	public static final String SKEY_USER_LOCALE = "USER_LOCALE";

	/**
	 * System property used to store the install directory.
	 */
	public static final String SYSPROP_INSTALL_DIR = "hats.install.dir"; //$NON-NLS-1$

	// states for RTE
	public static final int RTE_RUNNING = 1;
	/**
	 * The run-state values 1 to 3 must stay distinct, since code compares them against each other.
	 */
	public static final int RTE_STOPPED = 2;
	public static final int RTE_SHUTTING_DOWN = 3;

	/**
	 * Key of the scaffolding flag.
	 */
	public static final String KEY_SCAFFOLDING_FLAG = "scaffolding"; //$NON-NLS-1$
	/**
	 * Scaffolding is OFF.
	 */
	public static final int SCAFFOLDING_OFF = 0;
	/**
	 * Scaffolding is ON.
	 */
	public static final int SCAFFOLDING_ON = 1;
	/**
	 * Scaffolding state is unknown.
	 */
	public static final int SCAFFOLDING_UNKNOWN = 2;

	/**
	 * Name of instance
	 */
	public static final String HATS_INSTANCE_NAME = "hats_instance_name";

	/**
	 * The application type codes are spaced by 10.
	 */
	public static final int NULL_TYPE = 0;
	public static final int WEB_TYPE = 10;
	public static final int RCP_TYPE = 20;

	public static final String BIDI_REORDER_LOGICALLY = "reorderLogically";

}
