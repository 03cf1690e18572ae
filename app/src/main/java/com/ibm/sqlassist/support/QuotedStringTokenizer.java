package com.ibm.sqlassist.support;

import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * The QuotedStringTokenizer class allows smarter tokenizing of strings than the standard
 * StringTokenizer class.  In particular, QuotedStringTokenizer gracefully handles quoted
 * strings containing any delimiters provided.
 *
 * NOTE WARNING:     This implementation is designed to leverage the standard
 * StringTokenizer interface, but the standard StringTokenizer methods should
 * NOT be used to access this class's methods.  (User should invoke the nextToken
 * method to step through the tokens and get the current token, or the
 * hasMoreTokens method to check if there are more to retrieve.)
 */

public class QuotedStringTokenizer extends StringTokenizer {
    private String myStr;
    private String myDelimSet;
    private boolean myRetDelimFlg;
    private StringCharacterIterator myIter;
    private String myOpenQuoteList;
    private String myCloseQuoteList;
    private static final String sccsid = "@(#) com/ibm/sqlassist/support/QuotedStringTokenizer.java, dba_sqlassist, hod9.01 03/12/11 17:50:29";
    private static final String copyright_notice = "Licensed Materials - Property of IBM (c) Copyright IBM Corp. 1998" +
        "     All Rights Reserved. US Government Users Restricted Rights - Use, duplication" +
        " or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * Constructs a QuotedStringTokenizer for the specifed string.  The characters
     * in the delim argument are the delimiters for separating tokens.  Delimiter
     * characters themselves will not be treated as tokens.
     *
     * @param str a string to be parsed.
     * @param delim the delimiters.
     */
    public QuotedStringTokenizer( String str, String delim ) {
        this( str, delim, "'\"`", false );
    }

    /**
     * Constructs a QuotedStringTokenizer for the specifed string.  The characters
     * in the delim argument are the delimiters for separating tokens.  Delimiter
     * characters themselves will not be treated as tokens.
     *
     * @param str a string to be parsed.
     * @param delim the delimiters.
     * @param openQuoteList a list of characters to be used as open quotes in this tokenizer
     */
    public QuotedStringTokenizer( String str, String delim, String openQuoteList ) {
        this( str, delim, openQuoteList, false );
    }

    /**
     * Constructs a QuotedStringTokenizer for the specifed string.  The characters
     * in the delim argument are the delimiters for separating tokens.
     *
     * @param str a string to be parsed.
     * @param delim the delimiters.
     * @param openQuoteList a list of characters to be used as open quotes in this tokenizer
     * @param returnDelims flag indicating whether to return the delimiters as tokens.
     */
    public QuotedStringTokenizer( String str, String delim, String openQuoteList, boolean returnDelims) {
        // The superclass state is never read; every method used here works from myStr and myIter
        // instead.
        super( "x" );  // The superclass needs a non-null string; its own state is not used.

        // Leading and trailing whitespace is dropped first, so "  a,b " yields tokens "a" and "b",
        // and an all-blank string yields no tokens.
        myStr = new String( str.trim() );
        myDelimSet = delim;
        myRetDelimFlg = returnDelims;
        myIter = new StringCharacterIterator( myStr );
        myOpenQuoteList = openQuoteList;
        // Open and close quotes share one list, so each quote character closes only with itself.
        myCloseQuoteList = openQuoteList;
    }

    /**
     * Constructs a QuotedStringTokenizer for the specifed string.  The characters
     * in the delim argument are the delimiters for separating tokens.
     *
     * @param str a string to be parsed.
     * @param delim the delimiters.
     * @param returnDelims flag indicating whether to return the delimiters as tokens.
     */
    public QuotedStringTokenizer( String str, String delim, boolean returnDelims) {
        this( str, delim, "'\"`", returnDelims );
    }

    /**
     * Calculates the number of times that this tokenizer's nextToken method
     * can be called before it generates an exception.
     * The current position is not advanced.
     *
     * @return    the number of tokens remaining in the string using the current
     *            delimiter set.
     */
    public int countTokens() {
        int savePos = myIter.getIndex();
        int count = 0;

        while ( hasMoreTokens() ) {
            nextToken();
            count++;
        }

        // Position is restored except when counting started at the end; there the counting loop
        // has already left the iterator at the end.
        if ( savePos != myIter.getEndIndex() )
            myIter.setIndex( savePos );

        return( count );
    }

    /**
     * Returns the same value as the hasMoreTokens
     * method.  It exists so that this class can implement the
     * <code>Enumeration</code> interface.
     *
     * @return  <code>true</code> if there are more tokens;
     *          <code>false</code> otherwise.
     * @see     java.util.Enumeration
     */
    public boolean hasMoreElements() {
        return( hasMoreTokens() );
    }

    /**
     * Tests if there are more tokens available from this tokenizer's string.
     * If this method returns <tt>true</tt>, then a subsequent call to
     * <tt>nextToken</tt> with no arguments will successfully return a token.
     * Note that this method does not advance the current token position.
     *
     * @return  <code>true</code> if and only if there is at least one token
     *          in the string after the current position; <code>false</code>
     *          otherwise.
     */
    public boolean hasMoreTokens() {
        // Tokens remain while the iterator is not past the end, so a trailing run of skipped
        // delimiters can still be read as one empty token.
        if ( myIter.current() == CharacterIterator.DONE )
            return( false );
        else
            return( true );
    }

    /**
     * Returns the same value as the nextToken method.  It
     * exists so that this class can implement the
     * <code>Enumeration</code> interface.
     *
     * @return     the next token in the string.
     * @exception  NoSuchElementException  if there are no more tokens in this
     *               tokenizer's string.
     * @see        java.util.Enumeration
     */
    public Object nextElement() throws NoSuchElementException {
        return( nextToken() );
    }

    /**
     * Returns the next token from this string tokenizer.
     *
     * @return     the next token from this string tokenizer.
     * @exception  NoSuchElementException  if there are no more tokens in this
     *               tokenizer's string.
     */
    public String nextToken() throws NoSuchElementException {
        String token = "";
        boolean foundToken = false;
        boolean inQuotedStr = false;
        char closeQuote = ' ';

        char ch = myIter.current();
        if ( ch == CharacterIterator.DONE )
            throw new NoSuchElementException();
        int startPos = myIter.getIndex();
        // maxLen is one past startPos, so the substring below is exactly the single delimiter
        // character.
        int maxLen = startPos + 1;

        // First see if the first character is a delimiter.
        if ( myDelimSet.indexOf(ch) != -1 ) {
            // The first character is a delimiter... if we're supposed to handle it... then
            //    grab the delimiter we found here.
            if ( myRetDelimFlg && ! Character.isWhitespace( ch ) ) {
                // Whitespace delimiters are never returned as tokens, even when returnDelims is
                // set.
                foundToken = true;
                token = myStr.substring( startPos, maxLen );
            }
            ch = myIter.next();
            // The leading delimiter is consumed whether or not it was returned, so the scan starts
            // after it.
            startPos++; maxLen++;
        }


        while ( ! foundToken ) {
            // End of input ends the token even inside an unclosed quote; the rest of the string
            // becomes the token.
            if ( ch == CharacterIterator.DONE ) {
                foundToken = true;
                int iterPos = myIter.getIndex();
                token = myStr.substring( startPos, iterPos );
                break;
            }

            if ( inQuotedStr == false ) {
                // Check if the current character marks a quoted string
                int tempOpenQuoteStartPos = myOpenQuoteList.indexOf( ch );

                if ( tempOpenQuoteStartPos != -1 ) {
                    inQuotedStr = true;
                    // Delimiters between this quote and its matching close quote do not split the
                    // token.
                    closeQuote = myCloseQuoteList.charAt( tempOpenQuoteStartPos );
                }
                else if ( myDelimSet.indexOf(ch) != -1 ) {
                    foundToken = true;
                    int iterPos = myIter.getIndex();
                    // The token stops before the delimiter; the iterator stays on it, and the next
                    // call starts there.
                    token = myStr.substring( startPos, iterPos );

                    // If we are NOT supposed to return back the delimiters, step on through
                    //    all of them.
                    if ( ! myRetDelimFlg ) {
                        // Runs of delimiters collapse, so "a,,b" with "," gives "a" then "b"
                        // rather than an empty token.
                        char tempCh = myIter.next();
                        while ( tempCh != CharacterIterator.DONE )
                            if ( myDelimSet.indexOf(tempCh) != -1 )
                                tempCh = myIter.next();
                            else
                                break;
                        // Steps back one so the iterator rests on the last delimiter of the run,
                        // which the next call then skips as its leading delimiter.
                        if ( tempCh != CharacterIterator.DONE )
                            tempCh = myIter.previous();
                    }
                }
            }
            else if ( ch == closeQuote ) {
                // Check if this close quote is escaped, or if it represents the end of the
                //    quoted string.
                ch = myIter.next();
                // A doubled close quote, as in 'it''s', is an escaped quote and keeps the string
                // open; a single one ends it.
                if ( ch != closeQuote ) {
                    ch = myIter.previous();
                    inQuotedStr = false;
                }
            }

            if ( ! foundToken )
                ch = myIter.next();
        }


        // The returned token keeps its quote characters; only surrounding whitespace is trimmed.
        return( token.trim() );
    }

    /**
     * Returns the next token in this string tokenizer's string.  First,
     * the set of characters considered to be delimiters by this
     * <code>StringTokenizer</code> object is changed to be the characters in
     * the string <code>delim</code>.  Then the next token in the string
     * after the current position is returned.  The current position is
     * advanced beyond the recognized token.  The new delimiter set
     * remains the default after this call.
     *
     * @param    delim   the new delimiters.
     * @exception  NoSuchElementException  if there are no more tokens in this
     *               tokenizer's string.
     */
    public String nextToken(String delim) throws NoSuchElementException {
        myDelimSet = delim;
        return( nextToken() );
    }

    /**
     * Strip leading and trailing quotes from the specified String.  Quotes will only
     * be stripped if the *entire* String is quoted.
     *
     * @param src
     */
    public static String stripQuotes ( String src ) {
        // Only double quotes are stripped, and only when the first and last characters are both
        // double quotes; "\"a\" b" stays unchanged.
        if ( src != null && src.length() > 1 && src.indexOf('"') == 0 && src.lastIndexOf('"')
             == (src.length()-1) )
            return( src.substring(1, src.length()-1) );
        else
            return( src );
    }

}
