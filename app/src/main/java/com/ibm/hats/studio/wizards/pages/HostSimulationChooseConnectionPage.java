/*
 * Lists the project's host connections in a single-selection table and checks whether the chosen
 * one can be used to record a host simulation trace. createControlArea loads the Application for
 * the project stored under "PROJECT_FIELD" in the controller, builds the table, and calls
 * refreshFields, which fills the rows, preselects the default connection and re-checks completion
 * through the inherited verifyPageComplete. Each table selection runs that check again.
 * validatePage reads the choice through getSelectedConnection and rejects an empty selection or an
 * SSL connection, then asks TerminalSupport about the connection's .hco file: an active recording
 * is an error, and a running terminal that is not recording is only a warning. The application
 * field is shared by refreshFields and validatePage, so it must be set before either runs.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.datamodel.ModelChangedEvent;
import com.ibm.hats.studio.datamodel.wizards.pages.AbstractDataModelWizardPage;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.terminal.TerminalSupport;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.osgi.util.TextProcessor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * <p>
 * This wizard page should be used to choose the HATS connection to use
 */
public class HostSimulationChooseConnectionPage extends AbstractDataModelWizardPage
	implements SelectionListener
{
	public static final String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	/**
	 * Size hints, in pixels, for the connections table's GridData.
	 */
	private static final int TABLE_WIDTH = 650;
	private static final int TABLE_HEIGHT = 200;
		
	private Label label;
	private Text appNameTF;
	private Application application;
	private Table connectionsTable;
	/**
	 * Names of the HodPoolSpec connections only. refreshFields rebuilds it on every call and
	 * replaces it with the vector that sortStringVector returns.
	 */
	private Vector connectionsList = new Vector();
    private String selectedConnection;	
	public HostSimulationChooseConnectionPage()	{
		super("hats.studio.wizards.pages.HostSimulationChooseConnectionPage"); //$NON-NLS-1$
		setTitle(HatsPlugin.getString("NEW_HOST_SIMULATION_TRACE_CHOOSE_CONNECTION_PAGE")); //$NON-NLS-1$
		setDescription(HatsPlugin.getString("NEW_HOST_SIMULATION_TRACE_CHOOSE_CONNECTION_PAGE_DESC")); //$NON-NLS-1$
	}
	
	/** 
	 * Create the wizard configuration page with all page components 
	 * @param parent the parent composite 
	 * @return the composite containing the page components
	 */		
	protected Composite createControlArea(Composite parent)	{
		// This runs outside the try block, so an exception while resolving the project or
		// application reaches the caller instead of being printed.
		IProject project = (IProject) getController().getData("PROJECT_FIELD"); //$NON-NLS-1$
    	application = HatsPlugin.getDefault().getResourceLoader().getApplication(project.getName());
		Composite composite = new Composite (parent, SWT.NULL);		
		try	{			
			composite.setLayoutData(new GridData(GridData.FILL_BOTH));
			GridLayout layout = new GridLayout();
			layout.marginWidth = 0;
			layout.marginHeight = 0;
			layout.numColumns = 1;
			composite.setLayout(layout);
	
			application.getDefaultHostConnectionName(); 
			// SWT.SINGLE allows at most one selected row, which is why getSelectedConnection reads
			// only index 0.
			connectionsTable = new Table(composite, SWT.SINGLE | SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		    connectionsTable.addSelectionListener(this);	
			GridData gridDataTable = new GridData(GridData.VERTICAL_ALIGN_FILL|GridData.HORIZONTAL_ALIGN_FILL);
			gridDataTable.heightHint = TABLE_HEIGHT;
			gridDataTable.widthHint = TABLE_WIDTH;	
			gridDataTable.grabExcessHorizontalSpace = true;	
			connectionsTable.setLayoutData(gridDataTable);
            InfopopUtil.setHelp(connectionsTable, "com.ibm.hats.doc.hats4919"); //$NON-NLS-1$
    		// The five columns must exist before refreshFields writes text into columns 0 to 4.
    		initTableLayout();
			connectionsTable.setFocus();			
			refreshFields();
			// If any earlier step throws, the exception is printed and the composite is still
			// returned, but setControl is never reached.
			setControl(composite);
		}				
		catch (Exception e)	{
			e.printStackTrace();
		}
		return composite;
	}
	
    /**
     * Validate the page
     */
    protected IStatus validatePage()
    {
	       
	    IProject project = (IProject) getController().getData("PROJECT_FIELD"); //$NON-NLS-1$
	    IStatus status = Status.OK_STATUS;
	    IFile connectionFile = null;
	    
	    String connectionName = this.getSelectedConnection();
	    // getSelectedConnection returns null when the table has no rows or nothing is selected.
	    if (connectionName == null) {
	    	return StudioFunctions.generateErrorStatus(HatsPlugin.getString("NEW_HOST_SIMULATION_TRACE_CHOOSE_CONNECTION_PAGE_DESC")); //$NON-NLS-1$
	    }
	    // refreshFields lists only HodPoolSpec connections, so for a name taken from the table
	    // this cast matches the stored type.
	    HodPoolSpec conn = (HodPoolSpec) application.getConnection(connectionName);
	    // An SSL connection is rejected before any terminal state is checked, so it always fails,
	    // whether or not a terminal is open.
	    if (conn.getEnableSSL()) {
	    	status = StudioFunctions.generateErrorStatus(HatsPlugin.getString("NEW_HOST_SIMULATION_TRACE_WITH_SSL_CONNECTION"));
	    	return status;
	    }
	        	    
	    // determine if we can record or not
	    // this depends on whether we're currently running and host sim
	    // or recording live
		connectionFile = project.getFolder(PathFinder.getConnectionFolder(project)).getFile(connectionName + "." + "hco"); //$NON-NLS-1$ //$NON-NLS-2$
		if (connectionFile != null) {
    		// Terminal state is checked only when a supporter exists and has an open terminal
    		// window. Otherwise the OK status set above is returned.
    		TerminalSupport support = TerminalSupport.getSupporter(connectionFile);
    		if ((support != null) && (support.getTerminalWindow() != null)) {
    			// we are running.  what is the host simulator state?
    			if (support.isRecordingMacro() || (support.getHostSimulator() != null && support.getHostSimulator().getState() == 1)) {
    				// a recording is already in progress
    				status = StudioFunctions.generateErrorStatus(HatsPlugin.getString("NEW_HOST_SIMULATION_TRACE_CONNECTION_CURRENTLY_IN_USE_WITH_RECORDING"));   //$NON-NLS-1$
    			} else {
    				// we're running, but not recording
    				status = StudioFunctions.generateWarningStatus(HatsPlugin.getString("NEW_HOST_SIMULATION_TRACE_CONNECTION_CURRENTLY_IN_USE_WITHOUT_RECORDING"));   //$NON-NLS-1$
    			}
    		}
		}
                
        return status;
    }
    
	public void setTableFocus()	{
		connectionsTable.setFocus();	
	}
	
	public Application getApplication() {
		return application;
	}	
	
	public void modelChanged(ModelChangedEvent event)	{
		super.modelChanged(event);
	}
	
	public void setVisible(boolean visible)	{
		super.setVisible(visible);
	}
    
    /**
     * Replacing the application does not reload the table; call refreshFields afterwards to show
     * the new connections.
     */
    public void setApplication(Application app) {
    	this.application = app;
    }

	/**
	 * Event method invoked when a connection in the table is selected
	 * @param event the selected event
	 */
	public void widgetSelected(SelectionEvent event) {
		// This is the only listener that reacts to user selection; widgetDefaultSelected does
		// nothing.
		verifyPageComplete();
	}
	
	public void widgetDefaultSelected(SelectionEvent event) {
	}
	
	/** 
	 * Add all Column names to table
	 */
	private void initTableLayout()
	{
		try {
			// The column weights are 40, 90, 40, 30 and 90, which total 290, so the host and code
			// page columns each get about 31% of the width. Each column must be added in the same
			// order as its layout data.
			TableLayout layout = new TableLayout();

			connectionsTable.setLinesVisible(true);
			connectionsTable.setHeaderVisible(true);
			connectionsTable.setLayout(layout);
			TableColumn column1 = new TableColumn(connectionsTable, SWT.NULL);
			column1.setText(HatsPlugin.getString("Connection_table_col_name")); //$NON-NLS-1$
			ColumnLayoutData cld1 = new ColumnWeightData(40, true);
			layout.addColumnData(cld1);

			TableColumn column2 = new TableColumn(connectionsTable, SWT.NULL);
			column2.setText(HatsPlugin.getString("Connection_table_col_host")); //$NON-NLS-1$ 
			ColumnLayoutData cld2 = new ColumnWeightData(90, true);
			layout.addColumnData(cld2);
	
			TableColumn column3 = new TableColumn(connectionsTable, SWT.NULL);
			column3.setText(HatsPlugin.getString("Connection_table_col_type")); //$NON-NLS-1$ 
			ColumnLayoutData cld3 = new ColumnWeightData(40, true);
			layout.addColumnData(cld3);	
	
			TableColumn column4 = new TableColumn(connectionsTable, SWT.NULL);
			column4.setText(HatsPlugin.getString("Connection_table_col_port")); //$NON-NLS-1$ 
			ColumnLayoutData cld4 = new ColumnWeightData(30, true);
			layout.addColumnData(cld4);
			
			TableColumn column5 = new TableColumn(connectionsTable, SWT.NULL);
			column5.setText(HatsPlugin.getString("Connection_table_col_codepage")); //$NON-NLS-1$ 
			ColumnLayoutData cld5 = new ColumnWeightData(90, true);		
			layout.addColumnData(cld5);
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the name of the selected connection
	 * @return the connection name
	 */
	public String getSelectedConnection()  {
		// In a bidi locale the cell holds TextProcessor-processed text, so deprocess turns it back
		// into the plain name that matches the application's connection keys.
		TableItem[] selection = connectionsTable.getSelection();
		if (selection.length == 0) {
			return null;
		}
		TableItem item = selection[0];
		if (StudioFunctions.isBidiLocale()) {
			return (TextProcessor
					.deprocess((item.getText(0))));
		} else {
			return (item.getText(0));
		}
	}	
	
	/**
	 * Refresh the list of connections
	 */
	public void refreshFields() {
    	// Clearing both the table and the list keeps repeated calls from duplicating rows or
    	// names.
    	connectionsTable.removeAll();
        connectionsList.clear();

        Enumeration ckeys = application.enumConnectionsNames();
        application.enumConnections();

        while (ckeys.hasMoreElements()) {
        	String connectionName = (String)ckeys.nextElement();
        	Object spec = "";
        	spec = application.getConnection(connectionName);
        	// Connections that are not HodPoolSpec are left out of both the list and the table.
        	if ((spec instanceof HodPoolSpec)) {
        		connectionsList.addElement(connectionName);
       		}
        }

        connectionsList = StudioFunctions.sortStringVector(connectionsList);
        
        // Defaults to row 0, so the first row is selected when the default connection is not
        // listed.
        int defaultSelection = 0;
        //loop through all connections
		for (int i= 0; i<connectionsList.size(); i++) {
			String connectionName = (String) connectionsList.elementAt(i);
			HodPoolSpec conn = (HodPoolSpec) application.getConnection(connectionName);  
			if (conn != null)
			{
				// The row's data comes from the resource loader's copy of the connection, looked
				// up by application name and connection name, not from the spec checked for null
				// above.
				conn = (HodPoolSpec) HatsPlugin.getDefault().getResourceLoader().getConnection(application.getName(), connectionName);
				String sessionType = conn.getSessionType();	
				TableItem item = new TableItem(connectionsTable, SWT.NULL);
				if (StudioFunctions.isBidiLocale()) {
					// Processed with PATH_DELIMITERS for bidi display; getSelectedConnection
					// reverses this.
					item.setText(0, TextProcessor.process(connectionName, StudioFunctions.PATH_DELIMITERS));
				} else {
					item.setText(0, connectionName);
				}
				item.setText(1, conn.getHostName());

				// Session type "1" with enhanced set becomes "128" before the description lookup.
				if("1".equals(sessionType)&&conn.getEnhanced())
					sessionType="128";
				// Type "3" is narrowed by the VT terminal type. Null or empty counts as 1, which
				// keeps "3"; for example, "2" yields "428". Text that is not numeric makes
				// Integer.parseInt throw NumberFormatException out of this method.
				if("3".equals(sessionType))
				{
					String VT = conn.getHodConnSpec().getVTTerminalType();
					int vt = 1;
					if (VT != null && !VT.equals(""))
						vt = Integer.parseInt(VT);
					switch(vt)
					{
					case 2:
						sessionType="428";
						break;
					case 3:
						sessionType="100";
						break;
					case 4:
						sessionType="52";
						break;
					default:
						sessionType="3";
						break;
					}
				}
				item.setText(2,CommonFunctions.getSessionTypeDescription(sessionType));        
				// The port is shown as text with a trailing space appended.
				item.setText(3, conn.getPort()+" ");
				// The code page column stays blank unless both the code page and its key are
				// non-empty.
				if(!conn.getCodePage().equals("")&&!conn.getCodePageKey().equals(""))
					item.setText(4, CommonFunctions.getCodePageDescriptionFromCodeAndKey(conn.getCodePage(),conn.getCodePageKey()));
				// getItemCount() - 1 is the index of the row just added. This can differ from i,
				// because entries with a null connection add no row.
				if (application.getDefaultHostConnectionName().equals(connectionName)) {
					defaultSelection = connectionsTable.getItemCount() - 1;
				}
			}
		}
		connectionsTable.setFocus();
		// A programmatic setSelection does not fire a selection event, so widgetSelected is not
		// called and completion has to be checked explicitly on the next line. On an empty table
		// nothing gets selected.
		connectionsTable.setSelection(defaultSelection); 	
		verifyPageComplete();
	}

	
}
