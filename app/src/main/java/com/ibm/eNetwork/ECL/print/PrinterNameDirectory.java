package com.ibm.eNetwork.ECL.print;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

public class PrinterNameDirectory implements PDTConstants, java.io.Serializable
{
   String sPathSpec = "";      // directory given by the caller; empty means the default pdfpdt directory

	Properties pdtsByLocalDescription;
	transient String conflictingPrinterPath;

   static Environment env;

	private Hashtable dbcsFlags;

	final static long serialVersionUID = -3678852143552870940L;

	private static final int IsSBCS = 0;
	private static final int IsJapan = 1;
	private static final int IsKorea = 2;
	private static final int IsChina = 3;
	private static final int IsTaiwan = 4;
	private static final int IsThai = 5;
	private static final int IsVT = 6;
	private static final int IsVTArabic = 7;
	private static final int IsVTHebrew = 8;

	public static PrinterNameDirectory createPrinterNameDirectory
		(boolean buildFromDirectory, String sPathSpec)
			throws Exception
	{
		PrinterNameDirectory pnd = new PrinterNameDirectory();
      pnd.sPathSpec = sPathSpec;

      env = Environment.createEnvironment();

      // In an applet the index is read from the code base, after asking the
      // browser's security manager for network and file access
      if (env.isApplet())
      {
         if (BaseEnvironment.getUseSecurityManager().equals("IE"))
            return createPrinterNameDirectory_IE(buildFromDirectory, sPathSpec, pnd);
         else
            return createPrinterNameDirectory_other(buildFromDirectory, sPathSpec, pnd);
      }
      else
    		return createPrinterNameDirectory_theRest(buildFromDirectory, sPathSpec, pnd);
	}


   // -------------------------------------------------------------------
   private static PrinterNameDirectory createPrinterNameDirectory_IE
         (boolean buildFromDirectory, String sPathSpec, PrinterNameDirectory pnd)
      throws Exception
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

      return createPrinterNameDirectory_work(buildFromDirectory, sPathSpec, pnd);
   }


   // -------------------------------------------------------------------
   private static PrinterNameDirectory createPrinterNameDirectory_other
         (boolean buildFromDirectory, String sPathSpec, PrinterNameDirectory pnd)
      throws Exception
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

      return createPrinterNameDirectory_work(buildFromDirectory, sPathSpec, pnd);
   }


   // -------------------------------------------------------------------
	private static PrinterNameDirectory createPrinterNameDirectory_work
		(boolean buildFromDirectory, String sPathSpec, PrinterNameDirectory pnd)
			throws Exception
	{
		/* Stream in in serialized form */
		InputStream indexStream = null;
		String codeBase = env.getApplet().getCodeBase().toString();

		if ( codeBase.indexOf("?") > 0 )
			codeBase = codeBase.substring( 0, codeBase.lastIndexOf("/") + 1 );

		if ( ! codeBase.endsWith("/") )
			codeBase = codeBase + "/";

		String url1str = codeBase + "pdfpdt/INDEX.ndx";

		boolean failed = true, firstTry = true;
		long sleepInterval = 1000;
		int tries = 5;

		for (int i=0; i < tries; i++)
		{
			try
			{
				if (!firstTry)
					Thread.sleep(sleepInterval);

				URL url = Environment.UrlForOfflineSupport(new URL(url1str));
				indexStream = url.openStream();
				ObjectInputStream p = openIndexStream(indexStream);
				pnd = (PrinterNameDirectory) p.readObject();
				failed = false;
				break;
			}
			catch (Throwable exception) {} // retry after a pause
			finally
			{
				firstTry = false;
			}
		}

		if (failed)
		{
			System.out.println("cannot read URL:" + url1str);
			pnd = new PrinterNameDirectory();
			pnd.pdtsByLocalDescription = new Properties();
			pnd.dbcsFlags = new Hashtable();
		}

		return pnd;
	}


   // -------------------------------------------------------------------
	private static PrinterNameDirectory createPrinterNameDirectory_theRest
		(boolean buildFromDirectory, String sPathSpec, PrinterNameDirectory pnd)
			throws Exception
	{
		if (buildFromDirectory)
		{
			File f = null;
			if (sPathSpec.equals(""))
				f = new File("pdfpdt" + File.separator);
			else
				f = new File(sPathSpec + File.separator);

			pnd.pdtsByLocalDescription = new Properties();
			pnd.dbcsFlags = new Hashtable();

			if (f.isDirectory())
			{
				String[] list = f.list();

				for (int i=0; i < list.length; i++)
				{
					String s = list[i];
					if (s.endsWith(".hodpdt"))
					{
						PDT pdtObj = null;
						if (!sPathSpec.equals(""))
							pdtObj = PDT.createPDT(sPathSpec + File.separator + s);
						else
							pdtObj = PDT.createPDT("pdfpdt" + File.separator + s);

						// once we have the PDT object, use its LocalDescription if it has one
						String localDescription = pdtObj.getParameter("LocalDescription");

						// otherwise a key built from the file name minus the suffix
						if (localDescription == null)
							localDescription = "KEY_PDT_" + s.substring(0,s.indexOf("."));

						pnd.addDescription(localDescription, "/pdfpdt/" + s);

						byte[] cmd_518 = pdtObj.getCmd(518);

						if (cmd_518 != null)
						{
							if ( cmd_518[0] == '1' )
							{
								pnd.dbcsFlags.put(localDescription, new Integer(IsVTArabic));
							}
							else if( cmd_518[0] == '2' )
							{
								pnd.dbcsFlags.put(localDescription, new Integer(IsVTHebrew));
							}
							else
							{
								pnd.dbcsFlags.put(localDescription, new Integer(IsSBCS));
							}
						}
						else
						{
							byte[] cmd_295 = pdtObj.getCmd(295);
							if (cmd_295 == null)
							{
								if (pdtObj.getCmd(320) != null)
									pnd.dbcsFlags.put(localDescription, new Integer(IsThai));
								else
									pnd.dbcsFlags.put(localDescription, new Integer(IsSBCS));
							}
							else
							{
								switch(cmd_295[0])
								{
									case '\u0000':
									case '\u0001':
										pnd.dbcsFlags.put(localDescription, new Integer(IsJapan));
										break;
									case '\u0010':
									case '\u0011':
									case '\u0012':
										pnd.dbcsFlags.put(localDescription, new Integer(IsKorea));
										break;
									case ' ':
										pnd.dbcsFlags.put(localDescription, new Integer(IsChina));
										break;
									case '0':
									case '1':
									case '2':
									case '3':
										pnd.dbcsFlags.put(localDescription, new Integer(IsTaiwan));
										break;
									default:
										pnd.dbcsFlags.put(localDescription, new Integer(IsSBCS));
										break;
								}
							}
						}
					}
				}
			}

			try
			{
				pnd.savePrinterNameDirectory();
			}
			catch (Exception exception)
			{
				exception.printStackTrace();
				throw new Exception("PrinterNameDirectory Serialization Failed");
			}
		}
		else // can't buildFromDirectory
		{
			String serFileName = "pdfpdt" + File.separator + "INDEX.ndx";

			try
			{
         		String launchDir = ".";

				String serFileNameAsResource = "/pdfpdt/INDEX.ndx";

         		ObjectInputStream p = null;

				// look for the index among the class resources first, then on disk
	     		InputStream is = PrinterNameDirectory.class.getResourceAsStream(serFileNameAsResource);
	     		if (is != null)
	     		{
		     		p = openIndexStream(is);
		     		pnd = (PrinterNameDirectory) p.readObject();
	     		}
	     		else
	     		{
                	java.io.File f2 = new java.io.File(launchDir, serFileNameAsResource);
                	p = openIndexStream(new FileInputStream(f2));
                	pnd = (PrinterNameDirectory) p.readObject();
	     		}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				pnd = null;
				throw new Exception("PrinterNameDirectory Deserialization Failed");
			}			
		}

		return pnd;
	}


	// Opens a gzipped index stream that resolves only the classes of the index's serial form
	private static ObjectInputStream openIndexStream(InputStream in) throws IOException
	{
		return new ObjectInputStream(new java.util.zip.GZIPInputStream(in))
		{
			protected Class resolveClass(ObjectStreamClass desc)
				throws IOException, ClassNotFoundException
			{
				String name = desc.getName();
				if (!name.equals(PrinterNameDirectory.class.getName())
					&& !name.equals("java.util.Properties")
					&& !name.equals("java.util.Hashtable")
					&& !name.equals("java.lang.Integer")
					&& !name.equals("java.lang.Number")
					&& !name.equals("java.lang.String"))
					throw new InvalidClassException(name, "unexpected class in printer index");
				return super.resolveClass(desc);
			}
		};
	}

	public boolean isDBCS(String description)
	{
		return !(((Integer) dbcsFlags.get(description)).intValue() == IsSBCS
			|| ((Integer) dbcsFlags.get(description)).intValue() == IsThai);
	}

	public boolean isJapan(String description)
	{
		return ((Integer) dbcsFlags.get(description)).intValue() == IsJapan;
	}

	public boolean isKorea(String description)
	{
		return ((Integer) dbcsFlags.get(description)).intValue() == IsKorea;
	}

	public boolean isChina(String description)
	{
		return ((Integer) dbcsFlags.get(description)).intValue() == IsChina;
	}

	public boolean isTaiwan(String description)
	{
		return ((Integer) dbcsFlags.get(description)).intValue() == IsTaiwan;
	}

	public boolean isThai(String description)
	{
		return ((Integer) dbcsFlags.get(description)).intValue() == IsThai;
	}

	public boolean isVTArabic(String description)
	{
		return ((Integer) dbcsFlags.get(description)).intValue()==IsVTArabic;
	}

	public boolean isVTHebrew(String description)
	{
		return ((Integer) dbcsFlags.get(description)).intValue()==IsVTHebrew;
	}

	public boolean isVT(String description)
	{
		return (isVTArabic(description) || isVTHebrew(description));
	}


	public Properties getPrinterNameProperties()
		throws Exception
	{

		if ( pdtsByLocalDescription.size() < 1 )
			throw new Exception("PrinterNameDirectory No Ser Files");

		return pdtsByLocalDescription;

	}

	public void print()
	{
		System.out.println("INDEX.ndx contains the following directory information:");

		System.out.println("LOCAL PRINTER DESCRIPTION             PDF FILE PATH");

		Enumeration e = pdtsByLocalDescription.keys();

		while (e.hasMoreElements())
		{
			String local = (String) e.nextElement();
			String path = (String) pdtsByLocalDescription.get(local);

            System.out.print(local);
            for (int i=0;i < (38- local.length());i++) System.out.print(" ");
            System.out.println(path);
		}
	}

	public void addDescription(String key, String path)
	{
		pdtsByLocalDescription.put(key, path);
	}

	public boolean isPrinterNameConflicting(String key)
	{
		conflictingPrinterPath = (String) pdtsByLocalDescription.get(key);

		if (conflictingPrinterPath != null)
			return true;

		return false;
	}

	// Returns the path found by the last isPrinterNameConflicting call, for presentation to the user.
	public String theConflictingPrinterPath()
	{
		return conflictingPrinterPath;
	}

	public Enumeration enumerateAvailablePDTs()
	{
		return pdtsByLocalDescription.keys();
	}

	public String getPath(String key)
	{
		return (String) pdtsByLocalDescription.get(key);
	}

	public void savePrinterNameDirectory() throws IOException
	{
		String serFileName = "pdfpdt" + File.separator + "INDEX.ndx";

      if (!sPathSpec.equals(""))
         serFileName = sPathSpec + File.separator + "INDEX.ndx";

		java.util.zip.GZIPOutputStream g = new java.util.zip.GZIPOutputStream(new FileOutputStream(serFileName));
		ObjectOutputStream p = new ObjectOutputStream(g);

		p.writeObject(this);
		g.close();
	}

	private void writeObject(ObjectOutputStream stream) throws IOException
	{
		stream.defaultWriteObject();
	}

	private void readObject(ObjectInputStream stream) throws IOException
	{
		try
		{
			stream.defaultReadObject();
		}
		catch (ClassNotFoundException e)
		{
      		e.printStackTrace();
		}
	}
}
