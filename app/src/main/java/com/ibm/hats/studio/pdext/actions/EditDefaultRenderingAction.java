/*
 * Edits a default rendering tag at the caret through InsertDefaultRenderingWizard. editNode
 * accepts only a node that maps to a DefaultRenderingFactory, requires captured screens, opens the
 * wizard at the caret, and returns the wizard's factory on OK. createEditCommand wraps that
 * factory in an EditDefaultRenderingCommand.
 */
package com.ibm.hats.studio.pdext.actions;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioMsgDlg;
import com.ibm.hats.studio.pdext.PDExtUtil;
import com.ibm.hats.studio.pdext.commands.EditDefaultRenderingCommand;
import com.ibm.hats.studio.pdext.commands.EditTagsCommand;
import com.ibm.hats.studio.pdext.factories.DefaultRenderingFactory;
import com.ibm.hats.studio.pdext.factories.FactoryManager;
import com.ibm.hats.studio.pdext.factories.TagsFactory;
import com.ibm.hats.studio.wizards.HWizardDialog;
import com.ibm.hats.studio.wizards.InsertDefaultRenderingWizard;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.text.IDocument;
import org.eclipse.swt.graphics.Point;
import org.w3c.dom.Node;

public class EditDefaultRenderingAction  extends EditTagsAction {
	public final static String Copyright = "© Copyright IBM Corp. 2007, 2013.";
 
	public static final String CLASS_NAME = "com.ibm.hats.studio.pdext.actions.EditDefaultRenderingAction";

	protected TagsFactory editNode(Node node) {	
		TagsFactory cf = FactoryManager.createTagsFactory(node);
		// Any other tag kind shows an error dialog and returns null.
		if (cf == null || !(cf instanceof DefaultRenderingFactory)) {
			StudioMsgDlg.openError(getShell(), HatsPlugin.getString("Edit_default_rendering_cmd"),  //$NON-NLS-1$
					HatsPlugin.getString("Edit_default_rendering_error")); //$NON-NLS-1$
			return null;
		}
		if (!PDExtUtil.checkExistingScreenCaptures(getShell()))
			return null;
		
		// The offset is read from the text widget's selection start (x of the point) and stays 0
		// without a widget or selection; unlike getCaretPosition, it never asks an HTMLEditor for
		// its caret offset.
		int curPos = 0;
		if (domain.getTextWidget() != null) {
			Point point = domain.getTextWidget().getSelection();
			if (point != null)
				curPos = point.x;	
		}
		// There is no catch here, so an exception from the model lookup or the wizard propagates
		// to the caller.
		IDocument doc = domain.getActiveModel().getStructuredDocument();
		InsertDefaultRenderingWizard wizard = new InsertDefaultRenderingWizard((DefaultRenderingFactory)cf);
		wizard.setDocument(doc);
		wizard.setCursorPosition(curPos);
		HWizardDialog dialog = new HWizardDialog(getShell(), wizard);	
		if (dialog.open() == Dialog.OK)
			return wizard.getDefaultRenderingFactory();
		else
			return null;
	}
	
	protected EditTagsCommand createEditCommand(TagsFactory nodeFactory) {
		return new EditDefaultRenderingCommand(nodeFactory);
	}
}
