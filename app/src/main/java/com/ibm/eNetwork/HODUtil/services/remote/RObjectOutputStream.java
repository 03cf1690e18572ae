/*
 * Writes the standard serialization header plus one extra int, which the matching input stream
 * splits into mode and version bytes. On threads named Connection..., it drops StackTraceElement
 * arrays while serializing by writing null in their place.
 */
package com.ibm.eNetwork.HODUtil.services.remote;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class RObjectOutputStream extends    ObjectOutputStream
  implements Constants
{
  RObjectOutputStream(OutputStream out)
	throws IOException
  {
    super(out);
	
	// object replacement is only enabled on Connection threads of JVMs newer than 1.3
	String jVer = System.getProperty ("java.version");
	String tN   = Thread.currentThread().getName();
	if (jVer != null && tN != null)
	{
	  if (tN.startsWith("Connection"))
	  {
		// This is a plain string comparison, so "1.4.2" enables replacement but "1.3" itself does
		// not.
		if (jVer.trim().compareTo("1.3") > 0)
		{
		  enableReplaceObject(true);
		}
	  }
	}
  }

  protected Object replaceObject(Object obj)
  {
	Object ret;
	
	if (("[Ljava.lang.StackTraceElement;").equals(obj.getClass().getName()))
	{
	  ret = null;
	}
	else
	{
	  ret = obj;
	}
	
	return ret;
  }

  protected void     writeStreamHeader()
    throws IOException
  {
	super.writeStreamHeader();
	super.writeInt(16908288);
  }
}
