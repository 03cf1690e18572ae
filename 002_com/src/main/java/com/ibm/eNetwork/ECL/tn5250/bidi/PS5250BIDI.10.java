package com.ibm.eNetwork.ECL.tn5250.bidi;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.tn5250.Field5250;
import com.ibm.eNetwork.ECL.tn5250.PSNVT5250;
import java.util.Vector;

public class PS5250BIDI extends PSNVT5250 implements ECLPSBIDIServices
{
  protected boolean isRTLCursor  = false; // Controls the direction
                                          // of delete (left or right)
  protected int lamAlefString = 63621;

  public boolean isCHECKRLTB( )
  {
    String methodName = "isCHECKRLTB";
    if( ECLPS.traceLevel == 3 )  traceExit( className, methodName, String.valueOf( screenRLTopBottom) );
    return screenRLTopBottom;
  }

  // Screen may be LTR while cursor is RTL

  private void deleteCharInContField(Field5250 f, int oldCursor,
    int endC, int deleteCount, boolean leftShift )
  {
    boolean    RTLFlags;

    // Set up RTL flags

    RTLFlags = false;
    if( (isRTLCursor && !isRTLScreen()) || (!isRTLCursor && isRTLScreen()) ) RTLFlags = true;

    //--------------------------------------
    // Build chain of fields.
    //--------------------------------------

    Vector chain = fft.getContFieldChain( f );

    //now that we have a chain of fields find our supplied field in the chain.
    //indexOf tells us where in a vector or chain a field is located.
    int index = chain.indexOf( f );
    int size = chain.size();

    //---------------------------------
    // Adjust the end in the contfield.
    //---------------------------------
    int keep = endC;
    if( RTLFlags )
    {
      for( int i = endC; i <= oldCursor && HostPlane[i] != '\000'; i++ )
      {
        endC++;
      }

      if ( endC > oldCursor  )
      {
        endC = keep;
      }
    }
    else
    {
      for( int i = endC; i >= oldCursor && HostPlane[i] != '\000'; i-- )
      {
        endC--;
      }

      if ( endC < oldCursor  )
      {
        endC = keep;
      }
    }

    while( true )
    {
      if( RTLFlags )
      {
        for( int i = oldCursor; i != endC ; i-- )
        {
          TextPlane[i] = TextPlane[i - deleteCount];         // Shift right
          HostPlane[i] = HostPlane[i - deleteCount];
          ColorPlane[i]= ColorPlane[i - deleteCount];
          ColorPlane[i] = ColorAttributesPlane[i - deleteCount];
          UpdatePlane[i] = '\u0001';
        }
      }
      else
      {
        for( int i = oldCursor; i != endC; i++ )
        {
          TextPlane[i] = TextPlane[i + deleteCount];         // Shift left
          HostPlane[i] = HostPlane[i + deleteCount];
          ColorPlane[i]= ColorPlane[i + deleteCount];
          ColorPlane[i] = ColorAttributesPlane[i + deleteCount];
          UpdatePlane[i] = '\u0001';
        }
      }

      if( (f.isBidiRightToLeftField() && !RTLFlags) || (!f.isBidiRightToLeftField() && RTLFlags) )
      {
        index--; //step BACKWARD in chain of continued fields.
        if( index == -1 || HostPlane[endC] == '\000' )
        {
          for( int i = 0 ; i < deleteCount; i++ )
          {
            int position;
            if( f.isBidiRightToLeftField() ) position = endC - i;
            else  position = endC + i;
            TextPlane[position] = '\000';                        // Clear to end of field.
            HostPlane[position] = '\000';
            UpdatePlane[position]= '\u0001';
          }
          return;
        }
      }
      else
      {
        index++; //step forward in chain of continued fields.
        if( index == size || HostPlane[endC] == '\000' )
        {
          for( int i = 0 ; i < deleteCount; i++ )
          {
            int position;
            if( f.isBidiRightToLeftField() ) position = endC + i;
            else  position = endC - i;
            TextPlane[position] = '\000';                      // Clear to end of field.
            HostPlane[position] = '\000';
            UpdatePlane[position]= '\u0001';
          }
          return;
        }
      }

      int lastEnd = endC;
      f = (Field5250)chain.elementAt( index );

      if( RTLFlags )
      {
        // Adjust end per cont chain.
        endC      = f.getStartPos();
        oldCursor = f.getEndPos();
        keep = endC;
        for( int i = endC; i <= oldCursor && HostPlane[i] != '\000'; i++ )
        {
          endC++;
        }

        if ( endC > oldCursor  )
        {
          endC = keep;
        }

        // Skip protected spaces (Arabic code page).
        while( isProtectedSpace( f, endC ) && lamAlefString == 63621 && codepage.IsArabic() )
        {
          endC++;
        }

        for( int m = 0; m < deleteCount ; m++ )
        {
          TextPlane[lastEnd+(deleteCount-(m+1))] = TextPlane[oldCursor-m];  // Pull in the next part
          HostPlane[lastEnd+(deleteCount-(m+1))] = HostPlane[oldCursor-m];
          ColorPlane[lastEnd+(deleteCount-(m+1))] = ColorPlane[oldCursor-m];
          // Get the attributes for this character and transfer these.
          ColorAttributesPlane[lastEnd+(deleteCount-(m+1))] = ColorAttributesPlane[oldCursor-m];
          UpdatePlane[lastEnd+(deleteCount-(m+1))] = '\u0001';
        }
        continue;
      }

      // The delete will be from beginning of received field
      oldCursor = f.getStartPos();
      endC      = f.getEndPos();
      keep = endC;
      for( int i = endC; i >= oldCursor && HostPlane[i] != '\000'; i-- )
      {
        endC--;
      }

      if ( endC < oldCursor  )
      {
        endC = keep;
      }

      while( isProtectedSpace( f, endC ) && lamAlefString == 63621 && codepage.IsArabic() )
      {
        oldCursor++;
      }

      for( int m = 0; m < deleteCount; m++ )
      {
        TextPlane[lastEnd-(deleteCount-(m+1))] = TextPlane[oldCursor+m];  // Pull in the next part
        HostPlane[lastEnd-(deleteCount-(m+1))] = HostPlane[oldCursor+m];
        ColorPlane[lastEnd-(deleteCount-(m+1))] = ColorPlane[oldCursor+m];
        // Get the attributes for this character and transfer these.
        ColorAttributesPlane[lastEnd-(deleteCount-(m+1))] = ColorAttributesPlane[oldCursor+m];
        UpdatePlane[lastEnd-(deleteCount-(m+1))] = '\u0001';
      }
    }
  }

  //-------------------------------------------
  //
  // reverseInsertRoomContField
  //
  // Makes room for roomNeeded characters by shifting
  // text across the chain of continued fields.
  // Returns false when the chain has too few blanks.
  //
  //-------------------------------------------

  private boolean reverseInsertRoomContField(Field5250 f, int roomNeeded )
  {
    int        roomPresent = 0;  // Blank positions found.
    int        scanpos;
    boolean    lookForRoom = true;
    boolean    stopShift   = false;
    boolean    RTLFlags    = false;

    if( (isRTLCursor && !isRTLScreen()) || (!isRTLCursor && isRTLScreen()) ) RTLFlags = true;

    //---------------------------------------
    //scan as many fields as necessary in the
    //chain until we confirm that we can put
    //the entire string into the fields..
    //---------------------------------------

    Vector contFieldChain = fft.getContFieldChain( f );
    int contIndex;
    int size = contFieldChain.size();
    if( (f.isBidiRightToLeftField() && !RTLFlags) || (!f.isBidiRightToLeftField() && RTLFlags) )
      contIndex = 0;
    else
      contIndex = size - 1;

    while( lookForRoom )
    {
      Field5250 f1 = (Field5250)contFieldChain.elementAt( contIndex );

      if( RTLFlags )
      {
        int sField = f1.getStartPos();
        int eField = f1.getEndPos();
        if ( f1 == f ) eField = this.cursorSBA;
        scanpos      = sField;
        while( scanpos != eField + 1 )
        {
          if( TextPlane[scanpos] == '\000' || TextPlane[scanpos] == ' ' || TextPlane[scanpos] == '\u3000')
          {
            roomPresent++;
            scanpos++;
            continue;
          }
          break;
        }
        if( scanpos <= f1.getEndPos() ) lookForRoom = false;
      }
      else
      {
        int eField = f1.getEndPos();
        int sField = f1.getStartPos();
        if ( f1 == f ) sField = this.cursorSBA;
        scanpos      = eField;
        while( scanpos != (sField - 1) )
        {
          if( TextPlane[scanpos] == '\000' || TextPlane[scanpos] == ' '  || TextPlane[scanpos] == '\u3000')
          {
            roomPresent++;
            scanpos--;
            continue;
          }
          break;
        } // while scan
        if( scanpos >= f1.getStartPos() ) lookForRoom = false;
      } //else

      if( (f1.isBidiRightToLeftField() && !RTLFlags) || (!f1.isBidiRightToLeftField() && RTLFlags) )
      {
        contIndex++;
        if( contIndex >= size ) lookForRoom = false;
      }
      else
      {
        contIndex--;
        if( contIndex < 0 ) lookForRoom = false;
      }

    } //while lookForRoom

    // If room present is less then needed then for sure it can't fit.
    if( roomPresent < roomNeeded )
      return false;

    // Now shift the text through the entire vector of continued fields.

    //--------------------
    int cursorPos = this.cursorSBA;
    //--------------------

    if ( (f.isBidiRightToLeftField() && !RTLFlags) || (!f.isBidiRightToLeftField() && RTLFlags) )
    {
      for (int i = 1; i != contFieldChain.size(); i++)
      {
        int x = i - 1;
        Field5250 field3 = (Field5250)contFieldChain.elementAt(x);
        int startPos3 = field3.getStartPos();
        int endPos3 = field3.getEndPos();

        if (RTLFlags)
        {
          startPos3 = field3.getEndPos();
          for (int p = field3.getStartPos(); p + roomNeeded < startPos3 + 1; p++)
          {
            if ((p + roomNeeded > cursorPos) && (fft.getField(cursorPos) == field3))
            {
              stopShift = true;
              break;
            }
            TextPlane[p] = TextPlane[p + roomNeeded];
            HostPlane[p] = HostPlane[p + roomNeeded];
            ColorPlane[p] = ColorPlane[p + roomNeeded];
            ColorAttributesPlane[p] = ColorAttributesPlane[p + roomNeeded];
            UpdatePlane[p] = '\u0001';
          }
        }
        else
        {
          for (int p = endPos3; p - roomNeeded > startPos3 - 1; p--)
          {
            if ((p - roomNeeded < cursorPos) && (fft.getField(cursorPos) == field3))
            {
              stopShift = true;
              break;
            }
            TextPlane[p] = TextPlane[p - roomNeeded];
            HostPlane[p] = HostPlane[p - roomNeeded];
            ColorPlane[p] = ColorPlane[p - roomNeeded];
            ColorAttributesPlane[p] = ColorAttributesPlane[p - roomNeeded];
            UpdatePlane[p] = '\u0001';
          }
        }

        if (stopShift) return true;

        //
        // We have to put these characters from the next
        // field of the chain.
        //

        if (x < contFieldChain.size() && fft.getField(cursorPos) != field3)
        {
          Field5250 rf = (Field5250)contFieldChain.elementAt(x + 1);
          if (RTLFlags)
          {
            int startPos5 = rf.getStartPos();
            for (int m = 0; m < roomNeeded; m++)
            {
              TextPlane[startPos3 - m] = TextPlane[startPos5 + (roomNeeded - (m + 1))];
              HostPlane[startPos3 - m] = HostPlane[startPos5 + (roomNeeded - (m + 1))];
              ColorPlane[startPos3 - m] = ColorPlane[startPos5 + (roomNeeded - (m + 1))];
              // Get the attributes for this character and transfer these.
              ColorAttributesPlane[startPos3 - m] = ColorAttributesPlane[startPos5 + (roomNeeded - (m + 1))];
              UpdatePlane[startPos3 - m] = '\u0001';
            }
            continue;
          }
          int endPos4 = rf.getEndPos();
          for (int m = 0; m < roomNeeded; m++)
          {
            TextPlane[startPos3 + m] = TextPlane[endPos4 - (roomNeeded - (m + 1))];
            HostPlane[startPos3 + m] = HostPlane[endPos4 - (roomNeeded - (m + 1))];
            ColorPlane[startPos3 + m] = ColorPlane[endPos4 - (roomNeeded - (m + 1))];
            // Get the attributes for this character and transfer these.
            ColorAttributesPlane[startPos3 + m] = ColorAttributesPlane[endPos4 - (roomNeeded - (m + 1))];
            UpdatePlane[startPos3 + m] = '\u0001';
          }
        }
      }
      return true;
    }

    for (int i = contFieldChain.size(); i != 0; i--)
    {
      int x = i - 1;
      Field5250 field3 = (Field5250)contFieldChain.elementAt(x);
      int startPos3 = field3.getStartPos();
      int endPos3 = field3.getEndPos();

      if (RTLFlags)
      {
        startPos3 = field3.getEndPos();
        for (int p = field3.getStartPos(); p + roomNeeded < startPos3 + 1; p++)
        {
          if ((p + roomNeeded > cursorPos) && (fft.getField(cursorPos) == field3))
          {
            stopShift = true;
            break;
          }
          TextPlane[p] = TextPlane[p + roomNeeded];
          HostPlane[p] = HostPlane[p + roomNeeded];
          ColorPlane[p] = ColorPlane[p + roomNeeded];
          ColorAttributesPlane[p] = ColorAttributesPlane[p + roomNeeded];
          UpdatePlane[p] = '\u0001';
        }
      }
      else
      {
        for (int p = endPos3; p - roomNeeded > startPos3 - 1; p--)
        {
          if (p - roomNeeded < cursorPos)
          {
            stopShift = true;
            break;
          }
          TextPlane[p] = TextPlane[p - roomNeeded];
          HostPlane[p] = HostPlane[p - roomNeeded];
          ColorPlane[p] = ColorPlane[p - roomNeeded];
          ColorAttributesPlane[p] = ColorAttributesPlane[p - roomNeeded];
          UpdatePlane[p] = '\u0001';
        }
      }

      if (stopShift) break;

      //
      // We have to put these characters from the previous
      // field of the chain.
      //

      if (x > 0 && fft.getField(cursorPos) != field3)
      {
        Field5250 rf = (Field5250)contFieldChain.elementAt(x - 1);
        if (RTLFlags)
        {
          int startPos5 = rf.getStartPos();
          for (int m = 0; m < roomNeeded; m++)
          {
            TextPlane[startPos3 - m] = TextPlane[startPos5 + (roomNeeded - (m + 1))];
            HostPlane[startPos3 - m] = HostPlane[startPos5 + (roomNeeded - (m + 1))];
            ColorPlane[startPos3 - m] = ColorPlane[startPos5 + (roomNeeded - (m + 1))];
            // Get the attributes for this character and transfer these.
            ColorAttributesPlane[startPos3 - m] = ColorAttributesPlane[startPos5 + (roomNeeded - (m + 1))];
            UpdatePlane[startPos3 - m] = '\u0001';
          }
          continue;
        }
        int endPos4 = rf.getEndPos();
        for (int m = 0; m < roomNeeded; m++)
        {
          TextPlane[startPos3 + m] = TextPlane[endPos4 - (roomNeeded - (m + 1))];
          HostPlane[startPos3 + m] = HostPlane[endPos4 - (roomNeeded - (m + 1))];
          ColorPlane[startPos3 + m] = ColorPlane[endPos4 - (roomNeeded - (m + 1))];
          // Get the attributes for this character and transfer these.
          ColorAttributesPlane[startPos3 + m] = ColorAttributesPlane[endPos4 - (roomNeeded - (m + 1))];
          UpdatePlane[startPos3 + m] = '\u0001';
        }
      }
    }

    return true;
  }

  //-----------------------------------------------------
  // getDeleteCharacters
  //
  // Returns how many characters a delete at the given
  // position removes.
  //-----------------------------------------------------
  protected int getDeleteCharacters(int position, int eField, int size )
  {
    String methodName = "getDeleteCharacters";
    if( ECLPS.traceLevel == 3 ) traceEntry( className, methodName, String.valueOf( position) + " ," + eField  + " ," + size);

    int charDeleteCount = size;

    boolean RTLFlags = false;
    if ( (isRTLCursor && !isRTLScreen()) || (!isRTLCursor && isRTLScreen()) ) RTLFlags = true;

    int sField = 0;

    int DelTotal;

    //
    // Get how many columns to the end of the field.
    //

    if( RTLFlags )
    {
      Field5250 f = fft.getField(position);
      if ( f != null ) sField = f.getStartPos();
      DelTotal = position - sField;
    }
    else
      DelTotal = eField - position;

    //
    // Make sure we have some existence in the world.
    //

    if( DelTotal < 0  )
    {
      if( ECLPS.traceLevel == 3 ) traceExit( className, methodName, String.valueOf( charDeleteCount) );
      return charDeleteCount;
    }

    //
    // A space at the current position is deleted alone.
    //

    if( isDisplayedAsSpace(position) )
    {
      if( ECLPS.traceLevel == 3 ) traceExit( className, methodName, String.valueOf( charDeleteCount) );
      return charDeleteCount;
    }

    boolean deleteSpaces = false;
    int endC = position;

    if( RTLFlags )
    {
      if( isDisplayedAsSpace(getNextPositionInField(endC)) || endC == eField ) deleteSpaces = true;
    }
    else
      deleteSpaces = is1stCharacter(cursorSBA);

    boolean inSpaces = false;
    int count;
    for( count = 1; count <= DelTotal; count++ )
    {
      if( RTLFlags ) endC = getPreviousPosition(endC);
      else           endC = getNextPositionInField(endC);

      if( isDisplayedAsSpace(endC) )
      {
        if( !deleteSpaces ) break;
        inSpaces = true;
      }

      if( inSpaces && !isDisplayedAsSpace(endC) ) break;

      if( RTLFlags )
      {
        if( endC == sField )
        {
          count++;
          break;
        }
      }
      else if( endC == eField )
      {
        count++;
        break;
      }
    }

    if( ECLPS.traceLevel == 3 ) traceExit( className, methodName, String.valueOf( count) );
    return count;
  }


  //-----------------------------------------------------
  // processDeleteChar
  //
  //-----------------------------------------------------
  public boolean processDeleteChar(int pos, boolean collapse)
  {
      Field5250 f2;
      int i,endC,startC,j;
      boolean RTLFlags;

      boolean isInputField = false;

      RTLFlags = false;
      if( (isRTLCursor && !isRTLScreen()) || (!isRTLCursor && isRTLScreen()) ) RTLFlags = true;

      Field5250 f1   = fft.getField(pos);
      int rc = -2147483643;             // Return code...

      if( f1 != null )
      {
          int size = 0;
          startC = f1.getStartPos();
          endC = f1.getEndPos();
          int hreturnCode = 0;

          if( f1.isByPassField() )
          {
              hreturnCode        = -2147483643;
          }
          else
          {
              size++;
              isInputField = true;
          }

          if( size == 0 ) hreturnCode= -2147483547;

          if( hreturnCode == 0 )
          {
              if( collapse && isInputField ) size = getDeleteCharacters(pos, endC, size)  ;


              if( f1.isContField() == false )
              {
                  if( RTLFlags )
                  {
                      for( i = pos; i != startC; i--)
                      {
                          TextPlane[i] =  TextPlane[i-size];
                          HostPlane[i] =  HostPlane[i-size];
                          UpdatePlane[i] = '\u0001';
                      }
                      for( i = 0; i < size; i++)
                      {
                          j = startC + i;
                          TextPlane[j] =  0;
                          HostPlane[j] =  0;
                          UpdatePlane[j] = '\u0001';
                      }
                  }
                  else
                  {
                      for( i = pos; i != endC; i++)
                      {
                          TextPlane[i] =  TextPlane[i+size];
                          HostPlane[i] =  HostPlane[i+size];
                          UpdatePlane[i] = '\u0001';
                      }
                      for( i = 0; i < size; i++)
                      {
                          j = endC - i;
                          TextPlane[j] =  0;
                          HostPlane[j] =  0;
                          UpdatePlane[j] = '\u0001';
                      }
                  }
              }
              else
              {
                  if( RTLFlags ) deleteCharInContField( f1,pos,startC,size, false);
                  else           deleteCharInContField( f1,pos,endC,size, false);
              }


              // Reshape Arabic characters in the continued fields.
              if( f1.isContField() == true )
              {
                  Field5250 contf;
                  Vector chain;

                  contf = fft.getField(pos);
                  chain = fft.getContFieldChain(contf);

                  int index = chain.indexOf( contf );
                  j = chain.size();

                  if( (contf.isBidiRightToLeftField() && !RTLFlags) || (!contf.isBidiRightToLeftField() && RTLFlags) )
                  {
                      for( i = index; i >= 0 ; i--)
                      {
                          f2 = (Field5250)chain.elementAt(i);
                          DeleteArabChars( f2.isBidiRightToLeftField() ? f2.getEndPos() : f2.getStartPos() );
                      }
                  }
                  else
                  {
                      for( i = index; i < j ; i++)
                      {
                          f2 = (Field5250)chain.elementAt(i);
                          DeleteArabChars( f2.isBidiRightToLeftField() ? f2.getStartPos() : f2.getEndPos() );
                      }
                  }
              }

              setMDT( f1);
              keyProcessed = true;
              rc = 0;
          }
          else rc  = hreturnCode;
      }

      if ( rc != 0 )
      {
          setErrorCode((short)rc);
      }
      else if( f1.isWordWrapField() )
      {
          processWordWrap( f1,pos, true,false);
          processTranslate();
      }

      return rc == 0;
  } //processDeleteChar
}
