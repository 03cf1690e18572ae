package com.ibm.hats.rcp.ui.script;

import com.ibm.hats.common.ResourceProvider;
import com.ibm.hats.util.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.eclipse.core.runtime.IPath;
import org.w3c.dom.Document;

/**
 * Manager of a script. It will save a script into local disk and load the
 * script from disk.
 */
public class ScriptManager {

    /** a copyright */
    private final static String COPYRIGHT = "© Copyright Example Corp. 2007."; //$NON-NLS-1$

    /**
     * returns a script from a given name
     * 
     * @param scriptName
     * @return the specified Script
     */
    public Script getScript(String scriptName) {

        // Names are normalised with a ".script" suffix, so "demo" and "demo.script" refer to the
        // same script.
        if (!scriptName.endsWith(".script")) {
            scriptName += ".script";
        }
        Document document = getDocument(scriptName);
        // An unreadable document gives null instead of an empty script.
        if (document == null) {
            return null;
        }

        return new Script(document);
    }

    /**
     * save a Script object into disk
     * 
     * @param scriptName
     * 
     * @param script
     */
    public void saveScript(String scriptName, Script script) {
        if (!scriptName.endsWith(".script")) {
            scriptName += ".script";
        }
        Document doc = script.toXml();
        // The result code of the write is not passed back to the caller.
        putResource(scriptName, doc);
    }

    /**
     * Returns the a Document from the resource
     * 
     * @param resource
     *            The resource's name.
     * @return the document, or null if it cannot be read
     */
    private Document getDocument(String resource) {
        IPath location = null;
        // The resource name is not used to build the file location.
        File file = location.toFile();

        FileInputStream fis;
        try {
            fis = new FileInputStream(file);
            // Never true after a successful constructor; failures to open arrive as exceptions and
            // give null.
            if (fis == null)
                return null;

            Document doc = ResourceProvider.getDocumentFromStream(fis);
            fis.close();
            return doc;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Save the document as the named resource.
     * 
     * @param resource
     *            The resource's name.
     * @return 0 for success, -1 on failure
     */
    private int putResource(String resource, Document doc) {
        // The resource name is not used to build the file location.
        IPath location = null;
        File file = location.toFile();

        File filedir = file.getParentFile();
        // Creates missing parent folders so opening the output stream does not fail for that
        // reason.
        if (!filedir.exists())
            filedir.mkdirs();

        FileOutputStream fos = null;

        try {
            fos = new FileOutputStream(file);
            Util.convertNodeToStream(fos, doc);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            // Close failures are ignored; the write result has already been decided.
            try {
                if (null != fos) {
                    fos.close();
                }
            } catch (IOException ioEx) {
                ioEx = null;
            }
        }

        return 0;
    }

}
