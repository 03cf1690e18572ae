package com.ibm.eNetwork.HOD.common;

/**
 * Thrown by the HOD converters when input cannot be converted or the output buffer is full.
 */
public class HODCharConversionException extends java.io.CharConversionException {
    /**
     * The Java charset converters throw this form, without a message, both for a full output and
     * for unmappable input.
     */
    public HODCharConversionException() {
        super();
    }

    public HODCharConversionException(String message) {
        super(message);
    }
}
