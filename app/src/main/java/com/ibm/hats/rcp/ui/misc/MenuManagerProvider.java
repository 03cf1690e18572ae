/*
 * Builds a JFace menu from a caller-supplied list, adding each IAction or IContributionItem in
 * list order and skipping any other element, then can attach it to an SWT control as its context
 * menu.
 */
package com.ibm.hats.rcp.ui.misc;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.widgets.Control;

public class MenuManagerProvider {

    private static final String COPYRIGHT = "\u00A9 Copyright IBM Corp. 2007, 2011."; 
	private List items;
	
	public MenuManagerProvider(List items) {
		this.items = items;
	}
	
	public IMenuManager createMenuManager() {
		// A new manager is built on each call from the stored list reference, so list changes show
		// only in menus created afterwards.
		IMenuManager mgr = new MenuManager();
		((MenuManager)mgr).setRemoveAllWhenShown(false);
		Iterator it = items.iterator();
		while (it.hasNext()) {
			Object obj = it.next();
			if (obj instanceof IAction) {
				mgr.add((IAction)obj);
			} else if ( obj instanceof IContributionItem) {
				mgr.add((IContributionItem)obj);
			}
		}

		return mgr;
	}
	
	public void createMenuForControl(Control control) {
		IMenuManager mgr = createMenuManager();

		control.setMenu(((MenuManager)mgr).createContextMenu(control));
	}
}
