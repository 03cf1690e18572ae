/*
 * Edits an ordered list of macro action models for one screen in an SWT table, with a column of
 * buttons to add, edit, remove and reorder rows. Each table row keeps its MacroActionModel as item
 * data, so the table itself holds the list and its order, and getActionModels reads it back row by
 * row. Button clicks reach widgetSelected, which dispatches to a handler that opens a wizard or a
 * confirmation dialog, changes the rows and calls fireChangeEvent; fireChangeEvent sets the
 * changed flag and notifies listeners. Button enablement is then recomputed from the selection.
 * The context info given to init or setMacroActionContextInfo feeds both wizards and receives host
 * screen updates from propertyChange.
 */
package com.ibm.hats.vme.composites;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.misc.MacroActionContextInfo;
import com.ibm.hats.vme.misc.MacroActionUtils;
import com.ibm.hats.vme.model.IHandlerActionModel;
import com.ibm.hats.vme.model.MacroActionModel;
import com.ibm.hats.vme.model.MacroIfActionModel;
import com.ibm.hats.vme.model.MacroScreenModel;
import com.ibm.hats.vme.wizards.AddActionWizard;
import com.ibm.hats.vme.wizards.AddActionWizardDialog;
import com.ibm.hats.vme.wizards.EditActionWizard;
import com.ibm.hats.vme.wizards.EditActionWizardDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * Acts as the selection listener of the table and of every button, as a property change listener
 * for host screen updates, and as a double-click listener that opens the edit wizard.
 */
public class ScreenActionsComposite extends Composite implements SelectionListener, IPropertyChangeListener,
        IDoubleClickListener {
    private static final String COPYRIGHT = "© Copyright Example Vendor 2007, 2013."; //$NON-NLS-1$
    private Table table;
    private Button addButton;
    private Button editButton;
    private Button removeButton;
    private Button upButton;
    private Button downButton;

    /**
     * Shared with the add and edit wizards; it stays null until init or setMacroActionContextInfo
     * is called, so one of those must come first.
     */
    private MacroActionContextInfo contextInfo;
    private HostScreen hostScreen;
    /**
     * Passed to the add wizard; the constructor without this flag passes true.
     */
    private boolean allowAddIfAction;

    public ScreenActionsComposite(Composite parent, int style) {
        this(parent, style, true);
    }

    /**
     * Lays out the table and the button column side by side in a two-column grid with no margins.
     * The table is still empty when updateButtonEnableStates runs, so every button except Add
     * starts disabled.
     */
    public ScreenActionsComposite(Composite parent, int style, boolean allowAddIfAction) {
        super(parent, style);

        this.allowAddIfAction = allowAddIfAction;

        GridLayout layout = new GridLayout(2, false);
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        this.setLayout(layout);

        table = createTable(this);

        createButtons(this);

        updateButtonEnableStates();
    }

    /**
     * Assigns the table field as well as returning it. MULTI lets several rows be selected at
     * once, which the remove and move handlers rely on. The columns are the action title at 120
     * pixels and the long description at 300 pixels, and the table is hinted at 430 by 350 pixels.
     */
    protected Table createTable(Composite parent) {
        table = new Table(parent, SWT.BORDER | SWT.MULTI | SWT.FULL_SELECTION);

        table.setLinesVisible(true);
        table.setHeaderVisible(true);

        // Table selection events reach widgetSelected, match no button there, and so only refresh
        // the button enable states.
        table.addSelectionListener(this);

        TableColumn column = new TableColumn(table, SWT.NONE);
        column.setText(Messages.getString("ScreenActionsComposite.actionColumn")); //$NON-NLS-1$
        column.setWidth(120);

        column = new TableColumn(table, SWT.NONE);
        column.setText(Messages.getString("ScreenActionsComposite.detailscColumn")); //$NON-NLS-1$
        column.setWidth(300);

        GridData data = new GridData();
        data.widthHint = 430;
        data.heightHint = 350;
        table.setLayoutData(data);

        return table;
    }

    /**
     * Builds a top-aligned, one-column stack: Add, Edit, Remove, an empty label as a gap, then Up
     * and Down. Each button also gets a help context ID.
     */
    protected Composite createButtons(Composite parent) {
        Composite c = new Composite(parent, SWT.NONE);

        GridLayout layout = new GridLayout(1, false);
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        c.setLayout(layout);
        c.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));

        addButton = createButton(c, Messages.getString("ScreenActionsComposite.addButton")); //$NON-NLS-1$
        InfopopUtil.setHelp(addButton, "com.ibm.hats.doc.hats5462"); //$NON-NLS-1$

        editButton = createButton(c, Messages.getString("ScreenActionsComposite.editButton")); //$NON-NLS-1$
        InfopopUtil.setHelp(editButton, "com.ibm.hats.doc.hats5463"); //$NON-NLS-1$

        removeButton = createButton(c, Messages.getString("ScreenActionsComposite.removeButton")); //$NON-NLS-1$
        InfopopUtil.setHelp(removeButton, "com.ibm.hats.doc.hats5464"); //$NON-NLS-1$

        new Label(c, SWT.NONE); // spacer

        upButton = createButton(c, Messages.getString("ScreenActionsComposite.upButton")); //$NON-NLS-1$
        InfopopUtil.setHelp(upButton, "com.ibm.hats.doc.hats5465"); //$NON-NLS-1$

        downButton = createButton(c, Messages.getString("ScreenActionsComposite.downButton")); //$NON-NLS-1$
        InfopopUtil.setHelp(downButton, "com.ibm.hats.doc.hats5466"); //$NON-NLS-1$

        return c;
    }

    /**
     * Buttons fill the column width so they line up at equal width, and each one reports clicks to
     * widgetSelected.
     */
    protected Button createButton(Composite parent, String text) {
        Button b = new Button(parent, SWT.PUSH);
        b.setText(text);
        b.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
        b.addSelectionListener(this);
        return b;
    }

    /**
     * Default selection on the table, for example Enter or a double-click on a row, opens the edit
     * wizard for the selected row.
     */
    public void widgetDefaultSelected(SelectionEvent event) {
        editPressed();
    }

    public void widgetSelected(SelectionEvent event) {
        if (event.getSource() == addButton) {
            addPressed();
        } else if (event.getSource() == editButton) {
            editPressed();
        } else if (event.getSource() == removeButton) {
            removePressed();
        } else if (event.getSource() == upButton) {
            moveUpPressed();
        } else if (event.getSource() == downButton) {
            moveDownPressed();
        }
        // Runs after every handler and after plain table selection changes, so handlers that
        // change the selection are covered even when they do not refresh the states themselves.
        updateButtonEnableStates();
    }

    /**
     * Appends each model returned by the wizard as a new row at the end, selects all the new rows
     * and fires one change event. Cancelling or a null result leaves the table unchanged, while an
     * empty array still fires the event.
     */
    protected void addPressed() {
        AddActionWizard wizard = new AddActionWizard(contextInfo, allowAddIfAction);
        AddActionWizardDialog dialog = new AddActionWizardDialog(this.getShell(), wizard);
        if (dialog.open() == Window.OK) {
            MacroActionModel[] actionModels = wizard.getActionModels();
            if (actionModels != null) {
                List newTableItems = new ArrayList();
                for (int i = 0; i < actionModels.length; i++) {
                    newTableItems.add(addActionToTable(actionModels[i]));
                }
                if (newTableItems.size() > 0) {
                    table.setSelection((TableItem[]) newTableItems.toArray(new TableItem[newTableItems.size()]));
                }
                table.setFocus();
                updateButtonEnableStates();
                fireChangeEvent();
            }
        }
    }

    /**
     * Only the row at getSelectionIndex is edited. Action types without a configuration composite
     * cannot be edited and show an error instead. On OK, the first model returned by the wizard
     * replaces the row's data in place and takes over the original's screen model.
     */
    protected void editPressed() {
        if (table.getSelectionCount() > 0) {

            MacroActionModel actionModel = (MacroActionModel) table.getItem(table.getSelectionIndex()).getData();

            MacroActionUtils.MacroActionConfigInfo configInfo = MacroActionUtils.getConfigInfo(actionModel.getHodMacroAction()
                    .getClass());
            if (configInfo == null || configInfo.getCompositeClass() == null) {
                MessageDialog.openError(getShell(), Messages.getString("ScreenActionsComposite.errorTitle"), //$NON-NLS-1$
                        Messages.getString("ScreenActionsComposite.cannotEditMessage")); //$NON-NLS-1$

            } else {
                EditActionWizard wizard = new EditActionWizard(actionModel, contextInfo);
                EditActionWizardDialog dialog = new EditActionWizardDialog(this.getShell(), wizard);
                if (dialog.open() == Window.OK) {

                    MacroScreenModel screenModel = actionModel.getScreenModel();
                    MacroActionModel updatedactionModel = wizard.getActionModels()[0];
                    if (updatedactionModel != null) {
                        updatedactionModel.setScreenModel(screenModel);
                        // The link back to the original model is kept only for handler and if
                        // actions; other action types get just the screen model.
                        if (updatedactionModel instanceof IHandlerActionModel) {
                            ((IHandlerActionModel) updatedactionModel).setOriginalActionModel(actionModel);
                        } else if (updatedactionModel instanceof MacroIfActionModel) {
                            ((MacroIfActionModel) updatedactionModel).setOriginalActionModel(actionModel);
                        }
                    }

                    if (updatedactionModel == null) {
                        return;
                    }
                    // The row keeps its position; only its data, text and image change, and it
                    // becomes the only selected row.
                    TableItem item = table.getItem(table.getSelectionIndex());
                    item.setData(updatedactionModel);
                    // The text comes from updatedactionModel, which is known to be non-null here.
                    setTableItemText(item, updatedactionModel);
                    table.setSelection(new TableItem[] { item });
                    table.setFocus();
                    updateButtonEnableStates();
                    fireChangeEvent();
                }
            }
        }
    }

    /**
     * A single selected row gets a confirmation naming its action's long description, and several
     * rows get a generic one. Nothing is removed or fired unless the user confirms, and with no
     * selection no dialog opens.
     */
    protected void removePressed() {
        boolean remove = false;
        if (table.getSelectionCount() == 1) {
            MacroActionModel actionModel = (MacroActionModel) table.getItem(table.getSelectionIndex()).getData();
            remove = MessageDialog
                    .openQuestion(
                            this.getShell(),
                            Messages.getString("ScreenActionsComposite.removeTitle"), Messages.getString("ScreenActionsComposite.removeConfirm") + MacroActionUtils.getLongDescription(actionModel.getHodMacroAction())); //$NON-NLS-1$ //$NON-NLS-2$
        } else if (table.getSelectionCount() > 1) {
            remove = MessageDialog
                    .openQuestion(
                            this.getShell(),
                            Messages.getString("ScreenActionsComposite.removeTitle"), Messages.getString("ScreenActionsComposite.removeConfirmMultiple")); //$NON-NLS-1$ //$NON-NLS-2$
        }

        if (remove) {
            // Removing by index drops the rows together with their models, so getActionModels no
            // longer returns them.
            table.remove(table.getSelectionIndices());
            fireChangeEvent();
        }
    }

    /**
     * Processing indices in the order returned lets a selected block move as a whole, because the
     * unselected row above is carried down past each selected row in turn. Example: with rows 2
     * and 3 selected, row 2 swaps with 1 and then row 3 swaps with 2, leaving rows 1 and 2
     * selected. A selected row 0 is ignored by swapTableRows, since its target would be -1.
     */
    protected void moveUpPressed() {
        int[] indices = table.getSelectionIndices();
        for (int i = 0; i < indices.length; i++) {
            swapTableRows(indices[i], indices[i] - 1);
        }
        fireChangeEvent();
    }

    /**
     * Mirrors moveUpPressed but walks the indices in reverse, so a selected block moves down
     * together. A selected last row is skipped, because swapTableRows rejects a target equal to
     * the item count.
     */
    protected void moveDownPressed() {
        int[] indices = table.getSelectionIndices();
        for (int i = indices.length - 1; i >= 0; i--) {
            swapTableRows(indices[i], indices[i] + 1);
        }
        fireChangeEvent();
    }

    // TODO - do we also need to init a MacroActionContextInfo? Or set a host screen?
    public void init(MacroScreenModel screenModel, MacroActionContextInfo contextInfo) {
        init(screenModel.getActions(), contextInfo);
    }

    /**
     * Replaces every row with the given models in array order and resets the button states. It
     * does not fire a change event or touch the changed flag, so loading does not count as an
     * edit.
     */
    public void init(MacroActionModel[] actionModels, MacroActionContextInfo contextInfo) {
        this.contextInfo = contextInfo;

        table.removeAll();
        for (int i = 0; i < actionModels.length; i++)
            addActionToTable(actionModels[i]);

        updateButtonEnableStates();
    }

    protected TableItem addActionToTable(MacroActionModel actionModel) {
        TableItem item = new TableItem(table, SWT.NONE);
        item.setData(actionModel);
        setTableItemText(item, actionModel);
        return item;
    }

    /**
     * Exchanges the models of two rows and rewrites both rows' text from them, instead of moving
     * TableItem objects. Indices that are negative or not below the item count make it a no-op.
     */
    protected void swapTableRows(int row1, int row2) {
        if (row1 < 0 || row2 < 0)
            return;
        if (row1 >= table.getItemCount())
            return;
        if (row2 >= table.getItemCount())
            return;

        MacroActionModel actionModel1 = (MacroActionModel) table.getItem(row1).getData();
        MacroActionModel actionModel2 = (MacroActionModel) table.getItem(row2).getData();

        TableItem item1 = table.getItem(row1);
        item1.setData(actionModel2);
        setTableItemText(item1, actionModel2);
        TableItem item2 = table.getItem(row2);
        item2.setData(actionModel1);
        setTableItemText(item2, actionModel1);

        // When both rows are selected or both unselected, nothing changes; otherwise each row
        // takes the other's former state, so the selection follows the model.
        if (table.isSelected(row1) != table.isSelected(row2)) {
            boolean item1Selected = table.isSelected(row1);
            boolean item2Selected = table.isSelected(row2);
            if (item1Selected)
                table.select(row2);
            else
                table.deselect(row2);
            if (item2Selected)
                table.select(row1);
            else
                table.deselect(row1);
        }
    }

    /**
     * Column 0 shows the action title and column 1 the long description, both taken from the HOD
     * macro action. The image is set only when the action's class has config info; otherwise any
     * earlier image on the row stays.
     */
    protected void setTableItemText(TableItem item, MacroActionModel actionModel) {
        item.setText(new String[] {
                MacroActionUtils.getActionTitle(actionModel.getHodMacroAction()),
                MacroActionUtils.getLongDescription(actionModel.getHodMacroAction()) });
        MacroActionUtils.MacroActionConfigInfo configInfo = MacroActionUtils.getConfigInfo(actionModel.getHodMacroAction().getClass());
        if (configInfo != null)
            item.setImage(configInfo.getImage());
    }

    /**
     * Returns a new array in current row order, so after moves the result follows the order shown
     * in the table.
     */
    public MacroActionModel[] getActionModels() {
        MacroActionModel[] actionModels = new MacroActionModel[table.getItemCount()];
        for (int i = 0; i < table.getItemCount(); i++) {
            actionModels[i] = (MacroActionModel) table.getItem(i).getData();
        }
        return actionModels;
    }

    public MacroActionContextInfo getMacroActionContextInfo() {
        return contextInfo;
    }

    public void setMacroActionContextInfo(MacroActionContextInfo contextInfo) {
        this.contextInfo = contextInfo;
    }

    /**
     * Edit needs exactly one selected row and Remove needs at least one. Up is enabled unless the
     * first selected index is 0, and Down unless the last one is the final row; for example, with
     * 5 rows and rows 0 and 2 selected, Up is off and Down is on. Add is never changed here.
     */
    private void updateButtonEnableStates() {
        editButton.setEnabled((table.getItemCount() > 0) && (table.getSelectionCount() == 1));
        removeButton.setEnabled(table.getSelectionCount() > 0);

        if (table.getSelectionCount() > 0) {
            // find high and low selected indices
            int topIndex = table.getSelectionIndices()[0];
            int bottomIndex = table.getSelectionIndices()[table.getSelectionCount() - 1];
            upButton.setEnabled(topIndex > 0);
            downButton.setEnabled(bottomIndex < table.getItemCount() - 1);
        } else {
            upButton.setEnabled(false);
            downButton.setEnabled(false);
        }
    }

    /**
     * Reacts only to the "hostScreen" property, keeping the new screen and passing it to the
     * context info, which must already be set.
     */
    public void propertyChange(PropertyChangeEvent event) {
        if (event.getProperty().equals("hostScreen")) { //$NON-NLS-1$
            hostScreen = (HostScreen) event.getNewValue();
            contextInfo.setHostScreen(hostScreen);
        }
    }

    public void doubleClick(DoubleClickEvent event) {
        editPressed();
    }

    // model changed tracking
    private boolean changed = false;
    /**
     * Created on the first addPropertyChangeListener call, so it is null until a listener
     * registers.
     */
    private List listeners;

    public boolean isChanged() {
        return changed;
    }

    /**
     * Sets the changed flag, which nothing here resets. It then sends each listener a "changed"
     * event with this composite as the source and null old and new values.
     */
    public void fireChangeEvent() {
        changed = true;
        if (listeners != null) {
            Iterator it = listeners.iterator();
            while (it.hasNext()) {
                ((IPropertyChangeListener) it.next()).propertyChange(new PropertyChangeEvent(this, "changed", null,
                        null));
            }
        }
    }

    /**
     * The list accepts duplicates, so a listener added twice is notified twice per change.
     */
    public void addPropertyChangeListener(IPropertyChangeListener listener) {
        if (listeners == null)
            listeners = new ArrayList();
        listeners.add(listener);
    }

    /**
     * Removes one registration of the listener; calling it before any listener was added does
     * nothing.
     */
    public void removePropertyChangeListener(IPropertyChangeListener listener) {
        if (listeners == null)
            return;
        listeners.remove(listener);
    }
}
