package com.ibm.hats.vme.editor;

import com.ibm.hats.vme.actions.CopyAsImageAction;
import com.ibm.hats.vme.actions.ResetLayoutAction;

import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.actions.GEFActionConstants;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.actions.ActionFactory;

/**
 * Context menu of the design page: undo and redo; cut, copy, paste and delete of screens; the
 * macro action commands (edit, remove, move up and down); rename and reorder of screens and
 * relationships; layout and copy as image; and properties. Only enabled actions are shown.
 */
public class VmeDesignPageContextMenuProvider extends ContextMenuProvider {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	/** Ids of the macro action commands, as the actions set them. */
	public static final String EDIT_MACRO_ACTION_ID = "com.ibm.hats.vme.editScreenAction"; //$NON-NLS-1$
	public static final String REMOVE_MACRO_ACTION_ID = "com.ibm.hats.vme.removeScreenAction"; //$NON-NLS-1$
	public static final String MOVE_UP_MACRO_ACTION_ID = "com.ibm.hats.vme.moveUpScreenAction"; //$NON-NLS-1$
	public static final String MOVE_DOWN_MACRO_ACTION_ID = "com.ibm.hats.vme.moveDownScreenAction"; //$NON-NLS-1$
	public static final String REORDER_ID = "com.ibm.hats.vme.reorder"; //$NON-NLS-1$

	private VmeDesignPage designPage;

	public VmeDesignPageContextMenuProvider(VmeDesignPage designPage) {
		super(designPage.getGraphicalViewer());
		this.designPage = designPage;
	}

	private ActionRegistry getActionRegistry() {
		return (ActionRegistry) designPage.getAdapter(ActionRegistry.class);
	}

	public void buildContextMenu(IMenuManager menu) {
		GEFActionConstants.addStandardActionGroups(menu);

		add(menu, GEFActionConstants.GROUP_UNDO, ActionFactory.UNDO.getId());
		add(menu, GEFActionConstants.GROUP_UNDO, ActionFactory.REDO.getId());

		add(menu, GEFActionConstants.GROUP_COPY, ActionFactory.CUT.getId());
		add(menu, GEFActionConstants.GROUP_COPY, ActionFactory.COPY.getId());
		add(menu, GEFActionConstants.GROUP_COPY, ActionFactory.PASTE.getId());

		add(menu, GEFActionConstants.GROUP_EDIT, EDIT_MACRO_ACTION_ID);
		add(menu, GEFActionConstants.GROUP_EDIT, REMOVE_MACRO_ACTION_ID);
		add(menu, GEFActionConstants.GROUP_EDIT, MOVE_UP_MACRO_ACTION_ID);
		add(menu, GEFActionConstants.GROUP_EDIT, MOVE_DOWN_MACRO_ACTION_ID);
		add(menu, GEFActionConstants.GROUP_EDIT, ActionFactory.DELETE.getId());
		add(menu, GEFActionConstants.GROUP_EDIT, ActionFactory.RENAME.getId());
		add(menu, GEFActionConstants.GROUP_EDIT, REORDER_ID);

		add(menu, GEFActionConstants.GROUP_VIEW, ResetLayoutAction.ID);
		add(menu, GEFActionConstants.GROUP_VIEW, CopyAsImageAction.ID);

		add(menu, GEFActionConstants.GROUP_REST, ActionFactory.PROPERTIES.getId());
	}

	/** Adds the registered action with the id to the group, when it exists and is enabled. */
	private void add(IMenuManager menu, String group, String id) {
		ActionRegistry registry = getActionRegistry();
		IAction action = registry != null ? registry.getAction(id) : null;
		if (action != null && action.isEnabled()) {
			menu.appendToGroup(group, action);
		}
	}
}
