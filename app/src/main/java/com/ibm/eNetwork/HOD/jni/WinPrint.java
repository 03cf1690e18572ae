package com.ibm.eNetwork.HOD.jni;

/**
 * Java side of the native printer library (hodprint.dll), loaded by
 * {@link JNILoader#loadFiles(int)} with {@link JNILoader#SELECT_PRINTER}. Where it is not loaded
 * each call throws UnsatisfiedLinkError.
 */
public class WinPrint {

    /**
     * Not instantiated; every call is a static native method.
     */
    private WinPrint() {
    }

    /** The name of the default printer, or an empty string. */
    public static native String getDefaultPrinterName();

    /** The printers installed. */
    public static native NativePrinter[] getPrinters();

    /**
     * Shows the system printer selection dialog with the printer selected first; returns the
     * printer chosen, or null when the dialog is cancelled.
     */
    public static native NativePrinter selectPrinter(String currentPrinter);

    /**
     * Shows the system font dialog for the printer with the font selected first; returns the
     * face name chosen, or null when the dialog is cancelled.
     */
    public static native String selectFont(String printerName, String preFontName);
}
