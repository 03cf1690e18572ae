/*
 * Provides an AWT panel that fronts a host print session. It builds a status view of the host,
 * workstation and print destination as icons and words, and forwards its session and printer
 * properties to a HostPrintSession. It turns that session's OIA and print job events into pipe
 * colors, status texts and intervention dialogs. The session must exist before screenInit runs,
 * because building the panels reads the host name from it. Printer setup, page setup, language,
 * test page and eject requests are queued through addOperation and run one at a time on a
 * background thread, so modal dialogs do not block the caller. The options dialogs share one
 * OK/Cancel/Defaults/Help row, and actionPerformed tells which dialog is open from which of
 * dpHPrint, hPrintPanel and dpLanguage is non-null.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.HOD.HODSSLCESourceIntf;
import com.ibm.eNetwork.HOD.HODSSLCommEventIntf;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.CenterLayout;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.awt.LabelPanel;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.HOD.help.HelpSource;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.event.CommListener;
import com.ibm.eNetwork.beans.HOD.event.OIAEvent;
import com.ibm.eNetwork.beans.HOD.event.OIAListener;
import com.ibm.eNetwork.beans.HOD.event.PrintJobEvent;
import com.ibm.eNetwork.beans.HOD.event.PrintJobListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.Properties;
import java.util.Vector;

/**
 * A client utility you use to emulate host printing.
 *
 */

public class HostPrintTerminal extends HODPanelBean
      implements ActionListener, OIAListener,
          HelpSource, Runnable, java.awt.event.WindowListener, PrintJobListener,
          SessionInterface
{

   /**
    * The name of the PA1 key visibility property.
    */
   public static final String PA1_VISIBLE = "pa1KeyVisible";

   /**
    * The name of the PA2 key visibility property.
    */
   public static final String PA2_VISIBLE = "pa2KeyVisible";

   /**
    * The name of the graphics visibility property, which controls the state
    * of the graphics panel.
    */
   public static final String GRAPHICS_VISIBLE = "graphicsVisible";

   // Print job constants
   protected static final int STATE_PRINTER_READY = 0x00800000;

   /**
    * Each printer state constant is a single distinct bit, from 0x00800000 up to 0x20000000, so
    * several of them can be combined or tested in one int.
    */
   protected static final int STATE_PRINTER_BUSY = 0x01000000;

   protected static final int STATE_PRINTER_INUSE = 0x02000000;

   protected static final int STATE_PRINTER_ERROR = 0x04000000;

   protected static final int STATE_PRINTER_PAPEROUT = 0x08000000;

   protected static final int STATE_PRINTER_TIMEDOUT = 0x10000000;

   protected static final int STATE_PRINTER_CANCELING = 0x20000000;

   /**
    * Union of the seven printer state bits above: 0x00800000 | 0x01000000 | 0x02000000 |
    * 0x04000000 | 0x08000000 | 0x10000000 | 0x20000000 = 0x3f800000. Masking a state word with it
    * keeps only the printer bits.
    */
   protected static final int STATE_PRINTER = 0x3f800000;

	/**
	 * Read from the properties during field initialization, which Java runs after the superclass
	 * constructor returns. displayGraphics keeps this field and the GRAPHICS_VISIBLE property in
	 * step afterwards. The panel builders use it to choose the 5-row or 4-row status grid and
	 * whether the destination text drops its label.
	 */
	private boolean graphicsAreVisible = getBooleanProperty(GRAPHICS_VISIBLE);

	private final boolean displayHelpButton = true;

	/**
	 * Set at the end of screenInit. setGraphicsVisible rebuilds the panels only once this is true,
	 * because before that the panels that displayGraphics rearranges do not exist yet.
	 */
	private boolean screenInitWasRun = false;

	/**
	 * Updated by PrintJobEvent: true after an error, busy or canceling event, false after any
	 * other event. isPrintJobInProgress returns it.
	 */
	private boolean printJobInProgress = false;

	/**
	 * The name of the OIA visibility property.
	 */
	public static final String OIA_VISIBLE = "OIAVisible";

	/**
	 * The name of the codePage property.
	 */
	public static final String CODE_PAGE = "codePage";

	/**
	 * The name of the sessionType property.
	 */
	public static final String SESSION_TYPE = "sessionType";

	/**
	 * Help context ids returned by getHelpContext. actionPerformed stores one of them in
	 * helpContext for the pressed button before firing a HelpEvent.
	 */
	private static final short HID_SESSGUI_HELP = 0;

	private static final short HID_COMCHK_HELP = 1;

	private static final short HID_PROGCHK_HELP = 2;

	private static final short HID_PAGEPROP_HELP = 3;

	private static final short HID_PRINTER_HELP = 4;

	private static final short HID_LANGUAGE_HELP = 5;

	/* These are the arbitrary states for displaying host session status */
	private static final short STATE_NONE = 0;

	private static final short STATE_CONNECTED = 1;

	private static final short STATE_COMM = 2;

	private static final short STATE_PROG = 3;

	private static final short STATE_DISCONNECTED = 4;

	/**
	 * Operator information area display. It is null until createOverallSouthPanel builds it, and
	 * OIAEvent drops every event while it is null.
	 */
	private ScreenOIA hprintOIA;

	/**
	 * Declared as Component but created as an HButton everywhere it is assigned, which is why the
	 * code casts it. displayGraphics replaces the instance each time graphics are shown again.
	 */
	private Component hostIconWords;

	private HButton sessIconWords;

	private HButton printJobWords;

	private HButton devStatusWords;

	private HLabel hostSessStatusBox;

	private HLabel printJobStatusBox;

	private HLabel prtFileConnStatusBox;

	/**
	 * Destination text button. refreshPrinterGUI, updateFileWordsPanel and displayGraphics rebuild
	 * it as a new instance rather than relabel it, so any outside reference to an old instance
	 * goes stale.
	 */
	private Component prtFileWords;

	private HPanel iconGridPanel;

	private Image filePrintImage;

	private HPanel statusWordsGridPanel;

	private HPanel hostIconWordsPanel;

	private HPanel hostSessWordsPanel;

	private HPanel hostSessWordsCenteringPanel;

	private HPanel printJobWordsPanel;

	private HPanel printJobWordsCenteringPanel;

	private HPanel prtFileConnWordsPanel;

	private HPanel prtFileConnWordsCenteringPanel;

	private HPanel prtFileWordsPanel;

	private HPanel overallSouthPanel;

	private Frame parentFrame;

	/**
	 * DataPanel auto-update state saved by preparePanel before it turns auto-update off, and
	 * restored by disposePanel.
	 */
	private boolean isAutoUpdate;

	/* dialog for options */
	private HDialog optionsDialog;

	/**
	 * The t... dialog methods clear one of dpHPrint and hPrintPanel before showing a dialog, and
	 * disposePanel clears both. actionPerformed uses which one is non-null to tell the printer
	 * setup, page setup and language dialogs apart.
	 */
	private DataPanelHPrint dpHPrint;

	private DataPanelHPrintOptions dpHPrintOptions;

	private DataPanelLanguage dpLanguage;

	private HPrintPanel hPrintPanel;

	/* user pushbuttons */
	private HPanel buttonHolderPanel2;

	/**
	 * OK, Cancel, Defaults and Help live in buttonHolderPanel2, which every options dialog adds as
	 * its South component. An AWT component has only one parent at a time, so only one options
	 * dialog can hold this row at once.
	 */
	private HButton okButton;

	private HButton cancelButton;

	private HButton defaultButton;

	private HButton propHelpButton;

	/* Temporary property storage */
	private Properties advancedProperties;

	private Properties advancedDefaultProperties;

	private boolean hasBeenSetWithDefaults; /* Has properties been set with
											  defaults? */

	/* Combobox-related datastructures */
	private Vector charsPerInchChoices;

	private Vector linesPerInchChoices;

	/**
	 * Property names that setPrinterProperties copies from an options panel to the session and
	 * this bean for non-5250 sessions. The int/boolean/string split only groups the names; every
	 * value is passed on as a string.
	 */
	private String[] intOptionsPropNames = {
	"charsPerInch", "linesPerInch", "maxLinesPerPage", "maxCharsPerLine",
	"drawFieldAttr", "printerFontCodePage", "intervTime", "concatTime",
	"termTime", "pdfPaperSize", "pdfPaperOrientation" };

	private String[] booleanOptionsPropNames = {
	"useWindowsPrinter", "useWindowsDefaultPrinter", "usePDT",
	"printDestination", "separateFiles", "suppressNullLines",
	"printNullsAsSpaces", "suppressAutoNewlineCR", "suppressAutoNewlineNL",
	"ignoreFFFirstPos", "FFTakesPrintPos", "formFeedPosition", "bestFit",
	"ignoreAttr", "SCSSense", "inheritParms", "tractor", "useAdobePDF",
	"viewJobInBrowser", "RTLFile", "NumericSwap", "SymmetricSwap" };

	private String[] stringOptionsPropNames =
	  { "windowsPrinterName", "PDTFile", "printerName", "printFileName",
	"faceName", "pdfFont" };

	/**
	 * Smaller name subsets used instead of the three lists above when is5250 is set.
	 */
	private String[] int5250OptionsPropNames = { "intervTime" };

	private String[] boolean5250OptionsPropNames = {
	"useWindowsPrinter", "useWindowsDefaultPrinter",
	"printDestination", "separateFiles" };

	private String[] string5250OptionsPropNames =
	 { "windowsPrinterName", "printerName", "printFileName" };

	/* Icon that indicates the host */
	private HPrintCanvas hostImageCanvas;

	/* Icon that appears between host and workstation icons if pipe exists */
	private HPrintCanvas hostSessPipeCanvas;

	/* Icon that indicates the workstation */
	private HPrintCanvas wkStationImageCanvas;

	/* Icon that appears between workstation and printer icons if pipe exists */
	private HPrintCanvas prtFilePipeCanvas;

	/* Icon that indicates either printer or file, depending on print dest */
	private HPrintCanvas prtFileImageCanvas;

	/* pushbuttons */
	private HButton sessHelpButton;

	private HButton pa1Button;

	private HButton pa2Button;

	private HButton cancelJobButton;

	private HButton helpButton;

	private HButton msgPopUpCancelJobButton;

	private HButton msgPopUpRetryButton;

	private HButton msgPopUpContinueButton;

	/* Displayed host session status */
	private int sessWordsDisplayState = STATE_NONE;

	/* Session type flags */
	private boolean isHPT;

	/**
	 * Both flags are set in screenInit from the sessionType property. is5250 needs sessionType
	 * "6"; isHPT also needs hostPrintTransform "true", so isHPT implies is5250.
	 */
	private boolean is5250;

	/**
	 * Last state drawn by displayHostSessPipe, STATE_CONNECTED or STATE_DISCONNECTED once the
	 * icons exist. It lets repeated events with the same state skip the recoloring.
	 */
	private int sessPipeDisplayState = STATE_NONE; /* Default state */

	/**
	 * Last state passed to displayPrtFilePipe. refreshPrinterGUI and updateGridPanel pass it again
	 * to color a newly built destination icon.
	 */
	private int prtFilePipeDisplayState = STATE_NONE; /* Default state */

	/* the eNetwork Environment for language support, images, etc. */
	private Environment env = Environment.createEnvironment();

	/**
	 * Most recent intervention or test page error dialog; each new error replaces it with a fresh
	 * dialog.
	 */
	private HODDialog msgPopUp;

	private HODDialog testpageMsgPopUp;

	/**
	 * File name shown for file destinations. It is seeded from printFileName, replaced by the name
	 * reported in print job events, and reset only when printFileName itself changes (see
	 * getPrtFileNameString).
	 */
	private String currentFileName;

	/*
	 * Last print file name read from the properties, used to detect changes
	 * of the printFileName property. Initialized when the status words panel
	 * is created.
	 */
	private String savedFileName;

	/* the name of this class */
	private String className = getClass().getName();

	/* Help Support */
	private HelpListener helpListener = null;

	/**
	 * Shared mouse listener attached by makeMouseListener. undoMouseListener removes it by
	 * identity, so the same instance must be used for both.
	 */
	private EventAdapter eventAdapter;

	/**
	 * Starts at the session GUI help context; actionPerformed changes it just before fireHelpEvent
	 * reads it through getHelpContext.
	 */
	private int helpContext = HID_SESSGUI_HELP;

	/**
	 * Message loader used to build the log text when a SendKeys call fails.
	 */
	NCoDMsgLoader MSG;

	/**
	 * Created by wireTerminal or init. Most accessors in this class dereference it, so it must be
	 * set before screenInit and before any listener is registered.
	 */
	HostPrintSession session;

	private static final String TRACE_NAME = "PrtTerminal";

	/**
	 * Static counter appended to each operation thread's name, so threads of different terminals
	 * get distinct names.
	 */
	private static int myThreadID = 0;

	/**
	 * Single pending request written by addOperation and taken by run, both under this object's
	 * monitor. null means nothing is pending.
	 */
	private String operation;

	/**
	 * Started in screenInit and ended by dispose through terminate, interrupt and join.
	 */
	private Thread myThread; // thread for printer operations

	/**
	 * Set by dispose to end the run loop; run checks it once per pass.
	 */
	private boolean terminate;

	/**
	 * Last destination text built. tPrintTestPage and PrintJobEvent compare a freshly built string
	 * with it to decide whether the destination display is stale.
	 */
	private String prtFileName; // display string of print destination

	/**
	 * Set in screenInit from the environment. When true, the host button label and updateHostName
	 * use six spaces instead of the host name.
	 */
	private boolean hideDestAddress = false;
	public static final String HostPrintTerminalProperties[]=SessionProperties.HostPrintTerminalProperties;


	/**
	 * Loaded on first use by getHODSSLIntf through reflection; stays null if the class cannot be
	 * loaded.
	 */
	private com.ibm.eNetwork.security.intf.HODSSLIntf hodSSLIntf = null;
	/**
	 * This creates a HostPrintTerminal object with the specified initial
	 * properties.
	 * <P>
	 * No validation is performed on the <I>properties</I> at this time;
	 * properties that are in error when used are handled as described in the
	 * individual property documentation.
	 *
	 * @param properties
	 *            Initial property values.
	 * @exception PropertyVetoException
	 *                A vetoable change listener (presumably the <I>Session</I>)
	 *                has rejected a property change.
	 */
	public HostPrintTerminal(Properties properties) throws PropertyVetoException
	{
		// screenInit below reads getHost() from session, so session must already be set when the
		// superclass constructor returns.
		super(properties);
		screenInit(false);
		// Connecting after screenInit means the panels and the OIA exist before the session's
		// first OIA and print job events arrive.
		if (isAutoConnect()) startCommunication();
	}

	/**
	 * This creates a HostPrintTerminal object with the default properties.
	 */
	public HostPrintTerminal()
	{
		// Deferred mode leaves the Help button out of the header row, and this constructor does
		// not start communication.
		screenInit(true);
	}

	/**
	 * This cleans up the background thread when present.
	 */
	public void dispose() {
	  // The session is disposed first, then the operation thread is ended. terminate is set before
	  // the interrupt, so the wait that the interrupt breaks leads to a loop check that exits.
	  session.dispose();
	  terminate = true;
	  // Interrupts a wait in run; the exception is caught there and the loop then sees terminate.
	  myThread.interrupt();
	  try {
     myThread.join(200); // Give 1/5 second for thread to finish up
	  }
	  catch (java.lang.InterruptedException ie) {
	  }
	  // If the thread is still alive after the 200 ms join, it is stopped and the field cleared.
	  if (myThread.isAlive())
	    myThread.stop(); // myThread is currently blocked somewhere,
	                     // so no choice but to stop it.
	  myThread = null;

   /* Undo mouse listeners for the icongridpanel, the statuswordsgridpanel
    * and the overall south panel
    */
   undoMouseListener(iconGridPanel);
   undoMouseListener(statusWordsGridPanel);
   undoMouseListener(overallSouthPanel);

	}

	/**
	 * This gets the preferred size of HostPrintTerminal. The preferred size is
	 * a width of 420 and height of 400.
	 *
	 * @return The preferred size.
	 */
	public Dimension getPreferredSize()
	{
		// Fixed size, independent of the contents and properties.
		return new Dimension(new Dimension(420, 400));
	}

	/**
	 * Initialize screen
	 */
	void screenInit(boolean deferred)
	{

	   // On the Mac the printer panels are built first. preparePanel then applies Mac printer
	   // defaults through setPrinterProperties, which calls the session, so session must exist
	   // here too.
	   if (com.ibm.eNetwork.HOD.common.BaseEnvironment.isMac())
	   {
	      preparePanel();
	   }

	  String propertyValue;
      // Compared case-insensitively with "true"; null or any other value leaves the host name
      // visible.
      propertyValue = env.getHideDestAddress();
      if (propertyValue!=null && propertyValue.equalsIgnoreCase("true"))
      {
          hideDestAddress = true;
      }

      operation = null;
	    terminate = false;
	    // One operation thread per screenInit call; addOperation hands it requests through the
	    // operation field.
	    myThread = new Thread(this);
	    try {
          // A failure to set the name is ignored and the thread still starts.
          myThread.setName("HostPrintTerminal - " + myThreadID++);
	    }
	    catch (Exception e)
	    {
	    }
	    myThread.start();

	    // Example: sessionType "6" with hostPrintTransform "true" gives isHPT and is5250;
	    // sessionType "6" alone gives only is5250; any other session type gives neither.
	    isHPT = getProperty(SESSION_TYPE).equals("6") && getProperty("hostPrintTransform").equals("true");
	    is5250 = getProperty(SESSION_TYPE).equals("6");


		/* Create user pushbuttons */
		okButton = new HButton(env.nls("KEY_OK"));
		// These four buttons are created once here and reused by every options dialog through
		// buttonHolderPanel2; actionPerformed identifies them by reference.
		okButton.addActionListener(this);
		cancelButton = new HButton(env.nls("KEY_CANCEL"));
		cancelButton.addActionListener(this);
		defaultButton = new HButton(env.nls("KEY_DEFAULTS_CAP"));
		defaultButton.addActionListener(this);
		propHelpButton = new HButton(env.nls("KEY_HELP"));
		propHelpButton.addActionListener(this);
		buttonHolderPanel2 = new HPanel();
		buttonHolderPanel2.add(okButton);
		buttonHolderPanel2.add(cancelButton);
		buttonHolderPanel2.add(defaultButton);
		if (com.ibm.eNetwork.HOD.common.PkgCapability.hasSupport(105))
		{
			buttonHolderPanel2.add(propHelpButton);
		}

		// Registers the environment as the single help listener; a later addHelpListener call
		// replaces it.
		addHelpListener(env);

		// Must exist before the create... panel calls below, which attach it through
		// makeMouseListener.
		eventAdapter = new EventAdapter(this);

		MSG = new NCoDMsgLoader("hod");

		// Keeps OIAEvent a no-op until createOverallSouthPanel assigns the real OIA.
		hprintOIA = null;

		setLayout(new BorderLayout(0, 0));

		/* Set background color to white */
		setBackground(Color.white);

		/* create the icons panel */
		createIconsGridPanel();
		// The icon column is always built but placed West only when graphics are visible, so
		// displayGraphics can add it later without rebuilding it.
		if (graphicsAreVisible == true)
		{
			add("West", iconGridPanel);
		}

		/* create status words panel */
		createStatusWordsGridPanel();
		add("Center", statusWordsGridPanel);

		/* create remaining components */
		createOverallSouthPanel(deferred);
		add("South", overallSouthPanel);

		validate();
		doLayout();
		repaint();
		// Set only after every panel exists; setGraphicsVisible checks it before calling
		// displayGraphics.
		screenInitWasRun = true;

		/* Set a minimum size on the Mac platform. */
		if (com.ibm.eNetwork.HOD.common.BaseEnvironment.isMac())
		{
			setMinimumSize(new Dimension(25, 25));
		}
	}

    /**
     * Given an HPanel, adds a mouse listener to that panel and its components
     * @param panel the panel to add the listener to
     */
    private void makeMouseListener(HPanel panel) {
      // Only the panel and its direct children get the listener; components nested deeper inside
      // those children do not.
      Component[] comps = panel.getComponents();
      panel.addMouseListener(eventAdapter);
      for (int i=0; i<panel.getComponentCount(); i++) {
        comps[i].addMouseListener(eventAdapter);
      }
    }

    /**
     * Given an HPanel, removes a mouse listener from that panel and its components
     * @param panel the panel from which to remove the listeners
     */
    private void undoMouseListener(HPanel panel) {
      // Must receive the same panel instance that makeMouseListener was given. displayGraphics
      // calls it on the old status grid before building the new one.
      Component[] comps = panel.getComponents();
      panel.removeMouseListener(eventAdapter);
      for (int i=0; i<panel.getComponentCount(); i++) {
        comps[i].removeMouseListener(eventAdapter);
      }
    }

	/**
	 * Returns the proper image as determined by the type of
	 * printer/file/program destination, depending on the printer properties.
	 */
	private Image getFilePrintImage()
	{
		// Tests in order: Windows with useWindowsPrinter, then printDestination, then a Mac
		// printFileName containing "lpr". The first true test picks printer.gif; none picks
		// file.gif. Example: on Linux with printDestination "false" and printFileName "out.prn"
		// the result is file.gif; on the Mac with printFileName "lpr -Pq" it is printer.gif.
		// Boolean.valueOf treats a missing value as false.
		Image img = env.getImage( com.ibm.eNetwork.HOD.common.BaseEnvironment.isWindows()
				&& Boolean.valueOf((String) properties.get("useWindowsPrinter")).booleanValue() ? "printer.gif"
				: Boolean.valueOf((String) properties.get("printDestination")).booleanValue() ? "printer.gif"
						: com.ibm.eNetwork.HOD.common.BaseEnvironment.isMac() && ((String) properties.get("printFileName")).indexOf("lpr") != -1 ? "printer.gif" : "file.gif");
		return img;
	}

	/**
	 * Creates the panel displaying the host, workstation and destination
	 * icons and the pipes between them.
	 */
	private void createIconsGridPanel()
	{
        /* Create host, workst images and file/printer image, which varies */
		Image img = env.getImage("host.gif");
		Image img2 = env.getImage("workstation.gif");
		filePrintImage = getFilePrintImage();

		iconGridPanel = new HPanel();
		iconGridPanel.setBackground(HSystemColor.window);
		// Five rows, top to bottom: host, host pipe, workstation, destination pipe, destination.
		iconGridPanel.setLayout(new GridLayout(5, 1));

		hostImageCanvas = new HPrintCanvas(img, new Dimension(
				50, 50),
				0);
		// The tooltip is set from getHost() here whether or not hideDestAddress is set;
		// updateHostName rewrites it on each host session status change.
		hostImageCanvas.setToolTipText(getHost());

		iconGridPanel.add(hostImageCanvas);

		hostSessPipeCanvas = new HPrintCanvas();
		iconGridPanel.add(hostSessPipeCanvas);

		wkStationImageCanvas = new HPrintCanvas(img2, new Dimension(32,
				32), 1);
		iconGridPanel.add(wkStationImageCanvas);

		prtFilePipeCanvas = new HPrintCanvas();
		iconGridPanel.add(prtFilePipeCanvas);

		prtFileImageCanvas = new HPrintCanvas(filePrintImage,
				new Dimension(32, 32),
				2);
		iconGridPanel.add(prtFileImageCanvas);

		// Starts with the host pipe drawn disconnected and the destination pipe connected; OIA and
		// print job events change them later. sessPipeDisplayState is still STATE_NONE here, so
		// this first call does draw.
		displayHostSessPipe(STATE_DISCONNECTED);
		displayPrtFilePipe(STATE_CONNECTED);

		makeMouseListener(iconGridPanel);
	}

	/**
	 * Creates a panel for displaying the session status words. This includes
	 * the 3 status panels at the right (host/session/station status).
	 */
	private void createStatusWordsGridPanel()
	{
		/* create overall host/printer status words panel */
		if (graphicsAreVisible == true)
			statusWordsGridPanel = new HPanel(new GridLayout(5, 1));
		else
			statusWordsGridPanel = new HPanel(new GridLayout(4, 1));
		// The row count chosen above must match the rows added below: five with the host name row,
		// four without it.
		statusWordsGridPanel.setBackground(HSystemColor.window);

		/* create host name box */
		hostIconWordsPanel = new HPanel(new CenterLayout(1));
		hostIconWordsPanel.setBackground(HSystemColor.window);
		// Six spaces replace the host name when hideDestAddress is set.
		if (hideDestAddress == false)
		{
			hostIconWords = new HButton(getHost());
		}
		else
		{
			hostIconWords = new HButton("      ");
		}
		((HButton) hostIconWords).setBorderPainted(false);
		((HButton) hostIconWords).setBackground(HSystemColor.window);
		hostIconWordsPanel.add(hostIconWords);
		// The host name row is always built but added only when graphics are visible, so
		// displayGraphics can insert it later.
		if (graphicsAreVisible == true)
			statusWordsGridPanel.add(hostIconWordsPanel);

		/* create host session box */
		hostSessWordsPanel = new HPanel(new FlowLayout(
				FlowLayout.LEFT, 1, 1));
		hostSessWordsPanel.setBackground(HSystemColor.window);
		sessIconWords = new HButton(env.nls("KEY_SESSION_COLON"));
		sessIconWords.setBorderPainted(false);
		sessIconWords.setBackground(HSystemColor.window);
		/* Accessibility - added accessible name */
		sessIconWords.setAccessName(env.nls("KEY_SESSION_COLON")
				+ env.nls("KEY_PRINT_DISCONNECTED"));

		hostSessWordsPanel.add(sessIconWords);

		// Help button shown beside the session status only for communication and program checks;
		// displayHostSessStatus adds or removes it on each status change.
		sessHelpButton = new HButton(env.nls("KEY_QUESTION_MARK"));
		sessHelpButton.addActionListener(this);
		sessHelpButton.setBackground(Color.cyan);

		hostSessStatusBox = new HLabel(
				env.nls("KEY_PRINT_DISCONNECTED"), true);
		// Matches the red disconnected text set above, so the state checks in updateFromOIA start
		// from disconnected.
		sessWordsDisplayState = STATE_DISCONNECTED;
		hostSessStatusBox.setBackground(Color.red);

		hostSessStatusBox.setAlignment(0);
		hostSessWordsPanel.add(hostSessStatusBox);

		hostSessWordsCenteringPanel = new HPanel(new CenterLayout(1));
		hostSessWordsCenteringPanel.setBackground(HSystemColor.window);
		hostSessWordsCenteringPanel.add(hostSessWordsPanel);
		statusWordsGridPanel.add(hostSessWordsCenteringPanel);

		/* create print job box */
		printJobWordsPanel = new HPanel(new FlowLayout(
				FlowLayout.LEFT, 0, 0));
		printJobWordsPanel.setBackground(HSystemColor.window);
		printJobWords = new HButton(env.nls("KEY_PRINT_JOB_COLON"));
		printJobWords.setBorderPainted(false);
		printJobWords.setBackground(HSystemColor.window);
		/* Accessibility - added accessible name */
		printJobWords.setAccessName(env.nls("KEY_PRINT_JOB_COLON")
				+ env.nls("KEY_PRINT_NONE"));

		printJobWordsPanel.add(printJobWords);

		/* initial state is none */
		printJobStatusBox = new HLabel(env.nls("KEY_PRINT_NONE"), true);
		printJobStatusBox.setBackground(Color.white);

		printJobStatusBox.setAlignment(0);
		printJobWordsPanel.add(printJobStatusBox);

		printJobWordsCenteringPanel = new HPanel(new CenterLayout(1));
		printJobWordsCenteringPanel.setBackground(HSystemColor.window);
		printJobWordsCenteringPanel.add(printJobWordsPanel);
		statusWordsGridPanel.add(printJobWordsCenteringPanel);

		/* create prt conn status box */
		prtFileConnWordsPanel = new HPanel(new FlowLayout(
				FlowLayout.LEFT, 1, 1));
		prtFileConnWordsPanel.setBackground(HSystemColor.window);
		devStatusWords = new HButton(env.nls("KEY_PRINT_DEVSTAT_COLON"));
		devStatusWords.setBorderPainted(false);
		devStatusWords.setBackground(HSystemColor.window);
		/* Accessibility - added accessible name */
		devStatusWords.setAccessName(env.nls("KEY_PRINT_DEVSTAT_COLON")
				+ env.nls("KEY_PRINT_READY"));

		prtFileConnWordsPanel.add(devStatusWords);

		prtFileConnStatusBox = new HLabel(env
				.nls("KEY_PRINT_READY"), true);
		prtFileConnStatusBox.setBackground(Color.green);

		prtFileConnStatusBox.setAlignment(0);
		prtFileConnWordsPanel.add(prtFileConnStatusBox);

		prtFileConnWordsCenteringPanel = new HPanel(
				new CenterLayout(1));
		prtFileConnWordsCenteringPanel.setBackground(HSystemColor.window);
		prtFileConnWordsCenteringPanel.add(prtFileConnWordsPanel);
		statusWordsGridPanel.add(prtFileConnWordsCenteringPanel);

		/* create print dest panel */
		prtFileWordsPanel = new HPanel(new CenterLayout(1));
		prtFileWordsPanel.setBackground(HSystemColor.window);
		// currentFileName is seeded only for file destinations; for printer destinations it stays
		// null.
		if (properties.get("printDestination").equals("true") == false)
			currentFileName = (String) properties.get("printFileName");
		// savedFileName starts equal to currentFileName, so getPrtFileNameString notices a later
		// change of printFileName as a difference from this value.
		savedFileName = currentFileName;

		// With graphics visible hideLabel is true, so the text is a space followed by the name,
		// with no nls label in front.
		prtFileWords = new HButton(getPrtFileNameString(
				graphicsAreVisible));
		((HButton)prtFileWords).setBorderPainted(false);
		((HButton)prtFileWords).setBackground(HSystemColor.window);
		prtFileWordsPanel.add(prtFileWords);
		statusWordsGridPanel.add(prtFileWordsPanel);

		// Attached last, so every row added above gets the focus adapter.
		makeMouseListener(statusWordsGridPanel);

	}

	/**
	 * Creates the panel that appears at the bottom of the dialog, including
	 * the OIA and buttons.
	 */
	private void createOverallSouthPanel(boolean deferred)
	{
		overallSouthPanel = new HPanel(new BorderLayout());
		overallSouthPanel.setBackground(HSystemColor.window);
		pa1Button = new HButton(env.nls("KEY_PA1"));
		pa1Button.addActionListener(this);
		pa1Button.setBackground(Color.cyan);

		pa2Button = new HButton(env.nls("KEY_PA2"));
		pa2Button.addActionListener(this);
		pa2Button.setBackground(Color.cyan);
		cancelJobButton = new HButton(env.nls("KEY_CANCEL_JOB"));
		cancelJobButton.addActionListener(this);
		cancelJobButton.setBackground(Color.cyan);
		helpButton = new HButton(env.nls("KEY_HELP"));
		helpButton.addActionListener(this);
		helpButton.setBackground(Color.cyan);
		LabelPanel headerPanel = new LabelPanel();
		headerPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5,
				5));
		// Each PA button is added only when its package capability is present, with its initial
		// visibility from the pa1KeyVisible or pa2KeyVisible property; setPa1KeyVisible and
		// setPa2KeyVisible change it later.
		if (com.ibm.eNetwork.HOD.common.PkgCapability.hasSupport(113))
		{
			if (properties.get(PA1_VISIBLE).equals("true"))
			{
				pa1Button.setVisible(true);
			}
			else
			{
				pa1Button.setVisible(false);
			}
			headerPanel.add(pa1Button);
		}
		if (com.ibm.eNetwork.HOD.common.PkgCapability.hasSupport(114))
		{
			if (properties.get(PA2_VISIBLE).equals("true"))
			{
				pa2Button.setVisible(true);
			}
			else
			{
				pa2Button.setVisible(false);

			}
			headerPanel.add(pa2Button);
		}
		if (com.ibm.eNetwork.HOD.common.PkgCapability.hasSupport(112))
		{
			headerPanel.add(cancelJobButton);
		}
		// The no-argument constructor passes deferred true, which leaves the Help button out of
		// the header.
		if ((!deferred) && (com.ibm.eNetwork.HOD.common.PkgCapability.hasSupport(105)))
		{
			headerPanel.add(helpButton);
		}
		headerPanel.setBackground(HSystemColor.window);
		overallSouthPanel.add("North", headerPanel);

		/* create an OIA here */
		hprintOIA =
			new ScreenOIA(new java.awt.Font(
					"Courier", java.awt.Font.PLAIN, 12));
		// The OIA is created in every case, so OIAEvent has a target from here on; it is placed in
		// the panel only when OIAVisible is set.
		if (isOIAVisible() == true)
		{
			overallSouthPanel.add("South", hprintOIA);
		}

		// Attached after the header and OIA are added, so both are among the direct children that
		// get the adapter.
		makeMouseListener(overallSouthPanel);
	}

	/**
	 * Returns the HButton object for the Cancel Job button.
	 */
	public HButton getCancelJobBtn()
	{
		return cancelJobButton;
	}

   /**
    * Returns the HButton object for the Help button.
    */
   public HButton getHelpBtn()
   {
      return helpButton;
   }

   /**
    * Returns the HButton object for the first iconWords button
    * (hostIconWords if graphics are visible and sessIconWords if not.)
    */
   public HButton getFirstIconWordsBtn()
   {
      // The host button is the first row only when graphics are visible; otherwise the session
      // button leads.
      if (graphicsAreVisible) {
         return (HButton)hostIconWords;
      }
      else
         return sessIconWords;
   }

   /**
    * Returns a Vector of all of the icon words buttons, as hbuttons.
    * No nulls and no non-button components will be added.
    *
    * @return Vector containing the icon words buttons.
    */
   public Vector getIconWordsBtns()
   {
      // Order follows the status rows top to bottom. hostIconWords is included even when its row
      // is not in the grid, because its panel is built in both layouts.
      Vector iconWordsBtns = new Vector();

      addIconWordsBtnsToVector(iconWordsBtns, hostIconWords);
      addIconWordsBtnsToVector(iconWordsBtns, sessIconWords);
      addIconWordsBtnsToVector(iconWordsBtns, printJobWords);
      addIconWordsBtnsToVector(iconWordsBtns, devStatusWords);
      addIconWordsBtnsToVector(iconWordsBtns, prtFileWords);
      return iconWordsBtns;
   }

   /**
    * Helper method for getting all of the icon words buttons
    */
   private void addIconWordsBtnsToVector(Vector v, Component c)
   {
      /* We could have them not created, in which case they are null */
      if (v == null) return;
      if (c == null) return;
      /* They also could have not created with label, in which case they are not buttons */
      if (!(c instanceof HButton)) return;

      v.addElement(c);
   }

	private String getPrtFileNameString(boolean hideLabel)
	{
		// Builds the destination text and also stores it in prtFileName. Three cases: a Windows
		// printer, printerName when printDestination is "true", otherwise a file. hideLabel drops
		// the nls label but keeps the separating space, so with hideLabel true and printerName
		// "LPT1" the result is " LPT1"; with hideLabel false it is the label, a space and "LPT1".
		if ( com.ibm.eNetwork.HOD.common.BaseEnvironment.isWindows()
				&& Boolean.valueOf((String) properties
						.get("useWindowsPrinter")).booleanValue())
		{
			String windowsPrinterName = (String) properties.get("windowsPrinterName");
			// An empty or missing name, or useWindowsDefaultPrinter set, falls back to the default
			// printer name that DataPanelHPrint reports.
			if (windowsPrinterName == null
					|| windowsPrinterName.trim().equals("")
					|| Boolean.valueOf((String) properties
							.get("useWindowsDefaultPrinter"))
							.booleanValue())
			{
				DataPanelHPrint dph1 = new DataPanelHPrint(env);
				windowsPrinterName = dph1.getDefaultWindowsPrinterName();
			}
			prtFileName = (hideLabel ? "" : env
					.nls("KEY_PRINTER_COLON"))
					+ " "
					+ windowsPrinterName;
		}
		else if (properties.get("printDestination").equals("true"))
		{
			prtFileName = (hideLabel ? "" : env
					.nls("KEY_PRINTER_COLON"))
					+ " " + properties.get("printerName");
		}
		else
		{
			prtFileName = hideLabel ? "" : env
					.nls("KEY_FILE_COLON");
			String pfn = (String) properties.get("printFileName");
			// currentFileName follows printFileName only when the property differs from the last
			// value seen; otherwise a name reported by a print job event is kept.
			if (pfn != null && !pfn.equals(savedFileName))
			{
				savedFileName = pfn;
				currentFileName = pfn;
			}
			prtFileName = prtFileName + " " + currentFileName;
			// Example: hideLabel true and currentFileName "" give " ", which trims to empty, so
			// "default.prn" is shown without a label.
			if (prtFileName.trim().length() == 0)
				prtFileName = "default.prn";
		}
		return prtFileName;
	}

	private void updateHostName()
	{
		// The host is read from the live ECL session on each call, not from the bean property, and
		// is applied to both the tooltip and the host button.
		String hostName;

		if (hideDestAddress == false)
		{
 		   hostName = session.getECLSession().GetHost();
		}
		else
		{
           hostName = "      ";
		}

		if (hideDestAddress == false)
		{
			hostImageCanvas.setToolTipText(hostName);
			((com.ibm.eNetwork.HOD.common.gui.HButton)hostIconWords).setLabel(hostName);
		}
		else
		{
			hostImageCanvas.setToolTipText(hostName);
			((com.ibm.eNetwork.HOD.common.gui.HButton)hostIconWords).setLabel(hostName);
		}
	}

	/**
	 * Shows or hides the graphics panel next to the status panel.
	 *
	 * @param setNotShow
	 *            The state of the graphics panel display. Set to true if the panel
	 *            is to be displayed. Set to false if the panel is to be hidden.
	 * @exception PropertyVetoException
	 *                Thrown from a vetoable change listener.
	 * @see #isGraphicsVisible
	 */
	public void displayGraphics(boolean setNotShow) throws PropertyVetoException
	{
		// The status grid is rebuilt rather than changed in place, because the new grid needs a
		// different row count and, when showing, the host row must come first. The early returns
		// keep the panels from being added twice.
		if (setNotShow)
		{								  // Displaying graphics


			if (graphicsAreVisible)
			{
				return;				   // Already displaying graphics
			}

			/* Remove the old panels */
			remove(statusWordsGridPanel);
  		  // Listeners come off the old grid before it is dropped; the rebuilt grid gets them again
  		  // through makeMouseListener below.
  		  undoMouseListener(statusWordsGridPanel);
			statusWordsGridPanel.remove(prtFileWordsPanel);
			statusWordsGridPanel.remove(prtFileConnWordsCenteringPanel);
			statusWordsGridPanel.remove(printJobWordsCenteringPanel);
			statusWordsGridPanel.remove(hostSessWordsCenteringPanel);
			statusWordsGridPanel.remove(hostIconWordsPanel);

			/* Recreate them */
			statusWordsGridPanel = new HPanel(new GridLayout(5, 1));
			// A new host button is made so its label reflects the current getHost() value, or six
			// spaces when hideDestAddress is set.
			hostIconWordsPanel.remove(hostIconWords);
			if (hideDestAddress == false)
			{
				hostIconWords = new HButton(getHost());
			}
			else
			{
			   hostIconWords = new HButton("      ");
			}
			((HButton)hostIconWords).setBorderPainted(false);
			((HButton)hostIconWords).setBackground(HSystemColor.window);
			hostIconWordsPanel.add(hostIconWords);

			/* Add the panels back into the View */
			statusWordsGridPanel.add(hostIconWordsPanel);
			statusWordsGridPanel.add(hostSessWordsCenteringPanel);
			statusWordsGridPanel.add(printJobWordsCenteringPanel);
			statusWordsGridPanel.add(prtFileConnWordsCenteringPanel);
	       // The destination button is rebuilt from getPrintDestinationString, which adds no label
	       // prefix.
	       prtFileWordsPanel.remove(prtFileWords);
	       prtFileWords = new HButton(
					getPrintDestinationString());
	       ((HButton)prtFileWords).setBorderPainted(false);
	       ((HButton)prtFileWords).setBackground(HSystemColor.window);
	       prtFileWordsPanel.add(prtFileWords);
			statusWordsGridPanel.add(prtFileWordsPanel);

			makeMouseListener(statusWordsGridPanel);

			/* Add the graphics panels */
			add("West", iconGridPanel);
			add("Center", statusWordsGridPanel);
			graphicsAreVisible = true;
	        // Keeps the GRAPHICS_VISIBLE property in step with the field. A PropertyVetoException
	        // from it reaches the caller after the panels have already been changed.
	        setBooleanProperty(HostPrintTerminal.GRAPHICS_VISIBLE, graphicsAreVisible);
			// Focus goes to sessIconWords, a button present in both layouts.
			sessIconWords.requestFocus();
			validate();
			doLayout();
			repaint();


		}
		else
		{							   // Hiding graphics

			if (!graphicsAreVisible)
			{
				return;				   // Already hiding graphics
			}

			/* Remove the old panels */
		    remove(statusWordsGridPanel);
  		  undoMouseListener(statusWordsGridPanel);
			// Hiding also takes the icon column out; it stays in the field for a later show.
			remove(iconGridPanel);
			statusWordsGridPanel.remove(prtFileWordsPanel);
			statusWordsGridPanel.remove(prtFileConnWordsCenteringPanel);
			statusWordsGridPanel.remove(printJobWordsCenteringPanel);
			statusWordsGridPanel.remove(hostSessWordsCenteringPanel);
			statusWordsGridPanel.remove(hostIconWordsPanel);

			/* Recreate them */
			statusWordsGridPanel = new HPanel(new GridLayout(4, 1));
			statusWordsGridPanel.add(hostSessWordsCenteringPanel);
			statusWordsGridPanel.add(printJobWordsCenteringPanel);
			statusWordsGridPanel.add(prtFileConnWordsCenteringPanel);

	       prtFileWordsPanel.remove(prtFileWords);
	       prtFileWords = new HButton(
					getPrintDestinationString());
	       ((HButton)prtFileWords).setBorderPainted(false);
	       ((HButton)prtFileWords).setBackground(HSystemColor.window);
	       prtFileWordsPanel.add(prtFileWords);
			statusWordsGridPanel.add(prtFileWordsPanel);

			makeMouseListener(statusWordsGridPanel);

			/* Add the status panel back into the display */
			add("Center", statusWordsGridPanel);
			graphicsAreVisible = false;
	        properties.put(HostPrintTerminal.GRAPHICS_VISIBLE, "false");
    	    setBooleanProperty(HostPrintTerminal.GRAPHICS_VISIBLE, graphicsAreVisible);
			sessIconWords.requestFocus();
			validate();
			doLayout();
			repaint();

		}

	}

	/**
	 * Displays the host session pipe with the specified display state.
	 */
	private void displayHostSessPipe(int displayState)
	{
      // Any state other than STATE_CONNECTED, including STATE_COMM and STATE_PROG, draws the
      // disconnected look. The inner checks against sessPipeDisplayState skip recoloring when the
      // pipe already shows that state, so repeated OIA events only cost a validate.
      if (displayState == STATE_CONNECTED)
	      {
			if (sessPipeDisplayState != STATE_CONNECTED)
			{
				hostImageCanvas.setLineColor(Color.green);
				hostSessPipeCanvas.setLineColor(Color.green);
				hostSessPipeCanvas.setXOn(false);
				wkStationImageCanvas.setTopLineColor(Color.green);
				sessPipeDisplayState = STATE_CONNECTED;
			}
	      }
	      else
	      {
			if (sessPipeDisplayState != STATE_DISCONNECTED)
			{
				hostImageCanvas.setLineColor(Color.red);
				hostSessPipeCanvas.setLineColor(Color.red);
				hostSessPipeCanvas.setXOn(true);
				wkStationImageCanvas.setTopLineColor(Color.red);
				sessPipeDisplayState = STATE_DISCONNECTED;
			}
	      }
	 	validate();
	}

	/**
	 * Displays the print-file pipe with the specified display state.
	 */
	private void displayPrtFilePipe(int displayState)
	{
	   // No same-state check here: refreshPrinterGUI and updateGridPanel call this with the
	   // unchanged state to color a newly created destination canvas, so it must recolor on every
	   // call. Any state other than STATE_CONNECTED is stored as given and drawn red.
	   if (displayState == STATE_CONNECTED)
      {
			/* Color the lines green */
			wkStationImageCanvas.setBottomLineColor(Color.green);
			prtFilePipeCanvas.setLineColor(Color.green);
			prtFilePipeCanvas.setXOn(false);
			prtFileImageCanvas.setLineColor(Color.green);
      }
      else
      {
			/* Color the lines red */
			wkStationImageCanvas.setBottomLineColor(Color.red);
			prtFilePipeCanvas.setLineColor(Color.red);
			prtFilePipeCanvas.setXOn(true);
			prtFileImageCanvas.setLineColor(Color.red);
      }
      prtFilePipeDisplayState = displayState;
      validate();
	}

	/**
	 * Change the state of the host session and provide text information.
	 * currently just setting the backgroundColor to change display
	 * The hostSessWordsPanel toggles visibility to make the layout manager
	 * containers recalculate the layouts of the graphics components.
	 */
	private void displayHostSessStatus(String textInfo,
			java.awt.Color backgroundColor, boolean includeHelpBtn)
	{
		// Refreshes the host name first, so every session status change also picks up the current
		// host.
		updateHostName();

		hostSessWordsPanel.setVisible(false);
		// Both components are removed and re-added so that the help button, when includeHelpBtn is
		// true, sits before the status text, and is gone when it is false.
		hostSessWordsPanel.remove(hostSessStatusBox);
		hostSessWordsPanel.remove(sessHelpButton);

		/* Set the text to be displayed */
		hostSessStatusBox.setText(textInfo);
		/* Accessibility - set accessible name */
		sessIconWords.setAccessName(env.nls("KEY_SESSION_COLON")
				 + textInfo);

		/* Change the background color */
		hostSessStatusBox.setBackground(backgroundColor);

		if (includeHelpBtn)
		{
			hostSessWordsPanel.add(sessHelpButton);
		}
		hostSessWordsPanel.add(hostSessStatusBox);

		hostSessWordsPanel.setVisible(true);
		doLayout();
		validate();
		repaint();

	}

	/**
	 * Change the state of the print job display and provide text information
	 * currently just setting the backgroundColor to change display
	 * The printJobWordsPanel toggles visibility to make the layout manager
	 * containers recalculate the layouts of the graphics components.
	 */
	private void displayPrintJobStatus(String textInfo,
			java.awt.Color backgroundColor)
	{
		// Called from PrintJobEvent; unlike displayHostSessStatus it leaves the host name alone
		// and does no repaint.
		printJobWordsPanel.setVisible(false);
		printJobWordsPanel.remove(printJobStatusBox);

        /* set the text to be displayed */
        printJobStatusBox.setText(textInfo);

        /* Set the accessible name */
        printJobWords.setAccessName(env.nls("KEY_PRINT_JOB_COLON") + textInfo);

        /* change the background color */
        printJobStatusBox.setBackground(backgroundColor);
        printJobWordsPanel.add(printJobStatusBox);

		printJobWordsPanel.setVisible(true);
		doLayout();
		validate();

	}

	/**
	 * Change the state of the print file display and provide text information
	 * currently just setting the backgroundColor to change display
	 * The prtFileConnWordsPanel toggles visibility to make the layout manager
	 * containers recalculate the layouts of the graphics components.
	 */
	private void displayPrtFileStatus(String textInfo,
			java.awt.Color backgroundColor)
	{
		// Device status row, updated in the same remove, change, re-add order as the other two
		// status rows.
		prtFileConnWordsPanel.setVisible(false);
		prtFileConnWordsPanel.remove(prtFileConnStatusBox);

		/* set the text to be displayed */
		prtFileConnStatusBox.setText(textInfo);

          /* Set the accessible name */
          devStatusWords.setAccessName(env.nls("KEY_PRINT_DEVSTAT_COLON") + textInfo);

	    /* change the background color */
	    prtFileConnStatusBox.setBackground(backgroundColor);

		prtFileConnWordsPanel.add(prtFileConnStatusBox);

		prtFileConnWordsPanel.setVisible(true);
		doLayout();
		validate();

	}

	/**
	 * Updates the host session pipe and status display from an OIA state
	 * change.
	 */
	private synchronized void updateFromOIA(long state, long mask, String sessionName)
	{
		// Bits 0x0020 through 0x4000 of an OIA word, the area the service and program check codes
		// below are read from. The method shares this object's monitor with addOperation and run;
		// run releases it before executing an operation.
		final long OIA_SVC_PROG_MASK = 0x7FE0L;

		// Program check bit, tested in the changed mask to tell a cleared communication check from
		// a cleared program check.
		long PROG_CHECK = 0x0100L;

		/* the changed mask touches the service/program check bits */
		if ((mask & ~OIA_SVC_PROG_MASK) != mask)
		{

			// The test above is true when mask has any bit inside OIA_SVC_PROG_MASK. Example: mask
			// 0x0080 becomes 0 after & ~0x7FE0, which differs from mask, so this branch runs; mask
			// 0x0004 is unchanged by the same operation and goes to the else branch. Only the low
			// 32 bits of state are switched on.
			switch (new Long(state).intValue()
					   & (int) OIA_SVC_PROG_MASK)
			{
			case 0x80:		  // COM_CHECK
		    if (traceLevel >= 2)
		            traceMessage(className + "." + "updateFromOIA " + "ECLOIA.COMM " + sessionName);
				displayHostSessPipe(STATE_DISCONNECTED);
				displayHostSessStatus(env.nls("KEY_COMM_CHK") + " " + sessionName, Color.red, true);
				sessWordsDisplayState = STATE_COMM;
				break;

			case 0x0100:	 // PROG_CHECK
		    if (traceLevel >= 2)
		           traceMessage(className + "." + "updateFromOIA " + "ECLOIA.PROG " + sessionName);
				displayHostSessPipe(STATE_DISCONNECTED);
				displayHostSessStatus(env.nls("KEY_PROG_CHK") + " " + sessionName, Color.red, true);
				sessWordsDisplayState = STATE_PROG;
				break;

			default:		 // COM_CHECK or PROG_CHECK has been cleared
		    // Reached when the check area holds neither 0x80 nor 0x0100. If the program check bit
		    // did not change, a display that is not already connected gets the red pipe, and its
		    // text changes to disconnected unless it already says so; a changed program check bit
		    // leaves everything as is.
		    if ((mask & PROG_CHECK) == 0)
					   {
		    			if (traceLevel >= 2)
		    			traceMessage(className + "." + "updateFromOIA " + "ECLOIA.clear COM_CHECK or PROG_CHECK, data=" + sessionName);

						if (sessWordsDisplayState != STATE_CONNECTED)
						{
							displayHostSessPipe(STATE_DISCONNECTED);
							if (sessWordsDisplayState != STATE_DISCONNECTED)
							{

								displayHostSessStatus(env
										.nls("KEY_PRINT_DISCONNECTED"),
									Color.red, false);

					   				sessWordsDisplayState = STATE_DISCONNECTED;
							}
						}
					   }

                       else
                       {
                          /* Trap to indicate we are not setting any state */
                          if (traceLevel >= 3)
                          traceMessage(className + "." + "updateFromOIA " +
                             "ECLOIA.default1 no action" +
                             ", newState=" + state + ", changedMask=" + mask + ", data=" + sessionName);
                       }
                       break;
					}
		}
		else
		{
            // Matches the whole changed mask, so only masks of exactly 0x4, 0x8 or 0x10 change the
            // display; a combined mask such as 0xC falls to default.
            switch (new Long(mask).intValue())
               {
               case 0x4:	 // STATE_MY_JOB
                  {
                     if (traceLevel >= 2)
                         traceMessage(className + "." + "updateFromOIA " + "ECLOIA.STATE_MY_JOB  data=" + sessionName);
                     // Only the session names "*" and "p" mark the host online for STATE_MY_JOB;
                     // any other name leaves the display unchanged.
                     if (sessionName.equals("*") || sessionName.equals("p"))
                     {
                        /* Host online */
                        displayHostSessPipe(STATE_CONNECTED);
                        if (sessWordsDisplayState != STATE_CONNECTED)
                        {
                           displayHostSessStatus(env.nls("KEY_PRINT_CONNECTED"), Color.green, false);
                           sessWordsDisplayState = STATE_CONNECTED;
                        }
                     }
                  }
                  break;
               case 0x8:	 // OP_SYS
               {
                  if (traceLevel >= 2)
                     traceMessage(className + "." + "updateFromOIA " + "ECLOIA.OP_SYS  data=" + sessionName);
                  // OP_SYS redraws the connected text on every event, without the same-state check
                  // used for STATE_MY_JOB.
                  displayHostSessPipe(STATE_CONNECTED);
                  displayHostSessStatus(env.nls("KEY_PRINT_CONNECTED"), Color.green, false);
                  sessWordsDisplayState = STATE_CONNECTED;
               }
                  break;

               case 0x0010:	 // STATE_UNOWNED
               {
                  if (traceLevel >= 2)
                       traceMessage(className + "." + "updateFromOIA " + "ECLOIA.STATE_UNOWNED  data=" + sessionName);
                  // An unowned session always draws the disconnected pipe; the text changes only
                  // if it does not already say disconnected.
                  displayHostSessPipe(STATE_DISCONNECTED);
                  if (sessWordsDisplayState != STATE_DISCONNECTED)
                  {
                     displayHostSessStatus(env.nls("KEY_PRINT_DISCONNECTED"), Color.red, false);
                     sessWordsDisplayState = STATE_DISCONNECTED;

                  }

               }
                  break;

               default:
               {
                  /* Trap to indicate we are not setting any state */
                  if (traceLevel >= 3)
                  traceMessage(className + "." + "updateFromOIA " +"ECLOIA.default2 no action"
                         + ", newState=" + state + ", changedMask=" + mask + ", data=" + sessionName);

               }

               }
		}
	}

	/**
	 * Creates the host print session and registers this terminal as its
	 * listener.
	 */
	private void wireTerminal()
	{

		// The session gets this bean and its properties. It must be assigned before
		// addPropertyChangeListener below, which this class overrides to register with the session
		// as well.
		session = new HostPrintSession(this, properties);

		// For properties that are not part of the session.
		addPropertyChangeListener(this);

		// OIA and print job events from the session drive OIAEvent, updateFromOIA and
		// PrintJobEvent.
		session.addOIAListener(this);

		session.addPrintJobListener(this);

	}

	/**
	 * Sets the initial properties of this bean.
	 *
	 * @param properties
	 *            The properties of this bean.
	 * @exception PropertyVetoException
	 *                A vetoable change listener has rejected a property
	 *                change.
	 */
	public void setProperties(Properties properties)
			throws PropertyVetoException
	{
		// The first call creates and wires the session before the superclass applies the
		// properties, so later accessors find it non-null.
		if (session == null) {
		  wireTerminal();
		}
		super.setProperties(properties);
		className = getClass().getName();
		if (traceLevel >= 3) traceMessage(className + "." + "setProperties " +"Properties==> " + properties);
	}


	public void addVetoableChangeListener(VetoableChangeListener l) {
	    // Listeners are registered on both the bean and the session, so they receive events from
	    // either; session must already exist or this throws.
	    super.addVetoableChangeListener(l);
		session.addVetoableChangeListener(l);
	}

	public void removeVetoableChangeListener(VetoableChangeListener l) {
	    super.removeVetoableChangeListener(l);
		session.removeVetoableChangeListener(l);
	}

	/**
	 * Also used by wireTerminal and init to register this bean; the session half makes session
	 * property changes reach it.
	 */
	public void addPropertyChangeListener(PropertyChangeListener l) {
	    super.addPropertyChangeListener(l);
		session.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
	    super.removePropertyChangeListener(l);
		session.removePropertyChangeListener(l);
	}

	/**
	 * Comm and OIA listeners go only to the session, which raises those events.
	 */
	public void addCommListener(CommListener l) {
	    session.addCommListener(l);
	}

	public void addOIAListener(OIAListener l) {
		session.addOIAListener(l);
	}

	public void removeCommListener(CommListener l) {
	    session.removeCommListener(l);
	}

	public void removeOIAListener(OIAListener l) {
		session.removeOIAListener(l);
	}

	public void startCommunication() {
		// SSL client certificate prompting
		boolean sslEnabled = isSSL();
		boolean certificateProvided = isSSLCertificateProvided();
		boolean certificatePrompted = isSSLCertificatePrompted();
		boolean promptNeeded = false;
		boolean proceedWithConnection = true;
		boolean certificateSourceFromUrl = false;
		boolean certificateSourceFromCsp = false;
		boolean promptBeforeConnect = isSSLCertificatePromptBeforeConnect();

		// A prompt is considered only when SSL is on, a client certificate is provided, it has not
		// been prompted for yet, and prompting before connect is requested; otherwise promptNeeded
		// stays false and the session connects directly.
		if (!certificatePrompted && sslEnabled && certificateProvided && promptBeforeConnect)
		{
			boolean promptforCertificateAlways = false;
			boolean promptforCertificateOnFirstConnect = false;
			boolean promptforCertificateOnlyOnce = false;

			String promptHowOften = getSSLCertificatePromptHowOften();
			String sslCertSource = getSSLCertificateSource();

			// A promptHowOften value matching none of the three names leaves promptNeeded false.
			promptforCertificateAlways = promptHowOften.equals("SESSION_SSL_CERTIFICATE_PROMPT_EACH_CONNECT");
			promptforCertificateOnFirstConnect = promptHowOften.equals("SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CONNECT");
			promptforCertificateOnlyOnce = promptHowOften.equals("SESSION_SSL_CERTIFICATE_PROMPT_ONLY_ONCE");

			certificateSourceFromUrl = sslCertSource.equals("SESSION_SSL_CERTIFICATE_IN_URL");
			certificateSourceFromCsp = sslCertSource.equals("SESSION_SSL_CERTIFICATE_IN_CSP");

			// Each connect: always prompt.
			if (promptforCertificateAlways)
			{
				promptNeeded = true;
			}
			else if (promptforCertificateOnFirstConnect)
			{
				// First connect: for a URL source, prompt unless the SSL implementation has a
				// cached password for that URL; a missing URL or a missing implementation means
				// prompt. For a CSP source, prompt unless this session name was already prompted.
				if (certificateSourceFromUrl)
				{
					String URL = getSSLCertificateURL();
					if (URL != null && !URL.equals(""))
					{
						if (getHODSSLIntf() != null)
						{
							// Uses the field directly because getHODSSLIntf has just filled it.
							promptNeeded = !hodSSLIntf.isPasswordCached(URL);
						}
						else
						{
						   promptNeeded = true;
						}
					}
					else
					{
						promptNeeded = true;
					}
				}
				else if (certificateSourceFromCsp)
				{
					if (getHODSSLIntf() != null)
					{
						promptNeeded = !hodSSLIntf.isSessionPrompted(getSessionName());
					}
					else
					{
						promptNeeded = true;
					}

				}

			}
			else if (promptforCertificateOnlyOnce)
			{
				// Only once: for a URL source, prompt when there is no URL or when neither a
				// password nor a hash is stored; for a CSP source, prompt when no hash is stored.
				if (certificateSourceFromUrl)
				{
					String URL = getSSLCertificateURL();
					String pwd = getSSLCertificatePassword();
					String hash = getSSLCertificateHash();

					if (URL != null && !URL.equals(""))
					{
						if ((pwd == null || pwd.equals("")) && (hash == null || hash.equals("")))
						{
							promptNeeded = true;
						}
					}
					else
					{
						promptNeeded = true;
					}
				}
				else if (certificateSourceFromCsp)
				{
					String hash = getSSLCertificateHash();

					if (hash == null || hash.equals(""))
					{
						promptNeeded = true;
					}
				}

			}

		}

		if (promptNeeded)
		{
			try
			{
				// Both SSL helper classes are loaded by name at run time; the result of
				// handleCommEventOK decides whether to connect.
				Class cls = Class.forName("com.ibm.eNetwork.HOD.ssl.HODSSLCESourceImplHPTerminal");
				HODSSLCESourceIntf ceSrc = (HODSSLCESourceIntf)cls.newInstance();
				ceSrc.setSource(this);

				cls = Class.forName("com.ibm.eNetwork.HOD.ssl.HODSSLCommEventImpl");
				HODSSLCommEventIntf sslComm = (HODSSLCommEventIntf)cls.newInstance();
				proceedWithConnection = sslComm.handleCommEventOK(null, Environment.createEnvironment(), null, ceSrc);
			}
			catch (Exception e1)
			{
			}
		}

		// If a class cannot be loaded or created, the exception is dropped and
		// proceedWithConnection keeps its initial true, so the session still connects.
		if (proceedWithConnection)
			session.startCommunication();
	}

	public void stopCommunication() {
		session.stopCommunication();
	}

	/**
	 * The accessors from here on delegate to session and pass its PropertyVetoException through to
	 * the caller.
	 */
	public boolean isAutoConnect() {
		return session.isAutoConnect();
	}

	public void setAutoConnect(boolean autoConnect) throws PropertyVetoException {
		session.setAutoConnect(autoConnect);
	}

	public boolean isAutoReconnect() {
		return session.isAutoReconnect();
	}

	public void setAutoReconnect(boolean autoReconnect) throws PropertyVetoException {
		session.setAutoReconnect(autoReconnect);
	}

	public boolean isKeepAlive() {
		return session.isKeepAlive();
	}

	public void setKeepAlive(boolean keepAlive) throws PropertyVetoException {
		session.setKeepAlive(keepAlive);
	}

	public String getCodePage() {
		return session.getCodePage();
	}

	public void setCodePage(String codePage) throws PropertyVetoException {
		session.setCodePage(codePage);


	}

	public boolean isCommStarted() {
		return session.isCommStarted();
	}

	public int getCommStatus() {
		return session.getCommStatus();
	}

	/**
	 * Does nothing; getCommStatus reads the status from the session.
	 */
	public void setCommStatus(int status) {
	}

	public boolean isDeviceNameReady()
	{
		return session.isDeviceNameReady();
	}

	public String getDeviceName()
	{
		return session.getDeviceName();
	}

	public boolean isWorkstationIDReady()
	{
		return session.isWorkstationIDReady();
	}

	public String getWorkstationID()
	{
		return session.getWorkstationID();
	}

	public String getHostBackup1() {
		return session.getHostBackup1();
	}

	public void setHostBackup1(String s) throws PropertyVetoException
	{
		session.setHostBackup1(s);
	}
	public String getHostBackup2() {
		return session.getHostBackup2();
	}

	public void setHostBackup2(String s) throws PropertyVetoException {
		session.setHostBackup2(s);
	}

	public int getPortBackup1() {
	    return session.getPortBackup1();
	}

	public void setPortBackup1(int s) throws PropertyVetoException {
		session.setPortBackup1(s);
	}

	public int getPortBackup2() {
		return session.getPortBackup2();
	}

	public void setPortBackup2(int s) throws PropertyVetoException {
		session.setPortBackup2(s);
	}

	public String getLUNameBackup1() {
		return session.getLUNameBackup1();
	}

	public void setLUNameBackup1(String s) throws PropertyVetoException
	{
	    session.setLUNameBackup1(s);
	}
	public String getLUNameBackup2() {
		return session.getLUNameBackup2();
	}

	public void setLUNameBackup2(String s) throws PropertyVetoException
	{
	    session.setLUNameBackup2(s);
	}

	/**
	 * Also read by createIconsGridPanel, createStatusWordsGridPanel and displayGraphics while
	 * building the host row and tooltip.
	 */
	public String getHost() {
		return session.getHost();
	}

	public void setHost(String host) throws PropertyVetoException {
		session.setHost(host);
	}

	public int getPort() {
		return session.getPort();
	}

	public void setPort(int newPort) throws PropertyVetoException {
		session.setPort(newPort);
	}

	public String getLUName()
	{
	    return session.getLUName();
	}

	public void setLUName(String newLUName) throws PropertyVetoException
	{
	    session.setLUName(newLUName);
	}

	/**
	 * Returns the HostPrintSession itself, typed as Session.
	 */
	public Session getSession() {
		return session;
	}

	public String getSessionName() {
		return session.getSessionName();
	}

	public void setSessionName(String newSessionName) throws PropertyVetoException {
		session.setSessionName(newSessionName);
	}

	public String getSessionID() {
		return session.getSessionID();
	}

	public void setSessionID(String newSessionID) throws PropertyVetoException {
		session.setSessionID(newSessionID);
	}

	public String getScreenSize() {
		return session.getScreenSize();
	}

	public void setScreenSize(String newScreenSize) throws PropertyVetoException {
		session.setScreenSize(newScreenSize);
	}

	public String getSessionType() {
		return session.getSessionType();
	}

	public void setSessionType(String newSessionType) throws PropertyVetoException {
		session.setSessionType(newSessionType);
	}

	public ECLSession getECLSession() {
		return session.getECLSession();
	}

	public boolean isSSL() {
		return session.isSSL();
	}

	public void setSSL(boolean ssl) throws PropertyVetoException {
		session.setSSL(ssl);
	}




        /**
         * These SSL setters change only the session; startCommunication reads the values back
         * through the getters to decide on a certificate prompt.
         */
        public String getSecurityProtocol() {
                return session.getSecurityProtocol();
        }

        public void setSecurityProtocol(String securityProtocol) throws PropertyVetoException {
                session.setSecurityProtocol(securityProtocol);
        }

        public boolean isIgnoreWellKnownTrustedCAs() {
                return session.isIgnoreWellKnownTrustedCAs();
        }

        public void setIgnoreWellKnownTrustedCAs(boolean trust) throws PropertyVetoException {
                session.setIgnoreWellKnownTrustedCAs(trust);
        }

        public boolean isSSLServerAuthentication() {
                return session.isSSLServerAuthentication();
        }

        public void setSSLServerAuthentication(boolean ssl) throws PropertyVetoException {
                session.setSSLServerAuthentication(ssl);
        }

        public boolean isSSLBrowserKeyringAdded() {
                return session.isSSLBrowserKeyringAdded();
        }

        public void setSSLBrowserKeyringAdded(boolean ssl) throws PropertyVetoException {
                session.setSSLBrowserKeyringAdded(ssl);
        }

        public boolean isSSLCertificateProvided() {
                return session.isSSLCertificateProvided();
        }

        public void setSSLCertificateProvided(boolean provided) throws PropertyVetoException {
                session.setSSLCertificateProvided(provided);
        }

        public String getSSLCertificateSource() {
                return session.getSSLCertificateSource();
        }

        public void setSSLCertificateSource(String source ) throws PropertyVetoException {
                session.setSSLCertificateSource(source);
        }

        public String getSSLCertificateURL() {
                return session.getSSLCertificateURL();
        }

        public void setSSLCertificateURL(String url) throws PropertyVetoException {
                session.setSSLCertificateURL(url);
        }

        public String getSSLCertificatePassword() {
                return session.getSSLCertificatePassword();
        }

        public void setSSLCertificatePassword(String password) throws PropertyVetoException {
                session.setSSLCertificatePassword(password);
        }

        public String getSSLCertificateName() {
                return session.getSSLCertificateName();
        }

        public void setSSLCertificateName(String name) throws PropertyVetoException {
                session.setSSLCertificateName(name);
        }

        public String getSSLCertificatePromptHowOften() {
                return session.getSSLCertificatePromptHowOften();
        }

        public void setSSLCertificatePromptHowOften(String occurance) throws PropertyVetoException {
                session.setSSLCertificatePromptHowOften(occurance);
        }

        public boolean isSSLCertificatePromptBeforeConnect() {
                return session.isSSLCertificatePromptBeforeConnect();
        }

        public void setSSLCertificatePromptBeforeConnect(boolean prompt) throws PropertyVetoException {
                session.setSSLCertificatePromptBeforeConnect(prompt);
        }

        public String getSSLCertificateHash() {
                return session.getSSLCertificateHash();
        }

        public void setSSLCertificateHash(String hash) throws PropertyVetoException {
                session.setSSLCertificateHash(hash);
        }

        public boolean isSSLCertificatePrompted() {
                return session.isSSLCertificatePrompted();
        }

        public void setSSLCertificatePrompted(boolean prompted) throws PropertyVetoException {
                session.setSSLCertificatePrompted(prompted);
        }

        public boolean isSSLCertificateRemembered() {
                return session.isSSLCertificateRemembered();
        }

        public void setSSLCertificateRemembered(boolean remember) throws PropertyVetoException {
                session.setSSLCertificateRemembered(remember);
        }

        public String getProxyType() {
                return session.getProxyType();
        }

        public void setProxyType(String type) throws PropertyVetoException {
                session.setProxyType(type);
        }

        public String getProxyServerName() {
                return session.getProxyServerName();
        }

        public void setProxyServerName(String name) throws PropertyVetoException {
                session.setProxyServerName(name);
        }

        public int getProxyServerPort() {
                return session.getProxyServerPort();
        }

        public void setProxyServerPort(int port) throws PropertyVetoException {
                session.setProxyServerPort(port);
        }

        public String getProxyUserID() {
                return session.getProxyUserID();
        }

        public void setProxyUserID(String userID) throws PropertyVetoException {
                session.setProxyUserID(userID);
        }

        public String getProxyUserPassword() {
                return session.getProxyUserPassword();
        }

        public void setProxyUserPassword(String password) throws PropertyVetoException {
                session.setProxyUserPassword(password);
        }

        public String getProxyAuthenMethod() {
                return session.getProxyAuthenMethod();
        }

        public void setProxyAuthenMethod(String method) throws PropertyVetoException {
                session.setProxyAuthenMethod(method);
        }


	public void setOIAVisible(boolean setNotShow) throws PropertyVetoException {
		// The property is stored first, so a veto leaves the component unchanged; the component is
		// toggled only if it exists.
		setBooleanProperty(OIA_VISIBLE, setNotShow);
		if (hprintOIA != null) {
			hprintOIA.setVisible(setNotShow);
			doLayout();
		}
	}

	public boolean isOIAVisible() {
		return getBooleanProperty(OIA_VISIBLE);
	}

    public void setGraphicsVisible(boolean setNotShow) throws PropertyVetoException {
        // Stored first; before screenInit has run only the property changes and no panel is
        // touched.
        setBooleanProperty(GRAPHICS_VISIBLE, setNotShow);
        if (screenInitWasRun){
	        displayGraphics(setNotShow);
        }
    }

    public boolean isGraphicsVisible() {
        return getBooleanProperty(GRAPHICS_VISIBLE);
    }

	
	public void setThaiDisplayMode(int thaiDisplayMode) throws PropertyVetoException {
		session.setThaiDisplayMode(thaiDisplayMode);

	}

	public int getThaiDisplayMode() {
		return session.getThaiDisplayMode();
	}

    public void setConnectionTimeout(int value) throws PropertyVetoException {
		session.setConnectionTimeout(value);
	}

	public int getConnectionTimeout() {
		return session.getConnectionTimeout();
	}

    public void setLastHostWithoutTimeout(boolean value) throws PropertyVetoException {
		session.setLastHostWithoutTimeout(value);
	}

	public boolean isLastHostWithoutTimeout() {
		return session.isLastHostWithoutTimeout();
	}

    public void setTimeoutNoDataInitialization(boolean value) throws PropertyVetoException {
		session.setTimeoutNoDataInitialization(value);
	}

	public boolean isTimeoutNoDataInitialization() {
		return session.isTimeoutNoDataInitialization();
	}

	/**
	 * Queues a request to print a test page.
	 */
    public void printTestPage() {
	   // Runs tPrintTestPage on the operation thread; dropped if another request is already
	   // pending.
	   addOperation("Test");
	}

    public void tPrintTestPage() {
		// If the destination text changed since it was last drawn, the destination display is
		// rebuilt before the user is told the page was sent.
		String pfn = prtFileName;
		if (pfn != null)
		{
			if (!pfn.equals(getPrtFileNameString(graphicsAreVisible)))
			{
				refreshPrinterGUI();
			}
		}

	  testpageMsgPopUp =
        new HODDialog(env.nls("KEY_PRINT_PAGE_SENT"), parentFrame);
	  testpageMsgPopUp.addButton(new HButton(env.nls("KEY_OK")));
	  testpageMsgPopUp.setTitle(env.nls("KEY_PRINT_TESTPAGE"));
	  testpageMsgPopUp.pack();
	  AWTUtil.center(testpageMsgPopUp, parentFrame);
	  testpageMsgPopUp.show();
        try
        {
           // The bracketed name is sent as a key through the ECL presentation space; a failure is
           // logged with id ":1" and not rethrown.
           session.getECLSession().GetPS().SendKeys("[prtestpage]");
        }
        catch (ECLErr err)
        {
           logMessage(className + ":1", 3, MSG.getRASMsg(
              "HOD0005", "SendKeys failed [prtestpage]"));
        }
    }

   	/**
	 * Queues a request to eject a page.
	 */
    public void ejectPage() {
	   // Runs tEjectPage on the operation thread; dropped if another request is already pending.
	   addOperation("Eject");
	}

    public void tEjectPage() {
      try
        {
           session.getECLSession().GetPS().SendKeys("[formfeed]");
        }
        catch (ECLErr err)
        {
           logMessage(className + ":2", 3, MSG.getRASMsg(
              "HOD0005", "SendKeys failed [formfeed]"));
        }
    }

    /**
     * Queues a request to display the modal Printer Setup dialog, which is
     * shown on the operation thread.
     */
    public void printerSetup() {addOperation("Printer Setup");}
    public void tPrinterSetup() {

    	// preparePanel builds both panels; hPrintPanel is then cleared so actionPerformed treats
    	// OK, Defaults and Help as printer setup actions.
    	preparePanel();
		hPrintPanel = null;

        optionsDialog = new HDialog(AWTUtil.findParentFrame(this), env.nls("KEY_PRINTER_SETUP"), true /* modal */);
        optionsDialog.addWindowListener(this);
        optionsDialog.setResizable(false);
        optionsDialog.add("Center", dpHPrint);
        optionsDialog.add("South", buttonHolderPanel2);
        optionsDialog.pack();
        AWTUtil.center(optionsDialog);
        optionsDialog.show();	// blocks here since the dialog is modal.

   	}

	/**
     * Queues a request to display the modal Page Properties dialog, which is
     * shown on the operation thread.
    */
    public void setPageProperties() {
       addOperation("Page Properties");
    }

    public void tSetPageProperties() {
       // Host print transform sessions get no page setup dialog; the request is consumed without
       // effect.
       if(!isHPT)
        {
		preparePanel();
		// Clearing dpHPrint makes actionPerformed route OK, Defaults and Help to hPrintPanel.
		dpHPrint = null;

        optionsDialog = new HDialog(AWTUtil.findParentFrame(this), env.nls("KEY_PAGE_SETUP"), true /* modal */);
        optionsDialog.addWindowListener(this);
        optionsDialog.setResizable(false);
        optionsDialog.add("Center", hPrintPanel);
        optionsDialog.add("South", buttonHolderPanel2);
        optionsDialog.pack();

        AWTUtil.center(optionsDialog);
        optionsDialog.show();	// blocks here since the dialog is modal.
        }
    }

	/**
	 * Queues a request to display the modal Language dialog and sets the
	 * language properties on the session.
	 * @param file Specifies right-to-left.
	 * @param numSwap Specifies numeric swap.
	 * @param symSwap Specifies symmetric swap.
	 */
	public void setLanguageProperties(boolean file, boolean numSwap, boolean symSwap)
			throws PropertyVetoException {
	   // Only the dialog is queued; the three session values below are set at once, before the
	   // dialog appears.
	   addOperation("Language Properties");

		session.setRTLFile(file);
		session.setNumericSwap(numSwap);
		session.setSymmetricSwap(symSwap);
	}

    public void tLanguageProperties() {

        // No preparePanel call here. actionPerformed reaches dpLanguage only when dpHPrint and
        // hPrintPanel are both null, which disposePanel ensures after each earlier options dialog.
        dpLanguage = new DataPanelLanguage(getSessionType(), env);
        // The RTLFile data object serves as the source of the code page event sent below.
        Data data = dpLanguage.getDataObject("RTLFile");
	  	/* Make a copy of properties. */
	  Properties newProps = (Properties)properties.clone();
	  	/* call setProperties on the new object so it is correctly initialized with
           * the session's current state. */
          dpLanguage.setProperties(newProps);
	  // A code page change from "" to the current code page, sent after setProperties, primes the
	  // language panel.
	  PropertyChangeEvent propEvt = new PropertyChangeEvent(data, CODE_PAGE, "", properties.get(CODE_PAGE));
	  dpLanguage.propertyChange(propEvt);

        optionsDialog = new HDialog(AWTUtil.findParentFrame(this), env.nls("KEY_PRINT_LANGUAGE_ELLIPSES"), true /* modal */);
		optionsDialog.addWindowListener(this);
        optionsDialog.setResizable(false);
        optionsDialog.add("Center", dpLanguage);
        optionsDialog.add("South", buttonHolderPanel2);
        optionsDialog.pack();
        AWTUtil.center(optionsDialog);
        optionsDialog.show();	// blocks here since the dialog is modal.
    }

	/**
	 * Called when the dialog is opened.
	 */
	public void windowOpened(WindowEvent e) { }

	/**
	 * Called when the dialog is being closed; treated as Cancel.
	 */
    public void windowClosing(WindowEvent e) {
	   // Closing the window takes the Cancel path, so disposePanel runs and the auto-update state
	   // is restored.
	   actionPerformed(new ActionEvent(cancelButton, ActionEvent.ACTION_PERFORMED, ""));
	}

	/**
	 * Called when the dialog has been closed.
	 */
    public void windowClosed(WindowEvent e) { }

	/**
	 * Called when the dialog is iconified.
	 */
    public void windowIconified(WindowEvent e) { }

	/**
	 * Called when the dialog is deiconified.
	 */
    public void windowDeiconified(WindowEvent e) { }

	/**
	 * Called when the dialog is activated.
	 */
    public void windowActivated(WindowEvent e) { }

	/**
	 * Called when the dialog is deactivated.
	 */
    public void windowDeactivated(WindowEvent e) { }

	public boolean isPrintJobInProgress() { // returns true if there's currently a print job in progress.
		return printJobInProgress;
	}

	public void addNotify() {
		super.addNotify();
		// parentFrame can be found only once the component is in a hierarchy; the dialogs use it
		// as owner and for centering, and it stays null before this runs.
		parentFrame = AWTUtil.findParentFrame(this);
	}

	/**
	 * Common method called when intervention required is returned.
	 * Displays the intervention required pop-up.
	 * @param code Printer return code.
	 */
	private void interventionRqdMsg(int code)
	{
		// Code 6 offers Retry with the printer-not-found text. Code 5 uses the configured Windows
		// printer name: when windowsPrinterNameAdmin is "true" only the locked message is shown,
		// otherwise Continue is offered with the change-to-default text. Any other code offers
		// Retry with a printer or file text chosen by printDestination. Every variant gets Cancel
		// Job.
		if (code == 6)
		{
			msgPopUp = new HODDialog(env.nls("KEY_PRINT_PRINTER_NOTFOUND"), parentFrame);
          	msgPopUpRetryButton = new HButton(env.nls("KEY_RETRY"));
          	// These buttons route through actionPerformed, which sends the matching bracketed key
          	// to the host.
          	msgPopUpRetryButton.addActionListener(this);
          	msgPopUp.addButton(msgPopUpRetryButton);
		}
		else if (code == 5)
		{
			if (Boolean.valueOf((String) properties.get("windowsPrinterNameAdmin")).booleanValue() == true)
			{
				msgPopUp = new HODDialog(env.nls("KEY_PRINT_PRINTER_NOTFOUNDANDLOCKED", ((String) properties.get("windowsPrinterName"))), parentFrame);
			}
			else
			{
          		msgPopUp = new HODDialog(env.nls("KEY_PRINT_PRINTER_CHANGETODEFAULT", ((String) properties.get("windowsPrinterName"))), parentFrame);
       	        msgPopUpContinueButton = new HButton(env.nls("KEY_CONTINUE"));
           	    msgPopUpContinueButton.addActionListener(this);
              	msgPopUp.addButton(msgPopUpContinueButton);
			}
		}
		else
		{
			if (properties.get("printDestination").equals("true"))
				msgPopUp = new HODDialog(env.nls("KEY_PRINT_INTERV_PRINTER"), parentFrame);
			else
       	    	msgPopUp = new HODDialog(env.nls("KEY_PRINT_INTERV_FILE"), parentFrame);
          	msgPopUpRetryButton = new HButton(env.nls("KEY_RETRY"));
          	msgPopUpRetryButton.addActionListener(this);
          	msgPopUp.addButton(msgPopUpRetryButton);
		}
       	msgPopUpCancelJobButton = new HButton(env.nls("KEY_CANCEL_JOB"));
       	msgPopUpCancelJobButton.addActionListener(this);
       	msgPopUp.addButton(msgPopUpCancelJobButton);
        msgPopUp.setTitle(env.nls("KEY_PRINT_INTERV_REQUIRED"));
        msgPopUp.pack();
        AWTUtil.center(msgPopUp, parentFrame);
        msgPopUp.show();
    }

	/**
	 * Initializes this HostPrintTerminal object with default properties.
	 *
	 * @return The default properties.
	 */
	public Properties initDefaults() {
		return this.defaults();
	}

	/** All printer default properties set here. */
    private static Properties printerDefaults(Properties props)
    {

		// Fills props in place and returns the same object; used by defaults() and, through
		// setAdminLockAwarePrinterDefaults, by the Defaults button.
		props.put("printDestination", "true");
		props.put("printFileName", "");
		props.put("separateFiles", "false");
		props.put("useWindowsDefaultPrinter", "true");
		props.put("windowsPrinterName", "");

	   // On Windows useWindowsPrinter is on and usePDT off; on every other platform it is the
	   // reverse.
	   if ( com.ibm.eNetwork.HOD.common.BaseEnvironment.isWindows())
	   {
	      props.put("useWindowsPrinter", "true");
	      props.put("usePDT", "false");
	   }
	   else
	   {
		   props.put("useWindowsPrinter", "false");
		   props.put("usePDT", "true");
	   }

	   /* Default printer device: "/dev/lp0" where the file separator is "/",
	    * "LPT1" otherwise. */
		if ((System.getProperty("file.separator")).equals("/"))

		       props.put("printerName", "/dev/lp0");
		else
		  props.put("printerName", "LPT1");

		props.put("intervTime", "10");	  // 10 seconds
        props.put("useAdobePDF", "false");
        props.put("viewJobInBrowser", "false");
        // pdfPaperSize gets one value when the locale country is the US or Canada and another
        // value otherwise.
        String country = com.ibm.eNetwork.HOD.common.HODLocaleInfo.getCurrentLocale().getCountry();
        if (country.equals(java.util.Locale.US.getCountry()) ||
        	  country.equals(java.util.Locale.CANADA.getCountry()))
        {
              props.put("pdfPaperSize", "51");
        }
        else
        {
             props.put("pdfPaperSize", "6");
        }
        props.put("pdfPaperOrientation", "0");
		props.put("pdfFont", "Courier");

		return props;
    }

	/**
	 * Returns default properties for HostPrintTerminal. These differ from
	 * Session Defaults in the session type, the printer settings and in that
	 * the PA1 and PA2 buttons are NOT visible.
	 *
	 * @return The default properties.
	 */
	public static Properties defaults() {

		// Starts from the session defaults, then overrides the session type and PA key visibility,
		// applies the printer and page defaults, and finally adds the OIA visibility through
		// defaults(Properties).
		Properties props = HostPrintSession.defaults();
		props.put("sessionType", "5");
		props.put(HostPrintTerminal.PA1_VISIBLE, "false");
		props.put(HostPrintTerminal.PA2_VISIBLE, "false");

		/* set the HPrintPanel default properties */
		printerDefaults(props);


        /* page setup (Options) default */
		props.put("faceName", CodePage.getDefaultWindowsFont());
        props.put("bestFit", "false");

		return defaults(props);
	}

	protected static Properties defaults(Properties props) {

		// A null argument gets a new Properties, so the result is never null.
		if (props == null) {
			props = new Properties();
		}

		props.put(HostPrintTerminal.OIA_VISIBLE, "true");

		return props;
	}

    protected void init() {

    	// Same wiring as wireTerminal: session is assigned before addPropertyChangeListener, which
    	// dereferences it.
    	session = new HostPrintSession(this, properties);

		/* For properties that are not part of the session. */
		addPropertyChangeListener(this);

		session.addOIAListener(this);

		session.addPrintJobListener(this);
	}

	/**
	 * Returns the trace name of this component.
	 *
	 * @return The trace name.
	 */
	public String getTraceName() {
		return TRACE_NAME;
	}

	/**
	 * Handles <I>OIA</I> events.
	 * <br>
	 */
	public void OIAEvent( OIAEvent e ) {
		// Events arriving before createOverallSouthPanel built the OIA are dropped entirely,
		// including the pipe and status update.
		if (hprintOIA == null)
			return;
		hprintOIA.update(e.getNewState(),e.getChangedMask(),e.getData());
		// The OIA display is updated first, then the pipe and status words from the same state,
		// mask and data.
		updateFromOIA(e.getNewState(), e.getChangedMask(), e.getData());
	}

    /**
     * Handles <I>ActionEvents</I>.
     * <p>
     * Actions are generated by the following buttons:
     * sessHelpButton
     * pa1Button
     * pa2Button
     * cancelJobButton
     * helpButton
     * msgPopUpCancelJobButton
     * msgPopUpRetryButton
     * msgPopUpContinueButton
     * and the OK, Cancel, Defaults and Help buttons of the option dialogs.
     *
     * @param event
     *         ActionEvent to be processed.
     */
    public void actionPerformed(ActionEvent event) {
		// The source is compared by identity with each known button; an event from any other
		// source does nothing.
		if (event.getSource() == msgPopUpCancelJobButton)
		{
		      if (traceLevel >= 2)
		         traceMessage(className + "." + "actionPerformed " + "Cancel Job button from intervention required msg");
            try
            {
               // Same key that the Cancel Job header button sends.
               session.getECLSession().GetPS().SendKeys("[cancelpjob]");
            }
            catch (ECLErr err)
            {
               logMessage(className + ":3", 3, MSG.getRASMsg(
                  "HOD0005", "SendKeys failed [cancelpjob]"));
            }
		} else if (event.getSource() == msgPopUpRetryButton)
		{
		      if (traceLevel >= 2)
		         traceMessage(className + "." + "actionPerformed " + "Retry button from intervention required msg");
            try
            {
               session.getECLSession().GetPS().SendKeys("[retryprint]");
            }
            catch (ECLErr err)
            {
               logMessage(className + ":4", 3, MSG.getRASMsg(
                  "HOD0005", "SendKeys failed [retryprint]"));
            }
		} else if (event.getSource() == msgPopUpContinueButton)
		{
		      if (traceLevel >= 2)
		         traceMessage(className + "." + "actionPerformed " + "Continue button from ... msg");
            try
            {
               session.getECLSession().GetPS().SendKeys("[continue]");
            }
            catch (ECLErr err)
            {
               logMessage(className + ":4", 3, MSG.getRASMsg(
                  "HOD0005", "SendKeys failed [continue]"));
            }
		}
		else if (event.getSource() == pa1Button){
			try
            {
               session.getECLSession().GetPS().SendKeys("[pa1]");
            }
            catch (ECLErr err)
            {
               logMessage(className + ":5", 3, MSG.getRASMsg(
                  "HOD0005", "SendKeys failed [pa1]"));
            }
		} else if (event.getSource() == pa2Button){
			try
            {
               session.getECLSession().GetPS().SendKeys("[pa2]");
            }
            catch (ECLErr err)
            {
               logMessage(className + ":6", 3, MSG.getRASMsg(
                  "HOD0005", "SendKeys failed [pa2]"));
            }
		} else if (event.getSource() == cancelJobButton){
			try
            {
               session.getECLSession().GetPS().SendKeys("[cancelpjob]");
            }
            catch (ECLErr err)
            {
               logMessage(className + ":7", 3, MSG.getRASMsg(
                  "HOD0005", "SendKeys failed [cancelpjob]"));
            }
		} else if (event.getSource() == sessHelpButton)
		{
		    // The session help button appears only during checks, so any state other than a
		    // communication check is treated as a program check.
		    if (sessWordsDisplayState == STATE_COMM)
		    {
		      helpContext = HID_COMCHK_HELP; // comm check if COMM_CHECK is present
		    }
		    else
		    {
		      helpContext = HID_PROGCHK_HELP; // prog check otherwise
		    }
		    fireHelpEvent();
      }
		else if (event.getSource() == helpButton)
		{
		      helpContext = HID_SESSGUI_HELP;
		    fireHelpEvent();
		}
		else if (event.getSource() == okButton)
		{
			/* disposePanel() will null out the panels, so read the
			   properties first. */
			Properties propertiesAltered = null;
   			if (dpHPrint != null)
   			{
   				propertiesAltered = dpHPrint.getProperties();
   			}
   			else if (hPrintPanel != null)
   			{
   				propertiesAltered = hPrintPanel.getProperties();
   			}
   			else
   			{
   				propertiesAltered = dpLanguage.getProperties();
   			}
			// The chosen panel's properties go to the session and this bean. Only printer setup
			// can change the destination, so only it triggers refreshPrinterGUI, before
			// disposePanel clears dpHPrint.
			setPrinterProperties(propertiesAltered);
            if (dpHPrint != null)
            {
               refreshPrinterGUI();
            }
			disposePanel();
		}
		else if (event.getSource() == cancelButton)
		{
			disposePanel();
		}
		else if (event.getSource() == defaultButton)
		{
			if (dpHPrint != null)
			{
				// Printer defaults are built fresh, then admin-locked values are copied back from
				// the current properties, so locked settings keep their values.
				dpHPrint.setProperties(setAdminLockAwarePrinterDefaults(printerDefaults(new Properties())));
			}
			else if (hPrintPanel != null)
			{
			   hPrintPanel.setDefaultPageOptions();
			}
			else
			{
			   dpLanguage.setDefaultOptions();
			}
		}
        else if (event.getSource() == propHelpButton)
        {
			// Help context follows the dialog that is open, chosen by the same null checks as OK
			// and Defaults.
			if (dpHPrint != null)
			{
				helpContext = HID_PRINTER_HELP;
			}
			else if (hPrintPanel != null)
			{
			   helpContext = HID_PAGEPROP_HELP;
			}
			else
			{
			   helpContext = HID_LANGUAGE_HELP;
			}
           fireHelpEvent();
        }
    }

	/**
	 * Rebuilds the destination icon and the destination words for the
	 * current printer/file.
	 */
    private void refreshPrinterGUI()	  {refreshPrinterGUI(getPrtFileNameString(true));}
   /**
    * pfs becomes both the new button label and prtFileName, so later comparisons in tPrintTestPage
    * and PrintJobEvent treat it as current.
    */
   private void refreshPrinterGUI(String pfs)
   {
           if (iconGridPanel != null)
           {
           // The destination canvas is replaced with one for the current image and then recolored
           // with the stored pipe state.
           iconGridPanel.remove(prtFileImageCanvas);
           filePrintImage = getFilePrintImage();
           prtFileImageCanvas = new HPrintCanvas(filePrintImage, new Dimension(32, 32), 2);
           iconGridPanel.add(prtFileImageCanvas);
           displayPrtFilePipe(prtFilePipeDisplayState);
           }

           if (prtFileWordsPanel != null)
           {
           // Removing and re-adding prtFileWordsPanel keeps it as the last row of the grid.
           statusWordsGridPanel.remove(prtFileWordsPanel);
           prtFileWordsPanel.remove(prtFileWords);
           prtFileWords = new HButton(pfs);
           ((HButton)prtFileWords).setBorderPainted(false);
           ((HButton)prtFileWords).setBackground(HSystemColor.window);
           prtFileName = pfs;
           prtFileWordsPanel.add(prtFileWords);
           statusWordsGridPanel.add(prtFileWordsPanel);
           }

           // validate runs only when graphics are visible.
           if (graphicsAreVisible)
		   		validate();
	}

   /**
    * Copies the known printer properties to the session and to this bean.
    */
   private void setPrinterProperties(Properties propertiesAltered)
   {
		try
        {
		  // 5250 sessions copy only intervTime, the four destination flags and three names; other
		  // session types copy every name in the three lists. Each name present in
		  // propertiesAltered goes to session.setProperty and into oldProps, and oldProps is then
		  // applied to this bean; absent names are left alone.
		  if (!is5250) {
			/* Update all of the new values in the session */
        	java.util.Properties oldProps = new Properties();
		    for (int i=0; i < intOptionsPropNames.length; ++i) {
		      String propNm = intOptionsPropNames[i];
		      String newVal = propertiesAltered.getProperty(propNm);
		      if (newVal != null) {
				session.setProperty(propNm, newVal);
				oldProps.put(propNm,newVal);
			  }
		    }
		    for (int i=0; i < booleanOptionsPropNames.length; ++i) {
		      String propNm = booleanOptionsPropNames[i];
		      String newVal = propertiesAltered.getProperty(propNm);
		      if (newVal != null) {
   			    session.setProperty(propNm, newVal);
				oldProps.put(propNm,newVal);
		      }
		    }
		    for (int i=0; i < stringOptionsPropNames.length; ++i) {
		      String propNm = stringOptionsPropNames[i];
		      String newVal = propertiesAltered.getProperty(propNm);
		      if (newVal != null) {
			    session.setProperty(propNm, newVal);
				oldProps.put(propNm,newVal);
		      }
		    }
		    // Applied to the bean after all session updates. If any call throws, the remaining
		    // names are skipped and the exception is only traced at level 2 or above; values
		    // already passed to the session stay.
		    setProperties(oldProps);
	   	  }

		  else
		  {
			/* Update all of the new values in the session */
        	java.util.Properties oldProps = new Properties();
		    for (int i=0; i < int5250OptionsPropNames.length; ++i) {
		      String propNm = int5250OptionsPropNames[i];
		      String newVal = propertiesAltered.getProperty(propNm);
		      if (newVal != null) {
				session.setProperty(propNm, newVal);
				oldProps.put(propNm,newVal);
			  }
		    }
		    for (int i=0; i < boolean5250OptionsPropNames.length; ++i) {
		      String propNm = boolean5250OptionsPropNames[i];
		      String newVal = propertiesAltered.getProperty(propNm);
		      if (newVal != null) {
   			    session.setProperty(propNm, newVal);
				oldProps.put(propNm,newVal);
		      }
		    }
		    for (int i=0; i < string5250OptionsPropNames.length; ++i) {
		      String propNm = string5250OptionsPropNames[i];
		      String newVal = propertiesAltered.getProperty(propNm);
		      if (newVal != null) {
			    session.setProperty(propNm, newVal);
				oldProps.put(propNm,newVal);
		      }
		    }
			setProperties(oldProps);
	      }
		}
		catch (Exception e)
		{
		   if (traceLevel >= 2) {
		   traceMessage(className + "." + "setPrinterProperties " + e + " occurred");
		   }
		}
	}

	   /**
	    * Keeps the current values of admin-locked printer properties in the
	    * given default properties.
	    */
        private Properties setAdminLockAwarePrinterDefaults(Properties model) {
		// For each printer property whose "<name>Admin" key is present, the model's default is
		// replaced by the current value and the Admin marker is carried along. Example: with
		// printerNameAdmin present and printerName "LPT2", the model's "LPT1" or "/dev/lp0"
		// becomes "LPT2".
		if(properties.get("printDestinationAdmin") != null) {
		 model.remove("printDestination");
		 model.put("printDestination", properties.get("printDestination"));
		 model.put("printDestinationAdmin", properties.get("printDestinationAdmin"));
		}
		if(properties.get("printFileNameAdmin") != null) {
		 model.remove("printFileName");
		 model.put("printFileName", properties.get("printFileName"));
		 model.put("printFileNameAdmin", properties.get("printFileNameAdmin"));
		}
		if(properties.get("separateFilesAdmin") != null) {
		 model.remove("separateFiles");
		 model.put("separateFiles", properties.get("separateFiles"));
		 model.put("separateFilesAdmin", properties.get("separateFilesAdmin"));
		}
		if(properties.get("useWindowsDefaultPrinterAdmin") != null) {
		 model.remove("useWindowsDefaultPrinter");
		 model.put("useWindowsDefaultPrinter", properties.get("useWindowsDefaultPrinter"));
		 model.put("useWindowsDefaultPrinterAdmin", properties.get("useWindowsDefaultPrinterAdmin"));
		}
		if(properties.get("windowsPrinterNameAdmin") != null) {
		 model.remove("windowsPrinterName");
		 model.put("windowsPrinterName", properties.get("windowsPrinterName"));
		 model.put("windowsPrinterNameAdmin", properties.get("windowsPrinterNameAdmin"));
		}
		if(properties.get("useWindowsPrinterAdmin") != null) {
		 model.remove("useWindowsPrinter");
		 model.put("useWindowsPrinter", properties.get("useWindowsPrinter"));
		 model.put("useWindowsPrinterAdmin", properties.get("useWindowsPrinterAdmin"));
		}
		if(properties.get("usePDTAdmin") != null) {
		 model.remove("usePDT");
		 model.put("usePDT", properties.get("usePDT"));
		 model.put("usePDTAdmin", properties.get("usePDTAdmin"));
		}
		if(properties.get("printerNameAdmin") != null) {
		 model.remove("printerName");
		 model.put("printerName", properties.get("printerName"));
		 model.put("printerNameAdmin", properties.get("printerNameAdmin"));
		}
		 if(properties.get("intervTimeAdmin") != null) {
		 model.remove("intervTime");
		 model.put("intervTime", properties.get("intervTime"));
		 model.put("intervTimeAdmin", properties.get("intervTimeAdmin"));
		}
		return model;
	}

    /**
     * Creates the printer and page setup panels.
     */
    private void preparePanel()
    {
	/* Disable auto update of these panels */
	isAutoUpdate = DataPanel.isAutoUpdate();
	// Auto-update stays off while the panels exist; disposePanel restores the value saved just
	// above.
	DataPanel.setAutoUpdate(false);

	hPrintPanel = new HPrintPanel(getSessionType(),env,null);
	// dpHPrint is taken from hPrintPanel rather than built separately.
	dpHPrint = hPrintPanel.getDataPanelHPrint();

	PropertyChangeEvent propEvt = new PropertyChangeEvent(this, CODE_PAGE, "", properties.get(CODE_PAGE));
	// Code page and useAdobePDF are sent as change events from "" to the current value before the
	// properties are set.
	hPrintPanel.propertyChange(propEvt);

	PropertyChangeEvent propEvtAdobe = new PropertyChangeEvent(this, "useAdobePDF", "", properties.get("useAdobePDF"));
	hPrintPanel.propertyChange(propEvtAdobe);

	/* Make a copy of properties. */
	Properties newProps = (Properties)properties.clone();

	/* call setProperties on the new object so it is correctly initialized  */
	hPrintPanel.setProperties(newProps);
	// Both panels get the same clone, so edits to it leave this bean's Properties object alone
	// until OK copies them through setPrinterProperties.
	dpHPrint.setProperties(newProps);

        if (com.ibm.eNetwork.HOD.common.BaseEnvironment.isMac())
        {
           // On the Mac, Mac defaults are applied to the panel and pushed to the session and bean
           // at once, without a dialog.
           dpHPrint.setMacDefaults();
           setPrinterProperties(dpHPrint.getProperties());
	}
    }

	/**
	 * Disposes the options dialog and its panels.
	 */
    private void disposePanel()
    {
	// dpLanguage is not cleared here; tLanguageProperties builds a new one each time.
	optionsDialog.dispose();
	optionsDialog = null;
	// Clearing both panel fields lets the next language dialog's buttons reach dpLanguage in
	// actionPerformed.
	hPrintPanel = null;
	dpHPrint = null;

	/* return to previous update state */
	DataPanel.setAutoUpdate(isAutoUpdate);
    }


	/********************************************************
	Methods supporting HelpSource Interface
	*********************************************************/
	/**
	 * Allows an external entity to register its interest in receiving help
	 * events.
	 */
	public void addHelpListener( HelpListener listener )
	{
		// Keeps one listener; a new registration replaces the previous one.
		helpListener = listener;
	}

	/**
	 * Removes help source registration.
	 */
	public void removeHelpListener(HelpListener listener)
	{
		// Only the currently registered listener can unregister itself.
		if ( helpListener == listener )
			helpListener = null;
	}

	/**
	 * Causes help events to be fired.
	 */
	public void fireHelpEvent()
	{
		if ( helpListener != null )
		{
			helpListener.helpRequest(new HelpEvent(this, getHelpContext()));
		}

	}

	/**
	 * Provides the context of the help request so the help content matches
	 * the item the user needs help with.
	 */
	public int getHelpContext()
	{
		return helpContext;
	}

	/**
	 * Sets the pending operation and notifies the operation thread to
	 * process it. The operations supported are Test, Eject, Page Properties,
	 * Printer Setup and Language Properties. Only one operation can be
	 * pending at a time; requests made while one is pending are ignored.
	 * @param op The Operation to execute.
	 */
	private synchronized void addOperation(String op){
	   // notify wakes run only if it is waiting; otherwise run finds operation set on its next
	   // pass.
	   if (operation == null){
	     operation = op;
		 this.notify();
	   }
	}

	/**
	 * Executes the queued operations on their own thread, so the modal
	 * dialogs do not block the caller.
	 */
	public void run(){
	   // Worked cycle: addOperation("Eject") sets operation and notifies; run wakes, continue
	   // loops back, re-enters the lock, takes "Eject", clears operation, leaves the lock and
	   // calls tEjectPage. The wait is bounded at 900000 ms, after which the loop checks again.
	   while (!terminate){
	      String curOperation = null;
		  synchronized (this){
		     try {
		        if (operation == null){
    			   this.wait(15 * 60 * 1000); // wait up to 15 minutes
    			   continue;
		        }
			  }
		  catch (Exception e)
		  {continue;}
	      // The request is taken while still holding the lock, so addOperation cannot write
	      // between the read and the clear.
	      curOperation = operation;
	      // Clearing operation before executing lets a new request queue while this one runs, for
	      // example during a modal dialog; it runs right after.
	      operation = null;
		  }
		  // Names not listed below are taken and dropped.
		  if (curOperation != null){
		    if (curOperation.equals("Test"))
     		  tPrintTestPage();
			else if (curOperation.equals("Eject"))
         	  tEjectPage();
			else if (curOperation.equals("Page Properties"))
     	   	  tSetPageProperties();
			else if (curOperation.equals("Printer Setup"))
        	  tPrinterSetup();
			else if (curOperation.equals("Language Properties"))
			  tLanguageProperties();
		  }
	   }
	}
	
	private com.ibm.eNetwork.security.intf.HODSSLIntf getHODSSLIntf()
	{
		// The implementation is loaded once by name; on failure the field stays null and later
		// calls try again.
		if (hodSSLIntf == null)
		{
			try
			{
				Class cls = Class.forName("com.ibm.eNetwork.security.ssl.HODSSLImpl");
				hodSSLIntf = (com.ibm.eNetwork.security.intf.HODSSLIntf) cls.newInstance();
			}
			catch (Exception e)
			{
			}
		}
		return hodSSLIntf;
	}

        /**
         * Sets the PA1 key visible flag. A <I>false</I> value causes the PA1
         * key not to be displayed on the <I>HostPrintTerminal</I>.
         * A <I>true</I> value displays the PA1 key.
         *
         * @param setNotShow
         *          The state of the PA1 key display. Set to <I>true</I> if
         *          the key is to be displayed. Set to <I>false</I> if the key
         *          is to be hidden.
         * @exception PropertyVetoException
         *          Thrown by a vetoable change listener.
         */
        public void setPa1KeyVisible( boolean setNotShow ) throws PropertyVetoException{
            // Property first; the button is toggled only after createOverallSouthPanel has created
            // it.
            setBooleanProperty(PA1_VISIBLE, setNotShow);
            if (pa1Button != null) {
                pa1Button.setVisible(setNotShow);
                validate();
            }
        }


        /**
         * Indicates the state of the PA1 key display.
         * @see #setPa1KeyVisible
         */
        public boolean isPa1KeyVisible(){
            return getBooleanProperty(PA1_VISIBLE);
        }

        /**
         * Sets the PA2 key visible flag. A <I>false</I> value causes the PA2
         * key not to be displayed on the <I>HostPrintTerminal</I>.
         * A <I>true</I> value displays the PA2 key.
         *
         * @param setNotShow
         *          The state of the PA2 key display. Set to <I>true</I> if
         *          the key is to be displayed. Set to <I>false</I> if the key
         *          is to be hidden.
         * @exception PropertyVetoException
         *          Thrown by a vetoable change listener.
         */
        public void setPa2KeyVisible( boolean setNotShow ) throws PropertyVetoException{
            setBooleanProperty(PA2_VISIBLE, setNotShow);
            if (pa2Button != null) {
                pa2Button.setVisible(setNotShow);
                validate();
            }
        }

        /**
         * Indicates the state of the PA2 key display.
         * @see #setPa2KeyVisible
         */
        public boolean isPa2KeyVisible(){
            return getBooleanProperty(PA2_VISIBLE);
        }

	/***************************************
	  Session Interface
	 ***************************************/
	public void setSLPMaxWaitTime(int maxWaitTime) throws PropertyVetoException{
		session.setSLPMaxWaitTime(maxWaitTime);
	}

	public int getSLPMaxWaitTime(){
		return session.getSLPMaxWaitTime();
	}

	public void setSLPThisScopeOnly(boolean setNotShow) throws PropertyVetoException{
		session.setSLPThisScopeOnly(setNotShow);
	}

	public boolean isSLPThisScopeOnly(){
		return session.isSLPThisScopeOnly();
	}

	public void setSLPScope(String scope) throws PropertyVetoException{
		session.setSLPScope(scope);
	}

	public String getSLPScope(){
		return session.getSLPScope();
	}

	public void setLUMServer(String server) throws PropertyVetoException{
		session.setLUMServer(server);
	}

	public String getLUMServer(){
		return session.getLUMServer();
	}

	public void setSLPAS400Name(String slpName) throws PropertyVetoException{
		session.setSLPAS400Name(slpName);
	}

	public String getSLPAS400Name(){
		return session.getSLPAS400Name();
	}

	public void setLUMLicensing(String value) throws PropertyVetoException {
		session.setLUMLicensing(value);
	}

	public String getLUMLicensing() {
		return session.getLUMLicensing();
	}

	public void setCICSGWCodePage(String codePage) throws PropertyVetoException{
		session.setCICSGWCodePage(codePage);
	}

	public String getCICSGWCodePage(){
		return session.getCICSGWCodePage();
	}

	public void setCICSServerName(String serverName) throws PropertyVetoException{
		session.setCICSServerName(serverName);
	}

	public String getCICSServerName(){
		return session.getCICSServerName();
	}

	public void setTNEnhanced(boolean enhanced) throws PropertyVetoException{
		session.setTNEnhanced(enhanced);
	}

	public boolean isTNEnhanced(){
		return session.isTNEnhanced();
	}

	public void setServiceMgrHost(String mgrHost) throws PropertyVetoException{
		session.setServiceMgrHost(mgrHost);
	}

	public String getServiceMgrHost(){
		return session.getServiceMgrHost();
	}

	public void setWorkstationID(String wsID) throws PropertyVetoException{
		session.setWorkstationID(wsID);
	}

	public void setLUMPort(int port) throws PropertyVetoException {
		session.setLUMPort(port);
	}

	public int getLUMPort() {
		return session.getLUMPort();
	}

	public void setSLPEnabled(boolean useSLP) throws PropertyVetoException{
		session.setSLPEnabled(useSLP);
	}

	public boolean isSLPEnabled(){
		return session.isSLPEnabled();
	}

	public void setSSLTelnetNegotiated(boolean sslTelnetNegotiated) throws PropertyVetoException {
		session.setSSLTelnetNegotiated(sslTelnetNegotiated);
	}

	public boolean isSSLTelnetNegotiated() {
		return session.isSSLTelnetNegotiated();
	}


	public void setNumeralShape(String numeral) throws PropertyVetoException {
		session.setNumeralShape(numeral);
	}

		public String getNumeralShape() {
		return session.getNumeralShape();
	}

	public void setHostGraphics(boolean hostGraphics) throws PropertyVetoException {
		session.setHostGraphics(hostGraphics);
	}


	public boolean isHostGraphics() {
		return session.isHostGraphics();
	}

	public void setNumericFieldLock(boolean numericLock) throws PropertyVetoException {
		session.setNumericFieldLock(numericLock);
	}

	public boolean isNumericFieldLock() {
		return session.isNumericFieldLock();
	}

	public void setPrintBufferSize(int bufSize) throws PropertyVetoException {
	   session.setPrintBufferSize(bufSize);
	}

	public int getPrintBufferSize() {
	   return session.getPrintBufferSize();
	}

	//notify grid panel and file words panel
	public void setUseWindowsPrinter(boolean value) throws PropertyVetoException {
	   // Both the destination text and the icon depend on useWindowsPrinter, so both are rebuilt
	   // after the session is updated.
	   session.setUseWindowsPrinter(value);
           updateFileWordsPanel();
           updateGridPanel();
	}

	public boolean isUseWindowsPrinter() {
	   return session.isUseWindowsPrinter();
	}

	//notify file words panel
	public void setUseWindowsDefaultPrinter(boolean value) throws PropertyVetoException {
	   // Only the destination text depends on this setting, so the icon is left as is.
	   session.setUseWindowsDefaultPrinter(value);
           updateFileWordsPanel();
	}

	public boolean isUseWindowsDefaultPrinter() {
	   return session.isUseWindowsDefaultPrinter();
	}

	//notify file words panel
	public void setWindowsPrinterName(String value) throws PropertyVetoException {
	   session.setWindowsPrinterName(value);
           updateFileWordsPanel();
	}

	public String getWindowsPrinterName() {
	   return session.getWindowsPrinterName();
	}

	public void setUsePDT(boolean value) throws PropertyVetoException {
	   session.setUsePDT(value);
	}

	public boolean isUsePDT() {
	   return session.isUsePDT();
	}

	public void setPDTFile(String value) throws PropertyVetoException {
	   session.setPDTFile(value);
	}

	public String getPDTFile() {
	   return session.getPDTFile();
	}

	public void setUseAdobePDF(boolean value) throws PropertyVetoException {
	   session.setUseAdobePDF(value);
	}

	public boolean isUseAdobePDF() {
	   return session.isUseAdobePDF();
	}

    public void setViewJobInBrowser(boolean value) throws PropertyVetoException {
       session.setViewJobInBrowser(value);
    }

    public boolean isViewJobInBrowser() {
       return session.isViewJobInBrowser();
    }

    public void setPdfPaperSize(String value) throws PropertyVetoException {
       session.setPdfPaperSize(value);
    }

    public String getPdfPaperSize() {
       return session.getPdfPaperSize();
    }

    public void setPdfPaperOrientation(String value) throws PropertyVetoException {
       session.setPdfPaperOrientation(value);
    }

    public String getPdfPaperOrientation() {
       return session.getPdfPaperOrientation();
    }

    public void setPdfFont(String value) throws PropertyVetoException {
       session.setPdfFont(value);
    }

    public String getPdfFont() {
       return session.getPdfFont();
    }


	public void setCharsPerInch(int value) throws PropertyVetoException {
	   session.setCharsPerInch(value);
	}

	public int getCharsPerInch() {
	   return session.getCharsPerInch();
	}

	public void setLinesPerInch(int value) throws PropertyVetoException {
	   session.setLinesPerInch(value);
	}

	public int getLinesPerInch() {
	   return session.getLinesPerInch();
	}

	public void setMaxCharsPerLine(int value) throws PropertyVetoException {
	   session.setMaxCharsPerLine(value);
	}

	public int getMaxCharsPerLine() {
	   return session.getMaxCharsPerLine();
	}

	public void setMaxLinesPerPage(int value) throws PropertyVetoException {
	   session.setMaxLinesPerPage(value);
	}

	public int getMaxLinesPerPage() {
	   return session.getMaxLinesPerPage();
	}

	public void setFaceName(String value) throws PropertyVetoException {
	   session.setFaceName(value);
	}

	public String getFaceName() {
	   return session.getFaceName();
	}

	public void setSuppressNullLines(boolean value) throws PropertyVetoException {
	   session.setSuppressNullLines(value);
	}

	public boolean isSuppressNullLines() {
	   return session.isSuppressNullLines();
	}

	public void setPrintNullsAsSpaces(boolean value) throws PropertyVetoException {
	   session.setPrintNullsAsSpaces(value);
	}

	public boolean isPrintNullsAsSpaces() {
	   return session.isPrintNullsAsSpaces();
	}

	public void setSuppressAutoNewlineCR(boolean value) throws PropertyVetoException {
	   session.setSuppressAutoNewlineCR(value);
	}

	public boolean isSuppressAutoNewlineCR() {
	   return session.isSuppressAutoNewlineCR();
	}

	public void setSuppressAutoNewlineNL(boolean value) throws PropertyVetoException {
	   session.setSuppressAutoNewlineNL(value);
	}

	public boolean isSuppressAutoNewlineNL() {
	   return session.isSuppressAutoNewlineNL();
	}

	public void setIgnoreFFFirstPos(boolean value) throws PropertyVetoException {
	   session.setIgnoreFFFirstPos(value);
	}

	public boolean isIgnoreFFFirstPos() {
	   return session.isIgnoreFFFirstPos();
	}

	public void setFFTakesPrintPos(boolean value) throws PropertyVetoException {
	   session.setFFTakesPrintPos(value);
	}

	public boolean isFFTakesPrintPos() {
	   return session.isFFTakesPrintPos();
	}

	public void setFormFeedPosition(String value) throws PropertyVetoException {
	   session.setFormFeedPosition(value);
	}

	public String getFormFeedPosition() {
	   return session.getFormFeedPosition();
	}

	public void setDrawFieldAttr(String value) throws PropertyVetoException {
	   session.setDrawFieldAttr(value);
	}

	public String getDrawFieldAttr() {
	   return session.getDrawFieldAttr();
	}

	public void setPrinterFontCodePage(int value) throws PropertyVetoException {
	   session.setPrinterFontCodePage(value);
	}

	public int getPrinterFontCodePage() {
	   return session.getPrinterFontCodePage();
	}

	public void setIntervTime(int value) throws PropertyVetoException {
	   session.setIntervTime(value);
	}

	public int getIntervTime() {
	   return session.getIntervTime();
	}

	public void setConcatTime(int value) throws PropertyVetoException {
	   session.setConcatTime(value);
	}

	public int getConcatTime() {
	   return session.getConcatTime();
	}

	public void setTermTime(int value) throws PropertyVetoException {
	   session.setTermTime(value);
	}

	public int getTermTime() {
	   return session.getTermTime();
	}

	public void setBestFit(boolean value) throws PropertyVetoException {
	   session.setBestFit(value);
	}

	public boolean isBestFit() {
	   return session.isBestFit();
	}

	public void setIgnoreAttr(boolean value) throws PropertyVetoException {
	   session.setIgnoreAttr(value);
	}

	public boolean isIgnoreAttr() {
	   return session.isIgnoreAttr();
	}

	public void setSCSSense(boolean value) throws PropertyVetoException {
	   session.setSCSSense(value);
	}

	public boolean isSCSSense() {
	   return session.isSCSSense();
	}

	public void setInheritParms(boolean value) throws PropertyVetoException {
	   session.setInheritParms(value);
	}

	public boolean isInheritParms() {
	   return session.isInheritParms();
	}

	public void setTractor(boolean value) throws PropertyVetoException {
	   session.setTractor(value);
	}

	public boolean isTractor() {
	   return session.isTractor();
	}

	public void setPrinterManufacturer(String string) throws PropertyVetoException {
		session.setPrinterManufacturer(string);
	}

	public String getPrinterManufacturer() {
		return session.getPrinterManufacturer();
	}

	public void setPrinterModel(String string) throws PropertyVetoException {
		session.setPrinterModel(string);
	}
	public String getPrinterModel() {
		return session.getPrinterModel();
	}
	public void setDrawer1(String string) throws PropertyVetoException {
		session.setDrawer1(string);
	}
	public String getDrawer1() {
		return session.getDrawer1();
	}
	public void setDrawer2(String string) throws PropertyVetoException {
		session.setDrawer2(string);
	}
	public String getDrawer2() {
		return session.getDrawer2();
	}
	public void setEnvelopeHopper(String string) throws PropertyVetoException {
		session.setEnvelopeHopper(string);
	}
	public String getEnvelopeHopper() {
		return session.getEnvelopeHopper();
	}
	public void setAsciiCodePage899(boolean aLogical) throws PropertyVetoException {
		session.setAsciiCodePage899(aLogical);
	}
	public boolean isAsciiCodePage899() {
		return session.isAsciiCodePage899();
	}
	public void setMessageQueue(String string) throws PropertyVetoException {
		session.setMessageQueue(string);
	}
	public String getMessageQueue() {
		return session.getMessageQueue();
	}
	public void setMessageLibrary(String string) throws PropertyVetoException {
		session.setMessageLibrary(string);
	}
	public String getMessageLibrary() {
		return session.getMessageLibrary();
	}
	public void setHostFont(String string) throws PropertyVetoException {
		session.setHostFont(string);
	}
	public String getHostFont() {
		return session.getHostFont();
	}
		public void setUseCustomizingObject(boolean aLogical) throws PropertyVetoException {
		session.setUseCustomizingObject(aLogical);
	}
	public boolean isUseCustomizingObject() {
		return session.isUseCustomizingObject();
	}
	public void setCustomizingObject(String string) throws PropertyVetoException {
		session.setCustomizingObject(string);
	}
	public String getCustomizingObject() {
		return session.getCustomizingObject();
	}
	public void setCustomizingLibrary(String string) throws PropertyVetoException {
		session.setCustomizingLibrary(string);
	}
	public String getCustomizingLibrary() {
		return session.getCustomizingLibrary();
	}

	public void setRTLFile(boolean value) throws PropertyVetoException {
	   session.setRTLFile(value);
        }

        public boolean isRTLFile() {
           return session.isRTLFile();
        }

        public void setSymmetricSwap(boolean value) throws PropertyVetoException {
           session.setSymmetricSwap(value);
        }

        public boolean isSymmetricSwap() {
           return session.isSymmetricSwap();
        }

        public void setNumericSwap(boolean value) throws PropertyVetoException {
           session.setNumericSwap(value);
        }

        public boolean isNumericSwap() {
           return session.isNumericSwap();
        }

	public void addPrintJobListener(PrintJobListener pjl) {
		session.addPrintJobListener(pjl);
	}

	public void removePrintJobListener(PrintJobListener pjl) {
		session.removePrintJobListener(pjl);
	}

	//notify grid panel and file words panel
	public void setPrintDestination(boolean value)  throws PropertyVetoException {
	   session.setPrintDestination(value);
           updateFileWordsPanel();
           updateGridPanel();
	}

	public boolean isPrintDestination() {
	   return session.isPrintDestination();
	}

	//notify file words panel
	public void setPrintFileName(String value) throws PropertyVetoException {
	   session.setPrintFileName(value);
           updateFileWordsPanel();
	}

	public String getPrintFileName() {
	   return session.getPrintFileName();
	}

	public void setSeparateFiles(boolean value) throws PropertyVetoException {
	   session.setSeparateFiles(value);
	}

	public boolean isSeparateFiles() {
	   return session.isSeparateFiles();
	}

	//notify file words panel
	public void setPrinterName(String value) throws PropertyVetoException {
	   session.setPrinterName(value);
           updateFileWordsPanel();
	}

	public String getPrinterName() {
	   return session.getPrinterName();
	}

	public String getSSLP12FilePath(){
		return session.getSSLP12FilePath();
	}

	public void setSSLP12FilePath(String filePath) throws PropertyVetoException{
		session.setSSLP12FilePath(filePath);
	}
	/**
	 * Gets the print target: 0 for a Windows printer, 1 for a printer,
	 * 2 for a file.
	 */
	public int getPrintTo() {
		 // Read from this bean's own property, not from the session.
		 return getIntegerProperty("printTo");
	}

	/**
	 * Sets the print target: 0 for a Windows printer, 1 for a printer,
	 * 2 for a file. Other values only store the property.
	 */
	public void setPrintTo(int printTo) throws PropertyVetoException
	{
		// Example: setPrintTo(2) stores 2, then turns off useWindowsPrinter and printDestination,
		// so the destination becomes the file; each of those setters also refreshes the panels.
		setIntegerProperty("printTo", printTo);
		switch (printTo) {
		   case 0:
			  setUseWindowsPrinter(true);
			  setPrintDestination(true);
			  break;
		   case 1:
			  setUseWindowsPrinter(false);
			  setPrintDestination(true);
			  break;
		   case 2:
			  setUseWindowsPrinter(false);
			  setPrintDestination(false);
			  break;
		   default:
		}
	}

	public boolean PrintJobEvent(PrintJobEvent e)
	{
		// Flags are tested in priority order: error 0x4, then printer busy 0x10, then canceling
		// 0x40; anything else counts as ready. The method returns true in every case.
		int eventFlags = e.getEvent();
		int eventCode = e.getEventCode();
		String data = e.getEventExtraInformation();
		if ((eventFlags & 0x4) != 0) // EHPE_PRINT_JOB_ERROR
		{
		    if (traceLevel >= 2)
		    traceMessage(className + "." + "PrintJobEvent " + "ECLPrintJobEvent.EHPE_PRINT_JOB_ERROR" + ", data=" + data);
			// An error leaves the job waiting, draws the destination pipe red and then asks the
			// user what to do.
			displayPrintJobStatus(env.nls("KEY_PRINT_WAITING"), Color.yellow);
			printJobInProgress = true;
			displayPrtFilePipe(STATE_DISCONNECTED);
			displayPrtFileStatus(env.nls("KEY_PRINT_ERROR"), Color.red);
			if (eventCode == 12) // test page
			{
				// A test page error gets its own dialog with Retry and Cancel Job.
				printTestPageError();
			}
			else
			{
				interventionRqdMsg(eventCode);
			}

		}
		else if ((eventFlags & 0x10) != 0) // EHPE_PRINT_JOB_PRINTER_BUSY
		{
			// The destination display is rebuilt if its text changed since it was last drawn.
			String pfn = prtFileName;
			if (pfn != null)
			{
				if (!pfn.equals(getPrtFileNameString(graphicsAreVisible)))
				{
					refreshPrinterGUI();
				}
			}
			if ((eventFlags & 0x20) != 0) // in use by another application/session
			{
		        if (traceLevel >= 2)
		        traceMessage(className + "." + "PrintJobEvent " + "ECLPrintJobEvent.EHPE_PRINT_JOB_PRINTER_BUSY--INUSE" + " by another applic/session, data=" + data);
				displayPrintJobStatus(env.nls("KEY_PRINT_WAITING"), Color.yellow);
				printJobInProgress = true;
				displayPrtFilePipe(STATE_CONNECTED);
				displayPrtFileStatus(env.nls("KEY_PRINT_BUSY"), Color.yellow);
			}
			else
			{
		        if (traceLevel >= 2)
		        traceMessage(className + "." + "PrintJobEvent " + "ECLPrintJobEvent.EHPE_PRINT_JOB_PRINTER_BUSY with this session's job" + ", data=" + data);
				// Example for a non-HPT session: flags 0x90 with eventCode 3 give the page text
				// plus " 3"; flags 0x10 with eventCode 3 give " ?" because the 0x80 bit is clear.
				// HPT sessions show the printing text without a number.
				String msg = env.nls(isHPT ? "KEY_PRINTING" : "KEY_PAGE");
				if (!isHPT)
				{
					if ((eventFlags & 0x80) != 0
							&& eventCode > 0)
						msg = msg + " " + eventCode;

					else
						msg = msg + " ?";
				}
				// data carries this job's destination name. When it is non-empty and the built
				// text differs from prtFileName the destination display is rebuilt from it; no
				// space separates label and name here.
				String pfnew = data;
				if (pfnew.length() > 0){
				   String s = (graphicsAreVisible ? "" : env.nls("KEY_PRINTER_COLON")) + pfnew;
				   if (!s.equals(prtFileName)){
                      refreshPrinterGUI(s);
				   }
				}
				displayPrintJobStatus(msg, Color.green);
				printJobInProgress = true;
				displayPrtFilePipe(STATE_CONNECTED);
				displayPrtFileStatus(env.nls("KEY_PRINTING"), Color.green);
				// For file destinations the reported name becomes currentFileName, which
				// getPrtFileNameString keeps until printFileName changes.
				if (!properties.get("printDestination").equals("true"))
					currentFileName = data;
			}
		}
		else if ((eventFlags & 0x40) != 0) // canceling
		{
			// Canceling changes only the job row; the pipe and device status keep their last
			// state.
			if (traceLevel >= 2)
			traceMessage(className + "." + "PrintJobEvent " + "ECLPrintJobEvent.EHPE_PRINT_JOB_PRINTER_CANCELING" + ", data=" + data);
			displayPrintJobStatus(env.nls("KEY_CANCELING"), Color.yellow);
			printJobInProgress = true;
		}
		else
		{
		    				if (traceLevel >= 2)

						{
							traceMessage(className + "." + "PrintJobEvent " + "ECLPrintJobEvent.EHPE_PRINT_JOB_PRINTER_READY" + ", data=" + data);
						}

			// Ready clears the in-progress flag and shows the destination pipe green with the
			// ready text.
			displayPrintJobStatus(env.nls("KEY_PRINT_NONE"), Color.white);
			printJobInProgress = false;
			displayPrtFilePipe(STATE_CONNECTED);
			displayPrtFileStatus(env.nls("KEY_PRINT_READY"), Color.green);
		}
		return true;
	}

	/**
	 * Returns the proper image as determined by the type of printer/file/program
	 * destination, depending on the printer properties.
	 */
	private Image getPrintDestinationImage()
	{
		// Both printer branches require isPrintDestination(), so the icon is printer.gif exactly
		// when the destination is a printer. Unlike getFilePrintImage, this reads the session
		// through the accessors.
		Image img = env.getImage( com.ibm.eNetwork.HOD.common.BaseEnvironment.isWindows()
				&& isUseWindowsPrinter() && isPrintDestination() ? "printer.gif"
						: isPrintDestination() ? "printer.gif" : "file.gif");
		return img;
	}

	void updateGridPanel() {
          // Does nothing until the icon column exists. The pipes are redrawn with their stored
          // states, which colors the new destination canvas.
          if (iconGridPanel != null){
          iconGridPanel.remove(prtFileImageCanvas);
          filePrintImage = getPrintDestinationImage();
          prtFileImageCanvas = new HPrintCanvas(filePrintImage, new Dimension(32, 32), 2);
          iconGridPanel.add(prtFileImageCanvas);
          displayHostSessPipe(sessPipeDisplayState);
          displayPrtFilePipe(prtFilePipeDisplayState);
          doLayout();
          validate();
          }
        }

	void updateFileWordsPanel() {
          // Does nothing until the destination row exists.
          if (prtFileWordsPanel != null){
	  prtFileWordsPanel.remove(prtFileWords);
	  prtFileWords = new HButton(getPrintDestinationString());
          ((HButton)prtFileWords).setBorderPainted(false);
          ((HButton)prtFileWords).setBackground(HSystemColor.window);
          prtFileWordsPanel.add(prtFileWords);
          doLayout();
          validate();
          }
	}

	String getPrintDestinationString()
        {
           String prtString = null;

           // Printer destination: the Windows default printer name, the configured Windows printer
           // name, or printerName, in that precedence. File destination: printFileName, with a
           // blank name shown as "default.prn" and null returned unchanged. No label is added.
           if (isPrintDestination())
           {
              if (com.ibm.eNetwork.HOD.common.BaseEnvironment.isWindows() && isUseWindowsPrinter())
              {
                 if (isUseWindowsDefaultPrinter())
                 {
                    DataPanelHPrint dph = new DataPanelHPrint(env);
           		prtString = dph.getDefaultWindowsPrinterName();
                 }
                 else
                    prtString = getWindowsPrinterName();
              }
              else
                 prtString = getPrinterName();
           }
           else
           {
              prtString = getPrintFileName();
              if (prtString != null)
                  if (prtString.trim().length() == 0)
			         prtString = "default.prn";
	   }
           return prtString;
       }

       private void printTestPageError()
       {
	       // The buttons get exit codes 0 and -1 and no action listeners, so the choice is handled
	       // here from getExitCode after show returns, not in actionPerformed.
	       if (properties.get("printDestination").equals("true"))
   		   msgPopUp = new HODDialog(env.nls("KEY_PRINT_INTERV_PRINTER"), parentFrame);
    	   else
       	   msgPopUp = new HODDialog(env.nls("KEY_PRINT_INTERV_FILE"), parentFrame);
           msgPopUpRetryButton = new HButton(env.nls("KEY_RETRY"));
           msgPopUp.addButton(msgPopUpRetryButton, 0);
           msgPopUpCancelJobButton = new HButton(env.nls("KEY_CANCEL_JOB"));
           msgPopUp.addButton(msgPopUpCancelJobButton, -1);
           msgPopUp.pack();
           AWTUtil.center(msgPopUp, parentFrame);
           msgPopUp.show();
		   if (msgPopUp.getExitCode() == 0) // retry
		   {
			   // Retry queues another test page on the operation thread.
			   printTestPage();
		   }
		   else if (msgPopUp.getExitCode() == -1) // cancel
		   {
		   }
		   // The dialog is disposed after either choice; msgPopUp still refers to it.
		   msgPopUp.dispose();
	}

	/**
	 * Static nested class, so it can reach the private cancelJobButton of the terminal it holds.
	 */
	public static class EventAdapter extends MouseAdapter
	{
		private final HostPrintTerminal terminal;
		public EventAdapter(HostPrintTerminal term)
		{
			terminal = term;
		}
		/**
		 * Clicks and releases on components that cannot take focus both move focus to Cancel Job,
		 * so keyboard focus lands on a control.
		 */
		public void mouseClicked(MouseEvent me) {
			/* Clicks on components that cannot take the focus move the
			   focus to the Cancel Job button. */
			if (!me.getComponent().isFocusTraversable())
				terminal.cancelJobButton.requestFocus();
		}
		public void mouseReleased(MouseEvent me) {
			if (!me.getComponent().isFocusTraversable())
				terminal.cancelJobButton.requestFocus();
		}
	}
}
