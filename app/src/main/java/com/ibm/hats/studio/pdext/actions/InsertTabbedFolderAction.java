/*
 * Inserts a tabbed folder into the page being edited. promptForInputs opens
 * InsertTabbedFolderDialog with the structured document and caret offset, and returns the dialog's
 * content factory, or null on cancel. createInsertCommand wraps that factory in an
 * InsertTabbedFolderCommand, first pointing its script source at a URL-encoded JSP expression when
 * the edited file belongs to a portlet project.
 */
package com.ibm.hats.studio.pdext.actions;

import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.InsertTabbedFolderDialog;
import com.ibm.hats.studio.pdext.commands.InsertHatsCommand;
import com.ibm.hats.studio.pdext.commands.InsertTabbedFolderCommand;
import com.ibm.hats.studio.pdext.factories.HatsFactory;
import com.ibm.hats.studio.pdext.factories.TabbedFolderFactory;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.graphics.Point;
import org.eclipse.ui.IFileEditorInput;

/**
 *	HAT palette action for inserting a tabbed folder.
 * 
 */
public class InsertTabbedFolderAction extends InsertWithPromptAction
{
	public static final String Copyright           = "\u00a9 Copyright Example Vendor 2007, 2013.";
	public static final String CLASS_NAME          = "com.ibm.hats.studio.pdext.actions.InsertTabbedFolderAction"; //$NON-NLS-1$

	/**
	 * @see com.ibm.hats.studio.pdext.actions.InsertWithPromptAction#promptForInputs()
	 */
	protected HatsFactory promptForInputs()
	{
		int curPos = 0;
		if (domain.getTextWidget() != null)
		{
			Point point = domain.getTextWidget().getSelection();
			if (point != null)
			{
				// The selection start serves as the cursor offset; with no text widget or no
				// selection it stays 0.
				curPos = point.x;
			}
		}
		
		IDocument doc = domain.getActiveModel().getStructuredDocument();
		InsertTabbedFolderDialog dlg = new InsertTabbedFolderDialog(getShell());
		dlg.setDocument(doc);
		dlg.setCursorPosition(curPos);
		if (dlg.open() == Window.OK)
		{
			return dlg.getContentFactory();
		}
		return null; 
	}

	/**
	 * @see com.ibm.hats.studio.pdext.actions.InsertWithPromptAction#createInsertCommand(HatsFactory)
	 */
	protected InsertHatsCommand createInsertCommand(HatsFactory hf)
	{
		IProject proj = null;
		try
		{ 
			// Any failure in reaching the file, such as editor input that is not an
			// IFileEditorInput, is printed and leaves proj null, which skips the portlet branch.
			proj = ((IFileEditorInput)domain.getPartSite().getPage().getActiveEditor().getEditorInput()).getFile().getProject();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		TabbedFolderFactory tff = (TabbedFolderFactory)hf;
		if ((proj != null) && StudioFunctions.isPortletProject(proj))
		{
		    tff.setScriptSource(
		            "<%= response.encodeURL(\"/common/TabbedFolder.js\") %>"); //$NON-NLS-1$
		}
		return new InsertTabbedFolderCommand(tff);
	}
}
