package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLPS;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Properties;
import java.util.Vector;

import javax.print.PrintService;

/**
 * The printer stream of a macro: the print start action opens it, each print extract action
 * adds the text of a host screen (or of a block of it) as one page, and the print end action
 * closes it, which sends the pages to the printer.
 *
 * <p>Properties: "printerName" (the printer; empty for the default printer),
 * "printDestination" ("false" to write the pages to the file "printFileName" instead of a
 * printer), "RTLFile" ("true" to print each line right to left), "PrintCustomProfile" ("true"
 * when the properties come from a print profile rather than from the screen).
 *
 * <p>Return codes: 1 for success, a negative value for a failure (-1 stream not open, -2 the
 * screen could not be read, -3 the printer or file failed).
 */
public class MacroPrinterDriver
{
   public static final int RC_OK = 1;
   public static final int RC_NOT_OPEN = -1;
   public static final int RC_READ_ERROR = -2;
   public static final int RC_PRINT_ERROR = -3;

   private Properties properties;
   private ECLPS defaultPS;
   /**
    * Holds only String[] values, one per page; the casts in printToFile and in the printable
    * depend on that.
    */
   private final Vector pages = new Vector();   // of String[] (the lines of a page)
   private boolean open;

   /**
    * @param ps the presentation space printed when an extract names none (the macro's session)
    * @param properties the printer properties (may be null)
    */
   public MacroPrinterDriver(ECLPS ps, Properties properties)
   {
      this.defaultPS = ps;
      // A null map becomes an empty one, so every getProperty call below can go without a null
      // check.
      this.properties = (properties == null) ? new Properties() : properties;
   }

   public Properties getProperties()
   {
      return properties;
   }

   public void setProperties(Properties p)
   {
      properties = (p == null) ? new Properties() : p;
   }

   public boolean isOpen()
   {
      return open;
   }

   /** Opens the stream; pages collected before are dropped. */
   public synchronized int openPrinter()
   {
      // Reopening drops pages that were collected but not yet printed.
      pages.removeAllElements();
      open = true;
      return RC_OK;
   }

   /** Adds the whole screen of ps (of the macro's session when ps is null) as a page. */
   public int writePrinter(ECLPS ps)
   {
      // Rows and columns count from 1; the -1 values are widened to the last row and column below.
      return writePrinter(ps, 1, 1, -1, -1);
   }

   /**
    * Adds the block from (sRow, sCol) to (eRow, eCol) of the screen as a page; -1 as end row or
    * column stands for the last row or column.
    */
   public synchronized int writePrinter(ECLPS ps, int sRow, int sCol, int eRow, int eCol)
   {
      if (!open)
         return RC_NOT_OPEN;
      if (ps == null)
         ps = defaultPS;
      if (ps == null)
         return RC_READ_ERROR;
      try
      {
         int rows = ps.GetRows();
         int cols = ps.GetCols();
         // An end past the screen is clipped as well; for example, eRow 30 on a 24-row screen
         // becomes 24.
         if (eRow == -1 || eRow > rows)
            eRow = rows;
         if (eCol == -1 || eCol > cols)
            eCol = cols;
         if (sRow < 1)
            sRow = 1;
         if (sCol < 1)
            sCol = 1;
         // Once clipped, an empty or inverted block is a read error and adds no page.
         if (sRow > eRow || sCol > eCol)
            return RC_READ_ERROR;
         // Example: rows 2 to 4 and columns 10 to 19 give a width of 10, a height of 3 and a
         // 31-char buffer.
         int width = eCol - sCol + 1;
         int height = eRow - sRow + 1;
         char[] buf = new char[width * height + 1];
         ps.GetScreenRect(buf, buf.length, sRow, sCol, eRow, eCol, ECLConstants.TEXT_PLANE);
         boolean rtl = "true".equalsIgnoreCase(properties.getProperty("RTLFile", "false"));
         String[] lines = new String[height];
         for (int r = 0; r < height; r++)
         {
            StringBuffer line = new StringBuffer(width);
            for (int c = 0; c < width; c++)
            {
               // The block comes back as one flat array, row after row, so row r starts at r *
               // width.
               char ch = buf[r * width + c];
               // Control characters, nul included, print as blanks.
               line.append(ch < ' ' ? ' ' : ch);
            }
            // Reversing before trimming means the blanks removed are those at the end of the
            // reversed line.
            if (rtl)
               line.reverse();
            // A blank row becomes "", yet it still counts as a line of the page.
            lines[r] = rtrim(line.toString());
         }
         pages.addElement(lines);
         return RC_OK;
      }
      catch (Exception e)
      {
         // Any failure while reading adds no page and leaves the stream open.
         return RC_READ_ERROR;
      }
   }

   /** Closes the stream and prints the pages collected (nothing when there are none). */
   public synchronized int closePrinter()
   {
      if (!open)
         return RC_NOT_OPEN;
      // The stream counts as closed even if printing fails, so a new openPrinter is needed
      // afterwards.
      open = false;
      // With no pages nothing is printed and no file is opened.
      if (pages.isEmpty())
         return RC_OK;
      try
      {
         // Only "false", in any case, selects the file; a missing or other value sends the pages
         // to the printer.
         if ("false".equalsIgnoreCase(properties.getProperty("printDestination", "true")))
            printToFile(properties.getProperty("printFileName"));
         else
            printToPrinter(properties.getProperty("printerName", ""));
         return RC_OK;
      }
      catch (Exception e)
      {
         return RC_PRINT_ERROR;
      }
      finally
      {
         // Pages are dropped whether printing worked or failed, so failed output is not retried.
         pages.removeAllElements();
      }
   }

   private void printToFile(String fileName) throws IOException
   {
      if (fileName == null || fileName.length() == 0)
         throw new IOException("no print file name");
      // The file is opened for appending, so each close adds to it; it is written as UTF-8 on
      // every platform.
      Writer w = new OutputStreamWriter(new FileOutputStream(fileName, true), "UTF-8");
      try
      {
         String nl = System.getProperty("line.separator", "\n");
         for (int p = 0; p < pages.size(); p++)
         {
            String[] lines = (String[]) pages.elementAt(p);
            for (int i = 0; i < lines.length; i++)
               w.write(lines[i] + nl);
            // A form feed ends each page.
            w.write('\f');
         }
      }
      finally
      {
         w.close();
      }
   }

   private void printToPrinter(String printerName) throws PrinterException
   {
      PrinterJob job = PrinterJob.getPrinterJob();
      // When no print service has this name, compared ignoring case, the job keeps the default
      // printer and raises no error.
      if (printerName != null && printerName.length() > 0)
      {
         PrintService[] services = PrinterJob.lookupPrintServices();
         for (int i = 0; i < services.length; i++)
            if (services[i].getName().equalsIgnoreCase(printerName))
            {
               job.setPrintService(services[i]);
               break;
            }
      }
      // The printable keeps its own list, so it does not depend on pages, which closePrinter
      // clears once printing returns.
      final Vector toPrint = (Vector) pages.clone();
      job.setPrintable(new Printable()
      {
         public int print(Graphics g, PageFormat pf, int pageIndex)
         {
            // Returning NO_SUCH_PAGE past the last page ends the job; the same index may be asked
            // for more than once, so this method keeps no state.
            if (pageIndex >= toPrint.size())
               return NO_SUCH_PAGE;
            String[] lines = (String[]) toPrint.elementAt(pageIndex);
            // Starting at 1 avoids dividing by zero when every line is empty.
            int longest = 1;
            for (int i = 0; i < lines.length; i++)
               longest = Math.max(longest, lines[i].length());
            // a monospaced font sized so the widest line and all lines fit the page
            double w = pf.getImageableWidth() / (longest * 0.6);
            double h = pf.getImageableHeight() / Math.max(1, lines.length);
            // Example: a 468 x 648 point area, an 80-char longest line and 24 lines give w = 9.75
            // and h = 27, so the size is 9; the size always stays between 4 and 12.
            int size = (int) Math.max(4, Math.min(12, Math.min(w, h)));
            Graphics2D g2 = (Graphics2D) g;
            // After this, (0, 0) is the corner of the printable area.
            g2.translate(pf.getImageableX(), pf.getImageableY());
            g2.setFont(new Font("Monospaced", Font.PLAIN, size));
            int lineHeight = g2.getFontMetrics().getHeight();
            // The first baseline sits one ascent down, so the top line is not cut off.
            int y = g2.getFontMetrics().getAscent();
            for (int i = 0; i < lines.length; i++, y += lineHeight)
               g2.drawString(lines[i], 0, y);
            return PAGE_EXISTS;
         }
      });
      job.print();
   }

   /**
    * Only spaces are trimmed; control characters were already turned into spaces.
    */
   private static String rtrim(String s)
   {
      int n = s.length();
      while (n > 0 && s.charAt(n - 1) == ' ')
         n--;
      return s.substring(0, n);
   }
}
