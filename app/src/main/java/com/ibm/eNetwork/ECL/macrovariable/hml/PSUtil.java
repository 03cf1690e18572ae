package com.ibm.eNetwork.ECL.macrovariable.hml;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;

public class PSUtil
{

  public PSUtil(MacroVariables macVars)
  {
    this.macVars = macVars;
  }

  public void setECLPS(ECLPS p)
  {
    eclPS = p;
  }

  /**
   * Fetches the presentation space lazily from the macro variables unless one was set explicitly;
   * methods that need it fail if neither is available.
   */
  private void initPS()
  {
    if ((eclPS == null) && (macVars != null))
      eclPS = this.macVars.getECLPS();
  }

  public int searchString(String str)
  {
    initPS();
    // Sessions with bidirectional services use the BIDI search; both searches start from position
    // 1.
    if ((eclPS.GetPSBIDIServices() == null) && (eclPS.GetPSVTBIDIServices() == null))
      return eclPS.SearchString(str, 1);
    else
      return eclPS.SearchStringBIDI(str, 1);
  }

  /**
   * Get Row information according to position.
   * Position is start from 0
   * Row is start from 0
   */
  public int convertPosToRow(int pos)
  {
    initPS();
    // Returns -1 when the conversion throws, for instance on an out-of-range position.
    int row = -1;
    try
    {
      row = eclPS.ConvertPosToRow(pos);
    }
    catch (Exception e)
    {
      //Nothing
    }
    return row;
  }

  /**
   * Get Col information according to position.
   * Position is start from 0
   * Col is start from 0
   */
  public int convertPosToCol( int pos)
  {
    initPS();
    int col = -1;
    try
    {
      col = eclPS.ConvertPosToCol(pos);
    }
    catch (Exception e)
    {
      //Nothing
    }
    return col;
  }

  /**
   * Get macro cursor buffer offset (aka position), this
   * value is same as numerical value of GetCursorRow() * COLUMN
   * + GetCursorColumn(). Position start at 0.
   * @return int : Macro cursor buffer offset (aka position). 
   */
  public int getCursorPos()
  {
    initPS();
    return eclPS.GetCursorPos();
  }

  /**
   * Get host data cursor row location. Row location start at 0.
   * @return int Macro cursor row location.
   */
  public int getCursorRow()
  {
    initPS();
    return eclPS.GetCursorRow();
  }

  /**
   * Get host data cursor column location. Column location start at 0.
   * @return int Macro cursor column location.
   */
  public int getCursorCol()
  {
    initPS();
    return eclPS.GetCursorCol();
  }

  /**
   * Get string(s) from host screen. The direction is from left to right.
   * If length exceeds string size, the operation will stop at end of string
   * and return partial string. It does not transpose to next line.
   * If it is DBCS session and the position is start at 2-bytes char, the operation
   * will back up to one more byte, ie. (pos-1) so as to keep output string valid
   * @param pos : position you wish to get string from. 
   * @param length : size of string you need.
   * @return String or partial String if input length exceeds string length.
   * @exception ECLErr If position exceed limit this error will be thrown.
   */
  public String getString(int pos, int length) throws Exception
  {
    initPS();
    String retMsg = "";
    int readlen = 0;
    char[] tempBuf;
    try
    {
      if ((eclPS.GetPSBIDIServices() == null) && (eclPS.GetPSVTBIDIServices() == null))
      {
        // The plain buffer has one extra slot beyond length, while the BIDI buffer is exactly
        // length.
        char[] orgBuf = new char[length + 1];
        readlen = eclPS.GetString(tempBuf = orgBuf,orgBuf.length, pos, length);
      }
      else
      {
        tempBuf= new char[length];
        readlen = eclPS.GetStringBIDI(tempBuf = tempBuf,tempBuf.length, pos, length);
      }
      if (eclPS.getCodePage().IsDBCSsession())
      {
        String tmpStr = "";
        // If pos lands on the second half of a double-byte character, the read started one
        // earlier, so the first char is dropped; if the last char is a first half, the trailing
        // char is dropped.
        if (eclPS.IsDBCS2ndChar(pos-1))
        {
          tmpStr = new String(tempBuf,1,readlen-1);
        }
        else if (eclPS.IsDBCS2ndChar(pos+length-1))
        {
          tmpStr = new String(tempBuf,0,readlen-1);
        }
        else
        {
          tmpStr = new String(tempBuf, 0, readlen);
        }
        // Shift-out and shift-in markers are removed only for DBCS sessions, so the result may be
        // shorter than length.
        retMsg = removeSOSI(tmpStr);
      }
      else
        retMsg = new String(tempBuf, 0, readlen);
    }
    catch (Exception e)
    {
      throw e;
    }
    return retMsg;
  }

  /**
   * Remove SOSI char from buffer. SO = 0x0e, SI = 0x0f
   * Since buffer not longer needed SOSI info, remove them
   * Only for DBCS session
   * @param str
   * @return buffer without any SOSI chars.
   */
  private String removeSOSI( String str )
  {
    StringBuffer retBuf = new StringBuffer();
    int len = str.length();
    for ( int i = 0; i < len; i++ )
    {
      // Drops every SO (0x0e) and SI (0x0f) char wherever it occurs.
      if (( str.charAt(i) != 0x0e ) && (str.charAt(i) != 0x0f))
        retBuf.append( str.charAt(i));
    }
    return new String(retBuf);
  }

  /**
   * Get string(s) from host screen. The direction is from left to right.
   * If length exceeds string size, the operation will stop at end of string
   * and return partial string. It does not transpose to next line.
   * If it is DBCS session and the position is start at 2-bytes char, the operation
   * will back up to one more byte, ie. (pos-1) so as to keep output string valid
   * @param ir : start row position you wish to get string from. 
   * @param ic : start column position you wish to get string from.
   * @param length : size of string you need.
   * @return String or partial String if input length exceeds string length.
   * @exception ECLErr. If host position exceed limit this error will be thrown.
   */
  public String getString(int ir, int ic, int length) throws Exception
  {
    initPS();
    String retMsg = "";
    try
    {
      // Row and column are converted to a buffer position first, then handled like the position
      // form.
      retMsg = getString(eclPS.ConvertRowColToPos(ir, ic),length);
    }
    catch (Exception e)
    {
      throw e;
    }
    return retMsg;
  }

  /**
   * Get macro length, ie. size of host screen.
   * @return int Macro length.
   */
  public int getSize()
  {
    initPS();
    return eclPS.GetSize();
  }

  /**
   * Get macro Rows number, ie. row count of host screen.
   * @return int Macro row count.
   */
  public int getSizeRows()
  {
    initPS();
    return eclPS.GetSizeRows();
  }

  /**
   * Get macro column, ie. column count of host screen.
   * @return int Macro column count.
   */
  public int getSizeCols()
  {
    initPS();
    return eclPS.GetSizeCols();
  }

  public String getID()
  {
    return "PSUtil";
  }

  public void enableRoundTrip(boolean bSwitch)
  {
    initPS();
    // Round-trip and display-status switches only apply when bidirectional services exist;
    // otherwise the call does nothing.
    if (eclPS.GetPSBIDIServices() != null || eclPS.GetPSVTBIDIServices() != null)
      eclPS.setMacroRoundTrip(bSwitch);
  }

  public void noticeDisplayStatus(boolean bSwitch)
  {
    initPS();
    if (eclPS.GetPSBIDIServices() != null || eclPS.GetPSVTBIDIServices() != null)
      eclPS.setMacroNoticeDisplayStatus(bSwitch);
  }

  ECLPS eclPS = null;
  MacroVariables macVars = null;
  static final String copyright = "Copyright IBM Corporation 2003. All rights reserved.\n"
    +"U.S. Government Users Restricted Rights - Use, duplication\n"
    +"or disclosure restricted by GSA ADP Schedule Contract with\n"
    +"IBM Corp.\n\n";

}
