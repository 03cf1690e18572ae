/*
 * Builds and runs the GROUP BY tab: a check box that turns grouping on, a column selector for the
 * grouping columns, and a HAVING text area that can be filled through an expression builder
 * dialog. build() creates every widget, so it must run before the other methods that touch them. A
 * click on the check box reaches processUseGroupsCheckBox, which sets the query's group-by state
 * and fills the selector from the query's columns, or empties the selector. refresh() forces
 * grouping on and locks the box when the query requires it, and it uses the user-grouping flag to
 * decide whether to clear the box. getSQL() turns the selection and HAVING text into clause text,
 * and getProperties()/putProperties() restore and save the same state under matching numbered
 * keys.
 */
package com.ibm.sqlassist;

import com.ibm.db2.tools.common.CommonImageRepository;
import com.ibm.db2.tools.common.MultiLineLabel;
import com.ibm.eNetwork.HOD.HODJVMProperties;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.sqlassist.common.ColumnObject;
import com.ibm.sqlassist.common.NotebookTabPanelComponent;
import com.ibm.sqlassist.common.SQLAssistStrings;
import com.ibm.sqlassist.common.TableObject;
import com.ibm.sqlassist.support.ColumnSelectorItem;
import com.ibm.sqlassist.support.DBIdentifierParser;
import com.ibm.sqlassist.view.ExpressionBuilderDialog;
import com.ibm.sqlassist.view.GroupColumnNSelector;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Title: SQLAssistGroupsPanel Description: Manages the GUI that is displayed
 * for the GROUP By tab.
 */
public class SQLAssistGroupsPanel extends NotebookTabPanelComponent implements
        ActionListener {
    // variables
    private JCheckBox myUseGroupsCheckBox;

    /**
     * Created in build(); the order of its selected list is the order of the GROUP BY items and of
     * the saved properties.
     */
    private GroupColumnNSelector myColumnSelector;

    private JTextArea myHavingExpressionArea;

    private JButton myAdvancedButton;

    /**
     * Holds the dialog only while processAdvancedButton runs and is set back to null afterwards.
     */
    private ExpressionBuilderDialog myExpressionBuilder;

    /**
     * Read only when build() creates the column selector, so setExpressionEdit has an effect only
     * if it is called before build().
     */
    private boolean myEnableSelectedExpressionEdit = false;

    /**
     * Set by check box clicks and by getProperties; refresh() unchecks the box only while this is
     * false and the query does not require grouping.
     */
    private boolean myUserTurnedGroupingOnFlag = false;

    private Vector prevMandatoryGroupList;

    public final static String TITLE = SQLAssistStrings
            .getText(SQLAssistStrings.NotebookGroupsTab);

    // constructors
    /**
     * Constructs an instance of SQLAssistGroupsPanel
     * 
     * @param resource
     *                  SQLAssistPanel object for accessing the SQL Assist
     *                  resources.
     *  
     */
    public SQLAssistGroupsPanel(SQLAssistPanel resource) {
        // Both slots named in the array given to super are told to place this tab before the Sort
        // tab.
        super(resource, TITLE, new int[] { 0, 1 });
        getInsertBeforeTab()[0] = SQLAssistSortPanel.TITLE;
        getInsertBeforeTab()[1] = SQLAssistSortPanel.TITLE;
    }

    // action listener methods
    /**
     * Handles events that resulted from the user interacting with the GUI's
     * buttons.
     * 
     * @param event
     *                  Action event that describes the user's interaction with the
     *                  GUI.
     */
    public void actionPerformed(ActionEvent event) {
        // Only the two components that build() registers are handled; events from any other source
        // are ignored.
        if (event.getSource().equals(myAdvancedButton)) {
            processAdvancedButton();
        } else if (event.getSource().equals(myUseGroupsCheckBox)) {
            // The flag is updated before processUseGroupsCheckBox, so a later refresh() keeps the
            // user's choice instead of clearing the box.
            if (myUseGroupsCheckBox.isSelected()) {
                setUserTurnedGroupingOn(true);
            } else {
                setUserTurnedGroupingOn(false);
            }
            processUseGroupsCheckBox();
        }

    }

    // member methods
    /**
     * Builds the tab's panels in preparation for displaying them to the user.
     */
    public void build() {
        // Instruction area: empty labels on the north, east and west sides act as spacers around
        // the multi-line text.
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout(10, 10));
        // Create the instructions label (MultiLine label)
        String instructions = SQLAssistStrings
                .getText(SQLAssistStrings.GroupsPanelInstructions);
        MultiLineLabel instructionsLabel = new MultiLineLabel(instructions);
        panel.add(new JLabel(), BorderLayout.NORTH);
        panel.add(new JLabel(), BorderLayout.EAST);
        panel.add(instructionsLabel, BorderLayout.CENTER);
        panel.add(new JLabel(), BorderLayout.WEST);

        // Supplies the accessible descriptions, all read from the "dba" message group.
        BaseEnvironment env = Environment.createEnvironment();

        // Create check box for the groups panel.
        myUseGroupsCheckBox = new JCheckBox(SQLAssistStrings
                .getText(SQLAssistStrings.GroupsIncludeCheckbox));
        myUseGroupsCheckBox.getAccessibleContext().setAccessibleDescription(
                env.getMessage("dba", "GroupsIncludeCheckbox_DESC"));

        myColumnSelector = new GroupColumnNSelector(
                myEnableSelectedExpressionEdit);

        // Create a panel to manage the layout of the GROUP BY area.
        JPanel groupByPanel = new JPanel();
        String groupsByTitle = SQLAssistStrings
                .getText(SQLAssistStrings.GroupsGroupByArea);
        groupByPanel.setLayout(new BorderLayout());
        groupByPanel.add(myUseGroupsCheckBox, BorderLayout.NORTH);
        groupByPanel.add(myColumnSelector, BorderLayout.CENTER);
        groupByPanel
                .setBorder(BorderFactory.createTitledBorder(groupsByTitle));

        // Create other panel components
        myHavingExpressionArea = new JTextArea("", 6, 40);
        myHavingExpressionArea.getAccessibleContext().setAccessibleName(
                SQLAssistStrings.getText(SQLAssistStrings.GroupsHavingArea));
        myHavingExpressionArea.getAccessibleContext().setAccessibleDescription(
                env.getMessage("dba", "GroupsHavingArea_DESC"));
        myHavingExpressionArea.setLineWrap(false);
        myHavingExpressionArea.setEditable(true);
        // Switches to a monospaced face at the area's current point size, so only the font family
        // changes and the HAVING text lines up in columns.
        myHavingExpressionArea.setFont(Font.decode("Monospaced")
                .deriveFont((float)myHavingExpressionArea.getFont().getSize()));

        myAdvancedButton = new JButton(SQLAssistStrings
                .getText(SQLAssistStrings.GroupsHavingExprBuilderButton2));
        myAdvancedButton.getAccessibleContext().setAccessibleDescription(
                env.getMessage("dba", "AdvancedExpression_DESC"));

        // Create a panel to manage the layout of the HAVING area.
        JPanel havingPanel = new JPanel();
        havingPanel.setBorder(BorderFactory.createTitledBorder(SQLAssistStrings
                .getText(SQLAssistStrings.GroupsHavingArea)));
        havingPanel.setLayout(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weightx = 1.0;
        constraints.weighty = 10.0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.insets = new Insets(0, 6, 0, 6);

        JScrollPane havingExpressionddAreaScroller = new JScrollPane(
                myHavingExpressionArea);
        havingPanel.add(havingExpressionddAreaScroller, constraints);
        // On JVMs reporting major version 14 or higher, setFocusable(false) is looked up by
        // reflection and applied to both scroll bars so they do not take keyboard focus; any
        // failure is printed and the layout carries on.
        if(HODJVMProperties.getMajorVersion() >= 14){  //1.4 and up
            try{
            Class []paramType={boolean.class};
            Method setf = havingExpressionddAreaScroller.getClass().getMethod("setFocusable",paramType);
            if(setf != null){
                Object []args={new Boolean(false)};
                setf.invoke(havingExpressionddAreaScroller.getHorizontalScrollBar(),args);
                setf.invoke(havingExpressionddAreaScroller.getVerticalScrollBar(),args);
            }
            } catch (Exception ex){
                ex.printStackTrace();
            }
        }
        // Row 1 is a fixed 4-pixel gap with no vertical weight, so it never stretches.
        constraints.gridy = 1;
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.NONE;
        havingPanel.add(Box.createVerticalStrut(4), constraints);

        // Row 2 holds the Advanced button at its natural size, pinned to the top right of its
        // cell.
        constraints.anchor = GridBagConstraints.NORTHEAST;
        constraints.gridy = 2;
        constraints.weightx = 1;
        constraints.weighty = 1;
        constraints.insets = new Insets(0, 0, 0, 6);
        havingPanel.add(myAdvancedButton, constraints);

        // Put the GROUP BY and HAVING panel components into the contentPanel
        JPanel contentPanel = new JPanel();
        GridBagConstraints contentPanelConstraints = new GridBagConstraints();
        contentPanel.setLayout(new GridBagLayout());
        contentPanelConstraints.gridx = 0;
        contentPanelConstraints.gridy = 0;
        contentPanelConstraints.anchor = GridBagConstraints.NORTHWEST;
        contentPanelConstraints.weightx = 1.0;
        contentPanelConstraints.weighty = 1.0;
        contentPanelConstraints.fill = GridBagConstraints.BOTH;
        contentPanel.add(groupByPanel, contentPanelConstraints);
        contentPanelConstraints.gridy = 1;
        // A weight of 100 against the GROUP BY panel's 1 gives the HAVING panel nearly all extra
        // vertical space.
        contentPanelConstraints.weighty = 100.0;
        contentPanel.add(havingPanel, contentPanelConstraints);

        // Add the instructions and contentPanel to the tab panel.
        setLayout(new BorderLayout(10, 10));
        add(panel, BorderLayout.NORTH);
        add(contentPanel, BorderLayout.CENTER);
        add(buildStatusbarPanel(), BorderLayout.SOUTH);
        add(new JLabel(), BorderLayout.EAST);
        add(new JLabel(), BorderLayout.WEST);

        // Initialize the check mark (entry confirm button) image.
        if (ExpressionBuilderDialog.getEntryConfirmButtonIcon() == null) {
            if (getResource().getApplet() != null) {
                try {
                    URL url = new URL(getResource().getApplet().getCodeBase(),
                            "images/check_mark.gif");
                    ExpressionBuilderDialog
                            .setEntryConfirmButtonIcon(new ImageIcon(url));
                } catch (MalformedURLException e) {
                    /* show nothing if it doesn't show up */
                }
            } else
                ExpressionBuilderDialog
                        .setEntryConfirmButtonIcon(CommonImageRepository
                                .loadImage("images/check_mark.gif"));
        }
        // Add data to the column selector's widgets
        if (myUseGroupsCheckBox.isSelected()) {
            populateColumnSelector();
        }
        // Add listeners to the tab's buttons.
        super.build();
        myAdvancedButton.addActionListener(this);
        myUseGroupsCheckBox.addActionListener(this);
    }

    /**
     * Handles the clearing of checkboxes, radiobuttons,... caused by the user
     * pusing the clear query button.
     */
    public void clearSelectedGroups() {
        // setSelected does not fire an ActionEvent, so the selector is updated here by calling
        // processUseGroupsCheckBox directly. The user-grouping flag is left as it was.
        myUseGroupsCheckBox.setSelected(false);
        processUseGroupsCheckBox();
    }

    public boolean getExpressionEdit() {
        return myEnableSelectedExpressionEdit;
    }

    /**
     * Gets the list of expressions used for grouping
     * 
     * @return String expression to be used when building the query
     *         
     */
     public String getGroupingExpression() {
        // Joins the column expressions with ", ", for example items A.X and B.Y give "A.X, B.Y";
        // an empty selection gives "".
        String expression = "";
        Vector list = myColumnSelector.getSelectedList();
        int count = list.size();
        ColumnSelectorItem item;

        for (int i = 0; i < count; i++) {
            item = (ColumnSelectorItem) list.elementAt(i);
            expression += item.getColumnExpression();
            if (i < count - 1) {
                expression += ", ";
            }
        }
        return expression;
    }

    /**
     * Retrieves and records the properties for this panel.
     */
    // this routines matches the putProperties routine below.
    public synchronized void getProperties() {
        // Retrieve the state of the use check box.
        String useGroupByPropertyValue = getResource().getProperties()
                .getProperty("351", "0");
        // A missing key reads as "0"; only the value 1 checks the box, and any other number leaves
        // it as it was. Text that is not a number throws NumberFormatException.
        if (Integer.parseInt(useGroupByPropertyValue) == 1) {
            myUseGroupsCheckBox.setSelected(true);
        }

        // Retrieve the selected group by columns
        Vector selectedList = new Vector();
        String property;
        int count = Integer.parseInt(getResource().getProperties()
                .getProperty("352", "0"));
        // For each index i, key 353_i holds the column expression and key 355_i is "1" when that
        // column is calculated.
        for (int i = 0; i < count; i++) {
            property = getResource().getProperties().getProperty("353_{0}", "",
                    new String[] { "" + i });
            String s = getResource().getProperties().getProperty(
                    "355_{0}", "0", new String[] {""+i});

            // A calculated column is restored as a single expression without any check. A plain
            // column is kept only if the database confirms that it still exists, so dropped
            // columns vanish from the selection.
            if (!property.equals(null)
                    && !property.equals("")
                    && (s.equals("1") || getResource().getQuery()
                            .getDatabase().validateColumnExists(property))) {
                if(s.equals("1")){
                    selectedList.addElement(new ColumnSelectorItem(property));
                } else {
                    // The parsed id has three parts. When the first part is not empty, the first
                    // two form the table reference, so parts S, T and C give table "S.T" and
                    // column "C"; an empty first part leaves just "T".
                    String[] columnIds = DBIdentifierParser.parseColumnId(property);
                    String tableRef;
                    if (!"".equals(columnIds[0])) {
                        tableRef = columnIds[0] + "." + columnIds[1];
                    } else {
                        tableRef = columnIds[1];
                    }
                    String simpleCol = columnIds[2];
                    selectedList.addElement(
                            new ColumnSelectorItem(tableRef, simpleCol));
                 }
            }
        }
        // Replaces the selector's selection even when nothing was restored.
        myColumnSelector.setSelectedList(selectedList);

        // With no summary columns selected, grouping counts as turned on by the user.
        if (getResource().getQuery().getSelectedSummaryColumnCount() == 0) {
            setUserTurnedGroupingOn(true);
        }
        // Retrieve the having expression
        property = getResource().getProperties().getProperty("354", "");
        if (property.equals(null)) {
            property = "";
        }
        myHavingExpressionArea.setText(property);
    }

    /**
     * Returns an array of columns currently selected
     * 
     * @return String[] table and column names selected by the user
     */
    public String[] getSelectedList() {
        // Returns null only when the selector returns null. Each entry is "table.column", built
        // from the item's table name and name.
        String[] selections = null;
        Vector selections_vec;
        selections_vec = myColumnSelector.getSelectedList();
        if (selections_vec != null) {
            int count;
            count = selections_vec.size();
            selections = new String[count];
            ColumnSelectorItem item;
            for (int i = 0; i < count; i++) {
                item = (ColumnSelectorItem) selections_vec.elementAt(i);
                selections[i] = item.getTableName() + "." + item.getName();
            }
            return selections;
        } else {
            return selections;
        }
    }

    /**
     * Returns a string that represents this panel's contribution to the query.
     * This is the Group by and Having expressions.
     * 
     * @return String representation of this panel's contribution to the query.
     */
    public String getSQL() {
        String sqlClause = "";
        String selectionString = "";
        String havingString = "";
        // get the newest instance of the objects we use
        refresh();

        // Add in the selected items (the order the user put them into the list)
        Vector list = myColumnSelector.getSelectedList();
        int count = list.size();
        ColumnSelectorItem item;
        for (int i = 0; i < count; i++) {
            item = (ColumnSelectorItem) list.elementAt(i);
            // Each item is indented three spaces and separated by ",\n", giving for example "
            // A.X,\n   B.Y".
            selectionString += "   " + item.getColumnExpression();
            if (i < count - 1) {
                selectionString += ",\n";
            }
        }

        // Get the having expression
        String havingExpression = myHavingExpressionArea.getText();

        // Append the select and having string to the sql string.
        if (myUseGroupsCheckBox.isSelected() && (!selectionString.equals(""))) {
            sqlClause = "\nGROUP BY" + "\n" + selectionString;
        }
        // An empty area, or one holding only a single newline, counts as no HAVING clause.
        if ((!havingExpression.equals("")) && (!havingExpression.equals("\n"))) {
            sqlClause += "\nHAVING" + "\n" + "   " + havingExpression;
        }

        return sqlClause;
    }

    public boolean getUserTurnedGroupingOn() {
        return myUserTurnedGroupingOnFlag;
    }

    /**
     * Populates the tab's list with column names that the use can choose from
     * to make their column selection.
     */
    public void populateColumnSelector() {
        // Pick up available columns
        Vector availList = getResource().getQuery()
                .getAvailableFieldsAsTableObjectColumnObjectArray();
        // A null list from the query is treated as no available columns.
        if (availList == null)
            availList = new Vector();
        Vector displayList;
        displayList = new Vector();
        int count = availList.size();
        // Each element is an Object[] of {TableObject, ColumnObject}; every available column is
        // shown as a table-qualified item.
        for (int i = 0; i < count; i++) {
            Object[] item;
            item = (Object[]) availList.elementAt(i);
            TableObject table = (TableObject) item[0];
            ColumnObject column = (ColumnObject) item[1];
            displayList
                    .addElement(new ColumnSelectorItem(table.getName(), column
                            .getName()));
        }
        // Pick up columns used in SELECT clause
        availList = getResource().getQuery().getSelectedNonSummaryColumns();
        if (availList == null)
            availList = new Vector();
        Vector requiredList;
        requiredList = new Vector();
        count = availList.size();
        for (int i = 0; i < count; i++) {
            Object[] item;
            item = (Object[]) availList.elementAt(i);
            TableObject table = (TableObject) item[0];
            ColumnObject column = (ColumnObject) item[1];
            ColumnSelectorItem newItem;
            // A calculated column is shown by its name alone, since it has no table to qualify it.
            if (column.isCalculatedColumn()) {
                newItem = (new ColumnSelectorItem(column.getName()));
            } else {
                newItem = (new ColumnSelectorItem(table.getName(), column
                        .getName()));
            }
            requiredList.addElement(newItem);
        }
        // All available columns become the selector's choices, while the SELECT clause's
        // non-summary columns go into its separate non-summary list.
        this.myColumnSelector.setAllAvailableColumnsList(displayList);
        this.myColumnSelector.setNonSummaryResultColumnsList(requiredList);

    }

    /**
     * Opens a new expression builder for the query's database, seeded with the current HAVING text
     * and the selector's full column list.
     */
    protected void processAdvancedButton() {
        // Create an advanced expression builder dialog.
        myExpressionBuilder = new ExpressionBuilderDialog(getResource()
                .getFrame(), getResource().getQuery().getDatabase(), false);
        myExpressionBuilder.setSupportDWCConstants(getResource().getQuery().getSupportDWCConstants());
        myExpressionBuilder.setSupportFormatDateFunction(getResource().getQuery().getFormatDateFunctionSchema());
        myExpressionBuilder.setValue(myHavingExpressionArea.getText());
        myExpressionBuilder.populateColumnSelector(myColumnSelector
                .getAllAvailableColumnsList());
        myExpressionBuilder.setVisible(true);
        // The value is read as soon as setVisible returns.
        String entry = (String) myExpressionBuilder.getValue();
        // A null value leaves the HAVING text untouched, and a value equal to the current text is
        // not rewritten.
        if (entry != null) {
            if (!myHavingExpressionArea.getText().equals(entry)) {
                myHavingExpressionArea.setText(entry);
            }
        }
        myExpressionBuilder = null;
    }

    protected void processUseGroupsCheckBox() {
        // When checked, the query is switched to grouping and the selector is filled again from
        // the query's current columns. When unchecked, grouping is switched off and the selector's
        // lists are emptied.
        if (myUseGroupsCheckBox.isSelected()) {
            getResource().getQuery().setGroupBy(true);
            populateColumnSelector();
        } else {
            getResource().getQuery().setGroupBy(false);
            if(myColumnSelector != null){
                myColumnSelector.setNonSloshableSelectedList(null);
                myColumnSelector.setAvailableList(new Vector());
                myColumnSelector.setSelectedList(new Vector());
            }
        }
        // Runs in both branches so the selector's buttons match the list contents just set.
        myColumnSelector.updateButtonsState();
    }

    // this routines matches the getProperties routine above.
    public synchronized void putProperties() {
        // Record the state of the group by checkbox.
        if (myUseGroupsCheckBox.isSelected()) {
            // Nothing is written when the box is unchecked; a reader that finds no key falls back
            // to "0".
            getResource().getProperties().put("351", "1");
        }
        // Record the selected group by columns.
        Vector selectedList = myColumnSelector.getSelectedList();
        if (selectedList != null) {
            int count = selectedList.size();
            // The count is written first so getProperties knows how many indexed entries to read.
            getResource().getProperties().put("352",
                    new Integer(count).toString());
            for (int i = 0; i < count; i++) {
                ColumnSelectorItem item;
                item = (ColumnSelectorItem) selectedList.elementAt(i);
                // The calculated flag is written only for calculated items; getProperties reads a
                // missing flag as "0" and then checks that the column exists in the database.
                if (item.isCalculatedColumn()) {
                    getResource().getProperties().put("355_{0}", "1",
                            new String[] { "" + i });
                } 
                // The full column expression is stored and is split back into table and column by
                // getProperties.
                getResource().getProperties().put("353_{0}",
                        item.getColumnExpression(), new String[] { "" + i });
            }
        }
        // Record the having expression
        String having = myHavingExpressionArea.getText();
        // Uses the same empty test as getSQL, so an empty or newline-only HAVING text is not
        // saved.
        if ((!having.equals("")) && (!having.equals("\n"))) {
            getResource().getProperties().put("354", having);
        }
    }

    /**
     * Redraws the contents of the table.
     */
    public void refresh() {
        // When the query requires grouping, the box is forced on and disabled so it cannot be
        // turned off. Otherwise it is enabled again and cleared unless the user turned grouping
        // on.
        if (getResource().getQuery().getIsGroupingRequired()) {
            myUseGroupsCheckBox.setSelected(true);
            myUseGroupsCheckBox.setEnabled(false);
        } else {
            myUseGroupsCheckBox.setEnabled(true);
            if (!getUserTurnedGroupingOn()) {
                myUseGroupsCheckBox.setSelected(false);
            }
        }
        // Runs on every refresh so the selector is filled again, or emptied, to match the box
        // state just set.
        processUseGroupsCheckBox();
        super.refresh();
    }

    public void setExpressionEdit(boolean enableSelectedExpressionEdit) {
        myEnableSelectedExpressionEdit = enableSelectedExpressionEdit;
    }

    public void setUserTurnedGroupingOn(boolean flag) {
        this.myUserTurnedGroupingOnFlag = flag;
    }

    //Copyright
    private static final String copyright = "Licensed Materials -- Property of Sample Vendor\n(c) Copyright Sample Vendor, 1999.\nAll Rights Reserved.\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGSA ADP Schedule Contract with Sample Vendor.";
}
