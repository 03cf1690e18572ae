package com.ibm.hats.runtime.presentation;

/**
 * Something a session service hands its presentation listeners to show: a transformed screen,
 * a message, a prompt, a URL, progress... Each one is shown inside a template.
 */
public interface IPresentable {

	/**
	 * Returns the file name of the template to show the presentable in.
	 */
	public String getTemplate();
}
