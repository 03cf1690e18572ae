/*
 * Collects a package and a class name for a new Java class in the project's source folder.
 * createControl fills the package field with a default derived from the project, attaches
 * package-name content assist rooted at the source folder, and adds a browse button that opens a
 * package dialog; edits to either field revalidate. validateInput checks the package name, a
 * package-folder existence test, the class name, whether the .java file already exists in that
 * folder, and the qualified type name. It returns the first error, otherwise a kept warning or OK.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.PackageSelectionDialog;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.internal.ui.refactoring.contentassist.ControlContentAssistHelper;
import org.eclipse.jdt.internal.ui.refactoring.contentassist.JavaPackageCompletionProcessor;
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

public class ExtendPortletPage
	extends HWizardPage {

	public static final String COPYRIGHT = "\u00a9 Copyright Sample Vendor 2007, 2013.";

	private Text packageField;
	private Text nameField;
	private Button packageBrowse;

	/**
	 * Supplies the default package, the source folder and the scope of the package dialog.
	 */
	private IProject project;
	
	private JavaPackageCompletionProcessor packageCompletionProcessor;

	public ExtendPortletPage(IProject project) {
		super(""); //$NON-NLS-1$
		setTitle(HatsPlugin.getString("EXTEND_PORTLET_PAGE_TITLE")); //$NON-NLS-1$
		setDescription(HatsPlugin.getString("EXTEND_PORTLET_PAGE_DESC")); //$NON-NLS-1$
		this.project = project;
	}

	private String getDefaultPackageName() {
		// A null result becomes an empty string, the default package, so setText never receives
		// null.
		String defaultPackageName = StudioFunctions.getDefaultPackageNameForResource(project, 24);
		if (defaultPackageName == null) {
			return ""; //$NON-NLS-1$
		}
		return defaultPackageName;
	}
	
	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(3, false));
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		Label packageLabel = new Label(composite, SWT.LEFT);
		packageLabel.setText(HatsPlugin.getString("Package_label")); //$NON-NLS-1$
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		packageField = new Text(composite, SWT.BORDER);
		packageField.setLayoutData(gridData);
		String defaultPackageName = getDefaultPackageName();
		packageField.setText(defaultPackageName);
		packageField.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent ev) {
				verifyPageComplete(true);
			}
		});
		
        packageCompletionProcessor = new JavaPackageCompletionProcessor();
        ControlContentAssistHelper.createTextContentAssistant(packageField, packageCompletionProcessor);
        
        // The source folder from PathFinder becomes the package fragment root for content assist,
        // so proposals come from packages under that folder.
        IResource srcFolder = project.getFolder(PathFinder.getSourceFolder(project));

		
		IJavaProject javaProject = JavaCore.create(project);
		IPackageFragmentRoot packageRoot = javaProject.getPackageFragmentRoot(srcFolder);
        packageCompletionProcessor.setPackageFragmentRoot(packageRoot);

		packageBrowse = new Button(composite, SWT.PUSH);
		packageBrowse.setText(HatsPlugin.getString("Execute_action_browse_button")); //$NON-NLS-1$
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_END);
		packageBrowse.setLayoutData(gridData);
		
		packageBrowse.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent ev) {
				// The dialog opens on the current field text, and its choice replaces the field
				// only on OK.
				PackageSelectionDialog dialog = new PackageSelectionDialog(getWizard().getContainer().getShell(),
						project);
				dialog.setPackageName(packageField.getText());
				if (dialog.open() == Dialog.OK) {
					packageField.setText(dialog.getPackageName());
				}
			}
		});

		Label nameLabel = new Label(composite, SWT.LEFT);
		nameLabel.setText(HatsPlugin.getString("Class_name_label")); //$NON-NLS-1$
		nameField = new Text(composite, SWT.BORDER);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		nameField.setLayoutData(gridData);
		nameField.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent ev) {
				verifyPageComplete(true);
			}
		});

		// Focus goes to the class name because the package field is already filled in.
		nameField.setFocus();

		setControl(composite);
		verifyPageComplete(false);
	}

	public String getPackageName() {
		return packageField.getText();
	}

	public String getName() {
		return nameField.getText();
	}

	/*
	 * @see HWizardPage#validateInput()
	 */
	protected IStatus validateInput() {
		IStatus status;
		int severity;
		IStatus warningStatus = null;

		String packageName = packageField.getText();
		// An empty package name skips package-name validation; a warning is kept and returned only
		// if no later check fails.
		if (packageName.length() > 0) {
			status = JavaConventions.validatePackageName(packageName);
			severity = status.getSeverity();
			if (severity == IStatus.ERROR) {
				// invalid package name
				return status;
			}
			else if (severity == IStatus.WARNING) {
				warningStatus = status;
			}
		}

		// Check to see if the package exists with the wrong case
		if (packageExists(project, packageName)) {
			return StudioFunctions.generateErrorStatus(HatsPlugin.getString("Package_exist_with_diff_case", //$NON-NLS-1$
			    packageName));
		}

		String name = nameField.getText();
		// The class name is validated as a compilation unit name, so "MyPortlet" is checked as
		// "MyPortlet.java".
		status = JavaConventions.validateCompilationUnitName(name + ".java"); //$NON-NLS-1$
		severity = status.getSeverity();
		if (severity == IStatus.ERROR) {
			// name not valid
			return status;
		}
		else if (warningStatus != null && severity == IStatus.WARNING) {
			warningStatus = status;
		}

		// Need to check if the package already has a file with that name
		String packagePath = packageName.replace('.', '/');
		IFolder folder = project.getFolder(PathFinder.getSourceFolder(project) + "/" + packagePath); //$NON-NLS-1$
		// A file of that name already in the package folder is an error that names the file and
		// the folder's project-relative path.
		if (fileExists(folder, nameField.getText())) {
			return StudioFunctions.generateErrorStatus(HatsPlugin.getString("fileExists", nameField.getText(), //$NON-NLS-1$
			    folder.getProjectRelativePath()));
		}

		// Check the full class name
		status = JavaConventions.validateJavaTypeName(packageName + "." + nameField.getText()); //$NON-NLS-1$
		severity = status.getSeverity();
		if (warningStatus != null && severity == IStatus.WARNING) {
			warningStatus = status;
		}

		if (warningStatus != null) {
			return warningStatus;
		}
		return Status.OK_STATUS;
	}

    /**
     * A null project or name answers false; otherwise the package maps to its folder under the
     * source folder the same way validateInput maps it.
     */
    private boolean packageExists(IProject project, String packageName) {
		if (project == null || packageName == null) {
		    return false;
		}
	
		String packagePath = packageName.replace('.', '/');
		IFolder folder = project.getFolder(PathFinder.getSourceFolder(project) + "/" + packagePath); //$NON-NLS-1$
		return localFolderExists(folder);
    }
    
    /**
     * Use two forms of the exists() check.
     */
    private boolean localFolderExists(IFolder folder) {
	// Returns true only when the workspace check and the file system check disagree, for example
	// when the workspace reports no folder but the file system finds one at that location.
	return folder.exists() != folder.getLocation().toFile().exists();
    }

    private boolean fileExists(IFolder folder, String className) {
		// A missing package folder means no file can clash, so this returns false before it looks
		// for className plus ".java".
		if (!folder.exists()) {
			return false;
		}
	
		IFile file = folder.getFile(className + ".java"); //$NON-NLS-1$
		if (file.exists()) {
			return true;
		}
	
		return false;
    }
}
