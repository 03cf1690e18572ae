package com.ibm.hats.runtime.presentation;

import com.ibm.hats.runtime.events.IPresentationListener;

/**
 * Keeps what a client view shows: the current presentable and the handler showing it, and moves
 * the view from one presentable to the next. It listens to the session service, which sends it
 * each new presentable.
 */
public interface IPresentationController extends IPresentationListener {

	/**
	 * @return the presentable to show when the view opens
	 */
	public IPresentable getInitialPresentation();

	/**
	 * Shows a new presentable in place of the current one.
	 */
	public void updatePresentation(IPresentable newPresentable);

	/**
	 * Removes everything currently shown.
	 */
	public void clearPresentation();

	/**
	 * @return the presentable shown now, or null
	 */
	public IPresentable getCurrentPresentable();

	/**
	 * @return the handler of the presentable shown now, or null
	 */
	public IPresentationHandler getCurrentPresentationHandler();
}
