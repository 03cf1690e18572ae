// Stand-in for the application server's runtime API (com.ibm.websphere.runtime): ServerName,
// the name of this server process as cell\node\server. Outside that server this JVM is a single
// stand-alone server: cell and node are the local host name, the server is "server1".
package com.ibm.websphere.runtime;

import java.net.InetAddress;

public final class ServerName {
    private static String fullName;

    private ServerName() {}

    public static synchronized String getFullName() {
        if (fullName == null) {
            String host;
            try {
                host = InetAddress.getLocalHost().getHostName();
            } catch (Exception e) {
                host = "localhost";
            }
            int dot = host.indexOf('.');
            if (dot > 0) host = host.substring(0, dot);
            fullName = host + "\\" + host + "\\server1";
        }
        return fullName;
    }
}
