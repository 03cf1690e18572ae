package com.ibm.hats.rcp.ui.composites;

import com.ibm.hats.rcp.transform.IRenderable;
import com.ibm.hats.transform.context.ContextAttributes;

import java.util.ResourceBundle;

import org.eclipse.jface.action.IAction;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * This composite displays a URL in a Browser widget, below a row of buttons
 * created from the actions set on it.
 */
public class ShowURLComposite extends Composite implements IRenderable {

	/** The URL to display in this composite. */
	protected String URL = null;

	/** The actions to render as buttons in this composite. */
	protected IAction[] actions = null;
	
	/** The resourceBundle to retrieve the NLS strings to display. */
	protected ResourceBundle resourceBundle = null;

	/** Application context attributes. */
	protected ContextAttributes attrs;

	/** The Browser widget. */
	protected Browser browser;
	
	/** The composite for holding all the buttons. */
	protected Composite buttonArea;

	/**
	 * Constructor
	 */
	public ShowURLComposite(Composite parent, int style) {
		super(parent, style);
	}
	
	/**
	 * Override of render() from IRenderable
	 * 
	 * Create the button area and the Browser widget.
	 * 
	 * @see com.ibm.hats.rcp.transform.IRenderable#render()
	 */
	public void render() {
		
		GridLayout layout = new GridLayout(1, false);
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		this.setLayout(layout);
		
		this.setLayoutData(new GridData(GridData.FILL_BOTH));

		// Create the button area
		createButtonArea();
		
		// Create the buttons
		createButtons(buttonArea);
		
		// Create the Browser
		createBrowser();
		
	}
	
	/**
	 * Creates the Browser widget
	 */
	protected Browser createBrowser() {
		// The style is passed as a raw number rather than an SWT constant name.
		browser = new Browser(this, 8388608);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		browser.setLayoutData(gridData);		
		
        try {
			// A failure to load the URL is only printed, so the composite still shows the buttons
			// with an empty browser.
			browser.setUrl(URL);
		} catch (Exception ex) {
			ex.printStackTrace();
		}		
		return browser;
	}

	/**
	 * Creates the area that holds all the buttons.
	 */
	protected Composite createButtonArea() {
		buttonArea = new Composite(this, SWT.NONE);
		buttonArea.setBackground(this.getBackground());
		
		// setActions must be called before render, because the button columns come from the number
		// of actions; a null array throws here.
		GridLayout layout = new GridLayout(getActions().length, true);
		buttonArea.setLayout(layout);
		buttonArea.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		return buttonArea;
	}

	/**
	 * Creates all the buttons based on the actions set on this composite.
	 */	
	protected void createButtons(Composite buttonArea) {
		
		// Each action is copied into a final local so the listener created in this pass runs that
		// action and not one from a later pass.
		IAction[] actions = getActions();
		for (int i=0; i<actions.length; i++) {
			final IAction action = actions[i];
			Button button = new Button(buttonArea, SWT.PUSH);
			button.setText(action.getText());
			// Buttons stay at their natural width, left-aligned in equal columns, and the row
			// fills the full width above the browser.
			button.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
			button.addSelectionListener(new SelectionListener() {
				public void widgetSelected(SelectionEvent event) {				
					action.run();
				}
				// Default selection is ignored, so only a real click runs the action.
				public void widgetDefaultSelected(SelectionEvent event) {
				}
			});
		}
	}

	
	/**
	 * Required method from IRenderable, but not used in this context.
	 * 
	 * @see com.ibm.hats.rcp.transform.IRenderable#setAutoRender(boolean)
	 */
	public void setAutoRender(boolean newAutoRender) { 	
		// Do nothing
	}
	
	/**
	 * Returns false.
	 * 
	 * @see com.ibm.hats.rcp.transform.IRenderable#getAutoRender()
	 */
	public boolean getAutoRender() {
		return false;
	}
	
	/*
	 * Accessors and mutators for some of the fields.
	 */
	
	public IAction[] getActions() {
		return actions;
	}
	
	public void setActions(IAction[] actions) {
		this.actions = actions;
	}
	
	public String getURL() {
		return URL;
	}
	
	public void setURL(String url) {
		URL = url;
	}
	
	public ResourceBundle getBundle() {
		return resourceBundle;
	}
	
	public void setBundle(ResourceBundle bundle) {
		this.resourceBundle = bundle;
	}
	
	public ContextAttributes getContextAttributes() {
		return attrs;
	}

	public void setContextAttributes(ContextAttributes attrs) {
		this.attrs = attrs;
	}

}
