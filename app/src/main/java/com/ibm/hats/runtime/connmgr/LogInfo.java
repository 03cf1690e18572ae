/*
 * Holds the settings for one log file: a name and a real name, a long mask, whether the file
 * exists, and limits on the number and size of log files. The full constructor sets every field
 * and wraps its work in Ras entry and exit traces. The short constructor sets only the name and
 * mask and marks the file as existing.
 */
package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.Ras;

import java.io.Serializable;

/**
 * Property bag holding log settings.
 */

public class LogInfo implements HatsConstants, Serializable {

    private static final String Copyright =
        "(C) Copyright Example Software 2003.";

    private static final String CLASSNAME =
        "com.ibm.hats.runtime.connmgr.LogInfo";
    private String fileName;
    private String realFileName;
    private long mask;
    private boolean fileExists;
	private int maxLogfiles;
	private int maxSizeLogfile;
    
    public LogInfo(String fileName, String realFileName, long mask, boolean fileExists, int maxLogFiles, int maxSizeLogfile) {
	    // Ras.anyTracing is checked first so the trace calls are skipped entirely when tracing is
	    // off.
	    if (Ras.anyTracing)
		Ras.traceEntry(CLASSNAME, "LogInfo");
        this.fileName = fileName;
        this.realFileName = realFileName;
        this.mask = mask;
        this.fileExists = fileExists;
        this.maxLogfiles = maxLogFiles;
		this.maxSizeLogfile = maxSizeLogfile;
	    if (Ras.anyTracing)
		Ras.traceExit(CLASSNAME, "LogInfo");
    }

    /**
     * The real file name stays null and both limits stay 0 here, and fileExists is forced to true.
     */
    public LogInfo(String fileName, long mask) {
        this.fileName = fileName;
        this.mask = mask;
        this.fileExists = true;
    }

    public String getFileName() {
        return this.fileName;
    }

    /**
     * There is no setter, so this is null unless the full constructor was used.
     */
    public String getRealFileName() {
        return this.realFileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getMask() {
        return this.mask;
    }

    public void setMask (long mask) {
        this.mask = mask;
    }

    /**
     * Fixed at construction, since no setter changes it.
     */
    public boolean fileExists() {
        return this.fileExists;
    }
    
	public int getMaxLogfiles() {
		return maxLogfiles;
	}

	public void setMaxLogfiles(int maxLogFiles) {
		this.maxLogfiles = maxLogFiles;
	}

	public int getMaxSizeLogfile() {
		return maxSizeLogfile;
	}

	public void setMaxSizeLogfile(int maxSizeLogFile) {
		this.maxSizeLogfile = maxSizeLogFile;
	}

}
