package com.ibm.hats.util;

public interface HatsCopyright
{
    public static final String COPYRIGHT_99_02 = "(C) Copyright IBM Corp. 1999, 2002.";
    public static final String COPYRIGHT_99_03 = "(C) Copyright IBM Corp. 1999, 2003.";
    public static final String COPYRIGHT_01_02 = "(C) Copyright IBM Corp. 2001, 2002.";
    public static final String COPYRIGHT_01_03 = "(C) Copyright IBM Corp. 2001, 2003.";
    public static final String COPYRIGHT_99 = "(C) Copyright IBM Corp. 1999.";
    public static final String COPYRIGHT_01 = "(C) Copyright IBM Corp. 2001.";
    public static final String COPYRIGHT_02 = "(C) Copyright IBM Corp. 2002.";
    public static final String COPYRIGHT_03 = "(C) Copyright IBM Corp. 2003.";
    /**
     * Both the unsuffixed and the V1 names resolve to the 2003 string, so moving to another year
     * means retargeting both of these and the two long aliases below together.
     */
    public static final String COPYRIGHT = COPYRIGHT_03;
    public static final String COPYRIGHT_V1 = COPYRIGHT_03;
    public static final String LONG_COPYRIGHT_99_02 = "Licensed Materials - Property of IBM.  5724-F97 " + COPYRIGHT_99_02 + "  All rights reserved.  US Government Users Restricted Rights - Use, duplication, or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    public static final String LONG_COPYRIGHT_99_03 = "Licensed Materials - Property of IBM.  5724-F97 " + COPYRIGHT_99_03 + "  All rights reserved.  US Government Users Restricted Rights - Use, duplication, or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    public static final String LONG_COPYRIGHT_01_02 = "Licensed Materials - Property of IBM.  5724-F97 " + COPYRIGHT_01_02 + "  All rights reserved.  US Government Users Restricted Rights - Use, duplication, or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    public static final String LONG_COPYRIGHT_01_03 = "Licensed Materials - Property of IBM.  5724-F97 " + COPYRIGHT_01_03 + "  All rights reserved.  US Government Users Restricted Rights - Use, duplication, or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * From here the single-year notices put two spaces after the product number where the range
     * notices above put one.
     */
    public static final String LONG_COPYRIGHT_99 = "Licensed Materials - Property of IBM.  5724-F97  " + COPYRIGHT_99 + "  All rights reserved.  US Government Users Restricted Rights - Use, duplication, or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    public static final String LONG_COPYRIGHT_01 = "Licensed Materials - Property of IBM.  5724-F97  " + COPYRIGHT_01 + "  All rights reserved.  US Government Users Restricted Rights - Use, duplication, or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    public static final String LONG_COPYRIGHT_02 = "Licensed Materials - Property of IBM.  5724-F97  " + COPYRIGHT_02 + "  All rights reserved.  US Government Users Restricted Rights - Use, duplication, or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    public static final String LONG_COPYRIGHT_03 = "Licensed Materials - Property of IBM.  5724-F97  " + COPYRIGHT_03 + "  All rights reserved.  US Government Users Restricted Rights - Use, duplication, or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Like the short aliases, both long aliases resolve to the 2003 notice.
     */
    public static final String LONG_COPYRIGHT = LONG_COPYRIGHT_03;
    public static final String LONG_COPYRIGHT_V1 = LONG_COPYRIGHT_03;

}
