// Stand-in for org.eclipse.jem.internal.instantiation.InitStringAllocation (Eclipse Visual Editor Java model (JEM), not on
// Maven Central): a bean made by a Java expression, its init string.
package org.eclipse.jem.internal.instantiation;

public class InitStringAllocation extends JavaAllocation {
    private String initString;

    public InitStringAllocation(String initString) { this.initString = initString; }
    public String getInitString() { return initString; }
    public void setInitString(String initString) { this.initString = initString; }
}
