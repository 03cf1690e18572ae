package com.ibm.sqlassist.common;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The ColumnObject class holds information about a database column.
 */
public class ColumnObject
{

    private TableObject tableObject = null;
    private int data_Type = -1;
    private String type_Name;
    private int size = -1;
    private int decimal_digits = -1;
    private String defaultValue;
    private boolean isRequired = false;
    private int genericData_Type = GENERIC_OTHER;
    private String name;
    private String outputName;
    private boolean isCalculatedCol = false;

    /** Generic column data types used in SQLAssist */
    public static final int GENERIC_CHAR = java.sql.Types.CHAR;
    public static final int GENERIC_INTEGER = java.sql.Types.INTEGER;
    public static final int GENERIC_DECIMAL = java.sql.Types.NUMERIC;
    public static final int GENERIC_BINARY = java.sql.Types.BINARY;
    public static final int GENERIC_DATE = java.sql.Types.DATE;
    public static final int GENERIC_TIME = java.sql.Types.TIME;
    public static final int GENERIC_TIMESTAMP = java.sql.Types.TIMESTAMP;
    public static final int GENERIC_OTHER = java.sql.Types.OTHER;
    private static final String copyright = 
        "Licensed Materials -- Property of Sample Vendor\n" + 
        "(c) Copyright Sample Vendor Company, 1999.\n" + 
        "All Rights Reserved.\n" + 
        "US Government Users Restricted Rights -\n" + 
        "Use, duplication or disclosure restricted by\n" + 
        "GSA ADP Schedule Contract with Sample Vendor Company.";

    /**
     * ColumnObject main constructor.
     */
    public ColumnObject(TableObject tobject, ResultSet results, boolean getNullable)
    throws SQLException {

        setTableObject(tobject);

        // Reads a metadata result row: column 4 is the column name, 5 the JDBC type, 6 the type
        // name, 7 the size, 9 the decimal digits and 18 the nullable flag.
        setName(results.getString(4));
        if (getName() != null)
            setName(getName().trim());
        data_Type = results.getShort(5);
        size = results.getInt(7);
        outputName = getName();

        // A type name or decimal digits that cannot be read keep null and -1 instead of failing
        // the constructor.
        try {
            type_Name = results.getString(6);
        } catch (Exception e1) {
            setType_Name(null);
        }

        try {
            decimal_digits = results.getInt(9);
        } catch (Exception e1) {
            // do nothing
        }

        setDefaultValue(null);
        if (getNullable) {
            try {
                // The column is required unless the nullable flag is "YES"; a null flag throws, is
                // ignored, and leaves isRequired false.
                if (results.getString(18).equalsIgnoreCase("YES"))
                    isRequired = false;
                else
                    isRequired = true;
            } catch (Exception e1) {
                // ignore
            }
        } else
            isRequired = false;

        // The generic type is worked out first because the size clearing below depends on it.
        determineGenericData_Type();

        // remove size when not a char or decimal
        if ((getGenericData_Type() != GENERIC_CHAR) && 
            (getGenericData_Type() != GENERIC_DECIMAL))
            setSize(-1);

        // remove size when with certain data types
        if ((getData_Type() == java.sql.Types.LONGVARCHAR) || 
            (getData_Type() == java.sql.Types.DOUBLE) || 
            (getData_Type() == java.sql.Types.FLOAT) || 
            (getData_Type() == java.sql.Types.REAL))
            setSize(-1);
    }

    /**
     * ColumnObject alternate constructor.
     */
    public ColumnObject(String name) {
        this(name, GENERIC_CHAR, -1, null, false, null);
    }

    /**
     * ColumnObject alternate constructor.
     */
    public ColumnObject(String name, int data_Type) {
        this(name, data_Type, -1, null, false, null);
    }

    /**
     * ColumnObject alternate constructor.
     */
    public ColumnObject(String
    name, int data_Type, int size, String defaultValue, boolean isRequired, TypeInfoObject type_Info) {
        this.name = name;
        this.data_Type = data_Type;
        this.size = size;
        this.defaultValue = defaultValue;
        this.isRequired = isRequired;
        outputName = this.name;

        // Without type information the type name becomes "", never null, from this constructor.
        if (type_Info != null)
            setType_Name(type_Info.getType_Name(getData_Type()));

        if (getType_Name() == null)
            setType_Name("");

        determineGenericData_Type();
    }

    /**
     * Use the data type to determine what type of column this is.
     */
    private void determineGenericData_Type() {
        switch (data_Type) {

            case java.sql.Types.BIT : // bit columns
                setGenericData_Type(GENERIC_BINARY);
                break;

            case java.sql.Types.TINYINT : // numeric columns
            case java.sql.Types.BIGINT :
            case java.sql.Types.INTEGER :
            case java.sql.Types.SMALLINT :
            // Floating point types are grouped with integers, so their field input accepts digits
            // only.
            case java.sql.Types.FLOAT :
            case java.sql.Types.REAL :
            case java.sql.Types.DOUBLE :
                setGenericData_Type(GENERIC_INTEGER);
                break;

            case java.sql.Types.LONGVARBINARY : // binary columns
            case java.sql.Types.VARBINARY :
            case java.sql.Types.BINARY :
                // binary columns defined "FOR BIT DATA" are treated as character columns
                if ((type_Name != null) && 
                    type_Name.endsWith("FOR BIT DATA"))
                {
                    setGenericData_Type(GENERIC_CHAR);
                } else
                    setGenericData_Type(GENERIC_BINARY);
                break;

            case java.sql.Types.LONGVARCHAR : // character columns
            case java.sql.Types.CHAR :
            case java.sql.Types.VARCHAR :
                setGenericData_Type(GENERIC_CHAR);
                break;

            case java.sql.Types.NUMERIC : // decimal columns
            case java.sql.Types.DECIMAL :
                setGenericData_Type(GENERIC_DECIMAL);
                break;

            // Codes 9, 10 and 11 map to date, time and timestamp alongside the current codes; all
            // three clear size and decimal digits.
            case 9 : // datetime columns (9, 10 and 11 are the older type codes)
            case java.sql.Types.DATE :
                setGenericData_Type(GENERIC_DATE);
                setSize(-1);
                setDecimal_digits(-1);
                break;

            case 10 :
            case java.sql.Types.TIME :
                setGenericData_Type(GENERIC_TIME);
                setSize(-1);
                setDecimal_digits(-1);
                break;

            case 11 :
            case java.sql.Types.TIMESTAMP :
                setGenericData_Type(GENERIC_TIMESTAMP);
                setSize(-1);
                setDecimal_digits(-1);
                break;

            default : // default is "other" type
                setGenericData_Type(GENERIC_OTHER);
                break;
        }
    }

    /**
     * Retrieves data type.
     */
    public int getData_Type() {
        return data_Type;
    }

    /**
     * Retrieves number of decimal digits.
     */
    public int getDecimal_digits() {
        return decimal_digits;
    }

    /**
     * Retrieves default value.
     */
    public String getDefaultValue() {
        return defaultValue;
    }

    /**
     * Retrieves the generic data type.
     */
    public int getGenericData_Type() {
        return genericData_Type;
    }

    /**
     * Retrieves value for whether this is a calculated column.
     */
    public boolean getIsCalculatedColumn() {
        return isCalculatedColumn();
    }

    /**
     * Retrieves whether this field is required for column.
     */
    public boolean getIsRequired() {
        return isRequired;
    }

    /**
     * Retrieves column name.
     */
    public String getName() {
        return name;
    }

    /**
     * Retrieves column name with quotes.
     */
    public String getNameQuoted() {
        return Utilities.quoteString(getName());
    }

    /**
     * Retrieves column name, type name, and size of column separated by commas.
     */
    public String getNameTypeSize() {
        return (getName() + ", " + getTypeSize());
    }

    /**
     * Retrieves output name.
     */
    public String getOutputName() {
        return outputName;
    }

    /**
     * Retrieves column size.
     */
    public int getSize() {
        return size;
    }

    /**
     * Retrieves parent TableObject.
     */
    public TableObject getTableObject() {
        return tableObject;
    }

    /**
     * Retrieves the type name.
     */
    public String getType_Name() {
        return type_Name;
    }

    /**
     * Retrieves the type name followed by the size of the column in parentheses.
     */
    public String getTypeSize() {
        String s;

        if (getType_Name() == null)
            return "";

        s = "" + getType_Name();
        // Size and digits appear only when the size is positive, e.g. DECIMAL size 7 digits 2
        // gives "DECIMAL(7,2)"; digits of -1 are left out.
        if (getSize() > 0) {
            s += "(" + getSize();
            if (getDecimal_digits() >= 0)
                s += "," + getDecimal_digits();
            s += ")";
        }

        return s;
    }

    /**
     * Indicates whether this column is a calculated one.
     */
    public boolean isCalculatedColumn() {
        return isCalculatedCol;
    }

    /**
     * Determine if the column value should be quoted
     * @return boolean  true - quote, false - do not quote
     */
    public boolean quoteValue() {

        // determine if the column should be quoted
        boolean quote = false;
        // Character and date/time values need quotes in SQL text; numeric, binary and other values
        // do not.
        switch (getGenericData_Type()) {
            case GENERIC_CHAR : // columns need quotes
            case GENERIC_DATE :
            case GENERIC_TIME :
            case GENERIC_TIMESTAMP :
                quote = true;
                break;
            case GENERIC_INTEGER : // columns do not need quotes
            case GENERIC_DECIMAL :
            case GENERIC_BINARY :
            case GENERIC_OTHER :
            default : // all other types of columns do not need quotes
                quote = false;
        }

        return quote;
    }

    /**
     * Set data type.
     */
    public void setData_Type(int newData_Type) {
        data_Type = newData_Type;
    }

    /**
     * Set number of decimal digits.
     */
    public void setDecimal_digits(int newDigits) {
        decimal_digits = newDigits;
    }

    /**
     * Set default value.
     */
    public void setDefaultValue(String newValue) {
        defaultValue = newValue;
    }

    /**
     * Set generic data type.
     */
    public void setGenericData_Type(int newData_Type) {
        genericData_Type = newData_Type;
    }

    /**
     * Set column as calculated column.
     */
    public void setIsCalculatedColumn(boolean flag) {
        isCalculatedCol = flag;
    }

    /**
     * Set value for required field.
     */
    public void setIsRequired(boolean newIsRequired) {
        isRequired = newIsRequired;
    }

    /**
     * Set column name.
     */
    public void setName(String newName) {
        // When the owning table has a database, the name is stored as that database quotes it, so
        // the table must be set before the name.
        if ((getTableObject() != null) && (getTableObject().getDatabase() != null))
            name = getTableObject().getDatabase().quoteIdentifier(newName);
        else
            name = newName;
    }

    /**
     * Set output name.
     */
    public void setOutputName(String newName) {
        outputName = newName;
    }

    /**
     * Set size of column.
     */
    public void setSize(int newSize) {
        size = newSize;
    }

    /**
     * Set parent TableObject.
     */
    public void setTableObject(TableObject newObject) {
        tableObject = newObject;
    }

    /**
     * Set type name.
     */
    public void setType_Name(String newType) {
        type_Name = newType;
    }
}
