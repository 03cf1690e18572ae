package com.ibm.hats.transform;

import java.io.IOException;
import java.io.Writer;
import java.util.Properties;

/**
 * Table cell that can put an flm:cell marker comment before itself for FLM output.
 */
public class FLMTableDataObject extends TableDataObject {
	// Boolean value that decides whether to put flm:cell thing in the code,
	// since it's used only by FLM, the value is set as true to be default
	protected boolean isFLMCell = true;
	
	public FLMTableDataObject(Properties props) {
		super(props);
	}
	
    public void toWriter(Writer writer) throws IOException {
        writer.write(this.toString());
    }

    public String toString() {
        StringBuffer sb = new StringBuffer("");
        // The marker and the opening td are written only for wrapped cells, with the marker first.
        if (getWrapData()) {
        	// put flm cell thing in
        	if (isFLMCell) {
	        	sb.append("<!-- flm:cell -->");
        	}

            sb.append("<td");
            if (tableCellStyleClassName != null) {
                sb.append(" class=\"" + tableCellStyleClassName + "\"");
            }
            // Spans of 1 are left out because that is the HTML default.
            if (this.colSpan() > 1) {
                sb.append(" colspan=\"" + this.colSpan() + "\" ");
            }
            if (this.rowSpan() > 1) {
                sb.append(" rowspan=\"" + this.rowSpan() + "\" ");
            }
            sb.append(">");
        }
        String str = "";
        // Each non-null entry overwrites str, so only the last one ends up in the cell.
        for (int i=0; i<this.size(); i++) {
            Object o = this.get(i);
            if (o != null) {
                str = o.toString();
            }
        }
        sb.append(str);
        sb.append("</td>");
        return sb.toString();
    }
    
    /**
     * Set flag to decide whether to put the flm:cell marker before the cell.
     */
    public void setFLMCell(boolean flag) {
    	isFLMCell = flag;
    }
}
