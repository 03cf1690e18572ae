package com.ibm.eNetwork.ECL.thai;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.PkgCapability;

/**
  This PSUpdateTHAI class overrides the PSUpdate class with THAI specific functionality.<br>
  Function wise and syntax is same as PSUpdate class.  PSUpdate type helps in handling {@link ECLPS} 
  entries more organized in terms of planes and attributes.<br><br>
*/

public class PSUpdateTHAI extends ECLPSUpdate
{

  private boolean space_flag=false;
  private boolean EOF_flag=false;
  private int ThaiDisplayMode;
  private int ThaiColumn=0;
  private byte spaceCount=0;
  private int canFollow=0;
  private ECLPS ps;
  private int EOFCount=0;


  // For Thai Character Types
  public static final int CF_AVW = (1 << 7);
  public static final int CF_BVW = (1 << 6);
  public static final int CF_TON = (1 << 5);


  private void handleAPL(char HostPlane, char ExfieldPlane, int cnt)
  {

    if (PkgCapability.hasSupport(18) && TextUpdate != null)
        {
         // Applies only when the low three exfield bits equal 1.
         if ((ExfieldPlane & 0x07) == 0x01)
          switch (sessiontype)
          {
            case 4:// Display
            // For APL characters in display sessions, host codes 0x6a-0x6f, 0x79-0x7f and 0x86 are
            // shown as a blank; every other host code is shown unchanged.
            case 1: if( (HostPlane >= 0x6a && HostPlane <= 0x6f) ||
                        (HostPlane >= 0x79 && HostPlane <= 0x7f) ||
                         HostPlane == 0x86)
                       TextUpdate[cnt] = ' ';
                   else
                      TextUpdate[cnt] = HostPlane;
                   break;
            // In session type 2 the high byte of the host value is shown.
            case 2: TextUpdate[cnt] = (char)(HostPlane >> 8);
                  break;
          }
      }
  }

  private void refreshThaiUpdate(ECLPS ps,int length, boolean isHistory, boolean updateHist)
  {
    char[] HostPlane=null;
    char[] ExfieldPlane=null;
    char[] FieldPlane=null;
    char[] CharAttrHost=null;
    char[] planeUsed = null;

    planeUsed = ps.TextPlane;


    HostPlane=ps.HostPlane;
    CharAttrHost=ps.CharAttrHostPlane;
    ExfieldPlane=ps.ExfieldPlane;
    FieldPlane = ps.FieldPlane;

    // One entry per cell in begin..end; cnt indexes this and the other update arrays, while i
    // indexes the planes.
    ThaiUpdate = new int[this.Length];

    // Starts from the column of the first cell. Because init widens the range to whole lines
    // unless every cell blinks, this is usually 0.
    ThaiColumn=this.begin%length;
    int cnt=0;
    int oldColumn=0;
    canFollow=0;
    spaceCount=0;
    EOFCount=0;


    for(int i=this.begin;i<=this.end;i++)
    {
      char HostChar = getCharFromPlane(ps,  HostPlane,  ps.historyHostPlane, i, isHistory);
      char charToInsert=getCharFromPlane(ps,  planeUsed,  ps.historyTextPlane, i, isHistory);
      char exfield=getCharFromPlane(ps,  ExfieldPlane,  ps.historyExfieldPlane, i, isHistory);

      // The field attribute is only read when not viewing history.
      char Field=(char)0;
      if(!isHistory)
         Field=FieldPlane[i];


      // Columns are per row. At each row start the running column restarts and nothing may combine
      // across the line break.
      if((i%length == 0)) // If we encounter a new line, Column increment should be set to 0 again.
      {
        ThaiColumn=0;
        canFollow=0;
      }

      if(Field != (char)0) // a field attribute stops the next character from sharing this column.
      {
        if (ColorUpdate != null) ColorUpdate[cnt] = 0;
        if (ExfieldUpdate != null) ExfieldUpdate[cnt] &= 0x1f;
        canFollow=0;
      }

      // In space mode, after three spaces in a row the running column snaps back to the real cell
      // column, so drift from combined characters does not carry on past a blank run.
      if( (spaceCount==3 && space_flag) || Field != (char)0)
      {
        ThaiColumn=i%length;
      }

      if( (( exfield & 0x08) != 0 && charToInsert != (char)0))
      {
        char tempChar=charToInsert;

        if(ThaiDisplayMode == 1) // no shaping, one column per character
        {
          // Values in ThaiUpdate are 1-based display columns, e.g. cell 85 on an 80-column screen
          // gives 6.
          ThaiUpdate[cnt] = (i % length) + 1;
          handleAPL(HostChar,exfield,cnt);
        }

        else
        {
          if(CodePage.isThaiUnicode(tempChar))
          {

            spaceCount=0;
            switch(CodePage.getThaiCharType(tempChar)) // See the type of the Thai character.
            {
              case 0:
              case 2:
              case 6:
              case 7:
              case 9:    // Apply no shaping rules
              canFollow=0;
              ThaiUpdate[cnt] = ++ThaiColumn;
              EOFCount=0;
              break;
              case 1:         // any combining character may follow in this column
              canFollow=CF_AVW | CF_BVW | CF_TON;
              ThaiUpdate[cnt]= ++ThaiColumn;
              EOFCount=0;
              break;
              // Above vowel: shares the previous column only when the previous character allowed
              // CF_AVW. After it, a below vowel or a tone may still stack.
              case 3:  // if previous character does not allow this one to follow, increment column
              if((canFollow & CF_AVW)==0)
              ThaiColumn++;
              canFollow=CF_BVW | CF_TON;
              ThaiUpdate[cnt] = ThaiColumn;
              EOFCount=0;
              break;
              // Below vowel: shares the column only after CF_BVW. It then allows an above vowel or
              // a tone.
              case 4:  // if previous character does not allow this one to follow, increment column
              if((canFollow & CF_BVW)==0)
              ThaiColumn++;
              canFollow=CF_AVW | CF_TON;
              ThaiUpdate[cnt] = ThaiColumn;
              EOFCount=0;
              break;
              // Tone mark: shares the column only after CF_TON, and closes the cell so nothing
              // more can stack.
              case 5: // if previous character does not allow this one to follow, increment column
              if((canFollow & CF_TON)==0)
              ThaiColumn++;
              canFollow=0;
              ThaiUpdate[cnt] = ThaiColumn;
              EOFCount=0;
              break;
              // Type 8 in EOF mode is handled in pairs. The first one is shown as a space at its
              // own column, saving the running column. The second one goes back into the previous
              // slot (cnt-1) at the saved column + 1.
              case 8:
              canFollow=0;
              if(EOF_flag)                  // Repositioning logic for EOF characters
              {
                if(EOFCount==0)
                {
                  EOFCount++;
                  oldColumn=ThaiColumn;
                  ThaiColumn=i%length;
                  if (TextUpdate != null) TextUpdate[cnt]=' ';
                  ThaiUpdate[cnt] = ++ThaiColumn;
                }
                else
                {
                  EOFCount=0;
                  ThaiColumn=oldColumn;
                  // Writes into the slot before this one, so a type 8 character at cnt == 0 with
                  // EOFCount already 1 would index -1. EOFCount is reset for each refresh, so the
                  // pair has to lie inside one refresh range.
                  if (TextUpdate != null) TextUpdate[cnt-1]=tempChar;
                  ThaiUpdate[cnt-1]= ++ThaiColumn;
                  ThaiUpdate[cnt] = ThaiColumn;
                }
              }
              else
              ThaiUpdate[cnt] = ++ThaiColumn;  // Keep the original positions except EOF
              break;
            }
          }

          else  // Other than Thai and APL characters
          {
            if(tempChar==' ')
            {
              spaceCount++;
              if(Field != (char)0)
              {                    // Do not allow a space before the start of a field
                canFollow=0;       // to be combined with the next character.
              }
              else
              {
                canFollow=CF_AVW | CF_BVW | CF_TON;
              }
            }
            else   // Reset the space count for each valid char
            {
              spaceCount=0;
              canFollow=0;         // reset this also
            }
            EOFCount=0;
            // Non-Thai characters always take a new column; a space without a field attribute lets
            // the next Thai combining mark sit on it.
            ThaiUpdate[cnt] = ++ThaiColumn;
          }
          handleAPL(HostChar,exfield,cnt);
        }
      }
      else
      {
        canFollow=0;

        if ( ( exfield & 0x08) == 0)
        {
          if(charToInsert != 0x20 && charToInsert != 0x00)  // Reset the space count
          spaceCount=0;
          else
          spaceCount++;
        }
        else spaceCount++;

        if(TextUpdate != null)
        {
          if (sessiontype != 0x03)
          {
            // While history is shown, text that is not empty is kept; otherwise positions outside
            // shaping are drawn as blanks.
            if (!updateHist || planeUsed[i] == (char)(0x0000))
            TextUpdate[cnt] =' ';
          }
          else
          TextUpdate[cnt] = ' ';
        }
        EOFCount=0;
        if(ThaiDisplayMode == 1)
        ThaiUpdate[cnt] = (i % length) + 1;
        else
        ThaiUpdate[cnt] = ++ThaiColumn;

        handleAPL(HostChar,exfield,cnt);

      }
     cnt++;
    }
  }

  /**
    Constructor of PSUpdateTHAI with visual parameter. <br>
    @param 	updateWhich Update which electable fields.
    @param from Update from beginning.
    @param ps PlaneServices instance to be used to update.
    @param  visual If updates from visual or logical ps.
  */


  public PSUpdateTHAI( short updateWhich, boolean from, ECLPS ps, boolean visual)
  {
    super(updateWhich,from,ps,visual);
  }

  /**
    Constructor of PSUpdate within a range with visual parameter. <br>
    @param begin Beginning of range
    @param end End of range
    @param updateWhich Update which electable fields.
    @param ps PlaneServices instance to be used to update.
    @param  visual If updates from visual or logical ps.
  */

  public PSUpdateTHAI( int begin, int end, short updateWhich, ECLPS ps, boolean visual)
  {
    super(begin,end,updateWhich,ps,visual);
  }


  /**
    Constructor of PSUpdate with visual parameter. <br>
    @param updateWhich Update which electable fields.
    @param ps PlaneServices instance to be used to update.
    @param  visual If updates from visual or logical ps.
  */


  public PSUpdateTHAI( short updateWhich, ECLPS ps, boolean visual)
  {
    super(updateWhich,ps,visual);
  }


 /**
    Constructor of PSUpdate without a visual parameter(default is logical). <br>
    @param 	updateWhich Update which electable fields.
    @param ps PlaneServices instance to be used to update.
 */

  public PSUpdateTHAI( short updateWhich,  ECLPS ps)
  {
    super(updateWhich,ps);
  }

  /**
    Constructor of PSUpdate(For logical only). <br>
    @param updateWhich Update which electable fields.
    @param from Update from beginning.
    @param ps PlaneServices instance to be used to update.
  */
  public PSUpdateTHAI( short updateWhich,  boolean from, ECLPS ps)
  {
    super(updateWhich,from,ps,false);
  }

  /**
    Constructor of PSUpdate within a range(For logical only). <br>
    @param begin Beginning of range
    @param end End of range
    @param updateWhich Update which electable fields.
    @param ps PlaneServices instance to be used to update.
  */
  public PSUpdateTHAI(  int begin, int end, short updateWhich, ECLPS ps)
  {
    super(begin,end,updateWhich,ps);
  }



 /**
  * Checks an attribute plane from a particular point to a particular end, if all characters have the blinking
  * attribute.
  * @return true -> if all characters within the mentioned range have the Blinking attribute.
  *         false -> at least one character within range which does not have the blinking attribute.
  * @param blinkPlane Blink attribute plane to be checked in.
  * @param Start Starting point in the Plane.
  * @param End End point in the Plane.
  */
 private boolean isBlinkField(char[] blinkPlane,int Start,int End )
 {
     for(int k=Start;k<=End;k++)
     {
         // see for the blinking attribute in the plane.
         if((blinkPlane[k] & 0x40) == 0)
           return false;
     }
     return true;
 }

 /**
  * Updates and adjusts the internal update without the attributes for Thai.
  * @param updateFlags Update flags.
  * @param from tells if update is from beginning.
  * @param ps Plane services instance to be updated.
  * @param clearUpdate informs if update plane should be cleared.
  * @param isHistEnabled when set, non-empty text of unshaped positions is kept.
  */

  protected void init( short updateFlags, boolean from, ECLPS ps, boolean clearUpdate, boolean isHistEnabled)
  {
    int i;
    char[] TextPlane;
    char[] HostPlane;
    char[] ColorPlane;
    char[] ColorAttributesPlane;
    char[] FieldPlane;
    char[] ExfieldPlane;
    char[] DBCSPlane;
    char[] GridPlane;
    char[] UpdatePlane;
    int[] ThaiUpdatePlane;


    TextPlane = ps.TextPlane;
    HostPlane = ps.HostPlane;
    ColorPlane = ps.ColorPlane;
    ColorAttributesPlane = ps.ColorAttributesPlane;
    FieldPlane = ps.FieldPlane;
    ExfieldPlane = ps.ExfieldPlane;
    DBCSPlane = ps.DBCSPlane;
    GridPlane = ps.GridPlane;
    UpdatePlane = ps.UpdatePlane;
    ThaiUpdatePlane = ps.ThaiPlane;

    this.ps=ps;

    cursorRow = ps.GetCursorRow();
    cursorColumn = ps.GetCursorCol();
    cursorLinear = ps.GetCursorPos();
    int lineLength = ps.GetCols();
    sessiontype = ps.getSessionType();

    char []  HistoryTextPlane, HistoryHostPlane, HistoryColorPlane,  HistoryColorAttributesPlane,  HistoryExfieldPlane,
    HistoryFieldPlane,  HistoryDBCSPlane,  HistoryGridPlane,  HistoryUpdatePlane;

    char[] CharAttrHostPlane;

    CharAttrHostPlane = ps.CharAttrHostPlane;



    HistoryTextPlane = ps.historyTextPlane;
    HistoryHostPlane = ps.historyHostPlane;
    HistoryColorPlane = ps.historyColorPlane;
    HistoryColorAttributesPlane = ps.historyColorAttributesPlane;
    HistoryExfieldPlane = ps.historyExfieldPlane;
    HistoryFieldPlane = ps.historyFieldPlane;
    HistoryDBCSPlane = ps.historyDBCSPlane;
    HistoryGridPlane = ps.historyGridPlane;
    HistoryUpdatePlane = ps.historyUpdatePlane;



    ThaiDisplayMode=ps.GetPSTHAIServices().GetThaiDisplayMode();


    // Mode 3 or 5 turns on space repositioning, and mode 4 or 5 turns on EOF pairing. Neither flag
    // is ever cleared here, so once set it stays set for this object.
    if(ThaiDisplayMode ==3 || ThaiDisplayMode ==5)
    {
      space_flag=true;
    }
    if(ThaiDisplayMode ==4 || ThaiDisplayMode ==5)
    {
      EOF_flag=true;
    }
    if (from == true)
    {
      begin = 0;
      end = ps.GetSize()-1;
    }
    else
    {
      // make sure that lines are complete.
      if(!isBlinkField(ExfieldPlane,begin,end))
      {
        // Widens the range to whole rows, e.g. with 80 columns, begin 85 becomes 80 and end 90
        // becomes 159. Shaping depends on the earlier cells of the row, so it needs full rows.
        begin = (begin / lineLength) * lineLength; // prevent it from being out of range
        end = end + lineLength
                    - ( (end) % lineLength)
                    - 1;
      }
    }

    boolean isHistory;
      if (ps.isHistoryEnabled() && (ps.getHistoryViewPos() < 0))
      isHistory = true;
      else
      isHistory = false;


    // An empty or inverted range allocates nothing and leaves the planes untouched.
    this.Length = end - begin + 1;
    if (this.Length > 0)
    {
      // Each update flag bit chooses which plane gets copied: 0x1 text, 0x80 host, 0x2 color,
      // 0x200 color attributes, 0x10 field, 0x20 exfield, 0x4 DBCS, 0x8 grid.
      if ((updateFlags & 0x1) == 0x1)
      {
        TextUpdate = new char[this.Length];
                if (isHistory)
          {
        copyHistoryPlane (ps, TextUpdate, TextPlane, HistoryTextPlane);
            }
        else
        {
        System.arraycopy(TextPlane, begin , TextUpdate, 0, this.Length);
        }
      }

      if ((updateFlags & 0x80) == 0x80)
      {
        HostUpdate = new char[this.Length];
                if (isHistory)
        {
        copyHistoryPlane (ps, HostUpdate, HostPlane, HistoryHostPlane);
        }
        else
        {
        System.arraycopy(HostPlane, begin , HostUpdate, 0, this.Length);
       }
      }

      if ((updateFlags & 0x2) == 0x2)
      {
        ColorUpdate = new char[this.Length];
                if (isHistory)
          {
          copyHistoryPlane (ps, ColorUpdate, ColorPlane, HistoryColorPlane);
              }
        else
        {
          System.arraycopy(ColorPlane, begin , ColorUpdate, 0, this.Length);
        }
      }

      if ((updateFlags & 0x200) == 0x200 )
      {
        ColorAttributesUpdate = new char[this.Length];
                if (isHistory)
        {
        copyHistoryPlane (ps, ColorAttributesUpdate, ColorAttributesPlane, HistoryColorAttributesPlane);
            }
        else
        {
          System.arraycopy(ColorAttributesPlane, begin , ColorAttributesUpdate, 0, this.Length);
        }
      }

      if ((updateFlags & 0x10) == 0x10)
      {
        FieldUpdate = new char[this.Length];
                if (isHistory)
          {
          copyHistoryPlane (ps, FieldUpdate, FieldPlane, HistoryFieldPlane);
              }
        else
        {
          System.arraycopy(FieldPlane, begin , FieldUpdate, 0, this.Length);
        }
      }

      if ((updateFlags & 0x20) == 0x20)
      {
        // can make into extended field codes if one exists
        ExfieldUpdate = new char[this.Length];
                if (isHistory)
          {
          copyHistoryPlane (ps, ExfieldUpdate, ExfieldPlane, HistoryExfieldPlane);
              }
        else
        {
          System.arraycopy(ExfieldPlane, begin , ExfieldUpdate, 0, this.Length);
        }
      }
      if ((updateFlags & 0x4) == 0x4)
      {
        if (DBCSPlane != null) {
          DBCSUpdate = new char[this.Length];
                    if (isHistory)
            {
            copyHistoryPlane (ps, DBCSUpdate, DBCSPlane, HistoryDBCSPlane);
                    }
          else
          {
            System.arraycopy(DBCSPlane, begin , DBCSUpdate, 0, this.Length);
          }
        }
      }

      if ((updateFlags & 0x8) == 0x8)
      {
        if (GridPlane != null) {
          GridUpdate = new char[this.Length];
                    if (isHistory)
              {
                copyHistoryPlane (ps, GridUpdate, GridPlane, HistoryGridPlane);
                            }
          else
          {
          System.arraycopy(GridPlane, begin , GridUpdate, 0, this.Length);
          }
        }
      }
      // Runs after the copies because it changes TextUpdate, ColorUpdate and ExfieldUpdate in
      // place.
      refreshThaiUpdate(ps,lineLength, isHistory,isHistEnabled);

      // Stores the computed columns back into the presentation space at the same offsets.
      if (ThaiUpdatePlane != null)                 // save the ThaiUpdatePlane back
        {
          System.arraycopy(ThaiUpdate, 0 , ThaiUpdatePlane, begin, this.Length);
        }

     if (clearUpdate)
      {
        // Clears bit 0 of each update-plane cell in the range so these cells are no longer marked
        // as pending.
        for (i = begin; i <= end; i++)
          UpdatePlane[i] = (char) ((int) UpdatePlane[i] & 0xFFFE);
      }
    }
  }


}
