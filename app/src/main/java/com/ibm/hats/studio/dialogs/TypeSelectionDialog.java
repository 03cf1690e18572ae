/*
 * Lists the subtypes of a given superclass found in a project and lets the user pick one; getType
 * returns the pick. fillTypeList sets the viewer input, the content provider runs the subtype
 * search, and the dialog preselects the type named by setInitialSelectedType, or the first row if
 * that name is not found. Each selection change updates selectedType and a label showing the fully
 * qualified name. An open gesture in the list confirms the dialog the same way OK does.
 * setInitialSelectedType only has an effect if called before the dialog area is built.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.JavaUtils;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.IOpenListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.OpenEvent;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.osgi.util.TextProcessor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class TypeSelectionDialog extends Dialog implements ISelectionChangedListener,
	IOpenListener {
	
	protected static final String Copyright = "\u00A9 Copyright IBM Corp. 2007, 2013.";//$NON-NLS-1$
	private TableViewer typeList;
	private IProject project;
	private IType selectedType;
	private Label typeLabel;
	private String typeSuperClassname;
	private String dialogTitle;
	private String dialogInstructions;
	private String infoPop;
	private String initialSelectedType;

	/**
	 * Uses the default transformation title and instruction strings, with no help context.
	 */
	public TypeSelectionDialog(Shell parent, IProject project, String superClassname) {
		this(parent, project, superClassname, 
				HatsPlugin.getString("Transformation_selection_dlg_title"),
				HatsPlugin.getString("Select_a_transformation"));
	}
	
	public TypeSelectionDialog(Shell parent, IProject project, String superClassname, String dialogTitle, String dialogInstructions) {
		this(parent, project, superClassname, dialogTitle, dialogInstructions, null);
	}
	
	public TypeSelectionDialog(Shell parent, IProject project, String superClassname, String dialogTitle, String dialogInstructions, String infoPop) {
		super(parent);
		// Adds RESIZE to the trim so the user can enlarge the list.
		setShellStyle(SWT.DIALOG_TRIM | SWT.RESIZE);
		this.project = project;
		this.typeSuperClassname = superClassname;
		this.dialogTitle = dialogTitle;
		this.dialogInstructions = dialogInstructions;
		this.infoPop = infoPop;
	}

	/**
	 * @see Window#configureShell(Shell)
	 */
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(dialogTitle);
	}

	public Control createDialogArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		composite.setLayout(layout);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		// Hints give the area a starting size of 300 by 300.
		gridData.widthHint = 300;
		gridData.heightHint = 300;
		composite.setLayoutData(gridData);
		
		Label label = new Label(composite,SWT.LEFT);
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		label.setText(dialogInstructions);
		
		typeList = new TableViewer(composite,
			SWT.V_SCROLL | SWT.BORDER | SWT.SINGLE);
		typeList.setContentProvider(new TypeContentProvider());
		typeList.setLabelProvider(new TypeLabelProvider());
		typeList.addSelectionChangedListener(this);
		Control typeListControl = typeList.getControl();
		gridData = new GridData(GridData.FILL_BOTH);
		typeListControl.setLayoutData(gridData);
		// An open gesture on a row calls open(OpenEvent), which confirms the dialog.
		typeList.addOpenListener(this);
		if (infoPop != null) {
			InfopopUtil.setHelp(typeList.getControl(), infoPop);
		}
		
		// Holds the selected type's fully qualified name; it stays empty until something is
		// selected.
		typeLabel = new Label(composite, SWT.LEFT);
		typeLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		label = new Label(composite,SWT.LEFT);
		
		
		fillTypeList();
		
		return composite;
	}

	private void fillTypeList() {
		// With no project the list stays empty and getType returns null.
		if (project == null) {
			return;
		}
		// Limit to only the current project.
		IJavaElement element = 
			JavaCore.create(project.getFolder(PathFinder.getSourceFolder(project)));
		typeList.setInput(element);
		if (typeList.getTable().getItemCount() > 0) {
			if (initialSelectedType != null) {
				int count = typeList.getTable().getItemCount();
				// Matches on the fully qualified name; the first match wins, and if none matches
				// the first row is used below.
				for (int i = 0; i < count; i++) {
					IType next = (IType) typeList.getElementAt(i);
					if (next.getFullyQualifiedName().equals(initialSelectedType)) {
						selectedType = next;
						break;
					}
				}
			}
			if (selectedType == null) {
				selectedType = (IType) typeList.getElementAt(0);
			}
			typeList.setSelection(new StructuredSelection(selectedType));
			if (StudioFunctions.isBidiLocale()) {
				// In a bidi locale, TextProcessor with the path delimiters keeps the dotted name's
				// segments in order when it is displayed.
				typeLabel.setText(TextProcessor.process(selectedType.getFullyQualifiedName(),
						StudioFunctions.PATH_DELIMITERS));
			} else {
				typeLabel.setText(selectedType.getFullyQualifiedName());

			}
		}
	}
	
	public void setInitialSelectedType(String fullyQualifiedName) {
		initialSelectedType = fullyQualifiedName;
	}

	/*
	 * @see ISelectionChangedListener#selectionChanged(SelectionChangedEvent)
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		// Reacts only to events whose source is this dialog's viewer.
		if (event.getSource().equals(typeList)) {
			IStructuredSelection selection = (IStructuredSelection) event.getSelection();
			// A single-selection table gives at most one element, so the first element is the
			// chosen type.
			selectedType = (IType) selection.getFirstElement();
			if (StudioFunctions.isBidiLocale()) {
				typeLabel.setText(TextProcessor.process(selectedType.getFullyQualifiedName(),
						StudioFunctions.PATH_DELIMITERS));
			} else {
				typeLabel.setText(selectedType.getFullyQualifiedName());
			}
		}
	}
	
	public IType getType() {
		return selectedType;
	}

	public void open(OpenEvent event) {
		// Confirms the current selection just as the OK button does.
		okPressed();
	}

	class TypeContentProvider implements IStructuredContentProvider {

		/*
		 * @see IContentProvider#dispose()
		 */
		public void dispose() {
		}

		/*
		 * @see IContentProvider#inputChanged(Viewer, Object, Object)
		 */
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}

		/*
		 * @see IStructuredContentProvider#getElements(Object)
		 */
		public Object[] getElements(Object inputElement) {
			// Ignores inputElement and runs the subtype search again on every refresh.
			return JavaUtils.searchSubTypes(project, typeSuperClassname);
		}
	}

	class TypeLabelProvider extends LabelProvider {

		/*
		 * @see ILabelProvider#getImage(Object)
		 */
		public Image getImage(Object element) {
			// Every row gets the same class icon.
			return HatsPlugin.getImage("images/class.gif");
		}

		/*
		 * @see ILabelProvider#getText(Object)
		 */
		public String getText(Object element) {
			// Rows show the simple name; the full name appears in typeLabel.
			return ((IType) element).getElementName();
		}
	}
}
