package com.ibm.eNetwork.HOD.awt;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Image;
import java.awt.image.ImageObserver;
import java.util.Vector;

import javax.swing.JTable;

/**
 * A multi-column list whose rows each carry an object besides the texts shown (the directory
 * viewer keeps its viewer entry with each row). The texts of each row are kept as well, so that
 * a row reads back as the strings it was given even where its first cell shows an icon.
 * Column widths may be given as pixel numbers or as sample texts whose width, in the list's
 * font, becomes the column width.
 */
public class MultiColumnListWithObjects extends MultiColumnList {

    /**
     * objects and texts run parallel to the rows, index for index.
     */
    private final Vector objects = new Vector();
    private final Vector texts = new Vector();
    private final int visibleRows;

    /**
     * @param visibleRows the number of rows the list shows without scrolling; 0 or less leaves
     *        the height to the layout
     */
    public MultiColumnListWithObjects(int visibleRows) {
        super();
        this.visibleRows = visibleRows;
        JTable t = getTable();
        // The height is rows times row height, and the width is kept; 10 rows of 16 px give 160.
        if (visibleRows > 0 && t != null)
            t.setPreferredScrollableViewportSize(new Dimension(
                t.getPreferredScrollableViewportSize().width, visibleRows * t.getRowHeight()));
    }

    private JTable getTable() {
        // This is null when the viewport holds something other than a JTable, so callers check for
        // it.
        return (getViewport().getView() instanceof JTable) ? (JTable) getViewport().getView() : null;
    }

    /** The number of rows shown without scrolling given at construction. */
    public int getVisibleRows() {
        return visibleRows;
    }

    /** Sets the titles and the column widths; the rows are kept. */
    public void setTitleAndWidths(String[] titles, String[] widths) {
        super.setTitleAndWidths(titles, toPixels(widths));
    }

    /**
     * Sets the titles, the rows, the column widths and, for each row, its object and the icon
     * shown in its first cell (with the observer told when the icon loads).
     */
    public void setTitleDataAndWidths(String[] titles, String[][] data, String[] widths,
                                      Object[] rowObjects, Image[] images, ImageObserver observer) {
        // Both vectors are rebuilt together so they stay aligned. A missing or short rowObjects
        // array gives null objects.
        objects.removeAllElements();
        texts.removeAllElements();
        int n = (data == null) ? 0 : data.length;
        for (int i = 0; i < n; i++) {
            // The row's array itself is stored, so later changes to it show in getRow.
            texts.addElement(data[i]);
            objects.addElement((rowObjects != null && i < rowObjects.length) ? rowObjects[i] : null);
        }
        setTitleDataWidthsandIcons(titles, data, toPixels(widths), images, observer);
    }

    /** The object of a row; null for a row out of range. */
    public Object getObjectAt(int row) {
        return (row >= 0 && row < objects.size()) ? objects.elementAt(row) : null;
    }

    /** The texts of a row as they were given; null for a row out of range. */
    public String[] getRow(int row) {
        // Rows past the kept texts are read from the table cells through toString.
        if (row >= 0 && row < texts.size())
            return (String[]) texts.elementAt(row);
        Object[] cells = super.getRow(row);
        if (cells == null)
            return null;
        String[] s = new String[cells.length];
        for (int i = 0; i < cells.length; i++)
            s[i] = (cells[i] == null) ? null : cells[i].toString();
        return s;
    }

    /** Removes a row with its object. */
    public void removeRowAt(int row) {
        super.removeRowAt(row);
        // The vectors are trimmed only for a row in range, so they keep lining up with the table.
        if (row >= 0 && row < objects.size()) {
            objects.removeElementAt(row);
            texts.removeElementAt(row);
        }
    }

    public void setMultipleMode(boolean multiple) {
        setMultipleSelections(multiple);
    }

    public void selectAll() {
        selectAllRows();
    }

    /** The table's automatic column resizing (a JTable AUTO_RESIZE_ mode; 0 turns it off). */
    public void setAutoResizeMode(int mode) {
        JTable t = getTable();
        if (t != null)
            t.setAutoResizeMode(mode);
    }

    /** Shows the wait cursor over the list while busy, else the default cursor. */
    public void setBusyCursor(boolean busy) {
        Cursor c = Cursor.getPredefinedCursor(busy ? Cursor.WAIT_CURSOR : Cursor.DEFAULT_CURSOR);
        setCursor(c);
        JTable t = getTable();
        if (t != null)
            t.setCursor(c);
    }

    /** Sets the font family of the list (for the national language), keeping style and size. */
    public void setNLSFont(String name) {
        if (name == null)
            return;
        Font f = getFont();
        // With no font set, a plain 12 pt font of the family is used.
        Font nf = (f == null) ? new Font(name, Font.PLAIN, 12) : new Font(name, f.getStyle(), f.getSize());
        setFont(nf);
        JTable t = getTable();
        if (t != null) {
            t.setFont(nf);
            if (t.getTableHeader() != null)
                t.getTableHeader().setFont(nf);
        }
    }

    /** Widths given as sample texts become their pixel width in the list's font. */
    private String[] toPixels(String[] widths) {
        if (widths == null)
            return null;
        String[] px = new String[widths.length];
        FontMetrics fm = null;
        for (int i = 0; i < widths.length; i++) {
            String w = widths[i];
            try {
                // Numeric widths pass through trimmed, so " 80" becomes "80". Anything else, null
                // included, is measured as text plus 8; text 52 px wide gives "60".
                px[i] = String.valueOf(Integer.parseInt(w.trim()));
            } catch (Exception e) {
                if (fm == null) {
                    Font f = getFont();
                    // The metrics are fetched once, only when a text width needs measuring, with
                    // Dialog 12 when there is no font.
                    fm = getFontMetrics((f != null) ? f : new Font("Dialog", Font.PLAIN, 12));
                }
                px[i] = String.valueOf(fm.stringWidth(w == null ? "" : w) + 8);
            }
        }
        return px;
    }
}
