package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.views.nodes.ProjectNode;

import java.util.Vector;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Lists the names of the workspace's HATS projects (web, rich client and EJB projects), whatever
 * the input; the input only makes the viewer fill itself.
 */
public class ProjectListContentProvider implements IStructuredContentProvider {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2003, 2013."; //$NON-NLS-1$

	public Object[] getElements(Object inputElement) {
		Vector projects = StudioFunctions.getAllHProjects();
		// Both lists hold ProjectNodes, which the loop below relies on.
		projects.addAll(StudioFunctions.getAllHEjbProjects());
		Vector names = new Vector();
		for (int i = 0; i < projects.size(); i++) {
			String name = ((ProjectNode) projects.get(i)).getProject().getName();
			// A project found in both lists appears once, in the place it was first found.
			if (!names.contains(name)) {
				names.add(name);
			}
		}
		return names.toArray();
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
