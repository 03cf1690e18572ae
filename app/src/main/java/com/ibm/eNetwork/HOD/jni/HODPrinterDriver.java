package com.ibm.eNetwork.HOD.jni;

/**
 * Java side of the native GDI printer driver (hodprinterdriver.dll). The library is loaded by
 * {@link JNILoader#loadFiles(int)} with {@link JNILoader#PRINT_GDI} before an instance is used;
 * where it is not loaded (any system but Windows) each call throws UnsatisfiedLinkError, which
 * the callers catch. Handles are the native printer handles; a return code of 0 or less is a
 * failure unless the caller says otherwise.
 */
public class HODPrinterDriver {

    /**
     * Holds no state; every native call takes the printer handle it works on.
     */
    public HODPrinterDriver() {
    }

    /** Opens the named printer; returns its handle, or 0 when no such printer exists. */
    public native int openNativePrinter(String printerName);

    /**
     * Calls go in the order openNativePrinter, startNativeDoc, startNativePage, the data calls,
     * endNativePage, endNativeDoc, closeNativePrinter, all with the one handle.
     */
    public native int startNativeDoc(int printerHandle, String title);

    public native int startNativePage(int printerHandle);

    /** Draws the text at (x, y) with the given character attributes. */
    public native int sendNativeData(int printerHandle, String text, int x, int y, int[] attributes);

    /** Draws the grid lines given in text inside the box at (x, y) of width by height. */
    public native int sendNativeGridData(int printerHandle, byte[] text, int x, int y, int width,
                                         int height, int layout);

    /** Passes data to the printer with the driver escape code. */
    public native int sendNativeEscapeData(int printerHandle, int escapeCode, byte[] inputData);

    public native int endNativePage(int printerHandle);

    public native int endNativeDoc(int printerHandle);

    public native int closeNativePrinter(int printerHandle);

    /** The device capability of the given index (as GetDeviceCaps). */
    public native int getNativeDeviceCaps(int printerHandle, int index);

    /** Selects the font the description names. */
    public native int changeNativeFont(int printerHandle, String fontDescription);

    /**
     * Paired with endNativeReversedPrint on the same handle.
     */
    public native int startNativeReversedPrint(int printerHandle);

    public native int endNativeReversedPrint(int printerHandle);
}
