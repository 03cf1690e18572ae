/*
 * Holds the cells of one table row in order and writes them as an HTML row. A style class read
 * from the rendering settings, if present, replaces the default top-left alignment attributes, and
 * mapTable gives a text map of the row's cells.
 */
package com.ibm.hats.transform;

import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;

import java.io.IOException;
import java.io.Writer;
import java.util.Properties;
import java.util.Vector;

public class TableRowObject extends Vector
{
	
    private final static String Copyright = "(C) Copyright Example Co. 2003.";
	
    private Properties defaultRenderingSettings = null; // rendering settings
	private String tableRowStyleClassName =null;
	/**************************************************************************************/
	/* CONSTRUCTOR */
	/*************************************************************************************/
	public TableRowObject(Properties defaultRenderingSettings){
		this.defaultRenderingSettings = defaultRenderingSettings;
        if (defaultRenderingSettings != null) {
          // Looked up under the property key built for "tableRow"; a null result leaves the inline
          // alignment in use.
          this.tableRowStyleClassName = defaultRenderingSettings.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("tableRow"));
        }
	}
	
    /**************************************************************************************/
    /* addData */
    /*************************************************************************************/
	public void addData(TableDataObject td){
		addElement(td);

		return;
	}
	
	/**************************************************************************************/
	/* toWriter */
	/*************************************************************************************/
	public void toWriter(Writer w) throws IOException{
		w.write("\n<tr");
		if (tableRowStyleClassName != null) {
		  w.write(" class=\"" + tableRowStyleClassName + "\"");
		}
		else {
		  w.write(" valign=\"top\" align=\"left\"");
		}
		w.write(">");
		// Cells are written in list order, which the table's addData keeps sorted by start column;
		// null cells are skipped.
		for(int i = 0; i < size(); i++){
			TableDataObject tdo = (TableDataObject) get(i);
			if(tdo != null){
				tdo.toWriter(w);
			}
		}

		return;
	}

	/**************************************************************************************/
	/* mapTable */
	/*************************************************************************************/
	public String mapTable(){
		String ret = "";
		TableDataObject tdo;

		for(int i = 0; i < size(); i++){
			tdo = (TableDataObject) elementAt(i);
			// A null cell still adds its separating space, so the map keeps one slot per cell.
			if(tdo != null)ret += tdo.mapTable();			
			ret += " ";
		}
		return ret;
	}	
}
