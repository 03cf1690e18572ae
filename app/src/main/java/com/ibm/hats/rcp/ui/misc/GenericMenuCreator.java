/*
 * Builds a context menu for a control from a list holding JFace actions and contribution items.
 * Each call to getMenu(Control) fills a new MenuManager, so a list set through setActions appears
 * in the next menu. getMenu(Menu) returns null, so no menu is offered under a parent menu.
 */
package com.ibm.hats.rcp.ui.misc;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;

public class GenericMenuCreator implements IMenuCreator {

	private final static String COPYRIGHT = "© Copyright Acme Software 2007, 2011."; //$NON-NLS-1$

	private List actions;

	public GenericMenuCreator(List actions) {
		this.actions = actions;
	}

	public void dispose() {
		// nothing to do
	}

	public Menu getMenu(Control parent) {
		return createMenuManager().createContextMenu(parent);
	}

	public Menu getMenu(Menu parent) {
		// not interested
		return null;
	}

	/**
	 * The actions list must be non-null, since it is iterated here without a check.
	 */
	protected MenuManager createMenuManager() {
		MenuManager mgr = new MenuManager();
		Iterator it = actions.iterator();
		while (it.hasNext()) {
			Object obj = it.next();
			if (obj instanceof IAction) {
				mgr.add((IAction) obj);
				// An object that is both an IAction and an IContributionItem is added only once,
				// as an action.
				continue;
			}

			// Entries of any other type are skipped without notice.
			if (obj instanceof IContributionItem) {
				mgr.add((IContributionItem) obj);
			}
		}
		return mgr;
	}

	/**
	 * Returns the actions
	 * 
	 * @return List
	 */
	public List getActions() {
		return actions;
	}

	/**
	 * Sets the actions
	 * 
	 * @param actions
	 *            The actions to set
	 */
	public void setActions(List actions) {
		this.actions = actions;
	}

}
