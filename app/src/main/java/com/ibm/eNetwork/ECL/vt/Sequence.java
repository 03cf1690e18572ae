/*
 * Abstract base for a control sequence being parsed. Subclasses take characters through add and
 * record them in the inherited buffer as Integers, using addIntermediate, parameterValue,
 * endParameter and addFinal, and then run execute. A sequence counts as complete once a final
 * character has been recorded. parameter and intermediate scan the buffer again to pull out the
 * nth value. cancel empties everything before the next sequence. The class also sends fixed
 * device-attribute replies through the data stream and formats the buffer for logging.
 */
package com.ibm.eNetwork.ECL.vt;

import java.util.Enumeration;

public abstract class Sequence extends VTBuffer
   implements VTConstants, VTCharSet
{
   static private final int VALID_ANSI     = (1 << 0);
   static private final int VALID_VT52     = (1 << 1);
   static private final int VALID_VT100    = (1 << 2);
   static private final int VALID_VT220    = (1 << 3);

   static protected final int NO_INTERMEDIATES = -1;

   protected PSVT vtPS;
   protected DSVT vtDS;
   protected VTTerminal terminal;
   protected PDVT printer;

   protected OIApsVT oiaPS;
   protected VTTerminal oiaTerminal;

   protected String type;

   /**
    * One-based position of the final character in the buffer. 0 means none has been added since
    * the last cancel.
    */
   protected int finalCharIndex;
   protected boolean privateSequence;
   /**
    * Upper bound checked by intermediate(n).
    */
   protected int numOfIntermediates;
   protected int numOfParameters;

   static private int[] command = new int[] {0};


   protected Sequence (PSVT ops, DSVT ds, VTTerminal vt)
   {
      vtPS = ops;
      vtDS = ds;
      terminal = vt;
      // The printer is taken from the presentation space once, at construction.
      printer = vtPS.getPD();

      init ();
   }

   public void init ()
   {
      cancel ();
   }

   //
   // Clears the object of the sequence.
   //
   public void cancel ()
   {
      buffer.removeAllElements();
      finalCharIndex = 0;
      privateSequence = false;
      numOfIntermediates = 0;
      numOfParameters = 0;
   }


   /**
    * True only after addFinal has run since the last cancel.
    */
   public boolean isComplete ()
   {
      boolean complete = true;

      if (finalCharacter() == -1)
      {
         complete = false;
      }

      return (complete);
   }


   //
   // Adds a character to the sequence.
   //
   public abstract int add (short c)
      throws SeqException;

   //
   // Executes the sequence.
   //
   public abstract void execute ()
      throws SeqException;

   //
   // Finds out the final character of the sequence.
   //
   public short finalCharacter ()
   {
      // Reads the element at finalCharIndex - 1. For example, if '1', ';' and then 'm' through
      // addFinal were added, the index is 3 and 'm' is returned.
      short finalChar = -1;

      if (finalCharIndex != 0)
      {
         finalChar = (short) ((Integer)buffer.elementAt (finalCharIndex - 1)).intValue();
      }

      return (finalChar);
   }


   /**
    * n is one-based and counts only characters from space to '/'. Digits and ';' fall outside that
    * range. n of 0, or n greater than the count, returns -1.
    */
   public short intermediate (int n)
   {
      int index = 1;
      short charFound = -1;
      boolean done;

      if (n == 0 || n > numOfIntermediates)
      {
         return (charFound);
      }

      Enumeration e = buffer.elements();
      done = false;

      while (!done && e.hasMoreElements())
      {
         char c = (char)((Integer) e.nextElement()).intValue();

         if (c >= ' ' && c <= '/')
         {
            if (index == n)
            {
               charFound = (short) c;
               done = true;
            }
            else
               index++;
         }
      }

      return (charFound);
   }


   /**
    * n is one-based. Fields are split by ';', and the digits of field n are joined and parsed. For
    * the buffer "12;5m", parameter(1) returns 12 and parameter(2) returns 5. An empty or missing
    * field returns -1. '=' or '>' take up a field of their own and return their character code, so
    * '>' gives 62.
    */
   public int parameter (int n)
   {
      int index = 1;  // Parameter index
      boolean done;
      char[]  p = {'\0'}; // Make a single element char array
      String s;
      s = null;   // Scratch Sting

      int pValue = -1;

      if (n == 0)
      {
         return (pValue);
      }

      Enumeration e = buffer.elements();
      done = false;

      while (!done && e.hasMoreElements())
      {
         char c = (char)((Integer)e.nextElement()).intValue();

         if (c >= '0' && c <= '9')
         {
            // This character is a digit for the desired parameter.
            if (index == n)
            {
               p[0] = c;
               
               if (s == null)
               {
                  s = new String(p);
               }
               else
               {
                  s = s.concat(new String(p));
               }
            }
         }
         else if (c == ';')
         {
            index++;

            if (s != null)
            {
               done = true;
            }
         }
         else if (c == '=' || c == '>')
         {
            if (index == n)
            {
               pValue = (short) c;
               done = true;
            }
            else
               index++;
         }
      }

      if (s != null)
      {
         pValue = Integer.parseInt(s);
      }

      return (pValue);
   }


   public boolean permission ()
   {
      return (true);
   }


   public boolean isPrivate ()
   {
      return (privateSequence);
   }


   //
   // Adds a specified intermediate character to the buffer
   protected void addIntermediate (short c)
   {
      // Also increases the count that intermediate(n) checks against.
      Integer value = new Integer (c);
      buffer.addElement (value);
      numOfIntermediates++;
   }

   //
   // Adds a final character to the buffer.
   protected void addFinal (short c)
   {
      // The index is set after appending, so it points at this element. A second call moves it to
      // the newer character.
      Integer value = new Integer (c);
      buffer.addElement (value);
      finalCharIndex = buffer.size ();
   }

   //
   // Adds a parameter value to the buffer
   protected void parameterValue (short c)
   {
      Integer value = new Integer (c);
      buffer.addElement (value);
   }

   // Method to be called when the end of a parameter has been determined.
   protected void endParameter (boolean addSeparator)
   {
      // Every call is counted, but ';' is added only when requested. parameter() splits fields on
      // ';', so digits "1" and "2" added with no separator read back as 12.
      numOfParameters++;  // increment the parameter counter

      // Add a parameter separator when requested
      if (addSeparator)
      {
         Integer value = new Integer (';');

         buffer.addElement (value);
      }
   }

   // Common responses
   protected void primaryDAResponse () {
	   short[] msg = new short[] { 0x9B, 0x3F, 0x36, 0x34, 0x3B, 0x31, 0x3B, 0x32, 0x3B, 0x36, 0x3B, 0x37, 0x3B, 0x38, 0x3B, 0x39,
	                         0x3B, 0x31, 0x35, 0x3B, 0x31, 0x38, 0x3B, 0x31, 0x39, 0x3B, 0x32, 0x31, 0x63 }; // for a vt4xx and 5xx
	   short[] vt300Msg = new short[] { 0x9B, 0x3F, 0x36, 0x33, 0x3B, 0x31, 0x3B, 0x32, 0x3B, 0x36, 0x3B, 0x37, 0x3B, 0x38, 0x3B, 0x39, 0x63 };
	   short[] vt200Msg = new short[] { 0x9B, 0x3F, 0x36, 0x32, 0x3B, 0x31, 0x3B, 0x32, 0x3B, 0x36, 0x3B, 0x37, 0x3B, 0x38, 0x3B, 0x39, 0x63 };
	   short[] vt102Msg = new short[] { 0x1B, 0x5B, 0x3F, 0x36, 0x63 };
	   short[] vt101Msg = new short[] { 0x1B, 0x5B, 0x3F, 0x31, 0x3B, 0x30, 0x63 };
	   short[] vt100Msg = new short[] { 0x1B, 0x5B, 0x3F, 0x31, 0x3B, 0x32, 0x63 };
	   short[] vt52Msg = new short[] { 0x1B, 0x2F, 0x5A };  // ESC / Z
	   
	   // Type 5 gets the reply for that type. Types 2 to 4 pick a reply by VT id, and unlisted ids
	   // get msg. Any other type sends nothing. No reply is flushed.
	   switch(terminal.terminalType()) {
	   case 5:
		   vtDS.send(vt52Msg, 0, vt52Msg.length, false);
		   break;
	   case 2: 
	   case 3:
	   case 4:
		   switch (terminal.getVTID()) {
		   default:
			   vtDS.send(msg, 0, msg.length, false);
			   break;
		   case 320:
			   vtDS.send(vt300Msg, 0, vt300Msg.length, false);
			   break;
		   case 220:
			   vtDS.send(vt200Msg, 0, vt200Msg.length, false);
			   break;
		   case 102:
		       vtDS.send(vt102Msg, 0, vt102Msg.length, false);			   	   
		   	   break;
		   case 101:
		       vtDS.send(vt101Msg, 0, vt101Msg.length, false);			   	   			   
		   	   break;
		   case 100:
		       vtDS.send(vt100Msg, 0, vt100Msg.length, false);			   	   			   
		   	   break;			   
		   }
		   break;
	   }
   }

   protected void secondaryDAResponse () {
	   short[] msg = new short[] { 0x9B, 0x3E, 0x34, 0x31, 0x3B, 0x32, 0x30, 0x3B, 0x30, 0x63 }; // For a VT4XX
	   vtDS.send(msg, 0, msg.length, false);
   }

   protected void tertiaryDAResponse () {
	   short[] msg = new short[] { 0x90, 0x21, 0x7C, 0x00, 0x00, 0x00, 0x00, 0x9C }; // DCS
	   vtDS.send(msg, 0, msg.length, false);
   }
   
   // Append the input short to an array and
   // then append the rest of the buffer
   // to that array.
   protected short[] toShortArray (short c)
   {
       // For example, c = 0x1B with the buffer '[', 'A' gives {0x1B, '[', 'A'}.
       int i = 0;
       short[] arr = new short[buffer.size() + 1];
       
       arr[i++] = c;
       Enumeration e = buffer.elements();

       while (e.hasMoreElements()) {
	   arr[i++] = (short) ((Integer)e.nextElement()).intValue();
       }
       return arr;
   }
   public String toString() {
       return toString(false);
   }

   /**
    * With escape, the raw characters are appended. Without it, each value is written as hex
    * followed by a space, with "3f" first when the sequence is private. For example, a private
    * "CSI" with '1', 'h' gives "CSI:  3f 31 68 ".
    */
   public String toString(boolean escape) {
       StringBuffer str = new StringBuffer(type + ":  ");
       Integer element;
       Enumeration e = buffer.elements();
       
       if(isPrivate() && !escape) {
	   str = str.append(Integer.toHexString((int)'?') + " ");
       }
       
       while (e.hasMoreElements()) {
	   element = (Integer)e.nextElement();
	   if(escape) {
	       char c = (char)element.intValue();
	       str = str.append(c);
	   }
	   else {
	       str = str.append(Integer.toHexString(element.intValue()) + " ");
	   }
       }
       
       return str.toString();
   }

   /**
    * Writes the message plus the raw-character form of the buffer to standard output, not to the
    * trace logger.
    */
   protected void logUnsupportedCommand(String msg) 
   {
       StringBuffer sb = new StringBuffer(msg);
       sb.append(toString(true));
       System.out.println(sb.toString());
   }

}
