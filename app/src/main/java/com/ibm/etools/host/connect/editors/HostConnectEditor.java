/*
 * Implements an editor for a host connection profile with two pages: a form page for connection
 * and macro settings, and a terminal page. init reads the profile into fields, and
 * extractHostConnectionProperties fills in defaults for anything missing or invalid. createPages
 * then builds the form, adds an empty terminal page and calls initiateHostConnection. That step
 * rebuilds the terminal from the current form values and starts communication. Comm events from
 * the terminal come back through CommEvent and setConnected, which post status text and button
 * refreshes to the display thread. The flags connected, isConnecting, isDisconnecting,
 * isShuttingDown and dirtyFlag are shared by the form handlers, the comm callbacks and the
 * shutdown path.
 */
package com.ibm.etools.host.connect.editors;

import com.ibm.eNetwork.beans.HOD.MacroException;
import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.eNetwork.beans.HOD.event.CommEvent;
import com.ibm.eNetwork.beans.HOD.event.CommListener;
import com.ibm.eNetwork.beans.HOD.event.MacroErrorEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroExtractEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroMessageEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroPromptEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroRuntimeListener;
import com.ibm.eNetwork.beans.HOD.event.MacroStateEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroTraceEvent;
import com.ibm.etools.host.connect.HostConnectConstants;
import com.ibm.etools.host.connect.HostConnectPlugin;
import com.ibm.etools.host.connect.HostConnectUtil;
import com.ibm.etools.host.connect.actions.HostConnectCmndHandler;
import com.ibm.etools.terminal.beans.KeyPad;
import com.ibm.etools.terminal.beans.Terminal;
import com.ibm.etools.terminal.beans.keyremap.Functions3270;

import java.beans.PropertyVetoException;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IPartListener2;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IPerspectiveListener2;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPartReference;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.contexts.IContextService;
import org.eclipse.ui.dialogs.SaveAsDialog;
import org.eclipse.ui.handlers.IHandlerService;
import org.eclipse.ui.internal.WorkbenchImages;
import org.eclipse.ui.part.MultiPageEditorPart;
import org.eclipse.ui.texteditor.ITextEditorActionConstants;

/**
 * The <code>HostConnectEditor</code> contains the code for creating the
 * Host Profile editor where you specify the attributes of your host
 * terminal connection such as host name, port number and screen size
 * 
 */

public class HostConnectEditor extends MultiPageEditorPart implements MacroRuntimeListener,
																IPartListener2,
																IResourceChangeListener,
																CommListener, IPerspectiveListener2
{

	/**
	 * Created in updateHostConnectionScreen and replaced each time that method runs.
	 * perspectiveChanged sets it to null, after which connect returns at once and getTerminal
	 * returns null.
	 */
	private Terminal terminal;

	/**
	 * Set to false whenever a new Terminal is built and to true in connect just before
	 * communication starts. updateKeypad attaches a rebuilt keypad to the terminal only when this
	 * is true, because before that point connect does the attaching itself.
	 */
	protected boolean initialized = false;	// has the terminal been initialized?
	protected boolean connected = false;	// is terminal connected to host
	/**
	 * Set by connect, disconnect and setConnected, and exposed through isConnecting and
	 * isDisconnecting. setConnected reads isDisconnecting to suppress failure messages after a
	 * disconnect the user asked for.
	 */
	private boolean isConnecting = false;	// is terminal connecting
	private boolean isDisconnecting = false;// is terminal disconnectoing
	/**
	 * Set only in perspectiveChanged and cleared again by connect. While it is true, status text,
	 * comm events and button refreshes are all skipped, because the widgets may already be going
	 * away.
	 */
	private boolean isShuttingDown = false;		// is editor being closed?
	/**
	 * Changed from false to true only through setEditorAsDirty, which is the one place that fires
	 * PROP_DIRTY for that change. saveFileContents clears it and fires the event. setSaveNeeded
	 * writes it without notifying anyone.
	 */
	private boolean dirtyFlag = false;	    // has editor been changed since last save
	
	protected KeyPad keypad;
	
	/**
	 * Filled in init from the editor input. It stays an empty Properties for any other input type,
	 * so extractHostConnectionProperties then supplies every default.
	 */
	private Properties hostConnectionProperties;
	/**
	 * terminalProperties is created in initializeTerminalProperties and filled from the form by
	 * updateTerminalProperties before each Terminal is built. keyPadProps receives only the code
	 * page and session type codes.
	 */
	private Properties terminalProperties;
	private Properties keyPadProps;


	
	private Label hostNameLabel;
	private Text hostNameText;
	private Label hostPortLabel;
	private Text hostPortText;
	private Label screenSizeLabel;
	private Label codePageLabel;
	private Label sessionTypeLabel;
	private Label sessionNameLabel;
	private Label connectionTimeoutLabel;
	private Text sessionNameText;
	private Text connectionTimeoutText;
	private Text statusMessageText;
	private Button connectButton;
	private Button disconnectButton;
	
	
	/**
	 * Values as shown in the form. The three fields ending in Text hold display descriptions; the
	 * matching codes below are looked up from them through HostConnectConstants.
	 */
	private String hostName;
	private String hostPort;
	private String screenSizeText;
	private String codePageText;
	private String sessionTypeText;
	private String sessionName;
	private String connectionTimeout;
	
	
	/**
	 * Codes derived from the display texts above. updateTerminalProperties recomputes them from
	 * the combos before a terminal is built, so edits made on the form reach the next connection.
	 */
	private String screenSize;
	private String codePage;
	private String sessionType;
	

	private Combo screenSizeCombo;
	private Combo codePageCombo;
	private Combo sessionTypeCombo;
	private Composite keypadComposite;
	private Composite hostComposite;
	private Composite propertiesComposite;
	
	
	private int hostConnectionPropertiesIndex; 	// Host connection properties page index
	private int hostConnectionScreenIndex; 		// Host connection screen index
	/**
	 * doSaveAs replaces this field, so later saves, the part name and the content description all
	 * follow the new file.
	 */
	private IFile inputFile; 					// host connection properties input file
	
	// these fields are not displayed
	private String systemName;	
	/**
	 * Like systemName, these are read in extractHostConnectionProperties, defaulting to empty
	 * strings, and saveFileContents writes them back unchanged.
	 */
	private String command;
	private String userIdFieldName;
	private String passwordFieldName;
	
	
	/**
	 * When true, dirty tracking, saving, status output, button refresh on page change and the
	 * cleanup in dispose are all skipped.
	 */
	private boolean browserInterface = false;	// is being launched from browser interface
	
	// use this to initiate cut/copy/paste actions from UI
	private Action cutAction; 
	/**
	 * All three actions are rebuilt in updateHostConnectionScreen. Each one calls getTerminal when
	 * it runs, so it always acts on the terminal current at that moment.
	 */
	private Action copyAction;
	private Action pasteAction;


	/**
	 * Created in createHostConnectionProperties. cleanup and updateHostPropertiesButtons call it
	 * without a null check, so it must exist before either one runs.
	 */
	private HostConnectMacroManager macroManager;
	private Button recordMacroButton;
	private Button playMacroButton;
	private Button stopMacroButton;
	private Label macroNameLabel;
	private Text macroNameText;
	private Button createNewMacroButton;
	private Button importMacroButton;
	private Button saveMacroButton;
	private Button saveMacroAsButton;
	
	
	/**
	 * Path of the macro file. It follows the read-only name field, and loadMacro also sets it when
	 * a file loads successfully.
	 */
	private String macroName;
	
	private Button autoPlayMacroButton;
	/**
	 * Stored as the strings "yes" or "no" and saved in that form. setConnected plays the macro on
	 * the first successful connection when the value is "yes".
	 */
	private String autoPlayMacro;
	
	/**
	 * init activates this handler for every command id in Functions3270.list, and connect passes
	 * it the terminal that is current at that point.
	 */
	private HostConnectCmndHandler cmndHandler;

	
	/**
	 * Toggled by the two toolbar buttons built in updateKeypad. Each toggle rebuilds the whole
	 * keypad area, with or without the keypad.
	 */
	private boolean showKeyPad;
	
	private static final String copyright = "Host Connection Editor\n"
		+ "Version:  6.0.1\n"
		+ "Copyright Example Company 2005. All rights reserved.\n";
	
	
	
	/**
	 * The resource listener is registered here, before init, and removed again in dispose and
	 * partClosed. The empty strings are placeholders that init replaces through
	 * extractHostConnectionProperties.
	 */
	public HostConnectEditor() {
		ResourcesPlugin.getWorkspace().addResourceChangeListener(this);
		
		hostConnectionProperties = new Properties();
		
		hostName = "";
		hostPort = "";
		screenSize = "";
		systemName = "";
		command = "";
		userIdFieldName = "";
		passwordFieldName = "";
		sessionName = "";
		connectionTimeout = "";
		
		hostComposite = null;
		propertiesComposite = null;
		
		terminal = null;
		keypad = null;
		macroManager = null;

		macroName = "";
		autoPlayMacro = "no";
		
		showKeyPad = true;
		
	}


	/**
	 * Terminal properties are prepared before anything else so that updateTerminalProperties has
	 * objects to fill. The page is added with no control, and updateHostConnectionProperties
	 * supplies it with setControl. The macro manager is created before the form because the form's
	 * handlers and the button refresh use it.
	 */
	void createHostConnectionProperties() {
		initializeTerminalProperties();
		hostConnectionPropertiesIndex = addPage(null);
		setPageText(hostConnectionPropertiesIndex,
				HostConnectPlugin.getResourceString("Host_Properties"));
		macroManager = new HostConnectMacroManager();
		updateHostConnectionProperties();
	}
	
	/**
	 * Builds the whole form page, and rebuilds it when called again: cleanup detaches the
	 * listeners and the old composite is disposed first. The widgets are filled straight from the
	 * string fields, so extractHostConnectionProperties must already have made them non-null,
	 * since SWT setText rejects null.
	 */
	void updateHostConnectionProperties() {
		if (propertiesComposite != null) {
			cleanup();
			propertiesComposite.dispose();
		}
		propertiesComposite = new Composite(getContainer(), SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.makeColumnsEqualWidth = false;
		propertiesComposite.setLayout(layout);
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		propertiesComposite.setLayoutData(gd);

		Group hostConnectionGroup = new Group(propertiesComposite, SWT.NONE);
		GridLayout hostConnectionLayout = new GridLayout();
		hostConnectionLayout.makeColumnsEqualWidth = false;
		// Four columns hold two label and field pairs per row.
		hostConnectionLayout.numColumns = 4;
		hostConnectionGroup.setText(HostConnectPlugin.getResourceString("Host_Connection_Properties"));
		hostConnectionGroup.setLayout(hostConnectionLayout);

		GridData hostGd = new GridData(SWT.BEGINNING);
		hostGd.widthHint = 700;
		hostGd.heightHint = 100;
		hostConnectionGroup.setLayoutData(hostGd);
		hostConnectionGroup.pack();

		sessionTypeLabel = new Label(hostConnectionGroup, SWT.NONE);
		sessionTypeLabel.setText(HostConnectPlugin.getResourceString("Session_Type"));

		sessionTypeCombo = new Combo(hostConnectionGroup, SWT.BORDER | SWT.DROP_DOWN);
		sessionTypeCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		for (int i=0; i < HostConnectConstants.ECL_SESSION_TYPES_TEXTS.length; i++) {
			sessionTypeCombo.add(HostConnectConstants.ECL_SESSION_TYPES_TEXTS[i]);
		}
		sessionTypeCombo.setText(sessionTypeText);

		// Reacts only when the text differs without regard to case, so choosing the current entry
		// again does not mark the editor dirty.
		sessionTypeCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (!sessionTypeText.equalsIgnoreCase(sessionTypeCombo.getText())) {
					sessionTypeText = sessionTypeCombo.getText();
					// sessionType must be updated before the code page list is rebuilt, because
					// initCodePageCombo lists the code pages for that session type.
					sessionType = HostConnectConstants.getSessionTypeCode(sessionTypeText);
					// take care of the code pages
					initCodePageCombo();

					// The rebuilt list may no longer offer the old choice, so the first entry is
					// selected. getItem(0) requires that the new session type offers at least one
					// code page.
					codePageCombo.setText(codePageCombo.getItem(0));
					codePage = codePageCombo.getText();
					setEditorAsDirty();
				}
			}
		});

		hostNameLabel = new Label(hostConnectionGroup, SWT.NONE);
		hostNameLabel.setText(HostConnectPlugin.getResourceString("Host_Name_IP_Address"));
		hostNameText = new Text(hostConnectionGroup, SWT.BORDER | SWT.SINGLE);

		hostNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		hostNameText.setText(this.hostName);
		// Added after the initial setText, so filling the field does not mark the editor dirty.
		// Every later keystroke updates hostName and marks the editor dirty.
		hostNameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				hostName = hostNameText.getText();
				setEditorAsDirty();
			}
		});

		hostPortLabel = new Label(hostConnectionGroup, SWT.NONE);
		hostPortLabel.setText(HostConnectPlugin.getResourceString("Host_Port"));

		hostPortText = new Text(hostConnectionGroup, SWT.BORDER | SWT.SINGLE);
		hostPortText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		hostPortText.setText(this.hostPort);

		// Rebuilds the text as it would look after the edit and vetoes the edit unless the result
		// parses as a number from 0 to 65535. For example, with "80" in the field and the caret at
		// the end, typing 8 gives start and end of 2, so the result is "808" and the edit is kept.
		// Typing x fails to parse and is vetoed. Deletions carry empty text and are never checked.
		hostPortText.addVerifyListener(new VerifyListener() {
			public void verifyText(VerifyEvent event) {
				boolean ok;
				String text = event.text;
				event.doit = true;
				if (text.length() > 0) {
					int start = event.start;
					int end = event.end;
					String previousText = hostPortText.getText();
					String newText = "";
					// Inserting at the front of a non-empty field: the typed text is simply placed
					// before the old text.
					if ((start == 0) && (end == 0) && (previousText.length() > 0)) {
						newText = text + previousText;
					}
					else {
						if (start > 0) {
							// Example: old text "8080" with "08" selected gives start 1 and end 3.
							// Typing 5 gives "8", then "85", then "850" once the tail after end is
							// appended.
							newText = previousText.substring(0,start);
						}
						newText += text;
						if ((end > 0) && (end < previousText.length())) {
							newText += previousText.substring(end,previousText.length());
						}
					}
					// A lone minus sign would otherwise fail only at parsing. It becomes -1 so
					// that the range check rejects it.
					if (newText.equals("-")) {
						newText = "-1";
					}
					try {
						int numField = Integer.parseInt(newText);
						if ((numField < 0) || (numField > 65535)) {
							throw new NumberFormatException();
						}
						else {
							ok = true;
						}
					}
					catch (NumberFormatException e) {
						ok = false;
					}
					if (!ok) {
						event.doit = false;
					}
				}
			}
		});

        
		// Fires after the verify listener has accepted the edit, so hostPort only receives text
		// that passed the range check.
		hostPortText.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				hostPort = hostPortText.getText();
				setEditorAsDirty();
			}
		});

		codePageLabel = new Label(hostConnectionGroup, SWT.NONE);
		codePageLabel.setText(HostConnectPlugin.getResourceString("Code_Page"));

		codePageCombo = new Combo(hostConnectionGroup, SWT.BORDER | SWT.DROP_DOWN);
		codePageCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Only the display text is recorded here. The code is looked up from it in
		// updateTerminalProperties when the terminal is next built.
		codePageCombo.addSelectionListener(new SelectionAdapter() {
		    public void widgetSelected(SelectionEvent e) {
		        if (!codePageText.equalsIgnoreCase(codePageCombo.getText())) {
		            codePageText = codePageCombo.getText();
					setEditorAsDirty();
		        }
		    }
		});

		// Fills the list for the sessionType set by extractHostConnectionProperties. The saved
		// code page text is applied after that, because removeAll inside this method would clear
		// any earlier text.
		initCodePageCombo();

		codePageCombo.setText(codePageText);

		screenSizeLabel = new Label(hostConnectionGroup, SWT.NONE);
		screenSizeLabel.setText(HostConnectPlugin.getResourceString("Screen_Size"));

		screenSizeCombo = new Combo(hostConnectionGroup, SWT.BORDER | SWT.DROP_DOWN);
		screenSizeCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		for (int i=0; i < HostConnectConstants.ECL_SCREEN_SIZES_TEXTS.length; i++) {
			screenSizeCombo.add(HostConnectConstants.ECL_SCREEN_SIZES_TEXTS[i]);
		}
		screenSizeCombo.setText(this.screenSizeText);

		screenSizeCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (!screenSizeText.equalsIgnoreCase(screenSizeCombo.getText())) {
					screenSizeText = screenSizeCombo.getText();
					setEditorAsDirty();
				}
			}
		});

		// The two empty labels fill the rest of the four-column row.
		new Label(hostConnectionGroup, SWT.NONE); // spacer
		new Label(hostConnectionGroup, SWT.NONE); // spacer

		Group advancedConnectionGroup = new Group(propertiesComposite, SWT.NONE);
		GridLayout advancedConnectionLayout = new GridLayout();
		advancedConnectionLayout.makeColumnsEqualWidth = false;
		advancedConnectionLayout.numColumns = 4;
		advancedConnectionGroup.setText(HostConnectPlugin
						.getResourceString("Advanced_Connection_Properties"));
		advancedConnectionGroup.setLayout(advancedConnectionLayout);
		GridData advancedGd = new GridData(SWT.BEGINNING);
		advancedGd.widthHint = 700;
		advancedGd.heightHint = 50;
		advancedConnectionGroup.setLayoutData(advancedGd);
		advancedConnectionGroup.pack();

		sessionNameLabel = new Label(advancedConnectionGroup, SWT.NONE);
		sessionNameLabel.setText(HostConnectPlugin.getResourceString("Session_LU_Name"));

		sessionNameText = new Text(advancedConnectionGroup, SWT.BORDER | SWT.SINGLE);
		sessionNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		sessionNameText.setText(this.sessionName);
		sessionNameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				sessionName = sessionNameText.getText();
				setEditorAsDirty();
			}
		});

		connectionTimeoutLabel = new Label(advancedConnectionGroup, SWT.NONE);
		connectionTimeoutLabel.setText(HostConnectPlugin
					.getResourceString("Connection_Timeout"));

		connectionTimeoutText = new Text(advancedConnectionGroup, SWT.BORDER | SWT.SINGLE);
		connectionTimeoutText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		connectionTimeoutText.setText(this.connectionTimeout);

		// Uses the same rebuild of the edited text as the port field. It accepts any non-negative
		// value that parses as an int, so a value beyond the int range fails to parse and the edit
		// is vetoed.
		connectionTimeoutText.addVerifyListener(new VerifyListener() {
			public void verifyText(VerifyEvent event) {
				boolean ok;
				String text = event.text;
				event.doit = true;
				if (text.length() > 0) {
					int start = event.start;
					int end = event.end;
					String previousText = connectionTimeoutText.getText();
					String newText = "";
					if ((start == 0) && (end == 0) && (previousText.length() > 0)) {
						newText = text + previousText;
					}
					else {
						if (start > 0) {
							newText = previousText.substring(0,start);
						}
						newText += text;
						if ((end > 0) && (end < previousText.length())) {
							newText += previousText.substring(end,previousText.length());
						}
					}
					if (newText.equals("-")) {
						newText = "-1";
					}
					try {
						int numField = Integer.parseInt(newText);
						if ((numField < 0) || (numField > Integer.MAX_VALUE)) {
							throw new NumberFormatException();
						}
						else {
							ok = true;
						}
					}
					catch (NumberFormatException e) {
						ok = false;
					}
					if (!ok) {
						event.doit = false;
					}
				}
			}
		});

		connectionTimeoutText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				connectionTimeout = connectionTimeoutText.getText();
				setEditorAsDirty();
			}
		});

        Group macroGroup = new Group(propertiesComposite, SWT.NONE);
		GridLayout macroLayout = new GridLayout();
		macroLayout.makeColumnsEqualWidth = false;
		macroLayout.numColumns = 4;
		macroGroup.setText(HostConnectPlugin.getResourceString("Macro_Properties"));
		macroGroup.setLayout(macroLayout);
		GridData macroGd = new GridData(SWT.BEGINNING);
		macroGd.widthHint = 700;
        macroGd.heightHint = 100;
		macroGroup.setLayoutData(macroGd);
		macroGroup.pack();

		macroNameLabel = new Label(macroGroup, SWT.NONE);
		macroNameLabel.setText(HostConnectPlugin
					.getResourceString("Macro_Name"));

		macroNameText = new Text(macroGroup, SWT.BORDER | SWT.SINGLE);
		macroNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		macroNameText.setText(macroName);
        // The name field is read-only and changes only through the file dialogs, macro saves and
        // the text set at build time. Its listener therefore also refreshes the buttons, since the
        // save buttons depend on the macro.
        macroNameText.setEditable(false);
		macroNameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				macroName = macroNameText.getText();
				setEditorAsDirty();
                updateHostPropertiesButtons();
			}
		});

		GridData createNewMacroGd = new GridData(SWT.BEGINNING);
		createNewMacroGd.horizontalSpan = 1;
		createNewMacroButton = new Button(macroGroup, SWT.NONE);
		createNewMacroButton.setLayoutData(createNewMacroGd);
		createNewMacroButton.setText(HostConnectPlugin
					.getResourceString("Create_New_Macro"));

		// Picks a path with a save dialog but writes nothing yet. It passes this editor, the
		// terminal and the keypad to the macro manager. It requires a terminal, whose shell
		// parents the dialog.
		createNewMacroButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				FileDialog dialog = new FileDialog(terminal.getShell(), SWT.SAVE);
				dialog.setFileName(macroNameText.getText());
				String fileName = dialog.open();
				if (fileName != null) {
					macroNameText.setText(fileName);
					macroManager.setupMacro(HostConnectEditor.this, terminal, keypad);
                    updateHostPropertiesButtons();
				}
			}
		});
		createNewMacroButton.setEnabled(true);

		GridData importMacroGd = new GridData(SWT.BEGINNING);
		importMacroGd.horizontalSpan = 1;
		importMacroButton = new Button(macroGroup, SWT.NONE);
		importMacroButton.setLayoutData(importMacroGd);
		importMacroButton.setText(HostConnectPlugin
					.getResourceString("Import_Macro"));

		// The chosen name is shown before loading, so the field keeps that name even when the load
		// fails. The status line reports which of the two outcomes happened.
		importMacroButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				FileDialog dialog = new FileDialog(terminal.getShell());
				dialog.setFileName(macroNameText.getText());
				String fileName = dialog.open();
				if (fileName != null && (fileName.length() > 0)) {
					macroNameText.setText(fileName);
					InputStream stream = loadMacro(fileName);
					if (stream != null) {
						updateStatus(HostConnectPlugin
								.getResourceString("Successfull_Macro_Load"));
					}
					else {
						updateStatus(HostConnectPlugin
								.getResourceString("Invalid_Macro"));
					}
                    updateHostPropertiesButtons();
				}
			}
		});
		importMacroButton.setEnabled(true);

        Composite macroButtonComposite = new Composite(macroGroup, SWT.NONE);
		GridLayout macroButtonLayout = new GridLayout();
		macroButtonLayout.numColumns = 5;
		macroButtonComposite.setLayout(macroButtonLayout);
		GridData macroButtonGd = new GridData(SWT.BEGINNING);
		// The nested composite spans the remaining three columns of the macro group and lays its
		// five buttons out in one row.
		macroButtonGd.horizontalSpan = 3;
		macroButtonComposite.setLayoutData(macroButtonGd);

		GridData recordMacroGd = new GridData(SWT.BEGINNING);
		recordMacroGd.horizontalSpan = 1;
		recordMacroButton = new Button(macroButtonComposite, SWT.NONE);
		recordMacroButton.setLayoutData(recordMacroGd);
		recordMacroButton.setText(HostConnectPlugin
					.getResourceString("Record_Macro"));
		// The page switches to the terminal afterwards so that the user's input goes to the host
		// while recording.
		recordMacroButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				// just in case load macro not done...
				macroManager.setupMacro(HostConnectEditor.this, terminal, keypad);
				updateStatus(HostConnectPlugin
						.getResourceString("Record_Macro_Started"));
				macroManager.recordMacro();
				updateHostPropertiesButtons();
				HostConnectEditor.this.setActivePage(hostConnectionScreenIndex);
			}
		});
		// Record, play and stop start disabled; updateHostPropertiesButtons enables them once the
		// editor is connected.
		recordMacroButton.setEnabled(false);

		GridData playMacroGd = new GridData(SWT.BEGINNING);
		playMacroGd.horizontalSpan = 1;
		playMacroButton = new Button(macroButtonComposite, SWT.NONE);
		playMacroButton.setLayoutData(playMacroGd);
		playMacroButton.setText(HostConnectPlugin
					.getResourceString("Play_Macro"));
		playMacroButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				updateStatus(HostConnectPlugin
						.getResourceString("Play_Macro_Started"));
				macroManager.playMacro();
				updateHostPropertiesButtons();
				HostConnectEditor.this.setActivePage(hostConnectionScreenIndex);
			}
		});
		playMacroButton.setEnabled(false);

		GridData stopMacroGd = new GridData(SWT.BEGINNING);
		stopMacroGd.horizontalSpan = 1;
		stopMacroButton = new Button(macroButtonComposite, SWT.NONE);
		stopMacroButton.setLayoutData(stopMacroGd);
		stopMacroButton.setText(HostConnectPlugin
					.getResourceString("Stop_Macro"));
		// Recording is checked first. When neither recording nor playback is active, only the
		// buttons are refreshed.
		stopMacroButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				if (macroManager.isRecording()) {
					updateStatus(HostConnectPlugin
							.getResourceString("Record_Macro_Stopped"));
					macroManager.stopRecordingMacro();
				}
				else if (macroManager.isPlaying()) {
					updateStatus(HostConnectPlugin
							.getResourceString("Play_Macro_Stopped"));
					macroManager.stopPlayingMacro();
				}
				updateHostPropertiesButtons();
			}
		});
		stopMacroButton.setEnabled(false);

		GridData saveMacroGd = new GridData(SWT.BEGINNING);
		saveMacroGd.horizontalSpan = 1;
		saveMacroButton = new Button(macroButtonComposite, SWT.NONE);
		saveMacroButton.setLayoutData(saveMacroGd);
		saveMacroButton.setText(HostConnectPlugin
					.getResourceString("Save_Macro"));
		saveMacroButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				// Stops any recording or playback before writing, so the saved text is the macro
				// as it stands.
				if (macroManager.isRecording()) {
					macroManager.stopRecordingMacro();
				}
				else if (macroManager.isPlaying()) {
					macroManager.stopPlayingMacro();
				}
				// saveMacroFile returns an empty string when the write fails, so on failure the
				// name field keeps its current value.
				String fileName =  saveMacroFile(macroNameText.getText());
				if (fileName.trim().length() > 0) {
					macroNameText.setText(fileName);
					HostConnectPlugin.getResourceString("Successfull_Macro_Save");
				}
			}
		});
		saveMacroButton.setEnabled(true);
        
		GridData saveMacroAsGd = new GridData(SWT.BEGINNING);
		saveMacroAsGd.horizontalSpan = 1;
		saveMacroAsButton = new Button(macroButtonComposite, SWT.NONE);
		saveMacroAsButton.setLayoutData(saveMacroAsGd);
		saveMacroAsButton.setText(HostConnectPlugin
					.getResourceString("Save_Macro_As"));
		saveMacroAsButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				if (macroManager.isRecording()) {
					macroManager.stopRecordingMacro();
				}
				else if (macroManager.isPlaying()) {
					macroManager.stopPlayingMacro();
				}
				String fileName =  saveMacroFileAs(macroNameText.getText());
				if (fileName.trim().length() > 0) {
					macroNameText.setText(fileName);
					HostConnectPlugin.getResourceString("Successfull_Macro_Save");
				}
			}
		});
		saveMacroAsButton.setEnabled(true);

        new Label(macroGroup, SWT.NONE);  // spacer
        GridData autoPlayMacroGd = new GridData(SWT.BEGINNING);
		autoPlayMacroGd.horizontalSpan = 2;
        autoPlayMacroButton = new Button(macroGroup, SWT.CHECK);
        autoPlayMacroButton.setLayoutData(autoPlayMacroGd);
        autoPlayMacroButton.setText(HostConnectPlugin
                    .getResourceString("Auto_Play_Macro"));
        autoPlayMacroButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				// The check box state is stored as "yes" or "no", the same strings used by
				// extractHostConnectionProperties and setConnected.
				autoPlayMacro = autoPlayMacroButton.getSelection() ? "yes" : "no";
                setEditorAsDirty();
			}
		});
        autoPlayMacroButton.setEnabled(true);
        // Setting the selection from code does not raise a selection event in SWT, so restoring
        // the saved value does not mark the editor dirty.
        autoPlayMacroButton.setSelection(autoPlayMacro.equals("yes"));
        
        new Label(macroGroup, SWT.NONE);  // spacer
        new Label(macroGroup, SWT.NONE);  // spacer
        
        
		Composite buttonComposite = new Composite(propertiesComposite, SWT.NONE);
		GridLayout buttonLayout = new GridLayout();
		buttonLayout.numColumns = 2;
		buttonComposite.setLayout(buttonLayout);

		GridData connectGd = new GridData(SWT.BEGINNING);
		connectGd.horizontalSpan = 1;
		connectButton = new Button(buttonComposite, SWT.NONE);
		connectButton.setLayoutData(connectGd);
		connectButton.setText(HostConnectPlugin
					.getResourceString("Connect"));
		connectButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				// initiateHostConnection does nothing while connected; the connect button is also
				// disabled in that state.
				initiateHostConnection();
			}
		});

		GridData disconnectGd = new GridData(SWT.BEGINNING);
		disconnectGd.horizontalSpan = 1;
		disconnectButton = new Button(buttonComposite, SWT.NONE);
		disconnectButton.setLayoutData(disconnectGd);
		disconnectButton.setText(HostConnectPlugin
					.getResourceString("Disconnect"));
		// Asks for confirmation, naming the host from the field, and posts status text before and
		// after disconnect. The buttons are refreshed even when the user declines.
		disconnectButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				try {
					Shell shell = getSite().getShell();
					String[] vars = new String[1];
					vars[0] = hostNameText.getText();
					boolean disconnect = MessageDialog.openQuestion(shell,
							HostConnectPlugin.getResourceString("Host_Disconnect"),
							HostConnectPlugin.getMessageText("Host_Disconnect_Question",vars));
					if (disconnect) {
						updateStatus(HostConnectPlugin.getMessageText("Disconnecting", vars));
						disconnect();
						updateStatus(HostConnectPlugin.getMessageText("Disconnected", vars));
					}
					updateHostPropertiesButtons();
				}
				catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
		disconnectButton.setEnabled(false);
        
        
		Group statusMessageGroup = new Group(propertiesComposite, SWT.NONE);
		GridLayout statusMessageLayout = new GridLayout();
		statusMessageGroup.setText(HostConnectPlugin
						.getResourceString("Status_Message"));
		statusMessageGroup.setLayout(statusMessageLayout);
		GridData statusMessageGd = new GridData(SWT.BEGINNING);
		statusMessageGd.widthHint = 700;
		statusMessageGd.heightHint = 200;
		statusMessageGroup.setLayoutData(statusMessageGd);

		statusMessageText = new Text(statusMessageGroup, SWT.MULTI | SWT.WRAP | SWT.V_SCROLL);
		GridData statusMessageTextGd = new GridData(GridData.FILL_HORIZONTAL);
        statusMessageTextGd.heightHint = 190;
		statusMessageText.setLayoutData(statusMessageTextGd);
		statusMessageText.setEditable(false);

		updateStatus(copyright);

        String[] vars = new String[1];
		// Needs inputFile, which init sets, so the form can only be built after init.
		vars[0] = inputFile.getFullPath().toString();
        String msg = HostConnectPlugin.getMessageText("Current_Host_Profile",vars);
		setPartName(inputFile.getName());
		setContentDescription(msg);
        
        
		statusMessageGroup.pack();
		propertiesComposite.pack();

		setControl(hostConnectionPropertiesIndex, propertiesComposite);
	}

	/**
	 * Adds the terminal page with no control. initiateHostConnection later creates its contents
	 * through updateHostConnectionScreen.
	 */
	void createHostConnectionScreen() {
		hostConnectionScreenIndex = addPage(null);
		setPageText(hostConnectionScreenIndex,
				HostConnectPlugin.getResourceString("Host_Connection"));
        
	}
    
	/**
	 * Order matters here. updateTerminalProperties copies the current form values into
	 * terminalProperties before the Terminal is constructed. initialized is reset so the rebuilt
	 * keypad waits for connect. Then the copy, cut and paste actions are recreated, and the saved
	 * macro is loaded.
	 */
	void updateHostConnectionScreen() {
		if (hostComposite != null) {
			cleanup();
			hostComposite.dispose();
		}
		this.hostComposite = new Composite(getContainer(), SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 1;
		layout.marginWidth = 1;
		layout.verticalSpacing = 1;
		this.hostComposite.setLayout(layout);
        
        updateTerminalProperties();
        
		try {
			initialized = false;
			terminal = new Terminal(hostComposite, terminalProperties);
			terminal.setLayoutData(new GridData(GridData.FILL_BOTH));
			// With "Map the Ctrl keys" (Window > Preferences > Host Connect) the left and right
			// Ctrl keys alone send the actions chosen there instead of the terminal's own.
			IPreferenceStore prefs = HostConnectPlugin.getDefault().getPreferenceStore();
			if (prefs.getBoolean(HostConnectConstants.MAP_CTRL_KEYS)) {
				terminal.getScreen().remapKey("C16777233", prefs.getString(HostConnectConstants.LEFT_CTRL_ACTION));
				terminal.getScreen().remapKey("C17", prefs.getString(HostConnectConstants.RIGHT_CTRL_ACTION));
			}
		} catch (PropertyVetoException e) {
			e.printStackTrace();
			String[] vars = new String[1];
			// The status line names the property that the terminal refused.
			vars[0] = e.getPropertyChangeEvent().getPropertyName();
			updateStatus(HostConnectPlugin.getMessageText("Bad_Property",vars));
		}

		updateKeypad();

		// create these in order to share with the UI element (i.e. menu, toolbar)
		copyAction = new Action(ITextEditorActionConstants.COPY) {
			public void run() {
				super.run();
			    getTerminal().copyToClipboard();
			}
		};
		
		cutAction = new Action(ITextEditorActionConstants.CUT) {
			public void run() {
				super.run();
				getTerminal().cutToClipboard();
			}
		};
		
		pasteAction = new Action(ITextEditorActionConstants.PASTE) {
			public void run() {
				super.run();
				getTerminal().pasteFromClipboard();
			}
		};

		// With an empty name, loadMacro returns null and changes nothing.
		loadMacro(macroName); // load the default

		
		setControl(hostConnectionScreenIndex, hostComposite);
	}
    
    
	/**
	 * Detaches the old keypad from the terminal and disposes the old area before building a new
	 * one. The toolbar handlers call this method again, and their showKeyPad checks skip a rebuild
	 * when the state would not change.
	 */
	private void updateKeypad() {
		if (keypad != null) {
			keypad.removeSendKeyListener(terminal);
		}
		
		if (this.keypadComposite != null) {
			this.keypadComposite.dispose();
		}
		
		this.keypadComposite = new Composite(hostComposite, SWT.NONE);
		this.keypadComposite.setLayoutData(new GridData(SWT.END, SWT.BEGINNING, false, false));
		GridLayout keypadLayout = new GridLayout();
		keypadLayout.marginHeight = 1;
		keypadLayout.marginWidth = 1;
		keypadLayout.verticalSpacing = 1;
		this.keypadComposite.setLayout(keypadLayout);

		// create show/hide keyboard buttons
		final Image maxImage = WorkbenchImages.getImage("IMG_LCL_MAX_VIEW_THIN");
		// Both images come from the workbench's own image registry, looked up by key.
		final Image minImage = WorkbenchImages.getImage("IMG_LCL_MIN_VIEW_THIN");
		int style = SWT.NONE;
        style |= SWT.HORIZONTAL;
		style |= SWT.FLAT;
		ToolBar toolbar = new ToolBar(keypadComposite, style);

		final String hide = HostConnectPlugin.getResourceString("Hide_Keypad");
		final String show = HostConnectPlugin.getResourceString("Show_Keypad");
		ToolItem item = new ToolItem(toolbar, SWT.PUSH);
		item.setImage(minImage);
		item.setToolTipText(hide);
		item.addSelectionListener(new SelectionAdapter() {
		    public void widgetSelected(SelectionEvent e) {
		        if (showKeyPad) {
		            showKeyPad = false;
		            updateKeypad();
		        }
		    }
		});
		
		item = new ToolItem(toolbar, SWT.PUSH);
		item.setImage(maxImage);
		item.setToolTipText(show);
		item.addSelectionListener(new SelectionAdapter() {
		    public void widgetSelected(SelectionEvent e) {
		        if (!showKeyPad) {
		            showKeyPad = true;
		            updateKeypad();
		        }
		    }
		});
		
		toolbar.setLayoutData(new GridData(SWT.END, SWT.BEGINNING, false, false));
		
		
	    if (showKeyPad) {
			try {
				keypad = new KeyPad(keypadComposite, keyPadProps);
			} catch (Exception pve) {
				pve.printStackTrace();
			}
	
			keypad.setBounds(0, 0, 700, 20);
			// Until connect has run, the keypad is left unattached, because connect attaches it
			// together with the comm listener.
			if (initialized)
				keypad.addSendKeyListener(terminal);
	    }

	    // Forces the parent to lay out again so that the rebuilt area takes its place.
	    hostComposite.layout(true);
	}

    
    
	/**
	 * Lets the macro manager clean up first, then removes the keypad and comm listeners from the
	 * terminal. A null terminal or keypad is skipped. After it runs, the editor receives no more
	 * comm events until connect registers again.
	 */
	private void cleanup() {
        macroManager.cleanup();
        if (terminal != null) {
    		if (keypad != null) {
    			keypad.removeSendKeyListener(terminal);
    		}
            terminal.removeCommListener(this);
        }
   }
    
	/**
	 * The form page is added first and the terminal page second, and only then does a connection
	 * start, which builds the terminal page.
	 */
	protected void createPages() {
		createHostConnectionProperties();
		createHostConnectionScreen();
		initiateHostConnection();
	}
    
    
    /**
     * Refreshes the buttons on every page switch, so they reflect any macro or connection change
     * made on the terminal page.
     */
    protected void pageChange(int newPageIndex) {
        super.pageChange(newPageIndex);
    	if (!browserInterface) {
            updateHostPropertiesButtons();
        }
    }

    /**
     * Save and Save As follow only whether the macro manager holds non-blank text. When not
     * connected, just Connect is enabled. When connected, Play also needs a macro, and during
     * playback or recording only Stop stays enabled among the three macro buttons. For example,
     * connected and recording gives Record off, Play off and Stop on.
     */
    private void updateHostPropertiesButtons() {
        
        // update the save macro buttons
        String macro = macroManager.getCurrentMacro();
        if (macro != null && macro.trim().length()>0 ) {
			saveMacroButton.setEnabled(true);
			saveMacroAsButton.setEnabled(true);
        }
        else {
			saveMacroButton.setEnabled(false);
			saveMacroAsButton.setEnabled(false);
        }
			
    
        // update the connect/disconnect buttons
        if (connected) {
            connectButton.setEnabled(false);
            disconnectButton.setEnabled(true);
			recordMacroButton.setEnabled(true);
            if (macro != null && macro.trim().length()>0 ) {
                playMacroButton.setEnabled(true);
            }
            else {
                playMacroButton.setEnabled(false);
            }
            if (macroManager.isPlaying() || macroManager.isRecording()) {
				stopMacroButton.setEnabled(true);
                if (macroManager.isPlaying()) {
                    playMacroButton.setEnabled(false); 
                    recordMacroButton.setEnabled(false);
                }
                else if (macroManager.isRecording()) {
				    playMacroButton.setEnabled(false);
					recordMacroButton.setEnabled(false); 
                }
            }
            else {
				stopMacroButton.setEnabled(false);
            }
        }
        else {
            connectButton.setEnabled(true);
            disconnectButton.setEnabled(false);
			recordMacroButton.setEnabled(false);
			playMacroButton.setEnabled(false);
			stopMacroButton.setEnabled(false);
        }
    }
    
	public void dispose() {
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(this);
        // cleanup relies on the macro manager that createPages makes, so it is skipped when the
        // browser interface flag is set.
        if (!browserInterface) {
            cleanup();
        }
        
		super.dispose();
	}
    
	/**
	 * Init code page combo box based on session type
	 *
	 */
	private void initCodePageCombo() {
		// Keeps only the constant code pages that the session type also lists, in the order of the
		// constants. Each entry shows the description, and setData stores the matching code under
		// that description as the key.
		HashSet set = new HashSet();
		Enumeration e = Session.listCodePages(sessionType);
		while (e.hasMoreElements()) {
			set.add(e.nextElement());
		}
		codePageCombo.removeAll();
		
        for (int i=0; i < HostConnectConstants.ECL_CODE_PAGES_CODES.length; i++) {
		    if (set.contains(HostConnectConstants.ECL_CODE_PAGES_CODES[i])) {
                String codePageComboString = HostConnectConstants.codePageDescriptions[i];
		    	codePageCombo.add(codePageComboString);
		    	codePageCombo.setData(codePageComboString, HostConnectConstants.ECL_CODE_PAGES_CODES[i]);
		    }
		}
	}

    /**
     * Fires PROP_DIRTY only on the change from clean to dirty, so a run of keystrokes sends a
     * single event.
     */
    private void setEditorAsDirty() {
		if (!browserInterface && !dirtyFlag) {
			dirtyFlag = true;
	        firePropertyChange(IEditorPart.PROP_DIRTY);
		}
    }
    
	/**
	 * Status text is dropped during shutdown, because the text widget may already be disposed.
	 */
	private void updateStatus(String text) {
        if (!browserInterface && !isShuttingDown) {
        	statusMessageText.append(text);
			statusMessageText.append("\n"); //$NON-NLS-1$
		}
	}

    /**
     * Saves the host connection properties to the input file.
     */
	public void doSave(IProgressMonitor monitor) {
        if (!browserInterface) {
            saveFileContents(monitor);
        }
	}


    /**
     * Prompts for a new file, saves the host connection properties to it
     * and updates the title bar and content description
     */
	public void doSaveAs() {
		if (!browserInterface) {
            Shell shell = this.getSite().getShell();
			// Starts from the current file. Cancelling or getting no path leaves inputFile and the
			// profile as they are.
			SaveAsDialog dialog = new SaveAsDialog(shell);
			dialog.setOriginalFile(inputFile);
			dialog.create();
	
			if (dialog.open() == Window.CANCEL) {
				return;
			}
			
			IPath filePath= dialog.getResult();
			if (filePath == null) {
				return;
			}
			
			IWorkspace workspace= ResourcesPlugin.getWorkspace();
			// inputFile is replaced before saving, so the write goes to the new location and the
			// part name follows it.
			this.inputFile = workspace.getRoot().getFile(filePath);
	        
			this.saveFileContents(new NullProgressMonitor());
		}
	}


	/**
	 * Writes the current widget text for host, port, screen size, code page and session type, the
	 * display texts included, together with the hidden and macro fields. On success it clears the
	 * dirty state and refreshes the title. An IOException is shown as an error; a CoreException
	 * picks its dialog by severity.
	 */
	public void saveFileContents(IProgressMonitor monitor) {
        Shell shell = this.getSite().getShell();
		try { // update the file to reflect all changes
			HostConnectUtil.saveHostConnectionProperties(this.inputFile,
											hostNameText.getText(),
											hostPortText.getText(),
											screenSizeCombo.getText(),
											codePageCombo.getText(),
                                            sessionTypeCombo.getText(),
											systemName,
											command,
											userIdFieldName,
											passwordFieldName,
											sessionName,
											connectionTimeout,
											macroName,
                                            autoPlayMacro,
											monitor);
			dirtyFlag = false;
			firePropertyChange(IEditorPart.PROP_DIRTY);
            
            String[] vars = new String[1];
			vars[0] = inputFile.getFullPath().toString();
            String msg = HostConnectPlugin.getMessageText("Current_Host_Profile",vars);
			setPartName(inputFile.getName());
			setContentDescription(msg);
		}
		catch (IOException e) {
			e.printStackTrace();
			String title = HostConnectPlugin.getResourceString("Save_File_Error");
			String[] vars = new String[1];
			vars[0] = e.getMessage();
			String msg = HostConnectPlugin.getMessageText("Save_Operation_Error",vars);
			updateStatus(msg);
			MessageDialog.openError(shell, title, msg);
		}
		catch (CoreException e) {
			e.printStackTrace();
			IStatus status = e.getStatus();
			// A cancelled save ends quietly, with no status text and no dialog.
			if (status != null && status.getSeverity() == IStatus.CANCEL) {
				return; // user cancelled so do not display any error message
			}
            else {
				String title = HostConnectPlugin.getResourceString("Save_File_Error");
				String[] vars = new String[1];
				vars[0] = e.getMessage();
				String msg = HostConnectPlugin.getMessageText("Save_Operation_Error",vars);
                updateStatus(msg);
				if (status != null) {
					// An info status gets an information dialog, a warning a warning dialog, and
					// any other severity an error dialog.
					switch (status.getSeverity()) {
						case IStatus.INFO:
							MessageDialog.openInformation(shell, title, msg);
							break;
						case IStatus.WARNING:
							MessageDialog.openWarning(shell, title, msg);
							break;
						default:
							MessageDialog.openError(shell, title, msg);
							break;
					}
				} else {
					MessageDialog.openError(shell, title, msg);
				}
            }
		}
	}

    
    /**
     * Prompts the user for the macro file name and saves the current macro to it.
     * Returns the saved file name, or an empty string if nothing was saved.
     */
    public String saveMacroFileAs(String macroFileName) {
		// Returns an empty string when the dialog is cancelled; otherwise the result is whatever
		// saveMacroFile returns for the chosen path.
		String savedFile = "";
        FileDialog dialog = new FileDialog(terminal.getShell(), SWT.SAVE);
        dialog.setFileName(macroFileName);
        String fileName = dialog.open();
        if (fileName != null) {
			savedFile =  saveMacroFile(fileName);
        }
        return savedFile;
    }
    
    /**
     * Writes the current macro to the given file.
     * Returns the file name, or an empty string if the write failed.
     */
    public String saveMacroFile(String macroFileName) {
		// Overwrites the file with the macro manager's current text, using FileWriter and so the
		// platform default encoding. Both exception types are reported through the same status and
		// dialog path.
		String savedFile = "";
        String fileName = macroFileName;
		if (fileName != null) {
			File newFile = new File(macroFileName);
            try {
                BufferedWriter out = new BufferedWriter(new FileWriter(newFile));
                out.write(macroManager.getCurrentMacro());
                out.close();
				savedFile = fileName;
            } catch (FileNotFoundException e) {
				reportMacroSaveError(e);
            } catch (IOException e) {
				reportMacroSaveError(e);
            }
		}
        return savedFile;
    }

    /**
     * Reports the failure twice: appended to the status log and shown in an error dialog titled
     * with the save error text.
     */
    private void reportMacroSaveError(IOException e) {
        String[] vars = new String[1];
        vars[0] = e.getMessage();
        String msg = HostConnectPlugin.getMessageText("Save_Macro_Error", vars);
        updateStatus(msg);
        MessageDialog.openError(getSite().getShell(),
                HostConnectPlugin.getResourceString("Save_File_Error"), msg);
    }

    

	/**
     * The <code>HostConnectEditor</code> implementation of this <code>IEditorPart</code>
     * method initializes the editor
     */
	public void init(IEditorSite site, IEditorInput editorInput)
			throws PartInitException {
		// Site and input are set first, because the services and page used below come from the
		// site. Activating the context enables the editor's key bindings.
		setSite(site);
		setInput(editorInput);
		IContextService contextSrvc =
        				site.getService(IContextService.class);
        contextSrvc.activateContext(
          "com.ibm.etools.host.connect.hostConnectEditorContext");

        cmndHandler = new HostConnectCmndHandler();
		IHandlerService handlerSrvc =
						site.getService(IHandlerService.class);
		// Each key of Functions3270.list is used as a command id. All of them share the one
		// handler, which connect later points at the terminal.
		Enumeration e = Functions3270.list.keys();
        String commandId;
        while (e.hasMoreElements()) {
			commandId = (String) e.nextElement();
			handlerSrvc.activateHandler(commandId, cmndHandler);
		}	
		site.getPage().addPartListener(this);
		site.getPage().getWorkbenchWindow().addPerspectiveListener(this);
		
		// The emulator input is tested before the file input and loaded through its own overload.
		// Any other input type keeps the empty Properties.
		if (editorInput instanceof HostConnectEmulatorEditorInput) {
			inputFile = ((HostConnectEmulatorEditorInput)editorInput).getFile();
			this.hostConnectionProperties =
						HostConnectUtil.getHostConnectionProperties(
							(HostConnectEmulatorEditorInput)editorInput);
		}
		else if (editorInput instanceof IFileEditorInput) {
			inputFile = ((IFileEditorInput)editorInput).getFile();
			this.hostConnectionProperties =
						HostConnectUtil.getHostConnectionProperties(inputFile);
		}					

		// Must run before createPages, because building the form reads the fields that this method
		// fills.
		extractHostConnectionProperties();
		
	}

	/**
	 * Save As is always allowed.
	 */
	public boolean isSaveAsAllowed() {
		return true;
	}


    public void resourceChanged(final IResourceChangeEvent event) {
        // For PRE_CLOSE the event resource is the project being closed. The work is posted to the
        // UI thread, which closing editors requires.
        if (event.getType() == IResourceChangeEvent.PRE_CLOSE) {
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					IWorkbenchPage[] pages = getSite().getWorkbenchWindow().getPages();
					for (int i = 0; i < pages.length; i++) {
						if (inputFile.getProject().equals(event.getResource())) {
							IEditorPart editorPart = pages[i].findEditor(getEditorInput());
							// Passing true means the user is asked to save unsaved changes before
							// the editor closes.
							pages[i].closeEditor(editorPart,true);
						}
					}
				}
			});
        }
    }

    
    /**
     * Only when not connected: posts the target host and port, rebuilds the terminal page from the
     * current form, then connects. Any exception is printed and swallowed, so the form stays
     * usable.
     */
    private void initiateHostConnection() {
		try {
            if (!connected) {
				String[] vars = new String[2];
				vars[0] = this.hostName;
				vars[1] = this.hostPort;
				updateStatus(HostConnectPlugin.getMessageText("Host_Connecting",vars));
		        
				this.updateHostConnectionScreen();
                connect();
            }
		}
		catch (Exception e) {
			e.printStackTrace();
        }
	}

	/**
	 * Returns at once when there is no terminal. An existing connection is dropped first. The comm
	 * listener, the command handler's terminal and the keypad are all wired before communication
	 * starts, and initialized is set before that too. Results arrive later through CommEvent, not
	 * from this method.
	 */
	public void connect() {
		if (terminal == null) {
			return;
		}
        
        isShuttingDown = false;
		isDisconnecting = false;
        isConnecting = true;
		
        if (connected) {
			disconnect();
		}
		
		terminal.stopCommunication();
		terminal.addCommListener(this);
		
		cmndHandler.setTerminal(terminal);

		if (keypad != null)
			keypad.addSendKeyListener(terminal);
			
		initialized = true;
		try {
			terminal.startCommunication();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

    /*
    * Disconnect from the host system
    */
	public void disconnect() {
		// Stops communication and waits while the comm status stays at 1. cleanup then removes the
		// comm listener, so no further comm event will clear connected; it is cleared here
		// instead.
		if (terminal != null) {
			isDisconnecting = true;
            isConnecting = false;
			if (connected) {
				terminal.stopCommunication();
				while (terminal.getCommStatus() == 1) {
					;
				}
			}
			cleanup();
			connected = false;
		}
	}

	/**
	 * Called from comm events. The status and page helpers it uses marshal onto the display
	 * thread, and every transition ends with a button refresh.
	 */
	private void setConnected() {
		if ((terminal != null) && !isShuttingDown) {
			// Captured before the not-ready branch clears isDisconnecting, so the check below
			// still knows the change came from a requested disconnect.
			boolean wasDisconnecting = isDisconnecting;
			String[] vars = new String[2];
			vars[0] = this.hostName;
			vars[1] = this.hostPort;
			if (terminal.getSession().isCommReady()) {
				// Success text, auto-play and the page switch happen only on the change to
				// connected, not on repeated ready events.
				if (!connected) {
					updateMainStatus(HostConnectPlugin.getMessageText("Host_Connect_Success",vars));
					if (autoPlayMacro.equals("yes")) {
						playMacro();
					}
					switchToHostScreen();
				}
				connected = true;
                isConnecting = false;
			}
			else {
				if (connected) {
					updateMainStatus(HostConnectPlugin.getMessageText("Disconnected",vars));
				}
				connected = false;
				isDisconnecting = false;
			}
			// The status checks are skipped after a requested disconnect, so closing the
			// connection on purpose does not post a failure message.
			if (!wasDisconnecting) {
				int connStatus = terminal.getSession().getCommStatus();
				if (connStatus == 2)
				{
					updateMainStatus(HostConnectPlugin.getMessageText("Host_Connect_Failure",vars));
					isConnecting = false;
				}
				else if (connStatus == 4){
					updateMainStatus(HostConnectPlugin
								.getResourceString("Connection_Not_Ready"));
				}
			}
			updateMainButtons();
		}
	}
	
	private void updateMainStatus(final String newMessage) {
		// syncExec makes the comm thread wait until the message has been appended on the display
		// thread.
		propertiesComposite.getDisplay().syncExec(new Runnable() {
			public void run() {
				updateStatus(newMessage);
			}
		});
	}

	private void updateMainButtons() {
		Display display = propertiesComposite.getDisplay();
		// asyncExec does not block. isShuttingDown is checked again when the runnable runs,
		// because the editor may have begun closing by then.
		display.asyncExec(new Runnable() {
			public void run() {
                if (!isShuttingDown) {
                    updateHostPropertiesButtons();
                }
			}
		});
	}
	
	
	private void switchToHostScreen() {
		propertiesComposite.getDisplay().syncExec(new Runnable() {
			public void run() {
				HostConnectEditor.this.setActivePage(hostConnectionScreenIndex);
			}
		});
	}
	
    
    /**
     * Posted to the terminal's display. It reloads the macro from macroName so playback uses the
     * saved file, then reports the outcome and refreshes the buttons.
     */
    private void playMacro() {
        terminal.getDisplay().asyncExec(new Runnable() {
            public void run() {
                InputStream stream = loadMacro(macroName);
                if (stream != null) {
                    updateStatus(HostConnectPlugin.getResourceString("Successfull_Macro_Load"));
                    macroManager.playMacro();
                }
                else {
                    updateStatus(HostConnectPlugin.getResourceString("Invalid_Macro"));
                }
                updateHostPropertiesButtons();
            }
        });        
    }

	/**
	 * Returns the dirty state of the editor.
	 */
	public boolean isDirty() {
		// With the browser interface the editor never reports itself dirty, whatever dirtyFlag
		// holds.
		return (browserInterface) ? false : dirtyFlag; 
	}

    
	/**
	 * Plays only when the load produced a stream, and returns that stream so the caller can tell
	 * whether playback started.
	 */
	private InputStream loadAndPlayMacro(String newMacroName) {
		InputStream stream = null;
		stream = loadMacro(newMacroName);
		if (stream != null) {
			macroManager.playMacro();
		}
		return stream;
	}

    
	/**
	 * A blank or null name returns null with no side effects. On success the manager is set up,
	 * given the contents, and macroName records the name. A MacroException also gives null,
	 * leaving macroName unchanged.
	 */
	private InputStream loadMacro(String newMacroName) {
		InputStream stream = null;
		if (newMacroName != null && newMacroName.trim().length() > 0) {
			try {
				stream = HostConnectUtil.loadMacroFileContents(newMacroName);
				if (stream != null) {
					macroManager.setupMacro(this, terminal, keypad);
					macroManager.setMacroContents(stream);
					macroName = newMacroName;
				}
			}
			catch (MacroException e) {
				stream = null;
			}
		}
		return stream;
	}
    
    
	
	/**
	 * Optional fields default to empty strings. Required ones stay null when absent and are then
	 * checked, defaulted and turned into codes. Whenever a default replaces a value, the editor is
	 * marked dirty so the completed profile can be saved.
	 */
	private void extractHostConnectionProperties() {
		systemName = hostConnectionProperties.getProperty("systemName", "");
		command = hostConnectionProperties.getProperty("command", "");
		userIdFieldName = hostConnectionProperties.getProperty("userIdFieldName", "");
		passwordFieldName = hostConnectionProperties.getProperty("passwordFieldName", "");
		sessionName = hostConnectionProperties.getProperty("sessionName", "");
        macroName = hostConnectionProperties.getProperty("macroName", "");
		
        hostName = hostConnectionProperties.getProperty("hostName");
		hostPort = hostConnectionProperties.getProperty("hostPort");
		sessionTypeText = hostConnectionProperties.getProperty("sessionType");
		codePageText = hostConnectionProperties.getProperty("codePage");
		screenSizeText = hostConnectionProperties.getProperty("screenSize");
		connectionTimeout = hostConnectionProperties.getProperty("connectionTimeout");
        autoPlayMacro = hostConnectionProperties.getProperty("autoPlayMacro", "no");

		// Example: "80" is kept, while "70000" or "abc" becomes null and is later given the
		// default port.
		if (hostPort != null) {
			try {
				Integer numField = new Integer(hostPort);
				int portNumber = numField.intValue();
				if (portNumber > 65535) {
					hostPort = null;
				}
			}
			catch (NumberFormatException e) {
				hostPort = null;
			}
		}

		// Only parsing is checked here. A value that does not parse becomes null and later
		// defaults to "0".
		if (connectionTimeout != null) {
			try {
				new Integer(connectionTimeout);
			}
			catch (NumberFormatException e) {
				connectionTimeout = null;
			}
		}

		if (sessionTypeText == null) {
			sessionTypeText = HostConnectConstants.ECL_SESSION_TYPES_TEXTS[0];
			setEditorAsDirty();
		}
		this.sessionType = HostConnectConstants.getSessionTypeCode(sessionTypeText);
		// When the text is present but unrecognised, the code falls back to that of the first
		// session type while the text itself is kept.
		if (sessionType == null) {
			sessionType = HostConnectConstants.getSessionTypeCode(
									HostConnectConstants.ECL_SESSION_TYPES_TEXTS[0]);
		}

		if ((hostName == null) || (hostPort == null) || (sessionTypeText == null) ||
			(codePageText == null) || (screenSizeText == null) || (connectionTimeout == null)) {
			if (hostName == null) {
				hostName = "your.host.name.com";
			}
			if (connectionTimeout == null) {
				connectionTimeout = "0";
			}
			if (hostPort != null) {
				try {
					Integer numField = new Integer(hostPort);
					int portNumber = numField.intValue();
					if (portNumber > 65535) {
						hostPort = null;
					}
				}
				catch (NumberFormatException e) {
					hostPort = null;
				}
			}
			if (hostPort == null) {
				if (sessionTypeText.equals("5250")) {
					hostPort = "23";
				}
				else if (sessionTypeText.equals("3")) {
					hostPort = "23";
				}
				else {
					hostPort = "23";
				}
			}
			
			if (codePageText == null) {
				if (sessionTypeText.equals("3")) // VT session
				{
					codePageText = HostConnectConstants.getCodePageDescr("1100");
				}
				else
					codePageText = HostConnectConstants.defaultCodePageDescription;
			}
			if (screenSizeText == null) {
				screenSizeText = HostConnectConstants.ECL_SCREEN_SIZES_TEXTS[0];
			}
			setEditorAsDirty();
		}

		screenSize = HostConnectConstants.getScreenSizeCode(screenSizeText);
		codePage = HostConnectConstants.getCodePageCode(codePageText);

		// An empty code means the stored text matched no known entry, so both the text and the
		// code are reset to the first or default entry.
		if ((screenSize.length() == 0) || (sessionType.length() == 0) || (codePage.length() == 0)) {
			if (screenSize.length() == 0) {
				screenSizeText = HostConnectConstants.ECL_SCREEN_SIZES_TEXTS[0];
				screenSize = HostConnectConstants.getScreenSizeCode(screenSizeText);
			}
			if (sessionType.length() == 0) {
				sessionTypeText = HostConnectConstants.ECL_SESSION_TYPES_TEXTS[0];
				sessionType = HostConnectConstants.getSessionTypeCode(sessionTypeText);
			}
			if (codePage.length() == 0) {
				codePageText = HostConnectConstants.defaultCodePageDescription;
				codePage = HostConnectConstants.getCodePageCode(codePageText);
			}
			setEditorAsDirty();
		}
	}

	/**
	 * autoConnect and autoReconnect are set to false, and connect starts communication explicitly.
	 * The other entries fix how the screen and font are drawn.
	 */
	private void initializeTerminalProperties() {
		terminalProperties = new Properties();
		terminalProperties.setProperty("autoConnect",     "false");
		terminalProperties.setProperty("autoReconnect",   "false");
		terminalProperties.setProperty("3D",              "false");
		terminalProperties.setProperty("fixedFontSize",   "false");
		terminalProperties.setProperty("autoFontSize",    "true");
		terminalProperties.setProperty("centered",        "true");
		terminalProperties.setProperty("fontName",        "IBM3270");
        
        keyPadProps = new Properties();
    
        initialized = false;
	}
    
    /**
     * Reads every widget back into the fields, so this requires the form to exist. The name
     * property depends on the session: code "3" uses VTID with extra VT settings, text "5250" uses
     * workstationID, and text "3270E" uses LUName. Other types pass no session name.
     */
    private void updateTerminalProperties() {
        hostName = hostNameText.getText();
		hostPort = hostPortText.getText();
		screenSizeText = screenSizeCombo.getText();
		screenSize = HostConnectConstants.getScreenSizeCode(screenSizeText);
		codePageText = codePageCombo.getText();
		codePage = HostConnectConstants.getCodePageCode(codePageText);
		sessionTypeText = sessionTypeCombo.getText();
		sessionType = HostConnectConstants.getSessionTypeCode(sessionTypeText);
		sessionName = sessionNameText.getText();
		connectionTimeout = connectionTimeoutText.getText();
		macroName = macroNameText.getText();
        autoPlayMacro = autoPlayMacroButton.getSelection() ? "yes" : "no";
		
        terminalProperties.setProperty("host",			hostName);
		terminalProperties.setProperty("port",			hostPort);
		terminalProperties.setProperty("screenSize",		screenSize);
		terminalProperties.setProperty("sessionType",	sessionType);
		terminalProperties.setProperty("codePage",		codePage);
		
        if (sessionType.equals("3")) {
			terminalProperties.setProperty("VTID", sessionName);
			terminalProperties.setProperty("VTAutowrap", "True");
			terminalProperties.setProperty("VTCursor", "True");
			terminalProperties.setProperty("VTTerminalType",
						HostConnectConstants.getVTTerminalTypeCode(sessionTypeText));
		}
		else if (sessionTypeText.equals("5250")) {
			terminalProperties.setProperty("workstationID",sessionName);
		}
		else if (sessionTypeText.equals("3270E")) { // TN3270E
			terminalProperties.setProperty("LUName",sessionName);
		}

		terminalProperties.setProperty("connectionTimeout", connectionTimeout);
        
		keyPadProps.put("codePage", codePage);
		keyPadProps.put("sessionType", sessionType);
    }

	/**
	 * Returns the terminal associated with this editor.
	 */
	public Terminal getTerminal() {
		// Returns null before the terminal page is built and after the editor has shut it down.
		return this.terminal;
	}

    /**
     * Returns a <code>Action</code> item associated with the "Copy"  function
     * @return the menu item associated with copy
     */
    public Action getCopyAction() {
        return copyAction;
    } 
    
    /**
     * Returns a <code>Action</code> item associated with the "Cut" function
     * @return the menu item associated with cut
     */
    public Action getCutAction() {
        return cutAction;
    } 
    
    /**
     * Returns a <code>Action</code> item associated with the "Paste" function
     * @return the menu item associated with paste
     */
    public Action getPasteAction() {
        return pasteAction;
    } 
    
	/**
	 * Every comm event calls setConnected, which rereads the session state rather than using the
	 * event's contents.
	 */
	public void CommEvent(CommEvent event) {
        if (!isShuttingDown) {
            setConnected();
        }
	}

    public void partActivated(IWorkbenchPartReference partRef) {}
    
    public void partBroughtToTop(IWorkbenchPartReference partRef) {}
    
    public void partClosed(IWorkbenchPartReference partRef) {
        // Runs for any part closed on the page and unregisters the workspace and part listeners.
        ResourcesPlugin.getWorkspace().removeResourceChangeListener(this);
		getSite().getPage().removePartListener(this);
    }
    
    public void partDeactivated(IWorkbenchPartReference partRef) {}
    
    public void partOpened(IWorkbenchPartReference partRef) {}
    
    public void partHidden(IWorkbenchPartReference partRef) {}
    
    public void partVisible(IWorkbenchPartReference partRef) {}
    
    public void partInputChanged(IWorkbenchPartReference partRef) {}

    public boolean isConnected() {
		return connected;
	}
	
	public boolean isSaveNeeded() {
		return isDirty();
	}
	
	public void setSaveNeeded(boolean saveFlag) {
		// Changes the flag without firing PROP_DIRTY, so the workbench is not told about the
		// change.
		dirtyFlag = saveFlag;
	}
	
	public boolean isConnecting() {
		return isConnecting;
	}

	
	public boolean isDisconnecting() {
		return isDisconnecting;
	}

    
    /* (non-Javadoc)
     * @see com.ibm.eNetwork.beans.HOD.event.MacroRuntimeListener#macroStateEvent(com.ibm.eNetwork.beans.HOD.event.MacroStateEvent)
     */
    public void macroStateEvent(MacroStateEvent event) {
        // Macro events can arrive off the display thread, so the button refresh is run there with
        // syncExec. The disposed check keeps it from touching widgets that are gone.
        if (!isShuttingDown && !propertiesComposite.isDisposed()) {
            propertiesComposite.getDisplay().syncExec(new Runnable() {
                public void run() {
                    updateHostPropertiesButtons();
                }
            });
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.eNetwork.beans.HOD.event.MacroRuntimeListener#macroPromptEvent(com.ibm.eNetwork.beans.HOD.event.MacroPromptEvent)
     */
    public void macroPromptEvent(MacroPromptEvent event) {}

    /* (non-Javadoc)
     * @see com.ibm.eNetwork.beans.HOD.event.MacroRuntimeListener#macroExtractEvent(com.ibm.eNetwork.beans.HOD.event.MacroExtractEvent)
     */
    public void macroExtractEvent(MacroExtractEvent event) {}

    /* (non-Javadoc)
     * @see com.ibm.eNetwork.beans.HOD.event.MacroRuntimeListener#macroMessageEvent(com.ibm.eNetwork.beans.HOD.event.MacroMessageEvent)
     */
    public void macroMessageEvent(MacroMessageEvent event) {}

    /* (non-Javadoc)
     * @see com.ibm.eNetwork.beans.HOD.event.MacroRuntimeListener#macroTraceEvent(com.ibm.eNetwork.beans.HOD.event.MacroTraceEvent)
     */
    public void macroTraceEvent(MacroTraceEvent event) {}

    /* (non-Javadoc)
     * @see com.ibm.eNetwork.beans.HOD.event.MacroRuntimeListener#macroErrorEvent(com.ibm.eNetwork.beans.HOD.event.MacroErrorEvent)
     */
    public void macroErrorEvent(MacroErrorEvent event) {
        if (!isShuttingDown && !propertiesComposite.isDisposed()) {
			propertiesComposite.getDisplay().syncExec(new Runnable() {
			    public void run() {
			        updateHostPropertiesButtons();
			    }
			});
        }
    }

    public void perspectiveChanged(IWorkbenchPage page,
						    IPerspectiveDescriptor perspective,
						    IWorkbenchPartReference partRef,
						    String changeId) 
	{
        // Acts only on an editorClose change for this editor while it is connected. isShuttingDown
        // is set first, so comm events and status updates stop during teardown. The method waits
        // until the comm status reaches 2, then disposes the session and terminal. Setting
        // terminal to null makes any later connect return at once.
        if ((partRef.getPart(false) == this) &&
            (page.findEditor(getEditorInput()) != null) &&
            changeId.equals("editorClose") &&
            (isConnected()) && (terminal != null))
        {
            isShuttingDown = true;
            cleanup();
			disconnect();
            while (terminal.getSession().getCommStatus() != 2) {
                ;
            }
			getSite().getPage().getWorkbenchWindow().removePerspectiveListener(this);
			terminal.getSession().dispose();
			terminal.dispose();
			terminal = null;
        }
    }

    
    public void perspectiveActivated(IWorkbenchPage page, IPerspectiveDescriptor perspective) {}

    public void perspectiveChanged(IWorkbenchPage page,
                                IPerspectiveDescriptor perspective, String changeId) {}

}
