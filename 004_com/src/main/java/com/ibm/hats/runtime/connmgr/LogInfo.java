/*
 * Serializable holder for log settings: file name, resolved file name, a long mask, an existence
 * flag, and limits on the number and size of log files. Only realFileName and fileExists lack
 * setters, so those two are fixed when the object is built.
 */
package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.Ras;

import java.io.Serializable;

public class LogInfo implements HatsConstants, Serializable
{
    private static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2011."; //$NON-NLS-1$
	private static final String CLASSNAME = "com.ibm.hats.runtime.connmgr.LogInfo"; //$NON-NLS-1$
	private String fileName;
	private String realFileName;
	/**
	 * The mask is a 64-bit long taken and returned as given, with no bits checked.
	 */
	private long mask;
	private boolean fileExists;
	private int maxLogfiles;
	private int maxSizeLogfile;

	public LogInfo(String fileName, String realFileName, long mask, boolean fileExists, int maxLogFiles, int maxSizeLogfile) {
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "LogInfo");
		
		this.fileName = fileName;
		this.realFileName = realFileName;
		this.mask = mask;
		this.fileExists = fileExists;
		this.maxLogfiles = maxLogFiles;
		this.maxSizeLogfile = maxSizeLogfile;

		if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "LogInfo");
	}

	/**
	 * The short form leaves realFileName null and both limits 0, marks the file as existing, and
	 * does no tracing, unlike the full constructor.
	 */
	public LogInfo(String fileName, long mask) {
		this.fileName = fileName;
		this.mask = mask;
		this.fileExists = true;
	}

	public String getFileName() { return fileName; }

	public String getRealFileName() { return realFileName; }

	public void setFileName(String fileName) { this.fileName = fileName; }

	public long getMask() { return mask; }

	public void setMask(long mask) { this.mask = mask; }

	public boolean fileExists() { return fileExists; }

	public int getMaxLogfiles() { return maxLogfiles; }

	public void setMaxLogfiles(int maxLogFiles) { this.maxLogfiles = maxLogFiles; }

	public int getMaxSizeLogfile() { return maxSizeLogfile; }

	public void setMaxSizeLogfile(int maxSizeLogFile) { this.maxSizeLogfile = maxSizeLogFile; }

}
