/*
 * Builds an SWT panel that lists an application's host connections in a five-column table, with a
 * read-only combo for choosing the default connection and buttons to add, edit, remove and
 * refresh. setApplication must run before any refresh, because refreshFields reads the Application
 * to rebuild both the table and the combo from scratch. A single handler, widgetSelected, routes
 * events from the combo, the four buttons and the table. Choosing a default writes it back to the
 * Application and notifies registered IPropertyChangeListeners, unless the chosen connection's
 * session type is "3", in which case the previous default is reselected. Add, edit and remove work
 * through the new-connection wizard, an editor or connection files in the workspace, and none of
 * them rebuild the table.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.editors.ProjectEditor;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.perspective.actions.HOpenNewConnectionWizardAction;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.osgi.util.TextProcessor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * Composite for showing and managing the host connections of a project
 */
public class ConnectionsComposite extends Composite implements SelectionListener, FocusListener, MouseListener {
   
    /**
     * Source of connection names, specs and the default name. It stays null until setApplication
     * runs, and refreshFields, the combo handler and setButtonStates all dereference it.
     */
    private Application application;
    /**
     * Project whose connection folder holds the files that edit and remove open or delete. It is
     * null when the one-argument constructor is used, until setProject supplies it.
     */
    private IProject project;
    /**
     * Editor whose dirty state is checked before add and remove. It is set only through
     * setApplication.
     */
    private ProjectEditor editor;
    
    private Combo defaultConnectionCombo;
    private Table connectionsTable;
  
    /**
     * Names of the connections whose value is a HodPoolSpec, rebuilt and sorted on every
     * refreshFields, so the rows and combo items come out in this sorted order.
     */
    private Vector connectionsList;
    /**
     * Default connection name in logical, unprocessed form, as the Application stores it. It is
     * reprocessed before being looked up in the combo and compared with deprocessed table text in
     * removePressed.
     */
    private String defaultConnectionName;
    
    private Button addButton;
    private Button editButton;
    private Button removeButton;
    private Button refreshButton;

    /**
     * Property name of the event fired when a new default is accepted. That event carries the new
     * name as its old value and the loaded HodPoolSpec as its new value.
     */
    public static String DEFAULT_CONNECTION_CHANGED = "defaultConnection"; //$NON-NLS-1$
   
    /**
     * Pixel size hints for the table's layout data.
     */
    private static final int TABLE_WIDTH = 650;
    private static final int TABLE_HEIGHT = 200;
  
    /**
     * Listeners that firePropertyChangeEvent notifies.
     */
    private ListenerList propChangeListeners = new ListenerList();
    
    /**
     * Leaves project null, so setProject must be called before add, edit or remove can resolve
     * files.
     */
    public ConnectionsComposite(Composite parent) {
    	this(parent,null);
    }

  /**
   * Lays out a combo row spanning both grid columns above a composite that holds the table and a
   * column of buttons. Edit and remove start disabled until a table selection enables them. Any
   * exception during construction is printed and swallowed, so later fields may stay null.
   */
  public ConnectionsComposite(Composite parent,IProject project) {
    super(parent,SWT.NONE);
    connectionsList = new Vector();
    this.project=project;
    
    try {
    	GridLayout layout;
    	GridData data;
    	GridData temp;
    	
        layout = new GridLayout();
        layout.numColumns = 2;
        layout.makeColumnsEqualWidth = false;
        layout.horizontalSpacing = 10;
        layout.verticalSpacing = 10;
        this.setLayout(layout);
        
        data = new GridData(GridData.FILL_HORIZONTAL);
        this.setLayoutData(data);
        Composite comboComposite = new Composite(this, SWT.NONE);
        temp  = new GridData();
        temp.horizontalSpan = 2;
        comboComposite.setLayoutData(temp);
        GridLayout comboLayout = new GridLayout();
        comboLayout.numColumns = 2;
        comboLayout.horizontalSpacing = 10;
        comboLayout.marginWidth = 0;
        comboLayout.marginHeight = 0;    
        comboComposite.setLayout(comboLayout);
        comboComposite.setBackground(parent.getBackground());
        
        Label tempLabel = createLabel(comboComposite,
                                      HatsPlugin.getString("CONN_SETTINGS_DEFAULT"));
        tempLabel.setBackground(parent.getBackground());
        this.defaultConnectionCombo = createCombo(comboComposite,150);
        defaultConnectionCombo.addSelectionListener(this);
        InfopopUtil.setHelp(defaultConnectionCombo, "com.ibm.hats.doc.hats1344"); //$NON-NLS-1$
        
        Composite tempComposite = new Composite(this, SWT.NONE);
        GridData gridDataTemp = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        gridDataTemp.grabExcessHorizontalSpace = false;
        tempComposite.setLayoutData(gridDataTemp);
        GridLayout tempLayout = new GridLayout();
        tempLayout.marginHeight = 0;
        tempLayout.marginWidth = 0;
        tempLayout.numColumns = 3;
        tempLayout.makeColumnsEqualWidth = false;
        tempLayout.verticalSpacing = 4;
        tempLayout.horizontalSpacing = 4;
        tempComposite.setLayout(tempLayout);
        tempComposite.setBackground(parent.getBackground());
        // MULTI lets remove act on several rows at once; edit is enabled only for exactly one
        // selected row.
        connectionsTable = new Table(tempComposite,SWT.MULTI | SWT.FULL_SELECTION | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL );
        connectionsTable.addSelectionListener(this);
        connectionsTable.addMouseListener(this);
        GridData gridDataTable = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
        gridDataTable.heightHint = TABLE_HEIGHT;
        gridDataTable.widthHint = TABLE_WIDTH; 
        gridDataTable.grabExcessHorizontalSpace = true;
        connectionsTable.setLayoutData(gridDataTable);
        initTableLayout();
        
        Composite buttonComposite = new Composite(tempComposite, SWT.NONE);
        GridData gridDataButton = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING);
        buttonComposite.setLayoutData(gridDataButton);
        GridLayout buttonLayout = new GridLayout();
        buttonLayout.verticalSpacing = 5;
        buttonLayout.marginHeight = 0;

        buttonLayout.numColumns = 1;
        buttonLayout.verticalSpacing = 4;
        buttonComposite.setLayout(buttonLayout);
        buttonComposite.setBackground(getBackground());
        // Buttons are drawn flat when this composite sits inside an editor.
        boolean inEditor = StudioFunctions.isCompositeInEditor(this);
        
        addButton = new Button(buttonComposite, SWT.PUSH |(inEditor ? SWT.FLAT : 0));
        addButton.setText(HatsPlugin.getString("Add_action_button")); //$NON-NLS-1$
        addButton.addSelectionListener(this);
        addButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
        InfopopUtil.setHelp(addButton, "com.ibm.hats.doc.hats1304"); //$NON-NLS-1$
        addButton.setEnabled(true);
        editButton = new Button(buttonComposite, SWT.PUSH | (inEditor ? SWT.FLAT : 0));
        editButton.setText(HatsPlugin.getString("Edit_action_button")); //$NON-NLS-1$
        editButton.addSelectionListener(this);
        editButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
        InfopopUtil.setHelp(editButton, "com.ibm.hats.doc.hats1305"); //$NON-NLS-1$
        // Edit and remove stay disabled until setButtonStates sees a selection.
        editButton.setEnabled(false);
        removeButton = new Button(buttonComposite, SWT.PUSH | (inEditor ? SWT.FLAT : 0));
        removeButton.setText(HatsPlugin.getString("Remove_action_button")); //$NON-NLS-1$
        removeButton.addSelectionListener(this);
        removeButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
        InfopopUtil.setHelp(removeButton, "com.ibm.hats.doc.hats1306"); //$NON-NLS-1$
        removeButton.setEnabled(false);

        // Add separator
        createLabel(buttonComposite, "");  //$NON-NLS-1$

        // Add refresh button
        refreshButton = new Button(buttonComposite, SWT.PUSH | (inEditor ? SWT.FLAT : 0));
        // The empty label created just above spaces the refresh button off from the other three.
        refreshButton.setText(HatsPlugin.getString("Refresh_action_button2")); //$NON-NLS-1$
        refreshButton.addSelectionListener(this);
        refreshButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
        InfopopUtil.setHelp(refreshButton, "com.ibm.hats.doc.hats1307"); //$NON-NLS-1$
        refreshButton.setEnabled(true);
        
    } catch( Exception e ) {
    e.printStackTrace();
    }
     // Goes through the overridden setBackground, so the parent's color also reaches the nested
     // labels and composites.
     this.setBackground(parent.getBackground());
  }

  /**
   * Stores the application and editor, then fills the table and combo at once. Any handler that
   * touches application depends on this call having happened.
   */
  public void setApplication(Application app,ProjectEditor editor) {
    application = app;
    this.editor=editor;
    refreshFields();
  }
  
  /**
   * Creates the five columns in the order name, host, type, port, code page; refreshFields writes
   * cells by these indices 0 to 4. The weights 40, 90, 40, 30 and 90 add up to 290, so with the
   * 650-pixel width hint the name column gets about 40/290 × 650 ≈ 90 pixels.
   */
  private void initTableLayout() {
	    try {
	    	TableLayout layout;

	        layout = new TableLayout();
	        connectionsTable.setLinesVisible(true);
	        connectionsTable.setHeaderVisible(true);
	        connectionsTable.setLayout(layout);

	        TableColumn column1 = new TableColumn(connectionsTable,SWT.NONE);
	    column1.setText(HatsPlugin.getString("Connection_table_col_name")); //$NON-NLS-1$
	    ColumnLayoutData cld1 = new ColumnWeightData(40,true);
	    layout.addColumnData(cld1);

	        TableColumn column2 = new TableColumn(connectionsTable,SWT.NONE);
	    column2.setText(HatsPlugin.getString("Connection_table_col_host")); //$NON-NLS-1$
	    ColumnLayoutData cld2 = new ColumnWeightData(90,true);
	    layout.addColumnData(cld2);
	    
	        TableColumn column3 = new TableColumn(connectionsTable,SWT.NONE);
	    column3.setText(HatsPlugin.getString("Connection_table_col_type")); //$NON-NLS-1$
	    ColumnLayoutData cld3 = new ColumnWeightData(40,true);
	    layout.addColumnData(cld3);
        
	    TableColumn column4 = new TableColumn(connectionsTable,SWT.NONE);
	    column4.setText(HatsPlugin.getString("Connection_table_col_port")); //$NON-NLS-1$
	    ColumnLayoutData cld4 = new ColumnWeightData(30,true);
	    layout.addColumnData(cld4);

	    TableColumn column5 = new TableColumn(connectionsTable,SWT.NONE);
	    column5.setText(HatsPlugin.getString("Connection_table_col_codepage")); //$NON-NLS-1$
	    ColumnLayoutData cld5 = new ColumnWeightData(90,true);
	    layout.addColumnData(cld5);
        
	    } catch(	Exception e ) {
	    e.printStackTrace();
	    }    
	  }

    private Label createLabel(Composite parent,String text) {
	Label label = new Label(parent, SWT.HORIZONTAL);
	label.setText(text);
	return label;
    }

    /**
     * Returns a bordered single-line text field whose width hint is the given width.
     */
    private Text createText(Composite parent, String text, int width) {
	Text textField = new Text(parent, SWT.BORDER|SWT.SINGLE|SWT.H_SCROLL);
	textField.setText(text);
	GridData gridData = new GridData();
	gridData.widthHint = width;
	textField.setLayoutData(gridData);
	return textField;
    }

    private Combo createCombo(Composite parent, int width) {
    	return createCombo(parent, null, width);
    }

    /**
     * Returns a read-only drop-down. Items are added only when list is non-null, and a width of
     * SWT.DEFAULT leaves the combo without layout data.
     */
    private Combo createCombo(Composite parent, String[] list, int width) {
	Combo combo = new Combo(parent, SWT.DROP_DOWN|SWT.READ_ONLY);
	if( list != null ) {
	    		for( int i = 0; i < list.length; i++) {
			combo.add(list[i]);
	    		}
		}
		if( width != SWT.DEFAULT ) {
	    	GridData gridData = new GridData();
	    	gridData.widthHint = width;
	    	combo.setLayoutData(gridData);
		}
		return combo;
    }

    /**
     * Selects the first item exactly equal to val and stops there; if no item matches, nothing is
     * selected.
     */
    private void setComboValue(Combo combo, String val) {
		combo.clearSelection();
		for( int i = 0; i < combo.getItemCount(); i++) {
	    	if (combo.getItem(i).equals(val)) {
				combo.select(i);
				break;
	    	}
		}
    }

    @Override
    public void setBackground(Color c ) {
		super.setBackground(c);
		setChildBackground(c,this);
    }

    /**
     * Recurses into nested composites and colors them and their labels. Table and Combo are
     * Composites in SWT but are excluded, so they keep their own backgrounds, and buttons are
     * never recolored.
     */
    private void setChildBackground(Color c, Composite parent) {
		Control[] controls = parent.getChildren();
		for( int i = 0; i < controls.length; i++) {
	    	if(controls[i] instanceof Label) {
				controls[i].setBackground(c);
	    	} else if ((controls[i] instanceof Composite) && (! (controls[i] instanceof Table)) && (!(controls[i] instanceof Combo))) {
				controls[i].setBackground(c);
				setChildBackground(c, (Composite)controls[i]);
	    	}
		}
    }

    public void widgetDefaultSelected(SelectionEvent event) {
    }

    /**
     * The combo branch is a separate if from the button and table chain below, but an event has
     * only one source, so at most one branch does work.
     */
    public void widgetSelected(SelectionEvent event) {
    	//check default connection combo
    	if (event.getSource() == defaultConnectionCombo) {
    		String newDefault = defaultConnectionCombo.getText();
    		// refreshFields clears and refills the combo and reselects the stored default, so the
    		// user's new choice is captured first and reselected right after.
    		refreshFields();
    		int i = defaultConnectionCombo.indexOf(newDefault);
    		if (i!=-1) 
    			defaultConnectionCombo.select(i);
    		
    		//get deprocessed new default connection name
    		if (StudioFunctions.isBidiLocale())
    			newDefault = TextProcessor.deprocess(newDefault);
    		
    		//if the session type of the new default connection is "3", show an error message
    		HodPoolSpec newDefaultConnection = application.getHostConnection(newDefault);
			// A spec that is not yet loaded is replaced by the one fetched from the plugin's
			// resource loader, so getSessionType reads complete data.
			if (!newDefaultConnection.isLoaded()) {
			 	newDefaultConnection = (HodPoolSpec)(HatsPlugin.getDefault().getResourceLoader().getConnection(
	        		   application.getName(), newDefault));
			}
    		String sessionType = newDefaultConnection.getSessionType();
    		// Any session type other than "3" is accepted as the new default and stored in the
    		// Application.
    		if (!sessionType.equals("3")) { //$NON-NLS-1$
    			defaultConnectionName = newDefault;
    			application.setDefaultHostConnectionName(defaultConnectionName);
    			// defaultConnectionName already holds the new name here, so the event's old-value
    			// slot also carries the new name.
    			firePropertyChangeEvent(new PropertyChangeEvent(this,DEFAULT_CONNECTION_CHANGED,
  					defaultConnectionName,
  					newDefaultConnection));
    		}
    		else { //selected an invalid default, restore the previous one
	    		MessageDialog.openInformation(getShell(),
						HatsPlugin.getString("CONN_SETTINGS_DEFAULT_ERROR"), //$NON-NLS-1$
						HatsPlugin.getString("CONN_SETTINGS_EXPLAIN_INVALID_DEFAULT",newDefault)); //$NON-NLS-1$
	    		// Reselects the previous default by its processed form under bidi; if it is not in
	    		// the combo, nothing is reselected.
	    		int index = -1;
	    		if (StudioFunctions.isBidiLocale())
	    			index = defaultConnectionCombo.indexOf(TextProcessor.process(defaultConnectionName,StudioFunctions.PATH_DELIMITERS));
	    		else
	    			index = defaultConnectionCombo.indexOf(defaultConnectionName);
	    		if (index != -1) 
	    			defaultConnectionCombo.select(index);
	    		
	    	}        		
    	}
    	
    	
    	if (event.getSource() == addButton ) {
			//add
    		addPressed();
    	} else if (event.getSource() == editButton ) {
			//edit
    		editButton.getSelection();
    		editPressed();
    	} else if (event.getSource() == removeButton ) {
			//remove
    		removePressed();
    	} else if (event.getSource() == refreshButton ) {
			//refresh
    		refreshPressed();
    	} else if (event.getSource() == connectionsTable ) {
			//selected a connection row
    		setButtonStates();
    	} 
    }

    public void focusLost(FocusEvent event) {
    }

    public void focusGained(FocusEvent event) {
    }

    @Override
    public boolean setFocus() {
	    return super.setFocus();
    }


    public void addPropertyChangeListener(IPropertyChangeListener l) {
	    propChangeListeners.add(l);
    }

    public void removePropertyChangeListener(IPropertyChangeListener l) {
	    propChangeListeners.remove(l);
    }

    /**
     * Calls each registered listener in turn with the same event object, on the calling thread.
     */
    private void firePropertyChangeEvent(PropertyChangeEvent e) {
		Object[] array = propChangeListeners.getListeners();
		for( int i = 0; i < array.length; i++ ) {
	    	((IPropertyChangeListener)array[i]).propertyChange(e);
		}
    }
    
    public String getDefaultConnectionName() { return defaultConnectionName; }

    /**
     * Re-fires to this composite's listeners only events whose source is an SSLComposite and drops
     * all others.
     */
    public void propertyChange(PropertyChangeEvent event) {
    	if (event.getSource() instanceof SSLComposite)
    		firePropertyChangeEvent(event);
    }
    
    /**
     * Rebuilds everything from the Application: it clears the table, list and combo, collects the
     * HodPoolSpec names, sorts them, then adds one combo item and one table row per connection,
     * and finally reselects the default.
     */
    public void refreshFields() {
		String key = "";
		connectionsTable.removeAll();
		connectionsList.clear();
		defaultConnectionCombo.removeAll();
		Enumeration ckeys = application.enumConnectionsNames();
		application.enumConnections();
		while (ckeys.hasMoreElements()) {
			key = (String)ckeys.nextElement();
			// Names whose value is not a HodPoolSpec, null included, are left out of both the
			// table and the combo.
			Object o = "";
			o = application.getConnection(key);
			if (o instanceof HodPoolSpec) {
				connectionsList.addElement(key);
			}
		}
			
		//sort the Connections list
		connectionsList = StudioFunctions.sortStringVector(connectionsList);
		for (int i = 0;i<connectionsList.size();i++) {
			String connectionName = (String)connectionsList.elementAt(i); 
			HodPoolSpec conn = (HodPoolSpec)application.getConnection(connectionName);
			if (conn != null) {
				// The row is filled from the spec returned by the resource loader, not from the
				// Application's copy.
				conn = (HodPoolSpec)(HatsPlugin.getDefault().getResourceLoader().getConnection(
						   application.getName(), connectionName));
				String sessionType = conn.getSessionType();
				if (StudioFunctions.isBidiLocale())
					defaultConnectionCombo.add(TextProcessor.process(connectionName,StudioFunctions.PATH_DELIMITERS));
				else
					defaultConnectionCombo.add(connectionName);
				TableItem item = new TableItem(connectionsTable,SWT.NONE);
				if (StudioFunctions.isBidiLocale())
					item.setText(0,TextProcessor.process(connectionName,StudioFunctions.PATH_DELIMITERS));
				else 
					item.setText(0,connectionName);
				item.setText(1,conn.getHostName());

				// The raw session type is remapped before its description is looked up. For
				// example, "1" with enhanced set becomes "128", and "2" with WfEnabled set becomes
				// "129". Remapped values never equal the strings tested later, so each connection
				// is remapped at most once.
				if ("1".equals(sessionType) && conn.getEnhanced()) { //$NON-NLS-1$
					sessionType = "128"; //$NON-NLS-1$
				}
				// For type "3", the VT terminal type picks the code: "2" gives "428", "3" gives
				// "100" and "4" gives "52". A null, empty or other value leaves "3". A non-numeric
				// VT makes parseInt throw NumberFormatException, which leaves refreshFields.
				if ("3".equals(sessionType)) { //$NON-NLS-1$
					String VT = conn.getHodConnSpec().getVTTerminalType(); 
					int vt = 1;
					if (VT!=null && !VT.isEmpty())
						vt = (Integer.parseInt(VT));
					switch (vt) {
						case 2: 
							sessionType = "428"; //$NON-NLS-1$
							break;
        				case 3: 
        					sessionType = "100"; //$NON-NLS-1$
        					break;
						case 4: 
							sessionType = "52"; //$NON-NLS-1$
							break;
						default: 
							sessionType = "3"; //$NON-NLS-1$
							break;
					}
				}				
				if ("2".equals(sessionType) && conn.getWfEnabled()) { //$NON-NLS-1$
					sessionType = "129";
				}
				item.setText(2,CommonFunctions.getSessionTypeDescription(sessionType));
				// The port is written with a trailing space, so port 23 shows as "23 ".
				item.setText(3,conn.getPort() + " "); //$NON-NLS-1$
				if (conn.getCodePage() != "" && conn.getCodePageKey() != "") {
					item.setText(4,CommonFunctions.getCodePageDescriptionFromCodeAndKey(conn.getCodePage(), conn.getCodePageKey()) );
				}
			}
		}
		// Reloads the default from the Application; if it is not among the combo items, the combo
		// is left with no selection.
		defaultConnectionName = application.getDefaultHostConnectionName();
		int index = -1;
		if (StudioFunctions.isBidiLocale())
			index = defaultConnectionCombo.indexOf(TextProcessor.process(defaultConnectionName,StudioFunctions.PATH_DELIMITERS));
		else
			index = defaultConnectionCombo.indexOf(defaultConnectionName);
		if (index != -1) 
			defaultConnectionCombo.select(index);        		
    }

    /**
     * With unsaved editor changes, the user must confirm a save first. Cancelling aborts the add,
     * and confirming saves with a null progress monitor before the wizard opens for this project.
     */
    private void addPressed() {
		if ((editor.isDirty())) {
        	boolean okToSave = MessageDialog.openConfirm(getShell(),
           					HatsPlugin.getString("CONN_SETTINGS_PROJECT_SAVE"), //$NON-NLS-1$ 
           					HatsPlugin.getString("CONN_SETTINGS_PROJECT_SAVE_EXPLAIN")); //$NON-NLS-1$
        	if (!okToSave) return;
        	else editor.doSave(null);
        }
        HOpenNewConnectionWizardAction newconnect = 
		new HOpenNewConnectionWizardAction(this.getShell());
		newconnect.run(this.project);    
    }
    
    private void refreshPressed() {
    	refreshFields();
    }
    
    /**
     * Opens the file named after the selected row with the "hco" extension in the project's
     * connection folder; a row "main" maps to "main.hco". Under a bidi locale, the deprocessed
     * name is written back into the cell before use. If the file does not exist, nothing happens.
     */
    private void editPressed() {
    	int row = connectionsTable.getSelectionIndex();
    	TableItem item = connectionsTable.getItem(row);    	
    	if (StudioFunctions.isBidiLocale())
    		item.setText(0,TextProcessor.deprocess(item.getText(0)));
    	IFile file = project.getFolder(PathFinder.getConnectionFolder(project)).
    					getFile(item.getText(0) + "."+"hco"); //$NON-NLS-1$ //$NON-NLS-2$
    	if(!file.exists()) return;
    	StudioFunctions.openEditor(file);
    }
    
    /**
     * Uses the same save-confirmation gate as addPressed, then deletes the connection file for
     * each selected row. Any exception from the deletion is printed and swallowed.
     */
    private void removePressed() {
    	if ((editor.isDirty())) {
        	boolean okToSave = MessageDialog.openConfirm(getShell(),
           					HatsPlugin.getString("CONN_SETTINGS_PROJECT_SAVE"), //$NON-NLS-1$ 
           					HatsPlugin.getString("CONN_SETTINGS_PROJECT_SAVE_EXPLAIN")); //$NON-NLS-1$
        	if (!okToSave) return;
        	else editor.doSave(null);
        }
    	
    	try {
    		int numSelected = connectionsTable.getSelectionCount();
    		int[] index = connectionsTable.getSelectionIndices();
    		TableItem item;
    		if (numSelected > 0) {
    			// Walks the selected indices from last to first.
    			for (int i=numSelected-1; i>-1; i--) {
    				item = connectionsTable.getItem(index[i]);    	
        	    	if (StudioFunctions.isBidiLocale())
        	    		item.setText(0,TextProcessor.deprocess(item.getText(0)));
        			String testName = item.getText(0);
    				// The default connection is never deleted; the user gets an explanation and
    				// the loop moves on to the next row.
    				if (testName.equals(defaultConnectionName)) {
    					
    					MessageDialog.openInformation(getShell(),
        						HatsPlugin.getString("CONN_SETTINGS_DEFAULT"), //$NON-NLS-1$
        						HatsPlugin.getString("CONN_SETTINGS_EXPLAIN_DELETE_DEFAULT",testName)); //$NON-NLS-1$
    				}
    				else {
    					IFile resource = project.getFolder(PathFinder.getConnectionFolder(project)).
    					getFile(item.getText(0) + "."+"hco"); //$NON-NLS-1$ //$NON-NLS-2$
    					// A missing file ends the whole method, so rows earlier in the selection
    					// are not processed.
    					if(!resource.exists()) return;
    					// force true and keepHistory true, with no progress monitor.
    					resource.delete(true, true, null);
    				}
    			}
    		}
       	} catch (Exception e) {
       		e.printStackTrace();
       	}

    }
       
    /**
     * Edit needs exactly one selected row; remove needs one or more.
     */
    private void setButtonStates() {
    	application.getDefaultHostConnectionName();
    	int numSelected = connectionsTable.getSelectionCount();
    	if (numSelected == 0) {
    		editButton.setEnabled(false);
    		removeButton.setEnabled(false);
        }
    	else {
    		editButton.setEnabled(numSelected == 1);
    		removeButton.setEnabled(true);
    	} 
    }
    
    public void mouseUp(MouseEvent e) {
     }

    public void mouseDown(MouseEvent e) {
     }
    
    /**
     * The table is the only control that registers this mouse listener. A double-click on a row
     * opens that connection for editing, and a double-click on empty table space starts the add
     * flow.
     */
    public void mouseDoubleClick(MouseEvent e) {
     	if ( ((e.getSource()).equals(this.connectionsTable)) && 
    			(connectionsTable.getItem(new Point(e.x,e.y))!=null) ) {
    		editPressed();
    	}
    	else {
    		addPressed();
    	}
	 }
	
	/**
	 * Sets the project that add, edit and remove use to find connection files.
	 */
	public void setProject(IProject project) {
		this.project = project;
	}
	
	public IProject getProject(){
		return this.project;
	}

 }
