package com.ibm.eNetwork.ECL.macrovariable;

import com.ibm.eNetwork.ECL.TokenMgrError;

/**
 * Thrown when a macro expression holds a character that no token of the macro expression
 * language starts with.
 */
public class MacroExpressionTokenMgrError extends TokenMgrError
{
    public MacroExpressionTokenMgrError()
    {
    }

    /**
     * The reason code goes unchanged to TokenMgrError.
     */
    public MacroExpressionTokenMgrError(String message, int reason)
    {
        super(message, reason);
    }

    /**
     * Everything is passed unchanged to TokenMgrError; the only lexical state of this language is
     * DEFAULT.
     */
    public MacroExpressionTokenMgrError(boolean EOFSeen, int lexState, int errorLine,
                                        int errorColumn, String errorAfter, char curChar,
                                        int reason)
    {
        super(EOFSeen, lexState, errorLine, errorColumn, errorAfter, curChar, reason);
    }
}
