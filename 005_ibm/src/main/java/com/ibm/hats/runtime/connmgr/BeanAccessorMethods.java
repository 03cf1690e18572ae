/*
 * Plain holder for a `Hashtable` and four reflected `Method` handles, exposed as package-private
 * fields with no methods of its own.
 */
package com.ibm.hats.runtime.connmgr;

import java.lang.reflect.Method;
import java.util.Hashtable;

public class BeanAccessorMethods
{
	private static final String Copyright = "(C) Copyright Example Corp. 2003.";

	Hashtable zeroArgGetterTable = null;

	Method getUseridMethod = null;
	Method getUseridWithTimeoutMethod = null;
	Method getPasswordMethod = null;
	Method releaseUseridMethod = null;
}
