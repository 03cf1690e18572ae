/*
 * Performs a clipboard or selection command, chosen by its action id, on whichever SWT control has
 * keyboard focus in a multi-page editor. run finds the display through the current page, or
 * through the editor site's shell when no page is current, then dispatches on the focused
 * control's type. Ids or control types it does not handle leave everything unchanged, and
 * lostOwnership ignores losing the AWT clipboard.
 */
package com.ibm.hats.studio.editors;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.actions.ActionFactory;

/**
 * The common actions for any multi page editor.
 *
 */
public class HGlobalEditorAction extends Action implements ClipboardOwner
{
	public static final String 	Copyright = "© Copyright IBM Corp. 2007, 2013.";	
	public static final String CLASS_NAME = "com.ibm.hats.studio.editors.HGlobalEditorAction";

	private HMultiPageEditor editor;

	/**
	 * Constructor.
	 * 
	 * @param id
	 * @param editor
	 */
	public HGlobalEditorAction(String id, HMultiPageEditor editor)
	{
		super();
		this.editor = editor;
		setId(id);
	}

	/**
	 * Runs the action based on the focused control. 
	 */
	public void run()
	{
		HEditorPage page = editor.getCurrentPage();
		Display display = null;
		if (page != null) {
			display = page.getDisplay();
		} else {
			// Any failure while reaching the shell leaves display null, and run then does nothing.
			try {
				display = editor.getSite().getShell().getDisplay();
			} catch (Exception e) {}
		}
		if (display == null) return;
		
		Control focusControl = display.getFocusControl();
		if (focusControl == null) return;
		
		String id = getId();
		
		// Text and Combo controls support cut, paste and select-all; a Combo copy and, for List
		// controls, any action id copies the text into the AWT system clipboard.
		if (focusControl instanceof Text)
		{
			Text control = (Text) focusControl;
			// Other ids, such as undo or find, fall through with no effect on a Text.
			if (id.equals(ActionFactory.COPY.getId()))
			{
				control.copy();
			}
			else if (id.equals(ActionFactory.CUT.getId()))
			{
				control.cut();
			}
			else if (id.equals(ActionFactory.PASTE.getId()))
			{
				control.paste();
			} 
			else if (id.equals(ActionFactory.SELECT_ALL.getId()))
			{
				control.selectAll();
			}
		}
		else if (focusControl instanceof Combo)
		{
			Combo combo = (Combo)focusControl;
			if (id.equals(ActionFactory.CUT.getId())) {
				combo.cut();
			} else if (id.equals(ActionFactory.PASTE.getId())) {
				combo.paste();
			} else if (id.equals(ActionFactory.SELECT_ALL.getId())) {
				// Selects the whole text range; for "ABC" the selection is (0, 3).
				combo.setSelection(new Point(0, combo.getText().length()));
			} else if (id.equals(ActionFactory.COPY.getId())) {
				// Combo copy goes through the AWT system clipboard with this action as owner
				// rather than through the SWT control.
				Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();  
				String text = combo.getText();
				if (text != null) {
					clipboard.setContents(new StringSelection(text), this);
				}
			}
		} 
		else if (focusControl instanceof List)
		{
			List list = (List)focusControl;
			Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
			// Selected items are joined with newlines, e.g. a, b, c become "a\nb\nc"; with nothing
			// selected the clipboard is left unchanged.
			if (list.getSelectionCount() > 0) {
				String text[] = list.getSelection();
				StringBuffer sb = new StringBuffer(128);
				for (int i=0;i<text.length;i++) {
					sb.append(text[i]);
					if (i<text.length-1) sb.append("\n");
				}
				clipboard.setContents(new StringSelection(sb.toString()), this);
			}
		} 
	}

	public void lostOwnership(Clipboard clipboard, Transferable contents) {
	}

}
