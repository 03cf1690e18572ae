/*
 * Accepts any file name ending in .jsp, in any letter case.
 */
package com.ibm.hats.hatsle;

import java.io.File;
import java.io.FilenameFilter;

class TemplateFilenameFilter implements java.io.FilenameFilter {
    public boolean accept(File f, String s) 
    {
        // Lowercasing first lets names like .JSP match.
        s = s.toLowerCase();
        return (s.endsWith(".jsp"));
    }
}
