package com.ibm.hats.util;

import com.ibm.logging.Formatter;
import com.ibm.logging.ILogRecord;
import com.ibm.logging.LogObject;
import com.ibm.logging.MessageCatalog;

import java.util.Locale;

/**
 * This class defines a message formatter for license tracking records. Each
 * line holds the date, time and the known attributes of the record, followed
 * by the stack trace, the raw text with its parameters, or the message
 * resolved from the message catalog.
 *
 */

public class RasLicMessageFormatter extends Formatter implements HatsConstants {

    private static final String Copyright =
        "(C) Copyright IBM Corp. 2003.";

    /**
     * Attributes are written in this fixed order. Any attribute missing from a record is skipped
     * without a placeholder, so field positions on a line can shift from one record to the next.
     */
    private static String []attribs = {"loggingClass", "loggingMethod", "organization",
                                       "product", "component", "server", "client"};

    private Locale locale;

    public RasLicMessageFormatter() {
        LocaleKit hatsLocale = new HatsLocale();
        locale = hatsLocale.getDefaultLocale();
        // Only records of the MessageEvent class are handed to this formatter.
        addRecordClass("com.ibm.logging.MessageEvent");
    }

    public String format(ILogRecord event) {
        String sep = getSeparator();
        StringBuffer bfr = new StringBuffer(256);

        ILogRecord mevent = event;
        long timeStamp = mevent.getTimeStamp();
        bfr.append(getDate(timeStamp)+sep);
        bfr.append(getTime(timeStamp)+sep);
        for (int j = 0; j < attribs.length; j++) {
            String attrib = (String) mevent.getAttribute(attribs[j]);
            if (attrib != null) {
                bfr.append(attrib + sep);
            }
        }
       
        // Get the params for formatting if any
        String text = mevent.getText();
        String[] parms = mevent.getParameters();
        // Get the translation file for formatting if any
        String messageFile = mevent.getMessageFile();
        
        String stackTrace =
            (String) mevent.getAttribute("throwableTrace");
        
        // Two spaces separate the attribute fields from the message body.
        bfr.append("  ");
        
        // A stack trace takes priority over the text. The text and its parameters are then ignored
        // even if they are present.
        if (stackTrace != null) {
            bfr.append(stackTrace);
        } 
        else if (messageFile == null) {
            // A null text is appended as the word "null". Example of the parameter output: text
            // "x" with parms {"a","b"} gives "x, p1=a, p2=b".
            bfr.append(text);
            if (parms != null) {
                for (int j = 0; j < parms.length; j++) {
                    bfr.append(", p" + (j + 1) +"=" + (String) parms[j]);
                }
            }
        } 
        else {
            // A new catalog is created for every record, using the locale captured at
            // construction.
            MessageCatalog cat = new MessageCatalog(messageFile,
                                                    locale);
            bfr.append(cat.getMessage(text, parms));
        }
        
        return( bfr.toString());
    }
    
}
