/*
 * Declares a callback that hands a listener its BusinessLogicInfo.
 */
package com.ibm.hats.common.customlogic;

import com.ibm.hats.common.BusinessLogicInfo;

interface IApplicationInfoListener {
	public void setApplicationInfo(BusinessLogicInfo bli);
}
