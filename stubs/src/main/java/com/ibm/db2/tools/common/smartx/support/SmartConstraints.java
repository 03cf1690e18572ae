// Stand-in for the DB2 tools Swing widget library (com.ibm.db2.tools.common), as far as the SQL
// assist panels use it: SmartConstraints, what a SmartField accepts: a value of a SQL kind
// (CHARACTER 4096, BINARY 8192, INTEGER 12288, DECIMAL 16384, REAL 20480, DOUBLE 24576, FLOAT
// 28672, DATE 40960, TIME 45056, TIMESTAMP 49152), its length, range or precision and scale,
// and whether it may be empty.
package com.ibm.db2.tools.common.smartx.support;

import java.math.BigDecimal;

public class SmartConstraints {
    public static final int CHARACTER = 4096;
    public static final int BINARY = 8192;
    public static final int INTEGER = 12288;
    public static final int DECIMAL = 16384;
    public static final int REAL = 20480;
    public static final int DOUBLE = 24576;
    public static final int FLOAT = 28672;
    public static final int DATE = 40960;
    public static final int TIME = 45056;
    public static final int TIMESTAMP = 49152;

    private final String name;
    private final boolean required;
    private int type;
    private int maxLength = -1;
    private short precision = -1;
    private short scale = -1;
    private long min = Long.MIN_VALUE;
    private long max = Long.MAX_VALUE;

    public SmartConstraints(String name, boolean required, int type) {
        this.name = name;
        this.required = required;
        this.type = type;
    }

    public String getName() { return name; }

    public void setType(int type) { this.type = type; }

    public void setMaxLengthConstraint(int maxLength) { this.maxLength = maxLength; }

    public void setDecimalConstraints(short precision, short scale) {
        this.precision = precision;
        this.scale = scale;
    }

    public void setNumericRangeConstraints(long min, long max) {
        this.min = min;
        this.max = max;
    }

    /** True when the text is a value these constraints accept. */
    public boolean isValid(String text) {
        String v = text == null ? "" : text.trim();
        if (v.isEmpty()) return !required;
        if (maxLength >= 0 && v.length() > maxLength && type != DECIMAL && type != INTEGER) return false;
        try {
            switch (type) {
                case INTEGER: {
                    long n = Long.parseLong(v);
                    return n >= min && n <= max;
                }
                case DECIMAL: {
                    BigDecimal d = new BigDecimal(v);
                    if (precision < 0) return true;
                    int s = Math.max(d.scale(), 0);
                    int intDigits = d.precision() - d.scale();
                    return s <= scale && Math.max(intDigits, 0) <= precision - scale;
                }
                case REAL:
                case DOUBLE:
                case FLOAT:
                    Double.parseDouble(v);
                    return true;
                case BINARY:
                    return v.matches("[0-9A-Fa-f]*") && v.length() % 2 == 0;
                case DATE:
                    return v.matches("\\d{4}-\\d{2}-\\d{2}|\\d{2}/\\d{2}/\\d{4}|\\d{2}\\.\\d{2}\\.\\d{4}");
                case TIME:
                    return v.matches("\\d{2}[.:]\\d{2}([.:]\\d{2})?( ?[AaPp][Mm])?");
                case TIMESTAMP:
                    return v.matches("\\d{4}-\\d{2}-\\d{2}[- ]\\d{2}[.:]\\d{2}[.:]\\d{2}([.]\\d{1,6})?");
                default:
                    return true;
            }
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
