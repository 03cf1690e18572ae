package com.ibm.eNetwork.HOD.common;

/**
 * Content that FileIOSupport loads from and saves to a file or URL as text.
 */
public interface FileIOInterface {
    /** Separates the lines of the text; either character ends a line when reading. */
    public static final String LINE_DELIMITER = "\r\n";

    /** Replaces the content with the text read. */
    public void putAsText(String text);

    /** The content as text, to be written. */
    public String getAsText();
}
