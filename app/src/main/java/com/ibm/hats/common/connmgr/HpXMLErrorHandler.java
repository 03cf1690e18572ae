/*
 * Collects SAX parse problems: each is logged with file, line, column and message, and errors and
 * fatal errors are counted, then rethrown to halt parsing.
 */
package com.ibm.hats.common.connmgr;

import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.Ras;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

class HpXMLErrorHandler
 implements ErrorHandler,     HatsConstants
{
	private static final String Copyright = "(C) Copyright Example Vendor 2003.";
 private String filename;
 private int errCount;

 public void setFilename(String f)
 {
  filename = f;
 }

 public int getErrors()
 {
  return errCount;
 }

 /**
  * Error and fatal severities log with type 4, anything else with type 2; an exception carrying a
  * system id replaces the stored filename, so later messages without one reuse it.
  */
 private void handle(String severity, SAXParseException e)
 {
  long type;
  if(severity.equals("error") || severity.equals("fatal"))
  {
   type = 4L;
  }
  else
  {
   type = 2L;
  }
  if(e.getSystemId() != null)
  {
   filename = e.getSystemId();
  }

  Object[] parms = new Object[] {
  filename,
  Integer.toString(e.getLineNumber()),
  Integer.toString(e.getColumnNumber()),
   e.toString()};
  Ras.logMessage(type, this, "handle",  "XML_ERROR", parms);
 }

 public void warning(SAXParseException e)
 {
  handle("warning", e);
 }

 public void error(SAXParseException e)
  throws SAXException
 {
  handle("error", e);
  errCount++;
  throw new SAXException("");
 }

 public void fatalError(SAXParseException e)
  throws SAXException
 {
  handle("fatal", e);
  errCount++;
  throw new SAXException("");
 }
}
