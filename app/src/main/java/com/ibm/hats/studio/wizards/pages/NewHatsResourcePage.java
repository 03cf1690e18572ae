/*
 * Builds the wizard page that collects a new HATS resource's name, description and destination
 * folder, with a workspace folder tree beside a typed destination path. In createControl the host
 * wizard supplies the starting node and filename. The page then moves a selected project node to
 * the sub-folder for the wizard kind, fills the fields and runs a silent validation. After that,
 * each edit of the name or destination text re-runs verifyPageComplete, and so does choosing a
 * container node in the tree, through the destination text it writes. That method checks the name,
 * the destination project and folder, the folder prefix for the kind, and that no file of that
 * name already exists. When every check passes, it copies the trimmed name and the selected node
 * back into the wizard.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.common.CommonConstants;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.views.HatsContentProvider;
import com.ibm.hats.studio.views.HatsLabelProvider;
import com.ibm.hats.studio.views.nodes.ContainerNode;
import com.ibm.hats.studio.views.nodes.HatsProjectNode;
import com.ibm.hats.studio.views.nodes.RcpProjectNode;
import com.ibm.hats.studio.views.nodes.ScreenRecFileNode;
import com.ibm.hats.studio.views.nodes.TransformationFileNode;
import com.ibm.hats.studio.wizards.HWizard;
import com.ibm.hats.studio.wizards.NewConnectionWizard;

import java.util.Vector;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;

/**
 * <br>Custom wizard page to gather information about a resource.
 */
public class NewHatsResourcePage
    extends HWizardPage
    implements ISelectionChangedListener, StudioConstants, CommonConstants, ModifyListener, FocusListener {

  public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";

  public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.pages.NewHatsResourcePage"; //$NON-NLS-1$

  /**
   * Holds the name the user types; its trimmed text is what getName returns and what validation
   * checks, with an extension appended only for the existence check.
   */
  private Text name;
  private Text description;
  /**
   * Workspace-absolute path text: its first segment names the project and any further segments
   * name a folder inside it. Tree selections, setProject and fillFieldsWithData overwrite it.
   */
  private Text destination;
  private TreeViewer folderViewer;
  private Combo projectField;

  /**
   * Host wizard, assigned in createControl; isConnectionWizard and setVisible read it, so it is
   * null until then.
   */
  private HWizard wizard;
  /**
   * Starting name taken from the wizard; fillFieldsWithData may replace it with a unique default
   * before it is shown in the name field.
   */
  private String filename;

  /**
   * Tree node used as the default destination. It starts as the wizard's selection, may be moved
   * to a type sub-folder in createControl, is replaced by tree selections, and is handed back to
   * the wizard on a successful validation.
   */
  private ContainerNode currSelectedNode;
  /**
   * Either a project or a folder resource, set by verifyPageComplete, selectionChanged, setProject
   * or fillFieldsWithData. Both getDestinationFolder and getDestinationResource dereference it, so
   * it must be set before either is called.
   */
  private IResource destinationFolder;

  /**
   * Creates the new page.
   */
  public NewHatsResourcePage() 
  {
    super("hats.studio.wizards.pages.newHatsResourcePage"); //$NON-NLS-1$
  }

  /**
   * (non-Javadoc)
   * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
   */
  public void createControl(Composite parent) 
  {
    // The cast requires an HWizard. The selected node and filename are read here, before any
    // widget exists, so the kind checks below can redirect the node.
    wizard = (HWizard) getWizard();
    currSelectedNode = wizard.getSelectedNode();
    filename = wizard.getFilename();
    
    // contextID is the help-topic code. Each help id below is the common prefix plus this code
    // plus one digit: 1 for name, 2 for description, 3 for destination and tree. For example, a
    // connection wizard uses 230, so the name field gets the id ending in 2301.
    String contextID = "0";//$NON-NLS-1$
    if (isTransformationWizard()) 
    {
      setTitle(HatsPlugin.getString("New_hats_resource_page_title1")); //$NON-NLS-1$
      setDescription(HatsPlugin.getString("New_hats_resource_page_desc1")); //$NON-NLS-1$
      setMessage(HatsPlugin.getString("UCD_2_W")); //$NON-NLS-1$
      
      // If a project node is selected, default to its transformation sub-folder.
      if (currSelectedNode != null && currSelectedNode instanceof HatsProjectNode) {
        currSelectedNode = ((HatsProjectNode)currSelectedNode).getWebContentNode().getTransformationNode();
      }

      contextID = "030"; //$NON-NLS-1$

    } else if (isScreenDefinitionWizard()) 
    {
      setTitle(HatsPlugin.getString("UCD_7_SCW")); //$NON-NLS-1$
      setDescription(HatsPlugin.getString("New_hats_resource_page_desc2")); //$NON-NLS-1$
      setMessage(HatsPlugin.getString("UCD_2_W")); //$NON-NLS-1$
      
      // If a project node is selected, default to its screen recognition sub-folder.
      if (currSelectedNode != null) {
        if (currSelectedNode instanceof HatsProjectNode) {
          currSelectedNode = ((HatsProjectNode)currSelectedNode).getScreenRecNode();
        } else if (currSelectedNode instanceof RcpProjectNode) {
          // Only this branch also redirects an RCP project node; the other kinds redirect only a
          // HATS project node and keep any other node as selected.
          currSelectedNode = ((RcpProjectNode)currSelectedNode).getScreenRecNode();
        }
      }
      
      contextID = "020"; //$NON-NLS-1$

    } else if (isConnectionWizard()) 
    {
      setTitle(HatsPlugin.getString("New_hats_resource_page_title4")); //$NON-NLS-1$
      setDescription(HatsPlugin.getString("New_hats_resource_page_desc4")); //$NON-NLS-1$
      setMessage(HatsPlugin.getString("UCD_2_W")); //$NON-NLS-1$
      
      // If a project node is selected, default to its connection sub-folder.
      if (currSelectedNode != null && currSelectedNode instanceof HatsProjectNode) {
        currSelectedNode = ((HatsProjectNode)currSelectedNode).getConnectionNode();
      }

      contextID = "230"; //$NON-NLS-1$
    } else if (isTemplateWizard()) 
    {
      setTitle(HatsPlugin.getString("New_hats_resource_page_title3")); //$NON-NLS-1$
      setMessage(HatsPlugin.getString("New_hats_resource_page_desc3")); //$NON-NLS-1$
      
      // If a project node is selected, default to its template sub-folder.
      if (currSelectedNode != null && currSelectedNode instanceof HatsProjectNode) {
        currSelectedNode = ((HatsProjectNode)currSelectedNode).getWebContentNode().getTemplateNode();
      }
      
      contextID = "040"; //$NON-NLS-1$
      
    } else if ( isMacroWizard() ) 
    {
      setTitle(HatsPlugin.getString( "TERMINAL_RECORD_MACRO" )); //$NON-NLS-1$
      setDescription(HatsPlugin.getString( "NEW_MACRO_PAGE_DESC" )); //$NON-NLS-1$
      setMessage(HatsPlugin.getString("UCD_2_W")); //$NON-NLS-1$
      
      if (currSelectedNode != null && currSelectedNode instanceof HatsProjectNode) {
        currSelectedNode = ((HatsProjectNode)currSelectedNode).getMacroNode();
      }
      
      contextID = "057"; //$NON-NLS-1$
    } else {
      
      // When no kind matches, title, description and message are blank and the help code stays 0.
      setTitle(""); //$NON-NLS-1$
      setDescription(""); //$NON-NLS-1$
      setMessage(""); //$NON-NLS-1$
    }

    Composite container = new Composite(parent, SWT.NONE);
    GridLayout layout = new GridLayout();
    // Two columns, labels left and inputs right. Each row below adds exactly two children so the
    // grid stays aligned.
    layout.numColumns = 2;
    container.setLayout(layout);
    container.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.HORIZONTAL_ALIGN_BEGINNING));

    // resource name
    Label nameLabel = new Label(container, SWT.NONE);
    nameLabel.setText(HatsPlugin.getString("New_resource_name")); //$NON-NLS-1$

    name = new Text(container, SWT.BORDER);
    GridData data = new GridData(GridData.FILL_HORIZONTAL);
    name.setLayoutData(data);
    // The focus listener selects all text, so a generated default name can be replaced just by
    // typing.
    name.addFocusListener(this);
    InfopopUtil.setHelp(name, "com.ibm.hats.doc.hats" + contextID + "1"); //$NON-NLS-1$ //$NON-NLS-2$

    Label desc = new Label(container, SWT.LEFT | SWT.WRAP);
    desc.setText(HatsPlugin.getString("New_resource_desc")); //$NON-NLS-1$
    data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
    // The label gets the same 80-pixel height hint as the description box so both cells in that
    // row line up.
    data.heightHint = 80;
    desc.setLayoutData(data);

    description = new Text(container, SWT.MULTI | SWT.V_SCROLL | SWT.BORDER);
    GridData descData = new GridData(GridData.FILL_HORIZONTAL);
    descData.heightHint = 80;
    description.setLayoutData(descData);
    InfopopUtil.setHelp(description, "com.ibm.hats.doc.hats" + contextID + "2"); //$NON-NLS-1$ //$NON-NLS-2$

    // choose destination stuff
    Label locationLabel = new Label(container, SWT.NONE);
    locationLabel.setText(HatsPlugin.getString("New_resource_destination")); //$NON-NLS-1$
    destination = new Text(container, SWT.BORDER);
    data = new GridData(GridData.FILL_HORIZONTAL);
    destination.setLayoutData(data);
    InfopopUtil.setHelp(destination, "com.ibm.hats.doc.hats" + contextID + "3"); //$NON-NLS-1$ //$NON-NLS-2$

    // empty cell so the folder tree lines up under the destination field
    new Label(container, SWT.NONE);

    // The tree fills the second column of the last row, under the destination field.
    folderViewer = createFolderViewer(container);

    setControl(container);

    // set up some listeners
    name.addModifyListener(this);
    
    // The name modify listener is attached first, so the setText inside fillFieldsWithData already
    // runs a full check with messages. The destination and tree listeners are attached afterwards,
    // so filling those triggers nothing. The call below then sets the completion state without
    // showing a message.
    fillFieldsWithData();
    verifyPageComplete(false);
    
    destination.addModifyListener(this);
    folderViewer.addSelectionChangedListener(this);
  }

  //currently not used
  private void createOptionalDescription(Composite parent) {

    Composite composite = new Composite(parent, SWT.NULL);
    GridLayout layout = new GridLayout();
    composite.setLayout(layout);

    GridData gridData = new GridData();
    gridData.verticalAlignment = 1;
    composite.setLayoutData(gridData);

    Label label =
      new Label(composite, SWT.LEFT);
    label.setText(HatsPlugin.getString("New_resource_desc")+"\n"+HatsPlugin.getString("UCD_3_W")); //$NON-NLS-1$    
  }

  /**
   * Puts the label in its own one-column composite; verticalAlignment 1 is SWT.BEGINNING, which
   * keeps it at the top of its cell.
   */
  private Label createLabel(Composite parent, String text) {

    Composite composite = new Composite(parent, SWT.NULL);
    GridLayout layout = new GridLayout();
    composite.setLayout(layout);

    GridData gridData = new GridData();
    gridData.verticalAlignment = 1;
    composite.setLayoutData(gridData);

    Label label =
      new Label(composite, SWT.LEFT);
    label.setText(text);
    return label;
  }

  /**
   * Single-line bordered field that fills horizontally with a preferred width of 315 pixels;
   * makeAccessible is applied before it is returned.
   */
  private Text createText(Composite parent, String text) {

    Text textField = new Text(parent, SWT.SINGLE | SWT.BORDER);
    textField.setText(text);
    GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
    gridData.widthHint = 315;
    textField.setLayoutData(gridData);
    
    makeAccessible(textField);

    return textField;
  }

  private Text createTextArea(Composite parent, String text) {

    // Multi-line wrapping field with a vertical scrollbar and a 50-pixel height hint.
    Text textField = new Text(parent, SWT.MULTI | SWT.WRAP | SWT.V_SCROLL | SWT.BORDER);
    textField.setText(text);
    GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
    gridData.heightHint = 50;
    textField.setLayoutData(gridData);
    return textField;
  }

  /**
   * Builds a single-selection tree over the whole workspace root. The integer passed to
   * HatsContentProvider is chosen by wizard kind, for example 7 for a connection wizard; otherwise
   * the no-argument constructor is used.
   */
  private TreeViewer createFolderViewer(Composite parent) {

    Tree tree =
      new Tree(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);

    TreeViewer viewer = new TreeViewer(tree);
    
    if ( isTransformationWizard() ) 
    {
      viewer.setContentProvider(new HatsContentProvider(2));
    } else if ( isScreenDefinitionWizard() ) 
    {
      viewer.setContentProvider(new HatsContentProvider(1));
    } else if ( isTemplateWizard() ) 
    {
      viewer.setContentProvider(new HatsContentProvider(3));
    } else if ( isMacroWizard() ) 
    {
      viewer.setContentProvider(new HatsContentProvider(4));
    } else if ( isConnectionWizard() ) 
    {
      viewer.setContentProvider(new HatsContentProvider(7));
    } else 
    {
      viewer.setContentProvider(new HatsContentProvider());
    }
    
    viewer.setLabelProvider(new HatsLabelProvider());
    viewer.addSelectionChangedListener(this);
    viewer.setInput(HatsPlugin.getWorkspace().getRoot());

    GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
    // Ten rows tall: for example, an item height of 18 pixels gives a 180-pixel hint, and the
    // scrollbars cover anything beyond that.
    int height = 10 * tree.getItemHeight();
    gridData.heightHint = height;
    tree.setLayoutData(gridData);

    // Works out the same help code as createControl, so the tree shares the destination field's
    // help id ending in 3. This works because createControl has already set the wizard field.
    String contextID = "0"; //$NON-NLS-1$
    if (isTransformationWizard()) {
      contextID = "030"; //$NON-NLS-1$
    } else if (isScreenDefinitionWizard()) {
      contextID = "020"; //$NON-NLS-1$
    } else if (isTemplateWizard()) {
      contextID = "040"; //$NON-NLS-1$
    } else if (isMacroWizard()) {
      contextID = "057"; //$NON-NLS-1$
    } else if ( isConnectionWizard() ) {
      contextID = "230"; //$NON-NLS-1$
    }
    InfopopUtil.setHelp(tree, "com.ibm.hats.doc.hats" + contextID + "3"); //$NON-NLS-1$ //$NON-NLS-2$

    return viewer;
  }

  /**
   * When the page is shown, sets the window title for three of the kinds. Focus moves to the name
   * field on every call, including when the page is being hidden.
   */
  public void setVisible(boolean visible) 
  {
    super.setVisible(visible);
    if (visible == true) {
      if (isScreenDefinitionWizard()) {
        wizard.setWindowTitle(HatsPlugin.getString("New_screen_cust_wiz_title")); //$NON-NLS-1$
      } else if (isTransformationWizard()) {
        wizard.setWindowTitle(HatsPlugin.getString("Transformation_wizard_title")); //$NON-NLS-1$
      } else if (isTemplateWizard()) {
        wizard.setWindowTitle(HatsPlugin.getString("Template_wizard_title")); //$NON-NLS-1$
      }
    }
    name.setFocus();
  }

  private boolean isTransformationWizard() 
  {
    return false;
  }

  private boolean isScreenDefinitionWizard() 
  {
    return false;
  }

  private boolean isTemplateWizard() 
  {
    return false;
  }

  private boolean isMacroWizard() 
  {
    return false;
  }

  private boolean isConnectionWizard() {
	// Reads the wizard field, so it gives false before createControl assigns it.
	return (wizard instanceof NewConnectionWizard);
  }
	
  /*
   * Verifies the page and shows any error message.
   */
  public void verifyPageComplete() 
  {
    // Entry point used by modifyText; always shows error messages.
    verifyPageComplete(true);
  }
  
  /*
   * (non-Javadoc)
   * @see com.ibm.hats.studio.wizards.HWizardPage#verifyPageComplete()
   */
  public void verifyPageComplete(boolean bShowErrorMsg) 
  {

    // Checks run in order and return at the first failure: blank name, name syntax for the kind,
    // blank destination, missing project segment, open dirty editor, missing project, missing
    // folder, wrong folder prefix, no screens, and existing file. Every failure except the
    // dirty-editor one marks the page incomplete. bShowErrorMsg only decides whether a message is
    // shown.
    if (name.getText().trim().equals("")) //$NON-NLS-1$
    {
      setPageComplete(false);
      if (isTransformationWizard() && bShowErrorMsg) 
      {
        setErrorMessage(HatsPlugin.getString("Transformation_name_missing"), name); //$NON-NLS-1$
      } else if (isScreenDefinitionWizard() && bShowErrorMsg) 
      {
        setErrorMessage(HatsPlugin.getString("Screen_name_missing"), name); //$NON-NLS-1$
      } else if (isTemplateWizard() && bShowErrorMsg) 
      {
        setErrorMessage(HatsPlugin.getString("Template_name_missing"), name); //$NON-NLS-1$
      } else if ( isMacroWizard() && bShowErrorMsg ) 
      {
        setErrorMessage( HatsPlugin.getString( "NEW_MACRO_PAGE_INVALID_NAME_LENGTH"), name ); //$NON-NLS-1$
      } else if (bShowErrorMsg) 
      {
        setErrorMessage(HatsPlugin.getString("Name_missing"), name); //$NON-NLS-1$
      }
      return;
    }

    // This local filename hides the field of the same name and holds the trimmed typed name.
    String filename = name.getText().trim();
    // Each kind cuts the name at the last occurrence of its extension before validating. For
    // example, 'main.jsp' becomes 'main', and 'a.jsp.bak' becomes 'a' because lastIndexOf finds
    // .jsp at index 1.
    StringBuffer sFilenameNoExtension = new StringBuffer();
    try {

      if (isScreenDefinitionWizard()) 
      {
        int i = filename.lastIndexOf(".evnt"); //$NON-NLS-1$
        if ( i==-1 ) 
        {
          sFilenameNoExtension.append(filename);
        } else 
        {
          sFilenameNoExtension.append(filename.substring(0, i));
        }
        StudioFunctions.validateScreenCustomizationFilename(sFilenameNoExtension);
      }
      if (isTransformationWizard()) 
      {
        int i = filename.lastIndexOf(".jsp"); //$NON-NLS-1$
        if (i == -1) 
        {
          sFilenameNoExtension.append(filename);
        } else 
        {
          sFilenameNoExtension.append(filename.substring(0, i));
        }
        StudioFunctions.validateTransformationFilename(sFilenameNoExtension);
      }
      if (isTemplateWizard()) 
      {
        int i = filename.lastIndexOf(".jsp"); //$NON-NLS-1$
        if (i == -1) 
        {
          sFilenameNoExtension.append(filename);
        } else 
        {
          sFilenameNoExtension.append(filename.substring(0, i));
        }
        StudioFunctions.validateTemplateFilename(sFilenameNoExtension);
      }
      if ( isMacroWizard() ) 
      {
        int i = filename.lastIndexOf( ".hma" ); //$NON-NLS-1$
        if (i == -1) 
        {
          sFilenameNoExtension.append(filename);
        } else 
        {
          sFilenameNoExtension.append(filename.substring(0, i));
        }
        StudioFunctions.validateMacroFilename(sFilenameNoExtension);
      }
    } catch (Exception e) {
      // Any exception from a validator counts as an invalid name; its message is shown against the
      // destination field.
      if ( bShowErrorMsg )
        setErrorMessage(e.getMessage(), destination);
      setPageComplete(false);
      return;
    }
    if (destination.getText().trim().equals("")) //$NON-NLS-1$
    {
      setPageComplete(false);
      if (isTransformationWizard() && bShowErrorMsg) {
        setErrorMessage(HatsPlugin.getString("Transformation_destination_missing"), destination); //$NON-NLS-1$
      } else if (isScreenDefinitionWizard() && bShowErrorMsg) {
        setErrorMessage(HatsPlugin.getString("Screen_destination_missing"), destination); //$NON-NLS-1$
      } else if (isTemplateWizard() && bShowErrorMsg) {
        setErrorMessage(HatsPlugin.getString("Template_destination_missing"), destination); //$NON-NLS-1$
      } else if (isMacroWizard() && bShowErrorMsg) {
        setErrorMessage(HatsPlugin.getString("NEW_MACRO_PAGE_INVALID_LOCATION"), destination); //$NON-NLS-1$
      } else if (bShowErrorMsg) {
        setErrorMessage(HatsPlugin.getString("Destination_missing"), destination); //$NON-NLS-1$
      }
      return;
    }

    // For example, '/Proj/Web Content/x' gives project 'Proj' and folder path 'Web Content/x'. A
    // text such as '/' has no segments, so segment(0) returns null.
    String destinationPath = destination.getText();
    Path path = new Path(destinationPath);
    String projName = path.segment(0);
    if ( projName == null ){ // project name is not valid
      setPageComplete(false);
      if (bShowErrorMsg) {
        setErrorMessage(HatsPlugin.getString("Destination_invalid"), destination);
      }
      return;
    }
    
    // With a dirty project editor, the screen-definition case closes the whole dialog and exits
    // the wizard instead of reporting an error; the completion state is left unchanged.
    if ( isScreenDefinitionWizard() && StudioFunctions.isProjectEditorDirty(projName )){
      ((WizardDialog)wizard.getContainer()).close();
      wizard.exit();
      return;
    }
    // getProject returns a handle for any name, so it is exists() that rejects a project that is
    // not in the workspace.
    IProject tempProj = HatsPlugin.getWorkspace().getRoot().getProject(projName);
    if (tempProj == null || !tempProj.exists()){ // project does not exist
      setPageComplete(false);
      if (bShowErrorMsg) {
        setErrorMessage(HatsPlugin.getString("Destination_invalid"), destination);
      }
      return;
    }
    // Any remaining segments must name an existing folder in that project. With no remaining
    // segments, the project itself becomes the destination.
    IPath tempFolderPath = path.removeFirstSegments(1);
    if (!tempFolderPath.isEmpty()) {
    	IFolder tempFolder = tempProj.getFolder(tempFolderPath.toString());
    	if (!tempFolderPath.isEmpty() && 
        		(tempFolder == null || !tempFolder.exists())){ // folder does not exist in the project
          setPageComplete(false);
          if (bShowErrorMsg) {
            setErrorMessage(HatsPlugin.getString("Destination_invalid"), destination);
          }
          return;
        }
    	destinationFolder = tempFolder;
    } else {
    	destinationFolder = tempProj;
    }

    // Add a check to be sure the destination folder really should exist for this type of resource,
    // and if so, exists in the correct location.
    // We use prefix operator on paths to see if destination is in the edit folderfor the given type
    IPath path1 = getDestinationFolder().getFullPath();
    // path2 is the expected folder for the kind in the same project, and the destination must be
    // that folder or lie under it. For example, if it resolved to /P/c, then /P/c/sub passes and
    // /P/d fails. When no kind matches, path2 stays null and this check is skipped.
    IPath path2 = null;
    IProject project = getDestinationFolder().getProject();
    
    if ( isTransformationWizard() ) {
      path2 = getDestinationFolder().getProject().getFolder(PathFinder.getTransformationFolder(project)).getFullPath();
    } else if ( isScreenDefinitionWizard() ) {
      path2 = getDestinationFolder().getProject().getFolder(PathFinder.getScreenRecognizeEventFolder(project)).getFullPath();
    } else if ( isTemplateWizard() ) {
      path2 = getDestinationFolder().getProject().getFolder(PathFinder.getTemplateFolder(getDestinationFolder().getProject())).getFullPath();
    } else if (isMacroWizard()) {
      path2 = getDestinationFolder().getProject().getFolder(PathFinder.getMacroFolder(project)).getFullPath();
    } else if (isConnectionWizard()) {
        path2 = getDestinationFolder().getProject().getFolder(PathFinder.getConnectionFolder(project)).getFullPath();
    }
    if (path2 != null && !path2.isPrefixOf(path1)){
      setPageComplete(false);
      if (bShowErrorMsg)
        setErrorMessage(HatsPlugin.getString("Destination_invalid"), destination);
      return;
    }

    // The Screen Customization and Transformation Wizards both require at least
    // one screen to be available (either active, or one that's been recorded) before going further.
    if ( isTransformationWizard() || isScreenDefinitionWizard() )
    {
      // Captured screens are checked first; the active terminal's host screen is looked at only
      // when that list is null or empty.
      Vector csVector = StudioFunctions.getCapturedScreens(tempProj);

      if ((csVector == null)||(csVector.size() == 0))
      {
        // See if an active screen is available
        HostScreen hs = StudioFunctions.getHostScreenFromActiveTerminal(tempProj);
        if (hs == null)
        {
          // No screens available. Need to display an error!
          if (bShowErrorMsg)
            setErrorMessage(HatsPlugin.getString("No_screens_available"), destination); //$NON-NLS-1$
          setPageComplete(false);
          return;
        }
      }
    }
    
    // The extension is added only for the duplicate lookup; the wizard still receives the bare
    // name from getName. For example, 'logon' in a connection wizard is looked up as 'logon.hco'.
    filename = filename.trim();
    if ( isTransformationWizard() )
    {
      filename+= ".jsp"; //$NON-NLS-1$
    }
    else if ( isScreenDefinitionWizard() )
    {
      filename +=".evnt"; //$NON-NLS-1$
    }
    else if ( isTemplateWizard() )
    {
      filename+= ".jsp"; //$NON-NLS-1$
    }
    else if ( isMacroWizard() )
    {
      filename+= ".hma"; //$NON-NLS-1$
    }
    else if ( isConnectionWizard() )
    {
      filename+= ".hco"; //$NON-NLS-1$
    }

    // file must not exist in same destination folder
    if ( getDestinationFolder().findMember(filename) == null ) {
      // On success the error is cleared and the wizard receives the trimmed name and the current
      // node, so the wizard holds the values from the last successful check.
      setPageComplete(true);
      setErrorMessage(null, null); 

      //valid, copy filename info down to dialog
      wizard.setFilename(getName());
      wizard.setSelectedNode(getSelectedNode());
    } else {

      setPageComplete(false);
      if (isTransformationWizard() && bShowErrorMsg) {
        setErrorMessage(HatsPlugin.getString("Transformation_already_exists"), name); //$NON-NLS-1$
      } else if (isScreenDefinitionWizard() && bShowErrorMsg) {
        setErrorMessage(HatsPlugin.getString("Screen_already_exists"), name); //$NON-NLS-1$
      } else if (isTemplateWizard() && bShowErrorMsg) {
        setErrorMessage(HatsPlugin.getString("Template_already_exists"), name); //$NON-NLS-1$
      } else if (isConnectionWizard() && bShowErrorMsg) {
        setErrorMessage(HatsPlugin.getString("Connection_already_exists"), name);
      } else if (bShowErrorMsg) {
        setErrorMessage(HatsPlugin.getString("File_already_exists"), name); //$NON-NLS-1$
      }
      return;
    }
  }
  
	
  /**
   * When the user selects a folder we want to use that folder to
   * create the new file in.
   */
  public void selectionChanged(SelectionChangedEvent event) 
  {
    // Only container nodes change the destination. Any other element is ignored, including the
    // null first element of an empty selection.
    IStructuredSelection sel =
      (IStructuredSelection) event.getSelection();
    if (sel == null)
      return;

    Object element = sel.getFirstElement();

    if (!(element instanceof ContainerNode))
      return;

    ContainerNode aNode = (ContainerNode) element;
    if (aNode != currSelectedNode) {
      currSelectedNode = aNode;
    }
    // The node's resource, a folder or a project, becomes the destination. Writing its full path
    // into the text fires modifyText, which re-validates.
    destinationFolder = currSelectedNode.getResource();
    
    String path = destinationFolder.getFullPath().toString();
    destination.setText(path);
  }

  /**
   * Called when the content of the text field has changed.
   * For example, when the destination changes.
   */
  public void modifyText(ModifyEvent e) 
  {
    // The name and destination fields share this handler, so every edit in either one re-runs the
    // full check with messages.
    verifyPageComplete();
    return;
  }

  /**
   * Get currently selected folder node in left-hand pane
   */
  public ContainerNode getSelectedNode() 
  {
    return currSelectedNode;
  }

  /**
   * Return new file name
   */
  public String getName() 
  {
    // Trimmed and without an extension; verifyPageComplete passes this value to the wizard.
    return name.getText().trim();
  }

  /**
   * Get description entered by user
   */
  public String getDescription() 
  {
    return description.getText();
  }

  /**
   * Get destination resource object for new file (not extended with name of new file)
   */
  public IResource getDestinationResource() 
  {
    // For the four typed kinds, a project destination is swapped for that kind's folder. Folders,
    // and every other kind, come back unchanged, so a connection wizard can receive the project
    // itself.
    if (isTransformationWizard()){
    	if (destinationFolder.getType() == IResource.PROJECT)
    		return ((IProject)destinationFolder).getFolder(PathFinder.getTransformationFolder((IProject) destinationFolder));
    	else
    		return destinationFolder;
    }
    else if (isScreenDefinitionWizard()){
    	if (destinationFolder.getType() == IResource.PROJECT)
    		return ((IProject)destinationFolder).getFolder(PathFinder.getScreenRecognizeEventFolder((IProject) destinationFolder));
    	else
    		return destinationFolder;
    }
    else if (isTemplateWizard()){
    	if (destinationFolder.getType() == IResource.PROJECT)
    		return ((IProject)destinationFolder).getFolder(PathFinder.getTemplateFolder((IProject)destinationFolder));
    	else
    		return destinationFolder;
    }
    else if (isMacroWizard()){
        if (destinationFolder.getType() == IResource.PROJECT)
            return ((IProject)destinationFolder).getFolder(PathFinder.getMacroFolder((IProject) destinationFolder));
        else
            return destinationFolder;
    }
    else
    	return destinationFolder;
  }
  
  /**
   * Get destination ientity object (IFolder) for hats destination folder
   */
  public IFolder getDestinationFolder() 
  {
  	// Unlike getDestinationResource, this always returns an IFolder. A project maps to its kind's
  	// folder, or to the web content folder when no kind matches; any other resource is cast
  	// straight to IFolder.
  	if (destinationFolder.getType() == IResource.PROJECT){
  		if (isTransformationWizard())
  			return ((IProject)destinationFolder).getFolder(PathFinder.getTransformationFolder((IProject) destinationFolder));
  		else if (isScreenDefinitionWizard())
  			return ((IProject)destinationFolder).getFolder(PathFinder.getScreenRecognizeEventFolder((IProject) destinationFolder));
  		else if (isTemplateWizard())
  			return ((IProject)destinationFolder).getFolder(PathFinder.getTemplateFolder((IProject)destinationFolder));
  		else if (isMacroWizard())
  			return ((IProject)destinationFolder).getFolder(PathFinder.getMacroFolder((IProject) destinationFolder));
      else
        return ((IProject)destinationFolder).getFolder(PathFinder.getWebContentFolder()); 
    } else {
    	return (IFolder) destinationFolder;
    }
  }

  /**
   * Set the name field text to the given value
   */
  public void setName(String name) 
  {
    // setText fires the modify listener, so the page is re-validated with messages shown.
    this.name.setText(name);
  }

	/**
	 * Given an hats project resource, set that as the default selection
	 * - should be called before setVisible(true)
	 */
	public void setProject(IProject proj){
		// getProject on a project returns the project itself. This needs createControl to have
		// run, because the destination field is created there; once its listener is attached,
		// setting the text also re-validates.
		destinationFolder = proj.getProject();
		destination.setText(destinationFolder.getFullPath().toString());
	}

  /**
   * Fill the wizard's fields with data from the calling context
   */
  private void fillFieldsWithData() 
  {
    // Only a node backed by a folder fills in the destination; a project node or no node leaves it
    // empty until setProject or a tree selection fills it. The tree then selects and reveals the
    // node. The wizard's filename becomes a unique default in that folder, using the kind's
    // extension or an empty one.
    if (currSelectedNode != null && currSelectedNode.getResource().getType() == IResource.FOLDER) {
      destinationFolder = currSelectedNode.getResource();
      destination.setText(destinationFolder.getFullPath().toString());
      
      folderViewer.setSelection(new StructuredSelection(currSelectedNode), true);

      //create a default descriptive filename
      String ext = new String(""); //$NON-NLS-1$
      if (isTransformationWizard()) 
      {
        ext = TransformationFileNode.getDefaultFileExtension();
      } else if (isScreenDefinitionWizard()) 
      {
        ext = ScreenRecFileNode.getDefaultFileExtension();
      } 
      filename = StudioFunctions.generateUniqueFilename(filename, ext, (IFolder) destinationFolder);
    }
    
    // Without a folder node, the wizard's filename is used as given; a null filename leaves the
    // name field empty.
    if (filename != null) {
      name.setText(filename);
    }

  }

  /**
   * (non-Javadoc)
   * @see org.eclipse.swt.events.FocusListener#focusGained(FocusEvent)
   */
  public void focusGained(FocusEvent event) {
    // Only the name field registers this listener, so only its text is selected when it gains
    // focus.
    if (event.getSource() instanceof Text)
      ((Text)event.getSource()).selectAll();
  }

  /**
   * (non-Javadoc)
   * @see org.eclipse.swt.events.FocusListener#focusLost(FocusEvent)
   */
  public void focusLost(FocusEvent event) {
  }
}
