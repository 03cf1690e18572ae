package com.ibm.sqlassist.common;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

/**
 * The data types of the database, as DatabaseMetaData.getTypeInfo describes them: for each JDBC
 * type the database's type names, best match first.
 */
public class TypeInfoObject
{
    private final Vector names = new Vector();   // String TYPE_NAME
    private final Vector types = new Vector();   // Integer DATA_TYPE

    public TypeInfoObject()
    {
    }

    /** Reads rs, a DatabaseMetaData.getTypeInfo result (1 TYPE_NAME, 2 DATA_TYPE), and closes it. */
    public void process(ResultSet rs) throws SQLException
    {
        try
        {
            while (rs.next())
            {
                String n = rs.getString(1);
                // Rows without a name are skipped, so names and types stay parallel: entry i of
                // one belongs to entry i of the other.
                if (n == null)
                    continue;
                names.addElement(n.trim());
                types.addElement(Integer.valueOf(rs.getShort(2)));
            }
        }
        finally
        {
            rs.close();
        }
    }

    /** The database's (first) name for JDBC type dataType, or null when it has none. */
    public String getType_Name(int dataType)
    {
        for (int i = 0; i < types.size(); i++)
        {
            // The first match wins; getTypeInfo orders rows so the closest match comes first.
            if (((Integer) types.elementAt(i)).intValue() == dataType)
                return (String) names.elementAt(i);
        }
        return null;
    }

    /**
     * The type names a column of JDBC type dataType can be mapped to: those of the same type,
     * then those of the same kind (character, numeric, binary, date and time); for Types.OTHER
     * all names. Returns null when there are none.
     */
    public String[] getMappedTypes(int dataType)
    {
        Vector v = new Vector();
        // Names of the exact type go first. add skips duplicates, so the kind pass only appends
        // names not yet listed.
        for (int i = 0; i < types.size(); i++)
            if (((Integer) types.elementAt(i)).intValue() == dataType)
                add(v, (String) names.elementAt(i));
        int kind = kind(dataType);
        for (int i = 0; i < types.size(); i++)
        {
            int t = ((Integer) types.elementAt(i)).intValue();
            // Types.OTHER takes every name. A type of kind 0 gets only its exact matches, since
            // kind 0 is never compared.
            if (dataType == Types.OTHER || (kind != 0 && kind(t) == kind))
                add(v, (String) names.elementAt(i));
        }
        if (v.size() == 0)
            return null;
        String[] result = new String[v.size()];
        v.copyInto(result);
        return result;
    }

    /**
     * The database's name for a JDBC type given as its number in text form (as the mapping page
     * stores it), or null when the text is not a number or the type has no name.
     */
    public String getType_Name(String dataType)
    {
        if (dataType == null)
            return null;
        try
        {
            // Example: "12 " is trimmed to 12, Types.VARCHAR, and gives the database's first
            // VARCHAR name.
            return getType_Name(Integer.parseInt(dataType.trim()));
        }
        catch (NumberFormatException e)
        {
            return null;
        }
    }

    /** The JDBC type of a database type name (case-insensitive), or Types.OTHER when unknown. */
    public int getData_Type(String typeName)
    {
        if (typeName != null)
        {
            for (int i = 0; i < names.size(); i++)
                if (((String) names.elementAt(i)).equalsIgnoreCase(typeName.trim()))
                    return ((Integer) types.elementAt(i)).intValue();
        }
        return Types.OTHER;
    }

    private static void add(Vector v, String s)
    {
        if (!v.contains(s))
            v.addElement(s);
    }

    /**
     * Kinds are 1 character, 2 numeric, 3 binary, 4 date and time, 0 none. Only equality of kinds
     * is used.
     */
    private static int kind(int t)
    {
        switch (t)
        {
            case Types.CHAR: case Types.VARCHAR: case Types.LONGVARCHAR:
            case Types.NCHAR: case Types.NVARCHAR: case Types.LONGNVARCHAR: case Types.CLOB:
                return 1;
            case Types.TINYINT: case Types.SMALLINT: case Types.INTEGER: case Types.BIGINT:
            case Types.REAL: case Types.FLOAT: case Types.DOUBLE: case Types.DECIMAL: case Types.NUMERIC:
                return 2;
            case Types.BINARY: case Types.VARBINARY: case Types.LONGVARBINARY: case Types.BLOB:
                return 3;
            case Types.DATE: case Types.TIME: case Types.TIMESTAMP:
                return 4;
            default:
                return 0;
        }
    }
}
