package com.ibm.sqlassist.common;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A schema of the database and whether the user has selected it. A schema read from the
 * database is live; one the user typed in is live only when told so.
 */
public class SchemaObject
{
    private String name;
    private boolean selected;
    private boolean live;

    /** rs is positioned on a row of DatabaseMetaData.getSchemas (1 TABLE_SCHEM). */
    public SchemaObject(ResultSet rs) throws SQLException
    {
        // A null TABLE_SCHEM becomes an empty name, so a schema read from the database never has a
        // null name. Surrounding blanks are trimmed, so names match their typed-in form.
        this(rs.getString(1) == null ? "" : rs.getString(1).trim(), false, true);
    }

    public SchemaObject(String name, boolean selected, boolean live)
    {
        this.name = name;
        this.selected = selected;
        this.live = live;
    }

    public String getName() { return name; }
    public boolean getSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
    /** True when the schema exists in the database. */
    public boolean getLive() { return live; }

    public String toString() { return name; }
}
