package com.ibm.eNetwork.ECL.tn5250.bidi;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.bidi.HODbidiAttribute;
import com.ibm.eNetwork.ECL.bidi.HODbidiOrder;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import com.ibm.eNetwork.ECL.tn5250.PSNVT5250;
import com.ibm.eNetwork.HOD.common.Environment;

import java.applet.Applet;

public class PS5250BIDI extends PSNVT5250 implements ECLPSBIDIServices {
    protected int textType = 63670;
    protected int textOrientation = 63673;
    protected int numeralShape = 63669;
    protected int lamAlefString = 63621;
    private int roundTripFlag = 63619;

    public HODbidiAttribute getBidiAttr(boolean inboundFlag) {
        if (ECLPS.traceLevel == 3) {
            traceEntry(className, "getBidiAttr", String.valueOf(inboundFlag));
        }
        // Only orientation depends on the flag: true sets 0x10000, which the trace reports as RTL.
        // Every other field stays zero, so the type is visual.
        long l = (inboundFlag)? 0x00010000L : 0;
        long r = 0L |
            // TEXTTYPE
            0x00000000L |
            // TEXTORIENTATION
            l |
            // SHAPING
            0x00000000L |
            // SYMMETRICSWAPPING
            0x00000000L |
            // NUMERICSHAPES
            0x00000000L;
        // 16987135 is 0x10333FF. It spans the 0x1000000, 0x30000 and 0x3000 fields read in the
        // trace, but not the round-trip bit 0x100000.
        long m = 16987135L;
        HODbidiAttribute a = new HODbidiAttribute(m, r);
        if (ECLPS.traceLevel >=2) {
            String s = className + ".getBidiAttr(): ";

            // TEXTTYPE
            s += "TEXTTYPE = ";
            if (a.getAttribute(a.formatedAttributes, 16777216L) == 0L)
            {
                s += "VISUAL ";
            }
            else
            {
                s += "LOGICAL ";
            }

            // TEXTORIENTATION
            s += " TEXT_ORIENTATION = ";
            if (a.getAttribute(a.formatedAttributes, 196608L) == 0L)
            {
                s += "LTR ";
            }
            else
            {
                s += "RTL ";
            }

            // ROUND_TRIP
            s += " ROUND_TRIP = ";
            if (a.getAttribute(a.formatedAttributes, 1048576L) == 0L)
            {
                s += "ON ";
            }
            else
            {
                s += "OFF ";
            }

            traceMessage(s);
        }

        return a;
    }

    public HODbidiAttribute getBidiAttr() {
        if (ECLPS.traceLevel == 3) {
            traceEntry(className, "getBidiAttr", "");
        }
        long r = 0L;

        // TEXTTYPE
        if (textType == 63671) {
            r |= 0L;
        } else {
            r |= 0x1000110L;
        }

        // TEXTORIENTATION
        if (textOrientation == 63673) {
            r |= 0L;
        } else {
            r |= 0x10000L;
        }

        // NUMERICSHAPES
        if (numeralShape == 63669) {
            r |= 0L;
        } else if (numeralShape == 63668) {
            r |= 0x2000L;
        } else {
            r |= 0x3000L;
        }

        long m = 16987135L;
        HODbidiAttribute a = new HODbidiAttribute(m, r);
        if (ECLPS.traceLevel >=2) {
            String s = className + ".getBidiAttr(): ";

            // TEXTTYPE
            s += "TEXTTYPE = ";
            if (a.getAttribute(a.formatedAttributes, 16777216L) == 0L)
            {
                s += "VISUAL ";
            }
            else
            {
                s += "LOGICAL ";
            }

            // TEXTORIENTATION
            s += " TEXT_ORIENTATION = ";
            if (a.getAttribute(a.formatedAttributes, 196608L) == 0L)
            {
                s += "LTR ";
            }
            else
            {
                s += "RTL ";
            }

            // ROUND_TRIP
            s += " ROUND_TRIP = ";
            if (a.getAttribute(a.formatedAttributes, 1048576L) == 0L)
            {
                s += "ON ";
            }
            else
            {
                s += "OFF ";
            }

            traceMessage(s);
        }

        return a;
    }


    // reverses buf[start..end-1] in place
    private void invertLine(char[] buf, int start, int end) {
        char t;
        int last = start + end - 1;
        // Index i swaps with last-i, so each pair sums to start+end-1, and stopping once 2*i
        // reaches last leaves a middle char alone. Example: start 2, end 5 gives last 6, so only 2
        // and 4 swap.
        for (int i=start;2*i<last;i++) {
            t = buf[i];
            buf[i] = buf[last-i];
            buf[last-i] = t;
        }
    }

    public void invertBuffer(char[] buf) {
        invertBuffer(buf,buf.length);
    }

    public void invertBuffer(char[] buf,int size) {
        int start = 0;
        for (int i=0; ; i++) {
            // atEnd is tested before buf[i], so buf[size] is never read. A '\n' or '\0' ends a
            // line and stays in place while each line is reversed on its own.
            boolean atEnd = i==size;
            if (atEnd || buf[i]=='\n' || buf[i]=='\0') {
                invertLine(buf,start,i);
                start = i+1;
            }
            if (atEnd)
                return;
        }
    }

    public void orderBuffer(HODbidiOrder order, HODbidiAttribute from, HODbidiAttribute to, char[] buf) {
        if(ECLPS.traceLevel >= 2)
               traceEntry(className, "orderBuffer", order.toString()+" ," + from.toString() + " ,"+to.toString()+", "+String.valueOf(buf));
        orderBuffer(order, from, to, buf,buf.length);
    }

    public void orderBuffer(HODbidiOrder order, HODbidiAttribute from, HODbidiAttribute to,
                                  char[] buf, int size)
     {
         if(ECLPS.traceLevel >= 2)
                traceEntry(className, "orderBuffer", order.toString()+" ," + from.toString() + " ,"+to.toString()+", "+String.valueOf(buf)+", "+size);
         int start = 0;
         for (int i=0; ; i++) {
             boolean atEnd = i==size;
             // Only '\n' splits here, not '\0', and empty lines are skipped. Each line goes
             // through a temporary array because order() works on a whole array.
             if((atEnd || buf[i]=='\n') && i>start) {
                 char[] tmpbuf = new char [i-start];
                 System.arraycopy(buf,start,tmpbuf,0,i-start);
                 order.order(from,to,tmpbuf);
                 System.arraycopy(tmpbuf,0,buf,start,i-start);
                 start = i+1;
             }
             if (atEnd) {
                 if(ECLPS.traceLevel >= 2)
                        traceMessage(className+".orderBuffer(..) before return buffer = "+String.valueOf(buf));
                 return;
             }
         }
    }


    void swapNumerals(HODbidiAttribute from, HODbidiAttribute to) {
        // Exchanges the 0x3000 numeral field of the two attributes. The exchange is symmetric, so
        // argument order does not matter.
        long tmp = to.getAttribute(to.formatedAttributes,12288L);
        to.setAttribute(12288L,
                        from.getAttribute(from.formatedAttributes,12288L));
        from.setAttribute(12288L,tmp);
    }

    /**********************************************************
     * Method: copyRect
     * Object: copy requested area into buffer
     * Note:   Redefined in order to reorder the text
     *
     *********************************************************/
    protected synchronized int copyRect(char[] buf, int offset, int x, int y, int sizeToWrite) {
        if(ECLPS.traceLevel >= 2)
             traceEntry(className,"copyRect", String.valueOf(buf)+" ,"+offset+" ,"+x+", "+y+", "+sizeToWrite);
        int retVal = 0;

        // Unicode-field data is returned as is unless copyRectUNI returns -1, which falls back to
        // the normal copy.
        if (isCopyDataFromUnicodeFields(offset,x,y,sizeToWrite)) {
            // copy the data from Unicode fields
            retVal = copyRectUNI(buf,offset,x,y,sizeToWrite);
            if (retVal!=-1)
                return retVal;
        }
        retVal = super.copyRect(buf,offset,x,y,sizeToWrite);
        int ret=0;
        // Table copies skip reordering and keep the count from super.copyRect.
        if (IsCopyAsTable())
            ret=retVal;
        else {
            ret = copying_reorder(buf, retVal);
        }
        if(ECLPS.traceLevel >= 2)
            traceExit(className,"copyRect",String.valueOf(ret));
        return ret;
    }//end of copyRect()

     public int copying_reorder(char[] buf, int retVal){
        if(ECLPS.traceLevel >= 2)
            traceEntry(className,"copying_reorder",String.valueOf(buf)+" ,"+retVal);
        HODbidiAttribute to = getBidiAttr(isRTLScreen());
        HODbidiAttribute from = getBidiAttr();
        // The screen-side attribute always gets the round-trip bit. The host side gets it only
        // when roundTripFlag differs from the default 63619.
        if (roundTripFlag==63619)
        {
            to.setAttribute(1048576L,1048576L);
            from.setAttribute(1048576L,0L);
        }
        else
        {
            to.setAttribute(1048576L,1048576L);
            from.setAttribute(1048576L,1048576L);
        }

        // mirror parentheses and angle brackets of logical text on an RTL screen
        if ( codepage.IsArabic() &&
            isRTLScreen() &&
            (from.getAttribute(from.formatedAttributes, 16777216L) == 16777216L))
        {
            // The swap runs over all of buf, not just the retVal chars that were copied.
            for (int idx=0; idx<buf.length; idx++)
            {
                switch (buf[idx])
                {
                    case '(':
                        buf[idx] = ')';
                        break;
                    case ')':
                        buf[idx] = '(';
                        break;
                    case '<':
                        buf[idx] = '>';
                        break;
                    case '>':
                        buf[idx] = '<';
                        break;
                    default:
                }
            }
        }
        if (from.getAttribute(from.formatedAttributes, 16777216L)!=0L)//if 5250 doesn't reorder
        {
            if(codepage.IsArabic())
            {
                // os.name must equal exactly "Windows 95" or "Windows 98" for this extra digit
                // conversion to run.
                if(System.getProperty("os.name").compareTo("Windows 95")==0 ||System.getProperty("os.name").compareTo("Windows 98")==0)
                {
                     for(int t=0;t<buf.length;t++)
                     {
                        // 0x0660 to 0x0669 are the Arabic-Indic digits, and subtracting 0x0630
                        // gives ASCII. For example, 0x0663 becomes 0x0033, which is '3'.
                        if(buf[t]>=0x0660 && buf[t]<=0x0669)
                        {
                             buf[t]=(char)(buf[t]-0x0630);
                        }
                     }
                }
            	if(numeralShape == 63667)
                {
                     // Set on from here, this numeral shape ends up on to once swapNumerals runs
                     // below.
                     from.setAttribute(12288L,12288L);
                }
            	else if(numeralShape == 63669)
                {
                     for(int i=0;i<buf.length;i++)
                     {
                        if (buf[i]>=0x0660 && buf[i]<=0x0669)
                        buf[i]=(char)(buf[i]-0x0630);
                     }
                }
            }

            // Only the first retVal chars are inverted, and to is forced LTR so the reordering
            // targets an LTR layout.
            if (isRTLScreen() ) { // internal document is LTR
                to.setAttribute(196608L,0L);
				invertBuffer(buf,retVal);
            }
            HODbidiOrder ord = new HODbidiOrder();
            // Runs after the numeral setting above and before ordering, so order() sees the
            // exchanged shapes.
            swapNumerals(to,from);               // exchange the numeral shapes of both attributes
            for(int t=0;t<buf.length;t++)
                {
                    if(buf[t]>=0x0660 && buf[t]<=0x0669)
                    {
                        buf[t]=(char)(buf[t]-0x0630);
                    }
                }


            orderBuffer(ord, from, to, buf, retVal);
			if(System.getProperty("os.name").compareTo("Windows 95")==0 ||System.getProperty("os.name").compareTo("Windows 98")==0)
			{
				for(int t=0;t<buf.length;t++)
					 {
					   if(buf[t]>=0x0660 && buf[t]<=0x0669)
					   {
						   buf[t]=(char)(buf[t]-0x0630);
					   }
					}
			} //end or OS=window95

			if(codepage.IsArabic() )
			{
			  // Look Lam alef only if the set is Arabic
			  HODbidiShape lamalef = new HODbidiShape();
			  char []buftmp=null;
			  if(lamAlefString==63621)
			  {
			     buftmp=lamalef.ExpandLamAlef(buf,retVal+1,false,true);	//the last char is removed before copying to the clipboard
			  }
			  else
			  {
			    buftmp=lamalef.ExpandLamAlef(buf,retVal+1); //the last char is removed before copying to the clipboard
			  }
			  // ExpandLamAlef was given retVal+1 chars. When a new array comes back, all but its
			  // last char is copied back and retVal becomes that count, so the returned length can
			  // differ from what super.copyRect gave.
			  if(buftmp!=buf)
			  {
				  System.arraycopy(buftmp,0,buf,0,buftmp.length-1);
				  retVal=buftmp.length-1;
			  }
			  //convert presentation forms back to base Arabic characters
			   ord.ConvertFEto06(buf);
			  //replace zero-width spaces with blanks
			  for(int i=0;i<buf.length;i++)
			  {
				if(buf[i]==(char)0x200B)
				   buf[i]=(char)' ';
			  }
			}//end of Arabic
        }//end of From logical

        else //visual text
        {
             if (codepage.IsArabic()) {
                  for(int i=0;i<buf.length;i++)
				{
					if(numeralShape==63669 || System.getProperty("os.name").compareTo("Windows 95")==0||System.getProperty("os.name").compareTo("Windows 98")==0)
				   {
					   if(buf[i]>=0x0660 && buf[i]<=0x0669)
					   {
						   buf[i]=(char)(buf[i]-0x0630);
					   }
				   }
					else if(numeralShape==63668)
				   {
					   if(buf[i]>='0' && buf[i]<='9')
					   {
						   // Reverse of the digit conversion: '3' (0x33) becomes 0x0663.
						   buf[i]=(char)(buf[i]+0x0630);
					   }
				   }
               }
            } //end of Arabic

			if( codepage.IsArabic() && (System.getProperty("os.name").compareTo("Windows 95")==0||System.getProperty("os.name").compareTo("Windows 98")==0))
			{
  			    //remove lam alef ligatures
	            char [] lambuf;
		        HODbidiShape l= new HODbidiShape();
		        lambuf=l.ExpandLamAlef(buf,retVal+1,!isRTLScreen());
			    if(lambuf!=buf)
			    {
					System.arraycopy(lambuf,0,buf,0,lambuf.length-1);
					retVal=lambuf.length-1;
			    }
			} //end of Windows95+Arabic

		    //if the text orientation is different from the screen then mirror it
            // TEXTORIENTATION
            if (from.getAttribute(from.formatedAttributes,
                              196608L)
                              !=to.getAttribute(to.formatedAttributes,
                              196608L)){
                // Unlike the logical branch, this inverts the whole array, not just the first
                // retVal chars.
                invertBuffer(buf);
            }
        } //end of from visual


	// Without an applet or without the CopyPaste_Codepage parameter, the buffer stays Unicode.
	Applet applet = Environment.createEnvironment().getApplet();
	if (applet != null) {
		String codeset_str = applet.getParameter("CopyPaste_Codepage");
		if (codeset_str != null)
			UnicodeToLatin(buf, codeset_str);
	}

     if(ECLPS.traceLevel >= 2)
           traceExit(className,"copying_reorder", String.valueOf(retVal));
     return retVal;

}//end of copying_reorder
}
