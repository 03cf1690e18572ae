/*
 * Loads XML profile resources and macros for a bean by probing several locations in turn. getMacro
 * turns a macro name into a "macros/" path and hands it to getResource, which tries
 * /WEB-INF/profiles/ through the bean's class, then the class path root, then the servlet context
 * when the bean is an HPubCommon, and finally /WEB-INF/classes/profiles/. getResourceAsString
 * reads raw UTF-8 text from only the first and last of those paths. Listing and storing only trace
 * and return null or 0.
 */
package com.ibm.HostPublisher.MelvoVio;

import com.ibm.hats.common.CommonConstants;
import com.ibm.hats.common.HMacro;
import com.ibm.hats.common.ResourceProvider;
import com.ibm.hats.common.connmgr.LookupTable;
import com.ibm.hats.util.Ras;

import java.io.BufferedInputStream;
import java.io.InputStream;

import javax.servlet.ServletContext;

import org.w3c.dom.Document;

/**
 * Resource Provider that loads profile resources through the bean's class loader
 * 
 */
public class IOResourceProvider extends ResourceProvider implements CommonConstants
{
    private static final String Copyright = "© Copyright IBM Corp. 2007, 2011.";
    
    /**
     * Class name passed as the tag to every Ras trace and log call in this class.
     */
    public static final String CLASSNAME = "com.ibm.HostPublisher.Integration.IOResourceProvider";

    // used to find the files required
    private Object _beanRef = null;

    /**
     * beanRef must not be null: both read methods call getClass() on it, and its class decides how
     * resource paths resolve. Enabling LookupTable caching is a static setting, applied again on
     * each construction.
     */
    public IOResourceProvider(Object beanRef)
    {
        // enable the lookup table caching
        LookupTable.setEnabled(true);

        this._beanRef = beanRef;
    }

    /**
     * Only traces; returns null whatever the arguments.
     */
    public String[] listResources(String applicationName, String resourcePath, String fileMask)
    {
        if (Ras.anyTracing)
        {
            Ras.traceEntry(CLASSNAME, "listResources", applicationName, resourcePath);
        }
        return null;
    }

    /**
     * Get macro named macroName from applicationName.
     * @param applicationName The name of the application if applicable (Web Project) or
     *                        the name of the ear (Enterprise Project)
     * @param macroName Name of the macro, with or without the .hma extension
     * @return null if the macro is not found
     * @exception java.lang.Exception Thrown if there's a problem getting the macro
     */
    public HMacro getMacro(String applicationName, String macroName) throws Exception
    {
        HMacro macro = null;
        if (macroName != null)
        {
            String extension = ".hma";
            String macroFilename = macroName;
            String shortName = macroName;
            // Both spellings give the same result: "logon" and "logon.hma" both load
            // "macros/logon.hma" with short name "logon". lastIndexOf strips only the final
            // extension, so "a.hma.hma" gets short name "a.hma".
            if (macroName.endsWith(extension))
            {
                shortName = macroName.substring(0, macroName.lastIndexOf(extension));
                macroFilename = macroName;
            }
            else
            {
                shortName = macroName;
                macroFilename = macroName.concat(extension);
            }
            Document doc = getResource(applicationName, new StringBuffer().append("macros/").append(macroFilename).toString());
            if (doc == null) { return null; }
            macro = new HMacro(doc);
            // A name stored in the document wins; the short name is only a default.
            if (macro != null && macro.getName() == null)
            {
                macro.setName(shortName);
            }
        }
        return macro;
    }

    @Override
    public Document getResource(String applicationName, String resourceName)
    {
        InputStream is = null;
        ServletContext oServletContext = null; // used for resolving in the Servlet

        // A null application name becomes "null" so endsWith cannot throw. The trimmed name is
        // used only for tracing.
        String appName = (applicationName == null ? "null" : applicationName);
        if (appName.endsWith("/"))
        {
            applicationName = appName.substring(0, appName.length() - 1);
        }
        if (Ras.anyTracing)
        {
            Ras.traceEntry(CLASSNAME, "getResource", applicationName, resourceName);
        }

        Document doc = null;

        // resourceName must not be null, since this runs outside the try. Backslashes become
        // slashes, so "macros\a.hma" maps to "/WEB-INF/profiles/macros/a.hma".
        String className = new StringBuffer().append("/WEB-INF/profiles/").append(resourceName.replace('\\', '/')).toString();
        if (this._beanRef instanceof HPubCommon)
        {
            oServletContext = ((HPubCommon) this._beanRef).oServletContext;
        }
        // Cleared when the first three lookups give no document or any of them throws, which
        // triggers the last lookup below.
        boolean found = true;

        try
        {
            // try to find the resource as we would in the servlet example
            is = this._beanRef.getClass().getResourceAsStream(className);
            // Order matters: the first stream found is the only one parsed, and later locations
            // are skipped.
            if (is == null)
            {
                // fall back to the class path root
                String EJBClassName = new StringBuffer().append("/").append(resourceName.replace('\\', '/')).toString();
                is = this._beanRef.getClass().getResourceAsStream(EJBClassName);
            }
            // then try the servlet context
            if ((null == is) && (null != oServletContext))
            {
                is = oServletContext.getResourceAsStream(className);
            }

            // A stream that parses to null counts as not found, just like a missing stream.
            if (is != null) doc = getDocumentFromStream(is);

            if (doc == null) found = false;
        }
        catch (Exception e)
        {
            // its possible this will fail
            found = false;

        }

        // Errors in this last lookup are logged, not just swallowed; doc stays null if nothing is
        // found.
        if (!found)
        {
            className = new StringBuffer().append("/WEB-INF/classes/profiles/").append(resourceName.replace('\\', '/')).toString();

            try
            {
                is = this._beanRef.getClass().getResourceAsStream(className);
                if (is != null)
                {
                    doc = getDocumentFromStream(is);
                }
            }
            catch (Exception e)
            {
                Ras.logExceptionMessage(CLASSNAME, "getResource", 1, e);
            }
        }

        if (Ras.anyTracing)
        {
            Ras.traceExit(CLASSNAME, "getResource", doc);
        }

        return doc;
    }

    @Override  
    public int putResource(String applicationName, String resourceName, Document doc)   
    {
   
        if (Ras.anyTracing)
        {
            Ras.traceEntry(CLASSNAME, "putResource", applicationName, resourceName);
        }

        // Nothing is stored; the result is always 0.
        int ret = 0;
     
        if (Ras.anyTracing)
        {
            Ras.traceExit(CLASSNAME, "putResource", ret);
        }
        return ret;
    }

    /**
     * Ignores its arguments and always returns 0.
     */
    public int putHostSimulation(String applicationName, String simulationName, Document doc)
    {
        return 0;
    }

    public String getResourceAsString(String applicationName, String resourceName)  
    {
        String ret = null;
        
        String appName = applicationName;
        // applicationName must not be null here, since endsWith is called on it directly.
        if (appName.endsWith("/"))
        {
            applicationName = appName.substring(0, appName.length() - 1);
        }
        if (Ras.anyTracing)
        {
            Ras.traceEntry(CLASSNAME, "getResourceAsString", applicationName, resourceName);
        }
        // Only this path and /WEB-INF/classes/profiles/ are tried; the class path root and servlet
        // context are not.
        String className = new StringBuffer().append("/WEB-INF/profiles/").append(resourceName.replace('\\', '/')).toString();

        InputStream is;
        try
        {
            is = this._beanRef.getClass().getResourceAsStream(className);
            if (is != null)
            {
                BufferedInputStream bis = new BufferedInputStream(is);
                if (bis != null)
                {
                    // The whole stream is read, whatever available() reports.
                    byte[] bytes = bis.readAllBytes();
                    // Bytes are always decoded as UTF-8, whatever encoding the file declares.
                    ret = new String(bytes, "UTF-8");
                    bis.close();
                }
            }
        }
        catch (Exception e)
        {
            // Any read or decode error resets the result to null, which sends control to the
            // second path.
            ret = null;
        }
        // if we could not locate the file then try again
        if (ret == null)
        {
                 
            try
            {
                className = new StringBuffer().append("/WEB-INF/classes/profiles/").append(resourceName.replace('\\', '/')).toString();
                is = this._beanRef.getClass().getResourceAsStream(className);
                if (is != null)
                {
                    BufferedInputStream bis = new BufferedInputStream(is);
                    if (bis != null)
                    {
                        byte[] bytes = bis.readAllBytes();
                        ret = new String(bytes, "UTF-8");
                        bis.close();
                    }
                }
            }
            catch (Exception e)
            {
                ret = null;
            }
        }
        if (ret == null)
        {
            // A missing resource yields "" rather than null, so callers cannot tell it apart from
            // an empty file.
            ret = "";
        }
        if (Ras.anyTracing)
        {
            Ras.traceExit(CLASSNAME, "getResourceAsString", ret);
        }
        return ret;
    }

}
