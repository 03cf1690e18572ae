package com.ibm.hats.runtime.presentation;

/**
 * Asks the client to connect the session: shown first when a view opens, and again when the
 * connection needs values from the user (an LU name or workstation ID), which are then given as
 * prompt items with a message.
 */
public class ConnectPresentable implements IPresentable {

	private static final String COPYRIGHT = "© Copyright Sample Software Ltd. 2007.";

	protected String template;
	/**
	 * Both stay null until set. A presentable built only from a template, as when a view opens,
	 * asks the user for nothing.
	 */
	protected PromptItem[] promptItems;
	protected String message;

	/**
	 * @param template the file name of the template to show the connection in
	 */
	public ConnectPresentable(String template) {
		this.template = template;
	}

	public String getTemplate() {
		return template;
	}

	public void setTemplate(String template) {
		this.template = template;
	}

	/**
	 * @return the values to ask the user for before connecting, or null when there are none
	 */
	public PromptItem[] getPromptItems() {
		return promptItems;
	}

	public void setPromptItems(PromptItem[] promptItems) {
		this.promptItems = promptItems;
	}

	/**
	 * @return the instructions shown with the prompt items (a "%KEY" names translated text)
	 */
	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
