package com.ibm.eNetwork.HOD.common;

/**
 * Thrown when no converter exists for a code page.
 */
public class HODUnsupportedCodepageException extends java.io.UnsupportedEncodingException {
    public HODUnsupportedCodepageException() {
        super();
    }

    /**
     * The code page name becomes the exception message.
     */
    public HODUnsupportedCodepageException(String codepage) {
        super(codepage);
    }
}
