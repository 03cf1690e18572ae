package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.beans.HOD.macro.parser.MacroPropertyParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Properties;
import java.util.Vector;

/**
 * A macro library: a directory of macro files ("*.mac"), each holding one macro's code. The
 * local library (location 1) is a directory of the workstation and can be written; the server
 * library (location 2) is read, from a directory or from a URL, and cannot be written.
 * <p>
 * A library is keyed by file name: listMacros gives one Properties per file with the file name
 * under both "macroName" and "macroFilename"; getMacro gives the properties read from the
 * macro's code ("macroName", "macroDescription", "macroAuthor", "macroDate", "code") and the
 * file name under "macroFilename". A failed write is remembered until getErrorNReset reads it.
 */
public class MacroLibraryIOProvider implements MacroIOProvider {

    public static final String EXTENSION = ".mac";
    public static final int LOCAL = 1;
    public static final int SERVER = 2;

    /** Characters no file name of the library may hold. */
    private static final String INVALID_CHARS = "\\/:*?\"<>|";

    private final String path;
    private final int location;
    private boolean error;

    /**
     * @param path the directory of the library (or, for the server library, its URL)
     * @param location LOCAL or SERVER
     */
    public MacroLibraryIOProvider(String path, int location) {
        // A null path is kept as an empty string, so the string tests in directory() and readFile
        // never meet null.
        this.path = (path == null) ? "" : path;
        this.location = location;
    }

    public String getPath() {
        return path;
    }

    public int getLocation() {
        return location;
    }

    /**
     * True when the name cannot be the file name of a library macro: empty, only blanks or dots,
     * or holding a path separator or another character file systems refuse.
     */
    public static boolean isInvalidFileName(String name) {
        if (name == null || name.trim().length() == 0)
            return true;
        boolean onlyDots = true;
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            // Control characters (anything below a blank) are refused along with the listed ones.
            if (c < ' ' || INVALID_CHARS.indexOf(c) >= 0)
                return true;
            // A name made only of dots and blanks, such as "." or "..", would name the directory
            // itself or its parent.
            if (c != '.' && c != ' ')
                onlyDots = false;
        }
        return onlyDots;
    }

    /** Whether a write failed since the last call; the flag is cleared. */
    public synchronized boolean getErrorNReset() {
        boolean e = error;
        error = false;
        return e;
    }

    private File directory() {
        if (path.startsWith("file:")) {
            try {
                String p = new URL(path).getPath();
                try {
                    // '+' is escaped first because URLDecoder turns it into a blank, which a file
                    // URL does not mean: "a+b.mac" stays "a+b.mac".
                    return new File(URLDecoder.decode(p.replace("+", "%2B"), "UTF-8"));
                } catch (IllegalArgumentException e) {
                    // A malformed %-escape makes decode fail; the undecoded URL path is used then.
                    return new File(p);
                }
            } catch (IOException e) {
                // A malformed URL (an IOException) gives no directory: nothing is listed, and
                // nothing is written or removed.
                return null;
            }
        }
        // A server library given as a URL of another scheme has no directory; readFile opens its
        // macros as URLs instead.
        if (location == SERVER && path.indexOf("://") > 0)
            return null;
        return new File(path);
    }

    /** The macro files of the library, each as Properties with "macroName" and "macroFilename". */
    public Vector listMacros() {
        Vector v = new Vector();
        File dir = directory();
        // list() gives null when the directory is missing, is not a directory or cannot be read;
        // the list is then empty.
        String[] names = (dir == null) ? null : dir.list();
        if (names == null)
            return v;
        for (int i = 0; i < names.length; i++) {
            // The extension is matched without regard to case ("LOGON.MAC" counts); a subdirectory
            // named like a macro is skipped.
            if (names[i].toLowerCase().endsWith(EXTENSION) && !new File(dir, names[i]).isDirectory()) {
                Properties p = new Properties();
                p.put("macroName", names[i]);
                p.put("macroFilename", names[i]);
                v.addElement(p);
            }
        }
        return v;
    }

    /** The properties of a library macro, read from its code; null when it cannot be read. */
    public Properties getMacro(String name) {
        String code = readFile(name);
        if (code == null)
            return null;
        Properties p = new MacroPropertyParser(code).getMacroProperties();
        // Put after parsing, so these two win over any such keys the parser gave.
        p.put("code", code);
        p.put("macroFilename", name);
        return p;
    }

    /** Stores a macro's code ("code") under its file name ("macroFilename", else "macroName"). */
    public void putMacro(Properties macro) {
        if (macro == null)
            return;
        String name = macro.getProperty("macroFilename");
        if (name == null || name.length() == 0)
            name = macro.getProperty("macroName") + EXTENSION;
        saveToFile(name, macro.getProperty("code"));
    }

    /** Deletes a macro file of the local library; the server library is not changed. */
    public void removeMacro(String name) {
        if (location != LOCAL || name == null)
            return;
        File dir = directory();
        if (dir == null)
            return;
        File f = new File(dir, name);
        // A file that is not there is no error; one that could not be deleted is.
        if (f.exists() && !f.delete())
            setError();
    }

    /**
     * Writes a macro's code to a file of the local library (UTF-8). Writing to the server library,
     * an invalid name or an I/O failure sets the error getErrorNReset reports.
     */
    public void saveToFile(String name, String code) {
        File dir = directory();
        // Every refusal, a server library included, is reported only through the error flag.
        if (location != LOCAL || dir == null || isInvalidFileName(name) || code == null) {
            setError();
            return;
        }
        Writer w = null;
        try {
            // The mkdirs result is not checked; if the directory is still missing, opening the
            // file throws and sets the error.
            if (!dir.exists())
                dir.mkdirs();
            // UTF-8, the charset readFile decodes with. An existing file of the name is
            // overwritten.
            w = new OutputStreamWriter(new FileOutputStream(new File(dir, name)), "UTF-8");
            w.write(code);
        } catch (IOException e) {
            setError();
        } finally {
            if (w != null)
                try {
                    // Closing flushes the writer, so a failed close may mean the code was not
                    // written and counts as a failure.
                    w.close();
                } catch (IOException e) {
                    setError();
                }
        }
    }

    /**
     * Synchronized like getErrorNReset, so a flag set on one thread is seen by the thread that
     * reads it.
     */
    private synchronized void setError() {
        error = true;
    }

    private String readFile(String name) {
        if (name == null)
            return null;
        InputStream in = null;
        try {
            File dir = directory();
            if (dir != null) {
                File f = new File(dir, name);
                // Missing files and directories give null without opening anything.
                if (!f.isFile())
                    return null;
                in = new FileInputStream(f);
            } else {
                String base = path.endsWith("/") ? path : path + "/";
                in = new URL(new URL(base), name).openStream();
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0;)
                out.write(buf, 0, n);
            // The whole file is decoded at once, so a multi-byte character split across two
            // 4096-byte reads stays intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null)
                try {
                    // The text has already been read; a failed close does not change the result.
                    in.close();
                } catch (IOException e) {
                }
        }
    }
}
