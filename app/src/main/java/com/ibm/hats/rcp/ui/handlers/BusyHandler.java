/*
 * Presents the host-busy state. For a BusyPresentable it loads the requested template, fills a
 * BusyComposite in the template's content container and returns the template. The header and
 * message come from the resource bundle, the details and current event from the presentable. The
 * only action sends the refresh command through the session service. Entry and exit are traced
 * when tracing is on.
 */
package com.ibm.hats.rcp.ui.handlers;

import com.ibm.hats.rcp.ui.actions.SendCommandAction;
import com.ibm.hats.rcp.ui.composites.BusyComposite;
import com.ibm.hats.runtime.presentation.BusyPresentable;
import com.ibm.hats.runtime.presentation.IPresentable;
import com.ibm.hats.runtime.services.ISessionService;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.util.Ras;

import org.eclipse.jface.action.IAction;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * Displays a busy message when the Host is busy, with an action
 * to refresh.
 */
public class BusyHandler extends AbstractPresentationHandler
{
    private static final String COPYRIGHT =
        "\u00a9 Copyright IBM Corp. 2007, 2011.";
    private static final String CLASSNAME = BusyHandler.class.getName();    
	
    public BusyHandler(Composite parentComposite,
                       ISessionService sessionService)
	{
		super(parentComposite, sessionService);
	}
	
	public boolean canHandle(IPresentable presentable)
	{
		return presentable != null && presentable instanceof BusyPresentable;
	}
	
	public Object handlePresentation(IPresentable presentable)
	{
        final String methodName = "handlePresentation";
        if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, methodName);
	    BusyPresentable bp = (BusyPresentable) presentable;

        // Updates the shared template field, which getContextAttributes below reads.
        template = getTemplate(bp.getTemplate());

        // Create a busy composite based on information passed to handler
        BusyComposite bc = new BusyComposite(template.getContentContainer(),
                SWT.NONE);

        bc.setResourceBundle(resourceBundle);
        
        ContextAttributes contextAttrs2 = getContextAttributes();
        bc.setContextAttributes(contextAttrs2);
		
        bc.setHeader(getHeader());
        bc.setMessage(getMessage());
        bc.setDetails(bp.getDetails());
        bc.setCurrentEvent(bp.getCurrentEvent());
        bc.setActions(getActions());
        // All content is set before render is called, and the template's style is applied to the
        // composite after rendering.
        bc.render();
        template.applyStyleToComposite(bc);

        // Set template as the return object
        if (Ras.anyTracing) Ras.traceExit(CLASSNAME, methodName);
		return template;
	}
	
	private IAction[] getActions()
	{
        // Labelled from REFRESH_CAPTION; running it sends the command string refresh through the
        // session service.
        IAction action = new SendCommandAction(resourceBundle.getString("REFRESH_CAPTION"), "refresh", sessionService);
		return new IAction[] { action };
	}

	private String getMessage()
	{
		String hatsBusyExplanation = resourceBundle.getString("ERROR_PAGE_BUSY");
		String hatsBusyWhatCanDo = resourceBundle.getString("ERROR_PAGE_BUSY2");
		// The result has a newline before, between and after the two texts: newline, explanation,
		// newline, advice, newline.
		String message = new StringBuffer().append("\n").append(hatsBusyExplanation).append("\n")
				.append(hatsBusyWhatCanDo).append("\n").toString();
		return message;
	}
	
	private String getHeader() 
	{
	    String hatsBusyHeader = resourceBundle.getString("ERROR_PAGE_BUSY_HEADER");
		return hatsBusyHeader;
	}
}
