package com.ibm.eNetwork.ECL.tn5250.bidi;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.bidi.ECLOIABIDI;
import com.ibm.eNetwork.ECL.bidi.HODbidiAttribute;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import com.ibm.eNetwork.ECL.tn5250.Field5250;
import com.ibm.eNetwork.ECL.tn5250.PSNVT5250;
import java.util.Vector;

/**
 * <p>Title: PS5250BIDI.java</p>
 *
 * <p>Description: Presentation Space (programming model)(BIDI) for
 * the IBM 5250 data stream</p>
 *
 */

public class PS5250BIDI extends PSNVT5250 implements ECLPSBIDIServices {

    protected boolean cursorFlag = false;
    protected boolean isFieldReverse = false;
    protected boolean isRTLCursor = false;
    protected boolean isAutoShape = true;
    protected boolean isNLSLayer = false;

    protected int lamAlefString = 0xf885;
    static boolean  ChangeBidiRLinRTL = true;

    private boolean  NumericFromSC = false;
    private boolean  shapeBIDIMacro = false;
    

	protected int checkSBCSField (Field5250 field , char cc)
	{
        if (isTaggedCCSIDFld(field.getStartPos())) {

            int true_CurPos;
            int start_Pos = field.getStartPos();

            true_CurPos = cursorSBA;

            if (!insertMode)
                true_CurPos = getLogicalIndexFromVisualIndex (cursorSBA);

            int curPos = getVisualIndexFromLogicalIndex (true_CurPos);

            if ( (curPos == cursorSBA && !insertMode) ||
                 (curPos == savecursorSBA && insertMode) ) {
                // a diacritic needs a base character before it
                if (
                    (isDiacriticChar(cc) &&  true_CurPos == start_Pos) ||
                    (isDiacriticChar(cc) &&  true_CurPos > start_Pos && TextPlane[true_CurPos - 1] != ' ' && (TextPlane[true_CurPos - 1] < 0x0621 || TextPlane[true_CurPos - 1] > 0x064A))
                   ) {
                    cursorSBA = getVisualIndexFromLogicalIndex (true_CurPos);
                    return (-2147483495);
                }
                else
                    return (super.checkSBCSField (field, cc));
            }
            else {
		         savecursorSBA=0;
                 return (-2147483643);
			}
        } else {
            if (field.isByPassField()) {
                return (-2147483643);
            }
            else {
                if (field.isAlphaOnlyField()) {
                    if (!field.checkAlphaOnlyChar(cc)) {
                     if (!field.checkBidiChar(cc))
                            return (-2147483640);
                     else
						return (0);
                    }
                }
                else if (field.isIOFieldField()) {
                    return (-2147483644);
                }
                else if (field.isKanaShiftField()) {
                    if (!field.checkKanaShiftChar(cc))
                        return (-2147483643);
                }
                else if (field.isDigitsOnlyField()) {
                    if (!field.checkDigitsOnlyChar(cc)) {
                     if (!(codepage.IsArabic() && field.checkArabicNum(cc)) )
                        return (-2147483612);
                    }
                }
                else if (field.isNumericOnlyField()) {
                    if (!field.checkNumericOnlyChar(cc)) {
                     if (!(codepage.IsArabic() && field.checkArabicNum(cc) ))
                        return (-2147483639);
                    }
                }
                else if (field.isSignedNumericField()) {
                    int endPos = field.getEndPos();
                    if (isRTLScreen())
                        endPos = field.getStartPos();

                    if ((cursorSBA != endPos) &&
                        (!Character.isDigit(cc)) ) {
                     if (!(codepage.IsArabic() && field.checkArabicNum(cc)) )
                        return (-2147483632);
                    }
                    else {
                        if ((cursorSBA == endPos) && (cc != '+') &&
                            (cc != '-')) {
                            // the last position of a signed field only takes the sign
                            return (-2147483631);
                        }
                        else {
                            if ((cursorSBA == endPos) && ((TextPlane[cursorSBA] == '+') || (TextPlane[cursorSBA] == '-')) &&
                                 insertMode) {
                                    return (-2147483630);
                            }
                         }
                    }
                }
                return (0);
            }
        }
    }

    protected boolean processDeleteChar(int cursorSBA, int rows, int cols) {
		if (ECLPS.traceLevel >= 2)
            logRASObj.traceEntry(className, "processDeleteChar", "sba =" + Integer.toString(cursorSBA) + "  row= " + rows + "  col= " + cols );

        Field5250 currentField = (Field5250)fft.getField(cursorSBA);

		int SPerror = -2147483643;
    if (isTaggedCCSIDFld() && currentField != null) {
            int fstart = currentField.getStartPos();
            int fend = currentField.getEndPos();
            for (int k=fstart; k<=fend ; k++) {
                UpdatePlane[k] = '\u0001';
            }

            // delete at the logical index, then put the cursor back at its visual index
            int tempSBA = getLogicalIndexFromVisualIndex(cursorSBA);
            boolean retVal = super.processDeleteChar(tempSBA, rows, cols);
            this.cursorSBA = getVisualIndexFromLogicalIndex(tempSBA);
            return retVal;
        }

    
		cursorFlag = false;

        boolean fldReverse = false;
        boolean cursorRTL = false;
        
        if ((isRTLCursor && !isRTLScreen()) || (!isRTLCursor && isRTLScreen()))
          cursorRTL = true;
        if (currentField != null) {
            int adjustment = 0;
            int startPos = currentField.getStartPos();
            int endPos = currentField.getEndPos();
            int fldError = 0;
            boolean c1RTL = false;
            if (currentField.isNumericOnlyField() ||
                    currentField.isDigitsOnlyField() ||
                    currentField.isSignedNumericField()) {
                if (isRTLScreen() && !NumericFromSC)
                    c1RTL = true;
            }

            // skip the protected spaces that hold lam-alef pairs
            while((isProtectedSpace(currentField,endPos)) &&
            (lamAlefString==0xf885) &&(codepage.IsArabic())){
              endPos--;
            }

            if ((!c1RTL &&
                ((isRTLCursor && (!isRTLScreen())) ||
                ((!isRTLCursor) && isRTLScreen())))) {
                endPos = currentField.getStartPos();
                startPos = currentField.getEndPos();

                while(isProtectedSpace(currentField,endPos) &&
                (lamAlefString==0xf885) && (codepage.IsArabic())) {
                  endPos++;
                }
            }

            if (currentField.isByPassField()) {
                fldError = -2147483643;
            }
            else {
                adjustment = 1;
            }

            if (adjustment == 0)
               fldError = -2147483547;

			if (isProtectedSpace(currentField,cursorSBA) &&(lamAlefString==0xf885) 		&& (codepage.IsArabic()))
				fldError=5;


            if (fldError == 0) {
                if (!currentField.isContField()) {
                    if (cursorRTL && c1RTL == false) {
                        int tempSBA = cursorSBA;

                        if ((HODbidiShape.SeenChar(TextPlane[tempSBA]))&& ( TextPlane[tempSBA - 1] == 0x200b)){
							TextPlane[tempSBA -1] = ' ';
							char upidx = 32;
							HostPlane[tempSBA -1] = (char) this.codepage.uni2sb((short) upidx );
                        }

                        int adjust = 0;
                        if (isFieldReverse) {
                            for(int i = endPos; i <= cursorSBA; i++) {
                                if (HostPlane[i] == 0) {
                                    fldReverse = true;
                                    break;
                                }
                                adjust++;
                            }  //for
                        }  //if
                        if (fldReverse == false)
                            adjust=0;

                        for(int i = cursorSBA; i != (endPos + adjust); i--) {
                            TextPlane[i] =  TextPlane[i-adjustment] ;
                            HostPlane[i] =  HostPlane[i-adjustment] ;
                            UpdatePlane[i] = '\u0001';
                        }
                        for(int i=0;i<adjustment;i++)  {
                            TextPlane[endPos+i + adjust] = ' ' ;
                            HostPlane[endPos+i + adjust] = 0 ;
                            UpdatePlane[endPos+i + adjust] = '\u0001';
                        }
                    }
                    else  {
                        if (c1RTL)
                          cursorSBA = endPos - cursorSBA + startPos;
                        int tempSBA = cursorSBA;
                        
                        if ((HODbidiShape.SeenChar(TextPlane[tempSBA]))&& ( TextPlane[tempSBA +1] == 0x200b)){

                            TextPlane[tempSBA +1] = ' ';
                            char upidx = 32;
                            HostPlane[tempSBA +1] = (char) this.codepage.uni2sb((short) upidx );
                         }
                        int adjust = 0;
                          if (!isFieldReverse) {
                                for(int i = endPos; i >= cursorSBA; i--) {
                                    if (HostPlane[i] == 0) {
                                        fldReverse = true;
                                        break;
                                    }
                                    adjust++;
                                }
                               }
                        if (fldReverse == false)
                            adjust=0;

                          for(int i = cursorSBA; i != (endPos-adjust); i++) {
                            TextPlane[i] =  TextPlane[i+adjustment];
                            HostPlane[i] =  HostPlane[i+adjustment];
                            UpdatePlane[i] = '\u0001';
                        }

                        for(int i=0; i<adjustment; i++)  {
                            TextPlane[endPos-i-adjust] =  ' ';
                            HostPlane[endPos-i-adjust] = 0;
                            UpdatePlane[endPos-i-adjust] = '\u0001';
                        }
                    }
                }  //if (!currentfield.isContField())
                else {
                    deleteCharInContField(currentField, cursorSBA, endPos, adjustment, false);
                }

                // Make the necessary adjustments for text field of arabic
                if (codepage.IsArabic()) {

                    if (currentField.isContField()) {

                        Field5250 nearestField = (Field5250)fft.getField(cursorSBA);
                        Vector cField = fft.getContFieldChain(nearestField);

                        int fIndex = cField.indexOf(nearestField);
                        int count = cField.size();

                        boolean startCleanup = false;
                        if ((nearestField.isBidiRightToLeftField() && cursorRTL == false) ||
                            (!nearestField.isBidiRightToLeftField() && cursorRTL))
                            startCleanup =  true;

                        int field_pos = 0;
                        Field5250 field = null;

                        if (!startCleanup) {
                            for (int i = fIndex; i < count; i++) {
                                field = (Field5250)cField.elementAt(i);
                                startPos = field.getStartPos();
                                endPos = field.getEndPos();

                                while((isProtectedSpace(currentField,startPos)) &&
                                (lamAlefString==0xf885)) {
                                  startPos++;
                                }

                                if (field.isBidiRightToLeftField())
                                    field_pos = startPos;
                                else
                                    field_pos = endPos;

                                //Arabic : Add shape / delete shape / mst logic
                                if (((Field5250)fft.getField(cursorSBA)).equals(field))
                                    field_pos = cursorSBA;
                                DeleteArabChars(field_pos) ;
                            }
                        }
                       else {
                            for (int i =fIndex; i >= 0; i--) {
                                field = (Field5250)cField.elementAt(i);
                                startPos = field.getStartPos();
                                endPos = field.getEndPos();
                     
                                while((isProtectedSpace(currentField,startPos)) &&
                                (lamAlefString==0xf885)) {
                                    startPos++;
                                }                

                                if(field.isBidiRightToLeftField())
                                    field_pos = endPos;
                                else
                                    field_pos = startPos;

                                //Arabic : Add shape / delete shape / mst logic
                                if (((Field5250)fft.getField(cursorSBA)).equals(field)) 
                                    field_pos = cursorSBA;
                                DeleteArabChars(field_pos) ;
                            }
                        }
                    }
                    else {

                      DeleteArabChars(cursorSBA);
                    }



              
                  // a lam-alef at or after the position also takes its protected space
                  if ((currentField!=null)&&(lamAlefString==0xf885) &&
                  (codepage.IsArabic())  && !updateProtectedSpace(currentField)) {
                  
                      if (HODbidiShape.isLamAlefFE(TextPlane[cursorSBA]) ) {
                          int x10=0;
                          int y10=0;
                          try {
                            x10=this.ConvertPosToRow( cursorSBA);
                          }
                          catch (Exception e) {}                                        
                          try {
                            y10=this.ConvertPosToCol(cursorSBA);
                          }
                          catch (Exception e) {}                                        
                          this.processDeleteChar(cursorSBA,x10,y10);
                          DeleteArabChars(cursorSBA);
                      }    
                      else if (HODbidiShape.isLamAlefFE(TextPlane[cursorSBA + 1]) ) {
                          int x10=0;
                          int y10=0;
                          try {
                            x10=this.ConvertPosToRow( cursorSBA + 1);
                          }
                          catch (Exception e) {}                                        
                          try {
                            y10=this.ConvertPosToCol(cursorSBA + 1);
                          }
                          catch (Exception e) {}                                        
                          this.processDeleteChar(cursorSBA + 1 ,x10,y10);
                          DeleteArabChars(cursorSBA + 1);
                      }                  
                  }                  
                }
                setMDT(currentField);
                keyProcessed = true;
                SPerror = 0;
            }
            else
            SPerror = fldError;
	    }
	        if (SPerror != 0) {
    	        setErrorCode((short)SPerror);
	        }

            return (SPerror == 0 ? true : false);
    }


    
    protected void processBackspace()
    {
		if (ECLPS.traceLevel >= 2)
            logRASObj.traceEntry(className, "processBackspace", Integer.toString(cursorSBA));
        

        int cursorPos = cursorSBA;
        int rows=0;
		int cols=0;
        
        boolean processError = false;

        if (cursorSBA > 0) {

            if (isTaggedCCSIDFld())
                cursorPos = getNextCurPos(cursorSBA, true);
            else {

                if ((isRTLCursor && !isRTLScreen()) ||
                        (!isRTLCursor && isRTLScreen())) {

                    cursorPos++;

                } else {

                    cursorPos--;
                }
            }
        } else {
            setErrorCode((short)5);
            processError = true;
        }

        if (processError == false) {
            try {
                rows=this.ConvertPosToRow( (cursorPos + 1) );
            }
            catch (Exception e) {}                              
            try {
                cols=this.ConvertPosToCol( (cursorPos + 1) );
            }
            catch (Exception e) {}                              
          if (this.processDeleteChar(cursorPos ,rows,cols)) {
            // in tagged fields processDeleteChar has already placed the cursor
            if (!isTaggedCCSIDFld(cursorPos)) {
                setCursorPosition(cursorPos);
            }
            keyProcessed = true;
          }
        }
    }


    /**
     * Shape the non-BIDI arabic chars
     */
    protected int ShapeArabChars(int pos, char ch) {

		if (ECLPS.traceLevel >= 2)
            logRASObj.traceEntry(className, "ShapeArabChars", "cursor pos = " + pos + " Char is " + Integer.toHexString(ch) );
        if (isAutoShape) {
            if (shapeBIDIMacro ||  isRTLCursor) {

                TextPlane[pos] = ch;

                Field5250 field = (Field5250)fft.getField(pos);
                int startPos = field.getStartPos();
                int endPos = field.getEndPos();

                if (!isRTLScreen())
                {
                       while((isProtectedSpace(field,startPos)) &&
                       (lamAlefString==0xf885)) {
                              startPos++;
                       }
                }
                else
                {
                    while((isProtectedSpace(field,endPos)) &&
                       (lamAlefString==0xf885)) {
                              endPos--;
                    }
                }

                char object[] = new char[endPos-startPos +1];
                int l=0;
                for (int i=startPos;i<=endPos;i++) {
                if (HostPlane[i]!= 0) 
                    object[l]=TextPlane[i];
								else
								    object[l]='\0';
                l++;
                }

                ara_type(pos, object);
                return (0);
            }
            else {
                TextPlane[pos] = ch;
                HostPlane[pos] = (char) this.codepage.uni2sb((short) ch);

            }
        }
        else {
                TextPlane[pos] = ch;
                HostPlane[pos] = (char) this.codepage.uni2sb((short) ch);
        }

        return (0);
    }

    protected void ara_type(int pos, char arr[]) {

		if (ECLPS.traceLevel >= 2)
            logRASObj.traceEntry(className, "ara_type", new String(arr));

      int logicalSize = arr.length;

      Field5250 cur_field = fft.getField(pos);
      int start_pos = cur_field.getStartPos();
      int end_pos = cur_field.getEndPos();

      if (!isRTLScreen())
      {
            while((isProtectedSpace(cur_field,start_pos)) &&
               (lamAlefString==0xf885)) {
                      start_pos++;
              }
      }
           else
           {
               while((isProtectedSpace(cur_field,end_pos)) &&
                  (lamAlefString==0xf885)) {
                      end_pos--;
                }
           }


      int index = (pos - start_pos);

      int m_end_index;
      int m_start_index;

      if (logicalSize > (index+4)) {
            m_end_index = (index+4);
            m_start_index = (index+2);
      }
      else if (logicalSize > (index+3)) {
            m_end_index = (index+3);
            m_start_index = (index+2);
      }
      else if (logicalSize > (index+2)) {
            m_end_index = (index+2);
            m_start_index = (index+2);
      }
      else if (logicalSize > (index+1)) {
            m_end_index = (index+1);
            m_start_index = (index+1);
      }
      else if (logicalSize > (index)) {
            m_end_index = (index);
            m_start_index = (index);
      }
      else {
            throw new IndexOutOfBoundsException();
      }

      int n_start_index;
      int n_end_index;

      if ((index - 4) >= 0) {
                        n_start_index = (index - 4);
                        n_end_index = (index - 2);
      }
      else if ((index - 3) >= 0) {
                        n_start_index = (index - 3);
                        n_end_index = (index - 2);
      }
      else if ((index - 2) >= 0) {
                        n_start_index = (index - 2);
                        n_end_index = (index - 2);
      }
      else if ((index - 1) >= 0) {
                        n_start_index = (index - 1);
                        n_end_index = (index - 1);
      }
      else if (index >= 0) {
                        n_start_index = index;
                        n_end_index = index;
      }
      else {
            throw new IndexOutOfBoundsException();
      }

      char shapeArray[] = new char[((m_end_index - n_start_index) + 1)];
      int s_size =((m_end_index - n_start_index) + 1);
      for (int j=0, i=n_start_index; i<=m_end_index; i++, j++)
      shapeArray[j] = arr[i];

      //Shape arabic text
          HODbidiShape nameObj= new HODbidiShape();
          HODbidiAttribute inattr = null;
          HODbidiAttribute outattr = null;
       if (isRTLScreen()) {
                inattr = new HODbidiAttribute(0x10333FFL, 0x3210L);
                outattr= new HODbidiAttribute(0x10333FFL, 0x13200L);
            }
       else {  //Left Screen
                inattr = new HODbidiAttribute(0x10333FFL, 0x3210L);
                outattr= new HODbidiAttribute(0x10333FFL, 0x3200L);
             }

          nameObj.shape(inattr, outattr, shapeArray);

            // only the cells from n_end_index to m_start_index are written back;
            // the outer ones only give the shaping context
            int x = (n_end_index - n_start_index);
            int w = (s_size - 1) - (m_end_index - m_start_index);

            for (int k=x; k<=w; k++) {
                    if (shapeArray[k]==0)
                        shapeArray[k] = ' ';
            }

            int l = start_pos + n_end_index;
            for (int i=x; i<=w; i++) {
            TextPlane[l] = shapeArray[i];
            UpdatePlane[l] = '\u0001';
                if (HostPlane[l] != 0)
            HostPlane[l] = (char) this.codepage.uni2sb((short) shapeArray[i]);

            l++;
            }

            if (ECLPS.traceLevel >= 2)
            logRASObj.traceExit(className, "ara_type", new String(arr));
    }

    protected int DeleteArabChars(int pos) {

       if (!isAutoShape || (isRTLScreen() && !isRTLCursor))
            return (0);

      Field5250 cur_field = fft.getField(pos);
      int start_pos = cur_field.getStartPos();
      int end_pos = cur_field.getEndPos();

      if (!isRTLScreen())
      {
            while((isProtectedSpace(cur_field,start_pos)) &&
               (lamAlefString==0xf885)) {
                      start_pos++;
              }
      }
          else
          {
                   while((isProtectedSpace(cur_field,end_pos)) &&
                      (lamAlefString==0xf885)) {
                             end_pos--;
                   }
          }
      char object[] = new char[end_pos-start_pos +1];
      int l=0;
      for (int i=start_pos;i<=end_pos;i++) {
          if (HostPlane[i]!= 0)
           object[l]=TextPlane[i];
           else
           object[l]='\0';
	    l++;
      }

      ara_type(pos,object);

      return (0);
    }

    protected int bdFindXField(int caft) {
         Field5250 cfld = fft.getField(caft);
         int fieldOrder = getFieldOrder(cfld);
         int caft_row = caft/super.GetSizeCols();

         int pf = fft.previousNonByPassInputFieldPos(cfld.getStartPos()-1);
         int pfo ;
         if (pf == -1)
           pfo = fieldOrder;
         else {
           pfo =  getFieldOrder(fft.getField(pf));
         }

         int pf_row = ((Field5250)fft.elementAt(pfo)).getStartPos()/super.GetSizeCols();

         int return_field_order;

         if ( caft_row != pf_row )
         {
           int lfield_order = bdLastField(fieldOrder);
           int lf = ((Field5250)fft.elementAt(lfield_order)).getStartPos();
           // continue to the next input field and find the rightmost
           // field in that input field
           pf = fft.nextNonByPassInputFieldPos(lf+1);
           pfo = getFieldOrder(fft.getField(pf) );

           int rightmost_field_order = bdLastField(pfo);
          return_field_order = rightmost_field_order;
         } else {
           return_field_order = pfo;
         }
         return return_field_order;

   }

   protected int bdLastField(int cf)
   {
         Field5250 cfld = (Field5250)fft.elementAt(cf);
         int row = cfld.getStartPos() /super.GetSizeCols();
         int lf = 0;
         int startpos = cfld.getStartPos();

         int pf = fft.nextNonByPassInputFieldPos(cfld.getStartPos() );
         int pfo = getFieldOrder(fft.getField(pf) );

         while ( pfo != cf)
         {
             if (pfo > (fft.size() - 1) )
                 pfo = 0;
             Field5250 pfld = (Field5250)fft.elementAt(pfo);
             if (!pfld.isByPassField()) {
                    if ((pfld.getStartPos()/ super.GetSizeCols() ) == row) {
                        if (startpos < pfld.getStartPos()) {
                              startpos = pfld.getStartPos();
                             lf = pfo;
                        }
                 }
             }
             if (pfo != cf) {
                   pf = fft.nextNonByPassInputFieldPos(pfld.getStartPos() );
                pfo = getFieldOrder( fft.getField(pf) );
             }
         }
         if (lf == 0)
             lf = cf;
         return lf;
   }

   private int bdSetCheckRL (int cf, boolean f)
    {
      Field5250 fld = fft.getField(cf);
      if ( isTaggedCCSIDFld(cf))
         return cf;

        int rightpos;
        int leftpos;
        if (fld.isBidiRightToLeftField())
        {
           rightpos = fld.getEndPos();
           leftpos = fld.getStartPos();
           if (ChangeBidiRLinRTL)
                bdCheckScreenRL(true);
        }
        else {
           rightpos = fld.getStartPos();
           leftpos = fld.getEndPos();
           bdCheckScreenRL(false);
        }
        int return_cursor =0;
        if (f == false)
         return_cursor = rightpos;
        else
         return_cursor = leftpos;

        if ( fld.isNumericOnlyField() ||
           fld.isDigitsOnlyField() ||
          fld.isSignedNumericField())
        {
            isRTLCursor = false;
            isNLSLayer = false;
            ((ECLOIABIDI) session.GetOIA()).setBIDIMode(72, isRTLCursor);
            ((ECLOIABIDI) session.GetOIA()).setBIDIMode(71, isNLSLayer);

            if ( isRTLScreen() )
            {
               if (f == false)
               return_cursor = leftpos ;
            else if ( fld.isSignedNumericField()) {
               return_cursor = rightpos + 2;
           }
            else
                 return_cursor = rightpos;
            }
        }
        return return_cursor;
   }
}
