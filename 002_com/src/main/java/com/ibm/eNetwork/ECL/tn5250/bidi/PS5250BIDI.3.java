package com.ibm.eNetwork.ECL.tn5250.bidi;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.bidi.ECLOIABIDI;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.tn5250.Field5250;
import com.ibm.eNetwork.ECL.tn5250.PSNVT5250;

public class PS5250BIDI extends PSNVT5250 implements ECLPSBIDIServices {
   /**
    *   Field used to check the screen's orientation
    */
   public boolean isScreenReversed = false ;
   //has the cursor pos been set after an insert/del
   protected boolean cursorFlag=false;
   protected boolean isFieldReverse=false;
   protected boolean isRTLCursor=false;
   protected boolean isAutoShape=true;
   protected boolean isNLSLayer = false;
   /**
    * While set, bdCheckScreenRL leaves all orientation state unchanged.
    */
   protected boolean isWPModeOnFlag=false;
   // Marker value checked when skipping protected spaces around LAM or ALEF
   protected int lamAlefString = 0xF885;
   /**
    * With exitType 63695 the last position gets '-' for signed numeric fields, or a D zone for
    * numeric-only fields; other field types reject that exit type.
    */
   protected void processFieldPlusMinusAndExit(int exitType) {
      if (ECLPS.traceLevel>=2)
         logRASObj.traceEntry(className, "processFieldPlusMinusAndExit", Integer.toString(exitType));
      boolean errorFlag=false;
      Field5250 f_temp=fft.getField(cursorSBA);
      if (f_temp==null) {
         setErrorCode((short)5);
         errorFlag=true;
      }
      else if (((f_temp.isMandatoryEntryField() && (cursorSBA==f_temp.getStartPos()))) ||
               ((f_temp.isMandatoryEntryField()) && (!f_temp.isMDTField())) ||
               ((f_temp.isMandatoryEntryField() && isFieldReverse) && (cursorSBA==f_temp.getEndPos()))) {
         //Mandatory-entry field
         setErrorCode((short)33);
         errorFlag=true;
      }
      else {
         //error if mandatory fill: move the cursor to the field's start (or its end when reversed)
         if ( !f_temp.checkMandatoryFillField(cursorSBA, true)) {
            if (isFieldReverse)
               cursorSBA = f_temp.getEndPos();
            else
               cursorSBA = f_temp.getStartPos();
            // In a DBCS session a space in DBCSPlane at the target moves the cursor one position
            // further.
            if (DBCSsession) {
               if (DBCSPlane[cursorSBA]==' ') {
                  cursorSBA++;
               }
            }
            setErrorCode((short)20);
            errorFlag=true;
         }
         else if (exitType==63695)
            if ((!f_temp.isSignedNumericField()) && (!f_temp.isNumericOnlyField())) {
               setErrorCode((short)22);
               errorFlag=true;
            }
      }
      if (!errorFlag) {
         // The sign goes in the field's last position, taken before the cursor moves.
         int tempCursorSBA=f_temp.getEndPos();
         if (!fieldExited)
            if (!eraseToEOF(cursorSBA)) {
               setErrorCode((short)5);
               errorFlag=true;
            }
         if (!errorFlag) {
            if (!f_temp.isFieldExitReqFlag()) {
               performRightAdjustFill(cursorSBA);
               if (f_temp.isFieldExitRequired())
                  f_temp.setFieldExitReqFlag(true);
               fieldExited=true;
            }
            if (f_temp.isSignedNumericField() &&
                exitType==63695)
               putSBChar(tempCursorSBA, '-');
            else if (f_temp.isNumericOnlyField() &&
                     exitType==63695)
               if (Character.isDigit(TextPlane[tempCursorSBA])) {
                  // Set the zone nibble of the last position to D (negative zoned value)
                  short tmpTxtsb = (short)(HostPlane[tempCursorSBA] & 0x0f | 0xd0);
                  // TextPlane and HostPlane are kept in step, and UpdatePlane flags the position.
                  TextPlane[tempCursorSBA] = (char)codepage.sb2uni(tmpTxtsb);
                  HostPlane[tempCursorSBA] = (char)tmpTxtsb;
                  UpdatePlane[tempCursorSBA] = 0x01;
               }
               else {
                  setErrorCode((short)38);
                  errorFlag=true;
               }
         }
         if (!errorFlag) {
            if (f_temp.isAutoEnterField())
               processAID(10);
            else {
               int tmp;
               // With screenRLTopBottom the next field comes from bdFindXField instead of the next
               // non-bypass input field.
               if (screenRLTopBottom) {
                  int indexField = bdFindXField(cursorSBA);
                  f_temp = (Field5250)fft.elementAt(indexField);
                  tmp = f_temp.getStartPos();
               }
               else {
                  tmp=fft.nextNonByPassInputFieldPos(cursorSBA+1);
               }
               bdResetArabic();
               // -1 means no further input field; the cursor keeps its position.
               if (tmp!=-1) {
                  cursorSBA=tmp;
                  cursorSBA = bdSetCheckRL(cursorSBA, false);
               }
               setCursorPosition(cursorSBA);
               dispatcher.dispatchEvent(new ECLPSEvent(this));
            }
         }
      }
      // keyProcessed is set only when no error was raised.
      if (!errorFlag)
         keyProcessed=true;
   }//end processFieldPlusMinusAndExit
   ////////////////////////////////////////////////////////////////////////////////////
   //BIDI
   ////////////////////////////////////////////////////////////////////////////////////
   protected void processBase() {
      // Stays -1 when the shape mode was not toggled, which the trace shows.
      int flag=-1;
      if (isTaggedCCSIDFld()) {
         super.processBase();
      }
      else {
         if (bdCheckKey()) {
            if (isRTLCursor) {
               cursorFlag = false;
               // Shape mode 0 reports auto shaping on, 1 off.
               isAutoShape = !(isAutoShape);
               if (isAutoShape)
                  flag = 0;
               else
                  flag = 1;
               ((ECLOIABIDI)session.GetOIA()).setBIDIShapeMode(flag);
            }
         }
      }
      if (ECLPS.traceLevel>=2)
         logRASObj.traceMessage("processBase() status at exit= "+flag);
   }
   protected void processFieldReverse() {
      int tmp=super.getCursorPosition();
      if (ECLPS.traceLevel>=2)
         logRASObj.traceEntry(className, "processFieldReverse", Integer.toString(tmp));
      Field5250 f_temp=fft.getField(tmp);
      if (isTaggedCCSIDFld()) {
         super.processFieldReverse();
      }
      else {
         if (bdCheckKey()) {
            if (isRTLCursor) {
               isAutoShape=true;
               ((ECLOIABIDI)session.GetOIA()).setBIDIShapeMode(0);
               // f_temp is read only after bdCheckKey, which fails when no field is at the cursor,
               // so it is never null here.
               if (f_temp.isBidiRightToLeftField()) {
                  if (!isScreenReversed)
                     isFieldReverse = true;
               }
            }
            else if (f_temp.isBidiRightToLeftField()) {
               if (isScreenReversed)
                  isFieldReverse = true;
            }
            insertMode=false;
            session.GetOIA().setMode(18,false);
            // When cursorFlag is set, only the orientation is updated, the cursor stays where it
            // is, and the flag is cleared.
            if (cursorFlag==false) {
               if (!isFieldReverse) {
                  //move cursor to the last position of the field on this row
                  if (super.isSysreqMode()) {
                     if (isRTLScreen()) {
                        // In sysreq mode the cursor goes to the bottom row: for 24x80 (size 1920)
                        // this is 1841 on an RTL screen, otherwise 1918.
                        tmp=super.GetSize()-super.GetSizeCols()+1;
                     }
                     else {
                        tmp=super.GetSize()-2;
                     }
                  }
                  else {
                     // Last position of the cursor's row: with 80 columns and cursor 165 this is
                     // 239; the cursor goes to that or to the field end, whichever is smaller.
                     int tmpRow=((tmp/super.GetSizeCols())+1)*super.GetSizeCols()-1;
                     int tmpLen=f_temp.getEndPos();
                     if (tmpRow==tmpLen) {
                        tmp=tmpLen;
                     }
                     else {
                        tmp=bdMin(tmpRow, tmpLen);
                     }
                  }
                  bdCheckScreenRL(true);
               }
               else {
                  if (isSysreqMode()) {
                     if (isRTLScreen()) {
                        tmp=GetSize()-2;
                     }
                     else {
                        tmp=GetSize()-super.GetSizeCols()+1;
                     }
                  }
                  else {
                     // First position of the cursor's row (160 for cursor 165), or the field start
                     // if that is larger.
                     int tmpRow=(tmp/super.GetSizeCols())*super.GetSizeCols();
                     int tmpLen=f_temp.getStartPos();
                     if (tmpRow==tmpLen) {
                        tmp=tmpLen;
                     }
                     else {
                        tmp=bdMax(tmpRow, tmpLen);
                     }
                  }
                  bdCheckScreenRL(false);
               }
            }
            else {
               if (!isFieldReverse) {
                  bdCheckScreenRL(true);
               }
               else {
                  bdCheckScreenRL(false);
               }
               cursorFlag=false;
            }
            // Protected spaces beside LAM or ALEF are skipped, rightward on an LTR screen and
            // leftward on an RTL one, for as long as lamAlefString holds 0xF885.
            if (codepage.IsArabic()) {
               /* Check for protect field containing LAM or ALEF */
               if (!isRTLScreen())
                  while (isProtectedSpace(f_temp, tmp) && lamAlefString == 0xF885)
                     tmp++;
               else
                  while (isProtectedSpace(f_temp, tmp) && lamAlefString == 0xF885)
                     tmp--;
            }
            setCursorPosition(tmp);
            dispatcher.dispatchEvent(new ECLPSEvent(this));
         }
      }
   }//end processFieldReverse
   protected void processClose() {
      if (isTaggedCCSIDFld()) {
         super.processClose();
      }
      else {
         // Auto shaping is restored before the close runs.
         if (isAutoShape==false) {
            isAutoShape=true;
            ((ECLOIABIDI)session.GetOIA()).setBIDIShapeMode(0);
         }
         if (bdCheckKey()) {
            cursorFlag=false;
            bdClose();
         }
      }
   }
   /**
    * True only when the cursor is in a field that is not numeric-only, signed numeric or
    * digits-only and has not been exited; otherwise it sets the error code of the first check that
    * matches and returns false.
    */
   private boolean bdCheckKey() {
      int tmp=super.getCursorPosition();
      Field5250 f=fft.getField(tmp);
      if (f==null)
      {
         setErrorCode((short)5);
         return false;
      }
      if ( f.isNumericOnlyField() ) {
         setErrorCode((short)9);
         return false;
      }
      else if ( f.isSignedNumericField() ) {
         setErrorCode((short)16);
         return false;
      }
      else if ( f.isDigitsOnlyField() ) {
         setErrorCode((short)36);
         return false;
      }
      else if ( fieldExited ) {
         setErrorCode((short)24); //Bidi
         return false;
      }
      else
         return true;
   }
   /**
    * Does nothing while isWPModeOnFlag is set. bdChangeLayer sets isRTLCursor again, so the layer
    * chosen decides its final value.
    */
   protected void bdCheckScreenRL(boolean flag) {
      int cursorPos = super.getCursorPosition();
      Field5250 f = fft.getField(cursorPos);
      if(!isWPModeOnFlag){
         if(flag) {
            /* If the field is reversed, set it */
            isFieldReverse = true;
            /* The cursor follows the orientation of the field */
            if ( f.isBidiRightToLeftField())
               isRTLCursor = true;
            else
               isRTLCursor = false;
            /* On an RTL screen outside sysreq mode switch to the Latin layer */
            if (isRTLScreen() && !isSysreqMode())
               bdChangeLayer((short)1);
            else
               bdChangeLayer((short)0);
         }
         else { /* reset the field reverse state outside sysreq mode */
            if (!isSysreqMode())
               isFieldReverse=false;
            /* On an RTL screen outside sysreq mode the cursor is RTL */
            if (isRTLScreen() && !isSysreqMode())
               isRTLCursor = true;
            else
               isRTLCursor = false;
            if (isRTLScreen())
               bdChangeLayer((short)0);
            else
               bdChangeLayer((short)1);
         }
      }
   }
   /**
    * Layer 0 sets the NLS layer with an RTL cursor; any other value clears both. Both are reported
    * to the OIA as modes 71 and 72.
    */
   protected void bdChangeLayer(short Layer) {
      if (Layer == 0) {
         isNLSLayer = true;
         isRTLCursor = true;
      }
      else {
         isNLSLayer = false;
         isRTLCursor = false;
      }
      ((ECLOIABIDI)session.GetOIA()).setBIDIMode(71,isNLSLayer);
      ((ECLOIABIDI)session.GetOIA()).setBIDIMode(72,isRTLCursor);
   }
   /**
    * Squeezes nulls out of the field's part on the cursor row. LTR text stays left with the cursor
    * after it; in an RTL field, or in sysreq mode on an RTL screen, the text is right-justified.
    * If nothing moves, the cursor goes to the field's neighbouring row or to the next field.
    */
   private void bdClose() {
      int bTrailingBlanksFound = 0; /* flag trailing blanks */
      int longFirstBlank = 0;
      int tmp=super.getCursorPosition();
      char tempString[] = new char[super.GetSize()];
      Field5250 f=fft.getField(tmp);
      // The work range is the cursor's row clipped to the field: with 80 columns, cursor 165 and
      // field 150..300, this gives 160..239.
      int tempStartRow=bdMax((tmp/super.GetSizeCols())*super.GetSizeCols(),f.getStartPos());
      int tempEndRow=bdMin(((tmp/super.GetSizeCols())+1)*super.GetSizeCols()-1,f.getEndPos());
      if (codepage.IsArabic()) {
         if (!isRTLScreen())
            while (isProtectedSpace(f, tempStartRow) && lamAlefString == 0xF885)
               tempStartRow++;
         else
            while (isProtectedSpace(f, tempEndRow) && 
                   lamAlefString == 0xF885)
               tempEndRow--;
      }
      /* Squeeze out null positions, shifting the rest of the row left */
      int ip = tempStartRow;
      int jp = tempEndRow;
      // Each null at ip shifts ip+1..jp one place left, blanks jp and shrinks jp; ip advances only
      // past non-nulls, so runs of nulls are squeezed too. The copy reads position jp+1, one past
      // the row part.
      while (ip <= jp) {
         if (HostPlane[ip] != 0) {
            ip++;
            continue;
         }
         if (bTrailingBlanksFound==0) {
            longFirstBlank=ip;
            bTrailingBlanksFound=1;
         }
         for (int ix=0; ix<=jp-ip; ix++)
            tempString[ix]=TextPlane[ip+1+ix]; /* Save String */
         for (int ix=0; ix<=jp-ip; ix++) {
            TextPlane[ip+ix]=tempString[ix]; /* Move up */
            // A copied space stays a host blank only if its source byte was a host blank;
            // otherwise it becomes a host null, so nulls that display as spaces stay nulls.
            if (tempString[ix] == 32) {
               if (HostPlane[ip+ix+1] == (char)codepage.uni2sb((short)32))
                  HostPlane[ip+ix]= (char)codepage.uni2sb((short)32);
               else
                  HostPlane[ip+ix]= (char)codepage.uni2sb((short)0);
            }
            else
               HostPlane[ip+ix]= (char)codepage.uni2sb((short)tempString[ix]);
         }
         TextPlane[jp]=' ';
         HostPlane[jp]= (char)codepage.uni2sb((short)0); /* Host is blank here */
         jp--;
      }
      // jp is below tempEndRow only when at least one null was removed; ip then points one past
      // the last text character.
      if (jp<tempEndRow) { /* Null positions were squeezed out */
         if (!f.isBidiRightToLeftField() &&
             !( super.isSysreqMode() && isRTLScreen()))
         {
            tmp=ip;
            /* Check for screen RL after moving cursor */
            bdCheckScreenRL(false);
            f.setMDT();
            // The redraw range runs one position past the row part.
            for (int isp=longFirstBlank; isp<=tempEndRow+1; isp++)
               UpdatePlane[isp]=1;
         }
         else {
            /* Right-justify the remaining text on the row */
            int dis=ip-tempStartRow;
            tmp=tempEndRow-dis;
            // Copying from the right end backwards keeps the overlapping source intact.
            for (int in1=tempEndRow; in1>=tmp+1; in1--)
            {
               ip--;
               TextPlane[in1]=TextPlane[ip];
               if (TextPlane[ip]==32) {
                  if (HostPlane[ip]==(char)codepage.uni2sb((short)32))
                     HostPlane[in1]= (char)codepage.uni2sb((short)32);
                  else
                     HostPlane[in1]= (char)codepage.uni2sb((short)0);
               }
               else {
                  HostPlane[in1]= (char)codepage.uni2sb((short)TextPlane[ip]);
               }
               TextPlane[ip]=' ';
               HostPlane[ip]= (char)codepage.uni2sb((short)0);
            }
            /* Check for screen RL after moving cursor */
            if (super.isSysreqMode()) {
               bdCheckScreenRL( false);
            }
            else {
               bdCheckScreenRL( true);
            }
            for (int is1=tempStartRow; is1<=tempEndRow+1; is1++)
               UpdatePlane[is1]=1;
         }
         setCursorPosition(tmp);
      }
      else { /* No text was moved */
         if (f.isBidiRightToLeftField()) {
            if (f.getStartPos()<tempStartRow) {
               // The RTL field goes on above this row, so the cursor moves to the position just
               // before it.
               tmp = tempStartRow-1;
               /* Check for screen RL after moving cursor */
               bdCheckScreenRL( true);
               for (int isp=tempStartRow; isp<=tempEndRow+1; isp++)
                  UpdatePlane[isp]=1;
            }
            else {
               if (screenRLTopBottom) {
                  int indexField = bdFindXField(f.getStartPos());
                  tmp=((Field5250)fft.elementAt(indexField)).getStartPos();
                  // Falls back to this field's start when no field start is found.
                  if (tmp < 0)
                     tmp=f.getStartPos();
                  moveCursorWithMandFillCheck(f.getStartPos(),tmp,true);
               }
               else {
                  tmp=fft.nextNonByPassInputFieldPos(f.getStartPos()+1);
                  // -1 means there is no next input field; the cursor stays at this field's start.
                  if (tmp==-1)
                     tmp=f.getStartPos();
                  moveCursorWithMandFillCheck(f.getStartPos(),tmp,true);
               }
               tmp = bdSetCheckRL(tmp, false);
            }
         }
         else {
            if (f.getEndPos()>tempEndRow) {
               // The field goes on below this row, so the cursor moves to the next position.
               tmp=tempEndRow+1;
               /* Check for screen RL after moving cursor */
               bdCheckScreenRL( false);
               for (int isp=tempStartRow; isp<=tempEndRow+1; isp++)
                  UpdatePlane[isp]=1;
            }
            else {
               if (screenRLTopBottom) {
                  int indexField = bdFindXField(f.getStartPos());
                  tmp=((Field5250)fft.elementAt(indexField)).getStartPos();
                  if (tmp < 0)
                     tmp=f.getStartPos();
                  moveCursorWithMandFillCheck(f.getStartPos(),tmp,true);
               }
               else {
                  tmp=fft.nextNonByPassInputFieldPos(f.getStartPos()+1);
                  if (tmp==-1)
                     tmp=f.getStartPos();
                  moveCursorWithMandFillCheck(f.getStartPos(),tmp,true);
               }
               tmp = bdSetCheckRL(tmp, false);
            }
         }
         setCursorPosition( tmp);
      }
      dispatcher.dispatchEvent(new ECLPSEvent(this));
   }//end bdClose
   private int bdMin(int a1, int a2) {
      return ((a1<a2) ? a1 : a2);
   }
   private int bdMax(int a1, int a2) {
      return ((a1>a2) ? a1 : a2);
   }
} //end PS5250BIDI.java
