package com.ibm.hats.common.customlogic;

import com.ibm.eNetwork.ECL.screenreco.event.ECLCustomRecoEvent;
import com.ibm.hats.common.BusinessLogicInfo;

/**
 * An extension of the ECLCustomEvent, the ApplicationInfoECLCustomRecoEvent is an event containing the
 * BLI that a custom screen-reco event requires.  This allows the custom screen-reco to get application 
 * info for the current run of the net perspective it is in.
 * 
 * How to use, extend the AbstractCustomScreenRecoListener to have a class instantiate this class and get 
 * the BusinessLogicInfo object.
 */
public class ApplicationInfoECLCustomRecoEvent extends ECLCustomRecoEvent{
	private static final String Copyright = "(C) Copyright IBM Corp. 2003.";
	
	public ApplicationInfoECLCustomRecoEvent(ECLCustomRecoEvent evt,BusinessLogicInfo bli) {
		// Copies the ID, presentation space and screen description of the original event, so
		// listeners see the same screen data plus the BLI.
		super(evt.getID(),evt.GetPS(),evt.GetScreenDesc());
		this.bli = bli;
	}
	
	private BusinessLogicInfo bli = null;
	/**
	 * public method to get the bli
	 * @return BusinessLogicInfo object
	 */
	/** The application information as the runtime's business logic interface, or null. */
	public com.ibm.hats.common.IBusinessLogicInformation getApplicationInformation() {
		return bli != null ? bli.getBusinessLogicInformation() : null;
	}

	public BusinessLogicInfo getApplicationInfo() {
		// May be null if the event was built with a null BLI.
		return bli;
	}

}
