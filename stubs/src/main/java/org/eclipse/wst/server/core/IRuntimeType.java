// Stand-in for org.eclipse.wst.server.core.IRuntimeType (Eclipse WTP server tools, not on Maven Central): the kind of
// a server runtime (its type id, name and version).
package org.eclipse.wst.server.core;

public interface IRuntimeType {
    String getId();
    String getName();
    String getVersion();
}
