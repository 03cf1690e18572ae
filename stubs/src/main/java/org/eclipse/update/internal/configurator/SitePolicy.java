// Stand-in for org.eclipse.update.internal.configurator.SitePolicy (Eclipse update configurator internals, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.update.internal.configurator;

public class SitePolicy implements org.eclipse.update.configurator.IPlatformConfiguration.ISitePolicy {
    private final int type;
    private String[] list;
    public SitePolicy(int type, String[] list) { this.type = type; this.list = list == null ? new String[0] : list; }
    public int getType() { return type; }
    public String[] getList() { return list; }
    public void setList(String[] list) { this.list = list == null ? new String[0] : list; }
}
