package com.ibm.hats.transform;

import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.RegionManager;
import com.ibm.hsr.screen.HsrScreen;

import java.io.IOException;
import java.io.Writer;
import java.util.Properties;

/**
 * Table for FLM output. It writes an flm:table marker and uses FLM rows and cells throughout.
 */
public class FLMTableObject extends TableObject {
	
	// record the type of the widget being created
	private boolean isBidiWidgetReversed = false;
	
	public FLMTableObject(BlockScreenRegion area, Properties renderattr) {
		super(area, renderattr);
	}

    public void toWriter(Writer writer, long gettime) throws IOException {
        toWriter(writer, gettime, false);
    }
    
	/**
	 *  Write the table to a Writer.
	 */
	public void toWriter(Writer writer, long gettime, boolean bidiWidgetReversed) throws IOException {
        // Stored in a field because toString takes no arguments but needs the flag to choose the
        // direction.
        isBidiWidgetReversed = bidiWidgetReversed;
		writer.write(this.toString());
	}

    /**
     * Render as a String
     */
    public String toString() {
        StringBuffer sb = new StringBuffer("");
        sb.append("\n<table");
        if (tableStyleClassName != null) {
            sb.append(" class=\"" + tableStyleClassName + "\"");
        } else {
	        sb.append(" border=\""+border+"\"");
	        sb.append(" cellpadding=0 cellspacing=0");
			// Direction and id attributes are written only for bidi screens that have bidi
			// services.
			if (hostScreen != null && hostScreen.isBidi() && hostScreen.getHsrBidiServices()!=null) {
				boolean noRotation = hostScreen.getHsrBidiServices().isRTLScreen(); 
				// elements needs to be reversed so rotate if reversed. 
				if (noRotation ^ isBidiWidgetReversed) {
					sb.append(" dir='rtl'  ");
				} else {
					sb.append(" dir='ltr' ");
				}
				if (isBidiWidgetReversed)
					sb.append(" id='hatsPrepopulatedReversedRTLTable' ");
				else 
					sb.append(" id='hatsPrepopulatedRTLTable' ");
			}
		}
        sb.append(">\n");
        // put flm:table thing in the code
        sb.append("<!-- flm:table -->\n");

		sb.append("<tbody>\n");

        for (int i=0; i<this.size(); i++) {
            // Every row must be an FLMTableRowObject, which init ensures.
            FLMTableRowObject tro = (FLMTableRowObject)this.get(i);
            if (tro != null) {
                sb.append(tro.toString());
            }
        }

        sb.append("\n</tbody>");

		sb.append("\n</table>");
		return sb.toString();
    }

   //Prepares the table with empty data objects
	public void init(HsrScreen hostScreen, boolean titleOnTop) {
		// A null area means the whole screen; a 24x80 screen gives rows 1 to 24 and columns 1 to
		// 80.
		if (area == null) {
			// reinitialize to size of entire screen
			area = new BlockScreenRegion(1, 1, hostScreen.getSizeRows(), hostScreen.getSizeCols());
		}
		// set it for table properties to access 
		if (hostScreen!= null && hostScreen.isBidi())
			this.hostScreen = hostScreen;
		
		int r=area.height();
		int c = area.width();

		// one extra row on top, filled with placeholder cells
		for (int i=0; i<(r+1) ; i++) {
			this.addRow(new FLMTableRowObject(this.defaultRenderingSettings));
		}
		FLMTableRowObject tro = (FLMTableRowObject)firstElement();
		for (int i=0; i<c; i++) {
			FLMTableDataObject tdo;
			tdo = new FLMTableDataObject(this.defaultRenderingSettings);
			tdo.addObject("&nbsp;");//$NON-NLS-1$
			// set the flag to say this cell is NOT FLM cell
			tdo.setFLMCell(false);
			tro.addData(tdo);
		}
			
	}

	/**
	 * Add data to the table at a specific region location,
	 * keeping the cells of the row ordered by start column.
	 */
	public void addData(StringBuffer value, BlockScreenRegion region,
		boolean b) {

		// Regions outside the area are dropped without notice.
		if( !RegionManager.isInRegionBlock( area, region ) )
		  return;
		
		try {
			// The +1 skips the placeholder row. For example, with an area starting at row 3, a
			// region starting at row 5 goes to table row 3.
			FLMTableRowObject tro = (FLMTableRowObject)elementAt( region.startRow-area.startRow + 1 );
			FLMTableDataObject tdo;
			tdo = new FLMTableDataObject(this.defaultRenderingSettings);
			tdo.setRegion(region); // so we will eat up if later potentially movingcomp hits this region
			tdo.setWrapData(b);
			// "&nbsp;" filler cells get no flm:cell marker.
			if (value.toString().equals("&nbsp;")) { //$NON-NLS-1$
				// set the flag to say this cell is NOT FLM cell
				tdo.setFLMCell(false);
			}

			// The cell goes before the first cell whose region starts at a later column, and is
			// appended otherwise. Cells without a region are never chosen, and equal start columns
			// keep insertion order.
			int insert = tro.size();
			for( int j=0; j<tro.size(); j++ )
			{
			  FLMTableDataObject t = (FLMTableDataObject)tro.elementAt(j);
			  if(t.getRegion() != null && t.getRegion().startCol > tdo.getRegion().startCol )
			  {
			    insert = j;
			    break;
			  }
			}
			if( insert < tro.size() && insert >= 0 )
			  tro.insertElementAt(tdo, insert );
			else
			  tro.addElement( tdo );

			tdo.addObject(value);

		}
		catch (Exception e) {
			// Errors such as a bad row index or a wrong cell type are printed and the data is not
			// added.
			e.printStackTrace();
		}
	}
}
