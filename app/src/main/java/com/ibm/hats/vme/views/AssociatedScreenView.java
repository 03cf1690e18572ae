/*
 * Shows, in a workbench view, either the host screen capture linked to the macro screen selected
 * on a VME editor's design page or a wrapped text message saying why none is shown. The view
 * registers with the page's selection service in init and unregisters in dispose. Each selection
 * change goes through selectionChanged, which chooses between showHostScreen and showMessage. Both
 * of those swap the top control of a stack layout that holds one label and one host screen
 * composite. A static reference to the open view lets other code call update to refresh it from an
 * editor's current selection.
 */
package com.ibm.hats.vme.views;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.studio.composites.HostScreenComposite;
import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.editor.VmeEditor;
import com.ibm.hats.vme.editparts.MacroActionEditPart;
import com.ibm.hats.vme.editparts.MacroScreenEditPart;
import com.ibm.hats.vme.misc.VmeUtils;
import com.ibm.hats.vme.model.MacroScreenModel;

import org.eclipse.gef.GraphicalViewer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.ViewPart;

public class AssociatedScreenView extends ViewPart implements ISelectionListener {
	
	private Label messageLabel;
	private HostScreenComposite hostScreenComposite;
	private StackLayout stackLayout;
	private Composite composite;
	private String noAssociatedScreenMessage = null;
	private String usedWithVmeMessage = null;
	private String selectScreenMessage = null;
	/**
	 * Set by the constructor and cleared in dispose, so getInstance returns null when no view is
	 * open.
	 */
	private static AssociatedScreenView instance;
	
	public AssociatedScreenView() {
		instance = this;
		noAssociatedScreenMessage = Messages.getString("GeneralScreenPropertiesPage.no_screen_capture");
		usedWithVmeMessage = Messages.getString("AssociatedScreenView.used_with_vme");
		selectScreenMessage = Messages.getString("AssociatedScreenView.select_screen");
	}

	@Override
	public void createPartControl(Composite parent) {
		composite = new Composite(parent, SWT.NONE);
		stackLayout = new StackLayout();
		composite.setLayout(stackLayout);
		messageLabel = new Label(composite, SWT.WRAP);
		// Both children live in the stack layout and only the one set as topControl is visible;
		// the view starts on the message saying it is meant for use with the VME editor.
		hostScreenComposite = new HostScreenComposite(composite, null, false, -1, false, false);
		showMessage(usedWithVmeMessage);
	}

	public void setFocus() {
	}
	
	@Override
	public void dispose() {
		instance = null;
		// Paired with the registration in init, so the page stops calling selectionChanged on a
		// disposed view.
		getSite().getPage().removeSelectionListener(this);
		super.dispose();
	}
	
	public void init(IViewSite site) throws PartInitException {
		super.init(site);
		site.getPage().addSelectionListener(this);
	}
	
	public void selectionChanged(IWorkbenchPart part, ISelection selection) {
		if (part instanceof VmeEditor && selection instanceof StructuredSelection) {
			if (((VmeEditor)part).isDesignPageActive()) {
				StructuredSelection ss = (StructuredSelection)selection;
				// Only a single selected screen or action yields a screen. An action is mapped to
				// the screen that holds it, so selecting a screen or any of its actions shows the
				// same capture. Multiple or other selections get the select-screen prompt.
				if (ss.size() == 1 && (ss.getFirstElement() instanceof MacroScreenEditPart || ss.getFirstElement() instanceof MacroActionEditPart)) {
					MacroScreenModel screenModel = null;
					if (ss.getFirstElement() instanceof MacroScreenEditPart) {
						screenModel = ((MacroScreenEditPart)ss.getFirstElement()).getScreenModel();
					} else {
						screenModel = ((MacroActionEditPart)ss.getFirstElement()).getActionModel().getScreenModel();
					}
					HostScreen hostScreen = VmeUtils.getAssociatedHostScreen(screenModel, ((VmeEditor)part).getProject());
					if (hostScreen != null) {
						showHostScreen(hostScreen);
					} else {
						showMessage(noAssociatedScreenMessage);
					}
				} else {
					showMessage(selectScreenMessage);
				}
			} else {
				showMessage(usedWithVmeMessage);
			}
		} else {
			showMessage(usedWithVmeMessage);
		}
	}
	
	protected void showMessage(String message) {
		// Skips the relayout when the label is already on top with the same text.
		if (stackLayout.topControl != messageLabel || !messageLabel.getText().equals(message)) {
			messageLabel.setText(message);
			stackLayout.topControl = messageLabel;
			composite.layout(true);
			composite.getParent().getParent().layout(true);
		}
	}
	
	protected void showHostScreen(HostScreen hostScreen) {
		if (hostScreen != null) {
			// Identity comparison: the composite is reloaded only when a different HostScreen
			// object is passed.
			if (hostScreenComposite.getHostScreen() != hostScreen) {
				hostScreenComposite.setHostScreen(hostScreen);
			}
			if (stackLayout.topControl != hostScreenComposite) {
				stackLayout.topControl = hostScreenComposite;
				composite.layout(true);
				composite.getParent().getParent().layout(true);
			}
		}
	}
	
	public static AssociatedScreenView getInstance() {
		return instance;
	}
	
	/**
	 * Reads the current selection from the design page's graphical viewer and replays it through
	 * selectionChanged as if it came from that editor. Does nothing for a null editor or one
	 * without a design page.
	 */
	public void update(VmeEditor vmeEditor) {
		if (vmeEditor != null && vmeEditor.getDesignPage() != null) {
			GraphicalViewer viewer = (GraphicalViewer) vmeEditor.getDesignPage().getAdapter(GraphicalViewer.class);
			selectionChanged(vmeEditor, viewer.getSelection());
		}
	}

}
