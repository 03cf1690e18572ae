/*
 * Edits a Properties object that holds an "allowAll" key, chosen with two radio buttons, and one
 * entry per other key, shown as a row of a check table. setProperties has to run before any event
 * arrives, because the handlers read both properties and allowAll. A row is checked when its
 * stored boolean differs from allowAll. Switching the default rewrites only the "allowAll" key and
 * rebuilds the rows, so every check mark flips. Add, remove and check toggles write straight into
 * the same Properties object and then call the inherited firePropertyChangeEvent.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.URLOverrideDialog;
import com.ibm.hats.studio.misc.InfopopUtil;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * <p>
 * Edits the URL override permissions: an "allowAll" default plus a table of
 * parameters whose permission differs from that default.
 * </p>
 */
public class URLOverrideComposite extends BasePropertiesComposite implements
	SelectionListener, MouseListener
{
    private static final String Copyright = "© Copyright Example Vendor 2007, 2013."; //$NON-NLS-1$

    /**
     * Property name on the events that addPressed and removePressed fire, unlike the row and radio
     * events, which use the changed key.
     */
    private static final String PERMISSION_CHANGED = "permissionChanged"; //$NON-NLS-1$

    // Settings:
    private Button allowAllOption;

    private Button disallowAllOption;

    /**
     * Mirrors the "allowAll" property; refreshParameterTable and the check handler compare every
     * parameter against it.
     */
    private boolean allowAll;

    // Widgets and such:
    private Table exclusionsTable;

    // Model Details:
    private Vector parameterList = new Vector();

    private Button addButton;

    private Button removeButton;

    // Constants
    private static final int TABLE_WIDTH = 300;

    private static final int TABLE_HEIGHT = 200;

    /**
     * Column weights 25 and 75 give the permission column about a quarter of the table width and
     * the parameter column the rest.
     */
    private static final int COL_WEIGHT_PERMISSION = 25;

    private static final int COL_WEIGHT_PARAMETER = 75;

    public URLOverrideComposite(Composite parent, int style)
    {
	super(parent, style);

	// inEditor adds SWT.FLAT to the table and both push buttons.
	boolean inEditor = StudioFunctions.isCompositeInEditor(this);

	GridLayout layout = new GridLayout();
	layout.numColumns = 1;
	layout.verticalSpacing = 10;

	setLayout(layout);
	GridData gridData;

	Composite c = new Composite(this, SWT.NULL);
	gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	gridData.grabExcessHorizontalSpace = false;
	c.setLayoutData(gridData);

	layout = new GridLayout();
	layout.marginHeight = 0;
	layout.marginWidth = 0;
	layout.numColumns = 1;
	layout.makeColumnsEqualWidth = false;
	layout.verticalSpacing = 10;
	layout.horizontalSpacing = 10;
	c.setLayout(layout);
	c.setBackground(parent.getBackground());

	// Both options are created under the same "allowAll" name and differ only in the value, "true"
	// or "false".
	allowAllOption = createExclusiveOption(c, "allowAll", //$NON-NLS-1$
		HatsPlugin.getString("OVERRIDE_ALLOW_ALL"), "true"); //$NON-NLS-1$ //$NON-NLS-2$
	allowAllOption.addSelectionListener(this);
	allowAllOption.setBackground(parent.getBackground());
	InfopopUtil.setHelp(allowAllOption, "com.ibm.hats.doc.hats2741"); //$NON-NLS-1$

	disallowAllOption = createExclusiveOption(c, "allowAll", //$NON-NLS-1$
		HatsPlugin.getString("OVERRIDE_DISALLOW_ALL"), "false"); //$NON-NLS-1$ //$NON-NLS-2$
	disallowAllOption.addSelectionListener(this);
	disallowAllOption.setBackground(parent.getBackground());
	InfopopUtil.setHelp(disallowAllOption, "com.ibm.hats.doc.hats2742"); //$NON-NLS-1$

	// c is reassigned on the next statement, so this keeps the radio composite for the description
	// label.
	Composite radioComposite = c;

	// A text blurb describing the table:
	c = new Composite(this, SWT.NULL);
	gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	gridData.grabExcessHorizontalSpace = false;
	c.setLayoutData(gridData);

	// The label is parented to the radio composite, so it sits under the two options rather than
	// in the table row.
	Label label = new Label(radioComposite, SWT.WRAP | SWT.H_SCROLL);
	label.setText(HatsPlugin.getString("OVERRIDE_TABLE_DESCRIPTION")); //$NON-NLS-1$
	label.setBackground(parent.getBackground());
	gridData = new GridData(GridData.FILL_HORIZONTAL);
	label.setLayoutData(gridData);

	layout = new GridLayout();
	layout.marginWidth = 0;
	layout.numColumns = 3;
	layout.makeColumnsEqualWidth = false;
	layout.verticalSpacing = 4;
	layout.horizontalSpacing = 4;
	c.setLayout(layout);
	c.setBackground(parent.getBackground());

	// SWT.CHECK puts on each row the checkbox that encodes the permission difference, and
	// SWT.MULTI lets removePressed delete several rows at once.
	exclusionsTable = new Table(c, SWT.MULTI | SWT.CHECK | SWT.FULL_SELECTION
		| SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER
		| (inEditor ? SWT.FLAT : SWT.NULL));
	initTableLayout();
	exclusionsTable.addSelectionListener(this);
	GridData gridDataTable = new GridData(GridData.HORIZONTAL_ALIGN_FILL
		| GridData.VERTICAL_ALIGN_FILL);
	gridDataTable.heightHint = TABLE_HEIGHT;
	gridDataTable.widthHint = TABLE_WIDTH;
	gridDataTable.grabExcessHorizontalSpace = true;
	exclusionsTable.setLayoutData(gridDataTable);

	// Buttons to manage the list:
	Composite bc = new Composite(c, SWT.NULL);
	bc.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING
		| GridData.VERTICAL_ALIGN_BEGINNING));
	layout = new GridLayout();
	layout.marginHeight = 0;
	layout.numColumns = 1;
	bc.setLayout(layout);
	bc.setBackground(parent.getBackground());

	addButton = new Button(bc, SWT.PUSH | (inEditor ? SWT.FLAT : SWT.NULL));
	addButton.setText(HatsPlugin.getString("Add_action_button")); //$NON-NLS-1$
	addButton.addSelectionListener(this);
	addButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
	InfopopUtil.setHelp(addButton, "com.ibm.hats.doc.hats2743"); //$NON-NLS-1$

	removeButton = new Button(bc, SWT.PUSH | (inEditor ? SWT.FLAT : SWT.NULL));
	removeButton.setText(HatsPlugin.getString("Remove_action_button")); //$NON-NLS-1$
	removeButton.addSelectionListener(this);
	removeButton.setLayoutData(new GridData(
		GridData.HORIZONTAL_ALIGN_FILL));
	InfopopUtil.setHelp(removeButton, "com.ibm.hats.doc.hats2766"); //$NON-NLS-1$

	setBackground(parent.getBackground());
    }

    @Override
    public Properties getProperties()
    {
	return properties;
    }

    @Override
    public void setProperties(Properties newProperties)
    {
	// The given object is kept, not copied, so every later edit lands in it and getProperties
	// returns that same instance.
	properties = newProperties;
	if (properties == null)
	{
	    properties = new Properties();
	}

	String value = properties.getProperty("allowAll"); //$NON-NLS-1$

	// A missing or empty value becomes "false" and is written back, so the map holds the key from
	// then on.
	if (value == null || value.equals("")) //$NON-NLS-1$
	{
	    value = "false"; //$NON-NLS-1$
	    properties.setProperty("allowAll", "false"); //$NON-NLS-1$ //$NON-NLS-2$
	}
	// Only the exact string "true" selects allow-all; any other value selects disallow-all.
	if (value.equals("true")) //$NON-NLS-1$
	{
	    allowAllOption.setSelection(true);
	    allowAll = true;
	}
	else
	{
	    disallowAllOption.setSelection(true);
	    allowAll = false;
	}
	refreshParameterTable();
	setButtonStates();
    }

    private void initTableLayout()
    {
	TableLayout layout = new TableLayout();
	exclusionsTable.setLinesVisible(true);
	exclusionsTable.setHeaderVisible(true);
	exclusionsTable.setLayout(layout);
	TableColumn column1 = new TableColumn(exclusionsTable, SWT.NONE);
	column1.setText(HatsPlugin.getString("OVERRIDE_HEADER_PERMISSIONS")); //$NON-NLS-1$
	ColumnLayoutData column1Layout = new ColumnWeightData(
		COL_WEIGHT_PERMISSION, true);
	layout.addColumnData(column1Layout);
	TableColumn column2 = new TableColumn(exclusionsTable, SWT.NONE);
	column2.setText(HatsPlugin.getString("OVERRIDE_HEADER_PARAMS")); //$NON-NLS-1$
	ColumnLayoutData column2Layout = new ColumnWeightData(
		COL_WEIGHT_PARAMETER, true);
	layout.addColumnData(column2Layout);
    }

    /**
     * Rebuilds both the table and parameterList from the current properties on every call, so rows
     * always follow the map.
     */
    private void refreshParameterTable()
    {
	exclusionsTable.removeAll();
	parameterList.clear();
	Enumeration e = properties.keys();
	while (e.hasMoreElements())
	{
	    // The cast assumes every key is a String.
	    String parmKey = (String) e.nextElement();
	    // Skip the allowAll setting:
	    if (parmKey.equals("allowAll")) { //$NON-NLS-1$
		continue;
	    }
	    parameterList.addElement(parmKey);
	}
	// parameterList is replaced by the returned vector, and row i is built from its element i.
	parameterList = StudioFunctions.sortStringVector(parameterList);
	for (int i = 0; i < parameterList.size(); i++)
	{
	    TableItem item = new TableItem(exclusionsTable, SWT.NONE);
	    String key = (String) parameterList.elementAt(i);
	    // Column 1 holds the parameter name; column 0 carries only the checkbox.
	    item.setText(1, key);
	    String sValue = (String) properties.get(key);
	    // new Boolean gives true only for "true" in any case; null or any other text gives false.
	    // With allowAll true, a stored "false" yields a checked row and a stored "true" an
	    // unchecked one.
	    boolean bValue = new Boolean(sValue).booleanValue();
	    // Checked means the parameter's permission differs from allowAll
	    bValue = (bValue != allowAll);
	    item.setChecked(bValue);
	}
	setButtonStates();
    }

    @Override
    public void widgetSelected(SelectionEvent event)
    {
	// SWT also sends selection to the radio being deselected, so the new default is read from
	// allowAllOption's state rather than from the event source.
	if (event.getSource() == allowAllOption || event.getSource() == disallowAllOption)
	{
	    String key = "allowAll"; //$NON-NLS-1$
	    String value = "false"; //$NON-NLS-1$
	    if (allowAllOption.getSelection())
	    {
		allowAll = true;
		value = "true"; //$NON-NLS-1$
	    }
	    else
	    {
		allowAll = false;
	    }
	    // Parameter values are left as stored, so the refresh inverts every check. For example,
	    // "x"="true" is checked under disallow-all and becomes unchecked under allow-all.
	    properties.put(key, value);
	    firePropertyChangeEvent(new PropertyChangeEvent(event.getSource(),
		    key, null, null));

	    refreshParameterTable();

	}
	else if (event.getSource().equals(addButton))
	{
	    addPressed();
	}
	else if (event.getSource().equals(removeButton))
	{
	    removePressed();
	}
	else if (event.getSource().equals(exclusionsTable))
	{
	    try
	    {
		// Selecting a row without toggling its box also runs this, writing back the value its
		// current check state already implies.
		if (event.item instanceof TableItem)
		{
		    TableItem item = (TableItem) event.item;
		    boolean bValue = item.getChecked();
		    // Unchecked stores allowAll and checked stores its opposite; with allowAll false,
		    // checking a row stores "true".
		    if (!bValue)
		    {
			bValue = allowAll;
		    }
		    else
		    {
			bValue = !allowAll;
		    }
		    String sValue = (new Boolean(bValue)).toString();
		    properties.setProperty(item.getText(1), sValue);
		    firePropertyChangeEvent(new PropertyChangeEvent(event
			    .getSource(), item.getText(1), null, null));
		}
	    }
	    catch (Exception e)
	    {
		e.printStackTrace();
	    }
	}

	setButtonStates();
    }

    @Override
    public void widgetDefaultSelected(SelectionEvent event)
    {
	return;
    }

    /**
     * Clears every Button that is a direct child of this composite, then selects the given one.
     */
    private void setOption(Button option)
    {
	Control[] children = getChildren();
	for (int i = 0; i < children.length; i++)
	{
	    if (children[i] instanceof Button)
	    {
		((Button) children[i]).setSelection(false);
	    }
	}
	option.setSelection(true);
    }

    @Override
    public void setBackground(Color color)
    {
	// Only direct children are recolored; the nested composites took the parent background in the
	// constructor.
	super.setBackground(color);
	// change background for all labels and buttons
	Control[] controls = getChildren();
	for (int i = 0; i < controls.length; i++)
	{
	    if (controls[i] instanceof Label || controls[i] instanceof Button)
	    {
		controls[i].setBackground(color);
	    }
	}
    }

    public void mouseUp(MouseEvent e)
    {
	return;
    }

    public void mouseDown(MouseEvent e)
    {
	return;
    }

    /**
     * A double-click below the last row, where getItem finds no item, opens the add dialog; a
     * double-click on a row does nothing.
     */
    public void mouseDoubleClick(MouseEvent e)
    {
	if (e.getSource().equals(exclusionsTable))
	{
	    Point p = new Point(e.x, e.y);
	    TableItem item = exclusionsTable.getItem(p);
	    if (item == null)
	    {
		addPressed();
	    }
	}
    }

    private void addPressed()
    {
	URLOverrideDialog dialog = new URLOverrideDialog(getShell(),
	HatsPlugin.getString("ADV_SETTINGS_ADD_PARAMETER_TITLE")); //$NON-NLS-1$
	if (dialog.open() == Window.OK)
	{
	    String parameter = dialog.getName();
	    int index = 0;
	    boolean found = false;
	    // Searches the names in column 1 and stops at the first match.
	    for (int j = 0; (j < exclusionsTable.getItemCount()) && !found; j++)
	    {
		TableItem t = exclusionsTable.getItem(j);
		if (t.getText(1).equals(parameter))
		{
		    found = true;
		    index = j;
		}
	    }
	    // A new parameter is stored as the opposite of allowAll, so it appears checked. A name
	    // already in the table is left unchanged.
	    if (!found)
	    {
		String value = (new Boolean(!allowAll)).toString();

		properties.setProperty(parameter, value);
		refreshParameterTable();

		setButtonStates();
	    }

	    // Fires even when the name already existed, with the name as both old and new value.
	    firePropertyChangeEvent(new PropertyChangeEvent(this,
		    PERMISSION_CHANGED, parameter, parameter));

	}
    }

    private void removePressed()
    {
	int numSelected = exclusionsTable.getSelectionCount();
	int[] index = exclusionsTable.getSelectionIndices(); // save these so
	// we can delete
	// multiple lines
	// properly
	if (numSelected > 0)
	{
	    // Works from the last saved index back to the first: with indices [1, 3], row 3 goes
	    // first, so index 1 still names the intended row.
	    for (int i = numSelected - 1; i > -1; i--)
	    {
		TableItem item = exclusionsTable.getItem(index[i]);
		properties.remove(item.getText(1));
		exclusionsTable.remove(index[i]);
	    }
	}

	// Fires even when nothing was selected and nothing was removed.
	firePropertyChangeEvent(new PropertyChangeEvent(this,
		PERMISSION_CHANGED, null, null));

	setButtonStates();
    }

    protected void setButtonStates()
    {
	// Remove is enabled only while at least one row is selected; it runs after every handler.
	int numSelected = exclusionsTable.getSelectionCount();
	removeButton.setEnabled(numSelected != 0);
    }

}
