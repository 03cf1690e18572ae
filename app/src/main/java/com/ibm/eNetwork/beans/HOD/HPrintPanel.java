/*
 * Builds the print settings panel for a host print session and keeps its page-setup and
 * advanced-option values in step with the chosen printer definition table (PDT). setProperties
 * takes the session table and uses needPDT to choose between the PDTFile name and the built-in PDF
 * definition. setPDTFileName then loads that file and fills advancedProperties from browsed
 * values, PDT parameters and fixed fallbacks, and pushes the result into DataPanelPageSetup and a
 * new DataPanelHPrintOptions. Property-change events for code page, PDT file, print target, usePDT
 * and useAdobePDF rerun that load, and getProperties copies the edited values, with their Admin
 * lock flags, back into the session table. The Advanced Options button opens a dialog whose OK,
 * Cancel and Defaults buttons commit, revert or reset the advanced options.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.print.PDT;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODConstants;
import com.ibm.eNetwork.HOD.common.HODLocaleInfo;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HScrollPane;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.HOD.help.HelpSource;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

/**
 * Acts as the listener for its own buttons, for the options dialog window and as the help source,
 * so actionPerformed dispatches on the event source rather than on separate listener objects.
 */
public class HPrintPanel extends DataPanel
   implements ActionListener, WindowListener, HODConstants, HelpSource
{
   /**
    * Help context sent with every help request from this panel; helpContext starts at this value
    * and is only ever set back to it.
    */
   private static final short HID_ADVOPT_HELP = 0;
   /**
    * True when the PDT just loaded has the same name as the PDTFile value from the last
    * setProperties; then setPDTFileName reuses every browsed option, not only the smaller set it
    * keeps across PDT changes.
    */
   private boolean thisIsInitialPDTFileName;
   private boolean valueAddedToProperties;
   /**
    * Set when the Defaults button fills advancedDefaultProperties; OK then adopts those defaults,
    * Cancel drops them, and every successful PDT load clears the flag.
    */
   private boolean hasBeenSetWithDefaults;
   /**
    * True when no session panel was given and the session type is not "5"; such a panel builds its
    * own DataPanelHPrint and registers no listeners for PDT file, code page or PDF changes.
    */
   private boolean fromRuntimeGUI;

   private HButton okButton;
   private HButton cancelButton;
   private HButton defaultButton;
   private HButton helpButton;
   private HButton advButton;
   private HPanel  buttonHolderPanel1;
   private HPanel  buttonHolderPanel2;
   private HScrollPane scrollPane;

   /**
    * Built anew on each Advanced Options click; OK and Cancel dispose it, so those buttons need a
    * prior click on advButton.
    */
   private HDialog optionsDialog;
   /**
    * Replaced by a fresh panel on each successful PDT load and null until the first one, so the
    * dialog and getProperties depend on a PDT having loaded.
    */
   private DataPanelHPrintOptions dpHPrintOptions;

   private DataPanel dpHPrintSession;
   private DataPanelHPrint dataPanelHPrint;
   private DataPanelPageSetup dataPanelPageSetup;

   private HelpListener helpListener = null;

   protected NCoDMsgLoader MSG;
   /**
    * Session table from the last setProperties; setDefaultOptions reads Admin-locked values from
    * it and getProperties writes results back into this same object.
    */
   private Properties properties;
   /**
    * Working option values for the current PDT, layered over properties as its defaults table so
    * unset keys read through; set to null when the PDT name is empty or starts with /?/, which
    * makes getProperties skip the merge.
    */
   private Properties advancedProperties;
   /**
    * Scratch table for the Defaults button, layered over advancedProperties so keys it does not
    * set still read the current values.
    */
   private Properties advancedDefaultProperties;

   /**
    * Last PDT loaded without error; a failed load leaves the previous one in place.
    */
   private PDT pdt;

   /**
    * Value lists offered by the page-setup panel, rebuilt from the PDT on each successful load.
    */
   private Vector charsPerInchChoices;
   private Vector linesPerInchChoices;

   private boolean is3270 = false;
   private boolean is5250 = false;
   private boolean isVT = false;
   /**
    * Host code page as a decimal string; taken from the codePage property on first use and from
    * codePage change events afterwards.
    */
   private String hostCodePage;

   private String className = getClass().getName();

   /**
    * JIS state read from the last loaded PDT, kept so the next load can tell whether it flipped.
    */
   private boolean isJIS = false;
   /**
    * Scratch value reused by several methods; it carries nothing from one call to the next.
    */
   private int tempInt;

   private int helpContext = HID_ADVOPT_HELP;

   /**
    * Scratch fields overwritten by the option loops in several methods; they hold nothing
    * meaningful between calls.
    */
   private String   propName;
   private String   propValue;
   private String   advPropValue;
   private String   pdtValue;
   /**
    * Name from the PDTFile property at the last setProperties, or the built-in PDF definition when
    * no PDT is needed; a load of the same name counts as the initial PDT.
    */
   private String   initialPDTFileName;
   /**
    * Last non-empty name passed to setPDTFileName; print-target, usePDT and useAdobePDF changes
    * reload with this name.
    */
   private String   PDTFileName;
   private boolean  usePDT;
   private boolean  bestFit;
   private boolean  useWindowsPrinter;
   /**
    * Code page change that arrived while no PDT was needed; replayed through propertyChange once a
    * later change makes needPDT true, then cleared.
    */
   private PropertyChangeEvent evtSave;
   private boolean  useAdobePDF;
   /**
    * Font tables per code page group, built lazily and shared by every instance; getPdfFontList
    * hands out the same object for all code pages of a group, which lets getPrinterFontCodePage
    * spot a group change by identity.
    */
   private static Properties pdfFontsDefault;
   private static Properties pdfFontsJapanese;
   private static Properties pdfFontsTaiwan;
   private static Properties pdfFontsChina;
   private static Properties pdfFontsKorea;
   private static Properties pdfFontsHebrew;
   private static Properties pdfFontsArabic;
   private String sessionType;

   private static Properties pdfFontsThai;
   private static Properties pdfFontsGreekLatin2Baltic;

   /**
    * Font table last loaded into dpHPrintOptions; cleared on each PDT load so the newly built
    * options panel receives its list again.
    */
   private Properties pdfFonts;

   /**
    * Copy of the printDestination property or of the print-to selector; one of the inputs to
    * needPDT.
    */
   private boolean  printDestination;

   /**
    * Option names shown on the page-setup panel; entries must stay string literals, since later
    * loops compare names against literals with ==.
    */
   private String[] optionsPropNamesPage =
      { "charsPerInch", "linesPerInch",
        "maxLinesPerPage", "maxCharsPerLine",
        "suppressNullLines", "printNullsAsSpaces",
        "suppressAutoNewlineCR", "suppressAutoNewlineNL",
        "ignoreFFFirstPos", "FFTakesPrintPos", "formFeedPosition",
      };

   /**
    * Option names shown in the Advanced Options dialog; the Defaults button resets only these.
    */
   private String[] optionsPropNamesAdv =
      { "ignoreAttr", "drawFieldAttr",
        "concatTime", "termTime",
        "SCSSense",   "inheritParms",
        "tractor",
        "printerFontCodePage", "intervTime",
        "faceName",
        "bestFit",
        "pdfPaperSize",
        "pdfPaperOrientation",
        "pdfFont"
      };

   /**
    * Page names followed by advanced names, built in the constructor unless the session is 5250 or
    * VT; for those two it stays null, and their paths never reach the loops that walk it.
    */
   private String[] optionsPropNames;

   /**
    * Static, so the PDT loaded last by any instance decides it; when true, PDT values replace
    * browsed ones for cpi, lpi and the option loop in setPDTFileName.
    */
   protected static boolean bOverrideDefaults;

   /**
    * True for session type "5" without a session panel; such a panel builds its page setup and
    * options panels as type "1".
    */
   private boolean isZipPrintDBCS = false;
   /**
    * Derives the session kind from sessionType, builds or borrows the DataPanelHPrint, and for
    * types other than 5250 and VT also builds the merged name list, the listeners and the
    * page-setup panel before laying out the buttons. sessionType must be non-null, because the
    * equals calls that set is3270 dereference it.
    */
   public HPrintPanel(String sessionType, Environment env,
                      DataPanel dpHPrintSession)
   {
      super(env);
      this.sessionType = sessionType;
      // Example: null panel with type "1" gives true; null panel with type "5" gives false and
      // sets isZipPrintDBCS instead; any non-null panel gives false.
      fromRuntimeGUI = (dpHPrintSession == null) ? !((new String("5")).equals(sessionType)) : false;

      if(sessionType != null
        && (new String("5")).equals(sessionType)
        && dpHPrintSession == null)
         isZipPrintDBCS = true;
      // Types "5" and "1" both count as 3270; "6" is 5250 and "3" is VT.
      is3270 = sessionType.equals("5") ||
               sessionType.equals("1");
      is5250 = sessionType.equals("6");
      isVT   = sessionType.equals("3");
      this.dpHPrintSession = dpHPrintSession;

      MSG = new NCoDMsgLoader("hod");

      init_ras();

      // HPrintPanel could be instantiated either when a DataPanelHPrintSession is
      // used, or in a print only configuration where the DataPanelHPrint is used.
      // In the DataPanelHPrintSession case, a DataPanelHPrint was previously
      // instantiated during the create of the DataPanelHPrintSession and we can
      // make use of this one. Otherwise of course if a DataPanelHPrintSession was
      // not used, the HPrintPanel must instantiate its own which is also used by
      // the HPrintOptions.
      dataPanelHPrint = (fromRuntimeGUI
                         || is5250
                         || isVT
                         || dpHPrintSession == null
                        ) ?
                            new DataPanelHPrint(sessionType, env, dpHPrintSession)
                            :
                            ((DataPanelHPrintSession) dpHPrintSession).
                               getDataPanelHPrint();

      // 5250 and VT sessions use DataPanelHPrint alone, so none of the page-setup or
      // advanced-option state below is built for them.
      if (is5250 || isVT)
         ;
      else
      {
         // The merged list drives setPDTFileName and getProperties, with page names first and
         // advanced names after.
         optionsPropNames = new String[optionsPropNamesPage.length +
                                       optionsPropNamesAdv.length];
         System.arraycopy(optionsPropNamesPage, 0, optionsPropNames, 0,
                          optionsPropNamesPage.length);
         System.arraycopy(optionsPropNamesAdv, 0, optionsPropNames,
                          optionsPropNamesPage.length, optionsPropNamesAdv.length);

         // Only the configuration panel listens for PDT file, code page and PDF changes; the
         // runtime panel is driven by setProperties alone.
         if (!fromRuntimeGUI)
         {
            dataPanelHPrint.addPDTFileNameListener(this);
            if (dpHPrintSession != null) // can't get to it for runtime
               ((DataPanelHPrintSession) dpHPrintSession)
                  .getDataPanelConnection()
                     .addHostCodePagesListener(this);
            dataPanelHPrint.addUseAdobePDFListener(this);
         }

         // Reassigns only the parameter, so the page setup is built as type "1" while the
         // sessionType field keeps "5".
         if(isZipPrintDBCS)
            sessionType = "1";
         // The page setup reads from the session panel when there is one, otherwise from the
         // DataPanelHPrint obtained above.
         dataPanelPageSetup = (dpHPrintSession != null) ?
                                  new DataPanelPageSetup(sessionType, env, dpHPrintSession)
                                  :
                                  new DataPanelPageSetup(sessionType, env, dataPanelHPrint);
         if (dataPanelPageSetup != null) {
             dataPanelPageSetup.bean = bean;
         }

         if (dataPanelPageSetup != null && advancedProperties != null) {
             dataPanelPageSetup.adjustForBestFit(new Boolean
                                                    (advancedProperties
                                                       .getProperty("bestFit")),
                                                 usePDT, useWindowsPrinter);
         }
      }

      // Starts enabled, but setPDTFileName disables it whenever no usable PDT is loaded; VT
      // disables it here, and its setProperties path never reaches setPDTFileName to turn it back
      // on.
      advButton = new HButton(env.nls("KEY_ADV_OPTS_DIALOG"));
      advButton.setAccessDesc(env.getMessage("hod", "KEY_ADV_OPTS_DESC"));
      advButton.addActionListener(this);

      if(isVT)
         advButton.setEnabled(false);
      Container c1 = new HPanel();
      // 5250 sessions never show the Advanced Options button or its row.
      if(!is5250)
      {
         c1.setLayout(new FlowLayout(FlowLayout.RIGHT));
         c1.add(advButton);
      }

      okButton = new HButton(env.nls("KEY_OK"));
      okButton.setAccessDesc(env.getMessage("hod", "KEY_OK_DESC"));
      okButton.addActionListener(this);

      cancelButton = new HButton(env.nls("KEY_CANCEL"));
      cancelButton.setAccessDesc(env.getMessage("hod", "KEY_CANCEL_DESC"));
      cancelButton.addActionListener(this);

      defaultButton = new HButton(env.nls("KEY_DEFAULTS_CAP"));
      defaultButton.setAccessDesc(env.getMessage("hod", "KEY_RESET_DESC"));
      defaultButton.addActionListener(this);

      helpButton = new HButton(env.nls("KEY_HELP"));
      helpButton.setAccessDesc(env.getMessage("hod", "KEY_HOD_HELP_DESC"));
      helpButton.addActionListener(this);

      // This button row goes into the options dialog built in actionPerformed, not into this
      // panel; Help is added only when the capability check passes.
      buttonHolderPanel2 = new HPanel();
      buttonHolderPanel2.add(okButton);
      buttonHolderPanel2.add(cancelButton);
      buttonHolderPanel2.add(defaultButton);
      if (PkgCapability.hasSupport(105))
         buttonHolderPanel2.add(helpButton);

      this.setLayout(new BorderLayout(0, 5));

      // 3270 types show the page-setup panel at the top, while 5250 and VT show DataPanelHPrint
      // there.
      this.add("North", (!is5250 && !isVT) ? dataPanelPageSetup : dataPanelHPrint);
      if(!is5250)
         this.add("South", c1);

      // Registers env as the single help listener; addHelpListener keeps one listener and replaces
      // any earlier one.
      addHelpListener(env);
   }

   /**
    * Passes the bean object to whichever child panels exist now; an options panel built by a later
    * PDT load takes this panel's own bean field instead.
    */
   public void setObject(Object obj) {
       if(dpHPrintOptions != null) {
           dpHPrintOptions.bean = obj;
       }
       if(dataPanelHPrint != null) {
           dataPanelHPrint.bean = obj;
       }
       if(dataPanelPageSetup != null) {
           dataPanelPageSetup.bean = obj;
       }
   }

   public void setData() throws PropertyVetoException {
   }

   /**
    * Reads the interval time from a PDT command, or "10" when the PDT lacks the command.
    */
   private String getIntervTimeFromPDT()
   {
      String intervTime;
      byte[] cmd;

      cmd = pdt.getCmd(260);
      if (null == cmd)
      {
         intervTime = "10"; // default value
      }
      else
      {
         int Nsecs;

         // The mask reads the first byte as 0 to 255, and values 1 to 9 are raised to 10 while 0
         // stays 0. Example: byte 3 gives "10", 0x1E gives "30", 0 gives "0".
         Nsecs = (cmd[0] & 0xFF);
         if (0 < Nsecs && Nsecs < 10)
         {
            Nsecs = 10;
         }
         intervTime = new Integer(Nsecs).toString();
      }

      return intervTime;
   }

   // generate the defaults list of strings for linesPerInch
   static Vector getLinesPerInchChoices(PDT printerPDT, boolean thisIsInitialPDTFileName, Properties properties, Properties advancedProperties)
   {
      String interStr;
      Vector vlinesPerInch;
      int nLpis;
      boolean anyLpi;
      // A null properties table means nothing was browsed, so the PDT alone decides the stored
      // value.
      boolean browsed = (properties != null);
      boolean restored = false;

      vlinesPerInch = new Vector();
      // check set of recognized commands, and if found
      // add value to linesPerInch list, if not found, don't add val;
      // command 31 enables every value
      anyLpi = (printerPDT.getCmd(31) != null);
      // Example: without command 31, a PDT holding commands 306 and 35 yields ["2", "6"]; with
      // command 31 all five values are listed in ascending order.
      if(anyLpi || (printerPDT.getCmd(306) != null))
         vlinesPerInch.addElement("2");
      if(anyLpi || (printerPDT.getCmd(307) != null))
         vlinesPerInch.addElement("3");
      if(anyLpi || (printerPDT.getCmd(308) != null))
         vlinesPerInch.addElement("4");
      if(anyLpi || (printerPDT.getCmd(35) != null))
         vlinesPerInch.addElement("6");
      if(anyLpi || (printerPDT.getCmd(36) != null))
         vlinesPerInch.addElement("8");

      // A browsed value is kept only when the PDT supports it; restored then stops the PDT default
      // below from replacing it.
      interStr = browsed ? properties.getProperty("linesPerInch") : null;
      if (interStr != null && vlinesPerInch.contains(interStr))
      {
         advancedProperties.put("linesPerInch", interStr);
         restored = true; // means *not* to put any later default in advancedProperties
      }

      // The PDT default joins the list if missing and is stored unless a browsed value was
      // restored, while bOverrideDefaults stores it regardless. Example: list ["2","6"], browsed
      // "6" and default 8 give ["2","6","8"] and keep "6", or "8" when overriding.
      nLpis = printerPDT.getIntParameter("DEFAULT_LPI?");
      if(nLpis != 0)
      {
         interStr = String.valueOf(nLpis);
         if (!vlinesPerInch.contains(interStr))
            vlinesPerInch.addElement(interStr);
         if (!restored)
            advancedProperties.put("linesPerInch", interStr);

         if(bOverrideDefaults)
            advancedProperties.put("linesPerInch",interStr);
      }
      else
      {
         // With DEFAULT_LPI? at 0 the plain linesPerInch parameter becomes both a list entry and,
         // unless restored, the stored value.
         interStr = printerPDT.getParameter("linesPerInch");
         if (!vlinesPerInch.contains(interStr))
         vlinesPerInch.addElement(interStr);
         if(!restored)
            advancedProperties.put("linesPerInch", interStr);
      }

      return vlinesPerInch;
   }

   // same as above for charsPerInch
   static Vector getCharsPerInchChoices(PDT printerPDT, boolean thisIsInitialPDTFileName, Properties properties, Properties advancedProperties)
   {
      String interStr;
      Vector vcharsPerInch;
      int nCpis;
      byte[] CpiCmd;
      boolean browsed = (properties != null);
      boolean restored = false;

      vcharsPerInch = new Vector();
      // Commands 38, 39 and 41 each enable one fixed value; unlike lines per inch there is no
      // command that enables them all.
      CpiCmd = printerPDT.getCmd(38);
      if(CpiCmd != null)
         vcharsPerInch.addElement("10");

      CpiCmd = printerPDT.getCmd(39);
      if(CpiCmd !=  null)
         vcharsPerInch.addElement("12");

      CpiCmd = printerPDT.getCmd(41);
      if(CpiCmd != null)
         vcharsPerInch.addElement("17");

      // Same restore rule as for lines: a browsed value counts only when the PDT lists it.
      interStr = browsed ? properties.getProperty("charsPerInch") : null;
      if (interStr != null && vcharsPerInch.contains(interStr))
      {
         advancedProperties.put("charsPerInch", interStr);
         restored = true; // means *not* to put any later default in advancedProperties
      }

      // Only US and Canada locales read DEFAULT_CPI? from the PDT; every other locale uses 12, so
      // the nCpis != 0 branch always runs there and "12" joins the list.
      String country = HODLocaleInfo.getCurrentLocale().getCountry();
      if ((country.equals(Locale.US.getCountry())) || (country.equals(Locale.CANADA.getCountry())))
      {
         nCpis = printerPDT.getIntParameter("DEFAULT_CPI?");
      }
      else
      {
         nCpis = new Integer("12").intValue();
      }
      if(nCpis != 0)
      {
         interStr = String.valueOf(nCpis);
         if (!vcharsPerInch.contains(interStr))
            vcharsPerInch.addElement(interStr);
         if (!restored)
            advancedProperties.put("charsPerInch", interStr);

         if(bOverrideDefaults)
            advancedProperties.put("charsPerInch",interStr);
      }
      else
      {
         interStr = printerPDT.getParameter("charsPerInch");
         if (!vcharsPerInch.contains(interStr))
            vcharsPerInch.addElement(interStr);
         if (!restored)
            advancedProperties.put("charsPerInch", interStr);
      }

      return vcharsPerInch;
   }

   /**
    * The three integer parameters map 0 to null so callers treat zero as unset; example:
    * maxLinesPerPage 66 becomes "66". Every other name is read as a string.
    */
   static String getPdtParameter(PDT pdt, String prop)
   {
      String retProp;

      if (prop.equals("maxLinesPerPage") || prop.equals("maxCharsPerLine") || prop.equals("intervTime"))
      {
         int int_prop = pdt.getIntParameter(prop);
         if (int_prop == 0)
            retProp = null;
         else
            retProp = new Integer (int_prop).toString();
      }
      else
         retProp = pdt.getParameter(prop);

      return retProp;
   }

   // fills in the advanced properties with values from properties or PDT
   void setPDTFileName(String newPDTFileName, Properties properties, boolean isGDIMode)
   {
      // Loads the PDT (the built-in PDF definition in GDI mode), rebuilds advancedProperties,
      // builds a new options panel and pushes values to both panels; when no PDT can be used it
      // disables Advanced Options instead. Needs dataPanelPageSetup and optionsPropNames, so it is
      // only reached for types other than 5250 and VT.
      boolean        goodPDT = true;

      if (traceLevel >= 2)
         traceMessage(className + "." + "setPDTFileName " + "new PDTFileName=" + newPDTFileName + " isGDIMode=" + isGDIMode);

      // A null or empty name reuses the last one, which is how print-target and usePDT changes
      // reload the same PDT.
      if(null != newPDTFileName && !(new String("").equals(newPDTFileName)))
         PDTFileName = newPDTFileName;
      else
         newPDTFileName = PDTFileName;

      // GDI mode ignores the name and loads the built-in PDF definition, while PDTFileName still
      // remembers the user's choice.
      String fileName = (isGDIMode ? "/pdfpdt/hodpd.hodpdt" : newPDTFileName);
      boolean jisChange = false;

      // Example: a Windows printer with usePDT false makes needPDT false and the second term true,
      // so GDI mode is on; PDF output to no Windows printer and no destination also makes needPDT
      // false but leaves GDI mode off.
      dataPanelPageSetup.setGDIMode((!needPDT()) && (!useAdobePDF || useWindowsPrinter));

      // Names starting with /?/ are treated like an empty name: nothing loads and
      // advancedProperties is dropped.
      if (fileName != null && !(new String("").equals(fileName)) && !fileName.startsWith("/?/"))
      {
         try
         {
            pdt = PDT.createPDT(fileName);
            // JIS counts as set only when command 295 exists and its first byte is zero; a change
            // against the previous load sets jisChange.
            byte[] JISCmd = pdt.getCmd(295);
            boolean jisSet =  (JISCmd != null) && (JISCmd[0] == 0);
            bOverrideDefaults = pdt.getBooleanParameter("OVERRIDE_DEFAULTS?");
            jisChange = (jisSet != isJIS);
            isJIS = jisSet;
         }
         catch(Exception e)
         {
            // A failed load of the built-in PDF definition gets its own message, any other file
            // gets the not-found message; goodPDT false keeps the previous pdt and
            // advancedProperties.
            if (fileName.equals("/pdfpdt/hodpd.hodpdt"))
            {
               String fudomaStr;

               fudomaStr = env.nls("KEY_FUDOMA_MISMATCH", fileName);
               popUpMsg(fudomaStr);
            }
            else
            {
               String PDT_nf = env.nls("KEY_PRINT_PDT_NOTFOUND", "", fileName);
               popUpMsg(PDT_nf);
            }

            goodPDT = false;
            if (traceLevel >= 2)
               traceMessage(className + "." + "setPDTFileName " + "createPDT failed, PDTFileName=" + fileName);
         }

      }
      else
      {
         goodPDT = false;
         // null out any cached options if PDT is not currently valid
         advancedProperties = null;
      }

      if (goodPDT)
      {
         // start fresh from the passed-in properties for each new PDT
         advancedProperties = new Properties(properties);
         // In GDI mode both names are the built-in definition, so a PDF session counts as initial
         // too.
         if (fileName.equals(initialPDTFileName))
            thisIsInitialPDTFileName = true;
         else
            thisIsInitialPDTFileName = false;

         if (traceLevel >= 2)
            traceMessage(className + "." + "setPDTFileName " + "thisIsInitialPDTFileName=" + thisIsInitialPDTFileName);

         // Names are compared with == here; that matches because every entry of optionsPropNames
         // comes from the literal arrays above.
         for (int i = 0; i < optionsPropNames.length; i++)
         {
             propName = optionsPropNames[i];
             // cpi, lpi and the printer font code page are filled by their own methods after this
             // loop.
             if (propName != "charsPerInch" && propName != "linesPerInch" && propName != "printerFontCodePage")
             {
                 // use previous values, but only for the following on initial
                 if (properties == null || !(thisIsInitialPDTFileName ||
                                             propName == "concatTime" ||
                                             propName == "termTime" ||
                                             propName == "faceName" ||
                                             propName == "inheritParms" ||
                                             propName == "bestFit" ||
                                             propName == "drawFieldAttr" ||
                                             propName == "pdfPaperSize" ||
                                             propName == "pdfPaperOrientation" ||
                                             propName == "pdfFont"))
                     propValue = null;
                 else
                     propValue = properties.getProperty(propName);
                 // A PDT with OVERRIDE_DEFAULTS? set replaces even browsed values, although a null
                 // PDT value still falls through to the fallbacks below.
                 if (bOverrideDefaults)
                     propValue = getPdtParameter(pdt, propName);
                 // Fallbacks: concatTime and termTime "0", inheritParms "false", intervTime from
                 // the PDT command; a value still null is not put, so that key reads through to
                 // properties.
                 if (propValue != null)
                     advancedProperties.put(propName, propValue);
                 else
                 {
                     // use PDT value
                     if((propName == "concatTime") || (propName == "termTime"))
                         pdtValue = "0";
                     else if (propName.equals("inheritParms"))
                         pdtValue = Boolean.FALSE.toString();
                     else if (propName.equals("intervTime"))
                         pdtValue = getIntervTimeFromPDT();
                     else
                         pdtValue = getPdtParameter(pdt, propName);

                     if (pdtValue != null)
                         advancedProperties.put(propName, pdtValue);
                 }
             }
         }

         // These calls write cpi and lpi into the fresh advancedProperties, so they must run after
         // it is created.
         linesPerInchChoices  = getLinesPerInchChoices(pdt, thisIsInitialPDTFileName, properties, advancedProperties);
         charsPerInchChoices  = getCharsPerInchChoices(pdt, thisIsInitialPDTFileName, properties, advancedProperties);

         // A new options panel is built for each PDT; the PDF flag passed is true only for PDF
         // output that goes neither to a Windows printer nor to a print destination.
         if(isZipPrintDBCS)
            dpHPrintOptions = new DataPanelHPrintOptions(env, isGDIMode, (!useWindowsPrinter && !printDestination && useAdobePDF), "1");
         else
            dpHPrintOptions = new DataPanelHPrintOptions(env, isGDIMode, (!useWindowsPrinter && !printDestination && useAdobePDF), sessionType);
         if (dpHPrintOptions != null) {
             dpHPrintOptions.bean = bean;
         }

         // not from the PDT, special, but get rid of previous cached values
         pdfFonts = null;
         propName = "printerFontCodePage";
         // jisChange makes the browsed font code page be ignored, so a JIS flip falls back to "0";
         // this runs after dpHPrintOptions exists so the code page and font lists are loaded into
         // the new panel.
         propValue = getPrinterFontCodePage(null, jisChange);

         advancedProperties.put(propName, propValue);

         // even without browsed properties, must do this
         dataPanelPageSetup.setLinesPerInchChoices(linesPerInchChoices);
         dataPanelPageSetup.setCharsPerInchChoices(charsPerInchChoices);

         if (advancedProperties != null) {
            dataPanelPageSetup.adjustForBestFit(new Boolean
                                                   (advancedProperties.
                                                    getProperty("bestFit")),
                                                usePDT, useWindowsPrinter);
         }

         if (traceLevel >= 2)
            traceMessage(className + "." + "setPDTFileName " + "at #1, setting dpHPrintOptions with advancedProperties=" + advancedProperties);
         dpHPrintOptions.setProperties(advancedProperties);
         // A successful load also discards any Defaults click still pending in the dialog.
         hasBeenSetWithDefaults = false;
         dpHPrintOptions.validate();

         // let them see Advanced Opts panel
         advButton.setEnabled(true);

         if(dataPanelPageSetup != null)
         {
            dataPanelPageSetup.setProperties(advancedProperties);
            dataPanelPageSetup.validate();
         }
      }
      else
      {
          // we don't even have a PDT to put defaults
          advButton.setEnabled(false);
          if (traceLevel >= 2)
             traceMessage(className + "." + "setPDTFileName " + "PDT file not found or not usable");
      }

      // Runs even after a failed load, so the face name follows the current host code page.
      if(useWindowsPrinter)
         // to reset the face code page to follow new host code page flow
         dataPanelPageSetup.updateFaceName(hostCodePage, isGDIMode);
   }

   /**
    * Same as the two-argument form with browsed values honoured.
    */
   private String getPrinterFontCodePage(String newProperty)
   {
      return getPrinterFontCodePage(newProperty, false);
   }

   /**
    * Resolves the host code page, returns the browsed printer font code page when that host code
    * page accepts it and "0" otherwise, and as a side effect reloads the code page and PDF font
    * lists in the options panel.
    */
   private String getPrinterFontCodePage(String newProperty, boolean ignoreBrowsed)
   {
      String retProp;

      // Order: an explicit new value, then the cached hostCodePage, then the codePage property; a
      // non-numeric result makes Integer.parseInt throw NumberFormatException.
      hostCodePage = (newProperty != null) ? newProperty : ((hostCodePage == null) ? properties.getProperty("codePage") : hostCodePage);
      CodePage cp = new CodePage(Integer.parseInt(hostCodePage), 5, true);
      String fcpName = "printerFontCodePage";
      retProp = (ignoreBrowsed || properties == null) ? null : properties.getProperty(fcpName);
      // Example: a browsed value listed as valid for the host code page is returned unchanged; an
      // unlisted or missing value returns "0".
      if(retProp == null || !cp.isValidPCCodePage(retProp))
         retProp = "0";

      if(dpHPrintOptions != null)
      {
         Properties props = new Properties();
         // The first entry maps the default label to "0", matching the fallback value returned
         // above.
         props.put("KEY_DEFAULT_CAP", "0");
         String sarray[] = cp.listPCCodePage();

         if(sarray != null)
            for(int i = 0; i < sarray.length; i++)
               props.put(sarray[i], sarray[i]);

         dpHPrintOptions.loadPrinterCodePageList(props);

         Properties pdft = getPdfFontList(Integer.parseInt(hostCodePage));
         // Identity test: code pages of one group share a cached table, so a move between two
         // Japanese code pages such as 930 and 939 reloads nothing, while 930 to an unlisted code
         // page loads the default fonts.
         if (pdft != pdfFonts)
         {
            dpHPrintOptions.loadPdfFontList(pdft);
            pdfFonts = pdft;
         }
      }

      return retProp;
   }

   /**
    * Maps a host code page to a lazily built static font table, with any unlisted code page
    * getting the three-font default table; tables are built once and then shared by all callers.
    */
   private Properties getPdfFontList(int hostCodePage)
   {
      Properties pdft;

      switch(hostCodePage)
      {
         case 420: // arabic
            if(pdfFontsArabic == null)
            {
               pdfFontsArabic = new Properties();
               pdfFontsArabic.put("TypingArabic","TypingArabic");
            }
            pdft = pdfFontsArabic;
            break;
         case 424: // Israel Host
         case 803: // Israel
            if(pdfFontsHebrew == null)
            {
               pdfFontsHebrew = new Properties();
               pdfFontsHebrew.put("Shalom", "Shalom");
               pdfFontsHebrew.put("Cumberland", "Cumberland");
            }
            pdft = pdfFontsHebrew;
            break;
         case 1160:
         case 838: // thai
            if(pdfFontsThai == null)
            {
               pdfFontsThai = new Properties();
               pdfFontsThai.put("CourierThai","CourierThai");
            }
            pdft = pdfFontsThai;
            break;
         case 870:
         case 1112:
         case 1153:
         case 1156:
         case 875:
            if(pdfFontsGreekLatin2Baltic == null)
            {
               pdfFontsGreekLatin2Baltic = new Properties();
               pdfFontsGreekLatin2Baltic.put("CourierNewPSMT", "CourierNewPSMT");
               pdfFontsGreekLatin2Baltic.put("LucidaConsole","LucidaConsole");
            }
            pdft = pdfFontsGreekLatin2Baltic;
            break;
         case 933: // korea
         case 1364:// korea
            if(pdfFontsKorea == null)
            {
               pdfFontsKorea = new Properties();
               pdfFontsKorea.put("HYSMyeongJoStd-Medium-Acro", "HYSMyeongJoStd-Medium-Acro");
            }
            pdft = pdfFontsKorea;
            break;
         case 935: // prc
         case 1388:// prc
            if(pdfFontsChina == null)
            {
               pdfFontsChina = new Properties();
               pdfFontsChina.put("STSongStd-Light-Acro","STSongStd-Light-Acro");
            }
            pdft = pdfFontsChina;
            break;
         case 937: // taiwan
         case 1371:// taiwan
            if(pdfFontsTaiwan == null)
            {
               pdfFontsTaiwan = new Properties();
               pdfFontsTaiwan.put("MSungStd-Light-Acro", "MSungStd-Light-Acro");
            }
            pdft = pdfFontsTaiwan;
            break;
         case 290: // Japan
         case 930:
         case 939:
         case 1390:
         case 1399:
            if(pdfFontsJapanese == null)
            {
               pdfFontsJapanese = new Properties();
               pdfFontsJapanese.put("KozMinPro-Regular-Acro", "KozMinPro-Regular-Acro");
            }
            pdft = pdfFontsJapanese;
            break;
         default:
            if(pdfFontsDefault == null)
            {
               pdfFontsDefault = new Properties();
               pdfFontsDefault.put("Courier", "Courier");
               pdfFontsDefault.put("CourierNewPSMT", "CourierNewPSMT");
               pdfFontsDefault.put("LucidaConsole","LucidaConsole");
            }
            pdft = pdfFontsDefault;
         break;
      }
      return (pdft);
   }

   private void setDefaultAdvancedOptions()
   {
      // Defaults are built on a new table backed by the current advanced properties. advancedProperties
      // stays untouched until OK copies them across, so Cancel can return to it.
      advancedDefaultProperties = new Properties(advancedProperties);
      // Only advanced names are reset; intervTime and Admin-locked values follow the rules in
      // setDefaultOptions.
      setDefaultOptions(optionsPropNamesAdv, dpHPrintOptions, advancedDefaultProperties);
      hasBeenSetWithDefaults = true;
      return;
   }

   /**
    * Writes page defaults straight into advancedProperties with no undo table, unlike the advanced
    * defaults, so advancedProperties must be non-null.
    */
   public void setDefaultPageOptions() {
      setDefaultOptions(optionsPropNamesPage,
                        dataPanelPageSetup, advancedProperties);
   }

   /**
    * For each name, an Admin-locked value in the session table wins and is copied with its Admin
    * flag; otherwise a fixed or PDT default is put. The properties parameter shadows the field, so
    * this.properties is always the session table. Ends by loading the filled table into dp.
    */
   private void setDefaultOptions(String[] optionsPropNames,
                                 DataPanel dp, Properties properties)
   {
      for (int i = 0; i < optionsPropNames.length; i++)
      {
         propName = optionsPropNames[i];

         // intervTime is handled even for 5250; unlocked, it resets to "10".
         if (propName.equals("intervTime"))
         {
            if (this.properties.get("intervTimeAdmin") != null) {
               properties.put("intervTime",
                              this.properties.get("intervTime"));
               properties.put("intervTimeAdmin",
                              this.properties.get("intervTimeAdmin"));
            } else
               properties.put(propName, "10");
         } else if (!is5250)
         {
            // Unlocked cpi uses DEFAULT_CPI? regardless of locale, then the charsPerInch parameter
            // when that is 0; lpi below follows the same pattern.
            if (propName == "charsPerInch") {
               // CharsPerInch
               if (this.properties.get("charsPerInchAdmin") != null) {
                  properties.put("charsPerInch",
                                 this.properties.get("charsPerInch"));
                  properties.put("charsPerInchAdmin",
                                 this.properties.get("charsPerInchAdmin"));
               } else {
                  tempInt = pdt.getIntParameter("DEFAULT_CPI?");
                  if (tempInt != 0)
                     properties.put(propName, String.valueOf(tempInt));
                  else
                     properties.put(propName, pdt.getParameter("charsPerInch"));
               }
            } else if (propName == "linesPerInch") {
               // LinesPerInch
               if (this.properties.get("linesPerInchAdmin") != null) {
                  properties.put("linesPerInch",
                                 this.properties.get("linesPerInch"));
                  properties.put("linesPerInchAdmin",
                                 this.properties.get("linesPerInchAdmin"));
               } else {
                  tempInt = pdt.getIntParameter("DEFAULT_LPI?");
                  if (tempInt != 0)
                     properties.put(propName, String.valueOf(tempInt));
                  else
                     properties.put(propName, pdt.getParameter("linesPerInch"));
               }
            } else if (propName == "maxLinesPerPage") {
               // Max Lines Page
               if (this.properties.get("maxLinesPerPageAdmin") != null) {
                  // The lock copies both value and flag; for this name and the similar ones below,
                  // no lock leaves the key as the target table already has or inherits it.
                  properties.put("maxLinesPerPage",
                                 this.properties.get("maxLinesPerPage"));
                  properties.put("maxLinesPerPageAdmin",
                                 this.properties.get("maxLinesPerPageAdmin"));
               }
            } else if (propName == "maxCharsPerLine") {
               // Max Chars Line
               if (this.properties.get("maxCharsPerLineAdmin") != null) {
                  properties.put("maxCharsPerLine",
                                 this.properties.get("maxCharsPerLine"));
                  properties.put("maxCharsPerLineAdmin",
                                 this.properties.get("maxCharsPerLineAdmin"));
               }
            } else if (propName == "faceName") {
               // Face Name
               if (this.properties.get("faceNameAdmin") != null) {
                  // Unlocked, the face name resets to the default Windows font from CodePage.
                  properties.put("faceName",
                                 this.properties.get("faceName"));
                  properties.put("faceNameAdmin",
                                 this.properties.get("faceNameAdmin"));
               }
               else
                  properties.put(propName, CodePage.getDefaultWindowsFont());
            } else if (propName == "suppressNullLines") {
               if (this.properties.get("suppressNullLinesAdmin") != null) {
                  properties.put("suppressNullLines",
                                 this.properties.get("suppressNullLines"));
                  properties.put("suppressNullLinesAdmin",
                                 this.properties.get("suppressNullLinesAdmin"));
               }
            } else if (propName == "printNullsAsSpaces") {
               if (this.properties.get("printNullsAsSpacesAdmin") != null) {
                  properties.put("printNullsAsSpaces",
                                 this.properties.get("printNullsAsSpaces"));
                  properties.put("printNullsAsSpacesAdmin",
                                 this.properties.get("printNullsAsSpacesAdmin"));
               }
            } else if (propName == "suppressAutoNewlineCR") {
               if (this.properties.get("suppressAutoNewlineCRAdmin") != null) {
                  properties.put("suppressAutoNewlineCR",
                                 this.properties.get("suppressAutoNewlineCR"));
                  properties.put("suppressAutoNewlineCRAdmin",
                              this.properties.get("suppressAutoNewlineCRAdmin"));
               }
            } else if (propName == "suppressAutoNewlineNL") {
               if (this.properties.get("suppressAutoNewlineNLAdmin") != null) {
                  properties.put("suppressAutoNewlineNL",
                                 this.properties.get("suppressAutoNewlineNL"));
                  properties.put("suppressAutoNewlineNLAdmin",
                              this.properties.get("suppressAutoNewlineNLAdmin"));
               }
            } else if (propName == "ignoreFFFirstPos") {
               if (this.properties.get("ignoreFFFirstPosAdmin") != null) {
                  properties.put("ignoreFFFirstPos",
                                 this.properties.get("ignoreFFFirstPos"));
                  properties.put("ignoreFFFirstPosAdmin",
                              this.properties.get("ignoreFFFirstPosAdmin"));
               }
            } else if (propName == "FFTakesPrintPos") {
               if (this.properties.get("FFTakesPrintPosAdmin") != null) {
                  properties.put("FFTakesPrintPos",
                                 this.properties.get("FFTakesPrintPos"));
                  properties.put("FFTakesPrintPosAdmin",
                                 this.properties.get("FFTakesPrintPosAdmin"));
               }
            } else if (propName == "formFeedPosition") {
               if (this.properties.get("formFeedPositionAdmin") != null) {
                  properties.put("formFeedPosition",
                                 this.properties.get("formFeedPosition"));
                  properties.put("formFeedPositionAdmin",
                                 this.properties.get("formFeedPositionAdmin"));
               }
            } else if (propName == "drawFieldAttr") {
               if (this.properties.get("drawFieldAttrAdmin") != null) {
                  properties.put("drawFieldAttr",
                                 this.properties.get("drawFieldAttr"));
                  properties.put("drawFieldAttrAdmin",
                                 this.properties.get("drawFieldAttrAdmin"));
               }
            } else if (propName == "printerFontCodePage") {
               if (this.properties.get("printerFontCodePageAdmin") != null) {
                  properties.put("printerFontCodePage",
                                 this.properties.get("printerFontCodePage"));
                  properties.put("printerFontCodePageAdmin",
                                 this.properties.get("printerFontCodePageAdmin"));
               } else {
                  // Unlocked, this is the browsed value if the host code page accepts it, else
                  // "0"; the call also reloads the option lists.
                  propValue = getPrinterFontCodePage(null);
                  properties.put(propName, propValue);
               }
            } else if (propName == "concatTime") {
               // Unlocked, concatTime and termTime below reset to "0" and bestFit to "false".
               if (this.properties.get("concatTimeAdmin") != null) {
                  properties.put("concatTime",
                                 this.properties.get("concatTime"));
                  properties.put("concatTimeAdmin",
                                 this.properties.get("concatTimeAdmin"));
               } else
                  properties.put(propName, "0");
            } else if (propName == "termTime") {
               if (this.properties.get("termTimeAdmin") != null) {
                  properties.put("termTime",
                                 this.properties.get("termTime"));
                  properties.put("termTimeAdmin",
                                 this.properties.get("termTimeAdmin"));
               } else
                  properties.put(propName, "0");
            } else if (propName == "bestFit") {
               if (this.properties.get("bestFitAdmin") != null) {
                  properties.put("bestFit",
                                 this.properties.get("bestFit"));
                  properties.put("bestFitAdmin",
                                 this.properties.get("bestFitAdmin"));
               } else
                  properties.put(propName, "false");
            } else if (propName == "ignoreAttr") {
               if (this.properties.get("ignoreAttrAdmin") != null) {
                  properties.put("ignoreAttr",
                                 this.properties.get("ignoreAttr"));
                  properties.put("ignoreAttrAdmin",
                                 this.properties.get("ignoreAttrAdmin"));
               }
            } else if (propName == "SCSSense") {
               if (this.properties.get("SCSSenseAdmin") != null) {
                  properties.put("SCSSense",
                                 this.properties.get("SCSSense"));
                  properties.put("SCSSenseAdmin",
                                 this.properties.get("SCSSenseAdmin"));
               }
            } else if (propName == "inheritParms") {
               if (this.properties.get("inheritParmsAdmin") != null) {
                  properties.put("inheritParms",
                                 this.properties.get("inheritParms"));
                  properties.put("inheritParmsAdmin",
                                 this.properties.get("inheritParmsAdmin"));
               }
            } else if (propName == "tractor") {
               if (this.properties.get("tractorAdmin") != null) {
                  properties.put("tractor",
                                 this.properties.get("tractor"));
                  properties.put("tractorAdmin",
                                 this.properties.get("tractorAdmin"));
               }
            } else if (propName == "pdfPaperSize") {
               if (this.properties.get("pdfPaperSizeAdmin") != null) {
                  properties.put("pdfPaperSize",
                                 this.properties.get("pdfPaperSize"));
                  properties.put("pdfPaperSizeAdmin",
                                 this.properties.get("pdfPaperSizeAdmin"));
               }
            } else if (propName == "pdfPaperOrientation") {
               if (this.properties.get("pdfPaperOrientationAdmin") != null) {
                  properties.put("pdfPaperOrientation",
                                 this.properties.get("pdfPaperOrientation"));
                  properties.put("pdfPaperOrientationAdmin",
                                 this.properties.get("pdfPaperOrientationAdmin"));
               }
            } else if (propName == "pdfFont") {
               if (this.properties.get("pdfFontAdmin") != null) {
                  properties.put("pdfFont",
                                 this.properties.get("pdfFont"));
                  properties.put("pdfFontAdmin",
                                 this.properties.get("pdfFontAdmin"));
               }
            } else {
               pdtValue = getPdtParameter(pdt, propName);
               if (pdtValue != null)
                  properties.put(propName, pdtValue);
               else
                  System.out.println(
                                "HPrintPanel error, no known default value?? :"
                                    + propName);
            }
         }
      }

      if (traceLevel >= 2)
         traceMessage(className + "."
                      + "setDefaultAdvancedOptions "
                      + "at #2, setting dpHPrintOptions with advancedDefaultProperties="
                      + advancedDefaultProperties);
      // The target panel reloads from the filled table; for Defaults that is the options panel,
      // showing values OK has not yet committed.
      dp.setProperties(properties);
      dp.validate();
   }


   /**
    * Stores the session table and, for types other than 5250 and VT, reads the print flags and
    * loads the PDT: when needPDT is false the built-in PDF definition replaces PDTFile, and the
    * load runs only for a non-empty name.
    */
   public void setProperties(Properties properties)
   {
      this.properties = properties;
      if (traceLevel >= 2)
         traceMessage(className + "." + "setProperties " + "passed-in properties=" + properties);
      if(is5250 || isVT)
         dataPanelHPrint.setProperties(properties);

      initialPDTFileName = properties.getProperty("PDTFile");
      if (is5250 || isVT)
         ;
      else
      {
          printDestination = Boolean.valueOf(properties.getProperty("printDestination")).booleanValue();
          // useWindowsPrinter is honoured only when running on Windows.
          useWindowsPrinter = BaseEnvironment.isWindows() && Boolean.valueOf(properties.getProperty("useWindowsPrinter")).booleanValue();
          usePDT = Boolean.valueOf(properties.getProperty("usePDT")).booleanValue();
          useAdobePDF = Boolean.valueOf(properties.getProperty("useAdobePDF")).booleanValue();
          bestFit   = Boolean.valueOf(properties.getProperty("bestFit")).booleanValue();

          // Example: no Windows printer, no print destination and useAdobePDF true make needPDT
          // false, so the built-in definition loads in GDI mode.
          if(!needPDT())
              initialPDTFileName = "/pdfpdt/hodpd.hodpdt";

          if(initialPDTFileName != null && !(new String("").equals(initialPDTFileName)))
              setPDTFileName(initialPDTFileName, properties, !needPDT());

          if(useWindowsPrinter)
              dataPanelPageSetup.updateFaceName(hostCodePage, useWindowsPrinter && !usePDT);

          if (dataPanelPageSetup != null) {
              dataPanelPageSetup.adjustForBestFit(bestFit, usePDT,
                                                  useWindowsPrinter);
          }
      }
   }

   public Properties getProperties()
   {
      if(is5250 || isVT)
         dataPanelHPrint.getProperties();

      // null if cancel
      if (advancedProperties != null)
      {
         // Both child panels are read before advancedProperties; advancedProperties stays null for
         // 5250 and VT, so the null optionsPropNames is never walked.
         dpHPrintOptions.getProperties();
         if(dataPanelPageSetup != null)
            dataPanelPageSetup.getProperties();

         for (int i = 0; i < optionsPropNames.length; i++)
         {
            propName = optionsPropNames[i];
            advPropValue = advancedProperties.getProperty(propName);
            String propAdminName = propName+"Admin";
            String propAdminValue = advancedProperties.getProperty(propAdminName);
            // An Admin flag of "true" copies value and flag and skips the rest; any other non-null
            // flag is removed from the session table. Example: faceNameAdmin "true" keeps the
            // locked face name.
            if (propAdminValue != null) {
                if (Boolean.valueOf(propAdminValue).booleanValue()) {
                    properties.put(propName, advPropValue);
                    properties.put(propAdminName, propAdminValue);
                    continue;
                } else
                    properties.remove(propAdminName);
            }
            // not currently set if PDT is not valid
            if (pdt == null)
            {
               // Without a PDT every name except intervTime is skipped.
               if (propName.equals("intervTime"))
                  pdtValue = "0";
               else
                  continue;
            } else if (propName.equals("intervTime"))
               pdtValue = getIntervTimeFromPDT();
            else if ((propName == "concatTime") || (propName == "termTime"))
               pdtValue = "0";
            else if (propName == "linesPerInch")
            {
               tempInt = pdt.getIntParameter("DEFAULT_LPI?");
               if (tempInt != 0)
                  pdtValue = String.valueOf(tempInt);
               else
                  pdtValue = pdt.getParameter("linesPerInch");
            }
            else if(propName == "charsPerInch")
            {
               tempInt = pdt.getIntParameter("DEFAULT_CPI?");
               if(tempInt != 0)
                  pdtValue = String.valueOf(tempInt);
              else
                  pdtValue = pdt.getParameter("charsPerInch");
            }
            else if(propName == "printerFontCodePage")
               pdtValue = "0";
            else
               pdtValue = getPdtParameter(pdt, propName);

            // A missing advanced value removes the key from the session table; otherwise the
            // advanced value is stored.
            if(advPropValue == null)
               properties.remove(propName);
            else if(pdtValue == null)
               properties.put(propName, advPropValue);
            else
               properties.put(propName, advPropValue);
         }
      }

      if (traceLevel >= 2)
         traceMessage(className + "." + "getProperties " + "returning back properties=" + properties);
      return properties;
   }

   public void actionPerformed(ActionEvent e)
   {
      if (e.getSource() == advButton)
      {
         // A new modal dialog is built on each click, reusing the same options panel and button
         // row.
         optionsDialog = new HDialog(AWTUtil.findParentFrame(this),
                                     env.nls("KEY_ADV_OPTS"), true);
         optionsDialog.addWindowListener(this);
         optionsDialog.setResizable(false);
         optionsDialog.add("Center", dpHPrintOptions);
         optionsDialog.add("South", buttonHolderPanel2);
         optionsDialog.pack();

         AWTUtil.center(optionsDialog);
         optionsDialog.show();
         // Re-reads bestFit from advancedProperties after show returns and passes it to the page
         // setup.
         if (dataPanelPageSetup != null && advancedProperties != null)
         {
             dataPanelPageSetup.adjustForBestFit(new Boolean
                                                    (advancedProperties
                                                       .getProperty("bestFit")),
                                                 usePDT, useWindowsPrinter);
         }

         return;
      }

      if (e.getSource() == okButton)
      {
         // Invalid entries leave the dialog open.
         if (!dpHPrintOptions.areValuesValid())
            return;

         // After Defaults, the new advancedProperties is layered over advancedDefaultProperties,
         // which in turn falls back to the previous advancedProperties, so keys left untouched
         // keep their old values.
         if (hasBeenSetWithDefaults)
         {
            dpHPrintOptions.getProperties();
            advancedProperties = new Properties(advancedDefaultProperties);
            if (traceLevel >= 2)
               traceMessage(className + "." + "actionPerformed " + "advance panel ok button, dpHPrintOptions.setProperties=" + advancedProperties);
            dpHPrintOptions.setProperties(advancedProperties);
            hasBeenSetWithDefaults = false;
         }
         else
            dpHPrintOptions.getProperties();

         optionsDialog.dispose();
         unregister_ras();
         return;
      }

      // Both branches reload the panel from advancedProperties, dropping dialog edits and any
      // Defaults table.
      if (e.getSource() == cancelButton)
      {
         optionsDialog.dispose();
         // reset prevailing values
         if (hasBeenSetWithDefaults)
         {
            hasBeenSetWithDefaults = false;
            dpHPrintOptions.setProperties(advancedProperties);
         }
         else
         {
            dpHPrintOptions.setProperties(advancedProperties); // fetch browsed properties
            hasBeenSetWithDefaults = false;
         }
         unregister_ras();
         return;
      }

      // Defaults only resets the dialog fields and leaves it open; OK or Cancel then commits or
      // discards them.
      if (e.getSource() == defaultButton)
      {
         setDefaultAdvancedOptions();
      }

      if (e.getSource() == helpButton)
      {
         helpContext = HID_ADVOPT_HELP;
         fireHelpEvent();
         return;
      }

      return;
   }

   public void windowOpened(WindowEvent e) {}

   /**
    * Closing the dialog window runs the Cancel path.
    */
   public void windowClosing(WindowEvent e)
   {
      actionPerformed(new ActionEvent(cancelButton, ActionEvent.ACTION_PERFORMED, ""));
   }

   public void windowClosed(WindowEvent e) {}

   public void windowIconified(WindowEvent e) {}

   public void windowDeiconified(WindowEvent e) {}

   public void windowActivated(WindowEvent e) {}

   public void windowDeactivated(WindowEvent e) {}

   /**
    * With a Windows printer, usePDT decides; otherwise a PDT is needed for a print destination or
    * for non-PDF output. PDF output to neither a Windows printer nor a destination is the only
    * case without one.
    */
   private boolean needPDT()
   {
      return ((useWindowsPrinter && usePDT) ||
                                (!useWindowsPrinter &&
                                 (printDestination ||
                                  (!printDestination && !useAdobePDF)
                                 )));
   }

   /**
    * The base class sees every event first; each recognised property name then updates state and
    * usually reloads the PDT.
    */
   public void propertyChange(PropertyChangeEvent evt)
   {
      super.propertyChange(evt);

      if (evt.getPropertyName().equals("codePage"))
      {
         if (traceLevel >= 2)
            traceMessage(className + "." + "propertyChange " + "propertyName=" + evt.getPropertyName()
                         + " oldValue=" + (String)evt.getOldValue()
                         + " newValue=" + (String)evt.getNewValue());

         String fcpName = "printerFontCodePage";

         // The font code page in the options panel is updated even when no PDT is needed.
         String retProp = getPrinterFontCodePage((String) evt.getNewValue());
         if(dpHPrintOptions != null)
         {
            Properties props = dpHPrintOptions.getProperties();
            props.put(fcpName, retProp);
            dpHPrintOptions.setProperties(props);
         }

         // saved and replayed once a PDT is needed again
         if(!needPDT())
         {
            // Only the last such event is kept; the print-to, usePDT and useAdobePDF branches
            // replay it.
            evtSave = evt;
            return;
         }

         // The language category is recomputed only when the old value was empty, Thai status
         // flipped, or the DBCS country changed.
         if(((String)evt.getOldValue()).equals("") ||
                                       (CodePage.isTHAICodePage((String)evt.getNewValue()) !=
                                          CodePage.isTHAICodePage((String)evt.getOldValue())) ||
                                       DBCountryChanged((String)evt.getNewValue(),
                                                                   (String)evt.getOldValue()))
         {
            int nLangCategory;
            String codePage = (String) evt.getNewValue();
            boolean codePageIsDBCS = CodePage.isDBCSCodePage(codePage);

            if(!codePageIsDBCS)
            {
               if(CodePage.isTHAICodePage(codePage))
                  nLangCategory = 7; // Thai
               else
                  nLangCategory = 1; // single byte
            }
            else
            {
               // A DBCS code page must be numeric here, since Integer.parseInt throws otherwise.
               int cp = Integer.parseInt(codePage);
               switch(cp)
               {
                  case 930:
                  case 939:
                  case 1390:
                  case 1399:
                     nLangCategory = 3; // Japan
                     break;
                  case 933:
                  case 1364:
                     nLangCategory = 4; // Korea
                     break;
                  case 935:
                  case 1388:
                     nLangCategory = 5; // PRC
                     break;
                  case 937:
                  case 1371:
                     nLangCategory = 6; // Taiwan ROC
                     break;
                  default:
                     nLangCategory = 2; // other double byte
                     break;
               }
            }

            if (traceLevel >= 2)
               traceMessage(className + "." + "propertyChange " + "resulting languageCategory=" + nLangCategory);

            // If the print panel rejects the new code page, the code page selector is put back to
            // its previous value, through the session panel when present or the inherited dpconn
            // otherwise.
            if (!dataPanelHPrint.adjustForHostCodePageChange((String) evt.getNewValue(), nLangCategory))
            {
                if (dpHPrintSession instanceof DataPanelHPrintSession) {
                    ((DataPanelHPrintSession) dpHPrintSession).setHostCodePagePreviousValue();
                }
                else {
                    dpconn.setHostCodePagePreviousValue();
                }
            }
         }

      }

      if (evt.getPropertyName().equals("PDTFile"))
      {
         if (traceLevel >= 2)
            traceMessage(className + "." + "propertyChange " + "propertyName=" + evt.getPropertyName()
                         + " oldValue=" + (String)evt.getOldValue()
                         + " newValue=" + (String)evt.getNewValue()
                         + " **calling setPDTFileName");
         // A PDT file change reloads with the new name; GDI mode follows the current needPDT
         // result.
         setPDTFileName((String)evt.getNewValue(), properties, !needPDT());
      }

      if (evt.getPropertyName().equals(dataPanelHPrint.getPrintTo().getPropertyName()))
      {
         if (traceLevel >= 2)
            traceMessage(className + "." + "propertyChange " + "propertyName=" + evt.getPropertyName()
                         + " oldValue=" + (String)evt.getOldValue()
                         + " newValue=" + (String)evt.getNewValue()
                         + " **calling setPDTFileName");
         // Print target values are read from the selector itself, not from the event values.
         this.useWindowsPrinter = dataPanelHPrint.getPrintTo().getUseWindowsPrinter();
         this.printDestination = dataPanelHPrint.getPrintTo().getPrintDestination();

         // A held-back code page change is replayed first, so the reload below sees the new code
         // page.
         if(evtSave != null && needPDT())
         {
            propertyChange(evtSave);
            evtSave = null;
         }

         // Reloads the remembered PDT name, switching GDI mode to match the new needPDT result.
         setPDTFileName(PDTFileName, properties, !needPDT());
      }
      if (evt.getPropertyName().equals("usePDT"))
      {
         if (traceLevel >= 2)
            traceMessage(className + "." + "propertyChange " + "propertyName=" + evt.getPropertyName()
                         + " oldValue=" + (String)evt.getOldValue()
                         + " newValue=" + (String)evt.getNewValue()
                         + " **calling setPDTFileName");

         // Same replay and reload order as the print-to branch.
         this.usePDT = Boolean.valueOf((String)evt.getNewValue()).booleanValue();

         if(evtSave != null && needPDT())
         {
            propertyChange(evtSave);
            evtSave = null;
         }

         setPDTFileName(PDTFileName, properties, !needPDT());
      }

      // Only 3270 types react to the PDF switch.
      if ((is3270) && evt.getPropertyName().equals("useAdobePDF"))
      {
         if (traceLevel >= 2)
            traceMessage(className + "." + "propertyChange " + "propertyName=" + evt.getPropertyName()
                         + " oldValue=" + (String)evt.getOldValue()
                         + " newValue=" + (String)evt.getNewValue());

         this.useAdobePDF = Boolean.valueOf((String)evt.getNewValue()).booleanValue();

         if(evtSave != null && needPDT())
         {
            propertyChange(evtSave);
            evtSave = null;
         }

         setPDTFileName(PDTFileName, properties, !needPDT());
      }
   }

   //---------------------------------------------------------------------------
   // compare two codepages  - if either one changes to or from a double byte
   //   country value, return true
   //---------------------------------------------------------------------------
   private boolean DBCountryChanged(String codePage, String oldCodePage)
   {
     // True when the DBCS flag or any of the four country flags differs between the two code
     // pages.
     if (CodePage.isDBCSCodePage(codePage) != CodePage.isDBCSCodePage(oldCodePage) ||
         CodePage.isJAPANCodePage(codePage) != CodePage.isJAPANCodePage(oldCodePage) ||
         CodePage.isKOREACodePage(codePage) != CodePage.isKOREACodePage(oldCodePage) ||
         CodePage.isCHINACodePage(codePage) != CodePage.isCHINACodePage(oldCodePage) ||
         CodePage.isTAIWANCodePage(codePage) != CodePage.isTAIWANCodePage(oldCodePage))
         return true;
     else
     return false;
   }

   /**
    * Shows a message dialog with one OK button, centred on the parent frame.
    */
   private void popUpMsg(String msg)
   {
       HODDialog dlg = new HODDialog(msg, AWTUtil.findParentFrame(this));
       dlg.setTitle( env.nls("KEY_HOD"));
       HButton okbtn = new HButton( env.nls("KEY_OK"));
       okbtn.setAccessDesc(env.getMessage("hod", "KEY_OK_DESC"));
       dlg.addButton(okbtn);
       dlg.pack();
       AWTUtil.center(dlg, AWTUtil.findParentFrame(this));
       dlg.show();
   }

    /**
     * Holds a single listener; each call replaces the previous one.
     */
    public void addHelpListener(HelpListener listener)
    {
        helpListener = listener;
    }

    public void removeHelpListener(HelpListener listener)
    {
        // Clears only when the same listener is the one registered.
        if (helpListener == listener)
            helpListener = null;
    }

    public void fireHelpEvent()
    {
        // Does nothing when no listener is set.
        if (helpListener != null)
            helpListener.helpRequest(new HelpEvent(this, getHelpContext()));
    }

    public int getHelpContext()
    {
        return helpContext;
    }

    public DataPanelHPrint getDataPanelHPrint()
    {
        return dataPanelHPrint;
    }

    PDT getPDT()
    {
        // Null until a PDT loads without error.
        return pdt;
    }


    public void setMacDefaults() {

        // Delegates to DataPanelHPrint only; the page-setup and options panels are untouched.
        dataPanelHPrint.setMacDefaults();

    }
}
