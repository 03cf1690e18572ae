/*
 * Answers host-screen recognition requests and counts macro loop iterations, with all state held
 * per listener instance. DoReco splits the event's ID on '|' and picks a path from its first
 * field. A fixed-iteration-loop ID succeeds once loopIterationCount reaches its limit, and the
 * count is then reset. A region-to-value or region-to-region ID reads screen rectangles through
 * ECLPS.GetScreenRect and compares them as case-sensitive text, case-insensitive text or numbers,
 * and any other first field is accepted. execute raises the counter when a macro fires the
 * HPubIncrementLoop action, so a loop needs increment actions between recognitions before its
 * limit can be reached.
 */
package com.ibm.hats.common.customlogic;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.screenreco.event.ECLCustomRecoEvent;
import com.ibm.eNetwork.ECL.screenreco.event.ECLCustomRecoListener;
import com.ibm.eNetwork.beans.HOD.event.MacroCustomActionEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroCustomActionListener;

import java.awt.Insets;
import java.util.Hashtable;

/**
 * This class contains one or more listeners for customized screen recognition.
 * 
 */
public class HatsHpCustomListener implements ECLCustomRecoListener, MacroCustomActionListener {
	
	private final static String Copyright = "(C) Copyright Example Vendor 2003.";
	
	/**
	 * Prefix of an ID that compares one screen rectangle with a literal value, laid out as
	 * HPubRegionToVal|op|type|top|left|bottom|right|value.
	 */
	public static final String HPUBREGIONTOVAL_CUSTOM_ID   = "HPubRegionToVal";
	/**
	 * Prefix of an ID that compares two screen rectangles, laid out as
	 * HPubRegionToRegion|op|type|top|left|bottom|right|top2|left2|bottom2|right2.
	 */
	public static final String HPUBREGIONTOREGION_CUSTOM_ID = "HPubRegionToRegion";
	
	// fixed iteration loop screen reco custom ID
	public static final String FIXEDLOOP_CUSTOM_ID         = "HPubFixedIterationLoop";
	
	/**
	 * Macro custom action ID; execute bumps loopIterationCount only when it receives exactly this
	 * string, case included.
	 */
	public static final String FIXEDLOOP_INCREMENT_ID      = "HPubIncrementLoop";
	
	/**
	 * Compares the whole id against the four prefixes ignoring case, so a full ID with parameters
	 * such as HPubFixedIterationLoop|3 gives false; id must be non-null.
	 */
	public static boolean stringIsHPubCustomID( String id )
	{
	
		if (id.equalsIgnoreCase(HPUBREGIONTOVAL_CUSTOM_ID) == true) {
			return true;
		}
	
		if (id.equalsIgnoreCase(HPUBREGIONTOREGION_CUSTOM_ID) == true) {
			return true;
		}
	
		if (id.equalsIgnoreCase(FIXEDLOOP_CUSTOM_ID) == true) {
			return true;
		}
		
		if (id.equalsIgnoreCase(FIXEDLOOP_INCREMENT_ID) == true) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Public and read on every call, so it can be switched at run time; it gates every System.out
	 * diagnostic except the prints of GetScreenRect exceptions.
	 */
	public boolean         debugON          = false;    // run-time debug on/off, default is off
	
	/**
	 * Keyed by the screen description's GetName(), with counts stored as decimal strings; DoReco
	 * writes it, but its loop decision is taken from loopIterationCount.
	 */
	private Hashtable      loopScreenCounts    = new Hashtable();  // store state of fixed iteration loop
	
	/**
	 * A single counter serves every fixed-loop ID this listener checks; execute raises it and
	 * DoReco sets it back to 0 when a limit is reached.
	 */
	private int     loopIterationCount    = 0;  // store state of fixed iteration loop
	
	public int getLoopIterationCount() {
		return loopIterationCount;
	}
	
	/**
	 * Increment counter for iterations within fixed loops
	 */
	public int incrementLoopIterationCount() {
		
		// There is no upper bound here; the counter goes back to 0 only inside DoReco.
		loopIterationCount++;

		return loopIterationCount;
	}
	
	/**
	 * Implement MacroCustomActionListener interface
	 * (non-Javadoc)
	 * @see com.ibm.eNetwork.beans.HOD.event.MacroCustomActionListener#execute(com.ibm.eNetwork.beans.HOD.event.MacroCustomActionEvent)
	 */
	public void execute(MacroCustomActionEvent mcaEv) {

		if( debugON )
		{
		       System.out.println("Entering execute( MacroCustomActionEvent) with " + mcaEv.getID() );
		}

		// Case-sensitive match, unlike the equalsIgnoreCase checks in DoReco and
		// stringIsHPubCustomID; any other action ID is ignored.
		if ((mcaEv.getID()).equals(FIXEDLOOP_INCREMENT_ID)) {
			incrementLoopIterationCount();
			if( debugON )
			       System.out.println("incrementing loopIterationCount to " + getLoopIterationCount() );
		}
		
}
	
	/**
	 * Implement MacroCustomActionListener interface
	 * (non-Javadoc)
	 */
	public void halt(MacroCustomActionEvent e) {}
	
	/**
	 * Implement ECLCustomRecoListener interface
	 * (non-Javadoc)
	 * @see com.ibm.eNetwork.ECL.screenreco.event.ECLCustomRecoListener#DoReco(com.ibm.eNetwork.ECL.screenreco.event.ECLCustomRecoEvent)
	 */
	public boolean DoReco(ECLCustomRecoEvent e)
	{
		
		// The ID carries the whole request as '|'-separated fields, and its first field chooses
		// the branch below.
		String descString = e.getID();
		
		ECLPS ps = e.GetPS();
		
		ECLScreenDesc screenDesc = e.GetScreenDesc();
		
		// Rectangles hold top/left/bottom/right as parsed from the ID; insets2 is filled only for
		// region-to-region compares.
		Insets insets1 = new Insets(0, 0, 0, 0);
		Insets insets2 = new Insets(0, 0, 0, 0);
		int pos = -1;
		String compareType = null;
		
		   // separator used for tokens in strings
		   String separator = "|";
		   // The ID needs at least one '|': with pos at -1, the substring below throws
		   // StringIndexOutOfBoundsException.
		   pos = descString.indexOf(separator);
		
		
			   // parse the ID into individual components
			   String compareRegionOrValue = descString.substring(0, pos);
			   		// An ID whose first field matches none of the three prefixes skips every
			   		// branch and is reported as recognized (true).
			   		if (compareRegionOrValue.equalsIgnoreCase(FIXEDLOOP_CUSTOM_ID))
			   {   
				
			   			// Everything after the first '|' is the iteration limit, for example 3 in
			   			// HPubFixedIterationLoop|3, and it must parse as an int.
			   			String numTimesToPerformString = descString.substring (pos + 1);
			   			
			   			String HashTableLookup = screenDesc.GetName();
			   			
			   			String currentCountString = (String) loopScreenCounts.get(HashTableLookup);
			   			
			   			// The first time a screen name is seen, its entry is seeded with 0.
			   			if (currentCountString == null) {
			   				currentCountString = "0";
			   				loopScreenCounts.put(HashTableLookup, currentCountString);
			   			}
			   			
			   			int currentCount = 0;
			   			int numTimesToPerform = 0;
			   			
			   			currentCount = (new Integer( currentCountString )).intValue();
			   			
			   			// The value read from the table is replaced by the shared counter, and
			   			// that counter is what gets compared with the limit.
			   			currentCount = getLoopIterationCount();
			   			
			   			numTimesToPerform = (new Integer( numTimesToPerformString)).intValue();
			   			
			   			// When the limit is reached, the counter resets so the next loop starts at
			   			// 0. With a limit of 3, counts 0, 1 and 2 give false, and 3 gives true and
			   			// resets.
			   			if (currentCount >= numTimesToPerform) {
			   				loopScreenCounts.put(HashTableLookup, new String("0"));
			   				loopIterationCount = 0;
			   			}
			   			
			   			currentCountString = String.valueOf(currentCount);
			   			
			   			// Stores the value that was compared, so after a reset the entry holds the
			   			// limit-reaching count rather than the 0 put just above.
			   			loopScreenCounts.put(HashTableLookup, currentCountString);
			   			
			   			return (currentCount >= numTimesToPerform);   
			   			
			   }
			   else if ( (compareRegionOrValue.equalsIgnoreCase(HPUBREGIONTOVAL_CUSTOM_ID)) ||
			      (compareRegionOrValue.equalsIgnoreCase(HPUBREGIONTOREGION_CUSTOM_ID)) )
		   {   
				// this is the Region to Value or Region to Region compare,
				// parse out the compare operator, the compare type, and 
				// region coordinates, then get the screen text and compare it
		
			   String parseString = descString.substring (pos + 1);
			   // Fields are peeled off one '|' at a time; each one must be followed by another
			   // '|', or substring(0, -1) throws.
			   pos = parseString.indexOf(separator);
			   String compareOperator = parseString.substring(0, pos);
			   parseString = parseString.substring (pos + 1);
			   
			   pos = parseString.indexOf(separator);
			   // The type is matched case-insensitively as text or textignorecase, and any other
			   // value falls into the numeric branch.
			   compareType = parseString.substring(0, pos);
			   parseString = parseString.substring (pos + 1);
			   		
			   // get the text for the top coordinate
			   pos = parseString.indexOf(separator);
			   String topstr = parseString.substring(0, pos);
			   parseString = parseString.substring (pos + 1);
			   		
			   // get the text for the left coordinate
			   pos = parseString.indexOf(separator);
			   String leftstr = parseString.substring(0, pos);
			   parseString = parseString.substring (pos + 1);
			   		
			   // get the text for the bottom coordinate
			   pos = parseString.indexOf(separator);
			   String bottomstr = parseString.substring(0, pos);
			   parseString = parseString.substring (pos + 1);
			   		
			   // get the text for the right coordinate
			   pos = parseString.indexOf(separator);
			   String rightstr = parseString.substring(0, pos);
			   
			   // Each coordinate must be an integer string, or new Integer throws
			   // NumberFormatException; the value is auto-unboxed into the int fields.
			   insets1.top = new Integer(topstr);
			   insets1.left = new Integer(leftstr);
			   insets1.bottom = new Integer(bottomstr);
			   insets1.right = new Integer(rightstr);
			   
			   
			   		
			   String formatStr, compareTarget;
			   String compareString1, compareString2;
			   if (compareRegionOrValue.equalsIgnoreCase(HPUBREGIONTOVAL_CUSTOM_ID) == true)
		   {
			   // The value is everything after the right coordinate's '|', so it may itself
			   // contain '|'.
			   compareTarget = parseString.substring(pos + 1);
			   					
			   if (compareType.equalsIgnoreCase("NUMERIC")) compareType = "numeric";
			   if (compareType.equalsIgnoreCase("TEXT")) compareType = "text";
			   if (compareType.equalsIgnoreCase("TEXTIGNORECASE")) compareType = "textignorecase";
			   formatStr = "(" + leftstr + "," + topstr + ") " + "to"
				   + " (" + rightstr + "," + bottomstr + ") "
				   + compareType + " compare (" + compareOperator + ") " + compareTarget;
			   
				// get the current text based on the specified region
			   char buffer[] = new char[10000];
				// use an entire screen buffer size but GetScreenRect might only use
				// the amount it needs
			   int numchars = -1;
			   
			   // The buffer's 10000-char capacity is passed along with it, and the return value is
			   // taken as the number of characters written.
			   try {
				   numchars = ps.GetScreenRect(buffer, 10000, insets1.top, insets1.left, insets1.bottom, insets1.right, 1);
			   }
			   catch (Exception getScrExc) 
			   {
				   System.out.println( getScrExc.toString() );
			   }
			   // If GetScreenRect threw, numchars stays -1 and the whole 10000-char buffer of '\0'
			   // becomes the string untrimmed; trim() then leaves it empty, so a numeric compare
			   // fails to parse and returns false.
			   if (numchars >= 0) {
				   buffer[numchars] = '\0';
				   buffer[numchars+1] = '\0';
			   }
			   
			   compareString1 = new String(buffer);
			   
				// massage and clean the string by removing NULLs
			   if (numchars >= 0)
			   	   compareString1 = compareString1.substring(0, numchars);
			   				
				// strip SO/SI and doubled DBCS characters
			   if (ps.getCodePage().IsDBCSsession() == true)
           {
				   // In DBCS sessions, doubled DBCS characters collapse and SO/SI become spaces
				   // before the compare.
				   compareString1 = convertDBCStoSBCS(compareString1);
			   }
			   
			   compareString2 = compareTarget;
			   
				// make sure the string is padded out to strings equal in length
			   int padLength;
			   // Pads the shorter side with trailing spaces so both strings have equal length; for
			   // example, screen text "AB  " against value "AB" compares "AB  " with "AB  ", and
			   // '=' matches.
			   if (compareString2.length() < compareString1.length()) {
				   padLength = compareString1.length() - compareString2.length();
				   for (int x=0; x<padLength; x++)
				   {
					   compareString2 = compareString2 + " ";
				   }
			   }
			   else if (compareString1.length() < compareString2.length()) {
				   padLength = compareString2.length() - compareString1.length();
				   for (int x=0; x<padLength; x++)
				   {
					   compareString1 = compareString1 + " ";
				   }
			   }
			   
			   if (compareType.equalsIgnoreCase("text"))
			   {
				   if (debugON )
					   System.out.println("Text Compare (Case Sensitive)");
			   
				   if (debugON )
				          System.out.println("region-val compare1 is [" + compareString1 + "]");
				   if (debugON )
				          System.out.println("region-val compare2 is [" + compareString2 + "]");
				   if (debugON )
				          System.out.println("operator is " + compareOperator);
				   if (debugON )
				          System.out.println("compare type is " + compareType);
				   
				   // compareTo orders by UTF-16 char values, so this compare is case-sensitive,
				   // and the operators below test only its sign.
				   int compareval = compareString1.compareTo(compareString2);
				   
				   if (debugON )
				          System.out.println("compareval = " + compareval);
				   
				   // => and =< are accepted as aliases of >= and <=; any other operator leaves the
				   // chain and DoReco returns false at its end.
				   if (compareOperator.equalsIgnoreCase("="))
				   {
					   return (compareval == 0);
				   }
				   else if (compareOperator.equalsIgnoreCase("<"))
				   {
					   return (compareval < 0);
				   }
				   else if (compareOperator.equalsIgnoreCase(">"))
				   {
					   return (compareval > 0);
				   }
				   else if (compareOperator.equalsIgnoreCase("<="))
				   {
					   return (compareval <= 0);
				   }
				   else if (compareOperator.equalsIgnoreCase(">="))
				   {
					   return (compareval >= 0);
				   }
				   else if (compareOperator.equalsIgnoreCase("=>"))
				   {
					   return (compareval >= 0);
				   }
				   else if (compareOperator.equalsIgnoreCase("=<"))
				   {
					   return (compareval <= 0);
				   }
			   }
			   else if (compareType.equalsIgnoreCase("textignorecase"))
			   {
				   if (debugON )
					   System.out.println("Text Ignore Case Compare");
				   
				   // Upper-casing both sides makes the ordering ignore case, and the padding
				   // spaces are unchanged by it.
				   compareString1 = compareString1.toUpperCase();
				   compareString2 = compareString2.toUpperCase();
				   
				   if (debugON )
				          System.out.println("region-val compare1 is [" + compareString1 + "]");
				   if (debugON )
				          System.out.println("region-val compare2 is [" + compareString2 + "]");
				   if (debugON )
				          System.out.println("operator is " + compareOperator);
				   if (debugON )
				          System.out.println("compare type is " + compareType);
				   
				   int compareval = compareString1.compareTo(compareString2);
				   
				   if (debugON )
				          System.out.println("compareval = " + compareval);
				   
				   if (compareOperator.equalsIgnoreCase("="))
				   {
					   return (compareval == 0);
				   }
				   else if (compareOperator.equalsIgnoreCase("<"))
				   {
					   return (compareval < 0);
				   }
				   else if (compareOperator.equalsIgnoreCase(">"))
				   {
					   return (compareval > 0);
				   }
				   else if (compareOperator.equalsIgnoreCase("<="))
				   {
					   return (compareval <= 0);
				   }
				   else if (compareOperator.equalsIgnoreCase(">="))
				   {
					   return (compareval >= 0);
				   }
				   else if (compareOperator.equalsIgnoreCase("=>"))
				   {
					   return (compareval >= 0);
				   }
				   else if (compareOperator.equalsIgnoreCase("=<"))
				   {
					   return (compareval <= 0);
				   }
			   }
			   else
			   {   // numeric compares
				   
				   // Both sides are trimmed before parsing, so the padding added above is
				   // harmless; if either side is not a valid Double, the recognition fails with
				   // false.
				   Double compfloat1 = new Double(0.0);
				   Double compfloat2 = new Double(0.0);
				   try {
					   compfloat1 = Double.valueOf( compareString1.trim() );
				   }
				   catch (Exception notANumber) {
					   if (debugON )
						   System.out.println( "Error, Region 1 not number" );
					   if( debugON )
					          System.out.println( notANumber.toString() );
					   return false;
				   }
				   try {
					   compfloat2 = Double.valueOf( compareString2.trim() );
				   }
				   catch (Exception notANumber2) {
					   if (debugON )
						   System.out.println( "Error, Region 2 not number" );
					   if( debugON )
					          System.out.println( notANumber2.toString() );
					   return false;
				   }
				   if (compareOperator.equalsIgnoreCase("="))
				   {
					   // '=' compares the primitive values, while the other operators auto-unbox
					   // the Double objects.
					   return (compfloat1.doubleValue() == compfloat2.doubleValue());
				   }
				   else if (compareOperator.equalsIgnoreCase("<"))
				   {
					   return (compfloat1 < compfloat2);
				   }
				   else if (compareOperator.equalsIgnoreCase(">"))
				   {
					   return (compfloat1 > compfloat2);
				   }
				   else if (compareOperator.equalsIgnoreCase("<="))
				   {
					   return (compfloat1 <= compfloat2);
				   }
				   else if (compareOperator.equalsIgnoreCase(">="))
				   {
					   return (compfloat1 >= compfloat2);
				   }
				   else if (compareOperator.equalsIgnoreCase("=>"))
				   {
					   return (compfloat1 >= compfloat2);
				   }
				   else if (compareOperator.equalsIgnoreCase("=<"))
				   {
					   return (compfloat1 <= compfloat2);
				   }
			   }
		   }
		   else if (compareRegionOrValue.equalsIgnoreCase(HPUBREGIONTOREGION_CUSTOM_ID) == true)
		   {
			   // Moves past the '|' after the first rectangle's right value; the second
			   // rectangle's four fields follow, and the last one runs to the end of the ID.
			   parseString = parseString.substring (pos + 1);
			   pos = parseString.indexOf(separator);
			   String topstr2 = parseString.substring(0, pos);
			   parseString = parseString.substring (pos + 1);
			   pos = parseString.indexOf(separator);
			   String leftstr2 = parseString.substring(0, pos);
			   parseString = parseString.substring (pos + 1);
			   pos = parseString.indexOf(separator);
			   String bottomstr2 = parseString.substring(0, pos);
			   parseString = parseString.substring (pos + 1);
			   String rightstr2 = parseString;
			   
			   if (compareType.equalsIgnoreCase("NUMERIC")) compareType = "numeric";
			   if (compareType.equalsIgnoreCase("TEXT")) compareType = "text";
			   
			   formatStr ="(" + leftstr + "," + topstr + ") " + "to"
				   + " (" + rightstr + "," + bottomstr + ") "
				   + compareType + " compare (" + compareOperator + ") "
				   + "(" + leftstr2 + "," + topstr2 + ") " + "to"
				   + " (" + rightstr2 + "," + bottomstr2 + ") ";
			   
			   // The second rectangle follows the same integer-only rule as the first.
			   insets2.top = new Integer(topstr2);
			   insets2.left = new Integer(leftstr2);
			   insets2.bottom = new Integer(bottomstr2);
			   insets2.right = new Integer(rightstr2);
			   
			   
			   
			   
				// buffer to hold the text of a screen rectangle
			   char buffer[] = new char[10000];
				// use an entire screen buffer size but GetScreenRect might only use
				// the amount it needs
			   int numchars = -1;
			   
			   if (compareType.equalsIgnoreCase("NUMERIC")) compareType = "numeric";
			   if (compareType.equalsIgnoreCase("TEXT")) compareType = "text";
			   if (compareType.equalsIgnoreCase("TEXTIGNORECASE")) compareType = "textignorecase";
			   
				// get the current text based on the first specified region
			   try {
				   // Both reads share one buffer; new String copies the first result into
				   // compareString1 before the second read overwrites the buffer.
				   numchars = ps.GetScreenRect(buffer, 10000, insets1.top, insets1.left, insets1.bottom, insets1.right, 1);
			   }
			   catch (Exception getScrExc) 
			   {
				   System.out.println( getScrExc.toString() );
			   }
			   if (numchars >= 0) {
				   buffer[numchars] = '\0';
				   buffer[numchars+1] = '\0';
			   }
			   
			   compareString1 = new String(buffer);
			   
				// massage and clean the string by removing NULLs
			   if (numchars >= 0)
			   	   compareString1 = compareString1.substring(0, numchars);
			   				
				// strip SO/SI and doubled DBCS characters
			   if (ps.getCodePage().IsDBCSsession() == true)
                       {
				   compareString1 = convertDBCStoSBCS(compareString1);
			   }
			   
				// get the current text based on the second specified region
			   numchars = -1;
			   try {
				   numchars = ps.GetScreenRect(buffer, 10000, insets2.top, insets2.left, insets2.bottom, insets2.right, 1);
			   }
			   catch (Exception getScrExc) 
			   {
				   System.out.println( getScrExc.toString() );
			   }
			   if (numchars >= 0) {
				   buffer[numchars] = '\0';
				   buffer[numchars+1] = '\0';
			   }
			   
			   compareString2 = new String(buffer);
			   
				// massage and clean the string by removing NULLs
			   if (numchars >= 0)
			   	   compareString2 = compareString2.substring(0, numchars);
			   				
				// strip SO/SI and doubled DBCS characters
			   if (ps.getCodePage().IsDBCSsession() == true)
                       {
				   compareString2 = convertDBCStoSBCS(compareString2);
			   }
			   
			   
			   
				// make sure the string is padded out to strings equal in length
			   
			   int padLength;
			   // Same trailing-space padding as the region-to-value path, applied here to two
			   // screen reads.
			   if (compareString2.length() < compareString1.length()) {
				   padLength = compareString1.length() - compareString2.length();
				   for (int x=0; x<padLength; x++)
				   {
					   compareString2 = compareString2 + " ";
				   }
			   }
			   else if (compareString1.length() < compareString2.length()) {
				   padLength = compareString2.length() - compareString1.length();
				   for (int x=0; x<padLength; x++)
				   {
					   compareString1 = compareString1 + " ";
				   }
			   }
			   
			   if( debugON )
			          System.out.println("region-region compare1 is [" + compareString1 + "]");
			   if( debugON )
			          System.out.println("region-region compare2 is [" + compareString2 + "]");
			   if( debugON )
			          System.out.println("operator is " + compareOperator);
			   if( debugON )
			          System.out.println("compare type is " + compareType);
				   
			   if (compareType.equalsIgnoreCase("text"))
			   {
				   int compareval = compareString1.compareTo(compareString2);
				   
				   if( debugON )
				          System.out.println("compareval = " + compareval);
				   
				   if (compareOperator.equalsIgnoreCase("="))
				   {
					   return (compareval == 0);
				   }
				   else if (compareOperator.equalsIgnoreCase("<"))
				   {
					   return (compareval < 0);
				   }
				   else if (compareOperator.equalsIgnoreCase(">"))
				   {
					   return (compareval > 0);
				   }
				   else if (compareOperator.equalsIgnoreCase("<="))
				   {
					   return (compareval <= 0);
				   }
				   else if (compareOperator.equalsIgnoreCase(">="))
				   {
					   return (compareval >= 0);
				   }
				   else if (compareOperator.equalsIgnoreCase("=>"))
				   {
					   return (compareval >= 0);
				   }
				   else if (compareOperator.equalsIgnoreCase("=<"))
				   {
					   return (compareval <= 0);
				   }
			   }
			   else if (compareType.equalsIgnoreCase("textignorecase"))
			   {
				   compareString1 = compareString1.toUpperCase();
				   compareString2 = compareString2.toUpperCase();
				   int compareval = compareString1.compareTo(compareString2);
				   
				   if( debugON )
				          System.out.println("compareval = " + compareval);
				   
				   if (compareOperator.equalsIgnoreCase("="))
				   {
					   return (compareval == 0);
				   }
				   else if (compareOperator.equalsIgnoreCase("<"))
				   {
					   return (compareval < 0);
				   }
				   else if (compareOperator.equalsIgnoreCase(">"))
				   {
					   return (compareval > 0);
				   }
				   else if (compareOperator.equalsIgnoreCase("<="))
				   {
					   return (compareval <= 0);
				   }
				   else if (compareOperator.equalsIgnoreCase(">="))
				   {
					   return (compareval >= 0);
				   }
				   else if (compareOperator.equalsIgnoreCase("=>"))
				   {
					   return (compareval >= 0);
				   }
				   else if (compareOperator.equalsIgnoreCase("=<"))
				   {
					   return (compareval <= 0);
				   }
			   }
			   else
			   {
				   Double compfloat1 = new Double(0.0);
				   Double compfloat2 = new Double(0.0);
				   try {
					   compfloat1 = Double.valueOf( compareString1.trim() );
				   }
				   catch (Exception notANumber) {
					   if( debugON )
					          System.out.println( "Error, Region 1 not number" );
					   if( debugON )
					          System.out.println( notANumber.toString() );
					   return false;
				   }
				   try {
					   compfloat2 = Double.valueOf( compareString2.trim() );
				   }
				   catch (Exception notANumber2) {
					   if( debugON )
					          System.out.println( "Error, Region 2 not number" );
					   if( debugON )
					          System.out.println( notANumber2.toString() );
					   return false;
				   }
				   if (compareOperator.equalsIgnoreCase("="))
				   {
					   return (compfloat1.doubleValue() == compfloat2.doubleValue());
				   }
				   else if (compareOperator.equalsIgnoreCase("<"))
				   {
					   return (compfloat1 < compfloat2);
				   }
				   else if (compareOperator.equalsIgnoreCase(">"))
				   {
					   return (compfloat1 > compfloat2);
				   }
				   else if (compareOperator.equalsIgnoreCase("<="))
				   {
					   return (compfloat1 <= compfloat2);
				   }
				   else if (compareOperator.equalsIgnoreCase(">="))
				   {
					   return (compfloat1 >= compfloat2);
				   }
				   else if (compareOperator.equalsIgnoreCase("=>"))
				   {
					   return (compfloat1 >= compfloat2);
				   }
				   else if (compareOperator.equalsIgnoreCase("=<"))
				   {
					   return (compfloat1 <= compfloat2);
				   }
			   }
			   		   // Reached only when the operator matched none of the seven accepted forms;
			   		   // the method then returns false.
			   		   if( debugON )
			          System.out.println("HostAccessUIFrame:DoReco - Compare Region 1 is [" + compareString1 + "]" );
			   if( debugON )
			          System.out.println("DoReco (reg-reg) - " + formatStr );
		   }
		}
		   else
		   {
			   // not one of the HPub custom IDs
			   return true;
		   }
				
		// Also reached from region-to-value when the operator is not recognized.
		return false;
	}
	
	/** convertDBCStoSBCS converts a DBCS string to SBCS string without
	 *  SO/SI
	 *
	 *  A DBCS character followed by the same character is collapsed
	 *  into a single one.
	 */
	public static String convertDBCStoSBCS (String text)
	{
		// Copies text while keeping single-byte characters, SO/SI and one char of each doubled
		// DBCS pair. For example, SO,X,X,SI, where X passes IsDBCSChar, becomes SO,X,SI, and
		// massageString then turns it into space,X,space; empty input gives an empty result.
		StringBuffer shortStrSB = new StringBuffer();
		int len = text.length();
		int index = 0;
		
		
		for (index = 0; index < len; index++)
		{
			
			// A DBCS stretch starts at either an SO control (0x0e) or a character that IsDBCSChar
			// accepts.
			if ((text.charAt(index) == 0x0e) ||
			(com.ibm.eNetwork.HOD.common.CodePage.IsDBCSChar(text.charAt(index))))
			{
				
				
				shortStrSB.append(text.charAt(index));
				
				
				
				if (text.charAt(index) == 0x0e)
				{
					
					
					// After copying SO, index moves to the next character, and the while loop
					// below handles the run that follows.
					index++;
					
					
				}
				else if (com.ibm.eNetwork.HOD.common.CodePage.IsDBCSChar(text.charAt(index)))
				{
					
					
					// A DBCS char equal to the DBCS char right after it counts as one doubled
					// character, so the second copy is skipped.
					if ((index+1 < len) &&
					(com.ibm.eNetwork.HOD.common.CodePage.IsDBCSChar(text.charAt(index+1))) &&
					(text.charAt(index) == text.charAt(index+1)))
					{
						
						index++;
						
					}
					
					index++;
					
				}
				
				
				// Copies the rest of the run and stops at SI (0x0f), at the first non-DBCS char or
				// at the end of text.
				while ((index < len) &&
				(text.charAt(index) != 0x0f) &&
				(com.ibm.eNetwork.HOD.common.CodePage.IsDBCSChar(text.charAt(index))))
				{
					
					
					shortStrSB.append(text.charAt(index));
					
					
					if ((index+1< len) &&
					(com.ibm.eNetwork.HOD.common.CodePage.IsDBCSChar(text.charAt(index+1))) &&
					(text.charAt(index) == text.charAt(index+1)))
					{
						
						index++;
						
					}
					
					index++;
					
				}
				
			}
			
			
			// Appends the char that ended a run (SI or a single-byte char), or the current char
			// when no run started; the for loop's index++ then steps past it.
			if (index < len)
			{
				
				shortStrSB.append(text.charAt(index));
				
				
			}
			
			
		}
		
		text = new String(shortStrSB);
		
		
		
		String strReturn = new String (shortStrSB);
		
		// Any SO/SI left in the copy become spaces here, so the result keeps those positions.
		strReturn = massageString(strReturn);
		
		
		return strReturn;
		
	}
	
	public static String massageString (String text)
	{
		StringBuffer strbuff = new StringBuffer();
		int len = text.length();
		int i = 0;
		
		
		for (i = 0; i < len; i++)
			
		{
			
			// Maps SO (0x0e) and SI (0x0f) one-for-one to a space and copies every other char, so
			// the length never changes.
			if ((text.charAt(i) ==  0x0e) || (text.charAt(i) == 0x0f)) strbuff.append('\u0020');
			else strbuff.append(text.charAt(i));
			
		}
		
		return new String(strbuff);
		
	}
	
}
