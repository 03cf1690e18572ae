package com.ibm.eNetwork.ECL.tn3270.bidi;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.bidi.HODbidiAttribute;
import com.ibm.eNetwork.ECL.bidi.HODbidiOrder;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import com.ibm.eNetwork.ECL.tn3270.PSNVT3270;
import com.ibm.eNetwork.HOD.common.Environment;

import java.applet.Applet;

/**
  Bidirectional support for 3270.
**/
public class PS3270BIDI extends PSNVT3270 implements ECLPSBIDIServices {

    protected boolean isNumericSwapping = true;
    protected boolean isDirectionalSwapping = true;
    protected int textType = 63670; // DEFAULT
    protected int textOrientation = 63673; // DEFAULT value
    private int roundTripFlag = 63619;
    protected int numeralShape = 63669;

    /**
        Return a HODbidiAttribute for the PS3270BIDI object.
        @param direction The text orientation (true for RTL)
        @return HODbidiAttribute object
    */
    public HODbidiAttribute getBidiAttr(boolean direction) {
	if (ECLPS.traceLevel >= 2)	traceEntry(className,"getBidiAttr", String.valueOf(direction));

	long ll=0;
	HODbidiAttribute BidiAttr;

	if(direction)
	    ll |= 65536L; // right to left
	else
	    ll |= 0L; // left to right

	ll |= 0L; // text type bits left clear
	ll |= 0L; // numeral bits left clear
	ll |= 0; // clear numberContextual
	ll |= 0; // clear roundTrip

	BidiAttr = new HODbidiAttribute(16987135L, ll);

        if (ECLPS.traceLevel >= 2) {
            String mesg = className + ".getBidiAttr(): " + "TEXTTYPE = ";
            if(BidiAttr.getAttribute(BidiAttr.formatedAttributes, 16777216L) == 0L)
                mesg = mesg + "VISUAL ";
            else
                mesg = mesg + "LOGICAL ";

            mesg = mesg + " TEXT_ORIENTATION = ";
            if(BidiAttr.getAttribute(BidiAttr.formatedAttributes, 196608L) == 0L)
                mesg = mesg + "LTR ";
            else
                mesg = mesg + "RTL ";

            mesg = mesg + " ROUND_TRIP = ";
            if(BidiAttr.getAttribute(BidiAttr.formatedAttributes, 1048576L) == 0L)
                mesg = mesg + "ON ";
            else
                mesg = mesg + "OFF ";


            traceMessage(mesg);
        }

	return BidiAttr;
    }

    /**
        Return a HODbidiAttribute for the PS3270BIDI object.
        @return HODbidiAttribute for the PS3270BIDI object.
    **/
    public HODbidiAttribute getBidiAttr() {
	if (ECLPS.traceLevel >= 2) traceEntry(className,"getBidiAttr", "");

	long ll=0;
	HODbidiAttribute BidiAttr;

	if (textType == 63671)
	    ll |= 0L; // visual
	else
	    ll |= 0x1000110L; // logical

	if (textOrientation == 63673)
	    ll |= 0L; // left to right
	else
	    ll |= 0x10000L; // right to left

	if(numeralShape == 63669)
	    ll |=  0L; // Arabic (Latin) digits
	else if(numeralShape == 63668)
	    ll |=  0x2000L; // Hindi digits
	else
	    ll |= 0x3000L; // contextual digits
	// roundTrip left clear

	BidiAttr = new HODbidiAttribute(16987135L, ll);

        if (ECLPS.traceLevel >= 2) {
            String mesg = className + ".getBidiAttr(): " + "TEXTTYPE = ";
            if(BidiAttr.getAttribute(BidiAttr.formatedAttributes, 16777216L) == 0L)
                mesg = mesg + "VISUAL ";
            else
                mesg = mesg + "LOGICAL ";

            mesg = mesg + " TEXT_ORIENTATION = ";
            if(BidiAttr.getAttribute(BidiAttr.formatedAttributes, 196608L) == 0L)
                mesg = mesg + "LTR ";
            else
                mesg = mesg + "RTL ";

            mesg = mesg + " ROUND_TRIP = ";
            if(BidiAttr.getAttribute(BidiAttr.formatedAttributes, 1048576L) == 0L)
                mesg = mesg + "ON ";
            else
                mesg = mesg + "OFF ";

            traceMessage(mesg);
        }

	return BidiAttr;
    }

    /**
        Helper Function to invert block of characters.
        described by start and end indeces.
        @param buffer The text to be converted.
        @param start The start index of the buffer to be converted.
        @param end The end index of the buffer to be converted.
    **/
    private void invertLine(char[] buffer, int start, int end){
	int i, len;
	char ch;
	
	len = start + end - 1;

	// skip trailing blanks
	if (entryAssist_DOCmode)
	    for (i=end-1; i>=start; i--)
		if (buffer[i] != ' ') {
		    len = start + i;
		    break;
		}

	for(i=start; 2*i < len; i++){
	    ch = buffer[i];
	    buffer[i] = buffer[len -i];
	    buffer[len - i] = ch;
	}
    }

    /**
	Invert each line of the buffer in place.
	This method invokes the private method invertLine().
        @param buffer The text to be converted.
    **/
    public void invertBuffer(char [] buffer) {
        invertBuffer(buffer, buffer.length);
    }

    /**
	Invert each line of the buffer in place. Lines end at '\n' or '\u0000'.
	This method invokes the private method invertLine().
        @param buffer The text to be converted.
        @param len The length of the buffer to be converted
    **/
    public void invertBuffer(char [] buffer, int len){
	int i, start, end;
	boolean done;

	// do nothing for empty buffer
	if (len == 0)
	    return;

	// line by line handle upside down
	start = 0;
	i = 0;
	while(true) {
	    end = i;
	    done = (i == len);
	    if (done || (buffer[i] == '\n') || (buffer[i] == '\u0000') || (buffer[i] == '\u0000')) {
		invertLine(buffer, start, end);
		start = i + 1;
	    }
	    if (done)
		break;
	    i++;
	}
    }

    /**
        Orders each line of the buffer in place.
        @param bidi HODbidiOrder object
        @param basetextAttr HODbidiAttribute base object
        @param outputAttr HODbidiAttribute output object
        @param buffer array of characters
	this method invokes orderBuffer(bidi, basetextAttr, outputAttr, buffer, buffer.length)
    **/
    public void orderBuffer(HODbidiOrder bidi, HODbidiAttribute basetextAttr, HODbidiAttribute outputAttr, char[] buffer) {
	if (ECLPS.traceLevel >= 2) {
	    traceEntry(className,"orderBuffer", bidi.toString()+" ," + basetextAttr.toString()+" ,"+outputAttr.toString()+", "+ String.valueOf(buffer));
	}
	orderBuffer(bidi, basetextAttr, outputAttr, buffer, buffer.length);
    }

    /**
        Orders each line of the buffer in place.
        @param bidi HODbidiOrder object
        @param basetextAttr HODbidiAttribute base object
        @param outputAttr HODbidiAttribute output object
        @param buffer array of characters
        @param len The length of the string
    **/
    public void orderBuffer(HODbidiOrder bidi, HODbidiAttribute basetextAttr, HODbidiAttribute outputAttr, char[] buffer, int len) {
	if (ECLPS.traceLevel >= 2) {
	    traceEntry(className,"orderBuffer", bidi.toString()+" ," + basetextAttr.toString()+" ,"+outputAttr.toString()+", "+ String.valueOf(buffer)+", "+len);
	}
        int i, start, end;
        boolean done;


        start = 0;
	for (i = 0;; i++) {
	    end = i;
	    done = (i == len);
	    if ((done || (buffer[i] == '\n')) && i > start) {
                char[] work = new char[end - start];
                System.arraycopy(buffer, start, work, 0, end - start);
                bidi.order(basetextAttr, outputAttr, work );
                System.arraycopy(work, 0, buffer, start, end - start);
		start = i+1;
	    }
	    if (done)
		break;
        }

        if (ECLPS.traceLevel >= 2) {
            traceMessage(className + ".orderBuffer(..) before return buffer = "+ String.valueOf(buffer));
        }
    }



    /**
	Helper method for copying_reorder(). Method will swap the numerals
        settings between the base and output HODbidiAttribue objects.
        @param basetextAttr
	@param outputAttr
    **/
    void swapNumerals(HODbidiAttribute basetextAttr, HODbidiAttribute outputAttr) {
        long arabicOutput = outputAttr.getAttribute(outputAttr.formatedAttributes, 12288L);
        outputAttr.setAttribute(12288L, basetextAttr.getAttribute(basetextAttr.formatedAttributes, 12288L));
        basetextAttr.setAttribute(12288L, arabicOutput);
    }


    /**
        Copies a rectangle of the screen and reorders the text for copying.
        @param lines A char array of Unicode text
        @param lines_len The length of the lines buffer
        @param y y position
        @param x x position
        @param ln Length
      @return length of lines as converted
    **/
    protected synchronized int copyRect(char[] lines, int lines_len,int y, int x, int ln) {

	int copied = super.copyRect(lines, lines_len, y, x, ln);
	if (ECLPS.traceLevel == 3)
	    traceMessage(className+".copyRect("+String.valueOf(lines).trim()+", "+lines.length+", "+lines_len+", "+y+", "+x+", "+ln+")");

	if (IsCopyAsTable()) return copied;
        copied = copying_reorder(lines, copied);
	return copied;
    }

   /**
        Reorders copied screen text according to the bidi settings.
        @param lines A char array of Unicode text
        @param lines_len The length of the lines buffer
      @return lines_len
    **/
    public int copying_reorder(char[] lines, int lines_len) {
      if (ECLPS.traceLevel >= 2) traceEntry(className,"copying_reorder", String.valueOf(lines) +","+ String.valueOf(lines_len));

      HODbidiAttribute basetextAttr;
      HODbidiAttribute outputAttr;

      basetextAttr = getBidiAttr(isRTLScreen());
      outputAttr = getBidiAttr();

      if(roundTripFlag == 63619){
        basetextAttr.setAttribute(1048576L, 1048576L);
        outputAttr.setAttribute(1048576L, 0L);
      } else { // other round trip settings
        basetextAttr.setAttribute(1048576L, 1048576L);
        outputAttr.setAttribute(1048576L, 1048576L);
      }

/* Change Arabic number to English, and swap directionalites
    for Host Terminal window with Visual Data. */
    if (isRTLScreen() && basetextAttr.getAttribute(basetextAttr.formatedAttributes, 16777216L) == 0L && this.codepage.IsArabic()){
        for(int i = 0; i < lines.length; i++){
            if (isNumericSwapping) { // Swap numericals
                if (lines[i] >= 0x0660 && lines[i] <= 0x0669)
                    lines[i] = (char)(lines[i]-0x630);
                else if (lines[i] >= 48 && lines[i] <= 57)
                    lines[i] = (char)(lines[i]+0x630);
            }

            if (isDirectionalSwapping) { // Swap directionalities
                switch (lines[i]) {
                    case '(': lines[i] = ')'; break;
                    case ')': lines[i] = '('; break;
                    case '<': lines[i] = '>'; break;
                    case '>': lines[i] = '<'; break;
		}
	    }
	}
    }

/* Logical output: adjust numbers, then reorder the text. */
   if (outputAttr.getAttribute(outputAttr.formatedAttributes, 16777216L) != 0L ) {

        if(this.codepage.IsArabic()){
            if(System.getProperty("os.name").compareTo("Windows 95") == 0 || System.getProperty("os.name").compareTo("Windows 98") == 0){ // changing Hindi numbers to Latin for Windows 95/98
                for(int i = 0; i < lines.length; i++){
                    if (lines[i] >= 0x0660 && lines[i] <= 0x0669)
                        lines[i] = (char)(lines[i]-0x630);
                }
            }

            if(this.numeralShape == 63667)
                outputAttr.setAttribute(12288L, 12288L);
            else if(this.numeralShape == 63669) { /* Change Hindi numbers to Latin numbers. */
                for(int i = 0; i < lines.length; i++){
                    if (lines[i] >= 0x0660 && lines[i] <= 0x0669)
                        lines[i] = (char)(lines[i]-0x630);
                }
           }
        }
        if(isRTLScreen()) {
            basetextAttr.setAttribute(196608L, 0L);
            invertBuffer(lines, lines_len);
        }

        HODbidiOrder bidi = new HODbidiOrder();

        swapNumerals(basetextAttr, outputAttr);

/* Change Hindi numbers to Latin numbers for Arabic logical character data. */
        for(int i = 0; i < lines.length; i++){
            if (lines[i] >= 0x0660 && lines[i] <= 0x0669) {
	        lines[i] = (char)(lines[i]-0x630);
            }
        }

        orderBuffer(bidi, outputAttr, basetextAttr, lines, lines_len);

/* Change Hindi numbers to Latin numbers for Windows 95/98 */
        if(System.getProperty("os.name").compareTo("Windows 95") == 0 || System.getProperty("os.name").compareTo("Windows 98") == 0){
            for(int i = 0; i < lines.length; i++) {
                if (lines[i] >= 0x0660 && lines[i] <= 0x0669)
                    lines[i] = (char)(lines[i]-0x630);
            }
        }

/* Convert Arabic Presentation Form B into Arabic 06xx */
        if(this.codepage.IsArabic()){
            char[] tmp = (new HODbidiShape()).ExpandLamAlef(lines, lines_len + 1);
            if(tmp != lines){
                lines_len = tmp.length - 1;
                System.arraycopy(tmp, 0, lines, 0, lines_len);
            }

            bidi.ConvertFEto06(lines);

            for(int i = 0; i < lines.length; i++){ /* Convert UCS2 ZERO WIDTH SPACE to 0x20 ASCII */
		    if (lines[i] == (char)0x200b) {
                        lines[i] = (char)0x20;
                    }
            }
        }
      } else {
/* Adjust numbers for Arabic visual output. */
          if(this.codepage.IsArabic()){
                for(int i = 0; i < lines.length; i++){
                    if (numeralShape != 63669 && System.getProperty("os.name").compareTo("Windows 95") != 0 && System.getProperty("os.name").compareTo("Windows 98") != 0) {
                        if(numeralShape == 63668) {// change Latin numbers to Hindi
                            if (lines[i] >= 0x0030 && lines[i] <= 0x0039)
                                lines[i] = (char)(lines[i] + 0x630);
		        }
                    } else if (lines[i] >= 0x0660 && lines[i] <= 0x0669)
                            lines[i] = (char)(lines[i]-0x630);
                }
            }


/* Expand Lam-Alef ligatures on Windows 95/98 */
            if(this.codepage.IsArabic() && (System.getProperty("os.name").compareTo("Windows 95") == 0 || System.getProperty("os.name").compareTo("Windows 98") == 0)){
                char[] tmp = (new HODbidiShape()).ExpandLamAlef(lines, lines_len + 1, !isRTLScreen());
                if(tmp != lines) {
                    lines_len = tmp.length - 1;
                    System.arraycopy(tmp, 0, lines, 0, lines_len);
                }
            }

            if (basetextAttr.getAttribute(basetextAttr.formatedAttributes, 196608L) != outputAttr.getAttribute(outputAttr.formatedAttributes, 196608L)){
	        invertBuffer(lines);
            }
       }

		// Convert to the copy and paste codepage given as applet parameter
		Environment env = Environment.createEnvironment();
		Applet env_applet;
		env_applet = env.getApplet();
		if ( env_applet != null)
		{
    		String codepagestring = env_applet.getParameter("CopyPaste_Codepage");
			if ( codepagestring != null)
				UnicodeToLatin( lines, codepagestring);
		}

      if (ECLPS.traceLevel == 3)
        traceExit(className,"copying_reorder", String.valueOf(lines_len));
	return lines_len;
    }
}
