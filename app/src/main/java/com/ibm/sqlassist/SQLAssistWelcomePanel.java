package com.ibm.sqlassist;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JTextArea;

import com.ibm.sqlassist.common.NotebookTabPanelComponent;
import com.ibm.sqlassist.common.SQLAssistStrings;
import com.ibm.sqlassist.common.Utilities;

/**
 * The Start page of the SQL Assist notebook.  It shows the welcome text and
 * is available before and after logon, for every statement type.
 */
public class SQLAssistWelcomePanel extends NotebookTabPanelComponent
{
  /** The name which appears on the notebook tab. */
  public static final String TITLE = SQLAssistStrings.getText(SQLAssistStrings.NotebookStartTab);

  private JTextArea welcomeText;

  public SQLAssistWelcomePanel(SQLAssistPanel resource)
  {
    super(resource, TITLE);
    // ALWAYS is only the default; getDisplayWhen still returns NEVER when the options hide the
    // page.
    setDisplayWhen(ALWAYS);
  }

  public void build()
  {
    welcomeText = new JTextArea();
    welcomeText.setEditable(false);
    welcomeText.setLineWrap(true);
    welcomeText.setWrapStyleWord(true);
    // Not opaque, so the panel's background shows through and the text reads like a label.
    welcomeText.setOpaque(false);
    welcomeText.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    welcomeText.getAccessibleContext().setAccessibleName(TITLE);
    // welcomeText now exists, so the text can be filled; refreshText does nothing before build.
    refreshText();

    add("Center", welcomeText); //$NON-NLS-1$
    add("South", buildStatusbarPanel()); //$NON-NLS-1$
    super.build();
  }

  private void refreshText()
  {
    // refresh can run before build; then there is nothing to update yet.
    if (welcomeText == null)
      return;
    // The resource's title text goes into the welcome message; without a resource it is empty.
    String product = (getResource() != null) ? getResource().getTitleText() : ""; //$NON-NLS-1$
    welcomeText.setText(Utilities.getText(SQLAssistStrings.StartPanelWelcome,
        new Object[] { product }));
  }

  public void refresh()
  {
    refreshText();
    super.refresh();
  }

  public String getTitle()
  {
    return TITLE;
  }

  /** The page is left out when the options hide it. */
  public int getDisplayWhen()
  {
    // Same rule as the other pages: hidden only when both the resource and its options exist and
    // the flag is false.
    if (getResource() != null && getResource().getOptions() != null
        && !getResource().getOptions().getDisplayWelcomeTab())
      return NEVER;
    return super.getDisplayWhen();
  }
}
