package com.ibm.eNetwork.dba;

import com.ibm.eNetwork.HOD.WSJavaConsoleIntf;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.BorderPanel;
import com.ibm.eNetwork.HOD.awt.Tab;
import com.ibm.eNetwork.HOD.awt.TabPanel;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.dba.util.MessageBox;
import com.ibm.eNetwork.dba.util.Trace;
import com.ibm.sqlassist.SQLAssistFrame;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.lang.reflect.Method;
import java.util.EventObject;
import java.util.Vector;

/**
 * The DBA main panel. This class is a template where all panels will be added for making up the DBA.
 */
public class DbaPanel extends BorderPanel implements java.awt.event.ActionListener, java.awt.event.KeyListener, com.ibm.eNetwork.HOD.help.HelpSource {

    private Environment env = null;

    // Private Properties //
    // ------------------ //
    private StatementsPanel sqlStatementsPanel;
    private StatementsPanel uploadStatementsPanel;
    private TabPanel tabPanel;
    private HButton optionButton;
    private HButton exitButton;
    private HButton helpButton;
    private HButton logoffButton;
    private boolean issueSystemExit = true;
    private HelpListener listener_;
    private Applet applet = null;
    private UserProperties userProperties = null;
    private HButton wsJavaConsole;
    private WSJavaConsoleIntf wsConsoleFrame = null;


    // Constructor //
    // ----------- //

    /**
     * DbaPanel constructor. Builds the SQL wizard and file upload tabs and the button row.
     * @param logoffMode (Host Multi-User) Boolean determines if the panel shows the
     * log off button when running as an applet. In local mode the log off button is disabled.
     * @exception ProfileException
     */
    public DbaPanel(UserProperties uProps, Environment parent, boolean logoffMode) throws ProfileException {
        env = parent;
        addHelpListener(env);
        applet = env.getApplet();
        userProperties = uProps;

        Tab tab;
        // Passing null appears to merge the user options with nothing extra. The result decides
        // whether the Options button is shown.
        DbaOptions dbOptions = userProperties.getMergedUserOptions(null);

        setLayout(new BorderLayout());
        tabPanel = new TabPanel();

        sqlStatementsPanel = new StatementsPanel(userProperties, env, logoffMode, 1);
        tab = new Tab(env.getMessage("dba", "SQL_WIZARD"));
        tabPanel.addCard(tab, sqlStatementsPanel);

        uploadStatementsPanel = new StatementsPanel(userProperties, env, logoffMode, 2);
        tabPanel.addCard(new Tab(env.getMessage("dba", "FILE_UPLOAD")), uploadStatementsPanel);

        optionButton = new HButton(env.getMessage("dba", "OPTIONS"));
        optionButton.setAccessDesc(env.getMessage("dba", "OPTIONS_DESC"));
        exitButton = new HButton(env.getMessage("dba", "EXIT"));
        exitButton.setAccessDesc(env.getMessage("dba", "EXIT_DESC"));
        logoffButton = new HButton(env.getMessage("dba", "LOGOFF"));
        logoffButton.setAccessDesc(env.getMessage("dba", "LOGOFF_DESC"));
        helpButton = new HButton(env.getMessage("dba", "HELP"));
        helpButton.setAccessDesc(env.getMessage("dba", "HELP_DESC"));

        wsJavaConsole = new HButton(env.getMessage("hod", "KEY_JAVA_CONSOLE_BUTTON"));
        wsJavaConsole.setAccessDesc(env.getMessage("hod", "KEY_JAVA_CONSOLE_BUTTON_DESC"));

        // Set up our buttons
        HPanel buttonPanel = new HPanel();
        buttonPanel.setLayout(new FlowLayout());
        if (dbOptions.isAllowOptions())
            buttonPanel.add(optionButton);
        // An exit button appears only in a standalone application, when there is no applet. Under
        // an applet, a log off button appears only when logoffMode is true.
        if (applet == null)
            buttonPanel.add(exitButton);
        else if (logoffMode)
              buttonPanel.add(logoffButton);
        buttonPanel.add(helpButton);
        if (env.isWSEnabled()) {
            try {
                    // The console class is loaded by name through reflection, so this panel has no
                    // compile-time dependency on it. Any failure here, whether the class is
                    // missing, the method is missing or the cast fails, just leaves the button
                    // out.
                    Class ps = Class.forName("com.ibm.eNetwork.HOD.cached.wsloader.WSJavaConsole");
                    Class parm[] = new Class[0];
                    Method meth;

                    meth = ps.getMethod("createInstance",parm);
                    // createInstance is static, and it is invoked with the class object as
                    // receiver and no arguments.
                    Object instance = meth.invoke(ps);

                    wsConsoleFrame = (WSJavaConsoleIntf) instance;
                    buttonPanel.add(wsJavaConsole);
                    // The listener is added only after the console instance exists. A click
                    // therefore always finds wsConsoleFrame set, and performAction checks for null
                    // as well.
                    wsJavaConsole.addActionListener(this);
            } catch (Exception e) {
                // The Java console button is optional; leave it out if it can't be created
            }
        }

        HPanel flowPanel = new HPanel();
        flowPanel.setLayout(new BorderLayout());
        flowPanel.add("East", new HLabel());
        flowPanel.add("West", new HLabel());
        flowPanel.add("Center", buttonPanel);


        HPanel southPanel = new HPanel();
        southPanel.setLayout(new BorderLayout(10, 10));
        southPanel.add("Center", tabPanel);
        southPanel.add("South", flowPanel);

        setLayout(new BorderLayout());
        add("Center", southPanel);
        add("North", new HLabel());
        add("West", new HLabel());
        add("East", new HLabel());
        add("South", new HLabel());


        // Options listeners are attached only when options are allowed, which matches the button
        // being shown only in that case.
        if (dbOptions.isAllowOptions()) {
            Trace.log("DbaPanel", "Constructor()", "allow options");
            optionButton.addActionListener(this);
            optionButton.addKeyListener(this);
        }
        exitButton.addActionListener(this);
        helpButton.addActionListener(this);
        exitButton.addKeyListener(this);
        helpButton.addKeyListener(this);

        // Test to see if running in local mode, we don't allow
        // logoff in local
        if (env.isLocal()) {
            // In local mode the log off button is still added but cannot be pressed.
            if (logoffMode)
                logoffButton.setEnabled(false);
        }

        this.setBackground(HSystemColor.control);
        this.setForeground(HSystemColor.controlText);
        this.setSize(600, 400);


        // Run any auto-start statements
        sqlStatementsPanel.runAutoStartStatements();
        uploadStatementsPanel.runAutoStartStatements();

        // tab still holds the SQL wizard tab, so that tab gets the focus at startup.
        tabPanel.setTabFocus(tab);
    }

    // public void resetFocus()
    // Parameters
    // Returns - None
    // Called to set the focus to the tab portion of the SQL wizard
    public void resetFocus() {
        tabPanel.requestFocus();
    }


    // Methods //
    // ------- //

    /**
     * private void performAction(EventObject event)
     * Occurs when the user activates one of the buttons (EXIT, OPTIONS, HELP or Java console).
     * For EXIT button:
     *   Closes the panel, asking first if there are open query frames.
     * For OPTIONS button:
     *   Opens the options panel where you can set the options.
     * @param event the event generated
     */
    private void performAction(EventObject event) {
        if (event.getSource() == exitButton) {
            processClose();
        } else
            if (event.getSource() == optionButton) {
                // The options dialog is opened through the SQL wizard tab's panel, even when the
                // file upload tab is showing.
                sqlStatementsPanel.processOption(optionButton);
            } else
                if (event.getSource() == helpButton) {
                    fireHelpEvent();
                } else {
                    if ((event.getSource() == wsJavaConsole) && (wsConsoleFrame!= null)) {
                        wsConsoleFrame.show();
                    }
                }

    }


    // public boolean processClose()
    // Parameters - None
    // Returns - true if closing proceeds, false if the user cancelled
    // Checks to see if there are any open query windows and, if so, asks whether to close them.
    // Exits the VM if issueSystemExit == true.
    public boolean processClose() {
        Vector openQueries = sqlStatementsPanel.getOpenQueries();
        Vector openQueries1 = uploadStatementsPanel.getOpenQueries();

        // With no open query frames in either tab, close goes ahead without asking. Both vectors
        // must be checked because the SQL wizard and file upload tabs each track their own frames.
        if ((openQueries.size() <= 0) && (openQueries1.size() <= 0)) {
            // When issueSystemExit is true, System.exit ends the whole VM and the return is never
            // reached. Embedders that must keep running should call setIssueSystemExit(false)
            // first.
            if (issueSystemExit)
                System.exit(0);
            return true;
        }

        MessageBox mbox = new MessageBox(new HFrame(), env.getMessage("dba", "NAME"), env.getMessage("dba", "STATEMENT_ACTIVE") + "\n\n" + env.getMessage("dba", "CLOSE_AND_EXIT"), 6, true);
        AWTUtil.adjustSizeToTitle(mbox);
        mbox.show();
        // Any other answer from the box cancels the close and leaves every frame open. In that
        // case the caller gets false.
        if (mbox.getAction() == 3) {
            // Each loop ends only once dispose() takes the frame out of the vector returned by
            // getOpenQueries(). If a frame stays listed after dispose(), firstElement() keeps
            // returning it and the loop never finishes.
            while (!openQueries.isEmpty()) {
                SQLAssistFrame temp = (SQLAssistFrame) openQueries.firstElement();
                temp.dispose();
            }
            while (!openQueries1.isEmpty()) {
                SQLAssistFrame temp = (SQLAssistFrame) openQueries1.firstElement();
                temp.dispose();
            }
            if (issueSystemExit)
                System.exit(0);
            return true;
        } else
            return false;
    }


    public void setIssueSystemExit(boolean is) {
        issueSystemExit = is;
    }

    public boolean getIssueSystemExit() {
        return(issueSystemExit);
    }

    // Implementation of the java.awt.event.ActionListener interface
    // -------------------------------------------------------------

    /**
     * The actionlistener for the panel's buttons
     * @param event the event generated
     */
    public void actionPerformed(java.awt.event.ActionEvent event) {
        performAction(event);
    }

    public void keyPressed(java.awt.event.KeyEvent event) {
        // Key code 10 is Enter, so pressing Enter on a focused button acts like clicking it. Other
        // keys are ignored.
        if (event.getKeyCode() == 10)
            performAction(event);
    }

    public void keyReleased(java.awt.event.KeyEvent event) {
    }

    public void keyTyped(java.awt.event.KeyEvent event) {
    }


    /**
     * addLogoffListener - Add listener for the LogOff Button.
     */
    public void addLogoffListener(ActionListener al, KeyListener kl) {
        logoffButton.addActionListener(al);
        logoffButton.addKeyListener(kl);
    }


    // Methods for firing help events to the help listener.
    // ----------------------------------------------------- //
    /**
     * Adds HelpListener_ to DbaPanel
     */
    public void addHelpListener(HelpListener l) {
        // Only one help listener is kept, and a new one replaces the previous one.
        listener_ = l;
    }

    /**
     * Removes HelpListener_ from DbaPanel
     */
    public void removeHelpListener(HelpListener l) {
        // Removal happens only if l is the listener currently registered.
        if (listener_ == l)
            listener_ = null;
    }

    /**
     * Fires help event.
     */
    public void fireHelpEvent() {
        if (listener_ != null) {
            listener_.helpRequest(new HelpEvent(this, getHelpContext()));
        }
    }

    // *************************************
    // implements HelpSource Interface
    // *************************************

    /**
     * Return Context ID
     */
    public int getHelpContext() {
        // This panel always reports help context 0.
        return(0);
    }

}
