/*
 * Shows a read-only summary of one connection definition inside a multi-page editor, and lets the
 * user edit only its description. The constructor builds general, advanced, basic and pooling
 * sections of caption/value labels. setConnection then copies values from a HodPoolSpec into those
 * labels, turning session types and code pages into display text through CommonFunctions. After
 * that, propertyChange keeps single labels current as other pages report edits, keyed by property
 * name. Edits in the description field are written straight into the held HodPoolSpec and
 * announced to listeners added with addPropertyChangeListener as a CONNECTION_EDIT event.
 */
package com.ibm.hats.studio.editors.pages;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.editors.ConnectionEditor;
import com.ibm.hats.studio.editors.HEditorPage;
import com.ibm.hats.studio.editors.HEditorSection;
import com.ibm.hats.studio.editors.HMultiPageEditor;
import com.ibm.hats.studio.events.CSFileSelectionEvent;
import com.ibm.hats.studio.events.CSFileSelectionListener;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.NewlineVerifier;
import com.ibm.hats.util.HatsMsgs;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.osgi.util.TextProcessor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IFileEditorInput;

/**
 * Acts both as a listener, for description edits (ModifyListener) and for settings changes
 * reported elsewhere (IPropertyChangeListener), and as a source of CONNECTION_EDIT events for its
 * own listeners.
 */
public class ConnectionOverviewPage extends HEditorPage implements
		CSFileSelectionListener, SelectionListener, ModifyListener,
		IPropertyChangeListener {

	public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	public static final String CLASS_NAME = "com.ibm.hats.studio.editors.pages.ConnectionOverviewPage"; //$NON-NLS-1$

	/**
	 * Height and width hints, in pixels, for the multi-line description box in the general
	 * section.
	 */
	private static final int TEXT_HEIGHT_HINT = 50;
	private static final int TEXT_WIDTH_HINT = 175;

	/**
	 * Property name carried by every event that modifyText fires after a description edit.
	 */
	public static String CONNECTION_EDIT = "edit"; //$NON-NLS-1$

	private HEditorSection generalSection,
			basicSection, advancedSection, poolingSection;
	/**
	 * Connection shown on this page. It is taken from the ConnectionEditor in the constructor and
	 * replaced by setConnection; description edits are written into this same object.
	 */
	private HodPoolSpec myConnection;
	private Label nameLabel2;
	private Text descriptionField;
	private Label lastModifyTimeLabel;
	/**
	 * Stays null until the first addPropertyChangeListener call; while it is null,
	 * firePropertyChangeEvent does nothing.
	 */
	private ListenerList listeners;

	private Label poolingLabel;
	private Label printLabel;
	/**
	 * Captions and values of the pool sizes. setConnection shows or hides all four together,
	 * depending on whether pooling is enabled.
	 */
	private Label minDescLabel, minConnLabel, maxDescLabel, maxConnLabel;
	private Label hostNameLabel, portLabel, typeLabel, codePageLabel;
	/**
	 * Each *NameLabel is the caption for the value label after it, so setConnection and
	 * propertyChange can hide both when the setting has no value.
	 */
	private Label screenRevNameLabel, screenRevLabel, fieldShpNameLabel,
			fieldShpLabel;
	private Label disableNumSwapNameLabel, disableNumSwapLabel;

	/**
	 * Loaded for the default locale when the page is constructed; a missing bundle or key throws
	 * MissingResourceException out of the constructor.
	 */
	private ResourceBundle hodResourceBundle = ResourceBundle
			.getBundle("com.ibm.eNetwork.msgs.hod", HatsMsgs.getDefaultLocale()); //$NON-NLS-1$
	private String longestCodePage = hodResourceBundle
			.getString("KEY_DEC_MULT"); //$NON-NLS-1$

	/**
	 * The editor's input must be an IFileEditorInput and the editor must be a ConnectionEditor, or
	 * the casts throw ClassCastException. Labels stay blank or at their defaults until
	 * setConnection is called.
	 */
	public ConnectionOverviewPage(HMultiPageEditor parentEditor, String title,
			String description) {
		super(parentEditor, title, description, 2);

		// create the layout for the page
		createGeneralSection();
		createAdvancedSection();
		createBasicSection();
		IFile myFile = ((IFileEditorInput) parentEditor.getEditorInput())
				.getFile();
		IProject project = myFile.getProject();
		// The project is used only to pick the index argument for the pooling section.
		createPoolingSection(project);
		// now lets set color of the page
		setBackground(getParentEditor().getBackground());

		ConnectionEditor theEditor = (ConnectionEditor) parentEditor;
		// Assigned after the widgets exist; modifyText ignores edits while this is still null.
		myConnection = theEditor.getConnection();
	}

	/**
	 * Builds a two-column grid with the caption on the left and the value on the right. Any
	 * exception is printed and swallowed, and the constructor goes on to the next section.
	 */
	private void createGeneralSection() {
		try {
			generalSection = new HEditorSection(this, HatsPlugin
					.getString("General_section_title"), //$NON-NLS-1$
					HatsPlugin
							.getString("General_section_connection_text")); //$NON-NLS-1$
		
		Composite contentArea = generalSection.getContentArea();
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.verticalSpacing = 10;
		layout.horizontalSpacing = 10;
		layout.makeColumnsEqualWidth = false;
		contentArea.setLayout(layout);
		contentArea.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label nameLabel1 = new Label(contentArea, SWT.LEFT);
		nameLabel1.setText(HatsPlugin
				.getString("Connection_name")); //$NON-NLS-1$
		nameLabel1.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));

		// Filled with the connection name by setConnection.
		nameLabel2 = new Label(contentArea, SWT.LEFT);
		nameLabel2.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));

		Label descriptionLabel = new Label(contentArea, SWT.LEFT);
		descriptionLabel
				.setText(HatsPlugin
						.getString("Connection_description")); //$NON-NLS-1$
		descriptionLabel.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));

		// The only editable control on the page; its edits flow through modifyText into the
		// connection.
		descriptionField = new Text(contentArea, SWT.WRAP | SWT.MULTI
				| SWT.BORDER | SWT.V_SCROLL | SWT.FLAT);
		descriptionField.addVerifyListener(new NewlineVerifier());
		GridData descData = new GridData(GridData.FILL_HORIZONTAL);
		descData.heightHint = TEXT_HEIGHT_HINT;
		descData.widthHint = TEXT_WIDTH_HINT;
		descriptionField.setLayoutData(descData);

		// Because the listener is added here, every change to the text reaches modifyText,
		// including the setText in setConnection.
		descriptionField.addModifyListener(this);
		createLabel(contentArea, HatsPlugin
				.getString("PROJECT_OVERVIEW_LAST_MODIFIED")); //$NON-NLS-1$
		// setConnection fills this with the editor file's last-modified time.
		lastModifyTimeLabel = createLabel(contentArea,
				""); //$NON-NLS-1$
		InfopopUtil.setHelp(descriptionField, "com.ibm.hats.doc.hats0202"); //$NON-NLS-1$
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Caption/value rows for host, port, session type and code page, plus three optional settings.
	 * Equal column widths keep captions and values aligned. An exception is printed and the rest
	 * of this section is skipped.
	 */
	private void createBasicSection() {
		try {
			basicSection = new HEditorSection(this, 
					HatsPlugin.getString("Conn_basic_settings"), //$NON-NLS-1$
					HatsPlugin.getString("Basic_conn_configuration"), //$NON-NLS-1$
					1);
			
			Composite contentArea = basicSection.getContentArea();
			GridLayout layout = new GridLayout();
			layout.numColumns = 2;
			layout.verticalSpacing = 10;
			layout.horizontalSpacing = 10;
			layout.makeColumnsEqualWidth = true;
			contentArea.setLayout(layout);
			
			Label hLabel1 = new Label(contentArea, SWT.LEFT);
			hLabel1.setText(HatsPlugin
					.getString("CONN_SETTINGS_HOST_NAME")); //$NON-NLS-1$
			
			hostNameLabel = createLabel(contentArea, "", SWT.NONE, true); //$NON-NLS-1$
			
			Label pLabel1 = new Label(contentArea, SWT.LEFT);
			pLabel1.setText(HatsPlugin
					.getString("CONN_SETTINGS_PORT")); //$NON-NLS-1$

			portLabel = createLabel(contentArea, "", SWT.NONE, true); //$NON-NLS-1$
			
			Label tLabel1 = new Label(contentArea, SWT.LEFT);
			tLabel1.setText(HatsPlugin
					.getString("CONN_SETTINGS_SESSION_TYPE")); //$NON-NLS-1$

			typeLabel = createLabel(contentArea, "", SWT.NONE, true); //$NON-NLS-1$
			
			Label cpLabel1 = new Label(contentArea, SWT.LEFT);
			cpLabel1.setText(HatsPlugin
					.getString("CONN_SETTINGS_CODE_PAGE")); //$NON-NLS-1$
			
			codePageLabel = createLabel(contentArea, "", SWT.NONE, true); //$NON-NLS-1$

			// The last three rows keep their captions in fields, so setConnection and
			// propertyChange can hide a caption together with its value.
			screenRevNameLabel = new Label(contentArea, SWT.LEFT);
			screenRevNameLabel.setText(HatsPlugin
					.getString("Conn_screen_reverse")); //$NON-NLS-1$
			
			screenRevLabel = createLabel(contentArea, "", SWT.NONE, true); //$NON-NLS-1$
			
			fieldShpNameLabel = new Label(contentArea, SWT.LEFT);
			fieldShpNameLabel.setText(HatsPlugin
					.getString("Conn_disable_field_shaping")); //$NON-NLS-1$
			
			fieldShpLabel = createLabel(contentArea, "", SWT.NONE, true); //$NON-NLS-1$
			
			disableNumSwapNameLabel = new Label(contentArea, SWT.LEFT);
			disableNumSwapNameLabel.setText(HatsPlugin
					.getString("CONNECTION_DISABLE_NUMSWAP_LABEL")); //$NON-NLS-1$
			
			disableNumSwapLabel = createLabel(contentArea, "", SWT.NONE, true); //$NON-NLS-1$
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Holds only the print-support row; printLabel shows the Yes or No label text for it.
	 */
	private void createAdvancedSection() {
		try {
			advancedSection = new HEditorSection(
					this,
					HatsPlugin
							.getString("CONN_SETTINGS_ADVANCED"), //$NON-NLS-1$
					HatsPlugin
							.getString("Advanced_conn_configuration"), //$NON-NLS-1$
					2);
			
			Composite contentArea = advancedSection.getContentArea();
			GridLayout layout = new GridLayout();
			layout.numColumns = 2;
			layout.verticalSpacing = 10;
			layout.horizontalSpacing = 10;
			layout.makeColumnsEqualWidth = true;
			contentArea.setLayout(layout);
			
			createLabel(contentArea, HatsPlugin
					.getString("PROJECT_OVERVIEW_PRINT_SUPPORT")); //$NON-NLS-1$
			
			printLabel = createLabel(contentArea, "", SWT.NONE, true); //$NON-NLS-1$
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	private void createPoolingSection(IProject project) {
		try {
			// HEditorSection receives 5 for EJB projects and 6 for every other project.
			int poolingIndex = 6;

			if (StudioFunctions.isEjbProject(project)) {
				poolingIndex = 5;
			}

			poolingSection = new HEditorSection(this,
					HatsPlugin.getString("Conn_pooling_settings"), //$NON-NLS-1$
					"", poolingIndex); //$NON-NLS-1$

			
			Composite contentArea = poolingSection.getContentArea();
			GridLayout layout = new GridLayout();
			layout.numColumns = 2;
			layout.verticalSpacing = 10;
			layout.horizontalSpacing = 10;
			layout.makeColumnsEqualWidth = true;
			contentArea.setLayout(layout);
			contentArea.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			
			// Spans both columns and shows the pooling enabled or disabled text.
			poolingLabel = new Label(contentArea, SWT.HORIZONTAL);
			GridData pData = new GridData(GridData.FILL_HORIZONTAL);
			pData.horizontalSpan = 2;
			poolingLabel.setLayoutData(pData);
			
			minDescLabel = createLabel(contentArea, HatsPlugin
					.getString("Conn_min_connections")); //$NON-NLS-1$
			// Starts at "0" and "1" until setConnection or a MinimumConnections/MaximumConnections
			// event replaces the values.
			minConnLabel = createLabel(contentArea, "0", SWT.NONE, true); //$NON-NLS-1$
			
			maxDescLabel = createLabel(contentArea, HatsPlugin
					.getString("Conn_max_connections")); //$NON-NLS-1$
			maxConnLabel = createLabel(contentArea, "1", SWT.NONE, true); //$NON-NLS-1$
		}catch(Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Passes the color only to direct children that are HEditorSection; other children keep their
	 * own background.
	 */
	@Override
	public void setBackground(Color c) {
		super.setBackground(c);
		Control[] children = getChildren();
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof HEditorSection) {
				children[i].setBackground(c);
			}
		}
	}

	/**
	 * Copies every displayed setting from the connection into the labels. Examples of the
	 * session-type remapping: type "3" with VT terminal type "4" becomes "52" before
	 * CommonFunctions turns it into display text, and type "1" with getEnhanced() true becomes
	 * "128".
	 */
	public void setConnection(HodPoolSpec connection) {
		myConnection = connection;

		HatsPlugin.getDefault().getResourceLoader();
		IFileEditorInput input = (IFileEditorInput) getParentEditor()
				.getEditorInput();

		// In a bidi locale, TextProcessor processes the name with the path delimiters so its parts
		// keep their order when displayed.
		String connName = myConnection.getName();
		if (StudioFunctions.isBidiLocale()) {
			nameLabel2.setText(TextProcessor.process(connName,
					StudioFunctions.PATH_DELIMITERS));
		}else {
			nameLabel2.setText(connName);
		}

		// A null description leaves the field's current text unchanged.
		String description = myConnection.getDescription();
		if (description != null) {
			if (StudioFunctions.isBidiLocale()) {
				descriptionField.setText(TextProcessor.process(description,
						StudioFunctions.PATH_DELIMITERS));
			}else {
				// setText fires a ModifyEvent, so modifyText writes this text back into
				// myConnection and notifies listeners; that is why myConnection is assigned first.
				descriptionField.setText(description);
			}
		}
		// Any failure here, such as a file with no local location, is only printed, and the date
		// label keeps its previous text.
		try {
			File file = input.getFile().getLocation().toFile();
			DateFormat df = DateFormat.getDateTimeInstance();
			if (StudioFunctions.isMirroredHATS()) {
				String arDate = df.format(new Date(file.lastModified()));
				// put a right-to-left mark before each date separator
				arDate = arDate.replaceAll("/", "\u200F/"); //$NON-NLS-1$ //$NON-NLS-2$
				lastModifyTimeLabel.setText(arDate);
			}
			else {
				lastModifyTimeLabel.setText(df.format(new Date(file
						.lastModified())));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// A null host name is shown as an empty label.
		if(myConnection.getHostName()!=null)
			hostNameLabel.setText(myConnection.getHostName());
		else
			hostNameLabel.setText(""); //$NON-NLS-1$
		// Concatenating with an empty string turns the int port into text.
		portLabel.setText(myConnection.getPort() + "");//$NON-NLS-1$

		// The session type is remapped from other connection settings before lookup; types other
		// than "1", "2" and "3" pass through unchanged.
		String sessionType =  myConnection.getSessionType();
		if ("1".equals(sessionType) && myConnection.getEnhanced()){  //$NON-NLS-1$
		    sessionType = "128";  //$NON-NLS-1$
		}else if ("3".equals(sessionType)){  //$NON-NLS-1$
		       String VT = myConnection.getHodConnSpec().getVTTerminalType();  
	           // A null or empty VT type leaves vt at 0, which keeps type "3". A non-numeric value
	           // makes parseInt throw NumberFormatException out of this method.
	           int vt = 0;
	           if(VT != null && !VT.equals("")) //$NON-NLS-1$
	        	   vt = Integer.parseInt(myConnection.getHodConnSpec().getVTTerminalType());
			   switch(vt){
			   case 2:
				   sessionType = "428";  //$NON-NLS-1$
				   break;
			   case 3:
				   sessionType = "100";  //$NON-NLS-1$
				   break;
			   case 4:
				   sessionType = "52";  //$NON-NLS-1$
				   break;
			   case 0:
			   default:
				   break;

			   }
		}else if (("2".equals(sessionType)) && (myConnection.getWfEnabled())){ //$NON-NLS-1$
			sessionType = "129"; //$NON-NLS-1$
		}
		// When shown, the row reads Conn_Non_Customized for exactly "Non-customized" and
		// Conn_Customized for any other value. In the else branch both labels are hidden, but
		// GridLayout still keeps their cells.
		if(myConnection.getEnableScrRev()!= ""){ //$NON-NLS-1$
			screenRevNameLabel.setVisible(true);
			screenRevLabel.setVisible(true);
			String id = "Conn_Customized"; //$NON-NLS-1$
			if("Non-customized".equals(myConnection.getEnableScrRev())){ //$NON-NLS-1$
				id = "Conn_Non_Customized"; //$NON-NLS-1$
			}
		   screenRevLabel.setText(HatsPlugin.getString(id));
		}else{
			screenRevNameLabel.setVisible(false);
			screenRevLabel.setVisible(false);
		}
		
		// The false text is chosen only when the value equals "false" ignoring case; any other
		// value, for example "yes", shows the true text.
		if(myConnection.getDisableFldShp()!= ""){ //$NON-NLS-1$
			fieldShpNameLabel.setVisible(true);
			fieldShpLabel.setVisible(true);
			String id = "ECLSD_table_true"; //$NON-NLS-1$
			if("false".equalsIgnoreCase(myConnection.getDisableFldShp())){ //$NON-NLS-1$
				id = "ECLSD_table_false"; //$NON-NLS-1$
			}
		  fieldShpLabel.setText(HatsPlugin.getString(id));
		}else{
			fieldShpNameLabel.setVisible(false);
			fieldShpLabel.setVisible(false);
		}
		if (myConnection.getPrintSupportEnabled()) {
			printLabel.setText(HatsPlugin.getString("Yes_label")+ "  "); //$NON-NLS-1$ //$NON-NLS-2$
		} else {
			printLabel.setText(HatsPlugin.getString("No_label")+ "  "); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		// Unlike the rows above, this value is shown as the raw string, with no message lookup.
		if(myConnection.getDisableNumericSwapForHindiNumbers()!= ""){ //$NON-NLS-1$
			disableNumSwapLabel.setVisible(true);
			disableNumSwapNameLabel.setVisible(true);
			disableNumSwapLabel.setText(myConnection.getDisableNumericSwapForHindiNumbers());
		}else{
			disableNumSwapLabel.setVisible(false);
			disableNumSwapNameLabel.setVisible(false);
		}

		// The code-page text is looked up from both the code and its key.
		codePageLabel.setText(CommonFunctions.getCodePageDescriptionFromCodeAndKey(myConnection.getCodePage(), myConnection.getCodePageKey()));
		String type = CommonFunctions.getSessionTypeDescription(sessionType);
		typeLabel.setText(type);

		minConnLabel.setText(String.valueOf(myConnection.getMinConnections()));
		maxConnLabel.setText(String.valueOf(myConnection.getMaxConnections()));
		// The min and max values are always filled in; the four pool-size labels are then shown
		// only when pooling is enabled.
		boolean enabled = myConnection.isPoolingEnabled();
		minDescLabel.setVisible(enabled);
		minConnLabel.setVisible(enabled);
		maxDescLabel.setVisible(enabled);
		maxConnLabel.setVisible(enabled);

		if (enabled) {
			poolingLabel.setText(HatsPlugin
					.getString("Conn_pooling_enabled") //$NON-NLS-1$
					+ "  "); //$NON-NLS-1$
		} else {
			poolingLabel.setText(HatsPlugin
					.getString("Conn_pooling_disabled") //$NON-NLS-1$
					+ "  "); //$NON-NLS-1$
		}
	}

	/**
	 * ListenerList compares listeners by equality by default, so adding the same listener twice
	 * registers it once.
	 */
	public void addPropertyChangeListener(IPropertyChangeListener l) {
		if (listeners == null)
			listeners = new ListenerList();
		listeners.add(l);
	}

	public void fileChanged(CSFileSelectionEvent event) {

	}

	public void widgetSelected(SelectionEvent event) {

	}

	public void widgetDefaultSelected(SelectionEvent event) {

	}

	/**
	 * Only description edits made after myConnection is set are handled. The event passes the same
	 * connection as both old and new value, so listeners learn that something changed but not
	 * what.
	 */
	public void modifyText(ModifyEvent event) {
        if(event.getSource() == descriptionField  && myConnection != null)
        {
        	myConnection.setDescription(descriptionField.getText());
        	firePropertyChangeEvent(new PropertyChangeEvent(this,CONNECTION_EDIT,myConnection,myConnection));
        }
	}

	/**
	 * getListeners returns an array snapshot, so listeners can be added or removed during dispatch
	 * without disturbing this loop.
	 */
	private void firePropertyChangeEvent(PropertyChangeEvent e) {
		if (listeners != null) {
			Object[] array = listeners.getListeners();
			for (int i = 0; i < array.length; i++) {
				((IPropertyChangeListener) array[i]).propertyChange(e);
			}
		}
	}

	/**
	 * Updates single labels for events reported by other pages, keyed by property name; unknown
	 * names are ignored. PoolingEnabled, the two connection counts, printSupport, hostName and
	 * port carry String values, and the rest carry a HodPoolSpec; any other type throws
	 * ClassCastException. The pooling and print values are compared with "true" exactly, so "TRUE"
	 * shows the disabled or No text.
	 */
	public void propertyChange(PropertyChangeEvent e) {
		if (e.getProperty().equals("PoolingEnabled")) { //$NON-NLS-1$
			String enabled = (String) e.getNewValue();
			if (enabled.equals("true")) { //$NON-NLS-1$
				poolingLabel.setText(HatsPlugin
						.getString("Conn_pooling_enabled") //$NON-NLS-1$
						+ "  "); //$NON-NLS-1$
			} else {
				poolingLabel.setText(HatsPlugin
						.getString("Conn_pooling_disabled") //$NON-NLS-1$
						+ "  "); //$NON-NLS-1$
			}
		} else if (e.getProperty().equals("MaximumConnections")) { //$NON-NLS-1$
			// The count is shown as given, with no check that it is a number.
			maxConnLabel.setText((String) e.getNewValue());
		} else if (e.getProperty().equals("MinimumConnections")) { //$NON-NLS-1$
			minConnLabel.setText((String) e.getNewValue());
		} else if(e.getProperty().equals("printSupport")){ //$NON-NLS-1$
			String enabled = (String) e.getNewValue();
			if (enabled.equals("true")) { //$NON-NLS-1$
				printLabel.setText(HatsPlugin
						.getString("Yes_label") //$NON-NLS-1$
						+ "  "); //$NON-NLS-1$
			} else {
				printLabel.setText(HatsPlugin
						.getString("No_label") //$NON-NLS-1$
						+ "  "); //$NON-NLS-1$
			}
		}else if(e.getProperty().equals("hostName")){ //$NON-NLS-1$
			hostNameLabel.setText((String)e.getNewValue());
		}else if(e.getProperty().equals("port")){ //$NON-NLS-1$
			portLabel.setText((String)e.getNewValue());
			
		}else if(e.getProperty().equals("sessionType")){  //$NON-NLS-1$
		   
		   // Applies the same session-type remapping as setConnection, this time to the connection
		   // carried by the event.
		   HodPoolSpec connection = (HodPoolSpec) e.getNewValue();  
		   String sessionType =  connection.getSessionType();
		   if ("1".equals(sessionType) && connection.getEnhanced()){ //$NON-NLS-1$
		       sessionType = "128";  //$NON-NLS-1$
		   }else if ("3".equals(sessionType)){  //$NON-NLS-1$
		           int vt = 0;
			       String VT = connection.getHodConnSpec().getVTTerminalType();  
		           if(VT != null && !VT.equals("")) { //$NON-NLS-1$
		        	   vt = Integer.parseInt(VT);
		        	   switch(vt){
					   case 2:
						   sessionType = "428";  //$NON-NLS-1$
						   break;
					   case 3:
						   sessionType = "100";  //$NON-NLS-1$
						   break;
					   case 4:
						   sessionType = "52";  //$NON-NLS-1$
						   break;
					   case 0:
					   default:
						   break;
					}
		           }
		    }else if (("2".equals(sessionType)) && (myConnection.getWfEnabled())){ //$NON-NLS-1$
			   sessionType = "129"; //$NON-NLS-1$
		    }
		  
		   CommonFunctions.getSessionTypeDescription(sessionType);
		   typeLabel.setText(CommonFunctions.getSessionTypeDescription(sessionType));
		   
		}
		else if(e.getProperty().equals("codePage")){  //$NON-NLS-1$
			HodPoolSpec conn  = (HodPoolSpec) e.getNewValue();
			codePageLabel.setText(CommonFunctions.getCodePageDescriptionFromCodeAndKey(conn.getCodePage(), conn.getCodePageKey()));			
		}
		else if(e.getProperty().equals("enableScrRev")){  //$NON-NLS-1$
			// Visibility follows the event's connection; the caption choice repeats the mapping in
			// setConnection.
			HodPoolSpec conn = (HodPoolSpec) e.getNewValue();
			if(conn.getEnableScrRev() != ""){ //$NON-NLS-1$
				 screenRevNameLabel.setVisible(true);
				 screenRevLabel.setVisible(true);
					String id = "Conn_Customized"; //$NON-NLS-1$
					if("Non-customized".equals(myConnection.getEnableScrRev())){ //$NON-NLS-1$
						id = "Conn_Non_Customized"; //$NON-NLS-1$
					}
				 screenRevLabel.setText(HatsPlugin.getString(id));
			  }else{
				screenRevNameLabel.setVisible(false);
				screenRevLabel.setVisible(false);
			  }
			}
		else if(e.getProperty().equals(
				"disableFldShp")){ //$NON-NLS-1$
					HodPoolSpec conn = (HodPoolSpec) e.getNewValue();
					if (conn.getDisableFldShp()!= "") {  //$NON-NLS-1$
					fieldShpNameLabel.setVisible(true);
					fieldShpLabel.setVisible(true);
					String id = "ECLSD_table_true"; //$NON-NLS-1$
					if("false".equalsIgnoreCase(myConnection.getDisableFldShp())){ //$NON-NLS-1$
						id = "ECLSD_table_false"; //$NON-NLS-1$
					}
					fieldShpLabel.setText(HatsPlugin.getString(id));
				} else {
					fieldShpNameLabel.setVisible(false);
					fieldShpLabel.setVisible(false);
				}
		  }
		else if(e.getProperty().equals("disableNumSwapSubmit")){ //$NON-NLS-1$
			  // Shows the raw value, as setConnection does.
			  HodPoolSpec conn = (HodPoolSpec)e.getNewValue();
			  if (conn.getDisableNumericSwapForHindiNumbers() != "") {  //$NON-NLS-1$
			      disableNumSwapNameLabel.setVisible(true);
			      disableNumSwapLabel.setVisible(true);
			      disableNumSwapLabel.setText(conn.getDisableNumericSwapForHindiNumbers());
			  }  else {
				  disableNumSwapNameLabel.setVisible(false);
				  disableNumSwapLabel.setVisible(false);
			  }
		  }
		
	}

	/**
	 * Returns the field's current text, which is the bidi-processed form when setConnection ran in
	 * a bidi locale.
	 */
	public String getDescription() {
		return descriptionField.getText();
	}
}
