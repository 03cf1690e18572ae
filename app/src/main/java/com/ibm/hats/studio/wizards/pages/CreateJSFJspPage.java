/*
 * Wizard page that collects two JSP file names and a destination folder for generated JSF pages,
 * and decides whether the wizard may continue. createControl builds three rows of widgets through
 * createTopGroup, createBottomGroup and createOptionsGroup, preselects a node in the folder tree
 * and then validates. Every text edit, button press and tree selection ends in validatePage, which
 * sets page completion from isInputDataValid. The overwrite checkbox becomes usable only once a
 * chosen name already exists in the destination folder. In bidirectional locales the fields hold
 * TextProcessor-processed text while unfocused and plain text while focused, so the getters and
 * the name and path checks deprocess before use.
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
import com.ibm.hats.studio.views.nodes.JSFFolderNode;
import com.ibm.hats.studio.wizards.CreateJSFPagesWizard;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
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
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;

/**
 * Wizard page for choosing the names of the JSF input and output JSP pages
 * and the folder they are generated to.
 */
public class CreateJSFJspPage extends HWizardPage implements SelectionListener,
        ISelectionChangedListener, ModifyListener {

    public static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";
    public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.pages.CreateJSFJspPage";

    Text inputNameField;
    Text outputNameField;
    Button inputNameBrowse;
    Button outputNameBrowse;
    Text destinationField;
    TreeViewer folderViewer;
    CreateJSFPagesWizard wizard;
    /**
     * Starts as the project's JSF folder and is replaced only by tree selections, not by typing in
     * destinationField. It is used to build unique default names, to root the browse dialogs and
     * for the existence checks.
     */
    IFolder destinationFolder;
    Button overwriteOptionBtn;
    /**
     * Holds IOUtil.FILE_NONE or IOUtil.FILE_OVERWRITE; enableOptionBtns(false) resets it to
     * FILE_NONE whenever the checkbox is disabled.
     */
    int option; // store the user selection of Overwrite option

    /**
     * Constructor.
     */
    public CreateJSFJspPage() {
        super("");
        setTitle(HatsPlugin.getString("Pages_name_title"));
        setDescription(HatsPlugin.getString("Pages_name_desc"));
    }

    /*
     * @see WizardPage#createControl(Composite)
     */
    @Override
    public void createControl(Composite parent) {
    	
    	// The wizard and destinationFolder must be set before the groups are built, because
    	// createTopGroup reads the bean name and destinationFolder to make the default file names.
    	wizard = (CreateJSFPagesWizard) getWizard();
    	destinationFolder = getIntendedFolder(wizard.getProject());
        
    	Composite composite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = 3;
        composite.setLayout(layout);
        GridData layoutData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.FILL_HORIZONTAL
                | GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_VERTICAL);
        composite.setLayoutData(layoutData);
        
        createTopGroup(composite);

        createBottomGroup(composite);
        
        createOptionsGroup(composite);

        // Selecting this node goes through selectionChanged, which replaces destinationFolder and
        // destinationField only when the selected element is a ContainerNode.
        HatsProjectNode projNode = new HatsProjectNode(wizard.getProject());
        folderViewer.setSelection(new StructuredSelection(new JSFFolderNode(projNode
                .getWebContentNode())), false);

        // Validation runs so page completion is correct from the start; the error message is then
        // cleared so the page does not open showing an error, even when it is incomplete.
        validatePage();
        setErrorMessage(null);
        setControl(composite);
    }

    protected void createTopGroup(Composite composite) {
        Label inputNameLabel = new Label(composite, SWT.LEFT);
        inputNameLabel.setText(HatsPlugin.getString("Io_input_page_name"));
        GridData gridData = new GridData();
        inputNameLabel.setLayoutData(gridData);

        inputNameField = new Text(composite, SWT.SINGLE | SWT.BORDER);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.widthHint = 200;
        inputNameField.setLayoutData(gridData);        
        // The default name is the bean name plus "Input", passed to generateUniqueFilename against
        // destinationFolder, with ".jsp" appended to the result.
        String testName = wizard.getBeanName() + "Input";
        if (StudioFunctions.isBidiLocale()){
        	inputNameField.setText(TextProcessor.process(StudioFunctions.generateUniqueFilename(testName, "jsp",
                    destinationFolder) + ".jsp"));
        	// On focus gain the processed text is deprocessed so the user edits the plain name; on
        	// focus loss it is processed again with PATH_DELIMITERS. Each setText fires modifyText
        	// and so revalidates the page.
        	inputNameField.addFocusListener(new FocusListener(){
			public void focusGained(FocusEvent e) {
				if (e.getSource() == inputNameField && StudioFunctions.isBidiLocale()){
					inputNameField.setText(TextProcessor.deprocess(inputNameField.getText()));				
				}				
			}

			public void focusLost(FocusEvent e) {
				if (e.getSource() == inputNameField && StudioFunctions.isBidiLocale()){
					inputNameField.setText(TextProcessor.process(inputNameField.getText(), StudioFunctions.PATH_DELIMITERS));
				}
				
			}       		
        	});
        }else{
        	inputNameField.setText(StudioFunctions.generateUniqueFilename(testName, "jsp",
                    destinationFolder) + ".jsp");
        }
        // Registered after the initial setText, so setting the default name does not trigger
        // validation before the other widgets exist.
        inputNameField.addModifyListener(this);

        //infoPops help
        InfopopUtil.setHelp(inputNameField, "com.ibm.hats.doc.hats3501");
        
        inputNameBrowse = new Button(composite, SWT.PUSH);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
		// Overrides the fill alignment from the constructor so the button sits at the right edge
		// of its cell while the cell still grabs horizontal space.
		gridData.horizontalAlignment = GridData.END;
        inputNameBrowse.setLayoutData(gridData);
        inputNameBrowse.setText(HatsPlugin.getString("Execute_action_browse_button"));
        inputNameBrowse.addSelectionListener(this);

        //infoPops help
        InfopopUtil.setHelp(inputNameBrowse, "com.ibm.hats.doc.hats3501");
        
        Label outputNameLabel = new Label(composite, SWT.LEFT);
        outputNameLabel.setText(HatsPlugin.getString("Io_output_page_name"));
        gridData = new GridData();
        outputNameLabel.setLayoutData(gridData);

        outputNameField = new Text(composite, SWT.SINGLE | SWT.BORDER);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.widthHint = 200;
        outputNameField.setLayoutData(gridData);
        // Same scheme as the input name, with "Output" appended to the bean name.
        testName = wizard.getBeanName() + "Output";
        if (StudioFunctions.isBidiLocale()){
        	outputNameField.setText(TextProcessor.process(StudioFunctions.generateUniqueFilename(testName, "jsp",
                    destinationFolder) + ".jsp"));        	
        	// Mirrors the input field's focus handling: plain text while editing, processed text
        	// otherwise.
        	outputNameField.addFocusListener(new FocusListener(){
			public void focusGained(FocusEvent e) {
				if (e.getSource() == outputNameField && StudioFunctions.isBidiLocale()){
					outputNameField.setText(TextProcessor.deprocess(outputNameField.getText()));				
				}				
			}

			public void focusLost(FocusEvent e) {
				if (e.getSource() == outputNameField && StudioFunctions.isBidiLocale()){
					outputNameField.setText(TextProcessor.process(outputNameField.getText(), StudioFunctions.PATH_DELIMITERS));
				}				
			}       		
        	});
        }else{
        	outputNameField.setText(StudioFunctions.generateUniqueFilename(testName, "jsp",
                    destinationFolder) + ".jsp");
        }
        outputNameField.addModifyListener(this);

        //infoPops help
        InfopopUtil.setHelp(outputNameField, "com.ibm.hats.doc.hats3502");
        
        outputNameBrowse = new Button(composite, SWT.PUSH);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalAlignment = GridData.END;
        outputNameBrowse.setLayoutData(gridData);
        outputNameBrowse.setText(HatsPlugin.getString("Migration_browse_button"));
        outputNameBrowse.addSelectionListener(this);

        //infoPops help
        InfopopUtil.setHelp(outputNameBrowse, "com.ibm.hats.doc.hats3502");
        
    }
    
    /**
     * Builds the destination row, whose text field spans the last two columns, and below it the
     * folder tree.
     */
    protected void createBottomGroup(Composite composite) {
        // Create destination label
        Label destinationLabel = new Label(composite, SWT.LEFT);
        destinationLabel.setText(HatsPlugin.getString("New_resource_destination"));

        // Destination name entry field
        destinationField = new Text(composite, SWT.SINGLE | SWT.BORDER);
        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 2;
        destinationField.setLayoutData(gridData);
        if (StudioFunctions.isBidiLocale()){
        	destinationField.setText(TextProcessor.process(destinationFolder.getFullPath().toString(), StudioFunctions.PATH_DELIMITERS));        	
        	destinationField.addFocusListener(new FocusListener(){
				public void focusGained(FocusEvent e) {
					if (e.getSource() == destinationField && StudioFunctions.isBidiLocale()){
						destinationField.setText(TextProcessor.deprocess(destinationField.getText()));				
					}				
				}
				public void focusLost(FocusEvent e) {
					if (e.getSource() == destinationField && StudioFunctions.isBidiLocale()){
						destinationField.setText(TextProcessor.process(destinationField.getText(), StudioFunctions.PATH_DELIMITERS));
					}				
				}       		
        	});
        }else{
        	destinationField.setText(destinationFolder.getFullPath().toString());
        }

        destinationField.addModifyListener(this);
        
        //infoPops help
        InfopopUtil.setHelp(destinationField, "com.ibm.hats.doc.hats3403");
        
        // Create destination folder tree
       new Label(composite, SWT.LEFT);
        // The empty label created just before fills the first column, so the tree lines up under
        // the destination field.
        Tree tree = new Tree(composite, SWT.SINGLE | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
        folderViewer = new TreeViewer(tree);
        folderViewer.setContentProvider(new HatsContentProvider(8));
        folderViewer.setLabelProvider(new HatsLabelProvider());
        folderViewer.addSelectionChangedListener(this);
        // The tree shows the whole workspace; selectionChanged accepts only container nodes from
        // it.
        folderViewer.setInput(HatsPlugin.getWorkspace().getRoot());

        gridData = new GridData(GridData.FILL_HORIZONTAL);
        // Sizes the tree to show about six rows whatever the item height of the platform font.
        int height = 6 * tree.getItemHeight();
        gridData.heightHint = height;
        gridData.horizontalSpan = 2;

        tree.setLayoutData(gridData);

        //infoPops help
        InfopopUtil.setHelp(tree, "com.ibm.hats.doc.hats3403");
        
    }


    /**
     * The checkbox spans all three columns and starts disabled with option FILE_NONE;
     * isInputDataValid enables it when a target file already exists.
     */
    protected void createOptionsGroup(Composite composite) {    	
    	GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
    	gridData.horizontalSpan = 3;
    	gridData.grabExcessHorizontalSpace = true;
    	
    	option = IOUtil.FILE_NONE;
    	
    	overwriteOptionBtn = new Button(composite, SWT.CHECK);
    	overwriteOptionBtn.setText(HatsPlugin.getString("Overwrite_option"));
    	overwriteOptionBtn.setLayoutData(gridData);
    	overwriteOptionBtn.setEnabled(false);
    	overwriteOptionBtn.addSelectionListener(this);
    	InfopopUtil.setHelp(overwriteOptionBtn, "com.ibm.hats.doc.hats4601");
    }
    
    /**
     * Returns the JSF folder of the given project.
     * 
     * @param project
     *            dest project
     * @return IFolder intended folder
     */
    private IFolder getIntendedFolder(IProject project) {
        // project.getFolder returns a handle for the JSF folder path, which need not exist yet.
        IFolder folder = project.getFolder(PathFinder.getJSFFolder());
        return folder;
    }
    
    /**
     * Helper method to enable the overwrite checkbox, or to disable and clear it.
     */
    private void enableOptionBtns(boolean value) {
		// Enabling leaves the current check state and option untouched; disabling also unchecks
		// the box and resets option, so an earlier overwrite choice does not carry over once no
		// file would be overwritten.
		if (value) {
			overwriteOptionBtn.setEnabled(true);
		} else {
			overwriteOptionBtn.setEnabled(false);
			overwriteOptionBtn.setSelection(false);
			option = IOUtil.FILE_NONE;
		}				
	}

	/**
	 * Maps a tree selection to destinationFolder: a project node maps to that project's JSF
	 * folder, and any other container node's resource is used as the folder. Non-container
	 * selections leave everything unchanged.
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		IStructuredSelection sel = (IStructuredSelection) event.getSelection();
		if (sel == null)
			return;

		Object element = sel.getFirstElement();
		// Only accept containers
		if (!(element instanceof ContainerNode))
			return;

		ContainerNode aNode = (ContainerNode) element;
		if (aNode instanceof HatsProjectNode)
			destinationFolder = getIntendedFolder((IProject) aNode.getResource());
		else
			destinationFolder = (IFolder) aNode.getResource();
		
		// Setting the field fires modifyText, so the new destination is validated at once.
		String path = destinationFolder.getFullPath().toString();
		if (StudioFunctions.isBidiLocale()){
			destinationField.setText(TextProcessor.process(path, StudioFunctions.PATH_DELIMITERS));
		} else {
			destinationField.setText(path);
		}
	}

    public void widgetDefaultSelected(SelectionEvent event) {    	
    }

    /**
     * Routes button presses: the checkbox sets option, and each browse button opens a
     * FileListDialog on destinationFolder and copies the chosen name into its field only when the
     * dialog returns OK.
     */
    public void widgetSelected(SelectionEvent event) {
    	if (event.widget == overwriteOptionBtn) {
			
			if (overwriteOptionBtn.getSelection()) 	
				option = IOUtil.FILE_OVERWRITE;				
			else
				option = IOUtil.FILE_NONE;			    		
        }else if (event.widget == inputNameBrowse) {
        	FileListDialog dlg = new FileListDialog(getShell(), destinationFolder);
            if (dlg.open() == IDialogConstants.OK_ID) {
            	inputNameField.setText(dlg.getSelectedFilename());
            }
        } else if (event.widget == outputNameBrowse) {
        	FileListDialog dlg = new FileListDialog(getShell(), destinationFolder);
        	if (dlg.open() == IDialogConstants.OK_ID) {
        		outputNameField.setText(dlg.getSelectedFilename());
        	}
        }	
    	// Revalidation is needed for the checkbox too, because option decides whether existing
    	// files block the page.
    	validatePage();		
	}

    public void modifyText(ModifyEvent event) {
        validatePage();
    }

    /**
     * Validates the file name and destination folder that the user has entered.
     */
    private void validatePage() {
        setPageComplete(isInputDataValid());
    }

    /**
     * Validates the input and output page file names and the destination folder.
     * 
     * @return boolean true if input data is valid
     */
    private boolean isInputDataValid() {
    	
    	// Checks run in a fixed order and the first failure sets its message and returns false:
    	// empty input name, empty output name, empty destination, destination outside the allowed
    	// folders, invalid file names, then existing files.
    	if (inputNameField != null && inputNameField.getText().length() == 0) {
            setErrorMessage(HatsPlugin.getString("Invalid_input_jsp"));
            return false;
        }
    	
    	if (outputNameField.getText().length() == 0) {
            setErrorMessage(HatsPlugin.getString("Invalid_output_jsp"));
            return false;
        }  
    	
    	// check the destination
    	String destinationFieldText = destinationField.getText();
    	if (StudioFunctions.isBidiLocale()){
    		destinationFieldText = TextProcessor.deprocess(destinationFieldText);
    	}    	
    	if (destinationFieldText.length() == 0) {
			setErrorMessage(HatsPlugin.getString("Destination_invalid"));
			return false;
		}
		
		// The destination passes if isContainingPath accepts it for the JSF folder path or
		// isSamePath matches it to the web-content folder path.
		if (!StudioFunctions.isContainingPath(destinationFieldText, PathFinder.getJSFFolder())
				&& !StudioFunctions.isSamePath(destinationFieldText, PathFinder.getWebContentFolder())) {
			setErrorMessage(HatsPlugin.getString("Destination_invalid"));
			return false;
		}
        
    	// check for validation
		String ipNameField = inputNameField.getText();
		String opNameField = outputNameField.getText();		
		if (StudioFunctions.isBidiLocale()){
			ipNameField = TextProcessor.deprocess(ipNameField);
			opNameField = TextProcessor.deprocess(opNameField);
		}
		
    	if (StudioFunctions.validateMacroFilenameForIOs(ipNameField)
    			&& StudioFunctions.validateMacroFilenameForIOs(opNameField)) {
    		    		
    		// Existence is tested in destinationFolder, the last folder chosen in the tree, not in
    		// the path typed into destinationField.
    		boolean inputExist = destinationFolder.getFile(ipNameField).exists();
        	boolean outputExist = destinationFolder.getFile(opNameField).exists();
        	
        	// With no overwrite chosen, an existing input file is reported before an existing
        	// output file, and the checkbox is enabled either way. Example: input exists, output
        	// does not, box unchecked gives the input message and false; checking the box sets
        	// FILE_OVERWRITE and the next pass succeeds.
        	if (option == IOUtil.FILE_NONE) {
				if (inputExist) {
					setErrorMessage(HatsPlugin.getString("Existing_input_jsf_jsp"));
					enableOptionBtns(true);
					return false;
				} else if (outputExist && option == IOUtil.FILE_NONE) {
					setErrorMessage(HatsPlugin.getString("Existing_output_jsf_jsp"));
					enableOptionBtns(true);
					return false;
				}
			}
        	
        	// The checkbox is disabled and cleared only when neither file exists; if one exists
        	// and overwrite is chosen, it stays enabled and checked.
        	if (!inputExist && !outputExist)
        		enableOptionBtns(false);
        	
    	} else {
    		// Reached when either name fails validateMacroFilenameForIOs.
    		setErrorMessage(HatsPlugin.getString("Filename_invalid_char1_text"));
			return false;
    	}
    	
    	// reach this line, the data should be valid
        setErrorMessage(null);
        return true;
    }
    
    /**
     * Deprocesses in bidirectional locales so callers get the plain name whether or not the field
     * currently holds processed text.
     */
    public String getInputFilename() {
    	return StudioFunctions.isBidiLocale() ? TextProcessor.deprocess(inputNameField.getText())
                : inputNameField.getText();    	
    }
    
    public String getOutputFilename() {
    	return StudioFunctions.isBidiLocale() ? TextProcessor.deprocess(outputNameField.getText())
                : outputNameField.getText();
    }

    /**
     * Returns the folder from the tree selection or the initial JSF folder, which can differ from
     * the text in destinationField.
     */
    public IFolder getDestinationFolder() {
        return destinationFolder;
    }   
    
    /**
     * @return Returns the option.
     */
    public int getFileGeneratedOption() {
		return option;
	}
}
