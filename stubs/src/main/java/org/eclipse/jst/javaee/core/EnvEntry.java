// Stand-in for org.eclipse.jst.javaee.core.EnvEntry (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.javaee.core;

public class EnvEntry {
    public java.lang.String getEnvEntryName() { return null; }
    public java.lang.Object getEnvEntryValue() { return null; }
    public java.lang.String getName() { return null; }
    public java.lang.String getValue() { return null; }
    public void setEnvEntryName(java.lang.String a0) { }
    public void setEnvEntryType(int a0) { }
    public void setEnvEntryValue(java.lang.String a0) { }
    public void setType(int a0) { }
}
