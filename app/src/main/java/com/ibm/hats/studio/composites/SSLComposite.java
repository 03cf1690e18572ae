/*
 * Provides an SWT panel that edits the SSL keystore, WEL and SSO settings of a HodPoolSpec
 * connection. The constructor works out earDest, the folder that imported keystores are copied
 * into, and builds the widgets. setConnection must run before any event, because every handler
 * reads myConnection. Widget selections and text edits are written straight into the connection's
 * HodConnSpec parameters and announced to the registered IPropertyChangeListeners. setEnableStates
 * then recomputes which controls are usable from the SSL checkbox, the two radio buttons and
 * whether the path and password fields are empty.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.ResourceProvider;
import com.ibm.hats.common.connmgr.HodConnSpec;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.common.wel.CredMapperSpec;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.SelectWELContextDialog;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.VerifyPKCS12Operation;
import com.ibm.hats.util.Base64;
import com.ibm.hats.util.Util;
import com.ibm.hats.wtp.J2eeUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Properties;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.TextProcessor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Composite for editing the SSL keystore, WEL and SSO settings of a connection.
 * 
 */

public class SSLComposite extends Composite implements SelectionListener, ModifyListener {

	public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";

	public final static String CLASS_NAME = "com.ibm.hats.studio.composites.SSLComposite"; //$NON-NLS-1$
	private IProject project;
	/**
	 * The project that receives imported keystores: the first referencing EAR without the
	 * interop-only file, or the fixed runtime extension project for plug-in projects. It stays
	 * null for portlet and other projects; when non-null it is refreshed after each import.
	 */
	IProject earProject = null;
	private Button enableSSLButton, importButton, removeButton, importKeystoreButton,
			useKeystoreButton, verifyButton;
	private Label passwordLabel, fileLabel;
	private Text keystorePathText, passwordText;
	private Label sslNotesLabel;
	private Button useWELButton, configureWELButton;
	private Button useSSOButton;
	/**
	 * OS path of the folder that imported keystores are copied to; relative keystore paths are
	 * resolved against it. While null or empty, setEnableStates forces the import radio off, and
	 * the configure-WEL button stays disabled.
	 */
	private String earDest = null;
	/**
	 * True while checkSSLParameters copies model values into the text fields, so that modifyText
	 * does not write them back or reset verificationStatus.
	 */
	private boolean bIgnoreChanges = false;

	public final static int VERIFICATION_SUCCESSFUL = 0;
	public final static int VERIFICATION_FAILED = 1;
	public final static int UNVERIFIED = 2;
	/**
	 * Starts as successful. Any edit of the path or password sets it to UNVERIFIED, and the verify
	 * button sets it to successful or failed.
	 */
	private int verificationStatus = VERIFICATION_SUCCESSFUL;

	/**
	 * These names serve as property names in change events; the path and password names are also
	 * the parameter keys in the connection's HodConnSpec.
	 */
	public final static String PROP_ENABLE_SSL = "enableSSL"; //$NON-NLS-1$
	public final static String PROP_SSL_P12_FILEPATH = "SSLP12FilePath"; //$NON-NLS-1$
	public final static String PROP_SSL_P12_PASSWORD = "SSLP12Password"; //$NON-NLS-1$
	public final static String PROP_ENABLE_WEL = "enableWEL"; //$NON-NLS-1$
	private HodPoolSpec myConnection;

	private ListenerList propChangeListeners = new ListenerList();

	/**
	 * This is the constructor.
	 * 
	 * @param parent
	 *            The 'parent' SWT composite.
	 */
	public SSLComposite(Composite parent, IProject projectIn) {
		super(parent, SWT.NONE);
		project = projectIn;
		// earDest is chosen by project kind. A portlet uses its WEB-INF folder, a plug-in uses the
		// runtime extension project's location, and a HATS or EJB project uses the root folder of
		// the chosen EAR component. Any other kind leaves earDest null.
		if (project != null) {
			if (StudioFunctions.isPortletProject(project)) {
				earDest = project.getFolder(PathFinder.getWebInfFolder()).getLocation()
						.toOSString();
			} else {
				IVirtualComponent earComponent;
				IContainer earProjectFolder;
				if (StudioFunctions.isPluginProject(project)) {
					earProject = project.getWorkspace().getRoot().getProject(
							"com.ibm.hats.rcp.runtime.extension"); //$NON-NLS-1$
				} else if (StudioFunctions.isHatsProject(project)
						|| StudioFunctions.isEjbProject(project)) {
					ArrayList earList = (ArrayList) J2eeUtils
							.getReferencingEarProjectList(project);
					IProject tempEarProject;
					// The loop test includes earProject == null, so the first EAR without the
					// interop-only file wins and later ones are not examined.
					for (int j = 0; j < earList.size() && earProject == null; j++) {
						tempEarProject = (IProject) earList.get(j);
						if (!StudioFunctions.containsInteropOnlyFile(tempEarProject)) {
							earProject = tempEarProject;
						}
					}
				}
				if (earProject != null) {
					if (StudioFunctions.isPluginProject(project)) {
						earDest = earProject.getLocation().toOSString();
					} else {
						earComponent = ComponentCore.createComponent(earProject);
						earProjectFolder = (earComponent.getRootFolder().getUnderlyingFolder());
						earDest = earProjectFolder.getLocation().toOSString();
					}
				}
			}
		}

		// Push buttons are drawn flat when the panel sits inside an editor.
		boolean inEditor = StudioFunctions.isCompositeInEditor(this);

		GridLayout layout = new GridLayout();
		layout.numColumns = 4;
		layout.makeColumnsEqualWidth = false;
		setLayout(layout);

		enableSSLButton = new Button(this, SWT.CHECK);
		enableSSLButton.setText(HatsPlugin.getString("CONN_SETTINGS_ENABLE_SSL")); //$NON-NLS-1$
		GridData data = new GridData();
		data.horizontalSpan = 4;
		enableSSLButton.setLayoutData(data);
		enableSSLButton.addSelectionListener(this);
		InfopopUtil.setHelp(enableSSLButton, "com.ibm.hats.doc.hats0141"); //$NON-NLS-1$

		// A nested 4-column grid indented by 18 pixels holds the keystore rows, so they appear
		// beneath the SSL checkbox; it has zero margins to line up with the outer layout.
		Composite pkcsGroup = new Composite(this, SWT.NONE);

		// fill and grab excess space
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.horizontalSpan = 4;
		gridData.horizontalIndent = 18;
		pkcsGroup.setLayoutData(gridData);

		pkcsGroup.setBackground(parent.getBackground());

		GridLayout groupLayout2 = new GridLayout();
		groupLayout2.numColumns = 4;
		groupLayout2.horizontalSpacing = 10;
		groupLayout2.marginHeight = 0;
		groupLayout2.marginWidth = 0;
		pkcsGroup.setLayout(groupLayout2);

		// ************************
		// Row 1: Import PKCS#12:
		// ------------------------
		importKeystoreButton = new Button(pkcsGroup, SWT.RADIO);
		importKeystoreButton.setText(HatsPlugin.getString("CONN_SETTINGS_IMPORT_PKCS")); //$NON-NLS-1$
		data = new GridData();
		data.horizontalSpan = 2;
		importKeystoreButton.setLayoutData(data);
		importKeystoreButton.addSelectionListener(this);
		InfopopUtil.setHelp(importKeystoreButton, "com.ibm.hats.doc.hats2451"); //$NON-NLS-1$

		// The import and remove buttons share the import radio's row; setEnableStates enables them
		// only while that radio is selected.
		importButton = new Button(pkcsGroup, SWT.PUSH | (inEditor ? SWT.FLAT : 0));
		importButton.setText(HatsPlugin.getString("CONN_SETTINGS_IMPORT_KEYSTORE")); //$NON-NLS-1$
		data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		importButton.setLayoutData(data);
		importButton.addSelectionListener(this);
		InfopopUtil.setHelp(importButton, "com.ibm.hats.doc.hats2452"); //$NON-NLS-1$

		removeButton = new Button(pkcsGroup, SWT.PUSH | (inEditor ? SWT.FLAT : 0));
		removeButton.setText(HatsPlugin.getString("CONN_SETTINGS_REMOVE_KEYSTORE")); //$NON-NLS-1$
		data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		removeButton.setLayoutData(data);
		removeButton.addSelectionListener(this);
		InfopopUtil.setHelp(removeButton, "com.ibm.hats.doc.hats2453"); //$NON-NLS-1$

		// **************************
		// Row 2: Use existing PKCS#12/#5 keystore:
		// --------------------------
		useKeystoreButton = new Button(pkcsGroup, SWT.RADIO);
		useKeystoreButton.setText(HatsPlugin.getString("CONN_SETTINGS_USE_PKCS")); //$NON-NLS-1$
		data = new GridData();
		data.horizontalSpan = 4;
		useKeystoreButton.setLayoutData(data);
		useKeystoreButton.addSelectionListener(this);
		InfopopUtil.setHelp(useKeystoreButton, "com.ibm.hats.doc.hats2454"); //$NON-NLS-1$

		// **************************
		// Row 3: Keystore file:
		// --------------------------
		fileLabel = createLabel(pkcsGroup, HatsPlugin.getString("CONN_SETTINGS_KEYSTORE_PATH")); //$NON-NLS-1$
		data = new GridData();
		fileLabel.setLayoutData(data);
		fileLabel.setBackground(parent.getBackground());

		keystorePathText = new Text(pkcsGroup, SWT.BORDER);
		data = new GridData();
		data.widthHint = 400;
		data.horizontalSpan = 3;
		keystorePathText.setLayoutData(data);
		keystorePathText.addModifyListener(this);
		// Under a bidi locale the field shows the path wrapped with TextProcessor markers while
		// unfocused, and plain text while focused. Each setText here fires modifyText, which
		// deprocesses the text before storing it, so the model keeps the plain path.
		if (StudioFunctions.isBidiLocale()) {
			keystorePathText.addFocusListener(new FocusListener() {
				public void focusGained(FocusEvent e) {
					if ((e.getSource() == keystorePathText) && StudioFunctions.isBidiLocale()) {
						// Temporarily remove bidi text delimiter characters
						// from text, for better editing:
						keystorePathText.setText(TextProcessor.deprocess(keystorePathText.getText()));
					}
				}

				public void focusLost(FocusEvent e) {
					if ((e.getSource() == keystorePathText) && StudioFunctions.isBidiLocale()) {
						// Return the original bidi text delimiter characters to
						// the path:
						keystorePathText.setText(TextProcessor.process(keystorePathText
								.getText(), StudioFunctions.PATH_DELIMITERS));
					}
				}
			});
		}
		InfopopUtil.setHelp(keystorePathText, "com.ibm.hats.doc.hats2455"); //$NON-NLS-1$

		// **************************
		// Row 4: Keystore password
		// --------------------------
		passwordLabel = createLabel(pkcsGroup, HatsPlugin.getString("CONN_SETTINGS_PKCS_PWD")); //$NON-NLS-1$
		data = new GridData(GridData.HORIZONTAL_ALIGN_END);
		passwordLabel.setLayoutData(data);

		passwordText = new Text(pkcsGroup, SWT.BORDER);
		// Masks the typed password with asterisks; the value reaches the model only through
		// modifyText.
		passwordText.setEchoChar('*');
		data = new GridData();
		data.widthHint = 150;
		data.horizontalSpan = 2;
		passwordText.setLayoutData(data);
		passwordText.addModifyListener(this);
		InfopopUtil.setHelp(passwordText, "com.ibm.hats.doc.hats2456"); //$NON-NLS-1$

		verifyButton = new Button(pkcsGroup, SWT.PUSH | (inEditor ? SWT.FLAT : 0));
		verifyButton.setText(HatsPlugin.getString("CONN_SETTINGS_VERIFY")); //$NON-NLS-1$
		data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		verifyButton.setLayoutData(data);
		verifyButton.addSelectionListener(this);
		InfopopUtil.setHelp(verifyButton, "com.ibm.hats.doc.hats2457"); //$NON-NLS-1$

		// ********** Notice label ***
		sslNotesLabel = new Label(this, SWT.HORIZONTAL);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 4;
		sslNotesLabel.setLayoutData(data);

		useWELButton = new Button(this, SWT.CHECK);
		useWELButton.setText(HatsPlugin.getString("CONN_SETTINGS_USE_WEL")); //$NON-NLS-1$
		data = new GridData();
		data.horizontalSpan = 4;
		useWELButton.setLayoutData(data);
		useWELButton.setBackground(parent.getBackground());
		useWELButton.addSelectionListener(this);
		InfopopUtil.setHelp(useWELButton, "com.ibm.hats.doc.hats2426"); //$NON-NLS-1$

		configureWELButton = new Button(this, SWT.PUSH | (inEditor ? SWT.FLAT : 0));
		configureWELButton.setText(HatsPlugin.getString("CONN_SETTINGS_CONFIGURE_WEL")); //$NON-NLS-1$
		data = new GridData();
		data.horizontalIndent = 18;
		data.horizontalSpan = 2;
		configureWELButton.setLayoutData(data);
		configureWELButton.addSelectionListener(this);
		InfopopUtil.setHelp(configureWELButton, "com.ibm.hats.doc.hats2427"); //$NON-NLS-1$

		// WEL controls are hidden for EJB and plug-in projects, but they are still created so that
		// setConnection and setEnableStates can use them.
		if (StudioFunctions.isEjbProject(project) || StudioFunctions.isPluginProject(project)) {
			// WEL is not offered for EJB or plug-in projects
			useWELButton.setVisible(false);
			configureWELButton.setVisible(false);
		}

		useSSOButton = new Button(this, SWT.CHECK);
		useSSOButton.setText(HatsPlugin.getString("CONN_SETTINGS_USE_SSO")); //$NON-NLS-1$
		data = new GridData();
		data.horizontalSpan = 4;
		useSSOButton.setLayoutData(data);
		useSSOButton.setBackground(parent.getBackground());
		useSSOButton.addSelectionListener(this);
		InfopopUtil.setHelp(useSSOButton, "com.ibm.hats.doc.hats258"); //$NON-NLS-1$
		// SSO starts hidden except in plug-in projects; setConnection narrows visibility further
		// by session type.
		if (!StudioFunctions.isPluginProject(project)) {
			useSSOButton.setVisible(false);
		}

		setBackground(parent.getBackground());

	}

	/**
	 * Set the connection, and populate the fields. Note that this must be called
	 * after construction before any events are received.
	 * @param newConnection The new connection spec
	 */
	public void setConnection(HodPoolSpec newConnection) {
		myConnection = newConnection;

		// A session of type "2" with web-facing enabled cannot use SSL here: the checkbox is
		// unchecked and disabled, and the notice is shown.
		boolean wfSession = (myConnection.getSessionType().equals("2")) && myConnection.getWfEnabled(); //$NON-NLS-1$
		sslNotesLabel.setText(wfSession ? HatsPlugin.getString("Conn_not_available_5250W_SSL") : ""); //$NON-NLS-1$ //$NON-NLS-2$
		enableSSLButton.setEnabled(!wfSession);
		if (wfSession) {
			enableSSLButton.setSelection(false);
		} else {
			enableSSLButton.setSelection(myConnection.getEnableSSL());
			// The flag keeps the field updates made by checkSSLParameters from being written back
			// to the model as user edits.
			bIgnoreChanges = true;
			checkSSLParameters();
			bIgnoreChanges = false;
		}
		// Runs after checkSSLParameters has chosen a radio button, because the enable states
		// depend on that selection.
		setEnableStates(enableSSLButton.getSelection());

		useWELButton.setSelection(myConnection.getHodConnSpec().isWelEnabled());
		// Configuring WEL needs both the WEL checkbox and a known earDest.
		configureWELButton.setEnabled(useWELButton.getSelection() && (earDest != null));

		// SSO is offered only for non-web-facing type "2" sessions in plug-in projects. Its
		// checkbox is checked when the ssoEnabled parameter equals "true", with "false" as the
		// default.
		boolean isSSOSupported = myConnection.getSessionType().equals("2") && !wfSession //$NON-NLS-1$
				&& StudioFunctions.isPluginProject(project);
		useSSOButton.setVisible(isSSOSupported);
		if (isSSOSupported) {
			Properties parms = myConnection.getOtherParameters();
			if (parms.getProperty("ssoEnabled", "false").equals("true")) { //$NON-NLS-1$ //$NON-NLS-2$
				useSSOButton.setSelection(true);
			}
		}
	}

	/**
	 * Dispatches on the widget that raised the event; each branch updates the model, the dependent
	 * controls or both.
	 */
	public void widgetSelected(SelectionEvent event) {
		if (event.getSource() == enableSSLButton) {

			// Old and new values are sent as the strings "true" or "false".
			String oldValue = myConnection.getEnableSSL() + ""; //$NON-NLS-1$
			boolean enabled = enableSSLButton.getSelection();
			myConnection.setEnableSSL(enabled);
			firePropertyChangeEvent(new PropertyChangeEvent(this, PROP_ENABLE_SSL, oldValue,
					myConnection.getEnableSSL() + "")); //$NON-NLS-1$
			// Turning SSL on reloads the path, password and radio choice from the model before the
			// enable states are recomputed.
			if (enabled) {
				checkSSLParameters();
			}
			setEnableStates(enabled);
		} else if (event.getSource() == useSSOButton) {
			boolean enabled = useSSOButton.getSelection();
			if (enabled) {
				// Checking SSO stores ssoEnabled=true together with the Kerberos ticket type;
				// unchecking stores false and removes ssoType.
				myConnection.getHodConnSpec().setParameter("ssoEnabled", "true"); //$NON-NLS-1$//$NON-NLS-2$
				myConnection.getHodConnSpec().setParameter("ssoType", "ssoAcquireKerberosTicket"); //$NON-NLS-1$ //$NON-NLS-2$
			} else {
				myConnection.getHodConnSpec().setParameter("ssoEnabled", "false"); //$NON-NLS-1$ //$NON-NLS-2$
				myConnection.getHodConnSpec().removeParameter("ssoType"); //$NON-NLS-1$
			}
			// The old value is taken as the negation of the new selection.
			firePropertyChangeEvent(new PropertyChangeEvent(this, "ssoEnabled", Boolean //$NON-NLS-1$
					.toString(!enabled), Boolean.toString(enabled)));
		} else if (event.getSource() == importButton) {
			FileDialog fileDialog = new FileDialog(getShell(), SWT.SINGLE);
			fileDialog.setFilterExtensions(new String[] { "*.p12", "*" }); //$NON-NLS-1$ //$NON-NLS-2$

			// Open the File Open dialog window:
			if (fileDialog.open() != null) {
				boolean success = false;
				int returnCode = 0;
				// Extract the full file name from the File Open dialog
				String fullFileName = new File(fileDialog.getFilterPath(), fileDialog
						.getFileNames()[0]).toString();

				// Only the bare file name is kept in the model. Being relative, it makes a later
				// checkSSLParameters select the import radio.
				String fileName = fileDialog.getFileNames()[0].toString();
				String p12FilePath = HodConnSpec.resolveFilePath(fullFileName);

				// Check the file header; if it is not PKCS#12, let the user decide
				// whether to import it anyway.
				success = isPKCS12Format(p12FilePath);

				if (!success) {
					Shell shell = HatsPlugin.getPluginWorkbench().getActiveWorkbenchWindow()
							.getShell();
					MessageDialog msgDialog = new MessageDialog(shell, HatsPlugin
							.getString("standardDialogTitle"), null, //$NON-NLS-1$
							HatsPlugin.getString("CONN_SETTINGS_IMPORT_WARNING"), //$NON-NLS-1$
							MessageDialog.WARNING, new String[] {
									HatsPlugin.getString("Continue_button"), //$NON-NLS-1$
									HatsPlugin.getString("Cancel_button") }, //$NON-NLS-1$
							0);
					msgDialog.open();
					// The warning's buttons map to return codes 0 (Continue) and 1 (Cancel).
					// Continue forces the import, and Cancel suppresses the error message below.
					returnCode = msgDialog.getReturnCode();
					if (returnCode == 0) {
						success = true;
					}
				}
				String[] messageArgs = new String[] { p12FilePath };
				if (success) {
					// Copy (import) keystore to EAR folder:
					CommonFunctions.copyFile(p12FilePath, earDest + File.separator + fileName);
					if (earProject != null) {
						try {
							// Refreshes the workspace so the copied file becomes visible to
							// Eclipse; a failure is only printed.
							earProject.refreshLocal(IResource.DEPTH_INFINITE, null);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// Update the keystore file path in the non-GUI model:
					myConnection.getHodConnSpec().setParameter(PROP_SSL_P12_FILEPATH, fileName);
					if (StudioFunctions.isBidiLocale()) {
						keystorePathText.setText(TextProcessor.process(fileName,
								StudioFunctions.PATH_DELIMITERS));
					} else {
						keystorePathText.setText(fileName);
					}
					// Clear the Password field:
					passwordText.setText(""); //$NON-NLS-1$
					// Reloads the fields from the model, which now holds the imported relative
					// name, so the import radio ends up selected.
					checkSSLParameters();
					setEnableStates(enableSSLButton.getSelection());
					MessageDialog
							.openInformation(
									getShell(),
									HatsPlugin.getString("IMPORT_KEYSTORE_MESSAGE_TITLE"), //$NON-NLS-1$
									HatsPlugin
											.getString("IMPORT_KEYSTORE_SUCCESS_MESSAGE", messageArgs)); //$NON-NLS-1$
				} else if (returnCode != 1) { // 1 - user cancelled
					MessageDialog
							.openError(
									getShell(),
									HatsPlugin.getString("IMPORT_KEYSTORE_MESSAGE_TITLE"), //$NON-NLS-1$
									HatsPlugin.getString("IMPORT_KEYSTORE_FAIL_MESSAGE", messageArgs)); //$NON-NLS-1$
				}
			}
		} else if (event.getSource() == removeButton) {
			// After confirmation, the path and password are cleared; modifyText writes both as
			// empty to the model. This code does not delete the copied file.
			if (MessageDialog
					.openQuestion(getShell(),
							HatsPlugin.getString("REMOVE_KEYSTORE_MESSAGE_TITLE"), //$NON-NLS-1$
							HatsPlugin.getString("REMOVE_KEYSTORE_MESSAGE"))) { //$NON-NLS-1$
				MessageDialog.openInformation(getShell(), HatsPlugin
						.getString("REMOVE_KEYSTORE_MESSAGE_TITLE"), //$NON-NLS-1$
						HatsPlugin.getString("REMOVE_KEYSTORE_SUCCESS_MESSAGE")); //$NON-NLS-1$
				keystorePathText.setText(""); //$NON-NLS-1$
				// Clear the Password field:
				passwordText.setText(""); //$NON-NLS-1$

				checkSSLParameters();
				setEnableStates(enableSSLButton.getSelection());
			}
		} else if (event.getSource() == useWELButton) {
			myConnection.getHodConnSpec().setWelEnabled(useWELButton.getSelection());
			// Stores the WEL flag in the connection spec, then enables the configure button only
			// while WEL is checked and earDest is known.
			firePropertyChangeEvent(new PropertyChangeEvent(this, PROP_ENABLE_WEL,
					myConnection, myConnection.getHodConnSpec().isWelEnabled()+"")); //$NON-NLS-1$

			configureWELButton.setEnabled((useWELButton.getSelection()) && (earDest != null));
		} else if (event.getSource() == configureWELButton) {
			// Finds hatswelcfg.xml, in WEB-INF for portlets, otherwise in the referencing EAR. A
			// single EAR is used directly, and several EARs are offered in a selection dialog. A
			// cancelled dialog or a missing project leaves the resource null and ends the handler.
			IFile resource = null;
			if (StudioFunctions.isPortletProject(project)) {
				resource = project.getFolder(PathFinder.getWebInfFolder()).getFile(
						"hatswelcfg.xml"); //$NON-NLS-1$
			} else {
				// check to see if there are more then one ear

				IProject proj = null;
				ArrayList earList = (ArrayList) J2eeUtils
						.getReferencingEarProjectList(project);
				if (earList.size() == 1) {
					proj = (IProject) earList.get(0);
				} else {
					SelectWELContextDialog dialog = new SelectWELContextDialog(
							getShell(), earList);
					if (dialog.open() == Window.OK) {
						int selectedIndex = dialog.getSelectedEarIndex();
						proj = (IProject) earList.get(selectedIndex);
					}
				}
				if (proj != null) {
					if (proj.exists())
						resource = proj.getFile("hatswelcfg.xml"); //$NON-NLS-1$
				}
			}
			if (resource == null) {
				return;
			}
			try {
				// A missing configuration file is first created from a default CredMapperSpec
				// document. Any creation error is swallowed, and opening the editor is still
				// attempted.
				if (!resource.exists()) {
					CredMapperSpec spec = new CredMapperSpec();
					try {
						InputStream input = ResourceProvider
								.getStreamFromDocument(spec.toDocument());
						resource.create(input, true, null);
						input.close();
					} catch (Exception e) {
					}
				}
				StudioFunctions.openEditor(resource);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (event.getSource() == importKeystoreButton) {
			// Clear the Keystore file path:
			keystorePathText.setText(""); //$NON-NLS-1$
			// Clear the Password field:
			passwordText.setText(""); //$NON-NLS-1$

			// SWT also sends a selection event to the radio that loses its selection, so this
			// clearing branch also runs when the user switches from import to the use-existing
			// option.
			setEnableStates(enableSSLButton.getSelection());
		} else if (event.getSource() == useKeystoreButton) {
			// The Set enable states method will enable/disable controls based on
			// the currently selected radio button:
			setEnableStates(enableSSLButton.getSelection());
		} else if (event.getSource() == verifyButton) {

			// Build a fully qualified path to the keystore file:
			String fqFilePath = ""; //$NON-NLS-1$
			// With the use-existing radio, the field holds a full path. Otherwise it holds a name
			// relative to earDest; for example, "client.p12" becomes earDest + separator +
			// "client.p12".
			if (useKeystoreButton.getSelection()) {
				// The text field holds the full keystore path
				if (StudioFunctions.isBidiLocale()) {
					fqFilePath = TextProcessor.deprocess(keystorePathText.getText());
				} else {
					fqFilePath = keystorePathText.getText();
				}
			} else {
				// The text field holds a path relative to the EAR folder
				if (StudioFunctions.isBidiLocale()) {
					fqFilePath = earDest + File.separator
							+ TextProcessor.deprocess(keystorePathText.getText());
				} else {
					fqFilePath = earDest + File.separator + keystorePathText.getText();
				}
			}

			// Get the text from the Password text field:
			String pw = passwordText.getText();

			VerifyPKCS12Operation op = null;
			int result = 0;

			try {
				op = new VerifyPKCS12Operation(fqFilePath, pw);
				// Runs the check in a forked, cancelable progress dialog; the outcome is then read
				// from the operation's result code.
				new ProgressMonitorDialog(getShell()).run(true, true, op);
			} catch (Exception e) {
				e.printStackTrace();
			}
			result = op.getResult();
			// The operation's result is compared against this class's three status constants, and
			// each outcome shows its own message with the displayed path.
			switch (result) {
			case VERIFICATION_SUCCESSFUL:
				verificationStatus = VERIFICATION_SUCCESSFUL;
				String[] messageArgs = new String[] { keystorePathText.getText() };
				if (StudioFunctions.isBidiLocale()) {
					messageArgs[0] = TextProcessor.deprocess(messageArgs[0]);
				}
				MessageDialog.openInformation(
						getShell(),
						HatsPlugin.getString("VERIFY_KEYSTORE_SUCCESS_TITLE"), //$NON-NLS-1$
						HatsPlugin.getString("VERIFY_KEYSTORE_SUCCESS_MESSAGE", messageArgs)); //$NON-NLS-1$
				break;
			case VERIFICATION_FAILED:
				verificationStatus = VERIFICATION_FAILED;
				messageArgs = new String[] { keystorePathText.getText() };
				if (StudioFunctions.isBidiLocale()) {
					messageArgs[0] = TextProcessor.deprocess(messageArgs[0]);
				}
				MessageDialog.openError(getShell(),
						HatsPlugin.getString("VERIFY_KEYSTORE_FAILED_TITLE"), //$NON-NLS-1$
						HatsPlugin.getString("VERIFY_KEYSTORE_NOT_FOUND_MESSAGE", messageArgs)); //$NON-NLS-1$
				break;
			// An unverified result is recorded as a failure, but it is reported with a different
			// message than a missing keystore.
			case UNVERIFIED:
				verificationStatus = VERIFICATION_FAILED;
				messageArgs = new String[] { keystorePathText.getText() };
				if (StudioFunctions.isBidiLocale()) {
					messageArgs[0] = TextProcessor.deprocess(messageArgs[0]);
				}
				MessageDialog.openError(getShell(),
						HatsPlugin.getString("VERIFY_KEYSTORE_FAILED_TITLE"), //$NON-NLS-1$
						HatsPlugin.getString("VERIFY_KEYSTORE_FAIL_MESSAGE", messageArgs)); //$NON-NLS-1$
				break;
			default:
				break;
			}
		}
	}

	public void widgetDefaultSelected(SelectionEvent event) {
		// Do nothing
	}

	private Label createLabel(Composite parent, String text) {
		Label label = new Label(parent, SWT.HORIZONTAL);
		label.setText(text);
		return label;
	}

	/**
	 * Only the checkbox, radios and labels get the parent's color; push buttons and text fields
	 * keep their own backgrounds.
	 */
	@Override
	public void setBackground(Color c) {
		super.setBackground(c);

		enableSSLButton.setBackground(c);
		importKeystoreButton.setBackground(c);
		useKeystoreButton.setBackground(c);
		fileLabel.setBackground(c);
		passwordLabel.setBackground(c);
		sslNotesLabel.setBackground(c);
	}

	@Override
	public void setEnabled(boolean enabled) {
		// The passed flag drives the control states here, not the SSL checkbox's selection.
		super.setEnabled(enabled);

		setEnableStates(enabled);
	}


	/**
	 * With no earDest, the import radio is forced off and disabled, and the use-existing radio is
	 * selected whenever the panel is enabled.
	 */
	public void setEnableStates(boolean enabled) {
		if ((earDest == null) || earDest.equals("")) { //$NON-NLS-1$
			importKeystoreButton.setSelection(false);
			importKeystoreButton.setEnabled(false);
			useKeystoreButton.setEnabled(enabled);
			useKeystoreButton.setSelection(enabled);
		} else {
			importKeystoreButton.setEnabled(enabled);
			useKeystoreButton.setEnabled(enabled);
		}
		// The controls form a chain. Import and remove need the import radio, and remove also
		// needs a path. The path field is editable only for use-existing, the password needs a
		// non-empty path, and verify needs a non-empty password. For example, with SSL on, the
		// import radio chosen, path "client.p12" and an empty password: import, remove and
		// password are enabled, while the path field and verify are disabled.
		importButton.setEnabled(enabled && importKeystoreButton.getSelection());
		removeButton.setEnabled(enabled && importKeystoreButton.getSelection()
				&& !keystorePathText.getText().equalsIgnoreCase("")); //$NON-NLS-1$
		fileLabel.setEnabled(enabled);
		keystorePathText.setEnabled(enabled && useKeystoreButton.getSelection());
		passwordLabel.setEnabled(enabled);
		passwordText.setEnabled(enabled && !keystorePathText.getText().equalsIgnoreCase("")); //$NON-NLS-1$
		verifyButton.setEnabled(enabled && !passwordText.getText().equalsIgnoreCase("")); //$NON-NLS-1$

	}

	public void addPropertyChangeListener(IPropertyChangeListener l) {
		propChangeListeners.add(l);
	}

	public void removePropertyChangeListener(IPropertyChangeListener l) {
		propChangeListeners.remove(l);
	}

	private void firePropertyChangeEvent(PropertyChangeEvent e) {
		// Notifies listeners in order from the array returned by ListenerList.getListeners.
		Object[] array = propChangeListeners.getListeners();
		for (int i = 0; i < array.length; i++) {
			((IPropertyChangeListener) array[i]).propertyChange(e);
		}
	}

	public HodPoolSpec getConnection() {
		return myConnection;
	}

	public void setProject(IProject project) {
		// Only the field is replaced; earDest and earProject were computed from the constructor's
		// project and are not recomputed here.
		this.project = project;
	}

	public IProject getProject() {
		return project;
	}

	/**
	 * Copies the stored path and password into the fields and chooses the radio from the path. An
	 * empty path clears both radios, an absolute path such as "C:\keys\client.p12" selects
	 * use-existing, and a relative name such as "client.p12" selects import.
	 */
	public void checkSSLParameters() {
		Properties op = myConnection.getOtherParameters();
		String p12FilePath = op.getProperty(PROP_SSL_P12_FILEPATH);
		String p12Password = op.getProperty(PROP_SSL_P12_PASSWORD);
		if (p12FilePath == null) {
			p12FilePath = ""; //$NON-NLS-1$
		}
		boolean isAbsolutePath = false;
		if (StudioFunctions.isBidiLocale()) {
			keystorePathText.setText(TextProcessor.process(p12FilePath,
					StudioFunctions.PATH_DELIMITERS));
		} else {
			keystorePathText.setText(p12FilePath);
		}
		// When the path is empty, the password field is left as it is.
		if (p12FilePath.equals("")) { //$NON-NLS-1$
			importKeystoreButton.setSelection(false);
			useKeystoreButton.setSelection(false);
		} else {
			isAbsolutePath = new File(p12FilePath).isAbsolute();
			if (isAbsolutePath) {
				useKeystoreButton.setSelection(true);
				importKeystoreButton.setSelection(false);
			} else {
				importKeystoreButton.setSelection(true);
				useKeystoreButton.setSelection(false);
			}
			// A stored password is turned back by Base64 decoding, PKCS5 unpadding and the Util
			// reverse transform, the inverse of what modifyText stores. If decoding throws, the
			// raw stored string is shown instead.
			if (p12Password == null) {
				p12Password = ""; //$NON-NLS-1$
				passwordText.setText(p12Password);
			} else {
				// Decode the p12Password from base64 to normal string:
				String decodedPwd;
				try {
					decodedPwd = Util.unobfuscateByteArr(Util.unpadPKCS5(Base64.decode(p12Password)));
					passwordText.setText(decodedPwd);
				} catch (Exception e) {
					passwordText.setText(p12Password);
				}
			}
		}
	}

	/**
	 * Both registered sources are Text widgets, so the cast holds. setEnableStates runs after
	 * every change, even while changes are ignored, so dependent controls follow the field
	 * contents.
	 */
	public void modifyText(ModifyEvent e) {
		Object source = e.getSource();
		String text = ((Text) source).getText();
		if (!bIgnoreChanges) {
			if (source.equals(keystorePathText)) {
				if (StudioFunctions.isBidiLocale()) {
					text = TextProcessor.deprocess(text);
				}
				// Change detected in the SSLP12FilePath text box
				verificationStatus = UNVERIFIED;
				// The old value sent is always an empty string; only the new path is meaningful to
				// listeners.
				myConnection.getHodConnSpec().setParameter(PROP_SSL_P12_FILEPATH, text);
				firePropertyChangeEvent(new PropertyChangeEvent(
						this, PROP_SSL_P12_FILEPATH, "", text)); //$NON-NLS-1$
			} else if (source.equals(passwordText)) {
				// Change detected in the Password text box
				firePropertyChangeEvent(new PropertyChangeEvent(
						this, PROP_SSL_P12_PASSWORD, "", text)); //$NON-NLS-1$
				// A non-empty password is stored as Base64 of the PKCS5-padded Util transform of
				// the text; an empty one is stored as an empty string.
				String obfuscatedPwd = ""; //$NON-NLS-1$
				if (!text.equals("")) { //$NON-NLS-1$
					obfuscatedPwd = Base64.valueOf(Util.padPKCS5(Util.obfuscateString(text)));
				}
				myConnection.getHodConnSpec().setParameter(PROP_SSL_P12_PASSWORD, obfuscatedPwd);
				verificationStatus = UNVERIFIED;
			}
		}

		setEnableStates(enableSSLButton.getSelection());
	}

	/**
	 * Determines if the file is in PKCS format
	 * @param fqFilePath file path 
	 * @return true the file is in PKCS format.
	 */
	public boolean isPKCS12Format(String fqFilePath) {
		// Reads up to the first 8 bytes and compares them with the signature array. Any exception,
		// including a missing file, returns false.
		boolean success = false;
		File keystoreFile = new File(fqFilePath);
		FileInputStream in = null;
		// The first 8 bytes of the file are compared with the PKCS#12 signature.
		byte[] header = new byte[8];
		byte[] signature =
				{ (byte) 0x30, (byte) 0x82, 0, 0, 0x02, (byte) 0x01, (byte) 0x03, (byte) 0x30 };
		try {
			in = new FileInputStream(keystoreFile);
			// Keeps reading until the header is full or read reports end of file. In a shorter
			// file, the unread bytes stay zero.
			for (int bytesRead, i = 0; (bytesRead = in.read(header, i, header.length - i)) > 0
					&& i < header.length; i += bytesRead)
				;
			// Ignore third and fourth bytes (indicate the length of payload):
			header[2] = 0;
			header[3] = 0;

			if (Util.byteArraysEqual(header, signature)) {
				success = true;
			}
		} catch (Exception e1) {
			// Any failure leaves success false.
		} finally {
			try {
				// Closing runs in every case; any exception from close is ignored.
				in.close();
			} catch (Exception e) {
				// Don't care...
			}
		}
		return success;
	}

	/**
	 * Return the verification status. 
	 * @return verification status. The possible return values are: VERIFICATION_SUCCESSFUL, VERIFICATION_FAILED or
	 * UNVERIFIED
	 */
	public int getVerificationStatus() {
		// Returns one of VERIFICATION_SUCCESSFUL, VERIFICATION_FAILED or UNVERIFIED, as last set
		// by an edit or by the verify button.
		return verificationStatus;
	}
	/**
	 * Determines if a keystore option is selected
	 * @return true if a keystore option is selected
	 */
	public boolean isKeystoreOptionSelected() {
		// True when either keystore radio is selected.
		if (!importKeystoreButton.getSelection() && !useKeystoreButton.getSelection()) {
			return false;
		}
		return true;
	}

	/**
	 * Determines if single sign on is supported
	 * @return true if single sign on is supported
	 */
	public boolean isSSOSupported() {
		// Returns the SSO checkbox's selection, whether or not the checkbox is currently visible.
		return useSSOButton.getSelection();
	}
}
