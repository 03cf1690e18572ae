package com.ibm.hats.common.customlogic;

import com.ibm.eNetwork.beans.HOD.event.MacroCustomActionEvent;
import com.ibm.hats.common.BusinessLogicInfo;

/**
 * An extension of the MacroCustomActionListener, AbstractCustomMacroActionListener is the abstract class for 
 * any customer code that is to be initiated with a HATS Customer Macro Action call.
 * 
 * Every custom macro needs a public default constructor, since it is instantiated by reflection.
 */
public abstract class AbstractCustomMacroActionListener implements
		ICustomMacroActionListener {
	private static final String Copyright = "(C) Copyright IBM Corp. 2003.";
	
    
	/**
	 * A macro halt only reaches pauseLogic when the event carries application info; a plain event
	 * is ignored and the boolean result is dropped.
	 */
	public void halt(MacroCustomActionEvent evt) {
		if (evt instanceof ApplicationInfoMacroCustomActionEvent) {
			BusinessLogicInfo bli = ((ApplicationInfoMacroCustomActionEvent) evt).getApplicationInfo();
			pauseLogic(evt.getArgs(), bli);
		}
		
	}

	/**
	 * Same rule as halt: only an ApplicationInfoMacroCustomActionEvent runs runLogic, anything
	 * else does nothing, and the returned boolean is not used.
	 */
	public void execute(MacroCustomActionEvent evt) {
		if (evt instanceof ApplicationInfoMacroCustomActionEvent) {
			BusinessLogicInfo bli = ((ApplicationInfoMacroCustomActionEvent) evt).getApplicationInfo();
			runLogic(evt.getArgs(), bli);
		}
	}
    /**
     * @param
     * args - string to be provided as a setting to the macro action
     * 
     * @param
     * bli - BusinessLogicInfo as provided at runtime from HATS
     * 
     * Code in the runLogic will be run at exucution time
     * 
     * @return boolean
     */
	public abstract boolean runLogic(String args, BusinessLogicInfo bli);
	 /**
     * @param
     * args - string to be provided as a setting to the macro action
     * 
     * @param
     * bli - BusinessLogicInfo as provided at runtime from HATS
     * 
     * Code in the pauseLogic will be run at a macro simulation interruption
     * 
     * @return boolean
     */
	public abstract boolean pauseLogic(String args, BusinessLogicInfo bli);

	// not used; the application info is taken from the event
	public void setApplicationInfo(BusinessLogicInfo bli) {
	}

}
