/*
 * Renders a prompt form for a PromptPresentable inside a wrapper composite that uses
 * CenteringLayout and fills the template's content container. When the transformation view given
 * at construction is an IViewPart, the form is a PromptCompositeForViewPart linked to that view,
 * and otherwise a plain PromptComposite. Prompt item captions and the message that begin with "%"
 * are treated as resourceBundle keys by getString.
 */
package com.ibm.hats.rcp.ui.handlers;

import com.ibm.hats.rcp.ui.composites.PromptComposite;
import com.ibm.hats.rcp.ui.composites.PromptCompositeForViewPart;
import com.ibm.hats.rcp.ui.misc.CenteringLayout;
import com.ibm.hats.rcp.ui.views.ITransformationView;
import com.ibm.hats.runtime.presentation.IPresentable;
import com.ibm.hats.runtime.presentation.PromptItem;
import com.ibm.hats.runtime.presentation.PromptPresentable;
import com.ibm.hats.runtime.services.ISessionService;
import com.ibm.hats.util.Ras;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IViewPart;

public class PromptHandler extends AbstractPresentationHandler {
	
	private final static String COPYRIGHT =
		"© Copyright IBM Corp. 2007, 2011.";
	private static final String CLASSNAME =
		PromptHandler.class.getName();
	
	/**
	 * This field may be null. It is used only when it also implements IViewPart.
	 */
	private ITransformationView transformationView;

	public PromptHandler(Composite parentComposite, 
						 ITransformationView transformationView,
			             ISessionService sessionService) {
		super(parentComposite, sessionService);
		this.transformationView = transformationView;
	}
	public boolean canHandle(IPresentable presentable) {
		if (presentable == null) return false;
		boolean retVal = (presentable instanceof PromptPresentable);
		return retVal;
	}

	public Object handlePresentation(IPresentable presentable) { 

		final String methodName = "handlePresentation";
		if ( Ras.anyTracing )
			Ras.traceEntry( CLASSNAME, methodName );

		PromptPresentable pp = (PromptPresentable)presentable;

		//--- 1) Get the Template
		//
		template = getTemplate(pp.getTemplate());

		//--- 2) Get the prompt composite
		Composite c = new Composite( template.getContentContainer(), 
		                             SWT.NONE);
		// The CenteringLayout sits on the wrapper, not on the prompt composite, and the wrapper
		// fills the available area.
		CenteringLayout lo = new CenteringLayout();
		c.setLayout(lo);
		c.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		PromptComposite pc = null;
		// Selects the view-part variant only when the view implements IViewPart, and in that case
		// gives it the view as its part.
		if ( (transformationView != null) &&
			 (transformationView instanceof IViewPart) ) {
			pc = new PromptCompositeForViewPart(c, SWT.NONE);
			((PromptCompositeForViewPart)pc).setViewPart((IViewPart)transformationView);
		}
		else {
			pc = new PromptComposite(c, SWT.NONE);
		}
		
		//--- 3) Render
		//
		pc.setResourceBundle(resourceBundle);
		// The prompt items are resolved before render so that captions beginning with "%" are
		// already translated.
		pc.setPromptItems(getPromptItems(pp));
		pc.setMessage(getString(pp.getMessage()));
		pc.setSessionService(sessionService);
		pc.setContextAttributes( getContextAttributes() );
		pc.render();
		// The wrapper, not the prompt composite, becomes template content, so centering is kept.
		template.setContent(c);

		if ( Ras.anyTracing )
			Ras.traceExit( CLASSNAME, methodName );

		return template;
	}

	/**
	 * Get the Prompt Items
	 * @return array of PromptItem
	 */
	private PromptItem[] getPromptItems(PromptPresentable pp)
	{
		// Captions are overwritten in place on the array the presentable returned. If the same
		// presentable is handled again, an already resolved caption is looked up again only when
		// it begins with "%". A null array would throw NullPointerException.
		PromptItem pis[] = pp.getPromptItems();
		
		for (int i=0; i<pis.length; i++)
		{
			PromptItem pi = pis[i];
			pi.setCaption(getString(pi.getCaption()));
		}
		
		return pis;
	} 
	
	/**
	 * Convert String to I18N string
	 * @param inputString
	 * @return if input string starts with '%' return a resource bundle look up of the string
	 * 		   else return the string itself
	 */
	private String getString(String inputString) {
		
		// For example, "%NAME_CAPTION" is looked up under key "NAME_CAPTION", "Name" is returned
		// unchanged, and null stays null.
		String resultString = inputString;
		if (inputString != null) 
		{
			if (inputString.startsWith("%")) {
				//Get the substring and look-up in resource bundle
				String key = inputString.substring(1);
				resultString = resourceBundle.getString(key);
			} 
		}
		
		return resultString;
	}
}
