package com.ibm.eNetwork.security.sso.cms;

/**
 * A failure in talking to the DCAS. Besides the text it can carry the exception that caused it
 * and the message key and inserts under which it is logged.
 */
public class DCASException extends Exception
{
    private Exception nestedException;
    private String messageKey;
    private String[] messageParms;

    public DCASException(String message)
    {
        super(message);
    }

    public DCASException(String message, Exception cause)
    {
        super(message, cause);
        // The cause is kept here as well as in Throwable, so getNestedException and toString can
        // report it.
        nestedException = cause;
    }

    public DCASException(String message, Exception cause, String messageKey)
    {
        // This constructor sets no inserts, so getMessageParms returns null.
        this(message, cause);
        this.messageKey = messageKey;
    }

    public DCASException(String message, String messageKey, String[] messageParms)
    {
        super(message);
        this.messageKey = messageKey;
        this.messageParms = messageParms;
    }

    public DCASException(String message, Exception cause, String messageKey, String[] messageParms)
    {
        this(message, cause);
        this.messageKey = messageKey;
        this.messageParms = messageParms;
    }

    /** Logs this exception through Ras and returns it, so it can be logged where it is thrown. */
    public DCASException log(String clz, String mtd)
    {
        // Returning this lets a caller write "throw new DCASException(...).log(clz, mtd)".
        com.ibm.eNetwork.security.sso.Ras.logException(this, clz, mtd);
        return this;
    }

    public Exception getNestedException()
    {
        return nestedException;
    }

    public String getMessageKey()
    {
        return messageKey;
    }

    public String[] getMessageParms()
    {
        return messageParms;
    }

    public String toString()
    {
        // With message "m", key "K" and cause e, toString gives "...DCASException: m [K]: e".
        String s = super.toString();
        if (messageKey != null)
            s += " [" + messageKey + "]";
        if (nestedException != null)
            s += ": " + nestedException;
        return s;
    }
}
