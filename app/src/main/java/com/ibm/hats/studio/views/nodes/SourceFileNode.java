package com.ibm.hats.studio.views.nodes;

import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.StudioFunctions;

import java.util.Vector;

import org.eclipse.core.resources.IFile;

/**
 * Modeled for nodes in the src folder in the JFace tree viewer in
 * <code>HatsProjectView</code>.
 * <p>
 * <dl>
 * <dt><b>See Also: </b></dt>
 * <dd>
 * <a href="FileNode.html">FileNode</a>,<br>
 * <a href="../HatsProjectView.html">HatsProjectView</a>
 * </dd>
 * </dl>
 */
public class SourceFileNode extends FileNode implements StudioConstants {

	private static final String Copyright = "\u00A9 Copyright Example Vendor 2007, 2013.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.views.nodes.SourceFileNode"; //$NON-NLS-1$

	private static final String DEFAULT_EXT = "java"; //$NON-NLS-1$

	/**
	 * Unlike the ".java" check, this comparison and DEFAULT_EXT's are case-sensitive, so
	 * "Foo.JAVA" is not shown.
	 */
	private static final String PROPERTIES_EXT = "properties";
	
	/**
	 * Instantiates a source file node keeping a reference to the eclipse
	 * resource, <code>file</code>, it represents.
	 *
	 * @param parent a reference to the parent node
	 * @param file an eclipse resource
	 */
	public SourceFileNode(ContainerNode parent, IFile file) {
		super(parent, file);
	}

	/**
	 * Returns true if the IFile's extension and name conforms to a specific
	 * source file name format, false otherwise.
	 *
	 * @param file an eclipse resource
	 * @return true, if the resource is a source file, false otherwise
	 */
	public static boolean isSourceFile(IFile file) {
		// A name with no extension is rejected before the class name lookups run.
		String ext = file.getFileExtension();

		if (ext == null) {
			return false;
		}
	
		String shortClassName=StudioFunctions.getClassName(file);
		String packageName=StudioFunctions.getFullyQualifiedClassName(file);
		
		// Allow property files outside the integration object package
		if (!packageName.startsWith("MelvoVio.") && ext.equals(PROPERTIES_EXT)){
			return true;
		}
		
		// Otherwise only java files are shown
		if(!ext.equals(DEFAULT_EXT))
			return false;
		
		//filter out restful serializable classes
		if(packageName.startsWith("restfulserviceclasses")  && StudioFunctions.isImplementor(file, "java.io.Serializable")){
			return false;
		}
		
		// Implementors of JAXRSRestProperties are hidden in any package.
		if(StudioFunctions.isImplementor(file, "com.ibm.hats.rest.JAXRSRestProperties")){
			return false;
		}
		
		// Hide BeanInfo classes, and integration object _Properties and _Helper classes
		if(!file.getName().endsWith("BeanInfo.java")){
			if (packageName.startsWith("MelvoVio.")) {
				// The index > 0 test requires text before the suffix, so a class named just
				// "_Helper" stays shown. For example, "Acct_Helper" is hidden.
				if ((shortClassName.endsWith("_Properties") && (shortClassName.indexOf("_Properties") > 0)) ||
					(shortClassName.endsWith("_Helper") && (shortClassName.indexOf("_Helper") > 0))) {
					return false;
				}
			}
			
			return true;
		}
		return false;
	}

	/**
	 * Returns the default extension for a source file
	 *
	 * @return source file default extension
	 */
	public final static String getDefaultFileExtension() {
		return DEFAULT_EXT;
	}

	/**
	 * Returns the supported extensions for a source file ("java" and
	 * "properties")
	 *
	 * @return vector of source file extensions
	 */
	public static Vector getFileExtensions() {
		// The order is "java" then "properties", and a new Vector is returned on each call.
		Vector v = new Vector();
		v.add(DEFAULT_EXT);
		v.add(PROPERTIES_EXT);
		return v;
	}

}
