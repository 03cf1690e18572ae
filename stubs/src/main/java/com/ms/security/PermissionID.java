// Stand-in for the Microsoft JVM permission API (com.ms.security): the permission kinds that
// callers assert before privileged work. Modern Java has no such policy engine.
package com.ms.security;

public final class PermissionID {
    public static final PermissionID SYSTEM = new PermissionID("SYSTEM");
    public static final PermissionID FILEIO = new PermissionID("FILEIO");
    public static final PermissionID NETIO = new PermissionID("NETIO");
    public static final PermissionID PROPERTY = new PermissionID("PROPERTY");
    public static final PermissionID EXEC = new PermissionID("EXEC");
    public static final PermissionID PRINTING = new PermissionID("PRINTING");
    public static final PermissionID UI = new PermissionID("UI");

    private final String name;

    private PermissionID(String name) { this.name = name; }

    public String toString() { return name; }
}
