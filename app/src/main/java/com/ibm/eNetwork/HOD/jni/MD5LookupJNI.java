package com.ibm.eNetwork.HOD.jni;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.lang.reflect.Method;
import java.util.Hashtable;

/**
 * Looks up the known MD5 checksums and file sizes of DLLs and classes after enabling the
 * browser permissions needed under Internet Explorer or Netscape.
 * 
 */
public class MD5LookupJNI
{
	/**
	 * The lookup table of known DLLs, CLASSes, their MD5 checksum values and file sizes.
	 */
	public static final String[][] md5lookup = {
		{"WinPrint.class","B747BB14A7B17B9436322D43F765D060","543"},
		{"NativePrinter.class","4FB0A714A2E1815B1A32FF359C5AFB95","1075"},
		{"hodprint.dll","78B4D455A0A2D0B09B356FFCFDB7B317","61440"},
		{"MSCAPI.class","04471C37E4EDD77ED1FE7F7D23D9D0F8","1726"},
		{"mscapi.dll","F1BC5F3EC81D4D89E1CB86C1AF751E01","65536"},
		{"HODPrinterDriver.class","79941CDD40C37F634C1AC92C232AD006","638"},
		{"hodprinterdriver.dll","F418C8A9CFC88561CE625CCEBF46B3E7","69632"},
		{"HODSpoolerMode.class","763E0B4E9DD06ED01D68CD4FF80C36A5","399"},
		{"hodspoolermode.dll","318F94640A246E46227D553BCE4C940F","53248"},		
		{"OSUserInfo.class","F8A2A189902858D6AB080AE65D02E515","224"},
		{"OSUserReturn.class","8BA578E40E73A5C4D58A3A08F17CB707","396"},
		{"isuserin.dll","DEF1DF23441253FEFF6A55CA02A5EEC8","73728"},
		{"isuser32.dll","58C505B8A1AE886107FA5503C320971D","28672"},
		{"isuser16.dll","559234ECAAD93899C30E4476BC48400F","19808"}		
	};

   /**
    * The string used to represent an unknown MD5 checksum.
    */
   private static final String UNKNOWN_MD5_STRING = "00000000000000000000000000000000";

   /**
    * The value used to represent an unknown MD5 file size.
    */
   private static final int UNKNOWN_SIZE = -1;


  /**
	 * Tables mapping a file name to its known MD5 checksum and to its known file size.
	 */
	private static Hashtable lookup = new Hashtable(md5lookup.length);
	/**
	 * Keys are exact, case-sensitive file names. "HODPrinterDriver.class" and
	 * "hodprinterdriver.dll" are separate entries.
	 */
	private static Hashtable sizeLookup = new Hashtable(md5lookup.length);

	/**
	 * Fills the tables with the known DLLs, CLASSes, and their corresponding
   *    MD5 checksum values and sizes.
	 */
	static
	{
      // Hashtable rejects null keys and values, so every row needs three non-null strings. For a
      // duplicate name, the last row wins.
      for (int i = 0; i < md5lookup.length; i++)
         lookup.put(md5lookup[i][0],md5lookup[i][1]);
      for (int i = 0; i < md5lookup.length; i++)
         sizeLookup.put(md5lookup[i][0],md5lookup[i][2]);
	}

	/**
	 * Main method to determine what type of permissions that we need to enable.
	 *
	 * @param DLLorClassName The name of the DLL or class to look up.
	 *
	 * @return The known MD5 checksum for the name.
	 */
	public static String getMD5(String DLLorClassName)
	{
		// Only the exact value "IE" uses the Internet Explorer permission path.
		if (BaseEnvironment.getUseSecurityManager().equals("IE"))
			return getMD5_IE(DLLorClassName);
		else
			return getMD5_other(DLLorClassName);
	}

	/**
	 * Method to look up a MD5 checksum under Internet Explorer.
	 *
	 * @return The known MD5 checksum, or the unknown checksum string.
	 */
	private static String getMD5_IE(String DLLorClassName)
	{
		String result = UNKNOWN_MD5_STRING;

		try
		{
			// need to add permissions to do the Environment Property read
			PolicyEngine.revertPermission(PermissionID.PROPERTY);
			PolicyEngine.assertPermission(PermissionID.PROPERTY);
			// The property read only tests the permissions. On failure the table is not consulted
			// and the unknown string is returned.
			System.getProperty("user.name");
		}
		catch (Exception e)
		{
         result = UNKNOWN_MD5_STRING;
			return result;
		}
		// This lookup runs outside the try. A null name therefore throws NullPointerException from
		// Hashtable.get instead of returning the unknown string.
		result = getMD5_tail(DLLorClassName);
		return result;
	}

	/**
	 * Method to look up a MD5 checksum under non-Internet Explorer.
	 *
	 * @return The known MD5 checksum, or the unknown checksum string.
	 */
	private static String getMD5_other(String DLLorClassName)
	{
		String result = UNKNOWN_MD5_STRING;
		try
		{
			// need to add permissions to do the Environment Property read
			if (BaseEnvironment.getUseSecurityManager().equals("NS"))
			{
				// Loaded by reflection, so a missing Netscape class is caught and returns the
				// unknown string.
				Class c = Class.forName("netscape.security.PrivilegeManager");
				Class[] args = { "".getClass() };

				Method m = c.getMethod("revertPrivilege", args);
				Object[] p = { "UniversalPropertyRead" };
				m.invoke(c, p);
				m = c.getMethod("enablePrivilege", args);
				m.invoke(c, p);
			}

			System.getProperty("user.name");
		}
		catch (Exception e)
		{
         result = UNKNOWN_MD5_STRING;
			return result;
		}
		result = getMD5_tail(DLLorClassName);
		return result;
	}

	/**
	 * Method to actually look up the MD5 checksum in the table.
   *
	 * @return The known MD5 checksum, or the unknown checksum string.
	 */
	private static String getMD5_tail(String DLLorClassName)
	{
		// A name that is not listed returns the unknown checksum string.
		String result = (String) lookup.get(DLLorClassName);

		if (result == null)
			result = UNKNOWN_MD5_STRING;

      return result;
   }

	/**
	 * Returns the listed file size in bytes. It returns -1 when the name is not listed, the entry
	 * is not numeric, or the permission check fails.
	 */
	public static int getSize(String DLLorClassName)
	{
		if (BaseEnvironment.getUseSecurityManager().equals("IE"))
			return getSize_IE(DLLorClassName);
		else
			return getSize_other(DLLorClassName);
	}

	/**
	 * Same permission test as getMD5_IE, but failure yields -1.
	 */
	private static int getSize_IE(String DLLorClassName)
	{
		int result = UNKNOWN_SIZE;

		try
		{
			// need to add permissions to do the Environment Property read
			PolicyEngine.revertPermission(PermissionID.PROPERTY);
			PolicyEngine.assertPermission(PermissionID.PROPERTY);
			System.getProperty("user.name");
		}
		catch (Exception e)
		{
         result = UNKNOWN_SIZE;
			return result;
		}
		result = getSize_tail(DLLorClassName);
		return result;
	}

	/**
	 * Same permission test as getMD5_other, but failure yields -1.
	 */
	private static int getSize_other(String DLLorClassName)
	{
		int result = UNKNOWN_SIZE;
		try
		{
			// need to add permissions to do the Environment Property read
			if (BaseEnvironment.getUseSecurityManager().equals("NS"))
			{
				Class c = Class.forName("netscape.security.PrivilegeManager");
				Class[] args = { "".getClass() };

				Method m = c.getMethod("revertPrivilege", args);
				Object[] p = { "UniversalPropertyRead" };
				m.invoke(c, p);
				m = c.getMethod("enablePrivilege", args);
				m.invoke(c, p);
			}

			System.getProperty("user.name");
		}
		catch (Exception e)
		{
         result = UNKNOWN_SIZE;
			return result;
		}
		result = getSize_tail(DLLorClassName);
		return result;
	}

	private static int getSize_tail(String DLLorClassName)
	{
      String strResult = (String) sizeLookup.get(DLLorClassName);
		int result = UNKNOWN_SIZE;

		if (strResult == null)
			return UNKNOWN_SIZE;

		try
		{
         // Unboxed to int, so "61440" gives 61440. A non-numeric table entry gives -1.
         result = Integer.valueOf(strResult);
      }
		catch (NumberFormatException nfe)
		{
			result = UNKNOWN_SIZE;
      }

      return result;
   }
}
