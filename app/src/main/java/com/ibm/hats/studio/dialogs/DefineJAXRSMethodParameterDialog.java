/*
 * A modal dialog for editing one JAX-RS method parameter: it loads the given MethodParameter into
 * a parameter-type combo and four text fields, and writes the values back to that same object only
 * when OK passes validation. Picking a type in the combo runs resetFieldState, which enables,
 * disables and clears the default-value and parameter-name fields to match that type. The Browse
 * button opens a Java class chooser that fills the type field. Validation errors keep the dialog
 * open and show a message.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.JAXRSMethod;

import java.io.File;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.ui.IJavaElementSearchConstants;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.dialogs.SelectionDialog;

public class DefineJAXRSMethodParameterDialog extends Dialog implements
		SelectionListener, TraverseListener {

	private static final String Copyright = "© Copyright Sample Software 2007, 2013."; //$NON-NLS-1$

	private final static int SELECTION_TYPE_REFRESH = 0;
	private final static int SELECTION_TYPE_SELECT_ALL = 1;
	private final static int SELECTION_TYPE_DESELECT_ALL = 2;
	private final static int SELECTION_TYPE_RESTORE_DEFAULT = 3;
	/**
	 * The order here is the order of the combo items. resetFieldState, validate and okPressed look
	 * up the selected item by index and compare it to these exact spellings.
	 */
	private static final String[] METHOD_PARAM_TYPES = new String[] {
		"Entity", "CookieParam", "FormParam", "HeaderParam", "MatrixParam", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ 
		"PathParam", "QueryParam", "Context"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	
	private static final String DEFAULT_TYPE_STRING = String.class.getName();
	private static final String DEFAULT_TYPE_INT = "int"; //$NON-NLS-1$

	private static final int VALIDATE_MESSAGE_DEFAULT = 0;
	private static final int VALIDATE_MESSAGE_OUTPUT_PROPERTIES_DESELECT_ALL = 1;
	private static final int VALIDATE_MESSAGE_ALIAS_NAME_JAVA_IDENTIFIER = 2;
	private static final int VALIDATE_MESSAGE_ALIAS_NAME_DUPLICATED = 3;

	Button classBrowseBtn;
	/**
	 * Set by validate and read by okPressed to fill the error box. It holds the message of the
	 * first check that failed.
	 */
	private String errorMessage;
	IProject project;

	Combo paramTypeField;
	Text nameField;
	Text defaultValueField;
	Text paramNameField;
	Text typeField;
	boolean errorState;
	/**
	 * This object is both the dialog's input and its output. It is changed in place, and only when
	 * OK is pressed with valid input.
	 */
	JAXRSMethod.MethodParameter methodParam;
	
	public DefineJAXRSMethodParameterDialog(Shell parentShell, IProject project, JAXRSMethod.MethodParameter methodParam) {
		super(parentShell);
		this.project = project;
		this.methodParam = methodParam;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#configureShell(Shell)
	 */
	public void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell
				.setText(HatsPlugin
						.getString("JAXRS_define_method_parameter_dialog_title")); //$NON-NLS-1$
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(Composite)
	 */
	public Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		createGUI(composite);
		return composite;
	}

	public void createGUI(Composite parent) {
		// Three columns per row: label, field, then either an empty filler label or the Browse
		// button. Every row must add exactly three cells, or the later rows shift out of line.
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		composite.setLayout(layout);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		composite.setLayoutData(gridData);
		String helpId = null;

		paramTypeField = createCombo(composite, HatsPlugin
				.getString("JAXRS_define_method_parameter_dialog_parameter_type"), true);  //$NON-NLS-1$
		paramTypeField.setItems(METHOD_PARAM_TYPES);
		helpId = "com.ibm.hats.doc.hats5533"; //$NON-NLS-1$
		InfopopUtil.setHelp(paramTypeField, helpId);
		// The filler takes the third column so the next label starts a new row.
		createLabel(composite, "");
		
		paramNameField = createText(composite, HatsPlugin.getString("JAXRS_define_method_parameter_dialog_parameter_name")); //$NON-NLS-1$
		helpId = "com.ibm.hats.doc.hats5534"; //$NON-NLS-1$
		InfopopUtil.setHelp(paramNameField, helpId);
		createLabel(composite, "");
		
		defaultValueField = createText(composite, HatsPlugin.getString("JAXRS_define_method_parameter_dialog_default_value")); //$NON-NLS-1$
		// Starts disabled, but initPage calls resetFieldState, which sets the final state from the
		// loaded parameter type.
		defaultValueField.setEnabled(false);
		helpId = "com.ibm.hats.doc.hats5535"; //$NON-NLS-1$
		InfopopUtil.setHelp(defaultValueField, helpId);
		createLabel(composite, "");
		
		typeField = createText(composite, HatsPlugin.getString("JAXRS_define_method_parameter_dialog_type")); //$NON-NLS-1$
		classBrowseBtn = new Button(composite, SWT.PUSH);
		classBrowseBtn.setLayoutData(new GridData());
		classBrowseBtn
				.setText(HatsPlugin.getString("Execute_action_browse_button")); //$NON-NLS-1$
		classBrowseBtn.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				ProgressMonitorDialog progressDialog = new ProgressMonitorDialog(
						getShell());
				try {
					IFolder sourceContainer = project.getFolder(PathFinder
							.getSourceFolder(project)
							+ File.separator + "MelvoVio"); //$NON-NLS-1$
					JavaCore.create(sourceContainer);
					// The search covers the whole workspace, not only the project or the
					// MelvoVio folder built above.
					IJavaSearchScope scope = SearchEngine.createWorkspaceScope();
					// The chooser lists classes only, allows a single pick, and opens with the
					// current type text as its filter. Cancelling, or an empty result, leaves the
					// type field unchanged.
					SelectionDialog selectionDialog = JavaUI
							.createTypeDialog(
									getShell(),
									progressDialog,
									scope,
									IJavaElementSearchConstants.CONSIDER_CLASSES,
									false, typeField.getText());

					selectionDialog.setTitle(HatsPlugin
							.getString("Class_selection_title")); //$NON-NLS-1$
					selectionDialog.setMessage(HatsPlugin
							.getString("JAXRS_select_java_type_dialog_desc")); //$NON-NLS-1$
					if (selectionDialog.open() == IDialogConstants.OK_ID) {
						Object[] result = selectionDialog.getResult();
						if (result != null && result.length > 0) {
							IType type = (IType) result[0];
							typeField.setText(type.getFullyQualifiedName());
						}
					}
				} catch (JavaModelException e1) {
					e1.printStackTrace();
				}
			}
		});

		String broswerHelpId = "com.ibm.hats.doc.hats5536"; //$NON-NLS-1$
		InfopopUtil.setHelp(classBrowseBtn, broswerHelpId);
		InfopopUtil.setHelp(typeField, broswerHelpId);
		nameField = createText(composite, HatsPlugin.getString("JAXRS_define_method_parameter_dialog_name")); //$NON-NLS-1$
		helpId = "com.ibm.hats.doc.hats5537"; //$NON-NLS-1$
		InfopopUtil.setHelp(nameField, helpId);
		createLabel(composite, "");
		
		// This runs last because it needs every field to exist before it fills them.
		initPage();

	}

	public void resetFieldState() {
		// Expects the combo to have a selection. getItem is called with the selection index as it
		// stands.
		String parameterType = paramTypeField.getItem(paramTypeField.getSelectionIndex());
		// These six annotation types can carry a default value. For Entity and Context the field
		// is disabled and emptied, so okPressed stores an empty default.
		if ( parameterType.equals("QueryParam") || //$NON-NLS-1$ 
				parameterType.equals("MatrixParam") || //$NON-NLS-1$
				parameterType.equals("CookieParam") || //$NON-NLS-1$
				parameterType.equals("FormParam") || //$NON-NLS-1$
				parameterType.equals("HeaderParam") || //$NON-NLS-1$
				parameterType.equals("PathParam")  ) { //$NON-NLS-1$
			defaultValueField.setEnabled(true);
		} else {
			defaultValueField.setEnabled(false);
			defaultValueField.setText(""); //$NON-NLS-1$
		}
		
		// Entity and Context take no parameter name. This matches validate, which skips the
		// empty-name check for just these two types.
		if ( parameterType.equals("Entity") || //$NON-NLS-1$
				parameterType.equals("Context")) { //$NON-NLS-1$
			paramNameField.setEnabled(false);
			paramNameField.setText(""); //$NON-NLS-1$
		} else {
			paramNameField.setEnabled(true);
		}
	}
	
	public void initPage() {
		// The match ignores case, so a stored type of "queryparam" selects "QueryParam". okPressed
		// then writes back the combo's spelling. If nothing matches, the combo is left with no
		// selection.
		for (int i = 0; i < paramTypeField.getItemCount(); i++) {
			if ( paramTypeField.getItem(i).equalsIgnoreCase(methodParam.getParameterType()) ) {
				paramTypeField.select(i);
				break;
			}
		}
		paramNameField.setText( methodParam.getParameterName() );
		defaultValueField.setText( methodParam.getDefaultValue() );
		typeField.setText( methodParam.getType() );
		nameField.setText( methodParam.getName() );
		
		// This is called after the texts are set, so a loaded default value or parameter name that
		// the type does not allow is cleared at once. For example, an Entity parameter with
		// parameter name "id" shows an empty, disabled name field.
		resetFieldState();
	}

	private Combo createCombo(Composite parent, String text, boolean readOnly) {
		Label label = new Label(parent, SWT.LEFT);
		label.setText(text);
		// READ_ONLY limits the user to the listed parameter types.
		Combo combo = new Combo(parent, SWT.BORDER | SWT.DROP_DOWN
				| (readOnly ? SWT.READ_ONLY : 0));

		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalIndent = 5;
		combo.setLayoutData(gridData);
		// The dialog itself listens, so each change of the parameter type reaches widgetSelected
		// and re-applies the field states.
		combo.addSelectionListener(this);
		return combo;
	}

	private Text createText(Composite parent, String text) {
		Label label = new Label(parent, SWT.LEFT);
		label.setText(text);

		Text textField = new Text(parent, SWT.BORDER);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		// One column only, so the third column stays free for the filler label or the Browse
		// button.
		gridData.horizontalSpan = 1;
		gridData.horizontalIndent = 5;
		textField.setLayoutData(gridData);
		return textField;
	}

	private Label createLabel(Composite parent, String text) {
		Label label = new Label(parent, SWT.LEFT);
		label.setLayoutData(new GridData());
		label.setText(text);
		return label;
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}

	public void widgetSelected(SelectionEvent e) {
		Widget w = e.widget;
		// Only the parameter-type combo registers this dialog as its listener; the Browse button
		// has its own anonymous listener.
		if (w.equals(paramTypeField)) {
			resetFieldState();
		}
	}

	public void keyTraversed(TraverseEvent e) {
	}

	private void updateSelection(TableViewer viewer, int updateType) {
	}

	/**
	 * Override the ok button event handler
	 */
	public void okPressed() {
		// Nothing is written to methodParam unless validation passes, so a rejected edit leaves
		// the caller's object as it was.
		if (validate() == true) {
			methodParam.setParameterType( paramTypeField.getItem(paramTypeField.getSelectionIndex()) );
			methodParam.setParameterName( paramNameField.getText() );
			methodParam.setDefaultValue(defaultValueField.getText());
			methodParam.setType( typeField.getText() );
			methodParam.setName( nameField.getText() );
			// Closes the dialog with the OK return code after the model has been updated.
			super.okPressed();
		} else {
			// The dialog stays open so the user can correct the input.
			MessageDialog.openError(getShell(), HatsPlugin
					.getString("USERPROFILE_DIALOG_ERROR"), //$NON-NLS-1$
					errorMessage);
		}
	}

	private boolean validate() {
		boolean isValid = true;
		errorMessage = ""; //$NON-NLS-1$
		String parameterType = paramTypeField.getItem(paramTypeField.getSelectionIndex());
		// The checks run in a fixed order and stop at the first failure: type, then name, then
		// parameter name. With both type and name empty, only the empty-type message is shown.
		if (typeField.getText().trim().equals("")) { //$NON-NLS-1$
			errorMessage = HatsPlugin.getString("JAXRS_define_method_parameter_dialog_empty_type"); //$NON-NLS-1$
			return false;
		}
		if (nameField.getText().trim().equals("")) { //$NON-NLS-1$
			errorMessage = HatsPlugin.getString("JAXRS_define_method_parameter_dialog_empty_name"); //$NON-NLS-1$
			return false;
		}
		// For example, a QueryParam with a blank parameter name fails here, while an Entity with a
		// blank parameter name passes.
		if (parameterType.equals("Entity") == false && //$NON-NLS-1$
				parameterType.equals("Context") == false && //$NON-NLS-1$
				paramNameField.getText().trim().equals("")) { //$NON-NLS-1$
			errorMessage = HatsPlugin.getString("JAXRS_define_method_parameter_dialog_empty_parameter_name"); //$NON-NLS-1$
			return false;
		}
		return isValid;
	}
	
	/**
	 * Returns the same object that was passed to the constructor. After OK it holds the edited
	 * values; after Cancel it is unchanged.
	 */
	public JAXRSMethod.MethodParameter getMethodParameter() {
		return methodParam;
	}
}
