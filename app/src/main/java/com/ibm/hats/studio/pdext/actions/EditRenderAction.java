/*
 * Edits a render tag at the caret through InsertRenderWizard. editNode maps the node to a
 * RenderFactory, checks for captured screens, and opens the wizard in editing mode on the active
 * structured document at the caret offset. On OK, the wizard's render factory goes to
 * createEditCommand, which wraps it in an EditRenderCommand.
 */
package com.ibm.hats.studio.pdext.actions;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioMsgDlg;
import com.ibm.hats.studio.pdext.PDExtUtil;
import com.ibm.hats.studio.pdext.commands.EditRenderCommand;
import com.ibm.hats.studio.pdext.commands.EditTagsCommand;
import com.ibm.hats.studio.pdext.factories.FactoryManager;
import com.ibm.hats.studio.pdext.factories.RenderFactory;
import com.ibm.hats.studio.pdext.factories.TagsFactory;
import com.ibm.hats.studio.wizards.HWizardDialog;
import com.ibm.hats.studio.wizards.InsertRenderWizard;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.text.IDocument;
import org.w3c.dom.Node;

public class EditRenderAction  extends EditTagsAction {
	public final static String Copyright = "© Copyright IBM Corp. 2007, 2013.";
 
	public static final String CLASS_NAME = "com.ibm.hats.studio.pdext.actions.EditRenderAction";

	protected TagsFactory editNode(Node node) {	
		try {
			TagsFactory cf = FactoryManager.createTagsFactory(node);
			// Any other tag kind shows an error dialog and returns null.
			if (cf == null || !(cf instanceof RenderFactory)) {
				StudioMsgDlg.openError(getShell(), HatsPlugin.getString("Edit_render_cmd"),  //$NON-NLS-1$
						HatsPlugin.getString("Edit_render_error")); //$NON-NLS-1$
				return null;
			}
			if (!PDExtUtil.checkExistingScreenCaptures(getShell()))
				return null;
			
			IDocument doc = domain.getActiveModel().getStructuredDocument();
			InsertRenderWizard wizard = new InsertRenderWizard((RenderFactory)cf);
			wizard.setDocument(doc);
			wizard.setCursorPosition(getCaretPosition());
			wizard.setEditingComponent(true);
			HWizardDialog dialog = new HWizardDialog(getShell(), wizard);	
			// A cancelled wizard yields null.
			if (dialog.open() != Dialog.OK)
				return null;
			return wizard.getRenderFactory();
		}
		catch (Exception e) {
			// Exceptions are printed and end in the null return below.
			e.printStackTrace();
		}
		return null;
	}
	
	protected EditTagsCommand createEditCommand(TagsFactory nodeFactory) {
		return new EditRenderCommand(nodeFactory);
	}
}
