/*
 * Loads a table from a file, or writes it back, in one of two formats. setOpened clears the table
 * and then fills it through readText or readObjects. save writes the current contents to the same
 * filename using the current mode and column-name setting. The OBJECT layout that readObjects
 * expects is exactly the one save writes.
 */
package com.ibm.webrunner.util;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A Table whose contents come from a data file. In TEXT mode each line of the file is a row and
 * its fields are separated by the separator character (a tab by default); when
 * firstLineColumnNames is set the first line holds the column names. In OBJECT mode the file
 * holds the table as serialized objects: the column names, then the rows. Setting opened reads
 * the file into the table; clearing it empties the table. save writes the table back.
 */
public class FileTable extends Table {

    /** Delimited text, one row per line. */
    public static final int TEXT = 0;
    /** Serialized Java objects. */
    public static final int OBJECT = 1;

    /**
     * Passed unchanged to the file streams; it is not checked before a read or write.
     */
    private String filename;
    private int mode = TEXT;
    private boolean firstLineColumnNames = false;
    private char separator = '\t';
    /**
     * True only after a read has completed; any failed open leaves it false.
     */
    private boolean opened = false;

    public FileTable() {
        super();
    }

    public FileTable(String filename) {
        this();
        this.filename = filename;
    }

    public String getFilename() { return filename; }
    public void setFilename(String filename) { this.filename = filename; }

    public int getMode() { return mode; }
    public void setMode(int mode) {
        // Only the two constants are accepted, which keeps the branches in setOpened and save
        // exhaustive.
        if (mode != TEXT && mode != OBJECT)
            throw new IllegalArgumentException("mode " + mode);
        this.mode = mode;
    }

    public boolean isFirstLineColumnNames() { return firstLineColumnNames; }
    public void setFirstLineColumnNames(boolean b) { firstLineColumnNames = b; }

    public char getSeparator() { return separator; }
    public void setSeparator(char separator) { this.separator = separator; }

    public boolean isOpened() { return opened; }

    /**
     * true reads the data file into the table, replacing its contents; false empties the table.
     * @exception IllegalStateException when the file cannot be read (the table is then empty).
     */
    public void setOpened(boolean open) {
        // The table is cleared first, so both closing and a failed open end with an empty table.
        removeAllRows();
        removeAllColumns();
        opened = false;
        if (!open)
            return;
        try {
            if (mode == OBJECT)
                readObjects();
            else
                readText();
            opened = true;
        } catch (IOException e) {
            // Rows and columns added before the failure are removed, so a caller never sees a
            // half-read table.
            removeAllRows();
            removeAllColumns();
            throw new IllegalStateException("Cannot read " + filename + ": " + e.getMessage());
        } catch (ClassNotFoundException e) {
            removeAllRows();
            removeAllColumns();
            throw new IllegalStateException("Cannot read " + filename + ": " + e.getMessage());
        }
    }

    /**
     * With returnDelims set to true, StringTokenizer returns each separator as its own token. That
     * lets empty fields be counted: "a<tab><tab>b<tab>" gives "a", "", "b", "". An empty line
     * gives no fields, and a lone separator gives two empty fields.
     */
    private String[] split(String line) {
        Vector v = new Vector();
        StringTokenizer st = new StringTokenizer(line, String.valueOf(separator), true);
        boolean lastWasSeparator = true;
        while (st.hasMoreTokens()) {
            String t = st.nextToken();
            if (t.length() == 1 && t.charAt(0) == separator) {
                if (lastWasSeparator)
                    v.addElement("");
                lastWasSeparator = true;
            } else {
                v.addElement(t);
                lastWasSeparator = false;
            }
        }
        if (lastWasSeparator && line.length() > 0)
            v.addElement("");
        String[] r = new String[v.size()];
        v.copyInto(r);
        return r;
    }

    /**
     * Adds empty columns (no data, no info) until the count reaches n; it never removes a column.
     */
    private void ensureColumns(int n) {
        while (getColumnCount() < n)
            addColumn(null, null);
    }

    private void readText() throws IOException {
        BufferedReader in = new BufferedReader(new FileReader(filename));
        try {
            String line = in.readLine();
            if (firstLineColumnNames && line != null) {
                String[] names = split(line);
                // The header line can widen the table before any data row is read.
                ensureColumns(names.length);
                for (int i = 0; i < names.length; i++)
                    setColumnInfo(names[i], i);
                line = in.readLine();
            }
            while (line != null) {
                String[] fields = split(line);
                ensureColumns(fields.length);
                // Each row is sized to the current column count, and positions beyond the line's
                // own fields stay null.
                Object[] row = new Object[getColumnCount()];
                System.arraycopy(fields, 0, row, 0, fields.length);
                addRow(row, null);
                line = in.readLine();
            }
        } finally {
            in.close();
        }
    }

    private void readObjects() throws IOException, ClassNotFoundException {
        ObjectInputStream in = new ObjectInputStream(new FileInputStream(filename));
        try {
            // The stream holds the Object[] of column infos, then the int row count, then one
            // Object[] per row, in the same order that save writes them.
            Object[] names = (Object[]) in.readObject();
            ensureColumns(names.length);
            for (int i = 0; i < names.length; i++)
                setColumnInfo(names[i], i);
            int rows = in.readInt();
            for (int r = 0; r < rows; r++)
                addRow((Object[]) in.readObject(), null);
        } finally {
            in.close();
        }
    }

    /** Writes the table to the data file in the current mode. */
    public void save() throws IOException {
        int cols = getColumnCount();
        int rows = getRowCount();
        if (mode == OBJECT) {
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(filename));
            try {
                Object[] names = new Object[cols];
                // The column infos are saved as objects, not as text, so a round trip in OBJECT
                // mode keeps their types.
                for (int c = 0; c < cols; c++)
                    names[c] = getColumnInfo(c);
                out.writeObject(names);
                out.writeInt(rows);
                for (int r = 0; r < rows; r++) {
                    Object[] row = new Object[cols];
                    for (int c = 0; c < cols; c++)
                        row[c] = getElement(r, c);
                    out.writeObject(row);
                }
            } finally {
                out.close();
            }
            return;
        }
        PrintWriter out = new PrintWriter(new FileWriter(filename));
        try {
            if (firstLineColumnNames) {
                for (int c = 0; c < cols; c++) {
                    if (c > 0)
                        out.print(separator);
                    Object o = getColumnInfo(c);
                    // A null value is written as an empty string, so reading it back gives ""
                    // rather than null.
                    out.print(o == null ? "" : o.toString());
                }
                out.println();
            }
            for (int r = 0; r < rows; r++) {
                for (int c = 0; c < cols; c++) {
                    if (c > 0)
                        out.print(separator);
                    Object o = getElement(r, c);
                    out.print(o == null ? "" : o.toString());
                }
                out.println();
            }
        } finally {
            out.close();
        }
        // PrintWriter does not throw on write errors and only records them; checkError turns any
        // recorded failure into an IOException.
        if (out.checkError())
            throw new IOException("Cannot write " + filename);
    }
}
