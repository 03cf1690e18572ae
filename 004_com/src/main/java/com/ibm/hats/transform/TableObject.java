/*
 * Builds a grid of table rows for one block of the host screen and writes it out as an HTML table.
 * The constructor fixes the block and reads an optional table style class. init must run next: it
 * fills the table with one header row plus one row per screen row of the block. addData then
 * places each piece of content in the row that matches its start row, keeping cells ordered by
 * start column, and toWriter walks the rows and cells to emit markup. The same rendering settings
 * are handed to every row and cell created here.
 */
package com.ibm.hats.transform;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.RegionManager;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;

import java.io.IOException;
import java.io.Writer;
import java.util.Properties;
import java.util.Vector;

/**
 * Table Class to represent Table HTML object.
 */

public class TableObject extends Vector
{
    private final static String Copyright = "(C) Copyright Example Co. 2003.";

    /**
     * Stays null until init, which then replaces it with a region covering the whole host screen
     * from row 1, column 1; addData measures row offsets from its start row.
     */
    private BlockScreenRegion area = null; // default of entire screen

    private Properties defaultRenderingSettings; // rendering settings

    private String tableStyleClassName = null; // table style class name

    /************************************************************************/
    /* CONSTRUCTOR */
    /************************************************************************/

    public TableObject(BlockScreenRegion space, Properties defaultRenderingSettings) {
        this.area = space;
        this.defaultRenderingSettings = defaultRenderingSettings;
        if (defaultRenderingSettings != null) {
          // The class name is looked up under the property key built for "table"; when it is
          // absent, toWriter falls back to inline border and spacing attributes.
          this.tableStyleClassName = defaultRenderingSettings.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("table"));
        }
        return;
    }

    /************************************************************************/
    /* addRow */
    /************************************************************************/

    public void addRow(TableRowObject r) {
        addElement(r);

        return;
    }

    /************************************************************************/
    /* toWriter (w/ render time stamp) */
    /************************************************************************/

    public void toWriter(Writer out, long t) throws IOException {
        out.write("\n<table");
        // A style class replaces the inline attributes entirely, so border has no effect while a
        // class name is set.
        if (tableStyleClassName != null) {
          out.write(" class=\"" + tableStyleClassName + "\"");
        }
        else {
          out.write(" border=\"" + this.border+ "\"");
          out.write(" cellpadding=0 cellspacing=0");
        }
        out.write(">");
        // Rows are written in index order, and null entries are skipped.
        for (int i = 0; i < size(); i++) {
            TableRowObject tro = (TableRowObject) get(i);
            if (tro != null) {
                tro.toWriter(out);
            }
        }
        out.write("\n</table>");
        // A positive t is read as a start time in milliseconds, and the elapsed time since then is
        // appended as an HTML comment; for example, t taken 35 ms earlier gives <!--ttr:35ms-->.
        // Zero or a negative t writes nothing.
        if (t>0){
            long ttr = System.currentTimeMillis()-t;
            out.write("<!--ttr:"+ttr+"ms-->");
        }

        return;
    }

    /************************************************************************/
    /* toWriter */
    /************************************************************************/

    public void toWriter(Writer out) throws IOException {
        // Passing 0 suppresses the timing comment.
        toWriter( out, 0);

        return;
    }

    /************************************************************************/
    /* mapTable */
    /************************************************************************/

    public String mapTable() {

        String ret = "";

        for (int i = 0; i < size(); i++) {
            // Each line is the row index, a space and that row's own map, so the header row comes
            // first as "0 ...".
            ret += i + " " + ((TableRowObject) elementAt(i)).mapTable() + "\n";
        }
        return ret;
    }

    /************************************************************************/
    /* MAIN FUNCTIONS */
    /************************************************************************/
    /************************************************************************/
    /* init */
    /************************************************************************/

    public int border = 0; // border size of table....
    public static final String TTSPACE = "<tt>&nbsp;";

    public void init(HostScreen hs, boolean labelrc) {
        TableRowObject tro;
        TableDataObject tdo;

        // Without a region from the constructor, the whole screen is used, so the height and width
        // below come from the screen size.
        if (area == null)
          area =
            new BlockScreenRegion(1, 1, hs.getSizeRows(), hs.getSizeCols());

        int sizerows = area.height();
        int sizecols = area.width();

        // One row more than the block height is made: index 0 becomes the column header row, and
        // screen row r of the block lands at index r - startRow + 1, which addData relies on.
        for (int i = 0; i < sizerows + 1; i++) {
            tro = new TableRowObject(defaultRenderingSettings);
            // add row to index 0 then index = 1, 2, ...
            if (labelrc) {
                tdo = new TableDataObject(defaultRenderingSettings);
                if (i == 0) {
                    StringBuffer rowLabel = new StringBuffer();
                    rowLabel.append("<!--");
                    // The two checks pad the index to three digits, so row 0 yields <!--000 row-->
                    // followed by a non-breaking space.
                    if (i > -1 && i < 10)
                        rowLabel.append("0");
                    if (i > -1 && i < 100)
                        rowLabel.append("0");
                    rowLabel.append(i);
                    rowLabel.append(" row");
                    rowLabel.append("-->");
                    rowLabel.append("<tt>&nbsp;");
                    tdo.addObject(rowLabel);
                }
                tro.addData(tdo);
            } // end labelrc
            addRow(tro);
        }

        // get first row -or- top header row
        TableRowObject trowObj = (TableRowObject) firstElement();

        // add col headers.
        for (int j = 0; j < sizecols; j++) {
            // create new tdo
            TableDataObject tdobj = new TableDataObject(defaultRenderingSettings);
            // add col headers to first row (trowObj)
            if (labelrc){
                StringBuffer colLabel = new StringBuffer();
                colLabel.append("<!--");
                // Column labels use the same padding: j=5 gives <!--005 col-->, j=42 gives <!--042
                // col-->, and j=120 stays <!--120 col-->.
                if (j > -1 && j < 10)
                    colLabel.append("0");
                if (j > -1 && j < 100)
                    colLabel.append("0");
                colLabel.append(j);
                colLabel.append(" col");
                colLabel.append("-->");
                tdobj.addObject(colLabel);
            }
            // Every header cell gets this filler whether or not labels are on, so the header row
            // has one cell per column of the block.
            tdobj.addObject("<tt>&nbsp;");
            trowObj.addData(tdobj);
        }

        return;
    }

    /************************************************************************/
    /* addData */
    /************************************************************************/

    public void addData(StringBuffer sb, BlockScreenRegion sr) {
        // Defaults to wrapping the content in its own cell.
        addData(sb, sr, true);
    }

    public void addData(
        StringBuffer sb,
        BlockScreenRegion sr,
        boolean createtd) {
        // Content outside this table's block is dropped without a message.
        if (!RegionManager.isInRegionBlock(area, sr)){
            return;
        }

        try {
            // the +1 is to take into column labels.... the +1 is for labelrc
            int internalsrStartRow = sr.startRow - area.startRow + 1;
            // Example: with the block starting at screen row 3 and sr starting at row 5, the index
            // is 5 - 3 + 1 = 3. The row must already exist, so init has to run first.
            TableRowObject tr = (TableRowObject) elementAt(internalsrStartRow);
            TableDataObject td = new TableDataObject(defaultRenderingSettings);
            td.setRegion(sr);
            td.setWrapData(createtd);
            int place = tr.size();
            // The new cell goes before the first cell whose start column is greater, which keeps
            // cells sorted by column; cells without a region, such as the label cell, never stop
            // the scan. With existing start columns 2 and 10, a cell at column 5 lands at index 1,
            // and a cell with an equal start column goes after the existing one.
            for (int i = 0; i < tr.size(); i++) {
              TableDataObject tdi = (TableDataObject) tr.elementAt(i);
              if (tdi.getRegion() != null
                  && tdi.getRegion().startCol > td.getRegion().startCol) {
                place = i;
                break;
              }

            }
            // When no later column is found, place still equals the row size and the cell is
            // appended.
            if (place < tr.size() && place >= 0)
              tr.insertElementAt(td, place);
            else
              tr.addElement(td);

            // Content is attached only after the cell has its place in the row.
            td.addObject(sb);
        }
        catch(Exception e){
        	// Any exception, such as an index past the rows made by init, is printed and
        	// swallowed, and addData returns normally.
        	e.printStackTrace();
        }

        return;
    }
}
