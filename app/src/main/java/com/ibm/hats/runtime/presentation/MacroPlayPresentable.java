package com.ibm.hats.runtime.presentation;

import com.ibm.hats.common.MacroPromptContainer;
import com.ibm.hats.common.VectorHashtable;

/**
 * Holds what is shown while a macro plays: the template, extracted data and prompts.
 */
public class MacroPlayPresentable implements IPresentable {

    private final static String COPYRIGHT = "© Copyright Example Corp. 2007, 2013.";
	private final static String CLASSNAME = MacroPlayPresentable.class.getName();
		
	protected String template;
	/**
	 * Extracted values, kept apart from the table extracts below.
	 */
	protected VectorHashtable macroExtracts;
	protected VectorHashtable macroTableExtracts;
	/**
	 * Prompts kept apart from macroPromptsInfo; both are set through their own setters.
	 */
	protected MacroPromptContainer macroPrompts;
    protected String macroHandler;
    protected MacroPromptContainer macroPromptsInfo;

	/**
	 * Only the template is set here; the other fields stay null until their setters are called.
	 */
	public MacroPlayPresentable(String template) {
		super();
		this.template  = template;
	}

	/**
	 * @return Returns the macroExtracts.
	 */
	public VectorHashtable getMacroExtracts() {
		return macroExtracts;
	}
	/**
	 * @param macroExtracts The macroExtracts to set.
	 */
	public void setMacroExtracts(VectorHashtable macroExtracts) {
		this.macroExtracts = macroExtracts;
	}
	/**
	 * @return Returns the macroPrompts.
	 */
	public MacroPromptContainer getMacroPrompts() {
		return macroPrompts;
	}
	/**
	 * @param macroPrompts The macroPrompts to set.
	 */
	public void setMacroPrompts(MacroPromptContainer macroPrompts) {
		this.macroPrompts = macroPrompts;
	}
	/**
	 * @return Returns the macroTableExtracts.
	 */
	public VectorHashtable getMacroTableExtracts() {
		return macroTableExtracts;
	}
	/**
	 * @param macroTableExtracts The macroTableExtracts to set.
	 */
	public void setMacroTableExtracts(VectorHashtable macroTableExtracts) {
		this.macroTableExtracts = macroTableExtracts;
	}
	/**
	 * @return Returns the template.
	 */
	public String getTemplate() {
		return template;
	}
	/**
	 * @param template The template to set.
	 */
	public void setTemplate(String template) {
		this.template = template;
	}

    /**
	 * @return Returns the macroHandler.
	 */
	public String getMacroHandler() {
		return macroHandler;
	}
	/**
	 * @param macroHandler The macroHandler to set.
	 */
	public void setMacroHandler(String macroHandler) {
		this.macroHandler = macroHandler;
	}

    /**
	 * @return Returns the macroPromptsInfo.
	 */
	public MacroPromptContainer getMacroPromptsInfo() {
		return macroPromptsInfo;
	}
	
	/**
	 * @param macroPromptsInfo The macroPromptsInfo to set.
	 */
	public void setMacroPromptsInfo(MacroPromptContainer macroPromptsInfo) {
		this.macroPromptsInfo = macroPromptsInfo;
	}
}
