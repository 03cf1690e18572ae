/*
 * Lays out an informational page: callers set the header, message, details, current event, actions
 * and resource bundle, and then call render. Render builds one column holding a header label in
 * the header font, a wrapped message, a separator, and a single row of push buttons, one per
 * action plus a "more information" button when details are non-empty. Clicking that button opens a
 * ShowMessagesDialog that lists the details, with the current event prepended when one is set.
 * Render reads the fields when it runs, so the setters must be called before it, and actions must
 * be non-null because its length sizes the button row.
 */
package com.ibm.hats.rcp.ui.composites;

import com.ibm.hats.rcp.transform.IRenderable;
import com.ibm.hats.rcp.ui.dialogs.ShowMessagesDialog;
import com.ibm.hats.rcp.ui.misc.IControlStyleProvider;
import com.ibm.hats.transform.context.ContextAttributes;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * Superclass for composites that display information to the user. For the viewer to be 
 * rendered, populate the header, message, details, and actions properties. In order to
 * render the viewer, call render. 
 * 
 */
public class BaseMessageComposite extends Composite implements IRenderable, SelectionListener {
	private static final String COPYRIGHT = "\u00a9 Copyright Example Vendor 2007, 2013.";
	protected ResourceBundle resourceBundle;
	protected ContextAttributes attrs;
	
	protected String header = null;
	protected String message = null;
	/**
	 * Lines shown in the information dialog; a non-empty list is also what makes the extra button
	 * appear.
	 */
	protected List details = null;
	protected String currentEvent = null;
	protected IAction[] actions = null;
	
	protected IControlStyleProvider controlStyleProvider;

	protected Label headerLabel;
	protected Label messageLabel;
	protected StyledText detailsField;
	protected Button moreInformationButton;
	protected Composite buttonArea;

	/**
	 * Constructor for BaseMessageComposite.
	 * @param parent Composite
	 * @param style int
	 */
	public BaseMessageComposite(Composite parent, int style) {
		super(parent, style);
	}

	public void render() {	
		GridLayout gr = new GridLayout(1, false);
		// Puts 20 pixels between the header, message, separator and button row.
		gr.verticalSpacing = 20;
		setLayout(gr);
		
		GridData gridData = new GridData();
		setLayoutData(gridData);
	
		// render page content sections
		createHeaderLabel(header);
		createMessageLabel(message);
		Label separatorLabel = new Label(this, SWT.HORIZONTAL | SWT.SEPARATOR);
		separatorLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		createButtonArea();
		createButtons(buttonArea);
	}
	
	protected Label createHeaderLabel(String text) {
		headerLabel = new Label(this, SWT.HORIZONTAL | SWT.WRAP);
		headerLabel.setText(text);
		headerLabel.setFont(JFaceResources.getHeaderFont());
		GridData gridData2 = new GridData();
		headerLabel.setLayoutData(gridData2);
		return headerLabel;
	}
	
	protected Label createMessageLabel(String text) {
		messageLabel = new Label(this, SWT.HORIZONTAL | SWT.WRAP);
		GridData gridData = new GridData();
		// The width hint gives the wrapping label a 500 pixel target width, so long messages wrap
		// instead of widening the page.
		gridData.widthHint = 500;
	    messageLabel.setLayoutData(gridData);
		messageLabel.setText(text);
		return messageLabel;
	}
	
	protected Composite createButtonArea() {
		buttonArea = new Composite(this, SWT.NONE);
		// The column count equals the number of buttons, so they all sit in one row; for example,
		// two actions with non-empty details gives three columns.
		GridLayout layout = new GridLayout(getActions().length + (showMoreInformationButton() ? 1 : 0), false);
		layout.marginWidth = 0;	
		buttonArea.setLayout(layout);			
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		buttonArea.setLayoutData(data);
			
		return buttonArea;
	}	
	
	protected boolean showMoreInformationButton() {
		// An empty details list is treated the same as null, so no button is shown.
		return (details != null && details.size() > 0);						
	}
	
	protected void createButtons(Composite buttonArea) {
		IAction[] actions = getActions();
		for (int i = 0; i < actions.length; i++) {
			createButtonForAction(buttonArea, actions[i]);
		}
		if (showMoreInformationButton()) {
			createMoreInformationButton(buttonArea);
		}
	}
	
	/**
	 * Create a button for an action
	 */
	protected Button createButtonForAction(Composite parent, final IAction action) {
		// Combines PUSH with whatever style the provider returns for the Button class, or adds
		// nothing when no provider is set.
		Button button = new Button(buttonArea, SWT.PUSH |
				(controlStyleProvider != null ? controlStyleProvider.getControlClassStyle(
						Button.class
				) : SWT.NONE)
		);
		button.setText(action.getText());
		button.setLayoutData(new GridData());
	    // Each action button gets its own listener that runs the captured action directly,
	    // bypassing this class's widgetSelected.
	    button.addSelectionListener(new SelectionListener(){
								
					public void widgetSelected(SelectionEvent event) {
						action.run();
					}

					public void widgetDefaultSelected(SelectionEvent event) {
					}							
				
			});
		return button;
	}
	
	protected Control createMoreInformationButton(Composite parent) {
		moreInformationButton = new Button(parent, SWT.PUSH | 
				(controlStyleProvider != null ? controlStyleProvider.getControlClassStyle(
						Button.class
				) : SWT.NONE)
		);
		// Requires the resource bundle to be set before render whenever details are present.
		moreInformationButton.setText(resourceBundle.getString("HATS_PAGE_ADDINFO"));
		moreInformationButton.addSelectionListener(this);
		return moreInformationButton;
	}	
	
	public String getHeader() {
		return header;
	}
	
	public void setHeader(String header) {
		this.header = header;
	}

	public String getMessage() {
		return message;
	}
	
	public void setMessage(String message) {
		this.message = message;
	}
	
	public List getDetails() {
		return details;
	}
	
	public void setDetails(List messageDetails) {
		details = messageDetails;
	}
	
	public String getCurrentEvent() {
		return currentEvent;
	}
	
	public void setCurrentEvent(String currentEvent) {
		this.currentEvent = currentEvent;
	}
	
	public IAction[] getActions() {
		return actions;
	}
	
	public void setActions(IAction[] actionlist) {
		actions = actionlist;
	}

	/**
	 * Auto-render is not supported: the setter ignores its value and the getter always returns
	 * false, so callers must call render themselves.
	 */
	public void setAutoRender(boolean newAutoRender) {
	}

	public boolean getAutoRender() {
		return false;
	}

	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}

	public void setResourceBundle(ResourceBundle bundle) {
		this.resourceBundle = bundle;
	}
	
	public void setControlStyleProvider(IControlStyleProvider controlStyleProvider) {
		this.controlStyleProvider = controlStyleProvider;
	}
		
	public void widgetDefaultSelected(SelectionEvent e) {
	}
	
	public void widgetSelected(SelectionEvent e) {
		// Only the more-information button is handled here, because the action buttons have their
		// own listeners.
		if (e.getSource() == moreInformationButton) {
			List tempMessages = this.details;
			if (currentEvent != null && !currentEvent.trim().equals("")) {
				// Copies the list so that the prepended event line does not change the stored
				// details; for example, details [a, b] with event "X" are shown as the
				// current-event label followed by "X", then a, then b. A blank or whitespace-only
				// event is skipped.
				tempMessages = new ArrayList(details);
				tempMessages.add(0, resourceBundle.getString("HATS_PAGE_CURREVT") + " " + currentEvent);				
				
			}
			ShowMessagesDialog dialog = new ShowMessagesDialog(getShell(), 
					resourceBundle.getString("INFO_TITLE"),
					tempMessages);
			dialog.open();
		}
	}

	public ContextAttributes getContextAttributes() {
		return attrs;
	}

	public void setContextAttributes(ContextAttributes attrs) {
		this.attrs = attrs;
	}
}
