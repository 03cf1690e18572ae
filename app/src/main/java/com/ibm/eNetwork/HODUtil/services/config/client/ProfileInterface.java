package com.ibm.eNetwork.HODUtil.services.config.client;

import java.util.Vector;

/**
 * A place session configurations are read from and written to (the configuration server, or a
 * local directory). getProfile loads it and returns a negative code on failure.
 */
public interface ProfileInterface
{
  /**
   * Profile returns its context's code here unchanged; below zero means the load failed.
   */
  public int getProfile();

  public Vector read();

  public Vector readDefaults();

  public int write(Vector configVector);

  public String getDescription();
}
