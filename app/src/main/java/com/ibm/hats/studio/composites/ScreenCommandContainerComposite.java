/*
 * Edits an ordered list of screen commands in a two-column table. Each command is a send key, set
 * text or set cursor step, shown as a command label and a value. The table is the working copy.
 * Add, edit, remove, up and down actions change the table, then updateCommands rebuilds the shared
 * ScreenCommandContainer from every row and notifies the caller's listener. updateValues runs the
 * other way, loading the container into the table. The inner dialog collects one command. Its
 * okPressed writes straight into a new or existing table row before the composite rebuilds the
 * container.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.common.ScreenCommand;
import com.ibm.hats.common.ScreenCommandContainer;
import com.ibm.hats.common.SetCursorScreenCommand;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.IntegerVerifier;

import java.util.ArrayList;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 ** Creates a sendKeys customization composite.
 * */
public class ScreenCommandContainerComposite extends Composite implements SelectionListener {
    private static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
    
    /**
     * Single-selection table, so getSelection holds at most one row. Column 0 holds the localized
     * command label; column 1 holds the key, text or "x,y" position.
     */
    private Table customTable;
    private Button addButton, editButton, removeButton, upButton, downButton;
    /**
     * Caller's listener, sent a SelectionEvent whose widget is this composite after each change to
     * the rows.
     */
    private SelectionListener listener;
    private String initial;
    /**
     * Sorted, upper-cased mnemonics used by findKeys to turn stored bracketed keys back into their
     * display form.
     */
    private String[] keys;
    /**
     * Container edited by this composite, returned as is by getCommands and cleared and refilled
     * by updateCommands.
     */
    private ScreenCommandContainer commands;
    /**
     * Supplies the captions of the five action buttons, so it must be non-null.
     */
    private com.ibm.hats.studio.misc.HotKeyUniquenessValidator hotKeyValidator;

    /**
     ** Constructor
     * */
    public ScreenCommandContainerComposite(Composite parent, int style,
                                           SelectionListener listener,
                                           ScreenCommandContainer scc,
                                           com.ibm.hats.studio.misc.HotKeyUniquenessValidator validator) {
        super(parent, style);
        
        // The passed container is kept by reference, so edits made through updateCommands show up
        // in the caller's object.
        commands = scc;
        hotKeyValidator = validator;
        // A null container is replaced with an empty one, so later code can use commands without
        // null checks.
        if(scc == null)
            commands = new ScreenCommandContainer();

        // Upper-casing after the sort keeps the same order as the list that fills the dialog's key
        // combo.
        keys = (String[])StudioFunctions.sortStringVector(com.ibm.hats.common.actions.SendKeyAction.getAllMneumonics()).toArray(new String[0]);
        for(int i = 0; i < keys.length; i++) {
            keys[i] = keys[i].toUpperCase();
        }

        // Inside an editor, the buttons get the flat style.
        boolean inEditor = StudioFunctions.isCompositeInEditor(this);

        this.listener = listener;

        GridLayout layout = new GridLayout();
        layout.marginWidth = 0;
        layout.numColumns = 3;
        setLayout(layout);
        setData(new Object[] { "extraKeys" });

        // No SWT.MULTI flag, so at most one row can be selected; the loops over getSelection below
        // run at most once.
        customTable = new Table(this, SWT.FULL_SELECTION | SWT.BORDER);
        customTable.setHeaderVisible(true);
        customTable.setLinesVisible(true);
        GridData gridData = new GridData();
        int itemHeight = customTable.getItemHeight();
        // Sized to show five rows, for example a 20-pixel item height gives a 100-pixel hint, with
        // the table spanning the first two of the three grid columns.
        gridData.heightHint = itemHeight * 5;
        gridData.horizontalSpan = 2;
        gridData.widthHint = 150;
        customTable.setLayoutData(gridData);
        customTable.addSelectionListener(this);

        // columns
        TableLayout tlayout = new TableLayout();
        customTable.setLayout(tlayout);

        TableColumn column1 = new TableColumn(customTable, SWT.LEFT);
        column1.setText(HatsPlugin.getString("Combine_Screen_Command"));

        // Equal weights of 50 and 50 split the table width evenly between the command and value
        // columns.
        ColumnLayoutData cLayout1 = new ColumnWeightData(50, true);
        tlayout.addColumnData(cLayout1);

        TableColumn column2 = new TableColumn(customTable, SWT.LEFT);
        column2.setText(HatsPlugin.getString("Combine_Screen_Value"));

        ColumnLayoutData cLayout2 = new ColumnWeightData(50, true);
        tlayout.addColumnData(cLayout2);

        // Buttons stack vertically in their own one-column grid in the third column, aligned to
        // the top of the table.
        Composite buttonComposite = new Composite(this, SWT.NONE);
        layout = new GridLayout();
        layout.marginHeight = 0;
        buttonComposite.setLayout(layout);
        buttonComposite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));

        addButton = new Button(buttonComposite, SWT.PUSH | (inEditor ? SWT.FLAT : 
            SWT.NONE));
        // The raw localized caption is passed through the validator, which may change it before it
        // becomes the button text.
        String caption = hotKeyValidator.validateHotKey(HatsPlugin.getString("Add_action_button"));
        addButton.setText(caption);
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        addButton.setLayoutData(gridData);
        addButton.addSelectionListener(this);

        editButton = new Button(buttonComposite, SWT.PUSH | (inEditor ? SWT.FLAT : 
            SWT.NONE));
        caption = hotKeyValidator.validateHotKey(HatsPlugin.getString("Edit_action_button"));
        editButton.setText(caption);
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        editButton.setLayoutData(gridData);
        editButton.addSelectionListener(this);

        removeButton = new Button(buttonComposite, SWT.PUSH | 
                                  (inEditor ? SWT.FLAT : SWT.NONE));
        caption = hotKeyValidator.validateHotKey(HatsPlugin.getString("Remove_action_button"));
        removeButton.setText(caption);
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        removeButton.setLayoutData(gridData);
        removeButton.addSelectionListener(this);

        upButton = new Button(buttonComposite, SWT.PUSH | 
                                  (inEditor ? SWT.FLAT : SWT.NONE));
        caption = hotKeyValidator.validateHotKey(HatsPlugin.getString("Up_action_button"));
        upButton.setText(caption);
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        upButton.setLayoutData(gridData);
        upButton.addSelectionListener(this);

        downButton = new Button(buttonComposite, SWT.PUSH | 
                                (inEditor ? SWT.FLAT : SWT.NONE));
        caption = hotKeyValidator.validateHotKey(HatsPlugin.getString("Down_action_button"));
        downButton.setText(caption);
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        downButton.setLayoutData(gridData);
        downButton.addSelectionListener(this);

		com.ibm.hats.studio.misc.InfopopUtil.setHelp(addButton   , "com.ibm.hats.doc.hats4800");
		com.ibm.hats.studio.misc.InfopopUtil.setHelp(editButton   , "com.ibm.hats.doc.hats4801");
		com.ibm.hats.studio.misc.InfopopUtil.setHelp(removeButton   , "com.ibm.hats.doc.hats4802");
		com.ibm.hats.studio.misc.InfopopUtil.setHelp(upButton   , "com.ibm.hats.doc.hats4812");
		com.ibm.hats.studio.misc.InfopopUtil.setHelp(downButton   , "com.ibm.hats.doc.hats4813");
		// The container is loaded into the table first, so updateButtons sees the real row count.
		updateValues();
        updateButtons();
    }

    /**
     * Sets the colour on this composite and on its direct children, leaving the table with its own
     * background.
     */
    public void setBackground(Color c) {
        super.setBackground(c);
        Control[] children = getChildren();
        for(int i = 0; i < children.length; i++) {
            if (children[i] != addButton && children[i] != removeButton &&
                children[i] != customTable)
                children[i].setBackground(c);
        }
    }

    /**
     ** Set the button in it's correct state.
     * */
     public void updateButtons() {
        // Every selection-dependent button is first enabled or disabled as a group, then the two
        // ends of the list are trimmed.
        if(customTable.getSelectionIndex() >= 0) {
            removeButton.setEnabled(true);
            editButton.setEnabled(true);
            upButton.setEnabled(true);
            downButton.setEnabled(true);
        }
        else {
            removeButton.setEnabled(false);
            editButton.setEnabled(false);
            upButton.setEnabled(false);
            downButton.setEnabled(false);
        }
        // The first row cannot move up. With a single row selected at index 0, this and the next
        // check both apply, so up and down are both disabled.
        if(customTable.getSelectionIndex() == 0) {
            upButton.setEnabled(false);
        }
        // The last row cannot move down. With no selection and an empty table, -1 equals the item
        // count minus 1, which repeats the disable already done.
        if(customTable.getSelectionIndex() == (customTable.getItemCount() - 1)) {
            downButton.setEnabled(false);
        }
    }

    /**
     ** return the mapping setup by the user
     * */ 
    public String[][]getMapping() {
        // Each table row becomes a two-element array of the command label and value, in table
        // order. An empty table gives a zero-length array.
        TableItem[] items = customTable.getItems();
        ArrayList customs = new ArrayList();

        for(int i = 0; i < items.length; i++) {
            customs.add(new String[] { items[i].getText(0), 
                        items[i].getText(1) });
        }
        return (String[][])customs.toArray(new String[0][]);
    }

    /**
     ** Called when any button is pressed.
     * */
    public void widgetSelected(SelectionEvent event) {
        // One handler serves all five buttons and the table. A table selection event matches no
        // branch and only refreshes the button states at the end.
        Control control = (Control)event.getSource();

        if(control == addButton) {
            // The add dialog creates and fills a new row only when its input field is non-empty.
            // The container is rebuilt only when the dialog returns OK.
            Dialog dlg = new AddScreenCommandDialog(getShell());
            if(dlg.open() == Dialog.OK) {
                updateCommands();
                Event e = new Event();
                e.widget = this;
                // Only the add path guards the listener call, printing any Throwable instead of
                // letting it leave the handler.
                try {
                    listener.widgetSelected(new SelectionEvent(e));
                } catch(Throwable t) {
                    t.printStackTrace();
                }
            }
        }
        else if(control == editButton) {
            // With no selection, the first row is selected and edited.
            int index = customTable.getSelectionIndex();
            if(index == -1)  {
                customTable.setSelection(0);
                index = 0;
            }
            TableItem item = customTable.getItem(index);

            // The dialog edits this TableItem in place, so its column texts are already changed
            // when updateCommands reads them.
            Dialog dlg = new AddScreenCommandDialog(getShell(), item);
            if(dlg.open() == Dialog.OK) {
                updateCommands();
                Event e = new Event();
                e.widget = this;
                listener.widgetSelected(new SelectionEvent(e));
            }
        }
        else if(control == removeButton) {
            // The index is looked up again after each remove, so a row already gone is skipped by
            // the index >= 0 check.
            TableItem[] items = customTable.getSelection();

            for(int i = 0; i < items.length; i++) {
                int index = customTable.indexOf(items[i]);
                if(index >= 0) {
                    customTable.remove(index);
                    updateCommands();
                    Event e = new Event();
                    e.widget = this;
                    listener.widgetSelected(new SelectionEvent(e));
                }
            }
        }
        else if(control == upButton) {
            // Moving up swaps the column texts of the selected row and the row above, rather than
            // moving TableItem objects. For rows A, B, C with B selected, the result is B, A, C
            // with row 0 selected.
            TableItem[] items = customTable.getSelection();

            for(int i = 0; i < items.length; i++) {
                int index = customTable.indexOf(items[i]);
                if(index > 0) {
                    TableItem tempItem = customTable.getItem(index - 1);

                    String name = tempItem.getText(0);
                    String val = tempItem.getText(1);

                    tempItem.setText(0, items[i].getText(0));
                    tempItem.setText(1, items[i].getText(1));
                    items[i].setText(0, name);
                    items[i].setText(1, val);
                    // Selection moves with the swapped content, so repeated presses keep moving
                    // the same command.
                    customTable.deselect(index);
                    customTable.select(index - 1);
                    updateCommands();
                    Event e = new Event();
                    e.widget = this;
                    listener.widgetSelected(new SelectionEvent(e));
                }
            }
        }
        else if(control == downButton) {
            TableItem[] items = customTable.getSelection();

            for(int i = 0; i < items.length; i++) {
                int index = customTable.indexOf(items[i]);
                // Mirror of the up case. The last row fails this check and stays in place.
                if(index < customTable.getItemCount() - 1) {
                    TableItem tempItem = customTable.getItem(index + 1);

                    String name = tempItem.getText(0);
                    String val = tempItem.getText(1);

                    tempItem.setText(0, items[i].getText(0));
                    tempItem.setText(1, items[i].getText(1));
                    items[i].setText(0, name);
                    items[i].setText(1, val);
                    customTable.deselect(index);
                    customTable.select(index + 1);
                    updateCommands();
                    Event e = new Event();
                    e.widget = this;
                    listener.widgetSelected(new SelectionEvent(e));
                }
            }
        }
        // Runs after every event, so the button states follow the new selection and row count.
        updateButtons();
    }

    /**
     ** retrieve the screen commands
     * */
    public ScreenCommandContainer getCommands() {
        return commands;
    }

    /**
     ** Fill the vector of commands based on the values on the table
     * */
    public void updateCommands() {
        // The container is rebuilt from scratch from the table, so table order becomes command
        // order.
        commands.clear();
        TableItem[] items = customTable.getItems();
        for(int i = 0; i < items.length; i++) {
            String str = items[i].getText(1);
            // The row type comes from comparing the label text with localized strings. Any label
            // that is neither send key nor set text is stored as a set cursor command.
            if( items[i].getText(0).equals(HatsPlugin.getString("Send_key_text"))) {
                // Send key values are stored bracketed and lower-cased. For example, "ENTER" is
                // stored as "[enter]".
                commands.add(new ScreenCommand(convertKey(str)));
            }
            else if( items[i].getText(0).equals(HatsPlugin.getString("Set_text_text"))) {
                commands.add(new com.ibm.hats.common.TextScreenCommand(str));               
            }
            else {
            	// The "x,y" text written by the dialog is passed unchanged to the set cursor
            	// command.
            	commands.add(new com.ibm.hats.common.SetCursorScreenCommand(str));
            }
        }
    }

    /**
     ** Display the values from the vector into the table.
     * */
    public void updateValues() {
        // The table is rebuilt from the container. The subclass checks come before the plain
        // ScreenCommand case because ScreenCommand is the fallback.
        customTable.removeAll();
        if(commands != null) {
            for(int i = 0; i < commands.size(); i++) {
                TableItem item = new TableItem(customTable, SWT.NONE);
                ScreenCommand sc = (ScreenCommand)commands.get(i);
                
                String command = "";
                //Support 3 types of ScreenCommand: SetCursorScreenCommand, 
                //                                  TextScreenCommand, 
                //                                  ScreenCommand
                if (sc instanceof com.ibm.hats.common.SetCursorScreenCommand) {
                	command = HatsPlugin.getString("Mouse_click_text");
                }
                else if (sc instanceof com.ibm.hats.common.TextScreenCommand) {
                	command = HatsPlugin.getString("Set_text_text");
                }
                else {
                	command = HatsPlugin.getString("Send_key_text");
                }
                
                // Set cursor rows show their position text; all other rows show the command
                // string.
                String mneumonic = "";
                if (sc instanceof com.ibm.hats.common.SetCursorScreenCommand)
                	mneumonic = ((com.ibm.hats.common.SetCursorScreenCommand)sc).getPositionSet();
                else
                	mneumonic = sc.getCommand();
                
                item.setText(0, command);
                // findKeys is applied to every row's value. A value matching no bracketed key,
                // such as typed text or a position, is shown unchanged.
                item.setText(1, findKeys(mneumonic, keys));
            }
        }
    }

    public void widgetDefaultSelected(SelectionEvent event) {
    }

    /**
     * Inverse of findKeys for known keys: "PF1" becomes "[pf1]". A null argument throws.
     */
    public static String convertKey(String mykey) {
        return "[" + mykey.toLowerCase() + "]";
    }

    /**
     * Linear search for the key whose bracketed lower-case form equals the stored string.
     * "[enter]" maps back to "ENTER" when that key is in the list; otherwise the input is returned
     * as is.
     */
    public static String findKeys(String mneumonic, String[] keys) {
        for (int i = 0; i < keys.length; i ++) {
            if (convertKey(keys[i]).equals(mneumonic))
                return keys[i];
        }
        return mneumonic;
    }

    // INNER CLASS : AddScreenCommandDialog.
    class AddScreenCommandDialog extends org.eclipse.jface.dialogs.Dialog implements
      SelectionListener {

        /**
         * Null when adding. Set to the edited row, or to the newly created row once okPressed
         * succeeds.
         */
        TableItem item;
        /**
         * Localized label of the selected radio button. okPressed uses it to decide which input
         * field to read.
         */
        String command;
 
        Combo sendKeyCombo;
        Button sendKeysButton;
        Button setTextButton;
        Text setTextContent;
        Button mouseClickButton;
        Text mouseClickLocationX, mouseClickLocationY;

        /**
         * Radio buttons also fire when they are deselected. The getSelection checks make only the
         * newly selected button act, so each branch enables its own input and clears and disables
         * the other two.
         */
        public void widgetSelected(SelectionEvent event) {
            Control control = (Control)event.getSource();
            if(control == mouseClickButton) {
                if(mouseClickButton.getSelection()) {
                	command = HatsPlugin.getString("Mouse_click_text");
                	
                	sendKeysButton.setSelection(false);
                    sendKeyCombo.setEnabled(false);
                    
                    mouseClickLocationX.setEnabled(true);
                    mouseClickLocationY.setEnabled(true);
                    
                    setTextButton.setSelection(false);
                    setTextContent.setEnabled(false);
                }
            }
            else if(control == sendKeysButton) {
                if(sendKeysButton.getSelection()) {
                	command = HatsPlugin.getString("Send_key_text");
                	
                    mouseClickButton.setSelection(false);
                    mouseClickLocationX.setEnabled(false);
                    mouseClickLocationY.setEnabled(false);
                	
                    sendKeyCombo.setEnabled(true);
                    
                    setTextButton.setSelection(false);
                    setTextContent.setEnabled(false);
                }
            }
            else if(control == setTextButton) {
                if(setTextButton.getSelection()) {
                	command = HatsPlugin.getString("Set_text_text");
                	
                    mouseClickButton.setSelection(false);
                    mouseClickLocationX.setEnabled(false);
                    mouseClickLocationY.setEnabled(false);
                	
                    // Unlike the other branches, this one reselects its own button, which is
                    // already selected here.
                    setTextButton.setSelection(true);
                    setTextContent.setEnabled(true);
                    
                    sendKeysButton.setSelection(false);
                    sendKeyCombo.setEnabled(false);
                }            
            }
        }

        public void widgetDefaultSelected(SelectionEvent event) {
        }

        /**
         ** constructor.
         * */
        public AddScreenCommandDialog(Shell parent) {
            super(parent);
        }

        /**
         ** constructor.
         * */
        public AddScreenCommandDialog(Shell parent, TableItem item) {
            super(parent);
            this.item = item;
        }

        /**
         * The title tells adding from editing by whether a row was passed in.
         */
        public void configureShell(Shell newShell){
            super.configureShell(newShell);
            if(item == null)
                newShell.setText(HatsPlugin.getString("Add_nav_command_title"));
            else
                newShell.setText(HatsPlugin.getString("Edit_nav_command_title"));
        }

        /**
         ** create main dialog area and fill with objects.
         * */
        protected Control createDialogArea(Composite parent){
            Composite composite = (Composite)super.createDialogArea(parent);

            composite.setLayoutData(new GridData(GridData.FILL_BOTH));

            Group sendGroup = new Group(composite, SWT.NONE);
            GridData sendData = new GridData();
            sendGroup.setLayoutData(sendData);
            sendGroup.setBackground(parent.getBackground());
            
            GridLayout groupLayout2 = new GridLayout();
            groupLayout2.numColumns = 5;
            sendGroup.setLayout(groupLayout2);

            sendGroup.setText(HatsPlugin.getString("Select_send_key_desc"));

            sendKeysButton = new Button(sendGroup, SWT.RADIO);
            sendKeysButton.setText(HatsPlugin.getString("Send_key_text"));
            sendKeysButton.setBackground(parent.getBackground());
            GridData layoutData = new GridData();
            layoutData.horizontalSpan = 5;
            sendKeysButton.setLayoutData(layoutData);
            sendKeysButton.addSelectionListener(this);
			com.ibm.hats.studio.misc.InfopopUtil.setHelp(sendKeysButton   , "com.ibm.hats.doc.hats4820");

            // This local list is built the same way as the composite's keys field, so combo
            // entries match what findKeys and convertKey expect.
            String keys[] = (String[])StudioFunctions.sortStringVector(com.ibm.hats.common.actions.SendKeyAction.getAllMneumonics()).toArray(new String[0]);
            for(int i = 0; i < keys.length; i++) {
                keys[i] = keys[i].toUpperCase();
            }

            // The combo is read-only, so its text is always one of these upper-cased keys or empty
            // when nothing is selected.
            sendKeyCombo = createCombo(sendGroup, keys, 200, 1);
			com.ibm.hats.studio.misc.InfopopUtil.setHelp(sendKeyCombo   , "com.ibm.hats.doc.hats4817");
			
            /*Create radio button for setText command*/
            setTextButton = new Button(sendGroup, SWT.RADIO);
            setTextButton.setText(HatsPlugin.getString("Set_text_text"));
            setTextButton.setBackground(parent.getBackground());
            GridData layoutData1 = new GridData();
            layoutData1.horizontalSpan = 5;
            setTextButton.setLayoutData(layoutData1);
            setTextButton.addSelectionListener(this);            
            com.ibm.hats.studio.misc.InfopopUtil.setHelp(setTextButton   , "com.ibm.hats.doc.hats4819");
            
            // Single-line field for the set text value. okPressed takes it only when it is
            // non-empty.
            setTextContent = new Text(sendGroup, SWT.SINGLE | SWT.BORDER);
            com.ibm.hats.studio.misc.InfopopUtil.setHelp(setTextContent   , "com.ibm.hats.doc.hats4816");
            setTextContent.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
            ((GridData)setTextContent.getLayoutData()).widthHint = 125;

            /* Create radio button for mouse cursor movement command*/
            mouseClickButton = new Button(sendGroup, SWT.RADIO);
            mouseClickButton.setText(HatsPlugin.getString("Mouse_click_text"));
            mouseClickButton.setBackground(parent.getBackground());
            GridData layoutData2 = new GridData();
            layoutData2.horizontalSpan = 5;
            mouseClickButton.setLayoutData(layoutData2);
            mouseClickButton.addSelectionListener(this);            
            com.ibm.hats.studio.misc.InfopopUtil.setHelp(mouseClickButton   , "com.ibm.hats.doc.hats4818");

            /*Row and column fields for the mouse click*/
            GridLayout layoutXY = new GridLayout();
            layoutXY.numColumns = 5;
            GridData layoutDataXY = new GridData();
            layoutDataXY.horizontalSpan = 1;

            // Four-column row holding the row label, X field, column label and Y field, in that
            // order.
            Composite cl = new Composite(sendGroup, SWT.NORMAL);
            GridLayout clgl = new GridLayout();
            clgl.numColumns = 4;
            cl.setLayout(clgl);
            layoutDataXY = new GridData();
            layoutDataXY.horizontalSpan = 1;

            Label curRowLabel = new Label(cl, SWT.LEFT);
            curRowLabel.setText(HatsPlugin.getString("Cur_row_label"));
            curRowLabel.setLayoutData(layoutDataXY);
            curRowLabel.setBackground(cl.getBackground());
            
            layoutDataXY = new GridData();
            layoutDataXY.horizontalSpan = 1;

            mouseClickLocationX = new Text(cl, SWT.SINGLE | SWT.LEFT | SWT.BORDER );
            mouseClickLocationX.setLayoutData(layoutDataXY);
            // Each coordinate field takes at most three characters, with an IntegerVerifier
            // checking typed input.
            mouseClickLocationX.setTextLimit(3);
            mouseClickLocationX.addVerifyListener(new IntegerVerifier(1, 27));
            com.ibm.hats.studio.misc.InfopopUtil.setHelp(mouseClickLocationX   , "com.ibm.hats.doc.hats4814");
            ((GridData)mouseClickLocationX.getLayoutData()).widthHint = 35;
            
            layoutDataXY = new GridData();
            layoutDataXY.horizontalSpan = 1;

            Label curColLabel = new Label(cl, SWT.LEFT);
            curColLabel.setText(HatsPlugin.getString("Cur_col_label"));
            curColLabel.setLayoutData(layoutDataXY);
            curColLabel.setBackground(cl.getBackground());

            layoutDataXY = new GridData();
            layoutDataXY.horizontalSpan = 1;

            mouseClickLocationY= new Text(cl, SWT.SINGLE | SWT.LEFT | SWT.BORDER );
            mouseClickLocationY.setLayoutData(layoutDataXY);
            mouseClickLocationY.setTextLimit(3);
            mouseClickLocationY.addVerifyListener(new IntegerVerifier(1, 132));
            com.ibm.hats.studio.misc.InfopopUtil.setHelp(mouseClickLocationY   , "com.ibm.hats.doc.hats4815");
            ((GridData)mouseClickLocationY.getLayoutData()).widthHint = 35;
            // Runs after every control exists, because setup reads and sets all seven controls.
            setup(sendKeysButton, setTextButton, mouseClickButton, sendKeyCombo, setTextContent, mouseClickLocationX, mouseClickLocationY);
            return composite;
        }

        private void setup(Button sendKeysButton, Button setTextButton, Button mouseClickButton, Combo sendKeyCombo, Text setTextContent, Text mouseClickLocationX, Text mouseClickLocationY) {

            // An edited row starts in the mode named by its first column. A new command defaults
            // to send key.
            if(item != null)
                command = item.getText(0);
            else
                command = HatsPlugin.getString("Send_key_text");

            // Preselects the second key in the sorted list, so the combo must hold at least two
            // entries.
            setComboValue(sendKeyCombo, sendKeyCombo.getItem(1));
            
            // Both coordinates default to 1, so a later switch to set cursor starts with valid
            // values.
            mouseClickLocationX.setText("1");
            mouseClickLocationY.setText("1");
            
            if(command.equals(HatsPlugin.getString("Send_key_text"))) {
                setTextButton.setSelection(false);
                setTextContent.setEnabled(false);

                mouseClickButton.setSelection(false);
                mouseClickLocationX.setEnabled(false);
                mouseClickLocationY.setEnabled(false);
                
                sendKeysButton.setSelection(true);
                // When editing, the combo is set to the row's stored key; if no entry matches,
                // setComboValue leaves nothing selected.
                String mnuemonic = item != null ? item.getText(1) : sendKeyCombo.getItem(1);
                sendKeyCombo.setEnabled(true);
                setComboValue(sendKeyCombo, mnuemonic);
            }
            else if (command.equals(HatsPlugin.getString("Set_text_text"))) {
                sendKeysButton.setSelection(false);
                sendKeyCombo.setEnabled(false);
                
                mouseClickLocationX.setEnabled(false);
                mouseClickLocationY.setEnabled(false);
                
                setTextButton.setSelection(true);
                // A new set text command starts with an empty field, which okPressed refuses until
                // text is typed.
                String text = item != null ? item.getText(1) : "";
                setTextContent.setEnabled(true);
                setTextContent.setText(text);
                
            }
            else {
            	sendKeysButton.setSelection(false);
                sendKeyCombo.setEnabled(false);
                setTextButton.setSelection(false);
                setTextContent.setEnabled(false);
                
                mouseClickButton.setSelection(true);
                // An edited row's "x,y" text is split by the SetCursorScreenCommand helpers. A new
                // command parses "1" instead.
                String locationX = ("" + SetCursorScreenCommand.getXValue(item != null ? item.getText(1) : "1"));
                String locationY = ("" + SetCursorScreenCommand.getYValue(item != null ? item.getText(1) : "1"));
                
                mouseClickLocationX.setEnabled(true);
                mouseClickLocationX.setText(locationX);
                mouseClickLocationY.setEnabled(true);
                mouseClickLocationY.setText(locationY);

            }
        }

        /**
         ** Create combo box based on values vector.
         * */
        private Combo createCombo(Composite parent, String[] list,
          int width, int numCells) {
            // Read-only drop-down, so users pick from the list and cannot type free text.
            Combo combo = new Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY);

            if(list != null){
                for(int i = 0;i < list.length; i++){
                    combo.add(list[i]);
                }
            }
            GridData gridData = new GridData();
            gridData.horizontalSpan = numCells;
            // A width of -1 leaves the combo at its natural width.
            if(width != -1)
                gridData.widthHint = width;
            combo.setLayoutData(gridData);

            return combo;
        }

        /**
         ** set current value in combo based on string value
         * */
        private void setComboValue(Combo combo, String val) {
            // The current selection is cleared first, so an unmatched value leaves the combo with
            // no selection and empty text.
            combo.clearSelection();
            for(int i = 0; i <combo.getItemCount(); i++){
                if(combo.getItem(i).equals(val)){
                    // Selects the first exact, case-sensitive match and stops.
                    combo.select(i);
                    break;
                }
            }
        }

        /**
         ** When okPressed method is call, use the values defined in the dialog to set the
         * values in the sendKeys part of the properties.
         * */
        protected void okPressed(){
            // Each mode writes the row only when its input is non-empty. Otherwise no row is
            // created or changed, but the dialog still closes.
            if(command.equals(HatsPlugin.getString("Send_key_text"))) {
                if(sendKeyCombo.getText().length() > 0) {
                    // A new row is appended at the end of the composite's table, so added commands
                    // always go last.
                    if(item == null)
                        item = new TableItem(customTable, SWT.FULL_SELECTION);
                    item.setText(0, command);
                    item.setText(1, sendKeyCombo.getText());
                }
            } else if (command.equals(HatsPlugin.getString("Set_text_text"))) {
                if (setTextContent.getText().length() > 0) {
                    if (item == null)
                        item = new TableItem(customTable, SWT.FULL_SELECTION);
                    item.setText(0, command);
                    item.setText(1, setTextContent.getText());
                }            	
            } else {
                // Both coordinates are required; an empty X or Y leaves the table unchanged.
                if(mouseClickLocationX.getText().length() > 0 && mouseClickLocationY.getText().length() > 0) {
                    if(item == null)
                        item = new TableItem(customTable, SWT.FULL_SELECTION);
                    item.setText(0, command);
                    // Stored as "X,Y" text, for example "3,10". This is the form that
                    // updateCommands passes to the set cursor command and that setup splits again
                    // when editing.
                    item.setText(1, mouseClickLocationX.getText() + "," + mouseClickLocationY.getText());
                }
            }
            // The base okPressed is not called, so the dialog closes through close after the row
            // has been written.
            close();
        }
    }
}
