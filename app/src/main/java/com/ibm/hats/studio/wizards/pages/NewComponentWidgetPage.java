/*
 * Wizard page that collects a project, package and class name for a new HATS component or widget
 * class, then writes that class's members when the type is created. createControl builds a project
 * combo and the inherited JDT type-name and package controls; the combo and the stubs checkbox
 * both send their selections to widgetSelected. Each project change reruns projectFieldUpdated,
 * which resets the superclass, interfaces and default package and records whether the project is a
 * plug-in project. createTypeMembers later reads that flag and the stubs flag. doStatusUpdate
 * copies the class name into the wizard whenever the type-name status is not an error.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.views.nodes.ProjectNode;
import com.ibm.hats.studio.wizards.NewComponentWidgetWizard;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.ui.wizards.NewTypeWizardPage;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Widget;

/**
 * Wizard page for creating a new HATS component or widget class.
 */


public class NewComponentWidgetPage extends NewTypeWizardPage implements SelectionListener {
	public static final String Copyright = "© Copyright IBM Corp. 2007, 2008."; //$NON-NLS-1$

	public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.pages.NewComponentWidgetPage";

	// Fields
	private Button fCreateStubs;
	/**
	 * Mirrors the checkbox; createTypeMembers reads it, so stubs are generated only if the box is
	 * ticked before the type is created.
	 */
	private boolean createStubs = false;
	private Combo projectField;
	/**
	 * Fixed by the constructor; chooses the titles, superclass, interfaces and generated members
	 * for the whole page.
	 */
	private boolean forComponent;
	private NewComponentWidgetWizard wizard;
	/**
	 * Set by projectFieldUpdated; createTypeMembers uses it to choose between generating drawSwt
	 * and drawHTML for a widget.
	 */
	private boolean rcpProjectSelected;
	
	public NewComponentWidgetPage(NewComponentWidgetWizard wizard, boolean forComponent) {
		// The true flag tells NewTypeWizardPage to create a class rather than an interface.
		super(true, "NewComponentWidgetPage");
		this.wizard = wizard;
		this.forComponent = forComponent;

		
		if(forComponent){
			setTitle(HatsPlugin.getString("Create_component_page_title"));
			setDescription(HatsPlugin.getString("Create_component_page_desc"));
		}
		else{
			setTitle(HatsPlugin.getString("Create_widget_page_title"));
			setDescription(HatsPlugin.getString("Create_widget_page_desc"));			
		}		
	}

	/**
	 * @see IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		initializeDialogUnits(parent);

		Composite composite = new Composite(parent, SWT.NULL);
		
		int nColumns= 4;

		GridLayout layout= new GridLayout();
		layout.numColumns= nColumns;
		composite.setLayout(layout);

		// Controls are built only when at least one opened HATS project exists; otherwise the page
		// shows just the prerequisite message, and setVisible keeps it incomplete.
		Vector projects = StudioFunctions.getAllHatsOpenedProjects();

		//if no project is open display error and finish
		if (projects.size() == 0) {
			setDescription(HatsPlugin.getString("PROJECT_IS_PREREQ"));
		} else {
			// project label and combo
			Label label = new Label(composite, SWT.LEFT);
			label.setText(HatsPlugin.getString("Project_label"));
			label.setLayoutData(new GridData());
			projectField = new Combo(composite, SWT.DROP_DOWN | SWT.BORDER | SWT.READ_ONLY);
			projectField.addSelectionListener(this);
			GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
			gridData.horizontalSpan = 2;
			projectField.setLayoutData(gridData);

			// The empty label fills the fourth grid column, so the label (1), the combo (span 2)
			// and the filler (1) make one full row.
			Label filler = new Label(composite, SWT.LEFT);
			filler.setText("");
			filler.setLayoutData(new GridData());

			// Fills the combo and selects a project first, because projectFieldUpdated resolves
			// the project from the combo's text.
			initProjectField();

			createTypeNameControls(composite, nColumns);
			createPackageControls(composite, nColumns);
			createSeparator(composite, nColumns);

			fCreateStubs = new Button(composite, SWT.CHECK);
			fCreateStubs.setText(HatsPlugin.getString("Create_method_stubs"));
			GridData gd = new GridData();
			gd.horizontalSpan = nColumns;
			fCreateStubs.setLayoutData(gd);
			fCreateStubs.addSelectionListener(this);

			// Runs after the type and package controls exist, because it sets the superclass,
			// interfaces and package fragment that those controls show.
			projectFieldUpdated();
			
			// Computes the initial status, so the page's message and completeness match the
			// default package and the still-empty type name.
			doStatusUpdate();
			
			InfopopUtil.setHelp(projectField, "com.ibm.hats.doc.hats4201");
			InfopopUtil.setHelp(fCreateStubs, "com.ibm.hats.doc.hats4202");
		}

		setControl(composite);

	}

	/**
	 * Turns the combo's project name into a workspace IProject and initializes the container from
	 * it. It hands the project to the wizard, then sets the superclass, interfaces and default
	 * package for a component or a widget.
	 */
	private void projectFieldUpdated() {
		String selectedProject = projectField.getText(); // project name

		IWorkspaceRoot root = HatsPlugin.getWorkspace().getRoot();
		IProject project = root.getProject(selectedProject);
		
		StructuredSelection ss = new StructuredSelection(project);
		IJavaElement    jelem = getInitialJavaElement(ss);
		
		initContainerPage(jelem);

		wizard.setProject(project);

		String defaultPackage = "";
		if(forComponent){
			
			// The false flag makes the superclass field read-only, so a generated component always
			// extends Component.
			setSuperClass(com.ibm.hats.transform.components.Component.class.getName(), false);
			defaultPackage = StudioFunctions.getDefaultPackageNameForResource(project, 19);
			
		}
		else{
			setSuperClass(com.ibm.hats.transform.widgets.Widget.class.getName(), false);
			ArrayList interfaces = new ArrayList();
			// Plug-in projects get the SWT renderer interface and other projects get the HTML one;
			// the new list replaces any interfaces set for a previously selected project.
			if(StudioFunctions.isPluginProject(project)){
				interfaces.add(com.ibm.hats.rcp.transform.renderers.SwtRenderer.class.getName());
			}
			else{
				interfaces.add(com.ibm.hats.transform.renderers.HTMLRenderer.class.getName());
			}
			setSuperInterfaces(interfaces, true);
			defaultPackage = StudioFunctions.getDefaultPackageNameForResource(project, 18);
		}
		
		// Takes the default package from the source root chosen by initContainerPage, and leaves
		// the package field editable.
		setPackageFragment(getPackageFragmentRoot().getPackageFragment(defaultPackage), true);

		// Kept so that createTypeMembers can pick the rendering method that matches this project.
		rcpProjectSelected = StudioFunctions.isPluginProject(project);
	}

	/**
	 * Combines the package and type-name statuses. Because the class name is copied only when its
	 * status is not an error, the wizard keeps the last accepted name while the user types an
	 * invalid one.
	 */
	private void doStatusUpdate() {
		// status of all used components
		IStatus[] status = new IStatus[]{
			fPackageStatus,
			fTypeNameStatus
		};

		// the most severe status will be displayed and the OK button enabled/disabled.
		updateStatus(status);

		if (fTypeNameStatus.getSeverity() != IStatus.ERROR) {
			wizard.setClassName(getTypeName());
		}	
	}
	
	/**
	 * Changes to the inherited JDT fields, such as the type name and package, arrive here, so the
	 * status and the wizard's class name follow the typing.
	 */
	protected void handleFieldChanged(String fieldName) {
		super.handleFieldChanged(fieldName);
		
		doStatusUpdate();
	}

	public void widgetDefaultSelected(SelectionEvent event) {
		// ignore
	}

	/**
	 * @see SelectionListener#widgetSelected(SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent event) {
		Widget w = event.widget;
		// A checkbox click only updates the flag, while a combo pick redoes the project-dependent
		// setup; the status is recomputed in both cases.
		if (w == fCreateStubs) {
			createStubs = fCreateStubs.getSelection();
		} else if (w == projectField) {
			projectFieldUpdated();
		}
		
		doStatusUpdate();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jdt.ui.wizards.NewTypeWizardPage#createTypeMembers(org.eclipse.jdt.core.IType,
	 *      org.eclipse.jdt.ui.wizards.NewTypeWizardPage.ImportsManager,
	 *      org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected void createTypeMembers(IType newType, ImportsManager imports,	IProgressMonitor monitor) throws CoreException {

		// JDT calls this while creating the type. The first call copies the superclass
		// constructors only, without stubs for unimplemented methods.
		createInheritedMethods(newType, true, false, imports, monitor);

		String method = null;
		if (!forComponent) {

			// Widgets get a rendering method that matches the project: drawSwt with its SWT
			// imports for plug-in projects, and drawHTML with the HTML factory import for other
			// projects.
			if(rcpProjectSelected){
				imports.addImport(com.ibm.hats.rcp.transform.SwtElementFactory.class.getName());
				imports.addImport(Composite.class.getName());				
				imports.addImport(org.eclipse.swt.widgets.Control.class.getName());
				method = "public Control[] drawSwt(Composite parent) {\n" + //$NON-NLS-1$
				"// TODO Auto-generated method stub\n" +							//$NON-NLS-1$
				"SwtElementFactory elementFactory = SwtElementFactory.newInstance(contextAttributes, settings, parent.getDisplay());\n" +							//$NON-NLS-1$
				"return new Control[0];\n" +							//$NON-NLS-1$
				"}\n";															//$NON-NLS-1$
			}
			else{
				imports.addImport(com.ibm.hats.transform.html.HTMLElementFactory.class.getName());
				method = "public StringBuffer drawHTML() {\n" + //$NON-NLS-1$
				"// TODO Auto-generated method stub\n" +							//$NON-NLS-1$
				"StringBuffer buffer = new StringBuffer(256);\n" +							//$NON-NLS-1$
				"HTMLElementFactory factory = HTMLElementFactory.newInstance(contextAttributes, settings);\n" +							//$NON-NLS-1$
				"return(buffer);" +							//$NON-NLS-1$
				"}";															//$NON-NLS-1$
			}
			newType.createMethod(method, null, true, monitor);
		}
		
		// Every widget branch assigns a body, so method is null only for components; only
		// component classes get stubs for unimplemented inherited methods.
		if (method == null) {
			createInheritedMethods(newType, false, true, imports, monitor);
		}

		// When the checkbox is ticked, adds imports and three property-page methods: a page count
		// of 1, a null custom-property list, and default values taken from the superclass.
		if (createStubs) {

			imports.addImport("java.util.Vector");
			imports.addImport("java.util.ResourceBundle");
			imports.addImport("com.ibm.hats.common.HCustomProperty");
			method= "public int getPropertyPageCount() {\n" + //$NON-NLS-1$
			"// TODO Auto-generated method stub\n" +							//$NON-NLS-1$
			"return(1);" +
			"}";															//$NON-NLS-1$
			newType.createMethod(method, null, true, monitor);
			method= "public Vector getCustomProperties(int iPageNumber, Properties properties, ResourceBundle bundle) {\n" + //$NON-NLS-1$
			"// TODO Auto-generated method stub\n" +							//$NON-NLS-1$
			"// Vector v = new Vector();\n" +							//$NON-NLS-1$
			"// Fill vector with com.ibm.hats.common.HCustomProperty objects.\n" +							//$NON-NLS-1$
			"// See the API reference for more information.\n" +							//$NON-NLS-1$
			"// return(v);\n" +							//$NON-NLS-1$
			"return(null);" +							//$NON-NLS-1$
			"}";															//$NON-NLS-1$
			newType.createMethod(method, null, true, monitor);
			method= "public Properties getDefaultValues(int iPageNumber) {\n" + //$NON-NLS-1$
			"// TODO Auto-generated method stub\n" +							//$NON-NLS-1$
			"return(super.getDefaultValues(iPageNumber));" +							//$NON-NLS-1$
			"}";															//$NON-NLS-1$
			newType.createMethod(method, null, true, monitor);
		}		
	}

	/**
	 * Initialize the combo of all the projects.
	 */

	private void initProjectField() {
		projectField.removeAll(); // in case we had a combo from before with project information in it.
		//get a fresh vector of the project nodes
		Vector v = StudioFunctions.getAllHProjects();
		//add the project names to the combo
		Enumeration enumNodes = v.elements();
		while (enumNodes.hasMoreElements()) {
			ProjectNode projNode = (ProjectNode) enumNodes.nextElement();
			projectField.add(projNode.getName());
		}

		//select the project that was passed in the wizard selected project
		NewComponentWidgetWizard wizard = (NewComponentWidgetWizard) getWizard();
		// With no project preset in the wizard, the first listed project is selected; otherwise
		// the combo selects the preset project's name.
		if (wizard.getProject() == null)
			projectField.select(0);
		else
			projectField.select(projectField.indexOf(wizard.getProject().getName()));

	}

	/**
	 * 
	 * @see org.eclipse.jface.dialogs.IDialogPage#setVisible(boolean)
	 */
	public void setVisible(boolean visible) {
		// Rechecks the opened HATS projects each time the page is shown; with none, the page
		// cannot complete, and otherwise completeness is left to updateStatus.
		super.setVisible(visible);
		
		Vector projects = StudioFunctions.getAllHatsOpenedProjects();
		//if no project is open the page cannot be completed
		if (projects.size() == 0) {
			setPageComplete(false);
		} 
	}
}
