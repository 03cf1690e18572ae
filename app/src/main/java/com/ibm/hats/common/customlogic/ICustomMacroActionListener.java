/*
 * Combines the application-info callback with the macro custom-action listener contract.
 */
package com.ibm.hats.common.customlogic;

import com.ibm.eNetwork.beans.HOD.event.MacroCustomActionListener;

interface ICustomMacroActionListener extends IApplicationInfoListener,
MacroCustomActionListener {
	
}
