package com.ibm.sqlassist.common;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * A table (or view) of the database, built from a row of DatabaseMetaData.getTables. Its columns
 * are read from the database the first time they are asked for. Names are kept as the database
 * object quotes them: getName() is the qualified name SCHEMA.TABLE, getName(false) the table name
 * alone.
 */
public class TableObject
{
    private DatabaseObject database;
    private String schema;      // quoted as needed, "" when the database has none
    private String name;        // quoted as needed
    private String rawSchema;   // as the database gave it
    private String rawName;
    private String tableType;
    private String remarks;
    private Vector columns;

    /**
     * rs is positioned on a row of DatabaseMetaData.getTables (3 TABLE_NAME, 2 TABLE_SCHEM,
     * 4 TABLE_TYPE, 5 REMARKS); schemaName is used when the row has no schema.
     */
    public TableObject(DatabaseObject database, ResultSet rs, String schemaName) throws SQLException
    {
        this.database = database;
        rawName = trim(rs.getString(3));
        rawSchema = trim(rs.getString(2));
        if (rawSchema == null || rawSchema.length() == 0)
            rawSchema = (schemaName == null) ? "" : schemaName;
        try
        {
            tableType = trim(rs.getString(4));
            remarks = trim(rs.getString(5));
        }
        catch (SQLException e)
        {
            // optional columns
        }
        name = database.quoteIdentifier(rawName);
        schema = rawSchema.length() == 0 ? "" : database.quoteIdentifier(rawSchema);
    }

    private static String trim(String s)
    {
        return (s == null) ? null : s.trim();
    }

    public DatabaseObject getDatabase()
    {
        return database;
    }

    /** The qualified name, SCHEMA.TABLE (or TABLE when there is no schema). */
    public String getName()
    {
        return getName(true);
    }

    /** The name with (qualified true) or without its schema. */
    public String getName(boolean qualified)
    {
        return (qualified && schema.length() > 0) ? schema + "." + name : name;
    }

    public String getSchema()
    {
        return schema;
    }

    public String getTableType()
    {
        return tableType;
    }

    public String getRemarks()
    {
        return remarks;
    }

    /** The columns (ColumnObject) in table order, read from the database on first use. */
    public synchronized Vector getColumns()
    {
        if (columns == null)
        {
            columns = new Vector();
            ResultSet rs = null;
            try
            {
                DatabaseMetaData dmd = database.getConnection().getMetaData();
                rs = dmd.getColumns(null, rawSchema.length() == 0 ? null : rawSchema, rawName, "%");
                while (rs.next())
                    columns.addElement(new ColumnObject(this, rs, true));
            }
            catch (Exception e)
            {
                // A table whose columns cannot be read shows none.
            }
            finally
            {
                try
                {
                    if (rs != null)
                        rs.close();
                }
                catch (SQLException e)
                {
                }
            }
        }
        return columns;
    }

    /**
     * The column named columnName (quoted or not, optionally qualified with this table's name),
     * or null.
     */
    public ColumnObject getColumn(String columnName)
    {
        if (columnName == null)
            return null;
        String wanted = columnName.trim();
        String prefix = getName(true) + ".";
        if (wanted.startsWith(prefix))
            wanted = wanted.substring(prefix.length());
        else if (wanted.startsWith(getName(false) + "."))
            wanted = wanted.substring(getName(false).length() + 1);
        String unquoted = database.unQuote(wanted);
        Vector cols = getColumns();
        for (int i = 0; i < cols.size(); i++)
        {
            ColumnObject c = (ColumnObject) cols.elementAt(i);
            if (wanted.equals(c.getName()) || unquoted.equals(database.unQuote(c.getName())))
                return c;
        }
        return null;
    }

    public String toString()
    {
        return getName();
    }
}
