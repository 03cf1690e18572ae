/*
 * Handles mouse presses on a Thai session screen, translating between the column a user clicks and
 * the cursor column the presentation space works with. In Thai display mode 1 the base MouseMgr
 * handling is used unchanged. Otherwise mouseDown keeps the last two cursor positions, with
 * columns in the form returned by getThaiCursorCol, and checks for a URL under the click according
 * to the show-URLs mode. A URL hit puts the cursor back to an earlier position and stops there.
 * Any other click moves the cursor, or forwards the click when graphics are on the presentation
 * space.
 */
package com.ibm.eNetwork.beans.HOD.THAI;

import com.ibm.eNetwork.ECL.SessionAccessor;
import com.ibm.eNetwork.beans.HOD.MouseMgr;
import com.ibm.eNetwork.beans.HOD.Screen;

// ************************************************************************
//  ABSTRACT
//    MouseMgrTHAI provides mouse handling services.
// ************************************************************************
public class MouseMgrTHAI
extends MouseMgr
{

// ************************************************************************
public MouseMgrTHAI(Screen screen)
{super(screen);}

// ********************************************************************
// return the printed col(s) as the normal cursor col(s)
// ********************************************************************
private int getCursorCol(int col, int row)
{
  // Any exception from the Thai services is swallowed and the column is returned unchanged, so a
  // click still lands on some column.
  try
  {
    return( aPS.GetPSTHAIServices().GetNormalCursorCol(col,row) );
  }
  catch (Exception e_err) { } // Error 
  return( col );
}


/**
 * Converts in the opposite direction to getCursorCol; the result is what the oldCurCol fields
 * hold, so those values must pass back through getCursorCol before SetCursorPos.
 */
private int getThaiCursorCol(int col, int row)
{
  try
  {
    return( aPS.GetPSTHAIServices().GetThaiCursorCol(col,row) );
  }
  catch (Exception e_err) { } // Error 
  return( col );
}

// ********************************************************************
// ********************************************************************
// ********************************************************************
protected void mouseDown(int col, int row, int button, int mx, int my, int clickCount)
{
  boolean cursorMovement = true;

  // This call sits outside any try block, so an exception here reaches the caller.
  if (aPS.GetPSTHAIServices().GetThaiDisplayMode() == 1)
    super.mouseDown(col, row, button, mx, my, clickCount);
  else {
    /* Save the current cursor position so we can properly handle
    * the update for the cursor postion.  The last two cursor
    * positions are kept.
    */
    oldCurRow2 = oldCurRow1;
    oldCurCol2 = oldCurCol1;
    // The cursor position from before this click becomes the newest history entry, and the older
    // one shifts into the second slot.
    oldCurRow1 = aPS.GetCursorRow();
    oldCurCol1 = getThaiCursorCol(aPS.GetCursorCol(), oldCurRow1);

    /****************************************************************
     *  Check for URLs & process them before anything else happens
     ****************************************************************/

    String showURLsMode = screen.getShowURLsMode();
    // A double click qualifies in disableURLs or underlineURLs mode, and any click qualifies in
    // underlineURLs or buttonURLs mode; a single click in disableURLs mode skips the URL check.
    if ((clickCount > 1 
              && (showURLsMode.equals ("disableURLs") 
                  || showURLsMode.equals ("underlineURLs"))) 
         || (clickCount >= 1 
                  && (showURLsMode.equals ("underlineURLs")  
                      || showURLsMode.equals ("buttonURLs")))) 
    {
        if (checkForURL (row, getCursorCol(col, row)))
        {
            cursorMovement = false;
            
            try
            { 
              if (SessionAccessor.GetGraphicsOnPS(aPS))
               SessionAccessor.mouseClicked(aPS, button, mx, my, clickCount);
              else {
                if (clickCount > 1 && showURLsMode.equals ("disableURLs")) {
                  // In disableURLs mode the first click of a double click was handled as a normal
                  // click and already moved the cursor, so the position from before both clicks is
                  // in the second slot.
                  aPS.SetCursorPos (oldCurRow2, getCursorCol(oldCurCol2, oldCurRow2));
                } else {
                  aPS.SetCursorPos (oldCurRow1, getCursorCol(oldCurCol1, oldCurRow1));
                }
              }
              // The restored position becomes the newest entry again, so a later click restores
              // the same place.
              oldCurRow1 = oldCurRow2;
              oldCurCol1 = oldCurCol2;
            } catch (Exception e_err) { } // Error 

            // Returning skips the cursor move and the light pen key below.
            return;
        } // handle a web page there
    } // show URLs is set, act on a web page here
    
    /****************************************************************
     *  Process mouse event
     ****************************************************************/

    try
    {
      if (SessionAccessor.GetGraphicsOnPS(aPS))
        SessionAccessor.mouseClicked(aPS, button, mx, my, clickCount);
      else
      {
        if (cursorMovement == true)
          aPS.SetCursorPos (row, getCursorCol(col, row));
      }

      // In light pen mode every non-URL click also sends the [cursel] key after the cursor moves.
      if (screen.isLightPenMode ())
        aPS.SendKeys ("[cursel]");
    } catch (Exception e_err) { } // Error 
  }
}
}
