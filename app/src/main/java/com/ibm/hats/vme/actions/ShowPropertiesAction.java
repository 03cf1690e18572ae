package com.ibm.hats.vme.actions;

import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.editor.VmeDesignPage;
import com.ibm.hats.vme.editparts.MacroEditPart;
import com.ibm.hats.vme.editparts.MacroScreenEditPart;
import com.ibm.hats.vme.properties.GeneralMacroPropertiesPage;
import com.ibm.hats.vme.properties.GeneralScreenPropertiesPage;
import com.ibm.hats.vme.properties.MacroVariablesPropertiesPage;
import com.ibm.hats.vme.properties.ScreenActionsPropertiesPage;
import com.ibm.hats.vme.properties.ScreenNavigationPropertiesPage;
import com.ibm.hats.vme.properties.ScreenRecoPropertiesPage;
import com.ibm.hats.vme.properties.VmeMacroPropertyDialog;
import com.ibm.hats.vme.properties.VmePropertyDialog;
import com.ibm.hats.vme.properties.VmeScreenPropertyDialog;

import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.preference.PreferenceNode;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.dialogs.PropertyPage;

/**
 * Opens the properties dialog of the one selected screen or of the macro (the diagram itself):
 * the screen's general, recognition, actions and navigation pages, or the macro's general and
 * variables pages. Each page's node id is its class name, the form in which the model remembers
 * the last page shown. The pages' changes run as one command on the design page.
 */
public class ShowPropertiesAction extends SelectionAction {

	private static final String COPYRIGHT = "© Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	private VmeDesignPage designPage;

	public ShowPropertiesAction(VmeDesignPage designPage) {
		super(designPage);
		this.designPage = designPage;
	}

	protected void init() {
		super.init();
		setText(Messages.getString("ShowPropertiesAction.caption")); //$NON-NLS-1$
		setToolTipText(Messages.getString("ShowPropertiesAction.tooltip")); //$NON-NLS-1$
		setId(ActionFactory.PROPERTIES.getId());
		setActionDefinitionId("org.eclipse.ui.file.properties"); //$NON-NLS-1$
		setEnabled(false);
	}

	/** Enabled when exactly one screen, or the macro, is selected. */
	protected boolean calculateEnabled() {
		return getSelectedPart() != null;
	}

	private Object getSelectedPart() {
		List objects = getSelectedObjects();
		// More than one selected object disables the action, even when all of them are screens.
		if (objects == null || objects.size() != 1) {
			return null;
		}
		Object o = objects.get(0);
		if (o instanceof MacroScreenEditPart || o instanceof MacroEditPart) {
			return o;
		}
		return null;
	}

	public void run() {
		Object part = getSelectedPart();
		if (part == null || designPage == null) {
			return;
		}
		PreferenceManager manager = new PreferenceManager();
		VmePropertyDialog dialog;
		StructuredSelection selection = new StructuredSelection(part);
		if (part instanceof MacroScreenEditPart) {
			addPage(manager, new GeneralScreenPropertiesPage(), "GeneralScreenPropertiesPage.title", part); //$NON-NLS-1$
			addPage(manager, new ScreenRecoPropertiesPage(), "ScreenRecoPropertiesPage.title", part); //$NON-NLS-1$
			addPage(manager, new ScreenActionsPropertiesPage(), "ScreenActionsPropertiesPage.title", part); //$NON-NLS-1$
			addPage(manager, new ScreenNavigationPropertiesPage(), "ScreenNavigationPropertiesPage.title", part); //$NON-NLS-1$
			dialog = new VmeScreenPropertyDialog(designPage.getSite().getShell(), manager, selection,
					designPage.getVmeEditor());
		} else {
			addPage(manager, new GeneralMacroPropertiesPage(), "GeneralMacroPropertiesPage.title", part); //$NON-NLS-1$
			addPage(manager, new MacroVariablesPropertiesPage(), "MacroVariablesPropertiesPage.title", part); //$NON-NLS-1$
			dialog = new VmeMacroPropertyDialog(designPage.getSite().getShell(), manager, selection,
					designPage.getVmeEditor());
		}
		dialog.open();
	}

	private static void addPage(PreferenceManager manager, PropertyPage page, String titleKey, Object element) {
		// The selected edit part must be IAdaptable, or this cast fails.
		page.setElement((IAdaptable) element);
		page.setTitle(Messages.getString(titleKey));
		// The node id is the page's class name, the form in which the model remembers the last
		// page shown; renaming a page class loses that memory.
		PreferenceNode node = new PreferenceNode(page.getClass().getName(), page);
		// Pages are added to the root in call order, which is the order the dialog lists them in.
		manager.addToRoot(node);
	}
}
