package com.ibm.hats.common.customlogic;

import com.ibm.eNetwork.beans.HOD.event.MacroCustomActionListener;

/**
 * 
 * A custom macro action listener that receives advanced application information.
 *
 */
public interface IAdvancedCustomMacroActionListener extends IAdvancedApplicationInfoListener, MacroCustomActionListener 
{
	/**
	 * Class Name
	 */
    public static final String CLASSNAME                    = IAdvancedCustomMacroActionListener.class.getName();
	/**
	 * Copyright
	 */
    public static final String COPYRIGHT                    = "\u00a9 Copyright Example Vendor 2007, 2013.";
}
