/*
 * Connects the workbench's global cut, copy, paste and print commands to the actions a
 * HostConnectEditor owns. setActiveEditor records the editor, and setActivePage then installs that
 * editor's four actions as global handlers. getAction answers the same four IDs from the active
 * editor and passes any other ID to the text editor it is given.
 */
package com.ibm.etools.host.connect.editors;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.part.MultiPageEditorActionBarContributor;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.texteditor.ITextEditorActionConstants;

public class HostConnectEditorContributor extends MultiPageEditorActionBarContributor{

    /**
     * Last editor passed to setActiveEditor. getAction and setActivePage both read it, and both
     * treat it as a HostConnectEditor for the four shared IDs.
     */
    private IEditorPart activeEditorPart;
    
    /**
     * Returns the action for the given ID. Copy, cut, paste and print come from
     * the active host connect editor; other IDs are looked up in the given text editor.
     * @return IAction or null if editor is null.
     */
    protected IAction getAction(ITextEditor editor, String actionID) {
    	// These four branches ignore the editor argument and cast activeEditorPart, so they need a
    	// HostConnectEditor to be active; with any other editor the cast throws.
    	if(actionID.equals(ITextEditorActionConstants.COPY)){
    		return ((HostConnectEditor)activeEditorPart).getCopyAction();
    	}
    	
    	if(actionID.equals(ITextEditorActionConstants.CUT)){
    		return ((HostConnectEditor)activeEditorPart).getCutAction();
    	}

    	if(actionID.equals(ITextEditorActionConstants.PASTE)){
    		return ((HostConnectEditor)activeEditorPart).getPasteAction();
    	}
    	
    	if(actionID.equals(ITextEditorActionConstants.PRINT)){
    		return ((HostConnectEditor)activeEditorPart).getPrintAction();
    	}
    	
        return (editor == null ? null : editor.getAction(actionID));
    }
    
    /**
     * Both contribution hooks are empty, so this contributor adds nothing to menus or toolbars.
     */
    public void contributeToMenu(IMenuManager menu) {
    }

    public void contributeToToolBar(IToolBarManager manager) {
    }

    public void setActiveEditor(IEditorPart editor){
    	
    	// Assigned before the superclass call so that setActivePage, which reads this field, sees
    	// the new editor.
    	activeEditorPart = editor;    	
    	
    	super.setActiveEditor(editor);
    }
    
    public void setActivePage(IEditorPart targetEditor){
    	
    	IActionBars bars= getActionBars();
        if (bars != null) {    	
            // targetEditor is not consulted; the handlers come from the whole multi-page editor,
            // not the page.
            if( (activeEditorPart != null) && (activeEditorPart instanceof HostConnectEditor)){
	        	
	        	bars.setGlobalActionHandler(ActionFactory.CUT.getId(),
	        			((HostConnectEditor)activeEditorPart).getCutAction());
	        	bars.setGlobalActionHandler(ActionFactory.COPY.getId(),
	        			((HostConnectEditor)activeEditorPart).getCopyAction());
	        	bars.setGlobalActionHandler(ActionFactory.PASTE.getId(),
	        			((HostConnectEditor)activeEditorPart).getPasteAction());
	        	bars.setGlobalActionHandler(ActionFactory.PRINT.getId(),
	        			((HostConnectEditor)activeEditorPart).getPrintAction());	        	
	        	
	        	// Refreshes the bars so the new handlers take effect.
	        	bars.updateActionBars();
            }
        }
    	
    }
}
