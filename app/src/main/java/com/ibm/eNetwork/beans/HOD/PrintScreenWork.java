/*
 * Holds the printer job and page format shared by the print-screen features, and persists page
 * setup as PrtScrn* entries in a Properties object. printScreen lazily builds a default page
 * format with 18-point margins, overlays any saved values, and hands it with the job to a
 * PrintScreen runnable on a new thread. When printing on exit, the caller waits until that flag is
 * cleared. The page and printer dialogs reuse the same job, and page setups are saved back to the
 * properties or to a Config's "Terminal" section. printHeaderFooter, changeText and their helpers
 * expand &-codes in header and footer text and draw it around the imageable area.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;

import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.text.DateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;

public class PrintScreenWork implements Printable
{
    private PrinterJob printerJob;
    private PageFormat pageFormat;
    private Properties properties;
    private Paper paper;
    /**
     * Stays true until the user confirms a printer dialog.
     */
    private boolean isFirstPrint = true;
    /**
     * Holds the shallow copy made by setScreenCollection.
     */
    private Vector csV;
    /**
     * Written under this object's monitor by setThisPrintingIsOnExit and read in the wait loop of
     * returnWhenPrintOnExitCompleted.
     */
    private boolean thisPrintingIsOnExit = false;

    public void printScreen(ScreenText screenText, ECLPS eps,
                                  				 String terminalType, int tn3270ePS, boolean isConnected)
    {
        // The default or restored page format is built only once; later calls reuse it.
        if( pageFormat == null)
            setPageFormat();

        PrintScreen printScreen = new PrintScreen(screenText, eps,
                                            terminalType, tn3270ePS,
                                            isConnected,
                                            printerJob, pageFormat, this);


        printScreen.setHeader(screenText.screen.getHeaderText(),
                              screenText.screen.getHeaderPlace());

        printScreen.setFooter(screenText.screen.getFooterText(),
                              screenText.screen.getFooterPlace());

        printScreen.setSkipPrintDialog(screenText.screen.isSkipPrintDialog());
        Thread thread = new Thread(printScreen);
        thread.start();

        // When printing on exit, block until setThisPrintingIsOnExit(false) wakes
        // returnWhenPrintOnExitCompleted, then pause for one second. sleep is static, so the
        // calling thread sleeps, not the print thread.
        if (thisPrintingIsOnExit) {
            returnWhenPrintOnExitCompleted();

            try {
                thread.currentThread().sleep(1000);
            } catch (Exception ex) {
                System.out.println(ex);
            }
        }
    }

	public void setFirstPrint(boolean isFirstPrint)
	{
		this.isFirstPrint = isFirstPrint;
	}

	public boolean isFirstPrint()
	{
		return isFirstPrint;
	}

    public void setConfigProperties(Properties properties)
    {
        this.properties = properties;
    }

    public void setPrinterJob(PrinterJob printerJob)
    {
        this.printerJob = printerJob;
    }

    /**
     * A holder that is not a PrinterJob throws ClassCastException, which is swallowed, leaving the
     * previous job unchanged.
     */
    public void setPrinterJob(Object holder)
    {
       try
		{
			this.printerJob = (PrinterJob)holder;
		}catch(Exception e){}
    }

    public PrinterJob getPrinterJob()
    {
        return printerJob;
    }

 	public void setPageFormat( PageFormat pageFormat)
    {
        this.pageFormat = pageFormat;
    }

 	/**
 	 * A holder that is not a PageFormat throws ClassCastException, which is swallowed, leaving the
 	 * previous format unchanged.
 	 */
 	public void setPageFormat(Object holder)
    {
    	try
    	{
        	this.pageFormat = (PageFormat)holder;
		}catch(Exception e){}
    }

    public PageFormat getPageFormat()
    {
        return pageFormat;
    }

    public void showPrinterDialog()
    {
        try
        {
            // A page format created here is only temporary and is dropped at the end, so a later
            // printScreen rebuilds it from the properties.
            boolean isPageFormatNull = false;
            if(printerJob == null)
                printerJob = PrinterJob.getPrinterJob();


            if(pageFormat == null)
            {
                isPageFormatNull = true;
                setPageFormat();
            }

			// The Book with this Printable gives the dialog a one-page document; print itself
			// draws nothing.
			Book book = new Book();
			book.append(this, pageFormat);
            printerJob.setPageable(book);

 			// Only a confirmed dialog clears the first-print flag; cancelling leaves it unchanged.
 			if(printerJob.printDialog())
            {
            	if(isFirstPrint())
	                setFirstPrint(false);
            }

			if(isPageFormatNull)
			{
				pageFormat=null;
			}

        }catch(Exception e){e.printStackTrace();}

    }

    private void setPageFormat()
    {
    	// Margins are in points (1/72 inch): 18 on each side, except on VMs whose vendor names
    	// Microsoft or Netscape, where they are zero. For 612x792 paper this gives an imageable
    	// area at (18,18) of 576x756.
    	String vendor = System.getProperty("java.vendor").toLowerCase();
    	int mL = 0;
    	int mT = 0;
    	int mB = 0;
    	int mR = 0;
    	// Margins only outside the Microsoft and Netscape VMs
    	if(   vendor.indexOf("microsoft") == -1 &&
					vendor.indexOf("netscape") == -1 )
		{
			mL = 18;
			mT = 18;
			mB = 18;
			mR = 18;
		}


		// A printer job fetched only to read its default page is discarded afterwards, so
		// printerJob is left as it was found.
		boolean isPrinterJobNull = false;
        if(printerJob == null)
        {
            printerJob = PrinterJob.getPrinterJob();
            isPrinterJobNull = true;
        }

        if(pageFormat == null)
        {
            pageFormat = printerJob.defaultPage();
			paper = pageFormat.getPaper();
			double w = paper.getWidth()-mT-mR;
			double h = paper.getHeight()-mL-mB;

        	paper.setImageableArea(mL, mT, w, h);
            pageFormat.setPaper(paper);

			// Saved values override the defaults. getPaper returns a copy, so the paper that
			// restorePageFormat edits must be set on the format again afterwards.
			if(properties != null)
                restorePageFormat();

			pageFormat.setPaper(paper);
        }

		if(isPrinterJobNull)
			printerJob = null;
    }


	/**
	 * Returns 0 (Printable.PAGE_EXISTS) without drawing; the dialog's Book uses it only to have a
	 * page.
	 */
	public int print(Graphics g, PageFormat format, int pageNum)throws PrinterException{return 0;}


    public void printScreenSetupPage(Properties properties)
    {
        this.properties = properties;
        showPageDialog();
    }

    /**
     * Loads the Config's "Terminal" properties, edits them through the page dialog, saves the page
     * format again, and stores the set back under "Terminal".
     */
    public void printScreenSetupPage(Config config)
    {
        properties = config.get("Terminal");
        showPageDialog();
        savePageFormat();
        config.put("Terminal", properties);
    }

    private void showPageDialog()
    {
        try
        {
            if( printerJob == null)
                printerJob = PrinterJob.getPrinterJob();

			if( pageFormat == null)
			{
				setPageFormat();
			}

            // pageDialog returns the original format when cancelled, so saving afterwards just
            // rewrites the current values. On any exception, nothing is saved.
            pageFormat = printerJob.pageDialog( pageFormat );
        }
        catch(Exception e){e.printStackTrace(); return;}

        savePageFormat();
    }

    public void printScreenSetupOptions(Config config,
                                        Environment env,
                                     	Frame parentFrame,
                                        Terminal t)
    {
        PrintScreenOptions pso = new PrintScreenOptions(env, config,
                                              parentFrame, true, true, this);
        pso.setTerminal(t);
        pso.show();
    }

    public void printScreenSetupOptions(Properties properties,
                                        Environment env,
                                        Frame parentFrame,
                                        Terminal t)
    {
        PrintScreenOptions pso = new PrintScreenOptions(env, properties,
                                              parentFrame, true, true, this);
        pso.setTerminal(t);
        pso.show();
    }

    /**
     * Expects properties to be set. Values are stored as double strings, so orientation 1 becomes
     * "1.0". Imageable values are in the current orientation's frame, while paper size is
     * portrait.
     */
    private void savePageFormat()
    {
        mySave("PrtScrnPageOrientation", pageFormat.getOrientation());
        mySave("PrtScrnPageHeight" , pageFormat.getPaper().getHeight());
        mySave("PrtScrnPageWidth", pageFormat.getPaper().getWidth());
        mySave("PrtScrnPageImagableX",  pageFormat.getImageableX());
        mySave("PrtScrnPageImagableY",  pageFormat.getImageableY());
        mySave("PrtScrnPageImagableHeight", pageFormat.getImageableHeight());
        mySave("PrtScrnPageImagableWidth", pageFormat.getImageableWidth());
    }

    private void restorePageFormat()
    {
		// Orientation is restored first because the width/height swap and x/y mapping below depend
		// on it. Missing keys keep the current values.
		pageFormat.setOrientation ((int)myRestore("PrtScrnPageOrientation", pageFormat.getOrientation()) );
        paper = pageFormat.getPaper();
        paper.setSize( myRestore("PrtScrnPageWidth", paper.getWidth()),
                       myRestore("PrtScrnPageHeight" , paper.getHeight()));


      	double w = myRestore("PrtScrnPageImagableWidth",  pageFormat.getImageableWidth()),
        		h = myRestore("PrtScrnPageImagableHeight", pageFormat.getImageableHeight());

        // Saved imageable width and height belong to the rotated frame, so for any non-portrait
        // orientation they are swapped back to paper dimensions.
        if( pageFormat.getOrientation() != PageFormat.PORTRAIT)
        {
        	double t = w;
        	w = h;
        	h = t;
		}

        // Imageable X and Y were also saved in the orientation's frame, so they are mapped back
        // onto the portrait paper.
        double x = myRestore("PrtScrnPageImagableX", pageFormat.getImageableX()),
        		y = myRestore("PrtScrnPageImagableY", pageFormat.getImageableY());
        // Example for LANDSCAPE on 612x792 paper: saved X=36, Y=18, height 576 and width 720
        // become w=576, h=720, x=18, and y=792-36-720=36.
        if( pageFormat.getOrientation() == PageFormat.LANDSCAPE)
        {
        	double t = x;
        	x = y;
        	y = paper.getHeight() - t - h;
        }
        else if( pageFormat.getOrientation() == PageFormat.REVERSE_LANDSCAPE)
        {
        	// For REVERSE_LANDSCAPE, saved X becomes paper y, and paper x is measured back from
        	// the right edge as width minus saved Y minus w.
        	double t = y;
        	y = x;
        	x = paper.getWidth() - t - w;
        }

        paper.setImageableArea(x,
        		 y,
        		 w,
        		 h);

    }

	private void mySave(String key, double value)
	{
		properties.put(key, String.valueOf(value));
	}

	/**
	 * Returns val when the key is absent; a non-numeric value throws NumberFormatException.
	 */
	private double myRestore(String key, double val)
	{
		String value = (String) properties.get(key);

		if(value == null) return val;
		return Double.valueOf(value).doubleValue();
	}

	public int printHeaderFooter(String rawHeaderText, String rawFooterText,
                                  String headerPlace, String footerPlace,
                                  PageFormat pageFormat, Graphics g, int i)
	{

		// Header lines are drawn downward from the top of the imageable area. Footer lines are
		// drawn upward, so the last line's baseline sits one line height above the bottom.
		int ix = (int)pageFormat.getImageableX();
		int iy = (int)pageFormat.getImageableY();

		FontMetrics fontMetrics = g.getFontMetrics();
       	fontMetrics.charWidth(' ');
        int h = fontMetrics.getHeight();
       	int h1 = fontMetrics.getAscent();

		if(rawHeaderText != null && rawHeaderText.length() != 0)
		{
			String s[] = changeText(rawHeaderText, i);

			for (int k=0; k<s.length; k++)
			{
				int x = changeX(ix, (int)pageFormat.getImageableWidth(),
                                                s[k], fontMetrics,headerPlace);
				myDrawString(g, s[k], x , iy+h, fontMetrics);
				iy = iy + h;
			}
			// Returns the y just below the header. For example, imageable Y 18, line height 12,
			// ascent 9 and two header lines give baselines 30 and 42, and 42+12-9 = 45. Without a
			// header, the result is the imageable Y.
			iy = iy + h - h1;
		}

		if(rawFooterText != null && rawFooterText.length() != 0)
		{
			String s[] = changeText(rawFooterText, i);
			for (int k=0; k<s.length; k++)
			{

				int y =     (int)pageFormat.getImageableY()
					 + (int)pageFormat.getImageableHeight() - h*(s.length - k);
				int x = changeX(ix, (int)pageFormat.getImageableWidth(),
                                                s[k], fontMetrics ,footerPlace);
				myDrawString(g, s[k], x , y, fontMetrics);
			}
		}
    		return iy;
	}

	/**
	 * Counts lines as one plus one for each &n or &N. Each & consumes the next character, so "&&n"
	 * adds no line, and a trailing & makes charAt throw StringIndexOutOfBoundsException.
	 */
	public int getRows (String input) {
        // If string to test is null, return 0 to the caller.
        if (input == null) {
            return 0;
        }

        int inputLen = input.length();
        int rows = 1;
        for (int s = 0; s < inputLen; s++) {
            if (input.charAt (s) == '&') {
                s++;
                if ((input.charAt (s) == 'n') || (input.charAt (s) == 'N')) {
                    rows++;
                }
            }
        }

        return rows;

    }

    /**
     * Expands &d (medium date), &t (medium time) and &p (page number i+1), and splits lines at &n.
     * Any other &x yields a single & and drops x, so "&&" gives "&". Each line is trimmed: for
     * "Page &p&nHost" with i=0 the result is {"Page 1", "Host"}. The array size comes from
     * getRows, which treats & the same way.
     */
    public String[] changeText(String rawText, int i)
    {
		if(rawText == null) return null;
		StringBuffer sb = new StringBuffer();
		int l = rawText.length();
		String s[] = new String[getRows(rawText)];
		int k = 0;
		for(int j =0; j<l; j++)
		{
			char c0 = rawText.charAt(j);
			if(c0 != '&')
			{
				sb.append(c0);
				continue;
			}
			j++;
			c0 = rawText.charAt(j);

			if(c0 == 'd' || c0 == 'D')
				sb.append(getDate(false));
			else if(c0 == 't' || c0 == 'T')
				sb.append(getDate(true));
			else if(c0 == 'p' || c0 == 'P')
				sb.append(String.valueOf(i+1));
			else if(c0 == 'n' || c0 == 'N')
			{
				String ts = new String(sb);
				ts = ts.trim();
				s[k++] = ts;
				sb = new StringBuffer(); //start new
			}
			else
				sb.append('&');
		}

		String ts = new String(sb);
		ts = ts.trim();
		s[k] = ts;
		return s;
    }

    private String getDate( boolean b )
    {
		Date date = new Date();
		DateFormat format;
		if(b == false)
			format = DateFormat.getDateInstance( DateFormat.MEDIUM );
		else
			format = DateFormat.getTimeInstance( DateFormat.MEDIUM );
		return format.format(date);
	}

	/**
	 * Width is the sum of per-character widths, matching how myDrawString advances. Text as wide
	 * as the area or wider, or an unknown place name, is left-aligned; a null place centres it.
	 * For example, with x0=18, w0=576 and w=100, centre gives 256 and right gives 494.
	 */
	private int changeX(int x0, int w0, String s, FontMetrics fm, String pos)
	{
		int w = 0;
		for(int i=0; i<s.length(); i++)
			w = w + fm.charWidth(s.charAt(i));

		if(w >= w0) return x0;
		if(pos == null) return (x0 + w0 / 2 - w / 2);

		if(pos.compareTo("PrtScrnPlaceLeft") == 0)
			return x0;
		else if(pos.compareTo("PrtScrnPlaceCenter") == 0)
			return (x0 + w0 / 2 - w / 2);
		else if(pos.compareTo("PrtScrnPlaceRight") == 0 )
			return (x0 + w0 - w);
		else
			return x0;
	}

	/**
	 * Draws one character at a time, advancing by its charWidth. A Thai character followed by Thai
	 * diacritics or the 0x0E33 character is drawn together with them as one string so they
	 * combine, and only the base character's width is added.
	 */
	private void myDrawString(Graphics g, String s, int x, int y,
                                                  FontMetrics fontMetrics)
	{
		if(g == null || s == null || s.length() == 0) return ;
		char c0;
		int j = 0;
		int k = s.length();
		int w = 0;
		for(int i=0; i<k; i++)
		{
			c0 = s.charAt(i);
			if(CodePage.isThaiUnicode(c0))
			{
				if(i < k-1)
					c0 = s.charAt(i+1);
				else
					c0 = (char)0;

				j = i;
				while(i < k
					&& (CodePage.isThaiDiacritic(c0) || c0 == 0x0E33))
				{
					i++;
					if(i < k-1)
						c0 = s.charAt(i+1);
					else
						c0 = (char)0;
				}
				if(i > j)
				{
					g.drawString(s.substring(j,i+1), x + w, y);
					w = w + fontMetrics.charWidth(s.charAt(j));
				}
				else {
					g.drawString(String.valueOf(s.charAt(i)), x + w, y);
					w = w + fontMetrics.charWidth(s.charAt(i));
				}
			}
			else{
				g.drawString(String.valueOf(s.charAt(i)), x + w, y);
				w = w + fontMetrics.charWidth(s.charAt(i));
			}
		}
	}

	/**
	 * Vector.clone makes a shallow copy, so later changes to the caller's vector do not affect
	 * csV.
	 */
	public void setScreenCollection(Vector csV)
	{
	    this.csV = (Vector)csV.clone();
	}

    public void removeScreenCollection()
	{
	    csV = null;
	}

	public Vector getScreenCollection()
	{
	    return csV;
	}

	/**
	 * notifyAll wakes threads waiting in returnWhenPrintOnExitCompleted so they recheck the flag.
	 */
	public synchronized void setThisPrintingIsOnExit(boolean isPrintingOnExit)
	{
	    thisPrintingIsOnExit = isPrintingOnExit;
	    notifyAll();
	}

    public boolean isThisPrintingIsOnExit()
	{
		return thisPrintingIsOnExit;
	}

	/**
	 * Waits on this object's monitor until the flag is false. An exception such as an interrupt is
	 * printed and the method returns.
	 */
	synchronized void returnWhenPrintOnExitCompleted()
	{
		try {
			while (thisPrintingIsOnExit) {
				this.wait();
			}
		} catch (Exception ex) {
			System.out.println(("PrintScreenWork " + ex));
		}
	}
}
