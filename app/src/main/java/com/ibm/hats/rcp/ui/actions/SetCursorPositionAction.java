package com.ibm.hats.rcp.ui.actions;

import com.ibm.hats.core.sdo.IHostScreenDataAccessService;
import com.ibm.hats.rcp.runtime.sdo.HostScreenDMS;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

/**
 * <p>
 * Implements an Eclipse Action that sets the cursor position of
 * a screen in SDO.  By default the action dynamically talks to 
 * the IHostScreenDataAccessService associated with the current
 * screen, but the screenId can be specified if the action is
 * used with screens other than the current screen.
 * <p>
 * The run() method does nothing if the underlying data access
 * service is null.
 */
public class SetCursorPositionAction extends Action implements SelectionListener {
	private static final String COPYRIGHT = "\u00a9 Copyright Example Vendor 2007, 2011.";
	
	private IHostScreenDataAccessService dataAccessService;
	private int position;
	/**
	 * -1 means the current screen; a value of 0 or more names a specific screen.
	 */
	private int screenId;

	public SetCursorPositionAction(IHostScreenDataAccessService dataAccessService, int position) {
		this(dataAccessService, position, -1);
	}
	
	public SetCursorPositionAction(IHostScreenDataAccessService dataAccessService, int position, int screenId) {
		super("setcursorposition");
		this.dataAccessService = dataAccessService;
		this.position = position;
		this.screenId = screenId;
	}

	/**
	 * Sets the cursor, then resets the caret to -1 on the same screen; both calls use the int id
	 * or the generated string id, depending on the branch.
	 */
	public void run() {
		if (dataAccessService != null) {
			// A negative id is turned into a string id by HostScreenDMS instead of being passed as
			// an int.
			if (screenId > -1) {
				dataAccessService.setCursorPosition(screenId, position);
				dataAccessService.setCaretPosition(screenId, -1);
			} else {
				String sId = HostScreenDMS.generateScreenId(screenId);
				dataAccessService.setCursorPosition(sId, position);
				dataAccessService.setCaretPosition(sId, -1);
			}
		}
	}

	/**
	 * Also reports disabled when there is no data access service, so widgetSelected never calls
	 * run() without one.
	 */
	public boolean isEnabled() {
		return super.isEnabled() && dataAccessService != null; 
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 * 
     * @param event SelectionEvent associated with the callback
	 */
	public void widgetDefaultSelected(SelectionEvent event) {
		// Do nothing
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 * 
     * @param event SelectionEvent associated with the callback
	 */
	public void widgetSelected(SelectionEvent event) {
		if (isEnabled())
			run();
	}
}
