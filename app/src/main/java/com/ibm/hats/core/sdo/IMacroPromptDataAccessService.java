package com.ibm.hats.core.sdo;

import commonj.sdo.DataObject;

import java.util.List;

/**
 * Access to the macro prompt data model: a MacroPromptContainer holding one MacroPrompt per
 * prompt of the running macro, each with its Id and macroPromptValue.
 */
public interface IMacroPromptDataAccessService extends IDataAccessService {

	/**
	 * @return the MacroPrompt data objects, or an empty list when there is no graph
	 */
	public List getMacroPrompts();

	/**
	 * macroPromptName is matched against a prompt's Id. The value getter and setter below take the
	 * same name.
	 */
	public DataObject getMacroPrompt(String macroPromptName);

	public String getMacroPromptValue(String macroPromptName);

	public void setMacroPromptValue(String macroPromptName, String value);
}
