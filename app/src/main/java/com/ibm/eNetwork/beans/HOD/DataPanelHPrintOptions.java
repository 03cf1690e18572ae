package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.print.Printer;
import com.ibm.eNetwork.HOD.common.Environment;

import java.util.Properties;

/**
 * The advanced options of a 3270 host print session (the values its printer definition table
 * gives and the user may change): ignore attributes, draw field-attribute byte, concatenation,
 * termination and inactivity times, SCS sense code, inherit parameters, tractor feed, the
 * printer-font code page (not in GDI mode, where Windows fonts are used) and, when the output is
 * an Adobe PDF file, paper size, orientation and PDF font. The printer-font code pages and PDF
 * fonts depend on the host code page; the host print panel loads them.
 */
public class DataPanelHPrintOptions extends DataPanel
{
	private boolean isGDIMode;
	private boolean isPDF;
	private String sessionType;

	private DataText concatTime;
	private DataText termTime;
	private DataText intervTime;
	private DataChoice printerFontCodePage;
	private DataChoice pdfFont;

	public DataPanelHPrintOptions(Environment env, boolean isGDIMode, boolean isPDF, String sessionType)
	{
		super(env);
		this.isGDIMode = isGDIMode;
		this.isPDF = isPDF;
		this.sessionType = sessionType;

		addData(new DataBoolean("KEY_PRINT_IGNORATTR", "ignoreAttr", "KEY_YES", "KEY_NO", env));
		addData(new DataChoice("KEY_PRINT_DRAWFA", "drawFieldAttr", Printer.DrawFieldAttrsMap(), false, false, env));

		concatTime = new DataText("KEY_PRINT_CONCTIME", "concatTime", true, env);
		// Four characters match the 0 to 9999 range that areValuesValid checks.
		concatTime.setMaxLength(4);
		addData(concatTime);
		termTime = new DataText("KEY_PRINT_TERMTIME", "termTime", true, env);
		termTime.setMaxLength(4);
		addData(termTime);

		addData(new DataBoolean("KEY_PRINT_SCSSENSE", "SCSSense", "KEY_YES", "KEY_NO", env));
		addData(new DataBoolean("KEY_PRINT_INHERPARMS", "inheritParms", "KEY_YES", "KEY_NO", env));
		addData(new DataBoolean("KEY_PRINT_TRACTOR", "tractor", "KEY_YES", "KEY_NO", env));

		// In GDI mode the code page row is left out and printerFontCodePage stays null, so
		// loadPrinterCodePageList does nothing.
		if (!isGDIMode) {
			Properties cps = new Properties();
			// Until the host print panel loads the list, the only entry is the default, with the
			// value "0".
			cps.put("KEY_DEFAULT_CAP", "0");
			printerFontCodePage = new DataChoice("KEY_PRINT_FONTCP", "printerFontCodePage", cps, true, false, false, env);
			addData(printerFontCodePage);
		}

		intervTime = new DataText("KEY_PRINT_INTERVTIME", "intervTime", true, env);
		intervTime.setMaxLength(4);
		addData(intervTime);

		if (isPDF) {
			addData(new DataChoice("KEY_PDF_PAPER_SIZE", "pdfPaperSize", Printer.PdfPaperSizesMap(), false, false, env));
			addData(new DataChoice("KEY_PDF_PAPER_ORIENTATION", "pdfPaperOrientation", Printer.PdfPaperOrientationsMap(), false, false, env));
			Properties fonts = new Properties();
			// Courier is the only font until loadPdfFontList loads the fonts for the host code
			// page.
			fonts.put("Courier", "Courier");
			pdfFont = new DataChoice("KEY_PDF_FONT", "pdfFont", fonts, true, false, false, env);
			addData(pdfFont);
		}
	}

	/** The printer-font code pages for the host code page (label to code page). */
	public void loadPrinterCodePageList(Properties list)
	{
		if (printerFontCodePage != null)
			printerFontCodePage.loadList(list, printerFontCodePage.getValue());
	}

	/** The PDF fonts for the host code page (label to font name). */
	public void loadPdfFontList(Properties list)
	{
		// Without the PDF options, or with a null list, the font choice stays as it is.
		if (pdfFont != null && list != null)
			pdfFont.loadList(list, pdfFont.getValue());
	}

	public boolean isGDIMode() { return isGDIMode; }
	public boolean isPDF() { return isPDF; }
	public String getSessionType() { return sessionType; }

	/** The times are whole seconds (0 to 9999). */
	protected boolean areValuesValid()
	{
		// All three times must pass the check; an empty field passes.
		return isTime(concatTime) && isTime(termTime) && isTime(intervTime);
	}

	private static boolean isTime(DataText t)
	{
		// Surrounding spaces are trimmed, so " 30 " is accepted as 30.
		String v = t.getValue().trim();
		// An empty or all-blank field counts as valid.
		if (v.length() == 0)
			return true;
		try {
			// parseInt also accepts a leading sign, so "+5" passes and "-1" fails the range check.
			// "10000" fails as too large, and "1.5" fails to parse.
			int n = Integer.parseInt(v);
			return n >= 0 && n <= 9999;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
