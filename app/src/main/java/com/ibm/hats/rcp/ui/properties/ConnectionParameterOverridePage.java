/*
 * Lets the user keep a list of connection parameter overrides for one application, each row
 * holding a name, a value and a check box that enables it. createContents builds the table and the
 * Add, Edit and Remove buttons and registers this page as the selection listener for all four;
 * loadUserPreferences then fills the table from the preference store. Clicks are routed to the add
 * dialog, handleEdit or the removal code, and each pass through widgetSelected ends with
 * setEnableStates, so Edit and Remove are enabled only while a row is selected. The table changes
 * only in memory until performOk writes every row back through saveUserPreferences.
 */
package com.ibm.hats.rcp.ui.properties;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.DefaultConnectionOverrides;
import com.ibm.hats.rcp.runtime.RcpApplication;
import com.ibm.hats.rcp.ui.RcpUiPlugin;
import com.ibm.hats.rcp.ui.RcpUiUtils;
import com.ibm.hats.rcp.ui.dialogs.AddParameterDialog;
import com.ibm.hats.runtime.ParameterOverride;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.dialogs.PropertyPage;

public class ConnectionParameterOverridePage extends PropertyPage implements SelectionListener
{
    private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013.";

    protected Table parameterTable;
    protected Button addButton;
    protected Button editButton;
    protected Button removeButton;

    public ConnectionParameterOverridePage()
    {
        noDefaultAndApplyButton();
    }

    protected Control createContents(Composite parent)
    {
        Composite c = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout(2, false);
        layout.verticalSpacing = 10;
        c.setLayout(layout);

        // parameter list
        parameterTable = new Table(c, SWT.FULL_SELECTION | SWT.BORDER | SWT.CHECK);
        parameterTable.setHeaderVisible(true);
        parameterTable.setLinesVisible(true);
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        data.heightHint = 200;
        parameterTable.setLayoutData(data);
        // Row clicks come back through widgetSelected, which matches no button but still runs
        // setEnableStates, so selecting a row enables Edit and Remove.
        parameterTable.addSelectionListener(this);

        TableColumn column = new TableColumn(parameterTable, SWT.NONE);
        column.setText(RcpUiPlugin.getString("COLUMN_PARAMETER")); //$NON-NLS-1$
        column.setWidth(150);
        column = new TableColumn(parameterTable, SWT.NONE);
        column.setText(RcpUiPlugin.getString("COLUMN_VALUE")); //$NON-NLS-1$
        column.setWidth(150);

        // action buttons
        Composite buttonComp = new Composite(c, SWT.NONE);
        layout = new GridLayout(1, false);
        layout.marginHeight = 0;
        buttonComp.setLayout(layout);
        buttonComp.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING));

        addButton = new Button(buttonComp, SWT.PUSH);
        addButton.setText(RcpUiPlugin.getString("BUTTON_ADD")); //$NON-NLS-1$
        addButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
        addButton.addSelectionListener(this);

        editButton = new Button(buttonComp, SWT.PUSH);
        editButton.setText(RcpUiPlugin.getString("BUTTON_EDIT")); //$NON-NLS-1$
        editButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
        editButton.addSelectionListener(this);

        removeButton = new Button(buttonComp, SWT.PUSH);
        removeButton.setText(RcpUiPlugin.getString("BUTTON_REMOVE")); //$NON-NLS-1$
        removeButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
        removeButton.addSelectionListener(this);

        loadUserPreferences();
        return c;
    }

    /* (non-Javadoc)
     * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetDefaultSelected(SelectionEvent e)
    {
        // A double-click or Enter on a table row opens the same edit dialog as the Edit button.
        if (e.getSource() == parameterTable)
        {
            handleEdit();
        }
    }

    /* (non-Javadoc)
     * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetSelected(SelectionEvent e)
    {
        boolean changed = false;
        if (e.getSource() == addButton)
        {
            // The dialog offers only names from getSuppportedParameters; the new row is appended,
            // selected and checked, so a freshly added override starts out enabled.
            AddParameterDialog dialog = new AddParameterDialog(getShell(), getSuppportedParameters());
            dialog.create();
            dialog.getShell().setText(RcpUiPlugin.getString("ADD_PARAMETER_TITLE")); //$NON-NLS-1$
            if (dialog.open() == Window.OK)
            {
                TableItem item = new TableItem(parameterTable, SWT.NONE);
                item.setText(new String[] { dialog.getName(), dialog.getValue() });
                parameterTable.select(parameterTable.getItemCount() - 1);
                item.setChecked(true);
                changed = true;
            }
        }
        else if (e.getSource() == editButton)
        {
            handleEdit();
        }
        else if (e.getSource() == removeButton)
        {
            // Only the first selected row is removed, and then the row above it is selected:
            // removing row 3 of 5 selects row 2. When row 0 is removed, select receives -1, which
            // SWT ignores as out of range, so nothing stays selected and the buttons are disabled.
            if (parameterTable.getItemCount() > 0 && parameterTable.getSelectionIndex() != -1)
            {
                String cl = parameterTable.getSelection()[0].getText(0);
                int index = parameterTable.getSelectionIndex();
                parameterTable.remove(index);
                if ((index - 1) <= parameterTable.getItemCount() - 1)
                {
                    parameterTable.select(index - 1);
                }
            }
        }

        // This runs after every event, including plain row selection and cancelled dialogs, so the
        // button states stay in step with the table.
        setEnableStates();
    }

    /**
     * Set the enable states for the edit and delete buttons based on the
     * current selection.
     */
    protected void setEnableStates()
    {
        if (parameterTable.getItemCount() == 0 || parameterTable.getSelectionIndex() == -1)
        {
            editButton.setEnabled(false);
            removeButton.setEnabled(false);
        }
        else
        {
            editButton.setEnabled(true);
            removeButton.setEnabled(true);
        }
    }

    /**
     * Handle an edit button pressed action.
     */
    protected boolean handleEdit()
    {
        boolean changed = false;
        // The dialog is pre-filled with the row's current name and value; the method returns true
        // only when the user confirms, and the row's check state is left as it was.
        if (parameterTable.getItemCount() > 0 && parameterTable.getSelectionIndex() != -1)
        {
            int index = parameterTable.getSelectionIndex();
            TableItem item = parameterTable.getItem(index);
            AddParameterDialog dialog = new AddParameterDialog(getShell(), getSuppportedParameters(), item.getText(0), item.getText(1));
            dialog.create();
            dialog.getShell().setText(RcpUiPlugin.getString("EDIT_PARAMETER_TITLE")); //$NON-NLS-1$
            if (dialog.open() == Window.OK)
            {
                item.setText(new String[] { dialog.getName(), dialog.getValue() });
                parameterTable.select(index);
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Load the user's preferences and materialize them in the UI
     */
    protected void loadUserPreferences()
    {
        // Clearing first means a reload replaces the rows instead of appending to them; with no
        // store, the table stays empty.
        parameterTable.removeAll();

        IPreferenceStore store = getPreferenceStore();
        if (store != null)
        {
            ParameterOverride[] overrides = RcpUiUtils.loadConnectionParameterOverrides(store);
            for (int i = 0; i < overrides.length; i++)
            {
                TableItem item = new TableItem(parameterTable, SWT.NONE);
                item.setText(new String[] { overrides[i].getName(), overrides[i].getValue() });
                item.setChecked(overrides[i].isEnabled());
            }
        }

        // The page never reports itself invalid, because any table content can be saved.
        setValid(true);
        setEnableStates();
    }

    /**
     * Handle defaults button click.
     */
    protected void performDefaults()
    {
        // This reloads what is already stored, discarding any unsaved changes made in the table.
        loadUserPreferences();
        super.performDefaults();
    }

    /**
     * Store the table's parameter overrides in the preference store.
     */
    protected void saveUserPreferences()
    {
        IPreferenceStore store = getPreferenceStore();
        if (store != null)
        {
            // Rows are saved in table order, including unchecked ones, so disabled overrides keep
            // their values and come back unchecked on the next load.
            ArrayList overrides = new ArrayList();
            for (int i = 0; i < parameterTable.getItemCount(); i++)
            {
                TableItem item = parameterTable.getItem(i);
                ParameterOverride p = new ParameterOverride(item.getText(0), item.getText(1), item.getChecked());
                overrides.add(p);
            }

            RcpUiUtils.storeConnectionParameterOverrides(store, (ParameterOverride[]) overrides.toArray(new ParameterOverride[overrides.size()]));
        }

    }

    /**
     * Handle OK button click.
     */
    public boolean performOk()
    {
        // The return value is always true, which lets the dialog close after saving.
        saveUserPreferences();
        return true;
    }

    /**
     * Overridden so we don't have to implement if we know nothing needs to be
     * done at this point.
     */
    protected void performApply()
    {
        super.performApply();
    }
    
    /**
     * Returns the sorted names of the connection parameters that may be
     * overridden.
     * 
     * @return the supported parameter names
     */
    protected String[] getSuppportedParameters()
    {
        // Collator ordering sorts the names by the current locale's rules, and the set drops
        // duplicate names.
        TreeSet set = new TreeSet(Collator.getInstance());
        
        // For any other kind of element the returned array is empty.
        if (getElement() instanceof RcpApplication)
        {
            RcpApplication rcpApp = (RcpApplication) getElement(); 
            Properties connectionOverrideSettings = rcpApp.getApplication().getDefaultSettings(DefaultConnectionOverrides.class.getName());
            
            // When allowAll is true, every name from getSupportedHodConnectionParamNames starts in
            // the set; otherwise the set starts empty and only keys set to true enter it.
            boolean allowAll = CommonFunctions.getSettingProperty_boolean(connectionOverrideSettings, "allowAll", false);  //$NON-NLS-1$
            Set hodParameters = CommonFunctions.getSupportedHodConnectionParamNames(true);
            if (allowAll)
                set.addAll(hodParameters);
            
            // Each setting key then adds or removes its own name. For example, with allowAll true,
            // supported names A, B and C, and settings B=false and D=true, the set ends as A, C
            // and D. The allowAll key itself is never added.
            for (Iterator it = connectionOverrideSettings.keySet().iterator(); it.hasNext();)
            {
                String name = (String) it.next();
                boolean value = CommonFunctions.getSettingProperty_boolean(connectionOverrideSettings, name, false); 
                if (!value)
                {
                    set.remove(name);
                }
                else if (value && !set.contains(name) && !"allowAll".equals(name)) //$NON-NLS-1$
                {
                    set.add(name);
                }
            }
            
            // Workstation id and LU name become overridable whenever the default host connection
            // takes them from a prompt, even if a setting removed them above.
            if (rcpApp.getApplication().getDefaultHostConnection().isWorkstationIDFromPrompt())
                set.add("workstationID");   //$NON-NLS-1$
            if (rcpApp.getApplication().getDefaultHostConnection().isLUNameFromPrompt())
                set.add("LUName");   //$NON-NLS-1$
        }
        
        return (String[]) set.toArray(new String[set.size()]); 
    }    
}
