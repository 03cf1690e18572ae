package com.ibm.sqlassist.common;

import java.util.Hashtable;
import java.util.Vector;

import com.ibm.sqlassist.SQLAssistGroupsPanel;
import com.ibm.sqlassist.SQLAssistInsertPanel;
import com.ibm.sqlassist.SQLAssistJoinPanel;
import com.ibm.sqlassist.SQLAssistPanel;
import com.ibm.sqlassist.SQLAssistSQLPanel;
import com.ibm.sqlassist.SQLAssistSortPanel;

/**
 * The query being built by SQL Assist.  It holds the logon values, the
 * statement type, the tables and columns chosen for the statement and the
 * substitution variables, and it builds the SQL text from them and from the
 * clauses contributed by the notebook pages.
 *
 * <p>Statement types: 0 SELECT, 1 SELECT DISTINCT (stored as SELECT with
 * {@link #getSelectDistinct()}), 2 INSERT, 3 UPDATE, 4 DELETE.</p>
 *
 * <p>Variables are written in the SQL text as <code>:name</code>; a value
 * that starts with <code>:</code> or <code>?</code> starts a variable.</p>
 */
public class SQLAssistQueryObject
{
  public static final int SELECT = 0;
  public static final int SELECT_DISTINCT = 1;
  public static final int INSERT = 2;
  public static final int UPDATE = 3;
  public static final int DELETE = 4;

  /** Characters that start a substitution variable. */
  public static final String VARIABLE_START_CHARACTERS = ":?"; //$NON-NLS-1$

  /** Names of the SQL column functions that make a column a summary column. */
  public static final String[] SUMMARY_FUNCTIONS = { "AVG", "COUNT", "COUNT_BIG", "MAX", "MIN", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
      "STDDEV", "SUM", "VARIANCE", "VAR" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

  private SQLAssistPanel resource;
  private DatabaseObject database;

  private int type = SELECT;
  private boolean selectDistinct = false;
  private boolean groupBy = false;
  private boolean manuallyModified = false;
  private boolean supportDynamicSQL = true;
  private boolean supportDWCConstants = false;
  private String formatDateFunctionSchema = null;

  private String login;
  private String password;
  private String server;
  private String driver;
  private String schema;
  private String tableNamePattern;
  private String tableFilter;
  private String[] table_Type;

  private String sql = ""; //$NON-NLS-1$

  /** Names of the tables used by the statement, in the order chosen. */
  private Vector selectedTables = new Vector();
  /** Object[]{TableObject, ColumnObject} pairs of the result columns, in order. */
  private Vector selectedFields = new Vector();
  /** The search condition (without the WHERE keyword) set by the conditions page. */
  private String condition = ""; //$NON-NLS-1$

  /** Variable names in order of appearance, and the column each one belongs to. */
  private Vector variableNames = new Vector();
  private Hashtable variableColumns = new Hashtable();

  public SQLAssistQueryObject(SQLAssistPanel resource)
  {
    this.resource = resource;
  }

  // ------------------------------------------------------------------ SQL

  /**
   * Builds the statement from the current selections and the notebook pages
   * and returns it.  An SQL text that the user edited by hand is kept.
   */
  public synchronized String buildSQL()
  {
    // Text edited by hand is returned unchanged. Nothing is rebuilt and the variables are left as
    // they were.
    if (manuallyModified)
      return sql;

    // Variables are cleared before every build, so only those registered during this build remain.
    clearVariables();
    String text;
    switch (type)
    {
      case INSERT:
        text = buildInsert();
        break;
      case UPDATE:
        text = buildUpdate();
        break;
      case DELETE:
        text = buildDelete();
        break;
      default:
        text = buildSelect();
        break;
    }
    // A null from a builder is stored as "", so sql is not null after a build.
    sql = (text == null) ? "" : text; //$NON-NLS-1$
    return sql;
  }

  private String buildSelect()
  {
    // With no tables, every statement type builds "".
    String[] tables = getSelectedDatabaseTables();
    if (tables == null)
      return ""; //$NON-NLS-1$

    StringBuffer sb = new StringBuffer("SELECT "); //$NON-NLS-1$
    if (selectDistinct || type == SELECT_DISTINCT)
      sb.append("DISTINCT "); //$NON-NLS-1$

    int count = selectedFields.size();
    // With no result columns selected, the statement reads SELECT *.
    if (count == 0)
      sb.append("*"); //$NON-NLS-1$
    else
    {
      for (int i = 0; i < count; i++)
      {
        Object[] pair = (Object[]) selectedFields.elementAt(i);
        sb.append("\n   ").append(getSelectExpression((TableObject) pair[0], (ColumnObject) pair[1])); //$NON-NLS-1$
        if (i < count - 1)
          sb.append(","); //$NON-NLS-1$
      }
    }
    sb.append("\nFROM\n   ").append(buildFromClause(tables)); //$NON-NLS-1$
    sb.append(buildWhereClause(getInnerJoinPredicates()));
    // The groups page text follows WHERE and comes before the sort page text.
    sb.append(getTabSQL(SQLAssistGroupsPanel.class));
    sb.append(getTabSQL(SQLAssistSortPanel.class));
    return sb.toString();
  }

  private String buildInsert()
  {
    String[] tables = getSelectedDatabaseTables();
    if (tables == null)
      return ""; //$NON-NLS-1$
    String values = getTabSQL(SQLAssistInsertPanel.class);
    // Without values from the insert page no statement is built. Only the first table is used.
    if (values.length() == 0)
      return ""; //$NON-NLS-1$
    return "INSERT INTO " + getTableName(tables[0]) + values; //$NON-NLS-1$
  }

  private String buildUpdate()
  {
    String[] tables = getSelectedDatabaseTables();
    if (tables == null)
      return ""; //$NON-NLS-1$
    // The update page is found by class name rather than by class. An empty SET part yields an
    // empty statement.
    String set = getTabSQLBySimpleName("SQLAssistUpdatePanel"); //$NON-NLS-1$
    if (set.length() == 0)
      return ""; //$NON-NLS-1$
    // UPDATE and DELETE pass no join predicates and act on the first table only.
    return "UPDATE " + getTableName(tables[0]) + set + buildWhereClause(null); //$NON-NLS-1$
  }

  private String buildDelete()
  {
    String[] tables = getSelectedDatabaseTables();
    if (tables == null)
      return ""; //$NON-NLS-1$
    return "DELETE FROM " + getTableName(tables[0]) + buildWhereClause(null); //$NON-NLS-1$
  }

  /** The FROM clause: the tables, with outer joins written as JOIN ... ON. */
  private String buildFromClause(String[] tables)
  {
    // Outer joins are written here and inner joins go to WHERE. Tables are compared by qualified
    // name, so the tables array must use the same form as TableObject.getName(true).
    Vector outer = new Vector();
    Vector joins = getJoins();
    for (int i = 0; i < joins.size(); i++)
    {
      JoinObject j = (JoinObject) joins.elementAt(i);
      if (j.isOuterJoin())
        outer.addElement(j);
    }

    StringBuffer sb = new StringBuffer();
    Vector used = new Vector();
    // outer joins first, as chains  t1 LEFT OUTER JOIN t2 ON ...
    for (int i = 0; i < outer.size(); i++)
    {
      JoinObject j = (JoinObject) outer.elementAt(i);
      String t1 = j.getJoinTable1().getTable().getName(true);
      String t2 = j.getJoinTable2().getTable().getName(true);
      String on = getJoinPredicate(j);
      // t1 is already in a chain, so t2 joins on with the join's own keyword.
      if (used.contains(t1) && !used.contains(t2))
      {
        sb.append("\n   ").append(j.getJoinKeyword()).append(" ").append(getTableName(t2)) //$NON-NLS-1$ //$NON-NLS-2$
          .append(" ON ").append(on); //$NON-NLS-1$
        used.addElement(t2);
      }
      else if (used.contains(t1) && used.contains(t2))
      {
        // Both tables are already in the clause, so this join only adds its predicate to the ON of
        // the join written last, e.g. a second column pair between the same two tables.
        sb.append(" AND ").append(on); //$NON-NLS-1$
      }
      else if (used.contains(t2))
      {
        // Only t2 is present, so t1 joins as the right-hand table with LEFT and RIGHT swapped to
        // keep the same outer side. Example: A LEFT OUTER JOIN B, then C LEFT OUTER JOIN B, gives
        // "A LEFT OUTER JOIN B ON ... RIGHT OUTER JOIN C ON ...", which still keeps every row of
        // C.
        sb.append("\n   ").append(reverseJoinKeyword(j.getJoinKeyword())).append(" ").append(getTableName(t1)) //$NON-NLS-1$ //$NON-NLS-2$
          .append(" ON ").append(on); //$NON-NLS-1$
        used.addElement(t1);
      }
      else
      {
        // Neither table is present yet, so a new comma-separated chain starts with t1 on the left.
        if (sb.length() > 0)
          sb.append(",\n   "); //$NON-NLS-1$
        sb.append(getTableName(t1)).append("\n   ").append(j.getJoinKeyword()).append(" ") //$NON-NLS-1$ //$NON-NLS-2$
          .append(getTableName(t2)).append(" ON ").append(on); //$NON-NLS-1$
        used.addElement(t1);
        if (!used.contains(t2))
          used.addElement(t2);
      }
    }
    // Tables reached by no outer join follow the chains in the order chosen, comma-separated.
    // Their inner join predicates are in WHERE.
    for (int i = 0; i < tables.length; i++)
    {
      if (used.contains(tables[i]))
        continue;
      if (sb.length() > 0)
        sb.append(",\n   "); //$NON-NLS-1$
      sb.append(getTableName(tables[i]));
      used.addElement(tables[i]);
    }
    return sb.toString();
  }

  /** Inner join predicates, which go into the WHERE clause. */
  private String getInnerJoinPredicates()
  {
    StringBuffer sb = new StringBuffer();
    Vector joins = getJoins();
    for (int i = 0; i < joins.size(); i++)
    {
      JoinObject j = (JoinObject) joins.elementAt(i);
      if (j.isOuterJoin())
        continue;
      if (sb.length() > 0)
        sb.append("\n   AND "); //$NON-NLS-1$
      sb.append(getJoinPredicate(j));
    }
    return sb.toString();
  }

  /** The join keyword with the roles of its two tables exchanged (LEFT and RIGHT swapped). */
  private static String reverseJoinKeyword(String keyword)
  {
    if (keyword == null)
      return keyword;
    // Only the leading LEFT or RIGHT changes and the rest keeps its text, e.g. "LEFT OUTER JOIN"
    // gives "RIGHT OUTER JOIN". Other keywords are returned trimmed.
    String k = keyword.trim();
    if (k.toUpperCase().startsWith("LEFT")) //$NON-NLS-1$
      return "RIGHT" + k.substring(4); //$NON-NLS-1$
    if (k.toUpperCase().startsWith("RIGHT")) //$NON-NLS-1$
      return "LEFT" + k.substring(5); //$NON-NLS-1$
    return k;
  }

  private String getJoinPredicate(JoinObject j)
  {
    String op = j.getJoinOperator();
    // A missing operator defaults to equality.
    if (op == null || op.length() == 0)
      op = "="; //$NON-NLS-1$
    return getQualifiedColumnName(j.getJoinTable1().getTable(), j.getJoinCol1()) + " " + op + " " //$NON-NLS-1$ //$NON-NLS-2$
        + getQualifiedColumnName(j.getJoinTable2().getTable(), j.getJoinCol2());
  }

  private String buildWhereClause(String joinPredicates)
  {
    // A condition set with setCondition takes precedence. The conditions pages are read only when
    // it is empty.
    String cond = getCondition();
    if (cond.length() == 0)
      cond = getConditionsFromTabs();
    boolean hasJoins = joinPredicates != null && joinPredicates.length() > 0;
    boolean hasCond = cond.length() > 0;
    if (!hasJoins && !hasCond)
      return ""; //$NON-NLS-1$
    StringBuffer sb = new StringBuffer("\nWHERE\n   "); //$NON-NLS-1$
    if (hasJoins)
      sb.append(joinPredicates);
    // The conditions are parenthesized after join predicates so that an OR in them cannot bind
    // with the joins, e.g. "A.X = B.X\n   AND (C = 1 OR D = 2)".
    if (hasJoins && hasCond)
      sb.append("\n   AND ("); //$NON-NLS-1$
    if (hasCond)
      sb.append(cond);
    if (hasJoins && hasCond)
      sb.append(")"); //$NON-NLS-1$
    return sb.toString();
  }

  /** The conditions of every conditions page, joined with AND. */
  private String getConditionsFromTabs()
  {
    if (resource == null || resource.getNotebook() == null)
      return ""; //$NON-NLS-1$
    Vector tabs = resource.getNotebook().getAllTabs();
    Vector parts = new Vector();
    for (int i = 0; tabs != null && i < tabs.size(); i++)
    {
      Object o = tabs.elementAt(i);
      // Matching is by class name suffix, so a class named SQLAssistConditionPanel in any package
      // counts.
      if (o instanceof NotebookTabPanelComponent
          && o.getClass().getName().endsWith(".SQLAssistConditionPanel")) //$NON-NLS-1$
      {
        String c = stripKeyword(((NotebookTabPanelComponent) o).getSQL(), "WHERE"); //$NON-NLS-1$
        if (c.length() > 0)
          parts.addElement(c);
      }
    }
    // A single page's condition is used as it is. Several are each parenthesized and joined with
    // AND, e.g. "(X = 1)\n   AND (Y = 2 OR Z = 3)". No parts gives "".
    if (parts.size() == 1)
      return (String) parts.elementAt(0);
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < parts.size(); i++)
    {
      if (i > 0)
        sb.append("\n   AND "); //$NON-NLS-1$
      sb.append('(').append(parts.elementAt(i)).append(')');
    }
    return sb.toString();
  }

  private static String stripKeyword(String clause, String keyword)
  {
    String s = (clause == null) ? "" : clause.trim(); //$NON-NLS-1$
    // The clause is upper-cased for the test, so the keyword must be given in upper case.
    if (s.toUpperCase().startsWith(keyword))
      s = s.substring(keyword.length()).trim();
    return s;
  }

  /** The joins defined on the joins page, or an empty Vector. */
  private Vector getJoins()
  {
    NotebookTabPanelComponent tab = findTab(SQLAssistJoinPanel.class);
    if (tab == null)
      return new Vector();
    Vector joins = ((SQLAssistJoinPanel) tab).getJoins();
    return (joins == null) ? new Vector() : joins;
  }

  private NotebookTabPanelComponent findTab(Class c)
  {
    if (resource == null || resource.getNotebook() == null)
      return null;
    Vector tabs = resource.getNotebook().getAllTabs();
    if (tabs == null)
      return null;
    for (int i = 0; i < tabs.size(); i++)
    {
      Object o = tabs.elementAt(i);
      if (c.isInstance(o))
        return (NotebookTabPanelComponent) o;
    }
    return null;
  }

  private NotebookTabPanelComponent findTab(String simpleName)
  {
    if (resource == null || resource.getNotebook() == null)
      return null;
    Vector tabs = resource.getNotebook().getAllTabs();
    if (tabs == null)
      return null;
    for (int i = 0; i < tabs.size(); i++)
    {
      Object o = tabs.elementAt(i);
      if (o instanceof NotebookTabPanelComponent
          && o.getClass().getName().endsWith("." + simpleName)) //$NON-NLS-1$
        return (NotebookTabPanelComponent) o;
    }
    return null;
  }

  private String getTabSQL(Class c)
  {
    NotebookTabPanelComponent tab = findTab(c);
    if (tab == null)
      return ""; //$NON-NLS-1$
    String s = tab.getSQL();
    return (s == null) ? "" : s; //$NON-NLS-1$
  }

  private String getTabSQLBySimpleName(String simpleName)
  {
    NotebookTabPanelComponent tab = findTab(simpleName);
    if (tab == null)
      return ""; //$NON-NLS-1$
    String s = tab.getSQL();
    return (s == null) ? "" : s; //$NON-NLS-1$
  }

  // ------------------------------------------------------------------ names

  private boolean useSchemaQualifiedNames()
  {
    // Qualified names are the default when there is no notebook or SQL page.
    if (resource == null || resource.getNotebook() == null)
      return true;
    SQLAssistSQLPanel sqlPanel = resource.getNotebook().getSQL();
    return (sqlPanel == null) || sqlPanel.getSchemaQualifiedNames();
  }

  /** The name of a table as written in the statement. */
  public String getTableName(String qualifiedName)
  {
    if (qualifiedName == null)
      return ""; //$NON-NLS-1$
    String name = qualifiedName;
    // Without schema qualification, the name comes from the TableObject, or else from the text
    // after the last '.', e.g. "S.T" gives "T". Quoting is applied last, by the database.
    if (!useSchemaQualifiedNames())
    {
      TableObject t = (database != null) ? database.getTable(qualifiedName) : null;
      if (t != null)
        name = t.getName(false);
      else if (name.lastIndexOf('.') >= 0)
        name = name.substring(name.lastIndexOf('.') + 1);
    }
    return (database != null) ? database.quoteQualifiedIdentifier(name) : name;
  }

  /** The name of a column as written in an INSERT or UPDATE column list. */
  public String getName(ColumnObject column)
  {
    if (column == null)
      return ""; //$NON-NLS-1$
    return (database != null) ? database.quoteIdentifier(column.getName()) : column.getName();
  }

  /** TABLE.COLUMN (or the expression of a calculated column). */
  public String getQualifiedColumnName(TableObject table, ColumnObject column)
  {
    if (column == null)
      return ""; //$NON-NLS-1$
    // A calculated column's name is its expression, written as it is, without table prefix or
    // quoting.
    if (column.isCalculatedColumn() || table == null)
      return column.getName();
    return getTableName(table.getName(true)) + "." + getName(column); //$NON-NLS-1$
  }

  private String getSelectExpression(TableObject table, ColumnObject column)
  {
    String expr = getQualifiedColumnName(table, column);
    String as = column.getOutputName();
    // An alias is written only when it differs from the column name and the database allows
    // aliasing. Without a database it is written unquoted.
    if (as != null && as.length() > 0 && !as.equals(column.getName())
        && (database == null || database.getSupportsColumnAliasing()))
      expr += " AS " + ((database != null) ? database.quoteIdentifier(as) : as); //$NON-NLS-1$
    return expr;
  }

  // ------------------------------------------------------------------ tables and fields

  /** @return the qualified names of the tables used, or null when there are none. */
  public String[] getSelectedDatabaseTables()
  {
    if (selectedTables.size() == 0)
      return null;
    String[] result = new String[selectedTables.size()];
    // Returns a copy. The null for no tables makes every builder return "".
    selectedTables.copyInto(result);
    return result;
  }

  /** Sets the tables used by the statement (null or empty clears them). */
  public synchronized void setSelectedDatabaseTables(String[] tables)
  {
    selectedTables.removeAllElements();
    // Null names and duplicates are dropped, and the order of first appearance is kept.
    if (tables != null)
      for (int i = 0; i < tables.length; i++)
        if (tables[i] != null && !selectedTables.contains(tables[i]))
          selectedTables.addElement(tables[i]);
    // drop result columns of tables no longer used
    for (int i = selectedFields.size() - 1; i >= 0; i--)
    {
      Object[] pair = (Object[]) selectedFields.elementAt(i);
      TableObject t = (TableObject) pair[0];
      if (t != null && !selectedTables.contains(t.getName(true)))
        selectedFields.removeElementAt(i);
    }
  }

  /** @return the TableObjects of the tables used (unknown names are skipped). */
  public Vector getSelectedTableObjects()
  {
    Vector v = new Vector();
    if (database == null)
      return v;
    for (int i = 0; i < selectedTables.size(); i++)
    {
      TableObject t = database.getTable((String) selectedTables.elementAt(i));
      if (t != null)
        v.addElement(t);
    }
    return v;
  }

  /**
   * Sets the result columns.
   *
   * @param fields Object[]{TableObject, ColumnObject} pairs; the table is
   *               null (or ignored) for calculated columns
   */
  public synchronized void setSelectedFields(Vector fields)
  {
    // The Vector is cloned, so later changes to the caller's Vector do not reach this object. The
    // pairs themselves are shared.
    selectedFields = (fields == null) ? new Vector() : (Vector) fields.clone();
  }

  /** Adds a result column. */
  public synchronized void addSelectedField(TableObject table, ColumnObject column)
  {
    if (column != null)
      selectedFields.addElement(new Object[] { table, column });
  }

  /** @return every column of every table used, as Object[]{TableObject, ColumnObject}, or null. */
  public Vector getAvailableFieldsAsTableObjectColumnObjectArray()
  {
    Vector tables = getSelectedTableObjects();
    if (tables.size() == 0)
      return null;
    Vector result = new Vector();
    for (int i = 0; i < tables.size(); i++)
    {
      TableObject t = (TableObject) tables.elementAt(i);
      Vector cols = t.getColumns();
      if (cols == null)
        continue;
      for (int c = 0; c < cols.size(); c++)
        result.addElement(new Object[] { t, cols.elementAt(c) });
    }
    return result;
  }

  /** @return the result columns as Object[]{TableObject, ColumnObject}, or null. */
  public Vector getSelectedFieldsAsTableObjectColumnObjectArray()
  {
    if (selectedFields.size() == 0)
      return null;
    // A copy, so callers may change the returned Vector. The pairs are shared.
    return (Vector) selectedFields.clone();
  }

  /** @return every column of the tables used as TABLE.COLUMN, or null. */
  public String[] getAvailableFields()
  {
    return toNames(getAvailableFieldsAsTableObjectColumnObjectArray());
  }

  /** @return the result columns as TABLE.COLUMN (calculated columns by expression), or null. */
  public String[] getSelectedFields()
  {
    return toNames(getSelectedFieldsAsTableObjectColumnObjectArray());
  }

  private static String[] toNames(Vector pairs)
  {
    if (pairs == null || pairs.size() == 0)
      return null;
    String[] names = new String[pairs.size()];
    for (int i = 0; i < names.length; i++)
    {
      Object[] pair = (Object[]) pairs.elementAt(i);
      TableObject t = (TableObject) pair[0];
      ColumnObject c = (ColumnObject) pair[1];
      names[i] = (t == null || c.isCalculatedColumn()) ? c.getName() : t.getName(true) + "." + c.getName(); //$NON-NLS-1$
    }
    return names;
  }

  /** @return true if the column is computed by an SQL column function (SUM, COUNT ...). */
  public static boolean isSummaryColumn(ColumnObject column)
  {
    // Only calculated columns qualify. Their name holds the expression, which is matched in upper
    // case.
    if (column == null || !column.isCalculatedColumn())
      return false;
    String expr = column.getName().toUpperCase();
    for (int i = 0; i < SUMMARY_FUNCTIONS.length; i++)
    {
      int at = expr.indexOf(SUMMARY_FUNCTIONS[i]);
      while (at >= 0)
      {
        // The function name must not follow a letter, digit or '_', and only spaces may stand
        // between it and '('. "SUM (A.X)" and "COUNT_BIG(*)" match; "MYSUM(X)" does not. && binds
        // before ||.
        boolean startOk = at == 0 || !Character.isLetterOrDigit(expr.charAt(at - 1))
            && expr.charAt(at - 1) != '_';
        int after = at + SUMMARY_FUNCTIONS[i].length();
        while (after < expr.length() && expr.charAt(after) == ' ')
          after++;
        if (startOk && after < expr.length() && expr.charAt(after) == '(')
          return true;
        // The search resumes one character later, so a later occurrence in the same expression is
        // still checked.
        at = expr.indexOf(SUMMARY_FUNCTIONS[i], at + 1);
      }
    }
    return false;
  }

  /** @return the number of result columns that use a column function. */
  public int getSelectedSummaryColumnCount()
  {
    int n = 0;
    for (int i = 0; i < selectedFields.size(); i++)
      if (isSummaryColumn((ColumnObject) ((Object[]) selectedFields.elementAt(i))[1]))
        n++;
    return n;
  }

  /** @return the result columns that do not use a column function, as Object[] pairs, or null. */
  public Vector getSelectedNonSummaryColumns()
  {
    Vector v = new Vector();
    for (int i = 0; i < selectedFields.size(); i++)
    {
      Object[] pair = (Object[]) selectedFields.elementAt(i);
      if (!isSummaryColumn((ColumnObject) pair[1]))
        v.addElement(pair);
    }
    return (v.size() == 0) ? null : v;
  }

  /** Grouping is required when summary and plain columns are mixed in the result. */
  public boolean getIsGroupingRequired()
  {
    // A DISTINCT statement is stored as SELECT, so it is included here as well.
    return type == SELECT && getSelectedSummaryColumnCount() > 0
        && getSelectedNonSummaryColumns() != null;
  }

  /** Removes tables that are no longer in the database's table list after a schema change. */
  public synchronized void refreshSchema()
  {
    if (database == null)
      return;
    Vector keep = new Vector();
    for (int i = 0; i < selectedTables.size(); i++)
    {
      String name = (String) selectedTables.elementAt(i);
      if (database.getTable(name) != null)
        keep.addElement(name);
    }
    String[] names = new String[keep.size()];
    keep.copyInto(names);
    // This goes through setSelectedDatabaseTables, so result columns of the tables that vanished
    // are dropped too.
    setSelectedDatabaseTables(names);
  }

  // ------------------------------------------------------------------ variables

  /** @return true if the text starts a substitution variable. */
  public boolean isVariableStart(String text)
  {
    return text != null && text.length() > 0
        && VARIABLE_START_CHARACTERS.indexOf(text.charAt(0)) >= 0;
  }

  /** Registers a variable used for the given column. */
  public synchronized void addVariable(String name, ColumnObject column)
  {
    // A null or empty name is ignored. A name is listed once, at its first appearance, and a later
    // non-null column replaces the earlier one.
    if (name == null || name.length() == 0)
      return;
    if (!variableNames.contains(name))
      variableNames.addElement(name);
    if (column != null)
      variableColumns.put(name, column);
  }

  /** Forgets every variable (done at the start of each build). */
  public synchronized void clearVariables()
  {
    variableNames.removeAllElements();
    variableColumns.clear();
  }

  /** @return the variable names in order of appearance, or null when there are none. */
  public String[] getAvailableVariableNames()
  {
    if (variableNames.size() == 0)
      return null;
    String[] names = new String[variableNames.size()];
    variableNames.copyInto(names);
    return names;
  }

  /**
   * @return the variables as Object[]{name, ColumnObject or null} pairs in
   *         order of appearance, or null when there are none
   */
  public Vector getAvailableVariables()
  {
    if (variableNames.size() == 0)
      return null;
    Vector v = new Vector();
    for (int i = 0; i < variableNames.size(); i++)
    {
      String name = (String) variableNames.elementAt(i);
      // The column is null for a variable registered without one.
      v.addElement(new Object[] { name, variableColumns.get(name) });
    }
    return v;
  }

  /** @return the SQL text with the variables written by name. */
  public String getSqlWithVars()
  {
    // The stored text already writes variables by name, so it is returned as it is.
    return getSql();
  }

  /**
   * @return the SQL text with each variable replaced by a "?" parameter
   *         marker, for a prepared statement; variables are numbered in
   *         the order of {@link #getParameterVariableNames()}
   */
  public String getSqlWithParameterMarkers()
  {
    return replaceVariables(getSql(), null);
  }

  /** @return the variable name of each parameter marker of {@link #getSqlWithParameterMarkers()}. */
  public String[] getParameterVariableNames()
  {
    // This runs the same scan as getSqlWithParameterMarkers, so entry i names the (i+1)th marker.
    // It returns an empty array, not null, when there are no markers.
    Vector order = new Vector();
    replaceVariables(getSql(), order);
    String[] names = new String[order.size()];
    order.copyInto(names);
    return names;
  }

  /** Replaces variables outside quoted strings by "?" and collects their names. */
  private String replaceVariables(String text, Vector order)
  {
    if (text == null)
      return ""; //$NON-NLS-1$
    StringBuffer sb = new StringBuffer(text.length());
    boolean inQuote = false;
    char quote = 0;
    int i = 0;
    while (i < text.length())
    {
      char ch = text.charAt(i);
      // Text inside '...' or "..." is copied untouched, so a ':' or '?' in a string literal is not
      // a variable. A doubled quote closes and reopens the literal, which gives the same result.
      if (inQuote)
      {
        sb.append(ch);
        if (ch == quote)
          inQuote = false;
        i++;
        continue;
      }
      if (ch == '\'' || ch == '"')
      {
        inQuote = true;
        quote = ch;
        sb.append(ch);
        i++;
        continue;
      }
      // A ':' starts a variable only when a name character follows, so "::" and ": " are copied as
      // they are. A '?' always becomes a marker. The name keeps its prefix: ":ID" becomes "?" and
      // is recorded as ":ID".
      if ((ch == ':' && i + 1 < text.length() && isNameChar(text.charAt(i + 1))) || ch == '?')
      {
        int end = i + 1;
        while (end < text.length() && isNameChar(text.charAt(end)))
          end++;
        String name = text.substring(i, end);
        // Every occurrence is recorded, so a variable used twice appears twice and the list lines
        // up with the markers by position.
        if (order != null)
          order.addElement(name);
        sb.append('?');
        i = end;
        continue;
      }
      sb.append(ch);
      i++;
    }
    return sb.toString();
  }

  private static boolean isNameChar(char c)
  {
    return Character.isLetterOrDigit(c) || c == '_' || c == '#' || c == '@' || c == '$';
  }

  // ------------------------------------------------------------------ properties

  /**
   * Loads the logon values from the panel's properties.  The password is
   * read from (and written to) the properties only when the options allow
   * saving it (getSupportSavingLogonPasswordProperty), since the properties
   * may be saved to a file.
   */
  public synchronized void getProperties()
  {
    if (resource == null || resource.getProperties() == null)
      return;
    SQLAssistPropertiesObject p = resource.getProperties();
    // Each value keeps its current setting when its property is missing.
    login = p.getProperty(SQLAssistPropertiesObject.LOGON_LOGINVALUE, login);
    // Otherwise a stored password is ignored and the current one is kept.
    if (savePassword())
      password = p.getProperty(SQLAssistPropertiesObject.LOGON_PASSWORDVALUE, password);
    server = p.getProperty(SQLAssistPropertiesObject.LOGON_SERVERVALUE, server);
    driver = p.getProperty(SQLAssistPropertiesObject.LOGON_DRIVERVALUE, driver);
    schema = p.getProperty(SQLAssistPropertiesObject.LOGON_SCHEMAVALUE, schema);
    tableNamePattern = p.getProperty(SQLAssistPropertiesObject.LOGON_TABLENAMEPATTERNVALUE, tableNamePattern);
    tableFilter = p.getProperty(SQLAssistPropertiesObject.TABLE_FILTER, tableFilter);
    String count = p.getProperty(SQLAssistPropertiesObject.LOGON_TABLE_TYPECOUNT);
    if (count != null && count.length() > 0)
    {
      try
      {
        // A count that is not a number leaves the table types unchanged. Type i is read with i as
        // the key argument, and a missing one becomes "".
        int n = Integer.parseInt(count);
        String[] types = new String[n];
        for (int i = 0; i < n; i++)
          types[i] = p.getProperty(SQLAssistPropertiesObject.LOGON_TABLE_TYPEVALUE, "", //$NON-NLS-1$
              new String[] { "" + i }); //$NON-NLS-1$
        table_Type = types;
      }
      catch (NumberFormatException e)
      {
      }
    }
    String tcount = p.getProperty(SQLAssistPropertiesObject.TABLES_TABLECOUNT);
    if (tcount != null && tcount.length() > 0)
    {
      try
      {
        int n = Integer.parseInt(tcount);
        Vector names = new Vector();
        for (int i = 0; i < n; i++)
        {
          String t = p.getProperty(SQLAssistPropertiesObject.TABLES_TABLEVALUE, null,
              new String[] { "" + i }); //$NON-NLS-1$
          // Empty names are skipped. The list goes through setSelectedDatabaseTables, so result
          // columns of tables not listed are dropped.
          if (t != null && t.length() > 0)
            names.addElement(t);
        }
        String[] arr = new String[names.size()];
        names.copyInto(arr);
        setSelectedDatabaseTables(arr);
      }
      catch (NumberFormatException e)
      {
      }
    }
  }

  /** Stores the logon values and the tables used into the panel's properties. */
  public synchronized void putProperties()
  {
    if (resource == null || resource.getProperties() == null)
      return;
    SQLAssistPropertiesObject p = resource.getProperties();
    p.put(SQLAssistPropertiesObject.LOGON_LOGINVALUE, login);
    if (savePassword())
      p.put(SQLAssistPropertiesObject.LOGON_PASSWORDVALUE, password);
    p.put(SQLAssistPropertiesObject.LOGON_SERVERVALUE, server);
    p.put(SQLAssistPropertiesObject.LOGON_DRIVERVALUE, driver);
    p.put(SQLAssistPropertiesObject.LOGON_SCHEMAVALUE, schema);
    p.put(SQLAssistPropertiesObject.LOGON_TABLENAMEPATTERNVALUE, tableNamePattern);
    p.put(SQLAssistPropertiesObject.TABLE_FILTER, tableFilter);
    // The count and the i-indexed values are written together so getProperties can read them back.
    if (table_Type != null)
    {
      p.put(SQLAssistPropertiesObject.LOGON_TABLE_TYPECOUNT, "" + table_Type.length); //$NON-NLS-1$
      for (int i = 0; i < table_Type.length; i++)
        p.put(SQLAssistPropertiesObject.LOGON_TABLE_TYPEVALUE, table_Type[i], new String[] { "" + i }); //$NON-NLS-1$
    }
    if (selectedTables.size() > 0)
    {
      p.put(SQLAssistPropertiesObject.TABLES_TABLECOUNT, "" + selectedTables.size()); //$NON-NLS-1$
      for (int i = 0; i < selectedTables.size(); i++)
        p.put(SQLAssistPropertiesObject.TABLES_TABLEVALUE, (String) selectedTables.elementAt(i),
            new String[] { "" + i }); //$NON-NLS-1$
    }
  }

  /** The password is kept in the properties only when the options allow it. */
  private boolean savePassword()
  {
    return resource != null && resource.getOptions() != null
        && resource.getOptions().getSupportSavingLogonPasswordProperty();
  }

  /** Clears the statement: tables, columns, condition, variables and the SQL text. */
  public synchronized void reset()
  {
    // The type, the DISTINCT flag, the logon values and the database are kept.
    selectedTables.removeAllElements();
    selectedFields.removeAllElements();
    condition = ""; //$NON-NLS-1$
    clearVariables();
    groupBy = false;
    manuallyModified = false;
    sql = ""; //$NON-NLS-1$
  }

  // ------------------------------------------------------------------ state

  /** A statement is valid when it has SQL text and, unless edited by hand, uses a table. */
  public boolean getIsValid()
  {
    if (sql == null || sql.trim().length() == 0)
      return false;
    // Text edited by hand counts as valid without any table.
    if (manuallyModified)
      return true;
    return selectedTables.size() > 0;
  }

  public String getSql() { return sql; }
  public void setSql(String newSql) { sql = (newSql == null) ? "" : newSql; } //$NON-NLS-1$

  public boolean getManuallyModified() { return manuallyModified; }
  public void setManuallyModified(boolean b) { manuallyModified = b; }

  public String getCondition() { return condition; }
  /**
   * A null condition is stored as "". Others are trimmed.
   */
  public void setCondition(String newCondition) { condition = (newCondition == null) ? "" : newCondition.trim(); } //$NON-NLS-1$

  public DatabaseObject getDatabase() { return database; }
  public void setDatabase(DatabaseObject newDatabase) { database = newDatabase; }

  public SQLAssistPanel getResource() { return resource; }

  public int getType() { return type; }
  public void setType(int newType)
  {
    // SELECT_DISTINCT is stored as SELECT with the DISTINCT flag set. Setting another type later
    // does not clear the flag.
    if (newType == SELECT_DISTINCT)
    {
      selectDistinct = true;
      newType = SELECT;
    }
    type = newType;
  }

  public boolean getSelectDistinct() { return selectDistinct; }
  public void setSelectDistinct(boolean b) { selectDistinct = b; }

  public boolean getGroupBy() { return groupBy; }
  public void setGroupBy(boolean b) { groupBy = b; }

  public boolean getSupportDynamicSQL() { return supportDynamicSQL; }
  public void setSupportDynamicSQL(boolean b) { supportDynamicSQL = b; }

  public boolean getSupportDWCConstants() { return supportDWCConstants; }
  public void setSupportDWCConstants(boolean b) { supportDWCConstants = b; }

  public String getFormatDateFunctionSchema() { return formatDateFunctionSchema; }
  public void setFormatDateFunctionSchema(String s) { formatDateFunctionSchema = s; }

  public String getLogin() { return login; }
  public void setLogin(String s) { login = s; }

  public String getPassword() { return password; }
  public void setPassword(String s) { password = s; }

  public String getServer() { return server; }
  public void setServer(String s) { server = s; }

  public String getDriver() { return driver; }
  public void setDriver(String s) { driver = s; }

  public String getSchema() { return schema; }
  public void setSchema(String s) { schema = s; }

  public String getTableNamePattern() { return tableNamePattern; }
  public void setTableNamePattern(String s) { tableNamePattern = s; }

  public String getTableFilter() { return tableFilter; }
  public void setTableFilter(String s) { tableFilter = s; }

  public String[] getTable_Type() { return table_Type; }
  public void setTable_Type(String[] types) { table_Type = types; }
}
