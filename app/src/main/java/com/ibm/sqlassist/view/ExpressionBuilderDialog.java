/*
 * Runs a modal dialog in which a user builds an SQL column expression or condition by picking
 * columns, operators, CASE keywords, functions, constants and typed values, each pick being
 * spliced into one expression string at the text area's caret. build() fills the lists from static
 * arrays chosen by the database type, lays out the window and registers the dialog itself as the
 * listener for nearly every control. As a result, actionPerformed, keyPressed, mouseClicked,
 * valueChanged, focusLost and propertyChange all route into updateAndSetExpression or the undo,
 * redo and clear helpers. Those helpers share expressionString, the expressionList history and
 * redoList, and keep the buttons' enabled states in step with them. Callers construct the dialog,
 * may call populateColumnSelector and the setSupport methods, then call setVisible(true); after it
 * closes, getExpression returns the text only if OK was pressed.
 */
package com.ibm.sqlassist.view;

import com.ibm.db2.tools.common.AssistField;
import com.ibm.db2.tools.common.UIButtonbarLayout;
import com.ibm.db2.tools.common.support.EllipsisDialog;
import com.ibm.eNetwork.HOD.HODJVMProperties;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.sqlassist.common.DatabaseObject;
import com.ibm.sqlassist.common.ListComponent;
import com.ibm.sqlassist.common.SQLAssistStrings;
import com.ibm.sqlassist.common.Utilities;
import com.ibm.sqlassist.support.ColumnSelectorItem;
import com.ibm.sqlassist.support.FunctionSignatures;
import com.ibm.sqlassist.support.FunctionSignatures390;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Method;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * This class provides a dialog for building SQL column expressions and
 * conditions.
 *
 */
public class ExpressionBuilderDialog extends JDialog implements
   EllipsisDialog
 , ActionListener
 , KeyListener
 , MouseListener
 , ListSelectionListener
 , FocusListener
 , PropertyChangeListener
{

   /**
    * Codes for myDbObjType: DBOBJ390 selects the FunctionSignatures390 lists and hides the
    * DataLink, StructType and Encryption functions, while DBOBJDEF selects FunctionSignatures and
    * shows all categories.
    */
   private static final int DBOBJDEF = 0;
   private static final int DBOBJ390 = 1;

   /**
    * Set once by each constructor through getDbObjType() before build() runs; later changes to the
    * database object's product name do not update it.
    */
   private int myDbObjType;
   /**
    * True when building column expressions, false for conditions; in column mode the operator list
    * leaves out predicate and logical operators, and the AND, OR, = and <> buttons start disabled.
    */
   private boolean myIsColumnExpressionFlag;
   /**
    * When true, the constants category box offers a second Warehouse entry that lists
    * warehouseConstants; it changes only through setSupportDWCConstants, which refills both
    * constant controls.
    */
   private boolean mySupportDWCConstantsFlag = false;
   private DatabaseObject myDatabase;
   private Frame myFrame;
   /**
    * Schema handed to FormatDateDialog; null means the Date and Time category uses
    * dateTimeFunctions, and any non-null value, even an empty string, switches to
    * dateTimeFunctionsWithFormatDate.
    */
   private String myFormatDateFunctionSchema = null;

   /**
    * Used to permit selection of columns or expressions.
    */
   private ColumnSelector myColumnSelector;

   /**
    * Shared by all instances and read only inside build(), so setEntryConfirmButtonIcon must be
    * called before a dialog is constructed for the icon button to appear; null gives a text OK
    * button instead.
    */
   private static Icon myEntryConfirmButtonIcon = null;
   /**
    * Action command attached to the root pane's Escape key binding; actionPerformed checks for it
    * before looking at the event source and treats it as Cancel.
    */
   public static final String escapeCommand = "Escape";
   /**
    * Records whether the expression contained the CASE keyword at the last handleCase() call, so
    * the operator list is refilled only when that state flips.
    */
   private boolean caseUsed;
   /**
    * Listbox containing operators you can use to build your
    * expression.
    */
   private ListComponent operatorList;
   /**
    * Listbox containing order of events for a CASE expression.
    */
   private ListComponent caseList;
   /**
    * Category selector for functionsList; fillFunctionsList matches its item text against
    * SQLAssistStrings values, and an action event from it refills the list.
    */
   private JComboBox functionsCategoriesList;
   /**
    * Listbox containing functions you can use to build your expression.
    */
   private ListComponent functionsList;
   /**
    * Category selector for constantsList, holding the Database entry and, when warehouse constants
    * are enabled, a Warehouse entry.
    */
   private JComboBox constantsCategoriesList;
   private ListComponent constantsList;
   private JTextField calculatedField;
   /**
    * Shows expressionString; the user may also type into it directly, and focusLost copies those
    * edits back into expressionString and the undo history.
    */
   private JTextArea expressionArea;
   /**
    * The field in which you enter a value for your expression.
    */
   private JTextField valueField;
   /**
    * Single-line status field, wrapped by Utilities.buildStatusbarPanel and reset to
    * defaultStatusText when a list selection changes.
    */
   private JTextField statusbar;
   private JButton cancelButton, helpButton, okButton, clearButton, undoButton,
   redoButton, valueButton, checkButton;

   // Operator shortcut buttons
   private JButton andButton, orButton, equalsButton, notEqualsButton,
   openParenButton, closeParenButton;
   private int maxResults = 25;

   /**
    * The definition of the expression, including parentheses.
    */
   private String expressionString = "";
   /**
    * Used to implement the Undo function.
    */
   private Vector expressionList;
   /**
    * Used to implement the Redo function.
    */
   private Vector redoList;
   private String lastClickExpressionString = "";
   private String calculatedColumnNameString = "";
   /**
    * Static, so the instruction text assigned in build() is shared by all instances.
    */
   private static String defaultStatusText;

   /**
    * Set only by processOKButton and cleared each time the dialog is shown; getExpression returns
    * null while it is false, so Cancel, Escape and closing the window all yield null.
    */
   private boolean okPressed = false;
   /**
    * Supplies the accessibility descriptions from the dba message group and handles the request
    * raised by the Help button.
    */
   private Environment env = Environment.createEnvironment();

   /**
    * Entries of functionsCategoriesList in display order, the first being the All category that
    * build() leaves selected; fillFunctionsList compares the selected text against these same
    * SQLAssistStrings values.
    */
   private static final String functionCategories[] = {
      SQLAssistStrings.getText(SQLAssistStrings.ExprBuilderFunctionsAll),
      SQLAssistStrings.getText(SQLAssistStrings.ExprBuilderFunctionsConversion),
      SQLAssistStrings.getText(SQLAssistStrings.ExprBuilderFunctionsDataLink),
      SQLAssistStrings.getText(SQLAssistStrings.ExprBuilderFunctionsDateTime),
      SQLAssistStrings.getText(SQLAssistStrings.ExprBuilderFunctionsDB2),
      SQLAssistStrings.getText(SQLAssistStrings.ExprBuilderFunctionsEncryption),
      SQLAssistStrings.getText(SQLAssistStrings.ExprBuilderFunctionsLogical),
      SQLAssistStrings.getText(SQLAssistStrings.ExprBuilderFunctionsMath),
      SQLAssistStrings.getText(SQLAssistStrings.ExprBuilderFunctionsStructType),
      SQLAssistStrings.getText(SQLAssistStrings.ExprBuilderFunctionsSummary),
      SQLAssistStrings.getText(SQLAssistStrings.ExprBuilderFunctionsText)
   };

   /**
    * Arithmetic operators, offered in both column and condition mode.
    */
   private static final String arithmeticOperators[] = {
      "+", "-", "*", "/"
   };
   /**
    * Concatenation operators used when there is no database object, or when it reports neither
    * isDB2 nor isAS400.
    */
   private static final String stringOperators[] = {
      "||", "CONCAT"
   };
   /**
    * Used instead of stringOperators when the database object reports isDB2 or isAS400, so only
    * the CONCAT keyword is offered.
    */
   private static final String stringOperatorsDB2[] = {
      "CONCAT"
   };
   /**
    * Comparison predicates, added to the operator list only when building conditions.
    */
   private static final String predicateOperators[] = {
      "=", "<>", "<", ">", ">=", "<=", "BETWEEN", "IN", "LIKE", "IS NULL", "IS NOT NULL"
   };
   /**
    * Appended after predicateOperators, again only in condition mode.
    */
   private static final String logicalOperators[] = {
      "AND", "OR", "NOT"
   };
   /**
    * Keywords shown in caseList in the order a CASE expression is written; picking one also runs
    * handleCase().
    */
   private static final String caseKeywords[] = {
      "CASE", "WHEN", "THEN", "ELSE", "END"
   };

   /**
    * Special registers listed under the Database constants category.
    */
   private static final String databaseConstants[] = {
      "CURRENT DATE", "CURRENT TIME", "CURRENT TIMESTAMP",
      "CURRENT TIMEZONE", "USER"
   };

   /**
    * Listed only under the Warehouse category, which exists only while warehouse constants are
    * enabled; they are inserted into the expression exactly as listed, with no prefix.
    */
   private static final String warehouseConstants[] = {
      "&cur_dd", "&cur_ddd", "&cur_ddmmyy", "&cur_ddmmyyyy",
      "&cur_edtn", "&cur_hour", "&cur_mm", "&cur_mmddyy",
      "&cur_mmddyyyy", "&cur_mmyy", "&cur_minute", "&cur_month",
      "&cur_qtr", "&cur_qtryy", "&cur_second", "&cur_yy",
      "&cur_yy_mm_dd", "&cur_yyyy", "&cur_yyyymm", "&cur_yyyymmdd",
      "&cur_yyyy_mm_dd", "&cur_DB2TimeStamp", "&Ncur_dd", "&Ncur_ddd",
      "&Ncur_hour", "&Ncur_minute", "&Ncur_mm", "&Ncur_mmyy",
      "&Ncur_qtr", "&Ncur_second", "&Ncur_yy", "&Ncur_yyyy",
      "&Ncur_yyyymm", "&Ncur_yyyymmdd"
   };

   /**
    * List of functions you can implement ("Conversion" category).
    */
   private static String conversionFunctions[];
   /**
    * List of functions you can implement ("Date and Time" category).
    * Used if there is no schema for the FormatDate() function.
    */
   private static String dateTimeFunctions[];
   /**
    * List of functions you can implement ("Date and Time" category).
    * Used if there is a schema for the FormatDate() function.
    */
   private static String dateTimeFunctionsWithFormatDate[];
   /**
    * List of functions you can implement ("DB2" category).
    */
   private static String db2Functions[];
   /**
    * List of functions you can implement ("Logical" category).
    */
   private static String logicalFunctions[];
   /**
    * List of functions you can implement ("Math" category).
    */
   private static String mathFunctions[];
   /**
    * List of functions you can implement ("Summary" category).
    */
   private static String summaryFunctions[];
   /**
    * List of functions you can implement ("Text" category).
    */
   private static String textFunctions[];

   /**
    * List of functions you can implement ("DataLink" category).
    */
   private static String dataLinkFunctions[];

   /**
    * List of functions you can implement ("StructType" category).
    */
   private static String structTypeFunctions[];

   /**
    * List of functions you can implement ("Encryption" category).
    */
   private static String encryptionFunctions[];

   /**
    * handleCase() searches for this with a case-sensitive indexOf, so lowercase case in a typed
    * expression does not count, while a longer word such as UPPERCASE does.
    */
   private static final String caseKeyword = "CASE";
   private static final String andKeyword = "AND";
   private static final String orKeyword = "OR";
   private static final String equalsKeyword = "=";
   private static final String notEqualsKeyword = "<>";
   private static final String openParenKeyword = "(";
   private static final String closeParenKeyword = ")";
   private static final String delimiter = " ";
   /**
    * fillFunctionsListBox appends this to each entry of functionsList, and
    * addFunctionSelectionToExpression uses it to cut the function name back out.
    */
   private static final String dots = "...";
   private static final String copyright =
      "Licensed Materials -- "
      + "Property of Northwind Systems\n"
      + "(c) Copyright Northwind Systems, "
      + "1999.\n"
      + "All Rights Reserved.\n"
      + "US Government Users Restricted Rights -\n"
      + "Use, duplication or disclosure restricted by\n"
      + "GSA ADP Schedule Contract with Northwind Systems.";


   /**
    * Builds the dialog for an existing database object; its short product name decides the
    * function signature set, and its isDB2 and isAS400 results shape the operator list and the
    * column formatting.
    */
   public ExpressionBuilderDialog(Frame frame,
                                  DatabaseObject database,
                                  boolean isColumnExpressionFlag)
   {
      // Modal dialog owned by frame and given an empty title; build() sets the real title from the
      // column/condition flag.
      super (frame, "", true);
      myFrame = frame;
      myDatabase = database;
      myIsColumnExpressionFlag = isColumnExpressionFlag;
      // Must run after myDatabase is assigned and before build(), which reads myDbObjType to
      // choose the static function lists.
      myDbObjType = getDbObjType();
      build();
   }


   /**
    * Constructor that does not have a DatabaseObject specified.
    *
    * @param frame The parent Frame instance.
    * @param isColumnExpressionFlag true if we are building column
    * expressions; false if we are building conditions.
    */
   public ExpressionBuilderDialog(Frame frame, boolean isColumnExpressionFlag)
   {
      super (frame, "", true);
      myFrame = frame;
      myIsColumnExpressionFlag = isColumnExpressionFlag;
      // With no database given, a placeholder object is configured whose short product name
      // matches neither literal in getDbObjType, so this constructor always produces DBOBJDEF and
      // the full set of function categories.
      myDatabase = new DatabaseObject("");
      myDatabase.setDatabaseProductName("DB2/NT");
      myDatabase.setDatabaseProductNameShort("DB2/NT");
      myDatabase.setSupportsMixedCaseQuotedIdentifiers(true);
      myDatabase.setIdentifierQuoteString("\"");
      myDbObjType = getDbObjType();
      build();
   }

   /**
    * Is where all button events and highlight selections are
    * processed.
    *
    * @param event the event that triggered the action.
    */
   public void actionPerformed(ActionEvent event)
   {
      // The Escape binding registered in build() arrives with the escapeCommand action command, so
      // it is checked first; all other events are told apart by comparing their source with the
      // dialog's controls.
      String actionString = event.getActionCommand();

      // Handle reason for actionPerformed() being called
      if (actionString != null && actionString.equals(escapeCommand)) {
         processCancelButton();
      } else {
         if (event.getSource().equals(okButton)) {
            processOKButton();
         } else if (event.getSource().equals(cancelButton)) {
            processCancelButton();
         } else if (event.getSource().equals(helpButton)) {
            showHelp();
         } else if (event.getSource().equals(andButton)) {
            // Each operator shortcut button inserts its fixed keyword at the caret through
            // updateAndSetExpression, which also records an undo step.
            updateAndSetExpression(andKeyword);
         } else if (event.getSource().equals(orButton)) {
            updateAndSetExpression(orKeyword);
         } else if (event.getSource().equals(equalsButton)) {
            updateAndSetExpression(equalsKeyword);
         } else if (event.getSource().equals(notEqualsButton)) {
            updateAndSetExpression(notEqualsKeyword);
         } else if (event.getSource().equals(openParenButton)) {
            updateAndSetExpression(openParenKeyword);
         } else if (event.getSource().equals(closeParenButton)) {
            updateAndSetExpression(closeParenKeyword);
         } else if (event.getSource().equals(clearButton)) {
            performClear();
         } else if (event.getSource().equals(checkButton)) {
            // The confirm button goes through addSelectionToExpression, which inserts the current
            // valueField text.
            addSelectionToExpression(event);
         } else if (event.getSource().equals(valueButton)) {
            processValueLookupButton();
         } else if (event.getSource().equals(undoButton)) {
            performUndo();
         } else if (event.getSource().equals(redoButton)) {
            performRedo();
         } else if (event.getSource().equals(functionsCategoriesList)) {
            // An action event from a combo box means a new category was chosen, so the matching
            // list is rebuilt.
            fillFunctionsList();
         } else if (event.getSource().equals(constantsCategoriesList)) {
            fillConstantsList();
         }
      }
   }

   /**
    * Inserts the item the event refers to: the selected value of one of the four selectable lists,
    * or the value field's text for Enter in the field or a click on checkButton; events from any
    * other source are ignored.
    */
   private void addSelectionToExpression(EventObject event)
   {
      if (event.getSource().equals(functionsList) ||
          event.getSource().equals(constantsList) ||
          event.getSource().equals(operatorList) ||
          event.getSource().equals(caseList)) {
         updateAndSetExpression((String) (
                                   (JList) event.getSource()).getSelectedValue());
         // A CASE keyword may change the CASE state, so handleCase re-evaluates expressionString
         // after the insertion.
         if (event.getSource().equals(caseList)) {
            handleCase();
         }
      } else if (event.getSource().equals(valueField) ||
                 event.getSource().equals(checkButton)) {
         // The field text is inserted as typed, with no quoting; an empty field adds nothing
         // because updateAndSetExpression ignores empty strings.
         updateAndSetExpression(valueField.getText());
      }
   }
   /**
    * Opens an argument dialog for the selected function and inserts whatever text it returns from
    * getParameters; only functionsList's current selection is used, not the event's details.
    */
   private void addFunctionSelectionToExpression(EventObject event)
   {
      String selectedValue =
         (String) functionsList.getSelectedValue();
      // Entries carry the dots suffix, so the name is everything before the first "..."; for
      // example "FormatDate..." gives "FormatDate".
      String functionName =
         selectedValue.substring(0, selectedValue.indexOf(dots));
      // FormatDate gets its own dialog, which receives the available columns and
      // myFormatDateFunctionSchema.
      if (functionName.equals("FormatDate")) {
         FormatDateDialog dialog = new FormatDateDialog(
            myFrame, myColumnSelector.getAvailableColumns());
         dialog.setLocationRelativeTo(this);
         dialog.setSchema(myFormatDateFunctionSchema);
         dialog.setVisible(true);
         // The returned parameter text is inserted at the caret; an empty result leaves both the
         // expression and the history unchanged.
         updateAndSetExpression(dialog.getParameters());
      } else {
         // Any other function opens FunctionArgumentsDialog, which also receives the database type
         // code and the database object.
         FunctionArgumentsDialog dialog = new FunctionArgumentsDialog(
            myFrame, functionName,
            myColumnSelector.getAvailableColumns(),
            myDbObjType,
            myDatabase);
         dialog.setLocationRelativeTo(this);
         dialog.setVisible(true);
         updateAndSetExpression(dialog.getParameters());
      }
   }
   /**
    * Assembles the whole dialog: it loads the function arrays, creates and fills each list, lays
    * out the panels, sizes the window, and only then registers listeners and sets the initial
    * status and button states.
    */
   private void build()
   {
      // The function arrays are static fields shared by all instances, and each build() reassigns
      // them from the source that matches this dialog's type.
      if (myDbObjType == DBOBJ390) {

         conversionFunctions = FunctionSignatures390.getConversionFunctions();
         dateTimeFunctions = FunctionSignatures390.getDateTimeFunctions();
         dateTimeFunctionsWithFormatDate =
            FunctionSignatures390.getDateTimeFunctionsWithFormatDate();
         db2Functions = FunctionSignatures390.getDb2Functions();
         logicalFunctions = FunctionSignatures390.getLogicalFunctions();
         mathFunctions = FunctionSignatures390.getMathFunctions();
         summaryFunctions = FunctionSignatures390.getSummaryFunctions();
         textFunctions = FunctionSignatures390.getTextFunctions();
      } else {
         conversionFunctions = FunctionSignatures.getConversionFunctions();
         dateTimeFunctions = FunctionSignatures.getDateTimeFunctions();
         dateTimeFunctionsWithFormatDate =
            FunctionSignatures.getDateTimeFunctionsWithFormatDate();
         db2Functions = FunctionSignatures.getDb2Functions();
         logicalFunctions = FunctionSignatures.getLogicalFunctions();
         mathFunctions = FunctionSignatures.getMathFunctions();
         summaryFunctions = FunctionSignatures.getSummaryFunctions();
         textFunctions = FunctionSignatures.getTextFunctions();
         // The DataLink, StructType and Encryption lists are loaded only here; for DBOBJ390 they
         // keep whatever they held before, and fillFunctionsList reads them only when the type is
         // not DBOBJ390.
         dataLinkFunctions = FunctionSignatures.getDataLinkFunctions();
         structTypeFunctions = FunctionSignatures.getStructTypeFunctions();
         encryptionFunctions = FunctionSignatures.getEncryptionFunctions();
      }

      if (myIsColumnExpressionFlag) {
         setTitle(SQLAssistStrings.getText(
                     SQLAssistStrings.ExprBuilderDialogTitleColumns));
      } else {
         setTitle(SQLAssistStrings.getText(
                     SQLAssistStrings.ExprBuilderDialogTitleConditions));
      }

      expressionList = new Vector();
      redoList = new Vector();
      caseUsed = false;

      // format prefixes names that start with & with a colon when the database reports isDB2 or
      // isAS400, so "&cur_dd" becomes ":&cur_dd"; other names are trimmed and returned as they
      // are, and null gives an empty string.
      myColumnSelector = new ColumnSelector(myDatabase) {
         public String format(Object object)
         {
            String objectName = "";
            if (object != null) {
               objectName = object.toString().trim();
               if (objectName.startsWith("&") &&
                   myDatabase != null &&
                   (myDatabase.isDB2() || myDatabase.isAS400()))
               {
                  return ":" + objectName;
               }
            }
            return objectName;
         }
      };
      operatorList = new ListComponent(false);
      fillOperatorList();
      caseList = new ListComponent(false);
      fillCaseList();
      functionsCategoriesList = new JComboBox();
      functionsList = new ListComponent(false);
      // The functions combo must hold its categories before fillFunctionsList reads its selected
      // item; adding the first item to an empty JComboBox selects it, so the All category is shown
      // initially.
      fillFunctionsCategoriesList();
      fillFunctionsList();
      constantsCategoriesList = new JComboBox();
      constantsList = new ListComponent(false);
      fillConstantsCategoryList();
      fillConstantsList();
      calculatedField = new JTextField();
      // Three rows by forty columns sets the text area's preferred size, and its scroll pane grows
      // with the bottom panel.
      expressionArea = new JTextArea(
         "",
         3,
         40);
      expressionArea.setMargin(new Insets(0, 2, 0, 2));
      valueField = new JTextField();

      andButton =
         new JButton(SQLAssistStrings.getText(SQLAssistStrings.OperatorAnd));
      orButton =
         new JButton(SQLAssistStrings.getText(SQLAssistStrings.OperatorOr));
      equalsButton = new JButton(equalsKeyword);
      notEqualsButton = new JButton(notEqualsKeyword);
      openParenButton =
         new JButton(SQLAssistStrings.getText(SQLAssistStrings.OperatorOpenParen));
      closeParenButton =
         new JButton(SQLAssistStrings.getText(SQLAssistStrings.OperatorCloseParen));

      cancelButton =
         new JButton(SQLAssistStrings.getText(SQLAssistStrings.CommonCancelButton));
      helpButton =
         new JButton(SQLAssistStrings.getText(SQLAssistStrings.CommonHelpButton));
      okButton =
         new JButton(SQLAssistStrings.getText(SQLAssistStrings.CommonOKButton));
      cancelButton.getAccessibleContext().setAccessibleDescription(
         SQLAssistStrings.getText(
            SQLAssistStrings.CommonCancelButton));
      helpButton.getAccessibleContext().setAccessibleDescription(
         SQLAssistStrings.getText(
            SQLAssistStrings.CommonHelpButton));
      okButton.getAccessibleContext().setAccessibleDescription(
         SQLAssistStrings.getText(
            SQLAssistStrings.CommonOKButton));

      clearButton = new JButton(
         SQLAssistStrings.getText(SQLAssistStrings.ExprBuilderClearButton));
      undoButton = new JButton(
         SQLAssistStrings.getText(SQLAssistStrings.ExprBuilderUndoButton));
      redoButton = new JButton(
         SQLAssistStrings.getText(SQLAssistStrings.ExprBuilderRedoButton));

      // The accessible descriptions come from the dba message group of env, whereas the visible
      // button labels come from SQLAssistStrings.
      andButton.getAccessibleContext().setAccessibleDescription(
         env.getMessage("dba", "andButton_DESC"));
      orButton.getAccessibleContext().setAccessibleDescription(
         env.getMessage("dba", "orButton_DESC"));
      equalsButton.getAccessibleContext().setAccessibleDescription(
         env.getMessage("dba", "equalsButton_DESC"));
      notEqualsButton.getAccessibleContext().setAccessibleDescription(
         env.getMessage("dba", "notEqualsButton_DESC"));
      openParenButton.getAccessibleContext().setAccessibleDescription(
         env.getMessage("dba", "openParenButton_DESC"));
      closeParenButton.getAccessibleContext().setAccessibleDescription(
         env.getMessage("dba", "closeParenButton_DESC"));
      clearButton.getAccessibleContext().setAccessibleDescription(
         env.getMessage("dba", "ExprBuilderClearButton_DESC"));
      undoButton.getAccessibleContext().setAccessibleDescription(
         env.getMessage("dba", "ExprBuilderUndoButton_DESC"));
      redoButton.getAccessibleContext().setAccessibleDescription(
         env.getMessage("dba", "ExprBuilderRedoButton_DESC"));

      // Sets the next focus target for these components: operatorList to caseList to valueField,
      // and functionsCategoriesList through functionsList, constantsCategoriesList and
      // constantsList to andButton; other components keep the default order.
      operatorList.setNextFocusableComponent(caseList);
      caseList.setNextFocusableComponent(valueField);
      functionsCategoriesList.setNextFocusableComponent(functionsList);
      functionsList.setNextFocusableComponent(constantsCategoriesList);
      constantsCategoriesList.setNextFocusableComponent(constantsList);
      constantsList.setNextFocusableComponent(andButton);

      // Without a shared icon the confirm button is a plain OK-labelled button; with one it is an
      // icon-only button whose accessible name and description take the place of the missing text.
      if (getEntryConfirmButtonIcon() == null) {
         checkButton = new JButton(
            SQLAssistStrings.getText(SQLAssistStrings.CommonOKButton));
      } else {
         checkButton = new JButton("") {

            public Dimension getPreferredSize()
            {
               return new Dimension(15, 5);
            }
         };
         checkButton.setIcon(getEntryConfirmButtonIcon());
         checkButton.getAccessibleContext().setAccessibleName(env.getMessage("dba", "ExprBuilderCheckButton_NAME"));
         checkButton.getAccessibleContext().setAccessibleDescription(env.getMessage("dba", "ExprBuilderCheckButton_DESC"));
      }
      // keyReleased enables the confirm button only while valueField holds text, so it starts
      // disabled.
      checkButton.setEnabled(false);

      valueButton = new JButton(
         SQLAssistStrings.getText(SQLAssistStrings.ExprBuilderFindButton));
      valueButton.setEnabled(false);

      // Binds Escape on the root pane for the whole focused window, so it cancels whichever
      // control has focus.
      registerKeyboardAction(this, escapeCommand, KeyEvent.VK_ESCAPE);

      // Status bar field.
      statusbar = new JTextField();

      // Layout panels and general components.
      JPanel instructionsPanel = new JPanel();
      instructionsPanel.setLayout(new BorderLayout());
      instructionsPanel.add(new JLabel(" "), BorderLayout.NORTH);
      String message;
      // Column mode and condition mode show different instruction text above the controls.
      if (myIsColumnExpressionFlag) {
         message =
            SQLAssistStrings.getText(
               SQLAssistStrings.ExprBuilderDialogInstructions3);
      } else {
         message =
            SQLAssistStrings.getText(
               SQLAssistStrings.ExprBuilderDialogInstructions);
      }
      instructionsPanel.add(new JLabel(message), BorderLayout.WEST);
      instructionsPanel.add(new JLabel(" "), BorderLayout.SOUTH);

      JPanel dialogPanel = new JPanel();
      GridBagLayout gbLayout = new GridBagLayout();
      // One GridBagConstraints object is reused for every cell, so each block below sets the
      // fields it needs and any field it leaves alone carries over; for example, the anchor stays
      // NORTHWEST throughout.
      GridBagConstraints gbConstraints = new GridBagConstraints();
      dialogPanel.setLayout(gbLayout);
      // Layout components in main panel.
      // Columns Label:
      gbConstraints.gridx = 0;
      gbConstraints.gridy = 0;
      gbConstraints.anchor = GridBagConstraints.NORTHWEST;
      JLabel columnsLabel = new JLabel(
         SQLAssistStrings.getText(
            SQLAssistStrings.ExprBuilderColumns));
      columnsLabel.getAccessibleContext().setAccessibleDescription(env.getMessage("dba", "ExprBuilderAvailColumns_DESC"));
      dialogPanel.add(columnsLabel, gbConstraints);
      columnsLabel.setLabelFor(myColumnSelector.getmyAvailableColumnsTree());
      // Column Selection list:
      gbConstraints.gridx = 0;
      gbConstraints.gridy = 1;
      gbConstraints.gridwidth = 1;
      // The column selector occupies column 0 from row 1 down to the last row and takes all the
      // horizontal and vertical weight of that column.
      gbConstraints.gridheight = GridBagConstraints.REMAINDER;
      gbConstraints.weightx = 1.0d;
      gbConstraints.weighty = 1.0d;
      gbConstraints.fill = GridBagConstraints.BOTH;
      dialogPanel.add(myColumnSelector, gbConstraints);
      // Horizontal strut 1:
      gbConstraints.gridx = 1;
      gbConstraints.gridy = 0;
      gbConstraints.weightx = 0.0d;
      gbConstraints.weighty = 0.0d;
      // Five-pixel struts in columns 1, 3 and 5 separate the four content columns.
      dialogPanel.add(Box.createHorizontalStrut(5), gbConstraints);
      // Operators label:
      gbConstraints.gridx = 2;
      gbConstraints.gridwidth = 1;
      gbConstraints.gridheight = 1;
      gbConstraints.weightx = 0.0d;
      gbConstraints.weighty = 0.0d;
      gbConstraints.fill = GridBagConstraints.NONE;
      JLabel operatorsLabel = new JLabel(
         SQLAssistStrings.getText(
            SQLAssistStrings.ExprBuilderOperators));
      operatorsLabel.getAccessibleContext().setAccessibleDescription(env.getMessage("dba", "ExprBuilderOperators_DESC"));
      dialogPanel.add(operatorsLabel, gbConstraints);
      // Operator Selection list:
      gbConstraints.gridy = 1;
      // Operators fill rows 1 to 4 of column 2; the CASE label below takes row 5 and the CASE list
      // takes rows 6 onward.
      gbConstraints.gridheight = 4;
      gbConstraints.weightx = 0.5d;
      gbConstraints.weighty = 1.0d;
      gbConstraints.fill = GridBagConstraints.BOTH;
      JScrollPane operatorListScroller = new JScrollPane(operatorList);
      dialogPanel.add(operatorListScroller, gbConstraints);
      operatorsLabel.setLabelFor(operatorListScroller);
      // A JLabel holds a single labelFor target, so this second call replaces the scroll pane with
      // the list itself; the CASE and value labels below follow the same pattern.
      operatorsLabel.setLabelFor(operatorList);
      // CASE label:
      gbConstraints.gridy = 5;
      gbConstraints.gridwidth = 1;
      gbConstraints.gridheight = 1;
      gbConstraints.weightx = 0.0d;
      gbConstraints.weighty = 0.0d;
      gbConstraints.fill = GridBagConstraints.NONE;

      JLabel caseLabel = new JLabel(
         SQLAssistStrings.getText(
            SQLAssistStrings.ExprBuilderCase));
      caseLabel.getAccessibleContext().setAccessibleDescription(
         env.getMessage("dba", "ExprBuilderCase_DESC"));

      dialogPanel.add(caseLabel, gbConstraints);
      // CASE Selection list:
      gbConstraints.gridy = 6;
      gbConstraints.gridheight = GridBagConstraints.REMAINDER;
      gbConstraints.weightx = 0.5d;
      gbConstraints.weighty = 1.0d;
      gbConstraints.fill = GridBagConstraints.BOTH;
      JScrollPane caseListScroller = new JScrollPane(caseList);
      dialogPanel.add(caseListScroller, gbConstraints);
      caseLabel.setLabelFor(caseListScroller);
      caseLabel.setLabelFor(caseList);
      // Horizontal strut 3:
      gbConstraints.gridx = 3;
      gbConstraints.gridy = 0;
      gbConstraints.weightx = 0.0d;
      gbConstraints.weighty = 0.0d;
      dialogPanel.add(Box.createHorizontalStrut(5), gbConstraints);
      // Value label:
      gbConstraints.gridx = 4;
      gbConstraints.gridwidth = 1;
      gbConstraints.gridheight = 1;
      gbConstraints.weightx = 0.0d;
      gbConstraints.weighty = 0.0d;
      gbConstraints.fill = GridBagConstraints.NONE;
      JLabel valueLabel = new JLabel(
         SQLAssistStrings.getText(
            SQLAssistStrings.ExprBuilderValue));
      valueLabel.getAccessibleContext().setAccessibleDescription(
         env.getMessage("dba", "ExprBuilderValue_DESC"));
      dialogPanel.add(valueLabel, gbConstraints);
      // Value Entry field with its confirm button:
      JPanel checkButtonPanel = new JPanel();
      checkButtonPanel.setLayout(new GridBagLayout());
      checkButtonPanel.add(Box.createHorizontalStrut(4));
      checkButtonPanel.add(checkButton);
      checkButtonPanel.add(Box.createHorizontalStrut(4));

      JPanel valuePanel = new JPanel();
      valuePanel.setLayout(new BorderLayout());
      JScrollPane valueScroller = new JScrollPane(valueField);
      valuePanel.add(valueScroller, BorderLayout.CENTER);
      valuePanel.add(checkButtonPanel, BorderLayout.EAST);
      valueLabel.setLabelFor(valueScroller);
      valueLabel.setLabelFor(valueField);

      gbConstraints.gridy = 1;
      // The value field and its confirm button span columns 4 to 6 on row 1, above the functions
      // and constants blocks.
      gbConstraints.gridwidth = 3;
      gbConstraints.gridheight = 1;
      gbConstraints.weightx = 0.0d;
      gbConstraints.weighty = 0.0d;
      gbConstraints.fill = GridBagConstraints.HORIZONTAL;
      dialogPanel.add(valuePanel, gbConstraints);
      // Functions label:
      gbConstraints.gridx = 4;
      gbConstraints.gridy = 2;
      gbConstraints.gridwidth = 1;
      gbConstraints.gridheight = 1;
      gbConstraints.weightx = 0.0d;
      gbConstraints.weighty = 0.0d;
      gbConstraints.fill = GridBagConstraints.NONE;
      JLabel functionsLabel = new JLabel(
         SQLAssistStrings.getText(
            SQLAssistStrings.ExprBuilderFunctions));
      functionsLabel.getAccessibleContext().setAccessibleDescription(
         env.getMessage("dba", "ExprBuilderFunctions_DESC"));
      dialogPanel.add(functionsLabel, gbConstraints);
      // Function Categories list:
      gbConstraints.gridy = 3;
      gbConstraints.gridwidth = 1;
      gbConstraints.gridheight = 1;
      gbConstraints.weightx = 0.7d;
      gbConstraints.weighty = 0d;
      gbConstraints.fill = GridBagConstraints.HORIZONTAL;
      // The category combo boxes get five pixels above and below, and the insets are reset to zero
      // for the list that follows because the constraints object is reused.
      gbConstraints.insets = new Insets(5, 0, 5, 0);
      dialogPanel.add(functionsCategoriesList, gbConstraints);
      functionsLabel.setLabelFor(functionsCategoriesList);
      // Functions Selection list:
      JLabel functionsListLabel = new JLabel(
         SQLAssistStrings.getText(
            SQLAssistStrings.ExprBuilderFunctions));
      functionsListLabel.getAccessibleContext().setAccessibleDescription(
         env.getMessage("dba", "ExprBuilderFunctions_DESC"));
      functionsListLabel.setLabelFor(functionsList);
      gbConstraints.gridy = 4;
      gbConstraints.gridwidth = 1;
      gbConstraints.gridheight = GridBagConstraints.REMAINDER;
      gbConstraints.weightx = 0.7d;
      gbConstraints.weighty = 1d;
      gbConstraints.fill = GridBagConstraints.BOTH;
      gbConstraints.insets = new Insets(0, 0, 0, 0);
      dialogPanel.add(new JScrollPane(functionsList), gbConstraints);
      // Horizontal strut 4:
      gbConstraints.gridx = 5;
      gbConstraints.gridy = 1;
      gbConstraints.weightx = 0.0d;
      gbConstraints.weighty = 0.0d;
      dialogPanel.add(Box.createHorizontalStrut(5), gbConstraints);
      // Constants label:
      gbConstraints.gridx = 6;
      gbConstraints.gridy = 2;
      gbConstraints.gridwidth = 1;
      gbConstraints.gridheight = 1;
      gbConstraints.weightx = 0d;
      gbConstraints.weighty = 0d;
      gbConstraints.fill = GridBagConstraints.NONE;
      JLabel constantsLabel = new JLabel(
         SQLAssistStrings.getText(
            SQLAssistStrings.ExprBuilderConstants));
      constantsLabel.getAccessibleContext().setAccessibleDescription(
         env.getMessage("dba", "ExprBuilderConstants_DESC"));
      dialogPanel.add(constantsLabel, gbConstraints);
      // Constants Categories list:
      gbConstraints.gridy = 3;
      gbConstraints.gridwidth = 1;
      gbConstraints.gridheight = 1;
      gbConstraints.weightx = 0.7d;
      gbConstraints.weighty = 0d;
      gbConstraints.fill = GridBagConstraints.HORIZONTAL;
      gbConstraints.insets = new Insets(5, 0, 5, 0);
      dialogPanel.add(constantsCategoriesList, gbConstraints);
      constantsLabel.setLabelFor(constantsCategoriesList);
      // Constants Selection Field:
      JLabel constantsListLabel = new JLabel(
         SQLAssistStrings.getText(
            SQLAssistStrings.ExprBuilderConstants));
      constantsListLabel.getAccessibleContext().setAccessibleDescription(
         env.getMessage("dba", "ExprBuilderConstants_DESC"));
      constantsListLabel.setLabelFor(constantsList);
      gbConstraints.gridy = 4;
      gbConstraints.gridwidth = 1;
      gbConstraints.gridheight = GridBagConstraints.REMAINDER;
      gbConstraints.weightx = 0.7d;
      gbConstraints.weighty = 1d;
      gbConstraints.fill = GridBagConstraints.BOTH;
      gbConstraints.insets = new Insets(0, 0, 0, 0);
      dialogPanel.add(
         new JScrollPane(constantsList), gbConstraints);

      JPanel bottomPanel = new JPanel(new BorderLayout());
      expressionArea.getAccessibleContext().setAccessibleName(
         env.getMessage("dba", "ExprBuilderExpression"));
      expressionArea.getAccessibleContext().setAccessibleDescription(
         env.getMessage("dba", "ExprBuilderExpression_DESC"));
      JScrollPane expressionScrollPane = new JScrollPane(expressionArea);
      if (HODJVMProperties.getMajorVersion() >= 14) {
         // Keep the scroll bars out of the focus cycle
         try {
            Class args[] = {boolean.class};
            // Looks up setFocusable(boolean) reflectively on the scroll pane's class and invokes
            // it with false on each scroll bar, which inherits the same method; it runs only when
            // HODJVMProperties reports a major version of at least 14, and any failure is printed
            // while layout continues.
            Method setFocusable = expressionScrollPane.getClass().getMethod("setFocusable", args);
            if (setFocusable != null) {
               Object nfarg[] = {new Boolean(false)};
               setFocusable.invoke(expressionScrollPane.getHorizontalScrollBar(), nfarg);
               setFocusable.invoke(expressionScrollPane.getVerticalScrollBar(), nfarg);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
      bottomPanel.add(
         expressionScrollPane,
         BorderLayout.CENTER);

      // Glue at both ends centres the shortcut buttons; 4-pixel struts pair AND/OR, =/<> and the
      // parentheses, and 25-pixel struts separate the pairs.
      Box operatorButtonsBox = Box.createHorizontalBox();
      operatorButtonsBox.add(Box.createHorizontalGlue());
      operatorButtonsBox.add(andButton);
      operatorButtonsBox.add(Box.createHorizontalStrut(4));
      operatorButtonsBox.add(orButton);
      operatorButtonsBox.add(Box.createHorizontalStrut(25));
      operatorButtonsBox.add(equalsButton);
      operatorButtonsBox.add(Box.createHorizontalStrut(4));
      operatorButtonsBox.add(notEqualsButton);
      operatorButtonsBox.add(Box.createHorizontalStrut(25));
      operatorButtonsBox.add(openParenButton);
      operatorButtonsBox.add(Box.createHorizontalStrut(4));
      operatorButtonsBox.add(closeParenButton);
      operatorButtonsBox.add(Box.createHorizontalGlue());

      JPanel lpPanel = new JPanel();
      lpPanel.setLayout(new BorderLayout());
      lpPanel.add(operatorButtonsBox, BorderLayout.CENTER);
      JLabel expressionAreaLabel =
         new JLabel(
            SQLAssistStrings.getText(
               SQLAssistStrings.ExprBuilderExpression));
      // An empty label with the same preferred size as the Expression label sits on the east side,
      // balancing the west label so the button box stays centred.
      JComponent expressionAreaLabelSpacer = new JLabel();
      expressionAreaLabelSpacer.setPreferredSize(
         expressionAreaLabel.getPreferredSize()
         );
      lpPanel.add(Box.createVerticalStrut(4), BorderLayout.NORTH);
      lpPanel.add(expressionAreaLabel, BorderLayout.WEST);
      lpPanel.add(expressionAreaLabelSpacer, BorderLayout.EAST);
      lpPanel.add(Box.createVerticalStrut(4), BorderLayout.SOUTH);
      bottomPanel.add(lpPanel, BorderLayout.NORTH);
      expressionAreaLabel.setLabelFor(expressionScrollPane);
      bottomPanel.add(
         Utilities.buildStatusbarPanel(statusbar, false), BorderLayout.SOUTH);

      JPanel bottomButtonsPanel = new JPanel();
      bottomButtonsPanel.setLayout(new UIButtonbarLayout(false));
      bottomButtonsPanel.add(clearButton);
      bottomButtonsPanel.add(undoButton);
      bottomButtonsPanel.add(redoButton);
      // Clear, Undo and Redo sit to the right of the expression area, padded on each side by
      // six-pixel struts.
      JPanel bBP = new JPanel();
      bBP.setLayout(new GridBagLayout());
      GridBagConstraints gbc2 = new GridBagConstraints();
      bBP.add(Box.createHorizontalStrut(6), gbc2);
      bBP.add(bottomButtonsPanel, gbc2);
      bBP.add(Box.createHorizontalStrut(6), gbc2);
      bottomPanel.add(bBP, BorderLayout.EAST);

      JPanel buttonsPanel = new JPanel();
      // One row of three equal cells with 10-pixel gaps keeps OK, Cancel and Help the same width,
      // and the wrapper panel pushes them to the right edge.
      buttonsPanel.setLayout(new GridLayout(1, 3, 10, 10));
      buttonsPanel.add(okButton);
      buttonsPanel.add(cancelButton);
      buttonsPanel.add(helpButton);

      JPanel buttonsWrapper = new JPanel(new BorderLayout());
      buttonsWrapper.add(buttonsPanel, BorderLayout.EAST);

      JPanel southPanel = new JPanel(new BorderLayout());
      southPanel.add(buttonsWrapper, BorderLayout.CENTER);
      southPanel.add(Box.createVerticalStrut(4), BorderLayout.NORTH);
      southPanel.add(Box.createHorizontalStrut(6), BorderLayout.EAST);
      southPanel.add(Box.createHorizontalStrut(6), BorderLayout.WEST);
      southPanel.add(Box.createVerticalStrut(4), BorderLayout.SOUTH);

      // dialogPanel gets vertical weight 1 and bottomPanel 0.3, so extra height is shared roughly
      // 10 to 3 between the selection area and the expression area.
      JPanel splitPanel = new JPanel(new GridBagLayout());
      GridBagConstraints c1 = new GridBagConstraints();
      c1.gridwidth = GridBagConstraints.REMAINDER;
      c1.fill = GridBagConstraints.BOTH;
      c1.weightx = 1d;
      c1.weighty = 1d;
      splitPanel.add(dialogPanel, c1);
      c1.weighty = 0.3d;
      splitPanel.add(bottomPanel, c1);

      Container contentPane = getContentPane();
      contentPane.add(instructionsPanel, BorderLayout.NORTH);
      contentPane.add(splitPanel, BorderLayout.CENTER);
      contentPane.add(southPanel, BorderLayout.SOUTH);

      // The confirm button is made 15 pixels wide and ten pixels taller than the value panel's
      // preferred height, which is measured after that panel is assembled.
      Dimension checkSize = new Dimension(
         15, valuePanel.getPreferredSize().height + 10);
      checkButton.setPreferredSize(checkSize);

      setResizable(true);
      // pack() sizes the window from the preferred sizes; if the result is taller than the screen,
      // the height is cut to the screen height minus 20 pixels, and otherwise the dialog is placed
      // at (50, 50).
      pack();

      Dimension size = getPreferredSize();
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      // Only the oversize case changes the size and only the other case sets the location, so a
      // dialog taller than the screen keeps its default position.
      if (size.height > screenSize.height) {
         setSize(size.width, screenSize.height - 20);
      } else {
         setLocation(50, 50);
      }

      // Listeners are attached after the lists and combo boxes are filled, so the initial fills do
      // not reach actionPerformed.
      functionsCategoriesList.addActionListener(this);
      constantsCategoriesList.addActionListener(this);
      andButton.addActionListener(this);
      orButton.addActionListener(this);
      equalsButton.addActionListener(this);
      notEqualsButton.addActionListener(this);
      openParenButton.addActionListener(this);
      closeParenButton.addActionListener(this);
      checkButton.addActionListener(this);
      valueButton.addActionListener(this);
      clearButton.addActionListener(this);
      undoButton.addActionListener(this);
      redoButton.addActionListener(this);
      okButton.addActionListener(this);
      cancelButton.addActionListener(this);
      helpButton.addActionListener(this);
      // Opening the window focuses valueField, closing it from the window frame is treated as
      // Cancel, and activation sets the status bar to its own current text.
      addWindowListener(
         new WindowAdapter() {
            public void windowOpened(WindowEvent e)
            {
               valueField.requestFocus();
            }
            public void windowClosing(WindowEvent e)
            {
               processCancelButton();
            }
            public void windowActivated(WindowEvent e)
            {
               statusbar.setText(statusbar.getText());
            }
         }
      );
      // Key events from the value field, the OK, Cancel and Help buttons and the four lists all go
      // to keyPressed and keyReleased; the column tree's key listener is added only in
      // setVisible(true).
      valueField.addKeyListener(this);
      okButton.addKeyListener(this);
      cancelButton.addKeyListener(this);
      helpButton.addKeyListener(this);
      operatorList.addKeyListener(this);
      caseList.addKeyListener(this);
      functionsList.addKeyListener(this);
      constantsList.addKeyListener(this);
      operatorList.addListSelectionListener(this);
      caseList.addListSelectionListener(this);
      functionsList.addListSelectionListener(this);
      constantsList.addListSelectionListener(this);
      // Mouse listeners are attached to the four lists only, so these are the only sources
      // mouseClicked sees.
      operatorList.addMouseListener(this);
      caseList.addMouseListener(this);
      constantsList.addMouseListener(this);
      functionsList.addMouseListener(this);
      // Only focus loss matters here: focusLost turns direct typing in the expression area into an
      // undo step.
      expressionArea.addFocusListener(this);

      defaultStatusText =
         SQLAssistStrings.getText(SQLAssistStrings.ExprBuilderDialogInstructions2);
      setStatus(defaultStatusText);

      // No expression exists yet, so Undo, Redo and Clear start disabled; in column mode the AND,
      // OR, = and <> buttons stay disabled until an item in caseList is selected, as valueChanged
      // shows.
      undoButton.setEnabled(false);
      redoButton.setEnabled(false);
      clearButton.setEnabled(false);
      if (myIsColumnExpressionFlag) {
         andButton.setEnabled(false);
         orButton.setEnabled(false);
         equalsButton.setEnabled(false);
         notEqualsButton.setEnabled(false);
      }
   }   // end build()

   /**
    * These are the non-changing set of CASE keywords  we'll use.
    */
   protected void fillCaseList()
   {
      fillListBox(caseList, caseKeywords);
   }

   /**
    * Fills the constants category list (Database, and Warehouse
    * if datawarehouse constants are supported).
    */
   protected void fillConstantsCategoryList()
   {
      // Clears existing entries first, so repeated calls from setSupportDWCConstants do not
      // duplicate the categories.
      if (constantsCategoriesList.getItemCount() > 0) {
         constantsCategoriesList.removeAllItems();
      }

      constantsCategoriesList.addItem(
         SQLAssistStrings.getText(
            SQLAssistStrings.ExprBuilderConstantsDatabase));
      // The Warehouse entry is added second, so the Database category is the one selected after a
      // refill.
      if (getSupportDWCConstants()) {
         constantsCategoriesList.addItem(
            SQLAssistStrings.getText(
               SQLAssistStrings.ExprBuilderConstantsWarehouse));
      }
   }

   /**
    * Replace a set of constants (Database--Warehouse) in the list box,
    * according to the user's choice in the selection field.
    */
   protected void fillConstantsList()
   {
      // Rebuilds the list from the selected category's text; a null selection or an unrecognised
      // category adds nothing.
      constantsList.removeAll();
      String selectedConstantType =
         (String) constantsCategoriesList.getSelectedItem();
      if (selectedConstantType != null) {
         if (selectedConstantType.equals(
                SQLAssistStrings.getText(
                   SQLAssistStrings.ExprBuilderConstantsDatabase))) {
            fillListBox(constantsList, databaseConstants);
         } else if (selectedConstantType.equals(
                       SQLAssistStrings.getText(
                          SQLAssistStrings.ExprBuilderConstantsWarehouse))) {
            fillListBox(constantsList, warehouseConstants);
         }
      }
   }

   /**
    * These are the non-changing set of function categories  we'll use.
    */
   protected void fillFunctionsCategoriesList()
   {
      // Called once from build(); items are appended without clearing, so calling it again would
      // list each category twice.
      for (int i = 0; i < functionCategories.length; i++) {
         functionsCategoriesList.addItem(functionCategories[i]);
      }
   }

   /**
    * Fills the selected function category in the functions list.
    */
   protected void fillFunctionsList()
   {
      // Dispatches on the selected category text; unlike fillConstantsList it needs a selection,
      // which build() provides by filling the combo first.
      functionsList.removeAll();
      String selectedFunctionCategory =
         (String) functionsCategoriesList.getSelectedItem();
      if (selectedFunctionCategory.equals(
             SQLAssistStrings.getText(
                SQLAssistStrings.ExprBuilderFunctionsConversion))) {
         fillFunctionsListBox(functionsList, conversionFunctions);
      } else if (selectedFunctionCategory.equals(
                    SQLAssistStrings.getText(
                       SQLAssistStrings.ExprBuilderFunctionsDateTime))) {
         // The Date and Time list depends on whether a FormatDate schema is set, and
         // setSupportFormatDateFunction refills the list so the change appears at once.
         if (getSupportFormatDateFunction()) {
            fillFunctionsListBox(functionsList, dateTimeFunctionsWithFormatDate);
         } else {
            fillFunctionsListBox(functionsList, dateTimeFunctions);
         }
      } else if (selectedFunctionCategory.equals(
                    SQLAssistStrings.getText(
                       SQLAssistStrings.ExprBuilderFunctionsDB2))) {
         fillFunctionsListBox(functionsList, db2Functions);
      } else if (selectedFunctionCategory.equals(
                    SQLAssistStrings.getText(
                       SQLAssistStrings.ExprBuilderFunctionsLogical))) {
         fillFunctionsListBox(functionsList, logicalFunctions);
      } else if (selectedFunctionCategory.equals(
                    SQLAssistStrings.getText(
                       SQLAssistStrings.ExprBuilderFunctionsMath))) {
         fillFunctionsListBox(functionsList, mathFunctions);
      } else if (selectedFunctionCategory.equals(
                    SQLAssistStrings.getText(
                       SQLAssistStrings.ExprBuilderFunctionsSummary))) {
         fillFunctionsListBox(functionsList, summaryFunctions);
      } else if (selectedFunctionCategory.equals(
                    SQLAssistStrings.getText(
                       SQLAssistStrings.ExprBuilderFunctionsText))) {
         fillFunctionsListBox(functionsList, textFunctions);
      } else if (selectedFunctionCategory.equals(
                    SQLAssistStrings.getText(
                       SQLAssistStrings.ExprBuilderFunctionsDataLink))) {
         // These three categories stay in the combo for every database type but list nothing for
         // DBOBJ390, whose arrays are not loaded.
         if (myDbObjType != DBOBJ390) {
            fillFunctionsListBox(functionsList, dataLinkFunctions);
         }
      } else if (selectedFunctionCategory.equals(
                    SQLAssistStrings.getText(
                       SQLAssistStrings.ExprBuilderFunctionsStructType))) {
         if (myDbObjType != DBOBJ390) {
            fillFunctionsListBox(functionsList, structTypeFunctions);
         }
      } else if (selectedFunctionCategory.equals(
                    SQLAssistStrings.getText(
                       SQLAssistStrings.ExprBuilderFunctionsEncryption))) {
         if (myDbObjType != DBOBJ390) {
            fillFunctionsListBox(functionsList, encryptionFunctions);
         }
      } else if (selectedFunctionCategory.equals(
                    SQLAssistStrings.getText(
                       SQLAssistStrings.ExprBuilderFunctionsAll))) {
         // The All category concatenates each category in turn, making the same FormatDate and
         // DBOBJ390 choices as the single categories above.
         Vector all = new Vector();
         for (int i = 0; i < conversionFunctions.length; i++) {
            all.addElement(conversionFunctions[i]);
         }
         if (getSupportFormatDateFunction()) {
            for (int i = 0; i < dateTimeFunctionsWithFormatDate.length; i++) {
               all.addElement(dateTimeFunctionsWithFormatDate[i]);
            }
         } else {
            for (int i = 0; i < dateTimeFunctions.length; i++) {
               all.addElement(dateTimeFunctions[i]);
            }
         }
         for (int i = 0; i < db2Functions.length; i++) {
            all.addElement(db2Functions[i]);
         }
         for (int i = 0; i < logicalFunctions.length; i++) {
            all.addElement(logicalFunctions[i]);
         }
         for (int i = 0; i < mathFunctions.length; i++) {
            all.addElement(mathFunctions[i]);
         }
         for (int i = 0; i < summaryFunctions.length; i++) {
            all.addElement(summaryFunctions[i]);
         }
         for (int i = 0; i < textFunctions.length; i++) {
            all.addElement(textFunctions[i]);
         }
         // These categories exist only for non-390 databases:
         if (myDbObjType != DBOBJ390) {
            for (int i = 0; i < dataLinkFunctions.length; i++) {
               all.addElement(dataLinkFunctions[i]);
            }
            for (int i = 0; i < structTypeFunctions.length; i++) {
               all.addElement(structTypeFunctions[i]);
            }
            for (int i = 0; i < encryptionFunctions.length; i++) {
               all.addElement(encryptionFunctions[i]);
            }
         }
         // qsort orders by String.compareTo, that is by UTF-16 code units, so uppercase names come
         // before lowercase ones ("ZERO" sorts before "abs"); duplicates across categories are
         // kept.
         qsort(all, 0, all.size() - 1);
         // The sorted Vector is copied into an array because fillFunctionsListBox takes a
         // String[].
         String[] strArray = new String[all.size()];
         for (int i = 0; i < all.size(); i++) {
            strArray[i] = (String) all.elementAt(i);
         }
         fillFunctionsListBox(functionsList, strArray);
      }
   }

   /**
    * Fills a list with function names, each followed by an ellipsis.
    *
    * @param listBox ListComponent object to be filled.
    * @param items array of elements to fill into the object.
    */
   protected void fillFunctionsListBox(
      ListComponent listBox, String[] items)
   {
      // Appends to the list model without clearing it and adds dots to each name, so "NAME" is
      // shown as "NAME...".
      DefaultListModel lModel = listBox.getListModel();
      for (int i = 0; i < items.length; i++)
         lModel.addElement(items[i] + dots);
   }

   /**
    * Use this to fill any list with an array of items.
    *
    * @param listBox ListComponent object to be filled.
    * @param items array of elements to fill into the object.
    */
   protected void fillListBox(ListComponent listBox, String[] items)
   {
      // Adds the items unchanged at the end of the model, so a caller that needs a fresh list must
      // clear it first.
      DefaultListModel lModel = listBox.getListModel();
      for (int i = 0; i < items.length; i++)
         lModel.addElement(items[i]);
   }

   /**
    * These are the non-changing set of operators we'll use.
    */
   protected void fillOperatorList()
   {
      // handleCase calls this each time the CASE state changes; the string operators depend on the
      // database's flags, and the predicate and logical operators are appended only in condition
      // mode.
      operatorList.getListModel();
      operatorList.removeAll();
      fillListBox(operatorList, arithmeticOperators);

      // A null database falls through to stringOperators, which offers both || and CONCAT.
      if (myDatabase != null &&
          (myDatabase.isDB2() || myDatabase.isAS400())) {

         fillListBox(operatorList, stringOperatorsDB2);
      } else {
         fillListBox(operatorList, stringOperators);
      }
      if (!myIsColumnExpressionFlag) {
         fillListBox(operatorList, predicateOperators);
         fillListBox(operatorList, logicalOperators);
      }
   }

   public void focusGained(FocusEvent e)
   {
   }
   public void focusLost(FocusEvent e)
   {
      // Only the expression area is listened to; when its text differs from expressionString, the
      // typed text becomes the current expression and a new undo entry, even if that text is
      // empty.
      if (e.getSource().equals(expressionArea)) {
         if (!expressionString.equals(expressionArea.getText())) {
            expressionString = expressionArea.getText();
            expressionList.addElement(expressionString);
            // Empty text disables Clear, Undo and Redo, while non-empty text enables Clear and
            // Undo.
            if (expressionString.length() > 0) {
               clearButton.setEnabled(true);
               undoButton.setEnabled(true);
            } else {
               clearButton.setEnabled(false);
               undoButton.setEnabled(false);
               redoButton.setEnabled(false);
            }

            // Typing or deleting CASE by hand updates the operator list through handleCase in the
            // same way as inserting it from caseList.
            handleCase();
         }
      }
   }

   public String format(Object value)
   {
      String result = "";
      return result;
   }

   public int getDbObjType()
   {
      // Returns DBOBJ390 only when the short product name equals one of the two literals exactly,
      // matching case; any other name, or a null database, gives DBOBJDEF.
      int dbObjType = DBOBJDEF;
      if (myDatabase != null &&
          (myDatabase.getDatabaseProductNameShort().equals("DB2")
           || myDatabase.getDatabaseProductNameShort().equals("DB2 MVS"))) {
         dbObjType = DBOBJ390;
      }
      return dbObjType;
   }

   /**
    * Get the icon for the ExpressionBuilderDialog class' entry
    * confirm button.
    *
    * @return Icon instance.
    */
   public static Icon getEntryConfirmButtonIcon()
   {
      return myEntryConfirmButtonIcon;
   }

   public String getExpression()
   {
      String result = null;
      // Returns null unless OK closed the dialog since it was last shown; otherwise the text
      // area's content is returned as the user left it, including any line breaks.
      if (okPressed) {
         result = expressionArea.getText();
      }
      return result;
   }

   /**
    * Return the indicator that indicates if database constants
    * include datawarehouse constants.
    *
    * @return true include datawarehouse constants; false not to.
    */
   public boolean getSupportDWCConstants()
   {
      return mySupportDWCConstantsFlag;
   }

   public boolean getSupportFormatDateFunction()
   {
      return (myFormatDateFunctionSchema != null);
   }

   public Object getValue()
   {
      // Delegates to getExpression, so it is also null after Cancel.
      return getExpression();
   }

   public String getWordyOperator(int opToken)
   {
      String result = "";
      return result;
   }

   /**
    * Method called to set up or disable CASE-related features
    */
   protected void handleCase()
   {
      // Only column mode tracks CASE; in condition mode this method never rebuilds the operator
      // list.
      if (myIsColumnExpressionFlag) {
         // The operator list is refilled only on a change: inserting CASE while caseUsed is false
         // sets it to true and refills once, further insertions leave it alone, and removing every
         // CASE clears it and refills again.
         if ((expressionString.indexOf(caseKeyword) == -1) && caseUsed) {

            // The CASE keyword was removed from the expression.

            caseUsed = false;
            fillOperatorList();
         } else if ((expressionString.indexOf(caseKeyword) != -1)
            && !caseUsed) {

            // The CASE keyword was added to the expression.

            caseUsed = true;
            fillOperatorList();
         }
      }
   }

   public void keyPressed(KeyEvent event)
   {
      // Enter is the only key handled; it inserts the focused control's current item just as a
      // double-click would, and lists with nothing selected are skipped.
      if (event.getKeyCode() == KeyEvent.VK_ENTER) {
         if (event.getSource().equals(valueField)) {
            addSelectionToExpression(event);
         } else if (event.getSource().equals(operatorList) ||
                    event.getSource().equals(caseList) ||
                    event.getSource().equals(constantsList)) {
            JList list = (JList) event.getSource();
            if (list.getSelectedIndex() != -1) {
               addSelectionToExpression(event);
            }
         } else if ((event.getSource().equals(functionsList)) &&
                    (functionsList.getSelectedIndex() != -1)) {
            // Functions need arguments, so Enter on functionsList opens the argument dialog
            // instead of inserting the raw entry.
            addFunctionSelectionToExpression(event);
         } else if (event.getSource().equals(
                       myColumnSelector.getmyAvailableColumnsTree())) {
            // For the column tree, only a selected leaf is inserted; a synthetic property-change
            // event whose source is the column selector drives the same path as a selection change
            // in propertyChange.
            DefaultMutableTreeNode selectedNode =
               (DefaultMutableTreeNode)
               myColumnSelector
                  .getmyAvailableColumnsTree()
                     .getLastSelectedPathComponent();
            if (selectedNode != null &&
                selectedNode.isLeaf()) {
               propertyChange(
                  new PropertyChangeEvent(
                     myColumnSelector, null, null, null));
            }
         }
      }
   }

   public void keyReleased(KeyEvent event)
   {
      // Runs after each key in the value field so the confirm button tracks whether there is any
      // text; a field holding only spaces still enables it.
      if (event.getSource().equals(valueField)) {
         if (valueField.getText().length() > 0) {
            checkButton.setEnabled(true);
         } else {
            checkButton.setEnabled(false);
         }
      }
   }

   public void keyTyped(KeyEvent event)
   {
   }

   public void mouseClicked(MouseEvent mouseEvent)
   {
      // Exactly two clicks trigger an insertion, and a triple click reports a count of 3 and is
      // ignored; function entries open the argument dialog, while the other lists insert directly.
      if (mouseEvent.getClickCount() == 2) {
         if (mouseEvent.getSource().equals(functionsList)) {
            addFunctionSelectionToExpression(mouseEvent);
         } else {
            addSelectionToExpression(mouseEvent);
         }
      }
   }

   public void mouseEntered(MouseEvent mouseEvent)
   {
   }

   public void mouseExited(MouseEvent mouseEvent)
   {
   }

   public void mousePressed(MouseEvent mouseEvent)
   {
   }

   public void mouseReleased(MouseEvent mouseEvent)
   {
   }

   public Object parse(String text)
   {
      Object result = new Object();
      return result;
   }

   /**
    * "Clear" button was clicked.
    */
   protected void performClear()
   {
      // Empties the expression, both histories and the text area, then lets handleCase reset the
      // CASE state if CASE had been used.
      expressionString = "";
      expressionList.removeAllElements();
      redoList.removeAllElements();
      expressionArea.setText(expressionString);
      undoButton.setEnabled(false);
      redoButton.setEnabled(false);
      clearButton.setEnabled(false);
      handleCase();
   }

   /**
    * "Redo" button was clicked (redoes last "undo").
    */
   protected void performRedo()
   {
      // Moves the newest redo entry back onto expressionList and shows it; for example, after
      // inserting "A", then "B" to get "A B", and one undo, redoList holds "A B", and redo pushes
      // it back and displays it.
      if (redoList.size() > 0) {
         expressionList.addElement(
            redoList.elementAt(redoList.size() - 1));
         redoList.removeElementAt(redoList.size() - 1);
         expressionString =
            (String) expressionList.elementAt(expressionList.size() - 1);
         expressionArea.setText(expressionString);
         undoButton.setEnabled(true);
         clearButton.setEnabled(true);
      }
      // Redo stays enabled while further undone states remain.
      if (redoList.size() > 0) {
         redoButton.setEnabled(true);
      } else {
         redoButton.setEnabled(false);
      }
      handleCase();
   }

   /**
    * "Undo" button was clicked.
    */
   protected void performUndo()
   {
      // The last history entry is the state on screen; undo moves it to redoList and shows the
      // entry below it, or an empty expression once the history is empty, so the history ["A", "A
      // B"] becomes ["A"] with "A" shown, and a second undo leaves [] and shows "".
      if (expressionList.size() > 0) {
         redoList.addElement(
            expressionList.elementAt(expressionList.size() - 1));
         redoButton.setEnabled(true);
         expressionList.removeElementAt(expressionList.size() - 1);
      }
      if (expressionList.size() > 0) {
         expressionString =
            (String) expressionList.elementAt(expressionList.size() - 1);
         undoButton.setEnabled(true);
      } else {
         expressionString = "";
         undoButton.setEnabled(false);
      }
      expressionArea.setText(expressionString);
      if (expressionString.length() > 0) {
         clearButton.setEnabled(true);
      } else {
         clearButton.setEnabled(false);
      }
      handleCase();
   }

   /**
    * Does nothing here; subclasses may populate the column selector.
    */
   public void populateColumnSelector()
   {
   }

   /**
    * Populate the column selector list based on a list of
    * columns passed as a parameter.
    *
    * @param columns list of columns for column selector list.
    */
   public void populateColumnSelector(Vector columns)
   {
      // Hands the columns to the column selector; the argument dialogs are later given
      // myColumnSelector.getAvailableColumns().
      myColumnSelector.setAvailableColumns(columns);
   }

   private void processCancelButton()
   {
      terminate();
   }

   private void processOKButton()
   {
      // The flag must be set before terminate() disposes the window so that getExpression can
      // return the text afterwards.
      okPressed = true;
      terminate();
   }

   /**
    * Called when the Find (value lookup) button is pressed; does
    * nothing here.
    */
   protected void processValueLookupButton()
   {
   }

   /**
    * Called when a change is made to the column list.
    * @param evt event that caused the change.
    */
   public void propertyChange(PropertyChangeEvent evt)
   {
      String insertString = null;
      // Only events whose source is the column selector insert a column; keyPressed also raises
      // one with that source when Enter is pressed on a tree leaf.
      if (evt.getSource() == myColumnSelector) {
         ColumnSelectorItem colSelItem =
            myColumnSelector.getSelectedColumn();
         if (colSelItem != null) {
            String ownerName = colSelItem.getTableName();
            String colName = colSelItem.getName();
            // The table and column names are each passed through the database's
            // quoteQualifiedIdentifier and joined with a dot; without a database object the raw
            // names are joined, so table EMP and column NAME give EMP.NAME.
            if (myDatabase != null) {
               ownerName = myDatabase.quoteQualifiedIdentifier(ownerName);
               colName = myDatabase.quoteQualifiedIdentifier(colName);
               colName = ownerName + "." + colName;
            } else {
               colName = ownerName + "." + colName;
            }
            insertString = colName;
            updateAndSetExpression(insertString);
         }
      }
   }
   // sort vec in ascending order
   private void qsort(Vector vec, int left, int right)
   {
      String pivotElement;
      int leftNdx,
      rightNdx;

      // Hoare-style partition around the last element; a range of zero or one element (right <=
      // left) ends the recursion, which also covers an empty Vector sorted with right = -1.
      if (right > left) {
         pivotElement = (String) vec.elementAt(right);
         leftNdx = left - 1;
         rightNdx = right;
         while (true) {
            // leftNdx advances to the first element greater than the pivot and rightNdx retreats
            // to the first element below it, and when they cross the pivot is swapped into
            // leftNdx; for [c, a, b] the pivot is b, c and a swap to give [a, c, b], the indexes
            // cross at 1 and 0, and swapping positions 1 and 2 gives [a, b, c].
            while (leftNdx < right &&
                   ((String) vec.elementAt(++leftNdx))
                      .compareTo(pivotElement) <= 0) {
            }
            while (rightNdx > left &&
                   ((String) vec.elementAt(--rightNdx))
                      .compareTo(pivotElement) >= 0) {
            }
            if (leftNdx >= rightNdx) {
               break;
            }
            swap(vec, leftNdx, rightNdx);
         }
         swap(vec, leftNdx, right);
         qsort(vec, left, leftNdx - 1);
         qsort(vec, leftNdx + 1, right);
      }
   }

   public void registerKeyboardAction(ActionListener anAction,
                                      String aCommand,
                                      int aKeyCode)
   {
      // The keystroke has no modifiers, fires on key press and is active whenever the dialog's
      // window has focus.
      getRootPane().registerKeyboardAction(
         anAction,
         aCommand,
         KeyStroke.getKeyStroke(aKeyCode, 0, false),
         JComponent.WHEN_IN_FOCUSED_WINDOW);
   }

   /**
    * Substitute any LF and tab characters in the string with blanks.
    *
    * @param inStr String to be parsed for LF and tab characters.
    * @return The string with LF and tab characters substituted.
    */
   public String removeCRLF(String inStr)
   {
      StringBuffer outBuf = new StringBuffer();
      int length = inStr.length();
      // Only newline and tab become spaces, one for one, so the length is kept and carriage
      // returns are copied unchanged; a, tab, b, newline, c gives "a b c".
      for (int i = 0; i < length; i++) {
         char ch = inStr.charAt(i);
         if ((ch == '\n') || (ch == '\t')) {
            outBuf.append(' ');
         } else {
            outBuf.append(ch);
         }
      }
      return outBuf.toString();
   }

   /**
    * Set the icon for the ExpressionBuilderDialog class' entry
    * confirm button.
    *
    * @param icon Icon instance.
    */
   public static void setEntryConfirmButtonIcon(Icon icon)
   {
      // Affects only dialogs built afterwards, because build() reads the icon once.
      myEntryConfirmButtonIcon = icon;
   }

   public void setLocation(Point position)
   {
      super.setLocation(position);
   }

   public void setStatus(String text)
   {
      statusbar.setText(text);
   }

   /**
    * Specify whether constants for DWC are included.
    *
    * @param supportDWCConstants true include datawarehouse constants;
    * false not to.
    */
   public void setSupportDWCConstants(boolean supportDWCConstants)
   {
      // Rebuilds the category combo and then the constants list, so switching warehouse constants
      // on or off leaves the Database category and its constants showing.
      mySupportDWCConstantsFlag = supportDWCConstants;
      fillConstantsCategoryList();
      fillConstantsList();
   }

   public void setSupportFormatDateFunction(String schema)
   {
      // Refills functionsList for the current category, so a Date and Time or All list that is
      // showing picks up the FormatDate variant immediately; passing null switches back.
      myFormatDateFunctionSchema = schema;
      fillFunctionsList();
   }

   public void setTitle(String title)
   {
      super.setTitle(title);
   }

   public void setValue(Object value)
   {
      // performClear drops all undo and redo history; a non-null, non-empty value then becomes the
      // only history entry, while null shows an empty expression.
      performClear();
      expressionString = (value == null) ? "" : (String) value;
      expressionArea.setText(expressionString);
      if (value != null && expressionString.length() > 0) {
         expressionList.addElement(expressionString);
      }
      repaint();
   }

   public void setVisible(Point location, AssistField sender)
   {
      // Moves the dialog to the given point, then widens it by one pixel and shows it through
      // setVisible(true).
      setLocation(location);
      // Widen the dialog by one pixel before showing it.
      setSize(getSize().width + 1, getSize().height);
      setVisible(true);
   }

   public void setVisible(boolean okPressed)
   {
      // The parameter is the visibility flag, despite its name; showing resets the OK flag, so
      // each showing counts as cancelled until OK is pressed.
      if (okPressed) {
         this.okPressed = false;
      }

      // The column selector and tree key listeners exist only while the dialog is visible, so
      // picking a column inserts text only while it is shown; hiding the dialog or calling
      // terminate() removes them.
      if (okPressed) {
         myColumnSelector.addPropertyChangeListener(this);
         myColumnSelector.getmyAvailableColumnsTree().addKeyListener(this);
      } else {
         myColumnSelector.removePropertyChangeListener(this);
         myColumnSelector.getmyAvailableColumnsTree().removeKeyListener(this);
      }
      // The width grows by one pixel on each call, whether showing or hiding, before the
      // superclass call.
      setSize(getSize().width + 1, getSize().height);
      super.setVisible(okPressed);
   }

   public void showHelp()
   {
      // Raises a help request with this dialog as the event source, and env handles it.
      env.helpRequest(new HelpEvent(this, 0));
   }
   // swap elements i and j in vec
   private void swap(Vector vec, int i, int j)
   {
      String temp;

      // Swaps through a temporary String; both indexes must be valid positions in vec.
      temp = (String) vec.elementAt(i);
      vec.setElementAt(vec.elementAt(j), i);
      vec.setElementAt(temp, j);
   }

   final void terminate()
   {
      // The property listener and the tree key listener are removed here, as in
      // setVisible(false). dispose releases the window, and a later show builds it again.
      myColumnSelector.removePropertyChangeListener(this);
      myColumnSelector.getmyAvailableColumnsTree().removeKeyListener(this);
      this.dispose();
   }

   /**
    * Adds a new string to the expression and updates the expression
    * area when buttons and selection list items are clicked.
    *
    * @param newString new String to add to expression.
    */
   public void updateAndSetExpression(String newString)
   {
      // Empty strings are ignored, so no history entry is added; otherwise the caret decides
      // placement: at the start the new text is followed by a space, at or past the end it is
      // appended after a space (or stands alone in an empty expression), and in between it is
      // spliced in with no added spaces.
      if (newString.length() > 0) {
         int pos = expressionArea.getCaretPosition();
         int length = expressionString.length();
         // With expressionString "A = 1" (length 5), inserting AND with the caret at 5 gives "A =
         // 1 AND", at 0 gives "AND A = 1", and at 2 gives "A AND= 1".
         if (pos < length) {
            if (pos == 0) {
               expressionString =
                  newString + " " + expressionString;
            } else {
               expressionString = expressionString.substring(0, pos) +
                                  newString + expressionString.substring(pos, length);
            }
         } else {
            if (expressionString.length() == 0) {
               expressionString = newString;
            } else {
               expressionString += " " + newString;
            }
         }

         // Each insertion appends the full new expression to expressionList, so its last element
         // stays equal to the text on screen.
         expressionList.addElement(expressionString);
         expressionArea.setText(expressionString);
         undoButton.setEnabled(true);
         clearButton.setEnabled(true);
      }
   }

   /**
    * Method called when list items are selected for keyboard operations
    * (inserting an element into the expression field), to set up the
    * correct message in the status bar.
    */
   public void valueChanged(ListSelectionEvent e)
   {
      // Any selection change in caseList enables the AND, OR, = and <> buttons, which column mode
      // disables in build(); a selection change in the other three lists only restores the default
      // status text.
      if (e.getSource().equals(caseList)) {
         andButton.setEnabled(true);
         orButton.setEnabled(true);
         equalsButton.setEnabled(true);
         notEqualsButton.setEnabled(true);
         setStatus(defaultStatusText);
      } else {
         if (e.getSource().equals(functionsList) ||
             e.getSource().equals(constantsList) ||
             e.getSource().equals(operatorList)) {
            setStatus(defaultStatusText);
         }
      }
   }

}   //end class ExpressionBuilderDialog
