/*
 * Renders a macro's prompt and extract screen. It picks either the macro handler composite named
 * by the presentable or DefaultMacroHandler. It loads the presentable's macro prompts as an SDO
 * data graph into the session's macro prompt data access service and exposes that service to the
 * composite through a MacroPromptDataModelManager. It then passes the composite the extracts,
 * table extracts, prompts and session service, renders it and sets it as the template's content.
 */
package com.ibm.hats.rcp.ui.handlers;

import com.ibm.hats.core.sdo.IMacroPromptDataAccessService;
import com.ibm.hats.rcp.runtime.sdo.MacroPromptDMS;
import com.ibm.hats.rcp.runtime.sdo.MacroPromptDataModelManager;
import com.ibm.hats.rcp.transform.context.RcpContextAttributes;
import com.ibm.hats.rcp.ui.macroHandlers.DefaultMacroHandler;
import com.ibm.hats.rcp.ui.macroHandlers.RcpMacroHandler;
import com.ibm.hats.runtime.presentation.MacroPlayPresentable;
import com.ibm.hats.runtime.services.ISessionService;
import com.ibm.hats.util.Ras;

import commonj.sdo.DataGraph;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class MacroPlayHandler extends AbstractPresentationHandler {
	
	private final static String COPYRIGHT = "© Copyright IBM Corp. 2007, 2011.";
	private static final String CLASSNAME = MacroPlayHandler.class.getName();

	/**
	 *  Constructor
	 */
	public MacroPlayHandler(Composite parentComposite, ISessionService sessionService) {
		super(parentComposite, sessionService);
	}

	public boolean canHandle(com.ibm.hats.runtime.presentation.IPresentable presentable) {
		if (presentable == null) return false;
		boolean retVal = (presentable instanceof MacroPlayPresentable);
		return retVal;
	}

	public Object handlePresentation(com.ibm.hats.runtime.presentation.IPresentable presentable) {

		final String methodName = "handlePresentation";
		if ( Ras.anyTracing )
			Ras.traceEntry( CLASSNAME, methodName );

		// The cast assumes canHandle accepted a MacroPlayPresentable.
		MacroPlayPresentable mp = (MacroPlayPresentable)presentable;

		//--- 1) Get the Template
		//
		template = getTemplate(mp.getTemplate());


		//--- 2) Get composite renderer
		RcpMacroHandler mc 
			= (RcpMacroHandler) getCompositeClass(mp.getMacroHandler());
		// DefaultMacroHandler is used only when getCompositeClass yields nothing for the
		// presentable's macro handler name.
		if (mc == null) {
			// load default 
			mc = new DefaultMacroHandler(template.getContentContainer(), SWT.NONE);
		}

		// Load the macro prompt data and expose it through the context attributes
		DataGraph dataGraph = MacroPromptDMS.INSTANCE.get(mp.getMacroPrompts());
		// The same access service that receives the loaded data graph backs the model manager
		// handed to the composite below.
		IMacroPromptDataAccessService dataAccessService = sessionService.getMacroPromptDataAccessService();
		dataAccessService.loadData(dataGraph);

		RcpContextAttributes attrs = new RcpContextAttributes();
		attrs.setMacroPromptDatalModelManager(new MacroPromptDataModelManager(dataAccessService));
		// Here a new RcpContextAttributes is built instead of calling getContextAttributes() as
		// the other handlers do.
		mc.setContextAttributes(attrs);

		//--- 3) Render
		mc.setResourceBundle(resourceBundle);
		// Unlike the message pages, the composite also receives the session service directly.
		mc.setSessionService(sessionService);
		mc.setMacroExtracts(mp.getMacroExtracts());
		mc.setMacroTableExtractInfo(mp.getMacroTableExtracts());
		mc.setMacroPrompts(mp.getMacroPrompts());
		mc.setMacroPromptsInfo(mp.getMacroPromptsInfo());
		mc.render();
		// The composite becomes the template's content directly, and applyStyleToComposite is not
		// called here.
		template.setContent(mc);

		if ( Ras.anyTracing )
			Ras.traceExit( CLASSNAME, methodName );

		return template;
	}
}
