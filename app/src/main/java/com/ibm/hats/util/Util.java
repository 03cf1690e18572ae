package com.ibm.hats.util;

import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.hats.common.HatsException;
import com.ibm.hats.common.connmgr.RuntimeUtil;
import com.ibm.hats.runtime.connmgr.WebsphereUtil;
import com.ibm.websphere.runtime.ServerName;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URL;
import java.security.AccessController;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;
import java.util.zip.ZipFile;

import javax.servlet.http.HttpServletRequest;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;

public class Util implements HatsConstants
{

    private static final String className = Util.class.getName(); //$NON-NLS-1$

    /**
     * Given a directory and a file name, form the fully qualified file name.
     *
     * @param dir The directory to use as the base
     * @param filename The file name
     * @return <code>dir + separator + filename</code>; a leading ".." in
     * <code>filename</code> moves one level up from <code>dir</code>
     */
    public static String makeFilename(String dir, String filename)
    {
        // Only one leading ".." is handled; "../../x" keeps the second "../" and is joined under
        // the parent of dir.
        if (filename.startsWith("..")) { //$NON-NLS-1$
            // Go up one directory level
            int index = dir.lastIndexOf(File.separator);
            // If dir holds no separator, lastIndexOf gives -1 and substring(0, -1) throws
            // StringIndexOutOfBoundsException.
            dir = dir.substring(0, index);
            // Drops the ".." plus the one separator after it, so "../a.txt" becomes "a.txt"; a
            // name of just ".." makes substring(3) throw.
            filename = filename.substring(3);
        }
        return dir + File.separator + filename;
    }

    /**
     * Convert forward slashes in filename to the system specific file separator.
     * 
     * @param filename A filename to be fixed
     * @return The fixed file name
     */
    public static String fixFileSeparators(String filename)
    {
        if (null == filename) {
            return null;
        }
        return filename.replace('/', File.separatorChar);
    }

    /**
     * Convert system specific file separators in filename to forward slashes.
     * 
     * @param filename A filename to be fixed
     * @return The fixed file name
     */
    public static String unfixFileSeparators(String filename)
    {
        if (null == filename) {
            return null;
        }
        return filename.replace(File.separatorChar, '/');
    }

    /**
     * Resolve a path into a canonical path. If <code>input</code> is
     * an absolute path, return its canonical path. Otherwise, first prepend
     * <code>relativeDir</code> to <code>input</code> to form an absolute
     * path. Then, find the canonical path of the formed absolute path.
     * 
     * @param input The path to be resolved
     * @param relativeDir The root directory under which <code>input</code> is relative to
     * @return The resolved canonical path 
     */
    private static String makeDirectoryCanonical(String input, String relativeDir)
    {
        File f = new File(input);
        if (!f.isAbsolute()) {
            f = new File(relativeDir, input);
        }

        try {
            return f.getCanonicalPath();
        } catch (IOException ioException) {
            // Fall back to the absolute path
            return f.getAbsolutePath();
        }
    }

    /**
     * Get the stack trace from a throwable as a single string.
     *
     * This is useful when it is desired to have throwable information written to trace.
     *
     * @param e A throwable.
     * @return The stack trace for this throwable, represented as a single newline-delimited string.
     */
    public static String getStackTrace(Throwable e)
    {

        if (null == e) {
            return null;
        }

        java.io.StringWriter sw = new java.io.StringWriter();
        java.io.PrintWriter pw = new java.io.PrintWriter(sw);
        e.printStackTrace(pw);
        return sw.toString();
    }

    /**
     * Return the string "null" is passed a null reference. If not, just
     * return the string.
     *
     * For example, allowing trace statements to say &quot;This is null&quot; instead
     * of throwing a null pointer exception.
     *
     * @param str A string.
     * @return The original string or the string &quot;null&quot;
     */
    public static String dealWithNull(String str)
    {
        if (str == null)
            return "null"; //$NON-NLS-1$
        else
            return str;
    }

    /**
     * Adds JVM suffix to a file name
     * @param fqFileName full path of the file
     * @return fullpath
     */
    public static String addJvmSuffixToFile(String fqFileName, boolean trailingSeparator) {
        return addJvmSuffixToFile(getJvmSuffix(), fqFileName, trailingSeparator, false);
    }

    /**
     * Adds JVM suffix to a file name
     * @param fqFileName full path of the file
     * @param trailingSeparator true if an additional separator is needed at the end
     * @param removeSRSuffix on z/OS, if true, remove the suffix of server region ID if present
     * @return fullpath
     */
    public static String addJvmSuffixToFile(String fqFileName, boolean trailingSeparator, boolean removeSRSuffix) {
        return addJvmSuffixToFile(getJvmSuffix(), fqFileName, trailingSeparator, removeSRSuffix);
    }
        
    /**
     * Adds JVM suffix to a file name
     * @param jvmSuffix "_" suffix to distinguish multiple JVM configurations
     * @param fqFileName full path of the file
     * @param trailingSeparator true if an additional separator is needed at the end 
     * @return fullpath
     */
    public static String addJvmSuffixToFile(String jvmSuffix, String fqFileName, boolean trailingSeparator) {
        return addJvmSuffixToFile(jvmSuffix, fqFileName, trailingSeparator, false);
    }

    /**
     * Adds JVM suffix to a file name
     * @param jvmSuffix "_" suffix to distinguish multiple JVM configurations
     * @param fqFileName full path of the file
     * @param trailingSeparator true if an additional separator is needed at the end
     * @param removeSRSuffix on z/OS, if true, remove the suffix of server region ID if present
     * @return fullpath
     */
    public static String addJvmSuffixToFile(String jvmSuffix, String fqFileName, boolean trailingSeparator, boolean removeSRSuffix) {
        // A null suffix leaves the name untouched, so callers get the plain file name when no
        // suffix could be worked out.
        if (jvmSuffix == null) {
            return fqFileName;
        }
        String fileName;
        String fileExt;
        // The last dot in the whole path is taken, so a dot in a directory name with none in the
        // file name splits inside the directory part.
        int lastDotPos = fqFileName.lastIndexOf('.');
        if (lastDotPos != -1) {
            fileName = fqFileName.substring(0, lastDotPos);
            fileExt = fqFileName.substring(lastDotPos);
        }
        else {
            fileName = fqFileName;
            fileExt = "";
        }

        // On z/OS, optionally drop the server region part that follows
        // the last '%' in jvmSuffix
        int lastSeparatorChar = -1;
        // The server region part is removed only when both the platform is z/OS and the caller
        // asks for it; elsewhere jvmSuffix is used whole.
        if (isZosPlatform() && removeSRSuffix) {
            if ( (lastSeparatorChar=jvmSuffix.lastIndexOf('%')) != -1) {
                jvmSuffix=jvmSuffix.substring(0, lastSeparatorChar);
            }
        } 
        // Example: jvmSuffix "node_server", "/logs/trace.log", trailingSeparator true gives
        // "/logs/trace_node_server_.log".
        return fileName + '_' + jvmSuffix + (trailingSeparator ? "_" : "") + fileExt;
    }

    /**
     * JVM suffix, computed once by getJvmSuffix() and then saved.
     */
    private static String jvmSuffix = null;
    private static boolean jvmSuffixLookedUp = false;
    private static boolean zosPlatform = false;
    public static final String QUALIFIED_NAME_SEPARATOR="/";                        

    static {
        // The hats.os.name property, when set, overrides os.name so the z/OS test can be forced;
        // the comparison is on the upper-cased name.
        String osName = System.getProperty("hats.os.name", //$NON-NLS-1$
                System.getProperty("os.name")).toUpperCase(); //$NON-NLS-1$
        zosPlatform = osName.startsWith("OS/390") //$NON-NLS-1$
            || osName.startsWith("OS390") //$NON-NLS-1$
            || osName.startsWith("Z/OS") //$NON-NLS-1$
            || osName.startsWith("ZOS"); //$NON-NLS-1$
    }
        
    /**
     * Synchronized so the one-time lookup runs once even with concurrent first callers.
     */
    public static synchronized String getJvmSuffix() {
         // The flag is set before the lookup, so a lookup that throws is not retried and later
         // calls return whatever jvmSuffix holds, possibly null.
         if (!jvmSuffixLookedUp) {
             jvmSuffixLookedUp = true;
             if (isZosPlatform()) {
                 jvmSuffix = getASID();
             }
             else {
                 String appServerName = ServerName.getFullName();
                 // ServerName.getFullName() might return "null"
                 if (appServerName.startsWith("null")) { //$NON-NLS-1$
                     // Dropping five characters removes "null" and the separator that follows it.
                     appServerName = appServerName.substring(5);
                 }
                 // In case a node name or a server name has \ in it
                 jvmSuffix = appServerName.replace('\\', '_');
             }
         }
         return jvmSuffix;
    }

    /** 
     * Return the autonomic space id of this WAS instance.
     * @return ASID 
     **/
    private static String asid = null;
    /**
     * The result is cached after the first call, including the default, so later calls do no
     * reflection.
     */
    public static synchronized String getASID() {
        if (asid == null) {
            final String dmy = "9999"; //$NON-NLS-1$
            try {
                // Look up the ASID accessor on ServerName by reflection
                Class c = Class.forName("com.ibm.websphere.runtime.ServerName"); //$NON-NLS-1$
                if (c != null) {
                    // getMethod throws NoSuchMethodException rather than returning null, so a
                    // missing "getAsid" leaves m null and the "getASID" branch is tried.
                    java.lang.reflect.Method m = null;
                    try {
                        m = c.getMethod("getAsid", null); //$NON-NLS-1$
                    } catch (NoSuchMethodException e) {
                        m = null;
                    }
                    if (m != null) {
                        Object o = m.invoke(null, null);
                        // getAsid is expected to return an Integer and getASID a Short; any other
                        // type throws ClassCastException, which the catch block handles.
                        asid = ((Integer)o).toString();
                    }
                    else if (null != (m = c.getMethod("getASID", null))) { //$NON-NLS-1$
                        Object o = m.invoke(null, null);
                        asid = ((Short)o).toString();
                    }
                }
            }
            catch (Throwable t) { // Reflection lookup failed; try the server name
                if (isZosPlatform()) {
                    int idx=-1, idx2=-1;
                    String appServerName = WebsphereUtil.getWASName();
                    // The braces in the server name are parsed only when hats.os.name is set;
                    // otherwise the fallback below applies.
                    if ( (System.getProperty("hats.os.name")!=null) && (idx=appServerName.lastIndexOf('{'))!=-1) {
                        idx2=appServerName.lastIndexOf('}');

                        // if idx2<=idx, asid stays null
                        if (idx2>idx) { 
                            asid = appServerName.substring(idx+1, idx2);
                        }
                    }

                }
            }
            // Whatever path failed, the result is never null: the fixed default is stored and
            // returned from then on.
            if (asid==null) {
                asid = dmy;
            }
        } 

        return asid;
    }

    /**
     * Convert a long to a hexadecimal representation within
     * a stirng.
     * 
     * For example: 1 will be 0000000000000001
     * 
     * The sign bit is cleared before conversion.
     * Add 15 zeroes to the beginning of the string if needed
     *
     * @param l A long.
     * @return The hexadecimal representation of <code>l</code>, zero filled.
     */
    public static String toPLZHexString(long l) {
        // Masking the sign bit keeps the output at most 16 digits with a leading digit of 0 to 7;
        // for -1 the result is 7fffffffffffffff.
        return toLZHexString(l & 0x7fffffffffffffffL);
    }

    /**
     * Convert a long to a hexadecimal representation within
     * a string. For example: 1 will be 0000000000000001
     * 
     * Add 15 zeroes to the beginning of the string if needed
     *
     * @param l A long.
     * @return The hexadecimal representation of <code>l</code>, zero filled.
     */
    public static String toLZHexString(long l) {
        final int len=16;
        String s = Long.toHexString(l);
        if (s.length()<len) {
            // Example: 255 gives "ff", so 14 zeros are prefixed to make "00000000000000ff". The
            // padding string is longer than needed, which is harmless.
            return ("000000000000000000000000000".substring(0, len-s.length()))+s;  //$NON-NLS-1$
        }
        else return s;
    }


    /**
     * Does a case sensitive replacement of every occurrence of <i>from</i> within a string.
     *
     * @param in The string to replace text within.  May not be null.
     * @param from The text to replace.  May not be null.  If it is empty,
     * <i>in</i> is returned when <i>to</i> is empty too.
     * @param to The replacement text.  May not be null.  However, <i>from</i> may
     * be replaced with an empty string.
     * @return The new string with <i>from</i> replaced by <i>to</i>.
     * If <i>from</i> is not found in <i>in</i>, then the original string <i>in</i> is returned.
     * @exception NullPointerException If <i>in</i>, <i>from</i>, or <i>to</i> is null.
     * @exception IllegalArgumentException If <i>from</i> is empty and <i>to</i> is not.
     */
    public static String stringReplace(String in, String from, String to)
    {
        int from_length = from.length();
        int to_length = to.length();
        // The first test is implied by the other two; together they reject only an empty from with
        // a non-empty to.
        if (from_length != to_length &&
                from_length == 0 && to_length != 0) {
            throw new IllegalArgumentException("Cannot replace the empty string"); //$NON-NLS-1$
        }
        // Replacing an empty string with an empty string changes nothing
        if (from_length == 0) {
            return in;
        }

        int lastIndex = 0;
        int oldIndex = in.indexOf(from, lastIndex);
        if (oldIndex == -1) {
            return in;
        }
        StringBuffer buf = new StringBuffer();
        while (oldIndex != -1) {
            // Append in the string up to the point of the match.
            String beforeFrom = in.substring(lastIndex, oldIndex);
            buf.append(beforeFrom);

            // Append in the substitution
            if (to != null)
                buf.append(to);

            // Now, prepare to start searching at the index immediately after "from"
            lastIndex = oldIndex + from.length();
            oldIndex = in.indexOf(from, lastIndex);
        }
        // Finally, append the remainder, after the last indexOf, if any.
        buf.append(in.substring(lastIndex));
        return buf.toString();
    }

    /**
     * Does this product run on a zOS platform
     */
    public static boolean isZosPlatform() {
        return zosPlatform;
    }

    /**
     * Copy a string, replacing the metacharacters &lt;, &amp; and &quot; with
     * their XML entity equivalents.
     *
     * @param input A string with possible metacharacters in it.
     * @return A copy of the string with metacharacters converted to their equivalent.
     */
    public static String quoteXmlMetachars(String input)
    {
        String s;

        if (null == input) {
            return null;
        } else if (0 == input.length()) {
            return new String(""); //$NON-NLS-1$
        }

        StringBuffer sb = new StringBuffer(input);

        int i = -1;
        int len = sb.length();
        // The index is moved past each inserted entity and len refreshed, so the characters just
        // added are never scanned again.
        while (++i < len) {
            char c = sb.charAt(i);

            switch (c) {
                case '<':
                    // For '<' the character itself becomes '&' and "lt;" follows it; for '&' the
                    // '&' is kept and only "amp;" is appended. Example: "a<&" becomes
                    // "a&lt;&amp;".
                    sb.setCharAt(i, '&');
                    sb.insert(++i, "lt;"); //$NON-NLS-1$
                    // i already points at the first inserted char, so adding length minus one
                    // lands on its last char, and ++i in the loop moves past it.
                    i += 2;
                    len = sb.length();
                    continue;
                case '&':
                    sb.insert(++i, "amp;"); //$NON-NLS-1$
                    i += 3;
                    len = sb.length();
                    continue;
                case '"':
                    sb.setCharAt(i, '&');
                    sb.insert(++i, "quot;"); //$NON-NLS-1$
                    i += 4;
                    len = sb.length();
                    continue;
            }

        }

        s = sb.toString();
        return s;

    }

    //------ crypto helper methods

    /** Convert a byte array to a textual representation.
     * 
     * @param array An array of bytes to convert.  If null, null is returned.
     * @param offset The offset into the array at which to start conversion.
     * @param count The number of bytes to convert.
     * @return A text representation of the bytes.  Uses all uppercase hex digits.
     */
    public static final String byteArrayToString(byte[] array,
            int offset,
            int count) 
    {
        if (null == array) {
            return null;
        } else if (0 == array.length) {
            return new String();
        }

        int i;
        StringBuffer buf = new StringBuffer();

        for (i = 0 ; i < count ; ++i) {
            // Each byte yields two upper-case hex digits, high nibble first; the mask drops sign
            // extension, so byte -1 gives "FF".
            buf.append("0123456789ABCDEF".charAt((array[offset] >> 4) & 0x0F)); //$NON-NLS-1$
            buf.append("0123456789ABCDEF".charAt((array[offset]     ) & 0x0F)); //$NON-NLS-1$
            ++offset;
        }

        return buf.toString();
    }


    /** Convert a byte array to a textual representation.
     * 
     * @param b An array of bytes to convert.  If null, null is returned.
     * @return A text representation of the bytes.  Uses all uppercase hex digits.
     */
    public static final String byteArrayToString(byte[] b) 
    {
        int len=0;
        if (null!=b) {len=b.length;}
        return byteArrayToString(b, 0, len);
    }

    /**
     * Check to see if two byte arrays are the same.
     *
     * @param a A byte array.  May be null.
     * @param b A byte array.  May be null.
     * @return true if they are equal.  Please note that equal is defined
     * as both references being null OR both arrays have the same length AND
     * the bytes contained in each are exactly equal.
     */
    public static final boolean byteArraysEqual(byte[] a, byte[] b)
    {
        boolean returnValue = true;

        if (a != null) {
            if (b != null) {
                if (a.length == b.length) {
                    // Now test to see if all the bytes match.
                    for (int i = 0; i < a.length; i++) {
                        if (a[i] != b[i]) {
                            returnValue = false;
                            break;
                        }
                    }
                } else {
                    returnValue = false;
                }
            } else {
                // 'a' is not null, but 'b' is.
                returnValue = false;
            }
        } else {
            // 'a' is null
            if (b != null) {
                // 'a' is null, but 'b' is not.
                returnValue = false;
            }
        }

        return returnValue;
    }

    /** Message digest a String argument.
     * 
     * @param data The data to digest.
     * @return A digest over the data.
     */
    public static final byte[] digest(String data)
    {
        // Null and empty strings give a null digest rather than the digest of no data.
        if (null == data || 0 == data.length()) {
            return null;
        }

        byte[] d;
        try {
            d = data.getBytes("UTF8"); //$NON-NLS-1$
        } catch(UnsupportedEncodingException uee) {
            Ras.logMessage(4L, className, "digest", "UNEXPECTED_EXCEPTION", getStackTrace(uee)); //$NON-NLS-1$ //$NON-NLS-2$
            // Falls back to the platform default charset, so the digest could then differ across
            // platforms for non-ASCII text.
            d = data.getBytes();  // should not naturally happen
        }
        return digest(d);
    }

    /** Message digest a byte array argument.
     * 
     * @param data The data to digest.
     * @return A digest over the data.
     */
    public static final byte[] digest(byte[] data)
    {
        byte[][] d = {data};
        return digest(d);
    }

    /** Message digest a list of byte arrays as one stream.
     * 
     * @param data The data to digest.
     * @return A digest over the data, or null if no non-empty data was given.
     */
    public static final byte[] digest(byte[][] data)
    {
        MessageDigest algorithm = null;
        byte[] d = null;
        boolean goodData = false;

        // Cause a null or empty data return null.
        if (null == data || 0 == data.length) {
            return null;
        }

        try {
            algorithm = MessageDigest.getInstance("SHA-1"); // produces 20 bytes //$NON-NLS-1$
        } catch (NoSuchAlgorithmException e) {
            Ras.logMessage(4L, className, "digest", "UNEXPECTED_ERROR", "10", getStackTrace(e)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            return null;
        }

        algorithm.reset();

        for (int i = 0; i < data.length; i++) {
            // Null or empty parts are skipped, so {a, null, b} digests the same as {a, b}, and the
            // bytes of the parts are joined with no delimiter.
            if (null != data[i] && 0 != data[i].length) {
                algorithm.update(data[i]);
                goodData = true;
            }
        }

        // produce the digest if any non-null input was found
        if (goodData) {
            d = algorithm.digest();
            algorithm.reset();
        }
        return d;
    }

    /** Pad data bytes to a multiple of 8 bytes.
     * 
     * Always appends 1 to 8 bytes, each holding the number of
     * pad bytes added.
     *  @param msg
     */
    public static byte[] padPKCS5( byte[] msg )
    {
        // Example: length 13 gives 8 - 5 = 3 pad bytes of value 3; length 16 gives a full block of
        // 8 bytes of value 8.
        int padSize = 8 - msg.length % 8;
        byte[] tmpMsg = new byte[ msg.length + padSize ];

        // Copy to the new buffer that has room for the pad bytes
        System.arraycopy( msg, 0, tmpMsg, 0, msg.length );

        // Pad with bytes of value the number of pad bytes
        for ( int j=msg.length; j<msg.length+padSize; j++ )
            tmpMsg[j] = (byte) padSize;

        return tmpMsg;
    }

    /** Undo the padding added by padPKCS5.
     * 
     * The last byte gives the number of pad bytes to remove.
     * 
     * @param msg Padded message
     * @return message with padding removed
     * @exception HatsException If the message is empty or the pad size is invalid
     */
    public static byte[] unpadPKCS5( byte[] msg ) throws HatsException
    {
        int padSize = 0;
        try
        {
            // An empty or null array throws here, which is reported as a HatsException.
            padSize = msg[ msg.length - 1 ] & 0xFF;
        }
        catch ( Exception e )
        {
            throw new HatsException( ((ProductMsgs) RuntimeUtil.getMsgs()).get(
                    "UNEXPECTED_EXCEPTION", e.toString() ) ); //$NON-NLS-1$
        }

        // Only the last byte is checked; the other pad bytes are not checked to hold the same
        // value.
        if ((padSize <1) || (padSize>msg.length) || (padSize>8)) {
            // bail out
            throw new HatsException( ((ProductMsgs) RuntimeUtil.getMsgs()).get(
                    "SECURITY_CORRUPT_DATA", "", "", "" )); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$            
        }
        byte[] tmpMsg = new byte[ msg.length - padSize ];

        // Copy the data without the pad bytes
        System.arraycopy( msg, 0, tmpMsg, 0, tmpMsg.length );

        return tmpMsg;
    }


    /**
     * Qualify the name of a resource with its application name.
     * <p>
     * The format of the returned string is:
     * <p>
     *   <appname>/<objectname>
     * <p>
     * Where <appname> is the name of the enterprise application, and <objectname>
     * is the name of the resource itself.
     * <p>
     * For example, web content for the mynewapp application
     * <p>
     *   /mynewapp/en_US/intro.html -or-
     *   /mynewapp/de_DE/intro.html -etc.
     * </p>
     */
    public static String qualifyName(String appname, String objectname) {
        String qualifiedName=objectname;
        if (appname!=null) {
            // A null appname returns objectname unchanged, with no separator added.
            qualifiedName=appname+'/'+objectname;

            //drop the leading '/'
            if ( qualifiedName.startsWith("/") && qualifiedName.length() > 2)
                qualifiedName = qualifiedName.substring(1);
        }

        return qualifiedName;
    }


    /**
     * Qualify the name of a local resource.
     * <p>
     * The format of the returned string is:
     * <p>
     * <appname>/<resourcename>
     * <p>
     * Where <appname> is the name of the enterprise application, and
     * <resourcename> is the fully qualified name of the resource itself.
     * <p>
     * For example, web content for the mynewapp application
     *   /mynewapp/en_US/intro.html -or-
     *   /mynewapp/de_DE/intro.html etc.
     * <p>
     * Where <appname> is the name of the enterprise application, and
     * <resourcename> is a local resource (like MacroBuilder or WebFacing)
     *  <resourcename> is the name of the resource itself.
     * <p>
     * For example, web content for the mynewapp application
     *   /mynewapp/MacroBuilder.jsp
     * <p>
     * Given an unqualified name and a service-side object (typically the 
     * service itself), this method operations to build a qualified name.
     */
    public static String qualifyName(String name, Object beanRef) {
        if (Ras.anyTracing) {
            Ras.traceEntry(className, "qualifyName", name, beanRef); //$NON-NLS-1$
        }
        String qualifiedName = null;
        URL specURLName = null;

        // appname and filename
        qualifiedName = name.toString();

        if ( beanRef!=null ) {
            // Now look up absolute path
            final Object classRef=beanRef;
            final String fname=name;

            specURLName = (URL)AccessController.doPrivileged(
                    new java.security.PrivilegedAction() {
                        public Object run() { 
                            // A leading "/" makes the name resolve from the classpath root rather
                            // than relative to the package of beanRef.
                            return classRef.getClass().getResource("/" + fname); } //$NON-NLS-1$
                    });

            if (specURLName != null) {
                qualifiedName=specURLName.getFile();
                // If "installedApps" is missing, index is -1 and the search for "/" starts at the
                // beginning, so the path from its first '/' is kept.
                int index = qualifiedName.lastIndexOf("installedApps"); //$NON-NLS-1$
                // /<appname>
                int index2 = qualifiedName.indexOf("/", index); //$NON-NLS-1$
                // If no "/" is found, index2 is -1 and substring throws.
                qualifiedName= qualifiedName.substring(index2);                
            }

        }

        if (Ras.anyTracing) {
            Ras.traceExit(className, "qualifyName", qualifiedName); //$NON-NLS-1$
        }
        return qualifiedName;
    }

    /**
     * cleanup a resource from a service-side name.. removing the application
     * name and the locale
     *
     * given the full vm name of a resource like this one:
     *
     * //...Domino/testA.zip/en_US/cdevsvc1/Mastering.js
     *
     * return a name like this:
     *
     * Mastering.js
     *
     * @param name The name of the file, fully qualified with an application name and locale perhaps
     * @return The name without the additional qualifications.
     */
    public static String unqualifyName(String name)
    {
        return unqualifyName(name, true);
    }
    public static String unqualifyName(String name, boolean removeExtension)
    {
        String newname = name;
        int index = name.lastIndexOf(QUALIFIED_NAME_SEPARATOR);
        // No separator: nothing to strip
        if (index == -1) return newname;

        // index is never -1 here because of the return above, so the else branch never runs.
        if (index != -1)
            newname = name.substring(index + 1);
        else
            newname = name;

        if (removeExtension) {
            // Keep the name as is if its extension contains an underscore
            int index2 = newname.lastIndexOf("."); //$NON-NLS-1$
            if (index2 != -1) {
                // Example: "page.jsp_old" is returned whole, while "page.jsp" becomes "page".
                int underscore = newname.indexOf("_", index2); //$NON-NLS-1$
                if (underscore != -1) {   // found a _ within the extension.
                    return newname;
                }
            }
            if (index2 != -1) {
                newname = newname.substring(0, index2);
            }
        }

        return newname;
    }

    /**
     * perform a deep copy of a hashtable, shelving all vectors
     * hashtables and strings. does not copy streams and other
     * such non-cloneable objects.
     */
    public static Hashtable deepCopy(Hashtable in) {

        Enumeration e = in.keys();
        Hashtable result = new Hashtable();
        while(e.hasMoreElements()) {
            // Keys must be Strings or the cast throws ClassCastException; values must be types
            // deepCopyHelper accepts.
            String key = (String) e.nextElement();
            Object value = in.get(key);
            result.put(key, deepCopyHelper(value));
        };

        return result;

    }

    /**
     * perform a deep copy of a Properties, shelving all vectors
     * hashtables and strings. does not copy streams and other
     * such non-cloneable objects.
     */
    public static Properties deepCopy(Properties in) {

        Enumeration e = in.keys();
        Properties result = new Properties();
        while(e.hasMoreElements()) {
            String key = (String) e.nextElement();
            Object value = in.get(key);
            result.put(key, deepCopyHelper(value));
        };

        return result;

    }
    /**
     * perform a deep copy of a vector, shelving all vectors
     * hashtables and strings. does not copy streams and other
     * such non-cloneable objects.
     */
    public static Vector deepCopy(Vector in) {

        Enumeration e = in.elements();
        Vector result = new Vector();
        while(e.hasMoreElements()) {
            result.addElement(deepCopyHelper(e.nextElement()));
        };

        return result;
    }

    /**
     * perform a deep copy of an object
     */
    private static Object deepCopyHelper(Object o) {

        // Integer, String and Boolean are immutable, so the same instance is shared rather than
        // copied.
        if (o instanceof Integer) {
            return o;
        }
        if (o instanceof String) {
            return o;
        }
        if (o instanceof Boolean) {
            return o;
        }
        // Properties is tested before Hashtable because it extends Hashtable and would otherwise
        // be copied as a plain Hashtable.
        if (o instanceof Properties) {
            return deepCopy((Properties)o);
        }
        if (o instanceof Hashtable) {
            return deepCopy((Hashtable)o);
        }
        if (o instanceof Vector) {
            return deepCopy((Vector)o);
        }
        // Any other type, including null, fails the whole copy rather than being shared.
        throw new IllegalArgumentException("cannot deepCopy object " + o); //$NON-NLS-1$
    }

    /**
     * Take action if memory limits reached.
     * Check if there is memorySize bytes available to continue
     */
    static public boolean isMemoryAvailable(long memorySize) {
        if (Ras.anyTracing) {
            Ras.traceEntry(className, "isMemoryAvailable", new Long(memorySize)); //$NON-NLS-1$
        }

        Runtime theRuntime        = Runtime.getRuntime();
        long    freeMem  = theRuntime.freeMemory();
        long    totalMem = theRuntime.totalMemory();
        boolean result   = true;
        if (Ras.anyTracing) {
            Ras.trace(className, "isMemoryAvailable", new String("  freeMem is " + freeMem));   //$NON-NLS-1$ //$NON-NLS-2$
            Ras.trace(className, "isMemoryAvailable", new String(" totalMem is " + totalMem)); //$NON-NLS-1$ //$NON-NLS-2$
        }

        // freeMemory covers only the heap already allocated; growth up to the maximum heap is not
        // counted.
        if (freeMem < memorySize) {
            if (Ras.anyTracing) {
                Ras.trace(className, "isMemoryAvailable","freeMem < " + memorySize + ". Trying gc()."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            }
            // gc() is only a request, so the second freeMemory reading may not yet reflect freed
            // memory.
            theRuntime.gc();                //  -- gc() starts asynchronously
            freeMem = theRuntime.freeMemory();
            if (freeMem < memorySize) {
                if (Ras.anyTracing) {
                    Ras.trace(className, "isMemoryAvailable", "freeMem still < " + memorySize + " after trying gc()."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                }
                result = false;
            } else {
                if (Ras.anyTracing) {
                    Ras.trace(className, "isMemoryAvailable", new String("  freeMem is " + freeMem)); //$NON-NLS-1$ //$NON-NLS-2$
                }
            }
        }
        if (Ras.anyTracing) {
            Ras.traceExit(className, "isMemoryAvailable", new Boolean(result)); //$NON-NLS-1$
        }
        return result;
    }

    /**
     * Force a message to stdout. Works around trace not being turned on,
     * and ffdc being noisy.
     */
    public static void traceToStdout(String msg) {
        System.out.println("\n**** Host Publisher :"+(new java.util.Date().toString())+"\n\t"+msg); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        System.out.println();
        System.out.flush();
    }

    /**
     * Obfuscate a string. 
     * The UTF8 bytes of the input String are encoded to Base64.
     * @param str the String to obfuscate.
     *     <ul>
     *     <li>if null, null is returned.</li>
     *     <li>if "", an empty byte array is returned</li>
     *     <li>if UnsupportedEncodingException is thrown, null is returned.</li>
     *     </ul>
     * @return byte array of obfuscated String.
     */
    public static byte[] obfuscateString(String str) {
        byte[] byteArr = null;
        byte[] obfByteArr = null;
        final String methodName = "obfuscateString"; //$NON-NLS-1$
        if (str == null) {
            obfByteArr = null;
        }
        else if (str.length() == 0) {
            obfByteArr = new byte[0];  // empty array
        }
        else {
            try {
                byteArr = str.getBytes("UTF8"); //$NON-NLS-1$
                // Base64 is an encoding, not encryption; anyone can reverse it.
                obfByteArr = Base64.encode(byteArr);
            } catch (UnsupportedEncodingException ueEx) {
                Ras.logMessage(4L, className, methodName, "UNEXPECTED_EXCEPTION", ueEx.toString());    //$NON-NLS-1$    
            } // should not get an exception
        }
        return obfByteArr;
    }

    /**
     * Unobfuscate an obfuscated byte array back to a String using UTF8 encoding.
     *
     * @param obfByteArr byte array of obfuscated String
     *     <ul>
     *     <li>if obfByteArr is null, null is returned.</li>
     *     <li>if obfByteArr is empty byte array, empty String "" is returned.</li>
     *     <li>if UnsupportedEncodingException is thrown, null is returned.</li>
     *     </ul>
     * @return String containing unobfuscated byte array.
     */
    public static String unobfuscateByteArr(byte[] obfByteArr) {
        byte[] byteArr = null;
        String str = null;
        final String methodName = "obfuscateString"; //$NON-NLS-1$
        if (obfByteArr == null) {
            str = null;
        }else if (obfByteArr.length == 0) {
            str = ""; //$NON-NLS-1$
        } else {
            // Empty input returns "" above, before decoding is tried.
            byteArr = Base64.decode(obfByteArr);
            try {
                str = new String(byteArr, "UTF8"); //$NON-NLS-1$
            } catch (UnsupportedEncodingException ueEx) {
                Ras.logMessage(4L, className, methodName, "UNEXPECTED_EXCEPTION", ueEx.toString()); //$NON-NLS-1$    
            } // should not get an exception 
        }
        return str;
    }

    /**
     * Hex digit lookup table
     */
    private static char byteToChar[] = {'0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F'};

    /**
     * Print bytes as hexadecimal digits to stdout, 16 bytes per line
     * 
     * @param input  byte array to be translated
     * @param length input byte array length
     */
    public static void byteToHexString(byte[] input, int length)
    {
        new String();
        String spac = " "; //$NON-NLS-1$
        String new_line = "\n"; //$NON-NLS-1$
        char buf[] = new char[3];
        byte x;

        // The writer wraps System.out and is flushed but not closed, so System.out stays open.
        PrintWriter f1 = new PrintWriter(System.out);

        for (int i = 0; i < length; i++)
        {	
            // The mask removes sign extension so the index is always 0 to 15.
            x = (byte)((input[i] >> 4 ) & 0x0f);
            buf[0] = byteToChar[x];
            x = (byte)(input[i] & 0x0f);
            buf[1] = byteToChar[x];

            f1.write(buf[0]);
            f1.write(buf[1]);

            // Print a newline if on 16th char
            if (i % 16 == 15)
                f1.println();
        }
        f1.println();
        f1.flush();
    }

    public static String getHttpServletRequestUserInfo(HttpServletRequest req) {
        String result = new String(""); //$NON-NLS-1$

        String ipAddress = req.getRemoteAddr();
        if (ipAddress != null) {
        	result += ((ProductMsgs) RuntimeUtil.getMsgs()).get("REMOTE_IP_ADDRESS", ipAddress); //$NON-NLS-1$
        }

        // Get user name or null if non authenticated user
        String remoteUser = req.getRemoteUser();
        if (remoteUser != null) {
            if (result.length() > 0)
                result = result + " "; //$NON-NLS-1$
            result = result + ((ProductMsgs) RuntimeUtil.getMsgs()).get("REMOTE_USER", remoteUser); //$NON-NLS-1$
            // Only the last line break is removed, and only when the text ends with it.
            if ( result.endsWith("\n")) { //$NON-NLS-1$
                int i = result.lastIndexOf('\n');
                if (i!=-1)
                    result = result.substring(0,i);
            }
        }
        return result;
    }

    public static Properties readProperties(String defaultDir, String filename) throws IOException
    {
        Properties prop = new Properties();

        File file = new File(filename);
        if (!file.isAbsolute()) {
            file = new File(defaultDir, filename);
        }

        // The stream is not closed if load throws.
        FileInputStream fis = new FileInputStream(file);
        prop.load(fis);
        fis.close();
        return prop;
    }

    public static void writeProperties(Properties prop, String filename, String comment) throws IOException
    {
        File file = new File(filename);
        FileOutputStream fos = new FileOutputStream(file);
        OutputStreamWriter osw = new OutputStreamWriter(fos);
        // The comment uses the platform default encoding, while store writes ISO 8859-1.
        osw.write(comment);
        osw.write("\n"); //$NON-NLS-1$
        osw.flush();
        // Properties.store writes straight to the file stream, so the comment text must be flushed
        // first to come before the stored data.
        prop.store(fos, ""); //$NON-NLS-1$
        fos.close();
    }

    public static String readFile(String defaultDir, String filename) throws IOException
    {
        File file = new File(filename);
        if (!file.isAbsolute()) {
            file = new File(defaultDir, filename);
        }
        // The check gives a message-catalogue error naming the absolute path instead of the
        // stream's own exception.
        if (file.exists() == false) {
            throw new IOException(((ProductMsgs) RuntimeUtil.getMsgs()).get("FILE_NOT_FOUND", file.getAbsolutePath())); //$NON-NLS-1$
        }

        BufferedReader br = new HPFileReader(file).getBufferedReader();
        StringWriter strW = new StringWriter();
        int read=0;
        // Characters are copied one at a time until read returns -1 at end of stream.
        while (-1 != (read = br.read())) {
            strW.write(read);
        }
        br.close();
        strW.flush();
        strW.close();

        return strW.toString();
    }

    public static String readFileFromInputStream(final Object myClass, String filename) throws IOException
    {
        InputStream is = null;

        final Object classRef=myClass;
        final String fname=filename;
        // This always prints the class and file name to stdout.
        System.out.println("Util.readFileFromInputStream("+myClass+","+filename+")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$            
        is = (InputStream)AccessController.doPrivileged(
                new java.security.PrivilegedAction() {
                    public Object run() {
                        return classRef.getClass().getResourceAsStream("/" + fname); //$NON-NLS-1$
                    }
                });
        if (is == null) {
            throw new IOException(((ProductMsgs) RuntimeUtil.getMsgs()).get("FILE_NOT_FOUND", filename)); //$NON-NLS-1$
        }
        BufferedReader br = new HPFileReader(is).getBufferedReader();
        StringWriter strW = new StringWriter();
        int read=0;
        while (-1 != (read = br.read())) {
            strW.write(read);
        }
        br.close();
        strW.flush();
        strW.close();

        return strW.toString();
    }

    public static ZipFile getZipFile(File file) throws HatsException  {
        ZipFile zipFile;
    	try {
            zipFile = new ZipFile(file);
    	} catch(IOException e) {
    		throw new HatsException(e.getMessage());
    	}
    	return zipFile;
    }    

    public static String getDocumentContent(Document doc) throws HatsException {
    	try {
            OutputFormat oft = new OutputFormat("XML","UTF-8", true); //$NON-NLS-1$ //$NON-NLS-2$
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            XMLSerializer xs = new XMLSerializer(output,oft);
            xs.serialize(doc);
            // Decode with the same charset the serializer wrote.
            return  output.toString("UTF-8"); //$NON-NLS-1$
    	} catch (Exception e) {
    		throw new HatsException(e.getMessage());
    	}
    }

    /**
     * Use this for all System.out calls.
     *
     * Write the given message to stdout.
     * If ras is on, also trace the message.
     *
     * @param msg The message to print
     */
    
    
    public static void println(String msg) {
        
        System.out.println(msg);
        if (Ras.anyTracing) {
            Ras.trace(1048576L, className, "println", msg);  //$NON-NLS-1$
        }
    }
     
    private static boolean productIsLE =false;
    private static boolean isInStudio = false;

    static {
        try {
            Class c = Class.forName("com.ibm.hats.util.ProductInfo"); //$NON-NLS-1$
            Field f = c.getField("PRODUCT_LE"); //$NON-NLS-1$
            // A static boolean read by reflection; a missing class or field leaves the product
            // flagged as not LE.
            productIsLE = f.getBoolean(null);
        }
        catch (Exception e) {
            productIsLE=false;
        }

        try {    
            String root = System.getProperty("workspace.root");
            if (root!=null) {
                File f = new File(root);
                if (f.exists() && f.isDirectory()) {
                    // The ".project" file is looked for in the parent of the workspace root, not
                    // inside it.
                    f = new File(f.getParentFile(), ".project");
                    if (f.exists()) {
                        isInStudio=true;
                    }
                }
            }
        }
        catch (Exception e){}
    }
    
    public static boolean isProductLE() {
        return productIsLE;
    }

    public static boolean isInStudio() {
         return isInStudio;
     }
    
    /**
     * Utility to test whether a character is a DBCS character.
     * 
     * @param charInput The character to test
     * @return Boolean indicating if the character is a DBCS character on the current platform
     */
    public static boolean isDBCSChar(char charInput) {
    	return (CodePage.IsDBCSChar(charInput));
    }    

    /**
     * Tests whether a character is a DBCS character of the given code page (a character of a
     * Unicode field is tested as Unicode). When accented characters are in use, the accented
     * Latin letters (U+00C0 to U+024F) count as single-byte.
     *
     * @param charInput The character to test
     * @param codePage The code page of the session
     * @param unicodeField Whether the character is in a Unicode field
     * @param useAccentedCharacters Whether accented characters may be typed
     * @return Boolean indicating if the character is a DBCS character
     */
    public static boolean isDBCSChar(char charInput, String codePage, boolean unicodeField, boolean useAccentedCharacters) {
        if (useAccentedCharacters && charInput >= '\u00c0' && charInput <= '\u024f') {
            return false;
        }
        return CodePage.IsDBCSChar(charInput, codePage, unicodeField);
    }

    /**
     * Tests whether a character is a high surrogate.
     */
    public static boolean isHighSurrogate(char unichar) {
        return CodePage.isHighSurrogate(unichar);
    }

    /**
     * Tests whether two characters form a surrogate pair.
     */
    public static boolean isSurrogate(char unichar1, char unichar2) {
        return CodePage.isSurrogate(unichar1, unichar2);
    }

    /**
     * Converts name/value pairs, one "name=value" a line, into Properties (see
     * HpXMLSpecDocumentHandler.convertToProperties).
     */
    public static Properties convertToProperties(String inputString) {
        return com.ibm.hats.common.connmgr.HpXMLSpecDocumentHandler.convertToProperties(inputString);
    }
    
    /**
     * Utility to double DBCS characters in a string.
     * 
     * @param source The source string
     * @return The source string with characters doubled
     */
    public static String getDBCSDoubledString(String source) {
    	StringBuffer buffer = new StringBuffer(source.length()*2);
    	int len = source.length();
    	for (int i=0; i<len; i++) {
    		char focus = source.charAt(i);
    		buffer.append(focus);
    		if (isDBCSChar(focus)) {
    			buffer.append(focus);
    		}
    	}
    	return buffer.toString();
    }    
    
    /**
     * As getDBCSDoubledString(String), with the DBCS test of the given code page (see
     * isDBCSChar(char, String, boolean, boolean)).
     */
    public static String getDBCSDoubledString(String source, String codePage, boolean useAccentedCharacters) {
    	StringBuffer buffer = new StringBuffer(source.length()*2);
    	for (int i=0; i<source.length(); i++) {
    		char focus = source.charAt(i);
    		buffer.append(focus);
    		if (isDBCSChar(focus, codePage, false, useAccentedCharacters)) {
    			buffer.append(focus);
    		}
    	}
    	return buffer.toString();
    }

    /**
     * As getDBCSShrunkString(String), with the DBCS test of the given code page (see
     * isDBCSChar(char, String, boolean, boolean)).
     */
    public static String getDBCSShrunkString(String source, String codePage, boolean useAccentedCharacters) {
    	StringBuffer buffer = new StringBuffer();
    	for (int i=0; i<source.length(); i++) {
    		char focus = source.charAt(i);
    		if (!isDBCSChar(focus, codePage, false, useAccentedCharacters)) {
    			buffer.append(focus);
    		} else if (i+1 < source.length() && focus == source.charAt(i+1)) {
    			buffer.append(focus);
    			i++;
    		}
    	}
    	return buffer.toString();
    }

    /**
     * Utility to call this along with getDBCSDoubledString().
     * It does the reverse: if it finds adjacent characters that
     * are the same and DBCS, then strip and keep just one.
     * 
     * @param source The source string
     * @return The source string with characters shrunk
     */
    public static String getDBCSShrunkString(String source) {
    	StringBuffer buffer = new StringBuffer();
    	int nextIndex=0;
    	for (int i=0; i<source.length(); i++) {
    		char focus = source.charAt(i);
    		nextIndex = i+1;
    		if (isDBCSChar(focus)) {
    			// A DBCS char is kept only when followed by the same char, and then both are
    			// consumed; a lone DBCS char is dropped. Example: "AA" (DBCS) gives "A", and a
    			// single "A" gives "".
    			if (nextIndex < source.length() && focus == source.charAt(nextIndex)) {
    		  	   buffer.append(focus);
    		       // Setting i to the second char means the loop's ++i skips past the pair.
    		       i=nextIndex;
   			}
    		}
    		else {
    			buffer.append(focus);
    		}
    	}		
    	return buffer.toString();
    }    
    
     
    /**
     * Utility to make the characters in the string into something
     * that can be logged: control characters are replaced by spaces.
     * 
     * @param source The source string
     * @return The source string with any special characters made displayable
     */    
    public static String getDisplayableString(String source) {
    	StringBuffer buffer = new StringBuffer(source.length());
    	int len = source.length();
    	for (int i=0; i<len; i++) {
    		char focus = source.charAt(i);
    	
    		// Every char below a space, including tab and newline, becomes a single space, so
    		// length is kept; DEL and higher chars pass through.
    		if (focus<' ') {
    			buffer.append(' ');
    		}
    		else {
    			buffer.append(focus);
    		}
    	}
    	return buffer.toString();
    }

    /**
     * Writes an XML node (a whole document or one element) to the stream as indented UTF-8 XML,
     * as the settings files are stored. The stream is flushed, not closed.
     */
    public static void convertNodeToStream(java.io.OutputStream out, org.w3c.dom.Node node) throws IOException {
        OutputFormat format = new OutputFormat("XML", "UTF-8", true);
        XMLSerializer serializer = new XMLSerializer(out, format);
        if (node instanceof Document) {
            serializer.serialize((Document) node);
        } else {
            serializer.serialize((org.w3c.dom.Element) node);
        }
        out.flush();
    }

    /**
     * Serializes a DOM node (document or element) to XML text, as convertNodeToStream does.
     */
    public static String convertNodeToString(org.w3c.dom.Node node) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        convertNodeToStream(out, node);
        return out.toString("UTF-8");
    }
}
