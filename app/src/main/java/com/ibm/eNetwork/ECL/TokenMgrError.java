package com.ibm.eNetwork.ECL;

/**
 * Thrown when an expression holds a character that no token can start with (a lexical error).
 */
public class TokenMgrError extends Error
{
    /** Lexical error occurred. */
    public static final int LEXICAL_ERROR = 0;
    /** An attempt was made to create a second instance of a static token manager. */
    public static final int STATIC_LEXER_ERROR = 1;
    /** Tried to change to an invalid lexical state. */
    public static final int INVALID_LEXICAL_STATE = 2;
    /** Detected (and bailed out of) an infinite loop in the token manager. */
    public static final int LOOP_DETECTED = 3;

    /** One of the four reasons above. */
    int errorCode;

    /**
     * errorCode stays 0, which is LEXICAL_ERROR.
     */
    public TokenMgrError()
    {
    }

    public TokenMgrError(String message, int reason)
    {
        super(message);
        errorCode = reason;
    }

    public TokenMgrError(boolean EOFSeen, int lexState, int errorLine, int errorColumn,
                         String errorAfter, char curChar, int reason)
    {
        // The message is built before the superclass constructor runs. lexState goes into the
        // call, but the message below never uses it.
        this(LexicalError(EOFSeen, lexState, errorLine, errorColumn, errorAfter, curChar), reason);
    }

    /** Replaces unprintable characters by their escaped (or unicode escaped) form. */
    protected static final String addEscapes(String str)
    {
        StringBuffer retval = new StringBuffer();
        char ch;
        for (int i = 0; i < str.length(); i++)
        {
            switch (str.charAt(i))
            {
                // NUL characters are dropped from the output.
                case 0: continue;
                case '\b': retval.append("\\b"); continue;
                case '\t': retval.append("\\t"); continue;
                case '\n': retval.append("\\n"); continue;
                case '\f': retval.append("\\f"); continue;
                case '\r': retval.append("\\r"); continue;
                case '\"': retval.append("\\\""); continue;
                case '\'': retval.append("\\\'"); continue;
                case '\\': retval.append("\\\\"); continue;
                default:
                    if ((ch = str.charAt(i)) < 0x20 || ch > 0x7e)
                    {
                        // Prefixing four zeros and keeping the last four digits pads to exactly
                        // four, e.g. "0000e9" gives "00e9".
                        String s = "0000" + Integer.toString(ch, 16);
                        retval.append("\\u" + s.substring(s.length() - 4, s.length()));
                    }
                    else
                        retval.append(ch);
                    continue;
            }
        }
        return retval.toString();
    }

    /** Builds the message of a lexical error. */
    protected static String LexicalError(boolean EOFSeen, int lexState, int errorLine,
                                         int errorColumn, String errorAfter, char curChar)
    {
        return ("Lexical error at line " + errorLine + ", column " + errorColumn
                + ".  Encountered: "
                + (EOFSeen ? "<EOF> " : ("\"" + addEscapes(String.valueOf(curChar)) + "\"") + " (" + (int) curChar + "), ")
                + "after : \"" + addEscapes(errorAfter) + "\"");
    }

    public String getMessage()
    {
        // Returns the same message the superclass would.
        return super.getMessage();
    }
}
