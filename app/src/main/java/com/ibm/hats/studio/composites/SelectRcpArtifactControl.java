package com.ibm.hats.studio.composites;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.dialogs.TypeSelectionDialog;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * This control is used to let the user choose
 * an artifact class in an RCP/plugin project   
 */
class SelectRcpArtifactControl extends AbstractSelectArtifactControl {
	private Label promptLabel; // label describing what the control is used for
	private Text field; // read-only field showing the currently selected artifact
	private Button browseBtn; // button that opens a selection dialog to select the artifact
	/**
	 * Passed to the type selection dialog to limit the classes the user can pick.
	 */
	private String rcpSuperClassname; // superclass that all artifacts must subclass
	
	
	public SelectRcpArtifactControl(Composite parent, IProject project, String rcpSuperClassname) {
		super(parent, project);
		this.rcpSuperClassname = rcpSuperClassname;
		// Two columns: label and field share the first row, and the button spans both columns on
		// the next row, aligned right.
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth=0;
		layout.marginHeight=0;

		setLayout(layout);
		promptLabel = new Label(this, SWT.LEFT);
		field = new Text(this, SWT.BORDER | SWT.READ_ONLY);
		field.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The field is read-only, so this fires on browse choices and on setSelectedArtifact calls
		// alike.
		field.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				firePropertyChangeEvent(SelectArtifactComposite.ARTIFACT_SELECTION_CHANGED, field.getText());
			}
		});

		browseBtn = new Button(this, SWT.PUSH);
		browseBtn.setText(HatsPlugin.getString("Browse_button")); //$NON-NLS-1$
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_END);
		data.horizontalSpan = 2;
		browseBtn.setLayoutData(data);
		browseBtn.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleBrowseBtnClicked();
			}
		});
	}

	/**
	 * Cancelling, or OK with no type, leaves the current selection and fires no event.
	 */
	private void handleBrowseBtnClicked() {
		TypeSelectionDialog dlg = new TypeSelectionDialog(getShell(), project, rcpSuperClassname);
		if (dlg.open() == Dialog.OK) {
			IType type = dlg.getType();
			if (type != null) {
				field.setText(type.getFullyQualifiedName());
			}
		}
	}
	
	/**
	 * Set the label that describes what kind of artifact this control is used to select.
	 * @param text
	 */
	public void setLabel(String text) {
		promptLabel.setText(text);
	}
	
	/**
	 * Empty method.
	 */
	protected void projectChanged() {
		// do nothing special		
	}
	
	/**
	 * Return the artifact chosen.
	 * @return the artifact chosen
	 */ 
	public String getSelectedArtifact() {
		return field.getText();
	}
	
	/**
	 * Select the artifact passed as a parameter
	 * @param artifact the artifact to select
	 */
	public void setSelectedArtifact(String artifact) {
		field.setText(artifact);
	}
	
	/**
	 * The read-only field is left as it is; disabling the label and button is enough to block
	 * changes.
	 */
	public void setEnabled(boolean enabled) {
		promptLabel.setEnabled(enabled);
		browseBtn.setEnabled(enabled);
	}
}
