package com.ibm.hats.common.customlogic;

import com.ibm.hats.common.IBusinessLogicInformation;

/**
 * 
 * A listener that receives application information as an
 * IBusinessLogicInformation.
 * 
 */
public interface IAdvancedApplicationInfoListener {
	/**
	 * Class Name
	 */
    public static final String CLASSNAME                    = IAdvancedApplicationInfoListener.class.getName();
	/**
	 * Copyright
	 */
    public static final String COPYRIGHT                    = "\u00a9 Copyright Example Vendor 2007, 2013.";

    /**
     * Called with the application information.
     * The access is read only.
     * 
     * @param businessLogicInfo information passed between client and server sides that applications need.
     *
     */
    public void setApplicationInfo(IBusinessLogicInformation businessLogicInfo);

}
