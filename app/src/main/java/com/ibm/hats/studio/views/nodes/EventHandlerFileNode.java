package com.ibm.hats.studio.views.nodes;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.resources.IFile;

/**
 * This class represents a NodeResource for a event handler file contained in the project's Macro folder.
 */
public class EventHandlerFileNode extends FileNode {

	/**
	 * The copyright notice
	 */
	private static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";

	/**
	 * The default file extension
	 */
	private static final String DEFAULT_EXT = "jsp";

	/**
	 * The other possible file extensions 
	 */
	private static final String OTHER_EXTS = "html;htm";

	/**
	 * Create a node for the specified event handler file.
	 * 
	 * @param parent
	 *            is the parent node of this node.
	 */
	public EventHandlerFileNode(ContainerNode parent, IFile file) {
		super(parent, file);
	}

	/**
	 * Returns true if the file extension matches one of those defined for  macro handler files.
	 * The Event Handler Folder will filter all but event handler files.
	 * 
	 * @param file the IFile to check for a matching extension
	 * 
	 * @return boolean true true if the file extension matches one of those defined for  macro handler files
	 */
	public static boolean isEventHandlerFile(IFile file) {
		// A file with no extension is rejected at once.
		String ext = file.getFileExtension();
		if (ext == null)
			return false;
		Enumeration enumFileExtensions = getFileExtensions().elements();
		while (enumFileExtensions.hasMoreElements()){
			String next = (String)enumFileExtensions.nextElement();
			// The match ignores case, so "Page.HTML" counts as an event handler file.
			if (next.equalsIgnoreCase(ext))
				return true;
		}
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
		// The result is "jsp", then "html", then "htm". The tokenizer splits on both ';' and
		// space.
		Vector v = new Vector();
		v.add(DEFAULT_EXT);
		StringTokenizer st = new StringTokenizer(OTHER_EXTS, "; ");
		while (st.hasMoreTokens()) {
			v.add(st.nextToken());
		}
		return v;
	}



}
