package com.ibm.hats.studio.views.nodes;

import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.core.search.SearchMatch;
import org.eclipse.jdt.core.search.SearchParticipant;
import org.eclipse.jdt.core.search.SearchPattern;
import org.eclipse.jdt.core.search.SearchRequestor;

/**
 * Node representing different Java package folder nodes from inside the source folder.
 */

public abstract class JavaPackageFolderNode extends NonResourceNode {
    public static final String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007, 2013.";

    protected IJavaSearchScope searchScope;

    protected SearchPattern searchPattern;

    protected JavaSearchRequestor searchRequestor;

    public JavaPackageFolderNode(ITreeNode parent) {
        // The result is discarded; the call only fails early if the parent has no project node.
        parent.getProjectNode().getProject();

        setNodeParent(parent);
    }

    /**
     * @return the project that this resource belongs to
     */
    public ProjectNode getProjectNode() {
        // The project is always resolved through the parent, so the parent must be set before this
        // is called.
        return getNodeParent().getProjectNode();
    }

    /**
     * @return the source folder for this project
     */
    protected IFolder getSourceFolder() {
        IProject project = getProjectNode().getProject();
        // The source folder is looked up again on every call, so a changed project layout is
        // picked up the next time the search scope is built.
        return project.getFolder(PathFinder.getSourceFolder(project));
    }

    public abstract String getJavaType();

    /**
     * create a new java search scope with the source folder and then search types in that
     * create the createFileNode for each result found in the search
     * 
     * @see com.ibm.hats.studio.views.nodes.ITreeNode#getChildren()
     */
    public Vector getChildren() {
        try {
            if (searchScope == null) {
                // The scope, pattern and requestor are created once and reused, so the source
                // folder and Java type are fixed at the first expansion.
                searchScope = SearchEngine
                        .createJavaSearchScope(new IJavaElement[] { JavaCore.create(getSourceFolder()) });
            }

            if (searchPattern == null) {
                // searchFor, limitTo and matchRule passed as raw JDT search values
                searchPattern = SearchPattern.createPattern(getJavaType(), 0, 2, 8);
            }

            if (searchRequestor == null) {
                searchRequestor = new JavaSearchRequestor();
            }

            // Each search reuses one requestor, and beginReporting clears it, so the returned
            // vector is replaced on the next call.
            StudioFunctions.getJavaSearchEngine().search(searchPattern,
                    new SearchParticipant[] { SearchEngine.getDefaultSearchParticipant() }, searchScope, searchRequestor,
                    null);
            return searchRequestor.getResults();
        } catch (Exception e) {
            // Any failure is printed and null is returned, which hasChildren and getNumChildren
            // read as no children.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Subclasses will have to implement this method call based on the folder type node
     * 
     * @param file
     * @return
     */
    protected abstract FileNode createFileNode(IFile file);

    /**
     * a search requestor that collects the files declaring matching types
     */
    class JavaSearchRequestor extends SearchRequestor {
        private Vector results = new Vector();

        private FileNode tempFileNode;

        public JavaSearchRequestor() {
        }

        public void beginReporting() {
            super.beginReporting();
            // Results are cleared when a search starts, so matches from earlier searches do not
            // pile up.
            results.clear();
        }

        public void acceptSearchMatch(SearchMatch match) throws CoreException {
            // Only type declarations backed by a real file are kept; matches in jars or without a
            // resource are skipped.
            if (match.getElement() instanceof IType && match.getResource() != null
                    && match.getResource().getType() == IResource.FILE) {
                FileNode fileNode = createFileNode((IFile) match.getResource());
                // A file that declares several matching types is added only once; this relies on
                // the equals method of FileNode.
                if (results.indexOf(fileNode) == -1) {
                    results.add(fileNode);
                }
            }
        }

        public Vector getResults() {
            return results;
        }
    }
}
