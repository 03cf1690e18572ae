package com.ibm.hats.rcp.ui.actions;

import com.ibm.hats.rcp.ui.RcpUiPlugin;
import com.ibm.hats.rcp.ui.dialogs.ConnectionDetailsDialog;
import com.ibm.hats.runtime.ApplicationSpecificInfo;
import com.ibm.hats.runtime.ClientSpecificInfo;
import com.ibm.hats.runtime.PrintSpecificInfo;
import com.ibm.hats.runtime.services.ISessionService;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Shell;

/**
 * <p>
 * Implements an Eclipse Action that shows connection details for
 * the current session.
 */
public class ShowConnectionDetailsDialogAction extends Action {
	private static final String COPYRIGHT = "\u00a9 Copyright Example Vendor 2007, 2011.";
	
	public static final String DEFAULT_ACTION_DEFINITION_ID = "com.ibm.hats.rcp.showConnectionDetails";
	public static final String CLASS_NAME = ShowConnectionDetailsDialogAction.class.getName();
	
	protected ISessionService sessionService;
	protected Shell shell;
	
	/**
	 * Constructor
	 * 
	 * @param shell Shell to open the dialog on
	 * @param sessionService ISessionService to get connection details from
	 */
	public ShowConnectionDetailsDialogAction(Shell shell, ISessionService sessionService) {
		// The label comes from the plugin's resource strings, not from a caller.
		super();
		this.sessionService = sessionService;
		this.shell = shell;
		this.setText(RcpUiPlugin.getString("SessionDialogTitle"));
	}
	
	

	/**
	 * Run this Action.
	 * 
	 * Create a ConnectionDetailsDialog with proper session information and open
	 * it on the display.
	 * 
	 * 
	 */
	public void run() {
		// Create the connection details dialog without the information
		ConnectionDetailsDialog dialog = new ConnectionDetailsDialog(shell);
		
		// If sessionService is not null and the client and its
		// ApplicationSpecificInfo are found, then set the 
		// ApplicationSpecificInfo for the dialog
		// from the ISessionService
		if (sessionService != null) {
			// Assumes the runtime service and client container are non-null once a session service
			// exists; only the returned client info is null-checked.
			ClientSpecificInfo csi = sessionService.getRuntimeService().getClientContainer().accessClient(sessionService.getClientId());
			if (csi != null) {
				// Application and view ids together form the key under which the ASI is looked up.
				String asiId = ApplicationSpecificInfo.createCompositeAsiId(sessionService.getApplicationId(),sessionService.getViewId());
				ApplicationSpecificInfo asi = csi.peekAll(asiId);
				if (asi != null) {
					dialog.setASI(asi);
					PrintSpecificInfo psi = asi.getPrint();
					if (psi != null) {
					    dialog.setPSI(psi);
					}
			 	}
			}
		}
		
		// create() comes before open() so the dialog's controls exist first.
		dialog.create();
		dialog.open();
	} // end of method run
	
	
} // end of class ShowConnectionDetailsDialogAction
