package com.ibm.hats.vme.actions;

import com.ibm.hats.vme.editparts.MacroActionEditPart;
import com.ibm.hats.vme.model.MacroActionModel;
import com.ibm.hats.vme.model.MacroScreenModel;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Base of the actions that work on the macro actions selected in the design page (the action
 * rows shown inside the screens). It is enabled when only macro actions are selected, and only
 * one of them unless the subclass handles several.
 */
public abstract class AbstractMacroActionAction extends SelectionAction {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	public AbstractMacroActionAction(IWorkbenchPart part) {
		super(part);
	}

	/** Whether the action works on more than one selected macro action at a time. */
	protected abstract boolean canHandleMultipleActions();

	/**
	 * Enabled when the selection holds at least one object and every selected object is a macro
	 * action; with more than one, only if the subclass handles several.
	 */
	protected boolean calculateEnabled() {
		List selected = getSelectedObjects();
		if (selected == null || selected.isEmpty()) {
			return false;
		}
		for (int i = 0; i < selected.size(); i++) {
			if (!(selected.get(i) instanceof MacroActionEditPart)) {
				return false;
			}
		}
		// A single macro action is always accepted; several are accepted only when the subclass
		// says it handles them.
		return selected.size() == 1 || canHandleMultipleActions();
	}

	/**
	 * Returns the models of the selected macro actions, in selection order; other selected
	 * objects are left out.
	 */
	protected MacroActionModel[] getSelectedActionModels() {
		List ret = new ArrayList();
		List selected = getSelectedObjects();
		if (selected != null) {
			for (int i = 0; i < selected.size(); i++) {
				Object o = selected.get(i);
				if (o instanceof MacroActionEditPart) {
					ret.add(((EditPart) o).getModel());
				}
			}
		}
		return (MacroActionModel[]) ret.toArray(new MacroActionModel[ret.size()]);
	}

	/**
	 * Whether all selected macro actions belong to the same screen (false when none is
	 * selected).
	 */
	protected boolean oneMacroScreensSelected() {
		MacroActionModel[] models = getSelectedActionModels();
		if (models.length == 0) {
			return false;
		}
		MacroScreenModel screen = models[0].getScreenModel();
		// Starts at 1 because the first model's screen is the one the others are compared with.
		for (int i = 1; i < models.length; i++) {
			if (models[i].getScreenModel() != screen) {
				return false;
			}
		}
		// Also false when every selected action has a null screen.
		return screen != null;
	}

	/**
	 * Returns the selected actions in the order they have on the screen (the order of
	 * allActions); an action is matched by the HOD action it wraps. Selected actions not found
	 * among allActions are left out.
	 */
	protected MacroActionModel[] orderSelectedObjects(MacroActionModel[] selected, MacroActionModel[] allActions) {
		List ret = new ArrayList();
		// The outer loop runs over allActions, so the result follows the screen's order and not
		// the selection order.
		for (int j = 0; j < allActions.length; j++) {
			for (int i = 0; i < selected.length; i++) {
				// Compared by the identity of the wrapped HOD action, so a different model object
				// that wraps the same action still matches.
				if (selected[i].getHodMacroAction() == allActions[j].getHodMacroAction()) {
					ret.add(selected[i]);
					// The break keeps each screen position from adding more than one selected
					// model; the first match wins.
					break;
				}
			}
		}
		return (MacroActionModel[]) ret.toArray(new MacroActionModel[ret.size()]);
	}
}
