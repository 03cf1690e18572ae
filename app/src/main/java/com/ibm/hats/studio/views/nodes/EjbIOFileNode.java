package com.ibm.hats.studio.views.nodes;

import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.StudioFunctions;

import java.util.Vector;

import org.eclipse.core.resources.IFile;

/**
 * This node is for integration-object sources and properties. Generated BeanInfo, _Properties and
 * _Helper classes are hidden.
 */
public class EjbIOFileNode extends FileNode implements StudioConstants {

	/**
	 * The copyright notice
	 */
	private static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";

	/**
	 * The default file extension
	 */
	private final static String DEFAULT_EXT = "java";

	/**
	 * The properties file extension
	 */
	private final static String PROPERTIES_EXT = "properties";

	/**
	 * Create a node for the specified file.
	 * 
	 * @param parent
	 *            is the parent node of this node.
	 */
	public EjbIOFileNode(ContainerNode parent, IFile file) {
		super(parent, file);
	}
	
	/**
	 * Returns true if the file extension matches one of those defined for .java files or if the file extension matches .properties.
	 * The I/O Folder will filter all but Java or properties files.
	 * 
	 * @param file the IFile to check for a matching extension
	 * 
	 * @return boolean true true if the file extension matches one of those defined for  .java files or if the file extension matches .properties
	 */
	public static boolean isEjbIOFile(IFile file) {
		// A file with no extension, such as "Makefile", gives null here and is rejected before any
		// string comparison.
		String ext = file.getFileExtension();
		if (ext == null)
			return false;
		String shortClassName = StudioFunctions.getClassName(file);
		String packageName = StudioFunctions.getFullyQualifiedClassName(file);
		// A .properties file is shown only when its qualified name does not start with
		// "MelvoVio."; inside that package it falls through and is rejected because it is
		// not .java.
		if ((!packageName.startsWith("MelvoVio.")) && (ext.equals(PROPERTIES_EXT)))
			return true;
		else if (!(ext.equals(DEFAULT_EXT)))
			return false;
		// Any .java file ending in BeanInfo is hidden, whatever package it is in.
		if (file.getName().endsWith("BeanInfo.java"))
			return false;
		else if ((packageName.startsWith("MelvoVio.")) 
				&& ((shortClassName.endsWith("_Properties")&&(shortClassName.indexOf("_Properties")>0))
				|| (shortClassName.endsWith("_Helper")&&(shortClassName.indexOf("_Helper")>0))))
			return false;
		else
			return true;
	}
	
	/**
	 * Returns true if the file extension matches one of those defined for property files.
	 * 
	 * @param file the IFile to check for a matching extension
	 * 
	 * @return boolean true true if the file extension matches the property file extension
	 */
	public static boolean isPropertiesFile(IFile file) {
		// The comparison is case-sensitive, so "PROPERTIES" does not match.
		if (PROPERTIES_EXT.equals(file.getFileExtension()))
			return true;
		return false;
	}

	/**
	 * Returns the default file extension for this type of file.
	 * 
	 * @return String the default file extension for this type of file. 
	 */
	public final static String getDefaultFileExtension() {
		return DEFAULT_EXT;
	}
	
	/**
	 * Returns a vector of valid file extensions for this type of file.
	 * 
	 * @return Vector valid file extensions for this type of file. 
	 */	
	public static Vector getFileExtensions() {
		// The order is java then properties. Callers that take the first entry get the default
		// extension.
		Vector v = new Vector();
		v.add(DEFAULT_EXT);
		v.add(PROPERTIES_EXT);
		return v;
	}

}
