/*
 * Binds one named macro prompt to the model. Reads and writes go through the data access service
 * taken from the manager at construction, which must be a MacroPromptDataAccessService or the cast
 * throws.
 */
package com.ibm.hats.rcp.runtime.sdo;

import org.eclipse.emf.common.notify.Notification;

public class MacroPromptAdapter extends AbstractModelAdapter {

	private static final String COPYRIGHT = "\u00A9 Copyright IBM Corp. 2007, 2010."; //$NON-NLS-1$
	
	private MacroPromptDataModelManager dataModelManager;
	private MacroPromptDataAccessService dataAccessService;	

	private String macroPromptName;
	
	public MacroPromptAdapter(MacroPromptDataModelManager dataModelManager, String macroPromptName) {
		this.dataModelManager = dataModelManager;
		this.dataAccessService = (MacroPromptDataAccessService)dataModelManager.getDataAccessService();
		
		this.macroPromptName = macroPromptName;
	}
	
	public String getMacroPromptName() {
		return macroPromptName;
	}
	
	public void setValue(String value) {
		this.dataAccessService.setMacroPromptValue(macroPromptName, value);
	}
	
	public String getValue() {
		return this.dataAccessService.getMacroPromptValue(macroPromptName);
	}
	
	public void notifyChanged(Notification notification) {
		int eventType = notification.getEventType();
		
		// Only SET events, such as setMacroPromptValue on the attached prompt, make the manager
		// refresh the bound control; other event types are ignored.
		if (eventType == Notification.SET) {
			dataModelManager.updateControl(this);
		}
	}
}
