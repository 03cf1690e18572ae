/*
 * Parses XML settings files with the Xerces SAX parser and returns the key/value Hashtable built
 * by HpXMLSpecDocumentHandler, reading input either through an IHpCommonFile or from an EAR file.
 * Each parse call wires a fresh XMLReader with an HpXMLEntityResolver and the document handler.
 * The common-file variant reports parser failures as HatsException. The EAR variant logs them and
 * returns null, and also returns null whenever its error handler counted any error. A static cache
 * of results keyed by file name hands out deep copies.
 */
package com.ibm.hats.common.connmgr;

import com.ibm.hats.common.HatsException;
import com.ibm.hats.common.HpEarFile;
import com.ibm.hats.common.IHpCommonFile;
import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.HatsMsgs;
import com.ibm.hats.util.Ras;
import com.ibm.hats.util.Util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * class HpXML
 *
 * Parses XML files with a Xerces SAX parser into Hashtables of settings.
 *
 */

public class HpXML implements HatsConstants
{
  private static final String Copyright = "(C) Copyright IBM Corp. 2003.";

  private static final String className = "com.ibm.hats.runtime.connmgr.HpXML" ;
  /**
   * Supplies the message catalogue the EAR variant uses when logging XML_EXCEPTION.
   */
  public static HatsMsgs getMsgs() {
	return RuntimeUtil.getMsgs();
	}
  
  /** Private constructor; this class is not instantiable.*/
  private HpXML()
  {
  }

  /**
   * Static and shared by all callers, keyed by the file name string exactly as passed in.
   */
  private static Hashtable cacheResults = new Hashtable();

  private static Hashtable getFromCache(String filename)
  {
    Hashtable h = null;
    if (cacheResults.containsKey(filename))
    {
      XMLCacheEntry ce = (XMLCacheEntry)cacheResults.get(filename);
      // An entry whose getResults returns null is removed, so the next lookup for that name
      // misses.
      h = ce.getResults();
      if (null == h)
	cacheResults.remove(filename);
      else if (Ras.anyTracing)
        Ras.trace(className, "getFromCache", "Using cached results for " + filename );
    }

    // Callers get a deep copy, so changing the returned table leaves the cached one intact.
    if (null != h)
      return Util.deepCopy( h );
    return h;
  }

  private static Hashtable saveInCache(String filename, Hashtable h)
  {
    if (Ras.anyTracing)
      Ras.traceEntry(className, "saveInCache", filename);
    // The parent directory of the file is stored in the XMLCacheEntry together with the results.
    File file = new File(filename);
    String sourceDir = file.getParent();
    try {
      // If XMLCacheEntry throws IOException nothing is stored, and the getFromCache call below
      // returns null.
      cacheResults.put(filename, new XMLCacheEntry(h, sourceDir));
    } catch (IOException ioe) {
    }
    if (Ras.anyTracing)
      Ras.traceExit(className, "saveInCache");
    // Returns a copy read back from the cache, not h itself.
    return getFromCache(filename);
  }

  public static Hashtable parseXMLInputStream(String filename, IHpCommonFile hpFile ) throws HatsException
  {
    System.out.println("HpXML.parseXMLInputStream(" + filename + ")");
    Hashtable h = new Hashtable();
    // A missing stream yields an empty table, not null as in the EAR variant.
    InputStream is = hpFile.getInputStream(filename);
    if (is == null)
    	return h;
    InputSource source = new InputSource( is );
    // The system id is the file name with a leading slash, for example settings/a.xml becomes
    // /settings/a.xml.
    source.setSystemId( "/" + filename );

    XMLReader sax = null;
    try
    {
      sax = XMLReaderFactory.createXMLReader( "org.apache.xerces.parsers.SAXParser" );
    }
    catch (SAXException se)
    {
      throw new HatsException( se.getMessage() );
    }

    HpXMLEntityResolver resolver = new HpXMLEntityResolver();
    sax.setEntityResolver( resolver );

    // No bean reference is passed in this variant.
    HpXMLSpecDocumentHandler docHandler = new HpXMLSpecDocumentHandler(null, filename, hpFile);
    sax.setContentHandler( docHandler );
    try
    {
      sax.parse( source );
      // With no error handler registered, only fatal errors stop the parse, so the table is
      // returned even after recoverable errors.
      h = docHandler.getHash();
    }
    catch (SAXException e)
    {
    	e.printStackTrace();
      throw new HatsException( e.getMessage() );
    }
    catch (IOException e)
    {
    	e.printStackTrace();
      throw new HatsException( e.getMessage() );
    }
    return h;
  }

  public static Hashtable parseXMLInputStream(String filename, HpEarFile ear, Object beanRef) throws HatsException
  {
    if (Ras.anyTracing)
    {
       Ras.traceEntry(className, "parseXMLInputStream", filename );
    }
    System.out.println("HpXML.parseXMLInputStream(" + filename + "," + beanRef + ")");
    Hashtable h = null;
    InputStream is = null;
    InputSource source = null;
    String uri_name = null;
    Object classRef = beanRef;
    String fname = filename;
	is = ear.getInputStream(filename);
	// A missing resource returns null before any parser is created.
	if (is==null) {
		if (Ras.anyTracing)
		{
		   Ras.trace(className, "parseXMLInputStream", "getResourceAsStream failed for " + filename );
		}
		return null;
	}
    source = new InputSource( is );
    uri_name = filename;
    source.setSystemId( "/" + uri_name );

    XMLReader sax = null;
    try
    {
      sax = XMLReaderFactory.createXMLReader( "org.apache.xerces.parsers.SAXParser" );
    }
    catch (SAXException se)
    {
      // A failure to create the parser is logged and yields null rather than an exception.
      Ras.logMessage(4L, className, "parseXMLInputStream", 1, "XML_EXCEPTION", filename, Util.getStackTrace(se));
      return null;
    }

    HpXMLEntityResolver resolver = new HpXMLEntityResolver(ear);
    sax.setEntityResolver( resolver );
    HpXMLErrorHandler errH = new HpXMLErrorHandler();
    errH.setFilename(filename);
    sax.setErrorHandler( errH );
    HpXMLSpecDocumentHandler docHandler = new HpXMLSpecDocumentHandler(beanRef, filename, ear);
    sax.setContentHandler( docHandler );
    try
    {
      sax.parse( source );
      // The table is kept only when the error handler counted zero errors; otherwise h stays null
      // even though parsing finished.
      if (errH.getErrors() < 1)
        h = docHandler.getHash();
    }
    catch (SAXException s)
    {
      // A SAXException with an empty message is not logged, and the method still returns null.
      if (!( s.getMessage().equals("") ))
      {
        // Logs the wrapped exception's stack trace when there is one, else that of the
        // SAXException itself.
        Exception e = s.getException();
        if ( e == null )
          Ras.logMessage(4L, className, "parseXMLInputStream", 2, getMsgs(), "XML_EXCEPTION", filename, Util.getStackTrace(s));
        else
          Ras.logMessage(4L, className, "parseXMLInputStream", 3, getMsgs(), "XML_EXCEPTION", filename, Util.getStackTrace(e));
      }
    }
    catch (IOException ie)
    {
      Ras.logMessage(4L, className, "parseXMLInputStream", 4, "XML_EXCEPTION", filename, Util.getStackTrace(ie));
    }
    if (Ras.anyTracing)
    {
      if ( h != null )
        Ras.traceExit(className, "parseXMLInputStream", h);
      else
        /* could be missing, bad XML, etc */
        Ras.traceExit(className, "parseXMLInputStream", "null");
    }
    // null covers a missing resource, a parser that could not be created, reported errors and
    // failed parses.
    return h;
  }

  /**
   * main for testing purposes
   *
   * arg[0] = manifest file name
   */
  public static void main( String[] args )
  {
    try
    {
      // Only checks that an argument was given; with none it prints usage and exits with status 1.
      if (args.length < 1)
      {
        System.out.println("usage: AdminXML mymanifest.application\n");
        System.exit(1);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
