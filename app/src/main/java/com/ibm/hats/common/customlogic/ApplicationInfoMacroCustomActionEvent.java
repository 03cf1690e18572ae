package com.ibm.hats.common.customlogic;

import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.event.MacroCustomActionEvent;
import com.ibm.hats.common.BusinessLogicInfo;

import java.util.EventObject;

/**
 * An extension of the MacroCustomActionEvent, the ApplicationInfoMacroCustomActionEvent is an event containing the
 * BLI that a Custom Macro Action event requires.  This allows the custom macro action to get application
 * info for the current run of the net perspective it is in.
 * 
 * How to use, extend the AbstractCustomMacroActionListener as to have a class instantiate this class and get
 * the BusinessLogicInfo object.
 */
public class ApplicationInfoMacroCustomActionEvent extends
		MacroCustomActionEvent {
	private static final String Copyright = "(C) Copyright IBM Corp. 2003.";
	
	public ApplicationInfoMacroCustomActionEvent(MacroCustomActionEvent evt,
			BusinessLogicInfo bli) {
		// The source of the original event is cast to Macro, so this constructor only works for
		// events raised by a Macro.
		super((Macro)((EventObject)evt).getSource(), evt.getID(), evt.getArgs());
		this.bli = bli;
	}

	private BusinessLogicInfo bli = null;

	/** The application information as the runtime's business logic interface, or null. */
	public com.ibm.hats.common.IBusinessLogicInformation getApplicationInformation() {
		return bli != null ? bli.getBusinessLogicInformation() : null;
	}

	public BusinessLogicInfo getApplicationInfo() {
		// Null when the event was built without application info.
		return bli;
	}


}
