// Stand-in for org.eclipse.update.internal.configurator.SiteEntry (Eclipse update configurator internals, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.update.internal.configurator;

public class SiteEntry implements org.eclipse.update.configurator.IPlatformConfiguration.ISiteEntry {
    private java.net.URL url;
    private org.eclipse.update.configurator.IPlatformConfiguration.ISitePolicy policy;
    private final java.util.List<FeatureEntry> features = new java.util.ArrayList<>();
    public SiteEntry() { }
    public SiteEntry(java.net.URL url, org.eclipse.update.configurator.IPlatformConfiguration.ISitePolicy policy) { this.url = url; this.policy = policy; }
    public java.net.URL getURL() { return url; }
    public org.eclipse.update.configurator.IPlatformConfiguration.ISitePolicy getSitePolicy() { return policy; }
    public void setSitePolicy(org.eclipse.update.configurator.IPlatformConfiguration.ISitePolicy policy) { this.policy = policy; }
    public void addFeatureEntry(FeatureEntry feature) { features.add(feature); }
    public FeatureEntry[] getFeatureEntries() { return features.toArray(new FeatureEntry[0]); }
    public String[] getFeatures() { String[] ids = new String[features.size()]; for (int i = 0; i < ids.length; i++) ids[i] = features.get(i).getFeatureIdentifier(); return ids; }
    public String[] getPlugins() { return new String[0]; }
    public long getChangeStamp() { return 0; }
    public long getFeaturesChangeStamp() { return 0; }
    public long getPluginsChangeStamp() { return 0; }
    public boolean isUpdateable() { return true; }
    public boolean isNativelyLinked() { return false; }
}
