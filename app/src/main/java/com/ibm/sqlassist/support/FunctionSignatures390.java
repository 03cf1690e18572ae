/*
 * Holds the z/OS category lists, which differ from those of FunctionSignatures: no BIGINT,
 * DAYNAME, MONTHNAME or TIMESTAMPDIFF, but DAYOFMONTH, LOWER, UPPER and STRIP. There is no
 * argument table here. The getters return copies just as FunctionSignatures does, and FormatDate
 * is added through its withFormatDate.
 */
package com.ibm.sqlassist.support;

/**
 * The SQL functions the expression builder offers for DB2 for z/OS (OS/390), by category. The
 * arguments of each function are those of FunctionSignatures.getArguments.
 */
public class FunctionSignatures390
{
    private static final String[] CONVERSION = {
        "BLOB", "CHAR", "CLOB", "DATE", "DBCLOB", "DECIMAL", "DOUBLE", "FLOAT", "GRAPHIC", "HEX",
        "INTEGER", "REAL", "SMALLINT", "TIME", "TIMESTAMP", "VARCHAR", "VARGRAPHIC" };
    private static final String[] DATETIME = {
        "DATE", "DAY", "DAYOFMONTH", "DAYOFWEEK", "DAYOFYEAR", "DAYS", "HOUR", "JULIAN_DAY",
        "MICROSECOND", "MIDNIGHT_SECONDS", "MINUTE", "MONTH", "QUARTER", "SECOND", "TIME",
        "TIMESTAMP", "WEEK", "YEAR" };
    /**
     * The DB2 category here is just the logical names plus RAISE_ERROR.
     */
    private static final String[] DB2 = { "COALESCE", "NULLIF", "RAISE_ERROR", "VALUE" };
    private static final String[] LOGICAL = { "COALESCE", "NULLIF", "VALUE" };
    private static final String[] MATH = {
        "ABS", "ACOS", "ASIN", "ATAN", "ATAN2", "CEILING", "COS", "DEGREES", "EXP", "FLOOR",
        "LN", "LOG10", "MOD", "POWER", "RADIANS", "RAND", "ROUND", "SIGN", "SIN", "SQRT", "TAN",
        "TRUNCATE" };
    private static final String[] SUMMARY = {
        "AVG", "COUNT", "COUNT_BIG", "MAX", "MIN", "STDDEV", "SUM", "VARIANCE" };
    /**
     * LOWER and UPPER stand where the other list has LCASE and UCASE. They, STRIP and DAYOFMONTH
     * have no entry in the argument table, so getArguments gives null for them.
     */
    private static final String[] TEXT = {
        "CONCAT", "INSERT", "LEFT", "LENGTH", "LOCATE", "LOWER", "LTRIM", "POSSTR", "REPEAT",
        "REPLACE", "RIGHT", "RTRIM", "SPACE", "STRIP", "SUBSTR", "TRANSLATE", "UPPER" };

    public static String[] getConversionFunctions() { return CONVERSION.clone(); }
    public static String[] getDateTimeFunctions() { return DATETIME.clone(); }
    /**
     * Gives a sorted copy of 19 names: the 18 date and time names plus FormatDate.
     */
    public static String[] getDateTimeFunctionsWithFormatDate() { return FunctionSignatures.withFormatDate(DATETIME); }
    public static String[] getDb2Functions() { return DB2.clone(); }
    public static String[] getLogicalFunctions() { return LOGICAL.clone(); }
    public static String[] getMathFunctions() { return MATH.clone(); }
    public static String[] getSummaryFunctions() { return SUMMARY.clone(); }
    public static String[] getTextFunctions() { return TEXT.clone(); }
}
