/*
 * Shows a single centered "Click to connect" push button. Each click creates a new
 * StartSessionServiceAction for the session service held at that moment and runs it. Because the
 * service is read at click time, setSessionService after construction changes which service later
 * clicks start. The two-argument constructor leaves the service null until it is set.
 */
package com.ibm.hats.rcp.ui.composites;

import com.ibm.hats.rcp.ui.actions.StartSessionServiceAction;
import com.ibm.hats.rcp.ui.misc.CenteringLayout;
import com.ibm.hats.runtime.services.ISessionService;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class ConnectComposite extends Composite {
	
	private static final String COPYRIGHT = "\u00a9 Copyright Example Vendor 2007, 2013.";
	private Button connectButton;
	protected ISessionService sessionService;

	public ConnectComposite(Composite parent, int style) {
		this(parent, style,null);
	}

	public ConnectComposite(Composite parent, int style, ISessionService service) {
		super(parent, style);
		this.sessionService = service;
		initGui();
	}
	
	protected void initGui(){
		// Fill and grab in both directions give the composite the whole area of its parent, which
		// takes effect only when that parent uses a GridLayout, so the centering layout has room
		// to work in.
		this.setLayoutData(new GridData(
				GridData.HORIZONTAL_ALIGN_FILL |
				GridData.VERTICAL_ALIGN_FILL |
				GridData.GRAB_HORIZONTAL |
				GridData.GRAB_VERTICAL |
				GridData.FILL_BOTH));
		this.setLayout(new CenteringLayout());		

		// The button sits inside an inner composite, so CenteringLayout positions that group as
		// one unit.
		Composite c = new Composite(this,SWT.NONE);
		c.setLayout(new GridLayout(1,false));
		
		connectButton = new Button(c,SWT.PUSH);
		// The caption is a fixed English string, not one looked up in a resource bundle.
		connectButton.setText("Click to connect");	
		connectButton.setLayoutData(new GridData(
				GridData.HORIZONTAL_ALIGN_CENTER |
				GridData.VERTICAL_ALIGN_BEGINNING ));
		connectButton.addSelectionListener(new SelectionListener(){
			
			public void widgetSelected(SelectionEvent event) {
				// Builds a new action on every click from the field's current value, so the latest
				// setSessionService call takes effect.
				StartSessionServiceAction startAction = new StartSessionServiceAction(sessionService);
				startAction.run();				
			}

			public void widgetDefaultSelected(SelectionEvent event) {				
			}			
		});
	}

	/**
	 * @param service The sessionService to set.
	 */
	public void setSessionService(ISessionService service) {
		this.sessionService = service;
	}
	
	/**
	 * @return Returns the sessionService.
	 */
	public ISessionService getSessionService() {
		return sessionService;
	}	
}
