/*
 * Edits an existing HATS component tag at the caret through the component wizard. editNode maps
 * the node to a ComponentFactory, checks for captured screens, then opens InsertComponentWizard in
 * editing mode on the active structured document at the caret offset. The factory the wizard holds
 * after OK goes to createEditCommand, which wraps it in an EditComponentCommand.
 */
package com.ibm.hats.studio.pdext.actions;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioMsgDlg;
import com.ibm.hats.studio.pdext.PDExtUtil;
import com.ibm.hats.studio.pdext.commands.EditComponentCommand;
import com.ibm.hats.studio.pdext.commands.EditTagsCommand;
import com.ibm.hats.studio.pdext.factories.ComponentFactory;
import com.ibm.hats.studio.pdext.factories.FactoryManager;
import com.ibm.hats.studio.pdext.factories.TagsFactory;
import com.ibm.hats.studio.wizards.HWizardDialog;
import com.ibm.hats.studio.wizards.InsertComponentWizard;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.text.IDocument;
import org.w3c.dom.Node;

public class EditComponentAction  extends EditTagsAction {
	public final static String Copyright = "© Copyright IBM Corp. 2007, 2013.";
 
	public static final String CLASS_NAME = "com.ibm.hats.studio.pdext.actions.EditComponentAction";

	protected TagsFactory editNode(Node node) {	
		try {
			TagsFactory cf = FactoryManager.createTagsFactory(node);
			// A null factory or any other tag kind shows an error dialog and returns null.
			if (cf == null || !(cf instanceof ComponentFactory)) {
				StudioMsgDlg.openError(getShell(), HatsPlugin.getString("Edit_component_cmd"),  //$NON-NLS-1$
						HatsPlugin.getString("Edit_component_error")); //$NON-NLS-1$
				return null;
			}
			if (!PDExtUtil.checkExistingScreenCaptures(getShell()))
				return null;
			
			IDocument doc = domain.getActiveModel().getStructuredDocument();
			InsertComponentWizard wizard = new InsertComponentWizard((ComponentFactory)cf);
			wizard.setDocument(doc);
			wizard.setCursorPosition(getCaretPosition());
			wizard.setEditingComponent(true);
			HWizardDialog dialog = new HWizardDialog(getShell(), wizard);	
			// Cancelling the wizard returns null, so no edited factory is produced.
			if (dialog.open() != Dialog.OK)
				return null;
			return wizard.getComponentFactory();
		}
		catch (Exception e) {
			// Any exception from the factory lookup or the wizard is printed, and null is
			// returned.
			e.printStackTrace();
		}
		return null;
	}
	
	protected EditTagsCommand createEditCommand(TagsFactory nodeFactory) {
		return new EditComponentCommand(nodeFactory);
	}
}
