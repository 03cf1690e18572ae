/*
 * Shows a portlet's receive properties in a two-column table of name and variable name, with Add,
 * Edit and Remove buttons beside it. Each row keeps its ReceiveProperty object as item data.
 * setReceivePropertySet loads rows from a set, and getReceivePropertySet builds a new set from
 * those objects in row order. Add and Edit open a ReceivePropertyWizard and change a row only when
 * the dialog ends with OK. Remove deletes the selected row and, when an event controller has been
 * set, also removes the event of that name from it. Each change fires a property change event
 * through the inherited firePropertyChangeEvent.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.portlet.pb.ReceiveProperty;
import com.ibm.hats.portlet.pb.ReceivePropertySet;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.wizards.ReceivePropertyWizard;
import com.ibm.hats.wtp.J2eeUtils;
import com.ibm.hats.wtp.operations.PortletEventController;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

public class PortletSettingsComposite extends BasePropertiesComposite {

    public static final String Copyright = "\u00a9 Copyright Example Software Ltd. 2007, 2013.";

    protected ReceivePropertyComposite receivePropertyComposite;

    protected IProject project;

    /**
     * Read by the inner composite's constructor, so it has to be assigned before that composite is
     * built.
     */
    protected String jsrVersion;

    /**
     * May stay null; Remove then only drops the row, and the wizards receive null.
     */
    private PortletEventController eventController;

    /**
     * Creates an instance of PortletSettingsComposite
     * 
     * @param parent
     *            the parent Composite
     * @param project
     *            the associated project
     */
    public PortletSettingsComposite(Composite parent, IProject project) {
        super(parent, SWT.NONE);
        this.project = project;
        // Has to come before ReceivePropertyComposite is created below, since that constructor
        // calls startsWith on this value.
        this.jsrVersion = J2eeUtils.getJsrPortletVersion(project);
        setBackground(parent.getBackground());

        GridLayout layout = new GridLayout();
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        this.setLayout(layout);
        // Asks a GridLayout parent for all spare space in both directions.
        this.setLayoutData(new GridData(GridData.FILL_BOTH));        

        receivePropertyComposite = new ReceivePropertyComposite(this);
        receivePropertyComposite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
        receivePropertyComposite.setBackground(getBackground());

    }

    /**
     * Sets the receive properties displayed in this composite.
     * 
     * @param set
     *            the reference to the receive properties
     */
    public void setReceivePropertySet(ReceivePropertySet set) {
        // Replaces every row; see setProperties.
        receivePropertyComposite.setProperties(set);
    }

    /**
     * Gets up-to-date receive properties from this composite.
     * 
     * @return the reference to the receive properties
     */
    public ReceivePropertySet getReceivePropertySet() {
        // Returns a new set on each call, built from the row data.
        return receivePropertyComposite.getProperties();
    }

    /**
     * Inner, non-static class: the button handlers read project and eventController from the
     * enclosing instance when they run, so a controller set after construction is still used.
     */
    class ReceivePropertyComposite extends Composite {

        protected Table table;

        protected Button add;

        protected Button remove;

        protected Button edit;

        public ReceivePropertyComposite(Composite parent) {
            super(parent, SWT.NONE);
            this.setLayout(new GridLayout(2, false));

            Label label = new Label(this, SWT.LEFT);
            GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
            gridData.horizontalSpan = 2;
            label.setLayoutData(gridData);
            // A version starting with "1." gets the plain description; any other version gets the
            // event-based one.
            if (jsrVersion.startsWith("1.")) {
                label.setText(HatsPlugin.getString("PROPERTY_TABLE_DESC"));
            } else {
                label.setText(HatsPlugin.getString("PROPERTY_TABLE_DESC_EVENT"));
            }
            label.setBackground(parent.getBackground());

            // MULTI lets several rows be selected, but Edit and Remove act only on the row
            // returned by getSelectionIndex.
            table = new Table(this, SWT.MULTI | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION);
            gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
            // The preferred size is 350 by 200 pixels, and grabExcessHorizontalSpace lets the
            // table grow wider.
            gridData.heightHint = 200;
            gridData.widthHint = 350;
            gridData.grabExcessHorizontalSpace = true;
            table.setLayoutData(gridData);
            initTableLayout();

            Composite buttonComposite = new Composite(this, SWT.NONE);
            buttonComposite.setLayout(new GridLayout());
            buttonComposite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
            buttonComposite.setBackground(parent.getBackground());

            add = new Button(buttonComposite, SWT.PUSH);
            add.setText(HatsPlugin.getString("Add_action_button"));
            add.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
            add.addSelectionListener(new SelectionAdapter() {
                public void widgetSelected(SelectionEvent event) {
                    // The controller is passed as it stands when the button is pressed, which may
                    // be null.
                    ReceivePropertyWizard wizard = new ReceivePropertyWizard(project,
                            eventController);
                    WizardDialog wizardDlg = new WizardDialog(getShell(), wizard);
                    if (wizardDlg.open() == Window.OK) {
                        ReceiveProperty property = wizard.getProperty();
                        // The second argument is a style, not an index, so the new row is appended
                        // after the existing ones.
                        TableItem item = new TableItem(table, 0);
                        item.setText(0, property.getName());
                        item.setText(1, property.getVarName());
                        item.setData(property);
                        // Inside the adapter, this is the listener object, so the event source is
                        // that adapter, not the composite; the empty name and values only signal
                        // that something changed.
                        firePropertyChangeEvent(new PropertyChangeEvent(this, "", "", "")); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                }
            });

            edit = new Button(buttonComposite, SWT.PUSH);
            edit.setText(HatsPlugin.getString("Edit_action_button"));
            edit.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
            edit.addSelectionListener(new SelectionAdapter() {
                public void widgetSelected(SelectionEvent event) {
                    int index = table.getSelectionIndex();
                    // With nothing selected there is nothing to edit.
                    if (index == -1) {
                        return;
                    }
                    TableItem item = table.getItem(index);
                    ReceiveProperty property = (ReceiveProperty) item.getData();
                    // The wizard starts from the row's current property.
                    ReceivePropertyWizard wizard = new ReceivePropertyWizard(property, project, eventController);
                    WizardDialog wizardDlg = new WizardDialog(getShell(), wizard);
                    if (wizardDlg.open() == Window.OK) {
                        property = wizard.getProperty();
                        item.setText(0, property.getName());
                        item.setText(1, property.getVarName());
                        // Stores whatever object the wizard returns, so getProperties picks up the
                        // edited values.
                        item.setData(property);
                        firePropertyChangeEvent(new PropertyChangeEvent(this, "", "", "")); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                }
            });

            remove = new Button(buttonComposite, SWT.PUSH);
            remove.setText(HatsPlugin.getString("Remove_action_button"));
            remove.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
            remove.addSelectionListener(new SelectionAdapter() {
                public void widgetSelected(SelectionEvent event) {
                    int index = table.getSelectionIndex();
                    if (index > -1) {
                    	// Without a controller the row is still removed; only the event
                    	// bookkeeping is skipped.
                    	if (eventController != null) {
                    		TableItem item = table.getItem(table.getSelectionIndex());
                    		ReceiveProperty property = (ReceiveProperty) item.getData();
                        	// Events are keyed by the property name shown in the first column.
                        	eventController.removeEvent(property.getName());
                    	}    
                        // The row is removed only after its data has been read above.
                        table.remove(table.getSelectionIndex());
                        firePropertyChangeEvent(new PropertyChangeEvent(this, "", "", "")); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                }
            });
            
            // Uses the same version test as the description label, so the label and the help
            // topics stay in step.
            if (jsrVersion.startsWith("1.")) {
            	InfopopUtil.setHelp(add, "com.ibm.hats.doc.hats4753");
            	InfopopUtil.setHelp(edit, "com.ibm.hats.doc.hats4754");
            	InfopopUtil.setHelp(remove, "com.ibm.hats.doc.hats4755");
            } else {
            	InfopopUtil.setHelp(add, "com.ibm.hats.doc.hats4778");
            	InfopopUtil.setHelp(edit, "com.ibm.hats.doc.hats4779");
            	InfopopUtil.setHelp(remove, "com.ibm.hats.doc.hats4780");
            }
        }

        private void initTableLayout() {
            TableLayout layout = new TableLayout();
            table.setLinesVisible(true);
            table.setHeaderVisible(true);
            table.setLayout(layout);

            // Creates the name column
            TableColumn column1 = new TableColumn(table, SWT.NULL);
            column1.setText(HatsPlugin.getString("PROPERTY_TABLE_COL_NAME"));
            // Both columns get weight 120 and can be resized, so they split the table width
            // evenly.
            ColumnLayoutData cld1 = new ColumnWeightData(120, true);
            layout.addColumnData(cld1);

            // Creates the var name column
            TableColumn column2 = new TableColumn(table, SWT.NULL);
            column2.setText(HatsPlugin.getString("PROPERTY_TABLE_COL_VAR_NAME"));
            ColumnLayoutData cld3 = new ColumnWeightData(120, true);
            layout.addColumnData(cld3);
        }

        public void setProperties(ReceivePropertySet set) {
            // Clears the table first, so a repeated call replaces the rows instead of adding to
            // them; set must not be null, because size() is called on it.
            table.removeAll();
            int size = set.size();
            for (int i = 0; i < size; i++) {
                ReceiveProperty property = set.getProperty(i);
                // Each row holds its property object as data, which getProperties reads back.
                TableItem item = new TableItem(table, SWT.NULL);
                item.setText(0, property.getName());
                item.setText(1, property.getVarName());
                item.setData(property);
            }
        }

        public ReceivePropertySet getProperties() {
            ReceivePropertySet set = new ReceivePropertySet();
            // Row order becomes set order, so a row added through Add ends up last.
            for (int i = 0; i < table.getItemCount(); i++) {
                ReceiveProperty property = (ReceiveProperty) table.getItem(i).getData();
                set.add(property);
            }
            return set;
        }

    }

    public void setPortletEventController(PortletEventController controller) {
		// Only later button presses see the new controller; a wizard that is already open keeps
		// the controller it was given.
		this.eventController = controller;
	}
}
