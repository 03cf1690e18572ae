package com.ibm.eNetwork.HOD.jni;

/**
 * Java side of the native spooler (hodspoolermode.dll), which passes raw data to a printer
 * through the system spooler. The library is loaded by {@link JNILoader#loadFiles(int)} with
 * {@link JNILoader#PRINT_SPOOLER}; where it is not loaded each call throws UnsatisfiedLinkError.
 * A return code of 0 is a failure.
 */
public class HODSpoolerMode {

    /**
     * Holds no state; every call takes the handle from openNativePrinter.
     */
    public HODSpoolerMode() {
    }

    /** Opens the named printer; returns its handle, or 0. */
    public native int openNativePrinter(String printerName);

    /**
     * Data is sent between startNativePage and endNativePage of a started document, then the
     * document is ended and the printer closed.
     */
    public native int startNativeDoc(int printerHandle, String title);

    public native int startNativePage(int printerHandle);

    /** Writes the bytes unchanged to the spool file. */
    public native int sendNativeData(int printerHandle, byte[] data);

    public native int endNativePage(int printerHandle);

    public native int endNativeDoc(int printerHandle);

    public native int closeNativePrinter(int printerHandle);
}
