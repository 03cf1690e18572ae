package com.ibm.sqlassist;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JTextArea;

import com.ibm.sqlassist.common.NotebookTabPanelComponent;
import com.ibm.sqlassist.common.SQLAssistStrings;

/**
 * The Finish page of the SQL Assist notebook.  It tells the user whether a
 * statement was built, or what is still missing.
 */
public class SQLAssistFinishPanel extends NotebookTabPanelComponent
{
  /** The name which appears on the notebook tab. */
  public static final String TITLE = SQLAssistStrings.getText(SQLAssistStrings.NotebookFinishTab);

  private JTextArea messageText;

  public SQLAssistFinishPanel(SQLAssistPanel resource)
  {
    super(resource, TITLE);
  }

  public void build()
  {
    messageText = new JTextArea();
    messageText.setEditable(false);
    messageText.setLineWrap(true);
    messageText.setWrapStyleWord(true);
    messageText.setOpaque(false);
    messageText.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    messageText.getAccessibleContext().setAccessibleName(TITLE);

    add("Center", messageText); //$NON-NLS-1$
    add("South", buildStatusbarPanel()); //$NON-NLS-1$
    super.build();
    refresh();
  }

  /** @return the key of the message that describes the state of the statement. */
  public String getMessageKey()
  {
    SQLAssistPanel r = getResource();
    // The checks run in order, and the first one that fails picks the message: no connection, no
    // tables, invalid SQL, otherwise OK.
    if (r == null || r.getQuery() == null || r.getQuery().getDatabase() == null)
      return SQLAssistStrings.FinishNoConnectionMessage;
    if (r.getQuery().getSelectedDatabaseTables() == null
        && !r.getQuery().getManuallyModified())
      return SQLAssistStrings.FinishNoTablesMessage;
    if (!r.getQuery().getIsValid())
      return SQLAssistStrings.FinishInvalidSQLMessage;
    return SQLAssistStrings.FinishOKMessage;
  }

  public void gainedFocus()
  {
    // The SQL is rebuilt on focus, so the message reflects changes made on the other pages.
    if (getResource() != null && getResource().getQuery() != null)
      getResource().getQuery().buildSQL();
    refresh();
  }

  public void refresh()
  {
    // Before build there is no text area, and only the status bar is refreshed.
    if (messageText != null)
      messageText.setText(SQLAssistStrings.getText(getMessageKey()));
    super.refresh();
  }

  public String getTitle()
  {
    return TITLE;
  }

  /** The page is left out when the options hide it. */
  public int getDisplayWhen()
  {
    if (getResource() != null && getResource().getOptions() != null
        && !getResource().getOptions().getDisplayFinishTab())
      return NEVER;
    return super.getDisplayWhen();
  }
}
