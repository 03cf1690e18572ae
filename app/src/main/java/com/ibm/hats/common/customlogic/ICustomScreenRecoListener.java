/*
 * Combines the application-info callback with the custom screen-recognition listener contract.
 */
package com.ibm.hats.common.customlogic;

import com.ibm.eNetwork.ECL.screenreco.event.ECLCustomRecoListener;

interface ICustomScreenRecoListener extends IApplicationInfoListener,
		ECLCustomRecoListener {
}
