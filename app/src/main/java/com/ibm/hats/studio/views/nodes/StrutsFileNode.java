package com.ibm.hats.studio.views.nodes;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.resources.IFile;

/**
  * Modeled for nodes in the Struts folder in the JFace tree viewer in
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
public class StrutsFileNode extends FileNode {
	private static final String Copyright = "\u00A9 Copyright Example Vendor 2007, 2013.";

	/**
	 * The entries are split on ';' and space, so adding an extension needs only this string.
	 */
	private static final String FILE_EXTS = "gph;jsp"; //$NON-NLS-1$

	/**
	  * Instantiates a struts file node keeping a reference to the eclipse
	  * resource, <code>file</code>, it represents.
	  *
	  * @param parent a reference to the parent node
	  * @param file an eclipse resource
	  * 
	  */
	public StrutsFileNode(ContainerNode parent, IFile file) {
	    super(parent, file);
	    
	}

	/**
	 * Returns true if the IFile's extension is one of the struts file
	 * extensions, false otherwise.
	 *
	 * @param file an eclipse resource
	 * @return true, if the resource is a struts file, false otherwise
	 */
	public static boolean isStrutsFile(IFile file) {
		// A name with no extension is rejected at once.
		String ext = file.getFileExtension();
		if (ext == null) {
			return false;
		}
		// Each call rebuilds the extension list, and the match ignores case.
		for (Enumeration enumFileExtensions =
				getFileExtensions().elements();
			enumFileExtensions.hasMoreElements();
			) {
			String next = (String) enumFileExtensions.nextElement();
			if (next.equalsIgnoreCase(ext)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the supported extensions for a struts file ("gph" and "jsp")
	 *
	 * @return vector of struts file extensions
	 */
	public static Vector getFileExtensions() {
		Vector v = new Vector();
		// Repeated delimiters produce no empty tokens, so "gph;;jsp" still gives two entries.
		StringTokenizer st = new StringTokenizer(FILE_EXTS, "; "); // $NON-NLS-1$
		while (st.hasMoreTokens()) {
			v.add(st.nextToken());
		}
		return v;
	}
}
