package com.ibm.eNetwork.HODUtil.services.config.client;

import java.util.Vector;

//This class will implement the search capabilities.
public class SearchUtil
{
	/**
	 * Search state. Several fields, including searchString and inText, are consumed as matching
	 * proceeds, so one instance serves only one search pass.
	 */
	String searchString = "";
	Vector resultSet;
	Vector subStrings;
	Vector srchStrings = null;
	String[] searchSet;
	final char asterick = '*';
	String inText = "";
	boolean returnAll = false;
	boolean nonAsterickSearch = false;
	boolean asterickInBack = false;
	boolean asterickInFront = false;
	int numberOfAstericks = 0;


	//This constructor is used to search a given set of strings.
	//The first parameter is the search string, the second is
	//the string array.
	public SearchUtil ( String searchString, String[] searchSet)
	{
		this.searchString = searchString;
		this.searchSet = searchSet;
		resultSet = new Vector();
		subStrings = new Vector();
	}


	//This constructor is used to match single texts against the
	//search string via setSearchText() and isMember().
	public SearchUtil ( String searchString )
	{
		// Only the exact pattern "*" matches everything.
		this.returnAll = false;
		this.searchString = searchString;

		// check for searching all names
		if( searchString.length() == 1 &&
			 searchString.equals( "*" ) )
		{
			this.returnAll = true;
		}

		// find asterick in string
		int firstAsterick = searchString.indexOf( asterick );
		if( firstAsterick < 0 )	// no asterick
			this.nonAsterickSearch = true;

		// split up search string into substrings
		this.srchStrings = this.setupSrchStrings();
		// The case with exactly one asterisk and one text piece is matched by prefix or suffix.
		// For example, "ab*" gives ["ab"] as a prefix test and "*ab" gives a suffix test. "*ab*"
		// has two asterisks and takes the general path.
		if( this.srchStrings.size() == 1 &&
			 this.numberOfAstericks == 1 )
		{
			this.asterickInFront = (firstAsterick == 0);	// match *b
			this.asterickInBack = (!this.asterickInFront);	// match a*
		}
	}


	//Sets the text to be searched in
	public void setSearchText( String searchText )
	{
		this.inText = searchText;
		// This only resets the counter. The prefix, suffix and all-match flags set in the
		// constructor are kept.
		numberOfAstericks = 0;
	}


	//Returns any characters in start of search string. The chars are moved
	//from the front so they are not checked again.
	public String getInitialChars()
	{
		StringBuffer tempString = new StringBuffer(0);
		for( int i=0; i<this.searchString.length(); i++)
		{
			if( this.searchString.charAt(i) == asterick )
				i=52;
			else
				tempString.append( this.searchString.charAt(i ));
		}
		if( tempString.length() > 0 )
		{
			// Removes the returned prefix so it is not matched again. For example, "ab*c" returns
			// "ab" and leaves "*c".
			this.searchString = this.searchString.substring( tempString.length() );

			return tempString.toString();
		}
		else	// string starts with asterick
		{
			//remove the asterick
			this.searchString = this.searchString.substring( 1 );

			return "*";
		}
	}

	//Breakup the string, setting each substring into a vector
	private Vector setupSrchStrings()
	{
		int nextAsterick = 0;
		Vector subStringVect = new Vector();
		String tmpSearchString = this.searchString;
		String astericksText;
		// Loops until no asterisk remains. Empty pieces are dropped but every asterisk is counted.
		// For example, "a**b*" gives ["a","b"] with 3 asterisks.
		while( nextAsterick >= 0 )
		{
			// search string for next asterick
			nextAsterick = tmpSearchString.indexOf( this.asterick );

			// check for astericks in string
			if( nextAsterick >= 0 )	// asterick found
			{
				this.numberOfAstericks++;

				astericksText = tmpSearchString.substring( 0, nextAsterick );

				// anything to save?
				if( astericksText.length() > 0 )
				{
					subStringVect.addElement( astericksText );  // save
				}

				// remove text up to & bypass asterick
				tmpSearchString =
					tmpSearchString.substring( nextAsterick + 1 );
			}
		} // end while

		// check for final part of string
		if( tmpSearchString.length() > 0 )	// anything left?
		{
			// save it
			subStringVect.addElement( tmpSearchString );
		}

		// return list of substrings
		return subStringVect;
	}


	//Return the index where string2 is first discovered in
	//string 1.
	private int isIndexOf( String string2 )
	{
		return this.inText.indexOf( string2 );
	}


	//does the string match the search criteria?
	public boolean isMember()
	{
		if( this.returnAll )		// everything matches
			return true;
		if( this.nonAsterickSearch )
		{
			return this.inText.equals( this.searchString );
		}
		else	// asterick search
		{
			// check for simple asterick in front/back case
			if( this.asterickInBack )
			{
				return this.inText.startsWith( this.srchStrings.elementAt(0).toString() );
			}
			else if( this.asterickInFront )
			{
				return this.inText.endsWith( this.srchStrings.elementAt(0).toString() );
			}
			else	// complex asterick search ( multiple astericks )
			{
				// this lookup text must 'contain' the remaining elements
				// in the search substrings vector
				boolean memberFound;
				int lastStrIndex;
				int index = 0;
				// The pieces must appear in order. Each search starts after the previous match,
				// because inText is cut down as it goes. isMember therefore changes inText, and
				// setSearchText must be called before each test.
				for( int i=0; (this.srchStrings != null) &&
								  (i < this.srchStrings.size()); i++ )
				{
					memberFound = false;
					// get location of this substring (if found)
					index = this.isIndexOf( this.srchStrings.elementAt(i).toString() );
					if( index < 0 ||
						 (i == 0 && index > 0 && !this.searchString.startsWith( "*" )) )	// substring not found, or not at start
						return false;
					else // check remainder of string for next substring
					{
						// last substr must end the text unless the search string ends with an asterick
						if( i == (this.srchStrings.size()-1) &&
							 !this.searchString.endsWith( "*" ) )
						{
							return this.inText.endsWith( this.srchStrings.elementAt(i).toString() );
						}
						// find index of next char of substr in str
						lastStrIndex = index +
							this.srchStrings.elementAt(i).toString().length();
						if( lastStrIndex >= this.inText.length() )	// end of string
						{
							return ( i == (this.srchStrings.size()-1) );
						}

						// remove all text up to & including the last match
						this.inText = this.inText.substring( lastStrIndex );

						// check if this was the last substr to check
						if( i == (this.srchStrings.size()-1) )
						{
							return true;
						}
					} // end if( index )
				} // end for
				// does last char of user search string contain an asterick?
				if((this.inText).length() > 0 &&
					(this.searchString).endsWith("*") )
				{
					return true;
				}
				else
				{
					return false;
				}
			}
		} // end if( nonas...
	} // end isMember

	/*
	* Strip off a single character from the front of the string
	*/
	public String getNextChar()
	{
		// searchString must not be empty, or substring throws.
		String charString = this.searchString.substring( 0, 1 );
		this.searchString = this.searchString.substring( 1 );
		return charString;
	}


	/*
	* Place into the result set those that are in the search set
	* and place in subStrings the rest of the string not bound
	* by the identified search string
	*/

	public void initializeVectors( String searchString)
	{
		// resultSet and subStrings gain an element under the same conditions, so index i in each
		// refers to the same entry. returnResults depends on this. The stored remainders are
		// lower-cased.
		for( int i=0; i<this.searchSet.length; i++)
		{
			if( this.searchSet[i].startsWith( searchString)||
				searchString.equals("*"))
			{
				this.resultSet.addElement( this.searchSet[i] );
			}
			if( this.searchSet[i].startsWith( searchString))
			{
				this.subStrings.addElement( this.searchSet[i].
											substring( searchString.length()).
											toLowerCase() );
			}
			else if( searchString.equals("*"))
			{
				this.subStrings.addElement( this.searchSet[i].toLowerCase() );
			}

		}
		this.resultSet.trimToSize();
		this.subStrings.trimToSize();
	}



	/*
	* Parse the user search string to identify any substring matches
	* in the set of strings being searched
	*/
	public Vector parse()
	{
		char[] charArray;
		char[] charArray2;
		String searchString = getInitialChars();
		initializeVectors( searchString );
		searchString = "";
		boolean charMatched = false;
		// parse the search String another character
		while( this.searchString.length() > 0 )
		{

			String tmpString = getNextChar().toLowerCase();
			System.out.println( tmpString +
							" the remaining string " + this.searchString );
			// astericks are skipped
			if( tmpString.charAt(0) == asterick )
			{

			}
			else
			{
				for( int i=0; i< this.subStrings.size(); i++)
				{
					String holdString = (String) this.subStrings.
										elementAt( i );
					if( holdString.length() > 0 )
					{
						if( charMatched )
							holdString = holdString.substring( 1 );
						charArray = new char[ holdString.length() ];
						holdString.getChars( 0, holdString.length(), charArray, 0);
						System.out.println( "Before " + new String(charArray)
							+ " compareto " + tmpString.charAt(0));
						// Keeps the remainder from the first occurrence of the character onward.
						// An empty result marks the entry as not matching.
						charArray2 = compare( tmpString.charAt(0), charArray);
						System.out.println( "After " + new String(charArray2)  );
						String addString = new String( charArray2);
						System.out.println( "The searchstring is " +
							this.searchString + "The addString is " + addString);
						this.subStrings.setElementAt( addString, i);
						// On the last pattern character, the remainder must end with it, so the
						// pattern's tail is anchored to the end.
						if( this.searchString.length() == 0  &&
							! addString.endsWith( tmpString ))
						{
								this.subStrings.setElementAt( new String(""), i);
						}
					}

				}
				charMatched = true;
			}
		}

		// Return the result set that matched the search string
		if( !charMatched )
			return (Vector) this.resultSet.clone();
		return returnResults();
	}


	/*
	* At the end of the search string, return those items that actually
	* matched the search string.
	*/
	public Vector returnResults()
	{
		Vector holdVect = new Vector();
		for( int i=0; i<this.subStrings.size(); i++)
		{
			System.out.println( this.subStrings.size() + "   " + this.resultSet.size());
			// A non-empty remainder means the entry matched. It maps back to resultSet through the
			// shared index.
			if( this.subStrings.elementAt(i).toString().length() > 0)
			{
				holdVect.addElement( this.resultSet.elementAt(i));
			}
		}
		return holdVect;
	}

	/*
	* Take the theComp character and match it to ether from the theMatch
	* character array and return the portion of the array that followed the
	* matching portion.
	*/
	public char[] compare( char theComp,
								  char[] theMatch)
	{
		// Example: 'c' in "abcab" gives "cab". No match gives an empty array. Pushing j past the
		// length stops the loop at the first match.
		char[] holdMatch = new char[0];
		for( int j=0; j<theMatch.length;j++)
		{
			if( theMatch[j] == theComp )
			{
				holdMatch = new char[ theMatch.length - j ];
				System.arraycopy(theMatch, j, holdMatch, 0, holdMatch.length);
				j = j+ theMatch.length +10;
			}
		}
		return holdMatch;
	}

}
