/*
 * Includes into the current page the page whose path the request holds under "Transformation", and
 * always skips the tag body.
 */
package com.ibm.hats.common;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

/**
 * Includes the transformation page recorded in the request. 
 */

public class HatsTransformTag extends HatsBaseTag {
    
    private static final String Copyright = "(C) Copyright IBM Corp. 2003.";

    public int doStartTag() throws JspException {
        HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
        JspWriter out = pageContext.getOut();
        // Handle SKIP_BODY
        skipbody = true;
        
        int resp =   start();

        String fileImportName = null;
        // Without that attribute nothing is included, and the tag writes only start()'s comment
        // marker, if that is enabled.
        fileImportName = (String) request.getAttribute("Transformation");
        if (fileImportName != null) {
            try {
                String appName = request.getContextPath();
                if (appName.startsWith("/")) {
                    appName = appName.substring(1);
                }
                // Flushing first puts everything written so far ahead of the included output; any
                // failure becomes a JspException carrying only the message.
                out.flush();
                pageContext.include(fileImportName);
            } catch (Exception e) {
                throw new JspException(e.getMessage());
            }
        }

        return resp;
    }

}
