/*
 * Builds a wizard page where the user turns on UDC mapping support with a check box, chooses
 * either to launch an external mapping table editor or to import an existing directory, and picks
 * a default table from a list. refreshMappingTableList fills that list by asking UDCDirectory for
 * the entries of the page's code page, keeping only .gtt files under a udctransl folder and
 * showing their bare names. The editor runs on its own thread and reports back through
 * udcEditorEvent, which reloads the list on the SWT display thread. widgetSelected routes every
 * control's event by its source and always ends in verifyComplete, which requires a list selection
 * only while support is enabled. The wizard reads the results through getEnableMappingSupport,
 * getMappingTableDirectory, getSelectedMappingTable and getMappingTableDirectoryFiles.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.eNetwork.ECL.util.dbcs.UDCDirectory;
import com.ibm.hats.common.HUDCMappingTableEditor;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.misc.InfopopUtil;

import java.io.File;
import java.util.Enumeration;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;

/**
 * Page to specify the directory in which the UDC mapping tables reside.  This 
 * page allows the user to map these mapping tables to be referenced when creating
 * a new Hats application.
 */
public class SetupUDCMappingTablePage extends HWizardPage
 implements SelectionListener, HUDCMappingTableEditor.UDCEditorListener {
    
    public static final String Copyright = "\u00a9 Copyright Example Software Ltd. 2007, 2013.";
    public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.pages.SetupUDCMappingTablePage";

    private static final String SYSTEM_PROPERTY_OSGI_INSTALL_AREA_PREFIX = "file:";
    private static final String UDC_FOLDER_ROOT = "UDC";
    private static final String UDC_MAPPING_TABLE_FOLDER_NAME = "udctransl";
    private static final String HATS_UDC_DIRECTORY = "hats" + File.separator + UDC_FOLDER_ROOT;
    private static final String UDC_EDITOR_BATCH_FILE = "udceditor.bat";
    private static final String UDC_MAPPING_TABLE_FILE_EXT = ".gtt";
    private static final String UDC_MAPPING_TABLE_INDEX_FILE_NAME = "udctables.inx";

    private Button   enableMappingSupportButton;
    

    private List     mappingTableList;
    private Button   launchUDCEditorButton;
    private Button   importButton;
    private DirectoryDialog directoryDialog;
    private Button   udcMappingEditorRedioButton;
    private Button   importUDCRedioButton;

    private Text     mappingTableDirectoryText;
    private Button   refreshButton;
    private Label dirLabel;
    private Label listLabel;
    /**
     * Thread running the external editor. The launch button sets it, and udcEditorEvent interrupts
     * it when the editor reports back.
     */
    private Thread udcMappingEditorThread;
    
    /**
     * Directory last accepted by the import dialog. It starts empty and changes only after
     * isValidUDCDirectory passes.
     */
    private String lastPath = "";
    /**
     * Code page number held as text. Integer.valueOf parses it on each UDCDirectory query, so a
     * non-numeric value makes those queries throw, and the catch blocks only print the exception.
     */
    private String codepage;

    /**
     * Initializes a new instance of the SetupUDCMappingTablePage class.
     * @param name   - name of the page
     * @param session3270E
     * @param cp
     */
    public SetupUDCMappingTablePage(String name, boolean session3270E, String cp) {
        super(name);
        codepage = cp;
        // The page stays incomplete until createControl runs verifyComplete. Because the check box
        // is unchecked at that point, the page then becomes complete.
        setPageComplete(false);
    }

    /**
     * Called by the wizard framework to create the widgets for this page.
     */
    public void createControl (Composite parent)
    {
        // top level composite contains all other controls
    	Composite composite = new Composite(parent, SWT.NULL);

    	// Set up info layout manager
    	GridLayout layout = new GridLayout();		// Take defaults
    	GridData gridData = new GridData();
    	composite.setLayoutData(gridData);
    	layout.makeColumnsEqualWidth = false;
    	composite.setLayout(layout);

        // ENABLE_MAPPING_SUPPORT
        enableMappingSupportButton = createCheckBox(composite, HatsPlugin.getString("ENABLE_MAPPING_SUPPORT"));
        GridData data = new GridData();
        enableMappingSupportButton.setLayoutData (data);        
        enableMappingSupportButton.addSelectionListener(this);
        enableMappingSupportButton.setBackground(parent.getBackground());        
        InfopopUtil.setHelp(enableMappingSupportButton, "com.ibm.hats.doc.hats5301");        


        // Create a composite to hold the radio buttons and buttons.
        Composite redioComposite  = new Composite(composite, SWT.NONE);
        layout = new GridLayout();
        layout.numColumns = 2;
        redioComposite.setLayout(layout); 
        data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
        data.horizontalIndent = 10;
        data.horizontalSpan = 2;
        redioComposite.setLayoutData (data);

        // LAUNCH_MAPPING_TABLE_EDITOR_RADIO
        udcMappingEditorRedioButton = new Button(redioComposite, SWT.RADIO);
        udcMappingEditorRedioButton.setText(HatsPlugin.getString("LAUNCH_MAPPING_TABLE_EDITOR_RADIO"));
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        udcMappingEditorRedioButton.setLayoutData(gridData);
        udcMappingEditorRedioButton.setBackground(parent.getBackground());
        udcMappingEditorRedioButton.addSelectionListener(this);
        // The editor option is the initial choice, so the launch button, not the import button, is
        // the one that can be enabled first.
        udcMappingEditorRedioButton.setSelection(true);
        InfopopUtil.setHelp(udcMappingEditorRedioButton, "com.ibm.hats.doc.hats5302");        

      
        // Button_LAUNCH_MAPPING_TABLE_EDITOR
        launchUDCEditorButton = new Button( redioComposite, SWT.PUSH);
        launchUDCEditorButton.setText (HatsPlugin.getString("LAUNCH_MAPPING_TABLE_EDITOR"));
        launchUDCEditorButton.addSelectionListener(this);
        launchUDCEditorButton.setLayoutData (new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
        InfopopUtil.setHelp(launchUDCEditorButton, "com.ibm.hats.doc.hats5302");        

        // IMPORT_MAPPING_TABLE_DIRECTORY_RADIO
        importUDCRedioButton = new Button(redioComposite, SWT.RADIO);
        importUDCRedioButton.setText(HatsPlugin.getString("IMPORT_MAPPING_TABLE_DIRECTORY_RADIO"));
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        importUDCRedioButton.setLayoutData(gridData);
        importUDCRedioButton.setBackground(parent.getBackground());
        importUDCRedioButton.addSelectionListener(this);
        InfopopUtil.setHelp(importUDCRedioButton, "com.ibm.hats.doc.hats5303");
        
        // Button_IMPORT_MAPPING_TABLE_DIRECTORY
        importButton = new Button( redioComposite, SWT.PUSH);
        importButton.setText (HatsPlugin.getString("IMPORT_MAPPING_TABLE_DIRECTORY"));
        importButton.addSelectionListener(this);
        importButton.setLayoutData (new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
        InfopopUtil.setHelp(importButton, "com.ibm.hats.doc.hats5304");        

    	// A horizontal separator
        Label separator = new Label(composite, SWT.HORIZONTAL | SWT.SEPARATOR);				
        GridData separatorData = new GridData (GridData.FILL_HORIZONTAL);
        separatorData.horizontalIndent = 10;
    	separator.setLayoutData(separatorData);
    	separator.setData(new Object[] {"**separator**"});
    	
    	// Create a composite to hold the location label and text box.
        Composite directoryComposite  = new Composite(composite, SWT.NONE);
        GridLayout directoryLayout = new GridLayout();
        directoryLayout.numColumns = 1;
        directoryComposite.setLayout(directoryLayout); 
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalIndent = 10;
        gridData.horizontalSpan = 1;
        directoryComposite.setLayoutData(gridData);
        
    	// UDC_MAPPING_TABLE_DIRECTORY_LABEL
        dirLabel = new Label(directoryComposite, SWT.HORIZONTAL);
    	dirLabel.setText(HatsPlugin.getString("MAPPING_TABLE_DIRECTORY"));
       
    	// UDC_MAPPING_TABLE_DIRECTORY
    	mappingTableDirectoryText = new Text(directoryComposite, SWT.BORDER);
        gridData = new GridData(GridData.FILL_BOTH);
        gridData.horizontalIndent = 10;
        gridData.horizontalSpan = 1;
        mappingTableDirectoryText.setLayoutData (gridData);
        mappingTableDirectoryText.setEditable (false);
        // Starts at the default udctransl folder under the install area. The field is read-only,
        // so it changes only through the radio buttons and the import dialog.
        mappingTableDirectoryText.setText(defaultMappingTableDirectory());
        InfopopUtil.setHelp(mappingTableDirectoryText, "com.ibm.hats.doc.hats5305");        


    	// Create a composite to hold the selection list and refresh button.
        Composite listComposite  = new Composite(composite, SWT.NONE);
        // Replaces the top composite's earlier layout data with a horizontal fill.
        composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        layout = new GridLayout();
        listComposite.setLayout(layout); 
        data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalIndent = 10;
        listComposite.setLayoutData (data);

        // SELECT_DEFAULT_MAPPING_TABLE
        listLabel = new Label(listComposite, SWT.HORIZONTAL);
        listLabel.setText(HatsPlugin.getString("SELECT_DEFAULT_MAPPING_TABLE"));

        // ListBox to display mapping tables corresponding to code page
        // being processed by the UDC utility.
        mappingTableList = new List(listComposite, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
        data = new GridData(GridData.FILL_HORIZONTAL);
        data.heightHint = 120;
        data.horizontalIndent = 10;
        mappingTableList.setLayoutData(data);
        mappingTableList.addSelectionListener(this);
        InfopopUtil.setHelp(mappingTableList, "com.ibm.hats.doc.hats5306");        


        // Button_REFRESH_MAPPING_TABLE_LIST
        refreshButton = new Button( listComposite, SWT.PUSH);
        refreshButton.setText (HatsPlugin.getString("MAPPING_TABLE_REFRESH_LIST"));
        refreshButton.addSelectionListener(this);
        refreshButton.setLayoutData (new GridData(GridData.HORIZONTAL_ALIGN_END));
        InfopopUtil.setHelp(refreshButton, "com.ibm.hats.doc.hats5307");        

        setControl (composite);
        
        // This must run after every widget exists, because enableUDCSettings touches each one. The
        // check box starts unchecked, so all controls below it start disabled and no list is
        // loaded.
        enableUDCSettings(enableMappingSupportButton.getSelection());
        
        verifyComplete();
    }

    private Button createCheckBox (Composite parent, String message)
    {
    	Button newCheckBox = new Button (parent, SWT.CHECK);
    	newCheckBox.setText (message);
    	
    	return newCheckBox;
    }

    /**
     * The editor calls this through the listener registered at launch, on the editor's own thread
     * rather than the UI thread.
     */
    public void udcEditorEvent(final com.ibm.hats.common.HUDCMappingTableEditor.UDCEditorEvent event){
        if (udcMappingEditorThread != null){
            // Asks the editor thread to stop. The field is still null before any launch.
            udcMappingEditorThread.interrupt();
        }
        

        // syncExec runs the refresh on the display thread, where SWT widgets must be accessed, and
        // blocks the calling thread until it finishes. It always reloads the default directory,
        // whatever the text field shows.
        Display.getDefault().syncExec(new Runnable() {
            public void run(){
                try {
                    refreshMappingTableList(defaultMappingTableDirectory());  
                } catch (Exception e){
                    e.printStackTrace();                
                }
            }
        });	//syncExec
    }
    
    
    public void widgetSelected (SelectionEvent event) {
         // Each check below is a separate if rather than an else-if, so every event passes all of
         // them and ends at the final verifyComplete.
         if (event.getSource() == enableMappingSupportButton) {
             enableUDCSettings(enableMappingSupportButton.getSelection());
         }
         
    	if (event.getSource() == launchUDCEditorButton) {
    		try{
                /*
                 * Launch the UDC Editor in a completely separated thread
                 */
                String installURL = System.getProperty("osgi.install.area");
                if(installURL != null && installURL.startsWith(SYSTEM_PROPERTY_OSGI_INSTALL_AREA_PREFIX)){
                    int index = SYSTEM_PROPERTY_OSGI_INSTALL_AREA_PREFIX.length() + 1;
                    installURL = installURL.substring(index);
                }
                String udcEditorPath = defaultMappingEditorDirectory() + File.separator + UDC_EDITOR_BATCH_FILE;

                // The editor batch file takes the code page as its argument
                String [] args = {codepage};



                // The editor gets the batch path plus the code page as its only argument. This
                // page registers as its listener, and the editor then runs on a new thread, so
                // start returns at once to the UI.
                HUDCMappingTableEditor udcEditor = new HUDCMappingTableEditor (udcEditorPath, args);
                udcEditor.addUDCEditorListener(this);
                udcMappingEditorThread = new Thread(udcEditor);
                udcMappingEditorThread.start();
                
                    
            } catch (Exception e){
                e.printStackTrace();        
            }
    	}
    	
    	// SWT sends a selection event to the radio being turned off as well as to the one being
    	// turned on, so both arrive here. The enable states follow the editor radio, and the
    	// getSelection checks below let only the newly selected radio reload the list.
    	if (event.getSource() == udcMappingEditorRedioButton || event.getSource() == importUDCRedioButton) {
    		launchUDCEditorButton.setEnabled(udcMappingEditorRedioButton.getSelection());
    		importButton.setEnabled(!udcMappingEditorRedioButton.getSelection()); 
            if (event.getSource() == udcMappingEditorRedioButton && udcMappingEditorRedioButton.getSelection()) {
                mappingTableDirectoryText.setText(defaultMappingTableDirectory());
                refreshMappingTableList(defaultMappingTableDirectory());
            } else if (event.getSource() == importUDCRedioButton && importUDCRedioButton.getSelection()) {
                // lastPath is empty until an import succeeds, so switching to import before then
                // shows an empty directory and reloads the list from that empty path.
                mappingTableDirectoryText.setText(lastPath);
                refreshMappingTableList(lastPath);
            }
                   
    	}
    
        if (event.getSource() == importButton) {
            directoryDialog = new DirectoryDialog(getShell(), SWT.SINGLE);
            // The dialog reopens at the last imported folder when there is one.
            if(lastPath != null && !lastPath.equals("")) directoryDialog.setFilterPath(lastPath);
            if (directoryDialog.open() != null) {
            	String udcPath = directoryDialog.getFilterPath();
                // A folder is accepted only if UDCDirectory finds at least one entry for this code
                // page. Otherwise the text, the list and lastPath keep their old values, and an
                // error dialog is shown.
                boolean isValidUDCDirectory = isValidUDCDirectory(udcPath);
                if(isValidUDCDirectory){
                    mappingTableDirectoryText.setText(udcPath);
                    refreshMappingTableList(udcPath);
                    lastPath = udcPath;
                } else {
                    //show error dialog
                    MessageDialog.openError(getShell(), 
                            HatsPlugin.getString("INVALID_MAPPING_TABLE_DIRECTORY_DIALOG_TITLE"),
                            HatsPlugin.getString("INVALID_MAPPING_TABLE_DIRECTORY_MESSAGE"));
                }
            }
        }
    		
    	if (event.getSource() == mappingTableList)
    	{
            verifyComplete();
    	}
    	
    	if (event.getSource() == refreshButton)
    	{
            // Reloads from whatever the text field holds, which is the default folder or the last
            // import.
            refreshMappingTableList(mappingTableDirectoryText.getText());
    	}
    	
    	verifyComplete();
    }

    public void widgetDefaultSelected(SelectionEvent event) {
    }
    
    /**
     * Radio selections are left as they are. Each push button is enabled only while support is on
     * and its own radio is selected. Turning support off disables the list but does not clear it.
     */
    private void enableUDCSettings(boolean enable) {
        udcMappingEditorRedioButton.setEnabled(enable);
        importUDCRedioButton.setEnabled(enable);
        launchUDCEditorButton.setEnabled(enable && udcMappingEditorRedioButton.getSelection());
        if (enable && udcMappingEditorRedioButton.getSelection()) {
            refreshMappingTableList(defaultMappingTableDirectory());
        }
        importButton.setEnabled(enable && importUDCRedioButton.getSelection());
        
        dirLabel.setEnabled(enable);
        mappingTableDirectoryText.setEnabled(enable);
        listLabel.setEnabled(enable);
        mappingTableList.setEnabled(enable);
        refreshButton.setEnabled(enable);
    }

    private String defaultMappingEditorDirectory () {
    	String installURL = System.getProperty("osgi.install.area");
        if(installURL != null && installURL.startsWith(SYSTEM_PROPERTY_OSGI_INSTALL_AREA_PREFIX)){
            // Skips "file:" plus one more character. "file:/C:/app/" becomes "C:/app/", so the
            // result is "C:/app/hats\UDC", which the replace below turns into "C:\app\hats\UDC" on
            // Windows.
            int index = SYSTEM_PROPERTY_OSGI_INSTALL_AREA_PREFIX.length() + 1;
            installURL = installURL.substring(index);
        }
    	String mappingTableDirectory = installURL + HATS_UDC_DIRECTORY;
    	mappingTableDirectory = mappingTableDirectory.replace('/', File.separatorChar);

    	return mappingTableDirectory;
    }

    private String defaultMappingTableDirectory () {
    	return defaultMappingEditorDirectory() + File.separator + UDC_MAPPING_TABLE_FOLDER_NAME;
    }
    
    //check if it is a valid UDC codepage mapping table directory
    private boolean isValidUDCDirectory(String directory){
        boolean isValidUDCDirectory = false;
        
        try {
            UDCDirectory udcDir = UDCDirectory.createUDCDirectory(false, directory);
            if (udcDir !=null) {
                // The directory is valid only when the code page yields at least one entry. A null
                // directory object, or any exception such as a non-numeric code page, leaves the
                // result false.
                Enumeration enumeration = udcDir.getUDCList(Integer.valueOf(codepage));
                if(enumeration.hasMoreElements()) isValidUDCDirectory = true;
            }
        }catch (Exception exception){
            exception.printStackTrace();
        }
        
        return isValidUDCDirectory; 
    }

    public void refreshMappingTableList (String directory) {
    	// Look at the mapping table directory and get list of .gtt files
		try {
			// If creating the directory object throws, control reaches the catch before removeAll,
			// so the old items stay. A null result instead leaves the list empty.
			UDCDirectory udcDir = 
				UDCDirectory.createUDCDirectory(false, directory);

	        // Clear the list
	        mappingTableList.removeAll();

			if (udcDir !=null) { 
				Enumeration enumeration = udcDir.getUDCList(Integer.valueOf(codepage));
				while (enumeration.hasMoreElements()) {
					String mappingTable = 
							(String) enumeration.nextElement();
					if ((mappingTable.lastIndexOf(UDC_MAPPING_TABLE_FOLDER_NAME) > - 1) &&
						(mappingTable.lastIndexOf(UDC_MAPPING_TABLE_FILE_EXT) > -1)){
						mappingTable = mappingTable.substring(mappingTable.lastIndexOf(UDC_MAPPING_TABLE_FOLDER_NAME) + UDC_MAPPING_TABLE_FOLDER_NAME.length()+1, mappingTable.lastIndexOf(UDC_MAPPING_TABLE_FILE_EXT));
						mappingTableList.add(mappingTable);
					}
				}
			}
		} catch (Exception exception){
			exception.printStackTrace();
		}
    }
    
    private void verifyComplete() {
        boolean complete = true;
        
        // With support on, the page is complete only while a list item is selected. With support
        // off it is always complete, even if the list holds items.
        if (enableMappingSupportButton.getSelection()) {
        	if (mappingTableList.getSelectionIndex() == -1)
        		complete = false;
        }
        
        setPageComplete (complete);
    }
    
    public String [] getMappingTableDirectoryFiles ()
    {
    	String [] mappingFiles = mappingTableList.getItems();
    	String [] directoryFiles = null;
    	
    	if (mappingFiles.length > 0)
    	{
    		directoryFiles = new String [mappingFiles.length + 1];

    		directoryFiles[0] = getMappingTableDirectory() + File.separator + UDC_MAPPING_TABLE_INDEX_FILE_NAME;
    		// ii starts at 1 because slot 0 holds the index file, so item ii-1 goes into slot ii.
    		for (int ii = 1; ii <mappingFiles.length + 1; ++ii)
    		{
    			directoryFiles[ii] = getMappingTableDirectory() + File.separator + mappingFiles[ii-1] + UDC_MAPPING_TABLE_FILE_EXT;
    		}
    	}
    	
    	return directoryFiles;
    }
    
    public String getMappingTableDirectory ()
    {	
    	return mappingTableDirectoryText.getText();
    }
    
    public boolean getEnableMappingSupport ()
    {
    	return enableMappingSupportButton.getSelection();
    }
    
    public String getSelectedMappingTable ()
    {
    	String selectedMappingTable = "";
    	
    	// Returns an empty string when nothing is selected. If several items are selected, only
    	// the item at getSelectionIndex is returned.
    	if (mappingTableList.getSelectionIndex() > -1)
    		selectedMappingTable = mappingTableList.getItems()[mappingTableList.getSelectionIndex()];
    	
    	return selectedMappingTable;
    }
    
  
}
