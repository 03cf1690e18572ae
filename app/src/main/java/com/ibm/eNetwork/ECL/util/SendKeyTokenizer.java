package com.ibm.eNetwork.ECL.util;

import com.ibm.eNetwork.ECL.ECLErr;

/** Splits a SendKey string into tokens.
 * Methods:
 * <ul>
 * <li>setSendKeyString</li>
 * <li>remainder</li>
 * <li>hasMoreTokens</li>
 * <li>nextToken</li>
 * </ul>
 *  
 */
public class SendKeyTokenizer
{
  /**
   * Holds the current string being tokenized; null is allowed and is treated as empty.
   */
  private String sendString;     // SendKey string
  private int stringIndex;       // position in string
  private int stringLength;      // length of string
  protected  String className;   // Name of class for debugging

  public SendKeyTokenizer()
  {
    className = this.getClass().getName();
    // Starts with no string, so hasMoreTokens is false and nextToken returns null until a string
    // is set.
    setSendKeyString(null);
  }

  /**
   * @param sendString string used to create tokens
   */
  public void setSendKeyString(String sendString)
  {
    // A null string gets length 0, so the other methods never dereference it.
    if (sendString != null)
      stringLength = sendString.length();
    else
      stringLength = 0;
    this.sendString = sendString;
    this.stringIndex = 0;
  }

  /**
   * @return Remainder of string after last token or tokens was fetched.
   * @see #nextToken
   */  
  public String remainder()
  {
    // Returns "" rather than null once every token has been read.
    if(stringIndex >= stringLength)
      return "";
    else
      return sendString.substring(stringIndex);
  }
  /**
   * @return whether there are any more tokens to be fetched.
   * @see #nextToken
   */
  public boolean hasMoreTokens()
  {
    return (stringLength > stringIndex);
  }
  
  /**
   * @return the next SendKey token in the SendKey string. A token consists
   * of an entire string, enclosed in brackets, or a character not enclosed in brackets.
   * Null is returned if at the end of the string
   * (i.e. hasMoreTokens would return false). <em>[[</em> must be
   * replaced with <em>[</em> etc.
   * @see #setSendKeyString
   * @see #hasMoreTokens
   * @throws ECLErr Throws ECL0012 if the string is badly formed
   */
    
  public String nextToken() throws ECLErr
  {
    char ch;
    String result = null;     	
    StringBuffer token = null;         //token to return
    boolean searchDone;                //whether we're searching for end of current token

    if (stringLength > stringIndex) {
      // Sized to the whole string, which is the longest a token can ever be.
      token = new StringBuffer(stringLength); //allocate max size for string
      ch = sendString.charAt(stringIndex);
        switch (ch) {
        case '[':
          token.append (ch);
          if (++stringIndex >= stringLength)
            throw new ECLErr(className + ":1", "ECL0012", 1);
          else {
            ch = sendString.charAt(stringIndex);
            // "[[" is an escaped bracket: the token is just "[" and both characters are consumed.
            if (ch == '[') {
              stringIndex++;
              break;
            }
          }
	      
          searchDone = false;
          // Copies everything up to and including the first ']', so "[enter]" comes back as one
          // token; an unclosed bracket throws ECL0012.
          while (!searchDone) {
 	    	if (ch == ']') {
  	          // end current search           		
              token.append(ch);
              ++stringIndex;
              searchDone = true;
            } else {
              token.append(ch);
              if (++stringIndex >= stringLength)
                throw new ECLErr(className + ":2", "ECL0012", 1);
              else
                ch = sendString.charAt(stringIndex);
            }
          }
          break;
      
        case ']':
          // A single ']' outside brackets is malformed; only "]]" is accepted, and it yields "]".
          // A trailing ']' throws.
          if (++stringIndex >= stringLength)
            throw new ECLErr(className + ":3", "ECL0012", 1);
          else {
            ch = sendString.charAt(stringIndex);
            if (ch == ']') {
              token.append(ch);
              stringIndex++;
              break;
            } else {
              throw new ECLErr(className + ":4", "ECL0012", 1);
            }
          }
        
        default:   // Not a bracket
          token.append(ch);
          stringIndex++;
          break;
      }
      if (token != null)
        result = new String(token);
    }
    return (result);
  }
}
