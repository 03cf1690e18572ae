/*
 * Holds one migration outcome: an IStatus severity, the resource it concerns, a message and an
 * optional cause. MigrationStatusReport sorts these by severity. The getters turn a null target or
 * message into "", so callers can display them without null checks.
 */
package com.ibm.hats.studio.hpMigration;

import org.eclipse.core.runtime.IStatus;

/**
 * The class keeps track of information about the status of a migration
 * 
 */
public class MigrationStatus {
    private static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";
    
    /**
     * Compared against IStatus.ERROR and IStatus.WARNING by the report; the default 0 is the value
     * of IStatus.OK.
     */
    int severity=0;
    String targetResource=null;
    String message=null;
    Throwable exception;
    
    public MigrationStatus(int severity, String targetResource, String message) {
        this(severity,targetResource,message,null);
    }
    
    public MigrationStatus(int severity, String targetResource, String message, Throwable exception) {
        this.severity = severity;
        this.targetResource = targetResource;
        this.message = message;
        this.exception = exception;
    }
    
    /**
     * A null status gives an OK entry with no message; in both branches targetResource stays null
     * until setTargetResource is called.
     */
    public MigrationStatus(IStatus status) {
        if (status==null) {
            this.severity = IStatus.OK;
        } else {
            this.severity = status.getSeverity();
            this.message = status.getMessage();
            this.exception = status.getException();
        }
        
    }

    public int getSeverity() {
        return this.severity;
    }

    public String getTargetResource() {
        if (this.targetResource == null) {
            return "";
        }
        return this.targetResource;
    }

    public void setTargetResource(String targetResource) {
        this.targetResource = targetResource;
    }

    public String getMessage() {
        if (this.message == null) {
            return "";
        }
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
    
    
    /**
     * Joins with a newline, so appending "A" then "B" gives "A\nB"; the first append onto a null
     * message just stores the text.
     */
    public void appendMessage( String message) {
        if ( this.message ==null ) {
            this.message = message;
        } else {
            this.message += "\n" + message;
        }
    }
    
    public Throwable getException() {
        return this.exception;
    }
    
    public void setException(Throwable t) {
        this.exception = t;
    }
    
    
    
}
