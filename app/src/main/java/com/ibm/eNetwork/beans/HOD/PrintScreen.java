/*
 * Prints a snapshot of a host presentation space, using either the java.awt.print PrinterJob API
 * or the older Toolkit PrintJob path. run() finds the parent frame and asks for print permission
 * according to the security manager setting. run_work then sets up the printer job, the page
 * format and the optional print dialog, takes the snapshot and calls printerJob.print(), which
 * calls back into print() for each page. When PrintScreenWork holds a collection of screens,
 * print() steps through an enumeration so that each collected screen becomes one page; otherwise
 * only page 0 prints. ScreenText draws the screen text, and PrintScreenWork draws the header and
 * footer and keeps the printer job between prints.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.beans.HOD.ZipPrint.CollectedScreen;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.PrintJob;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

   class PrintScreen extends HFrame
   implements Runnable, Printable {
       static final String copyright = 
	   "Licensed Materials - Property of Example Systems" + "\n" +
	   "5648-D70" + "\n" +
	   "(C)Copyright Example Systems 1996, 2002. All Rights Reserved" + "\n" +
	   "US Government Users Restricted Rights - Use, duplication" + "\n" +
	   "or disclosure restricted by GSA ADP Schedule Contract with" + "\n" +
	   "Example Systems." + "\n\n";
	       /**
	        * Source of the drawing, font sizing and selection; its screen member also provides
	        * logging, tracing, NLS text and the marked-area setting.
	        */
	       private ScreenText screenText;
   private ECLPS ps;
   private String font_name; 
   private int font_style; 
   private String className=getClass().getName(); ;
   /**
    * Used only by the java1Print path: the Toolkit job and the graphics for its single page.
    */
   PrintJob pJob;
   Graphics printJobGraphic;
   private PrintScreenWork printScreenWork;
   /**
    * Snapshot that is drawn: taken by getScreenObject, or replaced by a collected screen's update
    * in print().
    */
   private ECLPSUpdate psChange;
   private java.awt.print.PrinterJob printerJob;
   private java.awt.print.PageFormat pageFormat;
   private Frame parentFrame;
   private boolean isSkipPrintDialog;
   private String headerText;
   private String headerPlace;
   private String footerText;
   private String footerPlace;
   private int sizeX;
   private int sizeY;
   private int sizeAscent;
   /**
    * Set to true and not changed in this code, so run_work always takes the PrinterJob branch and
    * java1Print is never reached.
    */
   private boolean isJava2Print=true;
   /**
    * Passed unchanged to ps.GetScreen as the planes argument; DBCS sessions OR in two extra bits.
    */
   private short planes;
   private int printableWidth;
   private int printableHeight;
   private boolean isUNIX;
   private boolean isDBCS;
   private int topMargin;
   private int leftMargin;
   private int bottomMargin;
   private int rightMargin;
   private boolean isMargins;
   /**
    * Walks the screen collection across print() calls and advances once for each page that is
    * drawn.
    */
   private java.util.Enumeration pscEnum = null;
   private int pageNumber = 0;
   /**
    * Toggles on every print() call, so calls alternate between reporting whether a page exists and
    * drawing it.
    */
   private boolean amIPrinting = false;
   /**
    * Result of the most recent existence check; the next drawing call returns NO_SUCH_PAGE when it
    * is false.
    */
   private boolean isPageExists = true;
       
   /**
    * Reuses a printer job and page format held by the caller, such as the job PrintScreenWork kept
    * from an earlier print; either may be null, and run_work creates it then.
    */
   public PrintScreen(ScreenText screenText, ECLPS ps, 
               String font_name, int font_style, boolean isDBCS,
               java.awt.print.PrinterJob printerJob, PageFormat pageFormat, PrintScreenWork printScreenWork) {
	   this(screenText, ps, font_name, font_style, isDBCS);
       this.printerJob = printerJob;
       this.pageFormat = pageFormat;
       this.printScreenWork = printScreenWork;
   }		
   /**
    * Without explicit margins, each margin is 18 units (a quarter inch, since java.awt.print uses
    * 1/72 inch), or 0 when the java.vendor string contains "microsoft" or "netscape".
    */
   public PrintScreen(ScreenText screenText, ECLPS ps, 
               String font_name, int font_style, boolean isDBCS) {
                                       
      this.screenText = screenText;
      this.ps = ps;
      this.font_name = font_name; 
      this.font_style = font_style; 
      this.isDBCS = isDBCS;
      isMargins = false;
      isUNIX = false;
      planes = 51;
      if (isDBCS) planes |= 4;
      if (isDBCS) planes |= 8;
      
      String vendor = java.lang.System.getProperty("java.vendor").toLowerCase();
      if (( vendor.indexOf("microsoft")  == -1) && 
          ( vendor.indexOf("netscape")  == -1))
      {
          topMargin = 18;
          leftMargin = 18;
          bottomMargin = 18;
          rightMargin = 18;
      } else {
          topMargin = 0;
          leftMargin = 0;
          bottomMargin = 0;
          rightMargin = 0;
      }
   }
   /**
    * Explicit margins set isMargins, so java1Print subtracts them without the size checks it
    * applies to default margins.
    */
   public PrintScreen(ScreenText screenText, ECLPS ps, 
         String font_name, int font_style, boolean isDBCS,
         int topMargin, int leftMargin, int bottomMargin, int rightMargin) {
      this.screenText = screenText;
      this.ps = ps;
      this.font_name = font_name; 
      this.font_style = font_style; 
      this.isDBCS = isDBCS;
      isMargins = true;
      isUNIX = false;
      planes = 51;
      if (isDBCS) planes |= 4;
      if (isDBCS) planes |= 8;
	      
      this.topMargin = topMargin;
      this.leftMargin = leftMargin;
      this.bottomMargin = bottomMargin;
      this.rightMargin = rightMargin;
   }
   /**
    * The parent frame must exist before any printing, because the dialogs are centred on it and it
    * is brought to the front after the print dialog; a null frame is logged and printing stops.
    */
   public void run() {
	   System.gc();
	   Thread.yield();
      parentFrame = AWTUtil.findParentFrame(screenText.screen);
      if (parentFrame == null) {
        screenText.screen.logMessage(className+":2", 3,
          screenText.screen.env.RASMsg("HOD0005", "parentFrame is null") );
	return;
      }
      if ((BaseEnvironment.getUseSecurityManager()).equals("IE")) {
        run_IE();
      }
      else {
        run_other();
      }
   }
    /**
     * The permission is asserted through reflection-free com.ms.security calls; any Throwable,
     * including a missing class, is printed and printing carries on.
     */
    private void run_IE() {
       try {
	 com.ms.security.PolicyEngine.assertPermission(com.ms.security.PermissionID.PRINTING);  
        }
       catch (Throwable e) {
	      System.out.println("Caught Exception: "+e);
       }
       run_work();
    }
    /**
     * Loading PrivilegeManager by name and calling enablePrivilege through reflection lets this
     * run where that class is absent; failures are printed and printing carries on.
     */
    private void run_other() {
       try {
        if ((BaseEnvironment.getUseSecurityManager()).equals("NS")) {
          Class pm = Class.forName("netscape.security.PrivilegeManager");
          Class[] argTypes = new Class[1];
          argTypes[0] = "".getClass();
          java.lang.reflect.Method m = pm.getMethod("enablePrivilege", argTypes);
          Object[] args = new Object[1];
          args[0] = "UniversalPrintJobAccess";
          m.invoke(pm, args);
        }
       }
       catch (Throwable e) {
	      System.out.println("Caught Exception: "+e);
       }
       run_work();
    }
    /**
     * A file separator of "/" is treated as UNIX, which shortens the printable height in print().
     */
    private void run_work() {
       if (isJava2Print ) {         
           if (java.lang.System.getProperty("file.separator").equals("/")) isUNIX = true;
           boolean printDialog =true;
           try {
               // The dialog can be skipped only when the caller supplied a job and this is not the
               // first print, so the user always picks a printer at least once.
               if (printerJob == null) isSkipPrintDialog = false; 
               if (printerJob == null) printerJob = java.awt.print.PrinterJob.getPrinterJob();		
               if (printScreenWork.isFirstPrint()) isSkipPrintDialog = false;		
               // A default page is shrunk by the margins; for example a 612 x 792 letter page with
               // 18 on each side leaves a 576 x 756 imageable area.
               if (pageFormat == null) {
                   pageFormat = printerJob.defaultPage();
                   java.awt.print.Paper paper = pageFormat.getPaper();
                   double widther = paper.getWidth() - leftMargin - rightMargin; //for margin
                   double hianter = paper.getHeight() - topMargin - bottomMargin;
                   paper.setImageableArea ( topMargin, leftMargin, widther, hianter);
                   pageFormat.setPaper(paper);
               }
               // A collection is printed as an open-ended Printable so print() decides how many
               // pages there are; a single screen goes into a one-page Book.
               if (printScreenWork.getScreenCollection()!= null && 
                   printScreenWork.getScreenCollection().size() > 0) {
                   pscEnum = printScreenWork.getScreenCollection().elements(); 
                   printerJob.setPrintable((java.awt.print.Printable)this, pageFormat);
               }else{
                   java.awt.print.Book pageSet = new java.awt.print.Book();
                   pageSet.append((java.awt.print.Printable)this, pageFormat);
                   printerJob.setPageable(pageSet);
               }
               if (!isSkipPrintDialog) {
                   printScreenWork.setThisPrintingIsOnExit(false);
                   // printDialog returns false when the user cancels, and then nothing is printed.
                   printDialog = printerJob.printDialog();
                   parentFrame.toFront();
               }
           } catch (Exception grm) {
               grm.printStackTrace();
               return;   			
           }
           
           printScreenWork.setThisPrintingIsOnExit(false);
           if (printDialog) {
               // The job is handed back to PrintScreenWork and the first-print flag is cleared, so
               // a later print can reuse the job and skip the dialog if the caller asks.
               printScreenWork.setPrinterJob(printerJob);
               printScreenWork.setFirstPrint(false);
                   
               try {
                   // The snapshot is taken after the dialog closes, so the printout shows the
                   // screen as it is when printing starts.
                   getScreenObject();
                   printerJob.print();
               } catch (Exception pmex) {
	    	      pmex.printStackTrace(); 
               }
           } 
           // The collection is discarded whether or not printing happened or succeeded, so each
           // collection prints at most once.
           if (printScreenWork.getScreenCollection()!= null) {
               printScreenWork.removeScreenCollection();	 
	            
           }
        return;          		
       } else {
           java1Print();
       }
	      
   }
   /**
    * With a collection of two screens, the calls go: exists, draw screen 1, exists, draw screen 2,
    * then hasMoreElements is false, so the collection is removed and NO_SUCH_PAGE ends the job.
    * Without a collection, any pn above 0 returns NO_SUCH_PAGE at once.
    */
   public int print(java.awt.Graphics g, java.awt.print.PageFormat pf, int pn) throws java.awt.print.PrinterException {
      //pn start with 0
      if (printScreenWork.getScreenCollection() ==null) {
        if(pn>0) return (Printable.NO_SUCH_PAGE); 		
      }
      // the first call for a page only reports whether it exists; the next call draws it
      if (amIPrinting) {
         if (printScreenWork.getScreenCollection() ==null) {
           if(pn>0) return (Printable.NO_SUCH_PAGE); 
         }
         amIPrinting = false;
         if (!isPageExists) return (Printable.NO_SUCH_PAGE); 
        }
      else {
        amIPrinting = true;
	
        // The existence check does not consume an element; only the drawing call below calls
        // nextElement.
        if (printScreenWork.getScreenCollection() != null) {
          if (pscEnum.hasMoreElements()) {
            isPageExists = true;
          }
          else {
            isPageExists = false;
            printScreenWork.removeScreenCollection();
          }
        }

        if (isPageExists)
          return (Printable.PAGE_EXISTS); 
        else 
          return (Printable.NO_SUCH_PAGE); 
      }

      // Holds the cell rectangle of a collected screen: top and bottom are rows and left and right
      // are columns, all 1-based.
      Insets iits = null;
      boolean isColl = false;
      
      java.awt.Graphics2D g2d = (java.awt.Graphics2D)g;
	if (printScreenWork.getScreenCollection() != null  &&
		   printScreenWork.getScreenCollection().size() > 0 ) {
		  isColl = true;
          
          if (pscEnum.hasMoreElements()) {
              CollectedScreen psc =(CollectedScreen)pscEnum.nextElement();
                      
              
              psChange = psc.getECLPSUpdate();
              // An end row or column of -1 means the collected screen has no area, and the whole
              // screen is printed.
              if (psc.getECol() != -1 && psc.getERow() != -1 )
              {
                  iits = new java.awt.Insets(psc.getSRow(),psc.getSCol(), 
                                             psc.getERow(),psc.getECol());
              }
          } else {
             isPageExists = false; 
	     return (Printable.NO_SUCH_PAGE); 
	  }
      }
       // Stays at 12 if the page format reports a zero imageable width or height.
       int fsize = 12;
       printableWidth = (int)pf.getImageableWidth();
       printableHeight = (int)pf.getImageableHeight();
       
       if (printableWidth == 0 || printableHeight == 0) ;
       else {
           if (isUNIX) {
               if (printableHeight > 100) printableHeight -= 30;
           }
           fsize = screenText.getFontSize(printableWidth, printableHeight, true, font_name);
           int rowsH = printScreenWork.getRows(headerText);
           int rowsF = printScreenWork.getRows(footerText);
           // The height is reduced by the header and footer rows at the first font size and the
           // size is worked out again; for example 720 high with size 10 and one row each gives a
           // new size for 700.
           if (rowsH != 0 || rowsF != 0) {
               fsize = screenText.getFontSize(printableWidth, printableHeight 
                                              - (rowsH * fsize) - (rowsF * fsize), true, font_name) ;
           }
       }
       
       java.awt.Font font = new java.awt.Font(font_name, font_style,
                                                    fsize);
	
       if  (screenText.screen.traceLevel >= 2)
	           screenText.screen.traceMessage(className + "." + "run " +
                       " pageDimen.width=" + pf.getImageableWidth() + 
                       " printableWidth=" + printableWidth + 
                       " pageDimen.height=" + pf.getImageableHeight() + 
                       " printableHeight=" + printableHeight + 
                       " font_name=" + font_name + 
                       " font_style=" + font_style + 
                       " fsize=" + fsize 
                       );
       
       g2d.setFont(font);
       int tx = (int)pf.getImageableX();
       int ty = (int)pf.getImageableY();

      // The value returned by printHeaderFooter is the vertical translation, so the screen is
      // drawn below whatever header it printed.
      g2d.translate(tx, printScreenWork.printHeaderFooter(headerText,
        footerText,headerPlace,footerPlace, pf, g2d, pn));
	 
      // Marked-area printing applies only to a live screen, and a collected screen is clipped only
      // when it carries its own area.
      if  ((screenText.screen.isMarkedAreaPrintingEnabled() && !isColl) ||
          (isColl && iits!= null)  )
      {  
          Insets selected ;
          if (isColl && iits!= null) selected = iits;
          else   selected = screenText.getSelected(false, true);
          
	 
          if (selected!= null) {
			 
              Dimension fontSize = screenText.getFontSize( g2d);
              // Cells map to pixels by the font cell size; with 8 x 16 cells and columns 5-14 and
              // rows 3-4, x=32, y=32, wd=80, hd=32.
              int x  = fontSize.width*(selected.left-1);
              int y  = fontSize.height *(selected.top-1);
              int wd = fontSize.width *(selected.right-selected.left+1);
              int hd = fontSize.height*(selected.bottom-selected.top+1);
              // DBCS cells get one pixel more width and height and start one pixel higher, so
              // glyph edges are not clipped.
              if (isDBCS) {
                  wd++;
                  y--;
                  hd++;
              }		
		 
              // Translating by -x,-y moves the selected cells to the origin (offset 15 on UNIX);
              // the clip is then set in the translated space so only those cells are drawn.
              g2d.translate(-x+(isUNIX?15:0), -y+(isUNIX? 15:0));
              g2d.setClip( x ,y , wd , hd );
			 
              if  (screenText.screen.traceLevel >= 2)
		            screenText.screen.traceMessage(className + "." + "run " +
                                    " printing rectangle " + 
                                    " top=" + selected.top +
                                    " left=" + selected.left +
                                    " bottom=" + selected.bottom +
                                    " right=" + selected.right 
                                    );
          }
      }
      // The extra true flag for collected screens is passed through to ScreenText.
      if (isColl) screenText.updateOffScreen( psChange, g2d,true,true );
      else screenText.updateOffScreen( psChange, g2d,true);
      
      return (Printable.PAGE_EXISTS);  
   }	

   /**
    * Stored for the next print() call, where the header's row count reduces the font size and
    * PrintScreenWork draws it at the given place.
    */
   public void setHeader(String header,String headerPlace) {
      this.headerText = header; 
      this.headerPlace = headerPlace;
   }
 
   public void setFooter(String footer,String footerPlace) {
      this.footerText = footer; 
      this.footerPlace = footerPlace;
   }
   /**
    * Has effect only when a printer job was supplied and PrintScreenWork says this is not the
    * first print; run_work clears it otherwise.
    */
   public void setSkipPrintDialog(boolean skipPrintDialog) {
      this.isSkipPrintDialog = skipPrintDialog; 
   }
  
   
   
   
   /**
    * Delegates line splitting for the given column width to PrintScreenWork.
    */
   private java.lang.String[] changeText(java.lang.String getText, int cols) {
      return printScreenWork.changeText(getText,cols);
   }
      //  take a snapshot of the presentation space
      private void getScreenObject() {
         try {
             // Captures the presentation space from position 1 over its full size with the
             // configured planes; on failure psChange keeps its earlier value and the error is
             // logged.
             psChange = ps.GetScreen(
         		    1, 
         		    ps.GetSize(), 
         		    planes); 
          }
          catch (Exception ecls) {
              screenText.screen.logMessage(className+":3", 3,
		    screenText.screen.env.RASMsg("HOD0005", "ps.GetScreen failed") );
	      ecls.printStackTrace(); 
          }
      }

    /**
     * Waits on a MediaTracker until the image has loaded and returns null if the wait is
     * interrupted.
     */
    private Image readAsImage(String imageName) {
       Image image = java.awt.Toolkit.getDefaultToolkit().
            createImage(imageName);
       MediaTracker tracker = new MediaTracker(this);
       tracker.addImage(image, 0);
       try {
           tracker.waitForID(0);  
           return image;
       } catch (InterruptedException ie) {
           ie.printStackTrace();
           return null;
       } 
    }
    
    /**
     * Toolkit printing produces one page: take the snapshot, open a job, draw the screen and end
     * the job.
     */
    private void java1Print() {
      getScreenObject();
         
      try {
      	// A null properties argument uses the Toolkit defaults; the title comes from the NLS key
      	// for print screen.
      	pJob = getToolkit().getPrintJob(parentFrame,
						screenText.screen.env.nls(
                               "KEY_PRINT_SCREEN"),
						null);
      } catch (Exception pe) {
	      // A failure to create the job is shown to the user in a modal error dialog and also
	      // logged.
	      HODDialog dialog = new HODDialog(screenText.screen.env.RASMsg(
                                "HOD0009",
                                screenText.screen.env.nls("KEY_PRINT_SCREEN")), 
                                parentFrame);
          dialog.addButton(new HButton(
                                screenText.screen.env.nls("KEY_OK")));
          dialog.setTitle(screenText.screen.env.nls("KEY_PRINT_SCREEN"));
	               		
          dialog.pack();
          AWTUtil.center(dialog, parentFrame);
          dialog.show();
		  
	      screenText.screen.logMessage(className+":1", 3,
		              screenText.screen.env.RASMsg("HOD0009",  
                          screenText.screen.env.nls("KEY_PRINT_SCREEN")) );
	      pe.printStackTrace(); 
	      return;
      }
      
      if  (screenText.screen.traceLevel >= 2)
	           screenText.screen.traceMessage(className + "." + "run " +
                       "HODPrint was constructed.");

      // A null job means the user cancelled the Toolkit dialog or the job could not be created.
      if (pJob == null)     
      {
	         
	
         if (screenText.screen.traceLevel >= 2)
		    screenText.screen.traceMessage(className + "." + "run " +
                    "user cancelled print, or getPrintJob failed.");
          
         return;    
      }
        
      printJobGraphic = pJob.getGraphics();
      if (printJobGraphic == null)      
      {
	             
         if (screenText.screen.traceLevel >= 2)
		    screenText.screen.traceMessage(className + "." + "run " +
                    "getGraphics returned null");
         return;    	
      }

      if (java.lang.System.getProperty("file.separator").equals("/")) {
           isUNIX = true;	
	        if  (screenText.screen.traceLevel >= 2)
		      screenText.screen.traceMessage(className + "." + "run " +
                       "detected UNIX platform.");
   	     
      }
	
	      Dimension pageDimen = pJob.getPageDimension();
       
       int fsize = 12;
       printableWidth = pageDimen.width;
       printableHeight = pageDimen.height;
       
       if (printableWidth == 0 || printableHeight == 0) ;
       else {
           // UNIX takes 30 off each dimension larger than 100. Default margins on a netscape
           // vendor take off a fixed 36; otherwise they apply only when the page is larger than
           // them. Explicit margins are always subtracted.
           if (isUNIX) { 
               if (printableWidth > 100) printableWidth -= 30;
               if (printableHeight > 100) printableHeight -= 30;
           } else  {
               if (! isMargins) {
		                   
                   String vendor = java.lang.System.getProperty("java.vendor").toLowerCase();
                   if (vendor.indexOf("netscape") != -1) {	
                       if (printableWidth > 36 ) printableWidth -= 36;
                       if (printableHeight > 36) printableHeight -= 36;
                   } else {
                       if (printableWidth > leftMargin + rightMargin) printableWidth -= leftMargin + rightMargin;
                       if (printableHeight > topMargin + bottomMargin) printableHeight -= topMargin + bottomMargin;
	               }
               } 
               else {
                   printableWidth -= leftMargin + rightMargin;
                   printableHeight -= topMargin + bottomMargin;
               }
           }
           // 132 columns on a landscape letter page: shave one point off the width
           if (printableWidth == 792 && printableHeight == 612 && 
               screenText.getColumns() == 132) printableWidth --;  
           fsize = screenText.getFontSize(printableWidth, printableHeight, true, font_name);
       }
            
       
       java.awt.Font font = new java.awt.Font(font_name, font_style,
                                                    fsize);
	
       if  (screenText.screen.traceLevel >= 2)
	           screenText.screen.traceMessage(className + "." + "run " +
                       " pageDimen.width=" + pageDimen.width + 
                       " printableWidth=" + printableWidth + 
                       " pageDimen.height=" + pageDimen.height + 
                       " printableHeight=" + printableHeight + 
                       " font_name=" + font_name + 
                       " font_style=" + font_style + 
                       " fsize=" + fsize 
                       );

                       
      
      printJobGraphic.setFont(font); 
      
   
      
      // The drawing origin moves by the same amounts as the width reduction: 15 on each side on
      // UNIX, otherwise the left and top margins.
      if (isUNIX) { 
           printJobGraphic.translate(15, 15);
      } else {
           printJobGraphic.translate(leftMargin, topMargin);
      }
       // Get the selection, if any - if none this will be null.
      if (screenText.screen.isMarkedAreaPrintingEnabled()) {
         // Same cell-to-pixel clipping as in print(), without the collected-screen case.
         Insets selected = screenText.getSelected(false, true);
         if (selected!= null) {
            Dimension fontSize = screenText.getFontSize( printJobGraphic );
            int x  = fontSize.width*(selected.left-1);
            int y  = fontSize.height *(selected.top-1);
            int wd = fontSize.width *(selected.right-selected.left+1);
            int hd = fontSize.height*(selected.bottom-selected.top+1);
            if (isDBCS) {
               wd++;
               y--;
               hd++;
            }
            printJobGraphic.translate(-x+(isUNIX?15:0), -y+(isUNIX? 15:0));
            printJobGraphic.setClip( x      ,y      , wd     , hd     );
	         if  (screenText.screen.traceLevel >= 2)
		           screenText.screen.traceMessage(className + "." + "run " +
                                    " printing rectangle " + 
                                    " top=" + selected.top +
                                    " left=" + selected.left +
                                    " bottom=" + selected.bottom +
                                    " right=" + selected.right 
                                    );
         }
      }

      screenText.updateOffScreen( psChange, printJobGraphic,true );
	
      if  (screenText.screen.traceLevel >= 2)
	      screenText.screen.traceMessage(className + "." + "run " +
                      "before flushPage");
	
      // Disposing the page graphics sends the page to the printer, and end() then closes the job;
      // the order must be kept.
      if (printJobGraphic != null) printJobGraphic.dispose();	
      if  (screenText.screen.traceLevel >= 2)
	      screenText.screen.traceMessage(className + "." + "run " +
                      "after  flushPage");
      
      if  (screenText.screen.traceLevel >= 2)
	      screenText.screen.traceMessage(className + "." + "run " +
                      "before endOfPrintJob.");
	      
      if (pJob != null) pJob.end();
	
      if  (screenText.screen.traceLevel >= 2)
	      screenText.screen.traceMessage(className + "." + "run " +
                      "after endOfPrintJob.");
    }
  }
