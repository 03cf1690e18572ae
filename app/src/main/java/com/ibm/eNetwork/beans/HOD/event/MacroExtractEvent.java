/*
 * Delivers text extracted by a macro as one string per screen line, plus five optional char[][]
 * arrays (color, field, extended field, DBCS, grid) that stay null with the short constructor. The
 * presentation space can be attached later with setPS. trimBottomLines shortens only the text
 * array, in place, so call it before getData if trailing blank lines are unwanted.
 */
package com.ibm.eNetwork.beans.HOD.event;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.beans.HOD.Macro;

public class MacroExtractEvent
  extends HODEvent
{

  private String[] data = null;    // screen data
  private char[][] colorData = null;
  private char[][] fieldData = null;
  private char[][] exFieldData = null;
  private char[][] dbcsData = null;
  private char[][] gridData = null;
  private String           extName;
  private ECLPS            mECLPS; 

  public MacroExtractEvent(Macro source, String extName, String[] data) {
     super(source);

     this.data = data;
     this.extName = extName;
  }

public MacroExtractEvent(Macro source, String extName, String[] data, char[][] color_data,
  char[][] field_data, char[][] exfield_data, char[][] dbcs_data, char[][] grid_data) {
     super(source);

     this.data = data;
     this.extName = extName;
     colorData = color_data;
     fieldData = field_data;
     exFieldData = exfield_data;
     dbcsData  = dbcs_data;
     gridData  = grid_data;
  }

  public String[] getData() {  
     return data;  
  }

  public char[][] getColorData() {  
     return colorData;  
  }

  public char[][] getFieldData() {  
     return fieldData;  
  }

  public char[][] getExtendedFieldData() {  
     return exFieldData;  
  }

  public char[][] getDBCSData() {  
     return dbcsData;  
  }

  public char[][] getGridData() {  
     return gridData;  
  }

  public ECLPS getPS() {
    return( mECLPS );
  }

  public void setPS(ECLPS ps) {
    mECLPS = ps;
  }

  // this method trims the bottom lines from an array of screen data
  // there are cases where the data returned is the entire screen even
  // though the screen is blank.  
  public void trimBottomLines() {
    boolean blanks = true;
    int lastLineData = 0;
    char[] c = null;
    int line = 0;

    // Scans upward for the last line containing any character other than a space; tabs count as
    // content. data must be non-null and hold no null lines.
    for (line = data.length - 1; line >= 0; line--) {
      c = data[line].toCharArray();
      blanks = true;
      for (int i = 0; i < c.length; i++) {
        if (c[i] != ' ') {
          blanks = false;
          break;
        }
      }
      if (!blanks) {
        lastLineData = line;
        break;
      }
    }
    if (lastLineData == (data.length - 1)) {
      return;
    }
    String[] b = new String[lastLineData + 1];
    for (int i = 0; i <= lastLineData; i++) {
      b[i] = data[i];
    }
    data = b;
  }

  public String getExtractName() {  
     return extName;  
  }
  
  
}
