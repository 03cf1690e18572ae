/*
 * Provides a wizard page that collects an HpEar archive to import, a destination (a new project
 * with its location and EAR project, or an existing project from the workspace) and import
 * options. The constructor picks a target runtime id once. createControl builds the widget groups
 * and then fills the existing-project and EAR-project combos from the workspace, the EAR list
 * filtered by that id. Every text change and button selection runs validatePage, which sets page
 * completeness and the error message from isInputDataValid. The archive is opened lazily and
 * cached in hpEar, and the public getters hand widget values to the rest of the wizard once the
 * controls exist.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.common.HpEarFile;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.WinRegRetriever;
import com.ibm.hats.studio.views.nodes.HatsProjectNode;
import com.ibm.hats.wtp.J2eeUtils;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.IDialogSettings;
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
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

/**
 * The page is its own listener. It is added as selection listener to the push buttons, radios and
 * check boxes, and as modify listener to the text fields and the EAR combo, so one handler of each
 * kind tells the widgets apart by event source.
 */
public class HpEarImportPage extends HWizardPage implements SelectionListener,
        ModifyListener, StudioConstants
{

    public HpEarImportPage()
    {
        // The page name passed up is empty; only title and description are set from resource
        // strings.
        super("");
        setTitle(HatsPlugin.getString("HpEar_import_page_title"));
        setDescription(HatsPlugin.getString("HpEar_import_page_desc"));
        // The workspace root location is both the initial text of the location field and the path
        // getLocationPath starts from while the default-location box is checked.
        initialLocationFieldValue = HatsPlugin.getWorkspace().getRoot()
                .getLocation();
        // Computed once here, before createControl, because fillEarProjects and getRuntime both
        // read targetServerId.
        targetServerId = getTargetServerId();
    }

    @Override
    public void createControl(Composite parent)
    {
        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        composite.setLayout(layout);
        GridData layoutData = new GridData(GridData.FILL_BOTH);
        composite.setLayoutData(layoutData);

        createSourceGroup(composite);
        createSeparator(composite);
        createDestinationGroup(composite);
        createSeparator(composite);
        createOptionsGroup(composite);

        // Must run after all groups exist, since initProjectList and enableNewProjectGroup touch
        // widgets from the destination group.
        initProjectList();
        fillEarProjects();

        setControl(composite);
        // Sets page completeness from the current input, then clears the message so a fresh page
        // opens without an error, though it may still be incomplete.
        validatePage();
        setErrorMessage(null);

    }

    protected void createSourceGroup(Composite parent)
    {
        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = 3;
        composite.setLayout(layout);
        composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        Label label = new Label(composite, SWT.LEFT);
        label.setText(HatsPlugin.getString("Ear_file_name"));

        earFilename = new Text(composite, SWT.BORDER);
        earFilename.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // Any edit of the file name revalidates, which opens the archive again if the name now
        // points elsewhere.
        earFilename.addModifyListener(this);
        InfopopUtil.setHelp(earFilename, "com.ibm.hats.doc.hats2501");

        browse = new Button(composite, SWT.PUSH);
        browse.setText(HatsPlugin.getString("Migration_browse_button"));
        browse.setLayoutData(new GridData());
        browse.addSelectionListener(this);
        InfopopUtil.setHelp(browse, "com.ibm.hats.doc.hats2501");
    }

    protected void createDestinationGroup(Composite parent)
    {
        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        composite.setLayout(layout);
        composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        Label label = new Label(composite, SWT.LEFT);
        label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        label.setText(HatsPlugin.getString("Where_to_import_label"));

        createNewProject = new Button(composite, SWT.RADIO);
        createNewProject.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        createNewProject.setText(HatsPlugin.getString("Create_new_hats_project"));
        createNewProject.addSelectionListener(this);
        InfopopUtil.setHelp(createNewProject, "com.ibm.hats.doc.hats2504");

        Group newGroup = new Group(composite, SWT.NONE);
        newGroup.setLayout(new GridLayout());
        GridData gridData = new GridData();
        gridData.horizontalIndent = 15;
        gridData.horizontalAlignment = GridData.FILL;
        newGroup.setLayoutData(gridData);

        Composite child1 = new Composite(newGroup, SWT.NONE);
        GridLayout child1Layout = new GridLayout();
        child1Layout.numColumns = 2;
        child1Layout.marginWidth = 0;
        child1.setLayout(child1Layout);
        child1.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        newProjectLabel = new Label(child1, SWT.LEFT);
        newProjectLabel.setText(HatsPlugin.getString("Project_name"));

        newProjectName = new Text(child1, SWT.BORDER);
        newProjectName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // Caps typed project names at 50 characters.
        newProjectName.setTextLimit(50);
        newProjectName.addModifyListener(this);
        InfopopUtil.setHelp(newProjectName, "com.ibm.hats.doc.hats2505");

        useDefaultLocation = new Button(newGroup, SWT.CHECK);
        useDefaultLocation.setText(HatsPlugin
                .getString("NEW_PROJECT_PAGE_USE_DEFAULT"));
        // Checked by default, so enableNewProjectGroup initially leaves the location label, field
        // and browse button disabled.
        useDefaultLocation.setSelection(true);
        useDefaultLocation.addSelectionListener(this);
        InfopopUtil.setHelp(useDefaultLocation, "com.ibm.hats.doc.hats0103");

        Composite child2 = new Composite(newGroup, SWT.NONE);
        GridLayout child2Layout = new GridLayout();
        child2Layout.numColumns = 3;

        child2.setLayout(child2Layout);
        child2.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        child2Layout.marginWidth = 0;

        locationLabel = new Label(child2, SWT.NONE);
        locationLabel.setText(HatsPlugin
                .getString("NEW_PROJECT_PAGE_LOCATION"));

        locationPath = new Text(child2, SWT.BORDER);
        locationPath.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // Guarded because the workspace root location can be null, leaving the field empty.
        if (initialLocationFieldValue != null)
        {
            locationPath.setText(initialLocationFieldValue.toOSString());
        }
        locationPath.addModifyListener(this);
        InfopopUtil.setHelp(locationPath, "com.ibm.hats.doc.hats0104");

        locationBrowse = new Button(child2, SWT.PUSH);
        locationBrowse.setLayoutData(new GridData());
        locationBrowse
                .setText(HatsPlugin.getString("NEW_PROJECT_PAGE_BROWSE_BUTTON"));
        locationBrowse.addSelectionListener(this);
        InfopopUtil.setHelp(locationBrowse, "com.ibm.hats.doc.hats0104");

        useDefaultEar = new Button(newGroup, SWT.CHECK);
        useDefaultEar.setText(HatsPlugin.getString("Use_default_ear_project"));
        // Checked by default, so the EAR combo starts disabled and holds the value chosen by
        // fillEarProjects.
        useDefaultEar.setSelection(true);
        useDefaultEar.addSelectionListener(this);
        InfopopUtil.setHelp(useDefaultEar, "com.ibm.hats.doc.hats0105");

        Composite child3 = new Composite(newGroup, SWT.NONE);
        GridLayout child3Layout = new GridLayout();
        child3Layout.numColumns = 2;
        child3Layout.marginWidth = 0;
        child3.setLayout(child3Layout);
        child3.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        earProjectLabel = new Label(child3, SWT.LEFT);
        earProjectLabel.setText(HatsPlugin.getString("Ear_project_name"));

        // Editable combo: besides the listed EAR projects the user may type a new EAR project
        // name, which isNewProjectValid then checks.
        earProjectList = new Combo(child3, SWT.NONE);
        earProjectList.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        earProjectList.addModifyListener(this);
        InfopopUtil.setHelp(earProjectList, "com.ibm.hats.doc.hats0106");

        useExistingProject = new Button(composite, SWT.RADIO);
        useExistingProject
                .setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        useExistingProject.setText(HatsPlugin
                .getString("Use_existing_hats_project"));
        useExistingProject.addSelectionListener(this);
        InfopopUtil.setHelp(useExistingProject, "com.ibm.hats.doc.hats2502");

        Group existingGroup = new Group(composite, SWT.NONE);
        GridLayout existingGroupLayout = new GridLayout();
        existingGroupLayout.numColumns = 2;
        existingGroup.setLayout(existingGroupLayout);
        gridData = new GridData();
        gridData.horizontalIndent = 15;
        gridData.horizontalAlignment = GridData.FILL;
        existingGroup.setLayoutData(gridData);

        existingProjNameLabel = new Label(existingGroup, SWT.LEFT);
        existingProjNameLabel.setText(HatsPlugin.getString("Project_name"));

        // Read-only with no listener, so its text is always one of the listed project names or
        // empty, and changing it does not revalidate.
        hatsProjectList = new Combo(existingGroup, SWT.READ_ONLY);
        hatsProjectList.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        InfopopUtil.setHelp(hatsProjectList, "com.ibm.hats.doc.hats2503");
    }

    protected void createOptionsGroup(Composite parent)
    {
        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        composite.setLayout(layout);
        composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        Label label = new Label(composite, SWT.LEFT);
        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 2;
        label.setLayoutData(gridData);
        label.setText(HatsPlugin.getString("Options"));

        overwrite = new Button(composite, SWT.CHECK);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 2;
        overwrite.setLayoutData(gridData);
        overwrite.setText(HatsPlugin.getString("Overwrite_resources"));
        InfopopUtil.setHelp(overwrite, "com.ibm.hats.doc.hats2507");

        Label userListPwLabel = new Label(composite, SWT.LEFT);
        userListPwLabel.setText(HatsPlugin.getString("User_list_password"));

        userListPw = new Text(composite, SWT.BORDER);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        userListPw.setLayoutData(gridData);
        // Masks the typed password with asterisks.
        userListPw.setEchoChar('*');
        InfopopUtil.setHelp(userListPw, "com.ibm.hats.doc.hats2508");
    }

    protected void createSeparator(Composite parent)
    {
        Label label = new Label(parent, SWT.SEPARATOR | SWT.HORIZONTAL);
        label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    }

    /**
     * Also sets the radio selection to value, so a call with false unchecks createNewProject. Each
     * location and EAR widget is enabled only when the group is enabled and its matching default
     * box is unchecked. For example, value true with useDefaultLocation checked leaves the
     * location field disabled.
     */
    private void enableNewProjectGroup(boolean value)
    {
        createNewProject.setSelection(value);
        newProjectLabel.setEnabled(value);
        newProjectName.setEnabled(value);
        // location widgets
        useDefaultLocation.setEnabled(value);
        if (value && useDefaultLocation.getSelection())
        {
            locationLabel.setEnabled(false);
            locationPath.setEnabled(false);
            locationBrowse.setEnabled(false);
        }
        else
        {
            locationLabel.setEnabled(value);
            locationPath.setEnabled(value);
            locationBrowse.setEnabled(value);
        }

        // ear project widgets
        useDefaultEar.setEnabled(value);
        if (value && useDefaultEar.getSelection())
        {
            earProjectLabel.setEnabled(false);
            earProjectList.setEnabled(false);
        }
        else
        {
            earProjectLabel.setEnabled(value);
            earProjectList.setEnabled(value);
        }
    }

    /**
     * Only the label and combo change; the useExistingProject radio itself is left alone.
     */
    private void enableExistingProjectGroup(boolean value)
    {
        existingProjNameLabel.setEnabled(value);
        hatsProjectList.setEnabled(value);
    }

    /**
     * Fill the HATS project list from the current workspace, removing all
     * previously added contents (in case of refresh)
     */
    private void initProjectList()
    {
        hatsProjectList.removeAll();
        Vector hatsWebProjectNodes = StudioFunctions.getAllHatsWebProjectNodes();
        for (int i = 0; i < hatsWebProjectNodes.size(); i++)
        {
            HatsProjectNode hatsProject = (HatsProjectNode) hatsWebProjectNodes
                    .elementAt(i);
            hatsProjectList.add(hatsProject.getName());
        }
        // The project set through setPreSelectedProject is picked when its name is in the list,
        // otherwise the first entry. It has an effect only if it was set before createControl
        // runs.
        if (hatsProjectList.getItemCount() > 0)
        {
            int index = -1;
            if (preSelectedProj != null)
            {
                index = hatsProjectList.indexOf(preSelectedProj.getName());
            }
            if (index != -1)
            {
                hatsProjectList.select(index);
            }
            else
            {
                hatsProjectList.select(0);
            }
        }
        else
        {
            // With no web projects to import into, the existing-project radio cannot be chosen.
            useExistingProject.setEnabled(false);
        }

        // The page always starts in new-project mode, whatever the existing-project list holds.
        createNewProject.setSelection(true);
        enableNewProjectGroup(true);
        enableExistingProjectGroup(false);
    }

    /**
     * Fill the values (ear projects) from the current workspace.
     */
    protected void fillEarProjects()
    {
        earProjectList.removeAll();
        List earProjList = StudioFunctions.getAllEarProjects();
        Iterator iterator = earProjList.iterator();
        while (iterator.hasNext())
        {
            IProject earProj = (IProject) iterator.next();
            // Lists only EAR projects for which StudioFunctions.containHatsJars is true and whose
            // runtime id matches targetServerId. A project without a runtime id is skipped.
            if (StudioFunctions.containHatsJars(earProj))
            {
                IRuntime runtime = J2eeUtils.getRuntime(earProj);
                String id = J2eeUtils.getRuntimeId(runtime);
                if (id != null && targetServerId.equals(id))
                {
                    earProjectList.add(earProj.getName());
                }
            }
        }

        // When no workspace EAR qualifies, the default EAR name for the target runtime is offered
        // instead. The list is therefore never empty, and select(0) below always picks an item.
        if (earProjectList.getItemCount() == 0)
        {
            earProjectList.add(J2eeUtils
                    .getDefaultEarProjectName(J2eeUtils
                            .getRuntime(targetServerId)));
        }
        earProjectList.select(0);
    }

    private void setLocationForSelection()
    {
        if (useDefaultLocation.getSelection())
        {
            IPath defaultPath = Platform.getLocation().append(
                    newProjectName.getText());
            locationPath.setText(defaultPath.toOSString());
        }
    }

    @Override
	public void widgetDefaultSelected(SelectionEvent event)
    {
    }

    /**
     * Each branch updates widgets for its source, and all fall through to validatePage at the end,
     * except a cancelled file dialog, which returns early.
     */
    public void widgetSelected(SelectionEvent event)
    {
        Widget source = event.widget;

        if (source == browse)
        {
            FileDialog dlg = new FileDialog(getShell());
            IDialogSettings settings = HatsPlugin.getDefault()
                    .getDialogSettings();
            // The last folder used is kept in the plugin dialog settings under this key and reused
            // as the dialog start folder.
            String filterPath = settings.get("HP_EAR_FILE_LOCATION");
            if (filterPath != null)
            {
                dlg.setFilterPath(filterPath);
            }
            else
            {
                // With no stored folder, the start folder is built from a Windows registry string
                // value plus a fixed subfolder.
                String hpAppDir = WinRegRetriever.getStringValue(
                        0,
                        "\\SOFTWARE\\IBM\\Host Publisher Studio", "Installation Directory")
                        + "Studio\\Applications\\";
                dlg.setFilterPath(hpAppDir);
            }
            dlg.setFilterExtensions(new String[]
            {
                "*.ear"
            });
            String path = dlg.open();
            if (path == null)
            {
                return;
            }
            else
            {
                // Only a confirmed choice stores the folder, so cancelling keeps the previous
                // start folder.
                settings.put("HP_EAR_FILE_LOCATION", dlg.getFilterPath());
            }
            earFilename.setText(path);
            // The name is suggested only in new-project mode and only when the field is empty, so
            // a typed name is never replaced.
            if (createNewProject.getSelection()
                    && newProjectName.getText().length() == 0)
            {
                newProjectName.setText(retrieveSuggestedNewProjName());
            }
        }
        else if (source == locationBrowse)
        {
            DirectoryDialog dialog = new DirectoryDialog(locationPath
                    .getShell());
            dialog
                    .setMessage(HatsPlugin
                            .getString("NEW_PROJECT_PAGE_SELECTION_LOC_DIR"));
            String dirName = locationPath.getText();
            // The dialog opens at the typed folder only if it exists; otherwise it uses its own
            // default.
            if (!dirName.equals("")) //$NON-NLS-1$
            {
                File path = new File(dirName);
                if (path.exists())
                {
                    dialog.setFilterPath(dirName);
                }
            }

            String selectedDirectory = dialog.open();
            if (selectedDirectory != null)
            { // not cancelled
                locationPath.setText(selectedDirectory);
            }
        }
        else if (source == createNewProject)
        {
            enableNewProjectGroup(true);
            enableExistingProjectGroup(false);
            // Switching back to a new project fills a suggested name when the field is empty. The
            // suggestion is empty if no archive can be opened.
            if (newProjectName.getText().length() == 0)
            {
                newProjectName.setText(retrieveSuggestedNewProjName());
            }
        }
        else if (source == useExistingProject)
        {
            enableNewProjectGroup(false);
            enableExistingProjectGroup(true);
        }

        else if (source == useDefaultLocation)
        {
            // Same enablement rule as in enableNewProjectGroup, applied when only the check box
            // changes.
            if (useDefaultLocation.getSelection())
            {
                locationLabel.setEnabled(false);
                locationPath.setEnabled(false);
                locationBrowse.setEnabled(false);
            }
            else
            {
                locationLabel.setEnabled(true);
                locationPath.setEnabled(true);
                locationBrowse.setEnabled(true);
            }
        }
        else if (source == useDefaultEar)
        {
            if (useDefaultEar.getSelection())
            {
                earProjectLabel.setEnabled(false);
                earProjectList.setEnabled(false);
            }
            else
            {
                earProjectLabel.setEnabled(true);
                earProjectList.setEnabled(true);
            }
        }
        // Runs after every handled selection so page completeness and the error message follow the
        // widgets.
        validatePage();
    }

    public void modifyText(ModifyEvent event)
    {
        // Every text change in the file name, project name, location or EAR combo revalidates the
        // whole page.
        validatePage();
    }

    private void validatePage()
    {
        setPageComplete(isInputDataValid());
    }

    /**
     * Checks run in order and stop at the first failure, whose message is shown. The EAR file must
     * exist and open as an archive before the destination fields are even looked at.
     */
    private boolean isInputDataValid()
    {
        // The existence test runs first and short-circuits, so getHpEarFile does not try to open a
        // missing file.
        if (!new File(earFilename.getText()).exists() || getHpEarFile() == null)
        {
            setErrorMessage(HatsPlugin.getString("Invalid_hpear_file"));
            return false;
        }
        else if (useExistingProject.getSelection())
        {
            // Index -1 means no project is listed, which happens when the workspace has no web
            // projects.
            if (hatsProjectList.getSelectionIndex() == -1)
            {
                setErrorMessage(HatsPlugin
                        .getString("NEW_PROJECT_PAGE_INVALID_NAME"));
                return false;
            }
        }
        else if (createNewProject.getSelection())
        {
            try
            {
                // The location text is passed even while the default box is checked; in that case
                // it still holds the initial workspace root location.
                isNewProjectValid(getNewProjectName(), locationPath.getText(),
                        getEarProjectName());
            }
            catch (Exception e)
            {
                setErrorMessage(e.getMessage());
                return false;
            }
        }
        setErrorMessage(null);
        return true;
    }

    /**
     * Checks run in a fixed order and the first failure throws, with a resource message as text.
     * The steps are: empty name; the trimmed name through StudioFunctions.validateProjectFilename;
     * a ".ear" suffix in any case; workspace name rules; an existing project; empty or invalid
     * location; location overlap; blank EAR name; EAR name equal to the project name ignoring
     * case; then the EAR project itself.
     */
    public static void isNewProjectValid(String projectName, String projectLocation,String earProjectName) throws Exception {
    	if (projectName.equals(""))  //$NON-NLS-1$
    		throw  new Exception(HatsPlugin
    				.getString("NEW_PROJECT_PAGE_INVALID_NAME")); 

    	// Only the filename check and the ".ear" suffix test use the trimmed name. Workspace
    	// validation and the existence lookup use the name as typed.
    	String name = projectName.trim();
    	StudioFunctions.validateProjectFilename(new StringBuffer(name));
    	if (name.toLowerCase().endsWith(".ear")) {
    		int end = name.length();
    		name = name.substring(end-4, end);
    		throw new Exception(HatsPlugin.getString("Filename_reserved_java_keyword_text"));
    	}

    	// validate name
    	IWorkspace workspace = HatsPlugin.getWorkspace();
    	// Any status that is not OK, warning as well as error, rejects the name with the status
    	// message.
    	IStatus nameStatus = workspace.validateName(projectName,
    			IResource.PROJECT);
    	if (!nameStatus.isOK()) { // use message of error or warning
    		throw new Exception(nameStatus.getMessage());
    	}

    	// check if project exists
    	IProject projectHandle = ResourcesPlugin.getWorkspace().getRoot()
    	.getProject(projectName);
    	if (projectHandle.exists()) { // alert user
    		throw new Exception(HatsPlugin
    				.getString("NEW_PROJECT_PAGE_NAME_EXISTS")); 
    	}

    	// check the location
    	if (projectLocation.equals("")) { //$NON-NLS-1$
    		throw new Exception(HatsPlugin
    				.getString("NEW_PROJECT_PAGE_INVALID_LOC")); 
    	}

    	// An empty Path serves only as the receiver for isValidPath, which checks the location
    	// string's syntax.
    	IPath path = new Path(""); //$NON-NLS-1$
    	if (!path.isValidPath(projectLocation)) {
    		throw new Exception(HatsPlugin
    				.getString("NEW_PROJECT_PAGE_INVALID_LOC")); 
    	}
    	IPath tempPath = new Path(projectLocation);
    	// A location two or more segments below the platform location is rejected. With platform
    	// location /ws, /ws/a/b drops to /ws and throws, while /ws/a drops to / and passes.
    	if (Platform.getLocation().isPrefixOf(
    			tempPath.removeLastSegments(2))) {
    		throw new Exception(
    				HatsPlugin.getString("NEW_PROJECT_PAGE_INVALID_LOC_OVERLAP")); 
    	}

    	//	check for valid name for associated ear project 
    	if (earProjectName.trim().length() == 0) {
    		throw new Exception(HatsPlugin.getString("Invalid_ear_project_name"));
    	}

    	//	check that ear project has a different name to the war project
    	if (earProjectName.equalsIgnoreCase(projectName))
    		throw new Exception(HatsPlugin
    				.getString("NEW_PROJECT_PAGE_EAR_AND_WAR_COLLIDE"));

    	// An EAR name that is not yet a workspace project only has to be a valid file name, since
    	// it will be created. An existing project with that name must already be an EAR project.
    	IProject hatsEarProject = HatsPlugin.getWorkspace().getRoot().getProject(earProjectName);
    	if (!hatsEarProject.exists())
    	{
    		StudioFunctions.validateProjectFilename(new StringBuffer(earProjectName.trim()));            
    	}
    	else if (!StudioFunctions.isEarProject(hatsEarProject))
    	{
    		throw new Exception(HatsPlugin.getString("Invalid_ear_project_name2"));
    	}

    }

    /**
     * Keeps one open HpEarFile for the current file name. The same file is reused as is, while a
     * different file first disposes the old one. If parsing fails, hpEar becomes null.
     */
    private void retrieveSelectedHpEar()
    {
        // Returns without reopening when the cached archive is for the same File. Otherwise the
        // old archive is disposed before the new one is opened.
        String name = earFilename.getText();
        if (name != null && !name.equals(""))
        {
            File file = new File(earFilename.getText());
            if (hpEar != null)
            { // check if it's the same file
                if (hpEar.getFile().equals(file))
                {
                    return;
                }
                else
                {
                    hpEar.dispose();
                }
            }
            try
            {
                hpEar = new HpEarFile(file);
            }
            catch (Exception e)
            {
                // A file that fails to open as an archive leaves hpEar null. The previous archive
                // has already been disposed, so nothing stale is kept.
                hpEar = null;
            }
        }
        else
        {
            // An empty file name releases any cached archive.
            if (hpEar != null)
            {
                hpEar.dispose();
            }
            hpEar = null;
        }
    }

    private String retrieveSuggestedNewProjName()
    {
        retrieveSelectedHpEar();
        if (hpEar == null)
        {
            return ""; //$NON-NLS-1$
        }
        // The suggestion comes from the archive's context root, cut at the first ".war". For
        // example, "myapp.war" gives "myapp", which StudioFunctions.generateUniqueProjectName then
        // adjusts.
        String newProjName = hpEar.getContextRoot();
        if (newProjName.indexOf(".war") != -1)
        {
            newProjName = newProjName.substring(0, newProjName.indexOf(".war"));
        }
        return com.ibm.hats.studio.StudioFunctions
                .generateUniqueProjectName(newProjName);
    }

    public String getEarFilename()
    {
        return earFilename.getText();
    }

    /**
     * Opens the EAR on demand if nothing has loaded it yet or the file name now names another
     * file. Returns null when the file name is empty or the file does not open as an EAR.
     */
    public HpEarFile getHpEarFile()
    {
        // Compares File objects built from the field text, so a changed path opens the archive
        // again. An unchanged path reuses the cached one.
        if (hpEar == null || !hpEar.getFile().equals(new File(earFilename.getText())))
        {
            retrieveSelectedHpEar();
        }
        return hpEar;
    }

    public boolean import2ExistingProject()
    {
        return useExistingProject.getSelection();
    }

    public void setPreSelectedProject(IProject project)
    {
        preSelectedProj = project;
    }

    public IProject getExistingProject()
    {
        // The read-only combo's text is empty only when no project is listed. Otherwise a handle
        // is returned for the named project.
        if (hatsProjectList.getText().length() == 0)
        {
            return null;
        }
        return HatsPlugin.getWorkspace().getRoot().getProject(
                hatsProjectList.getText());
    }

    /**
     * Returns true whatever the widgets hold.
     */
    public boolean isAddStrutsSupport()
    {
        return true;
    }

    public IProject getNewProjectHandler()
    {
        if (getNewProjectName().length() == 0)
        {
            return null;
        }
        // Returns a workspace handle for the typed name. The project it names need not exist yet.
        return ResourcesPlugin.getWorkspace().getRoot().getProject(
                getNewProjectName());
    }

    public String getNewProjectName()
    {
        return newProjectName.getText();
    }

    public org.eclipse.core.runtime.IPath getLocationPath()
    {
        // Starts from the initial workspace location, or from the typed location when the default
        // box is unchecked.
        IPath path = initialLocationFieldValue;
        if (!useDefaultLocation.getSelection())
            path = new Path(locationPath.getText());

        IPath defaultPath = Platform.getLocation();
        // Returns null when the chosen path is the platform location or a direct child of it.
        // Otherwise the project name is appended. For example, with platform location /ws, /ws/x
        // gives null while /data gives /data/<project name>.
        if (defaultPath.equals(path) == false
                && defaultPath.equals(path.removeLastSegments(1)) == false)
        {
            path = path.append(newProjectName.getText());
        }
        else
            path = null;

        return path;
    }

    public String getEarProjectName()
    {
        return earProjectList.getText();
    }

    public boolean isOverwrite()
    {
        return overwrite.getSelection();
    }

    public String getUserListPassword()
    {
        return userListPw.getText();
    }

    public IRuntime getRuntime()
    {
        return J2eeUtils.getRuntime(targetServerId);
    }

    /**
     * Tries the four default runtime names in turn and uses the id of the first runtime found. If
     * none is found, the first literal is returned as the id unchanged, so targetServerId is never
     * null.
     */
    private String getTargetServerId()
    {
        // Use the first available runtime of WAS 6.1, WAS 7, WAS 8 and WAS 8.5
        String id = "was.base.v61";
        IRuntime runtime = J2eeUtils.getRuntimeFromDefaultName(id);

        if (runtime == null)
        {
            runtime = J2eeUtils
                    .getRuntimeFromDefaultName("was.base.v7");
            if (runtime == null)
            {
                runtime = J2eeUtils
                        .getRuntimeFromDefaultName("was.base.v8");
                if (runtime == null)
                {
                    runtime = J2eeUtils
                            .getRuntimeFromDefaultName("was.base.v85");
                }
            }
        }
        if (runtime != null)
        {
            id = J2eeUtils.getRuntimeId(runtime);
        }

        return id;
    }

    public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

    public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.pages.HpEarImportPage"; //$NON-NLS-1$

    Text earFilename;

    Button browse;

    Label existingProjNameLabel;

    Combo hatsProjectList;

    Combo earProjectList;

    Button overwrite;

    Button useDefaultEar;

    Label earProjectLabel;

    Button useDefaultLocation;

    Label locationLabel;

    Text locationPath;

    Button locationBrowse;

    Button createNewProject;

    Button useExistingProject;

    Label newProjectLabel;

    Text newProjectName;

    Text userListPw;

    /**
     * Archive cached for the current file name and owned by this page. It is disposed whenever the
     * name changes to another file or is cleared.
     */
    HpEarFile hpEar;

    /**
     * Runtime id fixed at construction. It filters the EAR combo and backs getRuntime.
     */
    String targetServerId;

    /**
     * Workspace root location captured in the constructor. It may be null.
     */
    IPath initialLocationFieldValue;

    /**
     * Project to preselect in the existing-project combo; read only when initProjectList runs.
     */
    IProject preSelectedProj;
}
