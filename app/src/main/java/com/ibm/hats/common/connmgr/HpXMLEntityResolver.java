/*
 * Resolves external entities for the connection manager's SAX parsing. A DTD named by a relative
 * path, or by a file:, classloader:, jar: or wsjar: URL, is cut down to its last path segment and
 * loaded as a class-path resource. Any other system id is opened as a plain file. The returned
 * InputSource carries the public id and the system id in use.
 */
package com.ibm.hats.common.connmgr;

import com.ibm.hats.common.HpEarFile;
import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.HatsMsgs;
import com.ibm.hats.util.Ras;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

class HpXMLEntityResolver
 implements EntityResolver,     HatsConstants
{
	private static final String Copyright = "(C) Copyright Example Vendor 2003.";
 private static final String className =
  "com.ibm.hats.common.connmgr.HpXMLEntityResolver";

 private HpEarFile earFile;

 public HpXMLEntityResolver(HpEarFile _earFile)
 {
  Ras.traceEntry(this, "HpXMLEntityResolver", _earFile);
  earFile = _earFile;
  Ras.traceExit(this, "HpXMLEntityResolver");
 }

 public HpXMLEntityResolver()
 {

 }

 /**
  * This method implements the EntityResolver interface. In order to allow
  * all applications that use the connection manager to correctly reference
  * the dtd files wherever they are, this returns an input source pointing
  * to the dtd using the location within the application.
  */
 public InputSource resolveEntity(String publicID, String systemID)
  throws SAXException, IOException
 {
  if (Ras.anyTracing)
  {
   Ras.traceEntry(this, "resolveEntity", publicID, systemID);
  }
  System.out.println("HpXMLEntityResolver.resolveEntity("+publicID+","+systemID+")");
  InputStream is = null;
  File file = new File(systemID);

  String lowerCase = systemID.toLowerCase();
  // Prefixes are matched case-insensitively; an absolute plain path with no URL prefix goes
  // straight to the file read below.
  if(!file.isAbsolute() || lowerCase.startsWith("file:") || lowerCase.startsWith("classloader:") || lowerCase.startsWith("wsjar:") || lowerCase.startsWith("jar:"))
  {
   // only catch ".dtd" files
   if(lowerCase.endsWith(".dtd"))
   {
	// keep only the file name of a URL-style system id
	if(lowerCase.startsWith("file:") || lowerCase.startsWith("classloader:") || lowerCase.startsWith("jar:") || lowerCase.startsWith("wsjar:"))
	{
		// Only the text after the last slash is kept, e.g. "file:/opt/app/dtd/pool.dtd" becomes
		// "pool.dtd"; a name without a slash is used as is.
		int lastSlash = systemID.lastIndexOf('/');
		if(lastSlash != -1)
		{
			systemID = systemID.substring(lastSlash+1);
			lowerCase = systemID.toLowerCase();
		}
	}
	System.out.println("modified("+publicID+","+systemID+")");
	// Copied into a final local so the privileged action can read it; inside the action
	// this.getClass() is the anonymous class, so a bare name resolves against this package.
	final String fname = systemID;
	is = (java.io.InputStream)java.security.AccessController.doPrivileged(new java.security.PrivilegedAction() { public Object run() { return this.getClass().getResourceAsStream(fname); } } );
	// A missing DTD resource is logged and null is returned, which under SAX lets the parser
	// resolve the entity itself.
	if(is == null)
	{
     Ras.logMessage(4L, this, "FILE_NOT_FOUND",  systemID);
     if(Ras.anyTracing)
     {
      Ras.traceExit(this, "resolveEntity", "null");
     }
     return null;
    }
   }
   else
   {
    file = new File(systemID);
   }
  }

  // Reached for absolute plain paths and for names not ending in .dtd; a missing file becomes a
  // SAXException naming its absolute path, which stops the parse.
  if (is == null)
  {
   try
   {
    is = new FileInputStream(file);
   }
   catch(FileNotFoundException e)
   {
    throw new SAXException(
      new HatsMsgs().get("FILE_NOT_FOUND", file.getAbsolutePath()), e);
   }
  }
  InputSource inp = null;
  if(is != null)
  {
   // When a URL-style DTD was resolved, the system id recorded here is the shortened name, e.g.
   // "pool.dtd".
   inp = new InputSource(is);
   if(systemID != null)
   {
    inp.setSystemId(systemID);
   }
   if(publicID != null)
   {
    inp.setPublicId(publicID);
   }
  }
  if (Ras.anyTracing)
  {
   Ras.traceExit(this, "resolveEntity", inp);
  }
  return inp;
 }
}
