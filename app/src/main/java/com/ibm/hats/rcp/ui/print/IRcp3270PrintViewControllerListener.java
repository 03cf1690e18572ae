package com.ibm.hats.rcp.ui.print;

import com.ibm.hats.rcp.ui.views.PrintJobsViewElement;

/**
 * This is an internal listener interface for changes in the print job list.
 */
public interface IRcp3270PrintViewControllerListener {
	/**
	 * Listener for print job list changes; the controller calls it from runnables posted to the
	 * default display, so implementations may touch widgets directly.
	 */
	public static final String COPYRIGHT = 
		"© Copyright IBM Corp. 2007, 2011."; //$NON-NLS-1$

	/**
	 * Holds the fully qualified interface name, taken from the class so it follows a rename.
	 */
	public static final String CLASSNAME = IRcp3270PrintViewControllerListener.class.getName();

	/**
	 * Notify the change listener of an added print job.
	 * 
	 * @param viewElement the job that has been added.
	 */
	public void addPrintJob(PrintJobsViewElement viewElement);
	
	/**
	 * Notify the change listener of a removed print job.
	 * 
	 * @param viewElement the job that has been removed.
	 */
	public void removePrintJob(PrintJobsViewElement viewElement);
	
	/**
	 * Notify the change listener that a print job has changed.
	 * 
	 * @param viewElement the job that has been changed.
	 */
	public void updatePrintJob(PrintJobsViewElement viewElement);
}
