package com.ibm.hats.runtime;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.Ras;

/**
 * Class which contains session type-sensitive URLs.
 *<p>
 */
public class PrintSpecificInfo implements RuntimeConstants, HatsConstants {
    private static final String CLASSNAME = "com.ibm.hats.runtime.PrintSpecificInfo";
    private static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";
    private String printURL = null;
    private PrintResourceHandler resHandler = null;
    
    /**
     * Constructor.
     */
    public PrintSpecificInfo (String sessionType,String reqURL, String httpSessionID) {      
        
        // Only 3270 sessions get a resource handler; for 5250 and unknown types getResourceHandler
        // returns null.
        if (CommonFunctions.getSessionTypeCode("3270").equals(sessionType)) {
            // Strip off all query strings of the request URL, if there is any...
            int qMark = reqURL.indexOf('?');
            
            if (qMark != -1) {
                // The query string is removed so the refresh parameters are not added on top of
                // any already present.
                reqURL = reqURL.substring(0, qMark);
            }
            
            printURL = reqURL + "?pjAction=refresh&httpSessionID=" + httpSessionID;
            resHandler = new PrintResourceHandler(reqURL, httpSessionID);
        }
        else if (CommonFunctions.getSessionTypeCode("5250").equals(sessionType)) {
            // For 5250 the request URL is used unchanged, query string included.
            printURL = reqURL;
        } 
        else {
            if (Ras.anyTracing) {
                Ras.trace(524288L, CLASSNAME, "<init>", "HOST_PRINT: Unknown Session Type!");
            }
        }
        
        if (Ras.anyTracing) {
            Ras.trace(524288L, CLASSNAME, "<init>", "Print URL is " + getPrintURL());
        }
    }

    /**
     * Retrieve the print job folder URL.
     */
    public final String getPrintURL() {
        return printURL;       
    }
    
    /**
     * Set the print job folder URL.
     */
    public final void setPrintURL(String url) {
        printURL = url;            
    }
    
    /**
     * Retrieve the print resource handler.
     */    
    public PrintResourceHandler getResourceHandler() {
        return resHandler;
    }
}
