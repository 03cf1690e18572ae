/*
 * Supplies the action bars of the multi-page host connect editor. It remembers the active editor,
 * routes the global cut, copy and paste handlers to that editor's own actions when a page is
 * activated, and adds one sample action to a new editor menu and to the toolbar. The sample action
 * only shows an information dialog. setActiveEditor must run before setActivePage, or before
 * getAction is called with the copy, cut or paste IDs, because those cast the stored editor to
 * HostConnectEditor.
 */
package com.ibm.etools.host.connect.editors;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.part.MultiPageEditorActionBarContributor;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.texteditor.ITextEditorActionConstants;

public class HostConnectEditorContributor
	extends MultiPageEditorActionBarContributor {


    /**
     * Holds the last part passed to setActiveEditor; it is cast to HostConnectEditor wherever it
     * is used, so it must be of that type.
     */
    private IEditorPart activeEditorPart;
    private Action hostConnectAction;

    /**
     * Creates a multi-page contributor.
     */
    public HostConnectEditorContributor() {
            super();
            createActions();
    }
    /**
     * Returns the copy, cut or paste action of the active editor, or the
     * action registered with the given text editor.
     * @return IAction or null if editor is null.
     */
    protected IAction getAction(ITextEditor editor, String actionID) {
        // Copy, cut and paste always come from the active editor, whatever editor is passed in;
        // any other ID is looked up on the given text editor, giving null when that editor is
        // null.
        if (actionID.equals(ITextEditorActionConstants.COPY)) {
            return ((HostConnectEditor) activeEditorPart).getCopyAction();
        } else if (actionID.equals(ITextEditorActionConstants.CUT)) {
            return ((HostConnectEditor) activeEditorPart).getCutAction();
        } else if (actionID.equals(ITextEditorActionConstants.PASTE)) {
            return ((HostConnectEditor) activeEditorPart).getPasteAction();
        } else
            return (editor == null ? null : editor.getAction(actionID));
    }

    public void setActiveEditor(IEditorPart part) {
            // Assigned before super.setActiveEditor runs, so any setActivePage call made during
            // that call reads the new editor.
            activeEditorPart = part;
            super.setActiveEditor(part); 
    }
    
	/**
	 * @see org.eclipse.ui.part.MultiPageEditorActionBarContributor#setActivePage(IEditorPart)
	 */
	public void setActivePage(IEditorPart part) {
		  // The part argument is not used: the handlers always come from the whole active editor,
		  // and nothing is set until both the action bars and an editor exist.
		  IActionBars actionBars=getActionBars();
		    if(actionBars!=null && activeEditorPart!=null){
		      actionBars.setGlobalActionHandler(
		        ActionFactory.CUT.getId(),
		        ((HostConnectEditor)activeEditorPart).getCutAction()
		      );
		      actionBars.setGlobalActionHandler(
		        ActionFactory.COPY.getId(),
		        ((HostConnectEditor)activeEditorPart).getCopyAction()
		      );
		      actionBars.setGlobalActionHandler(
		        ActionFactory.PASTE.getId(),
		        ((HostConnectEditor)activeEditorPart).getPasteAction()
		      );
		      // Needed for the newly set global handlers to take effect in the menus and toolbar.
		      actionBars.updateActionBars();
		    }
	}

    private void createActions() {
            // Created once in the constructor, and the same instance is shared by the menu and the
            // toolbar.
            hostConnectAction = new Action() {

                    public void run() {
                            MessageDialog.openInformation(null, "Connect Plug-in",
                                    "Host Connect Action Executed");
                    }
            };

            hostConnectAction.setText("Host Connect Action");
            hostConnectAction
                            .setToolTipText("Host Connect Action tool tip");
            hostConnectAction.setImageDescriptor(PlatformUI.getWorkbench()
                            .getSharedImages().getImageDescriptor(
                                            "IMG_OBJS_TASK_TSK"));
    }

    public void contributeToMenu(IMenuManager manager) {
            // The ampersand makes M the menu's mnemonic; the menu is placed at the front of the
            // "additions" group.
            IMenuManager menu = new MenuManager("Editor &Menu");
            manager.prependToGroup("additions", menu);
            menu.add(hostConnectAction);

    }

    public void contributeToToolBar(IToolBarManager manager) {
            manager.add(new Separator());
            manager.add(hostConnectAction);
    }
}
