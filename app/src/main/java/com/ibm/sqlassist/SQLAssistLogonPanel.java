package com.ibm.sqlassist;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HFileDialog;
import com.ibm.eNetwork.dba.BIDIoption;
import com.ibm.sqlassist.common.ConnectEvent;
import com.ibm.sqlassist.common.ConnectListener;
import com.ibm.sqlassist.common.DatabaseObject;
import com.ibm.sqlassist.common.ImagePanelComponent;
import com.ibm.sqlassist.common.JPanelComponent;
import com.ibm.sqlassist.common.NotebookTabPanelComponent;
import com.ibm.sqlassist.common.SQLAssistStrings;
import com.ibm.sqlassist.common.SwingWorker;
import com.ibm.sqlassist.common.Utilities;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * This panel allows the user to specify the data needed to do a Logon to a
 * database.
 * <p>
 * The TITLE is the name which appears on the notebook tab.
 * <p>
 * When the Server field is empty, the getFillName() method is invoked to
 * supply a default value for the selected driver.
 */

public class SQLAssistLogonPanel extends NotebookTabPanelComponent implements
		ActionListener, KeyListener, ItemListener, Runnable {
	private String login = "";
	private String password = "";
	private String server = "";
	private String driver = "";
	private boolean autoFillDatabaseName = true;
	private Vector autoFillDatabaseNames = new Vector();
	private boolean closeDatabaseConnection = true;
	private boolean forceLogon = false;
	private Image image;
	private Vector jdbcDrivers = new Vector();
	private boolean promptSchemasAtLogon = false;
	private int queryTimeout = 0;
	private boolean supportDisconnect = true;
	private boolean supportSchema = true;
	DatabaseObject logonDatabase;
	private JTextField loginTF;
	private JPasswordField passwordTF;
	private JTextField serverTF;
	private JComboBox driverComboBox;
	private JTextField driverTF;
	private boolean supportEditTableFilter = false;
	private String tableFilter = "";
	private JTextField tableFilterTF;
	private JTextField trustStoreTF;
	private JPasswordField trustStorePasswordTF;

	private JButton connectButton;
	private JButton disconnectButton;
	private JButton browseButton;

	private transient Vector eventList = new Vector();
	public static final String TITLE = SQLAssistStrings
			.getText(SQLAssistStrings.NotebookLogonTab);

	private SwingWorker myConnectWorker = null;
	private SwingWorker myDisconnectWorker = null;

	private Environment env;

	private static final String copyright = "Licensed Materials -- Property of Example Corp\n"
			+ "(c) Copyright Example Corporation, 1999.\n"
			+ "All Rights Reserved.\n"
			+ "US Government Users Restricted Rights -\n"
			+ "Use, duplication or disclosure restricted by\n"
			+ "GSA ADP Schedule Contract with Example Corp.";

	private final static String TRUSTSTORE_FILE_PROPERTY = "javax.net.ssl.trustStore";
	private final static String TRUSTSTORE_PASSWORD_PROPERTY = "javax.net.ssl.trustStorePassword";

	/**
	 * SQLAssistLogon constructor (Do not modify this).
	 * <P>
	 * Note: The SQLAssistPanel Parent will build the Logon Panel.
	 * </p>
	 */
	public SQLAssistLogonPanel(SQLAssistPanel panel) {
		super(panel, TITLE);
		setDisplayWhen(0);
		jdbcDrivers = Environment.getSupportedJDBCDrivers();
	}

	/**
	 * Process action events.
	 */
	public void actionPerformed(ActionEvent ev) {
		setStatus();
		if (ev.getSource().equals(connectButton)) {
			if (env.getJSSEOptionForISeries()) {
				// Check fields for override truststore/password properties
				Properties props = System.getProperties();
				// The truststore values are written into the JVM-wide system properties before the
				// connect starts, so they affect every SSL connection the process makes
				// afterwards, not only this logon.
				if (trustStoreTF.getText() != null) {
					props.put(TRUSTSTORE_FILE_PROPERTY,
							trustStoreTF.getText());
				}
				if (trustStorePasswordTF.getText() != null) {
					props.put(TRUSTSTORE_PASSWORD_PROPERTY, trustStorePasswordTF
							.getText());
				}
				// Sets the whole properties object back. getProperties returns the live object, so
				// the puts above already took effect.
				System.setProperties(props);
			}
			processConnect();
		} else if (ev.getSource().equals(disconnectButton)) {
			processDisconnect();
		} else if (ev.getSource().equals(browseButton)) {
			String filePath = showFileDialog(env.getMessage("hod", "KEY_JSSE_SETUP"), trustStoreTF.getText());
			if (filePath != null) {
				trustStoreTF.setText(filePath);
			}
		} else {
			setText();
		}
	}

	/**
	 * Add ConnectListener.
	 * 
	 * @param listener
	 *            com.ibm.sqlassist.common.ConnectListener
	 */
	public synchronized void addConnectListener(ConnectListener listener) {
		// add the listener to the vector list
		eventList.addElement(listener);
	}

	/**
	 * addNotify method comment.
	 */
	public void addNotify() {
		super.addNotify();
		// make sure the server textfield has the focus!
		serverTF.requestFocus();
	}

	/**
	 * Fills the Server field with the default name for the selected driver
	 * when the field is empty.
	 */
	private void autoFillDatabaseName() {
		if (getAutoFillDatabaseName() == false)
			return;
		// The default list is built lazily, the first time a fill is needed.
		if (getAutoFillDatabaseNames().size() == 0)
			initAutoFillDatabaseName();
		if (serverTF.getText() == null || serverTF.getText().equals("")) {
			serverTF.setText(getFillName());
			server = serverTF.getText();
		}
	}

	/**
	 * build panel. (Must add all sub-components here)
	 * <P>
	 * Note that this will be rarely overridden, but automate the build process
	 * so that the individual component panels are more responsible for their
	 * building.
	 * </p>
	 */
	public synchronized void build() {
		env = Environment.createEnvironment();
		loginTF = new JTextField();
		passwordTF = new JPasswordField();
		serverTF = new JTextField();
		driverComboBox = new JComboBox();
		driverTF = new JTextField();
		tableFilterTF = new JTextField();
		trustStoreTF = new JTextField();
		trustStorePasswordTF = new JPasswordField();
		browseButton = new JButton(env.getMessage("dba", "BROWSE"));
		browseButton.getAccessibleContext().setAccessibleDescription(env.getMessage("dba", "BROWSE_DESC"));
		connectButton = new JButton(SQLAssistStrings
				.getText(SQLAssistStrings.LogonConnectButton));
		connectButton.getAccessibleContext().setAccessibleDescription(
				SQLAssistStrings.getText(SQLAssistStrings.LogonConnectButton));

		if (getSupportDisconnect()) {
			disconnectButton = new JButton(SQLAssistStrings
					.getText(SQLAssistStrings.LogonDisconnectButton));
			disconnectButton.getAccessibleContext().setAccessibleDescription(
					SQLAssistStrings
							.getText(SQLAssistStrings.LogonDisconnectButton));
		}

		ImagePanelComponent root = new ImagePanelComponent(getResource(),
				TITLE, null);
		if (image != null)
			root.add("West", new JLabel(new ImageIcon(image)));

		JPanelComponent instructionsPanel = new JPanelComponent(
				SQLAssistStrings
						.getText(SQLAssistStrings.LogonPanelInstructions), 15);

		JPanel fieldsPanel = new JPanel();
		GridLayout gridLayout = new GridLayout(3, 1, 10, 10);
		fieldsPanel.setLayout(gridLayout);

		JPanelComponent component;
		JPanelComponent subcomponent;

		// -----------------------------------------
		component = new JPanelComponent(SQLAssistStrings
				.getText(SQLAssistStrings.LogonDatabaseURL), 5); // DatabaseURL_LABEL
		component.getLabel().getAccessibleContext().setAccessibleDescription(env.getMessage("dba", "DatabaseURL_Label_DESC"));
		component.add("Center", serverTF);
		component.getLabel().setLabelFor(serverTF);
		fieldsPanel.add(component);

		component.getLabel().setLabelFor(serverTF);

		JPanel userPanel = new JPanel();
		userPanel.setLayout(new GridLayout(1, 2, 10, 10));
		
		subcomponent = new JPanelComponent(SQLAssistStrings
				.getText(SQLAssistStrings.LogonUserLogin), 5); // USER_ID_LABEL
		subcomponent.add("Center", loginTF);
		subcomponent.getLabel().getAccessibleContext().setAccessibleDescription(env.getMessage("dba", "USER_ID_DESC"));
		userPanel.add(subcomponent);
		subcomponent.getLabel().setLabelFor(loginTF);
		
		subcomponent = new JPanelComponent(SQLAssistStrings
				.getText(SQLAssistStrings.LogonPassword), 5); // PASSWORD_PROMPT
		subcomponent.add("Center", passwordTF);
		subcomponent.getLabel().getAccessibleContext().setAccessibleDescription(env.getMessage("dba", "PASSWORD_PROMPT_DESC"));
		passwordTF.setEchoChar('*');
		userPanel.add(subcomponent);
		fieldsPanel.add(userPanel);
		subcomponent.getLabel().setLabelFor(passwordTF);
		
		//--------------------------------------
		JPanel tempDriverPanel = new JPanel();
		tempDriverPanel.setLayout(new GridLayout(1, 2, 10, 10));


		JPanelComponent driverPanelComponent = new JPanelComponent(SQLAssistStrings
				.getText(SQLAssistStrings.LogonDriverID), 5);
		// -----------------------------------------			
		tempDriverPanel.add(driverPanelComponent);
		
		driverPanelComponent.getLabel().getAccessibleContext()
				.setAccessibleDescription(env.getMessage("dba", "Driver_Label_DESC"));
		driverPanelComponent.getLabel().setLabelFor(driverComboBox);
		
		// Add the display names of the supported drivers
		int driverSize = getJdbcDrivers().size();
		String displayDriverName;
		for (int i = 0; i < driverSize; i++) {
			displayDriverName = Utilities.parseString(
					(String) getJdbcDrivers().elementAt(i), true, "=");
			driverComboBox.addItem(displayDriverName);
		}

		driverPanelComponent.add("Center", driverComboBox);

		JPanelComponent tempOtherDriverPanel = new JPanelComponent(
				SQLAssistStrings.getText(SQLAssistStrings.LogonOtherDriver), 5);
				tempOtherDriverPanel.getLabel().getAccessibleContext().setAccessibleDescription(env.getMessage("dba", "OtherDriver_Label_DESC"));
		tempOtherDriverPanel.add("Center", driverTF);
		tempDriverPanel.add(tempOtherDriverPanel);
		tempOtherDriverPanel.getLabel().setLabelFor(driverTF);

		fieldsPanel.add(tempDriverPanel);
		
		// Add TABLE_FILTER UI Field
		JPanel tempTableFilterPanel = new JPanel();
		if (supportEditTableFilter) {
			// The grid starts with 3 rows, and each optional section adds one row before its panel
			// is added, so the rows stay stacked vertically.
			gridLayout.setRows(gridLayout.getRows() + 1);
			tempTableFilterPanel.setLayout(new GridLayout(1, 1, 10, 10));
			JPanelComponent tempTableFilterPanelComponent = new JPanelComponent(env.getMessage("dba", "TABLE_FILTER_NOCOLON"), 5);
			tempTableFilterPanelComponent.add("Center", tableFilterTF);
			tempTableFilterPanel.add(tempTableFilterPanelComponent);
			tempTableFilterPanelComponent.getLabel().getAccessibleContext().setAccessibleDescription(env.getMessage("dba", "TABLE_FILTER_DESC"));
			tempTableFilterPanelComponent.getLabel().setLabelFor(tableFilterTF);


			fieldsPanel.add(tempTableFilterPanel);
		}
		
		// Adding JSSE UI Fields for iSeries
		JPanel tempJSSEOptionPanel = new JPanel();
		if (env.getJSSEOptionForISeries()) {
			gridLayout.setRows(gridLayout.getRows() + 1); 
			tempJSSEOptionPanel.setLayout(new GridLayout(1, 2, 10, 10));
			JPanelComponent tempTrustStorePanelComponent = new JPanelComponent(env.getMessage("hod", "KEY_JSSE_KS_FILE_PATH"), 5);
			tempTrustStorePanelComponent.add("Center", trustStoreTF);
			tempTrustStorePanelComponent.add("East", browseButton);
			browseButton.addActionListener(this);
			tempTrustStorePanelComponent.getLabel().getAccessibleContext().setAccessibleDescription(env.getMessage("hod", "KEY_JSSE_KS_FILE_PATH_DESC"));	
			tempJSSEOptionPanel.add(tempTrustStorePanelComponent);
			tempTrustStorePanelComponent.getLabel().setLabelFor(trustStoreTF);
			
			JPanelComponent tempTustStorePasswordPanelComponent = new JPanelComponent(env.getMessage("hod", "KEY_JSSE_KS_PASSWORD"), 5);
			tempTustStorePasswordPanelComponent.add("Center",trustStorePasswordTF);
			tempTustStorePasswordPanelComponent.getLabel().getAccessibleContext().setAccessibleDescription(env.getMessage("hod", "KEY_JSSE_KS_PASSWORD_DESC"));
			trustStorePasswordTF.setEchoChar('*');
			tempJSSEOptionPanel.add(tempTustStorePasswordPanelComponent);
			tempTustStorePasswordPanelComponent.getLabel().setLabelFor(trustStorePasswordTF);
			
			fieldsPanel.add(tempJSSEOptionPanel);
		}	

		instructionsPanel.add("Center", fieldsPanel);

		JPanel buttonContainerPanel = new JPanel();

		JPanel buttonPanel = new JPanel();
		if (disconnectButton != null)
			buttonPanel.setLayout(new GridLayout(1, 2, 10, 10));
		else
			buttonPanel.setLayout(new GridLayout(1, 1, 10, 10));
		buttonPanel.add(connectButton);

		if (disconnectButton != null) {
			disconnectButton.addActionListener(this);
			buttonPanel.add(disconnectButton);
		}

		buttonContainerPanel.setLayout(new BorderLayout());
		buttonContainerPanel.add("East", buttonPanel);

		JPanel centerPanel = new JPanel();
		centerPanel.setLayout(new BorderLayout(15, 15));

		Box verticalBox = Box.createVerticalBox();
		/* wrap the instructions panel with blank vertical space */
		verticalBox.add(Box.createVerticalStrut(20));
		verticalBox.add(instructionsPanel);
		verticalBox.add(Box.createVerticalStrut(20));

		centerPanel.add(verticalBox, BorderLayout.NORTH);
		centerPanel.add(buttonContainerPanel, BorderLayout.CENTER);

		JPanel borderPanel = new JPanel(new BorderLayout());
		/* wrap the center panel with horizontal borders */
		borderPanel.add(centerPanel, BorderLayout.CENTER);
		borderPanel.add(Box.createHorizontalStrut(10), BorderLayout.WEST);
		borderPanel.add(Box.createHorizontalStrut(10), BorderLayout.EAST);

		JPanel northPanel = new JPanel();
		northPanel.setLayout(new BorderLayout());
		northPanel.add(borderPanel, BorderLayout.NORTH);
		root.add(northPanel);

		add("Center", root);
		add("South", buildStatusbarPanel());

		loginTF.addActionListener(this);
		passwordTF.addActionListener(this);
		serverTF.addActionListener(this);
		driverTF.addActionListener(this);
		if (supportEditTableFilter)
			tableFilterTF.addActionListener(this);
		loginTF.addKeyListener(this);
		passwordTF.addKeyListener(this);
		serverTF.addKeyListener(this);
		driverTF.addKeyListener(this);
		if (supportEditTableFilter)
			tableFilterTF.addKeyListener(this);

		// The parent build runs after all child components and listeners are in place. The combo
		// item listener is added only afterwards, so filling the combo above does not trigger
		// itemStateChanged.
		super.build();

		driverComboBox.addItemListener(this);
		connectButton.addActionListener(this);
		autoFillDatabaseName();

		logonEnabled(true);

		connectButton.requestFocus();
		// With force logon, the connect starts straight from build with no user action.
		if (getForceLogon())
			processConnect();
	}

	/**
	 * Connect finished.
	 */
	public void connectFinished() {
		// Returns early when there is no database. This covers the null result from the worker.
		if (logonDatabase == null)
			return;
		if (logonDatabase.isUserPasswordInvalid() == true) {
			getResource()
					.displayExceptionDialog(
							Utilities.getText(
									SQLAssistStrings.LogonUsernamePasswordMessage,
									new Object[] { getServer() }));
			logonEnabled(true);
			logonDatabase = null;
			getResource().getQuery().setDatabase(null);
			return;
		}
		if (logonDatabase.anyOtherConnectionError() == true) {
			getResource().displayExceptionDialog(
					logonDatabase.getSQLExceptionMessage());
			logonEnabled(true);
			logonDatabase = null;
			getResource().getQuery().setDatabase(null);
			return;
		}
		// Zero tables counts as a failed logon unless schemas will be prompted for. The message
		// depends on whether a table filter that the user can edit is set.
		if (logonDatabase.getTables().size() == 0
				&& logonDatabase.isValidToPromptForSchemasAtLogon() == false) {
			Object[] args = { getServer() };
			String errorMessage;
			// a table filter is set, so report that no tables matched it
			if (supportEditTableFilter && tableFilter != null
					&& tableFilter.length() != 0) {
				errorMessage = MessageFormat.format(env.getMessage(
						"dba", "LOGON_NO_MATCHING_TABLES"), args);
			} else {
				errorMessage = Utilities.getText(
						SQLAssistStrings.LogonNoTablesMessage, args);
			}
			getResource().displayExceptionDialog(errorMessage);
			logonEnabled(true);
			logonDatabase = null;
			// Unlike the error paths above, which only clear the database, this path resets the
			// whole query.
			getResource().getQuery().reset();
			return;
		}

		Vector localEventList;

		logonEnabled(false);
		setStatus(Utilities.getText(
				SQLAssistStrings.LogonConnectionOKMessage,
				new Object[] { server }));
		getResource().processLogon(logonDatabase);

		if (getResource().getNotebook().getTables().isBuilt() == false)
			getResource().getNotebook().getTables().build();
		getResource().getNotebook().getTables().populateTables();
		// Listeners are copied under the lock and then called outside it, so a listener can add or
		// remove listeners without causing a ConcurrentModificationException or a deadlock.
		synchronized (eventList) {
			localEventList = (Vector) eventList.clone();
		}
		// This event is replaced right away by one that carries the query's login.
		ConnectEvent ee = new ConnectEvent(this, login);
		ee = new ConnectEvent(this, getResource().getQuery().getLogin());
		for (int i = 0; i < localEventList.size(); i++)
			((ConnectListener) localEventList.elementAt(i)).connected(ee);
		if (logonDatabase.isValidToPromptForSchemasAtLogon() == true
				&& getSupportSchema() == true
				&& getResource().getNotebook().getTables() != null
		)
			getResource().getNotebook().getTables().processSchemaButton();

	}

	/**
	 * Disconnect finished.
	 */
	public void disconnectFinished() {

		Vector localEventList;
		getResource().getButtonArea().setButtonEnabled("3", false);
		logonDatabase = null;
		logonEnabled(true);
		getResource().getNotebook().getTables().populateTables();

		getResource().reset();
		getResource().refresh();
		setStatus();
		getResource().processDisconnect();

		synchronized (eventList) {
			localEventList = (Vector) eventList.clone();
		}
		ConnectEvent ee = new ConnectEvent(this, getResource().getQuery()
				.getLogin());
		for (int i = 0; i < localEventList.size(); i++)
			((ConnectListener) localEventList.elementAt(i)).disconnected(ee);

	}

	/**
	 * Runs on the SwingWorker thread, or through invokeMethodWithWaitCursor, and must not touch
	 * Swing components directly; status goes through doSetStatus. Returns null when the schema
	 * lookup failed in a way that was already reported, otherwise the database object, which may
	 * still be only partly filled.
	 */
	final Object doConnectWork() {
		DatabaseObject tempDatabase = null;
		try {
			String options = "";
			// The server string is lower-cased with Locale.US only to detect "as400"; the original
			// case is what gets used to connect.
			String tempServer = (new String(server)).toLowerCase(Locale.US);

			/* Take care of BIDI JDBC options for AS/400 */
			if (BIDIoption.isBIDISystem() && tempServer.indexOf("as400") >= 0) {
				// Options are added to the end of the server URL as ";key=value" pairs, and only
				// on BIDI systems whose URL contains as400. The numeric ordering choice follows
				// the "roundtrip" property, which defaults to true.
				options += ";bidi string type=5;bidi implicit reordering=false";
				if (Boolean.valueOf(
						getResource().getProperties().getProperty("roundtrip",
								"true")).booleanValue()) {
					options += ";bidi numeric ordering=true";
				} else {
					options += ";bidi numeric ordering=false";
				}
			}
			//trim the driver value
			if (driver!=null){
				driver = driver.trim();
			}
			tempDatabase = new DatabaseObject(login, password, driver, server
					+ options);
			tempDatabase.setPromptSchemasAtLogon(getPromptSchemasAtLogon());

			tempDatabase.setTable_Type(getResource().getQuery()
					.getTable_Type());
			tempDatabase.setTableFilter(tableFilter);

			getResource().getQuery().setLogin(login);
			getResource().getQuery().setPassword(password);
			getResource().getQuery().setDriver(driver);
			getResource().getQuery().setServer(server);
			getResource().getQuery().setTableFilter(tableFilter);
			if (getSupportSchema()) {
				boolean schemaException = false;
				// A stored schema of ";" stands for "no schema filter". Any other non-null stored
				// schema is used as the filter first; otherwise the upper-cased login is tried.
				if (getResource().getQuery().getSchema() != null
						&& !getResource().getQuery().getSchema().equals(";"))
					retrieveSchemas(tempDatabase, getResource().getQuery()
							.getSchema());
				else {
					try {
						retrieveSchemas(tempDatabase, login.toUpperCase());
						getResource().getQuery().setSchema(
								login.toUpperCase()); // note: ok to setSchema
														// to empty here
					} catch (UnsatisfiedLinkError JLE) {
						handleException(JLE);
						return null;
					} catch (SQLException SQLE) {
						handleException(SQLE);
						return null;
					} catch (RuntimeException RE) {
						handleException(RE);
						return null;
					} catch (Exception E) {
						schemaException = true;
					}
					// No tables under the login schema also counts as a failure, which triggers
					// the unfiltered retry unless the user will be prompted for schemas.
					if (tempDatabase != null
							&& tempDatabase.getTables() != null
							&& tempDatabase.getTables().size() == 0)
						schemaException = true;
					if (schemaException == true) {
						// Errors from this retry are not caught here; they reach the outer catch,
						// which reports them and still returns tempDatabase.
						if (tempDatabase == null	|| tempDatabase.isValidToPromptForSchemasAtLogon() == false) {
							retrieveSchemas(tempDatabase, ";");
							getResource().getQuery().setSchema(";");
						}
					}
				}
			}
			else {
				doSetStatus(SQLAssistStrings
						.getText(SQLAssistStrings.LogonRetrievingDBDetailsMessage));
				tempDatabase.retrieveTables(null, getResource().getQuery()
						.getTableNamePattern());
			}
		} catch (Exception ex) {
			handleException(ex);
		}
		// Also reached after the outer catch, so a non-null object can come back after an error
		// has been reported. connectFinished checks the error flags on it.
		return tempDatabase;
	}

	/**
	 * doSetStatus method.
	 * 
	 * @param msg
	 *            java.lang.String
	 */
	public void doSetStatus(final String msg) {
		Runnable r = new Runnable() {
			public void run() {
				setStatus(msg);
			}
		};
		SwingUtilities.invokeLater(r);
	}

	/**
	 * Get auto fill database name option.
	 * 
	 * @return Auto Fill database name.
	 */
	public boolean getAutoFillDatabaseName() {
		return autoFillDatabaseName;
	}

	/**
	 * Get the auto fill database names
	 * 
	 * @return Auto Fill Database Names.
	 */
	public Vector getAutoFillDatabaseNames() {
		return autoFillDatabaseNames;
	}

	/**
	 * Get Close Database Connection option.
	 * 
	 * @return Close Database Connection option.
	 */
	public boolean getCloseDatabaseConnection() {
		return closeDatabaseConnection;
	}

	/**
	 * Get Driver ID.
	 * 
	 * @return Driver ID.
	 */
	public String getDriver() {
		return driver;
	}

	/**
	 * Returns name that will appear by default in the Server field
	 * 
	 * This method gets the driver id from the driver field, looks in the
	 * autoFillDatabaseNames vector for a match. If a match is found, return the
	 * associated database name.
	 * 
	 * @return java.lang.String
	 */
	private String getFillName() {
		if (getAutoFillDatabaseName() == false)
			return "";
		for (int i = 0; i < getAutoFillDatabaseNames().size(); i++) {
			String driverID = Utilities.parseString((String) getAutoFillDatabaseNames()
							.elementAt(i), true, "=");
			String fillName = Utilities.parseString((String) getAutoFillDatabaseNames()
							.elementAt(i), false, "=");
			// Matches against driverTF, which setTextFields fills with the selected driver class,
			// so the lookup key is the class name.
			if (driverID.equals(driverTF.getText()))
				return fillName;
		}
		return "";
	}

	/**
	 * Returns forcedLogon option.
	 * 
	 * @return forcedLogon option.
	 */
	public boolean getForceLogon() {
		return forceLogon;
	}

	/**
	 * get Image
	 * 
	 * @return java.awt.Image
	 */
	public Image getImage() {
		return image;
	}

	/**
	 * Get driverComboBox vector.
	 * 
	 * @return driverComboBox vector.
	 */
	public Vector getJdbcDrivers() {
		return jdbcDrivers;
	}

	/**
	 * get Login ID
	 * 
	 * @return Login ID.
	 */
	public String getLogin() {
		return login;
	}

	/**
	 * get Password
	 * 
	 * @return Password.
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * get passwordField
	 * 
	 * @return password text field
	 */
	public JPasswordField getPasswordField() {
		return passwordTF;
	}

	/**
	 * Get prompt schemas at logon.
	 * 
	 * @return prompt schemas at logon.
	 */
	public boolean getPromptSchemasAtLogon() {
		return promptSchemasAtLogon;
	}

	/**
	 * getProperties method.
	 */
	public synchronized void getProperties() {

		getResource().getQuery().getProperties();
		login = getResource().getQuery().getLogin();
		password = getResource().getQuery().getPassword();
		server = getResource().getQuery().getServer();
		driver = getResource().getQuery().getDriver();
		tableFilter = getResource().getQuery().getTableFilter();

		selectdriverComboBox();
		setTextFields();
		autoFillDatabaseName();

	}

	/**
	 * Returns how many seconds to wait for the query to execute before timing
	 * out (as in error)
	 * 
	 * @return How many seconds to wait for the query to execute before timing
	 *         out (as in error).
	 */
	public int getQueryTimeout() {
		return queryTimeout;
	}

	/**
	 * get Server
	 * 
	 * @return Server.
	 */
	public String getServer() {
		return server;
	}

	/**
	 * Get the supportDisconnect flag.
	 * <P>
	 * This method is used to determine if the user wants to support
	 * disconnecting from the database. The default is disconnect support is
	 * true, but if you extend SQLAssist and do not want to support the pressing
	 * the Disconnect button, then set supportDisconnect to false.
	 * </p>
	 * 
	 * @return Support for Disconnect Button.
	 * 
	 * @see #setSupportDisconnect(boolean)
	 */
	public boolean getSupportDisconnect() {
		return supportDisconnect;
	}

	/**
	 * Get the support schema flag.
	 * 
	 * @return Support schema flag.
	 */
	public boolean getSupportSchema() {
		return supportSchema;
	}

	public String getTableFilter() {
		return tableFilter;
	}

	public boolean getSupportEditTableFilter() {
		return supportEditTableFilter;
	}

	/**
	 * handleException method.
	 * 
	 * @param ex
	 *            java.lang.Exception
	 */
	private void handleException(Exception ex) {
		logonEnabled(true);
		getResource().getQuery().setDatabase(null);
		getResource().handleException(ex);
	}

	/**
	 * handleException method.
	 * 
	 * @param JLE
	 *            java.lang.UnsatisfiedLinkError
	 */
	private void handleException(UnsatisfiedLinkError JLE) {
		logonEnabled(true);
		getResource().getQuery().setDatabase(null);
		getResource().handleException("" + JLE.toString());
	}

	/**
	 * Create reference file for autofill which uses JDBC client
	 */
	private void initAutoFillDatabaseName() {
		if (getAutoFillDatabaseName() == false)
			return;
		try {
			String lb = SQLAssistStrings.getText(SQLAssistStrings.LogonLeftBracket);
			String rb = SQLAssistStrings.getText(SQLAssistStrings.LogonRightBracket);

			String host = lb + SQLAssistStrings.getText(SQLAssistStrings.LogonHost) + rb;
			String port = lb + SQLAssistStrings.getText(SQLAssistStrings.LogonPort) + rb;
			String database = lb + SQLAssistStrings.getText(SQLAssistStrings.LogonDatabase) + rb;

			// Only the AS400 Toolbox entry is registered, in the form "class=url template". The
			// port and database placeholders are built but not added.
			getAutoFillDatabaseNames().addElement("com.ibm.as400.access.AS400JDBCDriver="
					+ "jdbc:as400://" + host);
		} catch (Exception ex) {
		}
	}

	/**
	 * Is autoFillDatabaseName.
	 */
	private boolean isAutoFillDatabaseName() {
		if (getAutoFillDatabaseName() == false)
			return false;
		for (int i = 0; i < getAutoFillDatabaseNames().size(); i++) {
			String driverID = Utilities.parseString((String) getAutoFillDatabaseNames()
							.elementAt(i), false, "=");

			// Compares against the fill-name part of each "driver=url" entry. A server field that
			// still holds an automatic fill is cleared when the driver changes, so the new
			// driver's default can replace it, while text the user typed is kept.
			if (driverID.equals(serverTF.getText())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * itemStateChanged method.
	 * ComboBox-Value has changed. Catch the changing.
	 * 
	 * @param ie
	 *            java.awt.event.ItemEvent.
	 */
	public void itemStateChanged(ItemEvent ie) {
		if (isAutoFillDatabaseName() == true)
			serverTF.setText("");
		setStatus();
		setText();
		setTextFields();
		autoFillDatabaseName();
		refreshButtons();
	}

	/**
	 * Process connect request when Enter is pressed in a logon field.
	 */
	public void keyPressed(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.VK_ENTER) {
			if (connectButton.isEnabled()) {
				if ((event.getSource() == loginTF
						|| event.getSource() == passwordTF
						|| event.getSource() == serverTF || event.getSource() == driverTF)) {
					processConnect();
				}
			}
		}
	}

	/**
	 * keyReleased method.
	 */
	public void keyReleased(KeyEvent event) {
	}

	/**
	 * keyTyped method.
	 */
	public void keyTyped(KeyEvent event) {
	}

	/**
	 * Logon Panel Enablement.
	 * 
	 * @param enable
	 *            true if logon panel is active, false otherwise.
	 */
	private void logonEnabled(boolean enable) {
		loginTF.setEnabled(enable);
		passwordTF.setEnabled(enable);
		serverTF.setEnabled(enable);
		driverComboBox.setEnabled(enable);
		connectButton.setEnabled(enable);
		// Disconnect is always the opposite of the logon fields, so only one of connect or
		// disconnect can be used at a time.
		if (disconnectButton != null)
			disconnectButton.setEnabled(!enable);
		if (supportEditTableFilter)
			tableFilterTF.setEnabled(enable);
	}

	/**
	 * Process connect request.
	 */
	public void processConnect() {
		setText(); // reads the field values into the panel
		logonEnabled(false);
		setStatus(Utilities.getText(
				SQLAssistStrings.LogonConnectingMessage, new Object[] { server
				}));
		if (disconnectButton != null)
			disconnectButton.requestFocus();

		Vector localEventList;

		synchronized (eventList) {
			localEventList = (Vector) eventList.clone();
		}
		ConnectEvent ee = new ConnectEvent(this, login);
		for (int i = 0; i < localEventList.size(); i++)
			((ConnectListener) localEventList.elementAt(i)).connecting(ee);
		// Any connecting listener can cancel the connect. The fields are then enabled again,
		// because logonEnabled(false) has already run.
		if (ee.isCancel()) {
			logonEnabled(true);
			return;
		}

		// With force logon and a database already open on the query, that database is reused and
		// its credentials are copied into the query, with no new connection.
		if (getForceLogon()
				&& getResource().getQuery().getDatabase() != null) {
			logonDatabase = getResource().getQuery().getDatabase();
			getResource().getQuery().setLogin(logonDatabase.getLogin());
			getResource().getQuery().setPassword(logonDatabase.getPassword());
			getResource().getQuery().setDriver(
					logonDatabase.getJdbcDriver());
			getResource().getQuery().setServer(logonDatabase.getJdbcServer());
			connectFinished();
		} else
			myConnectWorker = new SwingWorker() {
				// guards against running the connect work more than once
				boolean blocked;
				public Object construct() {
					// construct runs the work at most once per worker instance. A repeated call
					// returns null, which finished() treats like a failed connect.
					if(!blocked) {
						blocked = true;
						Object tempOb = null;
						if (Environment.getShowWaitCursor()) {
							Object[] arguments = new Object[2];
							arguments[0] = this;
							arguments[1] = new Long(System.currentTimeMillis());
							tempOb = Utilities.invokeMethodWithWaitCursor(
									SQLAssistLogonPanel.class,
									"doConnectWork", null, null, null, arguments,
									SQLAssistLogonPanel.this);
						} else {
							tempOb = doConnectWork();
						}
						return tempOb;
					}
					return null;
				}

				/**
				 * Called on the event dispatching thread (not on the worker
				 * thread) after the construct method has returned.
				 */
				public void finished() {
					super.finished();
					DatabaseObject tempDatabase = (DatabaseObject) get();

					// no database, or a disconnect was already requested
					if (	(tempDatabase == null) 
							|| (	(tempDatabase != null) && (returnValue instanceof String) 
									&& ((String) returnValue).startsWith("Disconnect")
							)
					) {
						connectFinished();
						return;
					}
					
					if (returnValue instanceof SQLException) {
						// The texts come from SQLAssistStrings; the panel has no view of its own
						// to take a localization from.
						handleException(new com.ibm.sqlassist.DatabaseException(
								(SQLException) returnValue, null, true));
						return;
					}
					if (returnValue instanceof Exception) {
						if (returnValue instanceof UnsatisfiedLinkError)
							handleException((UnsatisfiedLinkError) returnValue);
						else
							handleException((Exception) returnValue);
						return;
					}
					// only setDatabase after the database
					// information is retrieved
					getResource().getQuery().setDatabase(tempDatabase);
					logonDatabase = tempDatabase;
					connectFinished();
				}
			};
	}

	/**
	 * Process disconnect request.
	 */
	public void processDisconnect() {
		Vector localEventList;
		synchronized (eventList) {
			localEventList = (Vector) eventList.clone();
		}
		ConnectEvent ee = new ConnectEvent(this, getResource().getQuery()
				.getLogin());
		for (int i = 0; i < localEventList.size(); i++)
			((ConnectListener) localEventList.elementAt(i)).disconnecting(ee);
		// A disconnecting listener can veto the disconnect before any state changes.
		if (ee.isCancel())
			return;
		setStatus(SQLAssistStrings
				.getText(SQLAssistStrings.OneMomentPleaseMessage));
		logonEnabled(false);
		myDisconnectWorker = new SwingWorker() {
			//introduced this boolean to block infinite loops
			boolean blocked;
			@Override
			public Object construct() {
				if(!blocked) {
					blocked=true;
					Object toReturn = null;

					DatabaseObject previousDb = getResource().getQuery()
							.getDatabase();
				
					try {
						if(previousDb!=null){
							// Closing can fail; the failure is reported, but the schema and
							// database are still cleared below, so the query is always detached.
							previousDb.getConnection().close();
						}
					} catch (SQLException sqle) {
						handleException(sqle);
					}
					
					getResource().getQuery().setSchema(null);
					getResource().getQuery().setDatabase(null);
					// report a connection that is still open after closing
					toReturn = null;
					try {
						if(previousDb!=null) {
							// A connection that still reports connected after close() makes the
							// worker return "Disconnect failed". disconnectFinished runs either
							// way.
							if(previousDb.isConnected()) {
								toReturn = "Disconnect failed";
								doSetStatus("Disconnect failed");
								
							}
						}
					} catch (SQLException e) {
						e.printStackTrace();
					}
					return toReturn;
				}
				// A repeated construct call returns the failure marker.
				return "Disconnect failed";
			}

			@Override
			public void finished() {
				disconnectFinished();
			}
		};
	}

	/**
	 * putProperties method.
	 */
	public synchronized void putProperties() {
		getResource().getQuery().putProperties();
	}

	/**
	 * Refresh method.(Must refresh all sub-components here)
	 */
	@Override
	public void refresh() {
		super.refresh();
		if (getResource().getQuery().getDatabase() != null) {
			if (getSupportDisconnect())
				setStatus(Utilities.getText(
						SQLAssistStrings.LogonDisconnectMessage,
						new Object[] { getResource().getQuery().getServer() }));
			else
				setStatus(Utilities
						.getText(
								SQLAssistStrings.LogonAlreadyConnectedMessage,
								new Object[] { getResource().getQuery()
										.getDatabase().getJdbcServer() }));
		}
	}

	/**
	 * Activate buttons for action .
	 */
	private void refreshButtons() {
		// Connect is enabled only when both server and driver are non-empty.
		if (server != null && !server.equals("") && driver != null
				&& !driver.equals("")) {
			connectButton.setEnabled(true);
		} else {
			connectButton.setEnabled(false);
		}

	}

	/**
	 *Remove JDBC-ConnectListener.
	 * 
	 * @param listener
	 *            com.ibm.sqlassist.common.ConnectListener.
	 */
	public synchronized void removeConnectListener(ConnectListener listener) {
		// remove the listener object from the vector list
		eventList.removeElement(listener);
	}

	/**
	 * Retrieve schemas.
	 * 
	 * @param tempDatabase
	 *            com.ibm.sqlassist.common.DatabaseObject.
	 * @param schemaFilter
	 *            Schema filter.
	 */
	public void retrieveSchemas(DatabaseObject tempDatabase, String schemaFilter)
			throws UnsatisfiedLinkError, Exception {
		if (getSupportSchema() == false)
			return;
		doSetStatus(SQLAssistStrings
				.getText(SQLAssistStrings.LogonRetrievingDBDetailsMessage));
		try {
			getResource().getQuery().setSchema(tempDatabase.retrieveSchemas(
					schemaFilter, getResource().getQuery().getTableNamePattern()));
		} catch (UnsatisfiedLinkError t) {
			throw t;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Retrieve schemas.
	 * 
	 * @param schemaFilter
	 *            Schema filter.
	 */
	public void retrieveSchemas(String schemaFilter) throws UnsatisfiedLinkError, Exception {
		if (getSupportSchema() == false)
			return;
		doSetStatus(SQLAssistStrings
				.getText(SQLAssistStrings.LogonRetrievingDBDetailsMessage));
		try {
			// Uses the connected database, so this is meant for use after logon, while
			// logonDatabase is not null.
			getResource().getQuery().setSchema(logonDatabase.retrieveSchemas(
					schemaFilter, getResource().getQuery().getTableNamePattern()));
		} catch (UnsatisfiedLinkError t) {
			throw t;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * run method.
	 */
	public void run() {
		processConnect();
	}

	/**
	 * Set Driver vector.
	 */
	private void selectdriverComboBox() {
		String tempDriver = SQLAssistStrings
				.getText(SQLAssistStrings.LogonOtherDriver);

		if (driver != null && !driver.equals("")) {
			int driverSize = getJdbcDrivers().size();
			String displayDriverName, realDriverName;
			for (int i = 0; i < driverSize; i++) {
				displayDriverName = Utilities.parseString((String) getJdbcDrivers()
								.elementAt(i), true, "=");
				realDriverName = Utilities.parseString((String) getJdbcDrivers()
								.elementAt(i), false, "=");
				// Matches on the class part of "display=class". If nothing matches, the selection
				// falls back to the "other driver" entry, and setTextFields then puts the driver
				// class into driverTF.
				if (realDriverName != null && realDriverName.equals(driver)) {
					tempDriver = displayDriverName;
					break;
				}
			}
		} else {
			// With no driver set, the first supported driver is chosen. This throws when
			// jdbcDrivers is empty.
			tempDriver = Utilities.parseString((String) getJdbcDrivers()
					.elementAt(0), true, "=");
		}
		driverComboBox.setSelectedItem(tempDriver);
	}

	/**
	 * set Auto fill database name flag.
	 * 
	 * @param autoFillDatabaseName
	 *            autoFillDatabaseName.
	 */
	public void setAutoFillDatabaseName(boolean autoFillDatabaseName) {
		this.autoFillDatabaseName = autoFillDatabaseName;
	}

	/**
	 * Set auto fill database names.
	 * 
	 * @param autoFillDatabaseNames
	 *            autoFillDatabaseNames.
	 */
	public void setAutoFillDatabaseNames(Vector autoFillDatabaseNames) {
		this.autoFillDatabaseNames = autoFillDatabaseNames;
	}

	/**
	 * set Close Database Connection.
	 * 
	 * @param closeDatabaseConnection option
	 */
	public void setCloseDatabaseConnection(boolean closeDatabaseConnection) {
		this.closeDatabaseConnection = closeDatabaseConnection;
	}

	/**
	 * set Driver ID
	 * 
	 * @param driver
	 *            JDBC Driver ID.
	 */
	public void setDriver(String driver) {
		this.driver = driver;
	}

	/**
	 * set ForceLogon
	 * 
	 * @param forceLogon
	 *            true if panel forces JDBC connection, false otherwise.
	 */
	public void setForceLogon(boolean forceLogon) {
		this.forceLogon = forceLogon;
	}

	/**
	 * set Image
	 * 
	 * @param image
	 *            JDBC panel top image.
	 */
	public void setImage(Image image) {
		this.image = image;
	}

	/**
	 * Set driverComboBox vector.
	 * 
	 * @param jdbcDrivers
	 *            driverComboBox vector.
	 */
	public void setJdbcDrivers(Vector jdbcDrivers) {
		this.jdbcDrivers = jdbcDrivers;
	}

	/**
	 * set Login ID
	 * 
	 * @param login
	 *            UserID.
	 */
	public void setLogin(String login) {
		this.login = login;
	}

	/**
	 * set Password
	 * 
	 * @param password
	 *            Password.
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * Set prompt schemas at logon.
	 * 
	 * @param promptSchemasAtLogon
	 *            prompt schemas at logon.
	 */
	public void setPromptSchemasAtLogon(boolean promptSchemasAtLogon) {
		this.promptSchemasAtLogon = promptSchemasAtLogon;
	}

	/**
	 * Set how many seconds to wait for the query to execute before timing out
	 * (as in error)
	 * 
	 * @param queryTimeout
	 *            how many seconds to wait for the query to execute before
	 *            timing out (as in error)
	 */
	public void setQueryTimeout(int queryTimeout) {
		this.queryTimeout = queryTimeout;
	}

	/**
	 * set Server
	 * 
	 * @param server
	 *            Server.
	 */
	public void setServer(String server) {
		this.server = server;
	}

	/**
	 * set status message.
	 */
	public void setStatus() {
		if (getResource().getQuery().getDatabase() == null)
			super.setStatus();
		else
			super.setStatus();
	}

	/**
	 * set Support for the Disconnect Button.
	 * <P>
	 * If you want users to be able to disconnect, set this to true. It defaults
	 * to true
	 * </p>
	 * 
	 * @param disconnectSupport
	 *            Support of Disconnect Button.
	 * 
	 * @see #getSupportDisconnect()
	 */
	public void setSupportDisconnect(boolean disconnectSupport) {
		supportDisconnect = disconnectSupport;
	}

	/**
	 * Set support schemas.
	 * 
	 * @param supportSchema
	 *            Support schemas.
	 */
	public void setSupportSchema(boolean supportSchema) {
		this.supportSchema = supportSchema;
	}

	public void setTableFilter(String tableFilter) {
		this.tableFilter = tableFilter;
	}

	public void setSupportEditTableFilter(boolean supportEditTableFilter) {
		this.supportEditTableFilter = supportEditTableFilter;
	}

	/**
	 * set Text
	 */
	private void setText() {
		login = loginTF.getText();
		// Reads the password as a char array from the field and copies it into a String, because
		// login, password and server are what doConnectWork and the query hold; every read of the
		// fields goes through here, so these members only reflect the screen after setText runs.
		password = new String(passwordTF.getPassword());
		server = serverTF.getText();
		// The combo shows display names only, so the real driver class is looked up again in
		// jdbcDrivers by the selected index. This relies on the combo items staying in the same
		// order as jdbcDrivers, which build() sets up by adding one item per vector entry in
		// order.
		driver = (String) driverComboBox.getSelectedItem();
		// Assumes the combo has a selection; a null selected item throws here. Choosing the "other
		// driver" entry means the driver class is taken from the free-text driverTF field.
		if (driver.equals(SQLAssistStrings
				.getText(SQLAssistStrings.LogonOtherDriver))) {
			driver = driverTF.getText();
		} else {
			// Each jdbcDrivers entry has the form "display=class". Passing false returns the part
			// after "=", for example "Toolbox=com.ibm.as400.access.AS400JDBCDriver" gives the
			// driver class.
			driver = Utilities.parseString((String) getJdbcDrivers()
					.elementAt(driverComboBox.getSelectedIndex()), false, "=");
		}
		if (supportEditTableFilter) {
			tableFilter = tableFilterTF.getText();	
		}
	}

	/**
	 * set Text Field
	 */
	private void setTextFields() {
		
		loginTF.setText(login);
		passwordTF.setText(password);
		serverTF.setText(server);

		// getSelectedItem must not be null here, so a driver has to be selected before this runs,
		// as selectdriverComboBox does in getProperties.
		if (driverComboBox.getSelectedItem().equals(SQLAssistStrings.getText(SQLAssistStrings.LogonOtherDriver))) {
			driverTF.setText(driver);
			driverTF.setEnabled(true);
		} else {
			// Shows the class of the selected predefined driver but disables the field, so only
			// the "other driver" choice can be edited. setText reads the class from jdbcDrivers,
			// not from this field.
			driverTF.setText(Utilities.parseString((String) getJdbcDrivers().elementAt(driverComboBox.getSelectedIndex()), false, "="));
			driverTF.setEnabled(false);
		}

		if (supportEditTableFilter) {
			tableFilterTF.setText(tableFilter);
		}

		if (env.getJSSEOptionForISeries()) {
			//
			// fill empty truststore fields from the system properties
			//

			if (System.getProperty(TRUSTSTORE_FILE_PROPERTY) != null
					&& "".equals(trustStoreTF.getText())) {
				trustStoreTF.setText(System.getProperty(TRUSTSTORE_FILE_PROPERTY));
			}
			if (System.getProperty(TRUSTSTORE_PASSWORD_PROPERTY) != null
					&& "".equals(trustStorePasswordTF.getText())) {
				trustStorePasswordTF.setText(System.getProperty(TRUSTSTORE_PASSWORD_PROPERTY));
			}
			
			boolean _enabled = false;
			// The truststore fields are enabled only for the AS400 Toolbox driver class.
			if (driverTF.getText().equals("com.ibm.as400.access.AS400JDBCDriver")) {
				_enabled = true;
			}
			controlJSSEItems(_enabled);
		}
	}

	// Use a FileDialog to show the available files for selection
	private String showFileDialog(String title, String currentFile) {
        HFileDialog dwp_fd = new HFileDialog(AWTUtil.findParentFrame(this), title);

		if (currentFile != null) {
			// Splits the current path at the last separator to start the dialog there. A path with
			// no separator opens the default directory.
			int lastFSlash = currentFile.lastIndexOf(File.separator);
			if (lastFSlash != -1) {
				dwp_fd.setDirectory((currentFile.substring(0, lastFSlash)));
				if (lastFSlash < currentFile.length() - 1) 
					// check if there is something after last File.Separator
					dwp_fd.setFile((currentFile.substring(lastFSlash + 1)));
			}
		}
		dwp_fd.show(); // display dialog and wait for selection
		// Get the results from the dialog.
		String newDirectory = dwp_fd.getDirectory();
		String newFile = dwp_fd.getFile();
		// A cancelled dialog returns null, and the caller then keeps the old path.
		if (newFile == null || newDirectory == null) {
			return null;
		}
		// Assumes the directory returned by the dialog already ends with a separator.
		return newDirectory + newFile;
	}
	
	// method to enable or disable JSSE related items 
	private void controlJSSEItems(boolean enabled) {
		if (trustStoreTF != null) {
			trustStoreTF.setEnabled(enabled);
		}
		if (trustStorePasswordTF != null) {			
			trustStorePasswordTF.setEnabled(enabled);
		}
		if (browseButton != null) {
			browseButton.setEnabled(enabled);
		}
	}

}
