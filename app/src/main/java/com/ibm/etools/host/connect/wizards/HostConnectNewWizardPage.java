/*
 * Collects a target workspace container and file name, plus host connection settings (session
 * type, host name, port, code page, screen size), advanced settings (LU name, timeout) and macro
 * settings, for a new connection file. createControl builds four groups and attaches listeners
 * that copy widget text into cached String fields, which the getters return. It then calls
 * initialize to fill defaults from the workbench selection and the constants, and dialogChanged to
 * set the first error and completion state. Page completion depends only on the container and file
 * name; the port and timeout fields are filtered keystroke by keystroke instead. The code page
 * list depends on the session type, so initCodePageCombo runs after the session type combo has
 * text and runs again whenever the session type selection changes.
 */
package com.ibm.etools.host.connect.wizards;

import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.etools.host.connect.HostConnectConstants;
import com.ibm.etools.host.connect.HostConnectPlugin;

import java.util.Enumeration;
import java.util.HashSet;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ContainerSelectionDialog;

/**
 * The "New" wizard page allows setting the container for the new file as well
 * as the host connection properties, and the advanced connection properties.
 * The page will only accept file name without the extension OR with the
 * extension that matches the expected one (hce).
 */

public class HostConnectNewWizardPage extends WizardPage {
	/**
	 * Edits to either of these two fields revalidate the whole page through dialogChanged.
	 */
	private Text containerText;
	private Text fileText;
	/**
	 * Workbench selection passed in at construction; initialize reads it once to prefill the
	 * container field.
	 */
	private ISelection selection;

	// Host connect fields.
	private Label hostNameLabel;
	private Label hostPortLabel;
	private Label screenSizeLabel;
	private Label codePageLabel;
	private Label sessionTypeLabel;
	private Label sessionNameLabel;
	private Label connectionTimeoutLabel;
	private Text hostNameText;
	private Text hostPortText;
	private Text sessionNameText;
	private Text connectionTimeoutText;
	private Combo screenSizeCombo;
	private Combo codePageCombo;
	private Combo sessionTypeCombo;
	/**
	 * Cached copies of widget values, written by listeners and by initialize and returned by the
	 * getters; they stay null until createControl has run initialize.
	 */
	private String containerName;
	private String fileName;
	private String sessionType;
	private String hostName;
	private String hostPort;
	private String screenSize;
	private String codePage;
	private String sessionName;
	private String connectionTimeout;

	// Macro fields
	private Label macroNameLabel;
	private Text macroNameText;
	private Button importMacroButton;
	private String macroName;
	private Button createNewMacroButton;
	private Button autoPlayMacroButton;
	/**
	 * Holds the string "yes" or "no" rather than a boolean; initialize sets "no" and the checkbox
	 * listener toggles it.
	 */
	private String autoPlayMacro;

	/**
	 * Constructor.
	 * 
	 * @param selection
	 */
	public HostConnectNewWizardPage(ISelection selection) {
		super("wizardPage");
		setTitle(HostConnectPlugin
				.getResourceString("Host_Connection_Properties"));
		// The "*.hce" pattern is substituted into the localized description message as its single
		// argument.
		String[] vars = new String[1];
		vars[0] = "*.hce";
		setDescription(HostConnectPlugin.getMessageText("Host_Connect_Description", vars));
		this.selection = selection;
	}

	/**
	 * Create the wizard page control.
	 */
	public void createControl(Composite parent) {
		// Single-column grid, so the four groups stack vertically, each filling the width.
		Composite container = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.verticalSpacing = 9;
		container.setLayout(layout);

		// File panel.
		Group fileGroup = new Group(container, SWT.NONE);
		GridLayout fileLayout = new GridLayout();
		fileLayout.makeColumnsEqualWidth = false;
		// Three columns: label, text and Browse button; the File Name row has only a label and a
		// text, so it leaves its third cell empty.
		fileLayout.numColumns = 3;
		fileGroup
				.setText(HostConnectPlugin.getResourceString("Host_Connection_File"));
		fileGroup.setLayout(fileLayout);
		fileGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label label = new Label(fileGroup, SWT.NULL);
		label.setText(HostConnectPlugin.getResourceString("Container"));

		containerText = new Text(fileGroup, SWT.BORDER | SWT.SINGLE);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		containerText.setLayoutData(gd);
		containerText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				dialogChanged();
			}
		});

		Button button = new Button(fileGroup, SWT.PUSH);
		button.setText(HostConnectPlugin.getResourceString("Browse"));
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleBrowse();
			}
		});
		label = new Label(fileGroup, SWT.NULL);
		label.setText(HostConnectPlugin.getResourceString("File_Name"));

		fileText = new Text(fileGroup, SWT.BORDER | SWT.SINGLE);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		fileText.setLayoutData(gd);
		fileText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				dialogChanged();
			}
		});

		// Basic Connection panel.
		Group hostGroup = new Group(container, SWT.NONE);
		GridLayout hostLayout = new GridLayout();
		hostLayout.makeColumnsEqualWidth = false;
		// Four columns hold two label/control pairs per row: session type and host name, then port
		// and code page, then screen size plus two empty labels.
		hostLayout.numColumns = 4;
		hostGroup.setText(HostConnectPlugin
				.getResourceString("Host_Connection_Properties"));
		hostGroup.setLayout(hostLayout);
		hostGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		sessionTypeLabel = new Label(hostGroup, SWT.NULL);
		sessionTypeLabel.setText(HostConnectPlugin
				.getResourceString("Session_Type"));

		sessionTypeCombo = new Combo(hostGroup, SWT.DROP_DOWN | SWT.BORDER);
		sessionTypeCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// A real change of session type rebuilds the code page list for the new type and selects
		// its first entry. The codePage field is assigned directly from the combo text here. The
		// comparison needs sessionType to be non-null, which initialize guarantees before the user
		// can select.
		sessionTypeCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (!sessionType
						.equalsIgnoreCase(sessionTypeCombo.getText())) {
					sessionType = sessionTypeCombo.getText();
					initCodePageCombo();
					// Assumes at least one known code page matches the session type; getItem(0) on
					// an empty combo throws IllegalArgumentException.
					codePageCombo.setText(codePageCombo.getItem(0));
					codePage = codePageCombo.getText();
				}
			}
		});

		hostNameLabel = new Label(hostGroup, SWT.NULL);
		hostNameLabel
				.setText(HostConnectPlugin.getResourceString("Host_Name"));

		hostNameText = new Text(hostGroup, SWT.BORDER | SWT.SINGLE);
		hostNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		hostNameText.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				// The cached host name is also updated when focus leaves the field, besides on
				// every modification.
				if (!hostName.equalsIgnoreCase(hostNameText.getText())) {
					hostName = hostNameText.getText();
				}

			}
		});
		hostNameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				hostName = hostNameText.getText();
			}
		});

		hostPortLabel = new Label(hostGroup, SWT.NULL);
		hostPortLabel
				.setText(HostConnectPlugin.getResourceString("Host_Port"));

		hostPortText = new Text(hostGroup, SWT.BORDER | SWT.SINGLE);
		hostPortText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Five characters is enough for the largest accepted port, 65535.
		hostPortText.setTextLimit(5);
		// Rebuilds the text the field would hold after the edit and rejects the edit unless that
		// text parses to a value from 0 to 65535.
		hostPortText.addVerifyListener(new VerifyListener() {
			public void verifyText(VerifyEvent event) {
				String text = event.text;
				event.doit = true;
				// Only insertions and replacements are checked; a pure deletion has empty text and
				// is always allowed, so the field can become empty.
				if (text.length() > 0) {
					int start = event.start;
					int end = event.end;
					String previousText = hostPortText.getText();
					String newText = "";
					// An insertion at position 0 into non-empty text becomes a prefix; for
					// example, typing "4" before "43" yields "443".
					if (start == 0 && end == 0 && previousText.length() > 0) {
						newText = text + previousText;
					} else {
						if (start > 0) {
							newText = previousText.substring(0, start);
						}
						newText += text;
						// Otherwise the result is prefix, then the inserted text, then the suffix
						// after end. For example, with "123" and the caret at 1, typing "9" gives
						// "1" + "9" + "23" = "1923".
						if (end > 0 && end < previousText.length()) {
							newText += previousText.substring(end,
									previousText.length());
						}
					}
					// A lone minus sign is turned into -1 so that it fails the range check like
					// any negative number.
					if (newText.equals("-")) {
						newText = "-1";
					}
					try {
						// Non-digit text and values beyond the int range make parseInt throw,
						// which lands in the same catch and cancels the edit.
						int numField = Integer.parseInt(newText);
						if (numField < 0 || numField > 65535) {
							//throw the exception
							throw new NumberFormatException();
						}
					} catch (NumberFormatException e) {
						event.doit = false;
					}
				}
			}
		});
		hostPortText.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				// As with the host name, the port is committed to the cached field on focus loss
				// as well as on every modification.
				if (!hostPort.equalsIgnoreCase(hostPortText.getText())) {
					hostPort = hostPortText.getText();
				}

			}
		});
		// Keeps hostPort in step with every change, including deletions that the verify listener
		// does not check.
		hostPortText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				hostPort = hostPortText.getText();
			}
		});

		codePageLabel = new Label(hostGroup, SWT.NULL);
		codePageLabel
				.setText(HostConnectPlugin.getResourceString("Code_Page"));

		// Items are human-readable descriptions; each item's numeric code is attached with setData
		// keyed by the description. The codePage field holds the description text, not the code.
		codePageCombo = new Combo(hostGroup, SWT.DROP_DOWN | SWT.BORDER);
		codePageCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		codePageCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (codePage == null
						|| !codePage.equalsIgnoreCase(codePageCombo.getText())) {
					codePage = codePageCombo.getText();
				}
			}
		});

		screenSizeLabel = new Label(hostGroup, SWT.NULL);
		screenSizeLabel.setText(HostConnectPlugin
				.getResourceString("Screen_Size"));

		screenSizeCombo = new Combo(hostGroup, SWT.DROP_DOWN | SWT.BORDER);
		screenSizeCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Screen sizes are added here, before initialize selects the first one as the default.
		for (int i = 0; i < HostConnectConstants.ECL_SCREEN_SIZES_TEXTS.length; i++) {
			screenSizeCombo.add(HostConnectConstants.ECL_SCREEN_SIZES_TEXTS[i]);
		}

		screenSizeCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (!screenSize.equalsIgnoreCase(screenSizeCombo.getText())) {
					screenSize = screenSizeCombo.getText();
				}
			}
		});

		// Two empty labels fill the remaining cells of the four-column row after the screen size
		// pair.
		label = new Label(hostGroup, SWT.NONE);
		label = new Label(hostGroup, SWT.NONE);

		// Advanced connection panel.
		Group advancedConnectionGroup = new Group(container, SWT.NONE);
		GridLayout advancedConnectionLayout = new GridLayout();
		advancedConnectionLayout.makeColumnsEqualWidth = false;
		advancedConnectionLayout.numColumns = 4;
		advancedConnectionGroup.setText(HostConnectPlugin
				.getResourceString("Advanced_Connection_Properties"));
		advancedConnectionGroup.setLayout(advancedConnectionLayout);
		advancedConnectionGroup
				.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		advancedConnectionGroup.pack();

		// SESSIONNAME
		sessionNameLabel = new Label(advancedConnectionGroup, SWT.NONE);
		sessionNameLabel.setText(HostConnectPlugin
				.getResourceString("Session_LU_Name"));

		sessionNameText = new Text(advancedConnectionGroup, SWT.BORDER | SWT.SINGLE);
		sessionNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		sessionNameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				sessionName = sessionNameText.getText();
			}
		});

		// TIMEOUT
		connectionTimeoutLabel = new Label(advancedConnectionGroup, SWT.NONE);
		connectionTimeoutLabel.setText(HostConnectPlugin.getResourceString("Connection_Timeout"));

		connectionTimeoutText = new Text(advancedConnectionGroup, SWT.BORDER | SWT.SINGLE);
		connectionTimeoutText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The default is set before the verify and modify listeners are attached, so neither
		// listener sees it; initialize sets connectionTimeout to the same "10" to match.
		connectionTimeoutText.setText("10");

		// Same edit reconstruction as the port field, but there is no text limit; the only bound
		// is non-negativity.
		connectionTimeoutText.addVerifyListener(new VerifyListener() {
			public void verifyText(VerifyEvent event) {
				String text = event.text;
				event.doit = true;
				if (text.length() > 0) {
					int start = event.start;
					int end = event.end;
					String previousText = connectionTimeoutText.getText();
					String newText = "";
					if (start == 0 && end == 0 && previousText.length() > 0) {
						newText = text + previousText;
					} else {
						if (start > 0) {
							newText = previousText.substring(0, start);
						}
						newText += text;
						if (end > 0 && end < previousText.length()) {
							newText += previousText.substring(end, previousText.length());
						}
					}
					if (newText.equals("-")) {
						newText = "-1";
					}
					try {
						int numField = Integer.parseInt(newText);
						// An int can never exceed Integer.MAX_VALUE, so the upper bound is
						// effectively enforced by parseInt throwing on overflow.
						if (numField < 0 || numField > Integer.MAX_VALUE) {
							// throw the exception
							throw new NumberFormatException();
						}
					} catch (NumberFormatException e) {
						event.doit = false;
					}
				}
			}
		});

		connectionTimeoutText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				connectionTimeout = connectionTimeoutText.getText();
			}
		});

		// Macro panel
		Group macroGroup = new Group(container, SWT.NONE);
		GridLayout macroLayout = new GridLayout();
		macroLayout.makeColumnsEqualWidth = false;
		macroLayout.numColumns = 4;
		macroGroup.setText(HostConnectPlugin
				.getResourceString("Macro_Properties"));
		macroGroup.setLayout(macroLayout);
		macroGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		macroGroup.pack();

		// MACRONAME
		macroNameLabel = new Label(macroGroup, SWT.NONE);
		macroNameLabel.setText(HostConnectPlugin.getResourceString("Macro_Name"));

		macroNameText = new Text(macroGroup, SWT.BORDER | SWT.SINGLE);
		macroNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		macroNameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				macroName = macroNameText.getText();
			}
		});

		// CREATENEWMACRO
		GridData createNewMacroGd = new GridData(GridData.BEGINNING);
		createNewMacroGd.horizontalSpan = 1;
		createNewMacroButton = new Button(macroGroup, SWT.NONE);
		createNewMacroButton.setLayoutData(createNewMacroGd);
		createNewMacroButton.setText(HostConnectPlugin.getResourceString("Create_New_Macro"));
		// Opens a save dialog prefilled with the current macro name; a chosen path replaces the
		// text, and the modify listener then updates macroName. Cancelling returns null and leaves
		// the field alone.
		createNewMacroButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				FileDialog dialog = new FileDialog(getShell(), SWT.SAVE);
				dialog.setFileName(macroNameText.getText());
				String fileName = dialog.open();
				if (fileName != null) {
					macroNameText.setText(fileName);
				}
			}
		});
		createNewMacroButton.setEnabled(true);

		// IMPORTMACRO
		GridData importMacroGd = new GridData(GridData.BEGINNING);
		importMacroGd.horizontalSpan = 1;
		importMacroButton = new Button(macroGroup, SWT.NONE);
		importMacroButton.setLayoutData(importMacroGd);
		importMacroButton.setText(HostConnectPlugin.getResourceString("Import_Macro"));
		// Opens a default file dialog to pick an existing macro; the rest works like the create
		// button.
		importMacroButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				FileDialog dialog = new FileDialog(getShell());
				dialog.setFileName(macroNameText.getText());
				String fileName = dialog.open();
				if (fileName != null) {
					macroNameText.setText(fileName);
				}
			}
		});
		importMacroButton.setEnabled(true);

		// AUTOPLAYMACRO
		GridData autoPlayMacroGd = new GridData(GridData.BEGINNING);
		// Spanning two columns, the checkbox plus the two empty labels below fill the second
		// four-column row of the macro group.
		autoPlayMacroGd.horizontalSpan = 2;
		autoPlayMacroButton = new Button(macroGroup, SWT.CHECK);
		autoPlayMacroButton.setLayoutData(autoPlayMacroGd);
		autoPlayMacroButton.setText(HostConnectPlugin.getResourceString("Auto_Play_Macro"));
		autoPlayMacroButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				autoPlayMacro = autoPlayMacroButton.getSelection() ? "yes" : "no";
			}
		});
		autoPlayMacroButton.setEnabled(true);

		label = new Label(macroGroup, SWT.NULL);
		label = new Label(macroGroup, SWT.NULL);
	

		// initialize writes into the widgets, so it must come after they are all created.
		// dialogChanged then sets the initial error message and completion state before the
		// control is handed to the wizard.
		initialize();
		dialogChanged();
		setControl(container);
	}

	/**
	 * Tests if the current workbench selection is a suitable container to use.
	 */
	private void initialize() {
		// Prefills the container only when exactly one element is selected and it is a workspace
		// resource. A selected file maps to its parent, so selecting /proj/src/a.txt gives
		// "/proj/src".
		if (selection != null && !selection.isEmpty()
				&& selection instanceof IStructuredSelection) {
			IStructuredSelection ssel = (IStructuredSelection) selection;
			if (ssel.size() > 1)
				return;
			Object obj = ssel.getFirstElement();
			if (obj instanceof IResource) {
				IContainer container;
				if (obj instanceof IContainer)
					container = (IContainer) obj;
				else
					container = ((IResource) obj).getParent();
				containerText.setText(container.getFullPath().toString());
			}
		}
		// Setting this text fires the modify listener, so dialogChanged runs here as well.
		fileText.setText("new_file.hce");
		screenSizeCombo.setText(HostConnectConstants.ECL_SCREEN_SIZES_TEXTS[0]);

		for (int i = 0; i < HostConnectConstants.ECL_SESSION_TYPES_TEXTS.length; i++) {
			sessionTypeCombo.add(HostConnectConstants.ECL_SESSION_TYPES_TEXTS[i]);
		}
		// The first session type is the default; sessionType must be set before the combo's
		// selection listener compares against it.
		sessionTypeCombo.setText(HostConnectConstants.ECL_SESSION_TYPES_TEXTS[0]);
		sessionType = sessionTypeCombo.getText();

		hostNameText.setText("your.host.name.com");
		// Both session types currently get port 23.
		if (sessionType.equals("5250")) {
			hostPortText.setText("23");
		} else {
			hostPortText.setText("23");
		}
		// Init private data.
		containerName = containerText.getText();
		fileName = fileText.getText();
		hostName = hostNameText.getText();
		hostPort = hostPortText.getText();
		screenSize = screenSizeCombo.getText();
		sessionName = "";
		connectionTimeout = "10";
		macroName = "";
		autoPlayMacro = "no";

		// Must run after the session type combo has text, because initCodePageCombo reads that
		// text to choose the code pages.
		initCodePageCombo();
		codePageCombo.setText(codePageCombo.getItem(0));
	}

	/**
	 * Init the content on the code page combo.
	 */
	private void initCodePageCombo() {
		// This local sessionType shadows the field and holds the code from getSessionTypeCode, not
		// the display text.
		String sessionType = HostConnectConstants
				.getSessionTypeCode(sessionTypeCombo.getText());
		// Gathers the code pages the session library supports for this type into a set. The combo
		// lists the constants' codes in the constants' order, keeping only those found in the set.
		HashSet set = new HashSet();
		Enumeration e = Session.listCodePages(sessionType);
		while (e.hasMoreElements()) {
			set.add(e.nextElement());
		}
		codePageCombo.removeAll();
		for (int i = 0; i < HostConnectConstants.ECL_CODE_PAGES_CODES.length; i++) {
			if (set.contains(HostConnectConstants.ECL_CODE_PAGES_CODES[i])) {

				// store data
				String codePageComboString = HostConnectConstants.codePageDescriptions[i];
				codePageCombo.add(codePageComboString);
				codePageCombo
						.setData(codePageComboString,
								HostConnectConstants.ECL_CODE_PAGES_CODES[i]);
			}
		}

	}

	/**
	 * Uses the standard container selection dialog to choose the new value for
	 * the container field.
	 */

	private void handleBrowse() {
		// The false argument disallows typing a new container name, so only existing containers
		// can be chosen.
		ContainerSelectionDialog dialog = new ContainerSelectionDialog(
				getShell(), ResourcesPlugin.getWorkspace().getRoot(), false,
				HostConnectPlugin.getResourceString("Select_New_Container"));
		if (dialog.open() == ContainerSelectionDialog.OK) {
			Object[] result = dialog.getResult();
			// Only a single returned path is used; the container text is then updated, and its
			// modify listener revalidates the page.
			if (result.length == 1) {
				containerText.setText(((Path) result[0]).toOSString());
			}
		}
	}

	/**
	 * Ensures that both text fields are set.
	 */

	private void dialogChanged() {
		// Checks run in order and the first failure's message wins: empty container, empty file
		// name, missing or non-container resource, then wrong extension.
		containerName = containerText.getText();
		fileName = fileText.getText();

		if (containerName.length() == 0) {
			updateStatus(HostConnectPlugin.getResourceString("Container_Must_Be_Specified"));
			return;
		}

		if (fileName.length() == 0) {
			updateStatus(HostConnectPlugin.getResourceString("File_Name_Must_Be_Specified"));
			return;
		}

		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		// The path is resolved relative to the workspace root and must name an existing project or
		// folder.
		IResource resource = root.findMember(new Path(containerName));
		if (resource == null || !resource.exists()
				|| !(resource instanceof IContainer)) {
			String[] vars = new String[1];
			vars[0] = containerName;
			updateStatus(HostConnectPlugin.getMessageText("Container_Not_Exist", vars));
			return;
		}
		// Names without a dot are accepted. Otherwise the text after the last dot must equal
		// "hce", ignoring case: "a.b.HCE" passes, while "conn.txt" and "conn." fail.
		int dotLoc = fileName.lastIndexOf('.');
		if (dotLoc != -1) {
			String ext = fileName.substring(dotLoc + 1);
			if (!ext.equalsIgnoreCase("hce")) {
				String[] vars = new String[1];
				vars[0] = "hce";
				updateStatus(HostConnectPlugin.getMessageText("Bad_Extension", vars));
				return;
			}
		}

		updateStatus(null);
	}

	/**
	 * Update the status message.
	 * @param message
	 */
	private void updateStatus(String message) {
		// A null message clears the error and marks the page complete; any message marks it
		// incomplete.
		setErrorMessage(message);
		setPageComplete(message == null);
	}

	/**
	 * Returns the selected container name.
	 * @return
	 */
	public String getContainerName() {
		// Value as last read by dialogChanged, in whatever form was typed or chosen with Browse.
		return containerName;
	}

	/**
	 * Returns the selected file name.
	 * @return
	 */
	public String getFileName() {
		return fileName;
	}

	/**
	 * Returns the selected host name. 
	 * @return
	 */
	public String getHostName() {
		return hostName;
	}

	/**
	 * Returns the selected host port.
	 * @return
	 */
	public String getHostPort() {
		return hostPort;
	}

	/**
	 * Returns the session type.
	 * @return
	 */
	public String getSessionType() {
		// The session type's display text from the combo, not its code.
		return sessionType;
	}

	/**
	 * Returns the code page.
	 * @return
	 */
	public String getCodePage() {
		// The code page's description text; it stays null until a code page or session type
		// selection event has occurred.
		return codePage;
	}

	/**
	 * Returns the screen size.
	 * @return
	 */
	public String getScreenSize() {
		return screenSize;
	}

	/**
	 * Returns the connection timeout.
	 * @return
	 */
	public String getConnectionTimeout() {
		return connectionTimeout;
	}

	/**
	 * Returns the session LU name.
	 * @return
	 */
	public String getSessionName() {
		return sessionName;
	}

	/**
	 * Returns the autoplay macro.
	 * @return
	 */
	public String getAutoPlayMacro() {
		// Either "yes" or "no".
		return autoPlayMacro;
	}

	/**
	 * Returns the selected macro name.
	 * @return
	 */
	public String getMacroName() {
		return macroName;
	}

}
