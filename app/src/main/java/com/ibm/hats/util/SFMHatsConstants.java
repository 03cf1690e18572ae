package com.ibm.hats.util;

/**
 * Constants used internally in the HATS codebase.
 * 
 * @see com.ibm.hats.util.SFMHatsCopyright
 */
public interface SFMHatsConstants extends SFMHatsCopyright {
	String HatsConstantsC = COPYRIGHT;

	String SKEY_USER_LOCALE = "USER_LOCALE";
	String SYSPROP_INSTALL_DIR = "hats.install.dir";

	/**
	 * Runtime state codes run from 1 to 3, so 0 matches none of them.
	 */
	int RTE_RUNNING = 1;
	int RTE_STOPPED = 2;
	int RTE_SHUTTING_DOWN = 3;

	String KEY_SCAFFOLDING_FLAG = "scaffolding";
	int SCAFFOLDING_OFF = 0;
	int SCAFFOLDING_ON = 1;
	int SCAFFOLDING_UNKNOWN = 2;

	String HATS_INSTANCE_NAME = "hats_instance_name";

}
