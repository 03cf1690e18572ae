// Stand-in for org.eclipse.update.internal.configurator.FeatureEntry (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.update.internal.configurator;

public class FeatureEntry {
    public org.osgi.framework.Bundle[] getBundles() { return null; }
    public java.lang.String getFeatureIdentifier() { return null; }
    public java.lang.String getFeatureVersion() { return null; }
    public java.lang.String getId() { return null; }
    public Object getName() { return null; }
    public java.lang.String getProviderName() { return null; }
    public org.eclipse.update.internal.configurator.SiteEntry getSite() { return null; }
    public java.lang.String getURL() { return null; }
    public org.eclipse.wst.common.project.facet.core.IProjectFacetVersion getVersion() { return null; }
}
