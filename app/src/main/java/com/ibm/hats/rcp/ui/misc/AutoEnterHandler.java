package com.ibm.hats.rcp.ui.misc;

import com.ibm.hats.runtime.services.ISessionService;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Text;

/**
 * This class handles autoenter on a widget
 * When the field is filled up, it sends the enter key to the host
 */
public class AutoEnterHandler implements ModifyListener {

	private static final String COPYRIGHT = "© Copyright Acme Software 2007, 2011."; //$NON-NLS-1$
	/** The session service */
	protected ISessionService sessionService = null;
	
	/**
	 * Creates an autoenter handler for a widget
	 * @param sessionService The session service for this session
	 */
	public AutoEnterHandler(ISessionService sessionService) {
		this.sessionService = sessionService;
	}
	
	/*
	 * @see ModifyListener#modifyText(ModifyEvent)
	 */
	public void modifyText(ModifyEvent e) {
		if (e.widget instanceof Text) {
			Text control = (Text) e.widget;
			String str = control.getText();
			// Fires only when the text fills the limit and the caret sits at the end, so editing
			// in the middle of a full field does not send enter.
			if (str.length() == control.getTextLimit() && 
					control.getCaretPosition() == control.getTextLimit()) {
				sessionService.sendEnter();
			}
		} else if (e.widget instanceof Combo) {
			Combo control = (Combo) e.widget;
			String str = control.getText();
			// A combo has no caret check here, so reaching the limit by any edit sends enter.
			if (str.length() == control.getTextLimit()) {
				sessionService.sendEnter();
			}
		}
	}
}
