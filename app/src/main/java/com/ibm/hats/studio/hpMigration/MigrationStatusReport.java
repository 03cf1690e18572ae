/*
 * Collects MigrationStatus entries into error, warning and info lists by severity, and keeps an
 * overall success flag, a cancel flag and a message. Any added error clears success. add never
 * sets it back, so only setSuccess(true) restores it.
 */
package com.ibm.hats.studio.hpMigration;

import java.util.Vector;

import org.eclipse.core.runtime.IStatus;

/**
 * The class keeps track of information about the status of a migration
 * 
 */
public class MigrationStatusReport  {
    private static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";
    
    boolean cancel = false;
    boolean success = true;
    String message  = "";
    
    /**
     * The getters return these Vectors themselves, so a caller that adds to or removes from them
     * also changes the counts reported by getNumWarnings and the other count methods.
     */
    Vector warnings = new Vector();
    Vector errors   = new Vector();
    
    Vector infos    = new Vector();
    
    
    protected void test() {
        this.add(new MigrationStatus(IStatus.ERROR,"project1","Error occurs while doing something with project"));
        this.add(new MigrationStatus(IStatus.WARNING,"project1","Warning occurs while doing something with project"));
        this.add(new MigrationStatus(IStatus.WARNING,"IO1","Error occurs while doing something with project this is a test testing"));
    }
    
    
    public void add(MigrationStatus status) {
        // Severity is matched exactly: anything other than ERROR or WARNING lands in infos,
        // including OK, INFO and CANCEL.
        if ( status.getSeverity() == IStatus.ERROR ) {
            errors.add(status);
            if ( success ) {
                success = false;
            }
        } else if ( status.getSeverity() == IStatus.WARNING ) {
            warnings.add(status);
        } else {
            infos.add(status);
        }
    }
    
    
    public boolean isSuccess() {
        return this.success;
    }
    
    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isCanceled() {
        return this.cancel;
    }
    
    public void setCanceled(boolean cancel) {
        this.cancel = cancel;
    }

    
    public String getMessage() {
        return this.message;
    }
    
    public void setMessage(String message) {
        this.message = message;
    }

    public int getNumWarnings() {
        return warnings.size();
    }
    
    public int getNumErrors() {
        return errors.size();
    }
    
    public int getNumInfos() {
        return infos.size();
    }
    
    
    public Vector getWarnings() {
        return this.warnings;
    }

    public Vector getErrors() {
        return this.errors;
    }

    public Vector getInfos() {
        return this.infos;
    }
    
    /**
     * Clearing errors leaves success unchanged, so a report can show zero errors and still be
     * unsuccessful.
     */
    public void clearAllErrors() {
        errors.clear();
    }

    public void clearAllWarings() {
        warnings.clear();
    }

    public void clearAllInfos() {
        infos.clear();
    }
    
    /**
     * Empties all three lists but keeps the success, cancel and message fields as they are.
     */
    public void clearAll() {
        errors.clear();
        warnings.clear();
        infos.clear();
    }
}
