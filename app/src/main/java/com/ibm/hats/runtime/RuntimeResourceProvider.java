package com.ibm.hats.runtime;

import com.ibm.hats.common.CommonConstants;
import com.ibm.hats.common.HMacro;
import com.ibm.hats.common.ResourceProvider;
import com.ibm.hats.common.connmgr.LookupTable;
import com.ibm.hats.portlet.runtime.JsrStandardPortletContext;
import com.ibm.hats.transform.RenderingItem;
import com.ibm.hats.util.FileExtensionFilter;
import com.ibm.hats.util.Ras;
import com.ibm.hats.util.Util;
import com.ibm.hats.web.runtime.WebContext;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

import org.w3c.dom.Document;

/**
 * This class provide resources for the runtime, such as HTML pages and macros.
 */
public class RuntimeResourceProvider extends ResourceProvider implements CommonConstants {

    /**
     * Class name.
     */
    public final static String CLASSNAME = "com.ibm.hats.runtime.RuntimeResourceProvider";

    private static final String Copyright = "\u00A9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

   
    /**
     * Chooses the provider from the runtime type of obj: a WebContext or JsrStandardPortletContext
     * gets the web subclass, any other IContext gets this class with a context, and anything else
     * is kept only as an object reference for class-loader lookups.
     */
    public static RuntimeResourceProvider getInstance(Object obj) {
   	if (obj instanceof WebContext || obj instanceof JsrStandardPortletContext) {
    	    return new WebRuntimeResourceProvider((IContext)obj);
    	} else if (obj instanceof IContext) {
            return new RuntimeResourceProvider((IContext)obj);
        } else {
    	    return new RuntimeResourceProvider(obj);
    	}
    }

    /* 
     * Cached Hashtable for macros. For performance issues, we keep macros in memory.
     */
    private Hashtable cachedHMacros = new Hashtable();

    /**
     * A null name or macro is ignored, since Hashtable rejects null keys and values; the trace
     * exit is then skipped as well.
     */
    private void addHMacroToCache(String macroName, HMacro hma) {
        Ras.traceEntry(CLASSNAME, "addHMacroToCache", macroName); //$NON-NLS-1$
        if (null == macroName || null == hma) {
            return;
        }
        cachedHMacros.put(macroName, hma);
        Ras.traceExit(CLASSNAME, "addHMacroToCache"); //$NON-NLS-1$
    }

    private void removeHMacroFromCache(String macroName) {
        Ras.traceEntry(CLASSNAME, "removeHMacroFromCache", macroName); //$NON-NLS-1$
        cachedHMacros.remove(macroName);
        Ras.traceExit(CLASSNAME, "removeHMacroFromCache"); //$NON-NLS-1$
    }

    /**
     * Returns null for a null name rather than letting Hashtable throw.
     */
    private HMacro getHMacroFromCache(String macroName) {
        Ras.traceEntry(CLASSNAME, "getHMacroFromCache", macroName); //$NON-NLS-1$
        if (null == macroName) {
            return null;
        }
        HMacro hma = (HMacro) cachedHMacros.get(macroName);
        Ras.traceExit(CLASSNAME, "getHMacroFromCache", hma); //$NON-NLS-1$
        return hma;
    }

    /**
     * Keyed by fragment name; filled only outside debug mode, so edited fragments are re-read
     * while debugging.
     */
    private Hashtable cachedTransformationFragmentRenderingItemArrays = new Hashtable();

    public void addTransformationFragmentRenderingItemArrayToCache(String fragmentName, RenderingItem[] rendItems) {
        Ras.traceEntry(CLASSNAME, "addTransformationFragmentRenderingItemArrayToCache", fragmentName); //$NON-NLS-1$
        // Both checks matter: Hashtable throws on null, and debug mode must never serve stale
        // rendering items.
        if (null != fragmentName && null != rendItems && !RuntimeFunctions.isDebug()) {
            cachedTransformationFragmentRenderingItemArrays.put(fragmentName, rendItems);
        }
        Ras.traceExit(CLASSNAME, "addTransformationFragmentRenderingItemArrayToCache"); //$NON-NLS-1$
    }

    public RenderingItem[] getTransformationFragmentRenderingItemArrayToCache(String fragmentName) {
        Ras.traceEntry(CLASSNAME, "getTransformationFragmentRenderingItemArrayToCache", fragmentName); //$NON-NLS-1$
        RenderingItem[] rendItems = null;
        if (null != fragmentName) {
            rendItems = (RenderingItem[])cachedTransformationFragmentRenderingItemArrays.get(fragmentName);
        }
        Ras.traceExit(CLASSNAME, "getTransformationFragmentRenderingItemArrayToCache", rendItems); //$NON-NLS-1$
        return rendItems;
    }
    
    /**
     * Context of the portlet or servlet.
     */
    private IContext context = null;
    
    /**
     * Get the application (servlet or portlet) context.
     */
    public IContext getServletContext() {
	return context;
    }
    
    /**
     * Constructor
     * 
     * @see com.ibm.hats.common.ResourceProvider
     * @see com.ibm.hats.common.ResourceProvider#getResource(String, String) 
     * @see com.ibm.hats.common.ResourceProvider#listResources(String, String, String)
     */
    public RuntimeResourceProvider(IContext cntx) {
	// Enable the use of the lookup table.
	LookupTable.setEnabled(true);
	context = cntx;
    }
    
    /**
     * Used when there is no IContext; context stays null, so getResource falls back to the class
     * loader of objRef, and methods that call context directly will fail.
     */
    public RuntimeResourceProvider(Object objRef) {
	// Enable the use of the lookup table.
	LookupTable.setEnabled(true);
	this._objRef = objRef;
    }

    
    private Object _objRef = null;

    /**
     * List all the resources of a directory, given its relative path to the profile directory. (e.g.
     * "recordings" would contain host recordings and screen recordings)
     * 
     * @param profileName
     *            Name of the profile
     * @param resourcePath
     *            Relative path to a directory of a profile
     */
    public String[] listResources(String profileName, String resourcePath, String extension) {
        if( Ras.anyTracing ){ Ras.traceEntry(CLASSNAME, "listResources", profileName, resourcePath); } //$NON-NLS-1$

        // Needs a non-null context. If the directory does not exist, File.list returns null and
        // that null is returned to the caller.
        String dirName = context.getRealPath(getFullPathToResource(resourcePath));
        File dir = new File(dirName);
        String[] resourceFiles = dir.list(new FileExtensionFilter(extension));

        int num = resourceFiles == null ? 0 : resourceFiles.length;
        if( Ras.anyTracing ){ Ras.traceExit(CLASSNAME, "listResources", num); } //$NON-NLS-1$
        return resourceFiles;
    }

    /**
     * Returns the specified macro of the macro resides under directory <i>profiles</i> of current Web
     * application. The macro name could be an unqualified filename with path and without ".hma" file
     * extension, for example, macrolibrary/macroname.
     * <p>
     * The macro is returned as a HMacro object.
     * <p>
     * If macro not found, null is returned. An exception will be thrown if the macro is not well formed.
     * <p>
     * The macro is also cached in memory for performance reasons, but this is disabled in debug mode.
     * 
     * @param profileName
     *            Name of the profile from which the macro should be searched
     * @param macroName
     *            Name of the macro
     */
    public HMacro getMacro(String profileName, String macroName) throws Exception {
        HMacro macro = null;
        if (null != macroName) {
            String extension = ".hma"; //$NON-NLS-1$
            String macroFilename = macroName;
            String shortName = macroName;
            // Accepts the name with or without ".hma". For "lib/m.hma" the short name is "lib/m"
            // and the file is "lib/m.hma"; for "lib/m" the file becomes "lib/m.hma".
            if (macroName.endsWith(extension)) {
                shortName = macroName.substring(0, macroName.lastIndexOf(extension));
                macroFilename = macroName;
            } else {
                shortName = macroName;
                macroFilename = macroName.concat(extension);
            }
            // The cache key uses macroName as given, so "m" and "m.hma" are cached as two separate
            // entries for the same file.
            String appQualifiedMacroName = profileName + "/" + macroName; //$NON-NLS-1$
            macro = getHMacroFromCache(appQualifiedMacroName);            
            if (null == macro) {
                Document doc = getResource(profileName, "macros/" + macroFilename); //$NON-NLS-1$

                if (null == doc) {
                    // If no macro in profile, return null
                    return null;
                }
                macro = new HMacro(doc);
                if (null != macro) {
                    // Set name of macro.
                    String name = macro.getName();
                    if (null == name) {
                        macro.setName(shortName);
                    }

                    // If not in debug mode, add this macro to the cache
                    if (!RuntimeFunctions.isDebug()) {
                        addHMacroToCache(appQualifiedMacroName, macro);
                    }
                }
            }
        }
        return macro;
    }

    /**
     * Returns the specified resource of the servlet.
     * 
     * @param profileName
     *            Name of the profile from which the document should be searched
     * @param docName
     *            Name of the document
     * @return Document/resource as a Document object
     */
    public Document getResource(String profileName, String docName) {
	//strip off trailing "/" on profileName 
	
	String appName = profileName;
	// Only one trailing slash is removed. "p/" becomes "p", but "p//" becomes "p/". A null
	// profileName throws here.
	if (appName.endsWith("/")) { //$NON-NLS-1$
	    profileName = appName.substring(0, appName.length() - 1);	
	}
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "getResource", profileName, docName); //$NON-NLS-1$
        }
        Document doc = null;

        boolean found = true;
        String className = null;
        try {
            // With a context, the lookup goes through the application context under /profiles/.
            // Without one, the class path of objRef is searched instead.
            if (context != null) {
        	className = getFullPathToResource(docName);
                if (Ras.anyTracing) {
            	   Ras.trace(1048576L, CLASSNAME, "getResource", //$NON-NLS-1$
            	   	"Loading class \"" + className + "\" from \"" + context.getRealPath(className) + "\""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                }
                	InputStream inputStream = context.getResourceAsStream(className);
                	if (inputStream!=null){
                    	doc = getDocumentFromStream(inputStream);
                	}
            } else {
            	className = docName.replace('\\', '/'); //$NON-NLS-1$
            	URL url = null;
            	String s = null;        	
            	boolean foundURL = false;
    		// Several class-path entries can hold the same relative path. The first URL that shows
    		// profileName as a whole path segment is chosen.
    		Enumeration e = _objRef.getClass().getClassLoader().getResources("/"+className); //$NON-NLS-1$
    		while (e.hasMoreElements() && !foundURL) {
    			url = (URL)e.nextElement();
    			s = url.toString();
    			int i = -1;
    			int j = 0;
    			while ( (i = s.indexOf(profileName,j)) != -1) {
    				// Check if the profileName is properly surrounded by "/" 
    				if (i > 0
    						&& s.regionMatches(true, i-1, "/", 0, 1) //$NON-NLS-1$
    						&& (  s.regionMatches(true, i+profileName.length(), "/", 0, 1) //$NON-NLS-1$
    						  || s.regionMatches(true, i+profileName.length(), ".jar/", 0, 5) //$NON-NLS-1$
    						  || s.regionMatches(true, i+profileName.length(), ".jar!/", 0, 6))) { //$NON-NLS-1$
    					// url is correct!
    					foundURL = true;
    					break;
    				}
    				// Continues the search after this occurrence, so a partial match earlier in
    				// the URL does not hide a later exact one.
    				j = i + profileName.length();
    			}
    		}
    		
    		InputStream inputStream = null;
    		if (foundURL) {
    		    inputStream = url.openStream();		
    		} else {
        		// When no URL names the profile, the first class-path match for the path is used,
        		// whichever profile it belongs to.
        		inputStream = _objRef.getClass().getResourceAsStream("/"+className); //$NON-NLS-1$		    
    		}
            	if (inputStream!=null){
                	doc = getDocumentFromStream(inputStream);
            	}
            }
            
            
            if (null == doc) {
                found = false;
            }
        } catch (Exception e) {
            found = false;
        }
        // If we couldn't find the resource, try loading it from the context again
        if (!found && context != null) {
            String oldClassName = getFullPathToResource(docName);
            try {
                InputStream inputStream = context.getResourceAsStream(oldClassName);
        	if (inputStream!=null){
        	    doc = getDocumentFromStream(inputStream);
        	}
            } catch (Exception e) {
                Ras.logExceptionMessage(CLASSNAME, "getResource", 1, e); //$NON-NLS-1$
            }
        }

        if (Ras.anyTracing) {
            Ras.traceExit(CLASSNAME, "getResource", doc); //$NON-NLS-1$
        }
        return doc;
    }

    /**
     * Writes the specified document to the specified location in the Web application. The presumption is
     * that <code>context</code> of the <code>Resourceprovider</code> class is a <code>Servlet</code>.
     * 
     * @param profileName
     *            Name of the profile from which the document should be searched
     * @param docRelativePath
     *            Relative path + name of the document to write
     * @param doc
     *            Document/resource as a <code>Document</code> object
     * @return 0 if the operation is successful; otherwise it returns (-1).
     */
    public int putResource(String profileName, String docRelativePath, Document doc) {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "putResource", profileName, docRelativePath); //$NON-NLS-1$
        }
        int ret = 0;
        String className = getFullPathToResource(docRelativePath);
        FileOutputStream fos = null;
        try {
            String ofilename = context.getRealPath(className);
            File ofile = new File(ofilename);

            // Make sure the directory exists.
            String ofiledirname = ofilename.substring(0, ofilename.lastIndexOf(File.separatorChar));

            Util.println("putResource " + ofilename + " (dir is " + ofiledirname + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            File ofiledir = new File(ofiledirname);
            if (!ofiledir.exists()) {
                // mkdir creates one level only; if the parent is missing, the write below fails
                // and -1 is returned.
                boolean madeDir = ofiledir.mkdir();
                Util.println("Made " + ofiledirname + " = " + madeDir); //$NON-NLS-1$ //$NON-NLS-2$
            }
            fos = new FileOutputStream(ofile);
            Util.convertNodeToStream(fos, doc);
        } catch (Exception e) {
            // Any failure, including a null context or getRealPath result, ends up as -1 rather
            // than an exception.
            e.printStackTrace();
            ret = -1;
        }
        finally {
            try {
                if (null != fos) {
                    fos.close();
                }
            } 
            catch (IOException ioEx) {}
        }
        if (Ras.anyTracing) {
            Ras.traceExit(CLASSNAME, "putResource", ret); //$NON-NLS-1$
        }
        return ret;
    }

    /**
     * Writes the specified host simulation document to the profiles/hostsimulations folder of the
     * Web application. The presumption is that <code>context</code>
     * of the <code>Resourceprovider</code> class is a <code>Servlet</code>.
     * 
     * @param profileName
     *            Name of the profile
     * @param docRelativePath
     *            Relative path + name of the document to write
     * @param doc
     *            Document/resource as a <code>Document</code> object
     * @return 0 if the operation is successful; otherwise it returns (-1).
     */
    public int putHostSimulation(String profileName, String docRelativePath, Document doc) {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "putHostSimulation", profileName, docRelativePath); //$NON-NLS-1$
        }
        int ret = 0;
        FileOutputStream fos = null;
        try {
        	// get app root path
            String contextRoot = context.getRealPath("/");
            // In RCP, make sure the root path begins with a slash
            if (RuntimeFunctions.isInRCP() && File.separator.equals("/") && !contextRoot.startsWith("/")) {
        	contextRoot = "/" + contextRoot;
            }
            // construct the path including hostsimulations directory
            String simulationFolder = contextRoot + getFullPathToResource("hostsimulations"); //$NON-NLS-1$
            // Make sure the hostsimulations directory exists
            File simulationDir = new File(simulationFolder);
            if (!simulationDir.exists()) {
        	// The mkdir result is ignored; a failure shows up when the file is opened and is
        	// returned as -1.
        	simulationDir.mkdir();
            }
            // construct the path to the recording file
            String ofilename = simulationFolder + "/" + Util.unqualifyName(docRelativePath) + "." +
        	"hhs";
            File ofile = new File(ofilename);
            
            fos = new FileOutputStream(ofile);
            Util.convertNodeToStream(fos, doc);
            
            if (Ras.anyTracing) {
            	Ras.trace(CLASSNAME, "putHostSimulation", "Path:" + ofilename);//$NON-NLS-1$ //$NON-NLS-2$
            }            
        } catch (Exception e) {
            Ras.traceException(CLASSNAME, "putHostSimulation", 1, e); //$NON-NLS-1$
            ret = -1;
        } finally {
            try {
                if (null != fos) {
                    fos.close();
                }
            } 
            catch (IOException ioEx) {}
        }
        
        if (Ras.anyTracing) {
            Ras.traceExit(CLASSNAME, "putHostSimulation", ret); //$NON-NLS-1$
        }
        return ret;
    }
    
    /**
     * Returns the specified resource file from the profile of current Web application as a String. If
     * the resource is not found, an empty string is returned.
     * 
     * @param profileName
     *            Name of the profile from which the document should be searched
     * @param docName
     *            Name of the document
     * @return Document/resource as a String object.
     */
    public String getResourceAsString(String profileName, String docName) {
        String ret = null;
        
        String appName = profileName;
	if (appName.endsWith("/")) { //$NON-NLS-1$
	    profileName = appName.substring(0, appName.length() - 1);	
	}
	 if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "getResourceAsString", profileName, docName); //$NON-NLS-1$
	 }

        String className = getFullPathToResource(docName);
        try {
            InputStream is = context.getResourceAsStream(className);
            if (is != null) {
                BufferedInputStream bis = new BufferedInputStream(is);
                if (bis != null) {
                    // The whole stream is read, whatever available() reports.
                    byte[] bytes = bis.readAllBytes();
                    ret = new String(bytes, "UTF-8"); //$NON-NLS-1$
                    bis.close();
                }
            }
        } catch (Exception e) {
            ret = null;
        }

        // The retry uses the same path as the first attempt, so it only helps if the first read
        // threw an error.
        if (ret == null) {
            try {
                // Try loading the resource again

                String oldClassName = getFullPathToResource(docName);
                InputStream is = context.getResourceAsStream(oldClassName);
                if (is != null) {
                    BufferedInputStream bis = new BufferedInputStream(is);
                    if (bis != null) {
                        byte[] bytes = bis.readAllBytes();
                        ret = new String(bytes, "UTF-8"); //$NON-NLS-1$
                        bis.close();
                    }
                }
            } catch (Exception e) {
                ret = null;
            }
        }
        
        if (ret == null) {
            ret = ""; // Just so we don't return null //$NON-NLS-1$
        }

        if (Ras.anyTracing) {
            Ras.traceExit(CLASSNAME, "getResourceAsString", ret); //$NON-NLS-1$
        }
        return ret;
    }

    /**
     * Returns the full path name to the specified resource. The resource path is relative to the specified
     * profile resource or file. If the specified resource does not exist, a value for expected resource
     * path is still returned.
     * 
     * @param resourceName
     *            Resource name of the profile.
     * @return Full path name to the resource named <code>resourceName</code>.
     */
    public String getFullPathToResource(String resourceName) {
        // Backslashes become '/', so "macros\\a.hma" maps to "/profiles/macros/a.hma". A null name
        // throws.
        return "/profiles/" + resourceName.replace('\\', '/'); //$NON-NLS-1$
    }
}
