package com.ibm.hats.transform.components;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.FunctionKeyComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.LinearScreenRegion;
import com.ibm.hats.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/*
 * The FunctionKeyComponent recognizes function keys on the host screen.
 * Function key identifier tokens are represented by the startDelimiter
 * property. Each function key is defined by an identifier token (PF1, F1,
 * etc.) and its description.
 * <br>
 * The description text is separated from the identifier token by one of the
 * values of the delimiter property. By default these are:
 * <li>"=" (without quotes)
 * <li>" - " (without quotes)
 * <li>"-" (without quotes)
 * <li>" = " (without quotes)
 * <li>":"   (without quotes)
 * <p>
 * The default startDelimiter tokens are:
 * <li>"PF#"
 * <li>"F#"
 * <li>" #="
 * <li>"#"
 * <p>
 * Where "#" represents any number from 1-24, as well as PA1-PA3 and ENTER.
 * <p>
 * The reqValueBeforeLeadingToken property holds the text that must precede an
 * identifier token, and the reqValueAfterDescription property holds the text
 * that ends a description.
 */
public class FunctionKeyComponent extends Component {

	private static final String Copyright = "(C) Copyright Sample Vendor 2003.";

	public static final String PROPERTY_START_DELIMITER         = "startDelimiter";
	public static final String PROPERTY_DELIMITER               = "delimiter";
	public static final String PROPERTY_VALUE_BEFORE_LEADING_TOKEN       = "reqValueBeforeLeadingToken";
	public static final String PROPERTY_END_DELIMITER           = "reqValueAfterDescription";

	public static final String CLASS_NAME = "com.ibm.hats.transform.components.FunctionKeyComponent";

	static public Properties defaults = new Properties();
	
	static {		
		defaults.put(PROPERTY_START_DELIMITER, "PF#|F#| #=|#");
		defaults.put(PROPERTY_DELIMITER, "=| - |-| = |:");
		/**Default value is two spaces or one space */
		defaults.put(PROPERTY_END_DELIMITER, "  | ");
		/**Default value is one space */
		defaults.put(PROPERTY_VALUE_BEFORE_LEADING_TOKEN, " ");
	}

	
	/**
	 * Creates the component for the given host screen.
	 * 
	 * @param parent The host screen instance from which to recognize
	 *               function key elements
	 */
	public FunctionKeyComponent(HostScreen parent) {
		super(parent);
	}

	/**
	 * This method returns the start delimiters in the order in which they're set.
	 * @param props
	 */
	public String[] getStartDelimiter( Properties props )
	{
		String startDelimiter = props.getProperty( PROPERTY_START_DELIMITER );
		String[] multipleValues = TransformationFunctions.getMultipleValues( startDelimiter );
		return multipleValues;
	}

	/**
	 * @param props
	 * @return Returns what is required before the delimiters.
	 */
	public String[] getBeforeLeadingToken( Properties props )
	{
		String requiredBeforeStartDelimiter = props.getProperty( PROPERTY_VALUE_BEFORE_LEADING_TOKEN );
		String[] beforeValues = TransformationFunctions.getMultipleValues( requiredBeforeStartDelimiter );
		return beforeValues;
	}
	
	/**
	 * This method is used to recognize function key identifiers within host
	 * sections.
	 * <p>
	 * 
	 * @param brs
	 *            The block region to recognize function key definition within
	 * @param props
	 *            The properties defined for this recognition. This value could
	 *            be null, in which case the defaults are used
	 * 
	 * @return The recognized elements, or null if none were found
	 */
	public ComponentElement[] recognize( BlockScreenRegion brs, Properties props ) {
		/* Fill in empty props */
		if ( props == null )
			props = new Properties();

		/* Get the start delimiters */
		String[] pfKeyDelimiters = getStartDelimiter( props );
		// getMultipleValues may give null or nothing for a missing property; the raw default then
		// goes in as a single unsplit value such as "PF#|F#| #=|#", which is not broken into
		// separate tokens.
		if ( pfKeyDelimiters == null ||
				pfKeyDelimiters.length == 0 ) 
			pfKeyDelimiters = new String[] { defaults.getProperty( PROPERTY_START_DELIMITER ) };
		
		// Expansion must come after the default fallback so "#" patterns from either source become
		// concrete tokens.
		pfKeyDelimiters = expandDelimiters( pfKeyDelimiters, props );

		/* Get the delimiters */
		String[] delimiters = TransformationFunctions.getMultipleValues(
				props.getProperty( PROPERTY_DELIMITER ) );

		if ( delimiters == null ||
				delimiters.length == 0 ) 
			delimiters = new String[] { 
				defaults.getProperty( PROPERTY_DELIMITER ) };
		/*Get the End delimiter */
		String[] endDelimiters = TransformationFunctions.getMultipleValues(
				props.getProperty( PROPERTY_END_DELIMITER ) );
		if ( endDelimiters == null ||
				endDelimiters.length == 0 ) 
			endDelimiters = new String[] { 
				defaults.getProperty( PROPERTY_END_DELIMITER ) };
		/*Get the required value before start delimiter */
		String[] beforeLeadingToken = getBeforeLeadingToken(props);
		if(beforeLeadingToken == null ||
			beforeLeadingToken.length == 0 )
			beforeLeadingToken = new String[]{
				defaults.getProperty( PROPERTY_VALUE_BEFORE_LEADING_TOKEN )};

		/* The list of function key elements to be returned */
		List ces = new ArrayList();

		/* Create two char arrays: the region part of the row and the rest of the row */
		char[] line = new char[ brs.endCol - brs.startCol + 1 ];
		/* The followstring should only be as long as the rest of the columns in this row after regioning */
		char[] followstring = new char[ hostScreen.GetSizeCols() - brs.endCol ];
		
		/* Go through all the lines */
		for ( int r = brs.startRow; r <= brs.endRow; r++ ) {

			/* Get the string from the host (from r,col until brs.endCol)*/
			hostScreen.GetString( line, line.length, r, brs.startCol, line.length );

			// On rows past the right screen edge followstring keeps the previous row's text, or
			// null characters on the first row.
			String resultString = new String( line );
			/** Now we need to adjust for the fact that this line may end in the middle of a description */
			if ( hostScreen.GetSizeCols() > brs.endCol ) {
				/** Get the rest of the row after the region */
				hostScreen.GetString( followstring, followstring.length, r, 
						brs.endCol + 1, followstring.length );
			}
			
			/* Recognize the FKs in each line */
			List l = findFunctionKeysInRow( resultString, convertRowColToPos( r, brs.startCol, hostScreen.GetSizeCols() ), 
					beforeLeadingToken,
					pfKeyDelimiters,
					delimiters,
					endDelimiters,
					props, new String( followstring ) );
			/* Add them to the list */
			ces.addAll( l );
		}

		/* Return a new array of FunctionKeyComponentElements */
		if ( ces.size() > 0 )
			return (ComponentElement[]) ces.toArray(
					new ComponentElement[ ces.size() ] );
		else
			return null;
	}

	/**
	 * This method is used to recognize function key identifiers within host
	 * transformation units which are LinearScreenRegions.
	 * <br>
	 * <b>
	 * 	This method is not supported in this component
	 * </b>
	 * @param lsr
	 *            The linear region to recognize function key definition within
	 * @param props
	 *            The properties defined for this recognition
	 * 
	 * @return Always null.
	 */
	public ComponentElement[] recognize( LinearScreenRegion lsr,
			Properties props ) {
			/** This method is not supported */
		return null;
	}

	/**
	 * This method returns the lowest index at which any of the delimiters
	 * occurs in the line, or -1 if none occurs.
	 * @param line
	 * @param delimiters
	 */
	protected static int findFirstIndexOfDelimiter( String line,
			String[] delimiters ) {
		int minPos = -1;
		// Stops early once a match at index 0 is found, since no earlier position exists.
		for ( int i = 0; i < delimiters.length && minPos != 0; i++ ) {
			int t = line.indexOf( delimiters[ i ] );
			// A first hit replaces the -1 sentinel; later hits replace it only when they occur
			// further left.
			if ( t != -1 && ( t < minPos || minPos == -1 ) )
				minPos = t;
		}
		return minPos;
	}

	/**
	 * This method recognizes the function keys in a line of text.
	 * 
	 * @param line
	 *            The string representing the line
	 * @param lineOffset
	 *            The screen position of the first character of the line
	 * @param beforeLeadingToken
	 *            The values required before a start delimiter
	 * @param pfKeyDelimiters
	 *            The expanded start delimiters
	 * @param delimiters
	 *            The delimiters between identifier token and description
	 * @param endDelimiters
	 *            The values that end a description
	 * @param props
	 *            The properties used during recognition of function keys
	 * @param followingDescriptionString
	 *            The rest of the row following the line
	 * 
	 * @return A list of the identified FunctionKeyComponentElement instances. 
	 */
	public List findFunctionKeysInRow( String line, int lineOffset, String[] beforeLeadingToken, String[] pfKeyDelimiters,
			String[] delimiters, String[] endDelimiters, Properties props, 
			String followingDescriptionString ) {

		/* The list to hold the Component Elements */
		List ret = new ArrayList();
		/* Convert the line into a DBCS double string 
		 * This is done so that position-based arrival to the placement of
		 * the function descriptions can take place.*/
		String dbcsLine = Util.getDBCSDoubledString( line );
		/* Position in dbcsLine from which the next caption is searched */
		int nextStartIndex = 0;
		/*The arabicLine is used to hold the line as it is in the host in arabic/hebrew/farsi/urdu etc sessions */
		String arabicLine =null;
		// The sum is always nonnegative, so this branch runs in every Arabic session.
		if(hostScreen!=null && hostScreen.isArabicSession() &&
				(beforeLeadingToken.length + pfKeyDelimiters.length) > 0) {
			/* Reverse the line if "dir" exists */
			if ( props.containsKey("dir") ) {
				// arabicLine keeps the unshaped host text, reversed like line when "dir" is set,
				// so its indexes line up with those found in line.
				arabicLine = new StringBuffer(line).reverse().toString(); 
			} else {
				arabicLine = new String(line); 
			}
			char[] tempLine = line.toCharArray();
			/* Handle the FE data first in case this is BiDi */
			boolean isRTLsession =false;

			/* set isRTLsession=true for 'right to left' sessions */
			if(hostScreen.isRTLScreen() || hostScreen.getRuntimertl())
					isRTLsession =true;
			// Lam-alef expansion runs before the FE handling and the match, since expansion can
			// change where characters sit.
			tempLine = hostScreen.ExpandLamAlef(tempLine,tempLine.length, !isRTLsession);
			hostScreen.HandleFEData(tempLine);

			// Later matching and index arithmetic run on the shaped text, not the raw host row.
			line = new String(tempLine);
		}
		
		/* Reverse the line if "dir" exists */
		if ( props.containsKey("dir") ) {
			// Reversal comes after the Arabic handling and before uppercasing, so every later
			// index refers to the reversed line.
			line = new StringBuffer(line).reverse().toString(); 
		}
		String uppercaseLine = line.toUpperCase();
		
		/* Get the first delimiter index */
		int startIndex = findFirstIndexOfDelimiter(
				uppercaseLine, pfKeyDelimiters );

		// Returns an empty list, never null, when no start delimiter occurs.
		if ( startIndex != -1 ) {

			/* Get the characters as an array for quicker access */
			char[] content = line.toCharArray();
			
			/* Go through the line starting at the startIndex */
			for ( int p = startIndex; p < line.length(); p++ ) {
				
				/* Go through all the pfKeyDelimiters */
				for ( int s = 0; s < pfKeyDelimiters.length; s++ ) {
					// Matching is against the uppercased line, so start delimiters match
					// regardless of case only if they are themselves uppercase; "pf1" in the
					// properties would never match.
					if ( uppercaseLine.startsWith( pfKeyDelimiters[ s ], p ) ) {
						/**Check what is at the left of the pfKeyDelimiters[s] */
						int x = 0;
						// The loop ends with x below the array length when a required prefix
						// matches, when p is 0, or when an empty prefix is configured; x equal to
						// the length means no prefix matched and the token is skipped.
						for(; x<beforeLeadingToken.length; x++){
							/**If before leadingtoken is empty nothing should be checked. */
							if(p==0 || beforeLeadingToken[x].equals("") ) {
								/**break because there is no point checking more beforeleadingtokens */
								break;
							}
							// Guards against a prefix longer than the text before p, which would
							// give a negative substring start.
							if( (p-beforeLeadingToken[x].length()) >=0 &&
								line.substring(p-beforeLeadingToken[x].length(), p).equals(beforeLeadingToken[x])){
								break;
							}
						}
						// Only tokens with an accepted prefix are examined for a delimiter.
						if ( x < beforeLeadingToken.length) {
							int d=0;
							// Delimiters are tried in the configured order and the first match
							// wins, so with the defaults "=" is tested before " = ".
							for ( ; d < delimiters.length; d++ ) {
								// An empty delimiter always matches, letting the description
								// follow the token directly.
								if ( p + pfKeyDelimiters[ s ].length()+delimiters[d].length() <=
									line.length() &&
									(delimiters[d].length()==0 ||
											line.substring( p + pfKeyDelimiters[ s ].length(),
													p + pfKeyDelimiters[ s ].length()+delimiters[d].length() ).
													equals( delimiters[d] )) ) {
									
									/* Now that we know that there are delimeters in the current position of
									 * the line, find the next character that is not a space
									 */
									int t = p+pfKeyDelimiters[s].length()+delimiters[d].length();
									/*Remove the spaces at beginning because we are only interested in the caption*/
									for ( ; t < line.length() &&
										content[ t ] == ' '; t++ );
									
									// When no end delimiter is found and the caption contains an
									// inner space, endIndex stays negative and no element is
									// created.
									int z=0;
									/* Set the end index to be just after the end
									 * of this function key caption    
									 */
									int endIndex = -1;
									/* Find the first endDelim that is met and use that */
									for ( ; z < endDelimiters.length && endIndex < 0; z++ ) {									
										// indexOf returns -1 when absent, so endIndex is -2 on a
										// miss and the loop tries the next end delimiter; on a hit
										// endIndex is the last caption character, one before the
										// delimiter.
										endIndex = line.indexOf( endDelimiters[ z ], t ) - 1;
										/* Now add the following string */
										if(endIndex < 0 && followingDescriptionString.length() > 0) {
											/*Create a temporary line to search on that contains the followingDesString*/
											String tempLine = new StringBuffer().append( line ).append(followingDescriptionString.substring(0,
													Math.min(endDelimiters[ z ].length(), followingDescriptionString.length()))).toString();
											// Only enough of the following text to hold one end
											// delimiter is appended, so a description cut at the
											// region edge ends only if the delimiter straddles or
											// starts right at the boundary; endIndex may then
											// point past line, and the substrings below rely on it
											// staying inside line.
											endIndex = tempLine.indexOf( endDelimiters[ z ], t ) - 1;
										}
									}
									/* Check for the end lines only if there are no endDelimiters found */
									if( endIndex < 0 ) {
										/* Look for a space in the caption    */
										int newSpace=(line).indexOf(" ",t);
										/*If the space was the last element in the line then the whole line should be read */
										if ((newSpace==-1 || newSpace == line.length()-1)){	
											/** The limits of this descrip are between t and line.length()-1 */
											endIndex = line.length()-1;
										}
									}
									
									/* If the end index was found, then create the Function Key component element*/
									if(endIndex >= 0){ 
										// In BiDi sessions the captions come from arabicLine,
										// which keeps the text before shaping and lam-alef
										// expansion, so the element shows host text rather than
										// the shaped line used for matching.
										FunctionKeyComponentElement fkce=null; 
										if ( (hostScreen != null) && hostScreen.isBIDISession() ) {
											String start_delim = pfKeyDelimiters[s];
											String caption,full_caption;
											/* Form full Caption with start delimiter and caption */
											if (arabicLine != null) {
												caption = arabicLine.substring(t, endIndex + 1);
												full_caption = arabicLine.substring(p, endIndex + 1);
											}
											else {
												caption = line.substring(t, endIndex + 1);
												full_caption = line.substring(p, endIndex + 1);
											}
											
											// The line was reversed for matching, so the pieces
											// are reversed back into reading order.
											if ( props.containsKey("dir") ) {
												caption = new StringBuffer(caption).reverse().toString();
												full_caption = new StringBuffer(full_caption).reverse().toString();
												start_delim = new StringBuffer(start_delim).reverse().toString();
											}
											
											fkce = 
												new FunctionKeyComponentElement(start_delim,
														delimiters[ d ],
														caption,
														full_caption );											
										}else{
											fkce = 
												new FunctionKeyComponentElement(pfKeyDelimiters[s],
														delimiters[ d ],
														line.substring( t, endIndex + 1),
														line.substring( p, endIndex + 1) );
										}
									
									/*****************************************************************/						
												/* Consume the region in the host screen for that function key element */
												BlockScreenRegion bsr = null;
												// In DBCS sessions a double-width character takes
												// two screen cells, so positions are found in the
												// doubled line; example: caption "F1=漢" doubles to 5
												// cells starting wherever it appears after
												// nextStartIndex.
												if(hostScreen.isDBCSSession()) {
													String dbcs_fullcaption = Util.getDBCSDoubledString(fkce.getFullCaption());
													int dbcs_start = -1;
													int dbcs_end = 0;

													dbcs_start = dbcsLine.indexOf(dbcs_fullcaption, nextStartIndex);
													dbcs_end = dbcs_start + dbcs_fullcaption.length()-1;

													if(dbcs_start >= 0) {
														// Later searches start at the end of this caption so
														// a repeated caption maps to its next occurrence.
														nextStartIndex = dbcs_end;
														/* Create a BlockScreenRegion */
														bsr = new BlockScreenRegion(
																hostScreen.ConvertPosToRow( dbcs_start + lineOffset ),
																hostScreen.ConvertPosToCol( dbcs_start + lineOffset ),
																hostScreen.ConvertPosToRow( dbcs_end + lineOffset ),
																hostScreen.ConvertPosToCol( dbcs_end + lineOffset ));
													}else{
														/* Create a BlockScreenRegion */
														bsr = new BlockScreenRegion(
																hostScreen.ConvertPosToRow( p + lineOffset ),
																hostScreen.ConvertPosToCol( p + lineOffset ),
																hostScreen.ConvertPosToRow( endIndex + lineOffset ),
																hostScreen.ConvertPosToCol( endIndex + lineOffset ));
													}
												}else if ( props.containsKey("dir") ) {
													// With "dir" the line was reversed, so index i in it
													// maps to screen offset line.length()-i-1; p becomes
													// the right end and endIndex the left end. Example:
													// length 10, p 2, endIndex 5 gives columns 4 to 7 of
													// the row.
													int endCol = hostScreen.ConvertPosToCol( line.length() - p - 1 + lineOffset );
													int startCol = hostScreen.ConvertPosToCol( line.length() - endIndex - 1 + lineOffset );
													int endRow = hostScreen.ConvertPosToRow( line.length() - p - 1 + lineOffset );
													int startRow = hostScreen.ConvertPosToRow( line.length() - endIndex - 1 + lineOffset );

													bsr = new BlockScreenRegion(startRow,startCol,endRow,endCol);
												}else {
													/* Create a BlockScreenRegion */
													bsr = new BlockScreenRegion(
															hostScreen.ConvertPosToRow( p + lineOffset ),
															hostScreen.ConvertPosToCol( p + lineOffset ),
															hostScreen.ConvertPosToRow( endIndex + lineOffset ),
															hostScreen.ConvertPosToCol( endIndex + lineOffset ));
												}
												fkce.setConsumedRegion( bsr );
											
										/*****************************************************************/
										
										
										/* Add the new ComponentElement */
										ret.add( fkce );
										
										/* 
										 * Set the starting point to search for
										 * function keys to be at the end of this
										 * element 
										 */
										p += fkce.getFullCaption().length();
										
										/* Break out of the loop */
										d = delimiters.length;
									}
								}
							}
						}	
					}
				}
			}
		}

		/* Return list of FunctionKeyComponentElements */
		return ret;
	}
	
	/**
	 * This method expands the generic delimiters containing "#", such as:
	 * <li>PF#</li>
	 * <li>F#</li>
	 * into the fixed tokens for function keys 24 down to 1, PA1 to PA3 and ENTER.
	 * Other delimiters are kept as they are.
	 * @param delimiters
	 * @param props
	 * @return The expanded delimiters
	 */
	public String[] expandDelimiters( String[] delimiters, Properties props ) {
		/* Construct a list for results */
		List v = new ArrayList();

		/* Go through all the delimiters */
		for ( int i = 0; i < delimiters.length; i++ ) {
			/* Substitute the string for all 24 function keys */
			if ( delimiters[ i ].indexOf( "#" ) != -1 ) {

				// Only the first "#" is replaced; any text after it, including further "#", is
				// kept literally.
				String stringBefore = delimiters[ i ].substring( 0,
						delimiters[ i ].indexOf( "#" ) );
				String stringAfter = delimiters[ i ].substring(
						delimiters[ i ].indexOf( "#" ) + 1,
						delimiters[ i ].length() );
				
				/* Go through the list of function keys */
				
				/* Make sure that fkeys are worked on in order F24 before F2
				 * before F1 
				 * */
				for ( int f = 24; f >= 1; f-- )
					v.add( "" + stringBefore + f + stringAfter );
				
				/* Support the PA# here as well */
				for ( int f = 1; f <= 3; f++ )
					v.add( "" + stringBefore + "PA" + f 
							+ stringAfter );
				
				/* Support ENTER here as well */
				v.add( "" + stringBefore + "ENTER" 
						+ stringAfter );
				
			} else {
				/* Save this delimiter as is */
				v.add( delimiters[ i ] );
			}
		}

		/* Return the result */
		String[] ret = new String[ v.size() ];
		// The result keeps the input order of patterns, each one expanded into F24..F1, PA1..PA3,
		// then ENTER; e.g. "PF#" yields 28 tokens.
		v.toArray( ret );
		return ret;
	}

	/** This method is used to retrieve the number of property pages
	 * supported in the property notebook
	 * 
	 * @return an int indicating the number of properties page to be
	 * retrieved from the getCustomproperties() call
	 */
	public int getPropertyPageCount() {
		// Must match the single page handled by getCustomProperties.
		return 1;
	}

	/**
	 * This method is used to retrieve the custom properties for this
	 * component. This would make it possible for this component to show up
	 * in the Component Customizer
	 * 
	 * @param intPageNumber The page number to retrieve the properties for
	 * @param props Any properties taken from the unit that should be merged to 
	 * 		        the current properties set.
	 *  @param bundle - bundle from which to load message for NLS support.
	 * @return A Vector of HCustomProperty instances.
	 */
	public Vector getCustomProperties( int intPageNumber, 
			Properties props, ResourceBundle bundle ) {

		/** The number of pages is limited to 1 so we don't take care of
		 * anything else but that one.
		 */
		Vector v = new Vector();
		
		// The bundle must hold each key read here, since ResourceBundle.getString throws when a
		// key is missing.
		v.add(new HCustomProperty(PROPERTY_VALUE_BEFORE_LEADING_TOKEN, 0,
				bundle.getString( "STRING_BEFORE_LEADING_TOKEN"), 
				false,
				null, null,
				defaults.getProperty(PROPERTY_VALUE_BEFORE_LEADING_TOKEN ),null,
                "com.ibm.hats.doc.hats1164" ));
		// The choice list starts with the full default string, so choosing it restores every
		// default token at once.
		v.add( new HCustomProperty( PROPERTY_START_DELIMITER, 0, 
				bundle.getString( "START_DELIMITER"), 
				false,
				new String[] {defaults.getProperty( PROPERTY_START_DELIMITER ),
						"PF#","F#"," #=",""},
				null,
				defaults.getProperty( PROPERTY_START_DELIMITER ),null,"com.ibm.hats.doc.hats1162"));
		v.add( new HCustomProperty( PROPERTY_DELIMITER, 0,
				bundle.getString( "DELIMITER"), 
				false,
				new String[] {defaults.getProperty( PROPERTY_DELIMITER ),
						"="," - ","-","#= ",":"," "},
				null,
				defaults.getProperty( PROPERTY_DELIMITER ),null,"com.ibm.hats.doc.hats1163"));
		
		v.add(new HCustomProperty(PROPERTY_END_DELIMITER, 0,
				bundle.getString( "STRING_AFTER_DESCRIPTION" ), 
				false,
				null, null,
				defaults.getProperty(PROPERTY_END_DELIMITER ),null,
                "com.ibm.hats.doc.hats1165" ));
		
		return v;	
	}
}
