/*
 * Orders the nodes of the HATS project view. compare treats fixed project structure as equal, so
 * those nodes are not sorted by name. Ordered nodes are ranked by their own order number, and all
 * remaining pairs go to the JFace default of category first, then label.
 */
package com.ibm.hats.studio.views;

import com.ibm.hats.studio.views.nodes.BMSSourceFileNode;
import com.ibm.hats.studio.views.nodes.ContainerNode;
import com.ibm.hats.studio.views.nodes.FileNode;
import com.ibm.hats.studio.views.nodes.FolderNode;
import com.ibm.hats.studio.views.nodes.HapFileNode;
import com.ibm.hats.studio.views.nodes.IOrderNode;
import com.ibm.hats.studio.views.nodes.RcpContentFolderNode;
import com.ibm.hats.studio.views.nodes.RestfulServiceMappingFileNode;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

public class HatsViewSorter extends ViewerSorter {
	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	public static final String CLASS_NAME = "com.ibm.hats.studio.views.HatsViewSorter"; //$NON-NLS-1$

	/**
	 * This is used only when compare falls through to super.compare, where lower categories sort
	 * first. Folders and the hap file (1) come before other files (2), and non-file nodes get 0.
	 */
	public int category(Object element) {
		if (element instanceof HapFileNode || element instanceof FolderNode)
			return 1;
		if (element instanceof FileNode)
			return 2;
		return 0;
	}

	/**
	 * Keeps the special project folders, ordered nodes, the application.hap
	 * file, BMS source files and RESTful service mapping files in their given
	 * order instead of sorting them alphabetically by name.
	 */
	public int compare(Viewer viewer, Object o1, Object o2) {
			// Any pair that includes an RCP content folder compares equal, so that folder is never
			// moved by name.
			if ((o1 instanceof RcpContentFolderNode)||(o2 instanceof RcpContentFolderNode)) {
				return 0;
			} else {
				// Two containers that are not plain folders, such as special folder nodes, compare
				// equal rather than by label.
				if (o1 instanceof ContainerNode && !(o1 instanceof FolderNode)&& o2 instanceof ContainerNode && !(o2 instanceof FolderNode)) {
					return 0;
				}
				if ((o1 instanceof IOrderNode) && (o2 instanceof IOrderNode)) {
					int order1 = ((IOrderNode) o1).getOrder();
					int order2 = ((IOrderNode) o2).getOrder();
					// This works by subtraction. For example, orders 1 and 3 give -2, so the first
					// node sorts earlier.
					return order1 - order2;
				}

				if ((o1 instanceof HapFileNode) || (o2 instanceof HapFileNode)) {
					return 0;
				}
				if ((o1 instanceof BMSSourceFileNode) || (o2 instanceof BMSSourceFileNode)) {
					return 0;
				}

				if ((o1 instanceof RestfulServiceMappingFileNode) || (o2 instanceof RestfulServiceMappingFileNode)) {
					return 0;
				}
			}

		// All remaining pairs use category first, then the label comparison from ViewerSorter.
		return super.compare(viewer, o1, o2);
	}
}
