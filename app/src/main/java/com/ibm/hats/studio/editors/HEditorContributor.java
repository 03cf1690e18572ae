package com.ibm.hats.studio.editors;

import java.util.Vector;

import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.editors.text.TextEditor;
import org.eclipse.ui.part.MultiPageEditorActionBarContributor;

/**
 * HEditorContributor contributes the global actions that are common to the multi-page editors, such as Copy, Cut, Paste, Undo, Redo, Find, Select All and Print.
 * The actions are routed to the source page when it is active, otherwise to the editor's supported actions.
 *
 */
public class HEditorContributor extends MultiPageEditorActionBarContributor
{
	public static final String 	Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";	
	public static final String CLASS_NAME = "com.ibm.hats.studio.editors.HEditorContributor";
	
	private HMultiPageEditor editor;

	/**
	 * CUT appears three times, so it is set more than once with the same handler; the repeats have
	 * no effect.
	 */
	private String[] sourceEditorActions = {
		ActionFactory.COPY.getId(),
		ActionFactory.CUT.getId(),
		ActionFactory.PASTE.getId(),
		ActionFactory.REDO.getId(),
		ActionFactory.UNDO.getId(),
		ActionFactory.FIND.getId(),
		ActionFactory.SELECT_ALL.getId(),
		ActionFactory.PRINT.getId(),
		ActionFactory.CUT.getId(),
		ActionFactory.CUT.getId() };

	/**
	 * Sets the active editor for the contributor.
	 * @param targetEditor
	 */
	public void setActiveEditor(IEditorPart targetEditor)
	{
		// A cast failure here means the contributor was bound to an editor that is not an
		// HMultiPageEditor.
		editor = (HMultiPageEditor) targetEditor;
  		if (editor == null){
  			return;
  		}
	  	if(editor.isSourcePageActive()){
	  		setActivePage(editor.getSourcePage());
	  	} else {
	  		setActivePage(null);
	  	}
  	}	 
	  
	/**
	 * Sets the active page for the contributor.
	 * @param editorPart
	 */
	public void setActivePage(IEditorPart editorPart)
	{
		IActionBars bars = getActionBars();
		// When the source page is active, each global action is routed to the text editor's own
		// action of the same id.
		if (editorPart != null && editorPart instanceof TextEditor)
		{
			// source editor is active
			TextEditor sourceEditor = (TextEditor) editorPart;
			for (int i = 0; i < sourceEditorActions.length; i++)
			{
				bars.setGlobalActionHandler(sourceEditorActions[i], sourceEditor.getAction(sourceEditorActions[i]));
			}
		}
		else 
		{
			if (editor != null)
			{
				Vector actions = editor.getSupportedActions();
				// All text-editor handlers are cleared first so that ids the editor does not
				// support do not keep the source page's actions.
				for(int i=0;i<sourceEditorActions.length;i++){
					bars.setGlobalActionHandler(sourceEditorActions[i], null);
				}
				for (int i = 0; i < actions.size(); i++)
				{
					HGlobalEditorAction action = (HGlobalEditorAction)actions.get(i);
					String id = action.getId();
					bars.setGlobalActionHandler(id, action);
				}
			}
		}
		// Without this call, the handler changes would not show in the menus and toolbars.
		bars.updateActionBars();  
	}
}
