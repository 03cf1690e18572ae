package com.ibm.HostPublisher.shared;

import java.io.LineNumberReader;
import java.io.StringReader;
import java.util.Locale;

/**
 * HTMLTagFinder
 * <p>
 * This utility class can be used to find and change specific HTML tags in an
 * input buffer. The expectation is that the buffer contains an HTML document or
 * incoming HTTP request.
 */
public class HTMLTagFinder
{
	private int m_tagBegin = 0;
	private int m_tagEnd = 0; // this will be changed if we alter a tag
	private String m_buffer;

	LineNumberReader lineReader = new LineNumberReader(new StringReader(""));

	/** The constructor for this class takes the input buffer
	 * to be searched.
	 */
	public HTMLTagFinder(String buffer)
	{
		m_buffer = new String(buffer); // copy the input buffer
		lineReader = new LineNumberReader(new StringReader(m_buffer));
	}

	/** Returns the beginning of the tag as an index or offset into the buffer.
	 * When performing a search and a tag is found, this method will locate
	 * where the tag starts, the "&lt" character.
	 *
	 * @return returns the buffer index
	 *
	 *@see 	   HTMLTagFinder#findTag
	 */
	public int getTagBegin() {
		return m_tagBegin;
	}

	/** Returns the end of the tag as an index or offset into the buffer.
	 * When performing a search and a tag is found, this method will locate
	 * where the tag ends, the "&gt" character.
	 *
	 * @return returns the buffer index
	 *
	 *@see 	   HTMLTagFinder#findTag
	 */
	public int getTagEnd() {
		return m_tagEnd;
	}

	/** Returns the buffer being searched. This
	 * may be used after a replaceKeywordValue is called to get the
	 * revised version of the HTML document or HTML tag.
	 *
	 * @return returns the buffer
	 *
	 *@see 	   HTMLTagFinder#findTag
	 *@see	   HTMLTagFinder#replaceKeywordValue
	 */
	public String getBuffer() {
		return m_buffer;
	}

	/**
	 * Get the line number (as recognized by a LineNumberReader) at a byte
	 * offset found from the calling method.
	 *
	 * @return the 1-based line number, or 0 if the buffer cannot be read
	 */
	public int getLineNumberAtByte(int byteIdx) {
		try {
			lineReader = new LineNumberReader(new StringReader(m_buffer));
			lineReader.skip(byteIdx);
			return (lineReader.getLineNumber() + 1);
		} catch (Exception e) {
			System.out.println(e.toString());
		}
		return 0;
	}

	/** Search for an HTML tag, returns a boolean if the value is found.
	 * On success getTagBegin() and getTagEnd() contain the positions of the
	 * '&lt;' and the matching '&gt;' of the tag in the buffer.
	 *
	 * <p>The tag name must follow the '&lt;' directly or after white space
	 * only. Matches inside HTML comments are skipped, and a '&lt;' found inside
	 * parentheses (as used in JSP pages) is not taken as the start of the tag.
	 * Tags nested inside the tag are counted so that the matching '&gt;' is
	 * found. Note that you can step through a buffer by setting the index to
	 * getTagEnd()+1. The search is not case sensitive.
	 *
	 * @param tagType the name of the tag to search for, independent of case
	 * @param beginIndex  the index where to start the search
	 * @param endIndex  the last index the tag may end at, or -1 to search to
	 *	    the end of the buffer
	 * @return true if a tag of the type passed in tagType was found
	 *
	 *@see 	   HTMLTagFinder#getTagBegin
	 *@see	   HTMLTagFinder#getTagEnd
	 *@see	   HTMLTagFinder#getBuffer
	 */
	public boolean findTag(String tagType, int beginIndex, int endIndex)
    {
	    // don't change original for case insensitive search
	    String inputBufferUpper = upperSameLength(m_buffer);
	    int currentIndex = beginIndex;
	    boolean found = false;
	    boolean tagTypeFound = false;
            if (endIndex == -1)
        		endIndex = inputBufferUpper.length();
            tagType = tagType.toUpperCase(Locale.US);
	    while(!found && currentIndex!=-1 && currentIndex <= endIndex)
	    {
		currentIndex = inputBufferUpper.indexOf(tagType, currentIndex);
		if (currentIndex != -1 && currentIndex <= endIndex)
		{
		    int commentStart = inputBufferUpper.lastIndexOf("<!--", currentIndex);
		    int commentEnd = -1;
		    if (commentStart != -1)
		    {
			commentEnd = inputBufferUpper.indexOf("-->", commentStart);
			if (commentEnd != -1)
			{
			    commentEnd = commentEnd + 3;
			}
			else
			{
			    commentEnd = endIndex;
			}
		    }
		    // A match before the nearest "<!--" is outside that comment, because the comment
		    // starts after it.
		    if (currentIndex > commentStart && currentIndex < commentEnd)
		    {
			currentIndex = commentEnd + 1;
		    }
		    else
		    {
			int parenStart = 0;
			int parenEnd = 0;
    			int bracketFound= 0;
			// First we find the beginning of the possible tag
			m_tagBegin = inputBufferUpper.lastIndexOf("<", currentIndex);
			int tempIndex = currentIndex;
			/* Need to make sure tag is not in parenthesis.  Grab
			 * the first index of ( before tagBegin if exist and
			 * find matching ).  Make sure to find the matching
			 * ) before continue to make sure if on the next line
			 * it is found properly.
			 */
			parenStart = inputBufferUpper.lastIndexOf("(", m_tagBegin);
			if (parenStart !=  -1)
			{
				tempIndex = parenStart + 1;
				parenEnd = inputBufferUpper.indexOf(")", tempIndex);
				if (parenEnd != -1)
				{
					int tempStart = inputBufferUpper.lastIndexOf("(", parenEnd);
					// Another '(' sits between parenStart and the first ')', so the parentheses
					// are nested. The scan below looks for the ')' that closes the outer group.
					if (tempStart != parenStart)
					{
						/*
						 * Have found a match to tempStart so
						 * this reveals that a second '(' was found
						 * need to find matching ')' for the
						 * second '(' before mark tempStart
						 */
						int saveIndex = parenEnd;
						boolean flag = true;
						// testString is cut after every ')' it passes. parenEnd is turned back
						// into a buffer index only when no '(' comes before the ')'. The rebuilt
						// offset assumes a single cut.
						String testString = inputBufferUpper.substring(parenEnd+1);
						while (flag)
						{
							parenEnd = testString.indexOf(")");
							if ( parenEnd != -1)
							{
								tempStart = testString.lastIndexOf("(", parenEnd);
								if (tempStart == -1)
								{
									flag = false;
									parenEnd = parenEnd+1+saveIndex;
								}
								else
									testString = testString.substring(parenEnd+1);
							}
							else
								flag = false;
						}
					}
					else
					{
						tempIndex = parenEnd + 1;
					}
				}
			}
			// A '<' inside parentheses is taken as part of an expression, not as a tag start. The
			// next '<' is used only if it still comes before the match.
			if (m_tagBegin > parenStart && m_tagBegin < parenEnd )
			{
				/*
				 * Means found tagBegin in parenthesis so need to
				 * find next tagBegin and parenthesis for that before
				 * doing any work.
				 */

				m_tagBegin = inputBufferUpper.indexOf("<", tempIndex);
				// No usable '<' exists before the tag name, so the search ends with false. It does
				// not go on to later matches.
				if (m_tagBegin > currentIndex)
					return found;
			}
			int bracketCount = 0;
			// If lastIndexOf found no '<', m_tagBegin is -1 and bracketCount stays 0. m_tagEnd
			// then becomes 0 and no scan runs.
			if (m_tagBegin != -1)
		    {
		      bracketCount=1;
		    }
		    m_tagEnd = m_tagBegin + 1;
		    // Each nested '<' raises the count and each '>' lowers it. The loop stops on the '>'
		    // that brings the count back to 0, and m_tagEnd is left pointing at that '>'. Example:
		    // in "<A <B> >", the scan from 'A' ends on the last '>'.
		    while (bracketCount > 0)
		    {
		      // end of tag is wrong if this condition is true
		      if (m_tagEnd >= inputBufferUpper.length())
			{
			  bracketCount=0;
			  return found;
			}

		      // keep track of number of brackets
		      if (inputBufferUpper.charAt(m_tagEnd) == '<')
			{
			  bracketCount++;
			  m_tagEnd++;
			}
		      else if (inputBufferUpper.charAt(m_tagEnd) == '>')
			{
			  bracketCount--;
			  // the second condition is true when we have encountered an
			  // inner tag buried in this one
			  if (bracketCount > 0)
			    m_tagEnd++;
			}
		      else
			m_tagEnd++;
		    }
		    tagTypeFound = true;
		    // Only white space may come between '<' and the tag name. For example, "<INPUT" does
		    // not match a search for "PUT".
		    if (currentIndex - m_tagBegin > 1)
		    {
			String tmpString = inputBufferUpper.substring(m_tagBegin+1, currentIndex);
			for (int i = 0; i < tmpString.length() && tagTypeFound; i++)
			{
			    if (!Character.isWhitespace(tmpString.charAt(i)))
			    {
				tagTypeFound = false;
				currentIndex = currentIndex + tagType.length();
			    }
			}
		    }
		    // We only found what we are looking for if it's exactly what we want.
		    // this means a tag like: <FORM...> not <markup><FORM.../markup>
		    if (m_tagEnd <= endIndex && tagTypeFound)
			found = true;
		    // On a miss the search goes on after this tag, so a tag name inside the tag does not
		    // match again.
		    if (!found && currentIndex < m_tagEnd)
			currentIndex = m_tagEnd;
		    } // if not within comments
		} // if currentIndex != -1 && currentIndex <=endIndex
	    }
	    return found;
      }

	/** Upper-cases each character on its own, so indices match the input. */
	public static String upperSameLength(String s)
	{
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++)
			chars[i] = Character.toUpperCase(chars[i]);
		return new String(chars);
	}

      /**
       * Returns the index of val at or after curIndx, or -1 if val is missing or starts after
       * m_tagEnd. A -1 curIndx means the search starts from m_tagBegin. The match is not case
       * sensitive, and a keyword can also match part of a longer word.
       */
      private int findValIndex(String val, int curIndx)
	  {
		// don't change original for case insensitive search
	    String inputBufferUpper = upperSameLength(m_buffer);

	    int currentIndex;
		if (curIndx == -1)
			currentIndex = getTagBegin();
		else
			currentIndex = curIndx;

		val = val.toUpperCase(Locale.US);
		currentIndex = inputBufferUpper.indexOf(val, currentIndex);
		// Make sure valIndex is within tag.
		if (currentIndex > getTagEnd() || currentIndex == -1)
			currentIndex = -1;
		return currentIndex;
	  }

     /** Returns the value of a keyword from the buffer. The tagBegin index
      * points to the beginning of the tag and tagEnd points to the end of the
      * tag. Calling this function when not in between tagBegin and tagEnd is
      * undefined and can produce undesired results.
      *
      * <p>When quotes are missing, the value is taken up to the next white
      * space or the '&gt;' character of the HTML tag. In
      * addition, the value string does accept the '&gt;' if the value is between
      * quotation marks, but the tag will align with the end of the entire tag.
      *
      * <p>Upon failure to locate the keyword value, null is returned. Note,
      * returning a null value is different than having keyword="" as on a submit
      * or input keyword. In this case, a string of length 0 is returned. Thus,
      * the caller needs to check against null.
      *
      * @param keyword the name of the HTML keyword for which to return the value
      * @return	   returns a string which contains the value of the keyword, or
      *	       null if the keyword cannot be found.
      *
      *@see 	   HTMLTagFinder#getTagBegin
	  *@see	   HTMLTagFinder#getTagEnd
     */
    public String getKeywordValue(String keyword)
    {
	   // Both the keyword and the '=' after it must lie within the current tag.
	   int curIndx = findValIndex(keyword, getTagBegin());
	   String returnString = null;
	   if (curIndx != -1)
	   {
		// move until we hit the equals sign
		curIndx = findValIndex("=", curIndx);
		if (curIndx != -1)
		{
		    int startIndex = curIndx + 1;
		    // charAt throws if '=' is the last character of the buffer. The loop below swallows
		    // the exception and ends at the buffer edge.
		    char currChar = m_buffer.charAt(startIndex);
		    try
		    {
			while (Character.isWhitespace( currChar ) && (startIndex < getTagEnd()) )
			{
			    currChar = m_buffer.charAt(++startIndex);
			}
		    }
		    catch (Exception e)
		    {}
		    boolean inQuote = false;
		    boolean singleQuote = false;
		    boolean inJspTag = false;
		    boolean done = false;

		    // it is possible that there is no data, such as
		    // authorization="" for example.
		    if (startIndex < getTagEnd())
		    {
			int endIndex = startIndex;
			while (endIndex < getTagEnd() && !done)
			{
				char endChar = m_buffer.charAt(endIndex);
			    // Unquoted white space outside a JSP expression ends the value. The step back
			    // cancels the increment at the bottom of the loop.
			    if (Character.isWhitespace( endChar)
				     && !inQuote && !inJspTag)
			    {
				endIndex--;
				done = true;
			    }
			    else
			    {
				if (m_buffer.charAt(endIndex) == '\"' ||
					m_buffer.charAt(endIndex) == '\'')
				{
				    // The first quote moves startIndex past itself. Only the same kind of quote
				    // closes the value, so "it's" is kept inside double quotes.
				    if (!inQuote && !inJspTag)
					{
						startIndex = endIndex + 1;
						inQuote = true;
						if (m_buffer.charAt(endIndex) == '\'')
							singleQuote = true;
					}
				    else
				    {
						if (inQuote && !inJspTag &&
							(
							 (singleQuote && m_buffer.charAt(endIndex) == '\'') ||
							 (!singleQuote && m_buffer.charAt(endIndex) == '\"'))
						   )
						{
							done = true;
					    	endIndex--;
						}
				    }
				}
				else
				{

					// "<%" (white space may come between) begins a JSP expression, and white space
					// inside it does not end the value. If there is no '%' later, no JSP expression
					// begins.
					if (m_buffer.charAt(endIndex) == '<')
					{
						int pctIndex = m_buffer.indexOf('%',endIndex+1);
						String tmpStr = (pctIndex == -1) ? "" : m_buffer.substring(endIndex+1, pctIndex + 1);
						tmpStr = tmpStr.trim();
						if (tmpStr.equals("%"))
						{
							if (!inJspTag)
							{
								inJspTag = true;
							}
						}
					}
					else if (m_buffer.charAt(endIndex) == '%')
					{
						String tmpStr = m_buffer.substring(endIndex+1, m_buffer.indexOf('>',endIndex+1)+ 1);
						tmpStr = tmpStr.trim();

						if (tmpStr.equals(">"))
						{
							// The unquoted value ends after the '>' of "%>". Inside quotes, "%>"
							// only leaves JSP mode.
							if (inJspTag && !inQuote)
							{
								done = true;
								endIndex = m_buffer.indexOf('>',endIndex);
							}
							else
							{
								if (inJspTag && inQuote)
								{
									inJspTag = false;
								}
							}
						}
    				}

				}
			    }
			    // one bad thing about accepting the ">" inside of quotes is the value
			    // also extends to the end of the tag. may make sense just to search
			    // until the first ">" inside quotes, but this really
			    //  bends HTML and even
			    // common sense: <FORM ... value = "which > other" ...>
			    endIndex++;
			}
		    	// endIndex is exclusive. When the loop runs to m_tagEnd without a closing quote,
		    	// the value stops just before the tag's '>'.
		    	returnString = m_buffer.substring(startIndex, endIndex);
		    }
		}
	   }
	   return returnString;
    }

    /** Replaces the keyword value of the current tag with the parameter passed
     * in. The buffer searched by this object is changed in place; getBuffer()
     * returns the changed buffer. Once the buffer is changed, tagEnd is moved
     * to the end of the changed tag.
     *
     * <p>A quoted value is replaced inside its quotation marks; an unquoted
     * value ends at the next white space.
     *
     * <p>Upon failure to locate the keyword or its '=' sign in the tag, a -1
     * is returned. Thus, the caller needs to check returned value for a -1.
     *
     * @param keyword the name of the HTML keyword whose value is replaced
     * @param newVal  the string that replaces the original value
     * @return	   returns -1 if the keyword cannot be found, otherwise the
     *	    index of the '=' sign of the keyword.
     * @see 	   HTMLTagFinder#getTagBegin
     * @see	   HTMLTagFinder#getTagEnd
     * @see	   HTMLTagFinder#getBuffer
     */
    public int replaceKeywordValue(String keyword, String newVal)
    {
	// curIndx holds the index of the keyword, then of its "=" sign
	int originalTagSize = m_tagEnd - m_tagBegin;
	int newTagSize = originalTagSize;
	int curIndx = findValIndex(keyword, m_tagBegin);
	if (curIndx != -1)
	{
		// Increment the curValue index up to the "=" char on the keyword parameter
		curIndx = findValIndex("=", curIndx);

		if (curIndx != -1)
		{
		    int startIndex = curIndx + 1;

		    // This copy of the skip loop has no try, so a '=' at the very end of the buffer throws
		    // out of this method.
		    char currChar = m_buffer.charAt(startIndex);
		    while (Character.isWhitespace( currChar ) && (startIndex < m_tagEnd) )
			currChar = m_buffer.charAt(++startIndex);

		    boolean inQuote = false; // assume not found
		    boolean singleQuote = false;
		    boolean inJspTag = false;
		    boolean done = false;

		    // it is possible that there is no data, such as
		    // authorization="" for example.
		    if (startIndex < m_tagEnd)
		    {
			int endIndex = startIndex;
			while (endIndex < m_tagEnd && !done)
			{
			    char endChar = m_buffer.charAt(endIndex);

			    if (Character.isWhitespace( endChar) && !inQuote && !inJspTag)
			    {
			  	endIndex--;
				done = true;
			    }
			    else
			    {
				if (m_buffer.charAt(endIndex) == '\"' || m_buffer.charAt(endIndex) == '\'')
				{
				    if (!inQuote && !inJspTag)
					{
					    startIndex = endIndex + 1;
					    inQuote = true;
					    if (m_buffer.charAt(endIndex) == '\'')
						singleQuote = true;
					}
				    else
				    {
						if (inQuote && !inJspTag &&
							(
							 (singleQuote && m_buffer.charAt(endIndex) == '\'') ||
							 (!singleQuote && m_buffer.charAt(endIndex) == '\"'))
						   )
						{
							done = true;
					    	endIndex--;
						}
				    }

				}
				else
				{
					if (m_buffer.charAt(endIndex) == '<')
					{
						int pctIndex = m_buffer.indexOf('%',endIndex+1);
						String tmpStr = (pctIndex == -1) ? "" : m_buffer.substring(endIndex+1, pctIndex + 1);
						tmpStr = tmpStr.trim();
						if (tmpStr.equals("%"))
						{
							if (!inJspTag)
							{
								inJspTag = true;
							}
						}
					}
					else if (m_buffer.charAt(endIndex) == '%')
					{
						String tmpStr = m_buffer.substring(endIndex+1, m_buffer.indexOf('>',endIndex+1)+ 1);
						tmpStr = tmpStr.trim();

						if (tmpStr.equals(">"))
						{
							if (inJspTag && !inQuote)
							{
								done = true;
								// The value here ends after the '>' of "%>", as in
								// getKeywordValue.
								endIndex = m_buffer.indexOf('>',endIndex);
							}
							else
							{
								if (inJspTag && inQuote)
								{
									inJspTag = false;
								}
							}
						}
					}
    				}
			    }
			    // one bad thing about accepting the ">" inside of quotes is the value
			    // also extends to the end of the tag. may make sense just to search
			    // until the first ">" inside quotes, but this really
			    //  bends HTML and even
			    // common sense: <FORM ... value = "which > other" ...>
			    endIndex++;
			}


			// Only the characters from startIndex to endIndex (exclusive) are replaced, so
			// surrounding quotes stay. If that range is invalid, the buffer stays unchanged.
			try
			{
			    // reformat the buffer to include the changed keyword value
			    String prefix = m_buffer.substring(0, startIndex);
			    String suffix = m_buffer.substring(endIndex, m_buffer.length());
			    m_buffer = prefix + newVal + suffix;
			}
			catch (Exception e) {}

			// we must reset where our end tag is
			int newEnd = findValIndex(">", startIndex);
			if (newEnd == -1)
			{
				int endOffset = newVal.length() - (endIndex - startIndex);
				m_tagEnd = m_tagEnd + (endOffset);
				newTagSize = m_tagEnd - m_tagBegin;
			}
			else
			{
				m_tagEnd = newEnd;
				newTagSize = m_tagEnd - m_tagBegin;

			}

		    }
		}
	   }

	   // Returns the index of '=', or -1. The buffer is changed only when the value start lies
	   // before m_tagEnd.
	   return curIndx;
    }


    /** Returns the part of the input found within the first
     * pair of double or single quotes, whichever quote comes first.
     * If neither is part of the input it will return the input.
     *
     * @param input the string to take the quoted part from
     * @return returns the quoted expression found within the input
     */
    public String getExpression(String input)
    {
    	String output = input;

    	boolean doubleQuote = false;
    	boolean singleQuote = false;

    	int parmStart = output.indexOf('\"');
    	if (parmStart != -1)
    		doubleQuote = true;
		int parmAlt = output.indexOf('\'');
		if (parmAlt != -1)
			singleQuote = true;

		// Whichever quote comes first decides which quote closes the expression.
		if (singleQuote)
		{
			if (!doubleQuote)
				parmStart = parmAlt;
			else
				if (parmAlt < parmStart)
				{
					parmStart = parmAlt;
					doubleQuote = false;
				}
				else
					singleQuote = false;
		}

		if (parmStart != -1)
		{
			output = output.substring(parmStart + 1);
			int parmEnd = -1;

			if (singleQuote)
				parmEnd = output.indexOf('\'');
			else
				parmEnd = output.indexOf('\"');
			// With no closing quote, the text after the opening quote is returned.
			if (parmEnd != -1)
				output = output.substring(0,parmEnd);
		}
		return output;
    }
}
