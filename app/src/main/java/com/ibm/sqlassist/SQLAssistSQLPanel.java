package com.ibm.sqlassist;

import com.ibm.eNetwork.HOD.HODJVMProperties;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.sqlassist.common.ColumnObject;
import com.ibm.sqlassist.common.DatabaseObject;
import com.ibm.sqlassist.common.JPanelComponent;
import com.ibm.sqlassist.common.NotebookTabPanelComponent;
import com.ibm.sqlassist.common.SQLAssistQueryObject;
import com.ibm.sqlassist.common.SQLAssistStrings;
import com.ibm.sqlassist.common.TableObject;
import com.ibm.sqlassist.common.Utilities;
import com.ibm.sqlassist.support.ColumnSelectorItem;
import com.ibm.sqlassist.view.ColumnSelector;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Method;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

/**
   SQLAssist-SQL panel class.
   This panel displays the generated SQL statement and provides the following functions:<ul>
   <li> view and edit the generated SQL statement
   <li> save the generated SQL statement to a file
   <li> run the generated SQL statement and view the result
  </ul>

   The ActionListeners on the run and save buttons can be replaced with the methods <ul>
   <li> ActionListener replaceResultListener (ActionListener previousResultListener);
   <li> ActionListener replaceRunListener (ActionListener previousRunListener);
   <li> ActionListener replaceSaveListener (ActionListener previousSaveListener);
   <li> ActionListener replaceSaveResultListener (ActionListener previousResultListener);
   <li> ActionListener replaceSaveSQLListener (ActionListener previousSaveListener);
   </ul>

   <p> The following attributes indicate which SQL statements may be run:
   <ul> <li> supportRunSQLSelect
        <li> supportRunSQLSelectUnique
        <li> supportRunSQLDelete
        <li> supportRunSQLInsert
        <li> supportRunSQLUpdate
   </ul>

   <p>When attribute <i>supportPrepstmtTypeConversion</i> is true, the dialog to get values for
   parameter markers converts the contents of the field to the correct type.
*/
public class SQLAssistSQLPanel extends NotebookTabPanelComponent implements ActionListener, ItemListener, KeyListener, PropertyChangeListener {
  private JTextArea statementTextArea;
  private JButton runButton, saveSQLButton, undoButton, copyToClipboardButton;
  private JCheckBox schemaQualifiedNamesCheckbox = new JCheckBox();
  /* config attributes */
  private boolean supportQuoteMixedCaseNames = true;
  /* behavior support */
  private boolean eventBuildSQL = true;
  private boolean supportBuildSQL = true;
  private boolean parametersToQuestionMark = false;
  private boolean supportEditSQL = false;
  private boolean displayEditWarning = false;
  private boolean supportPrepstmtTypeConversion = false;
  /* function support */
  private boolean supportSaveSQL = true;
  private boolean supportSaveResults = true;
  private boolean supportSavingSQLProperties = true;
  /* SQL support */
  private boolean supportRunSQLSelect = true;
  private boolean supportRunSQLSelectUnique = true;
  private boolean supportRunSQLDelete = true;
  private boolean supportRunSQLInsert = true;
  private boolean supportRunSQLUpdate = true;
  private boolean supportSQLCopyToClipboard = true;
  private boolean supportResultsCopyToClipboard = true;
  /* property behavior settings */
  private boolean displayVariableValueDialog = true;
  private boolean schemaQualifiedNames = false;
  private boolean formatSQL = false;

  private ColumnSelector myColumnSelector;
  private String lastSelectedDatabaseTablesString = "-";

  private boolean editSQLWarningMessageDisplayed = false;
  
  private ActionListener saveSQLListener;
  private ActionListener saveResultListener;
  private ActionListener runSQLListener;
  /**
     Panel name.
  */
  public static final String TITLE = SQLAssistStrings.getText(SQLAssistStrings.NotebookReviewTab);
  private static final String copyright = "Licensed Materials -- Property of Example Corp\n" +
                                          "(c) Copyright Example Corporation, 1999.\n" +
                                          "All Rights Reserved.\n" +
                                          "US Government Users Restricted Rights -\n" +
                                          "Use, duplication or disclosure restricted by\n" +
                                          "GSA ADP Schedule Contract with Example Corp.";
  /**
     SQL Assist SQL Panel constructor.
     Initializes the run and store SQL buttons.
     @param myTab SQLAssistPanel currently representing the notebook.
  */
  public SQLAssistSQLPanel(SQLAssistPanel myTab) {
    super(myTab, TITLE);
    // Every entry of the insert-before table names the finish panel, so this tab is always placed
    // ahead of it, whatever index the notebook reads.
    getInsertBeforeTab()[0] = SQLAssistFinishPanel.TITLE;
    getInsertBeforeTab()[1] = SQLAssistFinishPanel.TITLE;
    getInsertBeforeTab()[2] = SQLAssistFinishPanel.TITLE;
    getInsertBeforeTab()[3] = SQLAssistFinishPanel.TITLE;
    getInsertBeforeTab()[4] = SQLAssistFinishPanel.TITLE;

    runButton = new JButton(SQLAssistStrings.getText(SQLAssistStrings.ReviewRunButton));
    runButton.addActionListener(this);
    // The current run listener is recorded so replaceRunListener can remove it from the button
    // before adding a new one.
    runSQLListener = this;

    saveSQLButton = new JButton(SQLAssistStrings.getText(SQLAssistStrings.ReviewSaveButton));
    saveSQLButton.addActionListener(this);
    // The current save listener is recorded so replaceSaveListener can remove it from the button
    // before adding a new one.
    saveSQLListener = this;
  }
  /**
     Determine which button the user has pressed, and calls the corresponding button
     processing method.
     @param e ActionEvent which occured.
  */
  public void actionPerformed(ActionEvent e) {
    // The checkbox branch rebuilds the text with the current schema setting; the checkbox only
    // reaches here when build has added this panel as its listener.
    if (e.getSource().equals(saveSQLButton))
      processSaveSQLButton();
    else if (e.getSource().equals(undoButton))
      processUndoButton();
    else if (e.getSource().equals(runButton))
      processRunButton();
    else if (e.getSource() == copyToClipboardButton)
      processCopyToClipboardButton();
    else if (e.getSource() == schemaQualifiedNamesCheckbox)
      populateStatementTextArea();
  }
  /**
     Builds the available columns, the sql text, and the buttons.
     Disables buttons if necessary.
  */
  public void build() {
    BaseEnvironment env = Environment.createEnvironment();
    statementTextArea = new JTextArea ("", 5, 10);
    statementTextArea.getAccessibleContext().setAccessibleName(SQLAssistStrings.getText(SQLAssistStrings.ReviewSQLStatement));
    statementTextArea.getAccessibleContext().setAccessibleDescription(SQLAssistStrings.getText(SQLAssistStrings.ReviewPanelEditSaveInstructions));

    // The tree icons are shared static state, so the images are loaded only by the first panel to
    // build.
    if (ColumnSelectorItem.getColumnIcon() == null) {
      ColumnSelectorItem.setTableIcon(new ImageIcon(env.getImage("table.gif")));
      ColumnSelectorItem.setColumnIcon(new ImageIcon(env.getImage("column.gif")));
    }
    myColumnSelector = new ColumnSelector();
    JPanelComponent myAvailableColumnsPanel = new JPanelComponent(SQLAssistStrings.getText(SQLAssistStrings.ReviewAvailableColumns));

    myAvailableColumnsPanel.getLabel().setLabelFor(myColumnSelector.getmyAvailableColumnsTree());
    myColumnSelector.getmyAvailableColumnsTree().getAccessibleContext().setAccessibleDescription(env.getMessage("dba", "Fields_DESC"));

    myAvailableColumnsPanel.add("Center", myColumnSelector);

    JPanel statementTextPanel = new JPanel();
    statementTextPanel.setLayout(new BorderLayout(5, 5));
    if (getSupportEditSQL()) {
      JLabel statementTextTitle = new JLabel(SQLAssistStrings.getText(SQLAssistStrings.ReviewSQLStatement));
      statementTextPanel.add("North", statementTextTitle);

    }
    JScrollPane statementTextScrollPane = new JScrollPane(statementTextArea);
    /* scroll bars are made non-focusable via reflection on JVMs that have setFocusable */
    if (HODJVMProperties.getMajorVersion() >= 14) {
      try {
        Class cls = statementTextScrollPane.getClass();
        Class params[] = { Boolean.TYPE };
        Method method = cls.getMethod("setFocusable",params);

        if (method != null) {
          Object args[] = { new Boolean(false) };
          method.invoke(statementTextScrollPane.getHorizontalScrollBar(), args);
          method.invoke(statementTextScrollPane.getVerticalScrollBar(), args);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    statementTextScrollPane.setBorder(BorderFactory.createLoweredBevelBorder());
    statementTextPanel.add("Center", statementTextScrollPane);
    statementTextArea.setEditable(getSupportEditSQL());
    statementTextArea.setLineWrap(true);
    // Monospaced keeps the statement's columns aligned; the size is taken from the area's current
    // font so only the face changes.
    Font font = Font.decode("Monospaced").deriveFont((float) statementTextArea.getFont().getSize());
    statementTextArea.setFont(font);

    JPanelComponent reviewMainPanel;
    if (getSupportEditSQL()) {
      // In edit mode the available-columns tree sits on the West side, so columns can be inserted
      // into the text; read-only mode shows no tree.
      reviewMainPanel = new JPanelComponent(SQLAssistStrings.getText(SQLAssistStrings.ReviewPanelEditInstructions), 5);
      reviewMainPanel.getLabel().getAccessibleContext().setAccessibleDescription(SQLAssistStrings.getText(SQLAssistStrings.ReviewPanelEditInstructions));
      reviewMainPanel.add("West", myAvailableColumnsPanel);
    } else {
      reviewMainPanel = new JPanelComponent(SQLAssistStrings.getText(SQLAssistStrings.ReviewPanelInstructions), 5);
      reviewMainPanel.getLabel().getAccessibleContext().setAccessibleDescription(SQLAssistStrings.getText(SQLAssistStrings.ReviewPanelInstructions));
      reviewMainPanel.getLabel().setLabelFor(statementTextArea);
    }

    Vector buttons = new Vector();
    if (getSupportEditSQL()) {
      undoButton = new JButton(SQLAssistStrings.getText(SQLAssistStrings.ReviewUndoButton));
      undoButton.getAccessibleContext().setAccessibleDescription(env.getMessage("dba", "Undo_Button_DESC"));
      undoButton.addActionListener(this);
      buttons.addElement(undoButton);
    }
    // The run button is only added when at least one statement type may be run, the query allows
    // dynamic SQL, and a live connection exists; otherwise it never appears, whatever
    // enableButtons later decides.
    if ((getSupportRunSQLSelect() ||
         getSupportRunSQLSelectUnique() ||
         getSupportRunSQLInsert() ||
         getSupportRunSQLUpdate() ||
         getSupportRunSQLDelete()) &&
        getResource().getQuery().getSupportDynamicSQL() &&
        getResource().getQuery().getDatabase() != null &&
        getResource().getQuery().getDatabase().getConnection() != null) {
      buttons.addElement(runButton);
    }
    if (getSupportSaveSQL()) {
      buttons.addElement(saveSQLButton);
    }
    JPanel buttonPanel = new JPanel();
    if (buttons.size() > 0) {
      // The grid has one row per button, so with undo, run and save present it is 3 rows by 1
      // column; it is skipped when there are no buttons.
      buttonPanel.setLayout(new GridLayout(buttons.size(), 1, 10, 10));
      for (int i = 0; i < buttons.size(); i++)
        buttonPanel.add((JButton) buttons.elementAt(i));
    }
    JPanel scrollablePanel = new JPanel();
    scrollablePanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 5));
    scrollablePanel.add("North", buttonPanel);
    // The East button column is only added when there is at least one button, so an empty panel
    // takes no space.
    if (buttons.size() > 0) {
      statementTextPanel.add("East", scrollablePanel);
    }
    reviewMainPanel.add("Center", statementTextPanel);

    // The checkbox is shown only when the property asks for it and a login is known, because its
    // label carries the login in upper case as the schema name.
    if (getSchemaQualifiedNames() && checkSchemaQualifiedNamesEnablement()) {
      String checkBoxText = Utilities.getText(SQLAssistStrings.ReviewIncludeSchemaNamesCheckbox, new String[] {getResource().getQuery().getLogin().toUpperCase()});
      schemaQualifiedNamesCheckbox.setText(checkBoxText);
      schemaQualifiedNamesCheckbox.setSelected(true);

      schemaQualifiedNamesCheckbox.addActionListener(this);
      reviewMainPanel.add("South", schemaQualifiedNamesCheckbox);
    }
    setLayout(new BorderLayout(10, 10));
    add("Center", reviewMainPanel);
    add("North", new JLabel());
    add("South", buildStatusbarPanel());
    add("East", new JLabel());
    add("West", new JLabel());

    // The columns are filled before the property and key listeners are attached, and the buttons
    // are set from the statement state before the base build runs.
    populateColumnSelector();
    myColumnSelector.addPropertyChangeListener(this);
    myColumnSelector.getmyAvailableColumnsTree().addKeyListener(this);
    // Typed keys are only tracked when the text can be edited; a read-only area never marks the
    // query as manually modified.
    if (statementTextArea.isEditable()) statementTextArea.addKeyListener(this);
    enableButtons();
    super.build();
  }
  /**
   * With no login, or an empty one, there is no schema to qualify names with, so the checkbox is
   * disabled; the result is also returned so callers can act on it.
   */
  private boolean checkSchemaQualifiedNamesEnablement() {
    boolean enabled = true;
    if ((getResource().getQuery().getLogin() == null) ||
        (getResource().getQuery().getLogin().length() == 0)) {
      enabled = false;
    }
    schemaQualifiedNamesCheckbox.setEnabled(enabled);
    return enabled;
  }
  private void enableButtons() {
    String statementText = getStatementTextArea().getText();
    statementText.replace('\n', ' ');
    statementText = statementText.trim();
    // Undo, copy, save and run are enabled only when the query is valid and the statement is not
    // blank after trimming.
    if (getResource().getQuery().getIsValid() && !statementText.equals(""))
      enableButtons(true);
    else
      enableButtons(false);
  }
  private void enableButtons(boolean enable) {
    Utilities.enableButton(undoButton, enable);
    Utilities.enableButton(copyToClipboardButton, enable);
    Utilities.enableButton(saveSQLButton, enable);
    // Undo, copy and save follow the plain flag; run is further limited by the query type, and a
    // type outside 0 to 4 leaves it enabled.
    if (enable) {
      /* query types: 0 select, 1 select unique, 2 insert, 3 update, 4 delete */
      switch (getResource().getQuery().getType()) {
      case 0:
        enable = getSupportRunSQLSelect();
        break;
      case 1:
        enable = getSupportRunSQLSelectUnique();
        break;
      case 2:
        enable = getSupportRunSQLInsert();
        break;
      case 3:
        enable = getSupportRunSQLUpdate();
        break;
      case 4:
        enable = getSupportRunSQLDelete();
        break;
      }
    }
    // When the query has variables but no value dialog may be shown, run is disabled even for an
    // allowed type, because the values could not be supplied.
    if (getResource().getQuery().getAvailableVariableNames() != null) {
      if (!getDisplayVariableValueDialog()) enable = false;
    }
    /* disable if there are unresolved variables unless has the ability to set variables */
    Utilities.enableButton(runButton, enable);
  }
  /**
     Returns the Copy To Clipboard button.
     @return Copy To Clipboard button
  */
  public JButton getCopyToClipboardButton () {
    return copyToClipboardButton;
  }
  /**
     Indicates if a warning dialog should be displayed when the user starts editing 
     the SQL.
     @return true if a warning dialog is to be displayed when the user starts editing
     the SQL; otherwise false
  */
  public boolean getDisplayEditWarning () {
    return displayEditWarning;
  }
  /**
     Returns displayVariableValueDialog.
     @return true if the SQL statement can be run when there are unresolved parameters and a
     dialog is to be displayed for the user to set values; otherwise false
  */
  public boolean getDisplayVariableValueDialog() {
    return displayVariableValueDialog;
  }
  /**
     This property indicates if SQL is built after any SQL affecting panel is left.
     @return true if SQL is built after any SQL affecting panel is left;
     otherwise false
  */
  public boolean getEventBuildSQL () {
    return eventBuildSQL;
  }
  /**
     Returns whether the sql text should be formatted when displayed.
     @return true if the SQL text should be formatted when displayed;
     otherwise false
  */
  public boolean getFormatSQL () {
    return formatSQL;
  }
  /**
     Indicates if parameters are to be displayed as question marks (true) or as
     appropriately typed data (false).
     @return true if the parameters are to be displayed as question marks (true) or as
     appropriately typed data (false); otherwise false
  */
  public boolean getParametersToQuestionMark() {
    return parametersToQuestionMark;
  }
  /**
     Sets the schema qualified names checkbox from the stored schema qualified names property.
  */
  public synchronized void getProperties() {
    // Property "801" holds the checkbox state as text and is compared ignoring case; a disabled
    // checkbox is always shown selected.
    if (getResource().getProperties ().getProperty("801", "FALSE").equalsIgnoreCase("TRUE") ||
        !schemaQualifiedNamesCheckbox.isEnabled()) {
      schemaQualifiedNamesCheckbox.setSelected(true);
    } else {
      schemaQualifiedNamesCheckbox.setSelected(false);
    }
  }
  /**
     Return the SQLAssistSQLPanel runButton.
     @return JButton run button for the SQLAssistSQLPanel.
  */
  public JButton getRunButton () {
    return runButton;
  }
  /**
     Return the SQLAssistSQLPanel saveSQLButton.
     @return JButton save button for the SQLAssistSQLPanel.
  */
  public JButton getSaveSQLButton () {
    return saveSQLButton;
  }
  /**
     Indicates if the fully qualified columns and tables are to be displayed in the sql statement.
     @return true if the fully qualified columns and tables are to be displayed in the sql statement;
     otherwise false
  */
  public boolean getSchemaQualifiedNames () {
    return schemaQualifiedNames;
  }
  /**
     Returns the schema qualified names check box.
     @return schema qualified names checkbox
  */
  public JCheckBox getSchemaQualifiedNamesCheckbox () {
    return schemaQualifiedNamesCheckbox;
  }
  /**
     Returns the SQLAssistSQLPanel statementTextArea.
     @return JTextArea text area for the SQLAssistSQLPanel.
  */
  public JTextArea getStatementTextArea () {
    return statementTextArea;
  }
  /**
     Indicates if the database supports the ability to build SQL and run SQL commands.
     @return true if the database supports the ability to build SQL and run SQL commands;
     otherwise false
  */
  public boolean getSupportBuildSQL () {
    return supportBuildSQL;
  }
  /**
     Indicates if the database supports the ability to edit the sql statement.
     @return true if the database supports the ability to edit the sql statement;
     otherwise false
  */
  public boolean getSupportEditSQL () {
    return supportEditSQL;
  }
  /**
     Indicates when executing a PreparedStatement, if the database supports converting character
     data to the column type.  For example, if the column type is smallint and the value '5'
     is set, the database will cast it automatically to 5.  This attribute effects only the behavior
     of the parameter panel where the user enters values for each parameter marker.
   */
   public boolean getSupportPrepstmtTypeConversion() {
    return supportPrepstmtTypeConversion;
  }
  /**
     Returns the property indicating if this database supports case sensitive (mixed case) names.
     @return true if the quoteMixedCaseNames property is to be true; otherwise false
  */
  public boolean getSupportQuoteMixedCaseNames () {
    return supportQuoteMixedCaseNames;
  }
  /**
     Indicates if the database supports the ability to copy the results to the clipboard.
     @return true if the database supports the ability to copy the results to the clipboard;
     otherwise false
  */
  public boolean getSupportResultsCopyToClipboard () {
    return supportResultsCopyToClipboard;
  }
  /**
     Indicates if the database supports the ability to run a delete sql statement.
     @return true if the database supports the ability to run a delete sql statement;
     otherwise false
  */
  public boolean getSupportRunSQLDelete () {
    return supportRunSQLDelete;
  }
  /**
     Indicates if the database supports the ability to run an insert sql statement.
     @return true if the database supports the ability to run an insert sql statement;
     otherwise false
  */
  public boolean getSupportRunSQLInsert () {
    return supportRunSQLInsert;
  }
  /**
     Indicates if the database supports the ability to run a select sql statement.
     @return true if the database supports the ability to run a select sql statement;
     otherwise false
  */
  public boolean getSupportRunSQLSelect () {
    return supportRunSQLSelect;
  }
  /**
     Indicates if the database supports the ability to run a selectUnique sql statement.
     @return true if the database supports the ability to run a select unique sql statement;
     otherwise false
  */
  public boolean getSupportRunSQLSelectUnique () {
    return supportRunSQLSelectUnique;
  }
  /**
     Indicates if the database supports the ability to run an update sql statement.
     @return true if the database supports the ability to run an update sql statement;
     otherwise false
  */
  public boolean getSupportRunSQLUpdate () {
    return supportRunSQLUpdate;
  }
  /**
     Indicates if the database supports the ability to save the results.
     @return true if the database supports the ability to save the results;
     otherwise false
  */
  public boolean getSupportSaveResults () {
    return supportSaveResults;
  }
  /**
     Indicates if the database supports the ability to save the sql statement.
     @return true if the database supports the ability to save the sql statement;
     otherwise false
  */
  public boolean getSupportSaveSQL () {
    return supportSaveSQL;
  }
  /**
     Indicates if the database supports the ability to save sql properties in the
     sqlproperties file.
     @return true if the database supports the ability to save sql properties in the
     sqlproperties file; otherwise false
  */
  public boolean getSupportSavingSQLProperties () {
    return supportSavingSQLProperties;
  }
  /**
     Indicates if the database supports the ability to copy the sql statement to the clipboard.
     @return true if the database supports the ability to copy the sql statement to the clipboard;
     otherwise false
  */
  public boolean getSupportSQLCopyToClipboard () {
    return supportSQLCopyToClipboard;
  }
  /**
     Return the SQLAssistSQLPanel undoButton.
     @return JButton undo button for the SQLAssistSQLPanel.
  */
  public JButton getUndoButton () {
    return undoButton;
  }
  /**
     Clears the status and rebuilds the SQL when the schema qualified names checkbox changes.
     @param e ItemEvent used to find the selected item.
  */
  public void itemStateChanged (ItemEvent e) {
    setStatus ();
    if (e.getSource().equals(schemaQualifiedNamesCheckbox)) {
      getResource().getQuery().buildSQL();
    }
  }
  /**
     Inserts the selected column into the SQL when the enter key is pressed in the column tree.
     @param e The KeyEvent.
  */
  public void keyPressed (KeyEvent e) {
    // Enter on a leaf column in the tree inserts it just as a selection would; tables and other
    // branches are ignored.
    if ((e.getKeyCode() == KeyEvent.VK_ENTER) && (e.getSource().equals(myColumnSelector.getmyAvailableColumnsTree()))) {
      System.out.println("keypressed" + e.getSource());
      DefaultMutableTreeNode myNode = (DefaultMutableTreeNode)myColumnSelector.getmyAvailableColumnsTree().getLastSelectedPathComponent();
      if (myNode != null && myNode.isLeaf()) {
        propertyChange(new PropertyChangeEvent(myColumnSelector, null, null, null));
      }
    }
  }
  public void keyReleased(KeyEvent e) {
  }
  /**
     Flags manual modification of the SQL.
     If the user is in the text area and modifies it, this method is called.
     It flags that the query object's sql was manually modified and then sets the sql.
     @param e The KeyEvent.
  */
  public void keyTyped(KeyEvent e) {
    if (e.getSource().equals(statementTextArea)) {
      if (getSupportEditSQL()) {
        // The edit warning is shown at most once for this panel, and the keystroke that raised it
        // is consumed so it does not reach the text.
        if (getDisplayEditWarning() && !editSQLWarningMessageDisplayed)
        {
          editSQLWarningMessageDisplayed = true; 
          getResource().displayMessageDialog(SQLAssistStrings.getText(SQLAssistStrings.StartSQLEditDialogTitle),
                                             "", 
                                             SQLAssistStrings.getText(SQLAssistStrings.StartSQLEditMessage));
          e.consume();
          statementTextArea.requestFocus();
        }      
        // The query's SQL is replaced by the text area contents once the typed key is in them, so
        // later runs and saves use the edited text rather than a rebuilt statement.
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            getResource().getQuery().setSql (statementTextArea.getText());
          }
        });
      }
      // Once the text is edited, the schema checkbox is disabled, since rebuilding qualified names
      // would discard the edits; undo restores it.
      schemaQualifiedNamesCheckbox.setEnabled(false);
      getResource().getQuery().setManuallyModified(true);
      /* must disable button when SQL is modified so use does not run the last
         good built SQL */
      if (getResource().getQuery().getAvailableVariableNames() != null)
        Utilities.enableButton(runButton, false);
    }
  }
  /**
     Populate the clumnSelector with the columns from each selected table.
  */
  public void populateColumnSelector() {
    Vector availableColumns = new Vector();
    DatabaseObject database = getResource().getQuery().getDatabase();
    // With no database the selector is left exactly as it was, not emptied.
    if (database == null) return;
    String selectedDatabaseTables[] = getResource().getNotebook().getTables().getSelectedDatabaseTables();
    // No selected tables is treated as an empty list, giving an empty selector.
    if (selectedDatabaseTables == null) selectedDatabaseTables = new String[0];

    int numberTables = selectedDatabaseTables.length; 
    for (int current = 0; current < numberTables; current++) {
      TableObject table = database.getTable(selectedDatabaseTables[current]);
      // Names the database does not know, and null columns, are skipped rather than failing.
      if (table != null) {
        Vector columns = table.getColumns();
        int numberColumns = columns.size();
        for (int i = 0; i < numberColumns; i++) {
          ColumnObject column = (ColumnObject) columns.elementAt(i);
          if (column != null)
            availableColumns.addElement(new ColumnSelectorItem(table.getName(), column.getName()));
        }
      }
    }
    myColumnSelector.setAvailableColumns(availableColumns);
  }
  /**
     Sets the statementTextArea to the SQL built by the query and, if this tab is current,
     updates the status and the buttons.
  */
  public void populateStatementTextArea() {
    // Calls made before build has created the text area do nothing.
    if (statementTextArea == null) return;
    statementTextArea.setText(getResource().getQuery().buildSQL());
    try {
      // A failure to move the caret to the start is ignored, since the text has already been set.
      statementTextArea.setCaretPosition(0);
    } catch (Exception e) {}
    // Status and buttons are only refreshed while this tab is the current one.
    if (getResource().getNotebook().isCurrentTab(SQLAssistStrings.getText(SQLAssistStrings.NotebookReviewTab))) {
      if (!getResource().getQuery().getIsValid())
        setStatus(SQLAssistStrings.getText(SQLAssistStrings.ReviewStatementInvalidMessage));
      else
        setStatus();
      enableButtons();
    }
  }
  private void processCopyToClipboardButton() {
    getResource().copyToClipboard (statementTextArea.getText());
  }
  private void processRunButton () {
    String sql = getResource().getQuery().getSqlWithVars();
    PreparedStatement updateStatement = null;
    // When the query has variables, the value dialog supplies a prepared statement; cancelling it
    // or an invalid dialog ends the run before anything is executed.
    if (getResource().getQuery().getAvailableVariables() != null ) {
      SQLAssistVariableValueDialog myDialog = new SQLAssistVariableValueDialog(getResource());
      if (!myDialog.getIsValid()) return;
      try {
        updateStatement = myDialog.getPreparedStatement();
      } catch (Exception e) {
        getResource().handleException(e);
        return;
      }
    }
    setStatus (SQLAssistStrings.getText(SQLAssistStrings.ReviewStatementRunningMessage));
    try {
      ResultSet resultSet = null;
      if (updateStatement == null) {
        // Without variables, the SQL text runs directly with the logon's query timeout.
        resultSet = getResource().getQuery().getDatabase().execute(sql, getResource().getNotebook().getLogon().getQueryTimeout(), 0);
      } else {
        try {
          // A driver that refuses the timeout still runs the statement, just without a limit.
          updateStatement.setQueryTimeout(getResource().getNotebook().getLogon().getQueryTimeout());
        } catch (Exception e) {
        }
        updateStatement.execute();
        // The statement and its result set are stored on the database so the result dialog reads
        // them from the same place as a direct run.
        getResource().getQuery().getDatabase().setStatement(updateStatement);
        try {
          // A statement with no readable result set, such as an update, still reaches the result
          // dialog.
          getResource().getQuery().getDatabase().setResultSet(updateStatement.getResultSet());
        } catch (Exception e2) {
        }
      }

      // The result dialog receives the current save-result listener, which replaceResultListener
      // may have swapped.
      SQLAssistResultSetDialog myDialog = new SQLAssistResultSetDialog(getResource(), getResource().getQuery().getType(), getResource().getQuery().getDatabase().getResultSet(), saveResultListener);

      try {
        resultSet.close();
        resultSet = null;
      }
      catch (Exception e) {}
    } catch (Exception e) {
      // Any failure while running is reported through the resource and also left in the status
      // bar.
      getResource().handleException(SQLAssistStrings.getText(SQLAssistStrings.ReviewStatementFailedMessage), e);
      setStatus(SQLAssistStrings.getText(SQLAssistStrings.ReviewStatementFailedMessage));
    }
  }
  /**
     Uses Utilities.saveToFile to save the sql.
  */
  public void processSaveSQLButton () {
    try {
      Utilities.saveToFile(getResource().getFrame(), SQLAssistStrings.getText(SQLAssistStrings.SaveSQLStatementTitle), getResource().getQuery().getSqlWithVars(), "*.sql");
    } catch (Exception e) {
      getResource().handleException(e);
    }
  }
  private void processUndoButton () {
    // Undo rebuilds the text from the query, discarding manual edits, then re-enables the checkbox
    // according to the login and clears the manual-modification flag.
    populateStatementTextArea();
    checkSchemaQualifiedNamesEnablement();
    getResource().getQuery().setManuallyModified (false);
  }
  /**
     Responds to the following PropertyChangeEvents:<ul>
       <li>Selection has been made for the columnSelector</ul>
       @param evt PropertyChangeEvent.
       */
  public void propertyChange(PropertyChangeEvent evt) {
    if (evt.getSource() == myColumnSelector) {
      ColumnSelectorItem selectedColumn = myColumnSelector.getSelectedColumn();
      if (selectedColumn != null) {
        SQLAssistQueryObject query = getResource().getQuery();
        String tableName = selectedColumn.getTableName();
        String columnName = selectedColumn.getName();
        // The quoted table and column name is inserted at the start of the current selection
        // without replacing any selected text.
        statementTextArea.insert(query.getDatabase().quoteQualifiedIdentifier(tableName) + "." + query.getDatabase().quoteIdentifier(columnName), statementTextArea.getSelectionStart());
        if (getDisplayEditWarning() && !editSQLWarningMessageDisplayed)
        {
          editSQLWarningMessageDisplayed = true; 
          getResource().displayMessageDialog(SQLAssistStrings.getText(SQLAssistStrings.StartSQLEditDialogTitle),
                                             "", 
                                             SQLAssistStrings.getText(SQLAssistStrings.StartSQLEditMessage));
          statementTextArea.requestFocus();
        }      
        // As with typing, the inserted text becomes the query's SQL and marks it manually
        // modified.
        query.setSql(statementTextArea.getText());
        schemaQualifiedNamesCheckbox.setEnabled(false);
        query.setManuallyModified(true);
        /* must disable button when SQL is modified so use does not run the last
           good built SQL */
      if (query.getAvailableVariableNames() != null)
        Utilities.enableButton(runButton, false);
      }
    }
  }
  /**
     Stores the schema qualified names property in the properties.
  */
  public synchronized void putProperties() {
    // The checkbox state is stored as "true" or "false" under "801", which getProperties reads
    // back ignoring case; nothing is stored when saving SQL properties is off.
    if (getSupportSavingSQLProperties())
      getResource().getProperties().put("801", schemaQualifiedNamesCheckbox.isSelected()+"");
  }
  /**
     Refreshes the panel: repopulates the column selector and the statement text,
     and updates the buttons.
  */
  public void refresh () {
    super.refresh();
    populateColumnSelector();
    populateStatementTextArea();
    enableButtons();
  }
  /**
     Replaces the actionListener for the "save result" button in the panel for Executing a sql statement.
     @param saveResultListener The actionListener to set to the "save result" button.
     @return the previous actionListener.
  */
  public ActionListener replaceResultListener(ActionListener saveResultListener) {
    ActionListener previousSaveResultListener = this.saveResultListener;
    this.saveResultListener = saveResultListener;
    return previousSaveResultListener;
  }
  /**
     Replaces the actionListener for the "run" button in the panel for Executing a sql statement.
     @param runSQLListener The actionListener to set to the "run" button.
     @return the previous actionListener.
  */
  public ActionListener replaceRunListener(ActionListener runSQLListener) {
    // Listeners are swapped only when a run button exists; otherwise null is returned and nothing
    // changes.
    if (runButton != null) {
      ActionListener previousRunButtonListener = this.runSQLListener;
      runButton.removeActionListener(previousRunButtonListener);
      runButton.addActionListener(runSQLListener);
      this.runSQLListener = runSQLListener;
      return previousRunButtonListener;
    }
    else
      return null;
  }
  /**
     Replaces the actionListener for the "run" button of the notebook's SQL panel.
     @param runSQLListener The actionListener to set to the "run" button.
     @return the previous actionListener.
  */
  public ActionListener replaceRunSQLListener(ActionListener runSQLListener) {
    // This delegates to the notebook's SQL panel, so the notebook's run button gets the listener;
    // this panel's own field is updated either way.
    ActionListener saveSQLListener = this.saveSQLListener;
    if (getResource().getNotebook().getSQL() != null)
      saveSQLListener = getResource().getNotebook().getSQL().replaceRunListener(runSQLListener);
    this.runSQLListener = runSQLListener;
    return saveSQLListener;
  }
  /**
     Replaces the actionListener for the "save" button in the panel for Executing a sql statement.
     @param saveSQLListener The actionListener to set to the "save" button.
     @return the previous actionListener.
  */
  public ActionListener replaceSaveListener(ActionListener saveSQLListener) {
    // Listeners are swapped only when a save button exists; otherwise null is returned and nothing
    // changes.
    if (saveSQLButton != null) {
      ActionListener previousSaveButtonListener = this.saveSQLListener;
      saveSQLButton.removeActionListener(previousSaveButtonListener);
      saveSQLButton.addActionListener(saveSQLListener);
      this.saveSQLListener = saveSQLListener;
      return previousSaveButtonListener;
    }
    else
      return null;
  }
  /**
     Replaces the actionListener for the "save result" button of the notebook's SQL panel.
     @param saveResultListener The actionListener to set to the "save result" buttons.
     @return the previous actionListener.
  */
  public ActionListener replaceSaveResultListener(ActionListener saveResultListener) {
    // When the notebook has an SQL panel, the value returned is that panel's previous listener
    // rather than this one's.
    ActionListener previousSaveResultListener = this.saveResultListener;
    if (getResource().getNotebook().getSQL() != null)
      previousSaveResultListener = getResource().getNotebook().getSQL().replaceResultListener(saveResultListener);
    this.saveResultListener = saveResultListener;
    return previousSaveResultListener;
  }
  /**
     Replaces the actionListener for the "save" button of the notebook's SQL panel.
     @param saveSQLListener The actionListener to set to the "save" buttons.
     @return the previous actionListener.
  */
  public ActionListener replaceSaveSQLListener(ActionListener saveSQLListener) {
    ActionListener previousSaveSQLListener = this.saveSQLListener;
    // When the notebook has an SQL panel, its save button gets the new listener and its previous
    // listener is returned.
    if (getResource().getNotebook().getSQL() != null)
      previousSaveSQLListener = getResource().getNotebook().getSQL().replaceSaveListener(saveSQLListener);
    this.saveSQLListener = saveSQLListener;
    return previousSaveSQLListener;
  }
  /**
     Sets the Copy To Clipboard button.
     @param newCopyToClipboardButton new Copy To Clipboard button
  */
  public void setCopyToClipboardButton (JButton newCopyToClipboardButton) {
    copyToClipboardButton = newCopyToClipboardButton;
  }
  /**
     Sets if a warning dialog should be displayed when the user starts editing 
     the SQL.
     @param newDisplayEditWarning true if a warning dialog is to be displayed 
     when the user starts editing the SQL; otherwise false
  */
  public void setDisplayEditWarning (boolean newDisplayEditWarning) {
    displayEditWarning = newDisplayEditWarning;
  }
  /**
     Sets displayVariableValueDialog.
     @param newDisplayVariableValueDialog true if the SQL statement can be run when there are 
     unresolved parameters and a dialog is to be displayed for the user to set values; otherwise false
  */
  public void setDisplayVariableValueDialog (boolean newDisplayVariableValueDialog) {
    displayVariableValueDialog = newDisplayVariableValueDialog;
  }
  /**
     Set the property indicating when SQL is to be rebuilt.
     @param newEventBuildSQL true if SQL rebuilt after any SQL affecting panel is left;
     otherwise false
  */
  public void setEventBuildSQL (boolean newEventBuildSQL) {
    eventBuildSQL = newEventBuildSQL;
  }
  /**
     Sets the formatSQL property, which indicates if the SQL text is formatted when displayed.
     @param newFormatSQL true if the SQL text should be formatted when displayed;
     otherwise false
  */
  public void setFormatSQL (boolean newFormatSQL) {
    formatSQL = newFormatSQL;
  }
  /**
     Sets if parameters are to be displayed as question marks (true) or as
     appropriately typed data (false).
     @param newParametersToQuestionMark true if the parameters are to be displayed as question marks (true) or as
     appropriately typed data (false); otherwise false
  */
  public void setParametersToQuestionMark (boolean newParametersToQuestionMark) {
    parametersToQuestionMark = newParametersToQuestionMark;
  }
  /**
     Sets the SQLAssistSQLPanel runButton.
     @param newRunButton run button for the SQLAssistSQLPanel.
  */
  public void setRunButton (JButton newRunButton) {
    runButton = newRunButton;
  }
  /**
     Sets the SQLAssistSQLPanel saveSQLButton.
     @param newSaveSQLButton button for the SQLAssistSQLPanel.
  */
  public void setSaveSQLButton (JButton newSaveSQLButton) {
    saveSQLButton = newSaveSQLButton;
  }
  /**
     Sets the schemaQualified Names property, which indicates if the fully qualified columns and tables are 
     to be displayed in the sql statement.
     @param newSchemaQualifiedNames true if the fully qualified columns and tables are
     to be displayed in the sql statement; otherwise false
  */
  public void setSchemaQualifiedNames (boolean newSchemaQualifiedNames) {
    schemaQualifiedNames = newSchemaQualifiedNames;
  }
  /**
     Sets the schema qualified names checkbox.
     @param newSchemaQualifiedNamesCheckbox schema qualified names checkbox
  */
  public void setSchemaQualifiedNamesCheckbox (JCheckBox newSchemaQualifiedNamesCheckbox) {
    schemaQualifiedNamesCheckbox = newSchemaQualifiedNamesCheckbox;
  }
  /**
     Sets the SQLAssistSQLPanel statementTextArea.
     @param newStatementTextArea text area for the SQLAssistSQLPanel.
  */
  public void setStatementTextArea (JTextArea newStatementTextArea) {
    statementTextArea = newStatementTextArea;
  }
  /**
     Sets the property indicating if the database supports the ability to build SQL and run SQL
     commands.
     @param newSupportBuildSQL true if the database supports the ability to build SQL and run SQL
     commands; otherwise false
  */
  public void setSupportBuildSQL (boolean newSupportBuildSQL) {
    supportBuildSQL = newSupportBuildSQL;
  }
  /**
     Sets the property indicating if the database supports the ability to edit the sql statement.
     @param newSupportEditSQL true if the database supports editing the sql statement;
     otherwise false
  */
  public void setSupportEditSQL (boolean newSupportEditSQL) {
    supportEditSQL = newSupportEditSQL;
  }
  /**
     Sets the property indicating if the database supports converting character data to the
     column type when executing a PreparedStatement.  For example, if the column type is
     smallint and the value '5' is set, the database will cast it automatically to 5.  This
     attribute effects only the behavior of the parameter panel where the user enters values
     for each parameter marker.
     @param newSupportPrepstmtTypeConversion true if the database will cast the data to the proper
     data type; otherwise false
  */
  public void setSupportPrepstmtTypeConversion (boolean newSupportPrepstmtTypeConversion) {
    supportPrepstmtTypeConversion = newSupportPrepstmtTypeConversion;
  }
  /**
     Sets the property indicating if the database supports case sensitive (mixed case) names.
     @param newSupportQuoteMixedCaseNames true if the quoteMixedCaseNames property is to be true; otherwise false
  */
  public void setSupportQuoteMixedCaseNames (boolean newSupportQuoteMixedCaseNames) {
    supportQuoteMixedCaseNames = newSupportQuoteMixedCaseNames;
  }
  /**
     Sets the property indicating if the database supports the ability to copy the results to clipboard.
     @param newSupportResultsCopyToClipboard true if the database supports results copy to clipboard;
     otherwise false
  */
  public void setSupportResultsCopyToClipboard (boolean newSupportResultsCopyToClipboard) {
    supportResultsCopyToClipboard = newSupportResultsCopyToClipboard;
  }
  /**
     Sets the property indicating if the database supports the ability to run the delete statement.
     @param newSupportRunSQLDelete true if the database supports deletes; otherwise false
  */
  public void setSupportRunSQLDelete (boolean newSupportRunSQLDelete) {
    supportRunSQLDelete = newSupportRunSQLDelete;
  }
  /**
     Sets the property indicating if the database supports the ability to run the insert statement.
     @param newSupportRunSQLInsert true if the database supports inserts; otherwise false
  */
  public void setSupportRunSQLInsert (boolean newSupportRunSQLInsert) {
    supportRunSQLInsert = newSupportRunSQLInsert;
  }
  /**
     Sets the property indicating if the database supports the ability to run the select statement.
     @param newSupportRunSQLSelect true if the database supports selects; otherwise false
  */
  public void setSupportRunSQLSelect (boolean newSupportRunSQLSelect) {
    supportRunSQLSelect = newSupportRunSQLSelect;
  }
  /**
     Sets the property indicating if the database supports the ability to run the selectUnique statement.
     @param newSupportRunSQLSelectUnique true if the database supports select unique; otherwise false
  */
  public void setSupportRunSQLSelectUnique (boolean newSupportRunSQLSelectUnique) {
    supportRunSQLSelectUnique = newSupportRunSQLSelectUnique;
  }
  /**
     Sets the property indicating if the database supports the ability to run the udpate statement.
     @param newSupportRunSQLUpdate true if the database supports updates; otherwise false
  */
  public void setSupportRunSQLUpdate (boolean newSupportRunSQLUpdate) {
    supportRunSQLUpdate = newSupportRunSQLUpdate;
  }
  /**
     Sets the property indicating if the database supports the ability to save the results.
     @param newSupportSaveResults true if the database supports saving results; otherwise false
  */
  public void setSupportSaveResults (boolean newSupportSaveResults) {
    supportSaveResults = newSupportSaveResults;
  }
  /**
     Sets the property indicating if the database supports the ability to save the sql statement.
     @param newSupportSaveSQL true if the database supports saving the sql statement; otherwise false
  */
  public void setSupportSaveSQL (boolean newSupportSaveSQL) {
    supportSaveSQL = newSupportSaveSQL;
  }
  /**
     Sets the property indicating if the properties (ie tables, schemaQualifiedNames, etc)
     should be stored in the property file.
     @param newSupportSavingSQLProperties true if the properties are to be stored in the
     property file; otherwise false
  */
  public void setSupportSavingSQLProperties (boolean newSupportSavingSQLProperties) {
    supportSavingSQLProperties = newSupportSavingSQLProperties;
  }
  /**
     Sets the property indicating if the database supports the ability to copy the sql statement
     to the clipboard.
     @param newSupportSQLCopyToClipboard true if the database supports the ability to copy the
     sql statement to the clipboard; otherwise false
  */
  public void setSupportSQLCopyToClipboard (boolean newSupportSQLCopyToClipboard) {
    supportSQLCopyToClipboard = newSupportSQLCopyToClipboard;
  }
  /**
     Sets the SQLAssistSQLPanel undoButton.
     @param newUndoButton object undo button for the SQLAssistSQLPanel.
  */
  public void setUndoButton (JButton newUndoButton) {
    undoButton = newUndoButton;
  }
  /**
     Returns the Set clause variable data.
  */
  public Vector getSetVariableData() {

    // Only insert and update have set-clause variables; every other type gets an empty vector, so
    // callers never receive null.
    Vector setVariableData = null;
    /* 2 is insert, 3 is update */
    switch (getResource().getQuery().getType()) {
      case 2:
        setVariableData = getResource().getNotebook().getInsert().getSetVariableData();
        break;
      case 3:
        setVariableData = getResource().getNotebook().getUpdate().getSetVariableData();
        break;
    }
    if (setVariableData == null)
      setVariableData = new Vector();
    return setVariableData;
  }
  /**
     Returns the Condition clause variable data.
  */
  public Vector getConditionVariableData() {

    Vector conditionVariableData = getResource().getNotebook().getCondition().getConditionVariableData();
    // A null from the condition panel becomes an empty vector, so callers never receive null.
    if (conditionVariableData == null)
      conditionVariableData = new Vector();
    return conditionVariableData;
  }

}
