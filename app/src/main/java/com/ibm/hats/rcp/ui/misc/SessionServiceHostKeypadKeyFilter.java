/*
 * Decides which host keypad keys are allowed for a session. It uses the host screen type and print
 * configuration, read once at construction from the session's application-specific info.
 */
package com.ibm.hats.rcp.ui.misc;

import com.ibm.hats.runtime.ApplicationSpecificInfo;
import com.ibm.hats.runtime.services.ISessionService;

public class SessionServiceHostKeypadKeyFilter implements IKeypadKeyFilter {

	private final static String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2011."; //$NON-NLS-1$

	private ISessionService sessionService;
	private boolean is3270;
	private boolean is5250;
	private boolean isPrintEnabled;
	
	public SessionServiceHostKeypadKeyFilter(ISessionService sessionService) {
		this.sessionService = sessionService;
		init();
	}
	
	/**
	 * 3270 sessions block the field-exit, field plus, field minus, help and host-print mnemonics.
	 * Any session without print configuration also blocks host print. Mnemonics are compared
	 * exactly, including case.
	 */
	public boolean isKeyAllowed(KeypadKey key) {
		boolean ret = true;
		
		if (is3270) {
			String mnemonic = key.getMnemonic();
			if (mnemonic.equals("[fldext]") || mnemonic.equals("[field+]") || mnemonic.equals("[field-]") || mnemonic.equals("[help]") || mnemonic.equals("[printhost]")) {
				ret = false;
			}
		}
		if(!isPrintEnabled){
			if(key.getMnemonic().equals("[printhost]")){
				ret = false;
			}
		}
		
		return ret;
	}

	private void init() {
		// The info is looked up with a composite id built from the application id and view id, in
		// the container entry for this client.
		String asiId = ApplicationSpecificInfo.createCompositeAsiId(sessionService.getApplicationId(), sessionService.getViewId());
		String clientId = sessionService.getClientId();
		 
		try {
			ApplicationSpecificInfo asi = sessionService.getServiceManager().getRuntimeService()
			.getClientContainer().accessClient(clientId).peekAll(asiId);
			
			is3270 = asi.getHostScreen().is3270Screen();
			is5250  = asi.getHostScreen().is5250Screen();
			isPrintEnabled = asi.getPrint() != null? true: false;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
