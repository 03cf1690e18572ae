/*
 * Builds a three-column row with a label, a read-only text field holding a fully qualified class
 * name, and a browse button. The text changes only through setTransformation or through a type
 * chosen in a TypeSelectionDialog that is given the RcpTransformation class name. Every change to
 * the text is passed on as a transformation change event. The widgets are created in initGUI, so
 * the setters, getters and setFocus need it to have run first.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.rcp.ui.transformations.RcpTransformation;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.dialogs.TypeSelectionDialog;
import com.ibm.hats.studio.misc.InfopopUtil;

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
 * This class is responsible for showing controls that allows the selection of a RCP session transformation.
 */
public class SelectRcpTransformationComposite extends AbstractSelectTransformationComposite {
	
	private Text transformationField;
	private Button browseBtn;

	public SelectRcpTransformationComposite(Composite parent, IProject project) {
		super(parent, project);
	}
	
	protected void initGUI() {
		setLayout(new GridLayout(3, false));
		Label label = new Label(this, SWT.LEFT);
		label.setText(HatsPlugin.getString("Apply_action_transformation_label"));
		transformationField = new Text(this, SWT.BORDER | SWT.READ_ONLY);
		transformationField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Because the field is read-only, this listener reports both programmatic values from
		// setTransformation and picks from the browse dialog.
		transformationField.addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent e) {
				fireTransformationChangeEvent(getTransformation());
			}
		});
		
		InfopopUtil.setHelp(transformationField, "com.ibm.hats.doc.hats1432");
		
		browseBtn = new Button(this, SWT.PUSH);
		browseBtn.setText(HatsPlugin.getString("Browse_button"));
		browseBtn.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleBrowseButtonSelected();
			}
		});
	}
	
	/**
	 * Set the transformation associated to this control.
	 * @param transformation
	 */
	public void setTransformation(String transformation) {
		// Setting the text triggers the modify listener, so an initial value set by a caller also
		// fires a transformation change event.
		transformationField.setText(transformation);
	}
	
	/**
	 * Return the transformation chosen by the user.
	 * @return the transformation chosen by the user
	 */
	public String getTransformation() {
		return transformationField.getText();	
	}
	
	private void handleBrowseButtonSelected() {
		TypeSelectionDialog dlg = new TypeSelectionDialog(getShell(), project, RcpTransformation.class.getName());

		// The current class is preselected in the dialog only when the field is not empty.
		if (! "".equals(getTransformation())) { //$NON-NLS-1$
			dlg.setInitialSelectedType(transformationField.getText());
		}
		if (dlg.open() == Dialog.OK) {
			IType type = dlg.getType();
			// If the dialog returns OK with no type, the field keeps its value and no event fires.
			if (type != null) {
				transformationField.setText(type.getFullyQualifiedName());
			}
		}
	}
	
	/**
	 * Focus goes to the browse button because the read-only field cannot be edited.
	 */
	public boolean setFocus() {
		return browseBtn.setFocus();
	}
}
