package com.ibm.hats.studio.composites;

import com.ibm.hats.common.RestMappingHandler;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.RestfulMappingDialog;
import com.ibm.hats.studio.editors.RestfulServiceMappingEditor;
import com.ibm.hats.studio.misc.InfopopUtil;

import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * This class displays the RESTful service mappings. It contains a table of mappings and buttons for adding,
 * editing, removing and refreshing them.
 */
public class RestfulServiceMappingComposite extends Composite implements SelectionListener, MouseListener {

    private static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";

    // Preferred size of the table
    private static final int TABLE_WIDTH = 650;
    private static final int TABLE_HEIGHT = 200;

    /**
     * This is the property name carried by every change event this composite fires.
     */
    public final static String RESTFUL_ITEM_CHANGE = "RESTfulItemChange";
    private RestMappingHandler restMappingHandler;
    private RestfulServiceMappingEditor restfulServiceMappingEditor;
    private IProject project;

    // Composite widgets
    private Table table;
    private Button addButton, editButton, removeButton, refreshButton;

    private ListenerList propChangeListeners = new ListenerList(); // list of property change listeners

    // constructor which takes no project
    public RestfulServiceMappingComposite(Composite parent) {
        // Without a project, null is passed on to the mapping dialogs.
        this(parent, null);
    }

    // constructor which takes a project
    public RestfulServiceMappingComposite(Composite parent, IProject aProject) {
        super(parent, SWT.NONE);
        this.project = aProject;
        // Inside an editor the buttons are created flat to match the editor's look.
        boolean inEditor = StudioFunctions.isCompositeInEditor(this);

        try {
            GridLayout layout = new GridLayout();
            layout.numColumns = 1;
            setLayout(layout);
            setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
            // Make the composite match the background of the editor window.
            setBackground(parent.getBackground());

            // Create a composite for holding the table and its buttons
            Composite tempComposite = new Composite(this, SWT.NONE);
            GridData gridDataTemp = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
            gridDataTemp.grabExcessHorizontalSpace = false;
            tempComposite.setLayoutData(gridDataTemp);
            GridLayout tempLayout = new GridLayout();
            tempLayout.marginHeight = 0;
            tempLayout.marginWidth = 0;
            tempLayout.numColumns = 2;
            tempLayout.makeColumnsEqualWidth = false;
            tempLayout.verticalSpacing = 4;
            tempLayout.horizontalSpacing = 4;
            tempComposite.setLayout(tempLayout);
            tempComposite.setBackground(parent.getBackground());

            table = new Table(tempComposite, SWT.FULL_SELECTION | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
            table.addSelectionListener(this);
            table.addMouseListener(this);
            // The width and height hints give the table its preferred size of 650 by 200 pixels.
            // It can still grow horizontally because it grabs excess space.
            GridData gridDataTable = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
            gridDataTable.heightHint = TABLE_HEIGHT;
            gridDataTable.widthHint = TABLE_WIDTH;
            gridDataTable.grabExcessHorizontalSpace = true;
            table.setLayoutData(gridDataTable);

            initTableLayout(); // initialize the table layout

            // Create a composite for holding the buttons
            Composite buttonComposite = new Composite(tempComposite, SWT.NONE);
            buttonComposite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING
                    | GridData.VERTICAL_ALIGN_BEGINNING));
            GridLayout buttonLayout = new GridLayout();
            buttonLayout.verticalSpacing = 5;
            buttonLayout.marginHeight = 0;
            buttonLayout.numColumns = 1;
            buttonLayout.verticalSpacing = 4;
            buttonComposite.setLayout(buttonLayout);
            buttonComposite.setBackground(parent.getBackground());

            // Create the Add, Edit, and Remove buttons
            addButton = new Button(buttonComposite, SWT.PUSH | (inEditor ? SWT.FLAT : 0));
            addButton.setText(HatsPlugin.getString("Add_action_button"));
            addButton.addSelectionListener(this);
            addButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
            InfopopUtil.setHelp(addButton, "com.ibm.hats.doc.hats5510");
            // Add and Refresh start enabled. Edit and Remove start disabled because no row is
            // selected yet.
            addButton.setEnabled(true);

            editButton = new Button(buttonComposite, SWT.PUSH | (inEditor ? SWT.FLAT : 0));
            editButton.setText(HatsPlugin.getString("Edit_action_button"));
            editButton.addSelectionListener(this);
            editButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
            InfopopUtil.setHelp(editButton, "com.ibm.hats.doc.hats5511");
            editButton.setEnabled(false);

            removeButton = new Button(buttonComposite, SWT.PUSH | (inEditor ? SWT.FLAT : 0));
            removeButton.setText(HatsPlugin.getString("Remove_action_button"));
            removeButton.addSelectionListener(this);
            removeButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
            InfopopUtil.setHelp(removeButton, "com.ibm.hats.doc.hats5512");
            removeButton.setEnabled(false);

            // Add an empty label for spacing
            createLabel(buttonComposite, "");

            // Create the Refresh button
            refreshButton = new Button(buttonComposite, SWT.PUSH | (inEditor ? SWT.FLAT : 0));
            refreshButton.setText(HatsPlugin.getString("Refresh_action_button2"));
            refreshButton.addSelectionListener(this);
            refreshButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
            InfopopUtil.setHelp(refreshButton, "com.ibm.hats.doc.hats5513");
            refreshButton.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setBackground(parent.getBackground());

    }

    /**
     * Initialize the layout of the table.
     */
    private void initTableLayout() {
        try {
            TableLayout layout = new TableLayout();
            table.setLinesVisible(true);
            table.setHeaderVisible(true);
            table.setLayout(layout);

            // The TableLayout assigns column widths from the added column data in the order the
            // columns are created.
            TableColumn column1 = new TableColumn(table, SWT.NULL);
            column1.setText(HatsPlugin.getString("Class Name"));
            // Column weights are 100, 100, 80 and 150, out of 430 in total. Description gets about
            // 150/430, or 35% of the width, and HTTP Method about 19%. The column order must match
            // the setText indices 0 to 3 used when rows are filled.
            ColumnLayoutData cLayout = new ColumnWeightData(100, true);
            layout.addColumnData(cLayout);

            TableColumn column2 = new TableColumn(table, SWT.NULL);
            column2.setText(HatsPlugin.getString("URI Suffix"));
            cLayout = new ColumnWeightData(100, true);
            layout.addColumnData(cLayout);

            TableColumn column3 = new TableColumn(table, SWT.NULL);
            column3.setText(HatsPlugin.getString("HTTP Method"));
            cLayout = new ColumnWeightData(80, true);
            layout.addColumnData(cLayout);

            TableColumn column4 = new TableColumn(table, SWT.NULL);
            column4.setText(HatsPlugin.getString("Description"));
            cLayout = new ColumnWeightData(150, true);
            layout.addColumnData(cLayout);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set the editor for this composite
     * 
     * @param editor the editor to use
     */
    public void setEditor(RestfulServiceMappingEditor editor) {
        restfulServiceMappingEditor = editor;
    }

    // Property change methods for keeping track of changes

    /**
     * Register an IPropertyChangeListener. Such listeners are notified whenever a mapping item changes.
     * 
     * @param l the listener
     */
    public void addPropertyChangeListener(IPropertyChangeListener l) {
        propChangeListeners.add(l);
    }

    /**
     * Remove an IPropertyChangeListener.
     * 
     * @param l the listener
     */
    public void removePropertyChangeListener(IPropertyChangeListener l) {
        propChangeListeners.remove(l);
    }

    /**
     * Send out a notification of a property change.
     * 
     * @param e the event to pass on to the listeners.
     */
    private void firePropertyChangeEvent(PropertyChangeEvent e) {
        // A snapshot array is iterated, so a listener may add or remove listeners during
        // notification without disturbing this loop.
        Object[] array = propChangeListeners.getListeners();
        for (int i = 0; i < array.length; i++) {
            ((IPropertyChangeListener) array[i]).propertyChange(e);
        }
    }

    /**
     * Widget selected, dispatch to the pressed button or update the button states for a table selection
     * 
     * @param event the selection event
     */
    public void widgetSelected(SelectionEvent event) {
        if (event.getSource() == addButton) {
            addPressed();
        } else if (event.getSource() == editButton) {
            editPressed();
        } else if (event.getSource() == removeButton) {
            removePressed();
        } else if (event.getSource() == refreshButton) {
            refreshPressed();
        } else if (event.getSource() == table) {
            // selected a different row, set the buttons states accordingly
            setButtonStates();
        }
    }

    public void widgetDefaultSelected(SelectionEvent e) {
    }

    /**
     * Control the enablement of the edit and remove buttons. The add button is always active. The other two controls
     * require that one row in the table must be selected.
     */
    private void setButtonStates() {
        // A return value of -1 means nothing is selected.
        int row = table.getSelectionIndex();
        if (row < 0) {
            editButton.setEnabled(false);
            removeButton.setEnabled(false);
        } else {
            editButton.setEnabled(true);
            removeButton.setEnabled(true);
        }
    }

    // Mouse Up (Unimplemented)
    public void mouseUp(MouseEvent e) {
    }

    // Mouse Down (Unimplemented)
    public void mouseDown(MouseEvent e) {
    }

    // Double Mouse Click: edit the clicked row, otherwise add a new one
    public void mouseDoubleClick(MouseEvent e) {
        // A double-click on an existing row edits that row. A double-click on empty table space,
        // or from any other source, opens the Add dialog instead.
        if (e.getSource().equals(table) && table.getItem(new Point(e.x, e.y)) != null) {
            editPressed();
        } else {
            addPressed();
        }
    }

    // Add Button Press
    private void addPressed() {
        RestfulMappingDialog restDialog = new RestfulMappingDialog(getShell(), project, restMappingHandler,
                "", "", "", "");
        if (restDialog.open() == Dialog.OK) {
            TableItem item = new TableItem(table, SWT.NONE);
            item.setText(0, restDialog.getClassData());
            item.setText(1, restDialog.getUrlData());
            item.setText(2, restDialog.getMethodData());
            item.setText(3, restDialog.getDescriptionData());
            // The new Service is appended to the map just as the new TableItem is appended to the
            // table, which keeps row i and map entry i referring to the same mapping.
            RestMappingHandler.Service s = restMappingHandler.new Service();
            s.name = restDialog.getClassData();
            s.uri = restDialog.getUrlData();
            s.httpMethod = restDialog.getMethodData();
            s.desc = restDialog.getDescriptionData();
            restMappingHandler.getRestMap().add(s);

            // Old and new values are null, so listeners only learn that some mapping changed, not
            // which one. They must re-read the handler to see the change.
            firePropertyChangeEvent(new PropertyChangeEvent(this, RESTFUL_ITEM_CHANGE, null, null));
            // Adding a row does not change the current selection, so this keeps the Edit and
            // Remove states matching whatever row is still selected.
            setButtonStates();
        }
    }

    // Refresh button press
    private void refreshPressed() {
        // The rows are cleared before the editor reloads, and the editor then refreshes the view.
        // This needs setEditor to have been called first.
        table.removeAll();
        restfulServiceMappingEditor.loadRestMapping();
        restfulServiceMappingEditor.refreshView();
    }

    // Edit button press
    private void editPressed() {
        int row = table.getSelectionIndex();
        // Table rows and the handler's rest map are kept index-aligned, so the selected row number
        // also addresses the matching Service in the map. Callers reach this only with a row
        // selected: the Edit button is enabled only then, and a double-click lands here only when
        // it hits an item.
        TableItem item = table.getItem(row);
        RestMappingHandler.Service s = (RestMappingHandler.Service) restMappingHandler.getRestMap().get(row);
        RestfulMappingDialog restDialog = new RestfulMappingDialog(getShell(), project, restMappingHandler, item
                .getText(0), item.getText(1), item.getText(2), item.getText(3));
        if (restDialog.open() == Dialog.OK) {
            item.setText(0, restDialog.getClassData());
            item.setText(1, restDialog.getUrlData());
            item.setText(2, restDialog.getMethodData());
            item.setText(3, restDialog.getDescriptionData());
            s.name = restDialog.getClassData();
            s.uri = restDialog.getUrlData();
            s.httpMethod = restDialog.getMethodData();
            s.desc = restDialog.getDescriptionData();
            // s is already the object held at this index, so the set stores the same element again
            // after its fields were updated in place.
            restMappingHandler.getRestMap().set(row, s);

            firePropertyChangeEvent(new PropertyChangeEvent(this, RESTFUL_ITEM_CHANGE, null, null));
            setButtonStates();
        }
    }

    // Remove button press
    private void removePressed() {
        int row = table.getSelectionIndex();
        if (row > -1) {
            table.remove(row);
            // The map entry is removed at the same index as the table row, so later rows shift
            // down together in both and stay aligned.
            restMappingHandler.getRestMap().remove(row);
            firePropertyChangeEvent(new PropertyChangeEvent(this, RESTFUL_ITEM_CHANGE, null, null));
        }
        // After a removal the table may have no selection left, which disables Edit and Remove
        // again.
        setButtonStates();
    }

    @Override
    public void setEnabled(boolean b) {
        super.setEnabled(b);
    }

    /**
     * Set the given RESTful mapping handler's rest map into the table.
     * 
     * @param restMapping the mapping handler whose services fill the table
     */
    public void setRestfulMapping(RestMappingHandler restMapping) {
        // This handler backs addPressed, editPressed and removePressed, so it must be set before
        // any button is used. Every row is rebuilt from the map in map order, which sets up the
        // row-to-entry alignment.
        restMappingHandler = restMapping;
        Vector restMap = restMappingHandler.getRestMap();
        table.removeAll();
        for (int i = 0; i < restMap.size(); i++) {
            TableItem item = new TableItem(table, SWT.NONE);
            RestMappingHandler.Service s = (RestMappingHandler.Service) restMap.get(i);
            item.setText(0, s.name);
            item.setText(1, s.uri);
            item.setText(2, s.httpMethod);
            item.setText(3, s.desc);
        }
        // The selection is lost by removeAll, so Edit and Remove end up disabled here.
        setButtonStates();
    }

    // Create a label and return the control for it
    private Label createLabel(Composite parent, String text) {
        Label label = new Label(parent, SWT.HORIZONTAL);
        label.setText(text);
        return label;
    }
}
