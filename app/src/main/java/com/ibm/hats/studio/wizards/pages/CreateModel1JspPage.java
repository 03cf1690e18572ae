/*
 * Wizard page that collects the names of an input JSP and an output JSP and a destination folder,
 * and says what to do if those files already exist. createControl first resolves the project's I/O
 * JSP folder, then builds three control groups. The page registers itself as the modify, selection
 * and tree-selection listener of its controls, so each edit reruns validation. Validation keeps
 * destinationFolder and option current. The wizard reads the result through the four getters at
 * the end. On bidirectional locales, displayed text carries TextProcessor markers that are
 * stripped again before any value is checked or returned.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.FileListDialog;
import com.ibm.hats.studio.melvoVio.IOUtil;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.views.HatsContentProvider;
import com.ibm.hats.studio.views.HatsLabelProvider;
import com.ibm.hats.studio.views.nodes.ContainerNode;
import com.ibm.hats.studio.views.nodes.HatsProjectNode;
import com.ibm.hats.studio.views.nodes.IOJspFolderNode;
import com.ibm.hats.studio.wizards.CreateModel1PagesWizard;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.TextProcessor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;

/**
 * Acts as its own listener for buttons, text fields and the folder tree, so every handler ends in
 * validatePage.
 */
public class CreateModel1JspPage extends HWizardPage implements SelectionListener, ISelectionChangedListener, ModifyListener 
{

    private final static String Copyright = "\u00A9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
    
    /**
     * Stays null when the wizard does not prompt for an input page; isInputDataValid and
     * getInputFilename depend on that.
     */
    Text inputNameField;
    Text outputNameField;
    
    Button inputNameBrowse;
    Button outputNameBrowse;

    Text destinationField;
    TreeViewer folderViewer;
    
    CreateModel1PagesWizard wizard;
    /**
     * Shared state: set from the project in createControl, from tree clicks in selectionChanged,
     * and from the typed path in isInputDataValid; it is also the folder used to make default file
     * names unique.
     */
    IFolder destinationFolder;
    
    Button appendOptionBtn;
    Button overwriteOptionBtn;
    /**
     * Holds one of the IOUtil FILE_* values; it stays FILE_NONE until the user picks a radio
     * button, and goes back to FILE_NONE when the buttons are disabled.
     */
    int option;
    
    public CreateModel1JspPage()
    {
        // Empty page name; the title and description shown come from the plugin's string bundle.
        super(""); //$NON-NLS-1$
        setTitle(HatsPlugin.getString("Pages_name_title")); //$NON-NLS-1$
        setDescription(HatsPlugin.getString("Pages_name_desc")); //$NON-NLS-1$
    }

    @Override
    public void createControl(Composite parent)
    {
        // destinationFolder must be set before createTopGroup, because the default file names are
        // made unique within that folder.
        wizard = (CreateModel1PagesWizard)getWizard();
        destinationFolder = getIntendedFolder(wizard.getProject()); 
        
        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = 3;
        composite.setLayout(layout);
        GridData layoutData = new GridData(GridData.FILL_BOTH);
        composite.setLayoutData(layoutData);
        
        // createOptionsGroup must run before validatePage, since validation enables and disables
        // its radio buttons.
        createTopGroup(composite);
        createBottomGroup(composite);
        createOptionsGroup(composite);
        
        // Invoke Utility to get the MelvoVio Folder displayed in the TreeViewer  
        HatsProjectNode projNode=new HatsProjectNode(wizard.getProject());
        // Selects the project's web-content I/O JSP folder node in the tree so the tree opens on
        // the expected location; reveal is false, so the tree is not scrolled to it.
        folderViewer.setSelection(new StructuredSelection(new IOJspFolderNode(projNode.getWebContentNode())), false);

        // Computes whether the page can finish, then clears any error text so the wizard does not
        // open already showing an error.
        validatePage();
        setErrorMessage(null);

        setControl(composite);
    }

    protected void createTopGroup(Composite composite)
    {
        // I/O Input JSP name
        if (wizard.isPromptForInputPageNeeded())
        {
	        Label inputNameLabel = new Label(composite, SWT.LEFT);
	        inputNameLabel.setText(HatsPlugin.getString("Io_input_page_name")); //$NON-NLS-1$
	        GridData gridData = new GridData();
	        inputNameLabel.setLayoutData(gridData);
	
	        inputNameField = new Text(composite, SWT.SINGLE | SWT.BORDER);
	        gridData = new GridData(GridData.FILL_HORIZONTAL);
            gridData.widthHint = 200;
	        inputNameField.setLayoutData(gridData);
	        // The default name is the bean name plus "Input", made unique in the destination
	        // folder, with ".jsp" appended.
	        String testName = wizard.getBeanName() + "Input";  //$NON-NLS-1$
	        // On bidi locales the shown text is processed for display; focus gain strips the
	        // markers for editing and focus loss adds them back, using path delimiters.
	        if (StudioFunctions.isBidiLocale()) {
		        inputNameField.setText(TextProcessor.process(StudioFunctions.generateUniqueFilename(testName, "jsp", destinationFolder)+ ".jsp"));   //$NON-NLS-1$ //$NON-NLS-2$
				inputNameField.addFocusListener(new FocusListener() {
					public void focusGained(FocusEvent e) {
						if(e.getSource() == inputNameField && StudioFunctions.isBidiLocale()) {
							inputNameField.setText(TextProcessor.deprocess(inputNameField.getText()));
						}
					}
					public void focusLost(FocusEvent e) {
						if(e.getSource() == inputNameField && StudioFunctions.isBidiLocale()) {
							inputNameField.setText(TextProcessor.process(inputNameField.getText(), StudioFunctions.PATH_DELIMITERS));
						}
					}
				});	
	        } else {	        
		        inputNameField.setText(StudioFunctions.generateUniqueFilename(testName, "jsp", destinationFolder)+ ".jsp");  //$NON-NLS-1$//$NON-NLS-2$
	        }
	        // The listener is added only after the initial setText, so validation cannot run
	        // before destinationField exists.
	        inputNameField.addModifyListener(this);
	        InfopopUtil.setHelp(inputNameField, "com.ibm.hats.doc.hats3401");
	        
	        // Browse button filling the third grid column; widgetSelected opens a file list of the
	        // current destination folder for it.
	        inputNameBrowse = new Button(composite, SWT.PUSH);
	        gridData = new GridData(GridData.FILL_HORIZONTAL);
	        gridData.horizontalAlignment = GridData.END;
	        inputNameBrowse.setLayoutData(gridData);
	        inputNameBrowse.setText(HatsPlugin.getString("Execute_action_browse_button")); //$NON-NLS-1$
	        inputNameBrowse.addSelectionListener(this);
	        InfopopUtil.setHelp(inputNameBrowse, "com.ibm.hats.doc.hats3401");
        }
        
        // I/O Output JSP name
        Label outputNameLabel = new Label(composite, SWT.LEFT);
        outputNameLabel.setText(HatsPlugin.getString("Io_output_page_name")); //$NON-NLS-1$
        GridData gridData = new GridData();
        outputNameLabel.setLayoutData(gridData);
        
        outputNameField = new Text(composite, SWT.SINGLE | SWT.BORDER);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.widthHint = 200;
        outputNameField.setLayoutData(gridData);
        String testName = wizard.getBeanName() + "Output";  //$NON-NLS-1$
        if (StudioFunctions.isBidiLocale()) {
	        outputNameField.setText(TextProcessor.process(StudioFunctions.generateUniqueFilename(testName, "jsp", destinationFolder) + ".jsp"));   //$NON-NLS-1$ //$NON-NLS-2$
			outputNameField.addFocusListener(new FocusListener() {
				public void focusGained(FocusEvent e) {
					if(e.getSource() == outputNameField && StudioFunctions.isBidiLocale()) {
						outputNameField.setText(TextProcessor.deprocess(outputNameField.getText()));
					}
				}
				public void focusLost(FocusEvent e) {
					if(e.getSource() == outputNameField && StudioFunctions.isBidiLocale()) {
						outputNameField.setText(TextProcessor.process(outputNameField.getText(), StudioFunctions.PATH_DELIMITERS));
					}
				}
			});	
		} else {
	        // Same default naming as the input field, using the "Output" suffix.
	        outputNameField.setText(StudioFunctions.generateUniqueFilename(testName, "jsp", destinationFolder)	+ ".jsp"); //$NON-NLS-1$//$NON-NLS-2$
	    }
        outputNameField.addModifyListener(this);
        InfopopUtil.setHelp(outputNameField, "com.ibm.hats.doc.hats3402");
        
        outputNameBrowse = new Button(composite, SWT.PUSH);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalAlignment = GridData.END;
        outputNameBrowse.setLayoutData(gridData);
        outputNameBrowse.setText(HatsPlugin.getString("Migration_browse_button")); //$NON-NLS-1$
        outputNameBrowse.addSelectionListener(this);
        InfopopUtil.setHelp(outputNameBrowse, "com.ibm.hats.doc.hats3402");
    }

    protected void createBottomGroup(Composite composite)
    {
        // destination folder:
        Label destinationLabel = new Label(composite, SWT.LEFT);
        destinationLabel.setText(HatsPlugin.getString("New_resource_destination")); //$NON-NLS-1$

        destinationField = new Text(composite, SWT.SINGLE | SWT.BORDER);
        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        // Spans the text field and browse columns so the path field lines up with the name fields
        // above.
        gridData.horizontalSpan = 2;
        destinationField.setLayoutData(gridData);
        if (StudioFunctions.isBidiLocale()) {
	        destinationField.setText(TextProcessor.process(destinationFolder.getFullPath().toString(), StudioFunctions.PATH_DELIMITERS));
			destinationField.addFocusListener(new FocusListener() {
				public void focusGained(FocusEvent e) {
					if(e.getSource() == destinationField && StudioFunctions.isBidiLocale()) {
						destinationField.setText(TextProcessor.deprocess(destinationField.getText()));
					}
				}
				public void focusLost(FocusEvent e) {
					if(e.getSource() == destinationField && StudioFunctions.isBidiLocale()) {
						destinationField.setText(TextProcessor.process(destinationField.getText(), StudioFunctions.PATH_DELIMITERS));
					}
				}
			});	
		} else {
	        destinationField.setText(destinationFolder.getFullPath().toString());
	    }
        destinationField.addModifyListener(this);
        InfopopUtil.setHelp(destinationField, "com.ibm.hats.doc.hats3403");

        // Empty filler label for the first column, so the tree starts under the destination field.
        new Label(composite, SWT.LEFT);
        
        // Project/folder tree:
        Tree tree = new Tree(composite, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
        folderViewer = new TreeViewer(tree);
        folderViewer.setContentProvider(new HatsContentProvider(5));
        folderViewer.setLabelProvider(new HatsLabelProvider());
        folderViewer.addSelectionChangedListener(this);
        // The tree shows the workspace root, and every selection change is routed to
        // selectionChanged.
        folderViewer.setInput(HatsPlugin.getWorkspace().getRoot());
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        // Nb of folder rows
        int height = 6 * tree.getItemHeight();
        gridData.heightHint = height;
        gridData.horizontalSpan = 2;
        tree.setLayoutData(gridData);
        InfopopUtil.setHelp(tree, "com.ibm.hats.doc.hats3403");
    }
    
    protected void createOptionsGroup(Composite composite) {
    	Group group = new Group(composite, SWT.NONE);
    	group.setLayout(new GridLayout());
        GridData layoutData = new GridData(GridData.FILL_HORIZONTAL);
        layoutData.horizontalSpan = 3;
        layoutData.grabExcessHorizontalSpace = true;
        group.setLayoutData(layoutData);
    	group.setText(HatsPlugin.getString("Page_creation_options")); //$NON-NLS-1$
        
    	// Starts with no append/overwrite choice; both buttons stay disabled until validation
    	// finds an existing file.
    	option = IOUtil.FILE_NONE;
    	
        // Append to existing file
        appendOptionBtn = new Button(group, SWT.RADIO);
        appendOptionBtn.setText(HatsPlugin.getString("Append_option")); //$NON-NLS-1$
        appendOptionBtn.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        appendOptionBtn.setEnabled(false); // only enable if files already exists
        appendOptionBtn.addSelectionListener(this);
        InfopopUtil.setHelp(appendOptionBtn, "com.ibm.hats.doc.hats3404");
        
        // Overwrite existing file
        overwriteOptionBtn = new Button(group, SWT.RADIO);
        overwriteOptionBtn.setText(HatsPlugin.getString("Overwrite_option")); //$NON-NLS-1$
        overwriteOptionBtn.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        overwriteOptionBtn.setEnabled(false); // only enable if files already exists
        overwriteOptionBtn.addSelectionListener(this);
        InfopopUtil.setHelp(overwriteOptionBtn, "com.ibm.hats.doc.hats3404");
    }

    /**
     * Maps a project to its I/O JSP folder, taking the relative folder path from PathFinder.
     */
    private IFolder getIntendedFolder(IProject project){
    	IFolder folder = project.getFolder(PathFinder.getIOJspFolder());
    	return folder;
    }
    
    /**
     * Disabling also clears both radio selections and resets option, so a choice made for a file
     * that no longer exists does not carry over.
     */
    private void enableOptionBtns(boolean value){
    	if (value == true) {
    		appendOptionBtn.setEnabled(true);
    		overwriteOptionBtn.setEnabled(true);
    	}
    	else {
    		appendOptionBtn.setEnabled(false);
    		overwriteOptionBtn.setEnabled(false);
    		appendOptionBtn.setSelection(false);
    		overwriteOptionBtn.setSelection(false);
    		option = IOUtil.FILE_NONE;
    	}
    }
    
    /**
     * Copies the chosen tree node's folder into destinationFolder and the path field; selections
     * that are not container nodes are ignored.
     */
    public void selectionChanged(SelectionChangedEvent event) {
    	 
        IStructuredSelection sel = (IStructuredSelection)event.getSelection();
        if (sel == null)
            return;

        // Set the destination path accordingly
        Object element = sel.getFirstElement();
        if (!(element instanceof ContainerNode))
            return;
        ContainerNode aNode = (ContainerNode)element;
        // A project node maps to the project's I/O JSP folder; any other container node's resource
        // is cast to IFolder.
        if (aNode instanceof HatsProjectNode)
        	destinationFolder = getIntendedFolder((IProject)aNode.getResource());
        else        	
        	destinationFolder = (IFolder)aNode.getResource();
        String path = destinationFolder.getFullPath().toString();
        // Setting the field text fires modifyText, so a tree click revalidates the page and
        // validation then re-reads the folder from this text.
        if (StudioFunctions.isBidiLocale()) {
	        destinationField.setText(TextProcessor.process(path, StudioFunctions.PATH_DELIMITERS));
	    } else {
	        destinationField.setText(path);
	    }
    } 
    
    public void widgetDefaultSelected(SelectionEvent event)
    {
    }

    /**
     * Handles every button: radio buttons set option, and browse buttons let the user pick an
     * existing file name from destinationFolder; validation runs in every case.
     */
    public void widgetSelected(SelectionEvent event)
    {
    	if (event.widget == appendOptionBtn) {
    		option = IOUtil.FILE_APPEND;
    	} else if (event.widget == overwriteOptionBtn) {
    		option = IOUtil.FILE_OVERWRITE;
        } else if (event.widget == inputNameBrowse) {  // show files in destination folder
            // The list shows destinationFolder as last validated or selected, so it follows the
            // current path field.
            FileListDialog dlg  = new FileListDialog(getShell(), destinationFolder);
            if (dlg.open() == Window.OK)
            {
            	// Nothing changes if the dialog is cancelled; on OK the name replaces the field
            	// text, which also fires modifyText.
            	inputNameField.setText(dlg.getSelectedFilename());
            }
        } else if (event.widget == outputNameBrowse) {  // show files in destination folder
            FileListDialog dlg  = new FileListDialog(getShell(), destinationFolder);
            if (dlg.open() == Window.OK)
            {
            	outputNameField.setText(dlg.getSelectedFilename());
            }           
        }
        validatePage();
    }

    public void modifyText(ModifyEvent event)
    {
        validatePage();
    }

    private void validatePage()
    {
        setPageComplete(isInputDataValid());
    }

    /**
     * Checks run in a fixed order: input name, output name, destination path, file existence. The
     * first failure sets its error message and returns false. For example, an empty trimmed output
     * name stops with the invalid-output message before the folder is looked at.
     */
    private boolean isInputDataValid()
    {
    	// File name validation
        String inputName = null;
        // A null inputName means no input page is requested, so every input check below is
        // skipped.
        if (inputNameField != null)
        	inputName = inputNameField.getText().trim();
        String outputName = outputNameField.getText().trim();
        if (inputName != null) {
	        if (inputName.length() == 0)
	        {
	            setErrorMessage(HatsPlugin.getString("Invalid_input_jsp")); //$NON-NLS-1$
	            return false;
	        }
	        // Markers are removed before character validation so that they are not treated as
	        // invalid file name characters.
	        if (StudioFunctions.isBidiLocale()) {
				inputName = TextProcessor.deprocess(inputName);
			}
	        if (!StudioFunctions.validateMacroFilenameForIOs(inputName))
	        {
	            setErrorMessage(HatsPlugin.getString("Filename_invalid_char1_text"));   //$NON-NLS-1$
	            return false;
	        }
        }
	        
        if (outputName.length() == 0)
        {
            setErrorMessage(HatsPlugin.getString("Invalid_output_jsp")); //$NON-NLS-1$
            return false;
        }
        if (StudioFunctions.isBidiLocale()) {
			outputName = TextProcessor.deprocess(outputName);
		}
        if (!StudioFunctions.validateMacroFilenameForIOs(outputName))
        {
            setErrorMessage(HatsPlugin.getString("Filename_invalid_char1_text"));   //$NON-NLS-1$
            return false;
        }
       
        // folder validation
        String destinationFieldText = destinationField.getText();
        if (StudioFunctions.isBidiLocale()) {
			destinationFieldText = TextProcessor.deprocess(destinationFieldText);
		}
        if (destinationFieldText.length() == 0)
        {
            setErrorMessage(HatsPlugin.getString("Destination_invalid"));  //$NON-NLS-1$
            return false;
        }
        
        // The path is accepted if it contains the I/O JSP folder path or is exactly the
        // web-content folder path; any other location is rejected.
        if (!StudioFunctions.isContainingPath(destinationFieldText, PathFinder.getIOJspFolder())
                && !StudioFunctions.isSamePath(destinationFieldText, PathFinder.getWebContentFolder()))
        {
            setErrorMessage(HatsPlugin.getString("Destination_invalid"));  //$NON-NLS-1$
            return false;
        }
        
        // The typed path replaces any folder chosen in the tree, so later lookups and
        // getDestinationFolder use what the field shows.
        destinationFolder = HatsPlugin.getWorkspace().getRoot().getFolder(new Path(destinationFieldText));
        
        // File Exists ?
        boolean inputExist = wizard.isPromptForInputPageNeeded() && destinationFolder.getFile(inputName).exists();
        boolean outputExist = destinationFolder.getFile(outputName).exists();
        // With no choice made, an existing input or output file blocks the page and enables the
        // append/overwrite buttons; once option is set, existing files are allowed.
        if (option == IOUtil.FILE_NONE)
        {
	        if (inputExist)
	        {
	        	setErrorMessage(HatsPlugin.getString("Existing_input_jsp")); //$NON-NLS-1$
	        	enableOptionBtns(true);
	        	return false;
	        }
	        if (outputExist && option == IOUtil.FILE_NONE)
	        {
	        	setErrorMessage(HatsPlugin.getString("Existing_output_jsp")); //$NON-NLS-1$
	        	enableOptionBtns(true);
	        	return false;
	        }
        }
        
        // nothing to chose
        if (!inputExist && !outputExist)
        	enableOptionBtns(false);
    	
        // Reached when all checks pass; if neither file exists, the option buttons have just been
        // disabled and option reset.
        setErrorMessage(null);
        return true;
    }

    /**
     * Returns null when no input page is prompted; otherwise returns the field text with bidi
     * markers stripped.
     */
    public String getInputFilename()
    {
    	if (wizard.isPromptForInputPageNeeded()) {
    		return StudioFunctions.isBidiLocale() ? TextProcessor.deprocess(inputNameField.getText()) : inputNameField.getText();
    	}
    	else
    		return null;
    }
    /**
     * Returns the output name without bidi markers, as typed; unlike validation, it does not trim
     * the text.
     */
    public String getOutputFilename()
    {
        return StudioFunctions.isBidiLocale() ? TextProcessor.deprocess(outputNameField.getText()) : outputNameField.getText();
    }
    /**
     * The folder from the latest validation or tree selection, so it matches the path field after
     * any edit.
     */
    public IFolder getDestinationFolder()
    {
        return destinationFolder;
    }
    /**
     * FILE_NONE means no existing file needed a choice; otherwise it is FILE_APPEND or
     * FILE_OVERWRITE, as picked by the user.
     */
    public int getFileGeneratedOption()
    {
        return option;
    }
   
}
