package com.ibm.hats.studio.misc;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.views.HatsProjectView;
import com.ibm.hats.studio.views.ProjectTreeView;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.team.core.RepositoryProvider;

/**
 * Custom MenuManager implementation for diasbling some (in particular the team
 * ones) of the built in menu items.
 * 
 * 
 */
public class PopupMenuManager extends MenuManager {
	public static final String Copyright = 
		"© Copyright IBM Corp. 2007, 2013.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.misc.PopupMenuManager";
	private IStructuredSelection selection;

	/**
	 * Team items that may stay visible, and only while a single shared project is selected.
	 */
	private final static String[] SUPPORTED_CONTRIBUTION_ITEMS = {
			"team.main", "compareWithMenu" };

	/**
	 * Creates a new instance
	 */
	public PopupMenuManager() {
		super();
	}

	/*
	 * @see org.eclipse.jface.action.MenuManager#update(boolean, boolean)
	 */
	protected void update(boolean force, boolean recursive) {
		boolean bAdditions = false;
		IContributionItem[] items = getItems();
		// Items are checked in menu order; only those after the "additions" separator are
		// considered for hiding, and items without an ID are left alone.
		for (int i = 0; i < items.length; i++) {
			if (items[i].getId() != null) {
				if (items[i].getId().equals("additions")) {
					bAdditions = true;
				} else {
					// If a contribution item exists in the
					// "additions" group and is *not* one of the
					// items we support, it's hidden.
					if (bAdditions) {
						if (!isSupportedContributionItem(items[i])) {
							// Hidden items are never made visible again by this manager, so a
							// later update with a different selection keeps them hidden.
							items[i].setVisible(false);
						}
					}
				}
			}
		}
		// Visibility must be set before the base update so it takes effect in the rebuilt menu.
		super.update(force, recursive);
	}

	/**
	 * Returns whether the item is a supported contribution item.
	 * 
	 * @param item
	 *            The contribution item
	 * 
	 * @return True if this is a supported contribution item, else false.
	 */
	private boolean isSupportedContributionItem(IContributionItem item) {
		// An item without an ID is always supported.
		if (item.getId() == null) {
			return true;
		}

		// Is this an item contributed by the webservices plugin?
		// Only show it if web services are available for the selected
		// project.
		if (item.getId().equals("org.eclipse.wst.ws.ui.webservice.category.popupMenu")) {
			// The web services item is shown only for exactly one selected project and when the
			// active HATS project view reports web services available.
			if (isWebServicesSourceFile()) {
				return true;
			}
		}

		// Is this one of the items implemented by the team support?
		for (int i = 0; i < SUPPORTED_CONTRIBUTION_ITEMS.length; i++) {
			if (SUPPORTED_CONTRIBUTION_ITEMS[i].equals(item.getId())) {
				// Only show them for a shared project.
				if (isProjectShared()) {
					return true;
				}
			}
		}

		// This is not a supported contribution item.
		return false;
	}

	/**
	 * @return Returns true if the selection is a shared project otherwise false
	 */
	protected boolean isProjectShared() {
		// Be sure that only one project is selected.
		IProject[] projects = getSelectedProjects();
		if (projects.length != 1) {
			return false;
		}
		// Get the selected project.
		IProject project = projects[0];
		// Check if project is accessible otherwise the RepositoryProvider will
		// cause exception.
		if (!(project.isAccessible())) {
			return false;
		}
		// return true if the project is shared otherwise false.
		if (RepositoryProvider.getProvider(project) != null) {
			return true;
		}
		return false;
	}

	/**
	 * Sets the structured selection
	 * 
	 * @param selection
	 *            The selection
	 */
	public void setSelection(IStructuredSelection selection) {
		this.selection = selection;
	}

	protected IProject[] getSelectedProjects() {
		ArrayList result = null;
		// A null or empty selection ends up as an empty array, never null.
		if (selection == null || selection.isEmpty()) {
			result = null;
		} else {
			result = new ArrayList();
			for (Iterator elements = selection.iterator(); elements.hasNext();) {
				Object next = elements.next();
				if (next instanceof IProject) {
					result.add(next);
				} else if (next instanceof IAdaptable) {
					IAdaptable adaptable = (IAdaptable) next;
					Object adapter = adaptable.getAdapter(IResource.class);
					if ((adapter instanceof IProject) && !result.contains(adapter)) {
						result.add(adapter);
					} else if (adapter instanceof IResource) {
						IProject project = ((IResource) adapter).getProject();
						if (!result.contains(project)) {
							result.add(project);
						}
					}
				}
			}
		}
		if (result == null || result.isEmpty()) {
			return new IProject[] {};
		}

		IProject[] projects = new IProject[result.size()];
		result.toArray(projects);
		return projects;
	}

	/**
	 * Returns whether the selected project has available webservices.
	 * 
	 * @return True if this project has available webservices, and false
	 *         otherwise.
	 */
	protected boolean isWebServicesSourceFile() {
		IProject[] projects = getSelectedProjects();
		if (projects.length != 1) {
			return false;
		}
		ProjectTreeView projectView = HatsPlugin.getActiveProjectView();
		if (projectView != null) {
			if (projectView instanceof HatsProjectView) {
				return ((HatsProjectView) projectView).isWebServicesAvailable();
			}
		}
		return false;
	}
}
