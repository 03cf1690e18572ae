/*
 * Holds a launch URL and flags that pick the launch client: admin page, JSF page or portlet, plus
 * a portlet name. HatsLaunchableAdapterDelegate builds it, and each launch client's supports
 * method tests these flags; nothing changes them after construction.
 */
package com.ibm.hats.studio.ros;

import java.net.URL;

public class HatsLaunchable {
    
    public final static String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";

    public final static String CLASS_NAME = "com.ibm.hats.studio.ros.HatsLaunchable"; //$NON-NLS-1$

    private URL url;
    private boolean isLaunchingAdmin;
    private boolean isLaunchingJSF;
    private boolean isLaunchingPortlet;
    /**
     * Empty unless the project is a JSR portlet project.
     */
    private String portletName;

    /**
     * The flags can be true together; the general client refuses any launchable that has one of
     * them set.
     */
    public HatsLaunchable(URL url, boolean isLaunchingAdmin, boolean isLaunchingJSF, boolean isLaunchingPortlet, String portletName) {
        this.url = url;
        this.isLaunchingAdmin = isLaunchingAdmin;
        this.isLaunchingJSF = isLaunchingJSF;
        this.isLaunchingPortlet = isLaunchingPortlet;
        this.portletName = portletName;
    }

    public boolean isLaunchingAdmin() {
        return isLaunchingAdmin;
    }
    
    public boolean isLaunchingJSF(){
        return isLaunchingJSF;
    }
    
    public boolean isLaunchingPortlet(){
        return isLaunchingPortlet;
    }

    /**
     * Same id for every instance.
     */
    public String getId() {
        return CLASS_NAME;
    }

    public URL getURL() {
        return url;
    }
    
    public String getPortletName(){
    	return portletName;
    }
}
