/*
 * Pairs an application name with a print job and offers the job's fields as display strings for a
 * print jobs view. Every job-based getter returns null when no job is set, so the no-argument
 * constructor can be followed by the setters.
 */
package com.ibm.hats.rcp.ui.views;

import com.ibm.hats.runtime.PrintJob;

import java.io.File;
import java.util.Locale;

/**
 * A print job together with the name of its application, for display in a print jobs view.
 */
public class PrintJobsViewElement {
	
	private static final String COPYRIGHT = 
		"© Copyright IBM Corp. 2007."; //$NON-NLS-1$

	/**
	 * Constructor without parameters
	 */
	public PrintJobsViewElement() {
	}

	public PrintJobsViewElement(String applicationName, PrintJob printJob) {
		this.applicationName = applicationName;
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

	/**
	 * Returns the same field as getApplicationName.
	 */
	public String getapplicationName() {
		return applicationName;
	}
	public String getName() {
		return printJob == null ? null : printJob.getName();
	}

	public String getShortName() {
		String name = null;
		if (printJob != null) {
			name = printJob.getName();
			// Keeps the part after the last platform separator; with no separator, lastIndexOf
			// gives -1, so index 0 keeps the whole name. For example, with '/' as separator,
			// 'out/job1.pdf' gives 'job1.pdf'.
			int index = name.lastIndexOf(File.separator) + 1;
			name = name.substring(index);
		}
		return name;
	}

	public String getStatus(Locale locale) {
		return printJob == null ? null : printJob.getStatusNLSString(locale);
	}

	public String getDate(Locale locale) {
		return printJob == null ? null : printJob.getDate(locale);
	}

	public String getPageNumber() {
		// The page number is turned into text so that every display value is a string.
		return printJob == null ? null : String.valueOf(printJob
				.getPageNumber());
	}

	public String getMimeType() {
		return printJob == null ? null : printJob.getMimeType();
	}
	
	public String getApplicationName() {
		return applicationName;
	}

	public String toString() {
		StringBuffer b = new StringBuffer();
		b.append("PrintJobsViewElement[");
		b.append("appName=" + applicationName + "\n");
		b.append("printJob=" + printJob + "\n");
		return b.toString();
	}

	private String applicationName;
	private PrintJob printJob;
}
