package com.ibm.hats.util;

public interface SFMHatsCopyright {
	String COPYRIGHT_99_02 = "(C) Copyright IBM Corp. 1999, 2002.";
	String COPYRIGHT_99_03 = "(C) Copyright IBM Corp. 1999, 2003.";
	String COPYRIGHT_01_02 = "(C) Copyright IBM Corp. 2001, 2002.";
	String COPYRIGHT_01_03 = "(C) Copyright IBM Corp. 2001, 2003.";
	String COPYRIGHT_99 = "(C) Copyright IBM Corp. 1999.";
	String COPYRIGHT_01 = "(C) Copyright IBM Corp. 2001.";
	String COPYRIGHT_02 = "(C) Copyright IBM Corp. 2002.";
	String COPYRIGHT_03 = "(C) Copyright IBM Corp. 2003.";
	/**
	 * Default short notice. As a compile-time constant string, it is inlined into every class that
	 * reads it, including through HatsConstantsC, so repointing it takes effect only in recompiled
	 * classes.
	 */
	String COPYRIGHT = COPYRIGHT_03;
	String COPYRIGHT_V1 = COPYRIGHT_03;

	// Long versions of copyright
	String LONG_COPYRIGHT_99_02 = "Licensed Materials - Property of IBM.  5724-F97 (C) Copyright IBM Corp. 1999, 2002.  All rights reserved.  US Government Users Restricted Rights - Use, duplication, or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	String LONG_COPYRIGHT_99_03 = "Licensed Materials - Property of IBM.  5724-F97 (C) Copyright IBM Corp. 1999, 2003.  All rights reserved.  US Government Users Restricted Rights - Use, duplication, or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	String LONG_COPYRIGHT_01_02 = "Licensed Materials - Property of IBM.  5724-F97 (C) Copyright IBM Corp. 2001, 2002.  All rights reserved.  US Government Users Restricted Rights - Use, duplication, or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	String LONG_COPYRIGHT_01_03 = "Licensed Materials - Property of IBM.  5724-F97 (C) Copyright IBM Corp. 2001, 2003.  All rights reserved.  US Government Users Restricted Rights - Use, duplication, or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * The single-year long notices have two spaces after the program number, where the year-range
	 * ones have one, so the texts differ in more than the year.
	 */
	String LONG_COPYRIGHT_99 = "Licensed Materials - Property of IBM.  5724-F97  (C) Copyright IBM Corp. 1999.  All rights reserved.  US Government Users Restricted Rights - Use, duplication, or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	String LONG_COPYRIGHT_01 = "Licensed Materials - Property of IBM.  5724-F97  (C) Copyright IBM Corp. 2001.  All rights reserved.  US Government Users Restricted Rights - Use, duplication, or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	String LONG_COPYRIGHT_02 = "Licensed Materials - Property of IBM.  5724-F97  (C) Copyright IBM Corp. 2002.  All rights reserved.  US Government Users Restricted Rights - Use, duplication, or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	String LONG_COPYRIGHT_03 = "Licensed Materials - Property of IBM.  5724-F97  (C) Copyright IBM Corp. 2003.  All rights reserved.  US Government Users Restricted Rights - Use, duplication, or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * Default long notice, aliased to the same _03 variant as the short default so that both forms
	 * agree.
	 */
	String LONG_COPYRIGHT = LONG_COPYRIGHT_03;
	String LONG_COPYRIGHT_V1 = LONG_COPYRIGHT_03;

}
