package com.ibm.eNetwork.security.intf;

/**
 * The side of an SFTP channel that consumes it: told when data has arrived to be read and when
 * the server has closed the connection.
 */
public interface SftpAdapterIntf extends SSHAdapterIntf
{
  /** Data is waiting on the channel. */
  public abstract void receive() throws java.io.IOException;

  /** The connection was closed by the other side. */
  public abstract void disconnectMessage();
}
