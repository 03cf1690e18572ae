package com.ibm.eNetwork.ECL;
import com.ibm.eNetwork.ECL.event.ECLPSListener;
import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.beans.HOD.event.GUIEvent;
import com.ibm.eNetwork.beans.HOD.event.GUIListener;

/**
*
* The <i>ECLPS</i> class is used to access the screen, text and
* field information of a host emulator session and to send
* keystrokes to the host.
*
*<p>Positions are 1-based and run row by row over the screen, so a
* position p maps to row and column as follows:
*<ul><li>
* <pre>
*          Row = (p-1)/Columns+1
*          Col = (p-1)%Columns+1
* </pre>
*</li></ul>
*</p>
*/

public class ECLPS implements ECLConstants
{

  public int Columns=80;                         // Number of Columns for the GUI
  public int Size=80*24;                         // Number of Columns * Rows for GUI

  public ECLSession session;
  protected PSEventDispatcher dispatcher;
  protected static boolean trace = false;
  protected String className = this.getClass().getName();
  public ECLLogInterface logRASObj = null; 

  // Field variable for listener
  private GUIListener guiListener = null;

  protected boolean DBCSsession = false;

  public char [] CharAttrHostPlane;
  public char [] TextPlane;
  public char [] ColorPlane;
  public char [] ColorAttributesPlane;
  public char [] FieldPlane;
  public char [] ExfieldPlane;
  public char [] UpdatePlane;
  
  // whether or not PSEvents should be filtered to only display events when the host is unlocked
  protected boolean currentNotifyPSEventsOnOIAUnlockOnlySetting = false;

  public static int traceLevel;

  public synchronized void BadgeReader(String t, int p) throws ECLErr
  {
    if (trace)
      logRASObj.traceEntry(className,"BadgeReader",t + ", " + p);
    if ((p> Size) || (p< 1)) 
        throw(new ECLErr(className+":6","ECL0010","\"pos\"", String.valueOf(p)));
    if ((getFA(p) & 0x20) == 0x20)       // Bit_mask to determine protected field
        throw(new ECLErr(className+":6","ECL0010","\"pos\"", String.valueOf(p)));
    SetText("A", p);                                                       // write the OICR attributes
    TextPlane               [p -1]='\u0000';
    FieldPlane              [p -1]='\u00cd';
    FieldPlane              [p -1] |= 0x1000;
    ExfieldPlane            [p -1]='\u0000';
    CharAttrHostPlane       [p -1]='\u0000';
    ColorPlane              [p -1]='\u0000';
    ColorAttributesPlane    [p -1]='\u0000';
    UpdatePlane             [p -1]='\u0001';    // write the OICR attributes
    setFieldList();

    SetText(t, (p+1) % Size);  // write the OICR attributes + 1
    FieldPlane              [p -1]='\u00ed';
    setFieldList();
    SendKeys("[OICR]");

    if (trace)
      logRASObj.traceExit(className,"BadgeReader","");
  }


  public synchronized void MagStripeReader(String t, int p) throws ECLErr
  {
    if (trace)
      logRASObj.traceEntry(className,"MagStripeReader",t + ", " + p);
    if ((p> Size) || (p< 1)) 
        throw(new ECLErr(className+":6","ECL0010","\"pos\"", String.valueOf(p)));
    if ((getFA(p) & 0x20) == 0x20)       // Bit_mask to determine protected field
        throw(new ECLErr(className+":6","ECL0010","\"pos\"", String.valueOf(p)));
    SetText("A", p);                                                    // write the MSR attributes
    TextPlane               [p -1]='\u0000';
    FieldPlane              [p -1]='\u00cd';
    FieldPlane              [p -1] |= 0x1000;
    ExfieldPlane            [p -1]='\u0000';
    CharAttrHostPlane       [p -1]='\u0000';
    ColorPlane              [p -1]='\u0000';
    ColorAttributesPlane    [p -1]='\u0000';
    UpdatePlane             [p -1]='\u0001';    // write the MSR attributes
    setFieldList();
    SetText(t, (p+1) % Size);  // write the MSR attributes + 1

    FieldPlane              [p -1]='\u00ed';

    setFieldList();
    SendKeys("[MSR]");

    if (trace)
      logRASObj.traceExit(className,"MagStripeReader","");
  }


  /**
  * Does nothing here; subclasses may override it.
  */
  protected void setFieldList() {

  }


  /**
  * Does nothing here; subclasses may override it.
  */
  protected void setTextDBCS(String t, int pos) {
  }


  /**
  * Does nothing here; subclasses may override it.
  */
  protected void setTextBIDI(String t, int pos) throws ECLErr 
  {
  }


  /**
  * Writes the string at the position; in a DBCS session each
  * double byte character is written twice.
  */
  public synchronized void SetString(String t, int p) throws ECLErr
  {
    if (trace)
      logRASObj.traceEntry(className,"SetString",t + ", " + p);

    if (DBCSsession) 
    {
       int len = t.length();
       StringBuffer b = new StringBuffer(); 
       for (int i=0; i< len; i++) 
       {
          b.append(t.charAt(i));
          if (CodePage.IsDBCSChar(t.charAt(i))) 
             b.append(t.charAt(i));
       }
       SetText(new String(b),p);
    }
    else 
       SetText(t,p);

    if (trace)
      logRASObj.traceExit(className,"SetString","");
  }


  public synchronized void SetText(String t, int r, int c) throws ECLErr
  {
    if (trace)
      logRASObj.traceEntry(className,"SetText",t + ", " + r + ", " + c);
    SetText(t, ConvertRowColToPos(r, c));
    if (trace)
      logRASObj.traceExit(className,"SetText","");
  }


  public synchronized void BadgeReader(String t, int r, int c) throws ECLErr
  {
    if (trace)
      logRASObj.traceEntry(className,"BadgeReader",t + ", " + r + ", " + c);
    BadgeReader(t, ConvertRowColToPos(r, c));
    if (trace)
      logRASObj.traceExit(className,"BadgeReader","");
  }


  public synchronized void MagStripeReader(String t, int r, int c) throws ECLErr
  {
    if (trace)
      logRASObj.traceEntry(className,"MagStripeReader",t + ", " + r + ", " + c);
    MagStripeReader(t, ConvertRowColToPos(r, c));
    if (trace)
      logRASObj.traceExit(className,"MagStripeReader","");
  }


  public synchronized void SetString(String t, int r, int c) throws ECLErr
  {
    if (trace)
      logRASObj.traceEntry(className,"SetString",t + ", " + r + ", " + c);
    SetString(t, ConvertRowColToPos(r, c));
    if (trace)
      logRASObj.traceExit(className,"SetString","");
  }


  public synchronized int ConvertPosToRow(int Pos) throws ECLErr 
  {
    int rc=0;
    if (trace)
        logRASObj.traceEntry(className,"ConvertPosToRow",String.valueOf(Pos));
 
    if ((Pos<1)|| (Pos>Size)) 
        throw(new ECLErr(className+":7","ECL0010","1",String.valueOf(Pos)));
    rc=(Pos-1)/Columns+1;
    if (trace)
      logRASObj.traceExit(className,"ConvertPosToRow",String.valueOf(rc));
    return(rc);
  }


  public synchronized int ConvertPosToCol(int Pos) throws ECLErr
  {

    int rc=0;
    if (trace)
        logRASObj.traceEntry(className,"ConvertPosToCol",String.valueOf(Pos));
 
    if ((Pos<1)|| (Pos>Size)) 
        throw(new ECLErr(className+":8","ECL0010","1",String.valueOf(Pos)));
    rc=(Pos-1)%Columns+1;
    if (trace)
      logRASObj.traceExit(className,"ConvertPosToCol",String.valueOf(rc));
    return(rc);
  }


  public synchronized int ConvertRowColToPos(int r, int c) throws ECLErr 
  {
    int rc=0;
    if (trace)
        logRASObj.traceEntry(className,"ConvertRowColToPos",String.valueOf(r)+", "+c);
    if ((r<1)||(r>GetSizeRows()))
        throw(new ECLErr(className+":9","ECL0010","\"row\"",String.valueOf(r)));
    if ((c<1)||(c>GetSizeCols()))
        throw(new ECLErr(className+":10","ECL0010","\"col\"",String.valueOf(c)));
    rc = rowColToPos(r,c)+1;
    if (trace)
        logRASObj.traceExit(className,"ConvertRowColToPos",String.valueOf(rc));
    return(rc);
  }


  // internal method to convert row,col to a position offset
  protected int rowColToPos(int r, int c) 
  {
    if (traceLevel >= 3)
    {
        logRASObj.traceEntry(className,"rowColToPos",String.valueOf(r)+", "+c);
        logRASObj.traceExit(className,"rowColToPos",String.valueOf(((r-1)*Columns)+c-1));
    }
    return(((r-1)*Columns)+c-1);
  }


  // Start a macro 
  void StartMacro(String t) throws ECLErr
  {
     if (trace) 
        logRASObj.traceEntry(className,"StartMacro",t);
     if (guiListener == null) 
        throw(new ECLErr(className+":01","ECL0001","\"macro\"",t));
     if (t == "" || t == null) 
        throw(new ECLErr(className+":10","ECL0010","\"macro\"",t));
     try 
     {
        guiListener.GUIEvent(new GUIEvent(this,"[startmacro]",t,true));     
     } catch (Exception e) 
     {
        throw(new ECLErr(className+":10","ECL0010","\"macro\"",t));
     }
     if (trace) 
        logRASObj.traceExit(className,"StartMacro",String.valueOf(0));
  }

  public void RegisterPSEvent(ECLPSNotify l) throws ECLErr
  {
    if (trace)
      logRASObj.traceEntry(className,"RegisterPSEvent",l.toString());
    if (l==null) 
      throw(new ECLErr(className+":11","ECL0011","1"));
    dispatcher.addListener(l);
    if (trace)
      logRASObj.traceExit(className,"RegisterPSEvent","");
  }


  public void RegisterPSEvent(ECLPSListener l) 
  {
    RegisterPSEvent(l, 2);
  }


  public void RegisterPSEvent(ECLPSListener l, int t) 
  {
    if (trace)
      logRASObj.traceEntry(className,"RegisterPSEvent",l.toString());
      
    if (l==null) 
      throw(new IllegalArgumentException(ECLConnection.msgLoader.getRASMsg("ECL0011", "\"listener\"")));
    dispatcher.addListener(l, t);
    if (trace)
      logRASObj.traceExit(className,"RegisterPSEvent","");
  }


  public void UnregisterPSEvent(ECLPSNotify l)
  {
    if (trace)
      logRASObj.traceEntry(className,"UnregisterPSEvent",l.toString());
    if (l!=null) 
      dispatcher.removeListener(l);
    if (trace)
      logRASObj.traceExit(className,"UnregisterPSEvent","");
  }


  public void UnregisterPSEvent(ECLPSListener l)
  {
    if (l!=null) 
       dispatcher.removeListener(l, 2);  
  }


  public void UnregisterPSEvent(ECLPSListener l, int t)
  {
    if (trace)
      logRASObj.traceEntry(className,"UnregisterPSEvent",l.toString());
    if (l!=null) 
      dispatcher.removeListener(l, t);  
    if (trace)
      logRASObj.traceExit(className,"UnregisterPSEvent","");
  }


  public boolean setNotifyPSEventsOnOIAUnlockOnly(boolean enable) 
  {
    boolean rc=currentNotifyPSEventsOnOIAUnlockOnlySetting;    
    currentNotifyPSEventsOnOIAUnlockOnlySetting = enable;
    dispatcher.setNotifyPSEventsOnOIAUnlockOnlySetting(enable);
    return rc;
  }


  public boolean isNotifyPSEventsOnOIAUnlockOnly() 
  {
    return currentNotifyPSEventsOnOIAUnlockOnlySetting;   
  }


  void addGUIListener(GUIListener l) 
  {
    guiListener = l;
  }


  void removeGUIListener() 
  {
    guiListener = null;
  }


  public boolean WaitForAttrib(int r, int c, char a, int l) throws ECLErr, InterruptedException 
  {
      if (trace)
          logRASObj.traceEntry(className,"WaitForAttrib",String.valueOf(r)+", "+String.valueOf(c)+", "+String.valueOf(a)+", "+String.valueOf(l));
      boolean rc = WaitForAttrib(r,c,a,l,-1, true);
      if (trace)
          logRASObj.traceExit(className,"WaitForAttrib",String.valueOf(rc));
      return rc;

  }


  public boolean WaitForAttrib(int r, int c, char a, int l, long timeout, boolean checkHost) throws ECLErr, InterruptedException
  {

    boolean rc;

    if (trace)
        logRASObj.traceEntry(className,"WaitForAttrib",String.valueOf(r)+", "+String.valueOf(c)+", "+String.valueOf(a)+", "+String.valueOf(l)+", "+String.valueOf(timeout)+", "+String.valueOf(checkHost));

    // check for the attribute and return immediately if found
    try 
    {
      char [] b = new char[1];
      GetScreen(b,1,r,c,1,l);
      if (b[0]==a) 
      {
        return true;
      }
      // wait for screen change
    } catch (ECLErr e) 
    {
      throw e;
    }
    rc = waitOnPS(new InternalPSNotify(this,r,c,a,l,true),timeout,checkHost);
    if (trace)
        logRASObj.traceExit(className,"WaitForAttrib",String.valueOf(rc));
    return rc;

  }


  public boolean WaitForCursor(int r, int c) throws InterruptedException
  {

    if (trace)
        logRASObj.traceEntry(className,"WaitForCursor",String.valueOf(r)+", "+String.valueOf(c));
    boolean rc = WaitForCursor(r,c,-1, true);
    if (trace)
        logRASObj.traceExit(className,"WaitForCursor",String.valueOf(rc));
    return rc;

  }


  public boolean WaitForCursor(int r, int c, long timeout, boolean checkHost) throws InterruptedException
  {

    boolean ok = false; // default
    int elapsedTime = 0;

    if (trace)
        logRASObj.traceEntry(className,"WaitForCursor",String.valueOf(r)+", "+String.valueOf(c)+", "+String.valueOf(timeout)+", "+String.valueOf(checkHost));

    // poll the cursor position until it matches or the timeout runs out
    try 
    {
      if (timeout == -1 /*INFINITE*/)
      {
        while (true)
         if (r==GetCursorRow() && c==GetCursorCol())
         {
            ok = true;
            break;
         }
         else 
            Thread.sleep(200L);
      }
      else
      {
        for(elapsedTime = 0; elapsedTime < timeout; elapsedTime+=200 ) 
        {
           if (r==GetCursorRow() && c==GetCursorCol())
           {
              ok = true;
              break;
           }
           else 
              Thread.sleep(200L);
        }
      }

      // if user wants to check the host state after finding the cursor we should wait for host available
      if ((checkHost) && (ok==true))
      {
        if (timeout != -1 /*INFINITE*/)
        {
            timeout = timeout - elapsedTime;

            if( timeout < 0 )
            {
                timeout = 0;
            }
        }

        ok = waitOnOIA(this, timeout);
      }
    } catch (InterruptedException e)
    { 
      throw e; 
    }
    if (trace)
        logRASObj.traceExit(className,"WaitForCursor",String.valueOf(ok));
    return ok;
  }


  public boolean WaitForScreen(ECLScreenDesc d) throws ECLErr, InterruptedException 
  {
     if (trace)
        logRASObj.traceEntry(className,"WaitForScreen",d.toString());
     boolean rc = WaitForScreen(d,-1);
     if (trace)
        logRASObj.traceExit(className,"WaitForScreen",String.valueOf(rc));
     return rc;
  }


  public boolean WaitForScreen(ECLScreenDesc desc, long timeout) throws ECLErr, InterruptedException 
  {  
     boolean rc = false; // default
     // Get a reference to the emulators OIA object.
     ECLOIA oia = session.GetOIA();

     if (trace)
        logRASObj.traceEntry(className,"WaitForScreen", desc.toString()+", "+String.valueOf(timeout));

     if (ECLScreenReco.IsMatch(this, desc)) 
     {
        // Wait for host input after finding match, depending on attribute in ECLScreenDesc
        if ( (desc.useOIAInhibitStatus==true) && (!oia.WaitForInput(timeout)) )
        {
          return false;
        }
        else
           rc = true;
     }

     if (!rc) 
     {
        rc = waitOnPS(new InternalPSNotify(this, desc, true),timeout,false);
        if(rc==true)
        {
            // Wait for host input after finding match, depending on attribute in ECLScreenDesc
            if ( (desc.useOIAInhibitStatus==true) && (rc==true) )
               rc = oia.WaitForInput(timeout);
        }
     }
     if (trace)
        logRASObj.traceExit(className,"WaitForScreen",String.valueOf(rc));
     return rc;
  }


  public boolean WaitForString(String sr) throws InterruptedException 
  {
    if (trace)
        logRASObj.traceEntry(className,"WaitForString",sr);
    boolean retcode = WaitForStringInRect(sr, 1, 1, GetSizeRows(), GetSizeCols(), -1, true, true);
    if (trace)
        logRASObj.traceExit(className,"WaitForString",String.valueOf(retcode));
    return retcode;
  }


  public boolean WaitForString(String sr, int r, int c) throws InterruptedException 
  {
     if (trace)
        logRASObj.traceEntry(className,"WaitForString",sr+", "+String.valueOf(r)+", "+String.valueOf(c));
     boolean rc = WaitForString(sr,r,c,-1, true, true);
     if (trace)
        logRASObj.traceExit(className,"WaitForString",String.valueOf(rc));
     return rc;
  }


  public boolean WaitForString(String sr, int r, int c, long timeout, boolean checkHost, boolean caseSensitive) throws InterruptedException 
  {
    boolean rc = false; // default

    if (trace)
        logRASObj.traceEntry(className,"WaitForString",sr+", "+String.valueOf(r)+", "+String.valueOf(c)+", "+String.valueOf(checkHost)+", "+String.valueOf(caseSensitive));

    // check for the string and return immediately if found
    if (ECLScreenReco.compareTextAt(this,sr,r,c,caseSensitive))
      rc = true; 
    else 
      rc = waitOnPS(new InternalPSNotify(this,sr,r,c,caseSensitive,true),timeout,checkHost);
    if (trace)
        logRASObj.traceExit(className,"WaitForString",String.valueOf(rc));
    return rc;
  }


  public boolean WaitForStringInRect(String sr, int rt, int cl, int rb, int cr) throws InterruptedException {
  if (trace)
        logRASObj.traceEntry(className,"WaitForStringInRect",sr+", "+String.valueOf(rt)+", "+String.valueOf(cl)+", "+String.valueOf(rb)+", "+String.valueOf(cr));
    boolean rc = WaitForStringInRect(sr,rt,cl,rb,cr,-1, true, true);
    if (trace)
        logRASObj.traceExit(className,"WaitForStringInRect",String.valueOf(rc));
    return rc;
  }


  public boolean WaitForStringInRect(String sr, int rt, int cl, int rb, int cr, long timeout, boolean checkHost, boolean caseSensitive) throws InterruptedException {

    boolean rc = false; // default

    if (trace)
        logRASObj.traceEntry(className,"WaitForStringInRect",sr+", "+String.valueOf(rt)+", "+String.valueOf(cl)+", "+String.valueOf(rb)+", "+String.valueOf(cr)+", "+String.valueOf(timeout)+", "+String.valueOf(checkHost)+", "+String.valueOf(caseSensitive));


    // check for the string and return immediately if found
    if (ECLScreenReco.compareTextInRect(this,sr,rt,cl,rb,cr,caseSensitive))
      rc = true;
    else 
      rc = waitOnPS(new InternalPSNotify(this,sr,rt,cl,rb,cr,caseSensitive,true),timeout,checkHost);
    if (trace)
        logRASObj.traceExit(className,"WaitForStringInRect",String.valueOf(rc));
    return rc;
  }

}
