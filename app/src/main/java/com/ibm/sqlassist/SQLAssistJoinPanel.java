package com.ibm.sqlassist;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.sqlassist.common.ColumnObject;
import com.ibm.sqlassist.common.JPanelComponent;
import com.ibm.sqlassist.common.JoinContainer;
import com.ibm.sqlassist.common.JoinListPanelObject;
import com.ibm.sqlassist.common.JoinObject;
import com.ibm.sqlassist.common.NotebookTabPanelComponent;
import com.ibm.sqlassist.common.SQLAssistPropertiesObject;
import com.ibm.sqlassist.common.SQLAssistStrings;
import com.ibm.sqlassist.common.TableObject;
import com.ibm.sqlassist.common.Utilities;
import com.ibm.sqlassist.support.DBIdentifierParser;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.BevelBorder;
import javax.swing.border.LineBorder;

public class SQLAssistJoinPanel extends NotebookTabPanelComponent implements ActionListener, ItemListener {
	private boolean displayJoinsTab = true;
	private boolean supportLeftOuterJoin = true;
	private boolean supportRightOuterJoin = true;
	private javax.swing.JButton aliasButton;
	private javax.swing.JButton joinButton;
	private javax.swing.JButton unjoinButton;
	private javax.swing.JButton optionsButton;
	private javax.swing.JButton prevJoinButton;
	private javax.swing.JButton nextJoinButton;
	private JoinContainer joinDrawingPanel;
	private JScrollPane sp;
	private int defaultJoinType = 0;
	private String defaultJoinOperator = "=";
	private SQLAssistJoinOptionsDialog joinOptionsDialog;
	private JTextArea descriptionTextArea;
	private LineBorder descBlankBorder;
	private LineBorder descBorder = new LineBorder(HSystemColor.windowText,1);

	/* Tab title */
	public static final String TITLE = SQLAssistStrings.getText(SQLAssistStrings.NotebookJoinsTab);


	private static final String copyright =
		"Licensed Materials -- Property of Sample Vendor\n" +
		"(c) Copyright Sample Vendor Inc., 1999.\n" +
		"All Rights Reserved.\n" +
		"US Government Users Restricted Rights -\n" +
		"Use, duplication or disclosure restricted by\n" +
		"GSA ADP Schedule Contract with Sample Vendor Inc.";

public SQLAssistJoinPanel(SQLAssistPanel resource) {
	// The {0, 1} array gives two placement slots; each slot is told below to sit after the Tables
	// tab and before the Condition tab, so the Joins tab lands between them in both.
	super(resource, TITLE, new int[] {0, 1});
	getInsertAfterTab()[0] = SQLAssistTablesPanel.TITLE;
	getInsertAfterTab()[1] = SQLAssistTablesPanel.TITLE;
	getInsertBeforeTab()[0] = SQLAssistConditionPanel.TITLE;
	getInsertBeforeTab()[1] = SQLAssistConditionPanel.TITLE;
}
/**
 * @param e java.awt.event.ActionEvent
 */
public void actionPerformed(ActionEvent e) {
	if (e.getSource().equals(aliasButton)) {
		processAlias();
	} else if (e.getSource().equals(joinButton)) {
		processJoin();
	} else if (e.getSource().equals(unjoinButton)) {
		processUnjoin();
		// Unjoin disables itself and the options button. Focus is moved on from the options button
		// so it does not stay on a disabled control.
		optionsButton.transferFocus();
	} else if (e.getSource().equals(nextJoinButton)) {
		selectJoin(1);
	} else if (e.getSource().equals(prevJoinButton)) {
		selectJoin(-1);
	} else if (e.getSource().equals(optionsButton)) {
		processJoinOptions();
	}
}
/**
 * Creates the contents for this panel.
 *
 */
public void build() {
	BaseEnvironment env=Environment.createEnvironment();
	aliasButton = new JButton("XAlias");
	aliasButton.setEnabled(false);
	aliasButton.setVisible(false);
	joinButton = new JButton(SQLAssistStrings.getText(SQLAssistStrings.JoinsJoinButton));
	joinButton.getAccessibleContext().setAccessibleDescription(env.getMessage("dba","joinButton_DESC"));
	joinButton.setEnabled(false);
	unjoinButton = new JButton(SQLAssistStrings.getText(SQLAssistStrings.JoinsUnjoinButton));
	unjoinButton.getAccessibleContext().setAccessibleDescription(env.getMessage("dba","unjoinButton_DESC"));
	unjoinButton.setEnabled(false);
	optionsButton = new JButton(SQLAssistStrings.getText(SQLAssistStrings.JoinsTypeButton));
	optionsButton.getAccessibleContext().setAccessibleDescription(env.getMessage("dba","joinOptionsButton_DESC"));
	optionsButton.setEnabled(false);
	prevJoinButton = new JButton("<");
	prevJoinButton.getAccessibleContext().setAccessibleName(env.getMessage("dba","prevJoinButton_NAME"));
	prevJoinButton.getAccessibleContext().setAccessibleDescription(env.getMessage("dba","prevJoinButton_DESC"));
	prevJoinButton.setEnabled(false);
	nextJoinButton = new JButton(">");
	nextJoinButton.getAccessibleContext().setAccessibleName(env.getMessage("dba","nextJoinButton_NAME"));
	nextJoinButton.getAccessibleContext().setAccessibleDescription(env.getMessage("dba","nextJoinButton_DESC"));
	nextJoinButton.setEnabled(false);
	// prev/next buttons
	Container navPanel = new JPanel();
	navPanel.setLayout(new GridLayout(1, 2, 10, 10));
	navPanel.add(prevJoinButton);
	navPanel.add(nextJoinButton);
	// Alias and Join buttons
	Container aliasJoinPanel = new JPanel();
	aliasJoinPanel.setLayout(new BorderLayout(5, 5));
	aliasJoinPanel.add(aliasButton, BorderLayout.NORTH);
	aliasJoinPanel.add(joinButton, BorderLayout.CENTER);
	aliasJoinPanel.add(navPanel, BorderLayout.SOUTH);
	// Unjoin
	Container unjoinPanel = new JPanel();
	unjoinPanel.setLayout(new BorderLayout(5, 5));
	unjoinPanel.add(aliasJoinPanel, BorderLayout.NORTH);
	unjoinPanel.add(unjoinButton, BorderLayout.CENTER);
	// The options button is added only when an outer join type is enabled and the database, if
	// known, supports outer joins. Otherwise an empty JLabel fills the SOUTH slot so the button
	// column keeps its layout.
	if (getSupportRightOuterJoin() || getSupportLeftOuterJoin()) {
		if (getResource().getQuery().getDatabase() != null) {
			if (!getResource().getQuery().getDatabase().getSupportsOuterJoins()) {
				unjoinPanel.add(new JLabel(), BorderLayout.SOUTH);
			} else {
				unjoinPanel.add(optionsButton, BorderLayout.SOUTH);
			}
		} else {
			unjoinPanel.add(optionsButton, BorderLayout.SOUTH);
		}
	} else {
		unjoinPanel.add(new JLabel(), BorderLayout.SOUTH);
	}
	// Top level of buttons
	JPanel panel = new JPanel();
	panel.setLayout(new BorderLayout(5, 5));
	panel.add(unjoinPanel, BorderLayout.NORTH);

	// this panel has the description in an empty border which changes
	// when a join is selected.
	descriptionTextArea=new JTextArea("",1,40);
	descriptionTextArea.setEditable(false);
	descriptionTextArea.setLineWrap(true);
	descriptionTextArea.setWrapStyleWord(true);
	// The matching background and the blank border below make the read-only text area look like
	// part of the panel until a description is shown.
	descriptionTextArea.setBackground(panel.getBackground());
	descriptionTextArea.getAccessibleContext().setAccessibleName(env.getMessage("dba","descriptionArea_Name"));
	descriptionTextArea.getAccessibleContext().setAccessibleDescription(env.getMessage("dba","descriptionAreaJoin_DESC"));
	descBlankBorder=new LineBorder(panel.getBackground(),1);
	descriptionTextArea.setBorder(descBlankBorder);
	Container bottomPanel=new JPanel(new BorderLayout());
	bottomPanel.add(Utilities.spacer(5),BorderLayout.NORTH);
	Container tempPanel=new JPanel(new BorderLayout());
	tempPanel.add(descriptionTextArea,BorderLayout.NORTH);
	bottomPanel.add(tempPanel,BorderLayout.CENTER);
	// add a blank area on the right to lengthen the panel
	bottomPanel.add(Box.createVerticalStrut(50),BorderLayout.EAST);
	
	// Drawing panel, status label, and panel
	joinDrawingPanel = new JoinContainer();
	// Every selection change on the drawing panel goes to itemStateChanged, which updates the
	// description, the status and the buttons.
	joinDrawingPanel.addItemListener(this);
	sp=new JScrollPane(joinDrawingPanel);
	sp.setBorder(new BevelBorder(BevelBorder.LOWERED));
	JPanelComponent instructionsPanel = new JPanelComponent(SQLAssistStrings.getText(SQLAssistStrings.JoinsPanelInstructions), 5);
	instructionsPanel.add(sp, BorderLayout.CENTER);
	instructionsPanel.add(panel, BorderLayout.EAST);
	// set the instructions label to point to the joindrawingpanel
	instructionsPanel.getLabel().setLabelFor(sp);

	// Wrap in another container and add to this panel
	Container centerPanel = new JPanel();
	centerPanel.setLayout(new BorderLayout(5, 5));
	centerPanel.add(instructionsPanel, BorderLayout.CENTER);
	centerPanel.add(bottomPanel, BorderLayout.SOUTH);

	setLayout(new BorderLayout(10, 10));
	add(centerPanel, BorderLayout.CENTER);
	add(new JLabel(), BorderLayout.NORTH);
	add(buildStatusbarPanel(), BorderLayout.SOUTH);
	add(new JLabel(), BorderLayout.EAST);
	add(new JLabel(), BorderLayout.WEST);
	// Add listeners
	aliasButton.addActionListener(this);
	joinButton.addActionListener(this);
	unjoinButton.addActionListener(this);
	optionsButton.addActionListener(this);
	prevJoinButton.addActionListener(this);
	nextJoinButton.addActionListener(this);

	// Get current table selection and add to drawing container
	refreshJoinTables();

	// Tables are loaded before super.build(). enableButtons runs last so the button states reflect
	// the loaded tables and any selection.
	super.build();
	// Check to see if buttons need to be enabled
	enableButtons();
}
/**
 * The join description contains an English description of the join that the panel is
 * about to construct.  The description formats depending on the chosen join type.
 */
public String buildDescription(JoinListPanelObject jListPanel1,JoinListPanelObject jListPanel2,int joinType) {
	String rtn="";

	// Fewer than two tables on the drawing panel, or a missing side, gives an empty description.
	// setJoinDescription then shows the blank border.
	if (joinDrawingPanel.getJoinTableList().size() < 2 || jListPanel1==null || jListPanel2==null) {
		return rtn;
	}

	if (joinType == 1) { // left outer join
		rtn=Utilities.getText(SQLAssistStrings.JoinsOuterJoinDescription,new Object[]{SQLAssistStrings.getText(SQLAssistStrings.JoinsLeftOuterJoin),jListPanel1.getName(),jListPanel2.getName()});
	} else if (joinType == 2) { // right outer join
		// A right outer join puts the second table's name first and the first table's name second.
		// This lets it reuse the left outer join message with the roles swapped.
		rtn=Utilities.getText(SQLAssistStrings.JoinsOuterJoinDescription,new Object[]{SQLAssistStrings.getText(SQLAssistStrings.JoinsRightOuterJoin),jListPanel2.getName(),jListPanel1.getName()});
	} else if (joinType == 3) { // full outer join
		rtn=Utilities.getText(SQLAssistStrings.JoinsFullOuterJoinDescription,new Object[]{jListPanel1.getName(),jListPanel2.getName()});
	} else {
		rtn=Utilities.getText(SQLAssistStrings.JoinsInnerJoinDescription,new Object[]{jListPanel1.getName(),jListPanel2.getName()});
	}
	return rtn;
}
/**
 * The join description contains an English description of the join that the panel is
 * about to construct.  The description formats depending on the chosen join type.
 */
public String buildDescription(JoinObject joinObject) {
	return buildDescription(joinObject.getJoinTable1(),joinObject.getJoinTable2(),joinObject.getJoinType());
}
/**
 * Builds "table.column" for the selected column, optionally followed by its data type.
 * @param table JoinListPanelObject
 */
public String buildJoinFieldName(JoinListPanelObject table, boolean includeDataType) {
	// With a table, this gives "TABLE." followed by the column name and, if includeDataType is
	// set, ", " and the type size. A table with no matching selected column leaves the trailing
	// ".". Only a null table produces the "none" text.
	StringBuffer nameBuffer = new StringBuffer(40);
	if (table != null)
		nameBuffer.append(table.getTable().getName(true)).append(".");
	ColumnObject col = null;
	if (table != null)
		col = table.getTable().getColumn((String)table.getList().getSelectedValue());
	if (col != null) {
		nameBuffer.append(col.getName());
		if (includeDataType)
			nameBuffer.append(", ").append(col.getTypeSize());
	}
	if (nameBuffer.length() == 0)
		nameBuffer.append(SQLAssistStrings.getText(SQLAssistStrings.JoinsNone));
	return nameBuffer.toString();
}
/**
 * Enable buttons based on the current selection/join cursor.
 */
private void enableButtons() {
	// The buttons depend on the two most recently selected panels: 0 enables Join, 1 enables
	// Unjoin and Options, and 2–4 disable all three. Any other code leaves them as they were.
	JoinListPanelObject lastJoinListPanel = joinDrawingPanel.getLastSelectedJoinTable();
	JoinListPanelObject currentJoinListPanel = joinDrawingPanel.getSelectedJoinTable();

	switch (joinDrawingPanel.checkPotentialJoin(lastJoinListPanel, currentJoinListPanel)) {
		case 0: // join possible
			joinButton.setEnabled(true);
			unjoinButton.setEnabled(false);
			optionsButton.setEnabled(false);
			break;
		case 1: // join exists
			joinButton.setEnabled(false);
			unjoinButton.setEnabled(true);
			optionsButton.setEnabled(true);
			break;
		case 2: // different column types
			joinButton.setEnabled(false);
			unjoinButton.setEnabled(false);
			optionsButton.setEnabled(false);
			break;
		case 3: // cannot join
			joinButton.setEnabled(false);
			unjoinButton.setEnabled(false);
			optionsButton.setEnabled(false);
			break;
		case 4: // no selection
			joinButton.setEnabled(false);
			unjoinButton.setEnabled(false);
			optionsButton.setEnabled(false);
			break;
	}
	// next/prev join buttons
	if (joinDrawingPanel.getJoinList().size() > 0) {
		nextJoinButton.setEnabled(true);
		prevJoinButton.setEnabled(true);
	} else {
		nextJoinButton.setEnabled(false);
		prevJoinButton.setEnabled(false);
	}
}
/**
 * @return javax.swing.JButton
 */
public javax.swing.JButton getAliasButton() {
	return aliasButton;
}
/**
 * @return displayJoinsTab boolean
 */
public boolean getDisplayJoinsTab() {
	return displayJoinsTab;
}
/**
 * @return javax.swing.JButton
 */
public javax.swing.JButton getJoinButton() {
	return joinButton;
}
/**
 * @return java.util.Vector
 */
public java.util.Vector getJoins() {
	// Before build() there is no drawing panel, and a fresh empty Vector is returned.
	if (joinDrawingPanel == null)
		return new Vector();
	else
		return joinDrawingPanel.getJoinList();
}
public javax.swing.JButton getNextJoinButton() {
	return nextJoinButton;
}
/**
 * @return javax.swing.JButton
 */
public javax.swing.JButton getOptionsButton() {
	return optionsButton;
}
public javax.swing.JButton getPrevJoinButton() {
	return prevJoinButton;
}
/**
 * Restore the joins from the resource's properties object.
 */
public synchronized void getProperties() {
	SQLAssistPropertiesObject properties = getResource().getProperties();
	JoinListPanelObject jTable1;
	JoinListPanelObject jTable2;
	String fullColumnName1;
	String fullColumnName2;
	String tableName1;
	String tableName2;
	String columnName1;
	String columnName2;
	// Processes Joins
	int numJoins = Integer.parseInt(properties.getProperty("701", "0"));

	for (int x = 0; x < numJoins; x++) {
		// Try to build by looking up properties in properties object.
		String table1 = properties.getProperty("702_{0}", "", new String[] {new StringBuffer().append("").append(x).toString()});
		String table2 = properties.getProperty("703_{0}", "", new String[] {new StringBuffer().append("").append(x).toString()});
		if ((table1 != null) && (table2 != null)) {
			// Tables
			fullColumnName1 = table1;
			// Parts 0 and 1 of the parsed id are joined with "." to find the table panel, and part
			// 2 is the column to select. For example, parts {"S","T","C"} look up "S.T" and select
			// "C". An empty part 0 looks up "T" alone.
			String[] temp1 = DBIdentifierParser.parseColumnId(fullColumnName1);
			tableName1 = temp1[0];
			columnName1 = temp1[1];
			if (tableName1.length() > 0)
				columnName1 = new StringBuffer().append(tableName1).append(".").append(columnName1).toString();
			jTable1 = joinDrawingPanel.getJoinTable(columnName1);
			fullColumnName2 = table2;
			String[] temp2 = DBIdentifierParser.parseColumnId(fullColumnName2);
			tableName2 = temp2[0];
			columnName2 = temp2[1];
			if (tableName2.length() > 0)
				columnName2 = new StringBuffer().append(tableName2).append(".").append(columnName2).toString();
			jTable2 = joinDrawingPanel.getJoinTable(columnName2);
			// A join whose table is no longer on the drawing panel is skipped without notice, so
			// saved joins for deselected tables are dropped.
			if ((jTable1 != null) && (jTable2 != null)) {
				// Columns
				fullColumnName1 = temp1[2];
				fullColumnName2 = temp2[2];
				Utilities.select(jTable1.getList(), fullColumnName1);
				Utilities.select(jTable2.getList(), fullColumnName2);
				// A missing type falls back to defaultJoinType (inner, 0). A missing operator
				// falls back to defaultJoinOperator, matching putProperties, which leaves out "=".
				int joinType = Integer.parseInt(properties.getProperty("704_{0}", new StringBuffer().append("").append(defaultJoinType).toString(), new String[] {new StringBuffer().append("").append(x).toString()}));
				String operator = properties.getProperty("705_{0}", defaultJoinOperator, new String[] {new StringBuffer().append("").append(x).toString()});
				// If lists have already been populated, we'll have names AND values.
				if ((jTable1.getList().getModel().getSize() > 0) && (jTable2.getList().getModel().getSize() > 0)) {
					processJoin(jTable1, jTable2, joinType, operator);
				} else {
					// If lists have NOT already been populated, we'll only have names.
					// Update join and store the contents of the list so we have
					// valid values for join object
					processJoin(jTable1, jTable2, fullColumnName1, fullColumnName2, joinType, operator);
				}
			}
		}
	}
}
/**
 * @return boolean
 */
public boolean getSupportLeftOuterJoin() {
	return supportLeftOuterJoin;
}
/**
 * @return boolean
 */
public boolean getSupportRightOuterJoin() {
	return supportRightOuterJoin;
}
/**
 * @return javax.swing.JButton
 */
public javax.swing.JButton getUnjoinButton() {
	return unjoinButton;
}
/**
 * @return boolean
 */
private boolean isValidToJoin(JoinListPanelObject jpt1, JoinListPanelObject jpt2) {
	boolean result = false;
	switch (joinDrawingPanel.checkPotentialJoin(jpt1, jpt2)) {
		case 0: // join possible
			result = true;
			break;
		default:
			break;
	}
	return result;
}
/**
 * @param e java.awt.event.ItemEvent
 */
public void itemStateChanged(ItemEvent e) {
	BaseEnvironment env=Environment.createEnvironment();
	JoinListPanelObject lastJoinListPanel = joinDrawingPanel.getLastSelectedJoinTable();
	JoinListPanelObject currentJoinListPanel = joinDrawingPanel.getSelectedJoinTable();
	Object[] typeSizeParms;
	ColumnObject col1;
	JoinObject joinObject;

	// Check to see if buttons need to be enabled
	switch (joinDrawingPanel.checkPotentialJoin(lastJoinListPanel, currentJoinListPanel)) {
		case 0: // join possible
			// A potential join is described with the default type, since no type has been chosen
			// yet.
			setJoinDescription(buildDescription(lastJoinListPanel,currentJoinListPanel,defaultJoinType));
			setStatus(SQLAssistStrings.getText(SQLAssistStrings.JoinsCreateJoinMessage));
			break;
		case 1: // join exists
			// For an existing join, the description uses the join's own panels and stored type,
			// not the order of the selection or the default.
			joinObject = joinDrawingPanel.getJoinObject(lastJoinListPanel,currentJoinListPanel);
			setJoinDescription(buildDescription(joinObject.getJoinTable1(),joinObject.getJoinTable2(),joinObject.getJoinType()));
			setStatus();
			break;
		case 2: // different column types
			setJoinDescription("");
			col1 = lastJoinListPanel.getTable().getColumn(lastJoinListPanel.getColumnName(lastJoinListPanel.getSelectedColumnIndex()));
			ColumnObject col2 = currentJoinListPanel.getTable().getColumn(currentJoinListPanel.getColumnName(currentJoinListPanel.getSelectedColumnIndex()));
			typeSizeParms = new Object[] {col1.getTypeSize(), col2.getTypeSize()};
			setStatus(env.getMessage("dba", "CantJoinDifferentFieldType", new String[]{col1.getName(),col1.getTypeSize(),col2.getName(),col2.getTypeSize()}));
			break;
		case 3: // cannot join
			setJoinDescription("");
			setStatus(SQLAssistStrings.getText(SQLAssistStrings.JoinsCannotJoinMessage1));
			break;
		case 4: // no selection
			setJoinDescription("");
			setStatus();
			break;
	}

	enableButtons();
}
private void processAlias() {
}
private void processJoin() {
	JoinListPanelObject lastJoinListPanel = joinDrawingPanel.getLastSelectedJoinTable();
	JoinListPanelObject currentJoinListPanel = joinDrawingPanel.getSelectedJoinTable();
	if ((lastJoinListPanel != null) && (currentJoinListPanel != null))
		processJoin(lastJoinListPanel, currentJoinListPanel, defaultJoinType, defaultJoinOperator);
}
/**
 * Joins the currently selected column of each panel. It does nothing unless checkPotentialJoin
 * reports 0 (join possible).
 */
private void processJoin(JoinListPanelObject jTable1, JoinListPanelObject jTable2, int joinType, String operator) {
	if ((jTable1 == null) || (jTable2 == null) || (!isValidToJoin(jTable1, jTable2)))
		return;
	// Update join
	joinDrawingPanel.addJoin(jTable1, jTable2, joinType, operator);
	// The status text reads the selected column indexes. It must be built before the selections
	// are cleared below, or the names would no longer point at the joined columns.
	Object[] args = new Object[] {jTable1.getQualifiedName(jTable1.getSelectedColumnIndex()), jTable2.getQualifiedName(jTable2.getSelectedColumnIndex())};
	setStatus(Utilities.getText(SQLAssistStrings.JoinsJoinedMessage, args));
	// Allow buttons to be refreshed
	enableButtons();
	// Clear selections
	jTable1.getList().clearSelection();
	jTable2.getList().clearSelection();
}
/**
 * Join the given tables by column name, without checking the current selection.
 */
private void processJoin(JoinListPanelObject jTable1, JoinListPanelObject jTable2, String columnName1, String columnName2, int joinType, String operator) {
	// Unlike the four-argument form, this adds the join even if the panels' selections would not
	// pass isValidToJoin.
	if ((jTable1 == null) || (jTable2 == null))
		return;
	// Update join
	joinDrawingPanel.addJoin(jTable1, jTable2, columnName1, columnName2, joinType, operator);
	Object[] args = new Object[] {jTable1.getQualifiedName(jTable1.getSelectedColumnIndex()), jTable2.getQualifiedName(jTable2.getSelectedColumnIndex())};
	setStatus(Utilities.getText(SQLAssistStrings.JoinsJoinedMessage, args));
	// Allow buttons to be refreshed
	enableButtons();
	// Clear selections
	jTable1.getList().clearSelection();
	jTable2.getList().clearSelection();
}
/**
 * Show the join options dialog for the selected join, or for the current join if
 * there is no column selection, and apply the chosen type and operator.
 */
public void processJoinOptions() {
	JoinObject joinObject=null;
	JoinListPanelObject lastJoinListPanel = joinDrawingPanel.getLastSelectedJoinTable();
	JoinListPanelObject currentJoinListPanel = joinDrawingPanel.getSelectedJoinTable();
	String colName1;
	String colName2;
	int selIndex1=-1;
	int selIndex2=-1;

	if (lastJoinListPanel!=null) {
		selIndex1=lastJoinListPanel.getSelectedColumnIndex();
	}
	if (currentJoinListPanel!=null) {
		selIndex2=currentJoinListPanel.getSelectedColumnIndex();
	}

	// Without a selected column on both panels, the current join is used instead. Its columns are
	// selected in the lists so that getJoinObject below can find it by the panels' selection.
	if ((lastJoinListPanel!=null&&currentJoinListPanel!=null&&selIndex1!=-1&&selIndex2!=-1) == false) {
		// There is no complete selection; use the current join
		joinObject=joinDrawingPanel.getCurrentJoin();
		lastJoinListPanel=joinObject.getJoinTable1();
		colName1=(joinObject.getJoinCol1()).getName();
		currentJoinListPanel=joinObject.getJoinTable2();
		colName2=(joinObject.getJoinCol2()).getName();
		Utilities.select(lastJoinListPanel.getList(),colName1);
		Utilities.select(currentJoinListPanel.getList(),colName2);
	}

	if ((lastJoinListPanel!=null&&currentJoinListPanel!=null)) {
		joinObject = joinDrawingPanel.getJoinObject(lastJoinListPanel,currentJoinListPanel);
	}

	if (joinObject!=null) {
		joinOptionsDialog = new SQLAssistJoinOptionsDialog(getResource(),joinObject);
		joinOptionsDialog.setVisible(true);
		// Update join type and force redraw
		int newJoinType = joinOptionsDialog.getJoinType();
		String newJoinOperator = joinOptionsDialog.getJoinOperator();
		joinObject.setJoinType(newJoinType);
		joinObject.setJoinOperator(newJoinOperator);
		setJoinDescription(buildDescription(joinObject));
		// Only a non-inner type is passed to resetJoinType. That may change other outer joins and
		// reports how many changed.
		if (newJoinType != 0) {
			// Update join if appropriate
			resetJoinType(joinObject);
		}
		// The dialog may have been opened for a join found by selection, so the panels are taken
		// from the join itself before their selections are cleared.
		lastJoinListPanel=joinObject.getJoinTable1();
		currentJoinListPanel=joinObject.getJoinTable2();
		lastJoinListPanel.getList().clearSelection();
		currentJoinListPanel.getList().clearSelection();
	}
}
/**
 * Remove the selected join, or the current join if there is no column selection.
 */
private void processUnjoin() {
	JoinListPanelObject lastJoinListPanel = joinDrawingPanel.getLastSelectedJoinTable();
	JoinListPanelObject currentJoinListPanel = joinDrawingPanel.getSelectedJoinTable();
	JoinObject joinObject;
	String colName1;
	String colName2;
	int selIndex1=-1;
	int selIndex2=-1;

	if (lastJoinListPanel!=null) {
		selIndex1=lastJoinListPanel.getSelectedColumnIndex();
	}
	if (currentJoinListPanel!=null) {
		selIndex2=currentJoinListPanel.getSelectedColumnIndex();
	}

	// Same fallback as in processJoinOptions: with no complete selection, the current join's
	// columns are selected so the unjoin acts on that join.
	if ((lastJoinListPanel!=null&&currentJoinListPanel!=null&&selIndex1!=-1&&selIndex2!=-1) == false) {
		// Use the current join to make the selection
		joinObject=joinDrawingPanel.getCurrentJoin();
		lastJoinListPanel=joinObject.getJoinTable1();
		colName1=(joinObject.getJoinCol1()).getName();
		currentJoinListPanel=joinObject.getJoinTable2();
		colName2=(joinObject.getJoinCol2()).getName();
		Utilities.select(lastJoinListPanel.getList(),colName1);
		Utilities.select(currentJoinListPanel.getList(),colName2);
	}

	if ((lastJoinListPanel != null) && (currentJoinListPanel != null)) {
		// Update join
		processUnjoin(lastJoinListPanel, currentJoinListPanel);
		// Clear selections
		lastJoinListPanel.getList().clearSelection();
		currentJoinListPanel.getList().clearSelection();
	}
}
/**
 * @param jListPanel1 JoinListPanelObject
 * @param jListPanel2 JoinListPanelObject
 */
private void processUnjoin(JoinListPanelObject jListPanel1, JoinListPanelObject jListPanel2) {
	JoinObject joinObject = joinDrawingPanel.getJoinObject(jListPanel1, jListPanel2);
	if (joinObject != null) {
		// Remove join and join object
		joinDrawingPanel.removeJoin(joinObject);
	}
	// The status message uses the panels' selected columns, which are still set here because the
	// caller clears them only after this returns.
	Object[] args = new Object[] {jListPanel1.getQualifiedName(jListPanel1.getSelectedColumnIndex()), jListPanel2.getQualifiedName(jListPanel2.getSelectedColumnIndex())};
	setStatus(Utilities.getText(SQLAssistStrings.JoinsUnjoinedMessage, args));
	// Allow buttons to be refreshed
	enableButtons();
}
/**
 * Write the join properties to the resource's properties object.
 */
public synchronized void putProperties() {
	// With no joins nothing is written, not even a count of 0.
	Vector joins = joinDrawingPanel.getJoinList();
	if (joins == null)
		return;
	int count = joins.size();
	if (count == 0)
		return;
	SQLAssistPropertiesObject properties = getResource().getProperties();
	properties.put("701", new StringBuffer().append("").append(count).toString());

	for (int x = 0; x < count; x++) {
		JoinObject joinObject = (JoinObject)joins.elementAt(x);
		// Table column 1
		properties.put("702_{0}",
						joinObject.getJoin1Name(),
						new String[] {new StringBuffer().append("").append(x).toString()});
		// Table column 2
		properties.put("703_{0}",
						joinObject.getJoin2Name(),
						new String[] {new StringBuffer().append("").append(x).toString()});
		// Join type
		properties.put("704_{0}", new StringBuffer().append("").append(joinObject.getJoinType()).toString(), new String[] {new StringBuffer().append("").append(x).toString()});

		String joinOperator = joinObject.getJoinOperator();
		// Only store operators other than the default
		if (!joinOperator.equals(defaultJoinOperator)) {
			properties.put("705_{0}", joinOperator, new String[] {new StringBuffer().append("").append(x).toString()});
		}
	}
}
public void refresh() {
	super.refresh();
}
/**
 * Rebuild the drawing container from the currently selected tables.
 */
public void refreshJoinTables() {
	// Called from build() before the drawing panel exists in some paths. It does nothing until the
	// panel is created.
	if (joinDrawingPanel==null) {
		return;
	}
	// The table set is rebuilt from scratch on every refresh. Selected names with no table in the
	// database are skipped. updateJoins then brings the join list in line with the new tables.
	joinDrawingPanel.removeAllJoinTables();
	setJoinDescription("");
	String[] selectedTableNames = getResource().getQuery().getSelectedDatabaseTables();
	if (selectedTableNames != null) {
		for (int x = 0; x < selectedTableNames.length; x++) {
			String tableName = selectedTableNames[x];
			TableObject table = getResource().getQuery().getDatabase().getTable(tableName);
			if (table != null) {
				joinDrawingPanel.addJoinTable(table);
			}
		}
	}
	joinDrawingPanel.updateJoins();
}
/**
 * Update the join type in the drawing panel and report any changed outer joins in the status bar.
 */
public void resetJoinType(JoinObject join) {
	// A positive count means other joins were changed along with this one, and the status says so.
	// Zero clears the status.
	int changes=joinDrawingPanel.updateJoinType(join);
	if (changes > 0) {
		Object[] statusArgs=new Object[]{join.getJoinTable1().getName(),join.getJoinTable2().getName(),join.getTypeName()};
		String message=Utilities.getText(SQLAssistStrings.JoinsChangedOuterJoinsMessage,statusArgs);
		setStatus(message);
	} else {
		setStatus();
	}
}
/**
 * Select the next join in the joinList (increment 1) or the previous one.
 */
private void selectJoin(int increment) {
	if (increment == 1)
		joinDrawingPanel.nextJoin();
	else
		joinDrawingPanel.previousJoin();
	JoinListPanelObject table1 = joinDrawingPanel.getLastSelectedJoinTable();
	JoinListPanelObject table2 = joinDrawingPanel.getSelectedJoinTable();
	// Clear selections for both tables
	if (table1 != null)
		table1.getList().clearSelection();
	if (table2 != null)
		table2.getList().clearSelection();
	// Set status
	Object[] statusArgs = new Object[] {new StringBuffer().append("").append(joinDrawingPanel.getCurrentJoinIndex() + 1).toString(), new StringBuffer().append("").append(joinDrawingPanel.getJoinCount()).toString()};
	setStatus(Utilities.getText(SQLAssistStrings.JoinsSelectedJoinMessage, statusArgs));
}
/**
 * @param newAliasButton javax.swing.JButton
 */
public void setAliasButton(javax.swing.JButton newAliasButton) {
	aliasButton = newAliasButton;
}
/**
 * @param display boolean
 */
public void setDisplayJoinsTab(boolean display) {
	displayJoinsTab = display;
}
/**
 * @param newJoinButton javax.swing.JButton
 */
public void setJoinButton(javax.swing.JButton newJoinButton) {
	joinButton = newJoinButton;
}
/**
 * @param newNextJoinButton javax.swing.JButton
 */
public void setNextJoinButton(javax.swing.JButton newNextJoinButton) {
	nextJoinButton = newNextJoinButton;
}
/**
 * @param newOptionsButton javax.swing.JButton
 */
public void setOptionsButton(javax.swing.JButton newOptionsButton) {
	optionsButton = newOptionsButton;
}
/**
 * @param newPrevJoinButton javax.swing.JButton
 */
public void setPrevJoinButton(javax.swing.JButton newPrevJoinButton) {
	prevJoinButton = newPrevJoinButton;
}
/**
 * @param newSupportLeftOuterJoin boolean
 */
public void setSupportLeftOuterJoin(boolean newSupportLeftOuterJoin) {
	supportLeftOuterJoin = newSupportLeftOuterJoin;
}
/**
 * @param newSupportRightOuterJoin boolean
 */
public void setSupportRightOuterJoin(boolean newSupportRightOuterJoin) {
	supportRightOuterJoin = newSupportRightOuterJoin;
}
/**
 * @param newUnjoinButton javax.swing.JButton
 */
public void setUnjoinButton(javax.swing.JButton newUnjoinButton) {
	unjoinButton = newUnjoinButton;
}
/**
 * @return boolean
 * @param table TableObject
 */
public boolean usedInJoins(TableObject table) {
	if (table == null)
		return false;
	else
		return usedInJoins(table.getName(true));
}
/**
 * @return boolean
 * @param tableName java.lang.String
 */
public boolean usedInJoins(String tableName) {
	// A table counts as used if it takes part in a non-inner join; on Oracle,
	// outer joins are not counted.
	Vector joinList = joinDrawingPanel.getJoinList();
	JoinObject joinObject;
	int joinCount = joinList.size();

	for (int x = 0; x < joinCount; x++) {
		joinObject = (JoinObject)joinList.elementAt(x);
		// Inner joins (type 0) never make a table count as used. Only outer joins reach the name
		// check.
		if (joinObject.getJoinType() == 0) {
			continue;
		}
		if (
				joinObject.getJoinTable1().getTable().getName().equals(tableName)
				||
				joinObject.getJoinTable2().getTable().getName().equals(tableName)
		) {
			// Oracle outer joins are skipped, any other combination counts
			if (getResource().getQuery().getDatabase().isOracle()&&(joinObject.isOuterJoin())) {
				continue;
			} else {
				return true;
			}
		}
	}
	return false;
}
/**
 * Set the join description.
 * @param description the text to put in the description area.
 */
private void setJoinDescription(String description) {
	// Both branches set the text. Only the border differs: a framed box when there is a
	// description, and a background-coloured border otherwise. Because the blank border has the
	// same 1-pixel width, the area keeps its size when toggled.
	if (description!="") {
		descriptionTextArea.setText(description);
		descriptionTextArea.setBorder(descBorder);
	} else {
		descriptionTextArea.setText(description);
		descriptionTextArea.setBorder(descBlankBorder);
	}
}
}
