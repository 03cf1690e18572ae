/*
 * Holds fixed name lists for each function category, and one argument table that the static
 * initializer fills once when the class loads. The category getters hand out copies of their
 * lists, while getArguments looks a name up in the shared table. withFormatDate adds FormatDate to
 * a list and sorts it without regard to case. It is package-level, so the z/OS lists of
 * FunctionSignatures390 reuse it.
 */
package com.ibm.sqlassist.support;

import java.util.Hashtable;

/**
 * The SQL functions the expression builder offers for DB2 (Linux, UNIX and Windows), by
 * category, and the arguments each one takes. An argument description ends in "?" when the
 * argument may be left out.
 */
public class FunctionSignatures
{
    /**
     * A name may sit in several categories (DATE is both conversion and date/time, COALESCE both
     * DB2 and logical); the argument table is keyed by name alone, so one entry serves every
     * category holding it.
     */
    private static final String[] CONVERSION = {
        "BIGINT", "BLOB", "CHAR", "CLOB", "DATE", "DBCLOB", "DECIMAL", "DOUBLE", "FLOAT",
        "GRAPHIC", "HEX", "INTEGER", "REAL", "SMALLINT", "TIME", "TIMESTAMP", "VARCHAR", "VARGRAPHIC" };
    private static final String[] DATETIME = {
        "DATE", "DAY", "DAYNAME", "DAYOFWEEK", "DAYOFYEAR", "DAYS", "HOUR", "JULIAN_DAY",
        "MICROSECOND", "MIDNIGHT_SECONDS", "MINUTE", "MONTH", "MONTHNAME", "QUARTER", "SECOND",
        "TIME", "TIMESTAMP", "TIMESTAMPDIFF", "WEEK", "YEAR" };
    private static final String[] DB2 = {
        "COALESCE", "EVENT_MON_STATE", "GENERATE_UNIQUE", "NODENUMBER", "NULLIF", "PARTITION",
        "RAISE_ERROR", "TABLE_NAME", "TABLE_SCHEMA", "TYPE_ID", "TYPE_NAME", "TYPE_SCHEMA", "VALUE" };
    /**
     * Every logical name is also in the DB2 list.
     */
    private static final String[] LOGICAL = { "COALESCE", "NULLIF", "VALUE" };
    private static final String[] MATH = {
        "ABS", "ACOS", "ASIN", "ATAN", "ATAN2", "CEILING", "COS", "COT", "DEGREES", "EXP",
        "FLOOR", "LN", "LOG10", "MOD", "POWER", "RADIANS", "RAND", "ROUND", "SIGN", "SIN",
        "SQRT", "TAN", "TRUNCATE" };
    private static final String[] SUMMARY = {
        "AVG", "CORRELATION", "COUNT", "COUNT_BIG", "COVARIANCE", "MAX", "MIN", "STDDEV", "SUM",
        "VARIANCE" };
    private static final String[] TEXT = {
        "ASCII", "CHR", "CONCAT", "DIFFERENCE", "INSERT", "LCASE", "LEFT", "LENGTH", "LOCATE",
        "LTRIM", "POSSTR", "REPEAT", "REPLACE", "RIGHT", "RTRIM", "SOUNDEX", "SPACE", "SUBSTR",
        "TRANSLATE", "UCASE" };
    private static final String[] DATALINK = {
        "DLCOMMENT", "DLLINKTYPE", "DLURLCOMPLETE", "DLURLPATH", "DLURLPATHONLY", "DLURLSCHEME",
        "DLURLSERVER", "DLVALUE" };
    private static final String[] STRUCTTYPE = { "TYPE_ID", "TYPE_NAME", "TYPE_SCHEMA" };
    private static final String[] ENCRYPTION = { "DECRYPT_BIN", "DECRYPT_CHAR", "ENCRYPT", "GETHINT" };

    /** Argument descriptions by function name. */
    private static final Hashtable ARGUMENTS = new Hashtable();

    /**
     * Hashtable.put replaces an earlier entry for the same name, so a later call wins; keys are
     * exact and case-sensitive.
     */
    static void args(String function, String[] arguments)
    {
        ARGUMENTS.put(function, arguments);
    }

    /**
     * Runs once, before any getter can be called, so getArguments always sees the full table.
     */
    static
    {
        // The same array object is stored under every name of its group, so arrays returned by
        // getArguments must be treated as read-only.
        String[] one = { "expression" };
        String[] two = { "expression", "expression" };
        // Two arguments are required and two may be left out, so COALESCE and VALUE are offered
        // with two to four.
        String[] list = { "expression", "expression", "expression?", "expression?" };
        String[] oneNames = { "ABS", "ACOS", "ASIN", "ATAN", "AVG", "BIGINT", "BLOB", "CEILING",
            "CLOB", "COS", "COT", "COUNT", "COUNT_BIG", "DATE", "DAY", "DAYNAME", "DAYOFWEEK",
            "DAYOFYEAR", "DAYS", "DBCLOB", "DEGREES", "DOUBLE", "EXP", "FLOAT", "FLOOR", "GRAPHIC",
            "HEX", "HOUR", "INTEGER", "JULIAN_DAY", "LCASE", "LENGTH", "LN", "LOG10", "LTRIM", "MAX",
            "MICROSECOND", "MIDNIGHT_SECONDS", "MIN", "MINUTE", "MONTH", "MONTHNAME", "QUARTER",
            "RADIANS", "REAL", "RTRIM", "SECOND", "SIGN", "SIN", "SMALLINT", "SOUNDEX", "SPACE",
            "SQRT", "STDDEV", "SUM", "TAN", "TIME", "UCASE", "VARGRAPHIC", "VARIANCE", "WEEK", "YEAR",
            "ASCII", "CHR", "NODENUMBER", "PARTITION", "TYPE_ID", "TYPE_NAME", "TYPE_SCHEMA",
            "DLCOMMENT", "DLLINKTYPE", "DLURLCOMPLETE", "DLURLPATH", "DLURLPATHONLY", "DLURLSCHEME",
            "DLURLSERVER", "GETHINT", "EVENT_MON_STATE" };
        for (int i = 0; i < oneNames.length; i++)
            args(oneNames[i], one);
        String[] twoNames = { "ATAN2", "CONCAT", "CORRELATION", "COVARIANCE", "DIFFERENCE", "LEFT",
            "MOD", "NULLIF", "POWER", "REPEAT", "RIGHT", "ROUND", "TRUNCATE", "POSSTR", "RAISE_ERROR" };
        for (int i = 0; i < twoNames.length; i++)
            args(twoNames[i], two);
        args("COALESCE", list);
        args("VALUE", list);
        args("CHAR", new String[] { "expression", "format?" });
        args("VARCHAR", new String[] { "expression", "length?" });
        args("DECIMAL", new String[] { "expression", "precision?", "scale?" });
        args("TIMESTAMP", new String[] { "expression", "time?" });
        args("TIMESTAMPDIFF", new String[] { "interval", "expression" });
        args("SUBSTR", new String[] { "string", "start", "length?" });
        args("LOCATE", new String[] { "search string", "string", "start?" });
        args("INSERT", new String[] { "string", "start", "length", "insert string" });
        args("REPLACE", new String[] { "string", "search string", "replace string" });
        args("TRANSLATE", new String[] { "string", "to string?", "from string?", "pad?" });
        args("RAND", new String[] { "seed?" });
        // An empty array, not null, marks a function known to take no arguments, which
        // getArguments keeps apart from an unknown name.
        args("GENERATE_UNIQUE", new String[0]);
        args("TABLE_NAME", new String[] { "object name", "object schema?" });
        args("TABLE_SCHEMA", new String[] { "object name", "object schema?" });
        args("DLVALUE", new String[] { "data location", "link type?", "comment?" });
        args("ENCRYPT", new String[] { "data", "password?", "hint?" });
        args("DECRYPT_BIN", new String[] { "encrypted data", "password?" });
        args("DECRYPT_CHAR", new String[] { "encrypted data", "password?" });
        // FormatDate is in no category list; it only appears in lists built by withFormatDate.
        args("FormatDate", new String[] { "date", "format" });
    }

    /** The arguments of function, or null when it is not known. */
    public static String[] getArguments(String function)
    {
        // The stored array itself is returned. A name with no entry gives null; LOWER, UPPER,
        // STRIP and DAYOFMONTH from the z/OS lists are such names. A null name makes Hashtable.get
        // throw NullPointerException.
        return (String[]) ARGUMENTS.get(function);
    }

    /**
     * Each getter returns a fresh clone, so a caller may sort or change the array without
     * affecting the shared list or later calls.
     */
    public static String[] getConversionFunctions() { return CONVERSION.clone(); }
    public static String[] getDateTimeFunctions() { return DATETIME.clone(); }

    /** The date and time functions and FormatDate, when a schema provides that function. */
    public static String[] getDateTimeFunctionsWithFormatDate() { return withFormatDate(DATETIME); }

    public static String[] getDb2Functions() { return DB2.clone(); }
    public static String[] getLogicalFunctions() { return LOGICAL.clone(); }
    public static String[] getMathFunctions() { return MATH.clone(); }
    public static String[] getSummaryFunctions() { return SUMMARY.clone(); }
    public static String[] getTextFunctions() { return TEXT.clone(); }
    public static String[] getDataLinkFunctions() { return DATALINK.clone(); }
    public static String[] getStructTypeFunctions() { return STRUCTTYPE.clone(); }
    public static String[] getEncryptionFunctions() { return ENCRYPTION.clone(); }

    /**
     * Example: the 20 date and time names give 21, with FormatDate sorted between DAYS and HOUR at
     * index 6.
     */
    static String[] withFormatDate(String[] functions)
    {
        // The input is copied first, so the caller's array, often a shared category list, is left
        // as it was.
        String[] r = new String[functions.length + 1];
        System.arraycopy(functions, 0, r, 0, functions.length);
        r[functions.length] = "FormatDate";
        // Case-insensitive order keeps the mixed-case FormatDate among the upper-case names as a
        // reader would expect; Arrays.sort on objects is stable.
        java.util.Arrays.sort(r, String.CASE_INSENSITIVE_ORDER);
        return r;
    }
}
