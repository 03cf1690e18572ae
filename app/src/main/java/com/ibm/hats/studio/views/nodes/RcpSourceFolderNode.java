/*
 * A project tree node for a source folder that keeps the parent class's child list but removes any
 * folder node named images from it.
 */
package com.ibm.hats.studio.views.nodes;

import java.util.Vector;

public class RcpSourceFolderNode extends SourceFolderNode {
    public RcpSourceFolderNode(ProjectNode parent) {
        super(parent);        
    }
    
    // Hides the "images" folder from the source folder's children
    public Vector getChildren() {
    	Vector children = super.getChildren();
    	if( children != null ) {
    		// Iterates over an array snapshot so that removing entries from the vector does not
    		// shift the indices being walked.
    		Object[] objs = children.toArray();
    		int len = objs.length;
    		for(int i = 0; i < len; i++) {
    			Object o = objs[i];
    			if( o instanceof FolderNode ) {
    				FolderNode folderNode = (FolderNode)o;
    				if( "images".equals(folderNode.getName()) )
    					children.remove(o);
    			}
    		}
    	}
    	// A null child list is passed through unchanged.
    	return children;
    }
}
