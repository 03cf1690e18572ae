package com.ibm.eNetwork.HOD.jni;

/**
 * A printer as the native printer library reports it: its name, driver, port and whether it is
 * attached locally (addressed by its port) or over the network (addressed by its name).
 */
public class NativePrinter {
    private String prnName;
    private String prnDriverName;
    private String printerPort;
    private boolean local;

    public NativePrinter(String prnName, String prnDriverName, String printerPort, boolean local) {
        // Null values become empty strings, so the getters never return null.
        this.prnName = (prnName == null) ? "" : prnName;
        this.prnDriverName = (prnDriverName == null) ? "" : prnDriverName;
        this.printerPort = (printerPort == null) ? "" : printerPort;
        this.local = local;
    }

    public String getPrnName() {
        return prnName;
    }

    public String getPrnDriverName() {
        return prnDriverName;
    }

    public String getPrinterPort() {
        return printerPort;
    }

    public boolean isLocal() {
        return local;
    }

    /**
     * Only the printer name, so lists and choices of NativePrinter objects show just the name.
     */
    public String toString() {
        return prnName;
    }
}
