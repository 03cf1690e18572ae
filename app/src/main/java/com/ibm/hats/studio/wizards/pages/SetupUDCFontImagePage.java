/*
 * Builds a wizard page with two groups: one lets the user pick a font image conversion program
 * from a read-only drop-down and start it, and the other lets the user browse to a .fnt file whose
 * full path is shown in a non-editable text field. The page is its own SelectionListener, so the
 * combo and both push buttons report to widgetSelected, which compares the event source to tell
 * them apart. The launch command is built from the OSGi install area, a fixed hats/UDC subfolder
 * and the program name at the combo's index in fontToolTables. The wizard reads the chosen file
 * through getFontImagePath, which works only after createControl has created the text field.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.misc.InfopopUtil;

import java.io.File;
import java.util.Locale;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Page to allow the user to select the font image for UDC 
 */
public class SetupUDCFontImagePage extends HWizardPage implements SelectionListener {
    public static final String Copyright = "\u00a9 Copyright Example Software Ltd. 2007, 2013.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.pages.SetupUDCFontImagePage";

    public static final String FONT_IMAGE_CONVERSION_TOOL_STANDARD = "w32udcnv.exe";
    public static final String FONT_IMAGE_CONVERSION_TOOL_JAP_UNICODE = "w32udcnvw.exe";

    private static final String UDC_FOLDER_ROOT = "UDC";
    private static final String UDC_FONT_IMAGE_EXT = "*.fnt";
    /**
     * Start folder for the browse dialog; it is applied on every click, so the dialog never
     * reopens at the last folder used.
     */
    private static final String UDC_FONT_IMAGE_DEFAULT_PATH = "C:\\";

    private static final String SYSTEM_PROPERTY_OSGI_INSTALL_AREA_PREFIX = "file:";
    private static final String HATS_UDC_DIRECTORY = "hats" + File.separator + UDC_FOLDER_ROOT;

    private static final String OS_WINDOWS_2000 = "Windows 2000";

    private Group conversionToolGroup;
    private Combo conversionToolCombo;
    
    /*
     * This should be in the same order with the conversion program in fontToolTables
     */
    private String[] fontToolDescriptionTables = {
          HatsPlugin.getString("FONT_IMAGE_CONVERTION_TOOL_STANDARD") + " (" + FONT_IMAGE_CONVERSION_TOOL_STANDARD + ")",
          HatsPlugin.getString("FONT_IMAGE_CONVERTION_TOOL_JAPANESE_WINDOWS_2K")+ " (" + FONT_IMAGE_CONVERSION_TOOL_JAP_UNICODE + ")"
    };

    /*
     * This should be in the same order with the description in fontToolDescriptionTables
     */
    private String[] fontToolTables = {
            FONT_IMAGE_CONVERSION_TOOL_STANDARD,
            FONT_IMAGE_CONVERSION_TOOL_JAP_UNICODE            
            };
    
    private Button       launchConversionToolButton;

    private Group fontImageFileGroup;

    private Text fontFileText;

    private Button browseButton;
    private FileDialog fileDialog;


    /**
     * Initializes a new instance of the SetupUDCFontImagePage class.
     */
    public SetupUDCFontImagePage(String pageName) {
        super(pageName);
        // The page stays incomplete until createControl ends with verifyComplete, which marks it
        // complete.
        setPageComplete(false);
    }

    /**
     * Called by the wizard framework to create the widgets for this page.
     */
    public void createControl (Composite parent)
    {
    	Composite composite = new Composite(parent, SWT.NULL);

    	//Create a new group for font image
    	// Set up info layout manager
    	GridLayout layout = new GridLayout();		// Take defaults
    	GridData gridData = new GridData();
    	composite.setLayoutData(gridData);
    	layout.makeColumnsEqualWidth = false;
    	composite.setLayout(layout);
  
        // Create the group box and layout the components for conversion tool
    	conversionToolGroup = new Group(composite, SWT.NONE);
        GridData groupData = new GridData();
        groupData.horizontalSpan = 1;
        groupData = new GridData(GridData.FILL_HORIZONTAL);
        conversionToolGroup.setLayoutData(groupData);
        conversionToolGroup.setBackground(parent.getBackground());

        GridLayout groupLayout = new GridLayout();
        groupLayout.numColumns = 3;
        groupLayout.makeColumnsEqualWidth = false;
        groupLayout.horizontalSpacing = 10;
        groupLayout.verticalSpacing   = 10;
        conversionToolGroup.setLayout(groupLayout);
        conversionToolGroup.setText(HatsPlugin.getString("CONVERTION_TOOL_GROUP"));
    	
        //conversion tool
        createLabel(conversionToolGroup, HatsPlugin.getString("FONT_IMAGE_CONVERTION_TOOL"));
        // Read-only, so the user can only choose one of the listed descriptions, and the selection
        // index used in widgetSelected points into fontToolTables at the same position.
        conversionToolCombo = new Combo(conversionToolGroup, SWT.DROP_DOWN | SWT.READ_ONLY);
        gridData = new GridData();
        conversionToolCombo.setLayoutData(gridData);
        conversionToolCombo.addSelectionListener(this);
        conversionToolCombo.setItems(fontToolDescriptionTables);
        // The second, Unicode tool is preselected only when os.name contains "Windows 2000" and
        // the default locale language is Japanese. For example, "Windows XP" with a Japanese
        // locale still selects index 0, and so does a null os.name.
        String os = System.getProperty("os.name");
        if (os != null && os.indexOf(OS_WINDOWS_2000) > -1 
                && Locale.getDefault().getLanguage().equals(Locale.JAPANESE.getLanguage())){               
            conversionToolCombo.select(1);                    
        } else {                  
            conversionToolCombo.select(0);
        }
        
        InfopopUtil.setHelp(conversionToolCombo, "com.ibm.hats.doc.hats5308");

        //launch convert tool button
        launchConversionToolButton = new Button( conversionToolGroup, SWT.PUSH);
        launchConversionToolButton.setText (HatsPlugin.getString("LAUNCH_FONT_IMAGE_CONVERTION_TOOL"));
        launchConversionToolButton.addSelectionListener(this);
        launchConversionToolButton.setLayoutData (new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
        InfopopUtil.setHelp(launchConversionToolButton, "com.ibm.hats.doc.hats5308");
        

        // Create the group box and layout the components for font image file
    	fontImageFileGroup = new Group(composite, SWT.NONE);
    	groupData = new GridData();
    	groupData.horizontalSpan = 1;
    	groupData = new GridData(GridData.FILL_HORIZONTAL);
    	fontImageFileGroup.setLayoutData(groupData);
    	fontImageFileGroup.setBackground(parent.getBackground());
    	
    	groupLayout = new GridLayout();
    	groupLayout.numColumns = 3;
    	groupLayout.makeColumnsEqualWidth = false;
    	groupLayout.horizontalSpacing = 10;
    	groupLayout.verticalSpacing   = 10;
    	fontImageFileGroup.setLayout(groupLayout);
    	fontImageFileGroup.setText(HatsPlugin.getString("FONT_IMAGE_FILE_GROUP"));
    	
    	Label descriptionLabel = new Label(fontImageFileGroup, SWT.HORIZONTAL);
    	descriptionLabel.setText(HatsPlugin.getString("FONT_IMAGE_FILE_GROUP_DESC"));
    	GridData data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
    	data.horizontalSpan = 3;
    	descriptionLabel.setLayoutData(data);
    	
    	//Font image file
        createLabel(fontImageFileGroup, HatsPlugin.getString("FONT_IMAGE_FILE_LOCATION"));
        // The field starts empty and is made read-only below, so only the browse dialog changes
        // it.
        fontFileText = new Text(fontImageFileGroup, SWT.BORDER);
        gridData = new GridData(GridData.FILL_BOTH);
        fontFileText.setText("");
        gridData.horizontalSpan = 1;
        fontFileText.setLayoutData(gridData);
        fontFileText.setEditable (false);
        //browse button
        browseButton = new Button (fontImageFileGroup, SWT.PUSH);
        browseButton.setText (HatsPlugin.getString("FONT_IMAGE_FILE_BROWSE"));
        browseButton.addSelectionListener(this);
        browseButton.setLayoutData (new GridData(GridData.HORIZONTAL_ALIGN_END));        
        InfopopUtil.setHelp(browseButton, "com.ibm.hats.doc.hats5309");     
        

    	setControl (composite);
    	verifyComplete();
    }

    private static Label createLabel (Composite parent, String message)
    {
    	Label newLabel = new Label (parent, SWT.HORIZONTAL);
    	newLabel.setText (message);
    	
    	return newLabel;
    }

    /**
     * Combo changes also arrive here, but they match neither button and only reach the final
     * verifyComplete.
     */
    public void widgetSelected(SelectionEvent event) {

    	if (event.getSource() == launchConversionToolButton) {
    		try{
                String installURL = System.getProperty("osgi.install.area");
                if(installURL != null && installURL.startsWith(SYSTEM_PROPERTY_OSGI_INSTALL_AREA_PREFIX)){
                    installURL = installURL.substring(SYSTEM_PROPERTY_OSGI_INSTALL_AREA_PREFIX.length());
                }
                // This folder is the working directory passed to exec, so the launched tool runs
                // inside the UDC folder.
                String  udcPath = installURL + HATS_UDC_DIRECTORY;
                String conversionToolPath = installURL + HATS_UDC_DIRECTORY 
                    + File.separator + fontToolTables[conversionToolCombo.getSelectionIndex()];

                // Open the selected conversion tool through the Windows file protocol handler
                Runtime.getRuntime().exec(
                        "rundll32 url.dll,FileProtocolHandler file://" 
                        + conversionToolPath,
                        null, 
                        new File(udcPath));
            } catch (Exception e){
                // A failure to build or start the command, such as an IOException from exec, is
                // only printed, and the page state stays unchanged.
                e.printStackTrace();        
            }
    	}

    	
        if (event.getSource() == browseButton) {
            // A new dialog is created on each click, and it lists only *.fnt files.
            fileDialog = new FileDialog(getShell(), SWT.SINGLE);
            fileDialog.setFilterPath(UDC_FONT_IMAGE_DEFAULT_PATH);
            fileDialog.setFilterExtensions(new String[] {UDC_FONT_IMAGE_EXT});
            // open returns null on cancel, which leaves the previous path in place. Otherwise the
            // folder from getFilterPath is joined with the file name, so "C:\fonts" and "a.fnt"
            // give "C:\fonts\a.fnt".
            if (fileDialog.open() != null) {
                String fullFileName = new File(fileDialog.getFilterPath(), fileDialog.getFileName()).toString();
                fontFileText.setText (fullFileName);
            }
        }
    
    	verifyComplete();
    }

    public void widgetDefaultSelected(SelectionEvent event) {
    }

    /**
     * complete is never set to false here, so the page counts as complete whatever the font path
     * holds, including an empty one.
     */
    private void verifyComplete() {
    	boolean complete = true;
    	
    	setPageComplete (complete);
    }

    /**
     * Returns an empty string until a file is chosen. fontFileText is assigned only in
     * createControl, so this must be called after the page's controls exist.
     */
    public String getFontImagePath ()
    {
    	return fontFileText.getText();
    }
    
}
