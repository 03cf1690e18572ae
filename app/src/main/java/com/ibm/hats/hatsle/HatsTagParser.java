package com.ibm.hats.hatsle;

import com.ibm.HostPublisher.shared.HTMLTagFinder;

public class HatsTagParser {
	private static final String Copyright = "(C) Copyright Acme Systems 2003.";
	/**
	 * Offsets found in the upper-cased copy are used to index the original buffer, so both strings
	 * must stay the same length. Mapping each character on its own keeps both lengths equal and
	 * keeps case mapping independent of the platform locale.
	 */
	private String m_inputBuffer;
	private String m_inputBufferUpper;
	private int    m_tagBegin;
	private int    m_tagEnd;
    
    public HatsTagParser(String inputBuffer) {
    	//Start searching for the tag at the beginning of the buffer
    	if(inputBuffer == null) {
			m_inputBuffer = new String("");
			m_inputBufferUpper = new String("");
	    	m_tagBegin = 0;
	    	m_tagEnd   = 0;
    	} else {
			m_inputBuffer = inputBuffer;
			m_inputBufferUpper = HTMLTagFinder.upperSameLength(m_inputBuffer);
	    	m_tagBegin = 0;
	    	m_tagEnd   = inputBuffer.length();
    	}
    }
    
    public boolean findTag(String tagType) {
		return findTag(tagType, 0, -1);    	
    }
    
    private static boolean isNameChar(char c) {
    	return Character.isLetterOrDigit(c) || c == '-' || c == '_' || c == ':';
    }
    
    private boolean isPartOfLongerName(int index, int length) {
    	if (length == 0) {
    		return false;
    	}
    	if (index > 0 && isNameChar(m_inputBufferUpper.charAt(index))
    			&& isNameChar(m_inputBufferUpper.charAt(index - 1))) {
    		return true;
    	}
    	int last = index + length - 1;
    	return last + 1 < m_inputBufferUpper.length() && isNameChar(m_inputBufferUpper.charAt(last))
    			&& isNameChar(m_inputBufferUpper.charAt(last + 1));
    }
    
    //The tag type is matched case-insensitively
    public boolean findTag(String tagType, int beginIndex) {
		return findTag(tagType, beginIndex, -1);  	
    }
    
    /**
     * An endIndex of -1 means the end of the buffer. On success, m_tagBegin and m_tagEnd mark the
     * enclosing '<' and its matching '>'.
     */
    public boolean findTag(String tagType, int beginIndex, int endIndex) {
    	int currentIndex  = beginIndex;
    	boolean found     = false;
		boolean tagTypeFound = false;
    	
    	if(endIndex == -1) {
    		endIndex = m_inputBufferUpper.length();
    	}
    	
    	tagType = HTMLTagFinder.upperSameLength(tagType);
    	
    	// Each pass either stops at a match or moves currentIndex forward, past a rejected tag, so
    	// the loop ends.
    	while(found == false && currentIndex != -1 && currentIndex <= endIndex) {
    		currentIndex = m_inputBufferUpper.indexOf(tagType,currentIndex);
    		
    		if(currentIndex != -1 && currentIndex <= endIndex) {
				int parenStart = 0;
				int parenEnd=0;
				int bracketFound = 0;
    			//Find the last "<" that is before this tag and figure out if
    			//we are inside an expression bracket. 
    			m_tagBegin = m_inputBufferUpper.lastIndexOf("<",currentIndex);
    			
				int tempIndex = currentIndex;
				// If the nearest '<' sits inside a parenthesised expression, the search moves to
				// the first '<' after the closing ')'. If that lies past the match, the search
				// stops with no result.
				parenStart = m_inputBufferUpper.lastIndexOf("(", m_tagBegin);
				if (parenStart != -1) {
					tempIndex = parenStart +1;
					parenEnd = m_inputBufferUpper.indexOf(")", tempIndex);
					if (parenEnd != -1) {
						tempIndex = parenEnd +1;
					}
				}
				if ( (m_tagBegin > parenStart) && (m_tagBegin < parenEnd) ) {
					m_tagBegin = m_inputBufferUpper.indexOf("<", tempIndex);
					if ( m_tagBegin > currentIndex) {
						return found;
					}
				}
				
    			//Find the end of the tag
    			int bracketCount = 0;
    			
    			if(m_tagBegin != -1) {
    				bracketCount = 1;
    			}	
    			
    			m_tagEnd = m_tagBegin + 1;
    			
    			// Nested '<' raise the depth, so a tag containing "<%= x %>" ends at its own final
    			// '>'. An unclosed tag ends the search with false.
    			while(bracketCount > 0) {
    				if(m_tagEnd >= m_inputBufferUpper.length()){
    					bracketCount = 0;
    					return found;
    				}
    				if(m_inputBufferUpper.charAt(m_tagEnd) == '<') {
    					bracketCount++;
    					m_tagEnd++;
    				} else if(m_inputBufferUpper.charAt(m_tagEnd) == '>') {
    					bracketCount--;
    					if(bracketCount > 0) {
    						m_tagEnd++;
    					}
    				} else {
    					m_tagEnd++;
    				}
    			}
    			
				//If we have only white space between between our tagBegin and current index
				//set tagTypeFound to true, otherwise set it to false and adjust the currentIndex
				tagTypeFound = true;
				// The tag type must follow '<' with only whitespace between them. For example, "<
				// hats:X" matches, but "<a hats:X" does not.
				if((currentIndex - m_tagBegin) > 1) {
					String tmpString = m_inputBufferUpper.substring(m_tagBegin + 1, 
																	currentIndex);
																	
					for(int i = 0; i < tmpString.length() && tagTypeFound == true; 
						i++) {
						if(!Character.isWhitespace(tmpString.charAt(i))) {
							tagTypeFound = false;
							currentIndex += tagType.length();
						}
					}
				}

    			//Check if then endIndex is greater then our endIndex if so we did
    			//not find the tag in this section
    			if(m_tagEnd <= endIndex && tagTypeFound == true) {
    				found = true;
    			}
    			
    			if(found == false) {
    				if(currentIndex < m_tagEnd) {
    					currentIndex = m_tagEnd;
    				}
    			}
    		}
    	}
    	return found;
    }

    /**
     * A curIndx of -1 starts the search at m_tagBegin. Hits past m_tagEnd count as not found,
     * which keeps lookups inside the current tag.
     */
    private int findValIndex (String val, int curIndx) {
    	int currentIndex;
    	
    	if (curIndx == -1)
    		currentIndex = m_tagBegin;
    	else
    		currentIndex = curIndx;
    	
    	val = HTMLTagFinder.upperSameLength(val);
    	
		currentIndex = m_inputBufferUpper.indexOf(val, currentIndex);
		while (currentIndex != -1 && currentIndex <= m_tagEnd && isPartOfLongerName(currentIndex, val.length())) {
			currentIndex = m_inputBufferUpper.indexOf(val, currentIndex + 1);
		}
		
		if(currentIndex <= m_tagEnd && currentIndex != -1) {
    		return currentIndex;
    	} else {
    		return -1;
    	}
    }
    
    /**
     * This returns null if the keyword or '=' is missing in the current tag. A quoted value drops
     * its quotes, and a value holding "<% ... %>" runs through the scriptlet even across
     * whitespace.
     */
    public String getKeywordValue(String keyword) {
    	int curIndx = findValIndex(keyword,m_tagBegin);
    	
    	String returnString = null;
    	int startIndex;
    	int endIndex;
    	
    	if (curIndx != -1)
    	{
    		curIndx = findValIndex("=",curIndx);
    		if (curIndx != -1 )
    		{
    			int currentIndex = curIndx + 1;
    			startIndex = currentIndex;
    			
    			char currChar = m_inputBuffer.charAt(currentIndex);
    			
    			try {
    				while(Character.isWhitespace(currChar) && currentIndex < m_tagEnd)
    				{
    					currentIndex++;
    					currChar = m_inputBuffer.charAt(currentIndex);
    				}
    			}catch (Exception e)
    			{
    				String msg = e.toString();
    				System.err.println(msg);
    			}
    			
    			//startIndex is now the beginning of the keyword value
    			startIndex = currentIndex;
    			
    			
    			boolean inQuote = false;
    			boolean inJspTag = false;
    			boolean done = false;
    			
				if (currentIndex < m_tagEnd) {
					for (endIndex = currentIndex; endIndex < m_tagEnd && done == false; endIndex++ ){
						char endChar = m_inputBuffer.charAt(endIndex);
						if(Character.isWhitespace(endChar) && inQuote == false && inJspTag == false) {
							// The loop increment runs after done is set, so the decrement cancels
							// it and endIndex stays on the terminating character, which substring
							// excludes.
							endIndex--;
							done = true;
						} else if (m_inputBuffer.charAt(endIndex) == '"') {
							if (inQuote == false && inJspTag == false) {
								startIndex = endIndex + 1;
								inQuote = true;
							} else if (inQuote == true && inJspTag == false) {
								done = true;
								endIndex--;
							}
						} else if (m_inputBuffer.charAt(endIndex) == '<'){
							int perIndex = m_inputBuffer.indexOf('%', endIndex + 1);
							if (perIndex != -1){
								String tmpStr = m_inputBuffer.substring(endIndex + 1, (perIndex + 1));
								tmpStr = tmpStr.trim();
								if (tmpStr.equals("%")){
									if (inJspTag == false) {
										inJspTag = true;
									}
								}
							}
							
						} else if (m_inputBuffer.charAt(endIndex) == '%'){
							String tmpStr = m_inputBuffer.substring(endIndex + 1, (m_inputBuffer.indexOf('>', endIndex + 1) + 1));
							tmpStr = tmpStr.trim();
							if(tmpStr.equals(">")){
								if( inJspTag == true && inQuote == false ) {
									done = true;
									endIndex = m_inputBuffer.indexOf('>',endIndex);
								} else if (inJspTag == true && inQuote == true) {
									inJspTag = false;
								}
							}
	
						}
					}

	    			returnString = m_inputBuffer.substring(startIndex,endIndex);
				}
    		}
    	}
    	return returnString;
    }
    
    //replaces the first occurance of the keywordValue with newVal
    public void replaceKeywordValue(String keyword, String newVal) {
    	//Position our current index to the beginning of this tag
    	int curIndx = -1;
    	int startIndex;
    	int endIndex;
    	
    	curIndx = findValIndex(keyword,m_tagBegin);
    	
    	if(curIndx != -1) {
    		curIndx = findValIndex("=",curIndx);
    		if(curIndx != -1) {
    			//We now have attr and =
    			int currentIndex = curIndx + 1;

    			//Skip past all the whitespace to find to the beginning of the keyword value
    			startIndex = currentIndex;
    			
    			char currChar = m_inputBuffer.charAt(currentIndex);

    			while(Character.isWhitespace(currChar) && currentIndex < m_tagEnd) {
    				currentIndex++;
    				currChar = m_inputBuffer.charAt(currentIndex);
    			}
    			
    			boolean inQuote = false;
    			boolean inJspTag = false;
    			boolean done = false;
    			startIndex = currentIndex;
    			if(currentIndex < m_tagEnd) {
    				for(endIndex = currentIndex;
					endIndex < m_tagEnd && done == false;
					endIndex++) {
    					char endChar = m_inputBuffer.charAt(endIndex);
    					if(Character.isWhitespace(endChar) && inQuote == false &&
						   inJspTag == false) {
    						endIndex--;
    						done = true;
    					} else if(m_inputBuffer.charAt(endIndex) == '"') {
    						if (inQuote == false && inJspTag == false) {
    							startIndex = endIndex + 1;
    							inQuote = true;
    						} else if (inQuote == true && inJspTag == false) {
    							done = true;
    							endIndex--;
    						}
    					} else if(m_inputBuffer.charAt(endIndex) == '<'){
    						int perIndex = m_inputBuffer.indexOf('%', endIndex + 1);
    						if (perIndex != -1) {
    							String tmpStr = m_inputBuffer.substring(endIndex + 1, (perIndex + 1));
    							tmpStr = tmpStr.trim();
    							if (tmpStr.equals("%")) {
    								if (inJspTag == false) {
    									inJspTag = true;
    								}
    							}
    						}
    						
    					} else if(m_inputBuffer.charAt(endIndex) == '%') {
    						String tmpStr = m_inputBuffer.substring(endIndex + 1, 
								(m_inputBuffer.indexOf('>', endIndex + 1) + 1));
    						tmpStr = tmpStr.trim();
    						if(tmpStr.equals(">")) {
								if(inJspTag == true && inQuote == false) {
									done = true;
									endIndex = m_inputBuffer.indexOf('>',endIndex);
								} else if(inJspTag == true && inQuote == true) {
									inJspTag = false;
								 }
    						}
    					}
    				}
    				
    				//startIndex is the beginning of the keyword value
    				//endIndex is the end of the keyword value
    				StringBuffer tempBuffer = new StringBuffer(m_inputBuffer);
    				// After replacing the value, the upper-case copy is rebuilt and m_tagEnd is
    				// shifted by the change in length, so later lookups in this tag see the changed
    				// lengths.
    				tempBuffer.replace(startIndex,endIndex,newVal);
    				m_inputBuffer = tempBuffer.toString();
    				m_inputBufferUpper = HTMLTagFinder.upperSameLength(m_inputBuffer);
    				//Move the endIndex to account for the changed number of characters
    				int delta = newVal.length() - (endIndex - startIndex);
    				endIndex += delta;
    				m_tagEnd += delta;
    			}
    		}
    	}
    }
    
    public int getTagEnd() {
    	return m_tagEnd;
    }
    
    public int getTagBegin() {
    	return m_tagBegin;
    }
    
    public String getBuffer() {
    	return m_inputBuffer;
    }
}
