package com.ibm.hats.rcp.runtime.sdo;

import org.eclipse.emf.ecore.sdo.EDataObject;

/**
 * Caches one adapter per macro prompt name.
 */
public class MacroPromptModelAdapterFactory extends ModelAdapterFactory {

	private static final String COPYRIGHT = "\u00A9 Copyright IBM Corp. 2007, 2010."; //$NON-NLS-1$

	private MacroPromptDataModelManager dataModelManager;
	
	public MacroPromptModelAdapterFactory(MacroPromptDataModelManager dataModelManager) {
		this.dataModelManager = dataModelManager;
	}
	
	public MacroPromptAdapter getMacroPromptAdapter(String macroPromptName) {
		MacroPromptAdapter adapter = findMacroPromptAdapter(macroPromptName);
		if (adapter == null) {
			adapter = new MacroPromptAdapter(dataModelManager, macroPromptName);

			// getMacroPrompt returns null for an unknown name; that adapter is cached but attached
			// to no data object, and reads an empty value and sets nothing, as the data access
			// service does for that name.
			EDataObject dataObject = ((MacroPromptDataAccessService)dataModelManager.getDataAccessService()).getMacroPrompt(macroPromptName);
			addModelAdapter(adapter);
			if (dataObject != null) {
				dataObject.eAdapters().add(adapter);
			}
		}
		return adapter;
	}
	
	private MacroPromptAdapter findMacroPromptAdapter(String macroPromptName) {
		int count = getModelAdapterCount();
		for (int i=0; i<count; i++) {
			MacroPromptAdapter next = (MacroPromptAdapter)getModelAdapter(i);
			// Assumes every cached adapter is a MacroPromptAdapter with a non-null name.
			if (next.getMacroPromptName().equals(macroPromptName)) {
				return next;
			}
		}
		return null;
	}
}
