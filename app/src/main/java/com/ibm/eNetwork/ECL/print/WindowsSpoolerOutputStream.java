/*
 * OutputStream adapter that opens a spooler job on construction, passes each write to
 * WindowsSpooler.writeSpool as its own array, and ends the job on close.
 */
package com.ibm.eNetwork.ECL.print;

import java.io.IOException;
import java.io.OutputStream;

public class WindowsSpoolerOutputStream extends OutputStream {
  private WindowsSpooler winSpool;
  
  // constructor
  WindowsSpoolerOutputStream(String printerName, String jobName) throws IOException {
    winSpool = new WindowsSpooler(printerName, jobName);
  }

  public void close() throws IOException {
    winSpool.closeSpool();
  }
  
  /**
   * Nothing is buffered here, so flush has no spooler work.
   */
  public void flush() throws IOException {
    super.flush();
  }

  public void write(int b) throws IOException {
    byte[] theByte = new byte[1];
    theByte[0] = (byte)b;
    winSpool.writeSpool(theByte);
  }

  public void write(byte[] b) throws IOException {
    winSpool.writeSpool(b);
  }

  public void write(byte[] b, int off, int len) throws IOException {
    // Copies the requested slice so writeSpool receives exactly len bytes.
    byte[] temp = new byte[len];
    System.arraycopy(b, off, temp, 0, len);
    winSpool.writeSpool(temp);
  }

}
