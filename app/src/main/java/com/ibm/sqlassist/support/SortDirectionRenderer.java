/*
 * Shows a sort direction in a table cell as a two-entry combo box, and shows each entry of that
 * combo's drop-down as a centered label with an arrow icon. The combo model holds the localized
 * ascending text at index 0 and the descending text at index 1. Both render methods compare the
 * value with the ascending text, so any other value is displayed as descending.
 */
package com.ibm.sqlassist.support;

import com.ibm.db2.tools.common.AssistTable;
import com.ibm.sqlassist.common.SQLAssistStrings;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

/**
 * Implementation dependencies: uses the SortColumnSelectorItem class
 *     to retrieve the ascending/descending icons.
 */


public class SortDirectionRenderer extends JComboBox implements ListCellRenderer, TableCellRenderer {
    private JLabel myLabel;
    /**
     * The icon fields are static and are reassigned by every constructor call, so all instances
     * share the icons fetched most recently.
     */
    protected static Icon myAscendingIcon;
    protected static Icon myDescendingIcon;
    protected boolean selected;
    private static final String copyright =
        "Licensed Materials -- Property of IBM\n"
        + "(c) Copyright International Business Machines Corporation, 1999.\n"
        + "All Rights Reserved.\n"
        + "US Government Users Restricted Rights -\n"
        + "Use, duplication or disclosure restricted by\n"
        + "GSA ADP Schedule Contract with IBM Corp.";

    public SortDirectionRenderer() {
        myAscendingIcon = SortColumnSelectorItem.getSortAscendingIcon();
        myDescendingIcon = SortColumnSelectorItem.getSortDescendingIcon();

        String[] tempStrs = new String[2];
        tempStrs[0] = SQLAssistStrings.getText( SQLAssistStrings.OrderDirectionAscending );
        tempStrs[1] = SQLAssistStrings.getText( SQLAssistStrings.OrderDirectionDescending );

        setModel( new DefaultComboBoxModel( tempStrs ) );
        setRenderer( new SortComboBoxRenderer( this ) );

        // A single label is reused for every list entry, so each call resets its icon, alignment,
        // opacity and background.
        myLabel = new JLabel();
    }

    public Component getListCellRendererComponent( JList list, Object value, int index,
                                                   boolean isSelected, boolean cellHasFocus ) {
        String valueStr = (String) value;

        if ( valueStr.equals(SQLAssistStrings.getText(SQLAssistStrings.OrderDirectionAscending))) {
            if ( myAscendingIcon != null )
                myLabel.setIcon( myAscendingIcon );
            myLabel.getAccessibleContext().setAccessibleName(valueStr);
        }
        else {
            if ( myDescendingIcon != null )
                myLabel.setIcon( myDescendingIcon );
            // The accessible name is always the descending text here, even when valueStr holds
            // some other unrecognized string.
            myLabel.getAccessibleContext().setAccessibleName(SQLAssistStrings.getText(SQLAssistStrings.OrderDirectionDescending));
        }

        myLabel.setHorizontalAlignment( SwingConstants.CENTER );

        // Ensure that the non-icon components use the selected state background color.
        if ( isSelected ) {
            // An opaque label with the list's selection color highlights the chosen entry.
            myLabel.setOpaque( true );
            myLabel.setBackground( list.getSelectionBackground() );
        }
        else {
            // Re-set the label to be non-opaque so that its use as a combobox editor doesn't
            //    fill the entire row with the selected state background color.
            myLabel.setOpaque( false );
            myLabel.setBackground( UIManager.getColor("control") );
        }

        return( myLabel );
    }

    public Component getTableCellRendererComponent( JTable table, Object value,
                                                    boolean isSelected, boolean hasFocus, int row, int column ) {
        String valueStr = (String) value;

        // A null cell value is replaced by the model's value at the same row and column, turned
        // into text with toString.
        if ( valueStr == null )
            valueStr = table.getModel().getValueAt( row, column ).toString();

        // The equals call is made on the ascending text, not on valueStr. For example, the
        // descending text or any unknown string selects index 1.
        if ( SQLAssistStrings.getText(SQLAssistStrings.OrderDirectionAscending).equals(valueStr))  {
            setSelectedIndex( 0 );
            this.getAccessibleContext().setAccessibleName(valueStr);
        }
        else {
            setSelectedIndex( 1 );
              this.getAccessibleContext().setAccessibleName(SQLAssistStrings.getText(SQLAssistStrings.OrderDirectionDescending));
        }

        if ( isSelected ) {
            setBackground( table.getSelectionBackground() );
        }
        else {
            setBackground( table.getBackground() );
        }

        // Based on whether has focus, use focus border... or another border
        if ( hasFocus ) {
            // The cast requires the hosting table to be an AssistTable, which supplies the focus
            // border.
            setBorder( ( (AssistTable) table).getCellFocusBorder() );
        }
        else {
            // Unfocused cells get a one-pixel empty border in place of the focus border.
            setBorder( BorderFactory.createEmptyBorder( 1, 1, 1, 1 ) );
        }

        // The combo box itself is returned, so this one component paints every cell of the column
        // in turn. Its selection, background and border are reset on each call.
        return( this );
    }

}
