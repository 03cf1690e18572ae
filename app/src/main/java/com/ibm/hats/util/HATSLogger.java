/*
 * Extends the com.ibm.logging Logger with overloaded tracing calls that turn their arguments into
 * HATSLogRecord objects and hand each one to the inherited log method. Every logging method first
 * tests the inherited isLogging flag and does nothing when it is off. The message, msg, text,
 * entry and exit families all feed the key-based logRecord overloads, differing only in the label
 * they pass, where the message file comes from and how the key text is built. Those overloads drop
 * a record when a message file is given and its key is in getSuppressedKeys(). The exception and
 * stackTrace calls use the Throwable-based overloads, and data builds its record directly. Each
 * record also carries the organization, product, component, client and server values read from the
 * logger when the record is built.
 */
package com.ibm.hats.util;

import com.ibm.logging.Logger;
import com.ibm.logging.utilities.LogStackTrace;

import java.util.Hashtable;

/**
 * Subclass of Logger whose overloads take the source class either as a String or as any object,
 * plus up to two loose parameters or a parameter array, with or without a Hashtable of extra
 * identifiers.
 */
public class HATSLogger extends Logger {

    /**
     * Pinned serialization version, which Java compares against a stream's value when an instance
     * is deserialized.
     */
    static final long serialVersionUID = -7254910426228130817L;
    
    private static final String Copyright =
            "(C) Copyright Example Corp. 2003.";

    //*************************************************************************
    //  CLASS CONSTRUCTORS
    //*************************************************************************

    public HATSLogger()
    {
        super();
    }

    /**
     * Chains through the no-argument constructor, so the Logger defaults are in place before the
     * name is applied.
     */
    public HATSLogger (String name)
    {
    this();
    this.setName (name);
    }

    /**
     * Goes through HATSLogger(name), so the name is set first and the description second.
     */
    public HATSLogger (String name, String desc)
    {
    this (name);
    this.setDescription (desc);
    }

    //*************************************************************************
    //  LOGGING METHODS
    //*************************************************************************

    ///////////////////////////////////////////////////////////////////////////
    //  MESSAGE()
    ///////////////////////////////////////////////////////////////////////////

    public void message(long type, Object cls, String method, String key)
    {
        // message() reads the message file from getMessageFile() at call time, so the key is
        // resolved against whichever file the logger holds when the record is made; a null
        // parameter array means the key has no inserts.
        if (super.isLogging)
            logRecord (type, "Message", cls, method, key, getMessageFile(), null);
    }

    public void message(long type, Object cls, String method, String key,
                        Object parm1)
    {
        // The one- and two-parameter forms wrap their arguments in a new array, so a null argument
        // becomes a one-element array holding null rather than a null array.
        Object[] parms = new Object[] {parm1};
        if (super.isLogging)
            logRecord (type, "Message", cls, method, key, getMessageFile(), parms);
    }

    public void message(long type, Object cls, String method, String key,
                        Object parm1, Object parm2)
    {
        Object[] parms = new Object[] {parm1, parm2};
        if (super.isLogging)
            logRecord (type, "Message", cls, method, key, getMessageFile(), parms);
    }

    /**
     * The array form passes the caller's array on to logRecord as it is, without copying it here.
     */
    public void message(long type, Object cls, String method, String key,
                        Object[] parms)
    {
        if (super.isLogging)
            logRecord (type, "Message", cls, method, key, getMessageFile(), parms);
    }

    /**
     * The Hashtable variants pass addIdfs to the eight-argument logRecord, which gives it to the
     * HATSLogRecord constructor along with the other fields.
     */
    public void message(long type, Object cls, String method, String key,
                        Hashtable addIdfs)
    {
        if (super.isLogging)
            logRecord (type, "Message", cls, method, key, getMessageFile(), null, addIdfs);
    }

    public void message(long type, Object cls, String method, String key,
                        Object parm1, Hashtable addIdfs)
    {
        Object[] parms = new Object[] {parm1};
        if (super.isLogging)
            logRecord (type, "Message", cls, method, key, getMessageFile(), parms, addIdfs);
    }

    public void message(long type, Object cls, String method, String key,
                        Object parm1, Object parm2, Hashtable addIdfs)
    {
        Object[] parms = new Object[] {parm1, parm2};
        if (super.isLogging)
            logRecord (type, "Message", cls, method, key, getMessageFile(), parms, addIdfs);
    }

    public void message(long type, Object cls, String method, String key,
                        Object[] parms, Hashtable addIdfs)
    {
        if (super.isLogging)
            logRecord (type, "Message", cls, method, key, getMessageFile(), parms, addIdfs);
    }

    /**
     * msg() matches message() except that the caller names the message file; a null mf turns off
     * the suppressed-key test in logRecord for that call.
     */
    public void msg(long type, Object cls, String method, String key,
                    String mf)
    {
        if (super.isLogging)
            logRecord (type, "Msg", cls, method, key, mf, null);
    }

    public void msg(long type, Object cls, String method, String key,
                    String mf, Object parm1)
    {
        Object[] parms = new Object[] {parm1};
        if (super.isLogging)
            logRecord (type, "Msg", cls, method, key, mf, parms);
    }

    public void msg(long type, Object cls, String method, String key,
                    String mf, Object parm1, Object parm2)
    {
        Object[] parms = new Object[] {parm1, parm2};
        if (super.isLogging)
            logRecord (type, "Msg", cls, method, key, mf, parms);
    }

    public void msg(long type, Object cls, String method, String key,
                    String mf, Object[] parms)
    {
        if (super.isLogging)
            logRecord (type, "Msg", cls, method, key, mf, parms);
    }

    public void msg(long type, Object cls, String method, String key,
                    String mf, Hashtable addIdfs)
    {
        if (super.isLogging)
            logRecord (type, "Msg", cls, method, key, mf, null, addIdfs);
    }

    public void msg(long type, Object cls, String method, String key,
                    String mf, Object parm1, Hashtable addIdfs)
    {
        Object[] parms = new Object[] {parm1};
        if (super.isLogging)
            logRecord (type, "Msg", cls, method, key, mf, parms, addIdfs);
    }

    public void msg(long type, Object cls, String method, String key,
                    String mf, Object parm1, Object parm2, Hashtable addIdfs)
    {
        Object[] parms = new Object[] {parm1, parm2};
        if (super.isLogging)
            logRecord (type, "Msg", cls, method, key, mf, parms, addIdfs);
    }

    public void msg(long type, Object cls, String method, String key,
                    String mf, Object[] parms, Hashtable addIdfs)
    {
        if (super.isLogging)
            logRecord (type, "Msg", cls, method, key, mf, parms, addIdfs);
    }

    /**
     * text() puts the literal text in the key position and passes no message file, so logRecord
     * never compares it with the suppressed keys.
     */
    public void text(long type, Object cls, String method, String text)
    {
        if (super.isLogging)
            logRecord (type, "Text", cls, method, text, null, null);
    }

    public void text(long type, Object cls, String method, String text,
                    Object parm1)
    {
        Object[] parms = new Object[] {parm1};
        if (super.isLogging)
            logRecord (type, "Text", cls, method, text, null, parms);
    }

    public void text(long type, Object cls, String method, String text,
                    Object parm1, Object parm2)
    {
        Object[] parms = new Object[] {parm1, parm2};
        if (super.isLogging)
            logRecord (type, "Text", cls, method, text, null, parms);
    }

    /**
     * Any parms given to text() go along with the text unchanged; their use is up to
     * HATSLogRecord.
     */
    public void text(long type, Object cls, String method, String text,
                    Object[] parms)
    {
        if (super.isLogging)
            logRecord (type, "Text", cls, method, text, null, parms);
    }

    public void text(long type, Object cls, String method, String text,
                    Hashtable addIdfs)
    {
        if (super.isLogging)
            logRecord (type, "Text", cls, method, text, null, null, addIdfs);
    }

    public void text(long type, Object cls, String method, String text,
                    Object parm1, Hashtable addIdfs)
    {
        Object[] parms = new Object[] {parm1};
        if (super.isLogging)
            logRecord (type, "Text", cls, method, text, null, parms, addIdfs);
    }

    public void text(long type, Object cls, String method, String text,
                    Object parm1, Object parm2, Hashtable addIdfs)
    {
        Object[] parms = new Object[] {parm1, parm2};
        if (super.isLogging)
            logRecord (type, "Text", cls, method, text, null, parms, addIdfs);
    }

    public void text(long type, Object cls, String method, String text,
                    Object[] parms, Hashtable addIdfs)
    {
        if (super.isLogging)
            logRecord (type, "Text", cls, method, text, null, parms, addIdfs);
    }

    ///////////////////////////////////////////////////////////////////////////
    //  METHOD CALL TRACE METHODS
    ///////////////////////////////////////////////////////////////////////////

    public void entry(long type, Object cls, String method)
    {
        // The type is a parameter, so setting a bit in it changes only this call's copy and not
        // the caller's value.
        if (super.isLogging)
            {
            // Sets bit 0x80 in the type so every entry record carries it, whatever the caller
            // passed; bits already set stay set. For example, a type of 0x1 becomes 0x81.
            type |= 0x80L;
            // The cast gives the null argument the static type Object[], so the call binds to the
            // key-and-parameter-array overload of logRecord.
            logRecord (type, "Entry", cls, method, "Entry", null, (Object[]) null);
            }
    }

    public void entry(long type, Object cls, String method, Object parm1)
    {
        if (super.isLogging)
            {
            type |= 0x80L;
            Object[] parms = new Object[] {parm1};
            // Parameters are numbered from 1 in the text but from 0 in the placeholder, so {0}
            // refers to parms[0].
            logRecord (type, "Entry", cls, method, "Entry, parm 1 = {0}", null, parms);
            }
    }

    public void entry(long type, Object cls, String method,
                    Object parm1, Object parm2)
    {
        if (super.isLogging)
            {
            type |= 0x80L;
            Object[] parms = new Object[] {parm1, parm2};
            logRecord (type, "Entry", cls, method, "Entry, parm 1 = {0}, parm 2 = {1}", null, parms);
            }
    }

    public void entry(long type, Object cls, String method, Object[] parms)
    {
        if (super.isLogging) {
            type |= 0x80L;
            // Builds one placeholder per element. For a two-element array the text becomes "Entry,
            // parm 1 = {0}, parm 2 = {1}", the same as the two-argument form, while a null or
            // empty array leaves just "Entry".
            StringBuffer bfr = new StringBuffer ("Entry");
            if (parms != null) {
                for (int j = 0; j < parms.length; j += 1) {
                    bfr.append ("," +
                                " parm " + (j + 1) + " = {" + j + "}");
                }/*endfor*/
            }/*endif*/
            logRecord (type, "Entry", cls, method, bfr.toString(), null, parms);
        }/*endif*/
    }

    /**
     * Same as the plain entry(), with addIdfs passed on to the eight-argument logRecord.
     */
    public void entry(long type, Object cls, String method, Hashtable addIdfs)
    {
        if (super.isLogging)
            {
            type |= 0x80L;
            logRecord (type, "Entry", cls, method, "Entry", null, (Object[]) null, addIdfs);
            }
    }

    public void entry(long type, Object cls, String method,
    					Object parm1, Hashtable addIdfs)
    {
        if (super.isLogging)
            {
            type |= 0x80L;
            Object[] parms = new Object[] {parm1};
            logRecord (type, "Entry", cls, method, "Entry, parm 1 = {0}", null, parms, addIdfs);
            }
    }

    public void entry(long type, Object cls, String method,
                    Object parm1, Object parm2, Hashtable addIdfs)
    {
        if (super.isLogging)
            {
            type |= 0x80L;
            Object[] parms = new Object[] {parm1, parm2};
            logRecord (type, "Entry", cls, method, "Entry, parm 1 = {0}, parm 2 = {1}", null, parms, addIdfs);
            }
    }

    /**
     * Builds the same format string as the array form above and adds addIdfs to the logRecord
     * call.
     */
    public void entry(long type, Object cls, String method,
    							Object[] parms, Hashtable addIdfs)
    {
        if (super.isLogging) {
            type |= 0x80L;
            StringBuffer bfr = new StringBuffer ("Entry");
            if (parms != null) {
                for (int j = 0; j < parms.length; j += 1) {
                    bfr.append ("," +
                                " parm " + (j + 1) + " = {" + j + "}");
                }/*endfor*/
            }/*endif*/
            logRecord (type, "Entry", cls, method, bfr.toString(), null, parms, addIdfs);
        }/*endif*/
    }

    public void exit(long type, Object cls, String method)
    {
        if (super.isLogging)
            {
            // Sets bit 0x100 in the type for every exit record, as entry() does with 0x80. For
            // example, a type of 0x1 becomes 0x101.
            type |= 0x100L;
            logRecord (type, "Exit", cls, method, "Exit", null, (Object[]) null);
            }
    }

    public void exit(long type, Object cls, String method,
                    byte retValue)
    {
        if (super.isLogging)
            {
            type |= 0x100L;
            // A primitive return value is boxed in its wrapper class so it fits in the Object[]
            // array. A byte 5, for instance, goes in as the Byte 5 that fills {0}.
            Object[] parms = new Object[] {new Byte(retValue)};
            logRecord (type, "Exit", cls, method, "Exit, return code = {0}", null, parms);
            }
    }

    public void exit(long type, Object cls, String method,
                    short retValue)
    {
        if (super.isLogging)
            {
            type |= 0x100L;
            Object[] parms = new Object[] {new Short(retValue)};
            logRecord (type, "Exit", cls, method, "Exit, return code = {0}", null, parms);
            }
    }

    public void exit(long type, Object cls, String method,
                    int retValue)
    {
        if (super.isLogging)
            {
            type |= 0x100L;
            Object[] parms = new Object[] {new Integer(retValue)};
            logRecord (type, "Exit", cls, method, "Exit, return code = {0}", null, parms);
            }
    }

    public void exit(long type, Object cls, String method,
                    long retValue)
    {
        if (super.isLogging)
            {
            type |= 0x100L;
            Object[] parms = new Object[] {new Long(retValue)};
            logRecord (type, "Exit", cls, method, "Exit, return code = {0}", null, parms);
            }
    }

    public void exit(long type, Object cls, String method,
                    float retValue)
    {
        if (super.isLogging)
            {
            type |= 0x100L;
            Object[] parms = new Object[] {new Float(retValue)};
            logRecord (type, "Exit", cls, method, "Exit, return code = {0}", null, parms);
            }
    }

    public void exit(long type, Object cls, String method,
                    double retValue)
    {
        if (super.isLogging)
            {
            type |= 0x100L;
            Object[] parms = new Object[] {new Double(retValue)};
            logRecord (type, "Exit", cls, method, "Exit, return code = {0}", null, parms);
            }
    }

    public void exit(long type, Object cls, String method,
                    char retValue)
    {
        if (super.isLogging)
            {
            type |= 0x100L;
            Object[] parms = new Object[] {new Character(retValue)};
            logRecord (type, "Exit", cls, method, "Exit, return code = {0}", null, parms);
            }
    }

    public void exit(long type, Object cls, String method,
                    boolean retValue)
    {
        if (super.isLogging)
            {
            type |= 0x100L;
            Object[] parms = new Object[] {new Boolean(retValue)};
            logRecord (type, "Exit", cls, method, "Exit, return code = {0}", null, parms);
            }
    }

    public void exit(long type, Object cls, String method,
                    Object retValue)
    {
        if (super.isLogging)
            {
            type |= 0x100L;
            // An Object return value goes into the array as it is, so a null return still gives a
            // one-element array containing null.
            Object[] parms = new Object[] {retValue};
            logRecord (type, "Exit", cls, method, "Exit, return code = {0}", null, parms);
            }
    }

    /**
     * The Hashtable exit variants repeat the plain ones, each adding addIdfs to its logRecord
     * call.
     */
    public void exit(long type, Object cls, String method, Hashtable addIdfs)
    {
        if (super.isLogging)
            {
            type |= 0x100L;
            logRecord (type, "Exit", cls, method, "Exit", null, (Object[]) null, addIdfs);
            }
    }

    public void exit(long type, Object cls, String method,
                    byte retValue, Hashtable addIdfs)
    {
        if (super.isLogging)
            {
            type |= 0x100L;
            Object[] parms = new Object[] {new Byte(retValue)};
            logRecord (type, "Exit", cls, method, "Exit, return code = {0}", null, parms, addIdfs);
            }
    }

    public void exit(long type, Object cls, String method,
                    short retValue, Hashtable addIdfs)
    {
        if (super.isLogging)
            {
            type |= 0x100L;
            Object[] parms = new Object[] {new Short(retValue)};
            logRecord (type, "Exit", cls, method, "Exit, return code = {0}", null, parms, addIdfs);
            }
    }

    public void exit(long type, Object cls, String method,
                    int retValue, Hashtable addIdfs)
    {
        if (super.isLogging)
            {
            type |= 0x100L;
            Object[] parms = new Object[] {new Integer(retValue)};
            logRecord (type, "Exit", cls, method, "Exit, return code = {0}", null, parms, addIdfs);
            }
    }

    public void exit(long type, Object cls, String method,
                    long retValue, Hashtable addIdfs)
    {
        if (super.isLogging)
            {
            type |= 0x100L;
            Object[] parms = new Object[] {new Long(retValue)};
            logRecord (type, "Exit", cls, method, "Exit, return code = {0}", null, parms, addIdfs);
            }
    }

    public void exit(long type, Object cls, String method,
                    float retValue, Hashtable addIdfs)
    {
        if (super.isLogging)
            {
            type |= 0x100L;
            Object[] parms = new Object[] {new Float(retValue)};
            logRecord (type, "Exit", cls, method, "Exit, return code = {0}", null, parms, addIdfs);
            }
    }

    public void exit(long type, Object cls, String method,
                    double retValue, Hashtable addIdfs)
    {
        if (super.isLogging)
            {
            type |= 0x100L;
            Object[] parms = new Object[] {new Double(retValue)};
            logRecord (type, "Exit", cls, method, "Exit, return code = {0}", null, parms, addIdfs);
            }
    }

    public void exit(long type, Object cls, String method,
                    char retValue, Hashtable addIdfs)
    {
        if (super.isLogging)
            {
            type |= 0x100L;
            Object[] parms = new Object[] {new Character(retValue)};
            logRecord (type, "Exit", cls, method, "Exit, return code = {0}", null, parms, addIdfs);
            }
    }

    public void exit(long type, Object cls, String method,
                    boolean retValue, Hashtable addIdfs)
    {
        if (super.isLogging)
            {
            type |= 0x100L;
            Object[] parms = new Object[] {new Boolean(retValue)};
            logRecord (type, "Exit", cls, method, "Exit, return code = {0}", null, parms, addIdfs);
            }
    }

    public void exit(long type, Object cls, String method,
                    Object retValue, Hashtable addIdfs)
    {
        if (super.isLogging)
            {
            type |= 0x100L;
            Object[] parms = new Object[] {retValue};
            logRecord (type, "Exit", cls, method, "Exit, return code = {0}", null, parms, addIdfs);
            }
    }

    ///////////////////////////////////////////////////////////////////////////
    //  DATA()
    ///////////////////////////////////////////////////////////////////////////

    public void data(long type, Object cls, String method, byte[] data)
    {
        // data() does not go through logRecord. It builds the HATSLogRecord itself around the raw
        // byte array, so no key, message file or suppressed-key test is involved.
        String clsName;
        if (super.isLogging)
           {
           // A String cls is used as the class name itself, and any other object gives the name of
           // its runtime class. A null cls is not an instance of String, so getClass() throws a
           // NullPointerException.
           if (cls instanceof String)
               clsName = (String) cls;
             else
               clsName = cls.getClass().getName();
             HATSLogRecord record =
                 new HATSLogRecord (type, "Data", clsName, method,
                    getOrganization(), getProduct(), getComponent(),
                    getClient(), getServer(), data);
             // log is not declared in this class, so the call goes to the inherited method that
             // receives the finished record.
             log (record);
           }
    }

    /**
     * Same as the data() above, with addIdfs added to the record's constructor arguments.
     */
    public void data(long type, Object cls, String method, byte[] data,
                    Hashtable addIdfs)
    {
        String clsName;
        if (super.isLogging)
           {
           if (cls instanceof String)
               clsName = (String) cls;
             else
               clsName = cls.getClass().getName();
             HATSLogRecord record =
                 new HATSLogRecord (type, "Data", clsName, method,
                    getOrganization(), getProduct(), getComponent(),
                    getClient(), getServer(), data, addIdfs);
             log (record);
           }
    }

    ///////////////////////////////////////////////////////////////////////////
    //  EXCEPTION()
    ///////////////////////////////////////////////////////////////////////////

    public void exception(long type, Object cls, String method, Throwable exception)
    {
        // exception() calls the Throwable overload of logRecord, which has no isLogging or
        // suppression test of its own, so the check here is the only gate.
        if (super.isLogging)
            logRecord (type, "Exception", cls, method, exception);
    }

    public void exception(long type, Object cls, String method, Throwable exception,
                        Hashtable addIdfs)
    {
        if (super.isLogging)
            logRecord (type, "Exception", cls, method, exception, addIdfs);
    }

    ///////////////////////////////////////////////////////////////////////////
    //  STACKTRACE
    ///////////////////////////////////////////////////////////////////////////

    public void stackTrace(long type, Object cls, String method)
    {
        // A new LogStackTrace is made on each call and handed to logRecord in the exception
        // position.
        if (super.isLogging)
            logRecord (type, "StackTrace", cls, method, new LogStackTrace());
    }

    public void stackTrace(long type, Object cls, String method, String reason)
    {
        // The reason text goes to the LogStackTrace constructor rather than into a key, so no
        // suppression applies.
        if (super.isLogging)
            logRecord (type, "StackTrace", cls, method, new LogStackTrace(reason));
    }

    /**
     * Same as stackTrace() without a reason, with addIdfs passed on.
     */
    public void stackTrace(long type, Object cls, String method, Hashtable addIdfs)
    {
        if (super.isLogging)
            logRecord (type, "StackTrace", cls, method, new LogStackTrace(), addIdfs);
    }

    public void stackTrace(long type, Object cls, String method, String reason,
                        Hashtable addIdfs)
    {
        if (super.isLogging)
            logRecord (type, "StackTrace", cls, method, new LogStackTrace(reason), addIdfs);
    }

    ///////////////////////////////////////////////////////////////////////////
    //  LOGRECORD()
    ///////////////////////////////////////////////////////////////////////////

    protected void logRecord(long type, String traceMethod, Object cls, String method,
                        String key, String mf, Object[] parms, Hashtable addIdfs)
    {
        // Key-based record builder shared by message, msg, text, entry and exit. It does not test
        // isLogging, because its callers test it before calling.
        String clsName;
        // Suppression applies only when a message file is given. With a null mf the record is
        // always built; otherwise it is dropped when getSuppressedKeys() contains the key. So
        // text(), entry() and exit(), which pass null, are never suppressed, while message() with
        // a listed key produces nothing.
        if (mf == null
            || ! getSuppressedKeys().contains (key))
            {
            // Same class-name rule as in data(): a String is used as it is, and any other object
            // gives its runtime class name, so a null cls throws here too.
            if (cls instanceof String)
                clsName = (String) cls;
              else
                clsName = cls.getClass().getName();
              // The five identifying values are read from the logger's getters at the moment this
              // record is built.
              HATSLogRecord record =
              new HATSLogRecord (type, traceMethod, clsName, method,
                   getOrganization(), getProduct(), getComponent(),
                   getClient(), getServer(), key, mf, parms, addIdfs);
            log (record);
            }
    }

    /**
     * Throwable-based builder used by exception() and stackTrace(). Unlike the key-based builders
     * it has no suppression test, so every call that reaches it builds and logs a record.
     */
    protected void logRecord(long type, String traceMethod, Object cls, String method,
                        Throwable exception, Hashtable addIdfs)
    {
        String clsName;
        if (cls instanceof String)
            clsName = (String) cls;
          else
            clsName = cls.getClass().getName();
          HATSLogRecord record =
          new HATSLogRecord (type, traceMethod, clsName, method,
               getOrganization(), getProduct(), getComponent(),
               getClient(), getServer(), exception, addIdfs);
        log (record);
    }

    /**
     * Seven-argument form without extra identifiers, following the same suppression rule and
     * class-name rule as the eight-argument one.
     */
    protected void logRecord(long type, String traceMethod, Object cls, String method,
                        String key, String mf, Object[] parms)
    {
        String clsName;
        if (mf == null
            || ! getSuppressedKeys().contains (key))
            {
            if (cls instanceof String)
                clsName = (String) cls;
              else
                clsName = cls.getClass().getName();
            HATSLogRecord record =
            new HATSLogRecord (type, traceMethod, clsName, method,
                 getOrganization(), getProduct(), getComponent(),
                 getClient(), getServer(), key, mf, parms);
              log (record);
          }
    }

    /**
     * Throwable form without identifiers, reached by the exception() and stackTrace() variants
     * that take no Hashtable.
     */
    protected void logRecord(long type, String traceMethod, Object cls, String method,
                        Throwable exception)
    {
        String clsName;
        if (cls instanceof String)
            clsName = (String) cls;
          else
            clsName = cls.getClass().getName();
          HATSLogRecord record =
          new HATSLogRecord (type, traceMethod, clsName, method,
               getOrganization(), getProduct(), getComponent(),
               getClient(), getServer(), exception);
        log (record);
    }
}
