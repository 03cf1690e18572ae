/*
 * Turns a flat Properties map of field definitions into parallel per-column arrays and serves them
 * through the JDBC ResultSetMetaData methods. The constructor calls build once when properties are
 * given. build fills the arrays only when key 800 parses as true, key 801 is non-empty and key 301
 * gives a positive count. The checked getters take 1-based indexes and throw SQLException with a
 * localized message when no definition exists, while the remaining methods return fixed defaults.
 */
package com.ibm.eNetwork.dba;

import com.ibm.eNetwork.HOD.common.Environment;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Properties;

/**
	  * Column descriptions of a table, read from field properties
	  * and exposed as ResultSetMetaData.
	  */
public class TableDescriptor implements ResultSetMetaData
{
	/**
	 * Parallel arrays indexed from 0, one slot per column; they stay null unless build passes all
	 * of its checks.
	 */
	private 
	String name[]			 = null,
			typeName[]		 = null,
			defaultValue[]   = null;
			
	private int
			dataType[]		 = null,
			size[]			 = null,
			decimalDigits[]	 = null;

	private boolean
			isRequired[]	 = null;
			
	/**
	 * Stays zero unless build parses a positive count from key 301; the getters compare indexes
	 * against it.
	 */
	private 
	int     columnCount		 = 0;
	
	private
	Properties fieldProperties = null;
	
	private
	Environment env;
	
	/**
	 * Constructor for TableDescriptor
	 */
	public TableDescriptor(Properties fieldProperties, Environment env)
	{
		super();
		this.env = env;
		this.fieldProperties = fieldProperties;
		// With null properties build is skipped, so every array stays null and each checked getter
		// throws.
		if (this.fieldProperties != null)
			build();
	}
	
	synchronized private void build()
	{		
		//Important, test if field information has been set
		String name = fieldProperties.getProperty("800");

		if(name == null || name.length() <= 0)
			return;
		
  		// new Boolean(s) is true only for the text true, in any letter case, so any other value
  		// leaves the descriptor empty.
  		if (!new Boolean(name).booleanValue())
  			return;

		name = fieldProperties.getProperty("801");
		
		if(name == null || name.length() <= 0)
			return;
		
		// A count of zero or less returns here with all arrays still null, and the getters treat
		// that as no definition.
		columnCount = Integer.parseInt(fieldProperties.getProperty("301"));
		if(columnCount <= 0)
			return;
		
		//initialize the arrays
		this.name = new String[columnCount];
			dataType = new int[columnCount];
			typeName = new String[columnCount];
			size = new int[columnCount];
			decimalDigits = new int[columnCount];
			defaultValue = new String[columnCount];
			isRequired = new boolean[columnCount];			
			
		for(int i = 0; i < columnCount; i++)
		{
			// Each per-column value is read with the column index i passed as the argument, e.g. i
			// = 2 for the third column; the local name is reused for the raw text.
			name = SQLAssistTabPanel.getProperty("302_{0}", "", new String[] {""+i}, fieldProperties);
			// Keeps only the text after the last dot, so SCHEMA.TABLE.COL becomes COL; a name with
			// no dot stays whole because lastIndexOf gives -1.
			this.name[i] = name.substring(name.lastIndexOf('.')+1);
			// Numeric values go through Integer.parseInt, so text that is not an integer throws
			// NumberFormatException out of the constructor.
			dataType[i] = Integer.parseInt(SQLAssistTabPanel.getProperty("303_{0}", "", new String[] {""+i}, fieldProperties));
			typeName[i] = SQLAssistTabPanel.getProperty("304_{0}", "", new String[] {""+i}, fieldProperties);
			size[i] = Integer.parseInt(SQLAssistTabPanel.getProperty("305_{0}", "", new String[] {""+i}, fieldProperties));
			decimalDigits[i] = Integer.parseInt(SQLAssistTabPanel.getProperty("306_{0}", "", new String[] {""+i}, fieldProperties));
			defaultValue[i] = SQLAssistTabPanel.getProperty("307_{0}", "", new String[] {""+i}, fieldProperties);
			isRequired[i] = new Boolean(SQLAssistTabPanel.getProperty("308_{0}", "", new String[] {""+i}, fieldProperties)).booleanValue();
		}
	}
	
	/**
	 * Returns the name of the column at fieldIndex
	 * @param fieldIndex
	 * @return String
	 */
	public String getColumnName(int fieldIndex) throws SQLException
	{
		// Indexes are 1-based: with columnCount 3, index 3 reads slot 2 and index 4 throws; a null
		// array or a null slot also throws.
		if (fieldIndex > columnCount || name == null || 
		    (name != null && name[fieldIndex-1] == null))
		 throw new SQLException(env.getMessage("dba", "FIELD_DEF_NOT_EXIST"));

		return name[fieldIndex-1];
	}
	
	/**
	 * Returns the name of the data type of fieldIndex
	 * @param fieldIndex
	 * @return String
	 */
	public String getColumnTypeName(int fieldIndex) throws SQLException
	{
		if (fieldIndex > columnCount || typeName == null || 
		    (typeName != null && typeName[fieldIndex-1] == null))
		 throw new SQLException(env.getMessage("dba", "FIELD_DEF_NOT_EXIST"));

		return typeName[fieldIndex-1];
	}
	
	
	/**
	 * Returns the default value of fieldIndex
	 * @param fieldIndex
	 * @return String
	 */
	public String getDefaultValue(int fieldIndex) throws SQLException
	{
		if (fieldIndex > columnCount || defaultValue == null || 
		    (defaultValue != null && defaultValue[fieldIndex-1] == null))
		 throw new SQLException(env.getMessage("dba", "FIELD_DEF_NOT_EXIST"));

		return defaultValue[fieldIndex-1];
	}
	
	/**
	 * Returns the data type of the value of fieldIndex
	 * @param fieldIndex
	 * @return int
	 */
	public int getColumnType(int fieldIndex) throws SQLException
	{
		// Unlike the string getters, no per-slot check is made, so any stored int is returned.
		if (fieldIndex > columnCount || dataType == null)
		 throw new SQLException(env.getMessage("dba", "FIELD_DEF_NOT_EXIST"));

		return dataType[fieldIndex-1];
	}
	
	/**
	 * Returns the size of the value of fieldIndex
	 * @param fieldIndex
	 * @return int
	 */
	public int getPrecision(int fieldIndex) throws SQLException
	{	
		// A negative size counts as undefined, while zero is returned.
		if (fieldIndex > columnCount || size == null || 
			(size != null && size[fieldIndex-1] < 0))
		 throw new SQLException(env.getMessage("dba", "FIELD_DEF_NOT_EXIST"));

		return size[fieldIndex-1];
	}
	
	/**
	 * Returns the decimal digits of the value of fieldIndex
	 * @param fieldIndex
	 * @return int
	 */
	public int getScale(int fieldIndex) throws SQLException
 		{
		if (fieldIndex > columnCount || decimalDigits == null || 
			(decimalDigits != null && decimalDigits[fieldIndex-1] < 0))
		 throw new SQLException(env.getMessage("dba", "FIELD_DEF_NOT_EXIST"));

		return decimalDigits[fieldIndex-1];
	 }
	
	/**
	 * Returns the size of the value of fieldIndex
	 * @param fieldIndex
	 * @return int
	 */
	public int getColumnDisplaySize(int fieldIndex) throws SQLException
	{
		// Uses the same array as getPrecision but also rejects zero, so a column of size 0 throws
		// here while getPrecision returns 0.
		if (fieldIndex > columnCount || size == null || 
			(size != null && size[fieldIndex-1] <= 0))
		 throw new SQLException(env.getMessage("dba", "FIELD_DEF_NOT_EXIST"));

		return size[fieldIndex-1];
	}

	public int getColumnCount() throws SQLException
	 {
	 	// Zero also means build never finished, so it is reported as an error rather than as a
	 	// table with no columns.
	 	if(columnCount > 0)
	 		return columnCount;
		else
    		throw new SQLException(env.getMessage("dba", "FIELD_DEF_NOT_EXIST"));
	}

	public int isNullable(int fieldIndex) throws SQLException
	{
		if (fieldIndex > columnCount || isRequired == null)
		 throw new SQLException(env.getMessage("dba", "FIELD_DEF_NOT_EXIST"));

		// A required column maps to columnNoNulls and any other to columnNullable;
		// columnNullableUnknown is never returned.
		return isRequired[fieldIndex-1] ? columnNoNulls : columnNullable;
	}

	/**
	 * Fixed answers for properties that the field definitions do not hold.
	 */
	public boolean isAutoIncrement(int column) {return false;}
	public boolean isCaseSensitive(int column) {return false;}
	public boolean isSearchable(int column) {return false;}
	public boolean isCurrency(int column) {return false;}
	public boolean isSigned(int column) {return false;}
	public boolean isReadOnly(int column) {return false;}
	public boolean isWritable(int column) {return false;}
	public boolean isDefinitelyWritable(int column) {return false;}

	public String getCatalogName(int column) {return "";}
	public String getColumnClassName(int column) throws SQLException {return null;}
	public String getColumnLabel(int column) {return "";}
	public String getSchemaName(int column) {return "";}
	public String getTableName(int column) {return "";}
	/** java.sql.Wrapper (JDBC 4): this descriptor wraps nothing but itself. */
	public boolean isWrapperFor(Class<?> iface) {return iface.isInstance(this);}
	/**
	 * Unwraps only to a type this object already is; any other type throws SQLException.
	 */
	public <T> T unwrap(Class<T> iface) throws SQLException
	{
		if (iface.isInstance(this))
		 return iface.cast(this);
		throw new SQLException("not a wrapper for " + iface.getName());
	}
}
