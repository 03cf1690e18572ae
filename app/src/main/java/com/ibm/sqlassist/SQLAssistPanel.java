package com.ibm.sqlassist;

import com.ibm.db2.tools.common.MultiLineLabel;
import com.ibm.db2.tools.common.uamanager.HelpManager;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.sqlassist.common.ButtonbarComponent;
import com.ibm.sqlassist.common.ConnectListener;
import com.ibm.sqlassist.common.DatabaseObject;
import com.ibm.sqlassist.common.NotebookComponent;
import com.ibm.sqlassist.common.NotebookTabPanelComponent;
import com.ibm.sqlassist.common.SQLAssistGUIObject;
import com.ibm.sqlassist.common.SQLAssistOptionsObject;
import com.ibm.sqlassist.common.SQLAssistPropertiesObject;
import com.ibm.sqlassist.common.SQLAssistQueryObject;
import com.ibm.sqlassist.common.SQLAssistStrings;
import com.ibm.sqlassist.common.Utilities;
import com.ibm.sqlassist.view.ButtonArea;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * This class provides the JPanel for the execution of SQLAssist.
 */
public class SQLAssistPanel extends JPanel implements ActionListener, ClipboardOwner
{
    // used for version ID track
    public static final String version = "19990816";

    private com.ibm.eNetwork.HOD.common.gui.HFrame frame = null;
    private JApplet applet = null;
    private ButtonArea buttonArea = null;
    private NotebookComponent notebook = null;
    private ButtonbarComponent buttonbar = null;
    private String titleText =
            SQLAssistStrings.getText(SQLAssistStrings.Product_Title);
    private boolean systemExit = true;
    private boolean firstTimeLogonSw = true;
    private boolean displayMessageDialog = true;
    private boolean referToAsOK = true;
    private boolean supportEscapeCancelDialog = true;
    private SQLAssistQueryObject query;
    private SQLAssistPropertiesObject properties;
    private SQLAssistOptionsObject options;
    private SQLAssistGUIObject gui;

    private static final String copyright =
        "Licensed Materials -- Property of Example Corp\n" +
        "(c) Copyright Example Corporation, 1999.\n" +
        "All Rights Reserved.\n" +
        "US Government Users Restricted Rights -\n" +
        "Use, duplication or disclosure restricted by\n" +
        "GSA ADP Schedule Contract with Example Corp.";

    /**
     * This is the constructor. Building of the panel is not actually done
     * until the build() method is called.
     */
    public SQLAssistPanel()
    {
        this(null, 0, true);
    }


    /**
     * This is the constructor. Building of the panel is not actually done
     * until the build() method is called.
     * @param frame The HFrame to be used by this panel.
     */
    public SQLAssistPanel(HFrame frame)
    {
        this(frame, 0, true);
    }
    /**
     * This is the constructor. Building of the panel is not actually done
     * until the build() method is called.
     */
    public SQLAssistPanel(HFrame frame, int type, boolean displayStatementType)
    {
        // The query and properties objects are created first because the notebook and options
        // objects built later receive this panel and may read them through the getters.
        setQuery(new SQLAssistQueryObject(this));
        getQuery().setType(type);
        setProperties(new SQLAssistPropertiesObject(this));
        setFrame(frame);

        BaseEnvironment env = Environment.createEnvironment();

        // check if running outside HOD and without an applet
        if (! Environment.isHOD() && env.getApplet() == null)
        {
            // running as an application
            setButtonArea(ButtonArea.newButtonArea(2));
        }
        else // HOD or applet support
        {
            setButtonArea(ButtonArea.newButtonArea(3));
        }

        // create notebook component
        setNotebook(new NotebookComponent(this));
        // The notebook must exist before this call, and the options object is only created after
        // it, so the notebook constructor must not use getOptions().
        getNotebook().getTables().setDisplayStatementType(displayStatementType);

        // build options
        setOptions(new SQLAssistOptionsObject(this));
    }

    /**
     * Executes SQLAssist actions.
     */
    public void actionPerformed(ActionEvent e)
    {
        ButtonArea area = getButtonArea();
        // Only the buttons registered in build() deliver events here, so the source is always a
        // JButton; any other source would raise ClassCastException.
        JButton button = (JButton)e.getSource();

        if (button.equals(area.getButton("1")) == true)
        {
            // Button "1" steps one page back and button "2" one page forward. refreshButtonArea()
            // disables them on the first and last tab.
            getNotebook().turnToPage(-1);
        }
        else if (button.equals(area.getButton("2")) == true)
        {
            getNotebook().turnToPage(1);
        }
        else if (button.equals(area.getButton("7")) == true)
        {
        }
    }


    /**
     * This method allows a class to listen for connect events issued when a connection is
     * made to a database by the Logon Page.
     *
     * @param listener The class that will handle the connect event.
     */
    public synchronized void addConnectListener(ConnectListener listener)
    {
        getNotebook().getLogon().addConnectListener(listener);
    }

    /**
     * This method builds the panel.
     */
    public synchronized void build()
    {
        // SQL building stays off while the notebook pages are built and is only turned back on
        // below, just before the single buildSQL() call for the initial statement.
        getNotebook().getSQL().setSupportBuildSQL(false);

        // make sure that frame is set
        if (getFrame() == null)
        {
            // Dialogs and the clipboard both use getFrame(), so a frame must exist once the panel
            // is built; the default constructors pass null.
            setFrame(new HFrame());
        }

        // determine layout
        setLayout(new BorderLayout(0,0));

        // check the statement type in the properties object
        String tst = getProperties().getProperty("101");
        // Property "101" holds the statement type as text; an empty or missing value keeps the
        // type passed to the constructor. A value that is not an integer makes Integer.parseInt
        // throw NumberFormatException out of build().
        if (tst != null && (tst.equals("") == false))
        {
            // a stored "1" means select distinct
            if (tst.equals("1") == true)
            {
                tst = "0"; // reset to select type
                getQuery().setSelectDistinct(true);
            }
            int st = Integer.parseInt(tst);
            getQuery().setType(st);
        }

        // build notebook components
        getNotebook().build();

        // add the notebook
        add("Center", getNotebook());

        // add the button area at the bottom
        add("South", getButtonArea());

        // enable SQL panel to build SQL as run-time
        getNotebook().getSQL().setSupportBuildSQL(true);

        // build the initial SQL Statement
        getQuery().buildSQL();

        // add the listener for the button area
        AbstractButton button = getButtonArea().getButton("1");
        if (button != null)
        {
            button.addActionListener(this);
        }
        button = getButtonArea().getButton("2");
        if (button != null)
        {
            button.addActionListener(this);
        }
        button = getButtonArea().getButton("7");
        if (button != null)
        {
            button.addActionListener(this);
        }

        // refresh the button area
        refreshButtonArea();
    }

    /**
     * This method copies the specified string to the clipboard.
     *
     * @param s The string to copy to the clip board.
     */
    public void copyToClipboard(String s)
    {
        // A null string is copied as an empty selection, so the clipboard contents are always
        // replaced.
        if (s == null) // ensure not null
        {
            s = "";
        }

        StringSelection contents = new StringSelection(s);
        // This panel is passed as the ClipboardOwner; lostOwnership() is called when another owner
        // takes the clipboard.
        getFrame().getToolkit().getSystemClipboard().setContents(contents, this);
    }

    /**
     * This method displays an exception dialog for the given message.
     *
     * @param msg The message for the exception display.
     */
    public void displayExceptionDialog(String msg)
    {
        displayMessageDialog(Utilities.getText(SQLAssistStrings.ExceptionDialogTitle, new Object[] {getTitleText()}),
                             SQLAssistStrings.getText(SQLAssistStrings.ExceptionOccurred), msg,
                             JOptionPane.ERROR_MESSAGE);
    }

    /**
     * This method displays a message dialog for the given message.
     *
     * @param title is the title for the message dialog.
     * @param heading is the heading for the message dialog.
     * @param msg The message for the exception display.
     */
    public void displayMessageDialog(String title, String heading, String msg)
    {
        displayMessageDialog(title, heading, msg, JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * This method displays a message dialog for the given message.
     *
     * @param title is the title for the message dialog.
     * @param heading is the heading for the message dialog.
     * @param msg The message for the exception display.
     * @param type The message type.
     */
    public void displayMessageDialog(String title, String heading, String msg, int type)
    {
        // set the status in the panel
        getNotebook().setStatus(msg);

        if (getDisplayMessageDialog() == true)
        {
            // display multi-line label on a message dialog
            MultiLineLabel label = new MultiLineLabel(msg);
            // A fixed forced width of 500 wraps long messages, such as stack-based exception text,
            // instead of letting the dialog grow off screen.
            label.setForcedWidth(500);
            Object[] options = new Object[1];
            // Only one option button is offered, so the OK or Cancel label is text alone and any
            // choice just closes the dialog.
            if (getReferToAsOK() == true)
            {
                options[0] = SQLAssistStrings.getText(SQLAssistStrings.CommonOKButton);
            }
            else
            {
                options[0] = SQLAssistStrings.getText(SQLAssistStrings.CommonCancelButton);
            }

            JOptionPane optionPane = new JOptionPane (label, type,
                                                      JOptionPane.DEFAULT_OPTION, null,
                                                      options, options[0]);
            JDialog dialog = optionPane.createDialog(getFrame(), title);
            // Dialogs from JOptionPane.createDialog are modal, so this call blocks until the user
            // closes it.
            dialog.show();
        }
    }

    /**
     * This getter method returns the applet for this panel.
     * @return JApplet
     */
    public JApplet getApplet()
    {
        return applet;
    }

    /**
     * This method returns the ButtonArea component for this component.
     * @return ButtonArea is the area of the common buttons for SQLAssistPanel.
     */
    public ButtonArea getButtonArea()
    {
        return buttonArea;
    }

    /**
     * This method returns the ButtonbarComponent for this component.
     * @return ButtonbarComponent is the common buttons component for the product.
     */
    public ButtonbarComponent getButtonbar()
    {
        return buttonbar;
    }

    /**
     * This getter method returns an indicator that determines whether the display message dialog
     * will be pushed on the screen.
     * @return displayMessageDialog is a boolean which indicates whether the display message dialog
     * should be turned on or off.
     */
    public boolean getDisplayMessageDialog()
    {
       return displayMessageDialog;
    }

    /**
     * This method returns the frame for this panel.
     * @return HFrame
     */
    public HFrame getFrame()
    {
        return frame;
    }

    /**
     * This getter method returns the SQLAssistGUIObject.
     * @return gui is the SQLAssistGUIObject.
     */
    public SQLAssistGUIObject getGui()
    {
        return gui;
    }

    /**
     * This method returns the JTabbedPane object for this component.
     * @return JTabbedPane is the notebook component for SQLAssistPanel.
     */
    public NotebookComponent getNotebook()
    {
        return notebook;
    }

    /**
     * This getter method returns the options object.
     * @return options is the options object.
     */
    public SQLAssistOptionsObject getOptions()
    {
        return options;
    }

    /**
     * This method returns the preferred size for this panel.
     * @return Dimension is the preferred size for this panel.
     */
    public Dimension getPreferredSize()
    {
        // 630 by 470 is a fixed preferred size; a layout manager in the host may still size it
        // differently.
        return new Dimension(630, 470);
    }

    /**
     * This getter method returns the properties object.
     * @return properties is the properties object.
     */
    public SQLAssistPropertiesObject getProperties()
    {
        return properties;
    }

    /**
     * This getter method returns the query object.
     * @return query is the query object.
     */
    public SQLAssistQueryObject getQuery()
    {
        return query;
    }

    /**
     * This getter method revial the label value of the OK button. As default, true will display
     * OK, FALSE will display Cancel.
     * @return booelan is the value.
     */
    public boolean getReferToAsOK()
    {
        return referToAsOK;
    }

    /**
     * This getter method returns the supportEscapeCancelDialog value.
     * @return If supported, pressing the Escape key results in a Cancel on the dialog.
     */
    public boolean getSupportEscapeCancelDialog()
    {
       return supportEscapeCancelDialog;
    }

    /**
     * This method determine if system.exit() called when closing the panel.
     * @return boolean is the sytem exit value.
     */
    public boolean getSystemExit()
    {
        return systemExit;
    }

    /**
     * This getter method returns the text to be displayed for the title of SQLAssistPanel.
     * @return String is the title text.
     */
    public String getTitleText()
    {
       return titleText;
    }

    /**
     * This is a general exception handler.
     * @param exception is the caught exception.
     */
    public void handleException(Exception exception)
    {
        handleException("", exception);  // no preface string passed in
    }

    /**
     * This is a general exception handler.
     * @param preface is the preface text for the exception.
     */
    public void handleException(String preface)
    {
        handleException(preface, null);  // no exception thrown
    }

    /**
     * This is a general exception handler.
     * @param preface is the preface text for the exception.
     * @param exception is the caught exception.
     */
    public void handleException(String preface, Exception exception)
    {
        // set the preface
        if (preface == null) // ensure not null
        {
            preface = "";
        }
        else if (preface.equals("") == false) // if not blank, add a carriage return
        {
            preface = preface + "\n";
        }
        String msg = preface;

        // add exception to the preface message
        if (exception != null) // if null, no exception occurred
        {
            // The full stack trace goes only to System.err; msg is rebuilt below with only the
            // exception message for the dialog.
            StringWriter sw = new StringWriter();
            exception.printStackTrace(new PrintWriter(sw));
            msg = preface + sw.toString();
        }

        // print the text to the error stream
        if (msg.equals("") == false)
        {
            System.err.println(msg);
        }

        // add the message to the exception if exception occurred
        if (exception != null) // if null, no exception occurred
        {
            String text = exception.getMessage();
            // Some exceptions carry no message, so toString() supplies at least the class name and
            // the trim() below cannot hit null.
            if (text == null) // exception without a message
            {
                text = exception.toString();
            }
            msg = preface + text.trim();
        }

        // display the exception dialog
        displayExceptionDialog(msg);
    }

    /**
     * This method is called to do anything that needs to be done when ownership of the
     * clipboard is lost. Currently not used.
     *
     * @param clip the clipboard that is no longer owned.
     * @param t the previous clipboard data contents.
     */
    public void lostOwnership(Clipboard clip, Transferable t)
    {
    }

    /**
     * This method processes the logon when the database (root state model instance) is connected.
     *
     * @param database The database (root state model instance).
     */
    public synchronized void processLogon(DatabaseObject database)
    {
        // set support quotes in output copy quoted column names
        database.setSupportsQuotedOutputColumnNames(options.getSupportQuotedOutputColumnNames());

        // set query with database
        getQuery().setDatabase(database);

        // check if needs to reset display table remarks in Tables page
        if ((database.getHasRemarks() == false) &&
            (getNotebook().getTables().getDisplayTableRemarks() == true))
        {
            getNotebook().getTables().setDisplayTableRemarks(false);
        }

        // check if the database supports mixed case quoted identifiers, if not, turn off QuoteMixedCaseNames
        if (database.getSupportsMixedCaseQuotedIdentifiers() == false)
        {
            getNotebook().getSQL().setSupportQuoteMixedCaseNames(false);
        }

        // rebuild the entire notebook and refresh panels
        rebuild();

        // simulate table select
        getNotebook().setSelectedIndex(getNotebook().indexOfTab(SQLAssistStrings.getText(SQLAssistStrings.NotebookTablesTab)));
    }

    /**
     * This method processes the disconnect and it assumes that the database is disconnected.
     */
    public void processDisconnect()
    {
        // build the tabs
        getNotebook().buildTabsAfterDisconnect();

        // refresh the button area
        refreshButtonArea();
    }


    /**
     * This method processes the properties.
     */
    public synchronized void putProperties()
    {
        // Inverse of the decoding in build(): type 0 with select distinct is stored as "1", every
        // other type is stored as its own number. A type 1 query without distinct would also be
        // stored as "1" and read back as type 0 with distinct.
        int type = getQuery().getType();
        // a select with distinct is stored as type 1
        if ((type == 0) &&
           (getQuery().getSelectDistinct() == true))
        {
            type = 1;
        }

        // convert type to String and put
        getProperties().put("101", ("" + type));
	}

    /**
     * This method rebuilds the entire notebook with new tabs and refreshes each page.
     */
    public void rebuild()
    {
        // rebuild the tabs
        getNotebook().buildTabs();

        // refresh the button area
        refreshButtonArea();
    }

    /**
     * This method refreshes the pages.
     */
    public void refresh()
    {
        // get all tabs
        Vector tabs = getNotebook().getAllTabs();
        // Every tab returned by getAllTabs() must be a NotebookTabPanelComponent, otherwise the
        // cast below fails.
        int sz = tabs.size();

        // loop through each tab and refresh
        for (int i=0; i<sz; i++)
        {
            // refresh the component
            ((NotebookTabPanelComponent)tabs.elementAt(i)).refresh();
        }

        // refresh the button area
        refreshButtonArea();
    }

    /**
     * This method refreshes the button area at the bottom of the notebook. It uses the selected
     * tab for determining what buttons are enabled.
     */
    public void refreshButtonArea()
    {
        ButtonArea area = getButtonArea();
        JTabbedPane np = getNotebook();

        // check if first page
        if (np.getSelectedIndex() == 0)
        {
            // disable the Back button
            area.setButtonEnabled("1", false);
        }
        else // not first page
        {
            // enable the Back button
            area.setButtonEnabled("1", true);
        }

        // check if last page
        if (np.getSelectedIndex() == np.getTabCount() - 1)
        {
            // disable the Next button
            area.setButtonEnabled("2", false);
        }
        else // not last page
        {
            // enable the Next button
            area.setButtonEnabled("2", true);
        }

        // enable button "3" only when the query is valid
        area.setButtonEnabled("3", getQuery().getIsValid());

        // paint the button area
        area.repaint();
    }

    /**
     * This removes a class that was listening for a connect events issued when a connection is
     * made to a database by the Logon Page.
     *
     * @param listener The class that will handle the connect event.
     */
    public synchronized void removeConnectListener(ConnectListener listener)
    {
        getNotebook().getLogon().removeConnectListener(listener);
    }

    /**
     * This method resets SQL Assist.
     */
    public void reset()
    {
        getQuery().reset();
    }

    /**
     * This setter sets the applet for this panel.
     * @param a is the applet for this panel.
     */
    public void setApplet(JApplet a)
    {
        applet = a;
    }

    /**
     * This method sets the ButtonArea component for this panel.
     * @param area is the buttonArea for this panel.
     */
    public void setButtonArea(ButtonArea area)
    {
        buttonArea = area;
    }

    /**
     * This method sets the ButtonbarComponent for this component.
     * @param bbar is the buttonbar component for the product.
     */
    public void setButtonbar(ButtonbarComponent bbar)
    {
        buttonbar = bbar;
    }

    /**
     * This setter method set the value to display a message dialog.
     * @param flag is either setting a message dialog or not.
     */
    public void setDisplayMessageDialog(boolean flag)
    {
        displayMessageDialog = flag;
    }

    /**
     * This method sets the frame for this panel.
     * @param f is the frame for this panel.
     */
    public void setFrame(HFrame f)
    {
        frame = f;
    }

    /**
     * This setter method sets the SQLAssistGUIObject.
     * @param o is the SQLAssistGUIObject.
     */
    public void setGui(SQLAssistGUIObject o)
    {
        gui = o;
    }

    /**
     * This method sets the JTabbedPane object for this component.
     * @param np is the notebook component for SQLAssistPanel.
     */
    public void setNotebook(NotebookComponent np)
    {
        notebook = np;
    }

    /**
     * This setter method sets the options object.
     * @param o is the new options object.
     */
    public void setOptions(SQLAssistOptionsObject o)
    {
        options = o;
    }

    /**
     * This setter method sets the properties object.
     * @param p is the new properties object.
     */
    public void setProperties(SQLAssistPropertiesObject p)
    {
        properties = p;
    }

    /**
     * This setter method sets the query object.
     * @param q is the new query object.
     */
    public void setQuery(SQLAssistQueryObject q)
    {
        query = q;
    }

    /**
     * This setter method sets the label value of the OK button. As default, true will display
     * OK, FALSE will display Cancel.
     * @param flag designates OK or Cancel.
     */
    public void setReferToAsOK(boolean flag)
    {
        referToAsOK = flag;
    }

    /**
     * This setter method sets the supportEscapeCancelDialog value.
     * @param flag When true, pressing the Escape key results in a Cancel on the dialog.
     */
    public void setSupportEscapeCancelDialog(boolean flag)
    {
       supportEscapeCancelDialog = flag;
    }

    /**
     * This method sets a flag for system exit when closing the panel.
     * @param flag is the system exit value.
     */
    public void setSystemExit(boolean flag)
    {
        systemExit = flag;
    }

    /**
     * This setter method sets the text to be displayed for the title of SQLAssistPanel.
     * @param text is the new title text.
     */
    public void setTitleText(String text)
    {
        titleText = text;
    }

     /**
     * This method implements the help button.
     */
    public void showHelp()
    {
        Component c = getNotebook().getSelectedComponent();

        // The first matching page class decides the help topic; a page type not listed falls back
        // to "default".
        String helpId = "default";

        if (c instanceof SQLAssistWelcomePanel)
        {
            helpId = "sqlastartpage";
        }
        else if (c instanceof SQLAssistLogonPanel)
        {
            helpId = "sqlalogonpage";
        }
        else if (c instanceof SQLAssistTablesPanel)
        {
            helpId = "sqlatablespage";
        }
        else if (c instanceof SQLAssistInsertPanel)
        {
            helpId = "sqlainsertpage";
        }
        else if (c instanceof SQLAssistUpdatePanel)
        {
            helpId = "sqlaupdatepage";
        }
        else if (c instanceof SQLAssistJoinPanel)
        {
            helpId = "sqlajoinspage";
        }
        else if (c instanceof SQLAssistConditionPanel)
        {
            helpId = "sqlaconditionspage";
        }
        else if (c instanceof SQLAssistFieldsPanel)
        {
            helpId = "sqlacolumnspage";
        }
        else if (c instanceof SQLAssistSortPanel)
        {
            helpId = "sqlaorderpage";
        }
        else if (c instanceof SQLAssistSQLPanel)
        {
            helpId = "sqlareviewpage";
        }
        else if (c instanceof SQLAssistFinishPanel)
        {
            helpId = "sqlafinishpage";
        }
        else if (c instanceof SQLAssistGroupsPanel)
        {
            helpId = "sqlagroupspage";
        }
        else if (c instanceof SQLAssistDataTypeMappingPanel)
        {
            helpId = "sqlamappingpage";
        }

        // Any failure to open help, including a missing help system class, is caught and dropped,
        // so the help button never raises an error.
        try
        {
            HelpManager.showHelp(helpId, null, "/db2help/sqlasst/");
        }
        catch(Throwable t)
        {
        }
    }

    /**
     * This method turns to the Tables page and smart resets all options.
     */
    public void smartReset()
    {
        // This local shadows the notebook field but holds the same object.
        NotebookComponent notebook = getNotebook();

        // clear selected tables
        notebook.getTables().clearSelectedTables();

        // refresh the panels to make sure everything in sync
        refresh();

        // reset join
        notebook.getJoin().refreshJoinTables();

        // reset fields and sort
        notebook.getFields().clearSelectedColumns();
        notebook.getSort().clearSelectedColumns();
        notebook.getGroups().clearSelectedGroups();

        // show Tables panel after refreshing all panels
        notebook.setSelected(SQLAssistTablesPanel.TITLE);
    }

}
// end of class
