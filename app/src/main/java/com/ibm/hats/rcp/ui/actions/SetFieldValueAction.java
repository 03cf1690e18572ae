package com.ibm.hats.rcp.ui.actions;

import com.ibm.hats.core.sdo.IHostScreenDataAccessService;
import com.ibm.hats.rcp.runtime.sdo.HostScreenDMS;

import org.eclipse.jface.action.Action;

/**
 * <p>
 * Implements an Eclipse Action that sets the field value associated
 * with the provided position of a screen in SDO.  By default the action 
 * dynamically talks to the IHostScreenDataAccessService associated with 
 * the current screen, but the screenId can be specified if the action is 
 * used with screens other than the current screen.
 * <p>
 * The action is disabled and does nothing if the underlying data access
 * service is <code>null</code>
 */
public class SetFieldValueAction extends Action {
	private static final String COPYRIGHT = "\u00a9 Copyright Example Vendor 2007, 2011.";
	
	private IHostScreenDataAccessService dataAccessService;
	private String value;
	private int position; 
	private int length;
	/**
	 * Always stored as the id generated from the int, so the -1 default goes through the same
	 * conversion.
	 */
	private String screenId;
	
	/**
	 * length defaults to -1 and screenId to -1 through the chained constructors.
	 */
	public SetFieldValueAction(IHostScreenDataAccessService dataAccessService, String value, int position) {
		this(dataAccessService, value, position, -1);
	}

	public SetFieldValueAction(IHostScreenDataAccessService dataAccessService, String value, int position, int length) {
		this(dataAccessService, -1, value, position, length);
	}
	
	public SetFieldValueAction(IHostScreenDataAccessService dataAccessService, int screenId, String value, int position) {
		this(dataAccessService, screenId, value, position, -1);
	}
	
	/**
	 * Unlike the other actions, this one sets no text for the action.
	 */
	public SetFieldValueAction(IHostScreenDataAccessService dataAccessService, int screenId, String value, int position, int length) {
		this.dataAccessService = dataAccessService;
		this.value = value;
		this.position = position;
		this.length = length;
		this.screenId = HostScreenDMS.generateScreenId(screenId);
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.action.Action#isEnabled()
	 */
	public boolean isEnabled() {
		return super.isEnabled() && dataAccessService != null; 
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.action.Action#run()
	 */
	public void run() {
		if (dataAccessService != null) { 
			// The third argument is always 0 here.
			dataAccessService.setFieldValue(screenId, position, 0, length, value);
		}
	}
}
