package com.ibm.eNetwork.ECL.tn5250.enptui.thai;

import com.ibm.eNetwork.ECL.tn5250.Extension5250Exception;
import com.ibm.eNetwork.ECL.tn5250.PS5250;
import com.ibm.eNetwork.ECL.tn5250.enptui.ENPTUI5250;
import com.ibm.eNetwork.ECL.tn5250.enptui.ENPTUIWindow;
import com.ibm.eNetwork.HOD.common.CodePage;

public class ENPTUIWindowTHAI extends ENPTUIWindow
{
  // count the columns the thai text takes on screen (diacritics take none)
  //
  private int getThaiColumns(PS5250 tn5250, short[] data) {
    int i = 0, cols=0;
    for (; i < data.length; i++) {
      if (!CodePage.isThaiDiacritic((char)tn5250.getCodePage().sb2uni(data[i])))
        cols++;
    }
    return cols;
  }

  public ENPTUIWindowTHAI(int row, int col, short [] resource, int currmode, int screenmode,
          ENPTUI5250 bean) throws Extension5250Exception
  {
    super(row, col, resource, currmode, screenmode, bean);
  }

  // this displays the footer and title ... this version is for thai
  protected void setTitleFooter(PS5250 tn5250, short [] data, short attr, boolean setTopLine)
  {
    int colsUsed, colsWide=dimn.width, position, diffcols, noBorder = 0;
    int currentAlignment;
    int textLengthWORD = 0;
 
    position = getTopPosition();

    if (setTopLine)
      currentAlignment = textAlign;
    else
      currentAlignment = textAlign2;


    // Display mode 1 leaves title and footer to the base class, skipping the diacritic-aware
    // placement below.
    if (tn5250.GetPSTHAIServices().GetThaiDisplayMode() == 1) {
      // Call base class
      super.setTitleFooter(tn5250, data,attr, setTopLine);
      return;
    }

    if (data != null)
    {
      int textLength;

      textLength = data.length; 

      // columns the text really takes on screen
      colsUsed = getThaiColumns(tn5250, data);

      if (attr == 0) // no attribute: the text may also use the border columns
      {
        noBorder = 1;
        diffcols = colsWide + 2;
        colsWide = diffcols;
      }

      // first, it can never be wider than the screen
      if (textLength > colsWide)
        textLength = colsWide;

      // if the title is not at the top, we have to add size of window to start position
      if (!setTopLine)
        position += (screenCols * (rect.height-1));

      // we have to tweek the position if its a border and if its a title
      position += 2;

      if (textLength < colsWide)
      {
        if (currentAlignment == 0) // center
        {
          // The gap is computed from visible columns (diacritics excluded), so centered Thai text
          // sits by its drawn width.
          diffcols = (colsWide - colsUsed)/2;
          if ((textLength+diffcols) > colsWide)
            textLength = colsWide - diffcols;
        }
        else if (currentAlignment == 64) // right
        {
          // Right alignment counts every code, diacritics too, unlike the centered case.
          diffcols = colsWide - textLength;
        }
        else // default when all else fails is left
          diffcols = 0;
        
        position += diffcols;
      }

      if (noBorder == 0)
      {
        // In bordered mode the attribute holds one cell, and after the text the border attribute
        // from borders[0] is restored.
        tn5250.setAttributeToPlanes(attr, position);
        position++;
      }
      tn5250.addChar(position, data, textLength);
      position += textLength;
      if (noBorder == 0)
        tn5250.setAttributeToPlanes(borders[0], position);
    }
  }

}
