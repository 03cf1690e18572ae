/*
 * Collects an archive path, a new project name, a location and an enterprise application (EAR)
 * project name, and decides whether the import wizard may finish. Editing the archive field runs
 * validateZipFile, which opens the archive through HatsProjectZipFile. It accepts the archive only
 * if isHatsLE is true, reads the target server ID, refills the EAR combo for that server and
 * caches the outcome in zipFileValid. Every modify or selection event then runs validatePage,
 * which first requires the cached archive flag and then the static checks in isNewProjectValid;
 * the first failed check's exception message becomes the page error. The public getters hand the
 * entered values to the wizard.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.fixutility.HatsProject;
import com.ibm.hats.studio.fixutility.HatsProjectZipFile;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.wtp.J2eeUtils;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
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
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

public class HatsZipImportPage extends HWizardPage implements SelectionListener,
                ModifyListener, StudioConstants
{
    public static final String Copyright = "\251 Copyright IBM Corp. 2007, 2008.";  //$NON-NLS-1$

    public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.pages.HatsZipImportPage"; //$NON-NLS-1$

    /**
     * Archive path field; its modify events are the only trigger for opening and checking the
     * archive.
     */
    Text zipFileName;

    Button browse;

    Text newProjectName;

    Button useDefaultLocation;

    Label locationLabel;

    Text locationPath;

    Button locationBrowse;

    Label earProjectLabel;

    Combo earProjectList;

    IPath initialLocationFieldValue;
    IProject preSelectedProj;
    
    /**
     * Result of the last validateZipFile call; it starts false, so the page stays incomplete until
     * a valid archive is entered.
     */
    boolean zipFileValid = false;

    public HatsZipImportPage() 
    { 
        super(""); //$NON-NLS-1$
        setTitle(HatsPlugin.getString("Hats_zip_import_page_title")); //$NON-NLS-1$
        setDescription(HatsPlugin.getString("Hats_zip_import_page_desc")); //$NON-NLS-1$
        // Workspace root location, captured once when the page is built.
        initialLocationFieldValue = HatsPlugin.getWorkspace().getRoot().getLocation();
    }

    public void createControl(Composite parent)
    {
        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        composite.setLayout(layout);
       
        createControls(composite);
        
        // A null server ID only empties the combo; it is filled once a valid archive supplies a
        // target server.
        initEarProjectCombo(null);
        
        GridData layoutData = new GridData(GridData.FILL_BOTH);
        composite.setLayoutData(layoutData);
        setControl(composite);
        // zipFileValid is still false here, so the page starts incomplete; the error is then
        // cleared so the page first appears without an error.
        validatePage();
        setErrorMessage(null);
    }


    protected void createControls( Composite parent )
    {
        Composite composite = new Composite(parent, SWT.NONE);
        // Two columns: labels on the left, input fields on the right.
        GridLayout layout = new GridLayout(2, false);
        composite.setLayout(layout);

        GridData layoutData = new GridData(GridData.FILL_HORIZONTAL);

        Label label = new Label(composite, SWT.LEFT);
        label.setText(HatsPlugin.getString("zip_file_name")); //$NON-NLS-1$

        // Nested two-column composite with zero margins, so the text field and its browse button
        // share the right-hand column and line up with the other rows.
        Composite temp = new Composite(composite, SWT.NULL);
        GridLayout tempGridLayout = new GridLayout(2,false);
        tempGridLayout.marginHeight = 0;
        tempGridLayout.marginWidth = 0;
        temp.setLayout(tempGridLayout);
        GridData tempData = new GridData(GridData.FILL_HORIZONTAL);
        temp.setLayoutData(tempData);
        
        this.zipFileName = new Text(temp, SWT.BORDER);
        zipFileName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        zipFileName.addModifyListener(this);
        InfopopUtil.setHelp(zipFileName, "com.ibm.hats.doc.hats3000");
        
        this.browse = new Button(temp, SWT.PUSH );
        browse.setText(HatsPlugin.getString("Migration_browse_button")); //$NON-NLS-1$
        browse.setLayoutData(new GridData());
        browse.addSelectionListener(this);
        InfopopUtil.setHelp(browse, "com.ibm.hats.doc.hats3000");

        Label newProjectLabel = new Label( composite, SWT.NONE );
        newProjectLabel.setText( HatsPlugin.getString( "new_project_name" ) ); //$NON-NLS-1$
        newProjectName = new Text( composite, SWT.BORDER );
        newProjectName.setLayoutData( new GridData( GridData.FILL_HORIZONTAL ) );
        InfopopUtil.setHelp(newProjectName, "com.ibm.hats.doc.hats0101");
        newProjectName.addModifyListener(this);

        locationLabel = new Label( composite, SWT.NONE );
        locationLabel.setText( HatsPlugin.getString( "NEW_PROJECT_PAGE_LOCATION" ) );
        GridData gridData = new GridData( GridData.VERTICAL_ALIGN_BEGINNING );
        // Spans two rows so the label sits beside both the checkbox row and the path row below it.
        gridData.verticalSpan = 2;
        locationLabel.setLayoutData( gridData );
        InfopopUtil.setHelp(locationLabel, "com.ibm.hats.doc.hats0104");

        useDefaultLocation = new Button( composite, SWT.CHECK );
        useDefaultLocation.setText( HatsPlugin.getString( "NEW_PROJECT_PAGE_USE_DEFAULT" ) );
        useDefaultLocation.setLayoutData( new GridData( GridData.FILL_HORIZONTAL | GridData.HORIZONTAL_ALIGN_BEGINNING ) );
        // Default location starts selected, so the path field and its browse button start
        // disabled.
        useDefaultLocation.setSelection( true );
        InfopopUtil.setHelp(useDefaultLocation, "com.ibm.hats.doc.hats0103");
        useDefaultLocation.addSelectionListener(this);
        
        temp = new Composite(composite, SWT.NULL);
        tempGridLayout = new GridLayout(2,false);
        tempGridLayout.marginHeight = 0;
        tempGridLayout.marginWidth = 0;
        temp.setLayout(tempGridLayout);
        temp.setLayoutData( new GridData( GridData.FILL_HORIZONTAL ));
        
        locationPath = new Text( temp, SWT.BORDER );
        locationPath.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        locationPath.setEnabled(!useDefaultLocation.getSelection() );
        // Filled before the modify listener is added, so this first value fires no validation; the
        // project name is still empty here.
        setLocationForSelection();
        InfopopUtil.setHelp(locationPath, "com.ibm.hats.doc.hats0104");
        locationPath.addModifyListener(this);
        locationBrowse = new Button( temp, SWT.PUSH );
        locationBrowse.setText( HatsPlugin.getString( "NEW_PROJECT_PAGE_BROWSE_BUTTON" ) );
        locationBrowse.addSelectionListener(this);
        locationBrowse.setEnabled( !useDefaultLocation.getSelection() );
        locationBrowse.setLayoutData( new GridData( GridData.END ) );
        InfopopUtil.setHelp(locationBrowse, "com.ibm.hats.doc.hats0104");
        
        temp = new Composite(composite, SWT.NULL);
        tempGridLayout = new GridLayout(2,false);
        tempGridLayout.marginHeight = 0;
        tempGridLayout.marginWidth = 0;
        temp.setLayout(tempGridLayout);
        temp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL) );
        tempData = new GridData(GridData.FILL_HORIZONTAL);
        // The EAR row spans both columns; this second layout data replaces the one set just above.
        tempData.horizontalSpan = 2;
        temp.setLayoutData(tempData);
        earProjectLabel = new Label(temp, SWT.NONE);
        earProjectLabel.setText(HatsPlugin.getString("ENTERPRISE_APP_PROJECT")); //$NON-NLS-1$        
        // An editable combo, so the user may type an EAR project name that is not in the list.
        earProjectList = new Combo( temp, SWT.NONE );
        earProjectList.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        earProjectList.addModifyListener(this);
        InfopopUtil.setHelp(earProjectList, "com.ibm.hats.doc.hats0106");
        
        // Width is at least 600 pixels, or the preferred width of all child rows if that is wider;
        // it is measured only after every control exists.
        layoutData.widthHint = Math.max( 600, composite.computeSize( -1, -1 ).x );
        composite.setLayoutData(layoutData);
    }

    /**
     * Adds a horizontal separator line that fills the width of its grid cell in the parent.
     */
    protected void createSeparator( Composite parent )
    {
        Label label = new Label( parent, SWT.SEPARATOR | SWT.HORIZONTAL );
        label.setLayoutData( new GridData( GridData.FILL_HORIZONTAL ) );
    }


    /**
     * The combo is always emptied first. The incoming name is resolved to a runtime and then to
     * that runtime's ID. Only workspace EAR projects that pass the HATS EAR check for "7.1" and
     * whose runtime ID matches are listed. For example, with matching projects A and B the list is
     * A, B with A selected. With no match, the runtime's default EAR project name is the only
     * entry.
     */
    private void initEarProjectCombo(String targetServerId){
        earProjectList.removeAll();
        if (targetServerId == null){
            return;
        }

        IRuntime targetServerRuntime = J2eeUtils.getRuntimeFromDefaultName(targetServerId);
        // The parameter is reused to hold the runtime ID instead of the name passed in.
        targetServerId = J2eeUtils.getRuntimeId(targetServerRuntime);
        if (targetServerId == null) return;

        IProject earProj = null;
        String id = null;
        List earProjList = StudioFunctions.getAllEarProjects();
        Iterator iterator = earProjList.iterator();

        while( iterator.hasNext() )
        {
            earProj = (IProject) iterator.next();
            if (HatsProject.isHatsEarProject(earProj, "7.1"))
            {
                id = J2eeUtils.getRuntimeId(earProj);
                if (id != null && targetServerId.equals(id)) earProjectList.add(earProj.getName());
            }
        }
        if (earProjectList.getItemCount() == 0){
            earProjectList.add(J2eeUtils.getDefaultEarProjectName(targetServerRuntime));
        }
        // removeAll cleared any selection, so the first entry is selected and also written to the
        // combo text, which getEarProjectName reads.
        if (earProjectList.getSelectionIndex() == -1){
            earProjectList.select(0);
            String text = earProjectList.getItem(0);
            earProjectList.setText(text);
        }
    }
    
    /**
     * Only acts while the default-location box is checked; the path becomes the platform instance
     * location plus the current project name. An unchecked box leaves the typed path as it is.
     */
    private void setLocationForSelection()
    {
        if( useDefaultLocation.getSelection() )
        {
            IPath defaultPath = Platform.getLocation().append( newProjectName.getText() );
            locationPath.setText( defaultPath.toOSString() );
        }
    }

    public void widgetDefaultSelected(SelectionEvent event) {};

    /**
     * Dispatches on the source widget; every branch that does not return ends in a page
     * revalidation.
     */
    public void widgetSelected(SelectionEvent event) {
        Widget w = event.widget;
        if (w == browse) {
            FileDialog dlg = new FileDialog(getShell());
            // The dialog offers zip, jar or any file; the archive content check happens later, in
            // validateZipFile.
            dlg.setFilterExtensions(new String[] { "*.zip", "*.jar", "*" } );  //$NON-NLS-1$ //$NON-NLS-2$
            String path = dlg.open();
            // A cancelled dialog leaves all fields unchanged and skips revalidation.
            if (path == null) 
            {
                return;
            }
            // Setting the text fires modifyText, which checks the archive and may refill the EAR
            // combo.
            zipFileName.setText(path);

            // set default project name to zip file's name            
            newProjectName.setText(retrieveSuggestedNewProjName());
        } else if (w == locationBrowse )
        {
            DirectoryDialog dialog = new DirectoryDialog( locationPath.getShell() );
            dialog.setMessage( HatsPlugin.getString( "NEW_PROJECT_PAGE_SELECTION_LOC_DIR" ) );
            String dirName = locationPath.getText();
            // The dialog opens in the current path only when that path is non-empty and exists on
            // disk.
            if( !dirName.equals( "" ) ) //$NON-NLS-1$
            { 
                File path = new File( dirName );
                if( path.exists() )
                    dialog.setFilterPath( dirName );
            }
            String selectedDirectory = dialog.open();
            if( selectedDirectory != null )
            {
                locationPath.setText( selectedDirectory );
            }
        } else if (w == useDefaultLocation )
        {
            // Unchecking enables the custom-location controls; checking disables them and rewrites
            // the path to the default.
            boolean useDefaults = useDefaultLocation.getSelection();
            locationBrowse.setEnabled( !useDefaults );
            locationPath.setEnabled( !useDefaults );
            locationLabel.setEnabled( !useDefaults );
            setLocationForSelection();
        }
        validatePage();
    }

    /**
     * For the archive field the archive is checked first, so zipFileValid is current before the
     * page-wide check reads it.
     */
    public void modifyText(ModifyEvent event) {
        Widget w = event.widget;
        if (w == zipFileName){
        	validateZipFile();
        }   
        validatePage();
    }

    private void validatePage() 
    {
        // Completion follows isInputDataValid, which also updates or clears the page messages.
        setPageComplete(isInputDataValid());
    }

    /*
     * Check if the new project is valid 
     *    projectName - project name
     *    projectLocation - project location
     *    earProjectName - enterprise application project name
     * Throws - new exception if specified parameters do not form a valid project
     */
    public static void isNewProjectValid( String projectName, String projectLocation, String earProjectName ) throws Exception
    {
        // Only an exactly empty name is caught here; a whitespace-only name goes on to the checks
        // on the trimmed name.
        if( projectName.equals( "" ) ) //$NON-NLS-1$
        {
            //"Project name is empty"
            throw new Exception( HatsPlugin.getString( "NEW_PROJECT_PAGE_INVALID_NAME" ) );
        }
        String name = projectName.trim();
        // Any exception this throws propagates to the caller unchanged, and its message becomes
        // the page error.
        StudioFunctions.validateProjectFilename( new StringBuffer( name ) ); 
        // Case-insensitive, so "App.EAR" is rejected as well as "app.ear".
        if( name.toLowerCase().endsWith( ".ear" ) ) //$NON-NLS-1$
        {
            int end = name.length();
            name = name.substring( end - 4, end );
            throw new Exception(HatsPlugin.getString( "Filename_reserved_java_keyword_text" ) ); //$NON-NLS-1$
        }

        IWorkspace workspace2 = HatsPlugin.getWorkspace();
        // The workspace naming rules are applied to the untrimmed name as entered.
        IStatus stat = workspace2.validateName( projectName, IResource.PROJECT );
        if( !stat.isOK() )
            throw new Exception( stat.getMessage() );
        
        // An existing workspace project with the same name is rejected.
        IProject projectHandle = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);        
        if( projectHandle.exists() )
            throw new Exception( HatsPlugin.getString( "NEW_PROJECT_PAGE_NAME_EXISTS" ) );
        
        if( projectLocation.equals( "" ) ) //$NON-NLS-1$
        {
            //"Project location is empty"
            throw new Exception( HatsPlugin.getString( "NEW_PROJECT_PAGE_INVALID_LOC" ) );
        }
        // The empty Path only serves to call isValidPath on the location string.
        IPath path = new Path( "" );
        if( !path.isValidPath( projectLocation ) )
        {
            //"Project location is not valid"
            throw new Exception( HatsPlugin.getString( "NEW_PROJECT_PAGE_INVALID_LOC" ) );
        }
        // reject locations lying two or more levels below the workspace location
        IPath tempPath = new Path( projectLocation );
        // With workspace "C:\ws", location "C:\ws\p" reduces to "C:\", which the workspace path
        // does not prefix, so it is accepted; "C:\ws\a\p" reduces to "C:\ws" and is rejected.
        if( Platform.getLocation().isPrefixOf(tempPath.removeLastSegments( 2 ) ) )
        {
            throw new Exception( HatsPlugin.getString( "NEW_PROJECT_PAGE_INVALID_LOC_OVERLAP" ) );
        }
        // A whitespace-only EAR name counts as empty.
        if( earProjectName.trim().length() == 0 )
        {
            //"Invalid ear project name"    
            throw new Exception(HatsPlugin.getString("Invalid_ear_project_name"));
        }

        // The comparison ignores case, so "Web" and "WEB" collide.
        if ( earProjectName.equalsIgnoreCase(projectName))
        {
            // "Enterprise Application Project name must be different from Hats project name"
            throw new Exception(HatsPlugin.getString("NEW_PROJECT_PAGE_EAR_AND_WAR_COLLIDE"));
        }

        // A new EAR name only has to pass the filename rules; an existing project with that name
        // must already be an EAR project.
        IProject hatsEarProject = HatsPlugin.getWorkspace().getRoot().getProject(earProjectName);
        if (!hatsEarProject.exists()) StudioFunctions.validateProjectFilename( new StringBuffer( earProjectName.trim() ) );
        else if (!StudioFunctions.isEarProject(hatsEarProject)){
            //"Invalid enterprise project name, there is a non-enterprise project in the workspace with this name"
            throw new Exception(HatsPlugin.getString("Invalid_ear_project_name2"));
        }
    }
    
    /*
     * Checks if ZIP file exist and is of Hats type. 
     */
    private boolean validateZipFile(){
        boolean rc = true;
        String targetServerID = null;
        // An empty path, or a path that is not a regular file, fails without opening anything.
        if (this.zipFileName.getText().equals("") || !new File(zipFileName.getText()).isFile())  //$NON-NLS-1$
        {
            rc = false;
        }
        if (rc)
        {
            try
            {
                // Any exception while opening or reading the archive prints a stack trace and
                // marks it invalid.
                HatsProjectZipFile hatsZipFile = new HatsProjectZipFile( zipFileName.getText() );
                rc = hatsZipFile.isHatsLE();
                targetServerID = hatsZipFile.getTargetServerID();                
                hatsZipFile.close();
            } catch (Exception e)
            {
                e.printStackTrace();
                rc = false;
            }
        }
        // On failure the error is shown and the EAR combo keeps its previous entries; on success
        // it is refilled for the archive's target server.
        if (!rc)
        {
            // Invalid Hats zip file
            setErrorMessage( HatsPlugin.getString( "Invalid_hats_zip_file" ) );
        }else{
            initEarProjectCombo(targetServerID);
        }
        zipFileValid =rc;
        return rc;    	
    }
    
    /**
     * Returns the cached result and never reopens the archive.
     */
    private boolean isZipFileValid(){
    	return zipFileValid;
    }

    /**
     * Checks if the current state of the widget is correctly enough to generate a valid project.
     */
    private boolean isInputDataValid()
    {
    	// Returns without touching the message, so the archive error set by validateZipFile stays
    	// visible.
    	if (!isZipFileValid()) return false;
        try 
        {
            // Checks run in a fixed order and stop at the first failure, whose message is shown.
            isNewProjectValid( getNewProjectName(), locationPath.getText(), getEarProjectName() );
        }
        catch( Exception e )
        {
            setErrorMessage(e.getMessage());
            return false;
        }
        // Both the error and any informational message are cleared only when every check passes.
        setErrorMessage( null );
        setMessage( null );
        return true;
    }

    /*
     * Retrieve suggested new project name
     *    
     * Returns - suggested new project name from zip file name
     */
    
    private String retrieveSuggestedNewProjName() {
        // An empty archive path gives an empty suggested name.
        if (zipFileName.getText().equals("")) //$NON-NLS-1$
            return "";             //$NON-NLS-1$
        
        String zipFile = zipFileName.getText();
        // Keeps the text after the last platform separator, then cuts at the first ".zip". For
        // example, "C:\in\demo.zip" gives "demo", while "demo.jar" keeps its extension. The result
        // is passed to generateUniqueProjectName.
        String newProjName =
            zipFile.substring(zipFile.lastIndexOf(File.separator) + 1);
        
        if (newProjName.indexOf(".zip") != -1) //$NON-NLS-1$
            newProjName = newProjName.substring(0, newProjName.indexOf(".zip")); //$NON-NLS-1$
        
        return StudioFunctions.generateUniqueProjectName(newProjName);
    }
    

    /*
     * Return specified zip file
     *    
     * Returns - zip file
     */ 
    public String getZipFileName() {
        return this.zipFileName.getText();
    }
    
    /*
     * Return specified new web project
     *    
     * Returns - The new specified web project
     */         
    public IProject getNewProjectHandler(){
        // An empty name gives null. Otherwise the result is a workspace handle, which may name a
        // project that does not exist yet.
        if( getNewProjectName().length() == 0 )
            return null;
        
        return ResourcesPlugin.getWorkspace().getRoot().getProject(getNewProjectName());
    }    

    /*
     * Return specified new project name
     *    
     * Returns - The new specified project name
     */    
    public String getNewProjectName(){
        return this.newProjectName.getText();
    }

    /*
     * Return specified new project location
     * 
     * Returns - The full path to the new project location
     */
    public IPath getLocationPath()
    {
        // With the default location the field already ends in the project name, so the
        // last-segment check below returns it unchanged.
        String path = locationPath.getText();
        // Only the platform's separator is treated as a separator. The project name is appended unless the last
        // segment already equals it. For example, "C:\ws" with name "p" gives "C:\ws\p", while
        // "C:\ws\p" is returned as it is.
        int lastSlash = path.lastIndexOf( File.separatorChar );
        // location path does not contain project name
        if( lastSlash == -1 ) 
            path += ( File.separatorChar + newProjectName.getText() );
        else
        {
            String lastSegment = path.substring( path.lastIndexOf( File.separatorChar ) + 1, path.length() );
            // last segment is not the project name
            if( !lastSegment.equals( newProjectName.getText() ) )
                path += ( File.separatorChar + newProjectName.getText() );
        }
        return new Path( path );
    }
    
    /*
     * Return specified enterprise project name
     *    
     * Returns - The specified enterprise project name
     */    
    public String getEarProjectName(){
        // Returns the combo's text, whether it was picked from the list or typed.
        return this.earProjectList.getText();
    }
        

}
