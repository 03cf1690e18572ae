package com.ibm.eNetwork.ECL;

/**
 * A token of the expression parsers of the library (the uselogic clause parser and the macro
 * expression parser): its kind, its text and where it was found.
 */
public class Token
{
    /** The kind of the token, one of the kinds of the parser's constants; 0 is end of input. */
    public int kind;

    /** Line and column of the first and the last character of the token (1-based). */
    public int beginLine, beginColumn, endLine, endColumn;

    /** The text of the token. */
    public String image;

    /** The next token, when the parser has read ahead. */
    public Token next;

    /** A token skipped before this one (such as a comment), or null. */
    public Token specialToken;

    public Token()
    {
    }

    /**
     * Positions stay 0, and next and specialToken stay null.
     */
    public Token(int kind, String image)
    {
        this.kind = kind;
        this.image = image;
    }

    public String toString()
    {
        // Null for a token made by newToken.
        return image;
    }

    /** Returns a new token of the given kind. */
    public static final Token newToken(int ofKind)
    {
        // Only the kind is set; image is null.
        return new Token(ofKind, null);
    }
}
