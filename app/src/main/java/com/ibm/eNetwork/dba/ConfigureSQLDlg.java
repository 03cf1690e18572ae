/*
 * Builds a modal dialog for entering one SQL statement with its connection details (URL, JDBC
 * driver, user, password) and where its result goes (dialog or file), then runs or saves that
 * statement through a StatementsPanel. The dialog holds the Run, Save, Close and Help buttons, and
 * the nested CfgSQLPanel holds the fields. CfgSQLPanel fills its fields from saved properties when
 * it is built and returns them from getSQLProperties using the same keys ("1", "2", "3", "4",
 * "sqlQueryTextFmt", "OutputTarget", "OutputFileName", "OutputFileOption", "OutputFileType"), so a
 * saved set can be loaded back. Run and Save stay disabled until the panel calls enableRunButton,
 * either because saved SQL text was loaded or because the statement text was edited.
 */
package com.ibm.eNetwork.dba;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODChoice;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODThread;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HCheckboxGroup;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HFileDialog;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HPasswordField;
import com.ibm.eNetwork.HOD.common.gui.HRadioButton;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.common.gui.HTextArea;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.HOD.help.HelpSource;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * Modal dialog that owns the button row and forwards Run and Save to the StatementsPanel given at
 * construction; the fields themselves live in CfgSQLPanel.
 */
public class ConfigureSQLDlg extends HDialog
   implements HelpSource, ActionListener, KeyListener, WindowListener {

    private Environment env = null;
    private CfgSQLPanel  cfgSQLPanel;
    private HButton      runButton, saveButton, closeButton, helpButton;
    /**
     * Only one help listener is kept; adding another replaces it.
     */
    private HelpListener listener_;
    private StatementsPanel statementsPanel;

    /**
     * The buttons are created before the CfgSQLPanel because the panel's constructor may call
     * enableRunButton, which uses runButton and saveButton.
     */
    public ConfigureSQLDlg (Environment env, Frame frame, StatementsPanel statementsPanel, UserProperties cheesyProps, Properties savedProps) {
	    super (frame, true);

	    this.env = env;
	    this.statementsPanel = statementsPanel;
	    addHelpListener(this.env);
	    setLayout (new BorderLayout());

	    runButton  = new HButton(this.env.getMessage("dba", "RUN"));
	    runButton.setAccessDesc(this.env.getMessage("dba", "RUN_DESC"));
	    saveButton = new HButton(this.env.getMessage("dba", "SAVE"));
	    saveButton.setAccessDesc(this.env.getMessage("dba", "KEY_SAVE_DESC"));
	    closeButton= new HButton(this.env.getMessage("dba", "CLOSE"));
	    closeButton.setAccessDesc(this.env.getMessage("dba", "CLOSE_DESC"));
	    helpButton = new HButton(this.env.getMessage("dba", "HELP"));
	    helpButton.setAccessDesc(this.env.getMessage("dba", "HELP_DESC"));

	    Container panel1 = new HPanel(); // the bottom button panel
	    panel1.setLayout(new FlowLayout());
	    panel1.add(runButton);
	    panel1.add(saveButton);
	    panel1.add(closeButton);
	    panel1.add(helpButton);

		Container buttonPanel = new HPanel(); // holds the configuration panel
		buttonPanel.setLayout(new BorderLayout());

	    setLayout(new BorderLayout());
	    add("Center", buttonPanel);

	    // For spacing, add labels on West & East sides
	    add("West", new HLabel());
	    add("East", new HLabel());
	    add("South", panel1);

	    // Clicks and the Enter key both go through performAction, so the two input paths act the
	    // same way.
	    runButton.addActionListener(this);
	    saveButton.addActionListener(this);
	    helpButton.addActionListener(this);
	    closeButton.addActionListener(this);

	    runButton.addKeyListener(this);
	    saveButton.addKeyListener(this);
	    helpButton.addKeyListener(this);
	    closeButton.addKeyListener(this);

	    setBackground (HSystemColor.control);
	    setForeground (HSystemColor.controlText);

	    setResizable(false);

	    // Both buttons start disabled and are turned on only by enableRunButton, which the panel
	    // calls when there is statement text.
	    runButton.setEnabled(false);
	    saveButton.setEnabled(false);

		// The dialog is passed as both owner and myParent, so both panel fields point at this same
		// instance.
		cfgSQLPanel = new CfgSQLPanel(this, this, cheesyProps, savedProps);
	    this.setTitle(this.env.getMessage("dba", "SQL_STMT_TITLE"));
	    buttonPanel.add("Center", cfgSQLPanel);

	    // Pack must come before centering, because AWTUtil.center needs the final size to place
	    // the dialog.
	    pack ();

	    addWindowListener(this);
	    AWTUtil.center(this, frame);
    }

    /**
     * Shared handler for button clicks and Enter presses; it compares the event source against
     * each button, and a source that matches none of them is ignored.
     */
    private void performAction(EventObject e) {
	if (e.getSource() == runButton) {

		// Takes a snapshot of the fields before the worker thread starts, so edits made while the
		// statement runs do not change the run in progress.
		Properties cfgProps = cfgSQLPanel.getSQLProperties();

		// Run is disabled while the statement executes on a separate "DB" thread so it cannot be
		// started twice at once; the thread turns it back on when runIntegratedStatement returns.
		runButton.setEnabled(false);
		HODThread t = new HODThread("DB") {
			public void run() {
				statementsPanel.runIntegratedStatement(cfgProps, true);
				runButton.setEnabled(true);
			}
		};
		t.start();

	} else if (e.getSource() == saveButton) {
	        // Save uses a fresh snapshot of the same properties that Run would use.
	        Properties savedProps = cfgSQLPanel.getSQLProperties();
	        statementsPanel.saveStatement(savedProps);
	}
	else if (e.getSource() == closeButton) {
		processClose();
	}
	else if (e.getSource() == helpButton) {
            fireHelpEvent();
	}
    }

    /**
    * default processClose
    */
    public boolean processClose() {
            // Returns true after disposing, with no condition under which closing is refused.
            dispose();
            return true;
    }

    public void actionPerformed(ActionEvent e) {
	    performAction(e);
    }

    /**
     * Only Enter triggers an action; other keys are ignored.
     */
    public void keyPressed(KeyEvent e) {
	    if (e.getKeyCode() == KeyEvent.VK_ENTER)
	        performAction(e);
    }

    public void keyReleased(KeyEvent e) {
    }

    public void keyTyped(KeyEvent e) {
    }

    // Window event handling ----------------------------------------------------------------------

    public void windowOpened(WindowEvent event)      { }
    /**
     * The window close control disposes the dialog directly, with the same effect as the Close
     * button.
     */
    public void windowClosing(WindowEvent event)     { dispose(); }
    public void windowClosed(WindowEvent event)      { }
    public void windowIconified(WindowEvent event)   { }
    public void windowDeiconified(WindowEvent event) { }
    public void windowActivated(WindowEvent event)   { }
    public void windowDeactivated(WindowEvent event) { }

// HelpSource Interface Methods -------------------------------------------------------------------

   public void addHelpListener(HelpListener v) {
        listener_ = v;
   }

   public void removeHelpListener(HelpListener v) {
        // Clears the listener only if it is the one currently registered; removing any other
        // listener does nothing.
        if (listener_ == v)
            listener_ = null;
   }

   public void fireHelpEvent() {
        // Without a registered listener, a Help request has no effect.
        if (listener_ != null)
            listener_.helpRequest(new HelpEvent(this, getHelpContext()));
   }

    public int getHelpContext() {
        // Every help request carries context 0.
        return 0;
    }

    /**
     * Enables Save together with Run, so the two buttons always become available at the same
     * moment.
     */
    protected void enableRunButton() {
	runButton.setEnabled(true);
        saveButton.setEnabled(true);
    }

    /**
     * Panel holding every connection, statement and output field; it reports changes to the dialog
     * and builds the properties that Run and Save use.
     */
    protected static class CfgSQLPanel extends HPanel
        implements ItemListener, ActionListener, WindowListener,
                   TextListener {

		/**
		 * Both owner and myParent refer to the enclosing dialog: owner is used to reach its
		 * StatementsPanel and myParent to enable buttons and to dispose the dialog.
		 */
		private final ConfigureSQLDlg owner;
		private final String          JDBC_AS400	= "com.ibm.as400.access.AS400JDBCDriver";
        /**
         * The panel creates its own Environment for message lookups instead of reusing the
         * dialog's.
         */
        private Environment           env        	= null;
        private NCoDMsgLoader         nls		= null;
	    private GridBagLayout         gbLayout		= null;
	    private HTextField            txtUrl, txtDriver, txtUserid, txtFilename;
	    private HPasswordField        txtPassword;
	    private HODChoice             choDriver, choOutputtype, choOutfiletype;
	    private HTextArea             taStatement;
	    private HButton		      btnBrowse, btnSQLWizard;
	    private HCheckboxGroup        cbgOverAppend;
	    private HRadioButton	      rdoOverwrite, rdoAppend;
	    private HPanel		      pnlOverAppend;
	    /**
	     * Maps each driver display name to its driver class; populateJDBCDriverList builds it and
	     * setDriverClass reads it, so it must be built first.
	     */
	    private Hashtable		  driverList;
	    private HFrame		      frm;
	    private HDialog               dlgWarning;
	    private HButton               btnWarningOK, btnWarningCancel;
	    private HPanel                pnlWarningButtons;
	    private ConfigureSQLDlg       myParent;

		private int ANCHOR_EAST      = GridBagConstraints.EAST;
		private int ANCHOR_WEST      = GridBagConstraints.WEST;
		private int ANCHOR_CENTER    = GridBagConstraints.CENTER;
		private int ANCHOR_SOUTH     = GridBagConstraints.SOUTH;
		private int ANCHOR_NORTHWEST = GridBagConstraints.NORTHWEST;
		private int FILL_VERTICAL    = GridBagConstraints.VERTICAL;
		private int FILL_HORIZONTAL  = GridBagConstraints.HORIZONTAL;
		private int FILL_BOTH        = GridBagConstraints.BOTH;
        private int WIDTH_REMAINDER  = GridBagConstraints.REMAINDER;
        private int WIDTH_RELATIVE   = GridBagConstraints.RELATIVE;

        /**
         * One constraints object is reused for every cell; GridBagLayout keeps its own copy on
         * setConstraints, so later changes do not affect cells already added.
         */
        private GridBagConstraints gbc = new GridBagConstraints();
        private Insets             gbcInsets = new Insets(2,2,2,2);
        /**
         * Mirrors the output-type choice: true for index 0 (dialog), false for index 1 (file);
         * getSQLProperties turns it into "Display" or "File".
         */
        private boolean            isResultToDialog;

        /**
         * Resets fill and weights on every call so values from an earlier cell never carry over;
         * only position, span and anchor vary.
         */
        private void addComponent(HPanel p,
                 GridBagLayout l,
                 Component c,
                 int x, int y,
                 int width, int height,
                 int align)
        {
                gbc.fill      = GridBagConstraints.NONE;
            	gbc.weightx   = 0.0;
            	gbc.weighty   = 0.0;
            	gbc.insets    = gbcInsets;
            	gbc.gridx     = x;
            	gbc.gridy     = y;
            	gbc.gridwidth = width;
            	gbc.gridheight= height;
            	gbc.anchor    = align;
            	l.setConstraints(c, gbc);
				p.add(c);
        }

		/**
		 * Builds every field, fills in defaults from the user options, lays out the grid rows, and
		 * then overwrites the defaults with any values found in savedProps.
		 */
		CfgSQLPanel(ConfigureSQLDlg owner, ConfigureSQLDlg myParent, UserProperties cheesyProps, Properties savedProps){

           this.owner = owner;

	       this.env = Environment.createEnvironment();
	       this.nls = new NCoDMsgLoader("hod");
		   this.gbLayout = new GridBagLayout();
		   this.frm = new HFrame();
		   this.myParent = myParent;

	       btnSQLWizard = new HButton(env.getMessage("dba", "SQL_WIZARD_DOTS"));
	       btnSQLWizard.setAccessDesc(env.getMessage("dba", "SQL_WIZARD"));
	       btnSQLWizard.addActionListener(this);

		   // The placeholder URL stays only when the user options give an empty default URL or
		   // cannot be read.
		   txtUrl      	= new HTextField("jdbc:as400://[host]", 256);
		   txtUrl.setColumns(47);
           DbaOptions    dbaOpt  = null;
           Properties    drivers = null;
           String        strtmp  = null;
           // Any failure while reading user options is swallowed, which can leave dbaOpt or
           // drivers null; the code below handles both null cases.
           try {
              dbaOpt= cheesyProps.getMergedUserOptions(null);
              drivers= cheesyProps.getRegisteredDrivers(null);
              strtmp = dbaOpt.getDefaultURL();
              if (!"".equals(strtmp)) {txtUrl.setText(strtmp);}
           } catch (Exception excp) {}
           // An empty set means only the built-in supported drivers are listed.
           if (drivers == null) {drivers = new Properties();}

		   choDriver   = new HODChoice(378, true);
		   // The saved driver class under key "4" takes precedence as the default selection;
		   // savedProps itself must not be null.
		   populateJDBCDriverList(drivers, dbaOpt, (String)savedProps.get("4"));
		   choDriver.addItemListener(this);
		   txtDriver   = new HTextField(JDBC_AS400, 256);
		   txtDriver.setColumns(47);
		   // Replaces the AS400 class placed in txtDriver with the class of the selected driver
		   // whenever that name is found in driverList.
		   setDriverClass();
		   // With no user options, user and password start out empty.
		   txtUserid   = new HTextField(dbaOpt != null ? dbaOpt.getDefaultUser() : "", 256);
		   txtUserid.setColumns(47);
		   txtPassword = new HPasswordField(dbaOpt != null ? dbaOpt.getDefaultPassword() : "", 256);
		   txtPassword.setColumns(47);
		   txtPassword.setEchoChar('*');

		   taStatement = new HTextArea(4, 47);
		   taStatement.setAccessName(env.getMessage("dba", "SELECTED_SQL_STATEMENT"));
		   taStatement.setAccessDesc(env.getMessage("dba", "SELECTED_SQL_STATEMENT"));
		   taStatement.addTextListener(this);

		   // The order in which items are added sets the indexes: 0 is the dialog and 1 is the
		   // file, which updateOutputtypeComponents and the saved-target handling below depend on.
		   choOutputtype = new HODChoice(128, true);
		   choOutputtype.addItemListener(this);
		   choOutputtype.add(env.getMessage("dba", "DIALOG"));
		   choOutputtype.add(env.getMessage("dba", "FILE"));
		   isResultToDialog = true; // default to true

		   txtFilename = new HTextField("", 256);
		   txtFilename.setColumns(18);

		   btnBrowse = new HButton(nls.get("KEY_BROWSE"));
		   btnBrowse.setAccessDesc(nls.get("KEY_BROWSE_DESC"));
		   btnBrowse.addActionListener(this);

		   // These display strings are also what the Browse extension mapping selects and what is
		   // stored under "OutputFileType".
		   choOutfiletype = new HODChoice(126, false);
		   choOutfiletype.addItemListener(this);
		   choOutfiletype.removeAll();
		   choOutfiletype.add(env.getMessage("dba", "TEXT"));
		   choOutfiletype.add(env.getMessage("dba", "CSV"));
		   choOutfiletype.add(env.getMessage("dba", "WK1"));
		   choOutfiletype.add(env.getMessage("dba", "BIFF3"));
		   choOutfiletype.add(env.getMessage("dba", "BIFF4"));
		   choOutfiletype.add(env.getMessage("dba", "XML"));
		   choOutfiletype.add(env.getMessage("dba", "HTML"));

		   pnlOverAppend = new HPanel(new GridLayout(1,2));
           cbgOverAppend = new HCheckboxGroup();
           rdoOverwrite=new HRadioButton(nls.get("KEY_OVERWRITE"),cbgOverAppend, false);
           rdoOverwrite.setAccessDesc(nls.get("KEY_OVERWRITE"));
           // Append is the default selection; only a saved "overwrite" option changes it.
           rdoAppend =new HRadioButton(nls.get("KEY_APPEND"),cbgOverAppend,true);
           rdoAppend.setAccessDesc(nls.get("KEY_APPEND"));
           pnlOverAppend.add(rdoOverwrite);
           pnlOverAppend.add(rdoAppend);

		   this.setLayout(gbLayout);


		   // Row0: SQL wizard button
		   HLabel com0a = new HLabel("");
		   // Empty labels at columns 0 and 4 pad the row so the wizard button lines up with the
		   // field column.
		   addComponent(this, gbLayout, com0a, 0, 0, 1, 1, ANCHOR_WEST);
		   addComponent(this, gbLayout, btnSQLWizard, 1, 0, 1, 1, ANCHOR_WEST);
		   com0a = new HLabel("");
		   addComponent(this, gbLayout, com0a, 4, 0, WIDTH_REMAINDER, 1, ANCHOR_WEST);

		   // Row1: JDBC URL
		   HLabel com0 = new HLabel(env.getMessage("dba", "DB_URL"));
		   com0.setAccessDesc(env.getMessage("dba", "DB_URL"));
		   com0.createAssociation(txtUrl);
		   addComponent(this, gbLayout, com0, 0, 1, 1, 1, ANCHOR_WEST);
		   // The fields in rows 1 to 6 span from column 1 to the end of the row, while their
		   // labels stay in column 0.
		   addComponent(this, gbLayout, txtUrl, 1, 1, WIDTH_REMAINDER, 1, ANCHOR_WEST);

		   // Row2: JDBC Identifier
		   HLabel com0k = new HLabel(env.getMessage("dba", "JDBC_IDENTIFIER"));
		   com0k.setAccessDesc(env.getMessage("dba", "JDBC_IDENTIFIER"));
		   com0k.createAssociation(choDriver);
		   addComponent(this, gbLayout, com0k, 0, 2, 1, 1, ANCHOR_WEST);
		   addComponent(this, gbLayout, choDriver, 1, 2, WIDTH_REMAINDER, 1, ANCHOR_WEST);

	       // Row3: JDBC Class
		   HLabel com0j = new HLabel(env.getMessage("dba", "JDBC_CLASS"));
		   com0j.setAccessDesc(env.getMessage("dba", "JDBC_CLASS"));
		   com0j.createAssociation(txtDriver);
		   addComponent(this, gbLayout, com0j, 0, 3, 1, 1, ANCHOR_WEST);
		   addComponent(this, gbLayout, txtDriver, 1, 3, WIDTH_REMAINDER, 1, ANCHOR_WEST);

		   // Row4: USER_ID
		   HLabel com1 = new HLabel(env.getMessage("dba", "USER_ID"));
		   com1.setAccessDesc(env.getMessage("dba", "USER_ID"));
           com1.createAssociation(txtUserid);
		   addComponent(this, gbLayout, com1, 0, 4, 1, 1, ANCHOR_WEST);
		   addComponent(this, gbLayout, txtUserid, 1, 4, WIDTH_REMAINDER, 1, ANCHOR_WEST);

		   // Row5: PASSWORD_PROMPT
		   HLabel com2 = new HLabel(env.getMessage("dba", "PASSWORD_PROMPT"));
		   com2.setAccessDesc(env.getMessage("dba", "PASSWORD_PROMPT"));
		   com2.createAssociation(txtPassword);
		   addComponent(this, gbLayout, com2, 0, 5, 1, 1, ANCHOR_WEST);
		   addComponent(this, gbLayout, txtPassword, 1, 5, WIDTH_REMAINDER, 1, ANCHOR_WEST);

		   // Row6: DB_STATEMENT (text area showing 4 lines)
		   HLabel com3 = new HLabel(env.getMessage("dba", "DB_STATEMENT"));
		   com3.setAccessDesc(env.getMessage("dba", "DB_STATEMENT"));
		   com3.createAssociation(taStatement);
		   addComponent(this, gbLayout, com3, 0, 6, 1, 1, ANCHOR_WEST);
		   addComponent(this, gbLayout, taStatement, 1, 6, WIDTH_REMAINDER, 1, ANCHOR_WEST);

		   // Row7: DB_OUTPUT_RESULT_TO
		   HLabel com4 = new HLabel(env.getMessage("dba", "DB_OUTPUT_RESULT_TO"));
		   com4.setAccessDesc(env.getMessage("dba", "DB_OUTPUT_RESULT_TO"));
           com4.createAssociation(choOutputtype);
		   addComponent(this, gbLayout, com4, 0, 7, 1, 1, ANCHOR_WEST);
		   // The output choice takes a single cell so the file name, Browse button, file type and
		   // overwrite/append options can use columns 2 to 4 of rows 7 to 9.
		   addComponent(this, gbLayout, choOutputtype, 1, 7, 1, 1, ANCHOR_WEST);

		   HLabel com5 = new HLabel(env.getMessage("dba", "FILE_NAME_CAP"));
		   com5.setAccessDesc(env.getMessage("dba", "FILE_NAME_CAP"));
		   com5.createAssociation(txtFilename);
		   addComponent(this, gbLayout, com5, 2, 7, 1, 1, ANCHOR_EAST);
		   addComponent(this, gbLayout, txtFilename, 3, 7, 1, 1, ANCHOR_WEST);
		   addComponent(this, gbLayout, btnBrowse, 4, 7, WIDTH_REMAINDER, 1, ANCHOR_WEST);

		   HLabel com5b = new HLabel("");
		   addComponent(this, gbLayout, com5b, 0, 8, 1, 1, ANCHOR_WEST);

		   HLabel com6 = new HLabel(env.getMessage("dba", "FILE_TYPE_CAP"));
		   com6.setAccessDesc(env.getMessage("dba", "FILE_TYPE_CAP"));
		   com6.createAssociation(choOutfiletype);
		   addComponent(this, gbLayout, com6, 2, 8, 1, 1, ANCHOR_EAST);
		   addComponent(this, gbLayout, choOutfiletype, 3, 8, 1, 1, ANCHOR_WEST);
		   addComponent(this, gbLayout, new HLabel(""), 4, 8, WIDTH_REMAINDER, 1, ANCHOR_WEST);

		   addComponent(this, gbLayout, new HLabel(""), 0, 9, 1, 1, ANCHOR_WEST);
		   addComponent(this, gbLayout, new HLabel(""), 2, 9, 1, 1, ANCHOR_WEST);
		   addComponent(this, gbLayout, pnlOverAppend, 3, 9, 1, 1, ANCHOR_WEST);
		   addComponent(this, gbLayout, new HLabel(""), 4, 9, WIDTH_REMAINDER, 1, ANCHOR_WEST);

		   // disable the file info prompts since the 'dialog' option is default
		   this.filePanelSetEnabled(false);

		   String field;

		   // Saved values replace the defaults read from the user options; a missing key leaves
		   // the default in place.
		   field = (String)savedProps.get("3");
                if (field != null) {
                   txtUrl.setText(field);
                }

           field = (String)savedProps.get("1");
                if (field != null) {
                   txtUserid.setText(field);
                }
           field = (String)savedProps.get("2");
                if (field != null) {
                    txtPassword.setText(field);
                }

		   // Loading saved SQL text enables Run and Save at once, because a statement is already
		   // present.
		   field = (String)savedProps.get("sqlQueryTextFmt");
                if (field != null) {
                taStatement.setText(field);
                this.myParent.enableRunButton();
                }
                // Selecting an item from code does not fire an ItemEvent on an AWT Choice, so the
                // file controls are enabled by an explicit call.
                if ("File".equals(savedProps.get("OutputTarget"))) {
		           int index = 1; //File
                   choOutputtype.select(index);
		           updateOutputtypeComponents();
	            }
		   field = (String)savedProps.get("OutputFileName");
               if (field != null) {
                   txtFilename.setText(field);
                }

		   field = (String)savedProps.get("OutputFileType");
               if (field != null) {
                   // The file type is selected by its display text, which is the same text
                   // getSQLProperties stores.
                   choOutfiletype.select(field);
                }

			   // Any value other than "overwrite", including a missing one, keeps the Append
			   // default.
			   if ("overwrite".equals(savedProps.get("OutputFileOption"))) {
				   rdoOverwrite.setState(true);
              }
		}

		/**
		 * Draws a black outline with a raised 3D rectangle one pixel inside it.
		 */
		protected void myPaint (Graphics g) {
	        Dimension size = getSize ();
			g.setColor(Color.black);
			g.drawRect(0, 0, size.width -1, size.height -1);
			g.setColor(Color.lightGray);
			g.draw3DRect(1, 1, size.width-3, size.height-3, true);
		}

		/**
		 * Adds an 8-pixel margin on every side of the grid.
		 */
		public Insets getInsets () {
			return new Insets(8, 8, 8, 8);
		}

		/**
		 * Fills choDriver and driverList from the supported drivers plus the registered ones,
		 * sorted by text but keeping the last supported entry at the end, and selects the default.
		 * Assumes the supported list is not empty, since an empty list would make the index below
		 * -1.
		 */
		private void populateJDBCDriverList(Properties drivers,
											DbaOptions dbaOpt, String driver) {

			// Start filling in JDBC Driver drop down list
			Vector     driversChoice;
			String     last, name, driverClass; // name & driverClass for parsing
			String     defaultDriver, nativeName = "";
	        // The last supported entry is set aside and added back after sorting, so it always
	        // stays the final item; setDriverClass makes only that item's class editable.
	        driversChoice = Environment.getSupportedJDBCDrivers();
			last = (String)driversChoice.elementAt(driversChoice.size()-1);
			driversChoice.removeElementAt(driversChoice.size()-1);
	        // Registered drivers are added as "class=name" strings so they can be split again
	        // later at "=".
	        for (Enumeration e = drivers.keys(); e.hasMoreElements(); ) {
     		   name=(String)e.nextElement();
	           driverClass = drivers.getProperty(name, "");
			    driversChoice.addElement(driverClass+"="+name);
		       }

	        Vector sortedDrivers = new Vector();
	           // This is an insertion sort: each element is taken from the front and placed before
	           // the first larger one already sorted. For ["b","a","c"] the sorted list grows as
	           // [b], then [a,b], then [a,b,c]. The size is read once because the source list
	           // shrinks as the loop runs.
	           for(int i=0, dimensionSize=driversChoice.size(); i<dimensionSize; i++) {
				   String element = (String)driversChoice.elementAt(0);
				   driversChoice.removeElementAt(0);
				   boolean inserted = false;
				   for(int j=0; j<sortedDrivers.size(); j++) {
					   if(element.compareTo((String)sortedDrivers.elementAt(j)) < 0) {
						   sortedDrivers.insertElementAt(element, j);
						   inserted = true;
						   break;
	                   }
	              }
	               if(inserted == false) {
					   sortedDrivers.addElement(element);
	               }
	           }

	        sortedDrivers.addElement(last);
	        // The default driver class comes from the saved class first, then from the user
	        // options, and finally falls back to an empty string.
	        defaultDriver = driver;
	        if(defaultDriver == null && dbaOpt != null) {
	           defaultDriver = dbaOpt.getDefaultDriver();
	        }
	        if (defaultDriver == null) {
	           defaultDriver = "";
	        }

			driverList = new Hashtable();
	        for(int i=0, dimensionSize=sortedDrivers.size(); i<dimensionSize; i++) {
	            // Each entry is split at "=" and the boolean argument selects which part is
	            // returned, giving the display name and the driver class.
	            name=DefaultLoginPanel.parseString((String)sortedDrivers.elementAt(i),
												    true, "=");
	            driverClass=DefaultLoginPanel.parseString((String)sortedDrivers.elementAt(i),
														    false, "=");
				driverList.put(name, driverClass);
	            // Find the required one to be default
	            if (driverClass.compareTo(defaultDriver) == 0) {
	                nativeName = name;
				}
	            else if( ("".equals(defaultDriver)) && ("".equals(nativeName)) ) {
	                nativeName = name;
	                defaultDriver = driverClass;
	            }

	            choDriver.add(name);
	        }
	        choDriver.select(nativeName);

		}

		/**
		 * Copies the selected driver's class into txtDriver; a name that is not in driverList
		 * leaves both the text and its enabled state unchanged.
		 */
		private void setDriverClass() {
			String name = choDriver.getHSelectedItem();
			String driverClass=(String)driverList.get(name);
			if(driverClass != null) {
				txtDriver.setText(driverClass);
			//Make class editable only if the last entry is selected
				if(choDriver.getSelectedIndex()==(choDriver.getItemCount()-1)) {
					txtDriver.setEnabled(true);
				}
				else {
					txtDriver.setEnabled(false);
				}
			}
		}

		/**
		 * Driver changes react only to SELECTED events, so a deselection does not overwrite the
		 * class field a second time.
		 */
		public void itemStateChanged(ItemEvent e) {
			Object source = e.getSource();
			if(source == choDriver) {
				if(e.getStateChange() == ItemEvent.SELECTED)
					setDriverClass();
			}
			else if(source == choOutputtype ) {
				updateOutputtypeComponents();
			}
			else if (source == choOutfiletype) {
				updateRdoAppend();
			}
		}

		/**
		 * Any edit of the statement text enables Run and Save; nothing here disables them again.
		 */
		public void textValueChanged(TextEvent e) {
		   this.myParent.enableRunButton();
		}

		public void actionPerformed(ActionEvent e) {
			Object source = e.getSource();
	        // A new warning dialog with new buttons is built on every wizard click.
	        if (source == btnSQLWizard) {
				dlgWarning = new HDialog(frm, nls.get("KEY_WARNING"), true);
				dlgWarning.setLayout(new BorderLayout());
	            btnWarningOK = new HButton(nls.get("KEY_CONTINUE_DOTS"));
	            btnWarningOK.addActionListener(this);
	            btnWarningCancel = new HButton(nls.get("KEY_CANCEL"));
	            btnWarningCancel.addActionListener(this);
				pnlWarningButtons = new HPanel();
	            pnlWarningButtons.add(btnWarningOK);
	            pnlWarningButtons.add(btnWarningCancel);

	            dlgWarning.add("Center", new HLabel(nls.get("KEY_CONTINUE_OVERWRITE")));
	            dlgWarning.add("South", pnlWarningButtons);
	            dlgWarning.pack();
	            AWTUtil.center(dlgWarning, frm);
				dlgWarning.show();
            }
            else if (source == btnWarningOK) {
				// Listeners are removed from these buttons because the next wizard click builds
				// new ones; the old buttons then stop reaching this handler.
				btnWarningOK.removeActionListener(this);
	            btnWarningCancel.removeActionListener(this);
				dlgWarning.dispose();
	            // The configuration dialog is closed before the wizard opens, so any unsaved field
	            // values are dropped.
	            myParent.dispose();
		   		owner.statementsPanel.openWizard();
	        }
	        else if (source == btnWarningCancel) {
				btnWarningOK.removeActionListener(this);
	            btnWarningCancel.removeActionListener(this);
	            dlgWarning.dispose();
			}
			else if (source == btnBrowse) {
	            // The directory and file are read back right after show; a cancelled or blank
	            // choice leaves every field as it was.
	            HFileDialog fdlg = new HFileDialog(frm, nls.get("KEY_BROWSE"), 0);
	            fdlg.pack();
				AWTUtil.center(fdlg, frm);
	            fdlg.show();
	            String dir =fdlg.getDirectory();
	            String file=fdlg.getFile();

				if (file == null || dir == null || file.trim().equals("")) {
					return;
				}

				String fullFilePath = "";
		        // The extension is matched in lower case, so "Report.XLS" selects BIFF4 and
		        // "a.HTM" selects HTML; unknown extensions fall back to TEXT.
		        String lcFile = file.toLowerCase();
				if (lcFile.endsWith(".csv"))
					choOutfiletype.select(env.getMessage("dba", "CSV"));
		        else if (lcFile.endsWith(".wk1"))
		            choOutfiletype.select(env.getMessage("dba", "WK1"));
		        else if (lcFile.endsWith(".xls"))
		            choOutfiletype.select(env.getMessage("dba", "BIFF4"));
		        else if (lcFile.endsWith(".xml"))
		            choOutfiletype.select(env.getMessage("dba", "XML"));
	            else if ((lcFile.endsWith(".html"))||(lcFile.endsWith(".htm")))
		            choOutfiletype.select(env.getMessage("dba", "HTML"));
		        else
		            choOutfiletype.select(env.getMessage("dba", "TEXT"));
		        updateRdoAppend();

				// need the full path here
				fullFilePath = dir + file;
				txtFilename.setText(fullFilePath);
				new String(txtFilename.getText());
			}
		}

		// Generic method for displaying HOD dialogs
		private void postHODDialog(String msg)
		{

			// Shows a modal message box with a single OK button, centered on the screen.
			HODDialog errorDlg = new HODDialog(msg, this.frm);
			errorDlg.setModal(true);
	        HButton btn = new HButton(env.nls("KEY_OK"));

		    errorDlg.addButton(btn);
		    errorDlg.setTitle(env.nls("KEY_HOD"));
		    errorDlg.pack();
			AWTUtil.center(errorDlg);
		    errorDlg.show();
		}

		private void updateOutputtypeComponents() {
			// Indexes 0 and 1 follow the order in which items were added to choOutputtype; any
			// other index changes nothing.
			int index = choOutputtype.getSelectedIndex();
			if (index == 0) { 	// select Dialog
		       isResultToDialog = true;
		       filePanelSetEnabled(false);
	        }
	        if (index == 1) {	// select File
		       isResultToDialog = false;
		       filePanelSetEnabled(true);
	           updateRdoAppend();
	        }
		}

		/**
		 * Enables or disables the file name, file type, overwrite/append and Browse controls
		 * together, so they are always all on or all off.
		 */
		private void filePanelSetEnabled(boolean isEnabled) {
			txtFilename.setEnabled(isEnabled);
	        choOutfiletype.setEnabled(isEnabled);
	        rdoOverwrite.setEnabled(isEnabled);
	        rdoAppend.setEnabled(isEnabled);
	        btnBrowse.setEnabled(isEnabled);
		}

		private void updateRdoAppend()
	    {
	       // Both radios are disabled only while the file controls are off, and then nothing
	       // changes; otherwise only Append is re-enabled and Overwrite is left as it is.
	       if (!rdoOverwrite.isEnabled()&&!rdoAppend.isEnabled()) {
		          return; // disabled
           }
	       rdoAppend.setEnabled(true);
	    }

		/**
		 * Returns a new Properties on each call; the keys match those the constructor reads from
		 * savedProps.
		 */
		Properties getSQLProperties() {
			Properties props = new Properties();
            props.put("1", txtUserid.getText());
            props.put("2", txtPassword.getText());
			props.put("3", txtUrl.getText());
			props.put("4", txtDriver.getText());
			props.put("sqlQueryTextFmt", taStatement.getText());
			// The constructor selects the file target only for "File", so "Display" and any other
			// value both mean the dialog.
			props.put("OutputTarget", isResultToDialog ? "Display" : "File");
			props.put("OutputFileName" , txtFilename.getText());
			props.put("OutputFileOption", rdoOverwrite.getState() ? "overwrite" : "append");
			props.put("OutputFileType", choOutfiletype.getHSelectedItem());
			return props;
		}

		// Window event handling -------------------------------------------------------------------

	    public void windowOpened(WindowEvent event)      { }
	    public void windowClosing(WindowEvent event)     {
		    Object source = event.getSource();
	        // Closing the warning window cleans up the same way as Cancel; windows other than the
	        // warning dialog are ignored.
	        if ((dlgWarning != null)&&((HDialog)source == dlgWarning)) {
				btnWarningOK.removeActionListener(this);
	            btnWarningCancel.removeActionListener(this);
	            dlgWarning.dispose();
            }
	    }
	    public void windowClosed(WindowEvent event)      { }
	    public void windowIconified(WindowEvent event)   { }
	    public void windowDeiconified(WindowEvent event) { }
	    public void windowActivated(WindowEvent event)   { }
	    public void windowDeactivated(WindowEvent event) { }
    }
}
