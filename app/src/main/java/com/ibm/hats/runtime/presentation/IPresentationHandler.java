package com.ibm.hats.runtime.presentation;

/**
 * Shows one kind of presentable on a client. The presentation controller picks the handler for
 * a new presentable and calls, in order: handlePrePresentation (a false answer keeps the current
 * presentation), handleCleanup on the previous handler, needsClearPresentation,
 * handlePresentation, then handlePostPresentation.
 */
public interface IPresentationHandler {

	/**
	 * @return true if this handler can show the presentable
	 */
	public boolean canHandle(IPresentable presentable);

	/**
	 * @return true if the current presentation must be cleared before this one is shown
	 */
	public boolean needsClearPresentation(IPresentable presentable);

	/**
	 * @return false to keep the current presentation and not show this one
	 */
	public boolean handlePrePresentation(IPresentable presentable);

	/**
	 * Shows the presentable.
	 * @return what was built to show it (a template composite on the rich client), or null
	 */
	public Object handlePresentation(IPresentable presentable);

	/**
	 * Runs after the presentable has been shown.
	 * @return true if the presentation was completed
	 */
	public boolean handlePostPresentation(IPresentable presentable);

	/**
	 * Releases what was built for the presentable, before the next one replaces it.
	 */
	public void handleCleanup(IPresentable presentable);
}
