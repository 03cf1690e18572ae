package com.ibm.eNetwork.HODUtil.services.config.client;

import java.util.Vector;

/**
 * The configurations of one user or group for one product on the configuration server.
 */
public interface ProfileContextIntf
{
  /**
   * Declares the same methods as ProfileInterface, so Profile serves both by forwarding to one
   * context.
   */
  public int getProfile();

  public Vector read();

  public Vector readDefaults();

  public int write(Vector myConfigs);

  public String getDescription();

  /** False when the user may not save changes. */
  public boolean okToSave();

  public boolean setIdAndType(String itemId, String idType);
}
