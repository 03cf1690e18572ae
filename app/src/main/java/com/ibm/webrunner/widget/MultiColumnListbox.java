/*
 * Wraps a JTable in a scroll pane and gives it a list-box style API. Callers add rows as object
 * arrays, optionally with keys, and set titles, widths and icons; the DefaultTableModel subclass
 * holds the rows, and getData reads them back as strings. When the model's usingImage flag is on,
 * column 0 holds MixedColData (text plus icon), and every method that reads or writes that column
 * checks the flag. Sorting snapshots the data, builds a key array from one column and passes the
 * listbox to a GenericQuickSorter; exchange swaps rows in place. Mouse events from the table body
 * and header are re-sent with viewport offsets, and selection changes become ItemEvents and
 * ListboxEvents unless the fire flag is off.
 */
package com.ibm.webrunner.widget;

import com.ibm.eNetwork.HOD.HODJVMProperties;
import com.ibm.eNetwork.HOD.common.Comparator;
import com.ibm.eNetwork.HOD.common.GenericQuickSorter;
import com.ibm.eNetwork.HOD.common.IntegerComparator;
import com.ibm.eNetwork.HOD.common.Sortable;
import com.ibm.eNetwork.HOD.common.StringComparator;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.sqlassist.SQLAssistPanel;
import com.ibm.sqlassist.common.ColumnTextField;
import com.ibm.webrunner.widget.event.ListboxEvent;
import com.ibm.webrunner.widget.event.ListboxListener;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Image;
import java.awt.ItemSelectable;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.ImageObserver;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

/**
 * Serves as the MouseListener of both the table body and its header, and answers ItemSelectable
 * through getSelectedObjects with the cells of the first selected row.
 */
public class MultiColumnListbox extends JScrollPane
    implements ItemSelectable, Sortable, MouseListener
{

    private static final java.awt.Cursor dragCursor = new Cursor(Cursor.W_RESIZE_CURSOR);

    private static final java.awt.Cursor defaultCursor =
        java.awt.Cursor.getDefaultCursor();

    private static final java.awt.Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);

    private static final int DEFAULT_MAX_LOADED_ROWS = 512;

    /**
     * Each listener here gets one ActionEvent per double click in the table body, in registration
     * order.
     */
    private java.util.Vector actionListeners =
        new java.util.Vector();

    /**
     * Filled only by the two-argument addMouseListener; each listener gets translated
     * MultiColumnListMouseEvent copies of the table's and header's mouse events.
     */
    private java.util.Vector mouseListeners =
        new java.util.Vector();

    /**
     * Each listener gets one rowSelected or rowDeselected call for every index in each reported
     * selection range.
     */
    private java.util.Vector listboxListeners =
        new java.util.Vector();

    private boolean busy = false;

// OUR INTERNAL DATA STORES ----------------------------------------------

    JTable table;

    /**
     * Created in the constructor after the custom selection model is installed, and it holds the
     * item listeners.
     */
    ItemListenerAdapter adapter;

    /**
     * Snapshot taken by sort through getData; only sort reads it.
     */
    private String[][] data;

    /**
     * comparator stays null until the first string sort or setComparator; intComp is used whenever
     * sort is asked to compare numbers.
     */
    private Comparator comparator, intComp = new IntegerComparator();

    private ImageObserver imageObserver;

    /**
     * Field initialisers run before the constructor body, so both models exist when the table is
     * first configured; each keeps a back reference to this listbox.
     */
    private MultiColumnListTableModel tableModel = new MultiColumnListTableModel(this);

    private MultiColumnListSelectionModel selectionModel = new MultiColumnListSelectionModel(this);

    /**
     * Class objects loaded by name in the static initializer and used as keys for the default
     * renderer and editor registrations.
     */
    private static final Class hODUtilGUIHPanel;

    private static final Class databeansColumnTextField;

// row keys and column information
    private Vector fRowInfo;

    /**
     * The constructor puts a single default ListboxColumn here, and nothing else in this class
     * adds to it.
     */
    Vector fColumnInfo;

    /**
     * Gate read by ItemListenerAdapter: while false, selection changes reach no item or listbox
     * listener. It is false by default and set true only at the end of the constructor.
     */
    boolean fire;

    private boolean isFirstEntry = true;

    /**
     * Rows added without a key store null in fRowInfo, so getRowKey returns null for them.
     */
    private static final Object DEFAULT_KEY = null;

// constructors ----------------------------------------------------------
    public MultiColumnListbox()
    {
        // No titles, comparator or SQLAssistPanel, so the table starts with no columns and no
        // ColumnTextField renderer or editor.
        this((String[])null);
    }

    public MultiColumnListbox(SQLAssistPanel sappa)
    {
        this((String[])null, (Comparator)null, sappa);
    }

    /**
     * The int argument is not read; the result matches the no-argument constructor.
     */
    public MultiColumnListbox(int x)
    {
        this((String[])null, (Comparator)null, (SQLAssistPanel)null);
    }

    /**
     * Creates a listbox that uses the given strings as the column titles.
     */
    public MultiColumnListbox(String[] titles)
    {
        this(titles, (Comparator)null, (SQLAssistPanel)null);
    }

    public MultiColumnListbox(String[] titles, Comparator comp, SQLAssistPanel sappa)
    {
        super();
// create our multiple column table renderer and install the data model
        table = new JTable();
        // The model and selection model must be installed before the adapter is created, because
        // the adapter registers on whatever table.getSelectionModel() returns at that moment.
        table.setModel(tableModel);
// install our special selection model
        table.setSelectionModel(selectionModel);

// initialize the column identifiers
        if (titles != null)
        {
            tableModel.setColumnIdentifiers(titles);
            // Selects every column, so a row selection covers all of its cells; for three titles
            // the interval is 0 to 2.
            table.setColumnSelectionInterval(0, titles.length - 1);
        }
// add the table to the viewport
        this.getViewport().setView(table);
// show a horizontal scrollbar only when needed
        super.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
// we only need a vertical scrollbar if there are rows to display
        super.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
// default to single selection

        setMultipleSelections(false);

        imageObserver = null;
// a null comparator is replaced by a case-insensitive one when sorting
        comparator = comp;

        // Must follow setSelectionModel; created earlier, the adapter would listen to the JTable's
        // replaced default model.
        adapter = new ItemListenerAdapter();

        // The same listener is used for body and header; getInternalMouseEvent tells them apart by
        // event source.
        table.addMouseListener(this);
        table.getTableHeader().addMouseListener(this);
        // With reordering off, view column order always equals model column order, so code that
        // mixes table and model column indices reads the same column.
        table.getTableHeader().setReorderingAllowed(false);

// fRowInfo
        fRowInfo = new Vector(50, 25);

// fColumnInfo - default actions for column 1
        fColumnInfo = new Vector();

        fColumnInfo.addElement(new ListboxColumn());

        // JTable picks this renderer for any column whose getColumnClass is HPanel, which happens
        // when the first row's value in that column is an HPanel.
        setCheckboxPanelCellRenderer();

        // Only when an SQLAssistPanel is given are ColumnTextField cells drawn and edited by the
        // classes below.
        if (sappa != null)
        {
            setColumnTextFieldCellRenderer(sappa);
        }
        if (sappa != null)
        {
            setColumnTextFieldCellEditor(sappa);
        }
        // Turned on last, so selection changes made while constructing notify no listener.
        fire = true;
    }

// DEFINITION OF METHODS UNIQUE TO THE MultiColumnListbox API ----------

    public void addRow(Object[] row)
    {
        addRow(row, DEFAULT_KEY);
    }

    /**
     * fRowInfo must stay parallel to the model rows for getRowKey, but only addRow and addRows add
     * to it and removeRowAt removes from it; insert and setData leave it alone.
     */
    public void addRow(Object[] row, Object key)
    {
        fRowInfo.addElement(key);
        ((DefaultTableModel)table.getModel()).addRow(row);
    }

    public void addRows(Object[][] values)
    {
        // Every row added this way gets a null key.
        for (int i = 0; i < values.length; i++)
        {
            addRow(values[i], DEFAULT_KEY);
        }
    }

    public void addRows(Object[][] values, Object[] keys)
    {
        Object key = null;

        for (int i = 0; i < values.length; i++)
        {
            // Keys beyond the end of keys fall back to null; with three rows and one key, the keys
            // are key0, null, null.
            key = ((i < keys.length) ? keys[i] : DEFAULT_KEY);
            addRow(values[i], key);
        }
    }

    /**
     * DefaultTableModel appends the column with null in every existing row.
     */
    public void addColumn(Object value)
    {
        ((DefaultTableModel)table.getModel()).addColumn(value);
    }

    public void addColumns(Object[] value)
    {
        for (int i = 0; i < value.length; i++)
        {
            addColumn(value[i]);
        }
    }

    /**
     * Does nothing unless image mode is on. The MixedColData is changed in place and then set
     * back, which makes the model fire a cell update so the table repaints.
     */
    public void setIconAt(int i, Image image)
    {

        if (tableModel.usingImage)
        {
            ImageIcon icon = new ImageIcon(image);

            MixedColData cd = (MixedColData)
                table.getModel().getValueAt(i, 0);

            cd.icon = icon;
            table.getModel().setValueAt(cd, i, 0);
        }
    }

    /**
     * In image mode the first string is wrapped with the blank icon and the rest copied across;
     * {"a","b","c"} becomes {MixedColData("a", blank), "b", "c"}. In that mode row must have at
     * least one element.
     */
    public void addRowAt(String[] row, int pos)
    {
        Object[] arow = row;

        if (tableModel.usingImage)
        {
            arow = new Object[row.length];

            if (row.length > 1)
                System.arraycopy(row, 1, arow, 1, row.length - 1);
            arow[0] = new MixedColData(row[0], blankimage);
        }

        ((DefaultTableModel)table.getModel()).insertRow(pos, arow);
    }

    /**
     * The size check skips key removal when fRowInfo holds fewer entries than the model has rows,
     * as happens after addRowAt or setData.
     */
    public void removeRowAt(int pos)
    {
        ((DefaultTableModel)table.getModel()).removeRow(pos);
        if (pos < fRowInfo.size())
            fRowInfo.removeElementAt(pos);
    }

    /**
     * Removes from the front one row at a time so each removal also drops its key; the loop
     * re-reads the count every pass.
     */
    public void removeAllRows()
    {
        int numRows = table.getModel().getRowCount();

        while (table.getModel().getRowCount() > 0)
        {
            removeRowAt(0);
        }
    }

    public void removeAllColumns()
    {
// not implemented yet
    }

    /**
     * Returns a fresh array of the row's cells, or null for any index out of range, including -1.
     * In image mode element 0 is a MixedColData, not a String.
     */
    public Object[] getRow(int row)
    {
        if (row >= 0 && row < ((DefaultTableModel)table.getModel()).getDataVector().size())
        {
            Vector rowVector = ((DefaultTableModel)table.getModel()).getDataVector().elementAt(row);
            int numCols = rowVector.size();
            Object[] rets = new Object[numCols];

            for (int i = 0; i < numCols; i++)
            {
                rets[i] = rowVector.elementAt(i);
            }
            return rets;
        }
        return null;
    }

    /**
     * Vector.elementAt throws ArrayIndexOutOfBoundsException when row is not below the number of
     * stored keys.
     */
    public Object getRowKey(int row)
    {
        return fRowInfo.elementAt(row);
    }

    public void setMultipleSelections(boolean value)
    {
        if (value)
        {
            table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        }
        else
        {
            table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        }
    }

    public boolean isMultipleMode()
    {
        // Any mode other than single selection counts as multiple, including single-interval.
        return (table.getSelectionModel().getSelectionMode() != ListSelectionModel.SINGLE_SELECTION);
    }

    /**
     * Out-of-range rows are ignored. In single mode the old selection is cleared first, so the new
     * row replaces it; otherwise it is added.
     */
    public void selectRow(int row)
    {
        if (row < 0 || row >= table.getRowCount())
        {
            return;
        }
        if (((DefaultListSelectionModel)table.getSelectionModel()).getSelectionMode() == ListSelectionModel.SINGLE_SELECTION)
        {
            table.getSelectionModel().clearSelection();
        }
        table.getSelectionModel().addSelectionInterval(row, row);
    }

    public void deselectRow(int row)
    {
        table.getSelectionModel().removeSelectionInterval(row, row);
    }

    public int getRowCount()
    {
        return table.getModel().getRowCount();
    }

    public int getColumnCount()
    {
        return table.getModel().getColumnCount();
    }

    public ListboxColumn getColumnInfo(int column)
    {
// always returns the information of the first column
        return (ListboxColumn)fColumnInfo.elementAt(0);
    }

    public String getColumnName(int col)
    {
        return table.getColumnName(col);
    }

    public int getNumSelected()
    {
        return table.getSelectedRowCount();
    }

    /**
     * In image mode only the text of the column-0 MixedColData is replaced, so its icon survives.
     */
    public void changeData(String newdata, int row, int col)
    {
        Object value = newdata;

        if (tableModel.usingImage && col == 0)
        {
            MixedColData cd = (MixedColData)
                table.getModel().getValueAt(row, 0);

            cd.text = newdata;
            value = cd;
        }
        table.getModel().setValueAt(value, row, col);
    }

    public void showSelected()
    {
        System.out.println("MultiColumnListbox:showSelected: Should be automatic internal to JTABLE");
    }

    /**
     * JTable delivers selection events synchronously inside selectAll, so clearing fire just
     * around the call silences listeners for exactly this change.
     */
    public void selectAllRows()
    {
        fire = false;
        table.selectAll();
        fire = true;
    }

    public boolean isSelected(int row)
    {
        return table.isRowSelected(row);
    }

    /**
     * Same as getSelectedIndex: the lowest selected row, or -1 when none is selected.
     */
    public int getFocusRowIndex()
    {
        return table.getSelectedRow();
    }

    public int getSelectedIndex()
    {
        return table.getSelectedRow();
    }

    /**
     * Returns null when nothing is selected, because getRow(-1) returns null.
     */
    public Object[] getSelectedRow()
    {
        return getRow(table.getSelectedRow());
    }

    public int[] getSelectedIndexes()
    {
        return table.getSelectedRows();
    }

    /**
     * An empty selection yields a 0 by 0 array; otherwise there is one row per selected index, in
     * ascending order, and each inner array is the one getRow built.
     */
    public Object[][] getSelectedRows()
    {
        int[] selected = table.getSelectedRows();
        Object[][] rets;

        if (selected.length == 0)
        {
            rets = new Object[0][0];
        }
        else
        {
            int numCols = getColumnCount();

            rets = new Object[selected.length][numCols];
            for (int i = 0; i < rets.length; i++)
            {
                rets[i] = getRow(selected[i]);
            }
        }
        return rets;
    }

    public void setUpdate(boolean value)
    {
    }

    /**
     * fire is cleared so clearing the whole selection notifies no item or listbox listener.
     */
    public void deselectAllRows()
    {
        fire = false;
        table.clearSelection();
        fire = true;
    }

    /**
     * In image mode a copy of the row is stored, which keeps the old MixedColData, with only its
     * text replaced, so the icon survives.
     */
    public void replaceRow(Object[] row, int pos)
    {
        Object[] arow = row;

        if (tableModel.usingImage)
        {
            arow = new Object[row.length];
            if (row.length > 1)
                System.arraycopy(row, 1, arow, 1, row.length - 1);

            MixedColData cd = (MixedColData)
                table.getModel().getValueAt(pos, 0);

            cd.text = (String)row[0];
            arow[0] = cd;
        }
        ((DefaultTableModel)table.getModel()).removeRow(pos);
        ((DefaultTableModel)table.getModel()).insertRow(pos, arow);
    }

    /**
     * Builds a string matrix from the model. Column 0 in image mode comes from MixedColData text;
     * every other cell is cast to String, so those cells must be String or null.
     */
    public String[][] getData()
    {
        Vector vector = ((DefaultTableModel)table.getModel()).getDataVector();
        Vector tvec;
        int numCols = table.getColumnCount();
        int numRows = table.getRowCount();
        String[][] value = new String[numRows][numCols];
        int i;

        for (i = 0; i < numRows; i++)
        {
            tvec = (Vector)vector.elementAt(i);
            for (int j = 0; j < table.getColumnCount(); j++)
            {

                int col = 0;

                if (j == col && tableModel.usingImage)
                {

                    MixedColData cd = (MixedColData)
                        table.getModel().getValueAt(i, col);

                    value[i][j] = cd.text;
                }
                else
                {
                    value[i][j] = (String)tvec.elementAt(j);
                }
            }
        }
        return value;
    }

    /**
     * Returns the current column identifiers, which setData reuses so the titles survive a data
     * swap.
     */
    private String[] getColumns()
    {
        int numCols = ((DefaultTableModel)table.getModel()).getColumnCount(), i;
        String[] identifiers = new String[numCols];

        for (i = 0; i < numCols; i++)
        {
            identifiers[i] = ((DefaultTableModel)table.getModel()).getColumnName(i);
        }
        return identifiers;
    }

    /**
     * Replaces all rows and keeps the titles; it neither reads nor changes the usingImage flag or
     * fRowInfo.
     */
    public void setData(String[][] p)
    {
        ((DefaultTableModel)table.getModel()).setDataVector(p, getColumns());
    }

    /**
     * Reads the rows back as strings and re-sets them under new titles; the path passes no images,
     * so image mode ends and icons are dropped.
     */
    public void setTitle(String[] s)
    {
        setTitleAndData(s, getData());
    }

    public void setTitleAndData(String[] s, String[][] p)
    {
        setTitleDataAndWidths(s, p, (String[])null);
    }

    public void setTitleDataAndWidths(String[] s, String[][] p,
                                      String[] width)
    {
        setTitleDataWidthsandIcons(s, p, width, (Image[])null, null);
    }

    public void setTitleAndWidths(String[] s, String[] width)
    {
        setTitleDataWidthsandIcons(s, getData(), width, (Image[])null, null);
    }

    /**
     * Returns at once when s is null. Image mode needs non-empty data plus both images and
     * observer; the observer is only tested, never stored. Empty or null data gives a zero-row
     * table, and images needs one entry per row.
     */
    public void setTitleDataWidthsandIcons(String[] s, String[][] p, String[] width,
                                           Image[] images, java.awt.image.ImageObserver observer)
    {
        boolean withImages = false;
        Object[][] objdata;

        if (s == null)
        {
            return;
        }

        if (p != null && p.length > 0 && images != null && observer != null)
        {
            withImages = true;
        }

        objdata = p;
        if (p != null && p.length == 0)
        {
            objdata = null;
        }
        if (withImages)
        {
            // Sizes every row from the first row's length. With rows {"a","1"} and {"b","2"}, each
            // becomes {MixedColData(text, icon i), number string}.
            objdata = new Object[p.length][p[0].length];
            for (int i = 0; i < p.length; i++)
            {
                ImageIcon icon = new ImageIcon(images[i]);

                objdata[i][0] = new MixedColData(p[i][0], icon);
                if (s.length > 1)
                    System.arraycopy(p[i], 1, objdata[i], 1,
                                     p[i].length - 1);
            }
        }
        if (objdata == null)
        {
            objdata = new Object[0][0];
        }
        // The flag is set before setDataVector, because the model's structure-change event makes
        // the table read cells at once.
        tableModel.setUsingImage(withImages);
        ((DefaultTableModel)table.getModel()).setDataVector(objdata, s);
        if (width != null)
        {
            // Each width string is parsed as an int ("120" gives 120). A bad number or more widths
            // than columns throws after the data is already replaced.
            for (int i = 0; i < width.length; i++)
            {
                table.getColumnModel().getColumn(i).setPreferredWidth(Integer.parseInt(width[i]));
            }
        }
    }

    /**
     * Sorts as strings, passing sort order 0 to the sorter.
     */
    public void sortDataByColumn(int col)
    {
        sort(0, col, false);
    }

    /**
     * Swaps two row vectors inside the model's data vector with no model event. With rows [A,B,C],
     * exchange(0,2) goes [B,C], [C,B,C], [C,B], [C,B,A]. Keys in fRowInfo and the selection do not
     * move.
     */
    public void exchange(int row1, int row2)
    {
        Vector v = ((DefaultTableModel)table.getModel()).getDataVector();
        Vector v1, v2;

        v1 = (Vector)v.elementAt(row1);
        v2 = (Vector)v.elementAt(row2);
        v.removeElementAt(row1);
        v.insertElementAt(v2, row1);
        v.removeElementAt(row2);
        v.insertElementAt(v1, row2);

        boolean found_selection;

        found_selection = isSelected(row1);
    }

    /**
     * Copy of a table or header mouse event with this listbox as source; it keeps a header flag
     * and the viewport offsets that were subtracted from its point.
     */
    class MultiColumnListMouseEvent extends MouseEvent
    {
        int x, y;

        boolean header;

        MultiColumnListMouseEvent(final boolean inHeader, MouseEvent e)
        {
            super(MultiColumnListbox.this,
                  e.getID(), e.getWhen(), e.getModifiers(),
                  e.getX(), e.getY(), e.getClickCount(),
                  e.isPopupTrigger());

            header = inHeader;
            x = 0;
            y = 0;
        }

        public void setXoffset(int xoff)
        {
            x = xoff;
        }

        public void setYoffset(int yoff)
        {
            y = yoff;
        }
    }

    /**
     * Header events give -1. Translated body events get the offsets added back to reach table
     * coordinates: y 30 with yoffset 200 asks rowAtPoint for y 230, which is row 14 at 16-pixel
     * rows. Other events are taken as table coordinates already.
     */
    public int getMouseEventRow(MouseEvent e)
    {
        int x = e.getX();
        int y = e.getY();
        int row;

        if (e instanceof MultiColumnListMouseEvent)
        {
            if (((MultiColumnListMouseEvent)e).header)
            {
                return -1;
            }
            return (table.rowAtPoint(new Point(x + ((MultiColumnListMouseEvent)e).x,
                                               y + ((MultiColumnListMouseEvent)e).y)));
        }
        else
        {
            return (table.rowAtPoint(new Point(x, y)));
        }
    }

    /**
     * Header events are resolved through the header's own columnAtPoint; all others go through the
     * table's columnAtPoint, using the event's x as given.
     */
    public int getMouseEventColumn(MouseEvent e)
    {
        if (e instanceof MultiColumnListMouseEvent)
        {
            if (((MultiColumnListMouseEvent)e).header)
            {
                return (table.getTableHeader().columnAtPoint(new Point(e.getX(),
                                                                       e.getY())));
            }
            return (table.columnAtPoint(new Point(e.getX(), e.getY())));
        }
        else
        {
            return (table.columnAtPoint(new Point(e.getX(), e.getY())));
        }
    }

    public void addActionListener(ActionListener l)
    {
        actionListeners.addElement(l);
    }

    public void removeActionListener(ActionListener l)
    {
        actionListeners.removeElement(l);
    }

    public void addItemListener(ItemListener l)
    {
        adapter.addItemListener(l);
    }

    public void removeItemListener(ItemListener l)
    {
        adapter.removeItemListener(l);
    }

    public void addListboxListener(ListboxListener l)
    {
        listboxListeners.addElement(l);
    }

    public void removeListboxListener(ListboxListener l)
    {
        listboxListeners.removeElement(l);
    }

    public void setSelectionColumn(int col)
    {
        table.setColumnSelectionInterval(col, col);
    }

    /**
     * A missing class is rethrown as NoClassDefFoundError with the same message; called from the
     * static initializer, that makes initialisation of this class fail.
     */
    static Class loadClass(String name)
    {
        Class ret = null;

        try
        {
            ret = Class.forName(name);
        }
        catch (ClassNotFoundException cfne)
        {
            throw new NoClassDefFoundError(cfne.getMessage());
        }
        return ret;
    }

    /**
     * JTable looks renderers up by column class, walking up superclasses, so any HPanel-valued
     * column is drawn by this renderer.
     */
    public void setCheckboxPanelCellRenderer()
    {
        CheckboxPanelCellRenderer renderer =
            new CheckboxPanelCellRenderer(this);

        table.setDefaultRenderer(hODUtilGUIHPanel, renderer);
    }

    public void setColumnTextFieldCellRenderer(SQLAssistPanel sappa)
    {
        ColumnTextFieldCellRenderer renderer =
            new ColumnTextFieldCellRenderer(this, sappa);

        table.setDefaultRenderer(databeansColumnTextField, renderer);
    }

    /**
     * The editor is installed for columns whose class is ColumnTextField.
     */
    public void setColumnTextFieldCellEditor(SQLAssistPanel sappa)
    {
        ColumnTextFieldCellEditor editor =
            new ColumnTextFieldCellEditor(this, new JTextField());

        table.setDefaultEditor(databeansColumnTextField, editor);
    }

    public void autoSizeColumn(int col)
    {
// not implemented yet
    }

    public void setCaptionBarVisible(boolean value)
    {
    }

    public void setSeparatorColor(Color color)
    {
    }

    public void setCaptionBarBackground(Color color)
    {
    }

    public void setCaptionBarForeground(Color color)
    {
    }

    public void setSelectionBackground(Color color)
    {
    }

    public void setSelectionForeground(Color color)
    {
    }

    /**
     * Replaces the Component setter with an empty body, so neither this scroll pane nor the table
     * changes colour through it.
     */
    public void setBackground(Color color)
    {
    }

    public void setForeground(Color color)
    {
    }

    public void setContinuousDrag(boolean value)
    {
    }

    public void setVerticalScrollbarVisible(boolean value)
    {
    }

    public void setHorizontalScrollbarVisible(boolean value)
    {
    }

    public void setHorizontalSeparatorVisible(boolean value)
    {
    }

    public void setVerticalSeparatorVisible(boolean value)
    {
    }

    public void setRowHeight(int num)
    {
        table.setRowHeight(num);
    }

    public void setWidth(int indx, int width)
    {
        table.getColumnModel().getColumn(indx).setPreferredWidth(width);
    }

    /**
     * A null array is ignored; more widths than columns makes the column model throw.
     */
    public void setWidths(int[] colwidths)
    {
        if (colwidths != null)
        {
            for (int i = 0; i < colwidths.length; i++)
            {
                table.getColumnModel().getColumn(i).setPreferredWidth(colwidths[i]);
            }
        }
    }

    /**
     * Only isActive reads this flag; setEnabled also sets it.
     */
    public void setActive(boolean value)
    {
        active = value;
    }

    public boolean isActive()
    {
        return active;
    }

    public int getSelectionColumn()
    {
        return table.getSelectedColumn();
    }

    /**
     * Returns the cells of the lowest selected row, or null when nothing is selected.
     */
    public Object[] getSelectedObjects()
    {
        int row = table.getSelectedRow();

        return (row == -1 ? null : getRow(row));
    }

    /**
     * These values are the scrollbar models' positions, in pixels.
     */
    public void setVerticalScrollValue(int xval)
    {
        super.getVerticalScrollBar().setValue(xval);
    }

    public int getVerticalScrollValue()
    {
        return super.getVerticalScrollBar().getValue();
    }

    public void setHorizontalScrollValue(int xval)
    {
        super.getHorizontalScrollBar().setValue(xval);
    }

    public int getHorizontalScrollValue()
    {
        return super.getHorizontalScrollBar().getValue();
    }

    public void setGrid(boolean xval)
    {
        table.setShowGrid(xval);
    }

    /**
     * Reports only vertical lines; setGrid changes both directions together.
     */
    public boolean isGrid()
    {
        return table.getShowVerticalLines();
    }

    public void setEqualSizedColumns(boolean xval)
    {
        System.out.println("setEqualSizedColumns: not implemented yet");
    }

    /**
     * Created on the first sort and reused, so it keeps the comparator and order last set on it.
     */
    private GenericQuickSorter sorter;

//   sort the list based on column index passed in

    public void sort(int order, int col, boolean isNumber)
    {
        data = getData();
        if (data == null || data.length == 0)
        {
            return;
        }
// specify sort by given column
        if (sorter == null)
        {
            sorter = new GenericQuickSorter();
        }
        String[] keys = new String[data.length];

        for (int i = data.length - 1; i >= 0; i--)
        {
            keys[i] = data[i][col];
        }

        if (isNumber)
        {
            sorter.setComparator(intComp);
        }
        else
        {
            // The case-insensitive default is stored in comparator, so later sorts reuse it and
            // getComparator returns it.
            if (comparator == null)
            {
                StringComparator tmpComp = new StringComparator();

                tmpComp.setIgnoreCase(true);
                comparator = (Comparator)tmpComp;
            }
            sorter.setComparator(comparator);
        }
// apply the requested sort order
        sorter.setSortOrder(order);

// start the sort
        try
        {
            // If the numeric sort throws NumberFormatException, sort runs again once as strings;
            // that retry cannot recurse further because isNumber is then false, and it reads the
            // current row order afresh.
            sorter.sort(this, keys);
        }
        catch (NumberFormatException nfe)
        {
            if (isNumber)
            {
                System.out.println("MultiColumnListbox:Could not sort column as numbers. Sorting as strings.");
                sort(order, col, false);
            }
        }
        // The data vector is rearranged in place with no model event, so revalidate and repaint
        // are what make the new order show.
        table.revalidate();
        table.repaint();
    } // sort()

    /**
     * Setting null makes the next string sort build the case-insensitive default again.
     */
    public void setComparator(Comparator value)
    {
        comparator = value;
    }

    public Comparator getComparator()
    {
        return comparator;
    }

    public void setOldFocusRow(int value)
    {
        System.out.println("MultiColumnListbox:setOldFocusRow: not implemented yet ");
    }

    public void processItemEvent(ItemEvent item)
    {
        System.out.println("MultiColumnListbox.processItemnEvent not implemented");
    }

// once set, listeners are also attached to and removed from the scrollbars
    private boolean allSource = false;

    /**
     * The listener receives translated events from table and header. When allSource is true it is
     * also added directly to both scrollbars and gets their raw events; it is never added to the
     * scroll pane itself.
     */
    public void addMouseListener(MouseListener l, boolean allSource)
    {
        mouseListeners.addElement(l);
        if (allSource)
        {
            this.allSource = true;
            if (super.getVerticalScrollBar() != null)
                super.getVerticalScrollBar().addMouseListener(l);
            if (super.getHorizontalScrollBar() != null)
                super.getHorizontalScrollBar().addMouseListener(l);
        }
    }

    /**
     * Also removes l from the scroll pane itself, which covers listeners added through the
     * inherited one-argument addMouseListener.
     */
    public void removeMouseListener(MouseListener l)
    {
        mouseListeners.removeElement(l);
        super.removeMouseListener(l);
        if (allSource)
        {
            if (super.getVerticalScrollBar() != null)
                super.getVerticalScrollBar().removeMouseListener(l);
            if (super.getHorizontalScrollBar() != null)
                super.getHorizontalScrollBar().removeMouseListener(l);
        }
    }

    /**
     * Only the table is disabled and the active flag recorded; the scroll pane's own enabled state
     * is left as it is.
     */
    public void setEnabled(boolean value)
    {
        table.setEnabled(value);
        setActive(value);
    }

    private MultiColumnListMouseEvent getInternalMouseEvent(MouseEvent e)
    {
        // Identity test against the header; any other source, the table included, counts as the
        // body.
        boolean isHeader = (e.getSource() == (Object)table.getTableHeader());
        MultiColumnListMouseEvent cmp = new MultiColumnListMouseEvent(isHeader, e);

        return cmp;
    }

    public void mouseClicked(MouseEvent e)
    {
        // Only double (or higher) clicks on the body fire an action. The command is the row index
        // as a string, for example "3", or "-1" below the last row.
        if (e.getClickCount() >= 2 && e.getSource() == (Object)table)
        {
            ActionEvent clickev = new ActionEvent(MultiColumnListbox.this,
                                                  ActionEvent.ACTION_PERFORMED,
                                                  String.valueOf(table.rowAtPoint(new Point(e.getX(), e.getY()))));

            for (int i = 0; i < actionListeners.size(); i++)
            {
                ActionListener l = (ActionListener)actionListeners.elementAt(i);

                l.actionPerformed(clickev);
            }
        }
        MultiColumnListMouseEvent e2 = getInternalMouseEvent(e);
        // The view position is how far the table is scrolled. Subtracting it turns table
        // coordinates into viewport coordinates: a click at table y 230 with view y 200 becomes y
        // 30 with yoffset 200.
        int xoff = (int) (super.getViewport().getViewPosition().getX());
        int yoff = (int) (super.getViewport().getViewPosition().getY());

// make the coordinates relative to the visible part of the table
        e2.translatePoint(-xoff, -yoff);
        e2.setXoffset(xoff);
        e2.setYoffset(yoff);
        for (int i = 0; i < mouseListeners.size(); i++)
        {
            MouseListener l = (MouseListener)mouseListeners.elementAt(i);

            l.mouseClicked(e2);
        }
    }

    private void adjustResizeModeAndColumnsWidth()
    {
    }

    public void mouseEntered(MouseEvent e)
    {
        // Same translation as mouseClicked, forwarded to each listener's mouseEntered.
        MultiColumnListMouseEvent e2 = getInternalMouseEvent(e);
        int xoff = (int) (super.getViewport().getViewPosition().getX());
        int yoff = (int) (super.getViewport().getViewPosition().getY());

// make the coordinates relative to the visible part of the table
        e2.translatePoint(-xoff, -yoff);
        e2.setXoffset(xoff);
        e2.setYoffset(yoff);
        for (int i = 0; i < mouseListeners.size(); i++)
        {
            MouseListener l = (MouseListener)mouseListeners.elementAt(i);

            l.mouseEntered(e2);
        }
    }

    public void mouseExited(MouseEvent e)
    {
        // Same translation as mouseClicked, forwarded to each listener's mouseExited.
        MultiColumnListMouseEvent e2 = getInternalMouseEvent(e);
        int xoff = (int) (super.getViewport().getViewPosition().getX());
        int yoff = (int) (super.getViewport().getViewPosition().getY());

// make the coordinates relative to the visible part of the table
        e2.translatePoint(-xoff, -yoff);
        e2.setXoffset(xoff);
        e2.setYoffset(yoff);
        for (int i = 0; i < mouseListeners.size(); i++)
        {
            MouseListener l = (MouseListener)mouseListeners.elementAt(i);

            l.mouseExited(e2);
        }
    }

    public void mousePressed(MouseEvent e)
    {
        // Same translation as mouseClicked, forwarded to each listener's mousePressed.
        MultiColumnListMouseEvent e2 = getInternalMouseEvent(e);
        int xoff = (int) (super.getViewport().getViewPosition().getX());
        int yoff = (int) (super.getViewport().getViewPosition().getY());

// make the coordinates relative to the visible part of the table
        e2.translatePoint(-xoff, -yoff);
        e2.setXoffset(xoff);
        e2.setYoffset(yoff);
        for (int i = 0; i < mouseListeners.size(); i++)
        {
            MouseListener l = (MouseListener)mouseListeners.elementAt(i);

            l.mousePressed(e2);
        }
    }

    public void mouseReleased(MouseEvent e)
    {
        // Same translation as mouseClicked, forwarded to each listener's mouseReleased.
        MultiColumnListMouseEvent e2 = getInternalMouseEvent(e);
        int xoff = (int) (super.getViewport().getViewPosition().getX());
        int yoff = (int) (super.getViewport().getViewPosition().getY());

// make the coordinates relative to the visible part of the table
        e2.translatePoint(-xoff, -yoff);
        e2.setXoffset(xoff);
        e2.setYoffset(yoff);
        for (int i = 0; i < mouseListeners.size(); i++)
        {
            MouseListener l = (MouseListener)mouseListeners.elementAt(i);

            l.mouseReleased(e2);
        }
    }

//ADDED FOR IMAGE ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    private static final ImageIcon blankimage = new ImageIcon();

    /**
     * Set by setActive and setEnabled, read by isActive; it starts true.
     */
    private boolean active = true;

    /**
     * The column-0 value in image mode. It is mutable, and setIconAt, changeData and replaceRow
     * edit it in place instead of replacing it.
     */
    class MixedColData
    {
        ImageIcon icon;

        String text;

        MixedColData(String text, ImageIcon icon)
        {
            this.icon = icon;
            this.text = text;
        }
    }

// table model whose cells are editable only when they hold a ColumnTextField
    static class MultiColumnListTableModel extends DefaultTableModel
    {
// true if the first column holds MixedColData values
        boolean usingImage;

        private final MultiColumnListbox parent;

        MultiColumnListTableModel(MultiColumnListbox parent)
        {
            this(parent, false);
        }

        MultiColumnListTableModel(MultiColumnListbox parent,
                                  boolean usingImage)
        {
            super();
            this.parent = parent;
            this.usingImage = false;
            this.usingImage = usingImage;
        }

        void setUsingImage(boolean value)
        {
            this.usingImage = value;
        }

        public boolean isCellEditable(int row, int col)
        {
           if(getValueAt(row, col) instanceof ColumnTextField)
              return true;
            return false;
        }

        /**
         * Returns the class of the value in row 0 of the column, or Object when that value is
         * null, so the renderer and editor lookup follows the first row only.
         */
        public Class getColumnClass(int column)
        {

            Object obj = getValueAt(0, column);
            Class columnClass = null;

            try
            {
                // Loading java.lang.Object cannot fail, so Object.class is the fallback.
                columnClass = Class.forName("java.lang.Object");
            }
            catch (Exception exp)
            {
                System.out.println(exp);
            }

            if (obj != null)
                columnClass = obj.getClass();

            return columnClass;
        }
    }

// selection model that ignores selection requests while the table is empty
    static class MultiColumnListSelectionModel extends
    DefaultListSelectionModel
    {
        private final MultiColumnListbox parent;

        MultiColumnListSelectionModel(MultiColumnListbox parent)
        {
            super();
            this.parent = parent;
        }

        /**
         * Only this method is guarded; addSelectionInterval, used by selectRow, relies on
         * selectRow's own range check.
         */
        public void setSelectionInterval(int index0, int index1)
        {
            if (parent.table.getRowCount() > 0)
                super.setSelectionInterval(index0, index1);
        }
    }

    /**
     * Turns each finished selection change into one ItemEvent for the item listeners and one
     * ListboxEvent per index in the changed range for the listbox listeners.
     */
    class ItemListenerAdapter implements ListSelectionListener
    {
        Vector itemListeners = new Vector();

        /**
         * Registers itself on the selection model, once, so each change reaches valueChanged once.
         */
        ItemListenerAdapter()
        {
            table.getSelectionModel().
                addListSelectionListener(this);
        }

        public void addItemListener(ItemListener l)
        {
            itemListeners.addElement(l);
        }

        public void removeItemListener(ItemListener l)
        {
            itemListeners.removeElement(l);
        }

        public void valueChanged(ListSelectionEvent e)
        {

            // Changes marked as adjusting, such as those during a drag, are skipped, so the range
            // is reported once when the change settles.
            if (e.getValueIsAdjusting())
                return;

            if (!fire)
                return;

            // The event gives only the bounds of rows that may have changed, not the exact set.
            int start_index = e.getFirstIndex();
            int end_index = e.getLastIndex();
            int changedIndex = -1;
            int changedState = ItemEvent.DESELECTED;
            int anchor_index = table.getSelectionModel().getAnchorSelectionIndex();
            int lead_index = table.getSelectionModel().getLeadSelectionIndex();

// a ListSelectionEvent does not say which index changed, so the first
// selected index in the changed range is reported
            for (int i = start_index; i <= end_index; i++)
            {
                if (table.getSelectionModel().isSelectedIndex(i))
                {
                    changedState = ItemEvent.SELECTED;
                    changedIndex = i;
                    break;
                }
            }

            // When no row in the range is selected, the change is reported as DESELECTED at
            // end_index; for range 2 to 5 that is 5. Otherwise, with only row 4 selected, it is
            // SELECTED at 4.
            if (changedIndex == -1)
            {
                changedIndex = (table.getSelectionModel().
                                isSelectedIndex(start_index) ?
                                end_index :
                                end_index);
            }

            // The item is the changed row index boxed as an Integer.
            ItemEvent ev =
            new ItemEvent(MultiColumnListbox.this, ItemEvent.ITEM_STATE_CHANGED,
                          new Integer(changedIndex), changedState);

            for (int i = 0; i < itemListeners.size(); i++)
            {
                ItemListener l = (ItemListener)itemListeners.elementAt(i);

                l.itemStateChanged(ev);
            }

            // Every index in the range is reported, whether or not its state changed: a range of 1
            // to 3 with two listbox listeners makes six calls.
            for (int i = start_index; i <= end_index; i++)
            {
                for (int j = 0; j < listboxListeners.size(); j++)
                {
// 2000 = row selected, 2001 = row deselected
                    int id_val = (table.getSelectionModel().
                                  isSelectedIndex(i) ?
                                  2000 :
                                  2001);
                    // The ListboxEvent carries the row index; the three remaining arguments are
                    // passed as 0.
                    ListboxEvent cev =
                    new ListboxEvent(MultiColumnListbox.this,
                                     id_val, i, 0, 0, 0);
                    if (cev.getID() == 2000)
                    {
                        ((ListboxListener)listboxListeners.elementAt(j)).rowSelected(cev);
                    }
                    else
                    {

                        ((ListboxListener)listboxListeners.elementAt(j)).rowDeselected(cev);
                    }

                }
            }

        } // valueChanged()

    }

    /**
     * Demo built on a listbox with no titles, so columns are added one by one before any row.
     */
    public static void main(String[] args)
    {
        String[] headers = {"First Name", "Last Name", "Sport",
                            "# of years", "Vegetarian"};

        JFrame frame = new JFrame("Sample Multi");
        MultiColumnListbox table = new MultiColumnListbox();

        table.addColumn(headers[0]);
        table.addColumn(headers[1]);
        table.addColumn(headers[2]);
        table.addColumn(headers[3]);
        table.addColumn(headers[4]);

        frame.getContentPane().add(table);
        frame.pack();
        frame.show();
//ADDROW
        String[] rowdata = {"sample", "person", "baseball", "45", "no"};

        table.addRow(rowdata);

        String[] nextrow = {"other", "member", "baseball", "35", "no"};
        String[] intheMiddle = {"replace1", "lastname", "erasure", "215", "yes"};

        table.addRow(nextrow);
        // After this the table holds only the second row, and fRowInfo holds its single key.
        table.removeRowAt(0);
// add four at different location
        table.addRowAt(rowdata, 1);
        table.addRowAt(rowdata, 2);
        table.addRowAt(rowdata, 3);
        table.addRowAt(rowdata, 4);
        // Four rows were inserted, giving five, so one removal leaves four, and getRowCount prints
        // 4. addRowAt added no keys, so no key is removed here.
        table.removeRowAt(2);

        System.out.println("getRowCount = " + table.getRowCount());
        System.out.println("isMultipleMode = " + table.isMultipleMode());
        table.setMultipleSelections(true);
        System.out.println("isMultipleMode = " + table.isMultipleMode());

        table.selectRow(0);
        table.selectRow(1);

        table.deselectRow(0);

        table.changeData("James", 0, 0);
        table.replaceRow(intheMiddle, 2);

        table.deselectAllRows();

        // A one-column interval at 3, so getSelectionColumn prints 3.
        table.setSelectionColumn(3);
        System.out.println("getSelectionColumn: = " + table.getSelectionColumn());
        // Round-trips every row through strings and keeps the current titles.
        table.setData(table.getData());

        String[] info = {"1", "2", "3", "4"};

        table.addColumn("new");

        table.setEnabled(false);
    } // main entry point

// sets the accessible name of the selected cell
    public void valueChanged(ListSelectionEvent e)
    {
        ListSelectionModel lsm =
        (ListSelectionModel)e.getSource();

        if (!lsm.isSelectionEmpty())
        {
            setAccessibleCellName();
        }
    }

    /**
     * Uses the lowest selected row and column. The renderer component is asked for as if selected
     * and focused, and its accessible name becomes the cell value's toString.
     */
    private void setAccessibleCellName()
    {
        int row = table.getSelectedRow();
        int column = table.getSelectedColumn();

        if (row < 0 || column < 0)
            return;

        String columnName = table.getColumnName(column);

        if (columnName == null || columnName == "")
            return;

        Object cellvalue = table.getValueAt(row, column);
        TableCellRenderer renderer = table.getCellRenderer(row, column);

        Component c = renderer.getTableCellRendererComponent(table, cellvalue, true, true, row, column);

        c.getAccessibleContext().setAccessibleName(cellvalue.toString());
    }

    /**
     * Runs only when HODJVMProperties reports a major version of 14 or more; setFocusable is found
     * by reflection and applied to the vertical scrollbar only. Any exception is printed, not
     * thrown.
     */
    public void noScrollbarsFocus()
    {
        if (HODJVMProperties.getMajorVersion() >= 14)
        {
            try
            {
                Class boolparams[] = {boolean.class};

                Class jcompclass =
                Class.forName("javax.swing.JScrollBar");

                Method m = jcompclass.getMethod("setFocusable", boolparams);

                if (m != null)
                {
                    Object[] arg = {new Boolean(false)};

                    m.invoke(super.getVerticalScrollBar(), arg);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Associates the label with the inner table, not with this scroll pane.
     */
    public void createAssociation(HLabel labelA)
    {
        labelA.createAssociation(table);
    }

    /**
     * Editor whose editing component is the cell's own value, so the object stored in the model is
     * edited in place.
     */
    static class ColumnTextFieldCellEditor extends DefaultCellEditor
    {

        private final MultiColumnListbox parent;
        ColumnTextField thecolumntextfield;

        public ColumnTextFieldCellEditor(MultiColumnListbox parent, final JCheckBox x)
        {
            super(x);
            this.parent = parent;
        }

        public ColumnTextFieldCellEditor(MultiColumnListbox parent, final JComboBox x)
        {
            super(x);
            this.parent = parent;
        }

        public ColumnTextFieldCellEditor(MultiColumnListbox parent, final JTextField inTextField)
        {
            super(inTextField);
            this.parent = parent;

            thecolumntextfield = new ColumnTextField((SQLAssistPanel)null);
            clickCountToStart = 1;
            editorComponent = inTextField;
            // The final value is 2, so editing starts on a double click.
            clickCountToStart = 2;

            // getCellEditorValue returns the ColumnTextField taken from the cell, so stopping the
            // edit writes the same object back into the model.
            delegate = new EditorDelegate()
           {
               public void setValue(Object obj)
               {
                  thecolumntextfield = (ColumnTextField) obj;
               }

               public Object getCellEditorValue()
               {
                  return thecolumntextfield;
               }
           };
            thecolumntextfield.addActionListener(delegate);
        }

        public Component getTableCellEditorComponent(JTable table,
                                                     Object value, boolean isSelected, int row, int column)
        {

            // The delegate keeps the cell value, and that same object is returned as the editing
            // component after a cast to HTextField.
            delegate.setValue(value);

            return (HTextField) value;
        }
    }

    /**
     * The renderer instance is never drawn; each cell's own value, cast to HTextField, is returned
     * as its renderer component.
     */
    static class ColumnTextFieldCellRenderer extends ColumnTextField
                                             implements TableCellRenderer{
        private final MultiColumnListbox parent;

        public ColumnTextFieldCellRenderer(MultiColumnListbox parent,
                                           final SQLAssistPanel sappa)
        {
            super(sappa);
            this.parent = parent;
        }

        public Component getTableCellRendererComponent(JTable table,
                                                       Object value, boolean isSelected, boolean hasFocus, int row, int column)
        {
            return(HTextField) value;
        }
    }

    /**
     * Draws an HPanel cell by returning the panel stored in the cell, so each panel acts as its
     * own renderer component.
     */
    static class CheckboxPanelCellRenderer extends HPanel
    implements TableCellRenderer
    {

        private final MultiColumnListbox parent;

        public CheckboxPanelCellRenderer(MultiColumnListbox parent)
        {
            this.parent = parent;
        }

        public Component getTableCellRendererComponent(JTable table,
                                                       Object value, boolean isSelected, boolean hasFocus, int row, int column)

        {
            return((HPanel) value);
        }
    }

    /**
     * Runs once, before any instance exists, to assign the two final Class fields; if either class
     * cannot be loaded, initialisation of this class fails with NoClassDefFoundError.
     */
    static
    {
        hODUtilGUIHPanel = loadClass("com.ibm.eNetwork.HOD.common.gui.HPanel");
        databeansColumnTextField = loadClass("com.ibm.sqlassist.common.ColumnTextField");
    }
}
