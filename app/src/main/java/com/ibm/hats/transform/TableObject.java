package com.ibm.hats.transform;

import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.RegionManager;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;
import com.ibm.hsr.screen.HsrScreen;

import java.io.IOException;
import java.io.Writer;
import java.util.Properties;
import java.util.Vector;

/** 
 * TableObject is basically a Vector of TableRowObjects representing a HTML table.
 */
public class TableObject extends Vector {

	protected BlockScreenRegion area = null;

	protected Properties defaultRenderingSettings;
	protected String tableStyleClassName = null;
	protected HsrScreen hostScreen = null;
	public int border = 0;
	public final static String TTSPACE  = "<tt>&nbsp;"; 
	public TableObject(BlockScreenRegion area, Properties p) {
		defaultRenderingSettings = p;
		
		this.area = area;
		
		if (defaultRenderingSettings!= null)
			tableStyleClassName = defaultRenderingSettings.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("table")); //$NON-NLS-1$ 
	}

	/** 
	 * adds table row element to the vector. Note: The index of a row in the vector
	 * is relative to the start row of this table's area, shifted by one because
	 * the first element is the header row.
	 * 
	 * @param tro
	 */
	public void addRow(TableRowObject tro) {
		addElement(tro);
	}
	
	/** 
	 * writes the table to a writer.
	 * 
	 * @param writer
	 * @throws IOException
	 */
	public void toWriter(Writer writer, long startTime) throws IOException {
		toWriter(writer, startTime, false);
	}

	/** 
	 * writes the table to a writer.
	 * 
	 * @param writer
	 * @throws IOException
	 */
	public void toWriter(Writer writer, long startTime, boolean flipRTLColOrder) throws IOException {
		writer.write("\n<table"); //$NON-NLS
		if (tableStyleClassName!= null) {
		 writer.write(" class=\"" + tableStyleClassName + "\""); 
		}
		else {
		 writer.write(" border=\"" + border + "\""); //$NON-NLS-2$//$NON-NLS-3$
		 writer.write(" cellpadding=0 cellspacing=0");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
		}
		
		// Bidi support
		if (hostScreen != null && hostScreen.isBidi()) {

			if(hostScreen.getHsrBidiServices() != null){
				//true if RTL, false for LTR
				boolean isRTLScreen = hostScreen.getHsrBidiServices().isRTLScreen();
				boolean isLTRScreen = !isRTLScreen;
	
				//flipRTLColOrder indicates if host column order is reversed from the true order.
				if ((isRTLScreen && (!flipRTLColOrder))||
					(isLTRScreen && flipRTLColOrder))
				{
					writer.write(" dir='rtl' ");
				}
				if ((isLTRScreen && (!flipRTLColOrder))||
					(isRTLScreen && flipRTLColOrder))
				{
					writer.write(" dir='ltr' ");
				}
				if( flipRTLColOrder ){
					writer.write(" id='hatsPrepopulatedReversedRTLTable' ");
				}else{
					writer.write(" id='hatsPrepopulatedRTLTable' ");
				}
			}
		}
			
		writer.write(">"); //$NON-NLS-1$
		
		for (int i = 0; i < size() ; i++) {
			TableRowObject tro = (TableRowObject) get(i);
			
			if (tro != null) {
				tro.toWriter(writer);
			}
		}
		
		writer.write("\n</table>"); //$NON-NLS-1$
		
		// A startTime of 0 or less turns the timing comment off. Otherwise the elapsed
		// milliseconds are appended after the table.
		if(startTime>0){
		 long endTime = System.currentTimeMillis();
		 long diff = endTime - startTime ;
		 writer.write("<!--ttr:"+diff+"ms-->");
		}
	}
	
	/** 
	 * writes the table to a writer.
	 * 
	 * @param writer
	 * @throws IOException
	 */
	public void toWriter(Writer writer) throws IOException {
	 toWriter(writer,0); 
	}

	/** 
	 * returns the mapped table.
	 */
	public String mapTable() {
		String s = "";
		for (int i = 0; i <size(); i++) {
			s += i +" " +((TableRowObject)elementAt(i)).mapTable()+"\n";
		}
		return s;
	}
	public void init(HsrScreen screenObject, boolean addComments){
		
		if(area == null)
		{
			// With no area set, the table covers the whole screen, so screenObject must be
			// non-null in that case.
			area = new BlockScreenRegion(1,1,screenObject.getSizeRows(),screenObject.getSizeCols());
		}
		
		int rows = area.height(); 
		int cols = area.width();
		
		// Bidi support
		if (screenObject != null && screenObject.isBidi()) {
			hostScreen = screenObject;
		}
		
		//Header row followed by one row per screen row
		for(int i =0 ; i < rows+1; i++)
		{
			TableRowObject tr = new TableRowObject(defaultRenderingSettings);
			
			if (addComments) {
				TableDataObject dataObject =  new TableDataObject(defaultRenderingSettings);
				if(i == 0) {	
					StringBuffer headerComment = new StringBuffer();
					headerComment.append("<!--");//$NON-NLS-1$
					// The index is zero-padded to three digits. For example, 7 becomes "007" and
					// 42 becomes "042". Values of 100 or more are not padded.
					if(i>-1 && i<10)
						headerComment.append("0");
					if(i>-1 && i<100)
						headerComment.append("0");
					headerComment.append(i);
					headerComment.append(" row");
					headerComment.append("-->");//$NON-NLS-1$
					headerComment.append(TTSPACE);
					dataObject.addObject(headerComment);
				}
				tr.addData(dataObject);
			}
			
			addRow(tr);
		}
				
		// The header row gets one cell per area column, each ending in TTSPACE.
		TableRowObject firstRow = (TableRowObject)firstElement();
		for(int i=0; i < cols; i++)
		{
			TableDataObject dataObject =  new TableDataObject(defaultRenderingSettings);
			
			if (addComments) {
				StringBuffer headerComment = new StringBuffer();
				headerComment.append("<!--");//$NON-NLS-1$
				if(i>-1 && i<10)
					headerComment.append("0");
				if(i>-1 && i<100)
					headerComment.append("0");
				headerComment.append(i);
				headerComment.append(" col");
				headerComment.append("-->");//$NON-NLS-1$
				dataObject.addObject(headerComment);
			}
			dataObject.addObject(TTSPACE);
			firstRow.addData(dataObject);	
		}
	}
	public void addData(StringBuffer text, BlockScreenRegion region) {
		addData(text, region, true);
	}
	
	public void addData(StringBuffer text, BlockScreenRegion region, boolean autoWrap) {
		// Regions that are not inside this table's area are dropped without any notice.
		if(!RegionManager.isInRegionBlock(area,region))
			return;
		
		try
		{
			// The +1 skips the header row. For example, with area startRow 5, a region starting at
			// row 7 goes to element 3.
			TableRowObject row = (TableRowObject)elementAt(region.startRow - area.startRow + 1);
			TableDataObject cell = new TableDataObject(defaultRenderingSettings);
			cell.setRegion(region);				
			cell.setWrapData(autoWrap); // autoWrapping the table row data if necessary
			int index = row.size();
			
			// The new cell is inserted before the first cell with a larger startCol, which keeps
			// each row ordered by column. Cells without a region, such as the comment cells from
			// init, are never used as the insertion point. A cell with an equal startCol goes
			// after the existing one.
			for (int i = 0; i < row.size() ; i++) {
				if(((TableDataObject)row.elementAt(i)).getRegion() != null)
				{	
					if(((TableDataObject)row.elementAt(i)).getRegion().startCol > cell.getRegion().startCol)
					{
						index = i;
						break;
					}
				}
			}
			
			if(index<row.size() && index>=0)
			   row.insertElementAt(cell,index);
			else
			   row.addElement(cell);
			cell.addObject(text);
		}
		catch(Exception e)
		{
			// Failures such as a row index outside the vector are printed and swallowed, so the
			// text is then missing from the table.
			e.printStackTrace();
		}
	}
}
