/*
 * Builds a tabbed dialog from the user's merged options and registered drivers, adding a page and
 * its tab only when that page's allow flag is set. Page and tab fields stay null for pages not
 * shown, and save and getHelpContext test those fields to decide which pages to read and which
 * help context to report. All pages write into one shared DbaOptions object, which is then stored
 * in a single call. Button clicks go to actionPerformed, and help requests go to a single listener
 * that the constructor sets to the environment.
 */
package com.ibm.eNetwork.dba;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.Tab;
import com.ibm.eNetwork.HOD.awt.TabPanel;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.HOD.help.HelpSource;
import com.ibm.eNetwork.dba.util.Trace;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Properties;

/**
 * The user's database access options (the Options... button of the statements panel): pages for
 * the general options, the tables shown, the registered JDBC drivers, the default logon and, on
 * a BIDI system, the BIDI options; each page only when the administrator allows the user to
 * change it. OK stores the options and drivers in the user's profile; the dialog then closes and
 * gives the Options button back.
 */
public class OptionsDialog extends HDialog implements ActionListener, HelpSource {

    /** Help contexts, one a page (see HODHelp). */
    public static final int HELP_GENERAL = 0;
    public static final int HELP_TABLES = 1;
    public static final int HELP_DRIVERS = 2;
    public static final int HELP_LOGON = 3;
    public static final int HELP_BIDI = 4;

    private final UserProperties userProperties;
    private final Environment env;
    private final HButton optionButton;
    /**
     * The one options object every page fills in on save; it is stored as a whole, so settings of
     * pages not shown keep their merged values.
     */
    private final DbaOptions options;

    private TabPanel tabs;
    private GeneralOptions generalPage;
    private TableOptions tablePage;
    private RegisterDriverPanel driverPage;
    private DefaultLoginPanel loginPage;
    private BIDIoption bidiPage;
    /**
     * Tabs are compared by identity in getHelpContext; a tab stays null when its page is not
     * shown.
     */
    private Tab generalTab, tableTab, driverTab, loginTab, bidiTab;

    private HButton okButton, cancelButton, helpButton;
    /**
     * Holds only one help listener; adding a second one replaces the first.
     */
    private HelpListener listener_;

    public OptionsDialog(Frame parent, UserProperties userProperties, Environment env, HButton optionButton)
            throws ProfileException {
        super(parent, env.getMessage("dba", "DBA_OPTIONS"), true);
        this.userProperties = userProperties;
        this.env = env;
        this.optionButton = optionButton;
        addHelpListener(env);

        options = userProperties.getMergedUserOptions(null);
        Properties drivers = userProperties.getRegisteredDrivers(null);
        // A missing driver list becomes an empty one, so the driver and logon pages always get a
        // non-null Properties.
        if (drivers == null)
            drivers = new Properties();

        tabs = new TabPanel();
        if (options.isAllowGeneralOptions()) {
            // The last argument is true when the trace option is not allowed, the inverse of the
            // allow flag.
            generalPage = new GeneralOptions(options, env, !options.isAllowTraceOption());
            generalTab = new Tab(env.getMessage("dba", "GENERAL_OPTIONS"));
            tabs.addCard(generalTab, generalPage);
        }
        if (options.isAllowTablesOption()) {
            tablePage = new TableOptions(options, env, options.isEditTableFilter());
            tableTab = new Tab(env.getMessage("dba", "TABLES"));
            tabs.addCard(tableTab, tablePage);
        }
        if (options.isAllowRegisterDriverOption()) {
            driverPage = new RegisterDriverPanel(drivers, env);
            driverTab = new Tab(env.getMessage("dba", "DRIVERS"));
            tabs.addCard(driverTab, driverPage);
        }
        // the logon page also serves the BIDI page, so it exists whenever either is shown
        if (options.isAllowLoginOptions() || (options.isAllowBiDiOptions() && BIDIoption.isBIDISystem()))
            loginPage = new DefaultLoginPanel(options, drivers, env);
        if (options.isAllowLoginOptions()) {
            loginTab = new Tab(env.getMessage("dba", "LOGIN"));
            tabs.addCard(loginTab, loginPage);
        }
        // This uses the same condition as the logon page creation above, so loginPage is never
        // null when the BIDI page is built with it.
        if (options.isAllowBiDiOptions() && BIDIoption.isBIDISystem()) {
            bidiPage = new BIDIoption(options, env, loginPage);
            bidiTab = new Tab(env.getMessage("dba", "BIDI_OPTION"));
            tabs.addCard(bidiTab, bidiPage);
        }

        okButton = new HButton(env.getMessage("dba", "OK"));
        cancelButton = new HButton(env.getMessage("dba", "CANCEL"));
        cancelButton.setAccessDesc(env.getMessage("dba", "CANCEL_DESC"));
        helpButton = new HButton(env.getMessage("dba", "HELP"));
        helpButton.setAccessDesc(env.getMessage("dba", "HELP_DESC"));
        okButton.addActionListener(this);
        cancelButton.addActionListener(this);
        helpButton.addActionListener(this);

        HPanel buttons = new HPanel();
        buttons.setLayout(new FlowLayout());
        buttons.add(okButton);
        buttons.add(cancelButton);
        buttons.add(helpButton);

        setLayout(new BorderLayout());
        add("Center", tabs);
        add("South", buttons);
        // Closing the window goes through close as well, so the Options button is enabled again
        // however the dialog ends.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                close();
            }
        });
        pack();
        AWTUtil.center(this, parent);
    }

    /** The pages' settings go into the options and the drivers, which are stored in the profile. */
    private void save() throws ProfileException {
        if (generalPage != null)
            generalPage.getOptions(options);
        if (tablePage != null)
            tablePage.getOptions(options);
        // The logon page can exist without its tab when only the BIDI page is shown; its settings
        // are read only when its own tab is shown.
        if (loginPage != null && loginTab != null)
            loginPage.getOptions(options);
        if (bidiPage != null)
            bidiPage.getOptions(options);
        // The options are stored before the drivers, so if this call throws, the drivers are not
        // stored either.
        userProperties.putUserOptions(null, options);
        if (driverPage != null)
            userProperties.putRegisteredDrivers(driverPage.getProperties());
    }

    private void close() {
        // Disposes the dialog, then re-enables the Options button; a null button is skipped.
        dispose();
        if (optionButton != null)
            optionButton.setEnabled(true);
    }

    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        if (source == okButton) {
            try {
                save();
            } catch (ProfileException pe) {
                Trace.logError("OptionsDialog", "save()", pe);
                pe.displayMessage(AWTUtil.findParentFrame(this), env);
                // Returning here skips close, so the dialog stays open after the error message and
                // the user can retry or cancel.
                return;
            }
            close();
        } else if (source == cancelButton) {
            close();
        } else if (source == helpButton) {
            fireHelpEvent();
        }
    }

    public void addHelpListener(HelpListener v) {
        listener_ = v;
    }

    public void removeHelpListener(HelpListener v) {
        // Removes the listener only when it is the one held now; any other listener is ignored.
        if (listener_ == v)
            listener_ = null;
    }

    public void fireHelpEvent() {
        if (listener_ != null)
            listener_.helpRequest(new HelpEvent(this, getHelpContext()));
    }

    /** The help context of the page shown. */
    public int getHelpContext() {
        Tab t = tabs.getSelectedTab();
        // A null selection counts as the general page, and a null tab field never matches a
        // non-null selection.
        if (t == null || t == generalTab)
            return HELP_GENERAL;
        if (t == tableTab)
            return HELP_TABLES;
        if (t == driverTab)
            return HELP_DRIVERS;
        if (t == loginTab)
            return HELP_LOGON;
        // Any tab not matched above falls through to BIDI. For example, with only the driver and
        // BIDI pages shown, selecting the BIDI tab fails the general, table, driver and logon
        // tests and returns HELP_BIDI (4).
        return HELP_BIDI;
    }
}
