/*
 * Builds the print-session settings panel, which chooses where host print output goes: a Windows
 * printer, a named printer or port, or a file (optionally PDF). Depending on session type it also
 * offers a PDT file list (3270, VT) or printer manufacturer, model, drawer and envelope choices
 * (5250). The constructor picks the field set from the session type code and the platform.
 * propertyChange then either reloads the 5250 lists or calls setEnabledDisabled, which recomputes
 * every field's enabled state from the print-to choice and the Windows-default, PDT, PDF and
 * separate-files flags. The Select Printer button opens WinPrintDialog, whose pick comes back
 * through handleWinPrintSelect to fill in the Windows printer and try to match a PDT or model.
 * adjustForHostCodePageChange rebuilds the language-filtered PDT list and records its category in
 * shared state that later calls compare against.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.print.PrinterNameDirectory;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.awt.RestrictedHTextField;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODConstants;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.jni.JNILoadException;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * Implements WinPrintSelectListener to receive printer picks from WinPrintDialog, ActionListener
 * for the Select Printer button and its own dialog buttons, and WindowListener so every dialog it
 * creates is disposed when its window is closed.
 */
public class DataPanelHPrint extends DataPanel
                                    implements WinPrintSelectListener,
                                               HODConstants,
                                               WindowListener,
                                               ActionListener
{
	// Host codepage language values.
	protected static final int LANGUAGE_NONE = 0;
	protected static final int LANGUAGE_SBCS = 1;
	protected static final int LANGUAGE_DBCS = 2;
	protected static final int LANGUAGE_JAPAN = 3;
	protected static final int LANGUAGE_KOREA = 4;
	protected static final int LANGUAGE_CHINA = 5;
	protected static final int LANGUAGE_TAIWAN = 6;
	protected static final int LANGUAGE_THAI = 7;
	protected static final int LANGUAGE_VTARABIC = 8;
	protected static final int LANGUAGE_VTHEBREW = 9;
	protected static final String MSG_FILE = "cfgsv";
	protected static final String WP_MSG_FILE = "winprt";
	protected static final String PO_MSG_FILE = "policy";

	// Data fields.
	private DataText pdtFileName;

	/**
	 * Created only for 3270 and VT sessions, and left null if creation throws; buildPDTList asks
	 * it how each raw PDT name is classified by language.
	 */
	private PrinterNameDirectory printerDirectory;
	/**
	 * Null for 5250 sessions, which is why the listener helpers and setProperties test it before
	 * use.
	 */
	private DataChoice pdtFileChoices;
	/**
	 * Full map of raw PDT names to PDT values from the directory; it stays null when the directory
	 * could not be created, and buildPDTList then returns without touching the current list.
	 */
	private Properties printerNameProperties;
	/**
	 * Display-name to PDT-value map that is loaded into pdtFileChoices; until a language-filtered
	 * list is built it holds only the "none" entry.
	 */
	private Properties printerNameSubList;
	private DataBoolean printDestination;
	private DataText printerName;
	private DataText fileName;
	private DataBoolean separateFiles;
	private DataText intervTime;
	/**
	 * Category of the PDT list now shown. After construction only adjustForHostCodePageChange
	 * changes it, and it uses LANGUAGE_NONE to tell a first build from a replacement that needs
	 * the user's consent.
	 */
	private int langCategoryOfCurrentPDTList = LANGUAGE_NONE;

	// KEY_CONTINUE_CANCEL variables
	private HButton continueButton;
	private HButton cancelButton;
	/**
	 * Set by actionPerformed from the Continue and Cancel buttons of the code-page dialog;
	 * adjustForHostCodePageChange presets it to true, so closing that dialog from its window frame
	 * counts as Continue.
	 */
	private boolean selectedContinueButton;

	/**
	 * Null when the panel is used at runtime rather than for configuration (see isRuntime); the
	 * 5250 manufacturer, model and drawer fields are built only when it is present.
	 */
	private DataPanel dpHPrintSession;

	/**
	 * Carries both flags that setEnabledDisabled reads: whether a Windows printer is used and
	 * whether output goes to a printer destination rather than a file.
	 */
	private DataChoicePrintTo printTo;

	/**
	 * This field and windowsPrinterName exist only when bUseWindowsPrinter is true; the other
	 * paths test them for null.
	 */
	private DataBoolean useWindowsDefaultPrinter;
	private DataText windowsPrinterName;

	/**
	 * Exists only for 3270 sessions on Windows; isPdtUse reports false when it is null.
	 */
	private DataBoolean usePDT;
	private String className = getClass().getName();
	/**
	 * PDT value chosen by the last buildPDTList run, empty until then; setProperties applies it
	 * when the profile has no PDT file.
	 */
	private String defaultPDT = "";
	protected boolean is3270 = false;
	protected boolean is5250 = false;
	protected boolean isVT = false;
	protected boolean isMac = false;

	//Strings for Select Printer button and printer select dialogs
	private String WINPRT_MSG = "winprt";
	private DataButton selectPrinter;
	private com.ibm.eNetwork.HOD.awt.HODDialog confirmDlg = null;
	private HButton confirmContinueButton;
	private HButton confirmCancelButton;
	private WinPrintDialog wpDlg = null;
	private HODDialog infoDialog;
	private HButton info_ok;
	/**
	 * Nearest enclosing Frame found by newInfoDialog; it is disabled while the info dialog is up
	 * and re-enabled when info_ok is pressed.
	 */
	private Object anchor;

	/**
	 * Name reported by the native helper at construction, empty if the native library failed to
	 * load.
	 */
	private String windowsDefaultPrinterName;
	/**
	 * Printer name to restore when "use default" is switched off; set from the dialog selection or
	 * from a saved non-default profile value.
	 */
	private String selectedPrinterName;
	/**
	 * Created lazily by getWpHelper; every native printer or font call goes through it.
	 */
	private WinPrintHelper wpHelper = null;
	private DataBoolean useAdobePDF;
	private DataBoolean viewFileInBrowser;

	/**
	 * Message file for the 5250 choice labels, also used to look up the labels that
	 * handleWinPrintSelect matches against.
	 */
	private static String MRIFile = "hpt";

	// Data fields used when print session is 5250.
	private String sessionType;
	private DataChoice hostFont;
	private DataChoice prtManufacturer;
	private DataChoice prtModel;
	private DataChoice drawer1;

	private DataChoice drawer2;
	private DataChoice envelope;
	private DataBoolean cp899;
	/**
	 * Model codes all begin with '*', which getMfrTypMdlKey drops to build the label key, so
	 * "*IBM2380" is shown under KEY_MFRTYPMDL_IBM2380.
	 */
	private static String [] printersIBM = {
		"*IBM2380",           "*IBM2380_1",          "*IBM2381",
		"*IBM2381_1",         "*IBM2390",            "*IBM2390_1",
		"*IBM2391",           "*IBM2391_1",          "*IBM3112",
		"*IBM3116",           "*IBM3130",            "*IBM3812",
		"*IBM3816",           "*IBM3912HP",          "*IBM3916HP",
		"*IBM39302",          "*IBM39302_1",         "*IBM39303",
		"*IBM39303_1",        "*IBM4019",            "*IBM4019_1",
		"*IBM4019HP",         "*IBM4019HP_1",        "*IBM4029",
		"*IBM4029_1",         "*IBM4029_2",          "*IBM4029_3",
		"*IBM4029HP",         "*IBM4029HP_1",        "*IBM4029HP_2",
		"*IBM4029HP_3",       "*IBM4037",            "*IBM4039HP",
		"*IBM4039HP_1",       "*IBM4039HP_2",        "*IBM4039HP_3",
		"*IBM4039HP_4",       "*IBM4039HP_5",        "*IBM4039HP_6",
		"*IBM4039HP_7",       "*IBM4039HP_8",        "*IBM4039HP_9",
		"*IBM4070",           "*IBM4070EP",          "*IBM4072",
		"*IBM4076",           "*IBM42011",           "*IBM42012",
		"*IBM42013",          "*IBM42021",           "*IBM42022",
		"*IBM42023",          "*IBM42071",           "*IBM42072",
		"*IBM42081",          "*IBM42082",           "*IBM4212",
		"*IBM4216",           "*IBM4226",            "*IBM4230",
		"*IBM4230_1",         "*IBM4232",            "*IBM4244MAN",
		"*IBM4244ASF",        "*IBM4244DUAL",        "*IBM4247MAN",
		"*IBM4247DUAL",       "*IBM4247ASF",         "*IBM4312",
		"*IBM4317",           "*IBM4320",            "*IBM4324",
		"*IBM4332",           "*IBM47121",           "*IBM47122",
		"*IBM47221",          "*IBM47222",           "*IBM4770",
		"*IBM5152",           "*IBM5201",            "*IBM5202",
		"*IBM5204",           "*IBM5216",            "*IBM6400",
		"*IBM6400EP",         "*IBM6408",            "*IBM6408_1",
		"*IBM6412",           "*IBM6412_1" };

	private static String [] printersCompaq = {
		"*CPQPM15",           "*CPQPM20" };

	private static String [] printersHP = {
		"*HPII",              "*HPIID",              "*HPIIP",
		"*HPIII",             "*HPIIID",             "*HPIIIP",
		"*HPIIISI",           "*HP310",              "*HP320",
		"*HP4",               "*HP5",                "*HP500",
		"*HP520",             "*HP540",              "*HP550C",
		"*HP560C",            "*HP5SI",              "*HP6",
		"*HPCOLORLJ",         "*HPPAINT",            "*HPPAINT_1",
		"*HPPAINT_2" };

	private static String [] printersLexmark = {
		"*LEXOPTRA",          "*LEXOPTRAC",          "*LEXOPTRAN",
		"*LEXOPTRAS",         "*LEXOPTRASC",         "*LEX2380",
		"*LEX2381",           "*LEX2390",            "*LEX2391",
		"*LEX4227" };

	private static String [] printersEpson = {
		"*EPAP2250",          "*EPAP3250",           "*EPAP5000",
		"*EPAP5500",          "*EPDFX5000",          "*EPDFX8000",
		"*EPFX850",           "*EPFX870",            "*EPFX1170",
		"*EPLQ570",           "*EPLQ860",            "*EPLQ870",
		"*EPLQ1070",          "*EPLQ1170",           "*EPLQ510",
		"*EPLQ2550",          "*EPLX810",            "*EPSQ870",
		"*EPSQ1170",          "*EPEPL7000",          "*EPEPL8000" };

	private static String [] printersNEC = {
		"*NECP2",             "*NECP2200",           "*NECP2200XE",
		"*NECP5200",          "*NECP5300",           "*NECP6200",
		"*NECP6300" };

	private static String [] printersOkiData = {
		"*OKI184IBM",         "*OKI320IBM",          "*OKI321IBM",
		"*OKI390IBM",         "*OKI391IBM",          "*OKI393IBM",
		"*OKI590IBM",         "*OKI591IBM",          "*OKI400",
		"*OKI800",            "*OKI810",             "*OKI820",
		"*OKI3410" };


	private static String [] printersPanasonic =
	{
		"*PAN1123EP",         "*PAN1124EP",          "*PAN1124IEP",
		"*PAN1180EP",         "*PAN1180IEP",         "*PAN1191EP",
		"*PAN1624EP",         "*PAN1654EP",          "*PAN1695EP",
		"*PAN2123EP",         "*PAN2124EP",          "*PAN2180EP",
		"*PAN2624EP",         "*PAN4410HP",          "*PAN4420HP",
		"*PAN4430HP",         "*PAN4450IHP",         "*PAN4451HP" };

	private static String [] printersXerox = {
		"*XRX4215MRP",        "*XRX4219MRP",         "*XRX4220MRP",
		"*XRX4230MRP",        "*XRX4235",            "*XRX4700II" };


	// DBCS printer lists

	private static String [] printersIBMDBCS = {
		"*IBM5575",        "*IBM5575_1",   "*IBM5575_2",
		"*IBM5575_3",        "*IBM5575_4",   "*IBM5575_5",
		"*IBM5575_6",        "*IBM5575_7",   "*IBM5575_8",
		"*IBM5575_9",        "*IBM5575_10",  "*IBM5575_11",
		"*IBM5575_12",       "*IBM5575_13",  "*IBM5575_14",
		"*IBM5575_15",       "*IBM5575_16",  "*IBM5575_17",
		"*IBM5575_18",       "*IBM5575_19",  "*IBM5575_20",
		"*IBM5575_21",       "*IBMPAGES",    "*IBMPAGES_1",
		"*IBMPAGES_2", "*IBMPAGES_3",  "*IBMPAGES_4",
		"*IBMPAGES_5", "*IBMPAGES_6",  "*IBMPAGES_7",
		"*IBMPAGES300", 	"*IBMPAGES300_1",
		"*IBMPAGES300_2" } ;
	private static String [] printersCanonDBCS = {
		"*CANLIPS3" };
	private static String [] printersHPDBCS = {
		"*HPDBCS" };
	private static String [] printersEpsonDBCS = {
		"*ESCPDBCS" };
	private static String [] printersNECDBCS = {
		"*NECPCPR201", "*NECPCPR201_1" };

	private static final String MFR_IBM = "IBM";
	private static final String MFR_COMPAQ = "COMPAQ";
	private static final String MFR_HP = "HP";
	private static final String MFR_LEXMARK = "LEXMARK";
	private static final String MFR_EPSON = "EPSON";
	private static final String MFR_NEC = "NEC";
	private static final String MFR_OKIDATA = "OKIDATA";
	private static final String MFR_PANASONIC = "PANASONIC";
	private static final String MFR_XEROX = "XEROX";
	private static final String MFR_CANON = "CANON";

	/**
	 * Parallel to printersSBCS by index: preparePrinterModelChoices pairs manufacturersSBCS[i]
	 * with printersSBCS[i], so both arrays must keep the same order and length.
	 */
	private static String [] manufacturersSBCS = {
		MFR_IBM,           MFR_COMPAQ,    MFR_HP,
		MFR_LEXMARK,       MFR_EPSON,     MFR_NEC,
		MFR_OKIDATA,       MFR_PANASONIC, MFR_XEROX };

	private static String [][] printersSBCS = {
		/* IBM             */  printersIBM,
		/* COMPAQ          */  printersCompaq,
		/* HP              */  printersHP,
		/* LEXMARK         */  printersLexmark,
		/* EPSON           */  printersEpson,
		/* NEC             */  printersNEC,
		/* OKIDATA         */  printersOkiData,
		/* PANASONIC       */  printersPanasonic,
		/* XEROX           */  printersXerox };

	/**
	 * Parallel to printersDBCS by index, in the same way as the SBCS pair.
	 */
	private static String [] manufacturersDBCS = {
		MFR_IBM,           MFR_CANON,  MFR_HP,  MFR_EPSON,     MFR_NEC };

	private static String [][] printersDBCS =
	{
		/* IBM             */  printersIBMDBCS,
		/* CANON           */  printersCanonDBCS,
		/* HP              */  printersHPDBCS,
		/* EPSON           */  printersEpsonDBCS,
		/* NEC             */  printersNECDBCS };
	/**
	 * Points at either prtModelSBCS or prtModelDBCS; each maps a manufacturer code to a Properties
	 * of label key to model code.
	 */
	private Hashtable prtModelCurrent;
	private Hashtable prtModelSBCS;
	private Hashtable prtModelDBCS;

	/**
	 * Points at either prtMfrSBCS or prtMfrDBCS, the label-key to manufacturer-code map shown in
	 * the manufacturer list.
	 */
	private Properties prtMfrCurrent;
	private Properties prtMfrSBCS;
	private Properties prtMfrDBCS;

	private boolean isUnix;

	/**
	 * True only on Windows and not for VT sessions; it decides whether the Windows printer fields
	 * and Select Printer button are added.
	 */
	private boolean bUseWindowsPrinter;

	/**
	 * Builds no fields itself; the session-type constructor chains to it and then does the real
	 * setup.
	 */
	public DataPanelHPrint(Environment env) {
		super(env);
	}

	/**
	 * Session type "1" or "5" marks 3270, "6" marks 5250 and "3" marks VT; any other code leaves
	 * all three flags false. Fields appear in the order they are passed to addData. Each DataGroup
	 * count equals the number of fields added from the named property onward, so adding or
	 * removing a field inside a group means changing its count.
	 */
	public DataPanelHPrint(String sessionType, Environment env,
		DataPanel dpHPrintSession) {
		this(env);
		is3270 = sessionType.equals("5") || sessionType.equals("1");
		is5250 = sessionType.equals("6");
		isVT = sessionType.equals("3");

		isUnix = BaseEnvironment.isUnix();
		isMac = BaseEnvironment.isMac();
		bUseWindowsPrinter = (BaseEnvironment.isWindows() && !isVT);
		this.dpHPrintSession = dpHPrintSession;

		init_ras();

		// Created on every platform, because setEnabledDisabled always calls
		// selectPrinter.setEnabled; it is only added to the panel and wired to actionPerformed on
		// the Windows path.
		selectPrinter = new DataButton(
			env.getMessage(WINPRT_MSG, "WPIN_SELECT_PRT"), env);
		selectPrinter.setAccessDesc(env.getMessage(WINPRT_MSG, "WPIN_SELECT_PRT_DESC"));

		printTo = new DataChoicePrintTo(
			env.getMessage(WINPRT_MSG, "WPIN_USE_WINDOWS_PRINTER"), env, bUseWindowsPrinter);
		printTo.addPropertyChangeListener(this);
		addData(printTo, env.getMessage(WINPRT_MSG, "WPIN_USE_WIN_DESC"));

		// 3270 sessions can print to Adobe PDF.
		if (is3270) {
			// Created only for 3270, so addData and setEnabledDisabled guard it with is3270 or
			// null checks.
			useAdobePDF = new DataBoolean("KEY_PDF_USE_ADOBE_PDF", "useAdobePDF",
				"KEY_YES", "KEY_NO", env, env.getMessage(WINPRT_MSG, "WPIN_USE_ADOBE_Y_DESC"), env.getMessage(WINPRT_MSG, "WPIN_USE_ADOBE_N_DESC"));
			useAdobePDF.addPropertyChangeListener(this);
			viewFileInBrowser = new DataBoolean("KEY_PDF_VIEW_IN_BROWSER", "viewJobInBrowser",
				"KEY_YES", "KEY_NO", env, env.getMessage(WINPRT_MSG, "WPIN_VIEW_BROWSER_Y_DESC"), env.getMessage(WINPRT_MSG, "WPIN_VIEW_BROWSER_N_DESC"));
			viewFileInBrowser.addPropertyChangeListener(this);
		}

		if (bUseWindowsPrinter) {
			// The default also seeds selectedPrinterName, so switching "use default" off before
			// any pick still shows a real name.
			windowsDefaultPrinterName = getDefaultWindowsPrinterName();
			selectedPrinterName = windowsDefaultPrinterName;

			useWindowsDefaultPrinter = new DataBoolean(
				env.getMessage(WINPRT_MSG, "WPIN_USE_WINDOWS_DEFAULT_PRINTER"),
				"useWindowsDefaultPrinter",
				env.getMessage(WINPRT_MSG, "WPIN_USE_DEFAULT"),
				env.getMessage(WINPRT_MSG, "WPIN_OTHER"), env,
				env.getMessage(WINPRT_MSG, "WPIN_USE_DEFAULT_DESC"),
				env.getMessage(WINPRT_MSG, "WPIN_USE_OTHER_DESC"));
			useWindowsDefaultPrinter.addPropertyChangeListener(this);
			addData(useWindowsDefaultPrinter);

			windowsPrinterName = new DataText(
				env.getMessage(WINPRT_MSG, "WPIN_WINDOWS_PRINTER_NAME"),
				"windowsPrinterName", env);
			// Non-admin users cannot type a printer name and can only change it through the Select
			// Printer dialog.
			if (!DataPanel.isAdmin()) {
				((RestrictedHTextField)windowsPrinterName.getDataField()).setEditable(false);
			}
			addData(windowsPrinterName, env.getMessage("winprt", "WPIN_WIN_PRT_NAME_DESC"));

			selectPrinter.getButton().addActionListener(this);
			addData(selectPrinter);

			if (is3270) {
				usePDT =
					new DataBoolean(env.getMessage(WINPRT_MSG, "WPIN_USE_PDT"), "usePDT",
					"KEY_YES", "KEY_NO", env, env.getMessage(WINPRT_MSG, "WPIN_USE_PDT_Y_DESC"), env.getMessage(WINPRT_MSG, "WPIN_USE_PDT_N_DESC"));

				usePDT.addPropertyChangeListener(this);
				addData(usePDT);
			}

			// Groups useWindowsDefaultPrinter, windowsPrinterName, selectPrinter and, for 3270,
			// usePDT, hence 4 members for 3270 and 3 otherwise.
			addGroup(new DataGroup(env.getMessage(WINPRT_MSG, "WPIN_WINDOWS_PRINTER"),
				"useWindowsDefaultPrinter", is3270 ? 4 : 3 ));
		}

		if (is3270 || isVT) {
			try {
				// The default config library is left empty.
				printerDirectory = PrinterNameDirectory.createPrinterNameDirectory(false, "");
				printerNameProperties = printerDirectory.getPrinterNameProperties();

				if (traceLevel >=2) traceMessage(className+"."+"ctor "+"PrinterNameDirectory-properties="+printerNameProperties);
			}
			catch (Exception e) {
				if (traceLevel >=2) traceMessage(className+"."+"ctor "+"exception while creating PrinterNameDirectory");
			}

			// let's use a Properties list, to help us filter...
			printerNameSubList = new Properties();

			// add a "none" option.
			boolean addNoOpts = true;
			// VT and 3270 give the "none" entry different stored values; VT uses an empty string,
			// which the setValue below selects.
			if (isVT) {
				printerNameSubList.put(env.nls("KEY_NONE"), "");
			}
			else {
				printerNameSubList.put(env.nls("KEY_NONE"), "/?/"+env.nls("KEY_NONE"));
			}

			langCategoryOfCurrentPDTList = LANGUAGE_NONE;
			// Starts with only the "none" entry; the language-filtered list is loaded later by
			// adjustForHostCodePageChange.
			pdtFileChoices = new DataChoice("KEY_PRINT_PDT_FILE", "PDTFile",
				printerNameSubList, true, false, false, env);
			// addNoOpts is always true here, so this selection depends only on the session being
			// VT.
			if (addNoOpts && isVT) {
				pdtFileChoices.setValue("");
			}
		}
		printerName = new DataText("KEY_PRINT_PRINTER_NAME", "printerName", env);
		fileName = new DataText("KEY_PRINT_FILE_NAME", "printFileName", env);
		separateFiles = new DataBoolean("KEY_PRINT_SEPARATE_FILES",
			"separateFiles", "KEY_YES", "KEY_NO", env,
			env.getMessage("hod", "KEY_PRT_SEP_Y_DESC"), env.getMessage("hod", "KEY_PRT_SEP_N_DESC"));
		separateFiles.addPropertyChangeListener(this);

		if (is5250) {
			if (dpHPrintSession != null) {
				// preparePrinterManufacturerChoices must run before preparePrinterModelChoices,
				// because the latter's choosePrinterList(true) reads prtMfrSBCS, which the former
				// fills.
				prtManufacturer =
					new DataChoice("KEY_PRINTER_MANUFACTURER",
						"printerManufacturer", preparePrinterManufacturerChoices(),
						true, false, true, env, MRIFile);

				prtModel =
					new DataChoice("KEY_PRINTER_MODEL",
						"printerModel", preparePrinterModelChoices(),
						true, false, true, env, MRIFile);

				// The model list is told about Unix; loadPrinterModelList also revalidates its
				// field on Unix after each reload.
				prtModel.setUnix(isUnix);

				drawer1 = new DataChoice("KEY_DRAWER_1", "drawer1",
					prepareDrawerChoices(), false, false, true, env,
					MRIFile);

				drawer2 = new DataChoice("KEY_DRAWER_2", "drawer2",
					prepareDrawerChoices(), false, false, true, env,
					MRIFile);

				envelope = new DataChoice("KEY_ENVELOPE_HOPPER",
					"envelopeHopper", prepareEnvelopeHopperChoices(),
					false, false, true, env, MRIFile);
  	        	cp899 = new DataBoolean("KEY_ASCII_CODEPAGE_899",
   		         	"asciiCodePage899","KEY_YES","KEY_NO", env, MRIFile,
   		        	env.getMessage("hod", "KEY_899_Y_DESC"),
  					env.getMessage("hod", "KEY_899_N_DESC"));

				// Create required listeners, to handle DBCS, etc.
				((DataPanelHPrintSession) dpHPrintSession).
					getDataPanelConnection().addHostCodePagesListener(this);
			}
			// Created for every 5250 panel, runtime or configuration; getProperties turns a blank
			// value into "0".
			intervTime = new DataText("KEY_PRINT_INTERVTIME",
				"intervTime", true, env);
		}

		// useAdobePDF, separateFiles, viewFileInBrowser and fileName are added in this order so
		// the print-to-file group below spans 4 fields for 3270 and 2 (separateFiles, fileName)
		// otherwise.
		if (is3270)
			addData(useAdobePDF);
		addData(separateFiles);
		if (is3270)
			addData(viewFileInBrowser);
		addData(fileName, env.getMessage("hod", "KEY_FILE_NAME_DESC"));

		addGroup(new DataGroup(env.nls("KEY_PDF_PRINT_TO_FILE"),
			is3270 ? "useAdobePDF" : "separateFiles", is3270 ? 4 : 2));

		if (is3270 || isVT) {
			addData(pdtFileChoices, env.getMessage("hod", "KEY_PDT_LIST_DESC"));
		}

		addData(printerName, env.getMessage("hod", "KEY_PRT_NAME_DESC"));

		// Assemble the top part of this panel.
		if (is5250) {
			if (dpHPrintSession != null) {
				addData(prtManufacturer, env.getMessage("hod", "KEY_PRT_MANUFACT_DESC"));
				addData(prtModel, env.getMessage("hod", "KEY_PRT_MODEL_DESC"));
				addData(drawer1, env.getMessage("hod", "KEY_DRW1_DESC"));
				addData(drawer2, env.getMessage("hod", "KEY_DRW2_DESC"));
				addData(envelope, env.getMessage("hod", "KEY_ENV_DESC"));
				addData(cp899);

				// Update the printer model list whenever a new printer
				// manufacturer is selected.
				prtManufacturer.addPropertyChangeListener(this);
			}
			addData(intervTime, env.getMessage("hod", "KEY_INACTIVITY_DESC"));
		}
		// Lays the panel out again after all fields have been added.
		validate();
	}

	/**
	 * Extra setup for the Mac: print to a file piped to lpr.
	 * Applied only once per profile.
	 */
	public void setMacDefaults(){
		// The marker is kept in the panel's own properties, so it is saved with the profile and
		// stops the Mac defaults from being reapplied.
		Properties p = getProperties();
		// A missing marker parses as false, so a profile that has never been set up gets the
		// defaults.
		boolean macSettingsSet =
			(new Boolean(p.getProperty("MacSettingsSet"))).booleanValue();

		// only do this ONCE
		if ( (BaseEnvironment.isMac()) && (!macSettingsSet) ){

			printTo.setValue("2");

			// .3270 printing default to PDF - this will override.
			if ( is3270 ) {
				useAdobePDF.setValue(String.valueOf(false));
			}

			//set separate files to true
			separateFiles.setValue(String.valueOf(true));

			//set fileName to pipe to: lpr -r
			fileName.setValue("| lpr -r $<");

			// Recorded before writeProfile so the saved profile already carries the marker.
			p.put("MacSettingsSet", (new Boolean(true)).toString());
			// attempt to FORCE an immediate save...
			env.writeProfile();
		}
	}
	/**
	 * The listener gets changes to the PDT choice, to the print-to choice and, where it exists, to
	 * usePDT, since all three decide which PDT is used; for 5250 nothing is registered.
	 */
	public void addPDTFileNameListener(PropertyChangeListener l) {
		// No PDT list for this session type.
		if(pdtFileChoices == null)
			return;

		pdtFileChoices.addPropertyChangeListener(l);
		printTo.addPropertyChangeListener(l);
		// usePDT exists only when both conditions hold, matching how the constructor creates it.
		if (bUseWindowsPrinter && is3270)
			usePDT.addPropertyChangeListener(l);
	}

	public void removePDTFileNameListener(PropertyChangeListener l)
	{
		// No PDT list for this session type.
		if(pdtFileChoices == null)
			return;

		pdtFileChoices.removePropertyChangeListener(l);
		printTo.removePropertyChangeListener(l);
		if (bUseWindowsPrinter && is3270)
			usePDT.removePropertyChangeListener(l);
	}

	public void addUseAdobePDFListener(PropertyChangeListener l)
	{
		if (useAdobePDF != null) {
			useAdobePDF.addPropertyChangeListener(l);
		}
	}

	public void removeUseAdobePDFListener(PropertyChangeListener l)
	{
		if (useAdobePDF != null) {
			useAdobePDF.removePropertyChangeListener(l);
		}
	}

	/**
	 * Loads the native library on first use and returns an empty name if it fails. Because loading
	 * goes through getWpHelper, wpHelper is already set after a failed load, so a later call skips
	 * the load and asks the helper directly.
	 */
	String getDefaultWindowsPrinterName() {
		if (wpHelper == null) {
                	try {
                        	loadJNIFiles();
                        } catch (JNILoadException e) {
                                return "";
                        }
		}
		return wpHelper.getDefaultPrinterName();
	}

	/**
	 * Empty when the panel has no Windows printer field, as for VT or non-Windows sessions.
	 */
	private String getCurrentWindowsPrinter() {
		if (windowsPrinterName == null) return "";
		return windowsPrinterName.getValue();
	}

        /**
         * Uses the printer currently shown in the Windows printer field.
         */
        public String getPrinterFont(String preFontName, Component parent) {
                return getPrinterFont(getCurrentWindowsPrinter(), preFontName, parent);
        }


	/**
	 * Opens the font dialog for the given printer with the previous face preselected, and returns
	 * the face name it reports after show returns; it returns an empty string if the native
	 * library cannot be loaded.
	 */
	private String getPrinterFont(String printer, String preFontName, Component parent) {
		if (wpHelper == null) {
                	try {
                        	loadJNIFiles();
                        } catch (JNILoadException e) {
                                return "";
                        }
		}
		WinFontDialog wfd = new WinFontDialog();
		wfd.setDataPanelHPrint(this);
		wfd.setPrinterName(printer);
		wfd.setPreFontName(preFontName);
		wfd.setWinPrintHelper(wpHelper);
		// display dialog
		wfd.show(parent);
		return wfd.getSelectedFaceName();
	}

	/**
	 * Creates the helper if needed and passes any load failure on to the caller.
	 */
	private void loadJNIFiles()
	throws JNILoadException {
		try {
			getWpHelper().loadJNIFiles();
		} catch (JNILoadException e) {
			throw e;
		}
	}

	private WinPrintHelper getWpHelper() {
		if (wpHelper == null) {
			wpHelper = new WinPrintHelper(env);
		}
		return wpHelper;
	}

	/**
	 * Rebuilds printerNameSubList from the full directory for one language category and sets
	 * defaultPDT. VT Arabic and Hebrew matching is applied to every entry; the SBCS, DBCS and
	 * per-country filters apply only to names starting with KEY_PDT_.
	 */
	private void buildPDTList(int languageCategory)
	{
		// Cleared first, so a category whose list has no basic PDT leaves defaultPDT empty.
		defaultPDT = "";
		if(traceLevel >= 2)
			traceMessage(className+"."+"buildPDTList "+"method entry, languageCategory="+languageCategory);

		// Without directory data the previous sublist is kept and defaultPDT stays empty.
		if (printerNameProperties == null) return;

		Enumeration keys = printerNameProperties.keys();
		// A fresh map, so entries from an earlier category never carry over.
		printerNameSubList = new Properties();
		while (keys.hasMoreElements()) {
			String rawName = (String)keys.nextElement();
			// Parsed as (category is VT Arabic) == (PDT is VT Arabic): a VT Arabic category keeps
			// only Arabic PDTs and any other category drops them; the next test does the same for
			// Hebrew.
			if (languageCategory == LANGUAGE_VTARABIC == printerDirectory.isVTArabic(rawName)) {
				if (languageCategory == LANGUAGE_VTHEBREW == printerDirectory.isVTHebrew(rawName)) {
					// omit SBCS PDTs when operating in DBCS mode,
					// and omit DBCS PDTs when operating in SBCS mode
					if (rawName.startsWith("KEY_PDT_")) {
						// This one PDT is never offered in any category.
						if ("KEY_PDT_hodpd".equals(rawName)) {
							continue;
						}
						else if ((languageCategory == LANGUAGE_SBCS) &&
							(printerDirectory.isDBCS(rawName) || printerDirectory.isThai(rawName)))
						{
							continue;
						}
						else if ((languageCategory == LANGUAGE_DBCS) && !printerDirectory.isDBCS(rawName)) {
							continue;
						}
						// Country categories narrow further to their own PDTs; SBCS, DBCS and the
						// VT categories add no filter here.
						switch (languageCategory) {
							case LANGUAGE_JAPAN: {
								if ( !printerDirectory.isJapan(rawName) ) continue;
								break;
							}
							case LANGUAGE_KOREA: {
								if ( !printerDirectory.isKorea(rawName) ) continue;
								break;
							}
							case LANGUAGE_CHINA: {
								if ( !printerDirectory.isChina(rawName) ) continue;
								break;
							}
							case LANGUAGE_TAIWAN: {
								if ( !printerDirectory.isTaiwan(rawName) ) continue;
								break;
							}
							case LANGUAGE_THAI: {
								if ( !printerDirectory.isThai(rawName) ) continue;
								break;
							}
						}
					}
					String listKey;
					// Directory names get a localized label. When the lookup yields text starting
					// with "!", the label becomes "Std_" plus the raw name after its 8-character
					// prefix, e.g. "KEY_PDT_abc" becomes "Std_abc".
					if (rawName.startsWith("KEY_PDT_")) {
						listKey = env.nls(rawName);
						if (listKey.startsWith("!")) {
							listKey = "Std_"+rawName.substring(8);
						}
					}
					else {
						listKey = rawName;
					}
					String listValue = (String)printerNameProperties.get(rawName);
					printerNameSubList.put(listKey, listValue);

					// The default is the basic PDT for SBCS, the Thai basic PDT for THAI, or a
					// DBCS basic PDT in any category whose list holds one; if several entries
					// match, the last one enumerated wins, and Properties enumeration order is not
					// fixed.
					if ((languageCategory == LANGUAGE_SBCS) &&
						(listValue.indexOf("basic.hodpdt") > -1))
					{
						defaultPDT = listValue;
					}
					else if ((languageCategory == LANGUAGE_THAI) &&
						(listValue.indexOf("basic_thai.hodpdt") > -1))
					{
						defaultPDT = listValue;
					}
					else if (listValue.indexOf("basic_dbcs.hodpdt") > -1){
						defaultPDT = listValue;
					}
					if(traceLevel >= 2)
						traceMessage(className+"."+"buildPDTList "+"choicebox entry: "+listKey+" = "+listValue+"    rawName-was="+rawName);
				}
			}
		}
	}

	/**
	 * Expects the panel to sit inside a Frame, which it disables while the modal message is up;
	 * only the OK button handler in actionPerformed enables it again.
	 */
	public void newInfoDialog(String strMessage) {

		anchor = getParent();
		while (!(anchor instanceof Frame)) {
			anchor = ((Component)anchor).getParent();
		}
		((Component)anchor).setEnabled(false);

		infoDialog = new HODDialog(strMessage, (Frame)anchor);
		infoDialog.setTitle(env.getMessage(WINPRT_MSG, "WPIN_PRT_SELECT"));
		info_ok = new HButton(env.getMessage(MSG_FILE,"CS_OK") );
		info_ok.setAccessDesc(env.getMessage("hod", "KEY_OK_DESC"));
		infoDialog.addButton(info_ok);

		info_ok.addActionListener(this);
		infoDialog.addWindowListener(this);
		infoDialog.setModal(true);
		infoDialog.pack();
		AWTUtil.center(infoDialog);
		infoDialog.show();
	}


	/**
	 * Parses the usePDT field's string value; false when the field does not exist.
	 */
	public boolean isPdtUse() {
		if (usePDT == null) return false;
		return new Boolean(usePDT.getValue()).booleanValue();
	}

	/**
	 * A panel built without a session panel is treated as runtime.
	 */
	public boolean isRuntime() {
		if (dpHPrintSession == null) return true;
		return false;
	}

	/**
	 * Called with the printer picked in WinPrintDialog. It always stores the printer name, then,
	 * unless this is 3270 without PDT use, tries to match the dialog's selection text to a PDT
	 * label (3270) or to a manufacturer and model label (5250) and writes the port into
	 * printerName; VT only writes the port.
	 */
	public void handleWinPrintSelect(WinPrintSelectEvent evt) {
		String selection = evt.getSelection();
		boolean defaultSelection = evt.getDefaultSelection();
		String printer = evt.getPrinter();

		// The change is fired before setValue so that listeners receive the old name from
		// getValue() and the new one from the event.
		windowsPrinterName.changes.
			firePropertyChange(windowsPrinterName.getPropertyName(),
			windowsPrinterName.getValue(), printer);
		windowsPrinterName.setValue(printer);

		selectedPrinterName = printer;

		// A 3270 session that does not use a PDT only needs the Windows printer name.
		if ((!isPdtUse()) && (is3270)) {
			return;
		}

		String port = evt.getPort();
		boolean pdfound = false;

		if (traceLevel >= 2) traceMessage(className+"."+"handleWinPrintSelect"+"WinPrintSelectEvent received: "+"selection="+selection+","+"defaultSelection="+defaultSelection+","+"printer="+printer+","+"port="+port);
		if (! isVT) {
			if (! is5250) {
				// Compares the selection text with each PDT's label from the message file, both
				// trimmed, and selects the first exact match.
				Vector pdfNLSStrings = pdtFileChoices.getNLSStrings();
				int i = 0;
				for (; i < pdfNLSStrings.size(); i++) {
					String compareTo = env.getMessage(MRIFile, (String)pdfNLSStrings.
						elementAt(i)).trim();

					if (compareTo.equals(selection.trim())) {
						pdtFileChoices.selectItem(i);
						printerName.setValue(port);
						if (defaultSelection) {
							newInfoDialog(env.getMessage("winprt", "WPIN_DEF_PDT_SELECT_SUCCESSFUL",
								selection));
						}
						else {
							newInfoDialog(env.getMessage("winprt", "WPIN_PDT_SELECT_SUCCESSFUL",
								selection));
						}
						pdfound = true;
						break;
					}
				}
				// The loop ran past the end, so no installed PDT has that label; the user is told
				// and nothing else changes.
				if (i >= pdfNLSStrings.size()) {
					pdfound = true;
					newInfoDialog(env.getMessage("winprt", "WPIN_NO_INSTALLED_PDT",
						selection));
					return;
				}
				if (pdfound == false)
					pdfound = true;
			}
			else {
				// The manufacturer is the text before the first space, e.g. a selection beginning
				// "Epson ..." gives "Epson", compared case-insensitively with the manufacturer
				// codes; a selection with no space changes nothing further.
				if ((selection != null) && (selection.indexOf(" ") >= 0)) {
					String manufacturer = selection.substring(0, selection.indexOf(" "));
					boolean manfound = false;
					Vector manNLSStrings = prtManufacturer.getValues();
					int i = 0;

					for (; i < manNLSStrings.size(); i++) {
						String compareTo = (String)manNLSStrings.elementAt(i);
						if (manufacturer.toUpperCase().equals(compareTo.toUpperCase())) {

							prtManufacturer.selectItem(i);
							manfound = true;

							// The model labels are read only after the manufacturer has been
							// selected, then matched against the whole selection text.
							Vector modNLSStrings = prtModel.getNLSStrings();
							int j = 0;

							for (; j < modNLSStrings.size(); j++) {
								compareTo = env.getMessage(MRIFile, (String)modNLSStrings.
									elementAt(j)).trim();
								if (compareTo.equals(selection.trim())) {
									prtModel.selectItem(j);
									printerName.setValue(port);
									if (defaultSelection) {
										newInfoDialog(env.getMessage("winprt", "WPIN_DEF_MOD_SELECT_SUCCESSFUL",
											selection));
									}
									else {
										newInfoDialog(env.getMessage("winprt", "WPIN_MOD_SELECT_SUCCESSFUL",
											selection));
									}
									manfound = true;
									break;
								}
							}
							// The manufacturer is known but no model label matches.
							if (j >= modNLSStrings.size()) {
								manfound = true;
								newInfoDialog(env.getMessage("winprt", "WPIN_NO_INSTALLED_MODEL",
									selection));
								return;
							}
							break;
						}
					}
					// No manufacturer code matches the first word of the selection.
					if (i >= manNLSStrings.size()) {
						manfound = true;
						newInfoDialog(env.getMessage("winprt", "WPIN_NO_MODEL_MANUFACTURER",
							manufacturer));
						return;
					}
					if (manfound == false)
						manfound = true;
				}
			}
		}
		else {
			// VT has no PDT or model list, so only the port is stored.
			printerName.setValue(port);
		}

	}


	/**
	 * Tests every source in turn rather than stopping at the first match; cancelButton and
	 * continueButton belong to the code-page dialog, selectPrinter and confirmContinueButton open
	 * the printer dialog, and info_ok closes the info dialog.
	 */
	public void actionPerformed(ActionEvent evt) {
		if (evt.getSource() == cancelButton) {
			selectedContinueButton = false;
			if (traceLevel >= 2) traceMessage(className+"."+"actionPerformed "+"cancelButton depressed");
			unregister_ras();
		}
		if (evt.getSource() == continueButton) {
			selectedContinueButton = true;
			if (traceLevel >= 2) traceMessage(className+"."+"actionPerformed "+"continueButton depressed");
		}

		if (evt.getSource() == selectPrinter.getButton()) {
			if (traceLevel >= 2) traceMessage(className+"."+"actionPerformed "+"selectPrinter button depressed");
			showWPDialog();
			if (traceLevel >= 2) traceMessage(className+"."+"actionPerformed "+"returned from printer selection dialog");
		}

		if (evt.getSource() == confirmContinueButton) {
			if (traceLevel >= 2) traceMessage(className+"."+"actionPerformed "+"confirmContinue button depressed");

			if (confirmDlg != null) {
			confirmDlg.setVisible(false);
			confirmDlg.dispose();
			}

			showWPDialog();
			if (traceLevel >= 2) traceMessage(className+"."+"actionPerformed "+"returned from printer selection dialog");
		}


		// Undoes the frame disabling done in newInfoDialog before closing the dialog.
		if (evt.getSource() == info_ok) {

			if (traceLevel >= 2) traceMessage(className+"."+"actionPerformed "+"information dialog OK button depressed");
			((Component)anchor).setEnabled(true);
			infoDialog.setVisible(false);
			infoDialog.dispose();
		}
	}

	/**
	 * Shows WinPrintDialog with the current Windows printer preselected, while the parent frame
	 * stays disabled; if the dialog reports it cannot proceed, a policy message is shown instead
	 * of acting on the pick.
	 */
	private void showWPDialog() {

		/*
		 * Disable the top-level frame while the printer selection
		 * dialog is up; it is enabled again at the end.
		 */
		AWTUtil.findParentFrame(this).setEnabled(false);;

                wpDlg = new WinPrintDialog(this, windowsPrinterName.getValue());
                wpDlg.show(this);

		// Disabled again after show returns, so the frame stays blocked while the result is
		// handled and any info dialog is shown.
		AWTUtil.findParentFrame(this).setEnabled(false);;


                if (!wpDlg.canProceed()) {
					newInfoDialog(env.getMessage("policy","KEY_FUDOMA_RS"));
                } else {
                	// The listener and PDT flag are set before handleOk, so any selection event
                	// that handleOk fires reaches handleWinPrintSelect with the right PDT setting.
                	wpDlg.addWinPrintSelectListener(this);
                	wpDlg.setUsePDT(isPdtUse());
                	if (wpDlg.isOK)
                        	wpDlg.handleOk();
                }
		// The frame is re-enabled on both branches.
		AWTUtil.findParentFrame(this).setEnabled(true);;

	}

	public void windowOpened(WindowEvent evt)
	{
	}

	/**
	 * Disposes whichever dialog this panel listens to, which leaves selectedContinueButton as it
	 * was, true for the code-page dialog.
	 */
	public void windowClosing(WindowEvent evt)
	{
		((Window)evt.getSource()).dispose();
	}

	public void windowClosed(WindowEvent evt)
	{
	}

	public void windowIconified(WindowEvent evt)
	{
	}

	public void windowDeiconified(WindowEvent evt)
	{
	}

	public void windowActivated(WindowEvent evt)
	{
	}

	public void windowDeactivated(WindowEvent evt)
	{
	}

	public Environment getenv(){
		return env;
	}

	/**
	 * Returns false when the user cancels the change, or when the new code page has no PDTs while
	 * a list is already shown; true otherwise. For 5250 no list is ever recorded, so no dialog
	 * appears and the result is always true.
	 */
	protected boolean adjustForHostCodePageChange(String newHostCodePage,
		int languageCategory)
	{
		if(traceLevel >= 2){
			traceMessage(className+"."+"adjustForHostCodePageChange "+"newHostCodePage="+newHostCodePage+
			"languageCategory="+languageCategory+""); }

		// Closing the confirmation dialog without pressing a button therefore counts as Continue.
		selectedContinueButton = true;
		// Confirmation is asked only when a language list is already in place and the target is
		// not VT Arabic or Hebrew; the first build proceeds silently.
		if ((languageCategory != LANGUAGE_VTARABIC)
			&& (languageCategory != LANGUAGE_VTHEBREW)
			&& (langCategoryOfCurrentPDTList != LANGUAGE_NONE)) {

			HODDialog dialog2 = new HODDialog(env.getMessage("hod",
					"KEY_PRINT_CHOOSE_PDT", newHostCodePage,
					pdtFileChoices.getKeyValue()),
					AWTUtil.findParentFrame(this));

			dialog2.setTitle(env.nls("KEY_HOD"));

			continueButton = new HButton(env.nls("KEY_CONTINUE"));
            continueButton.setAccessDesc(env.getMessage("hod",
				"KEY_CONTINUE_DESC"));

			continueButton.addActionListener(this);
			dialog2.addButton(continueButton);
			cancelButton = new HButton(env.nls("KEY_CANCEL"));
            cancelButton.setAccessDesc(env.getMessage("hod", "KEY_CANCEL_DESC"));
			cancelButton.addActionListener(this);
			dialog2.addButton(cancelButton);
			dialog2.addWindowListener(this);
			dialog2.pack();
			AWTUtil.center(dialog2, AWTUtil.findParentFrame(this));
			dialog2.show();

			if(traceLevel >= 2) traceMessage(className+"."+"adjustForHostCodePageChange "+"returned from KEY_PRINT_CHOOSE_PDT dialog");

			if (! selectedContinueButton)
				return false;
		}

		if (! is5250) {
			buildPDTList(languageCategory);
			// The sublist is empty only when filtering removed every entry; with no directory data
			// buildPDTList leaves the old list in place.
			if (printerNameSubList.isEmpty()) { // no PDTs for this host cpid
				HODDialog dialog3 = new HODDialog(env.getMessage("hod",
					"KEY_PRINT_NO_PDTS", newHostCodePage),
					AWTUtil.findParentFrame(this));
				dialog3.setTitle(env.nls("KEY_HOD"));

				HButton button3 = new HButton(env.nls("KEY_OK"));
                button3.setAccessDesc(env.getMessage("hod",
					"KEY_OK_DESC"));

				dialog3.addButton(button3);
				dialog3.addWindowListener(this);
				dialog3.pack();
				AWTUtil.center(dialog3, AWTUtil.findParentFrame(this));
				dialog3.show();

				// we only reset the PDT list if required.
				// but the return value signifies success or failure.
				if (langCategoryOfCurrentPDTList != LANGUAGE_NONE) {
					return false;
				}
				// else, means we need to reset the PDT list...
				langCategoryOfCurrentPDTList = languageCategory;
				return true;
			}
			// Loads the new list, selects its default PDT and records its category only after the
			// list is in place.
			pdtFileChoices.loadList(printerNameSubList);
			pdtFileChoices.setValue(defaultPDT);
			validate();
			langCategoryOfCurrentPDTList = languageCategory;
		}
		return true;
	}

	/**
	 * Applies the saved profile through the superclass, then fills defaults and locks the
	 * superclass cannot know about, and finally recomputes which fields are enabled.
	 */
	public void setProperties(Properties prog)
	{
		super.setProperties(prog);

		// No PDT file name set: use the default file name.
		if (((prog.getProperty("PDTFile") == null) ||
			prog.getProperty("PDTFile").equals("") )
			&& (pdtFileChoices != null) )
		{
			pdtFileChoices.setValue(defaultPDT);
		}

		if (is5250 && (dpHPrintSession != null)) {
			// While a customizing object is in use, manufacturer and model cannot be edited.
			if (prog.getProperty("useCustomizingObject").equals("true")) {
				prtManufacturer.setEnabled(false);
				prtModel.setEnabled(false);
			}
		}
		// A saved non-default printer is remembered so that turning "use default" off shows it
		// again instead of the default.
		if (!(Boolean.valueOf(prog.getProperty("useWindowsDefaultPrinter")).
			booleanValue()) &&
			(null != prog.getProperty("windowsPrinterName")) &&
			(!"".equals(prog.getProperty("windowsPrinterName")))) {
			selectedPrinterName = prog.getProperty("windowsPrinterName");
		}

		// A null event makes setEnabledDisabled read every flag from the current field values.
		setEnabledDisabled(null);
	}

	/**
	 * Returns the properties list
	 * @return the properties list
	 */
	public Properties getProperties()
	{
		// The superclass call refreshes this.properties, which is then adjusted in place.
		super.getProperties();
		// A blank inactivity time, e.g. "  ", is saved as "0"; when the field does not exist the
		// key is absent and left so.
		String tmp = this.properties.getProperty("intervTime");
		if (tmp != null) {
			if (tmp.trim().equals(""))
				this.properties.put("intervTime","0");
		}
		return this.properties;
	}

	/**
	 * codePage, printerManufacturer and useCustomizingObject events only reload or lock the 5250
	 * lists; every other property goes to setEnabledDisabled.
	 */
	public void propertyChange(PropertyChangeEvent evt)
	{
		// Every data panel object should invoke its superclass' method
		super.propertyChange(evt);

		// Now handle the listeners specific to this panel.
		String  prop = evt.getPropertyName();

		if (prop.equals("codePage")) {
			String newCodePage = (String)evt.getNewValue();
			String oldCodePage = (String)evt.getOldValue();

			boolean newIsSbcs = (! CodePage.isDBCSCodePage (newCodePage));
			boolean oldIsSbcs = (! CodePage.isDBCSCodePage (oldCodePage));

			// Lists are switched only when the code page crosses between SBCS and DBCS. The
			// current manufacturer is kept if the new table has it, otherwise IBM is used; e.g.
			// COMPAQ selected when moving to DBCS falls back to IBM, since the DBCS table has no
			// COMPAQ.
			if ( (newIsSbcs && (!oldIsSbcs)) || ((!newIsSbcs) && oldIsSbcs) ) {
				String nowMfr = prtManufacturer.getValue();
				choosePrinterList(newIsSbcs);
				loadPrinterManufacturerList();
				if (prtModelCurrent.get(nowMfr) == null) {
					nowMfr = MFR_IBM;
				}
				prtManufacturer.setValue(nowMfr);
			}
		}
		else if (prop.equals("printerManufacturer")) {
			// Shows the models of the newly chosen manufacturer from the current SBCS or DBCS
			// table.
			loadPrinterModelList((String)evt.getNewValue());
		}
		else if (prop.equals("useCustomizingObject")) {
			boolean newVal = Boolean.valueOf((String)evt.getNewValue()).booleanValue();
			boolean oldVal = Boolean.valueOf((String)evt.getOldValue()).booleanValue();
			// Only a real change toggles the lock, and the fields are enabled exactly when no
			// customizing object is used.
			if (newVal != oldVal) {
				prtManufacturer.setEnabled(!newVal);
				prtModel.setEnabled(!newVal);
			}
		}

		else
			setEnabledDisabled(evt);
	}

	/**
	 * Shows either the system default printer or the last printer picked, depending on the flag.
	 */
	private void initWindowsPrinterField(boolean useDefaultWindowsPrinter) {

		if (useDefaultWindowsPrinter) {
			windowsPrinterName.setValue(windowsDefaultPrinterName);
		}
		else {
			windowsPrinterName.setValue(selectedPrinterName);
		}
	}

	/**
	 * Each field is enabled only when its admin field state is false and the output mode needs it.
	 * Values come from the fields; an event's new value replaces the matching field read. E.g.
	 * file output with PDF on disables separateFiles and the PDT list but enables
	 * viewFileInBrowser.
	 */
	private void setEnabledDisabled(PropertyChangeEvent evt) {

		String propName;
		boolean newVal;

		boolean isUseWindowsPrinter = printTo.getUseWindowsPrinter();

		boolean isUseWindowsDefaultPrinter = false;
		boolean isUsePDT = false;

		// The Windows default flag counts only when a Windows printer is in use; otherwise it
		// stays false.
		if (isUseWindowsPrinter)
			isUseWindowsDefaultPrinter = new Boolean(useWindowsDefaultPrinter.getValue()).booleanValue();
		if (is3270)
			isUsePDT = isPdtUse();
		boolean isPrintDestination = printTo.getPrintDestination();
		boolean isUseAdobePDF = ((useAdobePDF != null) && new Boolean(useAdobePDF.getValue()).booleanValue());
		boolean isSeparateFiles = new Boolean(separateFiles.getValue()).booleanValue();
		// Resyncs the shown printer name with the flag before the event is applied.
		if (windowsPrinterName != null)
			initWindowsPrinterField(isUseWindowsDefaultPrinter);
		if (evt != null) {
			// Parsed as a boolean for every event, but the print-to branch rereads both of its
			// flags from printTo instead of using this value.
			newVal = new Boolean((String)evt.getNewValue()).booleanValue();
			propName = evt.getPropertyName();
			if (propName.equals("useWindowsDefaultPrinter")) {
				isUseWindowsDefaultPrinter = newVal;
				if (isUseWindowsDefaultPrinter) {
					windowsPrinterName.setValue(windowsDefaultPrinterName);
				}
				else {
					windowsPrinterName.setValue(selectedPrinterName);
				}
			}
			else if (propName.equals("usePDT")) {
				isUsePDT = newVal;
			}
			else if (propName.equals("useAdobePDF")) {
				isUseAdobePDF = newVal;
			}
			else if (propName.equals(printTo.getPropertyName())) {
				isUseWindowsPrinter = printTo.getUseWindowsPrinter();
				isPrintDestination = printTo.getPrintDestination();
			}
			else if (propName.equals("separateFiles")){
				isSeparateFiles = newVal;
			}
		}

		if (useWindowsDefaultPrinter != null){
			useWindowsDefaultPrinter.setEnabled(
					!(useWindowsDefaultPrinter.getAdminField().getState()) &&
					isUseWindowsPrinter);


		}
		if (windowsPrinterName != null){
			windowsPrinterName.setEnabled(!(windowsPrinterName.getAdminField().getState()) &&
					isUseWindowsPrinter && !isUseWindowsDefaultPrinter);

		}

		// The printer name and Select Printer button are usable only when a Windows printer is
		// used and the default is not.
		selectPrinter.setEnabled(
			!(selectPrinter.getAdminField().getState()) &&
			isUseWindowsPrinter && !isUseWindowsDefaultPrinter);

		// The host printer name applies only to printer output without a Windows printer; fileName
		// below is its file-output counterpart.
		printerName.setEnabled(
			!(printerName.getAdminField().getState()) &&
			!isUseWindowsPrinter &&
			isPrintDestination);

		fileName.setEnabled(
			 !(fileName.getAdminField().getState()) &&
			 !isUseWindowsPrinter &&
			 !isPrintDestination);

		// Separate files also requires that PDF output be off.
		separateFiles.setEnabled(
			!separateFiles.getAdminField().getState() &&
			 !isUseWindowsPrinter &&
			 !isPrintDestination &&
			 !isUseAdobePDF);

		if ( useAdobePDF != null){
			useAdobePDF.setEnabled(
				!(useAdobePDF.getAdminField().getState()) &&
				!isUseWindowsPrinter &&
				!isPrintDestination);
		}

		if ( viewFileInBrowser != null){
			viewFileInBrowser.setEnabled(
				!(viewFileInBrowser.getAdminField().getState()) &&
				!isUseWindowsPrinter &&
				!isPrintDestination && ( isUseAdobePDF || isSeparateFiles ));
		}

		if (is3270) {
			if (usePDT != null){
				usePDT.setEnabled(!(usePDT.getAdminField().getState()) &&
					isUseWindowsPrinter);
			}
			// The PDT list applies when no Windows printer is used or the Windows path uses a PDT,
			// and is off for file output that goes to PDF.
			pdtFileChoices.setEnabled(
				 !(pdtFileChoices.getAdminField().getState()) &&
				 (!isUseWindowsPrinter || isUsePDT) &&
				 (isUseWindowsPrinter || isPrintDestination || !isUseAdobePDF));
		}
	}

	private void setEnabledSBCSOnlyOptions(boolean isMode)
	{
		hostFont.setEnabled(isMode);
		cp899.setEnabled(isMode);
	}

	/**
	 * Swaps both current tables together so the manufacturer list and model lookups always come
	 * from the same character set.
	 */
	private void choosePrinterList(boolean useSBCS) {
		// choose SBCS or DBCS list
		prtMfrCurrent = (useSBCS ? prtMfrSBCS : prtMfrDBCS);
		prtModelCurrent = (useSBCS ? prtModelSBCS : prtModelDBCS);
	}

	private void loadListForDataChoice(DataChoice list, Properties keys) {
		// The list is hidden while its entries are replaced and shown again afterwards.
		list.setVisible(false); // turn off list during load
		list.loadList(keys);
		list.setVisible(true); // turn list back on after load
	}

	private void loadPrinterModelList(String manufacturer) {
		Properties models = (Properties)prtModelCurrent.get(manufacturer);
		// A manufacturer missing from the current table leaves the model list unchanged.
		if (models == null) return; // this should not happen!
		loadListForDataChoice(prtModel, models);
		if (isUnix) {
			AWTUtil.validateComponent(prtModel.getDataField(), true);
		}
	}

	private void loadPrinterManufacturerList() {
		loadListForDataChoice(prtManufacturer, prtMfrCurrent);
	}

	private boolean isValidValue(String val, String valKeep) {
		return true;
	}

	private void msgPopUp(String strMessage)
	{
		HODDialog dialog = new HODDialog(strMessage, AWTUtil.findParentFrame(this));
		dialog.setTitle(env.nls("KEY_HOD"));
		HButton button = new HButton(env.nls("KEY_OK"));
		button.setAccessDesc(env.getMessage("hod", "KEY_OK_DESC"));

		dialog.addButton(button);
		dialog.addWindowListener(this);

		dialog.pack();
		AWTUtil.center(dialog, AWTUtil.findParentFrame(this));
		dialog.show();
	}

	/**
	 * Reports the panel's values as valid unconditionally.
	 */
	protected boolean areValuesValid()
	{
		return true;
	}

	/**
	 * Fills both manufacturer tables, mapping label keys to codes that match the keys of the model
	 * tables, and returns the SBCS one as the starting list.
	 */
	private Properties preparePrinterManufacturerChoices() {
		prtMfrSBCS = new Properties();
		prtMfrSBCS.put("KEY_MFR_IBM", MFR_IBM);
		prtMfrSBCS.put("KEY_MFR_COMPAQ", MFR_COMPAQ);
		prtMfrSBCS.put("KEY_MFR_HP", MFR_HP);
		prtMfrSBCS.put("KEY_MFR_LEXMARK", MFR_LEXMARK);
		prtMfrSBCS.put("KEY_MFR_EPSON", MFR_EPSON);
		prtMfrSBCS.put("KEY_MFR_NEC", MFR_NEC);
		prtMfrSBCS.put("KEY_MFR_OKIDATA", MFR_OKIDATA);
		prtMfrSBCS.put("KEY_MFR_PANASONIC", MFR_PANASONIC);
		prtMfrSBCS.put("KEY_MFR_XEROX", MFR_XEROX);

		prtMfrDBCS = new Properties();
		prtMfrDBCS.put("KEY_MFR_IBM", MFR_IBM);
		prtMfrDBCS.put("KEY_MFR_CANON", MFR_CANON);
		prtMfrDBCS.put("KEY_MFR_HP", MFR_HP);
		prtMfrDBCS.put("KEY_MFR_EPSON", MFR_EPSON);
		prtMfrDBCS.put("KEY_MFR_NEC", MFR_NEC);

		return prtMfrSBCS;
	}

	/**
	 * Drops the leading character of the model code, e.g. "*HP4" gives "KEY_MFRTYPMDL_HP4".
	 */
	private String getMfrTypMdlKey(String typemdl) {
		return "KEY_MFRTYPMDL_"+(typemdl.substring(1));
	}

	private Properties preparePrinterModelChoices()
	{
		int i;
		prtModelSBCS = new Hashtable();
		for (i = 0; i < printersSBCS.length; i++) {
			// Each inner table is built as Properties so loadPrinterModelList can cast it back and
			// load it into the model choice.
			Hashtable tmpProp = new Properties();
			for (int j = 0; j < printersSBCS[i].length; j++) {
				tmpProp.put(getMfrTypMdlKey(printersSBCS[i][j]),
					printersSBCS[i][j]);
			}
			prtModelSBCS.put(manufacturersSBCS[i], tmpProp);
		}
		prtModelDBCS = new Hashtable();
		for (i = 0; i < printersDBCS.length; i++) {
			Hashtable tmpProp = new Properties();
			for (int j = 0; j < printersDBCS[i].length; j++) {
				tmpProp.put(getMfrTypMdlKey(printersDBCS[i][j]),
					printersDBCS[i][j]);
			}
			prtModelDBCS.put(manufacturersDBCS[i], tmpProp);
		}
		// Starts on the SBCS tables, whose IBM model list is the initial content of the model
		// choice.
		choosePrinterList(true);
		return ((Properties)prtModelCurrent.get(MFR_IBM));
	}


	/**
	 * Maps form-size label keys to the two-character codes stored as the drawer value; each call
	 * builds a new table, so the two drawers do not share one.
	 */
	private Properties prepareDrawerChoices() {
		Properties p = new Properties();

		p.put("KEY_FORM_DEFAULT", "00");
		p.put("KEY_FORM_LETTER", "01");
		p.put("KEY_FORM_LEGAL", "02");
		p.put("KEY_FORM_EXECUTIVE", "03");
		p.put("KEY_FORM_A4", "04");
		p.put("KEY_FORM_A5", "05");
		p.put("KEY_FORM_B5", "06");
		p.put("KEY_FORM_CONT80", "07");
		p.put("KEY_FORM_CONT132", "08");
		p.put("KEY_FORM_A3", "0E");
		p.put("KEY_FORM_B4", "0F");
		p.put("KEY_FORM_LEDGER", "10");
		p.put("KEY_FORM_NONE", "FF");
		return p;
	}

	/**
	 * Same form of table for the envelope hopper, with envelope sizes in place of paper sizes.
	 */
	private Properties prepareEnvelopeHopperChoices() {
		Properties p = new Properties();

		p.put("KEY_FORM_DEFAULT", "00");
		p.put("KEY_FORM_B5", "06");
		p.put("KEY_FORM_MONARCH", "09");
		p.put("KEY_FORM_NUMBER9", "0A");
		p.put("KEY_FORM_NUMBER10", "0B");
		p.put("KEY_FORM_C5", "0C");
		p.put("KEY_FORM_DL", "0D");
		p.put("KEY_FORM_NONE", "FF");
		return p;
	}

	/**
	 * Returns the static array itself, so every caller sees the same instance.
	 */
	public static String[] getManufacturersSBCS() {
		return manufacturersSBCS;
	}

	/**
	 * Counts all model codes in a first pass to size the array, then copies them in a second pass:
	 * all SBCS lists in manufacturer order, then all DBCS lists.
	 */
	public static String[] getPrinterModels() {
		int i, j, n = 0, pos = 0;

		for (i = 0; i < printersSBCS.length; i++) {
			n += printersSBCS[i].length;
		}
		for (i = 0; i < printersDBCS.length; i++) {
			n += printersDBCS[i].length;
		}

		String [] rv = new String [n];
		for (i = 0; i < printersSBCS.length; i++) {
			for (j = 0; j < printersSBCS[i].length; j++) {
				rv[pos++] = printersSBCS[i][j];
			}
		}
		for (i = 0; i < printersDBCS.length; i++) {
			for (j = 0; j < printersDBCS[i].length; j++) {
				rv[pos++] = printersDBCS[i][j];
			}
		}
		return rv;
	}

	/**
	 * Null for 5250 sessions, which have no PDT list.
	 */
	public DataChoice getPdtFileChoices() {
		return pdtFileChoices;
	}

	public DataChoicePrintTo getPrintTo() {
		return printTo;
	}

}
