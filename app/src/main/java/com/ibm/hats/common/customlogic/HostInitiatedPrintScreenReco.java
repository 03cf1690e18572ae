/*
 * Recognizes a screen only when the business logic information reports that the host has initiated
 * a print; the settings, presentation space and screen description are not read.
 */
package com.ibm.hats.common.customlogic;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.hats.common.BusinessLogicInformation;
import com.ibm.hats.common.IBusinessLogicInformation;

public class HostInitiatedPrintScreenReco
	extends AbstractAdvancedCustomScreenRecoListener {
	/**
	 * Recognizes the screen when the host has initiated a print.  The settings
	 * are not used.
	 */

	private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2011.";
	
	public static final String CLASSNAME = HostInitiatedPrintScreenReco.class.getName();
	
	public boolean isRecognized(String settings, IBusinessLogicInformation bli, ECLPS ps, ECLScreenDesc screenDescription) {

		boolean blRC = false;
		try {
			// A null bli, one that is not a BusinessLogicInformation, or an exception from the
			// query falls to the catch and yields false.
			blRC = ((BusinessLogicInformation)bli).hostHasInitiatedPrint();
		}
		catch(Exception ex) {
			blRC = false;
		}

		return blRC;

	}
}
