/*
 * Exposes one method returning an array of nested bean names.
 */
package com.ibm.HostPublisher.MelvoVio;

public interface WSInfo
{
    public static final String Copyright = "© Copyright IBM Corp. 2007, 2011.";
    
    public String[] getNestedBeanNames();
}
