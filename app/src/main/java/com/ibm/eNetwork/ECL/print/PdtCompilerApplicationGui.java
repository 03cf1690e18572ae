/*
 * Runs a window that compiles a user printer definition source (a .pdf file from the usrpdf
 * directory) into a .hodpdt file. The user enters a printer description, which is then stored in
 * the compiled file. The constructor builds the layout, wires listener adapters that route AWT
 * events back to the handler methods, creates the usrpdf directory and the log, fills the choice
 * with source paths, builds the printer name index and loads the first entry. doChoice1 shows the
 * description of an existing compiled file, and the text and focus handlers enable OK once both a
 * source and a name are present. doOK validates the input, checks the index for a name clash,
 * compiles, writes the description into the new PDT, saves it and rebuilds the index. annunciate
 * and annunciateError write to both the message area and the log, so the log must be opened before
 * either is called, as the constructor does.
 */
package com.ibm.eNetwork.ECL.print;

import com.ibm.eNetwork.HOD.HODLookAndFeelManager;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.QuickSorter;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HChoice;
import com.ibm.eNetwork.HOD.common.gui.HFileDialog;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HTextArea;
import com.ibm.eNetwork.HOD.common.gui.HTextField;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.Date;
import java.util.Locale;

/**
 * Implementing PDTConstants makes its constants usable here without qualification.
 */
public  class PdtCompilerApplicationGui extends HFrame implements
    PDTConstants
{
       /**
        * The wait cursor is shown while the index is built and while a compile runs; the default
        * cursor restores the normal one.
        */
       Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
       Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
    /**
     * Printer name index, built in the constructor and rebuilt after each successful compile; doOK
     * asks it whether a description is already taken.
     */
    PrinterNameDirectory theIndex;
    String theSerPath;
    /**
     * Selection captured at the start of doOK; it is put back into the choice afterwards, and the
     * .hodpdt name is derived from it.
     */
    String sSavedPath;

    /**
     * Description captured in doOK and put back into the text field after an attempt.
     */
    String sSavedDescription;
    /**
     * Always ends with a separator, so file names can be appended directly, e.g. "/opt/p/usrpdf/"
     * for base "/opt/p".
     */
    String usrPdfDirectory;

    String thePdtDirectory;

    /**
     * Base directory passed to the constructor; an empty string selects paths relative to
     * "pdfpdt".
     */
    String sPath = "";

    // Log file
    PrintWriter theLog;

    // Used to keep track of how many messages have been displayed.
    int listCount = 0;

    /**
     * Source of the localized strings, looked up by key.
     */
    Environment nls;

    /**
     * Set by doOK when the description contains "traceOn"; read through isTraceOn.
     */
    boolean traceOn;

    /**
     * This flag and bPrinterNameEntered must both be true before the text and focus handlers
     * enable OK.
     */
    boolean bPdfSelected;

    boolean bPrinterNameEntered;

    /**
     * True when no .pdf source was found; it stops the constructor from selecting and loading the
     * first entry.
     */
    boolean bDisabled;
    
   
    // Encoding for the compiler; empty means the default.
    String encoding = "";
    Locale savedHODLocale;

   
   /**
    * The same instance is also added to the help dialog, so closing that dialog re-enables Help.
    */
   HodWindow aHodWindow;
    /**
     * Compared by HodWindow against the closing window to tell the help dialog from the main
     * frame.
     */
    PdtCompilerHelp theHelpDialog;
    /**
     * Makes the post-step in addNotify run only once.
     */
    boolean fComponentsAdjusted;
    HFileDialog openFileDialog1;
    HLabel label1;
    HChoice choice1;
    HLabel label2;
    HTextField textField1;
    HLabel label3;
    HLabel label4;
    HButton OK_button;
    HButton Help_button;
    HButton Exit_button;
    HLabel label5;
    HLabel label6;
    HLabel label7;
    /**
     * Read-only message area that both annunciate methods append to.
     */
    HTextArea textarea1;

    /**
    * Constructor
    * @param encoding String
    */
   public PdtCompilerApplicationGui(String encoding, String sPath) {
   
     super();         

       bDisabled = false;

       fComponentsAdjusted = false;
       // The look and feel is created before any component, so every widget below is built under
       // it.
       HODLookAndFeelManager.createPlatformLookAndFeel();

       traceOn = false;
       // An empty encoding makes doOK use the no-argument PdtCompiler constructor.
       this.encoding = encoding;
       this.sPath = sPath;
       BorderLayout borderlayout = new BorderLayout();

       GridLayout gridlayout2 = new GridLayout(5,1);
       nls = Environment.createEnvironment();
       java.awt.Color color1 = java.awt.Color.black;

       java.awt.Color color2 = java.awt.Color.lightGray;

       java.awt.Color color3 = java.awt.Color.black;

       java.awt.Color color4 = java.awt.Color.white;

       java.awt.Color color5 = java.awt.Color.black;

       java.awt.Color color6 = java.awt.Color.lightGray;

       bPdfSelected = false;

       bPrinterNameEntered = false;
       // Kept hidden while it is being built; the setVisible override also fixes the bounds.
       setVisible( false );

       setBackground( color2 );
       label1 = new HLabel (nls.nls("KEY_PTC_01"));
       label1.setForeground( color1 );

       choice1 = new HChoice();

       choice1.setFont( new java.awt.Font("Dialog", 0, 12) );
       choice1.setBackground( color4 );
       label1.createAssociation( choice1 );

       label2 = new HLabel (nls.nls("KEY_PTC_02"));
       label2.setForeground( color1 );

       textField1 = new HTextField();

       textField1.setFont( new java.awt.Font("Dialog", 0, 12) );
       textField1.setBackground( color4 );
       label2.createAssociation( textField1 );

       label3 = new HLabel (nls.nls("KEY_PTC_03"));
       label3.setForeground( color1 );

       OK_button = new HButton();
       OK_button.setActionCommand( "button" );
       OK_button.setLabel(nls.nls("KEY_OK"));
       OK_button.setBackground( color6 );
       // OK stays disabled until a source is selected and a description is present.
       OK_button.setEnabled( false );

       Help_button = new HButton();
       Help_button.setActionCommand( "button" );
       Help_button.setLabel(nls.nls("KEY_HELP"));
       Help_button.setBackground( color6 );

       Exit_button = new HButton();
       Exit_button.setActionCommand( "button" );
       Exit_button.setLabel(nls.nls("KEY_EXIT"));
       Exit_button.setBackground( color6 );
       // The underscores around the heading draw a rule line across the form.
       label5 = new HLabel ("___" + nls.nls("KEY_PTC_05") + "____________________________________________________________________________________________________________________________");
       label5.setForeground( color1 );

       // Annunciator label, shown while the index is built and whenever an error is reported, and
       // hidden otherwise.
       label6 = new HLabel (nls.nls("KEY_PTC_06"));
       label6.setForeground( color5 );
       label6.setFont( new java.awt.Font("Dialog", 1, 14) );
       label6.setVisible( true );

       // Zero rows and columns leave the size to the layout; only a vertical scrollbar is shown.
       textarea1 = new HTextArea ("", 0, 0, HTextArea.SCROLLBARS_VERTICAL_ONLY);
       textarea1.setAccessName( nls.nls("KEY_PTC_05") );
       textarea1.setAccessDesc( nls.nls("KEY_PTC_05_DESC") );
       textarea1.setEditable( false );

       textarea1.append( nls.nls("KEY_PTC_07") + "\n");
       textarea1.append( nls.nls("KEY_PTC_08") + "\n");
       textarea1.append( nls.nls("KEY_PTC_09") + "\n");
       listCount = 4;

       textarea1.setFont( new java.awt.Font("Dialog", 0, 12) );
       textarea1.setBackground( color4 );

       label7 = new HLabel ("===");

       HPanel panel1 = new HPanel();

       panel1.setLayout( new FlowLayout() );
       panel1.add( OK_button );
       panel1.add( Exit_button );
       // Help is placed on the form only when package capability 105 is supported, although it
       // still receives listeners.
       if (PkgCapability.hasSupport (105))
           panel1.add( Help_button );
       HPanel panel2 = new HPanel();

       panel2.setLayout( new BorderLayout() );
       panel2.add( "North",  label6 );
       HPanel panel3 = new HPanel();

       panel3.setLayout( new BorderLayout() );
       panel3.add( "North",  textField1 );
       HPanel panel4 = new HPanel();

       panel4.setLayout( new BorderLayout() );
       // Four rows: source label, source choice, description label and the text field's panel.
       HPanel panel5 = new HPanel(new GridLayout(4,1));

       panel5.add( label1 );
       panel5.add( choice1 );
       panel5.add( label2 );
       panel5.add( panel3 );
       panel4.add( "North",  panel5 );
       HPanel panel6 = new HPanel(new GridLayout(2,1));

       panel6.add( label3 );
       panel6.add( panel1 );
       panel4.add( "Center",  panel6 );
       HPanel panel7 = new HPanel(new GridLayout(2,1));

       panel7.add( panel2 );
       panel7.add( label5 );
       panel4.add( "South",  panel7 );
       // The form goes North and the message area takes the remaining Center space.
       this.setLayout(borderlayout);
       this.add( "North",  panel4 );
       this.add( "Center",  textarea1 );
       this.setTitle( nls.nls("KEY_PTC_10") );
       // Register the window listener
       aHodWindow = new HodWindow(this);
       // Closing the frame reaches PdtCompilerApplicationGui_WindowClosing through HodWindow.
       this.addWindowListener( aHodWindow );

       // The action listener is created but not registered
       HodAction action = new HodAction();

       // Register the mouse listener for some applications that use the
       // OKButton_MouseRelease
       HodMouse mouse = new HodMouse(this);

       // One HodMouse serves all three buttons and the choice, dispatching on the event source.
       OK_button.addMouseListener( mouse );
       Help_button.addMouseListener( mouse );

       // Register the mouse listener for some applications that use the
       // choice1_MouseRelease
       choice1.addMouseListener( mouse );

       // Register the item listener for some applications that use the
       // choice1_ItemStateChanged
       HodItem item = new HodItem();

       // Selecting an entry runs doChoice1 through HodItem.
       choice1.addItemListener( item );

       // Register the mouse listener for some applications that use the
       // ExitButton_MouseRelease
       Exit_button.addMouseListener( mouse );

       // Register the text listener for some applications that use the
       // textField1_TextValueChanged
       HodText text = new HodText();

       // Each edit of the description may enable OK through textField1_TextValueChanged.
       textField1.addTextListener( text );

       // Register the focus listener for some applications that use the
       // textField1_LostFocus
       HodFocus focus = new  HodFocus(this);

       // Leaving the description field may also enable OK.
       textField1.addFocusListener( focus );

       // Register the Key listener for some applications that use the
       // OK_button_KeyRelease
       HodKey key = new HodKey(this);

       // Enter on a focused button acts like a click through HodKey.
       OK_button.addKeyListener( key );
       Help_button.addKeyListener( key );
       Exit_button.addKeyListener( key );

       // Determine the user pdf source directory               
       if (this.sPath.equals(""))
       {
           // With no base path the directories are relative to the working directory, e.g.
           // "pdfpdt/usrpdf/" on Unix.
           usrPdfDirectory = "pdfpdt"+ File.separator + "usrpdf" 
               + File.separator;
           thePdtDirectory = "pdfpdf" + File.separator;
       }
       else
       {
           // E.g. base "/opt/p" gives "/opt/p/usrpdf/" and "/opt/p/".
           usrPdfDirectory = this.sPath + File.separator + "usrpdf" 
               + File.separator;
           thePdtDirectory = this.sPath + File.separator;
       }

       // Create the user pdf source pdf directory if it does not exist
       File fileDir = new File(usrPdfDirectory);
       // mkdirs also creates missing parent directories; its result is not checked, and
       // isDirectory below catches a failure.
       if(!fileDir.exists()) fileDir.mkdirs();

       // Create the log file
       try
       {
           // FileOutputStream replaces any earlier log, so each run starts a new pdtc.log; the
           // PrintWriter flushes on every println.
           String s = usrPdfDirectory + "pdtc.log";
           FileOutputStream stream = new FileOutputStream(s);
           theLog = new PrintWriter(stream, true);
       }
       catch(Exception e)
       {
          System.out.println("ECL0168 Could not open the Compiler log.");
          // The program ends here, because every later message also goes to theLog.
          System.exit(1);
       }

       // Populate the choice box with the user pdf files.
       // And if there are none, let the user know.
       int i = 0;
       if (fileDir.isDirectory())
       {
           String as[] = fileDir.list();
           // Names pass through QuickSorter before they are listed, so the choice shows them in
           // that order.
           new QuickSorter().sort(as);
           for(int k = 0; k < as.length; k++)
           {
               String s = as[k];
               // Only names ending in ".pdf" are taken, and the match is case-sensitive.
               if(s.endsWith(".pdf"))
               {
                   s.substring(0, s.indexOf('.'));
                   // The full path is listed, e.g. "pdfpdt/usrpdf/abc.pdf"; doOK requires "pdfpdt"
                   // in it, and nameFromPdfPath cuts the name after "usrpdf".
                   String s1 = usrPdfDirectory + s;
                   i++;
                   choice1.add(s1);
               }
           }

           // With no sources, an error is shown, a placeholder entry is added and bDisabled skips
           // the initial selection.
           if(i == 0)
           {
               // The path " " is non-empty, so annunciateError also writes a blank line.
               annunciateError(" ", new StringBuffer().append("ECL0161 ").append(nls.nls("ECL0161")).toString());
               choice1.add(nls.nls("KEY_PTC_35"));
               bDisabled = true;
           }
       }
       else
       {
         System.out.println("The usrpdf source directory does not exist.!");
       }
       this.setCursor(waitCursor);
       System.out.println("Creating an index, please wait.");
       try
       {
           // Any failure is only printed to the console, and construction goes on.
           theIndex = PrinterNameDirectory.createPrinterNameDirectory(true,this.sPath);
       }
       catch (Exception e)
       {
           e.printStackTrace();
       }
       this.setCursor(defaultCursor);
       label6.setVisible(true);

       // Show the window with the label visible, then hide the label.
       setVisible(true);
       
       // Showing the frame before hiding label6 means the annunciator was on screen during the
       // index build.
       label6.setVisible(false);

       // if possible, select the first item in the choice box
       if(!bDisabled)
       {
          choice1.select(0);
          // Loads the description for the first entry, as a user selection would.
          doChoice1();
       }
   }

    /**
     * Appends a message to the message area and the log.
     * @param msg java.lang.String
     */
    public void annunciate(String msg)
    {
          // Each message goes to both the screen and the log, and is counted in listCount.
          textarea1.append(msg + "\n");
          theLog.println(msg);
          listCount++;
   }

    public boolean isTraceOn() {
         return traceOn;
   }

    /**
     * Reports an error in the message area and the log.
     */
    public void annunciateError(String path, String msg)
    {
       // Shows the annunciator and repaints so the error stands out.
       label6.setVisible(true);
       this.repaint();
       textarea1.append( "  \n");
       textarea1.append( "  " + nls.nls("KEY_PTC_14") + "\n");
       // The screen copy is trimmed and indented, while the log gets the message as passed.
       textarea1.append( "  " + msg.trim() + "\n");
       theLog.println(msg);

       // An empty path adds nothing, but " " still adds a blank line.
       if (path.length() > 0)
       {
          theLog.println(path);
          textarea1.append( path + "\n"); 
       }
   }

    /**
     * Sets the window bounds before showing or hiding it.
     * @param visible boolean
     */
    public synchronized void setVisible(boolean visible)
    {
        // Every show or hide resets the frame to 400x400 at (200,100), undoing any resize.
        this.setBounds(200, 100, 400, 400);
        super.setVisible(visible);
   }

    /**
     * addNotify method overrides java.awt.Component.
     */
    public void addNotify() {
       getSize();

       super.addNotify();
       // The check keeps the code below to the first addNotify even if the peer is created again.
       if( fComponentsAdjusted )
           return;

       getComponents();
       fComponentsAdjusted = true;
   }

    void PdtCompilerApplicationGui_WindowClosing(WindowEvent event) {
       setVisible( false );
       dispose();
       // Closing the main window ends the whole program with status 0.
       System.exit( 0 );
   }

    void Help_button_MouseRelease(MouseEvent event) {
       doHelp();
   }

    /**
     * doHelp method handles invocation of the Help Panel
     */
    void doHelp() {
       // If the help dialog has already been displayed, return.
       if(!Help_button.isEnabled())
       {
           // A disabled Help button marks the dialog as open; HodWindow enables it again when the
           // dialog closes.
           return;
       }

       Help_button.setEnabled(false);
       theHelpDialog = new PdtCompilerHelp(this,  nls.nls("KEY_PTC_30") ,false);
       theHelpDialog.pack();
       AWTUtil.center(theHelpDialog, this);

       // Registers the shared HodWindow so closing the dialog re-enables Help.
       theHelpDialog.addWindowListener( aHodWindow );
       theHelpDialog.show();
   }

    /**
     * doOK method handles Ok button
     */
    void doOK() {
       boolean bPrinterNameIsNew;
       String sSelection = " ";
       // If an earlier error is still showing, it is cleared, the intro message is repeated and OK
       // is disabled.
       if(label6.isShowing())
       {
          label6.setVisible(false);
          annunciate("  ");
          annunciate(nls.nls("KEY_PTC_07"));
          OK_button.setEnabled(false);
       }
       String sPdfPath = choice1.getHSelectedItem();
       // Rejects entries outside a "pdfpdt" path, such as the placeholder shown when no sources
       // exist.
       if(sPdfPath.indexOf("pdfpdt") < 0)
       {
          annunciateError("", nls.nls("ECL0171"));
          return;
       }

       // Save this and reset it if there is a problem.
       sSavedPath = sPdfPath;

       String sText = textField1.getText();
       // A leading space and an empty description are rejected before any state changes.
       if(sText.startsWith(" "))
       {
           annunciateError("", "  " + nls.nls("ECL0169"));
           return;
       }

       if(sText.length() < 1)
       {
          annunciateError("", (new StringBuffer())
             .append(nls.nls("ECL0170")).toString());
          return;
       }

       // Save this and reset it if there is a problem.
       sSavedDescription = sText;

       // Turn off the annunciator label
       label6.setVisible(false);

       // Keep track of the state of the text field
       bPrinterNameIsNew = true;

       // Disable the form while the index is being checked
       OK_button.setEnabled(false);
       // Exit and Help stay disabled until the end of doOK or the compile-error return.
       Exit_button.setEnabled(false);
       Help_button.setEnabled(false);

       // A taken description is allowed only when it belongs to the file this source compiles to.
       // E.g. source ".../usrpdf/abc.pdf" gives "abc", and conflicting path "pdfpdt/usrabc.hodpdt"
       // gives "usrabc", which equals "usr"+"abc": a recompile.
       if (theIndex.isPrinterNameConflicting(sText))
       {
           bPrinterNameIsNew = false;
           sSelection = theIndex.theConflictingPrinterPath();
           if (nameFromPdtPath(sSelection).equals("usr" + nameFromPdfPath(sPdfPath)))
           {
              bPrinterNameIsNew = true;
           }
       }

       // if user tries to name the Printer "Key..."
       if (sText.startsWith("KEY"))
       {
           // Descriptions starting with "KEY" are refused, and the field is cleared.
           annunciateError("", "  " + nls.nls("ECL0172"));
           textField1.setText("");
           OK_button.setForeground(Color.black);
           bPrinterNameIsNew = false;
       }

       // The description doubles as a switch: containing "traceOn" turns tracing on for this
       // compile.
       if (sText.indexOf("traceOn") > -1)
       {
           traceOn = true;
       }
       else
       {
           traceOn = false;
       }

       // Catches whitespace-only text that does not start with a space, such as a tab.
       if (sText.trim().length() < 1)
       {
           annunciateError("", "  " + nls.nls("ECL0173"));
           OK_button.setForeground(Color.black);
           bPrinterNameIsNew = false;
       }

       // time to actually make the PDT
       if (bPrinterNameIsNew == true)
       {
              PdtCompiler theCompiler;
              // Chooses between the default compiler encoding and the one given at startup.
              if(encoding.length() == 0)
                 theCompiler = new PdtCompiler();
              else
                 theCompiler = new PdtCompiler(encoding);
               java.util.Date logDate = new java.util.Date();
               annunciate(" ");
               annunciate(logDate.toString());

               String sPdtPath;
               if (sPath.equals(""))
               {
                   // Rebuilds the source path from the name alone, e.g. "pdfpdt/usrpdf/abc.pdf",
                   // and the target as "pdfpdt/usrabc.hodpdt".
                   sPdfPath = "pdfpdt" + File.separator + 
                        "usrpdf" + File.separator + 
                        nameFromPdfPath(sPdfPath) +                         	
                        ".pdf";

                   sPdtPath = "pdfpdt" + File.separator + "usr" + 
                                         nameFromPdfPath(sSavedPath) +
                                         ".hodpdt";
                }
               else
               {
                   sPdfPath = sPath +  File.separator + 
                        "usrpdf" + File.separator + 
                        nameFromPdfPath(sPdfPath) +                         	
                        ".pdf";

                   sPdtPath = sPath + File.separator + "usr" + 
                                         nameFromPdfPath(sSavedPath) +
                                         ".hodpdt";
               }

               annunciate("  " + nls.nls("KEY_PTC_15") + " " + sPdfPath);
               annunciate("  " + textField1.getText());
               String sAction = " ";

           try
           {
               this.setCursor(waitCursor);
               theCompiler.setCaller(this);
               sAction = "compile";
               theCompiler.compile(sPdfPath, sPdtPath);

               // On compile errors the form is restored and the method returns early, skipping the
               // save and the index rebuild.
               if (theCompiler.getErrorCount() != 0)
               {
                  textarea1.append( "  \n");
                  annunciate("  " + nls.nls("KEY_PTC_34"));
                  textarea1.append( "  " + nls.nls("KEY_PTC_12") + "\n");
                  choice1.select(sSavedPath);
                  textField1.setText(sSavedDescription);
                  OK_button.setForeground(Color.black);
                  bPdfSelected = true;
                  bPrinterNameEntered = true;
                  Exit_button.setEnabled(true);
                  Help_button.setEnabled(true);
                  this.setCursor(defaultCursor);
                  return;
               }

               // sAction records the current step so the catch block can report where it failed.
               sAction = "annunciate KEY_PTC_16";
               annunciate("  " + nls.nls("KEY_PTC_16"));

               sAction = "opening the new PDT";
               PDT aPDT = PDT.createPDT(sPdtPath);

               sAction = "setting the local description in the new PDT";
               aPDT.setParameter("LocalDescription", sText);

               sAction = "saving the serialzed PDT after setting description";
               // A description containing "printPdT" also dumps the PDT contents to standard
               // output.
               if (sText.indexOf("printPdT") > -1)
               {
                   annunciate("Printing contents of pdt to standard output.");
                   aPDT.print();
               }
               // Saving to the same path replaces the compiled file with one that carries the
               // description.
               aPDT.savePDT(sPdtPath);

               sAction = "annunciate KEY_PTC_11";
               annunciate("  " + nls.nls("KEY_PTC_11"));

               sAction = "creating an index";
               // The index is rebuilt so later clash checks know the new description.
               theIndex = PrinterNameDirectory.createPrinterNameDirectory(true,sPath);

               annunciate("  " + nls.nls("KEY_PTC_17"));
           }
           catch(Exception exception)
           {
               // After reporting, control falls through to restore the form.
               annunciateError("",  "  " + nls.nls("ECL0174") + " " + exception);
               annunciate("PdtCompilerApplicationGui: INTERNAL DIAGNOSTIC- "
                    + sAction);
          }
       }
       else
       {
          // make sure this is visible to get the user's attention.
          label6.setVisible(true);
          this.repaint();
          // sSelection holds the clashing path, or " " when the refusal came from the KEY or blank
          // checks.
          annunciate(nls.nls("KEY_PTC_18", sSelection));
       }
       // Restores the selection and text on every path that did not return early; OK is not
       // re-enabled here.
       choice1.select(sSavedPath);
       textField1.setText(sSavedDescription);
       OK_button.setForeground(Color.black);
       bPdfSelected = true;
       bPrinterNameEntered = true;

       // Re-enable the form and set the cursor back to normal.
       Exit_button.setEnabled(true);
       Help_button.setEnabled(true);
       this.setCursor(defaultCursor);
   }

    void OKButton_MouseRelease(MouseEvent event) {
       doOK();
   }

    // static method nameFromPdt - returns file name
    //(without extenstion) from the specified path
    private static String nameFromPdtPath(String path) {
        // Assumes the path contains "pdfpdt" followed by one separator before the name, hence the
        // offset of 7 (six letters plus the separator). The name ends at the last '.', the one of
        // the extension.
        return path.substring(path.indexOf("pdfpdt") + 7, path.lastIndexOf("."));
    }

    // static method nameFromPdf - returns file name
    //(without extenstion) from the specified path
    private static String nameFromPdfPath(String path) {
       // The offset of 7 skips "usrpdf" and its separator; the name ends at the last dot, e.g.
       // "pdfpdt/usrpdf/abc.pdf" gives "abc".
       return path.substring(path.indexOf("usrpdf") + 7, path.lastIndexOf("."));
   }

    void choice1_MouseRelease(MouseEvent event) {
       // Turn off the annunciator label
       label6.setVisible(false);
   }

    void textField1_LostFocus(FocusEvent event) {
       // OK is enabled only when both a source and a description have been seen.
       if (bPdfSelected && bPrinterNameEntered)
       {
          OK_button.setEnabled(true);
       }
    }

    void textField1_TextValueChanged(TextEvent event) {
       // This sets the flag but never clears it; only doChoice1 clears it.
       if (textField1.getText().length() > 0) bPrinterNameEntered = true;
       if (bPdfSelected && bPrinterNameEntered)
       {
          OK_button.setEnabled(true);
       }
   }

   /**
    * Loads the description stored in the compiled .hodpdt that matches the selected source, and
    * enables OK only if one is found.
    */
   private void doChoice1()
   {
       PDT aPDT = null;
       // ensure the annunciator is not visible
       label6.setVisible(false);

       String sSelection = choice1.getHSelectedItem();

       // Entries starting with a space are rejected.
       if(sSelection.startsWith(" "))
       {
           annunciateError("", "  " +  nls.nls("ECL0171"));
           return;
       }

       // Cleared first, so a failed load leaves the field empty.
       textField1.setText("");

       if (sSelection.indexOf("pdfpdt") > -1)
       {
          String ident = nameFromPdfPath(sSelection);
          bPdfSelected = true;
          try
          {
              String sPdtPath = null;

              if (sPath.equals(""))
                 sPdtPath = "/pdfpdt/usr" + ident + ".hodpdt";
              else
                 sPdtPath = sPath
                     + File.separator + "usr" + ident + ".hodpdt";

              aPDT = PDT.createPDT(sPdtPath);
              String sTemp = aPDT.getParameter("LocalDescription");
              textField1.setText(sTemp);
           }
           catch (Exception exception)
           {
              // A source that has never been compiled, or cannot be read, leaves OK disabled.
              OK_button.setEnabled(false);
              bPrinterNameEntered = false;
          }

          // A description that is only whitespace counts as missing.
          if (textField1.getText().trim().length() > 0)
          {
             OK_button.setEnabled(true);
          }
          else
          {
              OK_button.setEnabled(false);
              bPrinterNameEntered = false;
          }
       }
   }

    void choice1_ItemStateChanged(ItemEvent event) {
      doChoice1();
   }

    void ExitButton_MouseRelease(MouseEvent event) {
      doExit();
   }

    /**
    * doExit method 
    */
    void doExit() {
       setVisible( false );
       dispose();
       // Ends the program with status 0, as closing the window does.
       System.exit( 0 );
   }

    void OK_button_KeyRelease(KeyEvent event) {
       // Only the Enter key triggers the action, so Tab and other keys move focus without
       // submitting.
       if (event.getKeyCode() == KeyEvent.VK_ENTER) doOK();
   }

    void Exit_button_KeyRelease(KeyEvent event) {
       if (event.getKeyCode() == KeyEvent.VK_ENTER) doExit();
   }

    void Help_button_KeyRelease(KeyEvent event) {
       if (event.getKeyCode() == KeyEvent.VK_ENTER) doHelp();
   }

    /**
     * Reads the event source and does nothing else.
     */
    class HodAction implements ActionListener {
       public void actionPerformed(ActionEvent event) {
          Object object = event.getSource();
       }
    }

    /**
     * Static, so it holds an explicit frame reference and dispatches by comparing the source with
     * each component.
     */
    static class HodMouse extends MouseAdapter {
      private final PdtCompilerApplicationGui gui;

       HodMouse(PdtCompilerApplicationGui gui) {
           this.gui = gui;
        }

       public void mouseReleased(MouseEvent event) {
          Object object = event.getSource();
          if (object == gui.OK_button) gui.OKButton_MouseRelease(event);
          else if (object == gui.choice1) gui.choice1_MouseRelease(event);
          else if (object == gui.Exit_button) gui.ExitButton_MouseRelease(event);
          else if (object == gui.Help_button) gui.Help_button_MouseRelease(event);
       }
    }

    /**
     * Inner class that reaches choice1 through the enclosing instance.
     */
    class HodItem implements ItemListener {
       public void itemStateChanged(ItemEvent event) {
          Object object = event.getSource();
          if (object == choice1) choice1_ItemStateChanged(event);
       }
    }

    static class HodFocus extends FocusAdapter  {
      private final PdtCompilerApplicationGui gui;

       HodFocus(PdtCompilerApplicationGui gui) {
           this.gui = gui;
        }

       public void focusLost(FocusEvent event) {
          Object object = event.getSource();
          if (object == gui.textField1) gui.textField1_LostFocus(event);
       }
    }

    class HodText implements TextListener {
       public void textValueChanged(TextEvent event) {
          Object object = event.getSource();
          if (object == textField1) textField1_TextValueChanged(event);
       }
    }

    /**
     * Shared by the frame and the help dialog: closing the frame exits, while closing the dialog
     * re-enables Help.
     */
    static class HodWindow extends WindowAdapter {
      private final PdtCompilerApplicationGui gui;

       HodWindow(PdtCompilerApplicationGui gui) {
           this.gui = gui;
        }

       public void windowClosing(WindowEvent event) {
          Object object = event.getSource();
          if (object == gui) gui.PdtCompilerApplicationGui_WindowClosing(event);
          if (object == gui.theHelpDialog)
          {
              gui.Help_button.setEnabled(true);
          }
       }
    }

    /**
     * Routes Enter on each button to the same action as a mouse release.
     */
    static class HodKey extends KeyAdapter {
      private final PdtCompilerApplicationGui gui;

       HodKey(PdtCompilerApplicationGui gui) {
           this.gui = gui;
        }

       public void keyReleased(KeyEvent event) {
          Object object = event.getSource();
          if (object == gui.OK_button) gui.OK_button_KeyRelease(event);
          else if (object == gui.Exit_button) gui.Exit_button_KeyRelease(event);
          else if (object == gui.Help_button) gui.Help_button_KeyRelease(event);
       }
    }

}
