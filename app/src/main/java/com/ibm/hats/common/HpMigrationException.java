package com.ibm.hats.common;

/**
 *
 * This exception class signals an error during migration.
 * @ibm-api
 */

public class HpMigrationException extends HatsException {

    private final static String Copyright =
        "(C) Copyright Acme Software 2003.";

    /**
     *
     * This constructor constructs HpMigrationException.
     * @ibm-api
     */
    public HpMigrationException() {
        // Carries no message; use the String constructor when the failing migration step should be
        // reported.
        super();
    }

    /**
     *
     * This constructor constructs HpMigrationException.
     * This constructor creates an instance of this class which includes a message.
     * @ibm-api
     */
    public HpMigrationException(String message) {
        super(message);
    }
    
}
