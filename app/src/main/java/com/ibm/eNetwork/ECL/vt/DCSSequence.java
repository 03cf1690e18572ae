/*
 * Parses and runs a DCS control string. The inherited CSI parser collects the parameters and a
 * final character; after that, add gathers data characters into DCSString until a terminator sets
 * parsedStopIndicator. Once the sequence is complete, execute acts on the final character: 'z'
 * stores a macro in vtDS.macroData, 'q' answers a status-string request through vtDS.send, and '|'
 * loads remapped keys into the transmit buffer. init clears the per-sequence state so one instance
 * can be reused for each new sequence.
 */
package com.ibm.eNetwork.ECL.vt;

import java.util.StringTokenizer;

// This class handles the VT320 sequence:
//
//  ESC P Pfinal <CSI data> ESC \
//
//	Pfinal	// Device Control Function Parameter
//	DECRQSS	 // request status string
//	macro definitions
//	remapped keys

public class DCSSequence extends CSISequence 
{

  /**
   * Data characters that arrive after the final character and before the terminator. It stays null
   * until the first one arrives, so execute tests for null rather than for empty.
   */
  protected String DCSString;
  /**
   * Set by add when a terminator is seen. isComplete returns it, and execute does nothing while it
   * is false.
   */
  private boolean parsedStopIndicator;

  /**
   * String.hashCode() values of the DECRQSS request strings, as produced
   * by the Java2 and Java1 runtimes (used to identify the requested setting).
   */
  private static final int DECELF_HASHCODE_JAVA2 		= 1446;
  private static final int DECELF_HASHCODE_JAVA1 		= 1704;
  private static final int DECLFKC_HASHCODE_JAVA2 	= 1427;
  private static final int DECLFKC_HASHCODE_JAVA1 	= 1679;
  private static final int DECSASD_HASHCODE_JAVA2 	= 1241;
  private static final int DECSASD_HASHCODE_JAVA1 	= 1457;
  private static final int DECSACE_HASHCODE_JAVA2 	= 1422;
  private static final int DECSACE_HASHCODE_JAVA1 	= 1674;

  /**
   * One constant is enough where both runtimes give the same hash value; the other requests get
   * two case labels that lead to the same branch.
   */
  private static final int DECSGR_HASHCODE_JAVA2_AND_JAVA1 	= 109;

  private static final int DECSMKR_HASHCODE_JAVA2 	= 1447;
  private static final int DECSMKR_HASHCODE_JAVA1 	= 1705;

  private static final int DECSCA_HASHCODE_JAVA2 	= 1167;
  private static final int DECSCA_HASHCODE_JAVA1 	= 1371;
  private static final int DECSCPP_HASHCODE_JAVA2 = 1240;
  private static final int DECSCPP_HASHCODE_JAVA1 = 1456;
  private static final int DECSCL_HASHCODE_JAVA2 	= 1166;
  private static final int DECSCL_HASHCODE_JAVA1 	= 1370;

  private static final int DECSLRM_HASHCODE_JAVA2_AND_JAVA1 	= 115;

  private static final int DECSLPP_HASHCODE_JAVA2_AND_JAVA1 	= 116;

  private static final int DECSNLS_HASHCODE_JAVA2 = 1426;
  private static final int DECSNLS_HASHCODE_JAVA1 = 11678;
  private static final int DECSSDT_HASHCODE_JAVA2 	= 1242;
  private static final int DECSSDT_HASHCODE_JAVA1 	= 1458;

  private static final int DECSTBM_HASHCODE_JAVA2_AND_JAVA1 	= 114;

  /**
   * Reply for a 'q' request; it is rebuilt for each request and always starts with the DCS
   * introducer.
   */
  private StringBuffer response;

  /**
   * This is the DCS String and Stop character DCSSequence PRIVATE
   * constants.
   */

  private String VT_DCS_STR = new Character((char)0x90).toString();
  /**
   * The 8-bit DCS and ST codes 0x90 and 0x9C, which open and close every reply.
   */
  private String VT_ST_STR = new Character((char)0x9c).toString();

  public DCSSequence(PSVT vt_ps, DSVT vt_ds, VTTerminal vt_terminal)
  {
    super(vt_ps, vt_ds, vt_terminal);
    type = "DCS";
    DCSString = null;
    parsedStopIndicator = false;
  }

  public void init()
  {
    // Clearing DCSString here keeps the data of the previous sequence from being prefixed to the
    // next one.
    super.init();
    parsedStopIndicator = false;
    DCSString = null;
  }

  public boolean isComplete()
  {
    return parsedStopIndicator;
  }

  /**
   * This is the accumulating method for control sequence characters.
   */
  public int add (short character) throws SeqException 
  {
    // Until a final character is parsed, characters go to the CSI parameter parser; after that,
    // each character is either a terminator or data.
    if (finalCharacter() == -1)
      super.add(character);
    else if (character == 156 /* ST */
	     || character == 27 /* ESC */)
	   {
	     if (character == 27)
         {
	       // An ESC ends the string only when the next datastream character is a backslash. If
	       // forward returns false, the ESC is consumed and the sequence stays incomplete.
	       if (vtDS.forward())
           {
	         if (vtDS.currentCharacter() == 92 /* '\' */)
               parsedStopIndicator = true;
	         else
               {
	             // Any other character after ESC is stepped back over so it is processed again;
	             // this sequence is cancelled and SeqException(1) is thrown.
	             vtDS.reverse();
	    	     cancel();
	             throw new SeqException(1); 
	           }
           }
         }
	     else
           parsedStopIndicator = true;
       }
       else
	   {
	     // Characters are appended one at a time, so the data "AB" makes DCSString "A" and then
	     // "AB".
	     char[] tempString = {(char)character};
	     if (DCSString == null)
           DCSString = new String(tempString);
	     else
	       {
	         String s = new String(tempString);
	         DCSString = DCSString.concat(s);
	       }
       }
    return 0;
  }

  public void execute()
  {
    if (!isComplete())
      return;
    // While terminal mode 25 is on, the whole sequence goes to printer.writeSequence and is not
    // executed.
    if (terminal.isModeOn(25))
      {
	printer.writeSequence(); 
	return; 
      }

    switch(finalCharacter())
      {
      case 'p':
        {
	      int f1 = parameter(1);
	      if (DCSString != null)
            {
	          if ((f1 == 1) && (DCSString.getBytes().length == 0))
		    {
	        }
        }
      break;
        }
      case 'z':
        {
	     // Macro definitions are acted on only while terminal mode 1 is on.
	     if (terminal.isModeOn(1))
	       {
	         String macroNumberString = "";
		     int macroNumberValue = -1;

	         // At least two parameter characters and some data are required; otherwise nothing is
	         // stored.
	         if (buffer.size() < 2 || DCSString == null)
               break;

	         Integer[] buf = new Integer[buffer.size()];
	         buffer.copyInto(buf);
	         int pos = 0;
	
	         char tempString[] = new char[2];
	         // The macro number has one or two digits. With the parameters "5;1;0", tempString is
	         // "5;", so one digit is used and pos stays on the ';'. With "12;0;1", both digits are
	         // used and pos moves to the ';' at index 2.
	         tempString[0] = (char)buf[pos++].byteValue();
	         tempString[1] = (char)buf[pos].byteValue();       
	         int numDigitsFound = 1;
	         if (tempString[1] != ';')
	    	   {
	             numDigitsFound++;
	             pos++;
	           }
	         macroNumberString = String.valueOf(tempString, 0, numDigitsFound);
	         try
	           {
	      	     macroNumberValue = Integer.valueOf(macroNumberString, 10).intValue();
		         // Only numbers 0 to 63 are accepted, which match the 64 rows of macroData; a
		         // larger or non-numeric number abandons the definition.
		         if (macroNumberValue < 0 || macroNumberValue > 63)
		           break;
		       }
	         catch (NumberFormatException t)
	           {
	             break; 
               }
	         byte macroId = (byte)macroNumberValue;

	         // Step past the ';' that follows the macro number to reach the delete parameter.
	         pos += 1;
	         if (pos >= buf.length)
	           break;
	         // A delete parameter of '1' replaces every stored macro with a fresh one-element row
	         // before the new macro is stored. '0' or an empty parameter keeps them, and any other
	         // value aborts.
	         if (buf[pos].byteValue() == 0x31)
                // clear all stored macros
	      	    this.vtDS.macroData = new short[64][1];
	         else if ((buf[pos].byteValue() != 0x3b /* + 59 */) &&
		         (buf[pos].byteValue() != 0x30 /* + 48 */))
               break;
	         // Step over the delete parameter (if any) and its ';' to reach the encoding parameter.
	         pos += (buf[pos].byteValue() == 0x3b) ? 1 : 2;
	         if (pos >= buf.length)
	           break;

	         // An encoding parameter of '0' or '!' stores the data as plain text. A missing
	         // encoding parameter has already ended processing above.
	         if ((buf[pos].byteValue() == 0x30 /* + 48 */) ||
		         (buf[pos].byteValue() == 0x21 /* + 33 */))
	           {
		         int dcsLength = DCSString.length();
		         // Layout: element 0 holds the length and elements 1..n hold the characters, so
		         // "AB" becomes {2, 65, 66}.
		         short[] macroData = new short[dcsLength + 1];
		         macroData[0] = (short)dcsLength;
		         int len = dcsLength; 
		         for (int i =1 ; i <= len ; i++)
		           {
		             short  tmp = (short)DCSString.charAt(i-1);
		             // Only the printable ranges 32-126 and 160-255 are allowed. Any other
		             // character makes execute return at once, and the macro is not stored.
		             if ((32 <= tmp && tmp <= 126) || (160 <= tmp && tmp <= 255))
		               macroData[i] = tmp;
                     else return;
                   }
		             
		         vtDS.macroData[macroId] = macroData;
		       }
	         else if (buf[pos].byteValue() == 0x31 /* + 49 */)
               {
	             // Hex encoding: the data is pairs of hex digits, and "!count;hex;" repeats a hex
	             // group count times. macroHex collects the expanded digits before they are
	             // converted.
	             boolean gotError = false;
                 
	      	     String macroData = DCSString;
	      	     String macroHex = "";
                 macroData.trim();

                 while ((macroData.length() > 0) && !gotError)
                 {
                   if (macroData.startsWith("!"))
                   {
                     // "!count;hex" repeats the hex code count times
                	 byte i = 1;
                     macroData = macroData.substring(1);
                     macroData.trim();
                     int detectedSemi1 = macroData.indexOf(";");
                     if (detectedSemi1 != -1)
                     {
                       // For example, "!3;41;" gives repeatIt "3" and specialString "41", which
                       // adds "414141" to macroHex. An empty count means 1.
                       String repeatIt = macroData.substring(0, detectedSemi1);
                       macroData = macroData.substring(detectedSemi1 + 1);

                       repeatIt.trim();
                       if (repeatIt.equals(""))
                         i = 1;
                       else
                       {
                         try
                         {
                           // The count is narrowed to a byte, so 300 becomes 44 and counts from
                           // 128 to 255 become negative, which repeat the group zero times.
                           i = Integer.valueOf(repeatIt, 10).byteValue();
                         }
                         catch (NumberFormatException t)
                         {
                           // A non-numeric count sets gotError; the loop then ends and no macro is
                           // stored.
                           gotError = true;
                         }
                       }

                       // find the end of the hex code
                       int detectedSemi2 = macroData.indexOf(";");
                       // A group with no closing ';' runs to the end of the data.
                       if (detectedSemi2 == -1)
                        detectedSemi2 = macroData.length();
                       String specialString = macroData.substring(0, detectedSemi2);

                       for (int j = 0; j < i; j++)
                          macroHex = macroHex.concat(specialString);

                       macroData = macroData.substring(detectedSemi2);
                       if (macroData.startsWith(";"))
                        macroData = macroData.substring(1);
                     }
                     else
                      gotError = true;
                   }
                   else
                   {
                       // plain pair of hex digits
                       if(macroData.length() >= 2)
                       {
                         // A single leftover hex digit cannot form a pair, so it sets gotError
                         // instead.
                         macroHex = macroHex.concat(macroData.substring(0,2));
                         macroData = macroData.substring(2);
                       }
                       else gotError = true;
                   }
                 }

                 if (!gotError)
                 {
                   // The array is sized for every pair plus the length slot. Pairs skipped by the
                   // filter below leave unused elements at the end, so macro[0], not the array
                   // length, gives the count.
                   short[] macro = new short[macroHex.length() / 2 + 1];
                   short pMacro = 1;

  	               // An odd number of hex digits can only come from a "!" group, and it stores
  	               // nothing.
  	               if (macroHex.length() % 2 != 0)
                     break;

                   for (int k = 0; k < macroHex.length(); k += 2)
                   {
                     try {
                       short n = (short)Integer.valueOf(macroHex.substring(k, k + 2), 16).intValue();
                       // Byte values 8 through 13 are dropped. For example, "410D42" stores {2,
                       // 0x41, 0x42}.
                       if ((n < 8) || (n > 13)) // try to prevent illegal control sequensces in macro memory
                           macro[pMacro++] = n;
                     }
                     catch (NumberFormatException t) {
                       // An invalid hex digit abandons the whole macro.
                       gotError = true;
                       break;
                     }
                   }

                   if (!gotError)
                   {
                    macro[0] = (short)(pMacro - 1);
                      vtDS.macroData[macroId] = macro;
                    }
                 }
               }
	       } 
	     break;
      }
      case 'q':
        {
	      // "0$r" with no data reports an invalid request. "1$r" is followed by the current
	      // setting and the request's own final characters.
	      response = new StringBuffer(VT_DCS_STR);
	      if (DCSString == null)
	        {
	          response.append("0$r"+VT_ST_STR);
		      sendDECRPSSResponse(response);
		      break;
            }
	      response.append("1$r");
	      // The request text is identified by its String.hashCode, compared with the constants
	      // above.
	      switch(DCSString.hashCode())
	        {
	        // The reply has the form top;bottom margin followed by "r", for example "1;24r".
	        case DECSTBM_HASHCODE_JAVA2_AND_JAVA1:
	          response.append(
			  new StringBuffer().append(Integer.toString(terminal.topMargin())).append(";")
			  .append(Integer.toString(terminal.bottomMargin())).toString());
	          sendDECRPSSResponse(response.append(
						  "r" + VT_ST_STR));
	          break;
	        case DECSLRM_HASHCODE_JAVA2_AND_JAVA1:
	            response.append(
			    new StringBuffer().append(Integer.toString(terminal.getLeftMargin())).append(";")
			    .append(Integer.toString(terminal.getRightMargin())).toString());
	            sendDECRPSSResponse(response.append(
						    "s" + VT_ST_STR));
	          break;
	        case DECSLPP_HASHCODE_JAVA2_AND_JAVA1:
	          response.append(Integer.toString(vtPS.GetSizeRows()));
	          sendDECRPSSResponse(response.append("t" + VT_ST_STR));
       		  break;
	        case DECSCPP_HASHCODE_JAVA1:
	        case DECSCPP_HASHCODE_JAVA2:
	          response.append(Integer.toString(vtPS.getColumns()));
         	  sendDECRPSSResponse(response.append("$|" + VT_ST_STR));
       		  break;
	        case DECSNLS_HASHCODE_JAVA1:
	        case DECSNLS_HASHCODE_JAVA2: 
	          response.append(Integer.toString(vtPS.GetSizeRows()));
	          sendDECRPSSResponse(response.append("*|" + VT_ST_STR));
	          break;
	        case DECSCL_HASHCODE_JAVA1:
	        case DECSCL_HASHCODE_JAVA2:
	          // The reply is sent only when modes 4 and 5 are both off; otherwise the request gets
	          // no reply at all. The level is 1, or 2 when mode 3 is on, which gives "64;2\"p".
	          if (!terminal.isModeOn(4) && !terminal.isModeOn(5))
	            {
	              int conformanceLevel = 1;
                  if(terminal.isModeOn(3))
                    {
                      conformanceLevel = 2;
                    }
                  response.append("64;" + Integer.toString(conformanceLevel));
	              sendDECRPSSResponse(response.append("\"p" + VT_ST_STR));
	            }	
                  break;
	        case DECSSDT_HASHCODE_JAVA1:
	        case DECSSDT_HASHCODE_JAVA2 :
	          response.append(Integer.toString(terminal.getOiaType()));
	          sendDECRPSSResponse(response.append("$~" + VT_ST_STR));
	          break;
	        case DECSASD_HASHCODE_JAVA1:
	        case DECSASD_HASHCODE_JAVA2:
	          response.append(Integer.toString(terminal.getOiaActive()));
	          sendDECRPSSResponse(response.append("$}" + VT_ST_STR));
	          break;
	        case DECSCA_HASHCODE_JAVA1:
	        case DECSCA_HASHCODE_JAVA2:
	          // Only bit 0 of the character attribute is reported, so the value is 0 or 1.
	          int charProtAttr = 1 & terminal.getCharacterAttribute();
	          response.append(Integer.toString(charProtAttr));
	          sendDECRPSSResponse(response.append("\"q" + VT_ST_STR)); 
       		  break;
	        case DECSACE_HASHCODE_JAVA2:
	        case DECSACE_HASHCODE_JAVA1:
	          int attrChangeExtent = 0;
	          // Reports 2 when stream mode is off and 0 when it is on.
	          if (!vtPS.getStreamMode())
	            attrChangeExtent = 2;
	          response.append(Integer.toString(attrChangeExtent));
	          sendDECRPSSResponse(response.append("*x" + VT_ST_STR));
	          break;
	        case DECLFKC_HASHCODE_JAVA2:
	        case DECLFKC_HASHCODE_JAVA1:
	          // local function key actions 1..4
	          for (int lfkn = 1; lfkn <=4 ; lfkn++)
	            {
	              // Builds the reply "1;a;2;b;3;c;4;d", where a to d are the action codes of local
	              // function keys 1 to 4.
	              response.append(lfkn + ";" +
				    (new Integer(vtPS.getLocalFunctionKeyAction(lfkn))).toString());
	              if (lfkn < 4)
		        response.append(";");
                }
	          sendDECRPSSResponse(response.append("*}" + VT_ST_STR));
	          break;
	        case DECSGR_HASHCODE_JAVA2_AND_JAVA1:
	          // Starts with 0 and adds 1, 4, 5 or 7 for each attribute bit that is set; an
	          // attribute of 0x06 gives "0;1;4m".
	          int cAtt = terminal.getCharacterAttribute();
	          response.append("0");
	          if ((cAtt & 0x02) != 0x00) // bold
                response.append(";1");
	          if ((cAtt & 0x04) != 0x00) // underscore
                response.append(";4");
	          if ((cAtt & 0x08) != 0x00) // blink
                response.append(";5");
	          if ((cAtt & 0x10) != 0x00) // inverse
                response.append(";7");
	          response.append("m");
	          response.append(VT_ST_STR);
	          sendDECRPSSResponse(response);
       		  break;
	        default:
	          // Index 1 holds the '1' after the DCS character. Changing it to '0' turns the reply
	          // into the "0$r" invalid-request form with no data.
	          response.setCharAt(1, '0');
	          response.append(VT_ST_STR);
	          sendDECRPSSResponse(response);
	          logUnsupportedCommand("HODVT-MSG100I  Unsupported VT sequence received from host. ");
	        }
              break;
	}
	// '{' is accepted but does nothing, so it is not logged as unsupported.
	case '{':
	  break;
	case '|':
	  {
	    // remapped keys
	    int p1 = parameter(1);
	    int p2 = parameter(2);
	    int p3 = parameter(3);
	    // A missing or zero first parameter clears the existing remappings first. A missing or
	    // zero second parameter locks the table after the data is processed.
	    boolean clearKeys = (p1 == -1 || p1 == 0);
	    boolean lockKeys = (p2 == -1 || p2 == 0);
	    boolean defaultKeys = (p3 == -1);
	    // Keys are loaded only when parameters were given and the table is not already locked. The
	    // lock below is applied even when nothing was loaded.
	    if (buffer.size() > 0 && !vtPS.transmitBuffer.getRemappedKeysLock())
	      {
	        if (clearKeys)
	          vtPS.transmitBuffer.clearRemappedKeysBuffer();
	        if (DCSString != null)
	          {
	            // The data is a list of ';'-separated tokens of the form old/new.
	            StringTokenizer tokenizer = new StringTokenizer(DCSString, ";");
	            while (tokenizer.hasMoreTokens())
	              parseDCSStingToken(tokenizer.nextToken());
	          }
	      }
	    if (lockKeys)
	      vtPS.transmitBuffer.setRemappedKeysLocked();
	    break;
	  }
        default:	
	  logUnsupportedCommand("HODVT-MSG100I  Unsupported VT sequence received from host. ");
        }

  }

  public short[] toShortArray()
  {
    // Serialises the sequence with 0x90 as its introducer.
    return toShortArray((short)0x90);
  }

  public void parseDCSStingToken(String s)
  {
	// The token is split at the first '/', so "a/b" gives old "a" and new "b". A token with no '/'
	// makes indexOf return -1, and substring then throws StringIndexOutOfBoundsException.
	String oldChar = s.substring(0, s.indexOf('/'));
	String newChar = s.substring(s.indexOf('/') + 1);
	// The lock is checked again for each token before the key is set.
	if (!getRemappedKeysLock())
	  vtPS.transmitBuffer.setRemappedKey(oldChar, newChar);
  }

  private void sendDECRPSSResponse(StringBuffer response)
  {
    // The reply text, framed by DCS and ST, goes to the host through vtDS.send.
    vtDS.send(response.toString());
  }
}
