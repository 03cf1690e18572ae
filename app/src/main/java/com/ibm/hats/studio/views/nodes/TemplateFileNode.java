package com.ibm.hats.studio.views.nodes;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.resources.IFile;

/**
 * Modeled for nodes in the template folder in the JFace tree viewer in
 * <code>HatsProjectView</code>.
 * <p>
 * <dl>
 * <dt><b>See Also: </b></dt>
 * <dd><a href="FileNode.html">FileNode</a>,<br>
 * <a href="../HatsProjectView.html">HatsProjectView</a></dd>
 * </dl>
 */
public class TemplateFileNode extends FileNode implements ITemplateFileNode {
	private static final String Copyright = "\u00A9 Copyright Example Vendor 2007, 2013.";

	private static final String DEFAULT_EXT = "jsp"; //$NON-NLS-1$

	/**
	 * These are split on ';' and space and added after "jsp".
	 */
	private static final String OTHER_EXTS = "html;htm"; //$NON-NLS-1$

	/**
	 * Instantiates a template file node keeping a reference to the eclipse
	 * resource, <code>file</code>, it represents.
	 *
	 * @param parent a reference to the parent node
	 * @param file an eclipse resource
	 */
	public TemplateFileNode(ContainerNode parent, IFile file) {
		super(parent, file);
	}

	/**
	 * Returns true if the IFile's extension is one of the template file
	 * extensions, false otherwise.
	 *
	 * @param file an eclipse resource
	 * @return true, if the resource is a template file, false otherwise
	 */
	public static boolean isTemplateFile(IFile file) {
		// A name with no dot is rejected before the loop.
		String ext = file.getFileExtension();

		if (ext == null) {
			return false;
		}

		// The list is rebuilt on each call, and any of "jsp", "html" or "htm" matches without
		// regard to case.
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
	 * Returns the default extension for a template file
	 *
	 * @return template file default extension
	 */
	public final static String getDefaultFileExtension() {
		return DEFAULT_EXT;
	}

	/**
	 * Returns the supported extensions for a template file ("jsp", "html"
	 * and "htm")
	 *
	 * @return vector of template file extensions
	 */
	public static Vector getFileExtensions() {
		Vector v = new Vector();
		v.add(DEFAULT_EXT);
		// The resulting order is "jsp", "html", "htm".
		StringTokenizer st = new StringTokenizer(OTHER_EXTS, "; "); // $NON-NLS-1$
		while (st.hasMoreTokens()) {
			v.add(st.nextToken());
		    }

		return v;
	}

	/**
	 * Gets the name of the template file.
	 *
	 * @return template name
	 */
	public String getTemplateName() {
		// The template name is the node's name as FileNode returns it.
		return getName();
	}

	/**
	 * Gets eclipse resource that underlines this template node
	 *
	 * @return underline eclipse resource
	 */
	public IFile getUnderlineResource() {
		// This returns the same IFile that was passed to the constructor.
		return getFile();
	}

}
