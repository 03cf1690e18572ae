/*
 * Defines an exception type extending UsrException whose two constructors add no state and only
 * pass an optional message to the superclass constructor.
 */
package com.ibm.hats.common.connmgr;

public class NoFreeUserException extends UsrException {
 // ~ Static fields
// =====================================================================

private static final String Copyright = "(C) Copyright IBM Corp. 2003.";

 // ~ Constructors
// ===========================================================================

public NoFreeUserException() {
 super();
}

public NoFreeUserException(String message) {
 super(message);
}
}
