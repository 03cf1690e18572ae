/*
 * Parses a user filter string of schema or schema.table name patterns and answers whether schema
 * names and qualified table names match any of them. The constructor splits the string into
 * patterns held in two parallel arrays, where null means any name. The match and pattern-query
 * methods scan those arrays. queryUSRLIBL can later append one schema pattern per library returned
 * by AS400System, for the *USRLIBL keyword or for an empty filter.
 */
package com.ibm.sqlassist.common;

import java.sql.Connection;
import java.util.StringTokenizer;
import java.util.Vector;

public class TableFilter
{
    private static final String DELIMITER = ", ";
    /**
     * Used with indexOf as a character; a filter is split into schema and table parts at its first
     * dot.
     */
    private static final int    DOT   =  '.';
    /**
     * A filter part equal to this value is stored as a null pattern, and null patterns are
     * reported back as this value.
     */
    private static final String ANY_NAME = "%";
    private static final String USRLIBL  = "*USRLIBL";

	/** The filter string specified by users */
	private String filterString;

	/** The number of filters specified by users */
	private int    size;

	/** Schema name pattern for each filter */
	private NamePattern[] schemaNamePatterns;
	/** Table name pattern for each filter */
	private NamePattern[] tableNamePatterns;

	/** Does the filter string include "*USRLIBL"? */
	private boolean hasUSRLIBL;

	/** Is the filter for AS/400 default */
	private boolean isAS400Default;

	public TableFilter(String filterString)
	{
		processFilterString(filterString);
	}

	public String getFilterString()
	{
		return filterString;
	}

    /**
     * True when any filter's schema pattern is null (any name) or matches; with no filters, it
     * returns false.
     */
    public boolean matchSchema(String schemaName)
    {
        for ( int i = 0; i < size; ++i )
        {
            NamePattern schemaNamePattern = schemaNamePatterns[i];
            if ( schemaNamePattern == null )
                return true;
            if ( schemaNamePattern.match(schemaName) )
                return true;
        }
        return false;
    }

	/**
	 * The name must be qualified, because getTableName returns null when there is no dot. For
	 * example, CUSTOMER fails, while SALES.CUSTOMER is split into SALES and CUSTOMER and tested
	 * against each filter's pair of patterns.
	 */
	public boolean matchTable(String tableName)
	{
		String schemaName = getSchemaName(tableName);
		String tbName     = getTableName(tableName);

        if ( schemaName == null || tbName == null )
            return false;

		for ( int i = 0; i < size; ++i )
		{
			NamePattern schemaNamePattern = schemaNamePatterns[i];
			NamePattern tableNamePattern  = tableNamePatterns[i];
			if ( (schemaNamePattern == null || schemaNamePattern.match(schemaName)) &&
				 (tableNamePattern  == null || tableNamePattern.match(tbName))   )
				return true;
		}
		return false;
	}

	public int size()
	{
		return size;
	}

	public boolean queryUSRLIBL(Connection con)
	{
		// Returns at once when the filter has entries and no *USRLIBL keyword. Otherwise it
		// fetches the library list and clears hasUSRLIBL, so once entries exist later calls return
		// here. It returns false only when the list could not be retrieved.
		if ( !hasUSRLIBL && size > 0 )
			return true;

		// If the filter is empty, then the AS/400 default filter (*USRLIBL) is used.
		if ( size == 0 )
			isAS400Default = true;

		String[] schemas = AS400System.retrieveUSRLIBL(con);
		hasUSRLIBL       = false;

		if ( schemas == null )
			return false;
		int size2 = schemas.length;
		if ( size2 == 0 )
			return true;

		// Reset the name patterns
		NamePattern[] newSchemaPatterns = new NamePattern[size + size2];
		NamePattern[] newTablePatterns  = new NamePattern[size + size2];
		if ( size > 0 && schemaNamePatterns != null )
			System.arraycopy(schemaNamePatterns, 0, newSchemaPatterns, 0, size);
		if ( size > 0 && tableNamePatterns != null )
			System.arraycopy(tableNamePatterns, 0, newTablePatterns, 0, size);

		for ( int i = 0; i < size2; i++ )
		{
			newSchemaPatterns[i + size] = new NamePattern( schemas[i] );
		}

		schemaNamePatterns = newSchemaPatterns;
		tableNamePatterns  = newTablePatterns;
		size              += size2;
		return true;
	}

	public boolean isAS400Default()
	{
		return isAS400Default;
	}

    public String getSchemaNamePattern(int i)
	{
        // Returns null for an index out of range, and % for a filter that accepts any schema.
        if ( i < 0 || i >= size )
            return null;

		NamePattern schemaNamePattern = schemaNamePatterns[i];
		return (schemaNamePattern != null)? schemaNamePattern.getPattern(): ANY_NAME;
	}

    public String getTableNamePattern(int i)
    {
        if ( i < 0 || i >= size )
            return null;

        NamePattern tableNamePattern = tableNamePatterns[i];
		return (tableNamePattern != null)? tableNamePattern.getPattern(): ANY_NAME;
    }

    /**
     * Returns the single table pattern when exactly one filter matches the schema and that filter
     * has a concrete table pattern. It returns % when a matching filter accepts any table or when
     * two or more filters match, and null when none matches. For example, filters A.T1 and A.T2
     * give % for A, and A.T1 alone gives T1.
     */
    public String getTableNamePatternForSchema(String schemaName)
    {
        if ( schemaName == null )
            return ANY_NAME;

        String result = null;

        for ( int i = 0; i < size; ++i )
        {
            NamePattern schemaNamePattern = schemaNamePatterns[i];

            if ( schemaNamePattern == null || schemaNamePattern.match(schemaName) )
            {
                NamePattern tableNamePattern = tableNamePatterns[i];
                if ( tableNamePattern == null )
                    return ANY_NAME;
                if ( result == null )
                    result = tableNamePattern.getPattern();
                else
                    return ANY_NAME;
            }
        }

        return result;
    }

	private void processFilterString(String filterString)
	{
		this.filterString = filterString;

		// Every comma and every space separates tokens, so runs of both produce no empty tokens.
		StringTokenizer in = new StringTokenizer(filterString, ", ");
		Vector temp = new Vector();
        while ( in.hasMoreTokens() )
			temp.addElement(in.nextToken());

		size = temp.size();
		if ( size == 0 )
			return;

		Vector filters = (Vector)temp.clone();

		// Remove "*USRLIBL" filter.
		for ( int i = 0, n = size; i < n; i++ )
		{
			// Tested against the cloned list and removed from temp by value, since indexes in temp
			// shift after each removal; size counts what is left.
			if ( USRLIBL.equals(((String)filters.elementAt(i)).toUpperCase()) )
			{
				hasUSRLIBL = true;
				temp.removeElement(filters.elementAt(i));
				size--;
			}
		}

		// A filter made only of *USRLIBL leaves the pattern arrays null with size 0; queryUSRLIBL
		// builds them later.
		if ( size == 0 )
			return;
		schemaNamePatterns = new NamePattern[size];
		tableNamePatterns  = new NamePattern[size];

		for ( int i = 0; i < size; i++ )
		{
			String filter = (String)temp.elementAt(i);
            if ( filter == null )
            {
                schemaNamePatterns[i] = tableNamePatterns[i] = null;
                continue;
            }

			// Patterns are uppercased. For example, SALES constrains only the schema and matches
			// every table in SALES, SALES.C% gives schema SALES and table C%, and %.% gives two
			// null patterns that match any qualified name.
			filter = filter.toUpperCase();
			if ( isSchemaNamePattern(filter) )
			{
				schemaNamePatterns[i] = ANY_NAME.equals(filter) ?
										null : new NamePattern(filter);
				tableNamePatterns[i]  = null;
			}
			else
			{
				String schemaPattern = getSchemaNamePattern(filter);
				String tablePattern  = getTableNamePattern(filter);
				schemaNamePatterns[i] = ANY_NAME.equals(schemaPattern) ?
										 null : new NamePattern(schemaPattern);
				tableNamePatterns[i] = ANY_NAME.equals(tablePattern)?
										 null : new NamePattern(tablePattern);
			}
		}
	}

    /**
     * A schema table filter is regarded as a schema-name-pattern
     * if it is not qualified by a schema-name (if it does not
     * contain a "dot" in it).
     */
	private boolean isSchemaNamePattern(String tableFilter)
	{
        return tableFilter != null && tableFilter.indexOf(DOT) == -1;
	}

    private String getSchemaName(String tableName)
    {
        return getSchemaNamePattern(tableName);
    }

    private String getTableName(String tableName)
    {
        return getTableNamePattern(tableName);
    }

	private String getSchemaNamePattern(String tableFilter)
	{
        if ( tableFilter == null )
            return null;
		int dot = tableFilter.indexOf(DOT);
		return (dot == -1)? tableFilter: tableFilter.substring(0, dot);
	}

	private String getTableNamePattern(String tableFilter)
	{
        if ( tableFilter == null )
            return null;
		int dot = tableFilter.indexOf(DOT);
		// Returns null when there is no dot, which matchTable uses to reject unqualified names.
		return (dot == -1)? null: tableFilter.substring(dot+1);
	}
}
