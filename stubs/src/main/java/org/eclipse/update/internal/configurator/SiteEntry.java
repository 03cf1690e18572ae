// Stand-in for org.eclipse.update.internal.configurator.SiteEntry (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.update.internal.configurator;

public class SiteEntry {
    public java.net.URL getURL() { return null; }
}
