package com.ibm.sqlassist.common;

/**
 * A join between a column of one table and a column of another, as drawn in the join panel:
 * the two table panels, the columns (by default those selected in the panels), the join type
 * (INNER_JOIN, LEFT_OUTER_JOIN, RIGHT_OUTER_JOIN or FULL_OUTER_JOIN) and the comparison
 * operator.
 */
public class JoinObject
{
    public static final int INNER_JOIN = 0;
    public static final int LEFT_OUTER_JOIN = 1;
    public static final int RIGHT_OUTER_JOIN = 2;
    public static final int FULL_OUTER_JOIN = 3;

    private JoinListPanelObject table1;
    private JoinListPanelObject table2;
    private ColumnObject col1;
    private ColumnObject col2;
    private int joinType;
    private String operator;

    /** A join of the columns selected in the two panels. */
    public JoinObject(JoinListPanelObject table1, JoinListPanelObject table2, int joinType, String operator)
    {
        // table1 and table2 must not be null; the columns selected in them at this moment are
        // used.
        this(table1, table2,
             table1.getColumnName(table1.getSelectedColumnIndex()),
             table2.getColumnName(table2.getSelectedColumnIndex()),
             joinType, operator);
    }

    public JoinObject(JoinListPanelObject table1, JoinListPanelObject table2, String col1Name, String col2Name,
                      int joinType, String operator)
    {
        this.table1 = table1;
        this.table2 = table2;
        // Columns are looked up by name in each panel's table; the name methods below allow for a
        // null column and then show only "TABLE.".
        this.col1 = table1.getTable().getColumn(col1Name);
        this.col2 = table2.getTable().getColumn(col2Name);
        this.joinType = joinType;
        // A null or empty operator becomes "="; setJoinOperator applies no such default.
        this.operator = (operator == null || operator.length() == 0) ? "=" : operator;
    }

    public JoinListPanelObject getJoinTable1() { return table1; }
    public JoinListPanelObject getJoinTable2() { return table2; }

    /**
     * Points the first side at another panel showing the same table (null when the table is no
     * longer shown). The join keeps its columns.
     */
    public void setJoinTable1(JoinListPanelObject table) { this.table1 = table; }

    /** Like {@link #setJoinTable1} for the second side. */
    public void setJoinTable2(JoinListPanelObject table) { this.table2 = table; }
    public ColumnObject getJoinCol1() { return col1; }
    public ColumnObject getJoinCol2() { return col2; }
    public int getJoinType() { return joinType; }
    public void setJoinType(int joinType) { this.joinType = joinType; }
    public String getJoinOperator() { return operator; }
    public void setJoinOperator(String operator) { this.operator = operator; }

    public boolean isOuterJoin()
    {
        // Every type other than INNER_JOIN counts as outer, including values outside the four
        // constants.
        return joinType != INNER_JOIN;
    }

    /** TABLE.COLUMN of the first side. */
    public String getJoin1Name()
    {
        // table1 must be set; after setJoinTable1(null) this cannot be called.
        return table1.getTable().getName(true) + "." + (col1 != null ? col1.getName() : "");
    }

    /** TABLE.COLUMN of the second side. */
    public String getJoin2Name()
    {
        return table2.getTable().getName(true) + "." + (col2 != null ? col2.getName() : "");
    }

    /** The display name of the join type. */
    public String getTypeName()
    {
        // Unknown types show as an inner join, matching getJoinKeyword.
        switch (joinType)
        {
            case LEFT_OUTER_JOIN: return SQLAssistStrings.getText(SQLAssistStrings.JoinsLeftOuterJoin);
            case RIGHT_OUTER_JOIN: return SQLAssistStrings.getText(SQLAssistStrings.JoinsRightOuterJoin);
            case FULL_OUTER_JOIN: return SQLAssistStrings.getText(SQLAssistStrings.JoinsFullOuterJoin);
            default: return SQLAssistStrings.getText(SQLAssistStrings.JoinsInnerJoin);
        }
    }

    /** The SQL keywords of the join type. */
    public String getJoinKeyword()
    {
        switch (joinType)
        {
            case LEFT_OUTER_JOIN: return "LEFT OUTER JOIN";
            case RIGHT_OUTER_JOIN: return "RIGHT OUTER JOIN";
            case FULL_OUTER_JOIN: return "FULL OUTER JOIN";
            default: return "INNER JOIN";
        }
    }

    /** The join condition, TABLE1.COL1 op TABLE2.COL2. */
    public String getCondition()
    {
        // With operator "<>", columns A and B of tables T1 and T2 give T1.A <> T2.B.
        return getJoin1Name() + " " + operator + " " + getJoin2Name();
    }
}
