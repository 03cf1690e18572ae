package com.ibm.eNetwork.ECL;

/**
 * Thrown when an expression is not well formed (a syntax error). When the parser knows it, the
 * exception tells the last token read and the tokens that were expected instead.
 */
public class ParseException extends Exception
{
    /** The last token read without error; its next token is the one in error. */
    public Token currentToken;

    /** The token kind sequences that were expected. */
    public int[][] expectedTokenSequences;

    /** The images of the token kinds. */
    public String[] tokenImage;

    protected String eol = System.getProperty("line.separator", "\n");

    public ParseException(Token currentTokenVal, int[][] expectedTokenSequencesVal,
                          String[] tokenImageVal)
    {
        // The message is built from the arguments before the fields are set. All three must be
        // non-null, and every expected kind must index tokenImage.
        super(initialise(currentTokenVal, expectedTokenSequencesVal, tokenImageVal));
        currentToken = currentTokenVal;
        expectedTokenSequences = expectedTokenSequencesVal;
        tokenImage = tokenImageVal;
    }

    /**
     * These constructors leave currentToken, expectedTokenSequences and tokenImage null.
     */
    public ParseException()
    {
        super();
    }

    public ParseException(String message)
    {
        super(message);
    }

    private static String initialise(Token currentToken, int[][] expectedTokenSequences,
                                     String[] tokenImage)
    {
        String eol = System.getProperty("line.separator", "\n");
        StringBuffer expected = new StringBuffer();
        for (int i = 0; i < expectedTokenSequences.length; i++)
        {
            for (int j = 0; j < expectedTokenSequences[i].length; j++)
                expected.append(tokenImage[expectedTokenSequences[i][j]]).append(' ');
            expected.append(eol).append("    ");
        }
        StringBuffer retval = new StringBuffer("Encountered \"");
        // The token in error is the one after the last good token. With no next token, only an
        // empty quoted image is reported.
        Token tok = currentToken.next;
        if (tok != null)
        {
            // Kind 0 is end of input, so the parser's image for kind 0 is shown instead of the
            // token's own text.
            if (tok.kind == 0)
                retval.append(tokenImage[0]);
            else
                retval.append(tok.image);
            retval.append("\" at line ").append(tok.beginLine).append(", column ").append(tok.beginColumn);
        }
        else
            retval.append("\"");
        retval.append('.').append(eol);
        if (expectedTokenSequences.length == 1)
            retval.append("Was expecting:").append(eol).append("    ");
        else
            retval.append("Was expecting one of:").append(eol).append("    ");
        retval.append(expected.toString());
        return retval.toString();
    }
}
