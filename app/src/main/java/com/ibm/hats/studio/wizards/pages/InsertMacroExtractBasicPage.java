package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.MacroExtractInfo;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.composites.MacroExtractInfoComposite;
import com.ibm.hats.studio.composites.bidi.MacroHostScreenOrientationBidiEnablementComposite;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.SWTWidgetGen;
import com.ibm.hats.studio.terminal.PromptExtractNameValidator;
import com.ibm.hats.studio.wizards.MacroExtractWizard;
import com.ibm.hats.vme.Messages;

import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

/**
 * WizardPage for configuring an macro extract action.
 * 
 */
public class InsertMacroExtractBasicPage extends  WizardPage implements SelectionListener, ModifyListener
{
	public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.pages.InsertMacroExtractBasicPage"; //$NON-NLS-1$

	/** Name field **/
	Text nameText;
	/** Start column field **/
	Text scolText;
	/** End column field **/
	Text ecolText;
	/** Start row field **/
	Text srowText;
	/** End row field **/
	Text erowText;
	
	/** String radio button **/
	Button extractAsStringRadio;
	/** String list radio button **/
	Button extractAsStringListRadio;
	/** Table radio button **/
	Button extractAsTableRadio;
	
	/** Composite for editing the extracted information's handler,event and target **/
	MacroExtractInfoComposite extractInfoComposite;
	/** Wizard which this is installed into **/
	MacroExtractWizard wizard;
	/** The MacroExtractInfo being edited **/
	MacroExtractInfo extractInfo;
	/** HATS Project being added to**/
	IProject project;
	/** Prompt name validator **/
	private PromptExtractNameValidator nameValidator;

	/** Group to enable BIDI data transformation on extract data **/
	private Group extractOrientationGroup;

	/** Extract Direction Composite **/
	MacroHostScreenOrientationBidiEnablementComposite extractBidiHostScreenOrientation;
	public boolean isMacroHostScreenOrientationDisplayed() { 
		if (extractBidiHostScreenOrientation != null )
		 return true;
		return false;
	}
	/**
	 * Constructor
	 */
	public InsertMacroExtractBasicPage() 
	{
		super(""); //$NON-NLS-1$
		setTitle(HatsPlugin.getString("INSERT_MACRO_EXTRACT_DIALOG")); //$NON-NLS-1$
		setDescription(HatsPlugin.getString("Insert_extract_basic_page_desc")); //$NON-NLS-1$
		
		nameValidator = new PromptExtractNameValidator();
	}
	
	/**
	 * Creates the page controls
	 */
	public void createControl(Composite parent) 
	{
		// The wizard must be set before this runs; project and extract info are both read from it,
		// and every later builder assumes a non-null wizard.
		wizard = (MacroExtractWizard)getWizard();
		Composite composite = SWTWidgetGen.createComposite(parent);
		
		project = wizard.getProject();
		
		createNameArea(composite);
		createPositionGroup(composite);
		createFormatGroup(composite);
		if (!StudioFunctions.isEjbProject(project))
		{
			// No handler group for EJB projects
			createHandlerGroup(composite);
		}
		// Must run after all groups are built, because it writes into the name, position and
		// format fields and into the handler composite when one exists.
		initFieldsWithInputExtractInfo();
		nameText.setFocus();

		// Add bidi options if enabled
		if (wizard != null && wizard.getExtractInfo() != null)
		{
			
			MacroExtractInfo extInfo = wizard.getExtractInfo();

			if (extInfo != null && extInfo.getIsBIDI()   ) 
			{
				extractOrientationGroup = createEnableBidiDataTransformation(composite);
				GridData data = new GridData(GridData.FILL_HORIZONTAL);
				data.horizontalSpan = 2;
				extractOrientationGroup.setLayoutData(data);

				
				// Use the stored orientation, else derive it from the RTL flag
				String extractOrientation =
					(extInfo.getScreenOrientation() != null && !extInfo.getScreenOrientation().equals("") ) //$NON-NLS-1$
					? extInfo.getScreenOrientation()
			        : (extInfo.getIsRTLScreenValue() ? "rtl" : "ltr");	//$NON-NLS-1$ //$NON-NLS-2$
				// No screen capture is associated with this extract
				String captureOrientation = 
					MacroHostScreenOrientationBidiEnablementComposite.NO_SCREEN_CAPTURE_ASSOCIATED; 
				// Safe only because createEnableBidiDataTransformation assigned this field just
				// above; moving this call before that group is built would throw.
				extractBidiHostScreenOrientation.initHostBidiScreenOrientationFields(captureOrientation, extractOrientation );	
			}
		}

		
		// Runs after the fields are filled so the completeness flag reflects the loaded values;
		// the error message is then cleared so a new page does not open showing an error.
		verifyPageComplete();		
		setErrorMessage(null);
		setControl(composite);
	}
    /**
     * Creates the group for choosing the orientation of extracted bidi data
     * 
     * @param parent The composte that this group will be added to
     * @return The Group that was created
     */
    protected Group createEnableBidiDataTransformation(Composite parent) {
        Group group = SWTWidgetGen.createGroup(parent, (Messages
                .getString("EnableBidiExtractOrientationComposite.GroupName")), 1, //$NON-NLS-1$
                new GridData(GridData.FILL_HORIZONTAL));
        extractBidiHostScreenOrientation =	new MacroHostScreenOrientationBidiEnablementComposite (group);
		return group;
    }
	/**
	 * Creates name field
	 * @param parent parent
	 */
	protected void createNameArea(Composite parent) 
	{
		Composite composite = SWTWidgetGen.createComposite(parent, 2, null);

		SWTWidgetGen.createLabel(composite, HatsPlugin.getString("INSERT_MACRO_EXTRACT_NAME")); //$NON-NLS-1$
		nameText = SWTWidgetGen.createText(composite, 150);
		nameText.addModifyListener(this);
		nameText.addModifyListener(nameValidator);					
		InfopopUtil.setHelp(nameText, "com.ibm.hats.doc.hats0551"); //$NON-NLS-1$
	}
	
	/**
	 * Creates Position group
	 * @param parent parent
	 */
	protected void createPositionGroup(Composite parent) 
	{
		Group group =
			SWTWidgetGen.createGroup(parent, HatsPlugin.getString("MACRO_POSITION_GROUP"), 4, new GridData(GridData.FILL_HORIZONTAL)); //$NON-NLS-1$
		
		SWTWidgetGen.createLabel(group, HatsPlugin.getString("INSERT_MACRO_EXTRACT_START_ROW")); //$NON-NLS-1$
		srowText = SWTWidgetGen.createText(group, 50);
		srowText.addModifyListener(this);
		
		SWTWidgetGen.createLabel(group, HatsPlugin.getString("INSERT_MACRO_EXTRACT_END_ROW")); //$NON-NLS-1$
		erowText = SWTWidgetGen.createText(group, 50);
		erowText.addModifyListener(this);
		
		SWTWidgetGen.createLabel(group, HatsPlugin.getString("INSERT_MACRO_EXTRACT_START_COL")); //$NON-NLS-1$
		scolText = SWTWidgetGen.createText(group, 50);
		scolText.addModifyListener(this);
		
		SWTWidgetGen.createLabel(group, HatsPlugin.getString("INSERT_MACRO_EXTRACT_END_COL")); //$NON-NLS-1$
		ecolText = SWTWidgetGen.createText(group, 50);
		ecolText.addModifyListener(this);

		InfopopUtil.setHelp(srowText, "com.ibm.hats.doc.hats0552"); //$NON-NLS-1$
		InfopopUtil.setHelp(erowText, "com.ibm.hats.doc.hats0552"); //$NON-NLS-1$
		InfopopUtil.setHelp(scolText, "com.ibm.hats.doc.hats0552"); //$NON-NLS-1$
		InfopopUtil.setHelp(ecolText, "com.ibm.hats.doc.hats0552"); //$NON-NLS-1$
	}
	
	/**
	 * Creates format group
	 * @param parent parent
	 */
	protected void createFormatGroup(Composite parent)
	{
		Group group =
			SWTWidgetGen.createGroup(parent, HatsPlugin.getString("Extract_format_group"), 1, new GridData(GridData.FILL_HORIZONTAL));			 //$NON-NLS-1$
		
		extractAsStringRadio = SWTWidgetGen.createRadio(group, HatsPlugin.getString("Extract_as_string")); //$NON-NLS-1$
		extractAsStringRadio.addSelectionListener(this);
		
		extractAsStringListRadio = SWTWidgetGen.createRadio(group, HatsPlugin.getString("Extract_action_indexed_button")); //$NON-NLS-1$
		extractAsStringListRadio.addSelectionListener(this);
		extractAsTableRadio = SWTWidgetGen.createRadio(group, HatsPlugin.getString("Extract_as_table")); //$NON-NLS-1$
		extractAsTableRadio.addSelectionListener(this);

		InfopopUtil.setHelp(extractAsStringRadio,  "com.ibm.hats.doc.hats0546"); //$NON-NLS-1$
		InfopopUtil.setHelp(extractAsStringListRadio,  "com.ibm.hats.doc.hats0547"); //$NON-NLS-1$
		InfopopUtil.setHelp(extractAsTableRadio,  "com.ibm.hats.doc.hats0548"); //$NON-NLS-1$
	}
	
	/**
	 * Creates handler group
	 * @param parent parent
	 */
	protected void createHandlerGroup(Composite parent)
	{
		Group group =
			SWTWidgetGen.createGroup(parent, HatsPlugin.getString("INSERT_MACRO_EXTRACT_HANDLER"), 1, new GridData(GridData.FILL_HORIZONTAL)); //$NON-NLS-1$
		
		extractInfoComposite = new MacroExtractInfoComposite(group, wizard.getExtractInfo(),wizard.getProject());
		extractInfoComposite.getSaveAsVariableButton().addSelectionListener(this);
		extractInfoComposite.getVariableCombo().addModifyListener(this);
	}

	/**
	 * Initializes SWT fields with input extract info
	 */
	private void initFieldsWithInputExtractInfo() 
	{
		MacroExtractInfo extractInfo = wizard.getExtractInfo();

		if (extractInfo.getName() != null)
			nameText.setText(extractInfo.getName());
		
		srowText.setText(extractInfo.getStartRow() + ""); //$NON-NLS-1$
		scolText.setText(extractInfo.getStartColumn() + ""); //$NON-NLS-1$
		erowText.setText(extractInfo.getEndRow() + ""); //$NON-NLS-1$
		ecolText.setText(extractInfo.getEndColumn() + ""); //$NON-NLS-1$
		
		
		// An extract with one or more columns starts as a table; with none it starts as a plain
		// string.
		if (extractInfo.getColumnList().size() == 0)
		{
			extractAsStringRadio.setSelection(true);
			extractAsStringListRadio.setSelection(false);
			extractAsTableRadio.setSelection(false);
		}
		else
		{
			extractAsStringRadio.setSelection(false);
			extractAsStringListRadio.setSelection(false);
			extractAsTableRadio.setSelection(true);	
		}
		// The indexed flag overrides the column-list choice, so an indexed extract with columns
		// shows as a string list, not a table.
		if (extractInfo.getVariableIndexed())
		{
			extractAsStringRadio.setSelection(false);
			extractAsStringListRadio.setSelection(true);
			extractAsTableRadio.setSelection(false);			
		}

		if (extractInfoComposite != null)
			extractInfoComposite.setMacroExtractInfo(extractInfo);
		
		// When the extract is not on the text plane, table extraction is not offered and the
		// handler is disabled; a table selection made above falls back to string.
		if (extractInfo.isTextPlane() == false)
		{
			if (extractInfoComposite != null)
				extractInfoComposite.setHandlerDisabled();
			extractAsTableRadio.setEnabled(false);
			if (extractAsTableRadio.getSelection())
			{
				extractAsTableRadio.setSelection(false);
				extractAsStringRadio.setSelection(true);
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		// ignore

	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) 
	{
		Widget source = e.widget;
		// autofill if saveAsVariable and no variable has been entered
		if ((source != extractAsStringRadio) && 
			(source != extractAsTableRadio)) 
		{
			if ((extractInfoComposite != null) && 
				(source == extractInfoComposite.getSaveAsVariableButton()))
			{
				Button saveAsButton = extractInfoComposite.getSaveAsVariableButton();
				if (saveAsButton.getSelection())
				{
					// variable combo blank and extract name is filled
					if (extractInfoComposite.getVariableCombo().getText().equals("") && //$NON-NLS-1$
						!nameText.equals("") && //$NON-NLS-1$
						StudioFunctions.isValidJavaIdentifier(nameText.getText()))
					{
						extractInfoComposite.getVariableCombo().setText(nameText.getText());
					}
				}
			}
		}
		verifyPageComplete();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
	 */
	public void modifyText(ModifyEvent e) {
		verifyPageComplete();

	}
	
	/**
	 * Verifies page contents
	 */
	protected void verifyPageComplete() 
	{
		// Checks run in a fixed order and stop at the first failure, so only one error message
		// shows at a time; handler validation is reached only when all position fields pass.
		boolean valid = true;
		
		if (nameText.getText().equals(""))  //$NON-NLS-1$
		{
			setErrorMessage(HatsPlugin.getString( "INSERT_MACRO_EXTRACT_NAME_REQUIRED")); //$NON-NLS-1$
			valid = false;
		}
		else if (getInt(srowText.getText()) == -1)
		{
			setErrorMessage(HatsPlugin.getString( "INSERT_MACRO_EXTRACT_START_ROW_INVALID")); //$NON-NLS-1$
			valid = false;
		}
		else if (getInt(scolText.getText()) == -1)
		{
			setErrorMessage(HatsPlugin.getString( "INSERT_MACRO_EXTRACT_START_COL_INVALID")); //$NON-NLS-1$
			valid = false;
		}
		else if ((getInt(erowText.getText()) == -1) ||
				 (getInt(erowText.getText()) > CommonFunctions.getMaxSupportedRows()))
		{
			setErrorMessage(HatsPlugin.getString( "INSERT_MACRO_EXTRACT_END_ROW_INVALID")); //$NON-NLS-1$
			valid = false;
		}
		else if ((getInt(ecolText.getText()) == -1) ||
				 (getInt(ecolText.getText()) > CommonFunctions.getMaxSupportedCols()))
		{
			setErrorMessage(HatsPlugin.getString( "INSERT_MACRO_EXTRACT_END_COL_INVALID")); //$NON-NLS-1$
			valid = false;
		}
		else if (extractInfoComposite != null)
		{	
			Vector messages = extractInfoComposite.validate();
			if (messages.size() > 0)
			{
				// Only the first handler message is shown even when the composite returns several.
				setErrorMessage((String)messages.elementAt(0));
				valid = false;
			}
		}
		
		if (valid)
		{	setErrorMessage(null);
			// The error message is cleared only when valid; on failure the message set above stays
			// in place.
			setPageComplete(true);	
		}
		else
		{
			setPageComplete(false);
		}
	}
	
	/**
	 * Returns the non-negative integer value represented by field.  If field
	 * does not contain an integer value, -1 is returned
	 * @param field field
	 * @return Non-negative integer from field, or -1
	 */
	private int getInt(String field)
	{
		int value;
		try
		{
			value = Integer.parseInt(field);
			if (value >= 0)	
				return value;
			else
				return -1;
		}
		catch (Exception e)
		{
			return -1;
		}
	}

	public boolean canFlipToNextPage()
	{
		// Relies on the error message set by verifyPageComplete; any error blocks moving on.
		if (getErrorMessage() != null)
			return false;
		
		// A following page is reachable only for table extraction; string and string-list extracts
		// finish on this page.
		if (extractAsTableRadio.getSelection() == false)
		 return false;
		else
		 return true;

	
	}

	/**
	 * Returns the MacroExtractInfo being edited
	 * @return MacroExtractInfo being edited
	 */
	public MacroExtractInfo getModifiedExtractInfo()
	{
		// Without a handler composite the wizard's own extract info is edited; otherwise the
		// composite supplies it, so handler settings made there are kept.
		if (extractInfoComposite == null)
		{
			extractInfo = wizard.getExtractInfo();
		}
		else 
		{
			extractInfo = extractInfoComposite.getMacroExtractInfo();
		}
		// Writes the page's field values into the extract info; invalid position text is stored as
		// -1 because the getters go through getInt.
		extractInfo.setName(getName());
		extractInfo.setStartRow(getSRow());
		extractInfo.setStartColumn(getSCol());
		extractInfo.setEndRow(getERow());
		extractInfo.setEndColumn(getECol());
		// Only the string-list radio sets the indexed flag; string and table both store false.
		extractInfo.setVariableIndexed(extractAsStringListRadio.getSelection());
		return extractInfo;
	}

	/**
	 * Returns the Screen Orientation 
	 * @return String representing Screen Orientation (rtl or ltr)
	 */
	public String getScreenOrientation()
	{
		// The bidi composite exists only when the extract is BIDI, so otherwise "ltr" is returned.
		if (extractBidiHostScreenOrientation != null)
		{
			return extractBidiHostScreenOrientation.getScreenOrientation();
		}
		return "ltr"; //$NON-NLS-1$
	}
	
	/**
	 * Returns the inherit GUI setting
	 * @return Inherit GUI setting, or null if the bidi options are not shown
	 */
	public String getInheritGUI()
	{
		// Returns null rather than a default when the bidi options were not created.
		if (extractBidiHostScreenOrientation != null)
		{
			return String.valueOf(extractBidiHostScreenOrientation.getInheritGUI());
		}
		return null;
	}
	/**
	 * Returns the name
	 * @return Name of extract action
	 */
	public String getName()
	{
		return nameText.getText();
	}

	/**
	 * Returns the start row
	 * @return Start row
	 */
	public int getSRow()
	{
		return getInt(srowText.getText());
	}

	/**
	 * Returns the start column
	 * @return Start column
	 */
	public int getSCol()
	{
		return getInt(scolText.getText());
	}

	/**
	 * Returns the end row
	 * @return End row
	 */
	public int getERow()
	{
		return getInt(erowText.getText());
	}

	/**
	 * Returns the end column
	 * @return End column
	 */
	public int getECol()
	{
		return getInt(ecolText.getText());
	}

	/**
	 * Returns whether this is an extract to table action
	 * @return True if extract to table, false otherwise
	 */
	public boolean isExtractAsTable()
	{
		return extractAsTableRadio.getSelection();
	}
	
	public boolean isVisible()
	{
		// Visibility is tied to being the wizard's current page, not to the control's own state.
		return isCurrentPage();
	}
	
	public void setVisible(boolean visible)
	{
		super.setVisible(visible);
		if (visible)
		{
			// Focus returns to the name field each time the page is shown, since the name is the
			// first required value.
			nameText.setFocus();
		}
	}

}
