/*
 * Command-line tool that compiles a user printer definition into a PDT. A help argument prints
 * usage in en_US and exits. INDEX only rebuilds the printer name directory. A file name plus a
 * description compiles pdfpdt/usrpdf/<name>.pdf (or the same under -PATH) into usr<name>.hodpdt,
 * stores the description in the table as LocalDescription, and rebuilds the directory unless
 * -NOINDEX is given. In every other case the GUI opens with the -ENCODE and -PATH values.
 */
package com.ibm.eNetwork.ECL.print;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;

import java.io.File;
import java.util.Locale;

public class PdtCompilerApplication implements PDTConstants
{
	/**
	 * The name starts 7 characters after "pdfpdt" (the folder name plus one separator) and ends at
	 * the first dot. For example, "pdfpdt/usrabc.hodpdt" gives "usrabc".
	 */
	private static String nameFromPdtPath(String pdtPath)
	{
		return pdtPath.substring(pdtPath.indexOf("pdfpdt") + 7 , pdtPath.indexOf("."));	 //$NON-NLS-1$
	}
	public static void main(String[] args)
	{
		BaseEnvironment env = Environment.createEnvironment();
		Locale savedLocale = env.getLocale();

		// Help output is forced to en_US, the saved locale is restored, and the process then exits
		// with status 0.
		if (args.length > 0 && (args[0].startsWith("?") | args[0].startsWith("help") | args[0].startsWith("HELP")))	 //$NON-NLS-1$
		{
			System.out.println("PdtCompilerApplicaton:");	 //$NON-NLS-1$
			env.setLocale(new Locale("en", "US"));						 //$NON-NLS-1$
			System.out.println(env.nls("KEY_PTC_24") + " java PdtCompilerApplication " + env.nls("KEY_PTC_26"));	 //$NON-NLS-1$
			System.out.println(env.nls("KEY_PTC_25") + " java PdtCompilerApplication <" + env.nls("KEY_PTC_27") + "> <" + env.nls("KEY_PTC_28") + ">");	 //$NON-NLS-1$
			System.out.println(env.nls("KEY_PTC_29") + " java PdtCompilerApplication INDEX");	 //$NON-NLS-1$
			env.setLocale(savedLocale);
			System.exit(0);
		}

		boolean haveFileArg = false;
		boolean haveDescArg = false;
		boolean index       = true;
		boolean indexOnly   = false;
		boolean pathSpecified = false;
		boolean encodeSpecified = false;
		String strDescription = "";	 //$NON-NLS-1$
		String sDrawFABByte = "";	 //$NON-NLS-1$
		String strPath="";	 //$NON-NLS-1$
		String strFileName = "";	 //$NON-NLS-1$

		// Flags may appear in any position. Every other argument is positional: the first is the
		// file name, and the rest form the description.
		for (int i = 0; i < args.length;i++)
		{
			if (args[i].equals("-NOINDEX") || args[i].equals("-noindex"))	 //$NON-NLS-1$
			{
				index = false;
			}
			else if (args[i].equals("INDEX") || args[i].equals("index"))	 //$NON-NLS-1$
			{
				indexOnly = true;
			}
			else if (args[i].equals("-ENCODE") || args[i].equals("-encode"))	 //$NON-NLS-1$
			{
				encodeSpecified = true;
				i++;
				sDrawFABByte = args[i];
			}
			else if (args[i].equals("-PATH") || args[i].equals("-path"))	 //$NON-NLS-1$
			{
				pathSpecified = true;
				i++;
				strPath = args[i];
			}
			else
			{
				// For example, "abc.pdf My Laser" sets the file name to "abc.pdf" and the
				// description to "My Laser", joining the extra words with single spaces.
				if (!haveFileArg)
				{
					strFileName = args[i];
					haveFileArg = true;
				}
				else if (haveFileArg && !haveDescArg)
				{
					strDescription = args[i];
					haveDescArg = true;
				}
				else
					strDescription += " " + args[i];	 //$NON-NLS-1$
			}
		}

		// INDEX takes precedence: when it is present, any file and description arguments are
		// ignored.
		if (indexOnly == true)
		{
			env.setLocale(new Locale("en", "US"));				 //$NON-NLS-1$
			System.out.println(env.nls("KEY_PTC_11"));	 //$NON-NLS-1$
			env.setLocale(savedLocale);
			try
			{
				PrinterNameDirectory.createPrinterNameDirectory(true, strPath);
			} catch (Exception e) { System.out.println("PdtCompilerApplication " + e); }	 //$NON-NLS-1$
		}
		else if (haveFileArg && haveDescArg)
		{
			env.setLocale(new Locale("en", "US"));			 //$NON-NLS-1$
			String usrRoot      = null;

			// Without -PATH, "abc.pdf" resolves to pdfpdt/usrpdf/abc.pdf relative to the working
			// directory.
			if (pathSpecified)
				usrRoot = strPath + File.separator + "usrpdf" + File.separator + strFileName;	 //$NON-NLS-1$
			else
				usrRoot = "pdfpdt" + File.separator + "usrpdf" + File.separator + strFileName;	 //$NON-NLS-1$

			File usrRootFile = new File(usrRoot);
			if (!usrRootFile.exists())
			{
				System.out.println(env.nls("KEY_ERROR") + ": " + env.nls("KEY_PRINT_FILE_NAME") );	 //$NON-NLS-1$
				System.out.println(env.nls("KEY_PTC_25") + " PdtCompilerApplication [" + env.nls("KEY_PTC_27") + " | " + env.nls("KEY_PTC_28") + " | [-NOINDEX]] ");	 //$NON-NLS-1$
				return;
			}
			String realDescription = strDescription;
			// This check catches a description argument given as an empty string, which still sets
			// haveDescArg.
			if (realDescription.length() == 0)
			{
				System.out.println(env.nls("KEY_ERROR") + ": " + env.nls("KEY_PTC_28") );	 //$NON-NLS-1$
				System.out.println(env.nls("KEY_PTC_25") + " PdtCompilerApplication [" + env.nls("KEY_PTC_27") + " | " + env.nls("KEY_PTC_28") + " | [-NOINDEX] ]");	 //$NON-NLS-1$
				return;
			}
			String baseName =  strFileName;
			// The file name must contain ".pdf". For "abc.pdf", the printer name becomes "usrabc"
			// and the output becomes pdfpdt/usrabc.hodpdt.
			baseName = baseName.substring(0, baseName.indexOf(".pdf"));	 //$NON-NLS-1$
			String realPrinterName = "usr" + baseName;	 //$NON-NLS-1$
			String realPdtName     = baseName + ".hodpdt";	 //$NON-NLS-1$
			String realPdtPath     = null;
			if (pathSpecified)
				realPdtPath = strPath + File.separator + "usr" + realPdtName;	 //$NON-NLS-1$
			else
				realPdtPath = "pdfpdt" + File.separator + "usr" + realPdtName;	 //$NON-NLS-1$

			PdtCompiler pc = null;

			if (encodeSpecified)
				pc = new PdtCompiler(sDrawFABByte);
			else
				pc = new PdtCompiler();
			if (index)
			{
				try
				{
					PrinterNameDirectory nameDir = PrinterNameDirectory.createPrinterNameDirectory(true, strPath);
					// A description already used by another printer stops the tool with status 1.
					// A clash with a printer named realPrinterName is allowed, so the same printer
					// can be recompiled under its existing description.
					if (nameDir.isPrinterNameConflicting(realDescription))
					{
						String conflictingDescription = nameDir.theConflictingPrinterPath();
						String conflictingPrinterName = nameFromPdtPath(conflictingDescription);
						if (!conflictingPrinterName.equals(realPrinterName))
						{
							System.out.println(env.nls("KEY_PTC_18", conflictingDescription));	 //$NON-NLS-1$
							System.exit(1);
						}
					}
				} catch (Exception e) { System.out.println("PdtCompilerApplication " + e); }	 //$NON-NLS-1$
			}
			// After compiling, the table is reopened so the description can be stored as
			// LocalDescription and saved to the same path. Any failure in these steps prints one
			// message naming the source file.
			try
			{
				pc.compile(usrRoot, realPdtPath);
				PDT pdtTable = PDT.createPDT(realPdtPath);
				pdtTable.setParameter("LocalDescription", realDescription);	 //$NON-NLS-1$
				pdtTable.savePDT(realPdtPath);
			} catch (Exception e)
			{
				System.out.println(env.nls("KEY_PTC_30") + " " + usrRoot);	 //$NON-NLS-1$
			}
		// The directory is rebuilt after compiling so that it includes the new or updated printer.
		if	(index)
		{
			System.out.println(env.nls("KEY_PTC_11"));	 //$NON-NLS-1$
			try
			{
				PrinterNameDirectory.createPrinterNameDirectory(true, strPath);
			} catch (Exception e) { System.out.println("PdtCompilerApplication " + e); }	 //$NON-NLS-1$
		}
		}
		else
		{
			// This branch is reached without INDEX and without both a file and a description; the
			// GUI receives the -ENCODE and -PATH values, which stay empty when those flags are
			// absent.
			PdtCompilerApplicationGui frame = new PdtCompilerApplicationGui(sDrawFABByte, strPath);
			frame.setVisible(true);
		}
	}
}
