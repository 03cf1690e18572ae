// Stand-in for org.eclipse.jst.javaee.core.EnvEntry (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.javaee.core;

public class EnvEntry {
    private java.lang.String fEnvEntryName;
    public java.lang.String getEnvEntryName() { return fEnvEntryName; }
    /**
     * Always null; setEnvEntryValue keeps nothing, unlike WTP.
     */
    public java.lang.Object getEnvEntryValue() { return null; }
    public java.lang.String getName() { return null; }
    public java.lang.String getValue() { return null; }
    public void setEnvEntryName(java.lang.String a0) { this.fEnvEntryName = a0; }
    public void setEnvEntryType(int a0) { }
    public void setEnvEntryValue(java.lang.String a0) { }
    public void setType(int a0) { }
}
