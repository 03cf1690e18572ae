/*
 * Shows a single-selection tree of resource nodes above a text field that holds the chosen
 * resource's full path, plus a message label. Subclasses supply the content and label providers,
 * which read a root set by the caller. Picking a node fills the text field when the subclass
 * accepts it and clears the field otherwise, and each text change re-checks whether OK may be
 * enabled. The root and any initial resource must be set before create(), which builds the
 * widgets, applies the initial selection and runs the first check. On OK, the tree's first
 * selected element becomes the dialog result, read back through getSelectedResource.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.misc.SWTWidgetGen;
import com.ibm.hats.studio.views.ContentProvider;
import com.ibm.hats.studio.views.nodes.ResourceNode;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.dialogs.SelectionDialog;

public abstract class ResourceSelectionDialog
	extends SelectionDialog
	implements ISelectionChangedListener, ModifyListener {

	public final static String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	public final static String CLASS_NAME =
		"com.ibm.hats.studio.dialogs.ResourceSelectionDialog"; //$NON-NLS-1$

	/**
	 * Values for resType; only the three-argument constructor accepts another value, since the
	 * shorter constructors pass WEB_RESOURCE_TYPE. Nothing in this class reads resType, so it is
	 * there for subclasses.
	 */
	public final static int WEB_RESOURCE_TYPE = 0;
	public final static int EJB_RESOURCE_TYPE = 1;

	Text destTextField;
	TreeViewer treeViewer;
	Label messageLabel;

	protected int resType;
	String promptLabel;
	/**
	 * Handed to the tree viewer in createDialogArea, so setRoot has effect only when called before
	 * the dialog area is built.
	 */
	Object root;

	public ResourceSelectionDialog(Shell parentShell) {
		this(parentShell, HatsPlugin.getString("Selection_resource")); //$NON-NLS-1$
	}

	public ResourceSelectionDialog(Shell parentShell, String promptLabel) {
		this(parentShell, promptLabel, WEB_RESOURCE_TYPE);
	}
	
	public ResourceSelectionDialog(Shell parentShell, String promptLabel, int resType) {
		super(parentShell);
		this.promptLabel = promptLabel;
		this.resType = resType;
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(HatsPlugin.getString("SelectionDlgTitle")); //$NON-NLS-1$
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = SWTWidgetGen.createComposite(parent);
		SWTWidgetGen.createLabel(composite, promptLabel);
		destTextField = SWTWidgetGen.createText(composite, new GridData(GridData.FILL_HORIZONTAL));
		// Both typing and the setText calls in selectionChanged reach verifyDialogComplete through
		// modifyText.
		destTextField.addModifyListener(this);

		// Create the main portion of the dialog
		Tree tree = new Tree(composite, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		treeViewer = new TreeViewer(tree);
		treeViewer.setContentProvider(getContentProvider());
		treeViewer.setLabelProvider(getLabelProvider());
		treeViewer.setInput(this.root);
		treeViewer.addSelectionChangedListener(this);
		
		GridData data = new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.FILL_BOTH);
		data.horizontalSpan = 2;
		// Makes the tree about fifteen rows tall; with a 20-pixel item height the hint is 300
		// pixels, matching the 300-pixel width hint.
		int height = 15 * tree.getItemHeight();
		data.widthHint = 300;
		data.heightHint = height;
		tree.setLayoutData(data);
		createMessageArea(composite);
		return composite;
	}
	
	protected Label createMessageArea(Composite parent) {
		messageLabel = new Label(parent, SWT.LEFT);
		messageLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Display.getCurrent is used here, so this must run on the UI thread, as dialog creation
		// does.
		messageLabel.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_DARK_GREEN));
		return messageLabel;
	}

	/**
	 * Uses only the first initial selection, and only if it is a ResourceNode. The path is written
	 * to the text field even if the subclass rejects that node; verifyDialogComplete then still
	 * disables OK because it checks the tree selection itself.
	 */
	private void initFieldsFromSelection() {
		List selection = super.getInitialElementSelections();
		if (selection == null || selection.size() == 0) {
			return;
		}

		Object o = selection.get(0);
		if (!(o instanceof ResourceNode)) {
			return;
		}
		treeViewer.setSelection(new StructuredSelection(o), true);
		destTextField.setText(((ResourceNode) o).getResource().getFullPath().toString());
	}

	/**
	 * The order matters: super.create() builds the widgets and OK button, the initial selection
	 * needs the tree and text field, and the check needs the button.
	 */
	public void create() {
		super.create();
		initFieldsFromSelection();
		verifyDialogComplete();
	}

	/**
	 * Overrides the default implementation
	 */
	protected void okPressed() {
		// With an empty selection getFirstElement gives null, so the result holds one null entry
		// and getSelectedResource returns null.
		List result = new ArrayList();
		IStructuredSelection sel = (IStructuredSelection) treeViewer.getSelection();
		
		if (sel != null) {
			Object o = sel.getFirstElement();
			result.add(o);
		}
		setResult(result);
		super.okPressed();
	}

	/**
	 * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		IStructuredSelection sel = (IStructuredSelection) event.getSelection();
		if (sel == null) {
			return;
		}
		// Selections that are not ResourceNodes leave the text field as it was.
		Object o = sel.getFirstElement();
		if (!(o instanceof ResourceNode)) {
			return;
		}

		ResourceNode resNode = (ResourceNode) o;
		// check whether this resource fulfill the filtering rule

		if (acceptedResource(resNode)) {
			destTextField.setText(resNode.getResource().getFullPath().toString());
		}
		else {
			destTextField.setText("");
		}
	}

	public void modifyText(ModifyEvent e) {
		verifyDialogComplete();
	}

	protected void verifyDialogComplete() {
		// The button bar may not exist yet when this is first reached, so the check waits until
		// create() calls it again.
		if (getButton(IDialogConstants.OK_ID) == null) {
			return;
		}
		Object selected = ((IStructuredSelection) treeViewer.getSelection()).getFirstElement();
		// OK stays disabled when the field is empty or the selected node is rejected. The enabled
		// state follows the text field, but okPressed takes its result from the tree selection.
		boolean rejected = selected instanceof ResourceNode && !acceptedResource((ResourceNode) selected);
		if (destTextField.getText().length() == 0 || rejected) {
			messageLabel.setText(HatsPlugin.getString("No_resource_selected")); //$NON-NLS-1$
			getButton(IDialogConstants.OK_ID).setEnabled(false);
		}
		else {
			messageLabel.setText("");
			getButton(IDialogConstants.OK_ID).setEnabled(true);
		}
	}
	
	public void setInitialResource(ResourceNode resNode) {
		// Stored by SelectionDialog and applied only in create(), so it must be called before the
		// dialog opens.
		super.setInitialSelections(new ResourceNode[] {resNode});
	}
	
	public ResourceNode getSelectedResource() {
		// The result is null until okPressed sets it, for example after Cancel, and then null is
		// returned.
		Object[] result = getResult();
		if (result == null || result.length == 0) {
			return null;
		}

		if (!(result[0] instanceof ResourceNode)) {
			return null;
		}

		return (ResourceNode) result[0];
	}
	
	public void setRoot(Object root) {
		this.root = root;
	}
	
	public Object getRoot() {
		return this.root;
	}

	/**
	 * The subclass filter decides whether a selected node's path goes into the text field and
	 * whether OK may be enabled.
	 */
	protected abstract boolean acceptedResource(ResourceNode resNode);
	
	protected abstract ContentProvider getContentProvider();
	
	protected abstract ILabelProvider getLabelProvider();
}
