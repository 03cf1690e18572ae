/*
 * Listens like a ServerSocket but returns each accepted connection wrapped in an SSLSocket. Each
 * constructor binds through the matching ServerSocket constructor, then stores one SSLContext and
 * one correlator object that every later accept passes on unchanged.
 */
package com.ibm.hod5sslight;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class SSLServerSocket extends ServerSocket
{
  private SSLContext cont;
  /**
   * Never used here beyond being stored, returned and handed to each SSLSocket; may be null.
   */
  private Object corr;

  public SSLServerSocket(int port, SSLContext cont, Object corr)
    throws IOException
  {
    super(port);
    this.cont = cont;
    this.corr = corr;
  }

  public SSLServerSocket(int port, int backlog, InetAddress bindAddr,
                         SSLContext cont, Object corr)
    throws IOException
  {
    super(port, backlog, bindAddr);
    this.cont = cont;
    this.corr = corr;
  }

  public SSLServerSocket(int port, int backlog, SSLContext cont,
                         Object corr)
    throws IOException
  {
    super(port, backlog);
    this.cont = cont;
    this.corr = corr;
  }

  public Socket accept() throws IOException 
  {
    // Blocks in the plain accept first, so a failed accept throws before any SSLSocket is built.
    return new SSLSocket(super.accept(), false, cont, true, corr);
  }

  public SSLContext getContext()
  {
    return cont;
  }

  public Object getCorrelator()
  {
    return corr;
  }

  public String toString()
  {
    return "SSLServerSocket[" + super.toString() + "]";
  }
}
