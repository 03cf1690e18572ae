package com.ibm.hats.vme.actions;

import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.editor.VmeDesignPage;
import com.ibm.hats.vme.misc.CopyToClipboardRunnable;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.ui.actions.WorkbenchPartAction;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;

/**
 * Copies a picture of the whole macro diagram (empty borders cut) to the system clipboard. The
 * clipboard keeps the picture while this workbench owns it; the progress dialog stays until then
 * or until it is cancelled.
 */
public class CopyAsImageAction extends WorkbenchPartAction {

	private static final String COPYRIGHT = "© Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	public static final String ID = "com.ibm.hats.vme.copyAsImage"; //$NON-NLS-1$

	private VmeDesignPage designPage;

	public CopyAsImageAction(VmeDesignPage designPage) {
		super(designPage);
		this.designPage = designPage;
	}

	protected void init() {
		super.init();
		setText(Messages.getString("CopyAsImageAction.caption")); //$NON-NLS-1$
		setToolTipText(Messages.getString("CopyAsImageAction.tooltip")); //$NON-NLS-1$
		setId(ID);
	}

	/** Enabled while the page shows a valid macro. */
	protected boolean calculateEnabled() {
		return designPage != null && designPage.isMacroModelValid();
	}

	public void run() {
		GraphicalViewer viewer = designPage.getGraphicalViewer();
		if (viewer == null) {
			return;
		}
		// The dialog is parented to the viewer's shell so that it stays over the editor.
		ProgressMonitorDialog dialog = new ProgressMonitorDialog(viewer.getControl().getShell());
		try {
			// fork=true runs the copy off the UI thread; cancelable=true lets the user stop
			// waiting.
			dialog.run(true, true, new CopyToClipboardRunnable(viewer));
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			// cancelled
		} finally {
			// Runs in finally, so the flag is set after a failure or a cancel as well as after
			// success.
			CopyToClipboardRunnable.setDone(true);
		}
	}
}
