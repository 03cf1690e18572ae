/*
 * Renders one table row as HTML, writing each non-null cell's own markup inside a tr element;
 * toWriter writes the same text that toString builds.
 */
package com.ibm.hats.transform;

import java.io.IOException;
import java.io.Writer;
import java.util.Properties;

/**
 * Class to add table rows
 * Data cell is added as FLMTableDataObject
 */
public class FLMTableRowObject extends TableRowObject {

	/**
	 * Constructor
	 */
	public FLMTableRowObject(Properties props) {
		super(props);
	}
	
    public void toWriter(Writer writer) throws IOException {
        writer.write(this.toString());
    }

    public String toString() {
        StringBuffer sb = new StringBuffer("");
        sb.append("\n<tr");
        // A row style class, when set, takes the place of the default top and left alignment
        // attributes.
        if (tableRowStyleClassName != null) {
            sb.append(" class=\"" + tableRowStyleClassName + "\"");
        } else {
            sb.append(" valign=\"top\" align=\"left\"");
        }
        sb.append(">");
        for (int i=0; i<this.size(); i++) {
            // Every element must be an FLMTableDataObject, or this cast throws a
            // ClassCastException.
            FLMTableDataObject tdo = (FLMTableDataObject)this.get(i);
            if (tdo != null)
			sb.append(tdo.toString());
        }
        sb.append("</tr>");
        
        return sb.toString();
    }

}
