package com.ibm.hats.studio.preview;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.bidi.HODbidiOrder;
import com.ibm.eNetwork.ECL.screenreco.ECLSDAttrib;
import com.ibm.eNetwork.ECL.screenreco.ECLSDBlock;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCursor;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCustom;
import com.ibm.eNetwork.ECL.screenreco.ECLSDFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDInputFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDString;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.hats.common.HatsBIDIServices;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.HostScreenField;
import com.ibm.hats.common.HostScreenFieldList;
import com.ibm.hats.common.customlogic.HostInitiatedPrintScreenReco;

import java.util.Vector;

public class HostScreenUtil {
	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";
	
	public static final String CLASS_NAME = "com.ibm.hats.studio.preview.HostScreenUtil";
	
	
	private static HatsBIDIServices hatsBidi;
		
	public static boolean IsMatch(HostScreen eclps, ECLScreenDesc eclscreendesc) throws ECLErr	{
		
		Vector<ECLScreenDescriptor>			v_optional 	= new Vector<ECLScreenDescriptor>(0);
		Vector<ECLScreenDescriptor>			v_addthese;
		
		v_addthese = eclscreendesc.GetDescriptors();

		int i_count = v_addthese.size();
		
		
		ECLScreenDescWrapper eclscreendesc1 = new ECLScreenDescWrapper();
		eclscreendesc1.SetName(eclscreendesc.GetName());
		
		for(int i=0;i<i_count;++i)
		{
			ECLScreenDescriptor item = v_addthese.elementAt(i);
			
			if (!item.IsOptional())
				v_optional.addElement(v_addthese.elementAt(i));
		}
		if (v_optional.size() != 0)	// if there are no non-optional descriptors, don't bother
		{
			eclscreendesc1.SetDescriptors(v_optional);
			if (nonOptionalIsMatch(eclps, eclscreendesc1))
				return true;
		}
		
		v_optional.removeAllElements();
		v_optional.trimToSize();
		
		for(int i=0;i<i_count;++i)
		{
			ECLScreenDescriptor item = v_addthese.elementAt(i);
			
			if (item.IsOptional())
				v_optional.addElement(item);
		}
		
		if (v_optional.size() == 0)
		 	return false;
		
		eclscreendesc1.dispose();
		eclscreendesc1 = null;
		eclscreendesc1 = new ECLScreenDescWrapper();
		eclscreendesc1.SetDescriptors(v_optional);
		
		if (optionalIsMatch( eclps, eclscreendesc1))
			return true;
		
		return false;	
	}
	
	/**
	 * Iterate through all the screendesciptor classes and determine if the current screen matches it. If 
	 * any one of these tests fails, then we don't have a match
	 * @param eclscreendesc ECLScreenDescWrapper of info
	 * @return <code>true</code> if we have a match
	 * @see ECLScreenDesc#IsMatch(ECLPS ps)
	 */
	protected static boolean nonOptionalIsMatch(HostScreen eclps,  ECLScreenDescWrapper eclscreendesc) throws ECLErr {
		int i, j;
		synchronized(eclps) {	// Lock out the ps if we are testing for a match
			int i_rows = eclps.GetSizeRows();
			int i_cols = eclps.GetSizeCols();
			Vector<ECLSDAttrib>		v_attrib;
			Vector<ECLSDString>		v_strings;
			Vector<ECLSDInputFields>v_inputfields;
			Vector<ECLSDFields>		v_fields;
			Vector<ECLSDCursor>		v_cursor;

			if (eclscreendesc.useCursor()) {
				v_cursor = eclscreendesc.GetSDCursors();
				for (i = 0; i < v_cursor.size(); i++) {
					ECLSDCursor cursor = v_cursor.elementAt(i);
					// if the row and cols match, then we have match, but what is the opposite of that
	
					boolean b = true;
					if (cursor.GetRow() != eclps.GetCursorRow() ||
						 	cursor.GetCol() != eclps.GetCursorCol())
						b = false;
	
					// if those match, then we need to see if this cursor descriptor is inverted
					// if it is, then we have a non-match, if not, we have a match
					if (b && !cursor.IsInvertMatch())
						cursor.SetMatch(true);			// if this descriptor matches, tell them
					else if (!b && cursor.IsInvertMatch())
						cursor.SetMatch(true);
					else {		// no match, return false
						cursor.SetMatch(false);
						return false;	// we don't have a match
					}
				}
			}
			
			
			if (eclscreendesc.useNumFields()) {
				v_fields = eclscreendesc.GetSDFieldsVec();
				HostScreenFieldList fl = eclps.GetFieldList(319);
				fl.Refresh(319);
					
				for(i = 0; i < v_fields.size(); ++i) {
					ECLSDFields field = v_fields.elementAt(i);
					boolean b = true;
					if (field.GetNum() != fl.GetFieldCount())
						b = false;
						
					if (b && !field.IsInvertMatch())
						field.SetMatch(true);
					else if (!b && field.IsInvertMatch()) 
						field.SetMatch(true);
					else {
						field.SetMatch(false);
						return false;
					}
				}
			}
			
			if (eclscreendesc.useNumInputFields()) {
				v_inputfields = eclscreendesc.GetSDInputFieldsVec();
				HostScreenFieldList fl = eclps.GetFieldList(16);
				fl.Refresh(319);
				// need to get a count of the non-protected fields
				int i_inFields = 0;
				
				HostScreenField field = fl.GetFirstField(0);
				int i_loop = 0;
				while (i_loop < fl.GetFieldCount() && field != null) {
					if (!field.getFieldAttributes().isProtected())
						++i_inFields;
					field = fl.GetNextField(field, 0);
					++i_loop;
				}
					
				for(i = 0; i < v_inputfields.size(); ++i) {
					ECLSDInputFields inputfield = v_inputfields.elementAt(i);
					boolean b = true;
					if (inputfield.GetNum() != i_inFields)		// have to compare to the count of non-protected fields
						b = false;
						
					if (b && !inputfield.IsInvertMatch())
						inputfield.SetMatch(true);
					else if (!b && inputfield.IsInvertMatch()) 
						inputfield.SetMatch(true);
					else {
						inputfield.SetMatch(false);
						return false;
					}
				}
			}
			
			if (eclscreendesc.useText()) {
				eclps.GetSize();
				v_strings = eclscreendesc.GetSDStrings();
				
				for (i = 0; i < v_strings.size(); i++) {
					ECLSDString string = v_strings.elementAt(i);
					// assume a successful match
					string.SetMatch(true);
					// type 1 is a string at a fixed position, any other type is searched in a rectangle
					if (string.GetStringType() != 1) {
						// first we make sure that the specified section in on the screen
						boolean result = compareTextInRect(eclps, string.GetString(),
								string.GetSRow(), string.GetSCol(), string.GetERow(), string.GetECol(), i_rows, i_cols, string.IsCaseSense());
						
						if ( !(result && !string.IsInvertMatch()) &&
							 	!(!result && string.IsInvertMatch()) ) {
							string.SetMatch(false);
							return false;
						}
					}
					else {
						boolean result = compareTextAt(eclps, string.GetString(), string.GetSRow(), string.GetSCol(), i_rows, i_cols, string.IsCaseSense());
						
						if ( !(result && !string.IsInvertMatch()) &&
							 	!(!result && string.IsInvertMatch()) ) {
							string.SetMatch(false);
							return false;
						}
					}
				}
			}
			if (eclscreendesc.useBlockText()) {
				Vector<ECLSDBlock>	v_blocks;
				
				eclps.GetSize();
				v_blocks = eclscreendesc.GetSDBlock();
				
				for (i = 0; i < v_blocks.size(); i++) {
					ECLSDBlock blockOfStrings = v_blocks.elementAt(i);
					blockOfStrings.SetMatch(true);
					// type 1: each line of the block is at a fixed position
					if (blockOfStrings.GetBlockType() == 1) {
						//call compareTextAt for each line of the block
						boolean result = true;
						for (j = 0;   (j < blockOfStrings.GetStrings().length)  &&        result     ;    j++) {
							result = compareTextAt(eclps, blockOfStrings.GetStrings()[j], (blockOfStrings.GetSRow() + j), blockOfStrings.GetSCol(), i_rows, i_cols, blockOfStrings.IsCaseSense());
						}
						if (!(result && !blockOfStrings.IsInvertMatch()) &&
							 	!(!result && blockOfStrings.IsInvertMatch()) ) {
							blockOfStrings.SetMatch(false);
							return false;
						}
					}
					else {
						//Type rectangle block of strings
					boolean result = false;
						result = compareBlockInRect(eclps, blockOfStrings.GetStrings(), blockOfStrings.GetSRow(), blockOfStrings.GetSCol(), blockOfStrings.GetERow(), blockOfStrings.GetECol(),i_rows, i_cols,blockOfStrings.IsCaseSense());    
     				    if ((!(result && !blockOfStrings.IsInvertMatch()) &&
							 	!(!result && blockOfStrings.IsInvertMatch())) ) {
							blockOfStrings.SetMatch(false);
							return false;
						}
					}
				}
			}
			if (eclscreendesc.useAttrib()) {
				v_attrib = eclscreendesc.GetSDAttribs();
				for (i = 0; i < v_attrib.size(); i++) {
					// read the attribute at the descriptor position
					ECLSDAttrib attrib = v_attrib.elementAt(i);
					if (outOfBounds(i_rows, i_cols, attrib.GetRow(), attrib.GetCol()) ) {
						attrib.SetMatch(false);
						return false;
					}
					char[] 	c=new char[1];
					int 	t = 1;
		
					 eclps.GetScreen( c, 1, attrib.GetRow(), attrib.GetCol(), t, 
														   attrib.GetPlane());
					
					char c_attrib = c[0];
					boolean b = true;
					if (c_attrib != attrib.GetAttrib())
						b = false;
		
					if (b && !attrib.IsInvertMatch())
						attrib.SetMatch(true);
					else if (!b && attrib.IsInvertMatch()) 
						attrib.SetMatch(true);
					else {
						attrib.SetMatch(false);
						return false;
					}
				}
			}
		}
		
		if (eclscreendesc.useCustom()) {
			// screens recognized by the host initiated print logic never match
			Vector<ECLSDCustom>		v_custom = eclscreendesc.GetSDCustom();
			for (i=0; i < v_custom.size(); i++	) {
				ECLSDCustom	c_custom = v_custom.elementAt(i);
				if (c_custom.GetID() != null) {
					if (c_custom.GetID().startsWith (HostInitiatedPrintScreenReco.CLASSNAME)) {
						return false;
					}
				}
			}
		}
		
		// everything matches, we have a viewable screen
		return true;
	}

	/**
	 * Iterate through all the screendesciptor classes and determine if the current screen matches it. 
	 * If any one of these tests pass, then we have a match
	 * @param eclscreendesc ECLScreenDescWrapper of info
	 * @return <code>true</code> if we have a match
	 * @see ECLScreenDesc#IsMatch(ECLPS ps)
	 */
	protected static boolean optionalIsMatch(HostScreen eclps, ECLScreenDescWrapper eclscreendesc) throws ECLErr {
		int i, j;
		synchronized(eclps) {	// Lock out the ps if we are testing for a match
			int i_rows = eclps.GetSizeRows();
			int i_cols = eclps.GetSizeCols();
			Vector<ECLSDAttrib>		v_attrib;
			Vector<ECLSDString>		v_strings;
			Vector<ECLSDInputFields>v_inputfields;
			Vector<ECLSDFields>		v_fields;
			Vector<ECLSDCursor>		v_cursor;
			if (eclscreendesc.useCursor()) {
				v_cursor = eclscreendesc.GetSDCursors();
				for (i = 0; i < v_cursor.size(); i++) {
					ECLSDCursor cursor = v_cursor.elementAt(i);
					cursor.SetMatch(true);
					// if the row and cols match, then we have match, but what is the opposite of that
	
					boolean b = true;
					if (cursor.GetRow() != eclps.GetCursorRow() ||
						 	cursor.GetCol() != eclps.GetCursorCol())
						b = false;
	
					// if those match, then we need to see if this cursor descriptor is inverted
					// if it is, then we have a non-match, if not, we have a match
					if (b && !cursor.IsInvertMatch())			// if this descriptor matches, tell them
						return true;	// return if its not inverted because we have a match
					else if (!b && cursor.IsInvertMatch())
						return true;
					else
						cursor.SetMatch(false);		// no match, loop again
					}
			}
			if (eclscreendesc.useNumFields()) {
				HostScreenFieldList fl = eclps.GetFieldList(319);
				fl.Refresh(319);
					
				v_fields = eclscreendesc.GetSDFieldsVec();
				for(i = 0; i < v_fields.size(); ++i) {
					ECLSDFields field = v_fields.elementAt(i);
					field.SetMatch(true);
					boolean b = true;
					if (field.GetNum() != fl.GetFieldCount())
						b = false;
						
					if (b && !field.IsInvertMatch())
						return true;
					else if (!b && field.IsInvertMatch()) 
						return true;
					else
						field.SetMatch(false);
				}
			}
			if (eclscreendesc.useNumInputFields()) {
				HostScreenFieldList fl = eclps.GetFieldList(16);
				fl.Refresh(319);
				// need to get a count of the non-protected fields
				int i_inFields = 0;
				
				HostScreenField field = fl.GetFirstField(0);
				int i_loop = 0;
				while (i_loop <  fl.GetFieldCount() && field != null) {
					if (!field.getFieldAttributes().isProtected())
						++i_inFields;
					field = fl.GetNextField(field, 0);
					++i_loop;
				}
					
				v_inputfields = eclscreendesc.GetSDInputFieldsVec();
				for(i = 0; i < v_inputfields.size(); ++i) {
					ECLSDInputFields inputfield = v_inputfields.elementAt(i);
					inputfield.SetMatch(true);
					boolean b = true;
					if (inputfield.GetNum() != i_inFields)		// have to compare to the count of non-protected fields
						b = false;
						
					if (b && !inputfield.IsInvertMatch())
						return true;
					else if (!b && inputfield.IsInvertMatch()) 
						return true;
					else
						inputfield.SetMatch(false);
				}
			}
			
			if (eclscreendesc.useText()) {
				eclps.GetSize();
				v_strings = eclscreendesc.GetSDStrings();
			
				for (i = 0; i < v_strings.size(); i++) {
					ECLSDString string = v_strings.elementAt(i);
					// assume a successful match
					string.SetMatch(true);
					// type 1 is a string at a fixed position, any other type is searched in a rectangle
					if (string.GetStringType() != 1) {
						// first we make sure that the specified section in on the screen
						boolean result = compareTextInRect(eclps, string.GetString(),
								string.GetSRow(), string.GetSCol(), string.GetERow(), string.GetECol(), i_rows, i_cols, string.IsCaseSense());
	
						if ( (result && !string.IsInvertMatch()) ||
							 	(!result && string.IsInvertMatch()) )
							return true;
						else 
							string.SetMatch(false);
					}
					else {
						boolean result = compareTextAt(eclps,  string.GetString(), string.GetSRow(),
							string.GetSCol(), i_rows, i_cols, string.IsCaseSense());
	
						if ( (result && !string.IsInvertMatch()) ||
							 	(!result && string.IsInvertMatch()) ) 
							return true;
						else
							string.SetMatch(false);
					}
				}
			}
			if (eclscreendesc.useBlockText()) {
				Vector<ECLSDBlock>	v_blocks;
				
				eclps.GetSize();
				v_blocks = eclscreendesc.GetSDBlock();
				
				for (i = 0; i < v_blocks.size(); i++) {
					ECLSDBlock blockOfStrings = v_blocks.elementAt(i);
					blockOfStrings.SetMatch(true);
					// type 1: each line of the block is at a fixed position
					if (blockOfStrings.GetBlockType() == 1) {
						//call compareTextAt for each line of the block
						boolean result = true;
						for (j = 0;   (j < blockOfStrings.GetStrings().length)  &&        result     ;    j++) {
							result = compareTextAt(eclps, blockOfStrings.GetStrings()[j], blockOfStrings.GetSRow() + j, blockOfStrings.GetSCol(), i_rows, i_cols, blockOfStrings.IsCaseSense());
						}
						if ( (result && !blockOfStrings.IsInvertMatch()) ||
							 	(!result && blockOfStrings.IsInvertMatch()) ) 
							return true;
						else
							blockOfStrings.SetMatch(false);
					}
					else {
						//Type rectangle block of strings
						boolean result = false;
						result = compareBlockInRect(eclps, blockOfStrings.GetStrings(), blockOfStrings.GetSRow(), blockOfStrings.GetSCol(), blockOfStrings.GetERow(), blockOfStrings.GetECol(),i_rows, i_cols,blockOfStrings.IsCaseSense());    
     				    if ((result && !blockOfStrings.IsInvertMatch()) ||
							 	(!result && blockOfStrings.IsInvertMatch())) 
							return true;
						else
							blockOfStrings.SetMatch(false);
					}
				}
			}
			if (eclscreendesc.useAttrib()) {
				v_attrib = eclscreendesc.GetSDAttribs();
				for (i = 0; i < v_attrib.size(); i++) {
					// read the attribute at the descriptor position
					ECLSDAttrib attrib = v_attrib.elementAt(i);
					attrib.SetMatch(true);
					if (outOfBounds(i_rows, i_cols, attrib.GetRow(), attrib.GetCol()) ) { // out of bounds: this descriptor does not match, try the next one
						attrib.SetMatch(false);
						continue;
					}
					char[] 	c=new char[1];
					int 	t = 1;
		
					 eclps.GetScreen( c, 1, attrib.GetRow(), attrib.GetCol(), t, attrib.GetPlane());
					
					char c_attrib = c[0];
					boolean b = true;
					if (c_attrib != attrib.GetAttrib())
						b = false;
		
					if (b && !attrib.IsInvertMatch())
						return true;
					else if (!b && attrib.IsInvertMatch()) 
						return true;
					else
						attrib.SetMatch(false); // there is no match
				}
			}
		}
		// nothing matches, we don't have a viewable screen
		return false;	
	}
	
	/**
	 * Compares the text of a screen at a given point to the string in question
	 * @param start_row 
	 * @param start_col
	 * @param s_string
	 * @return <code>true</code> if that text exists on screen
	 * @see ECLSDString
	 */
	public static boolean compareTextAt(HostScreen eclps, String s_string, int start_row,  
											int start_col, int row,	int column, boolean match_case) {
		boolean return_value = false;
		
		//If the starting row or column is negative we must change them into a positive number. For 
		//a negative row or column that number is the maximum row or column size plus the negative 
		//number + 1 
		
		if (start_row < 0)
			start_row = row + start_row + 1;
		if (start_col < 0)
			start_col = column + start_col + 1;
			
		// first we need to make sure that this row and col is even on the screen	
		if (outOfBounds(row, column, start_row, start_col) )
			return false;
		
		int ps_loc = ((start_row - 1) * column + start_col);
		String localizedstring = s_string;
		// if the match is bidi, use the length of the shaped string
		int j_count = localizedstring.length();
		
		if (eclps.isBidi()) {
			j_count = shapeBIDIString(eclps, s_string).length();
		}
		
		// on a DBCS screen every DBCS character takes an extra position in the ps,
		// so more characters have to be read from the screen
		int j_pslen = j_count;
		if(eclps.isDbcsScreen()) {
			int j_actualpslen = 0;
			for(int i = 0; i < j_count; ++i) {
				if(eclps.IsDBCSChar(localizedstring.charAt(i)) )
					++j_actualpslen;
			}
			j_pslen = j_count + j_actualpslen;
		}
			
		//create an array of chars to hold the sub-set of the ps
		char[] s_ps = new char[j_pslen + 1];
		
		try {
			eclps.GetString(s_ps, j_pslen + 1, ps_loc, j_pslen);
		}
		catch (Exception Ex) {
			return return_value;
		}
		// create temporary string 
		String temp_string = new String(s_ps, 0, j_count);
		
		if (!match_case && !eclps.isBidi()) {
			// make every character in the temp and temp2 string lower case
			temp_string = temp_string.toLowerCase();
			localizedstring = localizedstring.toLowerCase();
		}

		if (eclps.isBidi()) {
			localizedstring = shapeBIDIString(eclps, localizedstring);
				// on arabic, convert the presentation forms in the ps string as well
			if (eclps.isArabic())
				temp_string = shapePSString(eclps, temp_string);

		}

		if(eclps.isDbcsScreen()) {	// replace the ideographic spaces and shift characters with blanks
			temp_string = replaceIdeographicSpaces(temp_string);
			localizedstring = replaceIdeographicSpaces(localizedstring);
		}	
		
		// compare the strings
		if (temp_string.equals(localizedstring)) {
			return_value = true;
		}
		return return_value;
	}
	
	/**
	 * Searches a specified section of the screen for a given string
	 * @param start_row	Starting row where text begins
	 * @param start_col	Starting column where text begins
	 * @param end_row	Ending row where it ends
	 * @param end_col	Ending column where it ends
	 * @param s_string	String to look for
	 * @return <code>true</code> if the string is found on the screen
	 * @see ECLSDString
	 */
	public static boolean compareTextInRect(HostScreen eclps, String s_string, int start_row, 
						int start_col, int end_row, int end_col, int row, int column,boolean match_case) {

	boolean return_value = false;
	if (start_row < 0)
		start_row = row + start_row;
	if (start_col < 0)
		start_col = column + start_col;
	if (end_row < 0)
		end_row = row + end_row + 1;
	if (end_col < 0)
		end_col = column + end_col + 1;
		
	// first we need to make sure that this row and col is even on the screen	
	if (outOfBounds(row, column, start_row, start_col) )
		return false;
	if(outOfBounds(row, column, end_row, end_col))
		return false;
	
	int width = end_col - start_col + 1;
	int height = end_row - start_row + 1;
	
	// need to make sure we do a case insensitive-compare if necessary
	if (!match_case && !eclps.isBidi())
		s_string = s_string.toLowerCase();

	// if we have a DBCS string, replace the ideographic spaces and shift characters with blanks
	if(eclps.isDbcsScreen())
		s_string = replaceIdeographicSpaces(s_string);
	
	if (eclps.isBidi()) {
		s_string = shapeBIDIString(eclps, s_string);
	}
	
	char[] s_buff;

	int ps_loc = ( (start_row - 1) * column + start_col);
	String temp_string;
	
	s_buff = new char[width + 1];
	for (int i = 0; i < height; i++) {
		try {
			eclps.GetString(s_buff, width + 1, ps_loc, width);
		}
		catch (Exception Ex) {
			return return_value;
		}
		// create temporary string from the char array, using the full width of the rectangle
		temp_string = new String(s_buff, 0, width);
			
		if (!match_case && !eclps.isBidi())	{ // only if the ps is not bidi
			// make every character in the temp string lower case
			temp_string = temp_string.toLowerCase();
		}
			
		// replace the ideographic spaces and shift characters here too
		if(eclps.isDbcsScreen())
			temp_string = replaceIdeographicSpaces(temp_string);
		
		// on arabic, convert the presentation forms in the ps string
		if (eclps.isBidi() && eclps.isArabic()) {
			temp_string = shapePSString(eclps, temp_string);
		}
		
		if (temp_string.indexOf(s_string) != -1)	{
			return_value = true;
			return return_value;
		}
		ps_loc = ps_loc + column;
	}
	return return_value;
}



	public static boolean compareBlockInRect(HostScreen eclps, String [] s_string, int start_row, 
							int start_col, int end_row, int end_col, int row, int column,boolean match_case) {
							
		

		boolean found = false;
		
		if (start_row < 0)
			start_row = row + start_row;
		if (start_col < 0)
			start_col = column + start_col;
		if (end_row < 0)
			end_row = row + end_row + 1;
		if (end_col < 0)
			end_col = column + end_col + 1;
		
		// first we need to make sure that this row and col is even on the screen	
		if (outOfBounds(row, column, start_row, start_col))
			return false;
		if(outOfBounds(row, column, end_row, end_col))
			return false;

		if (!match_case && !eclps.isBidi())	{
			for (int loop=0; loop < s_string.length; loop++) {
				s_string[loop] = s_string[loop].toLowerCase();
			}
		}
		
		// on a DBCS screen every DBCS character takes two positions
		if(eclps.isDbcsScreen()) {
			for (int loop=0; loop < s_string.length; loop++) {
				s_string[loop] = duplicateDbcsChars(s_string[loop], eclps);
			}
		}
				
		// if we have a DBCS string, replace the ideographic spaces and shift characters with blanks
		if(eclps.isDbcsScreen()) {
			for(int loop = 0; loop < s_string.length; ++loop)
				s_string[loop] = replaceIdeographicSpaces(s_string[loop]);
			}


		String[] temp_array = getRectRows(eclps, start_row, start_col, end_row, end_col, row, column);
		
		// first check for match case if not a bidi screen
		if (!match_case && !eclps.isBidi())	{ // only if the ps is not bidi
			// make every character in the temp string lower case
			for (int loop=0; loop < temp_array.length; loop++) {
				temp_array[loop] = temp_array[loop].toLowerCase();
			}
		}
		
		// Convert the bidi screen strings to 06
		if (eclps.isBidi()) {
			for(int loop = 0; loop < temp_array.length; ++loop) {
				if (eclps.isArabic())
					temp_array[loop] = shapePSString(eclps, temp_array[loop]);
			}
			
			for (int loop = 0; loop < s_string.length; loop++) {
				s_string[loop] = shapeBIDIString(eclps, s_string[loop]);
			}
		}
		
		int end=0;
		String strs = null;
		
		for(int index = 0; index <=(temp_array.length-s_string.length);index++)
		{
			
			 // Convert DBCS screen strings to have correct ideographic spaces
			 if(eclps.isDbcsScreen())
			 {
				temp_array[index] = replaceIdeographicSpaces(temp_array[index]);
			}
			
			if (temp_array[index].indexOf(s_string[0])!=-1)		// need to make sure match exists in first String at all
			{
				// offset of the remaining part of the first line from the start of that line
				int dbcs_adjust=0;
				
				while (temp_array[index].indexOf(s_string[0]) != -1)
				 {
					int matched = 1;
					found = true;
					end=temp_array[index].indexOf(s_string[0]);
					for(int i=1;i<s_string.length && found==true; i++){
						strs = new String(temp_array[index+i]);
						if (eclps.isDbcsScreen()) {
							strs = replaceIdeographicSpaces(strs);
						}
						StringBuffer sBuff = new StringBuffer( strs );
						
						// the following lines must start at the same column as the first one
						String strr = new String(sBuff.substring(end+dbcs_adjust,sBuff.length()));
						if (strr.indexOf(s_string[i])!=0) {
							found=false;
							break;
						}
						matched++;
					}
				
				if (matched == s_string.length) return found;
				
				// look for the next occurrence of the first string on this line
				temp_array[index] = temp_array[index].substring(end + 1, temp_array[index].length());
				dbcs_adjust = dbcs_adjust + end + 1;
				}
			}
		}
		return found;
	}
	
	/**
	 * Helper method to determine if any of the values are out of screen boundaries
	 * @param row
	 * @param col
	 * @return <code>true</code> if any of the values are out of bounds
	 */
	protected static boolean outOfBounds(int maxRow, int maxCol, int row, int col) {
		if (row < 0)
			row = row + maxRow;
		if (col < 0)
			col = col + maxCol;
			
		if (row > maxRow || row < 0 || col > maxCol || col < 0)
			return true;
		// row and col are valid
		return false;
	}
	
	
	/**
	 * Duplicates every dbcs char of the string, since a dbcs char takes two positions on the screen,
	 * so that the string matches what is on the screen
	 * @param inputString String to check for dbcs chars and duplicate them
	 * @return String with the dbcs chars duplicated
	 */
	private static String duplicateDbcsChars(String inputString, HostScreen ps) {
		StringBuffer outputString = new StringBuffer();
		for (int i = 0; i < inputString.length(); i++) {
			if ((ps.IsDBCSChar(inputString.charAt(i))) == true) {
				outputString.append(inputString.charAt(i));
			}
			outputString.append(inputString.charAt(i));
		}
		return new String(outputString);
	}
	
	
	/**
	 * Retrieves a small chunk of a screen and returns it to the calling method in an array of strings. If the 
	 * screen is dbcs, then the characters must be read with the getScreen method so we know where the
	 * dbcs chars are.....
	 */
	private static String []getRectRows(HostScreen eclps, int start_row, int start_col, 
			int end_row, int end_col, int row, int column) {
			
		String s_screen = new String(eclps.GetString());
		
		int width = end_col - start_col + 1;
		int height = end_row - start_row + 1;
			
		String tempstr[] = new String[height];
		int rows = start_row;
		
		if (eclps.isDbcsScreen()) {
			// to make sure we get the dbcs chars at exactly the right spot, must
			// do a getScreen
			char []temp = new char[width];	
			for (int i=0; i<height; i++) {
				eclps.GetScreen(temp,width,start_row + i, start_col, width, HostScreen.PS_PLANE);
				tempstr[i] = new String(temp);
			}
		}
		else {
			for (int i=0; i<height; i++)  {
				tempstr[i] = s_screen.substring( (rows + i - 1)*column + start_col -1, (rows + i - 1)*column
								+ start_col + width - 1);						
			}
		}
						
		return tempstr;
	}

	
	/**
	 * Replaces ideographic spaces (U+3000) and the shift characters 0x0e and 0x0f with
	 * blanks, so that dbcs strings can be compared
	 * @param par_string String to look at and replace the characters in
	 * @return String containing the corrected string
	 */
	private static String replaceIdeographicSpaces(String par_string) {
		StringBuffer delimiter = new StringBuffer();
		int len = par_string.length();
		for (int i = 0; i < len; i++) {
			// first check for 0x3000, 0x0e, 0x0f
			if (par_string.charAt(i) == '\u3000') {
				delimiter.append(' ');
			}
			else if (par_string.charAt(i) == '\u000e') {
				delimiter.append(' ');
			}
			else if (par_string.charAt(i) == '\u000f') {
				delimiter.append(' ');
			}
			else {
				// not the char we're looking for
				delimiter.append(par_string.charAt(i));
			}
		}
		return new String(delimiter);
	}
	
	// shape bidi string
	private static String shapeBIDIString(HostScreen ps, String inString)	{
		String returnString = inString;
		HODbidiOrder bidiOrder = new HODbidiOrder();
		if (ps.isArabic()) {
			// on arabic, convert the presentation forms (FExx) to the base forms (06xx)
			char[] inChar = inString.toCharArray();
			bidiOrder.ConvertFEto06(inChar);
			returnString = new String(inChar);
		}
		return returnString;
	}
	
	// shape bidi for a ps string
	private static String shapePSString(HostScreen ps, String psString)	{
		String returnString = psString;
		HODbidiOrder bidiOrder = new HODbidiOrder();
		if (ps.isArabic()) {
			// on arabic, convert the presentation forms (FExx) to the base forms (06xx)
			char[] psCharArray = psString.toCharArray();
			bidiOrder.ConvertFEto06(psCharArray);
			returnString = new String(psCharArray);
		}
		return returnString;
	}
}
