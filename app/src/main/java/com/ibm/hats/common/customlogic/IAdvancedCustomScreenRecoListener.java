package com.ibm.hats.common.customlogic;

import com.ibm.eNetwork.ECL.screenreco.event.ECLCustomRecoListener;

/**
 * 
 * A custom screen recognition listener that receives advanced application information.
 *
 */
public interface IAdvancedCustomScreenRecoListener extends IAdvancedApplicationInfoListener, ECLCustomRecoListener {
	/**
	 * Class Name
	 */
    public static final String CLASSNAME                    = IAdvancedCustomScreenRecoListener.class.getName();
	/**
	 * Copyright
	 */
    public static final String COPYRIGHT                    = "\u00a9 Copyright Example Vendor 2007, 2013.";
}
