/*
 * Holds the WHERE condition of one conditions page and turns it into SQL. Each text change made by
 * the user refreshes the notebook's button area, while programmatic text changes are kept quiet by
 * the settingText flag. The expression builder dialog and the variable prompt both write into the
 * same text area. getSQL registers every :name variable it finds with the query as it builds the
 * clause. The page number picks both the tab title and the property key, so that several
 * conditions pages can each save their own text.
 */
package com.ibm.sqlassist;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import com.ibm.sqlassist.common.ColumnObject;
import com.ibm.sqlassist.common.NotebookTabPanelComponent;
import com.ibm.sqlassist.common.SQLAssistStrings;
import com.ibm.sqlassist.common.TableObject;
import com.ibm.sqlassist.common.Utilities;
import com.ibm.sqlassist.support.ColumnSelectorItem;
import com.ibm.sqlassist.view.ExpressionBuilderDialog;

/**
 * The Conditions page: the search condition of a SELECT, UPDATE or DELETE
 * statement.  The condition is typed or built with the expression builder;
 * variables (<code>:name</code>) can be inserted.  {@link #getSQL()}
 * returns the WHERE clause.  For SELECT the page also offers "exclude
 * duplicate rows" (SELECT DISTINCT).
 */
public class SQLAssistConditionPanel extends NotebookTabPanelComponent implements ActionListener
{
  /** The name which appears on the notebook tab of the first conditions page. */
  public static final String TITLE = SQLAssistStrings.getText(SQLAssistStrings.NotebookConditionsTab);

  /** Property holding the condition text of the first page ("212"; "212_n" for page n). */
  public static final String CONDITION_EXPRESSION = "212"; //$NON-NLS-1$

  /**
   * Page number, clamped to at least 1; it selects the tab title and the property key used by
   * getProperties and putProperties.
   */
  private int index;
  private String title;
  private JTextArea conditionArea;
  private JButton builderButton;
  private JButton variableButton;
  private JButton clearButton;
  private JCheckBox distinctCheckBox;
  /**
   * True only while setCondition replaces the text, so the document listener does not refresh the
   * button area for changes the code makes itself.
   */
  private boolean settingText = false;

  public SQLAssistConditionPanel(SQLAssistPanel resource)
  {
    this(resource, 1);
  }

  /**
   * @param resource the SQL Assist panel
   * @param index the number of this conditions page (1 for the first)
   */
  public SQLAssistConditionPanel(SQLAssistPanel resource, int index)
  {
    super(resource, (index <= 1) ? TITLE : TITLE + " " + index, new int[] { 0, 1, 3, 4 }); //$NON-NLS-1$
    this.index = (index < 1) ? 1 : index;
    this.title = (this.index == 1) ? TITLE : TITLE + " " + this.index; //$NON-NLS-1$
    // after the joins (select) or the tables page (update, delete)
    getInsertAfterTab()[3] = SQLAssistUpdatePanel.TITLE;
    getInsertAfterTab()[4] = SQLAssistTablesPanel.TITLE;
  }

  public String getTitle()
  {
    return title;
  }

  public int getIndex()
  {
    return index;
  }

  /**
   * Hidden outright when the options turn the conditions tab off; otherwise the inherited rule
   * applies.
   */
  public int getDisplayWhen()
  {
    if (getResource() != null && getResource().getOptions() != null
        && !getResource().getOptions().getDisplayConditionsTab())
      return NEVER;
    return super.getDisplayWhen();
  }

  public void build()
  {
    conditionArea = new JTextArea(8, 50);
    conditionArea.setLineWrap(true);
    conditionArea.setWrapStyleWord(true);
    // Every insert, removal or attribute change in the text goes to conditionChanged.
    conditionArea.getDocument().addDocumentListener(new DocumentListener()
    {
      public void insertUpdate(DocumentEvent e) { conditionChanged(); }
      public void removeUpdate(DocumentEvent e) { conditionChanged(); }
      public void changedUpdate(DocumentEvent e) { conditionChanged(); }
    });
    JLabel areaLabel = new JLabel(SQLAssistStrings.getText(SQLAssistStrings.ConditionsExpressionArea));
    areaLabel.setLabelFor(conditionArea);

    builderButton = new JButton(SQLAssistStrings.getText(SQLAssistStrings.ConditionsExprBuilderButton));
    variableButton = new JButton(SQLAssistStrings.getText(SQLAssistStrings.ConditionsVariableButton));
    clearButton = new JButton(SQLAssistStrings.getText(SQLAssistStrings.ConditionsClearVariablesButton));
    builderButton.addActionListener(this);
    variableButton.addActionListener(this);
    clearButton.addActionListener(this);
    variableButton.setVisible(getDisplayVariableButton());

    distinctCheckBox = new JCheckBox(
        SQLAssistStrings.getText(SQLAssistStrings.ConditionsExcludeDuplicateRowsCheckbox));
    distinctCheckBox.addActionListener(this);

    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    buttons.add(builderButton);
    buttons.add(variableButton);
    buttons.add(clearButton);

    JPanel center = new JPanel(new BorderLayout(5, 5));
    center.add(areaLabel, BorderLayout.NORTH);
    center.add(new JScrollPane(conditionArea), BorderLayout.CENTER);
    center.add(buttons, BorderLayout.SOUTH);

    JPanel main = new JPanel(new BorderLayout(5, 5));
    main.add(new JLabel(SQLAssistStrings.getText(SQLAssistStrings.ConditionsPanelInstructions)),
        BorderLayout.NORTH);
    main.add(center, BorderLayout.CENTER);
    main.add(distinctCheckBox, BorderLayout.SOUTH);

    add(main, BorderLayout.CENTER);
    add(buildStatusbarPanel(), BorderLayout.SOUTH);
    // super.build runs first, then refresh, which sets the distinct box and variable button from
    // the current query.
    super.build();
    refresh();
  }

  private void conditionChanged()
  {
    // The button area is refreshed only for user edits, and only once both the button area and the
    // notebook exist.
    if (!settingText)
      if (getResource().getButtonArea() != null && getResource().getNotebook() != null)
        getResource().refreshButtonArea();
  }

  /** @return the condition text (without WHERE), never null. */
  public String getCondition()
  {
    return (conditionArea == null) ? "" : conditionArea.getText().trim(); //$NON-NLS-1$
  }

  /** Replaces the condition text. */
  public void setCondition(String text)
  {
    if (conditionArea == null)
      return;
    // The finally block clears the flag even if setText throws, so later user edits still refresh
    // the button area.
    settingText = true;
    try
    {
      conditionArea.setText(text == null ? "" : text); //$NON-NLS-1$
    }
    finally
    {
      settingText = false;
    }
  }

  /** Whether the "Add Variable..." button is offered (also on the Insert and Update pages). */
  public boolean getDisplayVariableButton()
  {
    return getResource() != null && getResource().getOptions() != null
        && getResource().getOptions().getDisplayVariableButton();
  }

  /**
   * Returns the WHERE clause, "\nWHERE\n   condition", or "" when there is no
   * condition.  The variables of the condition are registered with the query.
   */
  public String getSQL()
  {
    // Example: for the text "  SALARY > :min " the trimmed condition is "SALARY > :min", ":min" is
    // passed to addVariable with a null second argument, and the result is "\nWHERE\n   SALARY >
    // :min". Each call registers the variables again.
    String cond = getCondition();
    if (cond.length() == 0)
      return ""; //$NON-NLS-1$
    Vector vars = findVariables(cond);
    for (int i = 0; i < vars.size(); i++)
      getResource().getQuery().addVariable((String) vars.elementAt(i), null);
    return "\nWHERE\n   " + cond; //$NON-NLS-1$
  }

  /** @return the quoted literals of the condition, in order (for example 'abc'). */
  public Vector getConditionVariableData()
  {
    Vector v = new Vector();
    String s = getCondition();
    int i = 0;
    // Only single quotes are scanned. A doubled quote inside a literal is skipped as part of it,
    // and a literal with no closing quote runs to the end of the text. Example: NAME = 'O''Hara'
    // AND X = 'a gives 'O''Hara' and 'a.
    while (i < s.length())
    {
      if (s.charAt(i) == '\'')
      {
        int j = i + 1;
        while (j < s.length())
        {
          if (s.charAt(j) == '\'')
          {
            if (j + 1 < s.length() && s.charAt(j + 1) == '\'')
            {
              j += 2;
              continue;
            }
            break;
          }
          j++;
        }
        // j points at the closing quote, or at the text length if none was found; Math.min keeps
        // the substring end inside the string.
        int end = Math.min(j + 1, s.length());
        v.addElement(s.substring(i, end));
        i = end;
      }
      else
        i++;
    }
    return v;
  }

  /** The :name variables of a condition outside quoted strings. */
  private static Vector findVariables(String s)
  {
    Vector v = new Vector();
    boolean inQuote = false;
    char quote = 0;
    // Text inside single or double quotes is skipped until the same quote character appears again.
    // A variable starts at ':' followed by a letter or digit and then takes letters, digits and
    // underscores; the colon is part of the name, and repeated names are kept once. Example: A =
    // :x1 OR B = ':y' OR C = :x1 gives only ":x1".
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      if (inQuote)
      {
        if (c == quote)
          inQuote = false;
        continue;
      }
      if (c == '\'' || c == '"')
      {
        inQuote = true;
        quote = c;
      }
      else if (c == ':' && i + 1 < s.length() && Character.isLetterOrDigit(s.charAt(i + 1)))
      {
        int j = i + 1;
        while (j < s.length() && (Character.isLetterOrDigit(s.charAt(j)) || s.charAt(j) == '_'))
          j++;
        String name = s.substring(i, j);
        if (!v.contains(name))
          v.addElement(name);
        // The loop's i++ then resumes at the first character after the name.
        i = j - 1;
      }
    }
    return v;
  }

  public void actionPerformed(ActionEvent e)
  {
    Object src = e.getSource();
    if (src == builderButton)
      processBuilderButton();
    else if (src == variableButton)
      processVariableButton();
    else if (src == clearButton)
      setCondition(""); //$NON-NLS-1$
    else if (src == distinctCheckBox)
    {
      // The distinct choice is stored in the query and the SQL is rebuilt at once.
      getResource().getQuery().setSelectDistinct(distinctCheckBox.isSelected());
      getResource().getQuery().buildSQL();
    }
  }

  private void processBuilderButton()
  {
    ExpressionBuilderDialog builder = new ExpressionBuilderDialog(getResource().getFrame(),
        getResource().getQuery().getDatabase(), false);
    builder.setSupportDWCConstants(getResource().getQuery().getSupportDWCConstants());
    builder.setSupportFormatDateFunction(getResource().getQuery().getFormatDateFunctionSchema());
    // The builder starts from the current condition. Its result is read after setVisible returns,
    // and a null result leaves the condition unchanged.
    builder.setValue(getCondition());
    builder.populateColumnSelector(getAvailableColumns());
    builder.setLocationRelativeTo(this);
    builder.setVisible(true);
    Object value = builder.getValue();
    if (value != null)
      setCondition(value.toString());
  }

  /** @return the columns of the tables used, as ColumnSelectorItems. */
  private Vector getAvailableColumns()
  {
    Vector items = new Vector();
    Vector pairs = getResource().getQuery().getAvailableFieldsAsTableObjectColumnObjectArray();
    // Each pair is an Object[] of TableObject and ColumnObject; a null vector gives an empty list.
    for (int i = 0; pairs != null && i < pairs.size(); i++)
    {
      Object[] pair = (Object[]) pairs.elementAt(i);
      items.addElement(new ColumnSelectorItem(((TableObject) pair[0]).getName(),
          ((ColumnObject) pair[1]).getName()));
    }
    return items;
  }

  private void processVariableButton()
  {
    // "{0}" in both the instruction text and the title is replaced by the variable word. A cancel
    // (null) or a blank answer inserts nothing.
    Object answer = JOptionPane.showInputDialog(this,
        Utilities.replaceText(SQLAssistStrings.getText(SQLAssistStrings.VarDialogInstructions),
            "{0}", SQLAssistStrings.getText(SQLAssistStrings.VarVariable)), //$NON-NLS-1$
        Utilities.replaceText(SQLAssistStrings.getText(SQLAssistStrings.VarDialogTitle),
            "{0}", SQLAssistStrings.getText(SQLAssistStrings.VarVariable)), //$NON-NLS-1$
        JOptionPane.QUESTION_MESSAGE, null, null, ""); //$NON-NLS-1$
    if (answer == null)
      return;
    String name = answer.toString().trim();
    if (name.length() == 0)
      return;
    // A ':' is added in front unless the query already sees the text as the start of a variable.
    // The name is then inserted at the caret as a user edit, so the button area is refreshed.
    if (!getResource().getQuery().isVariableStart(name))
      name = ":" + name; //$NON-NLS-1$
    conditionArea.insert(name, conditionArea.getCaretPosition());
    conditionArea.requestFocus();
  }

  private String getPropertyKey()
  {
    // Example: page 1 uses "212", page 3 uses "212_3".
    return (index == 1) ? CONDITION_EXPRESSION : CONDITION_EXPRESSION + "_" + index; //$NON-NLS-1$
  }

  public synchronized void getProperties()
  {
    // A missing key yields an empty condition.
    String text = getResource().getProperties().getProperty(getPropertyKey(), ""); //$NON-NLS-1$
    setCondition(text);
  }

  public synchronized void putProperties()
  {
    getResource().getProperties().put(getPropertyKey(), getCondition());
  }

  public void refresh()
  {
    // Acts only after build has created the widgets. The distinct box is shown only for query
    // types 0 and 1, and the variable button is checked again because the options can change.
    if (distinctCheckBox != null)
    {
      int type = getResource().getQuery().getType();
      distinctCheckBox.setVisible(type == 0 || type == 1);
      distinctCheckBox.setSelected(getResource().getQuery().getSelectDistinct());
      variableButton.setVisible(getDisplayVariableButton());
    }
    super.refresh();
  }

  public void reset()
  {
    setCondition(""); //$NON-NLS-1$
  }
}
