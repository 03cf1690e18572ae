package com.ibm.hats.runtime.admin;

import com.ibm.hats.common.connmgr.ConnMgrConstants;

/**
 * Class for RTE admin requests. This request should be placed on queue after instantiating an AdminMgr and a method call is made
 */
class AdminRequest implements ConnMgrConstants {
	private static final String Copyright = "\u00A9 Copyright Sample Vendor Ltd. 2007, 2013."; //$NON-NLS-1$

	private static final String CLASSNAME = "com.ibm.hats.runtime.admin.AdminRequest"; //$NON-NLS-1$

	// =============================================================================
	// FIELDS
	// =============================================================================

	/** Name of method to call with given parameters and targetObject */
	public String method;

	/** Object array which contains parameters for given method */
	public Object[] parms;

	/** Admin Manager object that objects in serverRegion need to be routed through */
	public AdminMgr adminMgr;

	/** Target objects that method should be called on */
	public AdminInterface serverRegion;

	// =============================================================================
	// CONSTRUCTORS
	// =============================================================================

	/**
	 * Constructor
	 */
	protected AdminRequest(String method, Object[] parms, AdminMgr source, AdminInterface target) {
		// The parms array is kept as passed, so the caller must not change it after queuing.
		this.method = method;
		this.parms = parms;
		// The manager the request is routed through; the target it runs on is stored separately.
		this.adminMgr = source;
		this.serverRegion = target;
	}

}
