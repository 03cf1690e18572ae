// Stand-in for the logging toolkit com.ibm.logging: MultiFileHandler, writes records to a file
// and rolls over to a number of history files (name1.ext, name2.ext, ...) when the file
// passes its size limit (in kilobytes).
package com.ibm.logging;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Appends each text and a line separator to a UTF-8 file, opened on the first write unless
 * openDevice came first, and counts bytes from the file's existing length. Once the count reaches
 * the limit (if positive), history files shift up one, so with two files trace1.log becomes
 * trace2.log and trace.log becomes trace1.log, and an empty file starts.
 */
public class MultiFileHandler extends Handler {
    private static final long serialVersionUID = 1L;
    private static final String LINE_SEP = System.getProperty("line.separator");
    private String fileName = "trace.log";
    private int maxFiles = 2;
    private int maxFileSizeKB = 512;
    private transient Writer out;
    private transient long written;

    public MultiFileHandler() {
        this("MultiFileHandler", "MultiFileHandler");
    }

    public MultiFileHandler(String name, String description) {
        super(name, description);
    }

    public synchronized void setFileName(String fileName) {
        closeDevice();
        this.fileName = fileName;
    }

    public String getFileName() { return fileName; }

    public void setMaxFiles(int maxFiles) { this.maxFiles = Math.max(0, maxFiles); }

    public void setMaxFileSize(int kiloBytes) { this.maxFileSizeKB = kiloBytes; }

    /** Opens the file (appending) now rather than at the first record. */
    public synchronized void openDevice() throws NestedException {
        if (out != null) return;
        try {
            open(true);
        } catch (IOException e) {
            throw new NestedException("cannot open " + fileName, e);
        }
    }

    /** Empties the current file. */
    public synchronized void deleteLog() {
        boolean wasOpen = out != null;
        closeDevice();
        try {
            open(false);
            if (!wasOpen) closeDevice();
        } catch (IOException e) {
            System.err.println(getName() + ": cannot empty " + fileName + ": " + e);
        }
    }

    protected void writeText(String text) {
        try {
            if (out == null) open(true);
            String s = text + LINE_SEP;
            out.write(s);
            out.flush();
            written += s.getBytes(StandardCharsets.UTF_8).length;
            if (maxFileSizeKB > 0 && written >= maxFileSizeKB * 1024L) rollOver();
        } catch (IOException e) {
            System.err.println(getName() + ": cannot write " + fileName + ": " + e);
        }
    }

    private void open(boolean append) throws IOException {
        File f = new File(fileName);
        File dir = f.getAbsoluteFile().getParentFile();
        if (dir != null) dir.mkdirs();
        written = append && f.exists() ? f.length() : 0;
        out = new OutputStreamWriter(new FileOutputStream(f, append), StandardCharsets.UTF_8);
    }

    private void rollOver() throws IOException {
        closeDevice();
        for (int i = maxFiles; i >= 1; i--) {
            File from = i == 1 ? new File(fileName) : new File(historyName(i - 1));
            File to = new File(historyName(i));
            if (from.exists()) {
                to.delete();
                from.renameTo(to);
            }
        }
        if (maxFiles == 0) new File(fileName).delete();
        open(false);
    }

    private String historyName(int n) {
        int slash = Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf(File.separatorChar));
        int dot = fileName.lastIndexOf('.');
        if (dot <= slash) return fileName + n;
        return fileName.substring(0, dot) + n + fileName.substring(dot);
    }

    public synchronized void closeDevice() {
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {
                // nothing more to do with a file that cannot close
            }
            out = null;
        }
    }
}
