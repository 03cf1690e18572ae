package com.ibm.eNetwork.ECL.tn5250;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.HOD.common.CodePage;

/**
 * <p>Programmer Summary: </p>
 * 
 * Presentation Space class for 5250.  This class contains the
 * planes of information that comprise a 5250 "host buffer" and the
 * relevant functions to manipulate that PS.  This class supports
 * DBCS as well.
 * 
 * <p>Use Information: </p>
 * 
 * This class extends ECLPS in order to support 5250
 * functions.
 */
public class PS5250 extends ECLPS {

   // attribute values remembered for row 1 column 0
   private char row1col0color = 2;
   private char row1col0attrcolor = 0;
   private char row1col0ext = 8;

   protected boolean DBCSsession = false;        // flag to indicate if session is DBCS
   /**
    * Compared against 198 for the foreground and 194 for the background buffer; set by
    * processGridMerge.
    */
   private short flGridMerged = 0;           // 0 - No Bar Code part has been merged,
                                            // otherwise the id of the merged buffer
   short[] GridForeBuf = new short[640];      // Bar Code "swap" ForeGround plane
   short[] GridBackBuf = new short[640];      // Bar Code "swap" BackGround plane

    
   protected FFT5250 fft;
   /**
    * When null, endOfRecord skips the extension step.
    */
   private Extension5250Interface ex5250 = null;
  
   protected String className = getClass().getName();
   

 //********************************************************************
 //
 // FUNCTION        - performRightAdjustFill()
 //
 // DESCRIPTION     - Right adjust/fill function convenience method.
 //                   Shifts the contents of a field to the right and
 //                   fills the freed positions with blanks or zeros.
 //
 // PARAMETERS      - fieldIndex - Which field of the field table.
 // RETURNS         - none.
 //
 //********************************************************************
  
  protected void performRightAdjustFill(int fieldIndex)
    {
      //---------  Local Variable Declarations ---------------

      int blankCnt;
      int startPos,
          endPos;
          
      int fillChar = 0;
      
      // some local references to field attributes
      Field5250  field = fft.getField(fieldIndex);
      
      // Right adjust-fill processing
      
      blankCnt  = 0;
      startPos  = field.getStartPos();
      endPos    = field.getEndPos();
      
      // A signed numeric field keeps its last position out of the shift and fill. It is blank
      // filled even without a right-adjust flag.
      if( field.isSignedNumericField() == true )
      {
        fillChar = 0x20;
        --endPos;
      }

      // A zero-fill flag overrides the blank fill chosen for a signed field. When both fill flags
      // are set, blank fill wins.
      if((field.isRightAdjustBlankFillField() == true))
      {
        fillChar = 0x20;
      }
      else if ((field.isRightAdjustZeroFillField() == true))
      {
        fillChar = 0x30;                      
      }
      
      // if no fill type is specified, just return
      if( fillChar == 0)
      {
        return;
      }
      
      if (DBCSsession == true)
      {
        if( field.isDBCSOpenField() == true )
        {
          // this is a open DBCS field - cursor can move to all positions.
          return;
        }
        else if( field.isDBCSPureField() == true )
        {
          fillChar = 0x3000;
        }
        else if((field.isDBCSOnlyField() == true))
        {
          fillChar = 0x3000;
          // DBCS-only fields, and either fields in DBCS mode, exclude their first and last
          // positions and fill with the double-byte blank 0x3000.
          startPos += 1;
          endPos   -= 1;
        }
        else if((field.isDBCSEitherField() == true) && (field.isEitherFieldDBCSOn() == true))
        {
          fillChar = 0x3000;
          startPos += 1;
          endPos   -= 1;
        }  
      }
      
      
      // Right Adjust Fill: scan back from the end of the field until the
      // first non-NULL character is found and count number of nulls.
      //
      for( int scanPos = endPos; scanPos != startPos - 1; --scanPos )
      {
        if (TextPlane[scanPos] != 0) break;
        ++blankCnt;
      }

      // If nothing in field is NULL, then cannot right adjust
      if( blankCnt == 0 )
        return;
      
      // Shift the current field right the number of NULLS encountered
      for(int currPos = endPos; currPos-blankCnt >= startPos; --currPos)
      {
        TextPlane[currPos] = TextPlane[currPos - blankCnt];
        HostPlane[currPos] = HostPlane[currPos - blankCnt];
        UpdatePlane[currPos] = 1;
        
        if(DBCSsession == true)
        {
          DBCSPlane[currPos] = DBCSPlane[currPos - blankCnt];
        }
      }
	
      if( fillChar != 0x3000 )
      {
        while ( blankCnt > 0 )
        {
          putSBChar(startPos, (char)fillChar);
          startPos++;
          blankCnt-- ;
        }
      }
      else
      {
        // Each double-byte blank covers two positions, so the count drops by two per write.
        while ( blankCnt > 0)
        {
          putDBChar( startPos, (char)fillChar);
          startPos += 2;
          blankCnt -= 2;
        }
      }
    
      
}
	   
   
  //*****************************************************************************
  //
  // FUNCTION         : processGridWrite()  
  //
  // DESCRIPTION      : Build the array in preparation for a GRID Write.  This
  //                    method is responsible for building the front and background
  //                    buffers for a subsequent merge.
  //
  // PARAMETERS       :
  //
  //                    short GridWrite[]   - GRID Array from host buffer
  //                    int   current       - Current starting point in host buffer
  //                    int   iBufferID     - Either Foreground or Background GRID ID
  //
  //                                          iBufferID: 0xC6 ==> fore
  //                                          otherwise   ==> back
  //
  // RETURNS          : Nothing
  //
	//*****************************************************************************
  
  void processGridWrite(short GridWrite[], int current, int iBufferID, short dpCommand)
  {
    //---------  Local Variable Declarations ---------------

      int counter = current;             // starting pt for GRID write

      if( traceLevel >= 2 )
         logRASObj.traceEntry(className,"processGridWrite", "current="+current+" iBufferID="+iBufferID);


          // 198 is 0xC6, the foreground id, and any other id is treated as the background.
          if( iBufferID == 198 )
          {
             
             if( flGridMerged == 198 )
             {
                // Front GRID is already in the plane - clear the merged flag.
                flGridMerged = 0;
             }

             // Reads 640 entries starting at current, so GridWrite must hold at least current +
             // 640 entries.
             for(int j = 0; j < 640; j++, counter++ ) 
                GridForeBuf[j] = GridWrite[counter];
          }

          else // back buffer
          {
             
             if( flGridMerged == 194 )
             {
                flGridMerged = 0;
             }

             for(int j = 0; j < 640; j++, counter++ )
                GridBackBuf[j] = GridWrite[counter];
          }

      if( traceLevel >= 2 )
         logRASObj.traceExit(className,"processGridWrite", " ");   

	    // After either write, one buffer is merged into GridPlane at once. The foreground buffer
	    // is merged only in a DBCS session; in every other case the background buffer is merged.
	    if( (short)iBufferID == 0xC6 &&  DBCSsession == true)
	    {
		 mergeGrid( GridForeBuf );
	    }
          else
          {
             mergeGrid( GridBackBuf );
          }
	}
   
   
  //*****************************************************************************
  //
  // FUNCTION          : processGridMerge()  
  //
  // DESCRIPTION       : This method merges one of the 2 GRID buffers into
  //                     the working GRID buffer (GridPlane[]).  Depending upon
  //                     what the flag is - the front or background buffer will
  //                     be merged in.
  //
  // PARAMATERS        :
  //
  //                     short  flGridMerged        - What front/back buffer to merge
  // 
  // RETURNS           :  nothing
  //
  //*****************************************************************************
  
  void processGridMerge(short flGridMerged)
  {
    if( traceLevel >= 2 )
      logRASObj.traceEntry(className, "processGridMerge", "iBuffer_id="+flGridMerged);

    // The parameter shadows the field. The id is stored here so that a later cancel can re-merge
    // the same buffer.
    this.flGridMerged = flGridMerged;  
      
      // Id 198 merges the foreground buffer; any other id, including 0, merges the background
      // buffer.
      if( flGridMerged == 198 )
      {
         mergeGrid( GridForeBuf );
      }
      else // back buffer
      {
         mergeGrid( GridBackBuf );
      }

    if( traceLevel >= 2 )
      logRASObj.traceExit(className, "processGridMerge", " ");
      
   }
  
  //*****************************************************************************
  //
  // FUNCTION          : processGridCancel()
  //
  // DESCRIPTION       : This method handles the Cancel Bar Code GRID Function.  A
  //                     flag is sent in to indicate whether the front or background
  //                     buffer needs to be cancelled.
  //
  //
  // PARAMATERS        :  int iBufferID - What part of Bar Code Grid to address
  //
  // RETURNS           : nothing
  //
  //*****************************************************************************
  
  void processGridCancel(int iBufferID)
  {
     int count = 0;
    

      if( traceLevel >= 2 )
         logRASObj.traceEntry(className,"processGridCancel", "iBufferID="+iBufferID);

        if( iBufferID == 198 )
        {

          for(count = 0; count < 640; count++)
          {
                GridForeBuf[count] = 0;
          }
          // Re-merging the recorded buffer redraws GridPlane, so if that buffer is the one just
          // zeroed, its grid is cleared from GridPlane. processGridMerge stores its id back into
          // flGridMerged, so the reset below must follow it.
          if( flGridMerged != 0 ) 
             processGridMerge( flGridMerged );
         
          flGridMerged = 0;
        }                                         

        else // back buffer
        {
          for(count = 0; count < 640; count++)
          {
                GridBackBuf[count] = 0;
          }
          if( flGridMerged != 0 )
             processGridMerge( flGridMerged );

          flGridMerged = 0;
        }

      if( traceLevel >= 2 )
        logRASObj.traceExit(className,"processGridCancel", " ");
   }
        

  //*****************************************************************************
  //
  // FUNCTION         : void mergeGrid()
  //
  // DESCRIPTION      : This method is responsible for merging the foreground
  //                    or background array into the working GRID array.
  //
  // PARAMETERS        :
  //
  //                      short[] imageGrid  - grid buffer to merge
  //
  // RETURNS           : Nothing
  //
	//*****************************************************************************
	 
	void mergeGrid(short[] imageGrid)
	{
		int temp = 0;
		for(int current = 0; current < 640; current++ ){
			// Each grid word is spread over three GridPlane positions.
			UpdatePlane[temp] = 1;
			// Each of the 640 grid words fills three GridPlane positions, so GridPlane and
			// UpdatePlane need at least 1920 entries. Only the low six bits of a word are used.
			// Example: word 0x3F gives 0x0E, 0x0C and 0x0C, and bit 0x10 lands in both 0x02 and
			// 0x08 of the first position.
			GridPlane[temp] = (char)((imageGrid[current] & 0x30) >>3); 
			GridPlane[temp++] |= (char)((imageGrid[current] & 0x10) >>1); 
			
			UpdatePlane[temp] = 1;
			GridPlane[temp] = (char)((imageGrid[current] & 0x08) >>1); 
			GridPlane[temp++] |= (char)((imageGrid[current] & 0x04) <<1); 
			
                     UpdatePlane[temp] = 1;
			GridPlane[temp] = (char)((imageGrid[current] & 0x02) <<1); 
			GridPlane[temp++] |= (char)((imageGrid[current] & 0x01) <<3);               
		}
	}
	
 //********************************************************************
 //
 // FUNCTION        - getNLSbyte()
 //
 // DESCRIPTION     - This function returns the NLS byte for position
 //                   fullScreenPos of the NLSPlane array
 //
 // PARAMETERS      - fullScreenPos - Which array index of NLSPlane
 //
 // RETURNS         - the NLS byte, 0 in a non-DBCS session.
 //
 //********************************************************************
  
  short getNLSbyte(int fullScreenPos)
  {
    // if in non-DBCS session return 0
    if( this.DBCSsession == false )
    {
      return 0;
    }
    
    return ((short)NLSPlane[fullScreenPos]);
  }
    
  //**************************************************************************
  //
  // FUNCTION    : writeAttribute()
  //
  // DESCRIPTION : Direct write at current location
  //
  // PARAMETERS  : short attributeValue - value to be written as an attribute.
  //
  // RETURNS     : nothing
  //
  //**************************************************************************
  void writeAttribute(short attributeValue)
  {
    if( traceLevel >= 2 )
    {
      logRASObj.traceEntry(className, "writeAttribute", "0x"+Integer.toHexString(attributeValue));
    }
    setAttributeToPlanes(attributeValue, this.currSBA);
    // The position is not wrapped here, so currSBA must be below Size before the call.
    currSBA++;
    if(traceLevel >= 2 ) 
    {
      logRASObj.traceExit(className, "writeAttribute", "");
    }
  }
  
 //**************************************************************************
 //
 // FUNCTION    : writeExtAttribute()
 //
 // DESCRIPTION : Write an extended attribute to the presentation space.
 //
 //
 // PARAMETERS  : int attributeType  - type of the extended attribute.
 //               int attributeValue - value of the extended attribute.
 //
 // RETURNS     : 0 on success, 1 if nothing was changed,
 //               2 for an invalid value, 3 if the position is out of range
 //
 //**************************************************************************
   
  int writeExtAttribute(int attributeType, int attributeValue)
  {
    int rc =0;
    
    if(traceLevel >= 1 )
      logRASObj.traceEntry(className, "writeExtAttribute", 
                              "currSBA="+currSBA+" attr_type="+Integer.toHexString(attributeType)+
                              " attr="+Integer.toHexString(attributeValue));
    
    // A value of 0x100 or more returns 2 before the position is checked.
    if(attributeValue >= 0x100)
    {
      return 2;
    }
    
    if(currSBA >= Size) 
    {
      return 3;
    } 
    
    // Only type 5 is handled; any other type returns 1 and changes nothing. currSBA is never
    // advanced here.
    switch(attributeType ) 
    {
      case 5:   // NLS attribute
        if(DBCSsession == false)
        {
          return 1;
        }
        // Only 0x80, 0x81 and 0x00 are valid NLS values. Others return 2 with the plane unchanged.
        switch(attributeValue) 
        {
          case 0x80:
          case 0x81:
          NLSPlane[currSBA] = (char)attributeValue;
          break;
          
          case 0x00:
          NLSPlane[currSBA] = 0;
          break;
          
          default:
          rc = 2;
          return rc;
        }
        
        // An NLS change marks every position from currSBA to the end for update.
        trackDBCSUpdatePos(currSBA, (Size - currSBA));
        for( int  j = currSBA;  j < Size;  j++)
        {
          UpdatePlane[j] = 1;
        }
      break;
    
      default:
      return 1;      
    }
    if(traceLevel >= 1 )
    {
      logRASObj.traceExit(className, "writeExtAttribute", "rc="+Integer.toHexString(rc));
    }
    return rc;
 
  }

  //*****************************************************************************
  //
  //       Description	:   set correct attribute to the different planes
  //
  //       Variables   	: 
  //			attribute   : 5250 attribute byte
  //			iNewCurrent : place in the plane, -1 for row 1 column 0
  //
  //       Return      	: nothing.
  //
  //*****************************************************************************
  
  public void setAttributeToPlanes(short attribute, int iNewCurrent )
  {
    int row1col0 = 0;
    // Starts at 0xE0. Bit 0x02 of the attribute adds 0x10, so attribute 0x22 gives 0xF0.
    char fieldAttribute = 0xE0;
    char fieldPlaneValue = 0;
    int colorPlaneValue = 0;
    int colorAttributesValue = 0;
    
    // -1 selects row 1 column 0. Position 0 is then used for the extended, color and update planes
    // below, but the host, text and field planes are left alone and the values are remembered in
    // the row1col0 fields.
    if( iNewCurrent == -1 )
    {
        row1col0 = 1;
        iNewCurrent = 0;
    }
      
    if(traceLevel >= 3 ) 
      logRASObj.traceEntry(className, "setAttributeToPlanes", String.valueOf(attribute));
      
    // MDT FLAG
    if((attribute & 0x02) == 0x02)
    {
        fieldAttribute |= 0x10;
    }
      
    // Map the attribute byte to the extended field, color and
    // color attribute values.
    switch(attribute)
    {
    // Attributes 32 to 63 map to an extended field value, a color and a color attribute. Odd
    // values mostly add 0x80 to the extended value of the even one before them. Any other
    // attribute leaves all three at 0.
    case 32:
        fieldPlaneValue = 0x08;
        colorPlaneValue = 2;
        colorAttributesValue = 0;
    break;
      
    case 33:
        fieldPlaneValue = 0x88;
        colorPlaneValue = 2;
        colorAttributesValue = 0;
    break;
      
    case 34:
        fieldPlaneValue = 0x08;
        colorPlaneValue = 7;
        colorAttributesValue = 1;
    break;
      
    case 35:
        fieldPlaneValue = 0x88;
        colorPlaneValue = 7;
        colorAttributesValue = 1;
    break;
      
    case 36:
        fieldPlaneValue = 0x28;
        colorPlaneValue = 2;
        colorAttributesValue = 0;
    break;
      
    case 37:
        fieldPlaneValue = 0xA8;
        colorPlaneValue = 2;
        colorAttributesValue = 0;
    break;
      
    case 38:
        fieldPlaneValue = 0x28;
        colorPlaneValue = 7;
        colorAttributesValue = 1;
    break;
      
    case 39:
    case 47:
        fieldPlaneValue = 0;
        colorPlaneValue = 2;
        colorAttributesValue = 0;
        // 39 and 47 also clear 0x40 and 0x10 from the field attribute, dropping any MDT bit set
        // above.
        fieldAttribute &= ~(0x40 | 0x10);
    break;
      
    case 40:
    case 42:
        fieldPlaneValue = 0x08;
        colorPlaneValue = 4;
        colorAttributesValue = 2;
        if(attribute == 42) 
        {
            // Only 42, 43 and 46 add 0x40 to the extended value.
            fieldPlaneValue |= 0x40;
        }
    break;
      
    case 41:
    case 43:
        fieldPlaneValue = 0x88;
        colorPlaneValue = 4;
        colorAttributesValue = 2;
        if(attribute == 43)
        {
            fieldPlaneValue |= 0x40;
        }
    break;
      
    case 44:
    case 46:
        fieldPlaneValue = 0x28;
        colorPlaneValue = 4;
        colorAttributesValue = 2;
        if(attribute == 46) 
        {
            fieldPlaneValue |= 0x40;
        }
    break;
      
    case 45:
        fieldPlaneValue = 0xA8;
        colorPlaneValue = 4;
        colorAttributesValue = 2;
    break;
      
    case 48:
        fieldPlaneValue = 0x18;
        colorPlaneValue = 3;
        colorAttributesValue = 3;
    break;
      
    case 49:
        fieldPlaneValue = 0x98;
        colorPlaneValue = 3;
        colorAttributesValue = 3;
    break;
      
    case 50:
        fieldPlaneValue = 0x18;
        colorPlaneValue = 6;
        colorAttributesValue = 4;
    break;
      
    case 51:
        fieldPlaneValue = 0x98;
        colorPlaneValue = 6;
        colorAttributesValue = 4;
    break;
      
    case 52:
        fieldPlaneValue = 0x38;
        colorPlaneValue = 3;
        colorAttributesValue = 3;
    break;
      
    case 53:
        fieldPlaneValue = 0xB8;
        colorPlaneValue = 3;
        colorAttributesValue = 3;
    break;
      
    case 54:
        fieldPlaneValue = 0x38;
        colorPlaneValue = 6;
        colorAttributesValue = 4;
    break;
      
    case 55:
    case 63:
        fieldPlaneValue = 0x10;
        colorPlaneValue = 2;
        colorAttributesValue = 0;
        // 55 and 63 clear 0x40 and 0x10 as well, dropping any MDT bit.
        fieldAttribute &= ~(0x40 | 0x10);
    break;
      
    case 56:
        fieldPlaneValue = 0x08;
        colorPlaneValue = 5;
        colorAttributesValue = 5;
    break;
      
    case 57:
        fieldPlaneValue = 0x88;
        colorPlaneValue = 5;
        colorAttributesValue = 5;
    break;
      
    case 58:
        fieldPlaneValue = 0x08;
        colorPlaneValue = 1;
        colorAttributesValue = 6;
    break;
      
    case 59:
        fieldPlaneValue = 0x88;
        colorPlaneValue = 1;
        colorAttributesValue = 6;
    break;
      
    case 60:
        fieldPlaneValue = 0x28;
        colorPlaneValue = 5;
        colorAttributesValue = 5;
    break;
      
    case 61:
        fieldPlaneValue = 0xA8;
        colorPlaneValue = 5;
        colorAttributesValue = 5;
    break;
      
    case 62:
        fieldPlaneValue = 0x28;
        colorPlaneValue = 1;
        colorAttributesValue = 6;
    break;

    default:
    break;
    }
      
    //******************************************************
    // IF THIS IS A DBCS SESSION CHECK TO SEE IF THIS POSITION
    // HAS A DBCS ASSIGNMENT, IF IT DOES THEN FORCE CLIPPING OF
    // THE WHOLE PRESENTATION SPACE.
    //******************************************************
    if((DBCSsession == true) && (DBCSPlane[iNewCurrent] != 0))
    {
        UpdatePlane[0] = 1;
        UpdatePlane[Size - 1] = 1;
        trackDBCSUpdatePos(0, Size - 1);
    }

      
    //****************************************************************************
    //
    // For row 1 column 0 only the attribute values are remembered, otherwise
    // the attribute is written into the host buffer.
    //
    //****************************************************************************
    if( row1col0 == 0 )
    {
    
        HostPlane[iNewCurrent] = (char)attribute;	
        TextPlane[iNewCurrent] = ' ';               // make new attribute blank
        boolean isFieldPresent = false;
	   if( fft != null ) {
		   // Field presence is checked at the position after the attribute, not at the attribute
		   // itself.
		   if( fft.getField(iNewCurrent+1) != null )
		   {
			isFieldPresent = true;
		   }
		}

		// Without a field, the new attribute replaces the field plane value. Otherwise only the
		// low four bits of the prior value are kept, and the new 0x20 bit is dropped when the
		// prior value was nonzero without it.
		if( isFieldPresent == false )
		{
		     // there was no field at the current location so set it. 
		    FieldPlane[iNewCurrent] = fieldAttribute;
		}
    	   else
    	   {
    		  // there is a previous field - mask it, if we are writing
    		  // another attribute on the same location.
    		  if( (FieldPlane[iNewCurrent] & 0x20) != 0x20 && FieldPlane[iNewCurrent] != 0 )
    		  {
    	          	// clear the 0x20 bit of the new attribute
    		     	fieldAttribute &= ~0x20;

                 }
                 FieldPlane[iNewCurrent]  &= 0x0F;  // keep only the low bits of the prior attribute
                 FieldPlane[iNewCurrent] |=  fieldAttribute; // set the new attribute 
    	    }
    }
    else
    {
       // addUnicodeChar applies these values to position 0 when that position has no field
       // attribute.
       row1col0ext = fieldPlaneValue;
 	  row1col0color = (char)colorPlaneValue;
          row1col0attrcolor = (char)colorAttributesValue;
    }
   
       //---------------------------------------------------	
       // Don't forget to update the attribute byte in the
       // following planes, they all contain the basic attribute
       // fieldColorIndex value.  Text is displayed in the
       // color specified this way.
       //---------------------------------------------------	
     
       ExfieldPlane[iNewCurrent]     = fieldPlaneValue;
       ColorPlane[iNewCurrent]       = (char)colorPlaneValue;
       ColorAttributesPlane[iNewCurrent] = (char)colorAttributesValue;
       
       // will need to update this position now
       UpdatePlane[iNewCurrent] = 1;

       // if this is a DBCS session and the 0x20 bit of the field
       // attribute is set then make sure the DBCS plane is clear
       if((this.DBCSsession == true) && (FieldPlane[iNewCurrent] & 0x20) == 0x20) 
       {
          this.DBCSPlane[iNewCurrent] = 0x00;
       }
            
	  if(traceLevel >= 3 )
       {
          logRASObj.traceMessage("setAttributeToPlanes exit  ************************ ");
          logRASObj.traceMessage("current SBA     -> " + iNewCurrent);
          logRASObj.traceMessage("fieldAttribute  -> " + Integer.toHexString(fieldAttribute));
          logRASObj.traceMessage("fieldPlaneValue -> " + Integer.toHexString(fieldPlaneValue));
          logRASObj.traceMessage("colorPlaneValue -> " + Integer.toHexString(colorPlaneValue));
       }
     
     if(traceLevel >= 3 )
         logRASObj.traceExit(className, "setAttributeToPlanes", "");
     
     return;
  }

	
  //*****************************************************************************
  //
  //	Description	     :	Propagate 5250 field attributes to planes.
  //
  //      Variables   :   nothing.
  //
  //      Return      :   nothing.
  //
  //*****************************************************************************
    public void propagateAttribute()
    {
        int temp_pos = 0;
        int start = 0;

        // Each pass covers the positions after one field start up to the next position
        // getFieldIndex returns, or to the end of the presentation space. The loop ends when
        // getFieldIndex returns -1.
        while ((start = getFieldIndex(temp_pos)) != -1)
        {
          temp_pos = getFieldIndex(start + 1);
          if( temp_pos == -1 )
          {
            temp_pos = Size;
          }
          
          if (traceLevel >= 3)
          {
            logRASObj.traceMessage(className + "." +
                                    "progagateAttributeOnPlanes  " +
                                    "--- Field:  Start is " + start +
                                    ", End is " + (temp_pos - 1));
          }

          // A field start directly followed by the next one has no positions to fill.
          if(start < temp_pos-1)
          {
            for (int j=start+1; j<=temp_pos-1; j++) 
            {
              char saveFAttr = ExfieldPlane[j];  // save orig exFieldAttr
              
              // then copy over attribute values from start of text
              // (i.e., field attribute byte location) to their appropriate places
              ExfieldPlane[j]           = ExfieldPlane[start];
              ColorPlane[j]             = ColorPlane[start];
              ColorAttributesPlane[j]   = ColorAttributesPlane[start];

              // Bits 0x01 and 0x20 of the old extended value survive the copy only where
              // UpdatePlane has bit 0x200 set.
              if ( (saveFAttr & 0x01)  == 0x01 )        // check orig one...
              {
                // ...and update plane accordingly
                if (  (UpdatePlane[j] & 0x200) == 0x200 )	        // if bit 9 is on
                {
                  ExfieldPlane[j] |= 0x01;
                }
              }

              if ((saveFAttr & 0x20) == 0x20 )     // check orig one...
              {
                // ...and update plane accordingly
                if (  (UpdatePlane[j] & 0x200) == 0x200 )	    // if bit 9 is on
                {
                  ExfieldPlane[j] |= 0x20;
                }
              }

              // A position is marked for update only when its extended value changed, or below
              // when it holds grid data.
              if ( saveFAttr != ExfieldPlane[j] )    // exFieldAttr changed?
              {
                UpdatePlane[j] |= 1;   // plane has been updated
              }
              
              //-------------------------------------------------------
              // Positions carrying bar code grid data need an update too.
              //
              if((DBCSsession == false) || 
                 (DBCSsession == true && (temp_pos < this.GridPlane.length)))
              { 
                // In a DBCS session, grid positions are checked only while the field end lies
                // within GridPlane.
                if(this.GridPlane != null )
                {
                  if(this.GridPlane[j] != 0)
                  {
                    this.UpdatePlane[j] |= 1;   // plane has been updated
                  }
                }
              }
            }
          }
        }
    }
  
  // *********************************************************************************
  //
  // FUNCTION        : writeStringByUnicode() - write string by unicode chars
  //                                                      
  // DESCRIPTION	: this method stores individual unicode characters to the
  //						planes at the current position.  DBCS characters
  //						take two positions in DBCS sessions.
  //
  // PARAMETERS	: char unicodeStr[], int len (length of the unicode string)
  //
  // RETURNS		: rc of addUnicodeChar().
  //
  // **********************************************************************************
        
  public int writeStringByUnicode(char unicodeStr[], int len)
  {
    return addUnicodeChar(currSBA, unicodeStr, len);
  }
  
  //**************************************************************************
  //
  //	Description	:   adds unicode characters into the planes at position
  //				specified by pos.
  //
  //       Variables   :   pos - plane position of new character.
  //			chr - Unicode characters.
  //			len - Length of Char String
  //
  //       Return      :   rc (1 if pos is beyond the presentation space)
  //
  //**************************************************************************
     
  public int addUnicodeChar(int pos, char chr[], int len)
  {
    int rc = 0; 
    
    if(pos > Size) 
    {
      return 1;
    }
    
    int current = pos;
    
    char c = 0;
    for(int i = 0; i < len; i++) 
    {
      c = chr[i]; 
      short[] hostBytes = new short[2];
      
      // Surrogate halves are given 0x6F, the value replaced by blanks below.
      if (c >= '\ud800' && c <= '\udfff')
      {
        hostBytes[0] = (byte)0x6F;
      }
      else if (c == 0x0E)
      {
        hostBytes[0] = 0x0E;
        hostBytes[1] = 0x00;
      }
      else
      {
        // Bytes are masked to 0..255 so the sign of the Java byte does not carry into the short.
        byte[] tmpHostBytes = this.codepage.uni2db((short)c);
        hostBytes[0] = (short)(tmpHostBytes[0] & 0xFF); 
        hostBytes[1] = (short)(tmpHostBytes[1] & 0xFF);
      }

      // Space gets substituted for all invalid characters.  This is
      // determined by where the 0x6F came from.       
      if( hostBytes[0] == (byte)0x6F )
      {
        // Any first host byte of 0x6F, whether from a surrogate or from the conversion, becomes
        // 0x40 0x40.
        hostBytes[0] = (byte)0x40;
        hostBytes[1] = (byte)0x40;
      }
      
      // A character counted as DBCS takes two positions: DBCSPlane 0xC0 and UnicodePlane 0x91 on
      // the first, and 0x80 and 0x92 with text 0xFFFF on the second. A single-byte character takes
      // one position with 0x90. Writes are not wrapped at Size.
      if( !CodePage.IsDBCSChar(c,true) )
      {
        // ---------- Single Byte ---------
        
        HostPlane[current]  = (char)hostBytes[0];
        TextPlane[current]  = (char)c;
        FieldPlane[current] = 0;
        UnicodePlane[current] = 0x90;
        UpdatePlane[current] = 1;
        
        // increase by one position
        current += 1;
      }
      else  // ---------- Double Byte ---------
      {
        if(DBCSsession == true)
        { 
          HostPlane[current] =  (char)hostBytes[0];
          TextPlane[current] =  (char)c;
          FieldPlane[current] = 0;
          
          if(DBCSsession == true)
          {
            DBCSPlane[current] =  0xC0;
          }
          
          UnicodePlane[current] = 0x91;
          UpdatePlane[current] = 1;
          
          // increase by one position
          current += 1;
          
          // second half of the DBCS character
          HostPlane[current] =  (char)hostBytes[1];
          TextPlane[current] =  (char)0xFFFF;   // Java Unicode DBCS Mask value
          FieldPlane[current] = 0;

          if(DBCSsession == true)
          {
            DBCSPlane[current] = 0x80;
          }
          UnicodePlane[current] = 0x92;
          UpdatePlane[current] = 1;
          
          // The current position has been resolved, 1 more position processed
          current += 1;
         } 
          else
          {
            // In a non-DBCS session, a double-byte character takes one position holding zeros.
            HostPlane[current] =  (char)0;
            TextPlane[current] =  (char)0;
            FieldPlane[current] = 0;
            
            UnicodePlane[current] = 0x90;
            UpdatePlane[current] = 1;
            
            // increase by one position
            current += 1;
            }
        
        }     // End of DBCS character orientation...
      }   

        // Check whether DBCS or field data was touched, which needs a
        // full update of the presentation space.
        boolean needUpdateBothEnds = false;
        // In a DBCS session, any scanned position with DBCS or field data forces a redraw of the
        // whole presentation space. Indexes past Size wrap to the start.
        for (int j = 0; j < current; j++)
        {
          if(DBCSsession == true)
          {
              int tempPos = pos + j;
              if( tempPos >= this.Size)
              {
                tempPos -= Size;
              }

              if((this.DBCSPlane[tempPos] != 0) || (this.FieldPlane[tempPos] !=0 ))
              {
                needUpdateBothEnds = true;
              }
          }
        }

        if( (DBCSsession == true) && (needUpdateBothEnds == true) )
        {
            trackDBCSUpdatePos(0, Size-1);
            UpdatePlane[0]                 = 1;
            UpdatePlane[Size-1]            = 1;
         }
        
        // Position 0 with no field attribute takes the values remembered for row 1 column 0.
        if((pos == 0) && FieldPlane[pos] == 0)
        {
            ColorPlane[pos]                = row1col0color;
            ColorAttributesPlane[pos]      = row1col0attrcolor;
            ExfieldPlane[pos]              = row1col0ext;
        }
     
        // The current position wraps at Rows * Columns. With 24 by 80, ending at 1921 leaves
        // currSBA at 1.
        currSBA = (current % (Rows * Columns)); 

        return rc;
 
   }	      
    //**************************************************************************
    //
    // FUNCTION    : writeString()
    //
    //	Description :  adds text string into the planes at position specified
    //					by currSBA.
    //
    //  Variables   :  short tData[] - New Buffer to add.
    //				   int  len   - Length of Char String
    //
    //  Return      :  rc
    //
    //**************************************************************************
    public int writeString(short tData[], int len)
    {
      if(traceLevel >= 2) 
      {
        logRASObj.traceEntry(className, "writeString", String.valueOf(tData)+", "+len);
      }
      int rc = 0;
      StringBuffer strBuffer = new StringBuffer();
      
      if( traceLevel >= 3 )
      {
          logRASObj.traceMessage(className+".writeString(): Write character string for len = "+len+" at "+currSBA);
          int counter = 0;
          int i = 0;
          // trace the data in lines of at most 80 characters
          while( i < len )
          {
              strBuffer.append('<'); // a new line
              for( ; i < len && counter < 80; counter++, i++ )
              {
                  // Values below 32 or above 124 are traced as dots, in lines of at most 80
                  // characters.
                  if( tData[i] < 32 || tData[i] > 124 )
                  {
                      strBuffer.append(String.valueOf('.'));
                  }
                  else
                  {
                      strBuffer.append(String.valueOf((char)tData[i]));
                  }
              }
              strBuffer.append('>');
              logRASObj.traceMessage("-->PS5250: "+strBuffer.toString());
              strBuffer.setLength(0);
              counter = 0;
          }
      }
    
      rc = addChar(currSBA, tData, len);
      // currSBA advances by len whatever addChar returns, wrapping at Rows * Columns. From 1915
      // with 10 characters on a 1920-position screen it becomes 5.
      currSBA = (currSBA + len) % (Rows * Columns);
      
      if(traceLevel >= 2) 
      {
        logRASObj.traceExit(className, "writeString", String.valueOf(rc));
      }
      return rc;
    }
   
 //*************************************************************************
 //
 // End of record: the received data is translated, the 5250 extension
 // processes DBCS text if present, and the base class end-of-record
 // processing runs.
 //
 //************************************************************************
  
  public void endOfRecord()
  {
    if(traceLevel >= 2) 
    {
      logRASObj.traceEntry(className, "endOfRecord", "");
    }
    
  // Order matters: translation first, then the extension's DBCS processing, then the base class
  // processing.
  processTranslate();
  
  // tell the 5250 extension to process any NLS translates if we have a DBCS session
  if((ex5250 != null) && (this.DBCSsession == true))
  {
    ex5250.processENPTUITextForDBCSSession();
  }
  
  super.endOfRecord();

  if(traceLevel >= 2) 
  {
    logRASObj.traceExit(className, "endOfRecord", "");
  }
  
}

	//**************************************************************************
	//
	//							processRoll
	//
	//	Description	:Scroll the presentation space (PS) as per Roll Command.
	//
	//	Variables	:scrollFlag - bit 0x80 rolls down, low 5 bits give the
	//				              number of lines to roll.
	//				:topLine - top boundary.
	//				:bottomLine - bottom boundary.
	//	Return		:false if the boundaries are invalid, true otherwise.
	//
	//**************************************************************************
	boolean processRoll(short scrollFlag, short topLine, short bottomLine)
	{
		boolean flag = true;
		
		// Only the low five bits count lines, so at most 31 lines roll per command. A count of
		// zero returns true with nothing moved.
		short nLines = ((short)(scrollFlag & 0x1f));
		scrollFlag &= (short)0x80; // only the direction bit is used from here on
		int columns = Columns;

		// Lines are one-based. A topLine of 0, a bottom line past Rows or at 256 or more, an empty
		// region, or more lines than bottomLine minus topLine all return false with nothing moved.
		if(bottomLine >= 256) 
			{
				flag = false;
			}
			else if(((topLine == 0) || (bottomLine > Rows)) ||
					(topLine >= bottomLine) || (nLines > (bottomLine - topLine))
					) 
			{
				flag = false;
			} 
			else if(nLines > 0) 
			{
				// Offsets are zero-based plane indexes for one-based line numbers. Example:
				// topLine 2, bottomLine 5, one line and 80 columns give shift 80 and source 160,
				// and 240 positions move.
				short shift = (short)((topLine - 1) * columns);
				short source = (short)((topLine + nLines - 1) * columns);
				if(scrollFlag == (short)0x080) 
				{
					// Rolling down swaps the two offsets and copies backwards. In the example,
					// 80..319 move to 160..399, last index first, so overlapping rows are read
					// before they are overwritten.
					short destination = shift;
					shift = source;
					source = destination;
					destination = (short)((bottomLine - topLine + 1 - nLines) * columns);
					for(int i1 = shift + destination - 1, i2 = source + destination - 1;
							i1 >= shift; i1--, i2--) 
					{
						HostPlane[i1] = HostPlane[i2];
						TextPlane[i1] = TextPlane[i2];
						ColorPlane[i1] = ColorPlane[i2];
						ColorAttributesPlane[i1] = ColorAttributesPlane[i2];
						FieldPlane[i1] = FieldPlane[i2];
						ExfieldPlane[i1] = ExfieldPlane[i2];
						UpdatePlane[i1] = 1;
					
						if(DBCSsession == true)
						{
							DBCSPlane[i1] = DBCSPlane[i2];
							NLSPlane[i1] = NLSPlane[i2];  // 5250
						}
					}
				} 
				else 
				{
					// Rolling up copies forwards. In the example, 160..399 move to 80..319. In
					// both directions the vacated lines keep their old contents.
					short destination = (short)((bottomLine - topLine + 1 - nLines) * columns);
					for(int i1 = shift, i2 = source;
						i1 < shift + destination;
						i1++, i2++) 
						{
							HostPlane[i1] = HostPlane[i2];
							TextPlane[i1] = TextPlane[i2];
							ColorPlane[i1] = ColorPlane[i2];
							ColorAttributesPlane[i1] = ColorAttributesPlane[i2];
							FieldPlane[i1] = FieldPlane[i2];
							ExfieldPlane[i1] = ExfieldPlane[i2];
							UpdatePlane[i1] = 1;
							if(DBCSsession == true)
							{
								DBCSPlane[i1] = DBCSPlane[i2];
								NLSPlane[i1] = NLSPlane[i2];   // 5250
							}
						}
				}
			}
		return(flag);
	}

} // ------<>---------- End of Class PS5250 ------<>-------------
