package com.ibm.eNetwork.HODUtil.services.config.client;

/**
 * What users and groups have in common, so a user and group tree can show and handle either:
 * the group they belong to and their description.
 */
public interface UserGroupIntf
{
  /** The group this user or group belongs to; null for the root group. */
  public Group getParent();

  /**
   * getNameAndDescription is built from this value for lists.
   */
  public String getDescription();

  /** The name followed by the description, as shown in lists. */
  public String getNameAndDescription();
}
