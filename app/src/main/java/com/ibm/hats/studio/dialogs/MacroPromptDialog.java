package com.ibm.hats.studio.dialogs;

import com.ibm.eNetwork.beans.HOD.MacroActionPrompt;
import com.ibm.eNetwork.beans.HOD.MacroPrompts;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.HostScreenField;
import com.ibm.hats.common.MacroPromptInfo;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.composites.HostScreenComposite;
import com.ibm.hats.studio.misc.HScrolledComposite;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * This dialog allows the user to input values for the prompts held in a
 * MacroPrompts instance.  The dialog requires a reference to this MacroPrompts 
 * instance in order to display the associated names.  When a host screen is
 * given, it is shown beside the table and the field of the selected prompt
 * is highlighted.
 */
public class MacroPromptDialog extends Dialog implements FocusListener, SelectionListener,TraverseListener {

	public static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.dialogs.MacroPromptDialog";
	
	private MacroPrompts macroPrompts;
    private MacroPromptInfo[] hatsInfos;
	private TableEditor valueEditor;
	private Table parameterTable;
	private Text valueText;
	private char defaultEchoChar;
	private HostScreen hostScreen;
	private HScrolledComposite sc;
	private HostScreenComposite hostComposite;
	private boolean showHostScreen = false;
	private boolean isBIDI = false;
    
    // Constraints for main layout
	private static final int TABLE_WIDTH = 350;
	private static final int TABLE_HEIGHT = 170;
    private static final int TERMINAL_HEIGHT_HINT = 336;
    private static final int TERMINAL_WIDTH_HINT = 560;
    
    // Constraints for table layout
	private static final int COL_WEIGHT_NAME = 50;
	private static final int COL_WEIGHT_VALUE = 50;
	
    /**
	 * Constructs this dialog
	 * 
	 * @param parent
	 * @param infos
	 * @param macroPrompts
	 */
	public MacroPromptDialog(Shell parent,MacroPromptInfo[] infos,MacroPrompts macroPrompts) {
		this(parent,infos, macroPrompts, null);
	}
    
    public MacroPromptDialog(Shell parent, MacroPromptInfo[] infos, MacroPrompts macroPrompts, HostScreen screen) {
		super(parent);
        hatsInfos = infos;
		this.macroPrompts = macroPrompts;
        if(screen == null) {
            showHostScreen = false;
        } else {
            showHostScreen = true;
            hostScreen = screen;
        }
	}
	
	public void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(HatsPlugin.getString("MACRO_PROMPT_ENTER_VALUES"));
	}	
	
	/**
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(Composite)
	 */
    public Control createDialogArea(Composite parent) {
		Composite contentArea = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
        if(showHostScreen)
		    layout.numColumns = 2;
        layout.marginWidth = 4;
        layout.horizontalSpacing = 4;
		contentArea.setLayout(layout);
		
        if(showHostScreen) {
            sc = new HScrolledComposite(contentArea, SWT.H_SCROLL | SWT.V_SCROLL);
	        sc.setLayout(new RowLayout());
	        GridData gridData = new GridData();
	        gridData.horizontalAlignment = GridData.CENTER;
	        gridData.verticalAlignment = GridData.CENTER;
	        gridData.widthHint = TERMINAL_WIDTH_HINT;
            gridData.heightHint = TERMINAL_HEIGHT_HINT;
	        sc.setLayoutData(gridData);
	        sc.setBackground(contentArea.getBackground());
	        
	    	hostComposite = new HostScreenComposite(sc, null, true, 8, true, false);
	    	sc.setContent(hostComposite);
            hostComposite.setLayout(new GridLayout());
            gridData = new GridData(GridData.FILL_BOTH);
            gridData.horizontalAlignment = GridData.CENTER;
            gridData.verticalAlignment = GridData.CENTER;
            hostComposite.setLayoutData(gridData);
	        hostComposite.setHostScreen(hostScreen);
        	hostComposite.setAllowSelection(false);
        }
		
		// Create table for prompts
		parameterTable = new Table(contentArea, SWT.BORDER | SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL);

        GridData gridDataTable = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
        gridDataTable.heightHint = TABLE_HEIGHT;
        gridDataTable.widthHint = TABLE_WIDTH;
		parameterTable.setLayoutData(gridDataTable);
		initTableLayout();
		
		valueEditor = new TableEditor(parameterTable);
		valueText = new Text(parameterTable, SWT.NONE);
		// The original echo character is kept so that editors for unencrypted prompts can restore
		// it after an encrypted prompt has set '*'.
		defaultEchoChar = valueText.getEchoChar();
		valueText.addFocusListener(this);
        valueText.addSelectionListener(this);
        valueText.addTraverseListener(this);
		
		valueEditor.horizontalAlignment = SWT.LEFT;
		valueEditor.grabHorizontal = true;
		// The minimum width reuses the column weight value of 50 as a pixel width.
		valueEditor.minimumWidth = COL_WEIGHT_VALUE;
		
		parameterTable.addSelectionListener(this);
		
		loadTable();
        
        // With BIDI, each row is visited in turn so that each editor is created and committed
        // once. The selection ends on the last row. Without BIDI, only the first row is opened.
        if (parameterTable.getItemCount() > 0) {
            if(isBIDI) {
                for (int i = 0; i < parameterTable.getItemCount(); i++) 
                    traverseToItem(i);
            } else {
                traverseToItem(0); 
            }
        }
        
        return contentArea;
	}
	
	/**
	 * Creates a label widget with the desired text
	 * @param parent
	 * @param text
	 * @return
	 */
	private Label createLabel(Composite parent, String text) {
		Label label = new Label(parent, SWT.RIGHT | SWT.H_SCROLL);
		label.setText(text);
		return label;
	}
	
	/**
	 * Setup the layout manager for the 2-column table
	 */
	private void initTableLayout() {		
		TableLayout layout = new TableLayout();
		parameterTable.setLinesVisible(true);
		parameterTable.setHeaderVisible(true);
		parameterTable.setLayout(layout);
		
		// Configure first column
		TableColumn column1 = new TableColumn(parameterTable, SWT.NONE);
		column1.setText(HatsPlugin.getString("ADV_SETTINGS_NAME_COLUMN"));
		ColumnLayoutData cld1 = new ColumnWeightData(COL_WEIGHT_NAME, true);
		layout.addColumnData(cld1);
		column1.setWidth(175);
		column1.addSelectionListener(this);
		
		// Configure second column
		TableColumn column2 = new TableColumn(parameterTable, SWT.NONE);
		column2.setText(HatsPlugin.getString("ADV_SETTINGS_VALUE_COLUMN"));
		ColumnLayoutData cld2 = new ColumnWeightData(COL_WEIGHT_VALUE, true);
		layout.addColumnData(cld2);
		column2.setWidth(175);
		column2.addSelectionListener(this);	
	}
	
	/**
	 * Loads prompts from the MacroPrompts instance into the table and
	 * sets each prompt's value to its default	
	 */
	private void loadTable() {
		for (int i=0; i<macroPrompts.size(); i++) {
			String promptName = macroPrompts.getPromptName(i);
            // When infos are given, they must have at least as many entries as there are prompts,
            // indexed the same way. Prompts filled from a string get no table row, but they still
            // get their default value below.
            boolean insertFromString = 
                (hatsInfos == null) ? false : hatsInfos[i].getInsertFromString();
            if (!insertFromString) {
				TableItem item = new TableItem(parameterTable, SWT.NONE);
				item.setText(0, promptName);
				String value = macroPrompts.getPromptDefault(promptName);
                // Encrypted defaults are shown as one asterisk per character, so the length is
                // visible but the text is not.
                if (macroPrompts.get(i).isEncrypted()) {
                    String asterisks = "";
                    for (int ii=0; ii<value.length(); ii++) asterisks += "*";
                    item.setText(1, asterisks);
                } else { 
                    /*
                     * For BIDI, the user ID default is shown converted
                     * from visual to logical order (code page 420).
                     */
                    if(isBIDI &&
                       promptName.equals("_userid")) {
                        HostScreen hs = new HostScreen();
                        hs.SetCodePage(420);
                        item.setText(1, hs.getHsrBidiServices().convertVisualToLogical(value, true, true));
                    } else {
                        item.setText(1, value);
                    }
                }
			}
			// Every prompt's value starts as its default. Edits made in the table overwrite it
			// later through setValueText.
			macroPrompts.setPromptValue(promptName, macroPrompts.getPromptDefault(promptName));
		}
	}
	
	public void okPressed() {
		setValueText();
		setReturnCode(OK);
		close();
	}
	
	public MacroPrompts getMacroPrompts() {
		return macroPrompts;
	}
	
	/**
	 * Sets the value of the currently selected item in the parameter table
	 * based on the current text in the value text box, and stores the new
	 * value in the MacroPrompts instance.  Password values are shown masked.
	 */
	private void setValueText() {
		try {
			int index = parameterTable.getSelectionIndex();
			if (index != -1) {
				TableItem item = parameterTable.getItem(index);
				String currentValue = item.getText(1);
				String newValue = valueText.getText();
				// An unchanged value is not stored again. This keeps the masked asterisks from
				// being saved as a password value.
				if (!currentValue.equals(newValue)) {
					macroPrompts.setPromptValue(item.getText(0), newValue);
	
                    // Password values are masked in the table, but the real text goes to
                    // MacroPrompts. Because of this, the table text of a masked row is not the
                    // real value.
                    if (macroPrompts.isPromptPassword(item.getText(0))) {
						String asterisks = "";
						for (int i=0; i<newValue.length(); i++) 
							asterisks += "*";
						item.setText(1, asterisks);
					} else {
						item.setText(1, newValue);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
		
	// Handles table value changes
	public void focusLost(FocusEvent event) {
		if (event.getSource() == valueText) {
            setValueText();
		}
	}
	
	public void focusGained(FocusEvent event) {
		try {
			if (event.getSource() == valueText) {
				valueText.selectAll();
			}
		} catch (Exception e) {}
	}
	
	/**
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent event) {}
	
	public void widgetSelected(SelectionEvent event) {
		if (event.getSource() == parameterTable) {
			editItem();
		}
	}
	
	public void keyTraversed(TraverseEvent event) {
		if(event.detail == SWT.TRAVERSE_TAB_NEXT) {
			// Tab and Shift+Tab move between rows inside the table. At the first or last row the
			// event passes through, so focus leaves the table.
			if(moveForward()) {
				event.doit = false;
				return;
			}
		} else if (event.detail == SWT.TRAVERSE_TAB_PREVIOUS) {
			if(moveBack()) {
				event.doit = false;
				return;
			} 
		}
		
		event.doit = true;
	}
	
	private boolean moveForward() {
		int index = parameterTable.getSelectionIndex();
		if(index == -1) return false;
		if(index >= parameterTable.getItemCount() - 1) return false;
		traverseToItem(index+1);
		return true;
	}
	
	private boolean moveBack() {
		int index = parameterTable.getSelectionIndex();
		if(index == -1) return false;
		if(index <= 0) return false;
		traverseToItem(index-1);
		return true;
	}
	
	private void traverseToItem(int index) {
		// The current edit is saved before the editor is disposed. editItem then recreates the
		// editor with the orientation of the newly selected prompt.
		setValueText();
        valueText.dispose();
		parameterTable.select(index);
		parameterTable.showSelection();
		editItem();
	}
	
    /**
     * This indicates whether the prompts dialog should support BIDI editing.
     * @param bidi
     */
    public void setIsBIDI(boolean bidi) {
        isBIDI = bidi;
    }
    
    /**
	 * Handles the selection event for the table, when an item is clicked in 
     * the 2-column table of parameter names and values.
	 */
	private void editItem() {
		try {
			int index = parameterTable.getSelectionIndex();
			if (index == -1) return;
			TableItem item = parameterTable.getItem(index);
            MacroActionPrompt thePrompt = findPrompt(item.getText(0));
            if(hostComposite != null &&
               thePrompt != null) {
                // The field at the prompt's row and column is highlighted on the shown host
                // screen. This happens only when a screen was passed to the constructor.
                HostScreenField field = hostScreen.getFieldAtPos(thePrompt.getRow(), thePrompt.getColumn());
                hostComposite.highlightField(field);
            }
            
            // A disposed editor, after traversal, is rebuilt with the right orientation and with
            // its listeners added again. A live one only has its orientation changed.
            if(valueText.isDisposed()) {
                // recreate the text box with the orientation of the prompt
                if(isBIDI) {
                    // find the appropriate prompt to see the screen attribute
                    if(thePrompt != null &&
                       "rtl".equalsIgnoreCase(thePrompt.getScreenOrientation())) {
                        valueText = new Text(parameterTable, SWT.RIGHT_TO_LEFT);
                    } else {
                        valueText = new Text(parameterTable, SWT.LEFT_TO_RIGHT);
                    }
                } else {
                    valueText = new Text(parameterTable, SWT.NONE);
                }
        		defaultEchoChar = valueText.getEchoChar();
        		valueText.addFocusListener(this);
                valueText.addSelectionListener(this);
                valueText.addTraverseListener(this);
            } else if(isBIDI) {
                // find the appropriate prompt to see the screen attribute
                if(thePrompt != null &&
                   "rtl".equalsIgnoreCase(thePrompt.getScreenOrientation())) {
                    valueText.setOrientation(SWT.RIGHT_TO_LEFT);
                } else {
                    valueText.setOrientation(SWT.LEFT_TO_RIGHT);
                }
            }
            
			if (thePrompt != null) {
				valueEditor.setEditor(valueText, item, 1);				
			}
            
            // thePrompt is null when no prompt has the row's name. This call then throws, and the
            // catch below reports it.
            if (thePrompt.isEncrypted()){
                valueText.setEchoChar('*');
            }
            else {
            	valueText.setEchoChar(defaultEchoChar);
            }
			// For a masked row, the editor starts with the asterisks shown in the table, not with
			// the stored value.
			valueText.setText(item.getText(1));
			
			valueText.selectAll();
			valueText.setFocus();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Finds and returns the prompt for the given name from the stored MacroPrompts.
     * This is necessary to determine both whether the edits should appear on the left
     * or the right and to determine whether these edits should show stars or not.
     * @param name
     * @return
     */
    private MacroActionPrompt findPrompt(String name) {
        // Names are matched exactly. The first prompt with the name wins, and null is returned
        // when none matches.
        for(int i = 0; i < macroPrompts.getNumPrompts(); i++) {
            if(macroPrompts.get(i).getName().equals(name))
                return macroPrompts.get(i);
        }
        
        return null;
    }
}
