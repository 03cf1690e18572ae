/*
 * Renders one table cell by writing each non-null element in order. StringBuffer elements are
 * written as their text, nested TableObjects render through their own toWriter, and anything else
 * is written with toString.
 */
package com.ibm.hats.transform;

import java.io.IOException;
import java.io.Writer;
import java.util.Properties;

public class CompactTableDataObject extends TableDataObject {

    private static final long serialVersionUID = 7102550745576676774L;

    /**
     * CompactTableDataObject constructor
     * 
     * @param defaultRenderingSettings
     */
    public CompactTableDataObject(Properties defaultRenderingSettings) {
        super(defaultRenderingSettings);
    }
    
    /**
     * Render the text and the nested Objects held by this data object.
     * 
     * @param out
     *            The output writer
     */
    @Override
    public void toWriter(Writer out) throws IOException {
        for (int i = 0; i < size(); i++) {
            Object ob = get(i);
            // Null elements are skipped without output, so a cell holding only nulls writes
            // nothing.
            if (ob != null) {
                if (ob instanceof StringBuffer)
                    out.write(((StringBuffer) ob).toString());
                else if (ob instanceof TableObject)
                    ((TableObject) ob).toWriter(out);
                else
                    out.write(ob.toString());
            }
        }
    }    
    
    private static final String COPYRIGHT = "\u00A9 Copyright Example Vendor 2007, 2011.";        
}
