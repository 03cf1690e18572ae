/*
 * Displays the URL from a ShowURLPresentable in a ShowURLComposite inside the template that the
 * presentable names. It offers one action chosen by the presentable's stop-event flag: restart the
 * session service when true, or continue otherwise. The composite gets the resource bundle and
 * context attributes, renders, and is then styled by the template, which is returned.
 */
package com.ibm.hats.rcp.ui.handlers;

import com.ibm.hats.rcp.ui.actions.ContinueAction;
import com.ibm.hats.rcp.ui.actions.StartSessionServiceAction;
import com.ibm.hats.rcp.ui.composites.ShowURLComposite;
import com.ibm.hats.runtime.presentation.ShowURLPresentable;
import com.ibm.hats.runtime.services.ISessionService;
import com.ibm.hats.util.Ras;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class ShowURLHandler extends AbstractPresentationHandler {
	
	private final static String COPYRIGHT =
		"© Copyright IBM Corp. 2007, 2011.";
	private static final String CLASSNAME =
		ShowURLHandler.class.getName();

	/**
	 * Constructor
	 * @param parentComposite
	 */
	public ShowURLHandler(Composite parentComposite, ISessionService sessionService) {
		super(parentComposite, sessionService);
	}

	public boolean canHandle(com.ibm.hats.runtime.presentation.IPresentable presentable) {
		if (presentable == null) return false;
		boolean retVal = (presentable instanceof ShowURLPresentable);
		return retVal;
	}

	public Object handlePresentation(com.ibm.hats.runtime.presentation.IPresentable presentable) {

		final String methodName = "handlePresentation";
		if ( Ras.anyTracing )
			Ras.traceEntry( CLASSNAME, methodName );

		ShowURLPresentable up = (ShowURLPresentable)presentable;

		//--- 1) Get the Template
		//
		template = getTemplate(up.getTemplate());


		//--- 2) Get composite renderer
		//
		ShowURLComposite uc = new ShowURLComposite(template.getContentContainer(), SWT.NONE);

		//--- 3) Render
		//
		uc.setURL(up.getURL()); 
		// The stop-event flag decides whether the single button restarts the session or continues
		// the application.
		uc.setActions(getActions(up.isStopEventLastAction()));
		uc.setBundle(resourceBundle);
		uc.setContextAttributes( getContextAttributes() );
		uc.render();
		// Styling is applied after render(), matching the order used by the disconnect and error
		// pages.
		template.applyStyleToComposite(uc);

		if ( Ras.anyTracing )
			Ras.traceExit( CLASSNAME, methodName );

		return template;
	}	
	
	/**
	 * Gets Actions based on whether the stop event was the last action
	 * @param isStopEventLastAction
	 */
	private IAction[] getActions(boolean isStopEventLastAction) {
		Action action;
		if (isStopEventLastAction) {
			action = new StartSessionServiceAction(resourceBundle.getString("RESTART_CAPTION"),
					sessionService);
		} else {
			action = new ContinueAction(resourceBundle.getString("CONTINUE_APPLICATION_CAPTION"),
					sessionService);
		}
		
		IAction actions[] = new IAction[1];
		actions[0] = action;
		return actions;
	}

}
