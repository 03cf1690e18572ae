// Stand-in for the WebFacing runtime (com.ibm.as400ad.webfacing), which serves 5250 applications
// of an IBM i server as web pages; that runtime and its server are not present here: CheckForPlugins, tells whether the advanced edition (licensed) plug-in is installed. It is
// not installed here, so features that need it stay off.
package com.ibm.as400ad.webfacing.common;

public final class CheckForPlugins {
    private CheckForPlugins() {}

    public static boolean hasAE() {
        return false;
    }
}
