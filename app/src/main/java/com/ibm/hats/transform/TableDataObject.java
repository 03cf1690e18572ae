package com.ibm.hats.transform;

import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;
import com.ibm.hsr.screen.CommonScreenFunctions;

import java.io.IOException;
import java.io.Writer;
import java.util.Properties;
import java.util.Vector;

/** 
 * TableDataObject is basically a Vector of strings/objects representing data in
 * a table cell. 
 */
public class TableDataObject extends Vector {

	protected BlockScreenRegion area = null;

	protected java.util.Properties defaultRenderingSettings = null;
	protected String tableCellStyleClassName = null;
	protected String tableCellStyles = null;
	protected boolean nowrap=false;
	public static final String TABLE_DATA_STYLES = "stylesForTD";
	public static final String NOWRAP_FOR_TD = "nowrapForTD";
	private boolean useWrappingTableData = true;

	public TableDataObject(Properties p) {
		defaultRenderingSettings = p;
		
		if (defaultRenderingSettings!= null) {
			tableCellStyleClassName = defaultRenderingSettings.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("tableCell")); //$NON-NLS-1$
			tableCellStyles = p.getProperty(TABLE_DATA_STYLES);
			// A missing nowrapForTD setting leaves nowrap off.
			nowrap = CommonScreenFunctions.getSettingProperty_boolean(p, NOWRAP_FOR_TD, false);
		}
	}

	/** 
	 * adds an object (usually a StringBuffer) to the table data.
	 * 
	 * @param object
	 */
	public void addObject(Object object) {
		addElement(object);
	}

	public void setRegion(BlockScreenRegion area) {
		this.area = area;
	}

	/** 
	 * returns the region.
	 */
	public BlockScreenRegion getRegion() {
		return area;
	}
	
    public void setWrapData(boolean wrapData)
    {
    	useWrappingTableData = wrapData; 
    }
    
    public boolean getWrapData()
    {
    	return useWrappingTableData;
    }

	/** 
	 * returns the row span.
	 */
	public int rowSpan() {
		// The span is inclusive. For example, startRow 3 and endRow 5 give a span of 3. A cell
		// without a region counts as a single cell.
		if (area==null) 
			return 1;
		else
			return area.endRow-area.startRow+1; 
	}

	/** 
	 * returns the column span.
	 */
	public int colSpan() {
		if (area==null) 
			return 1;
		else
			return area.endCol-area.startCol+1;
	}

	/** 
	 * writes table data to a writer.
	 * 
	 * @param	writer	writer to write out the data to
	 * @throws	IOException
	 */
	public void toWriter(Writer writer) throws IOException {

		// When wrapping is off, only the contents are written, with no td tag or attributes. In
		// that case the class, style, nowrap and span settings have no effect.
		if (useWrappingTableData) {
		  writer.write("<td");
		  if (tableCellStyleClassName != null) {
		    writer.write(" class=\"" + tableCellStyleClassName + "\"");// $NON-NLS-1$//$NON-NLS-2$
		  }
		  if (tableCellStyles != null) {
		    writer.write(" style=\"" + tableCellStyles + "\"");
		  }
		  
		  //No-Wrapping support (No-wrapping is requested through project settings)
		  if (nowrap) {
		    writer.write(" nowrap");
		  }
		  // Span attributes are written only when the span is larger than one, so single cells
		  // carry no colspan or rowspan.
		  if (colSpan() > 1) {
		    writer.write(" colspan=\""+colSpan()+"\" ");
		  }
		  if (rowSpan() > 1) {
		    writer.write(" rowspan=\""+rowSpan()+"\" ");
		  }
		  writer.write(">");

		}
		Object obj;
		for (int i = 0; i < size(); i++) {
			obj = get(i);
			if (obj != null)
			{
				// A nested TableObject writes itself recursively. Null entries produce no output.
				if (obj instanceof StringBuffer)
					writer.write(((StringBuffer) obj).toString()); 
				else if (obj instanceof TableObject) {
					((TableObject)obj).toWriter(writer);
				}
				else
					writer.write(obj.toString());
			}		
		}
		if (useWrappingTableData) {
		  writer.write("</td>");
		}
	}

	/** 
	 * returns the mapped table.
	 */
	public String mapTable() {
		// For example, a region spanning 2 rows and 4 columns gives the region text followed by
		// "[2,4]".
		return area+"["+rowSpan()+","+colSpan()+"]";
	}
}
