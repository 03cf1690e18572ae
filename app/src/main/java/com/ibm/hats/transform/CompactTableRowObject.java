package com.ibm.hats.transform;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Properties;

public class CompactTableRowObject extends TableRowObject {

    private static final String COPYRIGHT = "\u00A9 Copyright Example Vendor 2007, 2011.";
    private static final long serialVersionUID = 1536116034510820747L;
    private static final String BR_TAG = "<br>";
    private static final String SPACE_CHAR = " ";

    /**
     * CompactTableRowObject constructor
     * 
     * @param defaultRenderingSettings
     */
    public CompactTableRowObject(Properties defaultRenderingSettings) {
        super(defaultRenderingSettings);
    }

    /**
     * Writes the non-blank cells of this row separated by spaces, followed
     * by a <br> tag when anything was written.
     * 
     * @param out
     * @param alignment
     */
    @Override
    public void toWriter(Writer out, String alignment)
            throws IOException {
        //If current TableRow object has alignment then it overrides the input alignment String
        boolean outputLineBreak = false;
        // An alignment set on the row's own rendering item overrides the alignment passed in.
        if(renderingItemAlignment != null && renderingItemAlignment.length() > 0)
        {
            alignment = renderingItemAlignment;
        }
        
        // Row content is wrapped in a <span> tag when aligned.
        if (alignment != null && alignment.length() > 0)
        {
            out.write("<span align=\"" + alignment + "\">");
        }
        for (int i = 0; i < size(); i++)
        {
            CompactTableDataObject tdo = (CompactTableDataObject) get(i);
            CharArrayWriter caw = new CharArrayWriter(); 
            if (tdo != null)
            {
            	tdo.toWriter(caw);
            	// Each cell is buffered first so that cells that are blank after trimming are left
            	// out together with their separator.
            	if(caw.toString().trim().length() > 0){
            		out.write(caw.toCharArray());
            		out.write(SPACE_CHAR);
            		outputLineBreak = true;
            	}
            }
        }
        if (alignment != null && alignment.length() > 0)
            out.write("</span>");
        // The line break is written only when at least one non-blank cell was written, so blank
        // rows add no vertical space.
        if (outputLineBreak)
        	out.write(BR_TAG);
    }
}
