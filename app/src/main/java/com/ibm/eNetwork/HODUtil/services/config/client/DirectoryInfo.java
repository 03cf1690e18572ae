package com.ibm.eNetwork.HODUtil.services.config.client;

import java.io.Serializable;

/**
 * Which directory implementation to use and how to reach it: the configuration server host and
 * port, the class that implements DirectoryIntf, the group type, and the implementation's own
 * settings (for LDAP an LDAPDirInfo).
 */
public class DirectoryInfo implements Serializable
{
  private String host;
  private int port;
  private String className;
  private int groupType;
  /**
   * Opaque here. It must be Serializable so the whole DirectoryInfo can be serialized with it.
   */
  private Serializable dirInfo;

  public DirectoryInfo(String host, int port, String className, int groupType, Serializable dirInfo)
  {
    this.host = host;
    this.port = port;
    this.className = className;
    this.groupType = groupType;
    this.dirInfo = dirInfo;
  }

  public String getHost() { return host; }
  public int getPort() { return port; }
  public String getClassName() { return className; }
  public int getGroupType() { return groupType; }
  public Serializable getDirInfo() { return dirInfo; }

  public String toString()
  {
    // dirInfo is left out of this text.
    return "DirectoryInfo[" + host + ":" + port + ", " + className + ", " + groupType + "]";
  }
}
