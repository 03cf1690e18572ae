package com.ibm.hats.transform;

import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;

import java.io.IOException;
import java.io.Writer;
import java.util.Properties;
import java.util.Vector;

/** 
 * TableRowObject is basically a Vector of TableDataObjects representing a HTML table row.
 * 
 * Refer to TableObject for the detailed relationship between index & row number
 */
public class TableRowObject extends Vector {

	protected java.util.Properties defaultRenderingSettings = null;
	protected String tableRowStyleClassName = null;

	public TableRowObject(Properties p) {
		defaultRenderingSettings = p;
		if (defaultRenderingSettings!= null)
			tableRowStyleClassName = defaultRenderingSettings.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("tableRow")); //$NON-NLS-1$
	}

	/** 
	 * adds table data object to the vector. 
	 * Refer to TableObject for the detailed relationship between index & row number
	 * 
	 * @param tdo
	 */
	public void addData(TableDataObject tdo) {
		addElement(tdo);
	}

	/** 
	 * writes a table row to a writer.
	 * 
	 * @param writer
	 * @throws IOException
	 */
	public void toWriter(Writer writer) throws IOException {
		writer.write("\n<tr"); //$NON-NLS-1$
		// A configured style class replaces the default top and left alignment attributes.
		if (tableRowStyleClassName!= null)
			writer.write(" class=\"" + tableRowStyleClassName + "\""); //$NON-NLS-1$ 
		else
			writer.write(" valign=\"top\" align=\"left\""); //$NON-NLS-1$

		writer.write(">"); //$NON-NLS-1$
		for (int i = 0; i < size() ; i++) {
			TableDataObject tdo = (TableDataObject) get(i);
			
			// Null cells are skipped and add nothing to the output.
			if (tdo != null) {
				tdo.toWriter(writer);	
			}
		}
	}

	/** 
	 * returns the mapped table.
	 */
	public String mapTable() {
		String s = "";
		for (int i = 0; i <size(); i++) {
			TableDataObject tdo = (TableDataObject)elementAt(i);
			if (tdo!= null)
				s+=tdo.mapTable();
			// A space follows every entry, including null ones, so the cell positions stay visible
			// in the map.
			s+= " ";
		}
		return s;
	}
}
