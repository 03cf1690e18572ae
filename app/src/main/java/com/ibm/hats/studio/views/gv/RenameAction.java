/*
 * Renames a global variable in place: when run with exactly one GVItem selected, it overlays a
 * framed text field on the selected row of the GVView tree. Return or focus loss validates the
 * typed name and calls StudioFunctions.renameGlobalVariable on the project named by the item's
 * application name, while Escape discards the edit. After a rename, a new GVItem carrying the new
 * name goes to the view so that its next refresh selects it. Each run builds a fresh editor, frame
 * and text field, and disposeTextWidget tears them down; a null textEditor means no edit is open.
 */
package com.ibm.hats.studio.views.gv;

import com.ibm.hats.common.GVItem;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TreeEditor;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.actions.SelectionListenerAction;

/**
 * Rename a global variable name.
 *
 */
public class RenameAction extends SelectionListenerAction {
    
    public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
    public static final String CLASS_NAME = "com.ibm.hats.studio.views.gv.RenameAction";
    
    protected GVView gvView;
    /**
     * Set by updateSelection only when exactly one GVItem is selected; run does nothing while it
     * is null.
     */
    protected GVItem gvItem;
    
    /**
     * These three widgets exist only while an inline edit is open.
     */
    private TreeEditor treeEditor;
    private Text textEditor;
    private Composite textEditorParent;

    /**
     * Constructor for RenameAction.
     */
    public RenameAction(GVView gvView) {
        super(HatsPlugin.getString("renameMenuItem"));
        this.gvView = gvView;
    }
    
    /* (non-Javadoc)
     * Method declared on IAction.
     */
    public void run() {
        if ((gvItem == null) || (gvView == null)) return;
        queryNewResourceNameInline();
    }

    private void queryNewResourceNameInline() {
        Tree tree = gvView.getTreeControl();
        treeEditor = new TreeEditor(tree);

        // The frame stays hidden until the tree editor has placed it over the row.
        textEditorParent = new Composite(tree, SWT.NONE);
        textEditorParent.setVisible(false);
        textEditorParent.addListener(SWT.Paint, new Listener() {
          public void handleEvent(Event e) {
            Point textSize = textEditor.getSize();
            Point parentSize = textEditorParent.getSize();
            // Draws a one-pixel frame around the text: width is text width plus 4, capped at the
            // frame width minus 1. Example: text 60 wide in a 200-wide frame gives 64; text 250
            // wide gives 199.
            e.gc.drawRectangle(0, 0, Math.min(textSize.x + 4, parentSize.x - 1), parentSize.y - 1);
          }
        });
        
        textEditor = new Text(textEditorParent, SWT.NONE);
        textEditorParent.setBackground(textEditor.getBackground());
        textEditor.addListener(SWT.Modify, new Listener() {
          public void handleEvent(Event e) {
            Point textSize = textEditor.computeSize(SWT.DEFAULT, SWT.DEFAULT);
            // One line height is added as slack, so an 80 by 16 text gets a width of 96.
            textSize.x += textSize.y; // add buffer
            Point parentSize = textEditorParent.getSize();
            // The inset at 2,1 leaves room for the frame, and the width is capped at the frame
            // width minus 4; this runs on every keystroke, so the field grows as the name
            // lengthens.
            textEditor.setBounds(2, 1, Math.min(textSize.x, parentSize.x - 4), parentSize.y - 2);
            textEditorParent.redraw();
          }
        });
        
        textEditor.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent event) {
                // Return commits and Escape discards; both end the edit, so a later focus loss
                // finds textEditor null and does nothing.
                if (event.character == '\r') { // Return
                    saveChangesAndDispose();
                }
                else if (event.character == SWT.ESC) { // Escape character
                    disposeTextWidget();
                }
            }
        });
        
        textEditor.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent fe) {
                // On Windows the edit is saved at once when focus is lost; other platforms post
                // the save to run later. A save that comes after the edit has ended, for example
                // after Return, does nothing.
                if (SWT.getPlatform().equals("win32")) {
                    saveChangesAndDispose();
                }
                else {
                    // other platforms save asynchronously
                    fe.widget.getDisplay().asyncExec(new Runnable(){
                        public void run() {
                            saveChangesAndDispose();
                        }
                    });
                }
            }
        });
        
        // The field starts with the current name, which selectAll later highlights so typing
        // replaces it.
        textEditor.setText(gvItem.getName());
        TreeItem[] selectedItems = tree.getSelection();

        // Place the editor over the selected tree item
        treeEditor.horizontalAlignment = SWT.LEFT;
        treeEditor.grabHorizontal = true;
        // grabHorizontal stretches the frame to the row width, which is the parent size used by
        // the bounds math below.
        treeEditor.setEditor(textEditorParent, selectedItems[0]);
        textEditorParent.setVisible(true);
        // setText fired the Modify listener before the frame was placed, so the bounds are worked
        // out again here with the frame's real size.
        Point textSize = textEditor.computeSize(SWT.DEFAULT, SWT.DEFAULT);
        textSize.x += textSize.y; // add buffer
        Point parentSize = textEditorParent.getSize();
        textEditor.setBounds(2, 1, Math.min(textSize.x, parentSize.x - 4), parentSize.y - 2);
        textEditorParent.redraw();
        
        textEditor.selectAll();
        textEditor.setFocus();
    }
    
    private void saveChangesAndDispose() {
        // A second call, such as a posted focus-loss save after Return, stops here.
        if (textEditor == null) return;
        String newName = textEditor.getText();
        // The widgets are gone before validation, so a rejected name just ends the edit with no
        // message.
        disposeTextWidget();
        if (!isValidName(newName)) return;
        rename(newName);
        // gvItem still holds the old item; the new one keeps its shared flag and application name.
        GVItem newItem = new GVItem(newName, gvItem.isShared(), gvItem.getApplicationName());
        gvView.setItemToBeSelected(newItem);
    }
    
    /**
     * Rejects an unchanged name, a name that is not a Java identifier, and a name already shown as
     * a top-level label in the view.
     */
    protected boolean isValidName(String newName) {
        // If name has not changed, do nothing
        if (newName.equals(gvItem.getName())) return false;
        // Check that the new name is a valid Java identifier.
        if (!StudioFunctions.isValidJavaIdentifier(newName)) return false;
        // Check whether a global variable with this name already exists
        if (gvView.isGVNameExist(newName)) return false;
        return true;
     }

	private void rename(String newName) {
        // The project is looked up by the item's application name, not by the view's current
        // project.
        IProject project = HatsPlugin.getWorkspace().getRoot().getProject(gvItem.getApplicationName());
        StudioFunctions.renameGlobalVariable(gvItem.getName(), newName, project, gvItem.isShared());
    }
    
	private void disposeTextWidget() {
        // Guarded by textEditorParent, so repeated calls after the first do nothing.
        if (textEditorParent != null) {
            textEditorParent.dispose();
            textEditorParent = null;
            textEditor.dispose();
            textEditor = null;
            // The editor is detached from the row before it is disposed.
            treeEditor.setEditor(null, null);
            treeEditor.dispose();
            treeEditor = null;
        }
    }

    /* (non-Javadoc)
     * Enables the action only for a single selected global variable.
     */
    protected boolean updateSelection(IStructuredSelection s) {
        // Cleared first so that every rejecting path leaves the action with no item.
        gvItem = null;
        if (!super.updateSelection(s)) return false;
        if (s == null) return false;
        // A multi-selection disables the rename.
        if (s.size() != 1) return false;
        Object obj = s.getFirstElement();
        if (!(obj instanceof GVItem)) return false;
        gvItem = (GVItem)obj;
        return true;
    }

}
