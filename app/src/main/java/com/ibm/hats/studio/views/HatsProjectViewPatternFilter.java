package com.ibm.hats.studio.views;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.views.nodes.ContainerNode;
import com.ibm.hats.studio.views.nodes.ITreeNode;
import com.ibm.hats.studio.views.nodes.NonResourceNode;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.ui.dialogs.PatternFilter;

/**
 * Pattern filter for the project explorer
 * 
 */
public class HatsProjectViewPatternFilter extends PatternFilter {
	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";
	public static final String CLASS_NAME = HatsProjectViewPatternFilter.class.getName();

	public boolean isElementSelectable(Object element) {
		return true;
	}

	// Tests for text matches in files and folders from the tree
	protected boolean isLeafMatch(Viewer viewer, Object element) {
		// Container and non-resource nodes never match by themselves, only leaf nodes do.
		if (element instanceof ContainerNode || element instanceof NonResourceNode)
			return false;

		String labelText = "";
		String tempLabelText = "";

		if (element instanceof ITreeNode) {
			ITreeNode desc = (ITreeNode) element;
			labelText = desc.getName();

			// Retrieve the filter string
			String filterString = HatsPlugin.getHatsProjectView().getFilteredTree()
					.getTheFilterString();

			// If the filter contains a dot, match against the name as is
			if (filterString.indexOf('.') != -1) {
				if (wordMatches(labelText))
					return true;
			}

			// Do not include the dot in the search if present
			if (labelText.indexOf('.') != -1) {
				String[] split = labelText.split("\\.");
				for (int i = 0; i < split.length; i++) {
					tempLabelText = tempLabelText.concat(split[i]);
				}
				labelText = tempLabelText;
			}

			// Do a general match if needed
			if (wordMatches(labelText))
				return true;
		}

		return false;
	}
}
