/*
 * Prints SAX parse problems to standard error with the file, line, column and exception text.
 * Warnings and recoverable errors are only printed, so parsing goes on; fatal errors are printed
 * and then thrown to stop the parse.
 */
package com.ibm.hats.studio.HostAccess.AdvancedIOGen;

import java.text.MessageFormat;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

class XMLErrorHandler implements ErrorHandler {	
         private final static String Copyright = "© Copyright Example Software 2007, 2008.";

      private String filename;
	      public void setFilename(String f) { filename = f; }
	
	      private void handle (String	severity, 
	      SAXParseException  e) {
	
		     // A system ID on the exception replaces the name from setFilename, and it stays in
		     // place for later reports.
		     if (e.getSystemId() != null) {
			    filename = e.getSystemId();
		     }
		     Object[] parms = {filename,
		     Integer.toString(e.getLineNumber()),
		     Integer.toString(e.getColumnNumber()),
		     e.toString()};

		     String errMessage = MessageFormat.format("XML parsing error has occurred with file {0}, line {1}, column {2}. The error message is: {3}.", parms);

		     // log the error		
                     System.err.println(errMessage);
        }
    
	    public void warning (SAXParseException  e) { handle("warning", e); }
	
	    public void error (SAXParseException  e) { handle("error", e); }

	    public void fatalError (SAXParseException  e) throws SAXException {
		    handle("fatal", e);
		    // Throws after printing so the parser stops.
		    throw new SAXException("");
	    }
}
