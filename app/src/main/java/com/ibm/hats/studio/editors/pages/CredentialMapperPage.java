/*
 * Provides an editor page for the ordered set of credential mapper plugins in a CredMapperSpec.
 * The page has a list of configured plugins with add, remove, up and down buttons, read-only
 * details of the selected plugin, its authentication types and host mask, and a table of its
 * initialization parameters. setWEL must run before any handler does, because every handler
 * indexes into myWEL's plugin spec list. The page is the selection, modify and focus listener of
 * its own widgets and routes each event by comparing the event source with its fields. Edits are
 * written straight into the spec's CmPluginSpec objects, and changes are announced as WEL_EDIT
 * property changes whose old and new values are the same spec object.
 */
package com.ibm.hats.studio.editors.pages;

import com.ibm.eNetwork.security.sso.PasswordCipher;
import com.ibm.eNetwork.security.sso.cms.CMInterface;
import com.ibm.hats.common.wel.CmPluginSpec;
import com.ibm.hats.common.wel.CredMapperSpec;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.AddPluginDialog;
import com.ibm.hats.studio.dialogs.AddPluginParameterDialog;
import com.ibm.hats.studio.editors.HEditorPage;
import com.ibm.hats.studio.editors.HEditorSection;
import com.ibm.hats.studio.editors.HMultiPageEditor;
import com.ibm.hats.studio.events.CSFileSelectionEvent;
import com.ibm.hats.studio.events.CSFileSelectionListener;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.util.HatsMsgs;

import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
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
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * Registers itself as listener on nearly every widget it builds, so each callback must tell its
 * sources apart by object identity. The property change callback it implements is empty; it only
 * sends such events, through firePropertyChangeEvent.
 */
public class CredentialMapperPage extends HEditorPage implements CSFileSelectionListener, SelectionListener, ModifyListener, IPropertyChangeListener, FocusListener {

	public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";
    
    public static final String CLASS_NAME = "com.ibm.hats.studio.editors.pages.CredentialMapperPage";

	
	/**
	 * The spec being edited. It is assigned only by setWEL and is then changed in place by the
	 * handlers, which put back the same CmPluginSpec objects they read.
	 */
	private CredMapperSpec myWEL;
	
	/**
	 * Holds one CMInterface per configured plugin, at the same index as its list item and its
	 * spec. An entry is null when the plugin class could not be loaded, and setPluginDetails
	 * checks for that before reading names or parameter info.
	 */
	private Vector pluginDetails = new Vector();
	
	private static final int TABLE_WIDTH = 350;
	private static final int TABLE_HEIGHT = 170;
	/**
	 * The weights are relative shares of the table width, so 50 and 50 split it evenly between the
	 * name and value columns.
	 */
	private static final int COL_WEIGHT_NAME = 50;
	private static final int COL_WEIGHT_VALUE = 50;

	Composite upperComposite;
	Composite lowerComposite;
	
	private HEditorSection pluginSection;
	private List configuredList;
	private Button addButton;
	private Button removeButton;
	private Button upButton;
	private Button downButton;

	private HEditorSection mapperSelectionSection;
	private List authenticationTypes;
	private Text typeText;
	private Text maskText;
	
	private HEditorSection detailsSection;
	private Text classText;
	private Text nameText;
	private Text descriptionText;
	private Text authorText;
	
	private HEditorSection initializationSection;
	/**
	 * Overlays valueText on column 1 of the selected parameter row. refreshParameterTable disposes
	 * valueText, so every place that reopens the editor first recreates the text if isDisposed is
	 * true.
	 */
	private TableEditor valueEditor;
	private Table parameterTable;
	private Text valueText;
	private Button addParmButton;
	private Button removeParmButton;

	/**
	 * Property name carried by every change event this page sends to its listeners.
	 */
	public static final String WEL_EDIT = "WEL_Changed";
	/**
	 * Created lazily by addPropertyChangeListener; while it is null, firePropertyChangeEvent sends
	 * nothing.
	 */
	private ListenerList listeners;
	
	private ResourceBundle hodResourceBundle = ResourceBundle.getBundle(
            "com.ibm.eNetwork.msgs.hod", HatsMsgs.getDefaultLocale());
	
    /**
     * Chooses whether the buttons get SWT.FLAT. It is set in the constructor before any section is
     * built, because the button styles read it.
     */
    private boolean inEditor = true;
    
	/**
	 * Used to build the library class loader in setWEL and passed to AddPluginDialog.
	 */
	private IProject project;
	
	/**
	 * Builds the four sections in order, which is also their order as children of the page. It
	 * then applies the parent editor's background through the override below, so the sections just
	 * created pick it up.
	 */
	public CredentialMapperPage(HMultiPageEditor parentEditor, String title, String description, IProject project) {
		super(parentEditor, title, description, 2);
		
		this.project = project;
		
		inEditor = StudioFunctions.isCompositeInEditor(this);
		
		createPluginSection();
		createDetailsSection();	
		createMapperSelectionSection();
		createInitializationSection();
		setBackground(getParentEditor().getBackground());
	}
	
	/**
	 * Builds the configured-plugin list and a row of four buttons under it. Any exception while
	 * building is printed and the rest of this section is skipped.
	 */
	private void createPluginSection() {
		try {
			// General plugin section
			pluginSection = new HEditorSection(this, HatsPlugin.getString("WEL_Credential_Mapper"), HatsPlugin.getString("WEL_Credential_plugins_configured")); //$NON-NLS-1$ //$NON-NLS-2$
			Composite contentArea = pluginSection.getContentArea();
			GridLayout layout = new GridLayout();
			layout.numColumns = 1;
			layout.verticalSpacing = 10;
			layout.horizontalSpacing = 10;
			layout.makeColumnsEqualWidth = false;
			contentArea.setLayout(layout);
			contentArea.setLayoutData(new GridData());
			
			// Currently configured list
			configuredList = new List (contentArea, SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL);
			GridData gridData = new GridData();
			gridData.widthHint = 370;
			gridData.heightHint = 100;
			configuredList.setLayoutData(gridData );
			configuredList.addSelectionListener(this);
			InfopopUtil.setHelp(configuredList, "com.ibm.hats.doc.hats2430");
			
			// Buttons for the list
			Composite buttonComposite = new Composite (contentArea, SWT.NONE);
			buttonComposite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));		
			GridLayout buttonLayout = new GridLayout();
			buttonLayout.marginHeight = 0;
			// Four columns keep add, remove, up and down on a single row.
			buttonLayout.numColumns = 4;
			buttonLayout.verticalSpacing = 5;
			buttonComposite.setLayout(buttonLayout);
			buttonComposite.setBackground(getBackground());	
			
			// Add plugin button
			addButton = new Button(buttonComposite, SWT.PUSH | SWT.CENTER | (inEditor? SWT.FLAT : 0));
			addButton.setText(HatsPlugin.getString("WEL_Plugin_add"));
			addButton.addSelectionListener(this);
			addButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
			InfopopUtil.setHelp(addButton, "com.ibm.hats.doc.hats2431");
			
			// Remove plugin button
			removeButton = new Button(buttonComposite, SWT.PUSH | SWT.CENTER | (inEditor? SWT.FLAT : 0));
			removeButton.setText(HatsPlugin.getString("WEL_Plugin_remove"));
			removeButton.addSelectionListener(this);
			removeButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
			InfopopUtil.setHelp(removeButton, "com.ibm.hats.doc.hats2434");
			
			// Up button
			upButton = new Button(buttonComposite, SWT.PUSH | SWT.CENTER | (inEditor? SWT.FLAT : 0));
			upButton.setText(HatsPlugin.getString("WEL_Plugin_up"));
			upButton.addSelectionListener(this);
			upButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
			InfopopUtil.setHelp(upButton, "com.ibm.hats.doc.hats2435");
			
			// Down button
			downButton = new Button(buttonComposite, SWT.PUSH | SWT.CENTER | (inEditor? SWT.FLAT : 0));
			downButton.setText(HatsPlugin.getString("WEL_Plugin_down"));
			downButton.addSelectionListener(this);
			downButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
			InfopopUtil.setHelp(downButton, "com.ibm.hats.doc.hats2436");

			// Sets the starting state for an empty list: count is 0, so remove, up and down all
			// start disabled.
			enableButtons();
			
		} catch( Exception e ) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds a two-column grid of label and value pairs. All of its fields are read-only and only
	 * setPluginDetails fills them.
	 */
	private void createDetailsSection() {
		try {
			// Details section
			detailsSection = new HEditorSection(this, HatsPlugin.getString("WEL_Details"), HatsPlugin.getString("WEL_Detail_info")); //$NON-NLS-1$ //$NON-NLS-2$
			Composite contentArea = detailsSection.getContentArea();
			GridLayout layout = new GridLayout();
			layout.numColumns = 2;
			layout.verticalSpacing = 10;
			layout.horizontalSpacing = 10;
			layout.makeColumnsEqualWidth = false;
			contentArea.setLayout(layout);
			contentArea.setLayoutData(new GridData());
			
			// Class label
			Label classLabel = new Label(contentArea, SWT.LEFT);
			classLabel.setText(HatsPlugin.getString("WEL_Plugin_class"));
			classLabel.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
			
			// Class name
			classText = createText(contentArea, "", 355, 1, true);
			
			// Name label
			Label nameLabel = new Label(contentArea, SWT.LEFT);
			nameLabel.setText(HatsPlugin.getString("WEL_Plugin_name"));
			nameLabel.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
			
			// Name text
			nameText = createText(contentArea, "", 355, 1, true);
			
			// Description label
			Label descriptionLabel = new Label(contentArea, SWT.LEFT);
			descriptionLabel.setText(HatsPlugin.getString("WEL_Plugin_description"));
			descriptionLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
			
			// Description text area
			descriptionText = new Text(contentArea, SWT.MULTI | SWT.READ_ONLY | SWT.WRAP | SWT.V_SCROLL | SWT.BORDER);
			GridData descData = new GridData();
			descData.heightHint = 40;
			descData.widthHint = 340;
			descriptionText.setLayoutData(descData);
			
			// Author label
			Label authorLabel = new Label(contentArea, SWT.LEFT);
			authorLabel.setText(HatsPlugin.getString("WEL_Plugin_author"));
			authorLabel.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
			
			// Author text field
			authorText = createText(contentArea, "", 355, 1, true);

		} catch( Exception e ) {
			e.printStackTrace();
		}
	}
	

	/**
	 * Builds the editable part for the selected plugin: which authentication types it applies to
	 * and which host mask.
	 */
	private void createMapperSelectionSection() {
		try {
			// Mapper selection section
			mapperSelectionSection = new HEditorSection(this, HatsPlugin.getString("WEL_Credential_selection"), HatsPlugin.getString("WEL_Credential_description")); //$NON-NLS-1$ //$NON-NLS-2$
			Composite contentArea = mapperSelectionSection.getContentArea();
			GridLayout layout = new GridLayout();
			layout.numColumns = 1;
			layout.verticalSpacing = 10;
			layout.horizontalSpacing = 10;
			layout.makeColumnsEqualWidth = false;
			contentArea.setLayout(layout);
			contentArea.setLayoutData(new GridData());
			
			// Authentication type label
			Label typeLabel = new Label(contentArea, SWT.LEFT);
			typeLabel.setText(HatsPlugin.getString("WEL_Credential_Authentication"));
			typeLabel.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));

			// SWT.MULTI lets several types be chosen. buildAuthenticationType joins the selected
			// items with '|' and selectAuthenticationTypes splits a stored string back into
			// selections.
			authenticationTypes = new List(contentArea, SWT.BORDER | SWT.V_SCROLL | SWT.MULTI);
			// Items are the literal tokens kept in the spec, not display text, so indexOf in
			// selectAuthenticationTypes matches stored tokens directly.
			String[] aTypes = new String[] {"AuthType_All", "AuthType_3270Host", "AuthType_5250Host", "AuthType_VTHost"};
			for (int i=0;i<aTypes.length;i++)
				authenticationTypes.add(aTypes[i]);
			authenticationTypes.setLayoutData(new GridData());
			authenticationTypes.addSelectionListener(this);
			InfopopUtil.setHelp(authenticationTypes, "com.ibm.hats.doc.hats2437");
			
			// Mask label
			Label maskLabel = new Label(contentArea, SWT.LEFT);
			maskLabel.setText(HatsPlugin.getString("WEL_Credential_Host_mask"));
			maskLabel.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
			
			// Mask
			maskText = createText(contentArea, "", 250, 1, false);
			maskText.addModifyListener(this);
			maskText.addFocusListener(this);
			InfopopUtil.setHelp(maskText, "com.ibm.hats.doc.hats2438");
		} catch( Exception e ) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds the parameter table with its in-place value editor, plus add and remove parameter
	 * buttons in a column beside it.
	 */
	private void createInitializationSection() {
		try {
			initializationSection = new HEditorSection(this, HatsPlugin.getString("WEL_Initialization"), HatsPlugin.getString("WEL_Credential_initialization")); //$NON-NLS-1$ //$NON-NLS-2$
			Composite contentArea = initializationSection.getContentArea();
			GridLayout layout = new GridLayout();
			layout.numColumns = 2;
			layout.horizontalSpacing = 10;
			layout.makeColumnsEqualWidth = false;
			contentArea.setLayout(layout);
			contentArea.setLayoutData(new GridData());
	
			// Select parameters to edit or remove
			Label selectLabel = new Label(contentArea, 256);
			selectLabel.setText(HatsPlugin.getString("WEL_Select_parm")); //$NON-NLS-1$
			GridData gridDataL = new GridData();
			gridDataL.horizontalSpan = 2;
			selectLabel.setLayoutData(gridDataL);

			// Parameter table
			parameterTable = new Table(contentArea, SWT.FULL_SELECTION | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
			GridData gridDataTable = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
			gridDataTable.heightHint = TABLE_HEIGHT;
			gridDataTable.widthHint = TABLE_WIDTH;
			parameterTable.setLayoutData(gridDataTable);
			initTableLayout();
			
			// Parameter value
			valueEditor = new TableEditor(parameterTable);
			// Created as a child of the table so the TableEditor can position it over a cell. The
			// selection listener delivers Enter as a default selection, which commits the value.
			valueText = new Text(parameterTable, SWT.NONE);
			valueText.addModifyListener(this);
			valueText.addFocusListener(this);
			valueText.addSelectionListener(this);
			InfopopUtil.setHelp(valueText, "com.ibm.hats.doc.hats2443");
			
			valueEditor.horizontalAlignment = SWT.LEFT;
			// The text fills the whole width of the value cell and is never narrower than 50
			// pixels.
			valueEditor.grabHorizontal = true;
			valueEditor.minimumWidth = 50;		
			// A row selection opens the value editor on that row in widgetSelected.
			parameterTable.addSelectionListener(this);
			
			// Composite for buttons
			Composite buttonComposite = new Composite (contentArea, SWT.NONE);
			buttonComposite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING));		
			GridLayout buttonLayout = new GridLayout();
			buttonLayout.marginHeight = 0;
			buttonLayout.numColumns = 1;
			buttonLayout.verticalSpacing = 5;
			buttonComposite.setLayout(buttonLayout);
			buttonComposite.setBackground(getBackground());	
	
			// ADD button
			addParmButton = new Button(buttonComposite, SWT.PUSH | SWT.CENTER | (inEditor? SWT.FLAT : 0));
			addParmButton.setText(HatsPlugin.getString("WEL_Plugin_addParm"));
			addParmButton.addSelectionListener(this);
			addParmButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
			InfopopUtil.setHelp(addParmButton, "com.ibm.hats.doc.hats2439");
			
			// REMOVE button
			removeParmButton = new Button(buttonComposite, SWT.PUSH | SWT.CENTER | (inEditor? SWT.FLAT : 0));
			removeParmButton.setText(HatsPlugin.getString("WEL_Plugin_removeParm"));
			removeParmButton.addSelectionListener(this);
			removeParmButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
			InfopopUtil.setHelp(removeParmButton, "com.ibm.hats.doc.hats2442");
			
			} catch (Exception e) {
				e.printStackTrace();
			}
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.hats.studio.editors.HEditorPage#setBackground(org.eclipse.swt.graphics.Color)
	 */
	public void setBackground(Color c) {
		super.setBackground(c);
        Control children[] = getChildren();
        for (int i = 0; i < children.length; i++) {
            if (children[i] instanceof HEditorSection) {
                children[i].setBackground(c);
            }
        }
	}
	
	/**
	 * Replaces the whole view. It clears the list and pluginDetails, rebuilds both from the spec,
	 * then shows the first plugin or blanks the detail fields when there are none.
	 */
	public void setWEL(CredMapperSpec wel) {
		myWEL = wel;
		configuredList.removeAll();
		// The loop walks a copy, while the handlers keep indexing and changing the spec's own
		// list.
		Vector pluginsConfigured = new Vector(myWEL.getCmPluginSpecs());
		pluginDetails.clear();

        
		// Create a special class loader for the project
		ClassLoader cl = StudioFunctions.createLibDirClassLoader(project, this.getClass().getClassLoader());
		
		for (int i=0;i<pluginsConfigured.size();i++) {
			CmPluginSpec pluginSpec = (CmPluginSpec) pluginsConfigured.elementAt(i);
			String classNameIn = pluginSpec.getPluginClassname();
			try {
				// Plugin classes are loaded through the project's library class loader, so classes
				// shipped in the project resolve here. A class that fails to load or instantiate
				// is listed by its class name with no details, and its spec is kept, so the three
				// sequences keep the same index pairing used everywhere else.
				CMInterface plugin = (CMInterface) Class.forName(classNameIn, true, cl).newInstance();
				configuredList.add(plugin.getName());
				pluginDetails.add(plugin);
			} catch (Exception e) {
				e.printStackTrace();
				configuredList.add(classNameIn);
				pluginDetails.add(null);
			}
		}
		// Selecting programmatically does not send a selection event, so the details are filled by
		// calling setPluginDetails directly.
		if (configuredList.getItemCount() > 0) {
			configuredList.select(0);
			setPluginDetails(0);
		} else {
			setPluginDetails(-1);
		}
		enableButtons();
	}
	
	/**
	 * Creates the listener list on first use. ListenerList ignores a listener that is already
	 * registered.
	 */
	public void addPropertyChangeListener(IPropertyChangeListener l) {
		if (listeners == null)
			listeners = new ListenerList();
		listeners.add(l);
	}
	
	/**
     * Gets called when a file is selected in the file manager control.
     */
	public void fileChanged(CSFileSelectionEvent event) {
		// ignore
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent event) {
		// Chooses the action by event source. Clicks on table column headers match none of the
		// branches and do nothing.
		if (event.getSource() == configuredList) {
			int index = configuredList.getSelectionIndex();
			// With no selection the detail fields keep what they show, but the button states are
			// still recomputed.
			if (index != -1) {
				setPluginDetails(index);
			}
			enableButtons();
		} else if (event.getSource() == upButton) {
			upPressed();
		} else if (event.getSource() == downButton) {
			downPressed();
		} else if (event.getSource() == addButton) {
			addPressed();
		} else if (event.getSource() == removeButton) {
			removePressed();
		} else if (event.getSource() == addParmButton) {
			addParmPressed();
		} else if (event.getSource() == removeParmButton) {
			removeParmPressed();
		} else if (event.getSource()==authenticationTypes) {
			// Rebuilds the whole type string from the current list selection and stores it in the
			// selected plugin's spec. For example, selecting items 0 and 2 stores
			// "AuthType_All|AuthType_5250Host".
			int index = configuredList.getSelectionIndex();
			CmPluginSpec plugin = (CmPluginSpec) myWEL.getCmPluginSpecs().get(index);
			plugin.setAuthenticationType(buildAuthenticationType());
			myWEL.getCmPluginSpecs().set(index, plugin);
			firePropertyChangeEvent(new PropertyChangeEvent(this, WEL_EDIT, myWEL, myWEL));
		} else if (event.getSource()==parameterTable) {
			try {
				int index = parameterTable.getSelectionIndex();
				if (index != -1) {
                    TableItem item = parameterTable.getItem(index);
                    
                    // Parameter info comes from the CMInterface paired with the selected plugin.
                    // Remove is enabled only when cmiRequired is present and not "true", so
                    // required parameters, and parameters whose info lacks that key, cannot be
                    // removed.
                    int index2 = configuredList.getSelectionIndex();
                    CMInterface plugin = (CMInterface) pluginDetails.elementAt(index2);
                    Properties p = plugin.getParameterInfo(item.getText(0));
                    String value = p.getProperty( "cmiRequired" );
                    removeParmButton.setEnabled(value != null && !value.equals("true"));
                    
                    //need to create another text in case it was just disposed
                    if (valueText.isDisposed()) {
                        valueText = new Text(parameterTable, SWT.NONE);
                        valueText.addModifyListener(this);
			            valueText.addFocusListener(this);
			            valueText.addSelectionListener(this);
                        InfopopUtil.setHelp(valueText, "com.ibm.hats.doc.hats2443");
                    }
                    valueEditor.setEditor(valueText, item, 1);
                    // The modify listener is detached while the current value is loaded, so
                    // showing a value does not fire a WEL_EDIT event.
                    valueText.removeModifyListener(this);
                    valueText.setText(item.getText(1));
                    valueText.addModifyListener(this);
                    // Selecting all the text and taking focus means typing replaces the whole
                    // value.
                    valueText.selectAll();
                    valueText.setFocus();
                }
			} catch( Exception e ) {
				e.printStackTrace();
			}
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent event) {
		// Enter in the value editor commits the typed value, the same as losing focus does.
		if (event.getSource()==valueText) {
			setValueText();
		}
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
	 */	
	public void modifyText(ModifyEvent event) {
		// Fires for both the mask and value texts. It only marks the spec as changed; the text
		// itself is stored later, by focusLost or setValueText.
		firePropertyChangeEvent(new PropertyChangeEvent(this, WEL_EDIT, myWEL, myWEL));
	}
	
	private void firePropertyChangeEvent(PropertyChangeEvent e) {
		if (listeners != null) {
			// Iterates over the array snapshot that ListenerList returns, so listeners added or
			// removed during delivery do not change this loop.
			Object[] array = listeners.getListeners();
			for (int i=0;i<array.length;i++)
				((IPropertyChangeListener) array[i]).propertyChange(e);
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.util.IPropertyChangeListener#propertyChange(org.eclipse.jface.util.PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent e) {
	}

    private Combo createCombo (Composite parent, int width, int numCells) {
		return createCombo(parent, null, width, numCells);
	}

	/**
	 * Adds the given items when the list is not null. A width of -1 leaves the width hint unset,
	 * and numCells sets the horizontal span.
	 */
	private Combo createCombo (Composite parent, String[] list, int width, int numCells) {
		Combo combo = new Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY);
		if (list != null)
			for (int i=0; i<list.length; i++)
				combo.add(list[i]);
		GridData gridData = new GridData();
		gridData.horizontalSpan = numCells;
		if (width != -1)
			gridData.widthHint = width;
		combo.setLayoutData(gridData);
		return combo;
	}
	
	/**
	 * Selects the first item whose text equals val exactly; if no item matches, nothing is
	 * selected.
	 */
	private void setComboValue(Combo combo, String val) {
		combo.clearSelection();
		for (int i=0; i<combo.getItemCount(); i++) {
			if (combo.getItem(i).equals(val)) {
				combo.select(i);
				break;
			}
		}
	}
	
	/**
	 * readOnly adds SWT.READ_ONLY. width becomes the width hint and numCells the horizontal span.
	 */
	private Text createText(Composite parent, String text, int width, int numCells, boolean readOnly) {
        Text textField;
        if (readOnly) {
		    textField = new Text(parent, SWT.SINGLE | SWT.READ_ONLY | SWT.H_SCROLL | SWT.BORDER);
        } else {
            textField = new Text(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.BORDER);
        }
		textField.setText(text);
		GridData gridData = new GridData();
		gridData.widthHint = width;
		gridData.horizontalSpan = numCells;
		textField.setLayoutData(gridData);
		return textField;
	}
	
	/**
	 * Sets up two header columns, name then value, whose widths come from ColumnWeightData shares;
	 * the true argument leaves each column resizable.
	 */
	private void initTableLayout() {

		TableLayout layout = new TableLayout();
		parameterTable.setLinesVisible(true);
		parameterTable.setHeaderVisible(true);
		parameterTable.setLayout(layout);

		TableColumn column1 = new TableColumn(parameterTable, SWT.NULL);
		column1.setText(HatsPlugin.getString("WEL_Name")); //$NON-NLS-1$
		ColumnLayoutData cld1 = new ColumnWeightData
								(COL_WEIGHT_NAME,true);
		layout.addColumnData(cld1);
		// Header clicks reach widgetSelected with the column as source, which matches no branch
		// there.
		column1.addSelectionListener(this);
		
		TableColumn column2 = new TableColumn(parameterTable, SWT.NULL);
		column2.setText(HatsPlugin.getString("WEL_Value")); //$NON-NLS-1$
		ColumnLayoutData cld2 = new ColumnWeightData
								(COL_WEIGHT_VALUE,true);
		layout.addColumnData(cld2);
		column2.addSelectionListener(this);
		
	}
	
	/**
	 * Swaps the selected entry with the one above it in the list, the spec list and pluginDetails,
	 * then moves the selection with it. For example, [A,B,C] with index 2 selected becomes [A,C,B]
	 * with index 1 selected. enableButtons disables up at index 0; any index error is caught and
	 * printed.
	 */
	private void upPressed() {
		try {
			int selectedIndex = configuredList.getSelectionIndex();
			
			String currentItem = configuredList.getItem(selectedIndex);
			String aboveItem = configuredList.getItem(selectedIndex-1);
			CmPluginSpec currentSpec = (CmPluginSpec) myWEL.getCmPluginSpecs().get(selectedIndex);
			CmPluginSpec aboveSpec = (CmPluginSpec) myWEL.getCmPluginSpecs().get(selectedIndex-1);

			CMInterface currentInterface = (CMInterface) pluginDetails.elementAt(selectedIndex);
			CMInterface aboveInterface = (CMInterface) pluginDetails.elementAt(selectedIndex-1);
			
			configuredList.setItem(selectedIndex-1, currentItem);
			configuredList.setItem(selectedIndex, aboveItem);
			myWEL.getCmPluginSpecs().set(selectedIndex-1, currentSpec);
			myWEL.getCmPluginSpecs().set(selectedIndex, aboveSpec);
			pluginDetails.setElementAt(currentInterface, selectedIndex-1);
			pluginDetails.setElementAt(aboveInterface, selectedIndex);
			// The same plugin stays selected, so the detail fields already match and are not
			// refilled.
			configuredList.select(selectedIndex-1);
			
			firePropertyChangeEvent(new PropertyChangeEvent(this, WEL_EDIT, myWEL, myWEL));
			enableButtons();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Mirror of upPressed: swaps with the entry below in all three sequences. enableButtons
	 * disables down on the last item.
	 */
	private void downPressed() {
		try {
			int selectedIndex = configuredList.getSelectionIndex();
			String currentItem = configuredList.getItem(selectedIndex);
			String belowItem = configuredList.getItem(selectedIndex+1);
			CmPluginSpec currentSpec = (CmPluginSpec) myWEL.getCmPluginSpecs().get(selectedIndex);
			CmPluginSpec belowSpec = (CmPluginSpec) myWEL.getCmPluginSpecs().get(selectedIndex+1);
			
			CMInterface currentInterface = (CMInterface) pluginDetails.elementAt(selectedIndex);
			CMInterface belowInterface = (CMInterface) pluginDetails.elementAt(selectedIndex+1);
			
			
			configuredList.setItem(selectedIndex+1, currentItem);
			configuredList.setItem(selectedIndex, belowItem);
			myWEL.getCmPluginSpecs().set(selectedIndex+1, currentSpec);
			myWEL.getCmPluginSpecs().set(selectedIndex, belowSpec);
			pluginDetails.setElementAt(currentInterface, selectedIndex+1);
			pluginDetails.setElementAt(belowInterface, selectedIndex);
			configuredList.select(selectedIndex+1);
			
			firePropertyChangeEvent(new PropertyChangeEvent(this, WEL_EDIT, myWEL, myWEL));
			enableButtons();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Does nothing when the dialog is cancelled or returns no plugin. Otherwise the new plugin is
	 * appended to all three sequences at the same index, selected and shown.
	 */
	private void addPressed() {
		AddPluginDialog dialog = new AddPluginDialog(getShell(), HatsPlugin.getString("WEL_add_plugin_title"), project);//$NON-NLS-1$		
		if (dialog.open() == Window.OK) {
			CMInterface newPlugin = dialog.getSelectedPlugin();
			if( newPlugin != null ) {
				// Create plugin spec
				CmPluginSpec pluginSpec = new CmPluginSpec(newPlugin, 2);
				configuredList.add(newPlugin.getName());
				pluginDetails.add(newPlugin);
				myWEL.getCmPluginSpecs().add(pluginSpec);
				configuredList.select(configuredList.getItemCount()-1);
				setPluginDetails(configuredList.getItemCount()-1);
				enableButtons();
				firePropertyChangeEvent(new PropertyChangeEvent(this, WEL_EDIT, myWEL, myWEL));
	
			}
		}
	}

	/**
	 * Removes the selected entry from all three sequences together, then selects the first
	 * remaining plugin rather than a neighbour, or blanks the details when none remain.
	 */
	private void removePressed() {
		int removeIndex = configuredList.getSelectionIndex();
		configuredList.remove(removeIndex);
		pluginDetails.remove(removeIndex);
		myWEL.getCmPluginSpecs().remove(removeIndex);
		if( configuredList.getItemCount() > 0 ) {
			configuredList.select(0);
			setPluginDetails(0);
		} else {
			setPluginDetails(-1);
		}

		firePropertyChangeEvent(new PropertyChangeEvent(this, WEL_EDIT, myWEL, myWEL));
		enableButtons();
	}
	
	/**
	 * Gathers the parameter names already set so the dialog can offer only the others. The spec's
	 * own Properties object is changed in place and then set back.
	 */
	private void addParmPressed() {
		int index = configuredList.getSelectionIndex();
		CmPluginSpec pluginSpec = (CmPluginSpec) myWEL.getCmPluginSpecs().get(index);
		CMInterface plugin = (CMInterface) pluginDetails.elementAt(index);
		Properties parameters = pluginSpec.getParameters();
		pluginSpec.getPluginClassname();
		Enumeration keys = parameters.keys();
		Vector definedParameters = new Vector();
		while( keys.hasMoreElements() ) {
			String parmName = (String) keys.nextElement();
			definedParameters.add(parmName);
		}
		
		AddPluginParameterDialog dialog = new AddPluginParameterDialog(getShell(), HatsPlugin.getString("WEL_add_plugin_parameter_title"), definedParameters, plugin, classText.getText()); //$NON-NLS-1$
		if( dialog.open() == Window.OK ) {
			String[] parmsToAdd = dialog.getParametersAdded();
			String value = dialog.getParameterValue();
			
			// Every chosen name gets the same entered value. Each name's own parameter info
			// decides whether its copy goes through PasswordCipher.encrypt before being stored.
			for( int i=0; i<parmsToAdd.length; i++ ) {
				String newValue = value;
	            Properties p = plugin.getParameterInfo(parmsToAdd[i]);
	            String encrypt = p.getProperty("cmiEncrypted");
	            if( encrypt != null && encrypt.equals("true")) {
	                newValue = PasswordCipher.encrypt(newValue);
	            }				
				parameters.put(parmsToAdd[i], newValue);
			}
			pluginSpec.setParameters(parameters);
			myWEL.getCmPluginSpecs().set(index, pluginSpec);
			// Redraws the table from the updated parameters and recomputes whether any more
			// parameters can be added.
			refreshParameterTable(parameters, plugin);

			firePropertyChangeEvent(new PropertyChangeEvent(this, WEL_EDIT, myWEL, myWEL));
		}
	}

	/**
	 * Removes the selected parameter name from the selected plugin's spec and rebuilds the table.
	 */
	private void removeParmPressed() {
		int index = parameterTable.getSelectionIndex();
		if( index != -1 ) {
			// Selected parameter
			TableItem item = parameterTable.getItem(index);
			String currentParameter = item.getText(0);
			
			// Remove parameter from list and table
			int index2 = configuredList.getSelectionIndex();
			CmPluginSpec pluginSpec = (CmPluginSpec) myWEL.getCmPluginSpecs().get(index2);
			Properties parameters = pluginSpec.getParameters();
			parameters.remove(currentParameter);
			parameterTable.remove(index);
			
			pluginSpec.setParameters(parameters);
			myWEL.getCmPluginSpecs().set(index2, pluginSpec);

			CMInterface plugin = (CMInterface) pluginDetails.elementAt(index2);
			refreshParameterTable(parameters, plugin);
			// The rebuild leaves nothing selected, so the first remaining row is selected and
			// opened for editing.
			if( parameterTable.getItemCount() > 0 ) {
				item = parameterTable.getItem(0);
				selectParameterInTable(item.getText(0));
			} 
		}
	}
	
	/**
	 * For example, with 3 plugins: index 0 enables down only, index 1 enables both, and index 2
	 * enables up only. Remove is enabled whenever the list is not empty.
	 */
	private void enableButtons() {
		int count = configuredList.getItemCount();
		int selectedIndex = configuredList.getSelectionIndex();
		boolean containsPlugins = (count > 0);
		removeButton.setEnabled(containsPlugins);
		upButton.setEnabled(containsPlugins && selectedIndex > 0);
		downButton.setEnabled(containsPlugins && selectedIndex < count-1);
	}
	
	public void focusLost(FocusEvent event) {
		if (event.getSource()==maskText) {
			// Host masks are separated by spaces, tabs or '|'. The loop stops at the first invalid
			// token.
			StringTokenizer tokenizer = new StringTokenizer(maskText.getText(), " \t|");
			tokenizer.countTokens();
			boolean errorFound = false;
			while( tokenizer.hasMoreTokens() && !errorFound) {
				String hostMask = tokenizer.nextToken();
				if( !isValidHostMask(hostMask)) {
					errorFound = true;
				}
			}
			// On an invalid token the spec keeps its old mask and focus is returned to the mask
			// field. Otherwise the raw text, separators included, is stored. Empty text has no
			// tokens and is stored as "", which setPluginDetails turns into "*" the next time the
			// plugin is shown.
			if( errorFound ) {
				MessageDialog.openInformation(getShell(), HatsPlugin.getString("WEL_Hostmask_invalid_title"), HatsPlugin.getString("WEL_Hostmask_info"));
				maskText.setFocus();
			} else {
				int index = configuredList.getSelectionIndex();
				CmPluginSpec plugin = (CmPluginSpec) myWEL.getCmPluginSpecs().get(index);
				plugin.setHostMask(maskText.getText());
				myWEL.getCmPluginSpecs().set(index, plugin);				
			}
		} else if (event.getSource()==valueText) {
			// Losing focus commits the edited parameter value, the same as pressing Enter.
			setValueText();
		}
	}
	
	/**
	 * Selects the whole value when the editor text gains focus, so typing replaces it.
	 */
	public void focusGained(FocusEvent event) {
		try {
			if (event.getSource()==valueText) {
                valueText.selectAll();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Selects each token of the stored string. For example, "AuthType_3270Host|AuthType_VTHost"
	 * selects items 1 and 3. An unknown token shows a message naming it and the plugin at index
	 * selected, and fires a WEL_EDIT event; the stored string is not changed here.
	 */
	private void selectAuthenticationTypes(String authenticationMask, int selected) {
		authenticationTypes.deselectAll();
		StringTokenizer tokenizer = new StringTokenizer(authenticationMask, " \t|");
		while( tokenizer.hasMoreTokens()) {
			String authentication = tokenizer.nextToken();
			int index = authenticationTypes.indexOf(authentication);
			if( index == -1 ) {
				MessageDialog.openInformation(getShell(), 
				HatsPlugin.getString("WEL_Authentication_invalid_title"), 
				HatsPlugin.getString("WEL_Authentication_info", authentication, configuredList.getItem(selected)));
				firePropertyChangeEvent(new PropertyChangeEvent(this, WEL_EDIT, myWEL, myWEL));
			} else 
				authenticationTypes.select(index);
		}
	}
	
	private boolean isValidHostMask(String name) {
		if( name == null || name.equals("")) {
			return false;
		}
		
		// Only letters, digits, '-' and '.' are allowed; '*' only as the first or last character
		Character asterisk = new Character('*');
		// Character.isLetterOrDigit accepts letters and digits from any script, not only ASCII. A
		// lone "*" is both the first and the last character, so it passes.
		for( int i=0; i<name.length(); i++) {
			char c = Character.toUpperCase(name.charAt(i));
			if( !Character.isLetterOrDigit(c) && c != '-' && c != '.' ) {
				if( i==0 || i==name.length()-1 ) {
					if( !(new Character(c)).equals(asterisk) ) {
						return false;
					}	
				} else {
					return false;
				}
			}
		}
		// After the character scan, a leading or trailing '-' or '.' and any "..", are rejected.
		// For example, "*.abc" passes, while "abc.", "a*b" and "a..b" fail.
		if( name.startsWith("-") || name.endsWith("-") ) {
			return false;
		}
		if( name.startsWith(".") || name.endsWith(".") || name.indexOf("..") != -1 ) {
			return false;
		}
		
		return true;
	}

	/**
	 * Index -1 blanks and disables the fields; any other index fills them from the spec and
	 * pluginDetails at that index. The mask's modify listener is detached throughout so these
	 * setText calls fire no WEL_EDIT event.
	 */
	private void setPluginDetails(int i) {
		maskText.removeModifyListener(this);
		if( i==-1 ) {
			maskText.setText("");
			classText.setText("");
			authenticationTypes.deselectAll();
			authenticationTypes.setEnabled(false);
			maskText.setText("");
			maskText.setEnabled(false);
			descriptionText.setText("");
			authorText.setText("");
			nameText.setText("");
			refreshParameterTable( new Properties(), null);
		} else {
			authenticationTypes.setEnabled(true);
			maskText.setEnabled(true);
			CmPluginSpec pluginSpec = (CmPluginSpec) myWEL.getCmPluginSpecs().get(i);
			// An empty mask or authentication type is replaced with its default inside the spec
			// itself, so showing a plugin can change the spec without sending an event.
			if( pluginSpec.getHostMask().equals("")) {
				pluginSpec.setHostMask("*");
			}
			maskText.setText(pluginSpec.getHostMask());
			classText.setText(pluginSpec.getPluginClassname());
			if( pluginSpec.getAuthenticationType().equals("")) {
				pluginSpec.setAuthenticationType("AuthType_All");
			}
			selectAuthenticationTypes(pluginSpec.getAuthenticationType(), i);
			
			// Fill parameters table
			Properties parameters = pluginSpec.getParameters();
			CMInterface plugin = (CMInterface) pluginDetails.elementAt(i);
			// For a plugin that failed to load, an empty Properties is passed, so
			// refreshParameterTable adds no rows and makes no call on the null plugin. Its name,
			// description and author are shown blank.
			refreshParameterTable(plugin != null ? parameters : new Properties(), plugin);		
			nameText.setText(plugin != null ? plugin.getName() : "");
			descriptionText.setText(plugin != null ? plugin.getDescription() : "");		
			authorText.setText(plugin != null ? plugin.getAuthor() : "");
				
		}
		maskText.addModifyListener(this);
	}

	/**
	 * Rebuilds the table from parameters, sorted by name. It disposes the editor text first so it
	 * is not left over a row that no longer exists. A non-empty parameters argument requires a
	 * non-null plugin.
	 */
	private void refreshParameterTable(Properties parameters, CMInterface plugin) {
		if (!valueText.isDisposed())
			valueText.dispose();
		parameterTable.removeAll();
		// Collects only the names that become table rows. The add check below compares against
		// these rows, not against every key in parameters.
		Vector definedParameters = new Vector();
		// Need to sort parameter names
		Vector parameterList = new Vector();
		Enumeration e = parameters.keys();
		while (e.hasMoreElements()) {
			String parmKey = (String) e.nextElement();
			parameterList.addElement(parmKey);
		}
		parameterList = StudioFunctions.sortStringVector(parameterList);
		for( int i=0; i<parameterList.size(); i++ ) {
			String nextParameter = (String) parameterList.elementAt(i);
			String value = parameters.getProperty(nextParameter);
			
			Properties p = plugin.getParameterInfo(nextParameter);
            // A name with no parameter info shows an error dialog and fires a WEL_EDIT event. It
            // gets no row, but it stays in the spec.
            if (p!=null && !p.isEmpty()) {
	            definedParameters.addElement(nextParameter);
	            TableItem t = new TableItem(parameterTable, SWT.NONE);
	            t.setText(0, nextParameter);
	            String encrypt = p.getProperty("cmiEncrypted");
	            if( encrypt != null && encrypt.equals("true")) {
	                // An encrypted value is shown as one '*' per decrypted character, so a
	                // 6-character secret is shown as "******".
	                String testValue = PasswordCipher.decrypt(value);
	                String asterisks = "";
	                for( int ii=0; ii<testValue.length(); ii++ ) {
	                    asterisks += "*";
	                }
	                t.setText(1, asterisks);
	            } else {
	                t.setText(1, value);
	            }
			} else {
                MessageDialog.openError(getShell(),
                		HatsPlugin.getString("WEL_Plugin_error_title"),
                        HatsPlugin.getString("WEL_parminfo_missing", 
                        nextParameter));
                firePropertyChangeEvent(new PropertyChangeEvent(this, WEL_EDIT, myWEL, myWEL));
			}
		}
		
		// Is there more parameters we can add?
		boolean moreFound = false;
		// Add stays enabled while the plugin declares any parameter that has no row. For example,
		// declared [a,b,c] with rows a and b finds c.
		if( plugin != null ) {
			String[] parms = plugin.getParameters();
			if( parms != null ) {
				int i=0;
				while( i<parms.length && !moreFound ) {
					String parm = parms[i++];
					if( !definedParameters.contains(parm) )
						moreFound = true;
				}
			}
		}
		addParmButton.setEnabled(moreFound);
		// Remove waits for a row selection, when widgetSelected enables it according to
		// cmiRequired.
		removeParmButton.setEnabled(false);
	}
	
	/**
	 * Joins the selected items in list order with '|'. An empty selection gives "", which
	 * setPluginDetails replaces with AuthType_All the next time the plugin is shown.
	 */
	private String buildAuthenticationType() {
		int[] indices = authenticationTypes.getSelectionIndices();
		String authentication = "";
		
		for( int i=0; i<indices.length; i++) {
			String type = authenticationTypes.getItem(indices[i]);
			if( i == 0 ) {
				authentication = type;
			} else {
				authentication += "|"+type;
			}
		}
		
		return authentication;
	}
	
	/**
	 * Selects the first row whose name matches and opens the value editor on it, as the table
	 * branch of widgetSelected does. It leaves removeParmButton as refreshParameterTable last set
	 * it.
	 */
	private void selectParameterInTable(String parmToFind) {
		int row = parameterTable.getItemCount();
		boolean found = false;
		for (int j=0; j<row && !found; j++) {
			TableItem item = parameterTable.getItem(j);
			if( item.getText(0).equals(parmToFind) ) {
				found = true;
				parameterTable.select(j);
				//need to create another text in case it was just disposed
				if (valueText.isDisposed()) {
					valueText = new Text(parameterTable, SWT.NONE);
					valueText.addModifyListener(this);
		            valueText.addFocusListener(this);
		            valueText.addSelectionListener(this);
					InfopopUtil.setHelp(valueText, "com.ibm.hats.doc.hats2443");
				}
				valueEditor.setEditor(valueText, item, 1);
				valueText.removeModifyListener(this);
				valueText.setText(item.getText(1));
				valueText.addModifyListener(this);
				valueText.selectAll();
				valueText.setFocus();
			}
		}
	}
	
	private void setValueText() {
		try {
			int index = parameterTable.getSelectionIndex();
			if( index != -1 ) {
				TableItem item = parameterTable.getItem(index);
				// For encrypted parameters the cell holds asterisks, so typing asterisks of the
				// same length counts as unchanged and nothing is stored.
				String currentValue = item.getText(1);
				String newValue = valueText.getText();
				if( !currentValue.equals(newValue)) {
					int index2 = configuredList.getSelectionIndex();
					CmPluginSpec pluginSpec = (CmPluginSpec) myWEL.getCmPluginSpecs().get(index2);
					Properties parameters = pluginSpec.getParameters();
					CMInterface plugin = (CMInterface) pluginDetails.elementAt(index2);
		            Properties p = plugin.getParameterInfo(item.getText(0));
		            String encrypt = p.getProperty("cmiEncrypted");
		            // An encrypted value is stored through PasswordCipher.encrypt while the cell
		            // shows one '*' per typed character; a plain value goes to both the cell and
		            // the spec unchanged. No event is sent here, because modifyText already sent
		            // one while typing.
		            if( encrypt != null && encrypt.equals("true")) {
			            String asterisks = "";
			            for( int i=0; i<newValue.length(); i++ ) {
			            	asterisks += "*";
			            }
		            	newValue = PasswordCipher.encrypt(newValue);
			            item.setText(1, asterisks);
		            } else {
		            	item.setText(1, newValue);
		            }
					parameters.put(item.getText(0), newValue);
					pluginSpec.setParameters(parameters);
					myWEL.getCmPluginSpecs().set(index2, pluginSpec);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
