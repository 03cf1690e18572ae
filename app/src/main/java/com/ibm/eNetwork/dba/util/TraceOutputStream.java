/*
 * Adapts an OutputStream to the DBA trace: each write is decoded with the platform default
 * charset, split on CR and LF, and each non-empty line goes to Trace.log under category "DBA" with
 * this stream's component name. Nothing is buffered, so a line split across two writes becomes two
 * entries.
 */
package com.ibm.eNetwork.dba.util;

/**
 * Passes text written to this stream, line by line, into the DBA trace.
 */
public class TraceOutputStream extends java.io.OutputStream
{
  private String compName = "Toolbox";

  public TraceOutputStream()
  {
     ;
  }

  public TraceOutputStream(String name)
  {
    compName = name;
  }

  public void write(byte[] b, int off, int len)
  {
    String temp = new String(b, off, len);
    logTrace(temp);
  }

  public void write(byte[] b)
  {
    String temp = new String(b);
    logTrace(temp);
  }

  /**
   * A single-byte write is logged at once, so a writer that emits byte by byte yields one trace
   * entry per character.
   */
  public void write(int b)
  {
    byte[] temp = new byte[1];
    temp[0] = (byte)b;

    String s = new String(temp);
    logTrace(s);
   }

  private void logTrace(String data)
  {
    String category = "DBA";

    java.util.StringTokenizer st = new java.util.StringTokenizer(data, "\n\r");
    while(st.hasMoreElements())
    {
      String next = st.nextToken();
      com.ibm.eNetwork.dba.util.Trace.log(category, compName, next);
    }
  }
}
