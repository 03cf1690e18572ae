/*
 * Renders the error page for an ErrorPresentable inside the template that the presentable names.
 * Unlike the disconnect page, the header and message always come from fixed resourceBundle keys,
 * and the presentable contributes only its details, its current event and the choice of composite.
 * The page always offers the same two actions, disconnect and default, and handlePresentation
 * returns the template holding the styled composite.
 */
package com.ibm.hats.rcp.ui.handlers;

import com.ibm.hats.rcp.ui.actions.DefaultAction;
import com.ibm.hats.rcp.ui.actions.DisconnectAction;
import com.ibm.hats.rcp.ui.composites.BaseMessageComposite;
import com.ibm.hats.rcp.ui.composites.ErrorComposite;
import com.ibm.hats.runtime.presentation.ErrorPresentable;
import com.ibm.hats.runtime.services.ISessionService;
import com.ibm.hats.util.Ras;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class ErrorHandler extends AbstractPresentationHandler {
	
	private final static String COPYRIGHT =
		"© Copyright IBM Corp. 2007, 2011.";
	private static final String CLASSNAME =
		ErrorHandler.class.getName();


	/**
	 * Constructor
	 * @param parentComposite
	 */
	public ErrorHandler(Composite parentComposite, 
			            ISessionService sessionService) {
		super(parentComposite, sessionService);
	}

	/**
	 * Accepts only ErrorPresentable instances and returns false for null.
	 */
	public boolean canHandle(com.ibm.hats.runtime.presentation.IPresentable presentable) {
		if (presentable == null) return false;
		boolean retVal = (presentable instanceof ErrorPresentable);
		return retVal;
	}

	public Object handlePresentation(com.ibm.hats.runtime.presentation.IPresentable presentable) {

		final String methodName = "handlePresentation";
		if ( Ras.anyTracing )
			Ras.traceEntry( CLASSNAME, methodName );

		// This cast is valid only after canHandle has accepted the presentable, because another
		// type throws ClassCastException.
		ErrorPresentable ep = (ErrorPresentable)presentable;

		//--- 1) Get the Template
		//
		template = getTemplate(ep.getTemplate());


		//--- 2) Get composite renderer
		//
		BaseMessageComposite ec = (BaseMessageComposite) getCompositeClass(ep.getCompositeClass());
		// Falls back to the built-in ErrorComposite in the template's content container when
		// getCompositeClass yields no composite.
		if (ec == null) {
			ec = new ErrorComposite(template.getContentContainer(), 
					                SWT.NONE);
		}

		//--- 3) Render
		//
		ec.setResourceBundle(resourceBundle);
		ec.setContextAttributes( getContextAttributes() );
		ec.setHeader(getHeader());
		// The message ignores anything on the presentable and is always assembled from the bundle.
		ec.setMessage(getMessage());
		ec.setDetails(ep.getDetails());
		ec.setCurrentEvent(ep.getCurrentEvent());
		// Hands over both the disconnect and default actions, so the error page always offers
		// these two.
		ec.setActions(getActions());
		ec.setControlStyleProvider(template);
		ec.render();
		template.applyStyleToComposite(ec);

		if ( Ras.anyTracing )
			Ras.traceExit( CLASSNAME, methodName );

		return template;
	}
	
	/**
	 * The array order is the order given to the composite: disconnect first, default second. Both
	 * actions use captions from the bundle and this handler's session service.
	 */
	private IAction[] getActions() 
	{
		Action discAction = new DisconnectAction(resourceBundle.getString("DISCONNECT_CAPTION"), sessionService);
		Action defaultAction = new DefaultAction(resourceBundle.getString("DEFAULT_CAPTION"), sessionService);
		
		IAction actions[] = new IAction[2];
		actions[0] = discAction;
		actions[1] = defaultAction;
		return actions;
	}

	/**
	 * Gets the Message(s) to be displayed on the Error Page
	 */
	private String getMessage() {
		// Looks up all five text fragments before assembling them, so each key must be present in
		// the bundle.
		String hatsErrorExplanation = resourceBundle.getString("ERROR_PAGE_EXPLANATION");
		String hatsErrorExplanation2 = resourceBundle.getString("ERROR_PAGE_EXPLANATION2");
		String hatsErrorMoreInfoAvail = resourceBundle.getString("ERROR_PAGE_MOREINFOAVAIL");
		String hatsErrorWhatCanDo = resourceBundle.getString("ERROR_PAGE_WHATCANDO");
		String hatsErrorRestartInfo = resourceBundle.getString("ERROR_PAGE_RESTARTINFO");

		// The layout is explanation plus more-info on the first line, then explanation2 plus
		// what-can-do with a trailing space on the second, a blank line, and the restart info with
		// a final newline.
		StringBuffer sb =
			new StringBuffer()
				.append(hatsErrorExplanation)
				.append(" ")
				.append(hatsErrorMoreInfoAvail)
				.append("\n")
				.append(hatsErrorExplanation2)
				.append(" ")
				.append(hatsErrorWhatCanDo)
				.append(" ")
				.append("\n\n")
				.append(hatsErrorRestartInfo)
				.append("\n");
		String message = sb.toString();
		return message;
    }
	
	/**
	 * Gets the header of the Error Page
	 */
	private String getHeader() {
		String msg = resourceBundle.getString("ERROR_PAGE_HEADER");
		return msg;
	}

}
