/*
 * Shows a custom composite named by a ShowCompositePresentable inside the template. If that
 * composite implements IRenderable, it first receives the context attributes and is rendered. When
 * getCompositeClass yields nothing, the template is returned without its content being set.
 */
package com.ibm.hats.rcp.ui.handlers;

import com.ibm.hats.rcp.transform.IRenderable;
import com.ibm.hats.runtime.presentation.ShowCompositePresentable;
import com.ibm.hats.runtime.services.ISessionService;
import com.ibm.hats.util.Ras;

import org.eclipse.swt.widgets.Composite;

public class ShowCompositeHandler extends AbstractPresentationHandler {
	
	private final static String COPYRIGHT =
		"© Copyright IBM Corp. 2007, 2011.";
	private static final String CLASSNAME =
		ShowCompositeHandler.class.getName();

	/**
	 * Constructor
	 * @param parentComposite
	 */
	public ShowCompositeHandler(Composite parentComposite,
			                    ISessionService sessionService) {
		super(parentComposite, sessionService);
	}

	public boolean canHandle(com.ibm.hats.runtime.presentation.IPresentable presentable) {
		if (presentable == null) return false;
		boolean retVal = (presentable instanceof ShowCompositePresentable);
		return retVal;
	}

	public Object handlePresentation(com.ibm.hats.runtime.presentation.IPresentable presentable) {

		final String methodName = "handlePresentation";
		if ( Ras.anyTracing )
			Ras.traceEntry( CLASSNAME, methodName );

		ShowCompositePresentable cp = (ShowCompositePresentable)presentable;

		//--- 1) Get the Template
		//
		template = getTemplate(cp.getTemplate());

		// This may be null when no composite can be obtained for the presentable's composite
		// class, and both later steps check for that.
		Composite customComposite  =  getCompositeClass(cp.getCompositeClass());

		//--- 2) Get composite renderer
		if (customComposite != null && customComposite instanceof IRenderable) {
			((IRenderable)customComposite).setContextAttributes( getContextAttributes() );
			((IRenderable)customComposite).render();
    	}

		//--- 3) Render
		//
		if (customComposite != null) {
			template.setContent(customComposite);
		}

		if ( Ras.anyTracing )
			Ras.traceExit( CLASSNAME, methodName );

		return template;
	}	

}
