/*
 * Pairs a property name with a message; equality compares only the property name, so two errors on
 * the same property match whatever their messages.
 */
package com.ibm.hats.hatsle;

public class FieldValidationError {

    private String propertyName;
    private String message;

    public FieldValidationError(String pn, String m) {
        this.setPropertyName(pn);
        this.setMessage(m);
    }

    public void setPropertyName(String pn) {
        this.propertyName = pn;
    }

    public String getPropertyName() {
        return this.propertyName;
    }

    public void setMessage(String m) {
        this.message = m;
    }

    public String getMessage() {
        return this.message;
    }

    /**
     * Calls equals on the other object's property name, so that name must be non-null.
     */
    public boolean equals(Object o) {
        return (o instanceof FieldValidationError && ((FieldValidationError)o).getPropertyName().equals(propertyName));
    }
}
