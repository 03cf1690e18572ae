// Stand-in for the WebFacing runtime (com.ibm.as400ad.webfacing), which serves 5250 applications
// of an IBM i server as web pages; that runtime and its server are not present here: Version, the version of the runtime's JavaScript files.
package com.ibm.as400ad.webfacing.common;

public final class Version {
    public static final String JSVersion = "1";

    private Version() {}
}
