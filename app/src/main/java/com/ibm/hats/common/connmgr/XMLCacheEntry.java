/*
 * Holds a table of cached results along with the last-modified times of the files those results
 * name, so stale results can be detected. The constructor records a time for each result whose key
 * ends in "filename", and throws an IOException if a named file does not exist. getResults returns
 * the table only while isValid finds every recorded file still present with an unchanged
 * timestamp; otherwise it returns null.
 */
package com.ibm.hats.common.connmgr;

import com.ibm.hats.util.HatsMsgs;
import com.ibm.hats.util.ProductMsgs;
import com.ibm.hats.util.Ras;
import com.ibm.hats.util.Util;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Package-private.
 * Stores cached results and the files they depend on (if any).
 */
class XMLCacheEntry {
	
	/**
	 * Used to identify this class to Ras tracing.
	 */
	private static final String className = "com.ibm.hats.common.connmgr.XMLCacheEntry";

    /**
     * Maps each file path to the Long last-modified time captured when this entry was built.
     */
    private Hashtable dependencies;
    private Hashtable results;

    public Hashtable getResults() 
    {
        if(isValid()) {
            return results;
        }
        return null;
    }

    private boolean isValid() 
    {
        // One missing or changed file makes the whole entry invalid; an entry with no dependencies
        // is always valid.
        Enumeration e = dependencies.keys();
        while(e.hasMoreElements()) {
            String filename = (String) e.nextElement();
            long cacheTime = 
                ((Long) dependencies.get(filename)).longValue();
            File file = new File(filename);
            if(file.exists() == false ||
               file.lastModified() != cacheTime) {
                return false;
            }
        }
        return true;
    }

    public XMLCacheEntry(Hashtable results, String sourceDirectory)
       throws IOException 
    {
		if (Ras.anyTracing) Ras.traceEntry(className, "XMLCacheEntry", results);
        this.results = results;
        dependencies = new Hashtable();

        Enumeration e = results.keys();
        while(e.hasMoreElements()) {
            String key = (String) e.nextElement();

            // This is a suffix match, so a key such as "templatefilename" also counts; its value
            // must be a String.
            if(key.endsWith("filename")) {
                String filename = (String) results.get(key);
                File file = new File(filename);
                if(file.isAbsolute()==false) {
                    // A relative name is resolved against sourceDirectory, so "a.xml" with "/src"
                    // is stored as "/src/a.xml", and isValid then checks that file whatever the
                    // working directory.
                    file = new File(sourceDirectory, filename);
					filename = file.getAbsolutePath();
                }

                if(file.exists()) {
                    dependencies.put(
                        filename, new Long(file.lastModified()));
					if (Ras.anyTracing) Ras.trace
						(className, "XMLCacheEntry", 
						 "added dependency on "+filename);
                } else {
					// The exception is logged before it is thrown, and no entry is created.
					IOException ioe = new IOException
						(((ProductMsgs) new HatsMsgs()).get("FILE_NOT_FOUND", 
								                   filename));
					Ras.logMessage
						(4L, className, "XMLCacheEntry", 
						 5, "UNEXPECTED_EXCEPTION", 
						 Util.getStackTrace(ioe));
					throw ioe;
                }
            }
        }
		if (Ras.anyTracing) Ras.traceExit(className, "XMLCacheEntry", results);
    }
}
