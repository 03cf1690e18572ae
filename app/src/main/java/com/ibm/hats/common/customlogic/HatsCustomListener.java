package com.ibm.hats.common.customlogic;

import com.ibm.eNetwork.ECL.screenreco.event.ECLCustomRecoEvent;
import com.ibm.eNetwork.ECL.screenreco.event.ECLCustomRecoListener;
import com.ibm.eNetwork.beans.HOD.event.MacroCustomActionEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroCustomActionListener;
import com.ibm.hats.common.BusinessLogicInfo;
import com.ibm.hats.runtime.ApplicationSpecificInfo;
import com.ibm.hats.runtime.connmgr.HodConn;

/**
 * Main class that represents the base class for all HATS connectivity with Custom
 * Logic.  Whenever the run time connectivity encounters a Macro Custom Action, or a custom screen reco,
 * the code reflects off of this class by generating new instances of "MacroCustomActionListener" classes pointed to by 
 * custom macro actions, or "ECLCustomRecoListener" classes pointed to by custom screens.
 * 
 * Below is all static text that is needed for handling data about Macros and Customer jobs
 * 
 * Can also be subclassed for overriding the Macro/Reco actions. 
 * 
 * 
 */
public class HatsCustomListener implements ECLCustomRecoListener,
		MacroCustomActionListener {

	private static final String Copyright = "(C) Copyright IBM Corp. 2003.";
	// generic pro BLI class involvment
	private ApplicationSpecificInfo _asi = null;
/** Object that Handles HPUB ID commands **/
	private HatsHpCustomListener HHCRL = new HatsHpCustomListener();
	/**
	 * Without an ApplicationSpecificInfo no BLI is created, and listeners that need application
	 * info are skipped.
	 */
	public HatsCustomListener(ApplicationSpecificInfo asi){
		_asi = asi;
	}
	public HatsCustomListener(){}

	// set when the saved screen description and the screen differ in direction (BIDI sessions)
	private boolean bidiReverse = false;

	public void setBIDIReverse(boolean value) {
		bidiReverse = value;
	}

	public boolean isBIDIReverse() {
		return bidiReverse;
	}
	// alias for the global variable compare screen recognition
	public  static final String HATSGLOBALVARIABLECUSTOMSCREENRECOALIAS = "VariableCompare";
	// this needs to be here for the alias processing
	public  static final String HATSGLOBALVARIABLECUSTOMSCREENRECOFULLCLASS = "com.ibm.hats.common.customlogic.GlobalVariableScreenReco";
	
	// defines the separator between the class and the setting
	public static final String HATSCUSTOMSCREENRECOCLASSFROMSETTINGSSEPERATOR = "::";
	// defined element to use if there are no settings in general user cases
	public static final String HATSCUSTOMSCREENRECOCLASSNOSETTINGS = "";

	/**
	 * Screen recognition callback that hands the event to the HPub listener or to the
	 * custom recognition class named in the event ID.
	 * 
	 */
	public boolean DoReco(ECLCustomRecoEvent recoEvt) {
		ECLCustomRecoEvent evt = recoEvt;
		BusinessLogicInfo bli = null;
		if (_asi != null) {
			// A fresh BLI is built for every recognition call.
			bli = _asi.createBusinessLogicInfo();
			evt = new ApplicationInfoECLCustomRecoEvent(evt, bli);
		}
		String id = evt.getID();
		// The text before "|" is tested as an HPub ID before any "::" class lookup.
		String HPub_id = getLabelFromID(id,"|");
		if (HatsHpCustomListener.stringIsHPubCustomID(HPub_id)){
			return HHCRL.DoReco(evt);
		}
		String customClassName = getClassFromID(id);
		// warper function that takes any implimentaion based on standard and the generic alias
		if (customClassName.equalsIgnoreCase(HATSGLOBALVARIABLECUSTOMSCREENRECOALIAS)){
			customClassName = HATSGLOBALVARIABLECUSTOMSCREENRECOFULLCLASS;
		}
		getSettingFromID(id);
		evt.GetPS();
		evt.GetScreenDesc();
		boolean isReco = false;
		try {
			// A new instance is made on every call through the public no-argument constructor; a
			// missing class is printed and gives false.
			Class c = Class.forName(customClassName);
			Object o = c.newInstance();
/**
 * a client object needs to fufill a few requiuments from the customers standpoint
 * 		be capable of being instantiated
 */
				if (o == null) {
					return isReco;
				}
				// generic pro BLI class involvment
				if (o instanceof IApplicationInfoListener) {
					// Listeners that need application info are never run without a BLI.
					if (bli != null) {
						((IApplicationInfoListener) o).setApplicationInfo(bli);
					} else {
						// if there is no BLI, then abort cause theres no point
						// here
						return isReco; // nothing has really happened
					}
				}
/**
 * If we are to assume to runt he custom standard we must assume that the object
 * 		contains the right methods.
 */

				if (o instanceof ECLCustomRecoListener) {
					
					isReco = ((ECLCustomRecoListener) o).DoReco(evt);
				}
		} catch (Throwable t) {
			// Throwable is caught, so even errors in custom code only print and leave the screen
			// unrecognized.
			t.printStackTrace();
		}
		return isReco;
	}
	/**
	 * utility code which will return a string in class format from any given
	 * Label[Broken by ::][Settings]
	 * 
	 * 
	 * Premise: many custom macros and custom screen recos will have a location
	 * where they are referencing a designated method or a string value which
	 * together will be view represented as the following format:
	 *  [Class]::String next item that
	 * needs to be processed
	 * 
	 */
	public static String getClassFromID(String ID) {
		return getLabelFromID(ID,HATSCUSTOMSCREENRECOCLASSFROMSETTINGSSEPERATOR);
	}
	
	public static String getLabelFromID(String ID,String separator) {
		// The separator is searched in the lower-cased ID; the substring is taken from the
		// original ID.
		int clip = ID.toLowerCase().indexOf((separator));
		if (clip < 0) {
			return ID; // in this case assume that the ID is the actual value
		}
		String val = ID.substring(0, clip);
		return val;
	}

	/**
	 * utility code which will return a string of everything after the first ::
	 * 
	 * 
	 */
	public static String getSettingFromID(String ID) {
		int clip = ID.toLowerCase().indexOf((HATSCUSTOMSCREENRECOCLASSFROMSETTINGSSEPERATOR));
		if (clip < 0) {
			return HATSCUSTOMSCREENRECOCLASSNOSETTINGS; // in this case there are no settings
		}
		// The offset 2 is the length of "::"; "Cls::a=b" gives "a=b".
		String val = ID.substring(clip + 2, ID.length());
		return val;
	}
	// the "reflected" connectivity for the CUSTOM connect function
	private transient HodConn oConn = null;
	public void setHodConn(HodConn con){
		oConn = con;
	}

	public void releaseHodConn(){
		oConn = null;
	}
	// the waitForDisconnect and this ID are forwarded to the HodConn
	private String 
		MACRO_APPLID_ID = "ApplId";
	
	public void execute(MacroCustomActionEvent mcaEvt) {
		if (HatsHpCustomListener.stringIsHPubCustomID(mcaEvt.getID())){
			 HHCRL.execute(mcaEvt);
			 return;}
		// These two IDs go to the HodConn and are ignored when no connection is set.
		if (mcaEvt.getID().equals("waitForDisconnect") || mcaEvt.getID().equals(MACRO_APPLID_ID)) {
			if (oConn != null){
				oConn.execute(mcaEvt);
			}
			return;
		}
		MacroCustomActionEvent evt = mcaEvt;
		BusinessLogicInfo bli = null;
		if (_asi != null) {
			bli = _asi.createBusinessLogicInfo();
			evt = new ApplicationInfoMacroCustomActionEvent(evt, bli);
		}
		// The whole macro action ID must be a fully qualified class name; no alias or "::"
		// handling applies here.
		String customClassName = evt.getID();

		try {
			Class c = Class.forName(customClassName);
			Object o = c.newInstance();
			if (o == null) {
				return;
			}
			if (o instanceof IApplicationInfoListener && bli != null) {
				((IApplicationInfoListener) o).setApplicationInfo(bli);
			}
			if (o instanceof MacroCustomActionListener) {
				MacroCustomActionListener mcal = (MacroCustomActionListener) o;
				mcal.execute(evt);
			}
		} catch (Exception e) {
			// Only Exception is caught here, unlike DoReco, so errors from custom code propagate.
			e.printStackTrace();
		}
	}

	public void halt(MacroCustomActionEvent mcaEvt) {
		if (HatsHpCustomListener.stringIsHPubCustomID(mcaEvt.getID())){
			HHCRL.halt(mcaEvt);
			return;}
		// Same routing as execute so that halt reaches the same HodConn or HPub handler.
		if (mcaEvt.getID().equals("waitForDisconnect") || mcaEvt.getID().equals(MACRO_APPLID_ID)) {
			if (oConn != null){
				oConn.halt(mcaEvt);
			}
			return;
		}
		MacroCustomActionEvent evt = mcaEvt;
		BusinessLogicInfo bli = null;
		if (_asi != null) {
			bli = _asi.createBusinessLogicInfo();
			evt = new ApplicationInfoMacroCustomActionEvent(evt, bli);
		}
		String customClassName = evt.getID();

		try {
			Class c = Class.forName(customClassName);
			Object o = c.newInstance();
			if (o == null) {
				return;
			}
			if (o instanceof IApplicationInfoListener && bli != null) {
				((IApplicationInfoListener) o).setApplicationInfo(bli);
			}
			if (o instanceof MacroCustomActionListener) {
				MacroCustomActionListener mcal = (MacroCustomActionListener) o;
				mcal.halt(evt);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
