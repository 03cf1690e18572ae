/*
 * Reads the standard Java serialization header, then one extra int whose top byte is the stream
 * mode and next byte the protocol version. Streams whose mode is not 1 or 7, or whose version is
 * not 2, are rejected; mode 7 also sets the flag returned by isServletStream.
 */
package com.ibm.eNetwork.HODUtil.services.remote;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.StreamCorruptedException;

public class RObjectInputStream extends    ObjectInputStream
  implements Constants
{
  private boolean isServletStream;

  RObjectInputStream(InputStream in)
	throws IOException
  {
    super(in);
  }

  public boolean	    isServletStream()
  {
    return isServletStream;
  }
  
  protected void        readStreamHeader()
    throws IOException, StreamCorruptedException
  {
	super.readStreamHeader();

	int streamVersion = 0;
	try
	{
	  streamVersion = readInt();
	}
	catch(EOFException e)
	{
	  // A stream that ends right after the standard header is reported as corrupt instead of as a
	  // plain end of file.
	  throw new StreamCorruptedException("Caught EOFException while reading the RMIL header");
	}

	// high byte is the stream mode, next byte the protocol version
	byte streamMode = (byte) (streamVersion >> 24);
	byte version 	= (byte) (streamVersion >> 16);

	if ( streamMode != 1 &&
		 streamMode != 7 )
	{
	  throw new StreamCorruptedException("RMIL MODE not recognized: 0x" + Integer.toHexString((int)streamMode));
	}

	if ( streamMode == 7 )
	{
	  isServletStream = true;
	}

	if (version != 2)
	  throw new StreamCorruptedException("RMIL Version Mismatch, Expected 2 and got "+version);
  }
}
