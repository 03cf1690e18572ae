/*
 * Shows a web page in an embedded SWT browser, with a row of push buttons above it, one for each
 * configured action. The URL and the actions must be set before render() is called. render() sets
 * the layout and then builds the button area, the buttons and the browser. Auto-render is not
 * supported: its setter discards its argument and its getter always returns false.
 */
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

public class ShowURLComposite extends Composite implements IRenderable {

	
	private static final String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007."; //$NON-NLS-1$
	
	protected String URL = null;
	protected IAction[] actions = null;
	protected ResourceBundle resourceBundle = null;
	protected ContextAttributes attrs = null;

	protected Browser browser;
	protected Composite buttonArea;

	public ShowURLComposite(Composite parent, int flags) {
		super(parent, flags);
	}
	
	/**
	 * The composite uses a single column, so children stack in the order they are created: the
	 * button row goes first and the browser goes under it. createButtons needs buttonArea, which
	 * createButtonArea assigns.
	 */
	public void render() {
		// grid layout
		GridLayout layout = new GridLayout(1, false);
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		this.setLayout(layout);
		this.setLayoutData(new GridData(GridData.FILL_BOTH));

		
		createButtonArea();
		createButtons(buttonArea);
		createBrowser();
	}
	
	protected Browser createBrowser() {
		browser = new Browser(this, SWT.FLAT);
		GridData data = new GridData(GridData.FILL_BOTH); 
		browser.setLayoutData(data);
		// If setUrl fails, the exception is only printed, and the browser is still returned and
		// laid out.
		try {
			browser.setUrl(URL);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		return browser;
	}
	
	protected Composite createButtonArea() {
		buttonArea = new Composite(this, SWT.NONE);
		buttonArea.setBackground(this.getBackground());
		
		// There is one equal-width column per action, so every button sits on one row; for
		// example, three actions give three columns. getActions() must return a non-null array by
		// the time this runs.
		GridLayout layout = new GridLayout(getActions().length, true);
		buttonArea.setLayout(layout);
		buttonArea.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		return buttonArea;
	}
	
	protected void createButtons(Composite buttonArea) {
		IAction[] actions = this.getActions();
		for (int i = 0; i < actions.length; i++) {
			// create buttons for each action
			final IAction action = actions[i];
			Button button = new Button(buttonArea, SWT.PUSH);
			button.setText(action.getText());
			button.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
			// Selecting a button runs its action. Default selection does nothing.
			button.addSelectionListener(new SelectionListener() {
				public void widgetSelected(SelectionEvent e) {
					action.run();
				}
				public void widgetDefaultSelected(SelectionEvent e) {
				}
			});
		}
	}
	
	/**
	 * The argument is ignored.
	 */
	public void setAutoRender(boolean newAutoRender) {
	}
		
	
	public boolean getAutoRender() {
		return false;
	}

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
		resourceBundle = bundle;
	}
	
	public ContextAttributes getContextAttributes() {
		return attrs;
	}
	public void setContextAttributes(ContextAttributes attrs) {
		this.attrs = attrs;
	}
	

}
