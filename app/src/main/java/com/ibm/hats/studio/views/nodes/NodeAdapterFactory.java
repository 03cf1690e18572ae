/*
 * Adapts tree nodes to IFile for the Eclipse adapter framework and lists IFile as the only type it
 * supplies.
 */
package com.ibm.hats.studio.views.nodes;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdapterFactory;

/**
 * Adapter factory for tree nodes.
 * 
 */

public class NodeAdapterFactory implements IAdapterFactory {

    public static final String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007, 2013.";

    public Object getAdapter(Object adaptableObject, Class adapterType) {
        IResource res = null;
        // Only a WsdlFileNode asked for IFile returns its resource. Every other object or type
        // gets null, which tells the platform this factory has no adapter for it.
        if (adapterType == IFile.class) {
            if (adaptableObject instanceof WsdlFileNode) {

                res = ((WsdlFileNode) adaptableObject).getResource();

            }
        }
        return res;
    }

    public Class[] getAdapterList() {
        return new Class[] { IFile.class };
    }
}
