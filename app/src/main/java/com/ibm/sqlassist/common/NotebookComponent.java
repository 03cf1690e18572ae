/*
 * Tabbed notebook that decides which wizard pages are shown for the current query type and logon
 * state, and keeps them in order. Every candidate page is created once in the constructor and
 * stored in a registered list. buildTabs walks that list in registration order and adds, removes
 * or re-places each page. The typed getters look pages up in the same list, whether or not the
 * page is displayed. The notebook listens to its own selection changes so it can move focus
 * between pages, clear status bars and refresh the button area of the shared resource panel, which
 * also supplies the query, options and properties.
 */
package com.ibm.sqlassist.common;

import com.ibm.eNetwork.dba.UploadTablesPanel;
import com.ibm.sqlassist.SQLAssistConditionPanel;
import com.ibm.sqlassist.SQLAssistDataTypeMappingPanel;
import com.ibm.sqlassist.SQLAssistFieldsPanel;
import com.ibm.sqlassist.SQLAssistFinishPanel;
import com.ibm.sqlassist.SQLAssistGroupsPanel;
import com.ibm.sqlassist.SQLAssistInsertPanel;
import com.ibm.sqlassist.SQLAssistJoinPanel;
import com.ibm.sqlassist.SQLAssistLogonPanel;
import com.ibm.sqlassist.SQLAssistPanel;
import com.ibm.sqlassist.SQLAssistSQLPanel;
import com.ibm.sqlassist.SQLAssistSortPanel;
import com.ibm.sqlassist.SQLAssistTablesPanel;
import com.ibm.sqlassist.SQLAssistUpdatePanel;
import com.ibm.sqlassist.SQLAssistWelcomePanel;

import java.util.Vector;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class NotebookComponent extends JTabbedPane implements ChangeListener {

  /**
   * Shared panel that owns the query, options and properties every page reads.
   */
  private SQLAssistPanel resource;
  /**
   * Every page that may ever be shown, in the order buildTabs considers them; the displayed pages
   * are a subset of this list.
   */
  private Vector registeredTabs = new Vector();
  private int lastTabIndex = -1;
  /**
   * Page that was selected last, so the next selection change can tell it that it lost focus.
   */
  private NotebookTabPanelComponent lastTab;
   private static final String copyright = "Licensed Materials -- Property of Sample Vendor\n"
                                          +"(c) Copyright Sample Vendor Ltd, 1999.\n"
                                          +"All Rights Reserved.\n"
                                          +"US Government Users Restricted Rights -\n"
                                          +"Use, duplication or disclosure restricted by\n"
                                          +"GSA ADP Schedule Contract with Sample Vendor.";

  public NotebookComponent(SQLAssistPanel resource)
  {

    super(JTabbedPane.TOP);

    setResource(resource);
    // The listener is registered before any page is added, so stateChanged also sees selection
    // changes made while pages are inserted.
    this.addChangeListener(this);

    // Registration order matters because buildTabs resolves each page's before and after anchors
    // only against pages already displayed.
    getRegisteredTabs().addElement(new SQLAssistWelcomePanel(getResource()));
    getRegisteredTabs().addElement(new SQLAssistLogonPanel(getResource()));
    getRegisteredTabs().addElement(new SQLAssistTablesPanel(getResource()));
    getRegisteredTabs().addElement(new SQLAssistInsertPanel(getResource()));
    getRegisteredTabs().addElement(new SQLAssistUpdatePanel(getResource()));
    getRegisteredTabs().addElement(new SQLAssistJoinPanel(getResource()));
    getRegisteredTabs().addElement(new SQLAssistConditionPanel(getResource()));
    getRegisteredTabs().addElement(new SQLAssistFieldsPanel(getResource()));
    getRegisteredTabs().addElement(new SQLAssistSortPanel(getResource()));
    getRegisteredTabs().addElement(new SQLAssistSQLPanel(getResource()));
    getRegisteredTabs().addElement(new SQLAssistFinishPanel(getResource()));
    getRegisteredTabs().addElement(new SQLAssistDataTypeMappingPanel(getResource()));

  }

  /**
   * build the Notebook tabs and select the starting page.
   */

  public void build()
  {

    buildTabs();
    // Once a database is connected, the Tables page is selected through the notebook the resource
    // returns.
    if (getResource().getQuery().getDatabase() != null)
    {
      getResource().getNotebook().setSelected(SQLAssistTablesPanel.TITLE);
    }

    // Falls back to the first page when nothing is selected, and leaves an empty notebook alone.
    if (getSelectedIndex() == -1)
    {
      if (getTabCount() > 0)
      {
        setSelectedIndex(0);
      }

    }

  }

  /**
   * add or remove the Notebook tabs required for the current query type and logon state.
   */

  public synchronized void buildTabs()
  {

    // The query type indexes each page's insert-before and insert-after arrays, so it must be a
    // valid index into them (five entries by default).
    int type = getResource().getQuery().getType();
    boolean wasAnyNewTabBuilt = false;

    for (int tabIdx = 0; tabIdx < getRegisteredTabs().size(); tabIdx++)
    {
      NotebookTabPanelComponent tab =
          (NotebookTabPanelComponent) getRegisteredTabs().elementAt(tabIdx);
      boolean hasTab = containsTab(tab.getTitle());
      boolean reqTab = requiredTab(tab);

      // Pages that are no longer required are removed. A required page that is already showing is
      // kept as it is, except for the SQL page.
      if (reqTab == false && hasTab == true)
      {
        removePage(tab.getTitle());
      }
      else if (reqTab == true && hasTab == true)
      {
        // The SQL page is taken out and re-added on every pass, so it is re-placed by its anchors
        // after other pages have come or gone.
        if (tab.getTitle().equals(SQLAssistSQLPanel.TITLE))
        {
          removePage(tab.getTitle());
          hasTab = false;
        }

      }

      if (reqTab == true && hasTab == false)
      {
        // add/place new tab ...
        int beforeTabIndex = indexOfTab(tab.getInsertBeforeTab()[type]);
        int afterTabIndex = indexOfTab(tab.getInsertAfterTab()[type]);

        // Pages are built lazily, the first time they are required.
        if (tab.isBuilt() == false)
        {
          tab.build();
          wasAnyNewTabBuilt = true;
        }
        if (beforeTabIndex > -1)
        {
          insertTab(tab, beforeTabIndex);
        }
        else if (afterTabIndex > -1)
        {
          insertTab(tab, afterTabIndex + 1);
        }
        else
        {
          insertTab(tab);
        }

      } // end of place/insert tab

      // Required pages are reset and refreshed only while no page has been newly built in this
      // pass. Once one is built, the pages after it in the list are left unchanged.
      if (reqTab == true && tab.isBuilt() && wasAnyNewTabBuilt == false)
      {
        tab.reset();
        tab.refresh();
      }
    } // end of each tab

    // Both the notebook and the owning panel are repainted after the set of pages changes.
    repaint();
    getResource().repaint();

  }

  /**
   * remove the tabs that are only shown after logon.
   */

  public synchronized void buildTabsAfterDisconnect()
  {

    // Only after-logon pages are removed here; adding before-logon pages is left to buildTabs.
    for (int tabIdx = 0; tabIdx < getRegisteredTabs().size(); tabIdx++)
    {
      NotebookTabPanelComponent tab =
          (NotebookTabPanelComponent) getRegisteredTabs().elementAt(tabIdx);
      if (containsTab(tab.getTitle()) &&
          tab.getDisplayWhen() == NotebookTabPanelComponent.AFTER_LOGON)
      {
        removePage(tab.getTitle());
      }
    }
    repaint();
    getResource().repaint();
  }

  private boolean containsTab(String tabName)
  {

    // indexOfTab matches the displayed title and returns -1 when no displayed page has it.
    if (indexOfTab(tabName) == -1)
    {
      return false;
    }
    else
    {
      return true;
    }
  }

  /**
   * get displayed Tabs
   */

  public Vector getAllTabs()
  {

    return getAllTabs(null);
  }

  /**
   * get displayed Tabs whose title starts with the criteria
   */

  public Vector getAllTabs(String criteria)
  {

    Vector tabs = new Vector();
    // Reads the resource's notebook rather than this one, and casts each displayed component to a
    // page. A null criteria keeps every page; criteria "Ab" keeps titles "Abc" and "Abd" but not
    // "Bab".
    int tabCount = getResource().getNotebook().getTabCount();

    for (int tabIndex = 0; tabIndex < tabCount; tabIndex++)
    {
      NotebookTabPanelComponent tab =
          (NotebookTabPanelComponent) getResource().getNotebook().getComponentAt(tabIndex);
      if (criteria == null || (criteria != null && tab.getTitle().startsWith(criteria)))
      {
        tabs.addElement(tab);
      }

    }
    return tabs;

  }

  public SQLAssistConditionPanel getCondition()
  {

    return (SQLAssistConditionPanel) getNamedTabComponent(SQLAssistConditionPanel.TITLE);
  }

  /**
   * get Current Tab title
   */

  public String getCurrentTitle()
  {

    // Returns the empty string, not null, when nothing is selected; any exception from the lookup
    // also yields the empty string.
    String title = "";

    try
    {
      if (getSelectedIndex() > -1)
      {
        title = getTitleAt(getSelectedIndex());
      }
    }
    catch (Exception e)
    {
    }

    return title;

  }

  public SQLAssistFieldsPanel getFields()
  {

    return (SQLAssistFieldsPanel) getNamedTabComponent(SQLAssistFieldsPanel.TITLE);
  }

  public SQLAssistFinishPanel getFinish()
  {

    return (SQLAssistFinishPanel) getNamedTabComponent(SQLAssistFinishPanel.TITLE);
  }

  public SQLAssistGroupsPanel getGroups()
  {

    return (SQLAssistGroupsPanel) getNamedTabComponent(SQLAssistGroupsPanel.TITLE);
  }

  public SQLAssistInsertPanel getInsert()
  {

    return (SQLAssistInsertPanel) getNamedTabComponent(SQLAssistInsertPanel.TITLE);
  }

  public SQLAssistJoinPanel getJoin()
  {

    return (SQLAssistJoinPanel) getNamedTabComponent(SQLAssistJoinPanel.TITLE);
  }

  public SQLAssistLogonPanel getLogon()
  {

    return (SQLAssistLogonPanel) getNamedTabComponent(SQLAssistLogonPanel.TITLE);
  }

  public SQLAssistDataTypeMappingPanel getMapping()
  {

    return (SQLAssistDataTypeMappingPanel) getNamedTabComponent(SQLAssistDataTypeMappingPanel.TITLE);
  }

  /**
   * getNamedTabComponent returns the tab for a particular name, null if not found
   */

  public NotebookTabPanelComponent getNamedTabComponent(String zName)
  {

    // See if one with that name exists

    NotebookTabPanelComponent thisTab = null;
    // Searches the registered pages, so a page is returned even when it is not displayed. The
    // first page with an equal title wins, and null means there is none.
    int count = getRegisteredTabs().size();

    for (int i = 0; i < count; i++)
    {
      NotebookTabPanelComponent tab =
          (NotebookTabPanelComponent) getRegisteredTabs().elementAt(i);
      if (tab.getTitle().equals(zName))
      {
        thisTab = tab;
        break;
      }
    }

    return thisTab;
  }

  /**
   * getNamedTabComponentForFileUpload returns the upload tab for a particular name, null if not found
   */

  public NotebookTabPanelComponent getNamedTabComponentForFileUpload(String zName)
  {

    // See if one with that name exists

    NotebookTabPanelComponent thisTab = null;
    int count = getRegisteredTabs().size();

    for (int i = 0; i < count; i++)
    {
      NotebookTabPanelComponent tab =
          (NotebookTabPanelComponent) getRegisteredTabs().elementAt(i);
      // Same search, but a page counts only if it is also an UploadTablesPanel, so a page with the
      // same title of another kind is skipped.
      if (tab.getTitle().equals(zName) && tab instanceof UploadTablesPanel)
      {
        thisTab = tab;
        break;
      }
    }

    return thisTab;
  }

  /**
   * get Registered Tabs
   */

  public Vector getRegisteredTabs()
  {

    return registeredTabs;
  }

  /**
   * Getter for property resource
   */

  public SQLAssistPanel getResource()
  {

    return resource;
  }

  public SQLAssistSortPanel getSort()
  {

    return (SQLAssistSortPanel) getNamedTabComponent(SQLAssistSortPanel.TITLE);
  }

  /**
   * get SQL TAB
   */

  public SQLAssistSQLPanel getSQL()
  {

    return (SQLAssistSQLPanel) getNamedTabComponent(SQLAssistSQLPanel.TITLE);
  }

  public SQLAssistTablesPanel getTables()
  {

    return (SQLAssistTablesPanel) getNamedTabComponent(SQLAssistTablesPanel.TITLE);
  }

  public SQLAssistUpdatePanel getUpdate()
  {

    return (SQLAssistUpdatePanel) getNamedTabComponent(SQLAssistUpdatePanel.TITLE);
  }

  public SQLAssistWelcomePanel getWelcome()
  {

    return (SQLAssistWelcomePanel) getNamedTabComponent(SQLAssistWelcomePanel.TITLE);
  }

  /**
   * insert a tab
   */

  public void insertTab(NotebookTabPanelComponent tab)
  {

    // Appending passes the current tab count as the position.
    insertTab(tab, getTabCount());
  }

  /**
   * insert a tab
   */

  public void insertTab(NotebookTabPanelComponent tab, int tabIndex)
  {

    if (tabIndex <= 0)
    {
      super.addTab(tab.getTitle(), null, tab, null);
    }
    else
    {
      super.insertTab(tab.getTitle(), null, tab, null, tabIndex);
    }

  }

  /**
   * is Current Tab
   */

  public boolean isCurrentTab(String tabTitle)
  {

    if (getCurrentTitle().equals(tabTitle))
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  /**
   * register Saved Tabs
   */

  public void registerSavedTabs()
  {

    // The count is read from property key "201" and defaults to 0. Text that is not numeric makes
    // parseInt throw NumberFormatException.
    int numberOfAnds = Integer
        .parseInt(getResource().getProperties().getProperty("201", "0"));

    // For a count n above 1, extra condition pages numbered 2 to n are registered; for example, 3
    // adds pages 2 and 3.
    if (numberOfAnds > 1)
    {
      for (int idx = 2; idx <= numberOfAnds; idx++)
      {
        getRegisteredTabs().addElement(new SQLAssistConditionPanel(getResource(), idx));
      }
    }

  }

  /**
   * removePage removes a Tab
   */

  public void removePage(String tabName)
  {

    // The page must be showing. Otherwise indexOfTab gives -1 and getComponentAt(-1) throws, so
    // callers check containsTab first.
    remove(this.getComponentAt(indexOfTab(tabName)));
  }

  /**
   * Tab required ?
   */

  private boolean requiredTab(NotebookTabPanelComponent tab)
  {

    // NEVER pages are never required. BEFORE_LOGON pages drop out once a database is connected,
    // and AFTER_LOGON pages drop out until then. ALWAYS and any other value fall through to the
    // type check.
    switch (tab.getDisplayWhen())
    {
      case NotebookTabPanelComponent.NEVER:
      {
        return false;
      }
      case NotebookTabPanelComponent.BEFORE_LOGON:
      {
        if (getResource().getQuery() != null && getResource().getQuery().getDatabase() != null)
        {
          return false;
        }
        break;
      }
      case NotebookTabPanelComponent.AFTER_LOGON:
      {
        if (getResource().getQuery() == null || getResource().getQuery().getDatabase() == null)
        {
          return false;
        }
        break;
      }
      default:
      {
        break;
      }
    }

    // check type ...
    return tab.isRequiredType(getResource().getQuery().getType());
  }

  /**
   * set Registered Tabs
   */

  public void setRegisteredTabs(Vector arg1)
  {

    registeredTabs = arg1;
  }

  /**
   * Setter for property resource
   */

  public void setResource(SQLAssistPanel resource)
  {

    this.resource = resource;
  }

  /**
   * select the tab with the given title
   */

  public void setSelected(String tabName)
  {

    // Unknown titles are ignored. Selecting through setSelectedIndex fires stateChanged, which
    // handles focus and status.
    int idx = indexOfTab(tabName);

    if (idx > -1)
    {
      setSelectedIndex(idx); // Let State Change be handled ...

    }

  }

  public void setStatus()
  {

    setStatus("");
  }

  /**
   * set status
   */

  public void setStatus(String message)
  {

    try
    {
      // When nothing is selected the cast gives null, and the resulting exception is swallowed, as
      // is any failure in the page's own setStatus.
      NotebookTabPanelComponent tab = (NotebookTabPanelComponent) getSelectedComponent();
      tab.setStatus(message);
    }
    catch (Exception e)
    {
    }

  }

  public void setStatusAll()
  {

    setStatusAll("");
  }

  /**
   * set all Tabs' statusbar
   */

  public void setStatusAll(String message)
  {

    // Applies only to displayed pages, found through getAllTabs; a failure on one page does not
    // stop the rest.
    Vector tabs = getAllTabs();
    for (int index = 0; index < tabs.size(); index++)
    {
      NotebookTabPanelComponent tab = (NotebookTabPanelComponent) tabs.elementAt(index);
      try
      {
        tab.setStatus(message);
      }
      catch (Exception e)
      {
      }

    }

  }

  /**
   * state changed
   */

  public void stateChanged(ChangeEvent ce)
  {

    // Every status bar is cleared first, so any message set below on the new page survives.
    setStatusAll();
    // Without a query, no focus change or refresh takes place, and lastTab keeps the earlier page.
    if (getResource().getQuery() == null)
    {
      return;
    }

    NotebookTabPanelComponent tab = (NotebookTabPanelComponent) getSelectedComponent();

    // The previous page loses focus before the new one gains it. lastTab is updated before
    // gainedFocus, so a failure there still records the new page.
    if (lastTab != null)
    {
      lastTab.lostFocus();
    }
    lastTab = tab;

    try
    {
      tab.gainedFocus();
      // Only built pages are refreshed, and exceptions from the focus and refresh hooks are
      // swallowed.
      if (tab.isBuilt())
      {
        tab.refresh();
      }
    }
    catch (Exception e)
    {
    }

    // When the tables page is enabled and no tables are chosen, every page other than logon and
    // welcome shows the select-a-table hint.
    if (getResource().getOptions().getDisplayTablesTab())
    {
      if (getResource().getQuery().getSelectedDatabaseTables() == null
          && isCurrentTab(getLogon().getTitle()) == false
          && isCurrentTab(getWelcome().getTitle()) == false)
      {
        setStatus(SQLAssistStrings.getText(SQLAssistStrings.SelectOneTableMessage));
      }
    }

    getResource().refreshButtonArea();

  }

  /**
   * turn page
   */

  public void turnToPage(int indexChange)
  {

    // Moves by a relative offset and clamps to the ends. With five pages and page 4 selected, +1
    // gives 5, which is clamped to 4; from page 0, -1 is clamped to 0.
    int tabIndex = getSelectedIndex() + indexChange;

    if (tabIndex < 0)
    {
      tabIndex = 0;
    }
    else if (tabIndex >= getTabCount())
    {
      tabIndex = getTabCount() - 1;
    }

    setSelectedIndex(tabIndex);

  }
}
