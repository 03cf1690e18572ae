/*
 * Loads a table of font entries keyed by a 16-bit id from the ibmjpn.fnt file into hFonts, and
 * supplies a fallback image when the inherited lookup finds nothing. readFontFile picks the
 * source: in an applet it first requests network and file privileges from the browser's security
 * manager and opens the file under the code base's fonts directory; otherwise it opens
 * fonts/ibmjpn.fnt relative to the working directory. Both paths end in readFontFile_finishUpWork,
 * which parses the stream. readFontFile returns false if the file cannot be opened or a read
 * fails.
 */
package com.ibm.eNetwork.ECL.print;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.URL;
import java.util.Hashtable;

public class PrtIBMSelectFont extends DBPrinterFont
{

	private static String FONTS_DIR_DIRNAME = "fonts";
	private static String IBMJPN_FNT = "ibmjpn.fnt";

	boolean readFontFile()
	{
		BufferedInputStream fis = null;

		// A fresh table is made on every call, so entries from an earlier read are dropped even if
		// this read fails.
		hFonts = new Hashtable();

		com.ibm.eNetwork.HOD.common.Environment environment =
							com.ibm.eNetwork.HOD.common.Environment.createEnvironment();

		if (environment.isApplet())
		{
			if (BaseEnvironment.getUseSecurityManager().equals("IE"))
			{
				return readFontFile_isApplet_IE(fis, environment);
			}
			else
			{
				return readFontFile_isApplet_other(fis, environment);
			}
		}
		else
		{
			return readFontFile_isNotApplet(fis);
		}
	}


	// -------------------------------------------------------------------
	private boolean readFontFile_isApplet_IE
				(BufferedInputStream fis,
		 		 com.ibm.eNetwork.HOD.common.Environment environment)
	{
		try
		{
			com.ms.security.PolicyEngine.assertPermission(com.ms.security.PermissionID.NETIO);
			com.ms.security.PolicyEngine.assertPermission(com.ms.security.PermissionID.FILEIO);

		}
		catch (Throwable e)
		{
			System.out.println("Caught Exception: "+e);
		}

		return readFontFile_isApplet_work(fis, environment);
	}


	// -------------------------------------------------------------------
	private boolean readFontFile_isApplet_other
				(BufferedInputStream fis,
		 		 com.ibm.eNetwork.HOD.common.Environment environment)
	{
		try
		{
			if (BaseEnvironment.getUseSecurityManager().equals("NS"))
			{
				Class clazz = Class.forName("netscape.security.PrivilegeManager");

				Class [] parms = new Class[1];
				parms[0] = "".getClass();
				java.lang.reflect.Method m = clazz.getMethod("enablePrivilege", parms);

				Object[] params = new Object[1];
				params[0] = "UniversalConnect";
				m.invoke(clazz, params);

				params[0] = "UniversalFileAccess";
				m.invoke(clazz, params);
			}
		}
		catch (Throwable e)
		{
			System.out.println("Caught Exception: "+e);
		}

		return readFontFile_isApplet_work(fis, environment);
	}


	// -------------------------------------------------------------------
	private boolean readFontFile_isApplet_work
				(BufferedInputStream fis,
		 		 com.ibm.eNetwork.HOD.common.Environment environment)
	{
		// Build the font file URL from the applet code base
		String urlStr = environment.getApplet().getCodeBase().toString() +
				"/" + FONTS_DIR_DIRNAME +
				"/" + IBMJPN_FNT;

		if (urlStr.indexOf("//") > -1)
			urlStr = environment.getApplet().getCodeBase().toString() + FONTS_DIR_DIRNAME +
				"/" + IBMJPN_FNT;

		try
		{
			URL URLobj = Environment.UrlForOfflineSupport(new URL(urlStr));
			fis = new BufferedInputStream(URLobj.openStream());
		}
		catch (Exception e)
		{
			// A missing or unreachable URL reports false and leaves hFonts empty.
			return false;
		}

		return readFontFile_finishUpWork(fis);
	}


				// -------------------------------------------------------------------
	private boolean readFontFile_isNotApplet(BufferedInputStream fis)
	{
		String  fileNameStr = FONTS_DIR_DIRNAME +
		File.separator + IBMJPN_FNT;

		try
		{
			fis = new BufferedInputStream(new FileInputStream(fileNameStr));
		}
		catch (Exception e)
		{
			return false;
		}

		return readFontFile_finishUpWork(fis);
	}


	// -------------------------------------------------------------------
	private boolean readFontFile_finishUpWork(BufferedInputStream fis)
	{
		byte[] ba = new byte[512];

		try
		{
			int charsRead, subArraySize;
			while (true)
			{
				byte[] ba2 = new byte[512];
				subArraySize = 512;

				// A single read may return fewer bytes than asked, so reads repeat until the
				// 512-byte record is full or the stream ends; subArraySize is the count still
				// missing. Example: reads of 300 and then 212 bytes copy to offsets 0 and 300 and
				// leave subArraySize at 0.
				while (subArraySize > 0 && (charsRead = fis.read(ba2, 0, subArraySize)) != -1)
				{
					System.arraycopy(ba2, 0, ba, 512 - subArraySize, charsRead );
					subArraySize -= charsRead;
				}

				// End of stream before a full record stops parsing; the bytes of a partial
				// trailing record are ignored and the method still returns true.
				if (subArraySize > 0)
					break;

				// Each 512-byte record holds a font count followed by 74-byte entries
				// (2-byte id, 72 bytes of font data)
				int numFonts = ba[0] & 0x000000FF;

				for (int b=0; b < numFonts; b++)
				{
					// Entry b starts at offset b*74+1. Its two id bytes form a big-endian number,
					// so bytes 0x12 and 0x34 give id 0x1234 (4660), and its 72 data bytes follow
					// at b*74+3.
					Integer iObj = new Integer( ((ba[b*74+1] & 0x000000FF) << 8) | (ba[b*74+2] & 0x000000FF) );
					byte[] baFNT = new byte[72];

					System.arraycopy(ba, b*74+3, baFNT, 0, 72);

					hFonts.put(iObj, baFNT);
				}
			}
		}
		catch (Exception e)
		{
			return false;
		}
		return true;
	}


	/**
	 * Never returns null: a cgid the inherited lookup cannot resolve yields the two-byte fallback.
	 */
	public byte[] getPDTImage(int cgid, PDT pdt, int mode)
	{
		byte[] ba = super.getPDTImage(cgid, pdt, mode);

		if (ba == null)
		{
			ba = new byte[2];
			// unknown cgid, so substitute a fixed placeholder image
			ba[0] = (byte) 0x22;
			ba[1] = (byte) 0x23;
		}

		return ba;
	}
}
