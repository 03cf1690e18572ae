package com.ibm.eNetwork.ECL.tn5250.enptui.hindi;

import com.ibm.eNetwork.ECL.tn5250.Extension5250Exception;
import com.ibm.eNetwork.ECL.tn5250.PS5250;
import com.ibm.eNetwork.ECL.tn5250.enptui.ENPTUI5250;
import com.ibm.eNetwork.ECL.tn5250.enptui.ENPTUIWindow;
import com.ibm.eNetwork.HOD.common.CodePage;

public class ENPTUIWindowHindi extends ENPTUIWindow
{
  // count the columns the hindi text takes on screen (diacritics take none)
  //
  private int getHindiColumns(PS5250 tn5250, short[] data) {
    int i = 0, cols=0;
    for (; i < data.length; i++) {
      if (!CodePage.isHindiDiacritic((char)tn5250.getCodePage().sb2uni(data[i])))
        cols++;
    }
    return cols;
  }

  public ENPTUIWindowHindi(int row, int col, short [] resource, int currmode, int screenmode,
          ENPTUI5250 bean) throws Extension5250Exception
  {
    super(row, col, resource, currmode, screenmode, bean);
  }

  // this displays the footer and title ... this version is for hindi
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

    if (data != null)
    {
      int textLength;

      textLength = data.length; 

      // columns the text really takes on screen
      colsUsed = getHindiColumns(tn5250, data);

      if (attr == 0) // no attribute: the text may also use the border columns
      {
        noBorder = 1;
        // With no attribute byte the two border columns carry text, so the usable width grows by
        // two.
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
          // Centering uses the on-screen column count, not the array length, since diacritics take
          // no column; for example 10 codes with 2 diacritics on a 20-column window give (20-8)/2
          // = 4.
          diffcols = (colsWide - colsUsed)/2;
          // The array length can exceed the column count, so the text is trimmed to keep it inside
          // the width.
          if ((textLength+diffcols) > colsWide)
            textLength = colsWide - diffcols;
        }
        else if (currentAlignment == 64) // right
        {
          // Right alignment uses the array length, so a title with diacritics ends short of the
          // right edge.
          diffcols = colsWide - textLength;
        }
        else // default when all else fails is left
          diffcols = 0;
        
        position += diffcols;
      }

      if (noBorder == 0)
      {
        // The attribute takes a cell of its own before the text, which is why the position moves
        // one further.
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
