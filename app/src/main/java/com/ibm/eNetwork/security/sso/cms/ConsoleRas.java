/*
 * Every public method turns its call into a kind label and a text and hands them to write, which
 * builds one line and prints it to the current stream. The stream starts as System.out; the String
 * constructor swaps in a file opened for appending when it can. The methods may be called from
 * several threads, since write and the stack-trace path lock on this object. After destroy, an
 * owned file is closed and later calls go to the console again.
 */
package com.ibm.eNetwork.security.sso.cms;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.ibm.eNetwork.security.sso.RasInterface;

/**
 * Writes log messages and trace records as text lines, each with a time stamp, to a log file, or
 * to the console when no file is named or the file cannot be opened.
 */
public class ConsoleRas implements RasInterface
{
    /**
     * Indexed by the message type: 0 to 3 get a name, and any other value is printed as its
     * number.
     */
    private static final String[] TYPES = { "INFO", "WARNING", "ERROR", "CRITICAL" };

    /**
     * SimpleDateFormat is not thread-safe, so it is only used inside the synchronized write.
     */
    private final SimpleDateFormat stamp = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss.SSS");
    private PrintStream out = System.out;
    /**
     * Set only when this object opened the file, so destroy never closes System.out.
     */
    private boolean ownStream = false;

    public ConsoleRas()
    {
    }

    /** logFile: the file to append to; null or "" for the console. */
    public ConsoleRas(String logFile)
    {
        if (logFile != null && logFile.trim().length() > 0)
        {
            try
            {
                // Opened in append mode with autoflush on, so each println reaches the file at
                // once.
                out = new PrintStream(new FileOutputStream(logFile.trim(), true), true);
                ownStream = true;
            }
            catch (IOException e)
            {
                // A file that cannot be opened leaves logging on the console, with no error
                // reported.
                out = System.out;
            }
        }
    }

    protected synchronized void write(String kind, String clz, String mtd, String text)
    {
        StringBuffer sb = new StringBuffer();
        // A line has the form "[stamp] thread KIND clz.mtd: text", for instance "[…] main ERROR
        // Foo.bar: KEY desc".
        sb.append('[').append(stamp.format(new Date())).append("] ");
        sb.append(Thread.currentThread().getName()).append(' ');
        sb.append(kind);
        if (clz != null)
        {
            sb.append(' ').append(clz);
            // The method name is printed only after a class name; it is dropped when clz is null.
            if (mtd != null)
                sb.append('.').append(mtd);
        }
        if (text != null)
            sb.append(": ").append(text);
        out.println(sb.toString());
    }

    private static String typeName(int type)
    {
        // For example, type 2 gives "ERROR" and type 7 gives "7".
        return (type >= 0 && type < TYPES.length) ? TYPES[type] : String.valueOf(type);
    }

    private static String join(Object[] parts)
    {
        // A null array gives empty text, and null elements print as "null".
        if (parts == null)
            return "";
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < parts.length; i++)
        {
            if (i > 0)
                sb.append(", ");
            sb.append(String.valueOf(parts[i]));
        }
        return sb.toString();
    }

    public void logMessage(int type, String clz, String mtd, String msgKey)
    {
        write(typeName(type), clz, mtd, msgKey);
    }

    public void logMessage(int type, String clz, String mtd, String msgKey, String desc)
    {
        write(typeName(type), clz, mtd, msgKey + (desc != null ? " " + desc : ""));
    }

    public void logMessage(int type, String clz, String mtd, String msgKey, String desc[])
    {
        write(typeName(type), clz, mtd, msgKey + (desc != null ? " [" + join(desc) + "]" : ""));
    }

    public void logException(Exception exc, String clz, String mtd)
    {
        write("EXCEPTION", clz, mtd, String.valueOf(exc));
    }

    public void traceEntry(String clz, String mtd)
    {
        write("ENTRY", clz, mtd, null);
    }

    public void traceEntry(String clz, String mtd, Object parm)
    {
        write("ENTRY", clz, mtd, String.valueOf(parm));
    }

    public void traceEntry(String clz, String mtd, Object parms[])
    {
        write("ENTRY", clz, mtd, join(parms));
    }

    public void traceExit(String clz, String mtd)
    {
        write("EXIT", clz, mtd, null);
    }

    public void traceExit(String clz, String mtd, Object retObj)
    {
        write("EXIT", clz, mtd, String.valueOf(retObj));
    }

    public void traceException(Throwable exc)
    {
        traceException(exc, null, null);
    }

    /**
     * Holding the lock across both steps keeps the stack trace right below its header line, with
     * no other thread's lines in between. The lock is reentrant, so the nested write does not
     * block.
     */
    public synchronized void traceException(Throwable exc, String clz, String mtd)
    {
        write("EXCEPTION", clz, mtd, String.valueOf(exc));
        if (exc != null)
            exc.printStackTrace(out);
    }

    public void trace(String clz, String mtd, String message)
    {
        write("TRACE", clz, mtd, message);
    }

    public void trace(String message)
    {
        write("TRACE", null, null, message);
    }

    public synchronized void destroy()
    {
        out.flush();
        if (ownStream)
        {
            out.close();
            // Going back to the console lets logging calls made after destroy still work.
            out = System.out;
            ownStream = false;
        }
    }
}
