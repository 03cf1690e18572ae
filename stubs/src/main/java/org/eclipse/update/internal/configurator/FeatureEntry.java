// Stand-in for org.eclipse.update.internal.configurator.FeatureEntry (Eclipse update configurator internals, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.update.internal.configurator;

public class FeatureEntry {
    private final String id;
    private final String version;
    private final String pluginIdentifier;
    private final String url;
    private String providerName;
    private String name;
    private SiteEntry site;
    private org.osgi.framework.Bundle[] bundles = new org.osgi.framework.Bundle[0];
    public FeatureEntry(String id, String version, String pluginIdentifier, String url) { this.id = id; this.version = version; this.pluginIdentifier = pluginIdentifier; this.url = url; }
    public String getFeatureIdentifier() { return id; }
    public String getFeatureVersion() { return version; }
    public String getId() { return id; }
    public String getVersion() { return version; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getProviderName() { return providerName; }
    public void setProviderName(String providerName) { this.providerName = providerName; }
    public String getURL() { return url; }
    public SiteEntry getSite() { return site; }
    public void setSite(SiteEntry site) { this.site = site; }
    public org.osgi.framework.Bundle[] getBundles() { return bundles; }
    public void setBundles(org.osgi.framework.Bundle[] bundles) { this.bundles = bundles; }
}
