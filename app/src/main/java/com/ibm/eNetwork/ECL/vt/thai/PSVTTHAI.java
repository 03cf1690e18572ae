package com.ibm.eNetwork.ECL.vt.thai;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPSTHAIServices;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.thai.ECLOIATHAI;
import com.ibm.eNetwork.ECL.thai.PSUpdateTHAI;
import com.ibm.eNetwork.ECL.vt.PSVT;
import com.ibm.eNetwork.HOD.common.CodePage;

public class PSVTTHAI extends PSVT implements ECLPSTHAIServices
{
  /*************************************************************************
   * \method public class PSVTTHAI(<br>
   * \brief  Constructor <br>
   * \param  session : session <br>
   **************************************************************************/
  public PSVTTHAI(ECLSession session)
  {
    super(session);
    String value = this.session.getProperties().getProperty("ThaiDisplayMode", "5");
    try
    {
    	SetThaiDisplayMode(Integer.valueOf(value).intValue());
    }
    catch (Exception ignored)
    {
    }
  }

  /*************************************************************************
   * \method  public ECLPSUpdate GetScreen(int position, int length, int immediate,boolean skipIncorMask) throws ECLErr<br>
   * \brief   get a presentation space update <br>
   * \param   position : position <br>
   * \param   length : length <br>
   * \param   immediate : immediate <br>
   * \param   skipIncorMask : skipIncorMask <br>
   **************************************************************************/
  public synchronized ECLPSUpdate GetScreen(
        int position,
        int length,
        int immediate,
        boolean skipIncorMask)
     throws ECLErr
  {
    int end = position + length - 1;

    if (position > GetSize() || position < 1)
	    throw new ECLErr(className + ":GetScreen():1", "ECL0010", "'position'", String.valueOf(position));

    if (end > GetSize() || length < 0)
	    throw new ECLErr(className + ":GetScreen():2", "ECL0010", "'length'", String.valueOf(length));

    return new PSUpdateTHAI(position, end, (short) immediate, this, skipIncorMask);
  }

  /*************************************************************************
   * \method public void SetThaiDisplayMode(int mode)<br>
   * \brief  Sets the display mode ThaiDisplayModeXXX.<br>
   * \param  mode : mode <br>
   *
   **************************************************************************/
  public void SetThaiDisplayMode(int mode) throws ECLErr
  {
    if (mode < 1 || mode > 5)
    {
      throw new ECLErr(className + ":" + 0, "ECL0010", "1", String.valueOf(mode));
    }
    ThaiDisplayMode = mode;
    for (int i=0; i < UpdatePlane.length; i++)
      UpdatePlane[i] = '\u0001';
    dispatcher.dispatchEvent(new ECLPSEvent(this));
  }

  /*************************************************************************
   * \method public int GetThaiDisplayMode()<br>
   * \brief  Gets the display mode ThaiDisplayModeXXX.<br>
   * \return mode : display mode <br>
   **************************************************************************/
  public int GetThaiDisplayMode()
  {
    return ThaiDisplayMode;
  }

  /*************************************************************************
   * \method public ECLPSTHAIServices GetPSTHAIServices()<br>
   * \brief  Gets the THAI services.<br>
   * \return ECLPSTHAIServices : THAI services<br>
   **************************************************************************/
  public ECLPSTHAIServices GetPSTHAIServices()
  {
    return ((ECLPSTHAIServices) this);
  }

  /*************************************************************************
   * \method public int	GetThaiCursorCol(int col, int row)<br>
   * \brief  Gets the THAI cursor column<br>
   * \param  col : column where cursor is<br>
   * \param  row : row where cursor is <br>
   * \return int : column<br>
   **************************************************************************/
  public int GetThaiCursorCol(int col, int row)
  {
    int pos = rowColToPos(row, col);
    return (ThaiPlane[pos]);
  }

  /*************************************************************************
   * \method public int GetNormalCursorCol(int col, int row)<br>
   * \brief  Gets the cursor column, as it would be in ThaiDisplayModeView mode<br>
   * \param  col : column where cursor is<br>
   * \param  row : row where cursor is <br>
   * \return int : column<br>
   **************************************************************************/
  public int GetNormalCursorCol(int col, int row)
  {
    int pos = rowColToPos(row, col);
    while (ThaiPlane[pos] < col)
      pos++;
    if ((pos == 0) || (ThaiPlane[pos] == col) ||
    	(ThaiPlane[pos] - ThaiPlane[pos - 1]) <= 1)
    {
      return (pos % Columns + 1);
    }
    else
    {
      return (pos % Columns);
    }
  }
  
  /*************************************************************************
   * \method public byte GetThaiCursorLevel(int col, int row)<br>
   * \brief  Gets the THAI char level at the cursor position.<br>
   * \param  col : column where cursor is<br>
   * \param  row : row where cursor is <br>
   * \return byte : THAI char level<br>
   **************************************************************************/
  public byte GetThaiCursorLevel(int col, int row)
  {
    byte level;
	int pos = rowColToPos(row, col);
    
	level = CodePage.getThaiCharLevel(TextPlane[pos]);

	if (level != 3 && pos > 0 &&
				ThaiPlane[pos] > ThaiPlane[pos - 1])
	{
		level = 3;
	}
	else if (level == 1 &&
				pos > 0 &&
				CodePage.getThaiCharLevel(TextPlane[pos - 1]) != 2)
	{
		level = 2;
	}
    
    return level;
  }

  /*************************************************************************
   * \method protected synchronized int copyRect(char buf[],int start_row,<br>
   *          int start_col,int end_row,int end_col)<br>
   * \brief  copy a rectangle in the presentation space to an array.<br>
   * \param  buf : buffer to copy to <br>
   * \param  start_row : start row <br>
   * \param  start_col : start column <br>
   * \param  end_row : end row <br>
   * \param  end_col : end column <br>
   **************************************************************************/
  protected synchronized int copyRect(
        char buf[],
        int start_row,
        int start_col,
        int end_row,
        int end_col)
  {
	int i, len, j, deleta = 0, max_len = 0, ptr = 0;

	if (ThaiDisplayMode == 1)
		return super.copyRect(buf, start_row, start_col, end_row, end_col);

	if (start_row > end_row)
	{
		i = start_row;
		start_row = end_row;
		end_row = i;
	}
	if (start_col > end_col)
	{
		i = start_col;
		start_col = end_col;
		end_col = i;
	}

	if (this.IsCopyAsTable())
	{
		for (i = start_row; i <= end_row; ++i)
		{
			len = (end_col >= Columns ? Columns + 1 : GetNormalCursorCol(end_col + 1, i)) -
			GetNormalCursorCol(start_col, i);
			if (len > max_len)
				max_len = len;
		}
	}

	int pasteSize = (end_col - start_col + 1) * (end_row - start_row + 1);
	
	try
	{
		for (i = start_row - 1; i <= end_row - 1; ++i)
		{
			j = i * Columns + start_col - 1;

			if (this.IsCopyAsTable() == true)
			{
				deleta = max_len;
			}

			while (ThaiPlane[j] < start_col)
				++j;

			while (ThaiPlane[j] <= end_col) {
				if (this.IsCopyAsTable() == true)
				{
					--deleta;
				}
			
				char c = getCharFromPlane(TextPlane,historyTextPlane,j);
				if ( c == 0) c = ' ';
				if ((ExfieldPlane[j++] & 8) != 8) c = ' ';
				buf[ptr++] = c;

				if (ThaiPlane[j - 1] >= Columns)
					break;
			}
			while (this.IsCopyAsTable() && deleta > 0)
			{
				--deleta;
				buf[ptr++] = ' ';
			}
			if (i < end_row - 1)
				buf[ptr++] = '\n';
		}
		buf[ptr] = 0;
	}
	catch(ArrayIndexOutOfBoundsException ae)
	{
			java.lang.System.out.println(
			this.getClass().getName()+" (copyRect) : buffer size is not sufficient");
	}
    return ptr;
  }

  public void setLayer( int lyr )
  {
    layer = lyr;
    ((ECLOIATHAI) session.GetOIA()).setTHAIMode( 'G', layer==NATIONAL );
  }

  public int getLayer()
  {
    return layer;
  }

  public void switchToLatinLayer()
  {
    setLayer( LATIN );
  }

  protected void switchToThaiLayer()
  {
    setLayer( NATIONAL );
  }


  protected boolean keyDown( int nvKeyCode, boolean bAlt )
  {
	if ( (nvKeyCode==63690 || nvKeyCode==63658) && !locked & !bAlt )
	{
		if (nvKeyCode==63690)
			switchToLatinLayer();
		else switchToThaiLayer();
		return true;
	}
	return super.keyDown(nvKeyCode, bAlt);
  }

  private int ThaiDisplayMode = 5;
  public static final int LATIN = 0;
  public static final int NATIONAL = 1;
  public int layer = LATIN;
}
