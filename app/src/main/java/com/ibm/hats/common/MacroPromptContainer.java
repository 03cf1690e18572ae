package com.ibm.hats.common;

// Extends VectorHashtable so that both the index and the name
// of a MacroPrompt can be used to retrieve that object
public class MacroPromptContainer extends VectorHashtable {

	private static final String Copyright = "© Copyright Example Vendor 2007, 2011.";

	/**
	 * Overloaded "get" method which retrieves a MacroPrompt by index
	 * 
	 * @param index
	 * @return
	 */
	public MacroPrompt getPrompt(int index) {
		// This container can hold both MacroPrompt and MacroPromptInfo objects. The caller must
		// pick the getter that matches what was stored; otherwise the cast throws
		// ClassCastException.
		return (MacroPrompt) super.getbyInt(index);
	}

	/**
	 * Overloaded "get" method which retrieves a MacroPrompt by name key
	 * 
	 * @param name
	 * @return
	 */
	public MacroPrompt getPrompt(String name) {
		// A name that is not present returns null rather than throwing.
		return (MacroPrompt) super.get(name);
	}

	/**
	 * Overloaded "get" method which retrieves a MacroPromptInfo by index
	 * 
	 * @param index
	 * @return
	 */
	public MacroPromptInfo getPromptInfo(int index) {
		return (MacroPromptInfo) super.getbyInt(index);
	}

	/**
	 * Overloaded "get" method which retrieves a MacroPromptInfo by name key
	 * 
	 * @param name
	 * @return
	 */
	public MacroPromptInfo getPromptInfo(String name) {
		return (MacroPromptInfo) super.get(name);
	}

}
