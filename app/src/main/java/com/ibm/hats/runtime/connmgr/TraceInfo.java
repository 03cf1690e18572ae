package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.Ras;

import java.io.Serializable;

/**
 * Serializable holder for trace file settings: the configured name, the resolved real name,
 * whether the file exists, and the file count and size limits.
 */
public class TraceInfo implements HatsConstants, Serializable {

    private static final String Copyright = "© Copyright Sample Holdings 2007, 2011.";
    private static final String CLASSNAME = "com.ibm.hats.runtime.connmgr.TraceInfo";

    private String fileName;

    /**
     * It has a getter but no setter, so it can only be set in the constructor.
     */
    private String realFileName;
    
    // indicates whether the trace file exists
    private boolean fileExists;

    private int maxTracefiles;

    private int maxSizeTracefile;
    
    /**
     * The values are stored as given; null names and zero or negative limits are not checked.
     */
    public TraceInfo(String fileName, String realFileName, boolean fileExists,  
            int maxTraceFiles, int maxSizeTracefile) {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "TraceInfo");
        }
        this.fileName = fileName;

        this.realFileName = realFileName;
        
        this.fileExists = fileExists;

        this.maxTracefiles = maxTraceFiles;

        this.maxSizeTracefile = maxSizeTracefile;

        // The exit trace is written only when tracing is on, just like the entry trace.
        if (Ras.anyTracing) {
            Ras.traceExit(CLASSNAME, "TraceInfo");
        }
    }

    /**
     * @return Returns the fileName.
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * @return Returns the real file name.
     */
    public String getRealFileName() {
        return realFileName;
    }
    
    /**
     * @param fileName The fileName to set.
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * @return Returns true if the trace file exists.
     */    
    public boolean fileExists() {
        return fileExists;
    }
    
    /**
     * @return Returns the maxTracefiles.
     */
    public int getMaxTracefiles() {
        return maxTracefiles;
    }

    /**
     * @param maxTraceFiles The maxTracefiles to set.
     */
    public void setMaxTracefiles(int maxTraceFiles) {
        this.maxTracefiles = maxTraceFiles;
    }

    /**
     * @return Returns the maxSizeTracefile.
     */
    public int getMaxSizeTracefile() {
        return maxSizeTracefile;
    }

    /**
     * @param maxSizeTraceFile The maxSizeTracefile to set.
     */
    public void setMaxSizeTracefile(int maxSizeTraceFile) {
        this.maxSizeTracefile = maxSizeTraceFile;
    }

}
