// Stand-in for org.eclipse.update.internal.configurator.SitePolicy (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.update.internal.configurator;

public class SitePolicy {
    public static final int USER_INCLUDE = 0;
    public SitePolicy(int a0, java.lang.String[] a1) { }
}
