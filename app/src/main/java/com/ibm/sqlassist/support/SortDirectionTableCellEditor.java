package com.ibm.sqlassist.support;

import com.ibm.db2.tools.common.AssistTable;
import com.ibm.sqlassist.common.SQLAssistStrings;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;

/**
 * Combo box cell editor for choosing an ascending or descending sort direction.
 */


public class SortDirectionTableCellEditor extends DefaultCellEditor implements KeyListener {
    JComboBox myCombo;
    /**
     * Set to -1 at the start of each edit; after Up or Down it holds the last arrow direction.
     */
    int selectedIndex = -1; // the last entry by keystroke


    public SortDirectionTableCellEditor( JComboBox combo ) {
        super( combo );

        myCombo = combo;
        myCombo.addKeyListener( this );
    }

    public Component getTableCellEditorComponent( JTable table, Object value, boolean isSelected, int row, int column ) {
        selectedIndex = -1;
        // Any value other than the ascending text, including a localized descending text, selects
        // descending; a null value throws.
        if ( ( (String) value).equals( SQLAssistStrings.getText(
            SQLAssistStrings.OrderDirectionAscending ) ) ) {
            myCombo.setSelectedIndex( 0 );
        }
        else {
            myCombo.setSelectedIndex( 1 );
        }

        ( (AssistTable) table).configureRendererComponent( myCombo, true, true, row, column );

        return ( myCombo );
    }

    public Object getCellEditorValue() {
        Object result = null;
        String tempStr = null;

        // Returns the localized text, not the index, so the table model stores the same strings
        // the renderer compares against.
        if ( myCombo.getSelectedIndex() == 0 ) {
            tempStr = SQLAssistStrings.getText( SQLAssistStrings.OrderDirectionAscending );
        }
        else {
            tempStr = SQLAssistStrings.getText( SQLAssistStrings.OrderDirectionDescending );
        }

        return (tempStr);
    }

    // sync combobox selection and keystroke selection
    public void keyPressed( KeyEvent e ) {
        if ( e.getSource() == myCombo && e.getKeyCode() == KeyEvent.VK_ENTER ) {
            if ( selectedIndex != -1 ) {
                // On Enter, the selection is set from the last arrow key, so a popup left out of
                // step with the keys still commits that direction.
                myCombo.setSelectedIndex( selectedIndex );

            }
        }
        else if ( e.getSource() == myCombo && e.getKeyCode() == KeyEvent.VK_UP ) {
            selectedIndex = 0; // Ascend

        }
        else if ( e.getSource() == myCombo && e.getKeyCode() == KeyEvent.VK_DOWN ) {
            selectedIndex = 1; // Descend

        }
    }

    // These KeyListener methods are unused by this implementation.
    public void keyTyped( KeyEvent e ) {}

    public void keyReleased( KeyEvent e ) {}
}
