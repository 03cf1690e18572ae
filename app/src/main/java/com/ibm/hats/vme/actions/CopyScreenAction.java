package com.ibm.hats.vme.actions;

import com.ibm.hats.vme.dnd.MacroScreenTransfer;
import com.ibm.hats.vme.editparts.MacroScreenEditPart;
import com.ibm.hats.vme.model.MacroScreenModel;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.internal.GEFMessages;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;

/**
 * Copies the selected screens to the clipboard, from where the paste action adds copies of them
 * (with the relationships among them) to this or another macro.
 */
public class CopyScreenAction extends SelectionAction {

	private static final String COPYRIGHT = "© Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	public CopyScreenAction(IWorkbenchPart part) {
		super(part);
	}

	protected void init() {
		super.init();
		setText(GEFMessages.CopyAction_Label);
		setToolTipText(GEFMessages.CopyAction_Tooltip);
		setId(ActionFactory.COPY.getId());
		// The standard copy command id, so the workbench's copy key binding reaches this action.
		setActionDefinitionId("org.eclipse.ui.edit.copy"); //$NON-NLS-1$
		setImageDescriptor(PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_TOOL_COPY));
		setDisabledImageDescriptor(PlatformUI.getWorkbench().getSharedImages()
				.getImageDescriptor(ISharedImages.IMG_TOOL_COPY_DISABLED));
		// Starts disabled; the first selection update works out the real state.
		setEnabled(false);
	}

	/** Enabled when at least one screen is selected. */
	protected boolean calculateEnabled() {
		return getSelectedScreenModels().length > 0;
	}

	/** The models of the selected screens; other selected objects are left out. */
	protected MacroScreenModel[] getSelectedScreenModels() {
		List ret = new ArrayList();
		List objects = getSelectedObjects();
		if (objects != null) {
			for (int i = 0; i < objects.size(); i++) {
				if (objects.get(i) instanceof MacroScreenEditPart) {
					ret.add(((EditPart) objects.get(i)).getModel());
				}
			}
		}
		return (MacroScreenModel[]) ret.toArray(new MacroScreenModel[ret.size()]);
	}

	public void run() {
		copyToClipboard(getSelectedScreenModels());
	}

	/** Puts the screens on the clipboard. */
	protected void copyToClipboard(MacroScreenModel[] models) {
		// With nothing selected, the clipboard is left as it is.
		if (models.length == 0) {
			return;
		}
		Clipboard clipboard = new Clipboard(Display.getDefault());
		try {
			// The whole array is one clipboard item, and only the macro screen transfer is
			// offered, so only a receiver of that format can take it.
			clipboard.setContents(new Object[] { models }, new Transfer[] { MacroScreenTransfer.getInstance() });
		} finally {
			// Disposed in finally so the native clipboard handle is released even when setContents
			// throws.
			clipboard.dispose();
		}
	}
}
