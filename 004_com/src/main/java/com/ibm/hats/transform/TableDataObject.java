package com.ibm.hats.transform;

import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;

import java.io.IOException;
import java.io.Writer;
import java.util.Properties;
import java.util.Vector;

public class TableDataObject extends Vector {

	private static final String Copyright = "(C) Copyright Example Corp. 2003.";

	private BlockScreenRegion area = null;

	// Simulate the data definitions to extract properties related to table data.
	private Properties defaultRenderingSettings = null;
	private String tableCellStyleClassName = null;

	public TableDataObject(Properties defaultRenderingSettings){

		// Cache defaultRenderingSettings.
		this.defaultRenderingSettings = defaultRenderingSettings;
		
		// Extract the table data style class name.
		if(defaultRenderingSettings != null) {
			// Cell style class comes from the tableCell style property in the settings; with no
			// settings, no class is written.
			tableCellStyleClassName = defaultRenderingSettings.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("tableCell"));
		}
	}

	public void addObject(Object ob) {
		addElement(ob);
	}

	public void setRegion(BlockScreenRegion area) {
		this.area = area;
	}

	public BlockScreenRegion getRegion() {
		return area;
	}
	
	// Defaults to true.
	private boolean useWrappingTableData = true;
	public void setWrapData(boolean use) {
		useWrappingTableData = use;
	}
	public boolean getWrapData() {
		return useWrappingTableData;
	}

	public int rowSpan() {
		if (area == null)
			return 1;
		// Both ends are inclusive: rows 3 to 5 give a span of 3. With no region the span is 1.
		return area.endRow - area.startRow + 1;
	}
	
	public int colSpan() {
		if (area == null)
			return 1;
		return area.endCol - area.startCol + 1;
	}
	
	public void toWriter(Writer out) throws IOException {

		// Only when wrapping is on is an opening td written, with class and spans; the contents
		// follow either way.
		if(useWrappingTableData) {
			// Any data that isn't wrapped in a table row 
			// or doesn't have a table row parent will be wrapped in a table data.
			// Add the begining of the table data tag.
			out.write("<td");

			// Write out the style classes.
			if(tableCellStyleClassName != null) {
				out.write(" class=\"" + tableCellStyleClassName + "\"");
			}

			// Write out the colSpan and rowSpan, if necessary.
			if(colSpan() > 1) {
				out.write(" colspan=\"" + colSpan() + "\" ");
			}
			if(rowSpan() > 1) {
				out.write(" rowspan=\"" + rowSpan() + "\" ");				
			}

			// Write out the beginning of the data
			out.write(">");
		}

		for(int i=0; i<size(); i++) {
			Object ob = get(i);
			// Null entries are skipped; table objects write themselves, and anything else is
			// written through toString.
			if(ob == null) continue;
			if(ob instanceof StringBuffer) 
				out.write(((StringBuffer)ob).toString());
			else if(ob instanceof TableObject)
				((TableObject)ob).toWriter(out);
			else 
				out.write(ob.toString());
		}
	}
	
	public String mapTable() {
		// For example, a 2-row, 4-column region gives the region text followed by "[2,4]".
		return "" + area + "["+rowSpan()+","+colSpan()+"]";
	}
}
