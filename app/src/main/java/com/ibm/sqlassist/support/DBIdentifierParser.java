package com.ibm.sqlassist.support;

import java.util.Vector;

/**
 * Splits qualified SQL identifiers (SCHEMA.TABLE, SCHEMA.TABLE.COLUMN) into their parts. A part
 * may be a delimited identifier in double quotes, in which a period does not separate and a
 * doubled quote stands for one; the quotes are removed from the parts returned. Parts that are
 * not there are "".
 */
public class DBIdentifierParser
{
    private DBIdentifierParser()
    {
    }

    /** The parts of id, split at periods outside quotes, quotes removed. */
    static String[] split(String id)
    {
        Vector parts = new Vector();
        StringBuffer cur = new StringBuffer();
        boolean quoted = false;
        if (id == null)
            id = "";
        // An unclosed quote keeps the rest of the string, periods included, in one part.
        for (int i = 0; i < id.length(); i++)
        {
            char c = id.charAt(i);
            if (c == '"')
            {
                // Inside quotes a doubled quote stands for one, so "A""B" gives A"B.
                if (quoted && i + 1 < id.length() && id.charAt(i + 1) == '"')
                {
                    cur.append('"');
                    i++;
                }
                else
                    quoted = !quoted;
            }
            else if (c == '.' && !quoted)
            {
                // Parts are trimmed, so "S . T" splits into S and T.
                parts.addElement(cur.toString().trim());
                cur.setLength(0);
            }
            else
                cur.append(c);
        }
        // The last part is always added, so the result has at least one element; "" or null gives
        // {""}.
        parts.addElement(cur.toString().trim());
        String[] r = new String[parts.size()];
        parts.copyInto(r);
        return r;
    }

    /** {schema, table} of a table identifier. */
    public static String[] parseTableId(String id)
    {
        String[] p = split(id);
        String[] r = { "", "" };
        if (p.length == 1)
            r[1] = p[0];
        else
        {
            // Only the last two parts are used: "A.B.C" gives {"B", "C"}.
            r[0] = p[p.length - 2];
            r[1] = p[p.length - 1];
        }
        return r;
    }

    /** {schema, table, column} of a column identifier. */
    public static String[] parseColumnId(String id)
    {
        String[] p = split(id);
        String[] r = { "", "", "" };
        int n = p.length;
        // Parts are taken from the right: "T.C" gives {"", "T", "C"}, and only the last three
        // parts of a longer id are kept.
        r[2] = p[n - 1];
        if (n >= 2)
            r[1] = p[n - 2];
        if (n >= 3)
            r[0] = p[n - 3];
        return r;
    }
}
