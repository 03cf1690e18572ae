/*
 * Rebuilds the workbench's global action handlers each time the multi-page editor switches pages.
 * For the design page, every registered action with an id becomes a global handler and key
 * binding. For the source page, its own text actions are refreshed instead.
 */
package com.ibm.hats.vme.editor;

import java.util.Iterator;

import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.actions.WorkbenchPartAction;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.part.MultiPageEditorActionBarContributor;

/**
 * Contributor for Vme View
 * 
 *  
 */
public class VmeEditorActionBarContributor extends
		MultiPageEditorActionBarContributor {

	/* (non-JSDoc)
	 * @see org.eclipse.ui.part.MultiPageEditorActionBarContributor#setActivePage(org.eclipse.ui.IEditorPart)
	 */
	public void setActivePage(IEditorPart activeEditorPart) {
		// Cleared first so that handlers from the page that was active before do not stay bound
		// after the switch.
		getActionBars().clearGlobalActionHandlers();

		if (activeEditorPart instanceof VmeDesignPage) {
			String[] scopes = null;
			ActionRegistry registry = (ActionRegistry) ((VmeDesignPage) activeEditorPart)
					.getAdapter(ActionRegistry.class);
			if (registry != null) {
				for (Iterator iter = registry.getActions(); iter.hasNext();) {
					Action action = (Action) iter.next();
					// Handlers and key bindings are keyed by action id, so actions without an id
					// are skipped here but are still updated below.
					if (action.getId() != null) {
						getActionBars().setGlobalActionHandler(action.getId(),
								(action));
						activeEditorPart.getSite().getKeyBindingService()
								.registerAction(action);
					}
					if (action instanceof WorkbenchPartAction) {
						((WorkbenchPartAction) action).update();
					}
				}
			}
		} else if (activeEditorPart instanceof VmeSourcePage) {
			((VmeSourcePage) activeEditorPart).updateActions();
		}
		// Runs for any page type, even one that is neither page, so the cleared or new handlers
		// always reach the UI.
		getActionBars().updateActionBars();
	}
}
