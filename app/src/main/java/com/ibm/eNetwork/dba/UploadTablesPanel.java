/*
 * Builds and runs one tab of a database upload notebook. Four radio buttons pick the upload type
 * (create, replace, append or update). A text field holds a new table name, and a second radio
 * pair chooses whether field descriptions come from a reference table or from a saved SQL
 * statement. Item and text events go through processUploadTypeCheckbox and refreshMainPanel, which
 * swap the center area between the notebook's tables panel and a saved-statements panel and then
 * refresh the status bar. putProperties and getProperties write and read the same keys in the
 * shared properties object, so their key names and value spellings must stay in step.
 */
package com.ibm.eNetwork.dba;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HCheckboxGroup;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HRadioButton;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.sqlassist.SQLAssistPanel;
import com.ibm.sqlassist.SQLAssistTablesPanel;
import com.ibm.sqlassist.common.JPanelComponent;
import com.ibm.sqlassist.common.SQLAssistPropertiesObject;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Properties;

/**
 * Listens to its own radio buttons and to the new table name field, so the status bar and the
 * center area follow each selection or keystroke.
 */
public class UploadTablesPanel
	extends SQLAssistTabPanel
	implements ItemListener, TextListener
{

  // File Upload Type fields
	private HCheckboxGroup uploadTypeCheckboxGroup = new HCheckboxGroup();   // Group of checkboxes for types of upload
	private HRadioButton createCheckbox = null; 			       // Create checkbox
	private HRadioButton replaceCheckbox = null;			     // Replace checkbox
	private HRadioButton appendCheckbox = null;				     // Append checkbox
	private HRadioButton updateCheckbox = null;				     // Update checkbox
	private HLabel uploadTablesLabel = null;				       // Upload tables label
	/**
	 * Read with equals() in processUploadTypeCheckbox when updateInput is true, so it must be set
	 * before that path runs. itemStateChanged assigns it only after processUploadTypeCheckbox
	 * returns, so during that call it still holds the previously selected upload type.
	 */
	private HRadioButton lastSelectedCheckbox = null;		   // Last selected checkbox

	// create a new table
	private HLabel newTableLabel = null;					         // new table label
	/**
	 * Its text becomes the new table name for a create upload and is saved under
	 * UploadNewTableName.
	 */
	private HTextField newTableTextField = null;			     // new table text field

	// Where to get descriptions
	private HCheckboxGroup createTableOptionGroup = null; // Group of checkboxes for types of create tables
	/**
	 * Starts selected when built; getProperties then sets this option or useStatementsCheckbox
	 * from the saved properties.
	 */
	private HRadioButton useTablesCheckbox = null;			   // Use Tables checkbox
	private HRadioButton useStatementsCheckbox = null;		 // use statements checkbox
	private HLabel useFieldDescriptionLabel = null;			   // use field descriptions label


  /**
   * Taken from the notebook and may be null; refresh() fetches it again while it is null, and
   * reset() clears it so it is fetched again.
   */
  private SQLAssistTablesPanel tablesPanel;

  private SavedStatementsPanel savedStatementsPanel;

  /**
   * Holds the titled selection area in its North slot and centerPanel in its Center slot.
   */
  private HPanel mainPanel;

  /**
   * Replaced with a new panel on each refreshMainPanel call rather than having its child swapped.
   */
  private HPanel centerPanel;

	/************************************************************************/
	/* Constructor Method                                                   */
	/************************************************************************/
  public UploadTablesPanel(SQLAssistPanel panel, Environment env,
          UserProperties userProp, String tabName, int[] tabAccess)
          throws ProfileException
  {
    // myBuild uses env, resource and userProp, so it runs only after the superclass constructor
    // has set them; build() is left empty for that reason.
    super(panel, env, userProp, tabName, tabAccess);
    myBuild();
  }

	/************************************************************************/
	/* Method: build()                                                      */
	/************************************************************************/
  public void build()
  {
    // Intentionally empty; the panel is built in myBuild().
  }

	/************************************************************************/
	/* Method: myBuild()                                                    */
	/************************************************************************/
  private synchronized void myBuild()
          throws ProfileException
  {
    // Construct high level components
    uploadTablesLabel = new HLabel();
    // All four upload-type buttons join one group, so at most one is selected; each starts
    // unselected until getProperties selects one.
    createCheckbox = new HRadioButton(env.getMessage("dba", "UPLOAD_CREATE"),
            false, uploadTypeCheckboxGroup);
    createCheckbox.setAccessDesc(env.getMessage("dba", "UPLOAD_CREATE"));
    replaceCheckbox = new HRadioButton(env.getMessage("dba", "UPLOAD_REPLACE"),
            false, uploadTypeCheckboxGroup);
    replaceCheckbox.setAccessDesc(env.getMessage("dba", "UPLOAD_REPLACE"));
    appendCheckbox = new HRadioButton(env.getMessage("dba", "UPLOAD_APPEND"),
            false, uploadTypeCheckboxGroup);
    appendCheckbox.setAccessDesc(env.getMessage("dba", "UPLOAD_APPEND"));
    updateCheckbox = new HRadioButton(env.getMessage("dba", "UPLOAD_UPDATE"),
            false, uploadTypeCheckboxGroup);
    updateCheckbox.setAccessDesc(env.getMessage("dba", "UPLOAD_UPDATE"));

    newTableLabel = new HLabel(env.getMessage("dba", "NEW_TABLE_NAME"));
    newTableLabel.setAccessDesc(env.getMessage("dba", "NEW_TABLE_NAME_DESC"));

    newTableTextField = new HTextField();
    // Links the label to the text field for accessibility, so the label describes the field.
    newTableLabel.createAssociation(newTableTextField);

    useFieldDescriptionLabel = new HLabel(
            env.getMessage("dba", "USE_FIELD_DESCRIPTIONS_FROM"));

    createTableOptionGroup = new HCheckboxGroup();
    useTablesCheckbox = new HRadioButton(env.getMessage("dba", "REFERENCE_TABLE"),
            createTableOptionGroup, true);
    useTablesCheckbox.setAccessDesc(env.getMessage("dba", "REFERENCE_TABLE"));
    useStatementsCheckbox = new HRadioButton(env.getMessage("dba",
            "SAVED_SQL_STATEMENT"), createTableOptionGroup, false);
    useStatementsCheckbox.setAccessDesc(env.getMessage("dba",
            "SAVED_SQL_STATEMENT"));

    // Each radio button gets its own left-aligned, zero-gap panel so that panel can carry its own
    // accessible name and association, set further down.
    HPanel createAppendp = new HPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    createAppendp.add(createCheckbox);
    HPanel replacep = new HPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    replacep.add(replaceCheckbox);
    HPanel appendp = new HPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    appendp.add(appendCheckbox);
    HPanel updatep = new HPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    updatep.add(updateCheckbox);
    HPanel useTablef = new HPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    useTablef.add(useTablesCheckbox);
    HPanel useStatef = new HPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    useStatef.add(useStatementsCheckbox);

    // May return null when the notebook has no tables panel yet; every later use checks for null.
    tablesPanel = resource.getNotebook().getTables();
    savedStatementsPanel = new SavedStatementsPanel(
            resource,
            env, userProp);

    // Must run after the radio buttons and savedStatementsPanel exist, because it sets their state
    // and selection from the stored properties.
    getProperties();
    // These profile options are read now but applied only at the end of the build, after the
    // listeners are attached.
    DbaOptions options = userProp.getMergedUserOptions(null);

    // With false, the query type, notebook rebuild and center refresh are skipped; only the
    // create-only controls, the table panel title and the focus are set to match the restored
    // selection.
    processUploadTypeCheckbox(false);

    Container selectFileP = new JPanelComponent(
            env.getMessage("dba", "UPLOAD_SELECT_TEXT"),
            5);

    Container mainP = new HPanel();
    mainP.setLayout(new BorderLayout());

    Container northP = new HPanel();
    northP.setLayout(new FlowLayout());
    northP.add(createAppendp);
    northP.add(replacep);
    northP.add(appendp);
    northP.add(updatep);

    Container southP = new HPanel();
    // A horizontal gap of 70 separates the name label from the field, and the empty East label
    // keeps the right edge padded.
    southP.setLayout(new BorderLayout(70, 5));
    southP.add("Center", newTableTextField);
    southP.add("West", newTableLabel);
    southP.add("East", new HLabel());

    mainP.add("West", northP);
    mainP.add("South", southP);

    Container stmtTableP = new HPanel();
    stmtTableP.setLayout(new GridLayout(1, 2));
    stmtTableP.add(useTablef);
    stmtTableP.add(useStatef);

    Container tableDescP = new HPanel();
    tableDescP.setLayout(new BorderLayout(5, 5));
    tableDescP.add("Center", stmtTableP);
    tableDescP.add("West", useFieldDescriptionLabel);
    tableDescP.add("East", new HLabel());

    selectFileP.add("Center", mainP);
    selectFileP.add("South", tableDescP);

    // Every upload-type wrapper shares this one accessible name, so a screen reader reports each
    // button as part of the same choice.
    String accessibleName = new String(env.getMessage("dba", "FILE_UPLOAD_TYPE"));
    createAppendp.setAccessibleName(accessibleName);
    createAppendp.setAccessDesc(accessibleName);
    createAppendp.createAssociation(createCheckbox);
    replacep.setAccessibleName(accessibleName);
    replacep.setAccessDesc(accessibleName);
    replacep.createAssociation(replaceCheckbox);
    appendp.setAccessibleName(accessibleName);
    appendp.setAccessDesc(accessibleName);
    appendp.createAssociation(appendCheckbox);
    updatep.setAccessibleName(accessibleName);
    updatep.setAccessDesc(accessibleName);
    updatep.createAssociation(updateCheckbox);

    // Both description-source wrappers take the visible label text as their accessible name and
    // description.
    useTablef.setAccessibleName(useFieldDescriptionLabel.getText());
    useTablef.setAccessDesc(useFieldDescriptionLabel.getText());
    useTablef.createAssociation(useTablesCheckbox);
    useStatef.setAccessibleName(useFieldDescriptionLabel.getText());
    useStatef.setAccessDesc(useFieldDescriptionLabel.getText());
    useStatef.createAssociation(useStatementsCheckbox);

    // Center Panel
    centerPanel = new HPanel();
    centerPanel.setLayout(new GridLayout(1, 1));
    // Chooses the first center content with the same rule as refreshMainPanel: saved statements
    // for create with the statement option, else the tables panel's main panel, else an empty
    // placeholder when there is no tables panel.
    if (isCreate() && useDescriptionFromStatement())
    {
      centerPanel.add(savedStatementsPanel);
    }
    else if (tablesPanel != null &&
            tablesPanel.getMainPanel() != null)
    {
      centerPanel.add(tablesPanel.getMainPanel());
    } else {
      centerPanel.add(new HPanel());
    }

    // Main Panel
    mainPanel = new HPanel();
    mainPanel.setLayout(new BorderLayout(0, 0));
    mainPanel.add("North", selectFileP);
    mainPanel.add("Center", centerPanel);


    // Add the outer panel to this panel
    setLayout(new BorderLayout(10, 10));
    // The empty labels in the North, East and West slots act as spacers together with the 10-pixel
    // BorderLayout gaps.
    add("North", new HLabel());
    add("East", new HLabel());
    add("West", new HLabel());
    add("Center", mainPanel);
    add("South", buildStatusbarPanel());


    // Add item listeners
    createCheckbox.addItemListener(this);
    // Listeners are attached only after all initial state is set, so none of the setup above goes
    // through itemStateChanged.
    replaceCheckbox.addItemListener(this);
    appendCheckbox.addItemListener(this);
    updateCheckbox.addItemListener(this);
    useTablesCheckbox.addItemListener(this);
    useStatementsCheckbox.addItemListener(this);
    newTableTextField.addTextListener(this);

    // For replace, append or update, the new-table-name and description-source controls start
    // disabled.
    if (!isCreate())
    {
      enableUploadTypeCreate(false);
    }
// Disable upload types as needed from profile files
    createCheckbox.setEnabled(options.isAllowUploadTypeCreate());
    // Profile options can disable each upload type separately; this runs last, so it decides the
    // final enabled state of the four upload-type buttons.
    replaceCheckbox.setEnabled(options.isAllowUploadTypeReplace());
    appendCheckbox.setEnabled(options.isAllowUploadTypeAppend());
    updateCheckbox.setEnabled(options.isAllowUploadTypeUpdate());


  }

  /**
   * Turns the five create-only controls on or off together; it never touches the upload-type
   * buttons themselves.
   */
  public void enableUploadTypeCreate(boolean t)
  {
    newTableTextField.setEnabled(t);
    newTableLabel.setEnabled(t);
    useFieldDescriptionLabel.setEnabled(t);
    useTablesCheckbox.setEnabled(t);
    useStatementsCheckbox.setEnabled(t);
  }

	/************************************************************************/
	/* Method: textValueChanged(TextEvent)                                  */
	/************************************************************************/
	public void textValueChanged(TextEvent event)
	{
	  // Update the status bar
	  updateStatusBar();
	} // END textValueChanged




	/************************************************************************/
	/* Method: itemStateChanged(ItemEvent)                                  */
	/************************************************************************/
	public void itemStateChanged(ItemEvent event)
	{
	  // If source is the create, replace, append, update checkboxes, process it
	  if ((event.getSource().equals(createCheckbox)) ||
	     (event.getSource().equals(replaceCheckbox)) ||
	     (event.getSource().equals(appendCheckbox)) ||
	     (event.getSource().equals(updateCheckbox)))
  	{

	    // Enable or disable the fields and items needed for a create request
	    processUploadTypeCheckbox(true);

	    // Set the new last known checkbox
	    lastSelectedCheckbox = (HRadioButton)event.getSource();
  	} // END if
  	 else if ((event.getSource().equals(useTablesCheckbox)) ||
                   (event.getSource().equals(useStatementsCheckbox)))

  	{
    	  // Changing the description source only changes which panel fills the center area; the
    	  // upload type stays as it is.
    	  refreshMainPanel(true);
  	}
	} // END itemStateChanged()



	/************************************************************************/
	/* Method: processUploadTypeCheckbox(boolean)                           */
	/************************************************************************/
	private void processUploadTypeCheckbox(boolean updateInput)
	{
          // Runs only when the previous or the new selection is update. For example, going from
          // update to append leaves lastSelectedCheckbox on update and isUpdate false, so the
          // query type becomes 2 and the notebook is rebuilt. Going from append to replace matches
          // neither case, so nothing is rebuilt.
          if ((updateInput) &&
                  ((lastSelectedCheckbox.equals(updateCheckbox)) || (isUpdate())))

          {
          	if (isUpdate())
          		resource.getQuery().setType(3);
          	else
	          	resource.getQuery().setType(2);

          	// Rebuilds the notebook after the query type changes, so its tabs match the new type.
          	resource.getNotebook().build();
          }
          // If the create, show table labels, and create fields
          if (isCreate())
          {
            // Enable the 'Use field description from...' area
            enableUploadTypeCreate(true);
            // The tables panel title switches between the reference-table prompt (create) and the
            // existing-table prompt (other types).
            if (tablesPanel != null)
            {
              tablesPanel.getTablePanelObject().updateTitle(env.getMessage(
                      "dba", "SELECT_REFERENCE_TABLE"));
            }

          }
          else
          {
            // Disable the 'Use field description from...' area
            // (obtain descriptions from existing table)
            enableUploadTypeCreate(false);
            if (tablesPanel != null)
            {
              tablesPanel.getTablePanelObject().updateTitle(env.getMessage("dba",
                      "SELECT_TABLE"));
            }

          }


          // If from the create checkbox and the statements button is selected
          // show the saved statements
          if ((updateInput) &&
                  (useDescriptionFromStatement()) &&
                  ((lastSelectedCheckbox.equals(createCheckbox)) ||
                  (isCreate())))
          {
            // Shows the saved statements when create is selected with the statement option;
            // refreshMainPanel(true) also updates the status bar.
            refreshMainPanel(true);
          }
          else if (updateInput)
          {
            // Show the table selection objects
            refreshMainPanel(true);
            // For every other user-driven change, the table selection is shown and the status bar
            // is updated after the refresh.
            updateStatusBar();
          }
          // Runs on every call, including the initial call with updateInput false.
          setFocus();
  } // END processUploadTypeCheckbox

  /**
   * Rebuilds centerPanel in one of two ways: saved statements for create with the statement
   * option, or the tables panel otherwise. If neither applies because tablesPanel is null, the
   * center area is left unchanged. After the swap, validateComponent lays the new content out.
   */
  public void refreshMainPanel(boolean updateStatus)
  {
    if (isCreate() && useDescriptionFromStatement())
    {
      mainPanel.remove(centerPanel);
      centerPanel = new HPanel();
      centerPanel.setLayout(new GridLayout(1, 1));
      centerPanel.add(savedStatementsPanel);
      mainPanel.add(centerPanel, "Center");
      savedStatementsPanel.setVisible(true);
      AWTUtil.validateComponent(savedStatementsPanel, true, null);
    }
    else if (tablesPanel != null)
    {
      mainPanel.remove(centerPanel);
      centerPanel = new HPanel();
      centerPanel.setLayout(new GridLayout(1, 1));
      if (isCreate()) {
        tablesPanel.getTablePanelObject().updateTitle(env.getMessage("dba",
          "SELECT_REFERENCE_TABLE"));
      } else {
        tablesPanel.getTablePanelObject().updateTitle(env.getMessage("dba",
          "SELECT_TABLE"));
      }
      centerPanel.add(tablesPanel.getMainPanel());
      mainPanel.add(centerPanel, "Center");
      tablesPanel.getMainPanel().setVisible(true);
      AWTUtil.validateComponent(tablesPanel.getMainPanel(), true, null);
    }
    // Callers pass false when they update the status bar themselves, as refresh() does for the
    // active tab.
    if (updateStatus) updateStatusBar();
  }



  /**
   * Fetches the tables panel again while it is null. It keeps the panel only if it is visible or
   * valid, so a panel that is neither is dropped and fetched again on the next refresh. The status
   * bar and focus are updated only when the notebook's current tab title equals the TABLE message.
   */
  public void refresh()
  {
    if (tablesPanel == null) {
      tablesPanel = resource.getNotebook().getTables();
      if (tablesPanel != null) {
        if (!tablesPanel.isVisible() && !tablesPanel.isValid()) {
          tablesPanel = null;
        } else {
          refreshMainPanel(false);
        }
      }
    }
    if (resource.getNotebook().getCurrentTitle().equals(env.getMessage("dba", "TABLE"))) {
      updateStatusBar();
      setFocus();
    }
  }

  /**
   * For create, focus goes to the new table name field; otherwise it goes to whichever upload-type
   * button the group reports as selected.
   */
  public void setFocus()
  {
    if (isCreate())
      newTableTextField.requestFocus();
    else  uploadTypeCheckboxGroup.getSelectedHRadioButton().requestFocus();
  }

  /**
   * Clears tablesPanel so the next refresh() fetches it again, then restores the controls from the
   * stored properties without rebuilding the notebook.
   */
  public void reset()
  {
    tablesPanel = null;
    getProperties();
    processUploadTypeCheckbox(false);
  }

  /**
   * Checks in priority order. A create with an empty name first reports the missing name. Once a
   * name is given, it reports a missing table or statement. When both are present, the status is
   * cleared. For other upload types, only a selected table is required.
   */
  public void updateStatusBar()
  {
    // see if we need to check for the table/statement descriptions
    if (isCreate())
    {
      // If the new table name is not specified, show the appropriate message
      if (!isNewTableNameSpecified())
      {
        resource.getNotebook().setStatus(
                env.getMessage("dba", "NEW_TABLE_NAME_MISSING"));
      }
      else
      if ((useDescriptionFromTable() && (isTableSelected())) ||
          (useDescriptionFromStatement() && (isSQLStatementSelected())))
      {
        resource.getNotebook().setStatus();
      }
      else
      {
        resource.getNotebook().setStatus(env.getMessage(
                "dba", "SELECT_TABLE_OR_SAVED_STATEMENT"));
      }
    }
    else if (!isTableSelected())
    {
      resource.getNotebook().setStatus(env.getMessage(
              "dba", "SELECT_EXISTING_TABLE"));
    }
    else
    {
      resource.getNotebook().setStatus();
    }

  }


  /**
   * Uses the same table-or-statement test as updateStatusBar but skips the new table name check.
   * Upload types other than create only need a selected table.
   */
  public boolean isTableORStatementSelected()
  {

    if (isCreate())
    {
      // Make sure the table or saved statement is selected
      if ((useDescriptionFromTable() && (isTableSelected())) ||
          (useDescriptionFromStatement() && (isSQLStatementSelected())))
      {
        return true;
      }
      return false;
    }
    if (!isTableSelected()) return false;
    return true;
  }

  /**
   * Always true for upload types other than create. For create, null or "" gives false and any
   * non-empty text gives true.
   */
  public boolean isNewTableNameSpecified()
  {

    if (isCreate()) {
      String newTableName = getNewTableName();
      if ((newTableName != null) &&
              (newTableName.length() > 0))
      {
        return true;
      }
      return false;
    }
    return true;
  }

	/************************************************************************/
	/* Method: getNewTableName()                                            */
	/************************************************************************/
	public String getNewTableName()
	{
	  return newTableTextField.getText();
	} // END getNewTableName


	/************************************************************************/
	/* Method: getSavedStatementName()                                      */
	/************************************************************************/
	public String getSavedStatementName()
	{
	  return savedStatementsPanel.getSelectedItem();
	} // END getSavedStatementName()

	/************************************************************************/
	/* Method: getSavedStatementProperties()                                      */
	/************************************************************************/
	public Properties getSavedStatementProperties()
	{
	  return savedStatementsPanel.getSelectedItemProperties();
	} // END getSavedStatementProperties()

	/************************************************************************/
	/* Method: isTableSelected()                                            */
	/************************************************************************/

	public boolean isTableSelected()
	{
	  // Reads the query's selected tables rather than the tables panel, so a selection made
	  // elsewhere in the notebook counts; null or an empty array means nothing is selected.
	  String selectedTables[] = resource.getQuery().getSelectedDatabaseTables();
	  if ((selectedTables == null) ||
	      (selectedTables.length <= 0)) return false;
	  return true;
	} // END isTableSelected()


	/************************************************************************/
	/* Method: isSQLStatementSelected()                                     */
	/************************************************************************/
	public boolean isSQLStatementSelected()
	{
	  return savedStatementsPanel.isSQLStatementSelected();
	} // END isSQLStatementSelected()


	/************************************************************************/
	/* Method: isCreate()                                                   */
	/************************************************************************/
	public boolean isCreate()
	{
	  // Reads the radio button's state directly, so the result follows the current selection with
	  // no cached copy.
	  return createCheckbox.getState();
	} // END isCreate()


	/************************************************************************/
	/* Method: isReplace()                                                  */
	/************************************************************************/
	public boolean isReplace()
	{
	  return replaceCheckbox.getState();
	} // END isReplace()


	/************************************************************************/
	/* Method: isAppend()                                                   */
	/************************************************************************/
	public boolean isAppend()
	{
	  return appendCheckbox.getState();
	} // END isAppend()

	/************************************************************************/
	/* Method: isUpdate()                                                   */
	/************************************************************************/
	public boolean isUpdate()
	{
	  return updateCheckbox.getState();
	} // END isUpdate()
	/************************************************************************/
	/* Method: getUploadTypeCheckboxGroup()                                 */
	/************************************************************************/
	public HCheckboxGroup getUploadTypeCheckboxGroup()
	{
	  return uploadTypeCheckboxGroup;
	} // END getUploadTypeCheckboxGroup()


	/************************************************************************/
	/* Method: useDescriptionFromTable()                                    */
	/************************************************************************/
	public boolean useDescriptionFromTable()
	{
	  return useTablesCheckbox.getState();
	} // END useDescriptionFromTable()


	/************************************************************************/
	/* Method: useDescriptionFromStatement()                                */
	/************************************************************************/
	public boolean useDescriptionFromStatement()
	{
	  return useStatementsCheckbox.getState();
	} // END useDescriptionFromStatement()

	/************************************************************************/
	/* Method putProperties()                                               */
	/************************************************************************/
	public synchronized void putProperties()
	{
	  // Get pointer to properties object and put new values in it
		SQLAssistPropertiesObject properties = resource.getProperties();

	  // Get the text from the text field and store it
	  String inputValue = newTableTextField.getText();
	  if (inputValue != null)
	    properties.put("UploadNewTableName", inputValue);

	  // Refreshes lastSelectedCheckbox from the group and compares by identity; if no button is
	  // selected, UploadType keeps its previous stored value.
	  lastSelectedCheckbox = uploadTypeCheckboxGroup.getSelectedHRadioButton();
	  if (lastSelectedCheckbox == createCheckbox)
	    properties.put("UploadType", "create");
	  else if (lastSelectedCheckbox == replaceCheckbox)
	    properties.put("UploadType", "replace");
	  else if (lastSelectedCheckbox == appendCheckbox)
	    properties.put("UploadType", "append");
	  else if (lastSelectedCheckbox == updateCheckbox)
	    properties.put("UploadType", "update");

	  // Stored as the string "true" or "false", which getProperties parses back with
	  // Boolean.valueOf.
	  properties.put("UploadFieldDescriptionFromTable",
	          new Boolean(useDescriptionFromTable()).toString());

	  // Stored only when the saved statements panel reports a selection, so a null name leaves any
	  // earlier stored name in place.
	  inputValue = getSavedStatementName();
	  if (inputValue != null)
	    properties.put("UploadFDSavedStatementName", inputValue);


	  // Tell the table panel to save it's state
	  if (tablesPanel != null)
	    tablesPanel.putProperties();

	} // END putProperties()


	/************************************************************************/
	/* Method getProperties()                                               */
	/************************************************************************/
	public synchronized void getProperties()
	{
	  // Get pointer to properties object and get upload table values that are stored
	  SQLAssistPropertiesObject properties = resource.getProperties();

	  // Falls back to an empty name and the create type when nothing is stored. The type string is
	  // matched without regard to case, and a value matching none of the four types leaves the
	  // buttons unchanged.
	  newTableTextField.setText(properties.getProperty("UploadNewTableName", ""));

	  // Based on what user used for request type when last created the notebook, select radio button
	  if (properties.getProperty("UploadType", "create").equalsIgnoreCase("create"))
	  {
	    createCheckbox.setState(true);
	    lastSelectedCheckbox = createCheckbox;
	  }
	  else if (properties.getProperty("UploadType", "create").equalsIgnoreCase(
	          "replace"))
	  {
	    replaceCheckbox.setState(true);
	    lastSelectedCheckbox = replaceCheckbox;
	  }
	  else if (properties.getProperty("UploadType", "create").equalsIgnoreCase(
	          "append"))
	  {
	    appendCheckbox.setState(true);
	    lastSelectedCheckbox = appendCheckbox;
	  }
	  else if (properties.getProperty("UploadType", "create").equalsIgnoreCase(
	          "update"))
	  {
	    updateCheckbox.setState(true);
	    lastSelectedCheckbox = updateCheckbox;
	  }
    // Restore the saved statement selection
    savedStatementsPanel.setSelectedItem(properties.getProperty("UploadFDSavedStatementName", ""));

	  // Defaults to "true", so the reference table option is used unless some other value is
	  // stored. Any value other than "true" (ignoring case) selects the saved statement option
	  // instead.
	  if (Boolean.valueOf(properties.getProperty("UploadFieldDescriptionFromTable",
	          "true")).booleanValue())
	  {
	    useTablesCheckbox.setState(true);
	  }
	  else
	  {
	    useStatementsCheckbox.setState(true);
	  }
	} // END getProperties()


} // END UploadTablesPanel
