/*
 * Builds and validates the first page of the wizard that creates a business-logic class. The page
 * has a project combo, a class name field, a package field with content assist and a browse
 * dialog, and checkboxes for generated method stubs. createControl fills the project combo and
 * default package, then attaches modify listeners so every edit reruns verifyPageComplete.
 * verifyPageComplete checks the fields in a fixed order and, once they pass, pushes the project,
 * package and class name into the wizard that setVisible caches. In bidirectional locales, package
 * text is shown with TextProcessor markers and deprocessed before it is validated or used.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.PackageSelectionDialog;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.views.nodes.ProjectNode;
import com.ibm.hats.studio.wizards.NewBusinessLogicWizard;
import com.ibm.hats.wtp.J2eeUtils;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.internal.ui.refactoring.contentassist.ControlContentAssistHelper;
import org.eclipse.jdt.internal.ui.refactoring.contentassist.JavaPackageCompletionProcessor;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.osgi.util.TextProcessor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

/**
 * First page of the business logic wizard. This is where you can supply the
 * information relating to the class to be created. This will display a list of
 * all the available projects, and allows the user to indicate where to place
 * the class.
 * 
 */
public class NewBusinessLogicPage extends HWizardPage implements SelectionListener, ModifyListener {
	private static final String Copyright = "\u00a9 Copyright Example Software 2007, 2013."; //$NON-NLS-N$

	public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.pages.NewBusinesLogicPage";

	/**
	 * Read-only combo of project names; its text is the workspace project name used to resolve the
	 * IProject in each check below.
	 */
	Combo projectField;
	Text packageField;
	Text nameField;
	/**
	 * Cached in setVisible; verifyPageComplete writes the validated values into it, so it must be
	 * set before the first validation runs.
	 */
	NewBusinessLogicWizard wizard;
	/**
	 * Completion source for the package field; initPackageNameField points it at the selected
	 * project's source folder root.
	 */
	private JavaPackageCompletionProcessor packageCompletionProcessor;
	Button createGVMethodsBtn;
	/**
	 * Created only when the portal toolkit is available, so each use checks it for null.
	 */
	Button createPortletMethodsBtn;
	Button packageBrowse;

	public NewBusinessLogicPage() {
		super("");
		setTitle(HatsPlugin.getString("Business_logic_page_title"));
		setDescription(HatsPlugin.getString("Business_logic_page_desc"));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		Composite grandComposite = new Composite(parent, SWT.NONE);
		GridLayout compositeLayout = new GridLayout();
		grandComposite.setLayout(compositeLayout);
		GridData compositeGridData = new GridData(GridData.FILL_BOTH);
		grandComposite.setLayoutData(compositeGridData);
		setControl(grandComposite);

		Vector projects = StudioFunctions.getAllHProjects();
		// With no projects, only the description changes and no fields are created, so no
		// listeners are attached and the page stays incomplete.
		if (projects.size() == 0) {
			setDescription(HatsPlugin.getString("PROJECT_IS_PREREQ"));
		}
		else {
			createClassPackageFields(grandComposite);
			createMethodStubFields(grandComposite);

			// Listeners are attached only after the initial fill, so setting the default package
			// text does not run verifyPageComplete before setVisible has cached the wizard.
			initProjectField();
			nameField.addModifyListener(this);
			packageField.addModifyListener(this);

			makeAccessible(nameField);
			makeAccessible(packageField);
			enableButtons();

			InfopopUtil.setHelp(projectField, "com.ibm.hats.doc.hats0701");
			InfopopUtil.setHelp(packageField, "com.ibm.hats.doc.hats0703");
			InfopopUtil.setHelp(nameField, "com.ibm.hats.doc.hats0702");
			InfopopUtil.setHelp(packageBrowse, "com.ibm.hats.doc.hats0702");
			InfopopUtil.setHelp(createGVMethodsBtn, "com.ibm.hats.doc.hats0704");
			if (createPortletMethodsBtn != null) {
				InfopopUtil.setHelp(createPortletMethodsBtn, "com.ibm.hats.doc.hats0706");
			}
		}
		// The page always starts incomplete; a later edit or selection that passes every check in
		// verifyPageComplete marks it complete.
		setPageComplete(false);
	}

	public void setVisible(boolean visible) {
		super.setVisible(visible);
		wizard = (NewBusinessLogicWizard) getWizard();
		// nameField is null when no projects exist, hence the guard.
		if (nameField != null)
			nameField.setFocus();
	}

	protected void verifyPageComplete() {
		// -1 means no project is selected, for example when the wizard's preset project name was
		// not found in the combo.
		if (projectField.getSelectionIndex() == -1) {
			setPageComplete(false);
			return;
		}

		// Appending .java applies compilation-unit naming rules to the bare class name, so an
		// empty name is rejected here.
		IStatus status = JavaConventions.validateCompilationUnitName(nameField.getText() + ".java");
		if (status.getSeverity() == IStatus.ERROR) {
			setErrorMessage(status.getMessage(), nameField);
			setPageComplete(false);
			return;
		}
		// An empty package skips validation and stands for the default package.
		if (packageField.getText().length() > 0) {
			if (StudioFunctions.isBidiLocale()) {
				status = JavaConventions.validatePackageName(TextProcessor.deprocess(packageField.getText()));
			}
			else {
				status = JavaConventions.validatePackageName(packageField.getText());
			}
			if (status.getSeverity() == IStatus.ERROR) {
				String msg = status.getMessage();
				setErrorMessage(msg, packageField);
				setPageComplete(false);
				return;
			}
		}

		IWorkspaceRoot root = HatsPlugin.getWorkspace().getRoot();
		IProject project = root.getProject(projectField.getText());
		String packageName = packageField.getText();
		if (StudioFunctions.isBidiLocale()) {
			packageName = TextProcessor.deprocess(packageName);
		}
		// Reports a conflict when the package folder's workspace and on-disk existence disagree
		// (see localFolderExists), using the message for a package that exists with different
		// case.
		if (packageExists(project, packageName)) {
			setErrorMessage(HatsPlugin.getString("Package_exist_with_diff_case", packageName));
			setPageComplete(false);
			return;
		}
		// For example, package com.acme.logic becomes com/acme/logic, and the folder resolved is
		// <source folder>/com/acme/logic.
		String packagePath = packageName.replace('.', '/');
		IFolder folder = project.getFolder(PathFinder.getSourceFolder(project) + "/" + packagePath);
		// A class of the same name already in that folder is an error; in bidi locales the folder
		// path is processed with / as delimiter for display.
		if (fileExists(folder, nameField.getText())) {
			if (StudioFunctions.isBidiLocale()) {
				setErrorMessage(HatsPlugin.getString("fileExists", nameField.getText(),
						TextProcessor.process(folder.getProjectRelativePath().toString(), "/")), nameField);
			}
			else {
				setErrorMessage(HatsPlugin.getString("fileExists", nameField.getText(), folder.getProjectRelativePath()), nameField);
			}
			setPageComplete(false);
			return;
		}
		// should be valid at this point
		setErrorMessage(null, null);
		// The wizard is updated only after every error check has passed, so it never holds a
		// rejected combination.
		wizard.setProject(project);
		if (StudioFunctions.isBidiLocale()) {
			wizard.setPackageName(TextProcessor.deprocess(packageField.getText()));
		}
		else {
			wizard.setPackageName(packageField.getText());
		}
		wizard.setClassName(nameField.getText());

		// The full type name check only produces a warning; a non-OK status still lets the page
		// complete.
		status = JavaConventions.validateJavaTypeName(packageName + "." + nameField.getText());
		if (status.getSeverity() != IStatus.OK) {
			setWarningMessage(status.getMessage(), nameField);
		}
		else {
			setWarningMessage(null, null);
		}

		setPageComplete(true);
	}

	private boolean packageExists(IProject project, String packageName) {
		// A null project or package name counts as no conflict.
		if (project == null || packageName == null)
			return false;
		String packagePath = packageName.replace('.', '/');
		IFolder folder = project.getFolder(PathFinder.getSourceFolder(project) + "/" + packagePath);

		return localFolderExists(folder);
	}

	private boolean localFolderExists(IFolder folder) {
		// Returns true only when the workspace resource and the file on disk disagree about
		// existence; both present or both absent give false.
		return folder.exists() != folder.getLocation().toFile().exists();
	}

	private boolean fileExists(IFolder folder, String className) {
		// A missing folder means no class can clash, so the file lookup is skipped.
		if (!folder.exists()) {
			return false;
		}
		IFile file = folder.getFile(className + ".java");
		if (file.exists()) {
			return true;
		}
		return false;
	}

	private Label createLabel(Composite container, String text) {
		Label label = new Label(container, SWT.LEFT);
		GridData gd = new GridData();
		label.setLayoutData(gd);
		label.setText(text);
		return label;
	}

	private Combo createCombo(Composite container, String text) {
		Label label = new Label(container, SWT.LEFT);
		label.setText(text);
		Combo combo = new Combo(container, SWT.DROP_DOWN | SWT.SINGLE | SWT.BORDER | SWT.READ_ONLY);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		combo.setLayoutData(gd);
		// The page itself listens, so project changes reach widgetSelected.
		combo.addSelectionListener(this);
		return combo;
	}

	private Button createButton(Composite parent, String text) {
		Button button = new Button(parent, SWT.PUSH);
		GridData gd = new GridData();
		button.setLayoutData(gd);
		button.setText(text);
		return button;
	}

	private Text createText(Composite container, String text) {
		// A null text creates no label; the package field uses this because its label sits outside
		// the nested composite.
		if (text != null) {
			Label label = new Label(container, SWT.LEFT);
			label.setText(text);
		}
		Text textField = new Text(container, SWT.BORDER);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		textField.setLayoutData(gd);

		return textField;
	}

	private void createClassPackageFields(Composite parent) {
		Composite classpackageComposite = new Composite(parent, SWT.NONE);
		// Two columns: label and control per row, with the package row holding a nested two-column
		// composite for the text and the browse button.
		GridLayout gl = new GridLayout(2, false);
		gl.marginHeight = 0;
		gl.marginWidth = 0;
		classpackageComposite.setLayout(gl);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		classpackageComposite.setLayoutData(gd);

		projectField = createCombo(classpackageComposite, HatsPlugin.getString("Project_label"));
		nameField = createText(classpackageComposite, HatsPlugin.getString("Class_name_label"));
		gd = new GridData(GridData.FILL_HORIZONTAL);
		nameField.setLayoutData(gd);
		Label label = new Label(classpackageComposite, SWT.HORIZONTAL);
		label.setText(HatsPlugin.getString("Package_label"));
		Composite packageComposite = new Composite(classpackageComposite, SWT.NONE);
		gl = new GridLayout(2, false);
		gl.marginHeight = 0;
		gl.marginWidth = 0;
		packageComposite.setLayout(gl);
		packageComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		packageField = createText(packageComposite, null);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		packageField.setLayoutData(gd);
		packageCompletionProcessor = new JavaPackageCompletionProcessor();
		ControlContentAssistHelper.createTextContentAssistant(packageField, packageCompletionProcessor);
		packageBrowse = createButton(packageComposite, HatsPlugin.getString("Execute_action_browse_button"));
		gd = new GridData(GridData.HORIZONTAL_ALIGN_END);
		packageBrowse.setLayoutData(gd);
		packageBrowse.addSelectionListener(this);
	}

	private void createMethodStubFields(Composite parent) {
		Group methodOptionsGroup = new Group(parent, SWT.NONE);
		methodOptionsGroup.setText(HatsPlugin.getString("Options"));
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		methodOptionsGroup.setLayout(layout);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		methodOptionsGroup.setLayoutData(gd);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalIndent = 18;

		createGVMethodsBtn = new Button(methodOptionsGroup, SWT.CHECK);
		createGVMethodsBtn.setLayoutData(gd);
		createGVMethodsBtn.setText(HatsPlugin.getString("Create_gv_methods"));
		createGVMethodsBtn.setSelection(true);

		if (StudioFunctions.isPortalToolkitAvailable()) {
			// The portlet checkbox starts disabled and unchecked; enableButtons sets its real
			// state for the selected project.
			createPortletMethodsBtn = new Button(methodOptionsGroup, SWT.CHECK);
			createPortletMethodsBtn.setLayoutData(gd);
			createPortletMethodsBtn.setText(HatsPlugin.getString("Create_portlet_methods"));
			createPortletMethodsBtn.setSelection(false);
			createPortletMethodsBtn.setEnabled(false);
		}
	}

	private void initProjectField() {
		projectField.removeAll();
		Vector projects = StudioFunctions.getAllHProjects();
		Enumeration enumNodes = projects.elements();
		while (enumNodes.hasMoreElements()) {
			ProjectNode projNode = (ProjectNode) enumNodes.nextElement();
			projectField.add(projNode.getName());
		}
		// Read locally because setVisible has not yet cached the wizard field when createControl
		// runs.
		NewBusinessLogicWizard wizard = (NewBusinessLogicWizard) getWizard();
		if (wizard.getProject() == null) {
			// With no preset project the first entry is chosen; otherwise the preset name is
			// looked up, and an unknown name gives -1, which the combo ignores.
			projectField.select(0);
		}
		else {
			projectField.select(projectField.indexOf(wizard.getProject().getName()));
		}
		initPackageNameField();
	}

	private void initPackageNameField() {
		IProject project = HatsPlugin.getWorkspace().getRoot().getProject(projectField.getText());
		// When no default is returned, the package field keeps its current text.
		String defaultPackageName = StudioFunctions.getDefaultPackageNameForResource(project, 17);
		if (defaultPackageName != null) {
			if (StudioFunctions.isBidiLocale()) {
				packageField.setText(TextProcessor.process(defaultPackageName, StudioFunctions.PATH_DELIMITERS));
			}
			else {
				packageField.setText(defaultPackageName);
			}
		}
		// Content assist proposes packages from the selected project's source folder root.
		IResource srcFolder = project.getFolder(PathFinder.getSourceFolder(project));
		IJavaProject javaProject = JavaCore.create(project);
		IPackageFragmentRoot packageRoot = javaProject.getPackageFragmentRoot(srcFolder);
		packageCompletionProcessor.setPackageFragmentRoot(packageRoot);
	}

	/*
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent event) {
		enableButtons();
	}

	/*
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent event) {
		Widget widget = event.widget;

		if (widget == packageBrowse) {
			// The dialog is seeded with the deprocessed current package; on OK the field is
			// replaced, which itself fires modifyText and revalidation.
			IWorkspaceRoot root = HatsPlugin.getWorkspace().getRoot();
			IProject proj = root.getProject(projectField.getText());
			PackageSelectionDialog dialog = new PackageSelectionDialog(getWizard().getContainer().getShell(), proj);
			if (StudioFunctions.isBidiLocale()) {
				dialog.setPackageName(TextProcessor.deprocess(packageField.getText()));
			}
			else {
				dialog.setPackageName(packageField.getText());
			}
			if (dialog.open() == Dialog.OK) {
				if (StudioFunctions.isBidiLocale()) {
					packageField.setText(TextProcessor.process(dialog.getPackageName(), StudioFunctions.PATH_DELIMITERS));
				}
				else {
					packageField.setText(dialog.getPackageName());
				}
			}
		}
		// A new project may change portlet support and the default package, so both are refreshed
		// before the final revalidation.
		if (widget == projectField) {
			enableButtons();
			initPackageNameField();
		}
		verifyPageComplete();
	}

	public void enableButtons() {
		// The portlet checkbox is enabled, shown and checked together, only for portlet projects
		// that are not JSR portlet projects.
		if (createPortletMethodsBtn != null) {
			IProject project = HatsPlugin.getWorkspace().getRoot().getProject(projectField.getText());
			boolean isPortlet = StudioFunctions.isPortletProject(project);
			boolean isJsrPortlet = J2eeUtils.isJsrPortletProject(project);
			createPortletMethodsBtn.setEnabled(isPortlet && !isJsrPortlet);
			createPortletMethodsBtn.setVisible(isPortlet && !isJsrPortlet);
			createPortletMethodsBtn.setSelection(isPortlet && !isJsrPortlet);
		}
	}

	/*
	 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
	 */
	public void modifyText(ModifyEvent event) {
		verifyPageComplete();

	}

	public boolean isCreateGVMethods() {
		// Defaults to true from createMethodStubFields unless the user clears it.
		return createGVMethodsBtn.getSelection();
	}

	public boolean isCreatePortletMethods() {
		// Without the portal toolkit there is no checkbox, so portlet methods are never requested.
		if (createPortletMethodsBtn != null) {
			return createPortletMethodsBtn.getSelection();
		}
		return false;
	}

}
