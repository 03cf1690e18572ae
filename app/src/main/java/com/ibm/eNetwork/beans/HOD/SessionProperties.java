/*
 * Holds two fixed lists of bean property names as public static constants, with no methods;
 * callers read or iterate the arrays directly.
 */
package com.ibm.eNetwork.beans.HOD;

/**
 * Property name lists for the FTP session and host print terminal beans.
 */

public class SessionProperties {

  /**
   * The entries are bean property names, so any rename of a property has to be mirrored here. The
   * final modifier fixes only the array reference, and any code can still overwrite its elements.
   */
  public static final String[] FTPSessionProperties = {
    "host",
    "port",
    "anonymousLogin",
    "emailAddress",
    "userid",
    "password",
    "account",
    "autoConnect",
    "enableSocks",
    "socksHost",
    "socksPort",
    "localHome",
    "remoteHome",
    "opr",
    "defaultTransferMode",
    "pasv",
    "hostType",
    "confirmDelete",
    "sessionName",
    "sessionBusy",
    "promptForPassword",
    "asciiTypes",
    "autoReconnect",
    "timeout",
    "delay",
    "retries",
    "quote",
    "sessionID",
    "xferType",
    "UTF8Language",
    "BIDIreorder"
  };

  /**
   * Same form as the FTP list. Entries keep the order written here for anyone iterating the array,
   * and the elements are just as writable.
   */
  public static final String[] HostPrintTerminalProperties = {
    "printBufferSize",
    "OIAVisible",
    "graphicsVisible",
    "pa1KeyVisible",
    "pa2KeyVisible",
    "printDestination",
    "printerName",
    "printFileName",
    "separateFiles",
    "useWindowsPrinter",
    "useWindowsDefaultPrinter",
    "windowsPrinterName",
    "usePDT",
    "bestFit",
    "RTLFile",
    "useAdobePDF",
    "viewJobInBrowser",
    "pdfPaperSize",
    "pdfPaperOrientation",
    "pdfFont",
    "faceName",
    "intervTime",
    "PDTFile",
    "charsPerInch",
    "linesPerInch",
    "maxLinesPerPage",
    "maxCharsPerLine",
    "suppressNullLines",
    "printNullsAsSpaces",
    "suppressAutoNewlineCR",
    "suppressAutoNewlineNL",
    "ignoreFFFirstPos",
    "FFTakesPrintPos",
    "formFeedPosition",
    "ignoreAttr",
    "drawFieldAttr",
    "concatTime",
    "termTime",
    "SCSSense",
    "inheritParms",
    "tractor",
    "printerFontCodePage",
    "messageQueue",
    "messageLibrary",
    "hostFont",
    "useCustomizingObject",
    "customizingObject",
    "customizingLibrary",
    "printerModel",
    "drawer1",
    "drawer2",
    "envelopeHopper",
    "asciiCodePage899"
  };
}
