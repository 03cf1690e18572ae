package com.ibm.hats.common;

import com.ibm.eNetwork.ECL.bidi.HODbidiAttribute;
import com.ibm.eNetwork.ECL.bidi.HODbidiOrder;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import com.ibm.hsr.screen.HsrBidiServices;

/**
 * This class is used to handle the various BIDI processing requirements of host screen data:
 * reordering between visual and logical order, Arabic shaping, Lam-Alef compression and expansion,
 * and symmetric and numeric swapping.
 */

public class HatsBIDIServices implements HsrBidiServices {

  /**
   * Kept as a constant string so the notice stays in the compiled class; nothing in this class
   * reads it.
   */
  private static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2011.";
  private String arabicOrientation = null;
  private boolean arabicScreen = false; // true if the host screen is Arabic
  private boolean NumericSwappingEnabled = true;
  private boolean runtimertl = false; // true if RTL runtime
  private boolean SymmetricSwappingEnabled = true;
  private boolean vtLogicalScreen = false;		// true if this is VT Arabic Logical screen
  private boolean vtScreen = false;// true if host screen is VT
  private boolean disableWesternNumbersEntry = false;

  /**
   *  Default constructor; the Arabic orientation is set to ltr.
   *
   */
  public HatsBIDIServices() {
	// default Arabic orientation is ltr
		arabicOrientation = "ltr"; 
  }

  /**
   *  Constructor which initializes several variables for the current screen.<br>
   *
   * @param aScreen Instance of the current host screen.
   */
  public HatsBIDIServices(HostScreen aScreen) {
    	// A null screen leaves the Arabic and VT flags false, and unlike the default constructor
    	// the orientation stays null, so arabicDataExchange keeps the current runtime direction
    	// for shaping.
    	if (aScreen != null) {
	    	arabicScreen = aScreen.isArabic();
	    	vtScreen = aScreen.isVT();
	    	vtLogicalScreen = aScreen.isVTLogical();  	      
    	}
  }

  /**
   * This method handles PURE Arabic screen data. If requested, the data is Lam-Alef compressed and shaped
   * according to the Arabic orientation (rtl or ltr). Afterwards, for an RTL runtime, symmetric characters are
   * swapped when symmetric swapping is disabled, and digits are swapped between Western and Arabic-Indic
   * when numeric swapping is enabled.
   *
   * @param inputString String which includes the screen data.
   * @param shapeArabicData A boolean showing whether the data should be compressed and shaped.
   * @return Modified buffer.
   */
	public String arabicDataExchange(String inputString, boolean shapeArabicData) {


	// make new instance of the converstion class
    HODbidiShape hbs = new HODbidiShape();
	String ret; 										// string to return
	// The input is copied and then turned into an array, so the caller's string is never changed;
	// a null input throws here.
	ret = new String(inputString);
	char[] buffer = ret.toCharArray();
	// The runtime direction is saved because it is changed for shaping only and must be restored
	// before the swap steps below.
	boolean currentRuntime = getRuntimeRtl();
	if (arabicOrientation != null) {
		// Only the exact lowercase value "rtl" selects RTL shaping; any other non-null
		// orientation, including "RTL", shapes as LTR.
		setRuntimeRtl(arabicOrientation.equals("rtl"));
	}
	HODbidiAttribute inAttr;
	HODbidiAttribute outAttr;
	// The input attributes are the same for both directions; only the output attributes differ
	// between LTR and RTL shaping.
	if(!getRuntimeRtl()){ //Runtime LTR
		inAttr  = new HODbidiAttribute(16987135L, 16L);
		outAttr = new HODbidiAttribute(16987135L, 0L);
	} else{ // Runtime RTL
		inAttr  = new HODbidiAttribute(16987135L, 16L);
		outAttr = new HODbidiAttribute(16987135L, 65536L);
	}
	if (shapeArabicData) {
		// Compression can change the array length, so the result replaces the buffer instead of
		// being shaped in place in the old array.
		buffer = hbs.CompressLamAlef(buffer, buffer.length, !getRuntimeRtl());
		hbs.shape(inAttr, outAttr, buffer);
	}
	// Restored before the swaps, so the swaps below follow the real runtime direction and not the
	// Arabic orientation.
	setRuntimeRtl(currentRuntime);

	// handle symmetric and/or numeric swap
	if (getRuntimeRtl() && !isSymmetricSwap()) {
		// These swaps run when symmetric swapping is disabled, the opposite of the flag's name;
		// only the two bracket pairs ( ) and < > are mirrored.
		for (int i = 0; i < buffer.length; i++) {
			if (buffer[i] == ')') {
				buffer[i] = '(';
			} else if (buffer[i] == '(') {
				buffer[i] = ')';
			} else if(buffer[i] == '>'){
				buffer[i] = '<';
			} else if(buffer[i] == '<'){
				buffer[i] = '>';

			}
		}
	}

	// Numeric swap maps both ways in one pass, so a string holding both kinds of digits swaps each
	// kind and is not made uniform.
	if(getRuntimeRtl() && isNumericSwap()){
		for (int i = 0; i < buffer.length; i++) {
			if(buffer[i]>='0' && buffer[i] <='9'){
				// 1584 is the offset from ASCII digits to Arabic-Indic digits, for example '0'
				// (48) becomes 1632 (U+0660) and '9' (57) becomes 1641 (U+0669).
				buffer[i] = (char)(buffer[i] + 1584);
			} else if(buffer[i]>= 1632 && buffer[i] <= 1641){
				buffer[i] = (char)(buffer[i] - 1584);
			}
		}
	}

	return new String(buffer);


  } 


  /**
   * This routine handle the BIDI data exchange according to the input and output orders.<br>
   * Lam-Alef compression is applied for Arabic screens.<br>
   *
   * @param inputBuffer the input data.
   * 
   * @param isLTRImplicit
   *            a boolean showing whether the input order is LTR Implicit
   * @param isLTRVisual
   *            a boolean showing whether the output order is LTR Visual
   * 
   * @return String with a possible modified buffer
   */
  public String convertLogicalToVisual(String inputBuffer,
                                       boolean isLTRImplicit, boolean isLTRVisual) {

	// The short form always asks for Lam-Alef compression, which still only happens on Arabic
	// screens.
	return convertLogicalToVisual(inputBuffer,isLTRImplicit, isLTRVisual, true);
  }


  /**
   * This routine handle the BIDI data exchange according to the input and output orders.<br>
   *
   * @param inputBuffer the input data.
   * 
   * @param isLTRImplicit
   *            a boolean showing whether the input order is LTR Implicit
   * @param isLTRVisual
   *            a boolean showing whether the output order is LTR Visual
   * 
   * @param compressLamAlef
   *            a boolean showing whether Lam-Alef compression is applied
   *            to the data of an Arabic screen
   *            
   * @return String with a possible modified buffer
   */
  public String convertLogicalToVisual(String inputBuffer,
                                       boolean isLTRImplicit, boolean isLTRVisual,
                                       boolean compressLamAlef) {

	// A null input comes back as null; an empty input runs through and returns an empty string.
	if (inputBuffer == null)
		return inputBuffer;
    char[] orderedbuff = inputBuffer.toCharArray();    
    HODbidiShape bidiShape = new HODbidiShape();
    HODbidiOrder bdOrder = new HODbidiOrder();
    if (compressLamAlef && isArabicScreen()) 	
    	orderedbuff = bidiShape.CompressLamAlef(orderedbuff,orderedbuff.length,false);

//	Each line is reordered separately, then the result is shaped.

    HODbidiAttribute inAttr;
    HODbidiAttribute outAttr;
    
    // The extra ordering bits are set only when the screen is VT, VT logical and Arabic together;
    // otherwise the attributes carry no such bits.
    long numericvalue = 0;
    if (isVTscreen() && isVTLogicalScreen() && isArabicScreen()) {
    	numericvalue = 12288L;
    }
	int StartIndex = 0, Index = 0;
    StringBuffer InvertVisualBuff = null;

    int charCount=orderedbuff.length;
    
    if (isLTRVisual) {
//		output is LTR Visual
    	if (isLTRImplicit) {
			inAttr = new HODbidiAttribute(18035711L,
			0x1000000L|numericvalue|0L|0x100L|0x10L|0x100000L);
			outAttr = new HODbidiAttribute(18035711L,
			0x1000000L|numericvalue|0L|0L|0x10L|0x100000L);
    	} else {
			inAttr = new HODbidiAttribute(18035711L,
			0x1010000L|numericvalue|0L|0L|0x10L|0x100000L);
			outAttr = new HODbidiAttribute(18035711L,
			0x1000000L|numericvalue|0L|0x100L|0L|0x100000L);
    	}
    } else { // output LTR Logical
//		if the output is LTR Logical & Input is LTR implicit
    	if (isLTRImplicit) {
			inAttr = new HODbidiAttribute(18035711L,
			0x1000000L|numericvalue|0L|0L|0x10L|0x100000L);
			outAttr = new HODbidiAttribute(18035711L,
			0x1000000L|numericvalue|0L|0x100L|0x10L|0x100000L);
    	} else {//output LTR Logical & Input is not LTR implicit
			inAttr = new HODbidiAttribute(18035711L,
			0x1010000L|numericvalue|0L|0L|0x10L|0x100000L);
			outAttr = new HODbidiAttribute(18035711L,
			0x1010000L|numericvalue|0L|0x100L|0L|0x100000L);
    	}
    }
	StartIndex = 0;
	Index = 0;
	// The snapshot is used to find line breaks while orderedbuff is overwritten line by line; each
	// reordered line keeps its length, so the offsets still match.
	String InvertVisualStr = new String(orderedbuff);
    String sSub = null;
    StartIndex = 0;
    Index = 0;
    // The search runs only on the snapshot, so a line break that reordering moves inside
    // orderedbuff does not change where the next line starts.
    Index = InvertVisualStr.indexOf('\n', StartIndex);
    
    while (Index != -1) {
    	// Keep a CR before the NL out of the reordered line.
    	if ((Index > 1) && (InvertVisualStr.charAt(Index-1) == '\r')) Index --;
    	// Empty lines, including a bare CRLF, are not passed to the orderer.
    	if ((Index - StartIndex) > 0) {
    		sSub = InvertVisualStr.substring(StartIndex, Index);
    		char OrderBuff[] = new char[sSub.length()];
    		sSub.getChars(0, sSub.length(), OrderBuff, 0);
			bdOrder.order(inAttr, outAttr, OrderBuff);
			// Reordering keeps the length, so the line is copied back to the same offsets.
			System.arraycopy(OrderBuff, 0, orderedbuff, StartIndex, Index - StartIndex);
    	}
    
    	// Increment StartIndex
		if ((Index + 1) < charCount && orderedbuff[Index + 1] == '\n')
			StartIndex = Index + 2;
		else
			StartIndex = Index + 1;
		
	    if (StartIndex < charCount) {
	    	Index = InvertVisualStr.indexOf('\n', StartIndex);
	    } else {
	    	Index = -1;
	    }
	        
	 }
		    
	// The text after the last line break, or the whole buffer when there is none, is reordered
	// here.
	if ((Index == -1) && (StartIndex < charCount)) {    
	 	sSub = InvertVisualStr.substring(StartIndex, charCount);
	    char OrderBuff[] = new char[sSub.length()];
	    sSub.getChars(0, sSub.length(), OrderBuff, 0);
		bdOrder.order(inAttr, outAttr, OrderBuff);
		System.arraycopy(OrderBuff, 0, orderedbuff, StartIndex, charCount - StartIndex);
	}
	
    // Only for logical-implicit output from implicit input is each reordered line then reversed as
    // a whole.
    if (isLTRImplicit && !isLTRVisual) {
    	// reverse each line
		StartIndex = 0;
		Index = 0;
		InvertVisualStr = new String(orderedbuff);
	    String sSub_RVC = null;
	    StartIndex = 0;
	    Index = 0;
	    Index = InvertVisualStr.indexOf('\n', StartIndex);
	    
	    while (Index != -1) {
	    	// Keep a CR before the NL out of the reversed line.
	    	if ((Index > 1) && (InvertVisualStr.charAt(Index-1) == '\r')) Index --;
	    	if ((Index - StartIndex) > 0) {
	    		sSub_RVC = InvertVisualStr.substring(StartIndex, Index);
	    		InvertVisualBuff = new StringBuffer (sSub_RVC);
			    InvertVisualBuff.reverse();
			    InvertVisualBuff.getChars(0, (Index - StartIndex), orderedbuff, StartIndex);
	    	}
	    
	    	// Increment StartIndex
			if ((Index + 1) < charCount && orderedbuff[Index + 1] == '\n')
				StartIndex = Index + 2;
			else
				StartIndex = Index + 1;
			
		    if (StartIndex < charCount) {
		    	Index = InvertVisualStr.indexOf('\n', StartIndex);
		    } else {
		    	Index = -1;
		    }
		        
		 }
			    
		if ((Index == -1) && (StartIndex < charCount)) {    
		 	sSub_RVC = InvertVisualStr.substring(StartIndex, charCount);
		 	InvertVisualBuff = new StringBuffer (sSub_RVC);
		    InvertVisualBuff.reverse();
		    InvertVisualBuff.getChars(0, charCount - StartIndex, orderedbuff, StartIndex);
		}

    }
    // Shaping runs once over the whole reordered buffer after all lines are done.
    if (isLTRVisual) {
		inAttr = new HODbidiAttribute(16987135L, 16777232L);
		outAttr = new HODbidiAttribute(16987135L, 16777232L);
	} else{
		inAttr = new HODbidiAttribute(16987135L, 16777232L);
		outAttr = new HODbidiAttribute(16987135L, 16855040L);
	} 
	bidiShape.shape(inAttr, outAttr, orderedbuff);
    return new String(orderedbuff);
  }
 
	/**
	   * This routine handle the BIDI data exchange according to the input and output orders.<br>
	   * Symmetric characters are not swapped.<br>
	   *
	   * @param inputBuffer the input data.
	   * 
	   * @param isLTRVisual
	   *            a boolean showing whether the input order is Visual LTR
	   * @param isLTRImplicit
	   *            a boolean showing whether the output order is LTR Implicit
	   *            
	   * @return String with a possible modified buffer
	   */
  public String convertVisualToLogical(String inputBuffer, boolean isLTRVisual, boolean isLTRImplicit) {
  	return convertVisualToLogical(inputBuffer, isLTRVisual, isLTRImplicit, false);
  }
  /**
   * This routine handle the BIDI data exchange according to the input and output orders.<br>
   *
   * @param inputBuffer the input data.
   * 
   * @param isLTRVisual
   *            a boolean showing whether the input order is Visual LTR
   * @param isLTRImplicit
   *            a boolean showing whether the output order is LTR Implicit
   * @param swapchars
   *            manage swap of bidi symmetric chars (<,( )
   * @return String with a possible modified buffer
   */
 public String convertVisualToLogical(String inputBuffer, boolean isLTRVisual, boolean isLTRImplicit, boolean swapchars) {
	// A null input throws here, unlike the other convertLogicalToVisual overloads, which return
	// null.
	char[] orderedbuff = inputBuffer.toCharArray();
    new HODbidiShape();
    HODbidiOrder bdOrder = new HODbidiOrder();
	int StartIndex = 0, Index = 0;
    StringBuffer InvertVisualBuff = null;

//	Each line is reordered separately; Arabic screens are then expanded and converted back to 06.

    long swappingvalue = 0;
    if (swapchars) {
      // 256 is the same bit the other conversion ORs in as 0x100.
      swappingvalue = 256L;
    }
    
    int charCount=orderedbuff.length;

    HODbidiAttribute inAttr;
    HODbidiAttribute outAttr;
    
    if (isLTRVisual) {
    	if (isLTRImplicit) {
			inAttr = new HODbidiAttribute(18035711L, 17825808L);
			outAttr = new HODbidiAttribute(18035711L,
				0x1000000L|swappingvalue|0x10L|0x100000L);
    	} else {
			inAttr = new HODbidiAttribute(18035711L, 17891344L);
			outAttr = new HODbidiAttribute(18035711L,
				0x1000000L|swappingvalue|0L|0x100000L);
    	}
    } else {
		if (isLTRImplicit) {
			// For implicit output from visual RTL input, each line is reversed first and then
			// reordered with the same attributes as LTR visual input.
			StartIndex = 0;
			Index = 0;
//			=== Reverse the input again
			String InvertVisualStr = new String(orderedbuff);
		    String sSub = null;
		    StartIndex = 0;
		    Index = 0;
		    Index = InvertVisualStr.indexOf('\n', StartIndex);
		    
		    while (Index != -1) {
		    	// Keep a CR before the NL out of the reversed line.
		    	if ((Index > 1) && (InvertVisualStr.charAt(Index-1) == '\r')) Index --;
		    	if ((Index - StartIndex) > 0) {
		    		sSub = InvertVisualStr.substring(StartIndex, Index);
		    		InvertVisualBuff = new StringBuffer (sSub);
				    InvertVisualBuff.reverse();
				    InvertVisualBuff.getChars(0, (Index - StartIndex), orderedbuff, StartIndex);
		    	}
		    
		    	// Increment StartIndex
				if ((Index + 1) < charCount && orderedbuff[Index + 1] == '\n')
					StartIndex = Index + 2;
				else
					StartIndex = Index + 1;
				
			    if (StartIndex < charCount) {
			    	Index = InvertVisualStr.indexOf('\n', StartIndex);
			    } else {
			    	Index = -1;
			    }
			        
			 }
				    
			if ((Index == -1) && (StartIndex < charCount)) {    
			 	sSub = InvertVisualStr.substring(StartIndex, charCount);
			 	InvertVisualBuff = new StringBuffer (sSub);
			    InvertVisualBuff.reverse();
			    InvertVisualBuff.getChars(0, charCount - StartIndex, orderedbuff, StartIndex);
			}

		    inAttr = new HODbidiAttribute(18035711L, 17825808L);
			outAttr = new HODbidiAttribute(18035711L,
				0x1000000L|swappingvalue|0x10L|0x100000L);
		} else {
			inAttr = new HODbidiAttribute(18035711L, 17891344L);
			outAttr = new HODbidiAttribute(18035711L,
				0x1010000L|swappingvalue|0L|0x100000L);
		}
    }
	StartIndex = 0;
	Index = 0;
	// The reordering loop below follows the same line rules as in convertLogicalToVisual: CR kept
	// out of the line, empty lines skipped, tail done last.
	String InvertVisualStr = new String(orderedbuff);
    String sSub = null;
    StartIndex = 0;
    Index = 0;
    Index = InvertVisualStr.indexOf('\n', StartIndex);
    
    while (Index != -1) {
    	// Keep a CR before the NL out of the reordered line.
    	if ((Index > 1) && (InvertVisualStr.charAt(Index-1) == '\r')) Index --;
    	if ((Index - StartIndex) > 0) {
    		sSub = InvertVisualStr.substring(StartIndex, Index);
    		char OrderBuff[] = new char[sSub.length()];
    		sSub.getChars(0, sSub.length(), OrderBuff, 0);
			bdOrder.order(inAttr, outAttr, OrderBuff);
			System.arraycopy(OrderBuff, 0, orderedbuff, StartIndex, Index - StartIndex);
    	}
    
    	// Increment StartIndex
		if ((Index + 1) < charCount && orderedbuff[Index + 1] == '\n')
			StartIndex = Index + 2;
		else
			StartIndex = Index + 1;
		
	    if (StartIndex < charCount) {
	    	Index = InvertVisualStr.indexOf('\n', StartIndex);
	    } else {
	    	Index = -1;
	    }
	        
	 }
		    
	if ((Index == -1) && (StartIndex < charCount)) {    
	 	sSub = InvertVisualStr.substring(StartIndex, charCount);
	    char OrderBuff[] = new char[sSub.length()];
	    sSub.getChars(0, sSub.length(), OrderBuff, 0);
		bdOrder.order(inAttr, outAttr, OrderBuff);
		System.arraycopy(OrderBuff, 0, orderedbuff, StartIndex, charCount - StartIndex);
	}
	if (isArabicScreen()) {
		// Expansion runs after reordering, so one Lam-Alef character becomes two and lines after
		// it move right by one place each time.
		orderedbuff = expandLamAlef(orderedbuff,orderedbuff.length, false);
		bdOrder.ConvertFEto06(orderedbuff);
	}
	return new String(orderedbuff);
}

	/**********************************************************************/ 
	/*  Parse the input string and replace ALEF+LAM FE codepages          */ 
	/*  with 2 single  FE Codepages                                       */ 
	/**********************************************************************/
	public char[] expandLamAlef(char[] UniBuff, int length, boolean visualmode)
	{
    StringBuffer buffer = new StringBuffer("");
	short[] AlefType = {(short) 0xFE81, (short) 0xFE82,
						(short) 0xFE83, (short) 0xFE84,
						(short) 0xFE87, (short) 0xFE88,
						(short) 0xFE8D, (short) 0xFE8E};
	//  Define Internal variables
	char inputChar=0;
	char ChAlefType=0;
	boolean LamAlefChar=false;
	//  Parse the input String and replace "Lam Alef" characters 
	//  with 2 Separated characters
	for (int idx=0; idx < length; idx ++)
	{
		inputChar = UniBuff[idx];
		LamAlefChar = ((inputChar >= '\uFEF5') && (inputChar <= '\uFEFC'));
		if (LamAlefChar){
			// The offset selects the Alef form for the ligature, for example U+FEF5 takes index 0
			// (0xFE81) and U+FEFC takes index 7 (0xFE8E).
			ChAlefType = (char) AlefType [inputChar-0xFEF5];
			// Visual mode puts Alef first and logical mode puts Lam (0xFEDD) first, so the pair is
			// in the right order for each mode.
			if (visualmode)
				{
					buffer.append(ChAlefType);
					buffer.append((char)0xFEDD);
				} else  //  Logical Mode
				{
					buffer.append((char)0xFEDD);
					buffer.append(ChAlefType);	
				}
		}else
			buffer.append(inputChar);
	}

	// The result can be longer than the input array, so callers must use the returned array;
	// characters at or after length are dropped.
	return buffer.toString().toCharArray();
	}
	
  public String getArabicOrientation() {
  	return arabicOrientation;
  }
  
  public char getBidiTailAttribute() {
	// The tail attribute is the zero width space that removeTail later blanks out.
	return '\u200b';
  }

	public void setDisableWesternNumbersEntry(boolean isDisabled) {
		disableWesternNumbersEntry = isDisabled;
	}

	public boolean getDisableWesternNumbersEntry() {
		return disableWesternNumbersEntry;
	}

  /**
   * Getter to the <code>runtimertl</code> varriable to get the Runtime Direction.
   * @return <b>true</b> if the Runtime Direction = RTL<br>
   *         or <b>false</b> otherwise.
   */
  public boolean getRuntimeRtl() {
      // Same field as isRTLScreen; both getters always agree.
      return runtimertl;
	}

	/**
 	 * Converts front-end (FE) data back to 0600 Logical.<br>
 	 * 
 	 * Wrapper function for HOD ConvertFEto06.<br>
 	 *
 	 * @param UniBuff the buffer to convert in place.
 	 */
  public void handleFEData(char[] UniBuff) {
    HODbidiOrder hbo = new HODbidiOrder();
    hbo.ConvertFEto06(UniBuff);
  }	
  
  /**
   * Performs the symmetric and or numeric swapping when needed
   * @param inputString input string
   * @param symswap flag to indicate if symmetric swapping should be applied
   * @param numswap flag to indicate if numeric swapping should be applied
   * @return output string, or an empty string for a null or empty input
   */
  public String handleGVBIDISwap(String inputString,boolean symswap,boolean numswap) {
	  // Null and empty inputs both give an empty string, never null.
	  if(inputString==null||inputString.length()<1)
		  return "";
	  
	 char[] buffer = inputString.toCharArray();
	 
	 // Unlike arabicDataExchange, swapping here follows the flags directly and does not look at
	 // the runtime direction.
	 if (symswap) {
		  for (int i = 0; i < buffer.length; i++) {
			  if (buffer[i] == ')') {
				  buffer[i] = '(';
			  } else if (buffer[i] == '(') {
				  buffer[i] = ')';
			  } else if(buffer[i] == '>'){
				  buffer[i] = '<';
			  } else if(buffer[i] == '<'){
				  buffer[i] = '>';
				  
			  }
		  }
	  }
	  
	  if (numswap) {
		  for (int i = 0; i < buffer.length; i++) {
			  if(buffer[i]>='0' && buffer[i] <='9'){
				  buffer[i] = (char)(buffer[i] + 1584);
			  } else if(buffer[i]>= 1632 && buffer[i] <= 1641){
				  buffer[i] = (char)(buffer[i] - 1584);
			  }
		  }
	  }
	  
	  return new String(buffer);
  }
  
  /**
   * Getter to the <code>arabicScreen</code> varriable to identify Arabic screens.
   * @return <b>true</b> if the current host screen is Arabic<br>
   *         or <b>false</b> otherwise.
   */
  public boolean isArabicScreen() {
  	return arabicScreen;
  }


  /**
   * Getter to the <code>NumericSwappingEnabled</code> varriable to get the Numeric Swapping "status".
   * @return <b>true</b> if it is Enabled<br>
   *         or <b>false</b> otherwise.
   */
  public boolean isNumericSwap() {
      return NumericSwappingEnabled;
	}

  /**
   * Getter to the <code>runtimertl</code> varriable to get the Runtime Direction.
   * @return <b>true</b> if the Runtime Direction = RTL<br>
   *         or <b>false</b> otherwise.
   */
  public boolean isRTLScreen() {
      return runtimertl;
	}
  /**
   * Getter to the <code>SymmetricSwappingEnabled</code> varriable to get the Symmetric Swapping "status".
   * @return <b>true</b> if it is Enabled<br>
   *         or <b>false</b> otherwise.
   */
  public boolean isSymmetricSwap() {
      return SymmetricSwappingEnabled;
	}
  /**
   * Getter to the <code>vtScreen</code> varriable to identify VT screens.
   * @return <b>true</b> if the current host screen is VT<br>
   *         or <b>false</b> otherwise.
   */

  public boolean isVTscreen() {
  	return vtScreen;
  }
  /**
   * Getter to the <code>vtLogicalScreen</code> varriable to identify VT Logical screens.
   * @return <b>true</b> if the current host screen is VT Logical<br>
   *         or <b>false</b> otherwise.
   */

  public boolean isVTLogicalScreen() {
  	return vtLogicalScreen;
  }
  

  /**
   * This function replaces tail characters in the display buffer with blanks.
   *
   * @param inputString the display buffer.
   * @return String with a possible modified buffer
   */
  public String removeTail(String inputString) {
  	// Each zero width space becomes one blank, so the length and column positions stay the same; a
  	// null input throws.
  	char[] bufferC = new char[inputString.length()];
  	inputString.getChars(0, inputString.length(), bufferC, 0);
	for (int n = 0; n < bufferC.length; n++) {
		if((bufferC[n] == '\u200b')){ 
			bufferC[n] = ' ';
		}
	}
	return new String(bufferC);
  }
  
  /**
   * Setter to the <code>arabicOrientation</code> varriable to set the char. direction used for Arabic Screen.
   * @param Orientation "rtl" or "ltr".
   * 
   */

	public void setArabicOrientation(String Orientation) {
		arabicOrientation = Orientation;
	}
	
  /**
   * Setter to the <code>arabicScreen</code> varriable to identify Arabic screens.
   * @param arabic (boolean) to set true if current screen Arabic, or false otherwise.
   * 
   */

  public void setArabicScreen(boolean arabic) {
  	arabicScreen = arabic;
  }


	/**
   * Setter to the <code>NumericSwappingEnabled</code> varriable to set the Numeric Swapping "status".
   * @param value: to set true if it is Enabled, or false otherwise.
   * 
   */
  public void setNumericSwap(boolean value) 
  { 
		NumericSwappingEnabled = value; 
  }
  
  /**
   * Setter to the <code>runtimertl</code> varriable to set the Runtime Direction.
   * @param rtl: to set true if the Runtime Direction = RTL, or false otherwise.
   * 
   */

  public void setRuntimeRtl(boolean rtl)
  {
		runtimertl = rtl;
  }
	
	/**
	   * Setter to the <code>SymmetricSwappingEnabled</code> varriable to set the Symmetric Swapping "status".
	   * @param value: to set true if it is Enabled, or false otherwise.
	   * 
	   */
  public void setSymmetricSwap(boolean value) 
  {
		SymmetricSwappingEnabled = value;
  }
  
  /**
   * Setter to the <code>vtScreen</code> varriable to identify VT screens.
   * @param vt (boolean) to set true if current screen VT, or false otherwise.
   * 
   */

  public void setVTscreen(boolean vt) {
  	vtScreen = vt;
  }

  /**
   * Setter to the <code>vtLogicalScreen</code> varriable to identify VT Logical screens.
   * @param vtLogical (boolean) to set true if current screen VT Logical, or false otherwise.
   * 
   */

  public void setVTLogicalScreen(boolean vtLogical) {
  	vtLogicalScreen = vtLogical;
  }
	
	/**
	   * This method handles PURE Linux Arabic screen data: the data is Lam-Alef compressed and shaped
	   * according to the runtime direction.
	   *
	   * @param inputString String which includes Arabic data.
	   * @return Modified buffer.
	   */
	public String shapeLinuxArabicData(String inputString) {
		return shapeLinuxArabicData(inputString, false);
	}
	
	/**
	   * This method handles PURE Linux Arabic screen data: the data is Lam-Alef compressed and shaped
	   * according to the runtime direction, inverted when <code>dirText</code> is true.
	   *
	   * @param inputString String which includes Arabic data.
	   * @param dirText Text direction
	   * @return Modified buffer.
	   */
	public String shapeLinuxArabicData(String inputString, boolean dirText) {
		HODbidiShape hbs = new HODbidiShape();
		String ret; 										// string to return
		ret = new String(inputString);
		char[] buffer = ret.toCharArray();
		HODbidiAttribute inAttr;
		HODbidiAttribute outAttr;
		if(!(getRuntimeRtl() ^ dirText)){ //Runtime LTR
			inAttr  = new HODbidiAttribute(16987135L, 16L);
			outAttr = new HODbidiAttribute(16987135L, 0L);
		} else{ // Runtime RTL
			inAttr  = new HODbidiAttribute(16987135L, 16L);
			outAttr = new HODbidiAttribute(16987135L, 65536L);
		}
	
		// The compression flag and the shaping direction both use the runtime direction flipped by
		// dirText, so both steps agree on the direction.
		buffer = hbs.CompressLamAlef(buffer, buffer.length, !(getRuntimeRtl() ^ dirText));	
		hbs.shape(inAttr, outAttr, buffer);
		return new String(buffer);
	}

	/**
	   * This method deals with char arrays and process Lam alef only.
	   *
	   * @param buffer Buffer which includes Arabic data.
	   * @return Modified buffer.
	   */
	public char[] compressLamAlef(char[] buffer, int length, boolean isVisualLtr) {
		HODbidiShape hbs = new HODbidiShape();
		return hbs.CompressLamAlef(buffer, length, isVisualLtr);

	}
	
	/**
	   * This method removes the marker characters U+200A to U+200E from the input string.
	   */
	public String removeMarkers(String inputString) {
		// Markers are removed by shifting later characters left inside one array; shift counts how
		// many have been removed so far.
		char[] buffer = inputString.toCharArray();
		int i = 0;
		int shift = 0;
		int len = inputString.length();
		if (len == 0) {
			return inputString;
		}
		do {
			// The range U+200A to U+200E includes U+200B, the tail attribute, so removing markers
			// also removes tails.
			if (buffer[i] >= (short) '\u200A' && buffer[i] <= (short) '\u200E') {
				shift++;
			} else {
				i++;
			}
			// Stops once the read position reaches the end; the string is cut to the length that
			// remains, so an input made only of markers returns an empty string.
			if (i + shift >= len) {
				return new String(buffer,0,len - shift);
			}
			if (shift > 0) {
				// The next unread character is copied into place and checked on the next pass, so
				// markers in a row are all removed.
				buffer[i] = buffer[i + shift];
			}
		} while (true);
  }
}
