/*
 * Pairs a print job with the name of the application it came from so a view can show the job's
 * details. Each job accessor returns null while no job is set and otherwise delegates to the
 * PrintJob, passing a given locale through; getapplicationName and getApplicationName both return
 * the same field.
 */
package com.ibm.hats.rcp.ui.views;

import com.ibm.hats.runtime.PrintJob;

import java.io.File;
import java.util.Locale;

/**
 * This represents a wrapper class used for displaying information about a print job.
 */

public class PrintJobsViewElement {

	private static final String COPYRIGHT = "\u00A9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$
	private String applicationName;
	private PrintJob printJob;
	
	/**
	 * Leaves both fields null until the setters are called.
	 */
	public PrintJobsViewElement() {
		// Empty constructor
	}
	
	public PrintJobsViewElement(String appName, PrintJob printJob) {
		this.applicationName = appName;
		this.printJob = printJob;
	}
	
	public void setPrintJob(PrintJob printJob) {
		this.printJob = printJob;
	}
	
	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}
	
	public PrintJob getPrintJob() {
		return printJob;
	}
	
	public String getapplicationName() {
		return applicationName;
	}

	public String getName() {
		return (printJob == null) ? null : printJob.getName();
	}

	public String getShortName() {
		String name = null;
		if (printJob != null) {
			// With the job name "/spool/out/job1.pdf" on a system using "/" as separator, the
			// index after the last separator is 11 and the result is "job1.pdf"; a name with no
			// separator gives index 0 and is returned whole.
			name = printJob.getName(); 
			int index = name.lastIndexOf(File.separator) + 1;
			name = name.substring(index);
		}
		return name;
	}

	public String getStatus(Locale locale) {
		return (printJob == null) ? null : printJob.getStatusNLSString(locale);
	}

	public String getDate(Locale locale) {
		return (printJob == null) ? null : printJob.getDate(locale);
	}

	public String getPageNumber() {
		// The page count is converted to text, so 3 becomes "3".
		return (printJob == null) ? null : String.valueOf(printJob.getPageNumber());
	}

	public String getMimeType() {
		return (printJob == null) ? null : printJob.getMimeType();
	}

	public String getApplicationName() {
		return applicationName;
	}
	
	public String toString() {
		// Each field is followed by a newline, putting the two values on separate lines.
		StringBuffer b = new StringBuffer();
		b.append("PrintJobsViewElement["); //$NON-NLS-1$
		b.append("appName=" + applicationName + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
		b.append("printJob=" + printJob + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
		return b.toString();
	}


}
