package com.ibm.hats.studio.dialogs;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioMsgDlg;
import com.ibm.hats.studio.melvoVio.HpIOInfo;
import com.ibm.hats.studio.melvoVio.IOConstants;
import com.ibm.hats.studio.preview.PreviewUtilities;

import java.util.Properties;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Dialog that lists the integration objects declared in a JSP through jsp:useBean and lets the
 * user pick one whose start chaining label is returned. The dialog acts as its own content and
 * label provider, so each row is an IOStartLabelObj.
 */
public class StartLabelSelectionDialog extends Dialog implements ITableLabelProvider,                                             IStructuredContentProvider, IOConstants {
	
    private final static String Copyright = "\u00a9 Copyright Sample Software Ltd. 2007, 2013.";
    
    TableViewer tableView;
    IFile jspFile;
    String startLabel;
    
    public StartLabelSelectionDialog( Shell parent, IFile jspFile) {
        super( parent );
        setShellStyle( SWT.DIALOG_TRIM );
        this.jspFile = jspFile;
        // Starts empty so getStartLabel returns "" rather than null when the dialog is cancelled
        // or closed without a valid selection.
        startLabel = "";
    }
    
    protected void configureShell( Shell shell)
    {
        super.configureShell(shell);
        shell.setText( HatsPlugin.getString("Start_label_selection_title")) ;
    }
    
    
    public Control createDialogArea( Composite parent )
    {    	    
        Composite container = new Composite( parent, SWT.NONE );    	    	
        GridLayout layout = new GridLayout();
    		    	   
        layout.verticalSpacing = 20;
        container.setLayout( layout );
        GridData gridData = new GridData( GridData.FILL_BOTH );    		
        container.setLayoutData(gridData);
    	    	    	
    	Label label = new Label(container, SWT.LEFT | SWT.WRAP );
	gridData = new GridData( GridData.FILL_HORIZONTAL );
    	gridData.heightHint = 30;
    	gridData.widthHint  = 450;    	       	
        label.setLayoutData(gridData);
        label.setText( HatsPlugin.getString("Select_a_start_label", jspFile.getName() ));
        // SWT.SINGLE is combined with SWT.MULTI here, and the viewer only ever reads the first
        // selected element in okPressed.
        Table table = new Table( container, SWT.MULTI | SWT.SINGLE | SWT.FULL_SELECTION );
        table.setHeaderVisible( true );
        table.setLinesVisible( true );        	    
        
        gridData = new GridData( GridData.FILL_HORIZONTAL );
        gridData.heightHint = 150;
        table.setLayoutData(gridData);

        final TableColumn col1 = new TableColumn(table, SWT.LEFT);
        col1.setResizable(true);
        // Narrow first column holds only the class icon that getColumnImage supplies for index 0;
        // it has no header text.
        col1.setWidth(20);

        final TableColumn col2 = new TableColumn(table, SWT.LEFT);
        col2.setText( HatsPlugin.getString("IO_node") );
        col2.setResizable(true);
        col2.setWidth(220);

        final TableColumn col3 = new TableColumn(table, SWT.LEFT );
        col3.setText(HatsPlugin.getString("Start_chaining_label" ));
        col3.setResizable(true);
        col3.setWidth( 190 );        	
        
        tableView = new TableViewer( table );            
        tableView.setLabelProvider(this);
        tableView.setContentProvider(this);
        // Setting the input triggers getElements, which parses the JSP, so the rows exist only
        // after this call.
        tableView.setInput(jspFile );
        
        // Preselects the first row so OK works without a click; on an empty table nothing is
        // selected and okPressed shows the error instead.
        table.select( 0 );
        return container;
    }
    
    public void okPressed()
    {    	    	
    	ISelection sel = tableView.getSelection();
    	
    	// An empty table or a cleared selection keeps the dialog open with an error, and
    	// startLabel keeps its previous value.
    	if ( sel == null || sel.isEmpty())
    	{	    	            
            StudioMsgDlg.error( getShell(), HatsPlugin.getString("Forward_action_invalid_start_label" ) ) ;            
            return;
    	}
    	
    	// get the selected io data
    	IOStartLabelObj startLabelObj = (IOStartLabelObj) ((IStructuredSelection) sel).getFirstElement(); 
    	// Copied before super.okPressed closes the dialog, because the viewer is gone after the
    	// close.
    	startLabel = startLabelObj.startLabel;
    	    	
    	super.okPressed();    		       	    	    	    	    
    }
    
    public String getStartLabel() {
        return startLabel;
    }
    
    /**
     * Returns the elements to display in the viewer
     * when its input is set to the given element.
     * These elements can be presented as rows in a table, items in a list, etc.
     * The result is not modified by the viewer.
     * 
     * @param inputElement The input element.
     * @return The array of elements to display in the viewer
     */
    public Object[] getElements(Object inputElement)
    {    	    	
        // Keyed by bean class, so each class gives at most one row even if several useBean tags
        // name it; the first tag's id wins.
        Properties IdList = new Properties();
        Vector ios = new Vector();
        
        try {
            // Any failure while parsing or reading integration object info is swallowed by the
            // catch below, and the rows gathered up to that point are still shown.
            Document doc = PreviewUtilities.parseJSPFileToDocument((IFile)inputElement);  
            NodeList list = doc.getElementsByTagName( "jsp:useBean" );

            if ( list == null )
            {
                return new Object[0];
            }
            else
            {
                int len = list.getLength();
                for ( int i = 0; i < len ; i++ )
                {
                    // The NodeList comes from getElementsByTagName, so every item is an Element
                    // and the cast holds.
                    Element element = (Element)list.item(i);
                    String idAtr = element.getAttribute( "id" );
                    String classAtr = element.getAttribute( "class" );                    

                    // getAttribute returns an empty string, not null, for an absent attribute, so
                    // an empty class name is still looked up once.
                    if ( classAtr != null && !IdList.containsKey( classAtr ) )
                    {
                        IdList.put( classAtr, idAtr );
                        
                        // Uses the field jspFile rather than inputElement for the project; the two
                        // are the same object because createDialogArea sets the field as the
                        // input.
                        HpIOInfo ioInfo = new HpIOInfo(classAtr, jspFile.getProject());

                        // Only integration objects of type 0 that have a start chain name are
                        // listed; every other bean is left out.
                        if (ioInfo.getIOType() == 0) {
                            String startLabel = ioInfo.getStartChainName();
                            if (startLabel != null) {
                                ios.add(new IOStartLabelObj(idAtr, startLabel));
                            }
                        }                        
                    }
                }
            } 
        }
        catch (Exception e) {
        }
        return ios.toArray();        
    }
    
    /**
     * Notifies this content provider that the given viewer's input
     * has been switched to a different element.
     * <p>
     * A typical use for this method is registering the content provider as a listener
     * to changes on the new input (using model-specific means), and deregistering the viewer 
     * from the old input. In response to these change notifications, the content provider 
     * should update the viewer (see the add, remove, update and refresh methods defined on viewers).
     * </p>
     *
     * @param viewer the viewer
     * @param oldInput the old input element, or <code>null</code> 
     *   if the viewer did not previously have an input
     * @param newInput the new input element, or <code>null</code> 
     *   if the viewer does not have an input
     */
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
    {    	
    }
        
    /**
     * Returns the column image.
     * @param element The element.
     * @param columnIndex The column index.
     * @return The image.
     */
    public Image getColumnImage(Object element, int columnIndex) {
      // Only the first column shows an image; columns 1 and 2 are text only.
      if (columnIndex == 0)
        return HatsPlugin.getImage("images/class.gif");
      return null;
    }
    
    /**
     * Returns the text for the given column of the given element.
     * @param element The element.
     * @param columnIndex The column index.
     * @return The label.
     */
    public String getColumnText(Object element, int columnIndex) {
        // Column 0 gets "" so it shows only its icon.
        if (columnIndex == 1) {
            return ((IOStartLabelObj) element).ioName;
        }
        else if (columnIndex == 2) {
            return ((IOStartLabelObj) element).startLabel;
        }

        return "";
    }
        
    /**
     * Disposes any resources used by this label provider.
     * This is called after this label provider is no longer in use by the StructuredViewer.
     */
    public void dispose() {
    }        
    
    
    /**
     * Adds a listener to this label provider.
     * Has no effect if an identical listener is already registered.
     * 
     * @param listener The listener to be added.
     */
    public void addListener(ILabelProviderListener listener) {           
    }
    
    /**
     * Removes a listener from this label provider.
     * Has no effect if an identical listener is not registered.
     * 
     * @param listener The listener to be removed.
     */
    public void removeListener(ILabelProviderListener listener) {
    }
    
    /**
     * Returns true if property should affect how the label of element is rendered.
     * 
     * @param element the element that changed
     * @param property the name of the property that changed
     * @return true if property should affect how the label of element is rendered.
     */
    public boolean isLabelProperty(Object element, String property) {
        // Returning true makes the viewer relabel an element on any property change; no property
        // is singled out.
        return true;
    }
        
}
