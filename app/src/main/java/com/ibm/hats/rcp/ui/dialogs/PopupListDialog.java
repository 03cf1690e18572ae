package com.ibm.hats.rcp.ui.dialogs;

import com.ibm.hats.rcp.transform.ListItem;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;

/**
 * Display a dialog with a list of items to the user.  The style
 * of the dialog (single select multi select) is determined by
 * the allowMultiSelect parameter passed into the constructor.
 */
public class PopupListDialog extends Dialog implements SelectionListener
{
    private static final String copyright =
        "\u00a9 Copyright IBM Corp. 2007, 2011.";
    
    protected String shellCaption;
    protected String instructions;
    protected boolean allowMultiSelect;
    protected ListItem[] listItems;
    protected List list;
    /**
     * Style bits are OR'd into the list's style when the dialog area is built, so changing
     * direction only affects dialogs not yet opened.
     */
    protected int listDirection = SWT.LEFT_TO_RIGHT;
    protected ListItem[] selectedItems;
    
    /**
     * Creates a new <code>PopupListDialog</code> instance.
     * 
     * @param parentShell the parent shell a <code>Shell</code> value
     * @param shellCaption a <code>String</code> value
     * @param instructions a <code>String</code> value
     * @param allowMultiSelect a <code>boolean</code> value
     * @param listItems a <code>ListItem</code> value
     */
    public PopupListDialog(Shell parentShell,
                           String shellCaption,
                           String instructions,
                           boolean allowMultiSelect,
                           ListItem[] listItems)
    {
        super(parentShell);
        this.shellCaption = shellCaption;
        this.instructions = instructions;
        this.allowMultiSelect = allowMultiSelect;
        this.listItems = listItems;
    }

    /**
     * Creates a new <code>PopupListDialog</code> instance.
     * 
     * @param parentShell the parent shell a <code>Shell</code> value
     * @param shellCaption a <code>String</code> value
     * @param instructions a <code>String</code> value
     * @param allowMultiSelect a <code>boolean</code> value
     * @param listItems a <code>ListItem</code> value
     * @param style a <code>SWT</code> style
     */
    public PopupListDialog(Shell parentShell, String shellCaption, String instructions, boolean allowMultiSelect, ListItem[] listItems, int style)
    {
        this(parentShell, shellCaption, instructions, allowMultiSelect, listItems);
        // The extra style bits are added to the default dialog shell style rather than replacing
        // it.
        setShellStyle(getShellStyle() | style);
    }
    
    protected Control createContents(Composite parent)
    {
        // The OK button exists only after the superclass builds the button bar, so enable state
        // must be set after this call.
        Control control = super.createContents(parent);
        setEnableStates();
        return control;
    }

    protected Control createDialogArea(Composite parent)
    {
        Composite c = (Composite) super.createDialogArea(parent);
        if (instructions != null && !instructions.equals(""))
        {
            Label l = new Label(c, SWT.H_SCROLL);
            l.setText(instructions);
        }
        // SWT.MULTI is added only when multi-select is allowed; otherwise the list is
        // single-select.
        list = new List(c, SWT.BORDER | (allowMultiSelect ? SWT.MULTI : 0) | listDirection);
        GridData gridData = new GridData();
        gridData.widthHint = 200;
        gridData.heightHint = 250;
        list.setLayoutData(gridData);
        list.addSelectionListener(this);
        // Runs after the list widget exists, because setListItem adds to the list without a null
        // check.
        setListItem(listItems);
        return c;
    }

    /**
     * Replaces the items and clears the list. It must not be called before the dialog area is
     * created, since the loop and setSelection dereference the list.
     */
    public void setListItem(ListItem[] listItems)
    {
        this.listItems = listItems;
        if (list != null)
        {
            list.removeAll();
        }
        int selectIndex = -1;
        if (listItems != null)
        {
            for (int i = 0; i < listItems.length; i++)
            {
                String caption = listItems[i].getCaption();
                listItems[i].getValue();
                list.add(caption != null ? caption : "");
                // When several items are marked default, the last one wins, and only that index is
                // selected.
                if (listItems[i].isDefault()) selectIndex = i;
            }
        }
        // With no default item, nothing is selected, so the OK button stays disabled until the
        // user picks one.
        if (selectIndex != -1) list.setSelection(selectIndex);
        list.setData(listItems);
    }
    
    protected void okPressed()
    {
        if (list != null)
        {
            // Selection indices map to items by position, so the list rows must stay in the same
            // order as listItems.
            selectedItems = new ListItem[list.getSelectionCount()];
            int selectedIndices[] = list.getSelectionIndices();
            for (int i = 0; i < selectedIndices.length; i++)
            {
                selectedItems[i] = listItems[selectedIndices[i]];
            }
        }
        // Selected items are captured before the superclass closes and disposes the widgets.
        super.okPressed();
    }
    
    protected void configureShell(Shell newShell)
    {
        super.configureShell(newShell);
        if (shellCaption != null) newShell.setText(shellCaption);
    }
    
    /**
     * Get the list items that the user selected when the dialog
     * is dismissed.
     * 
     * @return a <code>ListItem[]</code> value
     */
    public ListItem[] getSelectedItems()
    {
        // Null if the dialog was cancelled or closed without OK; empty if OK ran with no
        // selection.
        return selectedItems;
    }
    
    protected void setEnableStates()
    {
        Button okButton = getButton(IDialogConstants.OK_ID);
        if (okButton != null)
        {
            // OK is enabled only when there is at least one item and at least one selection.
            okButton.setEnabled(list.getItemCount() != 0 && list.getSelectionCount() > 0);
        }
    }
    
    public void widgetDefaultSelected(SelectionEvent e)
    {
        setEnableStates();
        // A double-click or Enter on an item confirms the dialog immediately, just like pressing
        // OK.
        okPressed();
    }

    public void widgetSelected(SelectionEvent e)
    {
        setEnableStates();
    }

    /**
     * @return list text direction (LTR/RTL) -- default is LTR
     */
    public int getListDirection() {
		return listDirection;
	}

    /**
     * @param listDirection set list text direction (LTR/RTL)
     */
	public void setListDirection(int listDirection) {
		this.listDirection = listDirection;
	}
	
	/**
	 * Sets list text direction to RTL
	 */
	public void setListDirectionRTL() {
		listDirection = SWT.RIGHT_TO_LEFT;
	}

}
