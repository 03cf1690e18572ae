package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.beans.HOD.event.HODEvent;

/**
 * <code>FunctionEvent</code> is used as the means to pass information from a
 * menu or a button to define the action to be carried out
 */
public class FunctionEvent extends HODEvent {
	/**
	 * object type enumeration
	 */
	private int type;
	
	/**
	 * Token data associated with a function
	 */
	private String tokenData;
	
	/**
	 * HOD function code
	 */
	private int function; 
	// state of the item, check box state for menu items
	private boolean state;
	
	// Types of event sources
	public static int MENU_ACTION = 0;
	/**
	 * These type codes are public, static and not final. getType results are compared against
	 * them.
	 */
	public static int MENU_CHECK = 1;
	public static int BUTTON_ACTION = 2;
	public static int INTERNAL = 3;

	/**
	 * Constructor
	 * 
	 * @param obj
	 *            Source of the event
	 * @param type
	 *            type of the event, from the enum above
	 * @param fData
	 *            any token data, normally used for macros
	 * @param fFunction
	 *            HOD function code
	 * @param isChecked
	 *            whether or not the function is checked in the GUI (i.e.,
	 *            checkbox contains a check mark)
	 */
	public FunctionEvent(Object obj, int type, String fData, 
			int fFunction, boolean isChecked) {
		// The state is the check mark of a menu item. It matters mainly for MENU_CHECK events, and
		// the other types still carry the value given.
		super(obj);
		this.type = type;
		this.tokenData = fData;
		this.function = fFunction;
		this.state = isChecked;
	}

	/**
	 * @return the tokenData
	 */
	public String getTokenData() {
		return tokenData;
	}

	/**
	 * @return the function
	 */
	public int getFunction() {
		return function;
	}

	/**
	 * @return the type
	 */
	public int getType() {
		return type;
	}

	/**
	 * @return the state
	 */
	public boolean getState() {
		return state;
	}

}
