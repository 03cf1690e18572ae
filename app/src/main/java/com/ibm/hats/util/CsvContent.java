/*
 * Turns an array of host-screen table elements into comma-separated text and returns it as bytes.
 * getContent walks each table, skipping null entries and any element that is neither a plain nor a
 * BIDI table. For each table it writes the header rows, if there are any, and then the body rows.
 * Every cell is followed by a comma and every row ends with CRLF. The resulting text is kept in
 * stringContent, so getStringContent returns null until getContent has run.
 */
package com.ibm.hats.util;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.transform.elements.BIDI.TableComponentElementBIDI;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.FieldComponentElement;
import com.ibm.hats.transform.elements.TableCellComponentElement;
import com.ibm.hats.transform.elements.TableComponentElement;

public class CsvContent implements ISpreadsheetContent {

    public static final String CLASS_NAME = "com.ibm.hats.util.CsvContent";
    private static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";

    /**
     * Set only by getContent or getEmptyContent, as either the CSV text or the no-data message.
     */
    private String stringContent;
    private TableComponentElement[] tces;
    /**
     * When not null, replaces each table's own header with a single row of these captions.
     */
    private String[] headerColumns = null;

    public CsvContent(TableComponentElement[] tces)
    {
        this.tces = tces;
    }

    public CsvContent(TableComponentElement[] tces, String[] headerColumns)
    {
        this.headerColumns = headerColumns;
        this.tces = tces;
    }

    public byte[] getContent()
    {
        // A null array yields the localized no-data message rather than empty bytes.
        if (tces == null) return getEmptyContent();

        // This flag is declared outside the loop, but it is read only inside the BIDI branch,
        // where the current table has just set it.
        boolean isRTLTable = false;

        StringBuffer csvBuffer = new StringBuffer();

        TableCellComponentElement tcce = null;

        for(int j=0; j<tces.length; j++) {

            TableComponentElement tce = tces[j];

            if ((tce==null) || !
               (tce.type() == ComponentElement.type("com.ibm.hats.transform.elements.TableComponentElement") ||
                tce.type() == ComponentElement.type("com.ibm.hats.transform.elements.BIDI.TableComponentElementBIDI")))
            {

                continue;

            }

            if (tce.type() == ComponentElement.type("com.ibm.hats.transform.elements.BIDI.TableComponentElementBIDI")) {
                 TableComponentElementBIDI ltce = (TableComponentElementBIDI) tce;
                 isRTLTable = ltce.isRtl();
            }

            TableCellComponentElement[][] tccesquare = null;
            if (tce.getHeader()!=null){
                TableComponentElement headertable = tce.getHeader();
                tccesquare = headertable.getCells();
            }

            // Explicit captions take priority over a header read from the table, and they are
            // written again above every table.
            if (headerColumns != null)
            {
                tccesquare = new TableCellComponentElement[1][headerColumns.length];
                for (int i=0;i<headerColumns.length;i++)
                {
                    tccesquare[0][i] = new TableCellComponentElement(headerColumns[i], 1, 1, true, false);
                }
            }

            if (tccesquare!=null) {
                // Loops run from 1 and subtract 1 when indexing, so a 2x3 header reads
                // tccesquare[0..1][0..2].
                for (int row=1;row<=tccesquare.length;row++){
                    TableCellComponentElement[] tccearray=tccesquare[row-1];
                    for (int col=1;col<=tccearray.length;col++){
                        tcce = tccearray[col-1];
                        tcce = (TableCellComponentElement) tcce.clone();
                        FieldComponentElement[] fields = tcce.getFields();
                        String text;
                        if(fields == null) {

                            text = tcce.getText();

                            // replace Right-to-Left override and mark characters with space
                            if (tce.type() == ComponentElement.type("com.ibm.hats.transform.elements.BIDI.TableComponentElementBIDI")) {
                                // The override and mark characters are turned into spaces before
                                // the visual-to-logical conversion. Only header text gets this
                                // treatment; body cells below are written unconverted.
                                if (text.indexOf('\u202E') != -1) {
                                    text = text.replace('\u202E', ' ');
                                }

                                if (text.indexOf('\u200F') != -1) {
                                    text = text.replace('\u200F', ' ');
                                }
                                HostScreen hs = new HostScreen();
                                hs.SetCodePage(420);

                                // The second argument is the inverse of the table's RTL flag,
                                // taken from isRtl.
                                text = hs.getHsrBidiServices().convertVisualToLogical(text, !isRTLTable, true) ;
                            }

                            csvBuffer.append(quote(text));

                        } else {
                           // The fields of one cell are written back to back with no separator,
                           // and a hidden field becomes one space, so a cell holding a visible
                           // field "A" and a hidden field writes "A ".
                           for (int i=0; i<fields.length; i++) {

                              text = fields[i].getText();

                              if (fields[i].isHidden()) {
                                 csvBuffer.append(" ");
                              } else {
                                 // Fields that contain a quote, comma or line break are quoted, with each quote
                                 // doubled. For example, say "hi" becomes "say ""hi""".
                                 csvBuffer.append(quote(text));
                              }

                           }
                        }

                        // Every cell, including the last, gets a trailing comma, so three cells a,
                        // b and c produce "a,b,c," followed by CRLF.
                        csvBuffer.append(",");

                    }

                    csvBuffer.append("\r\n");

                }

            }

            String text;

            // getCell is 1-based, matching getRowCount and getColumnCount.
            for(int row=1; row<= tce.getRowCount(); row++) {

                for (int col=1; col<= tce.getColumnCount(); col++) {
                    tcce = tce.getCell(row, col);
                    // Missing cells and subfile markers still emit a comma, which keeps later
                    // columns aligned with the header.
                    if (tcce == null || (tcce.getOriginType() != null &&
                       tcce.getOriginType().equals("com.ibm.hats.transform.elements.SubfileMarkerComponentElementV6"))) {
                       csvBuffer.append(",");

                    } else {

                       FieldComponentElement[] fields = tcce.getFields();

                       if(fields == null) {

                          text = tcce.getText();

                          csvBuffer.append(quote(text));

                       } else {
                          for (int i=0; i<fields.length; i++) {

                             text = fields[i].getText();

                             if (fields[i].isHidden()) {
                                csvBuffer.append(" ");
                             } else {
                                csvBuffer.append(quote(text));
                             }

                          }
                       }

                       csvBuffer.append(",");

                    }
                }

                csvBuffer.append("\r\n");

            }

        }

        // This is reached when nothing was written, for example when every entry was skipped or
        // the tables had no header and no rows.
        if (csvBuffer.length()==0){
            return getEmptyContent();
        }
        stringContent = csvBuffer.toString();

        // The bytes use the platform default charset.
        return csvBuffer.toString().getBytes();
    }

    private byte[] getEmptyContent()
    {
        HatsMsgs hm = new HatsMsgs();
        String noData = hm.get("NO_DATA");
        stringContent = noData;
        return (noData.getBytes());
    }

    private static String quote(String text)
    {
        // A null text is returned unchanged, and StringBuffer.append then writes the four
        // characters "null".
        if (text == null || (text.indexOf('\"') == -1 && text.indexOf(',') == -1
                && text.indexOf('\r') == -1 && text.indexOf('\n') == -1)) {
            return text;
        }
        return "\"" + text.replaceAll("\"", "\"\"") + "\"";
    }

    /**
     * Returns null if getContent has not yet been called.
     */
    public String getStringContent()
    {
        return stringContent;
    }
}
