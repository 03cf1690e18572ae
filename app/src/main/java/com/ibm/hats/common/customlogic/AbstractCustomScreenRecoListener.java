package com.ibm.hats.common.customlogic;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.screenreco.event.ECLCustomRecoEvent;
import com.ibm.hats.common.BusinessLogicInfo;

/**
 * An extension of the ECLCustomRecoListener, AbstractCustomScreenRecoListener is the abstract class for 
 * any customer code that is to be initiated at screen recognition.
 * 
 * Every custom recognition needs a public default constructor, since it is instantiated by reflection.
 * 
 * This class must not be instantiated directly, only extended.
 */
public abstract class AbstractCustomScreenRecoListener implements
		ICustomScreenRecoListener {
	private static final String Copyright = "(C) Copyright IBM Corp. 2003.";

	/**
	 * Settings are everything after the first "::" of the event ID, so an ID without "::" gives
	 * isRecognized an empty settings string.
	 */
	public boolean DoReco(ECLCustomRecoEvent evt) {
		if (evt instanceof ApplicationInfoECLCustomRecoEvent) {
			BusinessLogicInfo bli = ((ApplicationInfoECLCustomRecoEvent) evt).getApplicationInfo();
			String settings = HatsCustomListener.getSettingFromID(evt.getID());
			return isRecognized(settings,bli,evt.GetPS(),evt.GetScreenDesc());
		}
		// An event without application info is never recognized, so the screen fails to match
		// rather than running with a null BLI.
		return false;
		
	}
	/**
	 * @param 
	 * settings - settings string as established by the given Screens Service ID in the Host Pub
	 * 
	 * @param  
	 * bli - the current BusinessLogicInfo which is generated at runtime
	 * 
	 * @param 
	 * ps - ECLPS of on the current open Host Session
	 * 
	 * @param 
	 * screenDescription - ECLScreenDesc of the current screen on the given session
	 * 
	 * This abstract method is to be filled in by external plugins (like Global Variable Compare).  When they recognize a screen, they will handle the logic here.
	 * 
	 * @return true if the screen is recognized
	 */
	public abstract boolean isRecognized(String settings,BusinessLogicInfo bli,ECLPS ps,ECLScreenDesc screenDescription);
	
	// not used; the application info is taken from the event
	public void setApplicationInfo(BusinessLogicInfo bli) {
	}

}
