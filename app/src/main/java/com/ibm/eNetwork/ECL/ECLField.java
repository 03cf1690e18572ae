package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.ECL.trace.ECLTrace;
import com.ibm.eNetwork.HOD.common.CodePage;

/** 
 * ECLField represents a field contained within a presentation space.  ECLField is 
 * used to retrieve information about a field and to set its text.
 *
 *
 * @see ECLPS
 * @see ECLSession
 */
public class ECLField implements ECLConstants
{
  static final String copyright = 
  "Licensed Materials - Property of Sample Vendor\n" +
  "5648-D70\n" +
  "(C)Copyright Sample Vendor Inc. 1996, 2004.  All Rights Reserved\n" +
  "US Government Users Restricted Rights - Use, duplication\n" +
  "or disclosure restricted by GSA ADP Schedule Contract with\n" +
  "Sample Vendor Inc.\n\n";

   private ECLPS ps;
   private boolean numeric;
   private boolean displayable;
   private boolean mdt;			    // user modified the field
   private boolean prot;
   private boolean highIntensity; // high-int relates to display
   private boolean penDetectable; // pen-select (Hi-Int & Invis)
   protected int StartPos;			 // index from where field starts
   protected int StartRow;			 // Row where the field starts
   protected int StartCol;			 // Col where the field starts
   protected int EndPos;			 // index of end of field
   protected int EndRow;			 // Row where the field ends
   protected int EndCol;			 // Col where the field ends 
   protected int FieldLen;		 // length of field

   /** 
		* Used to pass the Session Type to the field object.  SesType is used
		* to determine how to calculate Field Attributes.
		*
		* @see ECLConstants#TYPE_3270
		* @see ECLConstants#TYPE_5250
    * @see ECLConstants#TYPE_VT
    * @see ECLConstants#TYPE_NVT
		*/
   protected int SesType;

   private char FieldAttribute = 0x00;
   private boolean DBCSsession;
   private CodePage codepage;

   // Pointers to the track planes for text, color, extended field attribute
   // DBCS and GRID
   private char[] TextPlane;
   private char[] RawTextPlane;
   private char[] ColorPlane;
   private char[] ExfieldPlane;
   private char[] DBCSPlane;
   private char[] GridPlane;

   protected String  className = this.getClass().getName();
   protected static boolean registered = false;
   protected static boolean trace = false;
   protected ECLLogInterface logRASObj = null;
   private static int traceLevel = 0;
  
   
   /** 
    * This constructor is used internally by the PS class and should never be
    * invoked except by its creator.
    *
    * @param ps
    */
   protected ECLField(ECLPS ps, char[] t, char[] rt, char[] c, char[] f, char[] d, char[] gd) {

      if (logRASObj == null) {
         init_RAS(ps.session);
         registered = true;
      }
       
      this.ps = ps;
      codepage = this.ps.getCodePage();
      DBCSsession = codepage.IsDBCSsession();

      StartPos = 0;
      StartRow = 0;
      StartCol = 0;
      EndPos   = 0;
      EndRow   = 0;
      EndCol   = 0;
      FieldLen = 0;
      FieldAttribute = 0;
      SesType = 0;

      TextPlane = t;
      RawTextPlane = rt;
      ColorPlane = c;
      ExfieldPlane = f;
      DBCSPlane = d;
      GridPlane = gd;
   }

   
   /**
    * setFieldAttribute
    *
    * This method stores the Field Attribute value and decodes
    * it into it's various components.  These individual components
    * are cached so that they can simply be returned each time
    * a request for their value is received.
    *
    */
   protected void setFieldAttribute(char cAttribute) 
   {
       FieldAttribute = cAttribute;

       switch (SesType) {
	
       // For these two session types only the low byte is kept and the top two bits are forced on.
       // For example, 0x2C becomes 0xEC, so the bit tests below see protected set and both 8 and 4
       // set.
       case 1:
       case 4:
           FieldAttribute &= 0xFF;
           FieldAttribute |= 0xC0;

           numeric = 16 == (FieldAttribute & 16);	
           prot = 32 == (FieldAttribute & 32);
           // display & pen detect depend upon other bits setting
           boolean a = 8 == (FieldAttribute & 8);
           boolean b = 4 == (FieldAttribute & 4);
           displayable = !(a && b);
           
           highIntensity = (a && !b);
           penDetectable = (a ^ b);
           mdt = 1 == (FieldAttribute & 1);	   
           break;

       case 2:
           // clear all but the interesting bits, least signif.
           short attr = (short) (FieldAttribute & 14);
           numeric = attr == 4 || attr == 6 || attr == 10 || attr == 14; 
           prot = 32 == (FieldAttribute & 32);
           displayable = 64 == (FieldAttribute & 64);
           highIntensity = 16 == (FieldAttribute & 16);
           penDetectable = false; // field attr doesn't know about PD
           mdt = 1 == (FieldAttribute & 1);	 
           break;

       // In this branch the cached flags keep whatever values they had before, so only
       // FieldAttribute changes.
       default:
           // Other session types do not decode field attributes.
           break;

       }
   }

   /**
    * protected ---
    * Internal use only method used for keeping track of field length 
    * and position.
    * 
    */
   protected int getStartFieldPos() {                 		
		// A zero length field reports StartPos unchanged. Any other length reports one position
		// earlier, where the attribute sits.
		if( FieldLen == 0 )
   			return StartPos;		// cursor is at field, or starting
		else
   			return StartPos - 1; // Cursor is one field attribute before the field
   }
   
   
   private void init_RAS(ECLSession esession)
   {
      logRASObj = ECLTrace.CreateLog("Host Access Class Library",ECLSession.SESSION_TRACE_FIELD,
      "Session" + esession.GetName()); 
   }



   /** 
    * Returns the field's beginning location.
    *
    * Returns an <b>int</b> which is the beginning location of the field
    *
    * @see #GetEnd
    */
   public int GetStart() {
 	 if (trace) {
 	    logRASObj.traceEntry(className, "GetStart", "");
 	 }
 	 
 	 if (trace) {
 	    logRASObj.traceExit(className, "GetStart", String.valueOf(StartPos));
 	 }
 	 
	 return StartPos;
   }

   /**
    * Returns the field's beginning row.
    *
    * @return <b>int</b> row of the field beginning
    *
    * @see #GetEndRow
    */
   public int GetStartRow () {
 	 if (trace) {
 	    logRASObj.traceEntry(className, "GetStartRow", "");
 	    logRASObj.traceExit(className, "GetStartRow", String.valueOf(StartRow));
 	 }
 	     
	 return(StartRow);
   }

   /**
    * Returns the field's beginning column.
    *
    * @return <b>int</b> column of the field beginning
    *
    * @see #GetEndCol
    */
   public int GetStartCol () {
 	 if (trace) {
 	    logRASObj.traceEntry(className, "GetStartCol", "");
 	    logRASObj.traceExit(className, "GetStartCol", String.valueOf(StartCol));
 	 }
 
	 return(StartCol);
   }
  
  
   /** 
    * This method returns the fields end location.
    *
    * Returns an <b>int</b> which is the end location of the field.
    *
    * @see #GetStart
    */
   public int GetEnd() {
 	 if (trace) {
 	    logRASObj.traceEntry(className, "GetEnd", "");
 	    logRASObj.traceExit(className, "GetEnd", String.valueOf(EndPos));
 	 }
 
	 return EndPos;
   }

   /**
    * Returns the field's ending row.
    *
    * @return <b>int</b> row of the field end
    *
    * @see #GetStartRow
    */
   public int GetEndRow () {
 	 if (trace) {
 	    logRASObj.traceEntry(className, "GetEndRow", "");
 	    logRASObj.traceExit(className, "GetEndRow", String.valueOf(EndRow));
 	 }
 	     
	 return(EndRow);
   }

   /**
    * Returns the field's ending column.
    *
    * @return <b>int</b> column of the field end
    *
    * @see #GetStartCol
    */
   public int GetEndCol () {
 	 if (trace) {
 	    logRASObj.traceEntry(className, "GetEndCol", "");
 	    logRASObj.traceExit(className, "GetEndCol", String.valueOf(EndCol));
 	 }

	 return(EndCol);
   } 
   

   /** 
    * This method returns the length of the field.    
    *
    * This length does not include the field attribute position.
    *
    * Returns  the field length
    */
   public final int GetLength() {
 	 if (trace) {
 	    logRASObj.traceEntry(className, "GetLength", "");
 	 }
	   
 	 if (trace) {
 	    logRASObj.traceExit(className, "GetLength", String.valueOf(FieldLen));
 	 }
 	
	 return FieldLen;
   }
  

   /** 
    * This method returns the specified plane data for the field.   
    * 
    * Returns <b>int</b> number of bytes copied into buff.
    *
    * @param buff	<b>char[]</b> output buffer containing the value of the screen.
    * @param size	<b>int</b> indicates the maximum number of bytes to return.
    * @param plane	<b>int</b> specifies the screen plane to copy from buffer.
    *<pre>
    * 	    The possible values are:
    *		TEXT_PLANE			text data from the PS (up to the 
    *					first null), 
    *					
    *		COLOR_PLANE			color data from the PS field
    * 		EXFIELD_PLANE			extended field attribute data from 
    * 					the PS field
    *		DBCS_PLANE			DBCS shift data from the PS (if app. from PS)
    * </PRE>
    *
    * @see #SetText
    */
   public int GetScreen(char[] buff, int sizeMax, int plane) throws ECLErr
   {
      if (trace) {
          logRASObj.traceEntry(className, "GetScreen", String.valueOf(plane));
       }

      // StartPos is turned into a zero based index into the planes. The same offset is used in
      // SetText when clearing the field.
      int sourceIdx = StartPos - 1;
      int s = 0;

      if (! (buff != null)) {
         throw new ECLErr(className + ":10", "ECL0011", String.valueOf(1));
      }
      
      if (!((sizeMax > 0))) {
         throw new ECLErr(className + ":1", "ECL0010", String.valueOf(2), String.valueOf (sizeMax));
      }
      
      // At most as many chars are copied as the smallest of the buffer length, the requested
      // maximum and the field length. Neither the buffer nor sizeMax can make the copy run past
      // the field.
      s = Math.min(Math.min(buff.length, sizeMax), FieldLen); 

      switch (plane) {

      case 1:

	// The text copy is followed by a terminating 0. When the buffer is exactly s long, the 0
	// overwrites the last copied char instead.
	copyPlane(TextPlane, sourceIdx, buff, s);

	// cause proper null termination
	buff [Math.min (buff.length-1, s)] = 0;
	break;

      case 32:
	copyPlane(ExfieldPlane, sourceIdx, buff, s);
	break;


      case 4:
	// The two DBCS related planes are copied only in a DBCS session. Otherwise nothing is copied
	// and 0 is returned.
	if (DBCSsession) {
	  copyPlane(DBCSPlane, sourceIdx, buff, s);
	} else {
	  s = 0;
	}
	break;


      case 2:
	copyPlane(ColorPlane, sourceIdx, buff, s);
	break;


      case 8:
	if (DBCSsession) {
	  copyPlane(GridPlane, sourceIdx, buff, s);
	} else {
	  s = 0;
	}
	break;


      case 256:
	copyPlane(RawTextPlane, sourceIdx, buff, s);
        break;

        
      // Any other plane value is rejected with ECL0010. Only the six values handled above are
      // accepted.
      default:
	throw new ECLErr(className + ":1", "ECL0010", String.valueOf(3),String.valueOf (plane));
      }
 
 	 if (trace) {
 	    // String.valueOf on a char array gives its contents, so the trace shows the whole buffer,
 	    // including any chars past s.
 	    logRASObj.traceExit(className, "GetScreen", String.valueOf(buff));
 	 }
 
      return s;
   }

   /**
    * Returns the field text with each DBCS char counted once. In a non DBCS session it is the same
    * as GetScreen on the text plane. An error from GetScreen is logged rather than thrown, and 0
    * is returned.
    */
   public synchronized int GetString(char[] buffer, int length) throws ECLErr
     {
      if (trace) {
         logRASObj.traceEntry(className, "GetString", "");
      }

      int answerLength = 0;
      int oldLength = 0;

      if (! (buffer != null)) {
         throw new ECLErr(className + ":10", "ECL0011", String.valueOf (1));
      }
      
      if (! (length > 0)) {
         throw new ECLErr (className + ":1", "ECL0010", String.valueOf (2), String.valueOf(length));
      }

      if (DBCSsession) {
          // The temporary buffer matches the caller's buffer, so the raw copy is limited the same
          // way GetScreen would limit it.
          char [] temp = new char[buffer.length];
	  
	  try {
	     oldLength = GetScreen(temp, length, 1);
	  } catch (ECLErr e) { logRASObj.logException(className + ".GetString()",e); }


	  for (int i = 0; i < oldLength; i++) {
	      buffer[answerLength] = temp[i];
	      // A DBCS char fills two positions in the text plane. The second copy is skipped, so for
	      // example the raw chars A, K, K, B, where K is a DBCS char, give A, K, B with length 3.
	      if (CodePage.IsDBCSChar(temp [i])) {
		i++;
	      }
	      answerLength++;
	  }
	  // This terminates the compacted text. It lands at the last buffer slot when the buffer is
	  // full.
	  buffer [Math.min(buffer.length-1, answerLength)] = 0;

      } else {
	  // not a DBCS session
	  
	  try {
	      answerLength = GetScreen(buffer, length, 1);
	  } catch (ECLErr e) { 
	      logRASObj.logException(className + ".GetString()",e); 
	  }
      }

      if (trace) {
         logRASObj.traceExit(className, "GetString", "");
      }

      return answerLength;
   }


   // copies len chars of the plane starting at fromIdx into dest,
   // wrapping around the end of the PS
   private void copyPlane(char[] plane, int fromIdx, char[] dest,
			  int len) {
      if (trace) {
         logRASObj.traceEntry(className, "copyPlane", "");
      }

      int planeLength = ps.GetSize();
      int maxPlane = planeLength - 1;

      // if the field breaks over the PS wrap
      if (fromIdx + len > maxPlane) {

	// calculate the left over field length
	int firstLength = maxPlane - fromIdx + 1;
	int secondLength = len - firstLength;

	System.arraycopy(plane, fromIdx, dest, 0, firstLength);
	System.arraycopy(plane, 0, dest, firstLength, secondLength);

      } else {
	// the field does not overlap the tracks end
	System.arraycopy(plane, fromIdx, dest, 0, len);
      }
 
 	 if (trace) {
 	    logRASObj.traceExit(className, "copyPlane", "");
 	 }
   }


   /** 
		* This method sets the field  with the specified text string.
    *
    * @param txt	<b>String</b> that contains the text to place into the field.
    *
    * @see #GetScreen
    */
   public void SetText(String txt) throws ECLErr
    {
      if (trace) {
         logRASObj.traceEntry(className, "SetText", txt);
      }

      // Protected fields are refused before anything is cleared, so the PS stays unchanged on this
      // error.
      if (IsProtected()) {
          throw new ECLErr(className + ":2", "ECL0003", String.valueOf(StartPos));
      }  
       
      // Text longer than the field is cut to FieldLen. Shorter text leaves the rest of the field
      // null, because the whole field is cleared first.
      String newText = txt.substring (0, Math.min (txt.length(), FieldLen));
      try {
         // Clearing has to come before writing. Otherwise the tail of the old value would remain
         // after a shorter new text.
         ps.setToNull(StartPos - 1, EndPos -1);
         ps.SetText(newText, StartPos);
      } catch (ECLErr e) { logRASObj.logException(className + ".SetText(String)",e); }

      if (trace) {
         logRASObj.traceExit(className, "SetText", "");
     }
   }
   
   /**
    * In a DBCS session each DBCS char is written twice, matching the two plane positions it fills.
    * This is the reverse of the compaction done in GetString. FieldLen truncation in SetText then
    * counts those positions.
    */
   /**
    * Writes the text into the field like SetString, but reports a failure (such as a protected
    * field) only to the trace instead of throwing. An empty string clears the field.
    */
   public void setString(String newStr) {
      try {
         SetString(newStr);
      } catch (ECLErr e) {
         if (trace) logRASObj.logException(className + ".setString(String)", e);
      }
   }

   public void SetString (String newStr) throws ECLErr {
      if (ps.getCodePage().IsDBCSsession() == true) {
         int length = newStr.length();
	 StringBuffer filler = new StringBuffer();

	 for (int index = 0; index < length ; index++) {
	     filler.append(newStr.charAt(index));
             ps.getCodePage();
             if (CodePage.IsDBCSChar(newStr.charAt(index))) { filler.append(newStr.charAt(index)); }
	 }
	 SetText (new String(filler));
      } else {
	SetText (newStr);
      }
   }


   /** 
    * This method determine if the field has been modified. 
    *
    * Returns <b>boolean</b> indicating the modified state of the field.  If 
    * <B>true</B> the field has been modified, if <B>false</B> the field has not
    * been modified.
    *
    * @see #IsProtected
    */
   public final boolean IsModified() {
 	 if (trace) {
 	    logRASObj.traceEntry(className, "IsModified", "");
 	    logRASObj.traceExit(className, "IsModified", String.valueOf(mdt));
 	 }
 
	 return mdt;
   }

   /** 
    * This method determines if the field is ptotected.
    *
    * Returns <b>boolean</b> indicating if the field is protected.  If <B>true</B>
    *  then the field is protected, otherwise it is not.
    *
    * @see #IsModified
    */
   public final boolean IsProtected() {
 	 if (trace) {
 	    logRASObj.traceEntry(className, "IsProtected", "");
 	    logRASObj.traceExit(className, "IsProtected", String.valueOf(prot));
 	 }

	 return prot;
   }


   /** This method determines if the fields data is numeric.    
	    *
    * Returns <b>boolean</b>  indicating if the field data is numeric.  If <B>true</B>
    * the data is numeric and is not alphabetic.
    *
    * @see #IsModified
    * @see #IsDisplay
    * @see #IsDisplay
    * @see #IsPenDetectable
    * @see #IsProtected
    * @see #IsHighIntensity
    */
   public boolean IsNumeric () {
 	 if (trace) {
 	    logRASObj.traceEntry(className, "IsNumeric", "");
 	    logRASObj.traceExit(className, "IsNumeric", String.valueOf (numeric));
 	 }

	 return (numeric);
   }


   /** This method is used to determine if the fields data should be displayed
	    *	in high intensity.    
	    *
    * Returns <b>boolean</b> indicating if the fields data should be displayed
    * in high intensity.
    *
    * A value of <B>true</B> indicates that the data should be displayed in high intensity.
    *
    * @see #IsModified
    *	@see #IsDisplay
    * @see #IsNumeric
    * @see #IsNumeric
    * @see #IsPenDetectable
    * @see #IsProtected
		* @see #IsDisplay
		* @see #IsPenDetectable
		*
    */
   public boolean IsHighIntensity () {
 	 if (trace) {
 	    logRASObj.traceEntry(className, "IsHighIntensity", "");
 	    logRASObj.traceExit(className, "IsHighIntensity", String.valueOf (highIntensity));
 	 }
 
	 return (highIntensity);
   }


   /** This method is used to determine if the field can be detected by a pen.   
	    *
    * Returns Returns <b>boolean</b> indicating if the field can be detected by a pen.  If <B>true</B>
    * it is detectable by a pen, if false its not.
    *
    * @see #IsModified
    * @see #IsDisplay
    * @see #IsHighIntensity
    * @see #IsNumeric
    * @see #IsProtected
		* @see #IsDisplay
		* @see #IsDisplay
		* @see #IsHighIntensity
    *
    */
   public final boolean IsPenDetectable () {
 	 if (trace) {
 	    logRASObj.traceEntry(className, "IsPenDetectable", "");
 	 }

	 // Pen detection is reported only for session type 1. Every other type returns false, even
	 // where setFieldAttribute set penDetectable.
	 if (SesType == 1) {
 		if (trace) {
 		    logRASObj.traceExit(className, "IsPenDetectable", String.valueOf (penDetectable));
 		}
 
		return (penDetectable);
	 } else {
 		if (trace) {
 		    logRASObj.traceExit(className, "IsPenDetectable", String.valueOf (false));
 		}

		return (false);
	 }
   }


   /** This method is used to determine if the field is displayable. 
	    *
    * Returns <b>boolean</b> indicating if the field is displayable. 
    *	If the field data is displayable a value of <B>true</B> is returned.
    *
    * @see #IsModified
    * @see #IsNumeric
    * @see #IsNumeric
    * @see #IsPenDetectable
    * @see #IsProtected
		* @see #IsHighIntensity
    */
   public final boolean IsDisplay() {
 	 if (trace) {
 	    logRASObj.traceEntry(className, "IsDisplay", "");
 	    logRASObj.traceExit(className, "IsDisplay", String.valueOf (displayable));
 	 }

	 return (displayable);
   }


   /** This method returns the field's attribute.    
	    *
    * Returns the field's <b>short</b> value which is its attribute and may be used
    * to determine the attribute of the field.
    */
   public final short GetAttribute() {
 	 if (trace) {
 	    logRASObj.traceEntry(className, "GetAttribute", "");
 	 }
	       
 	 if (trace) {
 	    logRASObj.traceExit(className, "GetAttribute", String.valueOf(FieldAttribute));
 	 }

	 // The cast returns the attribute as stored. For session types 1 and 4 that includes the
	 // forced top bits, for example 0xEC rather than 0x2C.
	 return (short) FieldAttribute;
   }
   
   
   // additional methods for JavaBeans support
   
   
   public int getLength() {
 	 if (trace) {
 	    logRASObj.traceEntry(className, "getLength", "");
 	    logRASObj.traceExit(className, "getLength", String.valueOf(FieldLen));
 	 }
	 return FieldLen;
   }
   
   public int getAttribute() {
 	 if (trace) {
 	    logRASObj.traceEntry(className, "getAttribute", "");
 	    logRASObj.traceExit(className, "getAttribute", String.valueOf(GetAttribute()));
 	 }
	 return GetAttribute();
   }
   
   public boolean isModified() {
 	 if (trace) {
 	    logRASObj.traceEntry(className, "isModified", "");
 	    logRASObj.traceExit(className, "isModified", String.valueOf(IsModified()));
    }
	 return IsModified();
   }
   
   public boolean isProtected() {
 	 if (trace) {
 	    logRASObj.traceEntry(className, "isProtected", "");
 	    logRASObj.traceExit(className, "isProtected", String.valueOf(IsProtected()));
    }
	 return IsProtected();
   }
   
   public boolean isNumeric() {
 	 if (trace) {
 	    logRASObj.traceEntry(className, "isNumeric", "");
 	    logRASObj.traceExit(className, "isNumeric", String.valueOf(IsNumeric()));
 	 }
	 return IsNumeric();
   }
   
   public boolean isHighIntensity() {
 	 if (trace) {
 	    logRASObj.traceEntry(className, "isHighIntensity", "");
 	    logRASObj.traceExit(className, "isHighIntensity", String.valueOf(IsHighIntensity()));
 	 }
	 return IsHighIntensity();
   }
   
   public boolean isPenSelectable() {
 	 if (trace) {
 	    logRASObj.traceEntry(className, "isPenSelectable", "");
 	    logRASObj.traceExit(className, "isPenSelectable", String.valueOf(IsPenDetectable()));
 	 }
	 return IsPenDetectable();
   }
   
   public boolean isHidden() {
 	 if (trace) {
 	    logRASObj.traceEntry(className, "isHidden", "");
 	    logRASObj.traceExit(className, "isHidden", String.valueOf(! IsDisplay()));
 	 }
	 return ! IsDisplay();
   }
   
   
   // returns this field's text
   public String getString() {

      // The array has one slot more than FieldLen, so the terminating 0 written by GetScreen does
      // not overwrite field text.
      char[] allText = new char[FieldLen+1];
      String s = null;
      int fieldLen = 0;

      if (trace) {
         logRASObj.traceEntry(className, "getText", "");
      }

      try {
	 // For a zero length field, GetScreen rejects the maximum of 0. The error is only logged, and
	 // the method returns null.
	 fieldLen = GetScreen(allText, FieldLen, 1);
	 			     
      } catch (ECLErr e) { logRASObj.logException(className + ".getText()",e); }


      if (fieldLen > 0) {
         char[] fieldText = new char[FieldLen];
         // FieldLen chars are copied even when GetScreen returned fewer. Slots it did not fill
         // stay 0 in the resulting String.
         System.arraycopy(allText, 0, fieldText, 0, FieldLen);
	 s = new String(fieldText);
      }

      if (trace) {
         logRASObj.traceExit(className, "getText", s);
      }

      return s;
   }
   
   
   // methods for the trace level
   public static void setTraceLevel(Integer level) {
      // A null level throws NullPointerException here, before either static field changes.
      traceLevel = level.intValue();
      trace = traceLevel >= 1;
   }

   
   public static Integer getTraceLevel() {
      return new Integer(traceLevel);
   }



   // end of additional methods

}
