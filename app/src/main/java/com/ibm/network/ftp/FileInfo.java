package com.ibm.network.ftp;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;

/**
 * One entry of a local or remote file list: name, size, date and time as shown, whether it is a
 * file or a directory, and its attribute text (the permission string of a UNIX listing). nameV
 * keeps the name as the host spells it when the shown name is changed (bidirectional display);
 * it defaults to the name.
 */
public class FileInfo
{
    private String name = "";
    private String nameV = null;
    private String size = "0";
    private String date = "";
    private String time = "";
    private boolean file = true;
    private String attributes = "";

    public FileInfo()
    {
    }

    /** The entry for a local file. */
    public FileInfo(File f)
    {
        setName(f.getName());
        setFile(!f.isDirectory());
        // File.length() is unspecified for a directory, so directories always show size 0.
        setSize(String.valueOf(f.isDirectory() ? 0 : f.length()));
        // lastModified() gives 0 when the time is unknown, which shows as the start of the epoch.
        Date d = new Date(f.lastModified());
        setDate(new SimpleDateFormat("yyyy-MM-dd").format(d));
        setTime(new SimpleDateFormat("HH:mm").format(d));
        // Only three characters (type, read, write), unlike the ten-character permission string of
        // a UNIX listing.
        setAttributes((f.isDirectory() ? "d" : "-") + (f.canRead() ? "r" : "-") + (f.canWrite() ? "w" : "-"));
    }

    public String getName() { return name; }
    /**
     * The setters turn null into a default, so the getters never return null.
     */
    public void setName(String name) { this.name = name == null ? "" : name; }

    /** The name as the host spells it. */
    public String getNameV() { return nameV != null ? nameV : name; }
    public void setNameV(String nameV) { this.nameV = nameV; }

    /** Size in bytes, as text. */
    public String getSize() { return size; }
    public void setSize(String size) { this.size = size == null ? "0" : size; }

    public String getDate() { return date; }
    public void setDate(String date) { this.date = date == null ? "" : date; }

    public String getTime() { return time; }
    public void setTime(String time) { this.time = time == null ? "" : time; }

    /** True for a file, false for a directory. */
    public boolean isFile() { return file; }
    public void setFile(boolean file) { this.file = file; }

    public String getAttributes() { return attributes; }
    public void setAttributes(String attributes) { this.attributes = attributes == null ? "" : attributes; }

    /**
     * Fills the entry from one line of a UNIX style long listing, for example
     * "drwxr-xr-x   2 user  group   4096 Jan 31 12:00 name". A symbolic link "name -> target"
     * keeps the target in its name only when keepLinkTarget is set. Returns false when the line
     * is not such a listing line (e.g. "total 12"); the entry is then left unchanged.
     */
    public boolean setRemoteDescriptionUNIX(String line, boolean keepLinkTarget)
    {
        if (line == null)
            return false;
        // A limit of 9 keeps everything after the time or year as one field, so names with spaces
        // and "name -> target" stay whole.
        String[] f = line.trim().split("\\s+", 9);
        // "total 12" gives two fields and is rejected here before any field is set.
        if (f.length < 9 || f[0].length() < 10)
            return false;
        char type = f[0].charAt(0);
        setAttributes(f[0]);
        setFile(type != 'd');
        setSize(f[4]);
        setDate(f[5] + " " + f[6]);
        String tOrY = f[7];
        String n = f[8];
        // Recent entries show a time ("12:00") in this column, older ones a year; a year is
        // appended to the month and day, and the time stays empty.
        if (tOrY.indexOf(':') >= 0) {
            setTime(tOrY);
        } else {
            setTime("");
            setDate(getDate() + " " + tOrY);
        }
        // Only type 'l' is cut at " -> "; any other entry keeps such text in its name.
        if (type == 'l' && !keepLinkTarget) {
            int arrow = n.indexOf(" -> ");
            if (arrow >= 0)
                n = n.substring(0, arrow);
        }
        setName(n);
        return true;
    }

    /** The browser security model the client runs under ("IE", "NS" or none). */
    public static String getUseSecurityManager()
    {
        String s = BaseEnvironment.getUseSecurityManager();
        return s == null ? "" : s;
    }

    public String toString()
    {
        return (file ? "FILE " : "DIR ") + attributes + " " + name + " " + size + " " + date + " " + time;
    }
}
