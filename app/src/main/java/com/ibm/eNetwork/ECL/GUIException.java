package com.ibm.eNetwork.ECL;

/**
 * Thrown by SendKeys when it meets a key token that is no host key but a function of the
 * terminal's user interface. It carries the token and the rest of the text after it, so that
 * the caller can hand the token to the GUI and then send the remainder.
 */
public class GUIException extends ECLErr
{
    private String token;
    private String tokenRemainder;

    /**
     * The remainder comes before the token in the parameter list, so the two strings are easy to
     * swap by mistake.
     */
    public GUIException(String className, String msgID, String insert1, String tokenRemainder,
                        String token)
    {
        // insert1 goes into the ECLErr message. The token and the remainder are kept apart so the
        // caller can still send the rest.
        super(className, msgID, insert1);
        this.tokenRemainder = tokenRemainder;
        this.token = token;
    }

    /** Returns the GUI key token, e.g. "[copy]". */
    public String GetToken()
    {
        return token;
    }

    /** Returns the text that followed the token, still to be sent (may be null or empty). */
    public String GetTokenRemainder()
    {
        return tokenRemainder;
    }
}
