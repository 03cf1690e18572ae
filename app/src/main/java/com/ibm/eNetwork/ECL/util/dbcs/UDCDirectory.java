package com.ibm.eNetwork.ECL.util.dbcs;

import com.ibm.eNetwork.ECL.UDCDirectoryInterface;

import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The directory of the user-defined character tables. A table is a file "*.gtt" of lines
 * "host=unicode" in hex (the format CodePage.applyUDC reads), kept in a folder "udctransl"
 * of the directory (or in the directory itself). The name of a table starts with the host
 * code page it is for, e.g. "930_mytable.gtt"; a table whose name starts with no number is
 * offered for every DBCS code page.
 */
public class UDCDirectory implements UDCDirectoryInterface
{
    public static final String TABLE_FOLDER = "udctransl";
    public static final String TABLE_EXTENSION = ".gtt";

    private File directory;
    private boolean editable;

    public UDCDirectory()
    {
        this(false, "");
    }

    private UDCDirectory(boolean editable, String path)
    {
        this.editable = editable;
        // A null or empty path means the working directory, or "." when that property is not set.
        if (path == null || path.length() == 0)
            path = System.getProperty("user.dir", ".");
        directory = new File(path);
    }

    /**
     * Creates the directory object for a path ("" for the working directory). With editable
     * set, the table folder is created when it does not exist.
     */
    public static UDCDirectory createUDCDirectory(boolean editable, String path)
    {
        UDCDirectory d = new UDCDirectory(editable, path);
        // Only an editable directory creates the table folder; a read-only one never creates
        // anything on disk.
        if (editable)
            d.getTableFolder().mkdirs();
        return d;
    }

    public UDCDirectoryInterface _createUDCDirectory(boolean editable, String path)
    {
        return createUDCDirectory(editable, path);
    }

    public boolean isEditable()
    {
        return editable;
    }

    /** Returns the folder the tables are written to. */
    public File getTableFolder()
    {
        // A path that already names the table folder is used as it is, so the path never ends in
        // "udctransl/udctransl".
        if (directory.getName().equalsIgnoreCase(TABLE_FOLDER))
            return directory;
        return new File(directory, TABLE_FOLDER);
    }

    /** Returns the file a new table of the code page and name is written to. */
    public File getTableFile(int codePage, String name)
    {
        return new File(getTableFolder(), codePage + "_" + name + TABLE_EXTENSION);
    }

    /**
     * Returns the paths of the tables for the host code page.
     */
    public Enumeration getUDCList(int codePage)
    {
        Vector list = new Vector();
        addTables(list, getTableFolder(), codePage);
        // The directory itself is searched as well, unless it is the table folder, which would
        // list every table twice.
        if (!getTableFolder().equals(directory))
            addTables(list, directory, codePage);
        return list.elements();
    }

    private static void addTables(Vector list, File folder, int codePage)
    {
        String[] names = folder.list();
        // list() gives null for a missing or unreadable folder; such a folder adds nothing.
        if (names == null)
            return;
        // Sorting gives the same order on every platform.
        java.util.Arrays.sort(names);
        for (int i = 0; i < names.length; i++)
        {
            String n = names[i];
            if (!n.toLowerCase().endsWith(TABLE_EXTENSION))
                continue;
            int digits = 0;
            while (digits < n.length() && Character.isDigit(n.charAt(digits)))
                digits++;
            // Only the leading digits count. "930_x.gtt" is kept for 930 and "9300_x.gtt" is not;
            // "my.gtt" is kept for every code page.
            if (digits > 0 && !n.substring(0, digits).equals(String.valueOf(codePage)))
                continue;
            File f = new File(folder, n);
            // Skips folders whose names look like tables, and paths already in the list.
            if (f.isFile() && !list.contains(f.getPath()))
                list.addElement(f.getPath());
        }
    }
}
