/*
 * Displays the parent editor's mapping values as a read-only grid of 16 hexadecimal columns, one
 * row per host index, with a row-header list labelled by the editor. The table model, row-header
 * model and renderer all read through the owning ScrollCanvas back to the UDCMappingEditor, so the
 * grid reflects its data on each repaint. The constructor selects cell (0,0); double-click, Enter
 * or Space hand the selected cell's row and column to the editor's change dialog, and setStart
 * moves the selection and scrolls it into view.
 */
package com.ibm.eNetwork.ECL.util.dbcs;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HPanel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import javax.swing.AbstractListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

public class ScrollCanvas extends HPanel
{
    /**
     * Row header text comes from the editor's index string for the row position; the list value is
     * ignored. Font, border and colours are copied from the table header so row labels match the
     * column headers.
     */
    static class UDCTableRowHeaderRenderer extends JLabel implements ListCellRenderer
    {
        UDCTableRowHeaderRenderer(ScrollCanvas table)
        {
            owner = table;
            JTableHeader header = owner.table.getTableHeader();
            setFont(header.getFont());
            setBorder(UIManager.getBorder("TableHeader.cellBorder"));
            setForeground(header.getForeground());
            setBackground(header.getBackground());
            setOpaque(true);
        }

        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
        {
            setText(owner.parent.getUDCTableIndexS(index));
            return this;
        }

        private final ScrollCanvas owner;
    }

    static class UDCTableRowHeaderModel extends AbstractListModel
    {

        public int getSize()
        {
            return owner.table.getRowCount();
        }

        public Object getElementAt(int index)
        {
            // No values are stored; the renderer builds each label from the index alone.
            return null;
        }

        private final ScrollCanvas owner;

        UDCTableRowHeaderModel(ScrollCanvas table)
        {
            owner = table;
        }
    }

    static class UDCTableModel extends AbstractTableModel
    {

        public int getColumnCount()
        {
            return 16;
        }

        public int getRowCount()
        {
            // Row count follows the editor's host index length and is read on each call.
            return owner.parent.udc_dbcs.hostIndexLength;
        }

        public Object getValueAt(int r, int c)
        {
            // Empty values display as ----, so an unmapped cell still shows visible text.
            if(owner.parent.getUDCValueByIndexS(r, c).equals(""))
                return "----";
            else
                return owner.parent.getUDCValueByIndexS(r, c);
        }

        public boolean isCellEditable(int r, int c)
        {
            return false;
        }

        public String getColumnName(int col)
        {
            // The column index is shown in uppercase hex after a dash: column 10 is named -A.
            return "-".concat(Integer.toHexString(col).toUpperCase());
        }

        private final ScrollCanvas owner;

        UDCTableModel(ScrollCanvas table)
        {
            owner = table;
        }
    }


    public ScrollCanvas(Container c)
    {
        super(new GridLayout(1, 0));
        // The container must be a UDCMappingEditor; all three inner models reach the data through
        // this field.
        parent = (UDCMappingEditor)c;
        table = new JTable(new UDCTableModel(this));
        table.setShowHorizontalLines(false);
        table.setShowVerticalLines(false);
        table.setColumnSelectionAllowed(false);
        table.setRowSelectionAllowed(false);
        // Only single cells can be selected, so getSelectedRow and getSelectedColumn together
        // identify one cell.
        table.setCellSelectionEnabled(true);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Needs at least one row, since JTable rejects a selection index outside its rows.
        resetCurrentValueIndex();
        // Measures with the default cell renderer's font so widths match the drawn text; the width
        // of W serves as the widest character.
        Font font = table.getCellRenderer(0, 0).getTableCellRendererComponent(table, new String(), false, false, 0, 0).getFont();
        FontMetrics fontmetrics = getToolkit().getFontMetrics(font);
        charWidth = fontmetrics.charWidth('W');
        int charHeight = fontmetrics.getHeight();
        // Each column is five W widths wide, six on Windows 2003 or NT.
        for(Enumeration columns = table.getColumnModel().getColumns(); columns.hasMoreElements();)
            if(!Environment.isWindows2003() && !Environment.isWindowsNT())
                ((TableColumn)columns.nextElement()).setPreferredWidth(charWidth * 5);
            else
                ((TableColumn)columns.nextElement()).setPreferredWidth(charWidth * 6);

        JList rowHeaders = new JList(new UDCTableRowHeaderModel(this));
        if(!Environment.isWindows2003() && !Environment.isWindowsNT())
            rowHeaders.setFixedCellWidth(charWidth * 4);
        else
            rowHeaders.setFixedCellWidth(charWidth * 6);
        rowHeaders.setCellRenderer(new UDCTableRowHeaderRenderer(this));
        scrollpane = new JScrollPane(table);
        scrollpane.setRowHeaderView(rowHeaders);
        if(Environment.isWindowsNT())
            table.setRowHeight(charHeight + 6);
        else
            table.setRowHeight(charHeight + 2);
        rowHeight = table.getRowHeight();
        // Header cells use the table's row height so labels stay aligned with their rows while
        // scrolling.
        rowHeaders.setFixedCellHeight(rowHeight);
        table.getTableHeader().setReorderingAllowed(false);
        // With auto-resize off, columns keep their set widths and the scroll pane scrolls
        // horizontally.
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        add(scrollpane);
        table.addMouseListener(new MouseAdapter() {

            public void mouseClicked(MouseEvent event)
            {
                processMouseClickedEvent(event);
            }

        });
        table.addKeyListener(new KeyAdapter() {

            public void keyPressed(KeyEvent event)
            {
                processKeyPressedEvent(event);
            }

        });
    }

    public Dimension getPreferredSize()
    {
        // Fixed size regardless of row count; the scroll pane handles any overflow.
        return new Dimension(570, 330);
    }

    /**
     * Selects the cell, then scrolls only as far as needed to show it, keeping five W widths past
     * the cell's left edge and one row height below its top. With charWidth 8, a 400-pixel-wide
     * view at x 0 and a cell at x 480: 480 exceeds 360, so the new x is 480 - 400 + 0 + 40 = 120.
     */
    public void setStart(int r, int c)
    {
        setHorizontalStart(c);
        setVerticalStart(r);
        Rectangle rect = table.getCellRect(r, c, true);
        int xNeeded = rect.x;
        int yNeeded = rect.y;
        int xOrigin = scrollpane.getViewport().getViewPosition().x;
        int xCurrent = xOrigin + scrollpane.getViewport().getExtentSize().width;
        int yOrigin = scrollpane.getViewport().getViewPosition().y;
        int yCurrent = yOrigin + scrollpane.getViewport().getExtentSize().height;
        if(xNeeded < xOrigin)
        {
            xOrigin = xNeeded;
        } else
        if(xNeeded > xCurrent - charWidth * 5)
            xOrigin = (xNeeded - xCurrent) + xOrigin + charWidth * 5;
        if(yNeeded < yOrigin)
        {
            yOrigin = yNeeded;
        } else
        if(yNeeded > yCurrent - rowHeight)
            yOrigin = (yNeeded - yCurrent) + yOrigin + rowHeight;
        scrollpane.getViewport().setViewPosition(new Point(xOrigin, yOrigin));
        table.repaint();
    }

    public void setHorizontalStart(int c)
    {
        // Negative columns clamp to 0; there is no upper clamp, so c must be below 16.
        if(c < 0)
            c = 0;
        table.setColumnSelectionInterval(c, c);
    }

    public void setVerticalStart(int r)
    {
        if(r < 0)
            r = 0;
        table.setRowSelectionInterval(r, r);
    }

    public void processMouseClickedEvent(MouseEvent event)
    {
        if(event.getClickCount() == 2)
        {
            try
            {
                // Passes the selected cell; exceptions from the dialog are printed and swallowed
                // so the table keeps handling events.
                parent.popChangeDialog(table.getSelectedRow(), table.getSelectedColumn());
            }
            catch(Exception exc)
            {
                System.out.println(exc.toString());
            }
        }
    }

    public void processKeyPressedEvent(KeyEvent event)
    {
        if(event.getKeyCode() == KeyEvent.VK_ENTER || event.getKeyCode() == KeyEvent.VK_SPACE)
        {
            try
            {
                parent.popChangeDialog(table.getSelectedRow(), table.getSelectedColumn());
            }
            catch(Exception exc)
            {
                System.out.println(exc.toString());
            }
            // Consumed so the table's own handling of the same key press does not also run.
            event.consume();
        }
    }

    public int getChangeValueIndexX()
    {
        // The selected row, or -1 when nothing is selected.
        return table.getSelectedRow();
    }

    public int getChangeValueIndexY()
    {
        // Despite the Y in the name, this is the selected column.
        return table.getSelectedColumn();
    }

    public void resetCurrentValueIndex()
    {
        table.setColumnSelectionInterval(0, 0);
        table.setRowSelectionInterval(0, 0);
    }

    int charWidth;
    UDCMappingEditor parent;
    JScrollPane scrollpane;
    JTable table;
    int rowHeight;
}
