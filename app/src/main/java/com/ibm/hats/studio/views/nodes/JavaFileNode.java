package com.ibm.hats.studio.views.nodes;

import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.JavaUtils;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.JavaCore;

/**
 * Hats Studio tree view java file node.
 */

public class JavaFileNode extends FileNode {
    public static final String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007, 2013.";

    /**
     * Default constructor.
     */

    public JavaFileNode() {
        // This creates a node with no parent or file, so those must be set before the name or
        // adapter methods are used.
        super();
    }

    public JavaFileNode(ITreeNode parent, IFile file) {
        super(parent, file);
    }

    private static final String DEFAULT_EXT = "java";

    /**
     * Returns default file extension.
     * 
     * @return default extension of java files.
     */

    public static final String getDefaultFileExtension() {
        return DEFAULT_EXT;
    }

    /**
     * Returns java file extensions.
     * 
     * @return vector of extensions
     */
    public static Vector getFileExtensions() {
        Vector extensions = new Vector();
        extensions.add("java");

        return extensions;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.hats.studio.views.nodes.FileNode#getNameNoExt()
     */
    public String getNameNoExt() {
        String templateName = super.getNameNoExt();
        
        // create the output of nodename (packagedeclaration)
        if (StudioFunctions.isShowFullyQualifiedNamePref()) {
            // The package is added only when the user preference asks for it, for example "Foo
            // (com.acme)"; the default package adds only a trailing space.
            return templateName + " " + getPackageDeclaration4Display();
        } else {
            return templateName;
        }
    }
    
    protected String getPackageDeclaration4Display() {
        String packageDeclaration = JavaUtils.getPackageDeclaration(getFile());
        // An empty declaration means the default package; the tree path already shows that, so no
        // label is added.
        if (packageDeclaration.length() == 0)
            return ""; // return empty string instead of (default package) -> we know from the node path that the node is contained in the default package
        
        return "(" + packageDeclaration + ")"; 
    }
    
    /**
     * Returns the fully qualified name of the java file. (Eventual inner classes are not
     * included, e.g.: Assume you pass in File.java containing a class File with 
     * subclasses ReadFile & WriteFile. This method will then return "File".
     * 
     * @return FULLY QUALIFIED name of the main type (top level class) contained in the file
     */
    public String getFullyQualifiedName() {
        return JavaUtils.getQualifiedClassname(getFile());
    }
    
	public Object getAdapter(Class adapterClass) {
        // Only the Java element adapter is handled here, by wrapping the resource; all other types
        // go to the superclass.
        if (adapterClass.equals(IJavaElement.class)) {
			return JavaCore.create(resource);
        }

		return super.getAdapter(adapterClass);
	}

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.hats.studio.views.nodes.ITreeNode#getName()
     */
    public String getName() {
        // This uses the same package suffix rule as getNameNoExt, so both names stay consistent.
        String templateName = super.getName();
        
        // create the output of nodename (packagedeclaration)
        if (StudioFunctions.isShowFullyQualifiedNamePref()) {
            return templateName + " " + getPackageDeclaration4Display();
        } else {
            return templateName;
        }
    }
}
