/*
 * Builds an editor page that shows one database connection pool: its name, an editable
 * description, the file's last-modified time, the pooling state, the min and max connection
 * counts, and the JDBC driver and URL. The constructor builds the general, pooling and basic
 * sections and takes the pool from the ConnectionEditor. setDbConnection then copies the pool's
 * values into those widgets and re-lays out the sections. Each edit to the description is written
 * back into the pool's connection spec and sent as an "edit" property-change event to every
 * registered listener. In the other direction, a "PoolingEnabled" event passed to propertyChange
 * refreshes the pooling status text.
 */
package com.ibm.hats.studio.editors.pages;

import com.ibm.hats.common.connmgr.DbConnSpec;
import com.ibm.hats.common.connmgr.DbPoolSpec;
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

import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.PropertyChangeEvent;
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

public class DbConnectionOverviewPage
	extends HEditorPage
	implements CSFileSelectionListener, SelectionListener, ModifyListener {

	private static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-N-NLS-1$
	   // Size hints for the description field
    private static final int TEXT_HEIGHT_HINT = 50;
    private static final int TEXT_WIDTH_HINT = 175;  
    
    /**
     * Property name carried by the events fired when the description changes, so listeners can
     * tell these edits apart from other property changes.
     */
    public static String CONNECTION_EDIT = "edit";	
	private HEditorSection generalSection;
	private HEditorSection basicSection;
	private HEditorSection advancedSection;
	private HEditorSection poolingSection;
	 /**
	  * Pool being shown; set first from the ConnectionEditor in the constructor and replaced by
	  * setDbConnection, and modifyText writes description edits straight into its connection spec.
	  */
	 private DbPoolSpec myConnection;
	/**
	 * Value label next to the name caption, filled with the pool name by setDbConnection.
	 */
	private Label nameLabel2;
	private Text descriptionField;
	private Label lastModifyTimeLabel;
	/**
	 * Created lazily by addPropertyChangeListener, so until a listener registers it is null and
	 * fired events go nowhere.
	 */
	private ListenerList listeners;
	/**
	 * Shows the enabled or disabled text; written by both setDbConnection and propertyChange.
	 */
	private Label poolingLabel;
	
	private Label jdbcNameLabel;
	private Label urlLabel;

	private Label minConnLabel;
	private Label maxConnLabel;

	private ResourceBundle hodResourceBundle =
		ResourceBundle.getBundle(
			"com.ibm.eNetwork.msgs.hod",
			HatsMsgs.getDefaultLocale()); //$NON-NLS-1$

	/**
	 * Constructor for DbConnectionOverviewPage.
	 * @param parentEditor
	 * @param title
	 * @param description
	 */
	public DbConnectionOverviewPage(
		HMultiPageEditor parentEditor,
		String title,
		String description) {
		super(parentEditor, title, description, 2);

		// All value widgets are created here, before anything fills them, because setDbConnection
		// and propertyChange only set text on existing widgets.
		createGeneralSection();
		createPoolingSection();
		createBasicSection();
		
		// Runs after the sections exist so the setBackground override below can pass the editor's
		// color on to each section.
		setBackground(getParentEditor().getBackground());
		ConnectionEditor theEditor = (ConnectionEditor) parentEditor;
		// Until setDbConnection is called the value labels stay empty, but description edits can
		// already reach this pool through modifyText.
		myConnection = theEditor.getDbConnection();
		}

	/**
	 * Any exception while building is caught and printed, which leaves later fields such as
	 * descriptionField or lastModifyTimeLabel null.
	 */
	private void createGeneralSection() {
	    try {
			//---- Description -----
			generalSection =
				new HEditorSection(
					this,
					HatsPlugin.getString("General_section_title"), 
					HatsPlugin.getString("General_section_connection_text")); 
			Composite contentArea = generalSection.getContentArea();
			GridLayout layout = new GridLayout();
			// Two columns put each caption and its value on one row.
			layout.numColumns = 2;
			layout.verticalSpacing = 10;
			layout.horizontalSpacing = 4;
			contentArea.setLayout(layout);

			// Label: name
			Label nameLabel1 = new Label(contentArea, SWT.LEFT);
			nameLabel1.setText(HatsPlugin.getString("Connection_name")); 
			nameLabel1.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL)); 

			nameLabel2 = new Label(contentArea, SWT.LEFT);
			nameLabel2.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));

			// Label: description
			Label descriptionLabel = new Label(contentArea, SWT.LEFT);
			descriptionLabel.setText(HatsPlugin.getString("Connection_description")); 
			descriptionLabel.setLayoutData(
				new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.HORIZONTAL_ALIGN_BEGINNING)); 

			// Description field
	       descriptionField = new Text(contentArea, SWT.MULTI | SWT.WRAP | SWT.V_SCROLL | SWT.BORDER | (1 << 23));
           descriptionField.addVerifyListener(new NewlineVerifier());
           GridData descData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
           descData.heightHint = TEXT_HEIGHT_HINT;
           descData.widthHint = TEXT_WIDTH_HINT;
           descriptionField.setLayoutData(descData);
           // Every change to the field reaches modifyText, which stores the text in the connection
           // spec.
           descriptionField.addModifyListener(this);
           InfopopUtil.setHelp(descriptionField, "com.ibm.hats.doc.hats0202");

			//-- Last Modified Time --------
			createLabel(
				contentArea,
				HatsPlugin.getString("PROJECT_OVERVIEW_LAST_MODIFIED")); 
			// Starts empty; setDbConnection fills it with the connection file's last-modified
			// time.
			lastModifyTimeLabel = createLabel(contentArea, ""); 
				
	    }
	    catch (Exception e) {
	    	e.printStackTrace();
	    }
	}
	
	/**
	 * The JDBC driver name and URL are shown as read-only labels, so the page cannot change them.
	 */
	private void createBasicSection() {
	    try {
			//---- Basic settings ------------
			basicSection =
				new HEditorSection(
					this,
					HatsPlugin.getString("Conn_basic_settings"), //$NON-NLS-1$
					HatsPlugin.getString("Basic_dbConn_configuration"),  1); //$NON-NLS-1$
			Composite contentArea = basicSection.getContentArea();
			GridLayout layout = new GridLayout();
			layout.numColumns = 2;
			layout.verticalSpacing = 5;
			layout.horizontalSpacing = 15;
			contentArea.setLayout(layout);

			// Label: JDBC Driver Name
			Label jdbcNameCaption = new Label(contentArea, SWT.LEFT);
			jdbcNameCaption.setText(HatsPlugin.getString("DBCONN_JDBC_NAME")); //$NON-NLS-1$

			jdbcNameLabel= new Label(contentArea, SWT.LEFT);
			jdbcNameLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
			
			// Label: URL Name
			Label urlCaption = new Label(contentArea, SWT.LEFT);
			urlCaption.setText(HatsPlugin.getString("DBCONN_URL_NAME")); //$NON-NLS-1$

			urlLabel= new Label(contentArea, SWT.LEFT);
			urlLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
			
	    }
	    catch (Exception e) {
	    	e.printStackTrace();
	    }
	}
	
	private void createPoolingSection() {
	    try {
			//---- Pooling ------------
			poolingSection =
				new HEditorSection(
					this,
					HatsPlugin.getString("Conn_pooling_settings"), //$NON-NLS-1$
					"",  //$NON-NLS-1$
					4);
			Composite contentArea = poolingSection.getContentArea();
			GridLayout layout = new GridLayout();
			layout.numColumns = 2;
			layout.verticalSpacing = 5;
			layout.horizontalSpacing = 5;
			contentArea.setLayout(layout);
			
			// Spans both columns so the status text sits alone on the first row, above the max and
			// min rows.
			poolingLabel = new Label(contentArea, SWT.H_SCROLL);
			GridData pData = new GridData();
			pData.horizontalSpan = 2;
			poolingLabel.setLayoutData(pData);
		
			// Label: Max Connections
			createLabel(contentArea,HatsPlugin.getString("Conn_max_connections")); //$NON-NLS-1$
			maxConnLabel= new Label(contentArea, SWT.H_SCROLL);
			
			// Label: Min Connections
			createLabel(contentArea,HatsPlugin.getString("Conn_min_connections")); //$NON-NLS-1$ 
			minConnLabel= new Label(contentArea, SWT.H_SCROLL);
			
	    }
	    catch (Exception e) {
	    	e.printStackTrace();
	    }
	}
	

	/**
	 * Besides the page itself, only direct children that are HEditorSection instances get the
	 * color; any other child keeps its own.
	 */
	public void setBackground(Color c) {
		super.setBackground(c);
		Control[] children = getChildren();
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof HEditorSection)
				children[i].setBackground(c);
		}
	}



	/**
	 * Fills every value widget from the given pool and its connection spec; an exception stops the
	 * filling at that point, but the sections are still re-laid out at the end.
	 */
	public void setDbConnection(DbPoolSpec connection) {
	    try {
			myConnection = connection;
	
			HatsPlugin.getDefault().getResourceLoader();
	
			IFileEditorInput input =
				(IFileEditorInput) getParentEditor().getEditorInput();
	
			String connName =  myConnection.getPoolName();
			nameLabel2.setText(connName);
			myConnection.getConnSpec();
			String description =
				myConnection.getConnSpec().getDescription();
	
			// A null description leaves the field's current text in place. A non-null one goes
			// through setText, which in SWT fires a modify event, so modifyText stores the same
			// text again and notifies listeners.
			if (description!=null) {
				descriptionField.setText(description);
			}

	        // The inner try keeps a failure in reading the file timestamp from skipping the
	        // pooling and JDBC fields below.
	        try {	
	            File file = input.getFile().getLocation().toFile();                  
	            DateFormat df = DateFormat.getDateTimeInstance();
	            if (StudioFunctions.isMirroredHATS()) {
	            	String arDate = df.format(new Date(file.lastModified()));
	            	// In mirrored mode a right-to-left mark (U+200F) is put before each slash, so
	            	// "3/4/13" becomes 3, RLM, /, 4, RLM, / and then 13, giving each separator
	            	// right-to-left direction.
	            	arDate = arDate.replaceAll("/","\u200F/");
	            	lastModifyTimeLabel.setText(arDate);
	            } else {
	            	lastModifyTimeLabel.setText(df.format(new Date(file.lastModified())));
	            }
	            } catch (Exception ex) {
	                ex.printStackTrace();
	            }
			// Pooling information
		    boolean enabled = myConnection.isPoolingEnabled();
		    if (enabled) {
			    poolingLabel.setText(HatsPlugin.getString("Conn_pooling_enabled")+"  "); //$NON-NLS-1$ 
			 }
		    else {
		        poolingLabel.setText(HatsPlugin.getString("Conn_pooling_disabled")+"  "); //$NON-NLS-1$ 
		    }
		    // The counts are shown as plain decimal text, for example 5 becomes "5".
		    minConnLabel.setText(String.valueOf(myConnection.getMinConnections()));
		    maxConnLabel.setText(String.valueOf(myConnection.getMaxConnections()));
			// JDBC information
	
		    DbConnSpec conn = (DbConnSpec) (Object) myConnection.getConnSpec();
		    jdbcNameLabel.setText(conn.getJdbcDriverName());
		    urlLabel.setText(conn.getUrlName());
	    }
	    catch (Exception ex) {
	    	ex.printStackTrace();
	    }
		// Runs outside the try, even after a failure, so both sections resize to fit whatever
		// label text was set above.
		basicSection.layout();
		basicSection.pack();
		poolingSection.layout();
		poolingSection.pack();
	
	}


	/**
	 * Makes a left-aligned label whose grid data always asks for a width of 600, whatever width is
	 * passed in.
	 */
	private Label createLabel(Composite parent, String text, int width) {
		Label label = new Label(parent, SWT.LEFT);
		label.setText(text);
		GridData gridData = new GridData();
			gridData.widthHint = 600;
		label.setLayoutData(gridData);
		return label;
	}


 	/**
 	 * Adds a listener that is notified when the connection is edited.
	 * @param l
	 */
	public void addPropertyChangeListener(IPropertyChangeListener l) {
		// The list is created on the first registration, which keeps firePropertyChangeEvent a
		// no-op while nobody listens.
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
	 * Only the description field is handled. When a pool is present, each change is stored as the
	 * spec's description, and an "edit" event with the pool as both old and new value goes to
	 * every listener.
	 */
	public void modifyText(ModifyEvent event) {
	    try {
			if (event.getSource() == descriptionField) {
				if (myConnection != null) {	
								    	myConnection.getConnSpec().setDescription(descriptionField.getText());
								    	myConnection.getConnSpec();
								    	firePropertyChangeEvent(new PropertyChangeEvent(this,CONNECTION_EDIT,
								    	myConnection,myConnection));
				}
			}
	    }
	    catch (Exception e) {
	    	e.printStackTrace();
	    }
	}

	/**
	 * Delivers the event to each registered listener in turn, or does nothing when none has
	 * registered.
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
	 * Only "PoolingEnabled" events are handled and the new value must be a String. Exactly "true"
	 * shows the enabled text, while any other string, such as "TRUE" or "false", shows the
	 * disabled text.
	 */
	public void propertyChange(PropertyChangeEvent e) {
	
		// Update the pooling label when pooling is switched on or off.
		if ((e.getProperty().equals("PoolingEnabled"))) {
		String enabled = (String) e.getNewValue();
			 if (enabled.equals("true"))
			    poolingLabel.setText(HatsPlugin.getString("Conn_pooling_enabled")+"  ");
			else
	            poolingLabel.setText(HatsPlugin.getString("Conn_pooling_disabled")+"  ");
		}
	}
	
	/**
	 * Reads straight from the widget, so it returns the latest typed text, which is the same text
	 * modifyText has just stored in the spec.
	 */
	public String getDescription() {
		return descriptionField.getText();
	}
}
