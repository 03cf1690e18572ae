package com.ibm.hats.rcp.runtime;

import com.ibm.hats.runtime.IContext;
import com.ibm.hats.runtime.IRequestDispatcher;
import com.ibm.hats.util.Ras;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * Servlet-style context for RCP: /WEB-INF paths map to bundle-relative paths, and logging and
 * request dispatching do nothing.
 */
public class RcpContext implements IContext {

	protected static final String COPYRIGHT = "© Copyright Example Corp. 2007, 2010."; //$NON-NLS-1$

	private static final String CLASSNAME = ((RcpContext.rcpContextClass==null)?
	  (rcpContextClass=loadClass("com.ibm.hats.rcp.runtime.RcpContext"))  //$NON-NLS-1$
		: RcpContext.rcpContextClass).getName();

	private Hashtable attributes;

	private Bundle bundle;

	private Hashtable initParameters;

	public RcpContext(Bundle theBundle) {
		super();
		if (theBundle == null) {
			throw new IllegalArgumentException();
		}
		this.bundle = theBundle;
		initParameters = new Hashtable();
		attributes = new Hashtable();
		// "inRCP" lets shared code tell it is running outside a web container.
		this.setAttribute("inRCP", "true"); //$NON-NLS-1$//$NON-NLS-2$
		// The print job directory is computed once, when the context is built.
		this.setAttribute("RcpPrintJobLocation", getPrintJobLocation()); //$NON-NLS-1$
	}

	public Object getAttribute(String name) {
		if (null == name) {
			throw new IllegalArgumentException();
		}
		return attributes.get(name);
	}

	/**
	 * Return a list of attribute names
	 *  
	 */

	public Enumeration getAttributeNames() {
		return attributes.keys();
	}

	/**
	 * Return bundle symbolic name
	 */

	public String getContextName() {
		return bundle.getSymbolicName();
	}

	/**
	 * Get initialization parameter
	 * 
	 * @param name The name of the parameter
	 * 
	 * @return The matching value
	 * 
	 * @exception IllegalArgumentException
	 *                If the name is null
	 */
	public String getInitParameter(String name) {
		if (null == name) {
			throw new IllegalArgumentException();
		}
		return (String)initParameters.get(name);
	}

	public Enumeration getInitParameterNames() {
		return initParameters.keys();
	}

	/**
	 * Return a real path from a virtual path
	 * 
	 * @param path
	 *            valid virtual path
	 * 
	 * @return Real file system path, or null if it cannot be resolved
	 */

	public String getRealPath(String path) {
		String runtimePath = null;
		try {
			URL url = Platform.find(bundle, new Path(path));
			url = Platform.resolve(url);

			String urlStr = url.toExternalForm();
			//strip the scheme prefix, keeping the leading slash of an absolute path outside Windows
			runtimePath = urlStr.substring(File.separatorChar == '\\' ? 6 : 5, urlStr.length());

			// A trailing separator is dropped, so "a/b/" becomes "a/b".
			if (runtimePath.endsWith("/") || runtimePath.endsWith("\\")) { //$NON-NLS-1$//$NON-NLS-2$
				runtimePath = runtimePath.substring(0, runtimePath.length() - 1);
			}
		} catch (Exception ex) {
			runtimePath = null;
		}
		return runtimePath;
	}

	/**
	 * Request dispatching is not supported; always returns null
	 */

	public IRequestDispatcher getRequestDispatcher(String path) {
		return null;
	}

	/**
	 * Return a InputStream to a resource
	 * 
	 * @param resource
	 *            resource for which InputStream is to be returned (virtual, not real)
	 * 
	 * @return InputStream to the resource
	 */

	public InputStream getResourceAsStream(String resource) {
		if (null == resource) {
			throw new IllegalArgumentException();
		}

		String newResource = null;

		// "/WEB-INF/classes/x" becomes "/x", keeping its leading slash, while "/WEB-INF/x" becomes
		// "x".
		if (resource.startsWith("/WEB-INF/classes")) {//$NON-NLS-1$
			newResource = resource.substring("/WEB-INF/classes".length());//$NON-NLS-1$
		} else if (resource.startsWith("/WEB-INF/")) { //$NON-NLS-1$
			newResource = resource.substring("/WEB-INF/".length()); //$NON-NLS-1$
		} else {
			newResource = resource;
		}

		InputStream in = null;
		try {
			in = FileLocator.openStream(bundle, new Path(newResource), false);
		} catch (Exception ex) {
			if (Ras.anyTracing) {
				Ras.traceException(CLASSNAME, "getResourceAsStream", 1,
						ex);
			}
		}
		return in;
	}

	/**
	 * Return a InputStream to a resource from an array of possible resources
	 * 
	 * @param resources
	 *            array for which InputStream is to be returned (virtual, not
	 *            real)
	 * 
	 * @return InputStream to the resource
	 */

	public InputStream getResourceAsStream(String[] resources) {
		if (null == resources) {
			throw new IllegalArgumentException();
		}
		InputStream in = null;

		ArrayList exceptions = new ArrayList();

		// The first resource that opens wins; the remaining ones are not tried.
		for (int i = 0; i < resources.length; i++) {
			String resource = resources[i];
			String newResource = null;

			// A null element throws NullPointerException here.
			if (resource.startsWith("/WEB-INF/classes")) {//$NON-NLS-1$
				newResource = resource.substring("/WEB-INF/classes".length());//$NON-NLS-1$
			} else if (resource.startsWith("/WEB-INF/")) { //$NON-NLS-1$
				newResource = resource.substring("/WEB-INF/".length()); //$NON-NLS-1$
			} else {
				newResource = resource;
			}

			try {
				in = FileLocator.openStream(bundle, new Path(newResource),
						false);
				break;
			} catch (Exception ex) {
				exceptions.add(ex);
				in = null;
			}
		}

		// Collected failures are traced only when no candidate opened.
		if (in == null) {
			if (Ras.anyTracing) {
				for (int i = 0; i < exceptions.size(); i++) {
					Exception ex = (Exception)(exceptions.get(i));
					Ras.traceException(CLASSNAME, "getResourceAsStream",
							1, ex);
				}
			}
		}

		return in;
	}

	/**
	 * Not used
	 * 
	 * @param message
	 */
	public void log(String message) {

	}

	/**
	 * Not used
	 * 
	 * @param message
	 * @param throwable
	 */
	public void log(String message, Throwable throwable) {

	}

	/**
	 * Remove a single attribute from the Context
	 * 
	 * @param name
	 *            the name of the attribute to remove
	 *  
	 */

	public void removeAttribute(String name) {
		if (null == name) {
			throw new IllegalArgumentException();
		}
		attributes.remove(name);
	}

	/**
	 * Bind a single attribute in the Context
	 * 
	 * @param name
	 *            name to bind the attribute to
	 * @param value
	 *            value of the attribute
	 * 
	 * @exception IllegalArgumentException
	 *                Null arguments are not allowed
	 */

	public final void setAttribute(String name, Object value) {
		if (null == name || null == value) {
			throw new IllegalArgumentException();
		}
		attributes.put(name, value);
	}

	/**
	 * Set initialization parameter
	 * 
	 * @param name
	 *            initialization parameter name
	 * @param value
	 *            initialization parameter value
	 * 
	 * @exception IllegalArgumentException
	 *                If the name or value is null
	 */

	public void setInitParameter(String name, String value) {
		if (null == name || null == value) {
			throw new IllegalArgumentException();
		}
		initParameters.put(name, value);
	}

	/**
	 * Falls back to the temp directory when user.home is unset, and always ends with a separator;
	 * for example "/home/u" becomes "/home/u/HostAccessPrintJobs/".
	 */
	public static String getPrintJobLocation() {
		String printJobLocation = System.getProperty("user.home");
		if (printJobLocation == null) {
			printJobLocation = System.getProperty("java.io.tmpdir");
		}
		if (!printJobLocation.endsWith("/") && !printJobLocation.endsWith("\\")) {
			printJobLocation = printJobLocation + File.separator;
		}
		printJobLocation = printJobLocation + "HostAccessPrintJobs" + File.separator;

		return printJobLocation;
	}
	static Class rcpContextClass;
	
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

}
