package com.ibm.eNetwork.dba;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HChoice;
import com.ibm.eNetwork.HOD.common.gui.HFileDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.sqlassist.SQLAssistPanel;
import com.ibm.sqlassist.common.SQLAssistPropertiesObject;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.EventObject;
import java.util.Properties;

/**
 * Panel to upload data to file
 */

public class UploadFilePanel
	extends SQLAssistTabPanel
	implements ActionListener, KeyListener, TextListener
{
	//  Input labels
	private HLabel	     fileNameLabel;
	private HLabel		 fileTypeLabel;

	// Input fields
	private HTextField   fileNameTextField;

	private HChoice 	 fileTypeChoice;

	// Buttons
	private HButton		 fileBrowseButton;
	private HButton      saveButton;
	private HButton      runButton;

	private ActionListener saveListener, runListener;

	private String prevDirectory = null;

	private UploadTablesPanel tablePanel;
	private UploadColumnsPanel columnsPanel;

 /**
  * Sets member variables
  *
  */

	public UploadFilePanel(final UploadTablesPanel tablePanel,
						   final UploadColumnsPanel columnsPanel,
						   final SQLAssistPanel resource,
						   final Environment env,
						   final UserProperties up,
						   final String locName,
						   final int[] button)
		throws ProfileException
	{
		// The super call must run before the fields below are set. myBuild runs after tablePanel
		// and columnsPanel are assigned, because its enableButton call queries both.
		super(resource, env, up, locName, button);
		this.tablePanel = tablePanel;
		this.columnsPanel = columnsPanel;
		myBuild();
	}


 /**
  * Initialize the interface
  *
  */

	private synchronized void myBuild() throws ProfileException
	{
		// field name
		fileNameLabel = new HLabel(env.getMessage("dba", "FILE_NAME"));
		fileNameTextField = new HTextField();
		fileNameLabel.setAccessDesc(env.getMessage("dba", "FILE_NAME_DESC"));
		fileNameLabel.createAssociation(fileNameTextField);
		fileBrowseButton = new HButton(env.getMessage("dba", "BROWSE"), true);

		//File Type
		fileTypeLabel = new HLabel(env.getMessage("dba", "FILE_TYPE"));
		fileTypeLabel.setAccessDesc(env.getMessage("dba", "FILE_TYPE_DESC"));
		fileTypeChoice = new HChoice();
		fileTypeLabel.createAssociation(fileTypeChoice);

		// The order of these items is a contract. getFileType maps each index to a type code, and
		// selectDefaultFileType selects by index, so reordering or inserting an item means
		// updating both.
		fileTypeChoice.add(env.getMessage("dba", "TEXT"));
		fileTypeChoice.add(env.getMessage("dba", "CSV"));
		fileTypeChoice.add(env.getMessage("dba", "WK1"));
		fileTypeChoice.add(env.getMessage("dba", "BIFF3"));
		fileTypeChoice.add(env.getMessage("dba", "BIFF4"));
		fileTypeChoice.add(env.getMessage("dba", "XML"));


		saveButton = new HButton(env.getMessage( "dba", "SAVE_STATEMENT"), true);

		// Run button
		runButton = new HButton(env.getMessage( "dba", "RUN_STATEMENT"), true);

		// Text is the default. getProperties may then replace it with a saved selection.
		fileTypeChoice.select(0);

		// Get properties
		getProperties();

		Container labelPanel = new HPanel();
		labelPanel.setLayout(new GridLayout(2,1, 10, 10));
		labelPanel.add(fileNameLabel);
		labelPanel.add(fileTypeLabel);

		Container textPanel = new HPanel();
		textPanel.setLayout(new GridLayout(2,1, 10, 10));
		textPanel.add(fileNameTextField);
		textPanel.add(fileTypeChoice);

		Container browsePanel = new HPanel();
		browsePanel.setLayout(new GridLayout(2,1, 10, 10));
		browsePanel.add(fileBrowseButton);

		Container downPanel = new HPanel();
		downPanel.setLayout(new BorderLayout(10, 10));
		downPanel.add("North", new HLabel());
		downPanel.add("West", labelPanel);
		downPanel.add("Center", textPanel);
		downPanel.add("East", browsePanel);

		Container middlePanel = new HPanel();
		middlePanel.setLayout(new BorderLayout(10, 10));
		middlePanel.add("North", downPanel);
		middlePanel.add("Center", new HLabel());
		middlePanel.add("South", new HLabel());

		Container southPanel = new HPanel();
		southPanel.setLayout(new BorderLayout());

		Container buttonPanel = new HPanel();
		buttonPanel.setLayout(new FlowLayout());
		// The save button is only shown when the options allow saving SQL. It still gets a focus
		// link and enable state either way.
		if( resource.getOptions().getSupportSaveSQL() )
			buttonPanel.add(saveButton);
		buttonPanel.add(runButton);

		southPanel.add(buttonPanel, "East");

		Container newPanel = new HPanel();
		newPanel.setLayout(new BorderLayout(10, 10));
		newPanel.add("North", new HLabel());
		newPanel.add("Center", middlePanel);
		newPanel.add("South", southPanel);

		this.setLayout(new BorderLayout(20, 20));

		add("Center", newPanel);
		add("South", buildStatusbarPanel());
		add("East", new HLabel());
		add("West", new HLabel());

		// install listeners

		fileBrowseButton.addActionListener(this);
		// Pressing Enter on the browse button opens the dialog, through keyPressed.
		fileBrowseButton.addKeyListener(this);
		fileNameTextField.addTextListener(this);
		// Both listeners start as this panel, so the first setter call has a valid listener to
		// remove. performAction ignores events from the save and run buttons, so they do nothing
		// until a setter installs a real listener.
		saveListener = this;
		runListener = this;

		enableButton();

		fileNameTextField.setNextFocusableComponent(fileBrowseButton);
		fileBrowseButton.setNextFocusableComponent(fileTypeChoice);
		fileTypeChoice.setNextFocusableComponent(saveButton);
		saveButton.setNextFocusableComponent(runButton);
	}


  /**
   * Save upload statement
   * @param al listener
   */
	public void setSaveUploadListener(final ActionListener al)
	{
		// The previous listener is removed before the new one is added, so at most one external
		// listener is attached at a time.
		saveButton.removeActionListener(saveListener);
		saveButton.addActionListener(al);
		saveListener = al;
	}


  /**
   * Run upload.
   * @param al listener
   */

	public void setRunUploadListener(final ActionListener al)
	{
		runButton.removeActionListener(runListener);
		runButton.addActionListener(al);
		runListener = al;
	}

  /**
   * Do the action requested. The actionPerformed is redirected to this
   *
   * Gets the directory name from HFileDialog
   *
   **/
	private void performAction(final EventObject evt)
	{
		if(evt.getSource() == fileBrowseButton)
		{
			HFileDialog fdialog = new HFileDialog(resource.getFrame(), env.getMessage("dba", "BROWSE"), FileDialog.LOAD);
			String lastPath = fileNameTextField.getText().trim();
			// Set Directory of current field
			if(lastPath != null && lastPath.length() > 0)
			{
				// A path ending in the file separator or ":" is treated as a directory. Any other
				// path is passed as a file, such as "C:\data\" versus "C:\data\in.csv".
				String lastChar = lastPath.substring(lastPath.length()-1);//Set file or directory
				if(lastChar.equals(System.getProperty("file.separator")) || lastChar.equals(":"))
					fdialog.setDirectory(lastPath);
				else
					fdialog.setFile(lastPath);
			}
			else if (prevDirectory != null)
			{
				fdialog.setDirectory(prevDirectory); //Set previous directory
			}


			fdialog.show();
			// A cancelled dialog or an empty file name leaves the text field unchanged. It also
			// clears the remembered directory.
			if(fdialog.getDirectory() != null && fdialog.getFile() != null && fdialog.getFile().length() > 0)
			{
				fileNameTextField.setText(fdialog.getDirectory() + fdialog.getFile());
				selectDefaultFileType(fileNameTextField, fileTypeChoice);
				prevDirectory = fdialog.getDirectory();
			}// Set file
			else
			{
				prevDirectory = null; //Clear directory
			}
			enableButton();
		}
	}

  /**
   * Refresh file tab panel
   ***/
	public void refresh ()
	{
		enableButton();
		// Statement values are applied only while the File tab is the one showing.
		if (resource.getNotebook().getCurrentTitle().equals(env.getMessage("dba", "FILE")))
		{
			useFileNameAndTypeFromSQLStatement();
			updateStatusBar();
		}
	}

  /**
   * Reset the fields from the saved properties.
   **/
	public void reset()
	{
		getProperties();
		enableButton();
	}

  /**
   *  Set input file and type from description and save path of a SQL statement
   *  Only if no file was previously explicitly selected for this table
   */
	public void useFileNameAndTypeFromSQLStatement()
	{
		// A file name the user already typed always wins over the saved statement's values.
		if(!isFileNameSelected() && tablePanel.isCreate() && tablePanel.useDescriptionFromStatement() && tablePanel.isSQLStatementSelected())
		{//only create
			Properties p = tablePanel.getSavedStatementProperties();
			fileNameTextField.setText(p.getProperty("OutputFileName", ""));
			// This selects by item text, so the saved type must match a displayed label exactly.
			fileTypeChoice.select(p.getProperty("OutputFileType", ""));
		}
	}

  /**
   *  Updates the status bar based on state of everything
   */
	public void updateStatusBar()
	{
		if(isFileNameSelected())
			resource.getNotebook().setStatus();
		else
			resource.getNotebook().setStatus(env.getMessage("dba", "FILE_NAME_MISSING"));
	}


  /**
    *  Callback for BROWSE button
    *  @param a  whatever action has been done
    */
	public void actionPerformed(final ActionEvent a)
	{
		performAction (a);
	}

  /**
   *  Callback for TextValue for each character
   *  @param e  changing values in text field
   */

	public void textValueChanged(TextEvent e)
	{
		// This runs on every character typed. The type follows whatever extension is present at
		// each moment.
		selectDefaultFileType(fileNameTextField, fileTypeChoice);
		enableButton();
		updateStatusBar();
	}

  /**
   * Interface implementation
   **/
	public void keyPressed(KeyEvent e)
	{
		if(e.getKeyCode() == KeyEvent.VK_ENTER)
			performAction (e);
	}

  /**
   * Interface implementation
   **/
	public void keyReleased(KeyEvent e){}

  /**
   * Interface implementation
   **/
	public void keyTyped(KeyEvent e){}

  /**
   *  Name of the selected file for upload. If no extension, then add according to type
   **/
	public String getFileName()
	{
		String fName = fileNameTextField.getText();
		if (fName == null || fName.length() == 0)
			return fName;

		int iDot = fName.lastIndexOf(".");
		int iSlash = fName.lastIndexOf(System.getProperty("file.separator"));

		// A dot that comes before the last separator belongs to a directory name. The inner check
		// adds an extension only when the name has no dot anywhere. For example, "C:\data\report"
		// with Text selected becomes "C:\data\report.txt", but "C:\my.dir\report" is returned
		// unchanged.
		if(iDot < 0 || (iDot < iSlash))
		{//No file name extension exists
			if (fName.lastIndexOf(".") == -1)
			{
				// These cases use the codes from getFileType, not choice indices. BIFF3 and BIFF4
				// both get ".xls".
				switch (getFileType())
				{
					case 5: // text
					     fName += ".txt";
					     break;
					case 3: // CSV
					     fName += ".csv";
					     break;
					case 7: // WK1
					     fName += ".wk1";
					     break;
					case 1: // BIFF3
					case 2: // BIFF4
					     fName += ".xls";
					     break;
					case 8: // XML
					     fName += ".xml";
					     break;
				}
			}
		}
		return fName;
	}

  /**
   *  Is there a filename entered
   **/
	public boolean isFileNameSelected()
	{
		String fName = fileNameTextField.getText();
		if ( (fName != null) && (fName.length() > 0) )
		{
			return true;
		}
    	return false;
	}

  /**
   *  Enable or disable the save button
   * @param enabled
   */
	public void enableSaveStatmentButton( final boolean enabled )
	{
		saveButton.setEnabled(enabled);
	}

  /**
   *  Determine if button enabled
   **/
	public void enableButton()
	{//all requirements have been met, enable buttons
		// Only the save button depends on these checks. The run button is driven separately
		// through setButtonState.
		if(  tablePanel.isTableORStatementSelected() &&
			 tablePanel.isNewTableNameSpecified() &&
			 keyColumnsSelectedForUpdate() &&
			 isFileNameSelected())
		{
			enableSaveStatmentButton(true);
		}
		else
		{
			enableSaveStatmentButton(false);
		}
	}

  /**
   *  Determine if key columns are selected for update
   **/
	public boolean keyColumnsSelectedForUpdate()
	{
		// Only update mode needs key columns, which match uploaded rows to existing ones. Every
		// other mode passes this check.
		if(tablePanel.isUpdate())
		{//Check to see if key columns selected for cross reference
			return columnsPanel.isKeyColumnsSelected();
		}
		return true;
	}


  /**
   *  Set button state.
   *  @param state false = disable runButton, true = enable runButton
   */

	public void setButtonState(final boolean state)
	{
		runButton.setEnabled(state);
	}


  /**
   *  Defaults file type based on file extension
   **/
	public static void selectDefaultFileType(final HTextField fileNameTextField, final HChoice fileTypeChoice)
	{
		// The match ignores case, so "DATA.csv" selects CSV. A name with no known extension leaves
		// the current selection as it is.
		String fName = fileNameTextField.getText();
		if (fName == null)
			return;
		fName = fName.toUpperCase();
		if(fName.endsWith(".TXT"))
		{
			fileTypeChoice.select(0);
		}
		else if(fName.endsWith(".CSV"))
		{
			fileTypeChoice.select(1);
		}
		else if(fName.endsWith(".WK1"))
		{
			fileTypeChoice.select(2);
		}
		else if(fName.endsWith(".XLS"))
		{
			// An ".xls" file cannot say whether it is BIFF3 or BIFF4, so BIFF4 is chosen.
			fileTypeChoice.select(4);//default to biff4
		}
		else if(fName.endsWith(".HTML") && (fileTypeChoice.getItemCount() > 6))
		{
			fileTypeChoice.select(5);
		}
		else if(fName.endsWith(".XML") && (fileTypeChoice.getItemCount() > 5))
		{
			fileTypeChoice.select(fileTypeChoice.getItemCount() > 6 ? 6 : 5);
		}
	}


  /**
   *  file type
   **/
	public int getFileType()
	{
		// Choice indices are mapped to type codes here. Any index outside 0 to 5 falls back to the
		// text code, 5.
		switch (fileTypeChoice.getSelectedIndex())
		{
			case(0):
				return 5; // text
			case(1):
				return 3; // CSV
			case(2):
				return 7; // WK1
			case(3):
				return 1; // BIFF3
			case(4):
				return 2; // BIFF4
			case(5):
				return 8; // XML
			default:
				return 5;
		}
	}


  /*
   * Save values to SQLAssistPropertyObject
   */
	public void putProperties()
	{
		SQLAssistPropertiesObject propObject = resource.getProperties();
		String tmpString;

		// The item's display text is stored, not its index. getProperties restores the selection
		// by matching that same text.
		tmpString = fileNameTextField.getText();
		if(tmpString != null)
			propObject.put("UploadPCFileName", tmpString);
		tmpString = fileTypeChoice.getHSelectedItem();
		if (tmpString != null)
			propObject.put("UploadFileType", tmpString);
	}

  /**
   * Get values from SQLAssistPropertyObject
   *
   */

	public void getProperties()
	{
		SQLAssistPropertiesObject propObject = resource.getProperties();

		// If nothing is saved, the field is set to empty, and selecting "" matches no item.
		fileNameTextField.setText(propObject.getProperty("UploadPCFileName", ""));
		fileTypeChoice.select(propObject.getProperty("UploadFileType", ""));
	}

} //end UploadFilePanel
