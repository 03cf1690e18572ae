/*
 * Builds an SWT panel for editing a connection's advanced settings: a name/value table of extra
 * parameters with add, edit and remove buttons, a single-logon check box, two optional timeout
 * fields, and a link that opens the user-defined character wizard. setConnection must run before
 * the user edits anything, because the handlers that save input write into the HodPoolSpec and
 * HodConnSpec it stores. Parameter edits go straight into the connection spec, and the table is
 * then rebuilt from the spec's other parameters rather than patched row by row. Each change is
 * announced to registered IPropertyChangeListeners, and events from the embedded LUOrIDComposite
 * are passed on to them unchanged.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.common.connmgr.HodConnSpec;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.ParameterDialog;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.IntegerVerifier;
import com.ibm.hats.studio.wizards.HWizardDialog;
import com.ibm.hats.studio.wizards.SetupUDCWizard;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * Acts as the listener for its own buttons, table, check boxes, timeout fields and UDC link, and
 * for the embedded LUOrIDComposite.
 */
public class AdvancedSettingsComposite extends Composite implements SelectionListener, IPropertyChangeListener, KeyListener, ModifyListener

{
    public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";
    public static final String CLASS_NAME = "com.ibm.hats.studio.composites.AdvancedSettingsComposite";
    /**
     * The connection being edited; it is null until setConnection runs, and the handlers that save
     * input dereference it.
     */
    private HodPoolSpec myConnection;
    /**
     * Taken from myConnection in setConnection; adds, edits and removals of parameters go through
     * it, while the check-box and UDC handlers reach the same spec through
     * myConnection.getHodConnSpec().
     */
    private HodConnSpec connSpec;
    private LUOrIDComposite luOrIDComposite;
    /**
     * Property name fired when single logon or either timeout changes; the old and new values are
     * both the connection itself.
     */
    public static final String PROP_EXTRA_PARMS = "extraParms";

    private Button singleLogonCheck;		//Connect section
    private Button connectTimeoutCheck;
    private Button disconnectTimeoutCheck;
    private Text connectTimeoutSecs;
    private Text disconnectTimeoutSecs;
    
    private Table table;
    /**
     * Sorted keys of the other parameters, in table row order; refreshParameterTable rebuilds it
     * and then replaces it with the sorted vector.
     */
    private Vector parameterList = new Vector();
    private Button addButton;
    private Button editButton;
    private Button removeButton;
    private Link UDCLinkLabel;
    private IProject project;
    /**
     * Listeners told of every settings change; see firePropertyChangeEvent.
     */
    private ListenerList propChangeListeners = new ListenerList();
    /**
     * Property name fired when the other parameters change, always with null old and new values.
     */
    public static final String PROP_OTHER_PARAMETERS = "otherParameters";

    public AdvancedSettingsComposite(Composite parent) {
        this(parent, SWT.NULL);
    }

    public AdvancedSettingsComposite(Composite parent, int style)
    {
        super(parent, style);

        GridLayout layout = new GridLayout();
        layout.numColumns = 1;
        setLayout(layout);
        setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
        setBackground(parent.getBackground());

        Composite topComposite = new Composite (this, SWT.NONE);
        GridLayout topLayout = new GridLayout();
        topLayout.numColumns = 2;
        topComposite.setLayout(topLayout);
        topComposite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
        topComposite.setBackground(parent.getBackground());
        
        // Changes made in the LU or ID panel reach this class's listeners through propertyChange.
        luOrIDComposite = new LUOrIDComposite(topComposite);
        GridData luOrIDLayoutData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
        luOrIDComposite.setLayoutData(luOrIDLayoutData);
        luOrIDComposite.addPropertyChangeListener(this);
        luOrIDComposite.setBackground(parent.getBackground());

        Composite parmsComposite = new Composite (topComposite, SWT.NONE);
        GridLayout parmslayout = new GridLayout();
        parmslayout.numColumns = 2;
        parmslayout.horizontalSpacing = 10;
        parmsComposite.setLayout(parmslayout);
        parmsComposite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
        parmsComposite.setBackground(parent.getBackground());


        Label instructions = new Label(parmsComposite, SWT.H_SCROLL);
        instructions.setBackground(getBackground ());
        instructions.setText(HatsPlugin.getString("ADV_SETTINGS_CONFIGURE_PARAMS"));

        // Spans both columns of parmsComposite, so the table and the button column sit side by
        // side below the instructions.
        GridData insLayout = new GridData(GridData.FILL_HORIZONTAL);
        insLayout.horizontalSpan = 2;
        insLayout.verticalSpan = 2;

        instructions.setLayoutData(insLayout);
        
        
        // create the table here - it will be on the left
        createTable(parmsComposite);
        // Replaces the FILL_BOTH data set inside createTable with a fixed 340 by 100 size hint.
        GridData data = new GridData();
        data.heightHint = 100;
        data.widthHint = 340;
        table.setLayoutData(data);
        // A selection updates the button states; a default selection on a row, such as a
        // double-click, opens the edit dialog through widgetDefaultSelected.
        table.addSelectionListener(this);
        table.addKeyListener(this);
       

        // Create the buttons on the right hand side of the table
        Composite buttonContainer = new Composite(parmsComposite, SWT.NULL);
        GridLayout buttonLayout = new GridLayout();
        buttonLayout.verticalSpacing = 5;
        buttonLayout.marginHeight = 0;
        buttonContainer.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
        buttonContainer.setLayout(buttonLayout);
        buttonContainer.setBackground(parent.getBackground());

        // Buttons get the flat style when the panel sits in an editor.
        boolean inEditor = StudioFunctions.isCompositeInEditor(this);

        addButton = new Button(buttonContainer, SWT.PUSH| (inEditor ? SWT.FLAT : 0));
        addButton.setText(HatsPlugin.getString("ADV_SETTINGS_ADD_BUTTON"));
        addButton.addSelectionListener(this);
        addButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        InfopopUtil.setHelp(addButton, "com.ibm.hats.doc.hats0127");

        editButton = new Button(buttonContainer, SWT.PUSH | (inEditor ? SWT.FLAT : 0));
        editButton.setText(HatsPlugin.getString("ADV_SETTINGS_EDIT_BUTTON"));
        // Edit and remove stay disabled until setButtonStates sees a selected row.
        editButton.setEnabled(false);
        editButton.addSelectionListener(this);
        editButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        InfopopUtil.setHelp(editButton, "com.ibm.hats.doc.hats0128");

        removeButton = new Button(buttonContainer, SWT.PUSH | (inEditor ? SWT.FLAT : 0));
        removeButton.setText(HatsPlugin.getString("ADV_SETTINGS_REMOVE_BUTTON"));
        removeButton.setEnabled(false);
        removeButton.addSelectionListener(this);
        removeButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        InfopopUtil.setHelp(removeButton, "com.ibm.hats.doc.hats0129");

        
        // Placing Connect Settings fields and Advanced Settings fields on the same panel

        Composite bottomComposite = new Composite (this, SWT.NONE);
        GridLayout bottomLayout = new GridLayout();
        bottomLayout.numColumns = 2;
        bottomComposite.setLayout(bottomLayout);
        bottomComposite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
        bottomComposite.setBackground(parent.getBackground());

        singleLogonCheck =  createCheckBox(bottomComposite, HatsPlugin.getString("CONN_SETTINGS_SINGLE_CONN"));
        singleLogonCheck.setBackground (parent.getBackground());
        GridData layoutData = new GridData();
        layoutData.horizontalSpan = 2;
        singleLogonCheck.setLayoutData(layoutData);
        singleLogonCheck.addSelectionListener(this);
        InfopopUtil.setHelp(singleLogonCheck, "com.ibm.hats.doc.hats2401");

        connectTimeoutCheck =  createCheckBox(bottomComposite, HatsPlugin.getString("CONN_SETTINGS_MIN_CONN"));
        connectTimeoutCheck.setBackground (parent.getBackground());
        connectTimeoutCheck.addSelectionListener(this);
        // The field starts empty and the modify listener is attached only afterwards, so no change
        // event fires before setConnection stores a connection.
        connectTimeoutSecs= createText(bottomComposite, "", 50, 1);
        connectTimeoutSecs.addModifyListener(this);
        connectTimeoutSecs.addVerifyListener(new IntegerVerifier(1, Integer.MAX_VALUE));
        InfopopUtil.setHelp(connectTimeoutCheck, "com.ibm.hats.doc.hats2402");
        InfopopUtil.setHelp(connectTimeoutSecs, "com.ibm.hats.doc.hats2402");

        disconnectTimeoutCheck =  createCheckBox(bottomComposite, HatsPlugin.getString("CONN_SETTINGS_MAX_CONN"));
        disconnectTimeoutCheck.setBackground (parent.getBackground());
        disconnectTimeoutCheck.addSelectionListener(this);
        disconnectTimeoutSecs = createText(bottomComposite, "", 50, 1);
        disconnectTimeoutSecs.addModifyListener(this);
        disconnectTimeoutSecs.addVerifyListener(new IntegerVerifier(1, Integer.MAX_VALUE));
        InfopopUtil.setHelp(disconnectTimeoutCheck, "com.ibm.hats.doc.hats2403");
        InfopopUtil.setHelp(disconnectTimeoutSecs, "com.ibm.hats.doc.hats2403");

        // DBCS user-defined character support
        Composite linkComposite = new Composite(bottomComposite, SWT.NONE);
        GridLayout cLayout = new GridLayout();
        cLayout.marginWidth = 0;
        cLayout.numColumns = 1;
        cLayout.makeColumnsEqualWidth = false;
        // The span comes from the outer layout's column count, which is 1, so the link takes one
        // of bottomComposite's two columns.
        data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = layout.numColumns;
        linkComposite.setLayout(cLayout);
        linkComposite.setLayoutData(data);
        linkComposite.setBackground(parent.getBackground());

        UDCLinkLabel = new Link(linkComposite, SWT.NONE);
        UDCLinkLabel.addSelectionListener(this);
        // The text is wrapped in an anchor so that clicking it raises a selection event handled in
        // widgetSelected.
        UDCLinkLabel.setText("<a>" + HatsPlugin.getString("ADV_SETTINGS_UDC_WIZARD_LINK") + "</a>");
        UDCLinkLabel.setBackground(parent.getBackground());
        InfopopUtil.setHelp(UDCLinkLabel, "com.ibm.hats.doc.hats2460");

        // Repeated now that the children exist, since the override only colors the children
        // present when it is called.
        setBackground(parent.getBackground());
    }

    /**
     * Loads a connection into every control; the argument must not be null, since its HodConnSpec
     * is read at once.
     */
    public void setConnection(HodPoolSpec newConnection)
    {
        myConnection = newConnection;
        connSpec = myConnection.getHodConnSpec();
        luOrIDComposite.setConnection(newConnection);
        refreshParameterTable();
        
        singleLogonCheck.setSelection(connSpec.getSingleLogon());

        // A timeout of -1 means none: the box is cleared and the field shows 120 but is disabled.
        // The box is cleared before setText because setText fires modifyText, which then saves
        // getConnectTimeout(), still -1, rather than 120.
        if(connSpec.getConnectTimeout()==-1)
        {
            connectTimeoutCheck.setSelection(false);
            connectTimeoutSecs.setText("120");
            connectTimeoutSecs.setEnabled(false);
        }
        else
        {
            // Checking the box first means the modifyText run by setText saves back the same
            // timeout it shows.
            connectTimeoutCheck.setSelection(true);
            connectTimeoutSecs.setText(String.valueOf(connSpec.getConnectTimeout()));
        }

        // Same handling as the connect timeout, applied to the disconnect timeout and its field.
        if(connSpec.getDisconnectTimeout()==-1)
        {
            disconnectTimeoutCheck.setSelection(false);
            disconnectTimeoutSecs.setText("120");
            disconnectTimeoutSecs.setEnabled(false);
        }
        else
        {
            disconnectTimeoutCheck.setSelection(true);
            disconnectTimeoutSecs.setText(String.valueOf(connSpec.getDisconnectTimeout()));
        }
        // DBCS user-defined character support
        showUDCFields();
    }

    // show the UDC wizard link only for supported sessions with a DBCS code page
    private void showUDCFields() {
        // With no connection yet there is nothing to decide, and the link keeps its current
        // visibility.
        if (myConnection == null)
            return;
        String codepage = myConnection.getCodePage();
        // && binds tighter than ||, so this is session type "1", or type "2" with getWfEnabled
        // false; type "2" with it true hides the link.
        boolean isSupportSession = "1".equals(myConnection.getSessionType()) ||
        	      ("2".equals(myConnection.getSessionType())) && !myConnection.getWfEnabled();
        // The link shows only for a supported session whose code page is one of the ten listed;
        // any other code page, including null, hides it.
        boolean isDBCS = isSupportSession && ("930".equals(codepage) || "935".equals(codepage) ||
        	    "933".equals(codepage) || "937".equals(codepage) || "939".equals(codepage) ||
        	    "1364".equals(codepage) || "1371".equals(codepage) || "1388".equals(codepage) ||
        	    "1390".equals(codepage) || "1399".equals(codepage));
    	UDCLinkLabel.setVisible(isDBCS);
    }
    
    // refresh the table that holds the parameters used in the otherParameters field
    private void refreshParameterTable()
    {
    	// clear the table and all properties saved
        table.removeAll ();
        parameterList.clear();
        
        Enumeration e = connSpec.getOtherParameters().keys();
        while (e.hasMoreElements())
        {
            String parmKey = (String) e.nextElement();
            parameterList.addElement(parmKey);
        }

        // The field is replaced by the returned vector, so rows are created in the order
        // sortStringVector gives.
        parameterList = StudioFunctions.sortStringVector(parameterList);

        for (int i = 0; i < parameterList.size(); i++)
        {
            TableItem item = new TableItem(table, SWT.NULL);
            String key = (String) parameterList.elementAt(i);
            item.setText(0, key);
            // Column 1 holds the value, cast to String as it is read from the Properties.
            item.setText(1, (String)connSpec.getOtherParameters().get(key));
        }

        setButtonStates();
    }
    
 // build the parameters table
    private void createTable(Composite parent)
    {
        // MULTI lets several rows be selected for removal at once; FULL_SELECTION highlights whole
        // rows.
        table = new Table(parent, SWT.MULTI | SWT.FULL_SELECTION | SWT.BORDER | SWT.V_SCROLL);
        TableLayout layout = new TableLayout();

        TableColumn column1 = new TableColumn(table, SWT.NULL);
        column1.setText(HatsPlugin.getString("ADV_SETTINGS_NAME_COLUMN"));
        // The same weight object is added for both columns, so they share the table width equally.
        ColumnLayoutData cLayout = new ColumnWeightData(40, true);
        layout.addColumnData(cLayout);

        TableColumn column2 = new TableColumn(table, SWT.NULL);
        column2.setText(HatsPlugin.getString("ADV_SETTINGS_VALUE_COLUMN"));
        layout.addColumnData(cLayout);

        table.setLinesVisible(true);
        table.setHeaderVisible(true);
        table.setLayout(layout);

        GridData gridData = new GridData(GridData.FILL_BOTH);
        table.setLayoutData(gridData);
    }


    /**
     * Builds a single-line bordered field with the given width hint and column span.
     */
    private Text createText(Composite parent, String text, int width, int numCells) {
        Text textField =  new Text(parent, SWT.SINGLE | SWT.BORDER | SWT.H_SCROLL);
        textField.setText(text);
        GridData gridData = new GridData();
        gridData.widthHint = width;
        gridData.horizontalSpan = numCells;
        textField.setLayoutData(gridData);
        return textField;
    }
    
    /**
     * Default selection comes from the table, for example a double-click on a row, and opens the
     * edit dialog; editPressed returns at once if no row is selected.
     */
    public void widgetDefaultSelected (SelectionEvent e) {
        editPressed();
    }

    public HodPoolSpec getConnection()
    {
        return myConnection;
    }

    /**
     * Dispatches on the event source; the sources not matched by the earlier branches are the
     * three check boxes, handled by the final branch.
     */
    public void widgetSelected(SelectionEvent e)
    {
        if (e.getSource() == addButton)
        {
            addPressed();
        }
        else if (e.getSource() == editButton)
        {
            editPressed();
        }
        else if (e.getSource() == removeButton)
        {
            removePressed();
        }
        else if (e.getSource() == table)
        {
            setButtonStates();
        }
        // DBCS user-defined character setup
        else if (e.getSource() == UDCLinkLabel) {
        	String codepage = myConnection.getCodePage();
            // Unlike showUDCFields, the flag passed to the wizard is true only for session type
            // "1" with getEnhanced true.
            boolean isDBCS = "1".equals(myConnection.getSessionType()) && myConnection.getEnhanced();
            SetupUDCWizard wizard = new SetupUDCWizard(project, isDBCS, codepage);
            HWizardDialog dialog = new HWizardDialog(getShell(), wizard, true);
            if (dialog.open() == Window.OK) {
                SetupUDCWizard.UDCSettings settings = wizard.getUDCSettings();
                // The Properties returned by the spec is changed in place and then handed back
                // through setOtherParameters.
                Properties otherParameters = myConnection.getHodConnSpec().getOtherParameters();
                if (settings.isEnableMappingSupport()) {
                    otherParameters.put("UDC_SETTING", "UDC_ON");
                    // The chosen mapping table name becomes a path; for example "abc" gives
                    // "/udctransl/abc.gtt".
                    otherParameters.put("UDC_TABLE_SELECTION", "/udctransl/"  + settings.getSelectedMappingTable() + ".gtt");
                }
                else {
                    // Only the setting is switched off; an existing UDC_TABLE_SELECTION entry is
                    // left in the parameters.
                    otherParameters.put("UDC_SETTING", "UDC_OFF");
                }
                // Listeners are told before the parameters are written back and the table is
                // rebuilt.
                firePropertyChangeEvent(new PropertyChangeEvent(this, PROP_OTHER_PARAMETERS, null, null));
                myConnection.getHodConnSpec().setOtherParameters(otherParameters);
                refreshParameterTable();
            }
        }
        else
        {
            try
            {
                // All three settings are rewritten whichever box was clicked, and each timeout
                // field is enabled to match its box.
                myConnection.getHodConnSpec().setSingleLogon(singleLogonCheck.getSelection());
                connectTimeoutSecs.setEnabled(connectTimeoutCheck.getSelection());
                // getConnectTimeout gives -1 when the box is cleared or the field is empty.
                myConnection.getHodConnSpec().setConnectTimeout(getConnectTimeout());

                disconnectTimeoutSecs.setEnabled(disconnectTimeoutCheck.getSelection());
                myConnection.getHodConnSpec().setDisconnectTimeout(getDisconnectTimeout());

                firePropertyChangeEvent(new PropertyChangeEvent(this, PROP_EXTRA_PARMS, myConnection, myConnection));
            }
            catch (Exception ex)
            {
                // A failure, such as parseInt rejecting the field text, is printed, and the event
                // below it is not fired.
                ex.printStackTrace();
            }
        }
    }


    // project context passed to the UDC setup wizard
    public void setProject(IProject proj)
    {
        project = proj;
    }

    public void keyPressed(KeyEvent e)
    {
        // The Delete key removes rows only while the remove button is enabled, which
        // setButtonStates allows with at least one row selected.
        if (removeButton.isEnabled() && e.character == SWT.DEL)
            removePressed();
    }

    public void keyReleased(KeyEvent e)
    {
    }

    /**
     * Asks for a name and value, confirms before replacing a row with the same name, then saves
     * the pair and rebuilds the table; the rebuild also runs when the dialog is cancelled.
     */
    private void addPressed()
    {
        ParameterDialog dialog = new ParameterDialog(getShell(), HatsPlugin.getString("ADV_SETTINGS_ADD_PARAMETER_TITLE"));
        TableItem item = null;
        if (dialog.open() == Window.OK)
        {
            String parameter = dialog.getName();

            int index = 0;
            boolean found = false;

            // Linear search of the name column; the loop stops at the first exact, case-sensitive
            // match.
            for (int j = 0; j <table.getItemCount() && !found; j++) {
                TableItem t = table.getItem(j);
                if (t.getText(0).equals(parameter)) {
                    found = true;
                    index = j;
                }
            }
            if (found) {
                Shell shell = HatsPlugin.getPluginWorkbench ().getActiveWorkbenchWindow ().getShell ();
                item = table.getItem(index);
                MessageDialog msgDialog = new MessageDialog(shell,
                        HatsPlugin.getString("standardDialogTitle"), null, 
                        HatsPlugin.getString("Overwrite_file", item.getText (0)), MessageDialog.QUESTION,
                        new String[] {IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL},
                        0);
                msgDialog.open ();
                // Return code 1 is the second button, No, which drops the change; 0 is Yes.
                int rc = msgDialog.getReturnCode ();
                if (rc == 1)
                    item = null;
            }
            else // we are not appending
                item = new TableItem(table, SWT.NULL);
            // add the value to the table
            if (item != null)
            {
                // The new row only marks that a save should happen; the spec receives a Properties
                // holding just the entered name and value, and refreshParameterTable rebuilds all
                // rows from the spec.
                Properties newParameters = new Properties();
                newParameters.put(dialog.getName(), dialog.getValue());
                connSpec.setOtherParameters(newParameters);
                firePropertyChangeEvent(new PropertyChangeEvent(this,
                        PROP_OTHER_PARAMETERS, null, null));
            }
        }
        refreshParameterTable();
        setButtonStates();
    }

    /**
     * Edits the selected row through the dialog, handling a renamed key and a rename onto an
     * existing name before saving and rebuilding the table.
     */
    private void editPressed()
    {
        int selected = table.getSelectionIndex();
        if (selected < 0)
            return;

        // Edit is enabled only when exactly one row is selected, but a double-click on the table
        // also reaches this method through widgetDefaultSelected, possibly with no row selected.
        TableItem item = table.getItem(table.getSelectionIndex());

        String prevName = item.getText(0);

        ParameterDialog dialog = new ParameterDialog(getShell(), HatsPlugin.getString("ADV_SETTINGS_EDIT_PARAMETER_TITLE"), item.getText(0), item.getText(1));
        if (dialog.open() == Window.OK)
        {
            // the user pressed ok
            String currentName = dialog.getName();

            // index stays at the selected row unless the new name matches another row.
            int index = selected;

            // the name of the key may have changed
            if (!currentName.equals(prevName))
            {
                // Only reached when the name changed; the search looks for a row already using the
                // new name.
                boolean found = false;
                // modified name and also a key
                // determine if the key exists prior to altering it.
                int row = table.getItemCount();
                for (int j = 0; j < row && !found; j++)
                {
                    TableItem t = table.getItem(j);
                    if (t.getText(0).equals(currentName))
                    {
                        found = true;

                        index = j;
                    }
                }
                // An unused new name is a plain rename, so the old key is dropped before the new
                // pair is saved.
                if (!found)
                {
                    // the user changed the key name just remove the prevName
                    connSpec.removeParameter(prevName);
                }
            }
            // if the user selected a name that will replace another value prompt whether this is correct
            if (index != selected)
            {
                // user wants to replace this name find if it is used if so remove the proper value with the item that is in the grid
                Shell shell = HatsPlugin.getPluginWorkbench ().getActiveWorkbenchWindow ().getShell ();
                // index differs from the selected row only when the new name belongs to another
                // row; for example renaming A to an existing B prompts, and on Yes B gets the new
                // value while A's entry, not removed above, stays.
                item = table.getItem(index);
                MessageDialog msgDialog = new MessageDialog(shell,
                        HatsPlugin.getString("standardDialogTitle"), null, 
                        HatsPlugin.getString("Overwrite_file", item.getText (0)), MessageDialog.QUESTION,
                        new String[] {IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL},
                        0);
                msgDialog.open ();
                // As in addPressed, return code 1 is No and cancels the save.
                int rc = msgDialog.getReturnCode ();
                if (rc == 1)
                    item = null;
            }

            // the user did not decline the overwrite
            if (item != null)
            {
                // With the name unchanged or the overwrite accepted, the spec gets a Properties
                // holding just the edited pair.
                Properties newParameters = new Properties();
                newParameters.put(dialog.getName(), dialog.getValue());
                connSpec.setOtherParameters(newParameters);
                firePropertyChangeEvent(new PropertyChangeEvent(this, PROP_OTHER_PARAMETERS, null, null));
            }
       }
       // Runs whether or not the dialog was confirmed, so the rows reflect the spec after every
       // edit attempt.
       refreshParameterTable();
       setButtonStates();
    }


    /**
     * Removes each selected parameter from the spec and its row from the table, then fires one
     * change event for the whole batch.
     */
    private void removePressed()
    {
        int numSelected = table.getSelectionCount();
        int[] index = table.getSelectionIndices();
        if (numSelected > 0)
        {
            // Walks the saved indices from the last one, so when they are in ascending order
            // removing a row does not shift the rows still to be removed.
            for (int i = numSelected - 1; i > -1; i--)
            {
                TableItem item = table.getItem (index[i]);
                // The key comes from the row's name column before the row is deleted.
                connSpec.removeParameter(item.getText(0));
                table.remove(index[i]);
            }
            firePropertyChangeEvent(new PropertyChangeEvent(this, PROP_OTHER_PARAMETERS, null, null));
        }
        setButtonStates();
    }

    // enable the buttons appropriately based on the row(s) that are selected
    private void setButtonStates()
    {
        // None selected disables both buttons, one enables both, and two or more enable only
        // remove, since the edit dialog takes a single row.
        int numSelected = table.getSelectionCount();

        switch (numSelected)
        {
            case 0:
                editButton.setEnabled(false);
                removeButton.setEnabled(false);
                break;
            case 1:
                editButton.setEnabled(true);
                removeButton.setEnabled(true);
                break;
            default:
                editButton.setEnabled(false);
                removeButton.setEnabled(true);
                break;
        }
    }

    /**
     * Colors this panel and its direct Label and Composite children; Table is excluded because it
     * is itself a Composite.
     */
    public void setBackground(Color c)
    {
        super.setBackground(c);
        Control[] controls = getChildren();
        for (int i = 0; i < controls.length; i++)
        {
            if ((controls[i] instanceof Label) || ((controls[i] instanceof Composite) && !(controls[i] instanceof Table)))
                controls[i].setBackground(c);
        }
    }

    public void addPropertyChangeListener(IPropertyChangeListener l)
    {
        propChangeListeners.add(l);
    }

    public void removePropertyChangeListener(IPropertyChangeListener l)
    {
        propChangeListeners.remove(l);
    }

    private void firePropertyChangeEvent(PropertyChangeEvent e)
    {
        // Iterates over an array taken from the listener list, so the loop covers the listeners
        // present when the event fired.
        Object[] array = propChangeListeners.getListeners();
        for (int i = 0; i < array.length; i++)
            ((IPropertyChangeListener)array[i]).propertyChange(e);
    }

    /**
     * Events from the LUOrIDComposite are passed on unchanged, so their source stays that
     * composite.
     */
    public void propertyChange(PropertyChangeEvent event)
    {
        firePropertyChangeEvent(event);
    }

    public LUOrIDComposite getLUOrIDComposite()
    {
        return luOrIDComposite;
    }
    
    private Button createCheckBox(Composite parent, String text)
    {
        Button b =  new Button(parent, SWT.CHECK);
    	b.setText(text);
    	return b;
    }

    /**
     * Returns the field as an int when the box is checked and the field has text, otherwise -1;
     * for example checked with "30" gives 30, and cleared gives -1 whatever the text.
     */
    private int getConnectTimeout()
    {
        if (connectTimeoutCheck.getSelection() && connectTimeoutSecs.getText().length() > 0)
            return Integer.parseInt(connectTimeoutSecs.getText());
        else
            return -1;
    }

    /**
     * Same rule as getConnectTimeout, applied to the disconnect box and field.
     */
    private int getDisconnectTimeout()

   {
       if (disconnectTimeoutCheck.getSelection() && disconnectTimeoutSecs.getText().length() > 0)
           return Integer.parseInt(disconnectTimeoutSecs.getText());
       else
           return -1;
   }
    /**
     * Saves the edited timeout on each change, including one made by setText in setConnection, and
     * fires the extra parms event; an exception, such as parseInt rejecting the text, is printed
     * and the event is skipped.
     */
    public void modifyText(ModifyEvent event)
    {
        try
        {
                if (event.getSource()==connectTimeoutSecs)
                    myConnection.getHodConnSpec().setConnectTimeout(getConnectTimeout());
                else if (event.getSource()==disconnectTimeoutSecs)
                    myConnection.getHodConnSpec().setDisconnectTimeout(getDisconnectTimeout());
                firePropertyChangeEvent(new PropertyChangeEvent(this, PROP_EXTRA_PARMS, myConnection, myConnection));
         }
         catch (Exception e)
         {
             e.printStackTrace();
         }
     }

}
