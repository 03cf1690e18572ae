package com.ibm.eNetwork.dba;

import com.ibm.db2.tools.common.CommonUIManager;
import com.ibm.db2.tools.common.support.AssistManager;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PasswordCipher;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HFileDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HODUtil.services.licUseMgmt.HODLicense;
import com.ibm.eNetwork.HODUtil.services.licUseMgmt.LicenseClientMgr;
import com.ibm.eNetwork.beans.HOD.DataPanelXferLogon;
import com.ibm.eNetwork.beans.HOD.database.HODDatabaseObject;
import com.ibm.eNetwork.beans.HOD.database.SQLResultDialog;
import com.ibm.eNetwork.beans.HOD.database.SQLResultProcessing;
import com.ibm.eNetwork.dba.util.MessageBox;
import com.ibm.eNetwork.dba.util.Trace;
import com.ibm.extend.awt.ContainerItem;
import com.ibm.extend.awt.DataContainer;
import com.ibm.extend.awt.GroupBox;
import com.ibm.extend.util.Item;
import com.ibm.sqlassist.SQLAssistFrame;
import com.ibm.sqlassist.SQLAssistLogonPanel;
import com.ibm.sqlassist.SQLAssistPanel;
import com.ibm.sqlassist.SQLAssistSQLPanel;
import com.ibm.sqlassist.common.ConnectEvent;
import com.ibm.sqlassist.common.ConnectListener;
import com.ibm.sqlassist.common.ExitEvent;
import com.ibm.sqlassist.common.ExitListener;
import com.ibm.sqlassist.common.SQLAssistPropertiesObject;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.ResultSet;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JApplet;
import javax.swing.SwingUtilities;

/**
 *  StatementsPanel  -- Saved SQL Statements Panel
 */
public class StatementsPanel extends HPanel implements ActionListener,
        ItemListener, ExitListener, KeyListener, WindowListener {
    // visible field
    protected GroupBox queryGroup;

    protected DataContainer queryList;

    // buttons
    protected HODDialog errorDialog;

    protected HButton openButton;

    protected HButton runButton;

    protected HButton newButton;

    protected HButton deleteButton;

    protected HButton importButton;

    protected HButton exportButton;

    protected HButton optionButton;

    // button for RunSQLListener
    protected HButton runSqlButton;

    // fields
    protected Environment env = null;

    protected Applet applet = null;

    protected UserProperties userProperties = null;

    protected QueryList statementList = null; // list of saved queries

    protected Vector openQueries = new Vector(); // list of open wizards

    // constants - button actions
    protected final static int OPEN = 0;

    protected final static int DELETE = 1;

    protected final static int NEW = 2;

    protected final static int RUN = 3;

    protected final static int OPTIONS = 4;

    protected final static int RUN_AUTO = 5;

    // SQL or Upload Statement
    public final static int STATEMENT_TYPE_SQL = 1;

    public final static int STATEMENT_TYPE_UPLOAD = 2;

    protected int statementType = STATEMENT_TYPE_SQL;

    private HODLicense myHODLicense = null;

    private HLabel stmtsLabel = null; // Saved SQL Statements

    // connected sessions
    private Vector connected;

    // Integrated DOD specific variables
    private boolean integratedDOD = false;

    private static final String SQL_EXTENSION = ".sql";
    private static final String UPLOAD_EXTENSION = ".upl";

    // data transfer logon dialog
    private HDialog XferLogonDialog;

    private DataPanelXferLogon dataPanelXferLogon;

    private HButton XferLogonOK;

    private HButton XferLogonCancel;

    private HPanel XferLogonPanel;

    private boolean logonOkButton;

    private Frame parentFrame_;

    private Vector dlgSQLResults = new Vector();

    private static final int SEARCH_SRC_DLG_CLOSE_BUTTON = 1;

    private static final int SEARCH_SRC_DLG_CLOSING_EVENT = 2;

    public static final String SQL_QUERY_IN_TEXT_FORMAT = "sqlQueryTextFmt";

    private String nameToUse = "";

    private SQLAssistFrame frame;

    /**
     * creates the saved queries panel object
     * 
     * users are restricted from some actions (new, load, save, delete) according
     * to group membership given by userProperties argument
     * 
     * @param userProperties
     *            user properties (privileges are fetched from these properties)
     * @param pkgEnv
     *            package environment
     * @param allowAutoEnable
     *            not used
     */
    public StatementsPanel(UserProperties userProperties, Environment pkgEnv,
            boolean allowAutoEnable, int statementType)
            throws ProfileException {
        this(userProperties, pkgEnv, allowAutoEnable, statementType, false);
    }

    /**
     * creates the saved queries panel object Constructor used for integrated
     * DOD with various statement type
     * 
     * users are restricted from some actions (new, load, save, delete) according
     * to group membership given by userProperties argument
     * 
     * @param userProperties
     *            user properties (privileges are fetched from these properties)
     * @param pkgEnv
     *            package environment
     * @param allowAutoEnable
     *            not used
     * @param integratedDOD
     *            true if integrated with other emulators for data transfer
     *            option
     */
    public StatementsPanel(UserProperties userProperties, Environment pkgEnv,
            boolean allowAutoEnable, int statementType, boolean integratedDOD)
            throws ProfileException {
        // Initialize Common UI Manager
        CommonUIManager.initialize();

        // SaveSQL Panel is always default to computer locale
        AssistManager.setLocalePolicy("OS");

        this.env = pkgEnv;
        this.applet = env.getApplet();
        this.userProperties = userProperties;
        this.statementType = statementType;
        this.integratedDOD = integratedDOD;

        // Need to know who's connected
        connected = new Vector();

        // Retrieve user name for PersonalCommSession.
        // Set user's group name for global profile session.
        if (!PkgCapability.hasSupport(16)) {
            pkgEnv.setUserName(userProperties.getUser().getName());
        }

        // load user's preferences
        DbaOptions userOptions = userProperties.getMergedUserOptions(null);

        // Saved SQL Statements label
        if (this.isSQLStatement()) {
            queryGroup = new GroupBox(env.getMessage("dba", "SAVED_STATEMENTS"));
        } else {
            queryGroup = new GroupBox(env.getMessage("dba",
                    "SAVED_UPLOAD_STATEMENTS"));
        }
        queryGroup.setBackground(HSystemColor.control);
        queryGroup.setForeground(HSystemColor.controlText);

        // visible field
        queryList = new DataContainer(12);
        // Saved SQL Statements label
        stmtsLabel = new HLabel(queryGroup.getTitle());
        stmtsLabel.createAssociation(queryList);

        // buttons
        openButton = new HButton(env.getMessage("dba", "OPEN"), true);
        runButton = new HButton(env.getMessage("dba", "RUN"), true);
        newButton = new HButton(env.getMessage("dba", "NEW"), true);
        deleteButton = new HButton(env.getMessage("dba", "DELETE"), true);

        if (integratedDOD) {
            // add Import button
            importButton = new HButton(env.getMessage("hod",
                    "KEY_MACGUI_BTN_IMPORT"));
        }
        exportButton = new HButton(env.getMessage("hod",
                "KEY_MACGUI_BTN_EXPORT"));

        // create panel with buttons
        queryList.setHScroll(true);
        queryGroup.setLayout(new BorderLayout(5, 5));
        queryGroup.add("Center", queryList);

        HPanel buttonPanel = new HPanel();
        buttonPanel.setLayout(new GridLayout(0, 1, 5, 5));
        buttonPanel.add(openButton);
        openButton.setEnabled(false);
        buttonPanel.add(runButton);
        runButton.setEnabled(false);

        if (userOptions.isAllowNewStatement())
            buttonPanel.add(newButton);
        if (userOptions.isAllowDeleteStatement()) {
            buttonPanel.add(deleteButton);
            deleteButton.setEnabled(false);
        }
        if (integratedDOD) {
            buttonPanel.add(importButton);
        }
        buttonPanel.add(exportButton);
        exportButton.setEnabled(false);

        HPanel eastPanel = new HPanel();
        eastPanel.setLayout(new BorderLayout());
        eastPanel.add("North", buttonPanel);
        eastPanel.add("Center", new HLabel(""));
        eastPanel.add("South", new HLabel(""));
        queryGroup.add("East", eastPanel);

        HPanel centerPanel = new HPanel();
        centerPanel.setLayout(new BorderLayout(10, 10));
        centerPanel.add("Center", queryGroup);

        this.setLayout(new BorderLayout());
        this.add("Center", centerPanel);
        this.add("North", new HLabel());
        this.add("West", new HLabel());
        this.add("East", new HLabel());
        this.add("South", new HLabel());

        // set listeners
        openButton.addActionListener(this);
        runButton.addActionListener(this);
        openButton.addKeyListener(this);
        runButton.addKeyListener(this);

        queryList.addItemListener(this);
        if (userOptions.isAllowNewStatement()
                || userOptions.isAllowSaveStatement()) {
            Trace.log("StatementsPanel", "Constructor()", "allow save statement");
            newButton.addActionListener(this);
            newButton.addKeyListener(this);
        }
        if (userOptions.isAllowDeleteStatement()) {
            Trace.log("StatementsPanel", "Constructor()",
                    "allow delete statement");
            deleteButton.addActionListener(this);
            deleteButton.addKeyListener(this);
        }
        if (integratedDOD) {
            importButton.addActionListener(this);
            importButton.addKeyListener(this);
        }
        exportButton.addActionListener(this);
        exportButton.addKeyListener(this);

        this.setBackground(HSystemColor.control);
        this.setForeground(HSystemColor.controlText);

        queryList.setColor(0, HSystemColor.window);
        queryList.setColor(1, HSystemColor.windowText);
        queryList.setColor(2, HSystemColor.textHighlight);
        queryList.setColor(3, HSystemColor.textHighlightText);
        queryList.setSelectionType(1);
        queryList.addKeyListener(this);

        // fetch information from user profile
        populateStatementList();

        // For Integrated DOD to be used in missing resource. This needs to be
        // initialized
        // only after statementType is initialized.
        if (integratedDOD) {
            nameToUse = env.getMessage("dba", "DATA_XFER_NAME");
        } else {
            nameToUse = env.getMessage("dba", "NAME");
        }
    } // -- end of StatementsPanel constructor --

    protected void setStatementType(int statementType) {
        this.statementType = statementType;
    }

    protected boolean isUploadStatement() {
        return statementType == STATEMENT_TYPE_UPLOAD;
    }

    protected boolean isSQLStatement() {
        return statementType == STATEMENT_TYPE_SQL;
    }

    /**
     * returns a list of all open query editors returns a non-empty list of
     * SQLAssistFrame objects if some SQL query windows were left open or an
     * empty list if there were no open SQL query windows
     * 
     */
    public Vector getOpenQueries() {
        return openQueries;
    } // end of getOpenQueries

    public void addNotify() {
        super.addNotify();
        queryList.requestFocus();
        parentFrame_ = AWTUtil.findParentFrame(this);
    }

    /*---------------------\
    |* Internal methods    *|
    \*---------------------*/

    /*---------------------\
    |* SQL Panel Methods   *|
    |\---------------------*/

    /**
     * Initialize SQL Assist resource for new SQL panel and SQL query window
     * 
     * @param sqlPanel
     *            SQL panel for configuring SQL query tabs
     */
    protected void initResource(SQLAssistPanel sqlPanel)
            throws ProfileException {
        // Overwrite SQLAssistHelpListener for help
        AbstractButton helpButton = sqlPanel.getButtonArea().getButton("7");
        if (helpButton != null) {
            helpButton.addActionListener(new SQLAssistHelpListener(sqlPanel,
                    env, statementType));
        }

        // create SQL Panel's Run button and disable it until it is connected
        runSqlButton = new HButton(env.getMessage("dba", "RUN"));
        runSqlButton.setAccessDesc(env.getMessage("dba", "RUN_DESC"));
        runSqlButton.setEnabled(false);

        // load drivers
        Properties jdbcDrivers = userProperties.getRegisteredDrivers(null);

        // load user's preferences
        DbaOptions userOptions = userProperties.getMergedUserOptions(null);

        // Get the SQL query
        sqlPanel.getOptions().setDisplaySchemaTextField(true);
        sqlPanel.getOptions().setDisplayWelcomeTab(false);
        sqlPanel.getOptions().setDisplayFinishTab(false);
        sqlPanel.getOptions().setDisplayDataTypeMappingTab(false);
        sqlPanel.getOptions().setSupportSavingLogonProperties(true);
        sqlPanel.getOptions().setSupportSchema(true);
        // A schema of ";" is stored only when none is set, so any schema a saved statement has
        // already loaded is kept.
        if (sqlPanel.getQuery().getSchema() == null) {
            // This placeholder is what the query object reports as its schema until a real one
            // replaces it.
            sqlPanel.getQuery().setSchema(";");
        }

        sqlPanel.getOptions().setSupportRefreshTableList(true);
        sqlPanel.getOptions().setSystemExit(false);

        // Initialize SQL Panel

        if (isUploadStatement()) {
            sqlPanel.getOptions().setDisplayTablesTab(false);
            sqlPanel.getOptions().setDisplaySQLTab(false);
            sqlPanel.getOptions().setDisplayInsertTab(false);
            sqlPanel.getOptions().setDisplayUpdateTab(false);
            sqlPanel.getOptions().setDisplayConditionsTab(false);
            sqlPanel.getOptions().setDisplayJoinsTab(false);
            sqlPanel.getOptions().setDisplayStatementType(false);
            sqlPanel.getOptions().setSupportEditSQL(false);
            sqlPanel.getOptions().setSupportRunSQLSelect(false);
        } else {
            sqlPanel.getOptions().setDisplayTablesTab(true);
            sqlPanel.getOptions().setDisplaySQLTab(true);
            sqlPanel.getOptions().setDisplayInsertTab(true);
            sqlPanel.getOptions().setDisplayWelcomeTab(true);
            sqlPanel.getOptions().setDisplayUpdateTab(true);
            sqlPanel.getOptions().setDisplayConditionsTab(true);
            sqlPanel.getOptions().setSupportEditSQL(userOptions.isEditSQL());
            sqlPanel.getOptions().setSupportRunSQLSelect(
                    userOptions.isAllowSelect());
            sqlPanel.getOptions().setEnableSelect(userOptions.isAllowSelect());
            sqlPanel.getOptions().setSupportRunSQLSelectUnique(
                    userOptions.isAllowSelectUnique());
            sqlPanel.getOptions().setEnableSelectUnique(
                    userOptions.isAllowSelectUnique());
            sqlPanel.getOptions().setSupportRunSQLInsert(
                    userOptions.isAllowInsert());
            sqlPanel.getOptions().setEnableInsert(userOptions.isAllowInsert());
            sqlPanel.getOptions().setSupportRunSQLDelete(
                    userOptions.isAllowDelete());
            sqlPanel.getOptions().setEnableDelete(userOptions.isAllowDelete());
            sqlPanel.getOptions().setSupportRunSQLUpdate(
                    userOptions.isAllowUpdate());
            sqlPanel.getOptions().setEnableUpdate(userOptions.isAllowUpdate());
        }

        sqlPanel.getOptions().setDialogBackgroundColor(HSystemColor.control);
        sqlPanel.getOptions().setSupportSaveSQL(userOptions.isAllowSaveStatement());
        sqlPanel.getOptions().setQueryTimeout(userOptions.getQueryTimeout());
        sqlPanel.getOptions().setSupportEditTableFilter(
                userOptions.isEditTableFilter());
        sqlPanel.getOptions().setTableFilter(userOptions.getDefaultTableFilter());

        // add registered JDBC Drivers (place them alphabetically)
        //
        // need to remove the Other JDBC... from the driver list until
        // the new databases end up before it example:
        // IBM-DB2 Native Driver=COM.ibm.db2.jdbc.app.DB2Driver
        // IBM-DB2 Type 4 Driver=COM.ibm.db2.jdbc.net.DB2Driver
        //
        Vector drivers = sqlPanel.getOptions().getJdbcDrivers();
        // The last entry of the library's driver list is held back here and appended again after
        // sorting, so it always stays at the bottom of the list. This assumes the list from
        // getJdbcDrivers() is non-empty; an empty list would make size() - 1 equal -1 and throw.
        String tempOther = (String) drivers.elementAt(drivers.size() - 1);
        drivers.removeElementAt(drivers.size() - 1);

        // we need to sort the properties while we add
        // them so we will use a vector
        String temp;
        Enumeration e = jdbcDrivers.keys();
        while (e.hasMoreElements()) {
            temp = (String) e.nextElement();

            // Each registered driver is entered as "value=key", in the same form as the entries
            // already in the list, so that all entries sort and display the same way.
            drivers.addElement(jdbcDrivers.getProperty(temp, "") + "=" + temp);
        }
        // now we sort this guy
        Vector sortedDrivers = new Vector();
        int max = drivers.size();
        String firstDriver;
        boolean placed;
        // This is an insertion sort. Each pass takes the head of drivers and inserts it before the
        // first sorted entry that compares greater, so equal strings keep their arrival order. For
        // example, arrival order "b", "a", "c" builds [b], then [a, b], then [a, b, c]. The
        // comparison is String.compareTo, which orders by character code and so puts uppercase
        // before lowercase.
        for (int i = 0; i < max; i++) {
            // get next driver
            firstDriver = (String) drivers.elementAt(0);
            drivers.removeElementAt(0);
            placed = false;

            for (int j = 0; j < sortedDrivers.size(); j++) {
                if (firstDriver.compareTo((String) sortedDrivers.elementAt(j)) < 0) {
                    Trace.log("StatementsPanel", "initResource()",
                            "Adding driver " + firstDriver);
                    sortedDrivers.insertElementAt(firstDriver, j);
                    placed = true;
                    break;
                }
            }
            if (!placed) {
                Trace.log("StatementsPanel", "initResource()",
                        "Adding driver " + firstDriver);
                sortedDrivers.addElement(firstDriver);
            }
        }

        sortedDrivers.addElement(tempOther);
        sqlPanel.getOptions().setJdbcDrivers(sortedDrivers);
    } // --- end of initResource ---

    /**
     * Initialize SQL Assist for newly created SQL query window
     * 
     * @param sqlPanel
     *            SQL panel for configuring SQL query tabs
     */
    protected void initNewStatement(SQLAssistPanel sqlPanel)
            throws ProfileException {

        DbaOptions userOptions = userProperties.getMergedUserOptions(null);
        // Set the default logon values, if present
        sqlPanel.getQuery().setLogin(userOptions.getDefaultUser());
        sqlPanel.getQuery().setPassword(userOptions.getDefaultPassword());
        sqlPanel.getQuery().setServer(userOptions.getDefaultURL());
        sqlPanel.getQuery().setDriver(userOptions.getDefaultDriver());
        sqlPanel.getQuery().setTableFilter(userOptions.getDefaultTableFilter());

        // Check for file upload type and specify that the DBALauncher should
        // load the upload dialog
        if (isUploadStatement()) {
            SQLAssistPropertiesObject properties = sqlPanel.getProperties();
            properties.put("101", "2");
            properties.put("UploadType", "create");
            sqlPanel.setProperties(properties);
            sqlPanel.getQuery().setType(2);
        }
    }

    /**
     * Finishes setting up the SQL query window and returns its run listener.
     * 
     * @param sqlPanel
     *            SQL panel for configuring SQL query tabs
     * @param sqlFrame
     *            SQL query window
     * @param title
     *            SQL query window title
     * @exception ProfileException
     */
    protected Object postFrameResourceInit(SQLAssistPanel sqlPanel,
            SQLAssistFrame sqlFrame, String title) throws ProfileException {
        frame = sqlFrame;
        if (integratedDOD) {
            // name is either SQL Wizard or Key File Upload Wizard
            if (isSQLStatement()) {
                sqlFrame.setTitle(env.getMessage("dba", "SQL_WIZARD") + " ("
                        + title + ")");
            } else {
                sqlFrame.setTitle(env.getMessage("dba",
                        "KEY_FILE_UPLOAD_WIZARD")
                        + " (" + title + ")");
            }
        } else {
            // set frame title
            sqlFrame.setTitle(nameToUse + " (" + title + ")");
        }

        sqlPanel.getNotebook().getTables().getRefreshButton().setText(
                env.getMessage("dba", "REFRESH"));

        // load user's preferences
        DbaOptions userOptions = userProperties.getMergedUserOptions(null);

        // Register Logon Listener
        LogonListener listener = new LogonListener(sqlPanel, userOptions);
        sqlPanel.getNotebook().getLogon().addConnectListener(listener);

        // Register Custom Tabs for SQL and Result panels
        // Register Custom SaveSQL and RunSQL listeners
        // Register ResultPanel's SaveResult Listener
        Object runListener;
        if (isSQLStatement()) {
            // Register Custom Result Tab
            ResultTab resultTab = new ResultTab(sqlPanel, env, env.getMessage(
                    "dba", "RESULTS"), new int[] { 0, 1 });

            // Insert tab after SQL tab
            resultTab.getInsertAfterTab()[0] = SQLAssistSQLPanel.TITLE;
            resultTab.getInsertAfterTab()[1] = SQLAssistSQLPanel.TITLE;
            sqlPanel.getNotebook().getRegisteredTabs()
                    .addElement(resultTab);

            // Register Custom Output Tab
            OutputPanel outputPanel = new OutputPanel(sqlPanel, resultTab,
                    env, env.getMessage("dba", "OUTPUT"), new int[] { 0, 1 });

            // Insert tab before SQL tab
            outputPanel.getInsertBeforeTab()[0] = SQLAssistSQLPanel.TITLE;
            outputPanel.getInsertBeforeTab()[1] = SQLAssistSQLPanel.TITLE;
            sqlPanel.getNotebook().getRegisteredTabs().addElement(
                    outputPanel);

            SaveSqlListener saveSql = new SaveSqlListener(
                    sqlPanel, userProperties, title);
            SaveResultListener saveResult = new SaveResultListener(
                    new SQLQueryImpl(sqlPanel), env, userProperties);
            // Register Run Action - register RunSQL Listener
            runListener = new RunSQLListener(sqlPanel, outputPanel, resultTab,
                    saveSql, saveResult, env, userProperties);
            ((RunSQLListener) runListener).setRunButton(runSqlButton);

            // replace SaveSQL Listener
            sqlPanel.getNotebook().getSQL().replaceSaveSQLListener(
                    saveSql);
            // replace RunSQL Listener
            ((RunSQLListener) runListener)
                    .setPreviousListener(sqlPanel.getNotebook().getSQL()
                            .replaceRunSQLListener(
                                    (RunSQLListener) runListener));
            // add
            runSqlButton.addActionListener((RunSQLListener) runListener);
            // replace SaveResult Listener
            resultTab.setSaveSQLListener(saveSql);
            resultTab.setSaveResultListener(saveResult);
        } else {
            // Register Custom Upload Tabs

            // Register Custom Table Tab
            UploadTablesPanel uploadPanel = new UploadTablesPanel(sqlPanel,
                    env, userProperties, env.getMessage("dba", "TABLE"),
                    new int[] { 2, 3 });
            uploadPanel.getInsertBeforeTab()[2] = SQLAssistLogonPanel.TITLE;
            uploadPanel.getInsertBeforeTab()[3] = SQLAssistLogonPanel.TITLE;
            sqlPanel.getNotebook().getRegisteredTabs()
                    .addElement(uploadPanel);

            // Register Custom Columns Tab
            UploadColumnsPanel columnsPanel = new UploadColumnsPanel(sqlPanel,
                    env, userProperties, env.getMessage("dba", "KEY_COLUMNS"),
                    new int[] { 3 });
            columnsPanel.getInsertBeforeTab()[3] = env.getMessage("dba",
                    "FILE");
            sqlPanel.getNotebook().getRegisteredTabs().addElement(
                    columnsPanel);

            // Register Custom File Tab
            UploadFilePanel filePanel = new UploadFilePanel(uploadPanel,
                    columnsPanel, sqlPanel, env, userProperties, env.getMessage(
                            "dba", "FILE"),
                    new int[] { 2, 3 });
            filePanel.getInsertBeforeTab()[2] = SQLAssistLogonPanel.TITLE;
            filePanel.getInsertBeforeTab()[3] = SQLAssistLogonPanel.TITLE;
            sqlPanel.getNotebook().getRegisteredTabs()
                    .addElement(filePanel);

            SaveSqlListener saveSql = new SaveSqlListener(
                    sqlPanel, userProperties, title);
            // Register Run Action - register RunUpload Listener
            runListener = new RunUploadListener(sqlPanel, uploadPanel,
                    columnsPanel, filePanel, env, userProperties);
            ((RunUploadListener) runListener).setRunButton(runSqlButton);
            // replace SaveSQL Listener
            sqlPanel.getNotebook().getSQL().replaceSaveSQLListener(
                    saveSql);
            runSqlButton.addActionListener((RunUploadListener) runListener);

            // set up SaveUpload and RunUpload Listeners
            filePanel.setSaveUploadListener(saveSql);
            filePanel.setRunUploadListener((RunUploadListener) runListener);
        }

        if (!userOptions.isShowAllTables()) {
            Vector drvTypes = new Vector();
            if (userOptions.isShowTables())
                drvTypes.addElement("TABLE");
            if (userOptions.isShowViews())
                drvTypes.addElement("VIEW");
            if (userOptions.isShowSystemTables())
                drvTypes.addElement("SYSTEM TABLE");
            if (userOptions.isShowGlobalTemporary())
                drvTypes.addElement("GLOBAL TEMPORARY");
            if (userOptions.isShowLocalTemporary())
                drvTypes.addElement("LOCAL TEMPORARY");
            if (userOptions.isShowAlias())
                drvTypes.addElement("ALIAS");
            if (userOptions.isShowSynonym())
                drvTypes.addElement("SYNONYM");
            String[] tableTypes = new String[drvTypes.size()];
            drvTypes.copyInto(tableTypes);
            sqlPanel.getQuery().setTable_Type(tableTypes);
        } else {
            sqlPanel.getQuery().setTable_Type(null);
        }
        return runListener;
    } // --- end of postFrameResourceInit ---

    /**
     * Creates a new SQL query editor for the statement
     * 
     * On success creates a SQL query editor and updates statement information
     * on notebook panel
     * 
     * On failure shows a popup window with an error message
     * 
     * @see SQLAssistPanel
     */
    protected void newStatement() {
        // Check to see if we are using the Integrated DOD options
        if (integratedDOD && this.isSQLStatement()) {
            // Start up a different dialog
            new ConfigureSQLDlg(env, parentFrame_, this, userProperties,
                    new Properties()).show();
        } else {
            // default SQL Assist dialog
            SQLAssistPanel sqlPanel = new SQLAssistPanel();

            // show wait dialog
            MessageBox msgBox = new MessageBox(parentFrame_, nameToUse, env
                    .getMessage("dba", "WAIT"), 0, false);
            AWTUtil.center(msgBox, parentFrame_);
            AWTUtil.adjustSizeToTitle(msgBox);
            msgBox.show();

            try {
                // initialize SQL Assist resource:
                // Register Action Listeners and configure SQL Panel
                initResource(sqlPanel);

                // initialize new statement:
                // Retrieve connection information from profile
                initNewStatement(sqlPanel);

                // initialize BIDI params for SQL query window
                setBIDIOptions(sqlPanel);

                // start SQL Assist
                SQLAssistFrame sqlFrame = new SQLAssistFrame(sqlPanel,
                        (JApplet) applet);
                sqlFrame.addExitListener(this);

                // update the list of open query window
                openQueries.addElement(sqlFrame);
                msgBox.dispose(); // close wait dialog

                // post-frame setup
                if (isSQLStatement()) {
                    postFrameResourceInit(sqlPanel, sqlFrame, env.getMessage(
                            "dba", "NEW_SQL_STATEMENT"));
                } else {
                    postFrameResourceInit(sqlPanel, sqlFrame, env.getMessage(
                            "dba",
                            "NEW_FILE_UPLOAD_STATEMENT"));
                }
            } catch (ProfileException e) {
                msgBox.dispose(); // close wait dialog
                Trace.logError("StatementsPanel", "newStatement()", e);
                e.displayMessage(parentFrame_, env);
            }
        }
    } // --- end of newStatement ---

    /**
     * Creates a new SQL query editor for the statement.
     * 
     */
    protected void openWizard() {
        SQLAssistPanel sqlPanel = new SQLAssistPanel();

        MessageBox msgBox = new MessageBox(parentFrame_, nameToUse, env
                .getMessage("dba", "WAIT"), 0, false);
        AWTUtil.center(msgBox, parentFrame_);
        AWTUtil.adjustSizeToTitle(msgBox);
        msgBox.show();

        try {
            initResource(sqlPanel);
            initNewStatement(sqlPanel);
            setBIDIOptions(sqlPanel);

            SQLAssistFrame sqlFrame = new SQLAssistFrame(sqlPanel,
                    (JApplet) applet);
            sqlFrame.addExitListener(this);
            openQueries.addElement(sqlFrame);

            msgBox.dispose();
            postFrameResourceInit(sqlPanel, sqlFrame, env.getMessage("dba",
                    "NEW_SQL_STATEMENT"));
        } catch (ProfileException e) {
            msgBox.dispose();
            Trace.logError("StatementsPanel", "openWizard()", e);
            e.displayMessage(parentFrame_, env);
        }
    } // -- end of openWizard --

    /**
     * Delete the selected statement from the list after the user confirms.
     * 
     */
    protected void deleteStatement() {
        MessageBox dlg = new MessageBox(parentFrame_, nameToUse, env.getMessage(
                "dba", "MSG_CONFIRM_DELETE"), 6, true);
        AWTUtil.adjustSizeToTitle(dlg);
        dlg.show();

        // only continue when the user confirmed
        if (dlg.getAction() != 3) {
            return;
        }

        ContainerItem item = getSelectedItem(); // get selected item in list

        if (item == null) {
            Trace.log("StatementsPanel", "deleteStatement()",
                    "Nothing to delete");
            return;
        }

        if (isItemInPersonalLibrary(item)) {
            QueryName removeKey = (QueryName) item.getDescription();
            String extension = SQL_EXTENSION;
            if (statementType == STATEMENT_TYPE_UPLOAD) {
                extension = UPLOAD_EXTENSION;
            }
            File fileToDelete = new File(env.getConfigObjectDir()
                    + removeKey.getQueryName() + extension);
            fileToDelete.delete();
        } else {
            // remove item from the list (and update the profile)
            if (isSQLStatement()) {
                userProperties.setQueryString("%dbaquery%");
            } else {
                userProperties.setQueryString("%dbaupload%");
            }
            QueryName removeQuery = (QueryName) item.getDescription();
            statementList.remove(removeQuery);
            try {
                userProperties.putQueryList(statementList);
            } catch (ProfileException e) {
                Trace.logError("StatementsPanel", "deleteStatement()", e);
                e.displayMessage(parentFrame_, env);
            }
        }

        // refresh the container list for new statement
        refreshList();

    } // --- end of deleteStatement

    /**
     * Retrieve from the user properties all the information for the currently
     * selected statement and open the editor with this information already
     * filled out.
     * 
     */
    protected void openStatement() {
        Item item = getSelectedItem();
        if (item == null) {
            Trace.log("StatementsPanel", "openStatement()", "Nothing to open");
            return;
        }

        QueryName queryName = (QueryName) item.getDescription();

        // show editor with given information
        SQLAssistPanel sqlPanel = new SQLAssistPanel();

        // show wait dialog
        MessageBox msg = new MessageBox(parentFrame_, nameToUse, env.getMessage(
                "dba", "WAIT"), 0, false);
        AWTUtil.center(msg, parentFrame_);
        AWTUtil.adjustSizeToTitle(msg);
        msg.show();

        try {
            initResource(sqlPanel);
            // retrieve the name of saved statement
            //
            Properties queryProperties = retrieveQuery(queryName);
            // Fill out the SQLAssistPropertiesObject and populate the SQL
            // Assistant with this information.
            SQLAssistPropertiesObject sqasPropertiesObject = new SQLAssistPropertiesObject(
                    sqlPanel);

            if (queryProperties != null) {
                Trace.logProperties("StatementsPanel", "openStatement()",
                        "query properties", queryProperties);

                Enumeration enum1 = queryProperties.keys();
                while (enum1.hasMoreElements()) {
                    String key = (String) enum1.nextElement();
                    String value = queryProperties.getProperty(key, "");

                    // the saved password is stored encrypted
                    if ("2".equals(key)) {
                        String password = PasswordCipher.decrypt(value);
                        sqasPropertiesObject.put(key, password);
                    } else {
                        sqasPropertiesObject.put(key, value);
                    }

                }

                // Put the correct upload query type static number
                // based on the value in the wrapper object
                if (isUploadStatement()) {
                    if (sqasPropertiesObject.getProperty("UploadType",
                            "create").equalsIgnoreCase("update")) {
                        sqasPropertiesObject.put("101", "3");
                        sqlPanel.getQuery().setType(3);
                    } else {
                        sqasPropertiesObject.put("101", "2");
                        sqlPanel.getQuery().setType(2);
                    }
                }

                // Set SQL Panel properties
                sqlPanel.setProperties(sqasPropertiesObject);
            } else {
                Trace.log("StatementsPanel", "openStatement()",
                        "did not get properties");
            }

            // Set BIDI options
            setBIDIOptions(sqlPanel);

            msg.dispose();

            // Check to see if we are using the Integrated DOD options
            // and for the login information
            if (integratedDOD && this.isSQLStatement()
                    && queryProperties.get("102") == null) {
                // Start up a different dialog
                new ConfigureSQLDlg(env, parentFrame_, this,
                        userProperties, sqasPropertiesObject).show();
            } else {
                // regular SQLAssist Dialog
                //
                // start SQL Assist Interface
                SQLAssistFrame sqlFrame = new SQLAssistFrame(sqlPanel,
                        (JApplet) applet);
                sqlFrame.addExitListener(this);
                // update the list of open windows
                openQueries.addElement(sqlFrame);
                // retrieve the name of run statement
                postFrameResourceInit(sqlPanel, sqlFrame, queryName
                        .getQueryName());
            }
        } catch (ProfileException e) {
            msg.dispose();
            Trace.logError("StatementsPanel", "openStatement()", e);
            e.displayMessage(parentFrame_, env);
        }
    } // -- end of openStatement

    /**
     * Retrieve from the user properties all the information for the currently
     * selected statement and open the editor but immediately run the statement.
     * 
     */
    protected void runStatement() {
        Item item = getSelectedItem();
        if (item == null) {
            Trace.log("StatementsPanel", "runStatement()", "Nothing to run");
            return;
        }

        QueryName queryName = (QueryName) item.getDescription();

        // Retrieve information for the selected item
        Properties propObj = retrieveQuery(queryName);

        if (integratedDOD && this.isSQLStatement()) {
            // turns off run button so that we do not try to enter twice.
            runButton.setEnabled(false);
            runIntegratedStatement(propObj, false);
            runButton.setEnabled(true);
        } else {
            runDBStatement(queryName, propObj);
        }
    }

    private Properties retrieveQuery(QueryName queryName) {
        if (queryName == null) {
            return null;
        }

        Properties propObj = null;

        // Personal library entries live as files in the config object directory and not in the
        // profile. Reading them depends on the selection, so a file is read only when the
        // QueryName passed in is the selected item's own name.
        ContainerItem selectedItem = getSelectedItem();
        if (integratedDOD && selectedItem != null
                && selectedItem.getDescription() == queryName
                && isItemInPersonalLibrary(selectedItem)) {
            String extension = SQL_EXTENSION;
            if (statementType == STATEMENT_TYPE_UPLOAD) {
                extension = UPLOAD_EXTENSION;
            }
            String fileName = env.getConfigObjectDir() + queryName.getQueryName()
                    + extension;
            File loadFile = new File(fileName);
            // If the file is missing, an error dialog is shown and null is returned, which makes
            // every caller treat the statement as having no properties.
            if (loadFile != null && loadFile.exists() && loadFile.isFile()) {
                propObj = new Properties();
                try {
                    // If the load fails, the error is only printed, and an empty or partly filled
                    // Properties is returned.
                    propObj.load(new FileInputStream(fileName));
                } catch (IOException e) {
                    System.out.println("Unable to load statement file " + e);
                }
            } else {
                displayMessage(env.nls("KEY_ERROR"), env.getMessage("dba",
                        "IMPSTMT_FILE_ERROR", fileName));
            }
        } else {
            // retrieve the list of saved query statement
            propObj = (Properties) statementList.get(queryName);

        }
        return propObj;
    }

    protected void runDBStatement(QueryName queryName, Properties propObj) {

        if (queryName == null || propObj == null) {
            Trace.log("StatementsPanel", "runDBStatement()",
                    "did not get properties");
            return;
        }

        // create SQL panel to run the statement
        SQLAssistPanel sqlPanel = new SQLAssistPanel();

        // show wait dialog
        MessageBox msg = new MessageBox(parentFrame_, nameToUse, env.getMessage(
                "dba", "WAIT"), 0, false);
        AWTUtil.center(msg, parentFrame_);
        AWTUtil.adjustSizeToTitle(msg);
        msg.show();

        try {
            // Initialize SQL Assist Resource - Register Action Listeners and
            // configure SQl Panel
            initResource(sqlPanel);
            // Retrieve connection information from profile

            if (propObj != null) {
                Trace.logProperties("StatementsPanel", "runDBStatement()",
                        "query properties", propObj);

                // Fill out the SQLAssistPropertiesObject and populate the SQL
                // Assistant with this information.
                SQLAssistPropertiesObject sqasPropertiesObject = new SQLAssistPropertiesObject(
                        sqlPanel);
                Enumeration enum1 = propObj.keys();
                while (enum1.hasMoreElements()) {
                    String key = (String) enum1.nextElement();
                    String value = propObj.getProperty(key, "");

                    // the saved password is stored encrypted
                    if ("2".equals(key)) {
                        String password = PasswordCipher.decrypt(value);
                        sqasPropertiesObject.put(key, password);
                    } else {
                        sqasPropertiesObject.put(key, value);
                    }
                }

                // Put the correct upload query type static number
                // based on the value in the wrapper object
                if (isUploadStatement()) {
                    if (sqasPropertiesObject.getProperty("UploadType",
                            "create").equalsIgnoreCase("update")) {
                        sqasPropertiesObject.put("101", "3");
                        sqlPanel.getQuery().setType(3);
                    } else {
                        sqasPropertiesObject.put("101", "2");
                        sqlPanel.getQuery().setType(2);
                    }
                }

                // Set the SQL Panel Property values for the run
                sqlPanel.setProperties(sqasPropertiesObject);
            } else {
                Trace.log("StatementsPanel", "runDBStatement()",
                        "did not get properties");
            }

            // initialize BIDI params
            setBIDIOptions(sqlPanel);

            // start SQL Assist interface
            SQLAssistFrame sqlFrame = new SQLAssistFrame(sqlPanel,
                    (JApplet) applet);
            sqlFrame.addExitListener(this);

            // update the list of open windows
            openQueries.addElement(sqlFrame);

            msg.dispose(); // close wait dialog
            // update SQL Assistant Panel listener and initialize SaveSQL/RunSQL
            // Actions
            Object runListener = postFrameResourceInit(sqlPanel, sqlFrame,
                    queryName.getQueryName());

            // we need to set up our password listener
            if (sqlPanel.getNotebook().getLogon().getPassword() != null
                    && sqlPanel.getNotebook().getLogon().getPassword().length() > 0) {
                LogonRunListener logonListener = new LogonRunListener(
                        sqlPanel, runListener, statementType);

                sqlPanel.getNotebook().getLogon().addConnectListener(
                        logonListener);
                // connect now; the statement runs once connected
                sqlPanel.getNotebook().getLogon().processConnect();
            } else {
                sqlPanel.getNotebook().setSelected(SQLAssistLogonPanel.TITLE);
                LogonRunListener logonListener = new LogonRunListener(
                        sqlPanel, runListener, statementType);
                sqlPanel.getNotebook().getLogon().addConnectListener(
                        logonListener);
            }
        } catch (ProfileException e) {
            msg.dispose();
            Trace.logError("StatementsPanel", "runDBStatement()", e);
            e.displayMessage(parentFrame_, env);
        }
    }

    /**
     * Run each of the AutoStart statements.
     * 
     */
    public void runAutoStartStatements() {
        if (statementList == null || statementList.isEmpty()) {
            return;
        }

        Enumeration e = statementList.keys();
        QueryName name;
        Properties q;
        String flag = "false";
        while (e.hasMoreElements()) {
            name = (QueryName) e.nextElement();
            q = (Properties) statementList.get(name);
            if (q != null) {
                // default is "false"
                flag = q.getProperty("AutoStart", "false");
                // Each AutoStart statement runs on its own ActionThread, so several can connect at
                // the same time. Any value other than "true", ignoring case, counts as off.
                if (Boolean.valueOf(flag).booleanValue() == true)
                    new ActionThread(this, RUN_AUTO, name).start();
            }
        }
    } // end of runAutoStartStatements

    /**
     * Keeps V ordered by the toString() of each entry. The new query goes in front of the first
     * entry that compares greater, so duplicates land after existing equal entries. For example,
     * inserting "b" into [a, c] gives [a, b, c].
     */
    protected void addQuery(Vector V, QueryName query) {
        QueryName tmp;
        int i;
        for (i = 0; i < V.size(); ++i) {
            tmp = (QueryName) V.elementAt(i);
            if (query.toString().compareTo(tmp.toString()) < 0) {
                V.insertElementAt(query, i);
                return;
            }
        }
        // we didn't find an element bigger than this one, put
        // this one at the end
        V.addElement(query);
    }

    /**
     * Call this method to populate the data container list from the list of
     * configured saved statements. The saved statements are searched by matching
     * "%dbaquery%" or "%dbaupload%" depending on the statement type
     */
    private void populateStatementList() throws ProfileException {

        // push a node for "Current session" in container list

        ContainerItem currentSessionLabel = new ContainerItem(null,
                new QueryName(env.getMessage("dba", "CURRENT_SESSION"), "",
                        false));
        // A fresh root replaces any earlier tree, so every call rebuilds the whole list instead of
        // appending to it.
        queryList.setRoot(currentSessionLabel);

        // fetch the list of saved queries matching query string with user name
        // and group names

        // prepare the statement type
        if (isSQLStatement()) {
            userProperties.setQueryString("%dbaquery%");
        } else {
            userProperties.setQueryString("%dbaupload%");
        }
        // The query string set just above decides whether SQL or upload statements come back.
        // Every later putQueryList depends on the same string being set again first.
        statementList = userProperties.getQueryList(null);

        // if there are statements in the statement list then build containerlist
        // to display them

        if (statementList != null && !statementList.isEmpty()) {
            Enumeration e = statementList.keys();
            Image groupQueryIcon = Icons.getGroupQueryIcon();
            Image userQueryIcon = Icons.getUserQueryIcon();
            QueryName qn;
            Item newNode;
            Vector V = new Vector();

            // we need to sort them here

            while (e.hasMoreElements()) {
                qn = (QueryName) e.nextElement();
                addQuery(V, qn);
            }

            for (int i = 0; i < V.size(); i++) {
                qn = (QueryName) V.elementAt(i);
                // for each one, add a node using qn.getQueryName() as name
                if (qn.isUser() == true) {
                    newNode = new ContainerItem(userQueryIcon, qn);
                } else {
                    newNode = new ContainerItem(groupQueryIcon, qn);
                }
                newNode.addAsChild(currentSessionLabel);
            }
        } else { // disable all buttons-no saved statements
            // With no saved statements all action buttons are greyed out. The enableButtons call
            // at the end can turn them back on only when an item is selected.
            openButton.setEnabled(false);
            runButton.setEnabled(false);
            deleteButton.setEnabled(false);
            exportButton.setEnabled(false);
        }

        if (integratedDOD) {
            // load into personal library
            Item libraryNode = new ContainerItem(null, new QueryName(env.getMessage(
                    "dba", "PERSONAL_LIBRARY"), "", false));
            libraryNode.addLast(currentSessionLabel);

            String[] files = (new File(env.getConfigObjectDir())).list();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    String extension = SQL_EXTENSION;
                    if (statementType == STATEMENT_TYPE_UPLOAD) {
                        extension = UPLOAD_EXTENSION;
                    }
                    // The file name is lowercased only for the extension test. The statement name
                    // keeps its original case, with the extension length cut from the end. For
                    // example, "Report.SQL" becomes "Report".
                    if (files[i].toLowerCase().endsWith(extension)) {
                        QueryName qn = new QueryName(files[i].substring(0,
                                files[i].length() - extension.length()), "", false);
                        new ContainerItem(null, qn).addAsChild(libraryNode);
                    }
                }
            }
        }

        // expand the subtree
        queryList.expandAll();

        // enable/disable buttons according to user's privileges
        enableButtons();
    } // -- end of populateStatementList --

    /**
     * Sets the user profile if changed and updates the list of saved queries.
     * 
     * @param userProperties
     *            user profile properties
     * 
     * @exception ProfileException
     * 
     * @see StatementsPanel
     */
    public void setUserProperties(UserProperties userProperties)
            throws ProfileException {
        // set user profile
        this.userProperties = userProperties;

        // fetch information from user profile
        populateStatementList();
    } // -- end setUserProperties --

    private void setBIDIOptions(SQLAssistPanel sqlPanel)
            throws ProfileException {
        // The cast requires getProperties() to return a SQLAssistPropertiesObject. getBIDIOptions
        // changes that same object and hands it back.
        sqlPanel.setProperties((SQLAssistPropertiesObject) getBIDIOptions(sqlPanel
                .getProperties()));
    }

    private Properties getBIDIOptions(Properties properties)
            throws ProfileException {
        DbaOptions useroptions = userProperties.getMergedUserOptions(null);

        // BIDI keys are added only on a BIDI system. Otherwise the properties come back unchanged.
        if (BIDIoption.isBIDISystem()) {
            properties.put("PCOrientationLTR", Boolean.valueOf(
                    useroptions.isPCOrientationLTR()).toString());
            properties.put("PCVisual", Boolean.valueOf(
                    useroptions.isPCVisual()).toString());
            properties.put("roundtrip", Boolean.valueOf(
                    useroptions.isRoundTrip()).toString());
            properties.put("HostOrientationLTR", Boolean.valueOf(
                    useroptions.isHostOrientationLTR()).toString());
            properties
                    .put("HostVisual", Boolean.valueOf(useroptions.isHostVisual())
                            .toString());
            properties.put("LamAlefExpandOn", Boolean.valueOf(
                    useroptions.isLamAlefExpandOn()).toString());
            properties.put("LamAlefCompressOn", Boolean.valueOf(
                    useroptions.isLamAlefCompressOn()).toString());
            properties.put("SymmetricSwap", Boolean.valueOf(
                    useroptions.isSymmetricSwap()).toString());
            properties.put("NumeralShape", useroptions.getNumeralShape());
        }
        return properties;
    }

    /**
     * New panel to run Select, Insert, Delete, and Update SQL statements for
     * Integrated DOD.
     * 
     */
    protected void runIntegratedStatement(Properties propObj,
            final boolean showSQLTree) {

        if (propObj == null) {
            Trace.log("StatementsPanel", "runIntegratedStatement()",
                    "did not get properties");
            return;
        }

        // Retrieve the required property values
        String user = propObj.getProperty("1", "");
        String password = propObj.getProperty("2", "");
        password = PasswordCipher.decrypt(password);
        String serverValue = propObj.getProperty("3", "");
        String driverValue = propObj.getProperty("4", "");
        String sqlQuery = propObj.getProperty(SQL_QUERY_IN_TEXT_FORMAT, "");
        String savePassword = propObj.getProperty("SavePassword", "true");
        // A missing or non-numeric MaximumDisplayRows falls back to 100 rows.
        String sMaxRow = propObj.getProperty("MaximumDisplayRows", "100");
        int maxRow = 0;
        try {
            maxRow = Integer.parseInt(sMaxRow);
        } catch (NumberFormatException e) {
            maxRow = 100; // set to default value
        }

        // Log any missing input values
        if ("".equals(serverValue) || "".equals(driverValue)
                || "".equals(sqlQuery)) {
            Trace.log("StatementsPanel", "runIntegratedStatement()",
                    "Value missing : " + "serverValue is " + serverValue
                            + ", driverValue is " + driverValue
                            + ", sql query is " + sqlQuery);
        }

        // Set output to viewer by default
        // - "file" or "viewer"
        boolean isViewer = true;
        String sOPTarget = propObj.getProperty("OutputTarget");

        if (null != sOPTarget && "file".equalsIgnoreCase(sOPTarget)) {
            isViewer = false;
        }

        // get type information only if we have a file target
        int outputFileType = 0;
        if (!isViewer) {
            outputFileType = getFileTypeFromProperties(propObj);
        }

        String statementText = "";
        String statementTextTemp = sqlQuery;
        // Only the first whitespace-separated token picks the statement type. The check uses
        // startsWith, so a token such as "SELECTX" also counts as a SELECT.
        StringTokenizer stringToken = new StringTokenizer(statementTextTemp);
        if (stringToken.hasMoreTokens()) {
            statementText = stringToken.nextToken();
        }
        // Locale.US makes the keyword match independent of the default locale's case rules.
        String statementKey = statementText.toUpperCase(Locale.US);
        boolean bIsAccessible = false;
        // 1 - select, 2 - insert, 3 - delete, 4 - update
        int queryType = 0;
        String queryTypeKey = "";
        if (statementKey.startsWith("SELECT")) {
            queryType = 1;
            bIsAccessible = PkgCapability.hasSupport(171);
            queryTypeKey = env.getMessage("dba", "SQL_SELECT");
        } else if (statementKey.startsWith("INSERT")) {
            queryType = 2;
            bIsAccessible = PkgCapability.hasSupport(172);
            queryTypeKey = env.getMessage("dba", "SQL_INSERT");
        } else if (statementKey.startsWith("DELETE")) {
            queryType = 3;
            bIsAccessible = PkgCapability.hasSupport(173);
            queryTypeKey = env.getMessage("dba", "SQL_DELETE");
        } else if (statementKey.startsWith("UPDATE")) {
            queryType = 4;
            bIsAccessible = PkgCapability.hasSupport(174);
            queryTypeKey = env.getMessage("dba", "SQL_UPDATE");
        } else {
            // An empty first token means the statement has no text at all. It stops with a format
            // error before the permission check.
            if ("".equals(statementKey)) {
                // if statement is blank, display error message
                displayMessage(env.nls("KEY_ERROR"), env.getMessage("hod",
                        "SQL_INCORRECT_FORMAT2_KEY"));
                return;
            }
            // display warning message, good for debugging
            queryTypeKey = statementKey;
        }

        if (!bIsAccessible) {
            Trace.log("StatementsPanel", "runIntegratedStatement()",
                    "not allowed to run this statement type");
            // display warning message
            displayMessage(env.nls("KEY_ERROR"), env.getMessage("dba",
                    "SQLSTATEMENT_TYPE_DISABLED", queryTypeKey));
            return;
        }

        // prompt user for logon dialog if user or password are missing
        // or the password is not saved
        logonOkButton = true; // until cancel is pressed we assume everything is
                              // fine
        if ("".equals(user) || "".equals(password)
                || !((Boolean.valueOf(savePassword)).booleanValue())) {
            logonOkButton = false;
            // The logon dialog is modal, so this call returns only after OK or Cancel has closed
            // it. The values read next come from that dialog.
            promptLogon(user, password, serverValue);
            if (dataPanelXferLogon != null) {
                logonOkButton = dataPanelXferLogon.isOkPressed();
                password = dataPanelXferLogon.getPassword();
                user = dataPanelXferLogon.getUser();
            }
        }

        if (logonOkButton) {
            // BIDI property
            Properties bidiProperties = new Properties();
            try {
                bidiProperties = getBIDIOptions(bidiProperties);
                if (serverValue.toLowerCase().indexOf("as400") >= 0) {
                    bidiProperties.put("isAS400Toolbox", Boolean
                            .valueOf(true).toString());
                } else
                    bidiProperties.put("isAS400Toolbox", Boolean
                            .valueOf(false).toString());
            } catch (Exception ex) {
            }

            // Get Bidi property
            String PCOrientationLTR = propObj.getProperty("PCOrientationLTR");
            String PCVisual = propObj.getProperty("PCVisual");
            String roundTrip = propObj.getProperty("roundtrip");
            String HostOrientationLTR = propObj
                    .getProperty("HostOrientationLTR");
            String HostVisual = propObj.getProperty("HostVisual");
            String LamAlefExpandOn = propObj.getProperty("LamAlefExpandOn");
            String LamAlefCompressOn = propObj.getProperty("LamAlefCompressOn");
            String SymmetricSwap = propObj.getProperty("SymmetricSwap");
            String NumeralShape = propObj.getProperty("NumeralShape");

            // run statement and display return data
            HODDatabaseObject dbObject = null;
            ResultSet resultSet = null;
            Exception exception = null;
            try {
                // enclose original serverValue with bidi options
                String tmpServerValue = serverValue;
                // The bidi connection suffixes are added only for "as400" URLs, and only when all
                // nine bidi properties are present in the saved statement. If any one is missing,
                // the plain URL is used.
                if (tmpServerValue.toLowerCase().indexOf("as400") >= 0
                        && HostOrientationLTR != null
                        && PCOrientationLTR != null && HostVisual != null
                        && PCVisual != null && LamAlefExpandOn != null
                        && LamAlefCompressOn != null
                        && SymmetricSwap != null && roundTrip != null
                        && NumeralShape != null) {
                    tmpServerValue += ";bidi string type=5;bidi implicit reordering=false";
                    if (Boolean.valueOf(roundTrip).booleanValue()) {
                        tmpServerValue += ";bidi numeric ordering=true";
                    } else {
                        tmpServerValue += ";bidi numeric ordering=false";
                    }
                    dbObject = new HODDatabaseObject(tmpServerValue,
                            driverValue, user, password);
                } else
                    dbObject = new HODDatabaseObject(serverValue, driverValue,
                            user, password);

                dbObject.setBIDIProperties(bidiProperties);

                // The 0 passed here comes before the row limit. maxRow caps how many rows are
                // fetched.
                resultSet = dbObject.execute(sqlQuery, queryType, 0, maxRow);

                SQLResultProcessing processing = new SQLResultProcessing(
                        resultSet, queryType, dbObject, bidiProperties,
                        isViewer ? 2 : 1,
                        propObj.getProperty("OutputFileName"),
                        "overwrite".equalsIgnoreCase(propObj
                                .getProperty("OutputFileOption")),
                        outputFileType, SQLResultDialog.FROM_OTHERS,
                        showSQLTree, AWTUtil.findParentHFrame(this), propObj);
                // will handle close, set title, refresh filter and
                // show results
                processing.process();

                SQLResultDialog sqlResultDialog;

                // For the viewer the dialog is registered under the dlgSQLResults lock, because
                // close and window events search that same vector from other threads.
                if (isViewer) {
                    sqlResultDialog = null;
                    synchronized (dlgSQLResults) {
                        sqlResultDialog = processing.getResultDialog();
                        dlgSQLResults.addElement(sqlResultDialog);
                        // the result dialog now holds the connection
                        dbObject = null;
                    }

                    // These listeners let this panel close the dialog and release its connection
                    // from either the Close button or the window frame.
                    sqlResultDialog.addWindowListener(this); // close result
                    sqlResultDialog.btnClose.addActionListener(this);

                    processing.showResults();
                }
            } catch (Exception e) {
                exception = e;
                handleException(e);
            } finally {
                // close the connection unless a result dialog holds it
                if (null != dbObject) {
                    dbObject.closeConnection();
                    dbObject = null;
                }
            }

            // no errors on a file target - confirm success
            if (exception == null && !isViewer) {
                displayMessage(env.getMessage("dba", "DATA_XFER_NAME"), env
                        .getMessage("dba", "STATEMENT_SUCCESSFUL"));
            }
        } // end if

    } // -- end runIntegratedStatement --

    private void handleException(Exception theException) {
        String MessageText = "";
        // process the exception
        if (theException != null && theException.getMessage() != null) {
            String throwableMessage = theException.getClass().getName() + " - ";
            MessageText = throwableMessage
                    + theException.getMessage().trim();
        }

        displayMessage(env.getMessage("dba", "KEY_DATA_XFER_EXCEPTION_TITLE"),
                MessageText);
    }

    /**
     * Displays a message dialog.
     * 
     * @param t
     *            Title of the message box
     * @param m
     *            Message intended for user
     */
    private void displayMessage(String t, String m) {
        HODDialog msg;
        msg = new HODDialog(m, parentFrame_);
        msg.setTitle(t);
        msg.addButton(new HButton(env.nls("KEY_OK")));
        msg.pack();
        AWTUtil.adjustSizeToTitle(msg);
        AWTUtil.center(msg);
        msg.show();
    }

    private void promptLogon(String user, String password, String serverValue) {
        boolean isSSLEnable = false;
        String upperServer = serverValue.toUpperCase(Locale.US);
        // SSL is switched on for the logon panel only on an AS400 URL that has a ";"-separated
        // token starting with SECURE and containing TRUE. The check runs on the uppercased URL.
        if (upperServer.indexOf("AS400") != -1
                && upperServer.indexOf("SECURE") != -1) {
            StringTokenizer strToken = new StringTokenizer(upperServer, ";");
            while (strToken.hasMoreTokens()) {
                String token = strToken.nextToken().trim();
                if (token.startsWith("SECURE") && token.indexOf("TRUE") != -1) {
                    isSSLEnable = true;
                }
            }
        }
        // Create new data transfer logon dialog.
        dataPanelXferLogon = new DataPanelXferLogon(env, isSSLEnable);
        dataPanelXferLogon.addKeyListener(this);
        // Set up OK and Cancel buttons.
        XferLogonOK = new HButton(env.getMessage("hod", "KEY_OK"));
        XferLogonOK.addActionListener(this);
        XferLogonCancel = new HButton(env.getMessage("hod",
                "KEY_CANCEL"));
        XferLogonCancel.addActionListener(this);

        // create button panel
        HPanel buttonPanel = new HPanel();
        buttonPanel.add(XferLogonOK);
        buttonPanel.add(XferLogonCancel);

        // create a hpanel for the Logon Panel
        XferLogonPanel = new HPanel(new BorderLayout());
        // add Logons on panel
        XferLogonPanel.add("Center", dataPanelXferLogon);
        XferLogonPanel.add("South", buttonPanel);

        // setup the new dialog to display our panel.
        XferLogonDialog = new HDialog(parentFrame_, env.getMessage("dba",
                "DATA_XFER_NAME")
                + " - " + env.getMessage("filex", "KEY_LOGON"), true);

        XferLogonDialog.setBackground(HSystemColor.control);
        XferLogonDialog.addWindowListener(this);

        // Set prompted values
        dataPanelXferLogon.setUser(user);
        dataPanelXferLogon.setStatusLine1("");
        dataPanelXferLogon.setStatusLine2("");

        XferLogonDialog.add("Center", XferLogonPanel);
        XferLogonDialog.add("East", new HLabel());
        XferLogonDialog.add("West", new HLabel());
        XferLogonDialog.pack();
        AWTUtil.center(XferLogonDialog, parentFrame_);
        AWTUtil.adjustSizeToTitle(XferLogonDialog);
        XferLogonDialog.show();
    } // -- end promptLogon ---

    /*---------------------------------\
    |* Event listeners implementation   *|
    |\---------------------------------*/

    /**
     * Called to dispatch events: open, delete, run, new, import and export
     * buttons, the logon dialog and the SQL results dialogs.
     * 
     * @param event
     *            ActionEvent
     * 
     * @see StatementsPanel
     */
    public void performAction(EventObject event) {
        // Run & Start new thread to display wizard so that we resume
        // AWT event processing
        if (event.getSource() == newButton) { // "New"
            new ActionThread(this, NEW).start();
        } else if (event.getSource() == openButton) { // "Open"
            new ActionThread(this, OPEN).start();
        } else if (event.getSource() == deleteButton) { // "Delete"
            new ActionThread(this, DELETE).start();
        } else if (event.getSource() == runButton) { // "Run"
            new ActionThread(this, RUN).start();
        } else if (event.getSource() == importButton) { // "Import"
            // import a saved statement into the profile
            HFileDialog fileDlg = new HFileDialog(parentFrame_, env.getMessage(
                    "dba", "IMPORT_STATEMENT"), 0);
            fileDlg.setDirectory(env.getConfigObjectDir());
            if (statementType == STATEMENT_TYPE_SQL) {
                fileDlg.setFile("*" + SQL_EXTENSION);
            } else {
                fileDlg.setFile("*" + UPLOAD_EXTENSION);
            }
            fileDlg.pack();
            AWTUtil.adjustSizeToTitle(fileDlg);
            AWTUtil.center(fileDlg, parentFrame_);
            fileDlg.show();
            // getFile() returns null when the user cancels the file dialog.
            if (fileDlg.getFile() != null) {
                String fileName = fileDlg.getDirectory() + fileDlg.getFile();
                File loadFile = new File(fileName);
                if (loadFile != null && loadFile.exists() && loadFile.isFile()) {
                    Properties propObj = new Properties();
                    try {
                        propObj.load(new FileInputStream(fileName));
                    } catch (IOException e) {
                        System.out.println("Unable to load statement file "
                                + e);
                    }
                    // Check to make sure that there is an existing statement
                    // name
                    String statementName = propObj
                            .getProperty("StatementName");
                    if (statementName == null) {
                        displayMessage(env.nls("KEY_ERROR"), env.getMessage(
                                "dba", "IMPSTMT_CONTENTS_ERROR", fileName));
                    } else if (isOkToImport(statementName)) {
                        propObj.remove("StatementName");
                        QueryName newQueryName = new QueryName(statementName, "",
                                true);
                        statementList.put(newQueryName, propObj);
                        try {
                            userProperties.putQueryList(statementList);
                        } catch (ProfileException e) {
                            System.out
                                    .println("StatementsPanel:performAction ProfileException="
                                            + e);
                        }
                        refreshList();
                    }

                } else {
                    displayMessage(env.nls("KEY_ERROR"), env.getMessage("dba",
                            "IMPSTMT_FILE_ERROR", fileName));
                }
            }

        } else if (event.getSource() == exportButton) { // "Export"
            // export a saved statement into a file for later use
            HFileDialog fileDlg = new HFileDialog(parentFrame_, env.getMessage(
                    "dba", "EXPORT_STATEMENT"), 1);

            String defaultFileName = "*";
            Item saveItem = getSelectedItem();
            Properties fileProps = null;
            if (saveItem != null) {
                QueryName saveQueryName = (QueryName) saveItem.getDescription();
                fileProps = (Properties) statementList.get(saveQueryName);
                // This writes StatementName into the stored profile properties object, so the key
                // is also present in the in-memory entry.
                fileProps.put("StatementName", saveQueryName
                        .getQueryName());
                // Spaces become underscores in the suggested file name. For example, "My Query" is
                // offered as "My_Query.sql".
                defaultFileName = saveQueryName.getQueryName().replace(' ', '_');
            }
            fileDlg.setDirectory(env.getConfigObjectDir());
            String extension = SQL_EXTENSION;
            if (statementType == STATEMENT_TYPE_UPLOAD) {
                extension = UPLOAD_EXTENSION;
            }
            fileDlg.setFile(defaultFileName + extension);
            fileDlg.pack();
            AWTUtil.adjustSizeToTitle(fileDlg);
            AWTUtil.center(fileDlg, parentFrame_);
            fileDlg.show();
            String exportName = fileDlg.getFile();
            if (exportName != null) {
                // The extension is added when the chosen name does not end with it, compared
                // without regard to case.
                if (exportName.toLowerCase().endsWith(extension) == false) {
                    exportName = exportName + extension;
                }
                FileOutputStream out;
                try {
                    out = new FileOutputStream(fileDlg.getDirectory()
                            + exportName);
                    fileProps.save(out, "HOD Statement File");
                    out.close();
                } catch (IOException e) {
                    System.out
                            .println("Unable to create export statement file "
                                    + e);
                    displayMessage(env.nls("KEY_ERROR"), env.getMessage("dba",
                            "EXPSTMT_ERROR"));
                }
                refreshList();
            }

        } else if (event.getSource() == queryList) { // "Open"
            // restrict to actions that can be invoked using open
            new ActionThread(this, OPEN).start();
        } else if (event.getSource() == dataPanelXferLogon) { // data xfer logon
            processXferLogonOK();
        } else if (event.getSource() == XferLogonOK) { // data xfer logon OK
            // button
            processXferLogonOK();
        } else if (event.getSource() == XferLogonCancel) { // data xfer logon
            // Cancel button
            windowClosing(new WindowEvent(XferLogonDialog,
                    WindowEvent.WINDOW_CLOSING));
        } else { // see if one of the SQL results dialogs Close button was
            // pushed
            SQLResultDialog sqlResultDialog = searchSQLResultDialogs(SEARCH_SRC_DLG_CLOSE_BUTTON,
                    event);
            if (null != sqlResultDialog) {
                closeSQLResults(sqlResultDialog);
            }
        }
    } // end performAction

    // this method searches the dlgSQLResults vector for the open dialog
    // the event is meant for.
    //
    private SQLResultDialog searchSQLResultDialogs(int searchType,
            EventObject thisEvent) {
        SQLResultDialog sqlResultDialog;

        // We need to synchronize here as multiple threads may be
        // creating/closing
        // dialogs at the same time.
        synchronized (dlgSQLResults) {
            for (int i = 0; i < dlgSQLResults.size(); i++) {
                sqlResultDialog = (SQLResultDialog) dlgSQLResults.elementAt(i);

                if (searchType == SEARCH_SRC_DLG_CLOSE_BUTTON
                        && thisEvent.getSource() == sqlResultDialog.btnClose) {
                    return sqlResultDialog;
                } else if (searchType == SEARCH_SRC_DLG_CLOSING_EVENT
                        && thisEvent.getSource() == sqlResultDialog) {
                    return sqlResultDialog;
                }
            } // end for (int ...
        } // end synchronized

        return null;
    } // -- end searchSQLResultDialogs --

    // returns true if any results dialog is open
    protected boolean isOpenResultsDialog() {
        if (dlgSQLResults.size() != 0) {
            return true;
        }
        return false;
    }

    private boolean isOkToImport(String statementName) {
        Enumeration e = statementList.keys();
        QueryName qn;

        while (e.hasMoreElements()) {
            qn = (QueryName) e.nextElement();
            if (statementName.equals(qn.getQueryName())) {
                String dialogTitle = "";
                if (integratedDOD) {
                    dialogTitle = env.getMessage("dba", "DATA_XFER_NAME");
                } else {
                    dialogTitle = env.getMessage("dba", "NAME");
                }
                MessageBox msg = new MessageBox(parentFrame_, dialogTitle, env
                        .getMessage("dba", "STATEMENT_EXISTS")
                        + "\n\n"
                        + env.getMessage("dba", "OVERWRITE"), 6, true);
                AWTUtil.adjustSizeToTitle(msg);
                msg.show();
                // Action 3 is the confirming answer, the same value deleteStatement checks for.
                if (msg.getAction() == 3) {
                    statementList.remove(qn);
                    return true;
                }
                return false;
            }
        }
        return true;
    }

    // close all of the open results dialogs here.
    protected void closeAllResultsDialog() {
        // The loop walks backward because closeSQLResults removes each dialog from the vector.
        // Walking forward would skip entries.
        for (int i = dlgSQLResults.size(); i > 0; i--) {
            closeSQLResults((SQLResultDialog) dlgSQLResults.elementAt(i - 1));
        }
    }

    // mark the logon as accepted and close the logon dialog
    private void processXferLogonOK() {
        logonOkButton = true;
        dataPanelXferLogon.setOkPressed(true);
        // setupJSSE is called before the dialog closes, so any SSL setup for the chosen logon is
        // in place when runIntegratedStatement goes on to connect.
        dataPanelXferLogon.setupJSSE();
        windowClosing(new WindowEvent(XferLogonDialog,
                WindowEvent.WINDOW_CLOSING));
    } // -- end processXferLogonOK --

    public void processOption(HButton optionButton) {
        this.optionButton = optionButton;
        new ActionThread(this, OPTIONS).start();
    }

    /**
     * Called from an autonomous thread to display the Preferences Dialog. This
     * method should not be called from AWT Dispatch Thread's methods.
     * 
     * @see StatementsPanel
     */
    protected void performOptions() {
        HDialog optionsDialog;
        this.optionButton.setEnabled(false);
        MessageBox msgBox = new MessageBox(parentFrame_, nameToUse, env.getMessage("dba",
                "MSG_RETRIEVING_CONFIG"), 0, false);

        AWTUtil.center(msgBox, parentFrame_);
        AWTUtil.adjustSizeToTitle(msgBox);
        msgBox.show();

        try {
            // Need to start the Preferences dialog here.
            optionsDialog = new OptionsDialog(parentFrame_, userProperties, env,
                    optionButton);
            msgBox.dispose();
            optionsDialog.show();
        } catch (ProfileException e) {
            msgBox.dispose();
            Trace.logError("SqlPanel", "performOptions()", e);
            e.displayMessage(parentFrame_, env);
            this.optionButton.setEnabled(true);
        }
    }

    /**
     * Get the fileType from the saved Properties object
     * 
     */
    private static int getFileTypeFromProperties(Properties propObj) {
        // Entries are checked in order, and the first pattern found in the lowercased type wins.
        // An unknown or missing type gives 0. For example, "Excel biff4 (*.xls)" gives 4.
        String fileType = "0";
        String sType = (String) propObj.get("OutputFileType");
        if (null != sType) {
            sType = sType.toLowerCase(java.util.Locale.US);
            if (-1 != sType.indexOf("*.htm")) {
                fileType = "6";
            } else if (-1 != sType.indexOf("*.csv")) {
                fileType = "1";
            } else if (-1 != sType.indexOf("biff3")) {
                fileType = "3";
            } else if (-1 != sType.indexOf("biff4")) {
                fileType = "4";
            } else if (-1 != sType.indexOf("*.xml")) {
                fileType = "5";
            } else if (-1 != sType.indexOf("*.wk1")) {
                fileType = "2";
            }
        }
        return Integer.valueOf(fileType).intValue();
    } // -- end getFileTypeFromProperties --

    private void closeSQLResults(SQLResultDialog dlg) {
        // Listeners are removed first so that the dispose cannot send a closing event back into
        // this method.
        dlg.removeWindowListener(this);
        dlg.btnClose.removeActionListener(this);

        dlg.dispose();

        HODDatabaseObject dbObj = dlg.getHODDatabaseConnection();
        if (dbObj != null) {
            dbObj.closeConnection();
            dbObj = null;
        }
        // This removal runs without the dlgSQLResults lock, unlike the add and search paths.
        dlgSQLResults.removeElement(dlg);
    }

    /**
     * Called to dispatch events: open, delete, run, and new buttons.
     * 
     * This method just gets the main action thread going. It allows the listener
     * to process the next event which will most likely be to close this menu
     * panel down.
     * 
     * @param event
     *            ActionEvent
     * 
     * @see StatementsPanel
     */
    public void actionPerformed(ActionEvent event) {
        performAction(event);
    }

    public void keyPressed(KeyEvent e) {
        if (e.getSource() == dataPanelXferLogon) {
            if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                performAction(e);
            }
        }
    }

    public void keyReleased(KeyEvent e) {
    }

    public void keyTyped(KeyEvent e) {
    }

    /*---------------------\
    |* Container methods   *|
    |\---------------------*/

    /**
     * Retrieves the selected item from the list.
     * 
     * @return Item model selected item
     * 
     * @see StatementsPanel
     */
    private ContainerItem getSelectedItem() {
        ContainerItem[] items = (ContainerItem[]) queryList.getSelectedObjects();
        // Only the first of the selected objects is used, and a null array means no selection.
        if (items == null) {
            return null;
        }
        return items[0];
    } // --- end of getSelectedItem ---

    /**
     * An item counts as a library entry when its parent's label equals the localized
     * PERSONAL_LIBRARY text. A saved statement with that same name would also match.
     */
    private boolean isItemInPersonalLibrary(ContainerItem item) {
        if (item.getParent() != null) {
            if (((QueryName) item.getParent().getDescription()).getQueryName()
                    .equals(
                            env.getMessage("dba", "PERSONAL_LIBRARY"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Empties the container.
     * 
     * @see StatementsPanel
     */
    private void clearStatementList() {
        queryList.setRoot(null);
        queryList.refresh();
    } // -- end of clearStatementList --

    private void refreshList() {
        // clear container list
        clearStatementList();
        // re-populate the list
        try {
            populateStatementList();
        } catch (ProfileException e) {
            Trace.logError("StatementsPanel", "refreshList()", e);
            e.displayMessage(parentFrame_, env);
        }
    }

    /**
     * Adds a new statement item to the list.
     * 
     * @param item
     *            container item representing the new statement to add
     * 
     * @see StatementsPanel
     * @see ContainerItem
     */
    private void addStatement(ContainerItem item) {
        if (queryList.getRoot() == null) {
            queryList.setRoot(item);
        } else {
            item.addLast(queryList.getRoot());
        }
        queryList.refresh();

    } // --- end of addStatement ---

    /*---------------------------------\
    |* ItemListener implementation      *|
    |\---------------------------------*/

    protected void enableButtons() {
        ContainerItem item = getSelectedItem();
        if (item != null) {
            QueryName name = (QueryName) item.getDescription();
            // The two group nodes are recognized by their localized labels. Selecting either one
            // disables every action.
            if (name.getQueryName().equals(
                    env.getMessage("dba", "CURRENT_SESSION"))
                    || name.getQueryName().equals(
                            env.getMessage("dba", "PERSONAL_LIBRARY"))) {
                openButton.setEnabled(false);
                runButton.setEnabled(false);
                exportButton.setEnabled(false);
                deleteButton.setEnabled(false);
            } else { // enable open and run
                openButton.setEnabled(true);
                runButton.setEnabled(true);
                // Library files can be opened, run and deleted, but not exported, because export
                // reads from statementList.
                exportButton.setEnabled(!isItemInPersonalLibrary(item));
                // enable delete only for user's statements
                if (name.isUser() == true || isItemInPersonalLibrary(item)) {
                    deleteButton.setEnabled(true);
                } else {
                    deleteButton.setEnabled(false);
                }
            }
        }
    } // -- end of enableButtons --

    /**
     * Called when an item was selected in the list of saved queries.
     * 
     * @param event
     *            item event generated for user selection
     * 
     */
    public void itemStateChanged(ItemEvent event) {
        enableButtons();
    } // --- end of itemStateChanged ---

    /*-------------------------------\
    |* ExitListener implementation    *|
    |\-------------------------------*/

    /**
     * Called when a query window is exiting; returns the focus to the parent
     * frame.
     * 
     * @param event
     *            exit status object describing the event.
     * 
     * @see SQLAssistFrame
     */
    public void exiting(ExitEvent event) {
        // The focus request is queued on the event thread, so it runs after the query window has
        // finished its exit.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                parentFrame_.requestFocus();
            }
        });

    }

    /**
     * Called when one of the openQueries has been closed when Assist Exits.
     * 
     * @param event
     *            exit status object describing the event.
     * 
     * @see SQLAssistFrame
     */
    public void exited(ExitEvent event) {
        // remove exited query from the list of open queries
        openQueries.removeElement(event.getSource());
        SQLAssistPanel sqlPanel = ((SQLAssistFrame) event.getSource())
                .getResource();
        // The license is released only for panels that reached a connected state.
        if (connected.contains(sqlPanel)) {
            resetLicense();
            connected.removeElement(sqlPanel);
        }
    } // --- end of exited ---

    /*--------------------------\
    |* SaveSQL implementation   *|
    |\--------------------------*/

    /**
     * Asks the user for a name and saves the statement in the profile.
     * 
     * @param properties
     *            statement properties to save
     */
    protected void saveStatement(Properties properties) {
        // create SaveSQL dialog
        SaveSqlDialog dialog = new SaveSqlDialog(frame, statementList
                .listQueries(), env, true, integratedDOD);

        // show dialog and wait for user's action
        dialog.show();

        // The password is encrypted in the given properties even when the dialog is then
        // cancelled.
        if (dialog.isSavePassword()) {
            properties.put("SavePassword", "true");
            String pass = properties.getProperty("2");
            properties.put("2", PasswordCipher
                    .encrypt(pass));
        } else {
            properties.put("SavePassword", "false");
        }

        // check if dialog was cancelled
        if (dialog.isCancelled()) {
            return;
        }

        // save statement
        String newName = dialog.getName();

        QueryName query = new QueryName(newName, "", true);
        Enumeration e = statementList.keys();
        QueryName key;
        while (e.hasMoreElements()) {
            key = (QueryName) e.nextElement();
            // Any entry with the same name is replaced, whatever its owner or user flag.
            if (key.getQueryName().equals(query.getQueryName())) {
                statementList.remove(key);
            }
        }

        statementList.put(query, properties);

        // update profile
        try {
            userProperties.putQueryList(statementList);
        } catch (ProfileException ex) {
            Trace.logError("StatementsPanel", "saveStatement()", ex);
        }

        // refresh the container list for new statement
        refreshList();
    } // --- end of saveStatement

    private void setLicense() {
        myHODLicense = LicenseClientMgr.createLicense().instance(env, null,
                false);
    }

    public void resetLicense() {
        if (myHODLicense != null) {
            myHODLicense.terminate(true);
        }
    }

    /*-------------------------------\
    |* WindowListener implementation  *|
    |\-------------------------------*/

    public void windowOpened(WindowEvent event) {
    }

    public void windowClosing(WindowEvent event) {
        if (event.getSource() == XferLogonDialog) {
            XferLogonDialog.remove(XferLogonPanel);
            XferLogonDialog.removeWindowListener(this);
            ((Window) event.getSource()).dispose();
            XferLogonDialog = null;
        } else {
            // see if one of the SQL results dialogs is being closed
            SQLResultDialog sqlResultDialog = searchSQLResultDialogs(
                    SEARCH_SRC_DLG_CLOSING_EVENT, event);
            if (null != sqlResultDialog) {
                closeSQLResults(sqlResultDialog);
            }
        }
    }

    public void windowClosed(WindowEvent event) {
    }

    public void windowIconified(WindowEvent event) {
    }

    public void windowDeiconified(WindowEvent event) {
    }

    public void windowActivated(WindowEvent event) {
    }

    public void windowDeactivated(WindowEvent event) {
    }

    public static class ActionThread extends Thread {
        private int action;

        private QueryName queryName;

        private final StatementsPanel panel;

        /**
         * Creates a new action thread.
         * 
         * @param type
         *            action type (RUN, OPEN, etc.)
         * 
         * @see StatementsPanel
         */
        public ActionThread(StatementsPanel panel, int type) {
            this.panel = panel;
            action = type;
        }

        public ActionThread(StatementsPanel panel, int type, QueryName name) {
            this.panel = panel;
            action = type;
            queryName = name;
        }

        /**
         * Executes the action requested in a separate thread so that the AWT
         * dispatch thread is not delayed from processing events.
         * 
         */
        public void run() {
            switch (action) {
            case OPEN:
                panel.openStatement();
                break;
            case DELETE:
                panel.deleteStatement();
                break;
            case NEW:
                panel.newStatement();
                break;
            case RUN:
                panel.runStatement();
                break;
            case OPTIONS:
                // Options come here through processOption, which must have set optionButton first.
                panel.performOptions();
                break;
            case RUN_AUTO:
                // retrieveQuery reads a library file only for the selected item's own name, so
                // auto-start names are looked up in the profile.
                Properties queryProperties = panel.retrieveQuery(queryName);
                panel.runDBStatement(queryName, queryProperties);
                break;
            }
        } // --- end of run ---
    } // --- end of class ActionThread ---

    public class SaveSqlListener implements ActionListener {
        private SQLAssistPanel resource;

        private UserProperties userProperties;

        private String name;

        /**
         * Creates a new SaveSql listener object. Use the <code>name</code>
         * argument to provide the default name of the statement.
         * 
         * @param resource
         *            sql assistant panel
         * @param userProperties
         *            user profile
         * @param name
         *            workspace name (title)
         */
        public SaveSqlListener(SQLAssistPanel resource,
                UserProperties userProperties, String name) {
            this.resource = resource;
            this.userProperties = userProperties;
            this.name = name;
        }

        /**
         * Asks the user for a statement name and saves the statement.
         * 
         * @param event
         *            ActionEvent
         * 
         * @see RunSQLListener
         */
        public void actionPerformed(ActionEvent event) {

            // create SaveSQL dialog
            SaveSqlDialog dialog = new SaveSqlDialog(frame, statementList
                    .listQueries(), env, true, integratedDOD);
            dialog.setName(name);

            // set dialog state
            dialog.setSavePassword(Boolean.valueOf(
                    resource.getProperties().getProperty("SavePassword",
                            "false")).booleanValue());
            dialog.setAutoStart(Boolean.valueOf(
                    resource.getProperties().getProperty("AutoStart", "false"))
                    .booleanValue());

            // show dialog and wait for user's action
            dialog.show();

            // The logon password is kept in the saved state only when the user asked for it. This
            // flag must be set before getState() captures the properties.
            if (dialog.isSavePassword())
                resource.getOptions().setSupportSavingLogonPasswordProperty(
                        true);
            else
                resource.getOptions().setSupportSavingLogonPasswordProperty(
                        false);

            // save the logon info to state prop
            resource.getProperties().getState();
            SQLAssistPropertiesObject myProps = resource.getProperties();

            // save dialog state
            if (dialog.isAutoStart()) {
                myProps.put("AutoStart", "true");
            } else {
                myProps.put("AutoStart", "false");
            }

            if (dialog.isSavePassword()) {
                myProps.put("SavePassword", "true");
                String pass = myProps.getProperty("2");
                myProps.put("2", PasswordCipher
                        .encrypt(pass));

            } else {
                myProps.put("SavePassword", "false");
            }

            // save the last typed in query
            myProps.put(SQL_QUERY_IN_TEXT_FORMAT, resource.getQuery()
                    .buildSQL());

            // check if dialog was cancelled
            if (dialog.isCancelled()) {
                return;
            }

            // save statement
            if (isSQLStatement()) {
                userProperties.setQueryString("%dbaquery%");
            } else {
                userProperties.setQueryString("%dbaupload%");
            }

            String newName = dialog.getName();
            QueryName newKey = new QueryName(newName, userProperties.getUser()
                    .getName(), true);
            Enumeration e = statementList.keys();
            QueryName key;
            while (e.hasMoreElements()) {
                key = (QueryName) e.nextElement();
                // Only user-owned entries with the same name are replaced, so a group statement
                // with that name stays alongside the new one.
                if (key.isUser() && key.getQueryName().equals(
                        newKey.getQueryName())) {
                    statementList.remove(key);
                }
            }
            statementList.put(newKey, myProps);
            frame.setTitle(nameToUse + " (" + newName + ")");

            // update profile
            try {
                userProperties.putQueryList(statementList);
            } catch (ProfileException e2) {
                Trace.logError("SaveSQLListenr", "actionPerformed()", e2);
                e2.displayMessage(parentFrame_, env);
            }

            // refresh the container list for new statement
            refreshList();
        } // --- end of actionPerformed ---
    } // --- end of class SaveSqlListener ---

    /**
     * A one-shot listener that starts the prepared run as soon as the connection is made. The type
     * argument is not kept, and statementType is read instead.
     */
    public class LogonRunListener implements ConnectListener {
        private SQLAssistPanel resource;

        private Object runListener;

        public LogonRunListener(SQLAssistPanel resource, Object listener,
                int type) {
            this.resource = resource;
            this.runListener = listener;
        }

        public void connecting(ConnectEvent e) {
        }

        public void connected(ConnectEvent e) {

            // The listener removes itself first, so later reconnects in the same window do not run
            // the statement again.
            resource.getNotebook().getLogon().removeConnectListener(this);
            // we want to run the statement at this point
            if (statementType == STATEMENT_TYPE_SQL) {
                ((RunSQLListener) runListener).processRun();
            } else {
                ((RunUploadListener) runListener).processRun();
            }

            // License errors are swallowed, so the connection is recorded even when no license is
            // obtained.
            try {
                setLicense();
            } catch (Throwable t) {
            }

            connected.addElement(resource);
        }

        public void disconnecting(ConnectEvent e) {
        }

        public void disconnected(ConnectEvent e) {

            // Each panel shares myHODLicense, so a disconnect here ends whichever license was
            // created last.
            resetLicense();
            if (connected.contains(resource))
                connected.removeElement(e.getSource());
        }
    }

    /**
     * Runs when a query window connects. It refreshes the schema list and the SQL text, then
     * enables the window's Run button.
     */
    public class LogonListener implements ConnectListener {
        private DbaOptions options;

        private SQLAssistPanel resource;

        private HButton windowRunButton = runSqlButton;

        public LogonListener(SQLAssistPanel resource, DbaOptions options) {
            this.options = options;
            this.resource = resource;
        }

        /*
         * logon events
         */
        public void connecting(ConnectEvent event) {
        }

        public void connected(ConnectEvent event) {

            // if we have a schema value then we need to update the drop
            // list on the logon panel
            String schema = resource.getQuery().getSchema();
            // Schema support is switched on only for the retrieval and then off again, for panels
            // that had it disabled but do carry a schema.
            if (schema != null && schema.length() > 0
                    && resource.getOptions().getSupportSchema() == false) {
                resource.getOptions().setSupportSchema(true);
                try {
                    resource.getNotebook().getLogon()
                            .retrieveSchemas(schema);
                } catch (Exception e) {
                    Trace.logError("LogonListener", "connected", e);
                }
                resource.getOptions().setSupportSchema(false);
            }

            // need to ensure that the SQL that we have set will make it to
            // the screen
            resource.getQuery().buildSQL();
            resource.getNotebook().getSQL()
                    .populateStatementTextArea();

            if (isUploadStatement()) {
                String tableTabTitle = env.getMessage("dba", "TABLE");

                // refresh the table tab
                ((UploadTablesPanel) resource.getNotebook()
                        .getNamedTabComponentForFileUpload(tableTabTitle))
                        .refreshMainPanel(true);

                // we need to be on the table tab at this point
                resource.getNotebook().setSelected(tableTabTitle);
            }

            // Enable Run Button
            windowRunButton.setEnabled(true);

            // we are in good shape here
            connected.addElement(resource);

            try {
                setLicense();
            } catch (Throwable t) {
            }
        }

        public void disconnecting(ConnectEvent event) {
        }

        public void disconnected(ConnectEvent event) {

            resetLicense();
            if (connected.contains(resource))
                connected.removeElement(resource);
        }

    }

}
