package com.ibm.hats.runtime.presentation;

/**
 * Shows a progress message (such as "connecting") while the session service works, with a
 * cancel choice when allowCancel is set.
 */
public class ProgressPresentable implements IPresentable {

	protected String message;
	/**
	 * There is no default. Every caller decides in the constructor whether the cancel choice is
	 * shown, and it can still be changed later.
	 */
	protected boolean allowCancel;
	protected String template;

	/**
	 * @param message the message to show
	 * @param allowCancel whether the user may cancel the work in progress
	 * @param template the file name of the template to show the message in
	 */
	public ProgressPresentable(String message, boolean allowCancel, String template) {
		this.message = message;
		this.allowCancel = allowCancel;
		this.template = template;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public boolean isAllowCancel() {
		return allowCancel;
	}

	public void setAllowCancel(boolean allowCancel) {
		this.allowCancel = allowCancel;
	}

	public String getTemplate() {
		return template;
	}

	public void setTemplate(String template) {
		this.template = template;
	}
}
