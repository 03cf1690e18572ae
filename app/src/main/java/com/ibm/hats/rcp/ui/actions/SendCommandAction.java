package com.ibm.hats.rcp.ui.actions;

import com.ibm.hats.runtime.services.ISessionService;

import java.util.Properties;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;

/**
 * <p>
 * Implements an Eclipse Action that sends a command to HATS if run.
 * <p>
 * Method implementations are protected against running when the
 * Action is disabled or the underlying session service is
 * <code>null</code>
 */
public class SendCommandAction extends Action implements SelectionListener, IHyperlinkListener {
	private static final String COPYRIGHT = "\u00a9 Copyright Example Vendor 2007, 2011.";
	private static final String CLASSNAME = SendCommandAction.class.getName();
	
	protected String command;
	protected Properties parameters;
	protected ISessionService sessionService;
	
	/**
	 * 
	 * @param command HATS Command to send
	 * @param sessionService SessionService to use
	 */
	public SendCommandAction(String command, ISessionService sessionService) {
		// The command string also serves as the action's label.
		this(command, command, null, sessionService);
	}
	
	/**
	 * 
	 * @param text Text for the Action
	 * @param command HATS Command to send
	 * @param sessionService SessionService to use
	 */
	public SendCommandAction(String text, String command, ISessionService sessionService) {
		this(text, command, null, sessionService);
	}
	
	/**
	 * parameters may be null; it is passed unchanged to sendCommand.
	 */
	public SendCommandAction(String text, String command, Properties parameters, ISessionService sessionService) {
        super(text);
        this.command = command;
        this.parameters = parameters;
        this.sessionService = sessionService;
    }
	
	/**
	 * Getter for command
	 * 
	 * @return HATS Command the Action sends
	 */
	public String getCommand() {
		return this.command;
	}

	/**
	 * Setter for command.
	 * 
	 * @param string HATS Command the Action should send
	 */
	public void setCommand(String string) {
		this.command = string;
	}

	/**
	 * Getter for sessionService
	 * 
	 * @return The ISessionService the Action uses
	 */
	public ISessionService getSessionService() {
		return sessionService;
	}

	/**
	 * Setter for sessionService
	 * 
	 * @param sessionService The ISessionService the Action should use
	 */
	public void setSessionService(ISessionService sessionService) {
		this.sessionService = sessionService;
	}

	/**
	 * Send the command using the sessionService if 
	 * the action is enabled and the session service is
	 * not null.
	 */
	public void run() {
		// Both guards are checked here as well, so calling run() directly still sends nothing when
		// the action is disabled or has no service.
		if (this.isEnabled() && sessionService != null) {
			this.sessionService.sendCommand(command, parameters);
		}
	}
	
	/**
	 * Sets the parameter Properties
	 * @param properties Properties for HATS command
	 */
	public void setParameters(Properties properties) {
		this.parameters = properties;
	}
	
	/**
	 * Gets the parameters Properties
	 * @return Properties of paramerters
	 */
	public Properties getParameters() {
		return this.parameters;
	}

	/**
	 * Will not do anything for Action so implemented
	 * as do nothing method.
	 * 
	 * Implementation of SelectionListener.widgetDefaultSelected
	 *
	 *
	 * @param e SelectionEvent associated with the callback
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
	} // end of method widgetDefaultSelected

	/**
	 * Implemenation of SelectionListener.widgetSelected.
	 * Send the command if the widget is selected and the 
	 * Action is enabled.
	 * 
	 *
	 * @param e SelectionEvent associated with the callback
	 */
	public void widgetSelected(SelectionEvent e) {
		// run() checks isEnabled() again, so this outer check only skips the call.
		if (this.isEnabled()) {
			this.run();
		}
	} // end of method widgetSelected

	
	/**
	 * Implementation of IHyperlinkListener.linkActivated.
	 * Send the command if the hyperlink is activated and the 
	 * Action is enabled.
	 * 
	 *
	 * @param e HyperlinkEvent associated with the callback
	 */
	public void linkActivated(HyperlinkEvent e) {
		// Same double check as widgetSelected; hyperlink and button activations behave alike.
		if (this.isEnabled()) {
			this.run();
		}
	} // end of method linkActivated

	/**
	 * Implementation of IHyperlinkListener.linkEntered.  Not
	 * used by this method and is implemented as a do nothing
	 * method.
	 * 
	 *
	 * @param e HyperlinkEvent associated with the callback
	 */
	public void linkEntered(HyperlinkEvent e) {
	} // end of method linkEntered

	/**
	 * Implementation of IHyperlinkListener.linkExited.  Not
	 * used by this method and is implemented as a do nothing
	 * method.
	 * 
	 *
	 * @param e HyperlinkEvent associated with the callback
	 */
	public void linkExited(HyperlinkEvent e) {
	} // end of method linkExited

} // end of class SendCommandAction
